package com.Galvanix;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Dictionary;

/**
 * Data transfer activity. Holds a nested record holder, the constant names of the remote
 * service methods, shared progress and timing state, per-table timestamp fields, and the
 * column name lists used for data transfer.
 */
public class verial extends Activity {

	// Method group lists, already joined with "','" for use inside SQL IN (...) clauses
	private static final String Cari_Al_Methodlar="Cari_Bilgileri','Cari_Risk_Bilgileri','Cari_Risk_Top_Bilgileri','Cari_Stok_Grup_Kod_Bilgileri','EFat_Cari_Bilgileri";
	private static final String Cari_Hareket_Al_Methodlar="Cari_Hareket_Bilgileri";
	private static final String Diger_Al_Methodlar="Ozel_Kod1_Bilgileri','Ozel_Kod2_Bilgileri','Kisitli_Iskonto_Bilgileri','Cari_Bazli_Kosul_Bilgileri','Cari_Bazli_Kosul_Bilgileri','Belge_No_Bilgileri','Km_Bilgileri','Km_Bilgileri','Cek_Banka_Bilgileri','Sube_Bilgileri','Neden_Kod_Bilgileri','Bnk_Soz_Bilgileri','Bnk_Soz_Detay_Bilgileri','Bnk_Hes_Sabit_Bilgileri','Xml_Ayar_Bilgileri";
	private static final String Dizayn_Al_Methodlar="Dizayn_Sabit_Bilgileri','Dizayn_Kalem_Bilgileri";
	private static final String Kosul_Al_Methodlar="Kos_Mas_Bilgileri','Kos_Genel_Bilgileri','Kos_Detay_Bilgileri','Kos_Ek_Bilgileri','Kos_Vade_Gun_Bilgileri";
	private static final String Root_Al_Methodlar="Dag_Bol_Sabit_Bilgileri','Dag_Bol_Siralari_Bilgileri";
	private static final String Tahsilat_Al_Methodlar="Cek_Tah_Bilgileri','Senet_Tah_Bilgileri";
	private static final String Urun_Al_Methodlar="Urun_Bilgileri','Urun_Bakiye_Bilgileri','Urun_Bakiye_Bilgileri','Urun_Fiyat_Bilgileri','Urun_Koli_Bilgileri','Cari_Stok_Grup_Kod_Bilgileri";

