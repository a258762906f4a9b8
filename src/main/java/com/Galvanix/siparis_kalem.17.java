package com.Galvanix;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.util.TypedValue;
import java.util.ArrayList;
import java.util.Calendar;

public class siparis_kalem extends Activity {

    public static Context SipKal_Con;

    public static ArrayList<String> malfazlasi_stoklar = new ArrayList<>();


    public void MalFazlasi_Kayit_Islemi(OrderItem orderitem, final Dialog dialog)
    {
        Calendar.getInstance();

        GenelData genelData = new GenelData();

        if (orderitem != null)
        {
            orderitem.STHAR_MALFISK = 0.0;
            orderitem.KARMA_KOLI_ILISKI = "-2";
            genelData = OrderItem.insertKalemBilgi(orderitem, SipKal_Con);
        }

        if (genelData.durum)
        {
            for (int i = 0; i < malfazlasi_stoklar.size(); i++) {

                String Stok_Kodu = malfazlasi_stoklar.get(i).split("~")[1].toString();
                String Miktar = malfazlasi_stoklar.get(i).split("~")[2].toString();

                /*Miktarı sıfır ya da boş olan satırlar atlanır*/
                if (!Miktar.equalsIgnoreCase("0") && !Miktar.equalsIgnoreCase(""))
                {

                    OrderItem MalFazlasi_orderitem = new OrderItem();

                    MalFazlasi_orderitem.SUBE_KODU = Tetra_Sabitler.CBaslikBilgi.SubeKodu;
                    MalFazlasi_orderitem.SATIRNO = orderitem.SATIRNO;
                    MalFazlasi_orderitem.GUID_FISNO = Tetra_Sabitler.CBaslikBilgi.GuidFisno;
                    MalFazlasi_orderitem.FISNO = Tetra_Sabitler.CBaslikBilgi.BelgeNo;
                    MalFazlasi_orderitem.CARI_KODU = Tetra_Sabitler.CBaslikBilgi.CariKodu;

                    MalFazlasi_orderitem.STHAR_ACIKLAMA = Tetra_Sabitler.CBaslikBilgi.CariKodu;
                    MalFazlasi_orderitem.STHAR_CARIKOD=Tetra_Sabitler.CBaslikBilgi.CariKodu2;
                    MalFazlasi_orderitem.STHAR_FTIRSIP = Tetra_Sabitler.CBaslikBilgi.FtirSip;

                    MalFazlasi_orderitem.KARMA_KOLI_ILISKI = orderitem.SATIRNO;


                    MalFazlasi_orderitem.STHAR_MALFISK = Double.parseDouble(Miktar);

                    String Sql = "SELECT *, CASE WHEN (COALESCE(OLCU_BR4,'')<>'' AND COALESCE(OLCU_BR4,'anyType{}')<>'anyType{}') THEN OLCU_BR4 " +
                            "ELSE OLCU_BR1 END AS OLCU_BR, CASE WHEN (COALESCE(OLCU_BR4,'')<>'' AND COALESCE(OLCU_BR4,'anyType{}')<>'anyType{}') THEN '4' ELSE '1' END AS OLCUBR_INDEX FROM TBLSTSABIT WHERE STOK_KODU='" + Stok_Kodu.replace("'", "''") + "'";
                    Cursor cursor = veritabani_islemleri.Normal_Sorgu(Sql, SipKal_Con, Tetra_Sabitler.SIRKET_DB_NAME);
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();


                        YardimciFonksiyonlar.Stok_Bilgilerini_Degiskenlere_Ata(cursor);

                        if (!Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("0") && Tetra_Sabitler.StokBilgisi.SAT_DOV_TIP != 0) {
                            int Tic_Bilgisi_Satir_Boyutu_YUKSEKLIK = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, SipKal_Con.getResources().getDisplayMetrics());
                            Dovizli_Satis(Tic_Bilgisi_Satir_Boyutu_YUKSEKLIK);
                        } else {
                            Dovizli_Satis(0);
                        }



                        stok_bilgileri(cursor.getString(cursor.getColumnIndex("STOK_KODU")).toString(), cursor.getString(cursor.getColumnIndex("STOK_ADI")).toString(), Tetra_Sabitler.CBaslikBilgi.FiyatGrubu, Double.parseDouble(cursor.getString(cursor.getColumnIndex("KDV_ORANI")).toString()), cursor, SipKal_Con);

                        MalFazlasi_orderitem.STOK_KODU = Stok_Kodu;
                        MalFazlasi_orderitem.STOK_ADI = Tetra_Sabitler.StokBilgisi.STOK_ADI;
                        double STHAR_KDV = Tetra_Sabitler.StokBilgisi.KDV_ORANI;
                        if (!Tetra_Sabitler.StokBilgisi.KosulDetay.LISTEFIATI.equalsIgnoreCase("0")) {
                            int AktifListFiyatIndeks = (Integer.parseInt(Tetra_Sabitler.StokBilgisi.KosulDetay.LISTEFIATI) - 1);
                            Tetra_Sabitler.StokBilgisi.LISTE_FIAT = Tetra_Sabitler.StokBilgisi.KosulDetay.LISTEFIATI;
                            if (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1") && Tetra_Sabitler.StokBilgisi.SAT_DOV_TIP != 0 && Tetra_Sabitler.OZEL_FIAT_SISTEMI_VARMI.equalsIgnoreCase("E") && Tetra_Sabitler.OZEL_FIYAT_SISTEMI_UYGULANSIN.equalsIgnoreCase("1") && !Tetra_Sabitler.StokBilgisi.STHAR_DOVTIP.equalsIgnoreCase("0")) {
                                Tetra_Sabitler.StokBilgisi.STHAR_DOVFIAT = String.valueOf(Tetra_Sabitler.StokBilgisi.BRUT_FIYAT);
                            }
                        } else {
                            Tetra_Sabitler.StokBilgisi.LISTE_FIAT = String.valueOf(Tetra_Sabitler.CBaslikBilgi.FiyatSecimIndex);
                            if (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1") && Tetra_Sabitler.StokBilgisi.SAT_DOV_TIP != 0 && Tetra_Sabitler.OZEL_FIAT_SISTEMI_VARMI.equalsIgnoreCase("E") && Tetra_Sabitler.OZEL_FIYAT_SISTEMI_UYGULANSIN.equalsIgnoreCase("1") && !Tetra_Sabitler.StokBilgisi.STHAR_DOVTIP.equalsIgnoreCase("0")) {
                                Tetra_Sabitler.StokBilgisi.STHAR_DOVFIAT = String.valueOf(Tetra_Sabitler.StokBilgisi.BRUT_FIYAT);
                            }
                        }

                        MalFazlasi_orderitem.STHAR_BF = Tetra_Sabitler.StokBilgisi.BRUT_FIYAT;
                        MalFazlasi_orderitem.STHAR_NF = Tetra_Sabitler.StokBilgisi.BRUT_FIYAT;


                        MalFazlasi_orderitem.STHAR_SATISK = 0.0;
                        MalFazlasi_orderitem.STHAR_SATISK2 = 0.0;
                        MalFazlasi_orderitem.STRA_SATISK3 = 0.0;
                        MalFazlasi_orderitem.STRA_SATISK4 = 0.0;
                        MalFazlasi_orderitem.STRA_SATISK5 = 0.0;
                        MalFazlasi_orderitem.STRA_SATISK6 = 0.0;


                        if (Tetra_Sabitler.StokBilgisi.SAT_DOV_TIP != 0 && Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) {
                            MalFazlasi_orderitem.STHAR_DOVFIAT = Tetra_Sabitler.StokBilgisi.DOV_SATIS_FIAT;
                            MalFazlasi_orderitem.DOVIZ_YTL_KURU = Double.parseDouble(Tetra_Sabitler.DovizKurlari.get(Tetra_Sabitler.StokBilgisi.SAT_DOV_TIP).toString());
                            MalFazlasi_orderitem.STHAR_DOVTIP = Tetra_Sabitler.StokBilgisi.SAT_DOV_TIP;
                        } else {
                            MalFazlasi_orderitem.STHAR_DOVFIAT = 0.0;
                            MalFazlasi_orderitem.DOVIZ_YTL_KURU = 0.0;
                            MalFazlasi_orderitem.STHAR_DOVTIP = 0;
                        }


                        if(Tetra_Sabitler.CBaslikBilgi.IslemTipi==IslemTipleri.MusteriSiparisi || Tetra_Sabitler.CBaslikBilgi.IslemTipi==IslemTipleri.SaticiSiparisi){
                            MalFazlasi_orderitem.DEPO_KODU = Integer.parseInt(Depo_Kodu_Getir());
                        }
                        else if (Tetra_Sabitler.CBaslikBilgi.IslemTipi == IslemTipleri.SatisFaturasi || Tetra_Sabitler.CBaslikBilgi.IslemTipi == IslemTipleri.AlisFaturasi || Tetra_Sabitler.CBaslikBilgi.IslemTipi == IslemTipleri.AlisIadeFaturasi || Tetra_Sabitler.CBaslikBilgi.IslemTipi == IslemTipleri.AlisZayiIadeFaturasi
                                || Tetra_Sabitler.CBaslikBilgi.IslemTipi==IslemTipleri.SatisIrsaliyesi || Tetra_Sabitler.CBaslikBilgi.IslemTipi==IslemTipleri.AlisIrsaliyesi || Tetra_Sabitler.CBaslikBilgi.IslemTipi==IslemTipleri.AlisZayiIadeIrsaliyesi) {
                            MalFazlasi_orderitem.DEPO_KODU = Integer.parseInt((Tetra_Sabitler.SATIS_LOCALDEPO));
                        }


                        MalFazlasi_orderitem.LISTE_FIAT = Integer.parseInt(Tetra_Sabitler.StokBilgisi.LISTE_FIAT);
                        MalFazlasi_orderitem.STHAR_KDV = STHAR_KDV;
                        MalFazlasi_orderitem.STHAR_TARIH = YardimciFonksiyonlar.Gunun_Tarihini_Getir("yyyy-mm-dd");

                        MalFazlasi_orderitem.STHAR_BF = Tetra_Sabitler.StokBilgisi.BRUT_FIYAT;


                        if(Tetra_Sabitler.MALFAZLASI_URUN_ILE_AYNI_BIRIMDEN_OLSUN.equalsIgnoreCase("1") && orderitem.OLCUBR>1) {
                            MalFazlasi_orderitem.OLCUBR = orderitem.OLCUBR;

                            if(orderitem.OLCUBR==2) {
                                MalFazlasi_orderitem.OLCU_ADI = "2~" + Tetra_Sabitler.StokBilgisi.OLCU_BR2;
                            }else
                            if(orderitem.OLCUBR==3) {
                                MalFazlasi_orderitem.OLCU_ADI = "3~" + Tetra_Sabitler.StokBilgisi.OLCU_BR3;
                            }else
                            if(orderitem.OLCUBR==4) {
                                MalFazlasi_orderitem.OLCU_ADI = "4~" + Tetra_Sabitler.StokBilgisi.OLCU_BR4;
                            }

                        }else{
                            MalFazlasi_orderitem.OLCUBR = 1;
                            MalFazlasi_orderitem.OLCU_ADI = "1~" + Tetra_Sabitler.StokBilgisi.OLCU_BR1;
                        }


                        double _STHAR_BF = BirimFiyatiHesapla(Tetra_Sabitler.StokBilgisi.SATIS_FIYATI, Tetra_Sabitler.StokBilgisi.DOV_SATIS_FIAT, String.valueOf(MalFazlasi_orderitem.OLCUBR), "1", "/", SipKal_Con)[0];

                        MalFazlasi_orderitem.STHAR_BF = _STHAR_BF;
                        MalFazlasi_orderitem.STHAR_NF = iskonto_uygulanmis_fiyat(_STHAR_BF);
                        MalFazlasi_orderitem.STHAR_DOVTIP = 0;



                        if (MalFazlasi_orderitem.OLCUBR == 1) {
                            MalFazlasi_orderitem.CEVRIM = 1.0;
                        } else if (MalFazlasi_orderitem.OLCUBR == 2) {
                            MalFazlasi_orderitem.CEVRIM = Tetra_Sabitler.StokBilgisi.PAY1 / Tetra_Sabitler.StokBilgisi.PAYDA_1;
                        } else if (MalFazlasi_orderitem.OLCUBR == 3) {
                            MalFazlasi_orderitem.CEVRIM = Tetra_Sabitler.StokBilgisi.PAY2 / Tetra_Sabitler.StokBilgisi.PAYDA_2;
                        } else if (MalFazlasi_orderitem.OLCUBR == 4) {
                            MalFazlasi_orderitem.CEVRIM = Tetra_Sabitler.StokBilgisi.PAY3 / Tetra_Sabitler.StokBilgisi.PAYDA_3;
                        } else if (MalFazlasi_orderitem.OLCUBR == 5) {
                            MalFazlasi_orderitem.CEVRIM = Tetra_Sabitler.StokBilgisi.PAY4 / Tetra_Sabitler.StokBilgisi.PAYDA_4;
                        }

                        MalFazlasi_orderitem.CEVRIM1 = Tetra_Sabitler.StokBilgisi.CEVRIM1;
                        MalFazlasi_orderitem.CEVRIM2 = Tetra_Sabitler.StokBilgisi.CEVRIM2;
                        MalFazlasi_orderitem.CEVRIM3 = Tetra_Sabitler.StokBilgisi.CEVRIM3;
                        MalFazlasi_orderitem.CEVRIM4 = Tetra_Sabitler.StokBilgisi.CEVRIM4;

                        MalFazlasi_orderitem.KAMPANYALIURUN = "0";
                        MalFazlasi_orderitem.URETICI_KODU = "";

                        MalFazlasi_orderitem.STHAR_HTUR = String.valueOf(Tetra_Sabitler.CBaslikBilgi.Sthar_Htur);
                        MalFazlasi_orderitem.STHAR_BGTIP = Tetra_Sabitler.CBaslikBilgi.Sthar_BTip;

                        insertMalFazlasi(MalFazlasi_orderitem);
                    }
                }
            }

