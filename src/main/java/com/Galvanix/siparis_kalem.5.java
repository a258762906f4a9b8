package com.Galvanix;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

public class siparis_kalem extends Activity {
	
	public static Context SipKal_Con;
	
	private static ImageButton btnleft;
	private static TextView txtisk1;
	private static TextView txtisk2;
	private static TextView txtisk3;
	private static TextView txtisk4;
	private static TextView txtisk5;
	private static TextView txtisk6;
	private static TextView txttoplamtutar;
	private static TextView txtvadearttir;
	private static EditText text_aranan_kriter;
	private static TextView txtmiktar;
	private static TextView txtmalfisk;
	private static TextView txtmiktar2;

	private static View.OnFocusChangeListener txt_focus;
	
	private static Button btn_Ekle;
	public static android.app.Dialog Dialog_UrunDetay;
	
	private static Boolean Duzenleme_Modu = false;
	public static Cursor Cursor_Detay_Stoklar;
	public boolean Cift_Kilik_Kontrol=false;
	public int Secilen_Stok_Sira=0;
	
	// txtmiktar alanının değişmeden önceki metnini tutar.
	private static String miktar_deger="";
	private static int haric_tutulacak_txt_id=-1;
	public static String mesaj="";
	boolean miktar_sifirlandi=false;
	double tmp_isk1;
	double tmp_isk2;
	double tmp_isk3;
	double tmp_isk4;
	double tmp_isk5;
	double tmp_isk6;
	private static Button btnnetfiyat;
	
