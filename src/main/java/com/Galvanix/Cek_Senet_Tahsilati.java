/*
 * Lists the current account's open, flagged TBLMCEK and TBLMSEN rows in two grids, and records a
 * collection against whichever row the user touched last. The touch listeners write the shared
 * static fields Islem_Tipi, Makbuz_No and Cek_Tutar. The collect button and the SQL builders then
 * read those fields, so a row must be touched before the button does anything. A TBLMCEK row is
 * always closed in full at once, while a TBLMSEN row goes through a dialog that accepts a partial
 * or full amount. Each collection first inserts a record into TBLNAKIT or TBLKKARTI, chosen by the
 * checkbox, then updates the source row, then calls CariRiskUpdate.
 */
package com.Galvanix;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.UUID;

public class Cek_Senet_Tahsilati extends Activity {
	
	/**
	 * "C" after a TBLMCEK row is touched, "S" after a TBLMSEN row, empty otherwise; the collect
	 * button ignores presses while it is empty, and the value is also written into the
	 * CEK_SENET_NAKIT or CEK_SENET_KKARTI column of the inserted record.
	 */
	private static String Islem_Tipi="";
	/**
	 * MAKBUZ_NO of the last touched row; it is the WHERE key of every UPDATE and of the dialog
	 * query, and the MAKBUZ_NO of the inserted collection record.
	 */
	private static String Makbuz_No="";
	/**
	 * Only the TBLMCEK touch listener assigns this; it is the whole remaining amount passed to
	 * Cek_Tahsil_Et.
	 */
	private static double Cek_Tutar=0;
	
	/* Objeler
	 * 
	 */
	private static Context Cek_Senet_Tah_Con;
	
	/**
	 * Static views are reassigned on each onCreate and are read by the static touch listeners and
	 * the SQL builders.
	 */
	private static ListView grid_cek =null;
	private static ListView grid_cek_Baslik =null;
	private static ListView grid_cek_Footer =null;
	private static ListView grid_senet =null;
	private static ListView grid_senet_Baslik =null;
	private static ListView grid_senet_Footer =null;
	private static CheckBox check_Kredi_Karti_Ile_Al=null;
	
	private static TextView txtvadetarihi=null;
	private static TextView txtsenetno=null;
	private static TextView txtsenettutari=null;
	private static TextView txttahsiledilmistutar=null;
	private static TextView txttahsiledilecektutar=null;
	
	/* 
	 * .: Kredi Kartı Bilgileri :. */
	private static Spinner spinposbanka=null;
	/**
	 * Parallel lists filled in the same cursor order, so index i of both refers to the same
	 * TBLBANKA row and a spinner position indexes the code list directly.
	 */
	private static ArrayList<String> liste_pos_banka_kod = new ArrayList<String>();
	private static ArrayList<String> liste_pos_banka_isim = new ArrayList<String>();
	/**
	 * Stays -1 until the spinner reports a selection; KKarti_Tahsilat_Sorgusu uses it as the index
	 * into liste_pos_banka_kod.
	 */
	private static int secilen_pos_banka = -1;	
	
	/*
	 * Cursorlar
	 * 
	 */
	private static Cursor cursor_cek=null;
	/**
	 * Both cursors are replaced on every reload, so a touch always repositions the result of the
	 * latest query.
	 */
	private static Cursor cursor_senet=null;
	
	
	/**
	 * Runs for every touch event on a row, not only taps. Datagrid.Sayfa_Renklendir handles
	 * highlighting, then the row index stored in the view's tag under R.string.Position moves the
	 * cursor to that row. Returning true consumes the event.
	 */
	public static View.OnTouchListener TouchListener_Cek = new View.OnTouchListener() {   
      @Override  
      public boolean onTouch(View v, MotionEvent event) {
          
    	  //Satırı kendimiz renklendiriyoruz...
    	  new Datagrid();
		Datagrid.Sayfa_Renklendir(v, event, Cek_Senet_Tah_Con);
    	  
    	//Secilen cekin bilgilerini getir.
    	Islem_Tipi="C";
    	cursor_cek.moveToPosition((Integer) v.getTag(R.string.Position));
    	Makbuz_No=cursor_cek.getString(cursor_cek.getColumnIndex("MAKBUZ_NO"));
    	// KALAN_TUTAR is the alias given to TUTAR in the query; the text is parsed, so "150.5"
    	// becomes 150.5.
    	Cek_Tutar=Double.parseDouble( cursor_cek.getString(cursor_cek.getColumnIndex("KALAN_TUTAR")));
    	 
    	return true;  
      }  
    };  
    
