/*
 * Loads one account record from the company database into public fields and works out its running
 * balance. CariBilgisiAl builds one query over TBLCASABIT that joins a center account row and two
 * per-account derived tables from the static SQL builders. It passes the cursor to
 * Cari_Bilgilerini_Yukle, then calls CariRiskParametresiAl, which reads the code fields the loader
 * has just set, so that order must be kept. The static builders return SQL text in a
 * single-account form, which the cursor helpers run, or in a form grouped by account for use as a
 * join source. Every value placed inside SQL text goes through Tirnak_Kacir, and the settings
 * IRSALIYE_CARI_HESABA_ISLENSIN and MERKEZ_CARI_DEGISTIREBILSIN change which documents count and
 * whether center data is kept.
 */
package com.Galvanix;

import android.content.Context;
import android.database.Cursor;

import static com.Galvanix.Tetra_Sabitler.IRSALIYE_CARI_HESABA_ISLENSIN;
import static com.Galvanix.Tetra_Sabitler.MERKEZ_CARI_DEGISTIREBILSIN;
import static com.Galvanix.Tetra_Sabitler.SIRKET_DB_NAME;

public class CariBilgisi {
    public String CARI_KOD="";
    /**
     * Filled from the same MERKEZ_CARI_KOD column as MERKEZ_CARI_KOD, and emptied with it when
     * MERKEZ_CARI_DEGISTIREBILSIN is "2".
     */
    public String CARI_KOD2="";
    public String CARI_ISIM="";
    public String CARI_IL="";
    public String CARI_ILCE="";
    public String CARI_TEL="";
    public String CARI_FAX="";
    public String CARI_ADRES="";
    public String CARI_TIP="";
    public String POSTAKODU="";

    /**
     * The MERKEZ_CARI_* fields come from the joined MRKCARI row; the query wraps each in COALESCE,
     * so they hold "" when no center row matches.
     */
    public String MERKEZ_CARI_KOD="";
    public String MERKEZ_CARI_ISIM="";
    public String MERKEZ_CARI_TEL="";
    public String MERKEZ_CARI_ADRES="";
    public String MERKEZ_CARI_IL="";
    public String MERKEZ_CARI_ILCE="";
    public String MERKEZ_CARI_FAX="";
    public String MERKEZ_CARI_VERGI_DAIRESI="";
    public String MERKEZ_CARI_VERGI_NUMARASI="";
    public String MERKEZ_CARI_KOSULKODU="";
    public String MERKEZ_CARI_POSTAKODU="";
    public String MERKEZ_CARI_ACIK1="";
    public String MERKEZ_CARI_ACIK2="";
    public String MERKEZ_CARI_ACIK3="";
    public String MERKEZ_CARI_S_YEDEK1="";
    public String MERKEZ_CARI_TCKIMLIKNO="";
    /**
     * Raw debit and credit totals stored on the account row; BAKIYE adjusts their difference by
     * local collections and invoices.
     */
    public double CM_BORCT =0;
    public double CM_ALACT=0;
    public double LOCALCARITAHSILATI=0;
    /**
     * Computed in SQL as (CM_BORCT - CM_ALACT) - collections + invoices, with missing totals
     * counted as 0.
     */
    public double BAKIYE=0;
    public String KOSULKODU="";
    public String VERGI_DAIRESI="";
    public String VERGI_NUMARASI="";
    public double RISK_SINIRI=0;
    public double KALAN_RISKI=0;
    public String GRUP_KODU="";
    public String RAPOR_KODU1="";
    public String RAPOR_KODU2="";
    public String RAPOR_KODU3="";
    public String RAPOR_KODU4="";
    public String RAPOR_KODU5="";
    public double TOPLAM_PUAN=0;
    public String C_YEDEK1="";
    public String ACIK1="";
    public String ACIK2="";
    public String ACIK3="";
    public String KISITLI_ISKONTO_ALAN="";
    /**
     * Defaults stay in place only until a row is loaded, because the loader overwrites these two
     * from the row.
     */
    public String HESAPTUTMASEKLI="Y";
    public String DOVIZLIMI="H";
    public int DOVIZ_TIPI=0;
    public String PLASIYER_KODU="";
    public int ODEMEGUNU=0;
    public String EMAIL="";
    public String WEB="";
    public double ISKONTO_ORANI=0;
    /**
     * The loader turns a stored 0 into 1, so after a load this is never 0.
     */
    public int LISTE_FIATI=0;
    public String FIYATGRUBU="";
    public String TCKIMLIKNO="";
    public String SUBE_KODU="";
    public String S_YEDEK1="";
    public String S_YEDEK2="";
    public String OZEL_KOD1="";
    public String OZEL_KOD2="";
    public String LOKAL_DEPO="";
    /**
     * -1 marks a position that was not loaded or could not be parsed; a failure on either value
     * sets both back to -1.
     */
    public double ENLEM=-1;
    public double BOYLAM=-1;
    /**
     * Risk behaviour codes from TBLCARISK; they keep "0", or the values from an earlier call, when
     * no risk row matches.
     */
    public String SIPRISKDAVRAN="0";
    public String IRSRISKDAVRAN="0";
    public String FATRISKDAVRAN="0";
    /**
     * True when TBLEFATCARI has a row whose IDENTIFIER equals the tax number or the national ID
     * number.
     */
    public boolean EFATURA_CARISI=false;

