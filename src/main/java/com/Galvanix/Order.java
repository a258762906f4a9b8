/*
 * Holds one document header as public mutable fields and turns it into SQL INSERT text.
 * insertBaslikBilgi builds a statement for TBLTMPBASLIK, runs it through
 * veritabani_islemleri.Sql_Exec and reports the outcome in a GenelData. InsertCumlesi only returns
 * statement text for the table named in TABLE_NAME and leaves running it to the caller. Both pass
 * most values through sqlText, which quotes and escapes them and writes NULL for null.
 */
package com.Galvanix;

import android.content.Context;
import android.database.DatabaseUtils;

import java.util.Date;

/**
 * Description of Fatura Bilgileri;
 **/

public class Order {
      public int             		SUBE_KODU=0;
      /**
       * String fields initialised to "" reach sqlText as '' rather than NULL; fields left without
       * an initialiser, such as TARIH, KOSULTARIHI, FIYATTARIHI, ACIKLAMA and PLAS_AKTARIM_TURU,
       * stay null and are written as NULL.
       */
      public String            	FTIRSIP="",FATIRS_NO="";
      public String         	CARI_KODU="",CARI_ISIM="";
      public String        	 	TIPI="";
      public Date 				KAYITTARIHI;
      public String				TARIH;
      public Date 				SIPARIS_TEST;
      public double          	BRUTTUTAR=0,NETTOPLAM=0;
      public double          	SAT_ISKT=0,MFAZ_ISKT=0,GEN_ISK1T=0,GEN_ISK2T=0,GEN_ISK3T=0;
      public double          	GEN_ISK1O=0,GEN_ISK2O=0,GEN_ISK3O=0;
      public double          	KDV=0,FAT_ALTM1=0,FAT_ALTM2=0;
      public char 				SILINDI_FLG;
      public String				KOD1="",KOD2="";
      public String				KOD1_ACIKLAMA="",KOD2_ACIKLAMA="";
      public Date				ODEMETARIHI;
      public int             	ODEMEGUNU=0;
      public String           	KDV_DAHILMI="";
      public int           		FATKALEM_ADEDI=0;
      public double          	TOPLAM_MIK=0,TOPLAM_MIK2=0;
      public int           		TOPDEPO=0;
      public String	 		   	CARI_KOD2="",CARI_KOD2_ADI="",CARI_KOD2_ADRESI="";
      public String         	GIRIS_SUBE_KODU="",CIKIS_SUBE_KODU="",GIRIS_DEPO_KODU="",CIKIS_DEPO_KODU="";
      public double          	TOPLAM_MALFAZLASI_MIKTAR=0;
      public int           		SIRANO=0;
      public double          	GENELTOPLAM=0,YUVARLAMA=0;
      public String	    		PLA_KODU="";
      public double          	DOVIZTUT=0;
      public char 				DOVIZTIP;
      public String	       	KS_KODU="";
      public double          	BAG_TUTAR=0;
      public String	       	S_YEDEK1="";
      public Date         		EXGUMTARIH,EXFIILITARIH,D_YEDEK10;
      public double          	F_YEDEK3=0,F_YEDEK4=0;
      public String        		C_YEDEK6="";
      public char 				MRK_ONAYLANDI,AKTARIM_ISLEM,UPDATE_KODU,YEDEK;
      public String        		MRK_AKTARILDI;
      public double          	AMBAR_KBLNO=0;
      public String   	      	PROJE_KODU="";
      public String        		KOSULKODU="",KOSULTARIHI;
      public int           		GENISK1TIP=0,GENISK2TIP=0,GENISK3TIP=0;
      public int           		EXPORTTYPE=0;
      public String	     		EXGUMRUKNO="",EXPORTREFNO="";
      public String  	   		KAYITYAPANKUL="";
      public int	     		GELSUBE_KODU=0;
      public String      		FIYATTARIHI;
      public int	     		ONAYNUM=0;
      public char	     		IPTAL_EDILDI,KAPATILMIS,ONAYTIPI;
      public int	     		ISLETME_KODU=0;
      public String	   	 		ODEKOD="";
      public double          	BRMALIYET=0;
      public int	     		KOSVADEGUNU=0;
      public String       		ACIKLAMA,ACIKLAMA5="",ACIKLAMA7="";
      public String       		ONAY_DURUMU="";
      public String	     		PLASIYER_KODU="";
      public String	     		KAYIT_YAPAN_KULLANICI="";
      public String  	   		PLAS_AKTARIM_TURU;
      public String			 	GUID_FISNO="";
      public double          	ISK_TOPLAM=0;
      public String			 	ONAYLAYAN="";
      public String	   	 		AKTARAN="";
      public String 	     	SIP_NOT="";
      public double          	KDV_DAHIL_BRUT_TOP=0;
      public int           		FIYAT_SECIM_INDEX=0;
      public Kdv[]        		KDVLER;
      public int	     		KAYITTIPI=0;
      /**
       * InsertCumlesi concatenates this value unquoted as the target table name, so it must be set
       * before that call.
       */
      public String       		TABLE_NAME="";
      public char 				YENIKAYIT_FLG;
      public double          	KDV_ORAN1=0,KDV_TUTAR1=0,KDV_ORAN2=0,KDV_TUTAR2=0,KDV_ORAN3=0,KDV_TUTAR3=0,KDV_ORAN4=0,KDV_TUTAR4=0,KDV_ORAN5=0,KDV_TUTAR5=0;
      public double				GEN_ISKT=0,ARA_TOPLAM=0;
      public String				KAP_CARI_SAYISI,KAP_ROOT_CARI_SAYISI,KAP_ROOTICI_ZIYARET_CARI_SAYISI,KAP_ROOTDISI_ZIYARET_CARI_SAYISI;
      
