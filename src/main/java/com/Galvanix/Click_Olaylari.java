/*
 * Integer codes that Borc_Alacak_Raporu compares against the results of Datagrid.Sayfa_Renklendir.
 */
package com.Galvanix;

public class Click_Olaylari {

	public static int Islev_Yok = -1;
	public static int Click = 0;
	public static int Double_Click = 1;
	
}
