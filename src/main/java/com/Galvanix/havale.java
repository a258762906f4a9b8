/*
 * Activity for entering bank-transfer collections for the current account into the shared
 * in-memory list Tetra_Sabitler.viewHavale. onCreate fills the bank spinner from TBLBNKHESSABIT,
 * applies field rules from TBLXMLAYAR through Ayar_Oku, and draws the grid. Tahsilat_Kaydet
 * validates the input and either adds a record through Havale_Ekle or, under open-account
 * tracking, registers the amount for account closing. State lives in static fields shared by the
 * static methods and listeners, so onCreate must run first to set Havale_Con and the views. A
 * click on the grid selects a row, and that position drives delete and edit.
 */
package com.Galvanix;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.UUID;

public class havale extends Activity {

	private static Context Havale_Con;
	private static ListView grid;
	private static ListView gridBaslik;
	private static ListView gridFooter;
	private static Spinner spinbanka;
	private static TextView txttutar;
	private static TextView txtaciklama;
	public static Calendar tarih;
	public static ArrayList<String> liste_deger = new ArrayList<String>();
	public static int para_birimi = 0;
	/**
	 * Index into viewHavale of the last clicked row; -1 means nothing is selected, which the
	 * delete button checks.
	 */
	private static int kayit_position = -1;
	/**
	 * Set by Tahsilati_Duzenle; it makes the next Havale_Ekle replace the selected record instead
	 * of only adding one.
	 */
	private static boolean Duzenleme_Islemi = false;
	/**
	 * Holds a spinner position, not a bank code: 0 is the Seçiniz placeholder, and position k maps
	 * to liste_banka_kod[k-1].
	 */
	public static int banka = 0;
	private static ArrayList<String> liste_banka_kod = new ArrayList<String>();
	private static ArrayList<String> liste_banka_isim = new ArrayList<String>();

	/**
	 * Datagrid.Sayfa_Renklendir classifies the touch. A single click stores the row position kept
	 * in the view's R.string.Position tag, and a double click loads the stored row for editing.
	 * Returning true consumes every touch.
	 */
	public static View.OnTouchListener TouchListener = new View.OnTouchListener() {

		public boolean onTouch(View v, MotionEvent event) {

			Datagrid datagrid = new Datagrid();

			int islem = datagrid.Sayfa_Renklendir(v, event, Havale_Con);

			if (islem == Click_Olaylari.Click)
				kayit_position = Integer.parseInt(v
						.getTag(R.string.Position).toString());

			if (islem == Click_Olaylari.Double_Click) {
				Tahsilati_Duzenle();
			}

			return true;
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.havale);
		
		tarih = Calendar.getInstance();

		// Set before the static helpers are used, since they read resources and context through
		// it.
		Havale_Con = this;

		Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(this,
				true));

		YardimciFonksiyonlar.lockScreenOrientation(this);

		txttutar = (TextView) findViewById(R.id.text_tutar);
		txtaciklama=(TextView) findViewById(R.id.text_aciklama);
		
		LinearLayout MainLayout = (LinearLayout) findViewById(R.id.havale_mainlayout);

		HorizontalScrollView gridscroll = (HorizontalScrollView) findViewById(R.id.havale_gridscroll);
		
		grid = (ListView) findViewById(R.id.havale_book);

		gridBaslik = (ListView) findViewById(R.id.havale_gridBaslik);

		gridFooter = (ListView) findViewById(R.id.havale_gridFooter);

		Program_Info.Sayfa_Nesne_Boyutlandir(Havale_Con, MainLayout);

		Grid_Height grid_height = Program_Info.grid_height_bul(Havale_Con,
				MainLayout);

		gridscroll.getLayoutParams().height=grid_height.scroll;
		
		grid.getLayoutParams().height = grid_height.grid;

		spinbanka = (Spinner) findViewById(R.id.spin_banka);

		Cursor cursor = veritabani_islemleri.Normal_Sorgu(
				"SELECT * FROM TBLBNKHESSABIT", Havale_Con,
				Tetra_Sabitler.SIRKET_DB_NAME);
		// Lets the activity manage the cursor's lifecycle along with its own.
		startManagingCursor(cursor);

