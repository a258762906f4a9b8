/*
 * Keeps the app's shared runtime state in public static fields: session and connection values,
 * per-profile parameters held mostly as string flags such as "0"/"1" or "H"/"E", the document
 * header and stock line being worked on, and row lists for report screens. Parametreleri_Temizle
 * puts most parameter fields back to their declared defaults, and parametreleri_al then loads them
 * from the WS_PARAM row whose PROFILE_ID matches PROFIL_ID, in the database named by
 * SIRKET_DB_NAME. Each WS_PARAM column is copied inside its own try/catch, so a missing column or
 * an unparsable number leaves that field at whatever it held before. After the copy it derives
 * line-count limits and pixel heights, starts or stops two services, reads the user, last-chosen
 * design, currency, grid and license tables, and builds DEVICE_ID and VERIAL_KEY. PROFIL_ID,
 * PLASIYER_ID and SIRKET_DB_NAME have to be set before the load, and the Context passed in must be
 * an Activity.
 */
package com.Galvanix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Date;
import java.util.Dictionary;
import java.util.Hashtable;

/**
 * Every member is static, so one copy of each value exists per process: whatever one screen or
 * service writes here is exactly what the next reader sees, and nothing in this class guards
 * concurrent access. Most flags are compared later with equalsIgnoreCase against literals such as
 * "1", "0", "H" or "E", which is why they stay Strings instead of booleans.
 */
public class Tetra_Sabitler {

    public static CariBilgisi CB = new CariBilgisi();
    /**
     * Screen size in pixels; this class declares these but does not assign them, so they hold 0
     * until some caller sets them.
     */
    public static int EKRAN_HEIGHT, EKRAN_WIDTH;
    public static int EKRAN_METRICS;
    public static String DB_DIZINI;
    /**
     * PLASIYER_ID selects the WS_KULLANICI row in parametreleri_al, and PLASIYER_KODU together
     * with PLASIYER_SIFRE form part of the text behind VERIAL_KEY. SIRKET is overwritten from the
     * WS_PARAM column of the same name and cleared to "" by Parametreleri_Temizle.
     */
    public static String PLASIYER_ID = "", PLASIYER_KODU = "", SIRKET;
    /**
     * PLASIYER_ISIM is replaced by the ACIKLAMA column of the user's WS_KULLANICI row when that
     * load succeeds up to that step.
     */
    public static String PLASIYER_ISIM = "";  public static String PORT;
    /**
     * The two default currency fields come from the DEFAULTPARABIRIMI1 and DEFAULTPARABIRIMI2
     * columns; the two connection fields are not read in this class.
     */
    public static String DefaultParaBirimi1="", DefaultParaBirimi2="", PLASIYER_STOK_BAGLANTISI = "", PLASIYER_CARI_BAGLANTISI = "";
    /**
     * PROFIL_ID is the key of the WS_PARAM query and also goes into the VERIAL_KEY text, as
     * SERVER_ID does. BASLIKTABLO, TIPI and FTIRSIP are set elsewhere and reset to "" by
     * Parametreleri_Temizle.
     */
    public static String BASLIKTABLO, TIPI, FTIRSIP, PLASIYER_SIFRE = "", PRG_VERSIYON = "" , PROFIL_ID, SERVER_ID, LOKAL;
    public static String INTERNET_IP, YEREL_IP, URL, SAYIM_STOK_BULUNDU_FLG;
    public static String PROGRAM_DIL = "";
    /**
     * BAGLANTI_ZAMAN_ASIMI starts at 1000 * 100 = 100000. PAGE_SIZE is overwritten with
     * VERIALDA_KULLANILACAK_PAGE_SIZE only when LisansBilgi.Lisans_Tip equals 2 at load time;
     * otherwise it keeps its previous value, which starts at 0.
     */
    public static int BAGLANTI_ZAMAN_ASIMI = 1000 * 100, PAGE_SIZE = 0, VERIALDA_KULLANILACAK_PAGE_SIZE = 0, SECILEN_STIL_INDEX = 0;

    /**
     * Pixel heights for text boxes, buttons, spinners, labels and check boxes, computed by
     * parametreleri_al from the millimetre values in NESNE_YUKSEKLIK; a value that fails to parse
     * keeps its earlier height.
     */
    public static int TEXT_YUKSEKLIK = 0, BUTTON_YUKSEKLIK = 0, SIPINNER_YUKSEKLIK = 0, LABEL_YUKSEKLIK = 0, CHECKBOX_YUKSEKLIK = 0;
    /**
     * Five dash-separated millimetre heights in the fixed order text, button, spinner, label,
     * check box, starting as five "0" strings. The whole array is replaced by the NESNE_YUKSEKLIK
     * column split on "-", so a column with only three parts leaves indexes 3 and 4 out of range
     * and those two heights unchanged.
     */
    public static String[] NESNE_YUKSEKLIK = "0-0-0-0-0".split("-");

    /**
     * Font sizes per control kind; they start at 0 and are not assigned anywhere in this class.
     */
    public static int TEXT_FONT_SIZE = 0, BUTTON_FONT_SIZE = 0, SIPINNER_FONT_SIZE = 0, LABEL_FONT_SIZE = 0, CHECKBOX_FONT_SIZE = 0;

    /**
     * DEVICE_ID receives the platform's ANDROID_ID setting and VERIAL_KEY the hex form of the
     * joined key text; both are rebuilt on every parametreleri_al call.
     */
    public static String DEVICE_ID, VERIAL_KEY;

    //--------- Plasiyer Bilgileri
    public static String ISLETME = "1", SUBE = "0", DEPODAN_GELEN_SUBE = "", LOCAL_DEPO = "0", ESKI_LOCAL_DEPO = "0", STOK_CIKIS_SUBE = "0", STOK_CIKIS_DEPO = "0", BELGE_NOLARINA_MUD_EDEBILSIN = "1", YENI_CARI_ACABILSIN = "0";
    /**
     * From here on the per-profile flags keep the same literal defaults that Parametreleri_Temizle
     * writes back, with a few exceptions noted at that method, so editing a default here usually
     * means editing it there too.
     */
    public static String SATIR_BAZI_VADE_UYGULAMASI = "0", KM_TAKIBI_YAPSIN = "0", SATISTA_EKSI_BAK_KONTROLU = "0", CARIDE_ARAMA_EKRANI_GELSIN = "0", STOKTA_ARAMA_EKRANI_GELSIN = "0";
    public static String DOVIZLI_SATIS_VAR="0", IADE_ALSIN = "0", ROOT_TAKIBI_YAPILSIN = "0", ROUTE_DISI_CARI = "0";
    public static String FIYKOSUL_ONLINE_BAKSIN = "0", AKTDATA_SIST_OTO_ISLENSIN = "0", STDAG_PARAM_UYGULANACAK = "0", CADAG_PARAM_UYGULANACAK = "0", OZEL_HESAP_KAPATMA_TAKIBI = "0";
    public static String CARI_HAREKETLER = "0", CAHAR_AKTARILACAK_MIK = "0", CAHAR_AKTARILACAK_TIP = "0", SIPARISLER_ALINSINMI = "0", SIP_AKTARILACAK_MIK = "0", SIP_AKTARILACAK_TIP = "0";
    /**
     * Module switches ("0" off by default); VADE_GUNUNE_MUDAHALE_EDEBILSIN is the one in this line
     * that starts at "1".
     */
    public static String MUSSIP_MODULU = "0", SATIS_MODULU = "0", TAHSILAT_MODULU = "0", SAYIM_MODULU = "0", VADE_GUNUNE_MUDAHALE_EDEBILSIN = "1", PROMOSYON_VARMI = "0";
    public static String KUL_KENDI_PARAM_DEGISEBILSIN = "0";
    /**
     * Six line discount switches; SAT_ISK_3 starts at "1" while the others start at "0", and the
     * reset method restores the same pattern. Each is replaced by the WS_PARAM column of the same
     * name.
     */
    public static String SAT_ISK_1 = "0", SAT_ISK_2 = "0", SAT_ISK_3 = "1", SAT_ISK_4 = "0", SAT_ISK_5 = "0", SAT_ISK_6 = "0";
    /**
     * Three general discount switches, read from GEN_ISK_1 to GEN_ISK_3.
     */
    public static String GEN_ISK_1 = "0", GEN_ISK_2 = "0", GEN_ISK_3 = "0";
    /**
     * The special code switches use "H" as the default value rather than "0"; all four are read
     * from columns of the same names.
     */
    public static String OZEL_KOD1 = "H", OZEL_KOD2 = "H", OZEL_KOD1_TABLODAN = "H", OZEL_KOD2_TABLODAN = "H";
    /**
     * KISITLI_ISKONTO_ALANI is copied from its column twice during the load, once here and once
     * into CBaslikBilgi.Kisitli_Iskonto_Alan, so both start the session with the same text.
     */
    public static String DOVIZ_UYGULAMASI_VARMI = "0", KISITLI_ISKONTO_VARMI = "0", HANGI_ISKONTO_KISITLI = "0", KISITLI_ISKONTO_ALANI = "", SATIS_IRSALIYESI_MODULU = "0", ALIS_IRSALIYESI_MODULU = "0";
    public static String BAGLANTILICARILERDE_MRKCARIKOSULBILGKULLAN = "0", FIYLIST_2_STSABIT = "1", MFBIRIMI_2_URUNBIRIMI = "0";
    public static String URUN_AYNI_OLCU_BIRIMINDEN_TEK_SATIR_OLSUN = "0", FATURA_KAYDINDAN_SONRA_TAHSILAT = "0", FIYAT_VADE_ISK_GOZUKMESIN = "0", FARKLI_LISTE_FIYATI_SECEBILSIN = "0";
    /**
     * ENSON_TASIMA_IRS_NO and ENSON_TASIMA_IRS_TARIHI are filled from the EN_SON_DAT_NUMARASI and
     * EN_SON_DAT_TARIH columns, whose names differ from the field names.
     */
    public static String SERI_TAKIBI_VARMI = "", ENSON_TASIMA_IRS_NO = "", ENSON_TASIMA_IRS_TARIHI = "" , EN_SON_KAYITLI_CARI_KOD = "" ;
    public static String KOSUL_POLITIKA_TANIMLAMASI = "H", VADE_UYGULAMASI = "H", KOSUL_UYGULAMASI_VARMI = "H";
    /**
     * DEPOLAR is rebuilt by parametreleri_al as the "~"-joined list of depot codes with branch
     * prefixes removed. ISKONTO_BRUTTEN_HESAPLANSIN is read from the ISKFARKLIHESAP column and
     * KOD2_KDV_SIFIRLAMA_KODU from KOD2_SKOD, again under different names.
     */
    public static String ISKONTO_BRUTTEN_HESAPLANSIN = "H", KOSGRUPUYGULAMAYERI = "0", MF_KOSULU_SAGLAMALI = "H", CAK_GRUP_KOS_ARALIK_ISK_POL = "K", GECICI_KDV_SIFIRLAMA = "H", KOD2_KDV_SIFIRLAMA_KODU = "H", SERI_URUN_BAZINDA_TEK = "H", STOK_KARTINDAKI_DEPOYU_KULLANSIN = "0", LOCAL_DEPO_DEGISEBILSIN = "0", DEPOLAR = "";
    public static String HANGI_ISKONTO_KISITLI_CARI = "", KISITLI_ISKONTO_ALAN_CARI = "", FAT_SISTEME_OTO_YAZILSIN = "0", EKISLEMLERE_GIRIS_SIFRESI = "", SANAL_KLAVYE = "1";
    /**
     * FIYAT_KONTROL defaults to "3", not "0"; the reset method writes "3" back as well.
     */
    public static String OZEL_FIAT_SISTEMI_VARMI = "H", FIYAT_KONTROL = "3", KARMA_KOLI_UYGULAMASI = "H", ZIYARET_TAKIBI_YAPILSIN = "0", ROUTE_GUN_SAYISI = "0", FARKLI_KOSUL_SECIMI = "0";
    public static String SENARYOLU_SIPARIS_SATIS = "0";
    public static String ROOT_ICIMI = "E";
    /**
     * Read with Integer.parseInt from the SIPARISTE_TESLIM_SURESI_KISITLANSIN column; a NULL or
     * non-numeric value throws inside the try and leaves the previous number.
     */
    public static int SIPARISTE_TESLIM_SURESINI_SINIRLASIN = 0;
    /**
     * Parsed from its own column like the field above, but Parametreleri_Temizle does not reset
     * it, so its value carries over between profile loads unless the new row supplies one.
     */
    public static int SIPARISTE_TESLIM_SURESI_MIN_GUN = 0;
    public static String MAX_TESLIMGUNU = "0", ZIYARET_BARKOD_ILE_BASLATILSIN = "0", BARKOD_SADECE_SCANNER_ILE_OKUNSUN = "0";
    /**
     * Decimal digit counts, parsed as ints from FIYAT_ONDALIK_SAYISI and MIKTAR_ONDALIK_SAYISI and
     * reset to 0.
     */
    public static int FIYAT_ONDALIK_SAYISI = 0, MIKTAR_ONDALIK_SAYISI = 0;
    public static String DAT_LISTE_FIYATI = "0" , RISK_TAKIBI_YAPILACAK = "0" ;
    public static String ARACTAKI_TUM_URUNLER_BOSALTILSIN = "0", ARACTAN_ARACA_TRANSFER_MODULU = "0";
    /**
     * The boolean companion is not read or reset by this class; only the string flag comes from
     * WS_PARAM.
     */
    public static String FIYATLAR_KDV_DAHIL = "H" ; public static boolean FIYATLAR_KDV_DAHIL_SECILDI = false;
    public static String ZAYI_IADE_ALSIN = "1", TAKAS_YAPSIN = "1";
    /**
     * Defaults to "E", and the reset method writes "E" again.
     */
    public static String EKSI_BAKIYE_KONTROLU_VARMI = "E";
    /**
     * Depot codes per document kind, each copied from the WS_PARAM column of the same name;
     * Parametreleri_Temizle clears them to "".
     */
    public static String KALEMTABLO = "", SIPARIS_LOCALDEPO = "", ALIS_LOCALDEPO = "", IADE_LOCALDEPO = "", ZAYI_IADE_LOCALDEPO = "" ,ARAC_YUKLEME_CIKIS_DEPO = "";
    /**
     * Withholding numerator and denominator default to "1" and "1", a ratio of 1/1; they are not
     * read from WS_PARAM here.
     */
    public static String SATIS_TEVKIFAT = "H", SATIS_TEVKIFAT_PAY = "1", SATIS_TEVKIFAT_PAYDA = "1", ALIS_TEVKIFAT = "H", ALIS_TEVKIFAT_PAY = "1", ALIS_TEVKIFAT_PAYDA = "1";
    public static String AUTO_DEGISTIREMESIN = "0", AUTO_DEFAULT = "0", SATICI_SIPARISLERINI_GOREBILSIN = "0";
    public static String VADE_EK_SURE = "0", VADE_GECINCE_SATISI_DURDUR = "0";
    public static String PROJE_UYGULAMASI = "H";
    public static String CIKIS_SIFRESI = "";
    public static String OZELKOD2_FIX = "";
    public static String EKSI_MIKTAR_GIREBILSIN = "0";
    /**
     * DIP_FIYAT is loaded from the DIP_FIYAT_VARMI column, whose name differs from the field.
     */
    public static String DIP_FIYAT = "0", DIP_FIYAT_ALAN = "";
    public static String PENETRASYON_ZORUNLU = "0", PENETRASYON_ALAN = "", ISKONTOLAR_TOPLANSIN = "0";
    public static String TEKEL_UYGULAMASI = "0", TEKEL_CARI_ALAN = "", TEKEL_CARI_DEGER = "", TEKEL_STOK_ALAN = "", TEKEL_STOK_DEGER = "";
    public static String PENETRASYON_LISTE_EKRANI = "0", HIZLI_SATIS_SIPARIS = "0", DIP_FIYAT_TURU = "0";
    public static String YENI_CARI = "";
    public static String DEMIRBAS_MODULU = "0" ;
    public static String KDV_DAHIL_HARIC_DEGISTIREBILSIN = "0";
    public static String PLASIYER_FIYAT = "0";
    public static String FARKLI_SUBELERDEN_YUKLEME_BOSALTMA_YAPABILSIN = "0";
    public static String PLASIYER_RISK_LIMITI = "0";
    public static String SABISKMALBAZ = "H";
    public static String STOK_ARAMA_KRITERLERI = "";

