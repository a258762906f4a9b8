/*
 * Checks the data fetch against the test server. A first fetch fills every listed table. A second
 * fetch brings rows changed or deleted on the server and leaves rows changed only on the device
 * alone. A user whose licence is refused gets nothing stored. Every test starts from a fresh login
 * through Ortam.ayarla_ve_gir().
 */
package com.Galvanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.widget.TextView;

import mplusserver.MplusServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class VeriAlTest {

	@Before
	public void giris() {
		Ortam.ayarla_ve_gir();
	}

	private static String deger(String sql) {
		Cursor c = veritabani_islemleri.Normal_Sorgu(sql, Ortam.con(), Tetra_Sabitler.SIRKET_DB_NAME);
		// moveToFirst makes an empty result give null instead of throwing.
		return c.moveToFirst() ? c.getString(0) : null;
	}

	@Test
	public void veri_al_gruplarin_tablolarini_sunucudan_doldurur() throws Exception {
		Ortam.veri_al();
		// Each table must hold at least one row. Its name is the assertion message, so a failure
		// names the empty table.
		for (String tablo : new String[] {"TBLSTSABIT", "TBLSTOKPH", "TBLSTOKFIAT", "TBLSTOKBAR", "TBLCASABIT", "TBLCARISKTOP", "TBLKOSGENEL",
				"TBLKOSDETAY", "TETMOBETRADIZAYNSABIT", "TETMOBETRADIZAYNKALEM", "TBLFATUNO", "TBLANKETSABIT", "WS_PARAM", "WS_KULLANICI", "TETEKRANTASARIM"})
			assertTrue(tablo, Integer.parseInt(deger("SELECT COUNT(*) FROM " + tablo)) > 0);
		assertEquals("Ayçiçek Yağı 1 L", deger("SELECT STOK_ADI FROM TBLSTSABIT WHERE STOK_KODU='ST001'"));
		// lisansli cihazda veri alisi sayfa sayfa (profil 1: sayfa boyu 2): 7 satir dort sayfada gelir
		assertEquals(2, Tetra_Sabitler.PAGE_SIZE);
		assertEquals("7", deger("SELECT COUNT(*) FROM TBLSTOKPH"));
	}

	@Test
	public void ikinci_veri_al_yalniz_degisenleri_alir_silineni_siler() throws Exception {
		Ortam.veri_al();
		// cihazda elle bozulan, sunucuda degismeyen satir yeniden alinmazsa bozuk kalir
		veritabani_islemleri.Sql_Exec("UPDATE TBLSTSABIT SET STOK_ADI='yerel' WHERE STOK_KODU='ST002'", Ortam.con(), Tetra_Sabitler.SIRKET_DB_NAME);
		// ST001 is changed on the server and three customers are added there. ST002 was changed
		// only on the device.
		Ortam.sunucu().degistir("TBLSTSABIT", MplusServer.satir("STOK_KODU", "ST001", "STOK_ADI", "Ayçiçek Yağı 2 L"));
		String[] yeniler = {"120.01.050", "120.01.051", "120.01.052"};
		for (String kod : yeniler)
			Ortam.sunucu().degistir("TBLCASABIT", MplusServer.satir("CARI_KOD", kod, "CARI_ISIM", "Yeni Cari"));
		// The finally block puts ST001 back on the server, so later tests and fetches see the
		// original name.
		try {
			Ortam.veri_al();
			assertEquals("Ayçiçek Yağı 2 L", deger("SELECT STOK_ADI FROM TBLSTSABIT WHERE STOK_KODU='ST001'"));
			// Keeping the local value proves the second fetch took only rows that changed on the
			// server.
			assertEquals("yerel", deger("SELECT STOK_ADI FROM TBLSTSABIT WHERE STOK_KODU='ST002'"));
			assertEquals("3", deger("SELECT COUNT(*) FROM TBLCASABIT WHERE CARI_ISIM='Yeni Cari'"));
			// silinen uc satirin kriterleri de sayfa sayfa (2 + 1) gelir
			for (String kod : yeniler)
				Ortam.sunucu().sil("TBLCASABIT", "CARI_KOD='" + kod + "'");
			// After the three customers are removed on the server, the next fetch removes them on
			// the device too.
			Ortam.veri_al();
			assertEquals("0", deger("SELECT COUNT(*) FROM TBLCASABIT WHERE CARI_ISIM='Yeni Cari'"));
		} finally {
			Ortam.sunucu().degistir("TBLSTSABIT", MplusServer.satir("STOK_KODU", "ST001", "STOK_ADI", "Ayçiçek Yağı 1 L"));
		}
	}

	@Test
	public void yeni_kullanicinin_veri_al_i_lisans_kapisinda_durur() {
		// No fetch ran in this test, so the click goes straight to the licence check.
		verial ekran = Robolectric.buildActivity(verial.class).setup().get();
		ekran.findViewById(R.id.btnVeriAl).performClick();
		ShadowLooper.idleMainLooper();
		String mesaj = ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString();
		assertTrue(mesaj, mesaj.contains("lisans"));
		// The refusal leaves TBLSTSABIT empty.
		assertEquals("0", deger("SELECT COUNT(*) FROM TBLSTSABIT"));
	}
}
