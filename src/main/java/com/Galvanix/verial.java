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
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;
import java.io.ByteArrayOutputStream;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

/**
 * Data transfer activity. Holds a nested record holder, the constant names of the remote
 * service methods, shared progress and timing state, per-table timestamp fields, and the
 * column name lists used for data transfer.
 */
public class verial extends Activity {

	// Method group lists, already joined with "','" for use inside SQL IN (...) clauses
	private static final String Cari_Al_Methodlar="Cari_Bilgileri','Cari_Risk_Bilgileri','Cari_Risk_Top_Bilgileri','Cari_Stok_Grup_Kod_Bilgileri','EFat_Cari_Bilgileri";
	private static final String Cari_Hareket_Al_Methodlar="Cari_Hareket_Bilgileri";
	/**
	 * Some names appear twice here; Method_Aktarim_Parametresi just turns each name into another
	 * IN value, so a repeat leaves its answer unchanged.
	 */
	private static final String Diger_Al_Methodlar="Ozel_Kod1_Bilgileri','Ozel_Kod2_Bilgileri','Kisitli_Iskonto_Bilgileri','Cari_Bazli_Kosul_Bilgileri','Cari_Bazli_Kosul_Bilgileri','Belge_No_Bilgileri','Km_Bilgileri','Km_Bilgileri','Cek_Banka_Bilgileri','Sube_Bilgileri','Neden_Kod_Bilgileri','Bnk_Soz_Bilgileri','Bnk_Soz_Detay_Bilgileri','Bnk_Hes_Sabit_Bilgileri','Xml_Ayar_Bilgileri";
	private static final String Dizayn_Al_Methodlar="Dizayn_Sabit_Bilgileri','Dizayn_Kalem_Bilgileri";
	private static final String Kosul_Al_Methodlar="Kos_Mas_Bilgileri','Kos_Genel_Bilgileri','Kos_Detay_Bilgileri','Kos_Ek_Bilgileri','Kos_Vade_Gun_Bilgileri";
	private static final String Root_Al_Methodlar="Dag_Bol_Sabit_Bilgileri','Dag_Bol_Siralari_Bilgileri";
	private static final String Tahsilat_Al_Methodlar="Cek_Tah_Bilgileri','Senet_Tah_Bilgileri";
	private static final String Urun_Al_Methodlar="Urun_Bilgileri','Urun_Bakiye_Bilgileri','Urun_Bakiye_Bilgileri','Urun_Fiyat_Bilgileri','Urun_Koli_Bilgileri','Cari_Stok_Grup_Kod_Bilgileri";

	/**
	 * Service method names for the receive step; the group threads in verialmaislemi hand them to
	 * Tablo_Al, while the parameter step, the send routines and UTC_Tarih_Getir pass their method
	 * names as string literals.
	 */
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

	/**
	 * Picks which WS_AKTARIMPARAM column Method_Aktarim_Parametresi reads: "1" reads VERIAL, "2"
	 * ZIYARET_BITIR and "3" ACILIS. Any other value reads none, so every method is allowed by the
	 * default "1".
	 */
	public static String VeriAlma_Calistirilan_Yer="1";
	/**
	 * Comma separated names of WS_PARAM fields the server left out, appended by
	 * Parametre_Deger_Al_Json. When it is not blank, the parameter row ends with the error icon,
	 * and tapping that row (id 100000) lists these names.
	 */
	public static String parametre_str="";
	public static int islem_miktari=0;
	/**
	 * Stays 0 while every table of the running group loads; Tablo_Al sets it to 1 when a table
	 * fails. Grup_Basladi resets it and Grup_Bitti reads it, which gives a per-group result only
	 * because the groups run one after another.
	 */
	public static int Islem_Durum=0;
	/**
	 * Cleared when one of the first three parameter downloads fails, which stops the run after the
	 * parameter step. During sending, each KayitGonder call overwrites it, so it ends with the
	 * result of the last send.
	 */
	public static boolean islem_devam=true;
	// Arka planda Guncelleme yapmak icin gerekli
	public static Boolean otomatik_calis=false;
	// Modul_id Degisken Tanimlamasi.
	public static int modul_id=0;
	
	// Icin Gerekli olan Nesneler
	private static LinearLayout linearverial;
	/**
	 * Kept static so button_durum_belirle and the runnables posted from worker threads can reach
	 * them; onCreate looks them up again each time the screen is built.
	 */
	private static Button btnVeriAl= null;
	private static Button btnVeriGonder = null;
	private static Button btnVeriGonderAl = null;
	private static Button btnkapat = null;

	

	/**
	 * Server UTC time taken by UTC_Tarih_Getir once per run, before any download. Each table that
	 * returns rows stores this as its new fetch date, so rows changed on the server while the run
	 * is going are asked for again next time.
	 */
	private String Alinan_Tarih;
	
	public int sayac=0;
	
	globaldeg global=new globaldeg();  
	
	/**
	 * This activity; used for resources, the database helpers and dialogs, including from worker
	 * threads.
	 */
	public Context con;
   	/**
   	 * Helper for the company database; each step opens its SQLiteDatabase through it.
   	 */
   	public veritabani tablo;
   	
   	/**
   	 * Millisecond clock at the start of parametrealmaislemi; Verial_Süresi subtracts it from the
   	 * finish time.
   	 */
   	public static long verial_start;
   	
   	/**
   	 * Status labels, created anew by btntamam_islevi for each run. The ids set on them there also
   	 * serve as keys of Grup_Alinan_Kayit_Sayilari, so a label's click handler can find its group's
   	 * table counts.
   	 */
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
	 
	/**
	 * Result icons per row. Alma_Islemi_Bitti shows the icon set in Nesne_Olustur, while
	 * Alma_Islemi_Bitti_Hatali swaps in the cancel drawable first.
	 */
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
	
	/**
	 * Spinners per row; Nesne_Bicimlendir shows them when a step starts and the finish methods
	 * hide them again.
	 */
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
	
 	/**
 	 * Group threads built by verialmaislemi on each receive run, since a Thread object can be
 	 * started only once; Islem_Sira_Kontrol starts them one at a time.
 	 */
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
	/**
	 * Row totals per group. btntamam_islevi sets them to zero before a receive run; they are
	 * summed from Tablo_Al's return values and shown in parentheses by Grup_Bitti.
	 */
	public int Musteri_Hareket_Toplam=0;
	public int Urun_Bilgileri_Toplam=0;
	public int Kosul_Bilgileri_Toplam=0;
	public int Dizayn_Bilgileri_Toplam=0;
	public int Tahsilat_Bilgileri_Toplam=0;
	public int Diger_Bilgileri_Toplam=0;
	public int Root_Toplam=0;
	public int Siparis_Bilgileri_Toplam=0;
	public int Anket_Bilgileri_Toplam=0;

	/**
	 * Last deletion-check date per table, read from TBLTABLOALINMATARIHI under the key
	 * <table>_Tombstone before the run. Tablo_Al hands it to Silinecek_Kayitlar, and passing null
	 * instead skips that check.
	 */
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
	
	/**
	 * Last fetch date per table, read before the run and sent as Tarih so the server only has to
	 * return rows changed after it; Tablo_Al writes the new date on the first non-empty page.
	 */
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
	
	
	/**
	 * Passed with TBLCASABIT to KayitGetir when selecting approved customer records to send.
	 */
	private String[] Cari_Alanlar = {"SUBE_KODU","ISLETME_KODU","CARI_KOD","KOD","CARI_TEL","CARI_IL","ULKE_KODU","CARI_ISIM",
			  "CARI_TIP","GRUP_KODU","FAX","CARI_ADRES","POSTAKODU","CARI_ILCE","VERGI_DAIRESI","VERGI_NUMARASI",
  		      "ACIK1","ONAYTIPI","PLASIYER_KODU","VADE_GUNU","TCKIMLIKNO","EMAIL","FIYATGRUBU","ACIK2","ACIK3","KAYIT_YAPAN_KULLANICI","PROFILE_ID"};

	/**
	 * Passed with TBLBELGEBASLIK to KayitGetir by Siparis_Fatura_Gonder, once for the pending list
	 * and once per document.
	 */
	private String[] Sip_Baslik_Alanlar = {"ISLETME_KODU","SUBE_KODU","FTIRSIP","FATIRS_NO","CARI_KODU","TARIH","TIPI","BRUTTUTAR","SAT_ISKT","MFAZ_ISKT","GEN_ISK1T",
			  "GEN_ISK2T","GEN_ISK3T","GEN_ISK1O","GEN_ISK2O","GEN_ISK3O","KDV","FAT_ALTM1","FAT_ALTM2","ACIKLAMA","KOD1","KOD2",
			  "ODEMEGUNU","ODEMETARIHI","KDV_DAHILMI","FATKALEM_ADEDI","SIPARIS_TEST","TOPLAM_MIK","TOPDEPO","CARI_KOD2","SIRANO","KDV_DAHIL_BRUT_TOP",
			  "KDV_TENZIL","MALFAZLASIKDVSI","GENELTOPLAM","YUVARLAMA","SATIS_KOND","DOVIZTIP","DOVIZTUT","KS_KODU","BAG_TUTAR","HIZMET_FAT",
			  "VADEBAZT","KAPATILMIS","AMBAR_KBLNO","KOSULKODU","FIYATTARIHI","KOSULTARIHI","GENISK1TIP","GENISK2TIP","GENISK3TIP","EXPORTTYPE",
			  "EXGUMRUKNO","EXGUMTARIH","EXFIILITARIH","EXPORTREFNO","GELSUBE_KODU","GITSUBE_KODU","ODEKOD","BRMALIYET","KOSVADEGUNU","IPTAL_EDILDI",
			  "GUID_FISNO","ISK_TOPLAM","PROJE_KODU","OTV","PROFILE_ID","KAYIT_YAPAN_KULLANICI","PLAS_AKTARIM_TURU","SILINDI_FLG","EMAIL"
			  ,"GIRIS_SUBE_KODU","CIKIS_SUBE_KODU","GIRIS_DEPO_KODU","CIKIS_DEPO_KODU","ACIKLAMA5","ACIKLAMA7","ONAY_DURUMU"};
		
	/**
	 * Passed with TBLBELGEKALEM to KayitGetir for the lines of one document.
	 */
	private String[] Sip_Kalem_Alanlar = {"SUBE_KODU","STOK_KODU","STOK_ADI","FISNO","STHAR_GCMIK","STHAR_GCMIK2","CEVRIM","CEVRIM2","STHAR_GCKOD","STHAR_TARIH","STHAR_NF","STHAR_BF","STHAR_IAF",
			"STHAR_KDV","DEPO_KODU","STHAR_ACIKLAMA","STHAR_SATISK","STHAR_SATISK2","STRA_SATISK3","STRA_SATISK4","STRA_SATISK5","STRA_SATISK6",
			"STHAR_MALFISK","STHAR_FTIRSIP","LISTE_FIAT","STHAR_HTUR","STHAR_DOVTIP","STHAR_DOVFIAT","HA_YTL_KURU","DOVIZ_YTL_KURU",
			"PROMASYON_KODU","STHAR_ODEGUN","STHAR_BGTIP","STHAR_KOD1","STHAR_KOD2","STHAR_SIPNUM","STHAR_SIPARIS_GCMIK",
			"STHAR_CARIKOD","STHAR_SIP_TURU","REDMIK","REDNEDEN","SIRA","STRA_SIPKONT","AMBAR_KABULNO","FIRMA_DOVTIP","FIRMA_DOVTUT","FIRMA_DOVMAL",
			"UPDATE_KODU","IRSALIYE_NO","IRSALIYE_TARIH","KOSULKODU","STHAR_TESTAR","OLCUBR","VADE_TARIHI",
			"LISTE_NO","BAGLANTI_NO","FIYATTARIHI","KOSULTARIHI","SATISK1TIP","SATISK2TIP","SATISK3TIP","SATISK4TIP","SATISK5TIP","SATISK6TIP","KKMALF","ACIKLAMA","INCKEYNO","SATIRNO","GUID_FISNO",
			"BIRIM_PUAN","PUAN_DEGERI","TOPLAM_PUAN","HEDIYE_KARSILIGI_PUAN","KAPAK_INDIRIMI","KAPAK_MIKTAR","KARMA_KOLI_FLG","KARMA_KOLI_ILISKI",
			"KARMA_KOLI_MIKTAR","BILGIAMACLI","PROJE_KODU","OTV","ALIS_MIKTAR"};
	
	/**
	 * Passed with TBLSERI to KayitGetir for the serial rows matching a document's line numbers.
	 */
	private String[] Seri_Alanlar = {"FISNO","STOK_KODU","YAPKOD","SIPNO","SIRA","STHAR_BGTIP","SERI_NO1","SERI_NO2","SERI_NO3","YEDEK1","ADET",
			"S_YEDEK1","S_YEDEK2","S_YEDEK3","I_YEDEK1","STRA_INC","PLASIYER_KODU","PALET_NO","YUK_INCKEYNO","DEPO_KODU","GIRIS_DEPO_KODU","STHARSIRUS_INCKEYNO","DEPOKOD","URT_BELGENO","ONAY",
			"MIKTAR2"};
	
	private String[] Ozel_Hesap_Kapatma_Alanlar = {"BORCNO","ALACAKNO","TAHSILAT_NO","TAHSILAT_TURU","TUTAR"};
		
	/**
	 * Passed with TBLSAYIM to KayitGetir when selecting unsent count records.
	 */
	private String[] Sayim_Alanlar = {"INCKEYNO","SUBE_KODU","STOK_KODU","DEPO_KODU","PROMOSYON_KODU","CEVRIM","ACIKLAMA","TARIH","CARI_KODU","PLASIYER_KODU","SAYIM_FIAT","MIKTAR","MIKTAR2" };
		
	/**
	 * Passed with TBLNAKIT to KayitGetir when selecting unsent cash collections.
	 */
	private String[] Tah_Nakit_Alanlar = {"MAKBUZ_NO","TARIH","CARI_KOD","CARI_ISIM","TUTAR","PARA_BIRIMI","BIRIM_FIYATI","NAKIT_TUTARI","TAHSILAT_NO","IPTAL_FLG","SUBE_KODU","ISLETME_KODU","ACIKLAMA","PROJE_KODU","CEK_SENET_NAKIT","PLASIYER_KODU",
			"KAYIT_YAPAN_KULLANICI","EMAIL"};
	
	/**
	 * Maps the id of a status label to the list of tables loaded in that group and their row
	 * counts. A new Hashtable is made for each receive run. Its methods are synchronized, which
	 * matters because Tablo_Al and Silinecek_Kayitlar add to it from the group threads while the
	 * label click handler reads it on the UI thread.
	 */
	public static Dictionary<Integer, ArrayList<Alinan_Kayitlar>> Grup_Alinan_Kayit_Sayilari;
	/**
	 * One entry per loaded table or tombstone pass; an inner class, so it is created from verial's
	 * own instance methods.
	 */
	public class Alinan_Kayitlar 
	{
		public  String Tablo_Adi="";
		public  int Kayit_Sayisi=0;
	}
	

	/**
	 * Passed with TBLKKARTI to KayitGetir when selecting unsent card collections.
	 */
	private String[] Tah_Kredi_Alanlar = { "SUBE_KODU", "ISLETME_KODU", "MAKBUZ_NO", "TARIH", "CARI_KOD", "CARI_ISIM", "TUTAR", "PARA_BIRIMI", "BIRIM_FIYATI", "NAKIT_TUTARI", "IPTAL_FLG", "TAHSILAT_NO", "ACIKLAMA", "PROJE_KODU", "KKARTI_NO", "SON_KUL_AY", "SON_KUL_YIL", "ISLEM_TURU",
			"KKARTI_BANKA", "KKARTI_TIPI", "KART_SAHIBI", "GUVENLIK_NUMARASI", "CEKIM_TARIHI", "KART_KOD", "KART_ISIM", "PLASIYER_KODU", "KAYIT_YAPAN_KULLANICI", "EMAIL", "SOZLESME_KODU", "SOZLESME_DETAY_INCKEYNO", "CEK_SENET_KKARTI" };
	/**
	 * Passed with TBLMCEK to KayitGetir when selecting cheque collections to send.
	 */
	private String[] Tah_Cek_Alanlar = { "SUBE_KODU", "ISLETME_KODU", "MAKBUZ_NO", "TARIH", "VADE_TARIHI", "CARI_KOD", "CARI_ISIM", "TUTAR", "PARA_BIRIMI", "BIRIM_FIYATI", "NAKIT_TUTARI", "IPTAL_FLG", "TAHSILAT_NO", "ACIKLAMA", "PROJE_KODU", "BANKA_ISMI",
			"BANKA_HESAP_NO", "ASIL_BORCLU", "ASIL_BORCLU_FLG", "CEK_SUBE", "CEK_IL", "CEK_ILCE", "CEK_NO", "PLASIYER_KODU", "KAYIT_YAPAN_KULLANICI", "EMAIL", "TAHSIL_EDILECEK_CEK", "TAHSILAT_TARIHI", "SC_SONDUR", "IBAN_NO" };
	/**
	 * Passed with TBLMSEN to KayitGetir when selecting note collections to send.
	 */
	private String[] Tah_Senet_Alanlar = { "SUBE_KODU", "ISLETME_KODU", "MAKBUZ_NO", "TARIH", "CARI_KOD", "CARI_ISIM", "TUTAR", "PARA_BIRIMI", "BIRIM_FIYATI", "NAKIT_TUTARI", "IPTAL_FLG", "TAHSILAT_NO", "ACIKLAMA", "PROJE_KODU", "VADE_TARIHI", "SENET_NO",
			"ASIL_BORCLU", "ASIL_BORCLU_FLG", "SENET_SUBE", "SENET_IL", "SENET_ILCE", "PLASIYER_KODU", "KAYIT_YAPAN_KULLANICI", "EMAIL", "TAHSIL_EDILECEK_SENET", "TAHSILAT_TARIHI", "FIRMADOVTUT", "YEDEK3", "SC_SONDUR" };
	/**
	 * Passed with TBLHAVALE to KayitGetir when selecting unsent transfer records.
	 */
	private String[] Tah_Havale = { "SUBE_KODU", "ISLETME_KODU", "MAKBUZ_NO", "TARIH", "CARI_KOD", "CARI_ISIM", "TUTAR", "PARA_BIRIMI", "NAKIT_TUTARI", "IPTAL_FLG", "TAHSILAT_NO", "ACIKLAMA", "PROJE_KODU", "BANKA", "PLASIYER_KODU", "KAYIT_YAPAN_KULLANICI" };
	/**
	 * Customer group tables, all loaded through the one METHOD_CARISTOKGRUPKOD call with the table
	 * name as the Tablo_Adi parameter. The index order must match the Tarihler and
	 * Tombston_Tarihler arrays built in verialmaislemi.
	 */
	private String[] Cari_Grup_Kodlari = { "TBLCAGRUP", "TBLCARIKOD1", "TBLCARIKOD2", "TBLCARIKOD3", "TBLCARIKOD4", "TBLCARIKOD5" };
	/**
	 * Product group tables, handled like Cari_Grup_Kodlari and matched by index to the product
	 * date arrays in verialmaislemi.
	 */
	private String[] Stok_Grup_Kodlari = { "TBLSTGRUP", "TBLSTOKKOD1", "TBLSTOKKOD2", "TBLSTOKKOD3", "TBLSTOKKOD4", "TBLSTOKKOD5" };
	/**
	 * Passed with TBLANKETSONUC to KayitGetir when selecting survey answers not yet sent.
	 */
	private String[] Anket_Sonuc_Alanlar = { "INCKEYNO", "ANKET_ADI", "CARI_KOD", "TARIH", "CEVAP", "ANKET_NO", "SORU_NO", "SORU_BASLIK", "SORU_ACIKLAMA",
			"CEVAP_1", "CEVAP_2", "CEVAP_3", "CEVAP_4", "CEVAP_5", "CEVAP_6", "CEVAP_7", "CEVAP_8", "CEVAP_9", "CEVAP_10", "CEVAP_DIGER", "RESIM_GUID", "KAYIT_TARIHI", "DUZELTME_TARIHI" };

	/**
	 * Builds the screen and wires the buttons. When otomatik_calis is set, it starts a run at once
	 * without user input.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Opened before anything else because an automatic run started at the end of this method
		// reads the database right away.
		tablo = new veritabani(this, Tetra_Sabitler.SIRKET_DB_NAME);

		con = this;
		setContentView(R.layout.verial);
		// Sets the process-wide default handler, which also covers the worker threads started from
		// this screen, to one bound to this activity.
		Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(verial.this, true));
		// Keeps the orientation fixed, so a rotation does not recreate the activity while worker
		// threads still post updates to the views they captured.
		YardimciFonksiyonlar.lockScreenOrientation(this);
		LinearLayout MainLayout = (LinearLayout) findViewById(R.id.verial_mainLayout);
		Program_Info.Sayfa_Nesne_Boyutlandir(con, MainLayout);

		text_verial_suresi = (TextView) findViewById(R.id.text_verial_suresi);

		btnVeriGonder = (Button) findViewById(R.id.btnVeriGonder);
		btnVeriGonderAl = (Button) findViewById(R.id.btnVeriGonderAl);
		btnVeriAl = (Button) findViewById(R.id.btnVeriAl);
		btnkapat = (Button) findViewById(R.id.Btn_Kapat);
		linearverial = (LinearLayout) findViewById(R.id.liner_verial);

		// islem_devam is static and can still be false from an earlier failed run, so it is reset
		// before a new run can read it.
		islem_devam = true;
		// Points the shared URL setting at the YEREL_IP value before any service call is made from
		// this screen.
		Tetra_Sabitler.URL = Tetra_Sabitler.YEREL_IP;
		// When sending and receiving must go together, only the combined button stays usable;
		// button_durum_belirle keeps that rule after each run.
		if (Tetra_Sabitler.GONDER_AL_ZORUNLU_OLSUN.equalsIgnoreCase("1")) {
			btnVeriAl.setEnabled(false);
			btnVeriGonder.setEnabled(false);
		}

		// The close button is disabled by btntamam_islevi while a run is going and re-enabled when
		// it ends or fails.
		btnkapat.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				verial.this.finish();
			}
		});

		// Receive only. The screen is kept on for the run; the manual end path in
		// islem_bitti_sonucu is the one place that clears the flag again.
		btnVeriAl.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				verial.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				btntamam_islevi(true, false);

			}
		});

		btnVeriGonder.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				btntamam_islevi(false, true);
			}
		});

		// Registers the context menu on every touch and returns false, so the normal click still
		// runs; a long press then opens the single resend item built in onCreateContextMenu.
		btnVeriGonder.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {

				verial.this.registerForContextMenu(btnVeriGonder);

				return false;
			}
		});

		// Send then receive; parametrealmaislemi settles the order between the two.
		btnVeriGonderAl.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				btntamam_islevi(true, true);
			}
		});

		// Automatic start: modul_id 0 receives only, 1 receives only unless sending and receiving
		// are forced together, and 2 does both; any other value starts nothing.
		if (otomatik_calis) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			if (modul_id == 0) {
				// veri çekme
				btntamam_islevi(true, false);
			} else if (modul_id == 1) {
				// veri çekme
				if (Tetra_Sabitler.GONDER_AL_ZORUNLU_OLSUN.equalsIgnoreCase("1")) {
					btntamam_islevi(true, true);
				} else {
					btntamam_islevi(true, false);
				}

			} else if (modul_id == 2) {
				// veri gönderme ve çekme
				btntamam_islevi(true, true);
			}
		}

		check_kontrolu();

	}

	/**
	 * Back does nothing, so the screen can only be left with the close button, which is disabled
	 * during a run, or by the finish calls at the end of an automatic run.
	 */
	@Override
	public void onBackPressed() {
	}

