package com.Galvanix;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

public class siparis_kalem extends Activity {
	private static CheckBox chkdovizlitakip;
	public static Context SipKal_Con;
	private static Spinner spinolcubr;
	private static TextView txtcevrim,txtcevrim2;
	private static double cevrim=0,cevrim2=0;
	
	private static String sqlMetin(Object deger)
	{
		return DatabaseUtils.sqlEscapeString(String.valueOf(deger));
	}
	
	
	public static GenelData kisitli_iskonto_durumu(Boolean kontrol_yerlestir)
	{
		GenelData result = new GenelData();
		result.durum=true;result.data="";
		String hangi_isk_kisitli="";
		String min="0";
		String max="0";
		boolean cari_bulundu=false,stok_bulundu=false;
		
		if(Tetra_Sabitler.KISITLI_ISKONTO_VARMI.equalsIgnoreCase("2"))
		{
	    	 //Çok şartlı yapıdaki kısıtlı iskonto İşlemleri(TBLCASABIT İLE TBLSTSABIT TABLOLARI SORGULANMALI)
			 Cursor cursor_temp =veritabani_islemleri.Normal_Sorgu("SELECT * FROM TBLKISITLIISKONTO", SipKal_Con,Tetra_Sabitler.SIRKET_DB_NAME);
			 if (cursor_temp.getCount()>0)
			 {
				 Cursor cursor_kisit_iskonto=null;
				 
				 String sql="SELECT TBLKISITLIISKONTO.* FROM TBLKISITLIISKONTO ";
				       sql+=" INNER JOIN TBLCASABIT ON   ";
				       sql+=" (CASE CARI_GRUP_ALAN  ";
				       sql+=" WHEN 'CARI_KOD' THEN TBLCASABIT.CARI_KOD  ";
				       sql+=" WHEN 'GRUP_KODU' THEN TBLCASABIT.GRUP_KODU  ";
				       sql+=" WHEN 'RAPOR_KODU1' THEN TBLCASABIT.RAPOR_KODU1  ";
				       sql+=" WHEN 'RAPOR_KODU2' THEN TBLCASABIT.RAPOR_KODU2  ";
				       sql+=" WHEN 'RAPOR_KODU3' THEN TBLCASABIT.RAPOR_KODU3  ";
				       sql+=" WHEN 'RAPOR_KODU4' THEN TBLCASABIT.RAPOR_KODU4  ";
				       sql+=" WHEN 'RAPOR_KODU5' THEN TBLCASABIT.RAPOR_KODU5  ";
				       sql+=" ELSE '' ";
				       sql+=" END) = CARI_GRUP_DEGER  ";
				       sql+=" AND TBLCASABIT.CARI_KOD="+sqlMetin(Tetra_Sabitler.CBaslikBilgi.CariKodu)+"  ";
				       sql+=" INNER JOIN TBLSTSABIT ON  ";
				       sql+=" (CASE STOK_GRUP_ALAN  ";
				       sql+=" WHEN 'STOK_KODU' THEN TBLSTSABIT.STOK_KODU  ";
				       sql+=" WHEN 'GRUP_KODU' THEN TBLSTSABIT.GRUP_KODU  ";
				       sql+=" WHEN 'KOD_1' THEN TBLSTSABIT.KOD_1  ";
				       sql+=" WHEN 'KOD_2' THEN TBLSTSABIT.KOD_2  ";
				       sql+=" WHEN 'KOD_3' THEN TBLSTSABIT.KOD_3  ";
				       sql+=" WHEN 'KOD_4' THEN TBLSTSABIT.KOD_4  ";
				       sql+=" WHEN 'KOD_5' THEN TBLSTSABIT.KOD_5  ";
				       sql+=" ELSE '' END) = STOK_GRUP_DEGER ";
				       sql+=" AND TBLSTSABIT.STOK_KODU="+sqlMetin(Tetra_Sabitler.StokBilgisi.STOK_KODU)+" ";
				
				 
				 cursor_kisit_iskonto = veritabani_islemleri.Normal_Sorgu(sql,SipKal_Con,Tetra_Sabitler.SIRKET_DB_NAME);
				 
				 if (cursor_kisit_iskonto!=null)
				 {
					 while (cursor_kisit_iskonto.moveToNext())
					 {
						    hangi_isk_kisitli=cursor_kisit_iskonto.getString(cursor_kisit_iskonto.getColumnIndex("HANGI_ISKONTO_KISITLI")).toString();
							min=cursor_kisit_iskonto.getString(cursor_kisit_iskonto.getColumnIndex("MIN")).toString();
							max=cursor_kisit_iskonto.getString(cursor_kisit_iskonto.getColumnIndex("MAX")).toString();
							cari_bulundu=true;
							stok_bulundu=true;
					 }
				 }
			 }
			 
		}
		else
		{
	    	 //Standart ve Tekli şartlı yapılar İçin kısıtlı iskontolar(TBLCASABIT İLE TBLSTSABIT BAŞLANGIÇTA SORGULANDIĞI İÇİN)
			 try
			 {
				 hangi_isk_kisitli=Tetra_Sabitler.HANGI_ISKONTO_KISITLI;
				 
				 if (Tetra_Sabitler.KISITLI_ISKONTO_ALANI.equalsIgnoreCase("GRUP_KODU"))
						{
							 min=String.valueOf(Double.parseDouble((Tetra_Sabitler.StokBilgisi.GRUP_KODU.split("-")[0].toString())));
							 max=String.valueOf(Double.parseDouble((Tetra_Sabitler.StokBilgisi.GRUP_KODU.split("-")[1].toString())));
							 
							 cari_bulundu=true;
							 stok_bulundu=true;
						}
				 else if (Tetra_Sabitler.KISITLI_ISKONTO_ALANI.equalsIgnoreCase("KOD_1")) 
						{
							 min=String.valueOf(Double.parseDouble((Tetra_Sabitler.StokBilgisi.KOD_1.split("-")[0].toString())));
							 max=String.valueOf(Double.parseDouble((Tetra_Sabitler.StokBilgisi.KOD_1.split("-")[1].toString())));
							 
							 cari_bulundu=true;
							 stok_bulundu=true;
						}
				 else if (Tetra_Sabitler.KISITLI_ISKONTO_ALANI.equalsIgnoreCase("KOD_2"))
						{
							 min=String.valueOf(Double.parseDouble((Tetra_Sabitler.StokBilgisi.KOD_2.split("-")[0].toString())));
							 max=String.valueOf(Double.parseDouble((Tetra_Sabitler.StokBilgisi.KOD_2.split("-")[1].toString())));
							 
							 cari_bulundu=true;
							 stok_bulundu=true;
						}
				 else if (Tetra_Sabitler.KISITLI_ISKONTO_ALANI.equalsIgnoreCase("KOD_3"))
						{
							 min=String.valueOf(Double.parseDouble((Tetra_Sabitler.StokBilgisi.KOD_3.split("-")[0].toString())));
							 max=String.valueOf(Double.parseDouble((Tetra_Sabitler.StokBilgisi.KOD_3.split("-")[1].toString())));
							 
							 cari_bulundu=true;
							 stok_bulundu=true;
						}
				
				 else if (Tetra_Sabitler.KISITLI_ISKONTO_ALANI.equalsIgnoreCase("KOD_4"))
						{
							 min=String.valueOf(Double.parseDouble((Tetra_Sabitler.StokBilgisi.KOD_4.split("-")[0].toString())));
							 max=String.valueOf(Double.parseDouble((Tetra_Sabitler.StokBilgisi.KOD_4.split("-")[1].toString())));
							 
							 cari_bulundu=true;
							 stok_bulundu=true;
						}
				 else if (Tetra_Sabitler.KISITLI_ISKONTO_ALANI.equalsIgnoreCase("KOD_5"))
						{
							 min=String.valueOf(Double.parseDouble((Tetra_Sabitler.StokBilgisi.KOD_5.split("-")[0].toString())));
							 max=String.valueOf(Double.parseDouble((Tetra_Sabitler.StokBilgisi.KOD_5.split("-")[1].toString())));
							 
							 cari_bulundu=true;
							 stok_bulundu=true;
						}
				 else if (Tetra_Sabitler.KISITLI_ISKONTO_ALANI.equalsIgnoreCase("S_YEDEK1"))
						{
							 min=String.valueOf(Double.parseDouble((Tetra_Sabitler.StokBilgisi.S_YEDEK1.split("-")[0].toString())));
							 max=String.valueOf(Double.parseDouble((Tetra_Sabitler.StokBilgisi.S_YEDEK1.split("-")[1].toString())));
							 
							 cari_bulundu=true;
							 stok_bulundu=true;
						}
				 else if (Tetra_Sabitler.KISITLI_ISKONTO_ALANI.equalsIgnoreCase("S_YEDEK2"))
						{
							 min=String.valueOf(Double.parseDouble((Tetra_Sabitler.StokBilgisi.S_YEDEK2.split("-")[0].toString())));
							 max=String.valueOf(Double.parseDouble((Tetra_Sabitler.StokBilgisi.S_YEDEK2.split("-")[1].toString())));
							 
							 cari_bulundu=true;
							 stok_bulundu=true;
						}
						
			 }
			 catch (Exception ex) {	}
			
		}	
        
		    //Başlangıçta Şartlara Bakmadan Tüm İskontolara Değer Atılmasına engel olmak için cari_bulundu - stok_bulundu değişkenlerini Set Ediyoruz.
		     if (cari_bulundu && stok_bulundu)
				 {
					 if (hangi_isk_kisitli.equalsIgnoreCase("1")) 
					 {
						 if (kontrol_yerlestir==false)
						 {
							 Tetra_Sabitler.StokBilgisi.ISKORAN1=Double.parseDouble(min);
						 }
						 else if (Tetra_Sabitler.StokBilgisi.ISKORAN1<Double.parseDouble(min)||Tetra_Sabitler.StokBilgisi.ISKORAN1>Double.parseDouble(max))
						 {result.durum = false;result.data =("(İskonto1)Lütfen İskonto Sınırları Arasında Bir Değer Girin ..");}
					 }
					 
							    if ( hangi_isk_kisitli.equalsIgnoreCase("2"))
									{
									if (kontrol_yerlestir==false)
									   {Tetra_Sabitler.StokBilgisi.ISKORAN2=Double.parseDouble(min);}
									else if (Tetra_Sabitler.StokBilgisi.ISKORAN2<Double.parseDouble(min)||Tetra_Sabitler.StokBilgisi.ISKORAN2>Double.parseDouble(max))
										{result.durum = false;result.data =("(İskonto2)Lütfen İskonto Sınırları Arasında Bir Değer Girin ..");}
									}
							    if ( hangi_isk_kisitli.equalsIgnoreCase("3"))
									{
									if (kontrol_yerlestir==false)
									   {Tetra_Sabitler.StokBilgisi.ISKORAN3=Double.parseDouble(min);}
									else if (Tetra_Sabitler.StokBilgisi.ISKORAN3<Double.parseDouble(min)||Tetra_Sabitler.StokBilgisi.ISKORAN3>Double.parseDouble(max))
									    {result.durum = false;result.data =("(İskonto3)Lütfen İskonto Sınırları Arasında Bir Değer Girin ..");}
									}
							    if ( hangi_isk_kisitli.equalsIgnoreCase("4"))
									{ 
									if (kontrol_yerlestir==false)
									{Tetra_Sabitler.StokBilgisi.ISKORAN4=Double.parseDouble(min);}
									else if (Tetra_Sabitler.StokBilgisi.ISKORAN4<Double.parseDouble(min)||Tetra_Sabitler.StokBilgisi.ISKORAN4>Double.parseDouble(max))
									   {result.durum = false;result.data =("(İskonto4)Lütfen İskonto Sınırları Arasında Bir Değer Girin ..");}
									}				    	
							    if ( hangi_isk_kisitli.equalsIgnoreCase("5"))
									  {
									  if (kontrol_yerlestir==false)
									    {Tetra_Sabitler.StokBilgisi.ISKORAN5=Double.parseDouble(min);}
									  else if (Tetra_Sabitler.StokBilgisi.ISKORAN5<Double.parseDouble(min)||Tetra_Sabitler.StokBilgisi.ISKORAN5>Double.parseDouble(max))
									   {result.durum = false;result.data =("(İskonto5)Lütfen İskonto Sınırları Arasında Bir Değer Girin ..");}
									   }	
							    if ( hangi_isk_kisitli.equalsIgnoreCase("6")) 
									  {
									  if (kontrol_yerlestir==false)
									     {Tetra_Sabitler.StokBilgisi.ISKORAN6=Double.parseDouble(min);}
									  else if (Tetra_Sabitler.StokBilgisi.ISKORAN6<Double.parseDouble(min)||Tetra_Sabitler.StokBilgisi.ISKORAN6>Double.parseDouble(max))
										{result.durum = false;result.data =("(İskonto6)Lütfen İskonto Sınırları Arasında Bir Değer Girin ..");}
					                    }	
							    
				  }
			 
			return result;
	}	
	
