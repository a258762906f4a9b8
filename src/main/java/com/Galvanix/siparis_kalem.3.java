package com.Galvanix;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

public class siparis_kalem extends Activity
{
	public static Context SipKal_Con;
	private static TextView txtmiktar2;
	private static TextView txtisk3;
	private static TextView txtisk4;
	private static TextView txtdovizfiat;
	private static TextView txtaciklama;
	private static TextView txtmiktar;
	private static Spinner spinvade;
	private static CheckBox chkdovizlitakip;
	private static TextView txtstokfiat;
	private static TextView txtisk1;
	private static TextView txtisk2;
	private static TextView txtisk5;
	private static TextView txtisk6;
	private static TextView txtmalf1;
	private static TextView txtmalf2;
	private static TextView txtmalfmik1;
	private static TextView txtmalfmik2;
	private static TextView txtmalfstokkodu;
	private static TextView txtvadearttir;
	private static Boolean Duzenleme_Modu=false;
	private static Boolean Duzenleme_Modu_Malfazlasi_Hesaplama=false;
	private static Button btnnetfiyat;
	private static LinearLayout linermalfazlasi;
	private static LinearLayout linervadearttir;
	private static LinearLayout linervadecombo;
	
	private static TextWatcher fiyat_focus;
	private static TextWatcher iskonto_focus;
 
	private static View.OnFocusChangeListener txt_focus;
	
