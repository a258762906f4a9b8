/*
 * An Android screen where the user picks a report kind, a date range and filters, and sees one
 * SQLite query built from those choices. The result shows in a paged grid, or is turned into a
 * document that is printed or previewed. Static fields hold the views, the chosen dates and the
 * chosen design id, so onCreate must run before any other method uses them. The date buttons set
 * DATE_DIALOG_ID, which onCreateDialog and the date listener both read to know which end of the
 * range to change. Raporla and Rapor_Getir both take their SQL from Sql_Cumle_Getir, so the grid
 * and the printed document use the same query. Yazdir picks a design, then Rapor_Yazdir folds the
 * rows into one item per stock code and either prints them over Bluetooth on a worker thread or
 * opens a preview.
 */
package com.Galvanix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Dictionary;
import java.util.Hashtable;

/**
 * Its state sits in static fields, so the instance last passed through onCreate owns the views,
 * context and dates that every method, static or not, reads.
 */
public class stok_raporlari extends Activity {
	private static Context Con;
	/**
	 * Binds the views into the static fields and sizes the grid from the layout. Then it wires the
	 * buttons and sets both dates to today, with the end day one greater.
	 */
	public void onCreate(Bundle b) {
		super.onCreate(b);
		setContentView(R.layout.stok_raporlari);
		Con=this;
		Thread . setDefaultUncaughtExceptionHandler(new UnCaughtException(this, true));
		/*Ekran Dondurme Ayarlari*/
		YardimciFonksiyonlar.lockScreenOrientation(this);
		/*Sayfa Nesnelerinin Boyutlandirilmasi*/
		LinearLayout MainLayout=(LinearLayout) findViewById(R.id.stok_raporlari_mainlayout);
		Program_Info.Sayfa_Nesne_Boyutlandir(Con, MainLayout);	
		HorizontalScrollView scrool = (HorizontalScrollView)findViewById(R.id.stok_raporlari_gridscroll);
		grid=(ListView)findViewById(R.id.stok_raporlari_book);
		Program_Info.Sayfa_Nesne_Boyutlandir(Con, MainLayout);	
		// One computed pair sizes both the horizontal scroll view and the list, so their heights
		// stay consistent with each other.
		Grid_Height grid_height= Program_Info.grid_height_bul(Con,MainLayout);
		scrool.getLayoutParams().height=grid_height.scroll;				
		grid.getLayoutParams().height=grid_height.grid;
		gridBaslik=(ListView)findViewById(R.id.stok_raporlari_gridBaslik);
		gridFooter=(ListView)findViewById(R.id.stok_raporlari_gridFooter);
		linearPage=(LinearLayout)findViewById(R.id.stok_raporlari_linearPage);
		text_aranan_stok_kriter=(TextView)findViewById(R.id.text_aranan_stok_kriter);
		check_basim=(CheckBox)findViewById(R.id.check_basim);
		check_hepsi=(CheckBox)findViewById(R.id.check_hepsi);	
		check_bakiyesi_olanlar=(CheckBox)findViewById(R.id.check_bakiyesi_olanlar);	
		//**********Tasima irsaliyesi yazdir**************/
		Button btn_tasima_irsaliyesi=(Button)findViewById(R.id.btn_tasima_irsaliyesi);
		btn_tasima_irsaliyesi.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Yazdir();
						
			}});	
		cbx_RaporTipi=(Spinner)findViewById(R.id.cbx_RaporTipi);
		// Sql_Cumle_Getir and Raporla test the spinner position, not the label: 0 is orders, 1 is
		// invoices and 2 is stock. Reordering these entries changes which query and grid layout
		// each label gets.
		final ArrayList<String> liste = new ArrayList<String>();

		liste.add("Sipariş Raporları");
		liste.add("Fatura Raporları");
		liste.add("Stok Raporları");
		ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this, Program_Info.Spin_Style_Getir(), liste);
		cbx_RaporTipi.setAdapter(adapter1);
		adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		txt_tarih1=(TextView)findViewById(R.id.text_tarihi1);
		txt_tarih2=(TextView)findViewById(R.id.text_tarihi2);
		
		//TARIH-----
		Button btn_tarih1=(Button)findViewById(R.id.btn_tarih1);  
        btn_tarih1.setOnClickListener(new View.OnClickListener() { 
            public void onClick(View v) { 
            	// DATE_DIALOG_ID must be set before showDialog, because onDateSet reads it later
            	// to decide which date fields to overwrite.
            	DATE_DIALOG_ID = 1;
				showDialog(DATE_DIALOG_ID);
            } 
        }); 
        
        Button btn_tarih2=(Button)findViewById(R.id.btn_tarih2);  
        btn_tarih2.setOnClickListener(new View.OnClickListener() { 
            public void onClick(View v) { 
            	DATE_DIALOG_ID = 2;
				showDialog(DATE_DIALOG_ID);
            } 
        }); 
        
       
        Button btn_raporla=(Button)findViewById(R.id.btn_raporla);  
        btn_raporla.setOnClickListener(new View.OnClickListener() { 
            public void onClick(View v) { 
            	// Exceptions thrown while building or listing the report stop here and no message
            	// is shown.
            	try{
            	Raporla();
            	} catch (Exception ex) {

            	}
            } 
        }); 
        Button btn_kapat=(Button)findViewById(R.id.btn_kapat);  
        btn_kapat.setOnClickListener(new View.OnClickListener() { 
            public void onClick(View v) { 
            	finish();
            } 
        }); 
        
        final Calendar tarih = Calendar.getInstance();
		mYear1 = tarih.get(Calendar.YEAR); 
		mMonth1 = tarih.get(Calendar.MONTH);
		mDay1 = tarih.get(Calendar.DAY_OF_MONTH);
		updateDisplay_2(1);
		
		mYear2 = tarih.get(Calendar.YEAR); 
		mMonth2 = tarih.get(Calendar.MONTH);
		// Only the day is raised by one; the month and year stay today's. For example, on day 14
		// of month index 4 the end date shows as 15-05 of the current year.
		mDay2 = tarih.get(Calendar.DAY_OF_MONTH)+1;
		updateDisplay_2(2);
	}
	@Override
	public void onBackPressed() {
		return;
	}
	/**
	 * Stays 0 until a date button is pressed. onDateSet treats 1 as the start date and any other
	 * value as the end date.
	 */
	static int DATE_DIALOG_ID = 0;
	/**
	 * Months are zero-based, as Calendar and DatePicker give them; Tarih_Getir adds one when it
	 * formats them.
	 */
	private static int mYear1,mYear2;  
	private static int mMonth1,mMonth2;  
	private static int mDay1,mDay2;
	private static TextView txt_tarih1,txt_tarih2;
	private static CheckBox check_basim,check_hepsi,check_bakiyesi_olanlar;
	private static TextView text_aranan_stok_kriter;
	private static Spinner cbx_RaporTipi;
	private static ListView grid,gridBaslik,gridFooter;
	private static LinearLayout linearPage;
	/**
	 * Set by Yazdir to the text before the first '-' of the chosen design entry, and read by
	 * Rapor_Yazdir for printer lookup and output.
	 */
	private static String Dizayn_id;
	/**
	 * Loads the design entries for type '10'. With exactly one entry it prints at once, with
	 * several it asks the user to choose, and with none it shows a message.
	 */
	public void Yazdir() {
		String[] ss =YardimciFonksiyonlar.Dizaynlari_Getir(Tetra_Sabitler.DIZAYNLAR, "10",   "'10'", Con);
		
        try {
			if(ss.length>0){
				if(ss.length==1){
					// The id is the text before the first '-' in the entry string.
					Dizayn_id=ss[0].toString().split("-")[0];
					Rapor_Yazdir();
				}else{
					  AlertDialog.Builder builder = new AlertDialog.Builder(Con);
		    		  builder.setTitle(Con.getResources().getString(R.string.kullanici_islemleri_diger_lbl_1).toString());
		    		  // Passing -1 leaves no item checked. If OK is pressed without a tap,
		    		  // Dizayn_id keeps the value it held before.
		    		  builder.setSingleChoiceItems(ss, -1,new DialogInterface.OnClickListener() {
		    		      public void onClick(DialogInterface dialog, int item) {
		    		    	  Dizayn_id=ss[item].toString().split("-")[0];   
		    		      }
		    		  });
		    		  AlertDialog alert = builder.create();
		    		  // Printing starts only on OK and uses the item tapped last.
		    		  alert.setButton(Con.getResources().getString(R.string.btn_tamam).toString(), new DialogInterface.OnClickListener() {
			             public void onClick(DialogInterface dialog, int which) {
			            	 Rapor_Yazdir();
			             }
			          });
		    		   alert.show();
				}
    		 
			}else{
		    			YardimciFonksiyonlar.MessageBox(
		    			Con.getResources().getString(R.string.mesaj).toString(),
		    			Con.getResources().getString(R.string.M51).toString() , Con);	 
			 }
        } catch (Exception ex) {
        	// Any failure is rethrown as a RuntimeException whose message is the M51 text followed
        	// by the original message.
        	throw new RuntimeException(Con.getResources().getString(R.string.M51).toString()+ ex.getMessage().toString()); 
        }
	}
	/**
	 * Builds an order header and items from the current report query and marks the operation as a
	 * customer order. It then prints over Bluetooth when the print box is checked, or opens the
	 * preview screen otherwise.
	 */
	public void Rapor_Yazdir(){
		YardimciFonksiyonlar fonks=new YardimciFonksiyonlar();
		Dictionary<String,Object> satis=Rapor_Getir(); 
		final  Order order=(Order)satis.get("Baslik");
		final ArrayList<OrderItem> orderItems=(ArrayList<OrderItem>)satis.get("Kalemler");
		Tetra_Sabitler.CBaslikBilgi.IslemTipi=IslemTipleri.MusteriSiparisi;
		final String KopyaSayisi="1";
		// The copy count is fixed at one and stored globally before any output is made.
		Tetra_Sabitler.KOPYA_SAYISI = KopyaSayisi;
		if(check_basim.isChecked()){
		  	final BluetoothPrint qw = new BluetoothPrint();	
		    // When the design has its own printer, a device lookup runs and that id replaces the
		    // global printer id. With no bound printer, the earlier global id stays.
		    String yazici_id=YardimciFonksiyonlar.Dizayna_Gore_Yazici_Bul(Dizayn_id,Con);
			if(!yazici_id.equalsIgnoreCase("")){
				Bluetooth.Bluetooth_Cihaz_Bul(Con,null,false);
				Tetra_Sabitler.YAZICI_MAKINE_ID=yazici_id;
			}
			// If there is still no printer id, the lookup runs with true, and nothing is printed
			// on this call.
			if (Tetra_Sabitler.YAZICI_MAKINE_ID.equalsIgnoreCase("")) {
				   Bluetooth.Bluetooth_Cihaz_Bul(Con,null,true);
			}else{
				final ProgressDialog     progDailog=ProgressDialog.show(Con,Con.getResources().getString(R.string.islem).toString(),Con.getResources().getString(R.string.M113).toString(), true);
	 
				 // Printing runs off the UI thread so the progress dialog can show. The worker
				 // cancels the dialog once YardimciFonksiyonlar.Yazdir returns.
				 new Thread() {
                     public void run() {
                    	 YardimciFonksiyonlar.Yazdir(qw,order, orderItems, Dizayn_id,Con);
 	    				progDailog.cancel();
                     }
	    		  }.start();
			}    	
		}else{
		  	// The design output is built here and passed to the preview screen through its static
		  	// fields before that screen starts.
		  	Onizleme.Dizayn_Ciktisi=fonks.CreateDesign(Dizayn_id,order, orderItems,Tetra_Sabitler.CBaslikBilgi.IslemTipi,Con,1,true);	
	        Onizleme.Cikti_Alsin=true;
		  	startActivity(new Intent(this,Onizleme.class));
         }	
		
	}
	/**
	 * Runs the same SQL as the grid and merges rows by stock code. The movement query also groups
	 * by FTIRSIP and TIPI, so one stock can come back as several rows.
	 */
	public  Dictionary<String,Object> Rapor_Getir(){
		Dictionary<String, Object> satis  = new Hashtable<String, Object>(); 
		Order order=new Order();
		ArrayList<OrderItem> OI=new ArrayList<OrderItem>();
		order.PLASIYER_KODU=Tetra_Sabitler.PLASIYER_KODU;
		String sqlCumle ="";
		sqlCumle=Sql_Cumle_Getir();
		Cursor cursor = veritabani_islemleri.Normal_Sorgu(sqlCumle,Con,Tetra_Sabitler.SIRKET_DB_NAME);
		while(cursor.moveToNext()){
			String Stok_Kodu=cursor.getString(cursor.getColumnIndex("STOK_KODU"));
		    String Stok_Adi=cursor.getString(cursor.getColumnIndex("STOK_ADI"));
		    String Olcu_Br1=cursor.getString(cursor.getColumnIndex("OLCU_BR1"));
		    double BF_Tutar=0;
		    double NF_Tutar=0;
		    double Satis_Mik=0;
		    double Satis_Mik2=0;
		    double Iade_Mik=0;
		    double Z_Iade_Mik=0;
		    double Takas_Mik=0;
		    double Stok_Ph=0;
		    double Yuklenen_Mik=0;
		    // Each column is parsed on its own. A null, absent or non-numeric value makes
		    // parseDouble or getString throw, which leaves that amount at 0.
		    try{
		      BF_Tutar=Double.parseDouble(cursor.getString(cursor.getColumnIndex("BF_TUTAR")));
		    }catch (Exception ex) {
		    }
		    try{
		      NF_Tutar=Double.parseDouble(cursor.getString(cursor.getColumnIndex("NF_TUTAR")));
		    }catch (Exception ex) {
		    }
		    try{
		    	Satis_Mik=Double.parseDouble(cursor.getString(cursor.getColumnIndex("SATIS_MIK")));
		    }catch (Exception ex) {
		    }
		    try{
		    	// STHAR_GCMIK2 is the alias given to the second-quantity sum in the query.
		    	Satis_Mik2=Double.parseDouble(cursor.getString(cursor.getColumnIndex("STHAR_GCMIK2")));
		    }catch (Exception ex) {
		    }
		    try{
		    	Iade_Mik=Double.parseDouble(cursor.getString(cursor.getColumnIndex("IADE_MIK")));
		    }catch (Exception ex) {
		    }
		    try{
		    	Z_Iade_Mik=Double.parseDouble(cursor.getString(cursor.getColumnIndex("Z_IADE_MIK")));
		    }catch (Exception ex) {
		    }
		    
		    try{
		    	Takas_Mik=Double.parseDouble(cursor.getString(cursor.getColumnIndex("TAKAS_MIK")));
		    }catch (Exception ex) {
		    }
		    try{
		    	Stok_Ph=Double.parseDouble(cursor.getString(cursor.getColumnIndex("DEPO_BAKIYE")));
		    }catch (Exception ex) {
		    }
		    // Loaded quantity = balance + exchange - return + sales. For example, balance 10,
		    // exchange 2, return 3 and sales 5 give 14.
		    Yuklenen_Mik=Stok_Ph+Takas_Mik-Iade_Mik+Satis_Mik;
		    boolean KayitVar=false;
		    // Linear search over the items built so far; stock codes match ignoring case, and the
		    // first match takes the row.
		    for (OrderItem _orderItem : OI) {
		    	if(_orderItem.STOK_KODU.equalsIgnoreCase(Stok_Kodu)){
		    		_orderItem.NF_TUTAR += NF_Tutar;
				    _orderItem.BF_TUTAR += BF_Tutar;
				    _orderItem.SATIS_MIK+=Satis_Mik;
				    _orderItem.SATIS_MIK2+=Satis_Mik2;
				    _orderItem.ALIS_MIKTAR+=Iade_Mik;
				    _orderItem.Z_IADE_MIK+=Z_Iade_Mik;
				    _orderItem.TAKAS_MIK+=Takas_Mik;
				    // Recomputed from the summed fields. STOK_PH is not summed, so it keeps the
				    // balance from the first row of that stock.
				    _orderItem.YUKLENEN_MIK=_orderItem.STOK_PH+_orderItem.TAKAS_MIK-_orderItem.ALIS_MIKTAR+_orderItem.SATIS_MIK;
				    KayitVar=true;
				    break;
		    	}
		    }
		    if(!KayitVar){
		    	 OrderItem orderItem = new OrderItem();
				    orderItem.STOK_KODU =Stok_Kodu;
				    orderItem.STOK_ADI =Stok_Adi;
				    orderItem.OLCU_ADI =Olcu_Br1;	
				    orderItem.NF_TUTAR =NF_Tutar;
				    orderItem.BF_TUTAR =BF_Tutar;
				    orderItem.YUKLENEN_MIK=Yuklenen_Mik;
			    	orderItem.SATIS_MIK=Satis_Mik;
			    	orderItem.SATIS_MIK2=Satis_Mik2;
			    	// The return quantity (IADE_MIK) is stored in ALIS_MIKTAR, the field the
			    	// loaded-quantity formula subtracts.
			    	orderItem.ALIS_MIKTAR=Iade_Mik;
			    	orderItem.Z_IADE_MIK=Z_Iade_Mik;
			    	orderItem.TAKAS_MIK=Takas_Mik;
			    	orderItem.STOK_PH=Stok_Ph;	    	
	            	OI.add(orderItem);
		    }
		    
				
		}
		// Rapor_Yazdir reads the items and the header back under these same two keys.
		satis.put("Kalemler",OI);	
	    satis.put("Baslik",order);
		return satis;
	}
	/**
	 * tip 1 writes the start date and any other value writes the end date, each as dd-mm-yyyy
	 * followed by a space.
	 */
	private void updateDisplay_2(int tip) {
		if(tip==1){
			String[] date = Tarih_Getir(mDay1,mMonth1,mYear1);
			
			txt_tarih1.setText(
					new StringBuilder()
					.append(date[0]) .append("-")
					.append(date[1]).append("-")
					.append(date[2]).append(" "));
		}else{
			String[] date = Tarih_Getir(mDay2,mMonth2,mYear2);
			
			txt_tarih2.setText(
					new StringBuilder()
					.append(date[0]) .append("-")
					.append(date[1]).append("-")
					.append(date[2]).append(" "));
		}
	}
	/**
	 * Returns the day, month and year as strings. Day and month are zero-padded to two digits, and
	 * the zero-based month becomes 1 to 12. For example, (5, 0, y) gives "05", "01" and y as text.
	 */
	private static String[] Tarih_Getir(int gun,int ay,int yil){
		String yeni_gun,yeni_ay;
		String str[] = new String[3];
		if(String.valueOf(gun).length()<2)
			yeni_gun="0"+String.valueOf(gun);
		else
			yeni_gun=String.valueOf(gun);
		
		if(String.valueOf(ay+1).length()<2)
			yeni_ay="0"+String.valueOf(ay+1);
		else
			yeni_ay=String.valueOf(ay+1);
		
		str[0] =yeni_gun;
		str[1] =yeni_ay;
		str[2] =String.valueOf(yil);
		
		return str;
	}

	

	private DatePickerDialog.OnDateSetListener mDateSetListener =
	    new DatePickerDialog.OnDateSetListener() {

	    public void onDateSet(DatePicker view, int year, 
	                          int monthOfYear, int dayOfMonth) {
	    	// Which set of fields changes depends on the DATE_DIALOG_ID left by the button that
	    	// opened the picker.
	    	if(DATE_DIALOG_ID==1){
	    		mYear1 = year;
	            mMonth1 = monthOfYear;
	            mDay1 = dayOfMonth;
	    	}else{
	    		mYear2= year;
	            mMonth2 = monthOfYear;
	            mDay2 = dayOfMonth;
	    	}
	        updateDisplay_2(DATE_DIALOG_ID);
	    }
	};
	@Override
	protected android.app.Dialog onCreateDialog(int id) {
		android.app.Dialog d=null;
		switch (id) {
		case 1:
			d= new DatePickerDialog(Con,mDateSetListener,mYear1, mMonth1, mDay1);
			break;
		case 2:
			d= new DatePickerDialog(Con,mDateSetListener,mYear2, mMonth2, mDay2);
			break;
		}
		return d;
	}
	/**
	 * Builds the SQL and chooses the grid row layout from the spinner position: 0 orders, 1
	 * invoices, anything else stock. The first cursor is passed on to Rapor_Listele, which runs
	 * its own paged query.
	 */
	public void Raporla(){
		
		String sqlCumle ="";
		sqlCumle=Sql_Cumle_Getir();
		 Cursor cursor = veritabani_islemleri.Normal_Sorgu(sqlCumle,Con,Tetra_Sabitler.SIRKET_DB_NAME);
		 if(cbx_RaporTipi.getSelectedItemPosition()==0){
		 	Rapor_Listele(sqlCumle,cursor,R.layout.gridstokraporusiparis);
		 }else if(cbx_RaporTipi.getSelectedItemPosition()==1){
			Rapor_Listele(sqlCumle,cursor,R.layout.gridstokraporufatura);		
		 }else{
			Rapor_Listele(sqlCumle,cursor,R.layout.gridstokraporustok);	 
		 } 	
	}
	public String Sql_Cumle_Getir(){
		String sqlCumle ="";
		// The stock search text becomes a condition using S. as the table prefix, which is
		// rewritten to TBLSTSABIT. below. An empty result adds no filter.
		String Stok_Kisit = YardimciFonksiyonlar.Akilli_Karakter_Cevir(YardimciFonksiyonlar.Stok_Arama_Kriteri(),
				text_aranan_stok_kriter.getText().toString());
		// Positions 0 and 1 build a grouped movement query over document lines. Position 2 builds
		// a per-stock list with price, VAT-inclusive price and balance.
		if(cbx_RaporTipi.getSelectedItemPosition()!=2){
			sqlCumle +=" select TBLBELGEKALEM.STOK_KODU, TBLSTSABIT.STOK_ADI, ";
			// BF_TUTAR and NF_TUTAR sum quantity times STHAR_BF and STHAR_NF for each group.
			sqlCumle +=" sum(TBLBELGEKALEM.STHAR_GCMIK*STHAR_BF) AS BF_TUTAR, ";
			sqlCumle +=" sum(TBLBELGEKALEM.STHAR_GCMIK*STHAR_NF) AS NF_TUTAR, ";
			//**********************Satis Miktari************************************//
			if(cbx_RaporTipi.getSelectedItemPosition()==1)
			 sqlCumle +=" case when ((TBLBELGEBASLIK.FTIRSIP = '1' or TBLBELGEBASLIK.FTIRSIP = '3') and  (TBLBELGEBASLIK.TIPI='1' or TBLBELGEBASLIK.TIPI ='2')) then  ";
			else
			 sqlCumle +=" case when ((TBLBELGEBASLIK.FTIRSIP = '6') and  (TBLBELGEBASLIK.TIPI='2')) then  ";	
			 // The outer CASE keeps the sum only for the chosen document kinds and yields NULL
			 // otherwise. Invoices take FTIRSIP 1 or 3 with TIPI 1 or 2, orders take FTIRSIP 6
			 // with TIPI 2. Testing FTIRSIP and TIPI outside the SUM works because both are
			 // grouping columns.
			 sqlCumle +=" sum( ";
			 // OLCUBR picks the unit conversion: 0 and 1 use the quantity as is, and 2 to 5
			 // multiply by CEVRIM to CEVRIM4. For example, quantity 3 with OLCUBR 2 and CEVRIM 12
			 // adds 36. Any other OLCUBR gives NULL.
			 sqlCumle +=" case OLCUBR when 0 then STHAR_GCMIK ";
			 sqlCumle +="             when 1 then STHAR_GCMIK ";
			 sqlCumle +="             when 2 then STHAR_GCMIK * CEVRIM ";
			 sqlCumle +="             when 3 then STHAR_GCMIK * CEVRIM2 ";
			 sqlCumle +="             when 4 then STHAR_GCMIK * CEVRIM3 ";
			 sqlCumle +="             when 5 then STHAR_GCMIK * CEVRIM4 ";
			 sqlCumle +="             end )  ";
			 sqlCumle +=" end ";
			 sqlCumle +=" as SATIS_MIK, ";
			
			 //**********************Satis Miktari2************************************//
			 if(cbx_RaporTipi.getSelectedItemPosition()==1)
				 sqlCumle +=" case when ((TBLBELGEBASLIK.FTIRSIP = '1' or TBLBELGEBASLIK.FTIRSIP = '3') and  (TBLBELGEBASLIK.TIPI='1' or TBLBELGEBASLIK.TIPI ='2')) then  ";	
			else
			     sqlCumle +=" case when ((TBLBELGEBASLIK.FTIRSIP = '6') and  (TBLBELGEBASLIK.TIPI='2')) then  ";	
			 // The same conversion as SATIS_MIK, applied to the second quantity column.
			 sqlCumle +=" sum( ";
			 sqlCumle +=" case OLCUBR when 0 then STHAR_GCMIK2 ";
			 sqlCumle +="             when 1 then STHAR_GCMIK2 ";
			 sqlCumle +="             when 2 then STHAR_GCMIK2 * CEVRIM ";
			 sqlCumle +="             when 3 then STHAR_GCMIK2 * CEVRIM2 ";
			 sqlCumle +="             when 4 then STHAR_GCMIK2 * CEVRIM3 ";
			 sqlCumle +="             when 5 then STHAR_GCMIK2 * CEVRIM4 ";
			 sqlCumle +="             end )  ";
			 sqlCumle +=" end ";
			 sqlCumle +=" as STHAR_GCMIK2, ";
			

			 
			 //**********************Alis Miktari************************************//			
			 sqlCumle +=" case when ((TBLBELGEBASLIK.FTIRSIP = '4') and (TBLBELGEBASLIK.TIPI='1' or TBLBELGEBASLIK.TIPI ='2')) then  ";
			 // The purchase sum counts only headers with FTIRSIP 4 and TIPI 1 or 2.
			 sqlCumle +=" sum( ";
			 sqlCumle +=" case OLCUBR when 0 then STHAR_GCMIK ";
			 sqlCumle +="             when 1 then STHAR_GCMIK ";
			 sqlCumle +="             when 2 then STHAR_GCMIK * CEVRIM ";
			 sqlCumle +="             when 3 then STHAR_GCMIK * CEVRIM2 ";
			 sqlCumle +="             when 4 then STHAR_GCMIK * CEVRIM3 ";
			 sqlCumle +="             when 5 then STHAR_GCMIK * CEVRIM4 ";
			 sqlCumle +="             end )  ";
			 sqlCumle +=" end ";
			 sqlCumle +=" as ALIS_MIK, ";
			 
			 			 
			 //**********************Iade Miktari************************************//			
			 sqlCumle +=" case when ((TBLBELGEBASLIK.FTIRSIP = '2') and (TBLBELGEBASLIK.TIPI='4')) then  ";
			 // The return sum counts FTIRSIP 2 with TIPI 4; the next block counts TIPI 5 as
			 // Z_IADE_MIK.
			 sqlCumle +=" sum( ";
			 sqlCumle +=" case OLCUBR when 0 then STHAR_GCMIK ";
			 sqlCumle +="             when 1 then STHAR_GCMIK ";
			 sqlCumle +="             when 2 then STHAR_GCMIK * CEVRIM ";
			 sqlCumle +="             when 3 then STHAR_GCMIK * CEVRIM2 ";
			 sqlCumle +="             when 4 then STHAR_GCMIK * CEVRIM3 ";
			 sqlCumle +="             when 5 then STHAR_GCMIK * CEVRIM4 ";
			 sqlCumle +="             end )  ";
			 sqlCumle +=" end ";
			 sqlCumle +=" as IADE_MIK, ";
			
			 
			//**********************Z Iade Miktari************************************//			
			 sqlCumle +=" case when ((TBLBELGEBASLIK.FTIRSIP = '2') and (TBLBELGEBASLIK.TIPI='5')) then  ";
			 sqlCumle +=" sum( ";
			 sqlCumle +=" case OLCUBR when 0 then STHAR_GCMIK ";
			 sqlCumle +="             when 1 then STHAR_GCMIK ";
			 sqlCumle +="             when 2 then STHAR_GCMIK * CEVRIM ";
			 sqlCumle +="             when 3 then STHAR_GCMIK * CEVRIM2 ";
			 sqlCumle +="             when 4 then STHAR_GCMIK * CEVRIM3 ";
			 sqlCumle +="             when 5 then STHAR_GCMIK * CEVRIM4 ";
			 sqlCumle +="             end )  ";
			 sqlCumle +=" end ";
			 sqlCumle +=" as Z_IADE_MIK, ";
	 			
			//**********************Takas Miktari************************************//			
			 sqlCumle +=" case when ((TBLBELGEBASLIK.FTIRSIP = '1') and (TBLBELGEBASLIK.TIPI='T')) then  ";
			 // The exchange sum counts FTIRSIP 1 with TIPI 'T'.
			 sqlCumle +=" sum( ";
			 sqlCumle +=" case OLCUBR when 0 then STHAR_GCMIK ";
			 sqlCumle +="             when 1 then STHAR_GCMIK ";
			 sqlCumle +="             when 2 then STHAR_GCMIK * CEVRIM ";
			 sqlCumle +="             when 3 then STHAR_GCMIK * CEVRIM2 ";
			 sqlCumle +="             when 4 then STHAR_GCMIK * CEVRIM3 ";
			 sqlCumle +="             when 5 then STHAR_GCMIK * CEVRIM4 ";
			 sqlCumle +="             end )  ";
			 sqlCumle +=" end ";
			 sqlCumle +=" as TAKAS_MIK, ";
			sqlCumle +=" TBLSTSABIT.OLCU_BR1, ";
		    // The balance is total in minus total out, and a stock with no balance row counts as
		    // 0.
		    sqlCumle +=" (COALESCE(TBLSTOKPH.TOP_GIRIS_MIK,0)-COALESCE(TBLSTOKPH.TOP_CIKIS_MIK,0)) AS DEPO_BAKIYE ";
			sqlCumle +=" from TBLSTSABIT ";
			sqlCumle +=" inner join TBLBELGEKALEM on TBLSTSABIT.STOK_KODU = TBLBELGEKALEM.STOK_KODU ";
			// Deleted headers are left out, and the join repeats the spinner's document-kind
			// filter so only those lines are grouped.
			sqlCumle +=" inner join TBLBELGEBASLIK on TBLBELGEBASLIK.GUID_FISNO = TBLBELGEKALEM.GUID_FISNO AND TBLBELGEBASLIK.SILINDI_FLG='0' ";
			 if(cbx_RaporTipi.getSelectedItemPosition()==1)
			 sqlCumle +=" AND ((TBLBELGEBASLIK.FTIRSIP = '1' or TBLBELGEBASLIK.FTIRSIP = '3') and  (TBLBELGEBASLIK.TIPI='1' or TBLBELGEBASLIK.TIPI ='2'))  ";
			 else
		     sqlCumle +=" AND ((TBLBELGEBASLIK.FTIRSIP = '6') and  (TBLBELGEBASLIK.TIPI='2'))  ";
			 // The balance row must match the stock, the line's warehouse and the current branch.
			 sqlCumle +=" left outer join TBLSTOKPH on TBLSTOKPH.STOK_KODU=TBLSTSABIT.STOK_KODU AND TBLSTOKPH.DEPO_KODU=TBLBELGEKALEM.DEPO_KODU AND TBLSTOKPH.SUBE_KODU='"+Tetra_Sabitler.SUBE+"' ";
			 // WHERE 1=1 lets every optional filter below start with AND.
			 sqlCumle +=" WHERE 1=1 ";
		     if(!Stok_Kisit.equalsIgnoreCase(""))
		     sqlCumle =sqlCumle+" AND "+ Stok_Kisit.replace("S.", "TBLSTSABIT.")+" ";
		     // Unless 'all' is checked, the header date is rebuilt from characters 1-4, 6-7 and
		     // 9-10 of TARIH. It is compared as yyyy-mm-dd text against both ends, which are
		     // inclusive.
		     if(!check_hepsi.isChecked()){
		    	 String[] date1 = Tarih_Getir(mDay1,mMonth1,mYear1);
		    	 // Tarih_Getir's parts are reordered into year-month-day, so text comparison
		    	 // follows date order.
		    	 String tarih1=date1[2]+"-"+date1[1]+"-"+date1[0];
		    	 String[] date2 = Tarih_Getir(mDay2,mMonth2,mYear2);
		    	 String tarih2=date2[2]+"-"+date2[1]+"-"+date2[0];	
		    	 sqlCumle =sqlCumle+" AND (strftime('%Y-%m-%d',datetime(substr(TBLBELGEBASLIK.TARIH, 1, 4) || '-' || substr(TBLBELGEBASLIK.TARIH, 6, 2) || '-' || substr(TBLBELGEBASLIK.TARIH, 9, 2)))  >= '"+tarih1+"'";
		    	 sqlCumle +=" AND  strftime('%Y-%m-%d',datetime(substr(TBLBELGEBASLIK.TARIH, 1, 4) || '-' || substr(TBLBELGEBASLIK.TARIH, 6, 2) || '-' || substr(TBLBELGEBASLIK.TARIH, 9, 2)))  <= '"+tarih2+"') ";
		    	
		     }
		    if(check_bakiyesi_olanlar.isChecked()){
		    	sqlCumle +=" AND (COALESCE(TBLSTOKPH.TOP_GIRIS_MIK,0)-COALESCE(TBLSTOKPH.TOP_CIKIS_MIK,0)>0) ";
		    }
		    // Grouping also by FTIRSIP and TIPI can give several rows per stock, which Rapor_Getir
		    // merges.
		    sqlCumle +=" group by TBLBELGEKALEM.STOK_KODU, TBLSTSABIT.STOK_ADI, TBLSTSABIT.OLCU_BR1, ";
		    sqlCumle +=" TBLSTSABIT.STOK_PH, TBLSTSABIT.STOK_PH_MRK, TBLBELGEBASLIK.FTIRSIP, TBLBELGEBASLIK.TIPI  ";
		    sqlCumle +=" order by TBLBELGEKALEM.STOK_KODU  ";
	
		}else{
			// KDVLI_TUTAR is the price times (100 + VAT rate)/100, with a missing price or rate
			// treated as 0.
			sqlCumle =" SELECT TBLSTSABIT.STOK_ADI,TBLSTSABIT.STOK_KODU,TBLSTSABIT.SATIS_FIAT1,TBLSTSABIT.KDV_ORANI,COALESCE(TBLSTSABIT.SATIS_FIAT1,0) * ((100+COALESCE(TBLSTSABIT.KDV_ORANI,0))/100) AS KDVLI_TUTAR, TBLSTSABIT.OLCU_BR1,  ";
			// The zero columns give this query the same column names as the movement query, so
			// Rapor_Getir and the grids read either one.
			sqlCumle +=" 0 BF_TUTAR,0 NF_TUTAR,0 SATIS_MIK,0 STHAR_GCMIK2,0 ALIS_MIK,0 IADE_MIK, ";
			// This balance also subtracts EKLENEN.MIKTAR, the quantity on lines with STHAR_FTIRSIP
			// 1 or 3 whose non-deleted header has TIPI 2 or 3 and MRK_AKTARILDI '0'.
			sqlCumle +=" 0 Z_IADE_MIK,0 TAKAS_MIK ,(COALESCE(TBLSTOKPH.TOP_GIRIS_MIK,0)-COALESCE(TBLSTOKPH.TOP_CIKIS_MIK,0)-COALESCE(EKLENEN.MIKTAR,0)) AS DEPO_BAKIYE FROM TBLSTSABIT ";
			// Only the local sales warehouse of the current branch is used for the balance.
			sqlCumle +=" LEFT OUTER JOIN TBLSTOKPH on TBLSTOKPH.STOK_KODU=TBLSTSABIT.STOK_KODU AND TBLSTOKPH.DEPO_KODU="+Tetra_Sabitler.SATIS_LOCALDEPO+" AND TBLSTOKPH.SUBE_KODU='"+Tetra_Sabitler.SUBE+"' ";
			sqlCumle +=" LEFT OUTER JOIN ( SELECT DEPO_KODU,STOK_KODU,SUM(STHAR_GCMIK) AS MIKTAR FROM TBLBELGEKALEM ";
			sqlCumle +=" INNER JOIN TBLBELGEBASLIK ON TBLBELGEBASLIK.GUID_FISNO=TBLBELGEKALEM.GUID_FISNO AND (TBLBELGEBASLIK.TIPI='2' OR TBLBELGEBASLIK.TIPI='3')  ";
			sqlCumle +=" WHERE (STHAR_FTIRSIP='1' OR STHAR_FTIRSIP='3') AND TBLBELGEBASLIK.SILINDI_FLG='0' AND TBLBELGEBASLIK.MRK_AKTARILDI='0' GROUP BY STOK_KODU,DEPO_KODU  ";
			sqlCumle +=" ) AS EKLENEN ON EKLENEN.STOK_KODU=TBLSTSABIT.STOK_KODU AND EKLENEN.DEPO_KODU='"+Tetra_Sabitler.SATIS_LOCALDEPO+"'  ";
			sqlCumle +=" WHERE 1=1 ";
			 if(!Stok_Kisit.equalsIgnoreCase(""))
			 sqlCumle =sqlCumle+" AND "+ Stok_Kisit.replace("S.", "TBLSTSABIT.")+" ";
			 if(check_bakiyesi_olanlar.isChecked()){
			    	sqlCumle =sqlCumle+" AND (COALESCE(TBLSTOKPH.TOP_GIRIS_MIK,0)-COALESCE(TBLSTOKPH.TOP_CIKIS_MIK,0)>0) ";
			 }
		}
		
		return sqlCumle;
	}
	/**
	 * Stores the SQL for sorting and paging, runs the first page of 20 rows, clears the three
	 * lists and hands that page to Datagrid to draw, with headers and footer.
	 */
	public static void Rapor_Listele(String Sql,final Cursor cursor,int Layout_id){
		Datagrid datagrid=new Datagrid();
 		Grid_Sira grid_sira=new Grid_Sira();
 		grid_sira.aktif=true;
		grid_sira.sql=Sql;
		datagrid.grid_sira=grid_sira;
		datagrid.Siralama = new Hashtable<String, String>();
		// The page template is LIMIT size OFFSET size*index. The first page fills it with 20, 20
		// and 0, giving LIMIT 20 OFFSET 20*0.
		String page_sql=" LIMIT %s OFFSET %s*%s ";
    	Page page=new Page();
    	page. aktif= true;
    	page.sql = Sql;
    	page.page=page_sql;
    	// The count query wraps the full SQL as a subquery; it is stored on the page object
    	// together with the template.
    	page.page_sql="SELECT COUNT(*) AS COUNT FROM (" + Sql + ") ";
    	page.Con = Con;
    	page.LinearPage=linearPage;
        page.Layout_id = Layout_id;			
    	page.Modul="Stok_Raporlari";
    	page.page_size=20;
    	datagrid.page=page;	
        Cursor cs1=veritabani_islemleri.Normal_Sorgu(Sql +String.format(page_sql, String.valueOf(page.page_size) ,String.valueOf(page.page_size),"0" ),Con,Tetra_Sabitler.SIRKET_DB_NAME);
       	// ListView, as an AdapterView, throws UnsupportedOperationException from removeAllViews.
       	// Each call is therefore guarded on its own so the others still run.
       	try{
       	grid.removeAllViews();
       	}catch (Exception ex){
       		 
       	}
       	try{
       	gridBaslik.removeAllViews();
       	}catch (Exception ex){
       		 
       	}
       	try{
       	gridFooter.removeAllViews();
       	}catch (Exception ex){
       		 
       	}
       	datagrid.Grid(Con,cs1,Layout_id,grid,gridBaslik,gridFooter,null,false);
	}
}
