package com.Galvanix;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Calendar;

public class siparis_kalem extends Activity {
	public static Context SipKal_Con;
	private static boolean fiyat_combo_degisti = false;

	public void Kalem_Kosul_Bilgileri(Dialog _dialog) {
		TextView lbl_kalem_kosul = (TextView) _dialog 
				.findViewById(R.id.lbl_kalem_kosul);
		TextView lbl_kalem_kosul_ayrac = (TextView) _dialog 
				.findViewById(R.id.lbl_kalem_kosul_ayrac);
		Spinner spin_kalem_kosul = (Spinner) _dialog 
				.findViewById(R.id.spin_kalem_kosul);

		if (Tetra_Sabitler.KOSUL_UYGULAMASI_VARMI.equalsIgnoreCase("E")
				&& Tetra_Sabitler.KALEM_BAZLI_KOSUL_UYGULAMASI.equalsIgnoreCase("1")) {
			lbl_kalem_kosul.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
			lbl_kalem_kosul_ayrac.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;

			spin_kalem_kosul.getLayoutParams().height = (int) Program_Info
					.convertDpToPixel(40, SipKal_Con);

			spin_kosulkodu_olustur(spin_kalem_kosul,
					Tetra_Sabitler.CBaslikBilgi.KosulKodu, SipKal_Con);
		} else {
			lbl_kalem_kosul.getLayoutParams().height = 0;
			lbl_kalem_kosul_ayrac.getLayoutParams().height = 0;

			spin_kalem_kosul.getLayoutParams().height = 0;
		}
	}

