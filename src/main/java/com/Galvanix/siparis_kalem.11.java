package com.Galvanix;

import android.app.Activity;
import android.content.Context;

public class siparis_kalem extends Activity {

	public static double[] BirimFiyatiHesapla(double SatisFiyati,double DovSatisFiyati,String OlcuBr,String FiyatBirimi,String islem, Context Con)
	{  
		int DovizTipi = Tetra_Sabitler.StokBilgisi.SAT_DOV_TIP;
		double  B2_Fiyat= 0, B3_Fiyat= 0, B4_Fiyat= 0, B5_Fiyat= 0,d=0;
		double  satisfiyat=0;
		double  Cevrim1 = Tetra_Sabitler.StokBilgisi.CEVRIM1, Cevrim2= Tetra_Sabitler.StokBilgisi.CEVRIM2, Cevrim3= Tetra_Sabitler.StokBilgisi.CEVRIM3, Cevrim4= Tetra_Sabitler.StokBilgisi.CEVRIM4;
		double Fiyat = 0, default_cevrim = 1;

		if (Tetra_Sabitler.StokBilgisi.OLCUBR_INDEX.equalsIgnoreCase("1")) {
			default_cevrim = 1;
		} else if (Tetra_Sabitler.StokBilgisi.OLCUBR_INDEX.equalsIgnoreCase("2")) {
			default_cevrim = Tetra_Sabitler.StokBilgisi.CEVRIM1;
		} else if (Tetra_Sabitler.StokBilgisi.OLCUBR_INDEX.equalsIgnoreCase("3")) {
			default_cevrim = Tetra_Sabitler.StokBilgisi.CEVRIM2;
		} else if (Tetra_Sabitler.StokBilgisi.OLCUBR_INDEX.equalsIgnoreCase("4")) {
			default_cevrim = Tetra_Sabitler.StokBilgisi.CEVRIM3;
		} else if (Tetra_Sabitler.StokBilgisi.OLCUBR_INDEX.equalsIgnoreCase("5")) {
			default_cevrim = Tetra_Sabitler.StokBilgisi.CEVRIM4;
		}

		if (OlcuBr.length() > 1) {
			OlcuBr = OlcuBr.substring(0, 1);
		}
		if ((OlcuBr.equalsIgnoreCase("")) || (OlcuBr.equalsIgnoreCase("0")))
			OlcuBr = "1";
		if (OlcuBr.equalsIgnoreCase("1")) {
			if (FiyatBirimi.equalsIgnoreCase("1")) {
				d = SatisFiyati / default_cevrim;
				if ((DovizTipi != 0) && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
					Fiyat = DovSatisFiyati / default_cevrim;
                B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 / default_cevrim;
                B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 / default_cevrim;
                B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 / default_cevrim;
                B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 / default_cevrim;
                if (SatisFiyati >= 0.0D)
                    satisfiyat = SatisFiyati / default_cevrim;
			} else if (FiyatBirimi.equalsIgnoreCase("2")) {
				d = SatisFiyati / Cevrim1 / default_cevrim;
				if ((DovizTipi != 0)  && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
					Fiyat = DovSatisFiyati / Cevrim1 / default_cevrim;
				B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 / Cevrim1 / default_cevrim;
				B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 / Cevrim1 / default_cevrim;
				B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 / Cevrim1 / default_cevrim;
				B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 / Cevrim1 / default_cevrim;
                if (SatisFiyati >= 0.0D)
                    satisfiyat = SatisFiyati / Cevrim1 / default_cevrim;
			} else if (FiyatBirimi.equalsIgnoreCase("3")) {
				d = SatisFiyati / Cevrim2 / default_cevrim;
				if ((DovizTipi != 0) && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
					Fiyat = DovSatisFiyati / Cevrim2 / default_cevrim;
				B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 / Cevrim2 / default_cevrim;
				B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 / Cevrim2 / default_cevrim;
				B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 / Cevrim2 / default_cevrim;
				B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 / Cevrim2 / default_cevrim;
                if (SatisFiyati >= 0.0D)
                    satisfiyat = SatisFiyati / Cevrim2 / default_cevrim;
			} else if (FiyatBirimi.equalsIgnoreCase("4")) {
				d = SatisFiyati / Cevrim3 / default_cevrim;
				if ((DovizTipi != 0) && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
					Fiyat = DovSatisFiyati / Cevrim3 / default_cevrim;
				B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 / Cevrim3 / default_cevrim;
				B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 / Cevrim3 / default_cevrim;
				B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 / Cevrim3 / default_cevrim;
				B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 / Cevrim3 / default_cevrim;
                if (SatisFiyati >= 0.0D)
                    satisfiyat = SatisFiyati / Cevrim3 / default_cevrim;
			} else if (FiyatBirimi.equalsIgnoreCase("5")) {
				d = SatisFiyati / Cevrim4 / default_cevrim;
				if ((DovizTipi != 0) && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
					Fiyat = DovSatisFiyati / Cevrim4 / default_cevrim;
				B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 / Cevrim4 / default_cevrim;
				B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 / Cevrim4 / default_cevrim;
				B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 / Cevrim4 / default_cevrim;
				B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 / Cevrim4 / default_cevrim;
                if (SatisFiyati >= 0.0D)
                    satisfiyat = SatisFiyati / Cevrim4 / default_cevrim;
			}
		} else if (OlcuBr.equalsIgnoreCase("2"))
		{
			if (FiyatBirimi.equalsIgnoreCase("1"))
			{
				if (islem.equalsIgnoreCase("*")) {
					d = SatisFiyati * Cevrim1 / default_cevrim;
					if ((DovizTipi != 0) && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
						Fiyat = DovSatisFiyati * Cevrim1 / default_cevrim;
					B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 * Cevrim1 / default_cevrim;
					B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 * Cevrim1 / default_cevrim;
					B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 * Cevrim1 / default_cevrim;
					B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 * Cevrim1 / default_cevrim;
                    if (SatisFiyati >= 0.0D)
                        satisfiyat = SatisFiyati * Cevrim1 / default_cevrim;
				} else {
					d = SatisFiyati / Cevrim1 / default_cevrim;
					if ((DovizTipi != 0) && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
						Fiyat = DovSatisFiyati / Cevrim1 / default_cevrim;
					B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 / Cevrim1 / default_cevrim;
					B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 / Cevrim1 / default_cevrim;
					B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 / Cevrim1 / default_cevrim;
					B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 / Cevrim1 / default_cevrim;
					if (SatisFiyati >= 0.0D)
						satisfiyat = SatisFiyati / Cevrim1 / default_cevrim;
				}
			}
			else if (FiyatBirimi.equalsIgnoreCase("2"))
			{
				d = SatisFiyati / default_cevrim;
				if ((DovizTipi != 0) && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
					Fiyat = DovSatisFiyati / default_cevrim;
				B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 / default_cevrim;
				B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 / default_cevrim;
				B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 / default_cevrim;
				B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 / default_cevrim;
                if (SatisFiyati >= 0.0D)
                    satisfiyat = SatisFiyati / default_cevrim;
			} else if (FiyatBirimi.equalsIgnoreCase("3")) {
				if (islem.equalsIgnoreCase("*")) {
					d = SatisFiyati * Cevrim1 / Cevrim2 / default_cevrim;
					if ((DovizTipi != 0) && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
						Fiyat = DovSatisFiyati * Cevrim1 / Cevrim2 / default_cevrim;
					B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 * Cevrim1 / Cevrim2 / default_cevrim;
					B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 * Cevrim1 / Cevrim2 / default_cevrim;
					B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 * Cevrim1 / Cevrim2 / default_cevrim;
					B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 * Cevrim1 / Cevrim2 / default_cevrim;
					if (SatisFiyati >= 0.0D)
						satisfiyat = SatisFiyati * Cevrim1 / Cevrim2 / default_cevrim;
				} else {
					d = SatisFiyati / Cevrim1 / Cevrim2 / default_cevrim; 
					if ((DovizTipi != 0) && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
						Fiyat = DovSatisFiyati / Cevrim1 / Cevrim2 / default_cevrim;
					B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 / Cevrim1 / Cevrim2 / default_cevrim;
					B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 / Cevrim1 / Cevrim2 / default_cevrim;
					B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 / Cevrim1 / Cevrim2 / default_cevrim;
					B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 / Cevrim1 / Cevrim2 / default_cevrim;
					if (SatisFiyati >= 0.0D)
						satisfiyat = SatisFiyati / Cevrim1 / Cevrim2 / default_cevrim;
				}
			}
			else if (FiyatBirimi.equalsIgnoreCase("4")) {
				if (islem.equalsIgnoreCase("*")) {
					d = SatisFiyati * Cevrim1 / Cevrim3 / default_cevrim;
					if ((DovizTipi != 0) && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
						Fiyat = DovSatisFiyati * Cevrim1 / Cevrim3 / default_cevrim;
					B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 * Cevrim1 / Cevrim3 / default_cevrim;
					B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 * Cevrim1 / Cevrim3 / default_cevrim;
					B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 * Cevrim1 / Cevrim3 / default_cevrim;
					B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 * Cevrim1 / Cevrim3 / default_cevrim;
					if (SatisFiyati >= 0.0D)
						satisfiyat = SatisFiyati * Cevrim1 / Cevrim3 / default_cevrim;
				} else {
					d = SatisFiyati / Cevrim1 / Cevrim3 / default_cevrim;
					if ((DovizTipi != 0) && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
						Fiyat = DovSatisFiyati / Cevrim1 / Cevrim3 / default_cevrim;
					B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 / Cevrim1 / Cevrim3 / default_cevrim;
					B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 / Cevrim1 / Cevrim3 / default_cevrim;
					B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 / Cevrim1 / Cevrim3 / default_cevrim;
					B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 / Cevrim1 / Cevrim3 / default_cevrim;
					if (SatisFiyati >= 0.0D)
						satisfiyat = SatisFiyati / Cevrim1 / Cevrim3 / default_cevrim;
				}
			}
			else if (FiyatBirimi.equalsIgnoreCase("5")) {
				if (islem.equalsIgnoreCase("*")) {
					d = SatisFiyati * Cevrim1 / Cevrim4 / default_cevrim;
					if ((DovizTipi != 0) && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
						Fiyat = DovSatisFiyati * Cevrim1 / Cevrim4 / default_cevrim;
					B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 * Cevrim1 / Cevrim4 / default_cevrim;
					B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 * Cevrim1 / Cevrim4 / default_cevrim;
					B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 * Cevrim1 / Cevrim4 / default_cevrim;
					B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 * Cevrim1 / Cevrim4 / default_cevrim;
					if (SatisFiyati >= 0.0D)
						satisfiyat = SatisFiyati * Cevrim1 / Cevrim4 / default_cevrim;
				} else {
					d = SatisFiyati / Cevrim1 / Cevrim4 / default_cevrim;
					if ((DovizTipi != 0) && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
						Fiyat = DovSatisFiyati / Cevrim1 / Cevrim4 / default_cevrim;
					B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 / Cevrim1 / Cevrim4 / default_cevrim;
					B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 / Cevrim1 / Cevrim4 / default_cevrim;
					B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 / Cevrim1 / Cevrim4 / default_cevrim;
					B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 / Cevrim1 / Cevrim4 / default_cevrim;
					if (SatisFiyati >= 0.0D)
						satisfiyat = SatisFiyati / Cevrim1 / Cevrim4 / default_cevrim;
				}
			}
		}
		else if (OlcuBr.equalsIgnoreCase("3")) {
			if (FiyatBirimi.equalsIgnoreCase("1")){
				if (islem.equalsIgnoreCase("*")) {
					d = SatisFiyati * Cevrim2 / default_cevrim;
					if ((DovizTipi != 0) && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
						Fiyat = DovSatisFiyati * Cevrim2 / default_cevrim;
					B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 * Cevrim2 / default_cevrim;
					B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 * Cevrim2 / default_cevrim;
					B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 * Cevrim2 / default_cevrim;
					B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 * Cevrim2 / default_cevrim;
					if (SatisFiyati >= 0.0D)
						satisfiyat = SatisFiyati * Cevrim2 / default_cevrim;
				} else {
					d = SatisFiyati / Cevrim2 / default_cevrim;
					if ((DovizTipi != 0) && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
						Fiyat = DovSatisFiyati / Cevrim2 / default_cevrim;
					B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 / Cevrim2 / default_cevrim;
					B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 / Cevrim2 / default_cevrim;
					B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 / Cevrim2 / default_cevrim;
					B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 / Cevrim2 / default_cevrim;
					if (SatisFiyati >= 0.0D)
						satisfiyat = SatisFiyati / Cevrim2 / default_cevrim;
				}
			}
			else if (FiyatBirimi.equalsIgnoreCase("2")) {
				if (islem.equalsIgnoreCase("*")) {
					d = SatisFiyati * Cevrim2 / Cevrim1 / default_cevrim;
					if ((DovizTipi != 0) && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
						Fiyat = DovSatisFiyati * Cevrim2 / Cevrim1 / default_cevrim;
					B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 * Cevrim2 / Cevrim1 / default_cevrim;
					B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 * Cevrim2 / Cevrim1 / default_cevrim;
					B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 * Cevrim2 / Cevrim1 / default_cevrim;
					B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 * Cevrim2 / Cevrim1 / default_cevrim;
					if (SatisFiyati >= 0.0D)
						satisfiyat = SatisFiyati * Cevrim2 / Cevrim1 / default_cevrim;
				} else {
					d = SatisFiyati / Cevrim2 / Cevrim1 / default_cevrim;
					if ((DovizTipi != 0) && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
						Fiyat = DovSatisFiyati / Cevrim2 / Cevrim1 / default_cevrim;
					B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 / Cevrim2 / Cevrim1 / default_cevrim;
					B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 / Cevrim2 / Cevrim1 / default_cevrim;
					B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 / Cevrim2 / Cevrim1 / default_cevrim;
					B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 / Cevrim2 / Cevrim1 / default_cevrim;
					if (SatisFiyati >= 0.0D)
						satisfiyat = SatisFiyati / Cevrim2 / Cevrim1 / default_cevrim;
				}
			}
			else if (FiyatBirimi.equalsIgnoreCase("3")) {
				d = SatisFiyati / default_cevrim;
				if ((DovizTipi != 0) && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
					Fiyat = DovSatisFiyati / default_cevrim;
				B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 / default_cevrim;
				B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 / default_cevrim;
				B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 / default_cevrim;
				B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 / default_cevrim;
				if (SatisFiyati >= 0.0D)
					satisfiyat = SatisFiyati / default_cevrim;
			} else if (FiyatBirimi.equalsIgnoreCase("4")) {
				if (islem.equalsIgnoreCase("*")) {
					d = SatisFiyati * Cevrim2 / Cevrim3 / default_cevrim;
					if ((DovizTipi != 0) && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
						Fiyat = DovSatisFiyati * Cevrim2 / Cevrim3 / default_cevrim;
					B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 * Cevrim2 / Cevrim3 / default_cevrim;
					B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 * Cevrim2 / Cevrim3 / default_cevrim;
					B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 * Cevrim2 / Cevrim3 / default_cevrim;
					B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 * Cevrim2 / Cevrim3 / default_cevrim;
					if (SatisFiyati >= 0.0D)
						satisfiyat = SatisFiyati * Cevrim2 / Cevrim3 / default_cevrim;
				} else {
					d = SatisFiyati / Cevrim2 / Cevrim3 / default_cevrim;
					if ((DovizTipi != 0) && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
						Fiyat = DovSatisFiyati / Cevrim2 / Cevrim3 / default_cevrim;
					B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 / Cevrim2 / Cevrim3 / default_cevrim;
					B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 / Cevrim2 / Cevrim3 / default_cevrim;
					B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 / Cevrim2 / Cevrim3 / default_cevrim;
					B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 / Cevrim2 / Cevrim3 / default_cevrim;
					if (SatisFiyati >= 0.0D)
						satisfiyat = SatisFiyati / Cevrim2 / Cevrim3 / default_cevrim;
				}

			} else if (FiyatBirimi.equalsIgnoreCase("5")) {
				if (islem.equalsIgnoreCase("*")) {
					d = SatisFiyati * Cevrim2 / Cevrim4 / default_cevrim;
					if ((DovizTipi != 0) && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
						Fiyat = DovSatisFiyati * Cevrim2 / Cevrim4 / default_cevrim;
					B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 * Cevrim2 / Cevrim4 / default_cevrim;
					B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 * Cevrim2 / Cevrim4 / default_cevrim;
					B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 * Cevrim2 / Cevrim4 / default_cevrim;
					B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 * Cevrim2 / Cevrim4 / default_cevrim;
					if (SatisFiyati >= 0.0D)
						satisfiyat = SatisFiyati * Cevrim2 / Cevrim4 / default_cevrim;
				} else {
					d = SatisFiyati / Cevrim2 / Cevrim4 / default_cevrim;
					if ((DovizTipi != 0) && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
						Fiyat = DovSatisFiyati / Cevrim2 / Cevrim4 / default_cevrim;
					B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 / Cevrim2 / Cevrim4 / default_cevrim;
					B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 / Cevrim2 / Cevrim4 / default_cevrim;
					B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 / Cevrim2 / Cevrim4 / default_cevrim;
					B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 / Cevrim2 / Cevrim4 / default_cevrim;
					if (SatisFiyati >= 0.0D)
						satisfiyat = SatisFiyati / Cevrim2 / Cevrim4 / default_cevrim;
				}
			}
		}
		else if (OlcuBr.equalsIgnoreCase("4")) {
			if (FiyatBirimi.equalsIgnoreCase("1")) {
				if (islem.equalsIgnoreCase("*")) {
					d = SatisFiyati * Cevrim3 / default_cevrim;
					if ((DovizTipi != 0)  && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
						Fiyat = DovSatisFiyati * Cevrim3 / default_cevrim;
					B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 * Cevrim3 / default_cevrim;
					B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 * Cevrim3 / default_cevrim;
					B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 * Cevrim3 / default_cevrim;
					B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 * Cevrim3 / default_cevrim;
					if (SatisFiyati >= 0.0D)
						satisfiyat = SatisFiyati * Cevrim3 / default_cevrim;
				} else {
					d = SatisFiyati / Cevrim3 / default_cevrim;
					if ((DovizTipi != 0)  && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
						Fiyat = DovSatisFiyati / Cevrim3 / default_cevrim;
					B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 / Cevrim3 / default_cevrim;
					B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 / Cevrim3 / default_cevrim;
					B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 / Cevrim3 / default_cevrim;
					B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 / Cevrim3 / default_cevrim;
					if (SatisFiyati >= 0.0D)
						satisfiyat = SatisFiyati / Cevrim3 / default_cevrim;
				}
			}
			else if (FiyatBirimi.equalsIgnoreCase("2")) {
				if (islem.equalsIgnoreCase("*")) {
					d = SatisFiyati * Cevrim3 / Cevrim1 / default_cevrim;
					if ((DovizTipi != 0) && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
						Fiyat = DovSatisFiyati * Cevrim3 / Cevrim1 / default_cevrim;
					B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 * Cevrim3 / Cevrim1 / default_cevrim;
					B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 * Cevrim3 / Cevrim1 / default_cevrim;
					B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 * Cevrim3 / Cevrim1 / default_cevrim;
					B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 * Cevrim3 / Cevrim1 / default_cevrim;
					if (SatisFiyati >= 0.0D)
						satisfiyat = SatisFiyati * Cevrim3 / Cevrim1 / default_cevrim;
				} else {
					d = SatisFiyati / Cevrim3 / Cevrim1 / default_cevrim;
					if ((DovizTipi != 0) && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
						Fiyat = DovSatisFiyati / Cevrim3 / Cevrim1 / default_cevrim;
					B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 / Cevrim3 / Cevrim1 / default_cevrim;
					B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 / Cevrim3 / Cevrim1 / default_cevrim;
					B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 / Cevrim3 / Cevrim1 / default_cevrim;
					B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 / Cevrim3 / Cevrim1 / default_cevrim;
					if (SatisFiyati >= 0.0D)
						satisfiyat = SatisFiyati / Cevrim3 / Cevrim1 / default_cevrim;
				}
			}
			else if (FiyatBirimi.equalsIgnoreCase("3")) {
				if (islem.equalsIgnoreCase("*")) {
					d = SatisFiyati * Cevrim3 / Cevrim2 / default_cevrim;
					if ((DovizTipi != 0) && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
						Fiyat = DovSatisFiyati * Cevrim3 / Cevrim2 / default_cevrim;
					B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 * Cevrim3 / Cevrim2 / default_cevrim;
					B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 * Cevrim3 / Cevrim2 / default_cevrim;
					B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 * Cevrim3 / Cevrim2 / default_cevrim;
					B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 * Cevrim3 / Cevrim2 / default_cevrim;
					if (SatisFiyati >= 0.0D)
						satisfiyat = SatisFiyati * Cevrim3 / Cevrim2 / default_cevrim;
				} else {
					d = SatisFiyati / Cevrim3 / Cevrim2 / default_cevrim;
					if ((DovizTipi != 0) && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1"))&& (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
						Fiyat = DovSatisFiyati / Cevrim3 / Cevrim2 / default_cevrim;
					B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 / Cevrim3 / Cevrim2 / default_cevrim;
					B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 / Cevrim3 / Cevrim2 / default_cevrim;
					B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 / Cevrim3 / Cevrim2 / default_cevrim;
					B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 / Cevrim3 / Cevrim2 / default_cevrim;
					if (SatisFiyati >= 0.0D)
						satisfiyat = SatisFiyati / Cevrim3 / Cevrim2 / default_cevrim;
				}
			}
			else if (FiyatBirimi.equalsIgnoreCase("4")) {
				d = SatisFiyati / default_cevrim;
				if ((DovizTipi != 0) && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
					Fiyat = DovSatisFiyati / default_cevrim;
				B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 / default_cevrim;
				B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 / default_cevrim;
				B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 / default_cevrim;
				B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 / default_cevrim;
				if (SatisFiyati >= 0.0D)
					satisfiyat = SatisFiyati / default_cevrim;
			}
			else if (FiyatBirimi.equalsIgnoreCase("5")) {
				if (islem.equalsIgnoreCase("*")) {
					d = SatisFiyati * Cevrim3 / Cevrim4 / default_cevrim;
					if ((DovizTipi != 0) && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
						Fiyat = DovSatisFiyati * Cevrim3 / Cevrim4 / default_cevrim;
					B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 * Cevrim3 / Cevrim4 / default_cevrim;
					B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 * Cevrim3 / Cevrim4 / default_cevrim;
					B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 * Cevrim3 / Cevrim4 / default_cevrim;
					B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 * Cevrim3 / Cevrim4 / default_cevrim;
					if (SatisFiyati >= 0.0D)
						satisfiyat = SatisFiyati * Cevrim3 / Cevrim4 / default_cevrim;
				} else {
					d = SatisFiyati / Cevrim3 / Cevrim4 / default_cevrim;
					if ((DovizTipi != 0) && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
						Fiyat = DovSatisFiyati / Cevrim3 / Cevrim4 / default_cevrim;
					B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 / Cevrim3 / Cevrim4 / default_cevrim;
					B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 / Cevrim3 / Cevrim4 / default_cevrim;
					B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 / Cevrim3 / Cevrim4 / default_cevrim;
					B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 / Cevrim3 / Cevrim4 / default_cevrim;
					if (SatisFiyati >= 0.0D)
						satisfiyat = SatisFiyati / Cevrim3 / Cevrim4 / default_cevrim;
				}
			}
		}
		else if (OlcuBr.equalsIgnoreCase("5")) {
			if (FiyatBirimi.equalsIgnoreCase("1")) {
				if (islem.equalsIgnoreCase("*"))
				{
					d = SatisFiyati * Cevrim4 / default_cevrim;
					if ((DovizTipi != 0) && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
						Fiyat = DovSatisFiyati * Cevrim4 / default_cevrim;
					B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1* Cevrim4 / default_cevrim;
					B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 * Cevrim4 / default_cevrim;
					B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 * Cevrim4 / default_cevrim;
					B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 * Cevrim4 / default_cevrim;
					if (SatisFiyati >= 0.0D)
						satisfiyat = SatisFiyati * Cevrim4 / default_cevrim;
				} else {
					d = SatisFiyati / Cevrim4 / default_cevrim;
					if ((DovizTipi != 0)  && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
						Fiyat = DovSatisFiyati / Cevrim4 / default_cevrim;
					B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 / Cevrim4 / default_cevrim;
					B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 / Cevrim4 / default_cevrim;
					B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 / Cevrim4 / default_cevrim;
					B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 / Cevrim4 / default_cevrim;
					if (SatisFiyati >= 0.0D)
						satisfiyat = SatisFiyati / Cevrim4 / default_cevrim;
				}
			}
			else if (FiyatBirimi.equalsIgnoreCase("2")) {
				if (islem.equalsIgnoreCase("*")) {
					d = SatisFiyati * Cevrim4 / Cevrim1 / default_cevrim;
					if ((DovizTipi != 0) && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
						Fiyat = DovSatisFiyati * Cevrim4 / Cevrim1 / default_cevrim;
					B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 * Cevrim4 / Cevrim1 / default_cevrim;
					B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 * Cevrim4 / Cevrim1 / default_cevrim;
					B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 * Cevrim4 / Cevrim1 / default_cevrim;
					B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 * Cevrim4 / Cevrim1 / default_cevrim;
					if (SatisFiyati >= 0.0D)
						satisfiyat = SatisFiyati * Cevrim4 / Cevrim1 / default_cevrim;
				} else {
					d = SatisFiyati / Cevrim4 / Cevrim1 / default_cevrim;
					if ((DovizTipi != 0)  && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
						Fiyat = DovSatisFiyati / Cevrim4 / Cevrim1 / default_cevrim;
					B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 / Cevrim4 / Cevrim1 / default_cevrim;
					B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 / Cevrim4 / Cevrim1 / default_cevrim;
					B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 / Cevrim4 / Cevrim1 / default_cevrim;
					B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 / Cevrim4 / Cevrim1 / default_cevrim;
					if (SatisFiyati >= 0.0D)
						satisfiyat = SatisFiyati / Cevrim4 / Cevrim1 / default_cevrim;
				}
			}
			else if (FiyatBirimi.equalsIgnoreCase("3")) {
				if (islem.equalsIgnoreCase("*")) {
					d = SatisFiyati * Cevrim4 / Cevrim2 / default_cevrim;
					if ((DovizTipi != 0)  && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
						Fiyat = DovSatisFiyati * Cevrim4 / Cevrim2 / default_cevrim;
					B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 * Cevrim4 / Cevrim2 / default_cevrim;
					B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 * Cevrim4 / Cevrim2 / default_cevrim;
					B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 * Cevrim4 / Cevrim2 / default_cevrim;
					B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 * Cevrim4 / Cevrim2 / default_cevrim;
					if (SatisFiyati >= 0.0D)
						satisfiyat = SatisFiyati * Cevrim4 / Cevrim2 / default_cevrim;
				} else {
					d = SatisFiyati / Cevrim4 / Cevrim2 / default_cevrim;
					if ((DovizTipi != 0) && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
						Fiyat = DovSatisFiyati / Cevrim4 / Cevrim2 / default_cevrim;
					B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 / Cevrim4 / Cevrim2 / default_cevrim;
					B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 / Cevrim4 / Cevrim2 / default_cevrim;
					B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 / Cevrim4 / Cevrim2 / default_cevrim;
					B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 / Cevrim4 / Cevrim2 / default_cevrim;
					if (Tetra_Sabitler.StokBilgisi.BRUT_FIYAT >= 0)
						satisfiyat = SatisFiyati / Cevrim4 / Cevrim2 / default_cevrim;
				}
			}
			else if (FiyatBirimi.equalsIgnoreCase("4")) {
				if (islem.equalsIgnoreCase("*")) {
					d = SatisFiyati * Cevrim4 / Cevrim3 / default_cevrim;
					if ((DovizTipi != 0)  && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
						Fiyat = DovSatisFiyati * Cevrim4 / Cevrim3 / default_cevrim;
					B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 * Cevrim4 / Cevrim3 / default_cevrim;
					B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 * Cevrim4 / Cevrim3 / default_cevrim;
					B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 * Cevrim4 / Cevrim3 / default_cevrim;
					B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 * Cevrim4 / Cevrim3 / default_cevrim;
					if (SatisFiyati >= 0.0D)
						satisfiyat = SatisFiyati * Cevrim4 / Cevrim3 / default_cevrim;
				} else {
					d = SatisFiyati / Cevrim4 / Cevrim3 / default_cevrim;
					if ((DovizTipi != 0)  && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
						Fiyat = DovSatisFiyati / Cevrim4 / Cevrim3 / default_cevrim;
					B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 / Cevrim4 / Cevrim3 / default_cevrim;
					B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 / Cevrim4 / Cevrim3 / default_cevrim;
					B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 / Cevrim4 / Cevrim3 / default_cevrim;
					B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 / Cevrim4 / Cevrim3 / default_cevrim;
					if (SatisFiyati >= 0.0D)
						satisfiyat = SatisFiyati / Cevrim4 / Cevrim3 / default_cevrim;
				}
			}
			else if (FiyatBirimi.equalsIgnoreCase("5")) {
				d = SatisFiyati / default_cevrim;
				if ((DovizTipi != 0)  && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
					Fiyat = DovSatisFiyati / default_cevrim;
				B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 / default_cevrim;
				B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 / default_cevrim;
				B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 / default_cevrim;
				B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 / default_cevrim;
				if (SatisFiyati >= 0.0D)
					satisfiyat = SatisFiyati / default_cevrim;
			}
		}


		double [] FiyDizi = new double[7];
		FiyDizi[0] = satisfiyat;
		FiyDizi[1] = Fiyat;
		FiyDizi[2] = B2_Fiyat;
		FiyDizi[3] = B3_Fiyat;
		FiyDizi[4] = B4_Fiyat;
		FiyDizi[5] = B5_Fiyat;
		FiyDizi[6] = satisfiyat;

		Tetra_Sabitler.StokBilgisi.DOV_SATIS_FIAT = Fiyat;
		Tetra_Sabitler.StokBilgisi.SATIS_FIYATI = satisfiyat;

		return FiyDizi;

	}
}
