package com.Galvanix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class verial extends Activity {
	public ProgressBar Progresbar_Parametreler;

	public ImageView Image_Parametreler;

	public TextView Txt_Parametreler;

	private static Button btnkapat;

	public static String parametre_str = "";

	public static long verial_start;

	public static boolean islem_devam = true;

	public static Boolean otomatik_calis = false;

	public static int modul_id = 0;

	public Context con;

	public veritabani tablo;

	private void parametrealmaislemi(final Boolean veri_al, final Boolean veri_gonder) {
		verial_start = System.currentTimeMillis();

		Thread Parametreler = new Thread(new Runnable() {
			public void run() {

				final SQLiteDatabase db = tablo.getWritableDatabase();
				ContentValues veriler = new ContentValues();

				Servis servis = new Servis();

				runOnUiThread(new Runnable() {
					public void run() {
						Nesne_Bicimlendir(Progresbar_Parametreler, Image_Parametreler, Txt_Parametreler, 0, 40);
					}
				});

				try {
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
					nameValuePairs.add(new BasicNameValuePair("userID", Tetra_Sabitler.PLASIYER_ID));
					nameValuePairs.add(new BasicNameValuePair("ProfileID", Tetra_Sabitler.PROFIL_ID));
					nameValuePairs.add(new BasicNameValuePair("Password", Tetra_Sabitler.PLASIYER_SIFRE));
					nameValuePairs.add(new BasicNameValuePair("serverID", Tetra_Sabitler.SERVER_ID));
					nameValuePairs.add(new BasicNameValuePair("Key", Tetra_Sabitler.VERIAL_KEY));

					JSONArray jArray = servis.Servis_Veri_Al("GetUserParams_Json", nameValuePairs);

					if (jArray.length() > 0) {
						db.execSQL("DELETE FROM WS_PARAM");
					}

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

							db.insertOrThrow("WS_PARAM", null, veriler);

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
					List<NameValuePair> nameValuePairs2 = new ArrayList<NameValuePair>(4);
					nameValuePairs2.add(new BasicNameValuePair("userID", Tetra_Sabitler.PLASIYER_ID));
					nameValuePairs2.add(new BasicNameValuePair("ProfileID", Tetra_Sabitler.PROFIL_ID));
					nameValuePairs2.add(new BasicNameValuePair("Password", Tetra_Sabitler.PLASIYER_SIFRE));
					nameValuePairs2.add(new BasicNameValuePair("serverID", Tetra_Sabitler.SERVER_ID));
					nameValuePairs2.add(new BasicNameValuePair("Key", Tetra_Sabitler.VERIAL_KEY));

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

					JSONArray jArray = servis.Servis_Veri_Al("GetAktarimParametreleriniGetir", nameValuePairs22);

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
					islem_devam = true;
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
					islem_devam = true;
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

					db.execSQL("DELETE FROM WS_GRIDLER");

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
					islem_devam = true;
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
								db.beginTransaction();
								try {
									for (int k = 0; k < jArray2.length(); k++) {

										// json dizimiz içinden bir içerik okuyoruz.
										oneObject2 = jArray2.getJSONObject(k);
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
									db.setTransactionSuccessful();
								} finally {
									db.endTransaction();
								}
							} catch (ParseException e) {
								e.printStackTrace();
							} catch (JSONException e) {
								e.printStackTrace();
							} catch (Exception e) {
								islem_devam = true;
							}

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
					islem_devam = true;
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
					islem_devam = true;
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

					if (jArray.length() > 0) {
						db.execSQL("DELETE FROM TBLDOVIZ");
					}

					db.beginTransaction();
					try {
						for (int i = 0; i < jArray.length(); i++) {

							// json dizimiz içinden bir içerik okuyoruz.
							JSONObject oneObject = jArray.getJSONObject(i);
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
					islem_devam = true;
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
					islem_devam = true;
					e.printStackTrace();
				}

				try {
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
					islem_devam = true;
					e.printStackTrace();
				}

				if (islem_devam) {
					runOnUiThread(new Runnable() {
						public void run() {
							if (!parametre_str.trim().equalsIgnoreCase("")) {
								Alma_Islemi_Bitti_Hatali(Progresbar_Parametreler, Image_Parametreler, Txt_Parametreler, con.getResources().getString(R.string.M135).toString());
							} else {
								Alma_Islemi_Bitti(Progresbar_Parametreler, Image_Parametreler, Txt_Parametreler, con.getResources().getString(R.string.M136).toString());
							}
						}
					});

					Tetra_Sabitler.parametreleri_al(con);


					if (veri_al && !veri_gonder) {
						verialmaislemi();
					}
					if (!veri_al && veri_gonder) {
						Thread_Verigondermeislemi(IslemTipleri.Null, true, null, veri_al, false);
					}
					if (veri_al && veri_gonder ) {

						if (modul_id == 2) {
							Cursor entering_data = veritabani_islemleri.Normal_Sorgu("SELECT * FROM WS_AKTARIMPARAM WHERE ZIYARET_BITIR<>'0'", con, Tetra_Sabitler.SIRKET_DB_NAME);
							if (entering_data.getCount() == 0) {
								runOnUiThread(new Runnable() {
									public void run() { }
								});
							} else {
								Thread_Verigondermeislemi(IslemTipleri.Null, true, null, veri_al, false);
							}
						} else {
							Thread_Verigondermeislemi(IslemTipleri.Null, true, null, veri_al, false);
						}
					}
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

		Parametreler.start();
	}

}