	private void Urun_Duzenle(Cursor cursor)
	{
		Duzenleme_Modu=true;
		Duzenleme_Modu_Malfazlasi_Hesaplama=true;
		Dialog dialog = Urun_Detay_Olustur(cursor.getString(cursor.getColumnIndex("STOK_KODU")));
		String[] baslikquery = new String[ 1 ] ;
		baslikquery [0 ]= "SELECT * FROM TBLTMPBASLIK WHERE GUID_FISNO='"+cursor.getString(cursor.getColumnIndex("GUID_FISNO"))+"' ";
		Cursor cursor_baslik = veritabani_islemleri.Normal_Sorgu(baslikquery [0 ], SipKal_Con, Tetra_Sabitler.SIRKET_DB_NAME );
		cursor_baslik.moveToNext();
		
		
		Tetra_Sabitler.StokBilgisi.STOK_KODU=cursor.getString(cursor.getColumnIndex("STOK_KODU"));
		Tetra_Sabitler.StokBilgisi.STOK_ADI=cursor.getString(cursor.getColumnIndex("STOK_ADI"));
		Tetra_Sabitler.StokBilgisi.STHAR_GCMIK=Double.parseDouble(cursor.getString(cursor.getColumnIndex("STHAR_GCMIK")));
		Tetra_Sabitler.StokBilgisi.STHAR_GCMIK2=Double.parseDouble(cursor.getString(cursor.getColumnIndex("STHAR_GCMIK2")));
		Tetra_Sabitler.StokBilgisi.STHAR_SIPARIS_GCMIK=Double.parseDouble(cursor.getString(cursor.getColumnIndex("STHAR_SIPARIS_GCMIK")));
		Tetra_Sabitler.StokBilgisi.STHAR_SIPNUM=cursor.getString(cursor.getColumnIndex("STHAR_SIPNUM"));
		Tetra_Sabitler.StokBilgisi.NET_SATIS_FIYATI=Double.parseDouble(cursor.getString(cursor.getColumnIndex("STHAR_NF")));
		Tetra_Sabitler.StokBilgisi.DEPO_KODU=Integer.parseInt(cursor.getString(cursor.getColumnIndex("DEPO_KODU")));
		Tetra_Sabitler.StokBilgisi.KosulDetay.VADEGUNU=Integer.parseInt(cursor.getString(cursor.getColumnIndex("STHAR_ODEGUN")));
		
		Tetra_Sabitler.StokBilgisi.ISKORAN1=Double.parseDouble(cursor.getString(cursor.getColumnIndex("STHAR_SATISK")));
		Tetra_Sabitler.StokBilgisi.ISKORAN2=Double.parseDouble(cursor.getString(cursor.getColumnIndex("STHAR_SATISK2")));
		Tetra_Sabitler.StokBilgisi.ISKORAN3=Double.parseDouble(cursor.getString(cursor.getColumnIndex("STRA_SATISK3")));
		Tetra_Sabitler.StokBilgisi.ISKORAN4=Double.parseDouble(cursor.getString(cursor.getColumnIndex("STRA_SATISK4")));
		Tetra_Sabitler.StokBilgisi.ISKORAN5=Double.parseDouble(cursor.getString(cursor.getColumnIndex("STRA_SATISK5")));
		Tetra_Sabitler.StokBilgisi.ISKORAN6=Double.parseDouble(cursor.getString(cursor.getColumnIndex("STRA_SATISK6")));
		Tetra_Sabitler.CBaslikBilgi.GenIsk1O=Float.parseFloat(cursor_baslik.getString(cursor_baslik.getColumnIndex("GEN_ISK1O")));
		Tetra_Sabitler.CBaslikBilgi.GenIsk2O=Float.parseFloat(cursor_baslik.getString(cursor_baslik.getColumnIndex("GEN_ISK1O")));
		Tetra_Sabitler.CBaslikBilgi.GenIsk3O=Float.parseFloat(cursor_baslik.getString(cursor_baslik.getColumnIndex("GEN_ISK1O")));
		Tetra_Sabitler.CBaslikBilgi.KosulGenel.ODEMEGUNU=Integer.parseInt(cursor_baslik.getString(cursor_baslik.getColumnIndex("ODEMEGUNU")));
		Tetra_Sabitler.StokBilgisi.OLCUBR=cursor.getString(cursor.getColumnIndex("OLCUBR"));
		Tetra_Sabitler.StokBilgisi.DOV_SATIS_FIAT=Double.parseDouble(cursor.getString(cursor.getColumnIndex("STHAR_DOVFIAT")));
		Tetra_Sabitler.StokBilgisi.SAT_DOV_TIP=Integer.parseInt(cursor.getString(cursor.getColumnIndex("STHAR_DOVTIP")));
		Tetra_Sabitler.StokBilgisi.STHAR_MALFISK=cursor.getString(cursor.getColumnIndex("STHAR_MALFISK"));
		
		if (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1") && Tetra_Sabitler.StokBilgisi.SAT_DOV_TIP>0 && !chkdovizlitakip.isChecked())
		{
			Tetra_Sabitler.StokBilgisi.SATIS_FIYATI=Double.parseDouble(cursor.getString(cursor.getColumnIndex("STHAR_DOVFIAT")))  *  Double.parseDouble(cursor.getString(cursor.getColumnIndex("CEVRIM")))  ;
		}
		else
		{
			Tetra_Sabitler.StokBilgisi.SATIS_FIYATI=Double.parseDouble(cursor.getString(cursor.getColumnIndex("STHAR_BF"))) * Double.parseDouble(cursor.getString(cursor.getColumnIndex("CEVRIM"))) ;
		}
		Tetra_Sabitler.StokBilgisi.FIAT_BIRIMI=cursor.getString(cursor.getColumnIndex("LISTE_FIAT"));
		

		
		if (Tetra_Sabitler.LisansBilgi.SeriTakibi.equalsIgnoreCase("1") && (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("1") || Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("3")) && Tetra_Sabitler.StokBilgisi.CIKIS_SERI.equalsIgnoreCase("E"))
		{
			String satir_no=cursor.getString(cursor.getColumnIndex("SATIRNO"));
			String[] updatequery=new String[1];
			updatequery[0]=" UPDATE TBLTMPSERI SET GUID_FISNO='',SATIRNO='' WHERE SATIRNO='"+satir_no+"' ";
			veritabani_islemleri.Sql_Exec(updatequery[0], SipKal_Con, Tetra_Sabitler.SIRKET_DB_NAME);
			
		}
		
		txtaciklama.setText(cursor.getString(cursor.getColumnIndex("ACIKLAMA")));
		
		txt_iceriklerini_doldur();

		txtstokfiat.addTextChangedListener(fiyat_focus);
		txtisk1.addTextChangedListener(iskonto_focus);
		txtisk2.addTextChangedListener(iskonto_focus);
		txtisk3.addTextChangedListener(iskonto_focus);
		txtisk4.addTextChangedListener(iskonto_focus);
		txtisk5.addTextChangedListener(iskonto_focus);
		txtisk6.addTextChangedListener(iskonto_focus);

		
		txtstokfiat.setOnFocusChangeListener(txt_focus);
		txtisk1.setOnFocusChangeListener(txt_focus);
		txtisk2.setOnFocusChangeListener(txt_focus);
		txtisk3.setOnFocusChangeListener(txt_focus);
		txtisk4.setOnFocusChangeListener(txt_focus);
		txtisk5.setOnFocusChangeListener(txt_focus);
		txtisk6.setOnFocusChangeListener(txt_focus);
		
		Duzenleme_Modu_Malfazlasi_Hesaplama=false;

		try
		{
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		catch (Exception e)
		{
			
		}
		dialog.show();
	}
	
	private void iskonto_fiyat_txt_change()
	{
		String iskonto1=txtisk1.getText().toString().equalsIgnoreCase("")?"0":txtisk1.getText().toString();
		String iskonto2=txtisk2.getText().toString().equalsIgnoreCase("")?"0":txtisk2.getText().toString();
		String iskonto3=txtisk3.getText().toString().equalsIgnoreCase("")?"0":txtisk3.getText().toString();
		String iskonto4=txtisk4.getText().toString().equalsIgnoreCase("")?"0":txtisk4.getText().toString();
		String iskonto5=txtisk5.getText().toString().equalsIgnoreCase("")?"0":txtisk5.getText().toString();
		String iskonto6=txtisk6.getText().toString().equalsIgnoreCase("")?"0":txtisk6.getText().toString();
		
		Tetra_Sabitler.StokBilgisi.ISKORAN1=Double.parseDouble(iskonto1);
		Tetra_Sabitler.StokBilgisi.ISKORAN2=Double.parseDouble(iskonto2);
		Tetra_Sabitler.StokBilgisi.ISKORAN3=Double.parseDouble(iskonto3);
		Tetra_Sabitler.StokBilgisi.ISKORAN4=Double.parseDouble(iskonto4);
		Tetra_Sabitler.StokBilgisi.ISKORAN5=Double.parseDouble(iskonto5);
		Tetra_Sabitler.StokBilgisi.ISKORAN6=Double.parseDouble(iskonto6);
		
	}
	
	private static Double iskonto_uygulanmis_fiyat (Double Fiyat)
	{
		double sonuc_fiyat=0.0;
		
		try
		{
			sonuc_fiyat=Fiyat;
		}
		catch(Exception iskontohata)
		{
		
		}
		
		
		if (sonuc_fiyat>0)
		{
			if (Tetra_Sabitler.CBaslikBilgi.KosulGenel.ISKORANI>0)
			{
				sonuc_fiyat=sonuc_fiyat-(sonuc_fiyat*Tetra_Sabitler.CBaslikBilgi.KosulGenel.ISKORANI/100);
			}
			if (Tetra_Sabitler.CBaslikBilgi.KosulGenel.ISKORANI2>0)
			{
				sonuc_fiyat=sonuc_fiyat-(sonuc_fiyat*Tetra_Sabitler.CBaslikBilgi.KosulGenel.ISKORANI2/100);
			}
			if (Tetra_Sabitler.CBaslikBilgi.KosulGenel.ISKORANI3>0)
			{
				sonuc_fiyat=sonuc_fiyat-(sonuc_fiyat*Tetra_Sabitler.CBaslikBilgi.KosulGenel.ISKORANI3/100);
			}
			if (Tetra_Sabitler.StokBilgisi.ISKORAN1>0)
			{
				sonuc_fiyat=sonuc_fiyat-(sonuc_fiyat*Tetra_Sabitler.StokBilgisi.ISKORAN1/100);
			}
			if (Tetra_Sabitler.StokBilgisi.ISKORAN2>0)
			{
				sonuc_fiyat=sonuc_fiyat-(sonuc_fiyat*Tetra_Sabitler.StokBilgisi.ISKORAN2/100);
			}
			if (Tetra_Sabitler.StokBilgisi.ISKORAN3>0)
			{
				sonuc_fiyat=sonuc_fiyat-(sonuc_fiyat*Tetra_Sabitler.StokBilgisi.ISKORAN3/100);
			}
			if (Tetra_Sabitler.StokBilgisi.ISKORAN4>0)
			{
				sonuc_fiyat=sonuc_fiyat-(sonuc_fiyat*Tetra_Sabitler.StokBilgisi.ISKORAN4/100);
			}
			if (Tetra_Sabitler.StokBilgisi.ISKORAN5>0)
			{
				sonuc_fiyat=sonuc_fiyat-(sonuc_fiyat*Tetra_Sabitler.StokBilgisi.ISKORAN5/100);
			}
			if (Tetra_Sabitler.StokBilgisi.ISKORAN6>0)
			{
				sonuc_fiyat=sonuc_fiyat-(sonuc_fiyat*Tetra_Sabitler.StokBilgisi.ISKORAN6/100);
			}
			
			if (Tetra_Sabitler.CBaslikBilgi.KdvDahilmi.equalsIgnoreCase("E"))
			{
				sonuc_fiyat=sonuc_fiyat/(Tetra_Sabitler.StokBilgisi.KDV_ORANI+100)*100;
			}
		}
		
		if (Tetra_Sabitler.StokBilgisi.SATIS_FIYATI != 0)
		{
			Tetra_Sabitler.StokBilgisi.ISKONTO_ORANI=((Tetra_Sabitler.StokBilgisi.SATIS_FIYATI-sonuc_fiyat)/Tetra_Sabitler.StokBilgisi.SATIS_FIYATI)*100;
		}
		else
		{
			Tetra_Sabitler.StokBilgisi.ISKONTO_ORANI=0.0;
		}
		
		return sonuc_fiyat;
		
	}
	
	private void Kalemde_Gecerli_Yetkileri_Olustur()
	{
		if (Tetra_Sabitler.FIYAT_KONTROL.equalsIgnoreCase("0") || Tetra_Sabitler.FIYAT_KONTROL.equalsIgnoreCase("1"))
		{
			txtstokfiat.setEnabled(false);
			txtdovizfiat.setEnabled(false);
		}
		if (Tetra_Sabitler.PROMOSYON_VARMI.equalsIgnoreCase("0"))
		{
			txtmalfstokkodu.setEnabled(false);
			txtmalfmik1.setEnabled(false);
			txtmalf1.setEnabled(false);
			txtmalfmik2.setEnabled(false);
			txtmalf2.setEnabled(false);
		}
		
		/**Vade isk degisen deger davranisi bilgisi**/
		if (Tetra_Sabitler.FIYAT_VADE_ISK_GOZUKMESIN.equalsIgnoreCase("1"))
		{
			linervadearttir.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT));
			linervadecombo.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT));
			txtstokfiat.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
			btnnetfiyat.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
		else
		{
			if (Tetra_Sabitler.VADE_GUNUNE_MUDAHALE_EDEBILSIN.equalsIgnoreCase("0") || Tetra_Sabitler.SATIR_BAZI_VADE_UYGULAMASI.equalsIgnoreCase("0"))
			{
				txtvadearttir.setEnabled(false);
				spinvade.setEnabled(false);
			}
			
			if (Tetra_Sabitler.VADE_GIRIS_NESNELERI==0)
			{
				linervadearttir.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				linervadecombo.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT));
			}
			else if (Tetra_Sabitler.VADE_GIRIS_NESNELERI==1)
			{
				linervadecombo.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				linervadearttir.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT));
			}
			else
			{
				linervadecombo.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT));
				linervadearttir.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT));
			}
		}
	
		
		if (Tetra_Sabitler.KARMA_KOLI_UYGULAMASI.equalsIgnoreCase("E") && Tetra_Sabitler.StokBilgisi.KARMA_KOLI_FLG.equalsIgnoreCase("1"))
		{
			txtmiktar.setEnabled(false);
			txtmiktar2.setEnabled(true);
		}
		else
		{
			txtmiktar.setEnabled(true);
			txtmiktar2.setEnabled(false);
		}
		
		if (Tetra_Sabitler.KOSUL_UYGULAMASI_VARMI.equalsIgnoreCase("H") || Tetra_Sabitler.StokBilgisi.KosulDetay.INCKEYNO.equalsIgnoreCase("") )
		{
			linermalfazlasi.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
		}
		
		if (Tetra_Sabitler.SAT_ISK_1.equalsIgnoreCase("0"))
		{
			txtisk1.setEnabled(false);
		}
		if (Tetra_Sabitler.SAT_ISK_2.equalsIgnoreCase("0"))
		{
			txtisk2.setEnabled(false);
		}
		if (Tetra_Sabitler.SAT_ISK_3.equalsIgnoreCase("0"))
		{
			txtisk3.setEnabled(false);
		}
		if (Tetra_Sabitler.SAT_ISK_4.equalsIgnoreCase("0"))
		{
			txtisk4.setEnabled(false);
		}
		if (Tetra_Sabitler.SAT_ISK_5.equalsIgnoreCase("0"))
		{
			txtisk5.setEnabled(false);
		}
		if (Tetra_Sabitler.SAT_ISK_6.equalsIgnoreCase("0"))
		{
			txtisk6.setEnabled(false);
		}

	}
	
	public static Cursor barkod_bul(String barkod)
	{
		// single quotes are doubled so the barcode stays inside the SQL string literal
		String barkod_guvenli = barkod == null ? null : barkod.replace("'", "''");
		String[] barkodquery=new String[5];
		barkodquery[0]=" SELECT BARKOD1 AS BARKOD,TBLSTSABIT.STOK_KODU AS STOK_KODU FROM TBLSTSABIT WHERE BARKOD1='"+barkod_guvenli+"' ";
		barkodquery[0]=barkodquery[0]+" UNION ";
		barkodquery[0]=barkodquery[0]+" SELECT BARKOD2 AS BARKOD,TBLSTSABIT.STOK_KODU AS STOK_KODU FROM TBLSTSABIT WHERE BARKOD2='"+barkod_guvenli+"' ";
		barkodquery[0]=barkodquery[0]+" UNION  ";
		barkodquery[0]=barkodquery[0]+" SELECT BARKOD3 AS BARKOD,TBLSTSABIT.STOK_KODU AS STOK_KODU FROM TBLSTSABIT WHERE BARKOD3='"+barkod_guvenli+"' ";
		barkodquery[0]=barkodquery[0]+" UNION  ";
		barkodquery[0]=barkodquery[0]+" SELECT BARKOD,TBLSTSABIT.STOK_KODU AS STOK_KODU FROM TBLSTOKBAR  ";
		barkodquery[0]=barkodquery[0]+" INNER JOIN TBLSTSABIT ON TBLSTSABIT.STOK_KODU=TBLSTOKBAR.STOK_KODU WHERE BARKOD='"+barkod_guvenli+"' ";
		Cursor stsabit = veritabani_islemleri.Normal_Sorgu(barkodquery[0] , SipKal_Con,Tetra_Sabitler.SIRKET_DB_NAME);
		
		return stsabit;
	}
}