            dialog.cancel();
            malfazlasi_stoklar.clear();

            YardimciFonksiyonlar.Stok_Parametrelerini_Temizle();

            grid_verilerini_goster();
        }
        else
        {
            YardimciFonksiyonlar.MessageBox(SipKal_Con.getResources().getString(R.string.uyari).toString(), genelData.data, SipKal_Con);
        }
    }

    /*Range iskonto hesaplama işlemi*/
    public static void Range_Iskonto_Hesapla()
    {
       /*RANGE İSKONTO*/

        if (Tetra_Sabitler.StokBilgisi.KosulDetay.RANGEISK.equalsIgnoreCase("E")) {
            double _ISKONTO = 0;
            double _MIKTAR = Tetra_Sabitler.StokBilgisi.STHAR_GCMIK;
            double _TUTAR = Tetra_Sabitler.StokBilgisi.SATIS_FIYATI;

            double HD1 = Double.parseDouble(Tetra_Sabitler.StokBilgisi.KosulDetay.DEGER1);
            double HD2 = Double.parseDouble(Tetra_Sabitler.StokBilgisi.KosulDetay.DEGER2);
            double HD3 = Double.parseDouble(Tetra_Sabitler.StokBilgisi.KosulDetay.DEGER3);

            double IR1 = Double.parseDouble(Tetra_Sabitler.StokBilgisi.KosulDetay.ISK1);
            double IR2 = Double.parseDouble(Tetra_Sabitler.StokBilgisi.KosulDetay.ISK2);
            double IR3 = Double.parseDouble(Tetra_Sabitler.StokBilgisi.KosulDetay.ISK3);

            if (Tetra_Sabitler.StokBilgisi.KosulDetay.MIKTUT.equalsIgnoreCase("M")) {
                if (_MIKTAR >= HD1 && _MIKTAR < HD2) {
                    _ISKONTO = IR1;
                } else if (_MIKTAR >= HD2 && _MIKTAR < HD3) {
                    _ISKONTO = IR2;
                } else if (_MIKTAR >= HD3) {
                    _ISKONTO = IR3;
                }

            } else if (Tetra_Sabitler.StokBilgisi.KosulDetay.MIKTUT.equalsIgnoreCase("T")) {
                if (_MIKTAR * _TUTAR >= HD1 && _MIKTAR * _TUTAR < HD2) {
                    _ISKONTO = IR1;
                } else if (_MIKTAR * _TUTAR >= HD2 && _MIKTAR * _TUTAR < HD3) {
                    _ISKONTO = IR2;
                } else if (_MIKTAR * _TUTAR >= HD3) {
                    _ISKONTO = IR3;
                }
            }

            if (_ISKONTO == 0) {
                if (Tetra_Sabitler.StokBilgisi.KosulDetay.HANGIISK.equalsIgnoreCase("1")) {
                    Tetra_Sabitler.StokBilgisi.ISKORAN1 = Tetra_Sabitler.StokBilgisi.KosulDetay.ISKORAN1;
                } else if (Tetra_Sabitler.StokBilgisi.KosulDetay.HANGIISK.equalsIgnoreCase("2")) {
                    Tetra_Sabitler.StokBilgisi.ISKORAN2 = Tetra_Sabitler.StokBilgisi.KosulDetay.ISKORAN2;
                } else if (Tetra_Sabitler.StokBilgisi.KosulDetay.HANGIISK.equalsIgnoreCase("3")) {
                    Tetra_Sabitler.StokBilgisi.ISKORAN3 = Tetra_Sabitler.StokBilgisi.KosulDetay.ISKORAN3;
                } else if (Tetra_Sabitler.StokBilgisi.KosulDetay.HANGIISK.equalsIgnoreCase("4")) {
                    Tetra_Sabitler.StokBilgisi.ISKORAN4 = Tetra_Sabitler.StokBilgisi.KosulDetay.ISKORAN4;
                } else if (Tetra_Sabitler.StokBilgisi.KosulDetay.HANGIISK.equalsIgnoreCase("5")) {
                    Tetra_Sabitler.StokBilgisi.ISKORAN5 = Tetra_Sabitler.StokBilgisi.KosulDetay.ISKORAN5;
                } else if (Tetra_Sabitler.StokBilgisi.KosulDetay.HANGIISK.equalsIgnoreCase("6")) {
                    Tetra_Sabitler.StokBilgisi.ISKORAN6 = Tetra_Sabitler.StokBilgisi.KosulDetay.ISKORAN6;
                }
            } else {
                if (Tetra_Sabitler.StokBilgisi.KosulDetay.HANGIISK.equalsIgnoreCase("1")) {
                    Tetra_Sabitler.StokBilgisi.ISKORAN1 = _ISKONTO;
                } else if (Tetra_Sabitler.StokBilgisi.KosulDetay.HANGIISK.equalsIgnoreCase("2")) {
                    Tetra_Sabitler.StokBilgisi.ISKORAN2 = _ISKONTO;
                } else if (Tetra_Sabitler.StokBilgisi.KosulDetay.HANGIISK.equalsIgnoreCase("3")) {
                    Tetra_Sabitler.StokBilgisi.ISKORAN3 = _ISKONTO;
                } else if (Tetra_Sabitler.StokBilgisi.KosulDetay.HANGIISK.equalsIgnoreCase("4")) {
                    Tetra_Sabitler.StokBilgisi.ISKORAN4 = _ISKONTO;
                } else if (Tetra_Sabitler.StokBilgisi.KosulDetay.HANGIISK.equalsIgnoreCase("5")) {
                    Tetra_Sabitler.StokBilgisi.ISKORAN5 = _ISKONTO;
                } else if (Tetra_Sabitler.StokBilgisi.KosulDetay.HANGIISK.equalsIgnoreCase("6")) {
                    Tetra_Sabitler.StokBilgisi.ISKORAN6 = _ISKONTO;
                }
            }
        }
    }
}
