/*
 * Robolectric tests that drive the commercial-document screens end to end, from customer search
 * through the document tabs to the saved head and line tables. Before each test, hazirla logs in,
 * pulls data and clears the shared header info. Static helpers then build each tab activity in the
 * order the tab host would, add an item through the product dialog and press save, answering the
 * number prompt. Save finishes in the background, so bekle polls dialogs until the result appears.
 * Results are read with SQL on the company database: head and line rows, the number series, the
 * temp tables and the customer risk totals. CariTest reuses sorgu and dokun.
 */
package com.Galvanix;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Ticari belgeler: cari_bul -> belge dugmesi -> siparis_islemleri sekmeleri -> TBLBELGEBASLIK/TBLBELGEKALEM. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "tr")
public class BelgeTest {

	/**
	 * Turns off the visit and route tracking flags and clears the shared header info, including
	 * GuidFisno, so a document left by an earlier test does not carry into this one.
	 */
	@Before
	public void hazirla() throws Exception {
		Ortam.ayarla_ve_gir();
		Ortam.veri_al();
		Tetra_Sabitler.ZIYARET_TAKIBI_YAPILSIN = "0";
		Tetra_Sabitler.ROOT_TAKIBI_YAPILSIN = "0";
		YardimciFonksiyonlar.CbaslikBilgi_Temizle();
		Tetra_Sabitler.CBaslikBilgi.GuidFisno = "";
	}

	/**
	 * Runs the query on the company database and moves to the first row, so callers can read
	 * columns at once. On an empty result the cursor is not on a row, and the get calls throw.
	 */
	static Cursor sorgu(String sql) {
		Cursor c = veritabani_islemleri.Normal_Sorgu(sql, Ortam.con(), Tetra_Sabitler.SIRKET_DB_NAME);
		c.moveToFirst();
		return c;
	}

	/** Datagrid satirina dokunur (iki kez: cift tiklama). */
	static void dokun(ListView grid, int sira, int kez) {
		// Clears the shared clicked-position static before touching, so position state from an
		// earlier touch does not mix with this one.
		Datagrid.Tiklanan_Position = -1;
		// Gets a new row view from the adapter for position sira, and the touch events go to that
		// view directly.
		View satir = grid.getAdapter().getView(sira, null, grid);
		for (int i = 0; i < kez; i++) {
			// Each tap is a DOWN then an UP at the same instant. With kez 2 the two taps follow
			// with no delay between them, which gives the double tap the javadoc describes.
			long t = SystemClock.uptimeMillis();
			satir.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
			satir.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
		}
	}

	/** cari_bul: musteriyi arar, satirina dokunur, belge dugmesine basar; acilan siparis_islemleri'nin Intent'i. */
	static Intent cari_sec_belge_ac(String cari, String islev) {
		cari_bul ekran = Robolectric.buildActivity(cari_bul.class).setup().get();
		// Drains the intents started during setup, so the intent returned at the end is the one
		// the document button started.
		while (Shadows.shadowOf(ekran).getNextStartedActivity() != null)
			;
		((EditText) ekran.findViewById(R.id.text_cari_kisit)).setText(cari);
		ekran.findViewById(R.id.btn_bul).performClick();
		dokun((ListView) ekran.findViewById(R.id.bookListView), 0, 1);
		LinearLayout dugmeler = ekran.findViewById(R.id.linear_butonlar);
		// Buttons are matched by their tag, not their text. If no activity starts (for example
		// when the licence check refuses), the final call returns null.
		for (int i = 0; i < dugmeler.getChildCount(); i++)
			if (islev.equals(dugmeler.getChildAt(i).getTag()))
				dugmeler.getChildAt(i).performClick();
		// Runs work posted to the main looper, so the started activity is recorded before it is
		// read.
		ShadowLooper.idleMainLooper();
		return Shadows.shadowOf(ekran).getNextStartedActivity();
	}

	/** Toplam sekmesi: Kaydet, belge numarasi sorusuna (no verilmisse onu yazip) Evet; kayit bitene kadar bekler; kaydedilen belge no. */
	static String kaydet(Activity toplam, String no) {
		toplam.findViewById(R.id.btn_kaydet).performClick();
		// The number prompt is the latest alert, and its custom view is the EditText that holds
		// the proposed document number.
		AlertDialog soru = ShadowAlertDialog.getLatestAlertDialog();
		EditText giris = (EditText) Shadows.shadowOf(soru).getView();
		if (no != null)
			giris.setText(no);
		// Reads the number back after any override, so the returned value is exactly what was
		// confirmed: the prefilled series number when no is null, otherwise the typed one.
		no = giris.getText().toString();
		soru.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		bekle(soru);
		return no;
	}

