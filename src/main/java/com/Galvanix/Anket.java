/*
 * Hosts the survey screen as three tabs: a header list, an item view and a third tab that closes
 * the screen. The static tabHost is shared so the header tab can switch to the item tab after a
 * survey is picked. Choosing the third tab clears Anket_Kalem.Anket_No and finishes the activity.
 */
package com.Galvanix;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

public class Anket extends TabActivity {	

	private static Context Con;
	/**
	 * Static so Anket_Baslik can call setCurrentTab(1) on it; it is only valid after onCreate has
	 * run.
	 */
	public static TabHost tabHost;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_layout_anket);
		Con=this;
		Thread.setDefaultUncaughtExceptionHandler(					
				new UnCaughtException(this, true)
				);
		YardimciFonksiyonlar.lockScreenOrientation(this);
		tabHost=(TabHost)findViewById(android.R.id.tabhost);
		TabHost.TabSpec tid1=tabHost.newTabSpec("tid1");
		TabHost.TabSpec tid2=tabHost.newTabSpec("tid2");		
		TabHost.TabSpec tid3=tabHost.newTabSpec("tid3");
		tid1.setIndicator("Başlık").setContent(
				new Intent(Anket.this, Anket_Baslik.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
				);
		tid2.setIndicator("Kalem").setContent(									    		
				new Intent(Anket.this,Anket_Kalem.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
				);		
		tid3.setIndicator("Kapat").setContent(									    		
				new Intent(Anket.this,Bos.class)
				);		
		tabHost.addTab(tid1);
		tabHost.addTab(tid2);
		tabHost.addTab(tid3);
		tabHost.setOnTabChangedListener(
			new TabHost.OnTabChangeListener(){
				@Override
				public void onTabChanged(String tabId) {
					// "Kapat" sekmesi seçilince anket ekranı kapanır
					if(tabId.equalsIgnoreCase("tid3"))
					{
						// Clears the selected survey number so the next time the screen opens, no
						// survey is left selected.
						Anket_Kalem.Anket_No="";
						finish();
					}
				}			
			}
			); 
	}
	/**
	 * Leaving this empty without calling super stops the back key from closing the screen, so the
	 * third tab is the way out.
	 */
	@Override
	public void onBackPressed() {
		
	}
}