    /**
     * Fixed at 5 and never changed in this class.
     */
    public static int PAGE_BUTTON_COUNT = 5;
    /**
     * Filter configuration texts and search switches for the stock and customer combo boxes, each
     * read from a WS_PARAM column of the same name.
     */
    public static String FILTER_COMBOBOX_CONFIGURE = "", COMBO_LISTBOX_ARAMA_YAPILSIN = "0";
    public static String FILTER_COMBOBOX_CARI = "", CARI_COMBO_LISTBOX_ARAMA_YAPILSIN = "0";

    public static String MUSTERI_RISK_UYARISI = "H";
    public static String RISK_TAKIBI_BAKIYE_UZERINDENMI_YAPILSIN = "H";
    public static String TEXT_ICERIK_DEGISTIGINDE_ARAMA_YAP = "0";
    public static String URUN_DETAYDA_RESIM_GOZUKMESIN = "0";
    public static String BELGE_IZLEME_MODU = "0";
    public static String GIZLI_FIYATLAR = "";
    public static String SATILAN_EN_SON_FIYAT_LISTELENSIN = "0";
    public static String TASILATTA_SILME_YAPAMASIN = "0";
    public static String BAKIYE_MIKTARLARI_GOSTERILSIN = "0";
    public static String OZEL_FIYAT_SISTEMI_UYGULANSIN = "";
    public static String MERKEZ_CARI_DEGISTIREBILSIN = "0", TESLIM_CARININ_KOSULU_GECERLI_OLSUN = "0";

    /**
     * When BILGILENDIRME_SISTEMI_KULLANILSIN is "1" after the load, parametreleri_al restarts
     * Bilgilendirme_Servisi; any other value stops it.
     */
    public static String GIRISTE_BILGI_AL = "0",  BILGILENDIRME_SISTEMI_KULLANILSIN = "0";
    public static String MALFAZLASI_MUDAHALE_EDEBILSIN = "",MALFAZLASI_YENI_SATIRDA_EKLENSIN="0";
    public static String MALFAZLASI_URUN_ILE_AYNI_BIRIMDEN_OLSUN="0";

    public static String CEKLER_ALINSIN = "0", SENETLER_ALINSIN = "0";

    //-------LOKASYON Bilgisi
    public static double ENLEM_BILGISI = 0, BOYLAM_BILGISI = 0;
    /**
     * Ratio coordinates are declared with 0 but not assigned in this class.
     */
    public static double ORAN_ENLEM_BILGISI = 0, ORAN_BOYLAM_BILGISI = 0;
    public static boolean GPS_AKTIF= false, NETWORK_AKTIF = false;
    /**
     * Compared with "1" at the end of parametreleri_al to decide whether GPS_Bilgi_Servisi is
     * restarted or stopped.
     */
    public static String KONUM_BILGI_SISTEMI = "0";
    public static String KONUM_BILGISI_KAYIT_YAPSIN = "0";
    public static String KONUM_BILGISI_KONTROL_SEKLI = "0";             //-0:Baslamada Kontrol Edilsin,1:Alanlarin Uzerine Gelindiginde,2:Butonlara Basildiginda
    public static String KONUM_BILGISI_KAYIT_YERI = "";                //----Eger Konum Bilgisi Butonlarda Alinacaksa Ozel Kod2 de Konum Bilgisinin Kayit Edilecegi Alan Belirlenmeli
    public static String OZEL_KOD1_DEFAULT_DEGER = "", OZEL_KOD2_DEFAULT_DEGER = "";
    public static String RISK_TAKIBI_BAKIYE_UZERINDEN = "";
    /**
     * Both start at -1 and are not assigned in this class.
     */
    public static int SCREEN_ROTATION =-1, ORIENTATION_PORTRAIT=-1;
    public static String GRIDDEN_VERI_GIRISI="0";

    public static String GONDER_AL_ZORUNLU_OLSUN = "0", KOSUL_ZORUNLUMU = "0";
    public static String KULLANICI_DEFAULT_FIYAT = "", FIYAT_DEFAULT_BIRIMI = "0";
    public static int DEFAULT_OLCU_BIRIMI = 0;
    /**
     * Starts at -1, and Parametreleri_Temizle writes -1 back.
     */
    public static int SYSTEM_EXIT = -1;

    public static String DOV_TIPLERI = "";
    /**
     * Hashtable-backed dictionaries reject null keys and values with NullPointerException, so
     * whatever fills them must skip nulls.
     */
    public static Dictionary<String, String> DovizKurlari = new Hashtable<String, String>();
    public static Dictionary<String, String> DovizIsimleri = new Hashtable<String, String>();
    /**
     * Ordered list of currency entries kept next to the two dictionaries; this class only declares
     * it.
     */
    public static ArrayList<String> DovizSira=new ArrayList<>();

    public static int ZIYARET_BASLAMA_DURUMU = 0;           //0-Servisle BAslatilacak , 1 - Servis olmadan baslatilacak

    /**
     * SIRKET_DB_NAME names the database every query in this class runs against.
     * Parametreleri_Temizle clears it, so it has to be set again before parametreleri_al or
     * Lisans_Bilgilerini_Al is called.
     */
    public static String SIRKET_DB_NAME = "", KULLANICI_DB_NAME = "", ISLEM_GUID_FISNO = "", ISLEM_BELGENO = "" , ISLEM_BELGE_TARIH = "", ISLEM_BELGE_CARI = "", ISLEM_PLAS_AKTARIM_TURU = "";
    public static String SATIS_YENI_BELGENO = "", SATIS_YENI_GUID_FISNO = "";     public static boolean SATISTAN_TAHSILATTA_GELDI = false;
    public static String ISLEM_TARIH1 = "", ISLEM_TARIH2 = "";
    /**
     * All three are filled from one dash-separated column, SIP_FIY_KOS_TARIH_MUDAHALE, at parts 0,
     * 1 and 2.
     */
    public static String SIPARIS_TESLIM_TARIHINE_MUDAHELE = "0",FIYAT_TARIHINE_MUDAHELE ="0", KOSUL_TARIHINE_MUDAHELE ="0";                   //---Siparisde Teslim Tarihine Mudahale Edebilsin 0(Hayir) 1(Evet)
    /**
     * Boxed Booleans; the reset method clears RAPORLARDAN_DUZENLEME_MODU but leaves
     * SIPARISTEN_FATURA_OLUSTURMA_MODU as it is.
     */
    public static Boolean RAPORLARDAN_DUZENLEME_MODU = false, SIPARISTEN_FATURA_OLUSTURMA_MODU = false;
    /**
     * Order number and line sequence of the line being worked on; not loaded in this class.
     */
    public static String KALEM_STHAR_SIPNUM = "";       public static int KALEM_STHAR_SIRA = 0;


    public static ArrayList<String> Eklenecek_Kolonlar = new ArrayList<>();

    public static int VADE_GIRIS_NESNELERI = 0;             //0--Tum Sistem     1-Satir       2-Genel
    /**
     * Starts at -1, and the reset method writes -1 back.
     */
    public static int MALFAZLASI_GIRIS_NESNELERI = -1;
    public static ArrayList<String> LISTE_VADELER = new ArrayList<>();

    /**
     * These sixteen flags take parts 0 to 15 of the dash-separated AUTO_SYNCHRONIZE_MODULLER
     * column, in the same order as they are declared here, starting with SATIS_FATURASI at 0 and
     * ending with ARAC_TRANSFER_GIRIS at 15.
     */
    public static String AUTO_SYNCHRONIZE_SATIS_FATURASI = "0";
    public static String AUTO_SYNCHRONIZE_TAHSILATLAR = "0";
    public static String AUTO_SYNCHRONIZE_SIPARISLER = "0";
    public static String AUTO_SYNCHRONIZE_YENICARILER = "0";
    public static String AUTO_SYNCHRONIZE_IADE_ALIS_IRSALIYESI = "0";
    public static String AUTO_SYNCHRONIZE_ALIS_FATURASI = "0";
    public static String AUTO_SYNCHRONIZE_IADE_ALIS_FATURASI = "0";
    public static String AUTO_SYNCHRONIZE_ZAYI_IADE_ALIS_FATURASI = "0";
    public static String AUTO_SYNCHRONIZE_SATIS_IRSALIYESI = "0";
    public static String AUTO_SYNCHRONIZE_ALIS_IRSALIYESI = "0";
    public static String AUTO_SYNCHRONIZE_ZAYI_IADE_ALIS_IRSALIYESI = "0";
    public static String AUTO_SYNCHRONIZE_SATICI_SIPARISI = "0";
    public static String AUTO_SYNCHRONIZE_ARAC_YUKLEME = "0";
    public static String AUTO_SYNCHRONIZE_ARAC_BOSALTMA = "0";
    public static String AUTO_SYNCHRONIZE_ARAC_TRANSFER_CIKIS = "0";
    public static String AUTO_SYNCHRONIZE_ARAC_TRANSFER_GIRIS = "0";



    /**
     * DIZAYNLAR comes from the DIZAYNLAR column of the user's WS_KULLANICI row rather than from
     * WS_PARAM.
     */
    public static String DIZAYNLAR = "";
    public static String YAZICI_MAKINE_ADI = "";
    /**
     * Combo box configuration lists; this class declares them but does not fill them.
     */
    public static ArrayList<YardimciFonksiyonlar.ComboBoxConfig> Stok_ListComboBoxConfig = new ArrayList<>();
    public static ArrayList<YardimciFonksiyonlar.ComboBoxConfig> Cari_ListComboBoxConfig = new ArrayList<>();
    public static ArrayList<Spinner> Stok_ComboBox_Gruplar = new ArrayList<>();
    public static ArrayList<Spinner> Cari_ComboBox_Gruplar = new ArrayList<>();
    /**
     * Replaced as a whole by the list that GridAyarlari.ConvertGridAyar returns for the packed
     * WS_GRIDLER text; if reading the table throws, the old list stays.
     */
    public static ArrayList<GridAyarlari> Grid_Ayarlari = new ArrayList<>();
    /**
     * Filled from the KEY and VALUE columns of TETSONISLEMGORENLER; a repeated key keeps the last
     * row's value, and the dictionary is not cleared before loading, so keys from an earlier load
     * remain.
     */
    public static Dictionary<String, String> EN_SON_SECILEN_GOREN_DIZAYN = new Hashtable<>();

    /**
     * YENICARI_ONEKI comes from the YENICARI_KOD_ONEKI column and YENICARI_KOD_UZUNLUK is parsed
     * as an int; KOPYA_SAYISI defaults to "1" and is reset to "1".
     */
    public static String YAZICI_MAKINE_ID = "", KOPYA_SAYISI = "1", YENICARI_ONEKI = "";        public static int YENICARI_KOD_UZUNLUK = 0;
    /**
     * Set with Boolean.parseBoolean, which yields true only for the text "true" in any case; a
     * stored "1" or "E" gives false.
     */
    public static boolean YENICARI_ACABILSIN = false;


    public static boolean SIPARIS_KALEM_ALANLARINI_TEMIZLE = false, SIPARIS_TOPLAM_BASIM = false;
    public static String ANKET_MODULUNU_KULLANABILSIN = "0";
    public static String ANKET_ACILMADAN_TIKLANAN_BUTTON_ID = "";

    public static Boolean OTOMATIK_YENI_KURULUM_TAMAMLANDI = false;
    public static String SATIS_LOCALDEPO = "";

