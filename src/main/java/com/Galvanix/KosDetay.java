/*
 * Finds the condition-detail row from TBLKOSDETAY that applies to one stock under one condition
 * code and copies its price, six discount rates, free-goods fields and payment-term data into
 * public fields. KosulDetayBilgisiAl builds the query, picks one row, fills the fields, then looks
 * up the row's term code in TBLKOSVADEGUN and passes that term's discount to kalemin_iskontolari.
 * Fields are not reset at the start of a call, so any value a call does not assign keeps its
 * earlier content. Callers read the fields after the call; VADE_GIRIS_NESNELERI and LISTE_VADELER
 * show whether several term choices exist.
 */
package com.Galvanix;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import java.util.ArrayList;

public class KosDetay {
	
	
	public double DOV_SATIS_FIAT = 0;
	public double SATIS_FIYATI=0;
	public double BRUT_FIYAT = 0;
	public  String INCKEYNO = "";
	public double ISKORAN1 = 0;
	public double ISKORAN2 = 0;
	public double ISKORAN3= 0;
	public double ISKORAN4 = 0;
	public double ISKORAN5= 0;
	public double ISKORAN6= 0;
	public  String MALFSTOKKODU = "";
	public  String MALFAZLASI1 = "";
	public  String MALFMIKTAR1 = "";
	public  String MALFAZLASI2 = "";
	public  String MALFMIKTAR2 = "";
	public  String MALFISKGRUPMU = "";
	public  String MALFISKILISKI = "";
	public  String STOKILISKI = "";
	public  String RANGEISK = "";
	public  String MIKTUT = "";	
	public  String DEGER1 = "";
	public  String DEGER2 = "";
	public  String DEGER3 = "";
	public  String ISK1 = "";
	public  String ISK2 = "";
	public  String ISK3 = "";
	public  String HANGIISK = "";
	public  String OLCUBR = "";
	/**
	 * Set from the detail row only when that value is positive, then replaced by the first term
	 * row's VADEGUNU when the term code has rows.
	 */
	public   int VADEGUNU = 0;
	public  String VADEKODU = "";
	public  String VADEHANGIISK = "";
	public String FIYATGRUBU = "";
	public String ORANTUTAR = "";
	
	/**
	 * Becomes 1 when the term code has more than one row, and 0 when no detail row applies; a
	 * single term row leaves it unchanged.
	 */
	public int VADE_GIRIS_NESNELERI = 0;
	/**
	 * Each entry is "VADEGUNU-ISKONTO" from one term row, for example "30-2.5"; rebuilt only when
	 * there are two or more term rows.
	 */
	public ArrayList<String> LISTE_VADELER = new ArrayList<String>();
	
	
	
