/*
 * Report menu screen that adds one button per WS_RAPORLAR row, each opening SerbestRaporlar for
 * that report, beside fixed buttons that open Pls_Hareketleri, Borc_Alacak_Raporu and
 * stok_raporlari or close the screen. The chosen report id travels through the static
 * SerbestRaporlar.Rapor_Id, set just before that activity starts.
 */
package com.Galvanix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

public class Raporlar extends Activity {

	/**
	 * Empty, so the back key is ignored and the exit button's finish() is how this screen closes.
	 */
	@Override
	public void onBackPressed() {
	}

	public Context Raporlar_Con;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.raporlar);
		// Sets the default uncaught-exception handler for every thread of the process, not just
		// this activity.
		Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(this, true));
		YardimciFonksiyonlar.lockScreenOrientation(this);
		// Must be set before Serbest_Raporlar_Button_Olustur runs, since it uses this context for
		// the query and to create each button.
		Raporlar_Con = this;
		LinearLayout MainLayout = (LinearLayout) findViewById(R.id.raporlar_mainLayout);
		Program_Info.Sayfa_Nesne_Boyutlandir(Raporlar_Con, MainLayout);
		
		Serbest_Raporlar_Button_Olustur();
		
		Button btn_PlsHareketleri = (Button) findViewById(R.id.btn_plasiyer_hareketleri);
		btn_PlsHareketleri.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(Raporlar.this, Pls_Hareketleri.class));
			}
		});

		Button btn_BorcAlacak = (Button) findViewById(R.id.btn_borc_alacak);
		btn_BorcAlacak.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(Raporlar.this, Borc_Alacak_Raporu.class));
			}
		});

		Button btn_StokRaporu = (Button) findViewById(R.id.btn_stok_raporu);
		btn_StokRaporu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(Raporlar.this, stok_raporlari.class));
			}
		});

		Button btn_Cikis = (Button) findViewById(R.id.btn_cikis);
		btn_Cikis.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	public void Serbest_Raporlar_Button_Olustur(){
		
		// Any exception, such as a failed query or missing column, ends the build quietly and
		// leaves the buttons added so far in place.
		try {
			LinearLayout linear = (LinearLayout) findViewById(R.id.linear_serbest_raporlar_buton);
			// Clearing first means a repeat call rebuilds the button list instead of appending
			// duplicates.
			if(linear.getChildCount()>0)
				linear.removeAllViews();
			Button button;
			Cursor cursor = veritabani_islemleri.Normal_Sorgu("SELECT * FROM WS_RAPORLAR", Raporlar_Con, Tetra_Sabitler.SIRKET_DB_NAME);
			while (cursor.moveToNext()) {
				
				button = new Button(Raporlar_Con);
				button.setText(cursor.getString(cursor.getColumnIndex("SAYFA_ADI")));
				// The INCKEYNO value rides on the tag and is turned back into a string as the
				// report id when the button is clicked.
				button.setTag(cursor.getString(cursor.getColumnIndex("INCKEYNO")));
				
				int pixels = (int) Program_Info.convertDpToPixel(241f, Raporlar_Con);
				Program_Info.Button_Boyutlandir(button, pixels, Raporlar_Con);
				// A button that has not been laid out yet reports 0 for both, so a freshly created
				// button takes the else branch and gets 360x75 pixels.
				int width = button.getWidth();
				int height = button.getHeight();
					
				// enforce a minimum button size of 360x75
				if(width !=0  && height != 0 ){
					if(width<360)
						button.setLayoutParams (new ViewGroup.LayoutParams(360,height));
					if(height <75)
						button.setLayoutParams (new ViewGroup.LayoutParams(width,75));
				}
				else
					button.setLayoutParams (new ViewGroup.LayoutParams(360,75));
				
				linear.addView(button);
			
				button.setOnClickListener(new View.OnClickListener()	{
					
					@Override
					public void onClick(View v) {
						
						SerbestRaporlar.Rapor_Id = String.valueOf(v.getTag());
						startActivity(new Intent(Raporlar.this, SerbestRaporlar.class));
					}
				});
			}
			
		} catch (Exception e) {
			
		}
	}
}
