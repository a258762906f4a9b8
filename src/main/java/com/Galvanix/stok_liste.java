/*
 * Stock search screen over TBLSTSABIT. Bul turns the search text into a LIKE filter, runs the
 * query and fills a Datagrid from the cursor. Touching a row copies its code and name into the
 * text fields and into Stok_Kodu. Tamam reloads that stock row and hands it to
 * Stok_Bilgilerini_Degiskenlere_Ata when the header's FtirSip is "6", and in every other case it
 * just closes. The search handler and the touch listener share the cursor field, so a row can be
 * picked only after a search.
 */
package com.Galvanix;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class stok_liste extends Activity {
	private static Context Stok_Con;
	/**
	 * Holds the result of the last search and is replaced by each new search. It stays null until
	 * Bul is pressed, and the touch listener positions it by the row's tag.
	 */
	private Cursor STSABIT_Cursor;
	/**
	 * Code of the last touched row. If no row was touched it stays empty, and the query at Tamam
	 * then looks for STOK_KODU=''.
	 */
	public String Stok_Kodu = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stok_liste);

		Stok_Con = this;

		Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(this,	true));
		YardimciFonksiyonlar.lockScreenOrientation(this);

		final LinearLayout MainLayout = (LinearLayout) findViewById(R.id.stokliste_mainlayout);
		final HorizontalScrollView scrool = (HorizontalScrollView) findViewById(R.id.stokliste_gridscroll);
		final ListView grid = (ListView) findViewById(R.id.stokliste_book);

		Grid_Height grid_height = Program_Info.grid_height_bul(Stok_Con, MainLayout);

		scrool.getLayoutParams().height = grid_height.scroll;
		grid.getLayoutParams().height = grid_height.grid;

		Program_Info.Klavye_Ac(Stok_Con);

		final TextView txtstokkodu = (TextView) findViewById(R.id.text_stok_kod);

		Button btnbul = (Button) findViewById(R.id.btn_bul);
		btnbul.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Program_Info.Klavye_Gizle(Stok_Con);

				String Stok_Kisit = "";

				// When the search text is empty, Stok_Kisit stays empty and the query returns
				// every row.
				if (!txtstokkodu.getText().toString()
						.equalsIgnoreCase("")) {

					String Alanlar = "";

					// An empty setting, or "anyType{}", searches code and name joined by a space.
					// Otherwise each colon-separated field is wrapped and the fields are joined,
					// so "STOK_KODU:KOD_1" gives COALESCE(S.STOK_KODU,'')|| ' '
					// ||COALESCE(KOD_1,'').
					if (Tetra_Sabitler.STOK_ARAMA_KRITERLERI
							.equalsIgnoreCase("")
							|| Tetra_Sabitler.STOK_ARAMA_KRITERLERI
									.equalsIgnoreCase("anyType{}")) {
						// COALESCE turns a NULL column into '', which stops one NULL from making
						// the whole concatenation NULL.
						Alanlar = "COALESCE(STOK_KODU,'')|| ' ' ||COALESCE(STOK_ADI,'')";
					} else {
						String[] arama_kriteri = Tetra_Sabitler.STOK_ARAMA_KRITERLERI
								.split(":");
						for (int i = 0; i < arama_kriteri.length; i++) {
							String item = arama_kriteri[i];
							if (item != "") {
								if (Alanlar != "") {
									Alanlar = Alanlar + "|| ' ' ||";
								}
								Alanlar = Alanlar
										+ "COALESCE("
										+ item.replace("STOK_KODU",
												"S.STOK_KODU") + ",'')";
							}
						}
					}

					ArrayList<String> kriterler = YardimciFonksiyonlar
							.AkilliAramaKriteriOlustur(txtstokkodu
									.getText().toString().toLowerCase());

					// apostrophes in the search text are doubled so they stay inside the SQL literal
					for (int i = 0; i < kriterler.size(); i++) {
						if (!Stok_Kisit.equals("")) {
							Stok_Kisit += " OR ";
						}
						// Each criterion adds one bracketed pair of LIKE tests, lowercase and
						// uppercase, and the pairs are joined by OR. Spaces become %, so "ab cd"
						// yields LIKE '%ab%cd%' OR LIKE '%AB%CD%', which matches text that has
						// other characters between the words.
						Stok_Kisit += "("
								+ Alanlar
								+ " LIKE '%"
								+ kriterler.get(i).toLowerCase()
										.replace(" ", "%").replace("'", "''") + "%' ";
						Stok_Kisit += " OR "
								+ Alanlar
								+ " LIKE '%"
								+ kriterler.get(i).toUpperCase()
										.replace(" ", "%").replace("'", "''") + "%' )";
					}

				}

				String sql = "SELECT * FROM TBLSTSABIT S ";
				if (!Stok_Kisit.equals("")) {
					sql += "WHERE " + Stok_Kisit;
				}
				STSABIT_Cursor = veritabani_islemleri.Normal_Sorgu(sql,
						Stok_Con, Tetra_Sabitler.SIRKET_DB_NAME);

				// grid
				Datagrid datagrid = new Datagrid();
				ListView grid = (ListView) findViewById(R.id.stokliste_book);
				ListView gridBaslik = (ListView) findViewById(R.id.stokliste_gridBaslik);
				ListView gridFooter = (ListView) findViewById(R.id.stokliste_gridFooter);

				// The grid is refilled only when rows came back. An empty result just shows the
				// M61 message and does not call Grid.
				if (STSABIT_Cursor.getCount() > 0) {

					datagrid.Grid(Stok_Con, STSABIT_Cursor,
							R.layout.gridstokliste, grid, gridBaslik, gridFooter,
							TouchListener, false);

				}
				else
					Toast.makeText(Stok_Con, Stok_Con.getResources().getString(R.string.M61).toString(), 1).show();
			}
		});
		Button btntamam = (Button) findViewById(R.id.btn_tamam);
		btntamam.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// Only header type "6" loads the chosen stock's details, and it uses
				// siparis_kalem.SipKal_Con as the query context.
				if(Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("6")){
					Cursor stsabit_cursor = veritabani_islemleri.KayitGetir(false,"TBLSTSABIT",new String[]{"STOK_KODU","STOK_ADI","GRUP_KODU","KOD_1","KOD_2","KOD_3","KOD_4","KOD_5","FIYATKODU","KDV_ORANI"},"STOK_KODU='"+Stok_Kodu.replace("'", "''")+"'",null,siparis_kalem.SipKal_Con,Tetra_Sabitler.SIRKET_DB_NAME);
					
					// If no row matches, nothing is assigned but the screen still closes.
					if(stsabit_cursor.getCount()>0){
						stsabit_cursor.moveToFirst();
						YardimciFonksiyonlar.Stok_Bilgilerini_Degiskenlere_Ata(stsabit_cursor);
					}
					finish();
				}
				else
					finish();
				
				
			}
		});

		Button btniptal = (Button) findViewById(R.id.btn_iptal);
		btniptal.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				finish();
			}

		});
	}

	/**
	 * Passed to the Datagrid for every row. Sayfa_Renklendir classifies the event, and only a
	 * Click reads the row whose position is stored under the R.string.Position tag. It returns
	 * true for every event, so the touch is always consumed.
	 */
	public View.OnTouchListener TouchListener = new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {
			Datagrid datagrid = new Datagrid();
			int islem = datagrid.Sayfa_Renklendir(v, event, Stok_Con);

			if (islem == Click_Olaylari.Click) {
				TextView txtstokkodu = (TextView) findViewById(R.id.txtStokKodu);
				TextView txtstokadi = (TextView) findViewById(R.id.txtStokAdi);
				STSABIT_Cursor.moveToPosition((Integer) v.getTag(R.string.Position));
				txtstokadi.setText(STSABIT_Cursor.getString(STSABIT_Cursor.getColumnIndex("STOK_ADI")));
				txtstokkodu.setText(STSABIT_Cursor.getString(STSABIT_Cursor.getColumnIndex("STOK_KODU")));
				
				Stok_Kodu = STSABIT_Cursor.getString(STSABIT_Cursor.getColumnIndex("STOK_KODU"));
				
			} 
			return true;
		}
	};

	/**
	 * The back key is ignored, so the screen closes through Tamam or iptal.
	 */
	@Override
	public void onBackPressed() {
		
	}

}
