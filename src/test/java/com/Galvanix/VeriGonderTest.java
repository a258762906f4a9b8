/*
 * Covers sending device records to the server, send-then-fetch, resending everything, and the
 * kilometre start and closing flow. kayitlari_yap seeds pending records of each kind. gonder
 * presses a button and checks the licence refusal, and kapidan_sonra then marks the gate passed,
 * calls the private parametrealmaislemi by reflection and waits for it to finish. Assertions find
 * what the server received through alinan() and read back the status columns set on the device.
 * The records must exist before sending, and the resend part of the first test relies on the
 * statuses left by its earlier sends.
 */
package com.Galvanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Veri Gonder (verial), Gonder-Al, tumunu tekrar gonder, gun basi KM ve kapanis (kapanis_islemleri). Sunucu lisansi hep
 * reddeder: testler dugmeyi kapida durdurur, sonra kapinin gecince calistirdigini (parametrealmaislemi, islemi_uygula) calistirir.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "tr")
public class VeriGonderTest {

	// cihazda acilan musteri ve kayitlarinin anahtarlari (sunucu JVM boyunca ortak: baska testlerinkinden ayri)
	static final String CARI = "120.09.901", BELGE = "VG-BELGE-1", ZIYARET = "VG-ZIYARET-1";
	// {metod, tablo, TAHSILAT_NO}
	static final String[][] TAHSILATLAR = { { "YeniNakitTahsilatKayit_Json", "TBLNAKIT", "VG-N1" },
			{ "YeniKKartiTahsilatKayit_Json", "TBLKKARTI", "VG-K1" }, { "YeniMCekTahsilatKayit_Json", "TBLMCEK", "VG-C1" },
			{ "YeniMSenTahsilatKayit_Json", "TBLMSEN", "VG-S1" }, { "YeniHavaleKayit_Json", "TBLHAVALE", "VG-H1" } };

	@Before
	public void giris() {
		Ortam.ayarla_ve_gir();
	}

	static void sql(String sql) {
		veritabani_islemleri.Sql_Exec(sql, Ortam.con(), Tetra_Sabitler.SIRKET_DB_NAME);
	}

	static String deger(String sql) {
		Cursor c = veritabani_islemleri.Normal_Sorgu(sql, Ortam.con(), Tetra_Sabitler.SIRKET_DB_NAME);
		return c.moveToFirst() ? c.getString(0) : null;
	}

	/**
	 * Scans the payloads received for the method in the order alinanlar gives them and returns the
	 * first whose field equals the value. It returns null when none match, so callers that call
	 * get on the result fail with a NullPointerException.
	 */
	static Map<String, String> alinan(String method, String alan, String deger) {
		for (Map<String, String> s : Ortam.sunucu().alinanlar(method))
			if (deger.equals(s.get(alan)))
				return s;
		return null;
	}

