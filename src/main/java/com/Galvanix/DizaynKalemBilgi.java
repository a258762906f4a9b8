/*
 * Holds one row of TETMOBETRADIZAYNKALEM and loads every row for a design id into a list. The
 * loader copies each column into a new object and adds one object per row, in cursor order. When
 * no row matches, the result is an empty list, not null.
 */
package com.Galvanix;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

public class DizaynKalemBilgi {


		public String DizaynID="";
		public String SahaYeri="";
		public String SahaTipi="";
		public int Satir=0;
		public int Sutun=0;
		public int Baslangic=0;
		public int Uzunluk=0;
		public int AlanNo=0;
		public String AlanAdi="";
		public String SatAciklama="";
		public String Baslik="";
		public String ToplamAl="";
		public String SonucSifirIseYazdirilmasin="";
		public String OndalikSayisi="";
		
		
		
		
		/**
		 * Not a table column; the loader sets it to 0 for every row.
		 */
		public double KarakterSize=0;
		
		
		
		/**
		 * The id is placed between single quotes in the SQL, so DIZAYN_ID is compared as text.
		 */
		public static ArrayList<DizaynKalemBilgi> getDizaynKalemBilgi(String DizaynID,Context con){
			ArrayList<DizaynKalemBilgi> dizayn_kalem =new ArrayList<DizaynKalemBilgi>();
			
			String s="SELECT * FROM TETMOBETRADIZAYNKALEM WHERE DIZAYN_ID='"+DizaynID+"' ";
			
			Cursor cursor= veritabani_islemleri.Normal_Sorgu(""+s, con, Tetra_Sabitler.SIRKET_DB_NAME);
			
			while (cursor.moveToNext()) {
				DizaynKalemBilgi kalem_bilgi =new DizaynKalemBilgi();	
				// Each column is read by name; getColumnIndex returns -1 for a missing column, and
				// the read then throws.
				kalem_bilgi.DizaynID=cursor.getString(cursor.getColumnIndex("DIZAYN_ID"));
				kalem_bilgi.SahaYeri=cursor.getString(cursor.getColumnIndex("SAHAYERI"));
				kalem_bilgi.SahaTipi=cursor.getString(cursor.getColumnIndex("SAHATIPI"));
				// The string round trip returns the same int that getInt read.
				kalem_bilgi.Satir=Integer.parseInt(""+cursor.getInt(cursor.getColumnIndex("SATIR")));
				kalem_bilgi.Sutun=Integer.parseInt(""+cursor.getInt(cursor.getColumnIndex("SUTUN")));			
				kalem_bilgi.Baslangic=Integer.parseInt(""+cursor.getInt(cursor.getColumnIndex("BASLANGIC")));
				kalem_bilgi.Uzunluk=Integer.parseInt(""+cursor.getInt(cursor.getColumnIndex("UZUNLUK")));
				kalem_bilgi.AlanNo=Integer.parseInt(""+cursor.getInt(cursor.getColumnIndex("ALANNO")));
				kalem_bilgi.AlanAdi=cursor.getString(cursor.getColumnIndex("ALANADI"));
				kalem_bilgi.SatAciklama=cursor.getString(cursor.getColumnIndex("SATACIKLAMA"));
				kalem_bilgi.Baslik=cursor.getString(cursor.getColumnIndex("BASLIK"));
				kalem_bilgi.ToplamAl=cursor.getString(cursor.getColumnIndex("TOPLAMAL"));
				kalem_bilgi.SonucSifirIseYazdirilmasin=cursor.getString(cursor.getColumnIndex("SONUCSIFIRISEYAZDIRILMAZ"));
				kalem_bilgi.OndalikSayisi=cursor.getString(cursor.getColumnIndex("ONDALIKSAYISI"));
				
				kalem_bilgi.KarakterSize=0;
				dizayn_kalem.add(kalem_bilgi);
			}
			
			return dizayn_kalem;
		}
					
			
			
		}