	private static final String METHOD_BELGEAKTARIMBILGISI="GetBelgeAktarimBilgisi";
	private static final String METHOD_CARISTOKGRUPKOD="GetCariStokGrupKod_Json";
	private static final String METHOD_TBLANKETKALEM="GetAnketSoruBilgileri";
	private static final String METHOD_TBLANKETSABIT="GetAnketSabitBilgileri";
	private static final String METHOD_TBLBANKA="GetKKBankalari_Json";
	private static final String METHOD_TBLBNKHESSABIT="GetVadesizHesapBilgileri_Json";
	private static final String METHOD_TBLCAHAR="GetCariHareketleri_Json";
	private static final String METHOD_TBLCARIKOSUL="GetCariKosulBilgileri";
	private static final String METHOD_TBLCARISK="GetCariRisk_Json";
	private static final String METHOD_TBLCARISKTOP="GetCariskTop_Json";
	private static final String METHOD_TBLCASABIT="GetCariler_Json";
	private static final String METHOD_TBLCEKBANKA="GetCekBankalari_Json";
	private static final String METHOD_TBLDAGBOLGESABIT="GetDagitimBolgeSabitleri_Json";
	private static final String METHOD_TBLDAGNEDENKOD="GetNedenKodlari_Json";
	private static final String METHOD_TBLDAGPLASZIYARET="GetDagitimBolgeSiralari_Json";
	private static final String METHOD_TBLDEMIRBASSABIT="GetDemirbasSabit_Json";
	private static final String METHOD_TBLEFATCARI="GetEFaturaCariler";
	private static final String METHOD_TBLFATUNO="GetBelgeNumaralari_Json";
	private static final String METHOD_TBLKISITLIISKONTO="GetKisitliIskontoBilgileri";
	private static final String METHOD_TBLKM="GetAracKMBilgisi_Json";
	private static final String METHOD_TBLKOSDETAY="GetKosDetay_Json";
	private static final String METHOD_TBLKOSGENEL="GetKosGenel_Json";
	private static final String METHOD_TBLKOSULEK="GetKosEk_Json";
	private static final String METHOD_TBLKOSULMAS="GetKosMaster_Json";
	private static final String METHOD_TBLKOSVADEGUN="GetKosVadeGun_Json";
	private static final String METHOD_TBLKRTSOZMAS="GetBankaSozlesmeBilgileri_Json";
	private static final String METHOD_TBLKRTSOZTRA="GetBankaSozlesmeDetayBilgileri_Json";
	private static final String METHOD_TBLMCEK="GetMCekTahsilatlar_Json";
	private static final String METHOD_TBLMSEN="GetMsenTahsilatlar_Json";
	private static final String METHOD_TBLOZELKOD1="GetOzelKod1_Json";
	private static final String METHOD_TBLOZELKOD2="GetOzelKod2_Json";
	private static final String METHOD_TBLPROJE="GetProjeKodlari_Json";
	private static final String METHOD_TBLSIPAMAS="GetSiparisBaslik_Json";
	private static final String METHOD_TBLSIPATRA="GetSiparisKalem_Json";
	private static final String METHOD_TBLSTOKBAR="GetUrunBarkodlari_Json";
	private static final String METHOD_TBLSTOKDP="GetDepoBilgileri_Json";
	private static final String METHOD_TBLSTOKFIAT="GetStokFiatListesi_Json";
	private static final String METHOD_TBLSTOKKOLI="GetKarmaKoli_Json";
	private static final String METHOD_TBLSTOKPH="GetStokPH_Json";
	private static final String METHOD_TBLSTOKSERI="GetSeriBakiyeleri_Json";
	private static final String METHOD_TBLSTSABIT="GetUrunler_Json";
	private static final String METHOD_TBLSUBELER="GetSubeBilgileri_Json";
	private static final String METHOD_TETDOVIZ="GetDovizBilgileri_Json";
	private static final String METHOD_TETEKRANTASARIM="GetEkranTasarim_Json";
	private static final String METHOD_TETMOBETRADIZAYNKALEM="GetDizaynKalem_Json";
	private static final String METHOD_TETMOBETRADIZAYNSABIT="GetDizaynSabit_Json";
	private static final String METHOD_TETRAPORLAR="GetSerbestRaporlar_Json";
	private static final String METHOD_TETRAPORLARDETAY="GetSerbestRaporlarDetay_Json";
	private static final String METHOD_TETRAPORLARVIEW="GetSerbestRaporlarViewIcerik_Json";
	private static final String METHOD_WS_AKTARIMPARAM="GetAktarimParametreleriniGetir";
	private static final String METHOD_WS_GRIDLER="GetGridAyarlari_Json";
	private static final String METHOD_WS_KULLANICI="GetProfileParams_Json";
	private static final String METHOD_WS_PARAM="GetUserParams_Json";
	private static final String METHOD_XMLAYAR="GetXmlAyarBilgileri_Json";

	public static String VeriAlma_Calistirilan_Yer="1";
	public static String parametre_str="";
	public static int islem_miktari=0;
	public static int Islem_Durum=0;
	public static boolean islem_devam=true;
	public static Boolean otomatik_calis=false;
	public static int modul_id=0;
	
	private static LinearLayout linearverial;
	private static Button btnVeriAl= null;
	private static Button btnVeriGonder = null;
	private static Button btnVeriGonderAl = null;
	private static Button btnkapat = null;

	

	private String Alinan_Tarih;
	
	public int sayac=0;
	
	globaldeg global=new globaldeg();  
	
	public Context con;
   	public veritabani tablo;
   	
   	public static long verial_start;
   	
   	public TextView Txt_Musteriler;
	public TextView Txt_Musteriler_Har;
	public TextView Txt_Urunler;
	public TextView Txt_Kosul;
	public TextView Txt_Tahsilat;
	public TextView Txt_Siparis_Bilgileri;
	public TextView Txt_Diger;
	public TextView Txt_Anket;
	public TextView Txt_Dizayn;
	public TextView Txt_Veri_Gonder;
	
	public TextView Txt_Parametreler;
	public TextView Txt_Rota;
	public TextView Txt_Demirbas;
	
	public TextView text_verial_suresi;    
	 
	public ImageView Image_Musteriler;
	public ImageView Image_Musteriler_Har;
	public ImageView Image_Urunler;
	public ImageView Image_Kosul;
	public ImageView Image_Tahsilat;
	public ImageView Image_Siparis_Bilgileri;
	public ImageView Image_Diger;
	public ImageView Image_Anket;
	public ImageView Image_Dizayn;
	public ImageView Image_Veri_Gonder;	
	
