/*
 * Runs an Android screen for entering check collections and keeping them in a shared in-memory
 * list (Tetra_Sabitler.viewCekTahsilatlari), which a Datagrid redraws after every change. Form
 * state lives in static fields that TextWatchers update on each keystroke, so values survive into
 * the next instance, and KayitGetir writes them back into the fields in onCreate. The Ekle button
 * checks each field whose tag is "zorunlu" and then either calls Cek_Tahsilati_Ekle directly or,
 * when special account-closing tracking is on and the header's HesapTutmaSekli is "K", registers a
 * type "3" entry in viewMevcutTahsilat and hands off to OzelHesapKapatma. A single grid click
 * selects a row, and a double click loads it for editing so the next add replaces it. Ayar_Oku
 * runs last in onCreate and sets the tags, enabled state and visibility that validation reads.
 */
package com.Galvanix;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * All views and form values are static, so static methods such as Cek_Tahsilati_Ekle and
 * Tahsilati_Duzenle act on whichever instance last ran onCreate.
 */
public class cek_tahsilat extends Activity
{
	/**
	 * Passed to showDialog by the date button and matched in onCreateDialog to build the date
	 * picker.
	 */
	static final int DATE_DIALOG_ID = 0;
	private Button btnekle;
	/**
	 * Static references are what let the static helpers and the shared TouchListener reach the
	 * current form.
	 */
	private static TextView txttutar, txtasilborclu, txtsube, txtil, txtilce, txthno, txtcno, txttarih,
			txtiban_baslangic;
	private static EditText txtiban;
	private Button btntarih;
	private static CheckBox chekasil;
	public static ListView grid, gridBaslik, gridFooter;    //grid i goricez

	private static Spinner spinbanka, spinparabirimi;

	private static Context TahCek_Con;

	// Date ve Time
	private static Calendar tarih;
	/**
	 * kayit_position is -1 when no grid row is selected. mMonth follows Calendar's zero-based
	 * month. para_birimi is the selected index in the currency spinner, and index 0 is the fixed
	 * "0-TL" entry.
	 */
	private static int kayit_position = -1, mDay, mMonth, mYear, para_birimi;

	// Spinner listeleri
	private static ArrayList<String> liste_deger = new ArrayList<String>(), liste_parabirimi;

	// Degiskenler
	public static String tutar = "", asil_borclu = "", sube = "", il = "", ilce = "", hesap_no = "", cek_no = "",
			vade_tarih = "19900101",iban="",iban_baslangic="";
	/**
	 * Mirrors the asil borclu checkbox as 1 or 0, so KayitGetir can restore the check state in a
	 * later instance.
	 */
	public static int chk_asil = 0;
	/**
	 * Accepts up to four bare digits, or groups of four digits separated by spaces. Example:
	 * "1234" matches and is left alone. "12345" matches no alternative, so the IBAN watcher
	 * reformats it. Text in the two-then-four layout, such as "12 345", also matches none of the
	 * alternatives, so it is reformatted again on the next edit.
	 */
	static final Pattern CODE_PATTERN = Pattern.compile("([0-9]{0,4})|([0-9]{4} )+|([0-9]{4} [0-9]{0,4})+");
	
	/**
	 * keyDel is set to 1 by the IBAN key listener when delete is pressed, and the next
	 * afterTextChanged resets it to 0 instead of reformatting.
	 */
	private static int iban_uzunluk = 2,keyDel=0;
    
 // düzenleme işlemi oldumu
    private static boolean Duzenleme_Islemi=false;

