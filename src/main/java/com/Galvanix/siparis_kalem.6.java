package com.Galvanix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

public class siparis_kalem extends Activity {

	public static Context SipKal_Con;
	private static Button btndepobakiye, btnfiyat1, btnfiyat2, btnfiyat3,
			btnfiyat4, btnnetfiyat;
	private static LinearLayout linervadearttir, linervadecombo,
			linermalfazlasi, linearfiyatlar;
	private static Spinner spinvade, spindepo, spinolcubr, spindoviztipi,
			spinfiyatbr;
	private static ImageView imageurun;
	private static TextView txturunbilgi, txtmalfstokkodu, txtmalf1, txtmalf2,
			txtvadearttir, txtmalfmik1, txtmalfmik2, txtmalfisk, txtisk1,
			txtisk2, txtisk3, txtisk4, txtisk5, txtisk6, txtstokfiat, txtalis,
			txtmiktar, txtaciklama, txttoplamtutar, txtdepokodu,
			txtfiyatlar, txtfiyatlarayrac;
	private static TextView txtcevrim, txtcevrim2, txtkdvoran, txtkdvtutar,
			txtkdvdahil, lbl_12;
	private static TextView txtdovizfiyat, txtdovizfiyatayrac, txtdovizfiat,
			txtkur;
	private static CheckBox chkdovizlitakip;
	private static ImageButton btnleft;
	private static TextView txtmiktar2;
	private static TextView txtdetayinckeyno;
	private static Boolean Duzenleme_Modu = false;
	public static String Image_Path;

	public double baslangic = 0;

	private static View.OnFocusChangeListener txt_focus;

	private static TextWatcher iskonto_focus;

	private static TextWatcher fiyat_focus;

	public void Urun_Detay_Stok_Bilgileri(String Stok_kodu) {

		// Tek tirnaklar sorguyu bozmasin diye kacirilir
		String Sql = "SELECT *, "
				+ "CASE WHEN (COALESCE(OLCU_BR4,'')<>'' AND COALESCE(OLCU_BR4,'anyType{}')<>'anyType{}') THEN OLCU_BR4 ELSE OLCU_BR1 END AS OLCU_BR, "
				+ "CASE WHEN (COALESCE(OLCU_BR4,'')<>'' AND COALESCE(OLCU_BR4,'anyType{}')<>'anyType{}') THEN '4' ELSE '1' END AS OLCUBR_INDEX "
				+ "FROM TBLSTSABIT WHERE STOK_KODU='"
				+ (Stok_kodu == null ? null : Stok_kodu.replace("'", "''")) + "'";

		Cursor cursor = veritabani_islemleri.Normal_Sorgu(Sql, SipKal_Con,
				Tetra_Sabitler.SIRKET_DB_NAME);

		if (cursor.getCount() > 0) {

			cursor.moveToFirst();
			YardimciFonksiyonlar.Stok_Bilgilerini_Degiskenlere_Ata(cursor);
			stok_bilgileri(
					cursor.getString(cursor.getColumnIndex("STOK_KODU"))
							.toString(),
					cursor.getString(cursor.getColumnIndex("STOK_ADI"))
							.toString(), Tetra_Sabitler.CBaslikBilgi.FiyatGrubu, Double
							.parseDouble(cursor.getString(
									cursor.getColumnIndex("KDV_ORANI"))
									.toString()), cursor, SipKal_Con);

			if (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("0")
					|| Tetra_Sabitler.StokBilgisi.SAT_DOV_TIP == 0)
				Dovizli_Satis(0);
			else
				Dovizli_Satis((int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 40, SipKal_Con
								.getResources().getDisplayMetrics()));

			Kalemde_Gecerli_Yetkileri_Olustur();

			if (!Duzenleme_Modu) {
				txt_iceriklerini_doldur();

				txtstokfiat.addTextChangedListener(fiyat_focus);
				txtisk1.addTextChangedListener(iskonto_focus);
				txtisk2.addTextChangedListener(iskonto_focus);
				txtisk3.addTextChangedListener(iskonto_focus);
				txtisk4.addTextChangedListener(iskonto_focus);
				txtisk5.addTextChangedListener(iskonto_focus);
				txtisk6.addTextChangedListener(iskonto_focus);

				txtstokfiat.setOnFocusChangeListener(txt_focus);
				txtisk1.setOnFocusChangeListener(txt_focus);
				txtisk2.setOnFocusChangeListener(txt_focus);
				txtisk3.setOnFocusChangeListener(txt_focus);
				txtisk4.setOnFocusChangeListener(txt_focus);
				txtisk5.setOnFocusChangeListener(txt_focus);
				txtisk6.setOnFocusChangeListener(txt_focus);
			}

		}
	}