	public ImageView Image_Parametreler;
	public ImageView Image_Rota;
	public ImageView Image_Demirbas;
	
	public ProgressBar Progresbar_Musteriler;
	public ProgressBar Progresbar_Musteriler_Har;
	public ProgressBar Progresbar_Urunler;
	public ProgressBar Progresbar_Kosul;
	public ProgressBar Progresbar_Tahsilat;
	public ProgressBar Progresbar_Siparis_Bilgileri;
	public ProgressBar Progresbar_Diger;
	public ProgressBar Progresbar_Anket;
	public ProgressBar Progresbar_Dizayn;
	public ProgressBar Progresbar_Veri_Gonder;
		
	public ProgressBar Progresbar_Parametreler;
	public ProgressBar Progresbar_Rota;
	public ProgressBar Progresbar_Demirbas;
	
 	public Thread Musteri_Bilgileri;
	public Thread Urun_Bilgileri;
	public Thread Musteri_Bilgileri_Har;
	public Thread Kosul_Bilgileri;
	public Thread Tahsilat_Bilgileri;
	public Thread Root_Bilgileri;
	public Thread Diger_Bilgiler;
	public Thread Anket_Bilgileri;
	public Thread Dizayn_Bilgileri;
	public Thread Siparis_Bilgileri;
	
/******************************************************************Bilgi Alma *************************************************************************/
	public int Musteri_Bilgileri_Toplam=0;
	public int Musteri_Hareket_Toplam=0;
	public int Urun_Bilgileri_Toplam=0;
	public int Kosul_Bilgileri_Toplam=0;
	public int Dizayn_Bilgileri_Toplam=0;
	public int Tahsilat_Bilgileri_Toplam=0;
	public int Diger_Bilgileri_Toplam=0;
	public int Root_Toplam=0;
	public int Siparis_Bilgileri_Toplam=0;
	public int Anket_Bilgileri_Toplam=0;

	private String CariGrup_Tombston_Tarih;
	private String StokGrup_Tombston_Tarih;
	
	private String Hesap_Bilgileri_Tombston_Tarih;		
	
	private String StokKod1_Tombston_Tarih;
	private String StokKod2_Tombston_Tarih;
	private String StokKod3_Tombston_Tarih;
	private String StokKod4_Tombston_Tarih;
	private String StokKod5_Tombston_Tarih;
	
	private String CariKod1_Tombston_Tarih;
	private String CariKod2_Tombston_Tarih;
	private String CariKod3_Tombston_Tarih;
	private String CariKod4_Tombston_Tarih;
	private String CariKod5_Tombston_Tarih;
	
	private String Banka_Tombston_Tarih;
	private String Banka_Sozlesme_Tombston_Tarih;
	private String Banka_Sozlesme_Detay_Tombston_Tarih;
	
	private String StokBar_Tombston_Tarih;
	private String Stok_Tombston_Tarih;
	private String StokPh_Tombston_Tarih;
	private String Stok_Fiat_Tombston_Tarih;
	private String StokKoli_Tombston_Tarih;
	private String Fatuno_Tombston_Tarih;

	private String Kisitli_Iskonto_Tombston_Tarih;
	private String Kosulek_Tombston_Tarih;
	private String Cek_Bankalar_Tombston_Tarih;
	private String Subeler_Tombston_Tarih;
	private String Cari_Kosul_Tombston_Tarih;
		
	private String Ozel_Kod1_Tombston_Tarih;
	private String Ozel_Kod2_Tombston_Tarih;
	
	private String Km_Tombston_Tarih;
	
	private String EFatCari_Tombston_Tarih;
	private String CariskTop_Tombston_Tarih;
	
	private String Kosul_Mas_Tombston_Tarih;
	private String Kosul_Genel_Tombston_Tarih;
	private String Kosul_Detay_Tombston_Tarih;
	private String Kosul_Vade_Gunu_Tombston_Tarih;
	
	private String Proje_Tombston_Tarih;
	private String Plas_Ziyaret_Tombston_Tarih;
	private String DagBolgeSabit_Tombston_Tarih;
	private String Dag_Neden_Kod_Tombston_Tarih;
	
	private String CariKod1_Tarih;
	private String CariKod2_Tarih;
	private String CariKod3_Tarih;
	private String CariKod4_Tarih;
	private String CariKod5_Tarih;
	
	private String StokKod1_Tarih;
	private String StokKod2_Tarih;
	private String StokKod3_Tarih;
	private String StokKod4_Tarih;
	private String StokKod5_Tarih;
		