    /**
     * Entries have the form "depot-branch", for example "10-2". Parametreleri_Temizle empties the
     * list, while parametreleri_al only appends, so two loads without a reset in between leave
     * duplicate entries.
     */
    public static ArrayList<String> DEPO_SUBE_KODLARI = new ArrayList<>();
    public static String ZIYARET_BITIMINDE_VERI_GONDER = "0";
    public static String EFATURA_BELGESI_IRSALIYE_KAYDEDILSIN = "0";
    public static String PESIN_SATIS_YAPILIYOR = "0";
    public static String PESINDE_TAHSILAT_MAKBUZU_VERILSIN = "0";
    public static String FATURA_KESILDIKTEN_SONRA_TAHSILAT_YAPILSIN = "0";
    /**
     * Defaults to "H"; the reset method does not write this flag back.
     */
    public static String IRSALIYE_CARI_HESABA_ISLENSIN = "H";;
    public static String KARGO_GONDERIM_SEKLI_ZORUNLU = "0";
    public static String SIPARISLER_ONAYLANSIN = "0";
    public static String EXCELLE_SIPARIS_GONDERIMI_OLSUN = "0";
    /**
     * Parsed as an int from the column of the same name; reset to 0.
     */
    public static int SIPARISTEN_FATURA_OLUSTURABILSIN = 0;
    public static String MERKEZ_CARI_KISIT = "";
    public static String SIPARISIN_BUTUN_KALEMLERI_FATURALASSIN = "0";
    public static String EFATURA_UYGULAMASI="H";
    public static String KALEM_BAZLI_KOSUL_UYGULAMASI = "0";
    public static String SATISTA_ALIS_YAPABILSIN = "0";
    public static String EKSI_ISKONTO_GIRILEBILIR_ALAN="0";
    /**
     * Packed as "flag-order-invoice-waybill"; for example "1-20-30-40" gives
     * MAKSIMUM_KALEM_KONTROLU_YAPILSIN true and limits 20, 30 and 40, while the default "0-0-0-0"
     * gives false and three zeros.
     */
    public static String MAKSIMUM_KALEM_KONTROLU="0-0-0-0"; public static boolean MAKSIMUM_KALEM_KONTROLU_YAPILSIN=false;
    /**
     * Line-count limits for orders, invoices and waybills, taken from parts 1, 2 and 3 of
     * MAKSIMUM_KALEM_KONTROLU.
     */
    public static int SIPARIS_MAKSIMUM_KALEM_ADEDI=0, FATURA_MAKSIMUM_KALEM_ADEDI=0, IRSALIYE_MAKSIMUM_KALEM_ADEDI=0;

    /**
     * Static row lists shared by screens that show collections, account closing, statements,
     * orders and depot stock; this class creates them empty and does not fill them.
     */
    public static ArrayList<ViewOzelHesapKapatma> viewOzelHesapKapatma = new ArrayList<>();
    public static ArrayList<ViewMevcutTahsilat> viewMevcutTahsilat = new ArrayList<>();
    public static ArrayList<ViewAcikHesaplar> viewAcikHesaplar = new ArrayList<>();
    public static ArrayList<ViewNakitTahsilat> viewNakitTahsilatlari = new ArrayList<>();
    public static ArrayList<ViewKrediKartTahsilat> viewKKTahsilatlari = new ArrayList<>();
    public static ArrayList<ViewCekTahsilat> viewCekTahsilatlari = new ArrayList<>();
    public static ArrayList<ViewSenetTahsilat> viewSenetTahsilatlari = new ArrayList<>();
    public static ArrayList<ViewHavale> viewHavale = new ArrayList<>();
    public static ArrayList<ViewCariEkstre> viewCariEkstre = new ArrayList<>();
    public static ArrayList<ViewCariEkstreDetay> viewCariEkstreDetay = new ArrayList<>();
    public static ArrayList<ViewCariSiparisler> viewCariSiparisler = new ArrayList<>();
    public static ArrayList<ViewCariSiparisDetay> viewCariSiparisDetay = new ArrayList<>();
    public static ArrayList<ViewStokDepoBilgileri> viewStokDepoBilgileri = new ArrayList<>();
    public static ArrayList<ViewCariSiparisTeslimDetay> viewCariSiparisTeslimDetay = new ArrayList<>();
    public static ArrayList<ViewUrunCariBazliFiyatlar> viewUrunCariBazliFiyatlar = new ArrayList<>();

    /**
     * Static fields describing the single document header currently being edited, with customer,
     * central customer, totals, discounts and dates; being static, only one header exists at a
     * time.
     */
    public static class CBaslikBilgi {

        public static char Sthar_Htur;
        public static String Sthar_BTip = "", FiyatGrubu = "", FiyatTarih="", KosulTarih="";
        public static String HesapTutmaSekli = "Y";
        public static String Proje_Kodu = "";

        public static int PROFILE_ID = 0;
        /**
         * PROFILE_ID here is an int and separate from the String PROFIL_ID used by the parameter
         * query.
         */
        public static String FtirSip = "", Tipi = "", BaslikTabloAdi = "", KalemTabloAdi = "", SIPRISKDAVRAN = "", IRSRISKDAVRAN="",FATRISKDAVRAN="";
        public static String Giris_Sube_Kodu = "", Cikis_Sube_Kodu ="",Giris_Depo_Kodu="",Cikis_Depo_Kodu="";
        /**
         * Starts at the Null constant of IslemTipleri until a document kind is chosen.
         */
        public static IslemTipleri IslemTipi = IslemTipleri.Null;
        public static String CariKodu = "", CariIsim = "",Cari_Il="",Cari_Ilce="", Cari_Tel = "", Cari_Fax="", Cari_Adres = "", Postakodu = "", Email = "";
        public static String Merkez_Cari_Kod = "", Merkez_Cari_Isim = "", Merkez_Cari_Tel = "", Merkez_Cari_Adres = "", Merkez_Cari_Il = "", Merkez_Cari_Ilce="", Merkez_Cari_Fax = "", Merkez_Cari_Vergi_Dairesi = "", Merkez_Cari_Vergi_Numarasi = "";
        public static String Merkez_Cari_KosulKodu = "", Merkez_Cari_PostaKodu = "", Merkez_Cari_Acik1 = "", Merkez_Cari_Acik2 = "", Merkez_Cari_Acik3 = "";
        public static String Grup_Kodu = "", Rapor_Kodu1 = "", Rapor_Kodu2 = "", Rapor_Kodu3 = "", Rapor_Kodu4="", Rapor_Kodu5="", CariKodu2 = "", CariKodu2_Adi = "", CariKodu2_Adresi = "",Acik1 = "", Acik2 = "", Acik3 = "", Cari_Tip = "";
        public static String Teslim_Cari_Kodu = "";
        /**
         * Header totals kept as doubles, all starting at 0.
         */
        public static double Bakiye = 0, IskTopHepsi = 0, IskTopSatir = 0, GenelToplam = 0, BrutTutar = 0, KdvTutar = 0;
        public static int VadeGunu = 0;
        public static String PlasiyerKodu = "", KosulKodu = "", OzelKod1 = "", OzelKod2 = "",OzelKod1_Aciklama="",OzelKod2_Aciklama="", Aciklama = "", MRK_AKTARILDI, PLAS_AKTARIM_TURU,BelgeNo = "";
        public static Date Tarih, TeslimTarih;
        /**
         * FiyatSecimIndex starts at 1 while the branch and business codes start at 0.
         */
        public static int SubeKodu = 0, IsletmeKodu = 0, FiyatSecimIndex = 1;
        /**
         * Uses "H" as the default, like the other H/E flags in this class.
         */
        public static String KdvDahilmi = "H";
        public static String Fiyat = "";
        public static String GuidFisno = "", Cm_Rap_Tarih = "";
        public static String YENIKAYIT_FLG;
        public static double GenIsk1O = 0, GenIsk2O = 0, GenIsk3O = 0;
        /**
         * Receives the KISITLI_ISKONTO_ALANI column during parametreleri_al, the same value as the
         * outer KISITLI_ISKONTO_ALANI field.
         */
        public static String Kisitli_Iskonto_Alan = "";
        public static double Gen_Isk1T = 0, Gen_Isk2T = 0, Gen_Isk3T = 0;
        public static int KalemAdet=0;
        /**
         * Static condition data for the header: dates, three discount rates, list-price index, up
         * to four maturity day values with matching price lists, and payment details.
         */
        public static class KosulGenel {
            public static String ACIKLAMA = "", BASLANGICTAR = "", BITISTAR = "",FIATTAR="", KOSULTAR="";
            public static double ISKORANI = 0, ISKORANI2 = 0, ISKORANI3 = 0;
            public static int LISTEFIATI = 0;
            public static String FIYATGRUBU = "", VADETARIHI = "";
            /**
             * Maturity days stay Strings ("0" by default) while the matching list-price indexes
             * below are ints.
             */
            public static String VADEGUNLERI1 = "0", VADEGUNLERI2 = "0", VADEGUNLERI3 = "0", VADEGUNLERI4 = "0";
            public static int VADELISTEFIATI1 = 0, VADELISTEFIATI2 = 0, VADELISTEFIATI3 = 0, VADELISTEFIATI4=0;
            public static int ODEMEGUNU = 0;
            public static String ODEMETARIHI = "", KOSRAPORKODU="";
            /**
             * Four H/E style switches, all starting at "H".
             */
            public static String KOSTABGIRDEGFIAT = "H",URUNKISITLA="H",EKKOSULUSTEYAZ="H",EKKOSULTOPLA="H";
        }
    }
    /**
     * One object per cheque collection row; unlike the classes above its fields are instance
     * fields, so each row keeps its own values, and amounts and rates are held as text.
     */
    public static class ViewCekTahsilat{
        public Date Cek_TahsilatTarih, Cek_VadeTarih;
        /**
         * Quantity starts at "1" while the other text fields start empty.
         */
        public String Cek_TahsilatMiktar = "1", Cek_ParaBirimi = "", Cek_Kur = "", Cek_TahsilatTutari = "", Cek_CariKod = "", Cek_CariIsim = "", Cek_Banka = "", Cek_HesapNo = "", Cek_CekNo = "";
        public String Cek_AsilBorclu = "", Cek_ABF = "", Cek_MakbuzNo = "", Cek_IptalFlg = "";public int Cek_TahsilatSiraNo = 0;
        public String Cek_Sube = "", Cek_Il = "", Cek_Ilce = "", Cek_TahsilatNo = "", Cek_PlasiyerKodu = "", Cek_Plas_Akt_Turu = "", Cek_KayitYapanKullanici = "";
        public String Cek_Iban = "";
    }
    /**
     * One object per credit card collection row, with card, bank, expiry and installment fields
     * kept as text.
     */
    public static class ViewKrediKartTahsilat{
        public Date KK_TahsilatCekimTarih, KK_TahsilatTarih;
        public String KK_TahsilatMiktar = "1", KK_ParaBirimi = "", KK_Kur = "", KK_TahsilatTutari = "", KK_MakbuzNo = "", KK_KartTipi = "", KK_KartNo = "";
        public String KK_KartKod = "", KK_KartIsim = "", KK_CariKod = "", KK_CariIsim = "", KK_KartSonKullAy = "", KK_KartSonKullYil = "";
        public String KK_IslemTuru = "";public int KK_TahsilatSiraNo = 0;
        public String KK_KartBanka = "", KK_KartSahibi = "", KK_KartGuvenlikKodu = "", KK_TahsilatNo = "", KK_PlasiyerKodu = "", KK_Plas_Akt_Turu = "", KK_KayitYapanKullanici = "";
        public String KK_IptalFlg = "";
        public String KK_BankaSozlesmeKodu = "",KK_Taksit_Inckeyno="";
    }
    /**
     * One object per cash collection row; Nkt_TahsilatTutari starts at "0" rather than "".
     */
    public static class ViewNakitTahsilat{
        public Date Nkt_TahsilatTarih;
        public String Nkt_TahsilatMiktar = "1", Nkt_ParaBirimi = "", Nkt_Kur = "", Nkt_TahsilatTutari = "0", Nkt_MakbuzNo = "", Nkt_CariKod = "", Nkt_CariIsim = "", Nkt_IptalFlg = ""; public int Nkt_TahsilatSiraNo = 0;
        public String Nkt_HAKKuru = "", Nkt_TahsilatNo = "", Nkt_PlasiyerKodu = "", Nkt_Plas_Akt_Turu = "", Nkt_KayitYapanKullanici = "";
    }
    /**
     * One object per promissory note collection row, laid out like the cheque row with Snt_
     * prefixes.
     */
    public static class ViewSenetTahsilat{
        public Date Snt_TahsilatTarih, Snt_VadeTarih;
        public String Snt_TahsilatMiktar = "1", Snt_ParaBirimi = "", Snt_Kur = "", Snt_TahsilatTutari = "", Snt_CariKod = "", Snt_CariIsim = "", Snt_Banka = "", Snt_HesapNo = "", Snt_SenetNo = "";
        public String Snt_AsilBorclu = "", Snt_ABF = "", Snt_MakbuzNo = "", Snt_IptalFlg = "";public int Snt_TahsilatSiraNo = 0;
        public String Snt_Sube = "", Snt_Il = "", Snt_Ilce = "", Snt_TahsilatNo = "", Snt_PlasiyerKodu = "", Snt_Plas_Akt_Turu = "", Snt_KayitYapanKullanici = "";
    }
    /**
     * One object per bank transfer row; the amount starts at "0" and the quantity at "1".
     */
    public static class ViewHavale {
        public Date Hvl_TahsilatTarih;
        public String Hvl_TahsilatMiktar = "1", Hvl_TahsilatTutari = "0", Hvl_ParaBirimi = "", Hvl_MakbuzNo = "";
        public String Hvl_CariKod = "", Hvl_CariIsim = "", Hvl_IptalFlg = ""; public int Hvl_TahsilatSiraNo = 0;
        public String Hvl_Banka = "", Hvl_TahsilatNo = "", Hvl_PlasiyerKodu = "", Hvl_Plas_Akt_Turu = "", Hvl_KayitYapanKullanici = "";
        public String Hvl_Aciklama="";
    }
    /**
     * Links a debit number and a credit number to a collection for the account closing list;
     * BorcNo and AlacakNo are ints while the amount is text.
     */
    public static class ViewOzelHesapKapatma{
        public int BorcNo = 0, AlacakNo = 0; public String TahsilatNo = "", BelgeNo="", TahsilatTuru = ""; public String Tutar="";
    }
    /**
     * Existing collection row: receipt number, remaining amount, collection number and kind.
     */
    public static class ViewMevcutTahsilat{
        public String MakbuzNo = "", KalanTutar = "", TahsilatNo = "", TahsilatTuru = "";
    }
    /**
     * Delivery detail row of a customer order, one object per stock movement.
     */
    public static class ViewCariSiparisTeslimDetay{
        public String FISNO = "", STOK_KODU = "", STHAR_GCMIK = "",STHAR_GCMIK2 = "", STHAR_NF = "",STHAR_TARIH = "", STHAR_BGTIP = "" , ACIKLAMA = "";
    }
    /**
     * Header row of a customer order list, with totals kept as text.
     */
    public static class ViewCariSiparisler{
        public String FATIRS_NO = "", CARI_KODU = "", CARI_ISIM = "", TESLIM_CARI = "",TESLIM_CARI_ISIM = "", TARIH = "";
        public String FATKALEM_ADEDI = "", TOPLAM_ISKONTO = "", BRUTTUTAR = "", GENELTOPLAM = "", KDV = "";
        public String PLASIYER_KODU = "", GUID_FISNO = "", DURUM = "", MRK_AKTARILDI = "",PLAS_AKTARIM_TURU = "", ACIKLAMA = "", ODEMEGUNU = "";
        public String TESLIM_DETAY = "";
    }
    /**
     * Line detail row of a customer order.
     */
    public static class ViewCariSiparisDetay{
        public String TUTAR = "", ISKONTO = "", FISNO = "", STHAR_TARIH = "", STOK_ADI = "",STOK_KODU = "",STHAR_BF = "";
        public String STHAR_NF = "", STHAR_KDV = "", STHAR_GCMIK = "", STHAR_GCMIK2 = "",STHAR_MALFISK = "", FIRMA_DOVTUT="";
        public String STHAR_ODEGUN = "", ACIKLAMA = "", DEPO_KODU = "";
    }
    /**
     * Depot stock row with central balance and open or incoming quantities.
     */
    public static class ViewStokDepoBilgileri {
        public String SUBE_KODU = "", STOK_KODU = "", STOK_ADI = "", DEPO_KODU = "", DEPO_ISMI = "";
        public String MERKEZ_BAKIYE = "", TESLIM_EDILMEMIS_MIKTAR = "",GELECEK_OLAN_MIKTAR = "", ALINABILIR_SIP_MIK = "";
    }
    /**
     * Customer statement row; YURUYEN_BAKIYE carries a running balance as text.
     */
    public static class ViewCariEkstre {
        public String CARI_KOD = "", CARI_ISIM = "", BELGE_NO = "", TARIH = "", VADE_TARIHI = "";
        public String BORC = "", ALACAK = "", HAREKET_TURU = "",KALAN_TUTAR = "", KAPATILMIS_TUTAR = "";
        public String FATKALEM_ADEDI = "", KAPATILMIS = "", ACIKLAMA = "", PLASIYER_KODU = "";
        public String YURUYEN_BAKIYE = "";
    }
    /**
     * Open account row; KALAN_TUTAR and KAPATILMIS_TUTAR are doubles so they can be added up,
     * while BORC stays text.
     */
    public static class ViewAcikHesaplar {
        public String INC_KEY_NUMBER = "", VADE_TARIHI = "", BORC = "";
        public double KALAN_TUTAR = 0, KAPATILMIS_TUTAR = 0;
        public String BELGE_NO = "", TARIH = "", ACIKLAMA = "", PLASIYER_KODU = "";
    }
    /**
     * Item lines beneath one customer statement entry.
     */
    public static class ViewCariEkstreDetay {
        public String STOK_KODU = "", STOK_ADI = "";
        public String STHAR_GCMIK = "", STHAR_GCMIK2 = "", STHAR_BF = "", STHAR_NF = "";
        public String ISKONTO = "", TUTAR = "", STHAR_KDV = "";
    }
    /**
     * Earlier prices of a product for a customer: document number, date and two price fields.
     */
    public static class ViewUrunCariBazliFiyatlar {
        public String FISNO = "", TARIH = "", STHAR_BF = "", STHAR_NF = "";
    }
    /**
     * Static data of the single stock line currently being entered: codes, prices, discount rates,
     * unit ratios, currency, condition and barcode values; being static, only one such line exists
     * at a time.
     */
    public static  class StokBilgisi {
        public static String STOK_KODU = "", STOK_ADI = "", GRUP_KODU = "", KOD_1 = "", KOD_2 = "",KOD_3="",KOD_4="", KOD_5 = "", FIYATKODU = "";       //KOD_1: Tip, KOD_2: Model
        /**
         * Four sales prices, and below them the computed sales prices and purchase prices, all
         * starting at 0.
         */
        public static double SATIS_FIAT1 = 0, SATIS_FIAT2 = 0, SATIS_FIAT3 = 0, SATIS_FIAT4 = 0;
        public static double HESAPLANAN_SATIS_FIAT1 = 0, HESAPLANAN_SATIS_FIAT2 = 0, HESAPLANAN_SATIS_FIAT3 = 0, HESAPLANAN_SATIS_FIAT4 = 0;
        public static double ALIS_FIAT1 = 0, ALIS_FIAT2 = 0, ALIS_FIAT3 = 0, ALIS_FIAT4 = 0;
        public static String KOSUL_KODU = "";
        /**
         * Six line discount rates, matching the six SAT_ISK switches of the outer class.
         */
        public static double ISKORAN1 = 0,ISKORAN2=0,ISKORAN3=0, ISKORAN4 = 0, ISKORAN5 = 0, ISKORAN6 = 0;
        public static double ISKONTO_ORANI = 0;
        public static String STHAR_ODEGUN = "0",KULLANILAN_FIAT = "", BIRIMI = "1";
        public static int DEPO_KODU = 0 ;
        public static String STOK_BAKIYE = "0";
        /**
         * Unit ratio denominators and numerators default to 1, so a unit with no ratio loaded
         * converts 1 to 1 rather than dividing by zero.
         */
        public static double PAYDA_1 = 1,PAYDA_2 = 1,PAYDA_3 = 1,PAYDA_4 = 1;
        public static double PAY1 = 1,PAY2 = 1,PAY3 = 1,PAY4=1;
        public static String OLCU_BR1 = "", OLCU_BR2 = "",OLCU_BR3 = "", OLCU_BR4 = "", OLCU_BR5 = "";
        public static String OLCUBR = "1";
        /**
         * Conversion values start at 0, unlike PAY and PAYDA above.
         */
        public static double CEVRIM1 = 0,CEVRIM2 = 0, CEVRIM3 = 0, CEVRIM4 = 0;
        public static int KAMPANYALIURUN = 0;
        public static String FIAT_BIRIMI = "1";
        public static String ALIS_KDV_KODU = "";
        public static double KDV_ORANI = 0, SATIS_FIYATI = 0, BRUT_FIYAT = 0, NET_SATIS_FIYATI = 0;
        public static String RAPOR_KODU = "", S_YEDEK1 = "",S_YEDEK2 = "";
        public static int SAT_DOV_TIP = 0;
        public static String FIYATGRUBU = "";
        /**
         * Currency type, price and rate are kept as text defaulting to "0", while DOV_SATIS_FIAT
         * below is a double.
         */
        public static String DOV_ALIS_FIAT = "0", STHAR_DOVTIP = "0",STHAR_DOVFIAT="0", DOVIZ_YTL_KURU = "0";
        public static double DOV_SATIS_FIAT = 0;
        public static String KULL1S = "", KULL2S = "", KULL3S = "";
        /**
         * Cap, point and mixed-carton values are all text defaulting to "0".
         */
        public static String KAPAK_INDIRIMI = "0", KAPAK_MIKTAR = "0", BIRIM_PUAN = "0", PUAN_DEGERI = "0",KARMA_KOLI_FLG = "0", KARMA_KOLI_ILISKI = "0", KARMA_KOLI_MIKTAR = "0";
        public static String BILGIAMACLI = "H", BILESENOZELFIYAT = "H", BILESENISKONTO="H", LISTE_FIAT = "0";
        /**
         * Serial tracking switches, all defaulting to "H".
         */
        public static String GIRIS_SERI = "H",CIKIS_SERI = "H",SERI_BAK = "H",SERI_MIK = "H";
        public static double STHAR_GCMIK = 1;    //Secili Birimin miktari , ihtimal ki birimi pasife alinca kaybolmasin stok kartindan alabilmek icin
        public static double STHAR_GCMIK2 = 1;  //Ana Birimin Miktari
        public static double STHAR_SIPARIS_GCMIK = 1;    public static String STHAR_SIPNUM = "";    //Kalem Siparisden geldiyse buradada dolu olucak