	/**
	 * Kos_Rapor_Kodu "1" to "7" chooses which attribute of the current stock
	 * (Tetra_Sabitler.StokBilgisi) is compared with RAPORKODU; any other value leaves
	 * Gelen_Rapor_Kodu empty.
	 */
	public void KosulDetayBilgisiAl(String Kosul_Kodu,String Stok_Kodu,String Kos_Rapor_Kodu,Context Con) {
		
		String Gelen_Rapor_Kodu="";
		
		if(Kos_Rapor_Kodu.equalsIgnoreCase("1"))
			Gelen_Rapor_Kodu= Tetra_Sabitler.StokBilgisi.GRUP_KODU;
		if(Kos_Rapor_Kodu.equalsIgnoreCase("2"))
			Gelen_Rapor_Kodu= Tetra_Sabitler.StokBilgisi.KOD_1;
		if(Kos_Rapor_Kodu.equalsIgnoreCase("3"))
			Gelen_Rapor_Kodu= Tetra_Sabitler.StokBilgisi.KOD_2;
		if(Kos_Rapor_Kodu.equalsIgnoreCase("4"))
			Gelen_Rapor_Kodu= Tetra_Sabitler.StokBilgisi.FIYATKODU;
		if(Kos_Rapor_Kodu.equalsIgnoreCase("5"))
			Gelen_Rapor_Kodu= Tetra_Sabitler.StokBilgisi.KOD_3;
		if(Kos_Rapor_Kodu.equalsIgnoreCase("6"))
			Gelen_Rapor_Kodu= Tetra_Sabitler.StokBilgisi.KOD_4;
		if(Kos_Rapor_Kodu.equalsIgnoreCase("7"))
			Gelen_Rapor_Kodu= Tetra_Sabitler.StokBilgisi.KOD_5;
		if(Kos_Rapor_Kodu.equalsIgnoreCase("8") || Kos_Rapor_Kodu.equalsIgnoreCase(""))
			Gelen_Rapor_Kodu= "XXXXXXXXXXX";
		
		
		// Matches rows tied to this stock with no report code, or rows with no stock code whose
		// report code equals the chosen stock attribute; the outer parentheses stay open so that
		// the "8" clause can be added inside them.
		String sql = "SELECT * FROM TBLKOSDETAY WHERE ( ( (STOKKODU = " + sqlMetni(Stok_Kodu) + " " + "AND (RAPORKODU IS NULL or RAPORKODU='') ) " +
				"OR (( STOKKODU IS NULL or STOKKODU ='') AND RAPORKODU = " + sqlMetni(Gelen_Rapor_Kodu) +") )" ;
		
		// For "8", every row that has a report code is also a candidate; whether it applies is
		// decided later by its STOKILISKI filter.
		if(Kos_Rapor_Kodu.equalsIgnoreCase("8"))
			sql += "OR (RAPORKODU IS NOT NULL AND RAPORKODU <> '' )";
		
		// Keeps only rows whose date range contains today. SQLite's 'now' is UTC, and a null end
		// date means the row has no end. ORDER BY STOKKODU DESC puts rows with a stock code ahead
		// of empty or null ones, so the first row prefers the most specific match, then the latest
		// start.
		sql += ")" + " AND " + 
				"( " +
				"strftime('%Y-%m-%d',[BASLANGICTARIHI]) <= strftime('%Y-%m-%d','now') AND (" +
				"(BITISTARIHI IS NULL) OR (strftime('%Y-%m-%d',[BITISTARIHI])>= strftime('%Y-%m-%d','now'))" +
					") " +
				")" + 
	"AND KOSUL_KOD = "+ sqlMetni(Kosul_Kodu) +" "+
	"ORDER BY STOKKODU DESC, BASLANGICTARIHI DESC"; 		
		
		Cursor cur = veritabani_islemleri.Normal_Sorgu(sql,Con,Tetra_Sabitler.SIRKET_DB_NAME);
		
		if(cur.getCount()>0)
		{
			String Stok_Iliski="";
			Boolean Kosulu_Uygula = false;
			
			if(Kos_Rapor_Kodu.equalsIgnoreCase("8"))
			{
				// The loop breaks on the first row that applies, leaving the cursor on it; that
				// row is the one read below.
				while(cur.moveToNext())
				{
					Stok_Iliski = "";
					try
					{
						Stok_Iliski =  cur.getString(cur.getColumnIndex("STOKILISKI")).trim();
					}
					catch(Exception ez)
					{
						Stok_Iliski = "";
					}		

					try
					{
						if(!Stok_Iliski.equalsIgnoreCase(""))
						{
							// The text before "--" is a WHERE fragment that is run once
							// upper-cased and once lower-cased, with the Turkish dotted and
							// dotless i mapped to the ASCII i. With no "--", indexOf gives -1,
							// substring throws, and the row is skipped.
							int p = Stok_Iliski.indexOf("--");
							String s = Stok_Iliski.substring(0,p);
							
							sql = "SELECT * FROM TBLSTSABIT " +
									"WHERE STOK_KODU = "+ sqlMetni(Stok_Kodu) +
									" AND STOK_KODU IN (" +
									"SELECT STOK_KODU FROM TBLSTSABIT WHERE ("+
									s.replace("STSABITKOSILISKI", "TBLSTSABIT").toUpperCase().replace("İ", "I")+" OR "+  // Buyuk Harfler  		
									s.replace("STSABITKOSILISKI", "tblstsabit").toLowerCase().replace("ı", "i")+
									")" + 
									" " +
									" )" ;
						}
						else
						{
							// A row without STOKILISKI applies whenever the stock itself exists in
							// TBLSTSABIT.
							sql = "SELECT STOK_KODU FROM TBLSTSABIT WHERE STOK_KODU = "+ sqlMetni(Stok_Kodu) ;
						}
						
						Cursor cur_detay = veritabani_islemleri.Normal_Sorgu(sql, Con, Tetra_Sabitler.SIRKET_DB_NAME);
						
						if(cur_detay.getCount()>0)
						{
							Kosulu_Uygula = true;
							break;
						}
					}
					catch (Exception ez) 
					{
						Kosulu_Uygula = false;
					}
				}
			}
			else
			{
				// For other report codes the first ordered row is used without a further check.
				cur.moveToFirst();
				Kosulu_Uygula = true;
			}
			
			
			if(Kosulu_Uygula)
			{
				
				// A price is looked up only when KULLANICI_DEFAULT_FIYAT is "0". The row's own
				// FIYATGRUBU and FIATTARIHI are used when FIYATGRUBU is set, otherwise the header
				// price group with an empty date; the currency type is passed only for
				// foreign-currency sales.
				if(Tetra_Sabitler.KULLANICI_DEFAULT_FIYAT.equalsIgnoreCase("0"))
				{
					double fiyat;
					
					if(!cur.getString(cur.getColumnIndex("FIYATGRUBU")).equalsIgnoreCase(""))
					{
						if(Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1") && Tetra_Sabitler.StokBilgisi.SAT_DOV_TIP > 0 )
							fiyat = YardimciFonksiyonlar.Stok_Fiat_Getir(cur.getString(cur.getColumnIndex("LISTEFIATI")), Stok_Kodu, cur.getString(cur.getColumnIndex("FIYATGRUBU")), cur.getString(cur.getColumnIndex("FIATTARIHI")), String.valueOf(Tetra_Sabitler.StokBilgisi.SAT_DOV_TIP), Con);
						else
							fiyat = YardimciFonksiyonlar.Stok_Fiat_Getir(cur.getString(cur.getColumnIndex("LISTEFIATI")), Stok_Kodu, cur.getString(cur.getColumnIndex("FIYATGRUBU")), cur.getString(cur.getColumnIndex("FIATTARIHI")), "0", Con);
					}
					else
					{
						if(Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1") && Tetra_Sabitler.StokBilgisi.SAT_DOV_TIP > 0 )
							fiyat =  YardimciFonksiyonlar.Stok_Fiat_Getir(cur.getString(cur.getColumnIndex("LISTEFIATI")), Stok_Kodu, Tetra_Sabitler.CBaslikBilgi.FiyatGrubu, "", String.valueOf(Tetra_Sabitler.StokBilgisi.SAT_DOV_TIP), Con);
						else
							fiyat =  YardimciFonksiyonlar.Stok_Fiat_Getir(cur.getString(cur.getColumnIndex("LISTEFIATI")), Stok_Kodu, Tetra_Sabitler.CBaslikBilgi.FiyatGrubu, "", "0", Con);
					}
					
					
					
					// The price goes to the foreign-currency or local price field by SAT_DOV_TIP,
					// and BRUT_FIYAT always receives it.
					if(Tetra_Sabitler.StokBilgisi.SAT_DOV_TIP > 0)
						DOV_SATIS_FIAT = fiyat;
					else
						SATIS_FIYATI = fiyat;
	
					BRUT_FIYAT =  fiyat;
				}
				
				
				
				INCKEYNO =  cur.getString(cur.getColumnIndex("INCKEYNO"));
				// ISKORAN1 comes from the DEGERI column. These columns must hold numeric text,
				// because parse errors are not caught in this method.
				ISKORAN1 =  Double.parseDouble(cur.getString(cur.getColumnIndex("DEGERI")));
				ISKORAN2 =  Double.parseDouble(cur.getString(cur.getColumnIndex("ISKORAN2")));
				ISKORAN3 =  Double.parseDouble(cur.getString(cur.getColumnIndex("ISKORAN3")));
				
				ISKORAN4 =  Double.parseDouble(cur.getString(cur.getColumnIndex("ISKORAN4")));
				ISKORAN5 =  Double.parseDouble(cur.getString(cur.getColumnIndex("ISKORAN5")));
				ISKORAN6 =  Double.parseDouble(cur.getString(cur.getColumnIndex("ISKORAN6")));
				
				MALFSTOKKODU = cur.getString(cur.getColumnIndex("MALFSTOKKODU"));
				MALFAZLASI1 = cur.getString(cur.getColumnIndex("MALFAZLASI1"));
				MALFMIKTAR1 = cur.getString(cur.getColumnIndex("MALFMIKTAR1"));
				MALFAZLASI2 = cur.getString(cur.getColumnIndex("MALFAZLASI2"));
				MALFMIKTAR2 = cur.getString(cur.getColumnIndex("MALFMIKTAR2"));
				MALFISKGRUPMU = cur.getString(cur.getColumnIndex("MALFISKGRUPMU"));
				MALFISKILISKI = cur.getString(cur.getColumnIndex("MALFISKILISKI"));
				STOKILISKI = cur.getString(cur.getColumnIndex("STOKILISKI"));
				RANGEISK = cur.getString(cur.getColumnIndex("RANGEISK"));
				MIKTUT = cur.getString(cur.getColumnIndex("MIKTUT"));
				DEGER1 = cur.getString(cur.getColumnIndex("DEGER1"));
				DEGER2 = cur.getString(cur.getColumnIndex("DEGER2"));
				DEGER3 = cur.getString(cur.getColumnIndex("DEGER3"));
				ISK1 = cur.getString(cur.getColumnIndex("ISK1"));
				ISK2 = cur.getString(cur.getColumnIndex("ISK2"));
				ISK3 = cur.getString(cur.getColumnIndex("ISK3"));
				HANGIISK = cur.getString(cur.getColumnIndex("HANGIISK"));
				FIYATGRUBU = cur.getString(cur.getColumnIndex("FIYATGRUBU"));
				ORANTUTAR = cur.getString(cur.getColumnIndex("ORANTUTAR"));
				
				try
				{
					// Keeps only the part before "--", for example "A--B" becomes "A"; a missing
					// "--" or a null value leaves an empty string.
					int p = MALFISKILISKI.indexOf("--");
					MALFISKILISKI = MALFISKILISKI.substring(0,p);
				}
				catch(Exception ez)
				{
					MALFISKILISKI = "";
				}
				
				try
				{
					int p = STOKILISKI.indexOf("--");
					STOKILISKI = STOKILISKI.substring(0,p);
				}
				catch(Exception ez)
				{
					STOKILISKI = "";
				}
				
				OLCUBR = cur.getString(cur.getColumnIndex("OLCUBR"));
				
				
				if(Integer.parseInt(cur.getString(cur.getColumnIndex("VADEGUNU"))) > 0)
				{
					VADEGUNU = Integer.parseInt(cur.getString(cur.getColumnIndex("VADEGUNU")));
				}
				
				
				// When the general condition has KOSTABGIRDEGFIAT "E" and the row has ORANTUTAR
				// "T", DEGERI is a price and not a rate. For example, 12.5 becomes BRUT_FIYAT and
				// the matching sale price, and ISKORAN1 is set to 0.
				if(Tetra_Sabitler.CBaslikBilgi.KosulGenel.KOSTABGIRDEGFIAT.equalsIgnoreCase("E") &&  ORANTUTAR.equalsIgnoreCase("T"))
				{
					if(Tetra_Sabitler.StokBilgisi.SAT_DOV_TIP >0)
						DOV_SATIS_FIAT = ISKORAN1;
					else
						SATIS_FIYATI = ISKORAN1;
					
					BRUT_FIYAT = ISKORAN1;
					ISKORAN1 = 0;
				}
				
				

				// Vade koduna ait butun vadeleri getir
				Cursor cursor_vadekodu =  veritabani_islemleri.Normal_Sorgu("SELECT * FROM TBLKOSVADEGUN WHERE VADEKODU="+ sqlMetni(cur.getString(cur.getColumnIndex("VADEKODU"))) , Con, Tetra_Sabitler.SIRKET_DB_NAME);
				// Only the first term row sets VADEGUNU and a discount.
				if(cursor_vadekodu.getCount() >0)
				{
					cursor_vadekodu.moveToFirst();
					
					
					VADEKODU = cur.getString(cur.getColumnIndex("VADEKODU"));
					// VADEHANGIISK must be assigned before kalemin_iskontolari, which reads it to
					// choose the discount slot.
					VADEHANGIISK = cur.getString(cur.getColumnIndex("VADEHANGIISK"));
					VADEGUNU = Integer.parseInt(cursor_vadekodu.getString(cursor_vadekodu.getColumnIndex("VADEGUNU")));
					
					kalemin_iskontolari(Double.parseDouble(cursor_vadekodu.getString(cursor_vadekodu.getColumnIndex("ISKONTO")).toString()));
				}
				
				
				if(cursor_vadekodu.getCount() >1)
				{
					VADE_GIRIS_NESNELERI = 1 ;
					
					LISTE_VADELER.clear();
					// Rewinds before the first row so that moveToNext visits every term row,
					// including the one already read.
					cursor_vadekodu.moveToPosition(-1);
					while(cursor_vadekodu.moveToNext())
					{	
						LISTE_VADELER.add(cursor_vadekodu.getString(cursor_vadekodu.getColumnIndex("VADEGUNU")) + "-" +  cursor_vadekodu.getString(cursor_vadekodu.getColumnIndex("ISKONTO")));
					}
				}
				
			}
			else
			{
				VADE_GIRIS_NESNELERI = 0 ;
			}
			
			
		}
		else
		{
			VADE_GIRIS_NESNELERI = 0 ;
		}
	
	}
	
	
	
	
	/**
	 * String.valueOf turns null into the text null. sqlEscapeString wraps the value in single
	 * quotes and doubles any embedded quote, so the result can be inserted directly into SQL.
	 */
	private static String sqlMetni(String deger)
	{
		return DatabaseUtils.sqlEscapeString(String.valueOf(deger));
	}
	
	/**
	 * Writes the term discount into one of six slots chosen by VADEHANGIISK "1" to "6", for
	 * example "3" with 2.0 sets ISKORAN3 to 2.0; any other value changes nothing.
	 */
	public void kalemin_iskontolari(Double iskonto)
	{

		if(VADEHANGIISK.equalsIgnoreCase("1"))   ISKORAN1 = iskonto;				
		if(VADEHANGIISK.equalsIgnoreCase("2"))   ISKORAN2 = iskonto;				
		if(VADEHANGIISK.equalsIgnoreCase("3"))   ISKORAN3 = iskonto;				
		if(VADEHANGIISK.equalsIgnoreCase("4"))   ISKORAN4 = iskonto;				
		if(VADEHANGIISK.equalsIgnoreCase("5"))   ISKORAN5 = iskonto;				
		if(VADEHANGIISK.equalsIgnoreCase("6"))   ISKORAN6 = iskonto;
		
	}
	
}
