/*
 * Robolectric tests that drive the app's screens end to end: print preview and Bluetooth printing,
 * Excel export, update download, connection check and about screen, crash report mail, language
 * and style, database reset, profile switching, design-to-printer assignment and reprint by
 * document number. A Bluetooth device is faked by yazici, whose socket output is piped into a
 * stream that yazilan and basilan drain while idling the main looper. Work that runs on other
 * threads is awaited by bekle, and dialogs are read or confirmed through son_mesaj and evet. Each
 * test starts from Ortam.ayarla_ve_gir and ends with temizle, because the settings live in static
 * Tetra_Sabitler fields shared by every test in the JVM.
 */
package com.Galvanix;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Environment;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.UUID;

import org.junit.After;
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

import jxl.Sheet;
import jxl.Workbook;

/** Onizleme ve yazdirma, Excel'e gonderme, program guncelleme, hata raporu ve ayar isleri. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "tr")
public class YazdirmaTest {

	/**
	 * Serves both as the bonded device address and as the YAZICI_ID stored in design settings, so
	 * assertions on the selected or assigned printer compare against it.
	 */
	static final String YAZICI = "00:11:22:33:44:55";

	@Before
	public void giris() {
		// A null result means setup or login failed; asserting here stops the test before it runs
		// against a half-prepared state.
		assertNotNull(Ortam.ayarla_ve_gir());
	}

	/** Bu testlerin degistirdigi ve girisin (bos WS_PARAM ile) geri almadigi ayarlar. */
	@After
	public void temizle() {
		// The fields are static, so a value left by one test would carry into the next test in the
		// same JVM; they go back to empty strings or "0".
		Tetra_Sabitler.DIZAYNLAR = "";
		Tetra_Sabitler.YAZICI_MAKINE_ID = "";
		Tetra_Sabitler.PROGRAM_DIL = "";
		Tetra_Sabitler.EXCELLE_SIPARIS_GONDERIMI_OLSUN = "0";
		Tetra_Sabitler.BILGILENDIRME_SISTEMI_KULLANILSIN = "0";
		Tetra_Sabitler.KONUM_BILGI_SISTEMI = "0";
		Tetra_Sabitler.KONUM_BILGISI_KONTROL_SEKLI = "0";
		Tetra_Sabitler.KONUM_BILGISI_KAYIT_YAPSIN = "0";
	}

	/** Eslesmis Bluetooth yazici (ayarlarda dizayna atanmis, dizayn null degilse); Robolectric'in soketine yazilanlar donen akistan okunur. */
	static PipedInputStream yazici(String dizayn) throws Exception {
		// With a null design nothing is stored, so the printer must be chosen through the UI, as
		// the preview and assignment tests do.
		if (dizayn != null) {
			ContentValues v = new ContentValues();
			v.put("DIZAYN", dizayn);
			v.put("PROFILE_ID", Tetra_Sabitler.PROFIL_ID);
			v.put("YAZICI_ADI", "BT-YAZICI");
			v.put("YAZICI_ID", YAZICI);
			veritabani_islemleri.VerileriKaydet("TBLDIZAYNAYARLARI", v, Ortam.con(), Tetra_Sabitler.KULLANICI_DB_NAME);
		}
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		Shadows.shadowOf(adapter).setEnabled(true);
		// The bonded set holds exactly one device, so item 0 of any device list the app shows is
		// YAZICI.
		Shadows.shadowOf(adapter).setBondedDevices(Collections.singleton(adapter.getRemoteDevice(YAZICI)));
		BluetoothSocket soket = adapter.getRemoteDevice(YAZICI).createRfcommSocketToServiceRecord(UUID.randomUUID());
		// The pipe buffer holds 1 << 16 = 65536 bytes; once it is full, a writer waits until the
		// reader drains it.
		PipedInputStream okunan = new PipedInputStream(1 << 16);
		// Writes made to this socket's output stream reach okunan, which the caller drains.
		Shadows.shadowOf(soket).setOutputStream(new PipedOutputStream(okunan));
		return okunan;
	}

	/** Yaziciya gelen baytlar (yazdirma is parcacigi bitene kadar bekler). */
	static String yazilan(PipedInputStream okunan) throws Exception {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		// Runs at most 100 rounds of 50 ms (about 5 s) and stops once bytes have arrived and none
		// are pending. For example, if everything lands in round 3, the check before round 4 ends
		// the loop, so a gap longer than one round after the first bytes is not waited for.
		for (int i = 0; i < 100 && (b.size() == 0 || okunan.available() > 0); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
			while (okunan.available() > 0)
				b.write(okunan.read());
		}
		// ISO-8859-1 maps each byte 0 to 255 to one char and back, so basilan can recover the
		// exact bytes.
		return b.toString("ISO-8859-1");
	}

	/** Veri Al ve alinan verilerle siparis ekranlarindan kaydedilen siparis (BelgeTest'in girisi): Yılmaz Gıda, Ayçiçek Yağı 1 L 10 adet; belge no. */
	static String siparis() throws Exception {
		// Runs BelgeTest's setup first, since siparis_kaydet needs the received data and the
		// logged-in state it prepares.
		new BelgeTest().hazirla();
		return BelgeTest.siparis_kaydet();
	}

	/** Yaziciya gelen metin, yazicinin Turkce kod sayfasindan (IBM857). */
	static String basilan(PipedInputStream yazici) throws Exception {
		// The ISO-8859-1 round trip restores the raw bytes, which are then decoded as IBM857.
		return new String(yazilan(yazici).getBytes("ISO-8859-1"), "IBM857");
	}

	/** Dizaynin sayi bicimi (iki ondalik, binlik ayracli). */
	static String sayi(double d) {
		// Formats in the JVM default locale, so sayi(1234.5) gives "1,234.50" under an English
		// default.
		return String.format("%,.2f", d);
	}

	static MenuItem menu(int yazi) {
		// Only the title is set, taken from string resource yazi; the item id stays at its
		// default.
		return new RoboMenuItem().setTitle(Ortam.con().getString(yazi));
	}

	/** Bir is parcacigi sonucunu bekler: kosul saglanana dek ana dongu calistirilir. */
	static void bekle(java.util.function.BooleanSupplier kosul) throws Exception {
		// Polls up to 200 rounds of 50 ms (about 10 s), idling the main looper so posted results
		// are delivered, then fails the test if the condition still does not hold.
		for (int i = 0; i < 200 && !kosul.getAsBoolean(); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		assertTrue(kosul.getAsBoolean());
	}

	static String son_mesaj() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// Returns an empty string when no AlertDialog has been shown, so callers can use equals or
		// contains without a null check.
		return d == null ? "" : String.valueOf(Shadows.shadowOf(d).getMessage());
	}

	/** Tasima irsaliyesi (alinan tip 10 dizayni) onizlenir, onizlemeden secilen yaziciya basilir; onizlemede Turkce harfler okunur harflere iner. */
	@Test
	public void onizleme_ve_secilen_yaziciya_basim() throws Exception {
		siparis();
		PipedInputStream yazici = yazici(null);
		// Clearing the selected printer makes the first print request open the Bluetooth device
		// list.
		Tetra_Sabitler.YAZICI_MAKINE_ID = "";
		stok_raporlari rapor = Robolectric.buildActivity(stok_raporlari.class).setup().get();
		rapor.findViewById(R.id.btn_tasima_irsaliyesi).performClick();
		Onizleme onizleme = Ortam.ac(Onizleme.class, Shadows.shadowOf(rapor).getNextStartedActivity());
		// The expected line has the name left-aligned in 24 columns and the quantity right-aligned
		// in 10, then " ADET".
		String satir = String.format("%-24s %10s ADET", "Aycicek Yagi 1 L", sayi(10));
		String metin = ((TextView) onizleme.findViewById(R.id.txtOnizleme)).getText().toString();
		assertTrue(metin, metin.contains("Plasiyer: AHMET") && metin.contains(satir));
		onizleme.onContextItemSelected(menu(R.string.btn_yazdir)); // yazici secilmemis: Bluetooth listesi
		ListView liste = ShadowDialog.getLatestDialog().findViewById(R.id.listView1);
		// Picks the first, and only, bonded device, which becomes the selected printer.
		Shadows.shadowOf(liste).performItemClick(0);
		assertEquals(YAZICI, Tetra_Sabitler.YAZICI_MAKINE_ID);
		// With a printer now selected, the same menu item prints directly.
		onizleme.onContextItemSelected(menu(R.string.btn_yazdir));
		String cikti = yazilan(yazici);
		// Printer lines end with CRLF, unlike the preview text.
		assertTrue(cikti, cikti.contains("Plasiyer: AHMET\r\n") && cikti.contains(satir + "\r\n"));
	}

	/** Excel.ini: README'deki ornek; kolonlar siparis satirlari sorgusunun (Excele_Gonder) kolonlari. */
	static final String EXCEL_INI = "[Alanlar](FATIRS_NO;MERKEZ_CARI;STOK_ADI;OLCU1_MIKTAR)\r\n[Basliklar](Belge No;Müşteri;Ürün;Miktar)\r\n";

	@Test
	public void excele_gonder() throws Exception {
		String no;
		// The order is saved while the resource is open, and closing it after the save limits the
		// setting change to that step.
		try (AutoCloseable ayar = Ortam.merkezde("WS_PARAM", "INCKEYNO", "1", "EXCELLE_SIPARIS_GONDERIMI_OLSUN", "1", "0")) { // profil 1
			no = siparis();
		}
		File ini = new File(Environment.getExternalStorageDirectory(), "MobetraPlus/Excel.ini");
		// The parent folder is created first, because Files.write does not create missing
		// directories.
		ini.getParentFile().mkdirs();
		Files.write(ini.toPath(), EXCEL_INI.getBytes("UTF-8"));
		ek_islemler ek = Robolectric.buildActivity(ek_islemler.class).setup().get();
		ek.findViewById(R.id.btn_excel_gonder).performClick();
		Excele_Gonder ekran = Ortam.ac(Excele_Gonder.class, Shadows.shadowOf(ek).getNextStartedActivity());
		ekran.findViewById(R.id.btn_excele_gonder).performClick();
		// Export runs off the main thread; completion is recognised by message M152 in the latest
		// dialog.
		bekle(() -> son_mesaj().equals(Ortam.con().getString(R.string.M152)));
		Sheet sayfa = Workbook.getWorkbook(new File(Environment.getExternalStorageDirectory(), "MobetraPlus/MPSiparisler.xls")).getSheet(0);
		// Row 0 holds the ini headers in order, and row 1 holds the saved order's values.
		assertEquals("Belge No|Müşteri|Ürün|Miktar", satir(sayfa, 0));
		assertEquals(no + "|Yılmaz Gıda Ltd. Şti.|Ayçiçek Yağı 1 L|10", satir(sayfa, 1));
	}

	/**
	 * Joins the contents of row sira across all sheet columns with '|'; jxl's getCell takes the
	 * column first, then the row.
	 */
	static String satir(Sheet sayfa, int sira) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < sayfa.getColumns(); i++)
			s.append(i > 0 ? "|" : "").append(sayfa.getCell(i, sira).getContents());
		return s.toString();
	}

	@Test
	public void program_guncelleme() throws Exception {
		ek_islemler ek = Robolectric.buildActivity(ek_islemler.class).setup().get();
		ek.findViewById(R.id.btn_program_guncelle).performClick(); // lisans kapisi: stand-in cihazi reddeder
		// The first click is expected to end with a licence message; the gate is then marked as
		// passed so Guncel_Apk_Kur can be called directly.
		bekle(() -> son_mesaj().contains("lisans"));
		Ortam.lisans_kapisi_gecildi();
		ek.Guncel_Apk_Kur(); // kapidan sonrasi: indirilsin mi?
		assertEquals(Ortam.con().getString(R.string.M73), son_mesaj());
		// Confirms the M73 question, which starts the download.
		evet();
		File apk = new File(Environment.getExternalStorageDirectory(), "MobetraPlus/MobetraPlus.apk");
		// Waits until both the install activity has been requested and the file has content.
		bekle(() -> Shadows.shadowOf(ek).peekNextStartedActivity() != null && apk.length() > 0);
		// The downloaded file must match the server's file byte for byte.
		assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/apk/MobetraPlus.apk").toPath()), Files.readAllBytes(apk.toPath()));
		assertEquals("application/vnd.android.package-archive", Shadows.shadowOf(ek).getNextStartedActivity().getType());
	}

	@Test
	public void baglanti_testi_ve_hakkinda() throws Exception {
		ek_islemler ek = Robolectric.buildActivity(ek_islemler.class).setup().get();
		ek.findViewById(R.id.btn_baglanti_kontrol).performClick();
		// The connection check reports its result asynchronously as message M70.
		bekle(() -> son_mesaj().equals(Ortam.con().getString(R.string.M70)));
		// The ID is set before the about screen opens, since the screen reads it when it is
		// created.
		Settings.Secure.putString(ek.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
		ek.findViewById(R.id.btn_hakkinda).performClick();
		hakkinda ekran = Ortam.ac(hakkinda.class, Shadows.shadowOf(ek).getNextStartedActivity());
		assertEquals("a1b2c3d4e5f60718", ((TextView) ekran.findViewById(R.id.label_cihazid_bilgisi)).getText().toString());
		assertEquals(Tetra_Sabitler.PRG_VERSIYON, ((TextView) ekran.findViewById(R.id.label_versiyon_bilgisi)).getText().toString());
	}

	@Test
	public void hata_raporu() throws Exception {
		anasayfa ana = Ortam.ac(anasayfa.class, Ortam.giris("1234"));
		UnCaughtException yakalayici = new UnCaughtException(ana, true);
		// Called directly rather than thrown, so the test thread keeps running.
		yakalayici.uncaughtException(Thread.currentThread(), new IllegalStateException("deneme hatasi"));
		bekle(() -> son_mesaj().contains("deneme hatasi"));
		// Counting earlier requests makes index onceki point at the request this call adds.
		int onceki = Ortam.sunucu().alinanlar("Hatayi_Mail_Gonder").size();
		yakalayici.Hatayi_Mail_Gonder("<b>Hata Raporu</b> deneme hatasi"); // "Nova Mail Gonder" (sonra uygulama kapatilir)
		java.util.Map<String, String> posta = Ortam.sunucu().alinanlar("Hatayi_Mail_Gonder").get(onceki);
		assertEquals("<b>Hata Raporu</b> deneme hatasi", posta.get("Rapor"));
		// The report is expected to carry the salesperson password as its Password field.
		assertEquals(Tetra_Sabitler.PLASIYER_SIFRE, posta.get("Password"));
	}

	static void evet() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling lets any work the button posts run before the caller checks the next dialog.
		ShadowLooper.idleMainLooper();
	}

	static Cursor kullanici(String sql) {
		return veritabani_islemleri.Normal_Sorgu(sql, Ortam.con(), Tetra_Sabitler.KULLANICI_DB_NAME);
	}

	@Test
	public void dil_ve_stil() {
		kullanici_ayarlari ekran = Robolectric.buildActivity(kullanici_ayarlari.class).setup().get();
		((Spinner) ekran.findViewById(R.id.spin_stil)).setSelection(2);
		((Spinner) ekran.findViewById(R.id.cbx_dil_secenegi)).setSelection(1);
		// Idling lets the spinners' selection listeners save the choices and restart the screen.
		ShadowLooper.idleMainLooper();
		Cursor c = kullanici("SELECT SECILEN_STIL, DIL FROM _KULLANICIBIL");
		assertTrue(c.moveToFirst());
		// Style position 2 is stored as "3", one more than the spinner index.
		assertEquals("3", c.getString(0));
		assertEquals("English", c.getString(1));
		// The app switches the resource locale to English as soon as that language is chosen.
		assertEquals("en", ekran.getResources().getConfiguration().locale.getLanguage());
		assertEquals(kullanici_islemleri.class.getName(), Shadows.shadowOf(ekran).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void veritabani_sifirlama() throws Exception {
		// An order that has not been sent makes the reset ask a second confirmation.
		siparis(); // gonderilmemis siparis: ikinci onay sorulur
		// A printer assignment is saved so its survival after the reset can be checked.
		yazici("1");
		kullanici_ayarlari ekran = Robolectric.buildActivity(kullanici_ayarlari.class).setup().get();
		ekran.findViewById(R.id.btn_DB_Servis).performClick();
		assertEquals(Ortam.con().getString(R.string.M79), son_mesaj());
		evet();
		// M80 is the extra question caused by the unsent order, and M81 confirms the reset.
		assertEquals(Ortam.con().getString(R.string.M80), son_mesaj());
		evet();
		assertEquals(Ortam.con().getString(R.string.M81), son_mesaj());
		// Document headers in the company database are gone.
		assertEquals(0, veritabani_islemleri.Normal_Sorgu("SELECT * FROM TBLBELGEBASLIK", ekran, Tetra_Sabitler.SIRKET_DB_NAME).getCount());
		// The user database keeps the user and the printer assignment.
		assertEquals("kullanici, secili diliyle", 1, kullanici("SELECT * FROM _KULLANICIBIL WHERE KUL_KODU='AHMET' AND DIL='Türkçe'").getCount());
		assertEquals(1, kullanici("SELECT * FROM TBLDIZAYNAYARLARI WHERE DIZAYN='1' AND YAZICI_ID='" + YAZICI + "'").getCount());
	}

	@Test
	public void profil_degistirme() throws Exception {
		// Profile 2's database name is "2" followed by the version without dots, so a version
		// "1.2.3" would give "2123".
		String birinci = Tetra_Sabitler.SIRKET_DB_NAME, ikinci = "2" + Tetra_Sabitler.PRG_VERSIYON.replace(".", "");
		Tetra_Sabitler.PROFIL_ID = "2"; // giriste profil 2 secilmis gibi: veri alisi profil 2'nin veritabanina
		Tetra_Sabitler.SIRKET_DB_NAME = ikinci;
		Ortam.veri_al();
		Tetra_Sabitler.PROFIL_ID = "1";
		Tetra_Sabitler.SIRKET_DB_NAME = birinci;
		// Loading profile 1 last leaves profile 1 active for the login that follows.
		Ortam.veri_al();
		anasayfa ana = Ortam.ac(anasayfa.class, Ortam.giris("1234"));
		assertEquals("0", Tetra_Sabitler.BILGILENDIRME_SISTEMI_KULLANILSIN); // profil 1'in parametresi
		View cikis = ana.findViewById(R.id.cikis);
		// A touch-down event is dispatched before the long click, which opens the profile dialog.
		cikis.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
		cikis.performLongClick();
		android.app.Dialog pencere = ShadowDialog.getLatestDialog();
		((Spinner) pencere.findViewById(R.id.cbx_profil)).setSelection(1);
		// Confirming index 1 switches to profile 2, repointing the company database and reloading
		// its parameters.
		pencere.findViewById(R.id.btn_tamam).performClick();
		assertEquals("2", Tetra_Sabitler.PROFIL_ID);
		assertEquals(ikinci, Tetra_Sabitler.SIRKET_DB_NAME);
		assertEquals("1", Tetra_Sabitler.BILGILENDIRME_SISTEMI_KULLANILSIN); // profil 2'nin parametresi
	}

	@Test
	public void dizayna_yazici_atama() throws Exception {
		Ortam.veri_al();
		// No design is passed, so the Bluetooth side is set up without any stored assignment.
		yazici(null);
		kullanici_islemleri_dizayn_yazici ekran = Robolectric.buildActivity(kullanici_islemleri_dizayn_yazici.class).setup().get();
		Spinner dizayn = ekran.findViewById(R.id.spin_dizayn);
		String dizaynlar = "";
		for (int i = 0; i < dizayn.getAdapter().getCount(); i++)
			dizaynlar += (i > 0 ? "~" : "") + dizayn.getAdapter().getItem(i);
		assertEquals("kullanicinin dizaynlari (posta dizayni degil)", "1-Sipariş Formu~2-Satış Faturası~3-Tahsilat Makbuzu~5-Satış İrsaliyesi~10-Taşıma İrsaliyesi~11-Cari Ekstre", dizaynlar);
		// Index 4 is the fifth item listed above, design 10.
		dizayn.setSelection(4);
		ekran.findViewById(R.id.btn_yazici_bul).performClick();
		// Picks YAZICI from the device list before adding it to the design.
		Shadows.shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView1)).performItemClick(0);
		ekran.findViewById(R.id.btn_yazici_ekle).performClick();
		assertEquals(YAZICI, YardimciFonksiyonlar.Dizayna_Gore_Yazici_Bul("10", ekran));
		ListView grid = ekran.findViewById(R.id.kullanici_islemleri_dizayn_yazici_book);
		// The grid shows the single assignment just added.
		assertEquals(1, grid.getAdapter().getCount());
		ekran.findViewById(R.id.btn_yazici_sil).performClick();
		// After deletion, the lookup for design 10 returns an empty string.
		assertEquals("", YardimciFonksiyonlar.Dizayna_Gore_Yazici_Bul("10", ekran));
	}

	@Test
	public void diger_belge_no_ile_yeniden_basim() throws Exception {
		String no = siparis();
		// Assigns YAZICI to design 1, so printing needs no device choice.
		PipedInputStream yazici = yazici("1");
		kullanici_islemleri_diger ekran = Robolectric.buildActivity(kullanici_islemleri_diger.class).setup().get();
		((TextView) ekran.findViewById(R.id.text_belge_no)).setText(no);
		ekran.findViewById(R.id.btn_tamam).performClick();
		AlertDialog secim = ShadowAlertDialog.getLatestAlertDialog();
		// For an order, the choice dialog lists only the type 0 design.
		assertArrayEquals("siparis: yalniz tip 0 dizayn", new CharSequence[] { "1-Sipariş Formu" }, Shadows.shadowOf(secim).getItems());
		Shadows.shadowOf(secim).clickOnItem(0);
		secim.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Decoded as IBM857, so Turkish letters in the output compare as written.
		String cikti = basilan(yazici);
		// Today's date, in the same format the design prints.
		String bugun = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		assertTrue(cikti, cikti.contains("Müşteri: Yılmaz Gıda Ltd. Şti.\r\n") && cikti.contains("Tarih: " + bugun + "\r\n") && cikti.contains("Belge No: " + no + "\r\n"));
		// kayitli kalemin adi eski kod sayfasinin harfleriyle saklanir (OrderItem.InsertCumlesi: ğ -> ð, ı -> ý): adin ilk kelimesi
		assertTrue(cikti, cikti.contains("\r\nAyçiçek ") && cikti.contains(" " + sayi(10) + "\r\n"));
		((TextView) ekran.findViewById(R.id.text_belge_no)).setText("YOK01");
		ekran.findViewById(R.id.btn_tamam).performClick();
		// An unknown number produces a not-found message that begins with the number.
		assertEquals("YOK01 : Belge bulunamadı.", son_mesaj());
	}
}