      public String   	T_OncekiBorcMiktar="0", T_NakitTahsilat="0", T_KrediKartTahsilat="0", T_CekTahsilat="0", T_SenetTahsilat="0", T_ToplamTahsilat="0", T_KalanBorcMiktar="0", T_TahsilatTuru="0", T_Kapatilan_Faturalar="";
      public int		T_TahsilatSayisi=0;
      
      public int	PROFILE_ID=0;
      public double OTV=0;
      public String PRINT_FLG="";

      public double ALT_BRUTTUTAR=0;
      public double ALT_ISK_TOPLAM=0;

      /**
       * Starts at -1; insertBaslikBilgi writes it through sqlText, so an untouched header sends
       * the quoted text '-1'.
       */
      public int KOSULID=-1;
      
	/**
	 * Each fragment below ends in a comma except the last one, and the fragments are joined in the
	 * same order as the column list, so values pair with columns by position; adding a column
	 * means adding a value at the same spot. Success leaves durum true and data empty; any
	 * exception during building or execution puts its message in data and sets durum false instead
	 * of propagating.
	 */
	public static GenelData insertBaslikBilgi(Order satisTeklifi, Context Con) {
		GenelData result = new GenelData();
		result.durum = true;
		result.data = "";
		try {
			String sqlHead = " " + sqlText(satisTeklifi.SUBE_KODU) + "," + sqlText(satisTeklifi.FATIRS_NO) + ",";
			sqlHead += sqlText(satisTeklifi.FTIRSIP) + "," + sqlText(satisTeklifi.TIPI) + "," + sqlText(satisTeklifi.CARI_KODU) + ","
					+ sqlText(satisTeklifi.TARIH) + ", ";
			String sqlAciklama = " " + sqlText(satisTeklifi.ACIKLAMA) + ",";
			sqlAciklama += sqlText(satisTeklifi.KOD1) + "," + sqlText(satisTeklifi.KOD2) + ","
					+ satisTeklifi.ODEMEGUNU + ", ";
			// SIPARIS_TEST is formatted as yyyyMMdd before quoting, so a date such as 5 March of
			// some year becomes text like '20xx0305'.
			String sqlKdv = " " + sqlText(satisTeklifi.KDV_DAHILMI) + "," + sqlText(YardimciFonksiyonlar.DateToString(satisTeklifi.SIPARIS_TEST, "yyyyMMdd")) + ", ";
			String sqlKosul = " " + sqlText(satisTeklifi.KOSULKODU) + "," + sqlText(satisTeklifi.GUID_FISNO) + ","
					+ sqlText(satisTeklifi.GEN_ISK1O) + "," + sqlText(satisTeklifi.GEN_ISK2O) + ", ";
			String sqlIsk3 = " " + sqlText(satisTeklifi.GEN_ISK3O) + ",";
			sqlIsk3 += sqlText(satisTeklifi.KOSULKODU) + ", ";
			// Numbers sent through sqlText become quoted strings, for example KOSULID -1 becomes
			// '-1'.
			sqlIsk3 += sqlText(satisTeklifi.KOSULID) + ", ";
			String sqlFiyatSecim = " " + sqlText(satisTeklifi.FIYAT_SECIM_INDEX) + ", " + sqlText(satisTeklifi.PROJE_KODU) + ",";
			sqlFiyatSecim += sqlText(satisTeklifi.GIRIS_SUBE_KODU) + ","
					+ sqlText(satisTeklifi.CIKIS_SUBE_KODU) + ", ";
			String sqlLast = " " + sqlText(satisTeklifi.GIRIS_DEPO_KODU) + ","
					+ " " + sqlText(satisTeklifi.CIKIS_DEPO_KODU) + " ";

			String tmpSql = "INSERT INTO TBLTMPBASLIK(SUBE_KODU,FATIRS_NO,FTIRSIP,TIPI,"
					+ "CARI_KODU,TARIH,ACIKLAMA,KOD1,KOD2,ODEMEGUNU, "
					+ " KDV_DAHILMI,SIPARIS_TEST,KOSULKODU,GUID_FISNO,GEN_ISK1O,GEN_ISK2O,GEN_ISK3O,KOSULKODU,KOSULID, "
					+ " FIYAT_SECIM_INDEX,PROJEKODU,GIRIS_SUBE_KODU,CIKIS_SUBE_KODU,GIRIS_DEPO_KODU,CIKIS_DEPO_KODU)"
					+ " VALUES ( " + sqlHead + sqlAciklama + sqlKdv + sqlKosul + sqlIsk3 + sqlFiyatSecim + sqlLast + ")";
			// Runs against the database named by Tetra_Sabitler.SIRKET_DB_NAME using the caller's
			// Context.
			veritabani_islemleri.Sql_Exec(tmpSql,Con,Tetra_Sabitler.SIRKET_DB_NAME);

		} catch (Exception ex) {
			result.data = ex.getMessage();
			result.durum = false;
		}
		return result;

	}
      
