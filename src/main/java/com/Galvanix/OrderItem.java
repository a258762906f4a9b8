/*
 * Holds one sales-slip line as public fields and writes it to SQL. The fields cover stock,
 * quantity, price, discount, currency, mixed-box, collection and total data. insertKalemBilgi
 * stores the line in the TBLTMPKALEM table of the company database in one of three ways: it adds
 * the quantity to an existing row for the same product and unit, expands a mixed box into a box
 * row plus one row per component, or inserts a single row. InsertCumlesi only builds an INSERT
 * text for the table named in TABLE_NAME, and it removes the '-- ' prefix that the expansion puts
 * on component stock codes. GUID_FISNO ties together all rows of one slip in both methods.
 */
package com.Galvanix;

import android.content.Context;
import android.database.Cursor;

import java.util.Date;

public class OrderItem {

    /**
     * Together with OLCUBR and GUID_FISNO, this is the key insertKalemBilgi uses to find an
     * existing row to merge into. Component rows store it with a '-- ' prefix, which InsertCumlesi
     * strips again.
     */
    public String STOK_KODU = "";
    public String STOK_ADI = "";
    public String FISNO = "";
    public char STHAR_GCKOD;
    /**
     * Quantity added to a matched row on a merge. A value of 0 is never merged and always leads to
     * a new insert. The box row of a mixed box stores 0 instead of this value.
     */
    public double STHAR_GCMIK = 0;
    /**
     * Starts at 1. In the mixed-box path it is the box count, which is multiplied by each
     * component's MIKTAR. A merge adds 1 to the stored column rather than adding this field.
     */
    public double STHAR_GCMIK2 = 1;
    /**
     * STHAR_BF and STHAR_NF go to the row's price columns. When both are positive, NF/BF scales
     * the component NF prices of a mixed box; for example, 80/100 gives 0.8.
     */
    public double STHAR_BF = 0;
    public double STHAR_NF = 0;
    public double STHAR_KDV = 0;
    public int DEPO_KODU = 0;
    public String STHAR_ACIKLAMA = "";
    public double STHAR_MALFISK = 0;
    public int SIRA = 0;
    public String STHAR_FTIRSIP = "";
    public String STHAR_HTUR = "";
    public int STHAR_ODEGUN = 0;
    public String STHAR_BGTIP = "";
    public String STHAR_KOD1 = "";
    public String STHAR_KOD2 = "";
    public String STHAR_CARIKOD = "";
    public String PLASIYER_KODU = "";
    public int STRA_SIPKONT = 0;
    public String KOSULKODU = "";
    public Date KOSULTARIHI;
    public int SUBE_KODU = 0;
    public Date STHAR_TESTAR;
    public String PROJE_KODU = "";
    public char ONAYTIPI;
    public String OTV = "";
    public int EXPORTTYPE = 0;
    public int VADE_ODEGUN = 0;
    public String STHAR_TARIH;
    public String SATIRNO = "";
    public double STHAR_SATISK = 0;
    public double STHAR_SATISK2 = 0;
    public double STRA_SATISK3 = 0;
    public double STRA_SATISK4 = 0;
    public double STRA_SATISK5 = 0;
    public double STRA_SATISK6 = 0;
    public int STHAR_DOVTIP = 0;
    public double STHAR_DOVFIAT = 0;
    /**
     * Part of the merge key. The lookup compares it as quoted text against the stored OLCUBR.
     */
    public int OLCUBR = 0;
    public int LISTE_FIAT = 0;
    public Date FIYATTARIHI;
    public Date IRSALIYE_TARIH;
    /**
     * Scopes the KALEMNO maximum and the merge lookup, and is copied to every row inserted for the
     * slip, so a wrong value mixes lines of different slips.
     */
    public String GUID_FISNO = "";
    public double DOVIZ_YTL_KURU = 0;
    public String KAPAK_INDIRIMI = "";
    public String BILGIAMACLI = "";
    public double KARMA_KOLI_MIKTAR = 0;
    public String KARMA_KOLI_ILISKI = "";
    /**
     * The value '1' (case-insensitive) sends a line into the mixed-box expansion, unless the
     * company setting KARMA_KOLI_UYGULAMASI is 'H' or the merge branch already applied.
     */
    public String KARMA_KOLI_FLG = "";
    public double KAPAK_MIKTAR = 0;
    public double HEDIYE_KARSILIGI_PUAN = 0;
    public double TOPLAM_PUAN = 0;
    public double PUAN_DEGERI = 0;
    public double BIRIM_PUAN = 0;
    public double ALIS_MIKTAR = 0;
    public String SIPARISE_EKLENSIN = "";

    public Date VADE_TARIHI;
    public String ACIKLAMA = "";
    public char SILINFI_FLG;
    public double CEVRIM = 0;
    public double CEVRIM1 = 0;
    public double CEVRIM2 = 0;
    public double CEVRIM3 = 0;
    public double CEVRIM4 = 0;

    public double STOK_BAKIYE = 0;

    public String KAMPANYALIURUN = "";
    public String YENIURUN = "";
    public double GEN_ISK1O = 0;
    public double GEN_ISK2O = 0;
    public double GEN_ISK3O = 0;
    public double ALIS_FIYATI = 0;
    public String CARI_KODU = "";
    public String OLCU_ADI = "";
    public String OLCU_ADI2 = "";
    public String URETICI_KODU = "";