        public static String DIP_FIYAT_DEGERI = "0";    //Ayni stoktan birden fazla kampanyali satir varsa , ilk satirda secilen DIP Fiyat baz alinacak.
        /**
         * Starts at "-1", which differs from the "0" default of the other price fields in this
         * class.
         */
        public static String NIHAI_SATIS_FIYATI = "-1";

        /**
         * Overwritten from the PROJE_KODU column of WS_PARAM during parametreleri_al.
         */
        public static String PROJE_KODU = "";
        public static String OTV = "0", OTVMIKTAR = "0", OTVKALEM = "0";

        public static String OKUNAN_BARKOD = "";
        public static String OLCUBR_INDEX = "1";
        public static double ALIS_MIKTAR = 0;
        public static String STHAR_MALFISK = "0";
        public static String BARKOD1 = "", BARKOD2 = "", BARKOD3 = "";

        /**
         * Static detail of the condition that applies to the current stock line: dates, six
         * discount rates, free-goods quantities and ranges, and the units they refer to.
         */
        public static class KosulDetay {
            public static String INCKEYNO = "", KOSUL_KOD = "0", BASLANGICTARIHI = "", BITISTARIHI = "", STOKKODU = "", RAPORKODU = "";
            public static int VADEGUNU = 0;
            /**
             * ORANTUTAR starts at "O" while the value and list price start at "0".
             */
            public static String ORANTUTAR = "O", DEGERI = "0", FIATTARIHI = "", LISTEFIATI = "0";
            public static double ISKORAN1 = 0, ISKORAN2 = 0, ISKORAN3 = 0, ISKORAN4 = 0, ISKORAN5 = 0, ISKORAN6 = 0;
            /**
             * Two quantity thresholds with their free-goods amounts; KAPATILMIS starts at "H".
             */
            public static String MALFSTOKKODU = "", MALFMIKTAR1 = "0", MALFAZLASI1 = "0", MALFMIKTAR2 = "0", MALFAZLASI2="0", KAPATILMIS = "H", RANGEISK = "0";
            public static String MIKTUT = "0", DEGER1 = "0", DEGER2 = "0", DEGER3 ="0", ISK1 = "0", ISK2 ="0", ISK3 ="0", HANGIISK = "0", VADEHANGIISK="0", OLCUBR = "", VADEKODU = "", ISLEMTIPI = "";
            public static String MALFISKGRUPMU = "H", VADETARIHI = "";
            public static String FIYATGRUBU = "", STOKILISKI="", MALFISKILISKI="";
            public static String MALFISK_BIRIM = "1";
            public static String STOK_BIRIM = "1";
        }
    }

    /**
     * Static license state. Lisans_Bilgilerini_Al fills the text and count fields from
     * TETLISANSBILGISI, but nothing in this class sets Lisans_Tip, which parametreleri_al compares
     * with 2.
     */
    public static class  LisansBilgi{
        public static int Lisans_Tip = 0;
        public static String CompanyName = "", IsFoundFile = "", IsValidLicence = "", LastTrialDayCount = "", LicenceType = "", MachineID = "";
        public static String OrderModule = "", PaymentModule = "", SiparisTeslimModulu="", AnketModulu = "", SeriTakibi = "", TrialDay = "", TrialStatus = "", UserName = "";
        public static int UserCount = 0;
        /**
         * Boxed Boolean; Lisans_Bilgilerini_Al assigns it through Boolean.valueOf, so only the
         * text "true" in any case makes it true.
         */
        public static Boolean IsError = false;
        public static String Message = "";
    }