		liste_banka_isim.clear();
		liste_banka_kod.clear();
		// The placeholder keeps the name and code lists offset by one: names[k] pairs with
		// codes[k-1].
		liste_banka_isim.add("Seçiniz");

		while (cursor.moveToNext()) {

			liste_banka_isim.add(cursor.getString(cursor.getColumnIndex("ACIKLAMA")));
		    liste_banka_kod.add(cursor.getString(cursor.getColumnIndex("NETHESKODU")));
		
		}

		ArrayAdapter<String> adapter_banka = new ArrayAdapter<String>(
				getApplicationContext(), Program_Info.Spin_Style_Getir(),
				liste_banka_isim);
		spinbanka.setAdapter(adapter_banka);
		adapter_banka
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		spinbanka
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {

						banka = arg2;

					}

					public void onNothingSelected(AdapterView<?> arg0) {

					}

				});

		Button btncikar = (Button) findViewById(R.id.btn_cikar);
		btncikar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Deleting needs a prior click. Under open-account tracking with account type K,
				// the viewOzelHesapKapatma entry with the same TahsilatNo is dropped first so both
				// lists stay in step. Edit mode and the selection are then reset.
				if (kayit_position >= 0) {

					if (Tetra_Sabitler.OZEL_HESAP_KAPATMA_TAKIBI.equalsIgnoreCase("1")
							&& Tetra_Sabitler.CBaslikBilgi.HesapTutmaSekli.equalsIgnoreCase("K")) {

						String tahsilat_no = Tetra_Sabitler.viewHavale.get(kayit_position).Hvl_TahsilatNo;

						for (int i = 0; i < Tetra_Sabitler.viewOzelHesapKapatma.size(); i++) {
							if (Tetra_Sabitler.viewOzelHesapKapatma.get(i).TahsilatNo.equalsIgnoreCase(tahsilat_no)) {
								Tetra_Sabitler.viewOzelHesapKapatma.remove(i);
								break;
							}
						}
					}

					Tetra_Sabitler.viewHavale.remove(kayit_position);
					Duzenleme_Islemi = false;
					Verilerini_Goster();
					kayit_position = -1;
				}
			}
		});

		Button btnekle = (Button) findViewById(R.id.btn_ekle);
		btnekle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Tahsilat_Kaydet();

			}
		});

		// Runs after the views are found, because it sets their tags, enabled state and
		// visibility.
		Ayar_Oku();
		
		Verilerini_Goster();

	}

	/**
	 * Back is ignored, so the screen cannot be left with the back key.
	 */
	public void onBackPressed() {

		return;
	}

	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {

		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle(Havale_Con.getResources()
				.getString(R.string.islemler).toString());

		menu.add(0, v.getId(), 0, Havale_Con.getResources()
				.getString(R.string.btn_duzenle).toString());

	}

	/**
	 * The menu item is recognised by its title matching the btn_duzenle string; editing uses the
	 * row last clicked.
	 */
	public boolean onContextItemSelected(MenuItem item) {

		boolean islem = false;
		if (item
				.getTitle()
				.equals(Havale_Con.getResources()
						.getString(R.string.btn_duzenle).toString())) {

			Tahsilati_Duzenle();
			islem = true;
		}

		return islem;
	}

	public static void NVerileri_Goster() {

		Datagrid datagrid = new Datagrid();

		
	}

	/**
	 * Validates the amount, then the bank, then the description, showing the message for the first
	 * check that fails. A value that Float cannot parse makes it return at once without a message.
	 */
	public static void Tahsilat_Kaydet() {

		try {

			@SuppressWarnings("unused")
			float deger = Float.parseFloat(txttutar.getText().toString());

		} catch (Exception e) {

			return;
		}

		// A tag of zorunlu, set by Ayar_Oku, marks a field as required.
		if ((txttutar.getTag()).equals("zorunlu")
				&& txttutar.getText().toString().equalsIgnoreCase("")) {

			YardimciFonksiyonlar.MessageBox(Havale_Con.getResources()
					.getString(R.string.hata).toString(), Havale_Con
					.getResources().getString(R.string.M87).toString(),
					Havale_Con);

		} else if (Float.parseFloat(txttutar.getText().toString()) <= 0) {

			YardimciFonksiyonlar.MessageBox(Havale_Con.getResources()
					.getString(R.string.hata).toString(), Havale_Con
					.getResources().getString(R.string.M87).toString(),
					Havale_Con);

		} else if ((spinbanka.getTag()).equals("zorunlu")
				&& banka==0) {

			YardimciFonksiyonlar.MessageBox(Havale_Con.getResources()
					.getString(R.string.hata).toString(), Havale_Con
					.getResources().getString(R.string.M150).toString(),
					Havale_Con);

		} else if ((txtaciklama.getTag()).equals("zorunlu")
				&& txtaciklama.getText().toString().equalsIgnoreCase("")) {

			YardimciFonksiyonlar.MessageBox(Havale_Con.getResources()
					.getString(R.string.hata).toString(), Havale_Con
					.getResources().getString(R.string.M154).toString(),
					Havale_Con);

		} else {
			// Açık hesap kapatma işlemleri
			if (Tetra_Sabitler.OZEL_HESAP_KAPATMA_TAKIBI.equalsIgnoreCase("1")) {

				// With tracking on and account type K, the amount is not added to viewHavale here.
				// Instead it replaces any earlier type 5 entry for the same document number in
				// viewMevcutTahsilat and is handed to OzelHesapKapatma. In every other case the
				// transfer is added directly with a fresh UUID.
				if (Tetra_Sabitler.CBaslikBilgi.HesapTutmaSekli.equalsIgnoreCase("K")) {

					try {

						int i;

						for (i = 0; i < Tetra_Sabitler.viewMevcutTahsilat.size(); i++) {

							if (Tetra_Sabitler.viewMevcutTahsilat.get(i).MakbuzNo
									.equalsIgnoreCase(Tetra_Sabitler.CBaslikBilgi.BelgeNo)
									&& Tetra_Sabitler.viewMevcutTahsilat.get(i).TahsilatTuru
											.equalsIgnoreCase("5")) {

								Tetra_Sabitler.viewMevcutTahsilat.remove(i);
								break;
							}
						}

						// The amount passes through YardimciFonksiyonlar.DoubleRound with 2 and
						// back through a String before it is stored and shown.
						Double tahsilat_tutari = Double
								.parseDouble(String
										.valueOf(YardimciFonksiyonlar.DoubleRound(
												Double.parseDouble(txttutar
														.getText().toString()),
												2)));
						
						Tetra_Sabitler.ViewMevcutTahsilat mevcuttahsilat = new Tetra_Sabitler.ViewMevcutTahsilat();
						mevcuttahsilat.MakbuzNo = Tetra_Sabitler
								.CBaslikBilgi.BelgeNo;
						mevcuttahsilat.TahsilatNo = UUID.randomUUID()
								.toString();
						mevcuttahsilat.TahsilatTuru = "5";
						mevcuttahsilat.KalanTutar = String
								.valueOf(tahsilat_tutari);

						Tetra_Sabitler.viewMevcutTahsilat.add(mevcuttahsilat);

						OzelHesapKapatma.Acik_Hesap_Bilgisi_Goster(
								Havale_Con, "Havale", tahsilat_tutari, true);

					} catch (Exception e) {

						// Any failure in this block is rethrown unchecked with the M27 message
						// prefixed; unless something catches it, the handler installed in onCreate
						// receives it.
						throw new RuntimeException(Havale_Con.getResources()
								.getString(R.string.M27).toString()
								+ e.getMessage().toString());
					}

				} else {

					Havale_Ekle(UUID.randomUUID().toString());
				}

			} else {

				Havale_Ekle(UUID.randomUUID().toString());
			}

		}

	}

	/**
	 * In edit mode the selected record, and under tracking its viewOzelHesapKapatma entry, is
	 * removed before the new one is built. An edit is therefore a delete plus an add, and the row
	 * moves to the end of the list.
	 */
	public static void Havale_Ekle(String guid) {

		if (Duzenleme_Islemi) {

			
			if (Tetra_Sabitler.OZEL_HESAP_KAPATMA_TAKIBI
					.equalsIgnoreCase("1")
					&& Tetra_Sabitler.CBaslikBilgi.HesapTutmaSekli
							.equalsIgnoreCase("K")) {

				String tahsilat_no = Tetra_Sabitler.viewHavale.get(
						kayit_position).Hvl_TahsilatNo;

				for (int i = 0; i < Tetra_Sabitler.viewOzelHesapKapatma.size(); i++) {
					if (Tetra_Sabitler.viewOzelHesapKapatma.get(i).TahsilatNo
							.equalsIgnoreCase(tahsilat_no)) {
						Tetra_Sabitler.viewOzelHesapKapatma.remove(i);
						break;
					}
				}
			}

			Tetra_Sabitler.viewHavale.remove(kayit_position);
			Duzenleme_Islemi = false;
			kayit_position = -1;
		}

		belge_numaralari belgenum = new belge_numaralari();

		// Calendar.MONTH is zero-based, hence the +1. Month and day are padded to two digits, so 5
		// March gives ay 03 and gun 05.
		String yil = String.valueOf(tarih.get(Calendar.YEAR));
		String ay = String.valueOf(tarih.get(Calendar.MONTH) + 1);
		String gun = String.valueOf(tarih.get(Calendar.DATE));

		if (ay.length() == 1)
			ay = "0" + ay;
		if (gun.length() == 1)
			gun = "0" + gun;
	    
		
		Tetra_Sabitler.ViewHavale ViewHavale = new Tetra_Sabitler.ViewHavale();
		ViewHavale.Hvl_TahsilatMiktar = txttutar.getText().toString();
		ViewHavale.Hvl_TahsilatTutari = txttutar.getText().toString();
		ViewHavale.Hvl_ParaBirimi ="TL";
		ViewHavale.Hvl_TahsilatTarih = YardimciFonksiyonlar.StringToDate(yil
				+ ay + gun, "yyyyddmm");
		ViewHavale.Hvl_MakbuzNo = belgenum.BelgeNum_Getir("H", false, Havale_Con).toString();
		ViewHavale.Hvl_CariKod = Tetra_Sabitler.CBaslikBilgi.CariKodu;
		ViewHavale.Hvl_CariIsim=Tetra_Sabitler.CBaslikBilgi.CariIsim;
		ViewHavale.Hvl_IptalFlg = "H";
		// The sequence number is one more than the list size after any edit-mode removal, so with
		// two records the new one gets 3.
		ViewHavale.Hvl_TahsilatSiraNo = (Tetra_Sabitler.viewHavale.size() + 1);
		// The spinner position becomes a bank code using the one-slot offset; the placeholder
		// gives an empty code.
		ViewHavale.Hvl_Banka = banka > 0 ? liste_banka_kod.get(banka-1).toString() : "";
		ViewHavale.Hvl_PlasiyerKodu=Tetra_Sabitler.PLASIYER_KODU;
		ViewHavale.Hvl_Plas_Akt_Turu="0";
		ViewHavale.Hvl_KayitYapanKullanici=Tetra_Sabitler.PLASIYER_KODU;
		ViewHavale.Hvl_TahsilatNo=guid;
		ViewHavale.Hvl_Aciklama=txtaciklama.getText().toString();
		
		Tetra_Sabitler.viewHavale.add(ViewHavale);

		Text_Temizle();

		
		Verilerini_Goster();

	}

	private static void Text_Temizle() {

		// A fresh Calendar gives the next record today's date.
		tarih = Calendar.getInstance();
		txttutar.setText("");	
		spinbanka.setSelection(0);
	}

	public static void Verilerini_Goster() {

		Datagrid datagrid = new Datagrid();

		// Datagrid renders viewHavale under the ViewHavale key with the gridhavale row layout into
		// the body, header and footer lists, and is passed TouchListener.
		datagrid.Grid_ArrayList(Havale_Con, "ViewHavale",R.layout.gridhavale, grid, gridBaslik, gridFooter, TouchListener, true);
		
	}

	/**
	 * Needs a valid kayit_position from a prior click. The bank code is mapped back to a spinner
	 * position with the +1 offset; a code not in the list gives indexOf -1 and so selects the
	 * placeholder.
	 */
	public static void Tahsilati_Duzenle() {

		Tetra_Sabitler.ViewHavale viewhavale = Tetra_Sabitler.viewHavale.get(kayit_position);

		txttutar.setText(viewhavale.Hvl_TahsilatTutari);
		
		spinbanka.setSelection(liste_banka_kod.indexOf(viewhavale.Hvl_Banka) + 1);
		

		Duzenleme_Islemi = true;
	}

	/**
	 * Applies per-field rules from TBLXMLAYAR rows of type 5. NAME picks the field, and ISLEM 0
	 * leaves it optional, 1 marks it required with the zorunlu tag, 2 disables it, and 3 hides it
	 * while keeping its space. Any exception is swallowed, leaving the remaining fields as the
	 * layout set them.
	 */
	public void Ayar_Oku() {

		try {

			String Sorgu = "SELECT * FROM TBLXMLAYAR WHERE TIP='5'";
			Cursor cursor = veritabani_islemleri.Normal_Sorgu(Sorgu, Havale_Con,
					Tetra_Sabitler.SIRKET_DB_NAME);

			if (cursor.getCount() > 0) {
				// The cursor starts before the first row, so one moveToNext per pass visits each
				// row once.
				for (int i = 0; i < cursor.getCount(); i++) {

					cursor.moveToNext();

					if (cursor.getString(cursor.getColumnIndex("NAME"))
							.toString().equalsIgnoreCase("text_tutar")) {
						if (cursor.getString(cursor.getColumnIndex("ISLEM"))
								.toString().equalsIgnoreCase("0")) {
							txttutar.setTag("");
						} else if (cursor
								.getString(cursor.getColumnIndex("ISLEM"))
								.toString().equalsIgnoreCase("1")) {
							txttutar.setTag("zorunlu");
						} else if (cursor
								.getString(cursor.getColumnIndex("ISLEM"))
								.toString().equalsIgnoreCase("2")) {
							txttutar.setEnabled(false);
							txttutar.setTag("");
						} else if (cursor
								.getString(cursor.getColumnIndex("ISLEM"))
								.toString().equalsIgnoreCase("3")) {
							txttutar.setVisibility(View.INVISIBLE);
							txttutar.setTag("");
						}
					}  else if (cursor.getString(cursor.getColumnIndex("NAME"))
							.toString().equalsIgnoreCase("spin_banka")) {
						if (cursor.getString(cursor.getColumnIndex("ISLEM"))
								.toString().equalsIgnoreCase("0")) {
							spinbanka.setTag("");
						} else if (cursor
								.getString(cursor.getColumnIndex("ISLEM"))
								.toString().equalsIgnoreCase("1")) {
							spinbanka.setTag("zorunlu");
						} else if (cursor
								.getString(cursor.getColumnIndex("ISLEM"))
								.toString().equalsIgnoreCase("2")) {
							spinbanka.setEnabled(false);
							spinbanka.setTag("");
						} else if (cursor
								.getString(cursor.getColumnIndex("ISLEM"))
								.toString().equalsIgnoreCase("3")) {
							spinbanka.setVisibility(View.INVISIBLE);
							spinbanka.setTag("");
						}
					} else if (cursor.getString(cursor.getColumnIndex("NAME"))
							.toString().equalsIgnoreCase("text_aciklama")) {
						if (cursor.getString(cursor.getColumnIndex("ISLEM"))
								.toString().equalsIgnoreCase("0")) {
							txtaciklama.setTag("");
						} else if (cursor
								.getString(cursor.getColumnIndex("ISLEM"))
								.toString().equalsIgnoreCase("1")) {
							txtaciklama.setTag("zorunlu");
						} else if (cursor
								.getString(cursor.getColumnIndex("ISLEM"))
								.toString().equalsIgnoreCase("2")) {
							txtaciklama.setEnabled(false);
							txtaciklama.setTag("");
						} else if (cursor
								.getString(cursor.getColumnIndex("ISLEM"))
								.toString().equalsIgnoreCase("3")) {
							txtaciklama.setVisibility(View.INVISIBLE);
							txtaciklama.setTag("");
						}
					}

				}				
			}

		} catch (Exception ex) {

		}

	}

}
