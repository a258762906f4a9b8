/*
 * Activity that lists one row per TBLCASABIT account, with its CM_BORCT and CM_ALACT, a computed
 * BAKIYE and a formatted VADE_TARIHI, and shows them through Datagrid. Pressing the list button
 * runs Rapor_Listele, which builds the SQL from the filter widgets, runs it and keeps the result
 * in the static Cursor_BorcAlacak. A single click moves that cursor to the touched row. The double
 * click and the context menu actions then read that row to fill static fields of Cari_Ekstre or
 * Siparis_Raporlari before starting them, so they work on the row last clicked.
 */
package com.Galvanix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class Borc_Alacak_Raporu extends Activity {

	/**
	 * Static, so the context and cursor outlive this instance; in this file Cursor_BorcAlacak is
	 * assigned only in Rapor_Listele.
	 */
	private static Context BorcAlacak_Con;
	private static Cursor Cursor_BorcAlacak;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.borc_alacak_raporu);

		BorcAlacak_Con = this;
		// Replaces the process-wide default handler, so it covers every thread that has no handler
		// of its own.
		Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(this,true));
		YardimciFonksiyonlar.lockScreenOrientation(this);
		
		LinearLayout MainLayout = (LinearLayout) findViewById(R.id.borcalacak_mainlayout);
		Program_Info.Sayfa_Nesne_Boyutlandir(BorcAlacak_Con, MainLayout);
		
		HorizontalScrollView scrool = (HorizontalScrollView) findViewById(R.id.borcalacak_gridscroll);
		ListView grid = (ListView) findViewById(R.id.borcalacak_book);
		
		Program_Info.Sayfa_Nesne_Boyutlandir(BorcAlacak_Con, MainLayout);
		Grid_Height grid_height = Program_Info.grid_height_bul(BorcAlacak_Con, MainLayout);
		
		scrool.getLayoutParams().height=grid_height.scroll;
		grid.getLayoutParams().height=grid_height.grid;
		
		Button btn_listele = (Button) findViewById(R.id.btn_rapor_listele);
		btn_listele.setOnClickListener(new View.OnClickListener() {
		
			public void onClick(View arg0) {
				Rapor_Listele();
			}
		});
	
		
		Button btn_kapat = (Button) findViewById(R.id.btn_kapat);
		btn_kapat.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				Borc_Alacak_Raporu.this.finish();
			}
		});

	}
	
	/**
	 * Empty override: the back key does nothing, so this screen closes only through btn_kapat.
	 */
	@Override  
	public void onBackPressed() {  
		
	}
	
	public void Rapor_Listele(){
		String sql;
		
		CheckBox check_bakiyesi_olan_cariler = (CheckBox) findViewById(R.id.check_bakiyesi_olan_cariler);
		TextView txtcarikod = (TextView) findViewById(R.id.text_cari_kodu);
		
		// Both subqueries are joined on CARI_KOD below and must supply CARI_KOD and TUTAR columns.
		String alinmis_tahsilat_iade=CariBilgisi.Yapilan_Tahsilat_Iade_Sql_Getir("", true);
		String kesilen_faturalar = CariBilgisi.Kesilen_Fatura_Sql_Getir("", true);
		
		sql=" SELECT C.CARI_KOD AS CARI_KOD,CARI_ISIM, ";
		// When the setting is "2", every account shows its real figures; otherwise rows with a
		// non-empty MERKEZ_CARI_KOD show '0' in all three amount columns.
		if (Tetra_Sabitler.MERKEZ_CARI_DEGISTIREBILSIN.equalsIgnoreCase("2")) {
			sql += " CM_BORCT, ";
			sql += " CM_ALACT, ";
			// BAKIYE is (CM_BORCT minus CM_ALACT) minus A_TAH_IADE.TUTAR plus KES_FAT.TUTAR, with
			// NULL read as 0; for example 500, 200, 50 and 30 give 300 - 50 + 30 = 280.
			sql += " ((COALESCE(CM_BORCT,0)-COALESCE(CM_ALACT,0))-COALESCE(A_TAH_IADE.TUTAR,0))+COALESCE(KES_FAT.TUTAR,0) AS BAKIYE, ";
		} else {
			sql += " CASE WHEN MERKEZ_CARI_KOD='' THEN CM_BORCT ELSE '0' END CM_BORCT, ";
			sql += " CASE WHEN MERKEZ_CARI_KOD='' THEN CM_ALACT ELSE '0' END CM_ALACT, ";
			sql += " CASE WHEN MERKEZ_CARI_KOD='' THEN ((COALESCE(CM_BORCT,0)-COALESCE(CM_ALACT,0))-COALESCE(A_TAH_IADE.TUTAR,0))+COALESCE(KES_FAT.TUTAR,0) ELSE '0' END AS BAKIYE, ";
		}
		sql += " strftime('%d-%m-%Y',VADE_TARIHI) AS VADE_TARIHI ";
		sql += " FROM TBLCASABIT C ";
		// LEFT joins keep accounts with no matching rows in either subquery; their TUTAR is then
		// NULL, and COALESCE turns it into 0.
		sql +=" LEFT OUTER JOIN ("+alinmis_tahsilat_iade+") AS A_TAH_IADE ON A_TAH_IADE.CARI_KOD = C.CARI_KOD ";
		sql +=" LEFT OUTER JOIN ("+kesilen_faturalar+") AS KES_FAT ON KES_FAT.CARI_KOD = C.CARI_KOD ";
		// WHERE 1 = 1 lets each optional filter begin with AND.
		sql += " WHERE 1 = 1 ";
		// The checkbox limits rows to accounts with an empty MERKEZ_CARI_KOD and also adds the
		// HAVING filter below.
		if (check_bakiyesi_olan_cariler.isChecked())
			sql += " AND MERKEZ_CARI_KOD='' ";
		if (!txtcarikod.getText().toString().equalsIgnoreCase(""))
			// single quotes are doubled so the search text stays inside the SQL literal
			sql += " AND (C.CARI_KOD LIKE '%"+txtcarikod.getText().toString().replace("'", "''")+"%' OR  C.CARI_ISIM LIKE '%"+txtcarikod.getText().toString().replace("'", "''")+"%')";
		sql += " GROUP BY C.CARI_KOD ";
		// Keeps accounts whose summed balance is more than 1 in either direction: 0.5 is dropped,
		// while -3 and 2 are kept.
		if (check_bakiyesi_olan_cariler.isChecked())
			sql += " HAVING ABS(SUM(((COALESCE(CM_BORCT,0)-COALESCE(CM_ALACT,0))-COALESCE(A_TAH_IADE.TUTAR,0))+COALESCE(KES_FAT.TUTAR,0)))>1 ";
		
		// Stored in the static field because the touch listener and the context menu read rows
		// from it later.
		Cursor_BorcAlacak = veritabani_islemleri.Normal_Sorgu(sql, BorcAlacak_Con, Tetra_Sabitler.SIRKET_DB_NAME);
		
		Datagrid datagrid = new Datagrid();
		ListView grid = (ListView) findViewById(R.id.borcalacak_book);
		ListView gridBaslik = (ListView) findViewById(R.id.borcalacak_gridBaslik);
		ListView gridFooter = (ListView) findViewById(R.id.borcalacak_gridFooter);
		datagrid.Grid(BorcAlacak_Con, Cursor_BorcAlacak, R.layout.gridborcalacak, grid, gridBaslik,
				gridFooter,TouchListener, true);
		

	}
	
	
	
	
	
	
	/**
	 * Every touch goes through Sayfa_Renklendir, which returns a Click_Olaylari code. A Click
	 * moves the cursor to the row index stored in the view's R.string.Position tag and copies that
	 * row's CARI_KOD and CARI_ISIM into Cari_Ekstre. A Double_Click only starts Cari_Ekstre and
	 * relies on those values. Returning true consumes every event.
	 */
	public View.OnTouchListener TouchListener = new View.OnTouchListener() {

		public boolean onTouch(View v, MotionEvent event) {

			Datagrid datagrid = new Datagrid();
			int islem = datagrid.Sayfa_Renklendir(v, event, BorcAlacak_Con);
			
			if (islem == Click_Olaylari.Click){
				Cursor_BorcAlacak.moveToPosition((Integer) v.getTag(R.string.Position));
				Cari_Ekstre.Cari_Kodu = Cursor_BorcAlacak.getString(Cursor_BorcAlacak.getColumnIndex("CARI_KOD"));
				Cari_Ekstre.Cari_Isim = Cursor_BorcAlacak.getString(Cursor_BorcAlacak.getColumnIndex("CARI_ISIM"));
			}else if (islem == Click_Olaylari.Double_Click){
				Borc_Alacak_Raporu.this.startActivity(new Intent(Borc_Alacak_Raporu.this,Cari_Ekstre.class));
			}
						
			return true;
		}
	};

	/**
	 * All three items share the view's id, so onContextItemSelected tells them apart by title.
	 */
	@Override
	public void onCreateContextMenu(final ContextMenu menu, View v, final ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle(BorcAlacak_Con.getResources().getString(R.string.islemler).toString());
		menu.add(0, v.getId(), 0, BorcAlacak_Con.getResources().getString(R.string.M116).toString());
		menu.add(0, v.getId(), 0, BorcAlacak_Con.getResources().getString(R.string.M117).toString());
		menu.add(0, v.getId(), 0, BorcAlacak_Con.getResources().getString(R.string.M118).toString());
		
	}
	
	/**
	 * Acts on the cursor's current row, which is the one last moved to by a click. Returns false
	 * for any other title so normal menu handling continues.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		
		if (item.getTitle().toString().equalsIgnoreCase(BorcAlacak_Con.getResources().getString(R.string.M116).toString())) {
			// This branch reloads the account by CARI_KOD through CariBilgisi, then takes the
			// code, name and e-mail from Tetra_Sabitler.CBaslikBilgi after the load call.
			CariBilgisi _cb = new CariBilgisi();
			_cb.CariBilgisiAl(Cursor_BorcAlacak.getString(Cursor_BorcAlacak.getColumnIndex("CARI_KOD")), "", BorcAlacak_Con);
			YardimciFonksiyonlar.CariBilgisini_Degiskenlere_Yukle(_cb);
			Cari_Ekstre.Cari_Kodu = Tetra_Sabitler.CBaslikBilgi.CariKodu;
			Cari_Ekstre.Cari_Isim = Tetra_Sabitler.CBaslikBilgi.CariIsim;
			Cari_Ekstre.EMail = Tetra_Sabitler.CBaslikBilgi.Email;
			this.startActivity(new Intent(this, Cari_Ekstre.class));
		}else if (item.getTitle().toString().equals(BorcAlacak_Con.getResources().getString(R.string.M117).toString())){
			Siparis_Raporlari.Cari_Kodu = Cursor_BorcAlacak.getString(Cursor_BorcAlacak.getColumnIndex("CARI_KOD"));
			Siparis_Raporlari.Cari_Isim = Cursor_BorcAlacak.getString(Cursor_BorcAlacak.getColumnIndex("CARI_ISIM"));
			// Siparis_Turu is "1" for the M117 item and "0" for M118; both set the account fields
			// the same way.
			Siparis_Raporlari.Siparis_Turu = "1"; 
			this.startActivity(new Intent(this,Siparis_Raporlari.class));
		}else if (item.getTitle().toString().equals(BorcAlacak_Con.getResources().getString(R.string.M118).toString())){
			Siparis_Raporlari.Cari_Kodu = Cursor_BorcAlacak.getString(Cursor_BorcAlacak.getColumnIndex("CARI_KOD"));
			Siparis_Raporlari.Cari_Isim = Cursor_BorcAlacak.getString(Cursor_BorcAlacak.getColumnIndex("CARI_ISIM"));
			Siparis_Raporlari.Siparis_Turu = "0"; 
			this.startActivity(new Intent(this,Siparis_Raporlari.class));
		}else
			return false;
			
		
		return true;
	}
	
	
}
