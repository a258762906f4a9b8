/*
 * Menu for stock operations in which each button records a mode in a static field and then opens
 * the matching activity. Loading and unloading both open arac_islemleri, with arac_islem_tipi set
 * to 1 or 2. Exit and entry both clear the shared header and open transfer_islemleri, with
 * transfer_islem_tipi set to 1 or 2. Counting clears the header, sets FtirSip to "14" and opens
 * sayim_islemleri. The static Con lets Kapat close this screen from elsewhere.
 */
package com.Galvanix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class stok_islemleri extends Activity
{
	/**
	 * Reassigned on every onCreate, so it refers to the most recently created instance and not
	 * necessarily to the visible one.
	 */
	private static Context Con;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stok_islemleri);
		Con=this;
		
		Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(this,true));
		YardimciFonksiyonlar.lockScreenOrientation(this);
		LinearLayout MainLayout = (LinearLayout)findViewById(R.id.stok_islemleri_mainLayout);
		Program_Info.Sayfa_Nesne_Boyutlandir(Con, MainLayout);
		Button btn_arac_yukleme = (Button) findViewById(R.id.btn_arac_yukleme);
		btn_arac_yukleme.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				// The mode goes into a static field instead of the Intent, so it has to be written
				// before startActivity runs.
				arac_islemleri_baslik.arac_islem_tipi=1;
				startActivity(new Intent(stok_islemleri.this, arac_islemleri.class));
			}
		});
		
		Button btn_arac_bosaltma = (Button) findViewById(R.id.btn_arac_bosaltma);
		btn_arac_bosaltma.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				arac_islemleri_baslik.arac_islem_tipi=2;
				startActivity(new Intent(stok_islemleri.this, arac_islemleri.class));
			}
		});
		
Button btn_aractan_cikis = (Button) findViewById(R.id.btn_aractan_cikis);
		
		btn_aractan_cikis.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				// The header is cleared first so that leftover values from an earlier document do
				// not carry into the new transfer.
				YardimciFonksiyonlar.CbaslikBilgi_Temizle();
				transfer_islemleri_baslik.transfer_islem_tipi=1;
				startActivity(new Intent(stok_islemleri.this, transfer_islemleri.class));
			}
		});
		
Button btn_sayim = (Button) findViewById(R.id.btn_sayim);
		
		btn_sayim.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v)
			{
				// FtirSip is written after the clear, so it keeps its value "14" whatever the
				// clear resets.
				YardimciFonksiyonlar.CbaslikBilgi_Temizle();
				Tetra_Sabitler.CBaslikBilgi.FtirSip = "14";
				startActivity(new Intent(stok_islemleri.this, sayim_islemleri.class));
			}
		});
		
		
		Button btn_aractan_giris = (Button) findViewById(R.id.btn_aractan_giris);
				
		btn_aractan_giris.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) 
					{
						YardimciFonksiyonlar.CbaslikBilgi_Temizle();
						transfer_islemleri_baslik.transfer_islem_tipi=2;
						startActivity(new Intent(stok_islemleri.this, transfer_islemleri.class));
					}
				});
		
		
		Button btnKapat = (Button)findViewById(R.id.btn_kapat);
		btnKapat.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Kapat();
			}
		});
	}
	
	/**
	 * The back key is ignored, so the Kapat button is the way out of this menu.
	 */
	@Override
	public void onBackPressed() {
		
	}
	
	@Override
	public void onResume() 
	{
		// Sizing runs again on every resume, as it does in onCreate.
		super.onResume();
		LinearLayout MainLayout = (LinearLayout)findViewById(R.id.stok_islemleri_mainLayout);
		Program_Info.Sayfa_Nesne_Boyutlandir(Con, MainLayout);
	}
	
	
	/**
	 * Con stays null until the first onCreate, so calling Kapat before that throws a
	 * NullPointerException.
	 */
	public static void Kapat()
	{
		((Activity)Con).finish();
	}
	
}