	private String Anket_Sabit_Tarih;
	private String Anket_Kalem_Tarih;
	
	private String Dizayn_Kalem_Tarih;
	private String Dizayn_Kalem_Tombston_Tarih;
	private String Dizayn_Baslik_Tarih;
	private String Dizayn_Baslik_Tombston_Tarih;
	
	private String Cari_Tarih;
	private String Cari_Tombston_Tarih;
	private String CariGrup_Tarih;
	
	private String Carisk_Tarih;
	private String Carisk_Tombston_Tarih;
	
	private String Stok_Tarih;
	private String StokGrup_Tarih;
	
	private String StokPh_Tarih;
	
	private String Stok_Fiat_Tarih;
	
	private String StokKoli_Tarih;
	
	private String Proje_Tarih;
	private String Plas_Ziyaret_Tarih;
	private String Dag_Neden_Kod_Tarih;
	private String DagBolgeSabit_Tarih;
	
	
	private String Cari_Haraket_Tarih;
	private String Cari_Haraket_Tombston_Tarih;
	
	private String StokBar_Tarih;
	
	private String Fatuno_Tarih;

	private String Kisitli_Iskonto_Tarih;
	private String Kosulek_Tarih;
	private String Cari_Kosul_Tarih;
	
	private String Ozel_Kod1_Tarih;
	private String Ozel_Kod2_Tarih;
		
	private String EFatCari_Tarih;
	private String CariskTop_Tarih;
	
	private String Km_Tarih;
	
	private String Kosul_Mas_Tarih;
	private String Kosul_Genel_Tarih;
	private String Kosul_Detay_Tarih;
	private String Kosul_Vade_Gunu_Tarih;
	
	private String Cek_Bankalar_Tarih;
	private String Subeler_Tarih;
	
	private String Hesap_Bilgileri_Tarih;
	private String Banka_Tarih;
	private String Banka_Sozlesme_Tarih;
	private String Banka_Sozlesme_Detay_Tarih;
	
	
	private String[] Cari_Alanlar = {"SUBE_KODU","ISLETME_KODU","CARI_KOD","KOD","CARI_TEL","CARI_IL","ULKE_KODU","CARI_ISIM",
			  "CARI_TIP","GRUP_KODU","FAX","CARI_ADRES","POSTAKODU","CARI_ILCE","VERGI_DAIRESI","VERGI_NUMARASI",
  		      "ACIK1","ONAYTIPI","PLASIYER_KODU","VADE_GUNU","TCKIMLIKNO","EMAIL","FIYATGRUBU","ACIK2","ACIK3","KAYIT_YAPAN_KULLANICI","PROFILE_ID"};

	private String[] Sip_Baslik_Alanlar = {"ISLETME_KODU","SUBE_KODU","FTIRSIP","FATIRS_NO","CARI_KODU","TARIH","TIPI","BRUTTUTAR","SAT_ISKT","MFAZ_ISKT","GEN_ISK1T",
			  "GEN_ISK2T","GEN_ISK3T","GEN_ISK1O","GEN_ISK2O","GEN_ISK3O","KDV","FAT_ALTM1","FAT_ALTM2","ACIKLAMA","KOD1","KOD2",
			  "ODEMEGUNU","ODEMETARIHI","KDV_DAHILMI","FATKALEM_ADEDI","SIPARIS_TEST","TOPLAM_MIK","TOPDEPO","CARI_KOD2","SIRANO","KDV_DAHIL_BRUT_TOP",
			  "KDV_TENZIL","MALFAZLASIKDVSI","GENELTOPLAM","YUVARLAMA","SATIS_KOND","DOVIZTIP","DOVIZTUT","KS_KODU","BAG_TUTAR","HIZMET_FAT",
			  "VADEBAZT","KAPATILMIS","AMBAR_KBLNO","KOSULKODU","FIYATTARIHI","KOSULTARIHI","GENISK1TIP","GENISK2TIP","GENISK3TIP","EXPORTTYPE",
			  "EXGUMRUKNO","EXGUMTARIH","EXFIILITARIH","EXPORTREFNO","GELSUBE_KODU","GITSUBE_KODU","ODEKOD","BRMALIYET","KOSVADEGUNU","IPTAL_EDILDI",
			  "GUID_FISNO","ISK_TOPLAM","PROJE_KODU","OTV","PROFILE_ID","KAYIT_YAPAN_KULLANICI","PLAS_AKTARIM_TURU","SILINDI_FLG","EMAIL"
			  ,"GIRIS_SUBE_KODU","CIKIS_SUBE_KODU","GIRIS_DEPO_KODU","CIKIS_DEPO_KODU","ACIKLAMA5","ACIKLAMA7","ONAY_DURUMU"};
		
