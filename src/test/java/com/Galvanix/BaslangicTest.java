/*
 * Robolectric tests of the first-run settings screen, the login screen and the main menu, run
 * against the test server that Ortam provides. Before each test the shared Tetra_Sabitler state is
 * reset, the language is marked as already chosen, and the queue of started activities is emptied.
 * acilis drives the splash activity until it starts the next screen. ayarlari_kaydet then fills
 * the settings tab and presses save. kullanici reads the single row of the user table so stored
 * values can be checked.
 */
package com.Galvanix;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.After;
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

/** Baslangic: ilk calisma ayarlari, giris, ana menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "tr")
public class BaslangicTest {

	@Before
	public void temizle() {
		// Clears the static settings left by earlier tests, since every test shares them.
		Tetra_Sabitler.Parametreleri_Temizle();
		Tetra_Sabitler.PROGRAM_DIL = "Türkçe"; // dil secilmis: giris ekrani dil icin yeniden acilmaz
		// Empties the started-activity queue, so getNextStartedActivity only returns intents from
		// this test.
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
	}

	@After
	public void dil_geri() {
		// Leaves the language unset for whatever runs next.
		Tetra_Sabitler.PROGRAM_DIL = "";
	}

	/** GalvanixActivity'nin actigi ekran (zamanlayicisi 1 sn bekler). */
	private static Intent acilis() throws Exception {
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		Activity acilis = Robolectric.buildActivity(GalvanixActivity.class).setup().get();
		Intent sonraki = null;
		// The splash timer runs on real time, so this polls up to 50 times at 100 ms each (about 5
		// s), running the main looper each time; it returns null if nothing was started.
		for (int i = 0; i < 50 && sonraki == null; i++) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
			sonraki = Shadows.shadowOf(acilis).getNextStartedActivity();
		}
		return sonraki;
	}

	/** Ilk calismada acilan ayarlar sekmesi, alanlari yazilmis; Kaydet'e basip baslattigi Intent'i dondurur. */
	private static Intent ayarlari_kaydet(String kul_id) throws Exception {
		Intent sonraki = acilis();
		// On a first run the splash must lead to the settings tabs.
		assertEquals(kullanici_islemleri.class.getName(), sonraki.getComponent().getClassName());
		TabHost sekmeler = (TabHost) Ortam.ac(kullanici_islemleri.class, sonraki).findViewById(android.R.id.tabhost);
		// The current tab's content intent is started as its own activity, because Robolectric
		// does not draw tabs.
		Intent sekme = Shadows.shadowOf(Shadows.shadowOf(sekmeler).getCurrentTabSpec()).getContentAsIntent();
		kullanici_ayarlari ayarlar = Ortam.ac(kullanici_ayarlari.class, sekme);
		((Spinner) ayarlar.findViewById(R.id.cbx_dil_secenegi)).setSelection(1); // English
		// Runs the looper so the spinner's selection listener has acted before the fields are
		// typed.
		ShadowLooper.idleMainLooper();
		// Parallel arrays: field alanlar[i] receives degerler[i]; both address fields point at the
		// test server.
		int[] alanlar = {R.id.text_Yerel_Ip, R.id.text_Internet_Ip, R.id.text_Kul_Kodu, R.id.text_Kul_Id, R.id.text_Pro_Id, R.id.text_Sifre, R.id.text_Server_Id};
		String[] degerler = {Ortam.sunucu().adres(), Ortam.sunucu().adres(), "AHMET", kul_id, "1", "1234", "1"};
		for (int i = 0; i < alanlar.length; i++)
			((TextView) ayarlar.findViewById(alanlar[i])).setText(degerler[i]);
		// Cleared just before the click, so the returned intent is the one the save started.
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		ayarlar.findViewById(R.id.btn_kaydet).performClick();
		return Shadows.shadowOf(ayarlar).getNextStartedActivity();
	}

	private static Cursor kullanici() {
		Cursor c = veritabani_islemleri.Normal_Sorgu("SELECT * FROM _KULLANICIBIL", Ortam.con(), Tetra_Sabitler.KULLANICI_DB_NAME);
		// The user table must hold exactly one row after any save.
		assertEquals(1, c.getCount());
		c.moveToFirst();
		return c;
	}

	private static String cdb(String profil) {
		// Appends the program version with its dots removed to the profile id, giving the company
		// database name expected after a profile switch.
		return profil + Tetra_Sabitler.PRG_VERSIYON.replace(".", "");
	}

	@Test
	public void ilk_calisma_ayarlar_kaydedilir_ve_girise_gecer() throws Exception {
		// A save on a first run must go on to the login screen.
		assertEquals(login.class.getName(), ayarlari_kaydet("1").getComponent().getClassName());
		Cursor c = kullanici();
		assertEquals("AHMET", c.getString(c.getColumnIndex("KUL_KODU")));
		// The address and the password are stored Base64-encoded, so they are decoded before being
		// compared.
		assertEquals(Ortam.sunucu().adres(), new String(Base64.decode(c.getString(c.getColumnIndex("YEREL_IP")))));
		assertEquals("1234", new String(Base64.decode(c.getString(c.getColumnIndex("SIFRE")))));
		assertEquals("English", c.getString(c.getColumnIndex("DIL")));
		// ikinci acilis (dil veritabanindan okunur) Ingilizce gelir, giris ekranina gider, giris sunucunun adresini kullanir
		Tetra_Sabitler.PROGRAM_DIL = "";
		RuntimeEnvironment.setQualifiers("tr");
		assertEquals(login.class.getName(), acilis().getComponent().getClassName());
		assertEquals("English", Tetra_Sabitler.PROGRAM_DIL);
		assertEquals("en", Ortam.con().getResources().getConfiguration().locale.getLanguage());
		// A correct login reaches the main menu, and the service URL is built from the saved
		// server address.
		assertEquals(anasayfa.class.getName(), Ortam.giris("1234").getComponent().getClassName());
		assertEquals("http://" + Ortam.sunucu().adres() + "/mplusserver.asmx", Tetra_Sabitler.URL);
	}

	@Test
	public void bos_alanla_kayit_ve_giris_cokmez() throws Exception {
		// Saves with the user id field left empty and checks that neither the save nor the later
		// login fails.
		assertEquals(login.class.getName(), ayarlari_kaydet("").getComponent().getClassName());
		// kullanici is called twice here; each call asserts the single row again.
		assertEquals("", new String(Base64.decode(kullanici().getString(kullanici().getColumnIndex("KUL_ID")))));
		assertEquals(anasayfa.class.getName(), Ortam.giris("1234").getComponent().getClassName());
	}

	@Test
	public void giris_dogru_sifreyi_kabul_eder_yanlisi_reddeder() {
		Ortam.ayarla();
		login ekran = Robolectric.buildActivity(login.class).setup().get();
		EditText sifre = (EditText) ekran.findViewById(R.id.editText2);
		View tamam = ekran.findViewById(R.id.button1);
		// A wrong password must show message M83 and start no activity.
		sifre.setText("9999");
		tamam.performClick();
		AlertDialog red = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(Ortam.con().getString(R.string.M83), Shadows.shadowOf(red).getMessage().toString());
		assertNull(Shadows.shadowOf(ekran).getNextStartedActivity());
		// After the message is confirmed, the OK button must be usable again.
		red.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(tamam.isEnabled());
		sifre.setText("1234");
		tamam.performClick();
		assertEquals(anasayfa.class.getName(), Shadows.shadowOf(ekran).getNextStartedActivity().getComponent().getClassName());
		// A correct login starts the main menu and finishes the login screen.
		assertTrue(ekran.isFinishing());
	}

	@Test
	public void giris_secimleri_saklanir() throws Exception {
		Ortam.ayarla_ve_gir();
		Ortam.veri_al(); // kullanicinin profilleri (1~2)
		login ekran = Robolectric.buildActivity(login.class).setup().get();
		Spinner profil = (Spinner) ekran.findViewById(R.id.cbx_profil);
		// The fetched data gives this user two profiles.
		assertEquals(2, profil.getCount());
		// Picks the second profile and English, ticks remember-password, then logs in.
		profil.setSelection(1);
		((Spinner) ekran.findViewById(R.id.cbx_dil_secenegi)).setSelection(1);
		ShadowLooper.idleMainLooper();
		((CheckBox) ekran.findViewById(R.id.chk_Sifre_Hatirla)).setChecked(true);
		((EditText) ekran.findViewById(R.id.editText2)).setText("1234");
		ekran.findViewById(R.id.button1).performClick();
		// The global profile id and the company database name switch to the chosen profile.
		assertEquals("2", Tetra_Sabitler.PROFIL_ID);
		assertEquals(cdb("2"), Tetra_Sabitler.SIRKET_DB_NAME);
		assertEquals("English", kullanici().getString(kullanici().getColumnIndex("DIL")));
		// sonraki giris: sifre hatirlanmis, dil secili
		Tetra_Sabitler.PROGRAM_DIL = "";
		ekran = Robolectric.buildActivity(login.class).setup().get();
		assertEquals("1234", ((EditText) ekran.findViewById(R.id.editText2)).getText().toString());
		assertTrue(((CheckBox) ekran.findViewById(R.id.chk_Sifre_Hatirla)).isChecked());
		assertEquals("English", ((Spinner) ekran.findViewById(R.id.cbx_dil_secenegi)).getSelectedItem());
	}

	@Test
	public void ana_menu_ekranlarini_acar() {
		anasayfa menu = Ortam.ac(anasayfa.class, Ortam.ayarla_ve_gir());
		// Parallel arrays: pressing dugmeler[i] must start ekranlar[i], and that screen must
		// build.
		int[] dugmeler = {R.id.musteri_islemleri, R.id.stok_islemleri, R.id.ek_islemler, R.id.transfer_islemleri, R.id.raporlar};
		Class<?>[] ekranlar = {cari_bul.class, stok_islemleri.class, ek_islemler.class, verial.class, Raporlar.class};
		for (int i = 0; i < dugmeler.length; i++) {
			menu.findViewById(dugmeler[i]).performClick();
			Intent intent = Shadows.shadowOf(menu).getNextStartedActivity();
			assertEquals(ekranlar[i].getName(), intent.getComponent().getClassName());
			assertNotNull(Ortam.ac(ekranlar[i].asSubclass(Activity.class), intent));
		}
	}

	@Test
	public void cikis_sifresi_sorulur() throws Exception {
		Ortam.ayarla_ve_gir();
		// merkezde tanimli cikis sifresi: Veri Al getirir
		try (AutoCloseable ayar = Ortam.merkezde("WS_PARAM", "INCKEYNO", "1", "CIKIS_SIFRESI", "77", "")) {
			Ortam.veri_al();
		}
		anasayfa menu = Ortam.ac(anasayfa.class, Ortam.giris("1234"));
		menu.findViewById(R.id.cikis).performClick();
		AlertDialog soru = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(Ortam.con().getString(R.string.lbl_sifre), Shadows.shadowOf(soru).getMessage().toString());
		((EditText) Shadows.shadowOf(soru).getView()).setText("11");
		soru.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// The wrong exit password shows M1 and leaves the main menu open.
		assertEquals(Ortam.con().getString(R.string.M1), Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(menu.isFinishing());
	}

	private static void uzun_bas(View v) {
		// Passes a down event to the view's own touch listener before the long click, as a real
		// press would, then runs the looper so the opened dialog exists.
		Shadows.shadowOf(v).getOnTouchListener().onTouch(v, MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.performLongClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void uzun_basma_menuleri_oturum_bilgisi_ve_profil_degistirme() throws Exception {
		Ortam.ayarla_ve_gir();
		Ortam.veri_al(); // kullanicinin profilleri (1~2)
		anasayfa menu = Ortam.ac(anasayfa.class, Ortam.giris("1234"));
		// sayfa: oturum bilgileri
		uzun_bas(menu.findViewById(R.id.linear_anasayfa));
		AlertDialog bilgi = ShadowAlertDialog.getLatestAlertDialog();
		// The session info list has seven rows, and the first one is the company line.
		assertEquals(7, bilgi.getListView().getAdapter().getCount());
		assertEquals(Ortam.con().getString(R.string.sirket) + " : GALVANIX2026", bilgi.getListView().getAdapter().getItem(0).toString());
		// Cikis: profil degistir, secilen profilin veritabanina gecer
		uzun_bas(menu.findViewById(R.id.cikis));
		Dialog profil = ShadowDialog.getLatestDialog();
		Spinner profiller = (Spinner) profil.findViewById(R.id.cbx_profil);
		assertEquals(2, profiller.getCount());
		profiller.setSelection(1);
		// Confirming the second profile switches the profile id and the company database.
		profil.findViewById(R.id.btn_tamam).performClick();
		assertEquals("2", Tetra_Sabitler.PROFIL_ID);
		assertEquals(cdb("2"), Tetra_Sabitler.SIRKET_DB_NAME);
		// tek profilli kullanici: secilecek profil yok, Tamam pencereyi kapatir
		try (AutoCloseable tek = Ortam.merkezde("WS_KULLANICI", "ID", "1", "PROFILLER", "2", "1~2")) {
			// Fetches again while the changed user record is in place.
			Ortam.veri_al();
		}
		uzun_bas(menu.findViewById(R.id.cikis));
		profil = ShadowDialog.getLatestDialog();
		profil.findViewById(R.id.btn_tamam).performClick();
		// OK only closes the dialog here, and the profile stays as it was.
		assertFalse(profil.isShowing());
		assertEquals("2", Tetra_Sabitler.PROFIL_ID);
	}
}