    /**
     * Mirrors the TBLMCEK listener but leaves Cek_Tutar alone, because a TBLMSEN amount is entered
     * in the dialog instead.
     */
    public static View.OnTouchListener TouchListener_Senet = new View.OnTouchListener() {   
        @Override  
        public boolean onTouch(View v, MotionEvent event) {
            
      	  //Satırı kendimiz renklendiriyoruz...
      	  new Datagrid();
  		  Datagrid.Sayfa_Renklendir(v, event, Cek_Senet_Tah_Con);
	      
      	  //Secilen senetin bilgilerini getir.
      	  Islem_Tipi="S";
    	  cursor_senet.moveToPosition((Integer) v.getTag(R.string.Position));
    	  Makbuz_No=cursor_senet.getString(cursor_senet.getColumnIndex("MAKBUZ_NO"));
      	  return true;  
        }  
      };  
	
	
	
    
    /**
     * The steps run in a fixed order: layout, context, views, sizes, both list loads, button
     * wiring, then the bank spinner. The loads need the grid views found and sized before them.
     */
    @Override
     public void onCreate(Bundle savedInstanceState)
     {
     /*
      * Baslangic İşlemleri
      * 
     */        
     	super.onCreate(savedInstanceState);
     	
     	/*
     	 * Sayfa Objeleri
     	 * 
     	 */
     	setContentView(R.layout.cek_senet_tahsilati);  
     	// Stored statically so the static listeners and the dialog code can reach the activity.
     	Cek_Senet_Tah_Con=this;
     	
    	//exception handler
		Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(this,true)); 
     	
     	YardimciFonksiyonlar.lockScreenOrientation(this);
     	
     	grid_cek=(ListView) findViewById(R.id.cek_senet_tahsilati_cek_book);
 		grid_cek_Baslik=(ListView) findViewById(R.id.cek_senet_tahsilati_cek_gridBaslik);
 		grid_cek_Footer=(ListView) findViewById(R.id.cek_senet_tahsilati_cek_gridFooter); 
     	grid_senet=(ListView) findViewById(R.id.cek_senet_tahsilati_senet_book);
 		grid_senet_Baslik=(ListView) findViewById(R.id.cek_senet_tahsilati_senet_gridBaslik);
 		grid_senet_Footer=(ListView) findViewById(R.id.cek_senet_tahsilati_senet_gridFooter); 
 		LinearLayout MainLayout=(LinearLayout) findViewById(R.id.cek_senet_tahsilati_mainlayout);
 		
     	/*
     	 * Sayfa Nesnelerinin Boyutlandirilmasi
     	 * 
     	 */
     	Program_Info.Sayfa_Nesne_Boyutlandir(Cek_Senet_Tah_Con, MainLayout);
     	
 		HorizontalScrollView grid_cek_scroll=(HorizontalScrollView) findViewById(R.id.cek_senet_tahsilati_cek_gridscroll);
 		HorizontalScrollView grid_senet_scroll=(HorizontalScrollView) findViewById(R.id.cek_senet_tahsilati_senet_gridscroll);
 		
 		// The two grids split the computed height. Each scroll view gets half, and each list gets
 		// half minus 20; for example, a grid value of 600 gives each list 280.
 		Grid_Height grid_height=Program_Info.grid_height_bul(Cek_Senet_Tah_Con, MainLayout);
 		
 		grid_cek_scroll.getLayoutParams().height=grid_height.scroll/2;
 	    grid_cek.getLayoutParams().height=(grid_height.grid/2)-20;
 	    
 	    grid_senet_scroll.getLayoutParams().height=grid_height.scroll/2;
 	    grid_senet.getLayoutParams().height=(grid_height.grid/2)-20;
 	    
 	   
 	   // Datagrid.Grid receives the views found above, so these loads must stay after the
 	   // findViewById calls.
 	   Tahsil_Edilecek_Cek_Getir();
 	   Tahsil_Edilecek_Senet_Getir();
 
     	/*
     	 * Kapat
     	 */
 	   Button btn_kapat=(Button) findViewById(R.id.btn_kapat);
 	   btn_kapat.setOnClickListener(new View.OnClickListener() {
		
 		   public void onClick(View v) 
		   {
			   finish();
		   }
 	   });

