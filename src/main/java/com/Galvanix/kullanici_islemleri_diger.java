/*
 * Reprints a stored document or payment receipt. The print button runs Belge_Yazdir, which first
 * searches document headers and then five payment tables for the entered number. It stores the
 * found identifiers in shared Tetra_Sabitler fields and passes a design type code to
 * Dizayn_Yazici_Secerek_Yazdir. The cancel button only clears both inputs, and the back button
 * does nothing.
 */
package com.Galvanix;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

// Kullanici ayarlari / Diger: kayitli bir belge ya da tahsilat makbuzu, numarasi (ve istenirse tarihi) ile
// bulunup dizayn ve yazici secilerek yeniden yazdirilir.
public class kullanici_islemleri_diger extends Activity {
	private Context Con;
	private EditText txtBelgeNo;
	private EditText txtBelgeTarih;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kullanici_islemleri_diger);

		Con = this;

		Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(this, true));

		YardimciFonksiyonlar.lockScreenOrientation(this);

		LinearLayout MainLayout = (LinearLayout) findViewById(R.id.linearLayout1);
		Program_Info.Sayfa_Nesne_Boyutlandir(Con, MainLayout);

		txtBelgeNo = (EditText) findViewById(R.id.text_belge_no);
		txtBelgeTarih = (EditText) findViewById(R.id.text_belge_tarih);

		Button btnYazdir = (Button) findViewById(R.id.btn_tamam);
		btnYazdir.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Belge_Yazdir();
			}
		});

		Button btnIptal = (Button) findViewById(R.id.btn_iptal);
		btnIptal.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				txtBelgeNo.setText("");
				txtBelgeTarih.setText("");
			}
		});
	}

	@Override
	public void onBackPressed() {
		// The empty override swallows the back key, so it does not close this activity.
		return;
	}

	// Tarih gg.aa.yyyy yazilir; bos ise tarihe bakilmaz.
	private void Belge_Yazdir() {
		// Single quotes are doubled because the number is pasted into SQL string literals below;
		// an empty entry returns silently without any message.
		String belge_no = txtBelgeNo.getText().toString().trim().replace("'", "''");
		if (belge_no.equalsIgnoreCase(""))
			return;

		String tarih_kisit = "";
		String[] tarih = txtBelgeTarih.getText().toString().trim().split("\\.");
		// Only an input that splits into exactly three dot-separated parts adds a filter. Day 5
		// and month 3 gain leading zeros, giving yyyy-03-05, which is compared with the first ten
		// characters of TARIH. Any other shape searches all dates.
		if (tarih.length == 3)
			tarih_kisit = " AND substr(TARIH,1,10)='" + tarih[2] + "-" + (tarih[1].length() == 1 ? "0" : "") + tarih[1] + "-" + (tarih[0].length() == 1 ? "0" : "") + tarih[0] + "' ";

		Cursor cursor = veritabani_islemleri.Normal_Sorgu("SELECT GUID_FISNO,FATIRS_NO,FTIRSIP FROM TBLBELGEBASLIK WHERE FATIRS_NO='" + belge_no + "' "
				+ tarih_kisit + " AND COALESCE(SILINDI_FLG,'0')='0' ORDER BY TARIH DESC", Con, Tetra_Sabitler.SIRKET_DB_NAME);
		// Only the first row is read, so the newest non-deleted header with this number wins.
		if (cursor.moveToFirst()) {
			Tetra_Sabitler.ISLEM_GUID_FISNO = cursor.getString(cursor.getColumnIndex("GUID_FISNO"));
			Tetra_Sabitler.ISLEM_BELGENO = cursor.getString(cursor.getColumnIndex("FATIRS_NO"));
			String ftirsip = cursor.getString(cursor.getColumnIndex("FTIRSIP"));
			cursor.close();

			String tip;
			// FTIRSIP is mapped to a design type code; for example, 6 gives 1, and any value not
			// listed falls back to 12.
			if (ftirsip.equalsIgnoreCase("6"))
				tip = "1";
			else if (ftirsip.equalsIgnoreCase("1"))
				tip = "2";
			else if (ftirsip.equalsIgnoreCase("3"))
				tip = "15";
			else if (ftirsip.equalsIgnoreCase("4"))
				tip = "4";
			else if (ftirsip.equalsIgnoreCase("7"))
				tip = "18";
			else
				tip = "12";
			YardimciFonksiyonlar.Dizayn_Yazici_Secerek_Yazdir(tip, true, Con);
			return;
		}
		cursor.close();

		String sql = "";
		// Receipts are searched with one UNION over five tables, each excluding rows whose
		// IPTAL_FLG is E and reusing the same date filter.
		String[] tablolar = { "TBLNAKIT", "TBLKKARTI", "TBLMCEK", "TBLMSEN", "TBLHAVALE" };
		for (int i = 0; i < tablolar.length; i++) {
			if (i > 0)
				sql += " UNION ";
			sql += "SELECT MAKBUZ_NO FROM " + tablolar[i] + " WHERE MAKBUZ_NO='" + belge_no + "' AND IPTAL_FLG<>'E' " + tarih_kisit;
		}
		cursor = veritabani_islemleri.Normal_Sorgu(sql, Con, Tetra_Sabitler.SIRKET_DB_NAME);
		if (cursor.moveToFirst()) {
			// For receipts, the receipt number fills both shared fields, and design type 3 is
			// used.
			Tetra_Sabitler.ISLEM_GUID_FISNO = Tetra_Sabitler.ISLEM_BELGENO = cursor.getString(0);
			cursor.close();
			YardimciFonksiyonlar.Dizayn_Yazici_Secerek_Yazdir("3", true, Con);
			return;
		}
		cursor.close();

		// Reached only when neither search finds a row.
		YardimciFonksiyonlar.MessageBox(Con.getResources().getString(R.string.uyari).toString(), belge_no + " : Belge bulunamadı.", Con);
	}
}