	/**
	 * Shows a single item whose title comes from resource M181; onContextItemSelected matches on
	 * that same title text.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);

		menu.clear();
		menu.setHeaderTitle(con.getResources().getString(R.string.M180).toString());
		menu.add(0, v.getId(), 0, con.getResources().getString(R.string.M181).toString());
	}

	/**
	 * The item is recognised by its title rather than its id, since the id given in
	 * onCreateContextMenu is the view id of the send button.
	 */
	@Override
	public boolean onContextItemSelected(final MenuItem item) {
		boolean Donus = false;
		if (item.getTitle().toString().equalsIgnoreCase(con.getResources().getString(R.string.M181).toString())) {

			Tum_Belgerleri_Tekrar_Gonder();
			Donus = true;
		}
		return Donus;

	}

	/**
	 * Starts a run. It disables the buttons, rebuilds the status rows for the chosen steps, reads
	 * every table's last fetch dates when receiving, checks the connection and then hands off to
	 * parametrealmaislemi. The parameter step is part of every run, even a send-only one.
	 */
	private void btntamam_islevi(Boolean veri_al, Boolean veri_gonder) {

		// Buttons are disabled before the connection check; on failure only the modul_id 0 path
		// turns them back on.
		button_durum_belirle(true);
		btnkapat.setEnabled(false);
		// Clears the rows from an earlier run so each run starts with an empty list.
		if (linearverial.getChildCount() > 0) {
			text_verial_suresi.setText("");
			linearverial.removeAllViews();
		}
		// The parameter row comes first in every run.
		Progresbar_Parametreler = new ProgressBar(con, null,
				android.R.attr.progressBarStyleSmall);
		Progresbar_Parametreler.getIndeterminateDrawable().setColorFilter(
				0xFFFF0000, PorterDuff.Mode.MULTIPLY);
		Image_Parametreler = new ImageView(con);
		Txt_Parametreler = new TextView(con);
		// The click handler in Nesne_Olustur checks for id 100000 to show parametre_str instead of
		// table counts.
		Txt_Parametreler.setId(100000);
		Nesne_Olustur(Progresbar_Parametreler, Image_Parametreler,
				Txt_Parametreler, con.getResources().getString(R.string.M123)
						.toString());

		// The send row is only built when sending, so Progresbar_Veri_Gonder and its views belong
		// to the current run.
		if (veri_gonder == true) {
			Progresbar_Veri_Gonder = new ProgressBar(con, null,
					android.R.attr.progressBarStyleSmall);
			Image_Veri_Gonder = new ImageView(con);
			Txt_Veri_Gonder = new TextView(con);
			Nesne_Olustur(Progresbar_Veri_Gonder, Image_Veri_Gonder,
					Txt_Veri_Gonder, con.getResources().getString(R.string.M124)
							.toString());
		}
		if (veri_al == true) {
			// A fresh map per receive run keeps counts from one run out of the next. It is only
			// replaced when receiving, so after a send-only run the map of the last receive run
			// remains.
			Grup_Alinan_Kayit_Sayilari = new Hashtable<Integer, ArrayList<Alinan_Kayitlar>>();
			Musteri_Bilgileri_Toplam = 0;
			Musteri_Hareket_Toplam = 0;
			Urun_Bilgileri_Toplam = 0;
			Kosul_Bilgileri_Toplam = 0;
			Dizayn_Bilgileri_Toplam = 0;
			Tahsilat_Bilgileri_Toplam = 0;
			Diger_Bilgileri_Toplam = 0;
			Root_Toplam = 0;
			Siparis_Bilgileri_Toplam = 0;
			// All dates are read here on the UI thread before any group starts, so each group
			// works from this snapshot; tables passed with a null date in verialmaislemi read
			// theirs inside Tablo_Al instead.
			Cari_Tarih = Tablo_Alinma_Tarihi_Getir("TBLCASABIT", "", con);
			Stok_Tarih = Tablo_Alinma_Tarihi_Getir("TBLSTSABIT", "", con);
			StokPh_Tarih = Tablo_Alinma_Tarihi_Getir("TBLSTOKPH", "", con);
			StokBar_Tarih = Tablo_Alinma_Tarihi_Getir("TBLSTOKBAR", "", con);
			Dizayn_Baslik_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TETMOBETRADIZAYNSABIT", "", con);
			Dizayn_Kalem_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TETMOBETRADIZAYNKALEM", "", con);
			Kosul_Mas_Tarih = Tablo_Alinma_Tarihi_Getir("TBLKOSULMAS", "", con);
			Kosul_Detay_Tarih = Tablo_Alinma_Tarihi_Getir("TBLKOSDETAY", "",
					con);
			Stok_Fiat_Tarih = Tablo_Alinma_Tarihi_Getir("TBLSTOKFIAT", "", con);
			Cek_Bankalar_Tarih = Tablo_Alinma_Tarihi_Getir("TBLCEKBANKA", "",
					con);
			StokKoli_Tarih = Tablo_Alinma_Tarihi_Getir("TBLSTOKKOLI", "", con);
			Cari_Haraket_Tarih = Tablo_Alinma_Tarihi_Getir("TBLCAHAR", "", con);
			Plas_Ziyaret_Tarih = Tablo_Alinma_Tarihi_Getir("TBLDAGPLASZIYARET",
					"", con);
			Dag_Neden_Kod_Tarih = Tablo_Alinma_Tarihi_Getir("TBLDAGNEDENKOD",
					"", con);
			Kosul_Genel_Tarih = Tablo_Alinma_Tarihi_Getir("TBLKOSGENEL", "", con);
			Kosul_Vade_Gunu_Tarih = Tablo_Alinma_Tarihi_Getir("TBLKOSVADEGUN",
					"", con);
			Ozel_Kod1_Tarih = Tablo_Alinma_Tarihi_Getir("TBLOZELKOD1", "", con);
			Ozel_Kod2_Tarih = Tablo_Alinma_Tarihi_Getir("TBLOZELKOD2", "", con);
			Proje_Tarih = Tablo_Alinma_Tarihi_Getir("TBLPROJE", "", con);
			Carisk_Tarih = Tablo_Alinma_Tarihi_Getir("TBLCARISK", "", con);
			Fatuno_Tarih = Tablo_Alinma_Tarihi_Getir("TBLFATUNO", "", con);
			CariskTop_Tarih = Tablo_Alinma_Tarihi_Getir("TBLCARISKTOP", "", con);
			EFatCari_Tarih = Tablo_Alinma_Tarihi_Getir("TBLEFATCARI", "", con);
			Banka_Tarih = Tablo_Alinma_Tarihi_Getir("TBLBANKA", "", con);
			DagBolgeSabit_Tarih = Tablo_Alinma_Tarihi_Getir("TBLDAGBOLGESABIT",
					"", con);
			Km_Tarih = Tablo_Alinma_Tarihi_Getir("TBLKM", "", con);
			Kosulek_Tarih = Tablo_Alinma_Tarihi_Getir("TBLKOSULEK", "", con);
			Kisitli_Iskonto_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLKISITLIISKONTO", "", con);
			Cari_Kosul_Tarih = Tablo_Alinma_Tarihi_Getir("TBLCARIKOSUL", "", con);
			CariGrup_Tarih = Tablo_Alinma_Tarihi_Getir("TBLCAGRUP", "", con);
			CariKod1_Tarih = Tablo_Alinma_Tarihi_Getir("TBLCARIKOD1", "", con);
			CariKod2_Tarih = Tablo_Alinma_Tarihi_Getir("TBLCARIKOD2", "", con);
			CariKod3_Tarih = Tablo_Alinma_Tarihi_Getir("TBLCARIKOD3", "", con);
			CariKod4_Tarih = Tablo_Alinma_Tarihi_Getir("TBLCARIKOD4", "", con);
			CariKod5_Tarih = Tablo_Alinma_Tarihi_Getir("TBLCARIKOD5", "", con);
			StokGrup_Tarih = Tablo_Alinma_Tarihi_Getir("TBLSTGRUP", "", con);
			StokKod1_Tarih = Tablo_Alinma_Tarihi_Getir("TBLSTOKKOD1", "", con);
			StokKod2_Tarih = Tablo_Alinma_Tarihi_Getir("TBLSTOKKOD2", "", con);
			StokKod3_Tarih = Tablo_Alinma_Tarihi_Getir("TBLSTOKKOD3", "", con);
			StokKod4_Tarih = Tablo_Alinma_Tarihi_Getir("TBLSTOKKOD4", "", con);
			StokKod5_Tarih = Tablo_Alinma_Tarihi_Getir("TBLSTOKKOD5", "", con);
			Subeler_Tarih = Tablo_Alinma_Tarihi_Getir("TBLSUBELER", "", con);
			Banka_Sozlesme_Tarih = Tablo_Alinma_Tarihi_Getir("TBLKRTSOZMAS", "",
					con);
			Banka_Sozlesme_Detay_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLKRTSOZTRA", "", con);
			Hesap_Bilgileri_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLBNKHESSABIT", "", con);
			// Survey dates use keys with a leading underscore. The survey thread writes those keys
			// itself, separate from the TBLANKETSABIT and TBLANKETKALEM keys that Tablo_Al stores.
			Anket_Sabit_Tarih = Tablo_Alinma_Tarihi_Getir("_TBLANKETSABIT", "",
					con);
			Anket_Kalem_Tarih = Tablo_Alinma_Tarihi_Getir("_TBLANKETKALEM", "",
					con);

			// Deletion-check dates use the key <table>_Tombstone, the same key Silinecek_Kayitlar
			// writes after it runs.
			Cari_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLCASABIT_Tombstone", "", con);
			Stok_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir("TBLSTSABIT_Tombstone",
					"", con);
			StokPh_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir("TBLSTOKPH_Tombstone",
					"", con);
			StokBar_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLSTOKBAR_Tombstone", "", con);
			Dizayn_Baslik_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TETMOBETRADIZAYNSABIT_Tombstone", "", con);
			Dizayn_Kalem_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TETMOBETRADIZAYNKALEM_Tombstone", "", con);
			Kosul_Mas_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLKOSULMAS_Tombstone", "", con);
			Kosul_Detay_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLKOSDETAY_Tombstone", "", con);
			Stok_Fiat_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLSTOKFIAT_Tombstone", "", con);
			Cek_Bankalar_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLCEKBANKA_Tombstone", "", con);
			StokKoli_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLSTOKKOLI_Tombstone", "", con);
			Cari_Haraket_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLCAHAR_Tombstone", "", con);
			Plas_Ziyaret_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLDAGPLASZIYARET_Tombstone", "", con);
			Dag_Neden_Kod_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLDAGNEDENKOD_Tombstone", "", con);
			Kosul_Genel_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLKOSGENEL_Tombstone", "", con);
			Kosul_Vade_Gunu_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLKOSVADEGUN_Tombstone", "", con);
			Ozel_Kod1_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLOZELKOD1_Tombstone", "", con);
			Ozel_Kod2_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLOZELKOD2_Tombstone", "", con);
			Proje_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir("TBLPROJE_Tombstone",
					"", con);
			Banka_Sozlesme_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLKRTSOZMAS_Tombstone", "", con);
			Banka_Sozlesme_Detay_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLKRTSOZTRA_Tombstone", "", con);
			Hesap_Bilgileri_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLBNKHESSABIT_Tombstone", "", con);
			Carisk_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLCARISK_Tombstone", "", con);
			Fatuno_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLFATUNO_Tombstone", "", con);
			CariskTop_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLCARISKTOP_Tombstone", "", con);
			Banka_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLBANKA_Tombstone", "", con);
			DagBolgeSabit_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLDAGBOLGESABIT_Tombstone", "", con);
			Km_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir("TBLKM_Tombstone", "",
					con);
			Kosulek_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLKOSULEK_Tombstone", "", con);
			Kisitli_Iskonto_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLKISITLIISKONTO_Tombstone", "", con);
			Cari_Kosul_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLCARIKOSUL_Tombstone", "", con);
			EFatCari_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLEFATCARI_Tombstone", "", con);
			Subeler_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLSUBELER_Tombstone", "", con);
			CariGrup_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLCAGRUP_Tombstone", "", con);
			CariKod1_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLCARIKOD1_Tombstone", "", con);
			CariKod2_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLCARIKOD2_Tombstone", "", con);
			CariKod3_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLCARIKOD3_Tombstone", "", con);
			CariKod4_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLCARIKOD4_Tombstone", "", con);
			CariKod5_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLCARIKOD5_Tombstone", "", con);
			StokGrup_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLSTGRUP_Tombstone", "", con);
			StokKod1_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLSTOKKOD1_Tombstone", "", con);
			StokKod2_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLSTOKKOD2_Tombstone", "", con);
			StokKod3_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLSTOKKOD3_Tombstone", "", con);
			StokKod4_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLSTOKKOD4_Tombstone", "", con);
			StokKod5_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLSTOKKOD5_Tombstone", "", con);
			// Rows are added in this order, and each label gets its own id in the range 100020 to
			// 100030, so counts stored by id in Grup_Alinan_Kayit_Sayilari land on the right row.
			Progresbar_Urunler = new ProgressBar(con, null,
					android.R.attr.progressBarStyleSmall);
			Image_Urunler = new ImageView(con);
			Txt_Urunler = new TextView(con);
			Txt_Urunler.setId(100020);
			Nesne_Olustur(Progresbar_Urunler, Image_Urunler, Txt_Urunler,
					con.getResources().getString(R.string.M125).toString());

			Progresbar_Musteriler = new ProgressBar(con, null,
					android.R.attr.progressBarStyleSmall);
			Image_Musteriler = new ImageView(con);
			Txt_Musteriler = new TextView(con);
			Txt_Musteriler.setId(100021);
			Nesne_Olustur(Progresbar_Musteriler, Image_Musteriler,
					Txt_Musteriler, con.getResources().getString(R.string.M126)
							.toString());

			Progresbar_Musteriler_Har = new ProgressBar(con, null,
					android.R.attr.progressBarStyleSmall);
			Image_Musteriler_Har = new ImageView(con);
			Txt_Musteriler_Har = new TextView(con);
			Txt_Musteriler_Har.setId(100022);
			Nesne_Olustur(Progresbar_Musteriler_Har, Image_Musteriler_Har,
					Txt_Musteriler_Har, con.getResources().getString(R.string.M127)
							.toString());

			Progresbar_Rota = new ProgressBar(con, null,
					android.R.attr.progressBarStyleSmall);
			Image_Rota = new ImageView(con);
			Txt_Rota = new TextView(con);
			Txt_Rota.setId(100023);
			Nesne_Olustur(Progresbar_Rota, Image_Rota, Txt_Rota, con.getResources()
					.getString(R.string.M128).toString());

			Progresbar_Kosul = new ProgressBar(con, null,
					android.R.attr.progressBarStyleSmall);
			Image_Kosul = new ImageView(con);
			Txt_Kosul = new TextView(con);
			Txt_Kosul.setId(100024);
			Nesne_Olustur(Progresbar_Kosul, Image_Kosul, Txt_Kosul, con.getResources()
					.getString(R.string.M129).toString());

			Progresbar_Dizayn = new ProgressBar(con, null,
					android.R.attr.progressBarStyleSmall);
			Image_Dizayn = new ImageView(con);
			Txt_Dizayn = new TextView(con);
			Txt_Dizayn.setId(100025);
			Nesne_Olustur(Progresbar_Dizayn, Image_Dizayn, Txt_Dizayn, con
					.getResources().getString(R.string.M130).toString());

			Progresbar_Tahsilat = new ProgressBar(con, null,
					android.R.attr.progressBarStyleSmall);
			Image_Tahsilat = new ImageView(con);
			Txt_Tahsilat = new TextView(con);
			Txt_Tahsilat.setId(100026);
			Nesne_Olustur(Progresbar_Tahsilat, Image_Tahsilat, Txt_Tahsilat,
					con.getResources().getString(R.string.M131).toString());

			Progresbar_Siparis_Bilgileri = new ProgressBar(con, null,
					android.R.attr.progressBarStyleSmall);
			Image_Siparis_Bilgileri = new ImageView(con);
			Txt_Siparis_Bilgileri = new TextView(con);
			Txt_Siparis_Bilgileri.setId(100030);
			Nesne_Olustur(Progresbar_Siparis_Bilgileri,
					Image_Siparis_Bilgileri, Txt_Siparis_Bilgileri, con
							.getResources().getString(R.string.M156).toString());

			Progresbar_Anket = new ProgressBar(con, null,
					android.R.attr.progressBarStyleSmall);
			Image_Anket = new ImageView(con);
			Txt_Anket = new TextView(con);
			Txt_Anket.setId(100027);
			Nesne_Olustur(Progresbar_Anket, Image_Anket, Txt_Anket, con.getResources()
					.getString(R.string.M132).toString());

			Progresbar_Demirbas = new ProgressBar(con, null,
					android.R.attr.progressBarStyleSmall);
			Image_Demirbas = new ImageView(con);
			Txt_Demirbas = new TextView(con);
			Txt_Demirbas.setId(100028);
			Nesne_Olustur(Progresbar_Demirbas, Image_Demirbas, Txt_Demirbas,
					con.getResources().getString(R.string.M133).toString());

			Progresbar_Diger = new ProgressBar(con, null,
					android.R.attr.progressBarStyleSmall);
			Image_Diger = new ImageView(con);
			Txt_Diger = new TextView(con);
			Txt_Diger.setId(100029);
			Nesne_Olustur(Progresbar_Diger, Image_Diger, Txt_Diger, con.getResources()
					.getString(R.string.M134).toString());

		}
		// Added after the status rows so the elapsed-time line sits under them.
		linearverial.addView(text_verial_suresi);

		// The connection check decides whether the run starts; its data field carries the message
		// shown on failure.
		GenelData baglanti = Program_Info.baglanti_kontrol_yeni(true);
		if (baglanti.durum) {
			// Server time is taken before the parameter step so it predates every download in this
			// run.
			Alinan_Tarih = UTC_Tarih_Getir();
			parametrealmaislemi(veri_al, veri_gonder);

		} else {
			// Without a connection, modul_id 0 shows the reason and re-enables the screen, while
			// modul_id 1 goes back through Islem_Sonrasi_Donulecek_Ekran and closes this screen.
			if (modul_id == 0) {
				YardimciFonksiyonlar.MessageBox(
						con.getResources().getString(R.string.bilgi).toString(),
						baglanti.data, this);
				btnkapat.setEnabled(true);
				button_durum_belirle(false);

			} else if (modul_id == 1) {

				Islem_Sonrasi_Donulecek_Ekran();
				otomatik_calis = false;
				modul_id = 0;
				finish();
			}

		}

	}

