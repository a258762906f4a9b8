/*
 * Plain holder of a String Isim and a double Kur, defaulting to empty and zero.
 */
package com.Galvanix;

public class DovizBilgisi {

	public String Isim="";
	public double Kur=0;
	
}