	/* ****************************************************************
	 * spin_kosulkodu_olustur => Kosul_kodu bilgilerini spinnera ekliyor.
	 * ****************************************************************
	 */
	@SuppressWarnings("resource")
	private void spin_kosulkodu_olustur(Spinner spin, String cari_kosul,
			Context con) {
		final ArrayList<String> liste_kosul = new ArrayList<String>();
		liste_kosul.add(""); // ilk satiri bos verdim. Bu da isaretsiz anlami
								// tasir zaten

		String Eklenebilir_Kosullar = "";
		// ************************************************************
		// Cariye bagli spin degerleri olacak
		// ************************************************************
		String sql_cari_kosul = "SELECT * FROM TBLCARIKOSUL";
		Cursor cursor_cari_kosul = veritabani_islemleri.Normal_Sorgu(
				sql_cari_kosul, con, Tetra_Sabitler.SIRKET_DB_NAME);
		try {
			while (cursor_cari_kosul.moveToNext()) {
				String cari_alan = cursor_cari_kosul.getString(cursor_cari_kosul
						.getColumnIndex("CARIALAN"));
				String cari_kisit = cursor_cari_kosul
						.getString(cursor_cari_kosul.getColumnIndex("CARIKISIT"));
				String kosul_kodu = cursor_cari_kosul.getString(cursor_cari_kosul
						.getColumnIndex("KOSUL_KODU"));

				if (!cari_alan.equalsIgnoreCase("")) {
					String sql = "SELECT * FROM TBLCASABIT WHERE 1=1 AND "
							+ cari_alan + "='" + cari_kisit + "'" + " AND CARI_KOD='"
							+ Tetra_Sabitler.CBaslikBilgi.CariKodu + "'";

					Cursor cursor_cari_kosul_kisit = veritabani_islemleri
							.Normal_Sorgu(sql, con, Tetra_Sabitler.SIRKET_DB_NAME);
					if (cursor_cari_kosul_kisit.getCount() > 0) {
						if (!Eklenebilir_Kosullar.equalsIgnoreCase(""))
							Eklenebilir_Kosullar += ",";

						Eklenebilir_Kosullar += "'" + kosul_kodu + "'";
					}
				}
			}// END WHILE
		} catch (Exception e) {
		}

		String sql = " SELECT KOSUL_KOD FROM TBLKOSULMAS  ";

		if (!Eklenebilir_Kosullar.equalsIgnoreCase("")) {
			sql += " WHERE KOSUL_KOD IN (" + Eklenebilir_Kosullar + ")";
		}

		sql += " ORDER BY KOSUL_KOD ASC ";

		Cursor cursor = veritabani_islemleri.Normal_Sorgu(sql, con, Tetra_Sabitler.SIRKET_DB_NAME);
		int index = 1;
		int secilecek_index = 0;
		while (cursor.moveToNext()) {
			liste_kosul.add(cursor.getString(cursor.getColumnIndex("KOSUL_KOD")));

			if (cursor.getString(cursor.getColumnIndex("KOSUL_KOD"))
					.equalsIgnoreCase(cari_kosul))
				secilecek_index = index;

			index++;
		}

		ArrayAdapter<String> adapter_kosul = new ArrayAdapter<String>(siparis_kalem.this,
				Program_Info.Spin_Style_Getir(), liste_kosul);
		spin.setAdapter(adapter_kosul);
		adapter_kosul.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		spin.setSelection(secilecek_index);

		spin.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				try {
					if (!liste_kosul.get(arg2).equalsIgnoreCase(
							Tetra_Sabitler.StokBilgisi.KOSUL_KODU)) {
						fiyat_combo_degisti = true;

						Tetra_Sabitler.StokBilgisi.KOSUL_KODU = liste_kosul.get(arg2);

						Stok_Kosul_Parametrelerini_Temizle();

						// ***************************************************************
						// Kosuldan gelecek parametreleri kaydediyoruz.
						// ***************************************************************
						KosGenel _kosgenel = new KosGenel();
						_kosgenel.KosulGenelBilgisiAl(liste_kosul
								.get(arg2), SipKal_Con);


						KosDetay _kosdetay = new KosDetay();
						_kosdetay.KosulDetayBilgisiAl(
							liste_kosul.get(arg2),
							Tetra_Sabitler.StokBilgisi.STOK_KODU, _kosgenel.KOSRAPORKODU,
							SipKal_Con);

						YardimciFonksiyonlar.KosDetay_Degiskenlere_Yukle(_kosdetay);

						// Ek Kosul Bilgileri GetirTiyoruz.
						KosulEk _kosulek = new KosulEk();
						_kosulek.Ek_Kosul_Bilgileri_Kontrol(SipKal_Con, true);

						/** KISITLI ISKONTO GETIRME **/
						if (!Tetra_Sabitler.KISITLI_ISKONTO_VARMI
								.equalsIgnoreCase("0")) {
							kisitli_iskonto_durumu(false);
						}
						olcu_birimleri(Tetra_Sabitler.StokBilgisi.STOK_KODU, SipKal_Con);
						Depo_Bilgileri(Tetra_Sabitler.StokBilgisi.STOK_KODU);
						Vade_Bilgileri();
						Range_Iskonto_Hesapla();
						Kalemde_Gecerli_Yetkileri_Olustur();
						txt_iceriklerini_doldur();

						fiyat_combo_degisti = false;
					}
				} catch (Exception e) {

				}
			}

