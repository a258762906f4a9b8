/*
 * Lets the user pick a start date and exports the order lines dated on or after it to an .xls
 * workbook under the MobetraPlus folder on external storage, using the jxl library. The chosen
 * date lives in static year, month and day fields, which both the on-screen label and the query
 * read. Pressing export starts a worker thread. The thread reloads column names and header texts
 * into Kolonlar and Basliklar, writes one header row and then one row per query record, and
 * reports success or failure in a message box on the UI thread. Ayarlari_Al must run before any
 * row is written, because it fills both lists.
 */
package com.Galvanix;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

public class Excele_Gonder extends Activity {
	
	/**
	 * Set in onCreate; used for resources, dialogs and database queries, including from the export
	 * thread.
	 */
	public Context Con;
	
	private static TextView txt_tarih;
	private static Button btn_tarih;
		
	/**
	 * The month is stored zero-based, as Calendar.MONTH and DatePicker both supply it.
	 */
	private static int mYear;
    private static int mMonth;
    private static int mDay;
    
    /**
     * Static, so text appended by failed exports stays for the life of the process. Only the
     * empty-settings branch assigns it outright.
     */
    public static String mesaj="";
    /**
     * Set to 1 just before the picker opens; the date-set listener copies the picked date only
     * when it is 1.
     */
    static int DATE_DIALOG_ID=0;
    
