/*
 * Shows a dialog that lists a customer's open debit entries, lets the user tick the ones a pending
 * collection should close, and turns the ticks into allocation records. Acik_Hesap_Bilgisi_Goster
 * reads the open rows from TBLCAHAR. It lowers each balance by amounts already allocated in memory
 * (viewOzelHesapKapatma) and in saved collections (through Kapatilan_Hesaplar), then fills the
 * shared viewAcikHesaplar list that the grid draws. Row checkbox clicks go through
 * _OnClickListener to Acik_Hesabi_Sec, which keeps Secilen_Acik_Hesaplar in step and refreshes the
 * average due date and total labels, so the dialog must be opened before any click. On OK, the
 * remaining amount of the first viewMevcutTahsilat entry is spread over the ticked rows in list
 * order, and the collection is saved by the handler that matches the form name.
 */
package com.Galvanix;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class OzelHesapKapatma {

	
	/**
	 * Static and overwritten each time the dialog opens, so it always refers to the most recently
	 * opened dialog.
	 */
	public static Context OzelHesap_Con;
	/**
	 * These labels are looked up again on every open, and Acik_Hesabi_Sec writes to them, so they
	 * hold nothing until the dialog has been shown once.
	 */
	public static TextView txtOrtalamaVade;
	public static TextView txtToplamTutar;
	public  static TextView txtTahsilatTutari;

	
	/**
	 * Holds the INC_KEY_NUMBER text of ticked rows, kept free of duplicates by the indexOf checks
	 * before each add, and cleared on every open.
	 */
	public static ArrayList<String> Secilen_Acik_Hesaplar = new ArrayList<String>();
	
	
	
	/**
	 * form picks the collection saver that runs on OK, tahsilat_tutari is only displayed, and with
	 * kayit_ekleme false the OK button just closes the dialog.
	 */
	public static void Acik_Hesap_Bilgisi_Goster(final Context Con,final String form,final double tahsilat_tutari,final boolean kayit_ekleme){

		
		final Dialog dialog = new Dialog(Con);
		dialog.setContentView(R.layout.acik_hesaplar);

		
		OzelHesap_Con=Con;
		
		final Datagrid datagrid  = new Datagrid();
		ListView grid = (ListView ) dialog.findViewById(R.id.acik_hesaplar_book);
        ListView gridBaslik = (ListView ) dialog.findViewById(R.id.acik_hesaplar_gridBaslik);
        ListView gridFooter = (ListView) dialog.findViewById(R.id.acik_hesaplar_gridFooter);
        
        LinearLayout MainLayout = (LinearLayout)  dialog.findViewById(R.id.acik_hesaplar_mainlayout);
        Program_Info.Sayfa_Nesne_Boyutlandir(OzelHesap_Con, MainLayout) ;
        
        HorizontalScrollView gridscroll = (HorizontalScrollView) dialog.findViewById(R.id.acik_hesaplar_gridscroll);

		
        Grid_Height grid_height = Program_Info.grid_height_bul(Con, MainLayout);
		gridscroll.getLayoutParams().height =grid_height.scroll-160;	
		grid.getLayoutParams().height =grid_height.grid-160;
		
		
		txtOrtalamaVade = (TextView ) dialog.findViewById(R.id.txtOrtalamaVade);
		txtToplamTutar = (TextView ) dialog.findViewById(R.id.txtToplamTutar);	
		txtTahsilatTutari = (TextView ) dialog.findViewById(R.id.txtTahsilatTutari);	
		txtTahsilatTutari.setText( String.valueOf(tahsilat_tutari));
		
		
		
		// Only rows whose unpaid part is above one hundredth are read, because multiplying by 100
		// and comparing with 1 drops small remainders; 0.005 gives 0.5 and is skipped. Rows come
		// oldest due date first, and that is the order the OK allocation pays them in. Quotes in
		// the customer code are doubled.
		String sql="SELECT INC_KEY_NUMBER,VADE_TARIHI,BORC,(BORC-KAPATILMIS_TUTAR) AS KALAN_TUTAR,KAPATILMIS_TUTAR,BELGE_NO,TARIH,ACIKLAMA,PLASIYER_KODU FROM TBLCAHAR " + 
				   "WHERE CARI_KOD = '"+String.valueOf(Tetra_Sabitler.CBaslikBilgi.CariKodu).replace("'", "''")+"' AND (BORC-KAPATILMIS_TUTAR)*100 >1 ORDER BY VADE_TARIHI ASC, BELGE_NO ASC" ;
		Cursor cursor = veritabani_islemleri.Normal_Sorgu(sql,Con,Tetra_Sabitler.SIRKET_DB_NAME);
		
		// Only these two lists are reset here; viewOzelHesapKapatma is kept, so allocations made
		// earlier in the session still lower the balances shown.
		Secilen_Acik_Hesaplar.clear();
		Tetra_Sabitler.viewAcikHesaplar.clear();
				
		
			
		while(cursor.moveToNext()){
			
			double ozel_hesapl_kapatma_kalan_tutar = 0;
			double ozel_hesapl_kapatma_kapatilmis_tutar = 0;
			
			// Adds up the in-memory allocations for this debt; the same sum is used for both the
			// remaining and the closed adjustment below.
			for(int j=0;j<Tetra_Sabitler.viewOzelHesapKapatma.size();j++){
				if(Tetra_Sabitler.viewOzelHesapKapatma.get(j).BorcNo == Integer.parseInt(cursor.getString(cursor.getColumnIndex("INC_KEY_NUMBER"))))
				{
					ozel_hesapl_kapatma_kalan_tutar += Double.parseDouble(Tetra_Sabitler.viewOzelHesapKapatma.get(j).Tutar);
					ozel_hesapl_kapatma_kapatilmis_tutar+=Double.parseDouble(Tetra_Sabitler.viewOzelHesapKapatma.get(j).Tutar);
				}
			}
			
			                                        
			// Empty Cari_Kodu skips the customer filter, so only BORCNO limits the query; the
			// cursor may hold one summed row per collection table, and all of them are added.
			Cursor cursor_tutar = Kapatilan_Hesaplar(cursor.getString(cursor.getColumnIndex("INC_KEY_NUMBER")),"",OzelHesap_Con);
			
			double tutar = 0;
			if(cursor_tutar.getCount()>0){
				while(cursor_tutar.moveToNext()){
					tutar +=Double.parseDouble(cursor_tutar.getString(cursor_tutar.getColumnIndex("Tutar")));
				}	
			
			}
			
			cursor_tutar.close();
			Tetra_Sabitler.ViewAcikHesaplar acik_hesaplar = new Tetra_Sabitler.ViewAcikHesaplar();
			acik_hesaplar.INC_KEY_NUMBER = cursor.getString(cursor.getColumnIndex("INC_KEY_NUMBER"));
			acik_hesaplar.VADE_TARIHI= cursor.getString(cursor.getColumnIndex("VADE_TARIHI"));
			acik_hesaplar.BORC= cursor.getString(cursor.getColumnIndex("BORC"));
			// Worked example: a stored remainder of 100.004 rounds to 100.0, minus 30 allocated in
			// memory and 20 in saved collections gives 50, and a closed amount of 0 becomes 50.
			acik_hesaplar.KALAN_TUTAR= Double.valueOf(String.valueOf(YardimciFonksiyonlar.DoubleRound(Double.parseDouble((cursor.getString(cursor.getColumnIndex("KALAN_TUTAR")))), 2)))-(ozel_hesapl_kapatma_kalan_tutar) - (tutar);
			acik_hesaplar.KAPATILMIS_TUTAR= Double.valueOf(String.valueOf(YardimciFonksiyonlar.DoubleRound(Double.parseDouble((cursor.getString(cursor.getColumnIndex("KAPATILMIS_TUTAR")))), 2)))+(ozel_hesapl_kapatma_kapatilmis_tutar)+tutar;
			acik_hesaplar.BELGE_NO= cursor.getString(cursor.getColumnIndex("BELGE_NO"));
			acik_hesaplar.TARIH= cursor.getString(cursor.getColumnIndex("TARIH"));
			acik_hesaplar.ACIKLAMA= cursor.getString(cursor.getColumnIndex("ACIKLAMA"));
			acik_hesaplar.PLASIYER_KODU= cursor.getString(cursor.getColumnIndex("PLASIYER_KODU"));
			
			// Rows fully covered by allocations are left out of the list, so they cannot be ticked
			// or paid again.
			if(acik_hesaplar.KALAN_TUTAR >0)
				Tetra_Sabitler.viewAcikHesaplar.add(acik_hesaplar);
		}
		
		
		// Each row checkbox in the grid reports clicks here, and Acik_Hesabi_Sec reads the row key
		// from the checkbox tag.
		datagrid._OnClickListener=_OnClickListener;	
		
		Page page = new Page();
		page.aktif=false;
		page.Modul="Ozel_Hesap_Kapatma";
		
		datagrid.page=page;
		
		GridAyarlari gridayarlari = new GridAyarlari();
		// The row height is taken from the "gridCariler" grid settings.
		gridayarlari.SatirYukseklik=YardimciFonksiyonlar.GridAyarlariGetir("gridCariler",Tetra_Sabitler.Grid_Ayarlari).SatirYukseklik;
		datagrid.gridayarlari=gridayarlari;
		
		datagrid.Grid_ArrayList(Con, "ViewAcikHesaplar", R.layout.gridacikhesaplar, grid, gridBaslik,gridFooter,null,false);
		
		 final CheckBox chk_tumunu_sec =(CheckBox) dialog.findViewById(R.id.check_Tumunu_Sec);
			
		 chk_tumunu_sec.setOnClickListener(new View.OnClickListener() {   
  		     public void onClick(View v) { 
  		    	// Select-all adds each listed key once or removes each one, then rebuilds the
  		    	// grid; Acik_Hesabi_Sec is not called, so the average and total labels keep their
  		    	// earlier values until a row checkbox is clicked.
  		    	datagrid.chk_Tumunu_Sec =chk_tumunu_sec.isChecked();
  		    	for(int i=0;i<Tetra_Sabitler.viewAcikHesaplar.size();i++){
  		    		if(chk_tumunu_sec.isChecked()){
  		    			if(Secilen_Acik_Hesaplar.indexOf(Tetra_Sabitler.viewAcikHesaplar.get(i).INC_KEY_NUMBER.toString())<0)
  		    		     Secilen_Acik_Hesaplar	.add(Tetra_Sabitler.viewAcikHesaplar.get(i).INC_KEY_NUMBER.toString());
  		    		}else
  		    		{
  		    			Secilen_Acik_Hesaplar	.remove(Tetra_Sabitler.viewAcikHesaplar.get(i).INC_KEY_NUMBER.toString());
  		    		}
  		    	}
  		    	
  		     datagrid.Grid_ArrayList(Con, "ViewAcikHesaplar", R.layout.gridacikhesaplar, grid, gridBaslik,gridFooter,null,false);
  		      } 
  		});
		 
		dialog.show();	

		Button btn_tamam = (Button)  dialog.findViewById(R.id.btn_tamam);
		btn_tamam.setOnClickListener(new View.OnClickListener() {   
  		     public void onClick(View v) { 
  		    	 
  		    	 if(kayit_ekleme){
  		    	 
  		    	 boolean isaretlenmemisTahsilatVar = false;
  		    	 double secilenToplamBorc = 0;
  		    	 double ozelHesapKapatmadanBagimsizTahsilatMiktar =0;
  		    	 
  		    	 
  		    	 
  		    	// First pass: it sums the balances of ticked rows, rounding to
  		    	// FIYAT_ONDALIK_SAYISI at each step, and notes whether any listed row is left
  		    	// unticked.
  		    	for(int i=0;i<Tetra_Sabitler.viewAcikHesaplar.size();i++)
  		    	{
  		    		boolean kayit_bulundu=false;
  		    		
  		    		for(int j=0;j<Secilen_Acik_Hesaplar.size();j++)
  		    		{
  		    			if(Tetra_Sabitler.viewAcikHesaplar.get(i).INC_KEY_NUMBER.equalsIgnoreCase(Secilen_Acik_Hesaplar.get(j))){
  		                  	   
  		    				secilenToplamBorc = YardimciFonksiyonlar.DoubleRoundtoDouble(Tetra_Sabitler.viewAcikHesaplar.get(i).KALAN_TUTAR + secilenToplamBorc,Tetra_Sabitler.FIYAT_ONDALIK_SAYISI);
  		    				kayit_bulundu=true;
  		                    }     
  		    		
  		    		}
  		    		
  		    		
  		    		
  		    		if(kayit_bulundu == false){
  		    			isaretlenmemisTahsilatVar = true;
  		    		}
  		    		
  		    	}
  		    	
  		    
  		    	
  		    			
  		    	// Example: with 500 left on the collection and 300 ticked, an unticked row shows
  		    	// message M30 and stops, otherwise 200 is set aside as not tied to any debt. If
  		    	// the ticked total is 500 or more, nothing is set aside.
  		    	if(secilenToplamBorc < Double.parseDouble(Tetra_Sabitler.viewMevcutTahsilat.get(0).KalanTutar)){
  		    		
  		    		if(isaretlenmemisTahsilatVar)
  		    		{
  		    			 YardimciFonksiyonlar.MessageBox(Con.getResources().getString(R.string.uyari).toString(),Con.getResources().getString(R.string.M30).toString(),Con);
  		    			 return;
  		    		}
  		    		
	  		    	double alacak_tutar = Double.parseDouble(Tetra_Sabitler.viewMevcutTahsilat.get(0).KalanTutar);
	  		    	
	  		   
  		    		 ozelHesapKapatmadanBagimsizTahsilatMiktar = (alacak_tutar ) - (secilenToplamBorc);
  		    		
  		    	}
  		    			 
  		    
	  		    	double kalan_tutar = 0;
		  		    double alacak_tutar = Double.parseDouble(Tetra_Sabitler.viewMevcutTahsilat.get(0).KalanTutar);
		  		   
 	  		    	// Amount to spread over ticked rows: 500 - 200 = 300 in the first case above,
 	  		    	// or the whole 500 when the ticked total reaches it.
 	  		    	kalan_tutar = alacak_tutar - ozelHesapKapatmadanBagimsizTahsilatMiktar;
		  		  
	  		    	

	  		    	
	  		   // Second pass in due-date order: each ticked row gets the smaller of the amount
	  		   // left and its balance. For example, 500 over balances of 300 and 400 records 300,
	  		   // then 200, after which kalan_tutar is 0 and later rows get nothing.
	  		   for(int i=0;i<Tetra_Sabitler.viewAcikHesaplar.size();i++)
	    	     {
  			   if(kalan_tutar>0){
 	  		    		 
	  		    	  for(int j=0;j<Secilen_Acik_Hesaplar.size();j++)
	    		    	  {
	  		    		  if(Tetra_Sabitler.viewAcikHesaplar.get(i).INC_KEY_NUMBER.equalsIgnoreCase(Secilen_Acik_Hesaplar.get(j))){
	  		    			  
	  		    			 Tetra_Sabitler.ViewOzelHesapKapatma ViewOzelHesapKapatma = new Tetra_Sabitler.ViewOzelHesapKapatma();
 		                	 
 		                	 int borcNo = Integer.parseInt(Tetra_Sabitler.viewAcikHesaplar.get(i).INC_KEY_NUMBER);
 		                	 double kalanBorc = Tetra_Sabitler.viewAcikHesaplar.get(i).KALAN_TUTAR;
 
 		                	 
		                	 // The amount left cannot clear this debt, so it all goes to this row;
		                	 // an equal amount goes to the else branch and brings kalan_tutar to
		                	 // 0.
		                	 if(kalan_tutar<kalanBorc){
		                		 
		                		 ViewOzelHesapKapatma.BorcNo= borcNo;
		                		 // AlacakNo is 0 in both branches; TahsilatNo and TahsilatTuru
		                		 // come from the same pending collection as the amount.
		                		 ViewOzelHesapKapatma.AlacakNo= 0;
		                		 ViewOzelHesapKapatma.TahsilatNo= Tetra_Sabitler.viewMevcutTahsilat.get(0).TahsilatNo;
		                		 ViewOzelHesapKapatma.TahsilatTuru= Tetra_Sabitler.viewMevcutTahsilat.get(0).TahsilatTuru;
		                		 ViewOzelHesapKapatma.Tutar= String.valueOf(kalan_tutar);
		                		 ViewOzelHesapKapatma.BelgeNo=Tetra_Sabitler.viewAcikHesaplar.get(i).BELGE_NO;
		                		
		                		 Tetra_Sabitler.viewOzelHesapKapatma.add(ViewOzelHesapKapatma);
		                		 kalan_tutar=0;  // kayıt yapıldı sıfırladık
		                			
		                	 }else{
		                		 			                		 
		                		 ViewOzelHesapKapatma.BorcNo= borcNo;
		                		 ViewOzelHesapKapatma.AlacakNo= 0;
		                		 ViewOzelHesapKapatma.TahsilatNo= Tetra_Sabitler.viewMevcutTahsilat.get(0).TahsilatNo;
		                		 ViewOzelHesapKapatma.TahsilatTuru= Tetra_Sabitler.viewMevcutTahsilat.get(0).TahsilatTuru;
		                		 ViewOzelHesapKapatma.Tutar= String.valueOf(kalanBorc);   // alacak tutarı borç tutarından büyük olduğu için borç kadar kayıt atıyoruz
		                		 ViewOzelHesapKapatma.BelgeNo=Tetra_Sabitler.viewAcikHesaplar.get(i).BELGE_NO;
		                		 
		                		 Tetra_Sabitler.viewOzelHesapKapatma.add(ViewOzelHesapKapatma);
		                		 
		                		 kalan_tutar  = YardimciFonksiyonlar.DoubleRoundtoDouble(kalan_tutar-kalanBorc,Tetra_Sabitler.FIYAT_ONDALIK_SAYISI);  //alacak tutarını azalttık
		                		 
		                	 }
		               
		                   }
		                }
  			   }
	     }	
	  		  
	  		  		    		 
    		 // The saver is picked by a case-insensitive form name; an unmatched name saves
    		 // nothing, but the pending collection is still cleared below. Allocation records are
    		 // added before this call.
    		 if( form.equalsIgnoreCase("NakitTahsilat"))
             {
    			 nakit_tahsilat.Nakit_Tahsilati_Ekle(Tetra_Sabitler.viewMevcutTahsilat.get(0).TahsilatNo );
             }
             else
            	 if( form.equalsIgnoreCase("KKartiTahsilat"))
                 {
        			 kredi_karti_tahsilat.KKarti_Tahsilati_Ekle(Tetra_Sabitler.viewMevcutTahsilat.get(0).TahsilatNo);
                 }
                 else
                	 if( form.equalsIgnoreCase("SenetTahsilat"))
                     {
            			 senet_tahsilat.Senet_Tahsilati_Ekle(Tetra_Sabitler.viewMevcutTahsilat.get(0).TahsilatNo);
                     }
                     else
                    	 if( form.equalsIgnoreCase("CekTahsilat"))
                         {
                			 cek_tahsilat.Cek_Tahsilati_Ekle(Tetra_Sabitler.viewMevcutTahsilat.get(0).TahsilatNo);
                         }
                         else
                        	 if( form.equalsIgnoreCase("Havale"))
                             {
                    			 havale.Havale_Ekle(Tetra_Sabitler.viewMevcutTahsilat.get(0).TahsilatNo);
                             }

	    			    	 
  		    		    	
  		           // The get(0) calls above need a non-empty list, so OK cannot run again for this
  		           // collection until the list is filled again.
  		           Tetra_Sabitler.viewMevcutTahsilat.clear();   		    	 
  		    		 		    	 
  		    		 dialog.cancel();
  		    		return;
  		    	}
  		    	// With kayit_ekleme false OK only closes the dialog; ticks stay in
  		    	// Secilen_Acik_Hesaplar until the next open clears them.
  		    	dialog.cancel();
  		     } 
  		     
        });
		
		Button btn_kapat = (Button) dialog.findViewById(R.id.btn_kapat);
		btn_kapat.setOnClickListener(new View.OnClickListener() {   
  		     public void onClick(View view) { 			
  		    	dialog.cancel();

  		     } 
  		     
        });
		
	}
	
	/**
	 * The clicked view is cast to CheckBox, so only row checkboxes whose tag holds the row key may
	 * use this listener.
	 */
	public static View.OnClickListener _OnClickListener = new View.OnClickListener() {   
 	     public void onClick(View view) { 
 	     	
 	    	
 	    	CheckBox chk = (CheckBox) view;
 	    	Acik_Hesabi_Sec(chk);
 	    	
 	    	}
 	     
 };	
	

	
	
	/**
	 * Updates the selection, then recomputes the weighted average due date and total from scratch
	 * over all listed rows.
	 */
	public static void Acik_Hesabi_Sec(CheckBox chk){

		
		 if(chk.isChecked()){
			 
			if(Secilen_Acik_Hesaplar.indexOf(chk.getTag().toString())<0){
			 Secilen_Acik_Hesaplar.add(chk.getTag().toString());
			}
		 }
		 else{
			 Secilen_Acik_Hesaplar.remove(chk.getTag().toString());	
		 }
		
		
		
		boolean secili_kayit_bulundu=false;
		double secilenToplamBorc=0;
		double ortalama_vade = 0;
		double kayitlar_toplam=0;
		int vade_gun=0;
		Date vade_tarihi=null;
		String _vade_tarihi="";
		Date gunun_tarihi = new Date();
		
		for(int i=0;i<Tetra_Sabitler.viewAcikHesaplar.size();i++)
  	     {
  	          for(int j=0;j<Secilen_Acik_Hesaplar.size();j++)
  		      {
  		    	  if(Tetra_Sabitler.viewAcikHesaplar.get(i).INC_KEY_NUMBER.equalsIgnoreCase(Secilen_Acik_Hesaplar.get(j))){
  		                  	   
  		    			    secili_kayit_bulundu=true;
  		    				 _vade_tarihi= Tetra_Sabitler.viewAcikHesaplar.get(i).TARIH.split("-")[2]+"-"+Tetra_Sabitler.viewAcikHesaplar.get(i).TARIH.split("-")[1]+ "-" + Tetra_Sabitler.viewAcikHesaplar.get(i).TARIH.split("-")[0];
  		    				 // The three dash-separated parts of VADE_TARIHI are reversed to fit
  		    				 // the dd-MM-yyyy pattern, so the stored text must be year, month,
  		    				 // day; fewer than three parts throws.
  		    				 _vade_tarihi = Tetra_Sabitler.viewAcikHesaplar.get(i).VADE_TARIHI.split("-")[2]+"-"+Tetra_Sabitler.viewAcikHesaplar.get(i).VADE_TARIHI.split("-")[1]+ "-" + Tetra_Sabitler.viewAcikHesaplar.get(i).VADE_TARIHI.split("-")[0];
  		    				 vade_tarihi=YardimciFonksiyonlar.StringToDate(_vade_tarihi,"dd-MM-yyyy");
  		    				 vade_gun=calculateDifference(gunun_tarihi,vade_tarihi);
  		    				 
  		    				 // Each balance is weighted by its days until due, a negative number
  		    				 // when overdue.
  		    				 kayitlar_toplam += Tetra_Sabitler.viewAcikHesaplar.get(i).KALAN_TUTAR * vade_gun;
  		    				
  		    				 secilenToplamBorc += Tetra_Sabitler.viewAcikHesaplar.get(i).KALAN_TUTAR;
  		                    
  		               }
  		      }
  	        
  	     }
	
		if(secili_kayit_bulundu)
		{
			     // Example: 100 due in 10 days and 300 due in 30 days gives (1000 + 9000) / 400 =
			     // 25 days. The int cast truncates toward zero, so 25.9 becomes 25 and -2.5
			     // becomes -2. The divisor is positive, because only rows with a balance above 0
			     // are listed.
			     ortalama_vade = kayitlar_toplam / secilenToplamBorc;	
				 Calendar date = Calendar.getInstance();
				 date.setTime(gunun_tarihi);
				 date.add(Calendar.DATE, (int)ortalama_vade);
				 String gun=  String.valueOf(date.get(Calendar.DATE));
				 String ay=  String.valueOf(date.get(Calendar.MONTH)+1);
				 String yil=  String.valueOf(date.get(Calendar.YEAR));
				 
				 // Day and month are zero-padded so the label reads dd-MM-yyyy.
				 if(gun.length()<2)
					 gun= "0" + gun;
				 
				 if(ay.length()<2)
					 ay= "0" + ay;

				 txtOrtalamaVade.setText(gun + "-" + ay + "-" + yil );
				 txtToplamTutar.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(secilenToplamBorc, Tetra_Sabitler.FIYAT_ONDALIK_SAYISI)));
				 
				 
				
		}else
		{
				 txtOrtalamaVade.setText("");
				 txtToplamTutar.setText("");
		}
		
		
	 
	}
		

	/**
	 * Counts days from startDate to endDate, negative when endDate is earlier; only YEAR and
	 * DAY_OF_YEAR are compared, so time of day is ignored. Each year apart counts as 365 days,
	 * then the day-of-year gap is added. Example: day 364 of a non-leap year to day 2 of the next
	 * non-leap year adds 365, lands on day 364, then adds 2 - 364 = -362, giving 3.
	 */
	public static int calculateDifference(Date startDate, Date endDate) 
    {
        int difference = 0;
        
        Calendar earlier = Calendar.getInstance();
        Calendar later = Calendar.getInstance();
        earlier.setTime(startDate);
        later.setTime(endDate);
        
        // If the dates are not within the same year
        while(earlier.get(Calendar.YEAR) != later.get(Calendar.YEAR))
        {
            int tempDifference = later.get(Calendar.YEAR) - earlier.get(Calendar.YEAR);
            difference += tempDifference * 365;
            earlier.add(Calendar.DAY_OF_YEAR, (tempDifference * 365));
        }
        
        // If there are days missing
        if(earlier.get(Calendar.DAY_OF_YEAR) != later.get(Calendar.DAY_OF_YEAR))
        {
            int tempDifference = later.get(Calendar.DAY_OF_YEAR) - earlier.get(Calendar.DAY_OF_YEAR);
            difference += tempDifference;
            earlier.add(Calendar.DAY_OF_YEAR, tempDifference);
        }
       
        return difference;
    }
	
	
	
	/**
	 * The caller owns the returned cursor and must close it, as the loop above does.
	 */
	public static Cursor Kapatilan_Hesaplar(String Borcno,String Cari_Kodu,Context Con){
		String sql=Kapatilan_Hesaplar_Sql(Borcno,Cari_Kodu,false,Con);
		return veritabani_islemleri.Normal_Sorgu(sql,Con,Tetra_Sabitler.SIRKET_DB_NAME);
	}
	
	
	
	
	// Sums the amounts already closed per debt over cash, card, cheque, bill and transfer collections
	public static String Kapatilan_Hesaplar_Sql(String Borcno,String Cari_Kodu,Boolean Group,Context Con)
	{
	
		
		// Each of the five branches groups by BORCNO, so the result has one Tutar row per debt per
		// collection table, and callers add them up. With Group true, CARI_KOD is added to each
		// select list and group-by.
		String sql ="SELECT  SUM(OZEL.TUTAR) as Tutar ";
		
		if(Group)
	    	   sql += " ,CARI_KOD ";
		
		
		sql += " FROM TBLOZELHESAP OZEL ";
		sql += "INNER JOIN TBLNAKIT N ON N.TAHSILAT_NO=OZEL.TAHSILAT_NO ";
		// The always-true condition lets each optional filter below begin with AND.
		sql += "WHERE 1=1 ";
	
			// Borcno is inserted unquoted, so it must be numeric text; an empty string drops the
			// filter.
			if(!Borcno.equalsIgnoreCase(""))
				sql += " AND BORCNO="+Borcno;
			
			
			if(!Cari_Kodu.equalsIgnoreCase(""))
	    		sql += " AND CARI_KOD='"+Cari_Kodu.replace("'", "''")+"'";
		
			// Only collections with IPTAL_FLG 'H', MRK_AKTARILDI 0 and MRK_ONAYLANDI 0 or 1 are
			// counted.
			sql += " AND  N.IPTAL_FLG='H' AND N.MRK_AKTARILDI=0 AND N.MRK_ONAYLANDI IN (0,1) GROUP BY BORCNO ";
				
			if(Group)
		    	   sql += " ,CARI_KOD ";
			
			
			// UNION ALL keeps equal amounts coming from different tables, whereas UNION would
			// merge them and undercount the sum.
			sql += "UNION ALL ";
			
			sql += "SELECT  SUM(OZEL.TUTAR) as Tutar ";
			
			if(Group)
		    	   sql += " ,CARI_KOD ";
			
			sql += " FROM TBLOZELHESAP OZEL ";
			// The remaining branches repeat the same filters over the card, cheque, bill and
			// transfer tables; each select list must match the first for the union to be valid, so
			// the Group additions have to stay in step.
			sql += "INNER JOIN TBLKKARTI N ON N.TAHSILAT_NO=OZEL.TAHSILAT_NO ";
			sql += "WHERE 1=1 ";
		
			if(!Borcno.equalsIgnoreCase(""))
				sql += " AND BORCNO="+Borcno;
			
			
			if(!Cari_Kodu.equalsIgnoreCase(""))
	    		sql += " AND CARI_KOD='"+Cari_Kodu.replace("'", "''")+"'";
		
			
			sql += " AND  N.IPTAL_FLG='H' AND N.MRK_AKTARILDI=0 AND N.MRK_ONAYLANDI IN (0,1) GROUP BY BORCNO ";
			
			if(Group)
		    	   sql += " ,CARI_KOD ";
			
			
			sql += "UNION ALL ";
			
			sql += "SELECT  SUM(OZEL.TUTAR) as Tutar ";
			
			if(Group)
		    	   sql += " ,CARI_KOD ";
			
			sql += " FROM TBLOZELHESAP OZEL ";
			sql += "INNER JOIN TBLMCEK N ON N.TAHSILAT_NO=OZEL.TAHSILAT_NO ";
			sql += "WHERE 1=1 ";
		
			if(!Borcno.equalsIgnoreCase(""))
				sql += " AND BORCNO="+Borcno;
			
			
			if(!Cari_Kodu.equalsIgnoreCase(""))
	    		sql += " AND CARI_KOD='"+Cari_Kodu.replace("'", "''")+"'";
		
			
			sql += " AND  N.IPTAL_FLG='H' AND N.MRK_AKTARILDI=0 AND N.MRK_ONAYLANDI IN (0,1) GROUP BY BORCNO ";
			
			if(Group)
		    	   sql += " ,CARI_KOD ";
			
			
			sql += "UNION ALL ";
			
			sql += "SELECT  SUM(OZEL.TUTAR) as Tutar ";
			
			if(Group)
		    	   sql += " ,CARI_KOD ";
			
			sql += " FROM TBLOZELHESAP OZEL ";
			sql += "INNER JOIN TBLMSEN N ON N.TAHSILAT_NO=OZEL.TAHSILAT_NO ";
			sql += "WHERE 1=1 ";
		
			if(!Borcno.equalsIgnoreCase(""))
				sql += " AND BORCNO="+Borcno;
			
			
			if(!Cari_Kodu.equalsIgnoreCase(""))
	    		sql += " AND CARI_KOD='"+Cari_Kodu.replace("'", "''")+"'";
		
			sql += " AND  N.IPTAL_FLG='H' AND N.MRK_AKTARILDI=0 AND N.MRK_ONAYLANDI IN (0,1) GROUP BY BORCNO ";
			
			if(Group)
		    	   sql += " ,CARI_KOD ";
			
			
			sql += "UNION ALL ";
			
			sql += "SELECT  SUM(OZEL.TUTAR) as Tutar ";
			
			if(Group)
		    	   sql += " ,CARI_KOD ";
			
			sql += " FROM TBLOZELHESAP OZEL ";
			sql += "INNER JOIN TBLHAVALE N ON N.TAHSILAT_NO=OZEL.TAHSILAT_NO ";
			sql += "WHERE 1=1 ";
		
			if(!Borcno.equalsIgnoreCase(""))
				sql += " AND BORCNO="+Borcno;
			
			
			if(!Cari_Kodu.equalsIgnoreCase(""))
	    		sql += " AND CARI_KOD='"+Cari_Kodu.replace("'", "''")+"'";
		
			sql += " AND  N.IPTAL_FLG='H' AND N.MRK_AKTARILDI=0 AND N.MRK_ONAYLANDI IN (0,1) GROUP BY BORCNO ";
			
			if(Group)
		    	   sql += " ,CARI_KOD ";
			
			// Ends with the last branch's GROUP BY, so callers can run it as is or wrap it for
			// further grouping.
			return sql;
		}
	
	
}