	/**
	 * Downloads the parameter tables on one worker thread, then picks the next step from veri_al,
	 * veri_gonder and modul_id. Failures in WS_PARAM, WS_KULLANICI or WS_AKTARIMPARAM stop the
	 * run; failures in the later tables are only logged.
	 */
	private void parametrealmaislemi(final Boolean veri_al, final Boolean veri_gonder) {
		// The run's timer starts here, so the parameter step counts toward the time shown by
		// Verial_Süresi.
		verial_start = System.currentTimeMillis();

		Thread Parametreler = new Thread(new Runnable() {
			public void run() {

				// One writable database and one ContentValues serve every table below; each row
				// clears the values first, so columns from the row before do not carry over.
				final SQLiteDatabase db = tablo.getWritableDatabase();
				ContentValues veriler = new ContentValues();

				Servis servis = new Servis();

				runOnUiThread(new Runnable() {
					public void run() {
						Nesne_Bicimlendir(Progresbar_Parametreler, Image_Parametreler, Txt_Parametreler, 0, 40);
					}
				});

				try {
					// Every call sends the same five credential fields; the capacity of 4 is only
					// an initial size, and the list grows to hold the fifth.
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
					nameValuePairs.add(new BasicNameValuePair("userID", Tetra_Sabitler.PLASIYER_ID));
					nameValuePairs.add(new BasicNameValuePair("ProfileID", Tetra_Sabitler.PROFIL_ID));
					nameValuePairs.add(new BasicNameValuePair("Password", Tetra_Sabitler.PLASIYER_SIFRE));
					nameValuePairs.add(new BasicNameValuePair("serverID", Tetra_Sabitler.SERVER_ID));
					nameValuePairs.add(new BasicNameValuePair("Key", Tetra_Sabitler.VERIAL_KEY));

					// Parameter download. Every field is read with Parametre_Deger_Al_Json, so a
					// missing field is collected into parametre_str instead of stopping the row.
					JSONArray jArray = servis.Servis_Veri_Al("GetUserParams_Json", nameValuePairs);

					// The old rows are removed only when the server returned some, so an empty
					// answer keeps the current parameters in place.
					if (jArray.length() > 0) {
						db.execSQL("DELETE FROM WS_PARAM");
					}

					// Rows are inserted in one transaction. endTransaction in the finally commits
					// them only if setTransactionSuccessful was reached; otherwise every row of
					// this batch is rolled back.
					db.beginTransaction();
					try {
						for (int i = 0; i < jArray.length(); i++) {
							// json dizimiz içinden bir içerik okuyoruz.
							JSONObject oneObject = jArray.getJSONObject(i);
							veriler.clear();
							// column 1 INCKEYNO
							veriler.put("INCKEYNO", Parametre_Deger_Al_Json(oneObject, "INCKEYNO"));
							// column 2 PROFILE_ID
							veriler.put("PROFILE_ID", Parametre_Deger_Al_Json(oneObject, "PROFILE_ID"));
							// column 3 SIRKET
							veriler.put("SIRKET", Parametre_Deger_Al_Json(oneObject, "SIRKET"));
							// column 4 ISLETME
							veriler.put("ISLETME", Parametre_Deger_Al_Json(oneObject, "ISLETME"));
							// column 5 SUBE
							veriler.put("SUBE", Parametre_Deger_Al_Json(oneObject, "SUBE"));
							// column 6 LOCAL_DEPO_DEGISEBILSIN
							veriler.put("LOCAL_DEPO_DEGISEBILSIN", Parametre_Deger_Al_Json(oneObject, "LOCAL_DEPO_DEGISEBILSIN"));
							// column 7 STOK_KARTINDAKI_DEPOYU_KULLANSIN
							veriler.put("STOK_KARTINDAKI_DEPOYU_KULLANSIN", Parametre_Deger_Al_Json(oneObject, "STOK_KARTINDAKI_DEPOYU_KULLANSIN"));
							// column 8 DEPOLAR
							veriler.put("DEPOLAR", Parametre_Deger_Al_Json(oneObject, "DEPOLAR"));
							// column 9 SIPARIS_LOCALDEPO
							veriler.put("SIPARIS_LOCALDEPO", Parametre_Deger_Al_Json(oneObject, "SIPARIS_LOCALDEPO"));
							// column 10 DEFAULTPARABIRIMI1
							veriler.put("DEFAULTPARABIRIMI1", Parametre_Deger_Al_Json(oneObject, "DEFAULTPARABIRIMI1"));
							// column 11 DEFAULTPARABIRIMI2
							veriler.put("DEFAULTPARABIRIMI2", Parametre_Deger_Al_Json(oneObject, "DEFAULTPARABIRIMI2"));
							// column 12 OZEL_HESAP_KAPATMA
							veriler.put("OZEL_HESAP_KAPATMA", Parametre_Deger_Al_Json(oneObject, "OZEL_HESAP_KAPATMA"));
							// column 13 DOVIZLI_SATIS_VAR
							veriler.put("DOVIZLI_SATIS_VAR", Parametre_Deger_Al_Json(oneObject, "DOVIZLI_SATIS_VAR"));
							// column 14 DOVIZ_UYGULAMASI_VARMI
							veriler.put("DOVIZ_UYGULAMASI_VARMI", Parametre_Deger_Al_Json(oneObject, "DOVIZ_UYGULAMASI_VARMI"));
							// column 15 FIYAT_KONTROL
							veriler.put("FIYAT_KONTROL", Parametre_Deger_Al_Json(oneObject, "FIYAT_KONTROL"));
							// column 16 FIYATLAR_KDV_DAHIL
							veriler.put("FIYATLAR_KDV_DAHIL", Parametre_Deger_Al_Json(oneObject, "FIYATLAR_KDV_DAHIL"));
							// column 17 FIYLIST_2_STSABIT
							veriler.put("FIYLIST_2_STSABIT", Parametre_Deger_Al_Json(oneObject, "FIYLIST_2_STSABIT"));
							// column 18 FARKLI_LISTE_FIYATI_SECEBILSIN
							veriler.put("FARKLI_LISTE_FIYATI_SECEBILSIN", Parametre_Deger_Al_Json(oneObject, "FARKLI_LISTE_FIYATI_SECEBILSIN"));
							// column 19 SAT_ISK_1
							veriler.put("SAT_ISK_1", Parametre_Deger_Al_Json(oneObject, "SAT_ISK_1"));
							// column 20 SAT_ISK_2
							veriler.put("SAT_ISK_2", Parametre_Deger_Al_Json(oneObject, "SAT_ISK_2"));
							// column 21 SAT_ISK_3
							veriler.put("SAT_ISK_3", Parametre_Deger_Al_Json(oneObject, "SAT_ISK_3"));
							// column 22 SAT_ISK_4
							veriler.put("SAT_ISK_4", Parametre_Deger_Al_Json(oneObject, "SAT_ISK_4"));
							// column 23 SAT_ISK_5
							veriler.put("SAT_ISK_5", Parametre_Deger_Al_Json(oneObject, "SAT_ISK_5"));
							// column 24 SAT_ISK_6
							veriler.put("SAT_ISK_6", Parametre_Deger_Al_Json(oneObject, "SAT_ISK_6"));
							// column 25 GEN_ISK_1
							veriler.put("GEN_ISK_1", Parametre_Deger_Al_Json(oneObject, "GEN_ISK_1"));
							// column 26 GEN_ISK_2
							veriler.put("GEN_ISK_2", Parametre_Deger_Al_Json(oneObject, "GEN_ISK_2"));
							// column 27 GEN_ISK_3
							veriler.put("GEN_ISK_3", Parametre_Deger_Al_Json(oneObject, "GEN_ISK_3"));
							// column 28 BELGE_NOLARINA_MUD_EDEBILSIN
							veriler.put("BELGE_NOLARINA_MUD_EDEBILSIN", Parametre_Deger_Al_Json(oneObject, "BELGE_NOLARINA_MUD_EDEBILSIN"));
							// column 29 SATIR_BAZI_VADE_UYGULAMASI
							veriler.put("SATIR_BAZI_VADE_UYGULAMASI", Parametre_Deger_Al_Json(oneObject, "SATIR_BAZI_VADE_UYGULAMASI"));
							// column 30 VADE_GUNUNE_MUDAHALE_EDEBILSIN
							veriler.put("VADE_GUNUNE_MUDAHALE_EDEBILSIN", Parametre_Deger_Al_Json(oneObject, "VADE_GUNUNE_MUDAHALE_EDEBILSIN"));
							// column 31 FARKLI_KOSUL_SECIMI
							veriler.put("FARKLI_KOSUL_SECIMI", Parametre_Deger_Al_Json(oneObject, "FARKLI_KOSUL_SECIMI"));
							// column 32 KOSUL_ZORUNLUMU
							veriler.put("KOSUL_ZORUNLUMU", Parametre_Deger_Al_Json(oneObject, "KOSUL_ZORUNLUMU"));
							// column 33 SADECE_PLASIYERE_BAGLI_CARILERDEN_SECSIN
							veriler.put("SADECE_PLASIYERE_BAGLI_CARILERDEN_SECSIN", Parametre_Deger_Al_Json(oneObject, "SADECE_PLASIYERE_BAGLI_CARILERDEN_SECSIN"));
							// column 34 CARIPLASIYERI_KULLANILSINMI
							veriler.put("CARIPLASIYERI_KULLANILSINMI", Parametre_Deger_Al_Json(oneObject, "CARIPLASIYERI_KULLANILSINMI"));
							// column 35 FIYAT_ONDALIK_SAYISI
							veriler.put("FIYAT_ONDALIK_SAYISI", Parametre_Deger_Al_Json(oneObject, "ONDALIK_SAYISI").split("-")[0]);
							// column MIKTAR_ONDALIK_SAYISI
							try {
								// ONDALIK_SAYISI holds two counts joined by '-': the first part
								// goes to FIYAT_ONDALIK_SAYISI above and the second goes here. For
								// example "4-3" stores 4 and 3, while "4" has no second part, so
								// index 1 throws and the catch stores 2.
								veriler.put("MIKTAR_ONDALIK_SAYISI", Parametre_Deger_Al_Json(oneObject, "ONDALIK_SAYISI").split("-")[1]);
							} catch (Exception ex) {
								veriler.put("MIKTAR_ONDALIK_SAYISI", "2");
							} // column DOV_TIPLERI
							veriler.put("DOV_TIPLERI", Parametre_Deger_Al_Json(oneObject, "DOV_TIPLERI"));
							// column DOV_AYRAC_LISTE
							veriler.put("DOV_AYRAC_LISTE", Parametre_Deger_Al_Json(oneObject, "DOV_AYRAC_LISTE"));
							// column DOV_AYRAC_UST
							veriler.put("DOV_AYRAC_UST", Parametre_Deger_Al_Json(oneObject, "DOV_AYRAC_UST"));
							// column DOV_UST_ONDALIK
							veriler.put("DOV_UST_ONDALIK", Parametre_Deger_Al_Json(oneObject, "DOV_UST_ONDALIK"));
							// column _TBLSTSABIT_FILTRE_SQL
							veriler.put("_TBLSTSABIT_FILTRE_SQL", Parametre_Deger_Al_Json(oneObject, "_TBLSTSABIT_FILTRE_SQL"));
							// column ZIYARET_TAKIBI_YAPILSIN
							veriler.put("ZIYARET_TAKIBI_YAPILSIN", Parametre_Deger_Al_Json(oneObject, "ZIYARET_TAKIBI_YAPILSIN"));
							// column TAHSILAT_MODULU_KULLANABILSIN
							veriler.put("TAHSILAT_MODULU_KULLANABILSIN", Parametre_Deger_Al_Json(oneObject, "TAHSILAT_MODULU_KULLANABILSIN"));
							// column SIPARIS_MODULU_KULLANABILSIN
							veriler.put("SIPARIS_MODULU_KULLANABILSIN", Parametre_Deger_Al_Json(oneObject, "SIPARIS_MODULU_KULLANABILSIN"));
							// column OFFLINE_MODDA_CALISABILSIN
							veriler.put("OFFLINE_MODDA_CALISABILSIN", Parametre_Deger_Al_Json(oneObject, "OFFLINE_MODDA_CALISABILSIN"));
							// column KAMPANYALI_STOK_FILTRE
							veriler.put("KAMPANYALI_STOK_FILTRE", Parametre_Deger_Al_Json(oneObject, "KAMPANYALI_STOK_FILTRE"));
							// column YENI_STOK_FILTRE
							veriler.put("YENI_STOK_FILTRE", Parametre_Deger_Al_Json(oneObject, "YENI_STOK_FILTRE"));
							// column KAMPANYALI_BRUT_FIYAT_ALANI
							veriler.put("KAMPANYALI_BRUT_FIYAT_ALANI", Parametre_Deger_Al_Json(oneObject, "KAMPANYALI_BRUT_FIYAT_ALANI"));
							// column KAMPANYALI_NET_FIYAT_ALANI
							veriler.put("KAMPANYALI_NET_FIYAT_ALANI", Parametre_Deger_Al_Json(oneObject, "KAMPANYALI_NET_FIYAT_ALANI"));
							// column FILTER_COMBOBOX_CONFIGURE
							veriler.put("FILTER_COMBOBOX_CONFIGURE", Parametre_Deger_Al_Json(oneObject, "FILTER_COMBOBOX_CONFIGURE"));
							// column TANIMLI_VIEWLER
							veriler.put("TANIMLI_VIEWLER", Parametre_Deger_Al_Json(oneObject, "TANIMLI_VIEWLER"));
							// column ROOT_TAKIBI_YAPILSIN
							veriler.put("ROOT_TAKIBI_YAPILSIN", Parametre_Deger_Al_Json(oneObject, "ROOT_TAKIBI_YAPILSIN"));
							// column GRUP_KODLARI_GORUNSUN
							veriler.put("GRUP_KODLARI_GORUNSUN", Parametre_Deger_Al_Json(oneObject, "GRUP_KODLARI_GORUNSUN"));
							// column ISKONTOLAR_GORUNSUN
							veriler.put("ISKONTOLAR_GORUNSUN", Parametre_Deger_Al_Json(oneObject, "ISKONTOLAR_GORUNSUN"));
							// column SIP_FIY_KOS_TARIH_MUDAHALE
							veriler.put("SIP_FIY_KOS_TARIH_MUDAHALE", Parametre_Deger_Al_Json(oneObject, "SIP_FIY_KOS_TARIH_MUDAHALE"));
							// column OLCUBIRIM2_MIKTAR2_KULLAN
							veriler.put("OLCUBIRIM2_MIKTAR2_KULLAN", Parametre_Deger_Al_Json(oneObject, "OLCUBIRIM2_MIKTAR2_KULLAN"));
							// column FIYAT_GIZLE
							veriler.put("FIYAT_GIZLE", Parametre_Deger_Al_Json(oneObject, "FIYAT_GIZLE"));
							// column FILTER_BUTTON_CONFIGURE
							veriler.put("FILTER_BUTTON_CONFIGURE", Parametre_Deger_Al_Json(oneObject, "FILTER_BUTTON_CONFIGURE"));
							// column SATIS_LOCALDEPO
							veriler.put("SATIS_LOCALDEPO", Parametre_Deger_Al_Json(oneObject, "SATIS_LOCALDEPO"));
							// column MALFAZLASI_MUDAHALE_EDEBILSIN
							veriler.put("MALFAZLASI_MUDAHALE_EDEBILSIN", Parametre_Deger_Al_Json(oneObject, "MALFAZLASI_MUDAHALE_EDEBILSIN"));
							// column ROOT_DISI
							veriler.put("ROOT_DISI", Parametre_Deger_Al_Json(oneObject, "ROOT_DISI"));
							// column SESSION_TIMEOUT
							veriler.put("SESSION_TIMEOUT", Parametre_Deger_Al_Json(oneObject, "SESSION_TIMEOUT"));
							// column KISITLI_ISKONTO_VARMI
							veriler.put("KISITLI_ISKONTO_VARMI", Parametre_Deger_Al_Json(oneObject, "KISITLI_ISKONTO_VARMI"));
							// column HANGI_ISKONTO_KISITLI
							veriler.put("HANGI_ISKONTO_KISITLI", Parametre_Deger_Al_Json(oneObject, "HANGI_ISKONTO_KISITLI"));
							// column KISITLI_ISKONTO_ALANI
							veriler.put("KISITLI_ISKONTO_ALANI", Parametre_Deger_Al_Json(oneObject, "KISITLI_ISKONTO_ALANI"));
							// column DIP_FIYAT_VARMI
							veriler.put("DIP_FIYAT_VARMI", Parametre_Deger_Al_Json(oneObject, "DIP_FIYAT_VARMI"));
							// column DIP_FIYAT_ALAN
							veriler.put("DIP_FIYAT_ALAN", Parametre_Deger_Al_Json(oneObject, "DIP_FIYAT_ALAN"));
							// column DIP_FIYAT_TURU
							veriler.put("DIP_FIYAT_TURU", Parametre_Deger_Al_Json(oneObject, "DIP_FIYAT_TURU"));
							// column PLASIYER_KODU_DEGISTIR
							veriler.put("PLASIYER_KODU_DEGISTIR", Parametre_Deger_Al_Json(oneObject, "PLASIYER_KODU_DEGISTIR"));
							// column SIPARISTE_TESLIM_SURESI_KISITLANSIN
							veriler.put("SIPARISTE_TESLIM_SURESI_KISITLANSIN", Parametre_Deger_Al_Json(oneObject, "SIPARISTE_TESLIM_SURESI_KISITLANSIN"));
							// column KREDIKARTI_AKTARIM_SECENEGI
							veriler.put("KREDIKARTI_AKTARIM_SECENEGI", Parametre_Deger_Al_Json(oneObject, "KREDIKARTI_AKTARIM_SECENEGI"));
							// column AKTARIM_KASASI
							veriler.put("AKTARIM_KASASI", Parametre_Deger_Al_Json(oneObject, "AKTARIM_KASASI"));
							// column KKDEKONTSERI
							veriler.put("KKDEKONTSERI", Parametre_Deger_Al_Json(oneObject, "KKDEKONTSERI"));
							// column PROJE_KODU
							veriler.put("PROJE_KODU", Parametre_Deger_Al_Json(oneObject, "PROJE_KODU"));
							// column STOK_ARAMA_KRITERLERI
							veriler.put("STOK_ARAMA_KRITERLERI", Parametre_Deger_Al_Json(oneObject, "STOK_ARAMA_KRITERLERI").replace("+", ":"));
							// column KOSUL_UYGULAMASI_VARMI
							veriler.put("KOSUL_UYGULAMASI_VARMI", Parametre_Deger_Al_Json(oneObject, "KOSUL_UYGULAMASI_VARMI"));
							// column AUTO_SYNCHRONIZE_MODULLER
							veriler.put("AUTO_SYNCHRONIZE_MODULLER", Parametre_Deger_Al_Json(oneObject, "AUTO_SYNCHRONIZE_MODULLER"));
							// column KILOMETRE_TAKIBI_UYGULANSIN
							veriler.put("KILOMETRE_TAKIBI_UYGULANSIN", Parametre_Deger_Al_Json(oneObject, "KILOMETRE_TAKIBI_UYGULANSIN"));
							// column GONDER_AL_ZORUNLU_OLSUN
							veriler.put("GONDER_AL_ZORUNLU_OLSUN", Parametre_Deger_Al_Json(oneObject, "GONDER_AL_ZORUNLU_OLSUN"));
							// column KDV_DAHIL_HARIC_DEGISTIREBILSIN
							veriler.put("KDV_DAHIL_HARIC_DEGISTIREBILSIN", Parametre_Deger_Al_Json(oneObject, "KDV_DAHIL_HARIC_DEGISTIREBILSIN"));
							// column URUN_AYNI_OLCU_BIRIMINDEN_TEK_SATIR_OLSUN
							veriler.put("URUN_AYNI_OLCU_BIRIMINDEN_TEK_SATIR_OLSUN", Parametre_Deger_Al_Json(oneObject, "URUN_AYNI_OLCU_BIRIMINDEN_TEK_SATIR_OLSUN"));
							// column DEFAULT_OLCU_BIRIMI
							veriler.put("DEFAULT_OLCU_BIRIMI", Parametre_Deger_Al_Json(oneObject, "DEFAULT_OLCU_BIRIMI"));
							// column FIYAT_DEFAULT_BIRIMI
							veriler.put("FIYAT_DEFAULT_BIRIMI", Parametre_Deger_Al_Json(oneObject, "FIYAT_DEFAULT_BIRIMI"));
							// column KULLANICI_DEFAULT_FIYAT
							veriler.put("KULLANICI_DEFAULT_FIYAT", Parametre_Deger_Al_Json(oneObject, "KULLANICI_DEFAULT_FIYAT"));
							// column CIKIS_SIFRESI
							veriler.put("CIKIS_SIFRESI", Parametre_Deger_Al_Json(oneObject, "CIKIS_SIFRESI"));
							// column EKISLEMLERE_GIRIS_SIFRESI
							veriler.put("EKISLEMLERE_GIRIS_SIFRESI", Parametre_Deger_Al_Json(oneObject, "EKISLEMLERE_GIRIS_SIFRESI"));
							// column OZEL_KOD1
							veriler.put("OZEL_KOD1", Parametre_Deger_Al_Json(oneObject, "OZEL_KOD1"));
							// column OZEL_KOD2
							veriler.put("OZEL_KOD2", Parametre_Deger_Al_Json(oneObject, "OZEL_KOD2"));
							// column OZEL_KOD1_TABLODAN
							veriler.put("OZEL_KOD1_TABLODAN", Parametre_Deger_Al_Json(oneObject, "OZEL_KOD1_TABLODAN"));
							// column OZEL_KOD2_TABLODAN
							veriler.put("OZEL_KOD2_TABLODAN", Parametre_Deger_Al_Json(oneObject, "OZEL_KOD2_TABLODAN"));
							// column PROJE_UYGULAMASI
							veriler.put("PROJE_UYGULAMASI", Parametre_Deger_Al_Json(oneObject, "PROJE_UYGULAMASI"));
							// column FILTER_COMBOBOX_CONFIGURE
							veriler.put("FILTER_COMBOBOX_CONFIGURE", Parametre_Deger_Al_Json(oneObject, "FILTER_COMBOBOX_CONFIGURE"));
							// column COMBO_LISTBOX_ARAMA_YAPILSIN
							veriler.put("COMBO_LISTBOX_ARAMA_YAPILSIN", Parametre_Deger_Al_Json(oneObject, "COMBO_LISTBOX_ARAMA_YAPILSIN"));
							// column CARI_COMBO_LISTBOX_ARAMA_YAPILSIN
							veriler.put("CARI_COMBO_LISTBOX_ARAMA_YAPILSIN", Parametre_Deger_Al_Json(oneObject, "CARI_COMBO_LISTBOX_ARAMA_YAPILSIN"));
							// column FILTER_COMBOBOX_CARI
							veriler.put("FILTER_COMBOBOX_CARI", Parametre_Deger_Al_Json(oneObject, "FILTER_COMBOBOX_CARI"));
							// column MUSTERI_RISK_UYARISI
							veriler.put("MUSTERI_RISK_UYARISI", Parametre_Deger_Al_Json(oneObject, "MUSTERI_RISK_UYARISI"));
							// column TEXT_ICERIK_DEGISTIGINDE_ARAMA_YAP
							veriler.put("TEXT_ICERIK_DEGISTIGINDE_ARAMA_YAP", Parametre_Deger_Al_Json(oneObject, "TEXT_ICERIK_DEGISTIGINDE_ARAMA_YAP"));
							// column URUN_DETAYDA_RESIM_GOZUKMESIN
							veriler.put("URUN_DETAYDA_RESIM_GOZUKMESIN", Parametre_Deger_Al_Json(oneObject, "URUN_DETAYDA_RESIM_GOZUKMESIN"));
							// column KARMA_KOLI_UYGULAMASI
							veriler.put("KARMA_KOLI_UYGULAMASI", Parametre_Deger_Al_Json(oneObject, "KARMA_KOLI_UYGULAMASI"));
							// column GIZLI_FIYATLAR
							veriler.put("GIZLI_FIYATLAR", Parametre_Deger_Al_Json(oneObject, "GIZLI_FIYATLAR"));
							// column KISITLI_ISKONTO_SABLON_ADI
							veriler.put("KISITLI_ISKONTO_SABLON_ADI", Parametre_Deger_Al_Json(oneObject, "KISITLI_ISKONTO_SABLON_ADI"));
							// column ALIS_LOCALDEPO
							veriler.put("ALIS_LOCALDEPO", Parametre_Deger_Al_Json(oneObject, "ALIS_LOCALDEPO"));
							// column IADE_LOCALDEPO
							veriler.put("IADE_LOCALDEPO", Parametre_Deger_Al_Json(oneObject, "IADE_LOCALDEPO"));
							// column ZAYI_IADE_LOCALDEPO
							veriler.put("ZAYI_IADE_LOCALDEPO", Parametre_Deger_Al_Json(oneObject, "ZAYI_IADE_LOCALDEPO"));
							// column SATILAN_EN_SON_FIYAT_LISTELENSIN
							veriler.put("SATILAN_EN_SON_FIYAT_LISTELENSIN", Parametre_Deger_Al_Json(oneObject, "SATILAN_EN_SON_FIYAT_LISTELENSIN"));
							// column TASILATTA_SILME_YAPAMASIN
							veriler.put("TASILATTA_SILME_YAPAMASIN", Parametre_Deger_Al_Json(oneObject, "TASILATTA_SILME_YAPAMASIN"));
							// column BAKIYE_MIKTARLARI_GOSTERILSIN
							veriler.put("BAKIYE_MIKTARLARI_GOSTERILSIN", Parametre_Deger_Al_Json(oneObject, "BAKIYE_MIKTARLARI_RAKAMSAL_OLARAK_GOSTERILSIN"));
							// column OZEL_FIAT_SISTEMI_VARMI
							veriler.put("OZEL_FIAT_SISTEMI_VARMI", Parametre_Deger_Al_Json(oneObject, "OZEL_FIAT_SISTEMI_VARMI"));
							// column OZEL_FIYAT_SISTEMI_UYGULANSIN
							veriler.put("OZEL_FIYAT_SISTEMI_UYGULANSIN", Parametre_Deger_Al_Json(oneObject, "OZEL_FIYAT_SISTEMI_UYGULANSIN"));
							// column MERKEZ_CARI_DEGISTIREBILSIN
							veriler.put("MERKEZ_CARI_DEGISTIREBILSIN", Parametre_Deger_Al_Json(oneObject, "MERKEZ_CARI_DEGISTIREBILSIN"));
							// column TESLIM_CARININ_KOSULU_GECERLI_OLSUN
							veriler.put("TESLIM_CARININ_KOSULU_GECERLI_OLSUN", Parametre_Deger_Al_Json(oneObject, "TESLIM_CARININ_KOSULU_GECERLI_OLSUN"));
							// column NESNE_YUKSEKLIK
							veriler.put("NESNE_YUKSEKLIK", Parametre_Deger_Al_Json(oneObject, "NESNE_YUKSEKLIK"));
							// column GIRISTE_BILGI_AL
							veriler.put("GIRISTE_BILGI_AL", Parametre_Deger_Al_Json(oneObject, "GIRISTE_BILGI_AL"));
							// column BILGILENDIRME_SISTEMI_KULLANILSIN
							veriler.put("BILGILENDIRME_SISTEMI_KULLANILSIN", Parametre_Deger_Al_Json(oneObject, "BILGILENDIRME_SISTEMI_KULLANILSIN"));
							// column VADE_GECINCE_SATISI_DURDUR
							veriler.put("VADE_GECINCE_SATISI_DURDUR", Parametre_Deger_Al_Json(oneObject, "VADE_GECINCE_SATISI_DURDUR"));
							// column VADE_EK_SURE
							veriler.put("VADE_EK_SURE", Parametre_Deger_Al_Json(oneObject, "VADE_EK_SURE"));
							// column MALFAZLASI_YENI_SATIRDA_EKLENSIN
							veriler.put("MALFAZLASI_YENI_SATIRDA_EKLENSIN", Parametre_Deger_Al_Json(oneObject, "MALFAZLASI_YENI_SATIRDA_EKLENSIN"));
							// column MALFAZLASI_URUN_ILE_AYNI_BIRIMDEN_OLSUN
							veriler.put("MALFAZLASI_URUN_ILE_AYNI_BIRIMDEN_OLSUN", Parametre_Deger_Al_Json(oneObject, "MALFAZLASI_URUN_ILE_AYNI_BIRIMDEN_OLSUN"));
							// column CEKLER_ALINSIN
							veriler.put("CEKLER_ALINSIN", Parametre_Deger_Al_Json(oneObject, "CEKLER_ALINSIN"));
							// column SENETLER_ALINSIN
							veriler.put("SENETLER_ALINSIN", Parametre_Deger_Al_Json(oneObject, "SENETLER_ALINSIN"));
							// column KONUM_BILGI_SISTEMI
							veriler.put("KONUM_BILGI_SISTEMI", Parametre_Deger_Al_Json(oneObject, "KONUM_BILGI_SISTEMI"));
							// column KONUM_BILGISI_KAYIT_YAPSIN
							veriler.put("KONUM_BILGISI_KAYIT_YAPSIN", Parametre_Deger_Al_Json(oneObject, "KONUM_BILGISI_KAYIT_YAPSIN"));
							// column KONUM_BILGISI_KONTROL_SEKLI
							veriler.put("KONUM_BILGISI_KONTROL_SEKLI", Parametre_Deger_Al_Json(oneObject, "KONUM_BILGISI_KONTROL_SEKLI"));
							// column KONUM_BILGISI_KAYIT_YERI
							veriler.put("KONUM_BILGISI_KAYIT_YERI", Parametre_Deger_Al_Json(oneObject, "KONUM_BILGISI_KAYIT_YERI"));
							// column OZEL_KOD1_DEFAULT_DEGER
							veriler.put("OZEL_KOD1_DEFAULT_DEGER", Parametre_Deger_Al_Json(oneObject, "OZEL_KOD1_DEFAULT_DEGER"));
							// column OZEL_KOD2_DEFAULT_DEGER
							veriler.put("OZEL_KOD2_DEFAULT_DEGER", Parametre_Deger_Al_Json(oneObject, "OZEL_KOD2_DEFAULT_DEGER"));
							// column RISK_TAKIBI_BAKIYE_UZERINDEN
							veriler.put("RISK_TAKIBI_BAKIYE_UZERINDEN", Parametre_Deger_Al_Json(oneObject, "RISK_TAKIBI_BAKIYE_UZERINDEN"));
							// column VERIALDA_KULLANILACAK_PAGE_SIZE
							veriler.put("VERIALDA_KULLANILACAK_PAGE_SIZE", Parametre_Deger_Al_Json(oneObject, "VERIALDA_KULLANILACAK_PAGE_SIZE"));
							// column GECICI_KDV_SIFIRLAMA
							veriler.put("GECICI_KDV_SIFIRLAMA", Parametre_Deger_Al_Json(oneObject, "GECICI_KDV_SIFIRLAMA"));
							// column KOD2_SKOD
							veriler.put("KOD2_SKOD", Parametre_Deger_Al_Json(oneObject, "KOD2_SKOD"));
							// column SABISKMALBAZ
							veriler.put("SABISKMALBAZ", Parametre_Deger_Al_Json(oneObject, "SABISKMALBAZ"));
							// column GRIDDEN_VERI_GIRISI
							veriler.put("GRIDDEN_VERI_GIRISI", Parametre_Deger_Al_Json(oneObject, "GRIDDEN_VERI_GIRISI"));
							// column EFATENTEG
							veriler.put("EFATENTEG", Parametre_Deger_Al_Json(oneObject, "EFATENTEG"));
							// column KALEM_BAZLI_KOSUL_UYGULAMASI
							veriler.put("KALEM_BAZLI_KOSUL_UYGULAMASI", Parametre_Deger_Al_Json(oneObject, "KALEM_BAZLI_KOSUL_UYGULAMASI"));
							// column SATISTA_ALIS_YAPABILSIN
							veriler.put("SATISTA_ALIS_YAPABILSIN", Parametre_Deger_Al_Json(oneObject, "SATISTA_ALIS_YAPABILSIN"));
							// column MAKSIMUM_KALEM_KONTROLU
							veriler.put("MAKSIMUM_KALEM_KONTROLU", Parametre_Deger_Al_Json(oneObject, "MAKSIMUM_KALEM_KONTROLU"));
							// column EKSI_ISKONTO_GIRILEBILIR_ALAN
							veriler.put("EKSI_ISKONTO_GIRILEBILIR_ALAN", Parametre_Deger_Al_Json(oneObject, "EKSI_ISKONTO_GIRILEBILIR_ALAN"));
							// column ARAC_YUKLEME_CIKIS_DEPO
							veriler.put("ARAC_YUKLEME_CIKIS_DEPO", Parametre_Deger_Al_Json(oneObject, "ARAC_YUKLEME_CIKIS_DEPO"));
							// column DAT_LISTE_FIYATI
							veriler.put("DAT_LISTE_FIYATI", Parametre_Deger_Al_Json(oneObject, "DAT_LISTE_FIYATI"));
							// column RISK_TAKIBI_YAPILACAK
							veriler.put("RISK_TAKIBI_YAPILACAK", Parametre_Deger_Al_Json(oneObject, "RISK_TAKIBI_YAPILACAK"));
							// column EN_SON_DAT_NUMARASI
							veriler.put("EN_SON_DAT_NUMARASI", Parametre_Deger_Al_Json(oneObject, "EN_SON_DAT_NUMARASI"));
							// column EN_SON_DAT_TARIH
							veriler.put("EN_SON_DAT_TARIH", Parametre_Deger_Al_Json(oneObject, "EN_SON_DAT_TARIH"));
							// column ZIYARET_BITIMINDE_VERI_GONDER
							veriler.put("ZIYARET_BITIMINDE_VERI_GONDER", Parametre_Deger_Al_Json(oneObject, "ZIYARET_BITIMINDE_VERI_GONDER"));
							// column EFATURA_BELGESI_IRSALIYE_KAYDEDILSIN
							veriler.put("EFATURA_BELGESI_IRSALIYE_KAYDEDILSIN", Parametre_Deger_Al_Json(oneObject, "EFATURA_BELGESI_IRSALIYE_KAYDEDILSIN"));
							// column PESIN_SATIS_YAPILIYOR
							veriler.put("PESIN_SATIS_YAPILIYOR", Parametre_Deger_Al_Json(oneObject, "PESIN_SATIS_YAPILIYOR"));
							// column PESINDE_TAHSILAT_MAKBUZU_VERILSIN
							veriler.put("PESINDE_TAHSILAT_MAKBUZU_VERILSIN", Parametre_Deger_Al_Json(oneObject, "PESINDE_TAHSILAT_MAKBUZU_VERILSIN"));
							// column FATURA_KESILDIKTEN_SONRA_TAHSILAT_YAPILSIN
							veriler.put("FATURA_KESILDIKTEN_SONRA_TAHSILAT_YAPILSIN", Parametre_Deger_Al_Json(oneObject, "FATURA_KESILDIKTEN_SONRA_TAHSILAT_YAPILSIN"));
							// column SATISTA_EKSI_BAK_KONTROLU
							veriler.put("SATISTA_EKSI_BAK_KONTROLU", Parametre_Deger_Al_Json(oneObject, "SATISTA_EKSI_BAK_KONTROLU"));
							// column IRSALIYE_CARI_HESABA_ISLENSIN
							veriler.put("IRSALIYE_CARI_HESABA_ISLENSIN", Parametre_Deger_Al_Json(oneObject, "IRSALIYE_CARI_HESABA_ISLENSIN"));
							// column KARGO_GONDERIM_SEKLI_ZORUNLU
							veriler.put("KARGO_GONDERIM_SEKLI_ZORUNLU", Parametre_Deger_Al_Json(oneObject, "KARGO_GONDERIM_SEKLI_ZORUNLU"));
							// column SIPARISLER_ONAYLANSIN
							veriler.put("SIPARISLER_ONAYLANSIN", Parametre_Deger_Al_Json(oneObject, "SIPARISLER_ONAYLANSIN"));
							// column MERKEZ_CARI_KISIT
							veriler.put("MERKEZ_CARI_KISIT", Parametre_Deger_Al_Json(oneObject, "MERKEZ_CARI_KISIT"));
							// column EXCELLE_SIPARIS_GONDERIMI_OLSUN
							veriler.put("EXCELLE_SIPARIS_GONDERIMI_OLSUN", Parametre_Deger_Al_Json(oneObject, "EXCELLE_SIPARIS_GONDERIMI_OLSUN"));
							// column SIPARISTEN_FATURA_OLUSTURABILSIN
							veriler.put("SIPARISTEN_FATURA_OLUSTURABILSIN", Parametre_Deger_Al_Json(oneObject, "SIPARISTEN_FATURA_OLUSTURABILSIN"));
							// column ISKFARKLIHESAP
							veriler.put("ISKFARKLIHESAP", Parametre_Deger_Al_Json(oneObject, "ISKFARKLIHESAP"));
							// column ANKET_MODULUNU_KULLANABILSIN
							veriler.put("ANKET_MODULUNU_KULLANABILSIN", Parametre_Deger_Al_Json(oneObject, "ANKET_MODULUNU_KULLANABILSIN"));
							// column SIPARISIN_BUTUN_KALEMLERI_FATURALASSIN
							veriler.put("SIPARISIN_BUTUN_KALEMLERI_FATURALASSIN", Parametre_Deger_Al_Json(oneObject, "SIPARISIN_BUTUN_KALEMLERI_FATURALASSIN"));
							// column SIPARISTE_TESLIM_SURESI_MIN_GUN
							veriler.put("SIPARISTE_TESLIM_SURESI_MIN_GUN", Parametre_Deger_Al_Json(oneObject, "SIPARISTE_TESLIM_SURESI_MIN_GUN"));
							// column EN_SON_KAYITLI_CARI_KOD
							veriler.put("EN_SON_KAYITLI_CARI_KOD", Parametre_Deger_Al_Json(oneObject, "EN_SON_KAYITLI_CARI_KOD"));

							// insertOrThrow throws on a column the table lacks, which skips
							// setTransactionSuccessful and ends up in the catch below with
							// islem_devam cleared.
							db.insertOrThrow("WS_PARAM", null, veriler);

						}
						db.setTransactionSuccessful();
					} finally {
						db.endTransaction();

					}

				} catch (Exception e) {
					// The flag is only checked after all parameter tables have been tried, so the
					// remaining downloads below still run.
					islem_devam = false;
					e.printStackTrace();
				}

				try {
					List<NameValuePair> nameValuePairs2 = new ArrayList<NameValuePair>(4);
					nameValuePairs2.add(new BasicNameValuePair("userID", Tetra_Sabitler.PLASIYER_ID));
					nameValuePairs2.add(new BasicNameValuePair("ProfileID", Tetra_Sabitler.PROFIL_ID));
					nameValuePairs2.add(new BasicNameValuePair("Password", Tetra_Sabitler.PLASIYER_SIFRE));
					nameValuePairs2.add(new BasicNameValuePair("serverID", Tetra_Sabitler.SERVER_ID));
					nameValuePairs2.add(new BasicNameValuePair("Key", Tetra_Sabitler.VERIAL_KEY));

					// Profile settings use YardimciFonksiyonlar.Deger_Al_Json, so missing fields
					// here are not collected into parametre_str.
					JSONArray jArray = servis.Servis_Veri_Al("GetProfileParams_Json", nameValuePairs2);

					if (jArray.length() > 0) {
						db.execSQL("DELETE FROM WS_KULLANICI");
					}

					db.beginTransaction();
					try {
						for (int i = 0; i < jArray.length(); i++) {
							// json dizimiz içinden bir içerik okuyoruz.
							JSONObject oneObject = jArray.getJSONObject(i);
							veriler.clear();
							// column 1 ID
							veriler.put("ID", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "ID"));
							// column 2 KULLANICI_ADI
							veriler.put("KULLANICI_ADI", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "KULLANICI_ADI"));
							// column 3 TIPI
							veriler.put("TIPI", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "TIPI"));
							// column 4 PROFILE_NO
							veriler.put("PROFILE_NO", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "PROFILE_NO"));
							// column 5 BELGE_NO
							veriler.put("BELGE_NO", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "BELGE_NO"));
							// column 6 TAHSBELGE_BASLANGIC
							veriler.put("TAHSBELGE_BASLANGIC", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "TAHSBELGE_BASLANGIC"));
							// column 7 ACIKLAMA
							veriler.put("ACIKLAMA", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "ACIKLAMA"));
							// column 8 _TBLCARISABIT_FILTRE_SQL
							veriler.put("_TBLCARISABIT_FILTRE_SQL", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "_TBLCARISABIT_FILTRE_SQL"));
							// column 9 YENICARI_ACABILSIN
							veriler.put("YENICARI_ACABILSIN", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "YENICARI_ACABILSIN"));
							// column 10 YENICARI_KOD_ONEKI
							veriler.put("YENICARI_KOD_ONEKI", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "YENICARI_KOD_ONEKI"));
							// column 11 YENICARI_KOD_UZUNLUK
							veriler.put("YENICARI_KOD_UZUNLUK", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "YENICARI_KOD_UZUNLUK"));
							// column 12 SATIS_FATURA_BASLANGIC
							veriler.put("SATIS_FATURA_BASLANGIC", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "SATIS_FATURA_BASLANGIC"));
							// column 13 SATIS_FATURA_BASLANGIC2
							veriler.put("SATIS_FATURA_BASLANGIC2", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "SATIS_FATURA_BASLANGIC2"));
							// column 14 SATIS_IRSALIYE_BASLANGIC
							veriler.put("SATIS_IRSALIYE_BASLANGIC", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "SATIS_IRSALIYE_BASLANGIC"));
							// column 15 ARAC_YUKLEME_BASLANGIC
							veriler.put("ARAC_YUKLEME_BASLANGIC", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "ARAC_YUKLEME_BASLANGIC"));
							// column 16 ARAC_BOSALTMA_BASLANGIC
							veriler.put("ARAC_BOSALTMA_BASLANGIC", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "ARAC_BOSALTMA_BASLANGIC"));
							// column 17 ARAC_TRANSFER_CIKIS_BASLANGIC
							veriler.put("ARAC_TRANSFER_CIKIS_BASLANGIC", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "ARAC_TRANSFER_CIKIS_BASLANGIC"));
							// column 18 ARAC_TRANSFER_GIRIS_BASLANGIC
							veriler.put("ARAC_TRANSFER_GIRIS_BASLANGIC", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "ARAC_TRANSFER_GIRIS_BASLANGIC"));
							// column 19 PROFILLER
							veriler.put("PROFILLER", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "PROFILLER"));
							// column 20 DIZAYNLAR
							veriler.put("DIZAYNLAR", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "DIZAYNLAR"));
							// column 21 MAIL_DIZAYNLAR
							veriler.put("MAIL_DIZAYNLAR", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "MAIL_DIZAYNLAR"));

							db.insertOrThrow("WS_KULLANICI", null, veriler);

						}
						db.setTransactionSuccessful();
					} finally {
						db.endTransaction();

					}

				} catch (Exception e) {
					islem_devam = false;
					e.printStackTrace();
				}

				try {
					List<NameValuePair> nameValuePairs22 = new ArrayList<NameValuePair>(4);
					nameValuePairs22.add(new BasicNameValuePair("userID", Tetra_Sabitler.PLASIYER_ID));
					nameValuePairs22.add(new BasicNameValuePair("ProfileID", Tetra_Sabitler.PROFIL_ID));
					nameValuePairs22.add(new BasicNameValuePair("Password", Tetra_Sabitler.PLASIYER_SIFRE));
					nameValuePairs22.add(new BasicNameValuePair("serverID", Tetra_Sabitler.SERVER_ID));
					nameValuePairs22.add(new BasicNameValuePair("Key", Tetra_Sabitler.VERIAL_KEY));

					// Transfer permissions. Method_Aktarim_Parametresi reads these rows for every
					// later download, which is why this table is loaded before the optional ones
					// below.
					JSONArray jArray = servis.Servis_Veri_Al("GetAktarimParametreleriniGetir", nameValuePairs22);

					// Cleared whatever the answer holds, unlike WS_PARAM and WS_KULLANICI. An
					// empty answer therefore leaves no rows, and every method falls back to being
					// allowed.
					db.execSQL("DELETE FROM WS_AKTARIMPARAM");

					db.beginTransaction();
					try {
						for (int i = 0; i < jArray.length(); i++) {

							// json dizimiz içinden bir içerik okuyoruz.
							JSONObject oneObject = jArray.getJSONObject(i);
							veriler.clear();
							// column 1 INCKEYNO
							veriler.put("INCKEYNO", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "INCKEYNO"));
							// column 2 PROFILE_ID
							veriler.put("PROFILE_ID", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "PROFILE_ID"));
							// column 3 METHOD
							veriler.put("METHOD", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "METHOD"));
							// column 4 VERIAL
							veriler.put("VERIAL", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "VERIAL"));
							// column 5 ZIYARET_BITIR
							veriler.put("ZIYARET_BITIR", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "ZIYARET_BITIR"));
							// column 6 ACILIS
							veriler.put("ACILIS", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "ACILIS"));

							db.insertOrThrow("WS_AKTARIMPARAM", null, veriler);
						}
						db.setTransactionSuccessful();
					} finally {
						db.endTransaction();

					}

				} catch (Exception e) {
					islem_devam = false;
					e.printStackTrace();
				}

				try {
					List<NameValuePair> nameValuePairs4 = new ArrayList<NameValuePair>(4);
					nameValuePairs4.add(new BasicNameValuePair("userID", Tetra_Sabitler.PLASIYER_ID));
					nameValuePairs4.add(new BasicNameValuePair("ProfileID", Tetra_Sabitler.PROFIL_ID));
					nameValuePairs4.add(new BasicNameValuePair("Password", Tetra_Sabitler.PLASIYER_SIFRE));
					nameValuePairs4.add(new BasicNameValuePair("serverID", Tetra_Sabitler.SERVER_ID));
					nameValuePairs4.add(new BasicNameValuePair("Key", Tetra_Sabitler.VERIAL_KEY));

					JSONArray jArray = null;
					// This check already reads the WS_AKTARIMPARAM rows stored just above.
					if (Method_Aktarim_Parametresi("Ekran_Tasarim_Bilgileri").equalsIgnoreCase("1")) {
						jArray = servis.Servis_Veri_Al("GetEkranTasarim_Json", nameValuePairs4);
					}

					if (jArray.length() > 0) {
						db.execSQL("DELETE FROM TETEKRANTASARIM");
					}

					db.beginTransaction();
					try {
						for (int i = 0; i < jArray.length(); i++) {

							// json dizimiz içinden bir içerik okuyoruz.
							JSONObject oneObject = jArray.getJSONObject(i);
							veriler.clear();
							// column 1 INCKEYNO
							veriler.put("INCKEYNO", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "INCKEYNO"));
							// column 2 PROFILE_ID
							veriler.put("PROFILE_ID", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "PROFILE_ID"));
							// column 3 MODUL_NO
							veriler.put("MODUL_NO", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "MODUL_NO"));
							// column 4 ACIKLAMA
							veriler.put("ACIKLAMA", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "ACIKLAMA"));
							// column 5 SIRA
							veriler.put("SIRA", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "SIRA"));
							// column 6 ISLEV_ID
							veriler.put("ISLEV_ID", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "ISLEV_ID"));

							db.insertOrThrow("TETEKRANTASARIM", null, veriler);

						}
						db.setTransactionSuccessful();
					} finally {
						db.endTransaction();

					}

				} catch (Exception e) {
					// Only logged: screen design and the tables after it are optional and do not
					// clear islem_devam.
					e.printStackTrace();
				}

				try {
					List<NameValuePair> nameValuePairs3 = new ArrayList<NameValuePair>(4);
					nameValuePairs3.add(new BasicNameValuePair("userID", Tetra_Sabitler.PLASIYER_ID));
					nameValuePairs3.add(new BasicNameValuePair("ProfileID", Tetra_Sabitler.PROFIL_ID));
					nameValuePairs3.add(new BasicNameValuePair("Password", Tetra_Sabitler.PLASIYER_SIFRE));
					nameValuePairs3.add(new BasicNameValuePair("serverID", Tetra_Sabitler.SERVER_ID));
					nameValuePairs3.add(new BasicNameValuePair("Key", Tetra_Sabitler.VERIAL_KEY));

					JSONArray jArray = null;
					if (Method_Aktarim_Parametresi("Grid_Ayar_Bilgileri").equalsIgnoreCase("1")) {
						jArray = servis.Servis_Veri_Al("GetGridAyarlari_Json", nameValuePairs3);
					}

					// The grid table is cleared whenever the call was made, even if it returned no
					// rows. When the method is not allowed, an empty array keeps the loop from
					// running and the table keeps its rows.
					if (jArray != null) {
						db.execSQL("DELETE FROM WS_GRIDLER");
					} else {
						jArray = new JSONArray();
					}

					db.beginTransaction();
					try {
						for (int i = 0; i < jArray.length(); i++) {

							// json dizimiz içinden bir içerik okuyoruz.
							JSONObject oneObject = jArray.getJSONObject(i);

							veriler.clear();
							// column 1 INCKEYNO
							veriler.put("INCKEYNO", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "INCKEYNO"));
							// column 2 PROFILE_ID
							veriler.put("PROFILE_ID", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "PROFILE_ID"));
							// column 3 GRID_NAME
							veriler.put("GRID_NAME", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "GRID_NAME"));
							// column 4 GIZLI_KOLONLAR
							veriler.put("GIZLI_KOLONLAR", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "GIZLI_KOLONLAR"));
							// column 5 KOLONLAR
							veriler.put("KOLONLAR", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "KOLONLAR"));
							// column 6 PAGESIZE
							veriler.put("PAGESIZE", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "PAGESIZE"));
							// column 7 SATIR_YUKSEKLIK
							veriler.put("SATIR_YUKSEKLIK", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "SATIR_YUKSEKLIK"));

							db.insertOrThrow("WS_GRIDLER", null, veriler);

						}
						db.setTransactionSuccessful();
					} finally {
						db.endTransaction();

					}

				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					List<NameValuePair> nameValuePairs5 = new ArrayList<NameValuePair>(4);
					nameValuePairs5.add(new BasicNameValuePair("userID", Tetra_Sabitler.PLASIYER_ID));
					nameValuePairs5.add(new BasicNameValuePair("ProfileID", Tetra_Sabitler.PROFIL_ID));
					nameValuePairs5.add(new BasicNameValuePair("Password", Tetra_Sabitler.PLASIYER_SIFRE));
					nameValuePairs5.add(new BasicNameValuePair("serverID", Tetra_Sabitler.SERVER_ID));
					nameValuePairs5.add(new BasicNameValuePair("Key", Tetra_Sabitler.VERIAL_KEY));

					JSONArray jArray = null;
					if (Method_Aktarim_Parametresi("Serbest_Rapor_Bilgileri").equalsIgnoreCase("1")) {
						jArray = servis.Servis_Veri_Al("GetSerbestRaporlar_Json", nameValuePairs5);
					}

					// Both report tables are cleared together because the detail rows are reloaded
					// per header below.
					if (jArray.length() > 0) {
						db.execSQL("DELETE FROM WS_RAPORLAR");
						db.execSQL("DELETE FROM WS_RAPORLAR_DETAY");
					}

					db.beginTransaction();
					try {
						for (int i = 0; i < jArray.length(); i++) {

							// json dizimiz içinden bir içerik okuyoruz.
							JSONObject oneObject = jArray.getJSONObject(i);
							veriler.clear();
							// column 1 INCKEYNO
							veriler.put("INCKEYNO", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "INCKEYNO"));
							// column 2 PROFILE_ID
							veriler.put("PROFILE_ID", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "PROFILE_ID"));
							// column 3 SAYFA_ADI
							veriler.put("SAYFA_ADI", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "SAYFA_ADI"));

							// Each header is inserted and then its details are fetched with its
							// INCKEYNO as Rapor_Id, so detail rows follow the header order.
							db.insertOrThrow("WS_RAPORLAR", null, veriler);

							try {
								List<NameValuePair> nameValuePairs6 = new ArrayList<NameValuePair>(4);
								nameValuePairs6.add(new BasicNameValuePair("userID", Tetra_Sabitler.PLASIYER_ID));
								nameValuePairs6.add(new BasicNameValuePair("ProfileID", Tetra_Sabitler.PROFIL_ID));
								nameValuePairs6.add(new BasicNameValuePair("Password", Tetra_Sabitler.PLASIYER_SIFRE));
								nameValuePairs6.add(new BasicNameValuePair("serverID", Tetra_Sabitler.SERVER_ID));
								nameValuePairs6.add(new BasicNameValuePair("Key", Tetra_Sabitler.VERIAL_KEY));
								nameValuePairs6.add(new BasicNameValuePair("Rapor_Id", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "INCKEYNO")));

								JSONArray jArray2 = null;
								if (Method_Aktarim_Parametresi("Serbest_Rapor_Bilgileri").equalsIgnoreCase("1")) {
									jArray2 = servis.Servis_Veri_Al("GetSerbestRaporlarDetay_Json", nameValuePairs6);
								}
								JSONObject oneObject2 = null;
								// This nested transaction joins the outer one opened above; in
								// SQLiteDatabase nothing is committed until the outermost
								// endTransaction runs after being marked successful.
								db.beginTransaction();
								try {
									for (int k = 0; k < jArray2.length(); k++) {

										// json dizimiz içinden bir içerik okuyoruz.
										oneObject2 = jArray2.getJSONObject(k);
										// KOLONLAR below has &SOLP and &SAGP turned into brackets,
										// so "&SOLPTUTAR&SAGP" is stored as "[TUTAR]".
										veriler.clear();
										// column 1 INCKEYNO
										veriler.put("INCKEYNO", YardimciFonksiyonlar.Deger_Al_Json(oneObject2, "INCKEYNO"));
										// column 2 SAYFA_ID
										veriler.put("SAYFA_ID", YardimciFonksiyonlar.Deger_Al_Json(oneObject2, "SAYFA_ID"));
										// column 3 ICERIK_ID
										veriler.put("ICERIK_ID", YardimciFonksiyonlar.Deger_Al_Json(oneObject2, "ICERIK_ID"));
										// column 4 TIP
										veriler.put("TIP", YardimciFonksiyonlar.Deger_Al_Json(oneObject2, "TIP"));
										// column 5 NESNE_ADI
										veriler.put("NESNE_ADI", YardimciFonksiyonlar.Deger_Al_Json(oneObject2, "NESNE_ADI"));
										// column 6 KOLONLAR
										veriler.put("KOLONLAR", YardimciFonksiyonlar.Deger_Al_Json(oneObject2, "KOLONLAR").replace("&SOLP", "[").replace("&SAGP", "]"));
										// column 7 PARAMETRELER
										veriler.put("PARAMETRELER", YardimciFonksiyonlar.Deger_Al_Json(oneObject2, "PARAMETRELER"));
										// column 8 ARAMA_YAPILACAK_KOLONLAR
										veriler.put("ARAMA_YAPILACAK_KOLONLAR", YardimciFonksiyonlar.Deger_Al_Json(oneObject2, "ARAMA_YAPILACAK_KOLONLAR"));
										// column 9 RAPOR_ONLINE
										veriler.put("RAPOR_ONLINE", YardimciFonksiyonlar.Deger_Al_Json(oneObject2, "RAPOR_ONLINE"));
										// column 10 GERIYE_DONECEK_KOLON
										veriler.put("GERIYE_DONECEK_KOLON", YardimciFonksiyonlar.Deger_Al_Json(oneObject2, "GERIYE_DONECEK_KOLON"));

										db.insertOrThrow("WS_RAPORLAR_DETAY", null, veriler);

									}
								} finally {
									// Marked successful in the finally, so detail rows inserted
									// before an error are kept. The error then reaches the catches
									// below, which drop only the rest of this report's details and
									// carry on with the next header.
									db.setTransactionSuccessful();
									db.endTransaction();
								}
							} catch (ParseException e) {
								e.printStackTrace();
							} catch (JSONException e) {
								e.printStackTrace();
							} catch (Exception e) {
							}

						}
						// Commits the headers and all nested detail inserts together.
						db.setTransactionSuccessful();
					} finally {
						db.endTransaction();

					}

				} catch (ParseException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
				}

				try {
					List<NameValuePair> nameValuePairs7 = new ArrayList<NameValuePair>(4);
					nameValuePairs7.add(new BasicNameValuePair("userID", Tetra_Sabitler.PLASIYER_ID));
					nameValuePairs7.add(new BasicNameValuePair("ProfileID", Tetra_Sabitler.PROFIL_ID));
					nameValuePairs7.add(new BasicNameValuePair("Password", Tetra_Sabitler.PLASIYER_SIFRE));
					nameValuePairs7.add(new BasicNameValuePair("serverID", Tetra_Sabitler.SERVER_ID));
					nameValuePairs7.add(new BasicNameValuePair("Key", Tetra_Sabitler.VERIAL_KEY));

					JSONArray jArray = null;
					if (Method_Aktarim_Parametresi("Serbest_Rapor_Bilgileri").equalsIgnoreCase("1")) {
						jArray = servis.Servis_Veri_Al("GetSerbestRaporlarViewIcerik_Json", nameValuePairs7);
					}

					// Each returned row names a view and its CREATE statement. The old view is
					// dropped first so the statement can recreate it, and all statements share one
					// transaction.
					db.beginTransaction();
					try {
						for (int i = 0; i < jArray.length(); i++) {

							// json dizimiz içinden bir içerik okuyoruz.
							JSONObject oneObject = jArray.getJSONObject(i);

							// the view may not exist yet, so a failed DROP is ignored
							try {
								db.execSQL("DROP VIEW " + YardimciFonksiyonlar.Deger_Al_Json(oneObject, "NAME"));
							} catch (Exception ex) {
							}

							// ICERIK is run as a complete SQL statement.
							db.execSQL(YardimciFonksiyonlar.Deger_Al_Json(oneObject, "ICERIK"));
						}
						db.setTransactionSuccessful();
					} finally {
						db.endTransaction();
					}

				} catch (ParseException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
				}

				try {
					List<NameValuePair> nameValuePairs8 = new ArrayList<NameValuePair>(4);
					nameValuePairs8.add(new BasicNameValuePair("userID", Tetra_Sabitler.PLASIYER_ID));
					nameValuePairs8.add(new BasicNameValuePair("ProfileID", Tetra_Sabitler.PROFIL_ID));
					nameValuePairs8.add(new BasicNameValuePair("Password", Tetra_Sabitler.PLASIYER_SIFRE));
					nameValuePairs8.add(new BasicNameValuePair("serverID", Tetra_Sabitler.SERVER_ID));
					nameValuePairs8.add(new BasicNameValuePair("Key", Tetra_Sabitler.VERIAL_KEY));

					JSONArray jArray = null;
					if (Method_Aktarim_Parametresi("Doviz_Bilgileri").equalsIgnoreCase("1")) {
						jArray = servis.Servis_Veri_Al("GetDovizBilgileri_Json", nameValuePairs8);
					}

					// Currency rows replace TBLDOVIZ only when the server returned some.
					if (jArray.length() > 0) {
						db.execSQL("DELETE FROM TBLDOVIZ");
					}

					db.beginTransaction();
					try {
						for (int i = 0; i < jArray.length(); i++) {

							// json dizimiz içinden bir içerik okuyoruz.
							JSONObject oneObject = jArray.getJSONObject(i);
							// Numeric columns here are read with Deger_Al_Json_Int and text
							// columns with Deger_Al_Json.
							veriler.clear();
							// column 1 SIRA
							veriler.put("SIRA", YardimciFonksiyonlar.Deger_Al_Json_Int(oneObject, "SIRA"));
							// column 2 ISIM
							veriler.put("ISIM", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "ISIM"));
							// column 3 TARIH
							veriler.put("TARIH", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "TARIH"));
							// column 4 DOV_ALIS
							veriler.put("DOV_ALIS", YardimciFonksiyonlar.Deger_Al_Json_Int(oneObject, "DOV_ALIS"));
							// column 5 EFF_ALIS
							veriler.put("EFF_ALIS", YardimciFonksiyonlar.Deger_Al_Json_Int(oneObject, "EFF_ALIS"));
							// column 6 EFF_SATIS
							veriler.put("EFF_SATIS", YardimciFonksiyonlar.Deger_Al_Json_Int(oneObject, "EFF_SATIS"));
							// column 7 DOV_SATIS
							veriler.put("DOV_SATIS", YardimciFonksiyonlar.Deger_Al_Json_Int(oneObject, "DOV_SATIS"));

							db.insertOrThrow("TBLDOVIZ", null, veriler);

						}
						db.setTransactionSuccessful();
					} finally {
						db.endTransaction();

					}

				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					List<NameValuePair> nameValuePairs9 = new ArrayList<NameValuePair>(4);
					nameValuePairs9.add(new BasicNameValuePair("userID", Tetra_Sabitler.PLASIYER_ID));
					nameValuePairs9.add(new BasicNameValuePair("ProfileID", Tetra_Sabitler.PROFIL_ID));
					nameValuePairs9.add(new BasicNameValuePair("Password", Tetra_Sabitler.PLASIYER_SIFRE));
					nameValuePairs9.add(new BasicNameValuePair("serverID", Tetra_Sabitler.SERVER_ID));
					nameValuePairs9.add(new BasicNameValuePair("Key", Tetra_Sabitler.VERIAL_KEY));

					JSONArray jArray = null;
					if (Method_Aktarim_Parametresi("Depo_Bilgileri").equalsIgnoreCase("1")) {
						jArray = servis.Servis_Veri_Al("GetDepoBilgileri_Json", nameValuePairs9);
					}

					// Warehouse rows replace TBLSTOKDP only when the server returned some.
					if (jArray.length() > 0) {
						db.execSQL("DELETE FROM TBLSTOKDP");
					}

					db.beginTransaction();
					try {
						for (int i = 0; i < jArray.length(); i++) {

							// json dizimiz içinden bir içerik okuyoruz.
							JSONObject oneObject = jArray.getJSONObject(i);
							veriler.clear();
							// column 1 DEPO_KODU
							veriler.put("DEPO_KODU", YardimciFonksiyonlar.Deger_Al_Json_Int(oneObject, "DEPO_KODU"));
							// column 2 DEPO_ISMI
							veriler.put("DEPO_ISMI", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "DEPO_ISMI"));
							// column 3 DEPO_KILITLE
							veriler.put("DEPO_KILITLE", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "DEPO_KILITLE"));
							// column 4 CARI_KODU
							veriler.put("CARI_KODU", YardimciFonksiyonlar.Deger_Al_Json_Int(oneObject, "CARI_KODU"));
							// column 5 EKSIBAKIYE
							veriler.put("EKSIBAKIYE", YardimciFonksiyonlar.Deger_Al_Json_Int(oneObject, "EKSIBAKIYE"));
							// column 6 FIAT_TIPI
							veriler.put("FIAT_TIPI", YardimciFonksiyonlar.Deger_Al_Json_Int(oneObject, "FIAT_TIPI"));

							db.insertOrThrow("TBLSTOKDP", null, veriler);

						}
						db.setTransactionSuccessful();
					} finally {
						db.endTransaction();

					}

				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					// Stores the license data held in Tetra_Sabitler.LisansBilgi rather than a
					// server answer; deleting first keeps exactly one row in TETLISANSBILGISI.
					db.execSQL("DELETE FROM TETLISANSBILGISI");

					db.beginTransaction();
					try {

						veriler.clear();
						veriler.put("CompanyName", Tetra_Sabitler.LisansBilgi.CompanyName);
						veriler.put("IsFoundFile", Tetra_Sabitler.LisansBilgi.IsFoundFile);
						veriler.put("IsValidLicence", Tetra_Sabitler.LisansBilgi.IsValidLicence);
						veriler.put("LastTrialDayCount", Tetra_Sabitler.LisansBilgi.LastTrialDayCount);
						veriler.put("LicenceType", Tetra_Sabitler.LisansBilgi.LicenceType);
						veriler.put("MachineID", Tetra_Sabitler.LisansBilgi.MachineID);
						veriler.put("OrderModule", Tetra_Sabitler.LisansBilgi.OrderModule);
						veriler.put("PaymentModule", Tetra_Sabitler.LisansBilgi.PaymentModule);
						veriler.put("SiparisTeslimModulu", Tetra_Sabitler.LisansBilgi.SiparisTeslimModulu);
						veriler.put("AnketModulu", Tetra_Sabitler.LisansBilgi.AnketModulu);
						veriler.put("SeriTakibi", Tetra_Sabitler.LisansBilgi.SeriTakibi);
						veriler.put("TrialDay", Tetra_Sabitler.LisansBilgi.TrialDay);
						veriler.put("TrialStatus", Tetra_Sabitler.LisansBilgi.TrialStatus);
						veriler.put("UserCount", Tetra_Sabitler.LisansBilgi.UserCount);
						veriler.put("UserName", Tetra_Sabitler.LisansBilgi.UserName);
						veriler.put("IsError", Tetra_Sabitler.LisansBilgi.IsError);
						veriler.put("Message", Tetra_Sabitler.LisansBilgi.Message);

						db.insertOrThrow("TETLISANSBILGISI", null, veriler);

						db.setTransactionSuccessful();
					} finally {
						db.endTransaction();

					}

				} catch (Exception e) {
					e.printStackTrace();
				}

				// Set by the three required downloads above.
				if (islem_devam) {
					runOnUiThread(new Runnable() {
						public void run() {
							// A non-blank parametre_str means some WS_PARAM fields were missing;
							// the row is marked with the error icon, but the run still continues.
							if (!parametre_str.trim().equalsIgnoreCase("")) {
								Alma_Islemi_Bitti_Hatali(Progresbar_Parametreler, Image_Parametreler, Txt_Parametreler, con.getResources().getString(R.string.M135).toString());
							} else {
								Alma_Islemi_Bitti(Progresbar_Parametreler, Image_Parametreler, Txt_Parametreler, con.getResources().getString(R.string.M136).toString());
							}
						}
					});

					// Runs after all parameter tables are written and before any send or receive
					// step starts; those steps read settings such as CEKLER_ALINSIN and
					// ROOT_TAKIBI_YAPILSIN from Tetra_Sabitler.
					Tetra_Sabitler.parametreleri_al(con);


					// Receive only: verialmaislemi runs on this worker thread and starts the first
					// group thread.
					if (veri_al && !veri_gonder) {
						verialmaislemi();
					}
					// Send only: sending runs on a new thread, and its end re-enables the screen
					// because veri_al is false.
					if (!veri_al && veri_gonder) {
						Thread_Verigondermeislemi(IslemTipleri.Null, true, null, veri_al, false);
					}
					if (veri_al && veri_gonder ) {

						// An automatic run with modul_id 2 sends first only when WS_AKTARIMPARAM
						// has a row with ZIYARET_BITIR not '0'; with no such row it only receives.
						// Every other case sends first, and the send routine calls verialmaislemi
						// at its end.
						if (modul_id == 2) {
							Cursor entering_data = veritabani_islemleri.Normal_Sorgu("SELECT * FROM WS_AKTARIMPARAM WHERE ZIYARET_BITIR<>'0'", con, Tetra_Sabitler.SIRKET_DB_NAME);
							if (entering_data.getCount() == 0) {
								runOnUiThread(new Runnable() {
									public void run() { }
								});
								verialmaislemi();
							} else {
								Thread_Verigondermeislemi(IslemTipleri.Null, true, null, veri_al, false);
							}
						} else {
							Thread_Verigondermeislemi(IslemTipleri.Null, true, null, veri_al, false);
						}
					}
					// With neither step, the run ends after the parameters and the screen is
					// handed back.
					if (!veri_al && !veri_gonder) {
						runOnUiThread(new Runnable() {
							public void run() {
								btnkapat.setEnabled(true);
								button_durum_belirle(false);
								Verial_Süresi();
							}
						});
					}
				} else {
					// Failed parameter step: an automatic run shows an error dialog whose OK
					// button leaves the screen, while a manual run marks the parameter row failed
					// and re-enables the screen.
					runOnUiThread(new Runnable() {
						public void run() {
							if (otomatik_calis) {
								AlertDialog uyari = new AlertDialog.Builder(verial.this).create();
								uyari.setTitle(getResources().getString(R.string.bilgi).toString());
								uyari.setButton(getResources().getString(R.string.btn_tamam).toString(), new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										Islem_Sonrasi_Donulecek_Ekran();
										otomatik_calis = false;
										modul_id = 0;
										finish();
									}

								});
								uyari.setIcon(R.drawable.btn_cancel);
								uyari.setMessage(getResources().getString(R.string.M106).toString());
								uyari.show();

							} else {
								Alma_Islemi_Bitti_Hatali(Progresbar_Parametreler, Image_Parametreler, Txt_Parametreler, con.getResources().getString(R.string.M137).toString());
								btnkapat.setEnabled(true);
								button_durum_belirle(false);
								Verial_Süresi();
							}
						}
					});


				}

			}

		});

		// The thread is started once all its work is set up; this method returns at once to the UI
		// thread.
		Parametreler.start();
	}

	/**
	 * Passed with TBLZIYARET to KayitGetir when selecting unsent visits.
	 */
	private String[] Ziyaret_Alanlar = { "ZIYARET_ID", "PLASIYER_KODU",
			"CARI_KODU", "GUID_ZIYARETNO", "ROUTE_ICIMI", "ROUTE_SIRASI",
			"ZIYARET_BASLANGIC", "ZIYARET_BITIS", "NEDEN_KODU", "ZIYARET_NOTU" };

	/**
	 * Passed with TBLKM to KayitGetir when selecting finished kilometre records.
	 */
	private String[] KM_Alanlar = { "INCKEYNO", "PLAS_KOD", "BASLAMA_TARIH",
			"BITIS_TARIH", "BASLAMA_KM", "BITIS_KM", "DEPO_KODU", "GUID_FISNO" };

	/**
	 * Passed with TBLKONUMBILGISI to KayitGetir when selecting location rows not yet sent.
	 */
	private String[] Konum_Bil_Alanlar = { "PLASIYER_KODU", "CARI_KODU",
			"ENLEM", "BOYLAM" };

	/**
	 * Runs _verigondermeislemi on a new worker thread, first showing the send row's spinner when
	 * progres_varmi is set; Con is only used by the closing deletions.
	 */
	public void Thread_Verigondermeislemi(final IslemTipleri islem_tipi,
			final Boolean progres_varmi, final Context Con,
			final Boolean veri_al, final Boolean kapanis_islemleri) {
		Thread Veri_Gonder = new Thread(new Runnable() {
			public void run() {

				verial.this.runOnUiThread(new Runnable() {
					public void run() {
						if (progres_varmi)
							Nesne_Bicimlendir(Progresbar_Veri_Gonder,
									Image_Veri_Gonder, Txt_Veri_Gonder, 0, 40);
					}
				});
				_verigondermeislemi(islem_tipi, progres_varmi, Con, veri_al,
						kapanis_islemleri);

			}

		});
		Veri_Gonder.start();
	}

	// Sends pending local records to the server, one table group at a time,
	// and updates the progress views while it works.
	public void _verigondermeislemi(final IslemTipleri islem_tipi,
			final Boolean progres_varmi, final Context Con,
			final Boolean veri_al, final Boolean kapanis_islemleri) {

		// Each block runs when islem_tipi equals its own type or is Null. Documents, kilometre and
		// location records go only with Null, so a typed call sends just that one kind. With
		// progres_varmi set, the end either restores the screen or goes on to receiving.
		String Json_Data = "";
		String METHOD_NAME = "";
		Cursor cursor;
		String SOAP_ACTION = "";

		if (islem_tipi == IslemTipleri.YeniCari
				|| islem_tipi == IslemTipleri.Null) {

			// Selects approved customers with transfer state 0. KayitGonder writes the server's
			// returned value into PLAS_AKTARIM_TURU by CARI_KOD, so a sent customer no longer
			// matches this query unless the server returns 0.
			cursor = KayitGetir("TBLCASABIT", Cari_Alanlar,
					"PLAS_AKTARIM_TURU=0 AND ONAYTIPI='Y'");

			// When no row matches, nothing is sent and islem_devam is left as it is.
			if (cursor.getCount() > 0) {

				runOnUiThread(new Runnable() {
					public void run() {
						if (progres_varmi)
							Txt_Veri_Gonder.setText("Cari Bilgileri Gönderiliyor");
					}
				});

				METHOD_NAME = "YeniCariKayit_Json";
				SOAP_ACTION = "http://tempuri.org/YeniCariKayit_Json";

				Json_Data = Cursor_Json_Cevir(cursor);

				// The customer code is the key the server's answer is matched on.
				islem_devam = KayitGonder(Json_Data, "", "", "TBLCASABIT",
						"CARI_KOD", "PLAS_AKTARIM_TURU", METHOD_NAME,
						SOAP_ACTION);

			}

		}

		if (islem_tipi == IslemTipleri.Tahsilat
				|| islem_tipi == IslemTipleri.Null) {
			// The five payment tables are sent in turn; each also sends, as a second payload, the
			// TBLOZELHESAP rows joined to its pending records by TAHSILAT_NO.
			cursor = KayitGetir("TBLNAKIT", Tah_Nakit_Alanlar,
					"PLAS_AKTARIM_TURU=0");
			if (cursor.getCount() > 0) {

				runOnUiThread(new Runnable() {
					public void run() {
						if (progres_varmi)
							Txt_Veri_Gonder
									.setText("Nakit Tahsilat Bilgileri Gönderiliyor");
					}
				});

				METHOD_NAME = "YeniNakitTahsilatKayit_Json";
				SOAP_ACTION = "http://tempuri.org/YeniNakitTahsilatKayit_Json";

				Json_Data = Cursor_Json_Cevir(cursor);

				String Json_Data1 = "";

				try {
					String ozel_hesap_sql = "SELECT TBLOZELHESAP.* FROM TBLOZELHESAP INNER JOIN TBLNAKIT ON TBLNAKIT.TAHSILAT_NO=TBLOZELHESAP.TAHSILAT_NO WHERE PLAS_AKTARIM_TURU=0";

					Cursor cursor1 = KayitGetir(ozel_hesap_sql);
					// With no linked rows, Json_Data1 stays "", and KayitGonder still adds it as
					// OzelHesapKayitlari for payment tables.
					if (cursor1.getCount() > 0) {
						Json_Data1 = Cursor_Json_Cevir(cursor1);
					}
				} catch (Exception e2) {

				}

				islem_devam = KayitGonder(Json_Data, Json_Data1, "", "TBLNAKIT",
						"TAHSILAT_NO", "PLAS_AKTARIM_TURU", METHOD_NAME,
						SOAP_ACTION);

			}

			// Card collections follow the same pattern as cash, with their linked rows picked by
			// the same join on TAHSILAT_NO.
			cursor = KayitGetir("TBLKKARTI", Tah_Kredi_Alanlar,
					"PLAS_AKTARIM_TURU=0");
			if (cursor.getCount() > 0) {

				runOnUiThread(new Runnable() {
					public void run() {
						if (progres_varmi)
							Txt_Veri_Gonder
									.setText("K.Kartı Tahsilat Bilgileri Gönderiliyor");
					}
				});

				METHOD_NAME = "YeniKKartiTahsilatKayit_Json";
				SOAP_ACTION = "http://tempuri.org/YeniKKartiTahsilatKayit_Json";

				Json_Data = Cursor_Json_Cevir(cursor);

				String Json_Data1 = "";

				try {
					String ozel_hesap_sql = "SELECT TBLOZELHESAP.* FROM TBLOZELHESAP INNER JOIN TBLKKARTI ON TBLKKARTI.TAHSILAT_NO=TBLOZELHESAP.TAHSILAT_NO WHERE PLAS_AKTARIM_TURU=0";

					Cursor cursor1 = KayitGetir(ozel_hesap_sql);
					if (cursor1.getCount() > 0) {
						Json_Data1 = Cursor_Json_Cevir(cursor1);
					}
				} catch (Exception e2) {

				}

				islem_devam = KayitGonder(Json_Data, Json_Data1, "", "TBLKKARTI",
						"TAHSILAT_NO", "PLAS_AKTARIM_TURU", METHOD_NAME,
						SOAP_ACTION);

			}

			// A cheque goes when it needs no later collection, or when it does and SC_SONDUR is
			// 'O'.
			cursor = KayitGetir("TBLMCEK", Tah_Cek_Alanlar,
					"PLAS_AKTARIM_TURU=0 AND (TAHSIL_EDILECEK_CEK=0 OR (TAHSIL_EDILECEK_CEK=1 AND SC_SONDUR='O'))");
			if (cursor.getCount() > 0) {

				runOnUiThread(new Runnable() {
					public void run() {
						if (progres_varmi)
							Txt_Veri_Gonder.setText("Çek Tahsilat Bilgileri Gönderiliyor");
					}
				});

				METHOD_NAME = "YeniMCekTahsilatKayit_Json";
				SOAP_ACTION = "http://tempuri.org/YeniMCekTahsilatKayit_Json";

				Json_Data = Cursor_Json_Cevir(cursor);

				String Json_Data1 = "";

				try {
					// The linked rows here only follow cheques with TAHSIL_EDILECEK_CEK=0, a
					// narrower set than the cheques selected above.
					String ozel_hesap_sql = "SELECT TBLOZELHESAP.* FROM TBLOZELHESAP INNER JOIN TBLMCEK ON TBLMCEK.TAHSILAT_NO=TBLOZELHESAP.TAHSILAT_NO WHERE PLAS_AKTARIM_TURU=0 AND TAHSIL_EDILECEK_CEK=0";

					Cursor cursor1 = KayitGetir(ozel_hesap_sql);
					if (cursor1.getCount() > 0) {
						Json_Data1 = Cursor_Json_Cevir(cursor1);
					}
				} catch (Exception e2) {

				}

				islem_devam = KayitGonder(Json_Data, Json_Data1, "", "TBLMCEK",
						"TAHSILAT_NO", "PLAS_AKTARIM_TURU", METHOD_NAME,
						SOAP_ACTION);

			}
			// A note goes when it needs no later collection, or when it does and both YEDEK3 and
			// FIRMADOVTUT are filled in.
			cursor = KayitGetir("TBLMSEN", Tah_Senet_Alanlar,
					"PLAS_AKTARIM_TURU=0 AND (TAHSIL_EDILECEK_SENET=0 OR (TAHSIL_EDILECEK_SENET=1 AND YEDEK3<>'' AND FIRMADOVTUT<>''))");
			if (cursor.getCount() > 0) {

				runOnUiThread(new Runnable() {
					public void run() {
						if (progres_varmi)
							Txt_Veri_Gonder
									.setText("Senet Tahsilat Bilgileri Gönderiliyor");
					}
				});

				METHOD_NAME = "YeniMSenTahsilatKayit_Json";
				SOAP_ACTION = "http://tempuri.org/YeniMSenTahsilatKayit_Json";

				Json_Data = Cursor_Json_Cevir(cursor);

				String Json_Data1 = "";

				try {
					String ozel_hesap_sql = "SELECT TBLOZELHESAP.* FROM TBLOZELHESAP INNER JOIN TBLMSEN ON TBLMSEN.TAHSILAT_NO=TBLOZELHESAP.TAHSILAT_NO WHERE PLAS_AKTARIM_TURU=0 AND TAHSIL_EDILECEK_SENET=0";

					Cursor cursor1 = KayitGetir(ozel_hesap_sql);
					if (cursor1.getCount() > 0) {
						Json_Data1 = Cursor_Json_Cevir(cursor1);
					}
				} catch (Exception e2) {

				}

				islem_devam = KayitGonder(Json_Data, Json_Data1, "", "TBLMSEN",
						"TAHSILAT_NO", "PLAS_AKTARIM_TURU", METHOD_NAME,
						SOAP_ACTION);

			}
			// Transfers are not joined to customers in KayitGetir, so they are selected even when
			// their customer is not in TBLCASABIT.
			cursor = KayitGetir("TBLHAVALE", Tah_Havale,
					"PLAS_AKTARIM_TURU=0");
			if (cursor.getCount() > 0) {

				runOnUiThread(new Runnable() {
					public void run() {
						if (progres_varmi)
							Txt_Veri_Gonder
									.setText("Havale Bilgileri Gönderiliyor");
					}
				});

				METHOD_NAME = "YeniHavaleKayit_Json";
				SOAP_ACTION = "http://tempuri.org/YeniHavaleKayit_Json";

				Json_Data = Cursor_Json_Cevir(cursor);

				String Json_Data1 = "";

				try {
					String ozel_hesap_sql = "SELECT TBLOZELHESAP.* FROM TBLOZELHESAP INNER JOIN TBLHAVALE ON TBLHAVALE.TAHSILAT_NO=TBLOZELHESAP.TAHSILAT_NO WHERE PLAS_AKTARIM_TURU=0";

					Cursor cursor1 = KayitGetir(ozel_hesap_sql);
					if (cursor1.getCount() > 0) {
						Json_Data1 = Cursor_Json_Cevir(cursor1);
					}
				} catch (Exception e2) {

				}

				islem_devam = KayitGonder(Json_Data, Json_Data1, "", "TBLHAVALE",
						"TAHSILAT_NO", "PLAS_AKTARIM_TURU", METHOD_NAME,
						SOAP_ACTION);

			}
		}

		// Count records are matched back by INCKEYNO.
		if (islem_tipi == IslemTipleri.Sayim || islem_tipi == IslemTipleri.Null) {
			cursor = KayitGetir("TBLSAYIM", Sayim_Alanlar,
					"PLAS_AKTARIM_TURU=0");

			if (cursor.getCount() > 0) {

				runOnUiThread(new Runnable() {
					public void run() {
						if (progres_varmi)
							Txt_Veri_Gonder.setText("Sayım Bilgileri Gönderiliyor");
					}
				});

				METHOD_NAME = "SayimKayit_Json";
				SOAP_ACTION = "http://tempuri.org/SayimKayit_Json";

				Json_Data = Cursor_Json_Cevir(cursor);
				islem_devam = KayitGonder(Json_Data, "", "", "TBLSAYIM",
						"INCKEYNO", "PLAS_AKTARIM_TURU", METHOD_NAME,
						SOAP_ACTION);

			}

		}

		if (islem_tipi == IslemTipleri.Anket_Sonuc
				|| islem_tipi == IslemTipleri.Null) {
			// Survey answers use MRK_AKTARILDI as their transfer flag instead of
			// PLAS_AKTARIM_TURU, and KayitGonder updates that column.
			cursor = KayitGetir("TBLANKETSONUC", Anket_Sonuc_Alanlar,
					"MRK_AKTARILDI=0");

			if (cursor.getCount() > 0) {

				runOnUiThread(new Runnable() {
					public void run() {
						if (progres_varmi)
							Txt_Veri_Gonder.setText("Anket Bilgileri Gönderiliyor");
					}
				});

				METHOD_NAME = "YeniAnketSonucKayit_Json";
				SOAP_ACTION = "http://tempuri.org/YeniAnketSonucKayit_Json";

				Json_Data = Cursor_Json_Cevir(cursor);
				islem_devam = KayitGonder(Json_Data, "", "", "TBLANKETSONUC",
						"INCKEYNO", "MRK_AKTARILDI", METHOD_NAME, SOAP_ACTION);

				// Images are sent after the answers, one call per answer row that names an image.
				METHOD_NAME = "Resim_Kaydet";

				// Position before the first row so the loop visits every row
				cursor.moveToPosition(-1);

				while (cursor.moveToNext()) {
					// Answers without an image have an empty RESIM_GUID and are skipped.
					if (!cursor.getString(
							cursor.getColumnIndex("RESIM_GUID")).equalsIgnoreCase(
							""))

					{

						// The file name is the RESIM_GUID with a .jpeg extension, under a fixed
						// folder on the SD card.
						String veri = getEncodeData("/sdcard/MobetraPlus/"
								+ cursor.getString(
										cursor.getColumnIndex("RESIM_GUID"))
										+ ".jpeg");
						// getEncodeData returns null when the file cannot be decoded, so that
						// answer's image is skipped and the loop goes on.
						if (veri == null) {
							continue;
						}

						Servis servis = new Servis();

						List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
								4);

						nameValuePairs
						.add(new BasicNameValuePair(
								"userID",
								Tetra_Sabitler.PLASIYER_ID));
						nameValuePairs
						.add(new BasicNameValuePair(
								"ProfileID",
								Tetra_Sabitler.PROFIL_ID));
						nameValuePairs
						.add(new BasicNameValuePair(
								"Password",
								Tetra_Sabitler.PLASIYER_SIFRE));
						nameValuePairs
						.add(new BasicNameValuePair(
								"serverID",
								Tetra_Sabitler.SERVER_ID));
						nameValuePairs
						.add(new BasicNameValuePair(
								"Dosya_Name",
								cursor.getString(cursor
										.getColumnIndex("RESIM_GUID"))));

						nameValuePairs.add(new BasicNameValuePair(
								"Dosya_Str", veri));

						nameValuePairs.add(new BasicNameValuePair("Key",
								Tetra_Sabitler.VERIAL_KEY));

						// An image that fails to upload is only logged; neither islem_devam nor
						// any flag is changed.
						try {
							servis.Servis_Veri_Al(METHOD_NAME, nameValuePairs);
						} catch (Exception e) {
							e.printStackTrace();
						}

					}

				}

			}
		}

		// Documents are sent one kind at a time. Each FTIRSIP and TIPI pair goes to
		// Siparis_Fatura_Gonder in the fixed order below, under the label shown before it.
		if (islem_tipi == IslemTipleri.Null) {

			runOnUiThread(new Runnable() {
				public void run() {
					if (progres_varmi)
						Txt_Veri_Gonder
						.setText("Müşteri Siparişleri Gönderiliyor");
				}
			});

			Siparis_Fatura_Gonder("6", "2");

			runOnUiThread(new Runnable() {
				public void run() {
					if (progres_varmi)
						Txt_Veri_Gonder.setText("Satış Faturaları Gönderiliyor");
				}
			});

			Siparis_Fatura_Gonder("1", "2");
			Siparis_Fatura_Gonder("1", "1");

			runOnUiThread(new Runnable() {
				public void run() {
					if (progres_varmi)
						Txt_Veri_Gonder
						.setText("İade Alış İrsaliyeleri Gönderiliyor");
				}
			});

			Siparis_Fatura_Gonder("4", "4");

			runOnUiThread(new Runnable() {
				public void run() {
					if (progres_varmi)
						Txt_Veri_Gonder.setText("Alış Faturaları Gönderiliyor");
				}
			});

			Siparis_Fatura_Gonder("2", "2");

			runOnUiThread(new Runnable() {
				public void run() {
					if (progres_varmi)
						Txt_Veri_Gonder
						.setText("İade Alış Faturaları Gönderiliyor");
				}
			});

			Siparis_Fatura_Gonder("2", "4");

			runOnUiThread(new Runnable() {
				public void run() {
					if (progres_varmi)
						Txt_Veri_Gonder
						.setText("Zayi İade Alış Faturaları Gönderiliyor");
				}
			});

			Siparis_Fatura_Gonder("2", "5");

			runOnUiThread(new Runnable() {
				public void run() {
					if (progres_varmi)
						Txt_Veri_Gonder
						.setText("Satış İrsaliyeleri Gönderiliyor");
				}
			});

			Siparis_Fatura_Gonder("3", "2");

			Siparis_Fatura_Gonder("3", "1");

			runOnUiThread(new Runnable() {
				public void run() {
					if (progres_varmi)
						Txt_Veri_Gonder.setText("Alış İrsaliyeleri Gönderiliyor");
				}
			});

			Siparis_Fatura_Gonder("4", "2");

			runOnUiThread(new Runnable() {
				public void run() {
					if (progres_varmi)
						Txt_Veri_Gonder
						.setText("Zayi İade Alış İrsaliyeleri Gönderiliyor");
				}
			});

			Siparis_Fatura_Gonder("4", "5");

			runOnUiThread(new Runnable() {
				public void run() {
					if (progres_varmi)
						Txt_Veri_Gonder
						.setText("Satıcı Siparişleri Gönderiliyor");
				}
			});

			Siparis_Fatura_Gonder("7", "2");

			runOnUiThread(new Runnable() {
				public void run() {
					if (progres_varmi)
						Txt_Veri_Gonder.setText("DAT Bilgileri Gönderiliyor");
				}
			});

			Siparis_Fatura_Gonder("12", "0");
			Siparis_Fatura_Gonder("13", "0");
		}

		if (islem_tipi == IslemTipleri.Ziyaret
				|| islem_tipi == IslemTipleri.Null) {
			// Visits are matched back by GUID_ZIYARETNO.
			cursor = KayitGetir("TBLZIYARET", Ziyaret_Alanlar,
					"PLAS_AKTARIM_TURU=0");

			if (cursor.getCount() > 0) {

				METHOD_NAME = "YeniZiyaretKayit_Json";
				SOAP_ACTION = "http://tempuri.org/YeniZiyaretKayit_Json";

				Json_Data = Cursor_Json_Cevir(cursor);
				islem_devam = KayitGonder(Json_Data, "", "", "TBLZIYARET",
						"GUID_ZIYARETNO", "PLAS_AKTARIM_TURU", METHOD_NAME,
						SOAP_ACTION);

			}

		}

		if (islem_tipi == IslemTipleri.Null) {
			// Only kilometre records with both a start and an end reading above zero are sent.
			cursor = KayitGetir("TBLKM", KM_Alanlar,
					"PLAS_AKTARIM_TURU=0 AND BASLAMA_KM>0 AND BITIS_KM>0");

			if (cursor.getCount() > 0) {

				METHOD_NAME = "YeniKMKayit_Json";
				SOAP_ACTION = "http://tempuri.org/YeniKMKayit_Json";

				Json_Data = Cursor_Json_Cevir(cursor);

				islem_devam = KayitGonder(Json_Data, "", "", "TBLKM", "INCKEYNO",
						"PLAS_AKTARIM_TURU", METHOD_NAME,SOAP_ACTION);
			}

		}

		if (islem_tipi == IslemTipleri.Null) {

			// Location rows are matched back by CARI_KODU, so one answer entry updates every row
			// of that customer.
			cursor = KayitGetir("TBLKONUMBILGISI", Konum_Bil_Alanlar,
					"MRK_AKTARILDI=0");

			if (cursor.getCount() > 0) {

				METHOD_NAME = "YeniKonumKayit_Json";
				SOAP_ACTION = "http://tempuri.org/YeniKonumKayit_Json";

				Json_Data = Cursor_Json_Cevir(cursor);
				islem_devam = KayitGonder(Json_Data, "", "", "TBLKONUMBILGISI",
						"CARI_KODU", "MRK_AKTARILDI", METHOD_NAME, SOAP_ACTION);
			}

		}

		// Closing run: rows in these six tables whose PLAS_AKTARIM_TURU is '1', '3' or '5' are
		// deleted through veritabani_islemleri with the caller's Con.
		if (kapanis_islemleri) {
			String[] tablolar = { "TBLNAKIT", "TBLKKARTI", "TBLMCEK",
					"TBLMSEN", "TBLBELGEBASLIK", "TBLZIYARET" };

			for (int i = 0; i < tablolar.length; i++) {
				veritabani_islemleri.VerileriSil(tablolar[i],
						"PLAS_AKTARIM_TURU='1' OR " + "PLAS_AKTARIM_TURU='3' OR "
								+ "PLAS_AKTARIM_TURU='5' ", Con,
								Tetra_Sabitler.SIRKET_DB_NAME);

			}
		}

		// Marks the send row finished with message M138 when a row was built for this run.
		runOnUiThread(new Runnable() {
			public void run() {
				if (progres_varmi)
					Alma_Islemi_Bitti(
							Progresbar_Veri_Gonder,
							Image_Veri_Gonder,
							Txt_Veri_Gonder,
							con.getResources().getString(R.string.M138)
							.toString());

			}
		});

		if (progres_varmi) {

			// A send-only run ends here by restoring the screen; when receiving was also asked
			// for, verialmaislemi runs next on this same worker thread.
			if (!veri_al) {

				runOnUiThread(new Runnable() {
					public void run() {

						button_durum_belirle(false);
						btnkapat.setEnabled(true);
						Verial_Süresi();
					}
				});

			} else {
				verialmaislemi();
			}
		}

	}