    public String CM_RAP_TARIH="";



    public  CariBilgisi()
    {

    }

    // SQL metnine eklenen değerlerdeki tek tırnakları kaçırır; null aynen döner
    private static String Tirnak_Kacir(String deger)
    {
        // Doubling each quote keeps the value inside its SQL string literal, e.g. O'Brien becomes
        // O''Brien.
        return deger == null ? null : deger.replace("'", "''");
    }


    /**
     * Yeni_Merkez_Cari must not be null, because equalsIgnoreCase is called on it. Passing ""
     * keeps the center account stored on the row, and any other value joins that code instead. The
     * account's fields and risk flags are refreshed in place on this object.
     */
    public void CariBilgisiAl(String Cari_Kodu,String Yeni_Merkez_Cari, Context con)
    {
        StringBuilder Sorgu =new StringBuilder();

        Sorgu.append(" SELECT ");
        Sorgu.append(" TBLCASABIT.CM_BORCT, ");
        Sorgu.append(" TBLCASABIT.CM_ALACT, ");
        Sorgu.append(" TBLCASABIT.CARI_KOD, ");
        Sorgu.append(" TBLCASABIT.CARI_ISIM, ");
        Sorgu.append(" TBLCASABIT.CARI_ADRES, ");
        Sorgu.append(" TBLCASABIT.CARI_IL, ");
        Sorgu.append(" TBLCASABIT.CARI_ILCE, ");
        Sorgu.append(" TBLCASABIT.CARI_TEL, ");
        Sorgu.append(" TBLCASABIT.FAX AS CARI_FAX, ");
        Sorgu.append(" TBLCASABIT.FIYATGRUBU, ");
        Sorgu.append(" TBLCASABIT.MUSTERIBAZIKDV, ");
        Sorgu.append(" TBLCASABIT.VERGI_DAIRESI, ");
        Sorgu.append(" TBLCASABIT.VERGI_NUMARASI, ");
        Sorgu.append(" TBLCASABIT.KOSULKODU, ");
        Sorgu.append(" TBLCASABIT.CARI_TIP, ");
        Sorgu.append(" TBLCASABIT.GRUP_KODU, ");
        Sorgu.append(" TBLCASABIT.RAPOR_KODU1, ");
        Sorgu.append(" TBLCASABIT.RAPOR_KODU2, ");
        Sorgu.append(" TBLCASABIT.RAPOR_KODU3,  ");
        Sorgu.append(" TBLCASABIT.RAPOR_KODU4,  ");
        Sorgu.append(" TBLCASABIT.RAPOR_KODU5, ");
        Sorgu.append(" TBLCASABIT.HESAPTUTMASEKLI, ");
        Sorgu.append(" TBLCASABIT.PLASIYER_KODU, ");
        Sorgu.append(" TBLCASABIT.RISK_SINIRI,  ");
        Sorgu.append(" TBLCASABIT.ISKONTO_ORANI,  ");
        Sorgu.append(" TBLCASABIT.VADE_GUNU,  ");
        Sorgu.append(" TBLCASABIT.LISTE_FIATI,  ");
        Sorgu.append(" TBLCASABIT.CM_RAP_TARIH,  ");
        Sorgu.append(" TBLCASABIT.ACIK1,  ");
        Sorgu.append(" TBLCASABIT.ACIK2,  ");
        Sorgu.append(" TBLCASABIT.ACIK3,  ");
        Sorgu.append(" TBLCASABIT.S_YEDEK1 ,  ");
        Sorgu.append(" TBLCASABIT.DOVIZLIMI ,  ");
        Sorgu.append(" TBLCASABIT.DOVIZ_TIPI ,  ");
        Sorgu.append(" TBLCASABIT.EMAIL ,  ");
        Sorgu.append(" TBLCASABIT.WEB ,  ");
        // The COALESCE wrappers give "" rather than null for center columns when the LEFT JOIN
        // finds no match.
        Sorgu.append(" COALESCE(MRKCARI.CARI_KOD,'') AS MERKEZ_CARI_KOD,  ");
        Sorgu.append(" COALESCE(MRKCARI.CARI_ISIM,'') AS MERKEZ_CARI_ISIM,  ");
        Sorgu.append(" COALESCE(MRKCARI.CARI_ADRES,'') AS MERKEZ_CARI_ADRES,  ");
        Sorgu.append(" COALESCE(MRKCARI.CARI_TEL,'') AS MERKEZ_CARI_TEL,  ");
        Sorgu.append(" COALESCE(MRKCARI.FAX,'') AS MERKEZ_CARI_FAX,  ");
        Sorgu.append(" COALESCE(MRKCARI.CARI_IL,'') AS MERKEZ_CARI_IL,  ");
        Sorgu.append(" COALESCE(MRKCARI.CARI_ILCE,'') AS MERKEZ_CARI_ILCE,  ");
        Sorgu.append(" COALESCE(MRKCARI.KOSULKODU,'') AS MERKEZ_CARI_KOSULKODU, ");
        Sorgu.append(" COALESCE(MRKCARI.S_YEDEK1,'') AS MERKEZ_CARI_S_YEDEK1, ");
        Sorgu.append(" COALESCE(MRKCARI.VERGI_DAIRESI,'') AS MERKEZ_CARI_VERGI_DAIRESI, ");
        Sorgu.append(" COALESCE(MRKCARI.VERGI_NUMARASI,'') AS MERKEZ_CARI_VERGI_NUMARASI, ");
        Sorgu.append(" COALESCE(MRKCARI.TCKIMLIKNO,'') AS MERKEZ_CARI_TCKIMLIKNO, ");
        Sorgu.append(" COALESCE(MRKCARI.ACIK1,'') AS MERKEZ_CARI_ACIK1, ");
        Sorgu.append(" COALESCE(MRKCARI.ACIK2,'') AS MERKEZ_CARI_ACIK2, ");
        Sorgu.append(" COALESCE(MRKCARI.ACIK3,'') AS MERKEZ_CARI_ACIK3, ");
        // Constant columns; TOPLAM_PUAN is the text '0', which getDouble reads as 0.
        Sorgu.append(" '' AS BOLGEKOD,'Root Dışı' AS ROOT_DURUMU,  '0' as TOPLAM_PUAN, ");
        Sorgu.append("TBLCASABIT.TCKIMLIKNO,");
        Sorgu.append("TBLCASABIT.ENLEM,");
        Sorgu.append("TBLCASABIT.BOYLAM,");

        Sorgu.append("TBLCASABIT.SUBE_KODU,");

        // These raw totals can be null when an account has no collections or invoices, since their
        // derived tables have no row for it; BAKIYE below uses COALESCE for that case.
        Sorgu.append("YAP_TAH.TUTAR AS YAPILAN_TAH_IADE, ");
        Sorgu.append("KES_FAT.TUTAR AS KESILEN_FATURALAR, ");

        // Example: CM_BORCT 1000, CM_ALACT 400, collections 150, invoices 200 gives (600 - 150) +
        // 200 = 650.
        Sorgu.append("(((TBLCASABIT.CM_BORCT - TBLCASABIT.CM_ALACT)-COALESCE(YAP_TAH.TUTAR,0))+COALESCE(KES_FAT.TUTAR,0)) AS BAKIYE ");
        Sorgu.append(" FROM TBLCASABIT  ");
        // A non-empty override replaces the stored center account code as the join key for
        // MRKCARI.
        if(!Yeni_Merkez_Cari.equalsIgnoreCase(""))
            Sorgu.append(" LEFT OUTER JOIN TBLCASABIT MRKCARI ON MRKCARI.CARI_KOD='"+ Tirnak_Kacir(Yeni_Merkez_Cari) +"' ");
        else
            Sorgu.append(" LEFT OUTER JOIN TBLCASABIT MRKCARI ON MRKCARI.CARI_KOD=TBLCASABIT.MERKEZ_CARI_KOD ");
        // An empty code with Group true builds the derived table for every account, one row per
        // CARI_KOD, which this join then narrows to the requested account.
        Sorgu.append(" LEFT OUTER JOIN ("+  Yapilan_Tahsilat_Iade_Sql_Getir("", true) +") AS YAP_TAH ON YAP_TAH.CARI_KOD=TBLCASABIT.CARI_KOD");
        Sorgu.append(" LEFT OUTER JOIN ("+  Kesilen_Fatura_Sql_Getir("", true) +") AS KES_FAT ON KES_FAT.CARI_KOD=TBLCASABIT.CARI_KOD");
        Sorgu.append(" WHERE TBLCASABIT.CARI_KOD='"+ Tirnak_Kacir(Cari_Kodu) +"' ");
        Sorgu.append("");

        // The cursor is consumed by the loader right away; the risk query afterward depends on
        // CARI_KOD and MERKEZ_CARI_KOD as loaded here.
        Cursor Basliklar=veritabani_islemleri.Normal_Sorgu(Sorgu.toString(), con, SIRKET_DB_NAME);
        Cari_Bilgilerini_Yukle(Basliklar,con);

        // Must run after loading, because it picks its lookup key from MERKEZ_CARI_KOD or CARI_KOD
        // as just set.
        CariRiskParametresiAl(con);

    }

