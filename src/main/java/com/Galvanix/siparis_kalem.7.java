package com.Galvanix;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

public class siparis_kalem  extends Activity  {
	
	private static int haric_tutulacak_txt_id=-1;
	
	private static TextView txtstokfiat;
	private static TextView txtvadearttir;
	private static TextView txtmalfstokkodu;
	private static TextView txtmalfmik1;
	private static TextView txtmalf1;
	private static TextView txtmalfmik2;
	private static TextView txtmalf2;
	private static TextView txtisk1;
	private static TextView txtisk2;
	private static TextView txtisk3;
	private static TextView txtisk4;
	private static TextView txtisk5;
	private static TextView txtisk6;
	private static TextView txtmiktar;
	private static TextView txtmiktar2;
	private static TextView txtmalfisk;
	private static Spinner spinfiyatbr;
	private static Spinner spindepo;
	private static Boolean Duzenleme_Modu=false;
	private static Button btnfiyat1;
	private static Button btnfiyat2;
	private static Button btnfiyat3;
	private static Button btnfiyat4;
	private static Button btnnetfiyat;
	private static TextView txtdovizfiat;
	private static TextView txtkur;
	private static CheckBox chkdovizlitakip;
	private static TextView txtdetayinckeyno;
	private static Spinner spinolcubr;
	private static ImageView imageurun;
	public static Context SipKal_Con;
	public static String Image_Path;
	private static ArrayList<String> Depo_List;
	private static TextView txtkdvoran;
	private static TextView txtkdvtutar;
	private static TextView txtkdvdahil;
	private static TextView lbl_12;
	private static TextView txttoplamtutar;
	
	
	
	
	
	
	public static void txt_iceriklerini_doldur(){
		
		if(haric_tutulacak_txt_id!=txtvadearttir.getId()){
			if(Tetra_Sabitler.StokBilgisi.KosulDetay.VADEGUNU>0)
				txtvadearttir.setText(String.valueOf(Tetra_Sabitler.StokBilgisi.KosulDetay.VADEGUNU));
			else
				txtvadearttir.setText(String.valueOf(Tetra_Sabitler.CBaslikBilgi.KosulGenel.ODEMEGUNU));
		}
		if(haric_tutulacak_txt_id!=txtmalfstokkodu.getId()){
			txtmalfstokkodu.setText(Tetra_Sabitler.StokBilgisi.KosulDetay.MALFSTOKKODU);
		}
		
		if(haric_tutulacak_txt_id!=txtmalfmik1.getId()){
			txtmalfmik1.setText(Tetra_Sabitler.StokBilgisi.KosulDetay.MALFMIKTAR1);
		}

		if(haric_tutulacak_txt_id!=txtmalf1.getId()){
			txtmalf1.setText(Tetra_Sabitler.StokBilgisi.KosulDetay.MALFAZLASI1);
		}
		
		if(haric_tutulacak_txt_id!=txtmalfmik2.getId()){
			txtmalfmik2.setText(Tetra_Sabitler.StokBilgisi.KosulDetay.MALFMIKTAR2);
		}
		if(haric_tutulacak_txt_id!=txtmalf2.getId()){
			txtmalf2.setText(Tetra_Sabitler.StokBilgisi.KosulDetay.MALFAZLASI2);
		}
		if(haric_tutulacak_txt_id!=txtisk1.getId()){
			txtisk1.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(Tetra_Sabitler.StokBilgisi.ISKORAN1,Tetra_Sabitler.FIYAT_ONDALIK_SAYISI)));
		}
		if(haric_tutulacak_txt_id!=txtisk2.getId()){
			txtisk2.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(Tetra_Sabitler.StokBilgisi.ISKORAN2,Tetra_Sabitler.FIYAT_ONDALIK_SAYISI)));
		}
		if(haric_tutulacak_txt_id!=txtisk3.getId()){
			txtisk3.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(Tetra_Sabitler.StokBilgisi.ISKORAN3,Tetra_Sabitler.FIYAT_ONDALIK_SAYISI)));
		}
		if(haric_tutulacak_txt_id!=txtisk4.getId()){
			txtisk4.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(Tetra_Sabitler.StokBilgisi.ISKORAN4,Tetra_Sabitler.FIYAT_ONDALIK_SAYISI)));
		}
		if(haric_tutulacak_txt_id!=txtisk5.getId()){
			txtisk5.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(Tetra_Sabitler.StokBilgisi.ISKORAN5,Tetra_Sabitler.FIYAT_ONDALIK_SAYISI)));
		}
		if(haric_tutulacak_txt_id!=txtisk6.getId()){
			txtisk6.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(Tetra_Sabitler.StokBilgisi.ISKORAN6,Tetra_Sabitler.FIYAT_ONDALIK_SAYISI)));
		}
		

		
		if(Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1") && Tetra_Sabitler.StokBilgisi.SAT_DOV_TIP>0 && !chkdovizlitakip.isChecked()){
			
			
			if(haric_tutulacak_txt_id!=txtdovizfiat.getId()){
				txtdovizfiat.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(Tetra_Sabitler.StokBilgisi.DOV_SATIS_FIAT,Tetra_Sabitler.FIYAT_ONDALIK_SAYISI)));
			}
			
			if(Tetra_Sabitler.StokBilgisi.DOVIZ_YTL_KURU.equalsIgnoreCase("0") ||
			   Tetra_Sabitler.StokBilgisi.DOVIZ_YTL_KURU.equalsIgnoreCase(""))
				Tetra_Sabitler.StokBilgisi.DOVIZ_YTL_KURU=Tetra_Sabitler.DovizKurlari.get(String.valueOf(Tetra_Sabitler.StokBilgisi.SAT_DOV_TIP));
				
			if(haric_tutulacak_txt_id!=txtkur.getId()){
				txtkur.setText(Tetra_Sabitler.StokBilgisi.DOVIZ_YTL_KURU);
			}
			
			double fiyat=Tetra_Sabitler.StokBilgisi.DOV_SATIS_FIAT * Float.parseFloat(Tetra_Sabitler.StokBilgisi.DOVIZ_YTL_KURU);
			
			Tetra_Sabitler.StokBilgisi.SATIS_FIYATI=fiyat;
			
			txtstokfiat.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(fiyat,Tetra_Sabitler.FIYAT_ONDALIK_SAYISI)));
			
			Tetra_Sabitler.StokBilgisi.NET_SATIS_FIYATI=iskonto_uygulanmis_fiyat(fiyat);
			
			btnnetfiyat.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(Tetra_Sabitler.StokBilgisi.NET_SATIS_FIYATI,Tetra_Sabitler.FIYAT_ONDALIK_SAYISI)));
			
		}
		
		
		else{
			Tetra_Sabitler.StokBilgisi.NET_SATIS_FIYATI=iskonto_uygulanmis_fiyat(Tetra_Sabitler.StokBilgisi.SATIS_FIYATI);
			if(haric_tutulacak_txt_id!=txtstokfiat.getId()){
				txtstokfiat.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(Tetra_Sabitler.StokBilgisi.SATIS_FIYATI,Tetra_Sabitler.FIYAT_ONDALIK_SAYISI)));
			}
			btnnetfiyat.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(Tetra_Sabitler.StokBilgisi.NET_SATIS_FIYATI,Tetra_Sabitler.FIYAT_ONDALIK_SAYISI)));
		}
		
		
		
		
        txtkdvoran.setText("Kdv(%"+Tetra_Sabitler.StokBilgisi.KDV_ORANI + ")");
		txtkdvtutar.setText( String.valueOf(YardimciFonksiyonlar.DoubleRound(Tetra_Sabitler.StokBilgisi.NET_SATIS_FIYATI*Tetra_Sabitler.StokBilgisi.KDV_ORANI/100,Tetra_Sabitler.FIYAT_ONDALIK_SAYISI)) + " TL");
		
		
		
		if(Tetra_Sabitler.CBaslikBilgi.KdvDahilmi.equalsIgnoreCase("E"))
		{
			lbl_12.setText(SipKal_Con.getResources().getString(R.string.urun_detay_lbl_12_Haric).toString());
			txtkdvdahil.setText( String.valueOf(YardimciFonksiyonlar.DoubleRound(Tetra_Sabitler.StokBilgisi.SATIS_FIYATI/(100 + Tetra_Sabitler.StokBilgisi.KDV_ORANI)*100,Tetra_Sabitler.FIYAT_ONDALIK_SAYISI)) + " TL");
		}
		else
		{
			lbl_12.setText(SipKal_Con.getResources().getString(R.string.urun_detay_lbl_12_Dahil).toString());
            txtkdvdahil.setText( String.valueOf(YardimciFonksiyonlar.DoubleRound(Tetra_Sabitler.StokBilgisi.SATIS_FIYATI+Tetra_Sabitler.StokBilgisi.SATIS_FIYATI*Tetra_Sabitler.StokBilgisi.KDV_ORANI/100,Tetra_Sabitler.FIYAT_ONDALIK_SAYISI)) + " TL");
	    }
		
		txttoplamtutar.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound((Tetra_Sabitler.StokBilgisi.NET_SATIS_FIYATI+Tetra_Sabitler.StokBilgisi.NET_SATIS_FIYATI*Tetra_Sabitler.StokBilgisi.KDV_ORANI/100) * Tetra_Sabitler.StokBilgisi.STHAR_GCMIK,Tetra_Sabitler.FIYAT_ONDALIK_SAYISI)) + " TL" );
        
		
		if(haric_tutulacak_txt_id!=txtmiktar.getId()){
			txtmiktar.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(Tetra_Sabitler.StokBilgisi.STHAR_GCMIK,Tetra_Sabitler.MIKTAR_ONDALIK_SAYISI)));
		}
		if(haric_tutulacak_txt_id!=txtmiktar2.getId()){
			txtmiktar2.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(Tetra_Sabitler.StokBilgisi.STHAR_GCMIK2,Tetra_Sabitler.MIKTAR_ONDALIK_SAYISI)));
		}
		
		
		if(haric_tutulacak_txt_id!=txtmalfisk.getId()){
			txtmalfisk.setText(Tetra_Sabitler.StokBilgisi.STHAR_MALFISK);
		}
		
		
		
		
		

		txtdetayinckeyno.setText(Tetra_Sabitler.StokBilgisi.KosulDetay.INCKEYNO);
		btnfiyat1.setText(String.valueOf(Tetra_Sabitler.StokBilgisi.HESAPLANAN_SATIS_FIAT1));
		btnfiyat2.setText(String.valueOf(Tetra_Sabitler.StokBilgisi.HESAPLANAN_SATIS_FIAT2));
		btnfiyat3.setText(String.valueOf(Tetra_Sabitler.StokBilgisi.HESAPLANAN_SATIS_FIAT3));
		btnfiyat4.setText(String.valueOf(Tetra_Sabitler.StokBilgisi.HESAPLANAN_SATIS_FIAT4));
		

		
		if(Duzenleme_Modu){
			spinolcubr.setSelection(Integer.parseInt(Tetra_Sabitler.StokBilgisi.OLCUBR)-1);
			spinfiyatbr.setSelection(Integer.parseInt(Tetra_Sabitler.StokBilgisi.FIAT_BIRIMI)-1);
			if(Tetra_Sabitler.LOCAL_DEPO_DEGISEBILSIN.equalsIgnoreCase("1")){
				for(int i=0;i<Depo_List.size();i++){
					if(Depo_List.get(i).equalsIgnoreCase(String.valueOf(Tetra_Sabitler.StokBilgisi.DEPO_KODU))){
						spindepo.setSelection(i);
						break;
					}
				}
			}
			else{
				spindepo.setSelection(0);
			}
		}
		

		
	}
	
	public static void stok_bilgileri(String Stok_kodu,String Stok_adi,String fiyatgrubu,Double Kdv,Cursor Cursor_Stok,Context Con)
	{
		
		Tetra_Sabitler.StokBilgisi.STOK_KODU=Stok_kodu;
		Tetra_Sabitler.StokBilgisi.KDV_ORANI=Kdv;
		Tetra_Sabitler.StokBilgisi.STOK_KODU=Stok_kodu;
		Tetra_Sabitler.StokBilgisi.STOK_ADI=Stok_adi;
		
		if(Tetra_Sabitler.StokBilgisi.SATIS_FIYATI==0){
		
			double fiyat=(double)0;
			
			if(Tetra_Sabitler.KULLANICI_DEFAULT_FIYAT.equalsIgnoreCase("0") || Tetra_Sabitler.KULLANICI_DEFAULT_FIYAT.equalsIgnoreCase("")){
				if(Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1") && Tetra_Sabitler.StokBilgisi.SAT_DOV_TIP>0 && !chkdovizlitakip.isChecked())
					fiyat=YardimciFonksiyonlar.Stok_Fiat_Getir(String.valueOf(Tetra_Sabitler.CBaslikBilgi.KosulGenel.LISTEFIATI),Stok_kodu,fiyatgrubu,"",String.valueOf(Tetra_Sabitler.StokBilgisi.SAT_DOV_TIP),Con);
				else
					fiyat=YardimciFonksiyonlar.Stok_Fiat_Getir(String.valueOf(Tetra_Sabitler.CBaslikBilgi.KosulGenel.LISTEFIATI),Stok_kodu,fiyatgrubu,"","0",Con);
			}
			else
			{
				if(Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1") && Tetra_Sabitler.StokBilgisi.SAT_DOV_TIP>0 && !chkdovizlitakip.isChecked())
					fiyat=YardimciFonksiyonlar.Stok_Fiat_Getir(Tetra_Sabitler.KULLANICI_DEFAULT_FIYAT,Stok_kodu,fiyatgrubu,"",String.valueOf(Tetra_Sabitler.StokBilgisi.SAT_DOV_TIP),Con);
				else
					fiyat=YardimciFonksiyonlar.Stok_Fiat_Getir(Tetra_Sabitler.KULLANICI_DEFAULT_FIYAT,Stok_kodu,fiyatgrubu,"","0",Con);
			}
			
			if(Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1") && Tetra_Sabitler.StokBilgisi.SAT_DOV_TIP>0 && !chkdovizlitakip.isChecked()){
				Tetra_Sabitler.StokBilgisi.DOV_SATIS_FIAT=fiyat;
			}
			else
				Tetra_Sabitler.StokBilgisi.SATIS_FIYATI=fiyat;
			
			Tetra_Sabitler.StokBilgisi.BRUT_FIYAT=fiyat;
		
		if(Tetra_Sabitler.KOSUL_UYGULAMASI_VARMI.equalsIgnoreCase("E") && !Tetra_Sabitler.CBaslikBilgi.KosulGenel.KOSRAPORKODU.equalsIgnoreCase("")){  
			
			KosDetay _kosdetay=new KosDetay(); 
			
			_kosdetay.KosulDetayBilgisiAl(Tetra_Sabitler.CBaslikBilgi.KosulKodu,Tetra_Sabitler.StokBilgisi.STOK_KODU, Tetra_Sabitler.CBaslikBilgi.KosulGenel.KOSRAPORKODU, SipKal_Con);
			YardimciFonksiyonlar.KosDetay_Degiskenlere_Yukle(_kosdetay);
			KosulEk _kosulek=new KosulEk();
			_kosulek.Ek_Kosul_Bilgileri_Kontrol(SipKal_Con, true);
		}
		else if(Tetra_Sabitler.SABISKMALBAZ.equalsIgnoreCase("E"))
			Tetra_Sabitler.StokBilgisi.ISKORAN1=Tetra_Sabitler.CBaslikBilgi.KosulGenel.ISKORANI;
		
		}
		
		
		if(!Tetra_Sabitler.KISITLI_ISKONTO_VARMI.equalsIgnoreCase("0"))
			kisitli_iskonto_durumu(false);
		
		
		olcu_birimleri(Stok_kodu,Con);
		
		Depo_Bilgileri(Stok_kodu);
		
		Vade_Bilgileri();
		
		Range_Iskonto_Hesapla();
		
		if(Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1") && Tetra_Sabitler.StokBilgisi.SAT_DOV_TIP>0 && !chkdovizlitakip.isChecked()){
			Doviz_Bilgileri();
		}
		
		Tetra_Sabitler.StokBilgisi.NET_SATIS_FIYATI=iskonto_uygulanmis_fiyat(Tetra_Sabitler.StokBilgisi.SATIS_FIYATI);
		
		try{
		
		if(Tetra_Sabitler.URUN_DETAYDA_RESIM_GOZUKMESIN.equalsIgnoreCase("0")){
			// Urun resmi once stok koduyla, sonra sirayla barkodlarla (.png, .jpg) aranir
			Image_Path="/sdcard/MobetraPlus/" + Tetra_Sabitler.StokBilgisi.STOK_KODU + ".png";
			File imgFile = new  File(Image_Path);
			if(!imgFile.exists()){
				Image_Path="/sdcard/MobetraPlus/" + Tetra_Sabitler.StokBilgisi.STOK_KODU + ".jpg";
				imgFile = new  File(Image_Path);
			}
			
	 		if(!imgFile.exists()){
	 			Image_Path="/sdcard/MobetraPlus/" + Tetra_Sabitler.StokBilgisi.BARKOD1 + ".png";
	 			imgFile = new  File(Image_Path);
	 			if(!imgFile.exists()){
					Image_Path="/sdcard/MobetraPlus/" + Tetra_Sabitler.StokBilgisi.BARKOD1 + ".jpg";
					imgFile = new  File(Image_Path);
				}
	 		}
	 		
	 		if(!imgFile.exists()){
	 			Image_Path="/sdcard/MobetraPlus/" + Tetra_Sabitler.StokBilgisi.BARKOD2 + ".png";
	 			imgFile = new  File(Image_Path);
	 			if(!imgFile.exists()){
					Image_Path="/sdcard/MobetraPlus/" + Tetra_Sabitler.StokBilgisi.BARKOD2 + ".jpg";
					imgFile = new  File(Image_Path);
				}
	 		}
	 		
	 		if(!imgFile.exists()){
	 			Image_Path="/sdcard/MobetraPlus/" + Tetra_Sabitler.StokBilgisi.BARKOD3 + ".png";
	 			imgFile = new  File(Image_Path);
	 			if(!imgFile.exists()){
					Image_Path="/sdcard/MobetraPlus/" + Tetra_Sabitler.StokBilgisi.BARKOD3 + ".jpg";
					imgFile = new  File(Image_Path);
				}
	 		}
	 		
			if(imgFile.exists())
			{
			    Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
			    imageurun.setImageBitmap(myBitmap);
			    
			}
			else{
				Image_Path="";
				imageurun.setImageResource(R.drawable.noimage);
			} 
	        
	         
	        if(Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("12") || Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("13") || Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("8") || Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("9")){
	        	imageurun.getLayoutParams().height = 0;
	        	imageurun.getLayoutParams().width = 0;
	        }
	        else{
	        	imageurun.getLayoutParams().height =  (int)Program_Info.convertDpToPixel(160, SipKal_Con);
	        	imageurun.getLayoutParams().width =  (int)Program_Info.convertDpToPixel(160, SipKal_Con);
	        }
		}
		else
		{
			imageurun.getLayoutParams().height = 0;
			imageurun.getLayoutParams().width = 0;
			 
		} 
		}
		 catch(Exception e){
			 
		 }
		 
		 catch(OutOfMemoryError e){
			 
		 }
	}
	
}
