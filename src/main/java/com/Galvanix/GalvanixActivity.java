/*
 * Decides which screen follows the start screen and prepares the shared names it needs. onCreate
 * shows the main layout and keeps this activity in the static Con. It derives the user database
 * name from the app version, then starts a background thread. The thread waits one second and
 * saves user details from the intent extras when asked to. It then opens either
 * kullanici_islemleri or, after applying the stored language, login, depending on whether that
 * database can be opened.
 */
package com.Galvanix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.util.DisplayMetrics;

import java.util.Locale;

public class GalvanixActivity extends Activity {

	/**
	 * Static handle to this activity, set in onCreate; the timer thread and setLocale pass it to
	 * helper calls.
	 */
	public static Context Con;
	/**
	 * Filled only by the timer thread from intent extras. A missing extra makes getString return
	 * null, so .toString() throws and the field keeps its "" default.
	 */
	public String url="",userid="",profil_id="",sifre="",serverid="",key="",username="",yerelip="",internetip="";
	/**
	 * Set by the timer thread: true when the user database opened, false when first-time setup is
	 * started instead.
	 */
	public static boolean db_kontrolu=false;

      @Override
      public void onCreate(Bundle icicle) {
            super.onCreate(icicle);
            setContentView(R.layout.main);
            Con=this;
            // The version must be read first because the database name on the next line is built
            // from it, e.g. version "1.2.3" gives "MobetraPlus123".
            Tetra_Sabitler.PRG_VERSIYON = Program_Info.versiyon(getApplicationContext(), getClass());
            Tetra_Sabitler.KULLANICI_DB_NAME = "MobetraPlus" + Tetra_Sabitler.PRG_VERSIYON.replace(".", "");
            // Captured as final so the anonymous thread can read it; it is null when the launching
            // intent carries no extras.
            final Bundle bundle = this.getIntent().getExtras();

            Thread timer = new Thread() {
                  @Override
                  public void run() {
                        try {

                              // Keeps the main layout on screen for one second before any routing
                              // happens.
                              sleep(1000);
                              try {
									// Boolean.parseBoolean is true only for "true" in any case and
									// false for null, so a missing or other "kullanici_kayit"
									// value skips the whole saving block.
									if (bundle!=null && Boolean.parseBoolean(bundle.getString("kullanici_kayit"))) {

										try {
											url = bundle.getString("Url").toString();
                                          } catch (Exception e) {
                                          }
                                          try {
											userid = bundle.getString("userid").toString();
                                          } catch (Exception e) {
                                          }
                                          try {
											username = bundle.getString("username").toString();
                                          } catch (Exception e) {
                                          }
                                          try {
											profil_id = bundle.getString("profil_id").toString();
                                          } catch (Exception e) {
                                          }
                                          try {
											sifre = bundle.getString("sifre").toString();
                                          } catch (Exception e) {
                                          }
                                          try {
											serverid = bundle.getString("serverid").toString();
                                          } catch (Exception e) {
                                          }
                                          try {
												yerelip = bundle.getString("yerelip").toString().replace("http://", "").replace("/mplusserver.asmx","");
                                          } catch (Exception e) {
                                          }
                                          try {
												internetip = bundle.getString("internetip").toString().replace("http://", "").replace("/mplusserver.asmx", "");
                                          } catch (Exception e) {
                                          }
                                          try {
											key = bundle.getString("key").toString();
                                          } catch (Exception e) {
                                          }
										YardimciFonksiyonlar.Kullanici_Bil_Kayit("", yerelip, username, userid, profil_id, sifre, internetip, serverid, "1", Con);
                                          // Reached only if the save call above returns without
                                          // throwing; an exception jumps to the empty catch and
                                          // leaves the flag unchanged.
                                          Tetra_Sabitler.OTOMATIK_YENI_KURULUM_TAMAMLANDI=true;
                                    	}
                              } catch (Exception ex) {
                              }
                              //Eğer DB'ı yoksa yeni kurulum yapıyor. Yani ilk defa kullanılıyor.
                              boolean db_Yoksa=Database_Kontrol(Tetra_Sabitler.KULLANICI_DB_NAME);
                              // Database_Kontrol returns true when the database opened, so false
                              // here means it does not exist yet and first-time setup starts.
                              if (!db_Yoksa)
                              {//Yeni kurulum yapılacak
                                    db_kontrolu=false;
                                    Intent intent = new Intent(GalvanixActivity.this, kullanici_islemleri.class);
                                    startActivity(intent);
                              }
                              else
                              {//Kurulum zaten yapılmış
                                    db_kontrolu=true;
                                    // The language is applied before login starts so the next
                                    // screen loads with the stored locale.
                                    setLocale();
                                    Intent intent = new Intent(GalvanixActivity.this, login.class);
                                    startActivity(intent);
                              }
                              // Closes this start screen once the next one is launched; the
                              // finally block also closes it when sleep is interrupted.
                              finish();
                              
                        } catch (InterruptedException e) {
                        } finally {
                              finish();
                        }
                  }
            };
            timer.start();

      }
      
	/**
	 * Opens the named file read-only in the app's database directory and closes it at once. It
	 * returns true if the open succeeded and false if it threw SQLiteException.
	 */
	private boolean Database_Kontrol(String DB_Name) {
        boolean kontrol = true;
        String DB_PATH = getDatabasePath(DB_Name).getParent() + "/";
        SQLiteDatabase DB = null;
        String path = DB_PATH + DB_Name;

        try {
            DB = SQLiteDatabase.openDatabase(path, null,
                    SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException SQLE) {
            // veritabanı yok
        }

        if (DB != null)
            DB.close();
        if (DB == null)
            kontrol = false;
        return kontrol;
    }
	
	/**
	 * Reads DIL from the first _KULLANICIBIL row. "" or "Türkçe" gives "tr", and "English" gives
	 * "en"; only the last two also set PROGRAM_DIL. Any other value leaves lang "". An empty table
	 * or a null DIL throws, and the catch leaves the configuration unchanged.
	 */
	public void setLocale() {
		try{
			String sql="";
			String lang="";
			sql = "SELECT * FROM _KULLANICIBIL ";
	        Cursor cs=veritabani_islemleri.Normal_Sorgu(sql, Con, Tetra_Sabitler.KULLANICI_DB_NAME);
	        cs.moveToFirst();
	        if(cs.getString(cs.getColumnIndex("DIL")).toString().equalsIgnoreCase("")){
				lang = "tr";
	        }
	        else if (cs.getString(cs.getColumnIndex("DIL")).toString().equalsIgnoreCase("Türkçe")) {
	        	Tetra_Sabitler.PROGRAM_DIL="Türkçe";
	        	lang = "tr";
			}
	        else if (cs.getString(cs.getColumnIndex("DIL")).toString().equalsIgnoreCase("English")) {
	        	Tetra_Sabitler.PROGRAM_DIL="English";
				lang = "en";
			}
			Locale myLocale = new Locale(lang);
			Resources res = getResources(); 
			DisplayMetrics dm = res.getDisplayMetrics(); 
			Configuration conf = res.getConfiguration(); 
			conf.locale = myLocale; 
			// Pushes the changed configuration into this activity's Resources so later string
			// lookups use the new locale.
			res.updateConfiguration(conf, dm);
		}
		catch (Exception ex) {
		}
	}
      
}
