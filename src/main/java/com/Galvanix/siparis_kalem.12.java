package com.Galvanix;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import java.util.ArrayList;

public class siparis_kalem extends Activity {
	private static boolean fiyat_combo_degisti = false;
	private static int haric_tutulacak_txt_id = -1;
	public static Context SipKal_Con;

	private static Spinner spinolcubr, spinfiyatbr;



	// Fills the unit-of-measure spinners for a stock item and selects their default entries.
	public static void olcu_birimleri(String Stok_kodu, Context Con) {
		ArrayList<String> liste_olculer = new ArrayList<String>();
		String[] olcubr_alanlar = new String[] { "OLCU_BR1","OLCU_BR2","OLCU_BR3","OLCU_BR4","OLCU_BR5" };

		Cursor cursor = veritabani_islemleri.KayitGetir(false, "TBLSTSABIT", olcubr_alanlar,
				"STOK_KODU=" + DatabaseUtils.sqlEscapeString(Stok_kodu), null, Con, Tetra_Sabitler.SIRKET_DB_NAME);

		if (cursor.getCount() > 0) {
			cursor.moveToFirst();

			for (int i = 0; i < 5; i++) {
				liste_olculer.add(String.valueOf((i + 1)) + "-" + cursor.getString(cursor.getColumnIndex(olcubr_alanlar[i])));
			}
		}

		ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(Con, Program_Info.Spin_Style_Getir(), liste_olculer);
		spinolcubr.setAdapter(adapter1);
		spinfiyatbr.setAdapter(adapter1);
		adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		if (!Tetra_Sabitler.FIYAT_DEFAULT_BIRIMI.equalsIgnoreCase("0") && !Tetra_Sabitler.FIYAT_DEFAULT_BIRIMI.equalsIgnoreCase("")) {
			spinfiyatbr.setSelection(Integer.parseInt(Tetra_Sabitler.FIYAT_DEFAULT_BIRIMI) - 1);
			spinfiyatbr.setEnabled(false);
		} else {
			spinfiyatbr.getLayoutParams().height = 0;
		}

		if (Tetra_Sabitler.DEFAULT_OLCU_BIRIMI > 0) {

			if (Tetra_Sabitler.DEFAULT_OLCU_BIRIMI == 1) {
				spinolcubr.setSelection(Integer.valueOf(Tetra_Sabitler.StokBilgisi.FIAT_BIRIMI) - 1);
			} else if (Tetra_Sabitler.DEFAULT_OLCU_BIRIMI == 2) {
				if (!Tetra_Sabitler.StokBilgisi.OLCU_BR4.equalsIgnoreCase(""))
					spinolcubr.setSelection(3);
				else
					spinolcubr.setSelection(0);
			} else if (Tetra_Sabitler.DEFAULT_OLCU_BIRIMI == 3) {
				if (!Tetra_Sabitler.StokBilgisi.OLCU_BR5.equalsIgnoreCase(""))
					spinolcubr.setSelection(4);
				else
					spinolcubr.setSelection(0);
			}

		} else if (!Tetra_Sabitler.StokBilgisi.KosulDetay.OLCUBR.equalsIgnoreCase(""))
			spinolcubr.setSelection(Integer.valueOf(Tetra_Sabitler.StokBilgisi.KosulDetay.OLCUBR) - 1);
		else {
			if (!Tetra_Sabitler.StokBilgisi.OLCU_BR4.equalsIgnoreCase(""))
				spinolcubr.setSelection(3);
			else if (!Tetra_Sabitler.StokBilgisi.OLCU_BR5.equalsIgnoreCase(""))
				spinolcubr.setSelection(4);
			else
				spinolcubr.setSelection(0);
		}

		spinolcubr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
				if (!spinolcubr.getSelectedItem().toString().split("-")[0]
						.equalsIgnoreCase(Tetra_Sabitler.StokBilgisi.OLCUBR)) {
					int temp = haric_tutulacak_txt_id;
					haric_tutulacak_txt_id = -1;

					fiyat_combo_degisti = true; // Kontrol prosedüründe algılanması için değişkene değer veriliyor (Spinner değer değişimi algılanıyor)
					spin_olcubr_kontrol(Tetra_Sabitler.StokBilgisi.STOK_KODU, SipKal_Con);

					haric_tutulacak_txt_id = temp;
					fiyat_combo_degisti = false;
				}
			}

			public void onNothingSelected(AdapterView<?> arg0) { }

		});

		spin_olcubr_kontrol(Tetra_Sabitler.StokBilgisi.STOK_KODU, SipKal_Con);
	}

}
