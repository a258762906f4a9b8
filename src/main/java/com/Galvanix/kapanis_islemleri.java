/*
 * Records the vehicle's opening or closing kilometre reading in table TBLKM and then either pulls
 * data or sends it. onCreate reads the static kapanis_islemi flag to choose the mode. In closing
 * mode it finds the open TBLKM row and keeps its key in km_inckeyno. The run button then updates
 * that row off the UI thread and, if a connection is available, calls islemi_uygula to send data
 * and gonderilenleri_sil to delete what was sent. In opening mode it inserts a new TBLKM row and
 * moves on to the verial or anasayfa screen.
 */
package com.Galvanix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.UUID;

public class kapanis_islemleri extends Activity {
	private verial verial_2;
	/**
	 * Chooses closing mode (true) or opening mode (false). It must be set before the activity
	 * starts, because onCreate unboxes it when KM tracking is on.
	 */
	public static Boolean kapanis_islemi;
	/**
	 * INCKEYNO of the open TBLKM row found in closing mode, or empty when there is none. The
	 * background thread reads it to decide whether to update a row.
	 */
	private static String km_inckeyno="";
	/**
	 * Holds the current instance so resource strings can be read from inside the listeners and the
	 * worker thread.
	 */
	private static Context Con;
	private CheckBox chek_islem;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kapanis_islemleri);
		
		Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(this, false));
		YardimciFonksiyonlar.lockScreenOrientation(this);
		
		Con=this;
		LinearLayout MainLayout=(LinearLayout) findViewById(R.id.kapanis_islemleri_mainLayout);
		Program_Info.Sayfa_Nesne_Boyutlandir(this,MainLayout);
		
		verial_2=new verial();
		chek_islem=(CheckBox) findViewById(R.id.check_sisteme_aktar);
		
		final Button btnKapat=(Button)findViewById(R.id.Btn_Kapat);
		final Button btncalistir=(Button)findViewById(R.id.kapanis_calistir);
		final EditText txtaciliskm=(EditText)findViewById(R.id.text_1);
		final EditText txtkapaniskm=(EditText)findViewById(R.id.text_2);
		LinearLayout linearkm_bilgisi=(LinearLayout)findViewById(R.id.linear_km_bilgisi);
		Cursor cursor;
		// KM tracking is on only when the setting is exactly "1", compared without regard to case.
		// Any other value takes the else branch, which skips kilometre entry entirely.
		if(Tetra_Sabitler.KM_TAKIBI_YAPSIN.equalsIgnoreCase("1")){
			if(kapanis_islemi){
				Program_Info.txt_konumlan(txtkapaniskm);
				txtaciliskm.setEnabled(false);
				// Resizing to wrap content lets the kilometre section show in closing mode. The
				// branch at the end of this block collapses it instead.
				linearkm_bilgisi.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				// An open row is one with no end date and BITIS_KM '0'. Only the first match is
				// used, and its start kilometre fills the read-only field.
				cursor=veritabani_islemleri.Normal_Sorgu("SELECT * FROM TBLKM WHERE BITIS_TARIH ISNULL AND BITIS_KM='0'", this,Tetra_Sabitler.SIRKET_DB_NAME);
				if(cursor.getCount()>0){
					cursor.moveToFirst();
					txtaciliskm.setText(cursor.getString(cursor.getColumnIndex("BASLAMA_KM")));
					km_inckeyno=cursor.getString(cursor.getColumnIndex("INCKEYNO"));
				}
				else{
					txtaciliskm.setText("0");
					km_inckeyno="";
				}
			}else{
				Program_Info.txt_konumlan(txtkapaniskm);
				TextView baslik=(TextView)findViewById(R.id.txt_kapanis_baslik);
				baslik.setText("Açılış Kilometre");
				
				TextView lbl_kapanis=(TextView)findViewById(R.id.Lbl_1);
				TextView lbl_acilis=(TextView)findViewById(R.id.lbl_2);
				lbl_kapanis.setText("Kapanış Kilometre");
				lbl_acilis.setText("Açılış Kilometre");
				chek_islem.setText("Veriler Güncellensin");
				txtaciliskm.setEnabled(false);
				// Opening mode shows the end kilometre of the row with the highest INCKEYNO as the
				// previous reading. The new start value is typed into the second field.
				cursor=veritabani_islemleri.Normal_Sorgu("SELECT * FROM TBLKM WHERE INCKEYNO IN (SELECT MAX(INCKEYNO) FROM TBLKM)", this,Tetra_Sabitler.SIRKET_DB_NAME);
				if(cursor.getCount()>0){
					cursor.moveToFirst();
					txtaciliskm.setText(cursor.getString(cursor.getColumnIndex("BITIS_KM")));
				}
				else{
					txtaciliskm.setText("0");
				}
				// When data must be fetched at start-up, the checkbox is forced on and locked so
				// the user cannot skip the download.
				if(Tetra_Sabitler.GIRISTE_BILGI_AL.equalsIgnoreCase("1")){
					chek_islem.setChecked(true);
					chek_islem.setEnabled(false);
				}
			}
		}else{
			// Without KM tracking, both readings become "0" and the mode is forced to closing. An
			// empty key then means no TBLKM update takes place.
			linearkm_bilgisi.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
			txtaciliskm.setText("0");
			txtkapaniskm.setText("0");
			kapanis_islemi=true;
			km_inckeyno="";
		}
		btnKapat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				kapanis_islemleri.this.finish();
			}
		});
		btncalistir.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				boolean islem=true;
				final ContentValues veriler=new ContentValues();
				Calendar date=Calendar.getInstance();
				// The month is zero-based, so 1 is added. No field is zero-padded, so the 5th of
				// March at 9:07:04 gives "-3-5" and "9:7:4".
				final String tarih=String.valueOf(date.get(Calendar.YEAR))+"-"+String.valueOf(date.get(Calendar.MONTH)+1)+"-"+String.valueOf(date.get(Calendar.DATE));
				final String zaman=String.valueOf(date.get(Calendar.HOUR_OF_DAY))+":"+String.valueOf(date.get(Calendar.MINUTE))+":"+String.valueOf(date.get(Calendar.SECOND));
				
				// The input is rejected when the entered value is blank or lower than the value in
				// the read-only field. For example, 1200 against 1500 fails, while 1500 against
				// 1500 passes.
				if(txtkapaniskm.getText().toString().trim().equalsIgnoreCase(""))
					islem=false;
				else if(Integer.parseInt(txtaciliskm.getText().toString().trim())>Integer.parseInt(txtkapaniskm.getText().toString().trim()))
					islem=false;
				if(!islem){
					AlertDialog uyari=new AlertDialog.Builder(kapanis_islemleri.this).create();
					uyari.setTitle(Con.getResources().getString(R.string.uyari).toString());
					uyari.setButton(Con.getResources().getString(R.string.btn_tamam).toString(),new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
					uyari.setIcon(R.drawable.btn_cancel);
					// The warning text depends on the mode: M75 for closing and M76 for opening.
					if(kapanis_islemi)
						uyari.setMessage(Con.getResources().getString(R.string.M75).toString());
					else
						uyari.setMessage(Con.getResources().getString(R.string.M76).toString());
					uyari.show();
				}else{
					if(kapanis_islemi){
						// The OK button closes this screen together with ek_islemler and anasayfa,
						// but only when KM tracking is on. Otherwise it just dismisses the dialog.
						final AlertDialog alertDialog=new AlertDialog.Builder(kapanis_islemleri.this).create();
						alertDialog.setTitle(Con.getResources().getString(R.string.bilgi).toString());
						alertDialog.setButton(Con.getResources().getString(R.string.btn_tamam).toString(),new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								if(Tetra_Sabitler.KM_TAKIBI_YAPSIN.equalsIgnoreCase("1")){
									kapanis_islemleri.this.finish();
									ek_islemler.Kapat();
									anasayfa.Kapat();
								}
							}
						});
						
						final ProgressDialog progDailog =ProgressDialog.show(kapanis_islemleri.this, Con.getResources().getString(R.string.islem).toString(),Con.getResources().getString(R.string.M77).toString(), true);
						
						// The update, connection check and sending run on a worker thread while
						// the progress dialog is shown. The result dialog is then shown through
						// runOnUiThread.
						new Thread() {
							public void run() {
								if(!km_inckeyno.equalsIgnoreCase("")){
									veriler.put("BITIS_TARIH",tarih+" "+zaman);
									veriler.put("BITIS_KM",txtkapaniskm.getText().toString().trim());
									veritabani_islemleri.Update("TBLKM", veriler,"INCKEYNO='"+km_inckeyno+"' ", kapanis_islemleri.this, Tetra_Sabitler.SIRKET_DB_NAME);
								}
								// The TBLKM row is updated before the connection check, so the
								// closing kilometre is saved locally even when the connection
								// fails.
								GenelData baglanti=Program_Info.baglanti_kontrol_yeni(true);
								if(baglanti.durum){
									islemi_uygula();
									alertDialog.setIcon(R.drawable.okey);
									alertDialog.setMessage(Con.getResources().getString(R.string.M78).toString());
								}
								else{
									alertDialog.setIcon(R.drawable.menu_cancel);
									alertDialog.setMessage(baglanti.data);
								}
								progDailog.dismiss();
								kapanis_islemleri.this.runOnUiThread(new Runnable(){
									public void run(){
										alertDialog.show();
									}
								});
							};
						}.start(); 
					}else{
						//başlangıç kayıt yapılıyor...
						veriler.put("BASLAMA_TARIH",tarih+" "+zaman);
						// The value typed into the second field becomes the new start kilometre.
						// Each new row gets a random GUID_FISNO.
						veriler.put("BASLAMA_KM",txtkapaniskm.getText().toString().trim());
						veriler.put("PLAS_KOD", Tetra_Sabitler.PLASIYER_KODU);
						veriler.put("DEPO_KODU", Tetra_Sabitler.SATIS_LOCALDEPO);
						veriler.put("GUID_FISNO", UUID.randomUUID().toString());
						veritabani_islemleri.VerileriKaydet("TBLKM", veriler, kapanis_islemleri.this, Tetra_Sabitler.SIRKET_DB_NAME);
						// When the box is checked, static fields on verial are set before it is
						// launched so that it runs the download automatically.
						if(chek_islem.isChecked()){
							verial.otomatik_calis=true;
							verial.modul_id=1;
							verial.VeriAlma_Calistirilan_Yer="3";
							startActivity(new Intent(kapanis_islemleri.this, verial.class));
							kapanis_islemleri.this.finish();
						}
						else{
							startActivity(new Intent(kapanis_islemleri.this, anasayfa.class));
							kapanis_islemleri.this.finish();
						}
					}
				}
			}
		});
	}
	/**
	 * An empty override disables the back button, so the user can leave only through the close
	 * button or a completed run.
	 */
	@Override public void onBackPressed() {}
	
	/**
	 * Does nothing unless the checkbox is checked. Otherwise it gives verial_2 a database handle,
	 * runs its send routine, and then deletes the rows that were sent.
	 */
	public void islemi_uygula(){
		if(chek_islem.isChecked()){
			verial_2.tablo=new veritabani(this, Tetra_Sabitler.SIRKET_DB_NAME);
			verial_2._verigondermeislemi(IslemTipleri.Null, false, kapanis_islemleri.this,false,true);
			gonderilenleri_sil();
		}
	}
	
	public void gonderilenleri_sil(){
		//ısleme gönderilenler sonradan silinhyor... kasa hareket kayıtları,nakit tahsilatlar... vb... 
		String tablolar[]={"TBLNAKIT","TBLKKARTI","TBLMCEK","TBLMSEN","TBLBELGEBASLIK","TBLZIYARET"};
		// In each of the six tables, it deletes rows whose PLAS_AKTARIM_TURU is 1, 3 or 5 and
		// keeps every other value.
		for(int i=0;i<tablolar.length;i++)
			veritabani_islemleri.VerileriSil(tablolar[i], "PLAS_AKTARIM_TURU='1' OR PLAS_AKTARIM_TURU='3' OR PLAS_AKTARIM_TURU='5' ", kapanis_islemleri.this, Tetra_Sabitler.SIRKET_DB_NAME);
	}
}
