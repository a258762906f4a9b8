package com.Galvanix;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.Spinner;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.UUID;

public class siparis_kalem extends Activity{
	
	public static Context SipKal_Con;
	public static Grid_Height grid_height;


	//Dovizli Islemler
	private static TextView txtdovizfiat;
	private static TextView txtkur;
	private static TextView txtdovizfiyat;
	private static TextView txtdovizfiyatayrac;
	private static Spinner spindoviztipi;
	private static CheckBox chkdovizlitakip;



	
	public void MalFazlasi_Yeni_Satir_Kayit(OrderItem orderItem, String Stok_Kodu,int olcu_br) {
		//Mal Fazlasi ekliyoruz - o urune ait binde bir vb. varsa tanimlarindan eklemesi gerekir

		String Sql = "SELECT *, " +
				"CASE WHEN (COALESCE(OLCU_BR4,'')<>'' AND COALESCE(OLCU_BR4,'anyType{}')<>'anyType{}') THEN OLCU_BR4 ELSE OLCU_BR1 END AS OLCU_BR," +
				" CASE WHEN (COALESCE(OLCU_BR4,'')<>'' AND COALESCE(OLCU_BR4,'anyType{}')<>'anyType{}') THEN '4' ELSE '1' END AS OLCUBR_INDEX " +
				"FROM TBLSTSABIT WHERE STOK_KODU=" + sqlMetin(Stok_Kodu);
		Cursor Cursor_Stok_Fazlasi = veritabani_islemleri.Normal_Sorgu(Sql, SipKal_Con, Tetra_Sabitler.SIRKET_DB_NAME);
		
		if (Cursor_Stok_Fazlasi.getCount() > 0) {
			Cursor_Stok_Fazlasi.moveToFirst();
			
			YardimciFonksiyonlar.Stok_Bilgilerini_Degiskenlere_Ata(Cursor_Stok_Fazlasi);
			
			stok_bilgileri(Cursor_Stok_Fazlasi.getString(Cursor_Stok_Fazlasi.getColumnIndex("STOK_KODU")).toString(), 
					Cursor_Stok_Fazlasi.getString(Cursor_Stok_Fazlasi.getColumnIndex("STOK_ADI")).toString(), 
					Tetra_Sabitler.CBaslikBilgi.FiyatGrubu, 
					Double.parseDouble(Cursor_Stok_Fazlasi.getString(Cursor_Stok_Fazlasi.getColumnIndex("KDV_ORANI")).toString()), 
					Cursor_Stok_Fazlasi,SipKal_Con);
			
			//Nesne degiskenlerimize degerlerini atayalim..
			orderItem.STOK_KODU = Stok_Kodu;
			orderItem.STOK_ADI = Tetra_Sabitler.StokBilgisi.STOK_ADI;

			orderItem.URETICI_KODU = "";

			if (orderItem.LISTE_FIAT > 0) {
				int listefiyati = orderItem.LISTE_FIAT-1;
				Tetra_Sabitler.StokBilgisi.LISTE_FIAT = String.valueOf(orderItem.LISTE_FIAT);

				if (listefiyati == 3) {
					Tetra_Sabitler.StokBilgisi.BRUT_FIYAT = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4;
				}
				else if (listefiyati == 2) {
					Tetra_Sabitler.StokBilgisi.BRUT_FIYAT = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3;
				}
				else if (listefiyati == 1) {
					Tetra_Sabitler.StokBilgisi.BRUT_FIYAT = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2;
				}
				else {
					Tetra_Sabitler.StokBilgisi.BRUT_FIYAT = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1;
				}

				if (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1") && Tetra_Sabitler.StokBilgisi.SAT_DOV_TIP != 0
						&& Tetra_Sabitler.OZEL_FIAT_SISTEMI_VARMI.equalsIgnoreCase("E")&& Tetra_Sabitler.OZEL_FIYAT_SISTEMI_UYGULANSIN.equalsIgnoreCase("1")
						&& Tetra_Sabitler.StokBilgisi.SAT_DOV_TIP != 0) {
					Tetra_Sabitler.StokBilgisi.STHAR_DOVFIAT  = String.valueOf(Tetra_Sabitler.StokBilgisi.BRUT_FIYAT);
				}
			}
			else {
				Tetra_Sabitler.StokBilgisi.LISTE_FIAT = String.valueOf(Tetra_Sabitler.CBaslikBilgi.FiyatSecimIndex);

				if (Tetra_Sabitler.CBaslikBilgi.Fiyat.equalsIgnoreCase("Fiyat 4")) {
					Tetra_Sabitler.StokBilgisi.BRUT_FIYAT = (Tetra_Sabitler.StokBilgisi.SATIS_FIAT4);
				}
				else if (Tetra_Sabitler.CBaslikBilgi.Fiyat.equalsIgnoreCase("Fiyat 3")) {
					Tetra_Sabitler.StokBilgisi.BRUT_FIYAT = (Tetra_Sabitler.StokBilgisi.SATIS_FIAT3);
				}
				else if (Tetra_Sabitler.CBaslikBilgi.Fiyat.equalsIgnoreCase("Fiyat 2")){
					Tetra_Sabitler.StokBilgisi.BRUT_FIYAT = (Tetra_Sabitler.StokBilgisi.SATIS_FIAT2);
				}
				else {
					Tetra_Sabitler.StokBilgisi.BRUT_FIYAT = (Tetra_Sabitler.StokBilgisi.SATIS_FIAT1);
				}

			}

			//Fiyat birimini kontrol edelim
			double fiyat = BirimFiyatiHesapla(Tetra_Sabitler.StokBilgisi.SATIS_FIYATI,Tetra_Sabitler.StokBilgisi.DOV_SATIS_FIAT,Tetra_Sabitler.StokBilgisi.OLCUBR, "1", "/",SipKal_Con)[0];
			orderItem.STHAR_BF = fiyat;
			orderItem.STHAR_NF = fiyat;

			if(Tetra_Sabitler.MALFAZLASI_URUN_ILE_AYNI_BIRIMDEN_OLSUN.equalsIgnoreCase("1")&&olcu_br>1)
			{
				orderItem.OLCUBR = olcu_br;
				if (olcu_br == 2) {
					orderItem.OLCU_ADI = "2~"+Tetra_Sabitler.StokBilgisi.OLCU_BR2;
				}
				else if (olcu_br == 3) {
					orderItem.OLCU_ADI = "3~"+Tetra_Sabitler.StokBilgisi.OLCU_BR3;
				}
				else if (olcu_br == 4) {
					orderItem.OLCU_ADI = "4~"+Tetra_Sabitler.StokBilgisi.OLCU_BR4;
				}
			}
			else
			{
				orderItem.OLCUBR = 1;
				orderItem.OLCU_ADI = "1~"+Tetra_Sabitler.StokBilgisi.OLCU_BR1;
			}

			orderItem.STHAR_SATISK = 0;
			orderItem.STHAR_SATISK2 = 0;
			orderItem.STRA_SATISK3 = 0;
			orderItem.STRA_SATISK4 = 0;
			orderItem.STRA_SATISK5 =0;
			orderItem.STRA_SATISK6 = 0;
			orderItem.KARMA_KOLI_ILISKI = orderItem.SATIRNO;
			
			GenelData result_malfazlasi=insertMalFazlasi(orderItem);
			if(!result_malfazlasi.durum)
			{
				YardimciFonksiyonlar.MessageBox(SipKal_Con.getResources().getString(R.string.H3).toString(), result_malfazlasi.data, SipKal_Con );	
			}
			
		}
	}
	
	
	public void Gridleri_Boyutlandir(int bolen) {
		LinearLayout MainLayout = (LinearLayout)findViewById(R.id.sipariskalem_mainlayout);
		HorizontalScrollView gridscroll_stoklar = (HorizontalScrollView)findViewById(R.id.sipariskalem_stoklar_gridscroll);
		ListView grid_stoklar = (ListView)findViewById(R.id.sipariskalem_stoklar_book);
		Program_Info.Sayfa_Nesne_Boyutlandir(SipKal_Con, MainLayout);
		
		SlidingDrawer drawer = (SlidingDrawer)findViewById(R.id.sipariskalem_slidingDrawer);
		HorizontalScrollView grid_scroll = (HorizontalScrollView)findViewById(R.id.sipariskalem_gridscroll);
		ListView grid = (ListView)findViewById(R.id.sipariskalem_book);

		drawer.getLayoutParams().height = 0;
		grid_scroll.getLayoutParams().height = 0;
		grid.getLayoutParams().height = 0;
		gridscroll_stoklar.getLayoutParams().height = 0;
		grid_stoklar.getLayoutParams().height = 0;
		grid_height = Program_Info.grid_height_bul(SipKal_Con, MainLayout);

		
		if (bolen>1) {
			gridscroll_stoklar.getLayoutParams().height = (grid_height.scroll / bolen);
			grid_stoklar.getLayoutParams().height = (int)((grid_height.scroll / bolen) - Program_Info.convertDpToPixel(40, SipKal_Con));//40 icin 20 + arama kismini 20
			drawer.getLayoutParams().height = (grid_height.scroll / bolen);
			grid_scroll.getLayoutParams().height = (int)((grid_height.scroll / bolen) - Program_Info.convertDpToPixel(20, SipKal_Con));//20 icin
			grid.getLayoutParams().height = (int)((grid_height.scroll / bolen) - Program_Info.convertDpToPixel(100, SipKal_Con));//100 icin
		}
		else 
		{
			gridscroll_stoklar.getLayoutParams().height = (int) (grid_height.scroll - Program_Info.convertDpToPixel(40, SipKal_Con) - Program_Info.convertDpToPixel(33, SipKal_Con));//40:gridscroll+arama kismi 33:sliding ile grid arasindaki bosluk
			grid_stoklar.getLayoutParams().height=(int) (grid_height.grid-Program_Info.convertDpToPixel(20, SipKal_Con));
			drawer.getLayoutParams().height = (int) Program_Info.convertDpToPixel(20, SipKal_Con);// Slide icin yukseklik
			grid_scroll.getLayoutParams().height= 0;
			grid.getLayoutParams().height= 0;
		}
	}
	
	
	
