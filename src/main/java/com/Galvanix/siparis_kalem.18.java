package com.Galvanix;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import java.util.ArrayList;

public class siparis_kalem extends Activity {
	//DEGISKEN TANIMLARI
	public static Context SipKal_Con;
	public String Barkod_Okutma_Tipi = ""; // 0 BARKOD 1 SERÝ OKUMA
	//KAYIT BICIMI: POZISYON~STOK_KODU~MIKTAR
	public static ArrayList<String> miktar_eklenen_stoklar = new ArrayList<String>();
	private static ListView Grid;
	private static TextWatcher stok_grid_text_change;
	private static View.OnFocusChangeListener stok_grid_text_focus;
	private static String stok_grid_miktar_yazilan_stok = "";
	private static double stok_grid_girilen_miktar=0;
	private static View.OnClickListener btnEkleClick;
	private static Button btn_Ekle;
	private static boolean urun_toplu_ekleme_aktif = false;
	private static TextView txtmiktar;
	
	
	
	private static String Depo_Kodu_Getir(){
		
		String Depo_Kodu = "0";
	
		//ANA DEPO KODU
		if (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("6")) {
			Depo_Kodu = Tetra_Sabitler.SIPARIS_LOCALDEPO;
		}else if( Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("1") ||
				  Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("3") ){
			Depo_Kodu = Tetra_Sabitler.SATIS_LOCALDEPO;
		}else if( Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("4") && 
				 (Tetra_Sabitler.CBaslikBilgi.Tipi.equalsIgnoreCase("2")) ){
			Depo_Kodu= Tetra_Sabitler.ALIS_LOCALDEPO;
		}else if( (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("2") || Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("4")) && 
				(Tetra_Sabitler.CBaslikBilgi.Tipi.equalsIgnoreCase("4")) ){
			Depo_Kodu= Tetra_Sabitler.IADE_LOCALDEPO;
		}else if( ( Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("2") && (Tetra_Sabitler.CBaslikBilgi.Tipi.equalsIgnoreCase("5") ) )){
			Depo_Kodu= Tetra_Sabitler.ZAYI_IADE_LOCALDEPO;
		}else if( ( Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("4") && (Tetra_Sabitler.CBaslikBilgi.Tipi.equalsIgnoreCase("5") ) )){
			Depo_Kodu= Tetra_Sabitler.ZAYI_IADE_LOCALDEPO;
		}else if( Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("12")){
			Depo_Kodu= Tetra_Sabitler.ARAC_YUKLEME_CIKIS_DEPO;
		}else if( Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("13")){
			Depo_Kodu= Tetra_Sabitler.SATIS_LOCALDEPO;
		}
		
		//DEPO KODLARI BURADA SIRKET | DEPO KODU OLARAK TUTULUR
		//BURADAN GELEN SIRKET KODU VE DEPO KODUNU KULLANARAK OLMASI GEREKEN DEPO KODUNA DÖNÜYORUZ.
		if(Depo_Kodu.indexOf("|") >= 0){
			Depo_Kodu = Depo_Kodu.replace("|","").replace("^","-").split("-")[1].toString();
		}
		Depo_Sube_Kodu_Getir(Depo_Kodu);

		return Depo_Kodu;
		
	}
	

	
	
	
	private boolean Kosul_Stok_Kisit_Kontrol(String Stok_kodu){
		
		boolean sonuc = false;
		String Gelen_Rapor_Kodu="";
		
		  //SORGUDA KULLANILMAK UZERE TIRNAKLARI KACIR
		  String Stok_kodu_sql = Stok_kodu == null ? null : Stok_kodu.replace("'", "''");
		  
		  String Grup_Kodu = "";                
		  String Fiyat_Kodu = "";               
		  String Kod1 = "";   
		  String Kod2 = "";
		  String Kod3 = "";
		  String Kod4 = "";
		  String Kod5 = "";
		  
		  
		  Cursor cursor = veritabani_islemleri.Normal_Sorgu("SELECT * FROM TBLSTSABIT WHERE STOK_KODU='" + Stok_kodu_sql +"'", SipKal_Con, Tetra_Sabitler.SIRKET_DB_NAME);
		  if(cursor.getCount()>0){
			cursor.moveToFirst();   
		    Grup_Kodu = cursor.getString(cursor.getColumnIndex("GRUP_KODU"));                
		    Fiyat_Kodu = cursor.getString(cursor.getColumnIndex("FIYATKODU"));               
		    Kod1 = cursor.getString(cursor.getColumnIndex("KOD_1"));   
		    Kod2 = cursor.getString(cursor.getColumnIndex("KOD_2"));
		    Kod3 = cursor.getString(cursor.getColumnIndex("KOD_3"));
		    Kod4 = cursor.getString(cursor.getColumnIndex("KOD_4"));
		    Kod5 = cursor.getString(cursor.getColumnIndex("KOD_5"));
		  }
			 
		  
		  if(Tetra_Sabitler.CBaslikBilgi.KosulGenel.KOSRAPORKODU.equalsIgnoreCase("1")) Gelen_Rapor_Kodu=Grup_Kodu;
		  if(Tetra_Sabitler.CBaslikBilgi.KosulGenel.KOSRAPORKODU.equalsIgnoreCase("2")) Gelen_Rapor_Kodu=Kod1;
		  if(Tetra_Sabitler.CBaslikBilgi.KosulGenel.KOSRAPORKODU.equalsIgnoreCase("3")) Gelen_Rapor_Kodu=Kod2; 
		  if(Tetra_Sabitler.CBaslikBilgi.KosulGenel.KOSRAPORKODU.equalsIgnoreCase("4")) Gelen_Rapor_Kodu=Fiyat_Kodu;
		  if(Tetra_Sabitler.CBaslikBilgi.KosulGenel.KOSRAPORKODU.equalsIgnoreCase("5")) Gelen_Rapor_Kodu=Kod3;
		  if(Tetra_Sabitler.CBaslikBilgi.KosulGenel.KOSRAPORKODU.equalsIgnoreCase("6")) Gelen_Rapor_Kodu=Kod4;
		  if(Tetra_Sabitler.CBaslikBilgi.KosulGenel.KOSRAPORKODU.equalsIgnoreCase("7")) Gelen_Rapor_Kodu=Kod5;
		  if(Tetra_Sabitler.CBaslikBilgi.KosulGenel.KOSRAPORKODU.equalsIgnoreCase("8")) Gelen_Rapor_Kodu="XXXXXXXXXXX";
	      
		  String sql = "";
		  
	      sql="SELECT * FROM TBLKOSDETAY WHERE ";
	      sql += "( ( (STOKKODU = '"+Stok_kodu_sql+"' AND (RAPORKODU IS NULL or RAPORKODU='') ) ";
      
		  sql += "OR (( STOKKODU IS NULL or STOKKODU ='') AND RAPORKODU = '"+Gelen_Rapor_Kodu+"') )";
		      
		  if(Tetra_Sabitler.CBaslikBilgi.KosulGenel.KOSRAPORKODU.equalsIgnoreCase("8"))
		  {
		      sql += "OR (RAPORKODU IS NOT NULL AND RAPORKODU <> '' )";
		  }
		      
	      sql += ") AND ";
	          
		  sql += "( strftime('%Y-%m-%d',[BASLANGICTARIHI]) <= strftime('%Y-%m-%d','now') AND ";
		  sql += "((BITISTARIHI IS NULL) OR (strftime('%Y-%m-%d',[BITISTARIHI])>= strftime('%Y-%m-%d','now'))) )";
		  sql += "AND KOSUL_KOD = '"+Tetra_Sabitler.CBaslikBilgi.KosulKodu+"' ORDER BY STOKKODU DESC, BASLANGICTARIHI DESC";
		  
		  Cursor cur = veritabani_islemleri.Normal_Sorgu(sql, siparis_kalem.SipKal_Con, Tetra_Sabitler.SIRKET_DB_NAME);
		  if (cur.getCount() > 0){
		      if(Tetra_Sabitler.CBaslikBilgi.KosulGenel.KOSRAPORKODU.equalsIgnoreCase("8")){
		    	  while(cur.moveToNext()){
		    		  String Stok_Iliski = "";
		    		  try{
		    			  Stok_Iliski = cur.getString(cur.getColumnIndex("STOKILISKI"));
		    		  }catch(Exception e){
		    			  
		    		  }
		    		  
		    		  try{

		    			if(!Stok_Iliski.equalsIgnoreCase("")){
			    			 int p = Stok_Iliski.indexOf("--");
			    			 String s = Stok_Iliski.substring(0, p); 
			    			 sql = "SELECT * FROM TBLSTSABIT ";
			    			 sql += "WHERE STOK_KODU = '"+Stok_kodu_sql;
			    			 sql += "' AND STOK_KODU IN (SELECT STOK_KODU FROM TBLSTSABIT WHERE (";
			    			 s=s.replace("STSABITKOSILISKI", "TBLSTSABIT");
			    			 
			    			 sql += s.toUpperCase().replace("İ", "I") + " OR " + s.toLowerCase().replace("ı", "i") + ")  )";
		    			}else{
		    				 sql = "SELECT STOK_KODU ";
		    				 sql += "FROM TBLSTSABIT WITH (NOLOCK) ";
		    				 sql += "WHERE STOK_KODU = '"+Stok_kodu_sql+"'";
		    			}
			    			 
		    			Cursor cur_detay = veritabani_islemleri.Normal_Sorgu(sql, siparis_kalem.SipKal_Con, Tetra_Sabitler.SIRKET_DB_NAME);
			    		 if(cur_detay.getCount() > 0){
		    				sonuc=true;
		    				break;
		    			}
		    		  }catch(Exception e){
		    			  
		    		  }
		    	  }
		      }else{
		    	  sonuc=true;
		      }  	
		  }
	         
	       if(sonuc==false){
				YardimciFonksiyonlar.MessageBox(SipKal_Con.getResources().getString(R.string.uyari).toString(), Stok_kodu + " " + SipKal_Con.getResources().getString(R.string.M44).toString(), SipKal_Con);
		   }
	      return sonuc;

	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {

		IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
		try {

		if (scanningResult != null) {
			if (scanningResult.getType().equalsIgnoreCase("1")) {
				
				if(Barkod_Okutma_Tipi.equalsIgnoreCase("0")){
					
					Bakod_Islemleri(scanningResult.getContents());
					
					CheckBox chk_auto = (CheckBox) findViewById(R.id.check_Auto);
					if(chk_auto.isChecked()){

						IntentIntegrator scanIntegrator = new IntentIntegrator((Activity) siparis_kalem.SipKal_Con);
						scanIntegrator.initiateScan();	
					}
					
				}else if(Barkod_Okutma_Tipi.equalsIgnoreCase("1")){
					Seri_Barkod_Bul(scanningResult.getContents());
				}
				
				Barkod_Okutma_Tipi = "";
				

			}
		}
		
		}catch (Exception e) {
		}
	}
	
	
	//TARTILI URUN BARKODUNDAN MIKTARI AYIKLAR, ILK 7 HANEYI DONDURUR
	public String _28_29_BarkodSec(String OkunanBarkod)
	{
		String kilogram;
		String gram;
		
		try
		{
			
			if (OkunanBarkod.length() > 7) {
				
				if (OkunanBarkod.length() >= 8 && OkunanBarkod.length() <= 9) {
					kilogram = OkunanBarkod.substring(7, 9).toString();
					gram = "000";
	
					Tetra_Sabitler.StokBilgisi.STHAR_GCMIK = Double.parseDouble(kilogram + "." + gram);
					OkunanBarkod = OkunanBarkod.substring(0, 7).toString();
				} else {
					if (OkunanBarkod.length() >= 10) {
						if (OkunanBarkod.substring(0, 2).equalsIgnoreCase("26")) {
							kilogram = OkunanBarkod.substring(7, 10).toString();
							gram = OkunanBarkod.substring(10, 12).toString();
							Tetra_Sabitler.StokBilgisi.STHAR_GCMIK = Double.parseDouble(String.valueOf(Double.parseDouble(kilogram + "." + gram)));
							OkunanBarkod = OkunanBarkod.substring(0, 7).toString();
	
						} else {
							kilogram = OkunanBarkod.substring(7, 9).toString();
							gram = OkunanBarkod.substring(9, 12).toString();
	
							Tetra_Sabitler.StokBilgisi.STHAR_GCMIK = Double.parseDouble(String.valueOf(Double.parseDouble(kilogram + "." + gram)));
							OkunanBarkod = OkunanBarkod.substring(0, 7).toString();
						}
					} else
						OkunanBarkod = "";											
						
				}
				
			}
		} catch (Exception e) {
			Tetra_Sabitler.StokBilgisi.STHAR_GCMIK = 1;
			OkunanBarkod = "";
		}
		
		return OkunanBarkod;

	}
	
	
	
	public void Gridden_Veri_Giris_Aktif()
	{
		stok_grid_text_change = new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
				
				try
				{
					stok_grid_girilen_miktar = Double.parseDouble((arg0.toString().equalsIgnoreCase("")? "0" : arg0).toString());
				}catch(Exception ex)
				{
						
				}
				

			}

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {

				try
				{
					if(arg0.toString().equalsIgnoreCase(""))arg0 = "0";
					
					for(int i=0;i < miktar_eklenen_stoklar.size();i++)
					{
						if(stok_grid_miktar_yazilan_stok.equalsIgnoreCase(miktar_eklenen_stoklar.get(i).split("~")[0] + "~" + miktar_eklenen_stoklar.get(i).split("~")[1]))
						{
							miktar_eklenen_stoklar.remove(i);
							break;
						}
					}
					
					if(urun_toplu_ekleme_aktif==false)miktar_eklenen_stoklar.add(stok_grid_miktar_yazilan_stok + "~" + arg0.toString() );
					
				}catch(Exception ex)
				{
						
				}
				

			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
			
		};
	
		
		
		stok_grid_text_focus = new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				
				
				if(hasFocus){
					if(urun_toplu_ekleme_aktif==false){
						EditText txt = (EditText) v;
						
						if(!stok_grid_miktar_yazilan_stok.equalsIgnoreCase(txt.getTag().toString()))
						{
							
							stok_grid_miktar_yazilan_stok=txt.getTag().toString();
							
							txt.setSelectAllOnFocus(true);
							txt.selectAll();
							
						
						}
						
						
					}
				}
			}
		};
		
		
		btnEkleClick =new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				 String tit = SipKal_Con.getResources().getString(R.string.islem).toString();
				    String mes = SipKal_Con.getResources().getString(R.string.M67).toString();
				    final ProgressDialog progDailog = ProgressDialog.show(SipKal_Con, tit, mes,true);
				    new Thread(){
				    @Override
				    public void run() {
					    	runOnUiThread(new Runnable() {
								@Override
								public void run() {
									
									urun_toplu_ekleme_aktif=true;
									
									Button btn = (Button) view;
									int pozisyon = Integer.parseInt(btn.getTag().toString());
									
									boolean nesne_bulundu=false;
									
									for(int i=0;i < miktar_eklenen_stoklar.size();i++)
									{
										boolean islem = true;
										
										if(pozisyon == Integer.parseInt(miktar_eklenen_stoklar.get(i).split("~")[0]) ) 
										{												
														
											String stok_kodu = miktar_eklenen_stoklar.get(i).split("~")[1];
											int miktar = Integer.parseInt(miktar_eklenen_stoklar.get(i).split("~")[2]);
											
											
											if(Tetra_Sabitler.CBaslikBilgi.KosulGenel.URUNKISITLA.equalsIgnoreCase("E"))
											{
												//KOSUL DETAYI YOK İSE SEPETE EKLEME
												if(!Kosul_Stok_Kisit_Kontrol(stok_kodu))
												{
													islem = false;
												}
												
											}
	
											
											if(islem==true)
											{
												if(miktar > 0)
												{
	
													Urun_Detay_Olustur(miktar_eklenen_stoklar.get(i).split("~")[1]);	
													txtmiktar.setText(String.valueOf(miktar));
													btn_Ekle.performClick();
													
													for(int j=0;j < Grid.getChildCount();j++){
														
														for(int m=0;m < ((LinearLayout)Grid.getChildAt(j)).getChildCount();m++){
															if( ((LinearLayout)Grid.getChildAt(j)).getChildAt(m) instanceof EditText){
																EditText txt = (EditText) ((LinearLayout)Grid.getChildAt(j)).getChildAt(m);
																
																if(txt.getTag().toString().equalsIgnoreCase(miktar_eklenen_stoklar.get(i).split("~")[0] + "~" + miktar_eklenen_stoklar.get(i).split("~")[1]))
																{
																	
																	txt.setText("0");	
																	nesne_bulundu=true;
																	
																	break;
																}
															}
														}
														if(nesne_bulundu==true)
														{
															break;
														}
													}
	
												}
											}
											
											break;
										}
										
									}
									
									urun_toplu_ekleme_aktif=false;
															
								}
							});
					    	progDailog.dismiss();
				    }
				    }.start();
			}
		};
		
		
		
		Button btn_toplu_ekle = (Button) findViewById(R.id.btn_toplu_urun_Ekle);
		btn_toplu_ekle.setVisibility(View.VISIBLE);
		btn_toplu_ekle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				
				 String tit = SipKal_Con.getResources().getString(R.string.islem).toString();
				    String mes = SipKal_Con.getResources().getString(R.string.M67).toString();
				    final ProgressDialog progDailog = ProgressDialog.show(SipKal_Con, tit, mes,true);
				    new Thread(){
				    @Override
				    public void run() {
					    runOnUiThread(new Runnable() {
							@Override
							public void run() {
								urun_toplu_ekleme_aktif=true;	

								
								for(int i=0;i < miktar_eklenen_stoklar.size();i++)
								{
									boolean islem = true;												
													
									if(Tetra_Sabitler.CBaslikBilgi.KosulGenel.URUNKISITLA.equalsIgnoreCase("E"))
									{
										//KOSUL DETAYI YOK İSE SEPETE EKLEME
										if(!Kosul_Stok_Kisit_Kontrol(miktar_eklenen_stoklar.get(i).split("~")[1]))
										{
											islem=false;
										}
										
									}

									if(islem==true)
									{
										if(Integer.parseInt(miktar_eklenen_stoklar.get(i).split("~")[2]) > 0)
										{
											Urun_Detay_Olustur(miktar_eklenen_stoklar.get(i).split("~")[1]);									
											txtmiktar.setText(miktar_eklenen_stoklar.get(i).split("~")[2]);
											btn_Ekle.performClick();

										}
									}
								}
								
			
								for(int i=0;i < Grid.getChildCount();i++){
									LinearLayout item = ((LinearLayout)Grid.getChildAt(i));
									
									for(int j=0;j<item.getChildCount();j++){
										if( item.getChildAt(j) instanceof EditText){
											((EditText)item.getChildAt(j)).setText("0");									
										}
									}
								}	
								miktar_eklenen_stoklar.clear();
								urun_toplu_ekleme_aktif=false;
							}
						});
					    	progDailog.dismiss();
				    }
				    }.start();
									
			}
		});
	}




}