	/**
	 * Builds the text without running it. IPTAL_EDILDI is fixed to 'H' and FAT_ALTM2 to '0', and
	 * the KAYIT_YAPAN_KULLANICI column receives PLASIYER_KODU's value. ODEMETARIHI is computed by
	 * SQLite rather than from the ODEMETARIHI field: ODEMEGUNU 30 yields date('now','+30 day'),
	 * today's date plus thirty days.
	 */
	public static String InsertCumlesi(Order baslik) {
		String sql = "";
		sql = "INSERT INTO " + baslik.TABLE_NAME + " (SUBE_KODU, FATIRS_NO, GUID_FISNO, IPTAL_EDILDI, CARI_KODU, FTIRSIP, TIPI,  ";
		sql += " TARIH, SIPARIS_TEST, KDV_DAHILMI, GEN_ISK1O, GEN_ISK2O, GEN_ISK3O, GEN_ISK1T, GEN_ISK2T, GEN_ISK3T, MFAZ_ISKT, KS_KODU, ";
		sql += " BRUTTUTAR, GENELTOPLAM, ISK_TOPLAM,  SAT_ISKT, KDV, KOD1, KOD2, CARI_KOD2,KOSULKODU,KOSULTARIHI, FIYATTARIHI,ACIKLAMA, ODEMEGUNU, ODEMETARIHI, FATKALEM_ADEDI,FAT_ALTM2,";
		sql += " ISLETME_KODU, MRK_AKTARILDI,PROJE_KODU,OTV,PROFILE_ID,KAYIT_YAPAN_KULLANICI,PLAS_AKTARIM_TURU,SILINDI_FLG,";
		sql += " GIRIS_SUBE_KODU,CIKIS_SUBE_KODU,GIRIS_DEPO_KODU,CIKIS_DEPO_KODU,ACIKLAMA5,ACIKLAMA7,ONAY_DURUMU";
		sql += ") ";
		// SUBE_KODU is appended raw as an int while the other values here are quoted.
		sql += " VALUES(" + baslik.SUBE_KODU + ", " + sqlText(baslik.FATIRS_NO) + ", " + sqlText(baslik.GUID_FISNO)
				+ ", 'H'," + sqlText(baslik.CARI_KODU) + "," + sqlText(baslik.FTIRSIP) + "," + sqlText(baslik.TIPI)
				+ ", ";
		sql += sqlText(baslik.TARIH) + ", " + sqlText(YardimciFonksiyonlar.DateToString(baslik.SIPARIS_TEST, "yyyyMMdd"))
				+ ", " + sqlText(baslik.KDV_DAHILMI) + ", ";
		sql += sqlText(baslik.GEN_ISK1O) + ", " + sqlText(baslik.GEN_ISK2O) + "," + sqlText(baslik.GEN_ISK3O) + ", ";
		sql += sqlText(baslik.GEN_ISK1T) + ", " + sqlText(baslik.GEN_ISK2T) + ", " + sqlText(baslik.GEN_ISK3T) + ", ";
		// MFAZ_ISKT is appended raw as Java's double text, so 0 appears as 0.0.
		sql += " " + baslik.MFAZ_ISKT + ", " + sqlText(baslik.KS_KODU) + "," + sqlText(baslik.BRUTTUTAR)
				+ ", " + sqlText(baslik.GENELTOPLAM) + ", " + sqlText(baslik.ISK_TOPLAM) + ", ";
		sql += sqlText(baslik.SAT_ISKT) + ", " + sqlText(baslik.KDV) + ", " + sqlText(baslik.KOD1) + ", "
				+ sqlText(baslik.KOD2) + ", " + sqlText(baslik.CARI_KOD2) + ",  " + sqlText(baslik.KOSULKODU)
				+ ", ";
		// ODEMEGUNU is used twice: quoted for its own column and raw inside the date modifier;
		// FATKALEM_ADEDI is appended as a bare integer.
		sql += sqlText(baslik.KOSULTARIHI) + ", " + sqlText(baslik.FIYATTARIHI) + "," + sqlText(baslik.ACIKLAMA) + ","
				+ sqlText(baslik.ODEMEGUNU) + ", date('now','+" + baslik.ODEMEGUNU + " day')," + baslik.FATKALEM_ADEDI + ",'"
				+ "0" + "',";
		// ISLETME_KODU and OTV go in unquoted; OTV's default 0 appears as 0.0.
		sql += " " + baslik.ISLETME_KODU + "," + sqlText(baslik.MRK_AKTARILDI) + "," + sqlText(baslik.PROJE_KODU)
				+ "," + baslik.OTV + "," + sqlText(baslik.PROFILE_ID) + "," + sqlText(baslik.PLASIYER_KODU) + ","
				+ sqlText(baslik.PLAS_AKTARIM_TURU) + "," + sqlText(baslik.SILINDI_FLG) + ",";
		sql += " " + sqlText(baslik.GIRIS_SUBE_KODU) + "," + sqlText(baslik.CIKIS_SUBE_KODU) + ","
				+ sqlText(baslik.GIRIS_DEPO_KODU) + ", " + sqlText(baslik.CIKIS_DEPO_KODU) + ", " + sqlText(baslik.ACIKLAMA5) + ", "
				+ sqlText(baslik.ACIKLAMA7) + ", " + sqlText(baslik.ONAY_DURUMU) + " ";
		sql += ")";
		// These replacements run on the finished statement, so they touch identifiers and every
		// value alike. Ğ, ğ, Ş and ş become '?' and İ becomes 'Y'; other letters such as ç, ö, ü
		// and ı pass through unchanged.
		sql = sql.replace("Ğ", "?");
		sql = sql.replace("ğ", "?");
		sql = sql.replace("Ş", "?");
		sql = sql.replace("ş", "?");
		sql = sql.replace("İ", "Y");
		return sql;
	}

	/**
	 * Returns the bare keyword NULL for null. Any other value goes through String.valueOf, then
	 * DatabaseUtils.sqlEscapeString wraps it in single quotes and doubles embedded quotes, so
	 * O'Neil becomes 'O''Neil' and 12.5 becomes '12.5'.
	 */
	private static String sqlText(Object value) {
		if (value == null)
			return "NULL";
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}
}
