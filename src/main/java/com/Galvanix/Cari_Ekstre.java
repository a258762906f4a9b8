/*
 * Shows one customer account's statement from a web service and lets the user open a row's line
 * details, email the statement, or print it. onCreate sizes the screen and starts
 * Baglanti_Kontrol. On a worker thread, Baglanti_Kontrol checks the connection, and Ekstre_Getir
 * fills the shared list Tetra_Sabitler.viewCariEkstre before Verileri_Goster binds it on the UI
 * thread. Touching a row stores its Belge_No and tarih in static fields, and the context-menu
 * actions read them later. Detail loading follows the same thread pattern with
 * viewCariEkstreDetay. Rapor_Getir turns the statement list into an Order with items carrying a
 * running balance for printing.
 */
package com.Galvanix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.Galvanix.Tetra_Sabitler.ViewCariEkstre;
import com.Galvanix.Tetra_Sabitler.ViewCariEkstreDetay;

import static com.Galvanix.Program_Info.Sayfa_Nesne_Boyutlandir;
import static com.Galvanix.Program_Info.baglanti_kontrol_yeni;
import static com.Galvanix.Program_Info.grid_height_bul;
import static com.Galvanix.YardimciFonksiyonlar.DateToString;
import static com.Galvanix.YardimciFonksiyonlar.Deger_Al_Json;
import static com.Galvanix.YardimciFonksiyonlar.Dizayna_Gore_Yazici_Bul;
import static com.Galvanix.YardimciFonksiyonlar.Dizaynlari_Getir;
import static com.Galvanix.YardimciFonksiyonlar.MessageBox;
import static com.Galvanix.YardimciFonksiyonlar.StringToDate;

/**
 * All screen state lives in static fields, so listeners, dialogs and worker threads share it.
 * CariEkstre_Con points at the most recently created instance.
 */
public class Cari_Ekstre extends Activity {

	/**
	 * Holds the design picked in the Yazdir list, and Rapor_Yazdir prints with it. It stays ""
	 * until a choice is made and keeps the last choice afterwards.
	 */
	public static String Dizayn_id = "";
	/**
	 * Holds the connection failure text set in Detay_Olustur. While it is empty, an empty detail
	 * result shows the M15 resource message instead.
	 */
	public static String mesaj = "";
	/**
	 * When this is non-empty it is prefilled into the recipient box of the mail dialog. A null
	 * value is absorbed by the try block there.
	 */
	public static String EMail;

	/**
	 * onCreate, Ekstre_Getir, Mail_Gonder and Rapor_Getir read these statics, so they must hold
	 * the account before onCreate runs.
	 */
	public static String Cari_Kodu;
	public static String Cari_Isim;
	/**
	 * Overwritten on every touch of a statement row. The Detay menu item uses it.
	 */
	public static String Belge_No;

	/**
	 * Assigned in onCreate. Resource lookups, dialogs and MessageBox calls, including those made
	 * from worker threads, use it.
	 */
	private static Context CariEkstre_Con;

