/*
 * Plain holder for two int sizes and two float amounts, all zero.
 */
package com.Galvanix;

class Grid_Height{
	
	public int scroll=0, grid=0;
	public float toplam_cm=0, kalan_cm=0;
}