	/** Cihazda yapilan kayitlar, ekranlarin yazdigi gibi (yeni_cari, tahsilat_toplam, KaydetSiparis, sayim, anket, ziyaret, konum). */
	static void kayitlari_yap() {
		// The customer is written through VerileriKaydet like the new-customer screen does. The
		// test later expects its CARI_ISIM in the payload.
		ContentValues cari = new ContentValues();
		cari.put("ONAYTIPI", "Y");
		cari.put("CARI_KOD", CARI);
		cari.put("CARI_ISIM", "Yeni Market");
		cari.put("EMAIL", "yeni@example.com");
		cari.put("PLASIYER_KODU", Tetra_Sabitler.PLASIYER_KODU);
		cari.put("PROFILE_ID", Tetra_Sabitler.PROFIL_ID);
		veritabani_islemleri.VerileriKaydet("TBLCASABIT", cari, Ortam.con(), Tetra_Sabitler.SIRKET_DB_NAME);
		// A PLAS_AKTARIM_TURU of '0' marks each payment as pending. Each TAHSILAT_NO matches an
		// entry in TAHSILATLAR.
		sql("INSERT INTO TBLNAKIT (MAKBUZ_NO,CARI_KOD,CARI_ISIM,TUTAR,TAHSILAT_NO,IPTAL_FLG,CEK_SENET_NAKIT,MRK_AKTARILDI,PLAS_AKTARIM_TURU,SILINDI_FLG) "
				+ "VALUES ('M1','" + CARI + "','Yeni Market',100,'VG-N1','H','N','0','0','0')");
		sql("INSERT INTO TBLKKARTI (MAKBUZ_NO,CARI_KOD,TUTAR,TAHSILAT_NO,KKARTI_NO,PLAS_AKTARIM_TURU) VALUES ('M1','" + CARI + "','50','VG-K1','4111','0')");
		sql("INSERT INTO TBLMCEK (MAKBUZ_NO,CARI_KOD,TUTAR,TAHSILAT_NO,CEK_NO,SC_SONDUR,TAHSIL_EDILECEK_CEK,PLAS_AKTARIM_TURU) "
				+ "VALUES ('M1','" + CARI + "','70','VG-C1','C-77','B','0','0')");
		sql("INSERT INTO TBLMSEN (MAKBUZ_NO,CARI_KOD,TUTAR,TAHSILAT_NO,SENET_NO,SC_SONDUR,FIRMADOVTUT,YEDEK3,TAHSIL_EDILECEK_SENET,PLAS_AKTARIM_TURU) "
				+ "VALUES ('M1','" + CARI + "','80','VG-S1','S-88','B','0','0','0','0')");
		sql("INSERT INTO TBLHAVALE (MAKBUZ_NO,CARI_KOD,TUTAR,TAHSILAT_NO,BANKA,PLAS_AKTARIM_TURU) VALUES ('M1','" + CARI + "','90','VG-H1','Banka','0')");
		// Linked to the cash payment by TAHSILAT_NO VG-N1, so it travels inside that payment's
		// request.
		sql("INSERT INTO TBLOZELHESAP (BORCNO,ALACAKNO,TAHSILAT_NO,TAHSILAT_TURU,TUTAR) VALUES ('7','0','VG-N1','N','100')");
		// Header and line share GUID_FISNO, and the line and its serial share SATIRNO. The
		// assertions look up each payload by these keys.
		sql("INSERT INTO TBLBELGEBASLIK (FTIRSIP,TIPI,FATIRS_NO,CARI_KODU,GUID_FISNO,GENELTOPLAM) VALUES ('6','2','S0001','" + CARI + "','" + BELGE + "',118)");
		sql("INSERT INTO TBLBELGEKALEM (STOK_KODU,FISNO,STHAR_GCMIK,GUID_FISNO,SATIRNO) VALUES ('ST001','S0001',2,'" + BELGE + "','VG-SATIR-1')");
		sql("INSERT INTO TBLSERI (FISNO,STOK_KODU,SERI_NO1,ADET,SATIRNO) VALUES ('S0001','ST001','SN-123',1,'VG-SATIR-1')");
		sql("INSERT INTO TBLSAYIM (SUBE_KODU,STOK_KODU,DEPO_KODU,OLCU_BR,CEVRIM,MIKTAR,ACIKLAMA,TARIH,SAYIM_BAKIYE) VALUES ('0','ST002','2','AD',1,12,'Mobetra Plus Sayim','20261201',10)");
		// RESIM_GUID is the file name the test expects in a Resim_Kaydet call.
		sql("INSERT INTO TBLANKETSONUC (ANKET_ADI,CARI_KOD,CEVAP,ANKET_NO,SORU_NO,CEVAP_DIGER,RESIM_GUID) VALUES ('Memnuniyet','" + CARI + "','1','1','1','','VG-RESIM')");
		sql("INSERT INTO TBLZIYARET (ZIYARET_ID,GUID_ZIYARETNO,PLASIYER_KODU,CARI_KODU,ROUTE_ICIMI,ROUTE_SIRASI,ZIYARET_BASLANGIC,MRK_AKTARILDI) "
				+ "VALUES ('1','" + ZIYARET + "','AHMET','" + CARI + "','0','0','2026-12-01 10:00:00','0')");
		sql("INSERT INTO TBLKONUMBILGISI (PLASIYER_KODU,CARI_KODU,ENLEM,BOYLAM) VALUES ('AHMET','" + CARI + "','41.01','28.97')");
	}

	/** Veri Gonder (veya Gonder-Al) dugmesi: kapida durur; sonra kapi gecilince calisan parametre adimi ve gonderme, bitene kadar. */
	static verial gonder(verial ekran, int dugme) throws Exception {
		// Clearing recorded dialogs makes the latest dialog the one raised by this click.
		ShadowAlertDialog.reset();
		ekran.findViewById(dugme).performClick();
		ShadowLooper.idleMainLooper();
		String red = ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString();
		assertTrue(red, red.contains("lisans"));
		// Only the send-and-fetch button asks kapidan_sonra to wait for the fetch as well.
		return kapidan_sonra(ekran, dugme == R.id.btnVeriGonderAl);
	}

