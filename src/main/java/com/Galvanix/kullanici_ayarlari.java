/*
 * Shows and edits the user's locally stored connection settings, and lets the user pick a screen
 * style and a program language. onCreate fills the form from the first _KULLANICIBIL row, decoding
 * its Base64 columns, and keeps that row's raw KUL_ID in kullanici_id so later updates can target
 * it. Saving passes the form to a shared helper and then reloads the row into login. The
 * database-service action deletes the user and company databases and carries the TBLDIZAYNAYARLARI
 * rows across in List_Dizayn_Yazici_Bilgileri. A language change stores DIL, switches the resource
 * locale and restarts the main screens so they show the new strings.
 */
package com.Galvanix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Locale;

public class kullanici_ayarlari extends Activity {
	private Context Con;
	private EditText txtYerelIp;
	private EditText txtKulKodu;
	private EditText txtKulId;
	private EditText txtProId;
	private EditText txtSifre;
	private EditText txtInternetIp;
	private EditText txtServerId;
	private TextView lblSirket;
	private TextView lblSube;
	
	/**
	 * KUL_ID exactly as stored, not decoded. It is null until onCreate reads the row, and again
	 * after a database is deleted; while it is null, style changes are not written to the
	 * database.
	 */
	private String kullanici_id = null;
	
	/**
	 * Holds design and printer rows only for the length of the database-service action. It is
	 * filled before the user database is deleted and cleared once the rows are inserted again.
	 */
	private ArrayList<Dizayn_Yazici_Bilgileri> List_Dizayn_Yazici_Bilgileri = new ArrayList<Dizayn_Yazici_Bilgileri>();
	
	
	public void onCreate(Bundle savedInstanceState) {
		
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kullanici_ayarlari);
		
		Con=this;
		
