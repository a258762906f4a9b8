/*
 * Lists header rows of TBLBELGEBASLIK that still have line quantity not covered by referencing
 * lines, paged 15 at a time, and turns a chosen row into a new document draft. A tap on a grid row
 * copies that row's fields into static Tetra_Sabitler fields; the context-menu action reads them
 * to fill Tetra_Sabitler.CBaslikBilgi, removes the earlier temp draft, picks a document number and
 * opens siparis_islemleri. The list method and the touch listener share the static
 * cursor_siparisler, so a row must be listed and tapped before the menu action uses its values.
 */
package com.Galvanix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.UUID;

public class Siparisten_Fatura extends Activity {

	/**
	 * Replaced on every listing with the current page's rows; the touch listener moves it to the
	 * tapped row, so it must not be closed while the grid shows that page.
	 */
	public static Cursor cursor_siparisler;
	public static ListView grid;
	public static ListView gridBaslik;
	public static ListView gridFooter;
	public static LinearLayout LinearPage;

	/**
	 * Static so the static listing method and touch listener can reach it; set first in onCreate
	 * before any query runs.
	 */
	private static Context Con;
	public static TextView text_aranan_kriter;
	/**
	 * Empty, so the back key is ignored and only the close button finishes this screen.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.siparisten_fatura);

		Con = Siparisten_Fatura.this;
		// Replaces the default uncaught-exception handler for every thread of the process, not
		// only this activity.
		Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(this, true));
		YardimciFonksiyonlar.lockScreenOrientation(this);
		LinearLayout MainLayout = (LinearLayout) findViewById(R.id.siparisten_fatura_mainlayout);

		HorizontalScrollView scrool = (HorizontalScrollView) findViewById(R.id.siparisten_fatura_gridscroll);
		grid = (ListView) findViewById(R.id.siparisten_fatura_book);
		Program_Info.Sayfa_Nesne_Boyutlandir(Con, MainLayout);
		// Computed heights are written into the existing layout params, sizing the scroll area and
		// the grid.
		Grid_Height grid_height = Program_Info.grid_height_bul(Con, MainLayout);
		scrool.getLayoutParams().height = grid_height.scroll;
		grid.getLayoutParams().height = grid_height.grid;

		gridBaslik = (ListView) findViewById(R.id.siparisten_fatura_gridBaslik);

		gridFooter = (ListView) findViewById(R.id.siparisten_fatura_gridFooter);
		
		LinearPage = (LinearLayout) findViewById(R.id.linearPage);
		
		text_aranan_kriter = (TextView) findViewById(R.id.text_aranan_kriter);
		
		
		Button btn_bul = (Button) findViewById(R.id.btn_bul);
		btn_bul.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				Faturalasacak_Siparisleri_Listele();
			}
		});
		
		Button btn_kapat = (Button) findViewById(R.id.btn_kapat);
		btn_kapat.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				finish();
			}
		});
		// Lists once on entry; btn_bul re-runs the same query with the current search text.
		Faturalasacak_Siparisleri_Listele();
		
	}

	/**
	 * Datagrid.Sayfa_Renklendir classifies the touch; only a Click copies row data, and the
	 * listener always returns true so the event is consumed either way.
	 */
	public static View.OnTouchListener TouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			Datagrid datagrid = new Datagrid();
			int islem = datagrid.Sayfa_Renklendir(v, event, Con);

