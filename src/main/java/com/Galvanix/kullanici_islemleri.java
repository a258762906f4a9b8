/*
 * Hosts the user screens as four tabs in a TabActivity: kullanici_ayarlari,
 * kullanici_islemleri_dizayn_yazici, kullanici_islemleri_diger, and an exit tab showing Bos.
 * Selecting the exit tab, tagged tid4, finishes the host. The back key is ignored, so the exit tab
 * is the way out of this screen.
 */
package com.Galvanix;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;

@SuppressWarnings("deprecation")
public class kullanici_islemleri extends TabActivity {
    
    /**
     * Static and reassigned on every onCreate, so it refers to the tab host of the most recently
     * created instance.
     */
    public static TabHost tabHost ;

    /**
     * Also static, pointing at the most recently created instance of this activity.
     */
    private static Context Con = null;
    
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.tab_layout);
		
		Con = this;
		
		Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(this, true)) ;
		
		YardimciFonksiyonlar.lockScreenOrientation(this);
		
		LinearLayout MainLayout=(LinearLayout) findViewById(R.id.tab_layout_linear);
		Program_Info.Sayfa_Nesne_Boyutlandir(Con,MainLayout);
		
		
		  tabHost = (TabHost) findViewById(android.R.id.tabhost);
		  FrameLayout layout = (FrameLayout) findViewById(android.R.id.tabcontent);
		 
		  TabHost.TabSpec page_Islemleri = tabHost.newTabSpec("tid1");
		  TabHost.TabSpec Item_Islemleri = tabHost.newTabSpec("tid2");
		  TabHost.TabSpec No_Islemleri = tabHost.newTabSpec("tid3");
		  TabHost.TabSpec Cikis = tabHost.newTabSpec("tid4");
		 
		  // Each tab's activity is started with CLEAR_TOP and a title from string resources.
		  page_Islemleri.setIndicator(Con.getResources().getString(R.string.T5).toString()).setContent(new Intent(this, kullanici_ayarlari.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		  Item_Islemleri.setIndicator(Con.getResources().getString(R.string.T6).toString()).setContent(new Intent(this, kullanici_islemleri_dizayn_yazici.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		  No_Islemleri.setIndicator(Con.getResources().getString(R.string.T8).toString()).setContent(new Intent(this, kullanici_islemleri_diger.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		  Cikis.setIndicator(Con.getResources().getString(R.string.T4).toString()).setContent(new Intent(this, Bos.class));
		 
		  tabHost.addTab(page_Islemleri);
		  tabHost.addTab(Item_Islemleri);
		  tabHost.addTab(No_Islemleri);
		  tabHost.addTab(Cikis);

		  tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

		   @Override
		   public void onTabChanged(String arg0) {
		    // Compares against the exit tab's tag given to newTabSpec above.
		    if(arg0.equalsIgnoreCase("tid4"))
		    {
		     finish();
		    }
		   }
		  });
		}
	 
	 
	 public void onBackPressed() {
			return;
	} 
}