    /**
     * Each row overwrites the fields, so with several rows the last one wins. With no rows every
     * field keeps its current value, including values from an earlier load on this object.
     */
    private void Cari_Bilgilerini_Yukle(Cursor cursor,Context Con)
    {
        while (cursor.moveToNext())
        {
            // Any setting other than "2" copies the center data from the row. With "2" the center
            // fields are emptied, so the risk lookup falls back to the account's own code.
            if(!MERKEZ_CARI_DEGISTIREBILSIN.equalsIgnoreCase("2"))
            {

                CARI_KOD2 =cursor.getString(cursor.getColumnIndex("MERKEZ_CARI_KOD"));
                MERKEZ_CARI_KOD=cursor.getString(cursor.getColumnIndex("MERKEZ_CARI_KOD"));
                MERKEZ_CARI_ISIM=cursor.getString(cursor.getColumnIndex("MERKEZ_CARI_ISIM"));
                MERKEZ_CARI_ADRES=cursor.getString(cursor.getColumnIndex("MERKEZ_CARI_ADRES"));
                MERKEZ_CARI_TEL=cursor.getString(cursor.getColumnIndex("MERKEZ_CARI_TEL"));
                MERKEZ_CARI_FAX=cursor.getString(cursor.getColumnIndex("MERKEZ_CARI_FAX"));
                MERKEZ_CARI_IL=cursor.getString(cursor.getColumnIndex("MERKEZ_CARI_IL"));
                MERKEZ_CARI_ILCE=cursor.getString(cursor.getColumnIndex("MERKEZ_CARI_ILCE"));
                MERKEZ_CARI_KOSULKODU=cursor.getString(cursor.getColumnIndex("MERKEZ_CARI_KOSULKODU"));
                MERKEZ_CARI_S_YEDEK1=cursor.getString(cursor.getColumnIndex("MERKEZ_CARI_S_YEDEK1"));
                MERKEZ_CARI_VERGI_DAIRESI=cursor.getString(cursor.getColumnIndex("MERKEZ_CARI_VERGI_DAIRESI"));
                MERKEZ_CARI_VERGI_NUMARASI=cursor.getString(cursor.getColumnIndex("MERKEZ_CARI_VERGI_NUMARASI"));
                MERKEZ_CARI_TCKIMLIKNO=cursor.getString(cursor.getColumnIndex("MERKEZ_CARI_TCKIMLIKNO"));
                MERKEZ_CARI_ACIK1=cursor.getString(cursor.getColumnIndex("MERKEZ_CARI_ACIK1"));
                MERKEZ_CARI_ACIK2=cursor.getString(cursor.getColumnIndex("MERKEZ_CARI_ACIK2"));
                MERKEZ_CARI_ACIK3=cursor.getString(cursor.getColumnIndex("MERKEZ_CARI_ACIK3"));

            }
            else
            {
                CARI_KOD2 ="";
                MERKEZ_CARI_KOD="";
                MERKEZ_CARI_ISIM="";
                MERKEZ_CARI_ADRES="";
                MERKEZ_CARI_TEL="";
                MERKEZ_CARI_FAX="";
                MERKEZ_CARI_IL="";
                MERKEZ_CARI_ILCE="";
                MERKEZ_CARI_KOSULKODU="";
                MERKEZ_CARI_S_YEDEK1="";
                MERKEZ_CARI_VERGI_DAIRESI="";
                MERKEZ_CARI_VERGI_NUMARASI="";
                MERKEZ_CARI_TCKIMLIKNO="";
                MERKEZ_CARI_ACIK1="";
                MERKEZ_CARI_ACIK2="";
                MERKEZ_CARI_ACIK3="";
            }


            ACIK1=cursor.getString(cursor.getColumnIndex("ACIK1"));
            ACIK2=cursor.getString(cursor.getColumnIndex("ACIK2"));
            ACIK3=cursor.getString(cursor.getColumnIndex("ACIK3"));
            CARI_ADRES=cursor.getString(cursor.getColumnIndex("CARI_ADRES"));
            CARI_FAX=cursor.getString(cursor.getColumnIndex("CARI_FAX"));
            CARI_IL=cursor.getString(cursor.getColumnIndex("CARI_IL"));
            CARI_ILCE=cursor.getString(cursor.getColumnIndex("CARI_ILCE"));
            CARI_ISIM=cursor.getString(cursor.getColumnIndex("CARI_ISIM"));
            CARI_KOD=cursor.getString(cursor.getColumnIndex("CARI_KOD"));
            CARI_TEL=cursor.getString(cursor.getColumnIndex("CARI_TEL"));

            CM_ALACT=cursor.getDouble(cursor.getColumnIndex("CM_ALACT"));
            CM_BORCT=cursor.getDouble(cursor.getColumnIndex("CM_BORCT"));
            BAKIYE=cursor.getDouble(cursor.getColumnIndex("BAKIYE"));
            DOVIZ_TIPI=cursor.getInt(cursor.getColumnIndex("DOVIZ_TIPI"));
            DOVIZLIMI=cursor.getString(cursor.getColumnIndex("DOVIZLIMI"));
            GRUP_KODU=cursor.getString(cursor.getColumnIndex("GRUP_KODU"));
            HESAPTUTMASEKLI=cursor.getString(cursor.getColumnIndex("HESAPTUTMASEKLI"));
            KOSULKODU=cursor.getString(cursor.getColumnIndex("KOSULKODU"));
            RAPOR_KODU1=cursor.getString(cursor.getColumnIndex("RAPOR_KODU1"));
            RAPOR_KODU2=cursor.getString(cursor.getColumnIndex("RAPOR_KODU2"));
            RAPOR_KODU3=cursor.getString(cursor.getColumnIndex("RAPOR_KODU3"));
            RAPOR_KODU4=cursor.getString(cursor.getColumnIndex("RAPOR_KODU4"));
            RAPOR_KODU5=cursor.getString(cursor.getColumnIndex("RAPOR_KODU5"));
            TOPLAM_PUAN=cursor.getDouble(cursor.getColumnIndex("TOPLAM_PUAN"));
            VERGI_DAIRESI=cursor.getString(cursor.getColumnIndex("VERGI_DAIRESI"));
            VERGI_NUMARASI=cursor.getString(cursor.getColumnIndex("VERGI_NUMARASI"));
            PLASIYER_KODU=cursor.getString(cursor.getColumnIndex("PLASIYER_KODU"));
            ODEMEGUNU=cursor.getInt(cursor.getColumnIndex("VADE_GUNU"));
            EMAIL=cursor.getString(cursor.getColumnIndex("EMAIL"));
            WEB=cursor.getString(cursor.getColumnIndex("WEB"));

            ISKONTO_ORANI=cursor.getDouble(cursor.getColumnIndex("ISKONTO_ORANI"));

            LISTE_FIATI=cursor.getInt(cursor.getColumnIndex("LISTE_FIATI"));
            // A stored 0 is moved to 1, which gives price list 1 as the lowest value used after
            // loading.
            if(LISTE_FIATI==0)
                LISTE_FIATI=1;

            FIYATGRUBU=cursor.getString(cursor.getColumnIndex("FIYATGRUBU"));
            TCKIMLIKNO=cursor.getString(cursor.getColumnIndex("TCKIMLIKNO"));

            SUBE_KODU=cursor.getString(cursor.getColumnIndex("SUBE_KODU"));
            CARI_IL=cursor.getString(cursor.getColumnIndex("CARI_IL"));
            CARI_TIP=cursor.getString(cursor.getColumnIndex("CARI_TIP"));
            S_YEDEK1=cursor.getString(cursor.getColumnIndex("S_YEDEK1"));

            // Double.parseDouble throws on null or non-numeric text. The catch then resets both
            // coordinates, so a valid ENLEM with an invalid BOYLAM still ends as -1, -1.
            try {
                ENLEM = Double.parseDouble(cursor.getString(cursor.getColumnIndex("ENLEM")));
                BOYLAM = Double.parseDouble(cursor.getString(cursor.getColumnIndex("BOYLAM")));
            }catch (Exception ex){
                ENLEM = -1;BOYLAM=-1;
            }

            // One extra query runs per loaded row. It matches either the tax number or the
            // national ID number against IDENTIFIER, so a match on either marks the account.
            Cursor cur=veritabani_islemleri.Normal_Sorgu("SELECT * FROM TBLEFATCARI WHERE" +
                            " (IDENTIFIER='"+ Tirnak_Kacir(VERGI_NUMARASI) +"' OR IDENTIFIER='"+ Tirnak_Kacir(TCKIMLIKNO) +"')" ,Con,SIRKET_DB_NAME);

            if(cur.getCount() > 0)
                EFATURA_CARISI=true;
            else
                EFATURA_CARISI=false;

            CM_RAP_TARIH=cursor.getString(cursor.getColumnIndex("CM_RAP_TARIH"));

        }
    }

