package com.Galvanix;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Raporlar, bilgilendirme mesajlari ve konum isleri. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "tr")
public class RaporTest {

	@Before
	public void giris() {
		assertNotNull(Ortam.ayarla_ve_gir());
	}

	@After
	public void temizle() {
		new YazdirmaTest().temizle();
	}

	/** Veri alisinin yazacagi gibi bir satir: "ALAN", deger, ... */
	static void ekle(String tablo, Object... alanlar) {
		ContentValues v = new ContentValues();
		for (int i = 0; i < alanlar.length; i += 2)
			v.put((String) alanlar[i], String.valueOf(alanlar[i + 1]));
		veritabani_islemleri.VerileriKaydet(tablo, v, Ortam.con(), Tetra_Sabitler.SIRKET_DB_NAME);
	}

	/** Veri alisinin yaptigi gibi: stand-in'in metodundan gelen satirlar tablonun kolonlarina yazilir. */
	static void al(String method, String tablo, String... ek) throws Exception {
		List<NameValuePair> p = new ArrayList<NameValuePair>();
		p.add(new BasicNameValuePair("userID", Tetra_Sabitler.PLASIYER_ID));
		p.add(new BasicNameValuePair("ProfileID", Tetra_Sabitler.PROFIL_ID));
		p.add(new BasicNameValuePair("Password", Tetra_Sabitler.PLASIYER_SIFRE));
		p.add(new BasicNameValuePair("serverID", Tetra_Sabitler.SERVER_ID));
		p.add(new BasicNameValuePair("Key", Tetra_Sabitler.VERIAL_KEY));
		for (int i = 0; i < ek.length; i += 2)
			p.add(new BasicNameValuePair(ek[i], ek[i + 1]));
		JSONArray satirlar = new Servis().Servis_Veri_Al(method, p);
		List<String> kolonlar = Arrays.asList(veritabani_islemleri.Normal_Sorgu("SELECT * FROM " + tablo + " LIMIT 0", Ortam.con(),
				Tetra_Sabitler.SIRKET_DB_NAME).getColumnNames());
		for (int i = 0; i < satirlar.length(); i++) {
			ArrayList<Object> alanlar = new ArrayList<Object>();
			for (String k : kolonlar)
				if (satirlar.getJSONObject(i).has(k))
					Collections.addAll(alanlar, k, satirlar.getJSONObject(i).getString(k));
			ekle(tablo, alanlar.toArray());
		}
	}

	static String bugun() {
		return YardimciFonksiyonlar.Gunun_Tarihini_Getir("yyyy-MM-dd");
	}

	static Book satir(ListView grid, int i) {
		return (Book) grid.getAdapter().getItem(i);
	}

	/** Grid satirina dokunma (Datagrid'in dokunma dinleyicisi; ayni satira ikinci dokunma cift tiklamadir). */
	static void dokun(ListView grid, int i, int kez) {
		Datagrid.Tiklanan_Position = -1;
		View v = grid.getAdapter().getView(i, null, grid);
		for (int k = 0; k < kez; k++) {
			v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
			v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		}
	}

	/** Bugun kaydedilmis bir musteri siparisi: 120.01 ALI GIDA, ST01 KOLA 2 adet. */
	static void siparis() {
		ekle("TBLCASABIT", "CARI_KOD", "120.01", "CARI_ISIM", "ALİ GIDA", "CM_BORCT", 500, "CM_ALACT", 100, "MERKEZ_CARI_KOD", "");
		ekle("TBLSTSABIT", "STOK_KODU", "ST01", "STOK_ADI", "KOLA", "OLCU_BR1", "AD");
		ekle("TBLBELGEBASLIK", "FTIRSIP", 6, "TIPI", 2, "FATIRS_NO", "S00000001", "CARI_KODU", "120.01", "TARIH", bugun() + " 10:00:00",
				"GUID_FISNO", "G1", "GENELTOPLAM", 118, "FATKALEM_ADEDI", 1);
		ekle("TBLBELGEKALEM", "GUID_FISNO", "G1", "FISNO", "S00000001", "STOK_KODU", "ST01", "STHAR_GCMIK", 2, "STHAR_NF", 50, "STHAR_BF", 50,
				"STOK_ADI", "KOLA", "CEVRIM", 1, "OLCUBR", 1, "SIRA", 1, "DEPO_KODU", 1, "STHAR_FTIRSIP", 6);
	}

