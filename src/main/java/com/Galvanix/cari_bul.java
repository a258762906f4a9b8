/*
 * Lets the user find cari records in the local company database, pick one, see its details and
 * balances, and start document, collection and survey screens for it. Cari_Bul builds the list
 * query, either a free search or a dated route list, and keeps its cursor in TBLCASABIT_Cursor. A
 * row tap goes through TouchListener to Cari_Bilgilerini_Yukle, which fills Tetra_Sabitler.CB and
 * sets Kayit_Secildi. Action buttons then pass location, risk, overdue and survey checks before
 * button_id_kontrol fills CBaslikBilgi and starts the target. Visits are written to TBLZIYARET,
 * and ZIYARET_BASLAMA_DURUMU locks row selection while a visit is open.
 */
package com.Galvanix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.UUID;

import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Nearly all fields are static, so the static helpers Kapat and Cari_Bakiye_Guncelle can reach the
 * views and context of the most recently created instance. onCreate reassigns the view fields it
 * uses. Values such as Kayit_Secildi, the cursors and format persist between calls and are shared
 * by every method here.
 */
public class cari_bul extends Activity {
	/**
	 * The activity itself, stored first in onCreate. Queries, dialogs, resource lookups and the
	 * static methods all go through it, and Kapat casts it back to Activity to finish the screen.
	 */
	private static Context CariBul_Con;
	private static TextView txtcarikisit;
	private static TextView txtcarikod;
	private static TextView txtcariisim;
	private static TextView txtadres;
	private static TextView txtil;
	private static TextView txttel;
	private static TextView txtEmail;
	private static TextView txtTcKimlikNo;
	private static TextView txtMerkezCariKodu;
	/**
	 * Shows the route note (MNOT) of the loaded cari for the picked route date, cut to 13
	 * characters plus "..."; tapping it opens the full note in a dialog.
	 */
	private static TextView txtrootmesaj;
	private static TextView txtCariIlce;
    private static TextView txtCariFax;
    private static TextView txtCariVergiDairesi;
    private static TextView txtCariVergiNo;
	/**
	 * Container for the action buttons. Islemler_Butonlarini_Olustur clears and refills it,
	 * TouchListener adds a lone start-visit button only while it is empty, and Ziyaretti_Bitir
	 * empties it. Its child count therefore records which set of buttons is showing.
	 */
	private static LinearLayout linerbutonlar;
	private static LinearLayout linear_Cari_Kodu;
	private static LinearLayout linear_Cari_Tc_No;
	private static LinearLayout linear_Cari_Isim;
	private static LinearLayout linear_Cari_Adres;
	private static LinearLayout linear_Cari_Email;
	private static LinearLayout linear_Cari_Il;
	private static LinearLayout linear_Cari_Ilce;
	private static LinearLayout linear_Cari_Tel;
	private static LinearLayout linear_Cari_Fax;
	private static LinearLayout linear_Cari_Vergi_Dairesi;
	private static LinearLayout linear_Cari_Vergi_No;
	/**
	 * Row holding the route note. Cari_Bilgilerini_Yukle sets its height to 20dp when a note
	 * exists and to 0 otherwise, and that height is what shows or hides it.
	 */
	private static LinearLayout linerrootmesaj;
	/**
	 * Search-text row, assigned only when route tracking is on. The off-route checkbox toggles its
	 * height between 34dp and 0, and the end of onCreate sets it to 0.
	 */
	private static LinearLayout lineraramaalani;
	/**
	 * Hosts the filter spinners built by ConfigureCombobox. Its height is set to 40dp when at
	 * least one combo is configured and to 0 when route mode collapses it.
	 */
	private static LinearLayout lineargruplar;
	private static Button btnRisk;
	/**
	 * Shows the loaded cari's balance in dark red for zero or positive BAKIYE and dark green for
	 * negative, and opens Cari_Ekstre when tapped. Being public static lets Cari_Bakiye_Guncelle
	 * restyle it without an instance.
	 */
	public static Button btnCariBakiye;
	/**
	 * Off-route checkbox, assigned only when ROOT_TAKIBI_YAPILSIN is "1". Cari_Bul reads it only
	 * in that case: the "0" test on the left of its || decides first, so the unassigned field is
	 * not reached in the other mode.
	 */
	private static CheckBox checkrootdisi;
	/**
	 * True once Cari_Bilgilerini_Yukle has filled CB. The find button and onCreate reset it, and
	 * every branch of button_id_kontrol refuses to start its screen while it is false.
	 */
	private static Boolean Kayit_Secildi=false;
	/**
	 * Search text of the last Cari_Bul run. Inside the free-search branch, Cari_Bul declares a
	 * local of the same name that shadows it.
	 */
	private static String Cari_Kisit="";
	/**
	 * Text of the search box just before each edit. beforeTextChanged writes it so that
	 * onTextChanged can skip a search when the text has not really changed.
	 */
	private static String Cari_Kisit_Eski="";
	/**
	 * When checked, the free-search branch of Cari_Bul keeps only rows whose raw CM_BORCT minus
	 * CM_ALACT is more than 1 away from zero. The route branch does not read it.
	 */
	private static CheckBox chkBakiyesiOlanlar;
	/**
	 * Cursor behind the central-cari picker grid. Cari_Rehber_TouchListener moves it to the tapped
	 * row's Position tag, so it must belong to the query that filled that grid.
	 */
	public static Cursor Cari_Rehber_Cursor;
	/**
	 * Picker dialog created by Cari_Rehber_Olustur. Its touch listener and its close button cancel
	 * it through this field.
	 */
	public static Dialog Cari_Rehber_Dialog;
	/**
	 * Cursor behind the main grid, replaced by each Cari_Bul. TouchListener and
	 * Kapanmamis_Ziyaret_Control read the tapped row from it, so the grid rows and this cursor
	 * must come from the same query.
	 */
	public static Cursor TBLCASABIT_Cursor;
    /**
     * Currency formatter created in Cari_Bilgilerini_Yukle. Cari_Bakiye_Guncelle and the refresh
     * in Risk_Bilgisi_Guncelle use it without creating one, so a cari must have been loaded before
     * they run.
     */
    public static NumberFormat format;
    /**
     * Key and text of the notice shown by Cari_Mesaj_Kontrol. The key is read when the dialog's OK
     * is tapped, to mark that notice as read.
     */
    public static String Bilgi_Inckeyno="";
    public static String Bilgi_Mesaj="";
    /**
     * Carries the TBLCAHAR refresh result from the background thread in Risk_Bilgisi_Guncelle into
     * the message the UI thread shows afterwards. It is reset to "" at the start of each refresh.
     */
    public static  String Mesaj="";

	/**
	 * Route date picked by the user. The month is zero-based as in Calendar, and Tarih_Getir adds
	 * one when formatting it. onCreate sets these to today only in route mode.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	
	/**
	 * Id passed to showDialog by the route-date button and matched in onCreateDialog to build the
	 * date picker.
	 */
	static final int DATE_DIALOG_ID = 0;

	
	 
	/**
	 * One listener shared by all filter spinners. Each spinner's tag holds an integer that the
	 * listener parses to decide whether to search and which spinners to reload.
	 */
	private static AdapterView.OnItemSelectedListener SpinGruplar;
	/**
	 * Builds the screen in a fixed order: store the context, find the views, wire the optional
	 * live search and filter spinners, build the action buttons when visit tracking is off, then
	 * set up the route date controls. The route setup calls updateDisplay, which already runs the
	 * first Cari_Bul, so the fields Cari_Bul reads must be found before that block. Ayar_Oku and
	 * the grid heights come after it. In route mode the search and spinner rows are collapsed
	 * last, so the route list shows first.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cari_bul);

		// Must come first: the exception handler, every query and the resource lookups below all
		// read CariBul_Con.
		CariBul_Con=this;
		// this code will be executed on any uncaught exception 
		Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(
				CariBul_Con, true));
        YardimciFonksiyonlar.lockScreenOrientation(this);
		linerbutonlar = (LinearLayout) findViewById(R.id.linear_butonlar);
		linerrootmesaj = (LinearLayout) findViewById(R.id.linearRootMesaj);
		txtrootmesaj=(TextView) findViewById(R.id.txtRootMesaj);
		
		Button btnbul = (Button) findViewById(R.id.btn_bul);
		Button btnkapat = (Button) findViewById(R.id.btn_kapat);
        Program_Info.Klavye_Ac(getApplicationContext());
		txtcarikisit = (TextView) findViewById(R.id.text_cari_kisit);

        // Live search: with the setting "1", each edit of the search box runs Cari_Bul, except
        // when the box becomes empty or the text equals its pre-edit value ignoring case. Typing
        // "ab" searches for "a" and then for "ab"; deleting from "ab" back to "" searches once,
        // for "a".
        if(Tetra_Sabitler.TEXT_ICERIK_DEGISTIGINDE_ARAMA_YAP.equalsIgnoreCase("1"))
        {
            txtcarikisit.addTextChangedListener(new TextWatcher() {

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The comparison with Cari_Kisit_Eski ignores case, so an edit that only
                    // changes letter case does not search.
                    if(!s.toString().equalsIgnoreCase("") && !s.toString().equalsIgnoreCase(Cari_Kisit_Eski))
                    {
                        Cari_Bul();
                    }

                }

                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                    // Runs before onTextChanged for the same edit, so the stored value is the text
                    // as it was before that edit.
                    Cari_Kisit_Eski = s.toString();
                }

                public void afterTextChanged(Editable s) {
                }

            });
        }

		
		
		txtMerkezCariKodu=(TextView) findViewById(R.id.txtMerkezCariKodu);
		txtcarikod = (TextView) findViewById(R.id.txtCariKodu);
		txtcariisim = (TextView) findViewById(R.id.txtCariIsim);
		txtadres = (TextView) findViewById(R.id.txtAdres);
		txtil = (TextView) findViewById(R.id.txtCariIl);
		txttel = (TextView) findViewById(R.id.txtCariTel);
		txtTcKimlikNo=(TextView) findViewById(R.id.txtTcKimlikNo);
		txtEmail=(TextView) findViewById(R.id.txtEmail);
        txtCariIlce = (TextView) findViewById(R.id.txtCariIlce);
        txtCariFax=(TextView) findViewById(R.id.txtCariFax);
        txtCariVergiDairesi=(TextView) findViewById(R.id.txtCariVergiDairesi);
        txtCariVergiNo = (TextView) findViewById(R.id.txtCariVergiNo);
        linear_Cari_Kodu = (LinearLayout) findViewById(R.id.linear_Cari_Kodu);
		linear_Cari_Isim = (LinearLayout) findViewById(R.id.linear_Cari_Isim);
		linear_Cari_Tc_No=(LinearLayout) findViewById(R.id.linear_Cari_Tc_No);
		linear_Cari_Adres = (LinearLayout) findViewById(R.id.linear_Cari_Adres);
		linear_Cari_Email = (LinearLayout) findViewById(R.id.linear_Cari_Email);
		linear_Cari_Il = (LinearLayout) findViewById(R.id.linear_Cari_Il);
        linear_Cari_Ilce  = (LinearLayout) findViewById(R.id.linear_Cari_Ilce);
        linear_Cari_Tel = (LinearLayout) findViewById(R.id.linear_Cari_Tel);
        linear_Cari_Fax = (LinearLayout) findViewById(R.id.linear_Cari_Fax);
        linear_Cari_Vergi_Dairesi = (LinearLayout) findViewById(R.id.linear_Cari_Vergi_Dairesi);
        linear_Cari_Vergi_No = (LinearLayout) findViewById(R.id.linear_Vergi_No);
		btnRisk = (Button)findViewById(R.id.btnRisk);
		btnCariBakiye = (Button)findViewById(R.id.btnCariBakiye);
		chkBakiyesiOlanlar = (CheckBox) findViewById(R.id.check_Bakiyesi_Olanlar);
		lineargruplar=(LinearLayout) findViewById(R.id.linear_gruplar);
		// Reset so that no document can start until a row is loaded on this new screen.
		Kayit_Secildi=false;


        // The listener must exist before ConfigureCombobox below, which receives it and attaches
        // it to the spinners it creates.
        SpinGruplar =new AdapterView.OnItemSelectedListener() {


              @Override
              public void onItemSelected(AdapterView<?> parent, View view,
                                         int position, long id) {
                  // Each spinner's tag is parsed with Integer.parseInt below, so every spinner
                  // needs a numeric tag.
                  Spinner spin =((Spinner) parent);
                  // Searches only from the spinner whose tag equals the number of configured
                  // combos, and not when "Tümü" is selected there. With three combos, only
                  // choosing a concrete value on the tag-3 spinner reruns Cari_Bul. This search
                  // runs before the reloads below, with the other spinners' current selections.
                  if(Tetra_Sabitler.CARI_COMBO_LISTBOX_ARAMA_YAPILSIN.equalsIgnoreCase("1"))
                  {
                      if(!spin.getSelectedItem().toString().equalsIgnoreCase("Tümü")
                              && (Integer.parseInt(spin.getTag().toString())
                              ==Tetra_Sabitler.Cari_ListComboBoxConfig.size()))
                      {
                          Cari_Bul();
                      }
                  }

                  // Cascading reload: a change on the tag-1 spinner rebuilds the entries at index
                  // 1 and 2 of Cari_ComboBox_Gruplar, using the constraint ComboBox_Kisit_Olustur
                  // returns for level 1. A change on the tag-2 spinner rebuilds only index 2.
                  // Other tags reload nothing.
                  YardimciFonksiyonlar yardimcifonksiyonlar=new YardimciFonksiyonlar();
                  String kisit="";
                  if(Integer.parseInt(spin.getTag().toString())==1)
                  {
                      kisit=YardimciFonksiyonlar.ComboBox_Kisit_Olustur(Tetra_Sabitler.Cari_ListComboBoxConfig,Tetra_Sabitler.Cari_ComboBox_Gruplar,1);
                      // Each reload has its own empty catch, so a failure in the first still lets
                      // the second run. Failures are not reported to the user.
                      try
                      {
                          yardimcifonksiyonlar.LoadCombobox(Tetra_Sabitler.Cari_ListComboBoxConfig, Tetra_Sabitler.Cari_ComboBox_Gruplar.get(1),kisit,CariBul_Con);
                      }
                      catch (Exception ex){}
                      try
                      {
                          yardimcifonksiyonlar.LoadCombobox(Tetra_Sabitler.Cari_ListComboBoxConfig, Tetra_Sabitler.Cari_ComboBox_Gruplar.get(2),kisit,CariBul_Con);
                      }
                      catch (Exception ex){}
                  }
                  else
                  {
                      // Only a tag-2 change reaches this reload; the last spinner reloads nothing
                      // because no spinner lies below it.
                      if(Integer.parseInt(spin.getTag().toString())==2)
                      {
                          kisit=YardimciFonksiyonlar.ComboBox_Kisit_Olustur(Tetra_Sabitler.Cari_ListComboBoxConfig,Tetra_Sabitler.Cari_ComboBox_Gruplar,2);

                          try
                          {
                              yardimcifonksiyonlar.LoadCombobox(Tetra_Sabitler.Cari_ListComboBoxConfig, Tetra_Sabitler.Cari_ComboBox_Gruplar.get(2),kisit,CariBul_Con);
                          }
                          catch (Exception ex){}
                      }
                  }

              }



              @Override
              public void onNothingSelected(AdapterView<?> parent) {
              }


        };

        // Combos are set up only when FILTER_COMBOBOX_CARI is non-empty. ComboBoxConfigure
        // receives the setting and the table name TBLCASABIT, and an empty result leaves
        // lineargruplar at its layout height.
        if(!Tetra_Sabitler.FILTER_COMBOBOX_CARI.equalsIgnoreCase(""))
        {
            YardimciFonksiyonlar YardimciFonksiyonlar=new YardimciFonksiyonlar() ;
            Tetra_Sabitler.Cari_ListComboBoxConfig
                    =YardimciFonksiyonlar.ComboBoxConfigure(Tetra_Sabitler.FILTER_COMBOBOX_CARI,"TBLCASABIT");
            if(Tetra_Sabitler.Cari_ListComboBoxConfig.size()!=0)
            {
                // 40dp is converted to pixels for the current screen density before it is used as
                // a layout height.
                lineargruplar.getLayoutParams().height = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 40, CariBul_Con.getResources().getDisplayMetrics());
                // The returned collection is kept in Tetra_Sabitler. The spinner listener above
                // indexes it, and Cari_Bul reads it to build the grouping constraint.
                Tetra_Sabitler.Cari_ComboBox_Gruplar=YardimciFonksiyonlar.ConfigureCombobox(lineargruplar,Tetra_Sabitler.Cari_ListComboBoxConfig,
                        SpinGruplar,CariBul_Con);
            }
        }

		// Without visit tracking the action buttons are available at once. With tracking they
		// appear only after a visit is started or resumed, through Ziyareti_Baslat or
		// Kapanmamis_Ziyaret_Control.
		if(Tetra_Sabitler.ZIYARET_TAKIBI_YAPILSIN.equalsIgnoreCase("0"))
		{
			Islemler_Butonlarini_Olustur();
		}


		btnkapat.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
                // Closing is refused while a visit is open: a warning is shown and the button row
                // is rebuilt so the end-visit button is present. The screen finishes only when
                // visit tracking is off or no visit is open.
                if(Tetra_Sabitler.ZIYARET_TAKIBI_YAPILSIN.equalsIgnoreCase("1") &&
                        Tetra_Sabitler.ZIYARET_BASLAMA_DURUMU==1)
                {
                    YardimciFonksiyonlar.MessageBox(CariBul_Con.getResources()
                            .getString(R.string.uyari).toString(),CariBul_Con.getResources().getString(R.string.M3).toString(),CariBul_Con);
                    Islemler_Butonlarini_Olustur();
                }
                else
                {
                    finish();
                }

			}
		});

		// The find button hides the keyboard and clears the selection flag before searching.
		btnbul.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
                Program_Info.Klavye_Gizle(getApplicationContext());
                // A new search clears the selection flag, so a row must be tapped again before any
                // document starts, even if CB still holds the same cari.
                Kayit_Secildi=false;
				Cari_Bul();
			}
		});


		
		// Route mode setup: the route date defaults to today, and updateDisplay shows it and runs
		// the first search.
		if(Tetra_Sabitler.ROOT_TAKIBI_YAPILSIN.equalsIgnoreCase("1"))
        {
            checkrootdisi = (CheckBox) findViewById(R.id.check_root_disi);
            lineraramaalani=(LinearLayout) findViewById(R.id.linear_arama_alani);

            LinearLayout linerroottarihi=(LinearLayout) findViewById(R.id.linear_root_tarihi);
            Button btnroottarih = (Button) findViewById(R.id.btn_root_tarih);

            Calendar cal = Calendar.getInstance();
            mYear = cal.get(Calendar.YEAR);
            mMonth = cal.get(Calendar.MONTH);
            mDay =cal.get(Calendar.DAY_OF_MONTH);

            // updateDisplay calls Cari_Bul, so this is the first query in route mode.
            // checkrootdisi has to be assigned above this point because that query reads it.
            updateDisplay();

            // The date button opens the legacy managed dialog; onCreateDialog builds it and
            // mDateSetListener applies the picked date.
            btnroottarih.setOnClickListener(new View.OnClickListener(){

                public void onClick(View v) {
                    showDialog(DATE_DIALOG_ID);
                }

            });

            // Fixed 35dp row for the route date, converted from dp to pixels.
            linerroottarihi.getLayoutParams().height = (int) Program_Info.convertDpToPixel(35, CariBul_Con);

            // ROUTE_DISI_CARI "1" lets the user switch to free search with the checkbox. Otherwise
            // the checkbox is squeezed to zero width and only the route list is available.
            if(Tetra_Sabitler.ROUTE_DISI_CARI.equalsIgnoreCase("1"))
            {
                checkrootdisi.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        android.widget.HorizontalScrollView scroll=(android.widget.HorizontalScrollView) findViewById(R.id.scrollview);
                        ListView grid = (ListView) findViewById(R.id.bookListView);

                        // Checked means off-route search: the search row reopens at 34dp, and the
                        // spinner row at 40dp when combos exist. Unchecked collapses both.
                        // requestLayout applies the new heights, and Cari_Bul reruns in the mode
                        // just chosen.
                        if(checkrootdisi.isChecked())
                        {
                            lineraramaalani.getLayoutParams().height =(int) Program_Info.convertDpToPixel(34, CariBul_Con);
                            if(Tetra_Sabitler.Cari_ListComboBoxConfig.size()!=0)
                            {
                                lineargruplar.getLayoutParams().height = (int) TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP, 40, CariBul_Con.getResources().getDisplayMetrics());
                            }

                        }
                        else
                        {
                            lineraramaalani.getLayoutParams().height =0;
                            lineargruplar.getLayoutParams().height =0;
                        }
                        lineraramaalani.requestLayout();
                        lineargruplar.requestLayout();
                        Cari_Bul();
                    }
                });

            }
            else
            {
                // Zero width hides the checkbox, so the free-search rows collapsed at the end of
                // onCreate cannot be reopened.
                checkrootdisi.getLayoutParams().width = 0;
            }
        }



		// Collapses the detail rows that TBLXMLAYAR disables; it needs the linear_Cari_* fields
		// found above.
		Ayar_Oku();
		LinearLayout MainLayout = (LinearLayout) findViewById(R.id.MainLayout);
		android.widget.HorizontalScrollView scrool=(android.widget.HorizontalScrollView) findViewById(R.id.scrollview);
		ListView grid = (ListView) findViewById(R.id.bookListView);

		// grid_height_bul returns heights for the scroll area and the grid in this layout, and
		// both are applied just below.
		Grid_Height grid_height = Program_Info.grid_height_bul(CariBul_Con,
				MainLayout);

        // Sizes the page's views for the device through Program_Info before the grid heights are
        // fixed.
        Program_Info.Sayfa_Nesne_Boyutlandir(CariBul_Con,
                MainLayout);

		
		scrool.getLayoutParams().height = grid_height.scroll;
		grid.getLayoutParams().height = grid_height.grid;


        // In route mode the free-search controls start collapsed. This overrides the 40dp set for
        // the spinner row earlier, and the checkbox handler reopens them.
        if(Tetra_Sabitler.ROOT_TAKIBI_YAPILSIN.equalsIgnoreCase("1"))
        {
            lineraramaalani.getLayoutParams().height =0;
            lineargruplar.getLayoutParams().height =0;
        }

	}

	/**
	 * Back is swallowed. The screen is left through btnkapat, which refuses while a visit is open,
	 * or through the static Kapat.
	 */
	@Override
	public void onBackPressed(){
		// Don't allow back to dismiss.
		return;
	}
	
