/*
 * Shows an about screen with the app version, the device ANDROID_ID, the install date, and the
 * screen size with its dpi; back is ignored, so the screen closes only through its close button.
 */
package com.Galvanix;

import android.app.Activity;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class hakkinda extends Activity {

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.hakkinda);
		
		// Installs UnCaughtException as the default handler for uncaught exceptions on every
		// thread from this screen on.
		Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(this,true));

		YardimciFonksiyonlar.lockScreenOrientation(this);

		LinearLayout MainLayout = (LinearLayout) findViewById(R.id.hakkinda_mainLayout);

		Program_Info.Sayfa_Nesne_Boyutlandir(this,MainLayout);

		TextView txtversiyon = (TextView) findViewById(R.id.label_versiyon_bilgisi);
		TextView txtekran = (TextView) findViewById(R.id.label_ekran_bilgisi);
		TextView txtcihazid = (TextView) findViewById(R.id.label_cihazid_bilgisi);
		TextView txtkurulum = (TextView) findViewById(R.id.label_kurulum);
		
		Display display = getWindowManager().getDefaultDisplay(); 

		txtversiyon.setText(com.Galvanix.Program_Info.versiyon(getApplicationContext(), this.getClass()));
		txtcihazid.setText(Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID));
		txtkurulum.setText(com.Galvanix.Program_Info.Kurulum_Tarihi(getApplicationContext(), this.getClass()));
		
		DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		// The text is width X height followed by the x and y dpi in parentheses, e.g.
		// 480X800(240.0X240.0); the dpi values are floats, so they print with a decimal.
		txtekran.setText(String.valueOf(display.getWidth()) + "X" + String.valueOf(display.getHeight()) + "(" + String.valueOf(dm.xdpi) + "X" + String.valueOf(dm.ydpi) + ")");
		
		Button btnkapat = (Button) findViewById(R.id.btn_kapat);
		btnkapat.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				finish();
			}
		});

	}
	
	 /**
	  * The back press is swallowed without calling super, so the close button is the way out.
	  */
	 public void onBackPressed() {

		    return;
		}

}
