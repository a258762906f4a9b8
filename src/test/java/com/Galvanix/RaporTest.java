/*
 * Drives the report screens, the info-message service and the location service end to end under
 * Robolectric with Turkish resources. Assertions are made on list adapters, the company database
 * and captured printer output. Each test starts from the logged-in session made in giris and ends
 * with the printing tests' cleanup. Most tests first create data through YazdirmaTest.siparis or
 * pull it with Ortam.veri_al, then reach a screen the way a user does: a button on Raporlar starts
 * an activity, and its intent is taken from the shadow and handed to Ortam.ac. Location fixes,
 * ratios and settings pass through static fields of Tetra_Sabitler, which the services and screens
 * use and the tests preset or assert.
 */
package com.Galvanix;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Raporlar, bilgilendirme mesajlari ve konum isleri. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "tr")
public class RaporTest {

	@Before
	public void giris() {
		// Fails the test at once when environment setup and login return null, before any screen
		// is built.
		assertNotNull(Ortam.ayarla_ve_gir());
	}

	@After
	public void temizle() {
		// Reuses the printing tests' cleanup after every test, so state left by one test does not
		// reach the next.
		new YazdirmaTest().temizle();
	}

	/**
	 * Casts adapter item i to Book. Its Colon_Text is a collection of cell strings, so contains on
	 * it matches a whole cell such as " 428", leading space included. Its toString form is used
	 * for substring checks.
	 */
	static Book satir(ListView grid, int i) {
		return (Book) grid.getAdapter().getItem(i);
	}

	/** Raporlar -> Plasiyer Hareketleri; ilk islev (alinan ekran tasarimindan Siparis) icin Bul. */
	static Pls_Hareketleri plasiyer_hareketleri_ac() {
		Raporlar raporlar = Robolectric.buildActivity(Raporlar.class).setup().get();
		raporlar.findViewById(R.id.btn_plasiyer_hareketleri).performClick();
		// Ortam.ac builds the activity from the intent that the button click queued. Without the
		// click, getNextStartedActivity would have nothing to return.
		Pls_Hareketleri ekran = Ortam.ac(Pls_Hareketleri.class, Shadows.shadowOf(raporlar).getNextStartedActivity());
		// Bul runs with the screen's default dates, which cover only today, as
		// merkezden_gelen_belge_duzenlenmez shows.
		ekran.findViewById(R.id.btn_Bul).performClick();
		return ekran;
	}

	@Test
	public void plasiyer_hareketleri() throws Exception {
		// The order created here is dated today, so it is the single row Bul finds, and its number
		// must be one of that row's cells.
		String no = YazdirmaTest.siparis();
		Pls_Hareketleri ekran = plasiyer_hareketleri_ac();
		ListView grid = ekran.findViewById(R.id.plshareketleri_book);
		assertEquals("bugunun siparisleri", 1, grid.getAdapter().getCount());
		assertTrue(satir(grid, 0).Colon_Text.contains(no));
		// Touching the first row fills the second list with that document's lines, and the product
		// name is checked there.
		BelgeTest.dokun(grid, 0, 1);
		ListView kalemler = ekran.findViewById(R.id.plshareketleri_kalem_book);
		assertTrue(satir(kalemler, 0).Colon_Text.toString(), satir(kalemler, 0).Colon_Text.toString().contains("Ayçiçek"));
	}

	@Test
	public void plasiyer_hareketleri_yeniden_basim() throws Exception {
		// Opens the pipe that printed bytes arrive on; basilan reads them back after the print is
		// confirmed.
		java.io.PipedInputStream yazici = YazdirmaTest.yazici("1");
		YazdirmaTest.siparis();
		Pls_Hareketleri ekran = plasiyer_hareketleri_ac();
		BelgeTest.dokun((ListView) ekran.findViewById(R.id.plshareketleri_book), 0, 1);
		// The context-menu item carries the print string as its title. The handler then asks for a
		// print design in a list dialog.
		ekran.onContextItemSelected(YazdirmaTest.menu(R.string.btn_yazdir));
		AlertDialog secim = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		// Picks the first design and confirms with the positive button, which sends the document
		// to the pipe.
		Shadows.shadowOf(secim).clickOnItem(0);
		secim.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		String cikti = YazdirmaTest.basilan(yazici);
		// The quantity is checked through YazdirmaTest.sayi(10) so it matches the number
		// formatting of the printed text.
		assertTrue(cikti, cikti.contains("Yılmaz Gıda") && cikti.contains("Ayçiçek") && cikti.contains(YazdirmaTest.sayi(10)));
	}