	/** Kaydin arka plan isi bitene (ilerleme penceresi yerine sonuc mesaji gelene) kadar bekler. */
	static void bekle(AlertDialog soru) {
		// Polls up to 400 times with 50 ms sleeps (about 20 s) while the latest dialog is still
		// the prompt or a progress dialog. Each pass idles the main looper so results posted from
		// the background run. With soru null, the first test matches only while no dialog has been
		// shown at all.
		for (int i = 0; i < 400 && (ShadowDialog.getLatestDialog() == soru || ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog); i++) {
			try { Thread.sleep(50); } catch (InterruptedException e) { }
			ShadowLooper.idleMainLooper();
		}
	}

	/** Kalem sekmesi: urunu metinle arar, listede cift tiklar; acilan urun penceresi. */
	static Dialog urun_ac(siparis_kalem kalem, String aranan) {
		((EditText) kalem.findViewById(R.id.text_aranan_kriter)).setText(aranan);
		kalem.findViewById(R.id.btn_stok_bul1).performClick();
		// A double tap on the first stock row of the search result opens the product dialog, which
		// is returned as the latest dialog.
		dokun((ListView) kalem.findViewById(R.id.sipariskalem_stoklar_book), 0, 2);
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * Types the quantity and presses Add. Refusals show as alerts that tests read with mesaj, and
	 * the dialog stays open for another try.
	 */
	static void miktar_ekle(Dialog urun, String miktar) {
		((EditText) urun.findViewById(R.id.text_miktar)).setText(miktar);
		urun.findViewById(R.id.btn_Ekle).performClick();
	}

	/** Sekmeleri sirayla kurar (sekmenin yapacagi gibi): baslik, kalem (urun + miktar), toplam; toplam sekmesi. */
	static Activity belge_gir(Class<? extends Activity> sekmeler, Intent i, Class<? extends Activity> baslik, String urun, String miktar) {
		// Each tab activity is built after the one before it, as switching tabs would. The total
		// tab is built last, after the item has been added, and is returned for saving.
		Robolectric.buildActivity(sekmeler, i).setup();
		Robolectric.buildActivity(baslik).setup();
		miktar_ekle(urun_ac(Robolectric.buildActivity(siparis_kalem.class).setup().get(), urun), miktar);
		return Robolectric.buildActivity(siparis_toplam.class).setup().get();
	}

	/**
	 * Reads the first column of the first row as an int, so it is meant for COUNT(*) queries.
	 */
	static int sayi(String sql) {
		return sorgu(sql).getInt(0);
	}

	/**
	 * Reads one column of the customer's TBLCARISKTOP row. Tests compare it before and after a
	 * save, edit or delete.
	 */
	static double risk(String kolon, String cari) {
		return sorgu("SELECT " + kolon + " FROM TBLCARISKTOP WHERE CARI_KOD='" + cari + "'").getDouble(0);
	}

	/**
	 * Text of the message on the latest alert dialog.
	 */
	static String mesaj() {
		return Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void musteri_siparisi() {
		// Captures the order risk before the test, so later asserts measure only the change this
		// order makes.
		double sip = risk("SIP", "120.01.001");
		Activity toplam = belge_gir(siparis_islemleri.class, cari_sec_belge_ac("Yılmaz Gıda Ltd", "1"), siparis_baslik.class, "Ayçiçek", "10");
		// After one product is added, exactly one row is in the temp item table before saving.
		assertEquals(1, sayi("SELECT COUNT(*) FROM TBLTMPKALEM"));
		String no = kaydet(toplam, null);
		assertEquals("SIP000000000101", no);
		Cursor b = sorgu("SELECT FTIRSIP,TIPI,CARI_KODU,BRUTTUTAR,GENELTOPLAM,TARIH FROM TBLBELGEBASLIK WHERE FATIRS_NO='" + no + "'");
		// The head row must carry the expected FTIRSIP/TIPI codes and the customer code.
		assertEquals("6/2/120.01.001", b.getString(0) + "/" + b.getString(1) + "/" + b.getString(2));
		// Gross 899.0 for 10 units is 89.9 a unit. gecmis_belge_duzenleme relies on this and
		// expects 4 × 89.9 = 359.6.
		assertEquals(899.0, b.getDouble(3), 0.001);
		// TARIH is stored as today's date in yyyy-MM-dd form.
		assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()), b.getString(5));
		Cursor k = sorgu("SELECT STOK_KODU,STHAR_GCMIK FROM TBLBELGEKALEM WHERE FISNO='" + no + "'");
		assertEquals("ST001 10.0", k.getString(0) + " " + k.getDouble(1));
		// The type-6 row of the number series table now holds the number just used.
		assertEquals(no, sorgu("SELECT NUMARA FROM TBLFATUNO WHERE TIP='6'").getString(0));
		// Saving empties both temp tables.
		assertEquals(0, sayi("SELECT COUNT(*) FROM TBLTMPKALEM") + sayi("SELECT COUNT(*) FROM TBLTMPBASLIK"));
		// The order risk rises by the saved GENELTOPLAM, within 0.01.
		assertEquals(sip + b.getDouble(4), risk("SIP", "120.01.001"), 0.01);
		// gecmis belgeler listesinden silme: SILINDI_FLG=1, risk geri alinir
		siparis_baslik baslik = Robolectric.buildActivity(siparis_baslik.class).setup().get();
		// Touches the first row of the past-documents list. The asserts below expect that row to
		// be the order just saved.
		dokun((ListView) baslik.findViewById(R.id.siparisbaslik_book), 0, 1);
		baslik.onContextItemSelected(new org.robolectric.fakes.RoboMenuItem().setTitle(new String(baslik.getString(R.string.btn_sil)))); // ayni yazi, baska nesne
		// Confirms the delete question, then idles the looper so the delete runs.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// The head row stays, marked SILINDI_FLG 1, and the risk returns to its value before the
		// test.
		assertEquals("1", sorgu("SELECT SILINDI_FLG FROM TBLBELGEBASLIK WHERE FATIRS_NO='" + no + "'").getString(0));
		assertEquals(sip, risk("SIP", "120.01.001"), 0.01);
	}

