/*
 * An Android screen that lists documents or receipts for a chosen report type in a paged master
 * grid, and shows the lines of the tapped row in a second grid inside a sliding drawer. The
 * spinner is filled from TETEKRANTASARIM, and choosing an entry or pressing the search button runs
 * Hareket_Bul. Hareket_Bul maps the entry's ISLEV_ID to SQL built by Belge_Listele or
 * Tahsilat_Listele, and both go through Rapor_Listele. A tap on a master row stores that row's
 * keys in the global Tetra_Sabitler fields, and Detay_Listele then reads them back to fill the
 * detail grid. The context menu's edit action reuses the same stored keys to hand the document to
 * siparis_islemleri.
 */
package com.Galvanix;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;

public class Pls_Hareketleri extends Activity{
	
	/**
	 * Views, cursors and dates are static so that the static list methods and the static touch
	 * listeners can reach them; every onCreate assigns them again.
	 */
	private static ListView grid;
	private static ListView gridBaslik;
	private static ListView gridFooter;
	private static LinearLayout linearPage;
	private static ListView gridkalem;
	private static ListView gridkalem_Baslik;
	private static ListView gridkalem_Footer;
	private static Button btn_tarih1;
	private static Button btn_tarih2;
	private static TextView txt_tarih1; 
    private static TextView txt_tarih2;
    /**
     * ISLEV_ID of the current spinner entry, as text. Only the spinner listener sets it, and
     * Hareket_Bul, Duzenle, Detay_Listele and TouchListener all expect a selection to have been
     * made first.
     */
    private static String Rapor_Tipleri;
    /**
     * Filled in the same loop as the spinner labels, so a spinner position is also an index into
     * this list.
     */
    private static ArrayList<String> liste_Rapor_Tipleri_Id;
    /**
     * Unpaged receipt result; TouchListener moves it to the tapped row's position to read
     * MAKBUZ_NO.
     */
    private static Cursor Cursor_Tahsilatlar;
    /**
     * Unpaged document result; TouchListener reads the key columns of the tapped row from it.
     */
    public static Cursor Cursor_Belge;
	/**
	 * Start date parts; months are zero-based, as Calendar and DatePicker give them.
	 */
	private static int mDay1;
	private static int mMonth1;
	private static int mYear1;
	private static int mDay2;
	private static int mMonth2;
	private static int mYear2;
	/**
	 * Tells the shared date listener which date to write: 1 means the start date, any other value
	 * the end date.
	 */
	static int DATE_DIALOG_ID = 0;
	/**
	 * Activity kept in a static field because the static methods need a Context for queries and
	 * resources.
	 */
	private static Context PlsHareketleri_Con;
	@Override 
	public void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);	
        setContentView(R.layout.pls_hareketleri);
	    PlsHareketleri_Con = this;	
	    // Installs a process-wide handler for uncaught exceptions on every thread, not only for
	    // this screen.
	    Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(this, true));
	    YardimciFonksiyonlar.lockScreenOrientation(this);	    	    
		grid = (ListView) findViewById(R.id.plshareketleri_book);
		gridBaslik = (ListView) findViewById(R.id.plshareketleri_gridBaslik);
		gridFooter = (ListView) findViewById(R.id.plshareketleri_gridFooter);
		linearPage = (LinearLayout) findViewById(R.id.linearPage);
		gridkalem = (ListView) findViewById(R.id.plshareketleri_kalem_book);
	    gridkalem_Baslik = (ListView) findViewById(R.id.plshareketleri_kalem_gridBaslik);
	    gridkalem_Footer = (ListView) findViewById(R.id.plshareketleri_kalem_gridFooter);
		txt_tarih1 = (TextView) findViewById(R.id.text_tarihi1);
		txt_tarih2 = (TextView) findViewById(R.id.text_tarihi2);
		btn_tarih1 = (Button) findViewById(R.id.btn_tarih1);
		btn_tarih1.setOnClickListener(new View.OnClickListener() {
    		@Override
			public void onClick(View v) {	
    			DATE_DIALOG_ID = 1;
    			showDialog(DATE_DIALOG_ID);	
			}
		});
		btn_tarih2 = (Button) findViewById(R.id.btn_tarih2);
		btn_tarih2.setOnClickListener(new View.OnClickListener() {
    		@Override
			public void onClick(View v) {
    			DATE_DIALOG_ID = 2;
    			showDialog(DATE_DIALOG_ID);
			}
		});   
	    // Sizes the page in its collapsed layout before the drawer is opened below; the drawer
	    // then resizes it with 2.
	    Nesneleri_Boyutlandir(1);
        // Both dates start from the current date. The end day is the day of the month plus one,
        // passed on as it is, so the default range ends one day later.
        final Calendar tarih = Calendar.getInstance();
        mYear1 = tarih.get(Calendar.YEAR);
        mMonth1 = tarih.get(Calendar.MONTH);
        mDay1 = tarih.get(Calendar.DAY_OF_MONTH);  	        
        updateDisplay_2(1);
        mYear2 = tarih.get(Calendar.YEAR);
        mMonth2 = tarih.get(Calendar.MONTH);
        mDay2 = tarih.get(Calendar.DAY_OF_MONTH)+ 1 ;  	   
        updateDisplay_2(2);		
		ArrayList<String> liste_Rapor_Tipleri = new ArrayList<String>();
		liste_Rapor_Tipleri_Id = new ArrayList<String>();
		// The ISLEV_ID ranges 1–4 and 12–18 are exactly the ids that Hareket_Bul knows how to
		// list.
		Cursor cursor = veritabani_islemleri.Normal_Sorgu("SELECT ISLEV_ID,ACIKLAMA FROM TETEKRANTASARIM WHERE ISLEV_ID BETWEEN 1 AND 4 OR ISLEV_ID BETWEEN 12 AND 18 ",PlsHareketleri_Con, Tetra_Sabitler.SIRKET_DB_NAME);
		while(cursor.moveToNext())
		{
			liste_Rapor_Tipleri.add(cursor.getString(cursor.getColumnIndex("ACIKLAMA")));
			liste_Rapor_Tipleri_Id.add(cursor.getString(cursor.getColumnIndex("ISLEV_ID")));
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,Program_Info.Spin_Style_Getir(),liste_Rapor_Tipleri);	
		final Spinner cbx_RaporTipleri = (Spinner) findViewById(R.id.cbx_RaporTipi);
		cbx_RaporTipleri.setAdapter(adapter);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Android normally delivers an initial selection after layout, which runs the first search
		// without the button being pressed.
		cbx_RaporTipleri.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
           public void onItemSelected(AdapterView<?> arg0, View arg1, int index, long arg3) 
           {
        	   Rapor_Tipleri = liste_Rapor_Tipleri_Id.get(cbx_RaporTipleri.getSelectedItemPosition());	
        	   Hareket_Bul();
           }

           public void onNothingSelected(AdapterView<?> arg0) {}
        }); 	 
       Button btn_kapat = (Button) findViewById(R.id.btn_kapat);
     	 btn_kapat.setOnClickListener(new View.OnClickListener() 
     	 {
     		 @Override
     		public void onClick(View arg0) 
    		{	
    			finish();
    		}
     	 }); 
 	Button btn_Bul = (Button) findViewById(R.id.btn_Bul);
    btn_Bul.setOnClickListener(new View.OnClickListener() 
    {
 		 	@Override
 		 	public void onClick(View arg0) 
 		 	{
    			Hareket_Bul();
    		}
 	 }); 
    // The drawer starts open, and the grids are split in half to match.
    final SlidingDrawer drawer = (SlidingDrawer) findViewById(R.id.slidingDrawer1);
    drawer.open();  
    Nesneleri_Boyutlandir(2);
    // On opening, the handle icon changes and the heights are recomputed for the split view.
    // Clearing the image with 0 first forces the new drawable to be applied.
    drawer.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
			public void onDrawerOpened() {
				ImageView view = (ImageView)drawer.getHandle();
				view.setImageResource(0);
				view.setImageResource(R.drawable.down);
                Nesneleri_Boyutlandir(2);
				drawer.open();
		
			}
		});
		// On closing, the master grid gets nearly the full height and the detail grid is set to
		// height 0.
		drawer.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
			public void onDrawerClosed() {
				ImageView view = (ImageView)drawer.getHandle();
				view.setImageResource(0);
				view.setImageResource(R.drawable.up);
                Nesneleri_Boyutlandir(1);
				drawer.close();
	
			}
		});   
  }
	@Override 
	public void onBackPressed()
	{
		 // The back key is ignored, so btn_kapat is the only way this screen finishes.
		 return ;
	}
	 
    /**
     * Clears both grids, then turns the report id into an FTIRSIP value and a TIPI list for
     * Belge_Listele. For example, id 13 gives FTIRSIP='2' AND TIPI IN (4), and id 2 gives TIPI IN
     * (2,1). Id 3 lists receipts instead. An unknown id leaves the grids empty.
     */
    public void Hareket_Bul()
    { 
         Gridleri_Temizle();
         if(Rapor_Tipleri.equalsIgnoreCase("1")) Belge_Listele("6", "2");
         else if(Rapor_Tipleri.equalsIgnoreCase("2")) Belge_Listele("1", "2,1");
         else if(Rapor_Tipleri.equalsIgnoreCase("3")) Tahsilat_Listele();
         else if(Rapor_Tipleri.equalsIgnoreCase("4")) Belge_Listele("4", "4");
         else if(Rapor_Tipleri.equalsIgnoreCase("12")) Belge_Listele("2", "2");
         else if(Rapor_Tipleri.equalsIgnoreCase("13")) Belge_Listele("2", "4");
         else if(Rapor_Tipleri.equalsIgnoreCase("14")) Belge_Listele("2", "5");
         else if(Rapor_Tipleri.equalsIgnoreCase("15")) Belge_Listele("3", "2,1");
         else if(Rapor_Tipleri.equalsIgnoreCase("16")) Belge_Listele("4", "2");
         else if(Rapor_Tipleri.equalsIgnoreCase("17")) Belge_Listele("4", "5");
         else if(Rapor_Tipleri.equalsIgnoreCase("18")) Belge_Listele("7", "2");
    }
	 
	/**
	 * Both items get the view's id as their item id, so onContextItemSelected tells them apart by
	 * title.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo)
	{ 
		super.onCreateContextMenu(menu, v, menuInfo);		
		menu.setHeaderTitle(PlsHareketleri_Con.getResources().getString(R.string.islemler).toString());		
		menu.add(0, v.getId(), 0,PlsHareketleri_Con.getResources().getString(R.string.btn_yazdir).toString());				 
		menu.add(0, v.getId(), 0,PlsHareketleri_Con.getResources().getString(R.string.btn_duzenle).toString());		
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) 
	{		
		// Matches the chosen item against the same string resources used to build the menu; any
		// other item is left to other handlers by returning false.
		if(item.getTitle().equals(PlsHareketleri_Con.getResources().getString(R.string.btn_yazdir).toString())){
			Yazdir();
		}else if(item.getTitle().equals(PlsHareketleri_Con.getResources().getString(R.string.btn_duzenle).toString())){
			Duzenle();
		}
		else return false;	
		
		return true;
	} 
	
	/**
	 * Divides the page height between the master and detail grids. The heights are zeroed first so
	 * that Program_Info measures the page without the old grid heights. With bolen 2, scroll 1000
	 * and grid 900, the master scroll gets 500, the grid 450, the drawer 500, the detail scroll
	 * 460 and the detail list 365. With bolen 1 and scroll 1000, the master scroll gets 920, the
	 * grid 850 and the drawer 80, and the detail views get 0.
	 */
	public void Nesneleri_Boyutlandir(int bolen)
	{				
		LinearLayout MainLayout = (LinearLayout)findViewById(R.id.plshareketleri_mainlayout);
		HorizontalScrollView gridscroll = (HorizontalScrollView)findViewById(R.id.plshareketleri_gridscroll);
	    grid = (ListView)findViewById(R.id.plshareketleri_book);
		SlidingDrawer drawer = (SlidingDrawer) findViewById(R.id.slidingDrawer1);
		HorizontalScrollView gridkalem_scroll = (HorizontalScrollView)findViewById(R.id.plshareketleri_kalem_gridscroll);
        gridkalem = (ListView)findViewById(R.id.plshareketleri_kalem_book);
		drawer.getLayoutParams().height=0;
		gridkalem_scroll.getLayoutParams().height=0;
		gridkalem.getLayoutParams().height=0;		
		gridscroll.getLayoutParams().height=0;
		grid.getLayoutParams().height=0;		
	    Program_Info.Sayfa_Nesne_Boyutlandir(PlsHareketleri_Con, MainLayout);
	    Grid_Height grid_height=Program_Info.grid_height_bul(PlsHareketleri_Con, MainLayout);
	    if(bolen>1)
	    {
		gridscroll.getLayoutParams().height=grid_height.scroll/bolen;
		grid.getLayoutParams().height=grid_height.grid/bolen;
		drawer.getLayoutParams().height=grid_height.scroll/bolen;
		gridkalem_scroll.getLayoutParams().height=(grid_height.scroll/bolen)-40;
		gridkalem.getLayoutParams().height=(grid_height.scroll/bolen)-135;
	    }
	    else
	    {		
			gridscroll.getLayoutParams().height=(grid_height.scroll/bolen)-80;
			grid.getLayoutParams().height=((grid_height.scroll/bolen)-70)-80;
		    drawer.getLayoutParams().height=80;  	
    		gridkalem_scroll.getLayoutParams().height=0;
		    gridkalem.getLayoutParams().height=0;
	    }
	}
	
	/**
	 * Prints using the currently selected report id as the design key.
	 */
	public void Yazdir(){	
		YardimciFonksiyonlar.Dizayn_Yazici_Secerek_Yazdir(Rapor_Tipleri,true, PlsHareketleri_Con);
	}
	
	/**
	 * Receipts (report 3) and rows whose stored PLAS_AKTARIM_TURU is "9" are refused with a
	 * warning. PLAS_AKTARIM_TURU comes from the last tapped document row. A row must have been
	 * tapped first, since ISLEM_GUID_FISNO is cleared to empty whenever a list is loaded.
	 */
	public void Duzenle(){			
		if(Rapor_Tipleri.equalsIgnoreCase("3")) YardimciFonksiyonlar.MessageBox(PlsHareketleri_Con.getResources().getString(R.string.uyari).toString(), PlsHareketleri_Con.getResources().getString(R.string.M31).toString(), PlsHareketleri_Con);
		else 
		if(Tetra_Sabitler.CBaslikBilgi.PLAS_AKTARIM_TURU.equalsIgnoreCase("9")) YardimciFonksiyonlar.MessageBox(PlsHareketleri_Con.getResources().getString(R.string.uyari).toString(), PlsHareketleri_Con.getResources().getString(R.string.M32).toString(), PlsHareketleri_Con);
		else{	
			// Removes one pending temporary header for the same account (FTIRSIP 6, TIPI not 999),
			// and its lines by GUID_FISNO, before the chosen document is loaded. Only the first
			// matching header is removed.
			Cursor cursor = veritabani_islemleri.Normal_Sorgu("SELECT * FROM TBLTMPBASLIK WHERE  CARI_KODU='" + Tetra_Sabitler.CBaslikBilgi.CariKodu + "' AND FTIRSIP='6' AND TIPI<>'999'", PlsHareketleri_Con, Tetra_Sabitler.SIRKET_DB_NAME);
			if(cursor.getCount()>0){
				cursor.moveToFirst();
				veritabani_islemleri.VerileriSil("TBLTMPBASLIK", "GUID_FISNO='" + cursor.getString(cursor.getColumnIndex("GUID_FISNO")) + "'", PlsHareketleri_Con, Tetra_Sabitler.SIRKET_DB_NAME);
				veritabani_islemleri.VerileriSil("TBLTMPKALEM", "GUID_FISNO='" + cursor.getString(cursor.getColumnIndex("GUID_FISNO")) + "'", PlsHareketleri_Con, Tetra_Sabitler.SIRKET_DB_NAME);
			}	
			// After Belge_Duzenle, the header is set to FtirSip 6 and Tipi 2 whatever report type
			// was listed. PROFIL_ID must be numeric, or Integer.parseInt throws.
			YardimciFonksiyonlar.Belge_Duzenle("GUID_FISNO", Tetra_Sabitler.ISLEM_GUID_FISNO, "0", PlsHareketleri_Con);
			Tetra_Sabitler.CBaslikBilgi.FtirSip="6";
			Tetra_Sabitler.CBaslikBilgi.Tipi="2";
			Tetra_Sabitler.CBaslikBilgi.IslemTipi = IslemTipleri.MusteriSiparisi;
			Tetra_Sabitler.CBaslikBilgi.PlasiyerKodu=Tetra_Sabitler.PLASIYER_KODU;
			Tetra_Sabitler.CBaslikBilgi.PROFILE_ID=Integer.parseInt(Tetra_Sabitler.PROFIL_ID);
			Tetra_Sabitler.CBaslikBilgi.GuidFisno=Tetra_Sabitler.ISLEM_GUID_FISNO;
			Tetra_Sabitler.CBaslikBilgi.BelgeNo=Tetra_Sabitler.ISLEM_BELGENO;
			// The edit-mode flag is raised before siparis_islemleri starts; Belge_Listele clears
			// it again.
			Tetra_Sabitler.RAPORLARDAN_DUZENLEME_MODU=true;
			startActivity(new Intent(this,siparis_islemleri.class));
		}
	}
	
	/**
	 * Builds the paged master grid for a query. It clears the selected key first, so the
	 * Detay_Listele call at the end finds no previous row. Grid settings are loaded only when
	 * Grid_Ayar_Str is non-empty; the receipt list passes "".
	 */
	public static void Rapor_Listele(String Sql,Cursor cursor,int Layout_id,String Grid_Ayar_Str)
	{
		Tetra_Sabitler.ISLEM_GUID_FISNO="";
		Datagrid datagrid=new Datagrid();
		Grid_Sira grid_sira = new Grid_Sira();
		grid_sira.aktif=true;
		grid_sira.sql=Sql;
		datagrid.grid_sira=grid_sira;	
		datagrid.Siralama=new Hashtable<>();
		if(!Grid_Ayar_Str.equalsIgnoreCase("")){	
		datagrid.gridayarlari=YardimciFonksiyonlar.GridAyarlariGetir(Grid_Ayar_Str, Tetra_Sabitler.Grid_Ayarlari);
	    }  
 		// The template is filled as size, size, page. The first page gives " LIMIT 20 OFFSET 20*0
 		// ", that is, rows 1 to 20. page_sql counts all rows of the same query for the pager.
 		String page_sql=" LIMIT %s OFFSET %s*%s ";
		Page page = new Page();
		page.aktif=true;
		page.sql=Sql;
		page.page=page_sql;
		page.page_sql="SELECT COUNT(*) AS COUNT FROM ("+Sql+") ";
		page.Con=PlsHareketleri_Con;
		page.LinearPage=linearPage;
		page.Layout_id=Layout_id;
		page.Modul="PlsHareketleri";
		page.page_size=20;
		datagrid.page=page;
		
		// The grid shows this first-page query; the full result stays in Cursor_Belge or
		// Cursor_Tahsilatlar so taps can be resolved.
		Cursor cursor1=veritabani_islemleri.Normal_Sorgu(Sql + String.format(page_sql, String.valueOf(page.page_size), String.valueOf(page.page_size), "0"), PlsHareketleri_Con, Tetra_Sabitler.SIRKET_DB_NAME);
		datagrid.Grid(PlsHareketleri_Con, cursor1, Layout_id, grid, gridBaslik, gridFooter, TouchListener,true);
		
		Detay_Listele();
	}
			
	public static void Belge_Listele(String Ftirsip,String Tipi)	
	{			
        // The date parts are joined in the reverse of the order updateDisplay_2 shows them. The
        // SQL compares dates as text, so this works only if the parts form zero-padded
        // year-month-day.
        String[] tarih =YardimciFonksiyonlar.Tarih_Getir(mDay1,mMonth1,mYear1);	
        String tarih1=tarih[2]+"-"+tarih[1]+"-"+tarih[0];
        tarih =YardimciFonksiyonlar.Tarih_Getir(mDay2,mMonth2,mYear2);	
        String tarih2=tarih[2]+"-"+tarih[1]+"-"+tarih[0];
        // The range is also published globally in ISLEM_TARIH1 and ISLEM_TARIH2.
        Tetra_Sabitler.ISLEM_TARIH1=tarih1;
        Tetra_Sabitler.ISLEM_TARIH2=tarih2;
		// Detay_Listele reads KalemTabloAdi, so the document lines come from TBLBELGEKALEM. The
		// header is set to FtirSip 6 whatever the Ftirsip argument is.
		Tetra_Sabitler.CBaslikBilgi.BaslikTabloAdi="TBLBELGEBASLIK";
		Tetra_Sabitler.CBaslikBilgi.KalemTabloAdi="TBLBELGEKALEM";	
        Tetra_Sabitler.CBaslikBilgi.FtirSip="6";
		Tetra_Sabitler.CBaslikBilgi.Tipi="2";
		Tetra_Sabitler.CBaslikBilgi.IslemTipi = IslemTipleri.MusteriSiparisi;
        // TESLIM_CARI falls back to CARI_KODU when CARI_KOD2 is null. The LEFT JOIN keeps headers
        // without a second account, while the INNER JOIN on CS drops headers whose CARI_KODU has
        // no TBLCASABIT row.
        String sql="SELECT IPTAL_EDILDI,FATIRS_NO,TARIH,CARI_KODU,CS.CARI_ISIM,COALESCE(CARI_KOD2,CARI_KODU) TESLIM_CARI, ";
        sql=sql+" TC.CARI_ISIM TESLIM_CARI_ISIM,FATKALEM_ADEDI,BRUTTUTAR,(SAT_ISKT + GEN_ISK1T + GEN_ISK2T + GEN_ISK3T) AS TOPLAM_ISKONTO, ";
		sql=sql+" KDV,GENELTOPLAM AS GENEL_TOPLAM,TBLBELGEBASLIK.SUBE_KODU,GUID_FISNO,TBLBELGEBASLIK.PLAS_AKTARIM_TURU, ACIKLAMA, '' AS ACIK14 ";
		sql=sql+" FROM TBLBELGEBASLIK  INNER JOIN TBLCASABIT CS ON CS.CARI_KOD= TBLBELGEBASLIK.CARI_KODU ";
		sql=sql+" LEFT OUTER JOIN TBLCASABIT TC ON TC.CARI_KOD=TBLBELGEBASLIK.CARI_KOD2 ";
		// Ftirsip and the comma list Tipi are pasted into the text as they are, giving for example
		// TIPI IN (2,1).
		sql=sql+" WHERE TBLBELGEBASLIK.IPTAL_EDILDI='H' AND TBLBELGEBASLIK.FTIRSIP='" + Ftirsip + "' AND TBLBELGEBASLIK.TIPI IN (" + Tipi + ")";	
		sql=sql+" AND COALESCE(TBLBELGEBASLIK.SILINDI_FLG,'0') = '0' ";
		// TARIH is rebuilt from characters 1–4, 6–7 and 9–10, so it is expected to begin with
		// year, month and day in those positions. Both ends of the range are inclusive.
		sql=sql+" AND (strftime('%Y-%m-%d',datetime(substr(TARIH, 1, 4) || '-' || substr(TARIH, 6, 2) || '-' || substr(TARIH, 9, 2)))  >= '"+tarih1+"'";
		sql=sql+" AND  strftime('%Y-%m-%d',datetime(substr(TARIH, 1, 4) || '-' || substr(TARIH, 6, 2) || '-' || substr(TARIH, 9, 2)))  <= '"+tarih2+"') ";		
		sql=sql+" ORDER BY TARIH DESC ";		
		Cursor_Belge = veritabani_islemleri.Normal_Sorgu(sql, PlsHareketleri_Con, Tetra_Sabitler.SIRKET_DB_NAME);		
		Rapor_Listele(sql,Cursor_Belge,R.layout.gridplshareketleri_siparis,"PlsHareket");
		 // Leaves edit mode off after a fresh listing.
		 Tetra_Sabitler.RAPORLARDAN_DUZENLEME_MODU=false;
	}
	
	/**
	 * Merges five tables with UNION and then groups by receipt. UNION drops rows that are
	 * identical in all eight selected columns, so COUNT and SUM see such duplicates once. Rows
	 * flagged IPTAL_FLG 'E' or MRK_AKTARILDI '9' are left out. No date condition is added, so the
	 * chosen range does not change this list.
	 */
	public void Tahsilat_Listele()
	{
		Tetra_Sabitler.CBaslikBilgi.IslemTipi = IslemTipleri.Tahsilat;
		String sql="SELECT MAKBUZ_NO,CARI_ISIM,TARIH,COUNT(MAKBUZ_NO) AS TAHSILAT_ADEDI,SUM(NAKIT_TUTARI) AS TAHSILAT_TUTARI,MRK_AKTARILDI,PLAS_AKTARIM_TURU FROM ";		
		sql=sql+"(";		
		sql=sql+"SELECT TAHSILAT_NO,MAKBUZ_NO,CARI_ISIM,TARIH,NAKIT_TUTARI,ACIKLAMA,MRK_AKTARILDI,PLAS_AKTARIM_TURU FROM TBLNAKIT WHERE IPTAL_FLG <> 'E' AND MRK_AKTARILDI<>'9' ";
		sql=sql+"UNION "; 
		sql=sql+"SELECT TAHSILAT_NO,MAKBUZ_NO,CARI_ISIM,TARIH,NAKIT_TUTARI,ACIKLAMA,MRK_AKTARILDI,PLAS_AKTARIM_TURU FROM TBLKKARTI WHERE IPTAL_FLG <> 'E' AND MRK_AKTARILDI<>'9' "; 
		sql=sql+"UNION ";
		sql=sql+"SELECT TAHSILAT_NO,MAKBUZ_NO,CARI_ISIM,TARIH,NAKIT_TUTARI,ACIKLAMA,MRK_AKTARILDI,PLAS_AKTARIM_TURU FROM TBLMCEK  WHERE IPTAL_FLG <> 'E' AND MRK_AKTARILDI<>'9' "; 
		sql=sql+"UNION ";
		sql=sql+"SELECT TAHSILAT_NO,MAKBUZ_NO,CARI_ISIM,TARIH,NAKIT_TUTARI,ACIKLAMA,MRK_AKTARILDI,PLAS_AKTARIM_TURU FROM TBLMSEN WHERE IPTAL_FLG <> 'E' AND MRK_AKTARILDI<>'9' "; 
		sql=sql+"UNION ";
		sql=sql+"SELECT TAHSILAT_NO,MAKBUZ_NO,CARI_ISIM,TARIH,NAKIT_TUTARI,ACIKLAMA,MRK_AKTARILDI,PLAS_AKTARIM_TURU FROM TBLHAVALE WHERE IPTAL_FLG <> 'E' AND MRK_AKTARILDI<>'9' "; 
		sql=sql+" ) AS TAHSILATLARVIEW GROUP BY  MAKBUZ_NO,CARI_ISIM,TARIH,MRK_AKTARILDI,PLAS_AKTARIM_TURU ";		
		Cursor_Tahsilatlar = veritabani_islemleri.Normal_Sorgu(sql,PlsHareketleri_Con, Tetra_Sabitler.SIRKET_DB_NAME);
		Rapor_Listele(sql,Cursor_Tahsilatlar,R.layout.gridplshareketleri_tahsilat,"");
	}
	
	/**
	 * Fills the detail grid from the key stored by TouchListener. For receipts it returns every
	 * payment row sharing the MAKBUZ_NO, kept by UNION ALL. Transfer rows need a matching
	 * NETHESKODU in TBLBNKHESSABIT, because of the inner join.
	 */
	public static void Detay_Listele()
	{
		String sql;
		int Layout_id;
		if(Rapor_Tipleri.equalsIgnoreCase("3"))
		{
			sql=   " SELECT TBLNAKIT.MAKBUZ_NO,'NAKIT' TAHSILAT_TIPI,TUTAR,PARA_BIRIMI,NAKIT_TUTARI,ACIKLAMA,PLASIYER_KODU,MRK_AKTARILDI DURUM,PLAS_AKTARIM_TURU,'' AS BANKA,'' AS BANKA_ADI  FROM TBLNAKIT WHERE  MAKBUZ_NO='" + Tetra_Sabitler.ISLEM_GUID_FISNO + "' ";
			sql=sql+"  UNION ALL  ";	
			sql=sql+" SELECT TBLKKARTI.MAKBUZ_NO,'KREDI KARTI' TAHSILAT_TIPI,TUTAR,PARA_BIRIMI,NAKIT_TUTARI,ACIKLAMA,PLASIYER_KODU,MRK_AKTARILDI DURUM,PLAS_AKTARIM_TURU,'' AS BANKA,'' AS BANKA_ADI  FROM TBLKKARTI WHERE MAKBUZ_NO='" + Tetra_Sabitler.ISLEM_GUID_FISNO + "' ";
			sql=sql+"  UNION ALL  ";	
			sql=sql+" SELECT TBLMCEK.MAKBUZ_NO,'CEK' TAHSILAT_TIPI,TUTAR,PARA_BIRIMI,NAKIT_TUTARI,ACIKLAMA,PLASIYER_KODU,MRK_AKTARILDI DURUM,PLAS_AKTARIM_TURU,'' AS BANKA,'' AS BANKA_ADI  FROM TBLMCEK WHERE MAKBUZ_NO='" + Tetra_Sabitler.ISLEM_GUID_FISNO + "' ";
			sql=sql+"  UNION ALL  ";	
			sql=sql+" SELECT TBLMSEN.MAKBUZ_NO,'SENET' TAHSILAT_TIPI,TUTAR,PARA_BIRIMI,NAKIT_TUTARI,ACIKLAMA,PLASIYER_KODU,MRK_AKTARILDI DURUM,PLAS_AKTARIM_TURU,'' AS BANKA,'' AS BANKA_ADI  FROM TBLMSEN  WHERE MAKBUZ_NO='" + Tetra_Sabitler.ISLEM_GUID_FISNO + "' ";
			sql=sql+" UNION ALL  ";	
			sql=sql+" SELECT TBLHAVALE.MAKBUZ_NO,'HAVALE' TAHSILAT_TIPI,TUTAR,PARA_BIRIMI,NAKIT_TUTARI,TBLHAVALE.ACIKLAMA,PLASIYER_KODU,MRK_AKTARILDI DURUM,PLAS_AKTARIM_TURU,BANKA,TBLBNKHESSABIT.ACIKLAMA AS BANKA_ADI  FROM TBLHAVALE INNER JOIN TBLBNKHESSABIT ON TBLBNKHESSABIT.NETHESKODU=TBLHAVALE.BANKA  WHERE MAKBUZ_NO='" + Tetra_Sabitler.ISLEM_GUID_FISNO + "'  ";	
		   	Layout_id=R.layout.gridplshareketleri_tahsilatdetay;	
		}
		else	   	
		{	   	
		   	String kisit;
		   	// When the stored key is the literal "NETSIS", lines are found by FISNO equal to the
		   	// document number instead of by GUID_FISNO.
		   	if(!Tetra_Sabitler.ISLEM_GUID_FISNO.equalsIgnoreCase("NETSIS")) kisit=" GUID_FISNO='" + Tetra_Sabitler.ISLEM_GUID_FISNO + "' ";
			else kisit=" FISNO='" + Tetra_Sabitler.ISLEM_BELGENO + "' ";
			// ISKONTO is (gross − net) / gross × 100, and a gross of 0 divides by 1 instead. For
			// example, gross 200.0 and net 150.0 with CEVRIM 1 give 25. Lines whose
			// KARMA_KOLI_ILISKI starts with 'S' and is longer than 2 characters get '--' in front
			// of the stock name and code.
			sql="SELECT T1.SIRA,(T1.STHAR_NF*T1.CEVRIM) AS TUTAR,(((T1.STHAR_BF*T1.CEVRIM)-(T1.STHAR_NF*T1.CEVRIM))/CASE (T1.STHAR_BF*T1.CEVRIM) WHEN 0 THEN 1 ELSE (T1.STHAR_BF*T1.CEVRIM)  END )*100 AS ISKONTO,T1.FISNO, T1.STHAR_TARIH, CASE WHEN SUBSTR(T1.KARMA_KOLI_ILISKI,1,1)='S' THEN CASE WHEN LENGTH(T1.KARMA_KOLI_ILISKI)>2 THEN '--'||T2.STOK_ADI ELSE T2.STOK_ADI  END ELSE T2.STOK_ADI END  STOK_ADI, CASE WHEN SUBSTR(T1.KARMA_KOLI_ILISKI,1,1)='S' THEN CASE WHEN LENGTH(T1.KARMA_KOLI_ILISKI)>2 THEN '--'||T2.STOK_KODU ELSE T2.STOK_KODU  END ELSE  T2.STOK_KODU END  STOK_KODU,(T1.STHAR_BF*T1.CEVRIM) AS STHAR_BF,(T1.STHAR_NF*T1.CEVRIM) AS STHAR_NF,T1.STHAR_KDV,T1.STHAR_GCMIK,T1.STHAR_GCMIK2,T1.STHAR_MALFISK,COALESCE(FIRMA_DOVTUT,'0') AS FIRMA_DOVTUT,T1.STHAR_ODEGUN,T1.ACIKLAMA AS ACIKLAMA" +
					" FROM " + Tetra_Sabitler.CBaslikBilgi.KalemTabloAdi + " T1 LEFT JOIN TBLSTSABIT T2 ON T2.STOK_KODU=T1.STOK_KODU  WHERE 1=1 AND COALESCE(T1.SILINDI_FLG,'0') = '0' AND " + kisit;
		   	Layout_id=R.layout.gridplshareketleri_siparisdetay;
        }	 
		// Any failure in the query or the grid is swallowed, and the detail grid keeps what it
		// showed before.
		try {
			Cursor cursor = veritabani_islemleri.Normal_Sorgu(sql,PlsHareketleri_Con, Tetra_Sabitler.SIRKET_DB_NAME);
			 Datagrid datagrid=new Datagrid();	
			 // Saved column settings are applied only to document lines, not to receipt lines.
			 if(!Rapor_Tipleri.equalsIgnoreCase("3")){  
				 datagrid.gridayarlari=YardimciFonksiyonlar.GridAyarlariGetir("gridKalemler", Tetra_Sabitler.Grid_Ayarlari);
			 }	
			datagrid.Grid(PlsHareketleri_Con, cursor, Layout_id, gridkalem,gridkalem_Baslik, gridkalem_Footer, Detay_TouchListener,false);
		} catch (Exception e) {
			
		} 	
		
	}
	
	/**
	 * Sayfa_Renklendir sorts each touch; only a click selects a row. The row position comes from
	 * the view's R.string.Position tag. For receipts only MAKBUZ_NO is stored. For documents the
	 * GUID, account, transfer type and document number are stored for Detay_Listele and Duzenle.
	 * Every event is consumed.
	 */
	public static View.OnTouchListener TouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int islem;
            Datagrid datagrid=new Datagrid();
            islem=datagrid.Sayfa_Renklendir(v, event,PlsHareketleri_Con);
            if(islem==Click_Olaylari.Click)
            {
                if(Rapor_Tipleri.equalsIgnoreCase("3"))
                {
                Cursor_Tahsilatlar.moveToPosition((Integer)v.getTag(R.string.Position));
	        	Tetra_Sabitler.ISLEM_GUID_FISNO=Cursor_Tahsilatlar.getString(Cursor_Tahsilatlar.getColumnIndex("MAKBUZ_NO"));	
	        	}
	        	else
	        	{
                Cursor_Belge.moveToPosition((Integer)v.getTag(R.string.Position));
                Tetra_Sabitler.ISLEM_GUID_FISNO=Cursor_Belge.getString(Cursor_Belge.getColumnIndex("GUID_FISNO"));
                Tetra_Sabitler.CBaslikBilgi.CariKodu=Cursor_Belge.getString(Cursor_Belge.getColumnIndex("CARI_KODU"));	        	
                Tetra_Sabitler.CBaslikBilgi.PLAS_AKTARIM_TURU=Cursor_Belge.getString(Cursor_Belge.getColumnIndex("PLAS_AKTARIM_TURU"));
                Tetra_Sabitler.ISLEM_BELGENO=Cursor_Belge.getString(Cursor_Belge.getColumnIndex("FATIRS_NO"));
                }
            	Detay_Listele();
            } 
            return true;
        }
    };
	
    /**
     * Detail rows only get the touch highlight; no selection is stored.
     */
    public static View.OnTouchListener Detay_TouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Datagrid datagrid=new Datagrid();
            datagrid.Sayfa_Renklendir(v, event,PlsHareketleri_Con);
            return true;
        }
    };
	
	/**
	 * Looks the six lists up again and detaches their adapters, so a report with no matching
	 * branch shows nothing.
	 */
	public void Gridleri_Temizle()
	{
		ListView grid = (ListView)findViewById(R.id.plshareketleri_book);
		ListView gridBaslik = (ListView)findViewById(R.id.plshareketleri_gridBaslik);
		ListView gridFooter = (ListView)findViewById(R.id.plshareketleri_gridFooter);		
		grid.setAdapter(null);
		gridBaslik.setAdapter(null);
		gridFooter.setAdapter(null);
		
		ListView gridkalem = (ListView)findViewById(R.id.plshareketleri_kalem_book);
		ListView gridkalem_Baslik = (ListView)findViewById(R.id.plshareketleri_kalem_gridBaslik);
		ListView gridkalem_Footer = (ListView)findViewById(R.id.plshareketleri_kalem_gridFooter);		
		gridkalem.setAdapter(null);
		gridkalem_Baslik.setAdapter(null);
		gridkalem_Footer.setAdapter(null);		
	}
	
	   /**
	    * Writes the picked date into the start or end fields by DATE_DIALOG_ID and updates the
	    * label. It does not run the search again.
	    */
	   private DatePickerDialog.OnDateSetListener mDateSetListener =
	            new DatePickerDialog.OnDateSetListener() {
	                public void onDateSet(DatePicker view, int year, 
	                                      int monthOfYear, int dayOfMonth) {
	                    if(DATE_DIALOG_ID == 1){
	                        mYear1 = year;
	                        mMonth1 = monthOfYear;
	                        mDay1 = dayOfMonth;
	                    }else{
	                        mYear2 = year;
	                        mMonth2 = monthOfYear;
	                        mDay2 = dayOfMonth;	
	                    }
	                    updateDisplay_2(DATE_DIALOG_ID);
	                }
	        };
	          
	        // updates the date we display in the TextView
	        private void updateDisplay_2(int tip) {
	            // Tip 1 updates the start label; any other value updates the end label. Each label
	            // ends with a trailing space.
	            if(tip == 1){
	                String[] tarih =YardimciFonksiyonlar.Tarih_Getir(mDay1,mMonth1,mYear1);
	                txt_tarih1.setText(new StringBuilder().append(tarih[0]).append("-").append(tarih[1]).append("-").append(tarih[2])
	                    .append(" "));
	            }else{
	                String[] tarih =YardimciFonksiyonlar.Tarih_Getir(mDay2,mMonth2,mYear2);
	                txt_tarih2.setText(new StringBuilder().append(tarih[0]).append("-").append(tarih[1]).append("-").append(tarih[2])
	                    .append(" "));
	            }	
	        }
	          
	        /**
	         * The Activity keeps dialogs per id, so this runs only the first time each id is
	         * shown; later openings reuse that dialog with its last picked date. An id other than
	         * 1 or 2 returns null.
	         */
	        @Override
	        protected Dialog onCreateDialog(int id) {
	            Dialog dialog = null;
	          
	            switch(id) {
	            case 1:
	            dialog = new DatePickerDialog(PlsHareketleri_Con,
	                        mDateSetListener,
	                        mYear1, mMonth1, mDay1);
	                break;
	            case 2:
	            dialog = new DatePickerDialog(PlsHareketleri_Con,
	                    mDateSetListener,
	                    mYear2, mMonth2, mDay2);
	              break;
	            }
	          
	            return dialog;
	        }

}
