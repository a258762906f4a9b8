package com.Galvanix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import java.util.ArrayList;
import java.util.Hashtable;

public class siparis_kalem extends Activity {

	private static Boolean Duzenleme_Modu = false;
	private static int haric_tutulacak_txt_id = -1;
	public static Context SipKal_Con;
	public static Cursor Cursor_Stoklar;
	public static Cursor Cursor_Detay_Stoklar;
	private static ListView Grid;

	public static String Belge_SatirNo;

	// Stok tablosunda arama yapilan text
	private static EditText text_aranan_kriter;

	// Sadece bakiyesi olan stoklari listeler
	private static CheckBox chkBakiyesiOlanlar;

	private static TextWatcher stok_grid_text_change;
	private static View.OnFocusChangeListener stok_grid_text_focus;
	private static View.OnClickListener btnEkleClick;

	public static ArrayList<String> miktar_eklenen_stoklar = new ArrayList<String>();

	public boolean Cift_Kilik_Kontrol = false;

	/**
	 * Liste icinde gosterilecek stoklari bulur ve listeyi ekrana basar. Arama
	 * kriterleri ve ComboBox filtreleri uygulanarak stoklar ve miktarlari
	 * bulunur. Fonksiyon sonunda son olarak Grid olusturulur
	 */
	private void Stok_Bul() {

		miktar_eklenen_stoklar.clear();

		String SelectQueryStr_Pg = " LIMIT %s OFFSET %s*%s ";

		String SelectQueryStr = "";
		String SelectQueryStr_Main = "S.*";
		String SelectQueryStr_Left_Stok_Ph = "";
		String SelectQueryStr_Left_Eklenen_Miktar = "";
		String SelectQueryStr_Left_Iade_Miktar = "";

		String Stok_Ph_Kisit = "";
		String Page_Kisit = "1=1";

		// *************** Standart SQL baslik kisimi ***************
		SelectQueryStr_Main += " ,((COALESCE(PH.TOP_GIRIS_MIK,0)-COALESCE(PH.TOP_CIKIS_MIK,0))-COALESCE(EKLENEN.MIKTAR,0)-COALESCE(SEPET.MIKTAR,0))+COALESCE(IADE_ALINAN.MIKTAR,0) AS DEPO1_BAKIYE ";

		// **************** standart from kisimi *****************
		SelectQueryStr_Left_Stok_Ph += " LEFT OUTER JOIN TBLSTOKPH PH ON PH.STOK_KODU=S.STOK_KODU AND PH.DEPO_KODU='"
				+ Depo_Kodu_Getir() + "' AND PH.SUBE_KODU='" + Tetra_Sabitler.SUBE + "' ";

		// ------------ DIGER KONTROLLER BASLANGIC ------------
		if (chkBakiyesiOlanlar.isChecked()) {
			if (!Stok_Ph_Kisit.equalsIgnoreCase("")) {
				Stok_Ph_Kisit += " OR ";
			}
			Stok_Ph_Kisit += " ((COALESCE(PH.TOP_GIRIS_MIK,0)-COALESCE(PH.TOP_CIKIS_MIK,0)-COALESCE(EKLENEN.MIKTAR,0)-COALESCE(SEPET.MIKTAR,0))+COALESCE(IADE_ALINAN.MIKTAR,0)>0) ";

		}
		// ------------ DIGER KONTROLLER BITIS ------------

		// *************** satir icinde eklenen miktar kisimi *****************
		SelectQueryStr_Left_Eklenen_Miktar += " LEFT OUTER JOIN ( SELECT DEPO_KODU,STOK_KODU,SUM(STHAR_GCMIK) AS MIKTAR FROM TBLBELGEKALEM ";
		SelectQueryStr_Left_Eklenen_Miktar += " INNER JOIN TBLBELGEBASLIK ON TBLBELGEBASLIK.GUID_FISNO=TBLBELGEKALEM.GUID_FISNO AND (TBLBELGEBASLIK.TIPI='2' OR TBLBELGEBASLIK.TIPI='3')  ";
		SelectQueryStr_Left_Eklenen_Miktar += " WHERE (STHAR_FTIRSIP='1' OR STHAR_FTIRSIP='3') AND TBLBELGEBASLIK.SILINDI_FLG='0' AND TBLBELGEBASLIK.MRK_AKTARILDI='0' GROUP BY STOK_KODU,DEPO_KODU  ";
		SelectQueryStr_Left_Eklenen_Miktar += " ) AS EKLENEN ON EKLENEN.STOK_KODU=S.STOK_KODU AND EKLENEN.DEPO_KODU='"
				+ Depo_Kodu_Getir() + "'  ";

		// *************** sepet miktar kisimi *****************
		SelectQueryStr_Left_Eklenen_Miktar += " LEFT OUTER JOIN ( SELECT DEPO_KODU,STOK_KODU,SUM(STHAR_GCMIK) AS MIKTAR FROM TBLTMPKALEM ";
		SelectQueryStr_Left_Eklenen_Miktar += " INNER JOIN TBLTMPBASLIK ON TBLTMPBASLIK.GUID_FISNO=TBLTMPKALEM.GUID_FISNO AND (TBLTMPBASLIK.TIPI='2' OR TBLTMPBASLIK.TIPI='3')  ";
		SelectQueryStr_Left_Eklenen_Miktar += " WHERE (STHAR_FTIRSIP='1' OR STHAR_FTIRSIP='3') GROUP BY STOK_KODU,DEPO_KODU  ";
		SelectQueryStr_Left_Eklenen_Miktar += " ) AS SEPET ON SEPET.STOK_KODU=S.STOK_KODU AND SEPET.DEPO_KODU='"
				+ Depo_Kodu_Getir() + "'  ";


		// *************** iade alinacak miktarlar kisimi *****************
		SelectQueryStr_Left_Iade_Miktar += " LEFT OUTER JOIN ( SELECT DEPO_KODU,STOK_KODU,SUM(STHAR_GCMIK) AS MIKTAR FROM TBLBELGEKALEM ";
		SelectQueryStr_Left_Iade_Miktar += " INNER JOIN TBLBELGEBASLIK ON TBLBELGEBASLIK.GUID_FISNO=TBLBELGEKALEM.GUID_FISNO AND TBLBELGEBASLIK.TIPI='4'  ";
		SelectQueryStr_Left_Iade_Miktar += " WHERE STHAR_FTIRSIP='2' AND TBLBELGEBASLIK.SILINDI_FLG='0' AND TBLBELGEBASLIK.MRK_AKTARILDI='0' GROUP BY STOK_KODU,DEPO_KODU  ";
		SelectQueryStr_Left_Iade_Miktar += " ) AS IADE_ALINAN ON IADE_ALINAN.STOK_KODU=S.STOK_KODU AND IADE_ALINAN.DEPO_KODU='"
				+ Depo_Kodu_Getir() + "'  ";

		// *************** query montage kisimi *****************
		SelectQueryStr = "SELECT "
				+ SelectQueryStr_Main
				+ " FROM TBLSTSABIT S "
				+ SelectQueryStr_Left_Stok_Ph
				+ SelectQueryStr_Left_Eklenen_Miktar
				+ SelectQueryStr_Left_Iade_Miktar;

		SelectQueryStr += " WHERE 1=1";

		// *************** query kisitlari ve sorgu kisimi ************
		if (!Stok_Ph_Kisit.equals("")) {
			Page_Kisit += " AND ( " + Stok_Ph_Kisit + " ) ";
			SelectQueryStr += " AND ( " + Stok_Ph_Kisit + " ) ";
		}

		// ******************** Arama Kriteri *************************

		String Stok_Kisit = YardimciFonksiyonlar.Akilli_Karakter_Cevir(
				YardimciFonksiyonlar.Stok_Arama_Kriteri(), text_aranan_kriter
						.getText().toString());
		if (!Stok_Kisit.equals("")) {
			Page_Kisit += ((" AND ") + Stok_Kisit);
			SelectQueryStr += (" AND ") + Stok_Kisit;
		}

		// ****************** ComboBox Kisitlari *****************
		String Grup_Kisit;

		Grup_Kisit = YardimciFonksiyonlar.ComboBox_Kisit_Olustur(
				Tetra_Sabitler.Stok_ListComboBoxConfig,
				Tetra_Sabitler.Stok_ComboBox_Gruplar, -1);

		if (!Grup_Kisit.equalsIgnoreCase("")) {
			SelectQueryStr += Grup_Kisit;
			Page_Kisit += Grup_Kisit;
		}

		// ********************* Grid ayarlari kisimi *******************
		Grid = (ListView) findViewById(R.id.sipariskalem_stoklar_book);
		ListView GridBaslik = (ListView) findViewById(R.id.sipariskalem_stoklar_gridBaslik);
		ListView GridFooter = (ListView) findViewById(R.id.sipariskalemm_stoklar_gridFooter);

		Datagrid gcGrid = new Datagrid();
		Grid_Sira gvSira = new Grid_Sira();

		gvSira.aktif = true;
		gvSira.sql = SelectQueryStr;
		gcGrid.grid_sira = gvSira;
		gcGrid.Siralama = new Hashtable<>();

		gcGrid.gridayarlari = YardimciFonksiyonlar.GridAyarlariGetir("PlsStokListe",Tetra_Sabitler.Grid_Ayarlari);
		// ********************* sayfa ayarlari kisimi *******************
		Page sb = new Page();
		sb.aktif = true;
		sb.sql = SelectQueryStr;
		sb.page = SelectQueryStr_Pg;
		sb.page_sql = "SELECT COUNT(*) AS COUNT FROM TBLSTSABIT S "
				+ SelectQueryStr_Left_Stok_Ph + SelectQueryStr_Left_Eklenen_Miktar
				+ SelectQueryStr_Left_Iade_Miktar+" WHERE "+Page_Kisit;
		sb.Con = SipKal_Con;
		sb.LinearPage = (LinearLayout) findViewById(R.id.linearPage);
		sb.Layout_id = R.layout.gridstokliste;
		sb.Modul = "Siparis_Kalem";
		sb.page_size = Integer.parseInt(gcGrid.gridayarlari.PageSize);
		gcGrid.page = sb;

		if(Tetra_Sabitler.GRIDDEN_VERI_GIRISI.equalsIgnoreCase("0"))
		{
			gcGrid.Gridden_Veri_Girisi=false;
		}
		else
		{
			Gridden_Veri_Giris_Aktif();
			gcGrid.Text_Edit_Change = stok_grid_text_change;
			gcGrid.Text_Edit_Focus = stok_grid_text_focus;
			gcGrid.btnClick = btnEkleClick;
		}
		Cursor_Detay_Stoklar = veritabani_islemleri.Normal_Sorgu(SelectQueryStr,
				SipKal_Con, Tetra_Sabitler.SIRKET_DB_NAME);

		// ********* ilk sayfa icin LIMIT / OFFSET ekleniyor ********

		SelectQueryStr += String.format(SelectQueryStr_Pg, String.valueOf(sb.page_size), String.valueOf(sb.page_size), "0");

		// *************** CURSOR ACMA ***********
		Cursor_Stoklar = veritabani_islemleri.Normal_Sorgu(SelectQueryStr,
				SipKal_Con, Tetra_Sabitler.SIRKET_DB_NAME);
		// ********************** EN SON olustur ******************

		gcGrid.Grid(SipKal_Con, Cursor_Stoklar, R.layout.gridstokliste, Grid, GridBaslik,
				GridFooter,TouchListener_Stoklar, true);

		if (Tetra_Sabitler.SIPARIS_KALEM_ALANLARINI_TEMIZLE)
			Alanlari_Temizle();

	}