	/**
	 * URUN DETAY
	 */
	public android.app.Dialog Urun_Detay_Olustur(String Stok_kodu) {
		
		haric_tutulacak_txt_id=-1;
		miktar_sifirlandi=false;
		tmp_isk1=0;
		tmp_isk2=0;
		tmp_isk3=0;
		tmp_isk4=0;
		tmp_isk5=0;
		tmp_isk6=0;
			
		Dialog_UrunDetay = new android.app.Dialog(SipKal_Con,R.style.FullHeightDialog) {
			@Override public boolean onKeyDown(int keyCode, KeyEvent event) {
			    if(keyCode== KeyEvent.KEYCODE_BACK) {
			    	if(Cift_Kilik_Kontrol) { 
			    	    Cift_Kilik_Kontrol=false;
			    	}	    
			    }
			    return super.onKeyDown(keyCode, event);  
			}
			@Override public void onBackPressed() {
			}
		};
		
		Dialog_UrunDetay.setContentView(R.layout.urun_detay);
		Nesneleri_Degiskenlerine_Ata(Dialog_UrunDetay);
		Urun_Detay_Stok_Bilgileri(Stok_kodu);
		Kalem_Kosul_Bilgileri(Dialog_UrunDetay);
		Alis_Yapabilsin(Dialog_UrunDetay);

		//THIE VE BUTONUNUN TASARIM İŞLEMELRİDİR.
		Button btn_Iptal = (Button)Dialog_UrunDetay.findViewById(R.id.btn_iptal);
		btn_Iptal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Cift_Kilik_Kontrol=false;
				Dialog_UrunDetay.cancel();
				YardimciFonksiyonlar.Stok_Parametrelerini_Temizle();
				Duzenleme_Modu=false;
				text_aranan_kriter.selectAll();
				Program_Info.Klavye_Ac(SipKal_Con);
			}
		});
		btn_Ekle = (Button)Dialog_UrunDetay.findViewById(R.id.btn_Ekle);
		if(Duzenleme_Modu) {
			btn_Ekle.setText(SipKal_Con.getResources().getString(R.string.btn_guncele).toString());
		}
	
		btn_Ekle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean islem;
				if(Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("14")) {	islem=Sayim_Islemi_Kayit(Double.parseDouble(txtmiktar.getText().toString().equalsIgnoreCase("")?"0":txtmiktar.getText().toString())); }
				else{ islem=tamam_buton_islevi(Double.parseDouble(txtmiktar.getText().toString().equalsIgnoreCase("")?"0":txtmiktar.getText().toString()));  }
			    
			    if(islem) { 
			    	   	Cift_Kilik_Kontrol=false;
					    haric_tutulacak_txt_id=-1;
						Dialog_UrunDetay.cancel();
						Program_Info.Klavye_Gizle(SipKal_Con);	
			    }
			}
		});	
		if(Tetra_Sabitler.KARMA_KOLI_UYGULAMASI.equalsIgnoreCase("E") && Tetra_Sabitler.StokBilgisi.KARMA_KOLI_FLG.equalsIgnoreCase("1")) {
			EditText edittext_miktar = (EditText)Dialog_UrunDetay.findViewById(R.id.text_miktar2);
			Program_Info.txt_konumlan(edittext_miktar);
		}
		else {
			EditText edittext_miktar = (EditText)Dialog_UrunDetay.findViewById(R.id.text_miktar);
			Program_Info.txt_konumlan(edittext_miktar);
		}
		txtmiktar.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) {miktar_deger = arg0.toString(); }
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            	if( !arg0.toString().equalsIgnoreCase( String.valueOf(YardimciFonksiyonlar.DoubleRound(Tetra_Sabitler.StokBilgisi.STHAR_GCMIK, Tetra_Sabitler.MIKTAR_ONDALIK_SAYISI)) ) ) {
            		if( !txtmiktar.getText().toString().equalsIgnoreCase("")){ Tetra_Sabitler.StokBilgisi.STHAR_GCMIK=Double.parseDouble(txtmiktar.getText().toString());}
            		else{ Tetra_Sabitler.StokBilgisi.STHAR_GCMIK=0; }    
            		if(Tetra_Sabitler.StokBilgisi.STHAR_GCMIK>0) { Mal_Fazlasi_Hesapla();	}
                	if(Tetra_Sabitler.StokBilgisi.KosulDetay.MIKTUT.equalsIgnoreCase("M") && Tetra_Sabitler.StokBilgisi.STHAR_GCMIK>0) { Range_Iskonto_Hesapla(); txt_iceriklerini_doldur(); }	
				    txttoplamtutar.setText( String.valueOf(YardimciFonksiyonlar.DoubleRound(((Tetra_Sabitler.StokBilgisi.NET_SATIS_FIYATI+((Tetra_Sabitler.StokBilgisi.NET_SATIS_FIYATI*Tetra_Sabitler.StokBilgisi.KDV_ORANI)/100)) * Tetra_Sabitler.StokBilgisi.STHAR_GCMIK), Tetra_Sabitler.FIYAT_ONDALIK_SAYISI)) + " TL");
				    if(Tetra_Sabitler.StokBilgisi.STHAR_GCMIK==0 && miktar_sifirlandi==false) {
				    	miktar_sifirlandi=true;
				    	tmp_isk1=Tetra_Sabitler.StokBilgisi.ISKORAN1;
				    	tmp_isk2=Tetra_Sabitler.StokBilgisi.ISKORAN2;
				    	tmp_isk3=Tetra_Sabitler.StokBilgisi.ISKORAN3;
				    	tmp_isk4=Tetra_Sabitler.StokBilgisi.ISKORAN4;
				    	tmp_isk5=Tetra_Sabitler.StokBilgisi.ISKORAN5;
				    	tmp_isk6=Tetra_Sabitler.StokBilgisi.ISKORAN6;
				    	
				    	txtisk1.setText("0");
				    	txtisk2.setText("0");
				    	txtisk3.setText("0");
				    	txtisk4.setText("0");
				    	txtisk5.setText("0");
				    	txtisk6.setText("0");
				    	
				    	txtisk1.setEnabled(false);
				    	txtisk2.setEnabled(false);
				    	txtisk3.setEnabled(false);
				    	txtisk4.setEnabled(false);
				    	txtisk5.setEnabled(false);
				    	txtisk6.setEnabled(false);
				    } else if(Tetra_Sabitler.StokBilgisi.STHAR_GCMIK>0 && miktar_sifirlandi==true) {
				    	miktar_sifirlandi=false;
				    	txtisk1.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(tmp_isk1, Tetra_Sabitler.FIYAT_ONDALIK_SAYISI)));
				    	txtisk2.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(tmp_isk2, Tetra_Sabitler.FIYAT_ONDALIK_SAYISI)));
				    	txtisk3.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(tmp_isk3, Tetra_Sabitler.FIYAT_ONDALIK_SAYISI)));
				    	txtisk4.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(tmp_isk4, Tetra_Sabitler.FIYAT_ONDALIK_SAYISI)));
				    	txtisk5.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(tmp_isk5, Tetra_Sabitler.FIYAT_ONDALIK_SAYISI)));
				    	txtisk6.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(tmp_isk6, Tetra_Sabitler.FIYAT_ONDALIK_SAYISI)));
				    	
				    	if(Tetra_Sabitler.SAT_ISK_1.equalsIgnoreCase("1")) txtisk1.setEnabled(true);
				    	if(Tetra_Sabitler.SAT_ISK_2.equalsIgnoreCase("1")) txtisk2.setEnabled(true);
				    	if(Tetra_Sabitler.SAT_ISK_3.equalsIgnoreCase("1")) txtisk3.setEnabled(true);
				    	if(Tetra_Sabitler.SAT_ISK_4.equalsIgnoreCase("1")) txtisk4.setEnabled(true);
				    	if(Tetra_Sabitler.SAT_ISK_5.equalsIgnoreCase("1")) txtisk5.setEnabled(true);
				    	if(Tetra_Sabitler.SAT_ISK_6.equalsIgnoreCase("1")) txtisk6.setEnabled(true);
				    }
            	}
            }
            public void afterTextChanged(Editable arg0) {  }    
        });
		txtmiktar2.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) { }
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            	if( !txtmiktar2.getText().toString().equalsIgnoreCase("")){ Tetra_Sabitler.StokBilgisi.STHAR_GCMIK2=Double.parseDouble(txtmiktar2.getText().toString()); }
            	else { Tetra_Sabitler.StokBilgisi.STHAR_GCMIK2=1; } 
            }
            public void afterTextChanged(Editable arg0) { } 
        });
		
		txtmiktar.setOnFocusChangeListener(txt_focus);
		txtmiktar2.setOnFocusChangeListener(txt_focus);
		
		txtmalfisk.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) {  }
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            	if( !txtmalfisk.getText().toString().equalsIgnoreCase("")){ Tetra_Sabitler.StokBilgisi.STHAR_MALFISK=txtmalfisk.getText().toString(); }
            	else { Tetra_Sabitler.StokBilgisi.STHAR_MALFISK="0"; }  		
            }
            public void afterTextChanged(Editable arg0) {  } 
        });
		txtmalfisk.setOnFocusChangeListener(txt_focus);
		
		txtvadearttir.setOnFocusChangeListener(txt_focus);
		
		txtvadearttir.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) {  }
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            	try{
					Tetra_Sabitler.StokBilgisi.KosulDetay.VADEGUNU = Integer.parseInt(txtvadearttir.getText().toString());
			    } catch(Exception e) {
				    Tetra_Sabitler.StokBilgisi.KosulDetay.VADEGUNU = 0;
			    }
            }
            public void afterTextChanged(Editable arg0) {  } 
        });	
		
		btnleft = (ImageButton)Dialog_UrunDetay.findViewById(R.id.button_urun_left);
	    btnleft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(!Duzenleme_Modu) { Onceki_Stok();  }
			}
		});	
	    
	    btnnetfiyat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(Tetra_Sabitler.SATILAN_EN_SON_FIYAT_LISTELENSIN.equalsIgnoreCase("1")) { 
					final android.app.Dialog dialog = new android.app.Dialog(SipKal_Con);
				    dialog.setContentView(R.layout.urun_cari_bazli_satis_fiyatlari);
				    Tetra_Sabitler.viewUrunCariBazliFiyatlar.clear();
				    final ProgressDialog progDailog = ProgressDialog.show(SipKal_Con, SipKal_Con.getResources().getString(R.string.islem).toString() , SipKal_Con.getResources().getString(R.string.M67).toString(), true);
				    new Thread() {
				        public void run() {
				        	GenelData baglanti = Program_Info.baglanti_kontrol_yeni(true);
							if (baglanti.durum) { 
							   Urun_Cari_Bazli_Satis_Fiyatlari(Tetra_Sabitler.StokBilgisi.STOK_KODU, Tetra_Sabitler.CBaslikBilgi.CariKodu, Tetra_Sabitler.CBaslikBilgi.FtirSip);	
							} else { mesaj= baglanti.data; }
							progDailog.dismiss();
				            ((Activity)SipKal_Con).runOnUiThread(new Runnable() { 
								public void run() {
									if (Tetra_Sabitler.viewUrunCariBazliFiyatlar.size()>0) {
										Urun_Cari_Bazli_Satis_Fiyatlari_Goster(dialog);
						 				dialog.setTitle(Tetra_Sabitler.StokBilgisi.STOK_KODU+"-"+Tetra_Sabitler.StokBilgisi.STOK_ADI);
							 			dialog.show();	
							 		} else { 
							 			if(mesaj.equalsIgnoreCase("")) { YardimciFonksiyonlar.MessageBox(SipKal_Con.getResources().getString(R.string.bilgi).toString(), SipKal_Con.getResources().getString(R.string.M41).toString(), SipKal_Con); }
							 			else { YardimciFonksiyonlar.MessageBox(SipKal_Con.getResources().getString(R.string.bilgi).toString(), mesaj, SipKal_Con); }  
							 		}
							     }
							});
				        }
				    }.start();
			 		
			 		Button btn_katal_kapat =(Button)dialog.findViewById(R.id.btn_kapat);
					btn_katal_kapat.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							dialog.cancel();
						}
					});	
				}
			}
		});	
		
		ImageButton btnright = (ImageButton)Dialog_UrunDetay.findViewById(R.id.button_urun_right);
	    btnright.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(!Duzenleme_Modu) { Ileri_Stok(); }
			}
		});
		
		Dialog_SetTitle();

	    // metod çağrılıp elemalır yetkilendiriliyor.
	    Nesneleri_Yetkilendir(Dialog_UrunDetay);
	    
	    Dialog_UrunDetay.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	    
		return Dialog_UrunDetay;
	}


	private void Ileri_Stok() {
		// Son stoktan sonra başa döner.
		Secilen_Stok_Sira++;
		if(Secilen_Stok_Sira>Cursor_Detay_Stoklar.getCount()-1) { Secilen_Stok_Sira=0; }
		Cursor_Detay_Stoklar.moveToPosition(Secilen_Stok_Sira);
		YardimciFonksiyonlar.Stok_Parametrelerini_Temizle();
		Urun_Detay_Stok_Bilgileri(Cursor_Detay_Stoklar.getString(Cursor_Detay_Stoklar.getColumnIndex("STOK_KODU")));
		Dialog_SetTitle();
	}


	private void Onceki_Stok() {
		Secilen_Stok_Sira--;
		if(Secilen_Stok_Sira<0) { Secilen_Stok_Sira=Cursor_Detay_Stoklar.getCount()-1; }
		Cursor_Detay_Stoklar.moveToPosition(Secilen_Stok_Sira);
		YardimciFonksiyonlar.Stok_Parametrelerini_Temizle();
		Urun_Detay_Stok_Bilgileri(Cursor_Detay_Stoklar.getString(Cursor_Detay_Stoklar.getColumnIndex("STOK_KODU")));
		Dialog_SetTitle();
	}
	
}