    /**
     * Reads the three risk behaviour codes for the center account when one is set, otherwise for
     * the account itself. Example: CARI_KOD "A1" with MERKEZ_CARI_KOD "M1" reads M1's row, and
     * with MERKEZ_CARI_KOD "" reads A1's row. Several rows leave the last one's values.
     */
    public void CariRiskParametresiAl(Context Con)
    {
        String sqlCumle ="";
        if(!MERKEZ_CARI_KOD.equalsIgnoreCase(""))
        {
            sqlCumle ="SELECT * FROM TBLCARISK WHERE CARIKOD ='"+Tirnak_Kacir(MERKEZ_CARI_KOD)+"'";
        }
        else if(MERKEZ_CARI_KOD.equalsIgnoreCase(""))
        {
            sqlCumle ="SELECT * FROM TBLCARISK WHERE CARIKOD ='"+Tirnak_Kacir(CARI_KOD)+"'";
        }

        Cursor cursor = veritabani_islemleri.Normal_Sorgu(sqlCumle,Con, SIRKET_DB_NAME);
        while (cursor.moveToNext())
        {
            SIPRISKDAVRAN=cursor.getString(cursor.getColumnIndex("SIPRISKDAVRAN"));
            IRSRISKDAVRAN=cursor.getString(cursor.getColumnIndex("IRSRISKDAVRAN"));
            FATRISKDAVRAN=cursor.getString(cursor.getColumnIndex("FATRISKDAVRAN"));
        }


    }
    /**
     * Runs the single-account form. An empty Cari_kod drops the account filter, so the one
     * returned row totals every account.
     */
    public static Cursor Yapilan_Tahsilat(String Cari_kod,Context Con)
    {
        return  veritabani_islemleri.Normal_Sorgu(Yapilan_Tahsilat_Iade_Sql_Getir(Cari_kod,false) ,Con,SIRKET_DB_NAME);
    }

