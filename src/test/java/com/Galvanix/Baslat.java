package com.Galvanix;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import mplusserver.MplusServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Uygulamanin baslatici: "mvn test -Dtest=Baslat" (README). Sunucu yerine gecen mplusserver'i bir loopback portunda acar,
 * GalvanixActivity'yi Robolectric icinde baslatir, actigi ekrani izler ve ekranda gorunen yazilari basar.
 * Cihazin veritabanlari calismalar arasinda target/cihaz/databases altinda saklanir (ilk calisma: ayarlar, sonraki: giris).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "tr")
public class Baslat {

	@Test
	public void baslat() throws Exception {
		// The port comes from the "port" system property, with 8765 as the default.
		MplusServer sunucu = MplusServer.baslat(Integer.getInteger("port", 8765));
		System.out.println("Sunucu (mplusserver.asmx yerine gecen): " + sunucu.adres());
		File cihaz = new File("target/cihaz/databases");
		File dbKlasor = new File(org.robolectric.RuntimeEnvironment.getApplication().getApplicationInfo().dataDir, "databases");
		// Copied in before any activity opens a database, so the previous run's state is used; on
		// a first run the source folder is missing and nothing is copied.
		kopyala(cihaz, dbKlasor);
		try {
			Activity acilis = Robolectric.buildActivity(GalvanixActivity.class).setup().get();
			Intent sonraki = null;
			// Waits up to about 5 s for the splash timer; if nothing starts, sonraki stays null
			// and the next line fails.
			for (int i = 0; i < 50 && sonraki == null; i++) {
				Thread.sleep(100);
				ShadowLooper.idleMainLooper();
				sonraki = Shadows.shadowOf(acilis).getNextStartedActivity();
			}
			Activity ekran = Robolectric.buildActivity(Class.forName(sonraki.getComponent().getClassName()).asSubclass(Activity.class), sonraki).setup().get();
			System.out.println("Ekran: " + ekran.getClass().getSimpleName());
			if (ekran instanceof TabActivity) {
				// Robolectric sekmeleri cizmez: sekme adlarini basar, acik sekmenin ekranini ayrica baslatir
				TabHost sekmeler = (TabHost) ekran.findViewById(android.R.id.tabhost);
				// Probes the tags tid1 to tid9 and prints the label of each one that exists.
				for (int i = 1; i < 10; i++)
					if (Shadows.shadowOf(sekmeler).getSpecByTag("tid" + i) != null)
						System.out.println("  [" + Shadows.shadowOf(Shadows.shadowOf(sekmeler).getSpecByTag("tid" + i)).getIndicatorLabel() + "]");
				Intent sekme = Shadows.shadowOf(Shadows.shadowOf(sekmeler).getCurrentTabSpec()).getContentAsIntent();
				ekran = Robolectric.buildActivity(Class.forName(sekme.getComponent().getClassName()).asSubclass(Activity.class), sekme).setup().get();
				System.out.println("Sekme: " + ekran.getClass().getSimpleName());
			}
			yazilari_bas(ekran.getWindow().getDecorView());
			// Only the first-run settings screen is filled in and saved.
			if (ekran instanceof kullanici_ayarlari) {
				// ilk kurulum: yeni bir kullanicinin yapacagi gibi sunucu adresini ve kullaniciyi yazip Kaydet'e basar
				String[][] alanlar = {{"" + R.id.text_Yerel_Ip, sunucu.adres()}, {"" + R.id.text_Internet_Ip, sunucu.adres()}, {"" + R.id.text_Kul_Kodu, "AHMET"},
						{"" + R.id.text_Kul_Id, "1"}, {"" + R.id.text_Pro_Id, "1"}, {"" + R.id.text_Sifre, "1234"}, {"" + R.id.text_Server_Id, "1"}};
				for (String[] alan : alanlar)
					((TextView) ekran.findViewById(Integer.parseInt(alan[0]))).setText(alan[1]);
				ekran.findViewById(R.id.btn_kaydet).performClick();
				Intent giris = Shadows.shadowOf(ekran).getNextStartedActivity();
				System.out.println("Kaydet -> " + giris.getComponent().getShortClassName());
				yazilari_bas(Robolectric.buildActivity(login.class, giris).setup().get().getWindow().getDecorView());
			}
		} finally {
			// Runs even after a failure, so the databases always go back to the saved folder
			// before the server stops.
			kopyala(dbKlasor, cihaz);
			sunucu.durdur();
		}
	}

	private static void yazilari_bas(View v) {
		// An invisible view is skipped together with all of its children.
		if (v.getVisibility() != View.VISIBLE)
			return;
		// Prints non-empty texts depth-first, in child order, so the output follows the layout.
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			System.out.println("  " + ((TextView) v).getText());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				yazilari_bas(((ViewGroup) v).getChildAt(i));
	}

	private static void kopyala(File kaynak, File hedef) throws Exception {
		// listFiles gives null when the source folder is missing; then nothing is copied and the
		// target is not created.
		File[] dosyalar = kaynak.listFiles();
		if (dosyalar == null)
			return;
		hedef.mkdirs();
		for (File f : dosyalar)
			Files.copy(f.toPath(), new File(hedef, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
	}
}
