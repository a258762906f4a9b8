/*
 * Holds a stock code, stock name and lookup type in static fields, so every instance getter and
 * setter reads or writes one shared value. The code and name setters are static and need no
 * instance.
 */
package com.Galvanix;

import android.app.Application;

class globaldeg extends Application {
   public static String Stok_Kodu="";
   public static String Stok_Adi="";
   public static String Stok_Bul_Tipi="";
   
   public String getStok_Bul_Tipi(){
	   return Stok_Bul_Tipi;
   }
   public void setStok_Bul_Tipi(String sbt){
	   Stok_Bul_Tipi=sbt;
   }
   public String getStok_Kodu(){
	   return Stok_Kodu;
   }
   public static void setStok_Kodu(String StokKod){
	   Stok_Kodu=StokKod;
   }
   public String getStok_Adi(){
	   return Stok_Adi;
   }
   public static void setStok_Adi(String StokAd){
	   Stok_Adi=StokAd;
   }
   
}