	@Test
	public void plasiyer_hareketleri_duzenle() throws Exception {
		YazdirmaTest.siparis();
		Pls_Hareketleri ekran = plasiyer_hareketleri_ac();
		BelgeTest.dokun((ListView) ekran.findViewById(R.id.plshareketleri_book), 0, 1);
		ekran.onContextItemSelected(YazdirmaTest.menu(R.string.btn_duzenle));
		// Edit hands the order to siparis_islemleri. Its lines are already copied into TBLTMPKALEM
		// when the next activity is queued.
		assertEquals(siparis_islemleri.class.getName(), Shadows.shadowOf(ekran).getNextStartedActivity().getComponent().getClassName());
		Cursor tmp = veritabani_islemleri.Normal_Sorgu("SELECT STOK_KODU,STHAR_GCMIK FROM TBLTMPKALEM", ekran, Tetra_Sabitler.SIRKET_DB_NAME);
		assertTrue(tmp.moveToFirst());
		assertEquals("ST001", tmp.getString(0));
		// The single line created by siparis is stock ST001 with quantity 10, and the zero delta
		// demands an exact match.
		assertEquals(10, tmp.getDouble(1), 0);
	}

	/** Alinan carilerin borc-alacagi: merkez cari kendi bakiyesiyle, sube (merkezi olan) sifirla; bakiyesi olanlar. */
	@Test
	public void borc_alacak() throws Exception {
		Ortam.veri_al();
		Raporlar raporlar = Robolectric.buildActivity(Raporlar.class).setup().get();
		raporlar.findViewById(R.id.btn_borc_alacak).performClick();
		Borc_Alacak_Raporu ekran = Ortam.ac(Borc_Alacak_Raporu.class, Shadows.shadowOf(raporlar).getNextStartedActivity());
		ekran.findViewById(R.id.btn_rapor_listele).performClick();
		ListView grid = ekran.findViewById(R.id.borcalacak_book);
		// Without any filter, all four pulled customers are listed, including those whose balance
		// is zero.
		assertEquals(4, grid.getAdapter().getCount());
		((CheckBox) ekran.findViewById(R.id.check_bakiyesi_olan_cariler)).setChecked(true);
		// With the balance-only box ticked, listing again drops the two zero-balance customers,
		// leaving rows whose texts carry 588 and 3540.
		ekran.findViewById(R.id.btn_rapor_listele).performClick();
		assertEquals(2, grid.getAdapter().getCount());
		assertTrue(satir(grid, 0).Colon_Text.toString(), satir(grid, 0).Colon_Text.toString().contains("588"));
		assertTrue(satir(grid, 1).Colon_Text.toString(), satir(grid, 1).Colon_Text.toString().contains("3540"));
		// Tapping the second row opens the account statement with the static Cari_Ekstre.Cari_Kodu
		// set to that customer, 120.01.003.
		BelgeTest.dokun(grid, 1, 2);
		assertEquals(Cari_Ekstre.class.getName(), Shadows.shadowOf(ekran).getNextStartedActivity().getComponent().getClassName());
		assertEquals("120.01.003", Cari_Ekstre.Cari_Kodu);
	}

