/*
 * Shows the notification messages stored in TETBILGILENDIRME in a Datagrid, filtered by a spinner.
 * The three choices are all messages, type '0' or type '1', each sorted newest first by INCKEYNO.
 * The list is rebuilt when the screen opens, when a spinner item is selected and when the refresh
 * button is pressed. Each rebuild replaces the shared cursor field, which the touch listener later
 * reads by row position. A double click shows the message, marks it read with OKUNMA_DURUM='1' and
 * asks the home screen to update its notification button.
 */
package com.Galvanix;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.ArrayList;

public class Bilgilendirme_Mesajlari extends Activity {
	private Context Con;
	/**
	 * Holds the result of the last listing; TouchListener moves this cursor to the touched row, so
	 * the cursor must match what the grid shows.
	 */
	private Cursor cursor;
	private  Spinner spin_mesaj_tipi;	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bilgilendirme_mesajlari);
    	Con=this;    	
    	Thread.setDefaultUncaughtExceptionHandler(					
    			new UnCaughtException(this, true)
    			);
    	YardimciFonksiyonlar.lockScreenOrientation(this);
		LinearLayout MainLayout=(LinearLayout)findViewById(R.id.bilgilendirme_mesajlari_mainlayout);
	 	HorizontalScrollView scrool=(HorizontalScrollView)findViewById(R.id.bilgilendirme_mesajlari_gridscroll);
		ListView grid=(ListView)findViewById(R.id.bilgilendirme_mesajlari_book);
    	Program_Info.Sayfa_Nesne_Boyutlandir(Con, MainLayout);
    	// Sizes the scroll view and the list from the heights that Program_Info works out for this
    	// layout.
    	Grid_Height grid_height=Program_Info.grid_height_bul(Con, MainLayout);
    	scrool.getLayoutParams().height=grid_height.scroll;
    	grid.getLayoutParams().height=(grid_height.grid);
    	spin_mesaj_tipi=(Spinner)findViewById(R.id.spin_mesaj_tipi);
        ArrayList<String> list = new ArrayList<String>();
        list.add("Tümü");
        list.add("Bilgilendirme Mesajları");
        list.add("Red Bilgi Mesajları");	        
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(Con,Program_Info.Spin_Style_Getir(), list);
        spin_mesaj_tipi.setAdapter(adapter1);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spin_mesaj_tipi.setOnItemSelectedListener(
        	new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
					Bilgilendirme_Mesajlarini_Listele();						
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				} 
			}
        );    	
		Button btn_kapat=(Button)findViewById(R.id.btn_kapat);	    
		btn_kapat.setOnClickListener(
				new View.OnClickListener(){
					@Override
					public void onClick(View arg0) {
						finish();

					}
				}
			);
		Button btn_yenile=(Button)findViewById(R.id.btn_yenile);
		btn_yenile.setOnClickListener(
				new View.OnClickListener(){
					@Override
					public void onClick(View arg0) {
						Bilgilendirme_Mesajlarini_Listele();
					}
				}
			);
    	// Fills the grid once at start, so that data appears whatever the spinner does on its
    	// first layout.
    	Bilgilendirme_Mesajlarini_Listele();
	}		
@Override
public void onBackPressed() {

}
    
    /**
     * Handed to Datagrid.Grid for each row; the Datagrid works out the kind of click and colours
     * the row.
     */
    public View.OnTouchListener TouchListener = new View.OnTouchListener(){
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			Datagrid datagrid=new Datagrid();
			int islem=datagrid.Sayfa_Renklendir(v, event, Con);
			if(islem==Click_Olaylari.Double_Click){
				// Relies on the row view's R.string.Position tag holding the row index in the
				// current cursor.
				cursor.moveToPosition((Integer)v.getTag(R.string.Position));
				YardimciFonksiyonlar.MessageBox(Con.getResources().getString(R.string.mesaj).toString(), cursor.getString(cursor.getColumnIndex("MESAJ")), Con);
				//bilgilendirme mesajını okundu statüsüne çekiyorum				
				String sql="UPDATE TETBILGILENDIRME SET OKUNMA_DURUM='1' WHERE INCKEYNO='"+cursor.getString(cursor.getColumnIndex("INCKEYNO"))+"'";
				veritabani_islemleri.Sql_Exec(sql, Con, Tetra_Sabitler.SIRKET_DB_NAME);				
				// The read flag is written before the home screen's button is updated, so the
				// update can see the new state.
				anasayfa.Bilgilendirme_Buton_Ayarlari();
			}
			// Returning true consumes every touch on the row, whatever kind of click it was.
			return true;
		}
	};
	 /**
	  * Positions 0, 1 and 2 map to no filter, MESAJ_TIP '0' and MESAJ_TIP '1'. Any other position
	  * leaves the query text empty.
	  */
	 public void Bilgilendirme_Mesajlarini_Listele(){
		 String sql="";
		 if(spin_mesaj_tipi.getSelectedItemPosition()==0){
	    	 sql =" SELECT * FROM TETBILGILENDIRME ORDER BY INCKEYNO DESC";
	     }
	     else if(spin_mesaj_tipi.getSelectedItemPosition()==1){
	    	 sql =" SELECT * FROM TETBILGILENDIRME WHERE MESAJ_TIP='0' ORDER BY INCKEYNO DESC";
	     }
	     else if(spin_mesaj_tipi.getSelectedItemPosition()==2){
	    	 sql =" SELECT * FROM TETBILGILENDIRME WHERE MESAJ_TIP='1' ORDER BY INCKEYNO DESC";
	     }
	     cursor=veritabani_islemleri.Normal_Sorgu(sql, Con,Tetra_Sabitler.SIRKET_DB_NAME);			 
		 Datagrid datagrid=new Datagrid();
		 ListView grid=(ListView)findViewById(R.id.bilgilendirme_mesajlari_book);
		 ListView gridBaslik=(ListView)findViewById(R.id.bilgilendirme_mesajlari_gridBaslik); 
		 ListView gridFooter=(ListView)findViewById(R.id.bilgilendirme_mesajlari_gridFooter); 
		 datagrid.Grid(Con,cursor,R.layout.gridbilgilendirmemesajlari,grid,gridBaslik,gridFooter,TouchListener,false);
	 }
}
