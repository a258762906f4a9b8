/*
 * Shows a read-only text preview of the static PrintDocument Dizayn_Ciktisi, which must be set
 * before this activity starts. Its pages are joined in a Courier font with a dashed line as wide
 * as PageWidth. When the static Cikti_Alsin is true, a long press offers a print item. That item
 * sends the document bytes to the Bluetooth printer in YAZICI_MAKINE_ID, or starts a device search
 * when no printer is set.
 */
package com.Galvanix;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

public class Onizleme extends Activity {
	public static Context Con;
	public static PrintDocument Dizayn_Ciktisi;
	public static Boolean Cikti_Alsin = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.onizleme);
		Con = this;
		Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(
				Onizleme.this, true));

		YardimciFonksiyonlar.lockScreenOrientation(this);
		ArrayList<String> sayfalar = Dizayn_Ciktisi.Get_Printable_Text();

		TextView txt = (TextView) findViewById(R.id.txtOnizleme);
		Typeface tf = Typeface.createFromAsset(getAssets(), "COURIER.TTF");
		txt.setTypeface(tf);

		String str = "";
		for (int i = 0; i < (sayfalar).size(); i++) {
			// The separator goes before a page only once str holds text, e.g. PageWidth 4 with
			// pages "A" and "B" gives "A----\r\nB".
			if (!str.equalsIgnoreCase("")) {
				for (int s = 0; s < Dizayn_Ciktisi.PageWidth; s++)
					str = str + "-";
				str = str + "\r\n";
			}
			str = str + sayfalar.get(i);
		}
		txt.setText(str);
		if (Cikti_Alsin)
			((Activity) Con).registerForContextMenu(txt);
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		// The item reuses the TextView's id, so onContextItemSelected tells it apart by its title
		// instead.
		menu.add(0, v.getId(), 0,
				Con.getResources().getString(R.string.btn_yazdir).toString());
	}

	@Override
	public boolean onContextItemSelected(final MenuItem item) {
		if (item.getTitle().toString().equals(Con.getResources().getString(R.string.btn_yazdir).toString())) {
			Yazdir();
			return true;
		} else {
			return false;
		}
	}

	public void Yazdir() {
		String BTDeviceAddress = "";
		if (Dizayn_Ciktisi.Get_Printable_Text().size() > 0) {

			BTDeviceAddress = Tetra_Sabitler.YAZICI_MAKINE_ID;
			// With no stored printer address, the Bluetooth device search is opened instead of
			// printing.
			if (BTDeviceAddress.equalsIgnoreCase(""))
				Bluetooth
						.Bluetooth_Cihaz_Bul(
								Con,
								null,
								true);
			else {
				final BluetoothPrint printer = new BluetoothPrint();
				final ProgressDialog progDailog = ProgressDialog
						.show(Con,
								Con.getResources().getString(R.string.islem)
										.toString(),
								Con.getResources().getString(R.string.M113)
										.toString(), true);
				// Printing runs off the UI thread while the progress dialog is shown; the dialog
				// is cancelled once printBillToDevice returns.
				Thread thread = new Thread() {
					public void run() {
						ArrayList<char[][]> f_bytes = Dizayn_Ciktisi
								.Get_Printable_Bytes();
						printer.printBillToDevice(
								Tetra_Sabitler.YAZICI_MAKINE_ID, f_bytes);
						progDailog.cancel();
					};
				};
				thread.start();
			}
		} else {
			// Shown when the document has no printable pages, so nothing is sent.
			YardimciFonksiyonlar.MessageBox(Con.getResources().getString(R.string.uyari).toString(), Con.getResources().getString(R.string.M29).toString(),
					Con);
		}
	}
}