 	   /*
 	    * Tahsil Et
 	    */
 	   Button btn_tahsil_et=(Button) findViewById(R.id.btn_tahsil_et);
 	   // Dispatches on Islem_Tipi: "S" opens the amount dialog, "C" collects the full remaining
 	   // amount immediately. A failed collection returns early and keeps the selection.
 	   btn_tahsil_et.setOnClickListener(new View.OnClickListener() {
				
	    	   public void onClick(View v) 
	    	   {
	    		   if(Islem_Tipi.equalsIgnoreCase("S"))
	    		   {
	    			   Tahsil_Ekrani_Ac();
	    		   }
	    		   else if(Islem_Tipi.equalsIgnoreCase("C")) {
						//Cek Tahsil et
		    		    if(!Cek_Tahsil_Et(Cek_Tutar)) return;
		    		    // Clearing the type stops a second press from collecting the same row
		    		    // again. The reload drops the row, because its SC_SONDUR is now 'O' and
		    		    // the query keeps only 'B'.
		    		    Islem_Tipi="";
		    		    Tahsil_Edilecek_Cek_Getir(); 
		    		    YardimciFonksiyonlar.MessageBox(Cek_Senet_Tah_Con.getResources().getString(R.string.bilgi).toString(),Cek_Senet_Tah_Con.getResources().getString(R.string.M19).toString(), Cek_Senet_Tah_Con);
					}
	    	   }
 	   });
 	   
 	  spinposbanka=(Spinner) findViewById(R.id.spin_pos_banka);
 	  // TBLBANKA codes and names feed the spinner; startManagingCursor ties this cursor's
 	  // lifecycle to the activity.
 	  Cursor cursor = veritabani_islemleri.KayitGetir(false, "TBLBANKA", new String[]{"CARI_KOD","CARI_ISIM"}, null, null, getApplication(),Tetra_Sabitler.SIRKET_DB_NAME);
 	  
 	  startManagingCursor(cursor);
 	  // The lists are static and outlive the activity instance, so they are cleared first;
 	  // otherwise a new onCreate would append duplicates.
 	  liste_pos_banka_isim.clear();
 	  liste_pos_banka_kod.clear();
 	  
 	  while (cursor.moveToNext()) 
 	  {
 		  liste_pos_banka_isim.add(cursor.getString(cursor.getColumnIndex("CARI_ISIM")));
 		  liste_pos_banka_kod.add(cursor.getString(cursor.getColumnIndex("CARI_KOD")));
 	  }
 	 // The spinner shows names only; the matching code is looked up by position in
 	 // liste_pos_banka_kod.
 	 ArrayAdapter<String> adapter_pos_banka = new ArrayAdapter<String>(getApplicationContext(),Program_Info.Spin_Style_Getir(), liste_pos_banka_isim);
 	 spinposbanka.setAdapter(adapter_pos_banka);
 	 adapter_pos_banka.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
 	 spinposbanka.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
 		 
