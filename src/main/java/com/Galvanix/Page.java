/*
 * Plain holder of list paging state with public fields only and no behavior: query texts, page
 * size defaulting to 20, current page as text, and the views it fills.
 */
package com.Galvanix;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ListView;

public class Page {
	public	boolean 		aktif=false;
	public	String			sql="",page_sql="",page="";
	public	int	  			son_button=0,Layout_id=-1,button_adet=0;
	public	String 			Modul="";
	public  LinearLayout 	LinearPage;
	public  int 			page_size=20,count=0;
	public  String 			aktif_page="0";
	public  ListView 		grid, gridBaslik, gridFooter;
	public	boolean 		serbest_rapor=false;
	public	boolean 		serbest_rapor_online=false;
	public int serbest_rapor_count=0;
	public Context Con;
}
