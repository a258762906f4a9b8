package com.Galvanix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import java.util.ArrayList;
import java.util.Dictionary;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class verial extends Activity {
	// Icin Gerekli olan Nesneler
	private static LinearLayout linearverial;
	public  Context con;

	public  static long verial_start;

	public  static String parametre_str="";
	private  String Alinan_Tarih;


	// Arka planda Guncelleme yapmak icin gerekli
	public  static Boolean otomatik_calis=false;
	public TextView text_verial_suresi;
	public  Thread Dizayn_Bilgileri,Urun_Bilgileri,Musteri_Bilgileri,Musteri_Bilgileri_Har,Root_Bilgileri,Kosul_Bilgileri;
	public  Thread Siparis_Bilgileri,Tahsilat_Bilgileri,Anket_Bilgileri,Diger_Bilgiler;

	public  static Dictionary<Integer,ArrayList<Alinan_Kayitlar>> Grup_Alinan_Kayit_Sayilari;
	private static Button btnkapat, btnVeriAl, btnVeriGonder,btnVeriGonderAl;

	// Modul_id Degisken Tanimlamasi.
	public  static int modul_id = 0;
	public class Alinan_Kayitlar
	{
		public String Tablo_Adi="";
		public int Kayit_Sayisi=0;
	}
	//***********************************************************
	public void Islem_Sira_Kontrol(int islem)
	{
	  islem+=1;
	  if(islem==1)
	  {
		if(Method_Aktarim_Parametresi("Urun_Bilgileri','Urun_Bakiye_Bilgileri','Urun_Bakiye_Bilgileri','Urun_Fiyat_Bilgileri','Urun_Koli_Bilgileri','Cari_Stok_Grup_Kod_Bilgileri")
				.equalsIgnoreCase("1"))
		{
			Urun_Bilgileri.start();
		}
		else
		{
			Islem_Sira_Kontrol(islem);
		}
	  }
	  else if(islem==2)
	  {
		if(Method_Aktarim_Parametresi("Cari_Bilgileri','Cari_Risk_Bilgileri','Cari_Risk_Top_Bilgileri','Cari_Stok_Grup_Kod_Bilgileri','EFat_Cari_Bilgileri")
				.equalsIgnoreCase("1"))
		{
			Musteri_Bilgileri.start();
		}
		else
		{
			Islem_Sira_Kontrol(islem);
		}
	  }
	  else if(islem==3)
	  {
		if(Method_Aktarim_Parametresi("Cari_Hareket_Bilgileri")
				.equalsIgnoreCase("1")&& (Tetra_Sabitler.OZEL_HESAP_KAPATMA_TAKIBI.equalsIgnoreCase("1") || Tetra_Sabitler.VADE_GECINCE_SATISI_DURDUR.equalsIgnoreCase("1")))
		{
			Musteri_Bilgileri_Har.start();
		}
		else
		{
			Islem_Sira_Kontrol(islem);
		}
	  }
	  else if(islem==4)
	  {
		if(Method_Aktarim_Parametresi("Dag_Bol_Sabit_Bilgileri','Dag_Bol_Siralari_Bilgileri")
				.equalsIgnoreCase("1"))
		{
			if(Tetra_Sabitler.ROOT_TAKIBI_YAPILSIN.equalsIgnoreCase("1"))
			{
				Root_Bilgileri.start();
			}
			else{
				Islem_Sira_Kontrol(islem);
			}
		}
		else
		{
			Islem_Sira_Kontrol(islem);
		}
	  }
	  else if(islem==5)
	  {
		if(Method_Aktarim_Parametresi("Kos_Mas_Bilgileri','Kos_Genel_Bilgileri','Kos_Detay_Bilgileri','Kos_Ek_Bilgileri','Kos_Vade_Gun_Bilgileri")
				.equalsIgnoreCase("1"))
		{
			if(Tetra_Sabitler.KOSUL_UYGULAMASI_VARMI.equalsIgnoreCase("E"))
			{
				Kosul_Bilgileri.start();
			}
			else
			{
				Islem_Sira_Kontrol(islem);
			}
		}
		else
		{
			Islem_Sira_Kontrol(islem);
		}
	  }
	  else if(islem==6)
	  {
		if(Method_Aktarim_Parametresi("Dizayn_Sabit_Bilgileri','Dizayn_Kalem_Bilgileri")
				.equalsIgnoreCase("1"))
		{
			Dizayn_Bilgileri.start();
		}
		else
		{
			Islem_Sira_Kontrol(islem);
		}
	  }
	  else if(islem==7)
	  {
		if(Method_Aktarim_Parametresi("Cek_Tah_Bilgileri','Senet_Tah_Bilgileri")
				.equalsIgnoreCase("1")&& (Tetra_Sabitler.CEKLER_ALINSIN.equalsIgnoreCase("1") || Tetra_Sabitler.SENETLER_ALINSIN.equalsIgnoreCase("1")))
		{
			 Tahsilat_Bilgileri.start();
		}
		else
		{
			Islem_Sira_Kontrol(islem);
		}
	  }
	  else if(islem==8)
	  {
		if(Tetra_Sabitler.SIPARISTEN_FATURA_OLUSTURABILSIN>0)
		{
			Siparis_Bilgileri.start();
		}
		else
		{
			Islem_Sira_Kontrol(islem);
		}
	  }
	  else if(islem==9)
	  {
		if(Tetra_Sabitler.ANKET_MODULUNU_KULLANABILSIN.equalsIgnoreCase("1"))
		{
			Anket_Bilgileri.start();
		}
		else
		{
			Islem_Sira_Kontrol(islem);
		}
	  }
	  else if(islem==10)
	  {
		if(Method_Aktarim_Parametresi("Ozel_Kod1_Bilgileri','Ozel_Kod2_Bilgileri','Kisitli_Iskonto_Bilgileri','Cari_Bazli_Kosul_Bilgileri','Cari_Bazli_Kosul_Bilgileri','Belge_No_Bilgileri','Km_Bilgileri','Km_Bilgileri','Cek_Banka_Bilgileri','Sube_Bilgileri','Neden_Kod_Bilgileri','Bnk_Soz_Bilgileri','Bnk_Soz_Detay_Bilgileri','Bnk_Hes_Sabit_Bilgileri','Xml_Ayar_Bilgileri")
				.equalsIgnoreCase("1"))
		{
			Diger_Bilgiler.start();
		}
		else
		{
			runOnUiThread(new Runnable() {
				public void run() {
							islem_bitti_sonucu();
					}
				});
		}
	  }
	}
	//***********************************************************
	public  void check_kontrolu()
	{
	}
	//***********************************************************
	public  void Nesne_Olustur(ProgressBar pro,ImageView img,TextView txt,String icerik)
	{
		LinearLayout liner = new LinearLayout(getApplicationContext());
		liner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		liner.setOrientation(LinearLayout.HORIZONTAL);

		img.setImageResource(R.drawable.okey);
		img.setVisibility(10);


		txt.setTextColor(Color.BLACK);
		txt.setText(icerik);
		txt.setGravity(Gravity.NO_GRAVITY);
		txt.setTextSize(15);

		liner.addView(pro);
		liner.addView(img);
		liner.addView(txt);

		linearverial.addView(liner);
		Nesne_Bicimlendir(pro, img, txt, 10,0);
		txt.setOnClickListener(new View.OnClickListener()  {public void onClick(View v) {
			try
			{
				final QuickAction quickAction= new QuickAction(con,2);

				//***********************************************************
				if(String.valueOf(v.getId()).equalsIgnoreCase("100000"))
				{
					ActionItem okItem = new ActionItem(0, parametre_str, null);
					quickAction.addActionItem(okItem);
				}
				else
				{
					ArrayList<Alinan_Kayitlar> kayit=Grup_Alinan_Kayit_Sayilari.get(v.getId());
					for(int k=0;k<kayit.size();k++)
					{
						String Str="Tablo Adı= "+kayit.get(k).Tablo_Adi+"  Kayit Adet= "+kayit.get(k).Kayit_Sayisi;
						ActionItem okItem = new ActionItem(0, Str, null);
						quickAction.addActionItem(okItem);
					}
				}
				//***********************************************************
				quickAction.show(v);
			}catch(Exception e){}
		}});
	}
   //***********************************************************
	public  void islem_bitti_sonucu()
	{
		if(otomatik_calis)
		{
			AlertDialog uyari			=new AlertDialog.Builder(this).create();
			uyari.setTitle(con.getResources().getString(R.string.bilgi).toString());
			uyari.setButton(con.getResources().getString(R.string.btn_tamam).toString(),new DialogInterface.OnClickListener() {public void onClick(DialogInterface dialog, int which) {
				Islem_Sonrasi_Donulecek_Ekran();
				otomatik_calis=false;
				modul_id=0;
				finish();
			}});
			uyari.setIcon(R.drawable.okey);
			if(modul_id==0)
			{
				uyari.setMessage(con.getResources().getString(R.string.M107).toString());
			}
			else if(modul_id==1||modul_id==2)
			{
				uyari.setMessage(con.getResources().getString(R.string.M108).toString());
			}
			uyari.show();
		}
		else
		{
			Toast.makeText(con, con.getResources().getString(R.string.M62).toString(), Toast.LENGTH_LONG).show();
			btnkapat.setEnabled(true);
			button_durum_belirle(false);
			Verial_Süresi();
			( (Activity) con).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}
	//***********************************************************
	public  void Alma_Islemi_Bitti_Hatali(ProgressBar pro,ImageView img,TextView txt,String icerik )
	{
		pro.setVisibility(10);
		img.setImageResource(R.drawable.btn_cancel);
		img.setVisibility(0);
		txt.setText(icerik);
	}
	//***********************************************************
	public  void Alma_Islemi_Bitti(ProgressBar pro,ImageView img,TextView txt,String icerik )
	{
		pro.setVisibility(10);
		img.setVisibility(0);
		txt.setText(icerik);
	}
	//***********************************************************
	public  void Nesne_Bicimlendir(ProgressBar pro,ImageView img,TextView txt,int durum,int puan)
	{
	  pro.setVisibility(durum);
      txt.setVisibility(durum);
	}
	//*****************************************************
	public  String UTC_Tarih_Getir()
	{
	  String Tarih="1900-01-01 00:00:00.000";
	  Servis wsc=new Servis();
	  JSONArray json_alinan = null;
	  try
	  {
		  Tarih = "1900-01-01 00:00:00.000";
		  json_alinan =wsc.Servis_Veri_Al("GetUTC_DateTime",null);
		  JSONObject oneObject11 = json_alinan.getJSONObject(0);
		  Tarih=YardimciFonksiyonlar.Deger_Al_Json(oneObject11, "UTC_DATE");
	  }
	  catch (ParseException e) {
			e.printStackTrace();
		} catch (JSONException e) {
		e.printStackTrace();
		}
	  return Tarih;
	}
	//*****************************************************
	public  void Tablo_Alinma_Tarihi_Kayit(String Tarih,String Tablo_Adi,SQLiteDatabase db)
	{
		Cursor cursor;
	    boolean islem=true;
		cursor = db.rawQuery("SELECT * FROM TBLTABLOALINMATARIHI WHERE TABLO_ADI=?", new String[]{String.valueOf(Tablo_Adi)});
		try{
		if(cursor.getCount()>0)
		{
			db.execSQL("UPDATE TBLTABLOALINMATARIHI SET TARIH=? WHERE TABLO_ADI=?", new Object[]{String.valueOf(Tarih), String.valueOf(Tablo_Adi)});
		}
		else
		{
		  islem=false;
		}
		}
		catch(Exception e)
		{
		  islem=false;
		}
		if(islem==false)
		{
		  db.execSQL("INSERT INTO TBLTABLOALINMATARIHI (TARIH,TABLO_ADI) VALUES (?,?)", new Object[]{String.valueOf(Tarih), String.valueOf(Tablo_Adi)});
		}
	}
	//*****************************************************
	public  void Tablo_Alinma_Tarihi_Kayit(String Tarih,String Tablo_Adi,String Cari_Kodu,Context con)
	{
		Cursor cursor;
	    boolean islem=true;
	    String sql="SELECT * FROM TBLTABLOALINMATARIHI WHERE TABLO_ADI='"+Tablo_Adi+"'";
	    if(!Cari_Kodu.equalsIgnoreCase(""))
	    {
		 sql+=" AND CARI_KODU='"+Cari_Kodu+"' "; 
		}
		cursor = veritabani_islemleri.Normal_Sorgu(sql, con, Tetra_Sabitler.SIRKET_DB_NAME);
		try{
		if(cursor.getCount()>0)
		{
			sql="UPDATE TBLTABLOALINMATARIHI SET TARIH='"+Tarih+"' WHERE TABLO_ADI='"+Tablo_Adi+"'";
		    if(!Cari_Kodu.equalsIgnoreCase(""))
		    {
			 sql+=" AND CARI_KODU='"+Cari_Kodu+"' "; 
			}
			veritabani_islemleri.Sql_Exec(sql, con, Tetra_Sabitler.SIRKET_DB_NAME);
		}
		else
		{
		  islem=false;
		}
		}
		catch(Exception e)
		{
		  islem=false;
		}
		if(islem==false)
		{
		   sql= "INSERT INTO TBLTABLOALINMATARIHI (TARIH,TABLO_ADI";
		   if(!Cari_Kodu.equalsIgnoreCase(""))
		   {
		   	sql+=" ,CARI_KODU ";
		   }
			sql+=") VALUES ('"+Tarih+"','"+Tablo_Adi+"'";
			 if(!Cari_Kodu.equalsIgnoreCase(""))
			 {
			 	sql+=" ,'"+Cari_Kodu+"'";
			 }
			sql+=")";
		  veritabani_islemleri.Sql_Exec(sql, con, Tetra_Sabitler.SIRKET_DB_NAME);
		}
	}
	//**************************************************************************
	public  String Tablo_Alinma_Tarihi_Getir(String Tablo_Adi,String Cari_Kodu,Context con)
	{
		Cursor cursor;
		String Tarih="1900-01-01 00:00:00.000";
		try{
			String sql="SELECT TARIH FROM TBLTABLOALINMATARIHI WHERE TABLO_ADI='"+Tablo_Adi+"'";
		    if(!Cari_Kodu.equalsIgnoreCase(""))
		    {
			 sql+=" AND CARI_KODU='"+Cari_Kodu+"' "; 
			}
			cursor = veritabani_islemleri.Normal_Sorgu(sql, con, Tetra_Sabitler.SIRKET_DB_NAME);
			if(cursor.getCount()>0)
			{
			  cursor.moveToFirst();
			  Tarih=cursor.getString(cursor.getColumnIndex("TARIH"));
			}
		} catch (Exception e) {

		}
		return Tarih;
	}
	//***********************************************************
	public  void Kayit_Sil(String Tablo_Adi,String Kriter,SQLiteDatabase db)
	{
	  db.execSQL("DELETE FROM "+Tablo_Adi+" WHERE "+(Kriter.equalsIgnoreCase("") ? "1=1" : Kriter));
	}
	//******************************************************
	public  void Tarih_Sil(String Kriter,SQLiteDatabase db)
	{
		db.execSQL("DELETE FROM TBLTABLOALINMATARIHI WHERE TABLO_ADI=?", new Object[]{String.valueOf(Kriter)});
	}
	//*********************************************************************
	public  void Verial_Süresi()
	{
		final long verial_finish=System.currentTimeMillis();
		runOnUiThread(new Runnable() {
			public void run() {
				text_verial_suresi.setText("Toplam Verialma Süresi :"+String.format("%1$,.0f", Double.parseDouble(String.valueOf((verial_finish - verial_start)/1000)))+" sn");
			}});
	}
	//************************************
	// Sunucuda silinmis kayitlari sayfa sayfa alip yerel tablodan siler
	public  void Silinecek_Kayitlar(String Tablo_Adi,String Tarih,String Sirket,SQLiteDatabase db,int id)
	{
		try {
			boolean islem=true;
			Cursor cursor = db.rawQuery("SELECT * FROM "+Tablo_Adi, null);
			if(cursor.getCount()==0)
			{
				islem=false;
			}
			if(islem)
			{
				String Tombston_Tablo_Adi="";
				int page_number,row_count,adet;


				Servis wsc = new Servis();


				if(!Sirket.equalsIgnoreCase("Tetra_"))
				{
					Tombston_Tablo_Adi="_"+Tablo_Adi.replace("TBLCASABIT", "TBLCARISABIT").replace("TBLCAHAR", "TBLCARIHAREKET")+"_Tombstone";
				}
				else
				{
					Tombston_Tablo_Adi=Tablo_Adi+"_Tombstone";
				}

				page_number=0;
				adet=0;
				try
				{
					do
					{
						page_number+=1;
						List<NameValuePair> nameValuePairs10 = new ArrayList<NameValuePair>(4);
						nameValuePairs10.add(new BasicNameValuePair("userID",Tetra_Sabitler.PLASIYER_ID));
						nameValuePairs10.add(new BasicNameValuePair("ProfileID",Tetra_Sabitler.PROFIL_ID));
						nameValuePairs10.add(new BasicNameValuePair("Password",Tetra_Sabitler.PLASIYER_SIFRE));
						nameValuePairs10.add(new BasicNameValuePair("serverID",Tetra_Sabitler.SERVER_ID));
						nameValuePairs10.add(new BasicNameValuePair("PageNum",String.valueOf(page_number)));
						nameValuePairs10.add(new BasicNameValuePair("PageSize",String.valueOf(Tetra_Sabitler.PAGE_SIZE)));
						nameValuePairs10.add(new BasicNameValuePair("Tarih",Tarih));
						nameValuePairs10.add(new BasicNameValuePair("Tablo_Adi",Tombston_Tablo_Adi));
						nameValuePairs10.add(new BasicNameValuePair("Key",Tetra_Sabitler.VERIAL_KEY));
						JSONArray jArray = wsc.Servis_Veri_Al("Get"+Sirket+"Silinecek_Kayitlar",nameValuePairs10);
						row_count = jArray.length();
						db.beginTransaction();
						try
						{
							if (row_count > 0 && (page_number == 1))
							{
								Tablo_Alinma_Tarihi_Kayit(Alinan_Tarih,Tablo_Adi+"_Tombstone",db);
							}
							for (int i = 0; i < jArray.length(); i++)
							{
								JSONObject oneObject = jArray.getJSONObject(i);
								db.execSQL("DELETE FROM "+Tablo_Adi+" WHERE "+YardimciFonksiyonlar.Deger_Al_Json(oneObject, "KRITER"));
								adet+=1;
							}
							db.setTransactionSuccessful();
						} finally {
							db.endTransaction();
						}
					} while (!((row_count < Tetra_Sabitler.PAGE_SIZE) || (row_count == 0) || (Tetra_Sabitler.LisansBilgi.Lisans_Tip==1)));
					if (db.inTransaction()== true)
					{
						db.endTransaction();
					}
				}
				catch (Exception e) {

				}

				if(Grup_Alinan_Kayit_Sayilari!=null)
				{
					Tablo_Alinan_Kayit_Adet_Kayit(id,Tablo_Adi+"_Tombstone",adet);
				}
			}
			else
			{
				Tablo_Alinma_Tarihi_Kayit(Alinan_Tarih,Tablo_Adi+"_Tombstone",db);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
	//*************************************	
	public  void Tablo_Alinan_Kayit_Adet_Kayit(int id,String Tablo_Adi,int adet)
	{
      ArrayList<Alinan_Kayitlar> liste=null;
      try{liste=Grup_Alinan_Kayit_Sayilari.get(id);}catch(Exception e){}
      if(liste==null)
      {
    	liste=new ArrayList<Alinan_Kayitlar>();
      }
      Alinan_Kayitlar alinan_kayitlar=new Alinan_Kayitlar();
      alinan_kayitlar.Tablo_Adi=Tablo_Adi;
      alinan_kayitlar.Kayit_Sayisi=adet;
      liste.add(alinan_kayitlar);
      Grup_Alinan_Kayit_Sayilari.put(id,liste);
	}
	//*************************************
	public void button_durum_belirle(Boolean pasif)
	{
		if(pasif==true)
		{
			btnVeriAl.setEnabled(false);
			btnVeriGonder.setEnabled(false);
			btnVeriGonderAl.setEnabled(false);
		}
		else
		{
			if(Tetra_Sabitler.GONDER_AL_ZORUNLU_OLSUN.equalsIgnoreCase("1"))
			{
				btnVeriAl.setEnabled(false);
				btnVeriGonder.setEnabled(false);
				btnVeriGonderAl.setEnabled(true);
			}
			else
			{
				btnVeriAl.setEnabled(true);
				btnVeriGonder.setEnabled(true);
				btnVeriGonderAl.setEnabled(true);
			}
		}
	}
}
