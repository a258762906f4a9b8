/*
 * Lists the surveys that are still valid, each with a status icon, and opens the item tab for the
 * survey that is tapped. It shows a survey unless TARIH_KISITI is '1' and its end date is before
 * today. For each survey it runs a second query that counts the questions with no TBLANKETSONUC
 * answer for the current CARI_KOD. Tapping a row stores its survey number in Anket_Kalem.Anket_No
 * and switches the parent Anket tab host to index 1.
 */
package com.Galvanix;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Anket_Baslik extends Activity{
	private static Context Con;
	ListView listView ;
	List<Anket_RowItem> rowItems;	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.anket_baslik); 
		Con=this;
		Thread.setDefaultUncaughtExceptionHandler(					
				new UnCaughtException(this, true)
				);
		YardimciFonksiyonlar.lockScreenOrientation(this);
		rowItems = new ArrayList<Anket_RowItem>();
		Calendar z_tarih = Calendar.getInstance(); 
		String arr[]=Tarih_Getir(
				z_tarih.get(Calendar.DAY_OF_MONTH),
				z_tarih.get(Calendar.MONTH),
				z_tarih.get(Calendar.YEAR)
				);
		// Builds the date as yyyy-mm-dd so that it compares as text with strftime('%Y-%m-%d')
		// output.
		String tarih=arr[2]+"-"+arr[1]+"-"+arr[0];
		String sql="";
		// tarih kısıtı olup süresi geçmiş anketler listelenmez
		sql="SELECT * FROM TBLANKETSABIT WHERE ";
		sql+=" ANKET_NO NOT IN (";
		sql+=" SELECT ANKET_NO FROM TBLANKETSABIT WHERE TARIH_KISITI='1' ";
		// The comparison is strict, so a survey whose end date is today is still listed.
		sql+=" AND strftime('%Y-%m-%d',TARIH_BITIS) < '"+tarih+"' ";
		sql+=" ) ";
		sql+=" ";
		Cursor cursor =veritabani_islemleri.Normal_Sorgu(sql, Con,Tetra_Sabitler.SIRKET_DB_NAME);  
		Integer images=0 ;
		String aciklama="";
		while(cursor.moveToNext()){
			images=0;
			// An image id of 0 means no icon; mandatory surveys get the mandatory icon here.
			if(cursor.getString(cursor.getColumnIndex("ZORUNLU")).equalsIgnoreCase("1")){
				images=R.drawable.anket_zorunlu;
			}			
			// cevaplanmamış sorusu kalmayan anket tamamlanmış sayılır
			sql=" SELECT * FROM TBLANKETKALEM WHERE 1=1 ";
			sql+=" AND SORU_NO NOT IN (SELECT SORU_NO FROM TBLANKETSONUC WHERE CARI_KOD='"+Tetra_Sabitler.CB.CARI_KOD+"') ";
			sql+=" AND ANKET_NO='"+cursor.getString(cursor.getColumnIndex("ANKET_NO"))+"' ";			
			Cursor anket_sonuc_cursor=veritabani_islemleri.Normal_Sorgu(sql, Con,Tetra_Sabitler.SIRKET_DB_NAME);  			
			// If no unanswered question is left, the row gets the completed icon, which replaces
			// the mandatory icon.
			if(anket_sonuc_cursor.getCount()==0){
				images=R.drawable.anket_okey;
			}
			anket_sonuc_cursor.close();
			// The row text is "ANKET_NO-ANKET_ACIKLAMA", and the click handler reads the number
			// back from this text.
			aciklama=cursor.getString(cursor.getColumnIndex("ANKET_NO"));
			aciklama+="-"+cursor.getString(cursor.getColumnIndex("ANKET_ACIKLAMA"));
			Anket_RowItem item = new Anket_RowItem(images,aciklama);
			rowItems.add(item);
		}
		listView = (ListView) findViewById(R.id.list);
		Anket_ListViewAdapter adapter = new Anket_ListViewAdapter(this,R.layout.anket_list_item, rowItems);
		listView.setAdapter(adapter);  
		listView.setOnItemClickListener(							
				new AdapterView.OnItemClickListener() {		   
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
						// Takes the text before the first hyphen, so this only works if ANKET_NO
						// itself holds no hyphen.
						Anket_Kalem.Anket_No=rowItems.get(arg2).getAciklama().toString().split("-")[0].toString();
						Anket.tabHost.setCurrentTab(1);
					}//onItemClick
				}    
			);  	
	}
	/**
	 * Returns {day, month, year} as strings, padded to two digits. Calendar months start at zero,
	 * so it adds 1; for example, day 5 and month index 2 give "05" and "03".
	 */
	private String[] Tarih_Getir (int gun,int ay, int yil){
		String yeni_gun="";
		String yeni_ay="";
		String forma_uygun_tarih[]= new String[3];
		if(String.valueOf(gun).length()<2){	
			yeni_gun="0"+String.valueOf(gun);
		}
		else{
			yeni_gun=String.valueOf(gun);
		}
		if(String.valueOf(ay+1).length()<2){	
			yeni_ay="0"+String.valueOf(ay+1);
		}
		else{
			yeni_ay=String.valueOf(ay+1);
		}	
		forma_uygun_tarih[0]=yeni_gun;
		forma_uygun_tarih[1]=yeni_ay;
		forma_uygun_tarih[2]=String.valueOf(yil);
		return forma_uygun_tarih;
	}
	@Override
	public void onBackPressed() {
		
	}
	
}