	/** Ekranlardan kaydedilen siparis: Yılmaz Gıda, Ayçiçek Yağı 1 L 10 adet; belge no. */
	static String siparis_kaydet() {
		return kaydet(belge_gir(siparis_islemleri.class, cari_sec_belge_ac("Yılmaz Gıda Ltd", "1"), siparis_baslik.class, "Ayçiçek", "10"), null);
	}

	/** Siparis ekranlardan kaydedilir; baslik sekmesinin gecmis belgeler listesinde secilir ve menuden islem yapilir. */
	static siparis_baslik gecmis_belge(int islem) {
		// Saves a fresh order, then opens the header tab, selects the first past document and
		// sends the context item built by TahsilatTest.menu from the string resource id islem.
		siparis_kaydet();
		siparis_baslik baslik = Robolectric.buildActivity(siparis_baslik.class).setup().get();
		dokun((ListView) baslik.findViewById(R.id.siparisbaslik_book), 0, 1);
		baslik.onContextItemSelected(TahsilatTest.menu(baslik, islem));
		return baslik;
	}

	@Test
	public void gecmis_belge_yeniden_basim() throws Exception {
		// The piped stream from YazdirmaTest.yazici receives what printing writes; basilan reads
		// it back as text.
		java.io.PipedInputStream yazici = YazdirmaTest.yazici("1");
		gecmis_belge(R.string.btn_yazdir);
		// Printing first asks for a design; the test picks item 0 and confirms.
		AlertDialog secim = ShadowAlertDialog.getLatestAlertDialog();
		Shadows.shadowOf(secim).clickOnItem(0); // alinan dizaynlardan siparis tipi olan (1-Siparis Formu)
		secim.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		String cikti = YazdirmaTest.basilan(yazici); // yazicinin Turkce kod sayfasi
		// The printout must contain the customer name, the product name and the total label, and
		// the failure message shows the whole output.
		assertTrue(cikti, cikti.contains("Yılmaz Gıda") && cikti.contains("Ayçiçek") && cikti.contains("Toplam"));
	}

