package com.Galvanix;

public class GenelData {
	
	/**
	 * Starts as false with empty strings until set.
	 */
	public boolean durum=false;			// ISLEM BASARILI MI BASARISIZ MI
	public String data="", tipi="";	// MESAJIN VEYA GELEN DATAYA AIT BILGI 
}
