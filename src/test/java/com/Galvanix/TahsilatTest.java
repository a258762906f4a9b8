/*
 * Tests the collection flow for customer 120.01.001, starting from the customer search screen.
 * Each tab activity is built on its own; lines are added on a cash, card, cheque, note or transfer
 * tab, and saving on the Top tab writes them to their tables. Because the tabs are separate
 * instances, pending lines travel between them through Tetra_Sabitler, whose lists the checks also
 * read. Tests compare the customer's TBLCARISKTOP risk columns before and after saving and check
 * stored rows by concatenating columns in SQL. Server parameters are changed for one setup by
 * wrapping hazirla in Ortam.merkezde, or by editing and then restoring server rows.
 */
package com.Galvanix;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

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

/** Tahsilat: cari_bul Tahsilat dugmesi -> tahsilat sekmeleri -> Top sekmesinde Kaydet -> TBLNAKIT/TBLKKARTI/TBLMCEK/TBLMSEN/TBLHAVALE. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "tr")
public class TahsilatTest {

	/**
	 * Customer code shared by the risk and collection queries. It must be the customer that ac
	 * selects.
	 */
	static final String CARI = "120.01.001";

	@Before
	public void hazirla() throws Exception {
		Ortam.ayarla_ve_gir();
		Ortam.veri_al();
		// These are set after veri_al, so values pulled from the server cannot overwrite them.
		Tetra_Sabitler.ZIYARET_TAKIBI_YAPILSIN = "0";
		Tetra_Sabitler.ROOT_TAKIBI_YAPILSIN = "0";
	}

	static double risk(String kolon) {
		// Reads one risk column of CARI as a number. A missing row gives null, and
		// Double.parseDouble then throws NullPointerException.
		return Double.parseDouble(deger("SELECT " + kolon + " FROM TBLCARISKTOP WHERE CARI_KOD='" + CARI + "'"));
	}

	/** Musteriyi secip Tahsilat dugmesine basar; tahsilat ve Genel sekmesi acilir (Robolectric sekmeleri kurmaz). */
	static genel_tahsilat ac() {
		Intent i = BelgeTest.cari_sec_belge_ac("Yılmaz Gıda", "3");
		// Pressing Tahsilat must start the tahsilat host, whose intent carries the selected
		// customer.
		assertEquals(tahsilat.class.getName(), i.getComponent().getClassName());
		Robolectric.buildActivity(tahsilat.class, i).setup();
		// The Genel tab is built after the host is set up. It is returned so tests can read its
		// balance field after saving.
		return Robolectric.buildActivity(genel_tahsilat.class).setup().get();
	}

	static <T extends Activity> T sekme(Class<T> sinif) {
		// Each call makes a fresh activity, so only state kept outside the tab, such as the
		// Tetra_Sabitler lists, carries over.
		return Robolectric.buildActivity(sinif).setup().get();
	}

	static void yaz(Activity a, int id, String metin) {
		((TextView) a.findViewById(id)).setText(metin);
	}

	/** Top sekmesi: Kaydet, makbuz numarasina Evet; kayit arka planda biter. */
	static tahsilat_toplam kaydet() throws Exception {
		// Builds a new Top tab and saves through it; the overload below reuses an existing one.
		return kaydet(sekme(tahsilat_toplam.class));
	}

	static tahsilat_toplam kaydet(tahsilat_toplam top) throws Exception {
		top.findViewById(R.id.btn_kaydet).performClick();
		// The positive button answers the receipt-number question, which starts the save in the
		// background.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// The latest dialog is taken as the progress dialog. The loop polls until another dialog
		// replaces it, for at most 100 × 50 ms = 5 s, then returns whether or not that happened.
		Dialog ilerleme = ShadowDialog.getLatestDialog();
		for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == ilerleme; i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		return top;
	}

	static String deger(String sql) {
		Cursor c = BelgeTest.sorgu(sql);
		// Returns null when the query has no rows, otherwise the first column as text.
		// Concatenated SQL lets one string check several columns.
		return c.getCount() == 0 ? null : c.getString(0);
	}

	static String metin(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void nakit() throws Exception {
		genel_tahsilat g = ac();
		double bakiye = Tetra_Sabitler.CBaslikBilgi.Bakiye;
		nakit_tahsilat n = sekme(nakit_tahsilat.class);
		yaz(n, R.id.text_tutar, "100");
		n.findViewById(R.id.btn_ekle).performClick();
		// Risk columns are read after Ekle but before saving, so the difference measures the save
		// alone.
		double cha = risk("CHA"), trl = risk("TRL");
		tahsilat_toplam top = kaydet();
		assertEquals("100.00", metin(top, R.id.text_alinan_toplam));
		// The REAL amount becomes 100.0 in SQLite concatenation, and N marks a cash collection;
		// the note collection in cek_senet_tahsilati writes S instead.
		assertEquals("MKB000000000101|100.0|N", deger("SELECT MAKBUZ_NO||'|'||TUTAR||'|'||CEK_SENET_NAKIT FROM TBLNAKIT WHERE CARI_KOD='" + CARI + "'"));
		// The receipt number just used becomes the stored number for type N in TBLFATUNO.
		assertEquals("MKB000000000101", deger("SELECT NUMARA FROM TBLFATUNO WHERE TIP='N'"));
		// A cash collection of 100 adds 100 to CHA and takes 100 from TRL.
		assertEquals(cha + 100, risk("CHA"), 0.001);
		assertEquals(trl - 100, risk("TRL"), 0.001);
		// Genel sekmesi carinin yeni bakiyesini gosterir
		assertEquals(bakiye - 100, Double.parseDouble(metin(g, R.id.text_borc)), 0.001);
	}

	/** Dovizli nakit: cari riske, Sil'in geri aldigi TL karsiligi islenir. */
	@Test
	public void nakit_doviz() throws Exception {
		// The override is active only while hazirla runs again inside the try, so that data pull
		// turns currency support on.
		try (AutoCloseable ayar = Ortam.merkezde("WS_PARAM", "INCKEYNO", "1", "DOVIZ_UYGULAMASI_VARMI", "1", "0")) {
			hazirla();
		}
		ac();
		nakit_tahsilat n = sekme(nakit_tahsilat.class);
		((Spinner) n.findViewById(R.id.spin_tutar_cinsi)).setSelection(1);
		// Index 1 of the currency spinner enters 10 in a currency other than the base one, as the
		// TL amount above 10 later shows.
		yaz(n, R.id.text_tutar, "10");
		n.findViewById(R.id.btn_ekle).performClick();
		double cha = risk("CHA");
		kaydet();
		double tl = Double.parseDouble(deger("SELECT NAKIT_TUTARI FROM TBLNAKIT"));
		assertTrue(tl > 10);
		// CHA grows by the converted NAKIT_TUTARI, not by the 10 typed.
		assertEquals(cha + tl, risk("CHA"), 0.001);
	}

	@Test
	public void kredi_karti() throws Exception {
		ac();
		kredi_karti_tahsilat k = sekme(kredi_karti_tahsilat.class);
		yaz(k, R.id.text_tutar, "250");
		yaz(k, R.id.text_k_k_no, "4111111111111111");
		yaz(k, R.id.text_kart_sahibi, "Ali Yılmaz");
		((Spinner) k.findViewById(R.id.spin_pos_banka)).setSelection(1);
		// cekim tarihi takvimden secilir: uc gun sonrasi
		java.util.Calendar gun = java.util.Calendar.getInstance();
		// The collection date is picked three days ahead through the date picker and must be
		// stored as yyyyMMdd.
		gun.add(java.util.Calendar.DATE, 3);
		k.findViewById(R.id.btn_tarih).performClick();
		android.app.DatePickerDialog takvim = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
		takvim.updateDate(gun.get(java.util.Calendar.YEAR), gun.get(java.util.Calendar.MONTH), gun.get(java.util.Calendar.DATE));
		takvim.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling lets the picker's callback store the chosen date before Ekle reads it.
		ShadowLooper.idleMainLooper();
		k.findViewById(R.id.btn_ekle).performClick();
		tahsilat_toplam top = kaydet();
		assertEquals("250.00", metin(top, R.id.text_k_karti_toplam));
		// Spinner index 1 fixes the bank and the card code written with the line.
		assertEquals("250.0|102.01.002|T.C. Ziraat Bankası|4111111111111111", deger("SELECT TUTAR||'|'||KART_KOD||'|'||KKARTI_BANKA||'|'||KKARTI_NO FROM TBLKKARTI"));
		assertEquals(new java.text.SimpleDateFormat("yyyyMMdd").format(gun.getTime()), deger("SELECT CEKIM_TARIHI FROM TBLKKARTI"));
	}

	@Test
	public void cek() throws Exception {
		ac();
		cek_tahsilat c = sekme(cek_tahsilat.class);
		yaz(c, R.id.text_tutar, "500");
		// Clicking the principal-debtor box leads to flag A. The note test fills a debtor name
		// instead and gets C.
		c.findViewById(R.id.check_asil_borclu).performClick();
		yaz(c, R.id.text_sube, "Kadıköy");
		yaz(c, R.id.text_il, "İstanbul");
		yaz(c, R.id.text_ilce, "Kadıköy");
		yaz(c, R.id.text_h_no, "998877");
		yaz(c, R.id.text_c_no, "C-1001");
		yaz(c, R.id.text_iban, "0006400000012345678901");
		((Spinner) c.findViewById(R.id.spin_banka)).setSelection(1);
		c.findViewById(R.id.btn_ekle).performClick();
		double car = risk("CAR");
		tahsilat_toplam top = kaydet();
		assertEquals("500.00", metin(top, R.id.text_cek_toplam));
		// The filter on MRK_AKTARILDI='0' picks out the row written here.
		assertEquals("500.0|C-1001|Türkiye İş Bankası|A", deger("SELECT TUTAR||'|'||CEK_NO||'|'||BANKA_ISMI||'|'||ASIL_BORCLU_FLG FROM TBLMCEK WHERE MRK_AKTARILDI='0'"));
		// No due date was picked, so VADE_TARIHI must equal today's local date as SQLite's
		// strftime formats it.
		assertEquals(deger("SELECT strftime('%Y%m%d','now','localtime')"), deger("SELECT VADE_TARIHI FROM TBLMCEK WHERE MRK_AKTARILDI='0'"));
		// A cheque of 500 raises CAR by 500.
		assertEquals(car + 500, risk("CAR"), 0.001);
	}

	@Test
	public void senet() throws Exception {
		ac();
		senet_tahsilat s = sekme(senet_tahsilat.class);
		yaz(s, R.id.text_tutar, "750");
		yaz(s, R.id.text_asil_borclu, "Veli Demir");
		yaz(s, R.id.text_sube, "Kadıköy");
		yaz(s, R.id.text_il, "İstanbul");
		yaz(s, R.id.text_ilce, "Kadıköy");
		yaz(s, R.id.text_senet_no, "S-77");
		s.findViewById(R.id.btn_ekle).performClick();
		double scr = risk("SCR");
		tahsilat_toplam top = kaydet();
		assertEquals("750.00", metin(top, R.id.text_senet_toplam));
		assertEquals("750.0|S-77|Veli Demir|C", deger("SELECT TUTAR||'|'||SENET_NO||'|'||ASIL_BORCLU||'|'||ASIL_BORCLU_FLG FROM TBLMSEN WHERE MRK_AKTARILDI='0'"));
		// A note of 750 raises SCR by 750.
		assertEquals(scr + 750, risk("SCR"), 0.001);
	}

	/** Havale: iki satir eklenir, biri silinir, digeri duzenlenir; Iptal once sorar; basilan makbuzda havale de olur. */
	@Test
	public void havale() throws Exception {
		java.io.PipedInputStream yazici = YazdirmaTest.yazici("3");
		ac();
		havale h = sekme(havale.class);
		Spinner banka = h.findViewById(R.id.spin_banka);
		ListView grid = h.findViewById(R.id.havale_book);
		for (String tutar : new String[] {"300", "50"}) {
			yaz(h, R.id.text_tutar, tutar);
			// Both lines are added with bank index 2.
			banka.setSelection(2);
			h.findViewById(R.id.btn_ekle).performClick();
		}
		// Selecting the second line (50) and pressing the remove button deletes it.
		BelgeTest.dokun(grid, 1, 1);
		h.findViewById(R.id.btn_cikar).performClick();
		// Touching the remaining line twice loads it for editing and restores its bank selection.
		BelgeTest.dokun(grid, 0, 2);
		assertEquals(2, banka.getSelectedItemPosition());
		yaz(h, R.id.text_tutar, "350");
		yaz(h, R.id.text_aciklama, "Ahmet'in havalesi");
		// Ekle now overwrites the loaded line with 350 and a description containing an apostrophe,
		// rather than adding a new line.
		h.findViewById(R.id.btn_ekle).performClick();
		h.findViewById(R.id.btn_cikar).performClick(); // duzenlenen satir kaydedildi: secili satir kalmadi, silinen olmaz
		tahsilat_toplam top = sekme(tahsilat_toplam.class);
		// Cancel first asks with M102, and answering No must keep the tab open.
		top.findViewById(R.id.btn_iptal).performClick();
		assertEquals(top.getString(R.string.M102), mesaj());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertFalse(top.isFinishing());
		Tetra_Sabitler.EN_SON_SECILEN_GOREN_DIZAYN.put("2", "3");
		top.findViewById(R.id.check_basim).performClick();
		// Saving through the same Top instance keeps the ticked print box, so the receipt reaches
		// the pipe.
		kaydet(top);
		assertEquals("350.00", metin(top, R.id.text_havale_toplam));
		// GROUP_CONCAT over the whole table returns a single entry, so exactly one transfer was
		// stored.
		assertEquals("350.0|102.02.002|Ahmet'in havalesi", deger("SELECT GROUP_CONCAT(TUTAR||'|'||BANKA||'|'||ACIKLAMA) FROM TBLHAVALE"));
		String cikti = YazdirmaTest.basilan(yazici);
		assertTrue(cikti, cikti.contains("HAVALE"));
	}

	/** Ozel hesap kapatma (sunucu parametresi): Veri Al carinin hareketlerini getirir, nakit tahsilat acik faturaya dagitilir -> TBLOZELHESAP. */
	@Test
	public void acik_hesap_kapatma() throws Exception {
		try (AutoCloseable ayar = Ortam.merkezde("WS_PARAM", "INCKEYNO", "1", "OZEL_HESAP_KAPATMA", "1", "0")) {
			hazirla();
		}
		// The pulled setting turns on open-account tracking.
		assertEquals("1", Tetra_Sabitler.OZEL_HESAP_KAPATMA_TAKIBI);
		ac();
		nakit_tahsilat n = sekme(nakit_tahsilat.class);
		yaz(n, R.id.text_tutar, "100");
		n.findViewById(R.id.btn_ekle).performClick();
		// Ekle opens the open-items dialog. Select-all plus OK spreads the 100 over the open
		// invoices.
		Dialog acik = ShadowDialog.getLatestDialog();
		acik.findViewById(R.id.check_Tumunu_Sec).performClick();
		acik.findViewById(R.id.btn_tamam).performClick();
		kaydet();
		// The join on TAHSILAT_NO ties the distribution row to the cash collection: document 1
		// receives the full 100.
		assertEquals("1|100.0", deger("SELECT O.BORCNO||'|'||O.TUTAR FROM TBLOZELHESAP O JOIN TBLNAKIT N ON N.TAHSILAT_NO=O.TAHSILAT_NO"));
	}

	/** Dosyadaki senet kismen tahsil edilir: senet tutari azalir, nakit kaydi dusulur. */
	@Test
	public void cek_senet_tahsilati() {
		genel_tahsilat g = ac();
		g.findViewById(R.id.btn_cek_senet_tahsilati).performClick();
		// The cheque and note screen is started from the Genel tab, and the first entry in its
		// note list is selected.
		Cek_Senet_Tahsilati cs = Ortam.ac(Cek_Senet_Tahsilati.class, Shadows.shadowOf(g).getNextStartedActivity());
		BelgeTest.dokun((ListView) cs.findViewById(R.id.cek_senet_tahsilati_senet_book), 0, 1);
		double sar = risk("SAR");
		cs.findViewById(R.id.btn_tahsil_et).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		((TextView) d.findViewById(R.id.txttahsiledilecektutar)).setText("1000");
		// Confirming a partial amount of 1000 leaves TUTAR at 3000, records 1000 in FIRMADOVTUT
		// and sets SC_SONDUR to B.
		d.findViewById(R.id.btn_tamam).performClick();
		assertEquals("3000.0|1000.0|B", deger("SELECT TUTAR||'|'||FIRMADOVTUT||'|'||SC_SONDUR FROM TBLMSEN WHERE SENET_NO='S-2026-002'"));
		// The partial payment is also written to TBLNAKIT as type S with an SEN-series receipt
		// number, and SAR falls by 1000.
		assertEquals("SEN000000000001|1000.0|S", deger("SELECT MAKBUZ_NO||'|'||TUTAR||'|'||CEK_SENET_NAKIT FROM TBLNAKIT"));
		assertEquals(sar - 1000, risk("SAR"), 0.001);
	}

	static void sql(String sql) {
		// Runs raw SQL on the company database, to seed rows or change local settings.
		veritabani_islemleri.Sql_Exec(sql, Ortam.con(), Tetra_Sabitler.SIRKET_DB_NAME);
	}

	static RoboMenuItem menu(Activity a, int yazi) {
		// Only the title is set. The tests pass such items to onContextItemSelected to choose Sil
		// or Yazdir.
		RoboMenuItem m = new RoboMenuItem();
		m.setTitle(a.getString(yazi));
		return m;
	}

	static String mesaj() {
		// Message of the most recent alert dialog, compared with resource strings.
		return Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** Genel sekmesinde gecmis tahsilat uzun basilip Sil: iptal edilir, risk geri alinir. */
	@Test
	public void iptal() throws Exception {
		ac();
		nakit_tahsilat n = sekme(nakit_tahsilat.class);
		yaz(n, R.id.text_tutar, "100");
		n.findViewById(R.id.btn_ekle).performClick();
		// The balance is read before saving, so after the delete the Genel tab must show it again.
		double bakiye = Tetra_Sabitler.CBaslikBilgi.Bakiye;
		kaydet();
		double cha = risk("CHA");
		genel_tahsilat g = sekme(genel_tahsilat.class);
		BelgeTest.dokun((ListView) g.findViewById(R.id.tahsilatgenel_book), 0, 1);
		g.onContextItemSelected(menu(g, R.string.btn_sil));
		// Confirming Sil keeps the row with SILINDI_FLG 1 and IPTAL_FLG E, and CHA drops by the
		// 100 the save added.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("1|E", deger("SELECT SILINDI_FLG||'|'||IPTAL_FLG FROM TBLNAKIT"));
		assertEquals(cha - 100, risk("CHA"), 0.001);
		assertEquals(bakiye, Double.parseDouble(metin(g, R.id.text_borc)), 0.001);
	}

	/** Genel sekmesinde gecmis tahsilat uzun basilip Yazdir: alinan makbuz dizayniyla yaziciya gider. */
	@Test
	public void makbuz_yeniden_basim() throws Exception {
		java.io.PipedInputStream yazici = YazdirmaTest.yazici("3");
		ac();
		nakit_tahsilat n = sekme(nakit_tahsilat.class);
		yaz(n, R.id.text_tutar, "100");
		n.findViewById(R.id.btn_ekle).performClick();
		kaydet();
		genel_tahsilat g = sekme(genel_tahsilat.class);
		BelgeTest.dokun((ListView) g.findViewById(R.id.tahsilatgenel_book), 0, 1);
		g.onContextItemSelected(menu(g, R.string.btn_yazdir));
		AlertDialog secim = ShadowAlertDialog.getLatestAlertDialog();
		// Chooses the first design and confirms. The output must name the customer, the cash
		// section and the total.
		Shadows.shadowOf(secim).clickOnItem(0);
		secim.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		String cikti = YazdirmaTest.basilan(yazici);
		assertTrue(cikti, cikti.contains("Yılmaz Gıda") && cikti.contains("NAKIT") && cikti.contains("Toplam: 100.0"));
	}

	/** Gizli sekme, merkeze gonderilmis tahsilatin silinmesi, bos tutar, vadesi ya da bankasi olmayan cek. */
	@Test
	public void kontroller() throws Exception {
		// merkezde nakit sekmesi gizli (TBLXMLAYAR): Veri Al ayari getirir
		Ortam.sunucu().degistir("TBLXMLAYAR", mplusserver.MplusServer.satir("NAME", "NAKIT", "TIP", "-1", "ISLEM", "3"));
		// hazirla runs inside the try so its pull sees the hidden-tab row. The finally then
		// removes that row from the server, so later setups do not get it.
		try {
			hazirla();
		} finally {
			Ortam.sunucu().sil("TBLXMLAYAR", "NAME='NAKIT'");
		}
		// Seeds a cash collection already marked as sent (MRK_AKTARILDI '1') for the delete check
		// below.
		sql("INSERT INTO TBLNAKIT (MAKBUZ_NO, TARIH, CARI_KOD, CARI_ISIM, TUTAR, NAKIT_TUTARI, TAHSILAT_NO, MRK_AKTARILDI, PLAS_AKTARIM_TURU, SILINDI_FLG)"
				+ " VALUES ('MKB000000000050', '20261201', '" + CARI + "', 'Yılmaz Gıda', 40, 40, 'T-50', '1', '1', '0')");
		genel_tahsilat g = ac();
		// The pulled setting keeps the tab tagged tid2 out of the host, while tid3 is still added.
		assertNull(Shadows.shadowOf(tahsilat.tabHost).getSpecByTag("tid2"));
		assertNotNull(Shadows.shadowOf(tahsilat.tabHost).getSpecByTag("tid3"));
		// The local setting is cleared and the host rebuilt before the remaining checks.
		sql("UPDATE TBLXMLAYAR SET ISLEM='0' WHERE NAME='NAKIT'");
		Robolectric.buildActivity(tahsilat.class).setup();

		BelgeTest.dokun((ListView) g.findViewById(R.id.tahsilatgenel_book), 0, 1);
		g.onContextItemSelected(menu(g, R.string.btn_sil));
		// Deleting a collection already sent is refused with M24 and leaves SILINDI_FLG at 0.
		assertEquals(g.getString(R.string.M24), mesaj());
		assertEquals("0", deger("SELECT SILINDI_FLG FROM TBLNAKIT"));

		// Ekle on a fresh cash tab with no amount is refused with M28, and nothing is queued.
		sekme(nakit_tahsilat.class).findViewById(R.id.btn_ekle).performClick();
		assertEquals(g.getString(R.string.M28), mesaj());
		assertTrue(Tetra_Sabitler.viewNakitTahsilatlari.isEmpty());

		// once vadesi bos (Kaydet'in dizileri_temizle'den kalan durum), sonra bankasi olmayan cek
		int[] alanlar = {R.id.text_tutar, R.id.text_asil_borclu, R.id.text_sube, R.id.text_il, R.id.text_ilce, R.id.text_h_no, R.id.text_c_no, R.id.text_iban};
		// Two passes: the first clears the static due date, and the second keeps the date but runs
		// after TBLCEKBANKA was emptied at the end of the first pass, so no bank exists. Both must
		// be refused with toast M59.
		for (int kez = 0; kez < 2; kez++) {
			// Toasts are reset on each pass so the assertion reads only this pass's toast.
			ShadowToast.reset();
			cek_tahsilat c = sekme(cek_tahsilat.class);
			for (int alan : alanlar)
				yaz(c, alan, "12");
			if (kez == 0)
				cek_tahsilat.vade_tarih = "";
			c.findViewById(R.id.btn_ekle).performClick();
			assertEquals(g.getString(R.string.M59), ShadowToast.getTextOfLatestToast());
			sql("DELETE FROM TBLCEKBANKA");
		}
		// Neither refused cheque reaches the pending cheque list.
		assertTrue(Tetra_Sabitler.viewCekTahsilatlari.isEmpty());
	}
}