	/**
	 * Builds and runs the list query, then hands it to Datagrid with paging and sorting.
	 * Free-search mode (route tracking off, or the off-route box checked) lists all TBLCASABIT
	 * rows with an adjusted balance, filtered by search text, spinner selections, a location box
	 * and the balance box. Route mode lists only rows planned in TBLDAGPLASZIYARET for the picked
	 * date and this PLASIYER_KODU, in visit order. The resulting cursor replaces
	 * TBLCASABIT_Cursor.
	 */
	public void Cari_Bul()
	{
        String Page_Kisit="";
        String kisit=txtcarikisit.getText().toString();
        // Stores the text in the static field; the local of the same name declared further down
        // does not change this field.
        Cari_Kisit=txtcarikisit.getText().toString();

		String Sql="";

        // The order of this test matters: checkrootdisi exists only when route tracking is "1",
        // and the left test ends the evaluation before it is reached otherwise.
        if(Tetra_Sabitler.ROOT_TAKIBI_YAPILSIN.equalsIgnoreCase("0") || checkrootdisi.isChecked())
        {
            // Free search marks visits for today's date, not for the picked route date.
            Calendar z_tarih = Calendar.getInstance();
            String[] date = Tarih_Getir(z_tarih.get(Calendar.DAY_OF_MONTH), z_tarih.get(Calendar.MONTH),
                    z_tarih.get(Calendar.YEAR));
            // Tarih_Getir returns day, month and year; joining them in reverse gives yyyy-MM-dd,
            // the same text strftime('%Y-%m-%d') produces. For example, day 5 of Calendar month 0
            // ends in "-01-05".
            String tarih = date[2] + "-" + date[1] + "-" + date[0];
            String Ziyaret_Tablosu_Alanlar="";
            String Left_Ziyaret_Tablosu="";
            // Ziyaret column: '-->' when the cari has visits started today and also has an
            // unfinished visit (ZIYARET_BITIS null or empty) on any day. '+' when it has visits
            // started today and none unfinished. '' when no visit started today. Example: one
            // visit today that is already finished gives '+'.
            if (Tetra_Sabitler.ZIYARET_TAKIBI_YAPILSIN.equalsIgnoreCase("1")) {

                Ziyaret_Tablosu_Alanlar += " ,CASE ";
                Ziyaret_Tablosu_Alanlar += " WHEN COALESCE(ZIYARET_ACIK.ADET,0)>0  THEN '-->' ";
                Ziyaret_Tablosu_Alanlar += " WHEN COALESCE(ZIYARET_KAPALI.ADET,0)>0  THEN '+' ";
                Ziyaret_Tablosu_Alanlar +=" WHEN COALESCE(ZIYARET_ACIK.ADET,0)=0 THEN '' ";
                Ziyaret_Tablosu_Alanlar += " END  AS Ziyaret  ";

                Left_Ziyaret_Tablosu += " LEFT OUTER JOIN ( ";
                Left_Ziyaret_Tablosu += "SELECT COUNT(*) AS ADET,CARI_KODU FROM TBLZIYARET  ";
                Left_Ziyaret_Tablosu += "WHERE strftime('%Y-%m-%d',ZIYARET_BASLANGIC)='" + tarih + "'  AND CARI_KODU IN (SELECT CARI_KODU FROM TBLZIYARET WHERE COALESCE(ZIYARET_BITIS,'')='') ";
                Left_Ziyaret_Tablosu += "GROUP BY CARI_KODU ";
                Left_Ziyaret_Tablosu += ") AS ZIYARET_ACIK ON CS.CARI_KOD=ZIYARET_ACIK.CARI_KODU ";

                Left_Ziyaret_Tablosu += "LEFT OUTER JOIN ( ";
                Left_Ziyaret_Tablosu += "SELECT COUNT(*) AS ADET,CARI_KODU FROM TBLZIYARET ";
                Left_Ziyaret_Tablosu += "WHERE  strftime('%Y-%m-%d',ZIYARET_BASLANGIC)='" + tarih + "'  AND CARI_KODU NOT IN (SELECT CARI_KODU FROM TBLZIYARET WHERE COALESCE(ZIYARET_BITIS,'')='') ";
                Left_Ziyaret_Tablosu += "GROUP BY CARI_KODU ";
                Left_Ziyaret_Tablosu += ") AS ZIYARET_KAPALI ON CS.CARI_KOD=ZIYARET_KAPALI.CARI_KODU ";
            }

            // Both joined subqueries come from CariBilgisi, and their TUTAR totals adjust the
            // stored balance in the SELECT below.
            String yapilan_tahsilat_iadeler=" LEFT OUTER JOIN ("+ CariBilgisi.Yapilan_Tahsilat_Iade_Sql_Getir("",true) +") AS YAP_TAH ON YAP_TAH.CARI_KOD=CS.CARI_KOD ";
            String kesilen_faturalar=" LEFT OUTER JOIN (" + CariBilgisi.Kesilen_Fatura_Sql_Getir("",true)+") AS KES_FAT ON KES_FAT.CARI_KOD=CS.CARI_KOD ";
            // BAKIYE = (CM_BORCT − CM_ALACT) − YAP_TAH.TUTAR + KES_FAT.TUTAR, with a missing join
            // counted as 0. Example: debit 1000, credit 400, 100 collected and 50 invoiced give
            // 550. "WHERE 1=1" lets every later condition start with AND.
            Sql=" SELECT CS.CARI_KOD, CS.CARI_ISIM,((CS.CM_BORCT-CS.CM_ALACT)-COALESCE(YAP_TAH.TUTAR,0))+COALESCE(KES_FAT.TUTAR,0) AS BAKIYE "+
                    Ziyaret_Tablosu_Alanlar + ",CS.CARI_IL,CS.CARI_ILCE,CS.CARI_TEL,CS.ACIK1,CS.ACIK2,CS.ACIK3,CS.EMAIL,CS.GRUP_KODU "+
                    "FROM TBLCASABIT CS " + yapilan_tahsilat_iadeler + kesilen_faturalar + Left_Ziyaret_Tablosu+
                    " WHERE 1=1 ";

            // Akilli_Karakter_Cevir turns the typed text into a condition over the "code name"
            // expression. This local shadows the static Cari_Kisit.
            String Cari_Kisit= YardimciFonksiyonlar.Akilli_Karakter_Cevir("COALESCE(CS.CARI_KOD,'')|| ' ' ||COALESCE(CS.CARI_ISIM,'')",
                    kisit);
            // An empty condition adds nothing, so the query stays unfiltered by text.
            if(!Cari_Kisit.equals(""))
            {
                Page_Kisit+=" AND "+Cari_Kisit;
                Sql+=" AND "+Cari_Kisit;
            }

            // Appended without an added AND, so the returned text must begin with its own
            // connector. An empty result leaves the query unchanged.
            String Grup_Kisit = YardimciFonksiyonlar.ComboBox_Kisit_Olustur(Tetra_Sabitler.Cari_ListComboBoxConfig,
                    Tetra_Sabitler.Cari_ComboBox_Gruplar,-1);
            if(!Grup_Kisit.equalsIgnoreCase(""))
            {
                Sql+=Grup_Kisit;
                Page_Kisit+=Grup_Kisit;
            }
            //*****Konum Bilgisi****//
            if(Tetra_Sabitler.KONUM_BILGI_SISTEMI.equalsIgnoreCase("1")
                    && Tetra_Sabitler.KONUM_BILGISI_KONTROL_SEKLI.equalsIgnoreCase("0"))
            {
                // Location check mode "0" filters the list itself to a box around ENLEM_BILGISI
                // and BOYLAM_BILGISI; mode "1" is checked per action in Konum_Bilgisi_Kontrol
                // instead. Example: ENLEM_BILGISI 41.00 with ORAN_ENLEM_BILGISI 0.01 keeps ENLEM
                // from 40.99 to 41.01, written into the SQL as Java prints the doubles.
                String ek_kisit="";
                ek_kisit+=" (ENLEM <= "+(Tetra_Sabitler.ENLEM_BILGISI+Tetra_Sabitler.ORAN_ENLEM_BILGISI)+
                        " AND ENLEM>= "+(Tetra_Sabitler.ENLEM_BILGISI-Tetra_Sabitler.ORAN_ENLEM_BILGISI)+")";
                ek_kisit+=" AND ";
                ek_kisit+=" (BOYLAM <= "+(Tetra_Sabitler.BOYLAM_BILGISI+Tetra_Sabitler.ORAN_BOYLAM_BILGISI)+
                        " AND BOYLAM>= "+(Tetra_Sabitler.BOYLAM_BILGISI-Tetra_Sabitler.ORAN_BOYLAM_BILGISI)+")";

                // With KONUM_BILGISI_KAYIT_YAPSIN "1", rows whose ENLEM and BOYLAM are both blank
                // after trimming also pass, alongside the rows inside the box.
                if(Tetra_Sabitler.KONUM_BILGISI_KAYIT_YAPSIN.equalsIgnoreCase("1"))
                {
                    String yeni_ek_kisit="( (TRIM(COALESCE(ENLEM,'')) = '' AND TRIM(COALESCE(BOYLAM,'')) = '') OR "+ek_kisit+" )";
                    ek_kisit=yeni_ek_kisit;
                }

                Page_Kisit+=" AND " + ek_kisit;
                Sql+=" AND " + ek_kisit;
            }

            // The balance filter uses the raw CM_BORCT − CM_ALACT rather than the adjusted BAKIYE
            // column, and ABS keeps credit balances too: −5 and 5 pass, 0.5 does not. GROUP
            // BY/HAVING closes this branch, so any further WHERE condition has to be added before
            // it.
            if (chkBakiyesiOlanlar.isChecked()) {

                Sql+=" GROUP BY CS.CARI_KOD, CS.CARI_ISIM, CS.CM_BORCT, CS.CM_ALACT ";
                Sql+=" HAVING ABS(SUM(COALESCE(CM_BORCT,0)-COALESCE(CM_ALACT,0)))>1 ";

                Page_Kisit+=" AND COALESCE(CM_BORCT,0)-COALESCE(CM_ALACT,0) > 1 ";

            }

        }
        else
        {
            // Route mode uses the date picked in the route date dialog; the typed text and the
            // spinner selections are not applied here.
            String[] date = Tarih_Getir(mDay, mMonth,mYear);
            String tarih = date[2] + "-" + date[1] + "-" + date[0];
            if (Tetra_Sabitler.ZIYARET_TAKIBI_YAPILSIN.equalsIgnoreCase("1")) {
                // The INNER JOIN keeps only cari rows planned in TBLDAGPLASZIYARET. The visit
                // markers follow the same rules as in the free-search branch, but for the picked
                // date.
                Sql = "SELECT '' AS ZIYARET_NOTU,'' AS NEDEN_KODU, CS.FIYATGRUBU,CS.GRUP_KODU,CS.CARI_KOD," +
                        "CS.CARI_ISIM,CS.PLASIYER_KODU,TBLDAGPLASZIYARET.ZIYARETSIRA,CARI_IL,CARI_ILCE,CARI_TEL,ACIK1,ACIK2,ACIK3,EMAIL," +
                        "(CM_BORCT-CM_ALACT) AS BAKIYE, ";

                Sql += " CASE ";
                Sql += " WHEN COALESCE(ZIYARET_ACIK.ADET,0)>0  THEN '-->' ";
                Sql += " WHEN COALESCE(ZIYARET_KAPALI.ADET,0)>0  THEN '+' ";
                Sql += " WHEN COALESCE(ZIYARET_ACIK.ADET,0)=0 THEN '' ";
                Sql += " END  AS Ziyaret  ";

                Sql += " from TBLCASABIT CS ";
                Sql += "INNER JOIN TBLDAGPLASZIYARET ON TBLDAGPLASZIYARET.CARIKOD = CS.CARI_KOD ";

                Sql += " LEFT OUTER JOIN ( ";
                Sql += "SELECT COUNT(*) AS ADET,CARI_KODU FROM TBLZIYARET  ";
                Sql += "WHERE strftime('%Y-%m-%d',ZIYARET_BASLANGIC)='" + tarih + "'  AND CARI_KODU IN (SELECT CARI_KODU FROM TBLZIYARET WHERE COALESCE(ZIYARET_BITIS,'')='') ";
                Sql += "GROUP BY CARI_KODU ";
                Sql += ") AS ZIYARET_ACIK ON CS.CARI_KOD=ZIYARET_ACIK.CARI_KODU ";

                Sql += "LEFT OUTER JOIN ( ";
                Sql += "SELECT COUNT(*) AS ADET,CARI_KODU FROM TBLZIYARET ";
                Sql += "WHERE  strftime('%Y-%m-%d',ZIYARET_BASLANGIC)='" + tarih + "'  AND CARI_KODU NOT IN (SELECT CARI_KODU FROM TBLZIYARET WHERE COALESCE(ZIYARET_BITIS,'')='') ";
                Sql += "GROUP BY CARI_KODU ";
                Sql += ") AS ZIYARET_KAPALI ON CS.CARI_KOD=ZIYARET_KAPALI.CARI_KODU ";

                // Matches the plan's ZAMAN against the picked date; the location box and the
                // PLASIYER_KODU condition follow.
                Sql += "WHERE strftime('%Y-%m-%d',TBLDAGPLASZIYARET.ZAMAN) = '" + tarih + "' ";
                //********KONUM BİLGİLERİ//
                if(Tetra_Sabitler.KONUM_BILGI_SISTEMI.equalsIgnoreCase("1")
                        && Tetra_Sabitler.KONUM_BILGISI_KONTROL_SEKLI.equalsIgnoreCase("0"))
                {
                    String ek_kisit="";
                    ek_kisit+=" (ENLEM <= "+(Tetra_Sabitler.ENLEM_BILGISI+Tetra_Sabitler.ORAN_ENLEM_BILGISI)+
                            " AND ENLEM>= "+(Tetra_Sabitler.ENLEM_BILGISI-Tetra_Sabitler.ORAN_ENLEM_BILGISI)+")";
                    ek_kisit+=" AND ";
                    ek_kisit+=" (BOYLAM <= "+(Tetra_Sabitler.BOYLAM_BILGISI+Tetra_Sabitler.ORAN_BOYLAM_BILGISI)+
                            " AND BOYLAM>= "+(Tetra_Sabitler.BOYLAM_BILGISI-Tetra_Sabitler.ORAN_BOYLAM_BILGISI)+")";

                    // Same blank-position rule as in free search: rows with no ENLEM and BOYLAM
                    // also pass when recording is on.
                    if(Tetra_Sabitler.KONUM_BILGISI_KAYIT_YAPSIN.equalsIgnoreCase("1"))
                    {
                        String yeni_ek_kisit="( (TRIM(COALESCE(ENLEM,'')) = '' AND TRIM(COALESCE(BOYLAM,'')) = '') OR "+ek_kisit+" )";
                        ek_kisit=yeni_ek_kisit;
                    }

                    Page_Kisit+=" AND " + ek_kisit;
                    Sql+=" AND " + ek_kisit;
                }
                // PLASIYERKOD filter: a NULL value passes, because COALESCE replaces it with the
                // code itself. Otherwise the stored value must equal the code in all upper case or
                // all lower case; for code Ab1, stored AB1 and ab1 match.
                Sql+=" AND (COALESCE(TBLDAGPLASZIYARET.PLASIYERKOD,'"+Tetra_Sabitler.PLASIYER_KODU.toUpperCase()+"')='"+Tetra_Sabitler.PLASIYER_KODU.toUpperCase()+"'"+
                        " OR COALESCE(TBLDAGPLASZIYARET.PLASIYERKOD,'"+Tetra_Sabitler.PLASIYER_KODU.toLowerCase()+"')='"+Tetra_Sabitler.PLASIYER_KODU.toLowerCase()+"')";

                // Rows come in planned visit order, with ties sorted by name.
                Sql += " ORDER BY TBLDAGPLASZIYARET.ZIYARETSIRA ASC, CS.CARI_ISIM ";
            } else {
                // Without visit tracking the same route list is built with DISTINCT and no Ziyaret
                // column, which is why the plain grid layout is picked at the end.
                Sql = " SELECT DISTINCT '' AS ZIYARET_NOTU,'' AS NEDEN_KODU,CS.FIYATGRUBU,CS.GRUP_KODU,CS.CARI_KOD, ";
                Sql += "CS.CARI_ISIM,CS.PLASIYER_KODU,CARI_IL,CARI_ILCE,CARI_TEL,ACIK1,ACIK2,ACIK3,EMAIL,(CM_BORCT-CM_ALACT) AS BAKIYE, ";
                Sql += "TBLDAGPLASZIYARET.ZIYARETSIRA  from TBLCASABIT CS ";
                Sql += "INNER JOIN TBLDAGPLASZIYARET ON TBLDAGPLASZIYARET.CARIKOD = CS.CARI_KOD WHERE strftime('%Y-%m-%d',TBLDAGPLASZIYARET.ZAMAN)  = '" + tarih + "'";
                //********KONUM BİLGİLERİ//
                if(Tetra_Sabitler.KONUM_BILGI_SISTEMI.equalsIgnoreCase("1")
                        && Tetra_Sabitler.KONUM_BILGISI_KONTROL_SEKLI.equalsIgnoreCase("0"))
                {
                    String ek_kisit="";
                    ek_kisit+=" (ENLEM <= "+(Tetra_Sabitler.ENLEM_BILGISI+Tetra_Sabitler.ORAN_ENLEM_BILGISI)+
                            " AND ENLEM>= "+(Tetra_Sabitler.ENLEM_BILGISI-Tetra_Sabitler.ORAN_ENLEM_BILGISI)+")";
                    ek_kisit+=" AND ";
                    ek_kisit+=" (BOYLAM <= "+(Tetra_Sabitler.BOYLAM_BILGISI+Tetra_Sabitler.ORAN_BOYLAM_BILGISI)+
                            " AND BOYLAM>= "+(Tetra_Sabitler.BOYLAM_BILGISI-Tetra_Sabitler.ORAN_BOYLAM_BILGISI)+")";

                    if(Tetra_Sabitler.KONUM_BILGISI_KAYIT_YAPSIN.equalsIgnoreCase("1"))
                    {
                        String yeni_ek_kisit="( (TRIM(COALESCE(ENLEM,'')) = '' AND TRIM(COALESCE(BOYLAM,'')) = '') OR "+ek_kisit+" )";
                        ek_kisit=yeni_ek_kisit;
                    }

                    Page_Kisit+=" AND " + ek_kisit;
                    Sql+=" AND " + ek_kisit;
                }
                // Same PLASIYERKOD rule as in the visit-tracking branch above.
                Sql+=" AND (COALESCE(TBLDAGPLASZIYARET.PLASIYERKOD,'"+Tetra_Sabitler.PLASIYER_KODU.toUpperCase()+"')='"+Tetra_Sabitler.PLASIYER_KODU.toUpperCase()+"'"+
                        " OR COALESCE(TBLDAGPLASZIYARET.PLASIYERKOD,'"+Tetra_Sabitler.PLASIYER_KODU.toLowerCase()+"')='"+Tetra_Sabitler.PLASIYER_KODU.toLowerCase()+"')";
                Sql += " ORDER BY TBLDAGPLASZIYARET.ZIYARETSIRA ASC, CS.CARI_ISIM ";

            }
        }
		// Page template: LIMIT size OFFSET size*page. Page receives the base query, this
		// unformatted template and a COUNT wrapper, and only the first page is fetched here.
		// Example: PageSize 25 gives LIMIT 25 OFFSET 25*0.
		String page_sql=" LIMIT %s OFFSET %s*%s ";

		ListView grid = (ListView) findViewById(R.id.bookListView);
		ListView gridBaslik = (ListView) findViewById(R.id.gridBaslik);
		ListView gridFooter = (ListView) findViewById(R.id.gridFooter);
		Datagrid datagrid = new Datagrid();

		//Siralama
		Grid_Sira grid_sira=new Grid_Sira();
		// The sort helper gets the query without LIMIT, so sorting can rebuild it before paging.
		grid_sira.aktif=true;
		grid_sira.sql=Sql;
		datagrid.grid_sira=grid_sira;
		datagrid.Siralama=new Hashtable<String,String>();
		// The "gridCariler" settings supply PageSize as text, and it is parsed with
		// Integer.parseInt below, so it must be numeric.
		datagrid.gridayarlari = YardimciFonksiyonlar.GridAyarlariGetir("gridCariler", Tetra_Sabitler.Grid_Ayarlari);
		//Siralama Ok
		
		//page
		Page page=new Page();
		page.aktif=true;
		page.sql=Sql;
		page.page=page_sql;
		// Counting over the whole base query gives the total row count used for page navigation.
		page.page_sql="SELECT COUNT(*) AS COUNT FROM ("+Sql+") ";	
        page.Con=CariBul_Con;
        page.LinearPage=(LinearLayout)findViewById(R.id.linearPage);
        page.Layout_id=R.layout.gridcariler;
		page.Modul="Cari_Bul";
		page.page_size=Integer.parseInt(datagrid.gridayarlari.PageSize);
		datagrid.page=page;
		//page ok
		
		Sql += String.format(page_sql, String
				.valueOf(page.page_size), String.valueOf(page.page_size),
                "0");
		

		
		// The new cursor replaces the shared one before the grid is built, so row taps resolve
		// against these rows.
		TBLCASABIT_Cursor = veritabani_islemleri.Normal_Sorgu(Sql,CariBul_Con,Tetra_Sabitler.SIRKET_DB_NAME);
        // The Ziyaret column exists only in the visit-tracking queries, so the layout that shows
        // it must follow the same setting.
        if(Tetra_Sabitler.ZIYARET_TAKIBI_YAPILSIN.equalsIgnoreCase("1"))
        {
            datagrid.Grid(CariBul_Con,TBLCASABIT_Cursor,R.layout.gridcarilerziyaret,grid,gridBaslik,gridFooter,TouchListener,true);
        }
        else
        {
            datagrid.Grid(CariBul_Con,TBLCASABIT_Cursor,R.layout.gridcariler,grid,gridBaslik,gridFooter,TouchListener,true);
        }
	}
	
	
	