	@Test
	public void gecmis_belge_duzenleme() {
		double sip = risk("SIP", "120.01.001");
		gecmis_belge(R.string.btn_duzenle);
		// ISLEM_BELGENO holds the number of the document opened for editing.
		String no = Tetra_Sabitler.ISLEM_BELGENO;
		// Opening for edit copies the saved line into the temp item table with its quantity of 10.
		assertEquals(10.0, sorgu("SELECT STHAR_GCMIK FROM TBLTMPKALEM WHERE FISNO='" + no + "'").getDouble(0), 0.001);
		siparis_kalem kalem = Robolectric.buildActivity(siparis_kalem.class).setup().get();
		// A double tap on the existing item row reopens its dialog. Entering 4 replaces the
		// quantity rather than adding to it, as the 4.0 asserted below shows.
		dokun((ListView) kalem.findViewById(R.id.sipariskalem_book), 0, 2);
		miktar_ekle(ShadowDialog.getLatestDialog(), "4");
		// Save is pressed without answering a number prompt, and bekle(null) waits while a
		// progress dialog is the latest one.
		Robolectric.buildActivity(siparis_toplam.class).setup().get().findViewById(R.id.btn_kaydet).performClick();
		bekle(null);
		// Exactly one head row still has this number, so editing rewrites the document instead of
		// adding a second one.
		assertEquals(1, sayi("SELECT COUNT(*) FROM TBLBELGEBASLIK WHERE FATIRS_NO='" + no + "'"));
		assertEquals("ST001 4.0", sorgu("SELECT STOK_KODU||' '||STHAR_GCMIK FROM TBLBELGEKALEM WHERE FISNO='" + no + "'").getString(0));
		// 4 units × 89.9 = 359.6.
		assertEquals(359.6, sorgu("SELECT BRUTTUTAR FROM TBLBELGEBASLIK WHERE FATIRS_NO='" + no + "'").getDouble(0), 0.001);
		// riskte eski toplamin yerini yenisi alir
		assertEquals(sip + sorgu("SELECT GENELTOPLAM FROM TBLBELGEBASLIK WHERE FATIRS_NO='" + no + "'").getDouble(0), risk("SIP", "120.01.001"), 0.01);
	}

	@Test
	public void gecmis_belge_izleme() {
		gecmis_belge(R.string.btn_izle);
		siparis_kalem kalem = Robolectric.buildActivity(siparis_kalem.class).setup().get();
		// Viewing loads the single saved line into the item list.
		assertEquals(1, ((ListView) kalem.findViewById(R.id.sipariskalem_book)).getAdapter().getCount());
		// In view mode the total tab's save button is disabled.
		assertFalse(Robolectric.buildActivity(siparis_toplam.class).setup().get().findViewById(R.id.btn_kaydet).isEnabled());
		siparis_islemleri.tabHost.setCurrentTabByTag("tid4"); // kapat: izleme kopyasi silinir, kayit yapilmaz
		// Both temp tables are empty after closing.
		assertEquals(0, sayi("SELECT COUNT(*) FROM TBLTMPBASLIK") + sayi("SELECT COUNT(*) FROM TBLTMPKALEM"));
		assertEquals("0", Tetra_Sabitler.BELGE_IZLEME_MODU);
		// GROUP_CONCAT returns "2" only when exactly one head row has this number; two rows would
		// give "2,2".
		assertEquals("2", sorgu("SELECT GROUP_CONCAT(TIPI) FROM TBLBELGEBASLIK WHERE FATIRS_NO='" + Tetra_Sabitler.ISLEM_BELGENO + "'").getString(0));
	}