    /**
     * Writes defaults back into most profile flags before a new profile is loaded. A few values
     * differ from the declarations: ISLETME and SUBE become "" rather than "1" and "0", and
     * VADE_GECINCE_SATISI_DURDUR becomes "" rather than "0". Session fields such as PROFIL_ID,
     * PLASIYER_ID and PLASIYER_SIFRE, and loaded values such as NESNE_YUKSEKLIK, GIZLI_FIYATLAR
     * and the KONUM flags, are left as they are.
     */
    public static void Parametreleri_Temizle() {
        SIRKET = "";
        // These two become empty strings here, not their declared defaults "1" and "0", until
        // parametreleri_al reads them from WS_PARAM again.
        ISLETME = "";        SUBE = "";
        LOCAL_DEPO = "0";ESKI_LOCAL_DEPO = "0"; STOK_CIKIS_SUBE = "0"; STOK_CIKIS_DEPO = "0"; BELGE_NOLARINA_MUD_EDEBILSIN = "1"; YENI_CARI_ACABILSIN = "0";
        SATIR_BAZI_VADE_UYGULAMASI = "0"; KM_TAKIBI_YAPSIN = "0"; SATISTA_EKSI_BAK_KONTROLU = "0"; CARIDE_ARAMA_EKRANI_GELSIN = "0"; STOKTA_ARAMA_EKRANI_GELSIN = "0";
        DOVIZLI_SATIS_VAR = "0"; IADE_ALSIN = "0"; ROOT_TAKIBI_YAPILSIN = "0"; ROUTE_DISI_CARI = "0";
        FIYKOSUL_ONLINE_BAKSIN = "0"; AKTDATA_SIST_OTO_ISLENSIN = "0"; STDAG_PARAM_UYGULANACAK = "0"; CADAG_PARAM_UYGULANACAK = "0"; OZEL_HESAP_KAPATMA_TAKIBI = "0";
        // YENICARI_ONEKI sits among these flags in the reset but is loaded from WS_KULLANICI, not
        // WS_PARAM.
        CARI_HAREKETLER = "0"; CAHAR_AKTARILACAK_MIK = "0"; CAHAR_AKTARILACAK_TIP = "0"; SIPARISLER_ALINSINMI = "0"; SIP_AKTARILACAK_MIK = "0"; SIP_AKTARILACAK_TIP = "0"; YENICARI_ONEKI = "";
        MUSSIP_MODULU = "0"; SATIS_MODULU = "0"; TAHSILAT_MODULU = "0"; SAYIM_MODULU = "0"; VADE_GUNUNE_MUDAHALE_EDEBILSIN = "1"; PROMOSYON_VARMI = "0";
        KUL_KENDI_PARAM_DEGISEBILSIN = "0";
        SAT_ISK_1 = "0"; SAT_ISK_2 = "0"; SAT_ISK_3 = "1"; SAT_ISK_4 = "0"; SAT_ISK_5 = "0"; SAT_ISK_6 = "0";
        GEN_ISK_1 = "0"; GEN_ISK_2 = "0"; GEN_ISK_3 = "0";
        DOVIZ_UYGULAMASI_VARMI = "0"; KISITLI_ISKONTO_VARMI = "0"; HANGI_ISKONTO_KISITLI = "0"; KISITLI_ISKONTO_ALANI = ""; ALIS_IRSALIYESI_MODULU = "0";
        BAGLANTILICARILERDE_MRKCARIKOSULBILGKULLAN = "0"; FIYLIST_2_STSABIT = "1"; MFBIRIMI_2_URUNBIRIMI = "0";
        URUN_AYNI_OLCU_BIRIMINDEN_TEK_SATIR_OLSUN = "0"; FATURA_KAYDINDAN_SONRA_TAHSILAT = "0"; FIYAT_VADE_ISK_GOZUKMESIN = "0"; FARKLI_LISTE_FIYATI_SECEBILSIN = "0";
        SERI_TAKIBI_VARMI = ""; ENSON_TASIMA_IRS_NO = ""; ENSON_TASIMA_IRS_TARIHI = "" ; EN_SON_KAYITLI_CARI_KOD = "" ;
        KOSUL_POLITIKA_TANIMLAMASI = "H"; VADE_UYGULAMASI = "H"; KOSUL_UYGULAMASI_VARMI = "H";
        ISKONTO_BRUTTEN_HESAPLANSIN = "H";
        KOSGRUPUYGULAMAYERI = "0"; MF_KOSULU_SAGLAMALI = "H"; CAK_GRUP_KOS_ARALIK_ISK_POL = "K"; GECICI_KDV_SIFIRLAMA = "H"; KOD2_KDV_SIFIRLAMA_KODU = "H"; SERI_URUN_BAZINDA_TEK = "H"; STOK_KARTINDAKI_DEPOYU_KULLANSIN = "0"; LOCAL_DEPO_DEGISEBILSIN = "0"; DEPOLAR = "";
        HANGI_ISKONTO_KISITLI_CARI = ""; KISITLI_ISKONTO_ALAN_CARI = ""; FAT_SISTEME_OTO_YAZILSIN = "0"; EKISLEMLERE_GIRIS_SIFRESI = ""; SANAL_KLAVYE = "1";
        OZEL_FIAT_SISTEMI_VARMI = "H"; FIYAT_KONTROL = "3"; KARMA_KOLI_UYGULAMASI = "H"; ZIYARET_TAKIBI_YAPILSIN = "0"; ROUTE_GUN_SAYISI = "0"; FARKLI_KOSUL_SECIMI = "0";
        SENARYOLU_SIPARIS_SATIS = "0"; ROOT_ICIMI = "E";
        // Resets the delivery-limit switch only; SIPARISTE_TESLIM_SURESI_MIN_GUN keeps its value.
        SIPARISTE_TESLIM_SURESINI_SINIRLASIN = 0;
        MAX_TESLIMGUNU = "0"; ZIYARET_BARKOD_ILE_BASLATILSIN = "0";
        BARKOD_SADECE_SCANNER_ILE_OKUNSUN = "0";
        FIYAT_ONDALIK_SAYISI = 0; MIKTAR_ONDALIK_SAYISI = 0; DAT_LISTE_FIYATI = "0" ; RISK_TAKIBI_YAPILACAK = "0" ;ARACTAKI_TUM_URUNLER_BOSALTILSIN = "0";
        ARACTAN_ARACA_TRANSFER_MODULU = "0";
        // Resets the string flag only; FIYATLAR_KDV_DAHIL_SECILDI is left as it is.
        FIYATLAR_KDV_DAHIL = "H" ; ZAYI_IADE_ALSIN = "1"; TAKAS_YAPSIN = "1";
        EKSI_BAKIYE_KONTROLU_VARMI = "E";
        // Clears the header and line table names and every per-document depot code;
        // SATIS_LOCALDEPO is cleared further down.
        FTIRSIP = ""; TIPI = ""; BASLIKTABLO = ""; KALEMTABLO = ""; SIPARIS_LOCALDEPO = ""; ALIS_LOCALDEPO = ""; IADE_LOCALDEPO = ""; ZAYI_IADE_LOCALDEPO = "" ;ARAC_YUKLEME_CIKIS_DEPO = "";
        SATIS_TEVKIFAT = "H"; SATIS_TEVKIFAT_PAY = "1"; SATIS_TEVKIFAT_PAYDA = "1"; ALIS_TEVKIFAT = "H"; ALIS_TEVKIFAT_PAY = "1"; ALIS_TEVKIFAT_PAYDA = "1";
        AUTO_DEGISTIREMESIN = "0"; AUTO_DEFAULT = "0"; SATICI_SIPARISLERINI_GOREBILSIN = "0";
        // VADE_GECINCE_SATISI_DURDUR is set to "" here although it is declared with "0".
        VADE_EK_SURE = "0"; VADE_GECINCE_SATISI_DURDUR = "";
        PROJE_UYGULAMASI = "H";
        CIKIS_SIFRESI = "";
        OZELKOD2_FIX = "";
        EKSI_MIKTAR_GIREBILSIN = "0";
        DIP_FIYAT = "0"; DIP_FIYAT_ALAN = "";
        PENETRASYON_ZORUNLU = "0"; PENETRASYON_ALAN = ""; ISKONTOLAR_TOPLANSIN = "0";
        TEKEL_UYGULAMASI = "0"; TEKEL_CARI_ALAN = ""; TEKEL_CARI_DEGER = ""; TEKEL_STOK_ALAN = ""; TEKEL_STOK_DEGER = "";
        PENETRASYON_LISTE_EKRANI = "0"; HIZLI_SATIS_SIPARIS = "0"; DIP_FIYAT_TURU = "0";
        YENI_CARI = "";
        DEMIRBAS_MODULU = "0";
        KDV_DAHIL_HARIC_DEGISTIREBILSIN = "0";
        PLASIYER_FIYAT = "0";                //-------0(otom Deger) ,1(Sabit Fiat 1)
        FARKLI_SUBELERDEN_YUKLEME_BOSALTMA_YAPABILSIN = "0";
        PLASIYER_RISK_LIMITI = "0";
        SABISKMALBAZ = "H";
        STOK_ARAMA_KRITERLERI = "";

        DIZAYNLAR = "";
        YAZICI_MAKINE_ID = ""; KOPYA_SAYISI = "1";  //----Yazdirma islemi icin
        // SIRKET_DB_NAME is cleared together with the current document number and GUID, so it has
        // to be set again before the next query.
        SIRKET_DB_NAME = "";  ISLEM_GUID_FISNO = "";  ISLEM_BELGENO = "";
        SIPARIS_TESLIM_TARIHINE_MUDAHELE = "0"; FIYAT_TARIHINE_MUDAHELE = "0"; KOSUL_TARIHINE_MUDAHELE = "0";                   //---Siparisde Teslim Tarihine Mudahale Edebilsin 0(Hayir) 1(Evet)
        RAPORLARDAN_DUZENLEME_MODU = false;
        // Restores the field-entry selector to 0 and the free-goods selector to -1, matching their
        // declarations.
        VADE_GIRIS_NESNELERI = 0; MALFAZLASI_GIRIS_NESNELERI = -1;
        AUTO_SYNCHRONIZE_SATIS_FATURASI = "0";
        AUTO_SYNCHRONIZE_TAHSILATLAR = "0";
        AUTO_SYNCHRONIZE_SIPARISLER = "0";
        AUTO_SYNCHRONIZE_YENICARILER = "0";
        AUTO_SYNCHRONIZE_IADE_ALIS_IRSALIYESI = "0";
        AUTO_SYNCHRONIZE_ALIS_FATURASI = "0";
        AUTO_SYNCHRONIZE_IADE_ALIS_FATURASI = "0";
        AUTO_SYNCHRONIZE_ZAYI_IADE_ALIS_FATURASI = "0";
        AUTO_SYNCHRONIZE_SATIS_IRSALIYESI = "0";
        AUTO_SYNCHRONIZE_ALIS_IRSALIYESI = "0";
        AUTO_SYNCHRONIZE_ZAYI_IADE_ALIS_IRSALIYESI = "0";
        AUTO_SYNCHRONIZE_SATICI_SIPARISI = "0";
        AUTO_SYNCHRONIZE_ARAC_YUKLEME = "0";
        AUTO_SYNCHRONIZE_ARAC_BOSALTMA = "0";
        AUTO_SYNCHRONIZE_ARAC_TRANSFER_CIKIS = "0";
        AUTO_SYNCHRONIZE_ARAC_TRANSFER_GIRIS = "0";
        GONDER_AL_ZORUNLU_OLSUN = "0"; KOSUL_ZORUNLUMU = "0";
        // Clears the user's default price setting and sets the default unit index back to 0.
        KULLANICI_DEFAULT_FIYAT = ""; FIYAT_DEFAULT_BIRIMI = "0"; DEFAULT_OLCU_BIRIMI = 0;
        // Puts SYSTEM_EXIT back to -1.
        SYSTEM_EXIT = -1;
        DOV_TIPLERI = "";
        OZEL_FIYAT_SISTEMI_UYGULANSIN = "";
        ZIYARET_BASLAMA_DURUMU = 0; MALFAZLASI_MUDAHALE_EDEBILSIN = ""; SATIS_LOCALDEPO = "";
        OZEL_KOD1 = "H"; OZEL_KOD2 = "H"; OZEL_KOD1_TABLODAN = "H"; OZEL_KOD2_TABLODAN = "H";
        // Clearing DEPO_SUBE_KODLARI is needed because parametreleri_al only appends to it;
        // without this a second load would repeat the depot pairs.
        TEXT_ICERIK_DEGISTIGINDE_ARAMA_YAP = "0"; DEPO_SUBE_KODLARI.clear();
        ZIYARET_BITIMINDE_VERI_GONDER = "0"; EFATURA_BELGESI_IRSALIYE_KAYDEDILSIN = "0";
        PESIN_SATIS_YAPILIYOR = "0"; PESINDE_TAHSILAT_MAKBUZU_VERILSIN = "0"; FATURA_KESILDIKTEN_SONRA_TAHSILAT_YAPILSIN = "0";
        KARGO_GONDERIM_SEKLI_ZORUNLU = "0";
        SIPARISLER_ONAYLANSIN = "0";
        MERKEZ_CARI_KISIT = "";

        EXCELLE_SIPARIS_GONDERIMI_OLSUN = "0";
        SIPARISTEN_FATURA_OLUSTURABILSIN = 0;
        ANKET_MODULUNU_KULLANABILSIN = "0";
        SIPARISIN_BUTUN_KALEMLERI_FATURALASSIN = "0";

    }

