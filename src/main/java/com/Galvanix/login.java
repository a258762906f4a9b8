/*
 * Runs the login screen. onCreate reads the first row of _KULLANICIBIL, fills in the user code
 * and, when the remember flag is set, the decoded password. It also sets the global profile id,
 * user id and company database name in Tetra_Sabitler, and builds the profile and language
 * spinners. giris_islemi checks the entered password against that same row. On a match it saves
 * the remember flag, copies connection settings into Tetra_Sabitler through
 * kullanici_bilgilerini_al, loads parameters, then opens verial, kapanis_islemleri or anasayfa and
 * finishes. The cursor field opened in onCreate is shared by these methods and is only read at its
 * first row.
 */
package com.Galvanix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

public class login extends Activity {

	/**
	 * Holds this activity so anonymous listeners and giris_islemi can reach resources, dialogs and
	 * database calls.
	 */
	private static Context Con;
	/**
	 * Row source for both onCreate and giris_islemi; the local cursor declared inside giris_islemi
	 * shadows it from that point on.
	 */
	private Cursor cursor;

	private Button btntamam;

	/**
	 * One array element holding every column name in a single comma-separated string; ALANLAR2 is
	 * the same list without the two SIPARIS columns and is tried only when this query returns
	 * null.
	 */
	final String[] ALANLAR = new String[] { "KUL_KODU,KUL_ID,PROFIL_ID,YEREL_IP,PORT,SIFRE,INTERNET_IP,SIRKET,SUBE,LOKAL,DB_DIZINI,SERVER_ID,SIFRE_HATIRLA,SECILEN_STIL,DIL,"
			+ "SIPARIS_ALANLARINI_TEMIZLE,SIPARIS_TOPLAM_BASIM" };

	final String[] ALANLAR2 = new String[] { "KUL_KODU,KUL_ID,PROFIL_ID,YEREL_IP,PORT,SIFRE,INTERNET_IP,SIRKET,SUBE,LOKAL,DB_DIZINI,SERVER_ID,SIFRE_HATIRLA,SECILEN_STIL,DIL" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		Con = this;

		// Beklenmedik hatalar için işleyici atanıyor.
		Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(this,
				false));

		YardimciFonksiyonlar.lockScreenOrientation(this);

		Tetra_Sabitler.EKRAN_WIDTH = this.getWindowManager()
				.getDefaultDisplay().getWidth();

		Tetra_Sabitler.EKRAN_HEIGHT = this.getWindowManager()
				.getDefaultDisplay().getHeight();

		// The density is cast to int, so it truncates: 1.5 becomes 1 and 0.75 becomes 0.
		Tetra_Sabitler.EKRAN_METRICS = (int) this.getResources()
				.getDisplayMetrics().density;

		btntamam = (Button) this.findViewById(R.id.button1);
		final Button btncikis = (Button) this.findViewById(R.id.cikis);

		final EditText kadi = (EditText) this.findViewById(R.id.editText1);
		final EditText sifre = (EditText) this.findViewById(R.id.editText2);