	private String[] Sip_Kalem_Alanlar = {"SUBE_KODU","STOK_KODU","STOK_ADI","FISNO","STHAR_GCMIK","STHAR_GCMIK2","CEVRIM","CEVRIM2","STHAR_GCKOD","STHAR_TARIH","STHAR_NF","STHAR_BF","STHAR_IAF",
			"STHAR_KDV","DEPO_KODU","STHAR_ACIKLAMA","STHAR_SATISK","STHAR_SATISK2","STRA_SATISK3","STRA_SATISK4","STRA_SATISK5","STRA_SATISK6",
			"STHAR_MALFISK","STHAR_FTIRSIP","LISTE_FIAT","STHAR_HTUR","STHAR_DOVTIP","STHAR_DOVFIAT","HA_YTL_KURU","DOVIZ_YTL_KURU",
			"PROMASYON_KODU","STHAR_ODEGUN","STHAR_BGTIP","STHAR_KOD1","STHAR_KOD2","STHAR_SIPNUM","STHAR_SIPARIS_GCMIK",
			"STHAR_CARIKOD","STHAR_SIP_TURU","REDMIK","REDNEDEN","SIRA","STRA_SIPKONT","AMBAR_KABULNO","FIRMA_DOVTIP","FIRMA_DOVTUT","FIRMA_DOVMAL",
			"UPDATE_KODU","IRSALIYE_NO","IRSALIYE_TARIH","KOSULKODU","STHAR_TESTAR","OLCUBR","VADE_TARIHI",
			"LISTE_NO","BAGLANTI_NO","FIYATTARIHI","KOSULTARIHI","SATISK1TIP","SATISK2TIP","SATISK3TIP","SATISK4TIP","SATISK5TIP","SATISK6TIP","KKMALF","ACIKLAMA","INCKEYNO","SATIRNO","GUID_FISNO",
			"BIRIM_PUAN","PUAN_DEGERI","TOPLAM_PUAN","HEDIYE_KARSILIGI_PUAN","KAPAK_INDIRIMI","KAPAK_MIKTAR","KARMA_KOLI_FLG","KARMA_KOLI_ILISKI",
			"KARMA_KOLI_MIKTAR","BILGIAMACLI","PROJE_KODU","OTV","ALIS_MIKTAR"};
	
	private String[] Seri_Alanlar = {"FISNO","STOK_KODU","YAPKOD","SIPNO","SIRA","STHAR_BGTIP","SERI_NO1","SERI_NO2","SERI_NO3","YEDEK1","ADET",
			"S_YEDEK1","S_YEDEK2","S_YEDEK3","I_YEDEK1","STRA_INC","PLASIYER_KODU","PALET_NO","YUK_INCKEYNO","DEPO_KODU","GIRIS_DEPO_KODU","STHARSIRUS_INCKEYNO","DEPOKOD","URT_BELGENO","ONAY",
			"MIKTAR2"};
	
	private String[] Ozel_Hesap_Kapatma_Alanlar = {"BORCNO","ALACAKNO","TAHSILAT_NO","TAHSILAT_TURU","TUTAR"};
		
	private String[] Sayim_Alanlar = {"INCKEYNO","SUBE_KODU","STOK_KODU","DEPO_KODU","PROMOSYON_KODU","CEVRIM","ACIKLAMA","TARIH","CARI_KODU","PLASIYER_KODU","SAYIM_FIAT","MIKTAR","MIKTAR2" };
		
	private String[] Tah_Nakit_Alanlar = {"MAKBUZ_NO","TARIH","CARI_KOD","CARI_ISIM","TUTAR","PARA_BIRIMI","BIRIM_FIYATI","NAKIT_TUTARI","TAHSILAT_NO","IPTAL_FLG","SUBE_KODU","ISLETME_KODU","ACIKLAMA","PROJE_KODU","CEK_SENET_NAKIT","PLASIYER_KODU",
			"KAYIT_YAPAN_KULLANICI","EMAIL"};
	
	public static Dictionary<Integer, ArrayList<Alinan_Kayitlar>> Grup_Alinan_Kayit_Sayilari;
	public class Alinan_Kayitlar 
	{
		public  String Tablo_Adi="";
		public  int Kayit_Sayisi=0;
	}
	
}
