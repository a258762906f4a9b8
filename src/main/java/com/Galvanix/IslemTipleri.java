/*
 * Kinds of transaction, with Null first. ordinal() follows declaration order, so inserting a
 * constant shifts the ordinals of every constant after it.
 */
package com.Galvanix;

public enum IslemTipleri {
		Null,
		SatisFaturasi,
		MusteriSiparisi,
		SaticiSiparisi,
		IadeAlisIrsaliyesi,
		Tahsilat,
		Satis,
		DATCikis,
		DATGiris,
		Kapanis_Sip_Fat,
		AlisFaturasi,
		AlisIadeFaturasi,
		AlisZayiIadeFaturasi,
		SatisIrsaliyesi,
		AlisIrsaliyesi,
		AlisZayiIadeIrsaliyesi,
		YeniCari,
		AracYukleme,
		AracBosaltma,
		AracTransferCikis,
		AracTransferGiris,
		Sayim,
		Ziyaret,
		Anket_Sonuc
};
