/*
 * Shows the stock code held in globaldeg on a detail screen and puts focus on the quantity field.
 * Each of the two buttons clears the shared stock name and code and then closes the screen, so the
 * next reader of globaldeg sees empty strings.
 */
package com.Galvanix;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class stok_detayi extends Activity{
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stok_detayi);
		
		globaldeg gd = new globaldeg();
		
		Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(this, true));
        YardimciFonksiyonlar.lockScreenOrientation(this);
        
		final TextView txtstokkodu = (TextView) findViewById(R.id.text_stok_kodu);
		txtstokkodu.setText(gd.getStok_Kodu());
		final TextView txtmiktar = (TextView) findViewById(R.id.text_miktar);
		txtmiktar.requestFocus();
		Button btntamam = (Button)findViewById(R.id.btn_Tamam);
        btntamam.setOnClickListener(new View.OnClickListener() {							
			public void onClick(View v) {
			 siparis_kalem sk = new siparis_kalem();
			 globaldeg.setStok_Adi("");
			 globaldeg.setStok_Kodu("");
			 finish();
			}
		});
        
        Button btniptal = (Button)findViewById(R.id.btn_iptal);
        btniptal.setOnClickListener(new View.OnClickListener() {							
			public void onClick(View v) {
			 globaldeg.setStok_Adi("");
			 globaldeg.setStok_Kodu("");
			 finish();
			}
		});
	}
	
	/**
	 * The back key is swallowed, so the screen can only be left through the two buttons, and both
	 * reset the shared values first.
	 */
	public void onBackPressed() {
	       return;
	
	}	
}