		sifre.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Enter on the password field starts login directly and, unlike the button, does
				// not disable btntamam first.
				if ((event.getAction() == KeyEvent.ACTION_DOWN)
						&& (keyCode == KeyEvent.KEYCODE_ENTER)) {
					giris_islemi(sifre.getText().toString());
					return true;
				}
				return false;
			}
		});
		new AlertDialog.Builder(this).create();

		// Sanal Klavye acılıyor.
		Program_Info.Klavye_Ac(this.getApplicationContext());

		// Kullanıcı bilgileri Çekiliyor.
		cursor = veritabani_islemleri.KayitGetir(false,
				"_KULLANICIBIL", ALANLAR, null, null,
				getApplication(), Tetra_Sabitler.KULLANICI_DB_NAME);

		if (cursor == null) {
			cursor = veritabani_islemleri.KayitGetir(false,
					"_KULLANICIBIL", ALANLAR2, null, null,
					getApplication(), Tetra_Sabitler.KULLANICI_DB_NAME);
		}

		// Only the first row is used from here on.
		cursor.moveToFirst();

		kadi.setText(cursor.getString(
				cursor.getColumnIndex("KUL_KODU")).toString());

		try {
			Tetra_Sabitler.SECILEN_STIL_INDEX = Integer
					.parseInt(cursor
							.getString(
									cursor.getColumnIndex("SECILEN_STIL"))
							.toString());
		} catch (Exception e) {
			// A null, missing or non-numeric style value falls back to index 1.
			Tetra_Sabitler.SECILEN_STIL_INDEX = 1;
		}

		LinearLayout MainLayout = (LinearLayout) this
				.findViewById(R.id.login_mainLayout);

		Program_Info.Sayfa_Nesne_Boyutlandir(getApplication(), MainLayout);

		// The password is prefilled only when SIFRE_HATIRLA is "1"; any failure lands in the empty
		// catch and leaves the field and checkbox untouched.
		try {
			if (cursor
					.getString(
							cursor.getColumnIndex("SIFRE_HATIRLA"))
					.equalsIgnoreCase("1")) {
				sifre.setText(new String(Base64.decode(cursor.getString(
						cursor.getColumnIndex("SIFRE"))
						.toString())));
				CheckBox chksifrehatirla = (CheckBox) this
						.findViewById(R.id.chk_Sifre_Hatirla);
				chksifrehatirla.setChecked(true);
			}
		} catch (Exception e) {
		}

		try {
			// PROFIL_ID and KUL_ID are stored Base64-encoded, and their decoded text becomes the
			// global profile and user id.
			Tetra_Sabitler.PROFIL_ID = new String(Base64.decode(cursor
					.getString(
							cursor.getColumnIndex("PROFIL_ID"))
					.toString()));
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		try {
			Tetra_Sabitler.PLASIYER_ID = new String(Base64.decode(cursor
					.getString(
							cursor.getColumnIndex("KUL_ID"))
					.toString()));
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		// Company database name is the profile id plus the version with dots removed, e.g. profile
		// "P1" and version "1.2.3" give "P1123".
		Tetra_Sabitler.SIRKET_DB_NAME = Tetra_Sabitler.PROFIL_ID
				+ Tetra_Sabitler.PRG_VERSIYON.replace(".", "");

		Cursor cur_profiller;
		cur_profiller = veritabani_islemleri.Normal_Sorgu("SELECT * FROM "
				+ "WS_KULLANICI"
				+ " WHERE ID='" + Tetra_Sabitler.PLASIYER_ID + "'",
				getApplication(), Tetra_Sabitler.SIRKET_DB_NAME);

		final Spinner cbxProfilId = (Spinner) this.findViewById(R.id.cbx_profil);
		final TextView lbl_profil = (TextView) this.findViewById(R.id.lbl_profil);

		if (cur_profiller.getCount() > 0) {
			cur_profiller.moveToFirst();
			cur_profiller.getString(
					cur_profiller
							.getColumnIndex("PROFILLER"));
			// PROFILLER is a "~"-separated list. Entries equal to "anyType{}" are skipped, so
			// "A~anyType{}~B" yields [A, B]. If the current profile is "C", it is inserted first,
			// giving [C, A, B], so the current profile is always in the list.
			String[] profiller = cur_profiller.getString(
					cur_profiller
							.getColumnIndex("PROFILLER"))
					.toString().split("~");

			boolean islem = false;

			final ArrayList<String> Profiller = new ArrayList<String>();
			for (int i = 0; i < profiller.length; i++) {

				if (!profiller[i].equalsIgnoreCase("anyType{}")) {
					Profiller.add(profiller[i]);

					if (Tetra_Sabitler.PROFIL_ID
							.equalsIgnoreCase(profiller[i])) {
						islem = true;
					}
				}

			}
			if (!islem) {
				Profiller.add(0, Tetra_Sabitler.PROFIL_ID);
			}

			// The profile picker appears only with two or more profiles; otherwise the spinner and
			// its label collapse to height 0.
			if (Profiller.size() > 1) {

				final ArrayAdapter<String> adapter = new ArrayAdapter<String>(
						login.this, Program_Info.Spin_Style_Getir(), Profiller);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

				 cbxProfilId.setAdapter(adapter);
				 cbxProfilId.setSelection(adapter.getPosition(Tetra_Sabitler.PROFIL_ID));
				cbxProfilId
						.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

							public void onItemSelected(AdapterView<?> parent,
									View view, int position, long id) {
								// Picking a profile rebuilds SIRKET_DB_NAME with the same rule
								// used above, so later queries go to that profile's database.
								Tetra_Sabitler.PROFIL_ID = Profiller
										.get(position).toString();
								Tetra_Sabitler.SIRKET_DB_NAME = Tetra_Sabitler.PROFIL_ID
										+ Tetra_Sabitler.PRG_VERSIYON
												.replace(".", "");
							}

							public void onNothingSelected(AdapterView<?> parent) {

							}

						});
			} else {
				cbxProfilId.getLayoutParams().height = 0;
				lbl_profil.getLayoutParams().height = 0;
			}
		} else {
			cbxProfilId.getLayoutParams().height = 0;
			lbl_profil.getLayoutParams().height = 0;
		}
		cur_profiller.close();

		// Dil seçenekleri belirleniyor.
		Spinner spin_dil = (Spinner) this.findViewById(R.id.cbx_dil_secenegi);
		ArrayList<String> liste = new ArrayList<String>();
		liste.add("Türkçe");
		liste.add("English");

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				Program_Info.Spin_Style_Getir(), liste);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spin_dil.setAdapter(adapter);

		spin_dil.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				// Acts only when the chosen language differs from PROGRAM_DIL. It writes DIL on
				// every row of _KULLANICIBIL, since the UPDATE has no WHERE, switches the locale
				// and restarts this screen.
				if (!parent.getAdapter().getItem(position).toString()
						.equalsIgnoreCase(Tetra_Sabitler.PROGRAM_DIL)) {
					String sql;

					sql = "UPDATE "
							+ "_KULLANICIBIL"
							+ " SET "
							+ "DIL" + "='"
							+ parent.getAdapter().getItem(position).toString()
							+ "' ";

					veritabani_islemleri.Sql_Exec(sql, Con,
							Tetra_Sabitler.KULLANICI_DB_NAME);

					if (parent.getAdapter().getItem(position).toString()
							.equalsIgnoreCase("Türkçe")) {
						setLocale("tr");
						Tetra_Sabitler.PROGRAM_DIL = "Türkçe";
					} else if (parent.getAdapter().getItem(position).toString()
							.equalsIgnoreCase("English")) {
						setLocale("en");
						Tetra_Sabitler.PROGRAM_DIL = "English";
					}
				}

			}

			public void onNothingSelected(AdapterView<?> parent) {

			}

		});

		// The initial language comes from PROGRAM_DIL if it is set, else from the stored DIL, else
		// Türkçe, and any exception also gives Türkçe. While PROGRAM_DIL is still empty, the
		// initial selection differs from it, so the listener runs once, writes DIL, sets the
		// locale and restarts login. PROGRAM_DIL is set by then, which stops a repeat.
		try {
			if (Tetra_Sabitler.PROGRAM_DIL.equalsIgnoreCase("")) {
				if (cursor
						.getString(cursor.getColumnIndex("DIL"))
						.toString().equalsIgnoreCase("")) {
					spin_dil.setSelection(liste.indexOf("Türkçe"));
				} else {
					spin_dil.setSelection(liste.indexOf(cursor.getString(
							cursor.getColumnIndex("DIL"))
							.toString()));
				}

			} else {
				spin_dil.setSelection(liste.indexOf(Tetra_Sabitler.PROGRAM_DIL));

			}
		} catch (Exception e) {
			spin_dil.setSelection(liste.indexOf("Türkçe"));
		}
		sifre.requestFocus();

		btntamam.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Disabled to block repeated taps; it is enabled again by the error dialog's
				// button or the exception path in giris_islemi.
				btntamam.setEnabled(false);
				giris_islemi(sifre.getText().toString());
			}
		});
		btncikis.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Empty override, so the back key does nothing here; the screen is left only through the exit
	 * button or a successful login.
	 */
	public void onBackPressed() {

	}

	public void giris_islemi(String sifre) {
		AlertDialog alertDialog = new AlertDialog.Builder(Con).create();

		try {
			// The entered text must equal the Base64-decoded SIFRE of the first row; an empty
			// table fails the count check and shows the error dialog.
			if (cursor.getCount() > 0
					&& sifre.equals(new String(Base64
							.decode(cursor
									.getString(
											cursor
													.getColumnIndex("SIFRE"))
									.toString())))) {

				// Order matters: the globals set by kullanici_bilgilerini_al, and SIRKET_DB_NAME,
				// are already in place before parametreleri_al and the queries below run.
				Sifre_Hatirla();

				kullanici_bilgilerini_al(cursor);

				Tetra_Sabitler.parametreleri_al(Con);

				// Transfer parameter rows whose ACILIS is not '0'; cursor_km finds open km
				// records, meaning a null end date and an end km of '0'.
				Cursor cursor = veritabani_islemleri
						.Normal_Sorgu(
								"SELECT * FROM "
										+ "WS_AKTARIMPARAM"
										+ " WHERE "
										+ "ACILIS"
										+ "<>'0'", Con,
								Tetra_Sabitler.SIRKET_DB_NAME);

				Cursor cursor_km = veritabani_islemleri
						.Normal_Sorgu(
								"SELECT * FROM "
										+ "TBLKM"
										+ " WHERE "
										+ "BITIS_TARIH"
										+ " ISNULL AND "
										+ "BITIS_KM"
										+ "='0'", Con,
								Tetra_Sabitler.SIRKET_DB_NAME);
				boolean islem_durum = true;

				// Routing rules. With GIRISTE_BILGI_AL "1", transfer rows present, and no open km
				// record under KM_TAKIBI_YAPSIN "1", the automatic data fetch runs (module 1,
				// place "3"). Otherwise, with km tracking on, no open record opens
				// kapanis_islemleri with kapanis_islemi false and an open record opens anasayfa.
				// Without km tracking it goes straight to anasayfa.
				if (cursor_km.getCount() > 0
						&& Tetra_Sabitler.KM_TAKIBI_YAPSIN
								.equalsIgnoreCase("1")) {
					islem_durum = false;
				}

				if (Tetra_Sabitler.GIRISTE_BILGI_AL.equalsIgnoreCase("1")
						&& cursor.getCount() > 0 && islem_durum) {
					verial.otomatik_calis = true;
					verial.modul_id = 1;
					verial.VeriAlma_Calistirilan_Yer = "3";
					startActivity(new Intent(this, verial.class));
				} else {

					if (Tetra_Sabitler.KM_TAKIBI_YAPSIN.equalsIgnoreCase("1")) {

						if (cursor_km.getCount() == 0) {
							kapanis_islemleri.kapanis_islemi = false;
							startActivity(new Intent(this,
									kapanis_islemleri.class));
						} else {
							startActivity(new Intent(this, anasayfa.class));
						}

					} else {
						startActivity(new Intent(this, anasayfa.class));

					}
				}
				// Finishing keeps the login screen out of the back stack once the next screen
				// starts.
				finish();
			} else {
				// Wrong password: an error dialog whose OK button re-enables btntamam.
				alertDialog.setTitle(Con.getResources()
						.getString(R.string.hata).toString());

				alertDialog
						.setMessage(Con.getResources().getString(R.string.M83)
								.toString());

				alertDialog.setButton(
						Con.getResources().getString(R.string.btn_tamam)
								.toString(), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								btntamam.setEnabled(true);
							}
						});
				alertDialog.setIcon(R.drawable.icon);

				alertDialog.show();
			}
		} catch (Exception e) {
			// Any exception re-enables the button without showing a message.
			e.printStackTrace();
			btntamam.setEnabled(true);
		}

	}

	public void Sifre_Hatirla() {
		CheckBox chksifrehatirla = (CheckBox) this
				.findViewById(R.id.chk_Sifre_Hatirla);

		String sql;

		// Writes only the remember flag, on every row of _KULLANICIBIL: "1" if the box is checked,
		// "0" otherwise; the password value itself is not written here.
		sql = "UPDATE " + "_KULLANICIBIL" + " SET ";

		if (chksifrehatirla.isChecked()) {
			sql = sql + " " + "SIFRE_HATIRLA" + "='1' ";
		} else {
			sql = sql + "SIFRE_HATIRLA" + "='0' ";
		}
		veritabani_islemleri.Sql_Exec(sql, Con, Tetra_Sabitler.KULLANICI_DB_NAME);
	}

	public void kullanici_bilgilerini_al(Cursor cur) {

		try {
			Tetra_Sabitler.YEREL_IP = "http://"
					+ new String(Base64.decode(cur.getString(
							cur.getColumnIndex("YEREL_IP"))
							.toString())).trim() + "/mplusserver.asmx";

			Tetra_Sabitler.PORT = new String(Base64.decode(cur.getString(
					cur.getColumnIndex("PORT")).toString()));
			Tetra_Sabitler.PLASIYER_KODU = cur.getString(
					cur.getColumnIndex("KUL_KODU")).toString();
			Tetra_Sabitler.PLASIYER_ID = new String(Base64.decode(cur
					.getString(cur.getColumnIndex("KUL_ID"))
					.toString()));
			Tetra_Sabitler.PLASIYER_SIFRE = new String(Base64.decode(cur
					.getString(cur.getColumnIndex("SIFRE"))
					.toString()));

			Tetra_Sabitler.INTERNET_IP = "http://"
					+ new String(Base64.decode(cur.getString(
							cur.getColumnIndex("INTERNET_IP"))
							.toString())).trim() + "/mplusserver.asmx";

			Tetra_Sabitler.URL = Tetra_Sabitler.YEREL_IP;

			Tetra_Sabitler.SERVER_ID = new String(Base64.decode(cur
					.getString(cur.getColumnIndex("SERVER_ID"))
					.toString()));

			// These read through the cursor field using cur's column indexes; from giris_islemi
			// both refer to the same object.
			Tetra_Sabitler.SIRKET = cursor.getString(
					cur.getColumnIndex("SIRKET")).toString();
			Tetra_Sabitler.SUBE = cursor.getString(
					cur.getColumnIndex("SUBE")).toString();
			Tetra_Sabitler.LOKAL = cursor.getString(
					cur.getColumnIndex("LOKAL")).toString();
			Tetra_Sabitler.DB_DIZINI = cursor.getString(
					cur.getColumnIndex("DB_DIZINI")).toString();

			// Each inner catch keeps a missing or unreadable order column from stopping the rest,
			// and leaves that flag unchanged.
			try {
				if (cursor
						.getString(
								cur.getColumnIndex("SIPARIS_ALANLARINI_TEMIZLE"))
						.toString().equalsIgnoreCase("1")) {
					Tetra_Sabitler.SIPARIS_KALEM_ALANLARINI_TEMIZLE = true;
				} else {
					Tetra_Sabitler.SIPARIS_KALEM_ALANLARINI_TEMIZLE = false;
				}

			} catch (Exception e) {
			}

			try {
				if (cur.getString(
						cur.getColumnIndex("SIPARIS_TOPLAM_BASIM"))
						.toString().equalsIgnoreCase("1")) {
					Tetra_Sabitler.SIPARIS_TOPLAM_BASIM = true;
				} else {
					Tetra_Sabitler.SIPARIS_TOPLAM_BASIM = false;
				}

			} catch (Exception e) {
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void setLocale(String lang) {

		// Changes the locale in the app resources' configuration and starts login again with
		// CLEAR_TOP, so the layout is rebuilt with strings for the new language.
		Locale myLocale = new Locale(lang);
		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		conf.locale = myLocale;
		res.updateConfiguration(conf, dm);

		Intent refresh = new Intent(Con, login.class);
		refresh.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(refresh);
	}
}
