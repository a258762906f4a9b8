/*
 * Holds the settings row of TETMOBETRADIZAYNSABIT for one design id and loads it into a new
 * object. Every matching row overwrites the same fields, so with several matches the last row
 * wins. With none, the defaults of empty strings and zeros are returned, never null.
 */
package com.Galvanix;

import android.content.Context;
import android.database.Cursor;

public class DizaynSabitBilgi {

		public String DizaynID="";
		public String DizaynAdi="";
		public String DizaynTipi="";
		public String Aciklama="";
		public int SatSay=0;
		public int SutSay=0;
		public int MaxKalAdedi=0;
		public int KalBasSat=0;
		public int TopBasSat=0;
		public String PrinterPort="";
		public String ComPort="";
		public String NakYekSat="";
		public String NumaraArtsin="";
		public String NakYekAcik="";
		public String YaziciDilDestegi="";
		public String SurekliForm="";
		public String FisTipiBasim="";
		public String PrinterTipi="";
		
		
		/**
		 * Filled from the SATIRBITIMINDETOPLAMLARIYAZ column, whose name differs from the field's.
		 */
		public String SatirBitinceToplamlariYaz="";
		
		
		
		
	public static DizaynSabitBilgi getDizaynSabitBilgi(String DizaynID,Context con){
		
		DizaynSabitBilgi dizayn_sabit = new DizaynSabitBilgi();
		
		// The id is quoted as a text literal, so DIZAYN_ID is matched as a string.
		String s="SELECT * FROM TETMOBETRADIZAYNSABIT WHERE DIZAYN_ID='"+DizaynID+"' ";
		
		veritabani_islemleri  mtd = new veritabani_islemleri();
		Cursor cursor=mtd.Normal_Sorgu(""+s, con, Tetra_Sabitler.SIRKET_DB_NAME);
		
		// Loops over all matches instead of taking the first, which is why later rows replace
		// earlier values.
		while (cursor.moveToNext())
		{
			dizayn_sabit.DizaynID=cursor.getString(cursor.getColumnIndex("DIZAYN_ID"));
			dizayn_sabit.DizaynAdi=cursor.getString(cursor.getColumnIndex("DIZAYN_ADI"));
			dizayn_sabit.DizaynTipi=cursor.getString(cursor.getColumnIndex("DIZAYN_TIPI"));
			dizayn_sabit.Aciklama=cursor.getString(cursor.getColumnIndex("ACIKLAMA"));
			// Parsing the string form of getInt gives back the same int.
			dizayn_sabit.SatSay=Integer.parseInt(""+cursor.getInt(cursor.getColumnIndex("SATSAY")));
			dizayn_sabit.SutSay=Integer.parseInt(""+cursor.getInt(cursor.getColumnIndex("SUTSAY")));
			dizayn_sabit.MaxKalAdedi=Integer.parseInt(""+cursor.getInt(cursor.getColumnIndex("MAXKALADEDI")));
			dizayn_sabit.KalBasSat=Integer.parseInt(""+cursor.getInt(cursor.getColumnIndex("KALBASSAT")));
			dizayn_sabit.TopBasSat=Integer.parseInt(""+cursor.getInt(cursor.getColumnIndex("TOPBASSAT")));
			dizayn_sabit.PrinterPort=cursor.getString(cursor.getColumnIndex("PRINTERPORT"));
			dizayn_sabit.ComPort=cursor.getString(cursor.getColumnIndex("COMPORT"));
			dizayn_sabit.NakYekSat=cursor.getString(cursor.getColumnIndex("NAKYETSAT"));
			dizayn_sabit.NumaraArtsin=cursor.getString(cursor.getColumnIndex("NUMARAARTSIN"));
			dizayn_sabit.NakYekAcik=cursor.getString(cursor.getColumnIndex("NAKYEKACIK"));
			dizayn_sabit.YaziciDilDestegi=cursor.getString(cursor.getColumnIndex("YAZICI_DIL_DESTEGI"));
			dizayn_sabit.SurekliForm=cursor.getString(cursor.getColumnIndex("SUREKLIFORM"));
			dizayn_sabit.FisTipiBasim=cursor.getString(cursor.getColumnIndex("FISTIPIBASIM"));
			dizayn_sabit.SatirBitinceToplamlariYaz=cursor.getString(cursor.getColumnIndex("SATIRBITIMINDETOPLAMLARIYAZ"));
			dizayn_sabit.PrinterTipi=cursor.getString(cursor.getColumnIndex("PRINTER_TIPI"));
		}
		
		return dizayn_sabit;

	}
					
	}