	@Test
	public void satis_faturasi_barkodla() {
		// Opens a document of tag "2" for the customer found by the partial name.
		Robolectric.buildActivity(siparis_islemleri.class, cari_sec_belge_ac("Demir", "2")).setup();
		Robolectric.buildActivity(siparis_baslik.class).setup();
		siparis_kalem kalem = Robolectric.buildActivity(siparis_kalem.class).setup().get();
		EditText aranan = kalem.findViewById(R.id.text_aranan_kriter);
		aranan.setText("8690000000028");
		// Enter on the search field holding a barcode opens the product dialog directly, without
		// tapping the list.
		aranan.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		miktar_ekle(ShadowDialog.getLatestDialog(), "2");
		String no = kaydet(Robolectric.buildActivity(siparis_toplam.class).setup().get(), null);
		assertEquals("FTR000000000101", no);
		Cursor b = sorgu("SELECT FTIRSIP,TIPI,BRUTTUTAR FROM TBLBELGEBASLIK WHERE FATIRS_NO='" + no + "'");
		// Gross 379.0 for 2 units is 189.5 a unit.
		assertEquals("1/2 379.0", b.getString(0) + "/" + b.getString(1) + " " + b.getDouble(2));
		assertEquals("ST002", sorgu("SELECT STOK_KODU FROM TBLBELGEKALEM WHERE FISNO='" + no + "'").getString(0));
		// The type-1 number series now holds the invoice number just used.
		assertEquals(no, sorgu("SELECT NUMARA FROM TBLFATUNO WHERE TIP='1'").getString(0));
	}

	/** "Diger" dugmesinin acilir listesinden bir belge secer. */
	static Intent digerden_belge_ac(String cari, String aciklama) {
		cari_bul ekran = Robolectric.buildActivity(cari_bul.class).setup().get();
		// Drains the intents started during setup, as in cari_sec_belge_ac.
		while (Shadows.shadowOf(ekran).getNextStartedActivity() != null)
			;
		((EditText) ekran.findViewById(R.id.text_cari_kisit)).setText(cari);
		ekran.findViewById(R.id.btn_bul).performClick();
		dokun((ListView) ekran.findViewById(R.id.bookListView), 0, 1);
		// The button tagged "35" opens a popup list of further document kinds.
		ekran.findViewById(R.id.linear_butonlar).findViewWithTag("35").performClick();
		View liste = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		ArrayList<View> bulunan = new ArrayList<>();
		// Collects every view in the popup whose text matches aciklama and clicks the parent of
		// the first match, the row holding that text.
		liste.findViewsWithText(bulunan, aciklama, View.FIND_VIEWS_WITH_TEXT);
		((View) bulunan.get(0).getParent()).performClick();
		ShadowLooper.idleMainLooper();
		return Shadows.shadowOf(ekran).getNextStartedActivity();
	}

	@Test
	public void satis_irsaliyesi_ve_iade_faturasi_digerden() {
		// First a dispatch note of 3 units, saved with its prefilled series number.
		Activity toplam = belge_gir(siparis_islemleri.class, digerden_belge_ac("Kaya", "Satış İrsaliyesi"), siparis_baslik.class, "Çay", "3");
		String no = kaydet(toplam, null);
		assertEquals("IRS000000000101", no);
		assertEquals("3/2", sorgu("SELECT FTIRSIP||'/'||TIPI FROM TBLBELGEBASLIK WHERE FATIRS_NO='" + no + "'").getString(0));
		toplam = belge_gir(siparis_islemleri.class, digerden_belge_ac("Kaya", "İade Alış Faturası"), siparis_baslik.class, "Çay", "1");
		// A number typed over the prefill is saved and returned unchanged.
		assertEquals("IAF000000000007", kaydet(toplam, "IAF000000000007"));
		assertEquals("2/4", sorgu("SELECT FTIRSIP||'/'||TIPI FROM TBLBELGEBASLIK WHERE FATIRS_NO='IAF000000000007'").getString(0));
	}

	@Test
	public void modul_lisansi_yoksa_belge_acilmaz() {
		// With an empty order module licence, no document activity starts and the M6 message is
		// shown.
		Tetra_Sabitler.LisansBilgi.OrderModule = "";
		assertNull(cari_sec_belge_ac("Yılmaz Gıda Ltd", "1"));
		assertEquals(Ortam.con().getString(R.string.M6), mesaj());
	}

