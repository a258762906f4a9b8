/*
 * Shows the totals of the cash, card, check, note and transfer collections held in the shared
 * Tetra_Sabitler lists, and saves them as one receipt. onCreate sums each list into the total
 * fields and static text views, then wires the buttons. Saving asks for the document number and
 * runs TahsilatKaydet on a worker thread, which inserts one row per entry, updates the customer
 * risk and optionally prints; on success the number is recorded, an optional sync runs and
 * dizileri_temizle empties the lists. Preview and print both build their data with
 * Tahsilat_Bilgileri_Getir, which reads totals back from the static text views, so onCreate must
 * have run first. The chosen print design is kept in EN_SON_SECILEN_GOREN_DIZAYN under key "2" and
 * the copy count in KOPYA_SAYISI.
 */
package com.Galvanix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Hashtable;

public class tahsilat_toplam extends Activity {

	/**
	 * Static context of the latest instance, set in onCreate; dialogs, resource lookups and the
	 * static helpers below all go through it, including from the worker thread.
	 */
	private static Context Tah_Con;
	/**
	 * Per-type totals, each summed once in onCreate from its list; they are not recomputed if the
	 * lists change later.
	 */
	public double nakit_toplam = 0;
	public double kradi_karti_toplam = 0;
	public double cek_toplam = 0;
	public double senet_toplam = 0;
	public double havale_toplam = 0;
	/**
	 * Result of the last save, written by the worker thread and read afterwards inside
	 * runOnUiThread to pick the success or error message.
	 */
	private static GenelData geneldata;
	/**
	 * Becomes true when at least one collection entry of any type exists; the save button only
	 * opens its confirmation dialog when it is set.
	 */
	private boolean islem_devam = false;
		
