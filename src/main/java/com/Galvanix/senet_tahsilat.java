/*
 * Entry screen that builds ViewSenetTahsilat rows in the shared
 * Tetra_Sabitler.viewSenetTahsilatlari list and draws that list in a grid. Each form field copies
 * its text into a static string through a TextWatcher, so the values outlive the activity and
 * VeriGetir writes them back into the next instance. The add button checks every field tagged
 * "zorunlu" (Ayar_Oku sets the tags). It then appends a row through Senet_Tahsilati_Ekle, or, when
 * OZEL_HESAP_KAPATMA_TAKIBI is "1" and HesapTutmaSekli is "K", records a viewMevcutTahsilat entry
 * and passes the amount to OzelHesapKapatma instead. A single grid tap selects a row; a double tap
 * or the context menu loads it for editing, and the next add replaces it.
 */
package com.Galvanix;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.UUID;

public class senet_tahsilat extends Activity {
	/**
	 * The activity is kept in a static field so the static methods (Senet_Tahsilati_Ekle, the
	 * touch listener, the grid redraw) can reach resources and views. Each onCreate reassigns it.
	 */
	private static Context TahSenet_Con;
	private Button btnekle;
	static final int DATE_DIALOG_ID = 0;
	private static Spinner spinparabirimi;
	/**
	 * Copies the picked date into mYear/mMonth/mDay and refreshes the date text. monthOfYear is
	 * zero-based, like Calendar.MONTH.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
		{
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			updateDisplay();
		}
	};
	private Button btntarih;
	private static TextView txttutar,txtasilborclu,txtsube,txtil,txtilce,txtsenetno,txttarih;
	private static CheckBox chekasil;
	/**
	 * Set to the current moment in onCreate and never changed by the picker. It supplies
	 * Snt_TahsilatTarih, while the picked date only reaches vade_tarih.
	 */
	private static Calendar tarih;
	private static int mYear;
	private static int mMonth;
	private static int mDay;
	/**
	 * Spinner entries in "key-name" form. The part before the first "-" is the key looked up in
	 * DovizKurlari, and index 0 is always "0-TL".
	 */
	private static ArrayList<String> liste_parabirimi;
	/**
	 * Index of the selected spinner entry. Index 0 means the fixed first entry, whose rate is
	 * taken as 1 instead of being looked up.
	 */
	private static int para_birimi =0;
	public static ListView grid, gridBaslik, gridFooter;
	/**
	 * Row chosen by the last single tap, or -1 when none is chosen. Removing and editing index
	 * viewSenetTahsilatlari with it, so it must stay inside that list's range.
	 */
	private static int kayit_position =-1;
	/**
	 * Static mirrors of the form fields, written by the TextWatchers and by updateDisplay.
	 * VeriGetir copies them back into the views of a new instance.
	 */
	public static String tutar ="",asil_borclu ="",sube ="",il ="",ilce ="",senet_no ="",vade_tarih ="19900101";
	/**
	 * Set to 1 or 0 by chek_kontrolu to match the checkbox; VeriGetir uses it to restore the
	 * checkbox.
	 */
	public static int chk_asil = 0;
	/**
	 * Set by Tahsilati_Duzenle. While true, the next Senet_Tahsilati_Ekle first removes the row at
	 * kayit_position, so saving an edit replaces the row instead of adding a copy.
	 */
	private static boolean Duzenleme_Islemi = false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.senet_tahsilat);
		TahSenet_Con = this;
		// Installs UnCaughtException as the default handler for uncaught exceptions on any thread,
		// including the RuntimeException thrown by the add handler.
		Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(senet_tahsilat.this,true));
		
		YardimciFonksiyonlar.lockScreenOrientation(senet_tahsilat.this);
		
		spinparabirimi = (Spinner) findViewById(R.id.spin_para_birimi);
		tarih = Calendar.getInstance();

		// The list is rebuilt on every onCreate, so it always starts with the fixed "0-TL" entry.
		liste_parabirimi = new ArrayList<String>();	
		liste_parabirimi.add("0-TL");

		// Extra entries are added only when DOVIZ_UYGULAMASI_VARMI is "1" and DovizSira has items.
		// Each entry joins a key and its name with "-", so key "1" with name "USD" gives "1-USD".
		if (Tetra_Sabitler.DOVIZ_UYGULAMASI_VARMI.equalsIgnoreCase("1") && Tetra_Sabitler.DovizSira.size()>0)
		{
			for(int i=0; i<Tetra_Sabitler.DovizSira.size();i++)
			{	
				liste_parabirimi.add(Tetra_Sabitler.DovizSira.get(i)+"-"+Tetra_Sabitler.DovizIsimleri.get(Tetra_Sabitler.DovizSira.get(i)));
			}
		}

		ArrayAdapter<String> adapter_parabirimi = new ArrayAdapter<String>(this,Program_Info.Spin_Style_Getir(),liste_parabirimi);
		spinparabirimi.setAdapter(adapter_parabirimi);
		adapter_parabirimi.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// Only the position is stored. Its text is read again later from getSelectedItem when a
		// rate is needed.
		spinparabirimi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				para_birimi = arg2;
			}
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});  

		
		 tahsilat tahsilat =new tahsilat();
		 tahsilat.button_goster();		 
		 
		 
		LinearLayout MainLayout =  (LinearLayout)findViewById(R.id.tahsilatsenet_mainlayout);
		HorizontalScrollView gridscroll = (HorizontalScrollView) findViewById(R.id.tahsilatsenet_gridscroll);

		grid = (ListView) findViewById(R.id.tahsilatsenet_book);
		gridBaslik =  (ListView) findViewById(R.id.tahsilatsenet_gridBaslik);
		gridFooter = (ListView) findViewById(R.id.tahsilatsenet_gridFooter);

		Program_Info.Sayfa_Nesne_Boyutlandir(TahSenet_Con,MainLayout);			

		// The returned Grid_Height supplies separate heights for the horizontal scroller and for
		// the data grid.
		Grid_Height grid_height = Program_Info.grid_height_bul(TahSenet_Con,MainLayout);	

		gridscroll.getLayoutParams().height = grid_height.scroll;
		grid.getLayoutParams().height = grid_height.grid;


		txttutar = (TextView) findViewById(R.id.text_tutar);
		txtasilborclu = (TextView) findViewById(R.id.text_asil_borclu);
		txtsube = (TextView) findViewById(R.id.text_sube);
		txtil = (TextView) findViewById(R.id.text_il);
		txtilce = (TextView) findViewById(R.id.text_ilce);
		txtsenetno = (TextView) findViewById(R.id.text_senet_no);
		txttarih = (TextView) findViewById(R.id.text_tarih);
		chekasil = (CheckBox) findViewById(R.id.check_ABF);
		btntarih = (Button) findViewById(R.id.btn_tarih);


		// Each click re-applies the checkbox rule through chek_kontrolu, which locks or unlocks
		// the field for the other party's name.
		chekasil.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				chek_kontrolu();
			}
		});


		btntarih.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showDialog(DATE_DIALOG_ID);
			}
		});


		// This watcher and the five below copy the whole text into their static mirror on every
		// change. Programmatic setText calls from VeriGetir, Text_Temizle, Tahsilati_Duzenle and
		// chek_kontrolu also trigger them.
		txttutar.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) 
			{
				tutar = txttutar.getText().toString();
			}
			public void afterTextChanged(Editable s) 
			{
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) 
			{
			}
		});

		txtasilborclu.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) 
			{
				asil_borclu = txtasilborclu.getText().toString();
			}
			public void afterTextChanged(Editable s) {
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
		});


		txtsube.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) 
			{
				sube = txtsube.getText().toString();
			}
			public void afterTextChanged(Editable s) {
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
		});

		txtil.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) 
			{
				il = txtil.getText().toString();
			}
			public void afterTextChanged(Editable s) {
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
		});


		txtilce.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) 
			{
				ilce = txtilce.getText().toString();
			}
			public void afterTextChanged(Editable s) {
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
		});

		txtsenetno.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) 
			{
				senet_no = txtsenetno.getText().toString();
			}
			public void afterTextChanged(Editable s) {
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
		});

		btnekle = (Button) findViewById(R.id.btn_ekle);
		btnekle.setOnClickListener(new View.OnClickListener()
		{

			public void onClick(View arg0) 
			{
				// The checks run in field order and stop at the first failure, because each
				// condition starts with islem_tamam. A field is checked only when its tag is
				// "zorunlu".
				boolean islem_tamam = true;

				if( islem_tamam && txttutar.getTag().equals("zorunlu") && tutar.toString().equalsIgnoreCase("") )
				{
					islem_tamam = false;
				}
				
				if( islem_tamam && txtasilborclu.getTag().equals("zorunlu") && asil_borclu.toString().equalsIgnoreCase("") )
				{
					islem_tamam = false;
				}
				
				if( islem_tamam && txtsube.getTag().equals("zorunlu") && sube.toString().equalsIgnoreCase("") )
				{
					islem_tamam = false;
				}
				
				if( islem_tamam && txtil.getTag().equals("zorunlu") && il.toString().equalsIgnoreCase("") )
				{
					islem_tamam = false;
				}
				
				if( islem_tamam && txtilce.getTag().equals("zorunlu") && ilce.toString().equalsIgnoreCase("") )
				{
					islem_tamam = false;
				}
				
				if( islem_tamam && txtsenetno.getTag().equals("zorunlu") && senet_no.toString().equalsIgnoreCase("") )
				{
					islem_tamam = false;
				}
				
				if( islem_tamam && txttarih.getTag().equals("zorunlu") && tarih.toString().equalsIgnoreCase("") )
				{
					islem_tamam = false;
				}
				
				// For the spinner, the text of the selected entry is checked instead of a mirror
				// string.
				if( islem_tamam && spinparabirimi.getTag().equals("zorunlu") && spinparabirimi.getSelectedItem().toString().equalsIgnoreCase("") )
				{
					islem_tamam = false;
				}

				if (islem_tamam){
					try
					{					
						// The amount is parsed only to check it. A value that is not a number ends
						// the click with no message and no change to any list.
						Float.parseFloat(tutar);
					}
					catch(Exception ex )
					{
						return;
					}
						
					if(Tetra_Sabitler.OZEL_HESAP_KAPATMA_TAKIBI.equalsIgnoreCase("1") && Tetra_Sabitler.CBaslikBilgi.HesapTutmaSekli.equalsIgnoreCase("K"))
					{
						try
						{
							// The rate stays 1 for index 0. Otherwise the key before "-" is looked
							// up, so "1-USD" looks up DovizKurlari under "1" and parses that value
							// as a double.
							double kur = 1;
									
							if(para_birimi>0){
								kur = Double.parseDouble(Tetra_Sabitler.DovizKurlari.get(spinparabirimi.getSelectedItem().toString().split("-")[0]));
							}
							
							//İŞLEMDEKİ SENET TAHSİLATI ÖNCEDEN EKLENDİSE LİSTEDEN KALDIRALIM
							for(int i=0; i<Tetra_Sabitler.viewMevcutTahsilat.size(); i++){
								if(Tetra_Sabitler.viewMevcutTahsilat.get(i).MakbuzNo.equalsIgnoreCase(Tetra_Sabitler.CBaslikBilgi.BelgeNo) &&
								   Tetra_Sabitler.viewMevcutTahsilat.get(i).TahsilatTuru.equalsIgnoreCase("4")){
									Tetra_Sabitler.viewMevcutTahsilat.remove(i);
									break;
								}	
							}						
							
							Tetra_Sabitler.ViewMevcutTahsilat mevcuttahsilat = new Tetra_Sabitler.ViewMevcutTahsilat();
							mevcuttahsilat.MakbuzNo = Tetra_Sabitler.CBaslikBilgi.BelgeNo;
							// A fresh random UUID identifies the new entry.
							mevcuttahsilat.TahsilatNo = UUID.randomUUID().toString();
							mevcuttahsilat.TahsilatTuru ="4";
							// The typed amount is rounded to two decimals through DoubleRound,
							// then turned into a string and parsed back into a Double.
							Double tahsilat_tutari = Double.parseDouble(String.valueOf(YardimciFonksiyonlar.DoubleRound(Double.parseDouble(txttutar.getText().toString()),2)));
							
							//döviz kuruna göre kalan tutar hesaplanır
							if(kur>1)
							{
								tahsilat_tutari= tahsilat_tutari * kur;
							}
							mevcuttahsilat.KalanTutar = String.valueOf(tahsilat_tutari);
							Tetra_Sabitler.viewMevcutTahsilat.add(mevcuttahsilat);
							
							// The converted amount goes to OzelHesapKapatma. In this mode no
							// ViewSenetTahsilat row is added by this handler.
							OzelHesapKapatma.Acik_Hesap_Bilgisi_Goster(TahSenet_Con,"SenetTahsilat",tahsilat_tutari,true);
						}
						catch(Exception ex )
						{
							// Any failure in this mode becomes a RuntimeException whose message
							// starts with the M27 string.
							throw new RuntimeException(TahSenet_Con.getResources().getString(R.string.M27).toString() + ex.getMessage().toString());
						}
					}
					else{				
						// Outside the special mode, the row is added straight away with a new UUID
						// as its Snt_TahsilatNo.
						Senet_Tahsilati_Ekle(UUID.randomUUID().toString());
					}
					
				}
				else
				{
					// Shown when a required field is empty. A non-numeric amount returns earlier
					// without this message.
					Toast.makeText(getApplicationContext(),TahSenet_Con.getResources().getString(R.string.M59).toString(), Toast.LENGTH_LONG).show();
				}
			}

		});

		Button btncikar = (Button) findViewById(R.id.btn_cikar);
		btncikar.setOnClickListener(new View.OnClickListener(){
			public void onClick(View arg0) 
			{
				// Does nothing until a grid row has been tapped.
				if(kayit_position >= 0)
				{
					if(Tetra_Sabitler.OZEL_HESAP_KAPATMA_TAKIBI.equalsIgnoreCase("1") && Tetra_Sabitler.CBaslikBilgi.HesapTutmaSekli.equalsIgnoreCase("K")){
						// In the special mode, the linked viewOzelHesapKapatma entry (first one
						// with the same TahsilatNo) is removed. The number is read from the row,
						// so this must happen before the row itself is removed.
						String tahsilat_no  = Tetra_Sabitler.viewSenetTahsilatlari.get(kayit_position).Snt_TahsilatNo;
						
						for(int i=0; i<Tetra_Sabitler.viewOzelHesapKapatma.size(); i++){
							if(Tetra_Sabitler.viewOzelHesapKapatma.get(i).TahsilatNo.equalsIgnoreCase(tahsilat_no)){
								Tetra_Sabitler.viewOzelHesapKapatma.remove(i);
								break;
							}	
						}						
					}
					
					Tetra_Sabitler.viewSenetTahsilatlari.remove(kayit_position);				
										
					// Clears any pending edit so that a later add does not remove another row at a
					// shifted position.
					Duzenleme_Islemi = false;
					Senet_Tahsilat_Verilerini_Goster();
					kayit_position =-1;
				}
			}
		});

		// Seeds the picker fields from tarih, which was just set to the current moment.
		mYear = tarih.get(Calendar.YEAR);
		mMonth = tarih.get(Calendar.MONTH);
		mDay = tarih.get(Calendar.DAY_OF_MONTH);

		// Order matters: updateDisplay fills vade_tarih, VeriGetir restores the static values,
		// Ayar_Oku applies the field tags the add handler reads, and only then is the grid drawn.
		updateDisplay();
		VeriGetir();

		Ayar_Oku();		
		Senet_Tahsilat_Verilerini_Goster();
	}

	/**
	 * The back key is overridden with an empty body, so pressing it does not close this activity.
	 */
	public void onBackPressed()
	{
	}

	public static void Senet_Tahsilati_Ekle(String guid)
	{
		// When an edit is pending, the old row (and, in the special mode, its linked
		// viewOzelHesapKapatma entry) is removed before the new row is built. This turns the add
		// into a replace.
		if(Duzenleme_Islemi == true)
		{
			if(Tetra_Sabitler.OZEL_HESAP_KAPATMA_TAKIBI.equalsIgnoreCase("1") && Tetra_Sabitler.CBaslikBilgi.HesapTutmaSekli.equalsIgnoreCase("K")){
				String tahsilat_no  = Tetra_Sabitler.viewSenetTahsilatlari.get(kayit_position).Snt_TahsilatNo;
				
				for(int i=0; i<Tetra_Sabitler.viewOzelHesapKapatma.size(); i++){
					if(Tetra_Sabitler.viewOzelHesapKapatma.get(i).TahsilatNo.equalsIgnoreCase(tahsilat_no)){
						Tetra_Sabitler.viewOzelHesapKapatma.remove(i);
						break;
					}	
				}						
			}
			
			Tetra_Sabitler.viewSenetTahsilatlari.remove(kayit_position);			
			Duzenleme_Islemi = false;
			kayit_position = -1;
		}

		belge_numaralari belge_numaralari = new belge_numaralari();
		new globaldeg();

		String abf;

		// A checked box stores "A" and an unchecked one stores "C" in Snt_ABF. Tahsilati_Duzenle
		// later tests for "A".
		if (chekasil.isChecked())
		{
			abf = "A";
		}
		else
		{
			abf = "C";
		}

		Tetra_Sabitler.ViewSenetTahsilat ViewSenetTahsilat = new Tetra_Sabitler.ViewSenetTahsilat();

		// Month and day are padded to two digits. For example, month index 2 becomes "3" and then
		// "03", and day 7 becomes "07".
		String yil = String.valueOf(tarih.get(Calendar.YEAR));
		String ay =String.valueOf(tarih.get(Calendar.MONTH)+1);
		String gun = String.valueOf(tarih.get(Calendar.DAY_OF_MONTH));

		if (ay.length() == 1)
		{
			ay = "0"+ ay;
		}

		if (gun.length() == 1)
		{
			gun = "0"+ gun;
		}

		// The rate is stored as a string: the DovizKurlari value for a non-zero index, or "1"
		// otherwise.
		if(para_birimi>0)
		{
			ViewSenetTahsilat.Snt_Kur =Tetra_Sabitler.DovizKurlari.get(spinparabirimi.getSelectedItem().toString().split("-")[0]);
		}
		else
		{
			ViewSenetTahsilat.Snt_Kur ="1";
		}

		ViewSenetTahsilat.Snt_TahsilatMiktar = txttutar.getText().toString();
		// The amount is multiplied by the rate as floats and stored as text. For example, "250" at
		// rate "1" gives "250.0", and at rate "30.5" gives "7625.0".
		ViewSenetTahsilat.Snt_TahsilatTutari = String.valueOf(Float.parseFloat(txttutar.getText().toString())*Float.parseFloat(ViewSenetTahsilat.Snt_Kur));

		// The full "key-name" text is stored, which lets Tahsilati_Duzenle find the spinner
		// position again with indexOf.
		ViewSenetTahsilat.Snt_ParaBirimi = spinparabirimi.getSelectedItem().toString();
		ViewSenetTahsilat.Snt_TahsilatTarih = YardimciFonksiyonlar.StringToDate( yil+ ay + gun,"yyyyddmm");
		ViewSenetTahsilat.Snt_VadeTarih = YardimciFonksiyonlar.StringToDate(vade_tarih,"mm-dd-yyyy"); 
		ViewSenetTahsilat.Snt_SenetNo = senet_no; 
		ViewSenetTahsilat.Snt_AsilBorclu = asil_borclu; 
		ViewSenetTahsilat.Snt_ABF = abf; 
		ViewSenetTahsilat.Snt_CariKod = Tetra_Sabitler.CBaslikBilgi.CariKodu;
		ViewSenetTahsilat.Snt_CariIsim = Tetra_Sabitler.CBaslikBilgi.CariIsim; 

		// The row's document number comes from BelgeNum_Getir, called with "N".
		ViewSenetTahsilat.Snt_MakbuzNo = belge_numaralari.BelgeNum_Getir("N", false,TahSenet_Con).toString();
		ViewSenetTahsilat.Snt_IptalFlg = "H";
		// The sequence number is taken before the add, so the first row gets 1. After an edit
		// removes a row, the replacement takes the reduced size plus one.
		ViewSenetTahsilat.Snt_TahsilatSiraNo = Tetra_Sabitler.viewSenetTahsilatlari.size() + 1;
		ViewSenetTahsilat. Snt_Sube = sube;
		ViewSenetTahsilat.Snt_Il = il; 
		ViewSenetTahsilat.Snt_Ilce = ilce; 
		ViewSenetTahsilat.Snt_PlasiyerKodu = Tetra_Sabitler.PLASIYER_KODU; 
		ViewSenetTahsilat.Snt_Plas_Akt_Turu ="0"; 
		ViewSenetTahsilat.Snt_KayitYapanKullanici = Tetra_Sabitler.PLASIYER_KODU;		
		// The number passed in by the caller lets other lists, such as viewOzelHesapKapatma, refer
		// to this row.
		ViewSenetTahsilat.Snt_TahsilatNo = guid;

		Tetra_Sabitler.viewSenetTahsilatlari.add(ViewSenetTahsilat);	

		// The form is cleared before the redraw, so the grid shows the new row with an empty form.
		Text_Temizle();
		Senet_Tahsilat_Verilerini_Goster();
	}

	/**
	 * Writes the picked date as day-month-year with no zero padding and a trailing space. For
	 * example, day 5 and month index 2 give "5-3-", then the year and a space. The same text is
	 * stored in vade_tarih.
	 */
	private static void updateDisplay()
	{
		txttarih.setText(
				new StringBuilder()
				// Month is 0 based so add 1
				.append(mDay).append("-")
				.append(mMonth + 1).append("-")
				.append(mYear).append(" "));
		vade_tarih  = txttarih.getText().toString();
	}

	/**
	 * Only DATE_DIALOG_ID yields a dialog, opened at the current mYear/mMonth/mDay; any other id
	 * returns null.
	 */
	protected Dialog onCreateDialog(int id) 
	{
		Dialog dialog = null;

		switch (id) 
		{
		case DATE_DIALOG_ID:
			dialog = new DatePickerDialog(this, mDateSetListener,mYear, mMonth,mDay);
			break;
		}
		return dialog;
	}

	/**
	 * When checked, the field is filled with CariIsim and locked. When unchecked, the text held in
	 * asil_borclu is put back, and the field is re-enabled unless Ayar_Oku tagged it "pasif". Any
	 * exception raised by the tag test also re-enables it.
	 */
	private static void chek_kontrolu()
	{
		if(chekasil.isChecked())
		{
			txtasilborclu.setText(Tetra_Sabitler.CBaslikBilgi.CariIsim);
			txtasilborclu.setEnabled(false);
			chk_asil = 1;
		}


		if (!chekasil.isChecked())
		{
			txtasilborclu.setText(asil_borclu);

			try{
				if(!txtasilborclu.getTag().equals("pasif"))
					txtasilborclu.setEnabled(true);
			} catch(Exception ex)
			{
				txtasilborclu.setEnabled(true);
			}
			chk_asil = 0;
		}
	}

	/**
	 * The box is unchecked first so that chek_kontrolu runs before the field is emptied. The
	 * picker date goes back to tarih, and the spinner selection is left as it was.
	 */
	private static void Text_Temizle()
	{
		chekasil.setChecked(false);
		chek_kontrolu();

		txttutar.setText("");
		txtsube.setText("");
		txtil.setText("");
		txtilce.setText("");
		// The empty date text is replaced straight away by updateDisplay below, which also resets
		// vade_tarih.
		txttarih.setText("");
		txtsenetno.setText("");

		mYear = tarih.get(Calendar.YEAR);
		mMonth = tarih.get(Calendar.MONTH);
		mDay = tarih.get(Calendar.DAY_OF_MONTH);

		updateDisplay();

		txtasilborclu.setText("");	



	}

	/**
	 * Called from onCreate. The checkbox is set from chk_asil before chek_kontrolu runs, and then
	 * each view gets its static mirror value back.
	 */
	private void VeriGetir()
	{
		if ( chk_asil == 1){chekasil.setChecked(true);}
		if ( chk_asil == 0){chekasil.setChecked(false);}
		chek_kontrolu();
		txttutar.setText(tutar);
		txtsube.setText(sube);
		txtil.setText(il);
		txtilce.setText(ilce);
		txtsenetno.setText(senet_no);		
		txttarih.setText(vade_tarih);
	}

	/**
	 * Redraws the grid from the list under the "ViewSenetTahsilat" key, using the
	 * gridtahsilatsenet row layout, and attaches TouchListener to the rows.
	 */
	public static void Senet_Tahsilat_Verilerini_Goster() 
	{
		Datagrid D_Grid = new Datagrid();
		D_Grid.Grid_ArrayList(TahSenet_Con, "ViewSenetTahsilat",R.layout.gridtahsilatsenet, grid, gridBaslik, gridFooter,TouchListener,true);

	}

	/**
	 * Shared by every grid row. Datagrid.Sayfa_Renklendir decides whether a touch is a click or a
	 * double click.
	 */
	public static View.OnTouchListener TouchListener = new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) 
		{			
			Datagrid grd = new Datagrid();			

			int islem = grd.Sayfa_Renklendir(v, event,TahSenet_Con);

			if(islem == Click_Olaylari.Click)
			{
				// A click stores the row position that the grid saved in the view's
				// R.string.Position tag.
				kayit_position = Integer.parseInt(v.getTag(R.string.Position).toString());			
			}
			if(islem == Click_Olaylari.Double_Click)
			{
				// A double click edits whatever row kayit_position holds, which is normally the
				// one set by the first click of the pair.
				Tahsilati_Duzenle();
			}
			// Returning true consumes every touch on a row.
			return true;
		}		
	};	

	/**
	 * The menu has a single item, titled with the btn_duzenle string.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);

		menu.setHeaderTitle(TahSenet_Con.getResources().getString(R.string.islemler).toString());
		menu.add(0, v.getId(), 0, TahSenet_Con.getResources().getString(R.string.btn_duzenle).toString());
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean secildi = false;

		// The item is recognised by comparing its title with that same string, not by its id.
		if (item.getTitle().equals(TahSenet_Con.getResources().getString(R.string.btn_duzenle).toString())){
			secildi = true;			
			Tahsilati_Duzenle();
		}

		return secildi;
	}

	public static void Tahsilati_Duzenle() 
	{
		// Requires kayit_position to be a valid row index, which a single tap sets.
		Tetra_Sabitler.ViewSenetTahsilat senet_tahsilatlari = Tetra_Sabitler.viewSenetTahsilatlari.get(kayit_position);

		txttutar.setText(senet_tahsilatlari.Snt_TahsilatMiktar);		
		// indexOf returns -1 when the stored text is no longer in liste_parabirimi.
		spinparabirimi.setSelection(liste_parabirimi.indexOf(senet_tahsilatlari.Snt_ParaBirimi));

		// The due date text is rebuilt from Snt_VadeTarih using the "mm-dd-yyyy" pattern passed to
		// DateToString.
		txttarih.setText(YardimciFonksiyonlar.DateToString(senet_tahsilatlari.Snt_VadeTarih, "mm-dd-yyyy")); 
		txtasilborclu.setText(senet_tahsilatlari.Snt_AsilBorclu);

		// Only an "A" row changes the checkbox. For any other value, the checkbox keeps its
		// current state.
		if(senet_tahsilatlari.Snt_ABF.equalsIgnoreCase("A"))
		{
			chekasil.setChecked(true);
			txtasilborclu.setEnabled(false);
		}

		txtsenetno.setText(senet_tahsilatlari.Snt_SenetNo);	
		txtsube.setText(senet_tahsilatlari.Snt_Sube);		
		txtil.setText(senet_tahsilatlari.Snt_Il);		
		txtilce.setText(senet_tahsilatlari.Snt_Ilce);				
		// Marks the pending edit so the next add replaces this row.
		Duzenleme_Islemi = true;
	}

	/**
	 * Reads field rules from TBLXMLAYAR rows with TIP '4'. Each row's NAME picks a view and its
	 * ISLEM picks a mode: 0 sets an empty tag, 1 tags the field "zorunlu", 2 disables it, and 3
	 * hides it. An exception leaves the settings applied so far and is swallowed.
	 */
	public void Ayar_Oku()
	{
		try
		{
			Cursor myCursor = veritabani_islemleri.Normal_Sorgu("SELECT * FROM TBLXMLAYAR WHERE TIP='4'",TahSenet_Con,Tetra_Sabitler.SIRKET_DB_NAME); 

			// When no rows exist, the else branch below marks every field as required.
			if (myCursor.getCount()>0)
			{
				for (int i=0;i<myCursor.getCount();i++)
				{
					// The cursor starts before the first row, so moving first makes each pass read
					// the next row.
					myCursor.moveToNext();

					if (myCursor.getString(myCursor.getColumnIndex("NAME")).toString().equalsIgnoreCase("text_tutar"))
					{
						if(myCursor.getString(myCursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("0"))
						{
							txttutar.setTag("");
						}
						else if(myCursor.getString(myCursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("1"))
						{
							txttutar.setTag("zorunlu");
						}
						else if(myCursor.getString(myCursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("2"))
						{
							txttutar.setEnabled(false);
							txttutar.setTag("");
						}
						else if(myCursor.getString(myCursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("3"))
						{
							txttutar.setVisibility(View.INVISIBLE);
							txttutar.setTag("");
						}
					}

					else if (myCursor.getString(myCursor.getColumnIndex("NAME")).toString().equalsIgnoreCase("spin_para_birimi"))
					{
						if(myCursor.getString(myCursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("0"))
						{
							spinparabirimi.setTag("");
						}
						else if(myCursor.getString(myCursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("1"))
						{
							spinparabirimi.setTag("zorunlu");
						}
						else if(myCursor.getString(myCursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("2"))
						{
							spinparabirimi.setEnabled(false);
							spinparabirimi.setTag("");
						}
						else if(myCursor.getString(myCursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("3"))
						{
							spinparabirimi.setVisibility(View.INVISIBLE);
							spinparabirimi.setTag("");
						}
					}

					else if (myCursor.getString(myCursor.getColumnIndex("NAME")).toString().equalsIgnoreCase("text_asil_borclu"))
					{
						if(myCursor.getString(myCursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("0"))
						{
							txtasilborclu.setTag("");
						}
						else if(myCursor.getString(myCursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("1"))
						{
							txtasilborclu.setTag("zorunlu");
						}
						else if(myCursor.getString(myCursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("2"))
						{
							// The "pasif" tag lets chek_kontrolu keep this field disabled after
							// the checkbox is cleared.
							txtasilborclu.setEnabled(false);
							txtasilborclu.setTag("pasif");
						}
						else if(myCursor.getString(myCursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("3"))
						{
							txtasilborclu.setVisibility(View.INVISIBLE);
							txtasilborclu.setTag("");
						}
					}

					else if (myCursor.getString(myCursor.getColumnIndex("NAME")).toString().equalsIgnoreCase("text_senet_no"))
					{
						if(myCursor.getString(myCursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("0"))
						{
							txtsenetno.setTag("");
						}
						else if(myCursor.getString(myCursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("1"))
						{
							txtsenetno.setTag("zorunlu");
						}
						else if(myCursor.getString(myCursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("2"))
						{
							txtsenetno.setEnabled(false);
							txtsenetno.setTag("");
						}
						else if(myCursor.getString(myCursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("3"))
						{
							txtsenetno.setVisibility(View.INVISIBLE);
							txtsenetno.setTag("");
						}
					}

					else if (myCursor.getString(myCursor.getColumnIndex("NAME")).toString().equalsIgnoreCase("text_sube"))
					{
						if(myCursor.getString(myCursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("0"))
						{
							txtsube.setTag("");
						}
						else if(myCursor.getString(myCursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("1"))
						{
							txtsube.setTag("zorunlu");
						}
						else if(myCursor.getString(myCursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("2"))
						{
							txtsube.setEnabled(false);
							txtsube.setTag("");
						}
						else if(myCursor.getString(myCursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("3"))
						{
							txtsube.setVisibility(View.INVISIBLE);
							txtsube.setTag("");
						}
					}

					else if (myCursor.getString(myCursor.getColumnIndex("NAME")).toString().equalsIgnoreCase("text_il"))
					{
						if(myCursor.getString(myCursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("0"))
						{
							txtil.setTag("");
						}
						else if(myCursor.getString(myCursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("1"))
						{
							txtil.setTag("zorunlu");
						}
						else if(myCursor.getString(myCursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("2"))
						{
							txtil.setEnabled(false);
							txtil.setTag("");
						}
						else if(myCursor.getString(myCursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("3"))
						{
							txtil.setVisibility(View.INVISIBLE);
							txtil.setTag("");
						}
					}

					else if (myCursor.getString(myCursor.getColumnIndex("NAME")).toString().equalsIgnoreCase("text_ilce"))
					{
						if(myCursor.getString(myCursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("0"))
						{
							txtilce.setTag("");
						}
						else if(myCursor.getString(myCursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("1"))
						{
							txtilce.setTag("zorunlu");
						}
						else if(myCursor.getString(myCursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("2"))
						{
							txtilce.setEnabled(false);
							txtilce.setTag("");
						}
						else if(myCursor.getString(myCursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("3"))
						{
							txtilce.setVisibility(View.INVISIBLE);
							txtilce.setTag("");
						}
					}
					
					else if (myCursor.getString(myCursor.getColumnIndex("NAME")).toString().equalsIgnoreCase("text_tarih"))
					{
						if(myCursor.getString(myCursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("0"))
						{
							txttarih.setTag("");
						}
						else if(myCursor.getString(myCursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("1"))
						{
							txttarih.setTag("zorunlu");
						}
						else if(myCursor.getString(myCursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("2"))
						{
							// For the date, modes 2 and 3 also apply to the picker button, so a
							// disabled or hidden date cannot be changed through the dialog.
							txttarih.setEnabled(false);
							btntarih.setEnabled(false);
							txttarih.setTag("");
						}
						else if(myCursor.getString(myCursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("3"))
						{
							txttarih.setVisibility(View.INVISIBLE);
							btntarih.setVisibility(View.INVISIBLE);
							txttarih.setTag("");
						}
					}
				}
			}
			else
			{
				// With no configuration rows, all eight fields are tagged required for the add
				// handler's checks.
				txttutar.setTag("zorunlu");
				spinparabirimi.setTag("zorunlu");
				txtasilborclu.setTag("zorunlu");
				txtsenetno.setTag("zorunlu");
				txtsube.setTag("zorunlu");
				txtil.setTag("zorunlu");
				txtilce.setTag("zorunlu");
				txttarih.setTag("zorunlu");
			}
		}
		catch(Exception e)
		{
		}
	}
}
