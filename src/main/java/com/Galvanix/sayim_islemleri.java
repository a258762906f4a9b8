/*
 * Tab container for counting: one tab hosts the siparis_kalem activity, one hosts
 * sayilmayan_stoklar, and the third is a close tab. Choosing the close tab finishes the container,
 * and back is disabled.
 */
package com.Galvanix;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

public class sayim_islemleri extends TabActivity {

	public static TabHost tabHost;
	public static Context Con;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.tab_layout_sayim_islemleri);
		Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(this,true));
		YardimciFonksiyonlar.lockScreenOrientation(this);
		new AlertDialog.Builder(this).create();
		
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		Con=this;
		
		TabHost.TabSpec baslik=tabHost.newTabSpec("tid1");
		TabHost.TabSpec sayilmayan_stoklar=tabHost.newTabSpec("tid2");	
		TabHost.TabSpec cikis=tabHost.newTabSpec("tid4");	
			
		// CLEAR_TOP is set on the two content intents, so launching one of them drops any
		// activities above an existing instance of that activity.
		baslik.setIndicator("Sayım").setContent(new Intent(this, siparis_kalem.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		sayilmayan_stoklar.setIndicator("Sayılmayan Stoklar").setContent(new Intent(this, sayilmayan_stoklar.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		cikis.setIndicator("Kapat").setContent(new Intent(this, Bos.class));
				
		tabHost.addTab(baslik);
		tabHost.addTab(sayilmayan_stoklar);
		tabHost.addTab(cikis);
		
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			
			@Override
			public void onTabChanged(String tabId) {
			
				// Only "tid4", the close tab, is handled; selecting it finishes the whole tab
				// container, and the other tabs switch normally.
				if(tabId.equalsIgnoreCase("tid4")){//kapat
					finish();
				}
			
			}
		});
	}
	
	@Override
	public void onBackPressed() {

	}

}