	 public static void kalemin_iskontolari(Double iskonto)
	 {
    	
    	
    	if (Tetra_Sabitler.StokBilgisi.KosulDetay.VADEHANGIISK.equalsIgnoreCase("1"))
			{Tetra_Sabitler.StokBilgisi.ISKORAN1=iskonto;}
    	if (Tetra_Sabitler.StokBilgisi.KosulDetay.VADEHANGIISK.equalsIgnoreCase("2"))
    		{Tetra_Sabitler.StokBilgisi.ISKORAN2=iskonto;}
    	if (Tetra_Sabitler.StokBilgisi.KosulDetay.VADEHANGIISK.equalsIgnoreCase("3"))
    		{Tetra_Sabitler.StokBilgisi.ISKORAN3=iskonto;}
    	if (Tetra_Sabitler.StokBilgisi.KosulDetay.VADEHANGIISK.equalsIgnoreCase("4"))
    		{Tetra_Sabitler.StokBilgisi.ISKORAN4=iskonto;}
    	if (Tetra_Sabitler.StokBilgisi.KosulDetay.VADEHANGIISK.equalsIgnoreCase("5"))
			{Tetra_Sabitler.StokBilgisi.ISKORAN5=iskonto;}
    	if (Tetra_Sabitler.StokBilgisi.KosulDetay.VADEHANGIISK.equalsIgnoreCase("6"))
    		{Tetra_Sabitler.StokBilgisi.ISKORAN6=iskonto;}
	 }
	