    /**
     * Header texts, written to row 0. Position i here and in Kolonlar describe the same sheet
     * column.
     */
    public ArrayList<String> Basliklar=new ArrayList<String>();
	/**
	 * Cursor column names whose values fill data rows. Each name must exist in the query result,
	 * or getColumnIndex cannot find it.
	 */
	public ArrayList<String> Kolonlar=new ArrayList<String>();
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.excele_gonder);
		
		Con=this;
		

		txt_tarih=(TextView) findViewById(R.id.text_tarih);
		btn_tarih=(Button) findViewById(R.id.btn_tarih);      
        btn_tarih.setOnClickListener(new OnClickListener() {            
            public void onClick(View v) {
            	DATE_DIALOG_ID=1;
                // Id 1 makes onCreateDialog build the date picker; the Activity keeps the managed
                // dialog after it is first created.
                showDialog(1);
            }   
    });
        
        Button btn_excele_gonder=(Button) findViewById(R.id.btn_excele_gonder);
        btn_excele_gonder.setOnClickListener(new OnClickListener() {
        	
		@Override
		public void onClick(View view) {
			Excelle_Gonder();
			}
		});
        
        Button btn_kapat=(Button) findViewById(R.id.btn_kapat);
        btn_kapat.setOnClickListener(new OnClickListener() {
        	
		@Override
		public void onClick(View view) {
				Excele_Gonder.this.finish();
			}
		});
        
        // The default start date is today.
        final Calendar tarih= Calendar.getInstance();
      	mYear=tarih.get(Calendar.YEAR);
      	mMonth=tarih.get(Calendar.MONTH);
      	mDay=tarih.get(Calendar.DAY_OF_MONTH);
      	
      	updateDisplay();
	} 
	
	private void updateDisplay() {
		// The three date parts are shown as 0-1-2, while the query joins the same parts in the
		// reverse order.
		String[] date=YardimciFonksiyonlar.Tarih_Getir(mDay, mMonth, mYear);
		txt_tarih.setText(new StringBuilder().append(date[0]).append("-").append(date[1]).append("-").append(date[2]).append(" "));
	}
	
	
	private OnDateSetListener mDateSetListener = 
			new OnDateSetListener() {
				public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
				// Whether or not the date was copied, the label is refreshed.
				if(DATE_DIALOG_ID==1){
					mYear = year;
					mMonth = monthOfYear;
					mDay = dayOfMonth;
				}
					updateDisplay();
				}
	};
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog=null;
		switch (id) {
		case 1:
			dialog= new DatePickerDialog(Con, mDateSetListener, mYear, mMonth, mDay);
			break;
		}
		
		return dialog;
	}
	
	public void Excelle_Gonder(){
		
		// Shown on the UI thread before the worker starts; the worker dismisses it when it
		// finishes.
		final ProgressDialog progDailog = ProgressDialog.show(Con, Con.getResources().getString(R.string.islem).toString(),Con.getResources().getString(R.string.M67).toString(), true);
		new Thread() {
		    public void run() {
		    	boolean islem=true;
		    	// Lists are cleared and reloaded on every export, so settings changes take effect
		    	// without restarting the screen.
		    	Ayarlari_Al();
		    	if(Kolonlar.size()>0 && Basliklar.size()>0){
			    	String Fnamexls = "MPSiparisler.xls";
			    	File sdCard = Environment.getExternalStorageDirectory();
			    	File directory=new File(sdCard.getAbsolutePath() + "/MobetraPlus/");
			    	// Because the file name is fixed, each export replaces the previous workbook
			    	// in this folder.
			    	directory.mkdirs();
			    	File file = new File(directory, Fnamexls);
			    	WorkbookSettings wbSettings = new WorkbookSettings();
			    	 
			    	wbSettings.setLocale(new Locale("en", "EN"));
			    	
			    	 WritableWorkbook workbook;
			    	 try {
			    	
				    	workbook = Workbook.createWorkbook(file, wbSettings);
				    	
				    	// All data goes to a single sheet at index 0.
				    	WritableSheet sheet = workbook.createSheet("Sayfa", 0);
				    	
				    	 try {
							
///////////////////////////////////////////// KOLONLAR EKLENIYOR
								int i;
								for(i=0;i<Basliklar.size();i++){
									Label label;
				            		// Label takes column, row, text; row 0 holds the headers.
				            		label = new Label(i, 0, Basliklar.get(i).toString());
				            		sheet.addCell(label);
								}
////////////////////////////////////////////// SIPARIS SATIRLARI EKLENIYOR
								Cursor cursor=Siparisleri_Getir();
								// The cursor starts before its first record, so moveToNext runs
								// once per pass. Data starts at row 1: three records fill rows 1,
								// 2 and 3.
								for(i=0;i<cursor.getCount();i++){
									cursor.moveToNext();
									int sayac=0;
									Label label;
									for(sayac=0;sayac<Kolonlar.size();sayac++){
										label = new Label(sayac, i+1, cursor.getString(cursor.getColumnIndex(Kolonlar.get(sayac).toString())));
										sheet.addCell(label);
									}
								}
					        	
					        	 
				        } catch (RowsExceededException e) {
				           e.printStackTrace();
				           islem=false;
				           mesaj+=e.getMessage();
				       } catch (WriteException e) {
				           e.printStackTrace();
				           islem=false;
				           mesaj+=e.getMessage();
				       }
				           // write must come before close for the cells to reach the file; close
				           // can also fail with WriteException.
				           workbook.write();
				           try {
				        	   workbook.close();
							  } catch (WriteException e) {
								e.printStackTrace();
								islem=false;
				        		mesaj+=e.getMessage();
							 }
			    	 } 
			    	 catch (IOException e) {
			        	e.printStackTrace();
			        	islem=false;
		        		mesaj+=e.getMessage();
			    	 }
		    	}
		    	else{
		        	islem=false;
		        	// If either list is empty, no file is created and only this message is shown.
		        	mesaj=Con.getResources().getString(R.string.M153).toString();
		        }
				progDailog.dismiss();
		    	
		    	// MessageBox touches views, so both outcomes are posted to the UI thread.
		    	if(islem==false)
		    		runOnUiThread(new Runnable() {
						@Override
						public void run() {
							YardimciFonksiyonlar.MessageBox(Con.getResources().getString(R.string.hata).toString(), mesaj, Con);
						}
		    		});
		    	else 
		    		runOnUiThread(new Runnable() {
						@Override
						public void run() {
							YardimciFonksiyonlar.MessageBox(Con.getResources().getString(R.string.bilgi).toString(), Con.getResources().getString(R.string.M152).toString(), Con);
						}
		    		});
		        }
		    }.start();
	}
	
	private Cursor Siparisleri_Getir(){
		 
		String[] date=YardimciFonksiyonlar.Tarih_Getir(mDay, mMonth, mYear);
		String tarih=date[2]+"-"+date[1]+"-"+date[0];
		 
		// Converts each line to the first unit. When OLCUBR is 2, quantity is multiplied by PAYDA1
		// and both prices are divided by it; when it is 3, PAYDA2 is used instead. For example,
		// quantity 2 with PAYDA1 12 gives OLCU1_MIKTAR 24, and a price of 120 gives 10.
		String sql=	" SELECT STOK.STOK_ADI STOK_ADI,STOK.KOD_4,BARKOD.BARKOD, ";
		sql+=" MERKEZ_CARI.CARI_ISIM MERKEZ_CARI,TESLIM_CARI.CARI_ISIM TESLIM_CARI, ";
		sql+=" TBLBELGEBASLIK.GENELTOPLAM, ";
		sql+=" CASE ";
		sql+=" WHEN TBLBELGEKALEM.OLCUBR=2 THEN TBLBELGEKALEM.STHAR_GCMIK*STOK.PAYDA1 ";
		sql+=" WHEN TBLBELGEKALEM.OLCUBR=3 THEN TBLBELGEKALEM.STHAR_GCMIK*STOK.PAYDA2 ";
		sql+=" ELSE TBLBELGEKALEM.STHAR_GCMIK END AS OLCU1_MIKTAR, ";
		sql+=" CASE  ";
		sql+=" WHEN TBLBELGEKALEM.OLCUBR=2 THEN TBLBELGEKALEM.STHAR_BF/STOK.PAYDA1 ";
		sql+=" WHEN TBLBELGEKALEM.OLCUBR=3 THEN TBLBELGEKALEM.STHAR_BF/STOK.PAYDA2 ";
		sql+=" ELSE TBLBELGEKALEM.STHAR_BF END AS OLCU1_BF, ";  
		sql+=" CASE ";
		sql+=" WHEN TBLBELGEKALEM.OLCUBR=2 THEN TBLBELGEKALEM.STHAR_NF/STOK.PAYDA1 ";
		sql+=" WHEN TBLBELGEKALEM.OLCUBR=3 THEN TBLBELGEKALEM.STHAR_NF/STOK.PAYDA2 ";
		sql+=" ELSE TBLBELGEKALEM.STHAR_NF END AS OLCU1_NF, ";
		// The trailing * adds every column of the joined tables, so Kolonlar may name any of them
		// as well as the aliases above.
		sql+=" * from TBLBELGEKALEM ";
		sql+=" INNER JOIN TBLBELGEBASLIK ON TBLBELGEKALEM.FISNO=TBLBELGEBASLIK.FATIRS_NO ";
		sql+=" INNER JOIN TBLSTSABIT STOK ON TBLBELGEKALEM.STOK_KODU=STOK.STOK_KODU ";
		sql+=" INNER JOIN TBLCASABIT MERKEZ_CARI ON TBLBELGEBASLIK.CARI_KODU=MERKEZ_CARI.CARI_KOD ";
		// With left joins, items that have no barcode or no delivery account still appear, with
		// nulls. An item with several barcodes yields one row per barcode.
		sql+=" LEFT OUTER JOIN TBLSTOKBAR BARKOD ON TBLBELGEKALEM.STOK_KODU=BARKOD.STOK_KODU ";
		sql+=" LEFT OUTER JOIN TBLCASABIT TESLIM_CARI ON TBLBELGEBASLIK.CARI_KOD2=TESLIM_CARI.CARI_KOD "; 
		sql+=" WHERE TBLBELGEBASLIK.IPTAL_EDILDI<>'E' AND TBLBELGEBASLIK.FTIRSIP='6' AND TBLBELGEBASLIK.TIPI='2' ";
		// TARIH is rebuilt from characters 1-4, 6-7 and 9-10 as yyyy-mm-dd and compared as text.
		// Text order matches date order only when both sides are zero-padded in that layout.
		sql+=" AND (strftime('%Y-%m-%d',datetime(substr(TBLBELGEBASLIK.TARIH, 1, 4) || '-' || substr(TBLBELGEBASLIK.TARIH, 6, 2) || '-' || substr(TBLBELGEBASLIK.TARIH, 9, 2)))  >= '"+tarih+"') ";
		
		  return veritabani_islemleri.Normal_Sorgu(sql, Con,Tetra_Sabitler.SIRKET_DB_NAME);		
		}
	
	/**
	 * Fallback source for settings, in the form [Alanlar](a;b)[Basliklar](X;Y). Any exception,
	 * including a missing file, is swallowed; the lists keep whatever was added before the
	 * exception, which leads to the empty-settings message.
	 */
	private void Ayar_Dosyasi_Oku(){
		try{ 
        	File sdCard = Environment.getExternalStorageDirectory();
            File file = new File(sdCard.getAbsolutePath() + "/MobetraPlus/" + "/Excel.ini");

            // The whole file is read with a single read call into a buffer sized to the file
            // length.
            int size = (int) file.length();
            byte[] bytes = new byte[size];
            FileInputStream in = new FileInputStream(file);
                     
            try {
				in.read(bytes);
				String dosya=new String(bytes).trim();
				
				// For "[Alanlar](STOK_ADI;BARKOD)[Basliklar](Ad;Barkod)", baslangic is 10 and
				// bitis is the first ')'. This gives STOK_ADI and BARKOD, and temp becomes the
				// [Basliklar] part, which yields Ad and Barkod.
				int baslangic = dosya.indexOf("[Alanlar](") + ("[Alanlar](").length();
					int bitis = dosya.indexOf(")");
					String[] alanlar=dosya.substring(baslangic,bitis).trim().replace("(", "").replace(")","").split(";");
					String temp = dosya.substring(bitis+1,dosya.length()).trim();
					baslangic = temp.indexOf("[Basliklar](") + ("[Basliklar](").length();
					bitis = temp.indexOf(")");
					String[] baslik=temp.trim().substring(baslangic,bitis).trim().replace("(", "").replace(")","").split(";");
				 
					int i;
					for(i=0;i<alanlar.length;i++){
						Kolonlar.add(alanlar[i].toString());
					}
					for(i=0;i<baslik.length;i++){
						Basliklar.add(baslik[i].toString());
					}
			} finally{
				in.close();
			}
		} catch(Exception e){
			 
	     }
	}
	
private void Ayarlari_Al(){		 
		// Both lists are cleared first so that repeated exports do not add duplicate columns.
		Kolonlar.clear();
		Basliklar.clear();
		String sql="SELECT * FROM TBLEXCELAYAR";
		Cursor cursor=veritabani_islemleri.Normal_Sorgu(sql,Con,Tetra_Sabitler.SIRKET_DB_NAME);
		if(cursor.getCount()>0)
			for(int i=0;i<cursor.getCount();i++){
				cursor.moveToNext();
				// Each table row adds one column name and one header, so the lists stay the same
				// length. When the table is empty, the ini file is read instead.
				Kolonlar.add(cursor.getString(cursor.getColumnIndex("DATA")).toString());
				Basliklar.add(cursor.getString(cursor.getColumnIndex("BASLIK")).toString());
			}
		else Ayar_Dosyasi_Oku();
	} 
	
}
