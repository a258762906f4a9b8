/*
 * Loads the active extra conditions from TBLKOSULEK and folds the values of each one that matches
 * the current header into the shared header and stock-item state reached through Tetra_Sabitler.
 * Rows count as active when their start date is on or before today and their end date is empty or
 * not yet passed, and they are read newest start first. For each row,
 * Ek_Kosul_Kod_Turu_Uygunluk_Kontrolu decides whether it applies. A matching row loads its general
 * values through KosGenel and, for the detail part, its item values through KosDetay.
 * HANGIBILGILER picks whether the header part, the item part or both are changed. ILAVESEKLI picks
 * overwrite, overwrite-if-non-zero or add, and ISKTOPLAMSEKLI picks plain addition or the
 * compounding in Kademeli_Hesapla. Results land in shared state and later rows build on what
 * earlier rows left, so the header and stock values must be filled before the call, and row order
 * matters.
 */
package com.Galvanix;

import android.content.Context;
import android.database.Cursor;

/**
 * Has no fields of its own; every read and write goes to state reached through Tetra_Sabitler or
 * to the database named by Tetra_Sabitler.SIRKET_DB_NAME.
 */
public class KosulEk {

    /**
     * Returns nothing; its result is the changed header and item fields. With Kalem false, or with
     * an empty STOK_KODU, only the header part of rows with HANGIBILGILER 1 or 3 takes effect.
     */
    public void Ek_Kosul_Bilgileri_Kontrol (Context Con,boolean Kalem)
    {
        String Sql="";
        // Each of these is overwritten from the current row before it is used, so no value carries
        // over from one row to the next.
        String Kod_Turu="";
        String Kod="";
        String Cari_Iliski="";
        String Ek_Kosul_Kod="";
        String Hangi_Bilgiler="";
        String Ilave_Sekli="";
        String Isk_Toplama_Sekli="";

        // Başlığa veya malzemeye eklenecek izin verilen tüm koşulları bulalım.
        Sql="SELECT * FROM TBLKOSULEK WHERE ( strftime('%Y-%m-%d',[BASLANGICTAR]) <= strftime('%Y-%m-%d','now') AND ((BITISTAR IS NULL OR COALESCE(BITISTAR,'')='') ";
        // A NULL or empty BITISTAR counts as open-ended. Both sides are cut to the day by
        // strftime, so a condition ending today still applies. SQLite's 'now' is UTC.
        Sql+=" OR (strftime('%Y-%m-%d',[BITISTAR])>= strftime('%Y-%m-%d','now'))) )";
        // Newest start is processed first, so in the overwriting modes the oldest matching row is
        // applied last and its positive values win.
        Sql+=" ORDER BY BASLANGICTAR DESC";

        Cursor Ek_Kosul = veritabani_islemleri.Normal_Sorgu(Sql, Con, Tetra_Sabitler.SIRKET_DB_NAME);
        // With no active rows nothing in the shared state is touched.
        if (Ek_Kosul.getCount()>0)
        {
            // Recomputed for every row; a non-matching row is skipped as a whole.
            boolean Uygun=false;
            while (Ek_Kosul.moveToNext()) {
                // Each of these columns is expected to hold text; a null returned by getString
                // would make the toString call throw a NullPointerException.
                Kod_Turu = (Ek_Kosul.getString(Ek_Kosul.getColumnIndex("KODTURU")).toString());
                Kod = (Ek_Kosul.getString(Ek_Kosul.getColumnIndex("KOD")).toString());
                Cari_Iliski = (Ek_Kosul.getString(Ek_Kosul.getColumnIndex("CARIILISKI")).toString());
                Ek_Kosul_Kod = (Ek_Kosul.getString(Ek_Kosul.getColumnIndex("KOSUL_KOD")).toString());
                Hangi_Bilgiler = (Ek_Kosul.getString(Ek_Kosul.getColumnIndex("HANGIBILGILER")).toString());
                Ilave_Sekli = (Ek_Kosul.getString(Ek_Kosul.getColumnIndex("ILAVESEKLI")).toString());
                Isk_Toplama_Sekli = (Ek_Kosul.getString(Ek_Kosul.getColumnIndex("ISKTOPLAMSEKLI")).toString());

                // Koşulun uygulanıp uygulanmayacağını test edelim.
                Uygun=Ek_Kosul_Kod_Turu_Uygunluk_Kontrolu(Kod_Turu,Kod,Cari_Iliski,Con);
                if (Uygun)
                {
                    // Eklenen koşul uygulanabilir.
                    // Şimdi genel koşul bilgilerini alalım.
                    KosGenel ekkosul_kosgenel= new KosGenel();
                    // Loaded for every matching row, even one that only changes the item, because
                    // its KOSRAPORKODU is passed to the detail lookup below. The fields read
                    // afterwards are ISKORANI, ISKORANI2, ISKORANI3, ODEMEGUNU and KOSRAPORKODU.
                    ekkosul_kosgenel.KosulGenelBilgisiAl(Ek_Kosul_Kod,Con);

                    // Genel koşul bilgilerinin hesaplamada gösterilip gösterilmemesini kontrol edelim.
                    if (Hangi_Bilgiler.equalsIgnoreCase("1") || Hangi_Bilgiler.equalsIgnoreCase("3"))
                    {
                        // Başlığa uygulanması için eklendiğini öğreniyoruz.
                        if (Ilave_Sekli.equalsIgnoreCase("1") && Tetra_Sabitler.CBaslikBilgi.KosulGenel.EKKOSULUSTEYAZ.equalsIgnoreCase("E"))  // Uygulanacaksa
                        {
                            // Başlığa uygulanması için eklendiğini öğreniyoruz.
                            if (ekkosul_kosgenel.ISKORANI>0) Tetra_Sabitler.CBaslikBilgi.KosulGenel.ISKORANI=ekkosul_kosgenel.ISKORANI;
                            // Mode 1, allowed only when the header's EKKOSULUSTEYAZ is E: each
                            // positive condition value replaces the header value, whatever it
                            // held. Zero or negative condition values leave the header value
                            // unchanged.
                            if (ekkosul_kosgenel.ISKORANI2>0) Tetra_Sabitler.CBaslikBilgi.KosulGenel.ISKORANI2=ekkosul_kosgenel.ISKORANI2;
                            if (ekkosul_kosgenel.ISKORANI3>0) Tetra_Sabitler.CBaslikBilgi.KosulGenel.ISKORANI3=ekkosul_kosgenel.ISKORANI3;
                            if (ekkosul_kosgenel.ODEMEGUNU>0) Tetra_Sabitler.CBaslikBilgi.KosulGenel.ODEMEGUNU=ekkosul_kosgenel.ODEMEGUNU;
                        }
                        else if (Ilave_Sekli.equalsIgnoreCase("2") && Tetra_Sabitler.CBaslikBilgi.KosulGenel.EKKOSULUSTEYAZ.equalsIgnoreCase("E")) // Varsa Değiştirelecekse
                        {
                            // Mode 2 replaces only header values that are already non-zero. For
                            // example, with header ISKORANI 0 and condition 10, the header stays
                            // 0; with header 5, it becomes 10. A negative header value is also
                            // non-zero, so it is replaced.
                            if ((Tetra_Sabitler.CBaslikBilgi.KosulGenel.ISKORANI!=0) && (ekkosul_kosgenel.ISKORANI>0)) Tetra_Sabitler.CBaslikBilgi.KosulGenel.ISKORANI=ekkosul_kosgenel.ISKORANI;
                            if ((Tetra_Sabitler.CBaslikBilgi.KosulGenel.ISKORANI2!=0) && (ekkosul_kosgenel.ISKORANI2>0)) Tetra_Sabitler.CBaslikBilgi.KosulGenel.ISKORANI2=ekkosul_kosgenel.ISKORANI2;
                            if ((Tetra_Sabitler.CBaslikBilgi.KosulGenel.ISKORANI3!=0) && (ekkosul_kosgenel.ISKORANI3>0)) Tetra_Sabitler.CBaslikBilgi.KosulGenel.ISKORANI3=ekkosul_kosgenel.ISKORANI3;
                            if ((Tetra_Sabitler.CBaslikBilgi.KosulGenel.ODEMEGUNU!=0) && (ekkosul_kosgenel.ODEMEGUNU>0)) Tetra_Sabitler.CBaslikBilgi.KosulGenel.ODEMEGUNU=ekkosul_kosgenel.ODEMEGUNU;
                        }
                        else if (Ilave_Sekli.equalsIgnoreCase("3") && Tetra_Sabitler.CBaslikBilgi.KosulGenel.EKKOSULTOPLA.equalsIgnoreCase("E"))   // Varsa Değerlere eklenecekse
                        {
                            // Modes 3 and 4 are gated by EKKOSULTOPLA, not EKKOSULUSTEYAZ. In mode
                            // 3 a negative header value is first treated as 0. With normal
                            // addition, header -2 and condition 10 give 0 + 10 = 10.
                            if (ekkosul_kosgenel.ISKORANI>0)
                            {
                                // ISKTOPLAMSEKLI "1" compounds the two rates; any other value adds
                                // them. With header 10 and condition 20, compounding gives 10 +
                                // 0.9 × 20 = 28, while addition gives 30.
                                if (Isk_Toplama_Sekli.equalsIgnoreCase("1"))   // Kademeli Toplama
                                { Tetra_Sabitler.CBaslikBilgi.KosulGenel.ISKORANI = Kademeli_Hesapla(Tetra_Sabitler.CBaslikBilgi.KosulGenel.ISKORANI < 0 ? 0 : Tetra_Sabitler.CBaslikBilgi.KosulGenel.ISKORANI, ekkosul_kosgenel.ISKORANI); }
                                else     // Normal Toplama
                                { Tetra_Sabitler.CBaslikBilgi.KosulGenel.ISKORANI = (Tetra_Sabitler.CBaslikBilgi.KosulGenel.ISKORANI < 0 ? 0 : Tetra_Sabitler.CBaslikBilgi.KosulGenel.ISKORANI) + ekkosul_kosgenel.ISKORANI; }
                            }
                            // Same rule as ISKORANI, applied to the second rate.
                            if (ekkosul_kosgenel.ISKORANI2>0)
                            {
                                if (Isk_Toplama_Sekli.equalsIgnoreCase("1"))   // Kademeli Toplama
                                { Tetra_Sabitler.CBaslikBilgi.KosulGenel.ISKORANI2 = Kademeli_Hesapla(Tetra_Sabitler.CBaslikBilgi.KosulGenel.ISKORANI2 < 0 ? 0 : Tetra_Sabitler.CBaslikBilgi.KosulGenel.ISKORANI2, ekkosul_kosgenel.ISKORANI2); }
                                else     // Normal Toplama
                                { Tetra_Sabitler.CBaslikBilgi.KosulGenel.ISKORANI2 = (Tetra_Sabitler.CBaslikBilgi.KosulGenel.ISKORANI2 < 0 ? 0 : Tetra_Sabitler.CBaslikBilgi.KosulGenel.ISKORANI2) + ekkosul_kosgenel.ISKORANI2; }
                            }
                            // Same rule as ISKORANI, applied to the third rate.
                            if (ekkosul_kosgenel.ISKORANI3>0)
                            {
                                if (Isk_Toplama_Sekli.equalsIgnoreCase("1"))   // Kademeli Toplama
                                { Tetra_Sabitler.CBaslikBilgi.KosulGenel.ISKORANI3 = Kademeli_Hesapla(Tetra_Sabitler.CBaslikBilgi.KosulGenel.ISKORANI3 < 0 ? 0 : Tetra_Sabitler.CBaslikBilgi.KosulGenel.ISKORANI3, ekkosul_kosgenel.ISKORANI3); }
                                else     // Normal Toplama
                                { Tetra_Sabitler.CBaslikBilgi.KosulGenel.ISKORANI3 = (Tetra_Sabitler.CBaslikBilgi.KosulGenel.ISKORANI3 < 0 ? 0 : Tetra_Sabitler.CBaslikBilgi.KosulGenel.ISKORANI3) + ekkosul_kosgenel.ISKORANI3; }
                            }
                            if (ekkosul_kosgenel.ODEMEGUNU>0)
                            {
                                // ODEMEGUNU is whole days, so it goes through double for
                                // compounding and the (int) cast drops the fraction. With 30 and
                                // 15 the result is 30 + 0.7 × 15 = 40.5, stored as 40.
                                if (Isk_Toplama_Sekli.equalsIgnoreCase("1"))   // Kademeli Toplama
                                { Tetra_Sabitler.CBaslikBilgi.KosulGenel.ODEMEGUNU = (int)Kademeli_Hesapla(Double.parseDouble(String.valueOf(Tetra_Sabitler.CBaslikBilgi.KosulGenel.ODEMEGUNU< 0 ? 0 : Tetra_Sabitler.CBaslikBilgi.KosulGenel.ODEMEGUNU)), Double.parseDouble(String.valueOf(ekkosul_kosgenel.ODEMEGUNU))); }
                                else     // Normal Toplama
                                { Tetra_Sabitler.CBaslikBilgi.KosulGenel.ODEMEGUNU = (Tetra_Sabitler.CBaslikBilgi.KosulGenel.ODEMEGUNU < 0 ? 0 : Tetra_Sabitler.CBaslikBilgi.KosulGenel.ODEMEGUNU) + ekkosul_kosgenel.ODEMEGUNU; }
                            }
                        }
                        else if (Ilave_Sekli.equalsIgnoreCase("4") && Tetra_Sabitler.CBaslikBilgi.KosulGenel.EKKOSULTOPLA.equalsIgnoreCase("E")) // Genel bilgilere eklenerek gösterilecekse
                        {
                            // Mode 4 combines without clamping. With normal addition, header -2
                            // and condition 10 give 8. With compounding the result is 10, because
                            // Kademeli_Hesapla returns the second value whenever the first is not
                            // positive.
                            if (ekkosul_kosgenel.ISKORANI>0)
                            {
                                // Same choice between compounding and plain addition as in mode 3,
                                // but applied to the unclamped header value.
                                if (Isk_Toplama_Sekli.equalsIgnoreCase("1"))       // Kademeli Toplama
                                { Tetra_Sabitler.CBaslikBilgi.KosulGenel.ISKORANI = Kademeli_Hesapla(Tetra_Sabitler.CBaslikBilgi.KosulGenel.ISKORANI, ekkosul_kosgenel.ISKORANI); }
                                else  // Normal Toplama
                                { Tetra_Sabitler.CBaslikBilgi.KosulGenel.ISKORANI = Tetra_Sabitler.CBaslikBilgi.KosulGenel.ISKORANI + ekkosul_kosgenel.ISKORANI; }
                            }
                            // Same unclamped rule, applied to the second rate.
                            if (ekkosul_kosgenel.ISKORANI2>0)
                            {
                                if (Isk_Toplama_Sekli.equalsIgnoreCase("1"))       // Kademeli Toplama
                                { Tetra_Sabitler.CBaslikBilgi.KosulGenel.ISKORANI2 = Kademeli_Hesapla(Tetra_Sabitler.CBaslikBilgi.KosulGenel.ISKORANI2, ekkosul_kosgenel.ISKORANI2); }
                                else  // Normal Toplama
                                { Tetra_Sabitler.CBaslikBilgi.KosulGenel.ISKORANI2 = Tetra_Sabitler.CBaslikBilgi.KosulGenel.ISKORANI2 + ekkosul_kosgenel.ISKORANI2; }
                            }
                            // Same unclamped rule, applied to the third rate.
                            if (ekkosul_kosgenel.ISKORANI3>0)
                            {
                                if (Isk_Toplama_Sekli.equalsIgnoreCase("1"))       // Kademeli Toplama
                                { Tetra_Sabitler.CBaslikBilgi.KosulGenel.ISKORANI3 = Kademeli_Hesapla(Tetra_Sabitler.CBaslikBilgi.KosulGenel.ISKORANI3, ekkosul_kosgenel.ISKORANI3); }
                                else  // Normal Toplama
                                { Tetra_Sabitler.CBaslikBilgi.KosulGenel.ISKORANI3 = Tetra_Sabitler.CBaslikBilgi.KosulGenel.ISKORANI3 + ekkosul_kosgenel.ISKORANI3; }
                            }
                            if (ekkosul_kosgenel.ODEMEGUNU>0)
                            {
                                // The (int) cast truncates here as in mode 3. With 45 and 10 the
                                // result is 45 + 0.55 × 10 = 50.5, stored as 50.
                                if (Isk_Toplama_Sekli.equalsIgnoreCase("1"))       // Kademeli Toplama
                                { Tetra_Sabitler.CBaslikBilgi.KosulGenel.ODEMEGUNU = (int)Kademeli_Hesapla(Double.parseDouble(String.valueOf(Tetra_Sabitler.CBaslikBilgi.KosulGenel.ODEMEGUNU)), Double.parseDouble(String.valueOf(ekkosul_kosgenel.ODEMEGUNU))); }
                                else  // Normal Toplama
                                { Tetra_Sabitler.CBaslikBilgi.KosulGenel.ODEMEGUNU = Tetra_Sabitler.CBaslikBilgi.KosulGenel.ODEMEGUNU + ekkosul_kosgenel.ODEMEGUNU; }
                            }
                        }
                    }

                    // Şimdi Detay varsa onları alalım.
                    if (Hangi_Bilgiler.equalsIgnoreCase("2") || Hangi_Bilgiler.equalsIgnoreCase("3"))
                    {
                        // Kalem yoksa veya stok kodu boşsa, koşul detay kısmını geç.
                        if (Tetra_Sabitler.StokBilgisi.STOK_KODU.equalsIgnoreCase("") || (!Kalem)) continue;

                        // Koşul detay varsa al.
                        KosDetay ekkosul_kosdetay= new KosDetay();
                        // Reached only when Kalem is true and a stock code is set. For
                        // HANGIBILGILER 3 the header part above has already been applied before
                        // the continue can skip this part. The lookup uses the condition code, the
                        // current stock code and the KOSRAPORKODU loaded at the KosGenel step.
                        ekkosul_kosdetay.KosulDetayBilgisiAl(Ek_Kosul_Kod, Tetra_Sabitler.StokBilgisi.STOK_KODU, ekkosul_kosgenel.KOSRAPORKODU, Con);

                        // Kaleme uygulanma şeklini kontrol edelim.
                        if (Ilave_Sekli.equalsIgnoreCase("1") && (Tetra_Sabitler.CBaslikBilgi.KosulGenel.EKKOSULUSTEYAZ.equalsIgnoreCase("E")))   // Uygulanacaksa
                        {
                            // The mode is still gated by the header's EKKOSULUSTEYAZ and
                            // EKKOSULTOPLA flags, even though the item values are being changed.
                            // Mode 1 overwrites each of the six item rates, and VADEGUNU in
                            // StokBilgisi.KosulDetay, with any positive condition value.
                            if (ekkosul_kosdetay.ISKORAN1>0) Tetra_Sabitler.StokBilgisi.ISKORAN1=ekkosul_kosdetay.ISKORAN1;
                            if (ekkosul_kosdetay.ISKORAN2>0) Tetra_Sabitler.StokBilgisi.ISKORAN2=ekkosul_kosdetay.ISKORAN2;
                            if (ekkosul_kosdetay.ISKORAN3>0) Tetra_Sabitler.StokBilgisi.ISKORAN3=ekkosul_kosdetay.ISKORAN3;
                            if (ekkosul_kosdetay.ISKORAN4>0) Tetra_Sabitler.StokBilgisi.ISKORAN4=ekkosul_kosdetay.ISKORAN4;
                            if (ekkosul_kosdetay.ISKORAN5>0) Tetra_Sabitler.StokBilgisi.ISKORAN5=ekkosul_kosdetay.ISKORAN5;
                            if (ekkosul_kosdetay.ISKORAN6>0) Tetra_Sabitler.StokBilgisi.ISKORAN6=ekkosul_kosdetay.ISKORAN6;
                            if (ekkosul_kosdetay.VADEGUNU>0) Tetra_Sabitler.StokBilgisi.KosulDetay.VADEGUNU=ekkosul_kosdetay.VADEGUNU;
                        }
                        else if (Ilave_Sekli.equalsIgnoreCase("2") && (Tetra_Sabitler.CBaslikBilgi.KosulGenel.EKKOSULUSTEYAZ.equalsIgnoreCase("E"))) // Varsa Değiştirelecekse
                        {
                            // Mode 2 for the item: only item values that are already non-zero are
                            // replaced, so a rate of 0 stays 0 whatever the condition holds.
                            if ((Tetra_Sabitler.StokBilgisi.ISKORAN1!=0) && (ekkosul_kosdetay.ISKORAN1>0)) Tetra_Sabitler.StokBilgisi.ISKORAN1=ekkosul_kosdetay.ISKORAN1;
                            if ((Tetra_Sabitler.StokBilgisi.ISKORAN2!=0) && (ekkosul_kosdetay.ISKORAN2>0)) Tetra_Sabitler.StokBilgisi.ISKORAN2=ekkosul_kosdetay.ISKORAN2;
                            if ((Tetra_Sabitler.StokBilgisi.ISKORAN3!=0) && (ekkosul_kosdetay.ISKORAN3>0)) Tetra_Sabitler.StokBilgisi.ISKORAN3=ekkosul_kosdetay.ISKORAN3;
                            if ((Tetra_Sabitler.StokBilgisi.ISKORAN4!=0) && (ekkosul_kosdetay.ISKORAN4>0)) Tetra_Sabitler.StokBilgisi.ISKORAN4=ekkosul_kosdetay.ISKORAN4;
                            if ((Tetra_Sabitler.StokBilgisi.ISKORAN5!=0) && (ekkosul_kosdetay.ISKORAN5>0)) Tetra_Sabitler.StokBilgisi.ISKORAN5=ekkosul_kosdetay.ISKORAN5;
                            if ((Tetra_Sabitler.StokBilgisi.ISKORAN6!=0) && (ekkosul_kosdetay.ISKORAN6>0)) Tetra_Sabitler.StokBilgisi.ISKORAN6=ekkosul_kosdetay.ISKORAN6;
                            if ((Tetra_Sabitler.StokBilgisi.KosulDetay.VADEGUNU!=0) && (ekkosul_kosdetay.VADEGUNU>0)) Tetra_Sabitler.StokBilgisi.KosulDetay.VADEGUNU=ekkosul_kosdetay.VADEGUNU;
                        }
                        else if (Ilave_Sekli.equalsIgnoreCase("3") && (Tetra_Sabitler.CBaslikBilgi.KosulGenel.EKKOSULTOPLA.equalsIgnoreCase("E")))   // Varsa Değerlere eklenecekse
                        {
                            // Mode 3 for the item: a negative item rate is treated as 0 before
                            // combining. With addition, item 5 and condition 3 give 8; with
                            // compounding they give 5 + 0.95 × 3 = 7.85.
                            if (ekkosul_kosdetay.ISKORAN1>0)
                            {
                                if (Isk_Toplama_Sekli.equalsIgnoreCase("1"))       // Kademeli Toplama
                                { Tetra_Sabitler.StokBilgisi.ISKORAN1 = Kademeli_Hesapla((Tetra_Sabitler.StokBilgisi.ISKORAN1 < 0 ? 0 : Tetra_Sabitler.StokBilgisi.ISKORAN1), ekkosul_kosdetay.ISKORAN1); }
                                else  // Normal Toplama
                                { Tetra_Sabitler.StokBilgisi.ISKORAN1 = (Tetra_Sabitler.StokBilgisi.ISKORAN1 < 0 ? 0 : Tetra_Sabitler.StokBilgisi.ISKORAN1) + ekkosul_kosdetay.ISKORAN1; }
                            }
                            // Same clamped rule, applied to the second item rate.
                            if (ekkosul_kosdetay.ISKORAN2>0)
                            {
                                if (Isk_Toplama_Sekli.equalsIgnoreCase("1"))       // Kademeli Toplama
                                { Tetra_Sabitler.StokBilgisi.ISKORAN2 = Kademeli_Hesapla((Tetra_Sabitler.StokBilgisi.ISKORAN2 < 0 ? 0 : Tetra_Sabitler.StokBilgisi.ISKORAN2), ekkosul_kosdetay.ISKORAN2); }
                                else  // Normal Toplama
                                { Tetra_Sabitler.StokBilgisi.ISKORAN2 = (Tetra_Sabitler.StokBilgisi.ISKORAN2 < 0 ? 0 : Tetra_Sabitler.StokBilgisi.ISKORAN2) + ekkosul_kosdetay.ISKORAN2; }
                            }
                            // Same clamped rule, applied to the third item rate.
                            if (ekkosul_kosdetay.ISKORAN3>0)
                            {
                                if (Isk_Toplama_Sekli.equalsIgnoreCase("1"))       // Kademeli Toplama
                                { Tetra_Sabitler.StokBilgisi.ISKORAN3 = Kademeli_Hesapla((Tetra_Sabitler.StokBilgisi.ISKORAN3 < 0 ? 0 : Tetra_Sabitler.StokBilgisi.ISKORAN3), ekkosul_kosdetay.ISKORAN3); }
                                else  // Normal Toplama
                                { Tetra_Sabitler.StokBilgisi.ISKORAN3 = (Tetra_Sabitler.StokBilgisi.ISKORAN3 < 0 ? 0 : Tetra_Sabitler.StokBilgisi.ISKORAN3) + ekkosul_kosdetay.ISKORAN3; }
                            }
                            // Same clamped rule, applied to the fourth item rate.
                            if (ekkosul_kosdetay.ISKORAN4>0)
                            {
                                if (Isk_Toplama_Sekli.equalsIgnoreCase("1"))       // Kademeli Toplama
                                { Tetra_Sabitler.StokBilgisi.ISKORAN4 = Kademeli_Hesapla((Tetra_Sabitler.StokBilgisi.ISKORAN4 < 0 ? 0 : Tetra_Sabitler.StokBilgisi.ISKORAN4), ekkosul_kosdetay.ISKORAN4); }
                                else  // Normal Toplama
                                { Tetra_Sabitler.StokBilgisi.ISKORAN4 = (Tetra_Sabitler.StokBilgisi.ISKORAN4 < 0 ? 0 : Tetra_Sabitler.StokBilgisi.ISKORAN4) + ekkosul_kosdetay.ISKORAN4; }
                            }
                            // Same clamped rule, applied to the fifth item rate.
                            if (ekkosul_kosdetay.ISKORAN5>0)
                            {
                                if (Isk_Toplama_Sekli.equalsIgnoreCase("1"))       // Kademeli Toplama
                                { Tetra_Sabitler.StokBilgisi.ISKORAN5 = Kademeli_Hesapla((Tetra_Sabitler.StokBilgisi.ISKORAN5 < 0 ? 0 : Tetra_Sabitler.StokBilgisi.ISKORAN5), ekkosul_kosdetay.ISKORAN5); }
                                else  // Normal Toplama
                                { Tetra_Sabitler.StokBilgisi.ISKORAN5 = (Tetra_Sabitler.StokBilgisi.ISKORAN5 < 0 ? 0 : Tetra_Sabitler.StokBilgisi.ISKORAN5) + ekkosul_kosdetay.ISKORAN5; }
                            }
                            // Same clamped rule, applied to the sixth item rate.
                            if (ekkosul_kosdetay.ISKORAN6>0)
                            {
                                if (Isk_Toplama_Sekli.equalsIgnoreCase("1"))       // Kademeli Toplama
                                { Tetra_Sabitler.StokBilgisi.ISKORAN6 = Kademeli_Hesapla((Tetra_Sabitler.StokBilgisi.ISKORAN6 < 0 ? 0 : Tetra_Sabitler.StokBilgisi.ISKORAN6), ekkosul_kosdetay.ISKORAN6); }
                                else  // Normal Toplama
                                { Tetra_Sabitler.StokBilgisi.ISKORAN6 = (Tetra_Sabitler.StokBilgisi.ISKORAN6 < 0 ? 0 : Tetra_Sabitler.StokBilgisi.ISKORAN6) + ekkosul_kosdetay.ISKORAN6; }
                            }
                            if (ekkosul_kosdetay.VADEGUNU>0)
                            {
                                // VADEGUNU is clamped after being turned into a double, then
                                // compounded and truncated by the (int) cast. With 20 and 10 the
                                // result is 20 + 0.8 × 10 = 28, which stays 28.
                                if (Isk_Toplama_Sekli.equalsIgnoreCase("1"))       // Kademeli Toplama
                                { Tetra_Sabitler.StokBilgisi.KosulDetay.VADEGUNU = (int)Kademeli_Hesapla((Double.parseDouble(String.valueOf(Tetra_Sabitler.StokBilgisi.KosulDetay.VADEGUNU))<0.0 ? 0.0 : Double.parseDouble(String.valueOf(Tetra_Sabitler.StokBilgisi.KosulDetay.VADEGUNU))), Double.parseDouble(String.valueOf(ekkosul_kosdetay.VADEGUNU))); }
                                else  // Normal Toplama
                                { Tetra_Sabitler.StokBilgisi.KosulDetay.VADEGUNU = (Tetra_Sabitler.StokBilgisi.KosulDetay.VADEGUNU < 0 ? 0 : Tetra_Sabitler.StokBilgisi.KosulDetay.VADEGUNU) + ekkosul_kosdetay.VADEGUNU; }
                            }
                        }
                        else if (Ilave_Sekli.equalsIgnoreCase("4") && (Tetra_Sabitler.CBaslikBilgi.KosulGenel.EKKOSULTOPLA.equalsIgnoreCase("E"))) // Genel bilgilere eklenerek gösterilecekse
                        {
                            // Mode 4 for the item: existing rates are combined as they stand,
                            // without clamping. A negative rate is added to directly with normal
                            // addition and ignored with compounding.
                            if (ekkosul_kosdetay.ISKORAN1>0)
                            {
                                if (Isk_Toplama_Sekli.equalsIgnoreCase("1"))       // Kademeli Toplama
                                { Tetra_Sabitler.StokBilgisi.ISKORAN1 = Kademeli_Hesapla(Tetra_Sabitler.StokBilgisi.ISKORAN1, ekkosul_kosdetay.ISKORAN1); }
                                else  // Normal Toplama
                                { Tetra_Sabitler.StokBilgisi.ISKORAN1 = Tetra_Sabitler.StokBilgisi.ISKORAN1 + ekkosul_kosdetay.ISKORAN1; }
                            }
                            // Same unclamped rule, applied to the second item rate.
                            if (ekkosul_kosdetay.ISKORAN2>0)
                            {
                                if (Isk_Toplama_Sekli.equalsIgnoreCase("1"))       // Kademeli Toplama
                                { Tetra_Sabitler.StokBilgisi.ISKORAN2 = Kademeli_Hesapla(Tetra_Sabitler.StokBilgisi.ISKORAN2, ekkosul_kosdetay.ISKORAN2); }
                                else  // Normal Toplama
                                { Tetra_Sabitler.StokBilgisi.ISKORAN2 = Tetra_Sabitler.StokBilgisi.ISKORAN2 + ekkosul_kosdetay.ISKORAN2; }
                            }
                            // Same unclamped rule, applied to the third item rate.
                            if (ekkosul_kosdetay.ISKORAN3>0)
                            {
                                if (Isk_Toplama_Sekli.equalsIgnoreCase("1"))       // Kademeli Toplama
                                { Tetra_Sabitler.StokBilgisi.ISKORAN3 = Kademeli_Hesapla(Tetra_Sabitler.StokBilgisi.ISKORAN3, ekkosul_kosdetay.ISKORAN3); }
                                else  // Normal Toplama
                                { Tetra_Sabitler.StokBilgisi.ISKORAN3 = Tetra_Sabitler.StokBilgisi.ISKORAN3 + ekkosul_kosdetay.ISKORAN3; }
                            }
                            // Same unclamped rule, applied to the fourth item rate.
                            if (ekkosul_kosdetay.ISKORAN4>0)
                            {
                                if (Isk_Toplama_Sekli.equalsIgnoreCase("1"))       // Kademeli Toplama
                                { Tetra_Sabitler.StokBilgisi.ISKORAN4 = Kademeli_Hesapla(Tetra_Sabitler.StokBilgisi.ISKORAN4, ekkosul_kosdetay.ISKORAN4); }
                                else  // Normal Toplama
                                { Tetra_Sabitler.StokBilgisi.ISKORAN4 = Tetra_Sabitler.StokBilgisi.ISKORAN4 + ekkosul_kosdetay.ISKORAN4; }
                            }
                            // Same unclamped rule, applied to the fifth item rate.
                            if (ekkosul_kosdetay.ISKORAN5>0)
                            {
                                if (Isk_Toplama_Sekli.equalsIgnoreCase("1"))       // Kademeli Toplama
                                { Tetra_Sabitler.StokBilgisi.ISKORAN5 = Kademeli_Hesapla(Tetra_Sabitler.StokBilgisi.ISKORAN5, ekkosul_kosdetay.ISKORAN5); }
                                else  // Normal Toplama
                                { Tetra_Sabitler.StokBilgisi.ISKORAN5 = Tetra_Sabitler.StokBilgisi.ISKORAN5 + ekkosul_kosdetay.ISKORAN5; }
                            }
                            // Same unclamped rule, applied to the sixth item rate.
                            if (ekkosul_kosdetay.ISKORAN6>0)
                            {
                                if (Isk_Toplama_Sekli.equalsIgnoreCase("1"))       // Kademeli Toplama
                                { Tetra_Sabitler.StokBilgisi.ISKORAN6 = Kademeli_Hesapla(Tetra_Sabitler.StokBilgisi.ISKORAN6, ekkosul_kosdetay.ISKORAN6); }
                                else  // Normal Toplama
                                { Tetra_Sabitler.StokBilgisi.ISKORAN6 = Tetra_Sabitler.StokBilgisi.ISKORAN6 + ekkosul_kosdetay.ISKORAN6; }
                            }
                            if (ekkosul_kosdetay.VADEGUNU>0)
                            {
                                // Same truncating conversion as the mode 3 VADEGUNU step, without
                                // clamping the current value.
                                if (Isk_Toplama_Sekli.equalsIgnoreCase("1"))       // Kademeli Toplama
                                { Tetra_Sabitler.StokBilgisi.KosulDetay.VADEGUNU = (int)Kademeli_Hesapla(Double.parseDouble(String.valueOf(Tetra_Sabitler.StokBilgisi.KosulDetay.VADEGUNU)), Double.parseDouble(String.valueOf(ekkosul_kosdetay.VADEGUNU))); }
                                else  // Normal Toplama
                                { Tetra_Sabitler.StokBilgisi.KosulDetay.VADEGUNU = Tetra_Sabitler.StokBilgisi.KosulDetay.VADEGUNU + ekkosul_kosdetay.VADEGUNU; }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Stacks a second percentage on what the first one leaves. The result is s + (100 − s) × e /
     * 100 when s is positive. For example, 10 and 20 give 10 + 90 × 0.2 = 28. Above 100, s pulls
     * the result below s: 120 and 10 give 118.
     */
    private double Kademeli_Hesapla(double satIsk, double ek_satIsk)
    {
        // Kademeli Toplama yapalım.
        double Top_SatIsk=0;
        // A first value of zero or less is dropped, and the second value is returned as it is.
        if (satIsk>0)
        { Top_SatIsk = (double)(satIsk + ((double)(100.0 - satIsk) / 100.0) * (double)(ek_satIsk/100.0) * 100.0); }
        else { Top_SatIsk = ek_satIsk; }
        return Top_SatIsk;
    }

    /**
     * Matches the row against the current header. KODTURU 1 to 6 and 8 to 13 each compare one
     * CBaslikBilgi field with KOD, ignoring case. KODTURU 7 runs a query built from CARIILISKI.
     * Any other KODTURU gives false.
     */
    private boolean Ek_Kosul_Kod_Turu_Uygunluk_Kontrolu(String Kod_Turu, String Kod, String Cari_Iliski, Context Con)
    {
        // Koşulun uygulanıp uygulanmayacağını test edelim.
        boolean Uygun=false;
        // Used only by the KODTURU 7 branch.
        String Sql="";

        // For example, KODTURU "2" with KOD "abc" matches a header Grup_Kodu of "ABC".
        if (Kod_Turu.equalsIgnoreCase("1"))
        { if (Tetra_Sabitler.CBaslikBilgi.CariKodu.equalsIgnoreCase(Kod)) Uygun=true; }
        else if (Kod_Turu.equalsIgnoreCase("2"))
        { if (Tetra_Sabitler.CBaslikBilgi.Grup_Kodu.equalsIgnoreCase(Kod)) Uygun=true; }
        else if (Kod_Turu.equalsIgnoreCase("3"))
        { if (Tetra_Sabitler.CBaslikBilgi.Rapor_Kodu1.equalsIgnoreCase(Kod)) Uygun=true; }
        else if (Kod_Turu.equalsIgnoreCase("4"))
        { if (Tetra_Sabitler.CBaslikBilgi.Rapor_Kodu2.equalsIgnoreCase(Kod)) Uygun=true; }
        else if (Kod_Turu.equalsIgnoreCase("5"))
        { if (Tetra_Sabitler.CBaslikBilgi.KosulKodu.equalsIgnoreCase(Kod)) Uygun=true; }
        else if (Kod_Turu.equalsIgnoreCase("6"))
        { if (Tetra_Sabitler.CBaslikBilgi.Cari_Tip.equalsIgnoreCase(Kod)) Uygun=true; }
        else if (Kod_Turu.equalsIgnoreCase("7"))
        {
            // Örnek: KOD01--{GUID}
            //Cari iliski turu kontrolu...
            if (!Cari_Iliski.equals(""))
            {
                int p=0;
                // The value must contain "--". indexOf returns -1 otherwise, and substring(0, -1)
                // throws a StringIndexOutOfBoundsException.
                p=Cari_Iliski.indexOf("--");
                // Only the text before the first "--" is kept, as in the KOD01--{GUID} example
                // above.
                Cari_Iliski=Cari_Iliski.substring(0, p);

                // Quotes in the account code are doubled so that it stays inside the SQL string
                // literal. A row comes back only if the current account is also among the accounts
                // selected by the inner condition.
                Sql="SELECT * FROM TBLCASABIT WHERE CARI_KOD = '" + String.valueOf(Tetra_Sabitler.CBaslikBilgi.CariKodu).replace("'", "''") + "' AND ";
                Sql+="CARI_KOD IN (SELECT CARI_KOD FROM TBLCASABIT WHERE (";
                Sql+=Cari_Iliski.toUpperCase().replace("İ", "I") + " OR ";
                Sql+=Cari_Iliski.toLowerCase().replace("ı", "i") + ")  )";

                try
                {
                Cursor sonuc=veritabani_islemleri.Normal_Sorgu(Sql, Con,Tetra_Sabitler.SIRKET_DB_NAME);
                // One or more rows means the current account meets the relationship condition.
                if (sonuc.getCount()>0) Uygun=true;
                }
                catch (Exception e)
                {
                    // The failure leaves the loop in Ek_Kosul_Bilgileri_Kontrol as a
                    // RuntimeException whose text is the M26 resource string followed by the
                    // original message. Changes made by earlier rows stay in place.
                    throw new RuntimeException(Con.getResources().getString(R.string.M26).toString()+e.getMessage().toString());
                }
            }
        }
        else if (Kod_Turu.equalsIgnoreCase("8"))
        { if (Tetra_Sabitler.CBaslikBilgi.Proje_Kodu.equalsIgnoreCase(Kod)) Uygun=true; }
        else if (Kod_Turu.equalsIgnoreCase("9"))
        { if (Tetra_Sabitler.CBaslikBilgi.PlasiyerKodu.equalsIgnoreCase(Kod)) Uygun=true; }
        else if (Kod_Turu.equalsIgnoreCase("10"))
        { if (Tetra_Sabitler.CBaslikBilgi.OzelKod1.equalsIgnoreCase(Kod)) Uygun=true; }
        else if (Kod_Turu.equalsIgnoreCase("11"))
        { if (Tetra_Sabitler.CBaslikBilgi.OzelKod2.equalsIgnoreCase(Kod)) Uygun=true; }
        else if (Kod_Turu.equalsIgnoreCase("12"))
        { if(Tetra_Sabitler.CBaslikBilgi.Aciklama.equalsIgnoreCase(Kod)) Uygun=true; }
        else if (Kod_Turu.equalsIgnoreCase("13"))
        { if (Tetra_Sabitler.CBaslikBilgi.Teslim_Cari_Kodu.equalsIgnoreCase(Kod)) Uygun=true; }
        // Stays false for an empty CARIILISKI, a field that differs from KOD, or an unknown
        // KODTURU.
        return Uygun;
    }

}
