/*
 * Static helpers shared across the app's screens: package version and install-time lookups, EAN-13
 * and weight-barcode handling, a check for local records not yet sent, a server connection, user
 * and licence check chain, view resizing and theming, and soft-keyboard toggles. Most methods read
 * or write the static fields of Tetra_Sabitler rather than taking parameters.
 * baglanti_kontrol_yeni sets Tetra_Sabitler.URL and then runs servis_kontrol, Kullanici_Kontrol,
 * Lisans_Kontrol and Lisans_Bilgilerini_Al in that order, each only after the one before succeeds.
 * The resizing methods take their target heights from Tetra_Sabitler and cache each derived font
 * size there the first time it is computed. SECILEN_STIL_INDEX picks among four themes for
 * backgrounds, drawables and text styles.
 */
package com.Galvanix;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Program_Info {
	
	/**
	 * Returns the versionName of the package that Con belongs to, or null when the package manager
	 * cannot find it; cls only supplies the class part of the ComponentName, and the package name
	 * comes from Con.
	 */
	public static String versiyon(Context Con,Class<?> cls) {
	    String ret = null;
	    try {
	        ComponentName comp = new ComponentName(Con, cls);
	        // Flag 0 asks for the basic PackageInfo only, which is enough for versionName,
	        // versionCode and applicationInfo.
	        PackageInfo pinfo = Con.getPackageManager().getPackageInfo(comp.getPackageName(), 0);
	        ret = pinfo.versionName.toString();
	    } catch (PackageManager.NameNotFoundException e) {
	    }
	    return ret;
	}
	
	/**
	 * Reports the install or update time as the last-modified time of the installed package file,
	 * formatted as day-month-year and 24-hour time; returns null when the package is not found.
	 */
	public static String Kurulum_Tarihi(Context Con,Class<?> cls) {
	    String ret = null;
	    try {
	    	SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
	        ComponentName comp = new ComponentName(Con, cls);
	        PackageInfo pinfo = Con.getPackageManager().getPackageInfo(comp.getPackageName(), 0);
	        // sourceDir is the path of the installed package file, whose modification time changes
	        // when the app is installed or updated.
	        String appFile = pinfo.applicationInfo.sourceDir;

	            // File.lastModified returns 0 for a file it cannot read, which would be formatted
	            // as the start of the epoch rather than failing.
	            ret = String.valueOf(dateFormat.format(new Date(new File(appFile).lastModified())));
	    } catch (PackageManager.NameNotFoundException e) {
	    }
	    return ret;
	}
	
	/**
	 * Same lookup as versiyon, but returns the integer versionCode converted to a string; null
	 * when the package is not found.
	 */
	public static String versiyoncode(Context Con,Class<?> cls) {
	    String ret = null;
	    try {
	        ComponentName comp = new ComponentName(Con, cls);
	        PackageInfo pinfo = Con.getPackageManager().getPackageInfo(comp.getPackageName(), 0);
	        ret = String.valueOf(pinfo.versionCode);
	    } catch (PackageManager.NameNotFoundException e) {
	    }
	    return ret;
	}
	
	//EditText için Kelimenin Komple Seçilip Başa Konum Durma İşlemi
	public static void txt_konumlan(final EditText txt) {
	    // The no-argument Handler binds to the calling thread's Looper, so this must run on a
	    // thread that has one, normally the UI thread; posting defers the selection until queued
	    // work such as focus changes has run.
	    Handler mHandler = new Handler();
	    mHandler.post(new Runnable() {
	        public void run() {
	        	
	        	txt.setSelected(true);
	        	txt.requestFocus();
	        	txt.selectAll();
	        }
	    });
	}
	
	//Ean 13 Barkodlarının Checksum Control İşlemi için Metod..
	public static boolean EAN_Kontrol(String Barkod){	
		// Computes the EAN-13 check digit from the first 12 digits and compares it with the last
		// character; any non-digit in those 12 positions or a string shorter than 12 throws
		// NumberFormatException or StringIndexOutOfBoundsException to the caller.
		boolean EAN_Kontrol = false;
		String kontrol_char = ""; int toplam=0;
		int[] x = new int[12];
		// Each pass takes one digit at an even index with weight 1 and the next digit with weight
		// 3. For 4006381333931 the weight-1 digits 4,0,3,1,3,9 sum to 20, and the weight-3 digits
		// 0,6,8,3,3,3 sum to 23, giving 69, so toplam is 89.
		for(int i=0; i<12;i+=2){
			x[i] = Integer.parseInt(Barkod.substring(i,i+1));
			x[i+1] = Integer.parseInt(Barkod.substring(i+1,i+2));
			x[i+1] = x[i+1]*3;
			toplam = x[i]+toplam+x[i+1];			
		}
		String sonuc = String.valueOf(toplam);
		// Keeps only the last decimal digit of the sum; for 89 this is 9.
		sonuc = sonuc.substring(sonuc.length()-1,sonuc.length());
		
		// A sum ending in 0 gives check digit 0; otherwise it is 10 minus that digit, so 89 gives
		// 1, which matches the final 1 of 4006381333931 and the method returns true.
		if(sonuc.equalsIgnoreCase("0"))
			kontrol_char ="0";
		else
			kontrol_char = String.valueOf(10-Integer.parseInt(sonuc));
		// Compares against the last character of the whole string, so for a 13-digit code this is
		// the check digit at index 12.
		if (kontrol_char.equalsIgnoreCase(Barkod.substring(Barkod.length()-1,Barkod.length())))
			EAN_Kontrol = true;
		else
			EAN_Kontrol = false;
		return EAN_Kontrol;
	}
	
	//Ağırlık Barkodlarının Ürün Numarası ve Miktar Ayırma PArsing İşlemi
	public static String Agirlik_Barkodu_Coz(String OkunanBarkod){
		// Turns a scanned weight barcode into "first seven characters-kilogram,gram". Strings of
		// seven characters or fewer come back unchanged, and anything that makes a substring run
		// past the end, or a null input, lands in the catch and yields an empty string.
		String kilogram = "";String gram = "";
		try{
			if(OkunanBarkod.length()>7)
			{
				//Eğer gelen barkod zaten 8 ve 9 hane arasında ise
				if(OkunanBarkod.length()>=8 && OkunanBarkod.length() <=9)
				{
					kilogram = OkunanBarkod.substring(7,9).toString();
					gram = "000";
					OkunanBarkod = OkunanBarkod.substring(0, 7).toString()+"-"+kilogram+","+gram;
				}
				else if(OkunanBarkod.length()>=10)
				{
					// Codes starting with 26 carry three kilogram digits and two gram digits; for
					// example 2601234001505 becomes 2601234-001,50.
					if("26".equals(OkunanBarkod.substring(0, 2)))
					{
						kilogram = OkunanBarkod.substring(7,10).toString();
						gram = OkunanBarkod.substring(10,12).toString();
						OkunanBarkod = OkunanBarkod.substring(0, 7).toString()+"-"+kilogram+","+gram;
					}
					else
					{
						// Any other prefix uses two kilogram digits and three gram digits; for
						// example 2701234015005 becomes 2701234-01,500.
						kilogram = OkunanBarkod.substring(7,9).toString();
						gram = OkunanBarkod.substring(9,12).toString();
						OkunanBarkod = OkunanBarkod.substring(0, 7).toString()+"-"+kilogram+","+gram;
					}	
				}
				else
					OkunanBarkod = "";
			}	
		}catch(Exception e){
			OkunanBarkod = "";
		}
		
		return OkunanBarkod;
	}
	
	/**
	 * Returns true as soon as any of seven local tables holds a row with MRK_AKTARILDI=0, checking
	 * them in the order shown and stopping at the first hit; it returns false only when every
	 * query comes back empty.
	 */
	public static boolean aktarilmamis_kayit(Context Con){
		// Only current-account rows whose ONAYTIPI is 'Y' count here, and for the cheque and note
		// tables further down only rows whose to-be-collected flag is 0 count.
		Cursor curAktarilmamis = veritabani_islemleri.KayitGetir(false, "TBLCASABIT", new String[]{"CARI_KOD"}, "MRK_AKTARILDI=0 AND ONAYTIPI='Y'", "",Con,Tetra_Sabitler.SIRKET_DB_NAME);
		if(curAktarilmamis.getCount()>0) return true;
		curAktarilmamis = veritabani_islemleri.KayitGetir(false, "TBLBELGEBASLIK", new String[]{"CARI_KODU"}, "MRK_AKTARILDI=0", "",Con,Tetra_Sabitler.SIRKET_DB_NAME);
		if(curAktarilmamis.getCount()>0) return true;
		curAktarilmamis = veritabani_islemleri.KayitGetir(false, "TBLNAKIT", new String[]{"CARI_KOD"}, "MRK_AKTARILDI=0", "",Con,Tetra_Sabitler.SIRKET_DB_NAME);
		if(curAktarilmamis.getCount()>0) return true;
		curAktarilmamis = veritabani_islemleri.KayitGetir(false, "TBLKKARTI", new String[]{"CARI_KOD"}, "MRK_AKTARILDI=0", "",Con,Tetra_Sabitler.SIRKET_DB_NAME);
		if(curAktarilmamis.getCount()>0) return true;
		curAktarilmamis = veritabani_islemleri.KayitGetir(false, "TBLMCEK", new String[]{"CARI_KOD"}, "MRK_AKTARILDI=0 AND TAHSIL_EDILECEK_CEK=0", "",Con,Tetra_Sabitler.SIRKET_DB_NAME);
		if(curAktarilmamis.getCount()>0) return true;
		curAktarilmamis = veritabani_islemleri.KayitGetir(false, "TBLMSEN", new String[]{"CARI_KOD"}, "MRK_AKTARILDI=0 AND TAHSIL_EDILECEK_SENET=0", "",Con,Tetra_Sabitler.SIRKET_DB_NAME);
		if(curAktarilmamis.getCount()>0) return true;
		curAktarilmamis = veritabani_islemleri.KayitGetir(false, "TBLZIYARET", new String[]{"ZIYARET_ID"}, "MRK_AKTARILDI=0", "",Con,Tetra_Sabitler.SIRKET_DB_NAME);
		if(curAktarilmamis.getCount()>0) return true;
		
		return false;
	}
	
	/**
	 * Sends the salesperson's credentials from Tetra_Sabitler to the UserControl_Json service and
	 * marks success when a returned KullaniciAdi matches PLASIYER_KODU ignoring case. Each array
	 * element overwrites durum and VERIAL_KEY, so the last element decides the outcome; an empty
	 * array leaves the result as newly constructed.
	 */
	public static GenelData Kullanici_Kontrol()
	{
		GenelData result = new GenelData();	
		Servis servis = new Servis();
		try
		{
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
		     nameValuePairs.add(new BasicNameValuePair("userID",Tetra_Sabitler.PLASIYER_ID));
		     nameValuePairs.add(new BasicNameValuePair("ProfileID",Tetra_Sabitler.PROFIL_ID));
		     nameValuePairs.add(new BasicNameValuePair("Password",Tetra_Sabitler.PLASIYER_SIFRE));
		     nameValuePairs.add(new BasicNameValuePair("serverID",Tetra_Sabitler.SERVER_ID));		    
		     JSONArray jArray = servis.Servis_Veri_Al("UserControl_Json", nameValuePairs);		     
		     // On a match, VERIAL_KEY becomes the hex form of the five credential values joined
		     // with "~"; on a mismatch it becomes "HATA" and the service's Message is returned in
		     // data.
		     for (int i = 0; i < jArray.length(); i++){
		    	 JSONObject oneObject = jArray.getJSONObject(i);
		    	 if(YardimciFonksiyonlar.Deger_Al_Json(oneObject, "KullaniciAdi").equalsIgnoreCase(Tetra_Sabitler.PLASIYER_KODU)){
		    		 result.durum = true;
		    		 String str = Tetra_Sabitler.PLASIYER_KODU + "~" + Tetra_Sabitler.PLASIYER_ID + "~" + Tetra_Sabitler.PROFIL_ID + "~" + Tetra_Sabitler.SERVER_ID + "~" + Tetra_Sabitler.PLASIYER_SIFRE;
		    		 Tetra_Sabitler.VERIAL_KEY = YardimciFonksiyonlar.convertStringToHex(str);
		    	 }else{
		    		result.durum = false;
		    		Tetra_Sabitler.VERIAL_KEY = "HATA";
		     		result.data = YardimciFonksiyonlar.Deger_Al_Json(oneObject, "Message");
		     	 }
		     }
		}catch(ParseException pE){
			pE.printStackTrace();
		}
		catch (JSONException j) {
			j.printStackTrace();
		}
	
		return result;
	}
		
	/**
	 * Asks the Device_ID_Kontrol_Et service whether this device is allowed, sending DEVICE_ID and
	 * the program version with its dots removed, so 1.2.3 is sent as 123.
	 */
	public static GenelData Lisans_Kontrol(){
		
		GenelData sonuc = new GenelData();
		
		Servis servis = new Servis();
		
		try
		{
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
		     nameValuePairs.add(new BasicNameValuePair("Device_ID",Tetra_Sabitler.DEVICE_ID));
		     try
		     {
		    	 nameValuePairs.add(new BasicNameValuePair("Versiyon",Tetra_Sabitler.PRG_VERSIYON.replace(".", "")));	
		     }
		     catch(Exception ee){
		    	 // Reached when PRG_VERSIYON is null or replace otherwise throws; the service then
		    	 // receives version 1.
		    	 nameValuePairs.add(new BasicNameValuePair("Versiyon","1"));	
		     }
		    
			JSONArray jArray = servis.Servis_Veri_Al("Device_ID_Kontrol_Et", nameValuePairs);
			// Only the first element of the reply is read; an empty array makes getJSONObject
			// throw JSONException, which sets durum false with the fixed licence-error message.
			JSONObject oneObject = jArray.getJSONObject(0);
			Boolean hata = false;
			try
			{
				// Boolean.valueOf gives true only for the text "true" in any case, so a missing or
				// other Hata value counts as no error and the device passes.
				hata = Boolean.valueOf(YardimciFonksiyonlar.Deger_Al_Json(oneObject, "Hata"));
			}
			catch(Exception en){}
		
			if(hata)
			{
				sonuc.durum = false;
				sonuc.data = YardimciFonksiyonlar.Deger_Al_Json(oneObject, "Mesaj");
			}
			else
				sonuc.durum = true;
		    
		}catch(ParseException pE){
			pE.printStackTrace();
		}
		catch (JSONException j) {
			sonuc.durum = false;
			sonuc.data = "Lisans Kontrolde Hata Meydana Geldi.";
		}
				
		
		return sonuc;
	}
	
	/**
	 * Loads the licence details from GetLisansBilgileri into the shared Tetra_Sabitler.LisansBilgi
	 * object; each array element overwrites the same fields, so the last one wins. Nothing is
	 * returned, and a JSON or parse error only prints a stack trace, leaving whatever fields were
	 * set before it.
	 */
	public static void Lisans_Bilgilerini_Al(){

		try
		{
			Servis servis = new Servis();
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
			
			try
			{
				nameValuePairs.add(new BasicNameValuePair("Versiyon",Tetra_Sabitler.PRG_VERSIYON.replace(".", "")));	
			}
			catch(Exception ee){
				nameValuePairs.add(new BasicNameValuePair("Versiyon","1"));	
			}
	    
			JSONArray jArray = servis.Servis_Veri_Al("GetLisansBilgileri", nameValuePairs);
			for(int i=0;i<jArray.length();i++)
			{
				 JSONObject oneObject = jArray.getJSONObject(i);
				 
				 Tetra_Sabitler.LisansBilgi.CompanyName = YardimciFonksiyonlar.Deger_Al_Json(oneObject, "CompanyName");
				 Tetra_Sabitler.LisansBilgi.IsFoundFile = YardimciFonksiyonlar.Deger_Al_Json(oneObject, "IsFoundFile");
				 Tetra_Sabitler.LisansBilgi.IsValidLicence = YardimciFonksiyonlar.Deger_Al_Json(oneObject, "IsValidLicence");
				 Tetra_Sabitler.LisansBilgi.LastTrialDayCount = YardimciFonksiyonlar.Deger_Al_Json(oneObject, "LastTrialDayCount");
				 Tetra_Sabitler.LisansBilgi.LicenceType = YardimciFonksiyonlar.Deger_Al_Json(oneObject, "LicenceType");
				 Tetra_Sabitler.LisansBilgi.MachineID = YardimciFonksiyonlar.Deger_Al_Json(oneObject, "MachineID");
				 Tetra_Sabitler.LisansBilgi.OrderModule = YardimciFonksiyonlar.Deger_Al_Json(oneObject, "OrderModule");
				 Tetra_Sabitler.LisansBilgi.PaymentModule = YardimciFonksiyonlar.Deger_Al_Json(oneObject, "PaymentModule");
				 Tetra_Sabitler.LisansBilgi.SiparisTeslimModulu = YardimciFonksiyonlar.Deger_Al_Json(oneObject, "SiparisTeslimModulu");
				 Tetra_Sabitler.LisansBilgi.AnketModulu = YardimciFonksiyonlar.Deger_Al_Json(oneObject, "AnketModulu");
				 Tetra_Sabitler.LisansBilgi.SeriTakibi = YardimciFonksiyonlar.Deger_Al_Json(oneObject, "SeriTakibi");
				 
				 // OrderModule 3 is expanded into both the order and the payment module being
				 // switched on with value 1.
				 if(Tetra_Sabitler.LisansBilgi.OrderModule.equalsIgnoreCase("3"))
				 {
					 Tetra_Sabitler.LisansBilgi.OrderModule = "1";
					 Tetra_Sabitler.LisansBilgi.PaymentModule = "1";
				 }
				 
				 Tetra_Sabitler.LisansBilgi.TrialDay = YardimciFonksiyonlar.Deger_Al_Json(oneObject, "TrialDay");
				 Tetra_Sabitler.LisansBilgi.TrialStatus = YardimciFonksiyonlar.Deger_Al_Json(oneObject, "TrialStatus");
				 try
				 {
					 // A UserCount that does not parse as an integer is ignored, so the previous
					 // value stays.
					 Tetra_Sabitler.LisansBilgi.UserCount = Integer.parseInt(YardimciFonksiyonlar.Deger_Al_Json(oneObject, "UserCount")); 
				 }
				 catch(Exception eUserCount){}
				 
				 Tetra_Sabitler.LisansBilgi.UserName = YardimciFonksiyonlar.Deger_Al_Json(oneObject, "UserName");
				 
				 try
				 {
					 Tetra_Sabitler.LisansBilgi.IsError = Boolean.valueOf(YardimciFonksiyonlar.Deger_Al_Json(oneObject, "IsError")); 
				 }catch(Exception ee){}
				 
				 Tetra_Sabitler.LisansBilgi.Message = YardimciFonksiyonlar.Deger_Al_Json(oneObject, "Message");
				 
				 // An error reply sets Lisans_Tip to 0. Both Deneme Lisans and Tam Lisans set
				 // Lisans_Tip to 2 and switch PAGE_SIZE to the data-fetch page size, and any other
				 // LicenceType leaves both unchanged.
				 if(Tetra_Sabitler.LisansBilgi.IsError)
					 Tetra_Sabitler.LisansBilgi.Lisans_Tip = 0;
				 else
				 {
					 if(Tetra_Sabitler.LisansBilgi.LicenceType.equalsIgnoreCase("Deneme Lisans"))
					 {
						 Tetra_Sabitler.LisansBilgi.Lisans_Tip = 2;
						 Tetra_Sabitler.PAGE_SIZE = Tetra_Sabitler.VERIALDA_KULLANILACAK_PAGE_SIZE;
					 }
					 else if(Tetra_Sabitler.LisansBilgi.LicenceType.equalsIgnoreCase("Tam Lisans"))
					 {
						 Tetra_Sabitler.LisansBilgi.Lisans_Tip = 2;
						 Tetra_Sabitler.PAGE_SIZE = Tetra_Sabitler.VERIALDA_KULLANILACAK_PAGE_SIZE;
					 }
				 }
			}
		}catch(ParseException pE){
			pE.printStackTrace();
		}
		catch (JSONException j) {
			j.printStackTrace();
		}
	}
	
	/**
	 * Tests only whether the service at the current Tetra_Sabitler.URL answers UserControl_Json
	 * with a non-empty array; the content is not checked. Any exception, or an empty reply, gives
	 * durum false with the fixed no-connection message.
	 */
	public static GenelData servis_kontrol(){
	
		GenelData result = new GenelData();	
		Servis servis = new Servis();
		try
		{
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
		     nameValuePairs.add(new BasicNameValuePair("userID",Tetra_Sabitler.PLASIYER_ID));
		     nameValuePairs.add(new BasicNameValuePair("ProfileID",Tetra_Sabitler.PROFIL_ID));
		     nameValuePairs.add(new BasicNameValuePair("Password",Tetra_Sabitler.PLASIYER_SIFRE));
		     nameValuePairs.add(new BasicNameValuePair("serverID",Tetra_Sabitler.SERVER_ID));		    
		     JSONArray jArray = servis.Servis_Veri_Al("UserControl_Json", nameValuePairs);
		     if(jArray.length()>0)
	     		result.durum = true;
		     else{
		     	result.durum = false;
		     	result.data = "Merkeze Baglant\u0131 Yok.";
		     }
		}catch(ParseException pE){
			result.durum = false;
			result.data = "Merkeze Baglant\u0131 Yok.";
		}
		catch(Exception e){
			result.durum = false;
			result.data = "Merkeze Baglant\u0131 Yok.";
		}
		
		return result;
	}		

	/**
	 * Picks the server and, when Kul_Lisans_Kontrol is true, runs the user and licence checks. The
	 * returned GenelData is that of the last check that ran, so callers see the first failure or
	 * the Lisans_Kontrol success.
	 */
	public static GenelData baglanti_kontrol_yeni(Boolean Kul_Lisans_Kontrol){
		
		GenelData result = new GenelData();
		
		try
		{
			// URL is set before each servis_kontrol call, so the local address is tried first;
			// when it fails URL stays on the internet address for all later calls.
			Tetra_Sabitler.URL = Tetra_Sabitler.YEREL_IP;
			result = servis_kontrol();		 		
			if(result.durum==false){
				Tetra_Sabitler.URL = Tetra_Sabitler.INTERNET_IP;
				result = servis_kontrol();
			}
			// Each step runs only if the previous one set durum true; Lisans_Bilgilerini_Al
			// returns nothing, so the result stays that of Lisans_Kontrol.
			if(result.durum==true && Kul_Lisans_Kontrol){		
			
				result = Kullanici_Kontrol();
				if(result.durum){
					result = Lisans_Kontrol();
					if(result.durum)
						Lisans_Bilgilerini_Al();
				}
			}
		}
		catch(Exception e)
		{
			result.durum = false;
		 	result.data = "Merkeze Baglant\u0131 Yok.";
		}
		
		
		return result;
		
	}

	/**
	 * Works out how much screen height is left below the children of Main_Layout and returns it in
	 * centimetres and pixels. Con must be an Activity because of the cast below, and the isTablet
	 * result is not used.
	 */
	public static Grid_Height grid_height_bul(Context Con,LinearLayout Main_Layout){
		
		float cm;
		float toplam_height = 0;
		
		isTablet(Con);
		
		Grid_Height grid_height = new Grid_Height();
		
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) Con).getWindowManager().getDefaultDisplay().getMetrics(dm);

		for (int i = 0; i < Main_Layout.getChildCount(); i++) 
		{
			// Pixels are turned into centimetres by dividing by the vertical dpi and multiplying
			// by 2.54; with ydpi 160, a 100-pixel child is about 1.59 cm.
			cm = (float) (Main_Layout.getChildAt(i).getLayoutParams().height / dm.ydpi * 2.54);
			toplam_height = toplam_height + cm;
		}
		
		float toplam_ekran_cm = (float) (dm.heightPixels / dm.ydpi * 2.54);
		grid_height.toplam_cm = toplam_ekran_cm;
		grid_height.kalan_cm = toplam_ekran_cm - toplam_height;
		// Converts the remaining centimetres back to pixels. With heightPixels 800 and ydpi 160
		// the screen is 12.7 cm; children of 100 and 60 pixels take 2.54 cm, leaving 10.16 cm,
		// which gives scroll 640.
		grid_height.scroll = (int) (((toplam_ekran_cm - toplam_height)*dm.heightPixels)/toplam_ekran_cm);
		float kalan_satir = (float) (20 / dm.ydpi * 2.54);
		float onceki_kalan_satir = (float) (20 / dm.ydpi * 2.54);
		
		// The grid gets the scroll height minus a fixed 80 pixels, so the example above yields
		// 560.
		grid_height.grid = grid_height.scroll - 80;
		
		return grid_height;
	
	}
	
	/**
	 * Applies the theme background and then walks the view tree under Main_Layout to a fixed
	 * depth, resizing each leaf view with Nesneleri_Coz_Boyutlandir. TableRow extends
	 * LinearLayout, which is why rows can be passed as the container argument, and why a TableRow
	 * is taken by the LinearLayout branch wherever that check comes first.
	 */
	public static void Sayfa_Nesne_Boyutlandir(Context Con,LinearLayout Main_Layout)
	{
		int deger = 0;
		Arka_Plan_Rengi_Getir(Main_Layout,Con);
		LinearLayout linear,linear_alt,linear_alt2,linear_alt3,linear_alt4;
		TableRow tablerow,tablerow2;
		int linear_alt_adet,linear_alt_yukseklik,linear_yukseklik;
		// Heights are tracked at two levels only: each second-level layout takes the tallest
		// direct leaf it resized, and each first-level layout takes the tallest of those values or
		// of its own direct leaves.
		for(int i=0;i<Main_Layout.getChildCount();i++)
		{
			if(Main_Layout.getChildAt(i) instanceof LinearLayout)
			{
				linear = (LinearLayout) Main_Layout.getChildAt(i);
				linear_alt_adet = 0;
				linear_alt_yukseklik = 0;
				linear_yukseklik = 0;
				for(int j=0;j<linear.getChildCount();j++)
				{
					if(linear.getChildAt(j) instanceof LinearLayout)
					{
						linear_alt = (LinearLayout) linear.getChildAt(j);
						linear_alt_yukseklik = 0;
						for(int k=0;k<linear_alt.getChildCount();k++)
						{
							if(linear_alt.getChildAt(k) instanceof LinearLayout)
							{
								linear_alt2 = (LinearLayout) linear_alt.getChildAt(k);
								for(int l=0;l<linear_alt2.getChildCount();l++)
								{
									if(linear_alt2.getChildAt(l) instanceof TableRow)
									{
										tablerow = (TableRow) linear_alt2.getChildAt(l); 
										for(int n=0;n<tablerow.getChildCount();n++){
											if(tablerow.getChildAt(n) instanceof LinearLayout)
											{
												linear_alt3 = (LinearLayout) tablerow.getChildAt(n);
												
												for(int m=0;m<linear_alt3.getChildCount();m++)
												{
													if(linear_alt3.getChildAt(m) instanceof LinearLayout)
													{
														linear_alt4 = (LinearLayout) linear_alt3.getChildAt(m);
														
														for(int p=0;p<linear_alt4.getChildCount();p++)
														{
															if(linear_alt4.getChildAt(p) instanceof TableRow)
															{
																tablerow2 = (TableRow) linear_alt4.getChildAt(p); 
																for(int t=0;t<tablerow2.getChildCount();t++)
																	Nesneleri_Coz_Boyutlandir(Con,tablerow2,t);
															}
															else
																Nesneleri_Coz_Boyutlandir(Con,linear_alt4,p);
														}
													}
													else
													{
														Nesneleri_Coz_Boyutlandir(Con,linear_alt3,m);
													}
												}
												
											}
											else
											{
												Nesneleri_Coz_Boyutlandir(Con,tablerow,n);
											}
										}
									}
									else
									{
										Nesneleri_Coz_Boyutlandir(Con,linear_alt2,l);
									}
								}
							}
							else
							{
								// Deeper leaves are resized but their returned heights are
								// discarded, so only these direct leaves set linear_alt_yukseklik.
								deger = Nesneleri_Coz_Boyutlandir(Con,linear_alt,k);
								if(deger>linear_alt_yukseklik)
									linear_alt_yukseklik = deger;
							}
						}
						
						// Only layouts with a fixed positive height are changed; MATCH_PARENT and
						// WRAP_CONTENT are negative and stay as they are, and a 0 from every leaf
						// also leaves the height alone.
						if(linear_alt.getLayoutParams().height>0 && linear_alt_yukseklik>0)
							linear_alt.getLayoutParams().height = linear_alt_yukseklik;
					
						if(linear_alt_yukseklik>linear_yukseklik)
							linear_yukseklik = linear_alt_yukseklik;
						
						linear_alt_adet++;	
					}
					else
					{
						deger = Nesneleri_Coz_Boyutlandir(Con,linear,j);
						if(deger>linear_yukseklik)
							linear_yukseklik = deger;
					}
				}
				 
				// The layout with id liner_verial keeps its own height.
				if(linear.getId() != R.id.liner_verial){				
					if(linear.getLayoutParams().height>0 && linear_yukseklik>0)
					{
						ViewGroup.LayoutParams layoutParams = linear.getLayoutParams();
						// The first-level height is the number of second-level layouts times the
						// tallest one; three sub-layouts of 60 give 180, and with no sub-layouts
						// the count is forced to 1 so the tallest direct leaf is used.
						if(linear_alt_adet==0) linear_alt_adet = 1;
						layoutParams.height = (linear_alt_adet) * linear_yukseklik;
					}
				}
				
			}
			else
			{
				Nesneleri_Coz_Boyutlandir(Con,Main_Layout,i);
			}
		}
	}
	
	/**
	 * Resizes and styles the child at index according to its type and returns the new height, or 0
	 * when it was not resized. The branch order matters: CheckBox is a Button, and CheckBox,
	 * Button and EditText are all TextViews, so the TextView branch must stay after them.
	 */
	public static int Nesneleri_Coz_Boyutlandir(Context Con,LinearLayout linear,int index){
		int sonuc = 0;
		if(linear.getChildAt(index) instanceof CheckBox){
			if(Tetra_Sabitler.CHECKBOX_YUKSEKLIK > 0){
				CheckBox chk = (CheckBox) linear.getChildAt(index);							
				if(chk.getLayoutParams().height>0 && chk.getLayoutParams().width>0){
					int onceki_height = chk.getLayoutParams().height;
					float onceki_fontsize = chk.getTextSize();
					chk.getLayoutParams().height = Tetra_Sabitler.CHECKBOX_YUKSEKLIK;
					// The width grows by the same amount as the height; a 100 by 40 control with a
					// target height of 60 becomes 120 by 60.
					chk.getLayoutParams().width = chk.getLayoutParams().width + (Tetra_Sabitler.CHECKBOX_YUKSEKLIK - onceki_height);
					// The font size is derived once from the first view resized and then cached in
					// Tetra_Sabitler for all later ones: for a target height of 60, an old height
					// of 40 and an old text size of 20, it is 60 times 20 divided by 40, minus 5,
					// which is 25.
					if(Tetra_Sabitler.CHECKBOX_FONT_SIZE == 0)
						Tetra_Sabitler.CHECKBOX_FONT_SIZE = (int) ((Tetra_Sabitler.CHECKBOX_YUKSEKLIK*onceki_fontsize)/onceki_height - 5);
					chk.setTextSize(Tetra_Sabitler.CHECKBOX_FONT_SIZE);
					sonuc = Tetra_Sabitler.CHECKBOX_YUKSEKLIK;
				}	
			}
		}
		else if(linear.getChildAt(index) instanceof EditText){
			EditText txt = (EditText) linear.getChildAt(index);
			if(Tetra_Sabitler.TEXT_YUKSEKLIK > 0){
				if(txt.getLayoutParams().height>0 && txt.getLayoutParams().width>0){
					int onceki_height = txt.getLayoutParams().height;	
					float onceki_fontsize = txt.getTextSize();
					txt.getLayoutParams().height = Tetra_Sabitler.TEXT_YUKSEKLIK;
					txt.getLayoutParams().width =  txt.getLayoutParams().width + (Tetra_Sabitler.TEXT_YUKSEKLIK - onceki_height);
					if(Tetra_Sabitler.TEXT_FONT_SIZE == 0)
						Tetra_Sabitler.TEXT_FONT_SIZE = (int) ((Tetra_Sabitler.TEXT_YUKSEKLIK*onceki_fontsize)/onceki_height - 5);
					txt.setTextSize(Tetra_Sabitler.TEXT_FONT_SIZE);
					sonuc = Tetra_Sabitler.TEXT_YUKSEKLIK;					
				}
			}
			// The theme drawable is applied even when no height is configured; for a style index
			// outside 1 to 4 the drawable is null and the background is removed.
			txt.setBackgroundDrawable(Edit_Drawable_Getir(Con));
			if(Tetra_Sabitler.SECILEN_STIL_INDEX >1)
				txt.setTextAppearance(Con, R.style.EditText);
		}
		else if(linear.getChildAt(index) instanceof Button){
			Button btn = (Button) linear.getChildAt(index);
			if(Tetra_Sabitler.BUTTON_YUKSEKLIK > 0){				
				if(btn.getLayoutParams().height>0 && btn.getLayoutParams().width>0){
					int onceki_height = btn.getLayoutParams().height;
					float onceki_fontsize = btn.getTextSize();
					btn.getLayoutParams().height = Tetra_Sabitler.BUTTON_YUKSEKLIK;
					btn.getLayoutParams().width = btn.getLayoutParams().width + (Tetra_Sabitler.BUTTON_YUKSEKLIK - onceki_height);
					if(Tetra_Sabitler.BUTTON_FONT_SIZE == 0)
						Tetra_Sabitler.BUTTON_FONT_SIZE = (int) ((Tetra_Sabitler.BUTTON_YUKSEKLIK*onceki_fontsize)/onceki_height - 5);
					btn.setTextSize(Tetra_Sabitler.BUTTON_FONT_SIZE);
					sonuc = Tetra_Sabitler.BUTTON_YUKSEKLIK;
				}
			}	
			btn.setBackgroundDrawable(Btn_Drawable_Getir(Con));
			if(Tetra_Sabitler.SECILEN_STIL_INDEX >1)
				btn.setTextAppearance(Con, R.style.ButtonText);
		}
		else if(linear.getChildAt(index) instanceof Spinner){
			Spinner spinner = (Spinner) linear.getChildAt(index);
			if(Tetra_Sabitler.SIPINNER_YUKSEKLIK > 0){
				if(spinner.getLayoutParams().height>0 && spinner.getLayoutParams().width>0){
					int onceki_height = spinner.getLayoutParams().height;
					spinner.getLayoutParams().height = Tetra_Sabitler.SIPINNER_YUKSEKLIK;
					spinner.getLayoutParams().width = spinner.getLayoutParams().width + (Tetra_Sabitler.SIPINNER_YUKSEKLIK - onceki_height);
					sonuc = Tetra_Sabitler.SIPINNER_YUKSEKLIK;
				}
			}
			if(Tetra_Sabitler.SECILEN_STIL_INDEX >1)
				spinner.setBackgroundDrawable(Spinner_Drawable_Getir(Con));
		}
		else if(linear.getChildAt(index) instanceof TextView){
			// Unlike the other branches, labels are resized without checking for a positive
			// existing height or width.
			TextView txt = (TextView) linear.getChildAt(index);
			if(Tetra_Sabitler.LABEL_YUKSEKLIK > 0){
				 int onceki_height = txt.getLayoutParams().height;
				 // Labels get 40 percent of LABEL_YUKSEKLIK, so 50 gives a height of 20, and the
				 // cached font size is 50 divided by 3.5, truncated to 14.
				 txt.getLayoutParams().height  = (int) (Tetra_Sabitler.LABEL_YUKSEKLIK/2.5);
				 if(txt.getLayoutParams().width<=0)
					 txt.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
				 else
					 txt.getLayoutParams().width = txt.getLayoutParams().width + (Tetra_Sabitler.LABEL_YUKSEKLIK - onceki_height);
				 if(Tetra_Sabitler.LABEL_FONT_SIZE == 0)
					 Tetra_Sabitler.LABEL_FONT_SIZE = (int) (Tetra_Sabitler.LABEL_YUKSEKLIK/3.5);
				 txt.setTextSize(Tetra_Sabitler.LABEL_FONT_SIZE);
				 sonuc = (int) (Tetra_Sabitler.LABEL_YUKSEKLIK/2.5);
			}
			if(Tetra_Sabitler.SECILEN_STIL_INDEX >1)
				txt.setTextAppearance(Con, R.style.ButtonText);
		}	
		else if(linear.getChildAt(index) instanceof ImageView){
			ImageView image = (ImageView) linear.getChildAt(index);
			// Images use the button height, so they line up with buttons in the same row.
			if(Tetra_Sabitler.BUTTON_YUKSEKLIK > 0){	
				if(image.getLayoutParams().height>0 && image.getLayoutParams().width>0){
					int onceki_height = image.getLayoutParams().height;
					image.getLayoutParams().height = Tetra_Sabitler.BUTTON_YUKSEKLIK;
					image.getLayoutParams().width = image.getLayoutParams().width + (Tetra_Sabitler.BUTTON_YUKSEKLIK - onceki_height);
					sonuc = Tetra_Sabitler.BUTTON_YUKSEKLIK;
				}	
			}
		}
		return sonuc;
	}
	
	/**
	 * Style index 1 gets list_style1, and every other value, including 0 or values above 4, gets
	 * list_style2.
	 */
	public static int Spin_Style_Getir()
	{
		int listid;
		if(Tetra_Sabitler.SECILEN_STIL_INDEX==1)
			listid = R.layout.list_style1;
		else 
			listid = R.layout.list_style2;
		
		return listid;
	}
	
	/**
	 * Style indexes 1 to 4 map to four background colours; any other value leaves the layout's
	 * background untouched.
	 */
	public static void Arka_Plan_Rengi_Getir(LinearLayout linear,Context Con)
	{
		if(Tetra_Sabitler.SECILEN_STIL_INDEX==1)
			linear.setBackgroundColor(Con.getResources().getColor(R.color.backgroundcolor));
		else if(Tetra_Sabitler.SECILEN_STIL_INDEX==2)
			linear.setBackgroundColor(Con.getResources().getColor(R.color.backgroundcolor_yesil));
		else if(Tetra_Sabitler.SECILEN_STIL_INDEX==3)
			linear.setBackgroundColor(Con.getResources().getColor(R.color.backgroundcolor_mavi));
		else if(Tetra_Sabitler.SECILEN_STIL_INDEX==4)
			linear.setBackgroundColor(Con.getResources().getColor(R.color.backgroundcolor_kirmizi));
	}

	/**
	 * Returns the button background for the current style: the platform default for 1, a themed
	 * drawable for 2 to 4, and null for anything else. Edit_Drawable_Getir and
	 * Spinner_Drawable_Getir below follow the same mapping.
	 */
	public static Drawable Btn_Drawable_Getir(Context Con)
	{
		Drawable btn_edit =null;
		
		if(Tetra_Sabitler.SECILEN_STIL_INDEX==1)btn_edit = Con.getResources().getDrawable(android.R.drawable.btn_default);
			else if(Tetra_Sabitler.SECILEN_STIL_INDEX==2)btn_edit = Con.getResources().getDrawable(R.drawable.button_yesil);
			else if(Tetra_Sabitler.SECILEN_STIL_INDEX==3)btn_edit = Con.getResources().getDrawable(R.drawable.button_mavi);
			else if(Tetra_Sabitler.SECILEN_STIL_INDEX==4)btn_edit = Con.getResources().getDrawable(R.drawable.button_kirmizi);
		
		return btn_edit;
	}
	
	public static Drawable Edit_Drawable_Getir(Context Con)
	{
		Drawable btn_edit =null;
		
		if(Tetra_Sabitler.SECILEN_STIL_INDEX==1)btn_edit = Con.getResources().getDrawable(android.R.drawable.edit_text);
			else if(Tetra_Sabitler.SECILEN_STIL_INDEX==2)btn_edit = Con.getResources().getDrawable(R.drawable.edittext_yesil);
			else if(Tetra_Sabitler.SECILEN_STIL_INDEX==3)btn_edit = Con.getResources().getDrawable(R.drawable.edittext_mavi);
			else if(Tetra_Sabitler.SECILEN_STIL_INDEX==4)btn_edit = Con.getResources().getDrawable(R.drawable.edittext_kirmizi);
		
		return btn_edit;
	}
	
	public static Drawable Spinner_Drawable_Getir(Context Con)
	{
		Drawable btn_edit = null;
		
		if(Tetra_Sabitler.SECILEN_STIL_INDEX==1)btn_edit = Con.getResources().getDrawable(android.R.drawable.spinner_dropdown_background);
			else if(Tetra_Sabitler.SECILEN_STIL_INDEX==2)btn_edit = Con.getResources().getDrawable(R.drawable.spinner_yesil);
			else if(Tetra_Sabitler.SECILEN_STIL_INDEX==3)btn_edit = Con.getResources().getDrawable(R.drawable.spinner_mavi);
			else if(Tetra_Sabitler.SECILEN_STIL_INDEX==4)btn_edit = Con.getResources().getDrawable(R.drawable.spinner_kirmizi);
		
		return btn_edit;
	}
	
	/**
	 * Themes a button and gives it new LinearLayout.LayoutParams with a 5-pixel right margin; when
	 * BUTTON_YUKSEKLIK is set the height becomes that value, otherwise both dimensions wrap the
	 * content.
	 */
	public static void Button_Boyutlandir(Button btn,int width,Context Con)
	{
		btn.setBackgroundDrawable(Btn_Drawable_Getir(Con));
		if(Tetra_Sabitler.SECILEN_STIL_INDEX >1)
			btn.setTextAppearance(Con, R.style.ButtonText);
				
		if(Tetra_Sabitler.BUTTON_YUKSEKLIK>0)
		{
			
			LinearLayout.LayoutParams params;

			if(width>0)
			{
				// 50 dp is taken as the reference button height; at 160 dpi it is 50 pixels, so a
				// BUTTON_YUKSEKLIK of 60 gives a text size of 60 times 21 divided by 50 in integer
				// arithmetic, 25, minus 8, which is 17, and a width of the given width plus 10.
				int height = (int) convertDpToPixel(50, Con);
				btn.setTextSize((int) (((Tetra_Sabitler.BUTTON_YUKSEKLIK*21)/height)-8));
				params = new LinearLayout.LayoutParams((Tetra_Sabitler.BUTTON_YUKSEKLIK - height)+width, Tetra_Sabitler.BUTTON_YUKSEKLIK);
			}
			else
			{
				// Without a width, the text size uses a fixed ratio of 17 to 53; a
				// BUTTON_YUKSEKLIK of 60 gives 1020 divided by 53, 19, minus 8, which is 11.
				btn.setTextSize((int) (((Tetra_Sabitler.BUTTON_YUKSEKLIK*17)/53)-8));
				params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, Tetra_Sabitler.BUTTON_YUKSEKLIK);
			}
								
			params.setMargins(0, 0, 5, 0);
			params.gravity = Gravity.CENTER;
			btn.setLayoutParams(params);
			
		}
		else
		{
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			
			params.setMargins(0, 0, 5, 0);
			
			btn.setLayoutParams(params);
		}
		
	}
	
	/**
	 * Converts width to dp, then to centimetres, and straight back by the same ydpi factor, so the
	 * centimetre step cancels out apart from rounding. The net effect is two divisions by
	 * densityDpi over 160: at 320 dpi, 200 becomes 100 dp and then 50, which is truncated to an
	 * int and returned as a float.
	 */
	public static float Nesne_Height(int width,Context context)
	{
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		float dp = convertPixelsToDp(width,context);
		float cm = (float) (dp/dm.ydpi*2.54);			
		
		return (int)convertPixelsToDp(Math.round((cm/2.54*dm.ydpi)),context); 
	}
	
	/**
	 * Treats any device without a telephony radio, where the phone type is PHONE_TYPE_NONE, as a
	 * tablet.
	 */
	public static boolean isTablet(Context context) 
	{
		TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if(manager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) 
			return true;
		else
			return false;
	}
	
	/**
	 * dp equals px divided by densityDpi over 160, so at 320 dpi 100 pixels is 50 dp;
	 * convertDpToPixel below multiplies by the same factor.
	 */
	public static float convertPixelsToDp(float px,Context context){
		  Resources resources = context.getResources();
		  DisplayMetrics metrics = resources.getDisplayMetrics();
		  float dp = px / (metrics.densityDpi / 160f);
		  return dp;
	}
	
	public static float convertDpToPixel(float dp,Context context){
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		float px = dp * (metrics.densityDpi / 160f);
		return px;
	}
	
	/**
	 * toggleSoftInput flips the soft keyboard's state, and it is only called here when a hardware
	 * keyboard is reported as exposed; otherwise nothing happens.
	 */
	public static void Klavye_Ac(Context Con)
	{
		InputMethodManager imm = (InputMethodManager) Con.getSystemService(Context.INPUT_METHOD_SERVICE);
        Configuration config = Con.getResources().getConfiguration();
        if (config.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO){
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);
        }
	}
	
	/**
	 * Toggles with HIDE_IMPLICIT_ONLY only when the hardware keyboard is reported hidden; in every
	 * other configuration the call is skipped.
	 */
	public static void Klavye_Gizle(Context Con)
	{
		InputMethodManager imm = (InputMethodManager) Con.getSystemService(Context.INPUT_METHOD_SERVICE);
        Configuration config = Con.getResources().getConfiguration();
        if (config.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES){
        	imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY,0);
        }
	}
	

}
