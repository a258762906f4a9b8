/*
 * Runs a background Service that polls a remote service for notification records and copies them
 * into the local TETBILGILENDIRME table. A Timer starts the first poll 30 seconds after onStart
 * and repeats every 20 seconds until onDestroy cancels it. Each poll checks connectivity first. It
 * then applies server-side deletions page by page, fetches the records changed since the time last
 * stored for the table, and replaces local rows by INCKEYNO. Timestamps taken from the server's
 * UTC clock are kept per table name in TBLTABLOALINMATARIHI, so each fetch asks only for changes.
 * When records arrive, it opens the Dialog activity with their count.
 */
package com.Galvanix;

import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.IBinder;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Bilgilendirme_Servisi extends Service{
	
	Context Con; 
	/**
	 * The server time taken at the start of a poll, before any data is requested. Saving this
	 * value instead of the end time means records changed during the fetch are asked for again
	 * next time.
	 */
	private String Alinan_Tarih;
	private Timer timer;
     
     @Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		Con=this;
	}

	@Override
	public void onDestroy() {
		if(timer!=null){
			timer.cancel();
			timer=null;
		}
	}

	@Override
	public void onStart(Intent intent, int startid) {
		Toast.makeText(this,getResources().getString(R.string.M57).toString(), Toast.LENGTH_LONG).show();
		// The null check keeps repeated onStart calls from creating a second Timer.
		if(timer==null){
			timer = new Timer();
			timer.schedule(myTimerTask, 30000, 20000);
		}
	} 
     
	Handler handler = new Handler();

    /**
     * Runs on the Timer's own thread, not the main thread, so the network and database work here
     * does not block the UI.
     */
    TimerTask myTimerTask = new TimerTask() {
           
            @Override
            public void run() {
                   //sunucudan bilgilendirme kayıtlarını almak için servisi çağırıyorum!
                   Bilgilendirme_Kayitlarini();                                  
            }
    };
    
    public void Bilgilendirme_Kayitlarini(){
    	GenelData baglanti;
    	//internet bağlantısı var mı yokmu 
    	baglanti=Program_Info.baglanti_kontrol_yeni(true);
    	//eğer bağlantı varsa servise bağlanıp bilgilendirme kayıtlarını alıyoruz
    	if(baglanti.durum){
    		Kayitlarini_Al();
    	}
    }
    
    public void Kayitlarini_Al(){
    	JSONArray jArray;
    	ContentValues veriler;
    	int adet=0;    	
    	try {
    		// Taken before the deletions and the fetch; see Alinan_Tarih.
    		Alinan_Tarih=UTC_Tarih_Getir();
    		Servis servis=new Servis();
    		Silinecek_Kayitlar();
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);					
			nameValuePairs.add(new BasicNameValuePair("userID", Tetra_Sabitler.PLASIYER_ID));
			nameValuePairs.add(new BasicNameValuePair("ProfileID", Tetra_Sabitler.PROFIL_ID));
			nameValuePairs.add(new BasicNameValuePair("Password", Tetra_Sabitler.PLASIYER_SIFRE));
			nameValuePairs.add(new BasicNameValuePair("serverID", Tetra_Sabitler.SERVER_ID));
			// Sends the last saved time for the table, or the fixed default if none is stored, so
			// the server returns only newer records.
			nameValuePairs.add(new BasicNameValuePair("Tarih", Tablo_Alinma_Tarihi_Getir("TETBILGILENDIRME")));
			nameValuePairs.add(new BasicNameValuePair("Key", Tetra_Sabitler.VERIAL_KEY));
			jArray=servis.Servis_Veri_Al("GetBilgilendirmeKayitlari_Json", nameValuePairs);
			for(int i=0;i<jArray.length();i++){				
				JSONObject oneObject = jArray.getJSONObject(i);
				// Deleting by INCKEYNO before inserting turns a record that arrives again into a
				// replacement, not a duplicate.
				Kayit_Sil("TETBILGILENDIRME", "INCKEYNO='"+YardimciFonksiyonlar.Deger_Al_Json(oneObject, "INCKEYNO")+"'");
				veriler=new ContentValues();	
				veriler.clear();				
				veriler.put("INCKEYNO", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "INCKEYNO"));				
				veriler.put("TIP", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "TIP"));
				veriler.put("MESAJ_TIP", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "MESAJ_TIP"));
				veriler.put("KISIT", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "KISIT"));
				veriler.put("MESAJ", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "MESAJ"));				
				veritabani_islemleri.VerileriKaydet("TETBILGILENDIRME", veriler, this, Tetra_Sabitler.SIRKET_DB_NAME);	
				adet+=1;				
			}
			// The time is saved only when rows came back, so an empty reply keeps the old starting
			// point.
			if(jArray.length()>0){
				Tablo_Alinma_Tarihi_Kayit(Alinan_Tarih, "TETBILGILENDIRME");
			}
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
    	// adet counts the rows saved before any exception, so a failed poll can still open the
    	// dialog with a partial count.
    	if(adet>0){
    		Dialog.mesaj_adet=adet;
    		Intent dialog=new Intent(getApplicationContext(), Dialog.class);
    		dialog.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    		startActivity(dialog);    		
    	}
    }
    
    /**
     * Asks the service for its current UTC time. On a parse or JSON error it returns the fixed
     * default string.
     */
    public String UTC_Tarih_Getir(){
    	String Tarih="1900-01-01 00:00:00.000";    	
    	JSONArray jArray;
		try {
			Servis servis=new Servis();			
			jArray=servis.Servis_Veri_Al("GetUTC_DateTime",null);					
			JSONObject oneObject = jArray.getJSONObject(0);			
			Tarih=YardimciFonksiyonlar.Deger_Al_Json(oneObject, "UTC_DATE");																		
		} catch (ParseException e) { 
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	return Tarih;    	    	
    }
    
    public void Silinecek_Kayitlar(){
    	String Tarih="1900-01-01 00:00:00.000";
    	int page_number=0;
    	JSONArray jArray;
		try {
			Servis servis=new Servis();	
			String _alinan_tarih;
			String Tombston_Tablo_Adi="TETBILGILENDIRME_Tombstone";
			_alinan_tarih=UTC_Tarih_Getir();	
			// Deletions are tracked under their own table name, apart from the record fetch time.
			Tarih=Tablo_Alinma_Tarihi_Getir(Tombston_Tablo_Adi);																		
		    int row_count;
		    try{							    	
		    	// silinecek kayıtlar sayfa sayfa alınır; son sayfa PAGE_SIZE'dan kısa gelir
		    	do{				    		
		    		page_number+=1;
		    		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);					
					nameValuePairs.add(new BasicNameValuePair("userID", Tetra_Sabitler.PLASIYER_ID));
					nameValuePairs.add(new BasicNameValuePair("ProfileID", Tetra_Sabitler.PROFIL_ID));
					nameValuePairs.add(new BasicNameValuePair("Password", Tetra_Sabitler.PLASIYER_SIFRE));
					nameValuePairs.add(new BasicNameValuePair("serverID", Tetra_Sabitler.SERVER_ID));
					nameValuePairs.add(new BasicNameValuePair("PageNum", String.valueOf(page_number)));
					nameValuePairs.add(new BasicNameValuePair("PageSize", String.valueOf(Tetra_Sabitler.PAGE_SIZE)));
					nameValuePairs.add(new BasicNameValuePair("Tarih", Tarih));
					nameValuePairs.add(new BasicNameValuePair("Tablo_Adi", Tombston_Tablo_Adi));
					nameValuePairs.add(new BasicNameValuePair("Key", Tetra_Sabitler.VERIAL_KEY));
					jArray=servis.Servis_Veri_Al("GetSilinecek_Kayitlar", nameValuePairs);					
				    row_count=jArray.length();
					for(int i=0;i<jArray.length();i++){				
						JSONObject oneObject = jArray.getJSONObject(i);
						// Each returned KRITER is used as it stands as the WHERE clause of a
						// DELETE on TETBILGILENDIRME.
						veritabani_islemleri.Sql_Exec("DELETE FROM TETBILGILENDIRME WHERE "+YardimciFonksiyonlar.Deger_Al_Json(oneObject, "KRITER"), Con, Tetra_Sabitler.SIRKET_DB_NAME);
					}					
					// Only the first page saves the time, and only if it had rows, so a run that
					// returns nothing keeps the earlier time.
					if(jArray.length()>0 && page_number==1){
						Tablo_Alinma_Tarihi_Kayit(_alinan_tarih, "TETBILGILENDIRME_Tombstone");
					}
		    	}while(row_count>=Tetra_Sabitler.PAGE_SIZE && row_count != 0); 
		    }
		    catch(Exception e){
		    }	
		} catch (ParseException e) { 
			e.printStackTrace();
		}    	    	
    }
    
	/**
	 * Updates the stored time for the table if a row exists. Otherwise, or if the update throws,
	 * it inserts a new row.
	 */
	public void Tablo_Alinma_Tarihi_Kayit(String Tarih, String Tablo_Adi){
		String sql="";
		boolean islem=true;
		Cursor cursor;
		sql="SELECT * FROM TBLTABLOALINMATARIHI WHERE TABLO_ADI='"+Tablo_Adi+"'";
		cursor=veritabani_islemleri.Normal_Sorgu(sql, Con,Tetra_Sabitler.SIRKET_DB_NAME);
		try{
			if(cursor.getCount()>0){
				sql="UPDATE TBLTABLOALINMATARIHI SET TARIH='"+Tarih+"' WHERE TABLO_ADI='"+Tablo_Adi+"'";
				veritabani_islemleri.Sql_Exec(sql, Con, Tetra_Sabitler.SIRKET_DB_NAME);
			}
			else{
				islem=false;
			}
		}
		catch(Exception e){
			islem=false;
		}
		if(!islem){
			sql="INSERT INTO TBLTABLOALINMATARIHI (TARIH,TABLO_ADI) VALUES ('"+Tarih+"','"+Tablo_Adi+"')";
			veritabani_islemleri.Sql_Exec(sql, Con, Tetra_Sabitler.SIRKET_DB_NAME);
		}
	}
	/**
	 * Returns the stored time for the table, or the fixed default when there is no row or the
	 * query fails.
	 */
	public String Tablo_Alinma_Tarihi_Getir(String Tablo_Adi){
		String Tarih="1900-01-01 00:00:00.000";
		String sql="";
		Cursor cursor;
		try{
			sql="SELECT TARIH FROM TBLTABLOALINMATARIHI WHERE TABLO_ADI='"+Tablo_Adi+"'";
			cursor=veritabani_islemleri.Normal_Sorgu(sql, Con, Tetra_Sabitler.SIRKET_DB_NAME);
			if(cursor.getCount()>0){
				cursor.moveToFirst();
				Tarih=cursor.getString(cursor.getColumnIndex("TARIH"));					
			}
		}
		catch(Exception e){
			
		}
		return Tarih;
	}
    
    public void Kayit_Sil(String Tablo_Adi,String Kriter){
    	String sql="";
    	sql="DELETE FROM "+Tablo_Adi+" WHERE ";
    	// An empty criterion becomes 1=1, which deletes every row of the table.
    	sql+=Kriter.equalsIgnoreCase("")?"1=1":Kriter;
    	veritabani_islemleri.Sql_Exec(sql, Con, Tetra_Sabitler.SIRKET_DB_NAME);
    }
}