	/** Gunun siparisleri (Yılmaz Gıda 10, Demir Market 5 Ayçiçek): stok raporu ve tasima irsaliyesi urunu tek satirda toplar. */
	@Test
	public void stok_raporu_ve_tasima_irsaliyesi() throws Exception {
		java.io.PipedInputStream yazici = YazdirmaTest.yazici("10");
		YazdirmaTest.siparis();
		// A second order for another customer adds 5 of the same product through the document
		// screen, on top of the 10 from siparis.
		BelgeTest.kaydet(BelgeTest.belge_gir(siparis_islemleri.class, BelgeTest.cari_sec_belge_ac("Demir", "1"), siparis_baslik.class, "Ayçiçek", "5"), null);
		Raporlar raporlar = Robolectric.buildActivity(Raporlar.class).setup().get();
		raporlar.findViewById(R.id.btn_stok_raporu).performClick();
		stok_raporlari ekran = Ortam.ac(stok_raporlari.class, Shadows.shadowOf(raporlar).getNextStartedActivity());
		ekran.findViewById(R.id.btn_raporla).performClick();
		ListView grid = ekran.findViewById(R.id.stok_raporlari_book);
		// Both orders fold into one product row.
		assertEquals(1, grid.getAdapter().getCount());
		assertTrue(satir(grid, 0).Colon_Text.toString(), satir(grid, 0).Colon_Text.toString().contains("Ayçiçek"));
		((CheckBox) ekran.findViewById(R.id.check_basim)).setChecked(true);
		// The print box is ticked before the waybill button so the waybill reaches the printer
		// pipe.
		ekran.findViewById(R.id.btn_tasima_irsaliyesi).performClick();
		String cikti = YazdirmaTest.basilan(yazici);
		// The waybill line pads the name left-aligned to 24 characters and the quantity
		// right-aligned to 10, so 10 + 5 must appear as one total of 15. The output must also
		// carry the salesperson header with CRLF line ends.
		assertTrue(cikti, cikti.contains("Plasiyer: AHMET\r\n") && cikti.contains(String.format("%-24s %10s ADET\r\n", "Ayçiçek Yağı 1 L", YazdirmaTest.sayi(15))));
		// The first and last index are equal only when the product name is printed once, so the
		// two orders were not printed as separate lines.
		assertEquals(cikti, cikti.indexOf("Ayçiçek"), cikti.lastIndexOf("Ayçiçek"));
	}

	/** Veri Al (raporlar, detaylari ve gorunumleri gelir), Raporlar'da raporun dugmesi, Raporla. */
	static SerbestRaporlar serbest_rapor(String sayfa_adi) throws Exception {
		Ortam.veri_al();
		Raporlar raporlar = Robolectric.buildActivity(Raporlar.class).setup().get();
		// Each button whose text equals sayfa_adi is clicked. With no match, the loop clicks
		// nothing and no report screen is queued.
		LinearLayout butonlar = raporlar.findViewById(R.id.linear_serbest_raporlar_buton);
		for (int i = 0; i < butonlar.getChildCount(); i++)
			if (((Button) butonlar.getChildAt(i)).getText().toString().equals(sayfa_adi))
				butonlar.getChildAt(i).performClick();
		SerbestRaporlar ekran = Ortam.ac(SerbestRaporlar.class, Shadows.shadowOf(raporlar).getNextStartedActivity());
		// The first row of table_nesneler holds the report's parameter fields, and its last child
		// runs the report.
		TableRow nesneler = (TableRow) ((TableLayout) ekran.findViewById(R.id.table_nesneler)).getChildAt(0);
		nesneler.getChildAt(nesneler.getChildCount() - 1).performClick();
		return ekran;
	}

	@Test
	public void serbest_rapor_cevrimdisi() throws Exception {
		// alista gelen gorunum (TETRAPORLARVIEW): urunlerin depo bakiyeleri
		SerbestRaporlar ekran = serbest_rapor("Stok Bakiyeleri");
		TableRow nesneler = (TableRow) ((TableLayout) ekran.findViewById(R.id.table_nesneler)).getChildAt(0);
		// Running a second time must still give five rows, so a repeat run does not add to the
		// first run's rows.
		nesneler.getChildAt(nesneler.getChildCount() - 1).performClick(); // ikinci kez Raporla
		ListView grid = ekran.findViewById(R.id.serbestraporlar_book);
		assertEquals(5, grid.getAdapter().getCount());
		// Cells carry a leading space, so the exact element " 428" is looked for.
		assertTrue(satir(grid, 0).Colon_Text.toString(), satir(grid, 0).Colon_Text.contains(" 428"));
	}