	/**
	 * Handles touches on grid rows. Sayfa_Renklendir classifies the gesture, and only a single
	 * Click is acted on. The row's Position tag moves TBLCASABIT_Cursor to the tapped row, and the
	 * notice check runs. When no visit is open, the open-visit check, header reset, route note,
	 * detail load and start-visit button follow. Every event returns true, so the row consumes all
	 * touches.
	 */
	public View.OnTouchListener TouchListener = new View.OnTouchListener(){
		public boolean onTouch(View v, MotionEvent event)
	    {
			Datagrid datagrid = new Datagrid();
            int islem=datagrid.Sayfa_Renklendir(v, event, CariBul_Con);
            if(islem==Click_Olaylari.Click)
            {
                // The Position tag set on each row by Datagrid is the row's index in the cursor
                // from the last Cari_Bul.
                TBLCASABIT_Cursor.moveToPosition((Integer) v.getTag(R.string.Position));
                // The notice check runs even while a visit is open.
                Cari_Mesaj_Kontrol(TBLCASABIT_Cursor.getString(TBLCASABIT_Cursor.getColumnIndex("CARI_KOD")));
                Boolean cari_sec=true;
                // While a visit is open (state 1), a tap does nothing beyond the notice check,
                // which keeps CB on the cari being visited.
                if(Tetra_Sabitler.ZIYARET_BASLAMA_DURUMU==0)
                {
                    if(Tetra_Sabitler.ZIYARET_TAKIBI_YAPILSIN.equalsIgnoreCase("1"))
                    {
                        // With visit tracking, an open visit blocks the selection.
                        // Kapanmamis_Ziyaret_Control may resume that visit itself in place of this
                        // tap.
                        cari_sec=Kapanmamis_Ziyaret_Control();
                    }
                    if(cari_sec)
                    {
                        // Clears the shared document header before the new cari is loaded.
                        YardimciFonksiyonlar.CbaslikBilgi_Temizle();
                        if(Tetra_Sabitler.ROOT_TAKIBI_YAPILSIN.equalsIgnoreCase("1"))
                        {
                            // In route mode, shows the plan note for this cari once per date.
                            Cari_Root_Mesaj_Kontrol(TBLCASABIT_Cursor.getString(TBLCASABIT_Cursor.getColumnIndex("CARI_KOD")).toString());
                        }

                        Cari_Bilgilerini_Yukle(TBLCASABIT_Cursor.getString(TBLCASABIT_Cursor.getColumnIndex("CARI_KOD")), "");
                        // The start-visit button is added only to an empty bar. With visit
                        // tracking on, onCreate builds no other buttons, so the bar stays empty
                        // until a visit starts. Tapping the button starts the visit only when
                        // Konum_Bilgisi_Kontrol passes.
                        if(Tetra_Sabitler.ZIYARET_TAKIBI_YAPILSIN.equalsIgnoreCase("1")
                                && linerbutonlar.getChildCount()==0)
                        {
                            Button button=new Button(CariBul_Con);
                            button.setText("Ziyaret Başlat");
                            button.setTextSize(11);
                            Program_Info.Button_Boyutlandir(button, 0, CariBul_Con);
                            linerbutonlar.addView(button);

                            button.setOnClickListener(new View.OnClickListener() {

                                public void onClick(View v) {
                                    if(Konum_Bilgisi_Kontrol())
                                    {
                                        Ziyareti_Baslat();
                                    }
                                }
                            });
                        }
                        Kayit_Secildi=true;
                    }
                }
            }
			return true;
	    }
    };

    /**
     * Every item uses the view's id as its item id, so onContextItemSelected tells items apart by
     * title text. Setting "2" offers M184 in place of the M119 and M120 pair.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
    {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(CariBul_Con.getResources().getString(R.string.islemler).toString());
        menu.add(0, v.getId(), 0, CariBul_Con.getResources().getString(R.string.M116).toString());
        menu.add(0, v.getId(), 0, CariBul_Con.getResources().getString(R.string.M117).toString());
        if(Tetra_Sabitler.MERKEZ_CARI_DEGISTIREBILSIN.equalsIgnoreCase("2"))
        {
            menu.add(0, v.getId(), 0, CariBul_Con.getResources().getString(R.string.M184).toString());
        }
        else
        {
            menu.add(0, v.getId(), 0, CariBul_Con.getResources().getString(R.string.M119).toString());
            menu.add(0, v.getId(), 0, CariBul_Con.getResources().getString(R.string.M120).toString());
        }
    }

    /**
     * Matches the chosen title against the same string resources. Each branch fills the target
     * screen's static fields from CB before calling startActivity. An unknown title returns false
     * so other handlers can take it.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item)
    {
        String secilen=item.getTitle().toString();
        if(secilen.equals(CariBul_Con.getResources().getString(R.string.M116).toString()))
        {
            Cari_Ekstre.Cari_Kodu=Tetra_Sabitler.CB.CARI_KOD;
            Cari_Ekstre.Cari_Isim=Tetra_Sabitler.CB.CARI_ISIM;
            Cari_Ekstre.EMail=Tetra_Sabitler.CB.EMAIL;
            startActivity(new Intent(this,Cari_Ekstre.class));
        }
        else if(secilen.equals(CariBul_Con.getResources().getString(R.string.M117).toString()))
        {
            // M117 sends Siparis_Turu "1" with Subeler_Dahil true. M119 sends "0" with true, and
            // M120 or M184 send "0" with false.
            Siparis_Raporlari.Cari_Kodu=Tetra_Sabitler.CB.CARI_KOD;
            Siparis_Raporlari.Cari_Isim=Tetra_Sabitler.CB.CARI_ISIM;
            Siparis_Raporlari.Siparis_Turu="1";
            Siparis_Raporlari.Subeler_Dahil=true;
            startActivity(new Intent(this,Siparis_Raporlari.class));
        }
        else if(secilen.equals(CariBul_Con.getResources().getString(R.string.M119).toString()))
        {
            Siparis_Raporlari.Cari_Kodu=Tetra_Sabitler.CB.CARI_KOD;
            Siparis_Raporlari.Cari_Isim=Tetra_Sabitler.CB.CARI_ISIM;
            Siparis_Raporlari.Siparis_Turu="0";
            Siparis_Raporlari.Subeler_Dahil=true;
            startActivity(new Intent(this,Siparis_Raporlari.class));
        }
        else if(secilen.equals(CariBul_Con.getResources().getString(R.string.M120).toString())
                || secilen.equals(CariBul_Con.getResources().getString(R.string.M184).toString()))
        {
            Siparis_Raporlari.Cari_Kodu=Tetra_Sabitler.CB.CARI_KOD;
            Siparis_Raporlari.Cari_Isim=Tetra_Sabitler.CB.CARI_ISIM;
            Siparis_Raporlari.Siparis_Turu="0";
            Siparis_Raporlari.Subeler_Dahil=false;
            startActivity(new Intent(this,Siparis_Raporlari.class));
        }
        else
        {
            return false;
        }
        return true;
    }

    /**
     * Static close callable without an instance. It finishes whichever activity CariBul_Con holds,
     * which is the most recently created one.
     */
    public static void Kapat()
	{
		((Activity) CariBul_Con).finish();
	}
	
	

  
    /**
     * Looks for an unread TIP '1' notice in TETBILGILENDIRME that applies to the given cari. Each
     * notice's KISIT text is appended as an extra SQL condition to a TBLCASABIT lookup of that
     * code, and the first notice that returns a row is shown. Only OK marks it read (OKUNMA_DURUM
     * '1'), so a notice dismissed another way shows again on a later tap. Any exception, such as a
     * KISIT that is not valid SQL, ends the check silently.
     */
    public void Cari_Mesaj_Kontrol(String Cari_Kodu)
    {
    	  try
    	  {
	    	  String sql="SELECT * FROM TETBILGILENDIRME WHERE OKUNMA_DURUM='0' AND TIP='1' ";
	    	  Cursor cursor = veritabani_islemleri.Normal_Sorgu(sql,CariBul_Con,Tetra_Sabitler.SIRKET_DB_NAME);
	    	  boolean bulundu=false;
	    	  while(cursor.moveToNext())
	    	  {
	    		String kisit=cursor.getString(cursor.getColumnIndex("KISIT"));
	    	    String sql_cari="SELECT * FROM TBLCASABIT WHERE CARI_KOD='"+ Cari_Kodu +"' ";
	    	    // An empty KISIT adds no condition, so the notice applies to every cari code that
	    	    // exists in TBLCASABIT.
	    	    if(!kisit.equalsIgnoreCase(""))
	    	    {
	    	    	sql_cari+=" AND "+ kisit;
	    	    }
	    	    Cursor cursor_cari = veritabani_islemleri.Normal_Sorgu(sql_cari,CariBul_Con,Tetra_Sabitler.SIRKET_DB_NAME);
	    	    if(cursor_cari.getCount()>0)
	    	    {
	    	    	cursor_cari.moveToFirst();
	    	    	bulundu=true;
	    	    	Bilgi_Mesaj   =cursor.getString(cursor.getColumnIndex("MESAJ"));
	    	    	Bilgi_Inckeyno=cursor.getString(cursor.getColumnIndex("INCKEYNO"));
	    	    	// Stops at the first matching notice; the others wait for later taps, after
	    	    	// this one has been marked read.
	    	    	break;
	    	    }
	    	  }
	    	  if(bulundu)
	    	  {
				  AlertDialog alertDialog = new AlertDialog.Builder(CariBul_Con)
						  .create();
				  alertDialog.setTitle(CariBul_Con.getResources().getString(R.string.mesaj).toString());
				  alertDialog.setMessage(Bilgi_Mesaj);
				  // Reads the static key when OK is tapped, so it uses the value stored by the
				  // most recent notice found.
				  alertDialog.setButton(CariBul_Con.getResources().getString(R.string.btn_tamam).toString(), new DialogInterface.OnClickListener() {
				  public void onClick(DialogInterface dialog, int which) {
		    			  veritabani_islemleri.Sql_Exec("UPDATE TETBILGILENDIRME SET OKUNMA_DURUM='1' WHERE INCKEYNO='"+ Bilgi_Inckeyno +"'",CariBul_Con,Tetra_Sabitler.SIRKET_DB_NAME);
						  }
						});
						alertDialog.show();
	    	  }
    	  }
    	  catch(Exception e)
    	  {
    		  
    	  }
    	  
    }
    
    /**
     * Inserts a TBLZIYARET row for the loaded cari with a new ZIYARET_ID, a random GUID, the start
     * time and ZIYARET_BITIS left NULL. It then sets the shared visit state to 1 and rebuilds the
     * button bar, which replaces the start button with the end-visit button and the action
     * buttons.
     */
    public void Ziyareti_Baslat()
	{
        Calendar c = Calendar.getInstance();

		// ROUTE_ICIMI is "H" unless route tracking is on and the cari has a plan row on the picked
		// route date; then it becomes "E".
		String root_ici="H";//Hariç
		if(Tetra_Sabitler.ROOT_TAKIBI_YAPILSIN.equalsIgnoreCase("1"))
		{
            String[] date = Tarih_Getir(mDay,mMonth, mYear);
			String tarih = date[2] + "-" + date[1] + "-" + date[0];
			String Sql="SELECT * FROM TBLDAGPLASZIYARET WHERE CARIKOD='"+ Tetra_Sabitler.CB.CARI_KOD +"'";
			Sql+="AND strftime('%Y-%m-%d',ZAMAN) = '"+ tarih +"' ";
			Cursor cursor_root = veritabani_islemleri.Normal_Sorgu(Sql,CariBul_Con,Tetra_Sabitler.SIRKET_DB_NAME);
			
			if(cursor_root.getCount()>0)
			{
				root_ici="E";//rotadan geliyor
			}
		}
	    // The new ZIYARET_ID is the current maximum plus one, or 1 on an empty table; a maximum of
	    // 41 gives 42.
	    Cursor cursor = veritabani_islemleri.Normal_Sorgu("SELECT (COALESCE(MAX(ZIYARET_ID),0) + 1) AS ZIYARET_ID FROM TBLZIYARET",CariBul_Con,Tetra_Sabitler.SIRKET_DB_NAME);
		cursor.moveToFirst();
	    
	    // The date part of ZIYARET_BASLANGIC in this format is what the strftime('%Y-%m-%d') tests
	    // in Cari_Bul compare against.
	    SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String formattedDate=df.format(c.getTime());
		String sql ="INSERT INTO TBLZIYARET (";
	    sql += "ZIYARET_ID";
	    sql += ",GUID_ZIYARETNO";
	    sql += ", PLASIYER_KODU";
	    sql += ", CARI_KODU";
	    sql += ", ROUTE_ICIMI";
	    sql += ", ROUTE_SIRASI";
	    sql += ", ZIYARET_BASLANGIC";
	    sql += ",MRK_AKTARILDI";		  
	    sql += ") VALUES (";
	    sql += " '" + cursor.getString(cursor.getColumnIndex("ZIYARET_ID")) + "'";
	    sql += ", '" + UUID.randomUUID().toString() + "'";
	    sql += ",'" + Tetra_Sabitler.PLASIYER_KODU + "'";
	    sql += ",'" + Tetra_Sabitler.CB.CARI_KOD + "'";
	    sql += ", ";
	    sql += "'" +root_ici+"',";
	    sql += "'0',";
	    sql += " '" + formattedDate + "',";
	    sql += " '0'";
	    sql += ") ";
	    veritabani_islemleri.Sql_Exec(sql,CariBul_Con,Tetra_Sabitler.SIRKET_DB_NAME);
	    // Has to follow the insert: TouchListener and btnkapat read this shared state to lock
	    // selection and closing.
	    Tetra_Sabitler.ZIYARET_BASLAMA_DURUMU=1;
	    Islemler_Butonlarini_Olustur();
	}
    