		// Sets the default handler for every thread that has no handler of its own, so later
		// crashes anywhere go to UnCaughtException.
		Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(this, true)) ;

		YardimciFonksiyonlar.lockScreenOrientation(this);
		
		LinearLayout MainLayout=(LinearLayout) findViewById(R.id.kullanici_ayarlari_mainLayout);
		Program_Info.Sayfa_Nesne_Boyutlandir(Con,MainLayout);
		
		String[] ALANLAR = {"KUL_KODU,KUL_ID,PROFIL_ID,YEREL_IP,PORT,SIFRE,INTERNET_IP,SIRKET,SUBE,LOKAL,DB_DIZINI,SERVER_ID"};
		Button btnKaydet=(Button) findViewById(R.id.btn_kaydet);
		Button btndbservis=(Button) findViewById(R.id.btn_DB_Servis);
		Button btnIptal=(Button) findViewById(R.id.btn_iptal);
		Button btnKapat=(Button) findViewById(R.id.btn_kapat);
		
		txtYerelIp = (EditText) findViewById(R.id.text_Yerel_Ip);
		txtKulKodu = (EditText) findViewById(R.id.text_Kul_Kodu);
		txtKulId = (EditText) findViewById(R.id.text_Kul_Id);
		txtProId = (EditText) findViewById(R.id.text_Pro_Id);
		txtSifre = (EditText) findViewById(R.id.text_Sifre);
		txtInternetIp = (EditText) findViewById(R.id.text_Internet_Ip);
		txtServerId = (EditText) findViewById(R.id.text_Server_Id);
		
		lblSirket = (TextView) findViewById(R.id.text_Sirket);
		lblSube = (TextView) findViewById(R.id.text_Sube);
		// Any failure here is swallowed, including no row, a missing column or bad Base64. Fields
		// filled before the failure keep their values. For example, if SIFRE fails to decode, the
		// local IP, user code, user id and kullanici_id are already set.
		try{
			
			Cursor cursor = veritabani_islemleri.KayitGetir(false, "_KULLANICIBIL", ALANLAR , "", "", Con , Tetra_Sabitler.KULLANICI_DB_NAME);
		    // Moves from before-first onto the first row. On an empty cursor this returns false,
		    // and the next getString throws into the catch below.
		    cursor.moveToNext();
		    
		    
		    txtYerelIp.setText(new String(Base64.decode(cursor.getString(cursor.getColumnIndex("YEREL_IP")).toString())));
		    txtKulKodu.setText(cursor.getString(cursor.getColumnIndex("KUL_KODU")).toString());
		    txtKulId.setText(new String(Base64.decode(cursor.getString(cursor.getColumnIndex("KUL_ID")).toString())));
		    // Kept undecoded because the style update compares it with the stored column value in
		    // its WHERE clause.
		    kullanici_id=cursor.getString(cursor.getColumnIndex("KUL_ID"));
		    
		    // The profile id, company and branch come from Tetra_Sabitler, not from the row just
		    // read.
		    txtProId.setText(Tetra_Sabitler.PROFIL_ID);
		    txtSifre.setText(new String(Base64.decode(cursor.getString(cursor.getColumnIndex("SIFRE")).toString())));
		    txtInternetIp.setText(new String(Base64.decode(cursor.getString(cursor.getColumnIndex("INTERNET_IP")).toString())));
			
			
			lblSirket.setText(Tetra_Sabitler.SIRKET);
			lblSube.setText(Tetra_Sabitler.SUBE);
			
			txtServerId.setText(new String(Base64.decode(cursor.getString(cursor.getColumnIndex("SERVER_ID")).toString())));
		}catch(Exception ex){
			
		}
		
		
		btnKaydet.setOnClickListener(new View.OnClickListener() {
			
	    	public void onClick(View v) {
	    		kullanici_bil_kayit(true);
	    		}
	    	});
		
		btndbservis.setOnClickListener(new View.OnClickListener() {
			
	    	public void onClick(View v) {
	    		DB_Servis_Islemi_Kontrol();
	    		}
	    	});
		
		
		btnIptal.setOnClickListener(new View.OnClickListener() {
			
	    	public void onClick(View v) {
	    		finish();
	    		}
	    	});
		
		btnKapat.setOnClickListener(new View.OnClickListener() {
			
	    	public void onClick(View v) {
	    		finish();
	    		}
	    	});
		
		/*STIL SPINNER*/
		final Spinner spin_stil = (Spinner) findViewById(R.id.spin_stil);
		
		final ArrayList<String> liste_stil = new ArrayList<String>();
		liste_stil.add("Stil-1");
		liste_stil.add("Stil-2");
		liste_stil.add("Stil-3");
		liste_stil.add("Stil-4");
		
		ArrayAdapter<String> adapter_stil = new ArrayAdapter<String>(this,
				Program_Info.Spin_Style_Getir(),liste_stil);
		
		spin_stil.setAdapter(adapter_stil);
		adapter_stil.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		spin_stil.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				

				// SECILEN_STIL_INDEX is 1-based and the spinner position is 0-based. For example,
				// index 2 matches position 1, "Stil-2". When they match, the selection only
				// mirrors the stored value, as with the startup setSelection, so nothing is
				// written.
				if(Tetra_Sabitler.SECILEN_STIL_INDEX-1 != arg2)
				{
		    		Tetra_Sabitler.SECILEN_STIL_INDEX = arg2+1;
		    		
		    		ContentValues veriler = new ContentValues();
		    		
		    		try {
				    	veriler.put("SECILEN_STIL", String.valueOf(Tetra_Sabitler.SECILEN_STIL_INDEX));
				    }catch(Exception ex) {}
		    		
		    		if(kullanici_id != null){
		    				
		    			veritabani_islemleri.Update("_KULLANICIBIL", veriler, "KUL_ID='" + kullanici_id + "'", Con, Tetra_Sabitler.KULLANICI_DB_NAME);
		    		}
		    		
			    	
			        	// Runs the page sizing again so the newly chosen style takes effect on
			        	// this screen.
			        	LinearLayout MainLayout=(LinearLayout) findViewById(R.id.kullanici_ayarlari_mainLayout);
			        	Program_Info.Sayfa_Nesne_Boyutlandir(Con,MainLayout);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
			
		});
		
		// Called after the listener is attached. Because the position matches the stored index,
		// the listener treats it as no change.
		spin_stil.setSelection(Tetra_Sabitler.SECILEN_STIL_INDEX-1);
		
		
		/*SECIM SPINNER*/	
		final Spinner spin_dil = (Spinner) findViewById(R.id.cbx_dil_secenegi);
		
		final ArrayList<String> liste = new ArrayList<String>();
		liste.add("Türkçe");
		liste.add("English");
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				Program_Info.Spin_Style_Getir(),liste);
		
		
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		spin_dil.setAdapter(adapter);
		spin_dil.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				
				// Only a language different from PROGRAM_DIL triggers the update. Re-selecting the
				// current language, as the startup selection does, neither writes nor restarts
				// anything.
				if(!arg0.getAdapter().getItem(arg2).toString().equalsIgnoreCase(Tetra_Sabitler.PROGRAM_DIL))
				{
					// There is no WHERE clause, so DIL is set on every row of the table.
					String sql = "UPDATE _KULLANICIBIL SET DIL='" + arg0.getAdapter().getItem(arg2).toString() + "' ";				
					veritabani_islemleri.Sql_Exec(sql, Con, Tetra_Sabitler.KULLANICI_DB_NAME);	
					
					if(arg0.getAdapter().getItem(arg2).toString().equalsIgnoreCase("Türkçe")){
						setLocale("tr");
						Tetra_Sabitler.PROGRAM_DIL = "Türkçe"; 
					} else if (arg0.getAdapter().getItem(arg2).toString().equalsIgnoreCase("English")) {
						setLocale("en");
						Tetra_Sabitler.PROGRAM_DIL = "English";
					}
					
					// Each screen is started with CLEAR_TOP, so an instance already in the task is
					// brought back with the activities above it closed, and it picks up the new
					// locale. kullanici_islemleri is started last and ends on top.
					Intent refresh = new Intent(Con, anasayfa.class);
					refresh.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(refresh);
					
					refresh = new Intent(Con, ek_islemler.class);
					refresh.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(refresh);
					
					refresh = new Intent(Con, kullanici_islemleri.class);
					refresh.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(refresh);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		
		
		/**AYARIN KAYMASINI ENGELLE**/
		try{
			// An empty PROGRAM_DIL means no language has been set in this run. DIL is then read
			// from the table, and an empty value selects Türkçe. Any exception, including a null
			// PROGRAM_DIL, also falls back to Türkçe.
			if(Tetra_Sabitler.PROGRAM_DIL.equalsIgnoreCase("")){	
				Cursor cursor = veritabani_islemleri.Normal_Sorgu("SELECT * FROM _KULLANICIBIL", Con, Tetra_Sabitler.KULLANICI_DB_NAME);
			    if(cursor.getString(cursor.getColumnIndex("DIL")).toString().equalsIgnoreCase(""))
			    	spin_dil.setSelection(liste.indexOf("Türkçe"));
			    else
			    	spin_dil.setSelection(liste.indexOf(cursor.getString(cursor.getColumnIndex("DIL")).toString()));
			}else{
				spin_dil.setSelection(liste.indexOf(Tetra_Sabitler.PROGRAM_DIL));
			}
		} catch(Exception ex){
			spin_dil.setSelection(liste.indexOf("Türkçe"));
		}
	}
	
	/**
	 * The back key is ignored, so only the cancel and close buttons leave this screen.
	 */
	public void onBackPressed() {
		return;
	}
	
	/**
	 * With mesaj true (the save button), it shows M55. If GalvanixActivity.db_kontrolu is false,
	 * it then opens login and closes this screen. Otherwise, and always with mesaj false (the
	 * database-service path), it rereads the row and hands it to login.kullanici_bilgilerini_al.
	 * Every exception is swallowed.
	 */
	public void kullanici_bil_kayit(boolean mesaj){
		
		 try{
			 YardimciFonksiyonlar.Kullanici_Bil_Kayit(kullanici_id, txtYerelIp.getText().toString(), txtKulKodu.getText().toString(), txtKulId.getText().toString(), txtProId.getText().toString(), txtSifre.getText().toString(), txtInternetIp.getText().toString(), txtServerId.getText().toString(),String.valueOf(Tetra_Sabitler.SECILEN_STIL_INDEX),Con);
			 
		     
		     if(mesaj==true)	
		    	 Toast.makeText(Con, Con.getResources().getString(R.string.M55).toString(), Toast.LENGTH_LONG).show();
		    
		     if(GalvanixActivity.db_kontrolu==false&&mesaj==true)
		    {
		           startActivity(new Intent(this, login.class)); 
		           finish();
		    }
		    else
		    {
		    	String [] Alanlar ={"KUL_KODU","KUL_ID","PROFIL_ID","YEREL_IP","PORT","SIFRE","INTERNET_IP","SIRKET","SUBE" ,"LOKAL","DB_DIZINI","SERVER_ID"};
		    	// The login object is created directly and never started; only its
		    	// kullanici_bilgilerini_al is used, on the repositioned cursor.
		    	login login1 = new login();
		    	Cursor cursor = veritabani_islemleri.KayitGetir(false, "_KULLANICIBIL", Alanlar, null, null, getApplication() , Tetra_Sabitler.KULLANICI_DB_NAME);
		    	cursor.moveToFirst();
		    	login1.kullanici_bilgilerini_al(cursor);
		    
	    
		     }
		}catch(Exception e){}
	}
		
	/**
	 * The first dialog asks for confirmation with M79. If the user agrees and
	 * Program_Info.aktarilmamis_kayit reports true, a second dialog (M80) must also be confirmed.
	 * Otherwise the steps run at once. Both paths run the same five steps in the same order.
	 */
	public void DB_Servis_Islemi_Kontrol(){
		
        AlertDialog alertDialog = new AlertDialog.Builder(Con).create();
        alertDialog.setTitle(Con.getResources().getString(R.string.uyari).toString());
        alertDialog.setMessage(Con.getResources().getString(R.string.M79).toString());
        alertDialog.setButton(Con.getResources().getString(R.string.btn_evet).toString(), new DialogInterface.OnClickListener() {
        	public void onClick(DialogInterface dialog, int which) {
        		
        		AlertDialog alertDialog = new AlertDialog.Builder(Con).create();
		    	alertDialog.setTitle(Con.getResources().getString(R.string.uyari).toString());
		    	alertDialog.setMessage(Con.getResources().getString(R.string.M80).toString());
		    	alertDialog.setButton(Con.getResources().getString(R.string.btn_evet).toString(), new DialogInterface.OnClickListener() {
		          public void onClick(DialogInterface dialog, int which) {
		        	  
		        	  // The design rows are read before the user database is deleted, because the
		        	  // deletion discards them. They are inserted again last, after the settings
		        	  // row has been written back.
		        	  Dizayn_Yazici_Bilgilerini_Al();
		        	  
		        	  DB_Servis_Islemi(Tetra_Sabitler.KULLANICI_DB_NAME,false);
				     	 
		        	  // Only the second deletion shows M81, so the user sees a single completion
		        	  // message.
		        	  DB_Servis_Islemi(Tetra_Sabitler.SIRKET_DB_NAME,true);
		        	  
		        	  kullanici_bil_kayit(false);
		        	  
		        	  Dizayn_Yazici_Bilgilerini_Kayit();   
		          }
		        });
		    	alertDialog.setButton2(Con.getResources().getString(R.string.btn_hayir).toString(), new DialogInterface.OnClickListener() {
		          public void onClick(DialogInterface dialog, int which) {}
		        });
		    	
		    	if(Program_Info.aktarilmamis_kayit(Con))
		     	   alertDialog.show();
		        else
		        {

		        	Dizayn_Yazici_Bilgilerini_Al();
		        	
		        	DB_Servis_Islemi(Tetra_Sabitler.KULLANICI_DB_NAME,false);
			     	DB_Servis_Islemi(Tetra_Sabitler.SIRKET_DB_NAME,true);
			        
			     	 kullanici_bil_kayit(false);
		            
			     	Dizayn_Yazici_Bilgilerini_Kayit();
		        }
        	}
        });
        alertDialog.setButton2("Hayır", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {}
        });
        alertDialog.show();
	}
	
	/**
	 * Stops Bilgilendirme_Servisi, deletes the named database file and forgets the row id. After
	 * this, style changes on this screen stop writing to the database, because nothing here reads
	 * kullanici_id again.
	 */
	public void DB_Servis_Islemi(String DB_Name, boolean mesaj)
	{
		Con.stopService(new Intent(Con, Bilgilendirme_Servisi.class));
	    Con.deleteDatabase(DB_Name);
	    kullanici_id=null;
	    
	    if(mesaj==true)
	    {
	    	AlertDialog alertDialog = new AlertDialog.Builder(Con).create();
	        alertDialog.setTitle("");
	        alertDialog.setMessage(Con.getResources().getString(R.string.M81).toString());
	        alertDialog.setButton2(Con.getResources().getString(R.string.btn_tamam).toString(), new DialogInterface.OnClickListener() {
	          public void onClick(DialogInterface dialog, int which) {}
	        });
	        alertDialog.show(); 
	    }
	}
	
	/**
	 * Changes the locale on the app's shared Resources in place. Views already inflated keep their
	 * old text, which is why the language listener restarts the main screens.
	 */
	public void setLocale(String lang) {

	    Locale myLocale = new Locale(lang);
	    Resources res = getResources();
	    DisplayMetrics dm = res.getDisplayMetrics();
	    Configuration conf = res.getConfiguration();
	    conf.locale = myLocale;
	    res.updateConfiguration(conf, dm);
	}
	
	/**
	 * One row of TBLDIZAYNAYARLARI, held in memory while the databases are deleted.
	 */
	@SuppressWarnings("unused")
	private static class Dizayn_Yazici_Bilgileri{
		public String PROFILE_ID = "";
		public String DIZAYN = "";
		public String YAZICI_ADI = "";
		public String YAZICI_ID = "";
	}

	/**
	 * Appends every table row to the list without clearing it first. If a read fails partway, the
	 * rows read so far stay in the list.
	 */
	public void Dizayn_Yazici_Bilgilerini_Al(){
		try{
			String sql = "SELECT * FROM TBLDIZAYNAYARLARI";
		    Cursor cursor = veritabani_islemleri.Normal_Sorgu(sql, Con, Tetra_Sabitler.KULLANICI_DB_NAME);
		    
		    while(cursor.moveToNext()){
		    	Dizayn_Yazici_Bilgileri _dizayn_yazici_bilgileri = new Dizayn_Yazici_Bilgileri();
		    	_dizayn_yazici_bilgileri.PROFILE_ID = cursor.getString(cursor.getColumnIndex("PROFILE_ID"));
		    	_dizayn_yazici_bilgileri.DIZAYN = cursor.getString(cursor.getColumnIndex("DIZAYN"));
		    	_dizayn_yazici_bilgileri.YAZICI_ADI = cursor.getString(cursor.getColumnIndex("YAZICI_ADI"));
		    	_dizayn_yazici_bilgileri.YAZICI_ID = cursor.getString(cursor.getColumnIndex("YAZICI_ID"));
		    	
		    	List_Dizayn_Yazici_Bilgileri.add(_dizayn_yazici_bilgileri);
		    }
	    }catch(Exception ex){
	    	
	    }
	}
	
	/**
	 * Builds one INSERT per saved row. PROFILE_ID is written unquoted as a number, and the text
	 * columns go through sqlMetni; for example, a printer name Depo's becomes 'Depo''s'. The list
	 * is cleared afterwards so a second run does not insert the same rows again.
	 */
	public void Dizayn_Yazici_Bilgilerini_Kayit(){
		
		for(int i=0;i<List_Dizayn_Yazici_Bilgileri.size();i++){
		
			String str = "INSERT INTO TBLDIZAYNAYARLARI (PROFILE_ID,DIZAYN,YAZICI_ADI,YAZICI_ID) VALUES ";
			str += " (" + List_Dizayn_Yazici_Bilgileri.get(i).PROFILE_ID + ","; 
			str += " '" + sqlMetni(List_Dizayn_Yazici_Bilgileri.get(i).DIZAYN) + "',"; 
			str += " '" + sqlMetni(List_Dizayn_Yazici_Bilgileri.get(i).YAZICI_ADI) + "',";
			str += " '" + sqlMetni(List_Dizayn_Yazici_Bilgileri.get(i).YAZICI_ID) + "') ";
			
		    veritabani_islemleri.Sql_Exec(str, Con, Tetra_Sabitler.KULLANICI_DB_NAME) ;
		}
		List_Dizayn_Yazici_Bilgileri.clear();
	}
	
	// Doubles single quotes so the value stays inside its SQL string literal
	private static String sqlMetni(String deger){
		if(deger == null)
			return "null";
		return deger.replace("'", "''");
	}
}
