/*
 * Builds a parameter form for a report whose definition is read from the local WS_RAPORLAR_DETAY
 * row matching the static Rapor_Id. It then runs the report against the local database or through
 * the web service and shows the rows in a paged Datagrid. onCreate resets the static query state
 * and calls Nesneleri_Olustur, which turns each '|'-separated parameter spec into a date field,
 * spinner, text box or lookup button inside one TableRow. Each widget passes its value to
 * Sql_Parametrelerini_Olustur, which keeps one "name='value'" list that Raporla formats into the
 * Sorgu template. Lookup buttons call Rehber_Ac, which loads rows off the UI thread and lets a
 * double tap copy a column back into the text box.
 */
package com.Galvanix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.ParseException;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SerbestRaporlar extends Activity {

	/**
	 * Lookup dialog and the text box it fills; both are static so TouchListener_Rehber can reach
	 * the box that opened the current lookup.
	 */
	public static Dialog Rehber_dialog;
	public static EditText rehber_txt;

	/**
	 * Must be set before this activity starts, because Nesneleri_Olustur reads it to find the
	 * report definition and onCreate does not reset it.
	 */
	public static String Rapor_Id = "";
	/**
	 * Error text shown when a lookup returns no rows; an empty value makes the generic no-record
	 * message appear instead.
	 */
	public static String mesaj = "";
	/**
	 * Rows of the current lookup; TouchListener_Rehber indexes it by the row position stored in
	 * each grid view's tag.
	 */
	public static JSONArray Rehber_jArray = new JSONArray();

	private Context Serbest_Raporlar_Con;
	/**
	 * Parameter values as comma-separated "name='value'" pairs, kept unique by name and rebuilt by
	 * Sql_Parametrelerini_Olustur.
	 */
	private static String Olusturulan_Parametreler = "";
	private static ArrayList<String> Parametreler = new ArrayList<String>();
	/**
	 * Query template with an optional %s placeholder that Raporla fills with the parameter list.
	 */
	private static String Sorgu = "";
	/**
	 * "0" marks a report that runs on the local database; any other value sends the query through
	 * the web service.
	 */
	private static String Rapor_Online = "";
	/**
	 * "0" builds an EXEC statement, any other value builds a SELECT; "2" also strips parameter
	 * names in Raporla.
	 */
	private static String Rapor_Tipi = "";
	/**
	 * Column copied back from a picked lookup row; every parameter that matches an entry
	 * overwrites it, so the last match is the one used.
	 */
	private static String Geriye_Donecek_Deger = "";

	/**
	 * Single row that receives every label, input and button, in parameter order, with the Raporla
	 * button last.
	 */
	private TableRow tr;

	/**
	 * Current picker date, shared by all date fields and by the one managed date dialog.
	 */
	private int mYear, mMonth, mDay;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.serbest_raporlar);

		Serbest_Raporlar_Con = this;

		// Yakalanamayan Hata Olayi
		Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(
				SerbestRaporlar.this, true));
		// Yakalanamayan Hata Olayi

		YardimciFonksiyonlar.lockScreenOrientation(this);

		// The static fields outlive the activity instance, so the previous report's query and
		// values are cleared before the form is rebuilt.
		Olusturulan_Parametreler = "";
		Parametreler.clear();
		Sorgu = "";

		Nesneleri_Olustur();

		LinearLayout MainLayout = (LinearLayout) findViewById(R.id.serbestrapor_mainlayout);
		HorizontalScrollView scrool = (HorizontalScrollView) findViewById(R.id.serbestraporlar_gridscroll);
		ListView grid = (ListView) findViewById(R.id.serbestraporlar_book);

		// Sayfa nesneleri boyutlandirilir
		Program_Info.Sayfa_Nesne_Boyutlandir(Serbest_Raporlar_Con, MainLayout);

		Grid_Height grid_height = Program_Info.grid_height_bul(Serbest_Raporlar_Con, MainLayout);

		// The scroll view and list are shrunk by fixed dp margins below the heights computed for
		// the layout; Rehber_Goster applies the same margins to the lookup dialog.
		scrool.getLayoutParams().height = (int) (grid_height.scroll - Program_Info.convertDpToPixel(75,
				Serbest_Raporlar_Con));
		grid.getLayoutParams().height = (int) (grid_height.grid - Program_Info.convertDpToPixel(
				68, Serbest_Raporlar_Con));

		Button btn_kapat = (Button) findViewById(R.id.btn_kapat);
		btn_kapat.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				finish();
			}
		});

	}

	/**
	 * Left empty so the back key does nothing; the close button is the only way out.
	 */
	@Override
	public void onBackPressed() {

	}

	/**
	 * Reads the report definition and creates one widget group per parameter. On any failure other
	 * than ParseException it shows the message and returns before the row is added, so the form
	 * stays empty.
	 */
	public void Nesneleri_Olustur() {
		TableLayout table_nesneler = (TableLayout) findViewById(R.id.table_nesneler);
		tr = new TableRow(Serbest_Raporlar_Con);

		Cursor cursor_detay = null;

		try {
			cursor_detay = veritabani_islemleri.Normal_Sorgu("SELECT * FROM WS_RAPORLAR_DETAY WHERE SAYFA_ID='"
					+ Rapor_Id + "'", Serbest_Raporlar_Con,
					Tetra_Sabitler.SIRKET_DB_NAME);
			// If no definition row exists, the next getString throws and the catch below reports
			// it.
			cursor_detay.moveToFirst();

			Rapor_Tipi = cursor_detay.getString(
					cursor_detay.getColumnIndex("TIP")).toString().trim();

			String nesne_adi = cursor_detay
					.getString(cursor_detay.getColumnIndex("NESNE_ADI"))
					.toString().trim();

			String parametreler[] = cursor_detay
					.getString(cursor_detay.getColumnIndex("PARAMETRELER"))
					.toString().trim().split("\\|");

			String arama_yapilacak_kolonlar[] = cursor_detay
					.getString(
							cursor_detay
									.getColumnIndex("ARAMA_YAPILACAK_KOLONLAR"))
					.toString().trim().split("\\|");

			String donecek_kolonlar[] = cursor_detay
					.getString(
							cursor_detay
									.getColumnIndex("GERIYE_DONECEK_KOLON"))
					.toString().split("\\|");

			Rapor_Online = cursor_detay
					.getString(cursor_detay.getColumnIndex("RAPOR_ONLINE"))
					.toString().trim();

			// For an empty PARAMETRELER value the split still yields one empty element, so the
			// EXEC branch adds " %s". The SELECT branch also checks that the first element is
			// non-empty before adding "(%s)".
			if (Rapor_Tipi.equalsIgnoreCase("0")) {
				Sorgu = "EXEC " + nesne_adi;
				if (parametreler.length > 0) {
					Sorgu += " %s";
				}
			} else {
				Sorgu = "SELECT * FROM " + nesne_adi;
				if (parametreler.length > 0 && !parametreler[0].equalsIgnoreCase("")) {
					Sorgu += " (%s)";
				}
			}

			// Tablo disindaki raporlar offline calistirilamaz, uyari verilip sayfa kapatilir
			if (!Rapor_Tipi.equalsIgnoreCase("1")) {
				if (Rapor_Online.equalsIgnoreCase("0")) {
					AlertDialog alertDialog = new AlertDialog.Builder(Serbest_Raporlar_Con)
							.create();

					alertDialog.setTitle(Serbest_Raporlar_Con.getResources()
							.getString(R.string.uyari).toString());
					alertDialog.setMessage(Serbest_Raporlar_Con.getResources()
							.getString(R.string.M84).toString());
					alertDialog.setButton(Serbest_Raporlar_Con.getResources()
							.getString(R.string.btn_tamam).toString(),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									finish();
								}
							});
					alertDialog.show();
				}
			}

			for (int i = 0; i < parametreler.length; i++) {

				String parametre_adi = "";
				String veri_tip = "";
				String parametre_sekli = "";
				String parametre_detay = "";
				String varsayilan_deger = "";
				String rehber_Online = "";
				String aranacak_kolonlar = "";

				// Each spec is name^type^shape^detail^default^lookupOnline. Missing trailing
				// fields throw and are caught one by one, leaving those values "".
				String parametre[] = parametreler[i].split("\\^");

				try {
					parametre_adi = parametre[0];
					Parametreler.add(parametre[0]);
				} catch (Exception ex) {

				}
				try {
					veri_tip = parametre[1];
				} catch (Exception ex) {

				}
				try {
					parametre_sekli = parametre[2];
				} catch (Exception ex2) {

				}
				try {
					parametre_detay = parametre[3];
				} catch (Exception ex2) {

				}
				try {
					varsayilan_deger = parametre[4];
				} catch (Exception ex2) {

				}
				try {
					rehber_Online = parametre[5];
				} catch (Exception ex2) {

				}

				try {
					// Entries are name^columns; the first entry whose name matches this parameter,
					// ignoring case, supplies the search columns for the lookup button.
					for (int s = 0; s < arama_yapilacak_kolonlar.length; s++) {
						if (parametre_adi.equalsIgnoreCase(arama_yapilacak_kolonlar[s]
								.split("\\^")[0])) {
							aranacak_kolonlar = arama_yapilacak_kolonlar[s].split("\\^")[1];
							break;
						}
					}
				} catch (Exception ex) {

				}

				try {

					for (int s = 0; s < donecek_kolonlar.length; s++) {
						if (parametre_adi.equalsIgnoreCase(donecek_kolonlar[s].split("\\^")[0])) {
							Geriye_Donecek_Deger = donecek_kolonlar[s].split("\\^")[1];
							break;
						}
					}
				} catch (Exception ex) {

				}

				// The date check comes first, so a date parameter gets a picker even if its
				// default is ":PLASIYER_KODU". Types matching no branch get no widget and no
				// value.
				if (veri_tip.equalsIgnoreCase("DateTime")
						|| veri_tip.equalsIgnoreCase("datetime")) {
					final Calendar tarih = Calendar.getInstance();
					mYear = tarih.get(Calendar.YEAR);
					mMonth = tarih.get(Calendar.MONTH);
					mDay = tarih.get(Calendar.DAY_OF_MONTH);

					EditText txttarih = new EditText(Serbest_Raporlar_Con);
					txttarih.setTag(parametre_adi);
					// The id is unique per parameter index and is stored on the button so the date
					// listener can find this field with findViewById.
					txttarih.setId(i + 10000);
					// Disabled so the date can only be changed through the picker; updateDisplay
					// records today's date at once.
					txttarih.setEnabled(false);
					updateDisplay(txttarih);
					tr.addView(txttarih);

					Button btnTarih = new Button(Serbest_Raporlar_Con);
					btnTarih.setText("...");
					btnTarih.setTag(txttarih.getId());

					btnTarih.setOnClickListener(new View.OnClickListener() {
						public void onClick(View view) {
							Secilen_Text_Id = Integer.parseInt(view.getTag().toString());
							showDialog(1);
						}
					});
					tr.addView(btnTarih);
				} else if (varsayilan_deger.equalsIgnoreCase(":PLASIYER_KODU")) {
					// The salesperson code is recorded directly and no widget is shown for it.
					Sql_Parametrelerini_Olustur(parametre_adi, Tetra_Sabitler.PLASIYER_KODU);
				}

				else if (veri_tip.equalsIgnoreCase("varchar")
						|| veri_tip.equalsIgnoreCase("nvarchar")) {
					// Shape "C" with '~'-separated detail text becomes a fixed choice list.
					if (parametre_sekli.equalsIgnoreCase("C") && !parametre_detay.equalsIgnoreCase("")) {
						Label_Olustur(parametre_adi);

						Spinner spin = new Spinner(Serbest_Raporlar_Con);
						String items[] = parametre_detay.split("~");

						final ArrayList<String> liste = new ArrayList<String>();
						for (int j = 0; j < items.length; j++) {
							liste.add(items[j]);
						}

						ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
								Program_Info.Spin_Style_Getir(), liste);

						adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						spin.setAdapter(adapter);

						spin.setTag(parametre_adi);

						// A spinner reports its initial selection, so the first item is normally
						// recorded without a tap.
						spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
							@Override
							public void onItemSelected(AdapterView<?> parent, View view,
									int position, long id) {
								String tag = (String) parent.getTag();
								Sql_Parametrelerini_Olustur(tag, liste.get(position));
							}

							@Override
							public void onNothingSelected(AdapterView<?> parent) {

							}
						});
						tr.addView(spin);
					} else {
						Label_Olustur(parametre_adi);

						final EditText txt = new EditText(Serbest_Raporlar_Con);
						txt.setTag(parametre_adi);

						txt.setInputType(InputType.TYPE_CLASS_TEXT);

						// Every edit, including clearing the box, rewrites this parameter's value.
						// A box never typed in adds no entry.
						txt.addTextChangedListener(new TextWatcher() {
							public void onTextChanged(CharSequence s, int start, int before,
									int count) {
								String tag = (String) txt.getTag();
								Sql_Parametrelerini_Olustur(tag, txt.getText().toString());
							}

							public void beforeTextChanged(CharSequence s, int start, int count,
									int after) {
							}

							public void afterTextChanged(Editable s) {
							}
						});

						txt.setWidth(150);
						tr.addView(txt);

						// Shape "S" with a non-empty detail adds a lookup button; the detail holds
						// the lookup query.
						if (parametre_sekli.equalsIgnoreCase("S")
								&& !parametre_detay.equalsIgnoreCase("")) {
							Button btn_rehber = new Button(Serbest_Raporlar_Con);
							btn_rehber.setText("Bul");

							// The tag packs query, online flag and search expression separated by
							// '~'. Anything after the first '~' in the query would be read as the
							// other two fields.
							btn_rehber.setTag(parametre_detay + "~" + rehber_Online + "~"
									+ Arama_Kriteri(aranacak_kolonlar));

							btn_rehber.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View arg0) {
									rehber_txt = txt;
									String sql = (String) arg0.getTag().toString().split("~")[0];
									String rehber_Online = (String) arg0.getTag().toString()
											.split("~", -1)[1];
									String aranacak_kolonlar = (String) arg0.getTag().toString()
											.split("~", -1)[2];

									if (rehber_Online.equalsIgnoreCase("0")) {
										// For an offline lookup every "_TBL" in the query becomes
										// "TBL" before it runs locally.
										sql = sql.replace("_TBL", "TBL");
									}

									// The typed text filters the lookup only when search columns
									// exist. Akilli_Karakter_Cevir builds the condition, joined
									// with AND if the query already has a WHERE.
									if (!aranacak_kolonlar.equalsIgnoreCase("")
											&& !txt.getText().toString().equalsIgnoreCase("")) {
										if (sql.toUpperCase().indexOf("WHERE") > 0) {
											sql += " AND "
													+ YardimciFonksiyonlar.Akilli_Karakter_Cevir(
															aranacak_kolonlar,
															txt.getText().toString());
										} else {
											sql += " WHERE "
													+ YardimciFonksiyonlar.Akilli_Karakter_Cevir(
															aranacak_kolonlar,
															txt.getText().toString());
										}

									}

									// ofline rehberde ilk 100 kayit getirilir
									if (rehber_Online.equalsIgnoreCase("0")) {
										// Offline lookups are capped in SQL; online ones request
										// page 1 of size 100 in Rehber_Ac.
										sql += " LIMIT 100 ";
									}
									Rehber_Ac(sql, arg0.getTag().toString().split("~")[1]);
								}
							});
							tr.addView(btn_rehber);
						}
					}
				}
			}

		} catch (ParseException e) {
			e.printStackTrace();
		} catch (Exception ex) {
			YardimciFonksiyonlar.MessageBox(Serbest_Raporlar_Con.getResources()
					.getString(R.string.uyari).toString(), String.valueOf(ex.getMessage()),
					Serbest_Raporlar_Con);
			return;
		}

		Button btn = new Button(Serbest_Raporlar_Con);
		btn.setText("Raporla");

		btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Reports always start at page 1 with 20 rows per page.
				Raporla(1, 20);
			}
		});
		tr.addView(btn);
		table_nesneler.addView(tr);
	}

	public void Sql_Parametrelerini_Olustur(String alan, String deger) {
		deger = deger.replace("'", "''"); // SQL metni icinde tek bir deger kalir
		// Splits only on commas followed by an even number of quotes, so commas inside quoted
		// values stay in their pair.
		String parcalar[] = Olusturulan_Parametreler.split(",(?=(?:[^']*'[^']*')*[^']*$)");
		String yeni_parametreler = "";
		for (int i = 0; i < parcalar.length; i++) {
			if (!parcalar[i].split("=")[0].equalsIgnoreCase(alan)) {
				if (!yeni_parametreler.equalsIgnoreCase(""))
					yeni_parametreler += ",";
				yeni_parametreler += parcalar[i];
			} else {
				if (!yeni_parametreler.equalsIgnoreCase(""))
					yeni_parametreler += ",";
				yeni_parametreler += alan + "='" + deger + "'";
			}
		}

		// When no existing pair was replaced, the new pair is appended. On the first call the
		// split yields one empty part, which adds nothing.
		if (yeni_parametreler.indexOf(alan) < 0) {
			if (!yeni_parametreler.equalsIgnoreCase(""))
				yeni_parametreler += ",";
			yeni_parametreler += alan + "='" + deger + "'";
		}

		Olusturulan_Parametreler = yeni_parametreler;
	}

	/**
	 * Runs the lookup query on a worker thread while a progress dialog shows. The results dialog
	 * is shown on the UI thread only if rows came back; otherwise a message box appears.
	 */
	public void Rehber_Ac(String Sql, String Rehber_Online) {

		Rehber_dialog = new Dialog(Serbest_Raporlar_Con);

		Rehber_dialog.setContentView(R.layout.rehber);

		final TextView txt = (TextView) Rehber_dialog.findViewById(R.id.txt_rehberonlinebilgi);
		final String _Rehber_Online = Rehber_Online;
		ProgressDialog progDailog = ProgressDialog.show(
				Serbest_Raporlar_Con,
				Serbest_Raporlar_Con.getResources().getString(R.string.islem).toString(),
				Serbest_Raporlar_Con.getResources().getString(R.string.M67).toString(), true);

		Thread thrd = new Thread() {
			public void run() {
				// Cleared first so an empty or failed lookup cannot show rows left from the
				// previous one.
				Rehber_jArray = new JSONArray();
				final GenelData baglanti;
				// "1" asks the web service for page 1 of 100 rows after a connection check; any
				// other value runs the query on the local company database.
				if (_Rehber_Online.equalsIgnoreCase("1")) {
					baglanti = Program_Info.baglanti_kontrol_yeni(true);
					if (baglanti.durum == true) {
						txt.setText("Online");
						Rehber_jArray = Sorgula("GetSerbestRaporSorgula_Json", Sql, true, 1, 100);
					} else {
						SerbestRaporlar.this.runOnUiThread(new Runnable() {
							public void run() {
								mesaj = baglanti.data;
							}
						});
					}
				} else {
					txt.setText("Ofline");
					Cursor cursor;
					try {
						cursor = veritabani_islemleri.Normal_Sorgu(Sql, Serbest_Raporlar_Con,
								Tetra_Sabitler.SIRKET_DB_NAME);
						// Cleared because Cursor_Convert_JSonArray adds every column name it sees
						// to this shared list.
						Tetra_Sabitler.Eklenecek_Kolonlar.clear();
						Rehber_jArray = Cursor_Convert_JSonArray(cursor);
					} catch (Exception e) {
						SerbestRaporlar.this.runOnUiThread(new Runnable() {
							public void run() {
								mesaj = Serbest_Raporlar_Con.getResources().getString(R.string.M85)
										.toString();
							}
						});
					}

				}

				progDailog.dismiss();
				SerbestRaporlar.this.runOnUiThread(new Runnable() {
					public void run() {
						if (Rehber_jArray.length() > 0) {
							Rehber_Goster(Rehber_dialog, Rehber_jArray);
							Rehber_dialog.setTitle("Rehber");
							Rehber_dialog.show();
						} else {
							if (mesaj.equalsIgnoreCase("")) {
								YardimciFonksiyonlar.MessageBox(Serbest_Raporlar_Con.getResources()
										.getString(R.string.bilgi).toString(), Serbest_Raporlar_Con
										.getResources().getString(R.string.M33).toString(),
										Serbest_Raporlar_Con);
							} else {
								YardimciFonksiyonlar.MessageBox(Serbest_Raporlar_Con.getResources()
										.getString(R.string.bilgi).toString(), mesaj,
										Serbest_Raporlar_Con);
							}
						}
					}
				});
			}
		};
		thrd.start();

		Button btn_kapat = (Button) Rehber_dialog.findViewById(R.id.btn_kapat);
		// if Button is clicked, close the custom dialog
		btn_kapat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Rehber_dialog.cancel();
			}
		});
	}

	/**
	 * Reads rows from the cursor's current position onward, so a fresh cursor yields every row and
	 * an empty cursor yields an empty array. Each row becomes an object of column name to string
	 * value. A JSONException still adds the partly filled row.
	 */
	public JSONArray Cursor_Convert_JSonArray(Cursor cursor) {
		JSONArray jarray = new JSONArray();
		while (cursor.moveToNext()) {
			JSONObject row = new JSONObject();
			try {
				for (int i = 0; i < cursor.getColumnCount(); i++) {

					// New column names are added to the shared list only once; callers clear the
					// list before converting.
					if (Tetra_Sabitler.Eklenecek_Kolonlar.indexOf(cursor.getColumnName(i)) < 0) {
						Tetra_Sabitler.Eklenecek_Kolonlar.add(cursor.getColumnName(i));
					}

					row.put(cursor.getColumnName(i), cursor.getString(i));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			jarray.put(row);
		}

		return jarray;
	}

	/**
	 * Sizes the lookup dialog's grid like the main screen and binds the rows with
	 * TouchListener_Rehber, so row taps go through that listener.
	 */
	public void Rehber_Goster(Dialog dialog, JSONArray jArray) {
		Datagrid datagrid = new Datagrid();
		ListView grid = (ListView) dialog.findViewById(R.id.rehber_book);
		ListView gridBaslik = (ListView) dialog.findViewById(R.id.rehber_gridBaslik);
		ListView gridFooter = (ListView) dialog.findViewById(R.id.rehber_gridFooter);
		LinearLayout MainLayout = (LinearLayout) dialog.findViewById(R.id.rehber_mainlayout);
		HorizontalScrollView gridscroll = (HorizontalScrollView) dialog
				.findViewById(R.id.rehber_gridscroll);

		Grid_Height grid_height = Program_Info.grid_height_bul(Serbest_Raporlar_Con, MainLayout);

		gridscroll.getLayoutParams().height = (int) (grid_height.scroll - Program_Info
				.convertDpToPixel(75, Serbest_Raporlar_Con));
		grid.getLayoutParams().height = (int) (grid_height.grid - Program_Info.convertDpToPixel(68,
				Serbest_Raporlar_Con));

		try {
			datagrid.Grid_JSONArray(Serbest_Raporlar_Con, jArray, R.layout.gridserbestrapor, grid,
					gridBaslik, gridFooter, TouchListener_Rehber, false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends the query with the stored credentials and keys to the named service method. Paging
	 * fields are added only when both page number and size are positive, so the count call with 0,
	 * 0 sends none. Returns null if a ParseException occurs.
	 */
	public static JSONArray Sorgula(String Method_Name, String Sql, boolean kolon_bilgisi_al,
			int PageNum, int PageSize) {
		JSONArray jsonArray = null;
		try {

			Servis servis = new Servis();
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);

			nameValuePairs.add(new BasicNameValuePair("userID",
					Tetra_Sabitler.PLASIYER_ID));
			nameValuePairs.add(new BasicNameValuePair("ProfileID", Tetra_Sabitler.PROFIL_ID));
			nameValuePairs
					.add(new BasicNameValuePair("Password", Tetra_Sabitler.PLASIYER_SIFRE));
			nameValuePairs.add(new BasicNameValuePair("serverID", Tetra_Sabitler.SERVER_ID));
			nameValuePairs.add(new BasicNameValuePair("Key", Tetra_Sabitler.VERIAL_KEY));
			nameValuePairs.add(new BasicNameValuePair("Sorgu", Sql));

			if (PageNum > 0 && PageSize > 0) {
				nameValuePairs.add(new BasicNameValuePair("Pagenum", String.valueOf(PageNum)));
				nameValuePairs.add(new BasicNameValuePair("PageSize", String.valueOf(PageSize)));
			}

			// Asks the service to include column information; Raporla turns this off for the count
			// request.
			servis.Kolon_Bilgisi_Al = kolon_bilgisi_al;
			jsonArray = servis.Servis_Veri_Al(Method_Name, nameValuePairs);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return jsonArray;
	}

	/**
	 * Datagrid classifies each touch on a lookup row. On a double click the chosen column's value
	 * is copied into the text box that opened the lookup, recorded as a parameter, and the dialog
	 * is closed.
	 */
	public View.OnTouchListener TouchListener_Rehber = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {

			Datagrid datagrid = new Datagrid();
			int islem = datagrid.Sayfa_Renklendir(v, event, Serbest_Raporlar_Con);

			try {
				// The row object is fetched on every touch, before the double-click check.
				JSONObject oneObject = Rehber_jArray.getJSONObject((Integer) v.getTag(R.string.Position));
				if (islem == Click_Olaylari.Double_Click) {
					if (!Geriye_Donecek_Deger.equalsIgnoreCase("")) {
						rehber_txt.setText(YardimciFonksiyonlar.Deger_Al_Json(oneObject,
								Geriye_Donecek_Deger));

					} else {
						rehber_txt.setText("");
					}
					Sql_Parametrelerini_Olustur(rehber_txt.getTag().toString(), rehber_txt.getText()
							.toString());
					Rehber_dialog.cancel();
				}

			} catch (JSONException e1) {
				e1.printStackTrace();
			}

			// Returns true on every touch, so the event is consumed.
			return true;
		}
	};

	public void Label_Olustur(String Parameter_Name) {
		String Isim = Parametreden_Isim_Olustur(Parameter_Name);
		TextView txt = new TextView(Serbest_Raporlar_Con);
		txt.setText(Isim);
		tr.addView(txt);
	}

	public String Parametreden_Isim_Olustur(String Parametre_Adi) {
		String Isim = Parametre_Adi.replace("@", "").replace("_", " ");

		try {

			String[] Dizi = Isim.split(" ");

			for (int i = 0; i < Dizi.length; i++) {
				String parca = Dizi[i].replace('I', 'i');
				// An empty word, such as from a double underscore, makes substring throw; the
				// catch then leaves the name with only '@' removed and underscores turned into
				// spaces.
				parca = parca.substring(0, 1).toUpperCase()
						+ parca.substring(1, parca.length()).toLowerCase();

				Dizi[i] = parca;
			}

			Isim = "";
			for (int i = 0; i < Dizi.length; i++) {
				if (!Isim.equalsIgnoreCase(""))
					Isim += " ";

				Isim += Dizi[i].toString();
			}

		} catch (Exception ex) {

		}

		return "  " + Isim;
	}

	/**
	 * Clears the grids, loads one page of rows and the total row count, and hands both to Datagrid
	 * together with the page settings.
	 */
	public void Raporla(int PageNum, int PageSize) {
		try {

			ListView grid = (ListView) findViewById(R.id.serbestraporlar_book);
			ListView gridBaslik = (ListView) findViewById(R.id.serbestraporlar_gridBaslik);
			ListView gridFooter = (ListView) findViewById(R.id.serbestraporlar_gridFooter);

			grid.setAdapter(null);
			gridBaslik.setAdapter(null);
			gridFooter.setAdapter(null);

			String olusturulanParametrelerParametresiz = Olusturulan_Parametreler;

			JSONArray jArray;
			Page page = new Page();
			// Offline tablo raporu ise yerel veritabanindan sorgulanir
			if (Rapor_Online.equalsIgnoreCase("0") && Rapor_Tipi.trim().equalsIgnoreCase("1")) {

				// Toplam Kayit Sayisi almak icin SQL
				Cursor cursor_count = veritabani_islemleri.Normal_Sorgu(
						"SELECT COUNT(*) AS COUNT FROM (" + Sorgu + ")", Serbest_Raporlar_Con,
						Tetra_Sabitler.SIRKET_DB_NAME);
				try {
					cursor_count.moveToFirst();
					page.serbest_rapor_count = Integer.parseInt(cursor_count.getString(cursor_count
							.getColumnIndex("COUNT")));
				} catch (Exception ex) {
				}

				// The offset is (PageNum - 1) * PageSize, so page 1 of 20 reads rows 0-19 and page
				// 3 reads from offset 40.
				String sql = Sorgu + String.format(" LIMIT %s OFFSET %s ", String.valueOf(PageSize),
						String.valueOf((PageNum - 1) * PageSize));

				Cursor cursor = veritabani_islemleri.Normal_Sorgu(sql, Serbest_Raporlar_Con,
						Tetra_Sabitler.SIRKET_DB_NAME);
				Tetra_Sabitler.Eklenecek_Kolonlar.clear();
				jArray = Cursor_Convert_JSonArray(cursor);
				page.serbest_rapor_online = false;
			} else {
				// Type "2" sends values only: "@A='x',@B='y'" becomes "'x','y'". The split limit
				// of 2 keeps any '=' inside a value.
				if (Rapor_Tipi.equalsIgnoreCase("2")) {
					String sonDeger = "";
					String parametrelerDegerler[] = Olusturulan_Parametreler.split(",(?=(?:[^']*'[^']*')*[^']*$)");
					for (int i = 0; i < parametrelerDegerler.length; i++) {
						String parametreler[] = parametrelerDegerler[i].split("=", 2);
						if (parametreler.length < 2)
							continue;
						sonDeger += parametreler[1].toString();
						if ((parametrelerDegerler.length - 1) > i) {
							sonDeger += ",";
						}
					}

					olusturulanParametrelerParametresiz = sonDeger;
				}

				// String.format fills the first %s with the parameter text. The extra "0" argument
				// is used only if the template holds a second placeholder.
				jArray = Sorgula("GetSerbestRaporSorgula_Json", String.format(Sorgu,
						olusturulanParametrelerParametresiz, "0"), true, PageNum, PageSize);

				// Toplam Kayit Sayisi almak icin SQL
				JSONArray array = Sorgula("GetSorguCount_Json",
						String.format(Sorgu, olusturulanParametrelerParametresiz, "0"), false, 0, 0);
				// If the count reply is missing or not numeric, the page count keeps its default
				// value.
				try {
					JSONObject oneObject = array.getJSONObject(0);
					page.serbest_rapor_count = Integer.parseInt(YardimciFonksiyonlar.Deger_Al_Json(
							oneObject, "Count"));
				} catch (Exception ex) {
				}

				page.serbest_rapor_online = true;
			}

			Datagrid datagrid = new Datagrid();

			page.aktif = true;
			// With no parameters the raw template is stored, so any placeholder is left
			// unformatted.
			if (olusturulanParametrelerParametresiz.equalsIgnoreCase("")) {
				page.sql = Sorgu;
			} else {
				page.sql = String.format(Sorgu, olusturulanParametrelerParametresiz, "0");
			}
			page.Con = Serbest_Raporlar_Con;

			page.LinearPage = (LinearLayout) findViewById(R.id.linearPage);

			page.page_size = PageSize;
			page.serbest_rapor = true;

			page.grid = grid;
			page.gridBaslik = gridBaslik;
			page.gridFooter = gridFooter;
			datagrid.page = page;

			datagrid.baslik_view = null;
			datagrid.grid_view.clear();
			datagrid.Grid_JSONArray(Serbest_Raporlar_Con, jArray, R.layout.gridserbestrapor, grid,
					gridBaslik, gridFooter, null, false);

		} catch (ParseException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Joins '~'-separated columns into one SQL text expression. Example: "AD~SOYAD" becomes
	 * "COALESCE(AD,'')|| ' ' ||COALESCE(SOYAD,'')". Empty input and the "anyType{}" value give "".
	 */
	public static String Arama_Kriteri(String aranacak_kolonlar) {
		String Alanlar = "";
		if (!aranacak_kolonlar.equalsIgnoreCase("")
				&& !aranacak_kolonlar.equalsIgnoreCase("anyType{}")) {

			String arama_kriteri[] = aranacak_kolonlar.split("\\~");
			for (String item : arama_kriteri) {

				// Empty items, such as from doubled '~', are skipped, so they add neither a
				// separator nor a COALESCE.
				if (item.isEmpty())
					continue;

				if (Alanlar != "")
					Alanlar += "|| ' ' ||";

				Alanlar += "COALESCE(" + item + ",'')";
			}
			return Alanlar;
		} else
			return Alanlar;
	}

	/**
	 * Stores the picked date in the shared fields, then refreshes the field whose id the date
	 * button saved in Secilen_Text_Id.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			EditText txttarih = (EditText) findViewById(Secilen_Text_Id);
			updateDisplay(txttarih);
		}
	};

	/**
	 * Shows the date as day-month-year with month index + 1 and a trailing space. It records the
	 * value as year, then two-digit month and day, so day 5 with month index 2 shows "5-3-<year> "
	 * and stores "<year>0305".
	 */
	private void updateDisplay(EditText txttarih) {
		txttarih.setText(new StringBuilder().append(mDay).append("-").append(mMonth + 1)
				.append("-").append(mYear).append(" "));

		final String yil = String.valueOf(mYear);
		final String gun;
		if (String.valueOf(mDay).length() < 2)
			gun = "0" + String.valueOf(mDay);
		else
			gun = String.valueOf(mDay);

		final String ay;
		if (String.valueOf(mMonth + 1).length() < 2)
			ay = "0" + String.valueOf(mMonth + 1);
		else
			ay = String.valueOf(mMonth + 1);

		Sql_Parametrelerini_Olustur(txttarih.getTag().toString(), yil + ay + gun);
	}

	/**
	 * Id of the date field whose "..." button was tapped last; the date listener uses it to find
	 * the field to update.
	 */
	private int Secilen_Text_Id = 0;

	/**
	 * The activity creates the managed dialog for id 1 once and reuses it, so the picker opens
	 * with the date that was current when it was first created.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case 1:

			return new DatePickerDialog(Serbest_Raporlar_Con, mDateSetListener, mYear, mMonth, mDay);
		}
		return null;
	}

	public void Rapor_Json_Getir() {
		

	}
}
