/*
 * Loads selected columns of every TBLCASABIT row from the company database and shows them as cells
 * of a grid. onCreate queries the rows, stores the row count in NumberOfItem and only then builds
 * the adapter, whose value array is sized from that count. Each row supplies exactly one cell,
 * taken from whichever column is next in Cari_Alanlar.
 */
package com.Galvanix;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

public class caribilgileri extends Activity {

	GridView gridView;
	public static int NumberOfItem;
	
	/**
	 * Columns requested by the query and walked in this order by the adapter; there are 23 names,
	 * so the cycle repeats every 23 rows.
	 */
	private String[] Cari_Alanlar={"SUBE_KODU","ISLETME_KODU","CARI_KOD","KOD","CARI_TEL","CARI_IL","ULKE_KODU","CARI_ISIM","CARI_TIP","GRUP_KODU","FAX","CARI_ADRES","POSTAKODU","CARI_ILCE","VERGI_DAIRESI","VERGI_NUMARASI","ACIK1","ONAYTIPI","PLASIYER_KODU","VADE_GUNU","TCKIMLIKNO","FIYATGRUBU","ACIK3"};
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.caribilgileri);
		Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(this, true));
		YardimciFonksiyonlar.lockScreenOrientation(this);
		gridView = (GridView) findViewById(R.id.gridView1);

		Cursor Cursor = veritabani_islemleri.KayitGetir(false, "TBLCASABIT", Cari_Alanlar, null, null, getApplication(), Tetra_Sabitler.SIRKET_DB_NAME);
		// Must be assigned before MyAdapter is created, because the adapter's array length is read
		// from it when the instance is built.
		NumberOfItem = Cursor.getCount();
		MyAdapter adapter = new MyAdapter(Cursor, this);
		gridView.setAdapter(adapter);
	}

	public class MyAdapter extends BaseAdapter {

		private Context context;
		private LayoutInflater layoutInflater;
		/**
		 * One string per cursor row, filled in row order by the constructor.
		 */
		private String[] columnValues = new String[NumberOfItem];

		MyAdapter(Cursor Cursor,Context ctx){
			context = ctx;
			layoutInflater = LayoutInflater.from(context);
			int alan=0;
			int index=0;
			// Each row contributes one field, cycling through Cari_Alanlar
			while (Cursor.moveToNext()) {
				// Example: rows 0 to 22 read SUBE_KODU through ACIK3, and row 23 wraps back to
				// SUBE_KODU.
				columnValues[index] = Cursor.getString(Cursor.getColumnIndex(Cari_Alanlar[alan]));
				alan++;index++;
				if(alan>=Cari_Alanlar.length)
				{
					alan=0;
				}
			}
		}
		@Override
		public int getCount() {
			return columnValues.length;
		}

		@Override
		public Object getItem(int position) {
			return columnValues[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View grid = convertView;

			// A new cell is inflated only when no recycled view is passed in; a recycled cell just
			// gets its background and text reset.
			if (convertView == null) {
				View gridView = new View(context);
				grid = layoutInflater.inflate(R.layout.grid, null);           
			}

			TextView textView = (TextView) grid.findViewById(R.id.text);

			textView.setBackgroundResource(R.drawable.cell_shape);
			textView.setText(columnValues[position]);

			return grid;
		}
	}
}
