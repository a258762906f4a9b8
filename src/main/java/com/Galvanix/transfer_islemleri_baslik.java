/*
 * Activity for the header screen of a vehicle transfer document. It keeps the header in the shared
 * static object Tetra_Sabitler.CBaslikBilgi. The outgoing side is fixed to the current
 * salesperson's branch and local depot. The incoming side is picked from other salespeople of the
 * same company, read from the local WS_KULLANICI and WS_PARAM tables. transfer_islem_tipi must be
 * set before the activity is created, since onCreate uses it to choose the operation type, FtirSip
 * code, labels and document number. On a fresh header it looks for a pending draft in TBLTMPBASLIK
 * and lets the user resume it on tab 1 of transfer_islemleri or delete it, while the date picker
 * keeps CBaslikBilgi.Tarih in step with the shown date.
 */
package com.Galvanix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The views and Con are static so that the static Yeni_Belgeno_Getir can use a Context. Con always
 * holds the most recently created instance.
 */
public class transfer_islemleri_baslik extends Activity{

	private static Spinner spin_cikan_plasiyer;
    private static Spinner spin_giren_plasiyer;
    
    private static TextView text_cikan_sube;
    private static TextView text_cikan_cari;
    private static TextView text_cikan_depo;

    private static TextView text_giren_sube;
    private static TextView text_giren_cari;
    private static TextView text_giren_depo;
    
    private static TextView text_belgeno;
    private static TextView text_tarih;
    
    private static TextView lbl_giren;
    private static TextView lbl_cikan;
    
	private static Button btn_tarih;
	
	/**
	 * 1 selects outgoing transfer and 2 selects incoming transfer. Any other value leaves
	 * IslemTipi, FtirSip and the labels as they were.
	 */
	public static int transfer_islem_tipi = 0;
	
    /**
     * mYear, mMonth and mDay hold the date shown in text_tarih, with mMonth 0-based as in
     * Calendar. They seed the date dialog and are rewritten by mDateSetListener.
     */
    private int mYear;
    private int mMonth;
    private int mDay;

    private static Context Con;
    
	static final int DATE_DIALOG_ID = 0;

	 @Override
	public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
	     setContentView(R.layout.transfer_islemleri_baslik);
	     
		 Con = this;