	@Test
	public void kalem_kontrolleri_sifir_miktar_ve_iskonto_siniri() {
		// With this flag at "2", the product dialog below refuses a discount 1 of 15 but accepts
		// 8.
		Tetra_Sabitler.KISITLI_ISKONTO_VARMI = "2";
		Robolectric.buildActivity(siparis_islemleri.class, cari_sec_belge_ac("Yılmaz Gıda Ltd", "1")).setup();
		Robolectric.buildActivity(siparis_baslik.class).setup();
		siparis_kalem kalem = Robolectric.buildActivity(siparis_kalem.class).setup().get();
		Dialog urun = urun_ac(kalem, "Ayçiçek");
		miktar_ekle(urun, "0");
		// A quantity of 0 is refused with M87, and the same dialog is then reused.
		assertEquals(Ortam.con().getString(R.string.M87), mesaj());
		((EditText) urun.findViewById(R.id.text_miktar)).setText("5");
		((EditText) urun.findViewById(R.id.text_isk1)).setText("15");
		urun.findViewById(R.id.btn_Ekle).performClick();
		// The refusal message names the first discount field.
		assertTrue(mesaj().contains("İskonto1"));
		((EditText) urun.findViewById(R.id.text_isk1)).setText("8");
		urun.findViewById(R.id.btn_Ekle).performClick();
		// The accepted add closes the dialog and writes one temp row.
		assertFalse(urun.isShowing());
		assertEquals(1, sayi("SELECT COUNT(*) FROM TBLTMPKALEM"));
	}

	/** Toplam sekmesinde genel iskonto 1'e tutar yazilir (once yalniz nokta): ara toplam o kadar duser. */
	@Test
	public void genel_iskonto_tutari() {
		Activity toplam = belge_gir(siparis_islemleri.class, cari_sec_belge_ac("Yılmaz Gıda Ltd", "1"), siparis_baslik.class, "Ayçiçek", "10");
		TextView ara = toplam.findViewById(R.id.txtAraToplam);
		// The subtotal is parsed with Double.parseDouble, so the field shows dot decimals.
		double once = Double.parseDouble(ara.getText().toString());
		EditText isk = toplam.findViewById(R.id.txtGenelIsk1);
		// Calls the focus listener by hand because setText alone does not move focus. The listener
		// must run before typing.
		isk.getOnFocusChangeListener().onFocusChange(isk, true);
		isk.setText(".");
		isk.setText("89.9");
		// Entering 89.9, one unit's price here, lowers the subtotal by exactly that amount.
		assertEquals(once - 89.9, Double.parseDouble(ara.getText().toString()), 0.001);
	}

	@Test
	public void ayni_belge_numarasi_kaydedilmez() {
		// merkezden gelen siparisin numarasi
		Activity toplam = belge_gir(siparis_islemleri.class, cari_sec_belge_ac("Yılmaz Gıda Ltd", "1"), siparis_baslik.class, "Ayçiçek", "1");
		// SIP000000000002 already exists on a head row brought in by the data pull, so this save
		// must be refused.
		kaydet(toplam, "SIP000000000002");
		assertTrue(mesaj().contains(Ortam.con().getString(R.string.M96)));
		// No second head row is written, and the temp item stays in place.
		assertEquals(1, sayi("SELECT COUNT(*) FROM TBLBELGEBASLIK WHERE FATIRS_NO='SIP000000000002'"));
		assertEquals(1, sayi("SELECT COUNT(*) FROM TBLTMPKALEM"));
	}

	/** stok_islemleri ekraninda bir dugmeye basar; acilan ekranin Intent'i. */
	static Intent stok_islemi(int dugme) {
		stok_islemleri ekran = Robolectric.buildActivity(stok_islemleri.class).setup().get();
		// Drains the intents started during setup, so the returned intent is the one the button
		// started.
		while (Shadows.shadowOf(ekran).getNextStartedActivity() != null)
			;
		ekran.findViewById(dugme).performClick();
		return Shadows.shadowOf(ekran).getNextStartedActivity();
	}

	@Test
	public void arac_yukleme() {
		// Vehicle loading uses its own tab and header activities but the shared item and total
		// activities.
		Activity toplam = belge_gir(arac_islemleri.class, stok_islemi(R.id.btn_arac_yukleme), arac_islemleri_baslik.class, "Şeker", "5");
		String no = kaydet(toplam, null);
		// This series starts at ...000001, unlike the document series above.
		assertEquals("YUK000000000001", no);
		assertEquals("12/0", sorgu("SELECT FTIRSIP||'/'||TIPI FROM TBLBELGEBASLIK WHERE FATIRS_NO='" + no + "'").getString(0));
		assertEquals(5.0, sorgu("SELECT STHAR_GCMIK FROM TBLBELGEKALEM WHERE FISNO='" + no + "'").getDouble(0), 0.001);
		assertEquals(no, sorgu("SELECT NUMARA FROM TBLFATUNO WHERE TIP='12'").getString(0));
	}