	public void Dialog_SetTitle() {

		String Str = Tetra_Sabitler.StokBilgisi.STOK_KODU + "(" + Tetra_Sabitler.StokBilgisi.STOK_ADI + ")";

		imageurun.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				if (!Image_Path.equalsIgnoreCase("")) {
					Intent i = new Intent(siparis_kalem.this,
							full_image.class);
					i.putExtra("imgFile", Image_Path);
					i.putExtra("Stok_Adi", Tetra_Sabitler.StokBilgisi.STOK_ADI);
					startActivity(i);
				} else {
					QuickAction quickAction = new QuickAction(
							siparis_kalem.SipKal_Con, 1);
					String Str = Tetra_Sabitler.StokBilgisi.STOK_ADI;
					ActionItem okItem = new ActionItem(0, Str, null);
					quickAction.addActionItem(okItem);
					quickAction.show(btnleft);
				}
			}
		});

		txturunbilgi.setText(Str);

	}

	public void Nesneleri_Degiskenlerine_Ata(final android.app.Dialog Dialog1) {

		LinearLayout layout_butonlar = (LinearLayout) Dialog1
				.findViewById(R.id.layout_butonlar);
		Program_Info.Sayfa_Nesne_Boyutlandir(SipKal_Con, layout_butonlar);

		LinearLayout sipariskalem_mainlayout = (LinearLayout) Dialog1
				.findViewById(R.id.sipariskalem_mainlayout);
		Program_Info.Sayfa_Nesne_Boyutlandir(SipKal_Con, sipariskalem_mainlayout);

		// Dokunmanin basladigi yatay konum saklanir, dokunma olayi tuketilir
		LinearLayout mainlayout = (LinearLayout) Dialog1
				.findViewById(R.id.mainlayout);
		mainlayout.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View arg0, MotionEvent event) {

				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					baslangic = event.getX();
					break;
				default:
					break;
				}

				return true;
			}
		});

		imageurun = (ImageView) Dialog1
				.findViewById(R.id.image_urun);

		txturunbilgi = (TextView) Dialog1.findViewById(R.id.text_urun_bilgi);
		txtvadearttir = (TextView) Dialog1.findViewById(R.id.text_vade_arttir);
		txtstokfiat = (TextView) Dialog1.findViewById(R.id.text_stok_fiat);

		txtisk1 = (TextView) Dialog1.findViewById(R.id.text_isk1);
		txtisk2 = (TextView) Dialog1.findViewById(R.id.text_isk2);
		txtisk3 = (TextView) Dialog1.findViewById(R.id.text_isk3);
		txtisk4 = (TextView) Dialog1.findViewById(R.id.text_isk4);
		txtisk5 = (TextView) Dialog1.findViewById(R.id.text_isk5);
		txtisk6 = (TextView) Dialog1.findViewById(R.id.text_isk6);

		btnnetfiyat = (Button) Dialog1.findViewById(R.id.btn_net_fiyat);

		txtmalfstokkodu = (TextView) Dialog1
				.findViewById(R.id.text_malf_stok_kodu);
		txtmalfmik1 = (TextView) Dialog1.findViewById(R.id.text_malf_mik_1);
		txtmalf1 = (TextView) Dialog1.findViewById(R.id.text_malf_1);
		txtmalfmik2 = (TextView) Dialog1.findViewById(R.id.text_malf_mik_2);
		txtmalf2 = (TextView) Dialog1.findViewById(R.id.text_malf_2);

		txtmiktar = (TextView) Dialog1.findViewById(R.id.text_miktar);
		txtaciklama = (TextView) Dialog1.findViewById(R.id.text_aciklama);

		txtdetayinckeyno = (TextView) Dialog1.findViewById(R.id.txt_detayinckeyno);

		linervadearttir = (LinearLayout) Dialog1 .findViewById(R.id.linear_vade_arttir);
		linervadecombo = (LinearLayout) Dialog1.findViewById(R.id.linear_vade_combo);
		linermalfazlasi = (LinearLayout) Dialog1.findViewById(R.id.linear_malfazlasi);
		spinvade = (Spinner) Dialog1.findViewById(R.id.spin_vade);
		spinolcubr = (Spinner) Dialog1.findViewById(R.id.spin_olcu_birimleri);
		spinfiyatbr = (Spinner) Dialog1.findViewById(R.id.spin_fiyat_birimleri);
		spinolcubr.setOnItemSelectedListener(null);
		spinfiyatbr.setOnItemSelectedListener(null);

		spindepo = (Spinner) Dialog1.findViewById(R.id.spin_depo);
		txtcevrim = (TextView) Dialog1.findViewById(R.id.txt_cevrim1);
		txtcevrim2 = (TextView) Dialog1.findViewById(R.id.txt_cevrim2);
		txtkdvoran = (TextView) Dialog1.findViewById(R.id.txt_KdvOran);
		txtkdvtutar = (TextView) Dialog1.findViewById(R.id.txt_KdvTutar);
		txtkdvdahil = (TextView) Dialog1.findViewById(R.id.txt_Kdv_Dahil);
		lbl_12 = (TextView) Dialog1.findViewById(R.id.lbl_12);

		txtdepokodu = (TextView) Dialog1.findViewById(R.id.txt_depo_kodu);
		txtmiktar2 = (TextView) Dialog1.findViewById(R.id.text_miktar2);

		txttoplamtutar = (TextView) Dialog1.findViewById(R.id.txt_ToplamTutar);
		btndepobakiye = (Button) Dialog1.findViewById(R.id.btn_depo_bakiye);

		txtdovizfiat = (TextView) Dialog1.findViewById(R.id.text_doviz_fiat);
		spindoviztipi = (Spinner) Dialog1.findViewById(R.id.spin_doviz_tipi);
		chkdovizlitakip = (CheckBox) Dialog1.findViewById(R.id.chk_dovizli_takip);
		txtkur = (TextView) Dialog1.findViewById(R.id.text_kur);
		txtdovizfiyat = (TextView) Dialog1.findViewById(R.id.txt_doviz_fiyat);

		txtdovizfiyatayrac = (TextView) Dialog1.findViewById(R.id.txt_doviz_fiyat_ayrac);

		txtmalfisk = (TextView) Dialog1.findViewById(R.id.text_malfisk);
		txtfiyatlar = (TextView) Dialog1.findViewById(R.id.txt_fiyatlar);
		txtfiyatlarayrac = (TextView) Dialog1.findViewById(R.id.txt_fiyatlar_ayrac);
		linearfiyatlar = (LinearLayout) Dialog1.findViewById(R.id.linear_fiyatlar);

		btnfiyat1 = (Button) Dialog1.findViewById(R.id.btn_fiyat1);
		btnfiyat2 = (Button) Dialog1.findViewById(R.id.btn_fiyat2);
		btnfiyat3 = (Button) Dialog1.findViewById(R.id.btn_fiyat3);
		btnfiyat4 = (Button) Dialog1.findViewById(R.id.btn_fiyat4);

		// Gizli fiyat listesindeki fiyat butonlari gizlenir
		if (Tetra_Sabitler.GIZLI_FIYATLAR.indexOf("Fiyat 1") > -1)
			btnfiyat1.getLayoutParams().width = 0;
		if (Tetra_Sabitler.GIZLI_FIYATLAR.indexOf("Fiyat 2") > -1)
			btnfiyat2.getLayoutParams().width = 0;
		if (Tetra_Sabitler.GIZLI_FIYATLAR.indexOf("Fiyat 3") > -1)
			btnfiyat3.getLayoutParams().width = 0;
		if (Tetra_Sabitler.GIZLI_FIYATLAR.indexOf("Fiyat 4") > -1)
			btnfiyat4.getLayoutParams().width = 0;

		btnfiyat1.setOnClickListener(btnfiyatlar_click);
		btnfiyat2.setOnClickListener(btnfiyatlar_click);
		btnfiyat3.setOnClickListener(btnfiyatlar_click);
		btnfiyat4.setOnClickListener(btnfiyatlar_click);

		if (Tetra_Sabitler.MALFAZLASI_MUDAHALE_EDEBILSIN.equalsIgnoreCase("1")) {
			txtmalfisk.setVisibility(View.VISIBLE);
			txtmalfisk.getLayoutParams().width = (int) Program_Info
					.convertDpToPixel(75, SipKal_Con);
		} else {
			txtmalfisk.getLayoutParams().width = 0;
		}

		if (Tetra_Sabitler.KOSUL_UYGULAMASI_VARMI.equalsIgnoreCase("H")
				|| Tetra_Sabitler.KOSUL_UYGULAMASI_VARMI.equalsIgnoreCase("")) {
			linermalfazlasi.getLayoutParams().height = 0;
		}

		if (Tetra_Sabitler.FARKLI_LISTE_FIYATI_SECEBILSIN.equalsIgnoreCase("1")) {
			txtfiyatlar.getLayoutParams().height = (int) Program_Info
					.convertDpToPixel(18, SipKal_Con);
			txtfiyatlarayrac.getLayoutParams().height = (int) Program_Info
					.convertDpToPixel(18, SipKal_Con);

			linearfiyatlar.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
		}

		txtalis = (TextView) Dialog1.findViewById(R.id.text_alis);

	}

	public void Nesneleri_Yetkilendir(final android.app.Dialog Dialog1) {
		// Bu belge tiplerinde fiyat, iskonto, doviz ve diger alanlar gizlenir
		if (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("12")
				|| Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("13")
				|| Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("8")
				|| Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("9")) {

			txtmiktar2.getLayoutParams().width = 0;
			txtmiktar2.getLayoutParams().height = 0;
			txtmalfisk.getLayoutParams().width = 0;
			txtmalfisk.getLayoutParams().height = 0;
			spindepo.getLayoutParams().width = 0;
			spindepo.getLayoutParams().height = 0;
			linervadearttir.getLayoutParams().width = 0;
			linervadearttir.getLayoutParams().height = 0;
			linervadecombo.getLayoutParams().width = 0;
			linervadecombo.getLayoutParams().height = 0;

			chkdovizlitakip.getLayoutParams().width = 0;
			chkdovizlitakip.getLayoutParams().height = 0;
			txtdovizfiyat.getLayoutParams().width = 0;
			txtdovizfiyat.getLayoutParams().height = 0;
			txtdovizfiyatayrac.getLayoutParams().width = 0;
			txtdovizfiyatayrac.getLayoutParams().height = 0;
			txtdovizfiat.getLayoutParams().width = 0;
			txtdovizfiat.getLayoutParams().height = 0;
			spindoviztipi.getLayoutParams().width = 0;
			spindoviztipi.getLayoutParams().height = 0;
			txtkur.getLayoutParams().width = 0;
			txtkur.getLayoutParams().height = 0;
			spinfiyatbr.getLayoutParams().width = 0;
			spinfiyatbr.getLayoutParams().height = 0;
			btnnetfiyat.getLayoutParams().width = 0;
			btnnetfiyat.getLayoutParams().height = 0;

			TextView lbl_aciklama = (TextView) Dialog1.findViewById(R.id.lbl_aciklama);
			lbl_aciklama.getLayoutParams().width = 0;
			lbl_aciklama.getLayoutParams().height = 0;
			TextView lbl_aciklama_ayrac = (TextView) Dialog1.findViewById(R.id.lbl_aciklama_ayrac);
			lbl_aciklama_ayrac.getLayoutParams().width = 0;
			lbl_aciklama_ayrac.getLayoutParams().height = 0;
			txtaciklama.getLayoutParams().width = 0;
			txtaciklama.getLayoutParams().height = 0;

			TextView lbl_iskontolar = (TextView) Dialog1.findViewById(R.id.lbl_iskontolar1);
			lbl_iskontolar.getLayoutParams().width = 0;
			lbl_iskontolar.getLayoutParams().height = 0;

			TextView lbl_iskontolar_ayrac = (TextView) Dialog1.findViewById(R.id.lbl_iskontolar_ayrac1);
			lbl_iskontolar_ayrac.getLayoutParams().width = 0;
			lbl_iskontolar_ayrac.getLayoutParams().height = 0;

			TextView lbl_iskontolar2 = (TextView) Dialog1.findViewById(R.id.lbl_iskontolar2);
			lbl_iskontolar2.getLayoutParams().width = 0;
			lbl_iskontolar2.getLayoutParams().height = 0;

			TextView lbl_iskontolar_ayrac2 = (TextView) Dialog1.findViewById(R.id.lbl_iskontolar_ayrac2);
			lbl_iskontolar_ayrac2.getLayoutParams().width = 0;
			lbl_iskontolar_ayrac2.getLayoutParams().height = 0;

			txtisk1.getLayoutParams().width = 0;
			txtisk1.getLayoutParams().height = 0;
			txtisk2.getLayoutParams().width = 0;
			txtisk2.getLayoutParams().height = 0;
			txtisk3.getLayoutParams().width = 0;
			txtisk3.getLayoutParams().height = 0;
			txtisk4.getLayoutParams().width = 0;
			txtisk4.getLayoutParams().height = 0;
			txtisk5.getLayoutParams().width = 0;
			txtisk5.getLayoutParams().height = 0;
			txtisk6.getLayoutParams().width = 0;
			txtisk6.getLayoutParams().height = 0;

			linearfiyatlar.getLayoutParams().width = 0;
			linearfiyatlar.getLayoutParams().height = 0;
			linermalfazlasi.getLayoutParams().width = 0;
			linermalfazlasi.getLayoutParams().height = 0;
			LinearLayout linear_diger_bilgiler = (LinearLayout) Dialog1 .findViewById(R.id.linear_diger_bilgiler);
			linear_diger_bilgiler.getLayoutParams().width = 0;
			linear_diger_bilgiler.getLayoutParams().height = 0;

			TextView lbl_kalem_kosul = (TextView) Dialog1.findViewById(R.id.lbl_kalem_kosul);
			lbl_kalem_kosul.getLayoutParams().width = 0;
			lbl_kalem_kosul.getLayoutParams().height = 0;
			TextView lbl_kalem_kosul_ayrac = (TextView) Dialog1.findViewById( R.id.lbl_kalem_kosul_ayrac);
			lbl_kalem_kosul_ayrac.getLayoutParams().width = 0;
			lbl_kalem_kosul_ayrac.getLayoutParams().height = 0;

			Spinner spin_kalem_kosul = (Spinner) Dialog1.findViewById( R.id.spin_kalem_kosul);
			spin_kalem_kosul.getLayoutParams().width = 0;
			spin_kalem_kosul.getLayoutParams().height = 0;

			TextView lbl_kalem_alis = (TextView) Dialog1.findViewById( R.id.lbl_kalem_alis);
			lbl_kalem_alis.getLayoutParams().width = 0;
			lbl_kalem_alis.getLayoutParams().height = 0;
			TextView lbl_kalem_alis_ayrac = (TextView) Dialog1.findViewById( R.id.lbl_kalem_alis_ayrac);
			lbl_kalem_alis_ayrac.getLayoutParams().width = 0;
			lbl_kalem_alis_ayrac.getLayoutParams().height = 0;
			txtalis.getLayoutParams().width = 0;
			txtalis.getLayoutParams().height = 0;

		}

		Ayar_Oku();
	}

}