	static Pls_Hareketleri plasiyer_hareketleri_ac() {
		ekle("TETEKRANTASARIM", "ISLEV_ID", 1, "ACIKLAMA", "Sipariş", "PROFILE_ID", 1);
		siparis();
		Raporlar raporlar = Robolectric.buildActivity(Raporlar.class).setup().get();
		raporlar.findViewById(R.id.btn_plasiyer_hareketleri).performClick();
		Pls_Hareketleri ekran = Ortam.ac(Pls_Hareketleri.class, Shadows.shadowOf(raporlar).getNextStartedActivity());
		ekran.findViewById(R.id.btn_Bul).performClick();
		return ekran;
	}

	@Test
	public void plasiyer_hareketleri() {
		Pls_Hareketleri ekran = plasiyer_hareketleri_ac();
		ListView grid = ekran.findViewById(R.id.plshareketleri_book);
		assertEquals(1, grid.getAdapter().getCount());
		assertTrue(satir(grid, 0).Colon_Text.contains("S00000001"));
		dokun(grid, 0, 1);
		ListView kalemler = ekran.findViewById(R.id.plshareketleri_kalem_book);
		assertTrue(satir(kalemler, 0).Colon_Text.contains("KOLA"));
	}

	@Test
	public void plasiyer_hareketleri_yeniden_basim() throws Exception {
		YazdirmaTest.dizaynlar();
		java.io.PipedInputStream yazici = YazdirmaTest.yazici("1");
		Pls_Hareketleri ekran = plasiyer_hareketleri_ac();
		dokun((ListView) ekran.findViewById(R.id.plshareketleri_book), 0, 1);
		ekran.onContextItemSelected(YazdirmaTest.menu(R.string.btn_yazdir));
		AlertDialog secim = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		Shadows.shadowOf(secim).clickOnItem(0);
		secim.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		String cikti = YazdirmaTest.yazilan(yazici);
		assertTrue(cikti, cikti.contains("GIDA") && cikti.contains("KOLA") && cikti.contains("2"));
	}

	@Test
	public void plasiyer_hareketleri_duzenle() {
		Pls_Hareketleri ekran = plasiyer_hareketleri_ac();
		dokun((ListView) ekran.findViewById(R.id.plshareketleri_book), 0, 1);
		ekran.onContextItemSelected(YazdirmaTest.menu(R.string.btn_duzenle));
		assertEquals(siparis_islemleri.class.getName(), Shadows.shadowOf(ekran).getNextStartedActivity().getComponent().getClassName());
		Cursor tmp = veritabani_islemleri.Normal_Sorgu("SELECT STOK_KODU,STHAR_GCMIK FROM TBLTMPKALEM", ekran, Tetra_Sabitler.SIRKET_DB_NAME);
		assertTrue(tmp.moveToFirst());
		assertEquals("ST01", tmp.getString(0));
		assertEquals(2, tmp.getDouble(1), 0);
	}

	@Test
	public void borc_alacak() {
		siparis();
		ekle("TBLCASABIT", "CARI_KOD", "120.02", "CARI_ISIM", "VELİ MARKET", "CM_BORCT", 100, "CM_ALACT", 100, "MERKEZ_CARI_KOD", "");
		Raporlar raporlar = Robolectric.buildActivity(Raporlar.class).setup().get();
		raporlar.findViewById(R.id.btn_borc_alacak).performClick();
		Borc_Alacak_Raporu ekran = Ortam.ac(Borc_Alacak_Raporu.class, Shadows.shadowOf(raporlar).getNextStartedActivity());
		ekran.findViewById(R.id.btn_rapor_listele).performClick();
		ListView grid = ekran.findViewById(R.id.borcalacak_book);
		assertEquals(2, grid.getAdapter().getCount());
		((CheckBox) ekran.findViewById(R.id.check_bakiyesi_olan_cariler)).setChecked(true);
		ekran.findViewById(R.id.btn_rapor_listele).performClick();
		assertEquals(1, grid.getAdapter().getCount());
		assertTrue(satir(grid, 0).Colon_Text.toString(), satir(grid, 0).Colon_Text.toString().contains(", 400"));
		dokun(grid, 0, 2);
		assertEquals(Cari_Ekstre.class.getName(), Shadows.shadowOf(ekran).getNextStartedActivity().getComponent().getClassName());
		assertEquals("120.01", Cari_Ekstre.Cari_Kodu);
	}

