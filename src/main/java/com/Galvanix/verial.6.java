package com.Galvanix;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

/*
 * Sends order and invoice records to the server and reads values from the
 * local database and from SOAP responses.
 */
public class verial extends Activity{

    public static boolean islem_devam = true;
	public veritabani tablo;
	 

	
	
	public void Siparis_Fatura_Gonder(String Ftirsip,String Tipi)
	{
		String SOAP_ACTION = "";
		String METHOD_NAME = "";
		
		String where = " FTIRSIP=? AND TIPI=? AND (PLAS_AKTARIM_TURU=0 OR PLAS_AKTARIM_TURU=2 OR PLAS_AKTARIM_TURU=4) ";
		Cursor crsr = KayitGetir("TBLBELGEBASLIK", Sip_Baslik_Alanlar, where, new String[] { Ftirsip, Tipi }); 
		
		if(crsr.getCount()>0)
		{
		    METHOD_NAME = "YeniBelgeKayit_Json";
			SOAP_ACTION = "http://tempuri.org/YeniBelgeKayit_Json";
			
			while (crsr.moveToNext()) //while loop will iterate through result set
	    	{ 
				where = "GUID_FISNO=?"; 
					
				Cursor crsr_baslik = KayitGetir("TBLBELGEBASLIK", Sip_Baslik_Alanlar, where, new String[] { crsr.getString(crsr.getColumnIndex("GUID_FISNO")).toString() }); 
				
				String Baslik = Cursor_Json_Cevir( crsr_baslik );
				
				
				String Kalem="";
				
				where = "GUID_FISNO=?"; 
				
				Cursor crsr_kalem = KayitGetir("TBLBELGEKALEM", Sip_Kalem_Alanlar, where, new String[] { crsr.getString(crsr.getColumnIndex("GUID_FISNO")).toString() });
				
				
				
				if(crsr_kalem.getCount()>0)
				{
					Kalem = Cursor_Json_Cevir( crsr_kalem );
				
					// Line numbers and a comma separated placeholder list for them
					List<String> satirlar = new ArrayList<String>();
					String satirno = "";
				    crsr_kalem.moveToFirst();
				    while (!crsr_kalem.isAfterLast())
				    {
				    	if( (satirno.equalsIgnoreCase("")) )
				    		satirno +=  "" ;
				    		else
				    		satirno +=  "," ;
				    		satirno +=  "?" ;
				    	satirlar.add(crsr_kalem.getString(crsr_kalem.getColumnIndex("SATIRNO")).toString());
				    	
				    	crsr_kalem.moveToNext();
				    }
					
					String Seriler = ""; //seriler gidecek
					
					where = "SATIRNO IN ("+satirno+")"; 
					
					Cursor crsr_seri = KayitGetir("TBLSERI", Seri_Alanlar, where, satirlar.toArray(new String[satirlar.size()]));
					
					if(crsr_seri.getCount()>0)
						Seriler = Cursor_Json_Cevir( crsr_seri );					
													
					islem_devam = KayitGonder(Baslik, Kalem, Seriler, "TBLBELGEBASLIK","GUID_FISNO","PLAS_AKTARIM_TURU", METHOD_NAME, SOAP_ACTION);	
				}
					
			}
		}
	}
	
	
	private boolean KayitGonder( String Gon_Kayit,String Gon_Kayit1,String Gon_Kayit2, String Tablo_adi, String Kosul_Alani, String Update_Alani, String METHOD_NAME,String SOAP_ACTION)
	{
		boolean islem_sonuc=true;
		
		Servis servis = new Servis();
		
		List<NameValuePair> nameValuePairs;
		
		nameValuePairs = new ArrayList<NameValuePair>(4);
		nameValuePairs.add(new BasicNameValuePair("userID",Tetra_Sabitler.PLASIYER_ID));
		nameValuePairs.add(new BasicNameValuePair("ProfileID",Tetra_Sabitler.PROFIL_ID));
		nameValuePairs.add(new BasicNameValuePair("Password",Tetra_Sabitler.PLASIYER_SIFRE));
		nameValuePairs.add(new BasicNameValuePair("serverID",Tetra_Sabitler.SERVER_ID));
		nameValuePairs.add(new BasicNameValuePair("YeniKayit",Gon_Kayit));
        nameValuePairs.add(new BasicNameValuePair("Key",Tetra_Sabitler.VERIAL_KEY));
		
        if(Tablo_adi.equalsIgnoreCase("TBLNAKIT") || Tablo_adi.equalsIgnoreCase("TBLKKARTI") ||  Tablo_adi.equalsIgnoreCase("TBLMCEK") ||  Tablo_adi.equalsIgnoreCase("TBLMSEN") ||  Tablo_adi.equalsIgnoreCase("TBLHAVALE"))
			nameValuePairs.add(new BasicNameValuePair("OzelHesapKayitlari",Gon_Kayit1));
		else
			if(!Gon_Kayit1.equalsIgnoreCase(""))
				nameValuePairs.add(new BasicNameValuePair("YeniKayitKalem",Gon_Kayit1));
		
		if(Tablo_adi.equalsIgnoreCase("TBLBELGEBASLIK"))
			nameValuePairs.add(new BasicNameValuePair("YeniKayitKalemSeri",Gon_Kayit2));
		
	    try
		{
			JSONArray jRecords = servis.Servis_Veri_Al(METHOD_NAME,nameValuePairs);
			
			islem_sonuc = true;
			
			JSONObject record = null;
			
			if(!Tablo_adi.equalsIgnoreCase(""))
			{
				SQLiteDatabase dtbs=tablo.getReadableDatabase();
				ContentValues values=new ContentValues();
						
				// Write the transfer state returned by the server back to each sent record
				for (int i = 0; i < jRecords.length(); i++)
				{
					record = jRecords.getJSONObject(i);
					
					values.clear();
					values.put(Update_Alani, YardimciFonksiyonlar.Deger_Al_Json(record,"Value"));
					dtbs.update(Tablo_adi,values,Kosul_Alani+"=?",new String[] { String.valueOf(YardimciFonksiyonlar.Deger_Al_Json(record,"Key")) });
			    }
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			islem_sonuc = false;
		}
		
		return islem_sonuc;
	}
	
			
	private Cursor KayitGetir(String Tablo_adi, String[] alanlar, String Kosul)
	{
		return KayitGetir(Tablo_adi, alanlar, Kosul, null);
	}
	
	private Cursor KayitGetir(String Tablo_adi, String[] alanlar, String Kosul, String[] Kosul_Degerleri)
	{
		SQLiteDatabase dtbs=tablo.getReadableDatabase();
		
		String sql = "SELECT * FROM " + Tablo_adi + " TABLO ";
		
		if(Tablo_adi.equalsIgnoreCase("TBLSIPAMAS"))
		{
			sql += " INNER JOIN (SELECT EMAIL,CARI_KOD AS CARI FROM TBLCASABIT) TBLCASABIT  ON TBLCASABIT.CARI = TABLO.CARI_KODU ";
		}
		else if (Tablo_adi.equalsIgnoreCase("TBLNAKIT") || Tablo_adi.equalsIgnoreCase("TBLKKARTI") || Tablo_adi.equalsIgnoreCase("TBLMSEN") || Tablo_adi.equalsIgnoreCase("TBLMCEK"))
		{
			sql += " INNER JOIN (SELECT EMAIL,CARI_KOD AS CARI FROM TBLCASABIT) TBLCASABIT  ON TBLCASABIT.CARI = TABLO.CARI_KOD ";
		}
		
		sql += " WHERE " + Kosul;
		
		Cursor crsr=dtbs.rawQuery(sql, Kosul_Degerleri);
		
		startManagingCursor(crsr);
		
		return crsr;
	}
	
	private Cursor KayitGetir(String Sql)
	{
		SQLiteDatabase dtbs=tablo.getReadableDatabase();
		
		Cursor crsr=dtbs.rawQuery(Sql, null);
		
		startManagingCursor(crsr);
		
		return crsr;
	}

	
	//VERİAL SERVICE İŞLEMLERİ
		
	private String Deger_Al(String Alan_Adi,  SoapObject response)
	{
		String deger ="";
		try
		{
			deger = response.getProperty(Alan_Adi).toString();
			
			if(deger.equalsIgnoreCase("anyType{}"))
	    	    deger = "";
		}
		catch (Exception e) {
		}
		return  deger;
	}
	
	private String Deger_Al_Int(String Alan_Adi,  SoapObject response)
	{
		String deger ="0";
		try
		{
			deger = response.getProperty(Alan_Adi).toString();
			
			if(deger.equalsIgnoreCase("anyType{}"))
	    	    deger = "0";
		}
		catch (Exception e) {
		}
		return  deger;
	}

}
