/*
 * Shows a menu of extra operations: the kullanici_islemleri screen behind an optional password, a
 * server connection test, the hakkinda, yeni_cari and kapanis_islemleri screens, an optional
 * Excele_Gonder screen, and two program update paths. Both update buttons run the same version
 * check on a worker thread, which posts its result to the UI thread and then branches on the mode
 * string: "1" goes to Guncel_Apk_Kur, anything else to Apk_Kaldir_Kur_Islemi. The activity
 * context, the last check's results and the Mupdate polling flag are static fields shared by the
 * listeners, the timer task and the static Kapat.
 */
package com.Galvanix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ek_islemler extends Activity{
	/**
	 * Set to this activity in onCreate; every dialog, resource lookup and helper call here uses
	 * it, and Kapat finishes it.
	 */
	private static Context Con;
	
	/**
	 * Result of the last version check: the Islem field parsed as a boolean, or forced to true
	 * when the user accepts the offered upper version. Guncel_Apk_Kur skips its confirmation when
	 * it is true.
	 */
	private static Boolean Versiyon_Sonuc=false;
	/**
	 * Ust_Versiyon from the last check; a non-empty value makes the check ask the user before
	 * continuing.
	 */
	private static String Ust_Versiyon="";
	
	/**
	 * Set by Apk_Kaldir_Kur_Islemi when getInstalledApps is false; the timer task acts only while
	 * it is true and clears it before acting, so the Mupdate update is started once per arming.
	 */
	public static boolean Mupdate_Timer_Kontrol=false;
	private static Timer timer;
	
	/**
	 * Runs on the Timer thread every 500 ms. Once getInstalledApps turns true while the flag is
	 * set, it stops polling and starts the Mupdate update with mode "1".
	 */
	TimerTask timer_Mupdate_Kontrol = new TimerTask() {
		
		@Override
		public void run() {
			if(YardimciFonksiyonlar.getInstalledApps(Con) && Mupdate_Timer_Kontrol){
				Mupdate_Timer_Kontrol=false;
				timer.cancel();
				YardimciFonksiyonlar.Mupdate_Ile_Apk_Guncelle("1",Con);
			}
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ek_islemler);
		Con=this;
		Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(ek_islemler.this, true));
		YardimciFonksiyonlar.lockScreenOrientation(this);

		LinearLayout MainLayout = (LinearLayout) findViewById(R.id.ek_islemler_mainLayout);
		Program_Info.Sayfa_Nesne_Boyutlandir(Con, MainLayout);

		timer=new Timer();
		// Polling starts only when getInstalledApps is false at creation, and the task stays idle
		// until Apk_Kaldir_Kur_Islemi sets the flag.
		if(!YardimciFonksiyonlar.getInstalledApps(Con)){
			timer.schedule(timer_Mupdate_Kontrol, 0, 500);
		}

		Button btnYeniCari = (Button) findViewById(R.id.btn_yeni_cari);
		Button btnKullaniciAyarlari = (Button) findViewById(R.id.btn_kullanici_ayarlari);
		Button btnbagkontrol = (Button) findViewById(R.id.btn_baglanti_kontrol);
		Button btnhakkinda = (Button) findViewById(R.id.btn_hakkinda);
		Button btnKapat = (Button) findViewById(R.id.btn_kapat);
		Button btnkapanisislemleri = (Button) findViewById(R.id.btn_kapanis_islemleri);
		Button btnprogramguncelle = (Button) findViewById(R.id.btn_program_guncelle);
		Button btnexcelgonder = (Button) findViewById(R.id.btn_excel_gonder);
		Button btnprgkaldirkur = (Button) findViewById(R.id.btn_program_kaldir_kur);

		btnKullaniciAyarlari.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// An empty password constant skips the prompt and opens kullanici_islemleri
				// directly.
				if(!Tetra_Sabitler.EKISLEMLERE_GIRIS_SIFRESI.equalsIgnoreCase("")){
					final AlertDialog alertDialog = new AlertDialog.Builder(Con).create();
					alertDialog.setTitle(Con.getResources().getString(R.string.islem).toString());
					alertDialog.setMessage(Con.getResources().getString(R.string.sifre).toString());
					final EditText input = new EditText(Con);
					input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);	
					alertDialog.setView(input);
					Program_Info.txt_konumlan(input);
					alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
					alertDialog.setButton(Con.getResources().getString(R.string.btn_tamam).toString(), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// The match ignores case, so with a constant of "Abc" an entry of
							// "abc" is accepted; a mismatch only shows a warning.
							if(input.getText().toString().equalsIgnoreCase(Tetra_Sabitler.EKISLEMLERE_GIRIS_SIFRESI)){
								startActivity(new Intent(ek_islemler.this, kullanici_islemleri.class));
							}
							else{
								YardimciFonksiyonlar.MessageBox(Con.getResources().getString(R.string.uyari).toString(), Con.getResources().getString(R.string.M21).toString(),Con);
							}
						}
					});
					alertDialog.setButton2(Con.getResources().getString(R.string.btn_iptal).toString(), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {}
					});
					alertDialog.show();	
				}
				else{
					startActivity(new Intent(ek_islemler.this, kullanici_islemleri.class));
				}
			}
		});

		btnbagkontrol.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				final AlertDialog alertDialog = new AlertDialog.Builder(Con).create();
				alertDialog.setTitle(Con.getResources().getString(R.string.bilgi).toString());
				alertDialog.setButton(Con.getResources().getString(R.string.btn_tamam).toString(), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {}
				});

				// The spinner names the local IP being tested while the check runs off the UI
				// thread.
				final ProgressDialog progDailog=ProgressDialog.show(Con, Con.getResources().getString(R.string.M68).toString(), Tetra_Sabitler.YEREL_IP+" "+Con.getResources().getString(R.string.M69).toString(), true);
				new Thread() {
					public void run() {

						// The check blocks, so it runs on this worker thread; the icon and message
						// are chosen from baglanti.durum.
						GenelData baglanti=Program_Info.baglanti_kontrol_yeni(false);
						if(baglanti.durum){
							alertDialog.setIcon(R.drawable.okey);
							alertDialog.setMessage(Con.getResources().getString(R.string.M70).toString());
						}
						else{
							alertDialog.setIcon(R.drawable.menu_cancel);
							alertDialog.setMessage(Con.getResources().getString(R.string.M71).toString());
						}
						progDailog.dismiss();

						// Dialogs must be shown from the UI thread, so the ready dialog is posted
						// there.
						runOnUiThread(new Runnable() {
							public void run() {
								alertDialog.show();	
							}
						});	           
					}
				}.start();
			}
		});

		btnhakkinda.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(ek_islemler.this, hakkinda.class));
			}
		});

		btnYeniCari.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(Tetra_Sabitler.YENICARI_ACABILSIN){
					startActivity(new Intent(ek_islemler.this, yeni_cari.class));
				}
				else{
					YardimciFonksiyonlar.MessageBox(Con.getResources().getString(R.string.uyari).toString(), Con.getResources().getString(R.string.M22).toString(),Con);
				}
			}
		});

		btnkapanisislemleri.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				kapanis_islemleri.kapanis_islemi=true;
				startActivity(new Intent(ek_islemler.this, kapanis_islemleri.class));
			}
		});

		btnKapat.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Kapat();
			}
		});

		btnprogramguncelle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Apk_Versiyon_Kontrol("1");
			}
		});

		btnprgkaldirkur.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Apk_Versiyon_Kontrol("2");
			}
		});

		// The Excel button only gets a 241 by 50 dp size, a 7 dp top margin and a click listener
		// when the setting equals "1", ignoring case; otherwise it keeps its layout-file settings
		// and does nothing on click.
		if(Tetra_Sabitler.EXCELLE_SIPARIS_GONDERIMI_OLSUN.equalsIgnoreCase("1")){
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)Program_Info.convertDpToPixel(241, Con), (int)Program_Info.convertDpToPixel(50, Con));
			params.setMargins(0, (int)Program_Info.convertDpToPixel(7, Con), 0, 0);
			params.gravity=Gravity.CENTER;
			btnexcelgonder.setLayoutParams(params);

			btnexcelgonder.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					startActivity(new Intent(ek_islemler.this, Excele_Gonder.class));
				}
			});
		}
	}

	/**
	 * Left empty, so the back key does not leave this screen; the close button is the way out.
	 */
	@Override
	public void onBackPressed() {}

	@Override
	public void onResume() {
		super.onResume();
		// Re-applies the page sizing each time the screen comes back to the foreground.
		LinearLayout MainLayout = (LinearLayout) findViewById(R.id.ek_islemler_mainLayout);
		Program_Info.Sayfa_Nesne_Boyutlandir(Con, MainLayout);
	}

	/**
	 * Static so other code can close this screen; it depends on Con having been set by onCreate.
	 */
	public static void Kapat(){
		((Activity)Con).finish();
	}
	
	/**
	 * Mode "1" updates in place and any other value goes to the uninstall-and-reinstall path; the
	 * same server check and prompt run first for both.
	 */
	public void Apk_Versiyon_Kontrol(final String Guncelleme_Modu){

		final ProgressDialog progDailog=ProgressDialog.show(Con, Con.getResources().getString(R.string.islem).toString(), Con.getResources().getString(R.string.M72).toString(), true);
		new Thread() {
			public void run() {
				// On a failed connection check nothing is sent and the check's data text is shown
				// as the message.
				GenelData baglanti=Program_Info.baglanti_kontrol_yeni(true);
				if(baglanti.durum){
					// Tarih is the last-modified time of the stored APK, formatted as yyyy-MM-dd
					// HH:mm:ss; if the file is absent, lastModified gives 0, so the epoch start in
					// local time is sent.
					File file = new File(Environment.getExternalStorageDirectory() + "/MobetraPlus/MobetraPlus.apk");
					Date lastModDate = new Date(file.lastModified());
					@SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

					Servis servis=new Servis();
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
					nameValuePairs.add(new BasicNameValuePair("Tarih", dateFormat.format(lastModDate)));
					// Dots are stripped from the version before sending, so "1.2.3" goes out as
					// "123".
					nameValuePairs.add(new BasicNameValuePair("Versiyon", Tetra_Sabitler.PRG_VERSIYON.replace(".", "")));
					JSONArray Array=servis.Servis_Veri_Al("VersiyonKontrolu",nameValuePairs);

					try {
						// Only the first object of the returned array is read; Islem becomes true
						// only for the text "true" in any letter case, and anything else gives
						// false.
						JSONObject oneObject = Array.getJSONObject(0);
						Versiyon_Sonuc=Boolean.parseBoolean(YardimciFonksiyonlar.Deger_Al_Json(oneObject, "Islem"));
						Ust_Versiyon=YardimciFonksiyonlar.Deger_Al_Json(oneObject, "Ust_Versiyon");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					progDailog.dismiss();

					runOnUiThread(new Runnable() {
						public void run() {

							// A non-empty Ust_Versiyon asks first; both answers continue with the
							// chosen mode, but only Yes copies Ust_Versiyon into PRG_VERSIYON and
							// marks the check as passed.
							if(!Ust_Versiyon.equalsIgnoreCase("")){
								final AlertDialog alertDialog = new AlertDialog.Builder(Con).create();
								alertDialog.setTitle(Con.getResources().getString(R.string.bilgi).toString());
								alertDialog.setMessage(Con.getResources().getString(R.string.M185).toString());
								alertDialog.setButton(Con.getResources().getString(R.string.btn_evet).toString(), new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										Tetra_Sabitler.PRG_VERSIYON = Ust_Versiyon;
										Versiyon_Sonuc=true;
										if(Guncelleme_Modu.equalsIgnoreCase("1")){
											Guncel_Apk_Kur();
										}
										else{
											Apk_Kaldir_Kur_Islemi();
										}
									}
								});
								alertDialog.setButton2(Con.getResources().getString(R.string.btn_hayir).toString(), new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										if(Guncelleme_Modu.equalsIgnoreCase("1")){
											Guncel_Apk_Kur();
										}
										else{
											Apk_Kaldir_Kur_Islemi();
										}
									}
								});
								alertDialog.show();	
							}
							else{
								if(Guncelleme_Modu.equalsIgnoreCase("1")){
									Guncel_Apk_Kur();
								}
								else{
									Apk_Kaldir_Kur_Islemi();
								}
							}
						}
					});
				}
				else{
					runOnUiThread(new Runnable() {
						public void run() {
							progDailog.dismiss();
							YardimciFonksiyonlar.MessageBox(Con.getResources().getString(R.string.mesaj).toString(), baglanti.data, Con);
						}
					});
				}
			}
		}.start();
	}

	/**
	 * With a passed check it starts the update at once; otherwise it asks, and Yes runs the same
	 * update while No does nothing.
	 */
	public void Guncel_Apk_Kur(){
		if(Versiyon_Sonuc){
			YardimciFonksiyonlar.Apk_Guncelle("1",Con);
		}
		else{
			AlertDialog alertDialog = new AlertDialog.Builder(Con).create();
			alertDialog.setTitle(Con.getResources().getString(R.string.bilgi).toString());
			alertDialog.setMessage(Con.getResources().getString(R.string.M73).toString());     
			alertDialog.setButton(Con.getResources().getString(R.string.btn_evet).toString(), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					YardimciFonksiyonlar.Apk_Guncelle("1",Con);
				}
			});

			alertDialog.setButton2(Con.getResources().getString(R.string.btn_hayir).toString(), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {}
			});
			alertDialog.show();	
		}
	}

	/**
	 * Asks for confirmation, then refuses while aktarilmamis_kayit reports true. Otherwise it
	 * starts the Mupdate update, first arming the timer flag when getInstalledApps is false so the
	 * timer task repeats the call once that check turns true.
	 */
	public void Apk_Kaldir_Kur_Islemi(){
		AlertDialog alertDialog = new AlertDialog.Builder(Con).create();
		alertDialog.setTitle(Con.getResources().getString(R.string.dikkat).toString());
		alertDialog.setMessage(Con.getResources().getString(R.string.M163).toString());
		alertDialog.setButton(Con.getResources().getString(R.string.btn_evet).toString(), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if(Program_Info.aktarilmamis_kayit(Con)){
					YardimciFonksiyonlar.MessageBox(Con.getResources().getString(R.string.uyari).toString(), Con.getResources().getString(R.string.M162).toString(),Con);
				}
				else{
					if(!YardimciFonksiyonlar.getInstalledApps(Con)){
						Mupdate_Timer_Kontrol=true;
					}
					YardimciFonksiyonlar.Mupdate_Ile_Apk_Guncelle("1",Con);
				}
			}
		});
		alertDialog.setButton2("Hayır", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {}
		});
		alertDialog.show();
	}
}
