package com.Galvanix;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

public class belge_numaralari {
	
	/**
	 * Belge numarası getirir.
	 * 
	 * @param BelgeTipi
	 *            hangi belge numarasını almak istiyorsak gönderiyoruz
	 * @return numaranın bir arttırılmış halini döndürür, kayıt yoksa boş döndürür
	 */
	public String BelgeNum_Getir(String BelgeTipi, boolean efatura, Context con) {
		String BelgeNum;
		// Types "1" and "3" share counter row "11" when efatura is set. BelgeNum_Kaydet applies
		// the same remap so reads and writes hit the same row.
		if ((BelgeTipi.equalsIgnoreCase("1") || BelgeTipi.equalsIgnoreCase("3")) && efatura )
			BelgeTipi = "11";
		
		String[] alanlar = { "NUMARA", "TIP" };
		Cursor cursor = veritabani_islemleri.KayitGetir(false, "TBLFATUNO", alanlar, "TIP='"+BelgeTipi+"'", "", con, Tetra_Sabitler.SIRKET_DB_NAME);
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			BelgeNum = cursor.getString(cursor.getColumnIndex("NUMARA")).toString();
			// Nothing is written back here; the incremented value is stored only through
			// BelgeNum_Kaydet.
			BelgeNum = YardimciFonksiyonlar.Numara_Arttir(BelgeNum, BelgeNum.length());
        } else  BelgeNum = "";
		return BelgeNum;
	}
	

	/**
	 * Belge numarası tabloya kaydeder.
	 * 
	 * @param BelgeTipi
	 *            hangi belge numarasını kaydetmek istiyorsak gönderiyoruz
	 * @param BelgeNum
	 *            kaydedilecek numara
	 */
	public void BelgeNum_Kaydet(String BelgeTipi, String BelgeNum, boolean efatura, Context con) {
		
		if ((BelgeTipi.equalsIgnoreCase("1") || BelgeTipi.equalsIgnoreCase("3")) && efatura)
			BelgeTipi = "11";
		
		ContentValues veriler = new ContentValues();// veri tabanına kaydetmek için ContentValues sınıfından yararlanıyoruz
		veriler.put("NUMARA", BelgeNum);
		
		Cursor cursor = veritabani_islemleri.Normal_Sorgu("SELECT * FROM TBLFATUNO WHERE TIP='"+BelgeTipi+"'", con, Tetra_Sabitler.SIRKET_DB_NAME);
		// This updates the existing TIP row, otherwise it inserts one, and TIP is added only for
		// the insert.
		if(cursor.getCount()>0)
			veritabani_islemleri.Update("TBLFATUNO", veriler, "TIP='"+BelgeTipi+"'", con, Tetra_Sabitler.SIRKET_DB_NAME);
		else{
			veriler.put("TIP", BelgeTipi);
			veritabani_islemleri.VerileriKaydet("TBLFATUNO", veriler, con, Tetra_Sabitler.SIRKET_DB_NAME);
		}
	}
	
	 /**
	 * Değeri alınmamış belge numarası için başlangıç değeri oluşturur. İlk defa numara alındığında bu 
	 * fonksiyona uğrar 
	 * 
	 * @param Alanlar
	 *            WS_KULLANICI tablosundan okunacak başlangıç alanı
	 * @return 14 karaktere sıfırla tamamlanıp sonuna 1 eklenmiş numarayı, kayıt yoksa boş döndürür
	 */
	public String BelgeNum_Olustur(String[] Alanlar, Context con) {
		String belgeno = "";
		Cursor cursor = veritabani_islemleri.KayitGetir(false, "WS_KULLANICI", Alanlar, "", "", con, Tetra_Sabitler.SIRKET_DB_NAME);
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			belgeno = cursor.getString(0).toString();
			// It pads on the right to 14 characters, then appends "1", so "AY" gives
			// "AY000000000000" plus "1", 15 characters. A value of 14 or more characters gets only
			// the "1".
			for(int i=belgeno.length();i<14;i++){
				belgeno += "0";
			}
			belgeno += "1";
			return belgeno;
		}
		return "";		
	}

	/**
	 * Belge numarasının başına sıfır ekleyerek 15 karakter uzunluğuna getirir.
	 * @param Belge_No
	 * @return
	 */
	public String BelgeNum_Tamamla(String Belge_No) {
		// It pads on the left, so "123" becomes "000000000000123", and longer values return
		// unchanged.
		if(Belge_No.length()<15){
			for(int i=Belge_No.length();i<15;i++){
				Belge_No="0"+Belge_No;
			}
			return Belge_No;
		}
		return Belge_No;
	}
}
