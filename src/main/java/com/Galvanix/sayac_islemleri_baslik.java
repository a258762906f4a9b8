/*
 * Shows the count header layout, scales its views through Program_Info and locks the screen
 * orientation; the empty onBackPressed keeps the back key from closing it.
 */
package com.Galvanix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

public class sayac_islemleri_baslik extends Activity {

	private static Context Con;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.sayim_islemleri_baslik);
		Con=this;
		Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(this,true));
		
		YardimciFonksiyonlar.lockScreenOrientation(this);
		
		final LinearLayout MainLayout=(LinearLayout)findViewById(R.id.sayim_islemleri_baslik_mainlayout);
		Program_Info.Sayfa_Nesne_Boyutlandir(Con,MainLayout);
	}

	
	
	/**
	 * Without the super call, pressing back has no effect.
	 */
	@Override
	public void onBackPressed() {
	}
}
