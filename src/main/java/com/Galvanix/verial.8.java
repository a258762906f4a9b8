package com.Galvanix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class verial  extends Activity {

	
	public Context con;
	public static int modul_id = 0;
	
	public veritabani tablo;
	public static String VeriAlma_Calistirilan_Yer = "1";
	public static String parametre_str = "";
	
	
	
	public void Belge_Aktarim_Bilgisi(String TabloAdi){
		try
	    {
			SQLiteDatabase db = tablo.getReadableDatabase();

	        Servis Servis1 = new Servis();
	        List < NameValuePair > nameValuePairs;

	        nameValuePairs = new ArrayList < NameValuePair > (5);
	        nameValuePairs.add(new BasicNameValuePair("userID", Tetra_Sabitler.PLASIYER_ID));
	        nameValuePairs.add(new BasicNameValuePair("ProfileID", Tetra_Sabitler.PROFIL_ID));
            nameValuePairs.add(new BasicNameValuePair("Password", Tetra_Sabitler.PLASIYER_SIFRE));
            nameValuePairs.add(new BasicNameValuePair("serverID", Tetra_Sabitler.SERVER_ID));
            nameValuePairs.add(new BasicNameValuePair("Key", Tetra_Sabitler.VERIAL_KEY));
            Cursor cr = KayitGetir("SELECT * FROM " + TabloAdi + " WHERE MRK_AKTARILDI=0");
            String tahsilat_nolar = "";
            if(cr.getCount() > 0){
            	while(cr.moveToNext()){
            		if(!tahsilat_nolar.equalsIgnoreCase("")){
        				tahsilat_nolar += ",";
        			}
        			tahsilat_nolar += "'" +  cr.getString(cr.getColumnIndex("TAHSILAT_NO")) + "'";
            	}
            	String Sorgu = "SELECT MRK_AKTARILDI,IPTAL_FLG,MRK_ONAYLANDI,TAHSILAT_NO FROM _" + TabloAdi + "  WHERE TAHSILAT_NO IN(" + tahsilat_nolar + ")";
    	        nameValuePairs.add(new BasicNameValuePair("Sorgu", Sorgu));
    	        
    	        JSONArray Excel_Veri = null;
    	        
    	        if(Method_Aktarim_Parametresi("Belge_Aktarim_Bilgileri").equalsIgnoreCase("1")){
    	        	Excel_Veri = Servis1.Servis_Veri_Al("GetBelgeAktarimBilgisi", nameValuePairs);
    	        }
    	        
    	        db.beginTransaction();
    	        try{

    	            JSONObject oneObject;
    	            for (int i = 0; i < Excel_Veri.length(); i++) {
    	                oneObject = Excel_Veri.getJSONObject(i);
    	                String sqlli = "UPDATE " + TabloAdi + " SET MRK_AKTARILDI=?,MRK_ONAYLANDI=?,IPTAL_FLG=? WHERE TAHSILAT_NO=?";
    	                db.execSQL(sqlli, new Object[] {
    	                		YardimciFonksiyonlar.Deger_Al_Json(oneObject, "MRK_AKTARILDI"),
    	                		YardimciFonksiyonlar.Deger_Al_Json(oneObject, "MRK_ONAYLANDI"),
    	                		YardimciFonksiyonlar.Deger_Al_Json(oneObject, "IPTAL_FLG"),
    	                		YardimciFonksiyonlar.Deger_Al_Json(oneObject, "TAHSILAT_NO") });
    	            }
    	            db.setTransactionSuccessful();
    	        }finally{
    	        	db.endTransaction();
    	        }
            }
	    }
        catch(Exception err)
        {
            err.printStackTrace();
        }
    }
	
	public void Islem_Sonrasi_Donulecek_Ekran(){
		//veri alýndýktan sonra ana menuye dönüþ
		if(modul_id == 0){
			Intent intent = new Intent(verial.this, anasayfa.class);
        	startActivity(intent);
		}else if(modul_id == 1){
			Intent intent = new Intent(verial.this, anasayfa.class);
        	startActivity(intent);
		}
	}
	public String Cursor_Json_Cevir(Cursor cursor) {
        JSONArray resultSet = new JSONArray();
        JSONObject rowObject = new JSONObject();
        cursor.moveToFirst();

        while (cursor.isAfterLast() == false) {

            int totalColumn = cursor.getColumnCount();
            rowObject = new JSONObject();

            for (int i = 0; i < totalColumn; i++) {
                if (cursor.getColumnName(i) != null) {

                    try {
                        if (cursor.getString(i) != null) {

                            rowObject.put(cursor.getColumnName(i), cursor.getString(i));
                        } else {
                            rowObject.put(cursor.getColumnName(i), "");
                        }
                    } catch (Exception e) {
                    }
                }
            }

            resultSet.put(rowObject);

            cursor.moveToNext();
        }

        return resultSet.toString();
    }
	public static String Parametre_Deger_Al_Json(JSONObject p, String Alan) {
		String sonuc="";
        try {
            sonuc = p.getString(Alan);
        } catch (Exception e) {
        	if(parametre_str.indexOf(Alan)<0){
        		if(!parametre_str.equalsIgnoreCase("")){
        			parametre_str += ", ";
        		}
	        	parametre_str += Alan;
        	}
        }
        return YardimciFonksiyonlar.Ozel_Karakter_Coz(sonuc);
    }
	
	public void Belge_Aktarim_Bilgisi(String TabloAdi, int Tip){
		try
	    {
			SQLiteDatabase db = tablo.getReadableDatabase();
			
	        Servis Servis1 = new Servis();
	        List < NameValuePair > nameValuePairs;

	        nameValuePairs = new ArrayList < NameValuePair > (5);
	        nameValuePairs.add(new BasicNameValuePair("userID", Tetra_Sabitler.PLASIYER_ID));
	        nameValuePairs.add(new BasicNameValuePair("ProfileID", Tetra_Sabitler.PROFIL_ID));
            nameValuePairs.add(new BasicNameValuePair("Password", Tetra_Sabitler.PLASIYER_SIFRE));
            nameValuePairs.add(new BasicNameValuePair("serverID", Tetra_Sabitler.SERVER_ID));
            nameValuePairs.add(new BasicNameValuePair("Key", Tetra_Sabitler.VERIAL_KEY));
            Cursor cr = KayitGetir("SELECT * FROM " + TabloAdi + " WHERE MRK_AKTARILDI=0 AND IPTAL_EDILDI='H' AND SILINDI_FLG='0'");
            String guid_fisno = "";
            if(cr.getCount() > 0){
            	while(cr.moveToNext()){
            		if(!guid_fisno.equalsIgnoreCase("")){
            			guid_fisno += ",";
        			}
            		guid_fisno += "'" +  cr.getString(cr.getColumnIndex("GUID_FISNO")) + "'";
            	}
            	String karsi_tabloadi;
            	if(Tip==0){
            		karsi_tabloadi = "_TBLSIPAMAS";
            	}else{
            		karsi_tabloadi = "_TBLFATUIRS";
            	}
            	String Sorgu = "SELECT MRK_AKTARILDI,IPTAL_EDILDI,MRK_ONAYLANDI,GUID_FISNO FROM " + karsi_tabloadi + "  WHERE GUID_FISNO IN(" + guid_fisno + ")";
    	        nameValuePairs.add(new BasicNameValuePair("Sorgu", Sorgu));
    	        
    	        JSONArray Excel_Veri = null;
    	        
    	        Excel_Veri = Servis1.Servis_Veri_Al("GetBelgeAktarimBilgisi", nameValuePairs);
    	        
    	        db.beginTransaction();
    	        try{

    	            JSONObject oneObject;
    	            for (int i = 0; i < Excel_Veri.length(); i++) {
    	                oneObject = Excel_Veri.getJSONObject(i);
    	                String sqlli = "UPDATE " + TabloAdi + " SET MRK_AKTARILDI=?,MRK_ONAYLANDI=?,IPTAL_EDILDI=? WHERE GUID_FISNO=?";
    	                db.execSQL(sqlli, new Object[] {
    	                		YardimciFonksiyonlar.Deger_Al_Json(oneObject, "MRK_AKTARILDI"),
    	                		YardimciFonksiyonlar.Deger_Al_Json(oneObject, "MRK_ONAYLANDI"),
    	                		YardimciFonksiyonlar.Deger_Al_Json(oneObject, "IPTAL_EDILDI"),
    	                		YardimciFonksiyonlar.Deger_Al_Json(oneObject, "GUID_FISNO") });
    	            }
    	            db.setTransactionSuccessful();
    	        }finally{
    	        	db.endTransaction();
    	        }
            }
	    }
        catch(Exception err)
        {
            err.printStackTrace();
        }
	}
	
	public String Method_Aktarim_Parametresi(String Method){
		String sonuc="1";
		
		try
	    {
			SQLiteDatabase db = tablo.getReadableDatabase();
			Cursor cr = db.rawQuery("SELECT * FROM WS_AKTARIMPARAM WHERE METHOD IN (?)" , new String[] { Method });

            if (cr.getCount() > 0) {
            	
            	if(cr.getCount()>1){
            		//birden fazla kayýttan biri 1 ise izin verilir
            		for (int i = 0; i < cr.getCount(); i++) {
                        cr.moveToNext();
                        
                        if(VeriAlma_Calistirilan_Yer.equalsIgnoreCase("1")){//veri al
	            			sonuc = cr.getString(cr.getColumnIndex("VERIAL"));
	            		}else if(VeriAlma_Calistirilan_Yer.equalsIgnoreCase("2")){//ziyaret bitir
	            			sonuc = cr.getString(cr.getColumnIndex("ZIYARET_BITIR"));
	            		}else if(VeriAlma_Calistirilan_Yer.equalsIgnoreCase("3")){//açýlýþ
	            			sonuc = cr.getString(cr.getColumnIndex("ACILIS"));
	            		}
                        
                        if(sonuc.equalsIgnoreCase("1")){
                        	break;
                        }
            		}
            	}else{
            		cr.moveToFirst();
            		if(VeriAlma_Calistirilan_Yer.equalsIgnoreCase("1")){//veri al
            			sonuc = cr.getString(cr.getColumnIndex("VERIAL"));
            		}else if(VeriAlma_Calistirilan_Yer.equalsIgnoreCase("2")){//ziyaret bitir
            			sonuc = cr.getString(cr.getColumnIndex("ZIYARET_BITIR"));
            		}else if(VeriAlma_Calistirilan_Yer.equalsIgnoreCase("3")){//açýlýþ
            			sonuc = cr.getString(cr.getColumnIndex("ACILIS"));
            		}
            	}
            }
	    }
		catch (Exception ex) { 
			
		}
		
        return sonuc;
	}
	
	//resmi base64 e çevirir
	private String getEncodeData(String filePath) {
		String encodedImage;
		
		Bitmap bm=BitmapFactory.decodeFile(filePath);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();   
		bm.compress(Bitmap.CompressFormat.JPEG, 100, baos); //bm is the bitmap object   
		bm.recycle();
		
		byte[] b = baos.toByteArray(); 
		
		encodedImage = android.util.Base64.encodeToString(b, android.util.Base64.NO_WRAP);
		
		return encodedImage;
	}//end getEncodeData
	
	public class Alinan_Kayitlar{
    	public String Tablo_Adi = "";
    	public int Kayit_Sayisi = 0;
    }
	

	
	public void Tum_Belgerleri_Tekrar_Gonder(){
		AlertDialog diag = new AlertDialog.Builder(con).create();
		diag.setTitle(con.getResources().getString(R.string.uyari).toString());
		diag.setMessage(con.getResources().getString(R.string.M182).toString());
		diag.setButton(con.getResources().getString(R.string.btn_evet).toString(), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String ptSql="";
				
				ptSql="UPDATE TBLCASABIT SET PLAS_AKTARIM_TURU='0'";
		      	veritabani_islemleri.Sql_Exec(ptSql, verial.this.con, Tetra_Sabitler.SIRKET_DB_NAME);
		      	
		      	ptSql="UPDATE TBLNAKIT SET PLAS_AKTARIM_TURU='0'";
		      	veritabani_islemleri.Sql_Exec(ptSql, verial.this.con, Tetra_Sabitler.SIRKET_DB_NAME);
		      	
		      	ptSql="UPDATE TBLKKARTI SET PLAS_AKTARIM_TURU='0'";
		      	veritabani_islemleri.Sql_Exec(ptSql, verial.this.con, Tetra_Sabitler.SIRKET_DB_NAME);
		      	
		      	ptSql="UPDATE TBLMCEK SET PLAS_AKTARIM_TURU='0'";
		      	veritabani_islemleri.Sql_Exec(ptSql, verial.this.con, Tetra_Sabitler.SIRKET_DB_NAME);
		      	
		      	ptSql="UPDATE TBLMSEN SET PLAS_AKTARIM_TURU='0'";
		      	veritabani_islemleri.Sql_Exec(ptSql, verial.this.con, Tetra_Sabitler.SIRKET_DB_NAME);
		      	
		      	ptSql="UPDATE TBLHAVALE SET PLAS_AKTARIM_TURU='0'";
		      	veritabani_islemleri.Sql_Exec(ptSql, verial.this.con, Tetra_Sabitler.SIRKET_DB_NAME);
		      	
		      	ptSql="UPDATE TBLSAYIM SET PLAS_AKTARIM_TURU='0'";
		      	veritabani_islemleri.Sql_Exec(ptSql, verial.this.con, Tetra_Sabitler.SIRKET_DB_NAME);
		      	
		      	ptSql="UPDATE TBLBELGEBASLIK SET PLAS_AKTARIM_TURU='0'";
		      	veritabani_islemleri.Sql_Exec(ptSql, verial.this.con, Tetra_Sabitler.SIRKET_DB_NAME);
		      	 
		      	btntamam_islevi(false, true);
				
			}
		});
		
		diag.setButton2(con.getResources().getString(R.string.btn_hayir).toString(), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) { 
				
			}
		});
		diag.show();
	}

	
}
