package com.Galvanix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.widget.TextView;

public class siparis_kalem extends Activity {
	
    public static Context SipKal_Con;
    
	private static TextView txtmalfisk;
    
	private static Boolean Duzenleme_Modu=false;

    public boolean tamam_buton_islevi(double Eklenen_Miktar)
    	{
    	AlertDialog alertDialog = new AlertDialog.Builder(SipKal_Con).create();
        alertDialog.setTitle(SipKal_Con.getResources().getString(R.string.uyari).toString());
        alertDialog.setButton(SipKal_Con.getResources().getString(R.string.btn_tamam).toString(), new DialogInterface.OnClickListener() 
                {
                public void onClick(DialogInterface dialog, int which) 
                	{
                	
                    }
                });
        
        alertDialog.setIcon(R.drawable.icon);
        
        boolean islem=true;
        
        if (Tetra_Sabitler.StokBilgisi.STHAR_GCMIK==0 && (Tetra_Sabitler.StokBilgisi.STHAR_MALFISK.equalsIgnoreCase("0") || Tetra_Sabitler.StokBilgisi.STHAR_MALFISK.equalsIgnoreCase("")))
        {
        	boolean kisit_uygula=true;
        	
        	// Satista alis yapilabiliyorsa ve alis miktari varsa kisiti uygulamiyoruz
        	if (Tetra_Sabitler.SATISTA_ALIS_YAPABILSIN.equalsIgnoreCase("1"))
        	{
        		if (Tetra_Sabitler.StokBilgisi.ALIS_MIKTAR>0)
        		{
        			kisit_uygula=false;
        		}
        	}
        	
        	if (kisit_uygula)
        	{
	        	alertDialog.setMessage(SipKal_Con.getResources().getString(R.string.M87).toString());
	            alertDialog.show();
	            islem=false;
        	}
        }
        
        
        if (Tetra_Sabitler.SATISTA_EKSI_BAK_KONTROLU.equalsIgnoreCase("1") && Ftirsip_Gore_Yetki())
        {
			// Urunden bu depoda daha once eklenmis miktarin toplamini buluyoruz 
			double onceden_eklenen_miktar=0;
			double sepetteki_miktar=0;
			
			String Sql=" SELECT DEPO_KODU,STOK_KODU,SUM(STHAR_GCMIK) AS MIKTAR FROM TBLBELGEKALEM ";
			Sql+=" INNER JOIN TBLBELGEBASLIK ON TBLBELGEBASLIK.GUID_FISNO=TBLBELGEKALEM.GUID_FISNO AND (TBLBELGEBASLIK.TIPI='2' OR TBLBELGEBASLIK.TIPI='3')  ";
			Sql+=" WHERE (STHAR_FTIRSIP='1' OR STHAR_FTIRSIP='3') AND TBLBELGEBASLIK.SILINDI_FLG='0' AND TBLBELGEBASLIK.MRK_AKTARILDI='0' ";
			Sql+=" AND DEPO_KODU='" + Depo_Kodu_Getir() + "' AND STOK_KODU='" + Tetra_Sabitler.StokBilgisi.STOK_KODU + "'";
			Sql+="  GROUP BY STOK_KODU,DEPO_KODU ";
			
			Cursor cur=veritabani_islemleri.Normal_Sorgu(Sql,SipKal_Con,Tetra_Sabitler.SIRKET_DB_NAME);
			
			if (cur.getCount()>0)
			{
				cur.moveToFirst();
				
				onceden_eklenen_miktar=Double.parseDouble(cur.getString(cur.getColumnIndex("MIKTAR")));
			}
			
			
			Sql=" SELECT DEPO_KODU,STOK_KODU,SUM(STHAR_GCMIK) AS MIKTAR FROM TBLTMPKALEM ";
			Sql+=" INNER JOIN TBLTMPBASLIK ON TBLTMPBASLIK.GUID_FISNO=TBLTMPKALEM.GUID_FISNO AND (TBLTMPBASLIK.TIPI='2' OR TBLTMPBASLIK.TIPI='3')  ";
			Sql+=" WHERE (STHAR_FTIRSIP='1' OR STHAR_FTIRSIP='3') ";
			Sql+=" AND DEPO_KODU='" + Depo_Kodu_Getir() + "' AND STOK_KODU='" + Tetra_Sabitler.StokBilgisi.STOK_KODU + "'";
			Sql+=" GROUP BY STOK_KODU,DEPO_KODU ";
			
			cur=veritabani_islemleri.Normal_Sorgu(Sql,SipKal_Con,Tetra_Sabitler.SIRKET_DB_NAME);
			
			if (cur.getCount()>0)
			{
				cur.moveToFirst();
				
				sepetteki_miktar=Double.parseDouble(cur.getString(cur.getColumnIndex("MIKTAR")));
			}
			
			
        	if (Double.parseDouble(Tetra_Sabitler.StokBilgisi.STOK_BAKIYE)-Eklenen_Miktar-onceden_eklenen_miktar-sepetteki_miktar<0)
            {
            	//Eksine dusmus
        		alertDialog.setMessage(SipKal_Con.getResources().getString(R.string.M88).toString());
	            alertDialog.show();
	            islem=false;
            }
        	else
        	{
        		islem=true;
        	}
        }
        
        if (!Tetra_Sabitler.KISITLI_ISKONTO_VARMI.equalsIgnoreCase("0") && Ftirsip_Gore_Yetki() && islem)
	       	{
	       		GenelData geneldata=kisitli_iskonto_durumu(true);
	       		
	       		if (!geneldata.durum)
	       		{
	       			alertDialog.setMessage(geneldata.data);
		            alertDialog.show();
			        islem=false;
	       		}
	       		else
	       		{
	       			islem=true;
	       		}
	       	}
        
        if (Tetra_Sabitler.DIP_FIYAT.equalsIgnoreCase("1") && Ftirsip_Gore_Yetki() && islem && !Tetra_Sabitler.CBaslikBilgi.Acik3.equalsIgnoreCase("NODIP"))
	       	{
	       	
	    	double dip_fiyat=0;
	
	    	if (Tetra_Sabitler.DIP_FIYAT_ALAN.equalsIgnoreCase("1"))
			{
	    		dip_fiyat=Tetra_Sabitler.StokBilgisi.ALIS_FIAT1;
			}
			else if (Tetra_Sabitler.DIP_FIYAT_ALAN.equalsIgnoreCase("2"))
			{
				dip_fiyat=Tetra_Sabitler.StokBilgisi.ALIS_FIAT2;
			}
			else if (Tetra_Sabitler.DIP_FIYAT_ALAN.equalsIgnoreCase("3"))
			{
				dip_fiyat=Tetra_Sabitler.StokBilgisi.ALIS_FIAT3;
			}
			else if (Tetra_Sabitler.DIP_FIYAT_ALAN.equalsIgnoreCase("4"))
			{
				dip_fiyat=Tetra_Sabitler.StokBilgisi.ALIS_FIAT4;
			}
			else if (Tetra_Sabitler.DIP_FIYAT_ALAN.equalsIgnoreCase("5"))
			{
				dip_fiyat=Tetra_Sabitler.StokBilgisi.HESAPLANAN_SATIS_FIAT1;
			}
			else if (Tetra_Sabitler.DIP_FIYAT_ALAN.equalsIgnoreCase("6"))
			{
				dip_fiyat=Tetra_Sabitler.StokBilgisi.HESAPLANAN_SATIS_FIAT2;
			}
			else if (Tetra_Sabitler.DIP_FIYAT_ALAN.equalsIgnoreCase("7"))
			{
				dip_fiyat=Tetra_Sabitler.StokBilgisi.HESAPLANAN_SATIS_FIAT3;
			}
			else if (Tetra_Sabitler.DIP_FIYAT_ALAN.equalsIgnoreCase("8"))
			{
				dip_fiyat=Tetra_Sabitler.StokBilgisi.HESAPLANAN_SATIS_FIAT4;
			}
	
	    	if (Tetra_Sabitler.DIP_FIYAT_TURU.equalsIgnoreCase("1"))
			{
	    		if (Tetra_Sabitler.StokBilgisi.SATIS_FIYATI<dip_fiyat)
				{
	    			alertDialog.setMessage(SipKal_Con.getResources().getString(R.string.M89).toString()+ " " + String.valueOf(dip_fiyat) + " " + SipKal_Con.getResources().getString(R.string.M90).toString());
	                alertDialog.show();
	                	
					islem=false;
				}
			} else if (Tetra_Sabitler.DIP_FIYAT_TURU.equalsIgnoreCase("2"))
			{
				if (Tetra_Sabitler.StokBilgisi.NET_SATIS_FIYATI<dip_fiyat)
				{
					alertDialog.setMessage(SipKal_Con.getResources().getString(R.string.M89).toString()+ " " + String.valueOf(dip_fiyat) + " " + SipKal_Con.getResources().getString(R.string.M90).toString());
	                alertDialog.show();
	                	
	                islem=false;
				}
			}
	    	else
	    	{
	    		islem=true;
	    	}
        }
        
        
        if (islem && Ftirsip_Gore_Yetki() && (Tetra_Sabitler.FIYAT_KONTROL.equalsIgnoreCase("0") || Tetra_Sabitler.FIYAT_KONTROL.equalsIgnoreCase("2")))
        {
        		if (Tetra_Sabitler.StokBilgisi.SATIS_FIYATI==0 && !Tetra_Sabitler.StokBilgisi.KARMA_KOLI_FLG.equalsIgnoreCase("1"))
        		{
        			alertDialog.setMessage(SipKal_Con.getResources().getString(R.string.M91).toString());
	                alertDialog.show();
	                	
        			islem=false;
        		}
        	else
        		{
        			islem=true;
        		}
        }
        
        // Satir bazi Vade uygulamasi
        if (Tetra_Sabitler.SATIR_BAZI_VADE_UYGULAMASI.equalsIgnoreCase("0") && Ftirsip_Gore_Yetki() && islem)
		{
			if (!Tetra_Sabitler.StokBilgisi.KosulDetay.VADEKODU.equalsIgnoreCase(""))
			{
				if (Tetra_Sabitler.CBaslikBilgi.KosulGenel.ODEMEGUNU!=Tetra_Sabitler.StokBilgisi.KosulDetay.VADEGUNU)
				{
					alertDialog.setMessage(SipKal_Con.getResources().getString(R.string.M92).toString()+"("+String.valueOf(Tetra_Sabitler.StokBilgisi.KosulDetay.VADEGUNU)+")"+SipKal_Con.getResources().getString(R.string.M93).toString());
	                alertDialog.show();
	                
					islem=false;
				}
				else
				{
					islem=true;
				}
			}
		}
        
        String Sorgu="SELECT SATIRNO,STOK_KODU,STHAR_GCMIK FROM TBLTMPKALEM WHERE STOK_KODU='" + Tetra_Sabitler.StokBilgisi.STOK_KODU + "' AND OLCUBR='"+ Tetra_Sabitler.StokBilgisi.OLCUBR +"' AND GUID_FISNO='"+ Tetra_Sabitler.CBaslikBilgi.GuidFisno +"' ";
    	// Ayni Urunden tek kalem olsun mu kontrolu
        if (Ftirsip_Gore_Yetki() && ((veritabani_islemleri.Normal_Sorgu(Sorgu,SipKal_Con,Tetra_Sabitler.SIRKET_DB_NAME).getCount()==0 && Tetra_Sabitler.URUN_AYNI_OLCU_BIRIMINDEN_TEK_SATIR_OLSUN.equalsIgnoreCase("1")) || Tetra_Sabitler.URUN_AYNI_OLCU_BIRIMINDEN_TEK_SATIR_OLSUN.equalsIgnoreCase("0")))
        {
        	if (Tetra_Sabitler.MAKSIMUM_KALEM_KONTROLU_YAPILSIN && islem && !Duzenleme_Modu)
        	{
        		Sorgu="SELECT * FROM TBLTMPKALEM WHERE GUID_FISNO='" + Tetra_Sabitler.CBaslikBilgi.GuidFisno + "'";
	        	Cursor tblKalemler=veritabani_islemleri.Normal_Sorgu(Sorgu,SipKal_Con,Tetra_Sabitler.SIRKET_DB_NAME);

	    		if (Tetra_Sabitler.CBaslikBilgi.IslemTipi==IslemTipleri.MusteriSiparisi)
	    		{
	            	if (tblKalemler.getCount()>=Tetra_Sabitler.SIPARIS_MAKSIMUM_KALEM_ADEDI &&  Tetra_Sabitler.SIPARIS_MAKSIMUM_KALEM_ADEDI>0)
	                	{
		            		alertDialog.setMessage(String.valueOf(Tetra_Sabitler.SIPARIS_MAKSIMUM_KALEM_ADEDI) + " Adetten Fazla Kalem Girilemez.");
			              	alertDialog.show();
			               	
			              	islem=false;
	                	}
	    		}
	    		else if (Tetra_Sabitler.CBaslikBilgi.IslemTipi==IslemTipleri.SatisFaturasi || Tetra_Sabitler.CBaslikBilgi.IslemTipi==IslemTipleri.AlisFaturasi || Tetra_Sabitler.CBaslikBilgi.IslemTipi==IslemTipleri.AlisIadeFaturasi || Tetra_Sabitler.CBaslikBilgi.IslemTipi==IslemTipleri.AlisZayiIadeFaturasi)
	    		{
	    			if (tblKalemler.getCount()>=Tetra_Sabitler.FATURA_MAKSIMUM_KALEM_ADEDI &&  Tetra_Sabitler.FATURA_MAKSIMUM_KALEM_ADEDI>0)
	            	{
	            		alertDialog.setMessage(String.valueOf(Tetra_Sabitler.FATURA_MAKSIMUM_KALEM_ADEDI) + " Adetten Fazla Kalem Girilemez.");
	            		alertDialog.show();
	            		
	            		islem=false;
	            	}
	    		}
	    		else if (Tetra_Sabitler.CBaslikBilgi.IslemTipi==IslemTipleri.SatisIrsaliyesi || Tetra_Sabitler.CBaslikBilgi.IslemTipi==IslemTipleri.IadeAlisIrsaliyesi || Tetra_Sabitler.CBaslikBilgi.IslemTipi==IslemTipleri.AlisIrsaliyesi || Tetra_Sabitler.CBaslikBilgi.IslemTipi==IslemTipleri.AlisZayiIadeIrsaliyesi)
	    		{
	    			if (tblKalemler.getCount()>=Tetra_Sabitler.IRSALIYE_MAKSIMUM_KALEM_ADEDI &&  Tetra_Sabitler.IRSALIYE_MAKSIMUM_KALEM_ADEDI>0)
	            	{
	            		alertDialog.setMessage(String.valueOf(Tetra_Sabitler.IRSALIYE_MAKSIMUM_KALEM_ADEDI) + " Adetten Fazla Kalem Girilemez.");
	            		alertDialog.show();
	            		
	            		islem=false;
	            	}
	    		}
        	}
        }
        
        // Siparisten fatura olusturma modunda iken siparistekinden baska urun girilmesin
        if (Tetra_Sabitler.SIPARISTEN_FATURA_OLUSTURMA_MODU && islem)
        {
        	Sorgu="SELECT KALEMNO,SATIRNO,STOK_KODU,STHAR_GCMIK,STHAR_SIPARIS_GCMIK,STRA_SIPKONT FROM TBLTMPKALEM WHERE STOK_KODU='" + Tetra_Sabitler.StokBilgisi.STOK_KODU + "' AND OLCUBR='"+ Tetra_Sabitler.StokBilgisi.OLCUBR +"' AND GUID_FISNO='"+ Tetra_Sabitler.CBaslikBilgi.GuidFisno +"' ";
        	Cursor rdr=veritabani_islemleri.Normal_Sorgu(Sorgu,SipKal_Con,Tetra_Sabitler.SIRKET_DB_NAME);
        	
            if (rdr.getCount()<=0)
        	{
            	alertDialog.setMessage(Tetra_Sabitler.StokBilgisi.STOK_KODU + ' ' + SipKal_Con.getResources().getString(R.string.M159).toString());
	            alertDialog.show();
            	
            	islem=false;
        	}
        	else
        	{
        		rdr.moveToFirst();
	        	if ((Double.parseDouble(rdr.getString(rdr.getColumnIndex("STHAR_SIPARIS_GCMIK"))))<(Double.parseDouble(rdr.getString(rdr.getColumnIndex("STHAR_GCMIK")))+Tetra_Sabitler.StokBilgisi.STHAR_GCMIK) && !Duzenleme_Modu)
	        	{
	        		alertDialog.setMessage(SipKal_Con.getResources().getString(R.string.M160).toString());
		            alertDialog.show();
	        		
	        		islem=false;
	        	}
	        	else
	        	{
	        		Tetra_Sabitler.KALEM_STHAR_SIRA=Integer.parseInt(rdr.getString(rdr.getColumnIndex("STRA_SIPKONT")));
	        		islem=true;
	        	}
        	}
        }

    	if (islem)
    	{
    	// SERI TAKIBI LISANS VAR MI
        // URUN CIKISTA SERI ISTIYOR MU ?
        // BELGE TIPI CIKISLI BELGE Mi ?
	   	if (Tetra_Sabitler.LisansBilgi.SeriTakibi.equalsIgnoreCase("1")  && (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("1") || Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("3")) && Tetra_Sabitler.StokBilgisi.CIKIS_SERI.equalsIgnoreCase("E"))
		{
			Urun_Serilerini_Getir();
			
			islem=false;
		}
	   	else
	   	{
	   	
		int malfazlasi=0;
		try
		{
			malfazlasi=Integer.parseInt(txtmalfisk.getText().toString());
		}
		catch(Exception ex)
		{
			
		}
		
		if (malfazlasi>0)
		{
			final AlertDialog alertDialog_malfaslari = new AlertDialog.Builder(SipKal_Con).create();
			alertDialog_malfaslari.setTitle(SipKal_Con.getResources().getString(R.string.uyari).toString());
			alertDialog_malfaslari.setButton(SipKal_Con.getResources().getString(R.string.btn_evet).toString(), new DialogInterface.OnClickListener() {
			          public void onClick(DialogInterface dialog, int which) {
			        	  
			  			Urunu_Ekle();
			  		  }
			  });
			
			alertDialog_malfaslari.setButton2(SipKal_Con.getResources().getString(R.string.btn_hayir).toString(), new DialogInterface.OnClickListener() {
			          public void onClick(DialogInterface dialog, int which) {
			        	  
			          txtmalfisk.setText("");
			            
			          Urunu_Ekle();
			          }
			  });
			
			alertDialog_malfaslari.setIcon(R.drawable.icon);
			
			alertDialog_malfaslari.setMessage(SipKal_Con.getResources().getString(R.string.M183).toString());
	          alertDialog_malfaslari.show();
		}
		else
		{
			Urunu_Ekle();
		}
    	}
    	}
    	
    	return islem;
     }

