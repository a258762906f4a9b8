/*
 * Robolectric tests for the customer screens: search, visit start and end, new customer,
 * statement, order history, risk update, changing the head-office customer, and a mandatory
 * survey. Database checks reuse BelgeTest.sorgu and BelgeTest.dokun. The fake server from
 * Ortam.sunucu records every request for the tests to inspect. Server-backed screens run a licence
 * check in the background that refuses. Tests therefore wait for that refusal with ret_mesaji and
 * then call the screen's fetch and show methods directly. The survey test checks that a required
 * survey runs before the collection screen opens and that saved answers come back correctly on
 * later openings.
 */
package com.Galvanix;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Musteri isleri: arama, ziyaret, yeni cari, ekstre, siparis gecmisi, risk, merkez cari, anket. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "tr")
public class CariTest {

	/**
	 * Logs in, pulls data, marks no visit as started and sets VERIAL_KEY to a hex-encoded key
	 * string.
	 */
	@Before
	public void hazirla() throws Exception {
		Ortam.ayarla_ve_gir();
		Ortam.veri_al();
		Tetra_Sabitler.ZIYARET_BASLAMA_DURUMU = 0;
		Tetra_Sabitler.VERIAL_KEY = YardimciFonksiyonlar.convertStringToHex("AHMET~1~1~1~1234");
	}

	/** Arka plandaki lisans kapisinin kullaniciya gosterdigi ret mesaji. */
	static String ret_mesaji() throws InterruptedException {
		// Polls up to 200 times, idling the looper and sleeping 20 ms each pass (at least 4 s). It
		// returns the first latest-alert message containing "lisans", or null if none appears.
		for (int i = 0; i < 200; i++) {
			ShadowLooper.idleMainLooper();
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			if (d != null && String.valueOf(Shadows.shadowOf(d).getMessage()).contains("lisans"))
				return Shadows.shadowOf(d).getMessage().toString();
			Thread.sleep(20);
		}
		return null;
	}

