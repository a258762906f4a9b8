/*
 * Tab container for a collection. It builds eight tab specs and reads the TBLXMLAYAR rows with TIP
 * '-1' to decide which of the five optional tabs to add. The Genel, Top and Kapat tabs are added
 * every time. Selecting Kapat (tid8) asks for confirmation when any of four static view lists
 * holds entries; Yes cleans up and finishes, and No moves to tab 1. The visibility flags are
 * static, so they carry over from one instance to the next.
 */
package com.Galvanix;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.TabHost;

public class tahsilat extends TabActivity {
	/**
	 * Set on every onCreate. The settings query and the dialog's resource strings go through it.
	 */
	private static Context Con;
	public static TabHost tabHost;
	/**
	 * All five flags start true. Ayarlari_Al changes one only for ISLEM "0" or "3", so any other
	 * value keeps what an earlier instance left.
	 */
	private static boolean nakit_goster = true;
	private static boolean kkarti_goster = true;
	private static boolean cek_goster = true;
	private static boolean senet_goster = true;
	private static boolean havale_goster = true;


	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_layout_tahsilat);
		Con=this;
		Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(this,true));
		YardimciFonksiyonlar.lockScreenOrientation(this);

		// A single dialog is created per screen and reused. Its buttons are set again each time
		// Kapat is selected.
		final AlertDialog alertDialog = new AlertDialog.Builder(this).create();

		tabHost= (TabHost) findViewById(android.R.id.tabhost); 
		TabHost.TabSpec geneltahsilat =  tabHost.newTabSpec("tid1");
		TabHost.TabSpec nakittahsilat =  tabHost.newTabSpec("tid2");
		TabHost.TabSpec kktahsilat =  tabHost.newTabSpec("tid3");
		TabHost.TabSpec cektahsilat =  tabHost.newTabSpec("tid4");
		TabHost.TabSpec sentahsilat =  tabHost.newTabSpec("tid5");
		TabHost.TabSpec havale = tabHost.newTabSpec("tid6");
		TabHost.TabSpec toptahsilat =  tabHost.newTabSpec("tid7");
		TabHost.TabSpec cikis =  tabHost.newTabSpec("tid8");


		// Each content tab clears the activities above it when launched. The Kapat tab only shows
		// Bos, because its behaviour comes from the tab change listener.
		geneltahsilat.setIndicator("Genel").setContent(new Intent(this, genel_tahsilat.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		nakittahsilat.setIndicator("Nak.").setContent(new Intent(this,nakit_tahsilat.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		kktahsilat.setIndicator("K.K.").setContent(new Intent(this, kredi_karti_tahsilat.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		cektahsilat.setIndicator("Çek").setContent(new Intent(this, cek_tahsilat.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		sentahsilat.setIndicator("Sen").setContent(new Intent(this, senet_tahsilat.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		havale.setIndicator("Hav").setContent(new Intent(this, havale.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		toptahsilat.setIndicator("Top").setContent(new Intent(this, tahsilat_toplam.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		cikis.setIndicator("Kapat").setContent(new Intent(this, Bos.class));

		// This must run before the addTab calls, since they read the flags straight afterwards.
		Ayarlari_Al();

		// Tab indexes follow the order in which tabs are added. Index 1 is Nak. when that tab is
		// shown; otherwise it is the next optional tab that was added, or Top if none was.
		tabHost.addTab(geneltahsilat);
		if(nakit_goster==true)
			tabHost.addTab(nakittahsilat);
		if(kkarti_goster==true)
			tabHost.addTab(kktahsilat);
		if(cek_goster==true)
			tabHost.addTab(cektahsilat);
		if(senet_goster==true)
			tabHost.addTab(sentahsilat);
		if(havale_goster==true)
			tabHost.addTab(havale);
		tabHost.addTab(toptahsilat);
		tabHost.addTab(cikis);

	

		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			
			public void onTabChanged(String tabId) {
				// The tab is matched by id rather than by index, because indexes shift when
				// optional tabs are hidden.
				if(tabId.equalsIgnoreCase("tid8"))
				{
					boolean islem_devam = true;
					
					alertDialog.setTitle(Con.getResources().getString(R.string.uyari).toString());
					alertDialog.setMessage(Con.getResources().getString(R.string.M102).toString());
					alertDialog.setButton(Con.getResources().getString(R.string.btn_evet).toString(), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) 
						{
							// Yes runs dizileri_temizle on a new tahsilat_toplam and clears the
							// header before closing.
							tahsilat_toplam tahsilat_toplam1 = new tahsilat_toplam();
							tahsilat_toplam1.dizileri_temizle();
							
							YardimciFonksiyonlar.CbaslikBilgi_Temizle();
							// When the screen was reached from sales, the flag is reset and the
							// order screen is sent back to its first tab.
							if(Tetra_Sabitler.SATISTAN_TAHSILATTA_GELDI){
								
								Tetra_Sabitler.SATISTAN_TAHSILATTA_GELDI=false;
								siparis_islemleri.tabHost.setCurrentTab(0);
							}
							
							finish();		
						}});
					alertDialog.setButton2(Con.getResources().getString(R.string.btn_hayir).toString(), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// No selects tab 1 so that Kapat is no longer the current tab, which
							// lets selecting it again fire the listener once more.
							tabHost.setCurrentTab(1);
						}});

					alertDialog.setIcon(R.drawable.icon);
					
					
					// Only the Nakit, KK, Cek and Senet lists are checked. Any non-empty one shows
					// the dialog and stops the direct close below.
					if(Tetra_Sabitler.viewNakitTahsilatlari.size()>0){
						alertDialog.show();
						
						islem_devam=false;
					}
					
					if(Tetra_Sabitler.viewKKTahsilatlari.size()>0){
						alertDialog.show();
						islem_devam=false;
					}
					
					if(Tetra_Sabitler.viewCekTahsilatlari.size()>0){
						alertDialog.show();
						islem_devam=false;
					}
					
					if(Tetra_Sabitler.viewSenetTahsilatlari.size()>0){
						alertDialog.show();
						islem_devam=false;
					}
					
					// With no pending entries, the screen closes straight away with the same
					// header and sales cleanup as Yes, but without dizileri_temizle.
					if(islem_devam){
						YardimciFonksiyonlar.CbaslikBilgi_Temizle();
						if(Tetra_Sabitler.SATISTAN_TAHSILATTA_GELDI){
							Tetra_Sabitler.SATISTAN_TAHSILATTA_GELDI=false;
							siparis_islemleri.tabHost.setCurrentTab(0);
						}
						finish();
					}
				}
			}
		});
	}


	/**
	 * The back key is ignored, so leaving goes through the Kapat tab.
	 */
	public void onBackPressed() {
				
	}
	
	
	
	public void button_kapat() {
		
	}
	public void button_goster() {
		
	}   
	
	/**
	 * For each settings row, NAME chooses a flag (NAKIT, KKARTI, CEK, SENET or HAVALE,
	 * case-insensitive). ISLEM "0" shows that tab, "3" hides it, and any other value leaves it
	 * alone. For example, NAME "cek" with ISLEM "3" sets cek_goster to false.
	 */
	public void Ayarlari_Al()
	{
		Cursor c = veritabani_islemleri.Normal_Sorgu("SELECT * FROM TBLXMLAYAR WHERE TIP='-1'", Con, Tetra_Sabitler.SIRKET_DB_NAME);

		if(c.getCount()>0)
		{
			// The cursor starts before the first row, so calling moveToNext first means the loop
			// reads rows 0 to count-1.
			for(int i=0;i<c.getCount();i++)
			{
				c.moveToNext();
				// NAME and ISLEM must be non-null, because toString is called on the value that
				// getString returns.
				if(c.getString(c.getColumnIndex("NAME")).toString().equalsIgnoreCase("NAKIT"))
				{
					if(c.getString(c.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("0"))
					{
						nakit_goster=true;
					}
					else if(c.getString(c.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("3"))
					{
						nakit_goster=false;
					}
				}
				else if(c.getString(c.getColumnIndex("NAME")).toString().equalsIgnoreCase("KKARTI"))
				{
					if(c.getString(c.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("0"))
					{
						kkarti_goster=true;
					}
					else if(c.getString(c.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("3"))
					{
						kkarti_goster=false;
					}
				}
				else if(c.getString(c.getColumnIndex("NAME")).toString().equalsIgnoreCase("CEK"))
				{
					if(c.getString(c.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("0"))
					{
						cek_goster=true;
					}
					else if(c.getString(c.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("3"))
					{
						cek_goster=false;
					}
				}
				else if(c.getString(c.getColumnIndex("NAME")).toString().equalsIgnoreCase("SENET"))
				{
					if(c.getString(c.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("0"))
					{
						senet_goster=true;
					}
					else if(c.getString(c.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("3"))
					{
						senet_goster=false;
					}
				}
				else if(c.getString(c.getColumnIndex("NAME")).toString().equalsIgnoreCase("HAVALE"))
				{
					if(c.getString(c.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("0"))
					{
						havale_goster=true;
					}
					else if(c.getString(c.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("3"))
					{
						havale_goster=false;
					}
				}
			}
		}
	}

}