	// OnCreate Fonksiyonu
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cek_tahsilat);

		spinbanka = (Spinner) findViewById(R.id.spin_banka);

		// Captured once here. Text_Temizle later resets the due date to this instant's day, not to
		// the moment of clearing.
		tarih = Calendar.getInstance();
		// Stored statically for the static helpers, the grid and the Ozel Hesap Kapatma hand-off,
		// which all need a Context.
		TahCek_Con=   cek_tahsilat.this;
		// Unhandle olarak Hatalari yakaliyoruz
		Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(this, true));
		// Ekran yonunu sabitliyoruz
		YardimciFonksiyonlar.lockScreenOrientation(this);
		// Tahsilat butonlarini gosteriyoruz
		tahsilat tahsilat1 = new tahsilat();
		tahsilat1.button_goster();
		// Grid Layout u ve Grid i Ayarliyoruz

		 LinearLayout MainLayout = (LinearLayout) findViewById(R.id.tahsilatcek_mainlayout);
		 HorizontalScrollView gridscroll = (HorizontalScrollView) findViewById(R.id.tahsilatcek_gridscroll);
		 grid = (ListView) findViewById(R.id.tahsilatcek_book);
		 gridBaslik = (ListView) findViewById(R.id.tahsilatcek_gridBaslik);
		 gridFooter = (ListView) findViewById(R.id.tahsilatcek_gridFooter);
		
		 // Sizes the page and then derives the scroll and grid heights from the same layout, so
		 // both depend on MainLayout being found first.
		 Program_Info.Sayfa_Nesne_Boyutlandir(TahCek_Con, MainLayout);
		 
		 Grid_Height grid_height=Program_Info.grid_height_bul(TahCek_Con, MainLayout);
		 
		 gridscroll.getLayoutParams().height = grid_height.scroll;
		 grid.getLayoutParams().height =  grid_height.grid; 
		// Texboxlari ve Spinlarileri Ayarliyoruz
		txttutar = (TextView) findViewById(R.id.text_tutar);
		txtasilborclu = (TextView) findViewById(R.id.text_asil_borclu);
		txtsube = (TextView) findViewById(R.id.text_sube);
		txtil = (TextView) findViewById(R.id.text_il);
		txtilce = (TextView) findViewById(R.id.text_ilce);
		txthno = (TextView) findViewById(R.id.text_h_no);
		txtcno = (TextView) findViewById(R.id.text_c_no);
		txttarih = (TextView) findViewById(R.id.text_tarih);
		
		
		txtiban_baslangic=(TextView)findViewById(R.id.text_iban_baslangic);
		txtiban=(EditText)findViewById(R.id.text_iban);
		
		
		// The country prefix is shown as a fixed label and stored in iban_baslangic.
		// Cek_Tahsilati_Ekle prepends it to the typed digits.
		txtiban_baslangic.setText("TR");
		iban_baslangic="TR";
		// veri habanindan verileri cekerek spine yukluyoruz
		// Spine Yukleniyor....
		
		String[] s = new String[] { "BANKA_KODU", "BANKA_ISIM" };
		
		// Loads bank names from TBLCEKBANKA. Only BANKA_ISIM ends up in the spinner, and Cek_Banka
		// stores that display name.
		Cursor cursor = veritabani_islemleri.KayitGetir(false, "TBLCEKBANKA", s, null, null, getApplicationContext(), Tetra_Sabitler.SIRKET_DB_NAME);
		startManagingCursor(cursor);
		// liste_deger is static, so it is cleared before refilling or each new instance would
		// append the banks again.
		liste_deger.clear();
		while (cursor.moveToNext())
		{
			liste_deger.add(cursor.getString(cursor.getColumnIndex("BANKA_ISIM")));

		}
		ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getApplicationContext(),
				Program_Info.Spin_Style_Getir(),liste_deger);
		spinbanka.setAdapter(adapter1);

		// Setting the dropdown layout after setAdapter still works, because the adapter builds
		// dropdown views lazily when the spinner opens.
		adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// Para birimini Spine yukluyoruz
		spinparabirimi = (Spinner) findViewById(R.id.spin_para_birimi);
		liste_parabirimi = new ArrayList<String>();
		// Entries have the form code-name. Code "0" is the base currency, and the other codes come
		// from DovizSira, so split("-")[0] later recovers the key into DovizKurlari.
		liste_parabirimi.add("0-TL");
		// Foreign currencies are listed only when the currency feature flag is "1" and at least
		// one currency code exists. Otherwise the spinner offers only "0-TL".
		if(Tetra_Sabitler.DOVIZ_UYGULAMASI_VARMI.equalsIgnoreCase("1") && Tetra_Sabitler.DovizSira.size()>0)
		{
			for(int i=0;i<Tetra_Sabitler.DovizSira.size();i++)
			{
				liste_parabirimi.add(Tetra_Sabitler.DovizSira.get(i) + "-"+ Tetra_Sabitler.DovizIsimleri.get(Tetra_Sabitler.DovizSira.get(i)));
			}
		}
		ArrayAdapter<String> adapter_parabirimi = new ArrayAdapter<String>(this, Program_Info.Spin_Style_Getir(),liste_parabirimi);
		spinparabirimi.setAdapter(adapter_parabirimi);

		adapter_parabirimi.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		spinparabirimi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3)
			{
				// Only the position is kept. Index 0 means a rate of 1, and any higher index means
				// the rate is looked up from the selected text.
				para_birimi = arg2;
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0)
			{
			}
		});

		// Asil Borclu Ozelligi ekliyoruz
		chekasil = (CheckBox) findViewById(R.id.check_asil_borclu);
		chekasil.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				// Fills or clears the asil borclu field to match the checkbox.
				cek_tahsilat.chek_kontrolu();
			}
		});

		// Tarih ozelligi ekliyoruz
		btntarih = (Button) findViewById(R.id.btn_tarih);
		btntarih.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				// The Activity keeps the dialog built by onCreateDialog and reuses it on later
				// calls for the same id.
				showDialog(cek_tahsilat.DATE_DIALOG_ID);
			}
		});


		// Text degisikliklerini degiskenlere aliyoruz
		txttutar.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				// Each watcher copies its field into the matching static string, so validation and
				// Cek_Tahsilati_Ekle read the static copy, not the view.
				cek_tahsilat.tutar = cek_tahsilat.txttutar.getText().toString();
			}

			@Override
			public void afterTextChanged(Editable s)
			{
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}
		});
		txtasilborclu.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				cek_tahsilat.asil_borclu = cek_tahsilat.txtasilborclu.getText().toString();
			}

			@Override
			public void afterTextChanged(Editable s)
			{
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}
		});
		txtsube.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				cek_tahsilat.sube = cek_tahsilat.txtsube.getText().toString();
			}

			@Override
			public void afterTextChanged(Editable s)
			{
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}
		});
		txtil.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				cek_tahsilat.il = cek_tahsilat.txtil.getText().toString();
			}

			@Override
			public void afterTextChanged(Editable s)
			{
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}
		});
		txtilce.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				cek_tahsilat.ilce = cek_tahsilat.txtilce.getText().toString();
			}

			@Override
			public void afterTextChanged(Editable s)
			{
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}
		});
		txthno.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				cek_tahsilat.hesap_no = cek_tahsilat.txthno.getText().toString();
			}

			@Override
			public void afterTextChanged(Editable s)
			{
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}
		});
		txtcno.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				cek_tahsilat.cek_no = cek_tahsilat.txtcno.getText().toString();
			}

			@Override
			public void afterTextChanged(Editable s)
			{
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}
		});
		
		
		txtiban.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				// iban receives the formatted text including its spaces, and that text is what
				// Cek_Tahsilati_Ekle stores after the prefix.
				cek_tahsilat.iban = cek_tahsilat.txtiban.getText().toString();
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The key listener is installed on the first text change and replaced on each
				// later one. Only its side effect on keyDel matters, and returning false lets the
				// delete key still edit the text.
				txtiban.setOnKeyListener(new View.OnKeyListener() {
				    @Override
				    public boolean onKey(View v, int keyCode, KeyEvent keyEvent) {
				        // DEL tusuna basildiysa bir sonraki formatlamayi atliyoruz
				        if (keyCode == KeyEvent.KEYCODE_DEL) {
				           
				        	keyDel=1;
				        }

						return false;
				    }
				});
				
				// A delete skips reformatting for exactly one edit, so the user can remove a
				// separator space without the formatter adding it back.
				if(keyDel==0)
				{
					// Empty text is never reformatted. Any non-matching text is reduced to digits
					// and regrouped, so letters typed into the field are dropped.
					if (s.length() > 0 && !CODE_PATTERN.matcher(s).matches()) {
				    String input = s.toString();
				    String numbersOnly = keepNumbersOnly(input);
				    String code = formatNumbersAsCode(numbersOnly);
	
				    // The watcher is detached around setText, otherwise the programmatic change
				    // would re-enter afterTextChanged.
				    txtiban.removeTextChangedListener(this);
				    txtiban.setText(code);
				    // Moves the cursor to the end, because setText would otherwise reset it and
				    // the next digit would land in the wrong place.
				    txtiban.setSelection(code.length());
				    txtiban.addTextChangedListener(this);
					}
				}
				else
				{
					keyDel=0;
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}
		});
		

		// Ekle ve cikar butonlari
		btnekle = (Button) findViewById(R.id.btn_ekle);
		btnekle.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				// Checks run in a fixed field order, and each runs only while all earlier ones
				// passed. The first required field found empty marks the whole add as failed.
				boolean islem_tamam = true;

				if(islem_tamam)
				{
					// A field counts as required only when Ayar_Oku tagged it "zorunlu". Disabled
					// or hidden fields get an empty tag and are skipped.
					if(txttutar.getTag().equals("zorunlu"))
					{
						if(tutar.toString().equalsIgnoreCase(""))
						{
							islem_tamam = false;
						}
					}
				}

				if(islem_tamam)
				{
					if(txtasilborclu.getTag().equals("zorunlu"))
					{
						if(asil_borclu.toString().equalsIgnoreCase(""))
						{
							islem_tamam = false;
						}
					}
				}

				if(islem_tamam)
				{
					if(txtsube.getTag().equals("zorunlu"))
					{
						if(sube.toString().equalsIgnoreCase(""))
						{
							islem_tamam = false;
						}
					}
				}

				if(islem_tamam)
				{
					if(txtil.getTag().equals("zorunlu"))
					{
						if(il.toString().equalsIgnoreCase(""))
						{
							islem_tamam = false;
						}
					}
				}

				if(islem_tamam)
				{
					if(txtilce.getTag().equals("zorunlu"))
					{
						if(ilce.toString().equalsIgnoreCase(""))
						{
							islem_tamam = false;
						}
					}
				}

				if(islem_tamam)
				{
					if(txthno.getTag().equals("zorunlu"))
					{
						if(hesap_no.toString().equalsIgnoreCase(""))
						{
							islem_tamam = false;
						}
					}
				}

				if(islem_tamam)
				{
					if(txtcno.getTag().equals("zorunlu"))
					{
						if(cek_no.toString().equalsIgnoreCase(""))
						{
							islem_tamam = false;
						}
					}
				}

				if(islem_tamam)
				{
					if(txttarih.getTag().equals("zorunlu"))
					{
						if(vade_tarih.toString().equalsIgnoreCase(""))
						{
							islem_tamam = false;
						}
					}
				}

				if(islem_tamam)
				{
					if(spinparabirimi.getTag().equals("zorunlu"))
					{
						if(spinparabirimi.getSelectedItem().toString().equalsIgnoreCase(""))
						{
							islem_tamam = false;
						}
					}
				}

				if(islem_tamam)
				{
					if(spinbanka.getTag().equals("zorunlu"))
					{
						// The bank spinner can hold no item when TBLCEKBANKA is empty, so a null
						// selection is treated as missing.
						if(spinbanka.getSelectedItem()==null || spinbanka.getSelectedItem().toString().equalsIgnoreCase(""))
						{
							islem_tamam = false;
						}
					}
				}
				
				
				if(islem_tamam)
				{
					if(txtiban.getTag().equals("zorunlu"))
					{
						if(iban.toString().equalsIgnoreCase(""))
						{
							islem_tamam = false;
						}
					}
				}
				
				

				if(islem_tamam)
				{
					// Non-numeric amounts such as "12,5" or "abc" end the click here silently,
					// with no toast and no change to the list.
					try 
					{
						// Tutarin sayi oldugunu kontrol ediyoruz
						Float.parseFloat(tutar);
					}
					catch (Exception e)
					{
						return;
					}

					// In special closing mode the check is not added here. A pending collection
					// record is registered and OzelHesapKapatma takes over.
					if(Tetra_Sabitler.OZEL_HESAP_KAPATMA_TAKIBI.equalsIgnoreCase("1") && Tetra_Sabitler.CBaslikBilgi.HesapTutmaSekli.equalsIgnoreCase("K"))
					{
						try
						{
							double kur=1;
							// Example: for a selected entry "USD-Dollar", the key "USD" is looked
							// up in DovizKurlari and the text rate is parsed to a double.
							if(para_birimi>0)
							{
								kur=Double.parseDouble(Tetra_Sabitler.DovizKurlari.get(spinparabirimi.getSelectedItem().toString().split("-")[0])) ;
							}		
							
							// Removes only the first pending type "3" record for this document
							// number, so repeated adds on one document keep a single pending check
							// record.
							for(int i=0;i<Tetra_Sabitler.viewMevcutTahsilat.size();i++)
				            {
				            	
				            	if(Tetra_Sabitler.viewMevcutTahsilat.get(i).MakbuzNo.equalsIgnoreCase(Tetra_Sabitler.CBaslikBilgi.BelgeNo) && Tetra_Sabitler.viewMevcutTahsilat.get(i).TahsilatTuru.equalsIgnoreCase("3"))
				            	{
				            		Tetra_Sabitler.viewMevcutTahsilat.remove(i);        		
				            		break;
				            	}
				            }
				            
							Tetra_Sabitler.ViewMevcutTahsilat mevcuttahsilat=new Tetra_Sabitler.ViewMevcutTahsilat();
							mevcuttahsilat.MakbuzNo=Tetra_Sabitler.CBaslikBilgi.BelgeNo;
							mevcuttahsilat.TahsilatNo=UUID.randomUUID().toString();
							mevcuttahsilat.TahsilatTuru="3";
							
							// The typed amount goes through DoubleRound with 2 and is then
							// reparsed via its string form to a Double.
							Double tahsilat_tutari=Double.parseDouble(String.valueOf(YardimciFonksiyonlar.DoubleRound(Double.parseDouble(txttutar.getText().toString()),2)));
							
							// Only rates above 1 convert the amount. Example: 100 at rate 32.5
							// gives 3250.0, while a rate of 1 or lower keeps 100.
							if(kur>1)
							{
								tahsilat_tutari=tahsilat_tutari*kur;
							}
							
							mevcuttahsilat.KalanTutar=String.valueOf(tahsilat_tutari);
							Tetra_Sabitler.viewMevcutTahsilat.add(mevcuttahsilat);
							
							// The shown code does not call Cek_Tahsilati_Ekle on this path. That
							// method is public and static and takes the collection number from its
							// caller.
							OzelHesapKapatma.Acik_Hesap_Bilgisi_Goster(TahCek_Con,"CekTahsilat",tahsilat_tutari,true);
						}
						catch (Exception e)
						{
							// Any failure in this block, including a missing rate, is rethrown
							// with the R.string.M20 message prefix, and the default handler set in
							// onCreate receives it.
							throw new RuntimeException(TahCek_Con.getResources().getString(R.string.M20).toString() + e.getMessage().toString());
						}
					}
					else
					{
						 //GUID üretiyoruz =)
						 String guid = UUID.randomUUID().toString();
						 // A fresh UUID becomes the collection number. Cek_Tahsilati_Ekle also
						 // uses it to match entries in viewOzelHesapKapatma later.
						 Cek_Tahsilati_Ekle(guid);  
					}
				}
				else
				{
					// Shown when any required check failed. The message does not name which field
					// failed.
					Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.M59).toString(), Toast.LENGTH_LONG).show();
				}
			}
		});

		Button btncikar = (Button) findViewById(R.id.btn_cikar);
		btncikar.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				// Does nothing until a grid row has been clicked, because -1 marks no selection.
				if(kayit_position >= 0)
				{
					// In special closing mode, the first account-closing entry tied to this row's
					// collection number is dropped before the row itself.
					if(Tetra_Sabitler.OZEL_HESAP_KAPATMA_TAKIBI.equalsIgnoreCase("1") && Tetra_Sabitler.CBaslikBilgi.HesapTutmaSekli.equalsIgnoreCase("K"))
					{
						String tahsilat_no=Tetra_Sabitler.viewCekTahsilatlari.get(kayit_position).Cek_TahsilatNo;
						
						for(int i=0;i<Tetra_Sabitler.viewOzelHesapKapatma.size();i++ )
						{
							if(Tetra_Sabitler.viewOzelHesapKapatma.get(i).TahsilatNo.equalsIgnoreCase(tahsilat_no))
							{
								Tetra_Sabitler.viewOzelHesapKapatma.remove(i);
								break;
							}
						
						}
					}
					
					
					
					// Later rows shift down by one, but their stored Cek_TahsilatSiraNo values
					// stay unchanged.
					Tetra_Sabitler.viewCekTahsilatlari.remove(kayit_position);
					// Clears any pending edit, so a later add does not remove a row through the
					// now stale position.
					Duzenleme_Islemi=false;
					Cek_Tahsilat_Verilerini_Goster();
					// Reset after redrawing, so a second delete press needs a new click on a row.
					kayit_position = -1;
				}
			}
		});

		// Spine Tarih yuklemesini gerceklestiriyoruz
		mYear = tarih.get(Calendar.YEAR);
		mMonth = tarih.get(Calendar.MONTH);
		mDay = tarih.get(Calendar.DAY_OF_MONTH);
		// Writes today's date into the field and vade_tarih. KayitGetir then copies that value
		// into txttarih, so the restored due date is always today.
		updateDisplay();

		// Must run after the watchers are attached, so that restoring text also refreshes the
		// static copies.
		KayitGetir();
		// Runs after KayitGetir, so chek_kontrolu there still sees the asil borclu tag as unset.
		Ayar_Oku();
		//verileri goster
		Cek_Tahsilat_Verilerini_Goster();

	}
	
	/**
	 * Example: "12 34-56" becomes "123456".
	 */
	private String keepNumbersOnly(CharSequence s) {
        return s.toString().replaceAll("[^0-9]", ""); // Just get rid of any non numbers
    }

    /**
     * Groups the digits: first 2 characters, then groups of 4
     *
     * @param s digit string
     * @return groups of digits separated by spaces
     */
    private String formatNumbersAsCode(CharSequence s) {
        // groupDigits counts characters since the last space. ilk_digits records whether the
        // first, two-digit group has been closed.
        int groupDigits = 0;
        String tmp = "";
        boolean ilk_digits=false;
        for (int i = 0; i < s.length(); ++i)
        {
            tmp += s.charAt(i);
            ++groupDigits;
            // Only the first group is two long. After it, groupDigits restarts from 0 and counts
            // toward four.
            if(ilk_digits==false && groupDigits == 2)
            {
            	tmp += " ";
                groupDigits = 0;
                ilk_digits=true;
            }
            
            // Example: "123456789012" becomes "12 3456 7890 12". Input that ends exactly on a
            // group boundary, such as "123456", gets a trailing space: "12 3456 ".
            if (groupDigits == 4)
            {
                tmp += " ";
                groupDigits = 0;
            }
        }
        // An empty input returns an empty string, and a single digit comes back unchanged.
        return tmp;
    }
	
	
	

	// Geri tusu devre disi
	@Override
	public void onBackPressed()
	{
	}

	// Girdilerimizi GRIDe alıyoruz
	public static void Cek_Tahsilati_Ekle(String guid)
	{
		// When a row was loaded by Tahsilati_Duzenle, the old row is removed first and the new one
		// is appended at the end, so the edited entry moves to the bottom of the grid.
		if(Duzenleme_Islemi)
		{
			// Same special-mode cleanup as the Çıkar button, keyed by the old row's collection
			// number.
			if(Tetra_Sabitler.OZEL_HESAP_KAPATMA_TAKIBI.equalsIgnoreCase("1") && Tetra_Sabitler.CBaslikBilgi.HesapTutmaSekli.equalsIgnoreCase("K"))
			{
				String tahsilat_no=Tetra_Sabitler.viewCekTahsilatlari.get(kayit_position).Cek_TahsilatNo;
				
				for(int i=0;i<Tetra_Sabitler.viewOzelHesapKapatma.size();i++ )
				{
					if(Tetra_Sabitler.viewOzelHesapKapatma.get(i).TahsilatNo.equalsIgnoreCase(tahsilat_no))
					{
						Tetra_Sabitler.viewOzelHesapKapatma.remove(i);
						break;
					}
				}
			}
			
			// Needs kayit_position to still point at the row loaded for editing. Clicking another
			// row in between changes which row is replaced.
			Tetra_Sabitler.viewCekTahsilatlari.remove(kayit_position);
			Duzenleme_Islemi=false;
			kayit_position = -1;
		}
		belge_numaralari belge_numaralari1 = new belge_numaralari();
		String abf = "C";
		// "A" is stored when the asil borclu box is checked, and "C" otherwise.
		if(chekasil.isChecked())
		{
			abf = "A";
		}
		else
		{
			abf = "C";
		}
		
		
		Tetra_Sabitler.ViewCekTahsilat ViewCekTahsilat1 = new Tetra_Sabitler.ViewCekTahsilat(); 

		// Built from the Calendar captured in onCreate, not from the date picker.
		String yil=String.valueOf(tarih.get(Calendar.YEAR));
		// Calendar months start at 0, hence the +1. Example: month index 2 and day 5 give ay "03"
		// and gun "05", so the joined string is always 8 characters long.
		String ay=String.valueOf(tarih.get(Calendar.MONTH)+1);
		String gun=String.valueOf(tarih.get(Calendar.DAY_OF_MONTH));

		if(ay.length()==1)
		{
			ay="0" + ay;
		}

		if(gun.length()==1)
		{
			gun="0" + gun;
		}
		
		// The same rate rule as the Ekle button: index 0 stores "1", and other indexes look up the
		// code before the dash.
		if(para_birimi>0)
		{			
			ViewCekTahsilat1.Cek_Kur =Tetra_Sabitler.DovizKurlari.get(spinparabirimi.getSelectedItem().toString().split("-")[0]);
		}
		else
		{
			ViewCekTahsilat1.Cek_Kur ="1";
		}
		
		ViewCekTahsilat1.Cek_TahsilatMiktar = txttutar.getText().toString();
		// Example: amount "100" at rate "2.5" gives "250.0". Float.parseFloat throws for a
		// non-numeric amount, which the Ekle button's own check rejects first.
		ViewCekTahsilat1.Cek_TahsilatTutari = String.valueOf(Float.parseFloat(txttutar.getText().toString()) * Float.parseFloat(ViewCekTahsilat1.Cek_Kur));
		ViewCekTahsilat1.Cek_ParaBirimi = spinparabirimi.getSelectedItem().toString();
		ViewCekTahsilat1.Cek_TahsilatTarih =YardimciFonksiyonlar.StringToDate(yil+ay+gun,"yyyyddmm");
		// vade_tarih holds the displayed picker text, such as "5-3-" followed by the year and a
		// trailing space. Tahsilati_Duzenle formats the stored date back with the same pattern.
		ViewCekTahsilat1.Cek_VadeTarih = YardimciFonksiyonlar.StringToDate(vade_tarih,"mm-dd-yyyy");
		ViewCekTahsilat1.Cek_Banka = spinbanka.getSelectedItem().toString();
		ViewCekTahsilat1.Cek_HesapNo = hesap_no;
		ViewCekTahsilat1.Cek_CekNo = cek_no;
		ViewCekTahsilat1.Cek_AsilBorclu = asil_borclu;
		ViewCekTahsilat1.Cek_ABF = abf;
		ViewCekTahsilat1.Cek_CariKod = Tetra_Sabitler.CBaslikBilgi.CariKodu;
		ViewCekTahsilat1.Cek_CariIsim = Tetra_Sabitler.CBaslikBilgi.CariIsim;
		// A document number is fetched for each added row through belge_numaralari with type "N".
		ViewCekTahsilat1.Cek_MakbuzNo = belge_numaralari1.BelgeNum_Getir("N", false,TahCek_Con).toString();
		ViewCekTahsilat1.Cek_IptalFlg = "H";
		// Numbered one past the current count. Example: with three rows, an edit first removes one
		// and the new row gets 3.
		ViewCekTahsilat1.Cek_TahsilatSiraNo =  Tetra_Sabitler.viewCekTahsilatlari.size() +1;
		ViewCekTahsilat1.Cek_Sube = sube;
		ViewCekTahsilat1.Cek_Il = il;
		ViewCekTahsilat1.Cek_Ilce = ilce;
		ViewCekTahsilat1.Cek_PlasiyerKodu =  Tetra_Sabitler.PLASIYER_KODU;
		ViewCekTahsilat1.Cek_Plas_Akt_Turu = "0";
		ViewCekTahsilat1.Cek_KayitYapanKullanici =  Tetra_Sabitler.PLASIYER_KODU;
		ViewCekTahsilat1.Cek_TahsilatNo=guid;
		
		
		// An empty IBAN is stored as an empty string, without the "TR" prefix.
		if(!(iban.equalsIgnoreCase("")))
		{
			ViewCekTahsilat1.Cek_Iban = iban_baslangic + iban;
		}
		else
		{
			ViewCekTahsilat1.Cek_Iban ="";
		}
	
		// Appended before the form is cleared, because Text_Temizle empties the static values read
		// above.
		Tetra_Sabitler.viewCekTahsilatlari.add(ViewCekTahsilat1);
		// Textleri temizliyoruz
		Text_Temizle();
		// Gridi dolduruyoruz
		Cek_Tahsilat_Verilerini_Goster();
	}

	/**
	 * Example: day 5, month index 2 shows "5-3-" followed by the year and a space. There is no
	 * zero padding, and vade_tarih mirrors that text exactly.
	 */
	private static void updateDisplay()
	{
		txttarih.setText(new StringBuilder().append(mDay).append("-").append(mMonth + 1).append("-")
				.append(mYear).append(" "));
		vade_tarih = txttarih.getText().toString();
	}

	/**
	 * Receives the picked date and routes it through updateDisplay, so the field and vade_tarih
	 * stay in step.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener()
	{
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
		{
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			updateDisplay();
		}
	};

	// Calendar Fonksiyonları
	@Override
	protected android.app.Dialog onCreateDialog(int id)
	{
		switch (id)
		{
		case DATE_DIALOG_ID:
			// The picker opens on mYear, mMonth and mDay as they were when the dialog was first
			// created for this id.
			return new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);

		}
		return null;
	}

	/**
	 * Checked: fills the field with the current customer's name, locks it and sets chk_asil to 1.
	 * Unchecked: clears the field, re-enables it unless tagged "pasif", and sets chk_asil to 0.
	 */
	private static void chek_kontrolu()
	{
		if(chekasil.isChecked())
		{
			txtasilborclu.setText(Tetra_Sabitler.CBaslikBilgi.CariIsim);
			txtasilborclu.setEnabled(false);
			chk_asil = 1;
		}
		if(!chekasil.isChecked())
		{
			txtasilborclu.setText("");
			try 
			{
				// getTag is null when this runs from KayitGetir before Ayar_Oku. The equals call
				// then throws and the catch enables the field.
				if(!txtasilborclu.getTag().equals("pasif"))
				{
					txtasilborclu.setEnabled(true);	
				}	
			} 
			catch (Exception e) 
			{
				txtasilborclu.setEnabled(true);
			}
			
			chk_asil = 0;
		}
	}

	/**
	 * Restores the static values into the fields. Each setText fires its watcher, which writes the
	 * same value back to the static copy.
	 */
	private void KayitGetir()
	{
		// Restores the checkbox first, so chek_kontrolu fills or clears the asil borclu field to
		// match it.
		if(chk_asil == 1)
		{
			chekasil.setChecked(true);
		}
		if(chk_asil == 0)
		{
			chekasil.setChecked(false);
		}
		chek_kontrolu();

		txttutar.setText(tutar);
		txtsube.setText(sube);
		txtil.setText(il);
		txtilce.setText(ilce);
		txthno.setText(hesap_no);
		txtcno.setText(cek_no);
		txttarih.setText(vade_tarih);

	}

	/**
	 * Clearing each field fires its watcher, so the static strings become empty too. The currency
	 * spinner keeps its selection.
	 */
	private static void Text_Temizle()
	{
		chekasil.setChecked(false);
		chek_kontrolu();

		txttutar.setText("");
		txtsube.setText("");
		txtil.setText("");
		txtilce.setText("");
		txthno.setText("");
		txtcno.setText("");
		txttarih.setText("");
		txtiban.setText("");
		
		// Resets the picker values to the Calendar from onCreate, and updateDisplay then refills
		// the date field and vade_tarih.
		mYear = tarih.get(Calendar.YEAR);
		mMonth = tarih.get(Calendar.MONTH);
		mDay = tarih.get(Calendar.DAY_OF_MONTH);

		updateDisplay();

		txtasilborclu.setText("");
		// Position 0 is the first bank returned by the query.
		spinbanka.setSelection(0);

	}



	// Veri eklendiginde gridi yenilemek icin cagiriyoruz
	public static void Cek_Tahsilat_Verilerini_Goster()
	{
		// Rebuilds the grid, header and footer from the list registered as "ViewCekTahsilat", and
		// wires each row to TouchListener.
		Datagrid datagrid = new Datagrid();
		//grid i dolduruyorz
        datagrid.Grid_ArrayList(TahCek_Con, "ViewCekTahsilat", R.layout.gridtahsilatcek,grid,gridBaslik,gridFooter,TouchListener,true);
	}

	// Grid Olayı
	public static View.OnTouchListener TouchListener = new View.OnTouchListener()
	{
		@Override
		public boolean onTouch(View v, MotionEvent event)
		{
			new Datagrid();
			// Sayfa_Renklendir classifies the touch and returns a Click_Olaylari value, which
			// decides between selecting and editing.
			int islem = Datagrid.Sayfa_Renklendir(v, event,TahCek_Con);

			if(islem == Click_Olaylari.Click)
			{
				// The row view carries its list position as a tag under R.string.Position, and
				// that position is what the remove and edit paths use.
				kayit_position = Integer.parseInt(v.getTag(R.string.Position).toString());
			}

			if(islem == Click_Olaylari.Double_Click)
			{
				// Edits the row at kayit_position, which holds the position recorded by the
				// preceding single click.
				Tahsilati_Duzenle();
			}

			// The touch is always consumed, so the row handles no other click events.
			return true;
		}
	};

	// Grid Context Menusu
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
	{
		super.onCreateContextMenu(menu, v, menuInfo);
		// The menu has one item, whose title comes from R.string.btn_duzenle.
		menu.setHeaderTitle(TahCek_Con.getResources().getString(R.string.islemler).toString());
		menu.add(0, v.getId(), 0, TahCek_Con.getResources().getString(R.string.btn_duzenle).toString());
	}

	// Context Menu Degerlerini atiyoruz
	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		// Compared against the literal "Düzenle", so the item acts only when the resource text
		// equals that string.
		if("Düzenle".equals(String.valueOf(item.getTitle())))
		{
			Tahsilati_Duzenle();
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Loads the row at kayit_position into the form and sets Duzenleme_Islemi, so the next
	 * Cek_Tahsilati_Ekle replaces that row instead of adding one.
	 */
	public static void Tahsilati_Duzenle()
	{
		Tetra_Sabitler.ViewCekTahsilat ViewCekTahsilat1 =  Tetra_Sabitler.viewCekTahsilatlari.get(kayit_position);

		txttutar.setText(ViewCekTahsilat1.Cek_TahsilatMiktar);
		// Finds the spinner position by the stored "code-name" text, so the text must still match
		// a current liste_parabirimi entry.
		spinparabirimi.setSelection(liste_parabirimi.indexOf(ViewCekTahsilat1.Cek_ParaBirimi));
		txttarih.setText(YardimciFonksiyonlar.DateToString(ViewCekTahsilat1.Cek_VadeTarih,"mm-dd-yyyy"));
		spinbanka.setSelection(liste_deger.indexOf(ViewCekTahsilat1.Cek_Banka));
		txthno.setText(ViewCekTahsilat1.Cek_HesapNo);
		txtcno.setText(ViewCekTahsilat1.Cek_CekNo);
		txtasilborclu.setText(ViewCekTahsilat1.Cek_AsilBorclu);
		// Only "A" changes the checkbox here. Other values leave the checkbox and field state as
		// they were.
		if(ViewCekTahsilat1.Cek_ABF.equalsIgnoreCase("A"))
		{
			chekasil.setChecked(true);
			txtasilborclu.setEnabled(false);
		}

		txtsube.setText(ViewCekTahsilat1.Cek_Sube);
		txtil.setText(ViewCekTahsilat1.Cek_Il);
		txtilce.setText(ViewCekTahsilat1.Cek_Ilce);
		// Stays set until an add or delete clears it, so the next Ekle replaces the loaded row.
		Duzenleme_Islemi=true;
	}
	
	//Ayarlari aliyoruz
	public void Ayar_Oku()
	{
		// Reads per-field settings from TBLXMLAYAR rows of type 3. NAME selects the field. ISLEM 0
		// makes it optional, 1 required, 2 disabled and 3 invisible. Both 2 and 3 also make it
		// optional.
		try 
		{
			Cursor cursor= veritabani_islemleri.Normal_Sorgu("SELECT * FROM TBLXMLAYAR WHERE TIP='3'", TahCek_Con, Tetra_Sabitler.SIRKET_DB_NAME);
			
			// With no settings rows at all, every field is required.
			if(cursor.getCount() > 0)
			{
				for (int i = 0; i < cursor.getCount(); i++) 
				{
					// Each row is visited once. Unknown NAME or ISLEM values leave the field
					// unchanged, including its null tag.
					cursor.moveToNext();
					if(cursor.getString(cursor.getColumnIndex("NAME")).toString().equalsIgnoreCase("text_tutar"))
					{
						if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("0"))
						{
							txttutar.setTag("");	
						}
						else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("1"))
						{
							txttutar.setTag("zorunlu");
						}
						else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("2"))
						{
							txttutar.setEnabled(false);
							txttutar.setTag("");
						}
						else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("3"))
						{
							txttutar.setVisibility(View.INVISIBLE);
							txttutar.setTag("");
						}
					}
					else if(cursor.getString(cursor.getColumnIndex("NAME")).toString().equalsIgnoreCase("spin_para_birimi"))
					{
						if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("0"))
						{
							spinparabirimi.setTag("");	
						}
						else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("1"))
						{
							spinparabirimi.setTag("zorunlu");
						}
						else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("2"))
						{
							spinparabirimi.setEnabled(false);
							spinparabirimi.setTag("");
						}
						else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("3"))
						{
							spinparabirimi.setVisibility(View.INVISIBLE);
							spinparabirimi.setTag("");
						}
					}
					else if(cursor.getString(cursor.getColumnIndex("NAME")).toString().equalsIgnoreCase("text_asil_borclu"))
					{
						if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("0"))
						{
							txtasilborclu.setTag("");	
						}
						else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("1"))
						{
							txtasilborclu.setTag("zorunlu");
						}
						else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("2"))
						{
							txtasilborclu.setEnabled(false);
							// Unlike the other fields, a disabled asil borclu field is tagged
							// "pasif", which stops chek_kontrolu from re-enabling it when the box
							// is unchecked.
							txtasilborclu.setTag("pasif");
						}
						else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("3"))
						{
							txtasilborclu.setVisibility(View.INVISIBLE);
							txtasilborclu.setTag("");
						}
					}
					else if(cursor.getString(cursor.getColumnIndex("NAME")).toString().equalsIgnoreCase("spin_banka"))
					{
						if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("0"))
						{
							spinbanka.setTag("");	
						}
						else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("1"))
						{
							spinbanka.setTag("zorunlu");
						}
						else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("2"))
						{
							spinbanka.setEnabled(false);
							spinbanka.setTag("");
						}
						else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("3"))
						{
							spinbanka.setVisibility(View.INVISIBLE);
							spinbanka.setTag("");
						}
					}
					else if(cursor.getString(cursor.getColumnIndex("NAME")).toString().equalsIgnoreCase("text_sube"))
					{
						if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("0"))
						{
							txtsube.setTag("");	
						}
						else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("1"))
						{
							txtsube.setTag("zorunlu");
						}
						else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("2"))
						{
							txtsube.setEnabled(false);
							txtsube.setTag("");
						}
						else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("3"))
						{
							txtsube.setVisibility(View.INVISIBLE);
							txtsube.setTag("");
						}
					}
					else if(cursor.getString(cursor.getColumnIndex("NAME")).toString().equalsIgnoreCase("text_il"))
					{
						if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("0"))
						{
							txtil.setTag("");	
						}
						else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("1"))
						{
							txtil.setTag("zorunlu");
						}
						else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("2"))
						{
							txtil.setEnabled(false);
							txtil.setTag("");
						}
						else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("3"))
						{
							txtil.setVisibility(View.INVISIBLE);
							txtil.setTag("");
						}
					}
					else if(cursor.getString(cursor.getColumnIndex("NAME")).toString().equalsIgnoreCase("text_ilce"))
					{
						if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("0"))
						{
							txtilce.setTag("");	
						}
						else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("1"))
						{
							txtilce.setTag("zorunlu");
						}
						else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("2"))
						{
							txtilce.setEnabled(false);
							txtilce.setTag("");
						}
						else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("3"))
						{
							txtilce.setVisibility(View.INVISIBLE);
							txtilce.setTag("");
						}
					}
					else if(cursor.getString(cursor.getColumnIndex("NAME")).toString().equalsIgnoreCase("text_h_no"))
					{
						if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("0"))
						{
							txthno.setTag("");	
						}
						else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("1"))
						{
							txthno.setTag("zorunlu");
						}
						else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("2"))
						{
							txthno.setEnabled(false);
							txthno.setTag("");
						}
						else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("3"))
						{
							txthno.setVisibility(View.INVISIBLE);
							txthno.setTag("");
						}
					}
					else if(cursor.getString(cursor.getColumnIndex("NAME")).toString().equalsIgnoreCase("text_c_no"))
					{
						if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("0"))
						{
							txtcno.setTag("");	
						}
						else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("1"))
						{
							txtcno.setTag("zorunlu");
						}
						else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("2"))
						{
							txtcno.setEnabled(false);
							txtcno.setTag("");
						}
						else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("3"))
						{
							txtcno.setVisibility(View.INVISIBLE);
							txtcno.setTag("");
						}
					}
					else if(cursor.getString(cursor.getColumnIndex("NAME")).toString().equalsIgnoreCase("text_tarih"))
					{
						if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("0"))
						{
							txttarih.setTag("");	
						}
						else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("1"))
						{
							txttarih.setTag("zorunlu");
						}
						else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("2"))
						{
							// The date button is disabled together with the field, because the
							// picker is the only way the date changes.
							txttarih.setEnabled(false);
							btntarih.setEnabled(false);
							txttarih.setTag("");
						}
						else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("3"))
						{
							txttarih.setVisibility(View.INVISIBLE);
							btntarih.setVisibility(View.INVISIBLE);
							txttarih.setTag("");
						}
					}
					else if(cursor.getString(cursor.getColumnIndex("NAME")).toString().equalsIgnoreCase("text_iban"))
					{
						if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("0"))
						{
							txtiban.setTag("");	
						}
						else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("1"))
						{
							txtiban.setTag("zorunlu");
						}
						else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("2"))
						{
							txtiban.setEnabled(false);
							txtiban.setTag("");
						}
						else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("3"))
						{
							txtiban.setVisibility(View.INVISIBLE);
							txtiban.setTag("");
						}
					}					
				}
			}
			else
			{
				// The IBAN field is required by default as well, so an empty IBAN blocks every add
				// until settings rows say otherwise.
				txttutar.setTag("zorunlu");
				spinparabirimi.setTag("zorunlu");
				txtasilborclu.setTag("zorunlu");
				spinbanka.setTag("zorunlu");
				txtsube.setTag("zorunlu");
				txtil.setTag("zorunlu");
				txtilce.setTag("zorunlu");
				txthno.setTag("zorunlu");
				txtcno.setTag("zorunlu");
				txttarih.setTag("zorunlu");
				txtiban.setTag("zorunlu");
			}
		}
		catch (Exception e)
		{

		}
	}
}