    /**
     * Target table of the text built by InsertCumlesi. It is placed into the statement unquoted,
     * exactly as given.
     */
    public String TABLE_NAME = "";

    public String MAKBUZ_NO = "";
    public double YTL = 0;
    public String CARI_ISIM = "";
    public String TARIH = "";
    public double NF_TUTAR = 0;
    public double BF_TUTAR = 0;

    public double YUKLENEN_MIK = 0;
    public double SATIS_MIK = 0;
    public double SATIS_MIK2 = 0;
    public double Z_IADE_MIK = 0;
    public double TAKAS_MIK = 0;
    public double STOK_PH = 0;
    public double STHAR_SIPARIS_GCMIK = 0;

    public String STHAR_SIPNUM = "";

    // Tahsilat Bilgileri..
    public String T_ParaBirimi = "0-TL";
    public String T_Kur = "0";
    public String T_TahsilatTutari = "0";
    public String T_Birim_Tutari = "0";

    public String T_KartSahibi = "",
            T_KartGuvenlikKodu = "",
            T_TahsilatCekimTarih = "",
            T_KartTipi = "",
            T_KartKod = "",
            T_KartIsim = "",
            T_KartNo = "",
            T_KartSonKullAy = "",
            T_KartSonKullYil = "";

    public String T_TahsilatTuru = "",
            T_BankaIsmi = "",
            T_TahsilatSube = "",
            T_AsilBorcluFlg = "",
            T_AsilBorcluIsim = "",
            T_BankaHesapNo = "",
            T_VadeTarihi = "";

    public String T_CekNo = "",
            T_SenetNo = "",
            T_Sube = "";
    public String T_Il = "",
            T_Ilce = "";

    public double BRUTTOPLAM = 0;
    public double ISKONTOTOPLAM = 0;
    public double BORC = 0;
    public double ALACAK = 0;
    public double BAKIYE = 0;


