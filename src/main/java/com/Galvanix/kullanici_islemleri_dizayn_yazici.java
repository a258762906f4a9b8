/*
 * Lets the user assign a Bluetooth printer to each print design for the current profile, with the
 * assignments kept in TBLDIZAYNAYARLARI of the user database. onCreate sizes the layout, fills the
 * design spinner, wires the four buttons and lists the table. The printer text view is the form's
 * only state: its text holds the printer name and its tag holds the device id. A save deletes the
 * design's row for the profile and inserts a fresh one, then clears the form and relists. Tapping
 * a grid row reads the row back into the form through the shared cursor field.
 */
package com.Galvanix;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

// Kullanici ayarlari / Dizayn-Yazici: her dizayna bir Bluetooth yazici atanir (TBLDIZAYNAYARLARI, kullanici veritabani).
// Yazdirma sirasinda Dizayna_Gore_Yazici_Bul bu atamayi okur.
public class kullanici_islemleri_dizayn_yazici extends Activity {
	/**
	 * The activity itself, set in onCreate and passed to every helper as the context.
	 */
	private Context Con;
	private Spinner spinDizayn;
	private TextView txtYaziciAdi;
	/**
	 * Replaced on each Listele call; the touch listener moves it to the tapped row's position, so
	 * it must be the cursor the grid was built from.
	 */
	private Cursor cursor;
	/**
	 * Spinner entries; the part before the first "-" is the design code compared with the DIZAYN
	 * column.
	 */
	private String[] Dizaynlar = new String[0];

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kullanici_islemleri_dizayn_yazici);

		Con = this;

		// Installs the default handler, so it applies to uncaught exceptions on every thread, not
		// just this screen's.
		Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(this, true));

		YardimciFonksiyonlar.lockScreenOrientation(this);

		LinearLayout MainLayout = (LinearLayout) findViewById(R.id.kullanici_islemleri_dizayn_yazici_mainLayout);
		HorizontalScrollView scroll = (HorizontalScrollView) findViewById(R.id.kullanici_islemleri_dizayn_yazici_gridscroll);
		ListView grid = (ListView) findViewById(R.id.kullanici_islemleri_dizayn_yazici_book);
		Program_Info.Sayfa_Nesne_Boyutlandir(Con, MainLayout);
		// The scroll and list heights are set from values computed for this layout, not from the
		// XML.
		Grid_Height grid_height = Program_Info.grid_height_bul(Con, MainLayout);
		scroll.getLayoutParams().height = grid_height.scroll;
		grid.getLayoutParams().height = grid_height.grid;

		spinDizayn = (Spinner) findViewById(R.id.spin_dizayn);
		txtYaziciAdi = (TextView) findViewById(R.id.text_yazici_adi);

		Dizaynlar = YardimciFonksiyonlar.Dizaynlari_Getir(Tetra_Sabitler.DIZAYNLAR, "", "", Con);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, Program_Info.Spin_Style_Getir(), Dizaynlar);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinDizayn.setAdapter(adapter);

		Button btnYaziciBul = (Button) findViewById(R.id.btn_yazici_bul);
		btnYaziciBul.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The text view is handed to the search, and Kaydet reads that view's tag as the
				// device id.
				Bluetooth.Bluetooth_Cihaz_Bul(Con, txtYaziciAdi, true);
			}
		});

		Button btnEkle = (Button) findViewById(R.id.btn_yazici_ekle);
		btnEkle.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Kaydet();
			}
		});

		Button btnSil = (Button) findViewById(R.id.btn_yazici_sil);
		btnSil.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String dizayn = Secili_Dizayn();
				// With no design selected, the delete button does nothing.
				if (dizayn.equalsIgnoreCase(""))
					return;
				// Removes only the current profile's row for this design; rows of other profiles
				// stay and are still listed.
				veritabani_islemleri.Sql_Exec("DELETE FROM TBLDIZAYNAYARLARI WHERE PROFILE_ID='" + Tetra_Sabitler.PROFIL_ID + "' AND DIZAYN='" + dizayn + "'",
						Con, Tetra_Sabitler.KULLANICI_DB_NAME);
				Temizle();
				Listele();
			}
		});

		Button btnIptal = (Button) findViewById(R.id.btn_yazici_iptal);
		btnIptal.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Temizle();
			}
		});

		Listele();
	}

	@Override
	public void onBackPressed() {
		// Swallows the back key, so this screen can't be left that way.
		return;
	}

	private String Secili_Dizayn() {
		if (spinDizayn.getSelectedItem() == null)
			return "";
		// Example: "12-Invoice" gives "12", and a quote inside the code is doubled for the SQL
		// literal; text without "-" is kept whole.
		return spinDizayn.getSelectedItem().toString().split("-")[0].replace("'", "''");
	}

	// Secili dizayna secilen yaziciyi atar; dizaynin bu profildeki eski atamasi silinir.
	private void Kaydet() {
		String dizayn = Secili_Dizayn();
		if (dizayn.equalsIgnoreCase("")) {
			YardimciFonksiyonlar.MessageBox(Con.getResources().getString(R.string.uyari).toString(), Con.getResources().getString(R.string.M18).toString(), Con);
			return;
		}
		// With no device id, the search starts instead of saving, so the user must press the add
		// button again afterwards.
		if (txtYaziciAdi.getTag() == null || txtYaziciAdi.getTag().toString().equalsIgnoreCase("")) {
			Bluetooth.Bluetooth_Cihaz_Bul(Con, txtYaziciAdi, true);
			return;
		}

		// Deleting first means this screen leaves at most one row per profile and design, so a
		// save replaces the old printer.
		veritabani_islemleri.Sql_Exec("DELETE FROM TBLDIZAYNAYARLARI WHERE PROFILE_ID='" + Tetra_Sabitler.PROFIL_ID + "' AND DIZAYN='" + dizayn + "'",
				Con, Tetra_Sabitler.KULLANICI_DB_NAME);

		String str = "INSERT INTO TBLDIZAYNAYARLARI (PROFILE_ID,DIZAYN,YAZICI_ADI,YAZICI_ID) VALUES ";
		str += " ('" + Tetra_Sabitler.PROFIL_ID + "',";
		str += " '" + dizayn + "',";
		str += " '" + txtYaziciAdi.getText().toString().replace("'", "''") + "',";
		// The tag, not the shown name, goes into YAZICI_ID.
		str += " '" + txtYaziciAdi.getTag().toString().replace("'", "''") + "') ";
		veritabani_islemleri.Sql_Exec(str, Con, Tetra_Sabitler.KULLANICI_DB_NAME);

		Toast.makeText(Con, Con.getResources().getString(R.string.M55).toString(), Toast.LENGTH_LONG).show();
		Temizle();
		Listele();
	}

	private void Temizle() {
		txtYaziciAdi.setText("");
		// Clearing the tag forces a new search before the next save.
		txtYaziciAdi.setTag(null);
	}

	public void Listele() {
		// Reads rows of every profile, not only the current one, ordered by profile then design.
		cursor = veritabani_islemleri.Normal_Sorgu("SELECT PROFILE_ID,DIZAYN,YAZICI_ADI,YAZICI_ID FROM TBLDIZAYNAYARLARI ORDER BY PROFILE_ID,DIZAYN",
				Con, Tetra_Sabitler.KULLANICI_DB_NAME);
		Datagrid datagrid = new Datagrid();
		ListView grid = (ListView) findViewById(R.id.kullanici_islemleri_dizayn_yazici_book);
		ListView gridBaslik = (ListView) findViewById(R.id.kullanici_islemleri_dizayn_yazici_gridBaslik);
		ListView gridFooter = (ListView) findViewById(R.id.kullanici_islemleri_dizayn_yazici_gridFooter);
		datagrid.Grid(Con, cursor, R.layout.gridkullaniciayarlaridiger, grid, gridBaslik, gridFooter, TouchListener, false);
	}

	// Satira tiklaninca atama forma gelir (duzeltmek ya da silmek icin)
	private OnTouchListener TouchListener = new OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Sayfa_Renklendir classifies the touch; only a plain click loads the row.
			int islem = Datagrid.Sayfa_Renklendir(v, event, Con);
			if (islem == Click_Olaylari.Click) {
				// The row view carries its position under the R.string.Position tag.
				cursor.moveToPosition((Integer) v.getTag(R.string.Position));
				String dizayn = cursor.getString(cursor.getColumnIndex("DIZAYN"));
				// No early exit: if several entries match, the last one is selected; if none
				// match, the spinner keeps its selection.
				for (int i = 0; i < Dizaynlar.length; i++)
					if (Dizaynlar[i].split("-")[0].equalsIgnoreCase(dizayn))
						spinDizayn.setSelection(i);
				txtYaziciAdi.setText(cursor.getString(cursor.getColumnIndex("YAZICI_ADI")));
				txtYaziciAdi.setTag(cursor.getString(cursor.getColumnIndex("YAZICI_ID")));
			}
			// Returns true, so every touch is consumed here.
			return true;
		}
	};
}