	 public static void tmp_tablo_sil(String Guid_Fisno,Context con)
	 {
		   veritabani_islemleri.VerileriSil("TBLTMPBASLIK", "GUID_FISNO="+sqlMetin(Guid_Fisno), con,Tetra_Sabitler.SIRKET_DB_NAME);
		   veritabani_islemleri.VerileriSil("TBLTMPKALEM", "GUID_FISNO="+sqlMetin(Guid_Fisno), con,Tetra_Sabitler.SIRKET_DB_NAME);
		   veritabani_islemleri.VerileriSil("TBLTMPSERI", "GUID_FISNO="+sqlMetin(Guid_Fisno), con,Tetra_Sabitler.SIRKET_DB_NAME);
	 }
	
	 public void tmp_kalem_sil(String Satir_No,Context con)
	 {
		   veritabani_islemleri.VerileriSil("TBLTMPKALEM", "SATIRNO="+sqlMetin(Satir_No), con,Tetra_Sabitler.SIRKET_DB_NAME);
	 }
	
	
	
public static void spin_olcubr_kontrol(String Stok_Kodu,Context Con)
{
	try
	{
		 
		 String str=spinolcubr.getSelectedItem().toString();
	     String[] olcubr  =str.split("-");
	    
	     Tetra_Sabitler.StokBilgisi.OLCUBR=olcubr[0];
	    	if (Integer.parseInt(olcubr[0])>1)
		    	{
		    			String olcu = String.valueOf(Integer.parseInt(olcubr[0]) - 1);
		    			String alan = "PAY" + olcu + ",PAYDA" + olcu;
		    	   	        		     	
		    	     Cursor cursor = veritabani_islemleri.Normal_Sorgu("SELECT " + alan + " FROM TBLSTSABIT WHERE STOK_KODU=" + sqlMetin(Stok_Kodu), Con,Tetra_Sabitler.SIRKET_DB_NAME);
		    	     if (cursor.getCount()>0) 
		    	    	 {
		    	     			cursor.moveToFirst();
		    	       
		    	        
		    	     			     txtcevrim.setText(cursor.getString(cursor.getColumnIndex("PAYDA" + olcu)));
		    	     			     cevrim=Double.parseDouble(cursor.getString(cursor.getColumnIndex("PAYDA" + olcu)));
		    	     		    
		    	     			 
		    	     			     txtcevrim2.setText(cursor.getString(cursor.getColumnIndex("PAY" + olcu)));
		    	     			     cevrim2=Double.parseDouble(cursor.getString(cursor.getColumnIndex("PAY" + olcu)));
		    	     		    
		    	    	 }
		    		
		    	}
		    	else
		    		{
		    	     txtcevrim.setText("1");cevrim=1;
			    	 txtcevrim2.setText("1");cevrim2=1;
		    		}
		       
		       String s = olcubr[0];
		       
		       
		       
		       if (Tetra_Sabitler.FIYAT_DEFAULT_BIRIMI.equalsIgnoreCase("0")==false)
		       {//SabitData Fiyat Şeklinde(Seçili Fiyatın Satış Fiyatı Olarak Hesaplay)
		    	      
		    	   double[] fiyat_dizi = BirimFiyatiHesapla(Tetra_Sabitler.StokBilgisi.BRUT_FIYAT, Tetra_Sabitler.StokBilgisi.DOV_SATIS_FIAT,Tetra_Sabitler.FIYAT_DEFAULT_BIRIMI,Tetra_Sabitler.StokBilgisi.FIAT_BIRIMI, "*",Con );
		    	 	   if(Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1") && Tetra_Sabitler.StokBilgisi.SAT_DOV_TIP>0 && chkdovizlitakip.isChecked()==false) {
			    	 	   Tetra_Sabitler.StokBilgisi.DOV_SATIS_FIAT = fiyat_dizi[1];}
			    	 	   else{
			    	 		   Tetra_Sabitler.StokBilgisi.SATIS_FIYATI = fiyat_dizi[0];
			    	 		   }
		    	 	   
		    	 	   Tetra_Sabitler.StokBilgisi.HESAPLANAN_SATIS_FIAT1 = fiyat_dizi[2];
		    	 	   Tetra_Sabitler.StokBilgisi.HESAPLANAN_SATIS_FIAT2 = fiyat_dizi[3];
		    	 	   Tetra_Sabitler.StokBilgisi.HESAPLANAN_SATIS_FIAT3 = fiyat_dizi[4];
		    	 	   Tetra_Sabitler.StokBilgisi.HESAPLANAN_SATIS_FIAT4 = fiyat_dizi[5];             
		    	
		    	 	
		    	  
		       }//SabitData Fiyat Şeklinde(Seçili Fiyatın Satış Fiyatı Olarak Hesaplay)
		       else
		       {//Default Seçimleri bozmadan(Seçili Birim Sadece Gösterim Olacak)
		    	   double[] fiyat_dizi = BirimFiyatiHesapla(Tetra_Sabitler.StokBilgisi.BRUT_FIYAT, Tetra_Sabitler.StokBilgisi.DOV_SATIS_FIAT,Tetra_Sabitler.StokBilgisi.OLCUBR,Tetra_Sabitler.StokBilgisi.FIAT_BIRIMI, "*",Con );
			    	 	   if(Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1") && Tetra_Sabitler.StokBilgisi.SAT_DOV_TIP>0 && chkdovizlitakip.isChecked()==false) {
			    	 		   Tetra_Sabitler.StokBilgisi.DOV_SATIS_FIAT = fiyat_dizi[0];}
			    	 	   else{
			    	 		   Tetra_Sabitler.StokBilgisi.SATIS_FIYATI = fiyat_dizi[0];
						   }
			    	 	   
			    	 	   Tetra_Sabitler.StokBilgisi.HESAPLANAN_SATIS_FIAT1 = fiyat_dizi[2];
			    	 	   Tetra_Sabitler.StokBilgisi.HESAPLANAN_SATIS_FIAT2 = fiyat_dizi[3];
			    	 	   Tetra_Sabitler.StokBilgisi.HESAPLANAN_SATIS_FIAT3 = fiyat_dizi[4];
			    	 	   Tetra_Sabitler.StokBilgisi.HESAPLANAN_SATIS_FIAT4 = fiyat_dizi[5];             
			    	
			    	
		    	  
		       }//Default Seçimleri bozmadan(Seçili Birim Sadece Gösterim Olacak)
		       
		       
		       
		       
	    	
	    	
	    	
	    
	    	//Seçili Birime göre İskontolu Satır Fiyatı Hesaplanıyor
	         Tetra_Sabitler.StokBilgisi.NET_SATIS_FIYATI=iskonto_uygulanmis_fiyat(Tetra_Sabitler.StokBilgisi.SATIS_FIYATI);
	         txt_iceriklerini_doldur();
	}
	catch(Exception e)
	{
		
	}
}

}