	@Test
	public void serbest_rapor_cevrimici() throws Exception {
		SerbestRaporlar ekran = serbest_rapor("Müşteri Riskleri");
		ListView grid = ekran.findViewById(R.id.serbestraporlar_book);
		// Online report rows are limited to the salesperson's three customers.
		assertEquals("plasiyerin carileri", 3, grid.getAdapter().getCount());
		// her satir sunucunun kolonlarini bir kez tasir
		assertEquals(satir(grid, 0).Colon_Text.toString(), 7, satir(grid, 0).Colon_Text.size());
		assertTrue(satir(grid, 0).Colon_Text.toString(), satir(grid, 0).Colon_Text.contains(" AHMET"));
		// elle yazilan parametre: kesme isaretli musteri adi tek bir deger olarak gider
		try (AutoCloseable rapor = Ortam.merkezde("WS_RAPORLAR_DETAY", "INCKEYNO", "2", "PARAMETRELER", "@CARI_ISIM^varchar^T^^^0", "@PLASIYER_KODU^varchar^T^^:PLASIYER_KODU^0");
				AutoCloseable nesne = Ortam.merkezde("RAPOR_NESNELERI", "NESNE_ADI", "SP_CARI_RISK", "PARAMETRE_KOLONLARI", "CARI_ISIM", "PLASIYER_KODU");
				AutoCloseable cari = Ortam.merkezde("TBLCASABIT", "CARI_KOD", "120.01.002", "CARI_ISIM", "Demir'in Marketi", "Demir Market")) {
			// Under the overrides in the try header, the report is pulled again. Report 2 then
			// takes a typed customer-name parameter beside the salesperson code, and one customer
			// name contains an apostrophe. The overrides end when the try closes.
			ekran = serbest_rapor("Müşteri Riskleri");
			TableRow nesneler = (TableRow) ((TableLayout) ekran.findViewById(R.id.table_nesneler)).getChildAt(0);
			((EditText) nesneler.getChildAt(1)).setText("Demir'in Marketi");
			// The apostrophe name is typed into child 1 of the row, the first parameter field. The
			// run must pass it as one value and return exactly that customer.
			nesneler.getChildAt(nesneler.getChildCount() - 1).performClick();
			grid = ekran.findViewById(R.id.serbestraporlar_book);
			assertEquals(1, grid.getAdapter().getCount());
			assertTrue(satir(grid, 0).Colon_Text.toString(), satir(grid, 0).Colon_Text.contains(" 120.01.002"));
		}
	}