    /**
     * Returns a GenelData whose durum stays true unless an exception is caught. Its data field
     * holds a merge message, the exception text, or stays empty. Each statement runs as soon as it
     * is built, and nothing here removes rows already written, so a failure inside the component
     * loop leaves a partial box on the slip.
     */
    public static GenelData insertKalemBilgi(OrderItem KalemBilgileri, Context Con) {
        GenelData Sonuc = new GenelData();
        Sonuc.durum = true;
        Sonuc.data = "";
        try {
            String sSql = "";
            // KALEMNO for the new rows. It becomes the current highest KALEMNO of this slip, or
            // stays 1 when the slip has none.
            int iTemp = 1;
            double isk = 1;
            Cursor objkalemSiraNo;
            // MAX over a slip with no rows returns a NULL value. parseInt then throws, the empty
            // catch swallows the error, and iTemp keeps its default of 1.
            objkalemSiraNo = veritabani_islemleri.Normal_Sorgu("SELECT MAX(KALEMNO) AS KALEMNO  FROM TBLTMPKALEM WHERE GUID_FISNO='" + KalemBilgileri.GUID_FISNO + "'", Con, Tetra_Sabitler.SIRKET_DB_NAME);
            if (objkalemSiraNo != null) {
                while (objkalemSiraNo.moveToNext()) {
                    try {
                        iTemp = Integer.parseInt(objkalemSiraNo.getString(objkalemSiraNo.getColumnIndex("KALEMNO")));
                    } catch (Exception ex) {
                    }

                }
            }
            isk = 1;
            try {
                // The ratio is used only for component net prices in the mixed-box path. For
                // example, NF 80 and BF 100 give isk 0.8. A zero or negative price on either side
                // keeps the ratio at 1, so components are not scaled.
                if (KalemBilgileri.STHAR_NF > 0 && KalemBilgileri.STHAR_BF > 0) {
                    isk = (KalemBilgileri.STHAR_NF / KalemBilgileri.STHAR_BF);
                } else {
                    isk = 1;
                }
            } catch (Exception ex) {
                isk = 1;
            }


            // Finds rows of the same slip with the same product and unit. The merge branch uses
            // only the first row returned.
            Cursor rdr = veritabani_islemleri.Normal_Sorgu("SELECT SATIRNO,STOK_KODU,STHAR_GCMIK FROM TBLTMPKALEM WHERE STOK_KODU='" + KalemBilgileri.STOK_KODU + "' AND OLCUBR='" + KalemBilgileri.OLCUBR + "' AND GUID_FISNO='" + KalemBilgileri.GUID_FISNO + "' ", Con, Tetra_Sabitler.SIRKET_DB_NAME);
            // A merge needs a matching row, a non-zero quantity, and either the single-row setting
            // '1' or the order-to-invoice mode. Otherwise control moves on to the mixed-box test
            // and then to a plain insert.
            if (rdr.getCount() > 0 && KalemBilgileri.STHAR_GCMIK != 0 && (Tetra_Sabitler.URUN_AYNI_OLCU_BIRIMINDEN_TEK_SATIR_OLSUN.equalsIgnoreCase("1") || Tetra_Sabitler.SIPARISTEN_FATURA_OLUSTURMA_MODU)) {
                // Same product and unit already on the slip: increase the existing line's quantity
                rdr.moveToNext();
                // The addition happens in SQL, so a stored 5 plus a new 3 becomes 8 without
                // reading the old value first. STHAR_SIPNUM and STRA_SIPKONT are taken from the
                // Tetra_Sabitler globals, not from the item.
                sSql = "UPDATE TBLTMPKALEM SET STHAR_GCMIK=STHAR_GCMIK + " + String.valueOf(KalemBilgileri.STHAR_GCMIK).replace(',', '.');
                sSql += ",STHAR_GCMIK2=STHAR_GCMIK2 + " + 1;
                sSql = sSql + ",STHAR_SIPNUM='" + Tetra_Sabitler.KALEM_STHAR_SIPNUM + "'";
                sSql = sSql + ",STRA_SIPKONT='" + Tetra_Sabitler.KALEM_STHAR_SIRA + "'";

                sSql = sSql + "  WHERE SATIRNO='" + rdr.getString(rdr.getColumnIndex("SATIRNO")) + "' ";


                // Only this row changes; no new row or KALEMNO is created on a merge.
                veritabani_islemleri.Sql_Exec(sSql, Con, Tetra_Sabitler.SIRKET_DB_NAME);
                // Only the merge path fills data with a user-facing message; the insert paths
                // leave it empty on success.
                Sonuc.data = rdr.getString(rdr.getColumnIndex("STOK_KODU")) + " Kodlu Ürün Miktarı " + rdr.getString(rdr.getColumnIndex("STHAR_GCMIK")) + " den " + rdr.getString(rdr.getColumnIndex("STHAR_GCMIK")) + "' ye Güncellendi.";
            } else if (!Tetra_Sabitler.KARMA_KOLI_UYGULAMASI.equalsIgnoreCase("H") && KalemBilgileri.KARMA_KOLI_FLG.equalsIgnoreCase("1") && !KalemBilgileri.KARMA_KOLI_FLG.equalsIgnoreCase("")) {
                if (Tetra_Sabitler.KARMA_KOLI_UYGULAMASI.equalsIgnoreCase("E") || KalemBilgileri.KARMA_KOLI_FLG.equalsIgnoreCase("1")) {
                    // The box row carries the item's prices and STHAR_GCMIK2 but quantity 0. Its
                    // SATIRNO is prefixed 'M~', and KARMA_KOLI_ILISKI is set to -1.
                    sSql = "INSERT INTO TBLTMPKALEM ";
                    sSql = sSql + "(KALEMNO,SUBE_KODU,STOK_KODU,STOK_ADI, STHAR_GCMIK,STHAR_GCMIK2,STHAR_ACIKLAMA,STHAR_TARIH,STHAR_NF,STHAR_BF,";
                    sSql = sSql + "STHAR_KDV,DEPO_KODU,STHAR_SATISK,STHAR_SATISK2,STRA_SATISK3,STRA_SATISK4,STRA_SATISK5,STRA_SATISK6,STHAR_MALFISK,OLCUBR,";
                    sSql = sSql + "CEVRIM,STHAR_ODEGUN, STOK_BAKIYE,MIKTAR1,MALFAZ_1,MIKTAR2,MALFAZ_2,SATIRNO,LISTE_FIAT,STHAR_DOVTIP,STHAR_DOVFIAT,";
                    sSql = sSql + "DOVIZ_YTL_KURU,GUID_FISNO,FISNO,ACIKLAMA,STHAR_FTIRSIP,STHAR_BGTIP,KARMA_KOLI_ILISKI,PROJE_KODU,KOSULKODU,ALIS_MIKTAR,STHAR_SIPNUM,STHAR_SIPARIS_GCMIK,STRA_SIPKONT) ";
                    sSql = sSql + "VALUES ( ";
                    // The box row and the first component share this KALEMNO, because iTemp only
                    // increases after each component insert.
                    sSql = sSql + "'" + iTemp + "',";
                    sSql = sSql + "'" + KalemBilgileri.SUBE_KODU + "',";
                    sSql = sSql + "'" + KalemBilgileri.STOK_KODU + "',";
                    sSql = sSql + "'" + KalemBilgileri.STOK_ADI + "',";
                    sSql = sSql + "0,";
                    sSql = sSql + "" + KalemBilgileri.STHAR_GCMIK2 + ",";
                    sSql = sSql + "'" + KalemBilgileri.STHAR_ACIKLAMA + "',";
                    sSql = sSql + "'" + KalemBilgileri.STHAR_TARIH + "', " + KalemBilgileri.STHAR_NF + "," + KalemBilgileri.STHAR_BF + ",";
                    sSql = sSql + " " + KalemBilgileri.STHAR_KDV + ", " + KalemBilgileri.DEPO_KODU + "," + KalemBilgileri.STHAR_SATISK + "," + KalemBilgileri.STHAR_SATISK2 + ",";
                    sSql = sSql + " " + KalemBilgileri.STRA_SATISK3 + "," + KalemBilgileri.STRA_SATISK4 + "," + KalemBilgileri.STRA_SATISK5 + "," + KalemBilgileri.STRA_SATISK6 + "," + KalemBilgileri.STHAR_MALFISK + ", " + KalemBilgileri.OLCUBR + " ,";
                    sSql = sSql + "'" + KalemBilgileri.CEVRIM + "',";
                    sSql = sSql + "'" + KalemBilgileri.STHAR_ODEGUN + "',";//STHAR_ODEGUN
                    sSql = sSql + "'" + KalemBilgileri.STOK_BAKIYE + "',0,0,0,0,";
                    sSql = sSql + "'M~" + KalemBilgileri.SATIRNO + "',";
                    sSql = sSql + "" + KalemBilgileri.LISTE_FIAT + ",";
                    sSql = sSql + "" + KalemBilgileri.STHAR_DOVTIP + ",";
                    sSql = sSql + "" + KalemBilgileri.STHAR_DOVFIAT + ",";
                    sSql = sSql + "" + KalemBilgileri.DOVIZ_YTL_KURU + ",";
                    sSql = sSql + "'" + KalemBilgileri.GUID_FISNO + "', ";
                    sSql = sSql + "'" + KalemBilgileri.FISNO + "', ";
                    sSql = sSql + "'" + KalemBilgileri.ACIKLAMA + "',";
                    sSql = sSql + "'" + KalemBilgileri.STHAR_FTIRSIP + "', ";
                    sSql = sSql + "'" + KalemBilgileri.STHAR_BGTIP + "', ";
                    sSql = sSql + "-1, ";
                    sSql = sSql + "'" + KalemBilgileri.PROJE_KODU + "', ";
                    sSql = sSql + "'" + KalemBilgileri.KOSULKODU + "', ";
                    sSql = sSql + "'" + KalemBilgileri.ALIS_MIKTAR + "', ";
                    sSql = sSql + "'" + KalemBilgileri.STHAR_SIPNUM + "', ";
                    sSql = sSql + "'" + KalemBilgileri.STHAR_SIPARIS_GCMIK + "', ";
                    sSql = sSql + "'" + String.valueOf(KalemBilgileri.STRA_SIPKONT) + "' ";


                    sSql = sSql + ")";
                    veritabani_islemleri.Sql_Exec(sSql, Con, Tetra_Sabitler.SIRKET_DB_NAME);

                    if (KalemBilgileri.KARMA_KOLI_FLG.equalsIgnoreCase("1")) {
                        // Add one line per component of the mixed box
                        String sqlCumle = "SELECT TBLSTOKKOLI.BILESENSTOK_KODU, TBLSTOKKOLI.MIKTAR, TBLSTOKKOLI.ORAN, TBLSTOKKOLI.BILGIAMACLI,";
                        // When BILESENOZELFIYAT is 'E', the component price is ORAN percent of the
                        // box product's SATIS_FIAT1; for example, 200/100*25 gives 50. Otherwise
                        // the stored TBLSTOKKOLI.FIYAT is used.
                        sqlCumle += " CASE WHEN BILESENOZELFIYAT='E' THEN ((ANAMAMUL.SATIS_FIAT1/100)*TBLSTOKKOLI.ORAN) ELSE TBLSTOKKOLI.FIYAT END AS FIYAT,";
                        sqlCumle += " TBLSTOKKOLI.BILESENOZELFIYAT, TBLSTOKKOLI.BILESENISKONTO, TBLSTSABIT.STOK_ADI, ";
                        sqlCumle += " '1-'+TBLSTSABIT.OLCU_BR1 AS OLCU_BR1, TBLSTSABIT.KDV_ORANI, TBLSTSABIT.SATIS_FIAT1, TBLSTSABIT.SATIS_FIAT2, ";
                        sqlCumle += " TBLSTSABIT.SATIS_FIAT3, TBLSTSABIT.SATIS_FIAT4, TBLSTSABIT.URETICI_KODU ";
                        sqlCumle += " FROM TBLSTOKKOLI ";
                        sqlCumle += " inner join TBLSTSABIT on TBLSTSABIT.STOK_KODU = TBLSTOKKOLI.BILESENSTOK_KODU ";
                        // A second join of TBLSTSABIT under the alias ANAMAMUL reads the box
                        // product's own row, which the percentage price above needs.
                        sqlCumle += " inner join TBLSTSABIT ANAMAMUL on ANAMAMUL.STOK_KODU = KOLISTOK_KODU  ";
                        sqlCumle += " where KOLISTOK_KODU  = '" + KalemBilgileri.STOK_KODU + "'";

                        // The query matches the box by KOLISTOK_KODU = STOK_KODU, so a box with no
                        // component rows ends up with only the box row inserted.
                        Cursor kolibilgileri = veritabani_islemleri.Normal_Sorgu(sqlCumle, Con, Tetra_Sabitler.SIRKET_DB_NAME);

                        // Each component row becomes one INSERT. Reading a NULL MIKTAR or FIYAT
                        // makes parseDouble throw; the outer catch handles this after the earlier
                        // rows have already been written.
                        while (kolibilgileri.moveToNext()) {
                            sSql = "INSERT INTO TBLTMPKALEM ";
                            sSql = sSql + "(KALEMNO,SUBE_KODU,STOK_KODU,STOK_ADI, STHAR_GCMIK,STHAR_GCMIK2,STHAR_ACIKLAMA,STHAR_TARIH,STHAR_NF,STHAR_BF,";
                            sSql = sSql + "STHAR_KDV,DEPO_KODU,STHAR_SATISK,STHAR_SATISK2,STRA_SATISK3,STRA_SATISK4,STRA_SATISK5,STRA_SATISK6,STHAR_MALFISK,OLCUBR,";
                            sSql = sSql + "CEVRIM, STOK_BAKIYE,MIKTAR1,MALFAZ_1,MIKTAR2,MALFAZ_2,SATIRNO,LISTE_FIAT,STHAR_DOVTIP,STHAR_DOVFIAT,";
                            sSql = sSql + "DOVIZ_YTL_KURU,GUID_FISNO,FISNO,STHAR_ODEGUN,ACIKLAMA,STHAR_FTIRSIP,STHAR_BGTIP,KARMA_KOLI_ILISKI,KARMA_KOLI_MIKTAR,PROJE_KODU,KOSULKODU,ALIS_MIKTAR,STHAR_SIPNUM,STHAR_SIPARIS_GCMIK,STRA_SIPKONT) ";
                            sSql = sSql + "VALUES ( ";
                            sSql = sSql + "'" + iTemp + "',";
                            sSql = sSql + "'" + KalemBilgileri.SUBE_KODU + "',";
                            // The '-- ' prefix marks component rows in the temporary table.
                            // InsertCumlesi removes it before the final insert.
                            sSql = sSql + "'-- " + kolibilgileri.getString(kolibilgileri.getColumnIndex("BILESENSTOK_KODU")) + "',";
                            sSql = sSql + "'" + kolibilgileri.getString(kolibilgileri.getColumnIndex("STOK_ADI")) + "',";
                            // Component quantity is the box count times the per-box quantity. For
                            // example, STHAR_GCMIK2 3 with MIKTAR 2 gives 6.
                            sSql = sSql + "" + String.valueOf(KalemBilgileri.STHAR_GCMIK2 * Double.parseDouble(kolibilgileri.getString(kolibilgileri.getColumnIndex("MIKTAR")))) + ",";
                            // STHAR_GCMIK2 is fixed at 1 for components because the box count is
                            // already folded into the quantity above.
                            sSql = sSql + "1,";
                            sSql = sSql + "'" + KalemBilgileri.STHAR_ACIKLAMA + "',";
                            // BF is FIYAT/MIKTAR, and NF is the same value times isk. For example,
                            // FIYAT 50, MIKTAR 2 and isk 0.8 give BF 25 and NF 20. A MIKTAR of 0
                            // turns both into Infinity or NaN, and that text is written as is.
                            sSql = sSql + "'" + KalemBilgileri.STHAR_TARIH + "', " + (String.valueOf(Double.parseDouble(kolibilgileri.getString(kolibilgileri.getColumnIndex("FIYAT"))) / Double.parseDouble(kolibilgileri.getString(kolibilgileri.getColumnIndex("MIKTAR"))) * isk)) + ", " + String.valueOf(Double.parseDouble(kolibilgileri.getString(kolibilgileri.getColumnIndex("FIYAT"))) / Double.parseDouble(kolibilgileri.getString(kolibilgileri.getColumnIndex("MIKTAR")))) + ", ";
                            sSql = sSql + " " + KalemBilgileri.STHAR_KDV + ", " + KalemBilgileri.DEPO_KODU + "," + KalemBilgileri.STHAR_SATISK + "," + KalemBilgileri.STHAR_SATISK2 + ",";
                            sSql = sSql + " " + KalemBilgileri.STRA_SATISK3 + "," + KalemBilgileri.STRA_SATISK4 + "," + KalemBilgileri.STRA_SATISK5 + "," + KalemBilgileri.STRA_SATISK6 + "," + KalemBilgileri.STHAR_MALFISK + ", " + KalemBilgileri.OLCUBR + " ,";
                            sSql = sSql + "'" + KalemBilgileri.CEVRIM + "',";
                            sSql = sSql + " " + KalemBilgileri.STOK_BAKIYE + ",0,0,0,0,";
                            // Each component gets its own row number, 'S' plus KALEMNO plus '~'
                            // plus the item's SATIRNO. All components of one box share 'S' plus
                            // SATIRNO in KARMA_KOLI_ILISKI.
                            sSql = sSql + "'S" + iTemp + "~" + KalemBilgileri.SATIRNO + "',";
                            sSql = sSql + "" + KalemBilgileri.LISTE_FIAT + ",";
                            sSql = sSql + "" + KalemBilgileri.STHAR_DOVTIP + ",";
                            sSql = sSql + "" + KalemBilgileri.STHAR_DOVFIAT + ",";
                            sSql = sSql + "" + KalemBilgileri.DOVIZ_YTL_KURU + ",";
                            sSql = sSql + "'" + KalemBilgileri.GUID_FISNO + "', ";
                            sSql = sSql + "'" + KalemBilgileri.FISNO + "'," + KalemBilgileri.STHAR_ODEGUN + " ,";
                            sSql = sSql + "'" + KalemBilgileri.ACIKLAMA + "', ";
                            sSql = sSql + "'" + KalemBilgileri.STHAR_FTIRSIP + "',";
                            sSql = sSql + "'" + KalemBilgileri.STHAR_BGTIP + "', ";
                            sSql = sSql + "'S" + KalemBilgileri.SATIRNO + "', ";
                            // Stores the per-box component quantity exactly as read from
                            // TBLSTOKKOLI, unquoted.
                            sSql = sSql + "" + kolibilgileri.getString(kolibilgileri.getColumnIndex("MIKTAR")) + ", ";
                            sSql = sSql + "'" + KalemBilgileri.PROJE_KODU + "', ";
                            sSql = sSql + "'" + KalemBilgileri.KOSULKODU + "', ";
                            sSql = sSql + "'" + KalemBilgileri.ALIS_MIKTAR + "', ";
                            sSql = sSql + "'" + KalemBilgileri.STHAR_SIPNUM + "', ";
                            sSql = sSql + "'" + KalemBilgileri.STHAR_SIPARIS_GCMIK + "', ";
                            sSql = sSql + "'" + String.valueOf(KalemBilgileri.STRA_SIPKONT) + "' ";

                            sSql = sSql + ")";

                            veritabani_islemleri.Sql_Exec(sSql, Con, Tetra_Sabitler.SIRKET_DB_NAME);
                            // With a starting iTemp of 4, the box row gets KALEMNO 4 and three
                            // components get 4, 5 and 6.
                            iTemp = iTemp + 1;
                        }
                    }
                }
            } else {
                // Single-row insert. It is used when neither a merge nor the mixed-box path
                // applies, which includes a flagged box when the setting is 'H'. This is the only
                // path that writes OLCU_ADI.
                sSql = "INSERT INTO TBLTMPKALEM ";
                sSql = sSql + "(KALEMNO,SUBE_KODU,STOK_KODU,STOK_ADI, STHAR_GCMIK,STHAR_GCMIK2,STHAR_ACIKLAMA,STHAR_TARIH,STHAR_NF,STHAR_BF,";
                sSql = sSql + "STHAR_KDV,DEPO_KODU,STHAR_SATISK,STHAR_SATISK2,STRA_SATISK3,STRA_SATISK4,STRA_SATISK5,STRA_SATISK6,STHAR_MALFISK,OLCUBR,";
                sSql = sSql + "OLCU_ADI,CEVRIM,STHAR_ODEGUN, STOK_BAKIYE,MALF_STKOD,MIKTAR1,MALFAZ_1,MIKTAR2,MALFAZ_2,RANGEISKONTO,";
                sSql = sSql + "ISLEMTIPI,MALFISKGRUPMU,MALFISKILISKI,STOKILISKI,SATIRNO,LISTE_FIAT,STHAR_DOVTIP,STHAR_DOVFIAT,DOVIZ_YTL_KURU,";
                sSql = sSql + "GUID_FISNO,FISNO,ACIKLAMA,STHAR_FTIRSIP,STHAR_BGTIP,KARMA_KOLI_ILISKI,PROJE_KODU,KOSULKODU,ALIS_MIKTAR,STHAR_SIPNUM,STHAR_SIPARIS_GCMIK,STRA_SIPKONT) ";
                sSql = sSql + "VALUES ( ";
                sSql = sSql + "'" + iTemp + "',";
                sSql = sSql + "'" + KalemBilgileri.SUBE_KODU + "',";
                sSql = sSql + "'" + KalemBilgileri.STOK_KODU + "',";
                sSql = sSql + "'" + KalemBilgileri.STOK_ADI + "',";
                // The real quantity is stored here, unlike on the box row, which stores 0.
                sSql = sSql + "" + KalemBilgileri.STHAR_GCMIK + ",";
                sSql = sSql + "" + KalemBilgileri.STHAR_GCMIK2 + ",";
                sSql = sSql + "'" + KalemBilgileri.STHAR_ACIKLAMA + "',";
                sSql = sSql + "'" + KalemBilgileri.STHAR_TARIH + "', " + KalemBilgileri.STHAR_NF + "," + KalemBilgileri.STHAR_BF + ",";
                sSql = sSql + " " + KalemBilgileri.STHAR_KDV + ", " + KalemBilgileri.DEPO_KODU + "," + KalemBilgileri.STHAR_SATISK + "," + KalemBilgileri.STHAR_SATISK2 + ",";
                sSql = sSql + " " + KalemBilgileri.STRA_SATISK3 + "," + KalemBilgileri.STRA_SATISK4 + "," + KalemBilgileri.STRA_SATISK5 + "," + KalemBilgileri.STRA_SATISK6 + "," + KalemBilgileri.STHAR_MALFISK + ", " + KalemBilgileri.OLCUBR + " ,";
                sSql = sSql + "'" + KalemBilgileri.OLCU_ADI + "',";
                sSql = sSql + "'" + KalemBilgileri.CEVRIM + "',";
                sSql = sSql + "'" + KalemBilgileri.STHAR_ODEGUN + "',";//STHAR_ODEGUN
                sSql = sSql + "'" + KalemBilgileri.STOK_BAKIYE + "',";
                // Fills columns in order: empty text for MALF_STKOD, four zeros for MIKTAR1,
                // MALFAZ_1, MIKTAR2 and MALFAZ_2, then empty text for RANGEISKONTO through
                // STOKILISKI. Adding a column means adding a value at the same position.
                sSql = sSql + "'',0,0,0,0,'','','','','',";
                sSql = sSql + "'" + KalemBilgileri.SATIRNO + "',";
                sSql = sSql + "" + KalemBilgileri.LISTE_FIAT + ",";
                sSql = sSql + "'" + KalemBilgileri.STHAR_DOVTIP + "',";
                sSql = sSql + "" + KalemBilgileri.STHAR_DOVFIAT + ",";
                sSql = sSql + "" + KalemBilgileri.DOVIZ_YTL_KURU + ",";
                sSql = sSql + "'" + KalemBilgileri.GUID_FISNO + "', ";
                sSql = sSql + "'" + KalemBilgileri.FISNO + "', ";
                sSql = sSql + "'" + KalemBilgileri.ACIKLAMA + "',";
                sSql = sSql + "'" + KalemBilgileri.STHAR_FTIRSIP + "', ";
                sSql = sSql + "'" + KalemBilgileri.STHAR_BGTIP + "', ";
                // Keeps the item's own KARMA_KOLI_ILISKI; the mixed-box path instead sets -1 on
                // the box row and 'S' plus SATIRNO on the components.
                sSql = sSql + "'" + KalemBilgileri.KARMA_KOLI_ILISKI + "', ";
                sSql = sSql + "'" + KalemBilgileri.PROJE_KODU + "', ";
                sSql = sSql + "'" + KalemBilgileri.KOSULKODU + "', ";
                sSql = sSql + "'" + KalemBilgileri.ALIS_MIKTAR + "', ";
                sSql = sSql + "'" + KalemBilgileri.STHAR_SIPNUM + "', ";
                sSql = sSql + "'" + KalemBilgileri.STHAR_SIPARIS_GCMIK + "', ";
                sSql = sSql + "'" + String.valueOf(KalemBilgileri.STRA_SIPKONT) + "' ";

                sSql = sSql + ")";
                veritabani_islemleri.Sql_Exec(sSql, Con, Tetra_Sabitler.SIRKET_DB_NAME);
            }
        } catch (Exception exc) {
            // The message is appended to any text already in data, and durum turns false so the
            // caller can tell the failure apart from an empty success.
            Sonuc.data = Sonuc.data + exc.getMessage();
            Sonuc.durum = false;
        }
        return Sonuc;
    }

