/*
 * Builds a four-tab transfer screen with header, item, total and close tabs. The first three tabs
 * open their activities with FLAG_ACTIVITY_CLEAR_TOP. The fourth tab is never shown as a screen
 * and is caught in the tab-change listener as a close command. The listener reads the shared
 * header in Tetra_Sabitler.CBaslikBilgi. It blocks the item tab while CariKodu is empty, and asks
 * for confirmation before closing once GuidFisno is set. tabHost and Con are static so the header
 * activity can switch tabs from outside.
 */
package com.Galvanix;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

public class transfer_islemleri extends TabActivity {

	/**
	 * Static so transfer_islemleri_baslik can jump to the item tab (index 1) after the user
	 * chooses to edit a pending document.
	 */
	public static TabHost tabHost;
    public static Context Con;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_layout_transfer_islemleri);
        
    	Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(this, true));  
        
        YardimciFonksiyonlar.lockScreenOrientation(this);
        
        // One dialog is reused; its title, message and buttons are set again on every visit to the
        // close tab.
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        
        tabHost = (TabHost)findViewById(android.R.id.tabhost);
        Intent tab1,tab2,tab3,tab4;
        TabHost.TabSpec tid1,tid2,tid3,tid4;    
        
        Con = this;
        
        tid1 = tabHost.newTabSpec("tid1");
        tid2 = tabHost.newTabSpec("tid2");
        tid3 = tabHost.newTabSpec("tid3");
        tid4 = tabHost.newTabSpec("tid4");
        
        tab1 = new Intent(this, transfer_islemleri_baslik.class);
        tab1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        tab2 = new Intent(this, siparis_kalem.class);
        tab2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        tab3 = new Intent(this, siparis_toplam.class);
        tab3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Gets no CLEAR_TOP flag; selecting this tab is handled by the listener below as a close
        // request.
        tab4 = new Intent(this, Bos.class);
    	
        tid1.setIndicator("Başlık Bil.").setContent(tab1);
        tid2.setIndicator("Kalem").setContent(tab2);
        tid3.setIndicator("Toplam").setContent(tab3);
        tid4.setIndicator("Kapat").setContent(tab4);
            
        tabHost.addTab(tid1);
        tabHost.addTab(tid2);
        tabHost.addTab(tid3);
        tabHost.addTab(tid4);
 
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener(){
			public void onTabChanged(String tabId) {
				
				// The ids compared here are the tags given to newTabSpec, not the visible
				// indicator texts.
				if(tabId.equalsIgnoreCase("tid4")){
					
					// Stays true only when no document has been started, so closing then needs no
					// confirmation.
					boolean islem_devam = true;
					
					// Set the Dialog Title
					alertDialog.setTitle(Con.getResources().getString(R.string.uyari).toString());
					// Set the Dialog Message
					alertDialog.setMessage(Con.getResources().getString(R.string.M105).toString());

					// Set the Positive button: clear the header info and close
					alertDialog.setButton(Con.getResources().getString(R.string.btn_evet).toString(), new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, final int which)
						{
							YardimciFonksiyonlar.CbaslikBilgi_Temizle();
				    		finish();	  
						}
					});
					
				    // Set the Negative button: go back to the item tab
				    alertDialog.setButton2(Con.getResources().getString(R.string.btn_hayir).toString(), new DialogInterface.OnClickListener() {
						
						public void onClick(DialogInterface dialog, final int which)
						{
							// Index 1 is the Kalem tab, so declining the close returns the user to
							// the items.
							tabHost.setCurrentTab(1);
						}
				    });
				    
					alertDialog.setIcon(R.drawable.icon);
				    			    
				    // A non-empty GuidFisno means a document is in progress, so show the
				    // confirmation and wait for the buttons instead of closing now.
				    if (!Tetra_Sabitler.CBaslikBilgi.GuidFisno.equalsIgnoreCase("")) {
				    	alertDialog.show();
				    	islem_devam = false;
				    }
				    
				    if(islem_devam){
						YardimciFonksiyonlar.CbaslikBilgi_Temizle();
				    	finish();
				    }
				}
				else if(tabId.equalsIgnoreCase("tid2") && Tetra_Sabitler.CBaslikBilgi.CariKodu.equalsIgnoreCase("")){
					if(transfer_islemleri_baslik.transfer_islem_tipi == 1)
            			YardimciFonksiyonlar.MessageBox(Con.getResources().getString(R.string.uyari).toString(), Con.getResources().getString(R.string.M53).toString(), Con);
            		else if(transfer_islemleri_baslik.transfer_islem_tipi == 2)
            			YardimciFonksiyonlar.MessageBox(Con.getResources().getString(R.string.uyari).toString(), Con.getResources().getString(R.string.M54).toString(), Con);
					tabHost.setCurrentTab(0);
				}
			}
        });
    }
    
    /**
     * Empty body, so the back key does nothing; the screen is left only through the close tab.
     */
    @Override
    public void onBackPressed(){
    }

}