	@Test
	public void bilgilendirme_servisi() {
		// Logs in through the home screen so its message button can be checked after the service
		// runs.
		anasayfa ana = Ortam.ac(anasayfa.class, Ortam.giris("1234"));
		Bilgilendirme_Servisi servis = Robolectric.buildService(Bilgilendirme_Servisi.class).create().get();
		servis.Bilgilendirme_Kayitlarini(); // lisans kapisi: stand-in cihazi reddeder, mesaj alinmaz
		assertEquals(0, veritabani_islemleri.Normal_Sorgu("SELECT * FROM TETBILGILENDIRME", ana, Tetra_Sabitler.SIRKET_DB_NAME).getCount());
		// Once the gate is marked passed, Kayitlarini_Al stores two messages as unread, with
		// OKUNMA_DURUM '0'.
		Ortam.lisans_kapisi_gecildi();
		servis.Kayitlarini_Al();
		assertEquals(2, veritabani_islemleri.Normal_Sorgu("SELECT * FROM TETBILGILENDIRME WHERE OKUNMA_DURUM='0'", ana, Tetra_Sabitler.SIRKET_DB_NAME).getCount());
		// After storing, the service starts the app's own Dialog activity reporting the count.
		Intent yeni = Shadows.shadowOf(servis).getNextStartedActivity();
		assertEquals(Dialog.class.getName(), yeni.getComponent().getClassName());
		Dialog dialog = Ortam.ac(Dialog.class, yeni);
		assertEquals("2 Yeni Mesajınız Var.", ((TextView) dialog.findViewById(R.id.text_toplam_mesaj)).getText().toString());
		// The home screen's button text follows the unread count.
		assertEquals("2 Mesaj", ((Button) ana.findViewById(R.id.btn_bilgilendirmeler)).getText().toString());
		dialog.findViewById(R.id.btn_mesaj_goster).performClick();
		assertEquals(Bilgilendirme_Mesajlari.class.getName(), Shadows.shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void bilgilendirme_mesajlari() {
		anasayfa ana = Ortam.ac(anasayfa.class, Ortam.giris("1234"));
		Ortam.lisans_kapisi_gecildi(); // servisin kapidan sonraki alisi
		Robolectric.buildService(Bilgilendirme_Servisi.class).create().get().Kayitlarini_Al();
		Bilgilendirme_Mesajlari ekran = Robolectric.buildActivity(Bilgilendirme_Mesajlari.class).setup().get();
		ListView grid = ekran.findViewById(R.id.bilgilendirme_mesajlari_book);
		assertEquals(2, grid.getAdapter().getCount());
		((Spinner) ekran.findViewById(R.id.spin_mesaj_tipi)).setSelection(2);
		// Idling the main looper lets the type selection filter the list before the count is read.
		ShadowLooper.idleMainLooper();
		assertEquals(1, grid.getAdapter().getCount());
		// Opening the remaining message shows its text in an alert and marks it read.
		BelgeTest.dokun(grid, 0, 2);
		assertEquals("SIP000000000002 nolu sipariş stok yetersizliği nedeniyle kısmen sevk edildi.", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		Cursor okunan = veritabani_islemleri.Normal_Sorgu("SELECT INCKEYNO FROM TETBILGILENDIRME WHERE OKUNMA_DURUM='1'", ekran, Tetra_Sabitler.SIRKET_DB_NAME);
		assertTrue(okunan.moveToFirst());
		// Only message 2 becomes read, so the home button drops from 2 to 1.
		assertEquals("2", okunan.getString(0));
		assertEquals("1 Mesaj", ((Button) ana.findViewById(R.id.btn_bilgilendirmeler)).getText().toString());
	}

	@Test
	public void konum_servisi() {
		LocationManager lm = (LocationManager) Ortam.con().getSystemService(Context.LOCATION_SERVICE);
		// The network provider is enabled so the service can receive the simulated fix.
		Shadows.shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		Location konum = new Location(LocationManager.NETWORK_PROVIDER);
		konum.setLatitude(41.0);
		konum.setLongitude(29.0);
		Shadows.shadowOf(lm).simulateLocation(konum);
		// Starting the service picks up the simulated fix right away, setting ENLEM_BILGISI to
		// 41.0.
		Robolectric.buildService(GPS_Bilgi_Servisi.class).create().startCommand(0, 1);
		assertEquals(41.0, Tetra_Sabitler.ENLEM_BILGISI, 0);
		konum.setLatitude(41.5);
		Shadows.shadowOf(lm).simulateLocation(konum);
		// A later fix reaches the static field only after the main looper runs.
		ShadowLooper.idleMainLooper();
		assertEquals(41.5, Tetra_Sabitler.ENLEM_BILGISI, 0);
		// The longitude ratio is longitude times 0.0005: 29.0 gives 0.0145, checked to within
		// 1e-9.
		assertEquals(29.0 * 0.0005, Tetra_Sabitler.ORAN_BOYLAM_BILGISI, 1e-9);
	}

	@Test
	public void musteride_konum_kontrolu_ve_kaydi() throws Exception {
		Ortam.veri_al();
		// Presets the device fix and its ratios (41.0 × 0.0005 = 0.0205, 29.0 × 0.0005 = 0.0145),
		// matching the longitude ratio seen in konum_servisi, so the check runs without a live
		// fix.
		Tetra_Sabitler.ENLEM_BILGISI = 41.0;
		Tetra_Sabitler.BOYLAM_BILGISI = 29.0;
		Tetra_Sabitler.ORAN_ENLEM_BILGISI = 41.0 * 0.0005;
		Tetra_Sabitler.ORAN_BOYLAM_BILGISI = 29.0 * 0.0005;
		// Switches the location system and check on, with saving off for the first customer.
		Tetra_Sabitler.KONUM_BILGI_SISTEMI = "1";
		Tetra_Sabitler.KONUM_BILGISI_KONTROL_SEKLI = "1";
		Tetra_Sabitler.KONUM_BILGISI_KAYIT_YAPSIN = "0";
		cari_bul ekran = Robolectric.buildActivity(cari_bul.class).setup().get();
		ekran.Cari_Bilgilerini_Yukle("120.01.003", ""); // Ankara'daki musteri
		assertFalse(ekran.Konum_Bilgisi_Kontrol()); // musteriden uzakta: belge acilmaz
		// The refusal is reported with the M10 message.
		assertEquals(Ortam.con().getString(R.string.M10), Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// Saving is switched on before the second customer, who has no stored location.
		Tetra_Sabitler.KONUM_BILGISI_KAYIT_YAPSIN = "1";
		ekran.Cari_Bilgilerini_Yukle("120.01.004", ""); // konumu olmayan sube: ilk konumu kaydedilir
		assertTrue(ekran.Konum_Bilgisi_Kontrol());
		// The latitude is stored in TBLKONUMBILGISI while the longitude lands on the customer row
		// in TBLCASABIT, hence the join.
		Cursor c = veritabani_islemleri.Normal_Sorgu("SELECT K.ENLEM, C.BOYLAM FROM TBLKONUMBILGISI K JOIN TBLCASABIT C ON C.CARI_KOD=K.CARI_KODU WHERE K.CARI_KODU='120.01.004'",
				ekran, Tetra_Sabitler.SIRKET_DB_NAME);
		assertTrue(c.moveToFirst());
		assertEquals(41.0, c.getDouble(0), 0);
		assertEquals(29.0, c.getDouble(1), 0);
	}

	@Test
	public void merkezden_gelen_belge_duzenlenmez() throws Exception {
		Ortam.veri_al();
		Pls_Hareketleri ekran = plasiyer_hareketleri_ac();
		// The default dates cover only today, and the pulled data has no order dated today.
		assertEquals("bugun siparis yok", 0, ((ListView) ekran.findViewById(R.id.plshareketleri_book)).getAdapter().getCount());
		// baslangic tarihi 40 gun once: merkezden gelen (alinan) siparisler listelenir
		ekran.findViewById(R.id.btn_tarih1).performClick();
		DatePickerDialog tarih = (DatePickerDialog) ShadowDialog.getLatestDialog();
		java.util.Calendar once = java.util.Calendar.getInstance();
		once.add(java.util.Calendar.DAY_OF_MONTH, -40);
		// Calendar.add carries the 40-day step across month and year ends before the picker is
		// updated.
		tarih.updateDate(once.get(java.util.Calendar.YEAR), once.get(java.util.Calendar.MONTH), once.get(java.util.Calendar.DAY_OF_MONTH));
		tarih.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
		// The picker's callback sets the start date only when the main looper idles.
		ShadowLooper.idleMainLooper();
		ekran.findViewById(R.id.btn_Bul).performClick();
		// Two pulled orders fall in the widened range.
		assertEquals(2, ((ListView) ekran.findViewById(R.id.plshareketleri_book)).getAdapter().getCount());
		BelgeTest.dokun((ListView) ekran.findViewById(R.id.plshareketleri_book), 0, 1);
		ekran.onContextItemSelected(YazdirmaTest.menu(R.string.btn_duzenle));
		// Editing a document that came from the server is refused with M32, and no edit activity
		// is queued.
		assertEquals(Ortam.con().getString(R.string.M32), YazdirmaTest.son_mesaj());
		assertNull(Shadows.shadowOf(ekran).getNextStartedActivity());
	}
}