			public void onNothingSelected(AdapterView<?> arg0) {

			}

		});
	}

	/**************************************************
	 * Stok_Kosul_Parametrelerini_Temizle => Yeni Stok ekledigimizde Kosullar dan
	 * gelen parametrelerin temizlenmesi icin yaziyoruz.
	 **************************************************/
	public static void Stok_Kosul_Parametrelerini_Temizle() {
		Tetra_Sabitler.StokBilgisi.ISKORAN1 = 0;
		Tetra_Sabitler.StokBilgisi.ISKORAN2 = 0;
		Tetra_Sabitler.StokBilgisi.ISKORAN3 = 0;
		Tetra_Sabitler.StokBilgisi.ISKORAN4 = 0;
		Tetra_Sabitler.StokBilgisi.ISKORAN5 = 0;
		Tetra_Sabitler.StokBilgisi.ISKORAN6 = 0;
		Tetra_Sabitler.StokBilgisi.STHAR_ODEGUN = "0";
		Tetra_Sabitler.StokBilgisi.FIAT_BIRIMI = "1";
		Tetra_Sabitler.StokBilgisi.KosulDetay.INCKEYNO = "";
		Tetra_Sabitler.StokBilgisi.KosulDetay.KOSUL_KOD = "0";
		Tetra_Sabitler.StokBilgisi.KosulDetay.BASLANGICTARIHI = "";
		Tetra_Sabitler.StokBilgisi.KosulDetay.BITISTARIHI = "";
		Tetra_Sabitler.StokBilgisi.KosulDetay.STOKKODU = "";
		Tetra_Sabitler.StokBilgisi.KosulDetay.RAPORKODU = "";
		Tetra_Sabitler.StokBilgisi.KosulDetay.VADEGUNU = 0;
		Tetra_Sabitler.StokBilgisi.KosulDetay.ORANTUTAR = "O";
		Tetra_Sabitler.StokBilgisi.KosulDetay.DEGERI = "0";
		Tetra_Sabitler.StokBilgisi.KosulDetay.ISKORAN1 = 0;
		Tetra_Sabitler.StokBilgisi.KosulDetay.ISKORAN2 = 0;
		Tetra_Sabitler.StokBilgisi.KosulDetay.ISKORAN3 = 0;
		Tetra_Sabitler.StokBilgisi.KosulDetay.ISKORAN4 = 0;
		Tetra_Sabitler.StokBilgisi.KosulDetay.ISKORAN5 = 0;
		Tetra_Sabitler.StokBilgisi.KosulDetay.ISKORAN6 = 0;
		Tetra_Sabitler.StokBilgisi.KosulDetay.FIATTARIHI = "";
		Tetra_Sabitler.StokBilgisi.KosulDetay.LISTEFIATI = "0";
		Tetra_Sabitler.StokBilgisi.KosulDetay.MALFSTOKKODU = "";
		Tetra_Sabitler.StokBilgisi.KosulDetay.MALFMIKTAR1 = "0";
		Tetra_Sabitler.StokBilgisi.KosulDetay.MALFAZLASI1 = "0";
		Tetra_Sabitler.StokBilgisi.KosulDetay.MALFMIKTAR2 = "0";
		Tetra_Sabitler.StokBilgisi.KosulDetay.MALFAZLASI2 = "0";
		Tetra_Sabitler.StokBilgisi.KosulDetay.KAPATILMIS = "H";
		Tetra_Sabitler.StokBilgisi.KosulDetay.RANGEISK = "0";
		Tetra_Sabitler.StokBilgisi.KosulDetay.MIKTUT = "0";
		Tetra_Sabitler.StokBilgisi.KosulDetay.DEGER1 = "0";
		Tetra_Sabitler.StokBilgisi.KosulDetay.DEGER2 = "0";
		Tetra_Sabitler.StokBilgisi.KosulDetay.DEGER3 = "0";
		Tetra_Sabitler.StokBilgisi.KosulDetay.ISK1 = "0";
		Tetra_Sabitler.StokBilgisi.KosulDetay.ISK2 = "0";
		Tetra_Sabitler.StokBilgisi.KosulDetay.ISK3 = "0";
		Tetra_Sabitler.StokBilgisi.KosulDetay.HANGIISK = "0";
		Tetra_Sabitler.StokBilgisi.KosulDetay.VADEHANGIISK = "0";
		Tetra_Sabitler.StokBilgisi.KosulDetay.OLCUBR = "";
		Tetra_Sabitler.StokBilgisi.KosulDetay.VADEKODU = "";
		Tetra_Sabitler.StokBilgisi.KosulDetay.ISLEMTIPI = "";
		Tetra_Sabitler.StokBilgisi.KosulDetay.MALFISKGRUPMU = "H";
		Tetra_Sabitler.StokBilgisi.KosulDetay.VADETARIHI = "";
		Tetra_Sabitler.StokBilgisi.KosulDetay.STOKILISKI = "";
		Tetra_Sabitler.StokBilgisi.KosulDetay.MALFISKILISKI = "";
		Tetra_Sabitler.StokBilgisi.KosulDetay.MALFISK_BIRIM = "1";
		Tetra_Sabitler.StokBilgisi.KosulDetay.STOK_BIRIM = "1";
		Tetra_Sabitler.StokBilgisi.KosulDetay.FIYATGRUBU = "";
	}

	private static TextView txtalis;

	
	/* ALIS YAPABILSIN */
	public void Alis_Yapabilsin(Dialog dialog_kalem) {
		TextView lbl_kalem_alis = (TextView) dialog_kalem
				.findViewById(R.id.lbl_kalem_alis);
		TextView lbl_kalem_alis_ayrac = (TextView) dialog_kalem
				.findViewById(R.id.lbl_kalem_alis_ayrac);

		if (Tetra_Sabitler.SATISTA_ALIS_YAPABILSIN.equalsIgnoreCase("1")) {
			lbl_kalem_alis.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
			lbl_kalem_alis_ayrac.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
			txtalis.getLayoutParams().height = (int) Program_Info
					.convertDpToPixel(40, SipKal_Con);
		} else {
			lbl_kalem_alis.getLayoutParams().height = 0;
			lbl_kalem_alis_ayrac.getLayoutParams().height = 0;
			txtalis.getLayoutParams().height = 0;
		}

		txtalis.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View arg0, boolean arg1) {
				EditText txt = (EditText) arg0;
				txt.setSelectAllOnFocus(true);
				txt.selectAll();
			}

		});
		txtalis.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable arg0) {

			}

			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {

			}

			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				Tetra_Sabitler.StokBilgisi.ALIS_MIKTAR=Double
						.parseDouble(txtalis.getText().toString());

			}

		});
	}

	// Sayim Nesneleri
	private static TextView text_sayim_tarih;
	private int mYear;
	private int mMonth;
	private int mDay;
	private static Button btn_sayim_tarih;
	private static Spinner spin_sayim_depo;
	/* Sayim Icin burasi */

	private void Sayim_Islemleri() {
		LinearLayout linear_sayim_tarih_depo = (LinearLayout) findViewById(R.id.linear_sayim_tarih_depo);
		linear_sayim_tarih_depo.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, (int) Program_Info
						.convertDpToPixel(35, SipKal_Con))); // 35 olarak yaptim

		/** SAYIM TARIH **/
		text_sayim_tarih = (TextView) findViewById(R.id.text_sayim_tarih);

		final Calendar tarih = Calendar.getInstance();
		mYear = tarih.get(Calendar.YEAR);
		mMonth = tarih.get(Calendar.MONTH);
		mDay = tarih.get(Calendar.DAY_OF_MONTH);

		btn_sayim_tarih = (Button) findViewById(R.id.btn_sayim_tarih);
		btn_sayim_tarih.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 0 => tarih secim dialogu
				showDialog(0);
			}
		});
		updateDisplay();

		/** SAYIMDA CADEPSAYIM NUMARASI ICIN DEPO KODLARI **/
		spin_sayim_depo = (Spinner) findViewById(R.id.spin_sayim_depo);
		ArrayList<String> liste_depolar = new ArrayList<String>();
		// Oncak Satis Ekraninda secilen depo getirildi.
		liste_depolar.add(Tetra_Sabitler.SATIS_LOCALDEPO);

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(siparis_kalem.this,
				Program_Info.Spin_Style_Getir(), liste_depolar);
		spin_sayim_depo.setAdapter(adapter);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// => Sadece 1 Deger girilecek
		spin_sayim_depo.setEnabled(false);
	}

	/*
	 * *************************** Sayim_Islemi_Kayit => Sayim verilerinin
	 * veritabanina islenmesi
	 * ***************************
	 */
	private boolean Sayim_Islemi_Kayit(double Eklenen_Miktar) {
		double default_cevrim = 0;

		if (Tetra_Sabitler.StokBilgisi.OLCUBR_INDEX.equalsIgnoreCase("1"))
			default_cevrim = 1;
		else if (Tetra_Sabitler.StokBilgisi.OLCUBR_INDEX.equalsIgnoreCase("2"))
			default_cevrim = Tetra_Sabitler.StokBilgisi.CEVRIM1;
		else if (Tetra_Sabitler.StokBilgisi.OLCUBR_INDEX.equalsIgnoreCase("3"))
			default_cevrim = Tetra_Sabitler.StokBilgisi.CEVRIM2;
		else if (Tetra_Sabitler.StokBilgisi.OLCUBR_INDEX.equalsIgnoreCase("4"))
			default_cevrim = Tetra_Sabitler.StokBilgisi.CEVRIM3;
		else if (Tetra_Sabitler.StokBilgisi.OLCUBR_INDEX.equalsIgnoreCase("5"))
			default_cevrim = Tetra_Sabitler.StokBilgisi.CEVRIM4;

		// ************************************************************************
		// Sayim varsa erisiyoruz yoksa olusturuyoruz
		// ************************************************************************
		String sql = "SELECT * FROM TBLSAYIM WHERE STOK_KODU='"
				+ Tetra_Sabitler.StokBilgisi.STOK_KODU + "' AND";
		sql += " OLCU_BR ='" + Tetra_Sabitler.StokBilgisi.OLCUBR + "' AND DEPO_KODU='"
				+ spin_sayim_depo.getSelectedItem().toString() + "'  ";
		Cursor cursor = veritabani_islemleri.Normal_Sorgu(sql, SipKal_Con, Tetra_Sabitler.SIRKET_DB_NAME);
		if (cursor.getCount() == 0) {
			sql = "INSERT INTO TBLSAYIM (SUBE_KODU,STOK_KODU,DEPO_KODU, OLCU_BR,CEVRIM,MIKTAR,ACIKLAMA,TARIH,SAYIM_BAKIYE) ";
			sql += "VALUES ( ";

			// Degerleri Ekliyoruz

			sql += " '" + Tetra_Sabitler.SUBE + "','" + Tetra_Sabitler.StokBilgisi.STOK_KODU + "',";
			sql += " '" + spin_sayim_depo.getSelectedItem().toString() + "','"
					+ Tetra_Sabitler.StokBilgisi.OLCUBR + "',";
			sql += String.valueOf(default_cevrim) + ","
					+ String.valueOf(Eklenen_Miktar) + ",'Mobetra Plus Sayim',";
			sql += " '"
					+ YardimciFonksiyonlar.DateToString(
							YardimciFonksiyonlar.StringToDate(text_sayim_tarih.getText()
									.toString(), "dd-MM-yyyy"), "yyyyMMdd") + "',";
			sql += Tetra_Sabitler.StokBilgisi.STOK_BAKIYE + ")";
		} else {
			cursor.moveToFirst();
			// Sayim Yeniden ekleniyor
			if (Duzenleme_Modu) {
				sql = " UPDATE TBLSAYIM SET MIKTAR="
						+ String.valueOf(Eklenen_Miktar) + " WHERE INCKEYNO='"
						+ cursor.getString(cursor.getColumnIndex("INCKEYNO")) + "'";

				Duzenleme_Modu = false;
			}
			// Mevcut miktarin ustune ekleniyor
			else
				sql = " UPDATE TBLSAYIM SET MIKTAR=MIKTAR+"
						+ String.valueOf(Eklenen_Miktar) + " WHERE INCKEYNO='"
						+ cursor.getString(cursor.getColumnIndex("INCKEYNO")) + "'";
		}
		veritabani_islemleri.Sql_Exec(sql, SipKal_Con, Tetra_Sabitler.SIRKET_DB_NAME); // KAYDEDILIK

		grid_verilerini_goster();

		YardimciFonksiyonlar.Stok_Parametrelerini_Temizle();
		return true;
	}
	private static Boolean Duzenleme_Modu = false;

	/*************************************************
	 * SAYIM ICIN Stok Ekrani Faaliyetleri
	 ****************************************************/

	/* Date'i Display Ediyoruz */
	private void updateDisplay() {
		text_sayim_tarih.setText(new StringBuilder().append(mDay).append("-")
				.append(mMonth + 1).append("-").append(mYear).append(" "));
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case 0:
			return new DatePickerDialog(SipKal_Con, mDateSetListener, mYear,
					mMonth, mDay);
		}
		return null;
	}
	
}
