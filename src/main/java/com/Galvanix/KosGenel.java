/*
 * Loads the general settings for a condition code. It reads the flags from TBLKOSULMAS first; only
 * if that row exists does it read the most recently started active TBLKOSGENEL row for dates,
 * three discount rates, list-price number and payment days. Missing dates fall back to today as
 * yyyy-MM-dd. An empty code skips both queries and sets defaults.
 */
package com.Galvanix;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

public class KosGenel {
	
	public String FIATTAR = "";
	public String KOSULTAR = "";
	
	
	public double ISKORANI = 0;
	public double ISKORANI2 = 0;
	public double ISKORANI3 = 0;
	public int LISTEFIATI = 0;
	public int ODEMEGUNU = 0;
	public String VADETARIHI = "";
	public String KOSRAPORKODU = "";	
	/**
	 * "H" is each flag's value until a condition header row is read.
	 */
	public String EKKOSULUSTEYAZ = "H";	
	public String EKKOSULTOPLA = "H";
	public String KOSTABGIRDEGFIAT = "H";
	public String URUNKISITLA = "H";  
	
	private static String sqlMetni(String deger)
	{
		return DatabaseUtils.sqlEscapeString(String.valueOf(deger));
	}
	
	public void KosulGenelBilgisiAl(String KosulKodu,Context Con) {
		
		Cursor cursor;
		String Sql ;
		int adet= 0;
		// Today's date, yyyy-MM-dd, used wherever a date is missing.
		String tarih = YardimciFonksiyonlar.Gunun_Tarihini_Getir("yyyy-MM-dd").trim();
		
		if (!KosulKodu.equalsIgnoreCase(""))
		{
			Sql = " SELECT KOSUL_KOD,KOSRAPORKODU,KOSTABGIRDEGFIAT,URUNKISITLA,EKKOSULUSTEYAZ,EKKOSULTOPLA FROM TBLKOSULMAS " ;
			Sql += " WHERE KOSUL_KOD =" + sqlMetni(KosulKodu) + " " ;
			
			
			cursor = veritabani_islemleri.Normal_Sorgu(Sql,Con, Tetra_Sabitler.SIRKET_DB_NAME);
			
			// Only the first matching header row is read; adet marks that a header was found.
			if(cursor.getCount()>0)
			{
				cursor.moveToNext();
				KOSRAPORKODU = cursor.getString(cursor.getColumnIndex("KOSRAPORKODU"));
				EKKOSULUSTEYAZ = cursor.getString(cursor.getColumnIndex("EKKOSULUSTEYAZ"));
				EKKOSULTOPLA = cursor.getString(cursor.getColumnIndex("EKKOSULTOPLA"));
				KOSTABGIRDEGFIAT = cursor.getString(cursor.getColumnIndex("KOSTABGIRDEGFIAT"));
				URUNKISITLA = cursor.getString(cursor.getColumnIndex("URUNKISITLA"));
				adet= 1;
				
				
			}
			
			
			if(adet>=1)
			{
				try
				{
					Sql = " SELECT KOSUL_KOD, ACIKLAMA, BASLANGICTAR, BITISTAR, strftime('%Y-%m-%d',FIATTAR) AS FIATTAR, strftime('%Y-%m-%d',KOSULTAR) AS KOSULTAR, ";
					Sql += "ISKORANI, ISKORANI2, ISKORANI3, LISTEFIATI, VADEGUNU, VADETARIHI ";
					Sql += "FROM TBLKOSGENEL WHERE ";
					Sql += "strftime('%Y-%m-%d',[BASLANGICTAR]) <= strftime('%Y-%m-%d','now') AND ";
					Sql += "(strftime('%Y-%m-%d',[BITISTAR])>=strftime('%Y-%m-%d','now') OR BITISTAR IS NULL) ";
					Sql += "AND KOSUL_KOD = " + sqlMetni(KosulKodu) + " ";
					// Newest start date first, so the first row is the latest condition still in
					// force today (SQLite 'now' is UTC).
					Sql += "ORDER BY BASLANGICTAR DESC ";
					
					cursor = veritabani_islemleri.Normal_Sorgu(Sql,Con, Tetra_Sabitler.SIRKET_DB_NAME);
					
					if(cursor.getCount()>0)
					{
						cursor.moveToNext();
						
						try
						{
							FIATTAR = cursor.getString(cursor.getColumnIndex("FIATTAR"));
						}
						catch(Exception ez)
						{	
							FIATTAR = tarih;
						}	
						try
						{
							KOSULTAR = cursor.getString(cursor.getColumnIndex("KOSULTAR"));
						}
						catch(Exception ez)
						{	
							KOSULTAR = tarih;
						}
						
						try
						{
							// Rates are replaced only when they parse to a value above zero; zero,
							// null or bad text keep the earlier value.
							if(Double.parseDouble(cursor.getString(cursor.getColumnIndex("ISKORANI"))) > 0)
								ISKORANI = Double.parseDouble(cursor.getString(cursor.getColumnIndex("ISKORANI")));
						}
						catch(Exception ez)
						{	
						}
						
						try 
						{
							if(Double.parseDouble(cursor.getString(cursor.getColumnIndex("ISKORANI2"))) > 0)
								ISKORANI2 = Double.parseDouble(cursor.getString(cursor.getColumnIndex("ISKORANI2")));
						} 
						catch (Exception e) 
						{	
						}
						
						try
						{
							if(Double.parseDouble(cursor.getString(cursor.getColumnIndex("ISKORANI3"))) > 0)
								ISKORANI3 = Double.parseDouble(cursor.getString(cursor.getColumnIndex("ISKORANI3")));
						}
						catch(Exception ez)
						{	
						}
						
						try
						{
							// A missing or non-numeric value sets LISTEFIATI to 1.
							LISTEFIATI = Integer.parseInt(cursor.getString(cursor.getColumnIndex("LISTEFIATI")));
						}
						catch(Exception ez)
						{
							LISTEFIATI = 1;
						}
						
						try
						{
							// The table's VADEGUNU is copied into ODEMEGUNU only when positive.
							if(Integer.parseInt(cursor.getString(cursor.getColumnIndex("VADEGUNU"))) > 0)
								ODEMEGUNU = Integer.parseInt(cursor.getString(cursor.getColumnIndex("VADEGUNU")));
						}
						catch(Exception ez)
						{	
						}
						
						try
						{
							if(!cursor.getString(cursor.getColumnIndex("VADETARIHI")).equalsIgnoreCase(""))
								VADETARIHI = cursor.getString(cursor.getColumnIndex("VADETARIHI"));
						}
						catch(Exception ez)
						{	
						}
						
						
					}					
					
				}
				catch(Exception ez)
				{
					
				}
				
			}
			
			// Applies today's date as the fallback when the lookups gave no date.
			if(FIATTAR == "" || FIATTAR == null)
				FIATTAR = tarih; 
			
			if(KOSULTAR == "" || KOSULTAR == null)
				KOSULTAR = tarih; 
			
		}
		else
		{
			// For an empty code only these fields are reset; the rates, ODEMEGUNU and the flags
			// keep their current values.
			FIATTAR = tarih;
			KOSULTAR = tarih;
			LISTEFIATI = 1;
			VADETARIHI = "";
			KOSRAPORKODU = "";
		}
	}
		
	
}
