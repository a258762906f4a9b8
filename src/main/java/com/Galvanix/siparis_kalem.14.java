package com.Galvanix;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.widget.CheckBox;
import android.widget.TextView;
import java.util.Calendar;
import java.util.UUID;

public class siparis_kalem extends Activity {
	public static String Belge_SatirNo;
	public static Context SipKal_Con;
	private static Boolean Duzenleme_Modu = false;

    private static CheckBox chkdovizlitakip;
    private static double cevrim2;
    private static TextView txtaciklama;

	protected void Urunu_Ekle() {
		double miktar;
		double malfmiktar1;
		double malfmiktar2;
		double temp;
		double malfazlasi1;
		double malfazlasi2;
		String malfazlasistokkodu;
		String olcubr;
		String cevrim1;
		String cevrim2;
		String cevrim3;
		String cevrim4;
		Cursor Veri;
		GenelData result;
		Order order=null;
		OrderItem orderItem=null;
		Calendar.getInstance();
		result = new GenelData();
		Boolean ilk_kayit=false;
		if (Duzenleme_Modu) {
			Veri = veritabani_islemleri.Normal_Sorgu(
				"SELECT * FROM TBLTMPKALEM WHERE SATIRNO='" + Belge_SatirNo + "'", 
				SipKal_Con, Tetra_Sabitler.SIRKET_DB_NAME);
			if (Veri.getCount() > 0) {
				Veri.moveToFirst();
				Urunu_Sil(Veri, true);
			}
		}
		
		if (Tetra_Sabitler.CBaslikBilgi.GuidFisno.equalsIgnoreCase("")) {
			ilk_kayit=true;
			order = new Order();
			order.GUID_FISNO					=UUID.randomUUID().toString();
			order.FTIRSIP						=Tetra_Sabitler.CBaslikBilgi.FtirSip;
			order.TIPI							=Tetra_Sabitler.CBaslikBilgi.Tipi;
			if(!Tetra_Sabitler.DEPODAN_GELEN_SUBE.equalsIgnoreCase("")) order.SUBE_KODU=Integer.parseInt(Tetra_Sabitler.DEPODAN_GELEN_SUBE);
			else order.SUBE_KODU=Integer.parseInt(Tetra_Sabitler.SUBE);
			order.ISLETME_KODU					=Integer.parseInt(Tetra_Sabitler.ISLETME);
			order.FATIRS_NO						=Tetra_Sabitler.CBaslikBilgi.BelgeNo;
			order.PLASIYER_KODU					=Tetra_Sabitler.PLASIYER_KODU;
			order.CARI_KODU						=Tetra_Sabitler.CBaslikBilgi.CariKodu;
			order.CARI_KOD2         			=Tetra_Sabitler.CBaslikBilgi.CariKodu2;
			if (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("12") || Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("13"))order.TARIH=YardimciFonksiyonlar.DateToString(Tetra_Sabitler.CBaslikBilgi.Tarih,"yyyyMMdd");
			else order.TARIH=YardimciFonksiyonlar.Gunun_Tarihini_Getir("yyyy-mm-dd");
			order.SIPARIS_TEST					=Tetra_Sabitler.CBaslikBilgi.TeslimTarih;
			order.ODEMEGUNU						=Tetra_Sabitler.CBaslikBilgi.KosulGenel.ODEMEGUNU;
			order.KOSULKODU						=Tetra_Sabitler.CBaslikBilgi.KosulKodu;
			order.FIYAT_SECIM_INDEX				=Tetra_Sabitler.CBaslikBilgi.KosulGenel.LISTEFIATI;
			order.PROJE_KODU					=Tetra_Sabitler.CBaslikBilgi.Proje_Kodu;
			order.KOD1							=Tetra_Sabitler.CBaslikBilgi.OzelKod1;
			order.KOD2							=Tetra_Sabitler.CBaslikBilgi.OzelKod2;
			order.GIRIS_DEPO_KODU				=Tetra_Sabitler.CBaslikBilgi.Giris_Depo_Kodu;
			order.GIRIS_SUBE_KODU				=Tetra_Sabitler.CBaslikBilgi.Giris_Sube_Kodu;
			order.CIKIS_DEPO_KODU				=Tetra_Sabitler.CBaslikBilgi.Cikis_Depo_Kodu;
			order.CIKIS_SUBE_KODU				=Tetra_Sabitler.CBaslikBilgi.Cikis_Sube_Kodu;
			order.KDV_DAHILMI					=Tetra_Sabitler.CBaslikBilgi.KdvDahilmi;
			
			
			result = Order.insertBaslikBilgi(order,getApplicationContext());
			if (result.durum != true) {
				YardimciFonksiyonlar.MessageBox(SipKal_Con.getResources().getString(R.string.H1).toString(), result.data, SipKal_Con);
				return;
			}
			Tetra_Sabitler.CBaslikBilgi.GuidFisno = order.GUID_FISNO;
		}
		
		orderItem = new OrderItem();
		if(!Tetra_Sabitler.DEPODAN_GELEN_SUBE.equalsIgnoreCase("")) orderItem.SUBE_KODU=Integer.parseInt(Tetra_Sabitler.DEPODAN_GELEN_SUBE);
		else orderItem.SUBE_KODU=Integer.parseInt(Tetra_Sabitler.SUBE);
		orderItem.SATIRNO				=UUID.randomUUID().toString();
		orderItem.GUID_FISNO			=Tetra_Sabitler.CBaslikBilgi.GuidFisno;
		orderItem.FISNO					=Tetra_Sabitler.CBaslikBilgi.BelgeNo;
		orderItem.CARI_KODU				=Tetra_Sabitler.CBaslikBilgi.CariKodu;
		orderItem.STHAR_ACIKLAMA        =Tetra_Sabitler.CBaslikBilgi.CariKodu;
		orderItem.STHAR_CARIKOD			=Tetra_Sabitler.CBaslikBilgi.CariKodu2;
		orderItem.STHAR_FTIRSIP			=Tetra_Sabitler.CBaslikBilgi.FtirSip;
		orderItem.STOK_KODU				=Tetra_Sabitler.StokBilgisi.STOK_KODU;
		orderItem.STOK_ADI				=Tetra_Sabitler.StokBilgisi.STOK_ADI;
		orderItem.STHAR_GCMIK			=Tetra_Sabitler.StokBilgisi.STHAR_GCMIK;
		orderItem.STHAR_GCMIK2			=Tetra_Sabitler.StokBilgisi.STHAR_GCMIK2;
		orderItem.OLCUBR				=Integer.parseInt(Tetra_Sabitler.StokBilgisi.OLCUBR);
		orderItem.STHAR_SIPARIS_GCMIK	=Tetra_Sabitler.StokBilgisi.STHAR_SIPARIS_GCMIK;
		orderItem.STHAR_SIPNUM      	=Tetra_Sabitler.StokBilgisi.STHAR_SIPNUM;
		orderItem.STRA_SIPKONT			=Tetra_Sabitler.KALEM_STHAR_SIRA;

		if (orderItem.OLCUBR==1) orderItem.OLCU_ADI=Tetra_Sabitler.StokBilgisi.OLCU_BR1;
		else if (orderItem.OLCUBR==2) orderItem.OLCU_ADI=Tetra_Sabitler.StokBilgisi.OLCU_BR2;
		else if (orderItem.OLCUBR==3) orderItem.OLCU_ADI=Tetra_Sabitler.StokBilgisi.OLCU_BR3;
		else if (orderItem.OLCUBR==4) orderItem.OLCU_ADI=Tetra_Sabitler.StokBilgisi.OLCU_BR4;
		else if (orderItem.OLCUBR==5) orderItem.OLCU_ADI=Tetra_Sabitler.StokBilgisi.OLCU_BR5;

		if(Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("8") || Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("9")) orderItem.DEPO_KODU=Integer.parseInt(Tetra_Sabitler.CBaslikBilgi.Giris_Depo_Kodu);
		else orderItem.DEPO_KODU=Tetra_Sabitler.StokBilgisi.DEPO_KODU;			
		orderItem.STOK_BAKIYE			=Double.parseDouble("0");

		orderItem.LISTE_FIAT			=Tetra_Sabitler.CBaslikBilgi.KosulGenel.LISTEFIATI;
		orderItem.STHAR_KDV				=Tetra_Sabitler.StokBilgisi.KDV_ORANI;
		orderItem.STHAR_TARIH			=YardimciFonksiyonlar.Gunun_Tarihini_Getir("dd-MM-yyyy");
		orderItem.STHAR_TESTAR			=Tetra_Sabitler.CBaslikBilgi.TeslimTarih;
		orderItem.KARMA_KOLI_FLG		=Tetra_Sabitler.StokBilgisi.KARMA_KOLI_FLG;
		orderItem.BILGIAMACLI			=Tetra_Sabitler.StokBilgisi.BILGIAMACLI;
		orderItem.ALIS_MIKTAR			=Tetra_Sabitler.StokBilgisi.ALIS_MIKTAR; 	

		if (	Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1") && 
				Tetra_Sabitler.StokBilgisi.SAT_DOV_TIP >0 &&
				chkdovizlitakip.isChecked() == false) {
			
			if (Duzenleme_Modu) {
				orderItem.STHAR_DOVFIAT=Tetra_Sabitler.StokBilgisi.NET_SATIS_FIYATI;
				orderItem.STHAR_BF=Tetra_Sabitler.StokBilgisi.SATIS_FIYATI * Double.parseDouble(Tetra_Sabitler.StokBilgisi.DOVIZ_YTL_KURU);
				orderItem.STHAR_NF=Tetra_Sabitler.StokBilgisi.NET_SATIS_FIYATI * Double.parseDouble(Tetra_Sabitler.StokBilgisi.DOVIZ_YTL_KURU);
			}
			else {
			
				double FIYAT1=BirimFiyatiHesapla(Tetra_Sabitler.StokBilgisi.SATIS_FIYATI,Tetra_Sabitler.StokBilgisi.DOV_SATIS_FIAT,Tetra_Sabitler.StokBilgisi.OLCUBR,"1","/",SipKal_Con)[1];
				orderItem.STHAR_DOVFIAT=FIYAT1;
				orderItem.STHAR_BF=(Double.parseDouble(Tetra_Sabitler.StokBilgisi.DOVIZ_YTL_KURU)*FIYAT1);
				orderItem.STHAR_NF=iskonto_uygulanmis_fiyat(Double.parseDouble(Tetra_Sabitler.StokBilgisi.DOVIZ_YTL_KURU)*FIYAT1);
				
			}
			
			if (chkdovizlitakip.isChecked()) orderItem.STHAR_DOVTIP=0;
			else orderItem.STHAR_DOVTIP=Tetra_Sabitler.StokBilgisi.SAT_DOV_TIP;

		}
		else {
			orderItem.STHAR_DOVFIAT=0d;
			
			double FIYAT1=BirimFiyatiHesapla(Tetra_Sabitler.StokBilgisi.SATIS_FIYATI,Tetra_Sabitler.StokBilgisi.DOV_SATIS_FIAT,Tetra_Sabitler.StokBilgisi.OLCUBR,"1","/",SipKal_Con)[0];
			orderItem.STHAR_BF=FIYAT1;
			orderItem.STHAR_NF=iskonto_uygulanmis_fiyat(FIYAT1);
			orderItem.STHAR_DOVTIP=0;
			
		}
		orderItem.LISTE_FIAT			=Integer.parseInt(Tetra_Sabitler.StokBilgisi.FIAT_BIRIMI);

		if(Tetra_Sabitler.StokBilgisi.OLCUBR.equalsIgnoreCase("1")) orderItem.CEVRIM=1.0;
		else if(Tetra_Sabitler.StokBilgisi.OLCUBR.equalsIgnoreCase("2")) orderItem.CEVRIM=Tetra_Sabitler.StokBilgisi.PAYDA_1/Tetra_Sabitler.StokBilgisi.PAY1;
		else if(Tetra_Sabitler.StokBilgisi.OLCUBR.equalsIgnoreCase("3")) orderItem.CEVRIM=Tetra_Sabitler.StokBilgisi.PAYDA_2/Tetra_Sabitler.StokBilgisi.PAY2;
		else if(Tetra_Sabitler.StokBilgisi.OLCUBR.equalsIgnoreCase("4")) orderItem.CEVRIM=Tetra_Sabitler.StokBilgisi.PAYDA_3/Tetra_Sabitler.StokBilgisi.PAY3;
		else if(Tetra_Sabitler.StokBilgisi.OLCUBR.equalsIgnoreCase("5")) orderItem.CEVRIM=Tetra_Sabitler.StokBilgisi.PAYDA_4/Tetra_Sabitler.StokBilgisi.PAY4;
		orderItem.STHAR_SATISK			=Tetra_Sabitler.StokBilgisi.ISKORAN1;
		orderItem.STHAR_SATISK2			=Tetra_Sabitler.StokBilgisi.ISKORAN2;
		orderItem.STRA_SATISK3			=Tetra_Sabitler.StokBilgisi.ISKORAN3;
		orderItem.STRA_SATISK4			=Tetra_Sabitler.StokBilgisi.ISKORAN4;
		orderItem.STRA_SATISK5			=Tetra_Sabitler.StokBilgisi.ISKORAN5;
		orderItem.STRA_SATISK6			=Tetra_Sabitler.StokBilgisi.ISKORAN6;
		orderItem.GEN_ISK1O				=Tetra_Sabitler.CBaslikBilgi.GenIsk1O;
		orderItem.GEN_ISK2O				=Tetra_Sabitler.CBaslikBilgi.GenIsk2O;
		orderItem.GEN_ISK3O				=Tetra_Sabitler.CBaslikBilgi.GenIsk3O;
		orderItem.KAMPANYALIURUN		="0";
		orderItem.URETICI_KODU			="";
		orderItem.STHAR_HTUR			=String.valueOf(Tetra_Sabitler.CBaslikBilgi.Sthar_Htur);
		orderItem.STHAR_BGTIP			=Tetra_Sabitler.CBaslikBilgi.Sthar_BTip;
		orderItem.KARMA_KOLI_ILISKI		="0";
		orderItem.ACIKLAMA				=txtaciklama.getText().toString();
		orderItem.PROJE_KODU			="";


		if (Tetra_Sabitler.StokBilgisi.KosulDetay.VADEGUNU > 0) orderItem.STHAR_ODEGUN	= Tetra_Sabitler.StokBilgisi.KosulDetay.VADEGUNU;
		else orderItem.STHAR_ODEGUN	= Tetra_Sabitler.CBaslikBilgi.KosulGenel.ODEMEGUNU;

		orderItem.KOSULKODU=Tetra_Sabitler.StokBilgisi.KOSUL_KODU;

		// Without a condition code, or when the surplus may be edited for this same stock, the entered surplus is kept as is
		if (Tetra_Sabitler.CBaslikBilgi.KosulKodu.equalsIgnoreCase("") || 
				(Tetra_Sabitler.MALFAZLASI_MUDAHALE_EDEBILSIN.equalsIgnoreCase("1") && 
				Tetra_Sabitler.StokBilgisi.KosulDetay.MALFSTOKKODU.equalsIgnoreCase(orderItem.STOK_KODU))) {
			orderItem.STHAR_MALFISK	= Double.parseDouble(Tetra_Sabitler.StokBilgisi.STHAR_MALFISK);
			if (orderItem.STHAR_MALFISK > 0 && orderItem.STHAR_GCMIK == 0) orderItem.STHAR_NF=0;
			result = OrderItem.insertKalemBilgi(orderItem,getApplicationContext());
		}
		else {
			String islemtipi	= Tetra_Sabitler.StokBilgisi.KosulDetay.ISLEMTIPI;
			String malfiskiliski= Tetra_Sabitler.StokBilgisi.KosulDetay.MALFISKILISKI;
			String malfiskgrupmu= Tetra_Sabitler.StokBilgisi.KosulDetay.MALFISKGRUPMU;
			
			malfmiktar2=Double.parseDouble("".equals(Tetra_Sabitler.StokBilgisi.KosulDetay.MALFAZLASI2) ? "0" : Tetra_Sabitler.StokBilgisi.KosulDetay.MALFAZLASI2);
			malfmiktar1=Double.parseDouble("".equals(Tetra_Sabitler.StokBilgisi.KosulDetay.MALFAZLASI1) ? "0" : Tetra_Sabitler.StokBilgisi.KosulDetay.MALFAZLASI1);

			malfazlasi2=Double.parseDouble("".equals(Tetra_Sabitler.StokBilgisi.KosulDetay.MALFMIKTAR2) ? "0" : Tetra_Sabitler.StokBilgisi.KosulDetay.MALFMIKTAR2);
			malfazlasi1=Double.parseDouble("".equals(Tetra_Sabitler.StokBilgisi.KosulDetay.MALFMIKTAR1) ? "0" : Tetra_Sabitler.StokBilgisi.KosulDetay.MALFMIKTAR1);

			malfazlasistokkodu	= Tetra_Sabitler.StokBilgisi.KosulDetay.MALFSTOKKODU;
			
			olcubr	= Tetra_Sabitler.StokBilgisi.OLCUBR ;
			cevrim1	= String.valueOf(Tetra_Sabitler.StokBilgisi.CEVRIM1) ;
			cevrim2	= String.valueOf(Tetra_Sabitler.StokBilgisi.CEVRIM2) ;
			cevrim3	= String.valueOf(Tetra_Sabitler.StokBilgisi.CEVRIM3) ;
			cevrim4	= String.valueOf(Tetra_Sabitler.StokBilgisi.CEVRIM4) ;		

			// Quantity in the base unit
			miktar	=orderItem.STHAR_GCMIK;
			if (!olcubr.equalsIgnoreCase("1")) {
				if (olcubr.equalsIgnoreCase("2")) miktar=miktar * Double.parseDouble(cevrim1);
				else if (olcubr.equalsIgnoreCase("3")) miktar=miktar * Double.parseDouble(cevrim2);
				else if (olcubr.equalsIgnoreCase("4")) miktar=miktar * Double.parseDouble(cevrim3);
				else if (olcubr.equalsIgnoreCase("5")) miktar=miktar * Double.parseDouble(cevrim4);
			}
			
			if (malfazlasi2 > 0) {
				if (miktar >= malfazlasi2 && malfazlasi2 != 0) orderItem.STHAR_MALFISK	= Math.floor(miktar / malfazlasi2) * malfmiktar2;
				else  {
					if (miktar >= malfazlasi1) orderItem.STHAR_MALFISK	= Math.floor(miktar / malfazlasi1) * malfmiktar1;
					else orderItem.STHAR_MALFISK	= Double.parseDouble(Tetra_Sabitler.StokBilgisi.STHAR_MALFISK);
				}
			}
			else {
				if (miktar >= malfazlasi1 && malfazlasi1 != 0) orderItem.STHAR_MALFISK	= Math.floor(miktar / malfazlasi1) * malfmiktar1;
				else orderItem.STHAR_MALFISK	= Double.parseDouble(Tetra_Sabitler.StokBilgisi.STHAR_MALFISK);
			}
											
			if (Tetra_Sabitler.MALFAZLASI_URUN_ILE_AYNI_BIRIMDEN_OLSUN.equalsIgnoreCase("1") && olcubr.equalsIgnoreCase("1") == false) {
				if (olcubr.equalsIgnoreCase("2")) orderItem.STHAR_MALFISK=orderItem.STHAR_MALFISK / Double.parseDouble(cevrim1);
				else if (olcubr.equalsIgnoreCase("3")) orderItem.STHAR_MALFISK=orderItem.STHAR_MALFISK / Double.parseDouble(cevrim2);
				else if (olcubr.equalsIgnoreCase("4")) orderItem.STHAR_MALFISK=orderItem.STHAR_MALFISK / Double.parseDouble(cevrim3);
				else if (olcubr.equalsIgnoreCase("5")) orderItem.STHAR_MALFISK=orderItem.STHAR_MALFISK / Double.parseDouble(cevrim4);
			}

			
			if (islemtipi.equalsIgnoreCase("G") || malfiskgrupmu.equalsIgnoreCase("E") == false || orderItem.STHAR_MALFISK == 0 ) {
				if (malfazlasistokkodu.equalsIgnoreCase("") == false && malfazlasistokkodu.equalsIgnoreCase(orderItem.STOK_KODU) == false) {
					temp=orderItem.STHAR_MALFISK;

					orderItem.STHAR_MALFISK	= Double.parseDouble(Tetra_Sabitler.StokBilgisi.STHAR_MALFISK);
					if (orderItem.STHAR_MALFISK > 0 && orderItem.STHAR_GCMIK == 0) orderItem.STHAR_NF=0;
					orderItem.KARMA_KOLI_ILISKI		="-2";
					
					result = OrderItem.insertKalemBilgi(orderItem,getApplicationContext());
					orderItem.STHAR_MALFISK=temp;
				}
				else if (Tetra_Sabitler.MALFAZLASI_YENI_SATIRDA_EKLENSIN.equalsIgnoreCase("1") && orderItem.STHAR_MALFISK > 0) {

					temp=orderItem.STHAR_MALFISK;
					orderItem.STHAR_MALFISK	= Double.parseDouble(Tetra_Sabitler.StokBilgisi.STHAR_MALFISK);
					
					if (orderItem.STHAR_MALFISK > 0 && orderItem.STHAR_GCMIK == 0) orderItem.STHAR_NF=0;
					orderItem.KARMA_KOLI_ILISKI		="-2"; 
					orderItem.STHAR_MALFISK=0d;
					if(orderItem.STHAR_GCMIK>0) result = OrderItem.insertKalemBilgi(orderItem,getApplicationContext());
					else {
						orderItem.SATIRNO="0";
						result.durum=true;
					}
					orderItem.STHAR_MALFISK=temp;
					
					YardimciFonksiyonlar.Stok_Parametrelerini_Temizle();
					MalFazlasi_Yeni_Satir_Kayit(orderItem,orderItem.STOK_KODU,orderItem.OLCUBR);
				}
				else result = OrderItem.insertKalemBilgi(orderItem,getApplicationContext());
			}

			if (islemtipi.equalsIgnoreCase("G") || malfiskgrupmu.equalsIgnoreCase("E")) {
				if (islemtipi.equalsIgnoreCase("G") == false && malfiskgrupmu.equalsIgnoreCase("E") == true && orderItem.STHAR_MALFISK > 0) {
					MalFazlasi_Grup_Penceresini_Ac(orderItem,malfiskiliski);
				}
			}

			else {
				if (malfazlasistokkodu.equalsIgnoreCase("") == false && malfazlasistokkodu.equalsIgnoreCase(orderItem.STOK_KODU) == false && orderItem.STHAR_MALFISK > 0) {
					YardimciFonksiyonlar.Stok_Parametrelerini_Temizle();
					MalFazlasi_Yeni_Satir_Kayit(orderItem,malfazlasistokkodu,orderItem.OLCUBR);
				}
			}

		}
		
		if(result.durum != true) {
			if(ilk_kayit) {
				veritabani_islemleri.VerileriSil("TBLTMPBASLIK","GUID_FISNO='" + Tetra_Sabitler.CBaslikBilgi.GuidFisno + "'", SipKal_Con, Tetra_Sabitler.SIRKET_DB_NAME);
				Tetra_Sabitler.CBaslikBilgi.GuidFisno = "";
			}
			YardimciFonksiyonlar.MessageBox(SipKal_Con.getResources().getString(R.string.H2).toString(), result.data, SipKal_Con);
		} else {
			try {		
				Serileri_Tabloya_Ekle("", Tetra_Sabitler.CBaslikBilgi.GuidFisno, orderItem.SATIRNO, "");
			} catch (Exception e) {
				throw new RuntimeException(
					SipKal_Con.getResources().getString(R.string.M174).toString() + 
					e.getMessage().toString());
			}

			grid_verilerini_goster();
		}
		YardimciFonksiyonlar.Stok_Parametrelerini_Temizle();		
		Duzenleme_Modu = false;
		Belge_SatirNo="";
	
	}
}