	/**
	 * Kept static so the static Tahsilat_Bilgileri_Getir can copy the displayed totals into the
	 * printed order.
	 */
	private static TextView txtborctoplam;
	private static TextView txtalinantoplam;
	private static TextView txtkalborctoplam;
	private static TextView txtnakittoplam;
	private static TextView txtkredikartitoplam;
	private static TextView txtsenettoplam;
	private static TextView txtcektoplam;
	private static TextView txthavaletoplam;
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tahsilat_toplam);

		Tah_Con = this;

		// Every visit to this screen starts the copy count at one; the copy field shows this value
		// further down.
		Tetra_Sabitler.KOPYA_SAYISI = "1";
		
		// Replaces the process-wide default handler, so uncaught exceptions on any thread,
		// including the save thread, go to UnCaughtException.
		Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(this,true));
		
		YardimciFonksiyonlar.lockScreenOrientation(this);
		
        LinearLayout MainLayout = (LinearLayout) findViewById(R.id.tahsilattoplam_mainlayout);
        Program_Info.Sayfa_Nesne_Boyutlandir(Tah_Con, MainLayout);
				
		// Two dialogs are created once and reused: the first confirms the save, the second
		// confirms discarding the entries.
		final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		final AlertDialog alertDialog2 = new AlertDialog.Builder(this).create();

		// Single EditText reused as the dialog body for the document number on every save click.
		final EditText input = new EditText(this);

		txtborctoplam = (TextView)findViewById(R.id.text_borc_toplam);
		txtnakittoplam = (TextView)findViewById(R.id.text_nakit_toplam);
		txtkredikartitoplam = (TextView)findViewById(R.id.text_k_karti_toplam);
		txtsenettoplam = (TextView)findViewById(R.id.text_senet_toplam);
		txtcektoplam = (TextView)findViewById(R.id.text_cek_toplam);
		txtalinantoplam = (TextView)findViewById(R.id.text_alinan_toplam);
		txtkalborctoplam = (TextView)findViewById(R.id.text_kal_borc_topl);
		txthavaletoplam = (TextView)findViewById(R.id.text_havale_toplam);
		
		tahsilat baba = new tahsilat();
		baba.button_kapat();
		// Amounts are stored as strings and parsed here, so a non-numeric amount throws
		// NumberFormatException and stops onCreate; an empty list adds nothing and leaves
		// islem_devam unchanged.
		for (Object item : Tetra_Sabitler.viewNakitTahsilatlari) {
			Tetra_Sabitler.ViewNakitTahsilat nakit = (Tetra_Sabitler.ViewNakitTahsilat)item;
			nakit_toplam = nakit_toplam + Double.parseDouble(nakit.Nkt_TahsilatTutari);
			islem_devam = true;
		}

		for (Object item : Tetra_Sabitler.viewKKTahsilatlari) {
			Tetra_Sabitler.ViewKrediKartTahsilat kredikarti = (Tetra_Sabitler.ViewKrediKartTahsilat)item;
			kradi_karti_toplam = kradi_karti_toplam + Double.parseDouble(kredikarti.KK_TahsilatTutari);
			islem_devam = true;
		}

		for (Object item : Tetra_Sabitler.viewSenetTahsilatlari) {
			Tetra_Sabitler.ViewSenetTahsilat senet = (Tetra_Sabitler.ViewSenetTahsilat)item;
			senet_toplam = senet_toplam + Double.parseDouble(senet.Snt_TahsilatTutari);
			islem_devam = true;
		}

		for (Object item : Tetra_Sabitler.viewCekTahsilatlari) {
			Tetra_Sabitler.ViewCekTahsilat cek = (Tetra_Sabitler.ViewCekTahsilat)item;
			cek_toplam = cek_toplam + Double.parseDouble(cek.Cek_TahsilatTutari);
			islem_devam = true;
		}

		for (Object item : Tetra_Sabitler.viewHavale) {
			Tetra_Sabitler.ViewHavale havale = (Tetra_Sabitler.ViewHavale)item;
			havale_toplam = havale_toplam + Double.parseDouble(havale.Hvl_TahsilatTutari);
			islem_devam = true;
		}
		
		// Previous debt comes from the header balance; every displayed value is rounded to
		// FIYAT_ONDALIK_SAYISI decimals.
		txtborctoplam.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(Tetra_Sabitler.CBaslikBilgi.Bakiye, Tetra_Sabitler.FIYAT_ONDALIK_SAYISI)));
		txtnakittoplam.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(nakit_toplam, Tetra_Sabitler.FIYAT_ONDALIK_SAYISI)));
		txtkredikartitoplam.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(kradi_karti_toplam, Tetra_Sabitler.FIYAT_ONDALIK_SAYISI)));
		txtsenettoplam.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(senet_toplam, Tetra_Sabitler.FIYAT_ONDALIK_SAYISI)));
		txtcektoplam.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(cek_toplam, Tetra_Sabitler.FIYAT_ONDALIK_SAYISI)));
		// Collected total is the sum of all five types, including transfers, even though transfers
		// have their own line below.
		txtalinantoplam.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(nakit_toplam + kradi_karti_toplam + senet_toplam + cek_toplam + havale_toplam, Tetra_Sabitler.FIYAT_ONDALIK_SAYISI)));
		// Remaining debt is computed from the already-rounded texts, not the raw doubles: a shown
		// debt of 1000.0 and a shown total of 250.5 give 749.5.
		txtkalborctoplam.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(Double.parseDouble(txtborctoplam.getText().toString()) - Double.parseDouble( txtalinantoplam.getText().toString()), Tetra_Sabitler.FIYAT_ONDALIK_SAYISI)));
		txthavaletoplam.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(havale_toplam, Tetra_Sabitler.FIYAT_ONDALIK_SAYISI))); 
		
		Button btnkaydet = (Button) findViewById(R.id.btn_kaydet); 

        btnkaydet.setOnClickListener(new View.OnClickListener() {

        	public void onClick(View v) {

            	// The field is refilled with the current header document number on each click, so
            	// edits from a cancelled dialog are discarded.
            	input.setText(Tetra_Sabitler.CBaslikBilgi.BelgeNo);
            	
            	// When editing document numbers is turned off ("0"), the field is locked and the
            	// user can only confirm the proposed number.
            	if (Tetra_Sabitler.BELGE_NOLARINA_MUD_EDEBILSIN.equalsIgnoreCase("0"))
            	{
            		input.setFocusable(false);  
            		input.setEnabled(false);
            	}
            	
            	alertDialog.setTitle(Tah_Con.getResources().getString(R.string.islem).toString());
				alertDialog.setMessage(Tah_Con.getResources().getString(R.string.M101).toString());

				alertDialog.setView(input);

				alertDialog.setButton(Tah_Con.getResources().getString(R.string.btn_evet).toString(), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						belge_numaralari belge = new belge_numaralari();
						// The entered number goes through BelgeNum_Tamamla and is stored in the
						// header before saving, so every insert uses it as MAKBUZ_NO.
						Tetra_Sabitler.CBaslikBilgi.BelgeNo = belge.BelgeNum_Tamamla(input.getText().toString());

						final verial verialNesne = new verial();
						final BluetoothPrint bluetoothPrint = new BluetoothPrint();
						
						// Looks up the printer tied to the design chosen for key "2"; when one is
						// found, the Bluetooth device search runs with false and the printer id is
						// stored before the save thread starts.
						String Dizayn_id = Tetra_Sabitler.EN_SON_SECILEN_GOREN_DIZAYN.get("2");
  						String yazici_id = YardimciFonksiyonlar.Dizayna_Gore_Yazici_Bul(Dizayn_id,Tah_Con);
  						if (yazici_id.equalsIgnoreCase("") == false){
  							
  							Bluetooth.Bluetooth_Cihaz_Bul(Tah_Con,null,false);
  							Tetra_Sabitler.YAZICI_MAKINE_ID = yazici_id;
  						}					
  						
  						// Indeterminate progress dialog that stays up until the worker thread
  						// finishes, whether the save succeeded or failed.
  						final ProgressDialog progDailog = ProgressDialog.show(Tah_Con,
  							Tah_Con.getResources().getString(R.string.islem).toString(), 
  							Tah_Con.getResources().getString(R.string.M114).toString(), true);
    			        
    			        // Database writes, printing and the optional sync run off the UI thread;
    			        // the outcome travels back through the static geneldata field.
    			        new Thread() {
    			            public void run() { 
    			                    
    			                //Process Başlıyor...
    			            	geneldata = TahsilatKaydet(bluetoothPrint);
    			                	
    			                // Everything in this block runs only on success: the document
    			                // number is recorded with type "N", the optional sync runs, and
    			                // the lists are cleared last, after TahsilatKaydet has already
    			                // read them for printing.
    			                if (geneldata.durum ==true){
    			                	
									belge_numaralari belge = new belge_numaralari();
    			                		belge.BelgeNum_Kaydet("N", Tetra_Sabitler.CBaslikBilgi.BelgeNo, false , getApplicationContext());    			                    

									boolean islem = true;
									// Automatic sending is skipped when visit tracking is on and
									// data is meant to be sent at visit end; both flags must be
									// "1" to skip.
									if (Tetra_Sabitler.ZIYARET_TAKIBI_YAPILSIN.equalsIgnoreCase("1") && Tetra_Sabitler.ZIYARET_BITIMINDE_VERI_GONDER.equalsIgnoreCase("1")){
										islem = false;
									}	
    			                		// Syncing also needs AUTO_SYNCHRONIZE_TAHSILATLAR set to
    			                		// "1" and a working connection from baglanti_kontrol_yeni;
    			                		// the text returned by kayit_gonder is appended to the
    			                		// message shown to the user.
    			                		if (Tetra_Sabitler.AUTO_SYNCHRONIZE_TAHSILATLAR.equalsIgnoreCase("1") && islem==true){
    			                			
    			                			GenelData baglanti = Program_Info.baglanti_kontrol_yeni(true);
    					
    			                			if (baglanti.durum == true){	
    			                				geneldata.data += YardimciFonksiyonlar.kayit_gonder(verialNesne,IslemTipleri.Tahsilat,Tah_Con);
    			                			}
    			                		} 	                	
        			    			dizileri_temizle();
    			                	                	
    			                }
    			                
    			                //Process Bitiyor...
    			                progDailog.dismiss();
    			                
    			                runOnUiThread(new Runnable() {
  			                      public void run() {
  			                    	  // Runs on the UI thread because it touches views of other
  			                    	  // screens; the tab host goes back to the first tab on
  			                    	  // success and on failure.
  			                    	  tahsilat.tabHost.setCurrentTab(0);	 
  			                    	  
  			                    	  if (geneldata.durum ==true){

  			                    		  // After the balance is refreshed, a zero or positive
  			                    		  // balance is shown in dark red and a negative one in
  			                    		  // dark green, in bold, rounded to MIKTAR_ONDALIK_SAYISI
  			                    		  // decimals.
  			                    		  cari_bul.Cari_Bakiye_Guncelle();
  										
  			                    		  if (Tetra_Sabitler.CB.BAKIYE >=0) {genel_tahsilat.txtborc.setTextColor(Color.rgb(139,0,0));}
  			                    		  else {genel_tahsilat.txtborc.setTextColor(Color.rgb(0,64,0));}
  			                    		      				
  			                    		  SpannableString spanString = new SpannableString(String.valueOf(YardimciFonksiyonlar.DoubleRound(Tetra_Sabitler.CB.BAKIYE, Tetra_Sabitler.MIKTAR_ONDALIK_SAYISI)));
  			                    		  spanString.setSpan(new StyleSpan(Typeface.BOLD), 0, spanString.length(), 0);
  			                    		  genel_tahsilat.txtborc.setText(spanString);
  			                    		  
  			                    		YardimciFonksiyonlar.MessageBox(Tah_Con.getResources().getString(R.string.bilgi).toString(), Tah_Con.getResources().getString(R.string.M52).toString() + geneldata.data, Tah_Con);    
  				    					}
  			                    	  else{
  			                    		// On failure the text is the M103 message plus the
  			                    		// exception message built in TahsilatKaydet.
  			                    		YardimciFonksiyonlar.MessageBox(Tah_Con.getResources().getString(R.string.H6).toString(), geneldata.data, Tah_Con);    
  			                    	  }
  			                      }              
  			                    });
    			                
    			            }
    			        }.start();							
					}										   
				});

				// The No button has an empty handler; the dialog just closes and nothing is saved.
				alertDialog.setButton2(Tah_Con.getResources().getString(R.string.btn_hayir).toString(), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {          
					}		   
				});
				
				// With no collection entries at all, the click has no visible effect.
				if (islem_devam)
				{
					alertDialog.show();
				}
        	}
        });

        Button btniptal = (Button) findViewById(R.id.btn_iptal); 
		
        btniptal.setOnClickListener(new View.OnClickListener() {
		
        	public void onClick(View v) {

        		// Local flag, separate from the field of the same name; it starts true so that
        		// with every list empty the screen closes at once without asking.
        		boolean islem_devam = true;
        		
        		alertDialog2.setTitle(Tah_Con.getResources().getString(R.string.uyari).toString());
				alertDialog2.setMessage(Tah_Con.getResources().getString(R.string.M102).toString());

				alertDialog2.setButton(Tah_Con.getResources().getString(R.string.btn_evet).toString(), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					
						// dizileri_temizle touches only static data, so calling it on a new
						// instance clears the same lists this screen shows; finish then closes
						// this screen.
						tahsilat_toplam TH= new tahsilat_toplam();
						TH.dizileri_temizle();
						finish();
					}			   
				});

				alertDialog2.setButton2(Tah_Con.getResources().getString(R.string.btn_hayir).toString(), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						      
					}
				});
				
				alertDialog2.setIcon(R.drawable.icon);

				// Each non-empty list calls show on the same dialog and clears the flag, so with
				// any entry present the user must confirm before the screen closes.
				if (Tetra_Sabitler.viewNakitTahsilatlari.size() > 0){alertDialog2.show();islem_devam = false;}
				if (Tetra_Sabitler.viewKKTahsilatlari.size() > 0){alertDialog2.show();islem_devam = false;}
				if (Tetra_Sabitler.viewCekTahsilatlari.size() > 0){alertDialog2.show();islem_devam = false;}
				if (Tetra_Sabitler.viewSenetTahsilatlari.size() > 0){alertDialog2.show();islem_devam = false;}				
				if (Tetra_Sabitler.viewHavale.size() > 0){alertDialog2.show();islem_devam = false;}

				if (islem_devam){finish();}
        	}
		});
        
        Button btnDizaynSec = (Button) findViewById(R.id.btn_DizaynSec);

        btnDizaynSec.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                        // Lists the designs available for the header FtirSip with type '2'; the
                        // preselected row comes from Secili_Dizayn_Id_Bul.
                        final String[] dizaynlar = YardimciFonksiyonlar.Dizaynlari_Getir(Tetra_Sabitler.DIZAYNLAR,Tetra_Sabitler.CBaslikBilgi.FtirSip,"'2'",Tah_Con);
						if (dizaynlar.length > 0){
							
							AlertDialog.Builder builder = new AlertDialog.Builder(Tah_Con);
							builder.setTitle(Tah_Con.getResources().getString(R.string.kullanici_islemleri_diger_lbl_1).toString());
						    int item = YardimciFonksiyonlar.Secili_Dizayn_Id_Bul(Tetra_Sabitler.DIZAYNLAR,"2","2",Tah_Con);

							builder.setSingleChoiceItems(dizaynlar, item, new DialogInterface.OnClickListener() {
						    public void onClick(DialogInterface dialog, int item) {		
						    	// Entries are split on "-" and only the part before the first dash
						    	// is kept as the design id, so an entry "12-Receipt" stores "12";
						    	// the choice is also persisted through Son_Islem_Goren_Kayit.
						    	Tetra_Sabitler.EN_SON_SECILEN_GOREN_DIZAYN.put("2",dizaynlar[item].toString().split("-")[0]);
						    	YardimciFonksiyonlar.Son_Islem_Goren_Kayit("2",dizaynlar[item].toString().split("-")[0],Tah_Con);
						    }
						    });
						 
						    AlertDialog alert = builder.create();
						    alert.setButton(Tah_Con.getResources().getString(R.string.btn_tamam).toString(), new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {          
								}		   
							});
							alert.show();		

						}                                
						else{
							// Without any matching design, the M2 message is shown instead of the
							// picker.
							YardimciFonksiyonlar.MessageBox(Tah_Con.getResources().getString(R.string.mesaj).toString(), Tah_Con.getResources().getString(R.string.M2).toString(), Tah_Con);    
						} 
 
            }

        });
        
        Button btnYaziciBul = (Button) findViewById(R.id.btn_YaziciBul);

        btnYaziciBul.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            	// This lookup uses the header FtirSip as the map key, unlike the other handlers,
            	// which use "2".
            	String Dizayn_id = Tetra_Sabitler.EN_SON_SECILEN_GOREN_DIZAYN.get(Tetra_Sabitler.CBaslikBilgi.FtirSip);
              String yazici_id = YardimciFonksiyonlar.Dizayna_Gore_Yazici_Bul(Dizayn_id,Tah_Con);

              // No printer bound to the design opens the Bluetooth device search with true;
              // otherwise the bound printer becomes the current printer.
              if (yazici_id.equalsIgnoreCase("")){
                Bluetooth.Bluetooth_Cihaz_Bul(Tah_Con,null,true);
              }
              else{
                Tetra_Sabitler.YAZICI_MAKINE_ID = yazici_id;
              }							  						
            }
        });						
		
        Button btnOnizleme = (Button) findViewById(R.id.btn_onizleme);

        btnOnizleme.setOnClickListener(new View.OnClickListener() {

          @Override
            public void onClick(View view) {

              String Dizayn_Id = "";
              // If the lookup throws, Dizayn_Id stays empty, which is not null, so the preview
              // path below is taken; only a missing key leads to design selection.
              try{Dizayn_Id = Tetra_Sabitler.EN_SON_SECILEN_GOREN_DIZAYN.get("2");}catch(Exception exc){}

                       if (Dizayn_Id != null){

							    					// Cikti_Alsin is cleared and the rendered document
							    					// handed to Onizleme through its static fields
							    					// before the activity starts.
							    					Onizleme.Cikti_Alsin=false;
													Onizleme.Dizayn_Ciktisi = Dizayn_Yap();
                     
                          startActivity(new Intent(tahsilat_toplam.this,Onizleme.class));


							                    }
                              else{

                                    final String[] dizaynlar = YardimciFonksiyonlar.Dizaynlari_Getir(Tetra_Sabitler.DIZAYNLAR,"2","'2'",Tah_Con);
							                    if (dizaynlar.length > 0){
                           
                              // With exactly one design available it is chosen automatically and
                              // previewed at once; unlike the picker in the design button, this
                              // choice is kept only in memory.
                              if (dizaynlar.length == 1){

								                    Tetra_Sabitler.EN_SON_SECILEN_GOREN_DIZAYN.put("2",dizaynlar[0].toString().split("-")[0]);
								
								                    String secilen = dizaynlar[0].toString().split("-")[0];
								      
														Onizleme.Cikti_Alsin=false;
														Onizleme.Dizayn_Ciktisi = Dizayn_Yap();
                          startActivity(new Intent(tahsilat_toplam.this,Onizleme.class));


							                    }
                              else{

							                    // With several designs, the picker stores the choice
							                    // in memory only; pressing OK reads it back and
							                    // previews only if a design was actually chosen.
							                    AlertDialog.Builder builder = new AlertDialog.Builder(Tah_Con);
					
												builder.setTitle(Tah_Con.getResources().getString(R.string.kullanici_islemleri_diger_lbl_1).toString());

                   							       int item = YardimciFonksiyonlar.Secili_Dizayn_Id_Bul(Tetra_Sabitler.DIZAYNLAR,"2","2",Tah_Con);
					      
													builder.setSingleChoiceItems(dizaynlar, item, new DialogInterface.OnClickListener() {
													public void onClick(DialogInterface dialog, int item) {		

								                    Tetra_Sabitler.EN_SON_SECILEN_GOREN_DIZAYN.put("2",dizaynlar[item].toString().split("-")[0]);

								                    }
													});

													AlertDialog alert = builder.create();
						    
									                alert.setButton(Tah_Con.getResources().getString(R.string.btn_tamam).toString(), new DialogInterface.OnClickListener() {
															public void onClick(DialogInterface dialog, int which) 
                                              								  {          
                                                String Dizayn_Id = "";

                                                 try{Dizayn_Id = Tetra_Sabitler.EN_SON_SECILEN_GOREN_DIZAYN.get("2");}catch(Exception exc){}
								
                                                  if (Dizayn_Id != null){
																
																										Onizleme.Cikti_Alsin=false;
																										Onizleme.Dizayn_Ciktisi = Dizayn_Yap();
                                                    
                                                    startActivity(new Intent(tahsilat_toplam.this,Onizleme.class));


															
															}
															}		   
														});
							alert.show();

                          }


							                    }
                              else{
							                    YardimciFonksiyonlar.MessageBox(Tah_Con.getResources().getString(R.string.mesaj).toString(), Tah_Con.getResources().getString(R.string.M2).toString(), Tah_Con);  
                            }
                          }

							
						  }
        });
		
    final EditText txtkopyasayisi = (EditText) findViewById(R.id.text_kopya);
	// Shows the copy count reset to "1" earlier in onCreate.
	txtkopyasayisi.setText(Tetra_Sabitler.KOPYA_SAYISI); 
	
    txtkopyasayisi.addTextChangedListener(new TextWatcher() {

  	   public void afterTextChanged(Editable s) {
 	
  	   }

  	   public void beforeTextChanged(CharSequence s, int start, int count,
  	     int after) {

  	   }

  	   public void onTextChanged(CharSequence texto, int arg1, int arg2,
  	     int arg3) {
  		   try {
  			   // Every edit is mirrored into KOPYA_SAYISI as raw text, so an empty or non-numeric
  			   // value is stored as typed.
  			   Tetra_Sabitler.KOPYA_SAYISI = texto.toString();
  		   } catch (Exception exc){}
  	   }
  	  });
  	
  	Button btnArttir = (Button) findViewById(R.id.btn_arttir); 
	
    btnArttir.setOnClickListener(new View.OnClickListener() {
    	public void onClick(View v) {
    		// Parses the current text, so an empty or non-numeric field throws
    		// NumberFormatException here.
    		txtkopyasayisi.setText(String.valueOf(Integer.parseInt(txtkopyasayisi.getText().toString()) + 1));
    		Tetra_Sabitler.KOPYA_SAYISI = txtkopyasayisi.getText().toString();
    	}
    });

  	Button btnAzalt = (Button) findViewById(R.id.btn_azalt); 
	
    btnAzalt.setOnClickListener(new View.OnClickListener() {
    	public void onClick(View v) {
    		// The count stops at one by comparing text: "3" goes to "2", then "1", after which
    		// further clicks do nothing.
    		if (!txtkopyasayisi.getText().toString().equalsIgnoreCase("1")) {
            txtkopyasayisi.setText(String.valueOf(Integer.parseInt(txtkopyasayisi.getText().toString()) - 1));
            Tetra_Sabitler.KOPYA_SAYISI = txtkopyasayisi.getText().toString();
    		}
    	}
    });

  	final CheckBox chkbasim = (CheckBox) findViewById(R.id.check_basim); 
	
    chkbasim.setOnClickListener(new View.OnClickListener() {
    	public void onClick(View view) {

            // Only checking the box matters; unchecking does nothing here, and TahsilatKaydet
            // reads the box state to decide whether to print.
            if ((chkbasim.isChecked())) {

                String Dizayn_id = "";
                try{Dizayn_id = Tetra_Sabitler.EN_SON_SECILEN_GOREN_DIZAYN.get("2");}catch(Exception exc){}

                // When no design is chosen yet, the user is asked to pick one; if none exists, the
                // box is unchecked again so printing is not attempted.
                if (Dizayn_id == null){

                        final String[] dizaynlar = YardimciFonksiyonlar.Dizaynlari_Getir(Tetra_Sabitler.DIZAYNLAR,Tetra_Sabitler.CBaslikBilgi.FtirSip,"'2'",Tah_Con);
						if (dizaynlar.length > 0){
							
							AlertDialog.Builder builder = new AlertDialog.Builder(Tah_Con);
							builder.setTitle(Tah_Con.getResources().getString(R.string.kullanici_islemleri_diger_lbl_1).toString());
						    int item = YardimciFonksiyonlar.Secili_Dizayn_Id_Bul(Tetra_Sabitler.DIZAYNLAR,"2","2",Tah_Con);
						    
							builder.setSingleChoiceItems(dizaynlar, item, new DialogInterface.OnClickListener() {
						    public void onClick(DialogInterface dialog, int item) {		
						    	Tetra_Sabitler.EN_SON_SECILEN_GOREN_DIZAYN.put("2",dizaynlar[item].toString().split("-")[0]);
						    	YardimciFonksiyonlar.Son_Islem_Goren_Kayit("2",dizaynlar[item].toString().split("-")[0],Tah_Con);
						    }
						    });
						 
						    AlertDialog alert = builder.create();
						    alert.setButton(Tah_Con.getResources().getString(R.string.btn_tamam).toString(), new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {          
								}		   
							});
							alert.show();		
					
						}                                
						else{
							YardimciFonksiyonlar.MessageBox(Tah_Con.getResources().getString(R.string.mesaj).toString(), Tah_Con.getResources().getString(R.string.M2).toString(), Tah_Con);    
							chkbasim.setChecked(false); 
						} 
                }
            }
    	}
    });
    	
	}
	
	/**
	 * Empty body ignores the back key, so the screen is left only through the cancel button's
	 * finish calls.
	 */
	@Override
	public void onBackPressed() {
}
	
	/**
	 * Clears all collection lists, including the invoice-closing list, and resets the static form
	 * fields of the card, note and check entry screens to blanks or zeros; used after a successful
	 * save and after confirmed cancel.
	 */
	public void dizileri_temizle(){

		Tetra_Sabitler.viewOzelHesapKapatma.clear();

		Tetra_Sabitler.viewNakitTahsilatlari.clear();
		Tetra_Sabitler.viewKKTahsilatlari.clear();
		Tetra_Sabitler.viewCekTahsilatlari.clear();
		Tetra_Sabitler.viewSenetTahsilatlari.clear();
		Tetra_Sabitler.viewHavale.clear();
		
		kredi_karti_tahsilat.tutar="";
		kredi_karti_tahsilat.para_birimi=0;
		kredi_karti_tahsilat.pos_banka=0;
		kredi_karti_tahsilat.chk_mo=0;
		kredi_karti_tahsilat.kredi_karti_no=" ";
		kredi_karti_tahsilat.kart_tipi=0;
		kredi_karti_tahsilat.kredi_karti=0;
		kredi_karti_tahsilat.kart_sahibi=" ";
		kredi_karti_tahsilat.son_kul_tar_ay=0;
		kredi_karti_tahsilat.son_kul_tar_yil=0;
		kredi_karti_tahsilat.guvenlik_no=" ";
		kredi_karti_tahsilat.cekim_tarihi=" ";

		senet_tahsilat.tutar="";
		senet_tahsilat.asil_borclu="";
		senet_tahsilat.sube="";
		senet_tahsilat.il="";
		senet_tahsilat.ilce="";
		senet_tahsilat.senet_no="";
		senet_tahsilat.vade_tarih="";
		senet_tahsilat.chk_asil=0;
		
		cek_tahsilat.tutar="";
		cek_tahsilat.asil_borclu="";
		cek_tahsilat.sube="";
		cek_tahsilat.il="";
		cek_tahsilat.ilce="";
		cek_tahsilat.hesap_no="";
		cek_tahsilat.cek_no="";
		cek_tahsilat.vade_tarih="";
		cek_tahsilat.chk_asil=0;
	}
	
	/**
	 * Builds the order header and lines with Tahsilat_Bilgileri_Getir and renders them with the
	 * design stored under key "2"; the preview buttons call it only after checking that key.
	 */
	public PrintDocument Dizayn_Yap(){	

		Dictionary<String, Object> satis = Tahsilat_Bilgileri_Getir(Tah_Con);
        
		Order order = (Order)(satis.get("Baslik"));
  	    
		@SuppressWarnings("unchecked")
		ArrayList<OrderItem> orderItems = (ArrayList<OrderItem>)(satis.get("Kalemler"));
		
        YardimciFonksiyonlar fonks = new YardimciFonksiyonlar();
        String Dizayn_id = Tetra_Sabitler.EN_SON_SECILEN_GOREN_DIZAYN.get("2");
        PrintDocument Dizayn_Ciktisi = fonks.CreateDesign(Dizayn_id, order, orderItems, Tetra_Sabitler.CBaslikBilgi.IslemTipi, getApplicationContext(), 1,true);

        return Dizayn_Ciktisi;	
		
	}
    
	/**
	 * Returns a Hashtable with "Baslik" holding the Order header and "Kalemler" holding the line
	 * list. Header fields come from CBaslikBilgi, and the money totals are the strings shown in
	 * the static text views, so they match the screen exactly.
	 */
	public static Dictionary<String, Object> Tahsilat_Bilgileri_Getir(Context Con)
	{
		  Dictionary<String, Object> satis = new Hashtable<String, Object>();

	      Order order = new Order();
	      ArrayList<OrderItem> orderItems = new ArrayList<OrderItem>();

          order.CARI_KODU = Tetra_Sabitler.CBaslikBilgi.CariKodu;
          order.CARI_ISIM = Tetra_Sabitler.CBaslikBilgi.CariIsim;
          order.FATIRS_NO = Tetra_Sabitler.CBaslikBilgi.BelgeNo;
          order.FATIRS_NO = Tetra_Sabitler.CBaslikBilgi.BelgeNo;
          order.ACIKLAMA = Tetra_Sabitler.CBaslikBilgi.Aciklama;
          order.PLASIYER_KODU = Tetra_Sabitler.PLASIYER_KODU;
					
				  // Counts the entries of the five collection lists; the invoice-closing list is
				  // not included.
				  order.T_TahsilatSayisi = 		Tetra_Sabitler.viewNakitTahsilatlari.size()     +
													Tetra_Sabitler.viewKKTahsilatlari.size()    +
													Tetra_Sabitler.viewCekTahsilatlari.size()   +
													Tetra_Sabitler.viewSenetTahsilatlari.size() +
													Tetra_Sabitler.viewHavale.size() ;												
				  
				  // Each copy is wrapped separately so that a view that is not set leaves only
				  // that total at its default while the rest are still filled.
				  try{order.T_ToplamTahsilat = txtalinantoplam.getText().toString();}catch(Exception exc){/*do nothing*/}
				  try{order.T_SenetTahsilat = txtsenettoplam.getText().toString();}catch(Exception exc){/*do nothing*/}			
				  try{order.T_OncekiBorcMiktar = txtborctoplam.getText().toString();}catch(Exception exc){/*do nothing*/}
				  try{order.T_NakitTahsilat = txtnakittoplam.getText().toString();}catch(Exception exc){/*do nothing*/}				  			  			  
				  try{order.T_KrediKartTahsilat = txtkredikartitoplam.getText().toString();}catch(Exception exc){/*do nothing*/}
				  try{order.T_KalanBorcMiktar = txtkalborctoplam.getText().toString();}catch(Exception exc){/*do nothing*/}
				  try{order.T_CekTahsilat = txtcektoplam.getText().toString();}catch(Exception exc){/*do nothing*/}				  
				  				  
					// Lines are added grouped by type in a fixed order: cash, card, check, note,
					// then transfer.
					OrderItem tempTahsilat;
					for (Object tahsilat : Tetra_Sabitler.viewNakitTahsilatlari) {
						tempTahsilat =TahsilatToOrderItem(tahsilat, "ViewNakitTahsilat");	
						if (tempTahsilat != null){orderItems.add(tempTahsilat);}		
					}
								
					for (Object tahsilat : Tetra_Sabitler.viewKKTahsilatlari) {
				  	tempTahsilat =TahsilatToOrderItem(tahsilat, "ViewKrediKartTahsilat");	
				  	if (tempTahsilat != null){orderItems.add(tempTahsilat);}
					}	
								
					for (Object tahsilat : Tetra_Sabitler.viewCekTahsilatlari) {
				  	tempTahsilat =TahsilatToOrderItem(tahsilat, "ViewCekTahsilat");	
				  	if (tempTahsilat != null){orderItems.add(tempTahsilat);}
					}	
								
					for (Object tahsilat : Tetra_Sabitler.viewSenetTahsilatlari) {
				  	tempTahsilat =TahsilatToOrderItem(tahsilat, "ViewSenetTahsilat");	
				  	if (tempTahsilat != null){orderItems.add(tempTahsilat);}
					}
								
					for (Object tahsilat : Tetra_Sabitler.viewHavale) {
				  	tempTahsilat =TahsilatToOrderItem(tahsilat, "ViewHavale");	
				  	if (tempTahsilat != null){orderItems.add(tempTahsilat);}
					}
			  				
					// Joins the BelgeNo of each closed invoice into T_Kapatilan_Faturalar,
					// separated by commas.
					for (Tetra_Sabitler.ViewOzelHesapKapatma item : Tetra_Sabitler.viewOzelHesapKapatma) {
					  if (order.T_Kapatilan_Faturalar != ""){
						  order.T_Kapatilan_Faturalar = order.T_Kapatilan_Faturalar + ",";
					  }
					  order.T_Kapatilan_Faturalar = order.T_Kapatilan_Faturalar + item.BelgeNo;
					}				  								  
								
		  			satis.put("Baslik", order);
		  			satis.put("Kalemler", orderItems);    
		  				  
	        return satis;
	         	
	}
	
	/**
	 * Converts one list entry into a print line, chosen by the view name string; a name that
	 * matches no branch returns an empty OrderItem.
	 */
	private static OrderItem TahsilatToOrderItem(Object obj ,String ViewName){
		
		OrderItem orderItem = new OrderItem(); 
		
		if (ViewName.equalsIgnoreCase("ViewNakitTahsilat"))
		{
		  Tetra_Sabitler.ViewNakitTahsilat nakit = (Tetra_Sabitler.ViewNakitTahsilat)obj;
		  // Cash lines get a fixed type text, while card lines below take their type from
		  // KK_IslemTuru.
		  orderItem.T_TahsilatTuru = "NAKIT";
		  orderItem.T_Kur = nakit.Nkt_Kur;
		  orderItem.T_ParaBirimi = nakit.Nkt_ParaBirimi;
		  orderItem.T_TahsilatTutari = String.valueOf(nakit.Nkt_TahsilatTutari);
		  orderItem.T_Birim_Tutari = String.valueOf(nakit.Nkt_TahsilatMiktar);
		  orderItem.T_VadeTarihi = nakit.Nkt_TahsilatTarih.toString();
		}
		if (ViewName.equalsIgnoreCase("ViewKrediKartTahsilat"))
		{
		  Tetra_Sabitler.ViewKrediKartTahsilat kredi = (Tetra_Sabitler.ViewKrediKartTahsilat)obj;
		  orderItem.T_TahsilatTuru = kredi.KK_IslemTuru;		
		  orderItem.T_BankaIsmi = kredi.KK_KartBanka;
		  orderItem.T_KartGuvenlikKodu = kredi.KK_KartGuvenlikKodu;
		  orderItem.T_KartIsim = kredi.KK_KartIsim;
		  orderItem.T_KartKod = kredi.KK_KartKod;
		  orderItem.T_KartNo = kredi.KK_KartNo;
		  orderItem.T_KartSahibi = kredi.KK_KartSahibi;
		  orderItem.T_KartSonKullAy = kredi.KK_KartSonKullAy;
		  orderItem.T_KartSonKullYil = kredi.KK_KartSonKullYil;
		  orderItem.T_KartTipi = kredi.KK_KartTipi;
		  orderItem.T_Kur = kredi.KK_Kur;
		  orderItem.T_ParaBirimi = kredi.KK_ParaBirimi;
		  orderItem.T_TahsilatCekimTarih = YardimciFonksiyonlar.DateToString(kredi.KK_TahsilatCekimTarih, "yyyyddmm");
		  orderItem.T_TahsilatTutari = kredi.KK_TahsilatTutari;		
		  orderItem.T_Birim_Tutari = kredi.KK_TahsilatMiktar;		
		  // For cards the due date field holds the charge date.
		  orderItem.T_VadeTarihi = YardimciFonksiyonlar.DateToString(kredi.KK_TahsilatCekimTarih, "yyyyddmm");
		}
		if (ViewName.equalsIgnoreCase("ViewCekTahsilat"))
		{
		  Tetra_Sabitler.ViewCekTahsilat cek = (Tetra_Sabitler.ViewCekTahsilat)obj;
		  orderItem.T_TahsilatTuru = "CEK";
		  orderItem.T_AsilBorcluFlg = cek.Cek_ABF;
		  orderItem.T_AsilBorcluIsim = cek.Cek_AsilBorclu;
		  orderItem.T_BankaIsmi = cek.Cek_Banka;
		  orderItem.T_CekNo = cek.Cek_CekNo;
		  orderItem.T_BankaHesapNo = cek.Cek_HesapNo;
		  orderItem.T_Il = cek.Cek_Il;
		  orderItem.T_Ilce = cek.Cek_Ilce;
		  orderItem.T_Kur = cek.Cek_Kur;
		  orderItem.T_ParaBirimi = cek.Cek_ParaBirimi;
		  orderItem.T_Sube = cek.Cek_Sube;
		  orderItem.T_TahsilatTutari = cek.Cek_TahsilatTutari;
		  orderItem.T_Birim_Tutari = cek.Cek_TahsilatMiktar;		
		  orderItem.T_VadeTarihi = YardimciFonksiyonlar.DateToString(cek.Cek_VadeTarih, "yyyyddmm");
		}
		if (ViewName.equalsIgnoreCase("ViewSenetTahsilat"))
		{
		  Tetra_Sabitler.ViewSenetTahsilat senet = (Tetra_Sabitler.ViewSenetTahsilat)obj;
		  orderItem.T_TahsilatTuru = "SENET";
		  orderItem.T_AsilBorcluFlg = senet.Snt_ABF;
		  orderItem.T_AsilBorcluIsim = senet.Snt_AsilBorclu;
		  orderItem.T_BankaIsmi = "";
		  orderItem.T_SenetNo = senet.Snt_SenetNo;
		  orderItem.T_BankaHesapNo = "";
		  orderItem.T_Il = senet.Snt_Il;
		  orderItem.T_Ilce = senet.Snt_Ilce;
		  orderItem.T_Kur = senet.Snt_Kur;
		  orderItem.T_ParaBirimi = senet.Snt_ParaBirimi;
		  orderItem.T_Sube = senet.Snt_Sube;
		  orderItem.T_TahsilatTutari = senet.Snt_TahsilatTutari;
		  orderItem.T_Birim_Tutari = senet.Snt_TahsilatMiktar;	
		  orderItem.T_VadeTarihi = YardimciFonksiyonlar.DateToString(senet.Snt_VadeTarih, "yyyyddmm");
		}		
		if (ViewName.equalsIgnoreCase("ViewHavale"))
		{
		  // Transfer lines carry no rate and no due date.
		  Tetra_Sabitler.ViewHavale havale = (Tetra_Sabitler.ViewHavale)obj;
		  orderItem.T_TahsilatTuru = "HAVALE";
		  orderItem.T_BankaIsmi = havale.Hvl_Banka;
		  orderItem.T_ParaBirimi = havale.Hvl_ParaBirimi;
		  orderItem.T_TahsilatTutari = havale.Hvl_TahsilatTutari;
		  orderItem.T_Birim_Tutari = havale.Hvl_TahsilatMiktar;
		}
		
		return orderItem;
	}
	
    /**
     * Runs on the worker thread. Writes each entry of the five lists, then the invoice-closing
     * rows, then prints if the box is checked. The first exception stops the remaining work and
     * returns durum false with M103 and the exception message; nothing here undoes rows already
     * written.
     */
    private GenelData TahsilatKaydet(BluetoothPrint bluetoothPrint){
    	
        GenelData result = new GenelData();
    	
    	result.durum = true;
    	result.data = "";

    	try{

       		String sql = "";
    			
			for (Tetra_Sabitler.ViewNakitTahsilat item : Tetra_Sabitler.viewNakitTahsilatlari) {
      			
				// Codes, amounts and dates are joined into the SQL text, while free-text values
				// use ? placeholders bound in order from the array passed to Sql_Exec. For cash,
				// TUTAR takes the collected amount, BIRIM_FIYATI the rate and NAKIT_TUTARI the
				// converted amount; these three are unquoted, so they must already be valid
				// numbers.
				sql = " INSERT INTO TBLNAKIT (ISLETME_KODU, SUBE_KODU, MAKBUZ_NO, TARIH, CARI_KOD," +
                    "CARI_ISIM, TUTAR, PARA_BIRIMI, BIRIM_FIYATI," +
                    "NAKIT_TUTARI,IPTAL_FLG,PLASIYER_KODU,TAHSILAT_NO," +
                    "TAHSILAT_TARIHI,CEK_SENET_NAKIT,ACIKLAMA,MRK_AKTARILDI,PLAS_AKTARIM_TURU,SILINDI_FLG,PROFILE_ID," +
                    "PROJE_KODU,KAYIT_YAPAN_KULLANICI) " +
					" VALUES( " + Tetra_Sabitler.ISLETME + ", " + Tetra_Sabitler.SUBE + ", '" +
					Tetra_Sabitler.CBaslikBilgi.BelgeNo + "', '" + YardimciFonksiyonlar.DateToString(item.Nkt_TahsilatTarih, "yyyyddmm") + "', '" +
					item.Nkt_CariKod + "', ?, " + item.Nkt_TahsilatMiktar + ", '" + item.Nkt_ParaBirimi + "', " +
		            item.Nkt_Kur + ", " + item.Nkt_TahsilatTutari + ", 'H'," +
					"'" + item.Nkt_PlasiyerKodu + "', '" + item.Nkt_TahsilatNo + "', " +
					"'" + YardimciFonksiyonlar.DateToString(item.Nkt_TahsilatTarih, "yyyyddmm") + "', 'N', " +
					"?, '0', '" + item.Nkt_Plas_Akt_Turu + "', '0',"+
                    "'"+Tetra_Sabitler.PROFIL_ID+"'," +
                    "'"+Tetra_Sabitler.CBaslikBilgi.Proje_Kodu +"'," +
                    "'"+item.Nkt_KayitYapanKullanici+"'" +
                    "\t)";
				
				// The two placeholders bind the customer name and the header description, in that
				// order.
				veritabani_islemleri.Sql_Exec(sql, new Object[] { item.Nkt_CariIsim, Tetra_Sabitler.CBaslikBilgi.Aciklama }, Tah_Con,Tetra_Sabitler.SIRKET_DB_NAME);
				
	            //Cari Bakiye Güncelle 	           
	            YardimciFonksiyonlar.CariRiskUpdate(item.Nkt_TahsilatTutari,"+","TAHSILAT",item.Nkt_CariKod,"N","",Tah_Con);	            	    				
			}

   			
				for (Tetra_Sabitler.ViewKrediKartTahsilat item : Tetra_Sabitler.viewKKTahsilatlari) {
					
					// The card insert has six placeholders, bound in this order: customer name,
					// description, card name, card number, card bank, card holder.
					sql = " INSERT INTO TBLKKARTI (ISLETME_KODU, SUBE_KODU, MAKBUZ_NO, TARIH, CARI_KOD," +
                        "CARI_ISIM, TUTAR, PARA_BIRIMI, BIRIM_FIYATI," +
                        "NAKIT_TUTARI,IPTAL_FLG,PLASIYER_KODU,TAHSILAT_NO," +
                        "TAHSILAT_TARIHI,ACIKLAMA,KART_KOD,KART_ISIM,KKARTI_NO," +
                        "SON_KUL_AY,SON_KUL_YIL,ISLEM_TURU ,KKARTI_BANKA,KKARTI_TIPI,KART_SAHIBI," +
                        "GUVENLIK_NUMARASI,CEKIM_TARIHI,MRK_AKTARILDI,PLAS_AKTARIM_TURU,SILINDI_FLG,PROFILE_ID," +
                        "PROJE_KODU,KAYIT_YAPAN_KULLANICI,SOZLESME_KODU,SOZLESME_DETAY_INCKEYNO) " +
					" VALUES( " + Tetra_Sabitler.ISLETME + ", " + Tetra_Sabitler.SUBE + ", '" +
					Tetra_Sabitler.CBaslikBilgi.BelgeNo + "', '" + YardimciFonksiyonlar.DateToString(item.KK_TahsilatTarih, "yyyyddmm") + "', '" +
					item.KK_CariKod + "', ?, '" + item.KK_TahsilatMiktar + "', '" + item.KK_ParaBirimi + "', '" +
		            item.KK_Kur + "', '" + item.KK_TahsilatTutari + "', 'H'," +
					"'" + item.KK_PlasiyerKodu + "', '" + item.KK_TahsilatNo + "', " +
					"'" + YardimciFonksiyonlar.DateToString(item.KK_TahsilatTarih, "yyyyddmm") + "', " +
					"?, '" + item.KK_KartKod + "', ?, ?, " +
					"'" + item.KK_KartSonKullAy + "', '" + item.KK_KartSonKullYil + "', '" + item.KK_IslemTuru + "', ?, '" + item.KK_KartTipi + "', ?, " +
					"'" + item.KK_KartGuvenlikKodu + "', '" + YardimciFonksiyonlar.DateToString(item.KK_TahsilatCekimTarih, "yyyyddmm") + "', '0', '" + item.KK_Plas_Akt_Turu + "', '0',"+
                    "'"+Tetra_Sabitler.PROFIL_ID+"'," +
                    "'"+Tetra_Sabitler.CBaslikBilgi.Proje_Kodu +"'," +
                    "'"+item.KK_KayitYapanKullanici+"'," +
                    "'"+item.KK_BankaSozlesmeKodu+"'," +
                    "'"+item.KK_Taksit_Inckeyno + "')";
					
					veritabani_islemleri.Sql_Exec(sql, new Object[] { item.KK_CariIsim, Tetra_Sabitler.CBaslikBilgi.Aciklama, item.KK_KartIsim, item.KK_KartNo, item.KK_KartBanka, item.KK_KartSahibi }, Tah_Con,Tetra_Sabitler.SIRKET_DB_NAME);
					
		            //Cari Bakiye Güncelle 
		            YardimciFonksiyonlar.CariRiskUpdate(item.KK_TahsilatTutari,"+","TAHSILAT",item.KK_CariKod,"K","",Tah_Con);
		            
          		}
            	
					for (Tetra_Sabitler.ViewCekTahsilat item : Tetra_Sabitler.viewCekTahsilatlari) {
						
		            	// The check insert has ten placeholders: customer name, description, bank,
		            	// account number, check number, main debtor, branch, province, district
		            	// and IBAN; SC_SONDUR is fixed at 'B'.
		            	sql = " INSERT INTO TBLMCEK (ISLETME_KODU, SUBE_KODU, MAKBUZ_NO, TARIH, CARI_KOD," +
                            "CARI_ISIM, TUTAR, PARA_BIRIMI, BIRIM_FIYATI,NAKIT_TUTARI," +
                            "IPTAL_FLG,PLASIYER_KODU,TAHSILAT_NO,TAHSILAT_TARIHI,ACIKLAMA,VADE_TARIHI," +
                            "BANKA_ISMI,BANKA_HESAP_NO,CEK_NO,ASIL_BORCLU,ASIL_BORCLU_FLG,SC_SONDUR," +
                            "TAHSIL_EDILECEK_CEK,CEK_SUBE,CEK_IL,CEK_ILCE,MRK_AKTARILDI," +
                            "PLAS_AKTARIM_TURU,SILINDI_FLG ,PROFILE_ID,PROJE_KODU,KAYIT_YAPAN_KULLANICI,IBAN_NO) " +
					" VALUES( " + Tetra_Sabitler.ISLETME + ", " + Tetra_Sabitler.SUBE + ", '" +
					Tetra_Sabitler.CBaslikBilgi.BelgeNo + "', '" + YardimciFonksiyonlar.DateToString(item.Cek_TahsilatTarih, "yyyyddmm") + "', '" +
					item.Cek_CariKod + "', ?, '" + item.Cek_TahsilatMiktar + "', '" + item.Cek_ParaBirimi + "', '" +
		            item.Cek_Kur + "', '" + item.Cek_TahsilatTutari + "', 'H'," +
					"'" + item.Cek_PlasiyerKodu + "', '" + item.Cek_TahsilatNo + "', " +
					"'" + YardimciFonksiyonlar.DateToString(item.Cek_TahsilatTarih, "yyyyddmm") + "', " +
					"?, " + 
					"'" + YardimciFonksiyonlar.DateToString(item.Cek_VadeTarih, "yyyyddmm") + "', ?, " +
					"?, ?, ?, " + 
					"'" + item.Cek_ABF + "', 'B', '0', " +
					"?, ?, ?, '0', " +
					"'" + item.Cek_Plas_Akt_Turu + "','0'," +
                    "'"+Tetra_Sabitler.PROFIL_ID+"'," +
                    "'"+Tetra_Sabitler.CBaslikBilgi.Proje_Kodu +"'," +
                    "'"+item.Cek_KayitYapanKullanici+"'," +
                    "?\t)";
					
					veritabani_islemleri.Sql_Exec(sql, new Object[] { item.Cek_CariIsim, Tetra_Sabitler.CBaslikBilgi.Aciklama, item.Cek_Banka, item.Cek_HesapNo, item.Cek_CekNo, item.Cek_AsilBorclu, item.Cek_Sube, item.Cek_Il, item.Cek_Ilce, item.Cek_Iban }, Tah_Con,Tetra_Sabitler.SIRKET_DB_NAME);
					
		            //Cari Bakiye Güncelle 
		            YardimciFonksiyonlar.CariRiskUpdate(item.Cek_TahsilatTutari,"+","TAHSILAT",item.Cek_CariKod,"C",item.Cek_ABF,Tah_Con);	            	
	            }
				
					for (Tetra_Sabitler.ViewSenetTahsilat item : Tetra_Sabitler.viewSenetTahsilatlari) {
						
	        			
		            	// The note insert has seven placeholders: customer name, description, note
		            	// number, main debtor, branch, province and district; FIRMADOVTUT, YEDEK3
		            	// and PLAS_TAH_TUTAR are fixed at '0'.
		            	sql = " INSERT INTO TBLMSEN (ISLETME_KODU, SUBE_KODU, MAKBUZ_NO, TARIH, CARI_KOD," +
                            "CARI_ISIM, TUTAR, PARA_BIRIMI, BIRIM_FIYATI,NAKIT_TUTARI,IPTAL_FLG," +
                            "PLASIYER_KODU,TAHSILAT_NO,TAHSILAT_TARIHI,ACIKLAMA,VADE_TARIHI,SENET_NO," +
                            "ASIL_BORCLU,ASIL_BORCLU_FLG,SC_SONDUR,FIRMADOVTUT,YEDEK3,PLAS_TAH_TUTAR," +
                            "TAHSIL_EDILECEK_SENET,SENET_SUBE,SENET_IL,SENET_ILCE,MRK_AKTARILDI," +
                            "PLAS_AKTARIM_TURU,SILINDI_FLG,PROFILE_ID,PROJE_KODU,KAYIT_YAPAN_KULLANICI) " +
					" VALUES( " + Tetra_Sabitler.ISLETME + ", " + Tetra_Sabitler.SUBE + ", '" +
					Tetra_Sabitler.CBaslikBilgi.BelgeNo + "', '" + YardimciFonksiyonlar.DateToString(item.Snt_TahsilatTarih, "yyyyddmm") + "', '" +
					item.Snt_CariKod + "', ?, '" + item.Snt_TahsilatMiktar + "', '" + item.Snt_ParaBirimi + "', '" +
		            item.Snt_Kur + "', '" + item.Snt_TahsilatTutari + "', 'H'," +
					"'" + item.Snt_PlasiyerKodu + "', '" + item.Snt_TahsilatNo + "', " +
					"'" + YardimciFonksiyonlar.DateToString(item.Snt_TahsilatTarih, "yyyyddmm") + "', " +
					"?, " + 
					"'" + YardimciFonksiyonlar.DateToString(item.Snt_VadeTarih, "yyyyddmm") + "', ?, " +
					"?, '"+ item.Snt_ABF + "', 'B', '0', " +
					"'0', '0', '0', " +
					"?, ?, ?, '0', " +
					"'" + item.Snt_Plas_Akt_Turu + "', '0', " +
                    "'"+Tetra_Sabitler.PROFIL_ID+"'," +
                    "'"+Tetra_Sabitler.CBaslikBilgi.Proje_Kodu +"'," +
                    "'"+item.Snt_KayitYapanKullanici+"'\t)";
					
					veritabani_islemleri.Sql_Exec(sql, new Object[] { item.Snt_CariIsim, Tetra_Sabitler.CBaslikBilgi.Aciklama, item.Snt_SenetNo, item.Snt_AsilBorclu, item.Snt_Sube, item.Snt_Il, item.Snt_Ilce }, Tah_Con,Tetra_Sabitler.SIRKET_DB_NAME);
					
		            //Cari Bakiye Güncelle 
		            YardimciFonksiyonlar.CariRiskUpdate(item.Snt_TahsilatTutari,"+","TAHSILAT",item.Snt_CariKod,"S",item.Snt_ABF,Tah_Con);	            	
		        }

	            for (Tetra_Sabitler.ViewHavale item : Tetra_Sabitler.viewHavale) {
	   				// Transfers have no rate column, and their description comes from the entry's
	   				// own Hvl_Aciklama rather than the header description.
	   				sql = " INSERT INTO TBLHAVALE (ISLETME_KODU, SUBE_KODU, MAKBUZ_NO, TARIH, CARI_KOD," +
                        "CARI_ISIM, TUTAR, PARA_BIRIMI, NAKIT_TUTARI,IPTAL_FLG,PLASIYER_KODU,TAHSILAT_NO," +
                        "TAHSILAT_TARIHI,ACIKLAMA, BANKA,MRK_AKTARILDI,PLAS_AKTARIM_TURU,SILINDI_FLG,PROFILE_ID," +
                        "PROJE_KODU,KAYIT_YAPAN_KULLANICI) " +
					" VALUES( " + Tetra_Sabitler.ISLETME + ", " + Tetra_Sabitler.SUBE + ", '" +
					Tetra_Sabitler.CBaslikBilgi.BelgeNo + "', '" + YardimciFonksiyonlar.DateToString(item.Hvl_TahsilatTarih, "yyyyddmm") + "', '" +
					item.Hvl_CariKod + "', ?, '" + item.Hvl_TahsilatMiktar + "', '" + item.Hvl_ParaBirimi + "', '" +
		            item.Hvl_TahsilatTutari + "', 'H'," +
					"'" + item.Hvl_PlasiyerKodu + "', '" + item.Hvl_TahsilatNo + "', " +
					"'" + YardimciFonksiyonlar.DateToString(item.Hvl_TahsilatTarih, "yyyyddmm") + "', " +
					"?, ?, '0', '" + item.Hvl_Plas_Akt_Turu + "', '0',"+
                    "'"+Tetra_Sabitler.PROFIL_ID+"'," +
                    "'"+Tetra_Sabitler.CBaslikBilgi.Proje_Kodu +"'," +
                    "'"+item.Hvl_KayitYapanKullanici+"')";
					
					
					veritabani_islemleri.Sql_Exec(sql, new Object[] { item.Hvl_CariIsim, item.Hvl_Aciklama, item.Hvl_Banka }, Tah_Con,Tetra_Sabitler.SIRKET_DB_NAME);
					
		            //Cari Bakiye Güncelle 
		            YardimciFonksiyonlar.CariRiskUpdate(item.Hvl_TahsilatTutari,"+","TAHSILAT",item.Hvl_CariKod,"H","",Tah_Con);
	            }					
	            
	            // One row per invoice-closing entry, with ALACAKNO fixed at '0'; this overload of
	            // Sql_Exec takes no bound values.
	            for (Tetra_Sabitler.ViewOzelHesapKapatma item : Tetra_Sabitler.viewOzelHesapKapatma) {
		    			
		    			sql = "INSERT INTO TBLOZELHESAP(BORCNO,ALACAKNO,TAHSILAT_NO,TAHSILAT_TURU,TUTAR)" +
		    				  " VALUES('"+item.BorcNo+"','0','"+item.TahsilatNo+"' ,'"+item.TahsilatTuru+"','"+item.Tutar+"')" ;
		    			
		    			veritabani_islemleri.Sql_Exec(sql,Tah_Con,Tetra_Sabitler.SIRKET_DB_NAME);
	        	}
	            
	            // Printing comes after all inserts and before the lists are cleared in the save
	            // thread, so the printed data is built from the same entries that were written.
	            // Because it sits inside the same try, an exception from Yazdir also yields the
	            // failure result.
	            final CheckBox chkbasim = (CheckBox) findViewById(R.id.check_basim);
  		   		if (chkbasim.isChecked()) {
  		   		
  		   			Dictionary<String, Object> satis = Tahsilat_Bilgileri_Getir(Tah_Con);
  		   	        
  		   			Order order = (Order)(satis.get("Baslik"));
  		   			
  		   			@SuppressWarnings("unchecked")
  		   			ArrayList<OrderItem> orderItems = (ArrayList<OrderItem>)(satis.get("Kalemler"));
 					String Dizayn_id = Tetra_Sabitler.EN_SON_SECILEN_GOREN_DIZAYN.get("2");
 					YardimciFonksiyonlar.Yazdir(bluetoothPrint, order, orderItems, Dizayn_id, Tah_Con);
  		   		}
	               	            		   
	            
    	}catch(Exception exc){
    		
    		result.durum = false;  
    		result.data = Tah_Con.getResources().getString(R.string.M103).toString() + " " + exc.getMessage();
    		return result;	    		
    	}    	
        
        return result;
    }

	
}