			if (islem == Click_Olaylari.Click) {
				// The view's tag under key R.string.Position must be an Integer cursor index or
				// this cast fails.
				cursor_siparisler.moveToPosition((Integer) v.getTag(R.string.Position));
				
				Tetra_Sabitler.ISLEM_GUID_FISNO 	    = cursor_siparisler.getString(cursor_siparisler.getColumnIndex("GUID_FISNO"));
				Tetra_Sabitler.ISLEM_BELGE_CARI		    = cursor_siparisler.getString(cursor_siparisler.getColumnIndex("CARI_KODU"));
				Tetra_Sabitler.ISLEM_PLAS_AKTARIM_TURU  = cursor_siparisler.getString(cursor_siparisler.getColumnIndex("PLAS_AKTARIM_TURU"));
				
				// This document number is later used as KALEM_STHAR_SIPNUM and passed to
				// Belge_Duzenle when the draft is created.
				Tetra_Sabitler.ISLEM_BELGENO	 		= cursor_siparisler.getString(cursor_siparisler.getColumnIndex("FATIRS_NO"));
				Tetra_Sabitler.ISLEM_BELGE_TARIH		= cursor_siparisler.getString(cursor_siparisler.getColumnIndex("TARIH"));

			} 
			return true;
		}
	};
	
	public static void Faturalasacak_Siparisleri_Listele(){
		
		// Rebuilds the first ten characters of TARIH, read as YYYY-MM-DD, into DD-MM-YYYY for
		// display.
		String sorgu ="SELECT DISTINCT (strftime('%d-%m-%Y',datetime(substr(TARIH, 1, 4) || '-' || substr(TARIH, 6, 2) || '-' || substr(TARIH, 9, 2)))) AS BELGE_TARIH, " ;
		sorgu+=" IPTAL_EDILDI";
		sorgu+=",FATIRS_NO";
		sorgu+=",TARIH";
		sorgu+=",CARI_KODU";
		
		sorgu+=",CS.CARI_ISIM";

		// Falls back to CARI_KODU when CARI_KOD2 is NULL, while the TC name join uses CARI_KOD2
		// alone and yields NULL in that case.
		sorgu+=",COALESCE(CARI_KOD2,CARI_KODU) TESLIM_CARI";
		sorgu+=" , TC.CARI_ISIM TESLIM_CARI_ISIM";
		
		
		sorgu+=",FATKALEM_ADEDI";
		sorgu+=",BRUTTUTAR";
		// In SQL a NULL in any of the four discount columns makes the whole sum NULL.
		sorgu+=",(SAT_ISKT + GEN_ISK1T + GEN_ISK2T + GEN_ISK3T) AS TOPLAM_ISKONTO";
		sorgu+=" , KDV";
		sorgu+=",GENELTOPLAM";

	
		sorgu+=",TBLBELGEBASLIK.SUBE_KODU";
		sorgu+=",TBLBELGEBASLIK.GUID_FISNO";
		sorgu+=",TBLBELGEBASLIK.PLAS_AKTARIM_TURU";
        sorgu+=", TBLBELGEBASLIK.ACIKLAMA";
        sorgu+=", '' AS ACIK14 ";
		
		sorgu+=" FROM TBLBELGEBASLIK  ";
		
		// Joining lines gives one row per line, but every selected column is header-level, so
		// DISTINCT collapses them to one row per header.
		sorgu+=" INNER JOIN TBLBELGEKALEM ON TBLBELGEKALEM.FISNO= TBLBELGEBASLIK.FATIRS_NO ";
		// quantities already invoiced or delivered per order
		sorgu+=" LEFT OUTER JOIN ( ";
		// Sums, per referenced order number STHAR_SIPNUM, the quantities of lines whose
		// STHAR_FTIRSIP is '1' or '3'.
		sorgu+="  SELECT SUM(STHAR_GCMIK) AS STHAR_GCMIK,STHAR_SIPNUM FROM TBLBELGEKALEM ";
		sorgu+="  INNER JOIN TBLBELGEBASLIK ON TBLBELGEBASLIK.GUID_FISNO=TBLBELGEKALEM.GUID_FISNO ";
		sorgu+="  WHERE STHAR_FTIRSIP='1' OR STHAR_FTIRSIP='3'   GROUP BY STHAR_SIPNUM ";
		sorgu+="  ) SIP_FAT ON ";
		sorgu+=" SIP_FAT.STHAR_SIPNUM = TBLBELGEKALEM.FISNO  ";
		
		sorgu+=" INNER JOIN TBLCASABIT CS ON CS.CARI_KOD= TBLBELGEBASLIK.CARI_KODU  ";
		sorgu+=" LEFT OUTER JOIN TBLCASABIT TC ON TC.CARI_KOD=TBLBELGEBASLIK.CARI_KOD2 ";
		
		sorgu+=" WHERE TBLBELGEBASLIK.IPTAL_EDILDI='H' AND TBLBELGEBASLIK.FTIRSIP='6'" 
				+" AND TBLBELGEBASLIK.TIPI IN ('2') ";
		sorgu += " AND TBLBELGEBASLIK.PLAS_AKTARIM_TURU='9' ";
		
		// Keeps a header if any of its lines exceeds the referenced total; the total is per order,
		// not per line, so lines of 10 and 5 against a total of 4 both pass, but against 12 both
		// fail.
		sorgu += " AND COALESCE(TBLBELGEBASLIK.SILINDI_FLG,'0') = '0' AND COALESCE(TBLBELGEKALEM.STHAR_GCMIK,0)-COALESCE(SIP_FAT.STHAR_GCMIK,0)>0 ";

		// Only a non-empty search adds the condition built by Akilli_Karakter_Cevir over customer
		// code, document number and customer name joined by spaces.
		if(!text_aranan_kriter.getText().toString().equalsIgnoreCase(""))
		{
			
			sorgu += " AND "+ YardimciFonksiyonlar.Akilli_Karakter_Cevir(" COALESCE(TBLBELGEBASLIK.CARI_KODU,'')|| ' ' " + 
	        "||COALESCE(TBLBELGEBASLIK.FATIRS_NO,'')|| ' ' "+
	        "||COALESCE(CS.CARI_ISIM,'') ",text_aranan_kriter.getText().toString());
		}
        
        sorgu+= " ORDER BY TARIH DESC ";
        
		Datagrid datagrid = new Datagrid();
		datagrid.gridayarlari 	  = YardimciFonksiyonlar.GridAyarlariGetir("SiparisFatura", Tetra_Sabitler.Grid_Ayarlari);
		datagrid.gridayarlari.Kolonlar_Siralansin = true;
		
		// Template of three %s: the row limit, then the offset as page size times page index.
		String page_sql = " LIMIT %s OFFSET %s*%s ";
		Page page=new Page();
		page.aktif     	 = true;
		page.sql		 = sorgu;
		page.page		 = page_sql;
		// Built before the LIMIT is appended, so the count covers the whole unpaged result.
		page.page_sql    = "SELECT COUNT(*) AS COUNT FROM (" + sorgu + ") AS X";
		page.Con 		 = Con;
		page.LinearPage  = LinearPage;
		page.Layout_id   = R.layout.gridsiparisten_fatura;
		page.Modul		 = "Faturalasacak_Siparisler";
		page.page_size   = 15;
		datagrid.page 	 = page;
				
		// Loads the first page only: with page_size 15 this appends LIMIT 15 OFFSET 15*0.
		sorgu+= String.format(page_sql, String.valueOf(page.page_size),String.valueOf(page.page_size),"0");
		cursor_siparisler = veritabani_islemleri.Normal_Sorgu(sorgu, Con, Tetra_Sabitler.SIRKET_DB_NAME);
		datagrid.Grid(Con, cursor_siparisler, 	R.layout.gridsiparisten_fatura, grid, gridBaslik, gridFooter, TouchListener, true);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle(Con.getResources().getString(R.string.islemler).toString());
		menu.add(0, v.getId(), 0, Con.getResources().getString(R.string.siparisten_fatura_menu_faturalastir).toString());
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// The item is matched by its title text, since its id is just the long-pressed view's id.
		if (String.valueOf(item.getTitle()).equals(Con.getResources().getString(R.string.siparisten_fatura_menu_faturalastir)
				.toString())) {
			
			Siparisi_Fatura_Olarak_Temp_Yaz();
			return true;
		}
		
		return false;
	}
	
	public void Siparisi_Fatura_Olarak_Temp_Yaz(){
		
		{
			Cursor cursor = veritabani_islemleri.Normal_Sorgu("SELECT * FROM TBLTMPBASLIK WHERE  CARI_KODU="+DatabaseUtils.sqlEscapeString(String.valueOf(Tetra_Sabitler.CBaslikBilgi.CariKodu))+" AND FTIRSIP='1' AND TIPI='2'", Con, Tetra_Sabitler.SIRKET_DB_NAME);	// BELGE  BILGILERINI CEK
			if(cursor.getCount() > 0){
				cursor.moveToFirst();
				veritabani_islemleri.VerileriSil("TBLTMPBASLIK", "GUID_FISNO="+DatabaseUtils.sqlEscapeString(String.valueOf(cursor.getString(cursor.getColumnIndex("GUID_FISNO")))), Con, Tetra_Sabitler.SIRKET_DB_NAME);
				veritabani_islemleri.VerileriSil("TBLTMPKALEM", "GUID_FISNO="+DatabaseUtils.sqlEscapeString(String.valueOf(cursor.getString(cursor.getColumnIndex("GUID_FISNO")))), Con, Tetra_Sabitler.SIRKET_DB_NAME);
			}
			
			Tetra_Sabitler.CBaslikBilgi.BaslikTabloAdi = "TBLBELGEBASLIK";
			Tetra_Sabitler.CBaslikBilgi.KalemTabloAdi  = "TBLBELGEKALEM";
			// These come from the last tapped row; without a tap since start they keep whatever
			// values they held before.
			Tetra_Sabitler.CBaslikBilgi.CariKodu       = Tetra_Sabitler.ISLEM_BELGE_CARI;
			Tetra_Sabitler.CBaslikBilgi.PLAS_AKTARIM_TURU = Tetra_Sabitler.ISLEM_PLAS_AKTARIM_TURU;
			
			// Values other than 1 or 2 leave FtirSip and Tipi from the previous draft unchanged.
			if(Tetra_Sabitler.SIPARISTEN_FATURA_OLUSTURABILSIN == 1){
				Tetra_Sabitler.CBaslikBilgi.FtirSip		   = "1";
				Tetra_Sabitler.CBaslikBilgi.Tipi           = "2";
			}
			else if(Tetra_Sabitler.SIPARISTEN_FATURA_OLUSTURABILSIN == 2){
				Tetra_Sabitler.CBaslikBilgi.FtirSip		   = "3";
				Tetra_Sabitler.CBaslikBilgi.Tipi           = "2";
			}
			
			Tetra_Sabitler.CBaslikBilgi.IslemTipi      = IslemTipleri.SatisFaturasi;
			Tetra_Sabitler.CBaslikBilgi.PlasiyerKodu   = Tetra_Sabitler.PLASIYER_KODU;
			// Throws NumberFormatException if PROFIL_ID is not a whole number.
			Tetra_Sabitler.CBaslikBilgi.PROFILE_ID	   = Integer.parseInt(Tetra_Sabitler.PROFIL_ID);
			// The same new GUID goes into both the draft header and SATIS_YENI_GUID_FISNO.
			Tetra_Sabitler.CBaslikBilgi.GuidFisno	   = Tetra_Sabitler.SATIS_YENI_GUID_FISNO = UUID.randomUUID().toString();
			
			CariBilgisi _cb = Tetra_Sabitler.CB;
			// Loads the customer details, including EFATURA_CARISI, which then selects the
			// numbering key below.
			_cb.CariBilgisiAl(Tetra_Sabitler.CBaslikBilgi.CariKodu, Tetra_Sabitler.CBaslikBilgi.CariKodu, Con);
			
			belge_numaralari belge_numaralari = new belge_numaralari();
			Tetra_Sabitler.CBaslikBilgi.BelgeNo   = Tetra_Sabitler.SATIS_YENI_BELGENO = belge_numaralari.BelgeNum_Getir(Tetra_Sabitler.CBaslikBilgi.FtirSip, Tetra_Sabitler.CB.EFATURA_CARISI, Con);
			
			// A fallback number is built only for FtirSip "1", with the start key chosen by
			// EFATURA_CARISI; for "3" an empty BelgeNo stays empty.
			if(Tetra_Sabitler.CBaslikBilgi.BelgeNo.equalsIgnoreCase("")){
				if(Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("1") && !_cb.EFATURA_CARISI){
					Tetra_Sabitler.CBaslikBilgi.BelgeNo = Tetra_Sabitler.SATIS_YENI_BELGENO = belge_numaralari.BelgeNum_Olustur(new String[] { "SATIS_FATURA_BASLANGIC" }, Con);
				}else if(Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("1") && _cb.EFATURA_CARISI){
					Tetra_Sabitler.CBaslikBilgi.BelgeNo = Tetra_Sabitler.SATIS_YENI_BELGENO = belge_numaralari.BelgeNum_Olustur(new String[] { "SATIS_FATURA_BASLANGIC2" }, Con);
				}
			}
			
            // BELGE HEADER ATANIYOR
			Tetra_Sabitler.SIPARISTEN_FATURA_OLUSTURMA_MODU   = true;
			
			// ######  BELGE KALEMI
			Tetra_Sabitler.KALEM_STHAR_SIPNUM=Tetra_Sabitler.ISLEM_BELGENO;
           
			// All static draft fields must be set before this call and before siparis_islemleri
			// starts, since they are handed over only through Tetra_Sabitler.
			YardimciFonksiyonlar.Belge_Duzenle("FATIRS_NO", Tetra_Sabitler.ISLEM_BELGENO, "0", Con);
			startActivity(new Intent(Siparisten_Fatura.this, siparis_islemleri.class));
		}
	}
}