		 // This replaces the process-wide default handler every time the activity is created.
		 Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(this, true));  
		 YardimciFonksiyonlar.lockScreenOrientation(this);
		     
		 LinearLayout MainLayout = (LinearLayout)findViewById(R.id.transfer_islemleri_baslik_mainlayout);
		 Program_Info.Sayfa_Nesne_Boyutlandir(Con, MainLayout);
		     
		 spin_cikan_plasiyer = (Spinner)findViewById(R.id.spin_cikacak_plasiyer);
		 text_cikan_sube = (TextView)findViewById(R.id.text_cikan_sube);
		 text_cikan_cari = (TextView)findViewById(R.id.text_cikan_cari);
		 text_cikan_depo = (TextView)findViewById(R.id.text_cikan_lokal_depo);
		    
		 // The outgoing side always shows the logged-in user's own data, so none of its fields can
		 // be edited.
		 spin_cikan_plasiyer.setEnabled(false);
		 text_cikan_sube.setEnabled(false);
		 text_cikan_cari.setEnabled(false);
		 text_cikan_depo.setEnabled(false);
		    	    	    
		 spin_giren_plasiyer = (Spinner)findViewById(R.id.spin_girecek_plasiyer);
		 text_giren_sube = (TextView)findViewById(R.id.text_giren_sube);
		 text_giren_cari = (TextView)findViewById(R.id.text_giren_cari);
		 text_giren_depo = (TextView)findViewById(R.id.text_giren_lokal_depo);
		    
		 // Only the incoming spinner stays enabled; these fields are filled from the chosen user's
		 // profile.
		 text_giren_sube.setEnabled(false);
		 text_giren_cari.setEnabled(false);
		 text_giren_depo.setEnabled(false);
		 
		 text_belgeno = (TextView)findViewById(R.id.text_transfer_islemleri_belgeno);
		 
		 text_tarih = (TextView)findViewById(R.id.text_transfer_islemleri_tarih);
		 
		 lbl_giren = (TextView)findViewById(R.id.lbl_transfer_islemleri_giren);
		 lbl_cikan = (TextView)findViewById(R.id.lbl_transfer_islemleri_cikan);
		    
		 final Calendar tarih = Calendar.getInstance();
		 mYear = tarih.get(Calendar.YEAR);
		 mMonth = tarih.get(Calendar.MONTH);
		 mDay = tarih.get(Calendar.DAY_OF_MONTH);	 
		 
		 btn_tarih = (Button)findViewById(R.id.btn_transfer_islemleri_tarih);
		 
		 btn_tarih.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					
					showDialog(DATE_DIALOG_ID);
					
				}
		});
		 
		 // These are parallel lists: position i of the spinner indexes both the display name and
		 // the user ID.
		 final ArrayList<String> liste_giris_plasiyer = new ArrayList<String>();
		 final ArrayList<String> liste_giris_plasiyer_id = new ArrayList<String>();
		 
		 final ArrayList<String> liste_cikis_plasiyer = new ArrayList<String>();
		 
		 // The outgoing spinner has a single entry, the current salesperson code.
		 liste_cikis_plasiyer.add(Tetra_Sabitler.PLASIYER_KODU);
		 
		 ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, Program_Info.Spin_Style_Getir() , liste_cikis_plasiyer);
	     spin_cikan_plasiyer.setAdapter(adapter);
	     adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	     
	     text_cikan_sube.setText(Tetra_Sabitler.SUBE);
	     text_cikan_cari.setText("SUBE"+Tetra_Sabitler.SUBE);
	     text_cikan_depo.setText(Tetra_Sabitler.SATIS_LOCALDEPO);
	     
	     Tetra_Sabitler.CBaslikBilgi.Giris_Depo_Kodu = Tetra_Sabitler.SATIS_LOCALDEPO;
	     
		 String sql = "SELECT K.ID,K.KULLANICI_ADI FROM WS_KULLANICI K ";
		 sql += " INNER JOIN WS_PARAM P ON P.PROFILE_ID=K.PROFILE_NO ";
		 // This selects type '1' users from other profiles of the same company, excluding the
		 // current salesperson. The values are concatenated straight into the SQL text.
		 sql += " WHERE TIPI='1' AND P.PROFILE_ID<>'"+Tetra_Sabitler.PROFIL_ID+"' AND P.SIRKET='"+Tetra_Sabitler.SIRKET+"' AND KULLANICI_ADI<>'"+Tetra_Sabitler.PLASIYER_KODU+"'";
		 
		 Cursor cursor = veritabani_islemleri.Normal_Sorgu(sql,Con, Tetra_Sabitler.SIRKET_DB_NAME);
		     
		 // With zero rows, the incoming spinner gets no adapter or listener. getAdapter() then
		 // returns null in txt_doldur, and the exception is swallowed by its catch.
		 if(cursor.getCount() > 0){
		     
			 // The placeholder "Seç" with ID "0" is added only when there is more than one user.
			 // For example, 3 users give 4 entries, with the users at positions 1 to 3. A single
			 // user sits at position 0 with no placeholder.
			 if(cursor.getCount() > 1){
				 liste_giris_plasiyer.add("Seç");
				 liste_giris_plasiyer_id.add("0");
			 }
			     		
			 while(cursor.moveToNext()) {
					 
				 liste_giris_plasiyer.add(cursor.getString(cursor.getColumnIndex("KULLANICI_ADI")).toString());
				 liste_giris_plasiyer_id.add(cursor.getString(cursor.getColumnIndex("ID")).toString());
			 }
		
			 ArrayAdapter<String> giris_plasiyer_adapter = new ArrayAdapter<String>(this, Program_Info.Spin_Style_Getir() , liste_giris_plasiyer);
			 spin_giren_plasiyer.setAdapter(giris_plasiyer_adapter);
			 giris_plasiyer_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);		    
	    
			 spin_giren_plasiyer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				 public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
					 
					 // The spinner also reports its initial selection, so this runs once after
					 // layout as well. The placeholder ID "0" clears CariKodu and the incoming
					 // fields. Any other ID stores the user name as CariKodu and loads that user's
					 // profile data.
					 String id = liste_giris_plasiyer_id.get(arg2);
					 
				   	 if(!id.equalsIgnoreCase("0")){
				   		 
					   	Tetra_Sabitler.CBaslikBilgi.CariKodu = liste_giris_plasiyer.get(arg2);
				   		       			
						String profil_id = Giris_Plasiyer_Profili(id);
						
						Profil_Bilgilerini_Yerlestir(profil_id);
				   	 }
					 else{
						 Tetra_Sabitler.CBaslikBilgi.CariKodu = "";
							
						 text_giren_sube.setText("");
						 text_giren_cari.setText("");
						 text_giren_depo.setText("");											   
					 }
				     	   
				 }

				 public void onNothingSelected(AdapterView<?> arg0) {
			   
				 }
		    
			 	});
		    
		 }
		 
			  
		 
		 text_belgeno.addTextChangedListener(new TextWatcher() {
			    public void onTextChanged(CharSequence s, int start, int before, int count)
			    {
			    	// setText in txt_doldur also fires this, writing BelgeNo back to itself.
			    	Tetra_Sabitler.CBaslikBilgi.BelgeNo = text_belgeno.getText().toString();
			    }
		
				public void beforeTextChanged(CharSequence s, int start, int count,int after) {
					
				}
		
				public void afterTextChanged(Editable s) {
					
				}
		});
			
		// Document numbers are limited to 15 characters.
		text_belgeno.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(15) });
		
		// An empty CariKodu means a new header is being started. A non-empty one means the screen
		// is being rebuilt around an existing header.
		if(Tetra_Sabitler.CBaslikBilgi.CariKodu.equalsIgnoreCase("")){
			// With exactly one entry there is no placeholder, so that user becomes the default
			// CariKodu.
			if(liste_giris_plasiyer.size() == 1)
				Tetra_Sabitler.CBaslikBilgi.CariKodu = liste_giris_plasiyer.get(0).toString();
			
			if(transfer_islem_tipi == 1){
				Tetra_Sabitler.CBaslikBilgi.IslemTipi = IslemTipleri.AracTransferCikis;
				Tetra_Sabitler.CBaslikBilgi.FtirSip = "8";
				
			    lbl_giren.setText(Con.getResources().getString(R.string.transfer_islemleri_lbl_giren).toString());
			    lbl_cikan.setText(Con.getResources().getString(R.string.transfer_islemleri_lbl_cikan).toString());
				
				Yeni_Belgeno_Getir();
			}else if(transfer_islem_tipi == 2){
				Tetra_Sabitler.CBaslikBilgi.IslemTipi = IslemTipleri.AracTransferGiris;
				Tetra_Sabitler.CBaslikBilgi.FtirSip = "9";
				
			    lbl_giren.setText(Con.getResources().getString(R.string.transfer_islemleri_lbl_cikan).toString());
			    lbl_cikan.setText(Con.getResources().getString(R.string.transfer_islemleri_lbl_giren).toString());
				
				Tetra_Sabitler.CBaslikBilgi.BelgeNo = "";
			}
			
			Tetra_Sabitler.CBaslikBilgi.Tipi = "2";
			Tetra_Sabitler.CBaslikBilgi.BaslikTabloAdi = "TBLBELGEBASLIK";
			Tetra_Sabitler.CBaslikBilgi.KalemTabloAdi = "TBLBELGEKALEM";
			Tetra_Sabitler.CBaslikBilgi.PlasiyerKodu = Tetra_Sabitler.PLASIYER_KODU;
			// This throws NumberFormatException if PROFIL_ID is not numeric.
			Tetra_Sabitler.CBaslikBilgi.PROFILE_ID = Integer.parseInt(Tetra_Sabitler.PROFIL_ID);
			
			Tetra_Sabitler.BELGE_IZLEME_MODU = "0";
			
			updateDisplay();
			
			String[] baslik_alanlar = {"CARI_KODU","FTIRSIP","GUID_FISNO","ODEMEGUNU","TARIH"};
			// This looks for an unfinished header for the same CariKodu and FtirSip, ignoring rows
			// with TIPI '999'.
			String Kosul = "CARI_KODU='"+Tetra_Sabitler.CBaslikBilgi.CariKodu+"' AND FTIRSIP='"+Tetra_Sabitler.CBaslikBilgi.FtirSip+"' AND TIPI<>'999'";

			final Cursor cursor_tmp = veritabani_islemleri.KayitGetir(false, "TBLTMPBASLIK", baslik_alanlar, Kosul, null, getApplication(), Tetra_Sabitler.SIRKET_DB_NAME);
			
			if(cursor_tmp.getCount() > 0){
				
				cursor_tmp.moveToFirst();
				
				// The first draft's GUID is stored at once, so the delete button knows which temp
				// rows to remove.
				Tetra_Sabitler.CBaslikBilgi.GuidFisno = cursor_tmp.getString(cursor_tmp.getColumnIndex("GUID_FISNO"));
								
				AlertDialog alertDialog = new AlertDialog.Builder(this).create();
							    
				// Set the Dialog Title
				alertDialog.setTitle(Con.getResources().getString(R.string.uyari).toString());
				// Set the Dialog Message
				alertDialog.setMessage(Con.getResources().getString(R.string.M104).toString());

				// Set the Positive button: continue editing the pending document
				alertDialog.setButton(Con.getResources().getString(R.string.btn_duzenle).toString(), new DialogInterface.OnClickListener() {

				  	public void onClick(DialogInterface dialog, final int which)
				  	{
				  		Tetra_Sabitler.CBaslikBilgi.GuidFisno = cursor_tmp.getString(cursor_tmp.getColumnIndex("GUID_FISNO")); 
						Tetra_Sabitler.CBaslikBilgi.CariKodu = cursor_tmp.getString(cursor_tmp.getColumnIndex("CARI_KODU")).toString();
						
						Tetra_Sabitler.CBaslikBilgi.KosulGenel.ODEMEGUNU = Integer.parseInt(cursor_tmp.getString(cursor_tmp.getColumnIndex("ODEMEGUNU")));
						
						// TARIH is read as yyyyMMdd: characters 0-3 are the year, 4-5 the month
						// and 6-7 the day. They are reassembled as dd-MM-yyyy for parsing.
						String gun = cursor_tmp.getString(cursor_tmp.getColumnIndex("TARIH")).substring(6, 8);
						String ay = cursor_tmp.getString(cursor_tmp.getColumnIndex("TARIH")).substring(4, 6);
						String yil = cursor_tmp.getString(cursor_tmp.getColumnIndex("TARIH")).substring(0, 4);
						
						Tetra_Sabitler.CBaslikBilgi.Tarih = YardimciFonksiyonlar.StringToDate(gun+"-"+ay+"-"+yil, "dd-MM-yyyy");
						
				  		// This jumps to tab 1 of the parent transfer screen to continue the draft.
				  		transfer_islemleri.tabHost.setCurrentTab(1);    			
				  	}
				});
				
				// Set the Negative button: delete the pending document and start a new one
				alertDialog.setButton2(Con.getResources().getString(R.string.btn_sil).toString(), new DialogInterface.OnClickListener() {

				  	public void onClick(DialogInterface dialog, final int which)
				  	{
				  		// This deletes the draft's temp rows and clears the GUID. It requests a
				  		// new number only for outgoing transfers, then refreshes the spinner and
				  		// number field.
				  		siparis_kalem.tmp_tablo_sil(Tetra_Sabitler.CBaslikBilgi.GuidFisno,Con);
				  		Tetra_Sabitler.CBaslikBilgi.GuidFisno = "";
				  		if(transfer_islem_tipi == 1)
				  			Yeni_Belgeno_Getir();
				  		txt_doldur();
				  	}
				});
				
				alertDialog.setIcon(R.drawable.icon);
				    
				alertDialog.show();
			}
			else{
				txt_doldur();
			}
			
		}else{
			// Once a document GUID exists, the incoming salesperson is locked.
			if(!Tetra_Sabitler.CBaslikBilgi.GuidFisno.equalsIgnoreCase("")){
				spin_giren_plasiyer.setEnabled(false);
			}
			
			txt_doldur();
		}
	 }
	 
	 /**
	  * This selects the spinner entry whose text matches CariKodu case-insensitively, falling back
	  * to position 0 when nothing matches. It then shows BelgeNo.
	  */
	 private void txt_doldur(){
		 try{
				spin_giren_plasiyer.setSelection(0);
				
				for(int i=0;i<spin_giren_plasiyer.getAdapter().getCount();i++){
					if(spin_giren_plasiyer.getAdapter().getItem(i).toString().equalsIgnoreCase(Tetra_Sabitler.CBaslikBilgi.CariKodu)){
						spin_giren_plasiyer.setSelection(i);
						break;
					}
				}
			}catch(Exception ex){}
			
			text_belgeno.setText(Tetra_Sabitler.CBaslikBilgi.BelgeNo);
	 }
	
	/**
	 * Returns the PROFILE_NO of the first user row with this ID, or "" when none matches.
	 */
	protected String Giris_Plasiyer_Profili(String Id){
		
		String sql = "SELECT PROFILE_NO FROM WS_KULLANICI WHERE ID='"+Id+"' ";
		
		String Gonderilecek_Id = "";
		
		Cursor cursor = veritabani_islemleri.Normal_Sorgu(sql,Con, Tetra_Sabitler.SIRKET_DB_NAME);
		
		if(cursor.getCount() > 0){
			cursor.moveToFirst();
			Gonderilecek_Id = cursor.getString(cursor.getColumnIndex("PROFILE_NO")).toString();
		}
		
		return Gonderilecek_Id;
	}
	
	/**
	 * This fills the incoming branch, cari text ("SUBE" plus the branch code) and local depot from
	 * the profile's first WS_PARAM row. Giris_Depo_Kodu is changed only in the not-found branch,
	 * where it is cleared.
	 */
	protected void Profil_Bilgilerini_Yerlestir(String profil_id){
		
		String sql = "SELECT * FROM WS_PARAM  WHERE PROFILE_ID='"+profil_id+"' ";
		
		Cursor cursor = veritabani_islemleri.Normal_Sorgu(sql,Con, Tetra_Sabitler.SIRKET_DB_NAME);
		
		if(cursor.getCount() > 0){
			
			cursor.moveToFirst();
			
			text_giren_sube.setText(cursor.getString(cursor.getColumnIndex("SUBE")).toString());
			text_giren_cari.setText("SUBE"+cursor.getString(cursor.getColumnIndex("SUBE")).toString());
			text_giren_depo.setText(cursor.getString(cursor.getColumnIndex("SATIS_LOCALDEPO")).toString());
			
		}else{
			text_giren_sube.setText("");
			text_giren_cari.setText("");
			text_giren_depo.setText("");
			Tetra_Sabitler.CBaslikBilgi.Giris_Depo_Kodu = "";
		}
		
	}
	
	 /**
	  * This first asks BelgeNum_Getir for a number for the current FtirSip and e-invoice cari. If
	  * that returns "", it builds one from the ARAC_TRANSFER_CIKIS_BASLANGIC start value. FtirSip
	  * must already be set, and Con must refer to a live instance.
	  */
	 public static void Yeni_Belgeno_Getir(){
		 belge_numaralari belge_numaralari = new belge_numaralari();
			
			Tetra_Sabitler.CBaslikBilgi.BelgeNo = belge_numaralari.BelgeNum_Getir(Tetra_Sabitler.CBaslikBilgi.FtirSip, Tetra_Sabitler.CB.EFATURA_CARISI, Con);
			
			if(Tetra_Sabitler.CBaslikBilgi.BelgeNo.equalsIgnoreCase(""))
				Tetra_Sabitler.CBaslikBilgi.BelgeNo = belge_numaralari.BelgeNum_Olustur(new String[]{"ARAC_TRANSFER_CIKIS_BASLANGIC"}, Con);
		 
	 }
	 
	 /**
	  * The back button is ignored on this screen.
	  */
	 @Override
	 public void onBackPressed(){
	 }
	 
	 /**
	  * This writes the date as unpadded d-M-yyyy followed by a space, then parses it back with
	  * dd-MM-yyyy into CBaslikBilgi.Tarih. For example, mDay 5 and mMonth 2 produce "5-3-"
	  * followed by the year.
	  */
	 private void updateDisplay() {
	    	
		 text_tarih.setText(
	            new StringBuilder()
	                    // Month is 0 based so add 1
	            		.append(mDay).append("-").append(mMonth + 1).append("-")
	                    .append(mYear).append(" "));
		 
		 Tetra_Sabitler.CBaslikBilgi.Tarih = YardimciFonksiyonlar.StringToDate(text_tarih.getText().toString(), "dd-MM-yyyy");		 
		
	 }
	 
	 @Override
		protected Dialog onCreateDialog(int id) {
			
			Dialog dialog;
			
		    switch (id) {
		    	case DATE_DIALOG_ID:
		           dialog = new DatePickerDialog(Con,
                   mDateSetListener, mYear, mMonth, mDay);
		           break;
		        default:
		           dialog = null;
		           break;
		    }
		    
		    return dialog;
		    
		}
		
		/**
		 * The picked values are stored and the text and Tarih are refreshed. monthOfYear is
		 * 0-based, matching mMonth.
		 */
		private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
			public void onDateSet(DatePicker view, int year, 
                int monthOfYear, int dayOfMonth) {
				
				mYear = year;
				mMonth = monthOfYear;
				mDay = dayOfMonth;
				
				updateDisplay();
		    }
		};
	 
}
