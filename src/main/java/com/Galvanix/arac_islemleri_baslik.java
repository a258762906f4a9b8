/*
 * Builds the header screen for a vehicle stock transfer: it fixes the source and target branch and
 * depot in read-only spinners and writes the header into the shared Tetra_Sabitler.CBaslikBilgi
 * object. arac_islem_tipi picks the direction: when it is 1, stock leaves the branch and depot
 * parsed from ARAC_YUKLEME_CIKIS_DEPO and enters Tetra_Sabitler.SUBE and SATIS_LOCALDEPO;
 * otherwise the two sides are swapped. onCreate builds a new header only when
 * CBaslikBilgi.GuidFisno is empty, takes a document number through Yeni_Belgeno_Getir and, if a
 * matching temporary header exists, lets the user reopen or delete it. A non-empty GuidFisno
 * instead makes txt_doldur show the existing header and lock the date. The date button drives
 * showDialog, onCreateDialog and mDateSetListener, which feed updateDisplay to keep the label and
 * CBaslikBilgi.Tarih in step.
 */
package com.Galvanix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The views, the context and the chosen account titles are all static, so Yeni_Belgeno_Getir and
 * the other static members see the last created instance; onCreate assigns them before anything
 * reads them.
 */
public class arac_islemleri_baslik extends Activity{  
	private static TextView text_arac_islemleri_tarih = null;
	private static Button btn_arac_islemleri_tarih;
	private static TextView text_cikis_cari = null;
	private static TextView text_giris_cari = null;
	private static EditText text_arac_islemleri_aciklama = null;
	private static Spinner spin_cikis_sube = null;
	private static Spinner spin_cikis_depo = null;
	private static Spinner spin_giris_sube = null;
	private static Spinner spin_giris_depo = null;
	private static Context Arac_Islemleri_Con = null;
	/**
	 * Read in onCreate and Yeni_Belgeno_Getir, so it must hold the wanted direction before the
	 * activity is created; any value other than 1 takes the unloading path.
	 */
	public static int arac_islem_tipi = 0; //1:yükleme araç işlemleri, diğer: boşaltma araç işlemleri
	/**
	 * Title (UNVAN) of the branch parsed from ARAC_YUKLEME_CIKIS_DEPO; it becomes the header
	 * account when arac_islem_tipi is not 1.
	 */
	private static String cikis_cari_kodu;
	/**
	 * Title of the Tetra_Sabitler.SUBE branch; it becomes the header account when arac_islem_tipi
	 * is 1.
	 */
	private static String giris_cari_kodu;
	

	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.arac_islemleri_baslik);
        
        // Stored before any query because every database call and Yeni_Belgeno_Getir use this
        // static context.
        Arac_Islemleri_Con = this;
        // Replaces the default handler for every thread of the process, not only for this screen.
        Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(this,true));
        YardimciFonksiyonlar.lockScreenOrientation(this);
        LinearLayout MainLayout = (LinearLayout) findViewById(R.id.arac_islemleri_baslik_mainlayout);
        Program_Info.Sayfa_Nesne_Boyutlandir(Arac_Islemleri_Con,MainLayout);
        
        /****************************************************************/
	
        spin_cikis_sube = (Spinner) findViewById(R.id.spin_arac_islemleri_cikis_depo);
        text_cikis_cari = (TextView) findViewById(R.id.text_arac_islemleri_cikis_cari);
        spin_cikis_depo = (Spinner) findViewById(R.id.spin_arac_islemleri_cikis_lokal_depo);
        // The selectors and title labels are disabled and each spinner holds a single fixed value,
        // so the user sees the route but cannot change it.
        spin_cikis_sube.setEnabled(false);
        spin_cikis_depo.setEnabled(false);
        text_cikis_cari.setEnabled(false);
        
        spin_giris_sube = (Spinner) findViewById(R.id.spin_arac_islemleri_giris_depo);
        text_giris_cari = (TextView) findViewById(R.id.text_arac_islemleri_giris_cari);
        spin_giris_depo = (Spinner) findViewById(R.id.spin_arac_islemleri_giris_lokal_depo);
        spin_giris_sube.setEnabled(false);
        spin_giris_depo.setEnabled(false);
        text_giris_cari.setEnabled(false);
        
        String cikis_sube = "0";
        String cikis_depo = Tetra_Sabitler.ARAC_YUKLEME_CIKIS_DEPO;
        // The constant is split only when it contains '|'. The pipes become spaces that trim
        // drops, '^' becomes '~', and the text before and after the first '~' becomes branch and
        // depot: "01^02|" gives branch "01" and depot "02". Without '|' the branch stays "0" and
        // the whole constant is the depot.
        String tmp = Tetra_Sabitler.ARAC_YUKLEME_CIKIS_DEPO.replace('|', ' ').trim().replace('^', '~');
        if(Tetra_Sabitler.ARAC_YUKLEME_CIKIS_DEPO.indexOf("|")>=0) {
        	cikis_sube = tmp.split("~")[0]; 
        	cikis_depo = tmp.split("~")[1];
        }
        
        ArrayList<String> liste_cikis_sube = new ArrayList<String>();
        // The source branch list holds one entry: the parsed branch when loading, the device's own
        // SUBE otherwise. The target list below holds the other one.
        if(arac_islem_tipi==1) liste_cikis_sube.add(cikis_sube);
        else  liste_cikis_sube.add(Tetra_Sabitler.SUBE);
		ArrayAdapter<String> adapter = new ArrayAdapter<String> (this, Program_Info.Spin_Style_Getir(), liste_cikis_sube);
		spin_cikis_sube.setAdapter(adapter);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spin_cikis_sube.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) { }
			@Override
			public void onNothingSelected(AdapterView<?> parent) { }
		});
		// Looks up the parsed branch's title and keeps it in cikis_cari_kodu. It fills the source
		// label when loading and the target label otherwise. With no matching row the label stays
		// empty and cikis_cari_kodu keeps whatever static value it held before.
		Cursor cursor = veritabani_islemleri.Normal_Sorgu("SELECT * FROM TBLSUBELER WHERE SUBE_KODU='" + cikis_sube + "'", Arac_Islemleri_Con, Tetra_Sabitler.SIRKET_DB_NAME);
		if(cursor.getCount()>0){
			cursor.moveToFirst();
			cikis_cari_kodu = cursor.getString(cursor.getColumnIndex("UNVAN"));
			if(arac_islem_tipi==1) text_cikis_cari.setText(cursor.getString(cursor.getColumnIndex("UNVAN")));
			else text_giris_cari.setText(cursor.getString(cursor.getColumnIndex("UNVAN")));
		}
		
		ArrayList<String> liste_cikis_depo = new ArrayList<String>();
		if(arac_islem_tipi==1) liste_cikis_depo.add(cikis_depo);
		else   liste_cikis_depo.add(Tetra_Sabitler.SATIS_LOCALDEPO);
		ArrayAdapter<String> adapter1 = new ArrayAdapter<String> (this, Program_Info.Spin_Style_Getir(), liste_cikis_depo);
		spin_cikis_depo.setAdapter(adapter1);
		adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spin_cikis_depo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) { }
			@Override
			public void onNothingSelected(AdapterView<?> parent) { }
		});
    	/****************************************************************/
    	ArrayList<String> liste_giris_sube = new ArrayList<String>();
    	if(arac_islem_tipi==1) liste_giris_sube.add(Tetra_Sabitler.SUBE); 
    	else liste_giris_sube.add(cikis_sube);
		ArrayAdapter<String> adapter_giris = new ArrayAdapter<String> (this, Program_Info.Spin_Style_Getir(), liste_giris_sube);
		spin_giris_sube.setAdapter(adapter_giris);
		adapter_giris.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spin_giris_sube.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) { }
			@Override
			public void onNothingSelected(AdapterView<?> parent) { }
		});
		// The same lookup for Tetra_Sabitler.SUBE with the labels swapped the other way, so each
		// label shows the title of the branch in its own spinner.
		cursor = veritabani_islemleri.Normal_Sorgu("SELECT * FROM TBLSUBELER WHERE SUBE_KODU='" + Tetra_Sabitler.SUBE + "'", Arac_Islemleri_Con, Tetra_Sabitler.SIRKET_DB_NAME);
		if(cursor.getCount()>0){
			cursor.moveToFirst();
			giris_cari_kodu = cursor.getString(cursor.getColumnIndex("UNVAN"));
			if(arac_islem_tipi==1) text_giris_cari.setText(cursor.getString(cursor.getColumnIndex("UNVAN")));
			else text_cikis_cari.setText(cursor.getString(cursor.getColumnIndex("UNVAN")));
		}
		
		ArrayList<String> liste_giris_depo = new ArrayList<String>();
		if(arac_islem_tipi==1) liste_giris_depo.add(Tetra_Sabitler.SATIS_LOCALDEPO);
		else   liste_giris_depo.add(cikis_depo);
		ArrayAdapter<String> adapter1_giris = new ArrayAdapter<String> (this, Program_Info.Spin_Style_Getir(), liste_giris_depo);
		spin_giris_depo.setAdapter(adapter1_giris);
		adapter1_giris.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spin_giris_depo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) { }
			@Override
			public void onNothingSelected(AdapterView<?> parent) { }
		});
		/****************************************************************/
        text_arac_islemleri_aciklama = (EditText) findViewById(R.id.text_arac_islemleri_aciklama);
        Program_Info.txt_konumlan(text_arac_islemleri_aciklama);
        /****************************************************************/
        btn_arac_islemleri_tarih = (Button) findViewById(R.id.btn_arac_islemleri_tarih);
		btn_arac_islemleri_tarih.setOnClickListener(new View.OnClickListener(){			
			@Override
			public void onClick(View v) {
				// showDialog with this id leads to onCreateDialog below; the Activity keeps the
				// dialog it creates and reuses it on later calls.
				showDialog(DATE_DIALOG_ID);
			}
		});
        text_arac_islemleri_tarih = (TextView) findViewById(R.id.text_arac_islemleri_tarih);
        
        // Seeds mYear, mMonth and mDay with today, so the first picker and the first updateDisplay
        // show the current date; Calendar.MONTH is zero-based.
        final Calendar tarih = Calendar.getInstance();
        mYear = tarih.get(Calendar.YEAR);
        mMonth = tarih.get(Calendar.MONTH);
        mDay = tarih.get(Calendar.DAY_OF_MONTH);
        
     // CBaslik bilgilerini temizle
       	if(Tetra_Sabitler.CBaslikBilgi.GuidFisno.equalsIgnoreCase("")){
       		// Clears the shared header first, so fields not set below do not carry values from an
       		// earlier document.
       		YardimciFonksiyonlar.CbaslikBilgi_Temizle();
       		
       		// Loading writes the parsed branch and depot as source and the own branch and
       		// SATIS_LOCALDEPO as target, with the own branch's title as account and type "12".
       		// Unloading reverses the route, takes the parsed branch's title and uses "13". FtirSip
       		// also selects the number counter and the temporary header searched below.
       		if(arac_islem_tipi==1){
       			Tetra_Sabitler.CBaslikBilgi.Cikis_Sube_Kodu = cikis_sube;
           		Tetra_Sabitler.CBaslikBilgi.Cikis_Depo_Kodu = cikis_depo;
           		Tetra_Sabitler.CBaslikBilgi.Giris_Sube_Kodu = Tetra_Sabitler.SUBE;
           		Tetra_Sabitler.CBaslikBilgi.Giris_Depo_Kodu = Tetra_Sabitler.SATIS_LOCALDEPO;
           		Tetra_Sabitler.CBaslikBilgi.CariKodu = giris_cari_kodu;
           		Tetra_Sabitler.CBaslikBilgi.IslemTipi = IslemTipleri.DATGiris;
           		Tetra_Sabitler.CBaslikBilgi.FtirSip = "12";
       		}else{
       			Tetra_Sabitler.CBaslikBilgi.Cikis_Sube_Kodu = Tetra_Sabitler.SUBE;
       			Tetra_Sabitler.CBaslikBilgi.Cikis_Depo_Kodu = Tetra_Sabitler.SATIS_LOCALDEPO;
       			Tetra_Sabitler.CBaslikBilgi.Giris_Sube_Kodu = cikis_sube;
       			Tetra_Sabitler.CBaslikBilgi.Giris_Depo_Kodu = cikis_depo;
       			Tetra_Sabitler.CBaslikBilgi.CariKodu  = cikis_cari_kodu;
       			Tetra_Sabitler.CBaslikBilgi.IslemTipi = IslemTipleri.DATCikis;
       			Tetra_Sabitler.CBaslikBilgi.FtirSip = "13";
       		}
    		
    		Tetra_Sabitler.CBaslikBilgi.Tipi = "0";
         	Tetra_Sabitler.CBaslikBilgi.BaslikTabloAdi = "TBLBELGEBASLIK";
         	Tetra_Sabitler.CBaslikBilgi.KalemTabloAdi = "TBLBELGEKALEM";
         	
         	Tetra_Sabitler.CBaslikBilgi.PlasiyerKodu = Tetra_Sabitler.PLASIYER_KODU;
         	// PROFIL_ID must hold an integer string, or parseInt throws NumberFormatException and
         	// onCreate stops here.
         	Tetra_Sabitler.CBaslikBilgi.PROFILE_ID = Integer.parseInt(Tetra_Sabitler.PROFIL_ID);
         	                
         	Tetra_Sabitler.BELGE_IZLEME_MODU = "0";
         	
         	// Needs FtirSip set above because it picks the number counter; updateDisplay then
         	// writes today's date into the header.
         	Yeni_Belgeno_Getir();            
            updateDisplay();
            
            /* Görülmeyen tmp kayıt olup olmadığını kontrol et */
            final String[] baslik_alanlar = {"CARI_KODU","FTIRSIP","GUID_FISNO","ODEMEGUNU",
            		"GIRIS_DEPO_KODU","GIRIS_SUBE_KODU","CIKIS_DEPO_KODU","CIKIS_SUBE_KODU","TARIH"};
            // Matches a stored temporary header by the account and document type just chosen and
            // skips rows whose TIPI is '999'; only the first match is offered.
            String Kosul = "CARI_KODU='"+Tetra_Sabitler.CBaslikBilgi.CariKodu+"' AND FTIRSIP='"+Tetra_Sabitler.CBaslikBilgi.FtirSip+"' AND TIPI<>'999'";
            final Cursor cursor_tmp = veritabani_islemleri.KayitGetir(false, "TBLTMPBASLIK", baslik_alanlar, Kosul, null, getApplication(),Tetra_Sabitler.SIRKET_DB_NAME);            		
            if(cursor_tmp.getCount()>0){
            	cursor_tmp.moveToFirst();
            	// Set before the dialog opens so the delete button can pass this GUID to
            	// tmp_tablo_sil; until the user picks a button the header counts as existing.
            	Tetra_Sabitler.CBaslikBilgi.GuidFisno = cursor_tmp.getString(cursor_tmp.getColumnIndex("GUID_FISNO"));
            	AlertDialog alertDialog;
            	alertDialog = new AlertDialog.Builder(this).create();
            	alertDialog.setTitle(Arac_Islemleri_Con.getResources().getString(R.string.uyari).toString());
            	alertDialog.setMessage(Arac_Islemleri_Con.getResources().getString(R.string.M63).toString());
            	alertDialog.setButton(Arac_Islemleri_Con.getResources().getString(R.string.btn_duzenle).toString(), new DialogInterface.OnClickListener() {
            		@Override
            		public void onClick(DialogInterface dialog, int which) {
            			
            			Tetra_Sabitler.CBaslikBilgi.GuidFisno = cursor_tmp.getString(cursor_tmp.getColumnIndex("GUID_FISNO"));
            			Tetra_Sabitler.CBaslikBilgi.CariKodu = cursor_tmp.getString(cursor_tmp.getColumnIndex("CARI_KODU")).toString();
            			// ODEMEGUNU must parse as an integer, or this click throws.
            			Tetra_Sabitler.CBaslikBilgi.KosulGenel.ODEMEGUNU = Integer.parseInt(cursor_tmp.getString(cursor_tmp.getColumnIndex("ODEMEGUNU")));
            			// The first eight characters of TARIH are read as yyyyMMdd and rebuilt as
            			// dd-MM-yyyy for StringToDate, the same pattern updateDisplay uses.
            			String gun = cursor_tmp.getString(cursor_tmp.getColumnIndex("TARIH")).substring(6, 8);
            			String ay = cursor_tmp.getString(cursor_tmp.getColumnIndex("TARIH")).substring(4, 6);
            			String yil = cursor_tmp.getString(cursor_tmp.getColumnIndex("TARIH")).substring(0, 4);
            			Tetra_Sabitler.CBaslikBilgi.Tarih =YardimciFonksiyonlar.StringToDate(gun+"-"+ay+"-"+yil,"dd-MM-yyyy");
            			Tetra_Sabitler.CBaslikBilgi.Giris_Depo_Kodu = cursor_tmp.getString(cursor_tmp.getColumnIndex("GIRIS_DEPO_KODU"));
            			Tetra_Sabitler.CBaslikBilgi.Giris_Sube_Kodu = cursor_tmp.getString(cursor_tmp.getColumnIndex("GIRIS_SUBE_KODU"));
            			Tetra_Sabitler.CBaslikBilgi.Cikis_Depo_Kodu = cursor_tmp.getString(cursor_tmp.getColumnIndex("CIKIS_DEPO_KODU"));
            			Tetra_Sabitler.CBaslikBilgi.Cikis_Sube_Kodu = cursor_tmp.getString(cursor_tmp.getColumnIndex("CIKIS_SUBE_KODU"));
        				// Switches the tab host held by arac_islemleri to the tab at index 1; the
        				// reloaded values go only into CBaslikBilgi, and this screen's spinners
        				// and labels are not refreshed.
        				arac_islemleri.tabHost.setCurrentTab(1);
            			
            		}
            	});
            	
            	
            	alertDialog.setButton2(Arac_Islemleri_Con.getResources().getString(R.string.btn_sil).toString(), new DialogInterface.OnClickListener() {
            		@Override
            		public void onClick(DialogInterface dialog, int which) {
            			// Deletes the leftover temporary records for that GUID, then clears
            			// GuidFisno so the header counts as new again and takes a fresh document
            			// number.
            			siparis_kalem.tmp_tablo_sil(Tetra_Sabitler.CBaslikBilgi.GuidFisno, Arac_Islemleri_Con);
            			Tetra_Sabitler.CBaslikBilgi.GuidFisno = "";
        				Yeni_Belgeno_Getir();
            		}
            	});
            	alertDialog.setIcon(R.drawable.icon);
            	alertDialog.show();
            }            
       		
       	}else{
       		// The header already exists, so its stored values are shown and the date is locked
       		// instead of rebuilt.
       		txt_doldur(); 		
       	}

	
    }
	
	 /**
	  * Takes the next number from the TBLFATUNO counter whose TIP equals FtirSip, incremented by
	  * Numara_Arttir; the values onCreate sets, "12" and "13", are not remapped by the e-invoice
	  * check. With no counter row it builds a first number from ARAC_YUKLEME_BASLANGIC or
	  * ARAC_BOSALTMA_BASLANGIC in WS_KULLANICI: a start of "AB" is padded with twelve zeros to
	  * fourteen characters and then ends in "1". If that row is missing too, BelgeNo is empty. It
	  * uses Arac_Islemleri_Con, so onCreate must run first.
	  */
	 public static void Yeni_Belgeno_Getir() {
		 belge_numaralari belgeNumaralari = new belge_numaralari();
			Tetra_Sabitler.CBaslikBilgi.BelgeNo = belgeNumaralari.BelgeNum_Getir(Tetra_Sabitler.CBaslikBilgi.FtirSip , Tetra_Sabitler.CB.EFATURA_CARISI, Arac_Islemleri_Con);
			if(Tetra_Sabitler.CBaslikBilgi.BelgeNo.equalsIgnoreCase("")){
				if(arac_islem_tipi==1)
					Tetra_Sabitler.CBaslikBilgi.BelgeNo = belgeNumaralari.BelgeNum_Olustur(new String[]{"ARAC_YUKLEME_BASLANGIC"}, Arac_Islemleri_Con);				
				else
					Tetra_Sabitler.CBaslikBilgi.BelgeNo = belgeNumaralari.BelgeNum_Olustur(new String[]{"ARAC_BOSALTMA_BASLANGIC"}, Arac_Islemleri_Con);
			}
	}
	 
	
	/**
	 * Left empty without calling super, so the back key does nothing on this screen.
	 */
	@Override
	public void onBackPressed() {
	}
	 /**
	  * Each spinner is reset to its first entry, then moved to the entry that equals the stored
	  * header code, ignoring case; because each adapter holds one entry, the selection stays at 0
	  * either way. When a branch matches, its title is looked up again and shown; with no match
	  * the label keeps the text onCreate gave it.
	  */
	 private void txt_doldur() {
     	
     	spin_cikis_depo.setSelection(0);
     	for (int i = 0; i < spin_cikis_depo.getAdapter().getCount(); i++) {
     		if (spin_cikis_depo.getAdapter().getItem(i).toString().equalsIgnoreCase(Tetra_Sabitler.CBaslikBilgi.Cikis_Depo_Kodu)) {
     			spin_cikis_depo.setSelection(i);
     			break;
     		}
     	}
     	spin_cikis_sube.setSelection(0);
     	for (int i = 0; i < spin_cikis_sube.getAdapter().getCount(); i++) {
     		if (spin_cikis_sube.getAdapter().getItem(i).toString().equalsIgnoreCase(Tetra_Sabitler.CBaslikBilgi.Cikis_Sube_Kodu)) {
     			Cursor cursor = veritabani_islemleri.Normal_Sorgu("SELECT * FROM TBLSUBELER WHERE SUBE_KODU='" + Tetra_Sabitler.CBaslikBilgi.Cikis_Sube_Kodu + "'", Arac_Islemleri_Con, Tetra_Sabitler.SIRKET_DB_NAME);
     	 		if(cursor.getCount()>0){
     	 			cursor.moveToFirst();
     	 			text_cikis_cari.setText(cursor.getString(cursor.getColumnIndex("UNVAN")));
     	 		}
     			spin_cikis_sube.setSelection(i);
     			break;
     		}
     	}
     	spin_giris_depo.setSelection(0);
     	for (int i = 0; i < spin_giris_depo.getAdapter().getCount(); i++) {
     		if (spin_giris_depo.getAdapter().getItem(i).toString().equalsIgnoreCase(Tetra_Sabitler.CBaslikBilgi.Giris_Depo_Kodu)) {
     			spin_giris_depo.setSelection(i);
     			break;
     		}
     	}
     	spin_giris_sube.setSelection(0);
     	for (int i = 0; i < spin_giris_sube.getAdapter().getCount(); i++) {
     		if (spin_giris_sube.getAdapter().getItem(i).toString().equalsIgnoreCase(Tetra_Sabitler.CBaslikBilgi.Giris_Sube_Kodu)) {
     			Cursor cursor = veritabani_islemleri.Normal_Sorgu("SELECT * FROM TBLSUBELER WHERE SUBE_KODU='" + Tetra_Sabitler.CBaslikBilgi.Giris_Sube_Kodu + "'", Arac_Islemleri_Con, Tetra_Sabitler.SIRKET_DB_NAME);
     	 		if(cursor.getCount()>0){
     	 			cursor.moveToFirst();
     	 			text_giris_cari.setText(cursor.getString(cursor.getColumnIndex("UNVAN")));
     	 		}
     			spin_giris_sube.setSelection(i);
     			break;
     		}
     	}
     	// Shows the stored header date rather than today's, because the fresh-header path that
     	// calls updateDisplay is skipped here.
     	text_arac_islemleri_tarih.setText(YardimciFonksiyonlar.DateToString(Tetra_Sabitler.CBaslikBilgi.Tarih,"dd-MM-yyyy"));
     	// başlık doldu ise tarih değiştirilemesin
     	text_arac_islemleri_tarih.setEnabled(false);
     	// The label and the button are both disabled, so the date of an existing header cannot be
     	// changed.
     	btn_arac_islemleri_tarih.setEnabled(false);
     	
     }	
	
	/*****************************************************************************/
    static final int DATE_DIALOG_ID = 0;
    /**
     * Stores the picked date and pushes it into the label and the header through updateDisplay;
     * monthOfYear arrives zero-based, like Calendar.MONTH.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener =
            new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker view, int year, 
                                      int monthOfYear, int dayOfMonth) {
                    mYear = year;
                    mMonth = monthOfYear;
                    mDay = dayOfMonth;
                    updateDisplay();
                }
            };
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * Writes the date as day-month-year with the month made one-based and a trailing space added,
     * then parses that same text with "dd-MM-yyyy" into CBaslikBilgi.Tarih, so the header takes
     * what the label shows. For mDay 5 and mMonth 2 the text starts "5-3-".
     */
    private void updateDisplay() {
        text_arac_islemleri_tarih.setText(
            new StringBuilder()
                    .append(mDay).append("-")
                    .append(mMonth+1).append("-")
                    .append(mYear).append(" "));
        Tetra_Sabitler.CBaslikBilgi.Tarih = YardimciFonksiyonlar.StringToDate(text_arac_islemleri_tarih.getText().toString(),"dd-MM-yyyy");
    }
    @Override
    protected android.app.Dialog onCreateDialog(int id) {
        switch (id) {
        case DATE_DIALOG_ID:
            // Builds the picker from the current mYear, mMonth and mDay; any other id returns
            // null.
            return new DatePickerDialog(Arac_Islemleri_Con, mDateSetListener,mYear, mMonth, mDay);
        }
        return null;
    }
    /*****************************************************************************/
}