    /**
     * Builds a UNION ALL over the cash, card, transfer, TBLMCEK and TBLMSEN tables plus matching
     * TBLBELGEBASLIK documents, summed by the outer SELECT into TUTAR. With Group false each
     * branch also subtracts amounts from TBLOZELHESAP joined on TAHSILAT_NO; with Group true it
     * does not, and adds CARI_KOD for a per-account result. An empty Cari_kod adds no account
     * filter.
     */
    public static String Yapilan_Tahsilat_Iade_Sql_Getir(String Cari_kod,Boolean Group)
    {
        String sql="";
        sql +=" SELECT SUM(TUTAR) AS TUTAR ";
        if(Group)
            sql +=" ,CARI_KOD ";

        sql +=" FROM( ";

        // The subtraction by H.TUTAR happens only in the ungrouped form; the grouped form used in
        // CariBilgisiAl sums gross TUTAR per account.
        if(Group)
            sql +=" SELECT COALESCE(SUM(T.TUTAR),0) AS TUTAR ";
        else
            sql +=" SELECT COALESCE(SUM(T.TUTAR),0)- COALESCE(SUM(H.TUTAR),0) AS TUTAR ";

        if(Group)
            sql +=" ,T.CARI_KOD AS CARI_KOD ";

        sql +=" FROM TBLNAKIT T ";
        // TBLOZELHESAP is pre-summed per TAHSILAT_NO, so each source row joins to at most one H
        // row.
        sql +=" LEFT OUTER JOIN (SELECT COALESCE(SUM(TUTAR),0) AS TUTAR,TAHSILAT_NO FROM TBLOZELHESAP GROUP BY TAHSILAT_NO) H ON H.TAHSILAT_NO = T.TAHSILAT_NO ";
        // Only rows with PLAS_AKTARIM_TURU '0' and MRK_AKTARILDI not '9', not flagged deleted and
        // not cancelled are counted; a null SILINDI_FLG counts as '0' and a null IPTAL_FLG as 'H'.
        sql +=" WHERE T.PLAS_AKTARIM_TURU='0' AND T.MRK_AKTARILDI<>'9' AND COALESCE(T.SILINDI_FLG,'0') = '0' AND COALESCE(T.IPTAL_FLG,'H') = 'H' ";

        if(!Cari_kod.equalsIgnoreCase(""))
            sql +=" AND T.CARI_KOD='"+Tirnak_Kacir(Cari_kod)+"' ";

        if(Group)
            sql +=" GROUP BY T.CARI_KOD ";

        // Ungrouped, each branch is an aggregate with no GROUP BY and yields exactly one row, 0
        // when empty. Grouped, a branch with no rows adds none, so an account with no rows
        // anywhere is missing from the result.
        sql +=" UNION ALL ";

        if(Group)
            sql +=" SELECT COALESCE(SUM(T.TUTAR),0) AS TUTAR ";
        else
            sql +=" SELECT COALESCE(SUM(T.TUTAR),0)- COALESCE(SUM(H.TUTAR),0) AS TUTAR ";

        if(Group)
            sql +=" ,T.CARI_KOD AS CARI_KOD ";

        sql +=" FROM TBLKKARTI T ";
        sql +=" LEFT OUTER JOIN (SELECT COALESCE(SUM(TUTAR),0) AS TUTAR,TAHSILAT_NO FROM TBLOZELHESAP GROUP BY TAHSILAT_NO) H ON H.TAHSILAT_NO = T.TAHSILAT_NO ";
        sql +=" WHERE T.PLAS_AKTARIM_TURU='0' AND T.MRK_AKTARILDI<>'9' AND COALESCE(T.SILINDI_FLG,'0') = '0' AND  COALESCE(T.IPTAL_FLG,'H') = 'H' ";

        if(!Cari_kod.equalsIgnoreCase(""))
            sql +=" AND T.CARI_KOD='"+Tirnak_Kacir(Cari_kod)+"' ";

        if(Group)
            sql +=" GROUP BY T.CARI_KOD ";


        sql +=" UNION ALL ";

        if(Group)
            sql +=" SELECT COALESCE(SUM(T.TUTAR),0) AS TUTAR ";
        else
            sql +=" SELECT COALESCE(SUM(T.TUTAR),0)- COALESCE(SUM(H.TUTAR),0) AS TUTAR ";

        if(Group)
            sql +=" ,T.CARI_KOD AS CARI_KOD ";

        sql +=" FROM TBLHAVALE T ";
        sql +=" LEFT OUTER JOIN (SELECT COALESCE(SUM(TUTAR),0) AS TUTAR,TAHSILAT_NO FROM TBLOZELHESAP GROUP BY TAHSILAT_NO) H ON H.TAHSILAT_NO = T.TAHSILAT_NO ";
        sql +=" WHERE T.PLAS_AKTARIM_TURU='0' AND T.MRK_AKTARILDI<>'9' AND COALESCE(T.SILINDI_FLG,'0') = '0' AND  COALESCE(T.IPTAL_FLG,'H') = 'H' ";

        if(!Cari_kod.equalsIgnoreCase(""))
            sql +=" AND T.CARI_KOD='"+Tirnak_Kacir(Cari_kod)+"' ";

        if(Group)
            sql +=" GROUP BY T.CARI_KOD ";


        sql +=" UNION ALL ";

        if(Group)
            sql +=" SELECT COALESCE(SUM(T.TUTAR),0) AS TUTAR ";
        else
            sql +=" SELECT COALESCE(SUM(T.TUTAR),0)- COALESCE(SUM(H.TUTAR),0) AS TUTAR ";

        if(Group)
            sql +=" ,T.CARI_KOD AS CARI_KOD ";

        sql +=" FROM TBLMCEK T ";
        sql +=" LEFT OUTER JOIN (SELECT COALESCE(SUM(TUTAR),0) AS TUTAR,TAHSILAT_NO FROM TBLOZELHESAP GROUP BY TAHSILAT_NO) H ON H.TAHSILAT_NO = T.TAHSILAT_NO ";
        sql +=" WHERE T.PLAS_AKTARIM_TURU='0' AND T.MRK_AKTARILDI<>'9' AND COALESCE(T.SILINDI_FLG,'0') = '0' AND  COALESCE(T.IPTAL_FLG,'H') = 'H' ";

        if(!Cari_kod.equalsIgnoreCase(""))
            sql +=" AND T.CARI_KOD='"+Tirnak_Kacir(Cari_kod)+"' ";

        if(Group)
            sql +=" GROUP BY T.CARI_KOD ";

        sql +=" UNION ALL ";

        if(Group)
            sql +=" SELECT COALESCE(SUM(T.TUTAR),0) AS TUTAR ";
        else
            sql +=" SELECT COALESCE(SUM(T.TUTAR),0)- COALESCE(SUM(H.TUTAR),0) AS TUTAR ";

        if(Group)
            sql +=" ,T.CARI_KOD AS CARI_KOD ";

        sql +=" FROM TBLMSEN T ";
        sql +=" LEFT OUTER JOIN (SELECT COALESCE(SUM(TUTAR),0) AS TUTAR,TAHSILAT_NO FROM TBLOZELHESAP GROUP BY TAHSILAT_NO) H ON H.TAHSILAT_NO = T.TAHSILAT_NO ";
        sql +=" WHERE T.PLAS_AKTARIM_TURU='0' AND T.MRK_AKTARILDI<>'9' AND COALESCE(T.SILINDI_FLG,'0') = '0' AND  COALESCE(T.IPTAL_FLG,'H') = 'H' ";

        if(!Cari_kod.equalsIgnoreCase(""))
            sql +=" AND T.CARI_KOD='"+Tirnak_Kacir(Cari_kod)+"' ";

        if(Group)
            sql +=" GROUP BY T.CARI_KOD ";


        sql +=" UNION ALL";
        // Document totals from TBLBELGEBASLIK are included in the same sum as the payment tables,
        // using GENELTOPLAM with no TBLOZELHESAP deduction.
        sql +=" SELECT COALESCE(SUM(GENELTOPLAM),0) AS TUTAR ";

        if(Group)
            sql +=" ,TBLBELGEBASLIK.CARI_KODU AS CARI_KOD ";

        sql +=" FROM TBLBELGEBASLIK ";
        // The INNER JOIN counts only documents whose CARI_KODU exists in TBLCASABIT.
        sql +=" INNER JOIN TBLCASABIT CS ON CS.CARI_KOD= TBLBELGEBASLIK.CARI_KODU ";
        sql +=" WHERE TBLBELGEBASLIK.IPTAL_EDILDI='H' ";

        // A value of "H" limits the documents to FTIRSIP '2' with TIPI '4'; any other value also
        // counts FTIRSIP '4' with TIPI '4' and FTIRSIP '2' with TIPI '5'.
        if (IRSALIYE_CARI_HESABA_ISLENSIN.equalsIgnoreCase("H"))
            sql +=" AND TBLBELGEBASLIK.FTIRSIP='2' AND TBLBELGEBASLIK.TIPI='4' ";
        else
            sql +=" AND ((TBLBELGEBASLIK.FTIRSIP='2' AND TBLBELGEBASLIK.TIPI='4') OR (TBLBELGEBASLIK.FTIRSIP='4' AND TBLBELGEBASLIK.TIPI='4') OR (TBLBELGEBASLIK.FTIRSIP='2' AND TBLBELGEBASLIK.TIPI='5')) ";

        sql +=" AND COALESCE(TBLBELGEBASLIK.SILINDI_FLG,'0') = '0' AND TBLBELGEBASLIK.PLAS_AKTARIM_TURU='0' ";

        if(!Cari_kod.equalsIgnoreCase(""))
            sql +=" AND TBLBELGEBASLIK.CARI_KODU='"+Tirnak_Kacir(Cari_kod)+"' ";

        if(Group)
            sql +=" GROUP BY TBLBELGEBASLIK.CARI_KODU ";

        // The outer query needs the alias X for the derived table; grouped output then gives one
        // row per CARI_KOD across all branches.
        sql +=" ) AS X ";
        if(Group)
            sql +=" GROUP BY CARI_KOD";

        return  sql;
    }

