package com.Galvanix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import org.json.JSONObject;

import java.io.File;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.Locale;

public class YardimciFonksiyonlar {

	//------------------------------ Ekran / genel ------------------------------

	public static void MessageBox(String baslik, String mesaj, Context con)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(con);
		builder.setTitle(baslik);
		builder.setMessage(mesaj);
		builder.setPositiveButton(con.getResources().getString(R.string.btn_tamam), null);
		builder.show();
	}

	// Sayfanin yonu ilk acilan sayfadaki yone kilitlenir, butun sayfalar ayni yonde kalir
	public static void lockScreenOrientation(Activity a)
	{
		if (Tetra_Sabitler.SCREEN_ROTATION == -1)
		{
			Tetra_Sabitler.ORIENTATION_PORTRAIT = a.getResources().getConfiguration().orientation;
			if (Tetra_Sabitler.ORIENTATION_PORTRAIT == Configuration.ORIENTATION_LANDSCAPE)
				Tetra_Sabitler.SCREEN_ROTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
			else
				Tetra_Sabitler.SCREEN_ROTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		}
		a.setRequestedOrientation(Tetra_Sabitler.SCREEN_ROTATION);
	}

	// TBLXMLAYAR: ISLEM 0-normal, 1-zorunlu, 2-pasif, 3-gizli
	public static void Nesne_Yetkilendir(Cursor cursor, View nesne, String ad)
	{
		cursor.moveToPosition(-1);
		while (cursor.moveToNext())
		{
			if (cursor.getString(cursor.getColumnIndex("NAME")).equalsIgnoreCase(ad))
			{
				String islem = cursor.getString(cursor.getColumnIndex("ISLEM"));
				if (islem.equalsIgnoreCase("0"))
				{
					nesne.setTag("");
				}
				else if (islem.equalsIgnoreCase("1"))
				{
					nesne.setTag("zorunlu");
				}
				else if (islem.equalsIgnoreCase("2"))
				{
					nesne.setEnabled(false);
					nesne.setTag("");
				}
				else if (islem.equalsIgnoreCase("3"))
				{
					nesne.setVisibility(View.INVISIBLE);
					nesne.setTag("");
				}
			}
		}
	}

	//------------------------------ JSON / tarih / sayi ------------------------------

	public static String Deger_Al_Json(JSONObject p, String Alan)
	{
		String sonuc = "";
		try
		{
			sonuc = p.getString(Alan);
		}
		catch (Exception e)
		{
		}
		return Ozel_Karakter_Coz(sonuc);
	}

	public static String Deger_Al_Json_Int(JSONObject p, String Alan)
	{
		String sonuc = Deger_Al_Json(p, Alan);
		if (sonuc.equalsIgnoreCase(""))
			sonuc = "0";
		return sonuc;
	}

	// Servisten bos gelen degerler ("null", SOAP'tan kalma "anyType{}") bos metne cevrilir
	public static String Ozel_Karakter_Coz(String deger)
	{
		if (deger == null || deger.equalsIgnoreCase("null") || deger.equalsIgnoreCase("anyType{}"))
			return "";
		return deger;
	}

	public static String DateToString(Date tarih, String format)
	{
		if (tarih == null)
			return "";
		return new SimpleDateFormat(format).format(tarih);
	}

	public static Date StringToDate(String tarih, String format)
	{
		try
		{
			return new SimpleDateFormat(format).parse(tarih);
		}
		catch (Exception e)
		{
			return null;
		}
	}

	public static String Gunun_Tarihini_Getir(String format)
	{
		return DateToString(new Date(), format);
	}

	public static String[] Tarih_Getir(int gun,int ay,int yil)
	{
		return cari_bul.Tarih_Getir(gun, ay, yil);
	}

	public static BigDecimal DoubleRound(double deger, int basamak)
	{
		return BigDecimal.valueOf(deger).setScale(basamak, RoundingMode.HALF_UP);
	}

	public static double DoubleRoundtoDouble(double deger, int basamak)
	{
		return DoubleRound(deger, basamak).doubleValue();
	}

	public static String convertStringToHex(String str)
	{
		StringBuilder hex = new StringBuilder();
		for (byte b : str.getBytes(java.nio.charset.StandardCharsets.UTF_8))
		{
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}

	// Numaranin sondaki rakam kismi bir arttirilir, oneki korunur, rakamlar sola sifir eklenerek uzunluga tamamlanir
	public static String Numara_Arttir(String numara, int uzunluk)
	{
		int i = numara.length();
		while (i > 0 && Character.isDigit(numara.charAt(i - 1)))
			i--;
		String onek = numara.substring(0, i);
		String rakam = numara.substring(i);
		String yeni = (rakam.equalsIgnoreCase("") ? BigDecimal.ONE : new BigDecimal(rakam).add(BigDecimal.ONE)).toPlainString();
		int rakam_uzunluk = uzunluk > 0 ? uzunluk - onek.length() : rakam.length();
		while (yeni.length() < rakam_uzunluk)
			yeni = "0" + yeni;
		return onek + yeni;
	}

	public static boolean EAN_Kontrol(String Barkod)
	{
		return Program_Info.EAN_Kontrol(Barkod);
	}

	//------------------------------ Oturum degiskenleri ------------------------------

	public static void CbaslikBilgi_Temizle()
	{
		Tetra_Sabitler.CBaslikBilgi.Sthar_Htur = '\u0000';
		Tetra_Sabitler.CBaslikBilgi.Sthar_BTip = ""; Tetra_Sabitler.CBaslikBilgi.FiyatGrubu = ""; Tetra_Sabitler.CBaslikBilgi.FiyatTarih = ""; Tetra_Sabitler.CBaslikBilgi.KosulTarih = "";
		Tetra_Sabitler.CBaslikBilgi.HesapTutmaSekli = "Y";
		Tetra_Sabitler.CBaslikBilgi.Proje_Kodu = "";
		Tetra_Sabitler.CBaslikBilgi.PROFILE_ID = 0;
		Tetra_Sabitler.CBaslikBilgi.FtirSip = ""; Tetra_Sabitler.CBaslikBilgi.Tipi = ""; Tetra_Sabitler.CBaslikBilgi.BaslikTabloAdi = ""; Tetra_Sabitler.CBaslikBilgi.KalemTabloAdi = "";
		Tetra_Sabitler.CBaslikBilgi.SIPRISKDAVRAN = ""; Tetra_Sabitler.CBaslikBilgi.IRSRISKDAVRAN = ""; Tetra_Sabitler.CBaslikBilgi.FATRISKDAVRAN = "";
		Tetra_Sabitler.CBaslikBilgi.Giris_Sube_Kodu = ""; Tetra_Sabitler.CBaslikBilgi.Cikis_Sube_Kodu = ""; Tetra_Sabitler.CBaslikBilgi.Giris_Depo_Kodu = ""; Tetra_Sabitler.CBaslikBilgi.Cikis_Depo_Kodu = "";
		Tetra_Sabitler.CBaslikBilgi.IslemTipi = IslemTipleri.Null;
		Tetra_Sabitler.CBaslikBilgi.CariKodu = ""; Tetra_Sabitler.CBaslikBilgi.CariIsim = ""; Tetra_Sabitler.CBaslikBilgi.Cari_Il = ""; Tetra_Sabitler.CBaslikBilgi.Cari_Ilce = "";
		Tetra_Sabitler.CBaslikBilgi.Cari_Tel = ""; Tetra_Sabitler.CBaslikBilgi.Cari_Fax = ""; Tetra_Sabitler.CBaslikBilgi.Cari_Adres = ""; Tetra_Sabitler.CBaslikBilgi.Postakodu = ""; Tetra_Sabitler.CBaslikBilgi.Email = "";
		Tetra_Sabitler.CBaslikBilgi.Merkez_Cari_Kod = ""; Tetra_Sabitler.CBaslikBilgi.Merkez_Cari_Isim = ""; Tetra_Sabitler.CBaslikBilgi.Merkez_Cari_Tel = ""; Tetra_Sabitler.CBaslikBilgi.Merkez_Cari_Adres = "";
		Tetra_Sabitler.CBaslikBilgi.Merkez_Cari_Il = ""; Tetra_Sabitler.CBaslikBilgi.Merkez_Cari_Ilce = ""; Tetra_Sabitler.CBaslikBilgi.Merkez_Cari_Fax = "";
		Tetra_Sabitler.CBaslikBilgi.Merkez_Cari_Vergi_Dairesi = ""; Tetra_Sabitler.CBaslikBilgi.Merkez_Cari_Vergi_Numarasi = "";
		Tetra_Sabitler.CBaslikBilgi.Merkez_Cari_KosulKodu = ""; Tetra_Sabitler.CBaslikBilgi.Merkez_Cari_PostaKodu = "";
		Tetra_Sabitler.CBaslikBilgi.Merkez_Cari_Acik1 = ""; Tetra_Sabitler.CBaslikBilgi.Merkez_Cari_Acik2 = ""; Tetra_Sabitler.CBaslikBilgi.Merkez_Cari_Acik3 = "";
		Tetra_Sabitler.CBaslikBilgi.Grup_Kodu = ""; Tetra_Sabitler.CBaslikBilgi.Rapor_Kodu1 = ""; Tetra_Sabitler.CBaslikBilgi.Rapor_Kodu2 = ""; Tetra_Sabitler.CBaslikBilgi.Rapor_Kodu3 = "";
		Tetra_Sabitler.CBaslikBilgi.Rapor_Kodu4 = ""; Tetra_Sabitler.CBaslikBilgi.Rapor_Kodu5 = "";
		Tetra_Sabitler.CBaslikBilgi.CariKodu2 = ""; Tetra_Sabitler.CBaslikBilgi.CariKodu2_Adi = ""; Tetra_Sabitler.CBaslikBilgi.CariKodu2_Adresi = "";
		Tetra_Sabitler.CBaslikBilgi.Acik1 = ""; Tetra_Sabitler.CBaslikBilgi.Acik2 = ""; Tetra_Sabitler.CBaslikBilgi.Acik3 = ""; Tetra_Sabitler.CBaslikBilgi.Cari_Tip = "";
		Tetra_Sabitler.CBaslikBilgi.Teslim_Cari_Kodu = "";
		Tetra_Sabitler.CBaslikBilgi.Bakiye = 0; Tetra_Sabitler.CBaslikBilgi.IskTopHepsi = 0; Tetra_Sabitler.CBaslikBilgi.IskTopSatir = 0;
		Tetra_Sabitler.CBaslikBilgi.GenelToplam = 0; Tetra_Sabitler.CBaslikBilgi.BrutTutar = 0; Tetra_Sabitler.CBaslikBilgi.KdvTutar = 0;
		Tetra_Sabitler.CBaslikBilgi.VadeGunu = 0;
		Tetra_Sabitler.CBaslikBilgi.PlasiyerKodu = ""; Tetra_Sabitler.CBaslikBilgi.KosulKodu = ""; Tetra_Sabitler.CBaslikBilgi.OzelKod1 = ""; Tetra_Sabitler.CBaslikBilgi.OzelKod2 = "";
		Tetra_Sabitler.CBaslikBilgi.OzelKod1_Aciklama = ""; Tetra_Sabitler.CBaslikBilgi.OzelKod2_Aciklama = ""; Tetra_Sabitler.CBaslikBilgi.Aciklama = "";
		Tetra_Sabitler.CBaslikBilgi.MRK_AKTARILDI = ""; Tetra_Sabitler.CBaslikBilgi.PLAS_AKTARIM_TURU = ""; Tetra_Sabitler.CBaslikBilgi.BelgeNo = "";
		Tetra_Sabitler.CBaslikBilgi.Tarih = null; Tetra_Sabitler.CBaslikBilgi.TeslimTarih = null;
		Tetra_Sabitler.CBaslikBilgi.SubeKodu = 0; Tetra_Sabitler.CBaslikBilgi.IsletmeKodu = 0; Tetra_Sabitler.CBaslikBilgi.FiyatSecimIndex = 1;
		Tetra_Sabitler.CBaslikBilgi.KdvDahilmi = "H";
		Tetra_Sabitler.CBaslikBilgi.Fiyat = "";
		Tetra_Sabitler.CBaslikBilgi.GuidFisno = ""; Tetra_Sabitler.CBaslikBilgi.Cm_Rap_Tarih = "";
		Tetra_Sabitler.CBaslikBilgi.YENIKAYIT_FLG = "";
		Tetra_Sabitler.CBaslikBilgi.GenIsk1O = 0; Tetra_Sabitler.CBaslikBilgi.GenIsk2O = 0; Tetra_Sabitler.CBaslikBilgi.GenIsk3O = 0;
		Tetra_Sabitler.CBaslikBilgi.Gen_Isk1T = 0; Tetra_Sabitler.CBaslikBilgi.Gen_Isk2T = 0; Tetra_Sabitler.CBaslikBilgi.Gen_Isk3T = 0;
		Tetra_Sabitler.CBaslikBilgi.KalemAdet = 0;

		Tetra_Sabitler.CBaslikBilgi.KosulGenel.ACIKLAMA = ""; Tetra_Sabitler.CBaslikBilgi.KosulGenel.BASLANGICTAR = ""; Tetra_Sabitler.CBaslikBilgi.KosulGenel.BITISTAR = "";
		Tetra_Sabitler.CBaslikBilgi.KosulGenel.FIATTAR = ""; Tetra_Sabitler.CBaslikBilgi.KosulGenel.KOSULTAR = "";
		Tetra_Sabitler.CBaslikBilgi.KosulGenel.ISKORANI = 0; Tetra_Sabitler.CBaslikBilgi.KosulGenel.ISKORANI2 = 0; Tetra_Sabitler.CBaslikBilgi.KosulGenel.ISKORANI3 = 0;
		Tetra_Sabitler.CBaslikBilgi.KosulGenel.LISTEFIATI = 0;
		Tetra_Sabitler.CBaslikBilgi.KosulGenel.FIYATGRUBU = ""; Tetra_Sabitler.CBaslikBilgi.KosulGenel.VADETARIHI = "";
		Tetra_Sabitler.CBaslikBilgi.KosulGenel.VADEGUNLERI1 = "0"; Tetra_Sabitler.CBaslikBilgi.KosulGenel.VADEGUNLERI2 = "0";
		Tetra_Sabitler.CBaslikBilgi.KosulGenel.VADEGUNLERI3 = "0"; Tetra_Sabitler.CBaslikBilgi.KosulGenel.VADEGUNLERI4 = "0";
		Tetra_Sabitler.CBaslikBilgi.KosulGenel.VADELISTEFIATI1 = 0; Tetra_Sabitler.CBaslikBilgi.KosulGenel.VADELISTEFIATI2 = 0;
		Tetra_Sabitler.CBaslikBilgi.KosulGenel.VADELISTEFIATI3 = 0; Tetra_Sabitler.CBaslikBilgi.KosulGenel.VADELISTEFIATI4 = 0;
		Tetra_Sabitler.CBaslikBilgi.KosulGenel.ODEMEGUNU = 0;
		Tetra_Sabitler.CBaslikBilgi.KosulGenel.ODEMETARIHI = ""; Tetra_Sabitler.CBaslikBilgi.KosulGenel.KOSRAPORKODU = "";
		Tetra_Sabitler.CBaslikBilgi.KosulGenel.KOSTABGIRDEGFIAT = "H"; Tetra_Sabitler.CBaslikBilgi.KosulGenel.URUNKISITLA = "H";
		Tetra_Sabitler.CBaslikBilgi.KosulGenel.EKKOSULUSTEYAZ = "H"; Tetra_Sabitler.CBaslikBilgi.KosulGenel.EKKOSULTOPLA = "H";
	}

	public static void Stok_Parametrelerini_Temizle()
	{
		siparis_kalem.Stok_Kosul_Parametrelerini_Temizle();
		Tetra_Sabitler.StokBilgisi.STOK_KODU = ""; Tetra_Sabitler.StokBilgisi.STOK_ADI = ""; Tetra_Sabitler.StokBilgisi.GRUP_KODU = "";
		Tetra_Sabitler.StokBilgisi.KOD_1 = ""; Tetra_Sabitler.StokBilgisi.KOD_2 = ""; Tetra_Sabitler.StokBilgisi.KOD_3 = ""; Tetra_Sabitler.StokBilgisi.KOD_4 = ""; Tetra_Sabitler.StokBilgisi.KOD_5 = "";
		Tetra_Sabitler.StokBilgisi.FIYATKODU = "";
		Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 = 0; Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 = 0; Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 = 0; Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 = 0;
		Tetra_Sabitler.StokBilgisi.HESAPLANAN_SATIS_FIAT1 = 0; Tetra_Sabitler.StokBilgisi.HESAPLANAN_SATIS_FIAT2 = 0;
		Tetra_Sabitler.StokBilgisi.HESAPLANAN_SATIS_FIAT3 = 0; Tetra_Sabitler.StokBilgisi.HESAPLANAN_SATIS_FIAT4 = 0;
		Tetra_Sabitler.StokBilgisi.ALIS_FIAT1 = 0; Tetra_Sabitler.StokBilgisi.ALIS_FIAT2 = 0; Tetra_Sabitler.StokBilgisi.ALIS_FIAT3 = 0; Tetra_Sabitler.StokBilgisi.ALIS_FIAT4 = 0;
		Tetra_Sabitler.StokBilgisi.KOSUL_KODU = "";
		Tetra_Sabitler.StokBilgisi.ISKONTO_ORANI = 0;
		Tetra_Sabitler.StokBilgisi.KULLANILAN_FIAT = ""; Tetra_Sabitler.StokBilgisi.BIRIMI = "1";
		Tetra_Sabitler.StokBilgisi.DEPO_KODU = 0;
		Tetra_Sabitler.StokBilgisi.STOK_BAKIYE = "0";
		Tetra_Sabitler.StokBilgisi.PAYDA_1 = 1; Tetra_Sabitler.StokBilgisi.PAYDA_2 = 1; Tetra_Sabitler.StokBilgisi.PAYDA_3 = 1; Tetra_Sabitler.StokBilgisi.PAYDA_4 = 1;
		Tetra_Sabitler.StokBilgisi.PAY1 = 1; Tetra_Sabitler.StokBilgisi.PAY2 = 1; Tetra_Sabitler.StokBilgisi.PAY3 = 1; Tetra_Sabitler.StokBilgisi.PAY4 = 1;
		Tetra_Sabitler.StokBilgisi.OLCU_BR1 = ""; Tetra_Sabitler.StokBilgisi.OLCU_BR2 = ""; Tetra_Sabitler.StokBilgisi.OLCU_BR3 = "";
		Tetra_Sabitler.StokBilgisi.OLCU_BR4 = ""; Tetra_Sabitler.StokBilgisi.OLCU_BR5 = "";
		Tetra_Sabitler.StokBilgisi.OLCUBR = "1";
		Tetra_Sabitler.StokBilgisi.CEVRIM1 = 0; Tetra_Sabitler.StokBilgisi.CEVRIM2 = 0; Tetra_Sabitler.StokBilgisi.CEVRIM3 = 0; Tetra_Sabitler.StokBilgisi.CEVRIM4 = 0;
		Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN = 0;
		Tetra_Sabitler.StokBilgisi.ALIS_KDV_KODU = "";
		Tetra_Sabitler.StokBilgisi.KDV_ORANI = 0; Tetra_Sabitler.StokBilgisi.SATIS_FIYATI = 0; Tetra_Sabitler.StokBilgisi.BRUT_FIYAT = 0; Tetra_Sabitler.StokBilgisi.NET_SATIS_FIYATI = 0;
		Tetra_Sabitler.StokBilgisi.RAPOR_KODU = ""; Tetra_Sabitler.StokBilgisi.S_YEDEK1 = ""; Tetra_Sabitler.StokBilgisi.S_YEDEK2 = "";
		Tetra_Sabitler.StokBilgisi.SAT_DOV_TIP = 0;
		Tetra_Sabitler.StokBilgisi.FIYATGRUBU = "";
		Tetra_Sabitler.StokBilgisi.DOV_ALIS_FIAT = "0"; Tetra_Sabitler.StokBilgisi.STHAR_DOVTIP = "0"; Tetra_Sabitler.StokBilgisi.STHAR_DOVFIAT = "0"; Tetra_Sabitler.StokBilgisi.DOVIZ_YTL_KURU = "0";
		Tetra_Sabitler.StokBilgisi.DOV_SATIS_FIAT = 0;
		Tetra_Sabitler.StokBilgisi.KULL1S = ""; Tetra_Sabitler.StokBilgisi.KULL2S = ""; Tetra_Sabitler.StokBilgisi.KULL3S = "";
		Tetra_Sabitler.StokBilgisi.KAPAK_INDIRIMI = "0"; Tetra_Sabitler.StokBilgisi.KAPAK_MIKTAR = "0"; Tetra_Sabitler.StokBilgisi.BIRIM_PUAN = "0"; Tetra_Sabitler.StokBilgisi.PUAN_DEGERI = "0";
		Tetra_Sabitler.StokBilgisi.KARMA_KOLI_FLG = "0"; Tetra_Sabitler.StokBilgisi.KARMA_KOLI_ILISKI = "0"; Tetra_Sabitler.StokBilgisi.KARMA_KOLI_MIKTAR = "0";
		Tetra_Sabitler.StokBilgisi.BILGIAMACLI = "H"; Tetra_Sabitler.StokBilgisi.BILESENOZELFIYAT = "H"; Tetra_Sabitler.StokBilgisi.BILESENISKONTO = "H"; Tetra_Sabitler.StokBilgisi.LISTE_FIAT = "0";
		Tetra_Sabitler.StokBilgisi.GIRIS_SERI = "H"; Tetra_Sabitler.StokBilgisi.CIKIS_SERI = "H"; Tetra_Sabitler.StokBilgisi.SERI_BAK = "H"; Tetra_Sabitler.StokBilgisi.SERI_MIK = "H";
		Tetra_Sabitler.StokBilgisi.STHAR_GCMIK = 1; Tetra_Sabitler.StokBilgisi.STHAR_GCMIK2 = 1;
		Tetra_Sabitler.StokBilgisi.STHAR_SIPARIS_GCMIK = 1; Tetra_Sabitler.StokBilgisi.STHAR_SIPNUM = "";
		Tetra_Sabitler.StokBilgisi.DIP_FIYAT_DEGERI = "0";
		Tetra_Sabitler.StokBilgisi.NIHAI_SATIS_FIYATI = "-1";
		Tetra_Sabitler.StokBilgisi.PROJE_KODU = "";
		Tetra_Sabitler.StokBilgisi.OTV = "0"; Tetra_Sabitler.StokBilgisi.OTVMIKTAR = "0"; Tetra_Sabitler.StokBilgisi.OTVKALEM = "0";
		Tetra_Sabitler.StokBilgisi.OKUNAN_BARKOD = "";
		Tetra_Sabitler.StokBilgisi.OLCUBR_INDEX = "1";
		Tetra_Sabitler.StokBilgisi.ALIS_MIKTAR = 0;
		Tetra_Sabitler.StokBilgisi.STHAR_MALFISK = "0";
		Tetra_Sabitler.StokBilgisi.BARKOD1 = ""; Tetra_Sabitler.StokBilgisi.BARKOD2 = ""; Tetra_Sabitler.StokBilgisi.BARKOD3 = "";
	}

	// Kursorde olmayan kolon icin varsayilan deger doner
	private static String Kolon(Cursor c, String ad, String varsayilan)
	{
		int i = c.getColumnIndex(ad);
		if (i == -1 || c.isNull(i))
			return varsayilan;
		return c.getString(i);
	}

	private static double Kolon_Double(Cursor c, String ad, double varsayilan)
	{
		try
		{
			return Double.parseDouble(Kolon(c, ad, String.valueOf(varsayilan)));
		}
		catch (Exception e)
		{
			return varsayilan;
		}
	}

	public static void Stok_Bilgilerini_Degiskenlere_Ata(Cursor c)
	{
		Tetra_Sabitler.StokBilgisi.STOK_KODU = Kolon(c, "STOK_KODU", "");
		Tetra_Sabitler.StokBilgisi.STOK_ADI = Kolon(c, "STOK_ADI", "");
		Tetra_Sabitler.StokBilgisi.GRUP_KODU = Kolon(c, "GRUP_KODU", "");
		Tetra_Sabitler.StokBilgisi.KOD_1 = Kolon(c, "KOD_1", "");
		Tetra_Sabitler.StokBilgisi.KOD_2 = Kolon(c, "KOD_2", "");
		Tetra_Sabitler.StokBilgisi.KOD_3 = Kolon(c, "KOD_3", "");
		Tetra_Sabitler.StokBilgisi.KOD_4 = Kolon(c, "KOD_4", "");
		Tetra_Sabitler.StokBilgisi.KOD_5 = Kolon(c, "KOD_5", "");
		Tetra_Sabitler.StokBilgisi.FIYATKODU = Kolon(c, "FIYATKODU", "");
		Tetra_Sabitler.StokBilgisi.KDV_ORANI = Kolon_Double(c, "KDV_ORANI", 0);
		Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 = Kolon_Double(c, "SATIS_FIAT1", 0);
		Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 = Kolon_Double(c, "SATIS_FIAT2", 0);
		Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 = Kolon_Double(c, "SATIS_FIAT3", 0);
		Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 = Kolon_Double(c, "SATIS_FIAT4", 0);
		Tetra_Sabitler.StokBilgisi.ALIS_FIAT1 = Kolon_Double(c, "ALIS_FIAT1", 0);
		Tetra_Sabitler.StokBilgisi.ALIS_FIAT2 = Kolon_Double(c, "ALIS_FIAT2", 0);
		Tetra_Sabitler.StokBilgisi.ALIS_FIAT3 = Kolon_Double(c, "ALIS_FIAT3", 0);
		Tetra_Sabitler.StokBilgisi.ALIS_FIAT4 = Kolon_Double(c, "ALIS_FIAT4", 0);
		Tetra_Sabitler.StokBilgisi.PAY1 = Kolon_Double(c, "PAY1", 1);
		Tetra_Sabitler.StokBilgisi.PAY2 = Kolon_Double(c, "PAY2", 1);
		Tetra_Sabitler.StokBilgisi.PAY3 = Kolon_Double(c, "PAY3", 1);
		Tetra_Sabitler.StokBilgisi.PAY4 = Kolon_Double(c, "PAY4", 1);
		Tetra_Sabitler.StokBilgisi.PAYDA_1 = Kolon_Double(c, "PAYDA1", 1);
		Tetra_Sabitler.StokBilgisi.PAYDA_2 = Kolon_Double(c, "PAYDA2", 1);
		Tetra_Sabitler.StokBilgisi.PAYDA_3 = Kolon_Double(c, "PAYDA3", 1);
		Tetra_Sabitler.StokBilgisi.PAYDA_4 = Kolon_Double(c, "PAYDA4", 1);
		Tetra_Sabitler.StokBilgisi.OLCU_BR1 = Kolon(c, "OLCU_BR1", "");
		Tetra_Sabitler.StokBilgisi.OLCU_BR2 = Kolon(c, "OLCU_BR2", "");
		Tetra_Sabitler.StokBilgisi.OLCU_BR3 = Kolon(c, "OLCU_BR3", "");
		Tetra_Sabitler.StokBilgisi.OLCU_BR4 = Kolon(c, "OLCU_BR4", "");
		Tetra_Sabitler.StokBilgisi.OLCU_BR5 = Kolon(c, "OLCU_BR5", "");
		Tetra_Sabitler.StokBilgisi.OLCUBR_INDEX = Kolon(c, "OLCUBR_INDEX", "1");
		Tetra_Sabitler.StokBilgisi.OLCUBR = Tetra_Sabitler.StokBilgisi.OLCUBR_INDEX;
		Tetra_Sabitler.StokBilgisi.SAT_DOV_TIP = (int) Kolon_Double(c, "SAT_DOV_TIP", 0);
		Tetra_Sabitler.StokBilgisi.DOV_SATIS_FIAT = Kolon_Double(c, "DOV_SATIS_FIAT", 0);
		Tetra_Sabitler.StokBilgisi.BARKOD1 = Kolon(c, "BARKOD1", "");
		Tetra_Sabitler.StokBilgisi.BARKOD2 = Kolon(c, "BARKOD2", "");
		Tetra_Sabitler.StokBilgisi.BARKOD3 = Kolon(c, "BARKOD3", "");
		Tetra_Sabitler.StokBilgisi.GIRIS_SERI = Kolon(c, "GIRIS_SERI", "H");
		Tetra_Sabitler.StokBilgisi.CIKIS_SERI = Kolon(c, "CIKIS_SERI", "H");
		Tetra_Sabitler.StokBilgisi.SERI_BAK = Kolon(c, "SERI_BAK", "H");
		Tetra_Sabitler.StokBilgisi.SERI_MIK = Kolon(c, "SERI_MIK", "H");
		Tetra_Sabitler.StokBilgisi.KARMA_KOLI_FLG = Kolon(c, "KARMA_KOLI_FLG", "0");
		Tetra_Sabitler.StokBilgisi.S_YEDEK1 = Kolon(c, "S_YEDEK1", "");
		Tetra_Sabitler.StokBilgisi.S_YEDEK2 = Kolon(c, "S_YEDEK2", "");
		Tetra_Sabitler.StokBilgisi.DEPO_KODU = (int) Kolon_Double(c, "DEPO_KODU", 0);
	}

	public static void CariBilgisini_Degiskenlere_Yukle(CariBilgisi cb)
	{
		Tetra_Sabitler.CBaslikBilgi.CariKodu = cb.CARI_KOD;
		Tetra_Sabitler.CBaslikBilgi.CariIsim = cb.CARI_ISIM;
		Tetra_Sabitler.CBaslikBilgi.Cari_Il = cb.CARI_IL;
		Tetra_Sabitler.CBaslikBilgi.Cari_Ilce = cb.CARI_ILCE;
		Tetra_Sabitler.CBaslikBilgi.Cari_Tel = cb.CARI_TEL;
		Tetra_Sabitler.CBaslikBilgi.Cari_Fax = cb.CARI_FAX;
		Tetra_Sabitler.CBaslikBilgi.Cari_Adres = cb.CARI_ADRES;
		Tetra_Sabitler.CBaslikBilgi.Cari_Tip = cb.CARI_TIP;
		Tetra_Sabitler.CBaslikBilgi.Postakodu = cb.POSTAKODU;
		Tetra_Sabitler.CBaslikBilgi.Email = cb.EMAIL;
		Tetra_Sabitler.CBaslikBilgi.CariKodu2 = cb.CARI_KOD2;
		Tetra_Sabitler.CBaslikBilgi.Merkez_Cari_Kod = cb.MERKEZ_CARI_KOD;
		Tetra_Sabitler.CBaslikBilgi.Merkez_Cari_Isim = cb.MERKEZ_CARI_ISIM;
		Tetra_Sabitler.CBaslikBilgi.Merkez_Cari_Tel = cb.MERKEZ_CARI_TEL;
		Tetra_Sabitler.CBaslikBilgi.Merkez_Cari_Adres = cb.MERKEZ_CARI_ADRES;
		Tetra_Sabitler.CBaslikBilgi.Merkez_Cari_Il = cb.MERKEZ_CARI_IL;
		Tetra_Sabitler.CBaslikBilgi.Merkez_Cari_Ilce = cb.MERKEZ_CARI_ILCE;
		Tetra_Sabitler.CBaslikBilgi.Merkez_Cari_Fax = cb.MERKEZ_CARI_FAX;
		Tetra_Sabitler.CBaslikBilgi.Merkez_Cari_Vergi_Dairesi = cb.MERKEZ_CARI_VERGI_DAIRESI;
		Tetra_Sabitler.CBaslikBilgi.Merkez_Cari_Vergi_Numarasi = cb.MERKEZ_CARI_VERGI_NUMARASI;
		Tetra_Sabitler.CBaslikBilgi.Merkez_Cari_KosulKodu = cb.MERKEZ_CARI_KOSULKODU;
		Tetra_Sabitler.CBaslikBilgi.Merkez_Cari_PostaKodu = cb.MERKEZ_CARI_POSTAKODU;
		Tetra_Sabitler.CBaslikBilgi.Merkez_Cari_Acik1 = cb.MERKEZ_CARI_ACIK1;
		Tetra_Sabitler.CBaslikBilgi.Merkez_Cari_Acik2 = cb.MERKEZ_CARI_ACIK2;
		Tetra_Sabitler.CBaslikBilgi.Merkez_Cari_Acik3 = cb.MERKEZ_CARI_ACIK3;
		Tetra_Sabitler.CBaslikBilgi.KosulKodu = cb.KOSULKODU;
		Tetra_Sabitler.CBaslikBilgi.FiyatGrubu = cb.FIYATGRUBU;
		Tetra_Sabitler.CBaslikBilgi.Grup_Kodu = cb.GRUP_KODU;
		Tetra_Sabitler.CBaslikBilgi.Rapor_Kodu1 = cb.RAPOR_KODU1;
		Tetra_Sabitler.CBaslikBilgi.Rapor_Kodu2 = cb.RAPOR_KODU2;
		Tetra_Sabitler.CBaslikBilgi.Rapor_Kodu3 = cb.RAPOR_KODU3;
		Tetra_Sabitler.CBaslikBilgi.Rapor_Kodu4 = cb.RAPOR_KODU4;
		Tetra_Sabitler.CBaslikBilgi.Rapor_Kodu5 = cb.RAPOR_KODU5;
		Tetra_Sabitler.CBaslikBilgi.Acik1 = cb.ACIK1;
		Tetra_Sabitler.CBaslikBilgi.Acik2 = cb.ACIK2;
		Tetra_Sabitler.CBaslikBilgi.Acik3 = cb.ACIK3;
		Tetra_Sabitler.CBaslikBilgi.Bakiye = cb.BAKIYE;
		Tetra_Sabitler.CBaslikBilgi.HesapTutmaSekli = cb.HESAPTUTMASEKLI;
		Tetra_Sabitler.CBaslikBilgi.VadeGunu = cb.ODEMEGUNU;
		Tetra_Sabitler.CBaslikBilgi.OzelKod1 = cb.OZEL_KOD1;
		Tetra_Sabitler.CBaslikBilgi.OzelKod2 = cb.OZEL_KOD2;
		Tetra_Sabitler.CBaslikBilgi.Cm_Rap_Tarih = cb.CM_RAP_TARIH;
		Tetra_Sabitler.CBaslikBilgi.SIPRISKDAVRAN = cb.SIPRISKDAVRAN;
		Tetra_Sabitler.CBaslikBilgi.IRSRISKDAVRAN = cb.IRSRISKDAVRAN;
		Tetra_Sabitler.CBaslikBilgi.FATRISKDAVRAN = cb.FATRISKDAVRAN;
	}

	public static void KosGenel_Degiskenlere_Yukle(KosGenel k)
	{
		Tetra_Sabitler.CBaslikBilgi.KosulGenel.FIATTAR = k.FIATTAR;
		Tetra_Sabitler.CBaslikBilgi.KosulGenel.KOSULTAR = k.KOSULTAR;
		Tetra_Sabitler.CBaslikBilgi.KosulGenel.ISKORANI = k.ISKORANI;
		Tetra_Sabitler.CBaslikBilgi.KosulGenel.ISKORANI2 = k.ISKORANI2;
		Tetra_Sabitler.CBaslikBilgi.KosulGenel.ISKORANI3 = k.ISKORANI3;
		Tetra_Sabitler.CBaslikBilgi.KosulGenel.LISTEFIATI = k.LISTEFIATI;
		Tetra_Sabitler.CBaslikBilgi.KosulGenel.ODEMEGUNU = k.ODEMEGUNU;
		Tetra_Sabitler.CBaslikBilgi.KosulGenel.VADETARIHI = k.VADETARIHI;
		Tetra_Sabitler.CBaslikBilgi.KosulGenel.KOSRAPORKODU = k.KOSRAPORKODU;
		Tetra_Sabitler.CBaslikBilgi.KosulGenel.EKKOSULUSTEYAZ = k.EKKOSULUSTEYAZ;
		Tetra_Sabitler.CBaslikBilgi.KosulGenel.EKKOSULTOPLA = k.EKKOSULTOPLA;
		Tetra_Sabitler.CBaslikBilgi.KosulGenel.KOSTABGIRDEGFIAT = k.KOSTABGIRDEGFIAT;
		Tetra_Sabitler.CBaslikBilgi.KosulGenel.URUNKISITLA = k.URUNKISITLA;
	}

	public static void KosDetay_Degiskenlere_Yukle(KosDetay k)
	{
		Tetra_Sabitler.StokBilgisi.KosulDetay.INCKEYNO = k.INCKEYNO;
		Tetra_Sabitler.StokBilgisi.KosulDetay.ISKORAN1 = k.ISKORAN1;
		Tetra_Sabitler.StokBilgisi.KosulDetay.ISKORAN2 = k.ISKORAN2;
		Tetra_Sabitler.StokBilgisi.KosulDetay.ISKORAN3 = k.ISKORAN3;
		Tetra_Sabitler.StokBilgisi.KosulDetay.ISKORAN4 = k.ISKORAN4;
		Tetra_Sabitler.StokBilgisi.KosulDetay.ISKORAN5 = k.ISKORAN5;
		Tetra_Sabitler.StokBilgisi.KosulDetay.ISKORAN6 = k.ISKORAN6;
		Tetra_Sabitler.StokBilgisi.KosulDetay.MALFSTOKKODU = k.MALFSTOKKODU;
		Tetra_Sabitler.StokBilgisi.KosulDetay.MALFAZLASI1 = k.MALFAZLASI1;
		Tetra_Sabitler.StokBilgisi.KosulDetay.MALFMIKTAR1 = k.MALFMIKTAR1;
		Tetra_Sabitler.StokBilgisi.KosulDetay.MALFAZLASI2 = k.MALFAZLASI2;
		Tetra_Sabitler.StokBilgisi.KosulDetay.MALFMIKTAR2 = k.MALFMIKTAR2;
		Tetra_Sabitler.StokBilgisi.KosulDetay.MALFISKGRUPMU = k.MALFISKGRUPMU;
		Tetra_Sabitler.StokBilgisi.KosulDetay.MALFISKILISKI = k.MALFISKILISKI;
		Tetra_Sabitler.StokBilgisi.KosulDetay.STOKILISKI = k.STOKILISKI;
		Tetra_Sabitler.StokBilgisi.KosulDetay.RANGEISK = k.RANGEISK;
		Tetra_Sabitler.StokBilgisi.KosulDetay.MIKTUT = k.MIKTUT;
		Tetra_Sabitler.StokBilgisi.KosulDetay.DEGER1 = k.DEGER1;
		Tetra_Sabitler.StokBilgisi.KosulDetay.DEGER2 = k.DEGER2;
		Tetra_Sabitler.StokBilgisi.KosulDetay.DEGER3 = k.DEGER3;
		Tetra_Sabitler.StokBilgisi.KosulDetay.ISK1 = k.ISK1;
		Tetra_Sabitler.StokBilgisi.KosulDetay.ISK2 = k.ISK2;
		Tetra_Sabitler.StokBilgisi.KosulDetay.ISK3 = k.ISK3;
		Tetra_Sabitler.StokBilgisi.KosulDetay.HANGIISK = k.HANGIISK;
		Tetra_Sabitler.StokBilgisi.KosulDetay.OLCUBR = k.OLCUBR;
		Tetra_Sabitler.StokBilgisi.KosulDetay.VADEGUNU = k.VADEGUNU;
		Tetra_Sabitler.StokBilgisi.KosulDetay.VADEKODU = k.VADEKODU;
		Tetra_Sabitler.StokBilgisi.KosulDetay.VADEHANGIISK = k.VADEHANGIISK;
		Tetra_Sabitler.StokBilgisi.KosulDetay.FIYATGRUBU = k.FIYATGRUBU;
		Tetra_Sabitler.StokBilgisi.KosulDetay.ORANTUTAR = k.ORANTUTAR;

		Tetra_Sabitler.StokBilgisi.ISKORAN1 = k.ISKORAN1;
		Tetra_Sabitler.StokBilgisi.ISKORAN2 = k.ISKORAN2;
		Tetra_Sabitler.StokBilgisi.ISKORAN3 = k.ISKORAN3;
		Tetra_Sabitler.StokBilgisi.ISKORAN4 = k.ISKORAN4;
		Tetra_Sabitler.StokBilgisi.ISKORAN5 = k.ISKORAN5;
		Tetra_Sabitler.StokBilgisi.ISKORAN6 = k.ISKORAN6;
		Tetra_Sabitler.StokBilgisi.SATIS_FIYATI = k.SATIS_FIYATI;
		Tetra_Sabitler.StokBilgisi.DOV_SATIS_FIAT = k.DOV_SATIS_FIAT;
		Tetra_Sabitler.StokBilgisi.BRUT_FIYAT = k.BRUT_FIYAT;
		Tetra_Sabitler.StokBilgisi.STHAR_ODEGUN = String.valueOf(k.VADEGUNU);

		Tetra_Sabitler.VADE_GIRIS_NESNELERI = k.VADE_GIRIS_NESNELERI;
		Tetra_Sabitler.LISTE_VADELER = k.LISTE_VADELER;
	}

	public static GridAyarlari GridAyarlariGetir(String GridAdi, ArrayList<GridAyarlari> liste)
	{
		for (GridAyarlari ayar : liste)
		{
			if (GridAdi.equalsIgnoreCase(ayar.GridName))
				return ayar;
		}
		return new GridAyarlari();
	}

	//------------------------------ Fiyat / doviz / toplam ------------------------------

	public static void DovizBilgisiAl(Context con)
	{
		Cursor cursor = veritabani_islemleri.Normal_Sorgu("SELECT SIRA, ISIM, DOV_SATIS FROM TBLDOVIZ ORDER BY SIRA", con, Tetra_Sabitler.SIRKET_DB_NAME);
		Tetra_Sabitler.DovizKurlari = new Hashtable<String, String>();
		Tetra_Sabitler.DovizIsimleri = new Hashtable<String, String>();
		Tetra_Sabitler.DovizSira.clear();
		while (cursor.moveToNext())
		{
			String sira = cursor.getString(cursor.getColumnIndex("SIRA"));
			Tetra_Sabitler.DovizKurlari.put(sira, cursor.getString(cursor.getColumnIndex("DOV_SATIS")));
			Tetra_Sabitler.DovizIsimleri.put(sira, cursor.getString(cursor.getColumnIndex("ISIM")));
			Tetra_Sabitler.DovizSira.add(sira);
		}
	}

	// Fiyat grubunun liste fiyati TBLSTOKFIAT'tan, yoksa stok kartindaki satis fiyati
	public static double Stok_Fiat_Getir(String Liste_Fiati, String Stok_Kodu, String Fiyat_Grubu, String Fiat_Tarihi, String Doviz_Tipi, Context con)
	{
		double fiyat = 0;
		try
		{
			String kolon = "FIYAT" + Liste_Fiati;
			String tarih = Fiat_Tarihi.equalsIgnoreCase("") ? Gunun_Tarihini_Getir("yyyy-MM-dd") : Fiat_Tarihi;
			Cursor cursor = veritabani_islemleri.Normal_Sorgu("SELECT " + kolon + " AS FIYAT FROM TBLSTOKFIAT WHERE STOK_KODU=" + DatabaseUtils.sqlEscapeString(Stok_Kodu)
					+ " AND FIYATGRUBU=" + DatabaseUtils.sqlEscapeString(Fiyat_Grubu) + " AND COALESCE(DOVIZ_TIPI,'0')=" + DatabaseUtils.sqlEscapeString(Doviz_Tipi)
					+ " AND COALESCE(BASTAR,'')<=" + DatabaseUtils.sqlEscapeString(tarih) + " ORDER BY BASTAR DESC", con, Tetra_Sabitler.SIRKET_DB_NAME);
			if (cursor != null && cursor.moveToFirst())
				return cursor.getDouble(0);
			cursor = veritabani_islemleri.Normal_Sorgu("SELECT SATIS_FIAT" + Liste_Fiati + " FROM TBLSTSABIT WHERE STOK_KODU=" + DatabaseUtils.sqlEscapeString(Stok_Kodu), con, Tetra_Sabitler.SIRKET_DB_NAME);
			if (cursor != null && cursor.moveToFirst())
				fiyat = cursor.getDouble(0);
		}
		catch (Exception e)
		{
		}
		return fiyat;
	}

	// Genel iskontolar brut tutar uzerinden (siparis_toplam GEN_ISKnO'yu brut tutara gore hesaplar)
	public static void ToplamBilgileriHesapla(Order o, ArrayList<OrderItem> kalemler)
	{
		double brut = 0, net = 0, miktar = 0, miktar2 = 0;
		for (OrderItem kalem : kalemler)
		{
			brut += kalem.STHAR_BF * kalem.STHAR_GCMIK;
			net += kalem.STHAR_NF * kalem.STHAR_GCMIK;
			miktar += kalem.STHAR_GCMIK;
			miktar2 += kalem.STHAR_GCMIK2;
		}
		o.BRUTTUTAR = brut;
		o.SAT_ISKT = brut - net;
		o.GEN_ISK1T = brut * o.GEN_ISK1O / 100;
		o.GEN_ISK2T = brut * o.GEN_ISK2O / 100;
		o.GEN_ISK3T = brut * o.GEN_ISK3O / 100;
		o.GEN_ISKT = o.GEN_ISK1T + o.GEN_ISK2T + o.GEN_ISK3T;
		o.ISK_TOPLAM = o.SAT_ISKT + o.MFAZ_ISKT + o.GEN_ISKT;
		o.ARA_TOPLAM = brut - o.ISK_TOPLAM;

		// genel iskonto satirlara oranla dagitilir, KDV oranina gore matrahlar toplanir
		double oran = net == 0 ? 0 : (net - o.GEN_ISKT) / net;
		boolean kdv_dahil = o.KDV_DAHILMI.equalsIgnoreCase("E");
		o.KDVLER = new Kdv[5];
		for (int i = 0; i < 5; i++)
			o.KDVLER[i] = new Kdv();
		int adet = 0;
		o.KDV = 0;
		for (OrderItem kalem : kalemler)
		{
			double tutar = kalem.STHAR_NF * kalem.STHAR_GCMIK * oran;
			double matrah = kdv_dahil ? tutar / (1 + kalem.STHAR_KDV / 100) : tutar;
			int j = 0;
			while (j < adet && o.KDVLER[j].Oran != kalem.STHAR_KDV)
				j++;
			if (j == adet && adet < 5)
			{
				o.KDVLER[j].Oran = kalem.STHAR_KDV;
				adet++;
			}
			if (j < 5)
				o.KDVLER[j].Matrah += matrah;
			o.KDV += matrah * kalem.STHAR_KDV / 100;
		}
		o.NETTOPLAM = kdv_dahil ? o.ARA_TOPLAM - o.KDV : o.ARA_TOPLAM;
		o.GENELTOPLAM = o.NETTOPLAM + o.KDV;
		o.FATKALEM_ADEDI = kalemler.size();
		o.TOPLAM_MIK = miktar;
		o.TOPLAM_MIK2 = miktar2;
	}

	//------------------------------ Arama / filtre ------------------------------

	public static String Stok_Arama_Kriteri()
	{
		String Alanlar = "";

		if (Tetra_Sabitler.STOK_ARAMA_KRITERLERI
				.equalsIgnoreCase("")
				|| Tetra_Sabitler.STOK_ARAMA_KRITERLERI
						.equalsIgnoreCase("anyType{}")) {
			Alanlar = "COALESCE(S.STOK_KODU,'')|| ' ' ||COALESCE(S.STOK_ADI,'')";
		} else {
			String[] arama_kriteri = Tetra_Sabitler.STOK_ARAMA_KRITERLERI
					.split(":");
			for (int i = 0; i < arama_kriteri.length; i++) {
				String item = arama_kriteri[i];
				if (!item.equals("")) {
					if (!Alanlar.equals("")) {
						Alanlar = Alanlar + "|| ' ' ||";
					}
					Alanlar = Alanlar
							+ "COALESCE(S."
							+ item + ",'')";
				}
			}
		}
		return Alanlar;
	}

	// Aranan metnin her yazilisi icin kolon ifadesinde kucuk ve buyuk harfle LIKE aramasi
	public static String Akilli_Karakter_Cevir(String Alanlar, String aranan)
	{
		String Kisit = "";
		if (aranan.equals(""))
			return Kisit;

		ArrayList<String> kriterler = AkilliAramaKriteriOlustur(aranan.toLowerCase());

		// apostrophes in the search text are doubled so they stay inside the SQL literal
		for (int i = 0; i < kriterler.size(); i++) {
			if (!Kisit.equals("")) {
				Kisit += " OR ";
			}
			Kisit += "("
					+ Alanlar
					+ " LIKE '%"
					+ kriterler.get(i).toLowerCase()
							.replace(" ", "%").replace("'", "''") + "%' ";
			Kisit += " OR "
					+ Alanlar
					+ " LIKE '%"
					+ kriterler.get(i).toUpperCase()
							.replace(" ", "%").replace("'", "''") + "%' )";
		}
		return "(" + Kisit + ")";
	}

	// SQLite LIKE Turkce harfleri buyuk/kucuk esitlemedigi icin aranan metnin yazilislari
	public static ArrayList<String> AkilliAramaKriteriOlustur(String aranan)
	{
		ArrayList<String> kriterler = new ArrayList<String>();
		kriterler.add(aranan);
		String latin = aranan.replace('ı', 'i').replace('İ', 'I').replace('ş', 's').replace('Ş', 'S').replace('ğ', 'g').replace('Ğ', 'G')
				.replace('ü', 'u').replace('Ü', 'U').replace('ö', 'o').replace('Ö', 'O').replace('ç', 'c').replace('Ç', 'C');
		if (!kriterler.contains(latin))
			kriterler.add(latin);
		String turkce = aranan.replace('i', 'İ').replace('ı', 'I');
		if (!kriterler.contains(turkce))
			kriterler.add(turkce);
		return kriterler;
	}

	// Filtre combosu: ana tablonun (TBLSTSABIT S / TBLCASABIT CS) bir kolonu
	public static class ComboBoxConfig
	{
		public String Tablo = "";
		public String Kolon = "";
	}

	// Ayar: ana tablonun kolon adlari '~' (veya ';' ',') ile ayrilmis, ornek "GRUP_KODU~KOD_1~KOD_2"
	public static ArrayList<ComboBoxConfig> ComboBoxConfigure(String ayar, String tablo)
	{
		ArrayList<ComboBoxConfig> liste = new ArrayList<ComboBoxConfig>();
		for (String kolon : ayar.split("[~;,]"))
		{
			if (!kolon.trim().equals("") && !kolon.trim().equalsIgnoreCase("anyType{}"))
			{
				ComboBoxConfig config = new ComboBoxConfig();
				config.Tablo = tablo;
				config.Kolon = kolon.trim();
				liste.add(config);
			}
		}
		return liste;
	}

	private static String Tablo_Takma_Adi(String tablo)
	{
		return tablo.equalsIgnoreCase("TBLCASABIT") ? "CS" : "S";
	}

	public static ArrayList<Spinner> ConfigureCombobox(LinearLayout layout, ArrayList<ComboBoxConfig> config, AdapterView.OnItemSelectedListener listener, Context con)
	{
		ArrayList<Spinner> spinnerlar = new ArrayList<Spinner>();
		layout.removeAllViews();
		for (int i = 0; i < config.size(); i++)
		{
			Spinner spin = new Spinner(con);
			spin.setTag(i + 1);
			spin.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
			try
			{
				new YardimciFonksiyonlar().LoadCombobox(config, spin, "", con);
			}
			catch (Exception e)
			{
			}
			spin.setOnItemSelectedListener(listener);
			layout.addView(spin);
			spinnerlar.add(spin);
		}
		return spinnerlar;
	}

	// Ilk 'adet' combonun (-1: hepsi) secili degerlerinden SQL kisiti; "Tümü" atlanir
	public static String ComboBox_Kisit_Olustur(ArrayList<ComboBoxConfig> config, ArrayList<Spinner> spinnerlar, int adet)
	{
		String kisit = "";
		int son = adet == -1 ? spinnerlar.size() : Math.min(adet, spinnerlar.size());
		for (int i = 0; i < son && i < config.size(); i++)
		{
			Object secili = spinnerlar.get(i).getSelectedItem();
			if (secili != null && !secili.toString().equalsIgnoreCase("Tümü"))
			{
				kisit += " AND " + Tablo_Takma_Adi(config.get(i).Tablo) + "." + config.get(i).Kolon + "=" + DatabaseUtils.sqlEscapeString(secili.toString());
			}
		}
		return kisit;
	}

	public void LoadCombobox(ArrayList<ComboBoxConfig> config, Spinner spin, String kisit, Context con)
	{
		ComboBoxConfig ayar = config.get(Integer.parseInt(spin.getTag().toString()) - 1);
		String takma_ad = Tablo_Takma_Adi(ayar.Tablo);
		ArrayList<String> liste = new ArrayList<String>();
		liste.add("Tümü");
		Cursor cursor = veritabani_islemleri.Normal_Sorgu("SELECT DISTINCT " + takma_ad + "." + ayar.Kolon + " FROM " + ayar.Tablo + " " + takma_ad
				+ " WHERE COALESCE(" + takma_ad + "." + ayar.Kolon + ",'')<>'' " + kisit + " ORDER BY 1", con, Tetra_Sabitler.SIRKET_DB_NAME);
		while (cursor.moveToNext())
			liste.add(cursor.getString(0));
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(con, Program_Info.Spin_Style_Getir(), liste);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spin.setAdapter(adapter);
	}

	//region Dizayn ve yazdirma

	// Kullanicinin dizaynlari (DIZAYNLAR, "~" ile ayrilmis id'ler) icinden tipi Tip_Listesi'nde olanlar: "DIZAYN_ID-DIZAYN_ADI".
	// Tip_Listesi tirnakli liste ("'0'", "'1','2'"); bos ise tip kisiti yok.
	public static String[] Dizaynlari_Getir(String Dizaynlar, String FtirSip, String Tip_Listesi, Context con) {
		ArrayList<String> liste = new ArrayList<String>();
		if (Dizaynlar == null)
			return new String[0];

		String[] dizi = Dizaynlar.split("~");
		for (int i = 0; i < dizi.length; i++) {
			if (dizi[i].trim().equalsIgnoreCase(""))
				continue;
			String sql = "SELECT DIZAYN_ID,DIZAYN_ADI FROM TETMOBETRADIZAYNSABIT WHERE DIZAYN_ID='" + dizi[i].trim().replace("'", "''") + "'";
			if (Tip_Listesi != null && !Tip_Listesi.equalsIgnoreCase(""))
				sql += " AND DIZAYN_TIPI IN (" + Tip_Listesi + ")";
			try {
				Cursor cursor = veritabani_islemleri.Normal_Sorgu(sql, con, Tetra_Sabitler.SIRKET_DB_NAME);
				while (cursor.moveToNext())
					liste.add(cursor.getString(cursor.getColumnIndex("DIZAYN_ID")) + "-" + cursor.getString(cursor.getColumnIndex("DIZAYN_ADI")));
				cursor.close();
			} catch (Exception ex) {
			}
		}
		return liste.toArray(new String[liste.size()]);
	}

	// Belge tipi icin en son secilen dizaynin, Tip'teki dizayn listesindeki sirasi; yoksa -1.
	public static int Secili_Dizayn_Id_Bul(String Dizaynlar, String FtirSip, String Tip, Context con) {
		String Dizayn_Id = Tetra_Sabitler.EN_SON_SECILEN_GOREN_DIZAYN.get(FtirSip);
		if (Dizayn_Id == null)
			return -1;

		String[] liste = Dizaynlari_Getir(Dizaynlar, FtirSip, "'" + Tip + "'", con);
		for (int i = 0; i < liste.length; i++)
			if (liste[i].split("-")[0].equalsIgnoreCase(Dizayn_Id))
				return i;
		return -1;
	}

	// Dizayna bu profil icin atanmis yazicinin adresi (TBLDIZAYNAYARLARI, kullanici ayarlari); yoksa "".
	public static String Dizayna_Gore_Yazici_Bul(String Dizayn_Id, Context con) {
		String Yazici_Id = "";
		if (Dizayn_Id == null)
			return Yazici_Id;
		try {
			String sql = "SELECT YAZICI_ID FROM TBLDIZAYNAYARLARI WHERE DIZAYN='" + Dizayn_Id.replace("'", "''") + "' "
					+ " AND PROFILE_ID='" + Tetra_Sabitler.PROFIL_ID + "'";
			Cursor cursor = veritabani_islemleri.Normal_Sorgu(sql, con, Tetra_Sabitler.KULLANICI_DB_NAME);
			if (cursor.moveToFirst() && cursor.getString(0) != null)
				Yazici_Id = cursor.getString(0);
			cursor.close();
		} catch (Exception ex) {
		}
		return Yazici_Id;
	}

	// Belgeyi dizayna gore olusturup secili yaziciya (YAZICI_MAKINE_ID) gonderir. Is parcaciginda cagrilir.
	public static void Yazdir(BluetoothPrint yazici, Order order, ArrayList<OrderItem> orderItems, String Dizayn_Id, Context con) {
		int kopya = 1;
		try {
			kopya = Integer.parseInt(Tetra_Sabitler.KOPYA_SAYISI);
		} catch (Exception ex) {
		}
		if (kopya < 1)
			kopya = 1;

		YardimciFonksiyonlar fonks = new YardimciFonksiyonlar();
		PrintDocument doc = fonks.CreateDesign(Dizayn_Id, order, orderItems, Tetra_Sabitler.CBaslikBilgi.IslemTipi, con, kopya, false);

		if (!Tetra_Sabitler.YAZICI_MAKINE_ID.equalsIgnoreCase(""))
			yazici.printBillToDevice(Tetra_Sabitler.YAZICI_MAKINE_ID, doc.Get_Printable_Bytes());
	}

	// Kayitli bir belgeyi (ISLEM_GUID_FISNO / ISLEM_BELGENO) dizayn secerek yazdirir.
	// Tip: ekran islev id'si (1 siparis, 2 fatura, 3 tahsilat, 4/12-18 diger belgeler); Rapordan: plasiyer hareketlerinden.
	public static void Dizayn_Yazici_Secerek_Yazdir(String Tip, boolean Rapordan, final Context con) {

		final boolean Tahsilat = Tip.equalsIgnoreCase("3");
		String FtirSip;
		if (Tahsilat)
			FtirSip = "2";
		else if (!Rapordan && !Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase(""))
			FtirSip = Tetra_Sabitler.CBaslikBilgi.FtirSip;
		else if (Tip.equalsIgnoreCase("1"))
			FtirSip = "6";
		else if (Tip.equalsIgnoreCase("2"))
			FtirSip = "1";
		else if (Tip.equalsIgnoreCase("15"))
			FtirSip = "3";
		else if (Tip.equalsIgnoreCase("4") || Tip.equalsIgnoreCase("16") || Tip.equalsIgnoreCase("17"))
			FtirSip = "4";
		else if (Tip.equalsIgnoreCase("18"))
			FtirSip = "7";
		else
			FtirSip = "2";

		// siparis_toplam ile ayni dizayn tipleri: siparis 0, irsaliye 4, fatura 1, tahsilat 2
		String Dizayn_Tipi;
		if (Tahsilat)
			Dizayn_Tipi = "2";
		else if (FtirSip.equalsIgnoreCase("6") || FtirSip.equalsIgnoreCase("7"))
			Dizayn_Tipi = "0";
		else if (FtirSip.equalsIgnoreCase("3") || FtirSip.equalsIgnoreCase("4"))
			Dizayn_Tipi = "4";
		else
			Dizayn_Tipi = "1";

		final String Anahtar = FtirSip;
		final String[] str = Dizaynlari_Getir(Tetra_Sabitler.DIZAYNLAR, FtirSip, "'" + Dizayn_Tipi + "'", con);
		if (str.length == 0) {
			MessageBox(con.getResources().getString(R.string.mesaj).toString(), con.getResources().getString(R.string.M18).toString(), con);
			return;
		}

		final String Guid_Fisno = Tetra_Sabitler.ISLEM_GUID_FISNO;
		final String Belge_No = Tetra_Sabitler.ISLEM_BELGENO;

		AlertDialog.Builder builder = new AlertDialog.Builder(con);
		builder.setTitle(con.getResources().getString(R.string.kullanici_islemleri_diger_lbl_1).toString());
		builder.setSingleChoiceItems(str, Secili_Dizayn_Id_Bul(Tetra_Sabitler.DIZAYNLAR, FtirSip, Dizayn_Tipi, con), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				Tetra_Sabitler.EN_SON_SECILEN_GOREN_DIZAYN.put(Anahtar, str[item].split("-")[0]);
				Son_Islem_Goren_Kayit(Anahtar, str[item].split("-")[0], con);
			}
		});
		AlertDialog alert = builder.create();
		alert.setButton(con.getResources().getString(R.string.btn_yazdir).toString(), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				final String Dizayn_Id = Tetra_Sabitler.EN_SON_SECILEN_GOREN_DIZAYN.get(Anahtar);
				if (Dizayn_Id == null) {
					MessageBox(con.getResources().getString(R.string.mesaj).toString(), con.getResources().getString(R.string.M18).toString(), con);
					return;
				}

				String Yazici_Id = Dizayna_Gore_Yazici_Bul(Dizayn_Id, con);
				if (!Yazici_Id.equalsIgnoreCase("")) {
					Bluetooth.Bluetooth_Cihaz_Bul(con, null, false);
					Tetra_Sabitler.YAZICI_MAKINE_ID = Yazici_Id;
				}
				if (Tetra_Sabitler.YAZICI_MAKINE_ID.equalsIgnoreCase("")) {
					Bluetooth.Bluetooth_Cihaz_Bul(con, null, true);
					return;
				}

				final Order order = new Order();
				final ArrayList<OrderItem> orderItems = new ArrayList<OrderItem>();
				if (Tahsilat)
					Tahsilat_Belgesi_Oku(Guid_Fisno, order, orderItems, con);
				else
					Kayitli_Belge_Oku(Guid_Fisno, Belge_No, order, orderItems, con);

				final ProgressDialog progDailog = ProgressDialog.show(con, con.getResources().getString(R.string.islem).toString(),
						con.getResources().getString(R.string.M113).toString(), true);
				new Thread() {
					public void run() {
						try {
							Yazdir(new BluetoothPrint(), order, orderItems, Dizayn_Id, con);
						} catch (Exception ex) {
						}
						progDailog.dismiss();
					}
				}.start();
			}
		});
		alert.setButton2(con.getResources().getString(R.string.btn_iptal).toString(), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		alert.show();
	}

	// Kayitli belgenin basligini ve kalemlerini (TBLBELGEBASLIK/TBLBELGEKALEM) ayni adli alanlara okur.
	// Belge Netsis'ten geldiyse (GUID "NETSIS") belge numarasiyla bulunur.
	private static void Kayitli_Belge_Oku(String Guid_Fisno, String Belge_No, Order order, ArrayList<OrderItem> orderItems, Context con) {
		String kisit_baslik, kisit_kalem;
		if (!Guid_Fisno.equalsIgnoreCase("NETSIS")) {
			kisit_baslik = " B.GUID_FISNO='" + Guid_Fisno.replace("'", "''") + "' ";
			kisit_kalem = " GUID_FISNO='" + Guid_Fisno.replace("'", "''") + "' ";
		} else {
			kisit_baslik = " B.FATIRS_NO='" + Belge_No.replace("'", "''") + "' ";
			kisit_kalem = " FISNO='" + Belge_No.replace("'", "''") + "' ";
		}

		Cursor cursor = veritabani_islemleri.Normal_Sorgu("SELECT B.*,CS.CARI_ISIM FROM TBLBELGEBASLIK B LEFT OUTER JOIN TBLCASABIT CS ON CS.CARI_KOD=B.CARI_KODU WHERE "
				+ kisit_baslik, con, Tetra_Sabitler.SIRKET_DB_NAME);
		if (cursor.moveToFirst())
			Alanlara_Oku(cursor, order);
		cursor.close();

		cursor = veritabani_islemleri.Normal_Sorgu("SELECT * FROM TBLBELGEKALEM WHERE " + kisit_kalem + " AND COALESCE(SILINDI_FLG,'0')='0' ORDER BY SIRA",
				con, Tetra_Sabitler.SIRKET_DB_NAME);
		while (cursor.moveToNext()) {
			OrderItem orderItem = new OrderItem();
			Alanlara_Oku(cursor, orderItem);
			orderItems.add(orderItem);
		}
		cursor.close();
	}

	// Kayitli tahsilat makbuzu: MAKBUZ_NO'su ayni nakit, kredi karti, cek, senet ve havale satirlari.
	private static void Tahsilat_Belgesi_Oku(String Makbuz_No, Order order, ArrayList<OrderItem> orderItems, Context con) {
		String[] tablolar = { "TBLNAKIT", "TBLKKARTI", "TBLMCEK", "TBLMSEN", "TBLHAVALE" };
		String[] turler = { "NAKIT", "KREDI KARTI", "CEK", "SENET", "HAVALE" };
		double[] toplamlar = new double[tablolar.length];
		double toplam = 0;

		for (int t = 0; t < tablolar.length; t++) {
			Cursor cursor = veritabani_islemleri.Normal_Sorgu("SELECT * FROM " + tablolar[t] + " WHERE MAKBUZ_NO='" + Makbuz_No.replace("'", "''")
					+ "' AND IPTAL_FLG<>'E'", con, Tetra_Sabitler.SIRKET_DB_NAME);
			while (cursor.moveToNext()) {
				order.FATIRS_NO = Makbuz_No;
				order.CARI_KODU = Sutun_Oku(cursor, "CARI_KOD");
				order.CARI_ISIM = Sutun_Oku(cursor, "CARI_ISIM");
				order.TARIH = Sutun_Oku(cursor, "TARIH");
				order.ACIKLAMA = Sutun_Oku(cursor, "ACIKLAMA");
				order.PLASIYER_KODU = Sutun_Oku(cursor, "PLASIYER_KODU");
				order.T_TahsilatSayisi++;

				double tutar = 0;
				try {
					tutar = Double.parseDouble(Sutun_Oku(cursor, "NAKIT_TUTARI"));
				} catch (Exception ex) {
				}
				toplamlar[t] += tutar;
				toplam += tutar;

				OrderItem orderItem = new OrderItem();
				orderItem.T_TahsilatTuru = turler[t];
				orderItem.T_ParaBirimi = Sutun_Oku(cursor, "PARA_BIRIMI");
				orderItem.T_TahsilatTutari = Sutun_Oku(cursor, "TUTAR");
				orderItem.T_Birim_Tutari = Sutun_Oku(cursor, "NAKIT_TUTARI");
				orderItem.T_VadeTarihi = Sutun_Oku(cursor, "VADE_TARIHI");
				orderItem.T_CekNo = Sutun_Oku(cursor, "CEK_NO");
				orderItem.T_BankaIsmi = Sutun_Oku(cursor, "BANKA_ISMI");
				orderItems.add(orderItem);
			}
			cursor.close();
		}
		order.T_NakitTahsilat = String.valueOf(toplamlar[0]);
		order.T_KrediKartTahsilat = String.valueOf(toplamlar[1]);
		order.T_CekTahsilat = String.valueOf(toplamlar[2]);
		order.T_SenetTahsilat = String.valueOf(toplamlar[3]);
		order.T_ToplamTahsilat = String.valueOf(toplam);
	}

	private static String Sutun_Oku(Cursor cursor, String sutun) {
		int index = cursor.getColumnIndex(sutun);
		if (index < 0 || cursor.getString(index) == null)
			return "";
		return cursor.getString(index);
	}

	// Sorgu sutunlarini nesnenin ayni adli alanlarina tipine gore yazar.
	private static void Alanlara_Oku(Cursor cursor, Object nesne) {
		for (int i = 0; i < cursor.getColumnCount(); i++) {
			String deger = cursor.getString(i);
			if (deger == null)
				continue;
			try {
				Field alan = nesne.getClass().getField(cursor.getColumnName(i));
				Class<?> tip = alan.getType();
				if (tip == String.class)
					alan.set(nesne, deger);
				else if (tip == double.class)
					alan.setDouble(nesne, Double.parseDouble(deger));
				else if (tip == int.class)
					alan.setInt(nesne, (int) Double.parseDouble(deger));
				else if (tip == char.class && deger.length() > 0)
					alan.setChar(nesne, deger.charAt(0));
				else if (tip == Date.class)
					alan.set(nesne, new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(deger));
			} catch (Exception ex) {
			}
		}
	}

	// Belgeyi dizayna gore sayfalara dizer (TETMOBETRADIZAYNSABIT / TETMOBETRADIZAYNKALEM).
	// Dizayn alanlari: SAHAYERI "B" baslik, "K" kalem, "T" toplam (dip) alani; ALANADI Order (B/T) ya da OrderItem (K)
	// alaninin adi, boyle bir alan yoksa SATACIKLAMA sabit metin olarak yazilir; BASLIK dolu ise B/T'de degerin onune,
	// K'da kalemlerin ust satirina (kolon basligi) yazilir. SATIR/SUTUN 1'den baslar, UZUNLUK alan genisligidir.
	// Kalemler KALBASSAT satirindan baslar, sayfa basina MAXKALADEDI kalem; toplam alani son sayfaya yazilir.
	// Surekli formda tum kalemler tek sayfaya sigar, sayfa uzar; SATIRBITIMINDETOPLAMLARIYAZ ise toplam alani kalemlerin bittigi satirdan baslar.
	public PrintDocument CreateDesign(String Dizayn_Id, Order order, ArrayList<OrderItem> orderItems, IslemTipleri Islem_Tipi, Context con, int Kopya_Sayisi, boolean Onizleme) {
		return Dizayn_Sayfalari(DizaynSabitBilgi.getDizaynSabitBilgi(Dizayn_Id, con), DizaynKalemBilgi.getDizaynKalemBilgi(Dizayn_Id, con),
				order, orderItems, Kopya_Sayisi, Onizleme);
	}

	private static PrintDocument Dizayn_Sayfalari(DizaynSabitBilgi sabit, ArrayList<DizaynKalemBilgi> alanlar, Order order, ArrayList<OrderItem> orderItems,
			int Kopya_Sayisi, boolean Onizleme) {
		if (orderItems == null)
			orderItems = new ArrayList<OrderItem>();

		SmartDevicePrintEngine engine = new SmartDevicePrintEngine();
		engine.Copy_Count = Kopya_Sayisi;
		// Onizlemede Turkce karakterler yazici kod sayfasina cevrilmez, okunur harflere indirgenir
		String dil = sabit.YaziciDilDestegi == null ? "" : sabit.YaziciDilDestegi.trim();
		if (!Onizleme && (Evet_Mi(dil, true) || dil.equalsIgnoreCase("Turkish")))
			engine.PrinterLanguage = "Turkish";
		else
			engine.PrinterLanguage = "ASCII";

		int kalem_basi = sabit.KalBasSat > 0 ? sabit.KalBasSat : 1;
		int sayfa_kalem = sabit.MaxKalAdedi;
		if (sayfa_kalem <= 0)
			sayfa_kalem = (sabit.TopBasSat > kalem_basi ? sabit.TopBasSat : sabit.SatSay + 1) - kalem_basi;
		if (sayfa_kalem <= 0)
			sayfa_kalem = 1;

		boolean surekli_form = Evet_Mi(sabit.SurekliForm, false);
		boolean toplam_kalem_sonunda = Evet_Mi(sabit.SatirBitinceToplamlariYaz, false);
		int kalem_sayisi = orderItems.size();
		int sabit_kalem = sayfa_kalem;
		if (surekli_form && kalem_sayisi > sayfa_kalem)
			sayfa_kalem = kalem_sayisi;

		int sayfa_sayisi = kalem_sayisi == 0 ? 1 : (kalem_sayisi + sayfa_kalem - 1) / sayfa_kalem;

		// Toplam alaninin kaymasi: surekli formda kalem fazlasi kadar asagi, istenirse kalemlerin hemen altina
		int son_sayfa_kalem = kalem_sayisi - (sayfa_sayisi - 1) * sayfa_kalem;
		int kayma = 0;
		if (toplam_kalem_sonunda && sabit.TopBasSat > 0)
			kayma = (kalem_basi + son_sayfa_kalem) - sabit.TopBasSat;
		else if (surekli_form && (sabit.MaxKalAdedi > 0 || sabit.SatSay > 0) && son_sayfa_kalem > sabit_kalem)
			kayma = son_sayfa_kalem - sabit_kalem;

		int genislik = sabit.SutSay > 0 ? sabit.SutSay : 40;
		int yukseklik = (sabit.SatSay > 0 ? sabit.SatSay : kalem_basi + sayfa_kalem) + (kayma > 0 ? kayma : 0);
		engine.CreatePage(genislik, yukseklik);

		for (int sayfa = 0; sayfa < sayfa_sayisi; sayfa++) {
			if (sayfa > 0)
				engine.NewPage();

			for (DizaynKalemBilgi alan : alanlar) {
				String yer = alan.SahaYeri == null ? "" : alan.SahaYeri.trim().toUpperCase(Locale.US);

				if (yer.startsWith("K")) {
					if (alan.Baslik != null && !alan.Baslik.equalsIgnoreCase("") && kalem_basi > 1)
						Alan_Yaz(engine, alan, kalem_basi - 1, alan.Baslik, genislik, yukseklik, false);
					for (int k = sayfa * sayfa_kalem; k < kalem_sayisi && k < (sayfa + 1) * sayfa_kalem; k++) {
						Object deger = Alan_Degeri(orderItems.get(k), alan);
						if (Sifir_Yazilmaz(alan, deger))
							continue;
						Alan_Yaz(engine, alan, kalem_basi + (k - sayfa * sayfa_kalem), Deger_Metni(alan, deger), genislik, yukseklik, deger instanceof Number);
					}
				} else {
					boolean toplam_alani = yer.startsWith("T");
					if (toplam_alani && sayfa < sayfa_sayisi - 1)
						continue;
					Object deger = Alan_Degeri(order, alan);
					if (Sifir_Yazilmaz(alan, deger))
						continue;
					String metin = Deger_Metni(alan, deger);
					if (alan.Baslik != null && !alan.Baslik.equalsIgnoreCase(""))
						metin = alan.Baslik + metin;
					Alan_Yaz(engine, alan, alan.Satir + (toplam_alani ? kayma : 0), metin, genislik, yukseklik, deger instanceof Number);
				}
			}
			engine.AddToPreview();
		}

		return engine.PreviewAllPages();
	}

	// Alanin degeri: nesnenin ALANADI adli alani, yoksa SATACIKLAMA (sabit metin).
	private static Object Alan_Degeri(Object nesne, DizaynKalemBilgi alan) {
		if (alan.AlanAdi != null && !alan.AlanAdi.trim().equalsIgnoreCase("")) {
			try {
				return nesne.getClass().getField(alan.AlanAdi.trim()).get(nesne);
			} catch (Exception ex) {
			}
		}
		return alan.SatAciklama == null ? "" : alan.SatAciklama;
	}

	private static boolean Sifir_Yazilmaz(DizaynKalemBilgi alan, Object deger) {
		return Evet_Mi(alan.SonucSifirIseYazdirilmasin, false) && deger instanceof Number && ((Number) deger).doubleValue() == 0;
	}

	private static String Deger_Metni(DizaynKalemBilgi alan, Object deger) {
		if (deger == null)
			return "";
		if (deger instanceof Double || deger instanceof Float) {
			int ondalik = 2;
			try {
				ondalik = Integer.parseInt(alan.OndalikSayisi.trim());
			} catch (Exception ex) {
			}
			return String.format("%,." + ondalik + "f", ((Number) deger).doubleValue());
		}
		if (deger instanceof Date)
			return new SimpleDateFormat("dd.MM.yyyy", Locale.US).format((Date) deger);
		if (deger instanceof Character)
			return ((Character) deger).charValue() == 0 ? "" : deger.toString();
		return deger.toString();
	}

	// Metni alanin genisligine getirip sayfaya yazar; sayilar saga, metinler sola dayali. Sayfa disina tasan kisim yazilmaz.
	private static void Alan_Yaz(SmartDevicePrintEngine engine, DizaynKalemBilgi alan, int satir, String metin, int genislik, int yukseklik, boolean saga) {
		int sutun = alan.Sutun > 0 ? alan.Sutun : 1;
		if (satir < 1 || satir > yukseklik || sutun > genislik)
			return;
		int uzunluk = alan.Uzunluk > 0 ? alan.Uzunluk : metin.length();
		if (sutun + uzunluk - 1 > genislik)
			uzunluk = genislik - sutun + 1;
		if (uzunluk <= 0)
			return;
		metin = metin.replace("\r", " ").replace("\n", " ");
		if (metin.length() > uzunluk)
			metin = metin.substring(0, uzunluk);
		StringBuilder dolu = new StringBuilder(metin);
		while (dolu.length() < uzunluk) {
			if (saga)
				dolu.insert(0, ' ');
			else
				dolu.append(' ');
		}
		engine.WriteToLogicalPage(sutun, satir, uzunluk, 0, dolu.toString());
	}

	// Dizayn tablosundaki evet/hayir bilgisi ("1", "E", "True" ...)
	private static boolean Evet_Mi(String deger, boolean bos) {
		if (deger == null || deger.trim().equalsIgnoreCase(""))
			return bos;
		deger = deger.trim();
		return deger.equalsIgnoreCase("1") || deger.equalsIgnoreCase("E") || deger.equalsIgnoreCase("Evet") || deger.equalsIgnoreCase("True");
	}

	//endregion

	//region Program guncelleme

	// Guncelleme yardimci programi (Mupdate) paketi
	private static final String MUPDATE_PAKET = "com.Galvanix.Mupdate";

	// Programin yeni surumunu sunucudan indirip kurar (GetApkThread). 1 MobetraPlus.apk, 3 BarcodeScanner.apk
	public static void Apk_Guncelle(String Program_No, Context con) {
		ProgressDialog progressDialog = ProgressDialog.show(con, con.getResources().getString(R.string.islem).toString(),
				con.getResources().getString(R.string.M67).toString(), true);
		new GetApkThread(Tetra_Sabitler.URL, Program_No, progressDialog, con).start();
	}

	// Indirilen apk'yi paket yukleyicisiyle acar.
	public static void installApk(String Program_No, Context con) {
		String Program_Adi = "";
		if (Program_No.equalsIgnoreCase("1"))
			Program_Adi = "MobetraPlus.apk";
		else if (Program_No.equalsIgnoreCase("3"))
			Program_Adi = "BarcodeScanner.apk";

		File file = new File(Environment.getExternalStorageDirectory() + "/MobetraPlus/" + Program_Adi);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		con.startActivity(intent);
	}

	// Mupdate yardimci programi kurulu mu?
	public static boolean getInstalledApps(Context con) {
		try {
			con.getPackageManager().getPackageInfo(MUPDATE_PAKET, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	// Programi Mupdate ile kaldirip yeniden kurar: Mupdate baglanti bilgileriyle acilir, kurulumdan sonra
	// programi bu bilgilerle (GalvanixActivity) baslatir. Mupdate kurulu degilse once onun kurulum sayfasi acilir.
	public static void Mupdate_Ile_Apk_Guncelle(String Program_No, Context con) {
		Intent intent = con.getPackageManager().getLaunchIntentForPackage(MUPDATE_PAKET);
		if (intent == null) {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + MUPDATE_PAKET));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				con.startActivity(intent);
			} catch (Exception ex) {
				MessageBox(con.getResources().getString(R.string.hata).toString(), ex.toString(), con);
			}
			return;
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("program_no", Program_No);
		intent.putExtra("kullanici_kayit", "true");
		intent.putExtra("Url", Tetra_Sabitler.URL);
		intent.putExtra("userid", Tetra_Sabitler.PLASIYER_ID);
		intent.putExtra("username", Tetra_Sabitler.PLASIYER_KODU);
		intent.putExtra("profil_id", Tetra_Sabitler.PROFIL_ID);
		intent.putExtra("sifre", Tetra_Sabitler.PLASIYER_SIFRE);
		intent.putExtra("serverid", Tetra_Sabitler.SERVER_ID);
		intent.putExtra("yerelip", Tetra_Sabitler.YEREL_IP);
		intent.putExtra("internetip", Tetra_Sabitler.INTERNET_IP);
		intent.putExtra("key", Tetra_Sabitler.VERIAL_KEY);
		con.startActivity(intent);
	}

	//endregion

	//------------------------------ Belgeler ------------------------------

	public static void Son_Islem_Goren_Kayit(String anahtar, String deger, Context con)
	{
		veritabani_islemleri.VerileriSil("TETSONISLEMGORENLER", "KEY=" + DatabaseUtils.sqlEscapeString(anahtar), con, Tetra_Sabitler.SIRKET_DB_NAME);
		ContentValues veriler = new ContentValues();
		veriler.put("KEY", anahtar);
		veriler.put("VALUE", deger);
		veritabani_islemleri.VerileriKaydet("TETSONISLEMGORENLER", veriler, con, Tetra_Sabitler.SIRKET_DB_NAME);
		Tetra_Sabitler.EN_SON_SECILEN_GOREN_DIZAYN.put(anahtar, deger);
	}

	public static boolean Siparis_Varmi(String Guid_Fisno, Context con)
	{
		Cursor cursor = veritabani_islemleri.Normal_Sorgu("SELECT GUID_FISNO FROM " + Tetra_Sabitler.CBaslikBilgi.BaslikTabloAdi
				+ " WHERE GUID_FISNO=" + DatabaseUtils.sqlEscapeString(Guid_Fisno), con, Tetra_Sabitler.SIRKET_DB_NAME);
		return cursor != null && cursor.getCount() > 0;
	}

	// Taslak belge (TBLTMPBASLIK/TBLTMPKALEM) Order ve OrderItem'lara okunur, toplamlari hesaplanir
	public Dictionary<String, Object> Satis_Bilgileri_Getir(Context con, String tip)
	{
		Dictionary<String, Object> sonuc = new Hashtable<String, Object>();
		Order order = new Order();
		ArrayList<OrderItem> kalemler = new ArrayList<OrderItem>();
		String guid = DatabaseUtils.sqlEscapeString(Tetra_Sabitler.CBaslikBilgi.GuidFisno);

		Cursor cursor = veritabani_islemleri.Normal_Sorgu("SELECT * FROM TBLTMPBASLIK WHERE GUID_FISNO=" + guid, con, Tetra_Sabitler.SIRKET_DB_NAME);
		if (cursor.moveToFirst())
		{
			order.SUBE_KODU = (int) Kolon_Double(cursor, "SUBE_KODU", 0);
			order.FTIRSIP = Kolon(cursor, "FTIRSIP", "");
			order.TIPI = Kolon(cursor, "TIPI", "");
			order.TARIH = Kolon(cursor, "TARIH", "");
			order.ACIKLAMA = Kolon(cursor, "ACIKLAMA", "");
			order.KOD1 = Kolon(cursor, "KOD1", "");
			order.KOD2 = Kolon(cursor, "KOD2", "");
			order.ODEMEGUNU = (int) Kolon_Double(cursor, "ODEMEGUNU", 0);
			order.KDV_DAHILMI = Kolon(cursor, "KDV_DAHILMI", "H");
			order.KOSULKODU = Kolon(cursor, "KOSULKODU", "");
			order.GEN_ISK1O = Kolon_Double(cursor, "GEN_ISK1O", 0);
			order.GEN_ISK2O = Kolon_Double(cursor, "GEN_ISK2O", 0);
			order.GEN_ISK3O = Kolon_Double(cursor, "GEN_ISK3O", 0);
			order.FIYAT_SECIM_INDEX = (int) Kolon_Double(cursor, "FIYAT_SECIM_INDEX", 0);
			order.PROJE_KODU = Kolon(cursor, "PROJEKODU", "");
			order.GIRIS_SUBE_KODU = Kolon(cursor, "GIRIS_SUBE_KODU", "");
			order.CIKIS_SUBE_KODU = Kolon(cursor, "CIKIS_SUBE_KODU", "");
			order.GIRIS_DEPO_KODU = Kolon(cursor, "GIRIS_DEPO_KODU", "");
			order.CIKIS_DEPO_KODU = Kolon(cursor, "CIKIS_DEPO_KODU", "");
		}
		order.GUID_FISNO = Tetra_Sabitler.CBaslikBilgi.GuidFisno;
		order.FATIRS_NO = Tetra_Sabitler.CBaslikBilgi.BelgeNo;
		order.CARI_KODU = Tetra_Sabitler.CBaslikBilgi.CariKodu;
		order.CARI_ISIM = Tetra_Sabitler.CBaslikBilgi.CariIsim;
		order.CARI_KOD2 = Tetra_Sabitler.CBaslikBilgi.CariKodu2;
		order.SIPARIS_TEST = Tetra_Sabitler.CBaslikBilgi.TeslimTarih;
		order.KOSULTARIHI = Tetra_Sabitler.CBaslikBilgi.KosulTarih;
		order.FIYATTARIHI = Tetra_Sabitler.CBaslikBilgi.FiyatTarih;
		order.ISLETME_KODU = Integer.parseInt(Tetra_Sabitler.ISLETME);
		order.PLASIYER_KODU = Tetra_Sabitler.PLASIYER_KODU;
		order.PLA_KODU = Tetra_Sabitler.PLASIYER_KODU;
		order.PROFILE_ID = Tetra_Sabitler.CBaslikBilgi.PROFILE_ID;
		order.MRK_AKTARILDI = "0";
		order.PLAS_AKTARIM_TURU = "0";
		order.SILINDI_FLG = '0';
		order.TABLE_NAME = Tetra_Sabitler.CBaslikBilgi.BaslikTabloAdi;

		cursor = veritabani_islemleri.Normal_Sorgu("SELECT * FROM TBLTMPKALEM WHERE GUID_FISNO=" + guid + " ORDER BY KALEMNO", con, Tetra_Sabitler.SIRKET_DB_NAME);
		while (cursor.moveToNext())
		{
			OrderItem kalem = new OrderItem();
			kalem.SUBE_KODU = (int) Kolon_Double(cursor, "SUBE_KODU", 0);
			kalem.STOK_KODU = Kolon(cursor, "STOK_KODU", "");
			kalem.STOK_ADI = Kolon(cursor, "STOK_ADI", "");
			kalem.STHAR_GCMIK = Kolon_Double(cursor, "STHAR_GCMIK", 0);
			kalem.STHAR_GCMIK2 = Kolon_Double(cursor, "STHAR_GCMIK2", 0);
			kalem.STHAR_ACIKLAMA = Kolon(cursor, "STHAR_ACIKLAMA", "");
			kalem.STHAR_TARIH = Kolon(cursor, "STHAR_TARIH", "");
			kalem.STHAR_NF = Kolon_Double(cursor, "STHAR_NF", 0);
			kalem.STHAR_BF = Kolon_Double(cursor, "STHAR_BF", 0);
			kalem.STHAR_KDV = Kolon_Double(cursor, "STHAR_KDV", 0);
			kalem.DEPO_KODU = (int) Kolon_Double(cursor, "DEPO_KODU", 0);
			kalem.STHAR_SATISK = Kolon_Double(cursor, "STHAR_SATISK", 0);
			kalem.STHAR_SATISK2 = Kolon_Double(cursor, "STHAR_SATISK2", 0);
			kalem.STRA_SATISK3 = Kolon_Double(cursor, "STRA_SATISK3", 0);
			kalem.STRA_SATISK4 = Kolon_Double(cursor, "STRA_SATISK4", 0);
			kalem.STRA_SATISK5 = Kolon_Double(cursor, "STRA_SATISK5", 0);
			kalem.STRA_SATISK6 = Kolon_Double(cursor, "STRA_SATISK6", 0);
			kalem.STHAR_MALFISK = Kolon_Double(cursor, "STHAR_MALFISK", 0);
			kalem.OLCUBR = (int) Kolon_Double(cursor, "OLCUBR", 1);
			kalem.OLCU_ADI = Kolon(cursor, "OLCU_ADI", "");
			kalem.CEVRIM = Kolon_Double(cursor, "CEVRIM", 0);
			kalem.STHAR_ODEGUN = (int) Kolon_Double(cursor, "STHAR_ODEGUN", 0);
			kalem.STOK_BAKIYE = Kolon_Double(cursor, "STOK_BAKIYE", 0);
			kalem.SATIRNO = Kolon(cursor, "SATIRNO", "");
			kalem.LISTE_FIAT = (int) Kolon_Double(cursor, "LISTE_FIAT", 0);
			kalem.STHAR_DOVTIP = (int) Kolon_Double(cursor, "STHAR_DOVTIP", 0);
			kalem.STHAR_DOVFIAT = Kolon_Double(cursor, "STHAR_DOVFIAT", 0);
			kalem.DOVIZ_YTL_KURU = Kolon_Double(cursor, "DOVIZ_YTL_KURU", 0);
			kalem.GUID_FISNO = Tetra_Sabitler.CBaslikBilgi.GuidFisno;
			kalem.FISNO = Tetra_Sabitler.CBaslikBilgi.BelgeNo;
			kalem.ACIKLAMA = Kolon(cursor, "ACIKLAMA", "");
			kalem.STHAR_FTIRSIP = Kolon(cursor, "STHAR_FTIRSIP", "");
			kalem.STHAR_BGTIP = Kolon(cursor, "STHAR_BGTIP", "");
			kalem.KARMA_KOLI_ILISKI = Kolon(cursor, "KARMA_KOLI_ILISKI", "");
			kalem.KARMA_KOLI_MIKTAR = Kolon_Double(cursor, "KARMA_KOLI_MIKTAR", 0);
			kalem.PROJE_KODU = Kolon(cursor, "PROJE_KODU", "");
			kalem.KOSULKODU = Kolon(cursor, "KOSULKODU", "");
			kalem.ALIS_MIKTAR = Kolon_Double(cursor, "ALIS_MIKTAR", 0);
			kalem.STHAR_SIPNUM = Kolon(cursor, "STHAR_SIPNUM", "");
			kalem.STHAR_SIPARIS_GCMIK = Kolon_Double(cursor, "STHAR_SIPARIS_GCMIK", 0);
			kalem.STRA_SIPKONT = (int) Kolon_Double(cursor, "STRA_SIPKONT", 0);
			kalem.STHAR_CARIKOD = Tetra_Sabitler.CBaslikBilgi.CariKodu;
			kalem.CARI_KODU = Tetra_Sabitler.CBaslikBilgi.CariKodu;
			kalem.PLASIYER_KODU = Tetra_Sabitler.PLASIYER_KODU;
			kalem.STHAR_TESTAR = Tetra_Sabitler.CBaslikBilgi.TeslimTarih;
			kalem.STHAR_HTUR = Tetra_Sabitler.CBaslikBilgi.Sthar_Htur == '\u0000' ? "" : String.valueOf(Tetra_Sabitler.CBaslikBilgi.Sthar_Htur);
			// alis belgeleri (2 fatura, 4 irsaliye, 7 satici siparisi) giris, digerleri cikis
			kalem.STHAR_GCKOD = (order.FTIRSIP.equals("2") || order.FTIRSIP.equals("4") || order.FTIRSIP.equals("7")) ? 'G' : 'C';
			kalem.SIRA = kalemler.size() + 1;
			kalem.TABLE_NAME = Tetra_Sabitler.CBaslikBilgi.KalemTabloAdi;
			kalemler.add(kalem);
		}
		ToplamBilgileriHesapla(order, kalemler);

		sonuc.put("Baslik", order);
		sonuc.put("Kalemler", kalemler);
		return sonuc;
	}

	// Taslak belge kalici tablolara yazilir (eski hali cagiran tarafindan silinir)
	public GenelData KaydetSiparis(Order o, ArrayList<OrderItem> kalemler, Context con)
	{
		GenelData sonuc = new GenelData();
		try
		{
			o.GUID_FISNO = Tetra_Sabitler.CBaslikBilgi.GuidFisno;
			o.FATIRS_NO = Tetra_Sabitler.CBaslikBilgi.BelgeNo;
			o.TABLE_NAME = Tetra_Sabitler.CBaslikBilgi.BaslikTabloAdi;
			veritabani_islemleri.Sql_Exec(Order.InsertCumlesi(o), con, Tetra_Sabitler.SIRKET_DB_NAME);
			for (OrderItem kalem : kalemler)
			{
				kalem.GUID_FISNO = o.GUID_FISNO;
				kalem.FISNO = o.FATIRS_NO;
				kalem.TABLE_NAME = Tetra_Sabitler.CBaslikBilgi.KalemTabloAdi;
				veritabani_islemleri.Sql_Exec(kalem.InsertCumlesi(kalem), con, Tetra_Sabitler.SIRKET_DB_NAME);
			}
			String guid = DatabaseUtils.sqlEscapeString(o.GUID_FISNO);
			veritabani_islemleri.Sql_Exec("DELETE FROM TBLSERI WHERE SATIRNO IN (SELECT SATIRNO FROM TBLTMPSERI WHERE GUID_FISNO=" + guid + ")", con, Tetra_Sabitler.SIRKET_DB_NAME);
			veritabani_islemleri.Sql_Exec("INSERT INTO TBLSERI (FISNO, STOK_KODU, SERI_NO1, SERI_NO2, SERI_NO3, ADET, PLASIYER_KODU, DEPO_KODU, SATIRNO) "
					+ "SELECT " + DatabaseUtils.sqlEscapeString(o.FATIRS_NO) + ", STOK_KODU, SERI_NO1, SERI_NO2, SERI_NO3, ADET, PLASIYER_KODU, DEPO_KODU, SATIRNO FROM TBLTMPSERI WHERE GUID_FISNO=" + guid,
					con, Tetra_Sabitler.SIRKET_DB_NAME);
			CariRiskUpdate(String.valueOf(o.GENELTOPLAM), "+", "SIPFATIRS", o.CARI_KODU, "", "", con);
			sonuc.durum = true;
			sonuc.data = o.FATIRS_NO;
		}
		catch (Exception e)
		{
			sonuc.durum = false;
			sonuc.data = e.getMessage();
		}
		return sonuc;
	}

	// Kaydedilmis belge duzenleme/izleme icin taslak tablolara kopyalanir; izleme kopyalari TIPI='999' ile isaretlenir
	public static void Belge_Duzenle(String alan, String deger, String izleme, Context con)
	{
		Cursor cursor = veritabani_islemleri.Normal_Sorgu("SELECT * FROM " + Tetra_Sabitler.CBaslikBilgi.BaslikTabloAdi + " WHERE " + alan + "=" + DatabaseUtils.sqlEscapeString(deger), con, Tetra_Sabitler.SIRKET_DB_NAME);
		if (cursor == null || !cursor.moveToFirst())
			return;
		String eski_guid = DatabaseUtils.sqlEscapeString(cursor.getString(cursor.getColumnIndex("GUID_FISNO")));
		String yeni_guid = DatabaseUtils.sqlEscapeString(Tetra_Sabitler.SATIS_YENI_GUID_FISNO.equalsIgnoreCase("") ? cursor.getString(cursor.getColumnIndex("GUID_FISNO")) : Tetra_Sabitler.SATIS_YENI_GUID_FISNO);
		String belge_no = Tetra_Sabitler.SATIS_YENI_BELGENO.equalsIgnoreCase("") ? "FATIRS_NO" : DatabaseUtils.sqlEscapeString(Tetra_Sabitler.SATIS_YENI_BELGENO);
		String ftirsip = Tetra_Sabitler.SIPARISTEN_FATURA_OLUSTURMA_MODU ? DatabaseUtils.sqlEscapeString(Tetra_Sabitler.CBaslikBilgi.FtirSip) : "FTIRSIP";
		String tipi = izleme.equalsIgnoreCase("1") ? "'999'" : (Tetra_Sabitler.SIPARISTEN_FATURA_OLUSTURMA_MODU ? DatabaseUtils.sqlEscapeString(Tetra_Sabitler.CBaslikBilgi.Tipi) : "TIPI");
		String sipnum = Tetra_Sabitler.SIPARISTEN_FATURA_OLUSTURMA_MODU ? DatabaseUtils.sqlEscapeString(Tetra_Sabitler.KALEM_STHAR_SIPNUM) : "STHAR_SIPNUM";

		veritabani_islemleri.Sql_Exec("DELETE FROM TBLTMPBASLIK WHERE GUID_FISNO=" + yeni_guid, con, Tetra_Sabitler.SIRKET_DB_NAME);
		veritabani_islemleri.Sql_Exec("DELETE FROM TBLTMPKALEM WHERE GUID_FISNO=" + yeni_guid, con, Tetra_Sabitler.SIRKET_DB_NAME);
		veritabani_islemleri.Sql_Exec("DELETE FROM TBLTMPSERI WHERE GUID_FISNO=" + yeni_guid, con, Tetra_Sabitler.SIRKET_DB_NAME);

		veritabani_islemleri.Sql_Exec("INSERT INTO TBLTMPBASLIK (SUBE_KODU, FATIRS_NO, FTIRSIP, TIPI, CARI_KODU, TARIH, ACIKLAMA, KOD1, KOD2, ODEMEGUNU, KDV_DAHILMI, SIPARIS_TEST, "
				+ "KOSULKODU, GUID_FISNO, GEN_ISK1O, GEN_ISK2O, GEN_ISK3O, PROJEKODU, GIRIS_SUBE_KODU, CIKIS_SUBE_KODU, GIRIS_DEPO_KODU, CIKIS_DEPO_KODU) "
				+ "SELECT SUBE_KODU, " + belge_no + ", " + ftirsip + ", " + tipi + ", CARI_KODU, TARIH, ACIKLAMA, KOD1, KOD2, ODEMEGUNU, KDV_DAHILMI, SIPARIS_TEST, "
				+ "KOSULKODU, " + yeni_guid + ", COALESCE(NULLIF(GEN_ISK1O, ''), 0), COALESCE(NULLIF(GEN_ISK2O, ''), 0), COALESCE(NULLIF(GEN_ISK3O, ''), 0), PROJE_KODU, GIRIS_SUBE_KODU, CIKIS_SUBE_KODU, GIRIS_DEPO_KODU, CIKIS_DEPO_KODU "
				+ "FROM " + Tetra_Sabitler.CBaslikBilgi.BaslikTabloAdi + " WHERE GUID_FISNO=" + eski_guid, con, Tetra_Sabitler.SIRKET_DB_NAME);

		veritabani_islemleri.Sql_Exec("INSERT INTO TBLTMPKALEM (KALEMNO, SUBE_KODU, STOK_KODU, STOK_ADI, STHAR_GCMIK, STHAR_GCMIK2, STHAR_ACIKLAMA, STHAR_TARIH, STHAR_NF, STHAR_BF, "
				+ "STHAR_KDV, DEPO_KODU, STHAR_SATISK, STHAR_SATISK2, STRA_SATISK3, STRA_SATISK4, STRA_SATISK5, STRA_SATISK6, STHAR_MALFISK, OLCUBR, CEVRIM, STHAR_ODEGUN, "
				+ "SATIRNO, LISTE_FIAT, STHAR_DOVTIP, STHAR_DOVFIAT, DOVIZ_YTL_KURU, GUID_FISNO, FISNO, ACIKLAMA, STHAR_FTIRSIP, STHAR_BGTIP, KARMA_KOLI_ILISKI, "
				+ "PROJE_KODU, KOSULKODU, ALIS_MIKTAR, STHAR_SIPNUM, STHAR_SIPARIS_GCMIK, STRA_SIPKONT) "
				+ "SELECT SIRA, SUBE_KODU, STOK_KODU, STOK_ADI, STHAR_GCMIK, STHAR_GCMIK2, STHAR_ACIKLAMA, STHAR_TARIH, STHAR_NF, STHAR_BF, "
				+ "STHAR_KDV, DEPO_KODU, COALESCE(NULLIF(STHAR_SATISK, ''), 0), COALESCE(NULLIF(STHAR_SATISK2, ''), 0), COALESCE(NULLIF(STRA_SATISK3, ''), 0), COALESCE(NULLIF(STRA_SATISK4, ''), 0), COALESCE(NULLIF(STRA_SATISK5, ''), 0), COALESCE(NULLIF(STRA_SATISK6, ''), 0), STHAR_MALFISK, OLCUBR, CEVRIM, STHAR_ODEGUN, "
				+ "SATIRNO, LISTE_FIAT, STHAR_DOVTIP, COALESCE(NULLIF(STHAR_DOVFIAT, ''), 0), DOVIZ_YTL_KURU, " + yeni_guid + ", " + belge_no.replace("FATIRS_NO", "FISNO") + ", ACIKLAMA, " + ftirsip.replace("FTIRSIP", "STHAR_FTIRSIP") + ", STHAR_BGTIP, COALESCE(NULLIF(KARMA_KOLI_ILISKI, ''), '0'), "
				+ "PROJE_KODU, KOSULKODU, ALIS_MIKTAR, " + sipnum + ", COALESCE(NULLIF(STHAR_SIPARIS_GCMIK, ''), 0), COALESCE(NULLIF(STRA_SIPKONT, ''), 0) "
				+ "FROM " + Tetra_Sabitler.CBaslikBilgi.KalemTabloAdi + " WHERE GUID_FISNO=" + eski_guid + " ORDER BY SIRA", con, Tetra_Sabitler.SIRKET_DB_NAME);

		veritabani_islemleri.Sql_Exec("INSERT INTO TBLTMPSERI (ADET, DEPO_KODU, GUID_FISNO, PLASIYER_KODU, SATIRNO, SERI_NO1, SERI_NO2, SERI_NO3, STOK_KODU) "
				+ "SELECT ADET, DEPO_KODU, " + yeni_guid + ", PLASIYER_KODU, SATIRNO, SERI_NO1, SERI_NO2, SERI_NO3, STOK_KODU FROM TBLSERI "
				+ "WHERE SATIRNO IN (SELECT SATIRNO FROM " + Tetra_Sabitler.CBaslikBilgi.KalemTabloAdi + " WHERE GUID_FISNO=" + eski_guid + ")", con, Tetra_Sabitler.SIRKET_DB_NAME);

		Tetra_Sabitler.CBaslikBilgi.CariKodu = cursor.getString(cursor.getColumnIndex("CARI_KODU"));
		Tetra_Sabitler.CBaslikBilgi.Aciklama = Kolon(cursor, "ACIKLAMA", "");
		Tetra_Sabitler.CBaslikBilgi.OzelKod1 = Kolon(cursor, "KOD1", "");
		Tetra_Sabitler.CBaslikBilgi.OzelKod2 = Kolon(cursor, "KOD2", "");
		Tetra_Sabitler.CBaslikBilgi.KosulKodu = Kolon(cursor, "KOSULKODU", "");
		Tetra_Sabitler.CBaslikBilgi.KdvDahilmi = Kolon(cursor, "KDV_DAHILMI", "H");
		Tetra_Sabitler.CBaslikBilgi.GenIsk1O = Kolon_Double(cursor, "GEN_ISK1O", 0);
		Tetra_Sabitler.CBaslikBilgi.GenIsk2O = Kolon_Double(cursor, "GEN_ISK2O", 0);
		Tetra_Sabitler.CBaslikBilgi.GenIsk3O = Kolon_Double(cursor, "GEN_ISK3O", 0);
		Tetra_Sabitler.CBaslikBilgi.KosulGenel.ODEMEGUNU = (int) Kolon_Double(cursor, "ODEMEGUNU", 0);
		Tetra_Sabitler.CBaslikBilgi.TeslimTarih = StringToDate(Kolon(cursor, "SIPARIS_TEST", ""), "yyyyMMdd");
		Tetra_Sabitler.CBaslikBilgi.Proje_Kodu = Kolon(cursor, "PROJE_KODU", "");
		Tetra_Sabitler.CBaslikBilgi.GuidFisno = Tetra_Sabitler.SATIS_YENI_GUID_FISNO.equalsIgnoreCase("") ? cursor.getString(cursor.getColumnIndex("GUID_FISNO")) : Tetra_Sabitler.SATIS_YENI_GUID_FISNO;
	}

	public static void Izlenen_Siparisleri_Sil(String Cari_Kodu, Context con)
	{
		String kosul = "GUID_FISNO IN (SELECT GUID_FISNO FROM TBLTMPBASLIK WHERE TIPI='999' AND CARI_KODU=" + DatabaseUtils.sqlEscapeString(Cari_Kodu) + ")";
		veritabani_islemleri.VerileriSil("TBLTMPKALEM", kosul, con, Tetra_Sabitler.SIRKET_DB_NAME);
		veritabani_islemleri.VerileriSil("TBLTMPSERI", kosul, con, Tetra_Sabitler.SIRKET_DB_NAME);
		veritabani_islemleri.VerileriSil("TBLTMPBASLIK", kosul, con, Tetra_Sabitler.SIRKET_DB_NAME);
	}

	// TBLCARISKTOP: SIP siparis, IRS irsaliye, CHB/CHA cari hesap borc/alacak, CAR/SAR cek/senet asil borclu, CCR/SCR ciro riski, TRL kalan risk
	public static void CariRiskUpdate(String tutar, String isaret, String islem, String Cari_Kodu, String Tahsilat_Tipi, String Asil_Borclu_Flg, Context con)
	{
		try
		{
			double deger = Double.parseDouble(tutar) * (isaret.equals("-") ? -1 : 1);
			String set = "";
			if (islem.equalsIgnoreCase("SIPFATIRS"))
			{
				String ftirsip = Tetra_Sabitler.CBaslikBilgi.FtirSip;
				String kolon = (ftirsip.equals("6") || ftirsip.equals("7")) ? "SIP" : ((ftirsip.equals("3") || ftirsip.equals("4")) ? "IRS" : "CHB");
				set = kolon + "=COALESCE(" + kolon + ",0)+(" + deger + "), TRL=COALESCE(TRL,0)+(" + deger + ")";
			}
			else if (islem.equalsIgnoreCase("TAHSILAT"))
			{
				set = "CHA=COALESCE(CHA,0)+(" + deger + ")";
				if (Tahsilat_Tipi.equalsIgnoreCase("C") || Tahsilat_Tipi.equalsIgnoreCase("S"))
				{
					String kolon = Tahsilat_Tipi.toUpperCase() + ((Asil_Borclu_Flg.equalsIgnoreCase("A") || Asil_Borclu_Flg.equalsIgnoreCase("E") || Asil_Borclu_Flg.equalsIgnoreCase("1")) ? "AR" : "CR");
					set += ", " + kolon + "=COALESCE(" + kolon + ",0)+(" + deger + ")";
				}
				else
				{
					set += ", TRL=COALESCE(TRL,0)-(" + deger + ")";
				}
			}
			else if (islem.equalsIgnoreCase("CEKSENTAHSIL"))
			{
				String kolon = Tahsilat_Tipi.equalsIgnoreCase("C") ? "CAR" : "SAR";
				set = kolon + "=COALESCE(" + kolon + ",0)-(" + deger + "), TRL=COALESCE(TRL,0)-(" + deger + ")";
			}
			veritabani_islemleri.Sql_Exec("UPDATE TBLCARISKTOP SET " + set + " WHERE CARI_KOD=" + DatabaseUtils.sqlEscapeString(Cari_Kodu), con, Tetra_Sabitler.SIRKET_DB_NAME);
		}
		catch (Exception e)
		{
		}
	}

	//------------------------------ Veri gonderme / kullanici ------------------------------

	public static String kayit_gonder(verial v, IslemTipleri islem_tipi, Context con)
	{
		if (v.tablo == null)
			v.tablo = new veritabani(con, Tetra_Sabitler.SIRKET_DB_NAME);
		v._verigondermeislemi(islem_tipi, false, con, false, false);
		return verial.islem_devam ? " Kayit Gönderildi." : " Kayit Gönderilemedi.";
	}

	public static String kayit_gonder(verial v, String Ftirsip, String Tipi, Context con)
	{
		if (v.tablo == null)
			v.tablo = new veritabani(con, Tetra_Sabitler.SIRKET_DB_NAME);
		v.Siparis_Fatura_Gonder(Ftirsip, Tipi);
		return verial.islem_devam ? " Kayit Gönderildi." : " Kayit Gönderilemedi.";
	}

	public static String kayit_gonder(IslemTipleri islem_tipi, Context con)
	{
		return kayit_gonder(new verial(), islem_tipi, con);
	}

	// _KULLANICIBIL tek satir: Eski_Kul_Id'li satir varsa guncellenir, yoksa (ilk kurulum, silinen veritabani) yeniden yazilir.
	// IP, kullanici, profil, sifre ve sunucu bilgileri Base64 ile saklanir (login cozer)
	public static void Kullanici_Bil_Kayit(String Eski_Kul_Id, String Yerel_Ip, String Kul_Kodu, String Kul_Id, String Profil_Id, String Sifre, String Internet_Ip, String Server_Id, String Stil, Context con)
	{
		ContentValues veriler = new ContentValues();
		veriler.put("YEREL_IP", Base64.encodeBytes(Yerel_Ip.getBytes()));
		veriler.put("KUL_KODU", Kul_Kodu);
		veriler.put("KUL_ID", Base64.encodeBytes(Kul_Id.getBytes()));
		veriler.put("PROFIL_ID", Base64.encodeBytes(Profil_Id.getBytes()));
		veriler.put("SIFRE", Base64.encodeBytes(Sifre.getBytes()));
		veriler.put("INTERNET_IP", Base64.encodeBytes(Internet_Ip.getBytes()));
		veriler.put("SERVER_ID", Base64.encodeBytes(Server_Id.getBytes()));
		veriler.put("SECILEN_STIL", Stil);
		Cursor cursor = veritabani_islemleri.Normal_Sorgu("SELECT KUL_ID FROM _KULLANICIBIL WHERE KUL_ID=" + DatabaseUtils.sqlEscapeString(String.valueOf(Eski_Kul_Id)), con, Tetra_Sabitler.KULLANICI_DB_NAME);
		if (cursor == null || cursor.getCount() == 0)
		{
			veritabani_islemleri.VerileriSil("_KULLANICIBIL", null, con, Tetra_Sabitler.KULLANICI_DB_NAME);
			veriler.put("PORT", Base64.encodeBytes("".getBytes()));
			veriler.put("SIRKET", "");
			veriler.put("SUBE", "");
			veriler.put("LOKAL", "");
			veriler.put("DB_DIZINI", "");
			veriler.put("SIFRE_HATIRLA", "0");
			veriler.put("DIL", Tetra_Sabitler.PROGRAM_DIL);
			veritabani_islemleri.VerileriKaydet("_KULLANICIBIL", veriler, con, Tetra_Sabitler.KULLANICI_DB_NAME);
		}
		else
		{
			veritabani_islemleri.Update("_KULLANICIBIL", veriler, "KUL_ID=" + DatabaseUtils.sqlEscapeString(Eski_Kul_Id), con, Tetra_Sabitler.KULLANICI_DB_NAME);
		}
	}
}
