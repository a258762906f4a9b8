/*
 * Provides an Android screen for entering a new customer account record and saving it into the
 * TBLCASABIT table of the local company database. On creation the screen proposes the next account
 * code through Belge_No_Getir and fills the price-group spinner from the distinct FIYATGRUBU
 * values. Ayar_Oku then applies per-field rules from TBLXMLAYAR, storing a required marker in each
 * view's tag. The save handler checks those tags, inserts the record, clears the form, proposes
 * the following code and can send new records to the server at once. A separate button fetches the
 * server's last recorded code on a background thread, stores it in WS_PARAM and recomputes the
 * proposal.
 */
package com.Galvanix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity whose fields hold the form's views; the view tags double as the required-field flags
 * read by the save handler.
 */
public class yeni_cari extends Activity{
	/**
	 * The activity itself, used as context for queries, resources and dialogs, including inside
	 * callbacks posted from the background thread.
	 */
	private Context Con;
	private EditText cari_kodu,cari_adi,vergi_no,tc_kimlik_no,adres,tel,fax,vergi_dairesi,aciklama,email,il,ilce;
	private Spinner fiyat_gr;
	private veritabani tablo;

	/**
	 * Setup order matters here. Views are bound before Belge_No_Getir writes into the code field.
	 * Ayar_Oku runs last, after the listeners are attached, so the tags it sets are in place
	 * before the user can press save. The uncaught-exception handler installed here also receives
	 * the RuntimeException that the save handler throws on failure.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yeni_cari);
		Con=this;
		Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(this, true));
		YardimciFonksiyonlar.lockScreenOrientation(this);
		LinearLayout MainLayout = (LinearLayout) findViewById(R.id.yeni_cari_mainLayout);
		Program_Info.Sayfa_Nesne_Boyutlandir(Con, MainLayout);
		
		cari_kodu = (EditText) findViewById(R.id.text_cari_kodu);
		cari_adi = (EditText) findViewById(R.id.text_cari_adi);
		tc_kimlik_no = (EditText) findViewById(R.id.text_tc_kimlik_no);
		adres = (EditText) findViewById(R.id.text_adres);
		email = (EditText) findViewById(R.id.text_email);
		aciklama = (EditText) findViewById(R.id.text_aciklama);
		il = (EditText) findViewById(R.id.text_il);
		ilce = (EditText) findViewById(R.id.text_ilce);
		tel = (EditText) findViewById(R.id.text_tel);
		fax = (EditText) findViewById(R.id.text_fax);
		vergi_dairesi = (EditText) findViewById(R.id.text_vergi_dairesi);
		vergi_no = (EditText) findViewById(R.id.text_vergi_no);
		fiyat_gr = (Spinner) findViewById(R.id.cbx_fiyat_gr);
		AlertDialog alert = new AlertDialog.Builder(this).create();
		
		InputFilter[] filterArray = new InputFilter[1];
		// Caps typed input in the code field at the configured code length, the same length
		// Belge_No_Getir pads to and passes to Numara_Arttir.
		filterArray[0] = new InputFilter.LengthFilter(Tetra_Sabitler.YENICARI_KOD_UZUNLUK);
		cari_kodu.setFilters(filterArray); 
		
		
		// Fills the code field with the proposed next code as soon as the views are bound.
		Belge_No_Getir();
		
		
		String [] kolonadi={"FIYATGRUBU"};
		ArrayAdapter<String> fiyat_gr_liste=new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
		
		Cursor cursor;
		// GROUP BY yields each price group once, so the spinner lists distinct values in the order
		// the query returns them. If TBLSTOKFIAT has no rows the spinner has no items and
		// getSelectedItem returns null.
		cursor=veritabani_islemleri.Normal_Sorgu("SELECT FIYATGRUBU FROM TBLSTOKFIAT GROUP BY FIYATGRUBU",Con,Tetra_Sabitler.SIRKET_DB_NAME);
		while (cursor.moveToNext()){
			fiyat_gr_liste.add(cursor.getString(0));
		}
		fiyat_gr.setAdapter(fiyat_gr_liste);
		fiyat_gr_liste.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		Button btnKaydet=(Button) findViewById(R.id.btn_kaydet);
		btnKaydet.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ContentValues veriler= new ContentValues();
				boolean islem_devam = true;
				// A field tagged zorunlu (required) with empty text clears islem_devam, and every
				// check still runs. Tags come from Ayar_Oku, where fields set to disabled or
				// hidden get an empty tag and are therefore never required.
				if (cari_kodu.getTag().equals("zorunlu")) if (cari_kodu.getText().toString().equalsIgnoreCase("")) islem_devam = false;
				if (cari_adi.getTag().equals("zorunlu")) if (cari_adi.getText().toString().equalsIgnoreCase("")) islem_devam = false;
				if (tc_kimlik_no.getTag().equals("zorunlu")) if (tc_kimlik_no.getText().toString().equalsIgnoreCase("")) islem_devam = false;
				if (adres.getTag().equals("zorunlu")) if (adres.getText().toString().equalsIgnoreCase("")) islem_devam = false;
				if (email.getTag().equals("zorunlu")) if (email.getText().toString().equalsIgnoreCase("")) islem_devam = false;
				if (aciklama.getTag().equals("zorunlu")) if (aciklama.getText().toString().equalsIgnoreCase("")) islem_devam = false;
				if (il.getTag().equals("zorunlu")) if (il.getText().toString().equalsIgnoreCase("")) islem_devam = false;
				if (ilce.getTag().equals("zorunlu")) if (ilce.getText().toString().equalsIgnoreCase("")) islem_devam = false;
				if (tel.getTag().equals("zorunlu")) if (tel.getText().toString().equalsIgnoreCase("")) islem_devam = false;
				if (fax.getTag().equals("zorunlu")) if (fax.getText().toString().equalsIgnoreCase("")) islem_devam = false;
				if (vergi_dairesi.getTag().equals("zorunlu")) if (vergi_dairesi.getText().toString().equalsIgnoreCase("")) islem_devam = false;
				if (vergi_no.getTag().equals("zorunlu")) if (vergi_no.getText().toString().equalsIgnoreCase("")) islem_devam = false;
				// Wrapped in try because getSelectedItem is null for an empty spinner. Any
				// exception here leaves islem_devam unchanged, so a missing price group never
				// blocks the save.
				try{ if (fiyat_gr.getTag().equals("zorunlu")) if (fiyat_gr.getSelectedItem().toString().equalsIgnoreCase("")) islem_devam = false; }
				catch (Exception e) {}
				
				if (islem_devam)
				{
					try{
					    // Each record gets ONAYTIPI set to Y and is stamped with the salesperson
					    // code, stored both as KAYIT_YAPAN_KULLANICI and as PLASIYER_KODU, plus
					    // the profile id from Tetra_Sabitler.
					    veriler.put("ONAYTIPI", "Y");
						veriler.put("CARI_KOD", cari_kodu.getText().toString());
						veriler.put("CARI_ISIM",cari_adi.getText().toString());
						veriler.put("TCKIMLIKNO",tc_kimlik_no.getText().toString());
						veriler.put("CARI_ADRES",adres.getText().toString());
						veriler.put("EMAIL",email.getText().toString());
						veriler.put("ACIK2",aciklama.getText().toString());
						veriler.put("CARI_IL",il.getText().toString());
						veriler.put("CARI_ILCE",ilce.getText().toString());
						veriler.put("CARI_TEL",tel.getText().toString());
						veriler.put("FAX",fax.getText().toString());
						veriler.put("VERGI_DAIRESI",vergi_dairesi.getText().toString());
						veriler.put("VERGI_NUMARASI",vergi_no.getText().toString());
					    veriler.put("KAYIT_YAPAN_KULLANICI",Tetra_Sabitler.PLASIYER_KODU);
					    veriler.put("PLASIYER_KODU",Tetra_Sabitler.PLASIYER_KODU);
					    veriler.put("PROFILE_ID",Tetra_Sabitler.PROFIL_ID);
						// Falls back to an empty price group when nothing can be read from the
						// spinner.
						try{ veriler.put("FIYATGRUBU",fiyat_gr.getSelectedItem().toString()); }
						catch (Exception e) { veriler.put("FIYATGRUBU",""); }
						// Writes the collected values into TBLCASABIT. If this or any later step
						// throws, the catch below rethrows it as a RuntimeException whose message
						// starts with the M56 text.
						veritabani_islemleri.VerileriKaydet("TBLCASABIT", veriler,Con,Tetra_Sabitler.SIRKET_DB_NAME);
						// Only the text fields are cleared; the spinner keeps its selection, so
						// the next record starts with the same price group.
						cari_kodu.setText("");
						cari_adi.setText("");
						tc_kimlik_no.setText("");
						adres.setText("");
						email.setText("");
						aciklama.setText("");
						il.setText("");
						ilce.setText("");
						tel.setText("");
						fax.setText("");
						vergi_dairesi.setText("");
						vergi_no.setText("");
						// Recomputed after the insert, so the code just saved is counted by the
						// MAX query when it starts with the configured prefix.
						Belge_No_Getir();
						GenelData result=new GenelData();
						// Immediate upload happens only when this setting is the string 1.
						// Otherwise the record stays local and the plain M55 success message is
						// shown.
						if (Tetra_Sabitler.AUTO_SYNCHRONIZE_YENICARILER.equalsIgnoreCase("1"))
						{
							// With no connection the text returned by the check is shown as an
							// error, and the record remains stored locally.
							GenelData baglanti = Program_Info.baglanti_kontrol_yeni(true);
							if (baglanti.durum) {
								// The text returned by kayit_gonder for new customer records is
								// appended to the success message shown below.
								result.data+=YardimciFonksiyonlar.kayit_gonder(IslemTipleri.YeniCari,Con);
								YardimciFonksiyonlar.MessageBox(Con.getResources().getString(R.string.bilgi).toString(),Con.getResources().getString(R.string.M55).toString()+result.data,Con);	
							}
							else YardimciFonksiyonlar.MessageBox(Con.getResources().getString(R.string.hata).toString(),baglanti.data,Con);	
						}
						else YardimciFonksiyonlar.MessageBox(Con.getResources().getString(R.string.bilgi).toString(),Con.getResources().getString(R.string.M55).toString(),Con);	
					}catch(Exception e){throw new RuntimeException(Con.getResources().getString(R.string.M56).toString()+e.getMessage().toString());}
				}
				else Toast.makeText(Con, Con.getResources().getString(R.string.M59).toString(), Toast.LENGTH_LONG).show();
			}
		});
		// The cancel button is the screen's only way out, since onBackPressed is overridden to do
		// nothing.
		Button btnIptal=(Button) findViewById(R.id.btnYeniCariiptal);
		btnIptal.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
			finish();
			}
		});
		
		// Asks the server for its last recorded code and refreshes the proposed code; see
		// Sistemdeki_En_Son_Cari_Kodunu_Getir.
		Button btn_cari_kod_getir=(Button) findViewById(R.id.btn_cari_kod_getir);
		btn_cari_kod_getir.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Sistemdeki_En_Son_Cari_Kodunu_Getir();
			}
		});
		
		
		
		// Runs after Belge_No_Getir, so a code field that gets disabled or hidden here still holds
		// the proposed code and is saved with it.
		Ayar_Oku();
	
	}
	
/**
 * Empty override: the hardware back button is ignored while this form is open.
 */
public void onBackPressed() {
		
	}
	