	//Dovizli Islemler
	public static void Dovizli_Satis(int height) {
		txtdovizfiat.getLayoutParams().height = height;
		spindoviztipi.getLayoutParams().height = height;
		chkdovizlitakip.getLayoutParams().height = height;
		txtkur.getLayoutParams().height = height;
		txtdovizfiyat.getLayoutParams().height = height;
		txtdovizfiyat.setGravity(Gravity.CENTER_VERTICAL);
		txtdovizfiyatayrac.getLayoutParams().height = height;
		txtdovizfiyatayrac.setGravity(Gravity.CENTER_VERTICAL);
	}
	
	
	//stok islemleri icin depolar
	private static ArrayList<String> Depo_List;
	
	public static void Depolari_Yukle() {
		Depo_List = new ArrayList<String>();
	    for (int i = 0; i<Tetra_Sabitler.DEPOLAR.split("~").length; i++) {
	    	Depo_List.add(Tetra_Sabitler.DEPOLAR.split("~")[i]);
	    }
	}
	
	public static String Depo_Ismi_Getir(String Depo_Kodu) {
		String Depo_Ismi = "";
		Cursor Cursor_Depo = veritabani_islemleri.Normal_Sorgu
				("SELECT * FROM TBLSTOKDP WHERE DEPO_KODU=" + sqlMetin(Depo_Kodu), SipKal_Con, Tetra_Sabitler.SIRKET_DB_NAME);
		if (Cursor_Depo.getCount()>0) {
			Cursor_Depo.moveToFirst();
			Depo_Ismi = Cursor_Depo.getString(Cursor_Depo.getColumnIndex("DEPO_ISMI")).toString();
		}
		return Depo_Ismi;
	}
	
	
	private static String sqlMetin(Object deger) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(deger));
	}
	
	public static double IskText_Icerik_Getir(int id) {
		double deger = 0;
		if (id==R.id.text_isk1) deger = Tetra_Sabitler.StokBilgisi.ISKORAN1;
		else if (id==R.id.text_isk2) deger = Tetra_Sabitler.StokBilgisi.ISKORAN2;
		else if (id==R.id.text_isk3) deger = Tetra_Sabitler.StokBilgisi.ISKORAN3;
		else if (id==R.id.text_isk4) deger = Tetra_Sabitler.StokBilgisi.ISKORAN4;
		else if (id==R.id.text_isk5) deger = Tetra_Sabitler.StokBilgisi.ISKORAN5;
		else if (id==R.id.text_isk6) deger = Tetra_Sabitler.StokBilgisi.ISKORAN6;
		return deger;
	}
	
	public GenelData insertMalFazlasi(OrderItem orderItem) {
		
		GenelData result=new GenelData();
		result.durum=true;
		result.data="";
		
		try {
			int kalemSiraNo=1;
			try {
				Cursor Cursor_Kalem = veritabani_islemleri.Normal_Sorgu("SELECT MAX(KALEMNO) AS KALEMNO FROM TBLTMPKALEM WHERE GUID_FISNO="+sqlMetin(orderItem.GUID_FISNO), SipKal_Con, Tetra_Sabitler.SIRKET_DB_NAME);
				if (Cursor_Kalem.getCount()>0) {
					Cursor_Kalem.moveToFirst();
					kalemSiraNo=Integer.parseInt(Cursor_Kalem.getString(Cursor_Kalem.getColumnIndex("KALEMNO")).toString())+1;
				}
			}catch (Exception e) {}

			if (orderItem.SATIRNO.equalsIgnoreCase("0"))
				orderItem.SATIRNO = UUID.randomUUID().toString();
			else 
				orderItem.SATIRNO = kalemSiraNo+"~"+orderItem.SATIRNO;
			
			String sql="INSERT INTO TBLTMPKALEM "
					+ "(KALEMNO,STOK_KODU,STOK_ADI, STHAR_GCMIK,STHAR_GCMIK2,STHAR_ACIKLAMA,STHAR_TARIH,STHAR_NF,STHAR_BF,STHAR_KDV,DEPO_KODU,STHAR_SATISK,STHAR_SATISK2,STRA_SATISK3,STRA_SATISK4,STRA_SATISK5,STRA_SATISK6,STHAR_MALFISK," +
					"OLCUBR,CEVRIM,STHAR_ODEGUN, STOK_BAKIYE,MALF_STKOD," +
					"MIKTAR1,MALFAZ_1,MIKTAR2,MALFAZ_2,RANGEISKONTO,ISLEMTIPI,MALFISKGRUPMU,MALFISKILISKI,STOKILISKI,SATIRNO,LISTE_FIAT," +
					"STHAR_DOVTIP,STHAR_DOVFIAT,DOVIZ_YTL_KURU,GUID_FISNO,FISNO,ACIKLAMA,STHAR_FTIRSIP,STHAR_BGTIP,KARMA_KOLI_ILISKI," +
					"PROJE_KODU)"
				+ " VALUES ( '"
				+ kalemSiraNo+"',"				//KALEMNO
				+ sqlMetin(orderItem.STOK_KODU)+","				//STOK_KODU
				+ sqlMetin(orderItem.STOK_ADI)+","				//STOK_ADI
				+ "0,"		//STHAR_GCMIK
				+ orderItem.STHAR_GCMIK2+","	//STHAR_GCMIK2
				+ sqlMetin(orderItem.STHAR_ACIKLAMA)+","	//STHAR_ACIKLAMA
				+ sqlMetin(orderItem.STHAR_TARIH)+","	//STHAR_TARIH
				+ orderItem.STHAR_NF+","	//STHAR_NF
				+ orderItem.STHAR_BF+","	//STHAR_BF
				+ orderItem.STHAR_KDV+","	//STHAR_KDV
				+ orderItem.DEPO_KODU+","	//DEPO_KODU
				+ orderItem.STHAR_SATISK+","	//STHAR_SATISK
				+ orderItem.STHAR_SATISK2+","	//STHAR_SATISK2
				+ orderItem.STRA_SATISK3+","	//STRA_SATISK3
				+ orderItem.STRA_SATISK4+","	//STRA_SATISK4
				+ orderItem.STRA_SATISK5+","	//STRA_SATISK5
				+ orderItem.STRA_SATISK6+","	//STRA_SATISK6
				+ orderItem.STHAR_MALFISK+","	//STHAR_MALFISK
				+ orderItem.OLCUBR+","	//OLCUBR
				+ sqlMetin(orderItem.CEVRIM)+","	//CEVRIM
				+ sqlMetin(orderItem.STHAR_ODEGUN)+","	//STHAR_ODEGUN
				+ sqlMetin(orderItem.STOK_BAKIYE)+","	//STOK_BAKIYE
				+ "'',"	//MALF_STKOD
				+ "0,"	//MIKTAR1
				+ "0,"	//MALFAZ_1
				+ "0,"	//MIKTAR2
				+ "0,"	//MALFAZ_2
				+ "'',"	//RANGEISKONTO
				+ "'',"	//ISLEMTIPI
				+ "'',"	//MALFISKGRUPMU
				+ "'',"	//MALFISKILISKI
				+ "'',"	//STOKILISKI
				+ sqlMetin(orderItem.SATIRNO)+","	//SATIRNO
				+ orderItem.LISTE_FIAT+","	//LISTE_FIAT
				+ sqlMetin(orderItem.STHAR_DOVTIP)+","	//STHAR_DOVTIP
				+ orderItem.STHAR_DOVFIAT+","	//STHAR_DOVFIAT
				+ orderItem.DOVIZ_YTL_KURU+","	//DOVIZ_YTL_KURU
				+ sqlMetin(orderItem.GUID_FISNO)+","	//GUID_FISNO
				+ sqlMetin(orderItem.FISNO)+","	//FISNO
				+ sqlMetin(orderItem.ACIKLAMA)+","	//ACIKLAMA
				+ sqlMetin(orderItem.STHAR_FTIRSIP)+","	//STHAR_FTIRSIP
				+ sqlMetin(orderItem.STHAR_BGTIP)+","	//STHAR_BGTIP
				+ sqlMetin(orderItem.KARMA_KOLI_ILISKI)+","	//KARMA_KOLI_ILISKI
				+ sqlMetin(orderItem.PROJE_KODU)+")";
			veritabani_islemleri.Sql_Exec(sql, SipKal_Con, Tetra_Sabitler.SIRKET_DB_NAME);
			
		} catch (Exception exc) {
			result.data += exc.getMessage();
			result.durum = false;
		}
		return result;
	}
	
}