    /**
     * Loads profile, user, grid and license settings into the static fields and adjusts the
     * services and control heights to match. Steps run in a fixed order: the WS_PARAM columns
     * first, then the derived limits, service control, pixel heights, WS_KULLANICI,
     * TETSONISLEMGORENLER, currency data, the device key, WS_GRIDLER, and finally
     * Lisans_Bilgilerini_Al. Each step is guarded separately, so one failing query does not stop
     * the later ones, except for the Activity cast.
     */
    public static void parametreleri_al(Context Con) {
        // PROFIL_ID is concatenated inside quotes into the WHERE clause, and only the first
        // matching row is used.
        Cursor cursor = veritabani_islemleri.Normal_Sorgu("SELECT * FROM WS_PARAM WHERE PROFILE_ID='" + Tetra_Sabitler.PROFIL_ID + "'", Con, SIRKET_DB_NAME);
        // The return value of moveToFirst is not checked; with no matching row every getString
        // below throws, the catches swallow it, and all profile fields keep their current values
        // while the later steps still run.
        cursor.moveToFirst();
        try {
            // getColumnIndex returns -1 for an absent column and getString(-1) throws, so each of
            // these try/catch blocks lets the code run against older database layouts where that
            // column is missing, leaving the field at its prior value.
            SIRKET = cursor.getString(cursor.getColumnIndex("SIRKET"));
        } catch (Exception ex) {
        }
        try {
            SUBE = cursor.getString(cursor.getColumnIndex("SUBE"));
        } catch (Exception ex) {
        }
        try {
            ISLETME = cursor.getString(cursor.getColumnIndex("ISLETME"));
        } catch (Exception ex) {
        }
        try {
            LOCAL_DEPO_DEGISEBILSIN = cursor.getString(cursor.getColumnIndex("LOCAL_DEPO_DEGISEBILSIN"));
        } catch (Exception ex) {
        }
        try {
            STOK_KARTINDAKI_DEPOYU_KULLANSIN = cursor.getString(cursor.getColumnIndex("STOK_KARTINDAKI_DEPOYU_KULLANSIN"));
        } catch (Exception ex) {
        }

        try {
            // The DEPOLAR column is a "~"-separated list. Example: "|2^10~15" splits into "|2^10"
            // and "15"; if the column is missing or NULL, this line throws before DEPOLAR is
            // cleared, so the old list survives.
            String[] depoDizisi = cursor.getString(cursor.getColumnIndex("DEPOLAR")).split("~");
            // Cleared only once the column has been read successfully, then rebuilt entry by entry
            // below.
            DEPOLAR = "";
            for (int i = 0; i < depoDizisi.length; ++i) {
                // Adds a "~" before every entry after the first, so the rebuilt string matches the
                // "~" format of the column, with branch prefixes stripped.
                if (DEPOLAR != "") {
                    DEPOLAR = DEPOLAR + "~";
                }
                // Empty parts, such as the gap in "10~~15", add nothing to DEPO_SUBE_KODLARI.
                if (depoDizisi[i].length() > 0) {
                    // A leading "|" marks an entry that also carries its branch, for example
                    // "|2^10".
                    if (depoDizisi[i].substring(0, 1).equalsIgnoreCase("|")) {
                        //----'|' ile baslayan kayit: '^' isaretinden once sube kodu, sonra depo kodu
                        try {
                            // Tracing "|2^10": replacing "^" with "~" gives "|2~10", splitting
                            // gives ["|2", "10"], so "10-2" is added to DEPO_SUBE_KODLARI and "10"
                            // to DEPOLAR.
                            DEPO_SUBE_KODLARI.add(depoDizisi[i].toString().replace("^", "~").split("~")[1] + "-" + depoDizisi[i].toString().replace("^", "~").split("~")[0].replace("|", ""));
                            DEPOLAR = DEPOLAR + depoDizisi[i].toString().replace("^", "~").split("~")[1];
                        } catch (Exception ex) {
                            // Reached when there is no "^", for example "|7": the split has one
                            // element, so index 1 throws, and the raw entry is kept as "|7-0" with
                            // branch 0, and "|7" goes into DEPOLAR unchanged.
                            DEPO_SUBE_KODLARI.add(depoDizisi[i] + "-" + "0");
                            DEPOLAR = DEPOLAR + depoDizisi[i];
                        }
                    } else {
                        //----Sube kodu belirtilmemis, secili sube kullanilir.
                        DEPO_SUBE_KODLARI.add(depoDizisi[i] + "-" + Tetra_Sabitler.SUBE);
                        // The code is used as-is; with SUBE "0", entry "15" becomes "15-0" in the
                        // pair list and "15" in DEPOLAR. SUBE must already hold the profile's
                        // branch at this point, which the read of the SUBE column above provides.
                        DEPOLAR = DEPOLAR + depoDizisi[i];
                    }
                }
            }
        } catch (Exception ex) {

        }
        try {
            SIPARIS_LOCALDEPO = cursor.getString(cursor.getColumnIndex("SIPARIS_LOCALDEPO"));
        } catch (Exception ex) {
        }
        try {
            SATIS_LOCALDEPO = cursor.getString(cursor.getColumnIndex("SATIS_LOCALDEPO"));
        } catch (Exception ex) {
        }
        try {
            ALIS_LOCALDEPO = cursor.getString(cursor.getColumnIndex("ALIS_LOCALDEPO"));
        } catch (Exception ex) {
        }
        try {
            IADE_LOCALDEPO = cursor.getString(cursor.getColumnIndex("IADE_LOCALDEPO"));
        } catch (Exception ex) {
        }
        try {
            ZAYI_IADE_LOCALDEPO = cursor.getString(cursor.getColumnIndex("ZAYI_IADE_LOCALDEPO"));
        } catch (Exception ex) {
        }
        try {
            // Read from the DEFAULTPARABIRIMI1 column; the next block reads DEFAULTPARABIRIMI2.
            DefaultParaBirimi1 = cursor.getString(cursor.getColumnIndex("DEFAULTPARABIRIMI1"));
        } catch (Exception ex) {
        }
        try {
            DefaultParaBirimi2 = cursor.getString(cursor.getColumnIndex("DEFAULTPARABIRIMI2"));
        } catch (Exception ex) {
        }


        try {
            // The column is named OZEL_HESAP_KAPATMA, without the _TAKIBI suffix of the field.
            OZEL_HESAP_KAPATMA_TAKIBI = cursor.getString(cursor.getColumnIndex("OZEL_HESAP_KAPATMA"));
        } catch (Exception ex) {
        }
        try {
            DOVIZLI_SATIS_VAR = cursor.getString(cursor.getColumnIndex("DOVIZLI_SATIS_VAR"));
        } catch (Exception ex) {
        }
        try {
            DOVIZ_UYGULAMASI_VARMI = cursor.getString(cursor.getColumnIndex("DOVIZ_UYGULAMASI_VARMI"));
        } catch (Exception ex) {
        }
        try {
            FIYAT_KONTROL = cursor.getString(cursor.getColumnIndex("FIYAT_KONTROL"));
        } catch (Exception ex) {
        }
        try {
            FIYATLAR_KDV_DAHIL = cursor.getString(cursor.getColumnIndex("FIYATLAR_KDV_DAHIL"));
        } catch (Exception ex) {
        }
        try {
            FIYLIST_2_STSABIT = cursor.getString(cursor.getColumnIndex("FIYLIST_2_STSABIT"));
        } catch (Exception ex) {
        }
        try {
            FARKLI_LISTE_FIYATI_SECEBILSIN = cursor.getString(cursor.getColumnIndex("FARKLI_LISTE_FIYATI_SECEBILSIN"));
        } catch (Exception ex) {
        }
        try {
            SAT_ISK_1 = cursor.getString(cursor.getColumnIndex("SAT_ISK_1"));
        } catch (Exception ex) {
        }
        try {
            SAT_ISK_2 = cursor.getString(cursor.getColumnIndex("SAT_ISK_2"));
        } catch (Exception ex) {
        }
        try {
            SAT_ISK_3 = cursor.getString(cursor.getColumnIndex("SAT_ISK_3"));
        } catch (Exception ex) {
        }
        try {
            SAT_ISK_4 = cursor.getString(cursor.getColumnIndex("SAT_ISK_4"));
        } catch (Exception ex) {
        }
        try {
            SAT_ISK_5 = cursor.getString(cursor.getColumnIndex("SAT_ISK_5"));
        } catch (Exception ex) {
        }
        try {
            SAT_ISK_6 = cursor.getString(cursor.getColumnIndex("SAT_ISK_6"));
        } catch (Exception ex) {
        }
        try {
            GEN_ISK_1 = cursor.getString(cursor.getColumnIndex("GEN_ISK_1"));
        } catch (Exception ex) {
        }
        try {
            GEN_ISK_2 = cursor.getString(cursor.getColumnIndex("GEN_ISK_2"));
        } catch (Exception ex) {
        }
        try {
            GEN_ISK_3 = cursor.getString(cursor.getColumnIndex("GEN_ISK_3"));
        } catch (Exception ex) {

        }
        try {
            BELGE_NOLARINA_MUD_EDEBILSIN = cursor.getString(cursor.getColumnIndex("BELGE_NOLARINA_MUD_EDEBILSIN"));
        } catch (Exception ex) {

        }
        try {
            SATIR_BAZI_VADE_UYGULAMASI = cursor.getString(cursor.getColumnIndex("SATIR_BAZI_VADE_UYGULAMASI"));
        } catch (Exception ex) {
        }

        try {
            VADE_GUNUNE_MUDAHALE_EDEBILSIN = cursor.getString(cursor.getColumnIndex("VADE_GUNUNE_MUDAHALE_EDEBILSIN"));
        } catch (Exception ex) {

        }
        try {
            FARKLI_KOSUL_SECIMI = cursor.getString(cursor.getColumnIndex("FARKLI_KOSUL_SECIMI"));
        } catch (Exception ex) {

        }
        try {
            // Integer.parseInt throws on NULL or on text such as "2.0", and the catch then keeps
            // the previous digit count.
            FIYAT_ONDALIK_SAYISI = Integer.parseInt(cursor.getString(cursor.getColumnIndex("FIYAT_ONDALIK_SAYISI")));
        } catch (Exception ex) {

        }
        try {
            MIKTAR_ONDALIK_SAYISI = Integer.parseInt(cursor.getString(cursor.getColumnIndex("MIKTAR_ONDALIK_SAYISI")));
        } catch (Exception ex) {

        }
        try {
            KISITLI_ISKONTO_VARMI = cursor.getString(cursor.getColumnIndex("KISITLI_ISKONTO_VARMI"));
        } catch (Exception ex) {

        }
        try {
            HANGI_ISKONTO_KISITLI = cursor.getString(cursor.getColumnIndex("HANGI_ISKONTO_KISITLI"));
        } catch (Exception ex) {

        }
        try {
            KISITLI_ISKONTO_ALANI = cursor.getString(cursor.getColumnIndex("KISITLI_ISKONTO_ALANI"));
        } catch (Exception ex) {

        }
        try {
            // The same KISITLI_ISKONTO_ALANI column read again, this time into the header field,
            // so both copies start equal.
            Tetra_Sabitler.CBaslikBilgi.Kisitli_Iskonto_Alan = cursor.getString(cursor.getColumnIndex("KISITLI_ISKONTO_ALANI"));
        } catch (Exception ex) {

        }
        try {
            // The column is DIP_FIYAT_VARMI, not DIP_FIYAT.
            DIP_FIYAT = cursor.getString(cursor.getColumnIndex("DIP_FIYAT_VARMI"));
        } catch (Exception ex) {

        }
        try {
            DIP_FIYAT_ALAN = cursor.getString(cursor.getColumnIndex("DIP_FIYAT_ALAN"));
        } catch (Exception ex) {

        }
        try {
            DIP_FIYAT_TURU = cursor.getString(cursor.getColumnIndex("DIP_FIYAT_TURU"));
        } catch (Exception ex) {

        }
        try {
            // The column name uses KISITLANSIN while the field uses SINIRLASIN; both must stay as
            // written for the lookup to match.
            SIPARISTE_TESLIM_SURESINI_SINIRLASIN = Integer.parseInt(cursor.getString(cursor.getColumnIndex("SIPARISTE_TESLIM_SURESI_KISITLANSIN")));
        } catch (Exception ex) {

        }
        try {
            SIPARISTE_TESLIM_SURESI_MIN_GUN = Integer.parseInt(cursor.getString(cursor.getColumnIndex("SIPARISTE_TESLIM_SURESI_MIN_GUN")));
        } catch (Exception ex) {

        }
        try {
            // Writes into the nested StokBilgisi class, not into a field of this class.
            StokBilgisi.PROJE_KODU = cursor.getString(cursor.getColumnIndex("PROJE_KODU"));
        } catch (Exception ex) {

        }
        try {
            STOK_ARAMA_KRITERLERI = cursor.getString(cursor.getColumnIndex("STOK_ARAMA_KRITERLERI"));
        } catch (Exception ex) {

        }
        try {
            KOSUL_UYGULAMASI_VARMI = cursor.getString(cursor.getColumnIndex("KOSUL_UYGULAMASI_VARMI"));
        } catch (Exception ex) {

        }
        try {
            // SIP_FIY_KOS_TARIH_MUDAHALE holds three dash-separated switches; "1-0-1" gives order
            // delivery "1", price date "0" and condition date "1". The column is read again for
            // each part, and a value with fewer parts leaves the later switches unchanged.
            SIPARIS_TESLIM_TARIHINE_MUDAHELE = cursor.getString(cursor.getColumnIndex("SIP_FIY_KOS_TARIH_MUDAHALE")).split("-")[0];
        } catch (Exception ex) {

        }
        try {
            FIYAT_TARIHINE_MUDAHELE = cursor.getString(cursor.getColumnIndex("SIP_FIY_KOS_TARIH_MUDAHALE")).split("-")[1];
        } catch (Exception ex) {

        }
        try {
            KOSUL_TARIHINE_MUDAHELE = cursor.getString(cursor.getColumnIndex("SIP_FIY_KOS_TARIH_MUDAHALE")).split("-")[2];
        } catch (Exception ex) {

        }
        try {
            // AUTO_SYNCHRONIZE_MODULLER holds up to sixteen dash-separated switches in declaration
            // order. With "1-0-1" only parts 0 to 2 are set; the index errors for parts 3 to 15
            // are swallowed, so those keep their previous values ("0" after a reset). String.split
            // also drops trailing empty parts, so "1-0-" yields only two.
            AUTO_SYNCHRONIZE_SATIS_FATURASI = cursor.getString(cursor.getColumnIndex("AUTO_SYNCHRONIZE_MODULLER")).split("-")[0];
        } catch (Exception ex) {

        }
        try {
            AUTO_SYNCHRONIZE_TAHSILATLAR = cursor.getString(cursor.getColumnIndex("AUTO_SYNCHRONIZE_MODULLER")).split("-")[1];
        } catch (Exception ex) {

        }
        try {
            AUTO_SYNCHRONIZE_SIPARISLER = cursor.getString(cursor.getColumnIndex("AUTO_SYNCHRONIZE_MODULLER")).split("-")[2];
        } catch (Exception ex) {

        }
        try {
            AUTO_SYNCHRONIZE_YENICARILER = cursor.getString(cursor.getColumnIndex("AUTO_SYNCHRONIZE_MODULLER")).split("-")[3];
        } catch (Exception ex) {

        }
        try {
            AUTO_SYNCHRONIZE_IADE_ALIS_IRSALIYESI = cursor.getString(cursor.getColumnIndex("AUTO_SYNCHRONIZE_MODULLER")).split("-")[4];
        } catch (Exception ex) {

        }
        try {
            AUTO_SYNCHRONIZE_ALIS_FATURASI = cursor.getString(cursor.getColumnIndex("AUTO_SYNCHRONIZE_MODULLER")).split("-")[5];
        } catch (Exception ex) {

        }
        try {
            AUTO_SYNCHRONIZE_IADE_ALIS_FATURASI = cursor.getString(cursor.getColumnIndex("AUTO_SYNCHRONIZE_MODULLER")).split("-")[6];
        } catch (Exception ex) {

        }
        try {
            AUTO_SYNCHRONIZE_ZAYI_IADE_ALIS_FATURASI = cursor.getString(cursor.getColumnIndex("AUTO_SYNCHRONIZE_MODULLER")).split("-")[7];
        } catch (Exception ex) {

        }
        try {
            AUTO_SYNCHRONIZE_SATIS_IRSALIYESI = cursor.getString(cursor.getColumnIndex("AUTO_SYNCHRONIZE_MODULLER")).split("-")[8];
        } catch (Exception ex) {

        }
        try {
            AUTO_SYNCHRONIZE_ALIS_IRSALIYESI = cursor.getString(cursor.getColumnIndex("AUTO_SYNCHRONIZE_MODULLER")).split("-")[9];
        } catch (Exception ex) {

        }
        try {
            AUTO_SYNCHRONIZE_ZAYI_IADE_ALIS_IRSALIYESI = cursor.getString(cursor.getColumnIndex("AUTO_SYNCHRONIZE_MODULLER")).split("-")[10];
        } catch (Exception ex) {

        }
        try {
            AUTO_SYNCHRONIZE_SATICI_SIPARISI = cursor.getString(cursor.getColumnIndex("AUTO_SYNCHRONIZE_MODULLER")).split("-")[11];
        } catch (Exception ex) {

        }
        try {
            AUTO_SYNCHRONIZE_ARAC_YUKLEME = cursor.getString(cursor.getColumnIndex("AUTO_SYNCHRONIZE_MODULLER")).split("-")[12];
        } catch (Exception ex) {

        }
        try {
            AUTO_SYNCHRONIZE_ARAC_BOSALTMA = cursor.getString(cursor.getColumnIndex("AUTO_SYNCHRONIZE_MODULLER")).split("-")[13];
        } catch (Exception ex) {

        }
        try {
            AUTO_SYNCHRONIZE_ARAC_TRANSFER_CIKIS = cursor.getString(cursor.getColumnIndex("AUTO_SYNCHRONIZE_MODULLER")).split("-")[14];
        } catch (Exception ex) {

        }
        try {
            AUTO_SYNCHRONIZE_ARAC_TRANSFER_GIRIS = cursor.getString(cursor.getColumnIndex("AUTO_SYNCHRONIZE_MODULLER")).split("-")[15];
        } catch (Exception ex) {

        }
        try {
            // Read from the KILOMETRE_TAKIBI_UYGULANSIN column.
            KM_TAKIBI_YAPSIN = cursor.getString(cursor.getColumnIndex("KILOMETRE_TAKIBI_UYGULANSIN"));
        } catch (Exception ex) {
        }
        try {
            GONDER_AL_ZORUNLU_OLSUN = cursor.getString(cursor.getColumnIndex("GONDER_AL_ZORUNLU_OLSUN"));
        } catch (Exception ex) {
        }
        try {
            KOSUL_ZORUNLUMU = cursor.getString(cursor.getColumnIndex("KOSUL_ZORUNLUMU"));
        } catch (Exception ex) {
        }
        try {
            KDV_DAHIL_HARIC_DEGISTIREBILSIN = cursor.getString(cursor.getColumnIndex("KDV_DAHIL_HARIC_DEGISTIREBILSIN"));
        } catch (Exception ex) {
        }
        try {
            URUN_AYNI_OLCU_BIRIMINDEN_TEK_SATIR_OLSUN = cursor.getString(cursor.getColumnIndex("URUN_AYNI_OLCU_BIRIMINDEN_TEK_SATIR_OLSUN"));
        } catch (Exception ex) {
        }
        try {
            KULLANICI_DEFAULT_FIYAT = cursor.getString(cursor.getColumnIndex("KULLANICI_DEFAULT_FIYAT"));
        } catch (Exception ex) {
        }
        try {
            FIYAT_DEFAULT_BIRIMI = cursor.getString(cursor.getColumnIndex("FIYAT_DEFAULT_BIRIMI"));
        } catch (Exception ex) {
        }
        try {
            DEFAULT_OLCU_BIRIMI = Integer.parseInt(cursor.getString(cursor.getColumnIndex("DEFAULT_OLCU_BIRIMI")));
        } catch (Exception ex) {
        }
        try {
            CIKIS_SIFRESI = cursor.getString(cursor.getColumnIndex("CIKIS_SIFRESI"));
        } catch (Exception ex) {
        }
        try {
            EKISLEMLERE_GIRIS_SIFRESI = cursor.getString(cursor.getColumnIndex("EKISLEMLERE_GIRIS_SIFRESI"));
        } catch (Exception ex) {
        }
        try {
            DOV_TIPLERI = cursor.getString(cursor.getColumnIndex("DOV_TIPLERI"));
        } catch (Exception ex) {
        }
        try {
            ZIYARET_TAKIBI_YAPILSIN = cursor.getString(cursor.getColumnIndex("ZIYARET_TAKIBI_YAPILSIN"));
        } catch (Exception ex) {
        }
        try {
            MALFAZLASI_MUDAHALE_EDEBILSIN = cursor.getString(cursor.getColumnIndex("MALFAZLASI_MUDAHALE_EDEBILSIN"));
        } catch (Exception ex) {
        }
        try {
            OZEL_KOD1 = cursor.getString(cursor.getColumnIndex("OZEL_KOD1"));
        } catch (Exception ex) {
        }
        try {
            OZEL_KOD2 = cursor.getString(cursor.getColumnIndex("OZEL_KOD2"));
        } catch (Exception ex) {
        }
        try {
            OZEL_KOD1_TABLODAN = cursor.getString(cursor.getColumnIndex("OZEL_KOD1_TABLODAN"));
        } catch (Exception ex) {
        }
        try {
            OZEL_KOD2_TABLODAN = cursor.getString(cursor.getColumnIndex("OZEL_KOD2_TABLODAN"));
        } catch (Exception ex) {
        }
        try {
            PROJE_UYGULAMASI = cursor.getString(cursor.getColumnIndex("PROJE_UYGULAMASI"));
        } catch (Exception ex) {
        }
        try {
            FILTER_COMBOBOX_CONFIGURE = cursor.getString(cursor.getColumnIndex("FILTER_COMBOBOX_CONFIGURE"));
        } catch (Exception ex) {
        }
        try {
            COMBO_LISTBOX_ARAMA_YAPILSIN = cursor.getString(cursor.getColumnIndex("COMBO_LISTBOX_ARAMA_YAPILSIN"));
        } catch (Exception ex) {
        }
        try {
            FILTER_COMBOBOX_CARI = cursor.getString(cursor.getColumnIndex("FILTER_COMBOBOX_CARI"));
        } catch (Exception ex) {
        }
        try {
            CARI_COMBO_LISTBOX_ARAMA_YAPILSIN = cursor.getString(cursor.getColumnIndex("CARI_COMBO_LISTBOX_ARAMA_YAPILSIN"));
        } catch (Exception ex) {
        }
        try {
            MUSTERI_RISK_UYARISI = cursor.getString(cursor.getColumnIndex("MUSTERI_RISK_UYARISI"));
        } catch (Exception ex) {
        }
        try {
            TEXT_ICERIK_DEGISTIGINDE_ARAMA_YAP = cursor.getString(cursor.getColumnIndex("TEXT_ICERIK_DEGISTIGINDE_ARAMA_YAP"));
        } catch (Exception ex) {
        }
        try {
            URUN_DETAYDA_RESIM_GOZUKMESIN = cursor.getString(cursor.getColumnIndex("URUN_DETAYDA_RESIM_GOZUKMESIN"));
        } catch (Exception ex) {
        }
        try {
            KARMA_KOLI_UYGULAMASI = cursor.getString(cursor.getColumnIndex("KARMA_KOLI_UYGULAMASI"));
        } catch (Exception ex) {
        }
        try {
            GIZLI_FIYATLAR = cursor.getString(cursor.getColumnIndex("GIZLI_FIYATLAR"));
        } catch (Exception ex) {
        }
        try {
            ROOT_TAKIBI_YAPILSIN = cursor.getString(cursor.getColumnIndex("ROOT_TAKIBI_YAPILSIN"));
        } catch (Exception ex) {
        }
        try {
            // Read from the ROOT_DISI column.
            ROUTE_DISI_CARI = cursor.getString(cursor.getColumnIndex("ROOT_DISI"));
        } catch (Exception ex) {
        }
        try {
            SATILAN_EN_SON_FIYAT_LISTELENSIN = cursor.getString(cursor.getColumnIndex("SATILAN_EN_SON_FIYAT_LISTELENSIN"));
        } catch (Exception ex) {
        }
        try {
            TASILATTA_SILME_YAPAMASIN = cursor.getString(cursor.getColumnIndex("TASILATTA_SILME_YAPAMASIN"));
        } catch (Exception ex) {
        }
        try {
            BAKIYE_MIKTARLARI_GOSTERILSIN = cursor.getString(cursor.getColumnIndex("BAKIYE_MIKTARLARI_GOSTERILSIN"));
        } catch (Exception ex) {
        }
        try {
            OZEL_FIYAT_SISTEMI_UYGULANSIN = cursor.getString(cursor.getColumnIndex("OZEL_FIYAT_SISTEMI_UYGULANSIN"));
        } catch (Exception ex) {
        }
        try {
            OZEL_FIAT_SISTEMI_VARMI = cursor.getString(cursor.getColumnIndex("OZEL_FIAT_SISTEMI_VARMI"));
        } catch (Exception ex) {
        }
        try {
            MERKEZ_CARI_DEGISTIREBILSIN = cursor.getString(cursor.getColumnIndex("MERKEZ_CARI_DEGISTIREBILSIN"));
        } catch (Exception ex) {
        }
        try {
            TESLIM_CARININ_KOSULU_GECERLI_OLSUN = cursor.getString(cursor.getColumnIndex("TESLIM_CARININ_KOSULU_GECERLI_OLSUN"));
        } catch (Exception ex) {
        }
        try {
            // Replaces the whole height array only when the column is present; the pixel
            // conversion further down reads from whatever array is here then.
            NESNE_YUKSEKLIK = cursor.getString(cursor.getColumnIndex("NESNE_YUKSEKLIK")).split("-");
        } catch (Exception ex) {

        }
        try {
            GIRISTE_BILGI_AL = cursor.getString(cursor.getColumnIndex("GIRISTE_BILGI_AL"));
        } catch (Exception ex) {
        }
        try {
            BILGILENDIRME_SISTEMI_KULLANILSIN = cursor.getString(cursor.getColumnIndex("BILGILENDIRME_SISTEMI_KULLANILSIN"));
        } catch (Exception ex) {
        }
        try {
            VADE_GECINCE_SATISI_DURDUR = cursor.getString(cursor.getColumnIndex("VADE_GECINCE_SATISI_DURDUR"));
        } catch (Exception ex) {
        }
        try {
            VADE_EK_SURE = cursor.getString(cursor.getColumnIndex("VADE_EK_SURE"));
        } catch (Exception ex) {
        }
        try {
            MALFAZLASI_YENI_SATIRDA_EKLENSIN = cursor.getString(cursor.getColumnIndex("MALFAZLASI_YENI_SATIRDA_EKLENSIN"));
        } catch (Exception ex) {
        }
        try {
            MALFAZLASI_URUN_ILE_AYNI_BIRIMDEN_OLSUN = cursor.getString(cursor.getColumnIndex("MALFAZLASI_URUN_ILE_AYNI_BIRIMDEN_OLSUN"));
        } catch (Exception ex) {
        }
        try {
            CEKLER_ALINSIN = cursor.getString(cursor.getColumnIndex("CEKLER_ALINSIN"));
        } catch (Exception ex) {
        }
        try {
            SENETLER_ALINSIN = cursor.getString(cursor.getColumnIndex("SENETLER_ALINSIN"));
        } catch (Exception ex) {
        }
        try {
            KONUM_BILGI_SISTEMI = cursor.getString(cursor.getColumnIndex("KONUM_BILGI_SISTEMI"));
        } catch (Exception ex) {
        }
        try {
            KONUM_BILGISI_KAYIT_YAPSIN = cursor.getString(cursor.getColumnIndex("KONUM_BILGISI_KAYIT_YAPSIN"));
        } catch (Exception ex) {
        }
        try {
            KONUM_BILGISI_KONTROL_SEKLI = cursor.getString(cursor.getColumnIndex("KONUM_BILGISI_KONTROL_SEKLI"));
        } catch (Exception ex) {
        }
        try {
            KONUM_BILGISI_KAYIT_YERI = cursor.getString(cursor.getColumnIndex("KONUM_BILGISI_KAYIT_YERI"));
        } catch (Exception ex) {
        }
        try {
            OZEL_KOD1_DEFAULT_DEGER = cursor.getString(cursor.getColumnIndex("OZEL_KOD1_DEFAULT_DEGER"));
        } catch (Exception ex) {
        }
        try {
            OZEL_KOD2_DEFAULT_DEGER = cursor.getString(cursor.getColumnIndex("OZEL_KOD2_DEFAULT_DEGER"));
        } catch (Exception ex) {
        }
        try {
            RISK_TAKIBI_BAKIYE_UZERINDEN = cursor.getString(cursor.getColumnIndex("RISK_TAKIBI_BAKIYE_UZERINDEN"));
        } catch (Exception ex) {
        }
        try {
            // Parsed as an int; a failure keeps the previous size.
            VERIALDA_KULLANILACAK_PAGE_SIZE = Integer.parseInt(cursor.getString(cursor.getColumnIndex("VERIALDA_KULLANILACAK_PAGE_SIZE")));
        } catch (Exception ex) {
        }
        // Uses Lisans_Tip as it stands at this point; the license table is read only at the end of
        // this method, and that read does not set Lisans_Tip.
        if (Tetra_Sabitler.LisansBilgi.Lisans_Tip == 2) {
            PAGE_SIZE = VERIALDA_KULLANILACAK_PAGE_SIZE;
        }
        try {
            GECICI_KDV_SIFIRLAMA = cursor.getString(cursor.getColumnIndex("GECICI_KDV_SIFIRLAMA"));
        } catch (Exception ex) {
        }
        try {
            // Read from the KOD2_SKOD column.
            KOD2_KDV_SIFIRLAMA_KODU = cursor.getString(cursor.getColumnIndex("KOD2_SKOD"));
        } catch (Exception ex) {
        }
        try {
            SABISKMALBAZ = cursor.getString(cursor.getColumnIndex("SABISKMALBAZ"));
        } catch (Exception ex) {
        }
        try {
            GRIDDEN_VERI_GIRISI = cursor.getString(cursor.getColumnIndex("GRIDDEN_VERI_GIRISI"));
        } catch (Exception ex) {
        }
        try{
            // Read from the EFATENTEG column.
            EFATURA_UYGULAMASI=cursor.getString(cursor.getColumnIndex("EFATENTEG"));
        }catch (Exception ex)
        {
        }
        try {
            KALEM_BAZLI_KOSUL_UYGULAMASI=cursor.getString(cursor.getColumnIndex("KALEM_BAZLI_KOSUL_UYGULAMASI"));
        }catch (Exception ex)
        {
        }
        try {
            SATISTA_ALIS_YAPABILSIN=cursor.getString(cursor.getColumnIndex("SATISTA_ALIS_YAPABILSIN"));
        }catch (Exception ex)
        {
        }
        try {
            EKSI_ISKONTO_GIRILEBILIR_ALAN=cursor.getString(cursor.getColumnIndex("EKSI_ISKONTO_GIRILEBILIR_ALAN"));
        }catch (Exception ex)
        {
        }
        try {
            MAKSIMUM_KALEM_KONTROLU=cursor.getString(cursor.getColumnIndex("MAKSIMUM_KALEM_KONTROLU"));
        }catch (Exception ex)
        {
        }
        try {
            ARAC_YUKLEME_CIKIS_DEPO = cursor.getString(cursor.getColumnIndex("ARAC_YUKLEME_CIKIS_DEPO"));
        } catch (Exception ex) {
        }
        try {
            DAT_LISTE_FIYATI = cursor.getString(cursor.getColumnIndex("DAT_LISTE_FIYATI"));
        } catch (Exception ex) {
        }
        try {
            RISK_TAKIBI_YAPILACAK = cursor.getString(cursor.getColumnIndex("RISK_TAKIBI_YAPILACAK"));
        } catch (Exception ex) {
        }
        try {
            // The last transport waybill number and date come from the EN_SON_DAT_NUMARASI and
            // EN_SON_DAT_TARIH columns.
            ENSON_TASIMA_IRS_NO = cursor.getString(cursor.getColumnIndex("EN_SON_DAT_NUMARASI"));
        } catch (Exception ex) {
        }
        try {
            ENSON_TASIMA_IRS_TARIHI = cursor.getString(cursor.getColumnIndex("EN_SON_DAT_TARIH"));
        } catch (Exception ex) {
        }

        try {
            EN_SON_KAYITLI_CARI_KOD = cursor.getString(cursor.getColumnIndex("EN_SON_KAYITLI_CARI_KOD"));
        } catch (Exception ex) {
        }

        try{
            ZIYARET_BITIMINDE_VERI_GONDER=cursor.getString(cursor.getColumnIndex("ZIYARET_BITIMINDE_VERI_GONDER"));
        }catch (Exception ex)
        {

        }
        try{
            EFATURA_BELGESI_IRSALIYE_KAYDEDILSIN=cursor.getString(cursor.getColumnIndex("EFATURA_BELGESI_IRSALIYE_KAYDEDILSIN"));
        }catch (Exception ex)
        {

        }
        try{
            PESIN_SATIS_YAPILIYOR=cursor.getString(cursor.getColumnIndex("PESIN_SATIS_YAPILIYOR"));
        }catch (Exception ex)
        {

        }
        try{
            PESINDE_TAHSILAT_MAKBUZU_VERILSIN=cursor.getString(cursor.getColumnIndex("PESINDE_TAHSILAT_MAKBUZU_VERILSIN"));
        }catch (Exception ex)
        {

        }
        try{
            FATURA_KESILDIKTEN_SONRA_TAHSILAT_YAPILSIN=cursor.getString(cursor.getColumnIndex("FATURA_KESILDIKTEN_SONRA_TAHSILAT_YAPILSIN"));
        }catch (Exception ex)
        {

        }
        try{
            SATISTA_EKSI_BAK_KONTROLU=cursor.getString(cursor.getColumnIndex("SATISTA_EKSI_BAK_KONTROLU"));
        }catch (Exception ex)
        {

        }
        try{
            IRSALIYE_CARI_HESABA_ISLENSIN=cursor.getString(cursor.getColumnIndex("IRSALIYE_CARI_HESABA_ISLENSIN"));
        }catch (Exception ex)
        {

        }
        try{
            KARGO_GONDERIM_SEKLI_ZORUNLU=cursor.getString(cursor.getColumnIndex("KARGO_GONDERIM_SEKLI_ZORUNLU"));
        }catch (Exception ex)
        {

        }
        try{
            SIPARISLER_ONAYLANSIN=cursor.getString(cursor.getColumnIndex("SIPARISLER_ONAYLANSIN"));
        }catch (Exception ex)
        {

        }
        try{
            MERKEZ_CARI_KISIT=cursor.getString(cursor.getColumnIndex("MERKEZ_CARI_KISIT"));
        }catch (Exception ex)
        {

        }
        try{
            EXCELLE_SIPARIS_GONDERIMI_OLSUN=cursor.getString(cursor.getColumnIndex("EXCELLE_SIPARIS_GONDERIMI_OLSUN"));
        }catch (Exception ex){

        }
        try {
            // Read from the ISKFARKLIHESAP column.
            ISKONTO_BRUTTEN_HESAPLANSIN = cursor.getString(cursor.getColumnIndex("ISKFARKLIHESAP"));
        } catch (Exception ex) {
        }
        try{
            // Parsed as an int from its column; a failure keeps the previous value.
            SIPARISTEN_FATURA_OLUSTURABILSIN=Integer.parseInt(cursor.getString(cursor.getColumnIndex("SIPARISTEN_FATURA_OLUSTURABILSIN")));
        }catch (Exception ex)
        {

        }
        try{
            ANKET_MODULUNU_KULLANABILSIN=cursor.getString(cursor.getColumnIndex("ANKET_MODULUNU_KULLANABILSIN"));
        }catch (Exception ex){

        }
        try{
            SIPARISIN_BUTUN_KALEMLERI_FATURALASSIN=cursor.getString(cursor.getColumnIndex("SIPARISIN_BUTUN_KALEMLERI_FATURALASSIN"));
        }catch (Exception ex)
        {

        }
        try {
            // Any first part other than "0" turns the check on, so "E-5-5-5" also counts as on.
            // Example "1-25-40-30": flag true, order 25, invoice 40, waybill 30. If a count fails
            // to parse, the flag set here stays and that count and the ones after it keep their
            // previous values.
            if(MAKSIMUM_KALEM_KONTROLU.split("-")[0].equalsIgnoreCase("0")){
                MAKSIMUM_KALEM_KONTROLU_YAPILSIN=false;
            }else
            {
                MAKSIMUM_KALEM_KONTROLU_YAPILSIN=true;
            }
            SIPARIS_MAKSIMUM_KALEM_ADEDI=Integer.parseInt(MAKSIMUM_KALEM_KONTROLU.split("-")[1]);
            FATURA_MAKSIMUM_KALEM_ADEDI=Integer.parseInt(MAKSIMUM_KALEM_KONTROLU.split("-")[2]);
            IRSALIYE_MAKSIMUM_KALEM_ADEDI=Integer.parseInt(MAKSIMUM_KALEM_KONTROLU.split("-")[3]);
        }catch (Exception e) {

        }

        // Stopping before starting makes a service that is already running start again after the
        // new parameters are loaded; any value other than "1" only stops it.
        if(BILGILENDIRME_SISTEMI_KULLANILSIN.equalsIgnoreCase("1")) {
            Con.stopService(new Intent(Con, Bilgilendirme_Servisi.class));
            Con.startService(new Intent(Con, Bilgilendirme_Servisi.class));

        } else {
            Con.stopService(new Intent(Con, Bilgilendirme_Servisi.class));
        }
        // Same restart-or-stop pattern for the location service, driven by KONUM_BILGI_SISTEMI.
        if(KONUM_BILGI_SISTEMI.equalsIgnoreCase("1")) {
            Con.stopService(new Intent(Con, GPS_Bilgi_Servisi.class));
            Con.startService(new Intent(Con, GPS_Bilgi_Servisi.class));
        } else
        {
            Con.stopService(new Intent(Con, GPS_Bilgi_Servisi.class));
        }


        // The cast below sits outside any try, so a Context that is not an Activity throws
        // ClassCastException out of this method and skips every later step.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)Con).getWindowManager().getDefaultDisplay().getMetrics(dm);


        //----Nesne yukseklikleri milimetre cinsinden, piksele cevriliyor
        try {
            // Millimetres divided by 25.4 gives inches, and multiplying by ydpi gives pixels.
            // Example: 10 mm at 320 ydpi gives 10 / 25.4 ≈ 0.3937, times 320 ≈ 125.98, rounded to
            // 126. The default "0" gives 0.
            TEXT_YUKSEKLIK = (int)Math.round((Integer.parseInt(NESNE_YUKSEKLIK[0])/25.4)*dm.ydpi);
        } catch (Exception ex) {

        }
        try {
            // Button height from part 1, converted the same way.
            BUTTON_YUKSEKLIK = (int)Math.round((Integer.parseInt(NESNE_YUKSEKLIK[1])/25.4)*dm.ydpi);
        } catch (Exception ex) {

        }
        try {
            // Spinner height from part 2.
            SIPINNER_YUKSEKLIK = (int)Math.round((Integer.parseInt(NESNE_YUKSEKLIK[2])/25.4)*dm.ydpi);
        } catch (Exception ex) {

        }
        try {
            // Label height from part 3.
            LABEL_YUKSEKLIK = (int)Math.round((Integer.parseInt(NESNE_YUKSEKLIK[3])/25.4)*dm.ydpi);
        } catch (Exception ex) {

        }
        try {
            // Check box height from part 4; if the array has fewer than five parts this throws and
            // the old height stays.
            CHECKBOX_YUKSEKLIK = (int)Math.round((Integer.parseInt(NESNE_YUKSEKLIK[4])/25.4)*dm.ydpi);
        } catch (Exception ex) {

        }

        String[] ss = new String[]{"DIZAYNLAR", "YENICARI_KOD_ONEKI", "YENICARI_KOD_UZUNLUK", "YENICARI_ACABILSIN"};
        try {

            // The cursor variable is reused for the user row. All five reads share one try, so a
            // failure at one step skips the steps after it; for example a non-numeric
            // YENICARI_KOD_UZUNLUK leaves PLASIYER_ISIM and YENICARI_ACABILSIN unchanged.
            cursor = veritabani_islemleri.Normal_Sorgu("SELECT * FROM WS_KULLANICI WHERE ID='" + PLASIYER_ID + "'", Con, SIRKET_DB_NAME);
            cursor.moveToFirst();
            DIZAYNLAR = cursor.getString(cursor.getColumnIndex("DIZAYNLAR"));
            YENICARI_ONEKI = cursor.getString(cursor.getColumnIndex("YENICARI_KOD_ONEKI"));
            YENICARI_KOD_UZUNLUK = Integer.parseInt(cursor.getString(cursor.getColumnIndex("YENICARI_KOD_UZUNLUK")));
            Tetra_Sabitler.PLASIYER_ISIM = cursor.getString(cursor.getColumnIndex("ACIKLAMA"));
            // Boolean.parseBoolean turns only "true", in any case, into true; "1" gives false.
            Tetra_Sabitler.YENICARI_ACABILSIN=Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("YENICARI_ACABILSIN")));
        } catch (Exception ex) {
        }

        try {

            // moveToNext starts before the first row, so the loop visits every row of the table,
            // and an empty table adds nothing.
            cursor = veritabani_islemleri.Normal_Sorgu("SELECT * FROM TETSONISLEMGORENLER", Con, SIRKET_DB_NAME);

            while (cursor.moveToNext()) {
                // Hashtable.put throws on a null KEY or VALUE; the catch then ends the loop and
                // rows after that one are not loaded.
                EN_SON_SECILEN_GOREN_DIZAYN.put(cursor.getString(cursor.getColumnIndex("KEY")), cursor.getString(cursor.getColumnIndex("VALUE")));
            }

        } catch (Exception ex) {

        }

        // Currency data is fetched only when either currency flag is "1", and a failure there does
        // not stop the rest of the load.
        if(DOVIZ_UYGULAMASI_VARMI.equalsIgnoreCase("1") || DOVIZLI_SATIS_VAR.equalsIgnoreCase("1"))
        {
            try{
                YardimciFonksiyonlar.DovizBilgisiAl(Con);
            }catch (Exception ex)
            {

            }
        }
        // Reads the platform's ANDROID_ID through the application context's ContentResolver.
        DEVICE_ID = Settings.Secure.getString(Con.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // Five session values joined with "~", for example PLASIYER_KODU "P01", PLASIYER_ID "7",
        // PROFIL_ID "2", SERVER_ID "1" and PLASIYER_SIFRE "x" give "P01~7~2~1~x"; a null field
        // appears as the text "null". The joined text is then hex-encoded into VERIAL_KEY.
        String anahtarMetni = Tetra_Sabitler.PLASIYER_KODU + "~" + Tetra_Sabitler.PLASIYER_ID + "~" + Tetra_Sabitler.PROFIL_ID + "~" + Tetra_Sabitler.SERVER_ID + "~" + Tetra_Sabitler.PLASIYER_SIFRE;
        VERIAL_KEY = YardimciFonksiyonlar.convertStringToHex(anahtarMetni);

        try {
            cursor = veritabani_islemleri.Normal_Sorgu("SELECT * FROM WS_GRIDLER", Con, SIRKET_DB_NAME);

            // Packs every WS_GRIDLER row into one string for ConvertGridAyar: rows separated by
            // "|", and each row's five values joined by "^" in the order name, hidden columns,
            // page size, row height, columns, for example "G1^a^20^30^x|G2^^10^25^y".
            String grid_ayarlari = "";

            while (cursor.moveToNext()) {
                // Adds the "|" separator before every row after the first; a NULL column value is
                // appended as the text "null".
                if(grid_ayarlari.equalsIgnoreCase("")==false){
                    grid_ayarlari=grid_ayarlari+"|";
                }
                String name=cursor.getString(cursor.getColumnIndex("GRID_NAME"));
                String gizli_kolonlar = cursor.getString(cursor.getColumnIndex("GIZLI_KOLONLAR"));
                String pagesize = cursor.getString(cursor.getColumnIndex("PAGESIZE"));
                String satir_yukseklik = cursor.getString(cursor.getColumnIndex("SATIR_YUKSEKLIK"));
                String kolonlar = cursor.getString(cursor.getColumnIndex("KOLONLAR"));

                grid_ayarlari=grid_ayarlari+name+"^"+gizli_kolonlar+"^"+pagesize+"^"+satir_yukseklik+"^"+kolonlar;
            }
            // Runs only after the whole loop succeeds; an exception while reading leaves the
            // previous Grid_Ayarlari list in place.
            Grid_Ayarlari=new GridAyarlari().ConvertGridAyar(grid_ayarlari);
        } catch (Exception ex) {

        }
        // License data is loaded last, after all profile settings.
        Lisans_Bilgilerini_Al(Con);
    }



    /**
     * Copies TETLISANSBILGISI into the static LisansBilgi fields. Each row overwrites the previous
     * one, so with several rows the last row wins, and an empty table leaves the old values. One
     * try wraps the whole loop, so a failing field stops the load there and keeps the values set
     * so far.
     */
    public static void Lisans_Bilgilerini_Al(Context Con)
    {
        try{
            Cursor cursor = veritabani_islemleri.Normal_Sorgu("SELECT * FROM TETLISANSBILGISI", Con, SIRKET_DB_NAME);
            while (cursor.moveToNext()) {
              LisansBilgi.CompanyName = cursor.getString(cursor.getColumnIndex("CompanyName"));
              LisansBilgi.IsFoundFile = cursor.getString(cursor.getColumnIndex("IsFoundFile"));
              LisansBilgi.IsValidLicence = cursor.getString(cursor.getColumnIndex("IsValidLicence"));
              LisansBilgi.LastTrialDayCount = cursor.getString(cursor.getColumnIndex("LastTrialDayCount"));
              LisansBilgi.LicenceType = cursor.getString(cursor.getColumnIndex("LicenceType"));
              LisansBilgi.MachineID = cursor.getString(cursor.getColumnIndex("MachineID"));
              LisansBilgi.OrderModule = cursor.getString(cursor.getColumnIndex("OrderModule"));
              LisansBilgi.PaymentModule = cursor.getString(cursor.getColumnIndex("PaymentModule"));
              LisansBilgi.SiparisTeslimModulu = cursor.getString(cursor.getColumnIndex("SiparisTeslimModulu"));
              LisansBilgi.AnketModulu = cursor.getString(cursor.getColumnIndex("AnketModulu"));
              LisansBilgi.SeriTakibi = cursor.getString(cursor.getColumnIndex("SeriTakibi"));
              LisansBilgi.TrialDay = cursor.getString(cursor.getColumnIndex("TrialDay"));
              LisansBilgi.TrialStatus = cursor.getString(cursor.getColumnIndex("TrialStatus"));
              // A non-numeric or NULL UserCount throws here, leaving UserName, IsError and Message
              // unchanged for that row and ending the loop.
              LisansBilgi.UserCount = Integer.parseInt(cursor.getString(cursor.getColumnIndex("UserCount")));
              LisansBilgi.UserName = cursor.getString(cursor.getColumnIndex("UserName"));
              // Boolean.valueOf gives true only for the text "true", in any case; "1" or NULL
              // gives false.
              LisansBilgi.IsError = Boolean.valueOf(cursor.getString(cursor.getColumnIndex("IsError")));
              LisansBilgi.Message = cursor.getString(cursor.getColumnIndex("Message"));
            }
        }catch (Exception ex)
        {

        }

    }
}