	@Test
	public void aractan_araca_transfer_cikis() throws Exception {
		// yarim kalan taslak yeniden acilista Sil ile silinir: yeni belgenin numarasi gosterilir
		Robolectric.buildActivity(transfer_islemleri.class, stok_islemi(R.id.btn_aractan_cikis)).setup();
		Robolectric.buildActivity(transfer_islemleri_baslik.class).setup();
		// Leaves a draft with one item unsaved.
		miktar_ekle(urun_ac(Robolectric.buildActivity(siparis_kalem.class).setup().get(), "Çay"), "1");
		// An empty description is stored as SQL NULL, not the text 'null'.
		assertEquals("bos aciklama 'null' yazilmaz", 1, sorgu("SELECT ACIKLAMA IS NULL FROM TBLTMPBASLIK").getInt(0));
		// Reopening the transfer-out screen finds the draft, and its header tab asks about it.
		Robolectric.buildActivity(transfer_islemleri.class, stok_islemi(R.id.btn_aractan_cikis)).setup();
		transfer_islemleri_baslik taslakli = Robolectric.buildActivity(transfer_islemleri_baslik.class).setup().get();
		// The negative button deletes the draft, and the looper is idled so the deletion and the
		// renumbering run.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		String gosterilen = ((EditText) taslakli.findViewById(R.id.text_transfer_islemleri_belgeno)).getText().toString();
		assertFalse(gosterilen.isEmpty());
		// The shown number equals the shared header info's BelgeNo.
		assertEquals(Tetra_Sabitler.CBaslikBilgi.BelgeNo, gosterilen);
		// Opens the transfer-out screen a third time, now without a draft.
		Robolectric.buildActivity(transfer_islemleri.class, stok_islemi(R.id.btn_aractan_cikis)).setup();
		transfer_islemleri_baslik baslik = Robolectric.buildActivity(transfer_islemleri_baslik.class).setup().get();
		android.widget.Spinner giren = baslik.findViewById(R.id.spin_girecek_plasiyer);
		// Selects the receiving salesperson by matching the spinner item text.
		for (int i = 0; i < giren.getCount(); i++)
			if ("MEHMET".equals(giren.getItemAtPosition(i)))
				giren.setSelection(i);
		// Idles the looper so the selection callback, which the spinner posts, runs before items
		// are entered.
		ShadowLooper.idleMainLooper();
		miktar_ekle(urun_ac(Robolectric.buildActivity(siparis_kalem.class).setup().get(), "Çay"), "2");
		Activity toplam = Robolectric.buildActivity(siparis_toplam.class).setup().get();
		String no = kaydet(toplam, null);
		Cursor b = sorgu("SELECT FTIRSIP||'/'||TIPI, CARI_KODU FROM TBLBELGEBASLIK WHERE FATIRS_NO='" + no + "'");
		// On a transfer the head's CARI_KODU holds the chosen salesperson instead of a customer.
		assertEquals("8/2 MEHMET", b.getString(0) + " " + b.getString(1));
		assertEquals("ST003", sorgu("SELECT STOK_KODU FROM TBLBELGEKALEM WHERE FISNO='" + no + "'").getString(0));
		// aractan giris: numara serisi yok, gonderenin belge numarasi baslikta yazilir
		Robolectric.buildActivity(transfer_islemleri.class, stok_islemi(R.id.btn_aractan_giris)).setup();
		baslik = Robolectric.buildActivity(transfer_islemleri_baslik.class).setup().get();
		((EditText) baslik.findViewById(R.id.text_transfer_islemleri_belgeno)).setText("TRC000000000007");
		miktar_ekle(urun_ac(Robolectric.buildActivity(siparis_kalem.class).setup().get(), "Çay"), "2");
		// With null, kaydet keeps the number typed in the header.
		kaydet(Robolectric.buildActivity(siparis_toplam.class).setup().get(), null);
		// The head is found by its type codes, then its number is checked against the typed one.
		b = sorgu("SELECT FATIRS_NO, CARI_KODU FROM TBLBELGEBASLIK WHERE FTIRSIP='9' AND TIPI='2'");
		assertEquals("TRC000000000007 MEHMET", b.getString(0) + " " + b.getString(1));
	}