/*
 * Sends order and invoice records to the server and reads values from the
 * local database and from SOAP responses.
 */
	 
	public void Siparis_Fatura_Gonder(String Ftirsip,String Tipi)
	{
		// For each pending document of the given FTIRSIP and TIPI, reads the header, its lines and
		// the serial rows of those lines, and sends all three together in one KayitGonder call.
		// The answer updates PLAS_AKTARIM_TURU by GUID_FISNO.
		String SOAP_ACTION = "";
		String METHOD_NAME = "";
		
		// States 0, 2 and 4 are treated as pending; the two codes are bound as ? values.
		String where = " FTIRSIP=? AND TIPI=? AND (PLAS_AKTARIM_TURU=0 OR PLAS_AKTARIM_TURU=2 OR PLAS_AKTARIM_TURU=4) ";
		Cursor crsr = KayitGetir("TBLBELGEBASLIK", Sip_Baslik_Alanlar, where, new String[] { Ftirsip, Tipi }); 
		
		if(crsr.getCount()>0)
		{
		    METHOD_NAME = "YeniBelgeKayit_Json";
			SOAP_ACTION = "http://tempuri.org/YeniBelgeKayit_Json";
			
			// Each pending header is handled on its own, so one call to the server carries exactly
			// one document.
			while (crsr.moveToNext()) //while loop will iterate through result set
	    	{ 
				where = "GUID_FISNO=?"; 
					
				// The header is read again by GUID_FISNO so the payload holds only this document's
				// header row.
				Cursor crsr_baslik = KayitGetir("TBLBELGEBASLIK", Sip_Baslik_Alanlar, where, new String[] { crsr.getString(crsr.getColumnIndex("GUID_FISNO")).toString() }); 
				
				String Baslik = Cursor_Json_Cevir( crsr_baslik );
				
				
				String Kalem="";
				
				where = "GUID_FISNO=?"; 
				
				Cursor crsr_kalem = KayitGetir("TBLBELGEKALEM", Sip_Kalem_Alanlar, where, new String[] { crsr.getString(crsr.getColumnIndex("GUID_FISNO")).toString() });
				
				
				
				// A header with no lines is not sent and keeps its state, so it is picked up again
				// next time.
				if(crsr_kalem.getCount()>0)
				{
					Kalem = Cursor_Json_Cevir( crsr_kalem );
				
					// Line numbers and a comma separated placeholder list for them
					List<String> satirlar = new ArrayList<String>();
					String satirno = "";
				    crsr_kalem.moveToFirst();
				    // Builds one ? per line: three lines give "?,?,?", and satirlar holds their
				    // SATIRNO values in the same order for binding.
				    while (!crsr_kalem.isAfterLast())
				    {
				    	if( (satirno.equalsIgnoreCase("")) )
				    		satirno +=  "" ;
				    		else
				    		satirno +=  "," ;
				    		satirno +=  "?" ;
				    	satirlar.add(crsr_kalem.getString(crsr_kalem.getColumnIndex("SATIRNO")).toString());
				    	
				    	crsr_kalem.moveToNext();
				    }
					
					String Seriler = ""; //seriler gidecek
					
					where = "SATIRNO IN ("+satirno+")"; 
					
					// Serial rows are picked by SATIRNO alone, using the placeholder list and
					// values built above.
					Cursor crsr_seri = KayitGetir("TBLSERI", Seri_Alanlar, where, satirlar.toArray(new String[satirlar.size()]));
					
					if(crsr_seri.getCount()>0)
						Seriler = Cursor_Json_Cevir( crsr_seri );					
													
					// Header, lines and serials go as the three payloads; islem_devam holds only
					// this document's result until the next call.
					islem_devam = KayitGonder(Baslik, Kalem, Seriler, "TBLBELGEBASLIK","GUID_FISNO","PLAS_AKTARIM_TURU", METHOD_NAME, SOAP_ACTION);	
				}
					
			}
		}
	}
	
	/**
	 * Sends one JSON payload, plus up to two extra ones, to METHOD_NAME with the login fields,
	 * then writes the returned state back: each answer entry's Value goes into Update_Alani of the
	 * row whose Kosul_Alani equals its Key. Returns false if the call or the write-back throws,
	 * and true otherwise.
	 */
	private boolean KayitGonder( String Gon_Kayit,String Gon_Kayit1,String Gon_Kayit2, String Tablo_adi, String Kosul_Alani, String Update_Alani, String METHOD_NAME,String SOAP_ACTION)
	{
		boolean islem_sonuc=true;
		
		Servis servis = new Servis();
		
		List<NameValuePair> nameValuePairs;
		
		nameValuePairs = new ArrayList<NameValuePair>(4);
		nameValuePairs.add(new BasicNameValuePair("userID",Tetra_Sabitler.PLASIYER_ID));
		nameValuePairs.add(new BasicNameValuePair("ProfileID",Tetra_Sabitler.PROFIL_ID));
		nameValuePairs.add(new BasicNameValuePair("Password",Tetra_Sabitler.PLASIYER_SIFRE));
		nameValuePairs.add(new BasicNameValuePair("serverID",Tetra_Sabitler.SERVER_ID));
		nameValuePairs.add(new BasicNameValuePair("YeniKayit",Gon_Kayit));
        nameValuePairs.add(new BasicNameValuePair("Key",Tetra_Sabitler.VERIAL_KEY));
		
        // Payment tables send the linked TBLOZELHESAP rows even when the string is empty; other
        // tables add a line payload only when one is given.
        if(Tablo_adi.equalsIgnoreCase("TBLNAKIT") || Tablo_adi.equalsIgnoreCase("TBLKKARTI") ||  Tablo_adi.equalsIgnoreCase("TBLMCEK") ||  Tablo_adi.equalsIgnoreCase("TBLMSEN") ||  Tablo_adi.equalsIgnoreCase("TBLHAVALE"))
			nameValuePairs.add(new BasicNameValuePair("OzelHesapKayitlari",Gon_Kayit1));
		else
			if(!Gon_Kayit1.equalsIgnoreCase(""))
				nameValuePairs.add(new BasicNameValuePair("YeniKayitKalem",Gon_Kayit1));
		
		// Documents carry the serial payload even when it is empty.
		if(Tablo_adi.equalsIgnoreCase("TBLBELGEBASLIK"))
			nameValuePairs.add(new BasicNameValuePair("YeniKayitKalemSeri",Gon_Kayit2));
		
	    try
		{
			JSONArray jRecords = servis.Servis_Veri_Al(METHOD_NAME,nameValuePairs);
			
			islem_sonuc = true;
			
			JSONObject record = null;
			
			// An empty table name skips the write-back, so the answer is only checked for errors.
			if(!Tablo_adi.equalsIgnoreCase(""))
			{
				SQLiteDatabase dtbs=tablo.getReadableDatabase();
				ContentValues values=new ContentValues();
						
				// Write the transfer state returned by the server back to each sent record
				for (int i = 0; i < jRecords.length(); i++)
				{
					record = jRecords.getJSONObject(i);
					
					values.clear();
					values.put(Update_Alani, YardimciFonksiyonlar.Deger_Al_Json(record,"Value"));
					// For example, an answer entry with Key "G1" and Value "1" on TBLBELGEBASLIK
					// sets PLAS_AKTARIM_TURU to '1' where GUID_FISNO is 'G1'; rows the answer does
					// not mention keep their state.
					dtbs.update(Tablo_adi,values,Kosul_Alani+"=?",new String[] { String.valueOf(YardimciFonksiyonlar.Deger_Al_Json(record,"Key")) });
			    }
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Any failure, including one during the write-back, makes the result false; updates
			// done before it stay.
			islem_sonuc = false;
		}
		
		return islem_sonuc;
	}
	
	/**
	 * Same query without bound values, for conditions that hold only literals.
	 */
	private Cursor KayitGetir(String Tablo_adi, String[] alanlar, String Kosul)
	{
		return KayitGetir(Tablo_adi, alanlar, Kosul, null);
	}
	
	/**
	 * Returns SELECT * from the table under alias TABLO, joined to the customer's EMAIL for some
	 * tables and filtered by Kosul, with Kosul_Degerleri bound to its ? marks.
	 */
	private Cursor KayitGetir(String Tablo_adi, String[] alanlar, String Kosul, String[] Kosul_Degerleri)
	{
		SQLiteDatabase dtbs=tablo.getReadableDatabase();
		
		String sql = "SELECT * FROM " + Tablo_adi + " TABLO ";
		
		// Orders and four payment tables gain the customer's EMAIL through an inner join, so rows
		// whose customer code is missing from TBLCASABIT are not returned and so are not sent.
		if(Tablo_adi.equalsIgnoreCase("TBLSIPAMAS"))
		{
			sql += " INNER JOIN (SELECT EMAIL,CARI_KOD AS CARI FROM TBLCASABIT) TBLCASABIT  ON TBLCASABIT.CARI = TABLO.CARI_KODU ";
		}
		else if (Tablo_adi.equalsIgnoreCase("TBLNAKIT") || Tablo_adi.equalsIgnoreCase("TBLKKARTI") || Tablo_adi.equalsIgnoreCase("TBLMSEN") || Tablo_adi.equalsIgnoreCase("TBLMCEK"))
		{
			sql += " INNER JOIN (SELECT EMAIL,CARI_KOD AS CARI FROM TBLCASABIT) TBLCASABIT  ON TBLCASABIT.CARI = TABLO.CARI_KOD ";
		}
		
		// Kosul is inserted as written, so it has to be a valid SQL condition over TABLO's columns
		// or the joined ones.
		sql += " WHERE " + Kosul;
		
		Cursor crsr=dtbs.rawQuery(sql, Kosul_Degerleri);
		
		// The activity manages the cursor's life, so callers do not close it.
		startManagingCursor(crsr);
		
		return crsr;
	}
	
	/**
	 * Runs a complete SQL string as given, for joins and lists that the table form above cannot
	 * express.
	 */
	private Cursor KayitGetir(String Sql)
	{
		SQLiteDatabase dtbs=tablo.getReadableDatabase();
		
		Cursor crsr=dtbs.rawQuery(Sql, null);
		
		startManagingCursor(crsr);
		
		return crsr;
	}

	//VERİAL SERVICE İŞLEMLERİ
		
	private String Deger_Al(String Alan_Adi,  SoapObject response)
	{
		// Reads one SOAP property as text; the text "anyType{}" becomes "", and a property that
		// cannot be read also leaves "".
		String deger ="";
		try
		{
			deger = response.getProperty(Alan_Adi).toString();
			
			if(deger.equalsIgnoreCase("anyType{}"))
	    	    deger = "";
		}
		catch (Exception e) {
		}
		return  deger;
	}
	
	/**
	 * Same as Deger_Al but for numeric fields: "anyType{}" and an unreadable property give "0".
	 */
	private String Deger_Al_Int(String Alan_Adi,  SoapObject response)
	{
		String deger ="0";
		try
		{
			deger = response.getProperty(Alan_Adi).toString();
			
			if(deger.equalsIgnoreCase("anyType{}"))
	    	    deger = "0";
		}
		catch (Exception e) {
		}
		return  deger;
	}

	//***********************************************************
	// Veri alma: gruplarin thread'lerini olusturur, Islem_Sira_Kontrol sirasiyla calistirir
	public void verialmaislemi()
	{
		// Product group: products, barcodes, stock per warehouse, serial balances, prices and
		// mixed packs, then the six product group tables. Each call's key names the columns that
		// identify a row, so a changed row replaces the old one instead of adding a copy.
		Urun_Bilgileri=new Thread(new Runnable() {public void run() {
			Grup_Basladi(Progresbar_Urunler,Image_Urunler,Txt_Urunler);
			int id=Txt_Urunler.getId();
			// The label id is passed to each Tablo_Al so its count is filed under this row.
			Urun_Bilgileri_Toplam+=Tablo_Al("Urun_Bilgileri",METHOD_TBLSTSABIT,"TBLSTSABIT","STOK_KODU",Stok_Tarih,Stok_Tombston_Tarih,"","",id);
			Urun_Bilgileri_Toplam+=Tablo_Al("Urun_Bilgileri",METHOD_TBLSTOKBAR,"TBLSTOKBAR","BARKOD",StokBar_Tarih,StokBar_Tombston_Tarih,"","",id);
			Urun_Bilgileri_Toplam+=Tablo_Al("Urun_Bakiye_Bilgileri",METHOD_TBLSTOKPH,"TBLSTOKPH","STOK_KODU,DEPO_KODU",StokPh_Tarih,StokPh_Tombston_Tarih,"","",id);
			// Serial balances have no stored dates here: null makes Tablo_Al skip the deletion
			// check and read TBLSERITRA's own fetch date.
			Urun_Bilgileri_Toplam+=Tablo_Al("Urun_Bakiye_Bilgileri",METHOD_TBLSTOKSERI,"TBLSERITRA","INCKEYNO",null,null,"","",id);
			Urun_Bilgileri_Toplam+=Tablo_Al("Urun_Fiyat_Bilgileri",METHOD_TBLSTOKFIAT,"TBLSTOKFIAT","STOK_KODU,FIYATGRUBU,DOVIZ_TIPI,BASTAR",Stok_Fiat_Tarih,Stok_Fiat_Tombston_Tarih,"","",id);
			Urun_Bilgileri_Toplam+=Tablo_Al("Urun_Koli_Bilgileri",METHOD_TBLSTOKKOLI,"TBLSTOKKOLI","KOLISTOK_KODU,BILESENSTOK_KODU",StokKoli_Tarih,StokKoli_Tombston_Tarih,"","",id);
			// These arrays line up index by index with Stok_Grup_Kodlari.
			String[] Tarihler={StokGrup_Tarih,StokKod1_Tarih,StokKod2_Tarih,StokKod3_Tarih,StokKod4_Tarih,StokKod5_Tarih};
			String[] Tombston_Tarihler={StokGrup_Tombston_Tarih,StokKod1_Tombston_Tarih,StokKod2_Tombston_Tarih,StokKod3_Tombston_Tarih,StokKod4_Tombston_Tarih,StokKod5_Tombston_Tarih};
			for(int i=0;i<Stok_Grup_Kodlari.length;i++)
			{
				// The six tables share one method. The Tablo_Adi parameter tells the server which
				// table to send, and GRUP_KOD is the row key in each.
				Urun_Bilgileri_Toplam+=Tablo_Al("Cari_Stok_Grup_Kod_Bilgileri",METHOD_CARISTOKGRUPKOD,Stok_Grup_Kodlari[i],"GRUP_KOD",Tarihler[i],Tombston_Tarihler[i],"Tablo_Adi",Stok_Grup_Kodlari[i],id);
			}
			Grup_Bitti(Progresbar_Urunler,Image_Urunler,Txt_Urunler,R.string.M125,Urun_Bilgileri_Toplam);
			// Starts the next group check after this one; the number is this group's place in the
			// chain.
			Islem_Sira_Kontrol(1);
		}});

		Musteri_Bilgileri=new Thread(new Runnable() {public void run() {
			Grup_Basladi(Progresbar_Musteriler,Image_Musteriler,Txt_Musteriler);
			int id=Txt_Musteriler.getId();
			// Cari_Kodu is sent as an extra parameter with an empty value.
			Musteri_Bilgileri_Toplam+=Tablo_Al("Cari_Bilgileri",METHOD_TBLCASABIT,"TBLCASABIT","CARI_KOD",Cari_Tarih,Cari_Tombston_Tarih,"Cari_Kodu","",id);
			Musteri_Bilgileri_Toplam+=Tablo_Al("Cari_Risk_Bilgileri",METHOD_TBLCARISK,"TBLCARISK","CARIKOD",Carisk_Tarih,Carisk_Tombston_Tarih,"","",id);
			Musteri_Bilgileri_Toplam+=Tablo_Al("Cari_Risk_Top_Bilgileri",METHOD_TBLCARISKTOP,"TBLCARISKTOP","CARI_KOD",CariskTop_Tarih,CariskTop_Tombston_Tarih,"","",id);
			Musteri_Bilgileri_Toplam+=Tablo_Al("EFat_Cari_Bilgileri",METHOD_TBLEFATCARI,"TBLEFATCARI","IDENTIFIER",EFatCari_Tarih,EFatCari_Tombston_Tarih,"","",id);
			String[] Tarihler={CariGrup_Tarih,CariKod1_Tarih,CariKod2_Tarih,CariKod3_Tarih,CariKod4_Tarih,CariKod5_Tarih};
			String[] Tombston_Tarihler={CariGrup_Tombston_Tarih,CariKod1_Tombston_Tarih,CariKod2_Tombston_Tarih,CariKod3_Tombston_Tarih,CariKod4_Tombston_Tarih,CariKod5_Tombston_Tarih};
			for(int i=0;i<Cari_Grup_Kodlari.length;i++)
			{
				Musteri_Bilgileri_Toplam+=Tablo_Al("Cari_Stok_Grup_Kod_Bilgileri",METHOD_CARISTOKGRUPKOD,Cari_Grup_Kodlari[i],"GRUP_KOD",Tarihler[i],Tombston_Tarihler[i],"Tablo_Adi",Cari_Grup_Kodlari[i],id);
			}
			Grup_Bitti(Progresbar_Musteriler,Image_Musteriler,Txt_Musteriler,R.string.M126,Musteri_Bilgileri_Toplam);
			Islem_Sira_Kontrol(2);
		}});

		Musteri_Bilgileri_Har=new Thread(new Runnable() {public void run() {
			Grup_Basladi(Progresbar_Musteriler_Har,Image_Musteriler_Har,Txt_Musteriler_Har);
			// Customer transactions, keyed by INC_KEY_NUMBER; started only when the checks at step
			// 3 of Islem_Sira_Kontrol pass.
			Musteri_Hareket_Toplam+=Tablo_Al("Cari_Hareket_Bilgileri",METHOD_TBLCAHAR,"TBLCAHAR","INC_KEY_NUMBER",Cari_Haraket_Tarih,Cari_Haraket_Tombston_Tarih,"Cari_Kodu","",Txt_Musteriler_Har.getId());
			Grup_Bitti(Progresbar_Musteriler_Har,Image_Musteriler_Har,Txt_Musteriler_Har,R.string.M127,Musteri_Hareket_Toplam);
			Islem_Sira_Kontrol(3);
		}});

		Root_Bilgileri=new Thread(new Runnable() {public void run() {
			Grup_Basladi(Progresbar_Rota,Image_Rota,Txt_Rota);
			// Route data is keyed by region code, and by customer plus time.
			Root_Toplam+=Tablo_Al("Dag_Bol_Sabit_Bilgileri",METHOD_TBLDAGBOLGESABIT,"TBLDAGBOLGESABIT","BOLGEKOD",DagBolgeSabit_Tarih,DagBolgeSabit_Tombston_Tarih,"","",Txt_Rota.getId());
			Root_Toplam+=Tablo_Al("Dag_Bol_Siralari_Bilgileri",METHOD_TBLDAGPLASZIYARET,"TBLDAGPLASZIYARET","CARIKOD,ZAMAN",Plas_Ziyaret_Tarih,Plas_Ziyaret_Tombston_Tarih,"","",Txt_Rota.getId());
			Grup_Bitti(Progresbar_Rota,Image_Rota,Txt_Rota,R.string.M128,Root_Toplam);
			Islem_Sira_Kontrol(4);
		}});

		Kosul_Bilgileri=new Thread(new Runnable() {public void run() {
			Grup_Basladi(Progresbar_Kosul,Image_Kosul,Txt_Kosul);
			int id=Txt_Kosul.getId();
			// Condition tables; TBLKOSULEK is keyed by both KOSUL_KOD and KOD.
			Kosul_Bilgileri_Toplam+=Tablo_Al("Kos_Mas_Bilgileri",METHOD_TBLKOSULMAS,"TBLKOSULMAS","KOSUL_KOD",Kosul_Mas_Tarih,Kosul_Mas_Tombston_Tarih,"","",id);
			Kosul_Bilgileri_Toplam+=Tablo_Al("Kos_Genel_Bilgileri",METHOD_TBLKOSGENEL,"TBLKOSGENEL","KOSUL_KOD",Kosul_Genel_Tarih,Kosul_Genel_Tombston_Tarih,"","",id);
			Kosul_Bilgileri_Toplam+=Tablo_Al("Kos_Detay_Bilgileri",METHOD_TBLKOSDETAY,"TBLKOSDETAY","INCKEYNO",Kosul_Detay_Tarih,Kosul_Detay_Tombston_Tarih,"","",id);
			Kosul_Bilgileri_Toplam+=Tablo_Al("Kos_Ek_Bilgileri",METHOD_TBLKOSULEK,"TBLKOSULEK","KOSUL_KOD,KOD",Kosulek_Tarih,Kosulek_Tombston_Tarih,"","",id);
			Kosul_Bilgileri_Toplam+=Tablo_Al("Kos_Vade_Gun_Bilgileri",METHOD_TBLKOSVADEGUN,"TBLKOSVADEGUN","VADEKODU",Kosul_Vade_Gunu_Tarih,Kosul_Vade_Gunu_Tombston_Tarih,"","",id);
			Grup_Bitti(Progresbar_Kosul,Image_Kosul,Txt_Kosul,R.string.M129,Kosul_Bilgileri_Toplam);
			Islem_Sira_Kontrol(5);
		}});

		Dizayn_Bilgileri=new Thread(new Runnable() {public void run() {
			Grup_Basladi(Progresbar_Dizayn,Image_Dizayn,Txt_Dizayn);
			// Design headers and lines; lines are keyed by DIZAYN_ID plus ALANNO.
			Dizayn_Bilgileri_Toplam+=Tablo_Al("Dizayn_Sabit_Bilgileri",METHOD_TETMOBETRADIZAYNSABIT,"TETMOBETRADIZAYNSABIT","DIZAYN_ID",Dizayn_Baslik_Tarih,Dizayn_Baslik_Tombston_Tarih,"","",Txt_Dizayn.getId());
			Dizayn_Bilgileri_Toplam+=Tablo_Al("Dizayn_Kalem_Bilgileri",METHOD_TETMOBETRADIZAYNKALEM,"TETMOBETRADIZAYNKALEM","DIZAYN_ID,ALANNO",Dizayn_Kalem_Tarih,Dizayn_Kalem_Tombston_Tarih,"","",Txt_Dizayn.getId());
			Grup_Bitti(Progresbar_Dizayn,Image_Dizayn,Txt_Dizayn,R.string.M130,Dizayn_Bilgileri_Toplam);
			Islem_Sira_Kontrol(6);
		}});

		Tahsilat_Bilgileri=new Thread(new Runnable() {public void run() {
			Grup_Basladi(Progresbar_Tahsilat,Image_Tahsilat,Txt_Tahsilat);
			// Each kind is loaded only when its setting is "1". Both pass null dates, so Tablo_Al
			// reads the dates stored under TBLMCEK and TBLMSEN.
			if(Tetra_Sabitler.CEKLER_ALINSIN.equalsIgnoreCase("1"))
			{
				Tahsilat_Bilgileri_Toplam+=Tablo_Al("Cek_Tah_Bilgileri",METHOD_TBLMCEK,"TBLMCEK","MAKBUZ_NO",null,null,"","",Txt_Tahsilat.getId());
			}
			if(Tetra_Sabitler.SENETLER_ALINSIN.equalsIgnoreCase("1"))
			{
				Tahsilat_Bilgileri_Toplam+=Tablo_Al("Senet_Tah_Bilgileri",METHOD_TBLMSEN,"TBLMSEN","MAKBUZ_NO",null,null,"","",Txt_Tahsilat.getId());
			}
			Grup_Bitti(Progresbar_Tahsilat,Image_Tahsilat,Txt_Tahsilat,R.string.M131,Tahsilat_Bilgileri_Toplam);
			Islem_Sira_Kontrol(7);
		}});

		// Faturalastirilacak siparisler: sunucudan bekleyenlerin hepsi yeniden alinir
		Siparis_Bilgileri=new Thread(new Runnable() {public void run() {
			Grup_Basladi(Progresbar_Siparis_Bilgileri,Image_Siparis_Bilgileri,Txt_Siparis_Bilgileri);
			// Lines are deleted before headers because the line query picks its rows through the
			// headers in state '9'; deleting the headers first would leave those lines behind.
			SQLiteDatabase db=tablo.getWritableDatabase();
			Kayit_Sil("TBLBELGEKALEM","GUID_FISNO IN (SELECT GUID_FISNO FROM TBLBELGEBASLIK WHERE PLAS_AKTARIM_TURU='9')",db);
			Kayit_Sil("TBLBELGEBASLIK","PLAS_AKTARIM_TURU='9'",db);
			// No key and an empty Tarih: nothing is deleted per row, so every returned row is
			// added after the cleanup above. The empty method name leaves the WS_AKTARIMPARAM gate
			// at its default unless a row with an empty METHOD exists.
			Siparis_Bilgileri_Toplam+=Tablo_Al("",METHOD_TBLSIPAMAS,"TBLBELGEBASLIK","","",null,"","",Txt_Siparis_Bilgileri.getId());
			Siparis_Bilgileri_Toplam+=Tablo_Al("",METHOD_TBLSIPATRA,"TBLBELGEKALEM","","",null,"","",Txt_Siparis_Bilgileri.getId());
			Grup_Bitti(Progresbar_Siparis_Bilgileri,Image_Siparis_Bilgileri,Txt_Siparis_Bilgileri,R.string.M156,Siparis_Bilgileri_Toplam);
			Islem_Sira_Kontrol(8);
		}});

		Anket_Bilgileri=new Thread(new Runnable() {public void run() {
			Grup_Basladi(Progresbar_Anket,Image_Anket,Txt_Anket);
			// Survey tables pass a null tombstone date, so no deletion check runs; Tablo_Al stores
			// the new date under TBLANKETSABIT.
			int adet=Tablo_Al("",METHOD_TBLANKETSABIT,"TBLANKETSABIT","ANKET_NO",Anket_Sabit_Tarih,null,"","",Txt_Anket.getId());
			if(adet>0)
			{
				// The same date is also written under the underscore key that btntamam_islevi
				// reads, and only when rows came back.
				Tablo_Alinma_Tarihi_Kayit(Alinan_Tarih,"_TBLANKETSABIT","",con);
			}
			Anket_Bilgileri_Toplam+=adet;
			adet=Tablo_Al("",METHOD_TBLANKETKALEM,"TBLANKETKALEM","ANKET_NO,SORU_NO",Anket_Kalem_Tarih,null,"","",Txt_Anket.getId());
			if(adet>0)
			{
				Tablo_Alinma_Tarihi_Kayit(Alinan_Tarih,"_TBLANKETKALEM","",con);
			}
			Anket_Bilgileri_Toplam+=adet;
			Grup_Bitti(Progresbar_Anket,Image_Anket,Txt_Anket,R.string.M132,Anket_Bilgileri_Toplam);
			Islem_Sira_Kontrol(9);
		}});

		Diger_Bilgiler=new Thread(new Runnable() {public void run() {
			Grup_Basladi(Progresbar_Diger,Image_Diger,Txt_Diger);
			int id=Txt_Diger.getId();
			// Other tables; TBLKISITLIISKONTO and TBLCARIKOSUL are keyed on several columns joined
			// with commas.
			Diger_Bilgileri_Toplam+=Tablo_Al("Ozel_Kod1_Bilgileri",METHOD_TBLOZELKOD1,"TBLOZELKOD1","OZELKOD",Ozel_Kod1_Tarih,Ozel_Kod1_Tombston_Tarih,"","",id);
			Diger_Bilgileri_Toplam+=Tablo_Al("Ozel_Kod2_Bilgileri",METHOD_TBLOZELKOD2,"TBLOZELKOD2","OZELKOD",Ozel_Kod2_Tarih,Ozel_Kod2_Tombston_Tarih,"","",id);
			Diger_Bilgileri_Toplam+=Tablo_Al("Kisitli_Iskonto_Bilgileri",METHOD_TBLKISITLIISKONTO,"TBLKISITLIISKONTO","CARI_GRUP_ALAN,CARI_GRUP_DEGER,STOK_GRUP_ALAN,STOK_GRUP_DEGER,HANGI_ISKONTO_KISITLI",Kisitli_Iskonto_Tarih,Kisitli_Iskonto_Tombston_Tarih,"","",id);
			Diger_Bilgileri_Toplam+=Tablo_Al("Cari_Bazli_Kosul_Bilgileri",METHOD_TBLCARIKOSUL,"TBLCARIKOSUL","CARIALAN,CARIKISIT,KOSUL_KODU",Cari_Kosul_Tarih,Cari_Kosul_Tombston_Tarih,"","",id);
			Diger_Bilgileri_Toplam+=Tablo_Al("Belge_No_Bilgileri",METHOD_TBLFATUNO,"TBLFATUNO","TIP",Fatuno_Tarih,Fatuno_Tombston_Tarih,"","",id);
			Diger_Bilgileri_Toplam+=Tablo_Al("Km_Bilgileri",METHOD_TBLKM,"TBLKM","INCKEYNO",Km_Tarih,Km_Tombston_Tarih,"","",id);
			Diger_Bilgileri_Toplam+=Tablo_Al("Cek_Banka_Bilgileri",METHOD_TBLCEKBANKA,"TBLCEKBANKA","BANKA_KODU",Cek_Bankalar_Tarih,Cek_Bankalar_Tombston_Tarih,"","",id);
			Diger_Bilgileri_Toplam+=Tablo_Al("Sube_Bilgileri",METHOD_TBLSUBELER,"TBLSUBELER","SUBE_KODU",Subeler_Tarih,Subeler_Tombston_Tarih,"","",id);
			Diger_Bilgileri_Toplam+=Tablo_Al("Neden_Kod_Bilgileri",METHOD_TBLDAGNEDENKOD,"TBLDAGNEDENKOD","ACIKLAMA",Dag_Neden_Kod_Tarih,Dag_Neden_Kod_Tombston_Tarih,"","",id);
			Diger_Bilgileri_Toplam+=Tablo_Al("Bnk_Soz_Bilgileri",METHOD_TBLKRTSOZMAS,"TBLKRTSOZMAS","INCKEYNO",Banka_Sozlesme_Tarih,Banka_Sozlesme_Tombston_Tarih,"","",id);
			Diger_Bilgileri_Toplam+=Tablo_Al("Bnk_Soz_Detay_Bilgileri",METHOD_TBLKRTSOZTRA,"TBLKRTSOZTRA","INCKEYNO",Banka_Sozlesme_Detay_Tarih,Banka_Sozlesme_Detay_Tombston_Tarih,"","",id);
			Diger_Bilgileri_Toplam+=Tablo_Al("Bnk_Hes_Sabit_Bilgileri",METHOD_TBLBNKHESSABIT,"TBLBNKHESSABIT","NETHESKODU",Hesap_Bilgileri_Tarih,Hesap_Bilgileri_Tombston_Tarih,"","",id);
			// XML settings pass null dates, like the serial balances.
			Diger_Bilgileri_Toplam+=Tablo_Al("Xml_Ayar_Bilgileri",METHOD_XMLAYAR,"TBLXMLAYAR","TIP,NAME",null,null,"","",id);
			Diger_Bilgileri_Toplam+=Tablo_Al("",METHOD_TBLBANKA,"TBLBANKA","CARI_KOD",Banka_Tarih,Banka_Tombston_Tarih,"","",id);
			Diger_Bilgileri_Toplam+=Tablo_Al("",METHOD_TBLPROJE,"TBLPROJE","PROJE_KODU",Proje_Tarih,Proje_Tombston_Tarih,"","",id);
			Grup_Bitti(Progresbar_Diger,Image_Diger,Txt_Diger,R.string.M134,Diger_Bilgileri_Toplam);
			// The last group ends the run itself instead of calling Islem_Sira_Kontrol.
			runOnUiThread(new Runnable() {
				public void run() {
					islem_bitti_sonucu();
				}
			});
		}});

		// Starting from 0 makes the first check step 1, the product group.
		Islem_Sira_Kontrol(0);
	}
	//***********************************************************
	public void Grup_Basladi(final ProgressBar pro,final ImageView img,final TextView txt)
	{
		// Resets the shared failure flag at the start of each group and shows the row's spinner on
		// the UI thread.
		Islem_Durum=0;
		runOnUiThread(new Runnable() {
			public void run() {
				Nesne_Bicimlendir(pro, img, txt, 0, 40);
			}
		});
	}
	//***********************************************************
	// Grubun satirina alinan kayit toplamini yazar; bir tablo alinamadiysa hatali gosterir
	public void Grup_Bitti(final ProgressBar pro,final ImageView img,final TextView txt,final int baslik,final int toplam)
	{
		// The flag is copied before posting, so the runnable shows the state as it was when the
		// group finished.
		final int durum=Islem_Durum;
		runOnUiThread(new Runnable() {
			public void run() {
				// Builds "<title> (<total>)": a title T and a total of 125 give "T (125)".
				String icerik=con.getResources().getString(baslik).toString()+" ("+toplam+")";
				if(durum==0)
				{
					Alma_Islemi_Bitti(pro, img, txt, icerik);
				}
				else
				{
					Alma_Islemi_Bitti_Hatali(pro, img, txt, icerik);
				}
			}
		});
	}
	//***********************************************************
	// Bir tabloyu sunucudan sayfa sayfa alir: WS_AKTARIMPARAM izin veriyorsa once sunucuda silinenleri siler
	// (Tombston_Tarih verilmisse), sonra Tarih'ten beri degisen satirlari Anahtar alanlarina gore yenileyerek
	// her alanini ayni adli kolona yazar. Tarih null ise TBLTABLOALINMATARIHI'ndan okunur. Alinan satir sayisini dondurur.
	public int Tablo_Al(String Aktarim_Method,String Method,String Tablo_Adi,String Anahtar,String Tarih,String Tombston_Tarih,String Ek_Alan,String Ek_Deger,int id)
	{
		// Paging example: with PAGE_SIZE 500, pages of 500, 500 and 37 rows make three calls and
		// stop on the short page. Exactly 1000 rows make a third call that returns 0. Lisans_Tip 1
		// stops after the first page whatever its size.
		int page_number=0,row_count,adet=0;
		// An empty Aktarim_Method asks WS_AKTARIMPARAM for a row with an empty METHOD; with none,
		// the default "1" lets the table load.
		if(!Method_Aktarim_Parametresi(Aktarim_Method).equalsIgnoreCase("1"))
		{
			return 0;
		}
		SQLiteDatabase db=tablo.getWritableDatabase();
		if(Tombston_Tarih!=null)
		{
			// Tables whose names start with TET use the "Tetra_" form of the deletion method and
			// tombstone table name.
			Silinecek_Kayitlar(Tablo_Adi,Tombston_Tarih,Tablo_Adi.startsWith("TET") ? "Tetra_" : "",db,id);
		}
		// Only a null date is looked up; an empty string is sent as it is.
		if(Tarih==null)
		{
			Tarih=Tablo_Alinma_Tarihi_Getir(Tablo_Adi,"",con);
		}
		Servis wsc=new Servis();
		try
		{
			do
			{
				// Pages are numbered from 1.
				page_number+=1;
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
				nameValuePairs.add(new BasicNameValuePair("userID",Tetra_Sabitler.PLASIYER_ID));
				nameValuePairs.add(new BasicNameValuePair("ProfileID",Tetra_Sabitler.PROFIL_ID));
				nameValuePairs.add(new BasicNameValuePair("Password",Tetra_Sabitler.PLASIYER_SIFRE));
				nameValuePairs.add(new BasicNameValuePair("serverID",Tetra_Sabitler.SERVER_ID));
				nameValuePairs.add(new BasicNameValuePair("PageNum",String.valueOf(page_number)));
				nameValuePairs.add(new BasicNameValuePair("PageSize",String.valueOf(Tetra_Sabitler.PAGE_SIZE)));
				nameValuePairs.add(new BasicNameValuePair("Tarih",Tarih));
				if(!Ek_Alan.equalsIgnoreCase(""))
				{
					nameValuePairs.add(new BasicNameValuePair(Ek_Alan,Ek_Deger));
				}
				nameValuePairs.add(new BasicNameValuePair("Key",Tetra_Sabitler.VERIAL_KEY));
				JSONArray jArray = wsc.Servis_Veri_Al(Method,nameValuePairs);
				// The size of each page decides the loop: a short or empty page ends it.
				row_count = jArray.length();
				db.beginTransaction();
				try
				{
					// The new fetch date is written inside the page's transaction, so it is rolled
					// back together with the rows if this first page fails.
					if (row_count > 0 && (page_number == 1))
					{
						Tablo_Alinma_Tarihi_Kayit(Alinan_Tarih,Tablo_Adi,db);
					}
					for (int i = 0; i < row_count; i++)
					{
						JSONObject oneObject = jArray.getJSONObject(i);
						// When a key is given, any local row with the same key values is deleted
						// before inserting, inside the same transaction, so a rollback restores
						// it.
						if(!Anahtar.equalsIgnoreCase(""))
						{
							String Kriter="";
							for(String alan : Anahtar.split(","))
							{
								// Builds one equality per key column and doubles single quotes:
								// keys "STOK_KODU,DEPO_KODU" and a row with STOK_KODU A'1 and
								// DEPO_KODU 3 give STOK_KODU='A''1' AND DEPO_KODU='3'.
								Kriter+=(Kriter.equalsIgnoreCase("") ? "" : " AND ")+alan+"='"+YardimciFonksiyonlar.Deger_Al_Json(oneObject, alan).replace("'", "''")+"'";
							}
							Kayit_Sil(Tablo_Adi,Kriter,db);
						}
						ContentValues veriler=new ContentValues();
						// Every field of the JSON row becomes a column of the same name, so the
						// server's field names must match the local table's columns.
						Iterator<String> alanlar=oneObject.keys();
						while(alanlar.hasNext())
						{
							String alan=alanlar.next();
							veriler.put(alan, YardimciFonksiyonlar.Deger_Al_Json(oneObject, alan));
						}
						// A field with no matching column makes insertOrThrow throw; the page is
						// then rolled back, and the catch below ends the loop and marks the group
						// failed.
						db.insertOrThrow(Tablo_Adi, null, veriler);
						adet+=1;
					}
					db.setTransactionSuccessful();
				} finally {
					db.endTransaction();
				}
			} while (!((row_count < Tetra_Sabitler.PAGE_SIZE) || (row_count == 0) || (Tetra_Sabitler.LisansBilgi.Lisans_Tip==1)));
		}
		catch (Exception e) {
			// Marks the running group failed; rows of pages committed before the error stay.
			Islem_Durum=1;
			e.printStackTrace();
		}
		// The count is filed even after a failure, so the row's popup still lists this table.
		Tablo_Alinan_Kayit_Adet_Kayit(id,Tablo_Adi,adet);
		return adet;
	}
	//***********************************************************
	public void Islem_Sira_Kontrol(int islem)
	{
	  // Moves to the next step and starts that group's thread if its methods are allowed and its
	  // settings call for it. A skipped step calls this method again with the next number, so
	  // steps run strictly in order from 1 to 10.
	  islem+=1;
	  if(islem==1)
	  {
		// Any one product method allowed starts the group.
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
		// Customer transactions also need OZEL_HESAP_KAPATMA_TAKIBI or VADE_GECINCE_SATISI_DURDUR
		// set to "1".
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
			// The route group needs ROOT_TAKIBI_YAPILSIN set to "1" as well.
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
			// The condition group checks KOSUL_UYGULAMASI_VARMI against "E", not "1".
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
		// Collections need at least one of CEKLER_ALINSIN or SENETLER_ALINSIN set to "1"; the
		// thread then checks each one again.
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
		// This setting is numeric, and any value above zero starts the document download; this
		// step is not checked against WS_AKTARIMPARAM here.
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
		// Surveys depend only on ANKET_MODULUNU_KULLANABILSIN at this step, not on
		// WS_AKTARIMPARAM.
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
		// Step 10 is the last: either its thread ends the run, or the run ends right here.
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
		// Builds one status row with spinner, icon and label side by side, appends it to
		// linearverial, and gives the label a click handler that lists what the row loaded.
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
		// Sets the row's starting visibility through the same helper the steps use later.
		Nesne_Bicimlendir(pro, img, txt, 10,0);
		txt.setOnClickListener(new View.OnClickListener()  {public void onClick(View v) {
			try
			{
				final QuickAction quickAction= new QuickAction(con,2);

				//***********************************************************
				if(String.valueOf(v.getId()).equalsIgnoreCase("100000"))
				{
					// The parameter row lists the missing parameter names instead of table counts.
					ActionItem okItem = new ActionItem(0, parametre_str, null);
					quickAction.addActionItem(okItem);
				}
				else
				{
					// A row clicked before its group stored anything has no list; the resulting
					// exception is caught and no popup is shown.
					ArrayList<Alinan_Kayitlar> kayit=Grup_Alinan_Kayit_Sayilari.get(v.getId());
					for(int k=0;k<kayit.size();k++)
					{
						// One popup line per table, e.g. "Tablo Adı= TBLSTSABIT  Kayit Adet= 120";
						// tombstone passes show up as <table>_Tombstone.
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
		// Ends a receive run on the UI thread. An automatic run shows a dialog whose OK goes back
		// and resets otomatik_calis and modul_id. A manual run shows a toast and hands the screen
		// back.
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
			// modul_id 0 gets one message and modul_id 1 or 2 another; any other value shows the
			// dialog without a message.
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
			// The keep-screen-on flag set by the buttons is cleared right after this, and only on
			// this manual path.
			Verial_Süresi();
			( (Activity) con).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}
	//***********************************************************
	public  void Alma_Islemi_Bitti_Hatali(ProgressBar pro,ImageView img,TextView txt,String icerik )
	{
		// Hides the spinner, swaps the icon to the cancel drawable, shows it, and puts icerik in
		// the label.
		pro.setVisibility(10);
		img.setImageResource(R.drawable.btn_cancel);
		// 0 is View.VISIBLE.
		img.setVisibility(0);
		txt.setText(icerik);
	}
	//***********************************************************
	public  void Alma_Islemi_Bitti(ProgressBar pro,ImageView img,TextView txt,String icerik )
	{
		// Same as Alma_Islemi_Bitti_Hatali but keeps the icon set in Nesne_Olustur.
		pro.setVisibility(10);
		img.setVisibility(0);
		txt.setText(icerik);
	}
	//***********************************************************
	public  void Nesne_Bicimlendir(ProgressBar pro,ImageView img,TextView txt,int durum,int puan)
	{
	  // durum is passed straight to the visibility of the spinner and the label; the icon is left
	  // to the finish methods.
	  pro.setVisibility(durum);
      txt.setVisibility(durum);
	}
	//*****************************************************
	public  String UTC_Tarih_Getir()
	{
	  // Asks the service for the current UTC time and returns the UTC_DATE field of its first row.
	  // Parse and JSON errors fall back to the fixed default string, while any other exception
	  // reaches the caller.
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
		// Upserts TBLTABLOALINMATARIHI on the given database handle, so calls from Tablo_Al and
		// Silinecek_Kayitlar become part of their open transactions. A failing count check also
		// falls through to the INSERT.
		Cursor cursor;
	    boolean islem=true;
		// Values are bound, so table names need no quoting here.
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
		// Same upsert through veritabani_islemleri, with the values written into the SQL text and
		// optionally narrowed by CARI_KODU; an empty Cari_Kodu leaves that column out of both the
		// match and the insert.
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
		// Returns the stored fetch date for the table, and for CARI_KODU when one is given. It
		// returns the fixed default string when there is no row or the query fails.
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
	  // An empty Kriter becomes 1=1, which deletes every row; otherwise the condition is used as
	  // written.
	  db.execSQL("DELETE FROM "+Tablo_Adi+" WHERE "+(Kriter.equalsIgnoreCase("") ? "1=1" : Kriter));
	}
	//******************************************************
	public  void Tarih_Sil(String Kriter,SQLiteDatabase db)
	{
		// Removes one table's stored date by bound name, so the next lookup returns the default.
		db.execSQL("DELETE FROM TBLTABLOALINMATARIHI WHERE TABLO_ADI=?", new Object[]{String.valueOf(Kriter)});
	}
	//*********************************************************************
	public  void Verial_Süresi()
	{
		// The end time is taken on the calling thread. Integer division drops the milliseconds:
		// 83,450 ms shows as 83, and 3,725,900 ms as 3,725 with the locale's grouping mark.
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
		// Skips the server when the local table is empty and only records the tombstone date,
		// since there is nothing to delete. Otherwise it pages the deletion list and runs each
		// row's KRITER as a DELETE condition. Errors here are swallowed, so Tablo_Al goes on to
		// download.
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
					// Non-TET tables use an underscored tombstone name with two renamings:
					// TBLCASABIT becomes _TBLCARISABIT_Tombstone, TBLCAHAR becomes
					// _TBLCARIHAREKET_Tombstone, and TBLSTOKBAR becomes _TBLSTOKBAR_Tombstone.
					Tombston_Tablo_Adi="_"+Tablo_Adi.replace("TBLCASABIT", "TBLCARISABIT").replace("TBLCAHAR", "TBLCARIHAREKET")+"_Tombstone";
				}
				else
				{
					// TET tables keep their name, e.g. TETMOBETRADIZAYNSABIT_Tombstone.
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
						// The method is GetSilinecek_Kayitlar or GetTetra_Silinecek_Kayitlar,
						// depending on Sirket.
						JSONArray jArray = wsc.Servis_Veri_Al("Get"+Sirket+"Silinecek_Kayitlar",nameValuePairs10);
						row_count = jArray.length();
						db.beginTransaction();
						try
						{
							if (row_count > 0 && (page_number == 1))
							{
								// The date key is always the local name plus _Tombstone, whatever
								// name was sent to the server.
								Tablo_Alinma_Tarihi_Kayit(Alinan_Tarih,Tablo_Adi+"_Tombstone",db);
							}
							for (int i = 0; i < jArray.length(); i++)
							{
								JSONObject oneObject = jArray.getJSONObject(i);
								// KRITER is a complete WHERE condition from the server, applied to
								// the local table as it is.
								db.execSQL("DELETE FROM "+Tablo_Adi+" WHERE "+YardimciFonksiyonlar.Deger_Al_Json(oneObject, "KRITER"));
								adet+=1;
							}
							db.setTransactionSuccessful();
						} finally {
							db.endTransaction();
						}
					} while (!((row_count < Tetra_Sabitler.PAGE_SIZE) || (row_count == 0) || (Tetra_Sabitler.LisansBilgi.Lisans_Tip==1)));
					// Ends a transaction still open when the loop left early.
					if (db.inTransaction()== true)
					{
						db.endTransaction();
					}
				}
				catch (Exception e) {

				}

				// The count is only filed when a receive run created the map.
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
      // Appends one table's count to the list for the row id and creates the list on first use;
      // entries are never merged, so a table loaded twice under one id appears twice.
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
		// pasif true disables all three buttons. false enables them again, except that with
		// GONDER_AL_ZORUNLU_OLSUN set to "1" only the combined button comes back.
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

	public void Belge_Aktarim_Bilgisi(String TabloAdi){
		// Collects the TAHSILAT_NO of every unsent row of a payment table and asks the server for
		// their state in the underscored server table. It then copies MRK_AKTARILDI, MRK_ONAYLANDI
		// and IPTAL_FLG back by TAHSILAT_NO.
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
        			// Builds a quoted list such as 'T1','T2' for the IN clause of the server-side
        			// query.
        			tahsilat_nolar += "'" +  cr.getString(cr.getColumnIndex("TAHSILAT_NO")) + "'";
            	}
            	String Sorgu = "SELECT MRK_AKTARILDI,IPTAL_FLG,MRK_ONAYLANDI,TAHSILAT_NO FROM _" + TabloAdi + "  WHERE TAHSILAT_NO IN(" + tahsilat_nolar + ")";
    	        nameValuePairs.add(new BasicNameValuePair("Sorgu", Sorgu));
    	        
    	        JSONArray Excel_Veri = null;
    	        
    	        // The call depends on Belge_Aktarim_Bilgileri in WS_AKTARIMPARAM.
    	        if(Method_Aktarim_Parametresi("Belge_Aktarim_Bilgileri").equalsIgnoreCase("1")){
    	        	Excel_Veri = Servis1.Servis_Veri_Al("GetBelgeAktarimBilgisi", nameValuePairs);
    	        }
    	        
    	        // All updates go in one transaction; any error is logged by the outer catch.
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
	
	/**
	 * modul_id 0 or 1 opens anasayfa; for other values no screen is opened, and the callers'
	 * finish() just closes this one.
	 */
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
	/**
	 * Turns every row of the cursor into a JSON object of column name to text and returns the
	 * array as a string. It moves to the first row itself, so a cursor already read elsewhere is
	 * still sent in full; an empty cursor gives "[]".
	 */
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
                        // SQL NULL becomes an empty string: a row with CARI_KOD C1 and EMAIL NULL
                        // gives {"CARI_KOD":"C1","EMAIL":""}.
                        if (cursor.getString(i) != null) {

                            // If a join returns two columns of the same name, the later one wins
                            // because put replaces the earlier value; a value that getString
                            // cannot read leaves its column out.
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
	/**
	 * Reads one field as a string; a missing field gives "" and its name is added to parametre_str
	 * once. Example: missing A, then B, gives "A, B". The presence check is a substring search, so
	 * a name contained in one already listed is not added again. The result goes through
	 * Ozel_Karakter_Coz.
	 */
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
	
	/**
	 * Like the other Belge_Aktarim_Bilgisi, but for documents. It picks unsent, not cancelled, not
	 * deleted rows by GUID_FISNO, asks _TBLSIPAMAS when Tip is 0 and _TBLFATUIRS otherwise, and
	 * copies MRK_AKTARILDI, MRK_ONAYLANDI and IPTAL_EDILDI back. This form calls the server
	 * without the WS_AKTARIMPARAM check.
	 */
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
	
	/**
	 * Returns "1" when the method, or any method of a group given as names joined by "','", may
	 * run in the place set by VeriAlma_Calistirilan_Yer. No matching row, or a failed query, keeps
	 * the default "1".
	 */
	public String Method_Aktarim_Parametresi(String Method){
		String sonuc="1";
		
		try
	    {
			SQLiteDatabase db = tablo.getReadableDatabase();
			// "A','B" splits into A and B, giving the placeholders "?,?" so each name is bound as
			// its own value.
			String[] methodlar = Method.split("','");
			String yer_tutucular = "?";
			for (int j = 1; j < methodlar.length; j++) {
				yer_tutucular += ",?";
			}
			Cursor cr = db.rawQuery("SELECT * FROM WS_AKTARIMPARAM WHERE METHOD IN (" + yer_tutucular + ")" , methodlar);

            if (cr.getCount() > 0) {
            	
            	// With several rows, the first "1" wins; if none has it, the last row's value is
            	// returned. For example, VERIAL values 0 and 1 give "1", and values 0 and 0 give
            	// "0".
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
		
		// BitmapFactory.decodeFile returns null when it cannot decode the file, and the caller
		// then skips that image.
		Bitmap bm=BitmapFactory.decodeFile(filePath);
		if (bm == null) {
			return null;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();   
		// The bitmap is re-encoded as JPEG at quality 100 rather than sending the file's bytes,
		// then recycled to free its memory.
		bm.compress(Bitmap.CompressFormat.JPEG, 100, baos); //bm is the bitmap object   
		bm.recycle();
		
		byte[] b = baos.toByteArray(); 
		
		// NO_WRAP keeps the Base64 text on one line.
		encodedImage = android.util.Base64.encodeToString(b, android.util.Base64.NO_WRAP);
		
		return encodedImage;
	}//end getEncodeData
	
	/**
	 * Asks for confirmation, then sets PLAS_AKTARIM_TURU back to '0' on the eight tables below and
	 * starts a send-only run, so every record in them goes again. The No button does nothing.
	 */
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
		      	 
		      	// Runs send-only, with the parameter step first as in every run.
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
