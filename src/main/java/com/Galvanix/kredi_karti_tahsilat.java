/*
 * Runs a credit-card collection entry screen for the current document. The user fills in amount,
 * card bank, POS bank, card type, expiry and owner data; the add button validates these and
 * appends a ViewKrediKartTahsilat to the shared list Tetra_Sabitler.viewKKTahsilatlari, then
 * redraws the grid through Datagrid. When both special account-closing settings in Tetra_Sabitler
 * are on, adding instead records the amount in viewMevcutTahsilat and hands it to
 * OzelHesapKapatma. Form values are mirrored into static fields by listeners, so KayitGetir can
 * put them back when the activity is created again. Choosing a POS bank loads its contracts, and
 * choosing a contract loads its instalment options; both choices end up in static fields that the
 * add step reads. Ayar_Oku marks each field as required, disabled or hidden from database
 * settings, and clicking a grid row selects it for removal or for loading back into the form to be
 * replaced.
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
import android.view.ContextMenu.ContextMenuInfo;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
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

import com.Galvanix.Tetra_Sabitler.ViewKrediKartTahsilat;
import com.Galvanix.Tetra_Sabitler.ViewMevcutTahsilat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.UUID;

/**
 * Views and values are static so that the static helpers (KKarti_Tahsilati_Ekle,
 * Tahsilati_Duzenle, TouchListener) can reach them without an instance. Those helpers only work
 * after onCreate has assigned the views.
 */
public class kredi_karti_tahsilat extends Activity {

	/* Değişkenler nesneler */
	private static Context TahKKarti_Con;
	/**
	 * These three list views are passed together to Datagrid.Grid_ArrayList each time the grid is
	 * redrawn.
	 */
	public static ListView grid,gridBaslik,gridFooter;
	/**
	 * Most of these spinners have a listener that copies the selected position into a static int,
	 * which KayitGetir later restores with setSelection.
	 */
	private static Spinner  spinbanka,spinparabirimi,spinkartturu,spinposbanka,spinsonkulay,spinsonkulyil,spinbankasozlesme,spintaksit;
	public static LinearLayout  linermo;
	private static TextView txttarih,txttutar,txtkkno,txtkartsahibi,txtguvno;
	private Button  btnekle,btntarih;
	private static CheckBox  chekmo;
	/**
	 * Index into Tetra_Sabitler.viewKKTahsilatlari of the row last picked by a single click; -1
	 * means none. The remove button does nothing while it is -1, and the edit and replace paths
	 * index the list with it.
	 */
	private static int kayit_position = -1;
	
	/* Spinner ArrayList nesneler */
	private static ArrayList<String> liste_deger =new ArrayList<String>();
	/**
	 * Parallel to the currency spinner items, so an index into this list matches a spinner
	 * position.
	 */
	private static ArrayList<String> liste_parabirimi = new ArrayList<String>();
	/**
	 * Its text is what Tahsilati_Duzenle looks up to turn a saved card type back into a position.
	 */
	private static ArrayList<String> liste_kartturu = new ArrayList<String>();
	/**
	 * Parallel to liste_pos_banka_isim: the same index refers to the same TBLBANKA row, and
	 * pos_banka indexes both lists.
	 */
	private static ArrayList<String> liste_pos_banka_kod = new ArrayList<String>();
	/**
	 * Shown in the POS bank spinner; the saved KK_KartIsim is looked up here when a row is edited.
	 */
	private static ArrayList<String> liste_pos_banka_isim = new ArrayList<String>();
	/**
	 * Month items with an empty first entry; filled in onCreate.
	 */
	private static ArrayList<String> liste_spinsonkulay = new ArrayList<String>();
	/**
	 * Year items with an empty first entry; filled in onCreate.
	 */
	private static ArrayList<String> liste_spinsonkulyil = new ArrayList<String>();
	/**
	 * One entry per contract spinner item, holding that contract's INCKEYNO, or "-1" for the
	 * prompt item.
	 */
	private static ArrayList<String> liste_sozlesme_inckeyno = new ArrayList<String>();
	/**
	 * One entry per instalment spinner item; several items can share one INCKEYNO when a row
	 * covers a range.
	 */
	private static ArrayList<String> liste_taksit_inckeyno = new ArrayList<String>();
	
	/* Spinner Arraylist nesnelere ait değişkenler */
	public static String tutar ="";
	/**
	 * Spinner position rather than a value; with one currency item it can only be 0.
	 */
	public static int para_birimi = 0;
	/**
	 * Position in the POS bank spinner, used to pick the code from liste_pos_banka_kod.
	 */
	public static int pos_banka = 0;
	/**
	 * 1 while the mail/telephone-order box is ticked, otherwise 0; set only in chek_kontrolu.
	 */
	public static int chk_mo = 0;
	/**
	 * Starts as a single space. KayitGetir writes it into the field, and the field's watcher then
	 * stores the trimmed value in its place.
	 */
	public static String kredi_karti_no = " ";
	public static int kart_tipi=0;
	/**
	 * Position in the card bank spinner filled from TBLCEKBANKA.
	 */
	public static int kredi_karti = 0;
	public static String kart_sahibi = " ";
	public static int son_kul_tar_ay = 0;
	public static int son_kul_tar_yil = 0;
	public static String guvenlik_no=" ";
	/**
	 * Date text in day-month-year form without zero padding; for example, day 5 of month 3 gives a
	 * string starting "5-3-".
	 */
	public static String cekim_tarihi="";

	/**
	 * Code part (before "~") of the selected contract item. Empty when the prompt is selected or
	 * the bank has no contracts.
	 */
	public static String banka_sozlesme = "";
	/**
	 * INCKEYNO of the selected instalment item; empty for the prompt item or when there are no
	 * instalments.
	 */
	public static String taksit_inckeyno = "";
	
	/**
	 * Supplies the year, month and day for KK_TahsilatTarih; Text_Temizle resets it to the current
	 * time.
	 */
	public static Calendar tarih;
	/**
	 * Passed to showDialog and matched again in onCreateDialog.
	 */
	static final int DATE_DIALOG_ID = 0;
	/**
	 * mYear, mMonth and mDay seed the date picker. mMonth is 0-based like Calendar, which is why
	 * updateDisplay adds 1.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	/**
	 * True once a row has been loaded into the form; the next KKarti_Tahsilati_Ekle first removes
	 * that row, so adding acts as a replace.
	 */
	private static boolean Duzenleme_Islemi=false;
	
