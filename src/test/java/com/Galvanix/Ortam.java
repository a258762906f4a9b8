package com.Galvanix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import mplusserver.MplusServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Testlerin ortak hazirligi, uygulamanin kendi kodundan: sunucu yerine gecen mplusserver (JVM basina bir kez,
 * loopback portunda), GalvanixActivity'nin veritabani adlari, ayarlar ekraninin Kaydet'te yazdigi satir ve giris ekrani.
 * Sunucudaki kullanici: AHMET, id 1, sifre 1234, profil 1.
 */
public class Ortam {

	/**
	 * One server for the whole JVM. Every test reads and writes the same data, so a test that
	 * changes it has to put it back (see merkezde).
	 */
	private static MplusServer sunucu;

	public static MplusServer sunucu() {
		// The server is started lazily by the first caller. Later calls return the same instance.
		if (sunucu == null)
			sunucu = MplusServer.baslat(0);
		return sunucu;
	}

	public static Context con() {
		return RuntimeEnvironment.getApplication();
	}

	/** Ilk calisma: GalvanixActivity'nin adlari ve ayarlar ekraninin kaydi (sunucu adresi: stand-in). */
	public static void ayarla() {
		// The version must be set before the database name, because the name is built from it. For
		// example, version "1.2.3" gives "MobetraPlus123".
		Tetra_Sabitler.PRG_VERSIYON = Program_Info.versiyon(con(), GalvanixActivity.class);
		Tetra_Sabitler.KULLANICI_DB_NAME = "MobetraPlus" + Tetra_Sabitler.PRG_VERSIYON.replace(".", "");
		Tetra_Sabitler.PROGRAM_DIL = "Türkçe"; // ayarlar ekranindaki dil secimi (yoksa giris ekrani dil icin yeniden acilir)
		// Writes the row the settings screen's Save would write. The user values match the
		// server's user (id 1, password 1234, profile 1).
		YardimciFonksiyonlar.Kullanici_Bil_Kayit(null, sunucu().adres(), "AHMET", "1", "1", "1234", sunucu().adres(), "1", "1", con());
	}

	/** Giris ekrani: sifreyi yazip Tamam'a basar; acilan ekranin Intent'ini dondurur (sifre yanlissa null). */
	public static Intent giris(String sifre) {
		// setup() runs create, start and resume, so the views exist before they are used.
		login ekran = Robolectric.buildActivity(login.class).setup().get();
		((EditText) ekran.findViewById(R.id.editText2)).setText(sifre);
		ekran.findViewById(R.id.button1).performClick();
		// The click only posts work to the main looper. Idling runs that work before the started
		// screen is read.
		ShadowLooper.idleMainLooper();
		// Null when nothing was started, which is the wrong-password case.
		return Shadows.shadowOf(ekran).getNextStartedActivity();
	}

	/**
	 * Merkezde bir ayar: tablonun anahtar satirinda kolon yeni degeri alir (sonraki Veri Al getirir); kapaninca eski degerine
	 * doner, cunku sunucu butun testlerce ortaktir.
	 */
	public static AutoCloseable merkezde(String tablo, String anahtar, String anahtar_degeri, String kolon, String yeni, String eski) {
		// The new value is applied now, so the next Veri Al picks it up.
		sunucu().degistir(tablo, MplusServer.satir(anahtar, anahtar_degeri, kolon, yeni));
		// The closer remembers the old value. Used in try-with-resources, it restores the value
		// even when the test fails.
		return () -> sunucu().degistir(tablo, MplusServer.satir(anahtar, anahtar_degeri, kolon, eski));
	}

	/** Ayarlar ve giris; acilan ekrani dondurur. */
	public static Intent ayarla_ve_gir() {
		ayarla();
		return giris("1234");
	}

	/**
	 * Lisans kapisi gecildiginde Program_Info.Lisans_Bilgilerini_Al'in biraktigi durum (sunucu kapiyi hep reddeder): tam lisans,
	 * butun moduller, veri alisinin sayfa boyu (parametreleri_al da Lisans_Tip 2 iken PAGE_SIZE'i boyle kurar).
	 */
	public static void lisans_kapisi_gecildi() {
		Tetra_Sabitler.LisansBilgi.IsError = false;
		Tetra_Sabitler.LisansBilgi.LicenceType = "Tam Lisans";
		Tetra_Sabitler.LisansBilgi.OrderModule = Tetra_Sabitler.LisansBilgi.PaymentModule = "1";
		Tetra_Sabitler.LisansBilgi.SiparisTeslimModulu = Tetra_Sabitler.LisansBilgi.AnketModulu = "1";
		Tetra_Sabitler.LisansBilgi.SeriTakibi = "0";
		Tetra_Sabitler.LisansBilgi.Lisans_Tip = 2;
		Tetra_Sabitler.PAGE_SIZE = Tetra_Sabitler.VERIALDA_KULLANILACAK_PAGE_SIZE;
	}

	/**
	 * Veri Al, lisans kapisinin arkasindan: Veri Al dugmesi kapida (sunucu lisansi reddeder) durur; test, kapi gecilince
	 * btntamam_islevi'nin yaptigini yapar (lisans durumu, Alinan_Tarih, parametrealmaislemi) ve alma bitene (M62) kadar
	 * bekler. Kapinin ret mesaji sonraki kontrollere kalmaz.
	 */
	public static verial veri_al() throws Exception {
		// These statics are set before the activity is built so that its creation reads them.
		// Statics outlive a test, so they are reset on every call.
		verial.otomatik_calis = false;
		verial.modul_id = 0;
		verial ekran = Robolectric.buildActivity(verial.class).setup().get();
		// This click stops at the licence gate. Idling lets the rejection finish before the
		// licence state is overwritten.
		ekran.findViewById(R.id.btnVeriAl).performClick();
		ShadowLooper.idleMainLooper();
		lisans_kapisi_gecildi();
		// Alinan_Tarih is private, so it is set by reflection, to the current UTC date as
		// btntamam_islevi does.
		java.lang.reflect.Field alinan = verial.class.getDeclaredField("Alinan_Tarih");
		alinan.setAccessible(true);
		alinan.set(ekran, ekran.UTC_Tarih_Getir());
		java.lang.reflect.Method parametreler = verial.class.getDeclaredMethod("parametrealmaislemi", Boolean.class, Boolean.class);
		parametreler.setAccessible(true);
		// Clearing toasts keeps an M62 from an earlier run from ending the wait at once.
		ShadowToast.reset();
		parametreler.invoke(ekran, true, false);
		String bitti = con().getString(R.string.M62);
		// Waits at most 600 × 50 ms = 30 s. Each idle runs the UI callbacks posted by the
		// background load.
		for (int i = 0; i < 600 && !bitti.equals(ShadowToast.getTextOfLatestToast()); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		// On timeout the test fails here instead of continuing with partly loaded data.
		if (!bitti.equals(ShadowToast.getTextOfLatestToast()))
			throw new AssertionError("Veri alma bitmedi");
		// Keeps getLatestAlertDialog in the calling test pointing at that test's own dialogs.
		ShadowAlertDialog.reset();
		return ekran;
	}

	/** Bir Intent'in ekranini baslatir. */
	public static <T extends Activity> T ac(Class<T> sinif, Intent intent) {
		return Robolectric.buildActivity(sinif, intent).setup().get();
	}
}
