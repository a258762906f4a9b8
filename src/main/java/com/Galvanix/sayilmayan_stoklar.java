/*
 * Lists stock items that have a positive balance in the local sales depot and branch but no row in
 * TBLSAYIM. onCreate scales the layout and then calls Rapor_Listele, which builds the query, sizes
 * the grid and scroll view, and hands the cursor to Datagrid for display. Back is disabled.
 */
package com.Galvanix;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

public class sayilmayan_stoklar extends Activity {

	private static Context Con;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.sayilmayan_stoklar);
		Con=this;
		Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(this,true));
		YardimciFonksiyonlar.lockScreenOrientation(this);
		
		final LinearLayout MainLayout=(LinearLayout)findViewById(R.id.sayilmayan_stoklar_mainlayout);
		Program_Info.Sayfa_Nesne_Boyutlandir(Con,MainLayout);//item boyutlandirma main layout a giriyoruz tüm sayfadaki nesnelere yaydırıyoruz
		Rapor_Listele();
		
	}
	
	@Override
	public void onBackPressed() {
	}
	
	
	public void Rapor_Listele (){
			
		// The balance is total in minus total out, with a missing movement row counted as 0; in 50
		// and out 20 gives 30.
		String sql ="SELECT S.*,(COALESCE(PH.TOP_GIRIS_MIK,0)-COALESCE(PH.TOP_CIKIS_MIK,0)) AS DEPO1_BAKIYE FROM TBLSTSABIT S ";
		sql+=" LEFT OUTER JOIN TBLSTOKPH PH ON PH.STOK_KODU=S.STOK_KODU ";
		// Depot and branch are conditions of the join, so a stock without a matching movement row
		// still appears with balance 0, and the >0 filter then drops it.
		sql+=" AND PH.DEPO_KODU='"+Tetra_Sabitler.SATIS_LOCALDEPO+"' ";
		sql+=" AND PH.SUBE_KODU='"+Tetra_Sabitler.SUBE+"' ";
		sql+=" WHERE 1=1 ";
		// Leaves out every stock code already present in TBLSAYIM.
		sql+=" AND S.STOK_KODU NOT IN (SELECT STOK_KODU FROM TBLSAYIM) ";
		sql+=" AND (COALESCE(PH.TOP_GIRIS_MIK,0)-COALESCE(PH.TOP_CIKIS_MIK,0))>0 ";
		
		ListView grid=(ListView)findViewById(R.id.book);
		ListView gridBaslik = (ListView)findViewById(R.id.gridBaslik);
		ListView gridFooter = (ListView)findViewById(R.id.gridFooter);


		LinearLayout MainLayout=(LinearLayout)findViewById(R.id.sayilmayan_stoklar_mainlayout);
		HorizontalScrollView gridscroll=(HorizontalScrollView)findViewById(R.id.gridscroll);
		
		
		//grid ve scroll yükseklikleri bu fonksiyondan alınıyor
		Grid_Height grid_height=Program_Info.grid_height_bul(Con ,MainLayout);
		gridscroll.getLayoutParams().height=grid_height.scroll;
		grid.getLayoutParams().height=grid_height.grid;
		
		Datagrid datagrid=new Datagrid();
		Cursor Okunanlar=veritabani_islemleri.Normal_Sorgu(sql,Con,Tetra_Sabitler.SIRKET_DB_NAME);
		// A null listener and false mean the rows get no touch handling.
		datagrid.Grid(Con, Okunanlar, R.layout.gridsayilmayanstoklar, grid,gridBaslik,gridFooter, null,false);	
	}
}