    /**
     * Returns true only when this PLASIYER_KODU has no open visit (ZIYARET_BITIS NULL,
     * ZIYARET_BASLANGIC set); otherwise it returns false, so the caller does not load the tapped
     * row. If the open visit belongs to the tapped cari, it is resumed at once. If it belongs to
     * another cari, a dialog offers to resume that visit, and the answer arrives after this method
     * has already returned false. Only the first row the query returns is considered.
     */
    public boolean Kapanmamis_Ziyaret_Control()
    {
    	Boolean result=true;
    	 String sql="SELECT CARI_KODU FROM  TBLZIYARET WHERE (PLASIYER_KODU='"+ Tetra_Sabitler.PLASIYER_KODU +"')" +
    	 		" AND (ZIYARET_BITIS IS NULL)  AND (ZIYARET_BASLANGIC IS NOT NULL) ";
	    Cursor cursor = veritabani_islemleri.Normal_Sorgu(sql,CariBul_Con,Tetra_Sabitler.SIRKET_DB_NAME);
	    if(cursor.getCount()>0)
	    {
	    	result=false;
	    	cursor.moveToFirst();
	    	// Compares against the row that TouchListener has just moved TBLCASABIT_Cursor to.
	    	if(cursor.getString(cursor.getColumnIndex("CARI_KODU")).equalsIgnoreCase(TBLCASABIT_Cursor.getString(TBLCASABIT_Cursor.getColumnIndex("CARI_KOD"))))
	    	{
	    		Cari_Bilgilerini_Yukle(cursor.getString(cursor.getColumnIndex("CARI_KODU")),"");
	    		Tetra_Sabitler.ZIYARET_BASLAMA_DURUMU=1;
	    		Islemler_Butonlarini_Olustur();
	    	}
	    	else
	    	{
				  // Yes loads the cari of the open visit and resumes it; No leaves the screen as
				  // it was.
				  AlertDialog alertDialog = new AlertDialog.Builder(CariBul_Con)
						  .create();
				  alertDialog.setTitle(CariBul_Con.getResources().getString(R.string.uyari).toString());
				  alertDialog.setMessage(cursor.getString(cursor.getColumnIndex("CARI_KODU")) + " " + CariBul_Con.getResources().getString(R.string.M65).toString());
				  alertDialog.setButton(CariBul_Con.getResources().getString(R.string.btn_evet).toString(), new DialogInterface.OnClickListener() {
				  public void onClick(DialogInterface dialog, int which) {
						Cari_Bilgilerini_Yukle(cursor.getString(cursor.getColumnIndex("CARI_KODU")),"");
						Tetra_Sabitler.ZIYARET_BASLAMA_DURUMU=1;
						Islemler_Butonlarini_Olustur();
		    			  }
						});
		    		  alertDialog.setButton2(CariBul_Con.getResources().getString(R.string.btn_hayir).toString(), new DialogInterface.OnClickListener() {
					      public void onClick(DialogInterface dialog, int which) {
					      }
					      });
						alertDialog.show();
	    	}
    	
	    }
	    return result;
    }
    