    /**
     * Only builds and returns the statement; nothing is executed. Every value comes from the
     * argument rather than from this instance. Values are positional, so the column list and the
     * VALUES list must stay in the same order.
     */
    public String InsertCumlesi(OrderItem KalemBilgileri) {
        // The table name comes from the item, so the same line can be written to whichever table
        // the caller sets in TABLE_NAME.
        String sSql = "INSERT INTO  " + KalemBilgileri.TABLE_NAME + "  (";
        sSql = sSql + "FISNO, ";
        sSql = sSql + "GUID_FISNO, ";
        sSql = sSql + "STOK_KODU, ";
        sSql = sSql + "STOK_ADI, ";
        sSql = sSql + "SATIRNO, ";
        sSql = sSql + "STHAR_GCMIK, ";
        sSql = sSql + "STHAR_GCMIK2, ";
        sSql = sSql + "CEVRIM, ";
        sSql = sSql + "STHAR_GCKOD, ";
        sSql = sSql + "STHAR_TARIH, ";
        sSql = sSql + "STHAR_BF, ";
        sSql = sSql + "STHAR_NF, ";
        sSql = sSql + "STHAR_KDV,";
        sSql = sSql + "DEPO_KODU, ";
        sSql = sSql + "STHAR_ACIKLAMA,";
        sSql = sSql + "STHAR_CARIKOD, ";
        sSql = sSql + "STHAR_SATISK, ";
        sSql = sSql + "STHAR_SATISK2, ";
        sSql = sSql + "STRA_SATISK3, ";
        sSql = sSql + "STRA_SATISK4, ";
        sSql = sSql + "STRA_SATISK5, ";
        sSql = sSql + "STRA_SATISK6, ";
        sSql = sSql + "STHAR_MALFISK, ";
        sSql = sSql + "LISTE_FIAT, ";
        sSql = sSql + "STHAR_HTUR, ";
        sSql = sSql + "STHAR_ODEGUN, ";
        sSql = sSql + "SIRA, ";
        sSql = sSql + "KOSULKODU, ";
        sSql = sSql + "STHAR_TESTAR, ";
        sSql = sSql + "OLCUBR, ";
        sSql = sSql + "STHAR_FTIRSIP, ";
        sSql = sSql + "STHAR_BGTIP, ";
        sSql = sSql + "BIRIM_PUAN, ";
        sSql = sSql + "PUAN_DEGERI,";
        sSql = sSql + "TOPLAM_PUAN, ";
        sSql = sSql + "HEDIYE_KARSILIGI_PUAN, ";
        sSql = sSql + "KAPAK_INDIRIMI, ";
        sSql = sSql + "KAPAK_MIKTAR, ";
        sSql = sSql + "STHAR_DOVTIP, ";
        sSql = sSql + "STHAR_DOVFIAT, ";
        sSql = sSql + "HA_YTL_KURU, ";
        sSql = sSql + "DOVIZ_YTL_KURU, ";
        sSql = sSql + "KARMA_KOLI_FLG, ";
        sSql = sSql + "KARMA_KOLI_ILISKI, ";
        sSql = sSql + "KARMA_KOLI_MIKTAR, ";
        sSql = sSql + "BILGIAMACLI, ";
        sSql = sSql + "VADE_TARIHI, ";
        sSql = sSql + "SUBE_KODU, ";
        sSql = sSql + "STOK_ADI,";
        sSql = sSql + "ACIKLAMA,";
        sSql = sSql + "PROJE_KODU,";
        sSql = sSql + "OTV,";
        sSql = sSql + "ALIS_MIKTAR,";
        sSql = sSql + "STHAR_SIPNUM,";
        sSql = sSql + "STHAR_SIPARIS_GCMIK,";
        sSql = sSql + "STRA_SIPKONT ";

        sSql = sSql + " ) ";
        sSql = sSql + "  VALUES(";
        sSql = sSql + "'" + KalemBilgileri.FISNO + "', ";
        sSql = sSql + "'" + KalemBilgileri.GUID_FISNO + "', ";
        // Removes the marker that insertKalemBilgi adds to component stock codes, so components
        // are stored under their real codes.
        sSql = sSql + "'" + KalemBilgileri.STOK_KODU.replace("-- ", "") + "',";
        sSql = sSql + "'" + KalemBilgileri.STOK_ADI + "',";
        sSql = sSql + " '" + KalemBilgileri.SATIRNO + "', ";
        sSql = sSql + "" + KalemBilgileri.STHAR_GCMIK + ", ";
        sSql = sSql + "" + KalemBilgileri.STHAR_GCMIK2 + ", ";
        sSql = sSql + " " + KalemBilgileri.CEVRIM + ", ";
        sSql = sSql + "'" + KalemBilgileri.STHAR_GCKOD + "', ";
        sSql = sSql + "'" + KalemBilgileri.STHAR_TARIH + "', ";
        sSql = sSql + "" + KalemBilgileri.STHAR_BF + ",";
        sSql = sSql + " " + KalemBilgileri.STHAR_NF + ", ";
        sSql = sSql + "" + KalemBilgileri.STHAR_KDV + ",";
        sSql = sSql + "" + KalemBilgileri.DEPO_KODU + ",";
        sSql = sSql + "'" + KalemBilgileri.STHAR_ACIKLAMA + "',";
        sSql = sSql + "'" + KalemBilgileri.STHAR_CARIKOD + "',";
        sSql = sSql + " " + KalemBilgileri.STHAR_SATISK + " ,";
        sSql = sSql + "" + KalemBilgileri.STHAR_SATISK2 + ",";
        sSql = sSql + "" + KalemBilgileri.STRA_SATISK3 + ",";
        sSql = sSql + "" + KalemBilgileri.STRA_SATISK4 + ",";
        sSql = sSql + "" + KalemBilgileri.STRA_SATISK5 + ",";
        sSql = sSql + "" + KalemBilgileri.STRA_SATISK6 + ",";
        sSql = sSql + " " + KalemBilgileri.STHAR_MALFISK + ", ";
        sSql = sSql + "" + KalemBilgileri.LISTE_FIAT + ", ";
        sSql = sSql + "'" + KalemBilgileri.STHAR_HTUR + "',";
        sSql = sSql + "" + KalemBilgileri.STHAR_ODEGUN + ", ";
        sSql = sSql + "'" + KalemBilgileri.SIRA + "', ";
        sSql = sSql + "'" + KalemBilgileri.KOSULKODU + "',";
        // Dates are formatted as yyyyMMdd text by YardimciFonksiyonlar.DateToString, and
        // VADE_TARIHI below uses the same format.
        sSql = sSql + "'" + YardimciFonksiyonlar.DateToString(KalemBilgileri.STHAR_TESTAR, "yyyyMMdd") + "', ";
        sSql = sSql + "'" + KalemBilgileri.OLCUBR + "', ";
        sSql = sSql + "'" + KalemBilgileri.STHAR_FTIRSIP + "', ";
        sSql = sSql + "'" + KalemBilgileri.STHAR_BGTIP + "', ";
        // Literal '0' values go into the six columns BIRIM_PUAN through KAPAK_MIKTAR. The item's
        // point and cap fields are not read.
        sSql = sSql + "'0', ";
        sSql = sSql + "'0', ";
        sSql = sSql + "'0', ";
        sSql = sSql + "'0', ";
        sSql = sSql + "'0', ";
        sSql = sSql + "'0', ";
        sSql = sSql + "" + KalemBilgileri.STHAR_DOVTIP + ", ";
        sSql = sSql + "" + KalemBilgileri.STHAR_DOVFIAT + ", ";
        // HA_YTL_KURU is always written as '1'. Only DOVIZ_YTL_KURU comes from the item.
        sSql = sSql + "'" + "1" + "', ";
        sSql = sSql + "" + KalemBilgileri.DOVIZ_YTL_KURU + ", ";
        sSql = sSql + "'" + KalemBilgileri.KARMA_KOLI_FLG + "', ";
        sSql = sSql + "'" + KalemBilgileri.KARMA_KOLI_ILISKI + "', ";
        sSql = sSql + "'" + KalemBilgileri.KARMA_KOLI_MIKTAR + "', ";
        sSql = sSql + "'" + KalemBilgileri.BILGIAMACLI + "',  ";
        sSql = sSql + "'" + YardimciFonksiyonlar.DateToString(KalemBilgileri.VADE_TARIHI, "yyyyMMdd") + "',";
        sSql = sSql + "'" + KalemBilgileri.SUBE_KODU + "',";
        sSql = sSql + "'" + "" + "',";
        sSql = sSql + "'" + KalemBilgileri.ACIKLAMA + "',";
        sSql = sSql + "'" + KalemBilgileri.PROJE_KODU + "',";
        sSql = sSql + "'" + KalemBilgileri.OTV + "',";
        sSql = sSql + "'" + KalemBilgileri.ALIS_MIKTAR + "',";
        sSql = sSql + "'" + KalemBilgileri.STHAR_SIPNUM + "',";
        sSql = sSql + "'" + KalemBilgileri.STHAR_SIPARIS_GCMIK + "',";
        sSql = sSql + "'" + String.valueOf(KalemBilgileri.STRA_SIPKONT) + "' ";
        sSql = sSql + ")";
        // Map Turkish letters to their legacy code page look-alikes
        sSql = sSql.replace("Ğ", "Ð");
        sSql = sSql.replace("ğ", "ð");
        sSql = sSql.replace("Ş", "Þ");
        sSql = sSql.replace("ş", "þ");
        sSql = sSql.replace("İ", "Ý");
        sSql = sSql.replace('ı', 'ý');

        // The mapping runs over the finished text, so it also changes letters in the table name
        // and in every value. Ç, Ö and Ü and their lowercase forms pass through unchanged.
        return sSql;
    }

}