	@Test
	public void sayim_ve_sayilmayan_stoklar() {
		// Opens the stock count screen with the intent from the count button.
		Robolectric.buildActivity(sayim_islemleri.class, stok_islemi(R.id.btn_sayim)).setup();
		siparis_kalem kalem = Robolectric.buildActivity(siparis_kalem.class).setup().get();
		miktar_ekle(urun_ac(kalem, "Ayçiçek"), "4");
		// Two adds of the same product are summed: 4 + 2 = 6, whether they are stored as one row
		// or two.
		miktar_ekle(urun_ac(kalem, "Ayçiçek"), "2");
		assertEquals(6.0, sorgu("SELECT SUM(MIKTAR) FROM TBLSAYIM WHERE STOK_KODU='ST001'").getDouble(0), 0.001);
		sayilmayan_stoklar kalan = Robolectric.buildActivity(sayilmayan_stoklar.class).setup().get();
		// Counts the products with positive stock in depot 1, branch 0. The uncounted list must
		// show all of them except the one counted.
		int stoklu = sayi("SELECT COUNT(*) FROM TBLSTOKPH WHERE DEPO_KODU='1' AND SUBE_KODU='0' AND TOP_GIRIS_MIK-TOP_CIKIS_MIK>0");
		assertEquals(stoklu - 1, ((ListView) kalan.findViewById(R.id.book)).getAdapter().getCount());
	}

	@Test
	public void siparisten_fatura() {
		Siparisten_Fatura liste = Robolectric.buildActivity(Siparisten_Fatura.class).setup().get();
		((EditText) liste.findViewById(R.id.text_aranan_kriter)).setText("SIP000000000002");
		// Searches the open orders for the existing order number.
		liste.findViewById(R.id.btn_bul).performClick();
		dokun((ListView) liste.findViewById(R.id.siparisten_fatura_book), 0, 1);
		// The invoice context item starts the document tabs for the selected order.
		liste.onContextItemSelected(new org.robolectric.fakes.RoboMenuItem().setTitle(liste.getString(R.string.siparisten_fatura_menu_faturalastir)));
		Robolectric.buildActivity(siparis_islemleri.class, Shadows.shadowOf(liste).getNextStartedActivity()).setup();
		Robolectric.buildActivity(siparis_baslik.class).setup();
		siparis_kalem kalem = Robolectric.buildActivity(siparis_kalem.class).setup().get();
		// A double tap on the order line opens its quantity dialog.
		dokun((ListView) kalem.findViewById(R.id.sipariskalem_book), 0, 2); // kismi teslim: 20'nin 5'i faturalanir
		miktar_ekle(ShadowDialog.getLatestDialog(), "5");
		Robolectric.buildActivity(siparis_toplam.class).setup().get().findViewById(R.id.btn_kaydet).performClick();
		// Polls up to 100 times with 50 ms sleeps (about 5 s) until the temp item table is empty,
		// which is the sign that saving has finished.
		for (int i = 0; i < 100 && sayi("SELECT COUNT(*) FROM TBLTMPKALEM") > 0; i++) {
			try { Thread.sleep(50); } catch (InterruptedException e) { }
			ShadowLooper.idleMainLooper();
		}
		Cursor b = sorgu("SELECT FTIRSIP||'/'||TIPI, CARI_KODU, FATIRS_NO FROM TBLBELGEBASLIK WHERE FTIRSIP='1'");
		// The invoice takes the customer of the order and the first invoice series number.
		assertEquals("1/2 120.01.002 FTR000000000101", b.getString(0) + " " + b.getString(1) + " " + b.getString(2));
		// STHAR_SIPNUM links the invoice line back to the order it came from.
		assertEquals("SIP000000000002 ST002 5.0", sorgu("SELECT STHAR_SIPNUM||' '||STOK_KODU||' '||STHAR_GCMIK FROM TBLBELGEKALEM WHERE FISNO='FTR000000000101'").getString(0));
		assertEquals(1, ((ListView) liste.findViewById(R.id.siparisten_fatura_book)).getAdapter().getCount()); // kalan 15 icin listede kalir
		// The order-to-invoice mode flag is reset after saving.
		assertFalse(Tetra_Sabitler.SIPARISTEN_FATURA_OLUSTURMA_MODU);
	}
}