    /**
     * Shows the end-visit dialog. OK stamps ZIYARET_BITIS, the chosen reason and the note on every
     * open visit of the loaded cari for this PLASIYER_KODU, clears the details and buttons, sets
     * the shared state to 0 and reruns Cari_Bul so the markers update. With
     * ZIYARET_BITIMINDE_VERI_GONDER "1" it then sends data on a background thread.
     */
    public void Ziyaretti_Bitir()
	{
    	final Dialog dialog=new Dialog(CariBul_Con);
    	dialog.setContentView(R.layout.ziyaretbitir);
    	dialog.setTitle("Ziyaret Bitir");
    	
    	final TextView txt_aciklama=(TextView)dialog.findViewById(R.id.txt_aciklama);
    	final Spinner spin_neden_kodlari=(Spinner)dialog.findViewById(R.id.spin_neden_kodlari);
    	Button btn_Tamam=(Button)dialog.findViewById(R.id.btn_Tamam);
    	
    	// The reason spinner lists the ACIKLAMA column, so NEDEN_KODU receives that text.
    	String sql="SELECT *  FROM TBLDAGNEDENKOD";
    	Cursor cursor = veritabani_islemleri.Normal_Sorgu(sql,CariBul_Con,Tetra_Sabitler.SIRKET_DB_NAME);
    	
    	List<String> list = new ArrayList<String>();
		if(cursor.getCount()>0)
        {
            while(cursor.moveToNext())
            {
            	list.add(cursor.getString(cursor.getColumnIndex("ACIKLAMA")));
            }
        }
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(CariBul_Con,
				Program_Info.Spin_Style_Getir(), list);
        spin_neden_kodlari.setAdapter(adapter);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        
        btn_Tamam.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Calendar c = Calendar.getInstance();
				SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				String BitisTarihi=df.format(c.getTime());
				String Neden="";
				// With an empty reason list getSelectedItem returns null, and the catch keeps
				// Neden as "".
				try{Neden=spin_neden_kodlari.getSelectedItem().toString();}catch(Exception e){}
				
			    // quotes in the free-text note are doubled so they stay inside the SQL literal
			    String sql = "UPDATE TBLZIYARET SET  ZIYARET_BITIS = '"+ BitisTarihi +"', NEDEN_KODU = '"+ Neden +"'"
			    		+ ", ZIYARET_NOTU = '"+ txt_aciklama.getText().toString().replace("'", "''") +"' "
			    		+ "WHERE GUID_ZIYARETNO IN (SELECT GUID_ZIYARETNO FROM TBLZIYARET WHERE CARI_KODU='"+ Tetra_Sabitler.CB.CARI_KOD +"' "
			    		+ " AND PLASIYER_KODU='"+ Tetra_Sabitler.PLASIYER_KODU +"' "
			    		+ "AND ZIYARET_BITIS IS NULL AND ZIYARET_BASLANGIC IS NOT NULL ) ";
			    
			    // The WHERE goes through a GUID subquery, so every open visit of this cari and
			    // PLASIYER_KODU is closed by one statement.
			    veritabani_islemleri.Sql_Exec(sql,CariBul_Con,Tetra_Sabitler.SIRKET_DB_NAME);
			    // The UI reset and state 0 come before Cari_Bul, so the refreshed list shows the
			    // visit as finished and rows can be tapped again.
			    text_temizle();
			    linerbutonlar.removeAllViews();
			    Tetra_Sabitler.ZIYARET_BASLAMA_DURUMU=0;
			    Cari_Bul();
			    dialog.cancel();
			    
			    // Sending runs off the UI thread behind a progress dialog. When no WS_AKTARIMPARAM
			    // row has a ZIYARET_BITIR other than '0', it sends directly through
			    // Otomatik_Veri_Gonder; otherwise it opens the verial screen in automatic mode.
			    // Without a connection it only closes the progress dialog.
			    if(Tetra_Sabitler.ZIYARET_BITIMINDE_VERI_GONDER.equalsIgnoreCase("1"))
			    {
                    final verial verial = new verial();
                    final ProgressDialog progDailog = ProgressDialog.show(
                            CariBul_Con, CariBul_Con.getResources()
                                    .getString(R.string.islem).toString(),
                            CariBul_Con.getResources()
                                    .getString(R.string.M111).toString(),
                            true);
                    new Thread() {
                        public void run() {
                            GenelData baglanti = Program_Info
                                    .baglanti_kontrol_yeni(true);
                            if (baglanti.durum) {
                                Cursor cursor = veritabani_islemleri
                                        .Normal_Sorgu(
                                                "SELECT * FROM WS_AKTARIMPARAM WHERE ZIYARET_BITIR<>'0'",
                                                CariBul_Con,
                                                Tetra_Sabitler.SIRKET_DB_NAME);
                                if (cursor.getCount() == 0) {
                                    Otomatik_Veri_Gonder(verial, CariBul_Con);
                                } else {
                                    // These settings are put on the verial object before the
                                    // verial screen is started.
                                    verial.otomatik_calis = true;
                                    verial.modul_id = 2;
                                    verial.VeriAlma_Calistirilan_Yer="2";
                                    startActivity(new Intent(cari_bul.this,
                                            verial.class));
                                }
                                progDailog.cancel();
                            } else {
                                progDailog.cancel();
                            }
                        }
                    }.start();
			    }
			}
		});
    	
    	dialog.show();
	}

    /**
     * Loads a cari into CB through CariBilgisiAl, passing Yeni_Merkez_Cari along ("" for none),
     * and shows its fields, risk, route note and balance. It also sets the click handlers of the
     * risk, central-cari and balance buttons, creates the formatter the static helpers reuse, and
     * sets Kayit_Secildi. That makes it the step that enables the document buttons.
     */
    public void Cari_Bilgilerini_Yukle(String Cari_Kod,String Yeni_Merkez_Cari)
	{
		Tetra_Sabitler.CB.CariBilgisiAl(Cari_Kod, Yeni_Merkez_Cari, CariBul_Con);
		
		String str= Tetra_Sabitler.CB.MERKEZ_CARI_KOD+"/"+Tetra_Sabitler.CB.MERKEZ_CARI_ISIM;
		// A "code/name" string longer than 25 characters is cut to its first 24; a 30-character
		// one shows 24 characters, a 25-character one shows in full.
		if(str.length()>25)
		{
			txtMerkezCariKodu.setText(str.substring(0,24));
		}
		else
		{
			txtMerkezCariKodu.setText(str);
		}
		
		txtcarikod.setText(Tetra_Sabitler.CB.CARI_KOD);
		txtcariisim.setText(Tetra_Sabitler.CB.CARI_ISIM);
		txtadres.setText(Tetra_Sabitler.CB.CARI_ADRES);
		txtil.setText(Tetra_Sabitler.CB.CARI_IL);
		txttel.setText(Tetra_Sabitler.CB.CARI_TEL);
		txtTcKimlikNo.setText(Tetra_Sabitler.CB.TCKIMLIKNO);
		txtEmail.setText(Tetra_Sabitler.CB.EMAIL);
        txtCariIlce.setText(Tetra_Sabitler.CB.CARI_ILCE);
        txtCariFax.setText(Tetra_Sabitler.CB.CARI_FAX);
        txtCariVergiDairesi.setText(Tetra_Sabitler.CB.VERGI_DAIRESI);
        txtCariVergiNo.setText(Tetra_Sabitler.CB.VERGI_NUMARASI);

        // Formats currency in the device's default locale.
        format=NumberFormat.getCurrencyInstance();
        SpannableString spanString;
        // Shows the cari's own TRL when setting "2" is on or no central cari is set, and the
        // central cari's TRL otherwise. Cari_Risk_Bilgisi returns "0" when no TBLCARISKTOP row
        // exists, and the value is rounded to MIKTAR_ONDALIK_SAYISI decimals before formatting.
        if (Tetra_Sabitler.MERKEZ_CARI_DEGISTIREBILSIN.equalsIgnoreCase("2")
			|| Tetra_Sabitler.CB.MERKEZ_CARI_KOD.equalsIgnoreCase("")) {
            spanString = new SpannableString(
                    String.valueOf(format.format(YardimciFonksiyonlar.DoubleRound(Double.parseDouble(Cari_Risk_Bilgisi(Tetra_Sabitler.CB.CARI_KOD)),
                            Tetra_Sabitler.MIKTAR_ONDALIK_SAYISI))));
        } else {
            spanString = new SpannableString(
                    String.valueOf(format.format(YardimciFonksiyonlar.DoubleRound(Double.parseDouble(Cari_Risk_Bilgisi(Tetra_Sabitler.CB.MERKEZ_CARI_KOD)),
                            Tetra_Sabitler.MIKTAR_ONDALIK_SAYISI))));
        }
        spanString.setSpan(new StyleSpan(Typeface.BOLD), 0, spanString.length(), 0);
		btnRisk.setText(spanString);
        // A tap refreshes the risk from the service, and only when both MUSTERI_RISK_UYARISI and
        // RISK_TAKIBI_YAPILACAK are on.
        btnRisk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
				if(Tetra_Sabitler.MUSTERI_RISK_UYARISI.equalsIgnoreCase("E") && Tetra_Sabitler.RISK_TAKIBI_YAPILACAK.equalsIgnoreCase("1"))
				{
					Risk_Bilgisi_Guncelle_Servis_Kontrol();
				}
            }
        });

        // Setting "1" shows the central-cari button at 30dp. It opens the picker, and a double tap
        // there reloads this cari with the picked central code.
        if(Tetra_Sabitler.MERKEZ_CARI_DEGISTIREBILSIN.equalsIgnoreCase("1"))
        {
            Button btnMerkez_Cari_Degistirebilsin = (Button)findViewById(R.id.btn_merkez_cari_degistir);
            btnMerkez_Cari_Degistirebilsin.getLayoutParams().height =(int) Program_Info.convertDpToPixel(30, CariBul_Con);
            btnMerkez_Cari_Degistirebilsin.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Cari_Rehber_Olustur();
                }
            });
        }


        // Route mode shows the shortened plan note for the picked date on every load;
        // Cari_Root_Mesaj_Kontrol, by contrast, pops it up only once.
        if (Tetra_Sabitler.ROOT_TAKIBI_YAPILSIN.equalsIgnoreCase("1")) {
            String[] date = Tarih_Getir(mDay,mMonth, mYear);
            String tarih = date[2] + "-" + date[1] + "-" + date[0];
            String sql = "SELECT MNOT FROM TBLDAGPLASZIYARET WHERE CARIKOD='"
                    + Tetra_Sabitler.CB.CARI_KOD
                    + "' AND strftime('%Y-%m-%d',ZAMAN) = '"
                    + tarih + "'";
            Cursor cursor = veritabani_islemleri.Normal_Sorgu(sql,CariBul_Con,Tetra_Sabitler.SIRKET_DB_NAME);

            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                final String mesaj = cursor.getString(
                        cursor.getColumnIndex("MNOT")).toString();

                if (!mesaj.equalsIgnoreCase("")) {
                    linerrootmesaj.getLayoutParams().height = (int) Program_Info.convertDpToPixel(20, CariBul_Con);
                    linerrootmesaj.requestLayout();
                    // A note longer than 13 characters shows its first 13 plus "..."; a
                    // 20-character note shows 13 and the dots, and a tap shows all 20.
                    if (mesaj.length() > 13) {
                        txtrootmesaj.setText(mesaj.substring(0, 13) + "...");
                    } else {
                        txtrootmesaj.setText(mesaj);
                    }
                    txtrootmesaj.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            AlertDialog alertDialog = new AlertDialog.Builder(CariBul_Con)
                                    .create();
                            alertDialog.setTitle("Mesaj");
                            alertDialog.setMessage(mesaj);
                            alertDialog.setButton("Tamam",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                        }
                                    });
                            alertDialog.show();
                        }
                    });
                } else {
                    // The row collapses when the note is empty or the cari has no plan row for
                    // that date.
                    linerrootmesaj.getLayoutParams().height = (int) Program_Info.convertDpToPixel(0, CariBul_Con);
                    linerrootmesaj.requestLayout();
                    txtrootmesaj.setText("");
                }
            } else {
                linerrootmesaj.getLayoutParams().height = (int) Program_Info.convertDpToPixel(0, CariBul_Con);
                linerrootmesaj.requestLayout();
                txtrootmesaj.setText("");
            }
        }
        btnCariBakiye.setOnClickListener(new View.OnClickListener() {

	        public void onClick(View v) {
	    		Cari_Ekstre.Cari_Kodu=Tetra_Sabitler.CB.CARI_KOD;
	    		Cari_Ekstre.Cari_Isim=Tetra_Sabitler.CB.CARI_ISIM;
	    		Cari_Ekstre.EMail=Tetra_Sabitler.CB.EMAIL;
	    		startActivity(new Intent(cari_bul.this, Cari_Ekstre.class));
	        }

        });
		
		// Dark red for zero or positive BAKIYE, dark green for negative; Cari_Bakiye_Guncelle
		// applies the same rule.
		if(Tetra_Sabitler.CB.BAKIYE>=0)
		{
			btnCariBakiye.setTextColor(Color.rgb(139, 0, 0));
		}
		else
		{
			btnCariBakiye.setTextColor(Color.rgb(0, 64, 0));
		}

        SpannableString spanString1 = new SpannableString(
                String.valueOf(format.format(YardimciFonksiyonlar.DoubleRound(Tetra_Sabitler.CB.BAKIYE,
                        Tetra_Sabitler.MIKTAR_ONDALIK_SAYISI))));
        spanString1.setSpan(new StyleSpan(Typeface.BOLD), 0, spanString1.length(), 0);
	    btnCariBakiye.setText(spanString1);
		// Set last, after every view has been filled.
		Kayit_Secildi=true;



	}

	/**
	 * Rebuilds the button bar from TETEKRANTASARIM: an end-visit button first when a visit is
	 * open, then screen buttons up to three views in total, then a "Diger" button that opens a
	 * QuickAction holding the remaining rows. Five rows and no open visit give three buttons plus
	 * Diger, with rows four and five in the popup; with a visit open, two rows fit. Every action
	 * reruns Konum_Bilgisi_Kontrol and the cari permission test before it is dispatched.
	 */
	public void Islemler_Butonlarini_Olustur()
	{
		final QuickAction quickAction = new QuickAction(this, 1);
		
		// Cleared first, so repeated calls after starting, resuming or refusing to close do not
		// stack buttons.
		if(linerbutonlar.getChildCount()>0)
		{
			linerbutonlar.removeAllViews();
		}
		

		String[] ekran_alanlar = {
				"INCKEYNO",
				"PROFILE_ID",
				"MODUL_NO",
				"ACIKLAMA",
				"SIRA",
				"ISLEV_ID"
				}; 
		
		// Reads every row with the listed columns, in the order the query returns them.
		Cursor cursor = veritabani_islemleri.KayitGetir(false,"TETEKRANTASARIM",ekran_alanlar,null,null,this.getApplication(),Tetra_Sabitler.SIRKET_DB_NAME);
		
		//Ziyareti bitir butonu
		if(Tetra_Sabitler.ZIYARET_BASLAMA_DURUMU==1)
		{
			// Added before the loop so the count taken below includes it.
			Button button=new Button(this);
			button.setText("Ziyaret Bitir");
			button.setTextSize(11);
			Program_Info.Button_Boyutlandir(button, 0, CariBul_Con);
            linerbutonlar.addView(button);
            button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Ziyaretti_Bitir();
                }
            });
		}
        // 0 or 1 here, depending on the end-visit button; each unit removes one slot for screen
        // buttons.
        int liner_adet=linerbutonlar.getChildCount();
		try {
			while (cursor.moveToNext()) {
				//diger butonu
				if(cursor.getPosition()==3-liner_adet)
				{
					// The row at the first overflow position adds the Diger button and, through
					// the >= test below, also becomes the first popup item.
					final Button diger=new Button(this);
					diger.setText("Diger");
					diger.setTag("35");
					diger.setTextSize(11);
					Program_Info.Button_Boyutlandir(diger, 0, CariBul_Con);
					linerbutonlar.addView(diger);
					diger.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							quickAction.show(v);
						}
					});
				}
				
				//butonlar
				if(cursor.getPosition()<3-liner_adet)
				{
					Button button=new Button(this);
					button.setText(cursor.getString(cursor.getColumnIndex("ACIKLAMA")));
					// The ISLEV_ID tag is the id that button_id_kontrol dispatches on.
					button.setTag(cursor.getString(cursor.getColumnIndex("ISLEV_ID")));
					button.setTextSize(11);
					Program_Info.Button_Boyutlandir(button, 0, CariBul_Con);
						linerbutonlar.addView(button);
						button.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
                                String tag=(String)v.getTag();
                                if(Konum_Bilgisi_Kontrol())
                                {

                                    // The action runs when CB.S_YEDEK1 or MERKEZ_CARI_S_YEDEK1 is
                                    // "A"; ids "3" and "20" run regardless. Anything else shows
                                    // M4.
                                    if (Tetra_Sabitler.CB.S_YEDEK1.equalsIgnoreCase("A")
                                            || Tetra_Sabitler.CB.MERKEZ_CARI_S_YEDEK1.equalsIgnoreCase("A") ||
                                            String.valueOf(tag).equalsIgnoreCase("3") ||
                                            String.valueOf(tag).equalsIgnoreCase("20")) {
                                        // With the survey module licensed and allowed, every id
                                        // except "20" goes through Anket_Kontrol, which may send
                                        // it to the survey screen.
                                        if(Tetra_Sabitler.LisansBilgi.AnketModulu.equalsIgnoreCase("1")
                                                && Tetra_Sabitler.ANKET_MODULUNU_KULLANABILSIN.equalsIgnoreCase("1") &&
                                                !String.valueOf(tag).equalsIgnoreCase("20"))
                                        {
                                            Anket_Kontrol(String.valueOf(tag));
                                        }
                                        else
                                            button_id_kontrol(String.valueOf(tag),false);
                                    } else {
                                        YardimciFonksiyonlar.MessageBox(CariBul_Con.getResources()
                                                .getString(R.string.uyari).toString(),CariBul_Con.getResources().getString(R.string.M4).toString(),CariBul_Con);
                                    }
                                }
							}
						});
						
						
				}
				// extra buton
				if(cursor.getPosition()>=3-liner_adet)
				{
					
					    // ISLEV_ID becomes the action id, so it must be numeric; a parse failure
					    // ends up in the catch below.
					    int sira=Integer.parseInt(cursor.getString(cursor.getColumnIndex("ISLEV_ID")));
						ActionItem okItem = new ActionItem(sira, cursor.getString(cursor.getColumnIndex("ACIKLAMA")), null);
						quickAction.addActionItem(okItem);
				}
				
				
			}
		} catch (Exception e) {
			// Any failure while building is rethrown as a RuntimeException prefixed with M5, which
			// reaches the default handler installed in onCreate.
			throw new RuntimeException(CariBul_Con.getResources().getString(R.string.M5)
					.toString() + e.getMessage().toString());
		}
		
		// Popup items follow the same location, permission and survey rules as the bar buttons,
		// with the action id taking the place of the tag.
		quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {			
			public void onItemClick(QuickAction source, int pos, int actionId) {
                if(Konum_Bilgisi_Kontrol())
                {

                if (Tetra_Sabitler.CB.S_YEDEK1.equalsIgnoreCase("A") ||
                        Tetra_Sabitler.CB.MERKEZ_CARI_S_YEDEK1.equalsIgnoreCase("A") ||
                        String.valueOf(actionId).equalsIgnoreCase("3") ||
                        String.valueOf(actionId).equalsIgnoreCase("20")) {
                    if(Tetra_Sabitler.LisansBilgi.AnketModulu.equalsIgnoreCase("1")
                            && Tetra_Sabitler.ANKET_MODULUNU_KULLANABILSIN.equalsIgnoreCase("1") &&
                            !String.valueOf(actionId).equalsIgnoreCase("20"))
                    {
                        Anket_Kontrol(String.valueOf(actionId));
                    }
                    else
                    {
                        button_id_kontrol(String.valueOf(actionId),false);
                    }
                } else {
                    YardimciFonksiyonlar.MessageBox(CariBul_Con.getResources()
                            .getString(R.string.uyari).toString(), CariBul_Con.getResources().getString(R.string.M4).toString(), CariBul_Con);
                }
            }
			}
		});
	}

	/**
	 * Clears only the name, code, central code, address, il, telephone and balance views. The
	 * other detail views and the risk button keep their values until the next load.
	 */
	public void text_temizle()
	{
		txtcariisim
		.setText("");
		txtcarikod.setText("");
		txtMerkezCariKodu.setText("");
		txtadres.setText("");
		txtil.setText("");
		txttel.setText("");
		btnCariBakiye.setText("");
	}

	/**
	 * Dispatches an action id to its screen. Each branch checks its license flag and
	 * Kayit_Secildi. The document branches fill the shared CBaslikBilgi and start Anket instead of
	 * the target when anket_ac is true. Ids 1, 2 and 15 also pass RiskBilgisiKontrolEt and, with
	 * VADE_GECINCE_SATISI_DURDUR "1", Vade_Gecis_Bilgisi_Kontrol, which starts the target itself.
	 * An id without a branch does nothing.
	 */
	public void button_id_kontrol(String Id,boolean anket_ac)
	{
        // Clearing first means fields that a branch does not set, such as FtirSip for collection,
        // keep whatever CbaslikBilgi_Temizle leaves in them.
        YardimciFonksiyonlar.CbaslikBilgi_Temizle();
		// siparis
		if (Id.equalsIgnoreCase("1"))
		{
			if(Tetra_Sabitler.LisansBilgi.OrderModule.equalsIgnoreCase("1"))
			{
				if(Kayit_Secildi==true)
				{   Tetra_Sabitler.CBaslikBilgi.FtirSip="6";
                    Tetra_Sabitler.CBaslikBilgi.BaslikTabloAdi="TBLBELGEBASLIK";
                    Tetra_Sabitler.CBaslikBilgi.KalemTabloAdi="TBLBELGEKALEM";
					Tetra_Sabitler.CBaslikBilgi.Tipi="2";
					Tetra_Sabitler.CBaslikBilgi.IslemTipi=IslemTipleri.MusteriSiparisi;
					Tetra_Sabitler.CBaslikBilgi.PlasiyerKodu=Tetra_Sabitler.PLASIYER_KODU;
					Tetra_Sabitler.CBaslikBilgi.PROFILE_ID=Integer.parseInt(Tetra_Sabitler.PROFIL_ID);
					Tetra_Sabitler.BELGE_IZLEME_MODU="0";
					// A refused risk check shows M11 and starts nothing.
					if(RiskBilgisiKontrolEt())
			        {
			    		if(Tetra_Sabitler.VADE_GECINCE_SATISI_DURDUR.equalsIgnoreCase("1"))
						{
                            // When nothing is overdue, this call starts the target itself, so no
                            // startActivity follows in this branch.
                            Vade_Gecis_Bilgisi_Kontrol(anket_ac);
						}
						else
                        {
                            if(anket_ac==true)
                            {
                                startActivity(new Intent(this,Anket.class));
                            }
                            else
                            startActivity(new Intent(this,siparis_islemleri.class));
                        }

					}
				}
				else
				{
					// A toast duration of 1 equals Toast.LENGTH_LONG.
					Toast.makeText(getApplicationContext(), CariBul_Con.getResources().getString(R.string.M58)
							.toString(), 1).show();
				}
			}
			else
			{
				YardimciFonksiyonlar.MessageBox(
						CariBul_Con.getResources()
								.getString(R.string.uyari).toString(),
								CariBul_Con.getResources().getString(R.string.M6).toString()
						,CariBul_Con);
			}
			
		}
		else if (Id.equalsIgnoreCase("2"))// fatura
		{
			if(Tetra_Sabitler.LisansBilgi.PaymentModule.equalsIgnoreCase("1"))
			{
				if(Kayit_Secildi==true)
				{
					// For an e-invoice cari, after warning M155, FtirSip becomes "3" when
					// EFATURA_BELGESI_IRSALIYE_KAYDEDILSIN is "1", so the risk check uses
					// IRSRISKDAVRAN; otherwise it stays "1" and FATRISKDAVRAN applies. IslemTipi
					// stays SatisFaturasi in both cases.
					if(Tetra_Sabitler.CB.EFATURA_CARISI==true)
					{
                        YardimciFonksiyonlar.MessageBox(
								CariBul_Con.getResources()
										.getString(R.string.uyari).toString(),
										CariBul_Con.getResources().getString(R.string.M155).toString()
								,CariBul_Con);

						if(Tetra_Sabitler.EFATURA_BELGESI_IRSALIYE_KAYDEDILSIN.equalsIgnoreCase("1"))
						{
							Tetra_Sabitler.CBaslikBilgi.FtirSip="3";
							Tetra_Sabitler.CBaslikBilgi.Tipi="2";
						}
						else
						{
							Tetra_Sabitler.CBaslikBilgi.FtirSip="1";
							Tetra_Sabitler.CBaslikBilgi.Tipi="2";
						}
						
					}
					else
					{
						Tetra_Sabitler.CBaslikBilgi.FtirSip="1";
						Tetra_Sabitler.CBaslikBilgi.Tipi="2";
					}
					
					
					Tetra_Sabitler.CBaslikBilgi.BaslikTabloAdi="TBLBELGEBASLIK";
                    Tetra_Sabitler.CBaslikBilgi.KalemTabloAdi="TBLBELGEKALEM";
					Tetra_Sabitler.CBaslikBilgi.IslemTipi=IslemTipleri.SatisFaturasi;
					Tetra_Sabitler.CBaslikBilgi.PlasiyerKodu=Tetra_Sabitler.PLASIYER_KODU;
					Tetra_Sabitler.CBaslikBilgi.PROFILE_ID=Integer.parseInt(Tetra_Sabitler.PROFIL_ID);
					Tetra_Sabitler.BELGE_IZLEME_MODU="0";
					if(RiskBilgisiKontrolEt())
			        {
			    		if(Tetra_Sabitler.VADE_GECINCE_SATISI_DURDUR.equalsIgnoreCase("1"))
			    		{
                            Vade_Gecis_Bilgisi_Kontrol(anket_ac);
			    		}
			    		else
                        {
                            if(anket_ac==true)
                            {
                                startActivity(new Intent(this,Anket.class));
                            }
                            else
                                startActivity(new Intent(this,siparis_islemleri.class));
                        }

					}	
					
				}
				else
				{
					Toast.makeText(getApplicationContext(), "Cari Kodu Seçilmelidir", 1).show();
				}
			}
			else
			{
				YardimciFonksiyonlar.MessageBox(
                        "Uyarı",
                        "Fatura Modülü Kullanmak İçin Lisans Yetkiniz Yoktur.",
						CariBul_Con);
			}
		}
		else if (Id.equalsIgnoreCase("3"))// tahsilat
		{
			// Collection accepts either license and has no risk or overdue check. It clears
			// viewOzelHesapKapatma and the tahsilat_toplam arrays before tahsilat opens.
			if(Tetra_Sabitler.LisansBilgi.PaymentModule.equalsIgnoreCase("1") || Tetra_Sabitler.LisansBilgi.OrderModule.equalsIgnoreCase("1") )
			{
				if(Kayit_Secildi==true)
				{
					Tetra_Sabitler.viewOzelHesapKapatma.clear();//Ozel hesap kapatma bilgisi temizleniyor.
					tahsilat_toplam tahsilat_toplam = new tahsilat_toplam();
					tahsilat_toplam.dizileri_temizle();

					Tetra_Sabitler.CBaslikBilgi.IslemTipi=IslemTipleri.Tahsilat;
					Tetra_Sabitler.CBaslikBilgi.PlasiyerKodu=Tetra_Sabitler.PLASIYER_KODU;
					Tetra_Sabitler.CBaslikBilgi.PROFILE_ID=Integer.parseInt(Tetra_Sabitler.PROFIL_ID);
                    if(anket_ac==true)
                    {
                        startActivity(new Intent(this,Anket.class));
                    }
                    else
					startActivity(new Intent(this,tahsilat.class));
				}
				else
				{
					Toast.makeText(getApplicationContext(), "Cari Kodu Seçilmelidir", 1).show();
				}
				
			}
			else
			{
				YardimciFonksiyonlar.MessageBox(CariBul_Con.getResources()
						.getString(R.string.uyari).toString(), CariBul_Con.getResources()
								.getString(R.string.M7).toString(),CariBul_Con);
			}
		}
		else if (Id.equalsIgnoreCase("4"))// iade alis irsaliyesi
		{
			// Id 4 sets FtirSip "4" with Tipi "4", a pair RiskBilgisiKontrolEt never matches
			// because it requires Tipi "2"; this branch does not call it either.
			if(Tetra_Sabitler.LisansBilgi.PaymentModule.equalsIgnoreCase("1"))
			{
				if(Kayit_Secildi==true)
				{
					                Tetra_Sabitler.CBaslikBilgi.FtirSip="4";
                                    Tetra_Sabitler.CBaslikBilgi.BaslikTabloAdi="TBLBELGEBASLIK";
                                    Tetra_Sabitler.CBaslikBilgi.KalemTabloAdi="TBLBELGEKALEM";
							        Tetra_Sabitler.CBaslikBilgi.Tipi="4";
							        Tetra_Sabitler.CBaslikBilgi.IslemTipi=IslemTipleri.IadeAlisIrsaliyesi;
							        Tetra_Sabitler.CBaslikBilgi.PlasiyerKodu=Tetra_Sabitler.PLASIYER_KODU;
							        Tetra_Sabitler.CBaslikBilgi.PROFILE_ID=Integer.parseInt(Tetra_Sabitler.PROFIL_ID);
                        Tetra_Sabitler.BELGE_IZLEME_MODU="0";
                        if(anket_ac==true)
                        {
                            startActivity(new Intent(this,Anket.class));
                        }
                        else
							        startActivity(new Intent(this,siparis_islemleri.class));

				}
				else
				{
					Toast.makeText(getApplicationContext(), "Cari Kodu Seçilmelidir", 1).show();
				}
			}
			else
			{
				YardimciFonksiyonlar.MessageBox(CariBul_Con.getResources()
						.getString(R.string.uyari).toString(), CariBul_Con.getResources()
								.getString(R.string.M8).toString(),CariBul_Con);
			}
		}
        else if(Id.equalsIgnoreCase("12"))// alis faturasi
        {
            // Id 12 uses FtirSip "2" with Tipi "2", which RiskBilgisiKontrolEt would map to
            // FATRISKDAVRAN, but this branch opens the screen without calling it.
            if(Tetra_Sabitler.LisansBilgi.PaymentModule.equalsIgnoreCase("1") || Tetra_Sabitler.LisansBilgi.OrderModule.equalsIgnoreCase("1") )
            {
                if(Kayit_Secildi)
                {
                    Tetra_Sabitler.CBaslikBilgi.FtirSip="2";
                    Tetra_Sabitler.CBaslikBilgi.BaslikTabloAdi="TBLBELGEBASLIK";
                    Tetra_Sabitler.CBaslikBilgi.KalemTabloAdi="TBLBELGEKALEM";
                    Tetra_Sabitler.CBaslikBilgi.Tipi="2";
                    Tetra_Sabitler.CBaslikBilgi.IslemTipi=IslemTipleri.AlisFaturasi;
                    Tetra_Sabitler.CBaslikBilgi.PlasiyerKodu=Tetra_Sabitler.PLASIYER_KODU;
                    Tetra_Sabitler.CBaslikBilgi.PROFILE_ID=Integer.parseInt(Tetra_Sabitler.PROFIL_ID);
                    Tetra_Sabitler.BELGE_IZLEME_MODU="0";
                    if(anket_ac==true)
                    {
                        startActivity(new Intent(this,Anket.class));
                    }
                    else
                        startActivity(new Intent(this,siparis_islemleri.class));
                }
                else
                {
                    Toast.makeText(getApplicationContext(), "Cari Kodu Seçilmelidir", 1).show();
                }
            }
            else
            {
                YardimciFonksiyonlar.MessageBox(CariBul_Con.getResources()
                        .getString(R.string.uyari).toString(), CariBul_Con.getResources()
                        .getString(R.string.M8).toString(),CariBul_Con);
            }
        }
		else if (Id.equalsIgnoreCase("13"))// alis faturasi iade
		{
			// Ids 13 and 14 share FtirSip "2" and differ by Tipi "4" and "5", together with their
			// IslemTipi.
			if(Tetra_Sabitler.LisansBilgi.PaymentModule.equalsIgnoreCase("1") || Tetra_Sabitler.LisansBilgi.OrderModule.equalsIgnoreCase("1") )
			{
				if(Kayit_Secildi==true)
				{
					                Tetra_Sabitler.CBaslikBilgi.FtirSip="2";
                                    Tetra_Sabitler.CBaslikBilgi.BaslikTabloAdi="TBLBELGEBASLIK";
                                    Tetra_Sabitler.CBaslikBilgi.KalemTabloAdi="TBLBELGEKALEM";
							        Tetra_Sabitler.CBaslikBilgi.Tipi="4";
							        Tetra_Sabitler.CBaslikBilgi.IslemTipi=IslemTipleri.AlisIadeFaturasi;
							        Tetra_Sabitler.CBaslikBilgi.PlasiyerKodu=Tetra_Sabitler.PLASIYER_KODU;
							        Tetra_Sabitler.CBaslikBilgi.PROFILE_ID=Integer.parseInt(Tetra_Sabitler.PROFIL_ID);
                    Tetra_Sabitler.BELGE_IZLEME_MODU="0";
                    if(anket_ac==true)
                    {
                        startActivity(new Intent(this,Anket.class));
                    }
                    else
							        startActivity(new Intent(this,siparis_islemleri.class));

				}
				else
				{
					Toast.makeText(getApplicationContext(), "Cari Kodu Seçilmelidir", 1).show();
				}
			}
			else
			{
				YardimciFonksiyonlar.MessageBox(CariBul_Con.getResources()
						.getString(R.string.uyari).toString(), CariBul_Con.getResources()
								.getString(R.string.M8).toString(),CariBul_Con);
			}
		}
		else if (Id.equalsIgnoreCase("14"))// zayi iade
		{
			if(Tetra_Sabitler.LisansBilgi.PaymentModule.equalsIgnoreCase("1") || Tetra_Sabitler.LisansBilgi.OrderModule.equalsIgnoreCase("1") )
			{
				if(Kayit_Secildi==true)
				{
					                Tetra_Sabitler.CBaslikBilgi.FtirSip="2";
                                    Tetra_Sabitler.CBaslikBilgi.BaslikTabloAdi="TBLBELGEBASLIK";
                                    Tetra_Sabitler.CBaslikBilgi.KalemTabloAdi="TBLBELGEKALEM";
							        Tetra_Sabitler.CBaslikBilgi.Tipi="5";
							        Tetra_Sabitler.CBaslikBilgi.IslemTipi=IslemTipleri.AlisZayiIadeFaturasi;
							        Tetra_Sabitler.CBaslikBilgi.PlasiyerKodu=Tetra_Sabitler.PLASIYER_KODU;
							        Tetra_Sabitler.CBaslikBilgi.PROFILE_ID=Integer.parseInt(Tetra_Sabitler.PROFIL_ID);
                    Tetra_Sabitler.BELGE_IZLEME_MODU="0";
                    if(anket_ac==true)
                    {
                        startActivity(new Intent(this,Anket.class));
                    }
                    else
							        startActivity(new Intent(this,siparis_islemleri.class));

				}
				else
				{
					Toast.makeText(getApplicationContext(), "Cari Kodu Seçilmelidir", 1).show();
				}
			}
			else
			{
				YardimciFonksiyonlar.MessageBox(CariBul_Con.getResources()
						.getString(R.string.uyari).toString(), CariBul_Con.getResources()
								.getString(R.string.M8).toString(),CariBul_Con);
			}
			
			
		}
		else if (Id.equalsIgnoreCase("15"))// satis irsaliyesi
		{
			// Id 15 uses FtirSip "3" with Tipi "2", so the risk check applies IRSRISKDAVRAN.
			if(Tetra_Sabitler.LisansBilgi.PaymentModule.equalsIgnoreCase("1") || Tetra_Sabitler.LisansBilgi.OrderModule.equalsIgnoreCase("1") )
			{
				if(Kayit_Secildi==true)
				{
					                Tetra_Sabitler.CBaslikBilgi.FtirSip="3";
                                    Tetra_Sabitler.CBaslikBilgi.BaslikTabloAdi="TBLBELGEBASLIK";
                                    Tetra_Sabitler.CBaslikBilgi.KalemTabloAdi="TBLBELGEKALEM";
							        Tetra_Sabitler.CBaslikBilgi.Tipi="2";
							        Tetra_Sabitler.CBaslikBilgi.IslemTipi=IslemTipleri.SatisIrsaliyesi;
							        Tetra_Sabitler.CBaslikBilgi.PlasiyerKodu=Tetra_Sabitler.PLASIYER_KODU;
							        Tetra_Sabitler.CBaslikBilgi.PROFILE_ID=Integer.parseInt(Tetra_Sabitler.PROFIL_ID);
                    Tetra_Sabitler.BELGE_IZLEME_MODU="0";
                    if(RiskBilgisiKontrolEt())
					{
						if(Tetra_Sabitler.VADE_GECINCE_SATISI_DURDUR.equalsIgnoreCase("1"))
			    		{
                            Vade_Gecis_Bilgisi_Kontrol(anket_ac);
			    		}
			    		else
                        {
                            if(anket_ac==true)
                            {
                                startActivity(new Intent(this,Anket.class));
                            }
                            else
                                startActivity(new Intent(this,siparis_islemleri.class));
                        }

					}
				}
				else
				{
					Toast.makeText(getApplicationContext(), "Cari Kodu Seçilmelidir", 1).show();
				}
			}
			else
			{
				YardimciFonksiyonlar.MessageBox(CariBul_Con.getResources()
						.getString(R.string.uyari).toString(), CariBul_Con.getResources()
								.getString(R.string.M8).toString(),CariBul_Con);
			}
			
			
		}
		else if (Id.equalsIgnoreCase("16"))// alis irsaliyesi
		{
			// Id 16 uses FtirSip "4" with Tipi "2"; id 17 below uses the same FtirSip with Tipi
			// "5".
			if(Tetra_Sabitler.LisansBilgi.PaymentModule.equalsIgnoreCase("1") || Tetra_Sabitler.LisansBilgi.OrderModule.equalsIgnoreCase("1") )
			{
				if(Kayit_Secildi==true)
				{
                    Tetra_Sabitler.CBaslikBilgi.FtirSip = "4";
                    Tetra_Sabitler.CBaslikBilgi.BaslikTabloAdi="TBLBELGEBASLIK";
                    Tetra_Sabitler.CBaslikBilgi.KalemTabloAdi="TBLBELGEKALEM";
					Tetra_Sabitler.CBaslikBilgi.Tipi = "2";
                    Tetra_Sabitler.CBaslikBilgi.IslemTipi = IslemTipleri.AlisIrsaliyesi;
					Tetra_Sabitler.CBaslikBilgi.PlasiyerKodu = Tetra_Sabitler.PLASIYER_KODU;
					Tetra_Sabitler.CBaslikBilgi.PROFILE_ID = Integer.parseInt(Tetra_Sabitler.PROFIL_ID);
                    Tetra_Sabitler.BELGE_IZLEME_MODU="0";
                    if(anket_ac==true)
                    {
                        startActivity(new Intent(this,Anket.class));
                    }
                    else
					startActivity(new Intent(this,siparis_islemleri.class));
					
				}
				else
				{
					Toast.makeText(getApplicationContext(), "Cari Kodu Seçilmelidir", 1).show();
				}
			}
			else
			{
				YardimciFonksiyonlar.MessageBox(CariBul_Con.getResources()
						.getString(R.string.uyari).toString(), CariBul_Con.getResources()
								.getString(R.string.M8).toString(),CariBul_Con);
			}
			
		}
		else if (Id.equalsIgnoreCase("17"))// zayi iade irsaliyesi
		{
			if(Tetra_Sabitler.LisansBilgi.PaymentModule.equalsIgnoreCase("1") || Tetra_Sabitler.LisansBilgi.OrderModule.equalsIgnoreCase("1") )
			{
				if(Kayit_Secildi==true)
				{
                    Tetra_Sabitler.CBaslikBilgi.FtirSip = "4";
                    Tetra_Sabitler.CBaslikBilgi.BaslikTabloAdi="TBLBELGEBASLIK";
                    Tetra_Sabitler.CBaslikBilgi.KalemTabloAdi="TBLBELGEKALEM";
					Tetra_Sabitler.CBaslikBilgi.Tipi = "5";
                    Tetra_Sabitler.CBaslikBilgi.IslemTipi = IslemTipleri.AlisZayiIadeIrsaliyesi;
					Tetra_Sabitler.CBaslikBilgi.PlasiyerKodu = Tetra_Sabitler.PLASIYER_KODU;
					Tetra_Sabitler.CBaslikBilgi.PROFILE_ID = Integer.parseInt(Tetra_Sabitler.PROFIL_ID);
                    Tetra_Sabitler.BELGE_IZLEME_MODU="0";
                    if(anket_ac==true)
                    {
                        startActivity(new Intent(this,Anket.class));
                    }
                    else
					startActivity(new Intent(this,siparis_islemleri.class));
					
				}
				else
				{
					Toast.makeText(getApplicationContext(), "Cari Kodu Seçilmelidir", 1).show();
				}
			}
			else
			{
				YardimciFonksiyonlar.MessageBox(CariBul_Con.getResources()
						.getString(R.string.uyari).toString(), CariBul_Con.getResources()
								.getString(R.string.M8).toString(),CariBul_Con);
			}
		}
		else if (Id.equalsIgnoreCase("18")) //pre-order
		{ 
			 // Id 18 requires OrderModule and sets FtirSip "7" with Tipi "2" and IslemTipi
			 // SaticiSiparisi, without a risk or overdue check.
			 if(Tetra_Sabitler.LisansBilgi.OrderModule.equalsIgnoreCase("1"))//PREORDER
	         {
	        	 if(Kayit_Secildi==true)
	        	 {
	        		 
	        		 Tetra_Sabitler.CBaslikBilgi.FtirSip="7";
                     Tetra_Sabitler.CBaslikBilgi.BaslikTabloAdi="TBLBELGEBASLIK";
                     Tetra_Sabitler.CBaslikBilgi.KalemTabloAdi="TBLBELGEKALEM";
				     Tetra_Sabitler.CBaslikBilgi.Tipi="2";
				     Tetra_Sabitler.CBaslikBilgi.IslemTipi=IslemTipleri.SaticiSiparisi;
				     Tetra_Sabitler.CBaslikBilgi.PlasiyerKodu=Tetra_Sabitler.PLASIYER_KODU;
				     Tetra_Sabitler.CBaslikBilgi.PROFILE_ID=Integer.parseInt(Tetra_Sabitler.PROFIL_ID);
                     Tetra_Sabitler.BELGE_IZLEME_MODU="0";
                     if(anket_ac==true)
                     {
                         startActivity(new Intent(this,Anket.class));
                     }
                     else
				     startActivity(new Intent(this,siparis_islemleri.class));
	        	 }
	        	 else
	        	 {
	        		 Toast.makeText(getApplicationContext(), "Cari Kodu Seçilmelidir", 1).show(); 
	        	 }
	        	 
	         }
	         else
	         {
	        	 YardimciFonksiyonlar.MessageBox(
							CariBul_Con.getResources()
									.getString(R.string.uyari).toString(),
									CariBul_Con.getResources()
							.getString(R.string.M6).toString(),CariBul_Con);
	         }
			
		}
        else if (Id.equalsIgnoreCase("20")) //Anket
        {
            // The survey id checks the survey license and permission, clears the button id that
            // Anket_Kontrol stores, and opens Anket directly once a cari is selected.
            if(Tetra_Sabitler.LisansBilgi.AnketModulu.equalsIgnoreCase("1"))
            {
                if(Tetra_Sabitler.ANKET_MODULUNU_KULLANABILSIN.equalsIgnoreCase("1"))
                {
                    Tetra_Sabitler.ANKET_ACILMADAN_TIKLANAN_BUTTON_ID="";
                    if(Kayit_Secildi==true)
                    {
                        startActivity(new Intent(this,Anket.class));

                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(), "Cari Kodu Seçilmelidir", 1).show();
                    }

                }
                else
                {
                    YardimciFonksiyonlar.MessageBox(
                            CariBul_Con.getResources()
                                    .getString(R.string.uyari).toString(),
                            CariBul_Con.getResources()
                                    .getString(R.string.M170).toString(),CariBul_Con);
                }

            }
            else
            {
                YardimciFonksiyonlar.MessageBox(
                        CariBul_Con.getResources()
                                .getString(R.string.uyari).toString(),
                        CariBul_Con.getResources()
                                .getString(R.string.M176).toString(),CariBul_Con);
            }

        }
	}

    /**
     * Blocks or warns when the loaded cari has overdue TBLCAHAR debts, and otherwise opens the
     * target (Anket or siparis_islemleri). VADE_EK_SURE gives grace days. A value of -1 sets the
     * grace to 0 and lets the user continue past a warning; any other number blocks with M9. An
     * unparsable value gives 0 days and blocks.
     */
    public void Vade_Gecis_Bilgisi_Kontrol(Boolean anket_ac)
    {
    	int ek_sure=0;
        boolean devam_et=false;
        try
        {
            if(Integer.parseInt(Tetra_Sabitler.VADE_EK_SURE)==-1)
            {
                devam_et=true;
                ek_sure=0;
            }
            else
            {
                ek_sure=Integer.parseInt(Tetra_Sabitler.VADE_EK_SURE);
            }

        }catch (Exception ex){}

        String sql="SELECT INC_KEY_NUMBER,VADE_TARIHI,BORC,(BORC-KAPATILMIS_TUTAR) AS KALAN_TUTAR,KAPATILMIS_TUTAR,BELGE_NO,TARIH,ACIKLAMA,PLASIYER_KODU FROM TBLCAHAR ";
        sql+=" LEFT OUTER JOIN (SELECT SUM(TUTAR) AS TUTAR,BORCNO FROM TBLOZELHESAP GROUP BY BORCNO) HK ON HK.BORCNO=INC_KEY_NUMBER ";
        // A row counts when BORC minus KAPATILMIS_TUTAR minus its TBLOZELHESAP closings exceeds
        // 0.01 (the *100 > 1 test), and VADE_TARIHI plus the grace days falls before today. With
        // grace 3, a debt due ten days ago counts; 0.005 left does not.
        sql+=" WHERE CARI_KOD = '"+ Tetra_Sabitler.CB.CARI_KOD +"' AND (BORC-KAPATILMIS_TUTAR-COALESCE(HK.TUTAR,0))*100 >1 AND strftime('%Y-%m-%d',date([VADE_TARIHI],'+"+ String.valueOf(ek_sure) +" day') ) < strftime('%Y-%m-%d',date('now')) ";
    	Cursor cursor = veritabani_islemleri.Normal_Sorgu(sql,CariBul_Con,Tetra_Sabitler.SIRKET_DB_NAME);
	    if(cursor.getCount()>0)
	    {
            // The warning's OK starts the target; dismissing it any other way starts nothing.
            if(devam_et)
            {
                AlertDialog alertDialog = new AlertDialog.Builder(CariBul_Con)
                        .create();
                alertDialog.setTitle(CariBul_Con.getResources()
                        .getString(R.string.uyari).toString());
                alertDialog.setMessage(CariBul_Con.getResources().getString(R.string.M178)
                        .toString());

                alertDialog.setButton(CariBul_Con.getResources().getString(R.string.btn_tamam).toString(),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                if(anket_ac==true)
                                {
                                    startActivity(new Intent(cari_bul.this,Anket.class));
                                }
                                else
                                    startActivity(new Intent(cari_bul.this,siparis_islemleri.class));
                            }

                        });

                alertDialog.show();

            }
            else
            {
                YardimciFonksiyonlar.MessageBox(CariBul_Con.getResources()
                                .getString(R.string.uyari).toString(),
                        CariBul_Con.getResources()
                                .getString(R.string.M9).toString()
                        , CariBul_Con);
            }

	    }
        else
        {
            if(anket_ac==true)
            {
                startActivity(new Intent(this,Anket.class));
            }
            else
                startActivity(new Intent(this,siparis_islemleri.class));
        }
    }
    
    /**
     * Returns TBLCARISKTOP.TRL as text for the code, or "0" when there is no row or the read
     * fails; callers parse it with Double.parseDouble.
     */
    public String Cari_Risk_Bilgisi(String Cari_Kodu)
	{
		String risk="0";
			String sql="SELECT TRL FROM TBLCARISKTOP WHERE CARI_KOD='"+ Cari_Kodu +"'";
	        Cursor cursor = veritabani_islemleri.Normal_Sorgu(sql,CariBul_Con,Tetra_Sabitler.SIRKET_DB_NAME);
	        try
	        {
		        if(cursor.getCount()>0)
		        {
		        	cursor.moveToNext();
		        	risk=cursor.getString(cursor.getColumnIndex("TRL"));
		        }
	        }
	        catch(Exception e)
	        {
	        	
	        } 
		return risk;
	}

	/**
	 * Shows the route date as dd-MM-yyyy and reruns Cari_Bul, so both onCreate and the date picker
	 * refresh the list through here.
	 */
	private void updateDisplay() 
	{
        TextView txtroottarih = (TextView) findViewById(R.id.text_root_tarihi);
        String[] date =Tarih_Getir(mDay, mMonth,mYear);
        txtroottarih
				.setText(new StringBuilder()
						.append(date[0]).append("-").append(date[1]).append("-")
						.append(date[2]).append(" "));
		Cari_Bul();
	}
	

	
	/**
	 * Returns {day, month+1, year} as text, padding day and month to two digits; Calendar months
	 * start at 0, hence the +1. (5, 0, y) gives {"05", "01", "y"}. Callers join the parts in
	 * reverse for strftime comparisons.
	 */
	static String[] Tarih_Getir(int gun,int ay,int yil)
	{
		 String yeni_gun;
		 String yeni_ay;
		 String[] result=new String[3];
		 
		 if (String.valueOf(gun).length() < 2)
		 {
	           yeni_gun = "0" + String.valueOf(gun);
	     }
		 else
		 {
	           yeni_gun = String.valueOf(gun);
	     }
	      
	     if (String.valueOf(ay + 1).length() < 2) 
	     {
	           yeni_ay = "0" + String.valueOf((ay + 1));
	     } 
	     else 
	     {
	           yeni_ay = String.valueOf((ay + 1));
	     }
	     
	     result[0]=yeni_gun;
	     result[1]=yeni_ay;
	     result[2]=String.valueOf(yil);
	     
	     return result;
	     
	}
	

	/**
	 * Stores the picked date, then refreshes the label and the list.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) 
		{
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			updateDisplay();
		}

	};
	
	/**
	 * Legacy managed-dialog hook for showDialog. Only DATE_DIALOG_ID yields a dialog, a date
	 * picker set to the current route date; any other id returns null.
	 */
	@Override
	@Deprecated
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DATE_DIALOG_ID:
			dialog = new DatePickerDialog(this, mDateSetListener, mYear, mMonth,
					mDay);
			break;
		}
		return dialog;
	}
	
	/**
	 * Pops up the plan note for this cari on the route date only while NOT_GOSTERILDI is 0. OK
	 * sets it to 1 so the note does not pop up again for that date; dismissing it another way
	 * leaves it pending.
	 */
	private void Cari_Root_Mesaj_Kontrol(String Cari_Kodu)
	{
		 String[] date = Tarih_Getir(mDay, mMonth,mYear);
		 String tarih = date[2] + "-" + date[1] + "-" + date[0];
		 String sql="SELECT MNOT FROM TBLDAGPLASZIYARET WHERE CARIKOD='"+ Cari_Kodu +"' AND strftime('%Y-%m-%d',ZAMAN) = '"
				  + tarih + "' AND NOT_GOSTERILDI=0";
		 
		 Cursor cursor = veritabani_islemleri.Normal_Sorgu(sql,CariBul_Con,Tetra_Sabitler.SIRKET_DB_NAME);
		 if (cursor.getCount() > 0) {
             cursor.moveToFirst();
             String mesaj = cursor.getString(
                     cursor.getColumnIndex("MNOT")).toString();

             if (!mesaj.equalsIgnoreCase("")) {
                 AlertDialog alertDialog = new AlertDialog.Builder(CariBul_Con)
                         .create();
                 alertDialog.setTitle(CariBul_Con.getResources().getString(R.string.mesaj).toString());
                 alertDialog.setMessage(mesaj);
                 alertDialog.setButton(CariBul_Con.getResources().getString(R.string.btn_tamam).toString(),
                         new DialogInterface.OnClickListener() {
                             public void onClick(DialogInterface dialog,
                                                 int which) {
                                         veritabani_islemleri.Sql_Exec("UPDATE TBLDAGPLASZIYARET SET NOT_GOSTERILDI=1 WHERE CARIKOD='"+ Cari_Kodu +"' AND strftime('%Y-%m-%d',ZAMAN) = '" + tarih + "' AND NOT_GOSTERILDI=0"
                                                 ,CariBul_Con,Tetra_Sabitler.SIRKET_DB_NAME);
                             }
                         });
                 alertDialog.show();
             }
         }
	}
	
	/**
	 * Opens the central-cari picker dialog. Its grid is sized 100dp shorter than the full-page
	 * heights, filled with an unfiltered first page, and refiltered by its own search button. A
	 * double tap on a row, handled by Cari_Rehber_TouchListener, applies the choice and closes the
	 * dialog.
	 */
	public void Cari_Rehber_Olustur() {
        Cari_Rehber_Dialog = new Dialog(CariBul_Con);
        Cari_Rehber_Dialog.setContentView(R.layout.cari_rehber);

        LinearLayout MainLayout = (LinearLayout) Cari_Rehber_Dialog.findViewById(R.id.cari_rehber_mainlayout);
        android.widget.HorizontalScrollView scrool = (android.widget.HorizontalScrollView) Cari_Rehber_Dialog.findViewById(R.id.cari_rehber_gridscroll);
        ListView grid = (ListView) Cari_Rehber_Dialog.findViewById(R.id.cari_rehber_book);
        ListView gridBaslik = (ListView) Cari_Rehber_Dialog.findViewById(R.id.cari_rehber_gridBaslik);
        ListView gridFooter = (ListView) Cari_Rehber_Dialog.findViewById(R.id.cari_rehber_gridFooter);
        LinearLayout LinearPage = (LinearLayout) Cari_Rehber_Dialog.findViewById(R.id.linearPage);
        Grid_Height grid_height = Program_Info.grid_height_bul(CariBul_Con,
                MainLayout);
        scrool.getLayoutParams().height = grid_height.scroll - (int) Program_Info.convertDpToPixel(100, CariBul_Con);
        grid.getLayoutParams().height = grid_height.grid - (int) Program_Info.convertDpToPixel(100, CariBul_Con);
        Cari_Rehber_Cari_Bul(grid, gridBaslik, gridFooter, LinearPage, "");

        Cari_Rehber_Dialog.setTitle("Cari Rehber");
        Cari_Rehber_Dialog.show();
        Button btn_bul = (Button) Cari_Rehber_Dialog.findViewById(R.id.btn_bul);
        btn_bul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView txtkisit = (TextView) Cari_Rehber_Dialog.findViewById(R.id.txtkisit);
                Cari_Rehber_Cari_Bul(grid, gridBaslik, gridFooter, LinearPage, txtkisit.getText().toString());
            }
        });

        Button btn_kapat = (Button) Cari_Rehber_Dialog.findViewById(R.id.btn_kapat);
        btn_kapat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Cari_Rehber_Dialog.cancel();
            }
        });

    }

	/**
	 * Lists CARI_KOD and CARI_ISIM from TBLCASABIT for the picker, restricted by MERKEZ_CARI_KISIT
	 * and the typed text, 20 rows per page; the cursor replaces Cari_Rehber_Cursor.
	 */
	public void Cari_Rehber_Cari_Bul(ListView grid,ListView gridBaslik,ListView gridFooter,LinearLayout LinearPage,String kisit)
    {
        String Sql=" SELECT CS.CARI_KOD, CS.CARI_ISIM FROM TBLCASABIT CS "+
                " WHERE 1=1 " ;
        if(!Tetra_Sabitler.MERKEZ_CARI_KISIT.equalsIgnoreCase(""))
        {
            // MERKEZ_CARI_KISIT may already begin with AND, which is checked on its first three
            // characters after trimming; otherwise AND is added. Occurrences of _TBLCARISABIT in
            // it are replaced with the CS alias used here.
            if(Tetra_Sabitler.MERKEZ_CARI_KISIT.trim().substring(0, 3).equalsIgnoreCase("AND"))
            {
                Sql+=" "+ Tetra_Sabitler.MERKEZ_CARI_KISIT.replace("_TBLCARISABIT", "CS") + " ";
            }
            else
            {
                Sql+=" AND "+ Tetra_Sabitler.MERKEZ_CARI_KISIT.replace("_TBLCARISABIT", "CS") + " ";
            }

        }
        if(!kisit.equalsIgnoreCase(""))
        {
            Sql+=" AND " + YardimciFonksiyonlar.Akilli_Karakter_Cevir("COALESCE(CS.CARI_KOD,'')|| ' ' ||COALESCE(CS.CARI_ISIM,'')",
                    kisit);
        }

        // Same paging scheme as Cari_Bul, but with a fixed page size of 20.
        String page_sql = " LIMIT %s OFFSET %s*%s ";

        Datagrid datagrid = new Datagrid();

        //Page
        Page page = new Page();
        page.aktif = true;
        page.sql = Sql;
        page.page = page_sql;
        page.page_sql = "SELECT COUNT(*) AS COUNT FROM (" + Sql + ") ";
        page.Con = CariBul_Con;
        page.LinearPage = LinearPage;
        page.Layout_id = R.layout.gridcarirehber;
        page.Modul = "Cari_Rehber";
        page.page_size =20;
        datagrid.page = page;
        //Page Ok

        Sql += String.format(page_sql, String
                .valueOf(page.page_size), String.valueOf(page.page_size),
                "0");


        Cari_Rehber_Cursor = veritabani_islemleri.Normal_Sorgu(Sql, CariBul_Con,Tetra_Sabitler.SIRKET_DB_NAME);
        //Siralama ve page
        datagrid.Grid(CariBul_Con,Cari_Rehber_Cursor,R.layout.gridcarirehber,grid,gridBaslik,gridFooter,Cari_Rehber_TouchListener,false);
    }

    /**
     * Acts only on Double_Click; the single click the main grid uses does nothing here. The tapped
     * row's code is passed as Yeni_Merkez_Cari while CB.CARI_KOD stays, so the same cari reloads
     * with the new central cari before the dialog closes.
     */
    public View.OnTouchListener Cari_Rehber_TouchListener = new View.OnTouchListener(){
        public boolean onTouch(View v, MotionEvent event)
        {
            Datagrid datagrid = new Datagrid();
            int islem=datagrid.Sayfa_Renklendir(v, event, CariBul_Con);


            if(islem==Click_Olaylari.Double_Click)
            {
                Cari_Rehber_Cursor.moveToPosition((Integer) v.getTag(R.string.Position));
                Cari_Bilgilerini_Yukle(Tetra_Sabitler.CB.CARI_KOD,Cari_Rehber_Cursor.getString(Cari_Rehber_Cursor.getColumnIndex("CARI_KOD")));
                Cari_Rehber_Dialog.cancel();
            }
            return true;
        }
    };

    /**
     * Returns a simple_spinner_item view with blue 30sp text, inflating one when no convertView is
     * given.
     */
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(CariBul_Con);
            convertView = inflater.inflate(
                    android.R.layout.simple_spinner_item, parent, false);
        }

        TextView tv = (TextView) convertView
                .findViewById(android.R.id.text1);
        tv.setTextColor(Color.BLUE);
        tv.setTextSize(30);

        return convertView;
    }

    /**
     * Decides whether an action may go ahead on location grounds. With the location system off, or
     * a check mode other than "1", it passes. In mode "1", CB's ENLEM and BOYLAM must lie within
     * ORAN_* of ENLEM_BILGISI and BOYLAM_BILGISI. With KONUM_BILGISI_KAYIT_YAPSIN "1" the result
     * is forced true, and a cari whose ENLEM and BOYLAM are both -1 gets ENLEM_BILGISI and
     * BOYLAM_BILGISI written to TBLKONUMBILGISI and TBLCASABIT.
     */
    public boolean Konum_Bilgisi_Kontrol()
    {
        boolean sonuc=false;
        if(Tetra_Sabitler.KONUM_BILGI_SISTEMI.equalsIgnoreCase("1"))//Konum bilgisi aktif ise kontrol yap.
        {
            if(Tetra_Sabitler.KONUM_BILGISI_KONTROL_SEKLI.equalsIgnoreCase("1"))
            {
                double gecerli_enlem1=Tetra_Sabitler.ENLEM_BILGISI+Tetra_Sabitler.ORAN_ENLEM_BILGISI;
                double gecerli_enlem2=Tetra_Sabitler.ENLEM_BILGISI-Tetra_Sabitler.ORAN_ENLEM_BILGISI;
                double gecerli_boylam1=Tetra_Sabitler.BOYLAM_BILGISI+Tetra_Sabitler.ORAN_BOYLAM_BILGISI;
                double gecerli_boylam2=Tetra_Sabitler.BOYLAM_BILGISI-Tetra_Sabitler.ORAN_BOYLAM_BILGISI;

                // ENLEM_BILGISI 41.000 with ORAN_ENLEM_BILGISI 0.005 accepts CB.ENLEM from 40.995
                // to 41.005, and 41.006 fails; both axes must pass.
                if((Tetra_Sabitler.CB.ENLEM<=gecerli_enlem1 && Tetra_Sabitler.CB.ENLEM>=gecerli_enlem2) &&
                        (Tetra_Sabitler.CB.BOYLAM<=gecerli_boylam1 && Tetra_Sabitler.CB.BOYLAM>=gecerli_boylam2))
                {
                    sonuc=true;
                }
                else
                {
                    // The warning shows only when recording is off, because with recording on the
                    // result is set to true further down anyway.
                    if(Tetra_Sabitler.KONUM_BILGISI_KAYIT_YAPSIN.equalsIgnoreCase("0"))
                    {
                        YardimciFonksiyonlar.MessageBox(
                                CariBul_Con.getResources()
                                        .getString(R.string.uyari).toString(),
                                CariBul_Con.getResources()
                                        .getString(R.string.M10).toString(),CariBul_Con);

                    }
                }
            }
            else
                sonuc=true;

            if(Tetra_Sabitler.KONUM_BILGISI_KAYIT_YAPSIN.equalsIgnoreCase("1"))
            {
                if(Tetra_Sabitler.CB.ENLEM==-1 && Tetra_Sabitler.CB.BOYLAM==-1)
                {
                    String sql =" INSERT INTO TBLKONUMBILGISI (PLASIYER_KODU,CARI_KODU,ENLEM,BOYLAM)VALUES";
                    sql += " ('"+ Tetra_Sabitler.PLASIYER_KODU +"',";
                    sql+= "'" + Tetra_Sabitler.CB.CARI_KOD + "',";
                    sql+= "'" + Tetra_Sabitler.ENLEM_BILGISI +"',";
                    sql+= "'"+ Tetra_Sabitler.BOYLAM_BILGISI +"')";
                    veritabani_islemleri.Sql_Exec(sql, CariBul_Con, Tetra_Sabitler.SIRKET_DB_NAME);
                    sql =" UPDATE TBLCASABIT SET ENLEM = '"+ Tetra_Sabitler.ENLEM_BILGISI +"', ";
                    sql+= " BOYLAM = '"+ Tetra_Sabitler.BOYLAM_BILGISI +"' ";
                    sql+= " WHERE CARI_KOD='"+ Tetra_Sabitler.CB.CARI_KOD +"' ";
                    veritabani_islemleri.Sql_Exec(sql, CariBul_Con, Tetra_Sabitler.SIRKET_DB_NAME);
                }

                sonuc=true;
            }

        }
        else
            sonuc=true;

        return sonuc;
    }

    //Risk Kontrolleri//
    public boolean RiskBilgisiKontrolEt()
	{
        // Returns false and shows M11 with the TRL magnitude when risk warning and tracking are
        // both on, the document's FtirSip and Tipi map to a CB risk setting of "0", and the TRL of
        // the cari, or of its central cari, is zero or more. Every other case returns true. A
        // missing risk row leaves trl at 0 and so blocks. TRL −1500 passes; TRL 200 blocks and
        // shows 200.
        boolean Kontrol = true;


        if (Tetra_Sabitler.MUSTERI_RISK_UYARISI.equalsIgnoreCase("E") && Tetra_Sabitler.RISK_TAKIBI_YAPILACAK.equalsIgnoreCase("1")) {
            int RiskKontolEdilecek = 0;
            // Only Tipi "2" documents are checked: FtirSip 1 or 2 use FATRISKDAVRAN, 3 or 4 use
            // IRSRISKDAVRAN, and 6 or 7 use SIPRISKDAVRAN.
            if ((Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("1") || Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("2")) &&
                    Tetra_Sabitler.CBaslikBilgi.Tipi.equalsIgnoreCase("2") && Tetra_Sabitler.CB.FATRISKDAVRAN.equalsIgnoreCase("0"))
            {
                //---- Fatura
                RiskKontolEdilecek = 1;
            }
            else if ((Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("3") ||Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("4")) &&
                    Tetra_Sabitler.CBaslikBilgi.Tipi.equalsIgnoreCase("2") && Tetra_Sabitler.CB.IRSRISKDAVRAN.equalsIgnoreCase("0"))
            {
                //---- Irsaliye
                RiskKontolEdilecek = 1;
            }
            else if ((Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("6") ||Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("7")) &&
                    Tetra_Sabitler.CBaslikBilgi.Tipi.equalsIgnoreCase("2") && Tetra_Sabitler.CB.SIPRISKDAVRAN.equalsIgnoreCase("0")) {
                //---- Siparis
                RiskKontolEdilecek = 1;
            }

            if (RiskKontolEdilecek == 1) {
                // The risk is evaluated on the central cari whenever one is set.
                String cari_kod = Tetra_Sabitler.CB.CARI_KOD;
                if (!Tetra_Sabitler.CB.MERKEZ_CARI_KOD.equalsIgnoreCase("")) {
                    cari_kod = Tetra_Sabitler.CB.MERKEZ_CARI_KOD;
                }
                String SqlStr = "SELECT TBLCASABIT.CM_BORCT, TBLCASABIT.CM_ALACT, TBLCARISKTOP.tem, TBLCARISKTOP.chb, TBLCARISKTOP.cha, TBLCARISKTOP.chk, TBLCARISKTOP.car, TBLCARISKTOP.ccr, TBLCARISKTOP.sar, TBLCARISKTOP.scr, TBLCARISKTOP.irs, TBLCARISKTOP.sip, TBLCARISKTOP.trl, TBLCARISK.RISKLIMITI, TBLCARISK.TEMINATI "
                        + "FROM TBLCARISKTOP INNER JOIN TBLCASABIT ON TBLCASABIT.CARI_KOD = TBLCARISKTOP.CARI_KOD "
                        + "INNER JOIN TBLCARISK ON TBLCARISK.CARIKOD = TBLCARISKTOP.CARI_KOD "
                        + "WHERE TBLCARISKTOP.CARI_KOD ='"+ cari_kod +"'";

                double trl = 0;
                // Through the INNER JOINs, all three tables need a row for this code; otherwise
                // trl stays 0.
                Cursor cursor = veritabani_islemleri.Normal_Sorgu(SqlStr, CariBul_Con, Tetra_Sabitler.SIRKET_DB_NAME);
                if (cursor.getCount() > 0)
                {
                    cursor.moveToFirst();
                    double CM_BORCT =Double.parseDouble(cursor.getString(cursor.getColumnIndex("CM_BORCT")).toString());
                    double CM_ALACT =Double.parseDouble(cursor.getString(cursor.getColumnIndex("CM_ALACT")).toString());
                    double TEM =Double.parseDouble(cursor.getString(cursor.getColumnIndex("TEM")).toString());
                    double CHB =Double.parseDouble(cursor.getString(cursor.getColumnIndex("CHB")).toString());
                    double CHA =Double.parseDouble(cursor.getString(cursor.getColumnIndex("CHA")).toString());
                    double CHK =Double.parseDouble(cursor.getString(cursor.getColumnIndex("CHK")).toString());
                    double CAR =Double.parseDouble(cursor.getString(cursor.getColumnIndex("CAR")).toString());
                    double CCR =Double.parseDouble(cursor.getString(cursor.getColumnIndex("CCR")).toString());
                    double SAR =Double.parseDouble(cursor.getString(cursor.getColumnIndex("SAR")).toString());
                    double SCR =Double.parseDouble(cursor.getString(cursor.getColumnIndex("SCR")).toString());
                    double IRS =Double.parseDouble(cursor.getString(cursor.getColumnIndex("IRS")).toString());
                    double SIP =Double.parseDouble(cursor.getString(cursor.getColumnIndex("SIP")).toString());
                    trl =Double.parseDouble(cursor.getString(cursor.getColumnIndex("TRL")).toString());
                    double TEMINATI =Double.parseDouble(cursor.getString(cursor.getColumnIndex("TEMINATI")).toString());
                    double RISKLIMITI =Double.parseDouble(cursor.getString(cursor.getColumnIndex("RISKLIMITI")).toString());
                }

                if (trl >= 0) {
                    YardimciFonksiyonlar.MessageBox(
                            CariBul_Con.getResources()
                                    .getString(R.string.bilgi).toString(),
                            CariBul_Con.getResources()
                                    .getString(R.string.M11).toString() + String.valueOf(java.lang.Math.abs(trl)),CariBul_Con);


                    Kontrol = false;
                } else {
                    Kontrol = true;

                }
            } else {
                Kontrol = true;
            }

        } else {
            Kontrol = true;
        }

        return Kontrol;
	}

    /**
     * Runs the risk refresh off the UI thread behind a progress dialog. Without a connection, the
     * UI thread shows baglanti.data instead. The dialog is dismissed after either path.
     */
    public void Risk_Bilgisi_Guncelle_Servis_Kontrol()
    {
        final verial verial = new verial();
        final ProgressDialog progDailog = ProgressDialog.show(
                CariBul_Con, CariBul_Con.getResources()
                        .getString(R.string.islem).toString(),
                CariBul_Con.getResources()
                        .getString(R.string.M66).toString()+CariBul_Con.getResources()
                        .getString(R.string.M67).toString(),
                true);
        new Thread()
        {
            public void run()
            {
                GenelData baglanti = Program_Info.baglanti_kontrol_yeni(true);

                if(baglanti.durum==true)
                {
                    Risk_Bilgisi_Guncelle(verial);
                }
                else
                {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            YardimciFonksiyonlar.MessageBox(CariBul_Con.getResources().getString(R.string.bilgi).toString(), baglanti.data, CariBul_Con);
                        }
                    });
                }
                progDailog.dismiss();

            }
        }.start();
    }

    /**
     * Runs on the background thread from Risk_Bilgisi_Guncelle_Servis_Kontrol. It can first
     * refresh TBLCAHAR, then replaces the TBLCARISKTOP rows that RiskHesapla_Json returns and
     * copies CM_BORCT and CM_ALACT from GetCariler_Json into TBLCASABIT for CB.CARI_KOD.
     * runOnUiThread then updates the risk text and the balance through Cari_Bakiye_Guncelle, and
     * shows Mesaj joined with M12, or with M13 when an outer step fails.
     */
    public void Risk_Bilgisi_Guncelle(verial verial)
    {
        try
        {
            Mesaj="";
            // With special account closing tracking on, the TBLCAHAR refresh runs first, and its
            // result message starts the final text.
            if(Tetra_Sabitler.OZEL_HESAP_KAPATMA_TAKIBI.equalsIgnoreCase("1"))
            {
                Mesaj=Fatura_Bilgisi_Guncelle(verial);
            }
            Servis servis = new Servis();
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
            nameValuePairs.add(new BasicNameValuePair("userID",Tetra_Sabitler.PLASIYER_ID));
            nameValuePairs.add(new BasicNameValuePair("ProfileID",Tetra_Sabitler.PROFIL_ID));
            nameValuePairs.add(new BasicNameValuePair("Password",Tetra_Sabitler.PLASIYER_SIFRE));
            nameValuePairs.add(new BasicNameValuePair("serverID",Tetra_Sabitler.SERVER_ID));
            nameValuePairs.add(new BasicNameValuePair("CariKodu", Tetra_Sabitler.CB.CARI_KOD));
            nameValuePairs.add(new BasicNameValuePair("Key",Tetra_Sabitler.VERIAL_KEY));
            JSONArray jArray = servis.Servis_Veri_Al("RiskHesapla_Json", nameValuePairs);
            try
            {
                ContentValues veriler=new ContentValues();
                for(int i = 0; i < jArray.length(); i++)
                {
                    JSONObject oneObject = jArray.getJSONObject(i);
                    // Pulling items from the array
                    veritabani_islemleri.VerileriSil("TBLCARISKTOP", "CARI_KOD='"+ YardimciFonksiyonlar.Deger_Al_Json(oneObject, "CARI_KOD") +"'",CariBul_Con,Tetra_Sabitler.SIRKET_DB_NAME);
                    // Deleting before inserting keeps one TBLCARISKTOP row per returned CARI_KOD;
                    // the same ContentValues is cleared and reused for each object.
                    veriler.clear();
                    veriler.put("CARI_KOD", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "CARI_KOD"));
                    veriler.put("CM_BORCT", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "CM_BORCT"));
                    veriler.put("CM_ALACT", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "CM_ALACT"));
                    veriler.put("TEM", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "TEM"));
                    veriler.put("RLM", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "RLM"));
                    veriler.put("CHB", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "CHB"));
                    veriler.put("CHA", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "CHA"));
                    veriler.put("CHK", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "CHK"));
                    veriler.put("CAR", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "CAR"));
                    veriler.put("CCR", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "CCR"));
                    veriler.put("SAR", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "SAR"));
                    veriler.put("SCR", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "SCR"));
                    veriler.put("IRS", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "IRS"));
                    veriler.put("SIP", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "SIP"));
                    veriler.put("TRL", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "TRL"));
                    veritabani_islemleri.VerileriKaydet("TBLCARISKTOP", veriler,CariBul_Con,Tetra_Sabitler.SIRKET_DB_NAME);

                }

                // Cari bilgisi güncelle
                List<NameValuePair> nameValuePairs_cari = new ArrayList<NameValuePair>(4);
                nameValuePairs_cari.add(new BasicNameValuePair("userID",Tetra_Sabitler.PLASIYER_ID));
                nameValuePairs_cari.add(new BasicNameValuePair("ProfileID",Tetra_Sabitler.PROFIL_ID));
                nameValuePairs_cari.add(new BasicNameValuePair("Password",Tetra_Sabitler.PLASIYER_SIFRE));
                nameValuePairs_cari.add(new BasicNameValuePair("serverID",Tetra_Sabitler.SERVER_ID));
                nameValuePairs_cari.add(new BasicNameValuePair("Tarih", ""));
                nameValuePairs_cari.add(new BasicNameValuePair("Cari_Kodu", Tetra_Sabitler.CB.CARI_KOD));
                nameValuePairs_cari.add(new BasicNameValuePair("PageNum",String.valueOf(1)));
                nameValuePairs_cari.add(new BasicNameValuePair("PageSize",String.valueOf(Tetra_Sabitler.PAGE_SIZE)));
                nameValuePairs_cari.add(new BasicNameValuePair("Key",Tetra_Sabitler.VERIAL_KEY));
                JSONArray jArray_cari = servis.Servis_Veri_Al("GetCariler_Json", nameValuePairs_cari);

                for(int i = 0; i < jArray_cari.length(); i++)
                {
                    JSONObject oneObject = jArray_cari.getJSONObject(i);
                    // Each update targets CB.CARI_KOD, so when several objects come back, the last
                    // one's values remain.
                    String sql = " UPDATE TBLCASABIT SET CM_BORCT='"+ YardimciFonksiyonlar.Deger_Al_Json(oneObject, "CM_BORCT") +"',";
                    sql+=" CM_ALACT ='"+ YardimciFonksiyonlar.Deger_Al_Json(oneObject, "CM_ALACT") +"' ";
                    sql+=" WHERE CARI_KOD='"+ Tetra_Sabitler.CB.CARI_KOD +"'";
                    veritabani_islemleri.Sql_Exec(sql,CariBul_Con,Tetra_Sabitler.SIRKET_DB_NAME);
                }
                // The display work is posted to the UI thread, since this method runs on a
                // background thread.
                runOnUiThread(new Runnable() {
                    public void run()
                    {
                        SpannableString spanString;
                        if (Tetra_Sabitler.MERKEZ_CARI_DEGISTIREBILSIN.equalsIgnoreCase("2")
				|| Tetra_Sabitler.CB.MERKEZ_CARI_KOD.equalsIgnoreCase("")) {
                            spanString = new SpannableString(
                                    String.valueOf(format.format(YardimciFonksiyonlar.DoubleRound(Double.parseDouble(Cari_Risk_Bilgisi(Tetra_Sabitler.CB.CARI_KOD)),
                                            Tetra_Sabitler.MIKTAR_ONDALIK_SAYISI))));
                        } else {
                            spanString = new SpannableString(
                                    String.valueOf(format.format(YardimciFonksiyonlar.DoubleRound(Double.parseDouble(Cari_Risk_Bilgisi(Tetra_Sabitler.CB.MERKEZ_CARI_KOD)),
                                            Tetra_Sabitler.MIKTAR_ONDALIK_SAYISI))));
                        }
                        spanString.setSpan(new StyleSpan(Typeface.BOLD), 0, spanString.length(), 0);
                        btnRisk.setText(spanString);
                        Cari_Bakiye_Guncelle();
                        String mesajMetni="";
                        mesajMetni+=Mesaj;
                        // A "." separates the refresh result from M12 only when Mesaj is not
                        // blank.
                        if(!mesajMetni.trim().equalsIgnoreCase(""))
                            mesajMetni+=".";
                        mesajMetni+=CariBul_Con.getResources().getString(R.string.M12).toString();


                        YardimciFonksiyonlar.MessageBox(
                                CariBul_Con.getResources()
                                        .getString(R.string.bilgi).toString(),
                                mesajMetni,CariBul_Con);
                    }
                });

            }
            catch(Exception e)
            {}

        }
        catch(ParseException e) {
            e.printStackTrace();
        }
        catch(Exception e)
        {
            // Failures of the service calls reach this catch and show M13 after any refresh
            // result.
            runOnUiThread(new Runnable() {
                public void run()
                {
                    String mesajMetni="";
                    mesajMetni+=Mesaj;
                    if(!mesajMetni.trim().equalsIgnoreCase(""))
                        mesajMetni+=".";
                    mesajMetni+=CariBul_Con.getResources().getString(R.string.M13).toString();

                    YardimciFonksiyonlar.MessageBox(
                            CariBul_Con.getResources()
                                    .getString(R.string.bilgi).toString(),
                            mesajMetni,CariBul_Con);
                }
            });
        }

    }

   /**
    * Sends pending records: visits always, then one kayit_gonder per enabled AUTO_SYNCHRONIZE
    * flag, each with a code pair matching the FtirSip and Tipi pairs of button_id_kontrol, such as
    * "6","2" for SIPARISLER. It is static and takes its own Context, so the background thread in
    * Ziyaretti_Bitir can call it.
    */
   public static void Otomatik_Veri_Gonder(verial verial,Context Con)
   {
       // verial.tablo gets a database helper on SIRKET_DB_NAME before any send.
       verial.tablo=new veritabani(Con,Tetra_Sabitler.SIRKET_DB_NAME);
       YardimciFonksiyonlar.kayit_gonder(verial, IslemTipleri.Ziyaret,Con);

       if(Tetra_Sabitler.AUTO_SYNCHRONIZE_TAHSILATLAR.equalsIgnoreCase("1"))
       {
           YardimciFonksiyonlar.kayit_gonder(verial, IslemTipleri.Tahsilat,Con);
       }

       if(Tetra_Sabitler.AUTO_SYNCHRONIZE_SIPARISLER.equalsIgnoreCase("1"))
       {
           YardimciFonksiyonlar.kayit_gonder(verial, "6", "2",Con);
       }

       if(Tetra_Sabitler.AUTO_SYNCHRONIZE_SATIS_FATURASI.equalsIgnoreCase("1"))
       {
           YardimciFonksiyonlar.kayit_gonder(verial,"1","2",Con);
       }

       if(Tetra_Sabitler.AUTO_SYNCHRONIZE_ALIS_IRSALIYESI.equalsIgnoreCase("1"))
       {
           YardimciFonksiyonlar.kayit_gonder(verial,"4","4",Con);
       }

       if(Tetra_Sabitler.AUTO_SYNCHRONIZE_ALIS_FATURASI.equalsIgnoreCase("1"))
       {
           YardimciFonksiyonlar.kayit_gonder(verial,"2","2",Con);
       }
       if(Tetra_Sabitler.AUTO_SYNCHRONIZE_IADE_ALIS_FATURASI.equalsIgnoreCase("1"))
       {
           YardimciFonksiyonlar.kayit_gonder(verial,"2","4",Con);
       }
       if(Tetra_Sabitler.AUTO_SYNCHRONIZE_ZAYI_IADE_ALIS_FATURASI.equalsIgnoreCase("1"))
       {
           YardimciFonksiyonlar.kayit_gonder(verial,"2","5",Con);
       }
       if(Tetra_Sabitler.AUTO_SYNCHRONIZE_SATIS_IRSALIYESI.equalsIgnoreCase("1"))
       {
           YardimciFonksiyonlar.kayit_gonder(verial,"3","2",Con);
       }

       // The ALIS_IRSALIYESI flag is also read above; here it sends the "4","2" pair that id 16
       // uses.
       if(Tetra_Sabitler.AUTO_SYNCHRONIZE_ALIS_IRSALIYESI.equalsIgnoreCase("1"))
       {
           YardimciFonksiyonlar.kayit_gonder(verial,"4","2",Con);
       }
       if(Tetra_Sabitler.AUTO_SYNCHRONIZE_ZAYI_IADE_ALIS_IRSALIYESI.equalsIgnoreCase("1"))
       {
           YardimciFonksiyonlar.kayit_gonder(verial,"4","5",Con);
       }

       if(Tetra_Sabitler.AUTO_SYNCHRONIZE_SATICI_SIPARISI.equalsIgnoreCase("1"))
       {
           YardimciFonksiyonlar.kayit_gonder(verial, "7", "2",Con);
       }

       if(Tetra_Sabitler.AUTO_SYNCHRONIZE_ARAC_YUKLEME.equalsIgnoreCase("1"))
       {
           YardimciFonksiyonlar.kayit_gonder(verial, "12", "0",Con);
       }

       if(Tetra_Sabitler.AUTO_SYNCHRONIZE_ARAC_BOSALTMA.equalsIgnoreCase("1"))
       {
           YardimciFonksiyonlar.kayit_gonder(verial, "13", "0",Con);
       }

       if(Tetra_Sabitler.AUTO_SYNCHRONIZE_ARAC_TRANSFER_CIKIS.equalsIgnoreCase("1"))
       {
           YardimciFonksiyonlar.kayit_gonder(verial, "8", "2",Con);
       }

       if(Tetra_Sabitler.AUTO_SYNCHRONIZE_ARAC_TRANSFER_GIRIS.equalsIgnoreCase("1"))
       {
           YardimciFonksiyonlar.kayit_gonder(verial, "9", "2",Con);
       }
   }

    /**
     * Reloads CB for the current cari, with CBaslikBilgi.CariKodu2 as the central code, and
     * restyles the balance button with the same colour rule and format as Cari_Bilgilerini_Yukle.
     * It relies on format already being set and touches a view, so it is called on the UI thread.
     */
    public static void Cari_Bakiye_Guncelle()
    {
        CariBilgisi cariBilgi = Tetra_Sabitler.CB;
        cariBilgi.CariBilgisiAl(Tetra_Sabitler.CB.CARI_KOD,Tetra_Sabitler.CBaslikBilgi.CariKodu2,CariBul_Con);

        if(cariBilgi.BAKIYE>=0)
            btnCariBakiye.setTextColor(Color.rgb(139, 0, 0));
        else
            btnCariBakiye.setTextColor(Color.rgb(0, 64, 0));

        SpannableString spanString=new SpannableString(
                String.valueOf(format.format(YardimciFonksiyonlar.DoubleRound(cariBilgi.BAKIYE,Tetra_Sabitler.MIKTAR_ONDALIK_SAYISI))));
        spanString.setSpan(new StyleSpan(Typeface.BOLD), 0, spanString.length(), 0);
        btnCariBakiye.setText(spanString);
    }

    /**
     * Downloads cari movements into TBLCAHAR page by page and returns M121 on success, M122 on
     * failure, or "" after a ParseException. The start time is the stored fetch time for this
     * cari, or the table-wide one when only the default value is stored. Cari_Kodu is sent empty,
     * so movements of all caris since that time come back. The download time is taken before the
     * first request and saved at the end, so changes made during the download fall into the next
     * window.
     */
    public String Fatura_Bilgisi_Guncelle(verial verial)
    {
        String sonuc="";
        try
        {

            Servis servis = new Servis();
            int page_number = 0;

            String Alinan_Tarih=verial.UTC_Tarih_Getir();
            // cari Hareket Bilgisi güncelle
            String tarih=verial.Tablo_Alinma_Tarihi_Getir("TBLCAHAR", Tetra_Sabitler.CB.CARI_KOD, CariBul_Con);

            // A cari without its own stored fetch time gives this default value, and the
            // table-wide time is used in its place.
            if(tarih.equalsIgnoreCase("1900-01-01 00:00:00.000"))
            {
                tarih=verial.Tablo_Alinma_Tarihi_Getir("TBLCAHAR", "", CariBul_Con);
            }

            page_number = 0;
            do
            {
                // Pages are numbered from 1.
                page_number++;
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
                nameValuePairs.add(new BasicNameValuePair("userID",Tetra_Sabitler.PLASIYER_ID));
                nameValuePairs.add(new BasicNameValuePair("ProfileID",Tetra_Sabitler.PROFIL_ID));
                nameValuePairs.add(new BasicNameValuePair("Password",Tetra_Sabitler.PLASIYER_SIFRE));
                nameValuePairs.add(new BasicNameValuePair("serverID",Tetra_Sabitler.SERVER_ID));
                nameValuePairs.add(new BasicNameValuePair("PageNum",String.valueOf(page_number)));
                nameValuePairs.add(new BasicNameValuePair("PageSize",String.valueOf(Tetra_Sabitler.PAGE_SIZE)));
                nameValuePairs.add(new BasicNameValuePair("Tarih",tarih));
                nameValuePairs.add(new BasicNameValuePair("Cari_Kodu",""));
                nameValuePairs.add(new BasicNameValuePair("Key", Tetra_Sabitler.VERIAL_KEY));
                JSONArray jArray = servis.Servis_Veri_Al("GetCariHareketleri_Json", nameValuePairs);

                try
                {   int row_count=jArray.length();
                    ContentValues veriler=new ContentValues();
                    for(int i = 0; i < jArray.length(); i++)
                    {
                        JSONObject oneObject = jArray.getJSONObject(i);
                        // Pulling items from the array

                        veritabani_islemleri.VerileriSil("TBLCAHAR", "INC_KEY_NUMBER='"+ YardimciFonksiyonlar.Deger_Al_Json(oneObject, "INC_KEY_NUMBER") +"'",CariBul_Con ,Tetra_Sabitler.SIRKET_DB_NAME);
                        // Each movement is deleted by INC_KEY_NUMBER and then inserted, so a
                        // movement fetched again replaces its older copy.
                        veriler.clear();
                        veriler.put("SUBE_KODU", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "SUBE_KODU"));
                        veriler.put("INC_KEY_NUMBER", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "INC_KEY_NUMBER"));
                        veriler.put("CARI_KOD", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "CARI_KOD"));
                        veriler.put("HAREKET_TURU", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "HAREKET_TURU"));
                        veriler.put("TARIH", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "TARIH"));
                        veriler.put("VADE_TARIHI", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "VADE_TARIHI"));
                        veriler.put("BELGE_NO", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "BELGE_NO"));
                        veriler.put("BORC", YardimciFonksiyonlar.Deger_Al_Json(oneObject,"BORC"));
                        veriler.put("ALACAK",YardimciFonksiyonlar.Deger_Al_Json(oneObject, "ALACAK"));
                        veriler.put("KAPATILMIS_TUTAR",YardimciFonksiyonlar.Deger_Al_Json(oneObject, "KAPATILMIS_TUTAR"));
                        veriler.put("ACIKLAMA",YardimciFonksiyonlar.Deger_Al_Json(oneObject, "ACIKLAMA"));
                        veriler.put("PARA_PUAN", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "PARA_PUAN"));
                        veriler.put("RAPOR_KODU2", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "RAPOR_KODU2"));
                        veriler.put("PLASIYER_KODU", YardimciFonksiyonlar.Deger_Al_Json(oneObject, "PLASIYER_KODU"));
                        veritabani_islemleri.VerileriKaydet("TBLCAHAR", veriler,CariBul_Con,Tetra_Sabitler.SIRKET_DB_NAME);

                    }
                    // Stops on a short or empty page, or after one page when Lisans_Tip is 1. With
                    // PAGE_SIZE 100 and 237 rows, three requests are made (100, 100, 37).
                    if(row_count < Tetra_Sabitler.PAGE_SIZE || row_count==0 || Tetra_Sabitler.LisansBilgi.Lisans_Tip==1) {
                        break;
                    }
                }
                catch(Exception e)
                {
                    // A page that fails ends the loop; the new fetch time is still saved below.
                    break;
                }
            }while(true);

            verial.Tablo_Alinma_Tarihi_Kayit(Alinan_Tarih, "TBLCAHAR", Tetra_Sabitler.CB.CARI_KOD, CariBul_Con);
            sonuc=CariBul_Con.getResources().getString(R.string.M121).toString();
        }
        catch(ParseException e) {
            e.printStackTrace();
        }
        catch(Exception e)
        {
            sonuc=CariBul_Con.getResources().getString(R.string.M122).toString();
        }

        return sonuc;
    }

    /**
     * Checks whether the loaded cari has unanswered questions in a mandatory survey that has not
     * expired. If so, the button id is stored in ANKET_ACILMADAN_TIKLANAN_BUTTON_ID and the action
     * runs with anket_ac true, so the survey opens in place of its target after the same checks.
     */
    public void Anket_Kontrol(String btn_id)
    {
        Calendar z_tarih = Calendar.getInstance();
        String[] date = Tarih_Getir(z_tarih.get(Calendar.DAY_OF_MONTH), z_tarih.get(Calendar.MONTH),
                z_tarih.get(Calendar.YEAR));
        String tarih = date[2] + "-" + date[1] + "-" + date[0];

        String sql=" SELECT K.* FROM TBLANKETKALEM K ";
        sql+=" INNER JOIN TBLANKETSABIT B ON B.ANKET_NO=K.ANKET_NO AND B.ZORUNLU='1' ";
        sql+=" WHERE 1=1 ";
        sql+=" AND K.SORU_NO NOT IN (SELECT SORU_NO FROM TBLANKETSONUC WHERE CARI_KOD='"+ Tetra_Sabitler.CB.CARI_KOD +"') ";
        // Surveys with TARIH_KISITI '1' whose TARIH_BITIS date is before today are left out; other
        // surveys have no date limit.
        sql+=" AND B.ANKET_NO NOT IN (SELECT ANKET_NO FROM TBLANKETSABIT WHERE TARIH_KISITI='1' AND strftime('%Y-%m-%d',TARIH_BITIS) < '"+tarih+"') ";
        Cursor cursor = veritabani_islemleri.Normal_Sorgu(sql,cari_bul.this,Tetra_Sabitler.SIRKET_DB_NAME);

        if(cursor.getCount()>0)
        {
            Tetra_Sabitler.ANKET_ACILMADAN_TIKLANAN_BUTTON_ID=btn_id;
            // Passes true so that each branch opens Anket after its license, selection and risk
            // checks.
            button_id_kontrol(btn_id,true);
        }
        else
        {
            button_id_kontrol(btn_id,false);
        }
    }

    /**
     * Reads the TBLXMLAYAR rows of TIP '6'. A row whose NAME matches a detail label and whose
     * ISLEM is "3" collapses that detail row to 0×0 by replacing its LayoutParams; other ISLEM
     * values leave the row as laid out. Any exception ends the loop and keeps the rows handled so
     * far.
     */
    public void Ayar_Oku()
    {
        try
        {
            Cursor cursor =veritabani_islemleri.Normal_Sorgu("SELECT * FROM TBLXMLAYAR WHERE TIP='6'",CariBul_Con,Tetra_Sabitler.SIRKET_DB_NAME);
            if(cursor.getCount()>0)
            {
                for(int i=0;i<cursor.getCount();i++)
                {
                    // Calling moveToNext once per counted row walks the cursor from before the
                    // first row through every row.
                    cursor.moveToNext();
                    if(cursor.getString(cursor.getColumnIndex("NAME")).toString().equalsIgnoreCase("lblCARI_KOD"))
                    {
                        if(!cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("0"))
                        {
                            if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("3"))
                            {
                                linear_Cari_Kodu.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                            }
                        }
                    }
                    else if(cursor.getString(cursor.getColumnIndex("NAME")).toString().equalsIgnoreCase("lblCARI_ISIM"))
                    {
                        if(!cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("0"))
                        {
                            if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("3"))
                            {
                                linear_Cari_Isim.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                            }
                        }
                    }
                    else if(cursor.getString(cursor.getColumnIndex("NAME")).toString().equalsIgnoreCase("lblTCKIMLIKNO"))
                    {
                        if(!cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("0"))
                        {
                            if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("3"))
                            {
                                linear_Cari_Tc_No.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                            }
                        }
                    }
                    else if(cursor.getString(cursor.getColumnIndex("NAME")).toString().equalsIgnoreCase("lblCARI_ADRES"))
                    {
                        if(!cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("0"))
                        {
                            if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("3"))
                            {
                                linear_Cari_Adres.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                            }
                        }
                    }
                    else if(cursor.getString(cursor.getColumnIndex("NAME")).toString().equalsIgnoreCase("lblEMAIL"))
                    {
                        if(!cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("0"))
                        {
                            if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("3"))
                            {
                                linear_Cari_Email.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                            }
                        }
                    }
                    else if(cursor.getString(cursor.getColumnIndex("NAME")).toString().equalsIgnoreCase("lblCARI_IL"))
                    {
                        if(!cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("0"))
                        {
                            if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("3"))
                            {
                                linear_Cari_Il.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                            }
                        }
                    }
                    else if(cursor.getString(cursor.getColumnIndex("NAME")).toString().equalsIgnoreCase("lblCARI_ILCE"))
                    {
                        if(!cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("0"))
                        {
                            if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("3"))
                            {
                                linear_Cari_Ilce.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                            }
                        }
                    }
                    else if(cursor.getString(cursor.getColumnIndex("NAME")).toString().equalsIgnoreCase("lblCARI_TEL"))
                    {
                        if(!cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("0"))
                        {
                            if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("3"))
                            {
                                linear_Cari_Tel.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                            }
                        }
                    }
                    else if(cursor.getString(cursor.getColumnIndex("NAME")).toString().equalsIgnoreCase("lblFAX"))
                    {
                        if(!cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("0"))
                        {
                            if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("3"))
                            {
                                linear_Cari_Fax.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                            }
                        }
                    }
                    else if(cursor.getString(cursor.getColumnIndex("NAME")).toString().equalsIgnoreCase("lblVERGI_DAIRESI"))
                    {
                        if(!cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("0"))
                        {
                            if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("3"))
                            {
                                linear_Cari_Vergi_Dairesi.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                            }
                        }
                    }
                    else if(cursor.getString(cursor.getColumnIndex("NAME")).toString().equalsIgnoreCase("lblVERGI_NUMARASI"))
                    {
                        if(!cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("0"))
                        {
                            if(cursor.getString(cursor.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("3"))
                            {
                                linear_Cari_Vergi_No.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                            }
                        }
                    }
                }
            }
        }
        catch (Exception ex) { }
    }

}