 		@Override
 		public void onItemSelected(AdapterView<?> arg0, View arg1, int pos,long arg3) {
 			// Only the position is kept; the code is resolved when the TBLKKARTI insert is built.
 			secilen_pos_banka = pos;
 		}
 		@Override
 		public void onNothingSelected(AdapterView<?> arg0) {
 		}	
 	});
 	 
 	  /* 
 	   * Kredi Karti Ile Al
 	   */
 	  check_Kredi_Karti_Ile_Al=(CheckBox) findViewById(R.id.check_Kredi_Karti_Ile_Al);
 	  // Shows or hides the bank spinner to match the checkbox. Its checked state also decides, in
 	  // both collect methods, whether the record goes to TBLKKARTI or TBLNAKIT.
 	  check_Kredi_Karti_Ile_Al.setOnClickListener(
     			new CheckBox.OnClickListener() {
     				public void onClick(View v) 
 		       {
 		    	    if(check_Kredi_Karti_Ile_Al.isChecked())
 		               {
 		    	    	spinposbanka.setVisibility(View.VISIBLE);
 		               }
 		               else
 		               {
 		            	  spinposbanka.setVisibility(View.INVISIBLE);
 		               }
 		           }
 	    		});
    }
    
    /**
     * The back key is swallowed, so btn_kapat is the only way out of the screen.
     */
    @Override
    public void onBackPressed() {
    }
    
    /**
     * Rows are filtered on MRK_AKTARILDI='9', the current CariKodu, TUTAR>0, SC_SONDUR='B' and the
     * TAHSIL_EDILECEK_CEK flag. Dates are formatted dd-mm-yyyy by strftime.
     */
    public void Tahsil_Edilecek_Cek_Getir()
    {
    	String sql = "SELECT CEK_NO,strftime('%d-%m-%Y',VADE_TARIHI) AS VADE_TARIHI,MAKBUZ_NO,SC_SONDUR,ASIL_BORCLU_FLG,strftime('%d-%m-%Y',TARIH) AS TARIH,TUTAR AS KALAN_TUTAR FROM TBLMCEK WHERE MRK_AKTARILDI='9' AND CARI_KOD='"+Tetra_Sabitler.CBaslikBilgi.CariKodu+"' AND TUTAR>0 AND SC_SONDUR='B' AND TAHSIL_EDILECEK_CEK='1' ";
		
    	//Grid
		//Cursorları Getir.
    	cursor_cek=veritabani_islemleri.Normal_Sorgu(sql, Cek_Senet_Tah_Con, Tetra_Sabitler.SIRKET_DB_NAME);
		//Datagrid
		Datagrid dataGrid=new Datagrid();
		
		// Binds the cursor to the grid with its header and footer, and attaches TouchListener_Cek
		// to the rows.
		dataGrid.Grid(Cek_Senet_Tah_Con,cursor_cek,R.layout.gridcektahsilati,grid_cek,grid_cek_Baslik,grid_cek_Footer,TouchListener_Cek,false);
		
    }
    
	/**
	 * Uses the same filters on TBLMSEN; after a partial collection the row stays listed with its
	 * reduced TUTAR while it is still positive and SC_SONDUR is 'B'.
	 */
	public void Tahsil_Edilecek_Senet_Getir()
    {
    	String sql = "SELECT SENET_NO,strftime('%d-%m-%Y',VADE_TARIHI) AS VADE_TARIHI,MAKBUZ_NO,SC_SONDUR,ASIL_BORCLU_FLG,strftime('%d-%m-%Y',TARIH) AS TARIH,TUTAR AS KALAN_TUTAR FROM TBLMSEN WHERE MRK_AKTARILDI='9' AND CARI_KOD='"+Tetra_Sabitler.CBaslikBilgi.CariKodu+"' AND TUTAR>0 AND SC_SONDUR='B' AND TAHSIL_EDILECEK_SENET='1' ";
    	//Grid
		//Cursorları Getir.
    	cursor_senet=veritabani_islemleri.Normal_Sorgu(sql, Cek_Senet_Tah_Con, Tetra_Sabitler.SIRKET_DB_NAME);
		//Datagrid
		Datagrid dataGrid=new Datagrid();
		dataGrid.Grid(Cek_Senet_Tah_Con,cursor_senet,R.layout.gridsenettahsilati,grid_senet,grid_senet_Baslik,grid_senet_Footer,TouchListener_Senet,false);
    }
	
	//Tahsil ekranın aç
	public void Tahsil_Ekrani_Ac()
	{
		// The Dialog subclass only delegates onKeyDown, so keys behave as in a plain Dialog.
		final Dialog dialog = new Dialog(Cek_Senet_Tah_Con,R.style.FullHeightDialog) {   
			@Override
        	public boolean onKeyDown(int keyCode, KeyEvent event) {
        	            return super.onKeyDown(keyCode, event);  
        	    }  
		};
		dialog.setContentView(R.layout.tahsilet_ekrani);
		
		//Makbuz Bilgileri...
		Makbuz_Bilgileri_Yerlestir(dialog);
		
		Button btn_iptal = (Button) dialog.findViewById(R.id.btn_iptal);
        // if button is clicked, close the custom dialog
		btn_iptal.setOnClickListener(new View.OnClickListener() 
        {
                  @Override
                  public void onClick(View v) {
                      dialog.cancel();
                  }
        });
		Button btn_tamam = (Button) dialog.findViewById(R.id.btn_tamam);
		btn_tamam.setOnClickListener(new View.OnClickListener() 
		{
          @Override
                  public void onClick(View v) {
        	
        	// An unparsable amount shows a warning and returns, leaving the dialog open for
        	// correction.
        	BigDecimal tahsil_edilecek;
        	try {
        		tahsil_edilecek = new BigDecimal(txttahsiledilecektutar.getText().toString().trim());
        	} catch (NumberFormatException e) {
        		YardimciFonksiyonlar.MessageBox("Uyarı","Geçersiz Tutar.", Cek_Senet_Tah_Con);
        		return;
        	}
        	// Remaining equals NAKIT_TUTARI minus FIRMADOVTUT. For example, 1000 - 400 = 600:
        	// entering 700 is rejected, 600 closes the row with 'O', and 250 keeps it at 'B'.
        	BigDecimal kalan = new BigDecimal(txtsenettutari.getText().toString().trim()).subtract(new BigDecimal(txttahsiledilmistutar.getText().toString().trim()));
        	//Tahsil edilecek tutar kalan tutardan büyük olmasın...
        	if(tahsil_edilecek.compareTo(kalan)>0)
        	{
        		YardimciFonksiyonlar.MessageBox("Uyarı","Tahsil Edilecek Tutar Kalan Tutardan Büyük Olamaz.", Cek_Senet_Tah_Con);
        	}
        	else
        	{
        		String sc_sondur="B";
        		//Senet Kapatılacak mı?
        		if(tahsil_edilecek.compareTo(kalan)==0)
        		{
        			sc_sondur="O";
        		}
        		
        		//Tahsilatı vur...
        		if(!Senet_Tahsil_Et(Double.parseDouble(txttahsiledilecektutar.getText().toString()),sc_sondur)) return;
        		// The list is reloaded before the dialog closes, so the grid shows the new TUTAR
        		// or drops the closed row.
        		Tahsil_Edilecek_Senet_Getir();
        		
        		//Ekranı Kapat...
        		dialog.cancel();
        		
        		//Bilgi Mesajı ver...
        		YardimciFonksiyonlar.MessageBox("Bilgi","Senet Tahsil Edildi.", Cek_Senet_Tah_Con);
        	}
        
          }
        });
		
		dialog.show();
		
	} 
	
	/* Makbuz Bilgilerini yerlestir...
	 * 
	 */
	public void Makbuz_Bilgileri_Yerlestir(Dialog dialog)
	{
		
		//TextViewler
		txtvadetarihi = (TextView)dialog.findViewById(R.id.txtvadetarihi);
		txtsenetno = (TextView)dialog.findViewById(R.id.txtsenetno);
		txtsenettutari = (TextView)dialog.findViewById(R.id.txtsenettutari);
		txttahsiledilmistutar = (TextView)dialog.findViewById(R.id.txttahsiledilmistutar);
		txttahsiledilecektutar = (TextView)dialog.findViewById(R.id.txttahsiledilecektutar);
		// Selects the whole text on every focus change, so typed input replaces the prefilled
		// amount.
		txttahsiledilecektutar.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				EditText txt = (EditText) v;
				txt.setSelectAllOnFocus(true);
				txt.selectAll();
			}
		});		
		
		
		// Only the first row matching Makbuz_No is used; if there is none, the fields keep their
		// layout defaults.
		Cursor cursor = veritabani_islemleri.Normal_Sorgu("SELECT strftime('%d-%m-%Y',VADE_TARIHI) AS VADE_TARIHI,SENET_NO,NAKIT_TUTARI,FIRMADOVTUT,TUTAR FROM TBLMSEN WHERE MAKBUZ_NO='"+Makbuz_No+"'",Cek_Senet_Tah_Con, Tetra_Sabitler.SIRKET_DB_NAME);
		if(cursor.getCount()>0)
		{
			//Yerlestir...
			cursor.moveToFirst();
			txtvadetarihi.setText(cursor.getString(cursor.getColumnIndex("VADE_TARIHI")).toString());
			txtsenetno.setText(cursor.getString(cursor.getColumnIndex("SENET_NO")).toString());
			txtsenettutari.setText(cursor.getString(cursor.getColumnIndex("NAKIT_TUTARI")).toString());
			// An empty FIRMADOVTUT is shown as "0", so the OK handler's subtraction always gets a
			// number.
			txttahsiledilmistutar.setText(cursor.getString(cursor.getColumnIndex("FIRMADOVTUT")).toString().equalsIgnoreCase("")?"0":cursor.getString(cursor.getColumnIndex("FIRMADOVTUT")).toString());
			txttahsiledilecektutar.setText(cursor.getString(cursor.getColumnIndex("TUTAR")).toString());
		}
	}
	
	/* Senet Tahsil Et
	 * 
	 */
	public boolean Senet_Tahsil_Et(double tutar, String sc_sondur)
	{
		try {
			
			//Güncel tarih...
			Calendar tarih = Calendar.getInstance();
			
			String yil = String.valueOf(tarih.get(Calendar.YEAR));
			String ay = String.valueOf(tarih.get(Calendar.MONTH)+1);
			String gun = String.valueOf(tarih.get(Calendar.DAY_OF_MONTH));
			
			//Ay ve gün tek digitse başına 0 eklerim...
			if(ay.length()==1){ay="0"+ay;}
			// Zero padding makes month 3 and day 7 into "03" and "07", so year+month+day always
			// has eight characters.
			if(gun.length()==1){gun="0"+gun;}
			
		//1-Senet Bilgilerini güncelle...
		String cek_makbuz_no=Makbuz_No;
		// A fresh UUID per collection links the updated source row and the inserted record through
		// TAHSILAT_NO.
		String Tahsilat_No=UUID.randomUUID().toString();
		
		// In SQLite the SET expressions see the row's old values. With TUTAR 600, FIRMADOVTUT 400
		// and an amount of 250, the row ends with TUTAR 350, FIRMADOVTUT 650 and YEDEK3 1000.
		String sql = " UPDATE TBLMSEN SET TUTAR = TUTAR - "+String.valueOf(tutar)+",FIRMADOVTUT=FIRMADOVTUT+"+String.valueOf(tutar)+",YEDEK3=TUTAR+FIRMADOVTUT,PLAS_AKTARIM_TURU=0,PLASIYER_KODU='"+Tetra_Sabitler.PLASIYER_KODU+"',TAHSILAT_NO='"+Tahsilat_No+"' ";
		// The caller passes 'O' only when the amount equals the remaining total; otherwise 'B'
		// keeps the row open.
		sql=sql+" ,TAHSILAT_TARIHI = '"+YardimciFonksiyonlar.DateToString(YardimciFonksiyonlar.StringToDate(yil+ay+gun, "yyyyddmm"),"yyyyddmm")+"',SC_SONDUR='"+sc_sondur+"'"; 
		sql=sql+" WHERE MAKBUZ_NO='"+Makbuz_No+"' ";

		
	 	
	 	 
	 	 
	 	 //2-Admobileden kayda sanal nakit işlemi...
	 	 String insert_sql="";
	 	 // The checkbox picks the target table, and both builders use the shared Makbuz_No and
	 	 // Islem_Tipi.
	 	 if(check_Kredi_Karti_Ile_Al.isChecked())
	 	 {
	 		insert_sql = KKarti_Tahsilat_Sorgusu(tutar, Tahsilat_No);
	 	 }
	 	 else
	 	 {
	 		insert_sql = Nakit_Tahsilat_Sorgusu(tutar, Tahsilat_No);
	 	 }
	 	 // Binds the two ? placeholders in order: CB.CARI_ISIM for CARI_ISIM, then
	 	 // CBaslikBilgi.Aciklama for ACIKLAMA.
	 	 veritabani_islemleri.Sql_Exec(insert_sql, new Object[] { Tetra_Sabitler.CB.CARI_ISIM, Tetra_Sabitler.CBaslikBilgi.Aciklama }, Cek_Senet_Tah_Con, Tetra_Sabitler.SIRKET_DB_NAME);
	 	 //Tahsilat kaydi yazildiktan sonra belge guncellenir
	 	veritabani_islemleri.Sql_Exec(sql, Cek_Senet_Tah_Con, Tetra_Sabitler.SIRKET_DB_NAME);
	 	 
	 	 //Cari Kartta alacak olarak düş...
	 	YardimciFonksiyonlar.CariRiskUpdate(String.valueOf(tutar), "+","CEKSENTAHSIL",Tetra_Sabitler.CB.CARI_KOD,"S", "", Cek_Senet_Tah_Con);
			
		}catch(Exception ex){
			YardimciFonksiyonlar.MessageBox(Cek_Senet_Tah_Con.getResources().getString(R.string.uyari).toString(), String.valueOf(ex.getMessage()), Cek_Senet_Tah_Con);
			return false;
		}
		return true;
	}
	
	/* Çek Tahsil Et
	 * 
	 */
	public boolean Cek_Tahsil_Et(double tutar)
	{
		try{
			//Seçilen Çeki Tahsil Et...
			// 1-Çek kapat
			//2-Admobileden kayda sanal nakit işlemi...
			//3-Cari kartta alacak olarak düş...
			
			//Güncel tarih...
			Calendar tarih = Calendar.getInstance();
			
			String yil = String.valueOf(tarih.get(Calendar.YEAR));
			String ay = String.valueOf(tarih.get(Calendar.MONTH)+1);
			String gun = String.valueOf(tarih.get(Calendar.DAY_OF_MONTH));
			
			//Ay ve gün tek digitse başına 0 eklerim...
			if(ay.length()==1){ay="0"+ay;}
			if(gun.length()==1){gun="0"+gun;}
			
		//1-Çeki güncelle...
		String cek_makbuz_no=Makbuz_No;
		String Tahsilat_No=UUID.randomUUID().toString();
		// The row leaves the list only because SC_SONDUR becomes 'O'; there is no amount column in
		// this UPDATE.
		String sql = " UPDATE TBLMCEK SET TAHSILAT_TARIHI = '"+YardimciFonksiyonlar.DateToString(YardimciFonksiyonlar.StringToDate(yil+ay+gun, "yyyyddmm"),"yyyyddmm")+"',PLASIYER_KODU='"+Tetra_Sabitler.PLASIYER_KODU+"',  ";
		    sql=sql+" SC_SONDUR='O',TAHSILAT_NO='"+Tahsilat_No+"'" ; 
		    sql=sql+" WHERE MAKBUZ_NO='"+Makbuz_No+"' ";
	
				 	
	 	 
	 	 
	 	 //2-Admobileden kayda sanal nakit işlemi...
	 	 String insert_sql = "";
	 	 if(check_Kredi_Karti_Ile_Al.isChecked())
	 	 {
	 		insert_sql = KKarti_Tahsilat_Sorgusu(tutar, Tahsilat_No);
	 	 }
	 	 else
	 	 {
	 		insert_sql = Nakit_Tahsilat_Sorgusu(tutar, Tahsilat_No);
	 	 }
	 	 veritabani_islemleri.Sql_Exec(insert_sql, new Object[] { Tetra_Sabitler.CB.CARI_ISIM, Tetra_Sabitler.CBaslikBilgi.Aciklama }, Cek_Senet_Tah_Con, Tetra_Sabitler.SIRKET_DB_NAME);
	 	 //Tahsilat kaydi yazildiktan sonra belge guncellenir
	 	veritabani_islemleri.Sql_Exec(sql, Cek_Senet_Tah_Con, Tetra_Sabitler.SIRKET_DB_NAME);
	 	 
	 	 //Cari Kartta alacak olarak düş...
	 	YardimciFonksiyonlar.CariRiskUpdate(String.valueOf(tutar), "+","CEKSENTAHSIL",Tetra_Sabitler.CB.CARI_KOD,"C", "", Cek_Senet_Tah_Con);
			
		}catch(Exception ex){
			YardimciFonksiyonlar.MessageBox(Cek_Senet_Tah_Con.getResources().getString(R.string.uyari).toString(), String.valueOf(ex.getMessage()), Cek_Senet_Tah_Con);
			return false;
		}
		return true;
	}
	/**
	 * Builds an INSERT into TBLNAKIT with TARIH and TAHSILAT_TARIHI both set to today. TUTAR and
	 * NAKIT_TUTARI are both the amount, and CEK_SENET_NAKIT is Islem_Tipi. It leaves two ?
	 * placeholders, for CARI_ISIM and ACIKLAMA, that the caller must bind in that order.
	 */
	public String Nakit_Tahsilat_Sorgusu(double tutar, String Tahsilat_No)
	{
		//Güncel tarih...
		Calendar tarih = Calendar.getInstance();
		
		String yil = String.valueOf(tarih.get(Calendar.YEAR));
		String ay = String.valueOf(tarih.get(Calendar.MONTH)+1);
		String gun = String.valueOf(tarih.get(Calendar.DAY_OF_MONTH));
		
		//Ay ve gün tek digitse başına 0 eklerim...
		if(ay.length()==1){ay="0"+ay;}
		if(gun.length()==1){gun="0"+gun;}
		
		// Amounts are written unquoted through String.valueOf, so 250 appears as 250.0.
		String insert_sql = " INSERT INTO TBLNAKIT (ISLETME_KODU, SUBE_KODU, MAKBUZ_NO, TARIH, CARI_KOD,CARI_ISIM, TUTAR, PARA_BIRIMI, BIRIM_FIYATI,NAKIT_TUTARI,IPTAL_FLG,PLASIYER_KODU,TAHSILAT_NO,TAHSILAT_TARIHI,CEK_SENET_NAKIT,ACIKLAMA,MRK_AKTARILDI,PLAS_AKTARIM_TURU,SILINDI_FLG,PROFILE_ID,PROJE_KODU,KAYIT_YAPAN_KULLANICI) "+
				  " VALUES( "+Tetra_Sabitler.ISLETME+", "+Tetra_Sabitler.SUBE+", '"+Makbuz_No+"', '"+YardimciFonksiyonlar.DateToString(YardimciFonksiyonlar.StringToDate(yil+ay+gun, "yyyyddmm"),"yyyyddmm")+"', '"+Tetra_Sabitler.CB.CARI_KOD+"', "+
				  "?, "+String.valueOf(tutar)+", '0-TL', 0, "+String.valueOf(tutar)+", 'H','"+Tetra_Sabitler.PLASIYER_KODU+"', '"+Tahsilat_No+"', '"
				  +YardimciFonksiyonlar.DateToString(YardimciFonksiyonlar.StringToDate(yil+ay+gun, "yyyyddmm"),"yyyyddmm")+"', '"+Islem_Tipi+"',"+
		 " ?, '0', '0', '0','"+Tetra_Sabitler.PROFIL_ID+"','"+Tetra_Sabitler.CBaslikBilgi.Proje_Kodu+"','"+Tetra_Sabitler.PLASIYER_KODU+"'\t)";

		return insert_sql;
	}
	/**
	 * Builds a TBLKKARTI insert with the same two ? placeholders, but here the amounts are quoted
	 * strings. KART_KOD is the code at secilen_pos_banka, most card fields are empty strings,
	 * CEKIM_TARIHI is today, and CEK_SENET_KKARTI is Islem_Tipi.
	 */
	public String KKarti_Tahsilat_Sorgusu(double tutar, String Tahsilat_No)
	{
		//Güncel tarih...
		Calendar tarih = Calendar.getInstance();
		
		String yil = String.valueOf(tarih.get(Calendar.YEAR));
		String ay = String.valueOf(tarih.get(Calendar.MONTH)+1);
		String gun = String.valueOf(tarih.get(Calendar.DAY_OF_MONTH));
		
		//Ay ve gün tek digitse başına 0 eklerim...
		if(ay.length()==1){ay="0"+ay;}
		if(gun.length()==1){gun="0"+gun;}
		
		String insert_sql = " INSERT INTO TBLKKARTI (ISLETME_KODU, SUBE_KODU, MAKBUZ_NO, TARIH, CARI_KOD,CARI_ISIM, TUTAR, PARA_BIRIMI, BIRIM_FIYATI,NAKIT_TUTARI,IPTAL_FLG,PLASIYER_KODU,TAHSILAT_NO,TAHSILAT_TARIHI,ACIKLAMA,KART_KOD,KART_ISIM,KKARTI_NO,SON_KUL_AY,SON_KUL_YIL,ISLEM_TURU "+
					",KKARTI_BANKA,KKARTI_TIPI,KART_SAHIBI,GUVENLIK_NUMARASI,CEKIM_TARIHI,MRK_AKTARILDI,PLAS_AKTARIM_TURU,SILINDI_FLG,PROFILE_ID,PROJE_KODU,KAYIT_YAPAN_KULLANICI"+
					",SOZLESME_KODU,SOZLESME_DETAY_INCKEYNO,CEK_SENET_KKARTI) "+
				  " VALUES( "+Tetra_Sabitler.ISLETME+", "+Tetra_Sabitler.SUBE+", '"+Makbuz_No+"', '"+YardimciFonksiyonlar.DateToString(YardimciFonksiyonlar.StringToDate(yil+ay+gun, "yyyyddmm"),"yyyyddmm")+"', '"+Tetra_Sabitler.CB.CARI_KOD+"', "+
				  "?, '"+String.valueOf(tutar)+"', '0-TL', '0', '"+String.valueOf(tutar)+"', 'H','"+Tetra_Sabitler.PLASIYER_KODU+"', '"+Tahsilat_No+"', '"
				  +YardimciFonksiyonlar.DateToString(YardimciFonksiyonlar.StringToDate(yil+ay+gun, "yyyyddmm"),"yyyyddmm")+"', ?,"+
		  " '" + liste_pos_banka_kod.get(secilen_pos_banka) +"', '', '', '', '', '', '', '', '', '', '"+YardimciFonksiyonlar.DateToString(YardimciFonksiyonlar.StringToDate(yil+ay+gun, "yyyyddmm"),"yyyyddmm")+"',"+
		  " '0', '0', '0','"+Tetra_Sabitler.PROFIL_ID+"','"+Tetra_Sabitler.CBaslikBilgi.Proje_Kodu+"','"+Tetra_Sabitler.PLASIYER_KODU+"','',''," +
		  "'"+Islem_Tipi+"'" +")";
		
		return insert_sql;
	}
}