	/**
	 * Replaces every occurrence of three specific characters with substitutes through chained
	 * replace calls. All other characters pass through unchanged, and a null argument throws.
	 */
	public String Turkce_Karakter_Cevir(String str)
	{
		return str.replace("ğ", "ð").replace("ı", "ý").replace("Ğ", "Ð");
	}
	
	/**
	 * Reads display rules for this form from TBLXMLAYAR rows whose TIP is 0. Each row's NAME picks
	 * a control by a case-insensitive match, and its ISLEM value sets the behaviour: 0 optional, 1
	 * required (tag zorunlu), 2 disabled and optional, 3 hidden and optional. Rows with other
	 * names or ISLEM values change nothing, and controls without a row keep whatever tag they had.
	 */
	public void Ayar_Oku()
	{
		try {
			
			Cursor cursor;
			cursor=veritabani_islemleri.Normal_Sorgu("SELECT * FROM TBLXMLAYAR WHERE TIP='0'",Con,Tetra_Sabitler.SIRKET_DB_NAME);
			// The loop advances the cursor once per counted row, so each returned row is visited
			// once.
			if (cursor.getCount()>0)
			{
				for(int i=0;i<cursor.getCount();i++)
				{
					cursor.moveToNext();
					// For ISLEM 3, the name, identity number, address, e-mail, note and
					// price-group controls also have their surrounding LinearLayout shrunk to zero
					// size, so their row takes no space. The code, city, district, phone, fax, tax
					// office and tax number controls are only made invisible and keep their space.
					// Any exception, such as a missing column, ends processing silently and leaves
					// the later rows unapplied.
					if (cursor.getString(cursor.getColumnIndex("NAME")).toString().equalsIgnoreCase("txtCARI_KOD")){if (cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("0")) cari_kodu.setTag("");else if (cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("1")) cari_kodu.setTag("zorunlu");	else if (cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("2")) {cari_kodu.setEnabled(false);cari_kodu.setTag("");}	else if (cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("3")) {cari_kodu.setVisibility(View.INVISIBLE);cari_kodu.setTag("");}	}
					else if (cursor.getString(cursor.getColumnIndex("NAME")).toString().equalsIgnoreCase("txtCARI_ISIM")){if (cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("0")) cari_adi.setTag("");else if (cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("1")) cari_adi.setTag("zorunlu");	else if (cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("2")) {cari_adi.setEnabled(false);cari_adi.setTag("");}	else if (cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("3")) {LinearLayout _yerlesim =(LinearLayout)findViewById(R.id.linearLayout3);_yerlesim.setLayoutParams(new LinearLayout.LayoutParams(0, 0));;cari_adi.setVisibility(View.INVISIBLE);cari_adi.setTag("");}	}
					else if (cursor.getString(cursor.getColumnIndex("NAME")).toString().equalsIgnoreCase("txtTCKIMLIKNO")){if (cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("0")) tc_kimlik_no.setTag("");else if (cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("1")) tc_kimlik_no.setTag("zorunlu");	else if (cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("2")) {tc_kimlik_no.setEnabled(false);tc_kimlik_no.setTag("");}	else if (cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("3")) {LinearLayout _yerlesim =(LinearLayout)findViewById(R.id.linearLayout4);_yerlesim.setLayoutParams(new LinearLayout.LayoutParams(0, 0));;tc_kimlik_no.setVisibility(View.INVISIBLE);tc_kimlik_no.setTag("");}	}
					else if (cursor.getString(cursor.getColumnIndex("NAME")).toString().equalsIgnoreCase("txtCARI_ADRES")){if (cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("0")) adres.setTag("");else if (cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("1")) adres.setTag("zorunlu");	else if (cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("2")) {adres.setEnabled(false);adres.setTag("");}	else if (cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("3")) {LinearLayout _yerlesim =(LinearLayout)findViewById(R.id.linearLayout5);_yerlesim.setLayoutParams(new LinearLayout.LayoutParams(0, 0));;adres.setVisibility(View.INVISIBLE);adres.setTag("");}	}
					else if (cursor.getString(cursor.getColumnIndex("NAME")).toString().equalsIgnoreCase("txtEMAIL")){if (cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("0")) email.setTag("");else if (cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("1")) email.setTag("zorunlu");	else if (cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("2")) {email.setEnabled(false);email.setTag("");}	else if (cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("3")) {LinearLayout _yerlesim =(LinearLayout)findViewById(R.id.linearLayout11);_yerlesim.setLayoutParams(new LinearLayout.LayoutParams(0, 0));;email.setVisibility(View.INVISIBLE);email.setTag("");}	}
					else if (cursor.getString(cursor.getColumnIndex("NAME")).toString().equalsIgnoreCase("txtACIKLAMA")){if (cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("0")) aciklama.setTag("");else if (cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("1")) aciklama.setTag("zorunlu");	else if (cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("2")) {aciklama.setEnabled(false);aciklama.setTag("");}	else if (cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("3")) {LinearLayout _yerlesim =(LinearLayout)findViewById(R.id.linearLayout12);_yerlesim.setLayoutParams(new LinearLayout.LayoutParams(0, 0));;aciklama.setVisibility(View.INVISIBLE);aciklama.setTag("");}	}
					else if (cursor.getString(cursor.getColumnIndex("NAME")).toString().equalsIgnoreCase("txtCARI_IL")){if (cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("0")) il.setTag("");else if (cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("1")) il.setTag("zorunlu");	else if (cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("2")) {il.setEnabled(false);il.setTag("");}	else if (cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("3")) {il.setVisibility(View.INVISIBLE);il.setTag("");}	}
					else if (cursor.getString(cursor.getColumnIndex("NAME")).toString().equalsIgnoreCase("txtCARI_ILCE")){if (cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("0")) ilce.setTag("");else if (cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("1")) ilce.setTag("zorunlu");	else if (cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("2")) {ilce.setEnabled(false);ilce.setTag("");}	else if (cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("3")) {ilce.setVisibility(View.INVISIBLE);ilce.setTag("");}	}
					else if (cursor.getString(cursor.getColumnIndex("NAME")).toString().equalsIgnoreCase("txtCARI_TEL")){if (cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("0")) tel.setTag("");else if (cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("1")) tel.setTag("zorunlu");	else if (cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("2")) {tel.setEnabled(false);tel.setTag("");}	else if (cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("3")) {tel.setVisibility(View.INVISIBLE);tel.setTag("");}	}
					else if (cursor.getString(cursor.getColumnIndex("NAME")).toString().equalsIgnoreCase("txtFAX")){if (cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("0")) fax.setTag("");else if (cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("1")) fax.setTag("zorunlu");	else if (cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("2")) {fax.setEnabled(false);fax.setTag("");}	else if (cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("3")) {fax.setVisibility(View.INVISIBLE);fax.setTag("");}	}
					else if (cursor.getString(cursor.getColumnIndex("NAME")).toString().equalsIgnoreCase("txtVERGI_DAIRESI")){if (cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("0")) vergi_dairesi.setTag("");else if (cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("1")) vergi_dairesi.setTag("zorunlu");	else if (cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("2")) {vergi_dairesi.setEnabled(false);vergi_dairesi.setTag("");}	else if (cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("3")) {vergi_dairesi.setVisibility(View.INVISIBLE);vergi_dairesi.setTag("");}	}
					else if (cursor.getString(cursor.getColumnIndex("NAME")).toString().equalsIgnoreCase("txtVERGI_NUMARASI")){if (cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("0")) vergi_no.setTag("");else if (cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("1")) vergi_no.setTag("zorunlu");	else if (cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("2")) {vergi_no.setEnabled(false);vergi_no.setTag("");}	else if (cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("3")) {vergi_no.setVisibility(View.INVISIBLE);vergi_no.setTag("");}	}
					else if (cursor.getString(cursor.getColumnIndex("NAME")).toString().equalsIgnoreCase("spinFIYAT_GR")){if (cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("0")) fiyat_gr.setTag("");else if (cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("1")) fiyat_gr.setTag("zorunlu");	else if (cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("2")) {fiyat_gr.setEnabled(false);fiyat_gr.setTag("");}	else if (cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("3")) {LinearLayout _yerlesim =(LinearLayout)findViewById(R.id.linearLayout9);_yerlesim.setLayoutParams(new LinearLayout.LayoutParams(0, 0));;fiyat_gr.setVisibility(View.INVISIBLE);fiyat_gr.setTag("");}	}
				}
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Proposes the next account code and writes it into the code field. The query takes the larger
	 * of the highest TBLCASABIT code starting with YENICARI_ONEKI and the stored
	 * EN_SON_KAYITLI_CARI_KOD, compared as text. A non-empty result is passed to Numara_Arttir
	 * with the configured length. An empty result or any failure falls back to a freshly padded
	 * first code.
	 */
	public void Belge_No_Getir()
	{
		String yeni_cari_kodu = "";
		try
		{
			String sql="SELECT COALESCE(MAX(MAX_CARI),'') AS MAX_CARI FROM ( ";
			// Quotes are doubled so the prefix is embedded as a single SQL string literal, and
			// LIKE with a trailing % matches any code beginning with it. COALESCE turns the NULL
			// that MAX returns when nothing matches into an empty string.
			sql += " SELECT COALESCE(MAX(CARI_KOD),'') AS MAX_CARI from TBLCASABIT WHERE CARI_KOD LIKE '"+String.valueOf(Tetra_Sabitler.YENICARI_ONEKI).replace("'", "''")+"%' ";
			sql += " UNION ";
			// UNION merges the two candidates into one set, dropping a duplicate when they are
			// equal. The outer MAX therefore yields an empty string only when both candidates are
			// empty.
			sql += " SELECT '"+String.valueOf(Tetra_Sabitler.EN_SON_KAYITLI_CARI_KOD).replace("'", "''")+"' AS MAX_CARI ";
			sql += " ) AS X ";
			Cursor cursor_cari;
			cursor_cari= veritabani_islemleri.Normal_Sorgu(sql,Con,Tetra_Sabitler.SIRKET_DB_NAME);
			// The outer aggregate returns a single row, so after the loop yeni_cari_kodu holds
			// that one value.
			while (cursor_cari.moveToNext()){
				yeni_cari_kodu = cursor_cari.getString(0);
			}
		}
		catch (Exception e) { }
		
		try
		{
			if (!yeni_cari_kodu.equalsIgnoreCase("")){ cari_kodu.setText(YardimciFonksiyonlar.Numara_Arttir(yeni_cari_kodu, Tetra_Sabitler.YENICARI_KOD_UZUNLUK)); }
			else
			{
				String cari_kod = Tetra_Sabitler.YENICARI_ONEKI;
				if (cari_kod.length()<Tetra_Sabitler.YENICARI_KOD_UZUNLUK) // öndeki harfler uzunluktan daha kısaysa, 0 ekle
				{
					// Example: with prefix AB and length 6, zeros are added for i = 2, 3 and 4,
					// giving AB000, and the final 1 gives AB0001, exactly 6 characters. A prefix
					// already at or over the length is used unchanged, without any digit.
					for(int i=cari_kod.length();i<(Tetra_Sabitler.YENICARI_KOD_UZUNLUK-1);i++)
					{
						cari_kod+="0";
					}
					cari_kod+="1";
				}
				cari_kodu.setText(cari_kod);
			}
		}
		catch (Exception e) 
		{
			// Same fallback as above, used when Numara_Arttir or setting the text throws.
			String cari_kod = Tetra_Sabitler.YENICARI_ONEKI;
			if (cari_kod.length()<Tetra_Sabitler.YENICARI_KOD_UZUNLUK) // öndeki harfler uzunluktan daha kısaysa, 0 ekle
			{
				for(int i=cari_kod.length();i<(Tetra_Sabitler.YENICARI_KOD_UZUNLUK-1);i++)
				{
					cari_kod+="0";
				}
				cari_kod+="1";
			}
			cari_kodu.setText(cari_kod);
		}
		
	}
	
	/**
	 * Refreshes the last recorded code from the server. A progress dialog is shown while a
	 * background thread checks the connection and calls GetUserParams_Json with the user, profile,
	 * password, server and key values. Each returned EN_SON_KAYITLI_CARI_KOD is written into
	 * WS_PARAM for the matching PROFILE_ID. All dialog and view work is posted back with
	 * runOnUiThread.
	 */
	public void Sistemdeki_En_Son_Cari_Kodunu_Getir()
	{
		final verial alinan_veri = new verial();
		final ProgressDialog progDailog=ProgressDialog.show(Con, Con.getResources().getString(R.string.islem).toString(),Con.getResources().getString(R.string.M187).toString(),true);
        new Thread(){
        	public void run(){
        	final GenelData baglanti = Program_Info.baglanti_kontrol_yeni(true);
        	if (baglanti.durum)
            {
	            try
	            {
	                Servis servis =new Servis();
	                List<NameValuePair> MyData = new ArrayList<NameValuePair>(4);
	                MyData.add(new BasicNameValuePair("userID", Tetra_Sabitler.PLASIYER_ID));
	                MyData.add(new BasicNameValuePair("ProfileID", Tetra_Sabitler.PROFIL_ID));
	                MyData.add(new BasicNameValuePair("Password", Tetra_Sabitler.PLASIYER_SIFRE));
	                MyData.add(new BasicNameValuePair("serverID", Tetra_Sabitler.SERVER_ID));
	                MyData.add(new BasicNameValuePair("Key", Tetra_Sabitler.VERIAL_KEY));
	                // The response is read as an array of objects, and one UPDATE is run per
	                // object.
	                JSONArray jArray = servis.Servis_Veri_Al("GetUserParams_Json", MyData);
	                try
	                {
	                    JSONObject json_data;
	                    // An exception while reading the JSON or running the updates is swallowed
	                    // by the inner catch. In that case no message appears and the proposed
	                    // code is not recomputed.
	                    for(int i=0;i<jArray.length();i++)
	                    {
	                        json_data=jArray.getJSONObject(i);
	                        // JSON values are quote-doubled and built into the statement text. A
	                        // PROFILE_ID that matches no WS_PARAM row updates nothing.
	                        String sql="UPDATE WS_PARAM SET ";
	                        sql += " EN_SON_KAYITLI_CARI_KOD='"+String.valueOf(YardimciFonksiyonlar.Deger_Al_Json(json_data, "EN_SON_KAYITLI_CARI_KOD")).replace("'", "''")+"' ";
	                        sql += "  WHERE PROFILE_ID='"+String.valueOf(YardimciFonksiyonlar.Deger_Al_Json(json_data, "PROFILE_ID")).replace("'", "''")+"' ";
	                        veritabani_islemleri.Sql_Exec(sql, Con, Tetra_Sabitler.SIRKET_DB_NAME);
	                    }
	                    // Posted only after every update has run without throwing.
	                    // parametreleri_al is called before Belge_No_Getir, which reads
	                    // Tetra_Sabitler.EN_SON_KAYITLI_CARI_KOD, so the new proposal is computed
	                    // after that call.
	                    runOnUiThread(new Runnable() {
	                    	@Override
	                    	public void run() {
	                    		Tetra_Sabitler.parametreleri_al(Con);
	                    		Belge_No_Getir();
	                    		YardimciFonksiyonlar.MessageBox(Con.getResources().getString(R.string.bilgi).toString(), Con.getResources().getString(R.string.M186).toString(), Con);
	                    	}
	                    });
	                }
	                catch (Exception e) {}
	            }
	            catch (ParseException e)
	            {
	            	// A ParseException from the service call is only printed to the log; the user
	            	// sees no message.
	            	e.printStackTrace();
	            }
	            catch (final Exception e)
	            {
	            	// Any other failure from the service call is shown in an error dialog on the
	            	// UI thread, using the exception's message.
	            	runOnUiThread(new Runnable() {
	                	@Override
	                	public void run() {
	                		YardimciFonksiyonlar.MessageBox(Con.getResources().getString(R.string.hata).toString(), e.getMessage().toString(), Con);
	                	}
	            	});
	            }
            }
            else
            {
            	// Without a connection, the text from the connection check is shown as an
            	// information message.
            	runOnUiThread(new Runnable() {
                	@Override
                	public void run() {
            		YardimciFonksiyonlar.MessageBox(Con.getResources().getString(R.string.bilgi).toString(),baglanti.data,Con);
                	}
            	});
            }
        	// Reached after the success, inner-failure, outer-failure and no-connection branches,
        	// so the progress dialog closes in each of them.
        	progDailog.dismiss();
        	}
        }.start();	
	}
}