	@Test
	public void stok_raporu_ve_tasima_irsaliyesi() throws Exception {
		siparis();
		YazdirmaTest.dizaynlar();
		java.io.PipedInputStream yazici = YazdirmaTest.yazici("10");
		Raporlar raporlar = Robolectric.buildActivity(Raporlar.class).setup().get();
		raporlar.findViewById(R.id.btn_stok_raporu).performClick();
		stok_raporlari ekran = Ortam.ac(stok_raporlari.class, Shadows.shadowOf(raporlar).getNextStartedActivity());
		ekran.findViewById(R.id.btn_raporla).performClick();
		ListView grid = ekran.findViewById(R.id.stok_raporlari_book);
		assertEquals(1, grid.getAdapter().getCount());
		assertTrue(satir(grid, 0).Colon_Text.toString(), satir(grid, 0).Colon_Text.contains("KOLA"));
		((CheckBox) ekran.findViewById(R.id.check_basim)).setChecked(true);
		ekran.findViewById(R.id.btn_tasima_irsaliyesi).performClick();
		String cikti = YazdirmaTest.yazilan(yazici);
		assertTrue(cikti, cikti.contains("KOLA") && cikti.contains("2"));
	}

	static SerbestRaporlar serbest_rapor(String sayfa_adi) throws Exception {
		al("GetSerbestRaporlar_Json", "WS_RAPORLAR");
		for (String id : new String[] { "1", "2" })
			al("GetSerbestRaporlarDetay_Json", "WS_RAPORLAR_DETAY", "Rapor_Id", id);
		Raporlar raporlar = Robolectric.buildActivity(Raporlar.class).setup().get();
		LinearLayout butonlar = raporlar.findViewById(R.id.linear_serbest_raporlar_buton);
		for (int i = 0; i < butonlar.getChildCount(); i++)
			if (((Button) butonlar.getChildAt(i)).getText().toString().equals(sayfa_adi))
				butonlar.getChildAt(i).performClick();
		SerbestRaporlar ekran = Ortam.ac(SerbestRaporlar.class, Shadows.shadowOf(raporlar).getNextStartedActivity());
		TableRow nesneler = (TableRow) ((TableLayout) ekran.findViewById(R.id.table_nesneler)).getChildAt(0);
		nesneler.getChildAt(nesneler.getChildCount() - 1).performClick();
		return ekran;
	}

	@Test
	public void serbest_rapor_cevrimdisi() throws Exception {
		// alista gelen gorunum (TETRAPORLARVIEW) ve stok bakiyesi
		siparis();
		ekle("TBLSTOKPH", "STOK_KODU", "ST01", "TOP_GIRIS_MIK", 30, "TOP_CIKIS_MIK", 5);
		veritabani_islemleri.Sql_Exec("CREATE VIEW VW_STOK_BAKIYE AS SELECT S.STOK_KODU, S.STOK_ADI, SUM(P.TOP_GIRIS_MIK - P.TOP_CIKIS_MIK) AS BAKIYE "
				+ "FROM TBLSTSABIT S LEFT JOIN TBLSTOKPH P ON P.STOK_KODU = S.STOK_KODU GROUP BY S.STOK_KODU, S.STOK_ADI", Ortam.con(), Tetra_Sabitler.SIRKET_DB_NAME);
		SerbestRaporlar ekran = serbest_rapor("Stok Bakiyeleri");
		TableRow nesneler = (TableRow) ((TableLayout) ekran.findViewById(R.id.table_nesneler)).getChildAt(0);
		nesneler.getChildAt(nesneler.getChildCount() - 1).performClick(); // ikinci kez Raporla
		ListView grid = ekran.findViewById(R.id.serbestraporlar_book);
		assertEquals(1, grid.getAdapter().getCount());
		assertTrue(satir(grid, 0).Colon_Text.toString(), satir(grid, 0).Colon_Text.contains(" 25"));
	}