    public boolean Ftirsip_Gore_Yetki()
    	{
    	boolean sonuc;

        if (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("8") || Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("9")) 
            {
            sonuc = false;
            }
        else if (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("2") && Tetra_Sabitler.CBaslikBilgi.Tipi.equalsIgnoreCase("5"))
            {
            sonuc=false;
            }
        else if (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("4") && Tetra_Sabitler.CBaslikBilgi.Tipi.equalsIgnoreCase("5"))
        {
            sonuc=false;
        }
        else if (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("2") && Tetra_Sabitler.CBaslikBilgi.Tipi.equalsIgnoreCase("4"))
        {
            sonuc=false;
        }
        else if (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("4") && Tetra_Sabitler.CBaslikBilgi.Tipi.equalsIgnoreCase("4"))
            {
            sonuc = false;
            }
        else
        {
            sonuc = true;
        }
        
        return sonuc;
    }
    
    protected void Eklenen_Kalem_Sipariste_Varmi()
   	{
   		String Sql="SELECT * FROM TBLTMPKALEM WHERE GUID_FISNO='"+ Tetra_Sabitler.CBaslikBilgi.GuidFisno + "' "; 
   		Sql+="AND STOK_KODU='" + Tetra_Sabitler.StokBilgisi.STOK_KODU + "' ";
   		
   		Cursor cursor=veritabani_islemleri.Normal_Sorgu(Sql, SipKal_Con, Tetra_Sabitler.SIRKET_DB_NAME);
   		
   		if (cursor.getCount()>0)
   		{
   			YardimciFonksiyonlar.MessageBox(SipKal_Con.getResources().getString(R.string.uyari).toString(), Tetra_Sabitler.StokBilgisi.STOK_KODU + ' ' + SipKal_Con.getResources().getString(R.string.M43).toString(),SipKal_Con);
   		}
   		else
   			Urunu_Ekle();
   	}
}
