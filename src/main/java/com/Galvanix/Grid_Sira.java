/*
 * Holder for a flag, an SQL string and two lists created empty in the constructor.
 */
package com.Galvanix;

import java.util.ArrayList;

class Grid_Sira {
	
	public boolean aktif=false;
	public String sql="";
	public ArrayList<String> Kolonlar, Siralama;
	
		public Grid_Sira(){
			Kolonlar=new ArrayList<String>();
			Siralama=new ArrayList<String>();
		}
}
