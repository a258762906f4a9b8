package com.Galvanix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import mplusserver.MplusServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * Testlerin ortak hazirligi, uygulamanin kendi kodundan: sunucu yerine gecen mplusserver (JVM basina bir kez,
 * loopback portunda), GalvanixActivity'nin veritabani adlari, ayarlar ekraninin Kaydet'te yazdigi satir ve giris ekrani.
 * Sunucudaki kullanici: AHMET, id 1, sifre 1234, profil 1.
 */
public class Ortam {

	private static MplusServer sunucu;

	public static MplusServer sunucu() {
		if (sunucu == null)
			sunucu = MplusServer.baslat(0);
		return sunucu;
	}

	public static Context con() {
		return RuntimeEnvironment.getApplication();
	}

	/** Ilk calisma: GalvanixActivity'nin adlari ve ayarlar ekraninin kaydi (sunucu adresi: stand-in). */
	public static void ayarla() {
		Tetra_Sabitler.PRG_VERSIYON = Program_Info.versiyon(con(), GalvanixActivity.class);
		Tetra_Sabitler.KULLANICI_DB_NAME = "MobetraPlus" + Tetra_Sabitler.PRG_VERSIYON.replace(".", "");
		YardimciFonksiyonlar.Kullanici_Bil_Kayit(null, sunucu().adres(), "AHMET", "1", "1", "1234", sunucu().adres(), "1", "1", con());
	}

	/** Giris ekrani: sifreyi yazip Tamam'a basar; acilan ekranin Intent'ini dondurur (sifre yanlissa null). */
	public static Intent giris(String sifre) {
		login ekran = Robolectric.buildActivity(login.class).setup().get();
		((EditText) ekran.findViewById(R.id.editText2)).setText(sifre);
		ekran.findViewById(R.id.button1).performClick();
		ShadowLooper.idleMainLooper();
		return Shadows.shadowOf(ekran).getNextStartedActivity();
	}

	/** Ayarlar ve giris; acilan ekrani dondurur. */
	public static Intent ayarla_ve_gir() {
		ayarla();
		return giris("1234");
	}

	/** Bir Intent'in ekranini baslatir. */
	public static <T extends Activity> T ac(Class<T> sinif, Intent intent) {
		return Robolectric.buildActivity(sinif, intent).setup().get();
	}
}