	@Test
	public void serbest_rapor_cevrimici() throws Exception {
		SerbestRaporlar ekran = serbest_rapor("Müşteri Riskleri");
		ListView grid = ekran.findViewById(R.id.serbestraporlar_book);
		assertTrue(grid.getAdapter().getCount() > 0);
		assertTrue(satir(grid, 0).Colon_Text.toString(), satir(grid, 0).Colon_Text.contains(" AHMET"));
	}

	@Test
	public void bilgilendirme_servisi() {
		anasayfa ana = Ortam.ac(anasayfa.class, Ortam.giris("1234"));
		Bilgilendirme_Servisi servis = Robolectric.buildService(Bilgilendirme_Servisi.class).create().get();
		servis.Bilgilendirme_Kayitlarini(); // lisans kapisi: stand-in cihazi reddeder, mesaj alinmaz
		assertEquals(0, veritabani_islemleri.Normal_Sorgu("SELECT * FROM TETBILGILENDIRME", ana, Tetra_Sabitler.SIRKET_DB_NAME).getCount());
		servis.Kayitlarini_Al();
		assertEquals(2, veritabani_islemleri.Normal_Sorgu("SELECT * FROM TETBILGILENDIRME WHERE OKUNMA_DURUM='0'", ana, Tetra_Sabitler.SIRKET_DB_NAME).getCount());
		Intent yeni = Shadows.shadowOf(servis).getNextStartedActivity();
		assertEquals(Dialog.class.getName(), yeni.getComponent().getClassName());
		Dialog dialog = Ortam.ac(Dialog.class, yeni);
		assertEquals("2 Yeni Mesajınız Var.", ((TextView) dialog.findViewById(R.id.text_toplam_mesaj)).getText().toString());
		assertEquals("2 Mesaj", ((Button) ana.findViewById(R.id.btn_bilgilendirmeler)).getText().toString());
		dialog.findViewById(R.id.btn_mesaj_goster).performClick();
		assertEquals(Bilgilendirme_Mesajlari.class.getName(), Shadows.shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void bilgilendirme_mesajlari() {
		anasayfa ana = Ortam.ac(anasayfa.class, Ortam.giris("1234"));
		ekle("TETBILGILENDIRME", "INCKEYNO", 1, "MESAJ", "Kampanya", "MESAJ_TIP", 0, "TIP", 0);
		ekle("TETBILGILENDIRME", "INCKEYNO", 2, "MESAJ", "Sipariş reddedildi", "MESAJ_TIP", 1, "TIP", 0);
		Bilgilendirme_Mesajlari ekran = Robolectric.buildActivity(Bilgilendirme_Mesajlari.class).setup().get();
		ListView grid = ekran.findViewById(R.id.bilgilendirme_mesajlari_book);
		assertEquals(2, grid.getAdapter().getCount());
		((Spinner) ekran.findViewById(R.id.spin_mesaj_tipi)).setSelection(2);
		ShadowLooper.idleMainLooper();
		assertEquals(1, grid.getAdapter().getCount());
		dokun(grid, 0, 2);
		assertEquals("Sipariş reddedildi", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		Cursor okunan = veritabani_islemleri.Normal_Sorgu("SELECT INCKEYNO FROM TETBILGILENDIRME WHERE OKUNMA_DURUM='1'", ekran, Tetra_Sabitler.SIRKET_DB_NAME);
		assertTrue(okunan.moveToFirst());
		assertEquals("2", okunan.getString(0));
		assertEquals("1 Mesaj", ((Button) ana.findViewById(R.id.btn_bilgilendirmeler)).getText().toString());
	}

	@Test
	public void konum_servisi() {
		LocationManager lm = (LocationManager) Ortam.con().getSystemService(Context.LOCATION_SERVICE);
		Shadows.shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		Location konum = new Location(LocationManager.NETWORK_PROVIDER);
		konum.setLatitude(41.0);
		konum.setLongitude(29.0);
		Shadows.shadowOf(lm).simulateLocation(konum);
		Robolectric.buildService(GPS_Bilgi_Servisi.class).create().startCommand(0, 1);
		assertEquals(41.0, Tetra_Sabitler.ENLEM_BILGISI, 0);
		konum.setLatitude(41.5);
		Shadows.shadowOf(lm).simulateLocation(konum);
		ShadowLooper.idleMainLooper();
		assertEquals(41.5, Tetra_Sabitler.ENLEM_BILGISI, 0);
		assertEquals(29.0 * 0.0005, Tetra_Sabitler.ORAN_BOYLAM_BILGISI, 1e-9);
	}

	@Test
	public void musteride_konum_kontrolu_ve_kaydi() {
		siparis();
		ekle("TBLCASABIT", "CARI_KOD", "120.03", "CARI_ISIM", "UZAK MARKET", "ENLEM", 40.0, "BOYLAM", 29.0);
		Tetra_Sabitler.ENLEM_BILGISI = 41.0;
		Tetra_Sabitler.BOYLAM_BILGISI = 29.0;
		Tetra_Sabitler.ORAN_ENLEM_BILGISI = 41.0 * 0.0005;
		Tetra_Sabitler.ORAN_BOYLAM_BILGISI = 29.0 * 0.0005;
		Tetra_Sabitler.KONUM_BILGI_SISTEMI = "1";
		Tetra_Sabitler.KONUM_BILGISI_KONTROL_SEKLI = "1";
		Tetra_Sabitler.KONUM_BILGISI_KAYIT_YAPSIN = "0";
		cari_bul ekran = Robolectric.buildActivity(cari_bul.class).setup().get();
		ekran.Cari_Bilgilerini_Yukle("120.03", "");
		assertFalse(ekran.Konum_Bilgisi_Kontrol()); // musteriden uzakta: belge acilmaz
		assertEquals(Ortam.con().getString(R.string.M10), Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		Tetra_Sabitler.KONUM_BILGISI_KAYIT_YAPSIN = "1";
		ekran.Cari_Bilgilerini_Yukle("120.01", ""); // konumu olmayan musteri: ilk konumu kaydedilir
		assertTrue(ekran.Konum_Bilgisi_Kontrol());
		Cursor c = veritabani_islemleri.Normal_Sorgu("SELECT K.ENLEM, C.BOYLAM FROM TBLKONUMBILGISI K JOIN TBLCASABIT C ON C.CARI_KOD=K.CARI_KODU WHERE K.CARI_KODU='120.01'",
				ekran, Tetra_Sabitler.SIRKET_DB_NAME);
		assertTrue(c.moveToFirst());
		assertEquals(41.0, c.getDouble(0), 0);
		assertEquals(29.0, c.getDouble(1), 0);
	}

	@Test
	public void merkezden_gelen_belge_duzenlenmez() {
		Pls_Hareketleri ekran = plasiyer_hareketleri_ac();
		veritabani_islemleri.Sql_Exec("UPDATE TBLBELGEBASLIK SET PLAS_AKTARIM_TURU='9'", ekran, Tetra_Sabitler.SIRKET_DB_NAME);
		ekran.findViewById(R.id.btn_Bul).performClick();
		dokun((ListView) ekran.findViewById(R.id.plshareketleri_book), 0, 1);
		ekran.onContextItemSelected(YazdirmaTest.menu(R.string.btn_duzenle));
		assertEquals(Ortam.con().getString(R.string.M32), YazdirmaTest.son_mesaj());
		assertNull(Shadows.shadowOf(ekran).getNextStartedActivity());
	}
}