	/**
	 * Listeden secilen urun icin gerekli detay dialogunu gosterir.
	 */
	private void Ekle() {
		try {

			YardimciFonksiyonlar.Stok_Parametrelerini_Temizle();

			if (Urun_Kilit_Kontrol(Cursor_Stoklar)) {
				if (Tetra_Sabitler.CBaslikBilgi.KosulGenel.URUNKISITLA
						.equalsIgnoreCase("E")) {
					if (Kosul_Stok_Kisit_Kontrol(Cursor_Stoklar.getString(Cursor_Stoklar
							.getColumnIndex("STOK_KODU")))) {
						Urun_Detay_Olustur(Cursor_Stoklar.getString(Cursor_Stoklar
										.getColumnIndex("STOK_KODU"))).show();
					}
				} else {
					Urun_Detay_Olustur(Cursor_Stoklar.getString(Cursor_Stoklar
									.getColumnIndex("STOK_KODU"))).show();
				}
			}

		} catch (Exception e) {
			Cift_Kilik_Kontrol = false;
			throw new RuntimeException(e);
		}

	}

	private void Sil() {
		AlertDialog alert = new AlertDialog.Builder(SipKal_Con).create();
		alert.setTitle(SipKal_Con.getResources().getString(R.string.uyari)
				.toString());
		alert.setMessage(SipKal_Con.getResources().getString(R.string.M86)
				.toString());
		alert.setButton(SipKal_Con.getResources().getString(R.string.btn_evet)
				.toString(), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("14")) {
					veritabani_islemleri.Sql_Exec(
							"DELETE FROM TBLSAYIM WHERE INCKEYNO='"
									+ Belge_SatirNo + "'", SipKal_Con,
							Tetra_Sabitler.SIRKET_DB_NAME);

				} else {
					Cursor sil_kontrol = veritabani_islemleri.Normal_Sorgu(
							"SELECT * FROM TBLTMPKALEM WHERE SATIRNO='"
									+ Belge_SatirNo + "'", SipKal_Con,
							Tetra_Sabitler.SIRKET_DB_NAME);
					if (sil_kontrol.getCount() > 0) {
						sil_kontrol.moveToFirst();
						if (Tetra_Sabitler.SIPARISTEN_FATURA_OLUSTURMA_MODU) {
							// siparisten fatura modunda satir silinmez, miktari sifirlanir
							veritabani_islemleri.Sql_Exec(
									"UPDATE TBLTMPKALEM SET STHAR_GCMIK=0 WHERE SATIRNO='"
											+ Belge_SatirNo + "'", SipKal_Con,
									Tetra_Sabitler.SIRKET_DB_NAME);
						} else {
							Urunu_Sil(sil_kontrol, false);
						}
					}
				}
				grid_verilerini_goster();
				Belge_SatirNo = "";
			}
		});
		alert.setButton2(SipKal_Con.getResources().getString(R.string.btn_hayir)
				.toString(), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		alert.show();
	}

	private void Urunu_Sil(Cursor sil_kontrol, Boolean Duzenleme_Modu) {
		String KOLI_KONTROL = sil_kontrol.getString(
				sil_kontrol.getColumnIndex("KARMA_KOLI_ILISKI")).toString();
		Boolean SilindiMi = false;
		if (KOLI_KONTROL.equalsIgnoreCase("0") || KOLI_KONTROL.equalsIgnoreCase(" ")) {
			veritabani_islemleri.VerileriSil("TBLTMPKALEM", "SATIRNO='"
					+ Belge_SatirNo + "'", SipKal_Con,
					Tetra_Sabitler.SIRKET_DB_NAME);

			SilindiMi = true;
		} else if (KOLI_KONTROL.equalsIgnoreCase("-1")) {
			// urun silinecek
			veritabani_islemleri.VerileriSil("TBLTMPKALEM", "SATIRNO='"
					+ Belge_SatirNo + "'", SipKal_Con,
					Tetra_Sabitler.SIRKET_DB_NAME);

			veritabani_islemleri.VerileriSil("TBLTMPKALEM",
					"KARMA_KOLI_ILISKI='S"
							+ Belge_SatirNo.substring(2,
							Belge_SatirNo.length()) + "'", SipKal_Con,
					Tetra_Sabitler.SIRKET_DB_NAME);

			SilindiMi = true;
		} else if (KOLI_KONTROL.equalsIgnoreCase("-2")) {
			// koli silinecek
			veritabani_islemleri.VerileriSil("TBLTMPKALEM", "SATIRNO='"
					+ Belge_SatirNo + "'", SipKal_Con,
					Tetra_Sabitler.SIRKET_DB_NAME);
			veritabani_islemleri.VerileriSil("TBLTMPKALEM",
					"KARMA_KOLI_ILISKI='" + Belge_SatirNo + "'", SipKal_Con,
					Tetra_Sabitler.SIRKET_DB_NAME);
			SilindiMi = true;
		}
		if (SilindiMi) {
			// seri siliniyor
			veritabani_islemleri.VerileriSil("TBLTMPSERI", "SATIRNO='"
					+ Belge_SatirNo + "'", SipKal_Con,
					Tetra_Sabitler.SIRKET_DB_NAME);

			Cursor kalem_CursorKontrol = veritabani_islemleri.KayitGetir(false,
					"TBLTMPKALEM", new String[]{"STOK_KODU"},
					"GUID_FISNO='" + Tetra_Sabitler.CBaslikBilgi.GuidFisno
							+ "'", "", SipKal_Con,
					Tetra_Sabitler.SIRKET_DB_NAME);
			if (kalem_CursorKontrol.getCount() == 0 && !Duzenleme_Modu) {
				veritabani_islemleri.VerileriSil("TBLTMPBASLIK",
						"GUID_FISNO='" + Tetra_Sabitler.CBaslikBilgi.GuidFisno
								+ "'", SipKal_Con,
						Tetra_Sabitler.SIRKET_DB_NAME);
				if (YardimciFonksiyonlar.Siparis_Varmi(Tetra_Sabitler.CBaslikBilgi.GuidFisno, SipKal_Con) == false)
					Tetra_Sabitler.CBaslikBilgi.GuidFisno = "";
			}
		} else {
			if (Belge_SatirNo.substring(0, 1).equalsIgnoreCase("S"))
				YardimciFonksiyonlar.MessageBox(SipKal_Con.getResources()
						.getString(R.string.uyari).toString(), SipKal_Con
						.getResources().getString(R.string.M37).toString(),
						SipKal_Con);
			else
				YardimciFonksiyonlar.MessageBox(SipKal_Con.getResources()
						.getString(R.string.uyari).toString(), SipKal_Con
						.getResources().getString(R.string.M38).toString(),
						SipKal_Con);
		}
	}

	private void Duzenle() {
		if (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("14")) {
			Cursor kontrol = veritabani_islemleri.Normal_Sorgu(
					"SELECT * FROM TBLSAYIM WHERE INCKEYNO='" + Belge_SatirNo
							+ "' ", SipKal_Con, Tetra_Sabitler.SIRKET_DB_NAME);
			if (kontrol.getCount() > 0) {
				kontrol.moveToFirst();
				Dialog urun_detay = Urun_Detay_Olustur(kontrol.getString(kontrol
						.getColumnIndex("STOK_KODU")));
				Tetra_Sabitler.StokBilgisi.STOK_KODU = kontrol.getString(kontrol
						.getColumnIndex("STOK_KODU"));
				Tetra_Sabitler.StokBilgisi.STHAR_GCMIK = Double
						.parseDouble(kontrol.getString(kontrol
								.getColumnIndex("MIKTAR")));
				txt_iceriklerini_doldur();
				try {
					urun_detay.requestWindowFeature(Window.FEATURE_NO_TITLE);
				} catch (Exception ex) {

				}
				urun_detay.show();

				Duzenleme_Modu = true;


			}
		} else {
			Cursor kontrol = veritabani_islemleri.Normal_Sorgu(
					"SELECT * FROM TBLTMPKALEM WHERE SATIRNO='"
							+ Belge_SatirNo + "' ", SipKal_Con,
					Tetra_Sabitler.SIRKET_DB_NAME);
			if (kontrol.getCount() > 0) {
				haric_tutulacak_txt_id = -1;
				kontrol.moveToNext();
				String KOLI_KONTROL = kontrol.getString(
						kontrol.getColumnIndex("KARMA_KOLI_ILISKI")).toString();

				Boolean DuzenlemeYapildiMi = false;

				if (KOLI_KONTROL.equalsIgnoreCase("0") || KOLI_KONTROL.equalsIgnoreCase(" ")) {
					// normal urun
					Urun_Duzenle(kontrol);
					DuzenlemeYapildiMi = true;
				} else if (KOLI_KONTROL.equalsIgnoreCase("-1")) {
					// urun secili
					Urun_Duzenle(kontrol);
					DuzenlemeYapildiMi = true;
				} else if (KOLI_KONTROL.equalsIgnoreCase("-2")) {
					// koli secili
					Urun_Duzenle(kontrol);
					DuzenlemeYapildiMi = true;
				}

				if (DuzenlemeYapildiMi == false) {
					if (Belge_SatirNo.substring(0, 1).equalsIgnoreCase("S"))
						YardimciFonksiyonlar.MessageBox(SipKal_Con.getResources()
								.getString(R.string.uyari).toString(), SipKal_Con
								.getResources().getString(R.string.M39).toString(),
								SipKal_Con);
					else
						YardimciFonksiyonlar.MessageBox(SipKal_Con.getResources()
								.getString(R.string.uyari).toString(), SipKal_Con
								.getResources().getString(R.string.M40).toString(),
								SipKal_Con);
				}
			}
		}
	}

}