	/**
	 * Rebound each time the mail dialog opens. The send thread reads the spinner and both text
	 * boxes when the button is pressed.
	 */
	public static Spinner spindizayn;
	public static TextView txtkime;
	public static TextView txtcc;
	/**
	 * Date parsed from the TARIH text of the last touched row. The Detay menu item passes it on.
	 */
	public static Date tarih;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.cari_ekstre);

		// Must be set before Sayfa_Nesne_Boyutlandir and the other helpers below, because they all
		// receive this context.
		CariEkstre_Con = this;

		// Replaces the default handler for every thread of the process. The RuntimeExceptions
		// thrown later in this class therefore end up there.
		Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(this,true));
		YardimciFonksiyonlar.lockScreenOrientation(this);

		LinearLayout MainLayout = (LinearLayout) findViewById(R.id.cariekstre_mainlayout);
		Sayfa_Nesne_Boyutlandir(CariEkstre_Con, MainLayout);

		HorizontalScrollView gridscroll = (HorizontalScrollView) findViewById(R.id.cariekstre_gridscroll);
		ListView grid = (ListView) findViewById(R.id.cariekstre_book);
		// grid_height_bul works out heights from the main layout, and the scroll container and the
		// list get separate values.
		Grid_Height grid_height = grid_height_bul(CariEkstre_Con, MainLayout);
		gridscroll.getLayoutParams().height = grid_height.scroll;
		grid.getLayoutParams().height = grid_height.grid;

		TextView txtCariKodu = (TextView) findViewById(R.id.txtCariKodu);
		txtCariKodu.setText(Cari_Kodu);
		TextView txtCariIsim = (TextView) findViewById(R.id.txtCariIsim);
		txtCariIsim.setText(Cari_Isim);

		// Returns at once. The grid fills later, when the worker thread finishes.
		Baglanti_Kontrol();

		Button btn_kapat = (Button) findViewById(R.id.btn_kapat);
		btn_kapat.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	/**
	 * Left empty, so the back key does nothing and only btn_kapat closes the screen.
	 */
	@Override
	public void onBackPressed() {
		// Geri tuşu iptal edildi
	}

	/**
	 * All three items reuse the view's id as their item id, so onContextItemSelected can only tell
	 * them apart by their localized titles.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);

		menu.setHeaderTitle(CariEkstre_Con.getResources().getString(R.string.islemler).toString());
		menu.add(Menu.NONE, v.getId(), Menu.NONE, CariEkstre_Con.getResources().getString(R.string.detay).toString());
		menu.add(Menu.NONE, v.getId(), Menu.NONE, CariEkstre_Con.getResources().getString(R.string.mail_gonder).toString());
		menu.add(Menu.NONE, v.getId(), Menu.NONE, CariEkstre_Con.getResources().getString(R.string.yazdir).toString());

	}

	/**
	 * Compares the clicked title with each resource string. An unknown title returns false so the
	 * system can keep looking for a handler.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {

		if (item.getTitle().toString().equals(CariEkstre_Con.getResources().getString(R.string.detay).toString())) {
			// Uses the account code together with the Belge_No and tarih that the last touch on a
			// row stored.
			Detay_Olustur(Cari_Kodu, Belge_No, tarih);
		} else if (item.getTitle().toString().equals(CariEkstre_Con.getResources().getString(R.string.mail_gonder).toString())) {
			Mail_Gonder_Ekrani();
		} else if (item.getTitle().toString().equals(CariEkstre_Con.getResources().getString(R.string.yazdir).toString())) {
			Yazdir();
		} else {
			return false;
		}

		return true;
	}

	/**
	 * Shows a progress dialog and runs the check and fetch on a new thread. It dismisses the
	 * dialog in both branches and only then posts the grid update to the UI thread.
	 */
	public void Baglanti_Kontrol() {

		final ProgressDialog progDailog = ProgressDialog.show(CariEkstre_Con, CariEkstre_Con.getResources().getString(R.string.islem).toString(), CariEkstre_Con.getResources().getString(R.string.M67).toString(), true);
		new Thread() {
			public void run() {

				final GenelData baglanti = baglanti_kontrol_yeni(true);
				if (baglanti.durum) {
					Ekstre_Getir();
				} else {
					runOnUiThread(new Runnable() {
						public void run() {

							// Clears the previous rows so that a failed connection shows no stale
							// statement, then shows the connection message.
							Tetra_Sabitler.viewCariEkstre.clear();
							MessageBox(CariEkstre_Con.getResources().getString(R.string.bilgi).toString(),baglanti.data,CariEkstre_Con);
						}
					});
				}

				progDailog.dismiss();

				runOnUiThread(new Runnable() {
					public void run() {

						// The grid is only bound when rows exist. A successful call that returns
						// nothing leaves the grid untouched and shows no message.
						if (Tetra_Sabitler.viewCariEkstre.size() > 0) {
							Verileri_Goster();
						}
					}
				});

			}
		}.start();

	}

	/**
	 * Runs on the worker thread. It posts six named parameters to GetCariEkstre (the list capacity
	 * of 4 only sets its initial size) and maps each JSON object into a ViewCariEkstre by field
	 * name.
	 */
	public void Ekstre_Getir() {
		JSONArray jArray = null;

		try {

			Servis servis = new Servis();
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);

			nameValuePairs.add(new BasicNameValuePair("userID", Tetra_Sabitler.PLASIYER_ID));
			nameValuePairs.add(new BasicNameValuePair("ProfileID", Tetra_Sabitler.PROFIL_ID));
			nameValuePairs.add(new BasicNameValuePair("Password", Tetra_Sabitler.PLASIYER_SIFRE));
			nameValuePairs.add(new BasicNameValuePair("serverID", Tetra_Sabitler.SERVER_ID));
			nameValuePairs.add(new BasicNameValuePair("Cari_Kodu", Cari_Kodu));
			nameValuePairs.add(new BasicNameValuePair("Key", Tetra_Sabitler.VERIAL_KEY));

			// If this call throws, the clear below is never reached, so the previously loaded rows
			// stay in the shared list.
			jArray = servis.Servis_Veri_Al("GetCariEkstre", nameValuePairs);

			ViewCariEkstre ViewCariEkstre;
			// Cleared only after the response arrives. A JSON error partway through the loop
			// therefore leaves the rows parsed so far.
			Tetra_Sabitler.viewCariEkstre.clear();

			for (int i = 0; i < jArray.length(); i++) {

				JSONObject oneObject = jArray.getJSONObject(i);

				ViewCariEkstre = new ViewCariEkstre();

				ViewCariEkstre.YURUYEN_BAKIYE= Deger_Al_Json(oneObject, "YURUYEN_BAKIYE");
				ViewCariEkstre.CARI_KOD = Deger_Al_Json(oneObject, "CARI_KOD");
				ViewCariEkstre.CARI_ISIM = Deger_Al_Json(oneObject,	"CARI_ISIM");
				ViewCariEkstre.BELGE_NO = Deger_Al_Json(oneObject, "BELGE_NO");
				ViewCariEkstre.TARIH = Deger_Al_Json(oneObject, "TARIH");
				ViewCariEkstre.VADE_TARIHI = Deger_Al_Json(oneObject, "VADE_TARIHI");
				ViewCariEkstre.BORC = Deger_Al_Json(oneObject, "BORC");
				ViewCariEkstre.ALACAK = Deger_Al_Json(oneObject, "ALACAK");
				ViewCariEkstre.HAREKET_TURU = Deger_Al_Json(oneObject, "HAREKET_TURU");
				ViewCariEkstre.KALAN_TUTAR = Deger_Al_Json(oneObject, "KALAN_TUTAR");
				ViewCariEkstre.KAPATILMIS_TUTAR = Deger_Al_Json(oneObject, "KAPATILMIS_TUTAR");
				ViewCariEkstre.FATKALEM_ADEDI = Deger_Al_Json(oneObject, "FATKALEM_ADEDI");
				ViewCariEkstre.KAPATILMIS = Deger_Al_Json(oneObject, "KAPATILMIS");
				ViewCariEkstre.ACIKLAMA = Deger_Al_Json(oneObject, "ACIKLAMA");
				ViewCariEkstre.PLASIYER_KODU = Deger_Al_Json(oneObject,	"PLASIYER_KODU");

				Tetra_Sabitler.viewCariEkstre.add(ViewCariEkstre);

			}

		} catch (org.apache.http.ParseException e) {
			// Parse and JSON errors are only logged. Baglanti_Kontrol then shows whatever rows
			// made it into the list.
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			// Any other exception, including a null response array, is rethrown on the UI thread
			// with the M14 text as a prefix. It reaches the handler installed in onCreate.
			final Exception hata = e;
			runOnUiThread(new Runnable() {
				public void run() {
					throw new RuntimeException(CariEkstre_Con.getResources().getString(R.string.M14).toString()+ hata.getMessage().toString());
				}
			});
		}

	}

	/**
	 * Hands the grid helper the row type name "ViewCariEkstre", its row layout, the body, header
	 * and footer lists, and the touch listener, with the final flag set to true.
	 */
	public void Verileri_Goster() {

		Datagrid datagrid = new Datagrid();

		ListView grid = (ListView) findViewById(R.id.cariekstre_book);
		ListView gridBaslik = (ListView) findViewById(R.id.cariekstre_gridBaslik);
		ListView gridFooter = (ListView) findViewById(R.id.cariekstre_gridFooter);
		datagrid.Grid_ArrayList(CariEkstre_Con, "ViewCariEkstre",
				R.layout.gridcariekstre, grid, gridBaslik, gridFooter,
					TouchListener, true);
	}

	/**
	 * Runs on every touch event of a row. Sayfa_Renklendir reports the click kind, and the
	 * Position tag indexes the shared list, so the list order must match the displayed rows.
	 */
	public OnTouchListener TouchListener = new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			Datagrid datagrid = new Datagrid();
			int islem = datagrid.Sayfa_Renklendir(v, event, CariEkstre_Con);

			ViewCariEkstre ViewCariEkstre = Tetra_Sabitler.viewCariEkstre.get((Integer)v.getTag(R.string.Position));
			// These are updated on every touch, not only on clicks, so the menu actions always
			// refer to the row touched last.
			tarih = StringToDate(ViewCariEkstre.TARIH,"dd.mm.yyyy");
			Belge_No = ViewCariEkstre.BELGE_NO;

			// Only a double click opens the detail dialog directly. It uses the row's own CARI_KOD
			// rather than the static account code.
			if (islem == Click_Olaylari.Double_Click) {
				Detay_Olustur(ViewCariEkstre.CARI_KOD,ViewCariEkstre.BELGE_NO, tarih);
			}

			return true;
		}

	};

	/**
	 * Builds the dialog and clears the detail list, then fetches on a worker thread. The dialog is
	 * shown only when rows arrive. The close button is wired right after the thread starts, before
	 * the dialog can appear.
	 */
	public void Detay_Olustur(final String Cari_Kodu, final String Belgeno, final Date Tarih) {

		final Dialog dialog = new Dialog(CariEkstre_Con);
		dialog.setContentView(R.layout.cari_ekstre_detayi);

		Tetra_Sabitler.viewCariEkstreDetay.clear();

		final ProgressDialog progDailog = ProgressDialog.show(CariEkstre_Con, CariEkstre_Con.getResources().getString(R.string.islem).toString(), CariEkstre_Con.getResources().getString(R.string.M67).toString(), true);
		new Thread() {
			public void run() {

				final GenelData baglanti = baglanti_kontrol_yeni(true);
				if (baglanti.durum) {
					Ekstre_Detayi_Getir(Cari_Kodu, Belgeno, Tarih);
				} else {
					runOnUiThread(new Runnable() {
						public void run() {

							// Runs before the runnable posted below, because both are queued to
							// the UI thread in order. The message is therefore set before it is
							// checked.
							mesaj = baglanti.data;
						}
					});
				}

				progDailog.dismiss();

				runOnUiThread(new Runnable() {
					public void run() {

						if (Tetra_Sabitler.viewCariEkstreDetay.size() > 0) {
							Detay_Goster(dialog);
							// The title joins the document number with fixed Turkish text rather
							// than a resource string.
							dialog.setTitle(Belgeno + " Nolu"+ " Belge Detayı");
							dialog.show();
						} else {
							if (mesaj.equalsIgnoreCase("")) {
								MessageBox(CariEkstre_Con.getResources().getString(R.string.bilgi).toString(),CariEkstre_Con.getResources().getString(R.string.M15).toString(),CariEkstre_Con);
							} else {
								MessageBox(CariEkstre_Con.getResources().getString(R.string.bilgi).toString(),mesaj,CariEkstre_Con);
							}
						}
					}
				});

			}
		}.start();

		Button btn_kapat = (Button) dialog.findViewById(R.id.btn_kapat);
		btn_kapat.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.cancel();
			}
		});
	}

	/**
	 * Runs on the worker thread. It posts eight parameters, with the date formatted by
	 * DateToString using the "yyyymmdd" pattern, and replaces viewCariEkstreDetay with the parsed
	 * line items.
	 */
	public void Ekstre_Detayi_Getir(String Cari_kodu, String Belge_no,
			Date Tarih) {
		JSONArray jArray = null;

		// Exceptions other than parse and JSON errors fall into an empty catch. The list then
		// stays as cleared, and Detay_Olustur reports that there is nothing to show.
		try {

			Servis servis = new Servis();
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);

			nameValuePairs.add(new BasicNameValuePair("userID", Tetra_Sabitler.PLASIYER_ID));
			nameValuePairs.add(new BasicNameValuePair("ProfileID", Tetra_Sabitler.PROFIL_ID));
			nameValuePairs.add(new BasicNameValuePair("Password", Tetra_Sabitler.PLASIYER_SIFRE));
			nameValuePairs.add(new BasicNameValuePair("serverID", Tetra_Sabitler.SERVER_ID));
			nameValuePairs.add(new BasicNameValuePair("Fisno", Belge_no));
			nameValuePairs.add(new BasicNameValuePair("Cari_Kodu", Cari_kodu));
			nameValuePairs.add(new BasicNameValuePair("Tarih",DateToString(Tarih, "yyyymmdd")));
			nameValuePairs.add(new BasicNameValuePair("Key", Tetra_Sabitler.VERIAL_KEY));

			jArray = servis.Servis_Veri_Al("GetCari_Hareket_Detayi",nameValuePairs);

			ViewCariEkstreDetay vcardetay;
			Tetra_Sabitler.viewCariEkstreDetay.clear();

			for (int i = 0; i < jArray.length(); i++) {

				JSONObject oneObject = jArray.getJSONObject(i);

				vcardetay = new ViewCariEkstreDetay();

				vcardetay.STOK_KODU = Deger_Al_Json(oneObject, "STOK_KODU");
				vcardetay.STOK_ADI = Deger_Al_Json(oneObject, "STOK_ADI");
				vcardetay.STHAR_GCMIK = Deger_Al_Json(oneObject, "STHAR_GCMIK");
				vcardetay.STHAR_GCMIK2 = Deger_Al_Json(oneObject,"STHAR_GCMIK2");
				vcardetay.STHAR_BF = Deger_Al_Json(oneObject, "STHAR_BF");
				vcardetay.STHAR_NF = Deger_Al_Json(oneObject, "STHAR_NF");
				vcardetay.ISKONTO = Deger_Al_Json(oneObject, "ISKONTO");
				vcardetay.TUTAR = Deger_Al_Json(oneObject, "TUTAR");
				vcardetay.STHAR_KDV = Deger_Al_Json(oneObject, "STHAR_KDV");

				Tetra_Sabitler.viewCariEkstreDetay.add(vcardetay);

			}

		} catch (org.apache.http.ParseException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
		}

	}

	/**
	 * Sizes the dialog layout with the same helpers as onCreate. It then shrinks the heights so
	 * the grid fits inside the dialog.
	 */
	public void Detay_Goster(Dialog dialog) {

		Datagrid datagrid = new Datagrid();

		final ListView grid = (ListView) dialog.findViewById(R.id.cariekstredetay_book);
		ListView gridBaslik = (ListView) dialog.findViewById(R.id.cariekstredetay_gridBaslik);
		ListView gridFooter = (ListView) dialog.findViewById(R.id.cariekstredetay_gridFooter);

		LinearLayout MainLayout = (LinearLayout) dialog.findViewById(R.id.cariekstredetay_mainlayout);
		Sayfa_Nesne_Boyutlandir(CariEkstre_Con, MainLayout);

		HorizontalScrollView gridscroll = (HorizontalScrollView) dialog.findViewById(R.id.cariekstredetay_gridscroll);
		Grid_Height grid_height = grid_height_bul(CariEkstre_Con, MainLayout);
		// Subtracts 160 (40 × 4) from both heights. For example, a computed grid height of 800
		// becomes 640.
		gridscroll.getLayoutParams().height = grid_height.scroll - (40 * 4);
		grid.getLayoutParams().height = grid_height.grid - (40 * 4);

		datagrid.Grid_ArrayList(CariEkstre_Con, "ViewCariEkstreDetay",R.layout.gridcariekstredetay, grid, gridBaslik, gridFooter,TouchListener_Detay, false);

	}

	/**
	 * Only highlights the touched row. Detail rows have no click actions.
	 */
	public OnTouchListener TouchListener_Detay = new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			Datagrid datagrid = new Datagrid();
			datagrid.Sayfa_Renklendir(v, event, CariEkstre_Con);

			return true;
		}

	};

	/**
	 * Reads the current user's allowed mail designs from the local database and looks each one up
	 * among type '11' designs. The spinner is filled with "id-name" entries, and the dialog opens
	 * only if at least one design matches; otherwise it shows the M18 warning.
	 */
	public void Mail_Gonder_Ekrani() {

		final Dialog dialog_mail = new Dialog(CariEkstre_Con);
		dialog_mail.setContentView(R.layout.mail_gonderme_ekrani);

		spindizayn = (Spinner) dialog_mail.findViewById(R.id.spindizayn);
		txtkime = (TextView) dialog_mail.findViewById(R.id.txt_kime);
		txtcc = (TextView) dialog_mail.findViewById(R.id.txt_cc);

		ArrayList<String> list = new ArrayList<String>();

		Cursor cursor_mail_dizaynlar = veritabani_islemleri.Normal_Sorgu("SELECT MAIL_DIZAYNLAR FROM WS_KULLANICI WHERE ID='"+ Tetra_Sabitler.PLASIYER_ID + "'", CariEkstre_Con,Tetra_Sabitler.SIRKET_DB_NAME);

		String mail_dizaynlar = "";
		// When several rows come back, only the last row's value is kept.
		while (cursor_mail_dizaynlar.moveToNext()) {

			mail_dizaynlar = cursor_mail_dizaynlar.getString(cursor_mail_dizaynlar.getColumnIndex("MAIL_DIZAYNLAR"));

		}

		// Splits on "~". For example, "12~15" gives the ids "12" and "15", and each id runs its
		// own query below.
		String[] dizi = mail_dizaynlar.split("~");

		for (int i = 0; i < dizi.length; i++) {

			Cursor cursor = veritabani_islemleri.Normal_Sorgu(
					"SELECT DIZAYN_ID,DIZAYN_ADI FROM TETMOBETRADIZAYNSABIT WHERE DIZAYN_TIPI='11' AND DIZAYN_ID='"
							+ dizi[i] + "'", CariEkstre_Con,Tetra_Sabitler.SIRKET_DB_NAME);

			while (cursor.moveToNext())

				list.add(cursor.getString(cursor.getColumnIndex("DIZAYN_ID"))+ "-"+ cursor.getString(cursor.getColumnIndex("DIZAYN_ADI")));

		}
		if (list.size() > 0) {

			
			try {
				// If EMail is null, the call throws, the empty catch swallows it, and the
				// recipient box stays blank.
				if (!EMail.equalsIgnoreCase("")) {
					txtkime.setText(EMail);
				}
			} catch (Exception e) {
			}
			ArrayAdapter<String> adapter_kosul = new ArrayAdapter<String>(this,Program_Info.Spin_Style_Getir(),list);
			spindizayn.setAdapter(adapter_kosul);
			adapter_kosul.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			Button btngonder = (Button) dialog_mail.findViewById(R.id.btn_gonder);
			btngonder.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {

					// A recipient is required. An empty box shows the M17 warning without starting
					// a thread.
					if (!txtkime.getText().toString().equalsIgnoreCase("")) {

						final ProgressDialog progDailog = ProgressDialog.show(CariEkstre_Con,CariEkstre_Con.getResources().getString(R.string.M112).toString(),CariEkstre_Con.getResources().getString(R.string.M67).toString(), true);
						new Thread() {
							public void run() {

								final GenelData baglanti = baglanti_kontrol_yeni(true);
								if (baglanti.durum) {

									// The design id is the text before the first "-" of the
									// selected entry, so "12-Ekstre" gives "12". The success
									// message M16 follows whenever the connection check passed,
									// because Mail_Gonder returns nothing.
									Mail_Gonder(spindizayn.getSelectedItem().toString().split("-")[0],txtkime.getText().toString(),txtcc.getText().toString());

									progDailog.dismiss();

									runOnUiThread(new Runnable() {
										public void run() {

											MessageBox(CariEkstre_Con.getResources().getString(R.string.bilgi).toString(),CariEkstre_Con.getResources().getString(R.string.M16).toString(), CariEkstre_Con);
											dialog_mail.cancel();
										}
									});

								} else {

									progDailog.dismiss();

									runOnUiThread(new Runnable() {
										public void run() {

											MessageBox(CariEkstre_Con.getResources().getString(R.string.bilgi).toString(), baglanti.data, CariEkstre_Con);
										}
									});
								}

							}
						}.start();

					} else {
						MessageBox(CariEkstre_Con.getResources().getString(R.string.uyari).toString(),CariEkstre_Con.getResources().getString(R.string.M17).toString(),CariEkstre_Con);
					}

				}
			});

			Button btnkapat = (Button) dialog_mail.findViewById(R.id.btn_kapat);
			btnkapat.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					dialog_mail.cancel();
				}
			});

			dialog_mail.show();

		} else {
			// Hiç Dizayn bulunamadı
			MessageBox(CariEkstre_Con.getResources().getString(R.string.uyari).toString(),CariEkstre_Con.getResources().getString(R.string.M18).toString(), CariEkstre_Con);
		}

	}

	/**
	 * Asks the service to mail the document. It sends the account code as Fisno with belge_Turu
	 * "0" and belge_Yeri "2". The response is discarded, and only ParseException is caught, so
	 * other errors propagate to the calling worker thread.
	 */
	public void Mail_Gonder(String Dizayn_id, String Kime, String cc) {

		try {
			Servis servis = new Servis();

			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(10);
			nameValuePairs.add(new BasicNameValuePair("userID", Tetra_Sabitler.PLASIYER_ID));
			nameValuePairs.add(new BasicNameValuePair("ProfileID", Tetra_Sabitler.PROFIL_ID));
			nameValuePairs.add(new BasicNameValuePair("Password", Tetra_Sabitler.PLASIYER_SIFRE));
			nameValuePairs.add(new BasicNameValuePair("serverID", Tetra_Sabitler.SERVER_ID));
			nameValuePairs.add(new BasicNameValuePair("belge_Turu", "0"));
			nameValuePairs.add(new BasicNameValuePair("DizaynID", Dizayn_id));
			nameValuePairs.add(new BasicNameValuePair("Fisno", Cari_Kodu));
			nameValuePairs.add(new BasicNameValuePair("Mail_Adresi", Kime));
			nameValuePairs.add(new BasicNameValuePair("CC_Mail_Adresi",cc));
			nameValuePairs.add(new BasicNameValuePair("belge_Yeri", "2"));
			nameValuePairs.add(new BasicNameValuePair("Key", Tetra_Sabitler.VERIAL_KEY));
			
			servis.Servis_Veri_Al("Belgeyi_Mail_Gonder",nameValuePairs);

		} catch (org.apache.http.ParseException e) {
			e.printStackTrace();
		}
	}

	public void Yazdir() {

		// Fetches the type "11" designs as "id-name" strings to build the print choice list.
		String ss[] = Dizaynlari_Getir(Tetra_Sabitler.DIZAYNLAR, "11", "'11'",CariEkstre_Con);

		try {

			final String[] str = ss;

			if (str.length > 0) {

				AlertDialog.Builder builder = new AlertDialog.Builder(CariEkstre_Con);
				builder.setTitle(CariEkstre_Con.getResources().getString(R.string.btn_tamam).toString());
				// The -1 argument starts with no item checked. Pressing the button without picking
				// one keeps the previous Dizayn_id.
				builder.setSingleChoiceItems(str, -1,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int item) {

								// Keeps the text before the first "-", so "7-Ekstre" stores "7".
								Dizayn_id = str[item].toString().split("-")[0];

							}
						});
				AlertDialog alert = builder.create();

				alert.setButton(CariEkstre_Con.getResources().getString(R.string.kullanici_islemleri_diger_lbl_1).toString(),new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {

						// When a printer is assigned to the chosen design, it becomes the target
						// machine after a Bluetooth lookup with the flag set to false.
						String yazici_id = Dizayna_Gore_Yazici_Bul(Dizayn_id,CariEkstre_Con);

						if (!yazici_id.equalsIgnoreCase("")) {

							Bluetooth.Bluetooth_Cihaz_Bul(CariEkstre_Con, null,false);
							Tetra_Sabitler.YAZICI_MAKINE_ID = yazici_id;

						}

						// With no machine id known, the lookup runs with the flag set to true
						// instead, and nothing is printed in this pass.
						if (Tetra_Sabitler.YAZICI_MAKINE_ID.equalsIgnoreCase("")) {

							Bluetooth.Bluetooth_Cihaz_Bul(CariEkstre_Con, null,true);
						} else {
							Rapor_Yazdir();
						}

					}
				});

				alert.show();

			} else {
				// Hiç Dizayn bulunamadı
				MessageBox(CariEkstre_Con.getResources().getString(R.string.mesaj).toString(),CariEkstre_Con.getResources().getString(R.string.M18).toString(), CariEkstre_Con);
			}

		} catch (Exception e) {

			// Any exception while building the dialog is rethrown with the M18 text as a prefix.
			throw new RuntimeException(CariEkstre_Con.getResources().getString(R.string.M18).toString()+ e.getMessage().toString());

		}
	}

	/**
	 * Builds the report, then sets the shared IslemTipi and KOPYA_SAYISI globals before printing.
	 * These globals keep their new values after this method returns.
	 */
	public void Rapor_Yazdir() {

		Dictionary<String, Object> satis = Rapor_Getir();

		// The keys "Baslik" and "Kalemler" must match the ones Rapor_Getir puts into the table.
		Order order = (Order) satis.get("Baslik");
		ArrayList<OrderItem> orderItems = (ArrayList<OrderItem>) satis.get("Kalemler");

		Tetra_Sabitler.CBaslikBilgi.IslemTipi = IslemTipleri.MusteriSiparisi;
		Tetra_Sabitler.KOPYA_SAYISI = "1";

		BluetoothPrint qw = new BluetoothPrint();

		YardimciFonksiyonlar.Yazdir(qw,order,orderItems,Dizayn_id,CariEkstre_Con);
	}

	/**
	 * Converts every statement row into an OrderItem, with the balance recomputed locally as the
	 * cumulative debit minus the cumulative credit. For example, rows (100, 0) then (0, 30) give
	 * BAKIYE values of 100 and then 70.
	 */
	public Dictionary<String, Object> Rapor_Getir() {

		Dictionary<String, Object> satis = new Hashtable<String, Object>();

		Order order = new Order();
		ArrayList<OrderItem> orderItems = new ArrayList();

		order.CARI_KODU = Cari_Kodu;

		double toplam_borc = 0;
		double toplam_alacak = 0;

		for (int i = 0; i < Tetra_Sabitler.viewCariEkstre.size(); i++) {

			ViewCariEkstre ViewCariEkstre = new ViewCariEkstre();
			ViewCariEkstre = Tetra_Sabitler.viewCariEkstre.get(i);

			OrderItem orderItem = new OrderItem();
			orderItem.MAKBUZ_NO = ViewCariEkstre.BELGE_NO;
			// parseDouble throws NumberFormatException for text that is not numeric, including an
			// empty string, and NullPointerException for null. Either one aborts the whole report.
			orderItem.BORC = Double.parseDouble(ViewCariEkstre.BORC);
			toplam_borc += Double.parseDouble(ViewCariEkstre.BORC);
			orderItem.ALACAK = Double.parseDouble(ViewCariEkstre.ALACAK);
			toplam_alacak += Double.parseDouble(ViewCariEkstre.ALACAK);
			// The running total is computed here. The server's YURUYEN_BAKIYE field is not used.
			orderItem.BAKIYE = toplam_borc - toplam_alacak;
			orderItem.TARIH = ViewCariEkstre.TARIH;
			orderItem.ACIKLAMA = ViewCariEkstre.ACIKLAMA;

			orderItems.add(orderItem);
		}

		// Hashtable rejects null keys and values. Both values here are always non-null objects.
		satis.put("Kalemler", orderItems);
		satis.put("Baslik", order);

		return satis;

	}

}