    /**
     * Runs the single-account invoice total; an empty Cari_kod totals every account.
     */
    public static Cursor Kesilen_Faturalar(String Cari_kod,Context Con)
    {
        return  veritabani_islemleri.Normal_Sorgu(Kesilen_Fatura_Sql_Getir(Cari_kod,false),Con,SIRKET_DB_NAME);
    }

    /**
     * Builds the invoice total from TBLBELGEBASLIK GENELTOPLAM, limited to non-cancelled,
     * non-deleted documents with PLAS_AKTARIM_TURU '0'. Group true adds CARI_KOD and per-account
     * grouping for use as a join source in CariBilgisiAl.
     */
    public static String Kesilen_Fatura_Sql_Getir(String Cari_kod,Boolean Group)
    {
        String sql="";
        sql +=" SELECT SUM(TUTAR) AS TUTAR ";
        if(Group)
            sql +=" ,CARI_KOD ";

        sql +=" FROM( ";
        sql +=" SELECT COALESCE(SUM(GENELTOPLAM),0) AS TUTAR ";

        if(Group)
            sql +=" ,TBLBELGEBASLIK.CARI_KODU AS CARI_KOD ";

        sql +=" FROM TBLBELGEBASLIK ";
        sql +=" INNER JOIN TBLCASABIT CS ON CS.CARI_KOD= TBLBELGEBASLIK.CARI_KODU ";
        sql +=" WHERE TBLBELGEBASLIK.IPTAL_EDILDI='H' ";

        // A value of "H" counts only FTIRSIP '1' with TIPI '2'; any other value also counts
        // FTIRSIP '3' and '4' with TIPI '2'.
        if (IRSALIYE_CARI_HESABA_ISLENSIN.equalsIgnoreCase("H"))
            sql +=" AND TBLBELGEBASLIK.FTIRSIP='1' AND TBLBELGEBASLIK.TIPI='2' ";
        else
            sql +=" AND ((TBLBELGEBASLIK.FTIRSIP='1' AND TBLBELGEBASLIK.TIPI='2') OR (TBLBELGEBASLIK.FTIRSIP='3' AND TBLBELGEBASLIK.TIPI='2') OR (TBLBELGEBASLIK.FTIRSIP='4' AND TBLBELGEBASLIK.TIPI='2')) ";

        sql +=" AND COALESCE(TBLBELGEBASLIK.SILINDI_FLG,'0') = '0' AND TBLBELGEBASLIK.PLAS_AKTARIM_TURU='0' ";

        if(!Cari_kod.equalsIgnoreCase(""))
            sql +=" AND TBLBELGEBASLIK.CARI_KODU='"+Tirnak_Kacir(Cari_kod)+"' ";

        if(Group)
            sql +=" GROUP BY TBLBELGEBASLIK.CARI_KODU ";

        sql +=" ) AS X ";

        if(Group)
            sql +=" GROUP BY CARI_KOD";

        return  sql;

    }

    /**
     * Wraps the SQL from OzelHesapKapatma.Kapatilan_Hesaplar_Sql and sums it per account. The
     * inner statement must expose TUTAR and CARI_KOD columns, because the outer SELECT and GROUP
     * BY read them.
     */
    public static String Kapatilan_Hesaplar(Context Con)
    {
        String sql="";
        sql +=" SELECT SUM(TUTAR) AS TUTAR,CARI_KOD FROM( ";
        sql +=OzelHesapKapatma.Kapatilan_Hesaplar_Sql("","",true,Con);
        sql += " ) AS X GROUP BY CARI_KOD ";
        return  sql;
    }

}