	/**
	 * String.valueOf turns a missing message into "null" instead of throwing.
	 */
	static String mesaj() {
		return String.valueOf(Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	/**
	 * Returns the number of rows the query gives, not the value of a COUNT(*) column.
	 */
	static int say(String sql) {
		return BelgeTest.sorgu(sql).getCount();
	}

	static String metin(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Types the filter, presses search and returns the result list.
	 */
	static ListView ara(cari_bul ekran, String kisit) {
		((EditText) ekran.findViewById(R.id.text_cari_kisit)).setText(kisit);
		ekran.findViewById(R.id.btn_bul).performClick();
		return ekran.findViewById(R.id.bookListView);
	}

	/** Rota disi arama ile musteriyi bulup secer. */
	static cari_bul sec(String cari) {
		// Ticking the off-route box makes the search cover all customers; without it the list
		// holds only today's route. The first match is then touched.
		cari_bul ekran = Robolectric.buildActivity(cari_bul.class).setup().get();
		((CheckBox) ekran.findViewById(R.id.check_root_disi)).performClick();
		BelgeTest.dokun(ara(ekran, cari), 0, 1);
		ShadowLooper.idleMainLooper();
		return ekran;
	}

	/**
	 * Looks only at direct children and returns the first TextView whose text equals yazi;
	 * checkboxes and buttons match too because they extend TextView. Returns null when none
	 * matches.
	 */
	static View dugme(ViewGroup grup, String yazi) {
		for (int i = 0; i < grup.getChildCount(); i++)
			if (grup.getChildAt(i) instanceof TextView && yazi.equals(((TextView) grup.getChildAt(i)).getText().toString()))
				return grup.getChildAt(i);
		return null;
	}

	@Test
	public void cari_arama() {
		cari_bul ekran = Robolectric.buildActivity(cari_bul.class).setup().get();
		ListView grid = ekran.findViewById(R.id.bookListView);
		// Without a filter, only today's route shows, which holds one customer.
		assertEquals("bugunun rotasi", 1, grid.getAdapter().getCount());
		((CheckBox) ekran.findViewById(R.id.check_root_disi)).performClick();
		assertEquals(1, ara(ekran, "demir").getAdapter().getCount());
		// A code prefix matches four customers.
		assertEquals(4, ara(ekran, "120.01").getAdapter().getCount());
		assertEquals("eslesme yok", 0, ara(ekran, "Olmayan Müşteri").getAdapter().getCount());
		((CheckBox) ekran.findViewById(R.id.check_Bakiyesi_Olanlar)).setChecked(true);
		// An empty filter with the balance box ticked lists only the two customers that have a
		// balance.
		assertEquals("bakiyesi olanlar", 2, ara(ekran, "").getAdapter().getCount());
	}

	@Test
	public void cari_bilgi_ve_ziyaret() {
		cari_bul ekran = Robolectric.buildActivity(cari_bul.class).setup().get();
		BelgeTest.dokun((ListView) ekran.findViewById(R.id.bookListView), 0, 1);
		ShadowLooper.idleMainLooper();
		// Touching the route customer shows its route note as an alert.
		assertEquals("rota notu", "Tahsilat hatırlat", mesaj());
		assertEquals("120.01.001", metin(ekran, R.id.txtCariKodu));
		assertEquals("Yılmaz Gıda Ltd. Şti.", metin(ekran, R.id.txtCariIsim));
		// The balance text uses comma decimals under the tr locale.
		assertTrue(metin(ekran, R.id.btnCariBakiye), metin(ekran, R.id.btnCariBakiye).contains("588,84"));
		LinearLayout dugmeler = ekran.findViewById(R.id.linear_butonlar);
		dugme(dugmeler, "Ziyaret Başlat").performClick();
		// Starting a visit writes a row with an empty end time.
		assertEquals(1, say("SELECT * FROM TBLZIYARET WHERE CARI_KODU='120.01.001' AND ZIYARET_BITIS IS NULL"));
		dugme(dugmeler, "Ziyaret Bitir").performClick();
		// Ending a visit opens a dialog; picking spinner item 1 stores the reason expected below.
		Dialog bitir = ShadowDialog.getLatestDialog();
		((Spinner) bitir.findViewById(R.id.spin_neden_kodlari)).setSelection(1);
		((EditText) bitir.findViewById(R.id.txt_aciklama)).setText("Yetkili yarın'a kaldı");
		bitir.findViewById(R.id.btn_Tamam).performClick();
		Cursor z = BelgeTest.sorgu("SELECT * FROM TBLZIYARET WHERE CARI_KODU='120.01.001'");
		assertNotNull(z.getString(z.getColumnIndex("ZIYARET_BITIS")));
		assertEquals("Yetkili yok", z.getString(z.getColumnIndex("NEDEN_KODU")));
		// The note's apostrophe is stored as typed.
		assertEquals("Yetkili yarın'a kaldı", z.getString(z.getColumnIndex("ZIYARET_NOTU")));
		// Ending the visit resets the visit-start flag to 0.
		assertEquals(0, Tetra_Sabitler.ZIYARET_BASLAMA_DURUMU);
	}

	@Test
	public void yeni_cari() throws Exception {
		ek_islemler ek = Robolectric.buildActivity(ek_islemler.class).setup().get();
		ek.findViewById(R.id.btn_yeni_cari).performClick();
		// Opens the new-customer screen from the intent of the new-customer button.
		yeni_cari ekran = Ortam.ac(yeni_cari.class, Shadows.shadowOf(ek).getNextStartedActivity());
		// The proposed code is the one after the server's last code.
		assertEquals("sunucunun son kodundan sonraki", "120.01.005", metin(ekran, R.id.text_cari_kodu));
		((EditText) ekran.findViewById(R.id.text_cari_adi)).setText("Çınar Bakkal");
		((EditText) ekran.findViewById(R.id.text_il)).setText("İstanbul");
		ekran.findViewById(R.id.btn_kaydet).performClick();
		// Saving without a tax office shows the M59 toast and writes no row.
		assertEquals("vergi dairesi zorunlu", ekran.getString(R.string.M59), ShadowToast.getTextOfLatestToast());
		assertEquals(0, say("SELECT * FROM TBLCASABIT WHERE CARI_KOD='120.01.005'"));
		((EditText) ekran.findViewById(R.id.text_cari_adi)).setText("Çınar Bakkal");
		((EditText) ekran.findViewById(R.id.text_vergi_dairesi)).setText("Moda");
		ekran.findViewById(R.id.btn_kaydet).performClick();
		Cursor c = BelgeTest.sorgu("SELECT * FROM TBLCASABIT WHERE CARI_KOD='120.01.005'");
		assertEquals("Çınar Bakkal", c.getString(c.getColumnIndex("CARI_ISIM")));
		// A new row is saved with ONAYTIPI Y and PLAS_AKTARIM_TURU 0.
		assertEquals("Y", c.getString(c.getColumnIndex("ONAYTIPI")));
		assertEquals("0", c.getString(c.getColumnIndex("PLAS_AKTARIM_TURU")));
		assertEquals(ekran.getString(R.string.M55), mesaj());
		// After a save the code field moves on to the next code.
		assertEquals("120.01.006", metin(ekran, R.id.text_cari_kodu));
		// sunucudan kod getir: lisans kapisi reddeder
		ekran.findViewById(R.id.btn_cari_kod_getir).performClick();
		// Fetching a code from the server is refused by the licence check.
		assertNotNull(ret_mesaji());
		// kapinin arkasi: veri gonderimi yeni cariyi yollar
		YardimciFonksiyonlar.kayit_gonder(IslemTipleri.YeniCari, ekran);
		boolean gitti = false;
		// Scans every YeniCariKayit_Json request the fake server received and accepts any request
		// that carries the new code with its tax office.
		for (Map<String, String> s : Ortam.sunucu().alinanlar("YeniCariKayit_Json"))
			gitti |= "120.01.005".equals(s.get("CARI_KOD")) && "Moda".equals(s.get("VERGI_DAIRESI"));
		assertTrue(gitti);
		// After sending, no row keeps both ONAYTIPI Y and PLAS_AKTARIM_TURU 0.
		assertEquals(0, say("SELECT * FROM TBLCASABIT WHERE ONAYTIPI='Y' AND PLAS_AKTARIM_TURU='0'"));
	}

	@Test
	public void cari_ekstre() throws Exception {
		cari_bul cari = sec("120.01.001");
		cari.findViewById(R.id.btnCariBakiye).performClick();
		// Opens the statement screen from the intent of the balance button.
		Cari_Ekstre ekran = Ortam.ac(Cari_Ekstre.class, Shadows.shadowOf(cari).getNextStartedActivity());
		assertNotNull("lisans kapisi", ret_mesaji());
		// Fetch and display are called directly because the background load was refused.
		ekran.Ekstre_Getir();
		ekran.Verileri_Goster();
		assertEquals(2, ((ListView) ekran.findViewById(R.id.cariekstre_book)).getAdapter().getCount());
		// The running balance on the last of the two rows equals the customer balance.
		assertEquals("588.84", Tetra_Sabitler.viewCariEkstre.get(1).YURUYEN_BAKIYE);
		// satir detayi
		Tetra_Sabitler.ViewCariEkstre fatura = Tetra_Sabitler.viewCariEkstre.get(0);
		assertEquals("FTR000000000001", fatura.BELGE_NO);
		// Detail is fetched for the first row, the invoice, and shown in a dialog built here from
		// the detail layout.
		ekran.Ekstre_Detayi_Getir("120.01.001", fatura.BELGE_NO, YardimciFonksiyonlar.StringToDate(fatura.TARIH, "dd.mm.yyyy"));
		Dialog detay = new Dialog(ekran);
		detay.setContentView(R.layout.cari_ekstre_detayi);
		ekran.Detay_Goster(detay);
		assertEquals(2, ((ListView) detay.findViewById(R.id.cariekstredetay_book)).getAdapter().getCount());
		// posta: tip 11 dizayni ve carinin adresi
		ekran.Mail_Gonder_Ekrani();
		Dialog posta = ShadowDialog.getLatestDialog();
		// The mail dialog preselects the mail design of the statement type.
		assertEquals("4-Cari Ekstre (Posta)", ((Spinner) posta.findViewById(R.id.spindizayn)).getSelectedItem());
		assertEquals("yilmazgida@example.com", ((TextView) posta.findViewById(R.id.txt_kime)).getText().toString());
		// Sends directly; the last Belgeyi_Mail_Gonder request must carry the customer code as
		// Fisno, the design id and the address.
		ekran.Mail_Gonder("4", "yilmazgida@example.com", "");
		List<Map<String, String>> postalar = Ortam.sunucu().alinanlar("Belgeyi_Mail_Gonder");
		Map<String, String> son = postalar.get(postalar.size() - 1);
		assertEquals("120.01.001", son.get("Fisno"));
		assertEquals("4", son.get("DizaynID"));
		assertEquals("yilmazgida@example.com", son.get("Mail_Adresi"));
		// yazdirma: uzun basista Yazdir, kullanicinin tip 11 dizayni (posta dizayni degil); her hareket bir satir
		java.io.PipedInputStream yazici = YazdirmaTest.yazici("11");
		ekran.onContextItemSelected(new RoboMenuItem().setTitle(ekran.getString(R.string.yazdir)));
		AlertDialog secim = ShadowAlertDialog.getLatestAlertDialog();
		// The design choice lists only the user's type-11 design.
		assertArrayEquals(new CharSequence[] { "11-Cari Ekstre" }, Shadows.shadowOf(secim).getItems());
		Shadows.shadowOf(secim).clickOnItem(0);
		secim.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		String cikti = YazdirmaTest.basilan(yazici);
		// Lines end in CRLF.
		assertTrue(cikti, cikti.contains("Cari Kodu: 120.01.001\r\n"));
		for (Tetra_Sabitler.ViewCariEkstre h : Tetra_Sabitler.viewCariEkstre)
			assertTrue(cikti, cikti.contains(String.format("%-15s %-10s %11s %11s %11s\r\n", h.BELGE_NO, h.TARIH, YazdirmaTest.sayi(Double.parseDouble(h.BORC)),
					YazdirmaTest.sayi(Double.parseDouble(h.ALACAK)), YazdirmaTest.sayi(Double.parseDouble(h.YURUYEN_BAKIYE)))));
	}

	@Test
	public void siparis_gecmisi() throws Exception {
		cari_bul cari = sec("120.01.001");
		RoboMenuItem m = new RoboMenuItem();
		// The order-history item is matched by its M117 title.
		m.setTitle(cari.getString(R.string.M117));
		cari.onContextItemSelected(m);
		Siparis_Raporlari ekran = Ortam.ac(Siparis_Raporlari.class, Shadows.shadowOf(cari).getNextStartedActivity());
		// The background load is refused, so Siparis_Getir and Verileri_Goster are called
		// directly.
		assertNotNull("lisans kapisi", ret_mesaji());
		ekran.Siparis_Getir();
		ekran.Verileri_Goster();
		// The list holds two orders, including the branch's.
		assertEquals("sube dahil butun siparisler", 2, ((ListView) ekran.findViewById(R.id.siparisraporlari_book)).getAdapter().getCount());
		ekran.Siparis_Detayi_Getir("SIP000000000001", "1");
		Dialog detay = new Dialog(ekran);
		detay.setContentView(R.layout.siparis_detayi);
		// Shows the detail of row 0 in a dialog built here from the detail layout.
		ekran.Detay_Goster(detay, 0);
		assertEquals(2, ((ListView) detay.findViewById(R.id.siparisdetay_book)).getAdapter().getCount());
		ekran.Teslim_Detay_Getir("SIP000000000001");
		assertEquals(1, Tetra_Sabitler.viewCariSiparisTeslimDetay.size());
		// The single delivery links the order to the invoice that delivered it.
		assertEquals("FTR000000000001", Tetra_Sabitler.viewCariSiparisTeslimDetay.get(0).FISNO);
	}

	@Test
	public void risk_guncelle() throws Exception {
		// Zeroes CM_BORCT first, so the asserts prove the update rewrites it.
		veritabani_islemleri.Sql_Exec("UPDATE TBLCASABIT SET CM_BORCT=0 WHERE CARI_KOD='120.01.001'", Ortam.con(), Tetra_Sabitler.SIRKET_DB_NAME);
		cari_bul ekran = sec("120.01.001");
		ekran.findViewById(R.id.btnRisk).performClick();
		assertNotNull("lisans kapisi", ret_mesaji());
		// Calls the risk update directly with a new verial, after the background refresh was
		// refused.
		ekran.Risk_Bilgisi_Guncelle(new verial());
		Cursor r = BelgeTest.sorgu("SELECT * FROM TBLCARISKTOP WHERE CARI_KOD='120.01.001'");
		assertEquals(588.84, r.getDouble(r.getColumnIndex("CHK")), 0.001);
		// After the update CM_BORCT reads 1588.84 and CHK reads 588.84.
		assertEquals(1588.84, BelgeTest.sorgu("SELECT CM_BORCT FROM TBLCASABIT WHERE CARI_KOD='120.01.001'").getDouble(0), 0.001);
		assertEquals(ekran.getString(R.string.M12), mesaj());
		// The balance button shows the refreshed amount with a comma decimal.
		assertTrue(metin(ekran, R.id.btnCariBakiye).contains("588,84"));
	}

	@Test
	public void merkez_cari_degistir() {
		// Allows the head-office customer to be changed.
		Tetra_Sabitler.MERKEZ_CARI_DEGISTIREBILSIN = "1";
		cari_bul ekran = sec("Moda Şubesi");
		// The label shows the head-office code, a slash, then the name.
		assertTrue(metin(ekran, R.id.txtMerkezCariKodu).startsWith("120.01.001/"));
		ekran.findViewById(R.id.btn_merkez_cari_degistir).performClick();
		ListView rehber = ShadowDialog.getLatestDialog().findViewById(R.id.cari_rehber_book);
		// A double tap on the second directory row picks it as the new head office.
		BelgeTest.dokun(rehber, 1, 2);
		assertEquals("120.01.002", Tetra_Sabitler.CB.MERKEZ_CARI_KOD);
		// The customer's own code stays the same; only MERKEZ_CARI_KOD changes.
		assertEquals("120.01.004", Tetra_Sabitler.CB.CARI_KOD);
		assertTrue(metin(ekran, R.id.txtMerkezCariKodu).startsWith("120.01.002/Demir"));
	}

	/** Gosterilen sorunun secenekleri. */
	static ViewGroup secenekler(Anket_Kalem kalem) {
		// The first child of linearSorular is the question on screen, and its second child holds
		// the options.
		return (ViewGroup) ((ViewGroup) ((ViewGroup) kalem.findViewById(R.id.linearSorular)).getChildAt(0)).getChildAt(1);
	}

	/** Anket listesinden anket yeniden acilir, 1. soruda Ileri. */
	static Anket_Kalem anket_ikinci_soru() {
		// Reopens the first survey from the list, then presses the action button once to move past
		// question 1.
		Anket_Baslik baslik = Robolectric.buildActivity(Anket_Baslik.class).setup().get();
		((ListView) baslik.findViewById(R.id.list)).performItemClick(null, 0, 0);
		Anket_Kalem kalem = Robolectric.buildActivity(Anket_Kalem.class).setup().get();
		kalem.findViewById(R.id.btn_islem_tamam).performClick();
		return kalem;
	}

	@Test
	public void zorunlu_anket_belgeden_once() throws Exception {
		// merkezde anket zorunlu yapilir: Veri Al getirir
		try (AutoCloseable ayar = Ortam.merkezde("TBLANKETSABIT", "ANKET_NO", "1", "ZORUNLU", "1", "0");
				AutoCloseable secenek = Ortam.merkezde("TBLANKETKALEM", "SORU_NO", "2", "CEVAP_10", "Süt", "")) {
			// Both server-side changes are opened as AutoCloseable resources around the data pull,
			// so the pull brings them into the local database.
			Ortam.veri_al();
		}
		// Turns visit tracking off again after the pull.
		Tetra_Sabitler.ZIYARET_TAKIBI_YAPILSIN = "0";
		cari_bul cari = sec("120.01.001");
		// Pressing the collection button must first start the survey, not the collection screen.
		dugme((LinearLayout) cari.findViewById(R.id.linear_butonlar), "Tahsilat").performClick();
		Intent i = Shadows.shadowOf(cari).getNextStartedActivity();
		assertEquals("once anket", Anket.class.getName(), i.getComponent().getClassName());
		Ortam.ac(Anket.class, i);
		Anket_Baslik baslik = Robolectric.buildActivity(Anket_Baslik.class).setup().get();
		ListView liste = baslik.findViewById(R.id.list);
		liste.performItemClick(null, 0, 0);
		Anket_Kalem kalem = Robolectric.buildActivity(Anket_Kalem.class).setup().get();
		LinearLayout sorular = kalem.findViewById(R.id.linearSorular);
		// 1. soru: secim ve resim (kamera)
		ViewGroup secenekler = (ViewGroup) ((ViewGroup) sorular.getChildAt(0)).getChildAt(1);
		dugme(secenekler, "Evet").performClick();
		// Choosing Yes, then adding a picture, starts the camera intent.
		dugme(secenekler, "Resim Ekle").performClick();
		Intent kamera = Shadows.shadowOf(kalem).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, kamera.getAction());
		// Reads the picture id before the result arrives; the saved answer must carry the same id.
		String resim = Anket_Kalem.Resim_Guid;
		// Delivers a successful camera result with no data.
		Shadows.shadowOf(kalem).receiveResult(kamera, Activity.RESULT_OK, null);
		kalem.findViewById(R.id.btn_islem_tamam).performClick();
		// 2. soru: coklu secim ve diger cevap
		secenekler = (ViewGroup) ((ViewGroup) sorular.getChildAt(0)).getChildAt(1);
		dugme(secenekler, "Şeker").performClick();
		dugme(secenekler, "Çay").performClick();
		// The last child of the options group is the free-text answer field, and it is focused
		// before typing.
		EditText diger = (EditText) secenekler.getChildAt(secenekler.getChildCount() - 1);
		diger.requestFocus();
		diger.setText("Un");
		// On the last question the action button reads "Bitti".
		assertEquals("Bitti", metin(kalem, R.id.btn_islem_tamam));
		kalem.findViewById(R.id.btn_islem_tamam).performClick();
		Cursor s = BelgeTest.sorgu("SELECT * FROM TBLANKETSONUC WHERE CARI_KOD='120.01.001' ORDER BY SORU_NO");
		// Two answer rows are stored, ordered by question number.
		assertEquals(2, s.getCount());
		assertEquals("1", s.getString(s.getColumnIndex("CEVAP")));
		assertEquals(resim, s.getString(s.getColumnIndex("RESIM_GUID")));
		s.moveToNext();
		// A multiple choice is stored as option numbers joined by "~".
		assertEquals("3~2", s.getString(s.getColumnIndex("CEVAP")));
		assertEquals("Un", s.getString(s.getColumnIndex("CEVAP_DIGER")));
		// Finishing the survey then starts the collection screen.
		assertEquals("sonra belge", tahsilat.class.getName(), Shadows.shadowOf(kalem).getNextStartedActivity().getComponent().getClassName());
		// yeniden acilir: 1. soru resim cekilmeden gecilir; Seker kaldirilir, Sut eklenir, diger cevapta tire
		kalem = anket_ikinci_soru();
		secenekler = secenekler(kalem);
		// Unchecks one chosen option and checks the option loaded into column CEVAP_10 before the
		// pull; the free text now holds a hyphen.
		dugme(secenekler, "Şeker").performClick();
		dugme(secenekler, "Süt").performClick();
		diger = (EditText) secenekler.getChildAt(secenekler.getChildCount() - 1);
		diger.requestFocus();
		diger.setText("Un-Pirinç");
		kalem.findViewById(R.id.btn_islem_tamam).performClick();
		// ucuncu kez: kayitli secimler (10 dahil) oldugu gibi gelir ve kalir
		kalem = anket_ikinci_soru();
		secenekler = secenekler(kalem);
		// On the third opening the stored choices come back, including option 10.
		assertFalse(((CheckBox) dugme(secenekler, "Yağ")).isChecked());
		assertTrue(((CheckBox) dugme(secenekler, "Süt")).isChecked());
		kalem.findViewById(R.id.btn_islem_tamam).performClick();
		s = BelgeTest.sorgu("SELECT * FROM TBLANKETSONUC WHERE CARI_KOD='120.01.001' ORDER BY SORU_NO");
		// Skipping the camera keeps the earlier picture id.
		assertEquals(resim, s.getString(s.getColumnIndex("RESIM_GUID")));
		s.moveToNext();
		// After the change the stored answer reads "3~10", and the hyphenated free text is saved
		// unchanged.
		assertEquals("3~10", s.getString(s.getColumnIndex("CEVAP")));
		assertEquals("Un-Pirinç", s.getString(s.getColumnIndex("CEVAP_DIGER")));
	}
}