	static verial kapidan_sonra(verial ekran, boolean al) throws Exception {
		Ortam.lisans_kapisi_gecildi();
		// The private Alinan_Tarih is filled with UTC_Tarih_Getir() before the private parameter
		// step runs.
		java.lang.reflect.Field alinan = verial.class.getDeclaredField("Alinan_Tarih");
		alinan.setAccessible(true);
		alinan.set(ekran, ekran.UTC_Tarih_Getir());
		java.lang.reflect.Method parametreler = verial.class.getDeclaredMethod("parametrealmaislemi", Boolean.class, Boolean.class);
		parametreler.setAccessible(true);
		// The duration text is cleared so it can signal the end. A send-only run is done when the
		// text appears; a send-and-fetch run is done when toast M62 shows.
		TextView sure = (TextView) ekran.findViewById(R.id.text_verial_suresi);
		sure.setText("");
		ShadowToast.reset();
		parametreler.invoke(ekran, al, true);
		String bitti = Ortam.con().getString(R.string.M62);
		// Polls every 50 ms for at most 600 rounds, about 30 seconds, then fails with gonderme
		// bitmedi.
		for (int i = 0; i < 600 && (al ? !bitti.equals(ShadowToast.getTextOfLatestToast()) : sure.getText().length() == 0); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		assertTrue("gonderme bitmedi", al ? bitti.equals(ShadowToast.getTextOfLatestToast()) : sure.getText().length() > 0);
		return ekran;
	}

	static verial ekran() {
		// Both static settings are fixed before the screen is built, so every test starts it the
		// same way.
		verial.otomatik_calis = false;
		verial.modul_id = 0;
		return Robolectric.buildActivity(verial.class).setup().get();
	}

	@Test
	public void veri_gonder_bekleyen_kayitlari_bir_kez_gonderir_ve_durumlarini_yazar() throws Exception {
		kayitlari_yap();
		verial ekran = gonder(ekran(), R.id.btnVeriGonder);

		// The new customer arrives with its name under the new-customer method.
		assertEquals("Yeni Market", alinan("YeniCariKayit_Json", "CARI_KOD", CARI).get("CARI_ISIM"));
		for (String[] t : TAHSILATLAR) {
			assertNotNull(t[0], alinan(t[0], "TAHSILAT_NO", t[2]));
			// After sending, each payment table sets PLAS_AKTARIM_TURU to 1 for the sent row.
			assertEquals(t[1], "1", deger("SELECT PLAS_AKTARIM_TURU FROM " + t[1] + " WHERE TAHSILAT_NO='" + t[2] + "'"));
		}
		// The path after the slash names the special-account list sent inside the cash payment.
		assertEquals("7", alinan("YeniNakitTahsilatKayit_Json/OzelHesapKayitlari", "TAHSILAT_NO", "VG-N1").get("BORCNO"));
		assertEquals("S0001", alinan("YeniBelgeKayit_Json", "GUID_FISNO", BELGE).get("FATIRS_NO"));
		assertEquals("ST001", alinan("YeniBelgeKayit_Json/YeniKayitKalem", "GUID_FISNO", BELGE).get("STOK_KODU"));
		assertEquals("SN-123", alinan("YeniBelgeKayit_Json/YeniKayitKalemSeri", "SATIRNO", "VG-SATIR-1").get("SERI_NO1"));
		// INCKEYNO values are given by the database, so they are read back to find the matching
		// payloads.
		String sayim = deger("SELECT INCKEYNO FROM TBLSAYIM"), anket = deger("SELECT INCKEYNO FROM TBLANKETSONUC");
		assertEquals("ST002", alinan("SayimKayit_Json", "INCKEYNO", sayim).get("STOK_KODU"));
		assertEquals(CARI, alinan("YeniAnketSonucKayit_Json", "INCKEYNO", anket).get("CARI_KOD"));
		assertNotNull(alinan("Resim_Kaydet", "Dosya_Name", "VG-RESIM"));
		assertNotNull(alinan("YeniZiyaretKayit_Json", "GUID_ZIYARETNO", ZIYARET));
		assertEquals("41.01", alinan("YeniKonumKayit_Json", "CARI_KODU", CARI).get("ENLEM"));
		// Seven status columns from different tables are joined, and each must read 1 after one
		// send.
		assertEquals("1|1|1|1|1|1|1", deger("SELECT (SELECT PLAS_AKTARIM_TURU FROM TBLCASABIT WHERE CARI_KOD='" + CARI + "')"
				+ "||'|'||(SELECT PLAS_AKTARIM_TURU FROM TBLBELGEBASLIK WHERE GUID_FISNO='" + BELGE + "')"
				+ "||'|'||(SELECT PLAS_AKTARIM_TURU FROM TBLSAYIM)||'|'||(SELECT MRK_AKTARILDI FROM TBLANKETSONUC)"
				+ "||'|'||(SELECT PLAS_AKTARIM_TURU FROM TBLZIYARET)||'|'||(SELECT MRK_AKTARILDI FROM TBLKONUMBILGISI)"
				+ "||'|'||(SELECT PLAS_AKTARIM_TURU FROM TBLNAKIT)"));

		// ikinci gonderme: gonderilmis kayit (durumu 1) yerelde degisse de yeniden gitmez
		sql("UPDATE TBLCASABIT SET CARI_ISIM='Degisti' WHERE CARI_KOD='" + CARI + "'");
		// Both records change only locally after being sent.
		sql("UPDATE TBLNAKIT SET TUTAR=1 WHERE TAHSILAT_NO='VG-N1'");
		gonder(ekran, R.id.btnVeriGonder);
		// The name still reads Yeni Market, so the changed records were not sent again while their
		// status is 1.
		assertEquals("Yeni Market", alinan("YeniCariKayit_Json", "CARI_KOD", CARI).get("CARI_ISIM"));
		assertEquals("100", alinan("YeniNakitTahsilatKayit_Json", "TAHSILAT_NO", "VG-N1").get("TUTAR"));

		// uzun basis -> Tum Belgeleri Tekrar Gonder -> Evet: durumlar sifirlanir, hepsi yeniden gider
		ShadowAlertDialog.reset();
		// The context item is chosen by the M181 title, and its question must be M182.
		ekran.onContextItemSelected(new RoboMenuItem().setTitle(Ortam.con().getString(R.string.M181)));
		AlertDialog soru = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(Ortam.con().getString(R.string.M182), Shadows.shadowOf(soru).getMessage().toString());
		soru.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// Confirming resets the statuses to 0, which makes every record pending again.
		assertEquals("0", deger("SELECT PLAS_AKTARIM_TURU FROM TBLCASABIT WHERE CARI_KOD='" + CARI + "'"));
		// The reset already happened, so the send runs straight after the gate with no button
		// press.
		kapidan_sonra(ekran, false);
		// The resent payloads carry the values changed on the device.
		assertEquals("Degisti", alinan("YeniCariKayit_Json", "CARI_KOD", CARI).get("CARI_ISIM"));
		assertEquals("1", alinan("YeniNakitTahsilatKayit_Json", "TAHSILAT_NO", "VG-N1").get("TUTAR"));
		assertEquals("1", deger("SELECT PLAS_AKTARIM_TURU FROM TBLCASABIT WHERE CARI_KOD='" + CARI + "'"));
	}

	@Test
	public void gonder_al_once_gonderir_sonra_alir() throws Exception {
		kayitlari_yap();
		gonder(ekran(), R.id.btnVeriGonderAl);
		assertNotNull(alinan("YeniBelgeKayit_Json", "GUID_FISNO", BELGE));
		assertEquals("1", deger("SELECT PLAS_AKTARIM_TURU FROM TBLBELGEBASLIK WHERE GUID_FISNO='" + BELGE + "'"));
		// No separate fetch ran here, so the filled TBLSTSABIT comes from the fetch half of
		// Gonder-Al.
		assertTrue(Integer.parseInt(deger("SELECT COUNT(*) FROM TBLSTSABIT")) > 0);
	}

	@Test
	public void km_takibinde_gun_basi_km_si_ve_kapanis_gonderip_gonderilenleri_siler() throws Exception {
		// merkezde KM takibi acik: Veri Al parametreyi getirir
		try (AutoCloseable ayar = Ortam.merkezde("WS_PARAM", "INCKEYNO", "1", "KILOMETRE_TAKIBI_UYGULANSIN", "1", "0")) {
			Ortam.veri_al();
		}
		// giris: acik KM yok -> gun basi KM ekrani; son kapanis KM'si (sunucudan 125412) acilis olarak gelir
		Intent i = Ortam.giris("1234");
		assertEquals(kapanis_islemleri.class.getName(), i.getComponent().getClassName());
		kapanis_islemleri basla = Ortam.ac(kapanis_islemleri.class, i);
		assertEquals("125412", ((EditText) basla.findViewById(R.id.text_1)).getText().toString());
		((EditText) basla.findViewById(R.id.text_2)).setText("125400");
		// 125400 is below the suggested 125412 and is refused with M76, while TBLKM still holds a
		// single row.
		basla.findViewById(R.id.kapanis_calistir).performClick();
		assertEquals(Ortam.con().getString(R.string.M76), Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals("1", deger("SELECT COUNT(*) FROM TBLKM"));
		((EditText) basla.findViewById(R.id.text_2)).setText("125500");
		basla.findViewById(R.id.kapanis_calistir).performClick();
		// 125500 is accepted and opens anasayfa.
		assertEquals(anasayfa.class.getName(), Shadows.shadowOf(basla).getNextStartedActivity().getComponent().getClassName());
		// The new open row has start 125500, end 0 and no end date.
		assertEquals("125500|0", deger("SELECT BASLAMA_KM||'|'||BITIS_KM FROM TBLKM WHERE BITIS_TARIH ISNULL"));

		kayitlari_yap();
		// Documents with status 9 are counted before closing, so the final check can show none of
		// them were deleted.
		String gelen = deger("SELECT COUNT(*) FROM TBLBELGEBASLIK WHERE PLAS_AKTARIM_TURU='9'");
		assertTrue(Integer.parseInt(gelen) > 0);
		// Ek Islemler -> Kapanis Islemleri
		ek_islemler ek = Robolectric.buildActivity(ek_islemler.class).setup().get();
		ek.findViewById(R.id.btn_kapanis_islemleri).performClick();
		kapanis_islemleri kapanis = Ortam.ac(kapanis_islemleri.class, Shadows.shadowOf(ek).getNextStartedActivity());
		// The closing screen offers the open start value 125500.
		assertEquals("125500", ((EditText) kapanis.findViewById(R.id.text_1)).getText().toString());
		((android.widget.CheckBox) kapanis.findViewById(R.id.check_sisteme_aktar)).setChecked(true);

		// kapanis KM'si acilistan kucuk: reddedilir, hicbir sey degismez
		ShadowAlertDialog.reset();
		((EditText) kapanis.findViewById(R.id.text_2)).setText("125400");
		// A closing value of 125400, below the 125500 start, is refused with M75, and BITIS_KM
		// stays 0.
		kapanis.findViewById(R.id.kapanis_calistir).performClick();
		assertEquals(Ortam.con().getString(R.string.M75), Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals("0", deger("SELECT BITIS_KM FROM TBLKM WHERE BASLAMA_KM=125500"));

		// gecerli KM: KM kapanir, kapi (lisans) reddeder; kapi gecilince kapanis gonderir ve gonderilenleri siler
		ShadowAlertDialog.reset();
		((EditText) kapanis.findViewById(R.id.text_2)).setText("125620");
		// The closing runs in the background: the message starts as M77, and the loop polls for at
		// most 200 rounds of 50 ms, about 10 seconds, until another message replaces it.
		kapanis.findViewById(R.id.kapanis_calistir).performClick();
		String red = Ortam.con().getString(R.string.M77);
		for (int k = 0; k < 200 && red.equals(Ortam.con().getString(R.string.M77)); k++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
			red = Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		}
		assertTrue(red, red.contains("lisans"));
		// The kilometre record is closed at 125620 even though the licence refused the send.
		assertEquals("125620", deger("SELECT BITIS_KM FROM TBLKM WHERE BASLAMA_KM=125500"));
		Ortam.lisans_kapisi_gecildi();
		// With the gate passed, islemi_uygula is called directly to do the send and clean-up.
		kapanis.islemi_uygula();

		String km = deger("SELECT INCKEYNO FROM TBLKM WHERE BASLAMA_KM=125500");
		assertEquals("125620", alinan("YeniKMKayit_Json", "INCKEYNO", km).get("BITIS_KM"));
		assertEquals("1", deger("SELECT PLAS_AKTARIM_TURU FROM TBLKM WHERE INCKEYNO=" + km));
		assertNotNull(alinan("YeniBelgeKayit_Json", "GUID_FISNO", BELGE));
		// None of these six tables keeps a row with status 1, 3 or 5 after closing.
		for (String t : new String[] { "TBLNAKIT", "TBLKKARTI", "TBLMCEK", "TBLMSEN", "TBLBELGEBASLIK", "TBLZIYARET" })
			assertEquals(t, "0", deger("SELECT COUNT(*) FROM " + t + " WHERE PLAS_AKTARIM_TURU IN ('1','3','5')"));
		assertNull(deger("SELECT GUID_FISNO FROM TBLBELGEBASLIK WHERE GUID_FISNO='" + BELGE + "'"));
		// silinmeyenler: havale (kodda listede yok), gelen belgeler (9)
		assertEquals("1", deger("SELECT PLAS_AKTARIM_TURU FROM TBLHAVALE WHERE TAHSILAT_NO='VG-H1'"));
		// The count of status-9 documents matches the count taken before closing.
		assertEquals(gelen, deger("SELECT COUNT(*) FROM TBLBELGEBASLIK WHERE PLAS_AKTARIM_TURU='9'"));
	}
}