	/**
	 * Finds the views and sets up the listeners, then fills the spinners from the database and
	 * from fixed lists. The closing order matters: KayitGetir can only restore positions after
	 * every adapter is set, Ayar_Oku then tags the fields, and finally the grid is drawn.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kredi_karti_tahsilat);
		/*  zaman bilgisi bulmak için değişken */
		tarih = Calendar.getInstance();
		TahKKarti_Con=this;
		Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(this, true));
		YardimciFonksiyonlar.lockScreenOrientation(this);
		
		LinearLayout MainLayout = (LinearLayout) findViewById(R.id.tahsilatkkarti_mainlayout);
		HorizontalScrollView gridscroll=(HorizontalScrollView)findViewById(R.id.tahsilatkkarti_gridscroll);
		grid=(ListView)findViewById(R.id.tahsilatkkarti_book);	
		gridBaslik=(ListView)findViewById(R.id.tahsilatkkarti_gridBaslik);
		gridFooter = (ListView) findViewById(R.id.tahsilatkkarti_gridFooter);	
		linermo = (LinearLayout) findViewById(R.id.liner_m_o);
		
		// Scales the page and then sizes the scroll area and row list from the heights
		// Program_Info computes for this layout.
		Program_Info.Sayfa_Nesne_Boyutlandir(TahKKarti_Con, MainLayout);
		Grid_Height grid_height = Program_Info.grid_height_bul(TahKKarti_Con, MainLayout);
		gridscroll.getLayoutParams().height = grid_height.scroll;
		grid.getLayoutParams().height = grid_height.grid;
		
		/* spinnar nesneleri*/
		spinbanka = (Spinner)findViewById(R.id.spin_kredi_karti);	
		spinparabirimi =(Spinner)findViewById(R.id.spin_para_birimi);
		spinkartturu = (Spinner)findViewById(R.id.spin_kart_turu);
		spinposbanka=(Spinner)findViewById(R.id.spin_pos_banka);		
		spinsonkulay=(Spinner)findViewById(R.id.spin_sonkul_ay);
		spinsonkulyil=(Spinner)findViewById(R.id.spin_sonkul_yil);
		spinbankasozlesme=(Spinner)findViewById(R.id.spin_banka_sozlesme);
		spintaksit=(Spinner)findViewById(R.id.spin_taksit);

		/* textview nesneler*/
		txttarih = (TextView)findViewById(R.id.text_tarih);
		txttutar=(TextView)findViewById(R.id.text_tutar);
		txtkkno=(TextView)findViewById(R.id.text_k_k_no);
		txtkartsahibi=(TextView)findViewById(R.id.text_kart_sahibi);
		txtguvno=(TextView)findViewById(R.id.text_guv_no);
		
		// Resets the date to today on every onCreate. Because this runs before KayitGetir, the
		// restored date field shows today rather than a date picked earlier.
		cekim_tarihi=String.valueOf(tarih.get(Calendar.DATE))+"-"+String.valueOf((tarih.get(Calendar.MONTH) + 1))+"-"+String.valueOf(tarih.get(Calendar.YEAR));
		
		// Draws the grid once early; it is drawn again at the end after saved values and settings
		// are applied.
		KKarti_Tahsilat_Verilerini_Goster();
		tahsilat tahsilat = new tahsilat();
		tahsilat.button_goster();
		String[] kolonlar = new String[] { "BANKA_KODU" ,"BANKA_ISIM" }; 
		String sql = null;
		// Only BANKA_ISIM is kept from TBLCEKBANKA, and the order of the rows fixes the positions
		// stored in kredi_karti.
		Cursor cursor = veritabani_islemleri.KayitGetir(false,"TBLCEKBANKA", kolonlar, sql,null, getApplicationContext(), Tetra_Sabitler.SIRKET_DB_NAME);

		// Lets the activity manage the cursor's lifecycle through the platform's managed-cursor
		// support.
		startManagingCursor(cursor);
		// The lists are static and outlive the activity, so they are cleared before refilling to
		// avoid duplicate items.
		liste_deger.clear();
		while (cursor.moveToNext()) {
			liste_deger.add(cursor.getString(cursor.getColumnIndex("BANKA_ISIM")));
		}
		ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getApplicationContext(),Program_Info.Spin_Style_Getir(), liste_deger);
		spinbanka.setAdapter(adapter1);
		adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinbanka.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
					// Only the position is kept; the bank name itself is read from the spinner
					// text when a row is built.
					kredi_karti = position;
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}		
		});
		

		liste_parabirimi.clear();
		// A single currency item, so the currency is not really a choice here.
		liste_parabirimi.add("0-TL");	
		ArrayAdapter<String> adapter_parabirimi = new ArrayAdapter<String>(this,Program_Info.Spin_Style_Getir(), liste_parabirimi);
		spinparabirimi.setAdapter(adapter_parabirimi);
		adapter_parabirimi.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinparabirimi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {				
					para_birimi = position;
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		liste_kartturu.clear();	
		// Three fixed card types. kart_tipi stores the position, while KK_KartTipi stores the item
		// text.
		liste_kartturu.add("Visa");
		liste_kartturu.add("Master");
		liste_kartturu.add("A.Express");

		ArrayAdapter<String> adapter_kartturu = new ArrayAdapter<String>(this,Program_Info.Spin_Style_Getir(), liste_kartturu);
		spinkartturu.setAdapter(adapter_kartturu);
		adapter_kartturu.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinkartturu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {				
					kart_tipi = position;
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
				
		String[] kolonlar_banka={"CARI_KOD","CARI_ISIM"};
		// Reads code and name from TBLBANKA into two lists filled in step, keeping them
		// index-aligned.
		Cursor cursor_banka = veritabani_islemleri.KayitGetir(false,"TBLBANKA", kolonlar_banka,null, null,getApplication(), Tetra_Sabitler.SIRKET_DB_NAME);
		startManagingCursor(cursor_banka);
		liste_pos_banka_isim.clear();
		liste_pos_banka_kod.clear();
		while (cursor_banka.moveToNext()) {
			liste_pos_banka_isim.add(cursor_banka.getString(cursor_banka.getColumnIndex("CARI_ISIM")));
			liste_pos_banka_kod.add(cursor_banka.getString(cursor_banka.getColumnIndex("CARI_KOD")));
		}
		ArrayAdapter<String> adapter_pos_banka = new ArrayAdapter<String>(getApplicationContext(),Program_Info.Spin_Style_Getir(), liste_pos_banka_isim);
		spinposbanka.setAdapter(adapter_pos_banka);
		adapter_pos_banka.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinposbanka.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					pos_banka = position;		
					// Each selection reloads the contracts for that bank code. A Spinner also
					// reports its initial selection, so the contracts of the first or restored
					// bank load without any user action.
					Banka_Sozlesme_Getir(liste_pos_banka_kod.get(pos_banka)); // Sözleşme kodlarının çekildiği method
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
			
		});
		
		liste_spinsonkulay.clear();	
		// The empty first entry lets position 0 mean no month and makes the required check see "".
		// Otherwise position n is month n; for example, position 3 is "03".
		liste_spinsonkulay.add("");
		liste_spinsonkulay.add("01");
		liste_spinsonkulay.add("02");
		liste_spinsonkulay.add("03");
		liste_spinsonkulay.add("04");
		liste_spinsonkulay.add("05");
		liste_spinsonkulay.add("06");
		liste_spinsonkulay.add("07");
		liste_spinsonkulay.add("08");
		liste_spinsonkulay.add("09");
		liste_spinsonkulay.add("10");
		liste_spinsonkulay.add("11");
		liste_spinsonkulay.add("12");
		
		ArrayAdapter<String> adapter_spinsonkulay = new ArrayAdapter<String>(this,Program_Info.Spin_Style_Getir(), liste_spinsonkulay);
		spinsonkulay.setAdapter(adapter_spinsonkulay);
		adapter_spinsonkulay.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinsonkulay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,	int position, long id) {
					son_kul_tar_ay = position;
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		liste_spinsonkulyil.clear();	
		// Same layout as the months: position 0 is empty and position 1 is the first listed year.
		liste_spinsonkulyil.add("");
		liste_spinsonkulyil.add("2012");
		liste_spinsonkulyil.add("2013");
		liste_spinsonkulyil.add("2014");
		liste_spinsonkulyil.add("2015");
		liste_spinsonkulyil.add("2016");
		liste_spinsonkulyil.add("2017");
		liste_spinsonkulyil.add("2018");
		liste_spinsonkulyil.add("2019");
		liste_spinsonkulyil.add("2020");
		liste_spinsonkulyil.add("2021");
		liste_spinsonkulyil.add("2022");
		liste_spinsonkulyil.add("2023");
		ArrayAdapter<String> adapter_spinsonkulyil = new ArrayAdapter<String>(this,Program_Info.Spin_Style_Getir(), liste_spinsonkulyil);
		spinsonkulyil.setAdapter(adapter_spinsonkulyil);
		adapter_spinsonkulyil.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinsonkulyil.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {	
					son_kul_tar_yil = position;
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}		
		});

		chekmo = (CheckBox)findViewById(R.id.check_M_O);	
		chekmo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {	
				// Shows or hides the mail/telephone-order panel and updates chk_mo to match.
				chek_kontrolu();
			}
		});
		
		/* buton tıklanıldığında tarih seçme penceresini gösterir*/
		btntarih = (Button) findViewById(R.id.btn_tarih);
		btntarih.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// On the first call, the activity builds the dialog through onCreateDialog using
				// mYear, mMonth and mDay.
				showDialog(DATE_DIALOG_ID);
			}
		});
		/* metin alanları değiştikçe ilgili değişkenleri güncelliyor*/
		
    	txttutar.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				// Each watcher copies the trimmed text into its static field. Whitespace-only
				// input therefore counts as empty for the required checks, and KayitGetir can
				// restore the text later.
				tutar = txttutar.getText().toString().trim();
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
    	txtkkno.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				kredi_karti_no = txtkkno.getText().toString().trim();
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
    	txtkartsahibi.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				kart_sahibi = txtkartsahibi.getText().toString().trim();
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
    	txtguvno.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				guvenlik_no = txtguvno.getText().toString().trim();
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		/* Kredi kartına gelen bilgileri listeye ekliyor.*/
		
    	btnekle =(Button)findViewById(R.id.btn_ekle);	
    	btnekle.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				/* Ekleme yapmadan once degerler kontrol edilecek eger bir seyler eksikse kullaniciyi uyaracak.*/
				boolean islem_tamam= true;
				// A field blocks the add only when its tag is "zorunlu" and its value is empty;
				// Ayar_Oku sets the tags. Each check is skipped once islem_tamam is false, so the
				// checks stop at the first failure.
				if(islem_tamam && (txttutar.getTag().equals("zorunlu") && (tutar.toString().equalsIgnoreCase("")))){ islem_tamam=false;}
				// Spinner fields are checked by their selected item text, so only an empty item
				// such as the first month or year entry fails.
				if(islem_tamam && (spinparabirimi.getTag().equals("zorunlu") &&(spinparabirimi.getSelectedItem().toString().equalsIgnoreCase("")))){ islem_tamam=false;}
				if(islem_tamam && (spinkartturu.getTag().equals("zorunlu") && (spinkartturu.getSelectedItem().toString().equalsIgnoreCase("")))){ islem_tamam=false;}
				if(islem_tamam && (spinbanka.getTag().equals("zorunlu") && (spinbanka.getSelectedItem().toString().equalsIgnoreCase("")))){ islem_tamam=false;}
				if(islem_tamam && (spinposbanka.getTag().equals("zorunlu") && (spinposbanka.getSelectedItem().toString().equalsIgnoreCase("")))){ islem_tamam=false;}
				if(islem_tamam && (txtkkno.getTag().equals("zorunlu") && (kredi_karti_no.toString().equalsIgnoreCase("")))){ islem_tamam=false;}
				if(islem_tamam && (txtkartsahibi.getTag().equals("zorunlu") && (kart_sahibi.toString().equalsIgnoreCase("")))){ islem_tamam=false;}		
				// The security code, date and expiry checks apply only while the
				// mail/telephone-order box is ticked.
				if(islem_tamam && chk_mo == 1){
					if (islem_tamam && (txtguvno.getTag().equals("zorunlu") && (guvenlik_no.toString().equalsIgnoreCase("")))) { islem_tamam = false;}
					if (islem_tamam && (txttarih.getTag().equals("zorunlu") && (cekim_tarihi.toString().equalsIgnoreCase("")))) {islem_tamam = false;}
					if (islem_tamam && (spinsonkulay.getTag().equals("zorunlu") && (spinsonkulay.getSelectedItem().toString().equalsIgnoreCase("")))) { islem_tamam = false;}
					if (islem_tamam && (spinsonkulyil.getTag().equals("zorunlu") && (spinsonkulyil.getSelectedItem().toString().equalsIgnoreCase("")))) {islem_tamam = false;}
				}
			
				// Every failed check shows the same single message.
				if (!islem_tamam) { Toast.makeText(TahKKarti_Con, TahKKarti_Con.getResources().getString(R.string.M59).toString(), Toast.LENGTH_LONG).show();}
				else{
					// Tutar sayı değilse işlem yapılmıyor
					try {
						// An amount that does not parse as a number ends the click silently, with
						// no message.
						Float.parseFloat(kredi_karti_tahsilat.tutar);
					} catch (Exception ex) { return; }
					// When both settings match, the amount goes to the special account-closing
					// flow instead of straight into the grid list.
					if (Tetra_Sabitler.OZEL_HESAP_KAPATMA_TAKIBI.equalsIgnoreCase("1") && Tetra_Sabitler.CBaslikBilgi.HesapTutmaSekli.equalsIgnoreCase("K")) {
						try {
								/* Bu belgeye ait mevcut kredi kartı tahsilatını listeden siliyoruz. */
								for (int i = 0; i < Tetra_Sabitler.viewMevcutTahsilat.size(); i++) {
								if (Tetra_Sabitler.viewMevcutTahsilat.get(i).MakbuzNo.equalsIgnoreCase(Tetra_Sabitler.CBaslikBilgi.BelgeNo) && Tetra_Sabitler.viewMevcutTahsilat.get(i).TahsilatTuru.equalsIgnoreCase("2")) {
							    	Tetra_Sabitler.viewMevcutTahsilat.remove(i);break;}}
						
							// The amount is rounded to two places by
							// YardimciFonksiyonlar.DoubleRound before it is stored as the
							// remaining amount.
							Double TahsilatTutar = Double.parseDouble(String.valueOf(YardimciFonksiyonlar.DoubleRound(Double.parseDouble(txttutar.getText().toString()),2)));
							   
							ViewMevcutTahsilat MevcutTahsilat = new ViewMevcutTahsilat();
							MevcutTahsilat.MakbuzNo = Tetra_Sabitler.CBaslikBilgi.BelgeNo;
							// A fresh random id is generated for every add in this branch.
							MevcutTahsilat.TahsilatNo = UUID.randomUUID().toString();
							MevcutTahsilat.TahsilatTuru = "2"; // Kredi Kartı Tahsilatı
							MevcutTahsilat.KalanTutar = String.valueOf(TahsilatTutar);
							Tetra_Sabitler.viewMevcutTahsilat.add(MevcutTahsilat);
							
							/* Açık hesap bilgisini gösteriyor*/ 
							OzelHesapKapatma.Acik_Hesap_Bilgisi_Goster(TahKKarti_Con, "KKartiTahsilat", TahsilatTutar, true);
						} catch (Exception ex) { throw new RuntimeException(TahKKarti_Con.getResources().getString(R.string.M27).toString() + ex.getMessage().toString()); 	}
					} else {
						/* Tahsilatı listeye ekleyip gridi güncelliyor */
						KKarti_Tahsilati_Ekle(UUID.randomUUID().toString());	}				
				}
				}			});

		/* Grid listede seçili olan kaydı siliyoruz.EKLEME -silme kaydını grid ekranına yollayıp güncelleme işlemi yaptırıyoruz*/
		
    	Button btncikar =(Button)findViewById(R.id.btn_cikar);	
    	btncikar.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Removing requires a row picked by a single click; kayit_position is -1
				// otherwise.
				if (kayit_position >= 0) {
					/* Seçili tahsilata ait özel hesap kapatma kaydını siliyoruz. */
					
					if (Tetra_Sabitler.OZEL_HESAP_KAPATMA_TAKIBI.equalsIgnoreCase("1") && Tetra_Sabitler.CBaslikBilgi.HesapTutmaSekli.equalsIgnoreCase("K")) {
								// With account-closing tracking on, also drops the first
								// viewOzelHesapKapatma entry whose TahsilatNo matches the removed
								// row's KK_TahsilatNo.
								String tahsilat_no = Tetra_Sabitler.viewKKTahsilatlari.get(kayit_position).KK_TahsilatNo;
								for (int i = 0; i < Tetra_Sabitler.viewOzelHesapKapatma.size(); i++) {
								if (Tetra_Sabitler.viewOzelHesapKapatma.get(i).TahsilatNo.equalsIgnoreCase(tahsilat_no)) {
								Tetra_Sabitler.viewOzelHesapKapatma.remove(i);break;}
								}
							}
						
							// Rows after the removed one move down by one index; the grid is
							// redrawn right after to match.
							Tetra_Sabitler.viewKKTahsilatlari.remove(kayit_position);
							// Edit mode is cleared so that a later add does not remove a different
							// row at a stale position.
							Duzenleme_Islemi=false;
							KKarti_Tahsilat_Verilerini_Goster();
							kayit_position = -1;
				}
			}
		});

		// The date picker opens on today's date.
		mYear = tarih.get(Calendar.YEAR);
		mMonth = tarih.get(Calendar.MONTH);
		mDay = tarih.get(Calendar.DAY_OF_MONTH);

		/* Kayıtlı değerleri ve alan ayarlarını yüklüyoruz */
		KayitGetir();
		// Runs after KayitGetir so the tags it sets are in place before any add click.
		Ayar_Oku();
		KKarti_Tahsilat_Verilerini_Goster();
	}

	/* Geri tuşu devre dışı */
	@Override
	public void onBackPressed() {
	}

	/* yeni KREDI KARTI tahsilati ekler*/
	public static void KKarti_Tahsilati_Ekle(String guid) {
	
		// Replace path. The row loaded by Tahsilati_Duzenle, and any matching account-closing
		// entry, are removed before the new row is added at the end of the list.
		if(Duzenleme_Islemi){ 
			/* Düzenlenen tahsilata ait özel hesap kapatma kaydını siliyoruz. */
			if (Tetra_Sabitler.OZEL_HESAP_KAPATMA_TAKIBI.equalsIgnoreCase("1") && Tetra_Sabitler.CBaslikBilgi.HesapTutmaSekli.equalsIgnoreCase("K")) {
				String tahsilat_no = Tetra_Sabitler.viewKKTahsilatlari.get(kayit_position).KK_TahsilatNo;
				for (int i = 0; i < Tetra_Sabitler.viewOzelHesapKapatma.size(); i++) {
				if (Tetra_Sabitler.viewOzelHesapKapatma.get(i).TahsilatNo.equalsIgnoreCase(tahsilat_no)) {
				Tetra_Sabitler.viewOzelHesapKapatma.remove(i);break;
				}
				}
			}
			/* Seçilen kayıdı siliyoruz, */
			Tetra_Sabitler.viewKKTahsilatlari.remove(kayit_position);
			// The flag and position are reset so that only one row is replaced per edit.
			Duzenleme_Islemi=false; 
			kayit_position = -1;
		}
		
		// Supplies the receipt number through BelgeNum_Getir below.
		belge_numaralari belge_numaralari = new belge_numaralari();	
		
		// Tarihi parçalara ayırıyoruz, tek karakterli ay ve günün başına 0 ekliyoruz
	    String yil = String.valueOf(tarih.get(Calendar.YEAR ));
	    // Calendar months are 0-based, hence +1. Single-digit parts get a leading zero; for
	    // example, month 3 becomes "03" and day 7 becomes "07".
	    String ay = String.valueOf(tarih.get(Calendar.MONTH  ) + 1);
	    String gun = String.valueOf(tarih.get(Calendar.DATE));
	    if(ay.length()==1){ay = "0" + ay;}
	    if(gun.length()==1){gun = "0" + gun;}
		final ViewKrediKartTahsilat ViewKrediKartTahsilat = new ViewKrediKartTahsilat();
		ViewKrediKartTahsilat.KK_TahsilatMiktar=txttutar.getText().toString();
		ViewKrediKartTahsilat.KK_TahsilatTutari=txttutar.getText().toString();
		ViewKrediKartTahsilat.KK_Kur="1";
		ViewKrediKartTahsilat.KK_ParaBirimi=spinparabirimi.getSelectedItem().toString();
		ViewKrediKartTahsilat.KK_TahsilatTarih = YardimciFonksiyonlar.StringToDate(yil+ay+gun, "yyyyddmm");
		// Receipt number from belge_numaralari.BelgeNum_Getir with the "N" argument.
		ViewKrediKartTahsilat.KK_MakbuzNo= belge_numaralari.BelgeNum_Getir("N", false, TahKKarti_Con).toString();
		// The code comes from the parallel list at pos_banka, while the name is the POS bank
		// spinner's visible text.
		ViewKrediKartTahsilat.KK_KartKod=liste_pos_banka_kod.get(pos_banka);
		ViewKrediKartTahsilat.KK_KartIsim=spinposbanka.getSelectedItem().toString();
		ViewKrediKartTahsilat.KK_CariKod = Tetra_Sabitler.CBaslikBilgi.CariKodu;
		ViewKrediKartTahsilat.KK_CariIsim =Tetra_Sabitler.CBaslikBilgi.CariIsim;
		ViewKrediKartTahsilat.KK_KartNo=kredi_karti_no;
		ViewKrediKartTahsilat.KK_KartSonKullAy=spinsonkulay.getSelectedItem().toString();
		ViewKrediKartTahsilat.KK_KartSonKullYil=spinsonkulyil.getSelectedItem().toString();
		ViewKrediKartTahsilat.KK_IslemTuru= "K.KARTI";
		ViewKrediKartTahsilat.KK_IptalFlg="H";
		// The sequence number is the list size before adding plus one; for example, two existing
		// rows give 3.
		ViewKrediKartTahsilat.KK_TahsilatSiraNo = Tetra_Sabitler.viewKKTahsilatlari.size() + 1;
		ViewKrediKartTahsilat.KK_KartBanka = spinbanka.getSelectedItem().toString();
		ViewKrediKartTahsilat.KK_KartTipi = spinkartturu.getSelectedItem().toString();
		ViewKrediKartTahsilat.KK_KartSahibi = kart_sahibi;
		ViewKrediKartTahsilat.KK_KartGuvenlikKodu=guvenlik_no;		
		ViewKrediKartTahsilat.KK_TahsilatCekimTarih=YardimciFonksiyonlar.StringToDate(cekim_tarihi, "mm-dd-yyyy");
		ViewKrediKartTahsilat.KK_PlasiyerKodu = Tetra_Sabitler.PLASIYER_KODU;
		ViewKrediKartTahsilat.KK_Plas_Akt_Turu="0";
		ViewKrediKartTahsilat.KK_KayitYapanKullanici = Tetra_Sabitler.PLASIYER_KODU;
		// Uses the id given by the caller; the add button passes a new random UUID.
		ViewKrediKartTahsilat.KK_TahsilatNo = guid;

		// Contract code and instalment key come from the static fields set by the contract and
		// instalment spinner listeners.
		ViewKrediKartTahsilat.KK_BankaSozlesmeKodu = banka_sozlesme;
		ViewKrediKartTahsilat.KK_Taksit_Inckeyno = taksit_inckeyno;
		
		// The new row goes at the end of the shared list; then the form is cleared and the grid is
		// rebuilt from that list.
		Tetra_Sabitler.viewKKTahsilatlari.add(ViewKrediKartTahsilat);	
		Text_Temizle(); // ekranı temizliyor
		KKarti_Tahsilat_Verilerini_Goster(); // grid ekranını yollayıp güncelliyor
	
	}

	/**This method will update the date on the TextView*/
	
    private void updateDisplay() {
    	// Writes day-month-year without padding and copies the same text into cekim_tarihi, since
    	// the date field has no watcher.
    	txttarih.setText(new StringBuilder().append(mDay).append("-").append(mMonth+1).append("-").append(mYear));
    	cekim_tarihi=txttarih.getText().toString();
    }
    /**Handle Date Picker pickups. */
    private DatePickerDialog.OnDateSetListener mDateSetListener =new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker arg0, int year, int monthOfYear,int dayOfMonth) {
			// Stores the picked date so that both the field and a later reopening of the picker
			// use it.
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			updateDisplay();	
		}	
	};
	
	    @Override protected Dialog onCreateDialog(int id) 
	    {  
	        // Only DATE_DIALOG_ID builds a dialog; any other id returns null.
	        switch (id) 
	        { 
	        case DATE_DIALOG_ID: 
	            return new DatePickerDialog(this, mDateSetListener,mYear, mMonth, mDay); 	        
	        } 
	        return null; 
	    }
	
	// Mail-order / Telephone-order J/N bilgisi için fonksiyon
	
	private static void chek_kontrolu() {	
		// Opens the mail/telephone-order panel at a height of 175 pixels when ticked and collapses
		// it to height 0 when not. chk_mo mirrors the state for validation and restore.
		if (chekmo.isChecked()) {
			linermo.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 175)); 
			chk_mo=1;
		}
		if (!chekmo.isChecked()) {
			linermo.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 0));
			chk_mo=0;
		}
	}
	
	// Ekleme yaptıktan sonra ekranı temizliyoruz
	
	private static void Text_Temizle() {
		
		// Resets the date field to today. txttarih has no watcher, so cekim_tarihi is not changed
		// here.
		tarih = Calendar.getInstance();
		txttarih.setText(new StringBuilder().append(String.valueOf(tarih.get(Calendar.DATE))).append("-").append(String.valueOf(tarih.get(Calendar.MONTH) + 1)).append("-").append(String.valueOf(tarih.get(Calendar.YEAR))));
		txttutar.setText("");
		txtkkno.setText("");
		txtkartsahibi.setText("");
		txtguvno.setText("");
		// setSelection(0) on a changed spinner makes its listener store position 0 in the matching
		// static field. The POS bank, contract and instalment spinners are not reset.
		spinbanka.setSelection(0);
		spinparabirimi.setSelection(0);
		spinkartturu.setSelection(0);
		spinsonkulay.setSelection(0);
		spinsonkulyil.setSelection(0);
		// setChecked does not run the click listener, so chek_kontrolu is called directly to
		// collapse the panel and set chk_mo to 0.
		chekmo.setChecked(false);
		chek_kontrolu();
		}
	/* Kayıtlı değerleri ekrandaki nesnelere geri yüklüyor */
	private void KayitGetir() {
		// Needs the adapters to be set first, because each position is applied to an already
		// filled spinner.
		spinparabirimi.setSelection(para_birimi);
		spinbanka.setSelection(kredi_karti);
		spinposbanka.setSelection(pos_banka);
		spinkartturu.setSelection(kart_tipi);
		spinsonkulay.setSelection(son_kul_tar_ay);
		spinsonkulyil.setSelection(son_kul_tar_yil); 
		// Restores the tick from chk_mo, and chek_kontrolu then sizes the panel to match it.
		if(chk_mo==1){chekmo.setChecked(true);}
		if(chk_mo==0){chekmo.setChecked(false);}
		chek_kontrolu();
		// setText fires the watchers, which store the trimmed text back into the same static
		// fields.
		txttutar.setText(tutar);
		txtkkno.setText(kredi_karti_no);
		txtkartsahibi.setText(kart_sahibi);
		txtguvno.setText(guvenlik_no);
		txttarih.setText(cekim_tarihi);
	}

	/**
	 * Rebuilds the grid from the list named "ViewKrediKartTahsilat" and attaches TouchListener to
	 * its rows.
	 */
	public static void KKarti_Tahsilat_Verilerini_Goster() {
	
		Datagrid datagrid = new Datagrid();
		datagrid.Grid_ArrayList(TahKKarti_Con,  "ViewKrediKartTahsilat", R.layout.gridtahsilatkkarti, grid, gridBaslik,gridFooter, TouchListener, true);
	
	}

	/* click fonksiyonu*/
	public static View.OnTouchListener TouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			
			// Sayfa_Renklendir turns the touch into a click type. A click stores the row index
			// held in the view's R.string.Position tag, and a double click loads the selected row
			// into the form.
			Datagrid gridyardimci = new Datagrid();
			int islem = gridyardimci.Sayfa_Renklendir(v, event, TahKKarti_Con);
			// islem tamamdir.. Click - Double , Up ve Down gibi durumları olabilir
			if (islem == Click_Olaylari.Click) { kayit_position = Integer.parseInt(v.getTag(R.string.Position).toString());}
			if (islem == Click_Olaylari.Double_Click) { Tahsilati_Duzenle(); }
			// Returning true consumes the touch event.
			return true;
		}
	};

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle(TahKKarti_Con.getResources().getString(R.string.islemler).toString());
		// Adds one item whose title comes from btn_duzenle; onContextItemSelected recognises it by
		// that title.
		menu.add(0, v.getId(), 0,TahKKarti_Con.getResources().getString(R.string.btn_duzenle).toString());
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {

		boolean islemtamam = false;

		// The item is matched by its title text, so this branch runs only when the btn_duzenle
		// string reads exactly this literal.
		if ("Düzenle".equals(String.valueOf(item.getTitle()))) {
			Tahsilati_Duzenle();
			islemtamam = true;
		}
		return islemtamam;
	}

	public static void Tahsilati_Duzenle() {

		// Uses the row last recorded by a click in kayit_position.
		ViewKrediKartTahsilat ViewKrediKartTahsilat = Tetra_Sabitler.viewKKTahsilatlari.get(kayit_position);

		txttutar.setText(ViewKrediKartTahsilat.KK_TahsilatMiktar);
		// Each saved text is turned back into a spinner position by looking it up in the same list
		// the adapter shows.
		spinparabirimi.setSelection(liste_parabirimi.indexOf(ViewKrediKartTahsilat.KK_ParaBirimi));
		spinposbanka.setSelection(liste_pos_banka_isim.indexOf(ViewKrediKartTahsilat.KK_KartIsim));
		txtkkno.setText(ViewKrediKartTahsilat.KK_KartNo);
		spinsonkulay.setSelection(liste_spinsonkulay.indexOf(ViewKrediKartTahsilat.KK_KartSonKullAy));
		spinsonkulyil.setSelection(liste_spinsonkulyil.indexOf(ViewKrediKartTahsilat.KK_KartSonKullYil));
		spinbanka.setSelection(liste_deger.indexOf(ViewKrediKartTahsilat.KK_KartBanka));
		spinkartturu.setSelection(liste_kartturu.indexOf(ViewKrediKartTahsilat.KK_KartTipi));
		txtkartsahibi.setText(ViewKrediKartTahsilat.KK_KartSahibi);
		txtguvno.setText(ViewKrediKartTahsilat.KK_KartGuvenlikKodu);

		// The row stays in the list until the next add, which removes it and appends the edited
		// version.
		Duzenleme_Islemi = true;
	
	}
	

	private void Banka_Sozlesme_Getir(String Banka_Kodu) {		
		// Single quotes in the bank code are doubled so the value stays inside the SQL string
		// literal.
		String sql = "SELECT * FROM TBLKRTSOZMAS WHERE BANKANETHESKODU='" + String.valueOf(Banka_Kodu).replace("'", "''") + "'";
	
		Cursor cursor = veritabani_islemleri.Normal_Sorgu(sql, TahKKarti_Con, Tetra_Sabitler.SIRKET_DB_NAME);		
		LinearLayout linear_banka_sozlesme = (LinearLayout)findViewById(R.id.linear_banka_sozlesme);
				
		// If the bank has contracts, the contract row is shown at 36 dp; otherwise it is collapsed
		// to zero size.
		if(cursor.getCount() > 0){
			linear_banka_sozlesme.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, ((int)Program_Info.convertDpToPixel(36, TahKKarti_Con))));
			final ArrayList<String> liste = new ArrayList<String>();   
			liste.clear();
			liste_sozlesme_inckeyno.clear();
			// The prompt item is added only when there is more than one contract. A single
			// contract is therefore first in the list and is selected straight away.
			if(cursor.getCount() > 1){ 
				liste.add("Seçiniz"); 
				liste_sozlesme_inckeyno.add("-1");
			}
			while (cursor.moveToNext()) {
				liste.add(cursor.getString(cursor.getColumnIndex("SOZKOD")) + "~" + cursor.getString(cursor.getColumnIndex("ACIKLAMA")));
				// Kept index-aligned with liste so the selected position gives the contract's
				// INCKEYNO.
				liste_sozlesme_inckeyno.add(cursor.getString(cursor.getColumnIndex("INCKEYNO")).toString());
			}
			liste.size();
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(TahKKarti_Con, Program_Info.Spin_Style_Getir(),liste);
			spinbankasozlesme.setAdapter(adapter);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinbankasozlesme.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
					// A real contract stores its code (the text before "~") and loads its
					// instalments; for example, an item "A~B" gives code "A". The prompt item
					// clears the code.
					if(!liste.get(position).toString().equalsIgnoreCase("Seçiniz")){
						banka_sozlesme = liste.get(position).split("~")[0].toString();
						Sozlesme_Taksit_Bilgilerini_Getir(liste_sozlesme_inckeyno.get(position).toString());
					}else{
						banka_sozlesme = "";
					}
				}
				@Override
				public void onNothingSelected(AdapterView<?> parent) {}
			});
		}else{
			// No contracts: hides the contract and instalment spinners and clears both stored
			// values.
			linear_banka_sozlesme.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
			banka_sozlesme = "";
			taksit_inckeyno = "";
			spintaksit.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
		}
		
	}
	private void Sozlesme_Taksit_Bilgilerini_Getir(String Sozlesme_Inc) {
		// The previous instalment choice is cleared before the new contract's options are loaded.
		liste_taksit_inckeyno.clear();
		taksit_inckeyno="";
		
		// Instalment rows are selected by the contract's INCKEYNO, with single quotes doubled as
		// in the contract query.
		String sql = "SELECT * FROM TBLKRTSOZTRA WHERE KRTSOZMASINCKEYNO='" + String.valueOf(Sozlesme_Inc).replace("'", "''") + "'";	
		Cursor cursor = veritabani_islemleri.Normal_Sorgu(sql, TahKKarti_Con, Tetra_Sabitler.SIRKET_DB_NAME);
		
		if(cursor.getCount() > 0){
			ArrayList<String> liste = new ArrayList<String>();   
			// The prompt item always comes first and is paired with "-1" in the key list.
			liste.add(String.valueOf("Seçiniz")); 
			liste_taksit_inckeyno.add("-1");
			
			while (cursor.moveToNext()) {
				int taksitbas = Integer.parseInt(cursor.getString(cursor.getColumnIndex("TAKSITBAS")));
				int taksitbit = Integer.parseInt(cursor.getString(cursor.getColumnIndex("TAKSITBIT")));
				String inckeyno = cursor.getString(cursor.getColumnIndex("INCKEYNO"));
				
				// Each row with positive bounds adds one item per instalment count. For example,
				// TAKSITBAS 2 and TAKSITBIT 4 add "2~…", "3~…" and "4~…", all mapped to the same
				// INCKEYNO. Rows with non-positive bounds or a start above the end add nothing.
				if(taksitbas > 0 && taksitbit > 0){
					if(taksitbas == taksitbit){
						liste.add(String.valueOf(taksitbas)+"~"+cursor.getString(cursor.getColumnIndex("V_YEDEK1")));
						liste_taksit_inckeyno.add(inckeyno);
					}else if(taksitbit > taksitbas){
						for (int i = taksitbas; i <= taksitbit; i++) {
							liste.add(String.valueOf(i)+"~"+cursor.getString(cursor.getColumnIndex("V_YEDEK1")));
							liste_taksit_inckeyno.add(inckeyno);
						}						
					}
				}

			}
			
			if(liste.size() > 0){
				// Shows the instalment spinner at 35 dp height.
				spintaksit.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, ((int)Program_Info.convertDpToPixel(35, TahKKarti_Con))));
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(TahKKarti_Con, Program_Info.Spin_Style_Getir(),liste);
				spintaksit.setAdapter(adapter);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spintaksit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
						// The prompt item clears the instalment key; any other item stores the key
						// at the same index in liste_taksit_inckeyno.
						if(!liste.get(position).toString().equalsIgnoreCase("Seçiniz")){
							taksit_inckeyno = liste_taksit_inckeyno.get(position).toString();
						}else{
							taksit_inckeyno = "";
						}
					}
					@Override
					public void onNothingSelected(AdapterView<?> parent) {}
				});
				
			}else{
				spintaksit.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
			}
			
		}else{
			// A contract with no instalment rows hides the instalment spinner.
			spintaksit.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
		}
	}

	/**
	 * Applies the TIP '2' rows of TBLXMLAYAR to the form. Each NAME names a field, and ISLEM
	 * chooses its mode: "0" optional, "1" required (tag "zorunlu"), "2" disabled and "3"
	 * invisible; disabled and invisible fields also get an empty tag so they never block an add.
	 * Names or values that match nothing are ignored, and any exception is swallowed, leaving the
	 * tags as they were.
	 */
	public void Ayar_Oku() {
		try {			
			Cursor cursor;
			String sql = "SELECT * FROM TBLXMLAYAR WHERE TIP='2'";	
			cursor = veritabani_islemleri.Normal_Sorgu(sql, TahKKarti_Con, Tetra_Sabitler.SIRKET_DB_NAME);
			
			// With no settings rows at all, the else branch marks every listed field as required.
			if(cursor.getCount() > 0){
				// Walks the rows with moveToNext, once for each row in the cursor.
				for (int i = 0; i < cursor.getCount(); i++) {
					cursor.moveToNext();
					// The NAME values match the layout id names of the fields they control.
					if(cursor.getString(cursor.getColumnIndex("NAME")).toString().equalsIgnoreCase("text_tutar")){
						if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("0")){
							txttutar.setTag("");								
						}else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("1")){
							txttutar.setTag("zorunlu");									
						}else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("2")){
							txttutar.setEnabled(false);
							txttutar.setTag("");
						}else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("3")){
							// INVISIBLE hides the field but keeps its space in the layout, unlike
							// the panels collapsed to height 0 elsewhere.
							txttutar.setVisibility(View.INVISIBLE);
							txttutar.setTag("");
						}
					}else if(cursor.getString(cursor.getColumnIndex("NAME")).toString().equalsIgnoreCase("text_k_k_no")){
						if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("0")){
							txtkkno.setTag("");								
						}else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("1")){
							txtkkno.setTag("zorunlu");									
						}else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("2")){
							txtkkno.setEnabled(false);
							txtkkno.setTag("");
						}else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("3")){
							txtkkno.setVisibility(View.INVISIBLE);
							txtkkno.setTag("");
						}
					}else if(cursor.getString(cursor.getColumnIndex("NAME")).toString().equalsIgnoreCase("text_kart_sahibi")){
						if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("0")){
							txtkartsahibi.setTag("");								
						}else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("1")){
							txtkartsahibi.setTag("zorunlu");									
						}else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("2")){
							txtkartsahibi.setEnabled(false);
							txtkartsahibi.setTag("");
						}else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("3")){
							txtkartsahibi.setVisibility(View.INVISIBLE);
							txtkartsahibi.setTag("");
						}
					}else if(cursor.getString(cursor.getColumnIndex("NAME")).toString().equalsIgnoreCase("text_guv_no")){
						if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("0")){
							txtguvno.setTag("");								
						}else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("1")){
							txtguvno.setTag("zorunlu");									
						}else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("2")){
							txtguvno.setEnabled(false);
							txtguvno.setTag("");
						}else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("3")){
							txtguvno.setVisibility(View.INVISIBLE);
							txtguvno.setTag("");
						}
					}else if(cursor.getString(cursor.getColumnIndex("NAME")).toString().equalsIgnoreCase("text_tarih")){
						if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("0")){
							txttarih.setTag("");								
						}else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("1")){
							txttarih.setTag("zorunlu");									
						}else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("2")){
							txttarih.setEnabled(false);
							// The date field's mode also applies to its picker button, so a
							// disabled or hidden date cannot be changed through the picker either.
							btntarih.setEnabled(false);
							txttarih.setTag("");
						}else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("3")){
							txttarih.setVisibility(View.INVISIBLE);
							btntarih.setVisibility(View.INVISIBLE);
							txttarih.setTag("");
						}
					}else if(cursor.getString(cursor.getColumnIndex("NAME")).toString().equalsIgnoreCase("spin_pos_banka")){
						if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("0")){
							spinposbanka.setTag("");								
						}else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("1")){
							spinposbanka.setTag("zorunlu");									
						}else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("2")){
							spinposbanka.setEnabled(false);
							spinposbanka.setTag("");
						}else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("3")){
							spinposbanka.setVisibility(View.INVISIBLE);
							spinposbanka.setTag("");
						}
					}else if(cursor.getString(cursor.getColumnIndex("NAME")).toString().equalsIgnoreCase("check_M_O")){
						if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("0")){
							chekmo.setTag("");								
						}else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("1")){
							chekmo.setTag("zorunlu");									
						}else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("2")){
							chekmo.setEnabled(false);
							chekmo.setTag("");
						}else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("3")){
							chekmo.setVisibility(View.INVISIBLE);
							chekmo.setTag("");
						}
					}else if(cursor.getString(cursor.getColumnIndex("NAME")).toString().equalsIgnoreCase("spin_para_birimi")){
						if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("0")){
							spinparabirimi.setTag("");								
						}else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("1")){
							spinparabirimi.setTag("zorunlu");									
						}else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("2")){
							spinparabirimi.setEnabled(false);
							spinparabirimi.setTag("");
						}else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("3")){
							spinparabirimi.setVisibility(View.INVISIBLE);
							spinparabirimi.setTag("");
						}
					}else if(cursor.getString(cursor.getColumnIndex("NAME")).toString().equalsIgnoreCase("spin_kart_turu")){
						if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("0")){
							spinkartturu.setTag("");								
						}else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("1")){
							spinkartturu.setTag("zorunlu");									
						}else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("2")){
							spinkartturu.setEnabled(false);
							spinkartturu.setTag("");
						}else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("3")){
							spinkartturu.setVisibility(View.INVISIBLE);
							spinkartturu.setTag("");
						}
					}else if(cursor.getString(cursor.getColumnIndex("NAME")).toString().equalsIgnoreCase("spin_kredi_karti")){
						if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("0")){
							spinbanka.setTag("");								
						}else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("1")){
							spinbanka.setTag("zorunlu");									
						}else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("2")){
							spinbanka.setEnabled(false);
							spinbanka.setTag("");
						}else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("3")){
							spinbanka.setVisibility(View.INVISIBLE);
							spinbanka.setTag("");
						}
					}else if(cursor.getString(cursor.getColumnIndex("NAME")).toString().equalsIgnoreCase("spin_sonkul_ay")){
						if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("0")){
							spinsonkulay.setTag("");								
						}else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("1")){
							spinsonkulay.setTag("zorunlu");									
						}else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("2")){
							spinsonkulay.setEnabled(false);
							spinsonkulay.setTag("");
						}else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("3")){
							spinsonkulay.setVisibility(View.INVISIBLE);
							spinsonkulay.setTag("");
						}
					}else if(cursor.getString(cursor.getColumnIndex("NAME")).toString().equalsIgnoreCase("spin_sonkul_yil")){
						if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("0")){
							spinsonkulyil.setTag("");								
						}else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("1")){
							spinsonkulyil.setTag("zorunlu");									
						}else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("2")){
							spinsonkulyil.setEnabled(false);
							spinsonkulyil.setTag("");
						}else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("3")){
							spinsonkulyil.setVisibility(View.INVISIBLE);
							spinsonkulyil.setTag("");
						}
					}else if(cursor.getString(cursor.getColumnIndex("NAME")).toString().equalsIgnoreCase("spin_banka_sozlesme")){
						if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("0")){
							spinbankasozlesme.setTag("");								
						}else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("1")){
							spinbankasozlesme.setTag("zorunlu");									
						}else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("2")){
							spinbankasozlesme.setEnabled(false);
							spinbankasozlesme.setTag("");
						}else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("3")){
							spinbankasozlesme.setVisibility(View.INVISIBLE);
							spinbankasozlesme.setTag("");
						}
					}else if(cursor.getString(cursor.getColumnIndex("NAME")).toString().equalsIgnoreCase("spin_taksit")){
						if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("0")){
							spintaksit.setTag("");								
						}else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("1")){
							spintaksit.setTag("zorunlu");									
						}else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("2")){
							spintaksit.setEnabled(false);
							spintaksit.setTag("");
						}else if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("3")){
							spintaksit.setVisibility(View.INVISIBLE);
							spintaksit.setTag("");
						}
					}
				}
			}else {
				//Kayıt yok ise bütün zorunlu alanlar set ediliyor.
				txttutar.setTag("zorunlu");
				txtkkno.setTag("zorunlu");
				txtkartsahibi.setTag("zorunlu");
				txtguvno.setTag("zorunlu");
				txttarih.setTag("zorunlu");
				spinposbanka.setTag("zorunlu");
				chekmo.setTag("zorunlu");
				spinparabirimi.setTag("zorunlu");
				spinkartturu.setTag("zorunlu");
				spinbanka.setTag("zorunlu");
				spinsonkulay.setTag("zorunlu");
				spinsonkulyil.setTag("zorunlu");
				spinbankasozlesme.setTag("zorunlu");
				spintaksit.setTag("zorunlu");
			}
			
		} catch (Exception ex) {}
	}	
}
