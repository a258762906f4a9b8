/*
 * Activity for entering document lines (order, invoice, waybill or count rows). A searchable,
 * paged stock grid fills the upper part and the lines of the current document fill the lower grid.
 * Choosing a stock opens a detail dialog where quantity, unit, price, rates, warehouse and term
 * are edited before the line is written to TBLTMPKALEM, or to TBLSAYIM when FtirSip is "14".
 * Almost all state lives in static fields and in Tetra_Sabitler.StokBilgisi and CBaslikBilgi, so
 * the dialog's watchers, spinners and save path all read and write one shared record.
 * Urun_Detay_Olustur must run before anything touches the dialog's static views, and
 * tamam_buton_islevi validates before Urunu_Ekle inserts.
 */
package com.Galvanix;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SlidingDrawer;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.zxing.integration.android.IntentIntegrator;
import java.util.Timer;
import java.util.TimerTask;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;
import com.google.zxing.integration.android.IntentResult;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.UUID;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity keeps itself in the static SipKal_Con (set first in onCreate), and many static
 * helpers below reach the screen only through that field and the static view references. Those
 * helpers therefore work only while this activity exists and, for dialog views, only after
 * Nesneleri_Degiskenlerine_Ata has bound them.
 */
public class siparis_kalem extends Activity {
	
	/**
	 * Set to true while a spinner change (unit or condition code) rewrites the price and rate
	 * fields, so iskonto_focus and fiyat_focus ignore the text changes caused by that rewrite
	 * instead of reading half-updated fields back into StokBilgisi; it is set back to false once
	 * the spinner handler finishes.
	 */
	private static boolean fiyat_combo_degisti = false;
	/**
	 * One watcher instance shared by all six rate fields (txtisk1..txtisk6). It is created in
	 * onCreate and attached in Urun_Detay_Stok_Bilgileri or Urun_Duzenle, always after
	 * txt_iceriklerini_doldur has filled the fields, so the initial fill does not trigger it.
	 */
	private static TextWatcher iskonto_focus;
	/**
	 * Watcher for txtstokfiat, attached together with iskonto_focus; it copies a typed price into
	 * StokBilgisi and then refreshes every derived field through txt_iceriklerini_doldur.
	 */
	private static TextWatcher fiyat_focus;	
	/**
	 * Shared focus listener for the dialog's editable fields: on focus it stores the field's id in
	 * haric_tutulacak_txt_id, selects all text and forces the soft keyboard, so the refill routine
	 * will not overwrite the field the user is typing in.
	 */
	private static View.OnFocusChangeListener txt_focus;
	/**
	 * Text of a rate or price field just before the change, written in beforeTextChanged and
	 * compared in onTextChanged; both price and rate watchers share this one field, which works
	 * because only one field changes at a time.
	 */
	private static String deger="";
	// Stok tablosunda arama yapilan text
	private static EditText text_aranan_kriter;
	public static Timer barkod_kontrol_timer;
	// Sadece bakiyesi olan stoklari listeler
	private static CheckBox chkalanlaritemizle,chkBakiyesiOlanlar;
	private static CheckBox chkdovizlitakip;
	public int SagKilik_Grid_Kontrol;
	/**
	 * Id of the field currently being typed in. txt_iceriklerini_doldur skips rewriting the field
	 * with this id so the user's partial input (for example "1." while typing "1.5") is not
	 * replaced by a rounded value. The value -1 means no field is excluded and every field is
	 * refreshed.
	 */
	private static int haric_tutulacak_txt_id=-1;
	private static AdapterView.OnItemSelectedListener SpinGruplar;
	/**
	 * Search text before the latest edit; the search watcher compares against it so a change that
	 * leaves the text equal to its previous value does not start a new search.
	 */
	private static String Stok_Kisit_Eski="";
	/**
	 * Flag that timer_tick clears every five seconds; the timer runs on its own background thread,
	 * not on the UI thread.
	 */
	private static boolean barkod_okutma_durum = false;
	/**
	 * Task scheduled in onCreate with a 5000 ms delay and a 5000 ms period; each run sets
	 * barkod_okutma_durum back to false and writes a log line.
	 */
	TimerTask timer_tick = new TimerTask() {
		@Override
		public void run() {
			barkod_okutma_durum = false;
			Log.i("SiparisKalem", "timer_tick");
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Order matters in onCreate: the layout and SipKal_Con must be ready before the warehouse
		// list, the lines grid and the listeners are built, because all of them reach the screen
		// through SipKal_Con.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.siparis_kalem);

		// Stored before anything else because grid_verilerini_goster, the database helpers and the
		// static methods all take the context from this field.
		SipKal_Con = this;		
		
		barkod_kontrol_timer=new Timer();
		// First run after five seconds, then every five seconds for the life of the timer.
		barkod_kontrol_timer.schedule(timer_tick, 5000, 5000); 

		// Installs a process-wide handler for uncaught exceptions on every thread, built around
		// this activity.
		Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(siparis_kalem.this, true));
		YardimciFonksiyonlar.lockScreenOrientation(this);
		Program_Info.Klavye_Ac(SipKal_Con);		
		// Fills Depo_List from Tetra_Sabitler.DEPOLAR; the warehouse spinner in the detail dialog
		// later reads this list.
		Depolari_Yukle();
		// Shows the lines already on the current document (or the count rows) before the user
		// searches anything.
		grid_verilerini_goster();
		/******************** Iskonto textbox'ının içindeki değişikliğe göre işlem yap ************************/
		iskonto_focus = new TextWatcher() {
        	public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
        		// Runs only when no spinner-driven refresh is in progress, the new text is not
        		// empty and it differs from the text before the change. Example: typing "5" into
        		// an empty rate field gives previous "" and new "5", so the rates are re-read; a
        		// refill that writes "5.0" over "5.0" is ignored.
        		if (!fiyat_combo_degisti && !arg0.toString().equalsIgnoreCase("") && !arg0.toString().equalsIgnoreCase(deger))
                {
        			// Reads all six rate fields into StokBilgisi.ISKORAN1..6, treating empty
        			// fields as 0.
        			iskonto_fiyat_txt_change();
        			// When the range rule is amount-based ("T"), the range rate is recomputed,
        			// because the amount it is measured on depends on the price.
        			if (Tetra_Sabitler.StokBilgisi.KosulDetay.MIKTUT.equalsIgnoreCase("T"))
					{
        				Range_Iskonto_Hesapla();
					}
        			// Writes the recalculated net price, VAT and total back to the dialog,
        			// skipping the field currently focused.
        			txt_iceriklerini_doldur();
                }
			}
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
					deger=arg0.toString(); // Önceki değer, onTextChanged'de yeni değerle karşılaştırılır.
			}
			public void afterTextChanged(Editable arg0) {
			}};
		/************************ Fiyat textbox'ının içindeki değişikliğe göre işlem yap ****************************/
			fiyat_focus = new TextWatcher() {
				public void onTextChanged(CharSequence arg0, int arg1, int arg2,
						int arg3) {
					// Same guard as the rate watcher: no spinner refresh in progress, non-empty
					// text, text actually changed.
					if (!fiyat_combo_degisti && !arg0.toString().equalsIgnoreCase("") && !arg0.toString().equalsIgnoreCase(deger))
	                {
						// With currency selling on (DOVIZLI_SATIS_VAR "1", stock currency type
						// above 0, tracking box unchecked) the currency price is read from
						// txtdovizfiat; otherwise the local price field becomes both the gross
						// price BRUT_FIYAT and SATIS_FIYATI. An empty field counts as 0.
						if(Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1") && Tetra_Sabitler.StokBilgisi.SAT_DOV_TIP>0 && !chkdovizlitakip.isChecked() )
							Tetra_Sabitler.StokBilgisi.DOV_SATIS_FIAT = Double.parseDouble(txtdovizfiat.getText().toString().equalsIgnoreCase("") ? "0" : txtdovizfiat.getText().toString()); 
						else
						{ 
							Tetra_Sabitler.StokBilgisi.BRUT_FIYAT = Double.parseDouble(txtstokfiat.getText().toString().equalsIgnoreCase("") ? "0" : txtstokfiat.getText().toString());
							Tetra_Sabitler.StokBilgisi.SATIS_FIYATI = Double.parseDouble(txtstokfiat.getText().toString().equalsIgnoreCase("") ? "0" : txtstokfiat.getText().toString()); 
						}
						// Recomputes net price, VAT and totals from the updated shared prices.
						txt_iceriklerini_doldur();
	                }
				}
				public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
						int arg3) {
						deger=arg0.toString(); // Önceki değer, onTextChanged'de yeni değerle karşılaştırılır.
				}
				public void afterTextChanged(Editable arg0) {
				}};
				
		/************************ Herhangi bir view'a focus gelirse text'i seçilsin **************************/
			txt_focus=new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
						
					// Only gaining focus matters; losing focus leaves haric_tutulacak_txt_id
					// pointing at the last field until something resets it to -1.
					if (hasFocus) {
	                    EditText txt = (EditText) v;
	                    // Marks this field so txt_iceriklerini_doldur will not overwrite it while
	                    // the user edits it.
	                    haric_tutulacak_txt_id= txt.getId();
	                    
	                    txt.setSelectAllOnFocus(true);
	                    txt.selectAll();
	                    InputMethodManager mgr = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
	                    // Forces the soft keyboard open so the selected value can be replaced
	                    // right away.
	                    mgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
	                }
				}};
				
				// The "only stocks with balance" box is persisted in _KULLANICIBIL of the user
				// database, so the choice survives restarts; Stok_Bul reads the box directly.
				chkBakiyesiOlanlar=(CheckBox)findViewById(R.id.check_Bakiyesi_Olanlar);
				chkBakiyesiOlanlar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
				{

					@Override
					public void onCheckedChanged(CompoundButton arg0,boolean arg1) 
					{
						try
						{
							// Writes '1' or '0' into STOK_BAKIYESI_OLANLAR; any database error is
							// swallowed and the box simply keeps its new state.
							String sql="UPDATE _KULLANICIBIL SET ";
							if(chkBakiyesiOlanlar.isChecked())
								sql+=" STOK_BAKIYESI_OLANLAR='1' ";
							else
								sql+=" STOK_BAKIYESI_OLANLAR='0' ";
							veritabani_islemleri.Sql_Exec(sql, SipKal_Con, Tetra_Sabitler.KULLANICI_DB_NAME);
						}
						catch(Exception ex){}
					}});

				try
				{
					// Restores the box from the stored setting. The listener is already installed,
					// so a change here writes the same value back; a stored "0" unchecks, any
					// other value checks.
					Cursor C_veriler = veritabani_islemleri.Normal_Sorgu("SELECT * FROM _KULLANICIBIL", SipKal_Con, Tetra_Sabitler.KULLANICI_DB_NAME);
					if(C_veriler.getColumnCount()>0)
					{
						C_veriler.moveToFirst();
						if(C_veriler.getString(C_veriler.getColumnIndex("STOK_BAKIYESI_OLANLAR")).equalsIgnoreCase("0"))
							chkBakiyesiOlanlar.setChecked(false);
						else
							chkBakiyesiOlanlar.setChecked(true);
					}
				}
				catch(Exception ex){}
				
		/************************ EditText'in içeriğine göre stok arat **************************/
			text_aranan_kriter = (EditText) findViewById(R.id.text_aranan_kriter);
			// Selecting the whole search text on focus lets a new search or scan replace the old
			// one.
			text_aranan_kriter.setOnFocusChangeListener(new View.OnFocusChangeListener() {

				public void onFocusChange(View v, boolean hasFocus) {
						EditText txt = (EditText) v;
	                	txt.setSelectAllOnFocus(true);
	                	txt.selectAll();
						}});
			
			// A tap while the field already has focus does not fire the focus listener, so the
			// click handler selects all text as well.
			text_aranan_kriter.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View arg0) {
					text_aranan_kriter.setSelectAllOnFocus(true);
                	text_aranan_kriter.selectAll();
				}});
				
			// Gives the search field initial focus through the project helper.
			Program_Info.txt_konumlan(text_aranan_kriter);
			
			text_aranan_kriter.addTextChangedListener(new TextWatcher() {
		        public void onTextChanged(CharSequence arg0, int arg1, int arg2,
						int arg3) {
		        	// Search-as-you-type only when TEXT_ICERIK_DEGISTIGINDE_ARAMA_YAP is "1", the
		        	// text is not empty and it changed. Clearing the field after a scan gives
		        	// empty text, which is skipped here.
		        	if(Tetra_Sabitler.TEXT_ICERIK_DEGISTIGINDE_ARAMA_YAP.equalsIgnoreCase("1") && !arg0.toString().equalsIgnoreCase("") && !arg0.toString().equalsIgnoreCase(Stok_Kisit_Eski))
			            {
		        			Stok_Bul();
		        		}
				}
				public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
						int arg3) {
					// Remembers the text before the edit for the comparison in onTextChanged.
					Stok_Kisit_Eski=arg0.toString();
				}
				public void afterTextChanged(Editable arg0) {
					// Satır sonuyla biten metin okutulmuş bir barkod olarak işlenir
					if ((arg0.length() > 0) && (arg0.charAt(arg0.length() - 1) == '\n')) {
			        	// Strips the trailing newline a scanner sends. Example: "8690000000001\n"
			        	// becomes "8690000000001", is looked up as a barcode and the field is then
			        	// emptied.
			        	String barcode = arg0.subSequence(0, arg0.length()-1).toString();
			            Bakod_Islemleri(barcode);
			            // Emptying the field re-enters this watcher with empty text; the length
			            // check above stops it from processing again.
			            text_aranan_kriter.setText("");
			        }
				}
		    });
			
			// Enter on the search field is handled like a scan: the whole text is treated as a
			// barcode. Only the key-down event acts, so the matching key-up does not run the
			// lookup twice.
			text_aranan_kriter.setOnKeyListener(new View.OnKeyListener() {

				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					boolean handled = false;
			        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
			        	Bakod_Islemleri(text_aranan_kriter.getText().toString());
			            text_aranan_kriter.setText("");
			            // Returning true consumes the Enter key so it does not also reach the
			            // field as input.
			            handled = true;
			        }
			        return handled;
				}});
			
			// Listener shared by every configured filter spinner. A spinner's tag holds its
			// 1-based level; changing a higher level reloads the lower ones with a restriction
			// built up to that level.
			SpinGruplar=new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> v, View arg0,
							int arg2, long arg3) {
						Spinner spin = (Spinner) v;
						// A search starts automatically only when COMBO_LISTBOX_ARAMA_YAPILSIN is
						// "1", the chosen entry is not "Tümü" and the spinner is the last
						// configured one (its tag equals the number of configured spinners), so
						// choosing upper levels does not search each time.
						if (Tetra_Sabitler.COMBO_LISTBOX_ARAMA_YAPILSIN.equalsIgnoreCase("1") && !spin.getSelectedItem().toString().equalsIgnoreCase("Tümü") && Integer.parseInt(spin.getTag().toString()) == Tetra_Sabitler.Stok_ListComboBoxConfig.size())
							Stok_Bul();
						 
						YardimciFonksiyonlar yardimcifonksiyonlar = new YardimciFonksiyonlar();
						// Level 1 reloads the spinners at list indexes 1 and 2 with the
						// restriction of level 1; level 2 reloads only index 2. When fewer
						// spinners exist, get throws and the empty catch leaves things as they
						// are.
						if (Integer.parseInt(spin.getTag().toString()) == 1)
						{
							String kisit = YardimciFonksiyonlar.ComboBox_Kisit_Olustur(Tetra_Sabitler.Stok_ListComboBoxConfig, Tetra_Sabitler.Stok_ComboBox_Gruplar, 1);

							try
							{
								yardimcifonksiyonlar.LoadCombobox(Tetra_Sabitler.Stok_ListComboBoxConfig, Tetra_Sabitler.Stok_ComboBox_Gruplar.get(1), kisit, SipKal_Con);
							}
							catch (Exception e) {}
							
							try
							{
								yardimcifonksiyonlar.LoadCombobox(Tetra_Sabitler.Stok_ListComboBoxConfig, Tetra_Sabitler.Stok_ComboBox_Gruplar.get(2), kisit, SipKal_Con);
							}
							catch (Exception e) {}	
						}
						else if(Integer.parseInt(spin.getTag().toString()) == 2)
						{
							String kisit = YardimciFonksiyonlar.ComboBox_Kisit_Olustur(Tetra_Sabitler.Stok_ListComboBoxConfig, Tetra_Sabitler.Stok_ComboBox_Gruplar, 2);

							try
							{
								yardimcifonksiyonlar.LoadCombobox(Tetra_Sabitler.Stok_ListComboBoxConfig, Tetra_Sabitler.Stok_ComboBox_Gruplar.get(2), kisit, SipKal_Con);
							}
							catch (Exception e) {}	
						}						
					}
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				};			
			// The search button hides the keyboard first so the grid has the full screen while it
			// is rebuilt.
			Button btn_stok_bul = (Button)findViewById(R.id.btn_stok_bul1);
			btn_stok_bul.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					Program_Info.Klavye_Gizle(SipKal_Con);
					Stok_Bul();		
				}});	

		/****************************** Barkod Okutma Butonu *******************************************************************/		
			Button btn_stok_barkod_bul = (Button)findViewById(R.id.btn_stok_barkod_bul);
			btn_stok_barkod_bul.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View arg0)
				{
					// "0" tells onActivityResult that the coming scan is a stock barcode; the
					// serial window sets "1" for serial numbers instead.
					Barkod_Okutma_Tipi = "0";
					IntentIntegrator scanIntegrator = new IntentIntegrator((Activity) SipKal_Con);
					scanIntegrator.initiateScan();
				}}); 	
		/**********************************  combobox filter configure oku ********************************/
			if(!Tetra_Sabitler.FILTER_COMBOBOX_CONFIGURE.equalsIgnoreCase(""))
			{
				YardimciFonksiyonlar YardimciFonksiyonlar = new YardimciFonksiyonlar();
				Tetra_Sabitler.Stok_ListComboBoxConfig =YardimciFonksiyonlar.ComboBoxConfigure(Tetra_Sabitler.FILTER_COMBOBOX_CONFIGURE,"TBLSTSABIT");
				if(Tetra_Sabitler.Stok_ListComboBoxConfig.size()!=0)
				{
						final LinearLayout linear = (LinearLayout) findViewById(R.id.linear_gruplar);
						// The filter row is given a height of 40 density-independent pixels
						// converted to device pixels.
						linear.getLayoutParams().height=(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, SipKal_Con.getResources().getDisplayMetrics());
						Tetra_Sabitler.Stok_ComboBox_Gruplar = YardimciFonksiyonlar.ConfigureCombobox(linear, Tetra_Sabitler.Stok_ListComboBoxConfig, SpinGruplar, SipKal_Con);
				}
			}

			// With FtirSip "14" the screen works on TBLSAYIM rows, so the date and warehouse row
			// for counting is prepared.
			if(Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("14"))//Sipariş Tipi Sayım Siparişi ise
			{
				Sayim_Islemleri();
			}
			
		final SlidingDrawer drawer = (SlidingDrawer) findViewById(R.id.sipariskalem_slidingDrawer);
		// The drawer starts open and both grids share the screen height (divisor 2).
		drawer.open();
		Gridleri_Boyutlandir(2);
		drawer.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener()
		{
			public void onDrawerOpened()
			{
				// Clearing the image before setting the new one makes the handle icon switch
				// between the down and up arrows.
				ImageView imageView = (ImageView) drawer.getHandle();
				imageView.setImageResource(0);
				imageView.setImageResource(R.drawable.down);
				Gridleri_Boyutlandir(2);
				drawer.open();
			}
		});
		drawer.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener()
		{
			public void onDrawerClosed()
			{
				ImageView imageView = (ImageView) drawer.getHandle();
				imageView.setImageResource(0);
				imageView.setImageResource(R.drawable.up);	
				// With the drawer closed the stock grid gets almost the whole height (divisor 1)
				// and the lines grid collapses.
				Gridleri_Boyutlandir(1);
				drawer.close();
			}
		});		
		
		chkalanlaritemizle = (CheckBox)findViewById(R.id.check_alanlari_temizle);
		chkalanlaritemizle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) 
			{
				// Writes only when the box differs from the in-memory flag, so the setChecked call
				// below, which brings the box to the flag's value, never causes a database write.
				if(Tetra_Sabitler.SIPARIS_KALEM_ALANLARINI_TEMIZLE != chkalanlaritemizle.isChecked())
				{
					Tetra_Sabitler.SIPARIS_KALEM_ALANLARINI_TEMIZLE=chkalanlaritemizle.isChecked();
					try
					{
						// Persists SIPARIS_ALANLARINI_TEMIZLE as '1' or '0' in the user database;
						// errors are ignored.
						String sql="UPDATE _KULLANICIBIL SET ";
						if(chkalanlaritemizle.isChecked())
							sql+=" SIPARIS_ALANLARINI_TEMIZLE='1' ";
						else
							sql+=" SIPARIS_ALANLARINI_TEMIZLE='0' ";
						veritabani_islemleri.Sql_Exec(sql, SipKal_Con, Tetra_Sabitler.KULLANICI_DB_NAME);
					}
					catch(Exception ex){}
				}
			}
		});
		// Syncs the box with the saved flag after the listener is installed; because the flag
		// already equals the new state, the listener does nothing.
		chkalanlaritemizle.setChecked(Tetra_Sabitler.SIPARIS_KALEM_ALANLARINI_TEMIZLE);
	}
	
	/**
	 * Empty override: the back key does nothing on this screen, so leaving it needs another
	 * control.
	 */
	@Override
	public void onBackPressed()
	{
		
	}
	/**************************************************   Context Menü Seçenekleri ******************************************/	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo)
	{
	    super.onCreateContextMenu(menu, v, menuInfo);
	    // No menu at all in document watch mode (BELGE_IZLEME_MODU not "0").
	    // SagKilik_Grid_Kontrol, set by the last touch listener that ran, decides the entries: 0
	    // (stock grid) gives add, 1 (lines grid) gives edit and delete.
	    if(Tetra_Sabitler.BELGE_IZLEME_MODU.equalsIgnoreCase("0"))
	    {
		    menu.setHeaderTitle(SipKal_Con.getResources().getString(R.string.islemler).toString());
		    if (SagKilik_Grid_Kontrol==0)
		    	menu.add(0, v.getId(), 0, SipKal_Con.getResources().getString(R.string.btn_ekle).toString());
		    else
		    {
		    	 
		    	 menu.add(0, v.getId(), 0, SipKal_Con.getResources().getString(R.string.btn_duzenle).toString());
		    	 menu.add(0, v.getId(), 0, SipKal_Con.getResources().getString(R.string.btn_sil).toString());
		    	 
		    }
	    }
	}
	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
			// Items are identified by comparing their titles with the same string resources used
			// to create them; any other title returns false so the framework can handle it.
			if (item.getTitle().equals(SipKal_Con.getResources().getString(R.string.btn_duzenle).toString()))
		    {	Duzenle();    }
		    else if (item.getTitle().equals(SipKal_Con.getResources().getString(R.string.btn_sil).toString()))
		    {	Sil();    }
		    else if (item.getTitle().equals(SipKal_Con.getResources().getString(R.string.btn_ekle).toString()))
		    {	Ekle();  }
		    else
				{ return false; }
		   return true;
	}

	/**
	 * True while the detail dialog edits an existing line. Urunu_Ekle then deletes the old row
	 * (keeping the header) before inserting the edited one, and it also switches the add button's
	 * text; cancel and Urunu_Ekle reset it.
	 */
	private static Boolean Duzenleme_Modu = false;
	/**
	 * Current page of the stock grid (the query with LIMIT/OFFSET); touch handling moves it to the
	 * tapped row.
	 */
	public static Cursor Cursor_Stoklar;
	/**
	 * The same stock query without paging; previous/next in the dialog walk this cursor, so
	 * navigation covers all matches.
	 */
	public static Cursor Cursor_Detay_Stoklar;
	private static ListView Grid;

	/**
	 * Key of the row last touched in the lines grid: SATIRNO normally, INCKEYNO of TBLSAYIM in
	 * count mode. Delete and edit act on it; it is emptied after a save or delete.
	 */
	public static String Belge_SatirNo;

	private static TextWatcher stok_grid_text_change;
	private static View.OnFocusChangeListener stok_grid_text_focus;
	private static View.OnClickListener btnEkleClick;

	//KAYIT BICIMI: POZISYON~STOK_KODU~MIKTAR
	public static ArrayList<String> miktar_eklenen_stoklar = new ArrayList<String>();

	/**
	 * Guards against opening the detail dialog twice from repeated double taps; it stays true only
	 * while the dialog is showing and is cleared by cancel, back or a completed save.
	 */
	public boolean Cift_Kilik_Kontrol = false;

	/**
	 * Liste icinde gosterilecek stoklari bulur ve listeyi ekrana basar. Arama
	 * kriterleri ve ComboBox filtreleri uygulanarak stoklar ve miktarlari
	 * bulunur. Fonksiyon sonunda son olarak Grid olusturulur
	 */
	private void Stok_Bul() {

		// Quantities typed in the old grid belong to rows that will be replaced, so they are
		// discarded before the new result is built.
		miktar_eklenen_stoklar.clear();

		// Paging template with three placeholders: page size, page size, page number. Example:
		// size 50, first page gives " LIMIT 50 OFFSET 50*0 ".
		String SelectQueryStr_Pg = " LIMIT %s OFFSET %s*%s ";

		String SelectQueryStr = "";
		// Besides all stock columns the query returns DEPO1_BAKIYE = (total in − total out) −
		// quantity on unsent sale documents (EKLENEN) − quantity in the basket (SEPET) + quantity
		// on unsent return documents (IADE_ALINAN). Example: in 100, out 30, unsent 10, basket 5,
		// returns 2 gives 57.
		String SelectQueryStr_Main = "S.*";
		// The stock ledger TBLSTOKPH is joined for the current document's warehouse
		// (Depo_Kodu_Getir) and branch; with no ledger row the COALESCE calls count the missing
		// figures as 0.
		String SelectQueryStr_Left_Stok_Ph = "";
		// Each Depo_Kodu_Getir call in these joins also runs Depo_Sube_Kodu_Getir, which updates
		// Tetra_Sabitler.DEPODAN_GELEN_SUBE as a side effect.
		String SelectQueryStr_Left_Eklenen_Miktar = "";
		String SelectQueryStr_Left_Iade_Miktar = "";

		// Collects balance conditions joined with OR; the only condition added is "balance above
		// 0" when the checkbox is ticked.
		String Stok_Ph_Kisit = "";
		// Mirrors every WHERE restriction for the COUNT query used by paging; it starts with "1=1"
		// so each later piece can be appended with " AND".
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
			// Same balance formula as DEPO1_BAKIYE, so the filter and the shown balance agree.
			Stok_Ph_Kisit += " ((COALESCE(PH.TOP_GIRIS_MIK,0)-COALESCE(PH.TOP_CIKIS_MIK,0)-COALESCE(EKLENEN.MIKTAR,0)-COALESCE(SEPET.MIKTAR,0))+COALESCE(IADE_ALINAN.MIKTAR,0)>0) ";

		}
		// ------------ DIGER KONTROLLER BITIS ------------

		// *************** satir icinde eklenen miktar kisimi *****************
		SelectQueryStr_Left_Eklenen_Miktar += " LEFT OUTER JOIN ( SELECT DEPO_KODU,STOK_KODU,SUM(STHAR_GCMIK) AS MIKTAR FROM TBLBELGEKALEM ";
		// Unsent sale lines: documents of TIPI '2' or '3', lines with STHAR_FTIRSIP '1' or '3',
		// header not deleted and MRK_AKTARILDI '0', summed per stock and warehouse.
		SelectQueryStr_Left_Eklenen_Miktar += " INNER JOIN TBLBELGEBASLIK ON TBLBELGEBASLIK.GUID_FISNO=TBLBELGEKALEM.GUID_FISNO AND (TBLBELGEBASLIK.TIPI='2' OR TBLBELGEBASLIK.TIPI='3')  ";
		SelectQueryStr_Left_Eklenen_Miktar += " WHERE (STHAR_FTIRSIP='1' OR STHAR_FTIRSIP='3') AND TBLBELGEBASLIK.SILINDI_FLG='0' AND TBLBELGEBASLIK.MRK_AKTARILDI='0' GROUP BY STOK_KODU,DEPO_KODU  ";
		SelectQueryStr_Left_Eklenen_Miktar += " ) AS EKLENEN ON EKLENEN.STOK_KODU=S.STOK_KODU AND EKLENEN.DEPO_KODU='"
				+ Depo_Kodu_Getir() + "'  ";

		// *************** sepet miktar kisimi *****************
		SelectQueryStr_Left_Eklenen_Miktar += " LEFT OUTER JOIN ( SELECT DEPO_KODU,STOK_KODU,SUM(STHAR_GCMIK) AS MIKTAR FROM TBLTMPKALEM ";
		// Basket lines come from the temporary tables with the same type filters but without the
		// deleted or transferred checks, since those flags are not used on TBLTMPBASLIK here.
		SelectQueryStr_Left_Eklenen_Miktar += " INNER JOIN TBLTMPBASLIK ON TBLTMPBASLIK.GUID_FISNO=TBLTMPKALEM.GUID_FISNO AND (TBLTMPBASLIK.TIPI='2' OR TBLTMPBASLIK.TIPI='3')  ";
		SelectQueryStr_Left_Eklenen_Miktar += " WHERE (STHAR_FTIRSIP='1' OR STHAR_FTIRSIP='3') GROUP BY STOK_KODU,DEPO_KODU  ";
		SelectQueryStr_Left_Eklenen_Miktar += " ) AS SEPET ON SEPET.STOK_KODU=S.STOK_KODU AND SEPET.DEPO_KODU='"
				+ Depo_Kodu_Getir() + "'  ";


		// *************** iade alinacak miktarlar kisimi *****************
		SelectQueryStr_Left_Iade_Miktar += " LEFT OUTER JOIN ( SELECT DEPO_KODU,STOK_KODU,SUM(STHAR_GCMIK) AS MIKTAR FROM TBLBELGEKALEM ";
		// Returns pending on unsent documents: TIPI '4' headers with STHAR_FTIRSIP '2' lines,
		// added back to the balance.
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

		// "WHERE 1=1" lets every later restriction be appended with a leading " AND".
		SelectQueryStr += " WHERE 1=1";

		// *************** query kisitlari ve sorgu kisimi ************
		if (!Stok_Ph_Kisit.equals("")) {
			// The balance condition goes into both the data query and the count query so the page
			// count matches the rows.
			Page_Kisit += " AND ( " + Stok_Ph_Kisit + " ) ";
			SelectQueryStr += " AND ( " + Stok_Ph_Kisit + " ) ";
		}

		// ******************** Arama Kriteri *************************

		String Stok_Kisit = YardimciFonksiyonlar.Akilli_Karakter_Cevir(
				YardimciFonksiyonlar.Stok_Arama_Kriteri(), text_aranan_kriter
						.getText().toString());
		// The search text is turned into a condition by the helper, using the configured search
		// fields from Stok_Arama_Kriteri; an empty result adds nothing.
		if (!Stok_Kisit.equals("")) {
			Page_Kisit += ((" AND ") + Stok_Kisit);
			SelectQueryStr += (" AND ") + Stok_Kisit;
		}

		// ****************** ComboBox Kisitlari *****************
		String Grup_Kisit;

		// Restriction from all filter spinners; it is appended as returned, without an added "
		// AND", unlike the search condition above.
		Grup_Kisit = YardimciFonksiyonlar.ComboBox_Kisit_Olustur(
				Tetra_Sabitler.Stok_ListComboBoxConfig,
				Tetra_Sabitler.Stok_ComboBox_Gruplar, -1);

		if (!Grup_Kisit.equalsIgnoreCase("")) {
			SelectQueryStr += Grup_Kisit;
			Page_Kisit += Grup_Kisit;
		}

		// ********************* Grid ayarlari kisimi *******************
		Grid = (ListView) findViewById(R.id.sipariskalem_stoklar_book);
		// Header and footer list views of the stock grid are passed to Datagrid, which builds all
		// three parts.
		ListView GridBaslik = (ListView) findViewById(R.id.sipariskalem_stoklar_gridBaslik);
		ListView GridFooter = (ListView) findViewById(R.id.sipariskalemm_stoklar_gridFooter);

		Datagrid gcGrid = new Datagrid();
		Grid_Sira gvSira = new Grid_Sira();

		// Sort settings of the grid get the unpaged SQL so sorting can rebuild the query.
		gvSira.aktif = true;
		gvSira.sql = SelectQueryStr;
		gcGrid.grid_sira = gvSira;
		gcGrid.Siralama = new Hashtable<>();

		// Column layout and page size come from the saved grid settings named "PlsStokListe".
		gcGrid.gridayarlari = YardimciFonksiyonlar.GridAyarlariGetir("PlsStokListe",Tetra_Sabitler.Grid_Ayarlari);
		// ********************* sayfa ayarlari kisimi *******************
		Page sb = new Page();
		sb.aktif = true;
		sb.sql = SelectQueryStr;
		sb.page = SelectQueryStr_Pg;
		// COUNT query over the same joins and Page_Kisit restrictions, used to work out the number
		// of pages.
		sb.page_sql = "SELECT COUNT(*) AS COUNT FROM TBLSTSABIT S "
				+ SelectQueryStr_Left_Stok_Ph + SelectQueryStr_Left_Eklenen_Miktar
				+ SelectQueryStr_Left_Iade_Miktar+" WHERE "+Page_Kisit;
		sb.Con = SipKal_Con;
		sb.LinearPage = (LinearLayout) findViewById(R.id.linearPage);
		sb.Layout_id = R.layout.gridstokliste;
		sb.Modul = "Siparis_Kalem";
		// Page size is read from the grid settings as text; a non-numeric value makes parseInt
		// throw here.
		sb.page_size = Integer.parseInt(gcGrid.gridayarlari.PageSize);
		gcGrid.page = sb;

		// Grid entry off ("0") means plain rows. Otherwise Gridden_Veri_Giris_Aktif must run
		// first, because it creates the three listeners assigned next and shows the bulk add
		// button.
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
		// Unpaged cursor for previous/next navigation in the dialog; the format call that follows
		// then adds the first page's LIMIT/OFFSET to the query text for the grid cursor.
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

		// With the clear-fields option, every filter spinner goes back to its first entry and the
		// search text is emptied after each search; the emptied text does not start another search
		// because empty text is skipped.
		if (Tetra_Sabitler.SIPARIS_KALEM_ALANLARINI_TEMIZLE)
			Alanlari_Temizle();

	}

	/**
	 * Touch listener of the stock grid rows: on every event it marks the stock grid as the
	 * context-menu target, stores the row position from the view tag and moves Cursor_Stoklar
	 * there, so the context menu and Ekle read the touched row.
	 */
	public View.OnTouchListener TouchListener_Stoklar = new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {
			int islem = Datagrid.Sayfa_Renklendir(v, event, SipKal_Con);
			SagKilik_Grid_Kontrol = 0;
			Secilen_Stok_Sira = (Integer) v.getTag(R.string.Position);
			Cursor_Stoklar.moveToPosition(Secilen_Stok_Sira);
			// A double tap opens the dialog once; the guard is set before Ekle and afterwards
			// stays true only if the dialog is actually showing (for example a locked stock shows
			// only a message, so the guard is released).
			if (islem == Click_Olaylari.Double_Click && !Cift_Kilik_Kontrol) {
				Cift_Kilik_Kontrol = true;
				Ekle();
				Cift_Kilik_Kontrol = Dialog_UrunDetay != null && Dialog_UrunDetay.isShowing();
			}
			// Returning true consumes every touch, so the grid's own click handling does not run.
			return true;
		}
	};

	/**
	 * Listeden secilen urun icin gerekli detay dialogunu gosterir.
	 */
	private void Ekle() {
		// Sequence: clear the shared stock record, check the lock flags of the current
		// Cursor_Stoklar row, then (when URUNKISITLA is "E") require a valid condition detail, and
		// only then build and show the dialog.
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
			// Any failure releases the double-tap guard and is rethrown as a RuntimeException,
			// ending at the handler set in onCreate.
			Cift_Kilik_Kontrol = false;
			throw new RuntimeException(e);
		}

	}

	/**
	 * Asks for confirmation before deleting the line in Belge_SatirNo; the no button does nothing.
	 */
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
				// Count mode deletes the TBLSAYIM row by INCKEYNO; other modes look the line up in
				// TBLTMPKALEM first, and nothing happens if it is no longer there.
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
						// In order-to-invoice mode the line must stay on the document, so only its
						// quantity is set to 0.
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
				// The lines grid is rebuilt and the selection emptied so a second delete does not
				// act on the removed row.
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

	/**
	 * Deletes a temporary line according to KARMA_KOLI_ILISKI. "0" or a single space deletes just
	 * the row. "-1" also deletes rows whose relation is "S" followed by SATIRNO from its third
	 * character (SATIRNO "XY123" removes relation "S123"). "-2" also deletes rows whose relation
	 * equals SATIRNO, which is how free-goods rows written by MalFazlasi_Yeni_Satir_Kayit and
	 * MalFazlasi_Kayit_Islemi are linked to their main line.
	 */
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
		// After any deletion, temporary serial rows of the line are removed as well.
		if (SilindiMi) {
			// seri siliniyor
			veritabani_islemleri.VerileriSil("TBLTMPSERI", "SATIRNO='"
					+ Belge_SatirNo + "'", SipKal_Con,
					Tetra_Sabitler.SIRKET_DB_NAME);

			// If the document has no lines left and this is a real delete (not the first step of
			// an edit), the header is removed too; GuidFisno is emptied unless Siparis_Varmi
			// reports the document still exists, so the next line starts a new header.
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
			// Other relation values are not deleted: a SATIRNO starting with "S" shows message
			// M37, anything else M38.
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

	/**
	 * Opens the detail dialog on the selected line. Count mode loads the TBLSAYIM row and presets
	 * stock code and quantity from it; other modes go through Urun_Duzenle.
	 */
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
				// Writes the loaded quantity into the dialog, which was built before STHAR_GCMIK
				// was set.
				txt_iceriklerini_doldur();
				// Any exception from requesting the no-title window feature on the already built
				// dialog is ignored.
				try {
					urun_detay.requestWindowFeature(Window.FEATURE_NO_TITLE);
				} catch (Exception ex) {

				}
				urun_detay.show();

				// Edit mode is set after the dialog is shown, so the next save replaces the row
				// instead of adding to it.
				Duzenleme_Modu = true;


			}
		} else {
			Cursor kontrol = veritabani_islemleri.Normal_Sorgu(
					"SELECT * FROM TBLTMPKALEM WHERE SATIRNO='"
							+ Belge_SatirNo + "' ", SipKal_Con,
					Tetra_Sabitler.SIRKET_DB_NAME);
			if (kontrol.getCount() > 0) {
				// Clearing the exclusion lets the refill write every field, including one that was
				// focused in an earlier dialog.
				haric_tutulacak_txt_id = -1;
				kontrol.moveToNext();
				String KOLI_KONTROL = kontrol.getString(
						kontrol.getColumnIndex("KARMA_KOLI_ILISKI")).toString();

				Boolean DuzenlemeYapildiMi = false;

				// All three recognised relation values open the same editor; any other value shows
				// M39 (SATIRNO starting with "S") or M40 instead.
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

	private static TextView txtmiktar2;
	//Dovizli Islemler
	private static TextView txtdovizfiat;
	private static Spinner spinvade;
	private static Boolean Duzenleme_Modu_Malfazlasi_Hesaplama=false;
	private static Button btnnetfiyat;
	
	/**
	 * Loads a stored line into the dialog for editing. Both edit flags are raised first:
	 * Duzenleme_Modu makes Urun_Detay_Olustur skip the normal refill and label the button as
	 * update, and the free-goods flag keeps Mal_Fazlasi_Hesapla from replacing the stored surplus
	 * during setup.
	 */
	private void Urun_Duzenle(Cursor cursor)
	{
		Duzenleme_Modu=true;
		Duzenleme_Modu_Malfazlasi_Hesaplama=true;
		Dialog dialog = Urun_Detay_Olustur(cursor.getString(cursor.getColumnIndex("STOK_KODU")));
		String[] baslikquery = new String[ 1 ] ;
		// The header row supplies the document-wide rates GEN_ISK1O..3O and ODEMEGUNU, which the
		// net price calculation uses.
		baslikquery [0 ]= "SELECT * FROM TBLTMPBASLIK WHERE GUID_FISNO='"+cursor.getString(cursor.getColumnIndex("GUID_FISNO"))+"' ";
		Cursor cursor_baslik = veritabani_islemleri.Normal_Sorgu(baslikquery [0 ], SipKal_Con, Tetra_Sabitler.SIRKET_DB_NAME );
		cursor_baslik.moveToNext();
		
		
		// Every stored line column is copied into the shared StokBilgisi record so the dialog and
		// the later re-insert see the saved values.
		Tetra_Sabitler.StokBilgisi.STOK_KODU=cursor.getString(cursor.getColumnIndex("STOK_KODU"));
		Tetra_Sabitler.StokBilgisi.STOK_ADI=cursor.getString(cursor.getColumnIndex("STOK_ADI"));
		Tetra_Sabitler.StokBilgisi.STHAR_GCMIK=Double.parseDouble(cursor.getString(cursor.getColumnIndex("STHAR_GCMIK")));
		Tetra_Sabitler.StokBilgisi.STHAR_GCMIK2=Double.parseDouble(cursor.getString(cursor.getColumnIndex("STHAR_GCMIK2")));
		Tetra_Sabitler.StokBilgisi.STHAR_SIPARIS_GCMIK=Double.parseDouble(cursor.getString(cursor.getColumnIndex("STHAR_SIPARIS_GCMIK")));
		Tetra_Sabitler.StokBilgisi.STHAR_SIPNUM=cursor.getString(cursor.getColumnIndex("STHAR_SIPNUM"));
		Tetra_Sabitler.StokBilgisi.NET_SATIS_FIYATI=Double.parseDouble(cursor.getString(cursor.getColumnIndex("STHAR_NF")));
		Tetra_Sabitler.StokBilgisi.DEPO_KODU=Integer.parseInt(cursor.getString(cursor.getColumnIndex("DEPO_KODU")));
		Tetra_Sabitler.StokBilgisi.KosulDetay.VADEGUNU=Integer.parseInt(cursor.getString(cursor.getColumnIndex("STHAR_ODEGUN")));
		
		Tetra_Sabitler.StokBilgisi.ISKORAN1=Double.parseDouble(cursor.getString(cursor.getColumnIndex("STHAR_SATISK")));
		Tetra_Sabitler.StokBilgisi.ISKORAN2=Double.parseDouble(cursor.getString(cursor.getColumnIndex("STHAR_SATISK2")));
		Tetra_Sabitler.StokBilgisi.ISKORAN3=Double.parseDouble(cursor.getString(cursor.getColumnIndex("STRA_SATISK3")));
		Tetra_Sabitler.StokBilgisi.ISKORAN4=Double.parseDouble(cursor.getString(cursor.getColumnIndex("STRA_SATISK4")));
		Tetra_Sabitler.StokBilgisi.ISKORAN5=Double.parseDouble(cursor.getString(cursor.getColumnIndex("STRA_SATISK5")));
		Tetra_Sabitler.StokBilgisi.ISKORAN6=Double.parseDouble(cursor.getString(cursor.getColumnIndex("STRA_SATISK6")));
		Tetra_Sabitler.CBaslikBilgi.GenIsk1O=Float.parseFloat(cursor_baslik.getString(cursor_baslik.getColumnIndex("GEN_ISK1O")));
		Tetra_Sabitler.CBaslikBilgi.GenIsk2O=Float.parseFloat(cursor_baslik.getString(cursor_baslik.getColumnIndex("GEN_ISK2O")));
		Tetra_Sabitler.CBaslikBilgi.GenIsk3O=Float.parseFloat(cursor_baslik.getString(cursor_baslik.getColumnIndex("GEN_ISK3O")));
		Tetra_Sabitler.CBaslikBilgi.KosulGenel.ODEMEGUNU=Integer.parseInt(cursor_baslik.getString(cursor_baslik.getColumnIndex("ODEMEGUNU")));
		Tetra_Sabitler.StokBilgisi.OLCUBR=cursor.getString(cursor.getColumnIndex("OLCUBR"));
		Tetra_Sabitler.StokBilgisi.DOV_SATIS_FIAT=Double.parseDouble(cursor.getString(cursor.getColumnIndex("STHAR_DOVFIAT")));
		Tetra_Sabitler.StokBilgisi.SAT_DOV_TIP=Integer.parseInt(cursor.getString(cursor.getColumnIndex("STHAR_DOVTIP")));
		Tetra_Sabitler.StokBilgisi.STHAR_MALFISK=cursor.getString(cursor.getColumnIndex("STHAR_MALFISK"));
		
		// Stored prices are per base unit, so they are multiplied by the line's CEVRIM to get the
		// price of the chosen unit. Example: STHAR_BF 2.5 and CEVRIM 12 give SATIS_FIYATI 30; in
		// currency mode STHAR_DOVFIAT is used instead of STHAR_BF.
		if (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1") && Tetra_Sabitler.StokBilgisi.SAT_DOV_TIP>0 && !chkdovizlitakip.isChecked())
		{
			Tetra_Sabitler.StokBilgisi.SATIS_FIYATI=Double.parseDouble(cursor.getString(cursor.getColumnIndex("STHAR_DOVFIAT")))  *  Double.parseDouble(cursor.getString(cursor.getColumnIndex("CEVRIM")))  ;
		}
		else
		{
			Tetra_Sabitler.StokBilgisi.SATIS_FIYATI=Double.parseDouble(cursor.getString(cursor.getColumnIndex("STHAR_BF"))) * Double.parseDouble(cursor.getString(cursor.getColumnIndex("CEVRIM"))) ;
		}
		Tetra_Sabitler.StokBilgisi.FIAT_BIRIMI=cursor.getString(cursor.getColumnIndex("LISTE_FIAT"));
		

		
		// For serial-tracked outgoing lines (licence flag "1", FtirSip "1" or "3", CIKIS_SERI "E")
		// the line's serials are detached (GUID_FISNO and SATIRNO emptied), so they appear as
		// basket entries in the serial window and are reattached on save.
		if (Tetra_Sabitler.LisansBilgi.SeriTakibi.equalsIgnoreCase("1") && (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("1") || Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("3")) && Tetra_Sabitler.StokBilgisi.CIKIS_SERI.equalsIgnoreCase("E"))
		{
			String satir_no=cursor.getString(cursor.getColumnIndex("SATIRNO"));
			String[] updatequery=new String[1];
			updatequery[0]=" UPDATE TBLTMPSERI SET GUID_FISNO='',SATIRNO='' WHERE SATIRNO='"+satir_no+"' ";
			veritabani_islemleri.Sql_Exec(updatequery[0], SipKal_Con, Tetra_Sabitler.SIRKET_DB_NAME);
			
		}
		
		txtaciklama.setText(cursor.getString(cursor.getColumnIndex("ACIKLAMA")));
		
		// Fields are filled before the watchers are attached, so filling them does not trigger
		// price or rate recalculation.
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
		
		// From here on, quantity edits may recalculate the surplus again.
		Duzenleme_Modu_Malfazlasi_Hesaplama=false;

		// Any exception from requesting the no-title feature after the content view is set is
		// ignored.
		try
		{
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		catch (Exception e)
		{
			
		}
		dialog.show();
	}
	
	/**
	 * Copies all six rate fields into StokBilgisi.ISKORAN1..6; an empty field counts as "0", while
	 * other non-numeric text makes parseDouble throw to the calling watcher.
	 */
	private void iskonto_fiyat_txt_change()
	{
		String iskonto1=txtisk1.getText().toString().equalsIgnoreCase("")?"0":txtisk1.getText().toString();
		String iskonto2=txtisk2.getText().toString().equalsIgnoreCase("")?"0":txtisk2.getText().toString();
		String iskonto3=txtisk3.getText().toString().equalsIgnoreCase("")?"0":txtisk3.getText().toString();
		String iskonto4=txtisk4.getText().toString().equalsIgnoreCase("")?"0":txtisk4.getText().toString();
		String iskonto5=txtisk5.getText().toString().equalsIgnoreCase("")?"0":txtisk5.getText().toString();
		String iskonto6=txtisk6.getText().toString().equalsIgnoreCase("")?"0":txtisk6.getText().toString();
		
		Tetra_Sabitler.StokBilgisi.ISKORAN1=Double.parseDouble(iskonto1);
		Tetra_Sabitler.StokBilgisi.ISKORAN2=Double.parseDouble(iskonto2);
		Tetra_Sabitler.StokBilgisi.ISKORAN3=Double.parseDouble(iskonto3);
		Tetra_Sabitler.StokBilgisi.ISKORAN4=Double.parseDouble(iskonto4);
		Tetra_Sabitler.StokBilgisi.ISKORAN5=Double.parseDouble(iskonto5);
		Tetra_Sabitler.StokBilgisi.ISKORAN6=Double.parseDouble(iskonto6);
		
	}
	
	/**
	 * Returns the net unit price and updates ISKONTO_ORANI. Positive rates are applied one after
	 * another to the running value: the three header rates, then the six line rates; a price of 0
	 * or less skips them all. With KdvDahilmi "E" the VAT share is then removed. Example: 100 with
	 * header rate 10 and line rate 5 gives 90 and then 85.5; VAT-inclusive with KDV 18 gives
	 * 85.5/118*100 ≈ 72.46.
	 */
	private static Double iskonto_uygulanmis_fiyat (Double Fiyat)
	{
		double sonuc_fiyat=0.0;
		
		try
		{
			// Unboxing a null Fiyat throws inside the try; the catch leaves the result at 0.
			sonuc_fiyat=Fiyat;
		}
		catch(Exception iskontohata)
		{
		
		}
		
		
		if (sonuc_fiyat>0)
		{
			if (Tetra_Sabitler.CBaslikBilgi.KosulGenel.ISKORANI>0)
			{
				sonuc_fiyat=sonuc_fiyat-(sonuc_fiyat*Tetra_Sabitler.CBaslikBilgi.KosulGenel.ISKORANI/100);
			}
			if (Tetra_Sabitler.CBaslikBilgi.KosulGenel.ISKORANI2>0)
			{
				sonuc_fiyat=sonuc_fiyat-(sonuc_fiyat*Tetra_Sabitler.CBaslikBilgi.KosulGenel.ISKORANI2/100);
			}
			if (Tetra_Sabitler.CBaslikBilgi.KosulGenel.ISKORANI3>0)
			{
				sonuc_fiyat=sonuc_fiyat-(sonuc_fiyat*Tetra_Sabitler.CBaslikBilgi.KosulGenel.ISKORANI3/100);
			}
			if (Tetra_Sabitler.StokBilgisi.ISKORAN1>0)
			{
				sonuc_fiyat=sonuc_fiyat-(sonuc_fiyat*Tetra_Sabitler.StokBilgisi.ISKORAN1/100);
			}
			if (Tetra_Sabitler.StokBilgisi.ISKORAN2>0)
			{
				sonuc_fiyat=sonuc_fiyat-(sonuc_fiyat*Tetra_Sabitler.StokBilgisi.ISKORAN2/100);
			}
			if (Tetra_Sabitler.StokBilgisi.ISKORAN3>0)
			{
				sonuc_fiyat=sonuc_fiyat-(sonuc_fiyat*Tetra_Sabitler.StokBilgisi.ISKORAN3/100);
			}
			if (Tetra_Sabitler.StokBilgisi.ISKORAN4>0)
			{
				sonuc_fiyat=sonuc_fiyat-(sonuc_fiyat*Tetra_Sabitler.StokBilgisi.ISKORAN4/100);
			}
			if (Tetra_Sabitler.StokBilgisi.ISKORAN5>0)
			{
				sonuc_fiyat=sonuc_fiyat-(sonuc_fiyat*Tetra_Sabitler.StokBilgisi.ISKORAN5/100);
			}
			if (Tetra_Sabitler.StokBilgisi.ISKORAN6>0)
			{
				sonuc_fiyat=sonuc_fiyat-(sonuc_fiyat*Tetra_Sabitler.StokBilgisi.ISKORAN6/100);
			}
			
			if (Tetra_Sabitler.CBaslikBilgi.KdvDahilmi.equalsIgnoreCase("E"))
			{
				sonuc_fiyat=sonuc_fiyat/(Tetra_Sabitler.StokBilgisi.KDV_ORANI+100)*100;
			}
		}
		
		// ISKONTO_ORANI is the total reduction relative to SATIS_FIYATI, not relative to the
		// argument. Example: SATIS_FIYATI 100 and result 85.5 give 14.5; a zero SATIS_FIYATI gives
		// 0 instead of a division by zero.
		if (Tetra_Sabitler.StokBilgisi.SATIS_FIYATI != 0)
		{
			Tetra_Sabitler.StokBilgisi.ISKONTO_ORANI=((Tetra_Sabitler.StokBilgisi.SATIS_FIYATI-sonuc_fiyat)/Tetra_Sabitler.StokBilgisi.SATIS_FIYATI)*100;
		}
		else
		{
			Tetra_Sabitler.StokBilgisi.ISKONTO_ORANI=0.0;
		}
		
		return sonuc_fiyat;
		
	}
	
	/**
	 * Applies permission settings to the dialog's fields. It only ever disables or hides fields
	 * (except the two quantity fields); this works because every dialog is built from fresh views,
	 * which start enabled.
	 */
	private void Kalemde_Gecerli_Yetkileri_Olustur()
	{
		// With FIYAT_KONTROL "0" or "1" the user cannot type a local or currency price.
		if (Tetra_Sabitler.FIYAT_KONTROL.equalsIgnoreCase("0") || Tetra_Sabitler.FIYAT_KONTROL.equalsIgnoreCase("1"))
		{
			txtstokfiat.setEnabled(false);
			txtdovizfiat.setEnabled(false);
		}
		// Without promotions ("0") the surplus-rule fields are read-only.
		if (Tetra_Sabitler.PROMOSYON_VARMI.equalsIgnoreCase("0"))
		{
			txtmalfstokkodu.setEnabled(false);
			txtmalfmik1.setEnabled(false);
			txtmalf1.setEnabled(false);
			txtmalfmik2.setEnabled(false);
			txtmalf2.setEnabled(false);
		}
		
		/**Vade isk degisen deger davranisi bilgisi**/
		if (Tetra_Sabitler.FIYAT_VADE_ISK_GOZUKMESIN.equalsIgnoreCase("1"))
		{
			// With FIYAT_VADE_ISK_GOZUKMESIN "1" both term rows are shrunk to zero width and the
			// price and net price texts are masked as password input.
			linervadearttir.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT));
			linervadecombo.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT));
			txtstokfiat.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
			btnnetfiyat.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
		else
		{
			// Term editing is blocked when either VADE_GUNUNE_MUDAHALE_EDEBILSIN or
			// SATIR_BAZI_VADE_UYGULAMASI is "0".
			if (Tetra_Sabitler.VADE_GUNUNE_MUDAHALE_EDEBILSIN.equalsIgnoreCase("0") || Tetra_Sabitler.SATIR_BAZI_VADE_UYGULAMASI.equalsIgnoreCase("0"))
			{
				txtvadearttir.setEnabled(false);
				spinvade.setEnabled(false);
			}
			
			// VADE_GIRIS_NESNELERI picks the term control: 0 shows the day entry row, 1 shows the
			// term spinner, any other value hides both.
			if (Tetra_Sabitler.VADE_GIRIS_NESNELERI==0)
			{
				linervadearttir.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				linervadecombo.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT));
			}
			else if (Tetra_Sabitler.VADE_GIRIS_NESNELERI==1)
			{
				linervadecombo.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				linervadearttir.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT));
			}
			else
			{
				linervadecombo.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT));
				linervadearttir.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT));
			}
		}
	
		
		// For a stock flagged as mixed case (KARMA_KOLI_UYGULAMASI "E" and KARMA_KOLI_FLG "1") the
		// quantity is entered in the second quantity field; otherwise only the first field is
		// editable.
		if (Tetra_Sabitler.KARMA_KOLI_UYGULAMASI.equalsIgnoreCase("E") && Tetra_Sabitler.StokBilgisi.KARMA_KOLI_FLG.equalsIgnoreCase("1"))
		{
			txtmiktar.setEnabled(false);
			txtmiktar2.setEnabled(true);
		}
		else
		{
			txtmiktar.setEnabled(true);
			txtmiktar2.setEnabled(false);
		}
		
		// The surplus row is collapsed when conditions are off or the stock has no condition
		// detail row (INCKEYNO empty).
		if (Tetra_Sabitler.KOSUL_UYGULAMASI_VARMI.equalsIgnoreCase("H") || Tetra_Sabitler.StokBilgisi.KosulDetay.INCKEYNO.equalsIgnoreCase("") )
		{
			linermalfazlasi.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
		}
		
		// SAT_ISK_n "0" disables rate field n.
		if (Tetra_Sabitler.SAT_ISK_1.equalsIgnoreCase("0"))
		{
			txtisk1.setEnabled(false);
		}
		if (Tetra_Sabitler.SAT_ISK_2.equalsIgnoreCase("0"))
		{
			txtisk2.setEnabled(false);
		}
		if (Tetra_Sabitler.SAT_ISK_3.equalsIgnoreCase("0"))
		{
			txtisk3.setEnabled(false);
		}
		if (Tetra_Sabitler.SAT_ISK_4.equalsIgnoreCase("0"))
		{
			txtisk4.setEnabled(false);
		}
		if (Tetra_Sabitler.SAT_ISK_5.equalsIgnoreCase("0"))
		{
			txtisk5.setEnabled(false);
		}
		if (Tetra_Sabitler.SAT_ISK_6.equalsIgnoreCase("0"))
		{
			txtisk6.setEnabled(false);
		}

	}
	
	/**
	 * Looks a barcode up in the three barcode columns of TBLSTSABIT and in TBLSTOKBAR. UNION drops
	 * duplicate (barcode, stock code) pairs, so a code stored in several columns of the same stock
	 * gives one row. Single quotes are doubled before the text goes into the statement.
	 */
	public static Cursor barkod_bul(String barkod)
	{
		// single quotes are doubled so the barcode stays inside the SQL string literal
		String barkod_guvenli = barkod == null ? null : barkod.replace("'", "''");
		String[] barkodquery=new String[5];
		barkodquery[0]=" SELECT BARKOD1 AS BARKOD,TBLSTSABIT.STOK_KODU AS STOK_KODU FROM TBLSTSABIT WHERE BARKOD1='"+barkod_guvenli+"' ";
		barkodquery[0]=barkodquery[0]+" UNION ";
		barkodquery[0]=barkodquery[0]+" SELECT BARKOD2 AS BARKOD,TBLSTSABIT.STOK_KODU AS STOK_KODU FROM TBLSTSABIT WHERE BARKOD2='"+barkod_guvenli+"' ";
		barkodquery[0]=barkodquery[0]+" UNION  ";
		barkodquery[0]=barkodquery[0]+" SELECT BARKOD3 AS BARKOD,TBLSTSABIT.STOK_KODU AS STOK_KODU FROM TBLSTSABIT WHERE BARKOD3='"+barkod_guvenli+"' ";
		barkodquery[0]=barkodquery[0]+" UNION  ";
		barkodquery[0]=barkodquery[0]+" SELECT BARKOD,TBLSTSABIT.STOK_KODU AS STOK_KODU FROM TBLSTOKBAR  ";
		barkodquery[0]=barkodquery[0]+" INNER JOIN TBLSTSABIT ON TBLSTSABIT.STOK_KODU=TBLSTOKBAR.STOK_KODU WHERE BARKOD='"+barkod_guvenli+"' ";
		Cursor stsabit = veritabani_islemleri.Normal_Sorgu(barkodquery[0] , SipKal_Con,Tetra_Sabitler.SIRKET_DB_NAME);
		
		return stsabit;
	}

	public Cursor Cursor_SipKalem;
	
	/**
	 * Rebuilds the lower grid. Count mode lists TBLSAYIM rows with stock names and four unit
	 * ratios (PAYDA/PAY); other modes list the lines of the current GuidFisno.
	 */
	public void grid_verilerini_goster()
	{
		Datagrid MobeGrid=new Datagrid();
		ListView grid=(ListView)findViewById(R.id.sipariskalem_book);
		ListView gridBaslik=(ListView)findViewById(R.id.sipariskalem_gridBaslik);
		ListView gridFooter=(ListView)findViewById(R.id.sipariskalem_gridFooter);
		Page gridpage=new Page();
		gridpage.aktif=true;
		gridpage.page="";
		gridpage.Con=SipKal_Con;
		// Sayım işlemiyse
		if (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("14"))
		{
			// Each ST_CEVRIMn is PAYDAn divided by PAYn of the stock card.
			String Sql="SELECT S.*,ST.STOK_ADI,(ST.PAYDA1/ST.PAY1) AS ST_CEVRIM1, ";
			Sql+="(ST.PAYDA2/ST.PAY2) AS ST_CEVRIM2, ";
			Sql+="(ST.PAYDA3/ST.PAY3) AS ST_CEVRIM3, ";
			Sql+="(ST.PAYDA4/ST.PAY4) AS ST_CEVRIM4 ";
			
			Sql+=" FROM TBLSAYIM S INNER JOIN TBLSTSABIT ST ON ST.STOK_KODU=S.STOK_KODU ";
			
			Cursor_SipKalem=veritabani_islemleri.Normal_Sorgu(Sql, getApplicationContext(), Tetra_Sabitler.SIRKET_DB_NAME);
			
			gridpage.sql=Sql;
			gridpage.page_sql=Sql;
			MobeGrid.page=gridpage;
			MobeGrid.Grid(SipKal_Con,Cursor_SipKalem,R.layout.gridsayim,grid,gridBaslik,gridFooter,TouchListener,true);
		}
		else
	{
		// Sipariş kalemleri için sql
		String Sql="SELECT TK.SATIRNO,TK.STOK_KODU,TK.STOK_ADI,TK.STHAR_GCMIK,TK.STHAR_SIPARIS_GCMIK,TK.STHAR_GCMIK2,(TK.STHAR_NF*TK.CEVRIM) AS STHAR_NF";
			// Unit shown as "number-name", e.g. "2-" followed by OLCU_BR2; any value other than 2
			// to 5 shows unit 1.
			Sql+=",CASE OLCUBR WHEN '2' THEN '2'|| '-' ||COALESCE(ST.OLCU_BR2,'')  WHEN '3' THEN '3'|| '-' ||COALESCE(ST.OLCU_BR3,'') WHEN '4' THEN '4'|| '-' ||COALESCE(ST.OLCU_BR4,'') ";
			Sql+=" WHEN '5' THEN '5'|| '-' ||COALESCE(ST.OLCU_BR5,'') ELSE '1'|| '-' ||COALESCE(ST.OLCU_BR1,'') END AS OLCUBR ";
			Sql+=",(TK.STHAR_BF*TK.CEVRIM) AS STHAR_BF,TK.STHAR_KDV,TK.DEPO_KODU,TK.STHAR_SATISK,TK.STHAR_SATISK2,TK.STRA_SATISK3";
			Sql+=",TK.STRA_SATISK4,TK.STRA_SATISK5,TK.STRA_SATISK6,strftime('%d-%m-%Y',TK.STHAR_TESTAR) AS STHAR_TESTAR,TK.STHAR_ODEGUN,TK.STOK_BAKIYE,TK.STHAR_MALFISK,TK.MALF_STKOD,TK.MIKTAR1,TK.MALFAZ_1";
			// TUTAR = quantity × (stored net price × CEVRIM). Example: quantity 2, STHAR_NF 2.5,
			// CEVRIM 12 give 60; prices are stored per base unit and shown per chosen unit.
			Sql+=",TK.MIKTAR2,TK.MALFAZ_2,TK.VADEKODU,TK.RANGEISKONTO,TK.ONAYLIKALEM,TK.ISLEMTIPI,strftime('%d-%m-%Y', TK.STHAR_TARIH) AS STHAR_TARIH,TK.STHAR_ACIKLAMA,TK.STHAR_GCMIK*(TK.STHAR_NF*TK.CEVRIM) AS TUTAR, TK.STHAR_ACIKLAMA AS ACIKLAMA";
			Sql+=", TK.STRA_SIPKONT";
			Sql+=" FROM TBLTMPKALEM TK ";
			// REPLACE removes a "-- " prefix from the line's stock code so such lines still join
			// to their stock card.
			Sql+=" INNER JOIN TBLSTSABIT ST ON ST.STOK_KODU = REPLACE(TK.STOK_KODU,'-- ','') ";
			Sql+="WHERE GUID_FISNO='"+Tetra_Sabitler.CBaslikBilgi.GuidFisno+"'";
			
			
			
			Cursor_SipKalem=veritabani_islemleri.Normal_Sorgu(Sql, getApplicationContext(), Tetra_Sabitler.SIRKET_DB_NAME);
			gridpage.sql=Sql;
			gridpage.page_sql=Sql;
			MobeGrid.page=gridpage;
			MobeGrid.gridayarlari=YardimciFonksiyonlar.GridAyarlariGetir("gridKalemler",Tetra_Sabitler.Grid_Ayarlari);
			MobeGrid.Grid(SipKal_Con,Cursor_SipKalem,R.layout.gridsipariskalem,grid,gridBaslik,gridFooter,TouchListener,true);
			
			//Sepetteki kalem sayısını hesaplatıyoruz.
			String Sepet_sql="SELECT COUNT(*) AS TOPLAM FROM ("+Sql+") AS X";
			final Cursor cursor=veritabani_islemleri.Normal_Sorgu(Sepet_sql, getApplicationContext(), Tetra_Sabitler.SIRKET_DB_NAME);
			if(cursor.getCount()>0)
			{
				cursor.moveToFirst();
				TextView lbl_sepet=(TextView)findViewById(R.id.lbl_sepet);
				lbl_sepet.setText(SipKal_Con.getResources().getString(R.string.lbl_sepet).toString()+"("+cursor.getString(cursor.getColumnIndex("TOPLAM"))+")");
			}
			
		}
		
	}

	/**
	 * Touch listener of the lines grid: marks it as the context-menu target, stores the touched
	 * row's key in Belge_SatirNo (INCKEYNO in count mode) and, on a double tap outside watch mode,
	 * opens the editor.
	 */
	public View.OnTouchListener TouchListener = new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {
			int islem = Datagrid.Sayfa_Renklendir(v, event, SipKal_Con);
			SagKilik_Grid_Kontrol = 1;
			Cursor_SipKalem.moveToPosition((Integer) v.getTag(R.string.Position));
			Belge_SatirNo = Cursor_SipKalem.getString(Cursor_SipKalem.getColumnIndex(Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("14") ? "INCKEYNO" : "SATIRNO"));
			if (islem == Click_Olaylari.Double_Click && Tetra_Sabitler.BELGE_IZLEME_MODU.equalsIgnoreCase("0"))
				Duzenle();
			return true;
		}
	};

	private static ImageButton btnleft;
	
	/**
	 * Add/update button of the current dialog; the bulk add code clicks it programmatically.
	 */
	private static Button btn_Ekle;
	public static android.app.Dialog Dialog_UrunDetay;
	/**
	 * Position of the stock shown in the dialog; set from the touched grid row and moved by
	 * previous/next.
	 */
	public int Secilen_Stok_Sira=0;
	
	// txtmiktar alanının değişmeden önceki metnini tutar.
	private static String miktar_deger="";
	public static String mesaj="";
	/**
	 * True after the quantity became 0 and the rate fields were zeroed; lets the rates come back
	 * once the quantity is positive again.
	 */
	boolean miktar_sifirlandi=false;
	/**
	 * Rates saved when the quantity dropped to 0, restored later into the fields.
	 */
	double tmp_isk1;
	double tmp_isk2;
	double tmp_isk3;
	double tmp_isk4;
	double tmp_isk5;
	double tmp_isk6;
	
	/**
	 * URUN DETAY
	 */
	public android.app.Dialog Urun_Detay_Olustur(String Stok_kodu) {
		
		// Resets the per-dialog state (field exclusion, zero-quantity flag and saved rates) before
		// building a new dialog.
		haric_tutulacak_txt_id=-1;
		miktar_sifirlandi=false;
		tmp_isk1=0;
		tmp_isk2=0;
		tmp_isk3=0;
		tmp_isk4=0;
		tmp_isk5=0;
		tmp_isk6=0;
			
		// Dialog subclass: the back key only releases the double-tap guard, and because
		// onBackPressed is empty back does not close the dialog; cancel or add must be used.
		Dialog_UrunDetay = new android.app.Dialog(SipKal_Con,R.style.FullHeightDialog) {
			@Override public boolean onKeyDown(int keyCode, KeyEvent event) {
			    if(keyCode== KeyEvent.KEYCODE_BACK) {
			    	if(Cift_Kilik_Kontrol) { 
			    	    Cift_Kilik_Kontrol=false;
			    	}	    
			    }
			    return super.onKeyDown(keyCode, event);  
			}
			@Override public void onBackPressed() {
			}
		};
		
		Dialog_UrunDetay.setContentView(R.layout.urun_detay);
		// Views are bound to the static fields first, since filling the stock data writes to them;
		// then the condition spinner and the purchase field are set up.
		Nesneleri_Degiskenlerine_Ata(Dialog_UrunDetay);
		Urun_Detay_Stok_Bilgileri(Stok_kodu);
		Kalem_Kosul_Bilgileri(Dialog_UrunDetay);
		Alis_Yapabilsin(Dialog_UrunDetay);

		//THIE VE BUTONUNUN TASARIM İŞLEMELRİDİR.
		Button btn_Iptal = (Button)Dialog_UrunDetay.findViewById(R.id.btn_iptal);
		btn_Iptal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel releases the guard, clears the shared stock record and edit mode, and
				// puts focus handling back on the search text with the keyboard open.
				Cift_Kilik_Kontrol=false;
				Dialog_UrunDetay.cancel();
				YardimciFonksiyonlar.Stok_Parametrelerini_Temizle();
				Duzenleme_Modu=false;
				text_aranan_kriter.selectAll();
				Program_Info.Klavye_Ac(SipKal_Con);
			}
		});
		btn_Ekle = (Button)Dialog_UrunDetay.findViewById(R.id.btn_Ekle);
		if(Duzenleme_Modu) {
			btn_Ekle.setText(SipKal_Con.getResources().getString(R.string.btn_guncele).toString());
		}
	
		btn_Ekle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean islem;
				// Count mode stores the count; other modes run the full validation and save. An
				// empty quantity counts as 0. The dialog closes only on success; when the serial
				// window opens the call returns false and that window closes the dialog later.
				if(Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("14")) {	islem=Sayim_Islemi_Kayit(Double.parseDouble(txtmiktar.getText().toString().equalsIgnoreCase("")?"0":txtmiktar.getText().toString())); }
				else{ islem=tamam_buton_islevi(Double.parseDouble(txtmiktar.getText().toString().equalsIgnoreCase("")?"0":txtmiktar.getText().toString()));  }
			    
			    if(islem) { 
			    	   	Cift_Kilik_Kontrol=false;
					    haric_tutulacak_txt_id=-1;
						Dialog_UrunDetay.cancel();
						Program_Info.Klavye_Gizle(SipKal_Con);	
			    }
			}
		});	
		// The cursor is placed in the second quantity field for mixed-case stocks, otherwise in
		// the normal one.
		if(Tetra_Sabitler.KARMA_KOLI_UYGULAMASI.equalsIgnoreCase("E") && Tetra_Sabitler.StokBilgisi.KARMA_KOLI_FLG.equalsIgnoreCase("1")) {
			EditText edittext_miktar = (EditText)Dialog_UrunDetay.findViewById(R.id.text_miktar2);
			Program_Info.txt_konumlan(edittext_miktar);
		}
		else {
			EditText edittext_miktar = (EditText)Dialog_UrunDetay.findViewById(R.id.text_miktar);
			Program_Info.txt_konumlan(edittext_miktar);
		}
		// Quantity watcher; it remembers the old text and reacts only to user edits.
		txtmiktar.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) {miktar_deger = arg0.toString(); }
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            	// Text equal to the rounded current quantity is what the refill writes, so it is
            	// ignored; only other text updates STHAR_GCMIK (empty counts as 0).
            	if( !arg0.toString().equalsIgnoreCase( String.valueOf(YardimciFonksiyonlar.DoubleRound(Tetra_Sabitler.StokBilgisi.STHAR_GCMIK, Tetra_Sabitler.MIKTAR_ONDALIK_SAYISI)) ) ) {
            		if( !txtmiktar.getText().toString().equalsIgnoreCase("")){ Tetra_Sabitler.StokBilgisi.STHAR_GCMIK=Double.parseDouble(txtmiktar.getText().toString());}
            		else{ Tetra_Sabitler.StokBilgisi.STHAR_GCMIK=0; }    
            		// A positive quantity recalculates the surplus and, for a quantity-based range
            		// rule ("M"), the range rate and the fields.
            		if(Tetra_Sabitler.StokBilgisi.STHAR_GCMIK>0) { Mal_Fazlasi_Hesapla();	}
                	if(Tetra_Sabitler.StokBilgisi.KosulDetay.MIKTUT.equalsIgnoreCase("M") && Tetra_Sabitler.StokBilgisi.STHAR_GCMIK>0) { Range_Iskonto_Hesapla(); txt_iceriklerini_doldur(); }	
				    // Total including VAT = (net + net × KDV/100) × quantity, rounded. Example:
				    // net 10, KDV 18, quantity 3 give 35.4.
				    txttoplamtutar.setText( String.valueOf(YardimciFonksiyonlar.DoubleRound(((Tetra_Sabitler.StokBilgisi.NET_SATIS_FIYATI+((Tetra_Sabitler.StokBilgisi.NET_SATIS_FIYATI*Tetra_Sabitler.StokBilgisi.KDV_ORANI)/100)) * Tetra_Sabitler.StokBilgisi.STHAR_GCMIK), Tetra_Sabitler.FIYAT_ONDALIK_SAYISI)) + " TL");
				    // The first time the quantity becomes 0 the current rates are saved and all
				    // six rate fields are set to "0" and disabled.
				    if(Tetra_Sabitler.StokBilgisi.STHAR_GCMIK==0 && miktar_sifirlandi==false) {
				    	miktar_sifirlandi=true;
				    	tmp_isk1=Tetra_Sabitler.StokBilgisi.ISKORAN1;
				    	tmp_isk2=Tetra_Sabitler.StokBilgisi.ISKORAN2;
				    	tmp_isk3=Tetra_Sabitler.StokBilgisi.ISKORAN3;
				    	tmp_isk4=Tetra_Sabitler.StokBilgisi.ISKORAN4;
				    	tmp_isk5=Tetra_Sabitler.StokBilgisi.ISKORAN5;
				    	tmp_isk6=Tetra_Sabitler.StokBilgisi.ISKORAN6;
				    	
				    	txtisk1.setText("0");
				    	txtisk2.setText("0");
				    	txtisk3.setText("0");
				    	txtisk4.setText("0");
				    	txtisk5.setText("0");
				    	txtisk6.setText("0");
				    	
				    	txtisk1.setEnabled(false);
				    	txtisk2.setEnabled(false);
				    	txtisk3.setEnabled(false);
				    	txtisk4.setEnabled(false);
				    	txtisk5.setEnabled(false);
				    	txtisk6.setEnabled(false);
				    } else if(Tetra_Sabitler.StokBilgisi.STHAR_GCMIK>0 && miktar_sifirlandi==true) {
				    	// When the quantity is positive again the saved rates are written back
				    	// (which updates ISKORAN through the rate watcher) and only fields allowed
				    	// by SAT_ISK_n "1" are re-enabled.
				    	miktar_sifirlandi=false;
				    	txtisk1.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(tmp_isk1, Tetra_Sabitler.FIYAT_ONDALIK_SAYISI)));
				    	txtisk2.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(tmp_isk2, Tetra_Sabitler.FIYAT_ONDALIK_SAYISI)));
				    	txtisk3.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(tmp_isk3, Tetra_Sabitler.FIYAT_ONDALIK_SAYISI)));
				    	txtisk4.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(tmp_isk4, Tetra_Sabitler.FIYAT_ONDALIK_SAYISI)));
				    	txtisk5.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(tmp_isk5, Tetra_Sabitler.FIYAT_ONDALIK_SAYISI)));
				    	txtisk6.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(tmp_isk6, Tetra_Sabitler.FIYAT_ONDALIK_SAYISI)));
				    	
				    	if(Tetra_Sabitler.SAT_ISK_1.equalsIgnoreCase("1")) txtisk1.setEnabled(true);
				    	if(Tetra_Sabitler.SAT_ISK_2.equalsIgnoreCase("1")) txtisk2.setEnabled(true);
				    	if(Tetra_Sabitler.SAT_ISK_3.equalsIgnoreCase("1")) txtisk3.setEnabled(true);
				    	if(Tetra_Sabitler.SAT_ISK_4.equalsIgnoreCase("1")) txtisk4.setEnabled(true);
				    	if(Tetra_Sabitler.SAT_ISK_5.equalsIgnoreCase("1")) txtisk5.setEnabled(true);
				    	if(Tetra_Sabitler.SAT_ISK_6.equalsIgnoreCase("1")) txtisk6.setEnabled(true);
				    }
            	}
            }
            public void afterTextChanged(Editable arg0) {  }    
        });
		// An empty second quantity counts as 1, not 0.
		txtmiktar2.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) { }
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            	if( !txtmiktar2.getText().toString().equalsIgnoreCase("")){ Tetra_Sabitler.StokBilgisi.STHAR_GCMIK2=Double.parseDouble(txtmiktar2.getText().toString()); }
            	else { Tetra_Sabitler.StokBilgisi.STHAR_GCMIK2=1; } 
            }
            public void afterTextChanged(Editable arg0) { } 
        });
		
		txtmiktar.setOnFocusChangeListener(txt_focus);
		txtmiktar2.setOnFocusChangeListener(txt_focus);
		
		// The surplus field is stored as text; an empty field is stored as "0".
		txtmalfisk.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) {  }
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            	if( !txtmalfisk.getText().toString().equalsIgnoreCase("")){ Tetra_Sabitler.StokBilgisi.STHAR_MALFISK=txtmalfisk.getText().toString(); }
            	else { Tetra_Sabitler.StokBilgisi.STHAR_MALFISK="0"; }  		
            }
            public void afterTextChanged(Editable arg0) {  } 
        });
		txtmalfisk.setOnFocusChangeListener(txt_focus);
		
		txtvadearttir.setOnFocusChangeListener(txt_focus);
		
		// Non-numeric or empty term days set VADEGUNU to 0, so the header's ODEMEGUNU is used
		// later.
		txtvadearttir.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) {  }
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            	try{
					Tetra_Sabitler.StokBilgisi.KosulDetay.VADEGUNU = Integer.parseInt(txtvadearttir.getText().toString());
			    } catch(Exception e) {
				    Tetra_Sabitler.StokBilgisi.KosulDetay.VADEGUNU = 0;
			    }
            }
            public void afterTextChanged(Editable arg0) {  } 
        });	
		
		// Moving to another stock is blocked while a line is being edited.
		btnleft = (ImageButton)Dialog_UrunDetay.findViewById(R.id.button_urun_left);
	    btnleft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(!Duzenleme_Modu) { Onceki_Stok();  }
			}
		});	
	    
	    // The net price button lists this customer's last sale prices for the stock when
	    // SATILAN_EN_SON_FIYAT_LISTELENSIN is "1".
	    btnnetfiyat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(Tetra_Sabitler.SATILAN_EN_SON_FIYAT_LISTELENSIN.equalsIgnoreCase("1")) { 
					final android.app.Dialog dialog = new android.app.Dialog(SipKal_Con);
				    dialog.setContentView(R.layout.urun_cari_bazli_satis_fiyatlari);
				    Tetra_Sabitler.viewUrunCariBazliFiyatlar.clear();
				    final ProgressDialog progDailog = ProgressDialog.show(SipKal_Con, SipKal_Con.getResources().getString(R.string.islem).toString() , SipKal_Con.getResources().getString(R.string.M67).toString(), true);
				    // The service call runs on a background thread; showing the result is posted
				    // back to the UI thread.
				    new Thread() {
				        public void run() {
				        	// Only with a working connection is the service asked; otherwise the
				        	// connection message is kept in mesaj for display.
				        	GenelData baglanti = Program_Info.baglanti_kontrol_yeni(true);
							if (baglanti.durum) { 
							   Urun_Cari_Bazli_Satis_Fiyatlari(Tetra_Sabitler.StokBilgisi.STOK_KODU, Tetra_Sabitler.CBaslikBilgi.CariKodu, Tetra_Sabitler.CBaslikBilgi.FtirSip);	
							} else { mesaj= baglanti.data; }
							progDailog.dismiss();
				            ((Activity)SipKal_Con).runOnUiThread(new Runnable() { 
								public void run() {
									// Rows present: show them in the dialog titled with code and
									// name; none: show M41, or the stored message when there is
									// one.
									if (Tetra_Sabitler.viewUrunCariBazliFiyatlar.size()>0) {
										Urun_Cari_Bazli_Satis_Fiyatlari_Goster(dialog);
						 				dialog.setTitle(Tetra_Sabitler.StokBilgisi.STOK_KODU+"-"+Tetra_Sabitler.StokBilgisi.STOK_ADI);
							 			dialog.show();	
							 		} else { 
							 			if(mesaj.equalsIgnoreCase("")) { YardimciFonksiyonlar.MessageBox(SipKal_Con.getResources().getString(R.string.bilgi).toString(), SipKal_Con.getResources().getString(R.string.M41).toString(), SipKal_Con); }
							 			else { YardimciFonksiyonlar.MessageBox(SipKal_Con.getResources().getString(R.string.bilgi).toString(), mesaj, SipKal_Con); }  
							 		}
							     }
							});
				        }
				    }.start();
			 		
			 		// The close button is wired at once, before the background data arrives.
			 		Button btn_katal_kapat =(Button)dialog.findViewById(R.id.btn_kapat);
					btn_katal_kapat.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							dialog.cancel();
						}
					});	
				}
			}
		});	
		
		ImageButton btnright = (ImageButton)Dialog_UrunDetay.findViewById(R.id.button_urun_right);
	    btnright.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(!Duzenleme_Modu) { Ileri_Stok(); }
			}
		});
		
		// Sets the title and the picture tap handler for the loaded stock.
		Dialog_SetTitle();

	    // metod çağrılıp elemalır yetkilendiriliyor.
	    Nesneleri_Yetkilendir(Dialog_UrunDetay);
	    
	    // Asks for the soft keyboard to be visible when the dialog window appears.
	    Dialog_UrunDetay.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	    
		return Dialog_UrunDetay;
	}

	/**
	 * Moves to the next stock of the full result, wrapping after the last one. Example: 10 rows,
	 * at position 9 the next is 0. The shared record is cleared and reloaded for the new stock.
	 */
	private void Ileri_Stok() {
		// Son stoktan sonra başa döner.
		Secilen_Stok_Sira++;
		if(Secilen_Stok_Sira>Cursor_Detay_Stoklar.getCount()-1) { Secilen_Stok_Sira=0; }
		Cursor_Detay_Stoklar.moveToPosition(Secilen_Stok_Sira);
		YardimciFonksiyonlar.Stok_Parametrelerini_Temizle();
		Urun_Detay_Stok_Bilgileri(Cursor_Detay_Stoklar.getString(Cursor_Detay_Stoklar.getColumnIndex("STOK_KODU")));
		Dialog_SetTitle();
	}

	private void Onceki_Stok() {
		// Moves to the previous stock, wrapping to the last row before position 0.
		Secilen_Stok_Sira--;
		if(Secilen_Stok_Sira<0) { Secilen_Stok_Sira=Cursor_Detay_Stoklar.getCount()-1; }
		Cursor_Detay_Stoklar.moveToPosition(Secilen_Stok_Sira);
		YardimciFonksiyonlar.Stok_Parametrelerini_Temizle();
		Urun_Detay_Stok_Bilgileri(Cursor_Detay_Stoklar.getString(Cursor_Detay_Stoklar.getColumnIndex("STOK_KODU")));
		Dialog_SetTitle();
	}

	/**
	 * Static references to the current dialog's views; each new dialog rebinds them in
	 * Nesneleri_Degiskenlerine_Ata.
	 */
	private static LinearLayout linervadearttir, linervadecombo,
			linermalfazlasi, linearfiyatlar;
	private static ImageView imageurun;
	private static TextView txturunbilgi, txtmalfstokkodu, txtmalf1, txtmalf2,
			txtvadearttir, txtmalfmik1, txtmalfmik2, txtmalfisk, txtisk1,
			txtisk2, txtisk3, txtisk4, txtisk5, txtisk6, txtstokfiat, txtalis,
			txtmiktar, txtaciklama, txttoplamtutar, txtdepokodu,
			txtfiyatlar, txtfiyatlarayrac;
	private static TextView txtdetayinckeyno;
	/**
	 * Path of the picture found for the current stock, or empty when none exists.
	 */
	public static String Image_Path;

	/**
	 * X coordinate where the last touch on the dialog's main layout started.
	 */
	public double baslangic = 0;

	/**
	 * Loads a stock card and fills the dialog from it.
	 */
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
			// The row is copied into StokBilgisi first; stok_bilgileri then sets the price,
			// conditions, units, warehouse and terms.
			YardimciFonksiyonlar.Stok_Bilgilerini_Degiskenlere_Ata(cursor);
			stok_bilgileri(
					cursor.getString(cursor.getColumnIndex("STOK_KODU"))
							.toString(),
					cursor.getString(cursor.getColumnIndex("STOK_ADI"))
							.toString(), Tetra_Sabitler.CBaslikBilgi.FiyatGrubu, Double
							.parseDouble(cursor.getString(
									cursor.getColumnIndex("KDV_ORANI"))
									.toString()), cursor, SipKal_Con);

			// Currency fields are shown at 40 density-independent pixels only when currency
			// selling is on and the stock has a currency type; otherwise their height is 0.
			if (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("0")
					|| Tetra_Sabitler.StokBilgisi.SAT_DOV_TIP == 0)
				Dovizli_Satis(0);
			else
				Dovizli_Satis((int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 40, SipKal_Con
								.getResources().getDisplayMetrics()));

			Kalemde_Gecerli_Yetkileri_Olustur();

			// When editing, Urun_Duzenle fills the fields and attaches the watchers itself after
			// loading the stored values.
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

		// The title text has the form code(name).
		String Str = Tetra_Sabitler.StokBilgisi.STOK_KODU + "(" + Tetra_Sabitler.StokBilgisi.STOK_ADI + ")";

		imageurun.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// A found picture opens full screen in full_image with the path and name; without
				// one, a popup with the stock name is anchored at the left arrow button.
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

	/**
	 * Binds the dialog's views to the static fields and applies settings that depend only on
	 * configuration.
	 */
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
		// Records where a touch starts and consumes every touch on the main layout.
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
		// The unit and price-unit spinners start with no selection listener; olcu_birimleri
		// installs the unit listener after setting the adapter.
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

		// All four price buttons share one handler that copies the button's label into the price
		// field.
		btnfiyat1.setOnClickListener(btnfiyatlar_click);
		btnfiyat2.setOnClickListener(btnfiyatlar_click);
		btnfiyat3.setOnClickListener(btnfiyatlar_click);
		btnfiyat4.setOnClickListener(btnfiyatlar_click);

		// The surplus field is visible at 75 density-independent pixels when it may be edited,
		// otherwise zero width.
		if (Tetra_Sabitler.MALFAZLASI_MUDAHALE_EDEBILSIN.equalsIgnoreCase("1")) {
			txtmalfisk.setVisibility(View.VISIBLE);
			txtmalfisk.getLayoutParams().width = (int) Program_Info
					.convertDpToPixel(75, SipKal_Con);
		} else {
			txtmalfisk.getLayoutParams().width = 0;
		}

		// Without conditions ("H" or empty) the whole surplus row is collapsed.
		if (Tetra_Sabitler.KOSUL_UYGULAMASI_VARMI.equalsIgnoreCase("H")
				|| Tetra_Sabitler.KOSUL_UYGULAMASI_VARMI.equalsIgnoreCase("")) {
			linermalfazlasi.getLayoutParams().height = 0;
		}

		// When another list price may be chosen, its label rows get 18 density-independent pixels
		// and the button row wraps its content.
		if (Tetra_Sabitler.FARKLI_LISTE_FIYATI_SECEBILSIN.equalsIgnoreCase("1")) {
			txtfiyatlar.getLayoutParams().height = (int) Program_Info
					.convertDpToPixel(18, SipKal_Con);
			txtfiyatlarayrac.getLayoutParams().height = (int) Program_Info
					.convertDpToPixel(18, SipKal_Con);

			linearfiyatlar.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
		}

		txtalis = (TextView) Dialog1.findViewById(R.id.text_alis);

	}

	/**
	 * Setting the price field's text goes through fiyat_focus, so picking a list price updates
	 * SATIS_FIYATI and the totals.
	 */
	private static View.OnClickListener btnfiyatlar_click = new View.OnClickListener() {
		public void onClick(View v) {
			txtstokfiat.setText(((Button) v).getText());
		}
	};

	/**
	 * For FtirSip "12", "13", "8" and "9" every price, rate, currency, term, warehouse, note,
	 * condition and purchase control is collapsed, leaving quantity and unit. Then the per-field
	 * settings are applied through Ayar_Oku.
	 */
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

	private static Spinner spinfiyatbr;
	private static Spinner spindepo;
	private static Button btnfiyat1;
	private static Button btnfiyat2;
	private static Button btnfiyat3;
	private static Button btnfiyat4;
	private static TextView txtkur;
	private static Spinner spinolcubr;
	//stok islemleri icin depolar
	private static ArrayList<String> Depo_List;
	private static TextView txtkdvoran;
	private static TextView txtkdvtutar;
	private static TextView txtkdvdahil;
	private static TextView lbl_12;
	
	/**
	 * Writes StokBilgisi into the dialog fields and recomputes the derived values. Each editable
	 * field is skipped when its id equals haric_tutulacak_txt_id, so the field being typed in
	 * keeps its text.
	 */
	public static void txt_iceriklerini_doldur(){
		
		// The line's own term is shown when above 0, otherwise the header's payment days.
		if(haric_tutulacak_txt_id!=txtvadearttir.getId()){
			if(Tetra_Sabitler.StokBilgisi.KosulDetay.VADEGUNU>0)
				txtvadearttir.setText(String.valueOf(Tetra_Sabitler.StokBilgisi.KosulDetay.VADEGUNU));
			else
				txtvadearttir.setText(String.valueOf(Tetra_Sabitler.CBaslikBilgi.KosulGenel.ODEMEGUNU));
		}
		if(haric_tutulacak_txt_id!=txtmalfstokkodu.getId()){
			txtmalfstokkodu.setText(Tetra_Sabitler.StokBilgisi.KosulDetay.MALFSTOKKODU);
		}
		
		if(haric_tutulacak_txt_id!=txtmalfmik1.getId()){
			txtmalfmik1.setText(Tetra_Sabitler.StokBilgisi.KosulDetay.MALFMIKTAR1);
		}

		if(haric_tutulacak_txt_id!=txtmalf1.getId()){
			txtmalf1.setText(Tetra_Sabitler.StokBilgisi.KosulDetay.MALFAZLASI1);
		}
		
		if(haric_tutulacak_txt_id!=txtmalfmik2.getId()){
			txtmalfmik2.setText(Tetra_Sabitler.StokBilgisi.KosulDetay.MALFMIKTAR2);
		}
		if(haric_tutulacak_txt_id!=txtmalf2.getId()){
			txtmalf2.setText(Tetra_Sabitler.StokBilgisi.KosulDetay.MALFAZLASI2);
		}
		if(haric_tutulacak_txt_id!=txtisk1.getId()){
			txtisk1.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(Tetra_Sabitler.StokBilgisi.ISKORAN1,Tetra_Sabitler.FIYAT_ONDALIK_SAYISI)));
		}
		if(haric_tutulacak_txt_id!=txtisk2.getId()){
			txtisk2.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(Tetra_Sabitler.StokBilgisi.ISKORAN2,Tetra_Sabitler.FIYAT_ONDALIK_SAYISI)));
		}
		if(haric_tutulacak_txt_id!=txtisk3.getId()){
			txtisk3.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(Tetra_Sabitler.StokBilgisi.ISKORAN3,Tetra_Sabitler.FIYAT_ONDALIK_SAYISI)));
		}
		if(haric_tutulacak_txt_id!=txtisk4.getId()){
			txtisk4.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(Tetra_Sabitler.StokBilgisi.ISKORAN4,Tetra_Sabitler.FIYAT_ONDALIK_SAYISI)));
		}
		if(haric_tutulacak_txt_id!=txtisk5.getId()){
			txtisk5.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(Tetra_Sabitler.StokBilgisi.ISKORAN5,Tetra_Sabitler.FIYAT_ONDALIK_SAYISI)));
		}
		if(haric_tutulacak_txt_id!=txtisk6.getId()){
			txtisk6.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(Tetra_Sabitler.StokBilgisi.ISKORAN6,Tetra_Sabitler.FIYAT_ONDALIK_SAYISI)));
		}
		

		
		// Currency mode: the local price is always derived from the currency price and the rate,
		// so txtstokfiat is rewritten even if focused.
		if(Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1") && Tetra_Sabitler.StokBilgisi.SAT_DOV_TIP>0 && !chkdovizlitakip.isChecked()){
			
			
			if(haric_tutulacak_txt_id!=txtdovizfiat.getId()){
				txtdovizfiat.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(Tetra_Sabitler.StokBilgisi.DOV_SATIS_FIAT,Tetra_Sabitler.FIYAT_ONDALIK_SAYISI)));
			}
			
			// A missing rate ("0" or empty) is taken from DovizKurlari for the stock's currency
			// type.
			if(Tetra_Sabitler.StokBilgisi.DOVIZ_YTL_KURU.equalsIgnoreCase("0") ||
			   Tetra_Sabitler.StokBilgisi.DOVIZ_YTL_KURU.equalsIgnoreCase(""))
				Tetra_Sabitler.StokBilgisi.DOVIZ_YTL_KURU=Tetra_Sabitler.DovizKurlari.get(String.valueOf(Tetra_Sabitler.StokBilgisi.SAT_DOV_TIP));
				
			if(haric_tutulacak_txt_id!=txtkur.getId()){
				txtkur.setText(Tetra_Sabitler.StokBilgisi.DOVIZ_YTL_KURU);
			}
			
			// Example: currency price 5 and rate 32.5 give a local price of 162.5, which becomes
			// SATIS_FIYATI before the net price is computed.
			double fiyat=Tetra_Sabitler.StokBilgisi.DOV_SATIS_FIAT * Float.parseFloat(Tetra_Sabitler.StokBilgisi.DOVIZ_YTL_KURU);
			
			Tetra_Sabitler.StokBilgisi.SATIS_FIYATI=fiyat;
			
			txtstokfiat.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(fiyat,Tetra_Sabitler.FIYAT_ONDALIK_SAYISI)));
			
			Tetra_Sabitler.StokBilgisi.NET_SATIS_FIYATI=iskonto_uygulanmis_fiyat(fiyat);
			
			btnnetfiyat.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(Tetra_Sabitler.StokBilgisi.NET_SATIS_FIYATI,Tetra_Sabitler.FIYAT_ONDALIK_SAYISI)));
			
		}
		
		
		else{
			// Local mode: the net price comes from SATIS_FIYATI through the rate chain.
			Tetra_Sabitler.StokBilgisi.NET_SATIS_FIYATI=iskonto_uygulanmis_fiyat(Tetra_Sabitler.StokBilgisi.SATIS_FIYATI);
			if(haric_tutulacak_txt_id!=txtstokfiat.getId()){
				txtstokfiat.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(Tetra_Sabitler.StokBilgisi.SATIS_FIYATI,Tetra_Sabitler.FIYAT_ONDALIK_SAYISI)));
			}
			btnnetfiyat.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(Tetra_Sabitler.StokBilgisi.NET_SATIS_FIYATI,Tetra_Sabitler.FIYAT_ONDALIK_SAYISI)));
		}
		
		
		
		
        txtkdvoran.setText("Kdv(%"+Tetra_Sabitler.StokBilgisi.KDV_ORANI + ")");
		// VAT amount per unit = net × KDV / 100. Example: net 85.5 and KDV 18 give 15.39.
		txtkdvtutar.setText( String.valueOf(YardimciFonksiyonlar.DoubleRound(Tetra_Sabitler.StokBilgisi.NET_SATIS_FIYATI*Tetra_Sabitler.StokBilgisi.KDV_ORANI/100,Tetra_Sabitler.FIYAT_ONDALIK_SAYISI)) + " TL");
		
		
		
		// For VAT-inclusive documents the label shows the price without VAT: SATIS_FIYATI / (100 +
		// KDV) × 100; otherwise the price with VAT: SATIS_FIYATI × (1 + KDV/100). Example: 118
		// with KDV 18 shows 100 in the first case.
		if(Tetra_Sabitler.CBaslikBilgi.KdvDahilmi.equalsIgnoreCase("E"))
		{
			lbl_12.setText(SipKal_Con.getResources().getString(R.string.urun_detay_lbl_12_Haric).toString());
			txtkdvdahil.setText( String.valueOf(YardimciFonksiyonlar.DoubleRound(Tetra_Sabitler.StokBilgisi.SATIS_FIYATI/(100 + Tetra_Sabitler.StokBilgisi.KDV_ORANI)*100,Tetra_Sabitler.FIYAT_ONDALIK_SAYISI)) + " TL");
		}
		else
		{
			lbl_12.setText(SipKal_Con.getResources().getString(R.string.urun_detay_lbl_12_Dahil).toString());
            txtkdvdahil.setText( String.valueOf(YardimciFonksiyonlar.DoubleRound(Tetra_Sabitler.StokBilgisi.SATIS_FIYATI+Tetra_Sabitler.StokBilgisi.SATIS_FIYATI*Tetra_Sabitler.StokBilgisi.KDV_ORANI/100,Tetra_Sabitler.FIYAT_ONDALIK_SAYISI)) + " TL");
	    }
		
		// Line total = (net + VAT) × quantity, rounded to FIYAT_ONDALIK_SAYISI places.
		txttoplamtutar.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound((Tetra_Sabitler.StokBilgisi.NET_SATIS_FIYATI+Tetra_Sabitler.StokBilgisi.NET_SATIS_FIYATI*Tetra_Sabitler.StokBilgisi.KDV_ORANI/100) * Tetra_Sabitler.StokBilgisi.STHAR_GCMIK,Tetra_Sabitler.FIYAT_ONDALIK_SAYISI)) + " TL" );
        
		
		if(haric_tutulacak_txt_id!=txtmiktar.getId()){
			txtmiktar.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(Tetra_Sabitler.StokBilgisi.STHAR_GCMIK,Tetra_Sabitler.MIKTAR_ONDALIK_SAYISI)));
		}
		if(haric_tutulacak_txt_id!=txtmiktar2.getId()){
			txtmiktar2.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(Tetra_Sabitler.StokBilgisi.STHAR_GCMIK2,Tetra_Sabitler.MIKTAR_ONDALIK_SAYISI)));
		}
		
		
		if(haric_tutulacak_txt_id!=txtmalfisk.getId()){
			txtmalfisk.setText(Tetra_Sabitler.StokBilgisi.STHAR_MALFISK);
		}
		
		
		
		
		

		txtdetayinckeyno.setText(Tetra_Sabitler.StokBilgisi.KosulDetay.INCKEYNO);
		// The four price buttons show the list prices already converted by BirimFiyatiHesapla.
		btnfiyat1.setText(String.valueOf(Tetra_Sabitler.StokBilgisi.HESAPLANAN_SATIS_FIAT1));
		btnfiyat2.setText(String.valueOf(Tetra_Sabitler.StokBilgisi.HESAPLANAN_SATIS_FIAT2));
		btnfiyat3.setText(String.valueOf(Tetra_Sabitler.StokBilgisi.HESAPLANAN_SATIS_FIAT3));
		btnfiyat4.setText(String.valueOf(Tetra_Sabitler.StokBilgisi.HESAPLANAN_SATIS_FIAT4));
		

		
		// When editing, the spinners are moved to the stored unit and price unit (both 1-based,
		// hence −1) and to the stored warehouse when warehouses may change; otherwise the first
		// (only) warehouse entry stays selected.
		if(Duzenleme_Modu){
			spinolcubr.setSelection(Integer.parseInt(Tetra_Sabitler.StokBilgisi.OLCUBR)-1);
			spinfiyatbr.setSelection(Integer.parseInt(Tetra_Sabitler.StokBilgisi.FIAT_BIRIMI)-1);
			if(Tetra_Sabitler.LOCAL_DEPO_DEGISEBILSIN.equalsIgnoreCase("1")){
				for(int i=0;i<Depo_List.size();i++){
					if(Depo_List.get(i).equalsIgnoreCase(String.valueOf(Tetra_Sabitler.StokBilgisi.DEPO_KODU))){
						spindepo.setSelection(i);
						break;
					}
				}
			}
			else{
				spindepo.setSelection(0);
			}
		}
		

		
	}
	
	/**
	 * Loads price, conditions and dependent settings for a stock into StokBilgisi and the dialog.
	 * It needs the dialog views bound, since it reads chkdovizlitakip and writes spinners and the
	 * picture.
	 */
	public static void stok_bilgileri(String Stok_kodu,String Stok_adi,String fiyatgrubu,Double Kdv,Cursor Cursor_Stok,Context Con)
	{
		
		Tetra_Sabitler.StokBilgisi.STOK_KODU=Stok_kodu;
		Tetra_Sabitler.StokBilgisi.KDV_ORANI=Kdv;
		Tetra_Sabitler.StokBilgisi.STOK_KODU=Stok_kodu;
		Tetra_Sabitler.StokBilgisi.STOK_ADI=Stok_adi;
		
		// The price is looked up only when none is set yet; an edited line arrives with its stored
		// price and keeps it, and the condition block below is skipped with it.
		if(Tetra_Sabitler.StokBilgisi.SATIS_FIYATI==0){
		
			double fiyat=(double)0;
			
			// The header's list price index is used unless the user has a default price
			// (KULLANICI_DEFAULT_FIYAT); in currency mode the stock's currency type is passed,
			// otherwise "0".
			if(Tetra_Sabitler.KULLANICI_DEFAULT_FIYAT.equalsIgnoreCase("0") || Tetra_Sabitler.KULLANICI_DEFAULT_FIYAT.equalsIgnoreCase("")){
				if(Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1") && Tetra_Sabitler.StokBilgisi.SAT_DOV_TIP>0 && !chkdovizlitakip.isChecked())
					fiyat=YardimciFonksiyonlar.Stok_Fiat_Getir(String.valueOf(Tetra_Sabitler.CBaslikBilgi.KosulGenel.LISTEFIATI),Stok_kodu,fiyatgrubu,"",String.valueOf(Tetra_Sabitler.StokBilgisi.SAT_DOV_TIP),Con);
				else
					fiyat=YardimciFonksiyonlar.Stok_Fiat_Getir(String.valueOf(Tetra_Sabitler.CBaslikBilgi.KosulGenel.LISTEFIATI),Stok_kodu,fiyatgrubu,"","0",Con);
			}
			else
			{
				if(Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1") && Tetra_Sabitler.StokBilgisi.SAT_DOV_TIP>0 && !chkdovizlitakip.isChecked())
					fiyat=YardimciFonksiyonlar.Stok_Fiat_Getir(Tetra_Sabitler.KULLANICI_DEFAULT_FIYAT,Stok_kodu,fiyatgrubu,"",String.valueOf(Tetra_Sabitler.StokBilgisi.SAT_DOV_TIP),Con);
				else
					fiyat=YardimciFonksiyonlar.Stok_Fiat_Getir(Tetra_Sabitler.KULLANICI_DEFAULT_FIYAT,Stok_kodu,fiyatgrubu,"","0",Con);
			}
			
			// The result is the currency price in currency mode, else the local price; BRUT_FIYAT
			// always keeps it as the gross reference.
			if(Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1") && Tetra_Sabitler.StokBilgisi.SAT_DOV_TIP>0 && !chkdovizlitakip.isChecked()){
				Tetra_Sabitler.StokBilgisi.DOV_SATIS_FIAT=fiyat;
			}
			else
				Tetra_Sabitler.StokBilgisi.SATIS_FIYATI=fiyat;
			
			Tetra_Sabitler.StokBilgisi.BRUT_FIYAT=fiyat;
		
		// With conditions on and a report code on the header, the condition detail for this stock
		// is loaded and applied, then the extra condition rules; otherwise, with SABISKMALBAZ "E",
		// the header rate becomes the first line rate.
		if(Tetra_Sabitler.KOSUL_UYGULAMASI_VARMI.equalsIgnoreCase("E") && !Tetra_Sabitler.CBaslikBilgi.KosulGenel.KOSRAPORKODU.equalsIgnoreCase("")){  
			
			KosDetay _kosdetay=new KosDetay(); 
			
			_kosdetay.KosulDetayBilgisiAl(Tetra_Sabitler.CBaslikBilgi.KosulKodu,Tetra_Sabitler.StokBilgisi.STOK_KODU, Tetra_Sabitler.CBaslikBilgi.KosulGenel.KOSRAPORKODU, SipKal_Con);
			YardimciFonksiyonlar.KosDetay_Degiskenlere_Yukle(_kosdetay);
			KosulEk _kosulek=new KosulEk();
			_kosulek.Ek_Kosul_Bilgileri_Kontrol(SipKal_Con, true);
		}
		else if(Tetra_Sabitler.SABISKMALBAZ.equalsIgnoreCase("E"))
			Tetra_Sabitler.StokBilgisi.ISKORAN1=Tetra_Sabitler.CBaslikBilgi.KosulGenel.ISKORANI;
		
		}
		
		
		// Restricted-rate mode presets the limited rate to its minimum (validation happens later
		// on save).
		if(!Tetra_Sabitler.KISITLI_ISKONTO_VARMI.equalsIgnoreCase("0"))
			kisitli_iskonto_durumu(false);
		
		
		// Order matters: units (which also recompute prices for the selected unit), warehouses and
		// balance, terms, range rate, currency list, and finally the net price from the updated
		// SATIS_FIYATI.
		olcu_birimleri(Stok_kodu,Con);
		
		Depo_Bilgileri(Stok_kodu);
		
		Vade_Bilgileri();
		
		Range_Iskonto_Hesapla();
		
		if(Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1") && Tetra_Sabitler.StokBilgisi.SAT_DOV_TIP>0 && !chkdovizlitakip.isChecked()){
			Doviz_Bilgileri();
		}
		
		Tetra_Sabitler.StokBilgisi.NET_SATIS_FIYATI=iskonto_uygulanmis_fiyat(Tetra_Sabitler.StokBilgisi.SATIS_FIYATI);
		
		try{
		
		// The picture is searched in the app's folder on external storage, first as stock code
		// .png and .jpg, then for BARKOD1, BARKOD2 and BARKOD3 in the same order; the first
		// existing file wins.
		if(Tetra_Sabitler.URUN_DETAYDA_RESIM_GOZUKMESIN.equalsIgnoreCase("0")){
			// Urun resmi once stok koduyla, sonra sirayla barkodlarla (.png, .jpg) aranir
			Image_Path="/sdcard/MobetraPlus/" + Tetra_Sabitler.StokBilgisi.STOK_KODU + ".png";
			File imgFile = new  File(Image_Path);
			if(!imgFile.exists()){
				Image_Path="/sdcard/MobetraPlus/" + Tetra_Sabitler.StokBilgisi.STOK_KODU + ".jpg";
				imgFile = new  File(Image_Path);
			}
			
	 		if(!imgFile.exists()){
	 			Image_Path="/sdcard/MobetraPlus/" + Tetra_Sabitler.StokBilgisi.BARKOD1 + ".png";
	 			imgFile = new  File(Image_Path);
	 			if(!imgFile.exists()){
					Image_Path="/sdcard/MobetraPlus/" + Tetra_Sabitler.StokBilgisi.BARKOD1 + ".jpg";
					imgFile = new  File(Image_Path);
				}
	 		}
	 		
	 		if(!imgFile.exists()){
	 			Image_Path="/sdcard/MobetraPlus/" + Tetra_Sabitler.StokBilgisi.BARKOD2 + ".png";
	 			imgFile = new  File(Image_Path);
	 			if(!imgFile.exists()){
					Image_Path="/sdcard/MobetraPlus/" + Tetra_Sabitler.StokBilgisi.BARKOD2 + ".jpg";
					imgFile = new  File(Image_Path);
				}
	 		}
	 		
	 		if(!imgFile.exists()){
	 			Image_Path="/sdcard/MobetraPlus/" + Tetra_Sabitler.StokBilgisi.BARKOD3 + ".png";
	 			imgFile = new  File(Image_Path);
	 			if(!imgFile.exists()){
					Image_Path="/sdcard/MobetraPlus/" + Tetra_Sabitler.StokBilgisi.BARKOD3 + ".jpg";
					imgFile = new  File(Image_Path);
				}
	 		}
	 		
			// A found file is decoded into the image view; otherwise the path is emptied and a
			// placeholder is shown.
			if(imgFile.exists())
			{
			    Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
			    imageurun.setImageBitmap(myBitmap);
			    
			}
			else{
				Image_Path="";
				imageurun.setImageResource(R.drawable.noimage);
			} 
	        
	         
	        // Document types "12", "13", "8" and "9" hide the picture; others show it at 160
	        // density-independent pixels square.
	        if(Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("12") || Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("13") || Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("8") || Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("9")){
	        	imageurun.getLayoutParams().height = 0;
	        	imageurun.getLayoutParams().width = 0;
	        }
	        else{
	        	imageurun.getLayoutParams().height =  (int)Program_Info.convertDpToPixel(160, SipKal_Con);
	        	imageurun.getLayoutParams().width =  (int)Program_Info.convertDpToPixel(160, SipKal_Con);
	        }
		}
		else
		{
			// With pictures turned off the view is collapsed.
			imageurun.getLayoutParams().height = 0;
			imageurun.getLayoutParams().width = 0;
			 
		} 
		}
		 catch(Exception e){
			 
		 }
		 
		 catch(OutOfMemoryError e){
			 
		 }
	}

	private static String deger_doviz="",deger_kur="";

	//MAL FAZLASI HESAPLA
	public static void Mal_Fazlasi_Hesapla() {
		// Works only when the condition's surplus stock is this same stock and no edit setup is
		// running. MALFMIKTARn are the thresholds and MALFAZLASIn the amounts. Example: thresholds
		// 10 and 50, amounts 1 and 6; quantity 25 gives floor(25/10)×1 = 2, quantity 120 gives
		// floor(120/50)×6 = 12. Below every threshold the stored surplus is left unchanged.
		if(Tetra_Sabitler.StokBilgisi.KosulDetay.MALFSTOKKODU.equalsIgnoreCase(Tetra_Sabitler.StokBilgisi.STOK_KODU) && !Duzenleme_Modu_Malfazlasi_Hesaplama){
			double malfmiktar2=Double.parseDouble(Tetra_Sabitler.StokBilgisi.KosulDetay.MALFAZLASI2),malfmiktar1=Double.parseDouble(Tetra_Sabitler.StokBilgisi.KosulDetay.MALFAZLASI1),malfazlasi2=Double.parseDouble(Tetra_Sabitler.StokBilgisi.KosulDetay.MALFMIKTAR2),malfazlasi1=Double.parseDouble(Tetra_Sabitler.StokBilgisi.KosulDetay.MALFMIKTAR1),miktar=Tetra_Sabitler.StokBilgisi.STHAR_GCMIK;
			
			if(malfazlasi2>0){
				if(miktar>=malfazlasi2 && malfazlasi2!=0)
					Tetra_Sabitler.StokBilgisi.STHAR_MALFISK=String.valueOf(Math.floor( miktar/malfazlasi2 )*malfmiktar2);
				else if(miktar>=malfazlasi1)
					Tetra_Sabitler.StokBilgisi.STHAR_MALFISK=String.valueOf(Math.floor( miktar/malfazlasi1 )*malfmiktar1);
			}else{
				if(miktar>=malfazlasi1 && malfazlasi1!=0)
					Tetra_Sabitler.StokBilgisi.STHAR_MALFISK=String.valueOf(Math.floor( miktar/malfazlasi1 )*malfmiktar1);
			}
			// The surplus field is updated directly; its watcher copies the text back into
			// STHAR_MALFISK.
			txtmalfisk.setText(Tetra_Sabitler.StokBilgisi.STHAR_MALFISK);
		}
	}
	
	//Doviz Bilgileri
	public static void Doviz_Bilgileri(){
		// Fills the currency spinner in the order of DovizSira and preselects the entry whose name
		// equals the stock's currency; when no name matches, a RuntimeException names the missing
		// currency type.
		ArrayList<String> item=new ArrayList<String>();
		int selected_index=-1;
		for(int i=0;i<Tetra_Sabitler.DovizIsimleri.size();i++){
			item.add(Tetra_Sabitler.DovizIsimleri.get(Tetra_Sabitler.DovizSira.get(i)));
			if(Tetra_Sabitler.DovizIsimleri.get(Tetra_Sabitler.DovizSira.get(i)).equalsIgnoreCase(Tetra_Sabitler.DovizIsimleri.get(String.valueOf(Tetra_Sabitler.StokBilgisi.SAT_DOV_TIP))))
				selected_index=i;
		}
		if(selected_index==-1)
			throw new RuntimeException(Tetra_Sabitler.StokBilgisi.SAT_DOV_TIP+" Doviz Tipine Ait Bir Tanımlama Yok.");
		
		
		ArrayAdapter<String> adapterVade = new ArrayAdapter<String>(SipKal_Con,Program_Info.Spin_Style_Getir(), item);
		spindoviztipi.setAdapter(adapterVade);
		adapterVade.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spindoviztipi.setSelection(selected_index);
		// Choosing another currency takes its rate from DovizKurlari and recomputes the local
		// price (currency price × rate) and the net price.
		spindoviztipi.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
					Tetra_Sabitler.StokBilgisi.DOVIZ_YTL_KURU=Tetra_Sabitler.DovizKurlari.get(Tetra_Sabitler.DovizSira.get(arg2));
					double fiyat=Tetra_Sabitler.StokBilgisi.DOV_SATIS_FIAT*Float.parseFloat(Tetra_Sabitler.DovizKurlari.get(Tetra_Sabitler.DovizSira.get(arg2)));
					Tetra_Sabitler.StokBilgisi.SATIS_FIYATI=fiyat;
					txtstokfiat.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(fiyat, Tetra_Sabitler.FIYAT_ONDALIK_SAYISI)));

					Tetra_Sabitler.StokBilgisi.NET_SATIS_FIYATI=iskonto_uygulanmis_fiyat(fiyat);
					btnnetfiyat.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(Tetra_Sabitler.StokBilgisi.NET_SATIS_FIYATI, Tetra_Sabitler.FIYAT_ONDALIK_SAYISI)));
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}
		});
		// Typing a currency price recomputes the local and net price; an empty rate counts as 1.
		// deger_doviz is updated after each change, so a change back to the same text is skipped.
		txtdovizfiat.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) {
				if(!arg0.toString().equalsIgnoreCase(deger_doviz) && !arg0.toString().equalsIgnoreCase("")){
					Tetra_Sabitler.StokBilgisi.DOV_SATIS_FIAT=Double.parseDouble(txtdovizfiat.getText().toString());
					double fiyat=Tetra_Sabitler.StokBilgisi.DOV_SATIS_FIAT*Float.parseFloat(Tetra_Sabitler.StokBilgisi.DOVIZ_YTL_KURU.equalsIgnoreCase("") ? "1" : Tetra_Sabitler.StokBilgisi.DOVIZ_YTL_KURU );
					Tetra_Sabitler.StokBilgisi.SATIS_FIYATI=fiyat;
					txtstokfiat.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(fiyat, Tetra_Sabitler.FIYAT_ONDALIK_SAYISI)));
					
					Tetra_Sabitler.StokBilgisi.NET_SATIS_FIYATI=iskonto_uygulanmis_fiyat(fiyat);
					btnnetfiyat.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(Tetra_Sabitler.StokBilgisi.NET_SATIS_FIYATI, Tetra_Sabitler.FIYAT_ONDALIK_SAYISI)));	
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) {}
			
			@Override
			public void afterTextChanged(Editable arg0) {
				deger_doviz=txtdovizfiat.getText().toString();
			}
		});
		txtdovizfiat.setOnFocusChangeListener(txt_focus);
		
		// Typing a rate stores it and recomputes the prices with the same formula.
		txtkur.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) {
				if(!arg0.toString().equalsIgnoreCase(deger_kur) && !arg0.toString().equalsIgnoreCase("")){
					Tetra_Sabitler.StokBilgisi.DOVIZ_YTL_KURU=txtkur.getText().toString();
					double fiyat=Tetra_Sabitler.StokBilgisi.DOV_SATIS_FIAT*Float.parseFloat(Tetra_Sabitler.StokBilgisi.DOVIZ_YTL_KURU);
					Tetra_Sabitler.StokBilgisi.SATIS_FIYATI=fiyat;
					txtstokfiat.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(fiyat, Tetra_Sabitler.FIYAT_ONDALIK_SAYISI)));

					Tetra_Sabitler.StokBilgisi.NET_SATIS_FIYATI=iskonto_uygulanmis_fiyat(fiyat);
					btnnetfiyat.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(Tetra_Sabitler.StokBilgisi.NET_SATIS_FIYATI, Tetra_Sabitler.FIYAT_ONDALIK_SAYISI)));	
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) {}
			
			@Override
			public void afterTextChanged(Editable arg0) {
				deger_kur=txtkur.getText().toString();
			}
		});
		txtkur.setOnFocusChangeListener(txt_focus);
		
		// Checking the tracking box keeps the local price as typed and recalculates in local
		// terms; unchecking converts the currency price again with the current rate.
		chkdovizlitakip.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(chkdovizlitakip.isChecked()){
					Tetra_Sabitler.StokBilgisi.BRUT_FIYAT=Double.parseDouble(txtstokfiat.getText().toString().equalsIgnoreCase("") ? "0" : txtstokfiat.getText().toString());
					Tetra_Sabitler.StokBilgisi.SATIS_FIYATI=Double.parseDouble(txtstokfiat.getText().toString().equalsIgnoreCase("") ? "0" : txtstokfiat.getText().toString());
					txt_iceriklerini_doldur();
				}else{
					Tetra_Sabitler.StokBilgisi.DOV_SATIS_FIAT=Double.parseDouble(txtdovizfiat.getText().toString());
					double fiyat=Tetra_Sabitler.StokBilgisi.DOV_SATIS_FIAT*Float.parseFloat(Tetra_Sabitler.StokBilgisi.DOVIZ_YTL_KURU.equalsIgnoreCase("") ? "1" : Tetra_Sabitler.StokBilgisi.DOVIZ_YTL_KURU );
					Tetra_Sabitler.StokBilgisi.SATIS_FIYATI=fiyat;
					txtstokfiat.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(fiyat,Tetra_Sabitler.FIYAT_ONDALIK_SAYISI)));
					
					Tetra_Sabitler.StokBilgisi.NET_SATIS_FIYATI=iskonto_uygulanmis_fiyat(fiyat);
					btnnetfiyat.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(Tetra_Sabitler.StokBilgisi.NET_SATIS_FIYATI, Tetra_Sabitler.FIYAT_ONDALIK_SAYISI)));
				}
			}
		});

	}
	
	//VADE BILGILERI
	public static void Vade_Bilgileri(){
		// Used only when term entries exist and the spinner is the chosen term control. Entries
		// look like "days-rate"; the entry whose days equal the header's ODEMEGUNU is selected,
		// the last match winning.
		if(Tetra_Sabitler.LISTE_VADELER.size()>0 && Tetra_Sabitler.VADE_GIRIS_NESNELERI == 1){
			int selected_index=-1;
			for(int i=0;i<Tetra_Sabitler.LISTE_VADELER.size();i++)
				if(Integer.parseInt(Tetra_Sabitler.LISTE_VADELER.get(i).split("-")[0])==Tetra_Sabitler.CBaslikBilgi.KosulGenel.ODEMEGUNU)
					selected_index=i;
			// With no match, "0-0" is inserted at the front of the shared list, so it stays there
			// for every later stock too.
			if(selected_index==-1){
				Tetra_Sabitler.LISTE_VADELER.add(0, "0-0");
				selected_index=0;
			}
			
			ArrayAdapter<String> adapterVade = new ArrayAdapter<String>(SipKal_Con,Program_Info.Spin_Style_Getir(), Tetra_Sabitler.LISTE_VADELER);
			spinvade.setAdapter(adapterVade);
			adapterVade.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinvade.setSelection(selected_index);
			// Choosing "30-2.5" sets the line term to 30 days, writes 2.5 into the rate slot named
			// by VADEHANGIISK and refreshes the fields.
			spinvade.setOnItemSelectedListener(new OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
						String [] veri=spinvade.getSelectedItem().toString().split("-");
						Tetra_Sabitler.StokBilgisi.KosulDetay.VADEGUNU=Integer.parseInt(veri[0]);
						kalemin_iskontolari(Double.parseDouble(veri[1]));
						txt_iceriklerini_doldur();
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {}
			});
		}
	}
	
	//DEPO BILGILERI
	public static void Depo_Bilgileri(final String Stok_kodu){
		// Chooses the warehouse: the stock card's one when STOK_KARTINDAKI_DEPOYU_KULLANSIN is
		// "1", otherwise the document type's warehouse from Depo_Kodu_Getir.
		int selected_index=-1;
		final String Depo;
		final ArrayList<String> list=new ArrayList<String>();
		if(Tetra_Sabitler.STOK_KARTINDAKI_DEPOYU_KULLANSIN.equalsIgnoreCase("1"))
			Depo=String.valueOf(Tetra_Sabitler.StokBilgisi.DEPO_KODU);
		else
			Depo=Depo_Kodu_Getir();
		try
		{
			// When warehouses may change, every code from Depo_List is listed as "code-name" and
			// the wanted code is preselected (the first entry when absent). Choosing another entry
			// updates DEPO_KODU, the branch and the balance shown.
			if(Tetra_Sabitler.LOCAL_DEPO_DEGISEBILSIN.equalsIgnoreCase("1")){
				for(int i=0;i<Depo_List.size();i++){
					if(Depo_List.get(i).equalsIgnoreCase(Depo))
						selected_index=i;
					list.add(Depo_List.get(i)+"-"+Depo_Ismi_Getir(Depo_List.get(i)));
				}
				if(selected_index==-1)
					selected_index=0;
				
				Tetra_Sabitler.StokBilgisi.DEPO_KODU=Integer.parseInt(list.get(selected_index).split("-")[0].toString());
				
				ArrayAdapter<String> adapterDepo = new ArrayAdapter<String>(SipKal_Con,Program_Info.Spin_Style_Getir(), list);
				spindepo.setAdapter(adapterDepo);
				adapterDepo.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spindepo.setSelection(selected_index);
				spindepo.setOnItemSelectedListener(new OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						Tetra_Sabitler.StokBilgisi.DEPO_KODU=Integer.parseInt(list.get(arg2).split("-")[0].toString());
						Depo_Sube_Kodu_Getir(String.valueOf(Tetra_Sabitler.StokBilgisi.DEPO_KODU));
						Depo_Bilgilerini_Txt_Doldur(Stok_kodu, spindepo.getSelectedItem().toString().split("-")[0].toString());
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {}
				});
			}else{
				// Otherwise the single warehouse is shown in a disabled spinner and its balance is
				// loaded at once.
				list.add(Depo);
				ArrayAdapter<String> adapterDepo = new ArrayAdapter<String>(SipKal_Con,Program_Info.Spin_Style_Getir(), list);
				spindepo.setAdapter(adapterDepo);
				adapterDepo.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				Tetra_Sabitler.StokBilgisi.DEPO_KODU=Integer.parseInt(Depo);
				spindepo.setEnabled(false);
				Depo_Bilgilerini_Txt_Doldur(Stok_kodu, Depo);
			}
		}
		catch(Exception e){throw new RuntimeException(SipKal_Con.getResources().getString(R.string.M161).toString()+e.getMessage().toString());}
	}
	
	//DEPO BAKIYESINI GETIR VE TXT DOLDUR
	public static void Depo_Bilgilerini_Txt_Doldur(String Stok_kodu,String Depo){
		// Balance of the stock in one warehouse = (in − out) − quantity on unsent sale documents
		// (TIPI '2', FTIRSIP '1') + quantity on unsent returns (TIPI '4', FTIRSIP '2'). Unlike the
		// grid formula, basket lines are not subtracted. Example: 100 − 30 − 10 + 2 = 62.
		String sql="SELECT TBLSTOKPH.DEPO_KODU,((TOP_GIRIS_MIK-TOP_CIKIS_MIK)-COALESCE(EKLENEN.MIKTAR,0))+COALESCE(IADE_ALINAN.MIKTAR,0) AS BAKIYE  FROM TBLSTOKPH ";
		sql+="LEFT OUTER JOIN ( SELECT DEPO_KODU,STOK_KODU,SUM(STHAR_GCMIK) AS MIKTAR FROM TBLBELGEKALEM ";
		sql+="INNER JOIN TBLBELGEBASLIK ON TBLBELGEBASLIK.GUID_FISNO=TBLBELGEKALEM.GUID_FISNO AND TBLBELGEBASLIK.TIPI='2' ";
		sql+="WHERE STHAR_FTIRSIP='1' AND TBLBELGEBASLIK.SILINDI_FLG='0' AND TBLBELGEBASLIK.MRK_AKTARILDI='0' GROUP BY STOK_KODU,DEPO_KODU ";
		sql+=") AS EKLENEN ON EKLENEN.STOK_KODU = TBLSTOKPH.STOK_KODU AND EKLENEN.DEPO_KODU = TBLSTOKPH.DEPO_KODU ";
		
		sql+=" LEFT OUTER JOIN ( SELECT DEPO_KODU,STOK_KODU,SUM(STHAR_GCMIK) AS MIKTAR FROM TBLBELGEKALEM ";
		sql+=" INNER JOIN TBLBELGEBASLIK ON TBLBELGEBASLIK.GUID_FISNO=TBLBELGEKALEM.GUID_FISNO AND TBLBELGEBASLIK.TIPI='4'  ";
		sql+=" WHERE STHAR_FTIRSIP='2' AND TBLBELGEBASLIK.SILINDI_FLG='0' AND TBLBELGEBASLIK.MRK_AKTARILDI='0'  GROUP BY STOK_KODU,DEPO_KODU  ";
		sql+=" ) AS IADE_ALINAN ON IADE_ALINAN.STOK_KODU=TBLSTOKPH.STOK_KODU AND IADE_ALINAN.DEPO_KODU=TBLSTOKPH.DEPO_KODU  ";
		
		// tirnaklar kacirilarak SQL'e eklenir
		sql+="WHERE TBLSTOKPH.STOK_KODU='"+String.valueOf(Stok_kodu).replace("'", "''")+"' AND TBLSTOKPH.DEPO_KODU='"+String.valueOf(Depo).replace("'", "''")+"' ";
		
		Cursor cursor=veritabani_islemleri.Normal_Sorgu(sql, SipKal_Con, Tetra_Sabitler.SIRKET_DB_NAME);
		try{
			// No ledger row, or a read error, shows a balance of "0".
			if(cursor.getCount()>0){
				cursor.moveToFirst();
				Tetra_Sabitler.StokBilgisi.STOK_BAKIYE=cursor.getString(cursor.getColumnIndex("BAKIYE"));
			}else
				Tetra_Sabitler.StokBilgisi.STOK_BAKIYE="0";
		}catch(Exception e){Tetra_Sabitler.StokBilgisi.STOK_BAKIYE="0";}
		
		txtdepokodu.setText(String.valueOf(Tetra_Sabitler.StokBilgisi.DEPO_KODU));
		btndepobakiye.setText(Tetra_Sabitler.StokBilgisi.STOK_BAKIYE);
		// Tapping the balance shows it as a long toast near the top of the screen.
		btndepobakiye.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Toast toast=Toast.makeText(SipKal_Con,btndepobakiye.getText().toString() ,Toast.LENGTH_LONG);
				toast.setGravity(Gravity.TOP , 5, 0 );
				toast.show();
			}
		});
		// The balance button is collapsed unless BAKIYE_MIKTARLARI_GOSTERILSIN is set to a value
		// other than "0" or empty.
		if(Tetra_Sabitler.BAKIYE_MIKTARLARI_GOSTERILSIN.equalsIgnoreCase("0") || Tetra_Sabitler.BAKIYE_MIKTARLARI_GOSTERILSIN.equalsIgnoreCase(""))
			btndepobakiye.getLayoutParams().width = 0;
		else
			btndepobakiye.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
	}

	// stok kodu baz alýndýðýnda stoðun Ürünün Depodaki Bilgilerini Gelir Baþka bir yerde kullanmak istersek static diye
	// tanýmlayalým
	static void Stok_Depo_Bilgileri(String Stok_Kodu) {
		// Fetches per-warehouse figures of a stock from the web service with the user's
		// credentials from Tetra_Sabitler and stores them in viewStokDepoBilgileri. The list is
		// cleared only after the call returns, so a failed call keeps the old rows; JSON errors
		// are only printed.
		Servis servis = new Servis();
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
		nameValuePairs.add(new BasicNameValuePair("userID", Tetra_Sabitler.PLASIYER_ID));
		nameValuePairs.add(new BasicNameValuePair("ProfileID", Tetra_Sabitler.PROFIL_ID));
		nameValuePairs.add(new BasicNameValuePair("Password", Tetra_Sabitler.PLASIYER_SIFRE));
		nameValuePairs.add(new BasicNameValuePair("serverID", Tetra_Sabitler.SERVER_ID));
		nameValuePairs.add(new BasicNameValuePair("Stok_Kodu", Stok_Kodu));
		nameValuePairs.add(new BasicNameValuePair("Key", Tetra_Sabitler.VERIAL_KEY));

		try {
			JSONArray jArray = servis.Servis_Veri_Al("GetUrun_Bazli_Depo_Bakiye", nameValuePairs);
			Tetra_Sabitler.viewStokDepoBilgileri.clear();
			for (int i = 0; i < jArray.length(); i++) {
				JSONObject oneObject = jArray.getJSONObject(i);
				Tetra_Sabitler.ViewStokDepoBilgileri ViewStokDepoBilgileri1 = new Tetra_Sabitler.ViewStokDepoBilgileri();
				ViewStokDepoBilgileri1.SUBE_KODU = YardimciFonksiyonlar.Deger_Al_Json(oneObject, "SUBE_KODU");
				ViewStokDepoBilgileri1.STOK_KODU = YardimciFonksiyonlar.Deger_Al_Json(oneObject, "STOK_KODU");
				ViewStokDepoBilgileri1.STOK_ADI = YardimciFonksiyonlar.Deger_Al_Json(oneObject, "STOK_ADI");
				ViewStokDepoBilgileri1.DEPO_KODU = YardimciFonksiyonlar.Deger_Al_Json(oneObject, "DEPO_KODU");
				ViewStokDepoBilgileri1.DEPO_ISMI = YardimciFonksiyonlar.Deger_Al_Json(oneObject, "DEPO_ISMI");
				ViewStokDepoBilgileri1.MERKEZ_BAKIYE = YardimciFonksiyonlar.Deger_Al_Json(oneObject, "MERKEZ_BAKIYE");
				ViewStokDepoBilgileri1.TESLIM_EDILMEMIS_MIKTAR = YardimciFonksiyonlar.Deger_Al_Json(oneObject, "TESLIM_EDILMEMIS_MIKTAR");
				ViewStokDepoBilgileri1.GELECEK_OLAN_MIKTAR = YardimciFonksiyonlar.Deger_Al_Json(oneObject, "GELECEK_OLAN_MIKTAR");
				ViewStokDepoBilgileri1.ALINABILIR_SIP_MIK = YardimciFonksiyonlar.Deger_Al_Json(oneObject, "ALINABILIR_SIP_MIK");
				Tetra_Sabitler.viewStokDepoBilgileri.add(ViewStokDepoBilgileri1);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// Stoðun depo bilgilerini Dialog içerisinde grid olarak Gösterir
	static void Depo_Bilgilerini_Goster(final android.app.Dialog dialog) {
		// Shows viewStokDepoBilgileri in the dialog's grid; the scroll and grid heights are the
		// measured space minus 160 device pixels.
		Datagrid datagrid = new Datagrid();

		// ///////Grid
		ListView grid = (ListView) dialog.findViewById(R.id.stokdepobilgileri_book);
		ListView gridBaslik = (ListView) dialog.findViewById(R.id.stokdepobilgileri_gridBaslik);
		ListView gridFooter = (ListView) dialog.findViewById(R.id.stokdepobilgileri_gridFooter);
		LinearLayout MainLayout = (LinearLayout) dialog.findViewById(R.id.stokdepobilgileri_mainlayout);
		HorizontalScrollView gridscroll = (HorizontalScrollView) dialog.findViewById(R.id.stokdepobilgileri_gridscroll);

		Grid_Height grid_height = Program_Info.grid_height_bul(SipKal_Con, MainLayout); // layout kendi içinde yaylým
		gridscroll.getLayoutParams().height = grid_height.scroll - 160; // verilen kaydýrma yeri falan kadar büyütür
		grid.getLayoutParams().height = grid_height.grid - 160; // boþ yer bðrakýr

		datagrid.Grid_ArrayList(SipKal_Con, "ViewStokDepoBilgileri", R.layout.gridstokdepobilgileri, grid, gridBaslik,
				gridFooter, null, false);
	}

	// Ür¸n cari bazlý son giriþ fiyatlarý(Alýþ ve Satýþ için) gelir
	private static void Urun_Cari_Bazli_Satis_Fiyatlari(String Stok_Kodu, String Cari_Kodu, String Tipi) {
		// Fetches the last sale prices of a stock for a customer and document type into
		// viewUrunCariBazliFiyatlar. It makes a network call, so it is started from a background
		// thread.
		Servis servis = new Servis();
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
		nameValuePairs.add(new BasicNameValuePair("userID", Tetra_Sabitler.PLASIYER_ID));
		nameValuePairs.add(new BasicNameValuePair("ProfileID", Tetra_Sabitler.PROFIL_ID));
		nameValuePairs.add(new BasicNameValuePair("Password", Tetra_Sabitler.PLASIYER_SIFRE));
		nameValuePairs.add(new BasicNameValuePair("serverID", Tetra_Sabitler.SERVER_ID));
		nameValuePairs.add(new BasicNameValuePair("Stok_Kodu", Stok_Kodu));
		nameValuePairs.add(new BasicNameValuePair("Cari_Kodu", Cari_Kodu));
		nameValuePairs.add(new BasicNameValuePair("Tipi", Tipi));
		nameValuePairs.add(new BasicNameValuePair("Key", Tetra_Sabitler.VERIAL_KEY));

		try {
			JSONArray jArray = servis.Servis_Veri_Al("GetUrun_Cari_Bazli_Satis_Fiyatlari", nameValuePairs);
			Tetra_Sabitler.viewUrunCariBazliFiyatlar.clear();

			for (int i = 0; i < jArray.length(); i++) {
				JSONObject oneObject = jArray.getJSONObject(i);
				Tetra_Sabitler.ViewUrunCariBazliFiyatlar ViewUrunCariBazliFiyatlar1 = new Tetra_Sabitler.ViewUrunCariBazliFiyatlar();

				ViewUrunCariBazliFiyatlar1.FISNO = YardimciFonksiyonlar.Deger_Al_Json(oneObject, "FISNO");
				ViewUrunCariBazliFiyatlar1.STHAR_BF = YardimciFonksiyonlar.Deger_Al_Json(oneObject, "STHAR_BF");
				ViewUrunCariBazliFiyatlar1.STHAR_NF = YardimciFonksiyonlar.Deger_Al_Json(oneObject, "STHAR_NF");
				ViewUrunCariBazliFiyatlar1.TARIH = YardimciFonksiyonlar.Deger_Al_Json(oneObject, "TARIH");

				Tetra_Sabitler.viewUrunCariBazliFiyatlar.add(ViewUrunCariBazliFiyatlar1);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// Ürün cari bazlý son giriþ fiyatlarý gelir Dialog içerisinde grid olarak Gösterir
	private static void Urun_Cari_Bazli_Satis_Fiyatlari_Goster(final android.app.Dialog dialog) {
		// Shows viewUrunCariBazliFiyatlar in the price dialog, sized like the warehouse grid.
		Datagrid datagrid = new Datagrid();

		// ///////Grid
		ListView grid = (ListView) dialog.findViewById(R.id.uruncaribazlisatisfiyatlari_book);
		ListView gridBaslik = (ListView) dialog.findViewById(R.id.uruncaribazlisatisfiyatlari_gridBaslik);
		ListView gridFooter = (ListView) dialog.findViewById(R.id.uruncaribazlisatisfiyatlari_gridFooter);
		LinearLayout MainLayout = (LinearLayout) dialog.findViewById(R.id.uruncaribazlisatisfiyatlari_mainlayout);
		HorizontalScrollView gridscroll = (HorizontalScrollView) dialog
				.findViewById(R.id.uruncaribazlisatisfiyatlari_gridscroll);

		Grid_Height grid_height = Program_Info.grid_height_bul(SipKal_Con, MainLayout); // layout kendi içinde yaylým
		gridscroll.getLayoutParams().height = grid_height.scroll - 160; // verilen kaydýrma yeri falan kadar büyütür
		grid.getLayoutParams().height = grid_height.grid - 160; // boþ yer bðrakýr

		datagrid.Grid_ArrayList(SipKal_Con, "ViewUrunCariBazliFiyatlar", R.layout.griduruncaribazlisatisfiyatlari, grid,
				gridBaslik, gridFooter, null, false);
	}

	private static TextView txtcevrim,txtcevrim2;
	private static double cevrim=0,cevrim2=0;
	
	private static String sqlMetin(Object deger)
	{
		// DatabaseUtils.sqlEscapeString wraps the text in single quotes and doubles quotes inside
		// it. Example: O'Neil becomes 'O''Neil'; a null argument becomes the text 'null'.
		return DatabaseUtils.sqlEscapeString(String.valueOf(deger));
	}
	
	/**
	 * Finds the limited rate and its range. With kontrol_yerlestir false it presets that rate to
	 * the minimum; with true it only validates and returns durum false with a message when the
	 * rate is outside [min, max].
	 */
	public static GenelData kisitli_iskonto_durumu(Boolean kontrol_yerlestir)
	{
		GenelData result = new GenelData();
		result.durum=true;result.data="";
		String hangi_isk_kisitli="";
		String min="0";
		String max="0";
		boolean cari_bulundu=false,stok_bulundu=false;
		
		// Mode "2" looks up TBLKISITLIISKONTO rows that match the customer by the field named in
		// CARI_GRUP_ALAN and the stock by the field named in STOK_GRUP_ALAN; when several rows
		// match, the last one read wins.
		if(Tetra_Sabitler.KISITLI_ISKONTO_VARMI.equalsIgnoreCase("2"))
		{
	    	 //Çok şartlı yapıdaki kısıtlı iskonto İşlemleri(TBLCASABIT İLE TBLSTSABIT TABLOLARI SORGULANMALI)
			 Cursor cursor_temp =veritabani_islemleri.Normal_Sorgu("SELECT * FROM TBLKISITLIISKONTO", SipKal_Con,Tetra_Sabitler.SIRKET_DB_NAME);
			 if (cursor_temp.getCount()>0)
			 {
				 Cursor cursor_kisit_iskonto=null;
				 
				 String sql="SELECT TBLKISITLIISKONTO.* FROM TBLKISITLIISKONTO ";
				       sql+=" INNER JOIN TBLCASABIT ON   ";
				       sql+=" (CASE CARI_GRUP_ALAN  ";
				       sql+=" WHEN 'CARI_KOD' THEN TBLCASABIT.CARI_KOD  ";
				       sql+=" WHEN 'GRUP_KODU' THEN TBLCASABIT.GRUP_KODU  ";
				       sql+=" WHEN 'RAPOR_KODU1' THEN TBLCASABIT.RAPOR_KODU1  ";
				       sql+=" WHEN 'RAPOR_KODU2' THEN TBLCASABIT.RAPOR_KODU2  ";
				       sql+=" WHEN 'RAPOR_KODU3' THEN TBLCASABIT.RAPOR_KODU3  ";
				       sql+=" WHEN 'RAPOR_KODU4' THEN TBLCASABIT.RAPOR_KODU4  ";
				       sql+=" WHEN 'RAPOR_KODU5' THEN TBLCASABIT.RAPOR_KODU5  ";
				       sql+=" ELSE '' ";
				       sql+=" END) = CARI_GRUP_DEGER  ";
				       sql+=" AND TBLCASABIT.CARI_KOD="+sqlMetin(Tetra_Sabitler.CBaslikBilgi.CariKodu)+"  ";
				       sql+=" INNER JOIN TBLSTSABIT ON  ";
				       sql+=" (CASE STOK_GRUP_ALAN  ";
				       sql+=" WHEN 'STOK_KODU' THEN TBLSTSABIT.STOK_KODU  ";
				       sql+=" WHEN 'GRUP_KODU' THEN TBLSTSABIT.GRUP_KODU  ";
				       sql+=" WHEN 'KOD_1' THEN TBLSTSABIT.KOD_1  ";
				       sql+=" WHEN 'KOD_2' THEN TBLSTSABIT.KOD_2  ";
				       sql+=" WHEN 'KOD_3' THEN TBLSTSABIT.KOD_3  ";
				       sql+=" WHEN 'KOD_4' THEN TBLSTSABIT.KOD_4  ";
				       sql+=" WHEN 'KOD_5' THEN TBLSTSABIT.KOD_5  ";
				       sql+=" ELSE '' END) = STOK_GRUP_DEGER ";
				       sql+=" AND TBLSTSABIT.STOK_KODU="+sqlMetin(Tetra_Sabitler.StokBilgisi.STOK_KODU)+" ";
				
				 
				 cursor_kisit_iskonto = veritabani_islemleri.Normal_Sorgu(sql,SipKal_Con,Tetra_Sabitler.SIRKET_DB_NAME);
				 
				 if (cursor_kisit_iskonto!=null)
				 {
					 while (cursor_kisit_iskonto.moveToNext())
					 {
						    hangi_isk_kisitli=cursor_kisit_iskonto.getString(cursor_kisit_iskonto.getColumnIndex("HANGI_ISKONTO_KISITLI")).toString();
							min=cursor_kisit_iskonto.getString(cursor_kisit_iskonto.getColumnIndex("MIN")).toString();
							max=cursor_kisit_iskonto.getString(cursor_kisit_iskonto.getColumnIndex("MAX")).toString();
							cari_bulundu=true;
							stok_bulundu=true;
					 }
				 }
			 }
			 
		}
		else
		{
	    	 //Standart ve Tekli şartlı yapılar İçin kısıtlı iskontolar(TBLCASABIT İLE TBLSTSABIT BAŞLANGIÇTA SORGULANDIĞI İÇİN)
			 try
			 {
				 // Other modes read "min-max" from the stock field named by KISITLI_ISKONTO_ALANI.
				 // Example: KOD_1 "5-15" gives min 5.0 and max 15.0; a value that does not split
				 // and parse leaves the found flags false, so nothing is set or checked.
				 hangi_isk_kisitli=Tetra_Sabitler.HANGI_ISKONTO_KISITLI;
				 
				 if (Tetra_Sabitler.KISITLI_ISKONTO_ALANI.equalsIgnoreCase("GRUP_KODU"))
						{
							 min=String.valueOf(Double.parseDouble((Tetra_Sabitler.StokBilgisi.GRUP_KODU.split("-")[0].toString())));
							 max=String.valueOf(Double.parseDouble((Tetra_Sabitler.StokBilgisi.GRUP_KODU.split("-")[1].toString())));
							 
							 cari_bulundu=true;
							 stok_bulundu=true;
						}
				 else if (Tetra_Sabitler.KISITLI_ISKONTO_ALANI.equalsIgnoreCase("KOD_1")) 
						{
							 min=String.valueOf(Double.parseDouble((Tetra_Sabitler.StokBilgisi.KOD_1.split("-")[0].toString())));
							 max=String.valueOf(Double.parseDouble((Tetra_Sabitler.StokBilgisi.KOD_1.split("-")[1].toString())));
							 
							 cari_bulundu=true;
							 stok_bulundu=true;
						}
				 else if (Tetra_Sabitler.KISITLI_ISKONTO_ALANI.equalsIgnoreCase("KOD_2"))
						{
							 min=String.valueOf(Double.parseDouble((Tetra_Sabitler.StokBilgisi.KOD_2.split("-")[0].toString())));
							 max=String.valueOf(Double.parseDouble((Tetra_Sabitler.StokBilgisi.KOD_2.split("-")[1].toString())));
							 
							 cari_bulundu=true;
							 stok_bulundu=true;
						}
				 else if (Tetra_Sabitler.KISITLI_ISKONTO_ALANI.equalsIgnoreCase("KOD_3"))
						{
							 min=String.valueOf(Double.parseDouble((Tetra_Sabitler.StokBilgisi.KOD_3.split("-")[0].toString())));
							 max=String.valueOf(Double.parseDouble((Tetra_Sabitler.StokBilgisi.KOD_3.split("-")[1].toString())));
							 
							 cari_bulundu=true;
							 stok_bulundu=true;
						}
				
				 else if (Tetra_Sabitler.KISITLI_ISKONTO_ALANI.equalsIgnoreCase("KOD_4"))
						{
							 min=String.valueOf(Double.parseDouble((Tetra_Sabitler.StokBilgisi.KOD_4.split("-")[0].toString())));
							 max=String.valueOf(Double.parseDouble((Tetra_Sabitler.StokBilgisi.KOD_4.split("-")[1].toString())));
							 
							 cari_bulundu=true;
							 stok_bulundu=true;
						}
				 else if (Tetra_Sabitler.KISITLI_ISKONTO_ALANI.equalsIgnoreCase("KOD_5"))
						{
							 min=String.valueOf(Double.parseDouble((Tetra_Sabitler.StokBilgisi.KOD_5.split("-")[0].toString())));
							 max=String.valueOf(Double.parseDouble((Tetra_Sabitler.StokBilgisi.KOD_5.split("-")[1].toString())));
							 
							 cari_bulundu=true;
							 stok_bulundu=true;
						}
				 else if (Tetra_Sabitler.KISITLI_ISKONTO_ALANI.equalsIgnoreCase("S_YEDEK1"))
						{
							 min=String.valueOf(Double.parseDouble((Tetra_Sabitler.StokBilgisi.S_YEDEK1.split("-")[0].toString())));
							 max=String.valueOf(Double.parseDouble((Tetra_Sabitler.StokBilgisi.S_YEDEK1.split("-")[1].toString())));
							 
							 cari_bulundu=true;
							 stok_bulundu=true;
						}
				 else if (Tetra_Sabitler.KISITLI_ISKONTO_ALANI.equalsIgnoreCase("S_YEDEK2"))
						{
							 min=String.valueOf(Double.parseDouble((Tetra_Sabitler.StokBilgisi.S_YEDEK2.split("-")[0].toString())));
							 max=String.valueOf(Double.parseDouble((Tetra_Sabitler.StokBilgisi.S_YEDEK2.split("-")[1].toString())));
							 
							 cari_bulundu=true;
							 stok_bulundu=true;
						}
						
			 }
			 catch (Exception ex) {	}
			
		}	
        
		    //Başlangıçta Şartlara Bakmadan Tüm İskontolara Değer Atılmasına engel olmak için cari_bulundu - stok_bulundu değişkenlerini Set Ediyoruz.
		     if (cari_bulundu && stok_bulundu)
				 {
					 if (hangi_isk_kisitli.equalsIgnoreCase("1")) 
					 {
						 if (kontrol_yerlestir==false)
						 {
							 Tetra_Sabitler.StokBilgisi.ISKORAN1=Double.parseDouble(min);
						 }
						 else if (Tetra_Sabitler.StokBilgisi.ISKORAN1<Double.parseDouble(min)||Tetra_Sabitler.StokBilgisi.ISKORAN1>Double.parseDouble(max))
						 {result.durum = false;result.data =("(İskonto1)Lütfen İskonto Sınırları Arasında Bir Değer Girin ..");}
					 }
					 
							    if ( hangi_isk_kisitli.equalsIgnoreCase("2"))
									{
									if (kontrol_yerlestir==false)
									   {Tetra_Sabitler.StokBilgisi.ISKORAN2=Double.parseDouble(min);}
									else if (Tetra_Sabitler.StokBilgisi.ISKORAN2<Double.parseDouble(min)||Tetra_Sabitler.StokBilgisi.ISKORAN2>Double.parseDouble(max))
										{result.durum = false;result.data =("(İskonto2)Lütfen İskonto Sınırları Arasında Bir Değer Girin ..");}
									}
							    if ( hangi_isk_kisitli.equalsIgnoreCase("3"))
									{
									if (kontrol_yerlestir==false)
									   {Tetra_Sabitler.StokBilgisi.ISKORAN3=Double.parseDouble(min);}
									else if (Tetra_Sabitler.StokBilgisi.ISKORAN3<Double.parseDouble(min)||Tetra_Sabitler.StokBilgisi.ISKORAN3>Double.parseDouble(max))
									    {result.durum = false;result.data =("(İskonto3)Lütfen İskonto Sınırları Arasında Bir Değer Girin ..");}
									}
							    if ( hangi_isk_kisitli.equalsIgnoreCase("4"))
									{ 
									if (kontrol_yerlestir==false)
									{Tetra_Sabitler.StokBilgisi.ISKORAN4=Double.parseDouble(min);}
									else if (Tetra_Sabitler.StokBilgisi.ISKORAN4<Double.parseDouble(min)||Tetra_Sabitler.StokBilgisi.ISKORAN4>Double.parseDouble(max))
									   {result.durum = false;result.data =("(İskonto4)Lütfen İskonto Sınırları Arasında Bir Değer Girin ..");}
									}				    	
							    if ( hangi_isk_kisitli.equalsIgnoreCase("5"))
									  {
									  if (kontrol_yerlestir==false)
									    {Tetra_Sabitler.StokBilgisi.ISKORAN5=Double.parseDouble(min);}
									  else if (Tetra_Sabitler.StokBilgisi.ISKORAN5<Double.parseDouble(min)||Tetra_Sabitler.StokBilgisi.ISKORAN5>Double.parseDouble(max))
									   {result.durum = false;result.data =("(İskonto5)Lütfen İskonto Sınırları Arasında Bir Değer Girin ..");}
									   }	
							    if ( hangi_isk_kisitli.equalsIgnoreCase("6")) 
									  {
									  if (kontrol_yerlestir==false)
									     {Tetra_Sabitler.StokBilgisi.ISKORAN6=Double.parseDouble(min);}
									  else if (Tetra_Sabitler.StokBilgisi.ISKORAN6<Double.parseDouble(min)||Tetra_Sabitler.StokBilgisi.ISKORAN6>Double.parseDouble(max))
										{result.durum = false;result.data =("(İskonto6)Lütfen İskonto Sınırları Arasında Bir Değer Girin ..");}
					                    }	
							    
				  }
			 
			// durum is true unless a validation failed; data then holds the message of the last
			// failing rate.
			return result;
	}	
	
	 /**
	  * Writes a term-dependent rate into the slot named by VADEHANGIISK ("1" to "6"); any other
	  * value writes nothing.
	  */
	 public static void kalemin_iskontolari(Double iskonto)
	 {
    	
    	
    	if (Tetra_Sabitler.StokBilgisi.KosulDetay.VADEHANGIISK.equalsIgnoreCase("1"))
			{Tetra_Sabitler.StokBilgisi.ISKORAN1=iskonto;}
    	if (Tetra_Sabitler.StokBilgisi.KosulDetay.VADEHANGIISK.equalsIgnoreCase("2"))
    		{Tetra_Sabitler.StokBilgisi.ISKORAN2=iskonto;}
    	if (Tetra_Sabitler.StokBilgisi.KosulDetay.VADEHANGIISK.equalsIgnoreCase("3"))
    		{Tetra_Sabitler.StokBilgisi.ISKORAN3=iskonto;}
    	if (Tetra_Sabitler.StokBilgisi.KosulDetay.VADEHANGIISK.equalsIgnoreCase("4"))
    		{Tetra_Sabitler.StokBilgisi.ISKORAN4=iskonto;}
    	if (Tetra_Sabitler.StokBilgisi.KosulDetay.VADEHANGIISK.equalsIgnoreCase("5"))
			{Tetra_Sabitler.StokBilgisi.ISKORAN5=iskonto;}
    	if (Tetra_Sabitler.StokBilgisi.KosulDetay.VADEHANGIISK.equalsIgnoreCase("6"))
    		{Tetra_Sabitler.StokBilgisi.ISKORAN6=iskonto;}
	 }
	
	 /**
	  * Removes a whole temporary document: header, lines and serials with that GUID.
	  */
	 public static void tmp_tablo_sil(String Guid_Fisno,Context con)
	 {
		   veritabani_islemleri.VerileriSil("TBLTMPBASLIK", "GUID_FISNO="+sqlMetin(Guid_Fisno), con,Tetra_Sabitler.SIRKET_DB_NAME);
		   veritabani_islemleri.VerileriSil("TBLTMPKALEM", "GUID_FISNO="+sqlMetin(Guid_Fisno), con,Tetra_Sabitler.SIRKET_DB_NAME);
		   veritabani_islemleri.VerileriSil("TBLTMPSERI", "GUID_FISNO="+sqlMetin(Guid_Fisno), con,Tetra_Sabitler.SIRKET_DB_NAME);
	 }
	
	 public void tmp_kalem_sil(String Satir_No,Context con)
	 {
		   veritabani_islemleri.VerileriSil("TBLTMPKALEM", "SATIRNO="+sqlMetin(Satir_No), con,Tetra_Sabitler.SIRKET_DB_NAME);
	 }
	
/**
 * Reacts to the unit spinner. The entry "n-name" gives OLCUBR; for units above 1 the ratio columns
 * PAY(n−1) and PAYDA(n−1) are shown, for unit 1 both show 1. The prices are then converted and the
 * fields refreshed. Any exception is swallowed.
 */
public static void spin_olcubr_kontrol(String Stok_Kodu,Context Con)
{
	try
	{
		 
		 String str=spinolcubr.getSelectedItem().toString();
	     String[] olcubr  =str.split("-");
	    
	     Tetra_Sabitler.StokBilgisi.OLCUBR=olcubr[0];
	    	if (Integer.parseInt(olcubr[0])>1)
		    	{
		    			String olcu = String.valueOf(Integer.parseInt(olcubr[0]) - 1);
		    			String alan = "PAY" + olcu + ",PAYDA" + olcu;
		    	   	        		     	
		    	     Cursor cursor = veritabani_islemleri.Normal_Sorgu("SELECT " + alan + " FROM TBLSTSABIT WHERE STOK_KODU=" + sqlMetin(Stok_Kodu), Con,Tetra_Sabitler.SIRKET_DB_NAME);
		    	     if (cursor.getCount()>0) 
		    	    	 {
		    	     			cursor.moveToFirst();
		    	       
		    	        
		    	     			     txtcevrim.setText(cursor.getString(cursor.getColumnIndex("PAYDA" + olcu)));
		    	     			     cevrim=Double.parseDouble(cursor.getString(cursor.getColumnIndex("PAYDA" + olcu)));
		    	     		    
		    	     			 
		    	     			     txtcevrim2.setText(cursor.getString(cursor.getColumnIndex("PAY" + olcu)));
		    	     			     cevrim2=Double.parseDouble(cursor.getString(cursor.getColumnIndex("PAY" + olcu)));
		    	     		    
		    	    	 }
		    		
		    	}
		    	else
		    		{
		    	     txtcevrim.setText("1");cevrim=1;
			    	 txtcevrim2.setText("1");cevrim2=1;
		    		}
		       
		       String s = olcubr[0];
		       
		       
		       
		       // With a fixed price unit (FIYAT_DEFAULT_BIRIMI not "0") the conversion uses that
		       // unit as target; otherwise the selected unit. An empty setting also takes this
		       // path and is treated as unit 1 by BirimFiyatiHesapla.
		       if (Tetra_Sabitler.FIYAT_DEFAULT_BIRIMI.equalsIgnoreCase("0")==false)
		       {//SabitData Fiyat Şeklinde(Seçili Fiyatın Satış Fiyatı Olarak Hesaplay)
		    	      
		    	   // Array entries: [0] local price, [1] currency price, [2] to [5] the four list
		    	   // prices. BirimFiyatiHesapla also writes SATIS_FIYATI and DOV_SATIS_FIAT itself
		    	   // before returning.
		    	   double[] fiyat_dizi = BirimFiyatiHesapla(Tetra_Sabitler.StokBilgisi.BRUT_FIYAT, Tetra_Sabitler.StokBilgisi.DOV_SATIS_FIAT,Tetra_Sabitler.FIYAT_DEFAULT_BIRIMI,Tetra_Sabitler.StokBilgisi.FIAT_BIRIMI, "*",Con );
		    	 	   if(Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1") && Tetra_Sabitler.StokBilgisi.SAT_DOV_TIP>0 && chkdovizlitakip.isChecked()==false) {
			    	 	   Tetra_Sabitler.StokBilgisi.DOV_SATIS_FIAT = fiyat_dizi[1];}
			    	 	   else{
			    	 		   Tetra_Sabitler.StokBilgisi.SATIS_FIYATI = fiyat_dizi[0];
			    	 		   }
		    	 	   
		    	 	   Tetra_Sabitler.StokBilgisi.HESAPLANAN_SATIS_FIAT1 = fiyat_dizi[2];
		    	 	   Tetra_Sabitler.StokBilgisi.HESAPLANAN_SATIS_FIAT2 = fiyat_dizi[3];
		    	 	   Tetra_Sabitler.StokBilgisi.HESAPLANAN_SATIS_FIAT3 = fiyat_dizi[4];
		    	 	   Tetra_Sabitler.StokBilgisi.HESAPLANAN_SATIS_FIAT4 = fiyat_dizi[5];             
		    	
		    	 	
		    	  
		       }//SabitData Fiyat Şeklinde(Seçili Fiyatın Satış Fiyatı Olarak Hesaplay)
		       else
		       {//Default Seçimleri bozmadan(Seçili Birim Sadece Gösterim Olacak)
		    	   double[] fiyat_dizi = BirimFiyatiHesapla(Tetra_Sabitler.StokBilgisi.BRUT_FIYAT, Tetra_Sabitler.StokBilgisi.DOV_SATIS_FIAT,Tetra_Sabitler.StokBilgisi.OLCUBR,Tetra_Sabitler.StokBilgisi.FIAT_BIRIMI, "*",Con );
			    	 	   if(Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1") && Tetra_Sabitler.StokBilgisi.SAT_DOV_TIP>0 && chkdovizlitakip.isChecked()==false) {
			    	 		   Tetra_Sabitler.StokBilgisi.DOV_SATIS_FIAT = fiyat_dizi[0];}
			    	 	   else{
			    	 		   Tetra_Sabitler.StokBilgisi.SATIS_FIYATI = fiyat_dizi[0];
						   }
			    	 	   
			    	 	   Tetra_Sabitler.StokBilgisi.HESAPLANAN_SATIS_FIAT1 = fiyat_dizi[2];
			    	 	   Tetra_Sabitler.StokBilgisi.HESAPLANAN_SATIS_FIAT2 = fiyat_dizi[3];
			    	 	   Tetra_Sabitler.StokBilgisi.HESAPLANAN_SATIS_FIAT3 = fiyat_dizi[4];
			    	 	   Tetra_Sabitler.StokBilgisi.HESAPLANAN_SATIS_FIAT4 = fiyat_dizi[5];             
			    	
			    	
		    	  
		       }//Default Seçimleri bozmadan(Seçili Birim Sadece Gösterim Olacak)
		       
		       
		       
		       
	    	
	    	
	    	
	    
	    	//Seçili Birime göre İskontolu Satır Fiyatı Hesaplanıyor
	         Tetra_Sabitler.StokBilgisi.NET_SATIS_FIYATI=iskonto_uygulanmis_fiyat(Tetra_Sabitler.StokBilgisi.SATIS_FIYATI);
	         txt_iceriklerini_doldur();
	}
	catch(Exception e)
	{
		
	}
}

	/**
	 * Converts prices given for unit FiyatBirimi into unit OlcuBr. default_cevrim is the ratio of
	 * the stock's default unit (OLCUBR_INDEX "4" uses CEVRIM3). With islem "*" the source price is
	 * multiplied by the target unit's ratio and divided by the source unit's ratio; other islem
	 * values divide by both. Everything is finally divided by default_cevrim. Example: OlcuBr "2",
	 * FiyatBirimi "1", "*", CEVRIM1 12, default 1: 2.5 becomes 30.
	 */
	public static double[] BirimFiyatiHesapla(double SatisFiyati,double DovSatisFiyati,String OlcuBr,String FiyatBirimi,String islem, Context Con)
	{  
		int DovizTipi = Tetra_Sabitler.StokBilgisi.SAT_DOV_TIP;
		double  B2_Fiyat= 0, B3_Fiyat= 0, B4_Fiyat= 0, B5_Fiyat= 0,d=0;
		double  satisfiyat=0;
		double  Cevrim1 = Tetra_Sabitler.StokBilgisi.CEVRIM1, Cevrim2= Tetra_Sabitler.StokBilgisi.CEVRIM2, Cevrim3= Tetra_Sabitler.StokBilgisi.CEVRIM3, Cevrim4= Tetra_Sabitler.StokBilgisi.CEVRIM4;
		double Fiyat = 0, default_cevrim = 1;

		if (Tetra_Sabitler.StokBilgisi.OLCUBR_INDEX.equalsIgnoreCase("1")) {
			default_cevrim = 1;
		} else if (Tetra_Sabitler.StokBilgisi.OLCUBR_INDEX.equalsIgnoreCase("2")) {
			default_cevrim = Tetra_Sabitler.StokBilgisi.CEVRIM1;
		} else if (Tetra_Sabitler.StokBilgisi.OLCUBR_INDEX.equalsIgnoreCase("3")) {
			default_cevrim = Tetra_Sabitler.StokBilgisi.CEVRIM2;
		} else if (Tetra_Sabitler.StokBilgisi.OLCUBR_INDEX.equalsIgnoreCase("4")) {
			default_cevrim = Tetra_Sabitler.StokBilgisi.CEVRIM3;
		} else if (Tetra_Sabitler.StokBilgisi.OLCUBR_INDEX.equalsIgnoreCase("5")) {
			default_cevrim = Tetra_Sabitler.StokBilgisi.CEVRIM4;
		}

		// Only the first character of OlcuBr counts ("2-Box" becomes "2"); empty or "0" means unit
		// 1.
		if (OlcuBr.length() > 1) {
			OlcuBr = OlcuBr.substring(0, 1);
		}
		if ((OlcuBr.equalsIgnoreCase("")) || (OlcuBr.equalsIgnoreCase("0")))
			OlcuBr = "1";
		if (OlcuBr.equalsIgnoreCase("1")) {
			// For target unit 1 every source unit is divided by its ratio. Example: FiyatBirimi
			// "2" with CEVRIM1 12 turns 30 per unit 2 into 2.5 per unit 1. A FiyatBirimi outside
			// "1" to "5" leaves all results at 0.
			if (FiyatBirimi.equalsIgnoreCase("1")) {
				d = SatisFiyati / default_cevrim;
				// A currency price is produced only for currency stocks when currency selling is
				// on and the stock is not a campaign item; otherwise entry [1] stays 0.
				if ((DovizTipi != 0) && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
					Fiyat = DovSatisFiyati / default_cevrim;
                B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 / default_cevrim;
                B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 / default_cevrim;
                B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 / default_cevrim;
                B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 / default_cevrim;
                if (SatisFiyati >= 0.0D)
                    satisfiyat = SatisFiyati / default_cevrim;
			} else if (FiyatBirimi.equalsIgnoreCase("2")) {
				d = SatisFiyati / Cevrim1 / default_cevrim;
				if ((DovizTipi != 0)  && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
					Fiyat = DovSatisFiyati / Cevrim1 / default_cevrim;
				B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 / Cevrim1 / default_cevrim;
				B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 / Cevrim1 / default_cevrim;
				B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 / Cevrim1 / default_cevrim;
				B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 / Cevrim1 / default_cevrim;
                if (SatisFiyati >= 0.0D)
                    satisfiyat = SatisFiyati / Cevrim1 / default_cevrim;
			} else if (FiyatBirimi.equalsIgnoreCase("3")) {
				d = SatisFiyati / Cevrim2 / default_cevrim;
				if ((DovizTipi != 0) && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
					Fiyat = DovSatisFiyati / Cevrim2 / default_cevrim;
				B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 / Cevrim2 / default_cevrim;
				B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 / Cevrim2 / default_cevrim;
				B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 / Cevrim2 / default_cevrim;
				B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 / Cevrim2 / default_cevrim;
                if (SatisFiyati >= 0.0D)
                    satisfiyat = SatisFiyati / Cevrim2 / default_cevrim;
			} else if (FiyatBirimi.equalsIgnoreCase("4")) {
				d = SatisFiyati / Cevrim3 / default_cevrim;
				if ((DovizTipi != 0) && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
					Fiyat = DovSatisFiyati / Cevrim3 / default_cevrim;
				B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 / Cevrim3 / default_cevrim;
				B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 / Cevrim3 / default_cevrim;
				B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 / Cevrim3 / default_cevrim;
				B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 / Cevrim3 / default_cevrim;
                if (SatisFiyati >= 0.0D)
                    satisfiyat = SatisFiyati / Cevrim3 / default_cevrim;
			} else if (FiyatBirimi.equalsIgnoreCase("5")) {
				d = SatisFiyati / Cevrim4 / default_cevrim;
				if ((DovizTipi != 0) && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
					Fiyat = DovSatisFiyati / Cevrim4 / default_cevrim;
				B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 / Cevrim4 / default_cevrim;
				B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 / Cevrim4 / default_cevrim;
				B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 / Cevrim4 / default_cevrim;
				B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 / Cevrim4 / default_cevrim;
                if (SatisFiyati >= 0.0D)
                    satisfiyat = SatisFiyati / Cevrim4 / default_cevrim;
			}
		} else if (OlcuBr.equalsIgnoreCase("2"))
		{
			if (FiyatBirimi.equalsIgnoreCase("1"))
			{
				if (islem.equalsIgnoreCase("*")) {
					d = SatisFiyati * Cevrim1 / default_cevrim;
					if ((DovizTipi != 0) && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
						Fiyat = DovSatisFiyati * Cevrim1 / default_cevrim;
					B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 * Cevrim1 / default_cevrim;
					B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 * Cevrim1 / default_cevrim;
					B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 * Cevrim1 / default_cevrim;
					B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 * Cevrim1 / default_cevrim;
                    if (SatisFiyati >= 0.0D)
                        satisfiyat = SatisFiyati * Cevrim1 / default_cevrim;
				} else {
					d = SatisFiyati / Cevrim1 / default_cevrim;
					if ((DovizTipi != 0) && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
						Fiyat = DovSatisFiyati / Cevrim1 / default_cevrim;
					B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 / Cevrim1 / default_cevrim;
					B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 / Cevrim1 / default_cevrim;
					B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 / Cevrim1 / default_cevrim;
					B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 / Cevrim1 / default_cevrim;
					if (SatisFiyati >= 0.0D)
						satisfiyat = SatisFiyati / Cevrim1 / default_cevrim;
				}
			}
			else if (FiyatBirimi.equalsIgnoreCase("2"))
			{
				// Same source and target unit: only the division by default_cevrim applies.
				d = SatisFiyati / default_cevrim;
				if ((DovizTipi != 0) && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
					Fiyat = DovSatisFiyati / default_cevrim;
				B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 / default_cevrim;
				B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 / default_cevrim;
				B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 / default_cevrim;
				B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 / default_cevrim;
                if (SatisFiyati >= 0.0D)
                    satisfiyat = SatisFiyati / default_cevrim;
			} else if (FiyatBirimi.equalsIgnoreCase("3")) {
				if (islem.equalsIgnoreCase("*")) {
					d = SatisFiyati * Cevrim1 / Cevrim2 / default_cevrim;
					if ((DovizTipi != 0) && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
						Fiyat = DovSatisFiyati * Cevrim1 / Cevrim2 / default_cevrim;
					B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 * Cevrim1 / Cevrim2 / default_cevrim;
					B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 * Cevrim1 / Cevrim2 / default_cevrim;
					B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 * Cevrim1 / Cevrim2 / default_cevrim;
					B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 * Cevrim1 / Cevrim2 / default_cevrim;
					if (SatisFiyati >= 0.0D)
						satisfiyat = SatisFiyati * Cevrim1 / Cevrim2 / default_cevrim;
				} else {
					d = SatisFiyati / Cevrim1 / Cevrim2 / default_cevrim; 
					if ((DovizTipi != 0) && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
						Fiyat = DovSatisFiyati / Cevrim1 / Cevrim2 / default_cevrim;
					B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 / Cevrim1 / Cevrim2 / default_cevrim;
					B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 / Cevrim1 / Cevrim2 / default_cevrim;
					B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 / Cevrim1 / Cevrim2 / default_cevrim;
					B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 / Cevrim1 / Cevrim2 / default_cevrim;
					if (SatisFiyati >= 0.0D)
						satisfiyat = SatisFiyati / Cevrim1 / Cevrim2 / default_cevrim;
				}
			}
			else if (FiyatBirimi.equalsIgnoreCase("4")) {
				if (islem.equalsIgnoreCase("*")) {
					d = SatisFiyati * Cevrim1 / Cevrim3 / default_cevrim;
					if ((DovizTipi != 0) && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
						Fiyat = DovSatisFiyati * Cevrim1 / Cevrim3 / default_cevrim;
					B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 * Cevrim1 / Cevrim3 / default_cevrim;
					B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 * Cevrim1 / Cevrim3 / default_cevrim;
					B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 * Cevrim1 / Cevrim3 / default_cevrim;
					B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 * Cevrim1 / Cevrim3 / default_cevrim;
					if (SatisFiyati >= 0.0D)
						satisfiyat = SatisFiyati * Cevrim1 / Cevrim3 / default_cevrim;
				} else {
					d = SatisFiyati / Cevrim1 / Cevrim3 / default_cevrim;
					if ((DovizTipi != 0) && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
						Fiyat = DovSatisFiyati / Cevrim1 / Cevrim3 / default_cevrim;
					B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 / Cevrim1 / Cevrim3 / default_cevrim;
					B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 / Cevrim1 / Cevrim3 / default_cevrim;
					B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 / Cevrim1 / Cevrim3 / default_cevrim;
					B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 / Cevrim1 / Cevrim3 / default_cevrim;
					if (SatisFiyati >= 0.0D)
						satisfiyat = SatisFiyati / Cevrim1 / Cevrim3 / default_cevrim;
				}
			}
			else if (FiyatBirimi.equalsIgnoreCase("5")) {
				if (islem.equalsIgnoreCase("*")) {
					d = SatisFiyati * Cevrim1 / Cevrim4 / default_cevrim;
					if ((DovizTipi != 0) && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
						Fiyat = DovSatisFiyati * Cevrim1 / Cevrim4 / default_cevrim;
					B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 * Cevrim1 / Cevrim4 / default_cevrim;
					B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 * Cevrim1 / Cevrim4 / default_cevrim;
					B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 * Cevrim1 / Cevrim4 / default_cevrim;
					B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 * Cevrim1 / Cevrim4 / default_cevrim;
					if (SatisFiyati >= 0.0D)
						satisfiyat = SatisFiyati * Cevrim1 / Cevrim4 / default_cevrim;
				} else {
					d = SatisFiyati / Cevrim1 / Cevrim4 / default_cevrim;
					if ((DovizTipi != 0) && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
						Fiyat = DovSatisFiyati / Cevrim1 / Cevrim4 / default_cevrim;
					B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 / Cevrim1 / Cevrim4 / default_cevrim;
					B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 / Cevrim1 / Cevrim4 / default_cevrim;
					B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 / Cevrim1 / Cevrim4 / default_cevrim;
					B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 / Cevrim1 / Cevrim4 / default_cevrim;
					if (SatisFiyati >= 0.0D)
						satisfiyat = SatisFiyati / Cevrim1 / Cevrim4 / default_cevrim;
				}
			}
		}
		else if (OlcuBr.equalsIgnoreCase("3")) {
			if (FiyatBirimi.equalsIgnoreCase("1")){
				if (islem.equalsIgnoreCase("*")) {
					d = SatisFiyati * Cevrim2 / default_cevrim;
					if ((DovizTipi != 0) && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
						Fiyat = DovSatisFiyati * Cevrim2 / default_cevrim;
					B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 * Cevrim2 / default_cevrim;
					B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 * Cevrim2 / default_cevrim;
					B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 * Cevrim2 / default_cevrim;
					B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 * Cevrim2 / default_cevrim;
					if (SatisFiyati >= 0.0D)
						satisfiyat = SatisFiyati * Cevrim2 / default_cevrim;
				} else {
					d = SatisFiyati / Cevrim2 / default_cevrim;
					if ((DovizTipi != 0) && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
						Fiyat = DovSatisFiyati / Cevrim2 / default_cevrim;
					B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 / Cevrim2 / default_cevrim;
					B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 / Cevrim2 / default_cevrim;
					B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 / Cevrim2 / default_cevrim;
					B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 / Cevrim2 / default_cevrim;
					if (SatisFiyati >= 0.0D)
						satisfiyat = SatisFiyati / Cevrim2 / default_cevrim;
				}
			}
			else if (FiyatBirimi.equalsIgnoreCase("2")) {
				if (islem.equalsIgnoreCase("*")) {
					d = SatisFiyati * Cevrim2 / Cevrim1 / default_cevrim;
					if ((DovizTipi != 0) && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
						Fiyat = DovSatisFiyati * Cevrim2 / Cevrim1 / default_cevrim;
					B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 * Cevrim2 / Cevrim1 / default_cevrim;
					B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 * Cevrim2 / Cevrim1 / default_cevrim;
					B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 * Cevrim2 / Cevrim1 / default_cevrim;
					B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 * Cevrim2 / Cevrim1 / default_cevrim;
					if (SatisFiyati >= 0.0D)
						satisfiyat = SatisFiyati * Cevrim2 / Cevrim1 / default_cevrim;
				} else {
					d = SatisFiyati / Cevrim2 / Cevrim1 / default_cevrim;
					if ((DovizTipi != 0) && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
						Fiyat = DovSatisFiyati / Cevrim2 / Cevrim1 / default_cevrim;
					B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 / Cevrim2 / Cevrim1 / default_cevrim;
					B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 / Cevrim2 / Cevrim1 / default_cevrim;
					B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 / Cevrim2 / Cevrim1 / default_cevrim;
					B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 / Cevrim2 / Cevrim1 / default_cevrim;
					if (SatisFiyati >= 0.0D)
						satisfiyat = SatisFiyati / Cevrim2 / Cevrim1 / default_cevrim;
				}
			}
			else if (FiyatBirimi.equalsIgnoreCase("3")) {
				d = SatisFiyati / default_cevrim;
				if ((DovizTipi != 0) && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
					Fiyat = DovSatisFiyati / default_cevrim;
				B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 / default_cevrim;
				B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 / default_cevrim;
				B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 / default_cevrim;
				B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 / default_cevrim;
				if (SatisFiyati >= 0.0D)
					satisfiyat = SatisFiyati / default_cevrim;
			} else if (FiyatBirimi.equalsIgnoreCase("4")) {
				if (islem.equalsIgnoreCase("*")) {
					d = SatisFiyati * Cevrim2 / Cevrim3 / default_cevrim;
					if ((DovizTipi != 0) && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
						Fiyat = DovSatisFiyati * Cevrim2 / Cevrim3 / default_cevrim;
					B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 * Cevrim2 / Cevrim3 / default_cevrim;
					B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 * Cevrim2 / Cevrim3 / default_cevrim;
					B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 * Cevrim2 / Cevrim3 / default_cevrim;
					B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 * Cevrim2 / Cevrim3 / default_cevrim;
					if (SatisFiyati >= 0.0D)
						satisfiyat = SatisFiyati * Cevrim2 / Cevrim3 / default_cevrim;
				} else {
					d = SatisFiyati / Cevrim2 / Cevrim3 / default_cevrim;
					if ((DovizTipi != 0) && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
						Fiyat = DovSatisFiyati / Cevrim2 / Cevrim3 / default_cevrim;
					B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 / Cevrim2 / Cevrim3 / default_cevrim;
					B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 / Cevrim2 / Cevrim3 / default_cevrim;
					B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 / Cevrim2 / Cevrim3 / default_cevrim;
					B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 / Cevrim2 / Cevrim3 / default_cevrim;
					if (SatisFiyati >= 0.0D)
						satisfiyat = SatisFiyati / Cevrim2 / Cevrim3 / default_cevrim;
				}

			} else if (FiyatBirimi.equalsIgnoreCase("5")) {
				if (islem.equalsIgnoreCase("*")) {
					d = SatisFiyati * Cevrim2 / Cevrim4 / default_cevrim;
					if ((DovizTipi != 0) && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
						Fiyat = DovSatisFiyati * Cevrim2 / Cevrim4 / default_cevrim;
					B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 * Cevrim2 / Cevrim4 / default_cevrim;
					B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 * Cevrim2 / Cevrim4 / default_cevrim;
					B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 * Cevrim2 / Cevrim4 / default_cevrim;
					B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 * Cevrim2 / Cevrim4 / default_cevrim;
					if (SatisFiyati >= 0.0D)
						satisfiyat = SatisFiyati * Cevrim2 / Cevrim4 / default_cevrim;
				} else {
					d = SatisFiyati / Cevrim2 / Cevrim4 / default_cevrim;
					if ((DovizTipi != 0) && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
						Fiyat = DovSatisFiyati / Cevrim2 / Cevrim4 / default_cevrim;
					B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 / Cevrim2 / Cevrim4 / default_cevrim;
					B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 / Cevrim2 / Cevrim4 / default_cevrim;
					B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 / Cevrim2 / Cevrim4 / default_cevrim;
					B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 / Cevrim2 / Cevrim4 / default_cevrim;
					if (SatisFiyati >= 0.0D)
						satisfiyat = SatisFiyati / Cevrim2 / Cevrim4 / default_cevrim;
				}
			}
		}
		else if (OlcuBr.equalsIgnoreCase("4")) {
			if (FiyatBirimi.equalsIgnoreCase("1")) {
				if (islem.equalsIgnoreCase("*")) {
					d = SatisFiyati * Cevrim3 / default_cevrim;
					if ((DovizTipi != 0)  && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
						Fiyat = DovSatisFiyati * Cevrim3 / default_cevrim;
					B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 * Cevrim3 / default_cevrim;
					B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 * Cevrim3 / default_cevrim;
					B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 * Cevrim3 / default_cevrim;
					B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 * Cevrim3 / default_cevrim;
					if (SatisFiyati >= 0.0D)
						satisfiyat = SatisFiyati * Cevrim3 / default_cevrim;
				} else {
					d = SatisFiyati / Cevrim3 / default_cevrim;
					if ((DovizTipi != 0)  && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
						Fiyat = DovSatisFiyati / Cevrim3 / default_cevrim;
					B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 / Cevrim3 / default_cevrim;
					B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 / Cevrim3 / default_cevrim;
					B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 / Cevrim3 / default_cevrim;
					B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 / Cevrim3 / default_cevrim;
					if (SatisFiyati >= 0.0D)
						satisfiyat = SatisFiyati / Cevrim3 / default_cevrim;
				}
			}
			else if (FiyatBirimi.equalsIgnoreCase("2")) {
				if (islem.equalsIgnoreCase("*")) {
					d = SatisFiyati * Cevrim3 / Cevrim1 / default_cevrim;
					if ((DovizTipi != 0) && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
						Fiyat = DovSatisFiyati * Cevrim3 / Cevrim1 / default_cevrim;
					B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 * Cevrim3 / Cevrim1 / default_cevrim;
					B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 * Cevrim3 / Cevrim1 / default_cevrim;
					B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 * Cevrim3 / Cevrim1 / default_cevrim;
					B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 * Cevrim3 / Cevrim1 / default_cevrim;
					if (SatisFiyati >= 0.0D)
						satisfiyat = SatisFiyati * Cevrim3 / Cevrim1 / default_cevrim;
				} else {
					d = SatisFiyati / Cevrim3 / Cevrim1 / default_cevrim;
					if ((DovizTipi != 0) && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
						Fiyat = DovSatisFiyati / Cevrim3 / Cevrim1 / default_cevrim;
					B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 / Cevrim3 / Cevrim1 / default_cevrim;
					B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 / Cevrim3 / Cevrim1 / default_cevrim;
					B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 / Cevrim3 / Cevrim1 / default_cevrim;
					B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 / Cevrim3 / Cevrim1 / default_cevrim;
					if (SatisFiyati >= 0.0D)
						satisfiyat = SatisFiyati / Cevrim3 / Cevrim1 / default_cevrim;
				}
			}
			else if (FiyatBirimi.equalsIgnoreCase("3")) {
				if (islem.equalsIgnoreCase("*")) {
					d = SatisFiyati * Cevrim3 / Cevrim2 / default_cevrim;
					if ((DovizTipi != 0) && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
						Fiyat = DovSatisFiyati * Cevrim3 / Cevrim2 / default_cevrim;
					B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 * Cevrim3 / Cevrim2 / default_cevrim;
					B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 * Cevrim3 / Cevrim2 / default_cevrim;
					B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 * Cevrim3 / Cevrim2 / default_cevrim;
					B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 * Cevrim3 / Cevrim2 / default_cevrim;
					if (SatisFiyati >= 0.0D)
						satisfiyat = SatisFiyati * Cevrim3 / Cevrim2 / default_cevrim;
				} else {
					d = SatisFiyati / Cevrim3 / Cevrim2 / default_cevrim;
					if ((DovizTipi != 0) && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1"))&& (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
						Fiyat = DovSatisFiyati / Cevrim3 / Cevrim2 / default_cevrim;
					B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 / Cevrim3 / Cevrim2 / default_cevrim;
					B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 / Cevrim3 / Cevrim2 / default_cevrim;
					B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 / Cevrim3 / Cevrim2 / default_cevrim;
					B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 / Cevrim3 / Cevrim2 / default_cevrim;
					if (SatisFiyati >= 0.0D)
						satisfiyat = SatisFiyati / Cevrim3 / Cevrim2 / default_cevrim;
				}
			}
			else if (FiyatBirimi.equalsIgnoreCase("4")) {
				d = SatisFiyati / default_cevrim;
				if ((DovizTipi != 0) && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
					Fiyat = DovSatisFiyati / default_cevrim;
				B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 / default_cevrim;
				B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 / default_cevrim;
				B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 / default_cevrim;
				B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 / default_cevrim;
				if (SatisFiyati >= 0.0D)
					satisfiyat = SatisFiyati / default_cevrim;
			}
			else if (FiyatBirimi.equalsIgnoreCase("5")) {
				if (islem.equalsIgnoreCase("*")) {
					d = SatisFiyati * Cevrim3 / Cevrim4 / default_cevrim;
					if ((DovizTipi != 0) && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
						Fiyat = DovSatisFiyati * Cevrim3 / Cevrim4 / default_cevrim;
					B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 * Cevrim3 / Cevrim4 / default_cevrim;
					B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 * Cevrim3 / Cevrim4 / default_cevrim;
					B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 * Cevrim3 / Cevrim4 / default_cevrim;
					B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 * Cevrim3 / Cevrim4 / default_cevrim;
					if (SatisFiyati >= 0.0D)
						satisfiyat = SatisFiyati * Cevrim3 / Cevrim4 / default_cevrim;
				} else {
					d = SatisFiyati / Cevrim3 / Cevrim4 / default_cevrim;
					if ((DovizTipi != 0) && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
						Fiyat = DovSatisFiyati / Cevrim3 / Cevrim4 / default_cevrim;
					B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 / Cevrim3 / Cevrim4 / default_cevrim;
					B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 / Cevrim3 / Cevrim4 / default_cevrim;
					B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 / Cevrim3 / Cevrim4 / default_cevrim;
					B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 / Cevrim3 / Cevrim4 / default_cevrim;
					if (SatisFiyati >= 0.0D)
						satisfiyat = SatisFiyati / Cevrim3 / Cevrim4 / default_cevrim;
				}
			}
		}
		else if (OlcuBr.equalsIgnoreCase("5")) {
			if (FiyatBirimi.equalsIgnoreCase("1")) {
				if (islem.equalsIgnoreCase("*"))
				{
					d = SatisFiyati * Cevrim4 / default_cevrim;
					if ((DovizTipi != 0) && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
						Fiyat = DovSatisFiyati * Cevrim4 / default_cevrim;
					B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1* Cevrim4 / default_cevrim;
					B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 * Cevrim4 / default_cevrim;
					B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 * Cevrim4 / default_cevrim;
					B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 * Cevrim4 / default_cevrim;
					if (SatisFiyati >= 0.0D)
						satisfiyat = SatisFiyati * Cevrim4 / default_cevrim;
				} else {
					d = SatisFiyati / Cevrim4 / default_cevrim;
					if ((DovizTipi != 0)  && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
						Fiyat = DovSatisFiyati / Cevrim4 / default_cevrim;
					B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 / Cevrim4 / default_cevrim;
					B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 / Cevrim4 / default_cevrim;
					B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 / Cevrim4 / default_cevrim;
					B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 / Cevrim4 / default_cevrim;
					if (SatisFiyati >= 0.0D)
						satisfiyat = SatisFiyati / Cevrim4 / default_cevrim;
				}
			}
			else if (FiyatBirimi.equalsIgnoreCase("2")) {
				if (islem.equalsIgnoreCase("*")) {
					d = SatisFiyati * Cevrim4 / Cevrim1 / default_cevrim;
					if ((DovizTipi != 0) && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
						Fiyat = DovSatisFiyati * Cevrim4 / Cevrim1 / default_cevrim;
					B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 * Cevrim4 / Cevrim1 / default_cevrim;
					B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 * Cevrim4 / Cevrim1 / default_cevrim;
					B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 * Cevrim4 / Cevrim1 / default_cevrim;
					B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 * Cevrim4 / Cevrim1 / default_cevrim;
					if (SatisFiyati >= 0.0D)
						satisfiyat = SatisFiyati * Cevrim4 / Cevrim1 / default_cevrim;
				} else {
					d = SatisFiyati / Cevrim4 / Cevrim1 / default_cevrim;
					if ((DovizTipi != 0)  && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
						Fiyat = DovSatisFiyati / Cevrim4 / Cevrim1 / default_cevrim;
					B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 / Cevrim4 / Cevrim1 / default_cevrim;
					B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 / Cevrim4 / Cevrim1 / default_cevrim;
					B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 / Cevrim4 / Cevrim1 / default_cevrim;
					B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 / Cevrim4 / Cevrim1 / default_cevrim;
					if (SatisFiyati >= 0.0D)
						satisfiyat = SatisFiyati / Cevrim4 / Cevrim1 / default_cevrim;
				}
			}
			else if (FiyatBirimi.equalsIgnoreCase("3")) {
				if (islem.equalsIgnoreCase("*")) {
					d = SatisFiyati * Cevrim4 / Cevrim2 / default_cevrim;
					if ((DovizTipi != 0)  && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
						Fiyat = DovSatisFiyati * Cevrim4 / Cevrim2 / default_cevrim;
					B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 * Cevrim4 / Cevrim2 / default_cevrim;
					B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 * Cevrim4 / Cevrim2 / default_cevrim;
					B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 * Cevrim4 / Cevrim2 / default_cevrim;
					B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 * Cevrim4 / Cevrim2 / default_cevrim;
					if (SatisFiyati >= 0.0D)
						satisfiyat = SatisFiyati * Cevrim4 / Cevrim2 / default_cevrim;
				} else {
					d = SatisFiyati / Cevrim4 / Cevrim2 / default_cevrim;
					if ((DovizTipi != 0) && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
						Fiyat = DovSatisFiyati / Cevrim4 / Cevrim2 / default_cevrim;
					B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 / Cevrim4 / Cevrim2 / default_cevrim;
					B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 / Cevrim4 / Cevrim2 / default_cevrim;
					B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 / Cevrim4 / Cevrim2 / default_cevrim;
					B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 / Cevrim4 / Cevrim2 / default_cevrim;
					if (Tetra_Sabitler.StokBilgisi.BRUT_FIYAT >= 0)
						satisfiyat = SatisFiyati / Cevrim4 / Cevrim2 / default_cevrim;
				}
			}
			else if (FiyatBirimi.equalsIgnoreCase("4")) {
				if (islem.equalsIgnoreCase("*")) {
					d = SatisFiyati * Cevrim4 / Cevrim3 / default_cevrim;
					if ((DovizTipi != 0)  && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
						Fiyat = DovSatisFiyati * Cevrim4 / Cevrim3 / default_cevrim;
					B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 * Cevrim4 / Cevrim3 / default_cevrim;
					B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 * Cevrim4 / Cevrim3 / default_cevrim;
					B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 * Cevrim4 / Cevrim3 / default_cevrim;
					B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 * Cevrim4 / Cevrim3 / default_cevrim;
					if (SatisFiyati >= 0.0D)
						satisfiyat = SatisFiyati * Cevrim4 / Cevrim3 / default_cevrim;
				} else {
					d = SatisFiyati / Cevrim4 / Cevrim3 / default_cevrim;
					if ((DovizTipi != 0)  && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
						Fiyat = DovSatisFiyati / Cevrim4 / Cevrim3 / default_cevrim;
					B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 / Cevrim4 / Cevrim3 / default_cevrim;
					B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 / Cevrim4 / Cevrim3 / default_cevrim;
					B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 / Cevrim4 / Cevrim3 / default_cevrim;
					B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 / Cevrim4 / Cevrim3 / default_cevrim;
					if (SatisFiyati >= 0.0D)
						satisfiyat = SatisFiyati / Cevrim4 / Cevrim3 / default_cevrim;
				}
			}
			else if (FiyatBirimi.equalsIgnoreCase("5")) {
				d = SatisFiyati / default_cevrim;
				if ((DovizTipi != 0)  && (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) && (Tetra_Sabitler.StokBilgisi.KAMPANYALIURUN == 0))
					Fiyat = DovSatisFiyati / default_cevrim;
				B2_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1 / default_cevrim;
				B3_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2 / default_cevrim;
				B4_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3 / default_cevrim;
				B5_Fiyat = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4 / default_cevrim;
				if (SatisFiyati >= 0.0D)
					satisfiyat = SatisFiyati / default_cevrim;
			}
		}


		// Result array: [0] local price, [1] currency price, [2] to [5] SATIS_FIAT1 to SATIS_FIAT4
		// converted, [6] the local price again.
		double [] FiyDizi = new double[7];
		FiyDizi[0] = satisfiyat;
		FiyDizi[1] = Fiyat;
		FiyDizi[2] = B2_Fiyat;
		FiyDizi[3] = B3_Fiyat;
		FiyDizi[4] = B4_Fiyat;
		FiyDizi[5] = B5_Fiyat;
		FiyDizi[6] = satisfiyat;

		// The converted prices also replace the shared DOV_SATIS_FIAT and SATIS_FIYATI, so every
		// caller changes the stock record even when it uses just one array entry.
		Tetra_Sabitler.StokBilgisi.DOV_SATIS_FIAT = Fiyat;
		Tetra_Sabitler.StokBilgisi.SATIS_FIYATI = satisfiyat;

		return FiyDizi;

	}

	// Fills the unit-of-measure spinners for a stock item and selects their default entries.
	public static void olcu_birimleri(String Stok_kodu, Context Con) {
		// Fills both unit spinners from OLCU_BR1 to OLCU_BR5 and picks the starting unit.
		ArrayList<String> liste_olculer = new ArrayList<String>();
		String[] olcubr_alanlar = new String[] { "OLCU_BR1","OLCU_BR2","OLCU_BR3","OLCU_BR4","OLCU_BR5" };

		Cursor cursor = veritabani_islemleri.KayitGetir(false, "TBLSTSABIT", olcubr_alanlar,
				"STOK_KODU=" + DatabaseUtils.sqlEscapeString(Stok_kodu), null, Con, Tetra_Sabitler.SIRKET_DB_NAME);

		if (cursor.getCount() > 0) {
			cursor.moveToFirst();

			// Entries are "1-name" to "5-name"; the number before the dash is what the rest of the
			// code reads back as OLCUBR.
			for (int i = 0; i < 5; i++) {
				liste_olculer.add(String.valueOf((i + 1)) + "-" + cursor.getString(cursor.getColumnIndex(olcubr_alanlar[i])));
			}
		}

		ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(Con, Program_Info.Spin_Style_Getir(), liste_olculer);
		spinolcubr.setAdapter(adapter1);
		spinfiyatbr.setAdapter(adapter1);
		adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// With a fixed price unit, the price-unit spinner shows it and is disabled; without one it
		// is collapsed.
		if (!Tetra_Sabitler.FIYAT_DEFAULT_BIRIMI.equalsIgnoreCase("0") && !Tetra_Sabitler.FIYAT_DEFAULT_BIRIMI.equalsIgnoreCase("")) {
			spinfiyatbr.setSelection(Integer.parseInt(Tetra_Sabitler.FIYAT_DEFAULT_BIRIMI) - 1);
			spinfiyatbr.setEnabled(false);
		} else {
			spinfiyatbr.getLayoutParams().height = 0;
		}

		// DEFAULT_OLCU_BIRIMI 1 selects the stock's price unit, 2 selects unit 4 when it has a
		// name, 3 selects unit 5 when it has a name; otherwise unit 1. With 0 the condition's unit
		// wins, then unit 4, then unit 5, then unit 1.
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
				// Acts only when the chosen unit differs from OLCUBR. The field exclusion is
				// lifted so every field gets the converted values, and fiyat_combo_degisti keeps
				// the watchers from reading the fields during the rewrite; both are restored
				// afterwards.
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

		// Computes the prices for the preselected unit at once instead of relying on a selection
		// callback.
		spin_olcubr_kontrol(Tetra_Sabitler.StokBilgisi.STOK_KODU, SipKal_Con);
	}

    /**
     * Validates the dialog's values and, when every check passes, saves the line. The checks run
     * in order, each showing its message in the shared alert and setting islem to false; most
     * later checks run only while islem is still true. Returns false when the serial window takes
     * over or a check fails.
     */
    public boolean tamam_buton_islevi(double Eklenen_Miktar)
    	{
    	AlertDialog alertDialog = new AlertDialog.Builder(SipKal_Con).create();
        alertDialog.setTitle(SipKal_Con.getResources().getString(R.string.uyari).toString());
        alertDialog.setButton(SipKal_Con.getResources().getString(R.string.btn_tamam).toString(), new DialogInterface.OnClickListener() 
                {
                public void onClick(DialogInterface dialog, int which) 
                	{
                	
                    }
                });
        
        alertDialog.setIcon(R.drawable.icon);
        
        boolean islem=true;
        
        // A line with zero quantity and no surplus is refused (M87), unless purchases in sales are
        // allowed and a purchase quantity was entered.
        if (Tetra_Sabitler.StokBilgisi.STHAR_GCMIK==0 && (Tetra_Sabitler.StokBilgisi.STHAR_MALFISK.equalsIgnoreCase("0") || Tetra_Sabitler.StokBilgisi.STHAR_MALFISK.equalsIgnoreCase("")))
        {
        	boolean kisit_uygula=true;
        	
        	// Satista alis yapilabiliyorsa ve alis miktari varsa kisiti uygulamiyoruz
        	if (Tetra_Sabitler.SATISTA_ALIS_YAPABILSIN.equalsIgnoreCase("1"))
        	{
        		if (Tetra_Sabitler.StokBilgisi.ALIS_MIKTAR>0)
        		{
        			kisit_uygula=false;
        		}
        	}
        	
        	if (kisit_uygula)
        	{
	        	alertDialog.setMessage(SipKal_Con.getResources().getString(R.string.M87).toString());
	            alertDialog.show();
	            islem=false;
        	}
        }
        
        
        // Negative stock check for permitted document types: balance − quantity being added −
        // quantity on unsent documents in this warehouse − basket quantity must not go below 0.
        // Example: balance 20, adding 5, unsent 10, basket 8 gives −3, so M88 is shown.
        if (Tetra_Sabitler.SATISTA_EKSI_BAK_KONTROLU.equalsIgnoreCase("1") && Ftirsip_Gore_Yetki())
        {
			// Urunden bu depoda daha once eklenmis miktarin toplamini buluyoruz 
			double onceden_eklenen_miktar=0;
			double sepetteki_miktar=0;
			
			String Sql=" SELECT DEPO_KODU,STOK_KODU,SUM(STHAR_GCMIK) AS MIKTAR FROM TBLBELGEKALEM ";
			Sql+=" INNER JOIN TBLBELGEBASLIK ON TBLBELGEBASLIK.GUID_FISNO=TBLBELGEKALEM.GUID_FISNO AND (TBLBELGEBASLIK.TIPI='2' OR TBLBELGEBASLIK.TIPI='3')  ";
			Sql+=" WHERE (STHAR_FTIRSIP='1' OR STHAR_FTIRSIP='3') AND TBLBELGEBASLIK.SILINDI_FLG='0' AND TBLBELGEBASLIK.MRK_AKTARILDI='0' ";
			Sql+=" AND DEPO_KODU='" + Depo_Kodu_Getir() + "' AND STOK_KODU='" + Tetra_Sabitler.StokBilgisi.STOK_KODU + "'";
			Sql+="  GROUP BY STOK_KODU,DEPO_KODU ";
			
			Cursor cur=veritabani_islemleri.Normal_Sorgu(Sql,SipKal_Con,Tetra_Sabitler.SIRKET_DB_NAME);
			
			if (cur.getCount()>0)
			{
				cur.moveToFirst();
				
				onceden_eklenen_miktar=Double.parseDouble(cur.getString(cur.getColumnIndex("MIKTAR")));
			}
			
			
			Sql=" SELECT DEPO_KODU,STOK_KODU,SUM(STHAR_GCMIK) AS MIKTAR FROM TBLTMPKALEM ";
			Sql+=" INNER JOIN TBLTMPBASLIK ON TBLTMPBASLIK.GUID_FISNO=TBLTMPKALEM.GUID_FISNO AND (TBLTMPBASLIK.TIPI='2' OR TBLTMPBASLIK.TIPI='3')  ";
			Sql+=" WHERE (STHAR_FTIRSIP='1' OR STHAR_FTIRSIP='3') ";
			Sql+=" AND DEPO_KODU='" + Depo_Kodu_Getir() + "' AND STOK_KODU='" + Tetra_Sabitler.StokBilgisi.STOK_KODU + "'";
			Sql+=" GROUP BY STOK_KODU,DEPO_KODU ";
			
			cur=veritabani_islemleri.Normal_Sorgu(Sql,SipKal_Con,Tetra_Sabitler.SIRKET_DB_NAME);
			
			if (cur.getCount()>0)
			{
				cur.moveToFirst();
				
				sepetteki_miktar=Double.parseDouble(cur.getString(cur.getColumnIndex("MIKTAR")));
			}
			
			
        	if (Double.parseDouble(Tetra_Sabitler.StokBilgisi.STOK_BAKIYE)-Eklenen_Miktar-onceden_eklenen_miktar-sepetteki_miktar<0)
            {
            	//Eksine dusmus
        		alertDialog.setMessage(SipKal_Con.getResources().getString(R.string.M88).toString());
	            alertDialog.show();
	            islem=false;
            }
        	else
        	{
        		islem=true;
        	}
        }
        
        // Restricted rates are validated against their range; the message names the rate that is
        // out of range.
        if (!Tetra_Sabitler.KISITLI_ISKONTO_VARMI.equalsIgnoreCase("0") && Ftirsip_Gore_Yetki() && islem)
	       	{
	       		GenelData geneldata=kisitli_iskonto_durumu(true);
	       		
	       		if (!geneldata.durum)
	       		{
	       			alertDialog.setMessage(geneldata.data);
		            alertDialog.show();
			        islem=false;
	       		}
	       		else
	       		{
	       			islem=true;
	       		}
	       	}
        
        // Floor price check, skipped when the header's Acik3 is "NODIP". DIP_FIYAT_ALAN "1" to "4"
        // pick the purchase prices ALIS_FIAT1 to 4, "5" to "8" the converted list prices.
        // DIP_FIYAT_TURU "1" compares the gross price, "2" the net price; lower prices are refused
        // with the floor in the message.
        if (Tetra_Sabitler.DIP_FIYAT.equalsIgnoreCase("1") && Ftirsip_Gore_Yetki() && islem && !Tetra_Sabitler.CBaslikBilgi.Acik3.equalsIgnoreCase("NODIP"))
	       	{
	       	
	    	double dip_fiyat=0;
	
	    	if (Tetra_Sabitler.DIP_FIYAT_ALAN.equalsIgnoreCase("1"))
			{
	    		dip_fiyat=Tetra_Sabitler.StokBilgisi.ALIS_FIAT1;
			}
			else if (Tetra_Sabitler.DIP_FIYAT_ALAN.equalsIgnoreCase("2"))
			{
				dip_fiyat=Tetra_Sabitler.StokBilgisi.ALIS_FIAT2;
			}
			else if (Tetra_Sabitler.DIP_FIYAT_ALAN.equalsIgnoreCase("3"))
			{
				dip_fiyat=Tetra_Sabitler.StokBilgisi.ALIS_FIAT3;
			}
			else if (Tetra_Sabitler.DIP_FIYAT_ALAN.equalsIgnoreCase("4"))
			{
				dip_fiyat=Tetra_Sabitler.StokBilgisi.ALIS_FIAT4;
			}
			else if (Tetra_Sabitler.DIP_FIYAT_ALAN.equalsIgnoreCase("5"))
			{
				dip_fiyat=Tetra_Sabitler.StokBilgisi.HESAPLANAN_SATIS_FIAT1;
			}
			else if (Tetra_Sabitler.DIP_FIYAT_ALAN.equalsIgnoreCase("6"))
			{
				dip_fiyat=Tetra_Sabitler.StokBilgisi.HESAPLANAN_SATIS_FIAT2;
			}
			else if (Tetra_Sabitler.DIP_FIYAT_ALAN.equalsIgnoreCase("7"))
			{
				dip_fiyat=Tetra_Sabitler.StokBilgisi.HESAPLANAN_SATIS_FIAT3;
			}
			else if (Tetra_Sabitler.DIP_FIYAT_ALAN.equalsIgnoreCase("8"))
			{
				dip_fiyat=Tetra_Sabitler.StokBilgisi.HESAPLANAN_SATIS_FIAT4;
			}
	
	    	if (Tetra_Sabitler.DIP_FIYAT_TURU.equalsIgnoreCase("1"))
			{
	    		if (Tetra_Sabitler.StokBilgisi.SATIS_FIYATI<dip_fiyat)
				{
	    			alertDialog.setMessage(SipKal_Con.getResources().getString(R.string.M89).toString()+ " " + String.valueOf(dip_fiyat) + " " + SipKal_Con.getResources().getString(R.string.M90).toString());
	                alertDialog.show();
	                	
					islem=false;
				}
			} else if (Tetra_Sabitler.DIP_FIYAT_TURU.equalsIgnoreCase("2"))
			{
				if (Tetra_Sabitler.StokBilgisi.NET_SATIS_FIYATI<dip_fiyat)
				{
					alertDialog.setMessage(SipKal_Con.getResources().getString(R.string.M89).toString()+ " " + String.valueOf(dip_fiyat) + " " + SipKal_Con.getResources().getString(R.string.M90).toString());
	                alertDialog.show();
	                	
	                islem=false;
				}
			}
	    	else
	    	{
	    		islem=true;
	    	}
        }
        
        
        // With FIYAT_KONTROL "0" or "2" a zero price is refused, except for mixed-case stocks.
        if (islem && Ftirsip_Gore_Yetki() && (Tetra_Sabitler.FIYAT_KONTROL.equalsIgnoreCase("0") || Tetra_Sabitler.FIYAT_KONTROL.equalsIgnoreCase("2")))
        {
        		if (Tetra_Sabitler.StokBilgisi.SATIS_FIYATI==0 && !Tetra_Sabitler.StokBilgisi.KARMA_KOLI_FLG.equalsIgnoreCase("1"))
        		{
        			alertDialog.setMessage(SipKal_Con.getResources().getString(R.string.M91).toString());
	                alertDialog.show();
	                	
        			islem=false;
        		}
        	else
        		{
        			islem=true;
        		}
        }
        
        // Satir bazi Vade uygulamasi
        if (Tetra_Sabitler.SATIR_BAZI_VADE_UYGULAMASI.equalsIgnoreCase("0") && Ftirsip_Gore_Yetki() && islem)
		{
			if (!Tetra_Sabitler.StokBilgisi.KosulDetay.VADEKODU.equalsIgnoreCase(""))
			{
				if (Tetra_Sabitler.CBaslikBilgi.KosulGenel.ODEMEGUNU!=Tetra_Sabitler.StokBilgisi.KosulDetay.VADEGUNU)
				{
					alertDialog.setMessage(SipKal_Con.getResources().getString(R.string.M92).toString()+"("+String.valueOf(Tetra_Sabitler.StokBilgisi.KosulDetay.VADEGUNU)+")"+SipKal_Con.getResources().getString(R.string.M93).toString());
	                alertDialog.show();
	                
					islem=false;
				}
				else
				{
					islem=true;
				}
			}
		}
        
        // The line-count limit is checked only when the same-unit-single-row rule is off, or when
        // no line with this stock and unit exists yet.
        String Sorgu="SELECT SATIRNO,STOK_KODU,STHAR_GCMIK FROM TBLTMPKALEM WHERE STOK_KODU='" + Tetra_Sabitler.StokBilgisi.STOK_KODU + "' AND OLCUBR='"+ Tetra_Sabitler.StokBilgisi.OLCUBR +"' AND GUID_FISNO='"+ Tetra_Sabitler.CBaslikBilgi.GuidFisno +"' ";
    	// Ayni Urunden tek kalem olsun mu kontrolu
        if (Ftirsip_Gore_Yetki() && ((veritabani_islemleri.Normal_Sorgu(Sorgu,SipKal_Con,Tetra_Sabitler.SIRKET_DB_NAME).getCount()==0 && Tetra_Sabitler.URUN_AYNI_OLCU_BIRIMINDEN_TEK_SATIR_OLSUN.equalsIgnoreCase("1")) || Tetra_Sabitler.URUN_AYNI_OLCU_BIRIMINDEN_TEK_SATIR_OLSUN.equalsIgnoreCase("0")))
        {
        	// The limits apply to new lines only (not edits) and depend on the document kind; a
        	// limit of 0 means no limit. Example: limit 20 with 20 lines refuses the 21st.
        	if (Tetra_Sabitler.MAKSIMUM_KALEM_KONTROLU_YAPILSIN && islem && !Duzenleme_Modu)
        	{
        		Sorgu="SELECT * FROM TBLTMPKALEM WHERE GUID_FISNO='" + Tetra_Sabitler.CBaslikBilgi.GuidFisno + "'";
	        	Cursor tblKalemler=veritabani_islemleri.Normal_Sorgu(Sorgu,SipKal_Con,Tetra_Sabitler.SIRKET_DB_NAME);

	    		if (Tetra_Sabitler.CBaslikBilgi.IslemTipi==IslemTipleri.MusteriSiparisi)
	    		{
	            	if (tblKalemler.getCount()>=Tetra_Sabitler.SIPARIS_MAKSIMUM_KALEM_ADEDI &&  Tetra_Sabitler.SIPARIS_MAKSIMUM_KALEM_ADEDI>0)
	                	{
		            		alertDialog.setMessage(String.valueOf(Tetra_Sabitler.SIPARIS_MAKSIMUM_KALEM_ADEDI) + " Adetten Fazla Kalem Girilemez.");
			              	alertDialog.show();
			               	
			              	islem=false;
	                	}
	    		}
	    		else if (Tetra_Sabitler.CBaslikBilgi.IslemTipi==IslemTipleri.SatisFaturasi || Tetra_Sabitler.CBaslikBilgi.IslemTipi==IslemTipleri.AlisFaturasi || Tetra_Sabitler.CBaslikBilgi.IslemTipi==IslemTipleri.AlisIadeFaturasi || Tetra_Sabitler.CBaslikBilgi.IslemTipi==IslemTipleri.AlisZayiIadeFaturasi)
	    		{
	    			if (tblKalemler.getCount()>=Tetra_Sabitler.FATURA_MAKSIMUM_KALEM_ADEDI &&  Tetra_Sabitler.FATURA_MAKSIMUM_KALEM_ADEDI>0)
	            	{
	            		alertDialog.setMessage(String.valueOf(Tetra_Sabitler.FATURA_MAKSIMUM_KALEM_ADEDI) + " Adetten Fazla Kalem Girilemez.");
	            		alertDialog.show();
	            		
	            		islem=false;
	            	}
	    		}
	    		else if (Tetra_Sabitler.CBaslikBilgi.IslemTipi==IslemTipleri.SatisIrsaliyesi || Tetra_Sabitler.CBaslikBilgi.IslemTipi==IslemTipleri.IadeAlisIrsaliyesi || Tetra_Sabitler.CBaslikBilgi.IslemTipi==IslemTipleri.AlisIrsaliyesi || Tetra_Sabitler.CBaslikBilgi.IslemTipi==IslemTipleri.AlisZayiIadeIrsaliyesi)
	    		{
	    			if (tblKalemler.getCount()>=Tetra_Sabitler.IRSALIYE_MAKSIMUM_KALEM_ADEDI &&  Tetra_Sabitler.IRSALIYE_MAKSIMUM_KALEM_ADEDI>0)
	            	{
	            		alertDialog.setMessage(String.valueOf(Tetra_Sabitler.IRSALIYE_MAKSIMUM_KALEM_ADEDI) + " Adetten Fazla Kalem Girilemez.");
	            		alertDialog.show();
	            		
	            		islem=false;
	            	}
	    		}
        	}
        }
        
        // Siparisten fatura olusturma modunda iken siparistekinden baska urun girilmesin
        if (Tetra_Sabitler.SIPARISTEN_FATURA_OLUSTURMA_MODU && islem)
        {
        	Sorgu="SELECT KALEMNO,SATIRNO,STOK_KODU,STHAR_GCMIK,STHAR_SIPARIS_GCMIK,STRA_SIPKONT FROM TBLTMPKALEM WHERE STOK_KODU='" + Tetra_Sabitler.StokBilgisi.STOK_KODU + "' AND OLCUBR='"+ Tetra_Sabitler.StokBilgisi.OLCUBR +"' AND GUID_FISNO='"+ Tetra_Sabitler.CBaslikBilgi.GuidFisno +"' ";
        	Cursor rdr=veritabani_islemleri.Normal_Sorgu(Sorgu,SipKal_Con,Tetra_Sabitler.SIRKET_DB_NAME);
        	
            if (rdr.getCount()<=0)
        	{
            	alertDialog.setMessage(Tetra_Sabitler.StokBilgisi.STOK_KODU + ' ' + SipKal_Con.getResources().getString(R.string.M159).toString());
	            alertDialog.show();
            	
            	islem=false;
        	}
        	else
        	{
        		rdr.moveToFirst();
	        	if ((Double.parseDouble(rdr.getString(rdr.getColumnIndex("STHAR_SIPARIS_GCMIK"))))<(Double.parseDouble(rdr.getString(rdr.getColumnIndex("STHAR_GCMIK")))+Tetra_Sabitler.StokBilgisi.STHAR_GCMIK) && !Duzenleme_Modu)
	        	{
	        		alertDialog.setMessage(SipKal_Con.getResources().getString(R.string.M160).toString());
		            alertDialog.show();
	        		
	        		islem=false;
	        	}
	        	else
	        	{
	        		Tetra_Sabitler.KALEM_STHAR_SIRA=Integer.parseInt(rdr.getString(rdr.getColumnIndex("STRA_SIPKONT")));
	        		islem=true;
	        	}
        	}
        }

    	// Serial-tracked outgoing lines open the serial window and return false; the line is
    	// inserted later by Seri_Ekleme_Islemi_Tamamla.
    	if (islem)
    	{
    	// SERI TAKIBI LISANS VAR MI
        // URUN CIKISTA SERI ISTIYOR MU ?
        // BELGE TIPI CIKISLI BELGE Mi ?
	   	if (Tetra_Sabitler.LisansBilgi.SeriTakibi.equalsIgnoreCase("1")  && (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("1") || Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("3")) && Tetra_Sabitler.StokBilgisi.CIKIS_SERI.equalsIgnoreCase("E"))
		{
			Urun_Serilerini_Getir();
			
			islem=false;
		}
	   	else
	   	{
	   	
		// The surplus text is parsed as an integer; text that is not a whole number counts as 0
		// and no question is asked.
		int malfazlasi=0;
		try
		{
			malfazlasi=Integer.parseInt(txtmalfisk.getText().toString());
		}
		catch(Exception ex)
		{
			
		}
		
		// With a surplus the user confirms it: yes inserts as is, no empties the surplus field
		// (its watcher sets STHAR_MALFISK to "0") and then inserts. This method already returns
		// true, so the caller closes the detail dialog while the question is still open.
		if (malfazlasi>0)
		{
			final AlertDialog alertDialog_malfaslari = new AlertDialog.Builder(SipKal_Con).create();
			alertDialog_malfaslari.setTitle(SipKal_Con.getResources().getString(R.string.uyari).toString());
			alertDialog_malfaslari.setButton(SipKal_Con.getResources().getString(R.string.btn_evet).toString(), new DialogInterface.OnClickListener() {
			          public void onClick(DialogInterface dialog, int which) {
			        	  
			  			Urunu_Ekle();
			  		  }
			  });
			
			alertDialog_malfaslari.setButton2(SipKal_Con.getResources().getString(R.string.btn_hayir).toString(), new DialogInterface.OnClickListener() {
			          public void onClick(DialogInterface dialog, int which) {
			        	  
			          txtmalfisk.setText("");
			            
			          Urunu_Ekle();
			          }
			  });
			
			alertDialog_malfaslari.setIcon(R.drawable.icon);
			
			alertDialog_malfaslari.setMessage(SipKal_Con.getResources().getString(R.string.M183).toString());
	          alertDialog_malfaslari.show();
		}
		else
		{
			Urunu_Ekle();
		}
    	}
    	}
    	
    	return islem;
     }

    /**
     * Document kinds where the business checks apply: false for FtirSip "8" or "9", and for "2" or
     * "4" combined with Tipi "4" or "5"; true for all others.
     */
    public boolean Ftirsip_Gore_Yetki()
    	{
    	boolean sonuc;

        if (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("8") || Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("9")) 
            {
            sonuc = false;
            }
        else if (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("2") && Tetra_Sabitler.CBaslikBilgi.Tipi.equalsIgnoreCase("5"))
            {
            sonuc=false;
            }
        else if (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("4") && Tetra_Sabitler.CBaslikBilgi.Tipi.equalsIgnoreCase("5"))
        {
            sonuc=false;
        }
        else if (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("2") && Tetra_Sabitler.CBaslikBilgi.Tipi.equalsIgnoreCase("4"))
        {
            sonuc=false;
        }
        else if (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("4") && Tetra_Sabitler.CBaslikBilgi.Tipi.equalsIgnoreCase("4"))
            {
            sonuc = false;
            }
        else
        {
            sonuc = true;
        }
        
        return sonuc;
    }
    
    /**
     * Refuses a stock already present on the document with message M43, otherwise inserts it.
     */
    protected void Eklenen_Kalem_Sipariste_Varmi()
   	{
   		String Sql="SELECT * FROM TBLTMPKALEM WHERE GUID_FISNO='"+ Tetra_Sabitler.CBaslikBilgi.GuidFisno + "' "; 
   		Sql+="AND STOK_KODU='" + Tetra_Sabitler.StokBilgisi.STOK_KODU + "' ";
   		
   		Cursor cursor=veritabani_islemleri.Normal_Sorgu(Sql, SipKal_Con, Tetra_Sabitler.SIRKET_DB_NAME);
   		
   		if (cursor.getCount()>0)
   		{
   			YardimciFonksiyonlar.MessageBox(SipKal_Con.getResources().getString(R.string.uyari).toString(), Tetra_Sabitler.StokBilgisi.STOK_KODU + ' ' + SipKal_Con.getResources().getString(R.string.M43).toString(),SipKal_Con);
   		}
   		else
   			Urunu_Ekle();
   	}

	/**
	 * Inserts the line from StokBilgisi. When editing, the old row is first deleted without
	 * removing the header. A new document first gets its header. The line is then built, its
	 * prices and surplus rows derived, inserted, serials attached and the grid refreshed; the
	 * shared stock record is cleared at the end in every case.
	 */
	protected void Urunu_Ekle() {
		double miktar;
		double malfmiktar1;
		double malfmiktar2;
		double temp;
		double malfazlasi1;
		double malfazlasi2;
		String malfazlasistokkodu;
		String olcubr;
		String cevrim1;
		String cevrim2;
		String cevrim3;
		String cevrim4;
		Cursor Veri;
		GenelData result;
		Order order=null;
		OrderItem orderItem=null;
		Calendar.getInstance();
		result = new GenelData();
		Boolean ilk_kayit=false;
		if (Duzenleme_Modu) {
			Veri = veritabani_islemleri.Normal_Sorgu(
				"SELECT * FROM TBLTMPKALEM WHERE SATIRNO='" + Belge_SatirNo + "'", 
				SipKal_Con, Tetra_Sabitler.SIRKET_DB_NAME);
			if (Veri.getCount() > 0) {
				Veri.moveToFirst();
				Urunu_Sil(Veri, true);
			}
		}
		
		// No GuidFisno yet means this is the document's first line: a header with a new UUID is
		// created from CBaslikBilgi. The branch comes from DEPODAN_GELEN_SUBE (set as a side
		// effect of Depo_Kodu_Getir) when present.
		if (Tetra_Sabitler.CBaslikBilgi.GuidFisno.equalsIgnoreCase("")) {
			ilk_kayit=true;
			order = new Order();
			order.GUID_FISNO					=UUID.randomUUID().toString();
			order.FTIRSIP						=Tetra_Sabitler.CBaslikBilgi.FtirSip;
			order.TIPI							=Tetra_Sabitler.CBaslikBilgi.Tipi;
			if(!Tetra_Sabitler.DEPODAN_GELEN_SUBE.equalsIgnoreCase("")) order.SUBE_KODU=Integer.parseInt(Tetra_Sabitler.DEPODAN_GELEN_SUBE);
			else order.SUBE_KODU=Integer.parseInt(Tetra_Sabitler.SUBE);
			order.ISLETME_KODU					=Integer.parseInt(Tetra_Sabitler.ISLETME);
			order.FATIRS_NO						=Tetra_Sabitler.CBaslikBilgi.BelgeNo;
			order.PLASIYER_KODU					=Tetra_Sabitler.PLASIYER_KODU;
			order.CARI_KODU						=Tetra_Sabitler.CBaslikBilgi.CariKodu;
			order.CARI_KOD2         			=Tetra_Sabitler.CBaslikBilgi.CariKodu2;
			// Documents "12" and "13" use the header's own date as yyyyMMdd; others use today as
			// yyyy-MM-dd.
			if (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("12") || Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("13"))order.TARIH=YardimciFonksiyonlar.DateToString(Tetra_Sabitler.CBaslikBilgi.Tarih,"yyyyMMdd");
			else order.TARIH=YardimciFonksiyonlar.Gunun_Tarihini_Getir("yyyy-MM-dd");
			order.SIPARIS_TEST					=Tetra_Sabitler.CBaslikBilgi.TeslimTarih;
			order.ODEMEGUNU						=Tetra_Sabitler.CBaslikBilgi.KosulGenel.ODEMEGUNU;
			order.KOSULKODU						=Tetra_Sabitler.CBaslikBilgi.KosulKodu;
			order.FIYAT_SECIM_INDEX				=Tetra_Sabitler.CBaslikBilgi.KosulGenel.LISTEFIATI;
			order.PROJE_KODU					=Tetra_Sabitler.CBaslikBilgi.Proje_Kodu;
			order.KOD1							=Tetra_Sabitler.CBaslikBilgi.OzelKod1;
			order.KOD2							=Tetra_Sabitler.CBaslikBilgi.OzelKod2;
			order.GIRIS_DEPO_KODU				=Tetra_Sabitler.CBaslikBilgi.Giris_Depo_Kodu;
			order.GIRIS_SUBE_KODU				=Tetra_Sabitler.CBaslikBilgi.Giris_Sube_Kodu;
			order.CIKIS_DEPO_KODU				=Tetra_Sabitler.CBaslikBilgi.Cikis_Depo_Kodu;
			order.CIKIS_SUBE_KODU				=Tetra_Sabitler.CBaslikBilgi.Cikis_Sube_Kodu;
			order.KDV_DAHILMI					=Tetra_Sabitler.CBaslikBilgi.KdvDahilmi;
			
			
			result = Order.insertBaslikBilgi(order,getApplicationContext());
			// A failed header insert shows its message and stops before any line is written.
			if (result.durum != true) {
				YardimciFonksiyonlar.MessageBox(SipKal_Con.getResources().getString(R.string.H1).toString(), result.data, SipKal_Con);
				return;
			}
			Tetra_Sabitler.CBaslikBilgi.GuidFisno = order.GUID_FISNO;
		}
		
		orderItem = new OrderItem();
		if(!Tetra_Sabitler.DEPODAN_GELEN_SUBE.equalsIgnoreCase("")) orderItem.SUBE_KODU=Integer.parseInt(Tetra_Sabitler.DEPODAN_GELEN_SUBE);
		else orderItem.SUBE_KODU=Integer.parseInt(Tetra_Sabitler.SUBE);
		// Each line gets a new UUID as SATIRNO; KARMA_KOLI_ILISKI values of linked rows refer to
		// it.
		orderItem.SATIRNO				=UUID.randomUUID().toString();
		orderItem.GUID_FISNO			=Tetra_Sabitler.CBaslikBilgi.GuidFisno;
		orderItem.FISNO					=Tetra_Sabitler.CBaslikBilgi.BelgeNo;
		orderItem.CARI_KODU				=Tetra_Sabitler.CBaslikBilgi.CariKodu;
		orderItem.STHAR_ACIKLAMA        =Tetra_Sabitler.CBaslikBilgi.CariKodu;
		orderItem.STHAR_CARIKOD			=Tetra_Sabitler.CBaslikBilgi.CariKodu2;
		orderItem.STHAR_FTIRSIP			=Tetra_Sabitler.CBaslikBilgi.FtirSip;
		orderItem.STOK_KODU				=Tetra_Sabitler.StokBilgisi.STOK_KODU;
		orderItem.STOK_ADI				=Tetra_Sabitler.StokBilgisi.STOK_ADI;
		orderItem.STHAR_GCMIK			=Tetra_Sabitler.StokBilgisi.STHAR_GCMIK;
		orderItem.STHAR_GCMIK2			=Tetra_Sabitler.StokBilgisi.STHAR_GCMIK2;
		orderItem.OLCUBR				=Integer.parseInt(Tetra_Sabitler.StokBilgisi.OLCUBR);
		orderItem.STHAR_SIPARIS_GCMIK	=Tetra_Sabitler.StokBilgisi.STHAR_SIPARIS_GCMIK;
		orderItem.STHAR_SIPNUM      	=Tetra_Sabitler.StokBilgisi.STHAR_SIPNUM;
		orderItem.STRA_SIPKONT			=Tetra_Sabitler.KALEM_STHAR_SIRA;

		if (orderItem.OLCUBR==1) orderItem.OLCU_ADI=Tetra_Sabitler.StokBilgisi.OLCU_BR1;
		else if (orderItem.OLCUBR==2) orderItem.OLCU_ADI=Tetra_Sabitler.StokBilgisi.OLCU_BR2;
		else if (orderItem.OLCUBR==3) orderItem.OLCU_ADI=Tetra_Sabitler.StokBilgisi.OLCU_BR3;
		else if (orderItem.OLCUBR==4) orderItem.OLCU_ADI=Tetra_Sabitler.StokBilgisi.OLCU_BR4;
		else if (orderItem.OLCUBR==5) orderItem.OLCU_ADI=Tetra_Sabitler.StokBilgisi.OLCU_BR5;

		// Documents "8" and "9" put the line in the header's entry warehouse; others in the
		// warehouse chosen in the dialog.
		if(Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("8") || Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("9")) orderItem.DEPO_KODU=Integer.parseInt(Tetra_Sabitler.CBaslikBilgi.Giris_Depo_Kodu);
		else orderItem.DEPO_KODU=Tetra_Sabitler.StokBilgisi.DEPO_KODU;			
		orderItem.STOK_BAKIYE			=Double.parseDouble("0");

		orderItem.LISTE_FIAT			=Tetra_Sabitler.CBaslikBilgi.KosulGenel.LISTEFIATI;
		orderItem.STHAR_KDV				=Tetra_Sabitler.StokBilgisi.KDV_ORANI;
		orderItem.STHAR_TARIH			=YardimciFonksiyonlar.Gunun_Tarihini_Getir("dd-MM-yyyy");
		orderItem.STHAR_TESTAR			=Tetra_Sabitler.CBaslikBilgi.TeslimTarih;
		orderItem.KARMA_KOLI_FLG		=Tetra_Sabitler.StokBilgisi.KARMA_KOLI_FLG;
		orderItem.BILGIAMACLI			=Tetra_Sabitler.StokBilgisi.BILGIAMACLI;
		orderItem.ALIS_MIKTAR			=Tetra_Sabitler.StokBilgisi.ALIS_MIKTAR; 	

		if (	Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1") && 
				Tetra_Sabitler.StokBilgisi.SAT_DOV_TIP >0 &&
				chkdovizlitakip.isChecked() == false) {
			
			// Currency line being edited: STHAR_DOVFIAT takes the net price and local prices are
			// derived with DOVIZ_YTL_KURU.
			if (Duzenleme_Modu) {
				orderItem.STHAR_DOVFIAT=Tetra_Sabitler.StokBilgisi.NET_SATIS_FIYATI;
				orderItem.STHAR_BF=Tetra_Sabitler.StokBilgisi.SATIS_FIYATI * Double.parseDouble(Tetra_Sabitler.StokBilgisi.DOVIZ_YTL_KURU);
				orderItem.STHAR_NF=Tetra_Sabitler.StokBilgisi.NET_SATIS_FIYATI * Double.parseDouble(Tetra_Sabitler.StokBilgisi.DOVIZ_YTL_KURU);
			}
			else {
			
				// New currency line: the currency price is brought to unit 1 (islem "/"), STHAR_BF
				// = rate × that price and STHAR_NF = the rate chain applied to it.
				double FIYAT1=BirimFiyatiHesapla(Tetra_Sabitler.StokBilgisi.SATIS_FIYATI,Tetra_Sabitler.StokBilgisi.DOV_SATIS_FIAT,Tetra_Sabitler.StokBilgisi.OLCUBR,"1","/",SipKal_Con)[1];
				orderItem.STHAR_DOVFIAT=FIYAT1;
				orderItem.STHAR_BF=(Double.parseDouble(Tetra_Sabitler.StokBilgisi.DOVIZ_YTL_KURU)*FIYAT1);
				orderItem.STHAR_NF=iskonto_uygulanmis_fiyat(Double.parseDouble(Tetra_Sabitler.StokBilgisi.DOVIZ_YTL_KURU)*FIYAT1);
				
			}
			
			if (chkdovizlitakip.isChecked()) orderItem.STHAR_DOVTIP=0;
			else orderItem.STHAR_DOVTIP=Tetra_Sabitler.StokBilgisi.SAT_DOV_TIP;

		}
		else {
			orderItem.STHAR_DOVFIAT=0d;
			
			// Local line: the price is stored per base unit. Example: 30 per box of 12 gives
			// STHAR_BF 2.5; with one 10% rate STHAR_NF is 2.25. BirimFiyatiHesapla also replaces
			// SATIS_FIYATI here, so ISKONTO_ORANI is computed against the base-unit price.
			double FIYAT1=BirimFiyatiHesapla(Tetra_Sabitler.StokBilgisi.SATIS_FIYATI,Tetra_Sabitler.StokBilgisi.DOV_SATIS_FIAT,Tetra_Sabitler.StokBilgisi.OLCUBR,"1","/",SipKal_Con)[0];
			orderItem.STHAR_BF=FIYAT1;
			orderItem.STHAR_NF=iskonto_uygulanmis_fiyat(FIYAT1);
			orderItem.STHAR_DOVTIP=0;
			
		}
		orderItem.LISTE_FIAT			=Integer.parseInt(Tetra_Sabitler.StokBilgisi.FIAT_BIRIMI);

		// CEVRIM = PAYDA/PAY of the chosen unit, used to show per-unit prices again.
		if(Tetra_Sabitler.StokBilgisi.OLCUBR.equalsIgnoreCase("1")) orderItem.CEVRIM=1.0;
		else if(Tetra_Sabitler.StokBilgisi.OLCUBR.equalsIgnoreCase("2")) orderItem.CEVRIM=Tetra_Sabitler.StokBilgisi.PAYDA_1/Tetra_Sabitler.StokBilgisi.PAY1;
		else if(Tetra_Sabitler.StokBilgisi.OLCUBR.equalsIgnoreCase("3")) orderItem.CEVRIM=Tetra_Sabitler.StokBilgisi.PAYDA_2/Tetra_Sabitler.StokBilgisi.PAY2;
		else if(Tetra_Sabitler.StokBilgisi.OLCUBR.equalsIgnoreCase("4")) orderItem.CEVRIM=Tetra_Sabitler.StokBilgisi.PAYDA_3/Tetra_Sabitler.StokBilgisi.PAY3;
		else if(Tetra_Sabitler.StokBilgisi.OLCUBR.equalsIgnoreCase("5")) orderItem.CEVRIM=Tetra_Sabitler.StokBilgisi.PAYDA_4/Tetra_Sabitler.StokBilgisi.PAY4;
		orderItem.STHAR_SATISK			=Tetra_Sabitler.StokBilgisi.ISKORAN1;
		orderItem.STHAR_SATISK2			=Tetra_Sabitler.StokBilgisi.ISKORAN2;
		orderItem.STRA_SATISK3			=Tetra_Sabitler.StokBilgisi.ISKORAN3;
		orderItem.STRA_SATISK4			=Tetra_Sabitler.StokBilgisi.ISKORAN4;
		orderItem.STRA_SATISK5			=Tetra_Sabitler.StokBilgisi.ISKORAN5;
		orderItem.STRA_SATISK6			=Tetra_Sabitler.StokBilgisi.ISKORAN6;
		orderItem.GEN_ISK1O				=Tetra_Sabitler.CBaslikBilgi.GenIsk1O;
		orderItem.GEN_ISK2O				=Tetra_Sabitler.CBaslikBilgi.GenIsk2O;
		orderItem.GEN_ISK3O				=Tetra_Sabitler.CBaslikBilgi.GenIsk3O;
		orderItem.KAMPANYALIURUN		="0";
		orderItem.URETICI_KODU			="";
		orderItem.STHAR_HTUR			=String.valueOf(Tetra_Sabitler.CBaslikBilgi.Sthar_Htur);
		orderItem.STHAR_BGTIP			=Tetra_Sabitler.CBaslikBilgi.Sthar_BTip;
		orderItem.KARMA_KOLI_ILISKI		="0";
		orderItem.ACIKLAMA				=txtaciklama.getText().toString();
		orderItem.PROJE_KODU			="";


		// The line term is its own VADEGUNU when above 0, else the header's payment days.
		if (Tetra_Sabitler.StokBilgisi.KosulDetay.VADEGUNU > 0) orderItem.STHAR_ODEGUN	= Tetra_Sabitler.StokBilgisi.KosulDetay.VADEGUNU;
		else orderItem.STHAR_ODEGUN	= Tetra_Sabitler.CBaslikBilgi.KosulGenel.ODEMEGUNU;

		orderItem.KOSULKODU=Tetra_Sabitler.StokBilgisi.KOSUL_KODU;

		// Without a condition code, or when the surplus may be edited for this same stock, the entered surplus is kept as is
		if (Tetra_Sabitler.CBaslikBilgi.KosulKodu.equalsIgnoreCase("") || 
				(Tetra_Sabitler.MALFAZLASI_MUDAHALE_EDEBILSIN.equalsIgnoreCase("1") && 
				Tetra_Sabitler.StokBilgisi.KosulDetay.MALFSTOKKODU.equalsIgnoreCase(orderItem.STOK_KODU))) {
			orderItem.STHAR_MALFISK	= Double.parseDouble(Tetra_Sabitler.StokBilgisi.STHAR_MALFISK);
			if (orderItem.STHAR_MALFISK > 0 && orderItem.STHAR_GCMIK == 0) orderItem.STHAR_NF=0;
			result = OrderItem.insertKalemBilgi(orderItem,getApplicationContext());
		}
		else {
			String islemtipi	= Tetra_Sabitler.StokBilgisi.KosulDetay.ISLEMTIPI;
			String malfiskiliski= Tetra_Sabitler.StokBilgisi.KosulDetay.MALFISKILISKI;
			String malfiskgrupmu= Tetra_Sabitler.StokBilgisi.KosulDetay.MALFISKGRUPMU;
			
			// Empty condition values count as 0 so the tier parsing does not fail.
			malfmiktar2=Double.parseDouble("".equals(Tetra_Sabitler.StokBilgisi.KosulDetay.MALFAZLASI2) ? "0" : Tetra_Sabitler.StokBilgisi.KosulDetay.MALFAZLASI2);
			malfmiktar1=Double.parseDouble("".equals(Tetra_Sabitler.StokBilgisi.KosulDetay.MALFAZLASI1) ? "0" : Tetra_Sabitler.StokBilgisi.KosulDetay.MALFAZLASI1);

			malfazlasi2=Double.parseDouble("".equals(Tetra_Sabitler.StokBilgisi.KosulDetay.MALFMIKTAR2) ? "0" : Tetra_Sabitler.StokBilgisi.KosulDetay.MALFMIKTAR2);
			malfazlasi1=Double.parseDouble("".equals(Tetra_Sabitler.StokBilgisi.KosulDetay.MALFMIKTAR1) ? "0" : Tetra_Sabitler.StokBilgisi.KosulDetay.MALFMIKTAR1);

			malfazlasistokkodu	= Tetra_Sabitler.StokBilgisi.KosulDetay.MALFSTOKKODU;
			
			olcubr	= Tetra_Sabitler.StokBilgisi.OLCUBR ;
			cevrim1	= String.valueOf(Tetra_Sabitler.StokBilgisi.CEVRIM1) ;
			cevrim2	= String.valueOf(Tetra_Sabitler.StokBilgisi.CEVRIM2) ;
			cevrim3	= String.valueOf(Tetra_Sabitler.StokBilgisi.CEVRIM3) ;
			cevrim4	= String.valueOf(Tetra_Sabitler.StokBilgisi.CEVRIM4) ;		

			// Quantity in the base unit
			miktar	=orderItem.STHAR_GCMIK;
			if (!olcubr.equalsIgnoreCase("1")) {
				if (olcubr.equalsIgnoreCase("2")) miktar=miktar * Double.parseDouble(cevrim1);
				else if (olcubr.equalsIgnoreCase("3")) miktar=miktar * Double.parseDouble(cevrim2);
				else if (olcubr.equalsIgnoreCase("4")) miktar=miktar * Double.parseDouble(cevrim3);
				else if (olcubr.equalsIgnoreCase("5")) miktar=miktar * Double.parseDouble(cevrim4);
			}
			
			if (malfazlasi2 > 0) {
				if (miktar >= malfazlasi2 && malfazlasi2 != 0) orderItem.STHAR_MALFISK	= Math.floor(miktar / malfazlasi2) * malfmiktar2;
				else  {
					if (miktar >= malfazlasi1) orderItem.STHAR_MALFISK	= Math.floor(miktar / malfazlasi1) * malfmiktar1;
					else orderItem.STHAR_MALFISK	= Double.parseDouble(Tetra_Sabitler.StokBilgisi.STHAR_MALFISK);
				}
			}
			else {
				if (miktar >= malfazlasi1 && malfazlasi1 != 0) orderItem.STHAR_MALFISK	= Math.floor(miktar / malfazlasi1) * malfmiktar1;
				else orderItem.STHAR_MALFISK	= Double.parseDouble(Tetra_Sabitler.StokBilgisi.STHAR_MALFISK);
			}
											
			// With MALFAZLASI_URUN_ILE_AYNI_BIRIMDEN_OLSUN "1" the surplus is converted back to
			// the line's unit: 6 base units with ratio 12 become 0.5.
			if (Tetra_Sabitler.MALFAZLASI_URUN_ILE_AYNI_BIRIMDEN_OLSUN.equalsIgnoreCase("1") && olcubr.equalsIgnoreCase("1") == false) {
				if (olcubr.equalsIgnoreCase("2")) orderItem.STHAR_MALFISK=orderItem.STHAR_MALFISK / Double.parseDouble(cevrim1);
				else if (olcubr.equalsIgnoreCase("3")) orderItem.STHAR_MALFISK=orderItem.STHAR_MALFISK / Double.parseDouble(cevrim2);
				else if (olcubr.equalsIgnoreCase("4")) orderItem.STHAR_MALFISK=orderItem.STHAR_MALFISK / Double.parseDouble(cevrim3);
				else if (olcubr.equalsIgnoreCase("5")) orderItem.STHAR_MALFISK=orderItem.STHAR_MALFISK / Double.parseDouble(cevrim4);
			}

			
			// Main line insert. When the surplus is for another stock, the main line gets the
			// typed surplus and relation "-2", and the computed surplus is kept for a separate row
			// added below. With MALFAZLASI_YENI_SATIRDA_EKLENSIN "1", the main line (inserted only
			// when its quantity is above 0, otherwise SATIRNO "0" marks none) carries no surplus
			// and a separate row of the same stock is added. In every other case one row holds
			// both.
			if (islemtipi.equalsIgnoreCase("G") || malfiskgrupmu.equalsIgnoreCase("E") == false || orderItem.STHAR_MALFISK == 0 ) {
				if (malfazlasistokkodu.equalsIgnoreCase("") == false && malfazlasistokkodu.equalsIgnoreCase(orderItem.STOK_KODU) == false) {
					temp=orderItem.STHAR_MALFISK;

					orderItem.STHAR_MALFISK	= Double.parseDouble(Tetra_Sabitler.StokBilgisi.STHAR_MALFISK);
					if (orderItem.STHAR_MALFISK > 0 && orderItem.STHAR_GCMIK == 0) orderItem.STHAR_NF=0;
					orderItem.KARMA_KOLI_ILISKI		="-2";
					
					result = OrderItem.insertKalemBilgi(orderItem,getApplicationContext());
					orderItem.STHAR_MALFISK=temp;
				}
				else if (Tetra_Sabitler.MALFAZLASI_YENI_SATIRDA_EKLENSIN.equalsIgnoreCase("1") && orderItem.STHAR_MALFISK > 0) {

					temp=orderItem.STHAR_MALFISK;
					orderItem.STHAR_MALFISK	= Double.parseDouble(Tetra_Sabitler.StokBilgisi.STHAR_MALFISK);
					
					if (orderItem.STHAR_MALFISK > 0 && orderItem.STHAR_GCMIK == 0) orderItem.STHAR_NF=0;
					orderItem.KARMA_KOLI_ILISKI		="-2"; 
					orderItem.STHAR_MALFISK=0d;
					if(orderItem.STHAR_GCMIK>0) result = OrderItem.insertKalemBilgi(orderItem,getApplicationContext());
					else {
						orderItem.SATIRNO="0";
						result.durum=true;
					}
					orderItem.STHAR_MALFISK=temp;
					
					YardimciFonksiyonlar.Stok_Parametrelerini_Temizle();
					MalFazlasi_Yeni_Satir_Kayit(orderItem,orderItem.STOK_KODU,orderItem.OLCUBR);
				}
				else result = OrderItem.insertKalemBilgi(orderItem,getApplicationContext());
			}

			// Group surplus (MALFISKGRUPMU "E", not type "G") opens the group window, which
			// inserts the main line itself; otherwise a surplus for another stock is added as its
			// own linked row.
			if (islemtipi.equalsIgnoreCase("G") || malfiskgrupmu.equalsIgnoreCase("E")) {
				if (islemtipi.equalsIgnoreCase("G") == false && malfiskgrupmu.equalsIgnoreCase("E") == true && orderItem.STHAR_MALFISK > 0) {
					MalFazlasi_Grup_Penceresini_Ac(orderItem,malfiskiliski);
				}
			}

			else {
				if (malfazlasistokkodu.equalsIgnoreCase("") == false && malfazlasistokkodu.equalsIgnoreCase(orderItem.STOK_KODU) == false && orderItem.STHAR_MALFISK > 0) {
					YardimciFonksiyonlar.Stok_Parametrelerini_Temizle();
					MalFazlasi_Yeni_Satir_Kayit(orderItem,malfazlasistokkodu,orderItem.OLCUBR);
				}
			}

		}
		
		// On failure, a header created by this call is deleted again and GuidFisno emptied, so no
		// empty document remains.
		if(result.durum != true) {
			if(ilk_kayit) {
				veritabani_islemleri.VerileriSil("TBLTMPBASLIK","GUID_FISNO='" + Tetra_Sabitler.CBaslikBilgi.GuidFisno + "'", SipKal_Con, Tetra_Sabitler.SIRKET_DB_NAME);
				Tetra_Sabitler.CBaslikBilgi.GuidFisno = "";
			}
			YardimciFonksiyonlar.MessageBox(SipKal_Con.getResources().getString(R.string.H2).toString(), result.data, SipKal_Con);
		} else {
			try {		
				// Temporary serials with no document yet are attached to the new line's SATIRNO.
				Serileri_Tabloya_Ekle("", Tetra_Sabitler.CBaslikBilgi.GuidFisno, orderItem.SATIRNO, "");
			} catch (Exception e) {
				throw new RuntimeException(
					SipKal_Con.getResources().getString(R.string.M174).toString() + 
					e.getMessage().toString());
			}

			grid_verilerini_goster();
		}
		YardimciFonksiyonlar.Stok_Parametrelerini_Temizle();		
		Duzenleme_Modu = false;
		Belge_SatirNo="";
	
	}

	public static Grid_Height grid_height;
	private static TextView txtdovizfiyat;
	private static TextView txtdovizfiyatayrac;
	private static Spinner spindoviztipi;

	/**
	 * Adds a free-goods row for Stok_Kodu linked to the main line. stok_bilgileri reloads the
	 * shared record and the dialog fields for that stock, so the main line's values in StokBilgisi
	 * are replaced.
	 */
	public void MalFazlasi_Yeni_Satir_Kayit(OrderItem orderItem, String Stok_Kodu,int olcu_br) {
		//Mal Fazlasi ekliyoruz - o urune ait binde bir vb. varsa tanimlarindan eklemesi gerekir

		String Sql = "SELECT *, " +
				"CASE WHEN (COALESCE(OLCU_BR4,'')<>'' AND COALESCE(OLCU_BR4,'anyType{}')<>'anyType{}') THEN OLCU_BR4 ELSE OLCU_BR1 END AS OLCU_BR," +
				" CASE WHEN (COALESCE(OLCU_BR4,'')<>'' AND COALESCE(OLCU_BR4,'anyType{}')<>'anyType{}') THEN '4' ELSE '1' END AS OLCUBR_INDEX " +
				"FROM TBLSTSABIT WHERE STOK_KODU=" + sqlMetin(Stok_Kodu);
		Cursor Cursor_Stok_Fazlasi = veritabani_islemleri.Normal_Sorgu(Sql, SipKal_Con, Tetra_Sabitler.SIRKET_DB_NAME);
		
		if (Cursor_Stok_Fazlasi.getCount() > 0) {
			Cursor_Stok_Fazlasi.moveToFirst();
			
			YardimciFonksiyonlar.Stok_Bilgilerini_Degiskenlere_Ata(Cursor_Stok_Fazlasi);
			
			stok_bilgileri(Cursor_Stok_Fazlasi.getString(Cursor_Stok_Fazlasi.getColumnIndex("STOK_KODU")).toString(), 
					Cursor_Stok_Fazlasi.getString(Cursor_Stok_Fazlasi.getColumnIndex("STOK_ADI")).toString(), 
					Tetra_Sabitler.CBaslikBilgi.FiyatGrubu, 
					Double.parseDouble(Cursor_Stok_Fazlasi.getString(Cursor_Stok_Fazlasi.getColumnIndex("KDV_ORANI")).toString()), 
					Cursor_Stok_Fazlasi,SipKal_Con);
			
			//Nesne degiskenlerimize degerlerini atayalim..
			orderItem.STOK_KODU = Stok_Kodu;
			orderItem.STOK_ADI = Tetra_Sabitler.StokBilgisi.STOK_ADI;

			orderItem.URETICI_KODU = "";

			// The gross price is taken from the list named by the line: LISTE_FIAT 3 gives index 2
			// and SATIS_FIAT3; without a list index, the header's Fiyat name ("Fiyat 1" to "Fiyat
			// 4") decides.
			if (orderItem.LISTE_FIAT > 0) {
				int listefiyati = orderItem.LISTE_FIAT-1;
				Tetra_Sabitler.StokBilgisi.LISTE_FIAT = String.valueOf(orderItem.LISTE_FIAT);

				if (listefiyati == 3) {
					Tetra_Sabitler.StokBilgisi.BRUT_FIYAT = Tetra_Sabitler.StokBilgisi.SATIS_FIAT4;
				}
				else if (listefiyati == 2) {
					Tetra_Sabitler.StokBilgisi.BRUT_FIYAT = Tetra_Sabitler.StokBilgisi.SATIS_FIAT3;
				}
				else if (listefiyati == 1) {
					Tetra_Sabitler.StokBilgisi.BRUT_FIYAT = Tetra_Sabitler.StokBilgisi.SATIS_FIAT2;
				}
				else {
					Tetra_Sabitler.StokBilgisi.BRUT_FIYAT = Tetra_Sabitler.StokBilgisi.SATIS_FIAT1;
				}

				if (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1") && Tetra_Sabitler.StokBilgisi.SAT_DOV_TIP != 0
						&& Tetra_Sabitler.OZEL_FIAT_SISTEMI_VARMI.equalsIgnoreCase("E")&& Tetra_Sabitler.OZEL_FIYAT_SISTEMI_UYGULANSIN.equalsIgnoreCase("1")
						&& Tetra_Sabitler.StokBilgisi.SAT_DOV_TIP != 0) {
					Tetra_Sabitler.StokBilgisi.STHAR_DOVFIAT  = String.valueOf(Tetra_Sabitler.StokBilgisi.BRUT_FIYAT);
				}
			}
			else {
				Tetra_Sabitler.StokBilgisi.LISTE_FIAT = String.valueOf(Tetra_Sabitler.CBaslikBilgi.FiyatSecimIndex);

				if (Tetra_Sabitler.CBaslikBilgi.Fiyat.equalsIgnoreCase("Fiyat 4")) {
					Tetra_Sabitler.StokBilgisi.BRUT_FIYAT = (Tetra_Sabitler.StokBilgisi.SATIS_FIAT4);
				}
				else if (Tetra_Sabitler.CBaslikBilgi.Fiyat.equalsIgnoreCase("Fiyat 3")) {
					Tetra_Sabitler.StokBilgisi.BRUT_FIYAT = (Tetra_Sabitler.StokBilgisi.SATIS_FIAT3);
				}
				else if (Tetra_Sabitler.CBaslikBilgi.Fiyat.equalsIgnoreCase("Fiyat 2")){
					Tetra_Sabitler.StokBilgisi.BRUT_FIYAT = (Tetra_Sabitler.StokBilgisi.SATIS_FIAT2);
				}
				else {
					Tetra_Sabitler.StokBilgisi.BRUT_FIYAT = (Tetra_Sabitler.StokBilgisi.SATIS_FIAT1);
				}

			}

			//Fiyat birimini kontrol edelim
			double fiyat = BirimFiyatiHesapla(Tetra_Sabitler.StokBilgisi.SATIS_FIYATI,Tetra_Sabitler.StokBilgisi.DOV_SATIS_FIAT,Tetra_Sabitler.StokBilgisi.OLCUBR, "1", "/",SipKal_Con)[0];
			orderItem.STHAR_BF = fiyat;
			orderItem.STHAR_NF = fiyat;

			// The row uses the main line's unit when same-unit surplus is on and that unit is
			// above 1 (names are set for units 2 to 4); otherwise unit 1.
			if(Tetra_Sabitler.MALFAZLASI_URUN_ILE_AYNI_BIRIMDEN_OLSUN.equalsIgnoreCase("1")&&olcu_br>1)
			{
				orderItem.OLCUBR = olcu_br;
				if (olcu_br == 2) {
					orderItem.OLCU_ADI = "2~"+Tetra_Sabitler.StokBilgisi.OLCU_BR2;
				}
				else if (olcu_br == 3) {
					orderItem.OLCU_ADI = "3~"+Tetra_Sabitler.StokBilgisi.OLCU_BR3;
				}
				else if (olcu_br == 4) {
					orderItem.OLCU_ADI = "4~"+Tetra_Sabitler.StokBilgisi.OLCU_BR4;
				}
			}
			else
			{
				orderItem.OLCUBR = 1;
				orderItem.OLCU_ADI = "1~"+Tetra_Sabitler.StokBilgisi.OLCU_BR1;
			}

			// Free rows carry no rates; their relation is the main line's SATIRNO, so deleting a
			// main line with relation "-2" removes them.
			orderItem.STHAR_SATISK = 0;
			orderItem.STHAR_SATISK2 = 0;
			orderItem.STRA_SATISK3 = 0;
			orderItem.STRA_SATISK4 = 0;
			orderItem.STRA_SATISK5 =0;
			orderItem.STRA_SATISK6 = 0;
			orderItem.KARMA_KOLI_ILISKI = orderItem.SATIRNO;
			
			GenelData result_malfazlasi=insertMalFazlasi(orderItem);
			if(!result_malfazlasi.durum)
			{
				YardimciFonksiyonlar.MessageBox(SipKal_Con.getResources().getString(R.string.H3).toString(), result_malfazlasi.data, SipKal_Con );	
			}
			
		}
	}
	
	/**
	 * Sizes the two grids inside the space measured for the main layout. All heights are set to 0
	 * first, so the measurement is not inflated by the grids themselves.
	 */
	public void Gridleri_Boyutlandir(int bolen) {
		LinearLayout MainLayout = (LinearLayout)findViewById(R.id.sipariskalem_mainlayout);
		HorizontalScrollView gridscroll_stoklar = (HorizontalScrollView)findViewById(R.id.sipariskalem_stoklar_gridscroll);
		ListView grid_stoklar = (ListView)findViewById(R.id.sipariskalem_stoklar_book);
		Program_Info.Sayfa_Nesne_Boyutlandir(SipKal_Con, MainLayout);
		
		SlidingDrawer drawer = (SlidingDrawer)findViewById(R.id.sipariskalem_slidingDrawer);
		HorizontalScrollView grid_scroll = (HorizontalScrollView)findViewById(R.id.sipariskalem_gridscroll);
		ListView grid = (ListView)findViewById(R.id.sipariskalem_book);

		drawer.getLayoutParams().height = 0;
		grid_scroll.getLayoutParams().height = 0;
		grid.getLayoutParams().height = 0;
		gridscroll_stoklar.getLayoutParams().height = 0;
		grid_stoklar.getLayoutParams().height = 0;
		grid_height = Program_Info.grid_height_bul(SipKal_Con, MainLayout);

		
		// Split mode: each part gets scroll/bolen, minus fixed margins. Example: 1200 pixels and
		// bolen 2 give 600 for the stock part, 600 minus 40 density-independent pixels for its
		// list and 600 minus 100 for the lines list.
		if (bolen>1) {
			gridscroll_stoklar.getLayoutParams().height = (grid_height.scroll / bolen);
			grid_stoklar.getLayoutParams().height = (int)((grid_height.scroll / bolen) - Program_Info.convertDpToPixel(40, SipKal_Con));//40 icin 20 + arama kismini 20
			drawer.getLayoutParams().height = (grid_height.scroll / bolen);
			grid_scroll.getLayoutParams().height = (int)((grid_height.scroll / bolen) - Program_Info.convertDpToPixel(20, SipKal_Con));//20 icin
			grid.getLayoutParams().height = (int)((grid_height.scroll / bolen) - Program_Info.convertDpToPixel(100, SipKal_Con));//100 icin
		}
		else 
		{
			// Single mode: the stock grid takes the height minus 73 density-independent pixels,
			// the drawer keeps a 20 density-independent pixel handle and the lines grid collapses.
			gridscroll_stoklar.getLayoutParams().height = (int) (grid_height.scroll - Program_Info.convertDpToPixel(40, SipKal_Con) - Program_Info.convertDpToPixel(33, SipKal_Con));//40:gridscroll+arama kismi 33:sliding ile grid arasindaki bosluk
			grid_stoklar.getLayoutParams().height=(int) (grid_height.grid-Program_Info.convertDpToPixel(20, SipKal_Con));
			drawer.getLayoutParams().height = (int) Program_Info.convertDpToPixel(20, SipKal_Con);// Slide icin yukseklik
			grid_scroll.getLayoutParams().height= 0;
			grid.getLayoutParams().height= 0;
		}
	}
	
	//Dovizli Islemler
	public static void Dovizli_Satis(int height) {
		// Sets the height of every currency control; 0 hides them all.
		txtdovizfiat.getLayoutParams().height = height;
		spindoviztipi.getLayoutParams().height = height;
		chkdovizlitakip.getLayoutParams().height = height;
		txtkur.getLayoutParams().height = height;
		txtdovizfiyat.getLayoutParams().height = height;
		txtdovizfiyat.setGravity(Gravity.CENTER_VERTICAL);
		txtdovizfiyatayrac.getLayoutParams().height = height;
		txtdovizfiyatayrac.setGravity(Gravity.CENTER_VERTICAL);
	}
	
	public static void Depolari_Yukle() {
		// Splits DEPOLAR on "~": "1~2~5" gives 1, 2 and 5; an empty setting gives one empty entry.
		Depo_List = new ArrayList<String>();
	    for (int i = 0; i<Tetra_Sabitler.DEPOLAR.split("~").length; i++) {
	    	Depo_List.add(Tetra_Sabitler.DEPOLAR.split("~")[i]);
	    }
	}
	
	public static String Depo_Ismi_Getir(String Depo_Kodu) {
		// Warehouse name from TBLSTOKDP, or empty text when the code is unknown.
		String Depo_Ismi = "";
		Cursor Cursor_Depo = veritabani_islemleri.Normal_Sorgu
				("SELECT * FROM TBLSTOKDP WHERE DEPO_KODU=" + sqlMetin(Depo_Kodu), SipKal_Con, Tetra_Sabitler.SIRKET_DB_NAME);
		if (Cursor_Depo.getCount()>0) {
			Cursor_Depo.moveToFirst();
			Depo_Ismi = Cursor_Depo.getString(Cursor_Depo.getColumnIndex("DEPO_ISMI")).toString();
		}
		return Depo_Ismi;
	}
	
	public static double IskText_Icerik_Getir(int id) {
		// Maps a rate field id to its current value; any other id gives 0.
		double deger = 0;
		if (id==R.id.text_isk1) deger = Tetra_Sabitler.StokBilgisi.ISKORAN1;
		else if (id==R.id.text_isk2) deger = Tetra_Sabitler.StokBilgisi.ISKORAN2;
		else if (id==R.id.text_isk3) deger = Tetra_Sabitler.StokBilgisi.ISKORAN3;
		else if (id==R.id.text_isk4) deger = Tetra_Sabitler.StokBilgisi.ISKORAN4;
		else if (id==R.id.text_isk5) deger = Tetra_Sabitler.StokBilgisi.ISKORAN5;
		else if (id==R.id.text_isk6) deger = Tetra_Sabitler.StokBilgisi.ISKORAN6;
		return deger;
	}
	
	/**
	 * Inserts a free-goods row directly with SQL. STHAR_GCMIK is always 0, so the row carries only
	 * its surplus quantity; the condition columns are left empty.
	 */
	public GenelData insertMalFazlasi(OrderItem orderItem) {
		
		GenelData result=new GenelData();
		result.durum=true;
		result.data="";
		
		try {
			// KALEMNO is the document's highest KALEMNO plus 1; with no lines or an unreadable
			// value it stays 1.
			int kalemSiraNo=1;
			try {
				Cursor Cursor_Kalem = veritabani_islemleri.Normal_Sorgu("SELECT MAX(KALEMNO) AS KALEMNO FROM TBLTMPKALEM WHERE GUID_FISNO="+sqlMetin(orderItem.GUID_FISNO), SipKal_Con, Tetra_Sabitler.SIRKET_DB_NAME);
				if (Cursor_Kalem.getCount()>0) {
					Cursor_Kalem.moveToFirst();
					kalemSiraNo=Integer.parseInt(Cursor_Kalem.getString(Cursor_Kalem.getColumnIndex("KALEMNO")).toString())+1;
				}
			}catch (Exception e) {}

			// SATIRNO "0" (no main line was written) gives a new UUID; otherwise the row number is
			// prefixed. Example: KALEMNO 7 and "abc" give "7~abc".
			if (orderItem.SATIRNO.equalsIgnoreCase("0"))
				orderItem.SATIRNO = UUID.randomUUID().toString();
			else 
				orderItem.SATIRNO = kalemSiraNo+"~"+orderItem.SATIRNO;
			
			String sql="INSERT INTO TBLTMPKALEM "
					+ "(KALEMNO,STOK_KODU,STOK_ADI, STHAR_GCMIK,STHAR_GCMIK2,STHAR_ACIKLAMA,STHAR_TARIH,STHAR_NF,STHAR_BF,STHAR_KDV,DEPO_KODU,STHAR_SATISK,STHAR_SATISK2,STRA_SATISK3,STRA_SATISK4,STRA_SATISK5,STRA_SATISK6,STHAR_MALFISK," +
					"OLCUBR,CEVRIM,STHAR_ODEGUN, STOK_BAKIYE,MALF_STKOD," +
					"MIKTAR1,MALFAZ_1,MIKTAR2,MALFAZ_2,RANGEISKONTO,ISLEMTIPI,MALFISKGRUPMU,MALFISKILISKI,STOKILISKI,SATIRNO,LISTE_FIAT," +
					"STHAR_DOVTIP,STHAR_DOVFIAT,DOVIZ_YTL_KURU,GUID_FISNO,FISNO,ACIKLAMA,STHAR_FTIRSIP,STHAR_BGTIP,KARMA_KOLI_ILISKI," +
					"PROJE_KODU)"
				+ " VALUES ( '"
				+ kalemSiraNo+"',"				//KALEMNO
				+ sqlMetin(orderItem.STOK_KODU)+","				//STOK_KODU
				+ sqlMetin(orderItem.STOK_ADI)+","				//STOK_ADI
				+ "0,"		//STHAR_GCMIK
				+ orderItem.STHAR_GCMIK2+","	//STHAR_GCMIK2
				+ sqlMetin(orderItem.STHAR_ACIKLAMA)+","	//STHAR_ACIKLAMA
				+ sqlMetin(orderItem.STHAR_TARIH)+","	//STHAR_TARIH
				+ orderItem.STHAR_NF+","	//STHAR_NF
				+ orderItem.STHAR_BF+","	//STHAR_BF
				+ orderItem.STHAR_KDV+","	//STHAR_KDV
				+ orderItem.DEPO_KODU+","	//DEPO_KODU
				+ orderItem.STHAR_SATISK+","	//STHAR_SATISK
				+ orderItem.STHAR_SATISK2+","	//STHAR_SATISK2
				+ orderItem.STRA_SATISK3+","	//STRA_SATISK3
				+ orderItem.STRA_SATISK4+","	//STRA_SATISK4
				+ orderItem.STRA_SATISK5+","	//STRA_SATISK5
				+ orderItem.STRA_SATISK6+","	//STRA_SATISK6
				+ orderItem.STHAR_MALFISK+","	//STHAR_MALFISK
				+ orderItem.OLCUBR+","	//OLCUBR
				+ sqlMetin(orderItem.CEVRIM)+","	//CEVRIM
				+ sqlMetin(orderItem.STHAR_ODEGUN)+","	//STHAR_ODEGUN
				+ sqlMetin(orderItem.STOK_BAKIYE)+","	//STOK_BAKIYE
				+ "'',"	//MALF_STKOD
				+ "0,"	//MIKTAR1
				+ "0,"	//MALFAZ_1
				+ "0,"	//MIKTAR2
				+ "0,"	//MALFAZ_2
				+ "'',"	//RANGEISKONTO
				+ "'',"	//ISLEMTIPI
				+ "'',"	//MALFISKGRUPMU
				+ "'',"	//MALFISKILISKI
				+ "'',"	//STOKILISKI
				+ sqlMetin(orderItem.SATIRNO)+","	//SATIRNO
				+ orderItem.LISTE_FIAT+","	//LISTE_FIAT
				+ sqlMetin(orderItem.STHAR_DOVTIP)+","	//STHAR_DOVTIP
				+ orderItem.STHAR_DOVFIAT+","	//STHAR_DOVFIAT
				+ orderItem.DOVIZ_YTL_KURU+","	//DOVIZ_YTL_KURU
				+ sqlMetin(orderItem.GUID_FISNO)+","	//GUID_FISNO
				+ sqlMetin(orderItem.FISNO)+","	//FISNO
				+ sqlMetin(orderItem.ACIKLAMA)+","	//ACIKLAMA
				+ sqlMetin(orderItem.STHAR_FTIRSIP)+","	//STHAR_FTIRSIP
				+ sqlMetin(orderItem.STHAR_BGTIP)+","	//STHAR_BGTIP
				+ sqlMetin(orderItem.KARMA_KOLI_ILISKI)+","	//KARMA_KOLI_ILISKI
				+ sqlMetin(orderItem.PROJE_KODU)+")";
			veritabani_islemleri.Sql_Exec(sql, SipKal_Con, Tetra_Sabitler.SIRKET_DB_NAME);
			
		} catch (Exception exc) {
			result.data += exc.getMessage();
			result.durum = false;
		}
		return result;
	}

	//DEGISKEN TANIMLARI
	public static Context SipKal_Con=null;	
	
	/**
	 * Listeners of the group surplus grid, created in MalFazlasi_Grup_Penceresini_Ac.
	 */
	private static TextWatcher malfazlasi_grid_text_change = null;
	private static View.OnFocusChangeListener malfazlasi_grid_text_focus =null;
	/**
	 * Tag of the grid field being edited; its second "~" part is the stock code.
	 */
	private static String malfazlasi_miktar_yazilan_stok = "";
	/**
	 * Entries of the form tag~quantity, so the stock code is part [1] and the quantity part [2];
	 * at most one entry per stock.
	 */
	public static ArrayList<String> malfazlasi_stoklar = new ArrayList<String>();
	/**
	 * Value of the grid field before the current edit, used to adjust the running total.
	 */
	private static double malfazlasi_gird_girilen_miktar = 0;

	/**
	 * Lets the user spread a group surplus over stocks. The total field always shows the line's
	 * surplus; any edit is reverted.
	 */
	public  void MalFazlasi_Grup_Penceresini_Ac(final OrderItem orderItem,String malfiskiliski)
	{
		 final Dialog dialog = new Dialog(SipKal_Con);
		 dialog.setContentView(R.layout.malfazlasi);
		 
		 final EditText txt_malfazlasi =(EditText)dialog.findViewById(R.id.txtMalFazlasiAdet);
		 txt_malfazlasi.setText(String.valueOf(orderItem.STHAR_MALFISK));
		 
		 // The free-goods total is fixed to the order item's value; any edit is reverted
		 txt_malfazlasi.addTextChangedListener(new TextWatcher(){
	     		       
	     		         	@Override
	     			    public void afterTextChanged(Editable arg0) {
	     		         	
	     			     }

	     			    @Override
	     			    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) {
	     			       
	     			    }

	     			    @Override
	     			    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	     			    	if(!txt_malfazlasi.getText().toString().equalsIgnoreCase(String.valueOf(orderItem.STHAR_MALFISK)))
	     			    		txt_malfazlasi.setText(String.valueOf(orderItem.STHAR_MALFISK));
	     			    		
	     			    }
		 });
		 
		 final EditText txt_eklenen =(EditText)dialog.findViewById(R.id.txtMalFazlasiEklenenAdet);
		 final EditText txt_kalan =(EditText)dialog.findViewById(R.id.txtMalFazlasiKalanAdet);
		 
		 // Running totals: before a change the old value is stored; after it, added = added − old
		 // + new and remaining = total − added. Example: total 6, added 2, a field going from 2 to
		 // 5 gives added 5 and remaining 1.
		 malfazlasi_grid_text_change = new TextWatcher(){

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				
				try
				{
					malfazlasi_gird_girilen_miktar =Double.parseDouble(((arg0.toString().equalsIgnoreCase(""))?"0":arg0).toString());
				}catch (Exception e) {}
				
				
			}

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				try
				{
				   if(arg0.toString().equalsIgnoreCase(""))
		                arg0  = (CharSequence)"0";	
			 	 
				    double malfazlasi =0,eklenen =0, kalan =0;
				    malfazlasi =Double.parseDouble(txt_malfazlasi.getText().toString());
					eklenen =Double.parseDouble(txt_eklenen.getText().toString());
					kalan =Double.parseDouble(txt_kalan.getText().toString());
					
					eklenen=eklenen-malfazlasi_gird_girilen_miktar+Double.parseDouble(arg0.toString());
					kalan=malfazlasi-eklenen;
					
					txt_eklenen.setText(String.valueOf(eklenen));
					txt_kalan.setText(String.valueOf(kalan));

			        // Replace the earlier entry of the same stock with the new quantity
			        for(int i =0; i<malfazlasi_stoklar.size();i++)
			        {
			        	if(malfazlasi_miktar_yazilan_stok.split("~")[1].toString().equalsIgnoreCase(malfazlasi_stoklar.get(i).split("~")[1]))
			        	{
			        		malfazlasi_stoklar.remove(i);
			        		break;
			        	}
			        }
					
			        malfazlasi_stoklar.add(malfazlasi_miktar_yazilan_stok+"~"+arg0.toString());
			
				}catch (Exception e) {}				
			}
			@Override
			public void afterTextChanged(Editable arg0) {

				
			}			
		 };
		 
		 
        // Focusing a different row records its tag and selects its text; refocusing the same row
        // leaves the selection alone.
        malfazlasi_grid_text_focus= new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(android.view.View v, boolean hasFocus) {
	                if(hasFocus==true){
			       			
			       			EditText txt =((EditText) v);
			       			
			       			if(!malfazlasi_miktar_yazilan_stok.equalsIgnoreCase(txt.getTag().toString()))
			       			{
			       				malfazlasi_miktar_yazilan_stok=txt.getTag().toString();
			       				txt.setSelectAllOnFocus(true);
			       				txt.selectAll();
			       			}
		       			
		                }		
		                
			}
		};

		MalFazlasi_Grup_Bind(dialog, malfiskiliski);
		Button btn_tamam =(Button)dialog.findViewById(R.id.btn_Tamam);		
		// OK validates the totals and saves only when exactly the whole surplus is distributed.
		btn_tamam.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
				double malfazlasi =0,eklenen =0, kalan =0;
			    malfazlasi =Double.parseDouble(txt_malfazlasi.getText().toString());
				eklenen =Double.parseDouble(txt_eklenen.getText().toString());
				kalan =Double.parseDouble(txt_kalan.getText().toString());
				GenelData result=MalFazlasi_Kontrol(malfazlasi, eklenen, kalan);
				if(result.durum)
				{
				   MalFazlasi_Kayit_Islemi(orderItem, dialog);
				}
				else
				{
				   YardimciFonksiyonlar.MessageBox(SipKal_Con.getResources().getString(R.string.uyari).toString(),result.data, SipKal_Con);
				}
				
			}	
			
		});
		
		
		Button btn_kapat =(Button)dialog.findViewById(R.id.btn_kapat);	
		// Close leaves without saving; if the document has no lines, its header is removed and
		// GuidFisno cleared unless the document still exists.
		btn_kapat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Cursor cursor=veritabani_islemleri.KayitGetir(false,"TBLTMPKALEM", new String[]{"STOK_KODU"},"GUID_FISNO='"+Tetra_Sabitler.CBaslikBilgi.GuidFisno+"'","",SipKal_Con, Tetra_Sabitler.SIRKET_DB_NAME);
              if(cursor.getCount() ==0)
              {
            	veritabani_islemleri.VerileriSil("TBLTMPBASLIK","GUID_FISNO='"+Tetra_Sabitler.CBaslikBilgi.GuidFisno+"'", SipKal_Con, Tetra_Sabitler.SIRKET_DB_NAME);  
            	if(!YardimciFonksiyonlar.Siparis_Varmi(Tetra_Sabitler.CBaslikBilgi.GuidFisno,SipKal_Con))
            	   Tetra_Sabitler.CBaslikBilgi.GuidFisno="";
              }
				dialog.cancel();
			}	
			
		});
		dialog.setTitle("Mal Fazlas\u0131 Ekle");
		dialog.show();		
	}
	
	public  void MalFazlasi_Grup_Bind(Dialog dialog,String malfiskiliski)
	{
	      // Builds the stock grid for the group window. STSABITKOSILISKI in the relation text is
	      // replaced by TBLSTSABIT so it filters this table; an empty relation lists every stock.
	      // Paging is off.
	      LinearLayout MainLayout = (LinearLayout) dialog.findViewById(R.id.malfazlasi_mainlayout);
		  HorizontalScrollView scrool =(HorizontalScrollView)dialog.findViewById(R.id.malfazlasi_gridscroll);
		  ListView grid =(ListView)dialog.findViewById(R.id.malfazlasi_book);
		  ListView gridBaslik =(ListView)dialog.findViewById(R.id.malfazlasi_gridBaslik);
		  ListView gridFooter =(ListView)dialog.findViewById(R.id.malfazlasi_gridFooter);
		  Grid_Height grid_height=null;
		  Program_Info.Sayfa_Nesne_Boyutlandir(SipKal_Con,MainLayout);
		  grid_height=Program_Info.grid_height_bul(SipKal_Con,MainLayout);
		  // Scroll and grid heights are the measured space minus 100 and 50 density-independent
		  // pixels.
		  scrool.getLayoutParams().height=(int)(grid_height.scroll-Program_Info.convertDpToPixel(100.0F,SipKal_Con));
		  grid.getLayoutParams().height = (int)(grid_height.grid-Program_Info.convertDpToPixel(50.0F,SipKal_Con));
		  
	

		  
		  String sql_str = "SELECT * FROM TBLSTSABIT WHERE 1 = 1 ";
			if(!malfiskiliski.equalsIgnoreCase(""))
			{
				sql_str += " AND "+malfiskiliski.replace("STSABITKOSILISKI","TBLSTSABIT");						
			}
			
		  Cursor cursor=veritabani_islemleri.Normal_Sorgu(sql_str, SipKal_Con, Tetra_Sabitler.SIRKET_DB_NAME);
		  
		  Datagrid datagrid = new Datagrid();
		  
          Grid_Sira grid_sira = new Grid_Sira();
          grid_sira.aktif = true;
          grid_sira.sql = sql_str;
          
          datagrid.grid_sira = grid_sira;
          datagrid.Siralama = new Hashtable<String, String>();
          datagrid.gridayarlari = new GridAyarlari();
          
          Page page = new Page();
          page.aktif = false;
          page.Modul = "Mal_Fazlasi";
          
          datagrid.page = page;
		  datagrid.Text_Edit_Change = malfazlasi_grid_text_change;
		  datagrid.Text_Edit_Focus = malfazlasi_grid_text_focus;
		  datagrid.Grid(SipKal_Con, cursor,R.layout.gridmalfazlasi, grid, gridBaslik, gridFooter,null,true);		  
	}
		
	/**
	 * Checks a distribution: 0 asks for a quantity, more than the total or less than the total are
	 * refused with messages; exactly the total passes.
	 */
	public  GenelData MalFazlasi_Kontrol(double malfazlasi, double eklenen, double kalan)
	{
			   GenelData result =new GenelData();
			   if(eklenen == 0)
			   {
				 result.data="L\u00fctfen Miktar Giriniz";
				 result.durum=false;
			   }
			   else
			   {
				   if(eklenen >0)
				   {
					   if(eklenen > malfazlasi)
				       { 	
					       result.data = "Toplam "+malfazlasi +" Miktar Ekleyebilirsiniz !";
					       result.durum =false;
					       return result;
			           }
					   
					   if(eklenen < malfazlasi)
				       { 	
					       result.data = malfazlasi+" L\u00fctfen Mal Fazlas\u0131 Miktar\u0131n\u0131 tamamlay\u0131n\u0131z!";
					       result.durum =false;
					       return result;
			           }
				   }
				   
				   result.data = "";
				   result.durum =true;
			   }			   
			   
	    return 	result;
	}

    /**
     * Saves a group distribution: the main line is inserted with no surplus and relation "-2",
     * then each stock with a non-zero quantity becomes a free row linked to it.
     */
    public void MalFazlasi_Kayit_Islemi(OrderItem orderitem, final Dialog dialog)
    {
        Calendar.getInstance();

        GenelData genelData = new GenelData();

        if (orderitem != null)
        {
            orderitem.STHAR_MALFISK = 0.0;
            orderitem.KARMA_KOLI_ILISKI = "-2";
            genelData = OrderItem.insertKalemBilgi(orderitem, SipKal_Con);
        }

        if (genelData.durum)
        {
            for (int i = 0; i < malfazlasi_stoklar.size(); i++) {

                String Stok_Kodu = malfazlasi_stoklar.get(i).split("~")[1].toString();
                String Miktar = malfazlasi_stoklar.get(i).split("~")[2].toString();

                /*Miktarı sıfır ya da boş olan satırlar atlanır*/
                if (!Miktar.equalsIgnoreCase("0") && !Miktar.equalsIgnoreCase(""))
                {

                    OrderItem MalFazlasi_orderitem = new OrderItem();

                    // Every free row shares the main line's SATIRNO (insertMalFazlasi prefixes it
                    // with its KALEMNO) and refers to it through KARMA_KOLI_ILISKI.
                    MalFazlasi_orderitem.SUBE_KODU = Tetra_Sabitler.CBaslikBilgi.SubeKodu;
                    MalFazlasi_orderitem.SATIRNO = orderitem.SATIRNO;
                    MalFazlasi_orderitem.GUID_FISNO = Tetra_Sabitler.CBaslikBilgi.GuidFisno;
                    MalFazlasi_orderitem.FISNO = Tetra_Sabitler.CBaslikBilgi.BelgeNo;
                    MalFazlasi_orderitem.CARI_KODU = Tetra_Sabitler.CBaslikBilgi.CariKodu;

                    MalFazlasi_orderitem.STHAR_ACIKLAMA = Tetra_Sabitler.CBaslikBilgi.CariKodu;
                    MalFazlasi_orderitem.STHAR_CARIKOD=Tetra_Sabitler.CBaslikBilgi.CariKodu2;
                    MalFazlasi_orderitem.STHAR_FTIRSIP = Tetra_Sabitler.CBaslikBilgi.FtirSip;

                    MalFazlasi_orderitem.KARMA_KOLI_ILISKI = orderitem.SATIRNO;


                    MalFazlasi_orderitem.STHAR_MALFISK = Double.parseDouble(Miktar);

                    String Sql = "SELECT *, CASE WHEN (COALESCE(OLCU_BR4,'')<>'' AND COALESCE(OLCU_BR4,'anyType{}')<>'anyType{}') THEN OLCU_BR4 " +
                            "ELSE OLCU_BR1 END AS OLCU_BR, CASE WHEN (COALESCE(OLCU_BR4,'')<>'' AND COALESCE(OLCU_BR4,'anyType{}')<>'anyType{}') THEN '4' ELSE '1' END AS OLCUBR_INDEX FROM TBLSTSABIT WHERE STOK_KODU='" + Stok_Kodu.replace("'", "''") + "'";
                    Cursor cursor = veritabani_islemleri.Normal_Sorgu(Sql, SipKal_Con, Tetra_Sabitler.SIRKET_DB_NAME);
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();


                        // stok_bilgileri reloads the shared record for the free stock, replacing
                        // the main line's values.
                        YardimciFonksiyonlar.Stok_Bilgilerini_Degiskenlere_Ata(cursor);

                        if (!Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("0") && Tetra_Sabitler.StokBilgisi.SAT_DOV_TIP != 0) {
                            int Tic_Bilgisi_Satir_Boyutu_YUKSEKLIK = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, SipKal_Con.getResources().getDisplayMetrics());
                            Dovizli_Satis(Tic_Bilgisi_Satir_Boyutu_YUKSEKLIK);
                        } else {
                            Dovizli_Satis(0);
                        }



                        stok_bilgileri(cursor.getString(cursor.getColumnIndex("STOK_KODU")).toString(), cursor.getString(cursor.getColumnIndex("STOK_ADI")).toString(), Tetra_Sabitler.CBaslikBilgi.FiyatGrubu, Double.parseDouble(cursor.getString(cursor.getColumnIndex("KDV_ORANI")).toString()), cursor, SipKal_Con);

                        MalFazlasi_orderitem.STOK_KODU = Stok_Kodu;
                        MalFazlasi_orderitem.STOK_ADI = Tetra_Sabitler.StokBilgisi.STOK_ADI;
                        double STHAR_KDV = Tetra_Sabitler.StokBilgisi.KDV_ORANI;
                        if (!Tetra_Sabitler.StokBilgisi.KosulDetay.LISTEFIATI.equalsIgnoreCase("0")) {
                            int AktifListFiyatIndeks = (Integer.parseInt(Tetra_Sabitler.StokBilgisi.KosulDetay.LISTEFIATI) - 1);
                            Tetra_Sabitler.StokBilgisi.LISTE_FIAT = Tetra_Sabitler.StokBilgisi.KosulDetay.LISTEFIATI;
                            if (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1") && Tetra_Sabitler.StokBilgisi.SAT_DOV_TIP != 0 && Tetra_Sabitler.OZEL_FIAT_SISTEMI_VARMI.equalsIgnoreCase("E") && Tetra_Sabitler.OZEL_FIYAT_SISTEMI_UYGULANSIN.equalsIgnoreCase("1") && !Tetra_Sabitler.StokBilgisi.STHAR_DOVTIP.equalsIgnoreCase("0")) {
                                Tetra_Sabitler.StokBilgisi.STHAR_DOVFIAT = String.valueOf(Tetra_Sabitler.StokBilgisi.BRUT_FIYAT);
                            }
                        } else {
                            Tetra_Sabitler.StokBilgisi.LISTE_FIAT = String.valueOf(Tetra_Sabitler.CBaslikBilgi.FiyatSecimIndex);
                            if (Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1") && Tetra_Sabitler.StokBilgisi.SAT_DOV_TIP != 0 && Tetra_Sabitler.OZEL_FIAT_SISTEMI_VARMI.equalsIgnoreCase("E") && Tetra_Sabitler.OZEL_FIYAT_SISTEMI_UYGULANSIN.equalsIgnoreCase("1") && !Tetra_Sabitler.StokBilgisi.STHAR_DOVTIP.equalsIgnoreCase("0")) {
                                Tetra_Sabitler.StokBilgisi.STHAR_DOVFIAT = String.valueOf(Tetra_Sabitler.StokBilgisi.BRUT_FIYAT);
                            }
                        }

                        MalFazlasi_orderitem.STHAR_BF = Tetra_Sabitler.StokBilgisi.BRUT_FIYAT;
                        MalFazlasi_orderitem.STHAR_NF = Tetra_Sabitler.StokBilgisi.BRUT_FIYAT;


                        MalFazlasi_orderitem.STHAR_SATISK = 0.0;
                        MalFazlasi_orderitem.STHAR_SATISK2 = 0.0;
                        MalFazlasi_orderitem.STRA_SATISK3 = 0.0;
                        MalFazlasi_orderitem.STRA_SATISK4 = 0.0;
                        MalFazlasi_orderitem.STRA_SATISK5 = 0.0;
                        MalFazlasi_orderitem.STRA_SATISK6 = 0.0;


                        if (Tetra_Sabitler.StokBilgisi.SAT_DOV_TIP != 0 && Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1")) {
                            MalFazlasi_orderitem.STHAR_DOVFIAT = Tetra_Sabitler.StokBilgisi.DOV_SATIS_FIAT;
                            MalFazlasi_orderitem.DOVIZ_YTL_KURU = Double.parseDouble(Tetra_Sabitler.DovizKurlari.get(String.valueOf(Tetra_Sabitler.StokBilgisi.SAT_DOV_TIP)).toString());
                            MalFazlasi_orderitem.STHAR_DOVTIP = Tetra_Sabitler.StokBilgisi.SAT_DOV_TIP;
                        } else {
                            MalFazlasi_orderitem.STHAR_DOVFIAT = 0.0;
                            MalFazlasi_orderitem.DOVIZ_YTL_KURU = 0.0;
                            MalFazlasi_orderitem.STHAR_DOVTIP = 0;
                        }


                        // Orders use the document warehouse from Depo_Kodu_Getir; invoices and
                        // waybills use SATIS_LOCALDEPO.
                        if(Tetra_Sabitler.CBaslikBilgi.IslemTipi==IslemTipleri.MusteriSiparisi || Tetra_Sabitler.CBaslikBilgi.IslemTipi==IslemTipleri.SaticiSiparisi){
                            MalFazlasi_orderitem.DEPO_KODU = Integer.parseInt(Depo_Kodu_Getir());
                        }
                        else if (Tetra_Sabitler.CBaslikBilgi.IslemTipi == IslemTipleri.SatisFaturasi || Tetra_Sabitler.CBaslikBilgi.IslemTipi == IslemTipleri.AlisFaturasi || Tetra_Sabitler.CBaslikBilgi.IslemTipi == IslemTipleri.AlisIadeFaturasi || Tetra_Sabitler.CBaslikBilgi.IslemTipi == IslemTipleri.AlisZayiIadeFaturasi
                                || Tetra_Sabitler.CBaslikBilgi.IslemTipi==IslemTipleri.SatisIrsaliyesi || Tetra_Sabitler.CBaslikBilgi.IslemTipi==IslemTipleri.AlisIrsaliyesi || Tetra_Sabitler.CBaslikBilgi.IslemTipi==IslemTipleri.AlisZayiIadeIrsaliyesi) {
                            MalFazlasi_orderitem.DEPO_KODU = Integer.parseInt((Tetra_Sabitler.SATIS_LOCALDEPO));
                        }


                        MalFazlasi_orderitem.LISTE_FIAT = Integer.parseInt(Tetra_Sabitler.StokBilgisi.LISTE_FIAT);
                        MalFazlasi_orderitem.STHAR_KDV = STHAR_KDV;
                        MalFazlasi_orderitem.STHAR_TARIH = YardimciFonksiyonlar.Gunun_Tarihini_Getir("yyyy-MM-dd");

                        MalFazlasi_orderitem.STHAR_BF = Tetra_Sabitler.StokBilgisi.BRUT_FIYAT;


                        // Same-unit rule as for single free rows: main line's unit when above 1,
                        // else unit 1.
                        if(Tetra_Sabitler.MALFAZLASI_URUN_ILE_AYNI_BIRIMDEN_OLSUN.equalsIgnoreCase("1") && orderitem.OLCUBR>1) {
                            MalFazlasi_orderitem.OLCUBR = orderitem.OLCUBR;

                            if(orderitem.OLCUBR==2) {
                                MalFazlasi_orderitem.OLCU_ADI = "2~" + Tetra_Sabitler.StokBilgisi.OLCU_BR2;
                            }else
                            if(orderitem.OLCUBR==3) {
                                MalFazlasi_orderitem.OLCU_ADI = "3~" + Tetra_Sabitler.StokBilgisi.OLCU_BR3;
                            }else
                            if(orderitem.OLCUBR==4) {
                                MalFazlasi_orderitem.OLCU_ADI = "4~" + Tetra_Sabitler.StokBilgisi.OLCU_BR4;
                            }

                        }else{
                            MalFazlasi_orderitem.OLCUBR = 1;
                            MalFazlasi_orderitem.OLCU_ADI = "1~" + Tetra_Sabitler.StokBilgisi.OLCU_BR1;
                        }


                        // The price is brought to unit 1 and reduced by the current rate chain;
                        // currency type is cleared.
                        double _STHAR_BF = BirimFiyatiHesapla(Tetra_Sabitler.StokBilgisi.SATIS_FIYATI, Tetra_Sabitler.StokBilgisi.DOV_SATIS_FIAT, String.valueOf(MalFazlasi_orderitem.OLCUBR), "1", "/", SipKal_Con)[0];

                        MalFazlasi_orderitem.STHAR_BF = _STHAR_BF;
                        MalFazlasi_orderitem.STHAR_NF = iskonto_uygulanmis_fiyat(_STHAR_BF);
                        MalFazlasi_orderitem.STHAR_DOVTIP = 0;



                        if (MalFazlasi_orderitem.OLCUBR == 1) {
                            MalFazlasi_orderitem.CEVRIM = 1.0;
                        } else if (MalFazlasi_orderitem.OLCUBR == 2) {
                            MalFazlasi_orderitem.CEVRIM = Tetra_Sabitler.StokBilgisi.PAYDA_1 / Tetra_Sabitler.StokBilgisi.PAY1;
                        } else if (MalFazlasi_orderitem.OLCUBR == 3) {
                            MalFazlasi_orderitem.CEVRIM = Tetra_Sabitler.StokBilgisi.PAYDA_2 / Tetra_Sabitler.StokBilgisi.PAY2;
                        } else if (MalFazlasi_orderitem.OLCUBR == 4) {
                            MalFazlasi_orderitem.CEVRIM = Tetra_Sabitler.StokBilgisi.PAYDA_3 / Tetra_Sabitler.StokBilgisi.PAY3;
                        } else if (MalFazlasi_orderitem.OLCUBR == 5) {
                            MalFazlasi_orderitem.CEVRIM = Tetra_Sabitler.StokBilgisi.PAYDA_4 / Tetra_Sabitler.StokBilgisi.PAY4;
                        }

                        MalFazlasi_orderitem.CEVRIM1 = Tetra_Sabitler.StokBilgisi.CEVRIM1;
                        MalFazlasi_orderitem.CEVRIM2 = Tetra_Sabitler.StokBilgisi.CEVRIM2;
                        MalFazlasi_orderitem.CEVRIM3 = Tetra_Sabitler.StokBilgisi.CEVRIM3;
                        MalFazlasi_orderitem.CEVRIM4 = Tetra_Sabitler.StokBilgisi.CEVRIM4;

                        MalFazlasi_orderitem.KAMPANYALIURUN = "0";
                        MalFazlasi_orderitem.URETICI_KODU = "";

                        MalFazlasi_orderitem.STHAR_HTUR = String.valueOf(Tetra_Sabitler.CBaslikBilgi.Sthar_Htur);
                        MalFazlasi_orderitem.STHAR_BGTIP = Tetra_Sabitler.CBaslikBilgi.Sthar_BTip;

                        insertMalFazlasi(MalFazlasi_orderitem);
                    }
                }
            }

            // After all rows, the window closes, the distribution list and stock record are
            // cleared and the grid is rebuilt.
            dialog.cancel();
            malfazlasi_stoklar.clear();

            YardimciFonksiyonlar.Stok_Parametrelerini_Temizle();

            grid_verilerini_goster();
        }
        else
        {
            YardimciFonksiyonlar.MessageBox(SipKal_Con.getResources().getString(R.string.uyari).toString(), genelData.data, SipKal_Con);
        }
    }

    /*Range iskonto hesaplama işlemi*/
    public static void Range_Iskonto_Hesapla()
    {
       /*RANGE İSKONTO*/

        if (Tetra_Sabitler.StokBilgisi.KosulDetay.RANGEISK.equalsIgnoreCase("E")) {
            // Range rate (RANGEISK "E"): three thresholds DEGER1 to 3 with rates ISK1 to 3. MIKTUT
            // "M" measures quantity, "T" quantity × SATIS_FIYATI. Example: thresholds 10, 50, 100
            // and rates 2, 5, 8; quantity 60 gives 5, quantity 150 gives 8.
            double _ISKONTO = 0;
            double _MIKTAR = Tetra_Sabitler.StokBilgisi.STHAR_GCMIK;
            double _TUTAR = Tetra_Sabitler.StokBilgisi.SATIS_FIYATI;

            double HD1 = Double.parseDouble(Tetra_Sabitler.StokBilgisi.KosulDetay.DEGER1);
            double HD2 = Double.parseDouble(Tetra_Sabitler.StokBilgisi.KosulDetay.DEGER2);
            double HD3 = Double.parseDouble(Tetra_Sabitler.StokBilgisi.KosulDetay.DEGER3);

            double IR1 = Double.parseDouble(Tetra_Sabitler.StokBilgisi.KosulDetay.ISK1);
            double IR2 = Double.parseDouble(Tetra_Sabitler.StokBilgisi.KosulDetay.ISK2);
            double IR3 = Double.parseDouble(Tetra_Sabitler.StokBilgisi.KosulDetay.ISK3);

            if (Tetra_Sabitler.StokBilgisi.KosulDetay.MIKTUT.equalsIgnoreCase("M")) {
                if (_MIKTAR >= HD1 && _MIKTAR < HD2) {
                    _ISKONTO = IR1;
                } else if (_MIKTAR >= HD2 && _MIKTAR < HD3) {
                    _ISKONTO = IR2;
                } else if (_MIKTAR >= HD3) {
                    _ISKONTO = IR3;
                }

            } else if (Tetra_Sabitler.StokBilgisi.KosulDetay.MIKTUT.equalsIgnoreCase("T")) {
                if (_MIKTAR * _TUTAR >= HD1 && _MIKTAR * _TUTAR < HD2) {
                    _ISKONTO = IR1;
                } else if (_MIKTAR * _TUTAR >= HD2 && _MIKTAR * _TUTAR < HD3) {
                    _ISKONTO = IR2;
                } else if (_MIKTAR * _TUTAR >= HD3) {
                    _ISKONTO = IR3;
                }
            }

            // Below the first threshold the slot named by HANGIISK gets the condition's own rate
            // back; otherwise the range rate goes into that slot.
            if (_ISKONTO == 0) {
                if (Tetra_Sabitler.StokBilgisi.KosulDetay.HANGIISK.equalsIgnoreCase("1")) {
                    Tetra_Sabitler.StokBilgisi.ISKORAN1 = Tetra_Sabitler.StokBilgisi.KosulDetay.ISKORAN1;
                } else if (Tetra_Sabitler.StokBilgisi.KosulDetay.HANGIISK.equalsIgnoreCase("2")) {
                    Tetra_Sabitler.StokBilgisi.ISKORAN2 = Tetra_Sabitler.StokBilgisi.KosulDetay.ISKORAN2;
                } else if (Tetra_Sabitler.StokBilgisi.KosulDetay.HANGIISK.equalsIgnoreCase("3")) {
                    Tetra_Sabitler.StokBilgisi.ISKORAN3 = Tetra_Sabitler.StokBilgisi.KosulDetay.ISKORAN3;
                } else if (Tetra_Sabitler.StokBilgisi.KosulDetay.HANGIISK.equalsIgnoreCase("4")) {
                    Tetra_Sabitler.StokBilgisi.ISKORAN4 = Tetra_Sabitler.StokBilgisi.KosulDetay.ISKORAN4;
                } else if (Tetra_Sabitler.StokBilgisi.KosulDetay.HANGIISK.equalsIgnoreCase("5")) {
                    Tetra_Sabitler.StokBilgisi.ISKORAN5 = Tetra_Sabitler.StokBilgisi.KosulDetay.ISKORAN5;
                } else if (Tetra_Sabitler.StokBilgisi.KosulDetay.HANGIISK.equalsIgnoreCase("6")) {
                    Tetra_Sabitler.StokBilgisi.ISKORAN6 = Tetra_Sabitler.StokBilgisi.KosulDetay.ISKORAN6;
                }
            } else {
                if (Tetra_Sabitler.StokBilgisi.KosulDetay.HANGIISK.equalsIgnoreCase("1")) {
                    Tetra_Sabitler.StokBilgisi.ISKORAN1 = _ISKONTO;
                } else if (Tetra_Sabitler.StokBilgisi.KosulDetay.HANGIISK.equalsIgnoreCase("2")) {
                    Tetra_Sabitler.StokBilgisi.ISKORAN2 = _ISKONTO;
                } else if (Tetra_Sabitler.StokBilgisi.KosulDetay.HANGIISK.equalsIgnoreCase("3")) {
                    Tetra_Sabitler.StokBilgisi.ISKORAN3 = _ISKONTO;
                } else if (Tetra_Sabitler.StokBilgisi.KosulDetay.HANGIISK.equalsIgnoreCase("4")) {
                    Tetra_Sabitler.StokBilgisi.ISKORAN4 = _ISKONTO;
                } else if (Tetra_Sabitler.StokBilgisi.KosulDetay.HANGIISK.equalsIgnoreCase("5")) {
                    Tetra_Sabitler.StokBilgisi.ISKORAN5 = _ISKONTO;
                } else if (Tetra_Sabitler.StokBilgisi.KosulDetay.HANGIISK.equalsIgnoreCase("6")) {
                    Tetra_Sabitler.StokBilgisi.ISKORAN6 = _ISKONTO;
                }
            }
        }
    }

	/**
	 * "0" for a stock barcode scan, "1" for a serial scan; emptied after each result.
	 */
	public String Barkod_Okutma_Tipi = ""; // 0 BARKOD 1 SERÝ OKUMA
	private static String stok_grid_miktar_yazilan_stok = "";
	private static double stok_grid_girilen_miktar=0;
	/**
	 * True while bulk or row add runs; the grid watcher then does not record the quantity fields
	 * being reset to "0".
	 */
	private static boolean urun_toplu_ekleme_aktif = false;
	
	/**
	 * Picks the warehouse from the document type: FtirSip "6" order warehouse, "1"/"3" sales, "4"
	 * with Tipi "2" purchase, "2"/"4" with Tipi "4" return, Tipi "5" loss-return, "12" loading
	 * exit, "13" sales; others "0".
	 */
	private static String Depo_Kodu_Getir(){
		
		String Depo_Kodu = "0";
	
		//ANA DEPO KODU
		if (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("6")) {
			Depo_Kodu = Tetra_Sabitler.SIPARIS_LOCALDEPO;
		}else if( Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("1") ||
				  Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("3") ){
			Depo_Kodu = Tetra_Sabitler.SATIS_LOCALDEPO;
		}else if( Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("4") && 
				 (Tetra_Sabitler.CBaslikBilgi.Tipi.equalsIgnoreCase("2")) ){
			Depo_Kodu= Tetra_Sabitler.ALIS_LOCALDEPO;
		}else if( (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("2") || Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("4")) && 
				(Tetra_Sabitler.CBaslikBilgi.Tipi.equalsIgnoreCase("4")) ){
			Depo_Kodu= Tetra_Sabitler.IADE_LOCALDEPO;
		}else if( ( Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("2") && (Tetra_Sabitler.CBaslikBilgi.Tipi.equalsIgnoreCase("5") ) )){
			Depo_Kodu= Tetra_Sabitler.ZAYI_IADE_LOCALDEPO;
		}else if( ( Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("4") && (Tetra_Sabitler.CBaslikBilgi.Tipi.equalsIgnoreCase("5") ) )){
			Depo_Kodu= Tetra_Sabitler.ZAYI_IADE_LOCALDEPO;
		}else if( Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("12")){
			Depo_Kodu= Tetra_Sabitler.ARAC_YUKLEME_CIKIS_DEPO;
		}else if( Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("13")){
			Depo_Kodu= Tetra_Sabitler.SATIS_LOCALDEPO;
		}
		
		//DEPO KODLARI BURADA SIRKET | DEPO KODU OLARAK TUTULUR
		//BURADAN GELEN SIRKET KODU VE DEPO KODUNU KULLANARAK OLMASI GEREKEN DEPO KODUNA DÖNÜYORUZ.
		if(Depo_Kodu.indexOf("|") >= 0){
			Depo_Kodu = Depo_Kodu.replace("|","").replace("^","-").split("-")[1].toString();
		}
		Depo_Sube_Kodu_Getir(Depo_Kodu);

		return Depo_Kodu;
		
	}
	
	/**
	 * Checks that the current condition code has an active TBLKOSDETAY row for the stock, directly
	 * by stock code or through the report code chosen by KOSRAPORKODU ("1" group code, "2" to "7"
	 * other code fields). Shows M44 and returns false otherwise.
	 */
	private boolean Kosul_Stok_Kisit_Kontrol(String Stok_kodu){
		
		boolean sonuc = false;
		String Gelen_Rapor_Kodu="";
		
		  //SORGUDA KULLANILMAK UZERE TIRNAKLARI KACIR
		  String Stok_kodu_sql = Stok_kodu == null ? null : Stok_kodu.replace("'", "''");
		  
		  String Grup_Kodu = "";                
		  String Fiyat_Kodu = "";               
		  String Kod1 = "";   
		  String Kod2 = "";
		  String Kod3 = "";
		  String Kod4 = "";
		  String Kod5 = "";
		  
		  
		  Cursor cursor = veritabani_islemleri.Normal_Sorgu("SELECT * FROM TBLSTSABIT WHERE STOK_KODU='" + Stok_kodu_sql +"'", SipKal_Con, Tetra_Sabitler.SIRKET_DB_NAME);
		  if(cursor.getCount()>0){
			cursor.moveToFirst();   
		    Grup_Kodu = cursor.getString(cursor.getColumnIndex("GRUP_KODU"));                
		    Fiyat_Kodu = cursor.getString(cursor.getColumnIndex("FIYATKODU"));               
		    Kod1 = cursor.getString(cursor.getColumnIndex("KOD_1"));   
		    Kod2 = cursor.getString(cursor.getColumnIndex("KOD_2"));
		    Kod3 = cursor.getString(cursor.getColumnIndex("KOD_3"));
		    Kod4 = cursor.getString(cursor.getColumnIndex("KOD_4"));
		    Kod5 = cursor.getString(cursor.getColumnIndex("KOD_5"));
		  }
			 
		  
		  if(Tetra_Sabitler.CBaslikBilgi.KosulGenel.KOSRAPORKODU.equalsIgnoreCase("1")) Gelen_Rapor_Kodu=Grup_Kodu;
		  if(Tetra_Sabitler.CBaslikBilgi.KosulGenel.KOSRAPORKODU.equalsIgnoreCase("2")) Gelen_Rapor_Kodu=Kod1;
		  if(Tetra_Sabitler.CBaslikBilgi.KosulGenel.KOSRAPORKODU.equalsIgnoreCase("3")) Gelen_Rapor_Kodu=Kod2; 
		  if(Tetra_Sabitler.CBaslikBilgi.KosulGenel.KOSRAPORKODU.equalsIgnoreCase("4")) Gelen_Rapor_Kodu=Fiyat_Kodu;
		  if(Tetra_Sabitler.CBaslikBilgi.KosulGenel.KOSRAPORKODU.equalsIgnoreCase("5")) Gelen_Rapor_Kodu=Kod3;
		  if(Tetra_Sabitler.CBaslikBilgi.KosulGenel.KOSRAPORKODU.equalsIgnoreCase("6")) Gelen_Rapor_Kodu=Kod4;
		  if(Tetra_Sabitler.CBaslikBilgi.KosulGenel.KOSRAPORKODU.equalsIgnoreCase("7")) Gelen_Rapor_Kodu=Kod5;
		  // KOSRAPORKODU "8" sets a fixed literal as report code and also accepts any row that has
		  // a report code; those rows are then checked one by one below.
		  if(Tetra_Sabitler.CBaslikBilgi.KosulGenel.KOSRAPORKODU.equalsIgnoreCase("8")) Gelen_Rapor_Kodu="XXXXXXXXXXX";
	      
		  String sql = "";
		  
	      sql="SELECT * FROM TBLKOSDETAY WHERE ";
	      sql += "( ( (STOKKODU = '"+Stok_kodu_sql+"' AND (RAPORKODU IS NULL or RAPORKODU='') ) ";
      
		  sql += "OR (( STOKKODU IS NULL or STOKKODU ='') AND RAPORKODU = '"+Gelen_Rapor_Kodu+"') )";
		      
		  if(Tetra_Sabitler.CBaslikBilgi.KosulGenel.KOSRAPORKODU.equalsIgnoreCase("8"))
		  {
		      sql += "OR (RAPORKODU IS NOT NULL AND RAPORKODU <> '' )";
		  }
		      
	      sql += ") AND ";
	          
		  // Only rows whose start date is today or earlier and whose end date is empty or today or
		  // later count; rows with a stock code come first.
		  sql += "( strftime('%Y-%m-%d',[BASLANGICTARIHI]) <= strftime('%Y-%m-%d','now') AND ";
		  sql += "((BITISTARIHI IS NULL) OR (strftime('%Y-%m-%d',[BITISTARIHI])>= strftime('%Y-%m-%d','now'))) )";
		  sql += "AND KOSUL_KOD = '"+Tetra_Sabitler.CBaslikBilgi.KosulKodu+"' ORDER BY STOKKODU DESC, BASLANGICTARIHI DESC";
		  
		  Cursor cur = veritabani_islemleri.Normal_Sorgu(sql, siparis_kalem.SipKal_Con, Tetra_Sabitler.SIRKET_DB_NAME);
		  if (cur.getCount() > 0){
		      // In mode "8" each row's STOKILISKI up to "--" is used as a condition on TBLSTSABIT,
		      // tried in upper and lower case; an empty relation only checks that the stock
		      // exists. The first row that matches the stock accepts it.
		      if(Tetra_Sabitler.CBaslikBilgi.KosulGenel.KOSRAPORKODU.equalsIgnoreCase("8")){
		    	  while(cur.moveToNext()){
		    		  String Stok_Iliski = "";
		    		  try{
		    			  Stok_Iliski = cur.getString(cur.getColumnIndex("STOKILISKI"));
		    		  }catch(Exception e){
		    			  
		    		  }
		    		  
		    		  try{

		    			if(!Stok_Iliski.equalsIgnoreCase("")){
			    			 int p = Stok_Iliski.indexOf("--");
			    			 String s = Stok_Iliski.substring(0, p); 
			    			 sql = "SELECT * FROM TBLSTSABIT ";
			    			 sql += "WHERE STOK_KODU = '"+Stok_kodu_sql;
			    			 sql += "' AND STOK_KODU IN (SELECT STOK_KODU FROM TBLSTSABIT WHERE (";
			    			 s=s.replace("STSABITKOSILISKI", "TBLSTSABIT");
			    			 
			    			 sql += s.toUpperCase().replace("İ", "I") + " OR " + s.toLowerCase().replace("ı", "i") + ")  )";
		    			}else{
		    				 sql = "SELECT STOK_KODU ";
		    				 sql += "FROM TBLSTSABIT ";
		    				 sql += "WHERE STOK_KODU = '"+Stok_kodu_sql+"'";
		    			}
			    			 
		    			Cursor cur_detay = veritabani_islemleri.Normal_Sorgu(sql, siparis_kalem.SipKal_Con, Tetra_Sabitler.SIRKET_DB_NAME);
			    		 if(cur_detay.getCount() > 0){
		    				sonuc=true;
		    				break;
		    			}
		    		  }catch(Exception e){
		    			  
		    		  }
		    	  }
		      }else{
		    	  sonuc=true;
		      }  	
		  }
	         
	       if(sonuc==false){
				YardimciFonksiyonlar.MessageBox(SipKal_Con.getResources().getString(R.string.uyari).toString(), Stok_kodu + " " + SipKal_Con.getResources().getString(R.string.M44).toString(), SipKal_Con);
		   }
	      return sonuc;

	}
	
	/**
	 * Handles the scanner result. Stock barcodes are processed and, with the auto box ticked, the
	 * next scan starts right away; serial barcodes go to the serial window. Errors are ignored.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {

		IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
		try {

		if (scanningResult != null) {
			if (scanningResult.getContents() != null) {
				
				if(Barkod_Okutma_Tipi.equalsIgnoreCase("0")){
					
					Bakod_Islemleri(scanningResult.getContents());
					
					CheckBox chk_auto = (CheckBox) findViewById(R.id.check_Auto);
					if(chk_auto.isChecked()){

						IntentIntegrator scanIntegrator = new IntentIntegrator((Activity) siparis_kalem.SipKal_Con);
						scanIntegrator.initiateScan();	
					}
					
				}else if(Barkod_Okutma_Tipi.equalsIgnoreCase("1")){
					Seri_Barkod_Bul(scanningResult.getContents());
				}
				
				Barkod_Okutma_Tipi = "";
				

			}
		}
		
		}catch (Exception e) {
		}
	}
	
	//TARTILI URUN BARKODUNDAN MIKTARI AYIKLAR, ILK 7 HANEYI DONDURUR
	public String _28_29_BarkodSec(String OkunanBarkod)
	{
		// Takes the quantity out of a weighed-item barcode and returns its first seven characters
		// as lookup code. For 10 or more characters starting "26", characters 7–9 and 10–11 form
		// kilograms and fraction; otherwise 7–8 and 9–11. Example: "281234501234" gives 1.234 and
		// "2812345". Any parsing error sets the quantity to 1 and returns empty text.
		String kilogram;
		String gram;
		
		try
		{
			
			if (OkunanBarkod.length() > 7) {
				
				if (OkunanBarkod.length() >= 8 && OkunanBarkod.length() <= 9) {
					kilogram = OkunanBarkod.substring(7, 9).toString();
					gram = "000";
	
					Tetra_Sabitler.StokBilgisi.STHAR_GCMIK = Double.parseDouble(kilogram + "." + gram);
					OkunanBarkod = OkunanBarkod.substring(0, 7).toString();
				} else {
					if (OkunanBarkod.length() >= 10) {
						if (OkunanBarkod.substring(0, 2).equalsIgnoreCase("26")) {
							kilogram = OkunanBarkod.substring(7, 10).toString();
							gram = OkunanBarkod.substring(10, 12).toString();
							Tetra_Sabitler.StokBilgisi.STHAR_GCMIK = Double.parseDouble(String.valueOf(Double.parseDouble(kilogram + "." + gram)));
							OkunanBarkod = OkunanBarkod.substring(0, 7).toString();
	
						} else {
							kilogram = OkunanBarkod.substring(7, 9).toString();
							gram = OkunanBarkod.substring(9, 12).toString();
	
							Tetra_Sabitler.StokBilgisi.STHAR_GCMIK = Double.parseDouble(String.valueOf(Double.parseDouble(kilogram + "." + gram)));
							OkunanBarkod = OkunanBarkod.substring(0, 7).toString();
						}
					} else
						OkunanBarkod = "";											
						
				}
				
			}
		} catch (Exception e) {
			Tetra_Sabitler.StokBilgisi.STHAR_GCMIK = 1;
			OkunanBarkod = "";
		}
		
		return OkunanBarkod;

	}
	
	/**
	 * Enables typing quantities in the stock grid and creates its listeners plus the per-row and
	 * bulk add handlers.
	 */
	public void Gridden_Veri_Giris_Aktif()
	{
		// Each change replaces the entry for the focused row with position~stock~quantity; empty
		// text counts as "0". Nothing is recorded while bulk add runs.
		stok_grid_text_change = new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
				
				try
				{
					stok_grid_girilen_miktar = Double.parseDouble((arg0.toString().equalsIgnoreCase("")? "0" : arg0).toString());
				}catch(Exception ex)
				{
						
				}
				

			}

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {

				try
				{
					if(arg0.toString().equalsIgnoreCase(""))arg0 = "0";
					
					for(int i=0;i < miktar_eklenen_stoklar.size();i++)
					{
						if(stok_grid_miktar_yazilan_stok.equalsIgnoreCase(miktar_eklenen_stoklar.get(i).split("~")[0] + "~" + miktar_eklenen_stoklar.get(i).split("~")[1]))
						{
							miktar_eklenen_stoklar.remove(i);
							break;
						}
					}
					
					if(urun_toplu_ekleme_aktif==false)miktar_eklenen_stoklar.add(stok_grid_miktar_yazilan_stok + "~" + arg0.toString() );
					
				}catch(Exception ex)
				{
						
				}
				

			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
			
		};
	
		
		
		// Focusing a different row's field records its tag (position~stock) and selects its text.
		stok_grid_text_focus = new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				
				
				if(hasFocus){
					if(urun_toplu_ekleme_aktif==false){
						EditText txt = (EditText) v;
						
						if(!stok_grid_miktar_yazilan_stok.equalsIgnoreCase(txt.getTag().toString()))
						{
							
							stok_grid_miktar_yazilan_stok=txt.getTag().toString();
							
							txt.setSelectAllOnFocus(true);
							txt.selectAll();
							
						
						}
						
						
					}
				}
			}
		};
		
		
		// Per-row add: the button's tag is the row position. The matching entry, when its quantity
		// is positive and the condition check passes, is added by opening the dialog, setting the
		// quantity and clicking add; the row's field is then reset to "0".
		btnEkleClick =new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				 String tit = SipKal_Con.getResources().getString(R.string.islem).toString();
				    String mes = SipKal_Con.getResources().getString(R.string.M67).toString();
				    final ProgressDialog progDailog = ProgressDialog.show(SipKal_Con, tit, mes,true);
				    new Thread(){
				    @Override
				    public void run() {
					    	// The worker thread only posts this work to the UI thread and then
					    	// dismisses the progress dialog.
					    	runOnUiThread(new Runnable() {
								@Override
								public void run() {
									
									urun_toplu_ekleme_aktif=true;
									
									Button btn = (Button) view;
									int pozisyon = Integer.parseInt(btn.getTag().toString());
									
									boolean nesne_bulundu=false;
									
									for(int i=0;i < miktar_eklenen_stoklar.size();i++)
									{
										boolean islem = true;
										
										if(pozisyon == Integer.parseInt(miktar_eklenen_stoklar.get(i).split("~")[0]) ) 
										{												
														
											String stok_kodu = miktar_eklenen_stoklar.get(i).split("~")[1];
											int miktar = Integer.parseInt(miktar_eklenen_stoklar.get(i).split("~")[2]);
											
											
											if(Tetra_Sabitler.CBaslikBilgi.KosulGenel.URUNKISITLA.equalsIgnoreCase("E"))
											{
												//KOSUL DETAYI YOK İSE SEPETE EKLEME
												if(!Kosul_Stok_Kisit_Kontrol(stok_kodu))
												{
													islem = false;
												}
												
											}
	
											
											if(islem==true)
											{
												if(miktar > 0)
												{
	
													Urun_Detay_Olustur(miktar_eklenen_stoklar.get(i).split("~")[1]);	
													txtmiktar.setText(String.valueOf(miktar));
													btn_Ekle.performClick();
													
													for(int j=0;j < Grid.getChildCount();j++){
														
														for(int m=0;m < ((LinearLayout)Grid.getChildAt(j)).getChildCount();m++){
															if( ((LinearLayout)Grid.getChildAt(j)).getChildAt(m) instanceof EditText){
																EditText txt = (EditText) ((LinearLayout)Grid.getChildAt(j)).getChildAt(m);
																
																if(txt.getTag().toString().equalsIgnoreCase(miktar_eklenen_stoklar.get(i).split("~")[0] + "~" + miktar_eklenen_stoklar.get(i).split("~")[1]))
																{
																	
																	txt.setText("0");	
																	nesne_bulundu=true;
																	
																	break;
																}
															}
														}
														if(nesne_bulundu==true)
														{
															break;
														}
													}
	
												}
											}
											
											break;
										}
										
									}
									
									urun_toplu_ekleme_aktif=false;
															
								}
							});
					    	progDailog.dismiss();
				    }
				    }.start();
			}
		};
		
		
		
		// Bulk add does the same for every recorded entry, then resets every quantity field in the
		// visible rows and empties the list.
		Button btn_toplu_ekle = (Button) findViewById(R.id.btn_toplu_urun_Ekle);
		btn_toplu_ekle.setVisibility(View.VISIBLE);
		btn_toplu_ekle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				
				 String tit = SipKal_Con.getResources().getString(R.string.islem).toString();
				    String mes = SipKal_Con.getResources().getString(R.string.M67).toString();
				    final ProgressDialog progDailog = ProgressDialog.show(SipKal_Con, tit, mes,true);
				    new Thread(){
				    @Override
				    public void run() {
					    runOnUiThread(new Runnable() {
							@Override
							public void run() {
								urun_toplu_ekleme_aktif=true;	

								
								for(int i=0;i < miktar_eklenen_stoklar.size();i++)
								{
									boolean islem = true;												
													
									if(Tetra_Sabitler.CBaslikBilgi.KosulGenel.URUNKISITLA.equalsIgnoreCase("E"))
									{
										//KOSUL DETAYI YOK İSE SEPETE EKLEME
										if(!Kosul_Stok_Kisit_Kontrol(miktar_eklenen_stoklar.get(i).split("~")[1]))
										{
											islem=false;
										}
										
									}

									if(islem==true)
									{
										if(Integer.parseInt(miktar_eklenen_stoklar.get(i).split("~")[2]) > 0)
										{
											Urun_Detay_Olustur(miktar_eklenen_stoklar.get(i).split("~")[1]);									
											txtmiktar.setText(miktar_eklenen_stoklar.get(i).split("~")[2]);
											btn_Ekle.performClick();

										}
									}
								}
								
			
								for(int i=0;i < Grid.getChildCount();i++){
									LinearLayout item = ((LinearLayout)Grid.getChildAt(i));
									
									for(int j=0;j<item.getChildCount();j++){
										if( item.getChildAt(j) instanceof EditText){
											((EditText)item.getChildAt(j)).setText("0");									
										}
									}
								}	
								miktar_eklenen_stoklar.clear();
								urun_toplu_ekleme_aktif=false;
							}
						});
					    	progDailog.dismiss();
				    }
				    }.start();
									
			}
		});
	}

	public void Kalem_Kosul_Bilgileri(Dialog _dialog) {
		// The per-line condition spinner is shown only when conditions and line-based conditions
		// are both on.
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
		// The spinner's first entry is empty, meaning no condition.
		final ArrayList<String> liste_kosul = new ArrayList<String>();
		liste_kosul.add(""); // ilk satiri bos verdim. Bu da isaretsiz anlami
								// tasir zaten

		String Eklenebilir_Kosullar = "";
		// ************************************************************
		// Cariye bagli spin degerleri olacak
		// ************************************************************
		String sql_cari_kosul = "SELECT * FROM TBLCARIKOSUL";
		// Each TBLCARIKOSUL row with a customer field adds its condition code when the current
		// customer matches that field and value; the codes are collected as a quoted list.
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

		// Lists condition codes, limited to the collected ones when there are any (otherwise all),
		// and preselects the header's code (position + 1 because of the empty entry).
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
					// Choosing another code reloads everything that depends on the condition:
					// general and detail data, extra rules, restricted rate, units, warehouses,
					// terms, range rate, permissions and fields. fiyat_combo_degisti keeps the
					// watchers out while this runs.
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
		// Resets the condition part of StokBilgisi to neutral values; numeric text fields get "0"
		// so later parsing in the range and surplus routines does not fail.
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

	/* ALIS YAPABILSIN */
	public void Alis_Yapabilsin(Dialog dialog_kalem) {
		// Shows the purchase quantity field when purchases in sales are allowed; the field feeds
		// ALIS_MIKTAR, which lets a zero-quantity line pass the save check.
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
	/**
	 * Count date kept as year, 0-based month and day for the date dialog.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	private static Button btn_sayim_tarih;
	private static Spinner spin_sayim_depo;
	/* Sayim Icin burasi */

	private void Sayim_Islemleri() {
		// Shows the count row, starts the date at today and offers only SATIS_LOCALDEPO as count
		// warehouse, in a disabled spinner.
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
		// Stores a count for stock, unit and warehouse. default_cevrim is the ratio of the stock's
		// default unit.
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
		// A new combination is inserted with a fixed description, the date converted from
		// dd-MM-yyyy to yyyyMMdd and the stock balance.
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
		// Always succeeds, so the dialog closes after each count.
		return true;
	}

	/*************************************************
	 * SAYIM ICIN Stok Ekrani Faaliyetleri
	 ****************************************************/

	/* Date'i Display Ediyoruz */
	private void updateDisplay() {
		// Shows day-month-year; the month is 0-based in Calendar, hence +1 (month index 2 shows
		// 3).
		text_sayim_tarih.setText(new StringBuilder().append(mDay).append("-")
				.append(mMonth + 1).append("-").append(mYear).append(" "));
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		// Id 0 is the count date picker, opened with the current date; other ids give no dialog.
		case 0:
			return new DatePickerDialog(SipKal_Con, mDateSetListener, mYear,
					mMonth, mDay);
		}
		return null;
	}

	/**
	 * A picked date replaces the stored values and refreshes the label.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			updateDisplay();
		}
	};

	 /**
	  * Cursors of the serial window: available serials and serials added but not yet attached.
	  */
	 public Cursor cursor_seri;
	 public Cursor cursor_serieklenenler;
	 
	 public CheckBox check_seri_auto;
	 
	 public EditText text_seri_no;
	 
	/**
	 * Handles a scanned or typed barcode. The raw code is kept in OKUNAN_BARKOD. A 13-character
	 * code starting "2" that passes the EAN check is treated as a weighed item: its first 12
	 * characters give the quantity and the lookup code.
	 */
	private void Bakod_Islemleri(String okunan_barkod){ 
    	
    	String barkod=okunan_barkod;
    	
    	Tetra_Sabitler.StokBilgisi.OKUNAN_BARKOD=barkod;
    	
    	
    	// 2 ile başlayan 13 haneli geçerli EAN barkodları _28_29_BarkodSec ile çözülür
    	try {
    		if(barkod.substring(0, 1).toString().equalsIgnoreCase("2")){
               	if(barkod.length()==13){
               		if(YardimciFonksiyonlar.EAN_Kontrol(barkod)){
               			barkod = _28_29_BarkodSec(barkod.substring(0, 12));
               		}
               		
               	}
            }			
		} catch (Exception e) {
		}
    	
    	
    	   	
        // Found: the dialog opens for the stock. With the auto box ticked the line is added at
        // once, a toast and a beep confirm it and the keyboard is hidden. Not found: message M45.
        Cursor cursor=barkod_bul(barkod);
       
       
        try {
        	if(cursor.getCount()>0){
        		cursor.moveToFirst();
            	Urun_Detay_Olustur(cursor.getString(cursor.getColumnIndex("STOK_KODU"))).show();
            	
            	
            	CheckBox chk_auto=(CheckBox)findViewById(R.id.check_Auto);
            	if(chk_auto.isChecked()==true){
            		btn_Ekle.performClick();
            		Toast.makeText(SipKal_Con, cursor.getString(cursor.getColumnIndex("STOK_KODU"))+" "+SipKal_Con.getResources().getString(R.string.M60).toString(), 0).show();
            		new ToneGenerator(AudioManager.STREAM_SYSTEM, 100).startTone(ToneGenerator.TONE_PROP_BEEP2);
            		Program_Info.Klavye_Gizle(SipKal_Con);
            	}
                                
        	}else{
        		YardimciFonksiyonlar.MessageBox(SipKal_Con.getResources().getString(R.string.uyari).toString(), SipKal_Con.getResources().getString(R.string.M45).toString(),SipKal_Con);
        	}
        	
			
		} catch (Exception e) {
			throw new RuntimeException(SipKal_Con.getResources().getString(R.string.M45).toString() + e.getMessage().toString());
		}
        
}
   	 
   	/**
   	 * Entries look like "depo-sube"; the branch of the matching warehouse goes into
   	 * DEPODAN_GELEN_SUBE. The last match wins and no match keeps the old value.
   	 */
   	public static void Depo_Sube_Kodu_Getir(String Depo_Kodu){
   		
   		for (int i = 0; i < Tetra_Sabitler.DEPO_SUBE_KODLARI.size(); i++) {
   			if(Depo_Kodu.equalsIgnoreCase(Tetra_Sabitler.DEPO_SUBE_KODLARI.get(i).toString().split("-")[0].toString())){
   				Tetra_Sabitler.DEPODAN_GELEN_SUBE=Tetra_Sabitler.DEPO_SUBE_KODLARI.get(i).toString().split("-")[1].toString();
   			}
		}
   		
   		
   		
   		
   	}
   	
   	private boolean Urun_Kilit_Kontrol(Cursor cursor){
   		// Reads the lock flags of the current Cursor_Stoklar row. KILIT "E" blocks every
   		// operation; the other flags block only the matching document kind. The message names the
   		// blocked operation.
   		boolean sonuc=true;
   		
   		
   		String stok_kodu=Cursor_Stoklar.getString(Cursor_Stoklar.getColumnIndex("STOK_KODU"));
 		String kilit=Cursor_Stoklar.getString(Cursor_Stoklar.getColumnIndex("KILIT"));
 		String satici_sip_kilit=Cursor_Stoklar.getString(Cursor_Stoklar.getColumnIndex("SATICISIPKILIT"));  		
 		String musteri_sip_kilit=Cursor_Stoklar.getString(Cursor_Stoklar.getColumnIndex("MUSTERISIPKILIT"));
 		String satis_kilit=Cursor_Stoklar.getString(Cursor_Stoklar.getColumnIndex("SATISKILIT"));
 		
 		String islem="";
 		if(kilit.equalsIgnoreCase("E")){
 			islem="Tüm İşlemlerde";
 			sonuc=false;
        }else if(Tetra_Sabitler.CBaslikBilgi.IslemTipi==IslemTipleri.SaticiSiparisi && satici_sip_kilit.equalsIgnoreCase("E")){
        	islem="Satici Sipariş İşleminde";
        	sonuc=false;
        }else if(Tetra_Sabitler.CBaslikBilgi.IslemTipi==IslemTipleri.MusteriSiparisi && musteri_sip_kilit.equalsIgnoreCase("E")){
        	islem="Müşteri Sipariş İşleminde";
        	sonuc=false;
        }else if(Tetra_Sabitler.CBaslikBilgi.IslemTipi==IslemTipleri.Satis && satis_kilit.equalsIgnoreCase("E")){
        	islem="Satış İşleminde";
        	sonuc=false;
        }else if(Tetra_Sabitler.CBaslikBilgi.IslemTipi==IslemTipleri.SatisFaturasi && satis_kilit.equalsIgnoreCase("E")){
        	islem="Satış Fatura İşleminde";
        	sonuc=false;
        }else if(Tetra_Sabitler.CBaslikBilgi.IslemTipi==IslemTipleri.SatisIrsaliyesi && satis_kilit.equalsIgnoreCase("E")){
        	islem="Satış İrsaliyesi İşleminde";
        	sonuc=false;
        }
 		
 		
 		if(!sonuc){
 			YardimciFonksiyonlar.MessageBox(SipKal_Con.getResources().getString(R.string.uyari).toString(), stok_kodu+" "+ SipKal_Con.getResources().getString(R.string.M46).toString()+" "+islem+" "+SipKal_Con.getResources().getString(R.string.M47).toString(),SipKal_Con);
 		} 
 		
 		return sonuc;
   		
   	}
   	
   	private void Alanlari_Temizle(){
   		// Puts every filter spinner back on its first entry and empties the search text.
   		for (int i = 0; i < Tetra_Sabitler.Stok_ComboBox_Gruplar.size(); i++) {
   			final Spinner spinner = Tetra_Sabitler.Stok_ComboBox_Gruplar.get(i);  
   			try {
   				spinner.setSelection(0);
			} catch (Exception e) {
			}
   			
		}
   		
   		
   		text_aranan_kriter.setText("");
   	}
   	
 private void Urun_Serilerini_Getir(){
	 
	 
	 // Düzenleme modunda tmp tablodaki seriler korunur
	 if(!Duzenleme_Modu){
		 Seri_Tmp_Tablosunu_Temizle(); 
	 }
	 
	 // Available serial quantity = serial quantity − quantity used on unsent documents, for the
	 // current stock and document warehouse. No rows shows M171.
	 String sql=" SELECT ST.INCKEYNO,ST.DEPOKOD,ST.SERI_NO,(ST.MIKTAR-COALESCE(SK.ADET,0)) AS MIKTAR FROM TBLSERITRA ST ";
	 sql+=" LEFT OUTER JOIN (SELECT S.SERI_NO1,S.STOK_KODU,S.DEPO_KODU,SUM(S.ADET) AS ADET FROM TBLSERI S  ";
	 sql+=" INNER JOIN TBLBELGEKALEM B ON B.SATIRNO=S.SATIRNO  ";
	 sql+=" INNER JOIN TBLBELGEBASLIK F ON F.GUID_FISNO=B.GUID_FISNO AND F.MRK_AKTARILDI=0 ";
	 sql+=" GROUP BY S.SERI_NO1,S.STOK_KODU,S.DEPO_KODU ";
	 sql+=" ) AS SK ON ";
	 sql+=" SK.SERI_NO1=ST.SERI_NO AND SK.STOK_KODU=ST.STOK_KODU AND SK.DEPO_KODU=ST.DEPOKOD  ";
	 sql+=" WHERE ST.STOK_KODU='"+Tetra_Sabitler.StokBilgisi.STOK_KODU+"' AND ST.DEPOKOD='"+Depo_Kodu_Getir()+"' ";
	 
	
	 
	 cursor_seri=veritabani_islemleri.Normal_Sorgu(sql,SipKal_Con,Tetra_Sabitler.SIRKET_DB_NAME);
	 

		if (cursor_seri.getCount()>0) {
			Urun_Serileri_Penceresini_Ac(cursor_seri);
		} else {
			YardimciFonksiyonlar.MessageBox(SipKal_Con.getResources().getString(R.string.uyari).toString(), SipKal_Con.getResources().getString(R.string.M171).toString(),SipKal_Con);
		}
		 
 }

/**
 * Builds the serial window: available serials above, added serials below, with find and scan
 * buttons.
 */
private void Urun_Serileri_Penceresini_Ac(Cursor cursor){

	View _view = LayoutInflater.from(SipKal_Con).inflate(R.layout.seri_penceresi, null);
	Datagrid grid=new Datagrid();		
	gridSeri=(ListView)_view.findViewById(R.id.seri_penceresi_book);
	gridSeri_Baslik=(ListView)_view.findViewById(R.id.seri_penceresi_gridBaslik);
	gridSeriEklenenler=(ListView)_view.findViewById(R.id.seri_penceresi_eklenenler_book);
	gridSeriEklenenler_Baslik=(ListView)_view.findViewById(R.id.seri_penceresi_eklenenler_gridBaslik);
	
	
	text_seri_no=(EditText)_view.findViewById(R.id.text_seri_no);
	
	check_seri_auto=(CheckBox)_view.findViewById(R.id.check_seri_auto);
	
	Button btn_bul=(Button)_view.findViewById(R.id.btn_bul);
	btn_bul.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View view) {
			Urun_Serileri_Goster();
			
		}
	});
	
	
	Button btn_seri_barkod_bul=(Button)_view.findViewById(R.id.btn_seri_barkod_bul);
	btn_seri_barkod_bul.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View view) {
			Barkod_Okutma_Tipi="1";
			IntentIntegrator scanIntegrator = new IntentIntegrator((Activity) SipKal_Con);
            scanIntegrator.initiateScan();		
			
		}
	});
	
	
	text_seri_no.addTextChangedListener(new TextWatcher() {
		
		
		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			
								
		}
		
		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			
			
			
		}
		
		@Override
		public void afterTextChanged(Editable arg0) {
			
			// A trailing newline from a scanner runs the search and empties the field.
			if(arg0.length()>0)
			{
				if(arg0.charAt(arg0.length()-1)=='\n'){
					Urun_Serileri_Goster();
					text_seri_no.setText("");
				}
			}
			
		}
	});
	
	
	
	Urun_Serileri_Goster();
	Eklenen_Serileri_Goster();
	
	
	final AlertDialog dialog = new AlertDialog.Builder(SipKal_Con)
            .setTitle(Tetra_Sabitler.StokBilgisi.STOK_ADI+"-Seriler")
            .setCancelable(false)
            .setView(_view)            
    	    .setPositiveButton("Tamam", null)
    	    .setNegativeButton("İptal", null)
    	    .create();
    	

    	 dialog.show();

    	 // The button handlers are replaced after show, so OK does not close the window by itself;
    	 // it closes only when Seri_Ekleme_Islemi_Tamamla succeeds.
    	 dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
    	 @Override
    	 public void onClick(View view) {
    	 	
    		 Seri_Ekleme_Islemi_Tamamla(dialog);	
    		 
    	 		
    	 }
    	 });
    	 
    	 
    	 
    	 dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
    	 	@Override
    	 	public void onClick(View view) {    	 		
    	 		dialog.cancel();
    	 		
    	 	}
    	});
	
	
	
}

/**
 * Available = quantity − unsent usage − serials already in the basket (unattached temp rows), only
 * rows above 0, leaving out serials fully used on transferred documents. Typed filter text is
 * matched with LIKE, single quotes doubled.
 */
private void Urun_Serileri_Goster(){
	Datagrid datagrid=new Datagrid();
	
	String sql=" SELECT ST.INCKEYNO,ST.DEPOKOD,ST.SERI_NO,ST.ACIK1,ST.ACIK2,(ST.MIKTAR-COALESCE(SK.ADET,0)-COALESCE(SEPET.ADET,0)) AS MIKTAR FROM TBLSERITRA ST ";
	sql+=" LEFT OUTER JOIN (SELECT S.SERI_NO1,S.STOK_KODU,S.DEPO_KODU,SUM(S.ADET) AS ADET FROM TBLSERI S  ";
	sql+=" INNER JOIN TBLBELGEKALEM B ON B.SATIRNO=S.SATIRNO  ";
	sql+=" INNER JOIN TBLBELGEBASLIK F ON F.GUID_FISNO=B.GUID_FISNO AND F.MRK_AKTARILDI=0 ";
	sql+=" GROUP BY S.SERI_NO1,S.STOK_KODU,S.DEPO_KODU ";
	sql+=" ) AS SK ON ";
	sql+=" SK.SERI_NO1=ST.SERI_NO AND SK.STOK_KODU=ST.STOK_KODU AND SK.DEPO_KODU=ST.DEPOKOD  ";
	
	sql+=" LEFT OUTER JOIN (SELECT STOK_KODU,SERI_NO1,DEPO_KODU,SUM(ADET) AS ADET FROM TBLTMPSERI ";			
	sql+=" WHERE GUID_FISNO='' AND SATIRNO='' ";			
	sql+=" AND STOK_KODU='"+Tetra_Sabitler.StokBilgisi.STOK_KODU+"' ";			
	sql+=" GROUP BY SERI_NO1,STOK_KODU,DEPO_KODU) AS SEPET  ";
	sql+=" ON SEPET.SERI_NO1=ST.SERI_NO AND SEPET.STOK_KODU=ST.STOK_KODU AND SEPET.DEPO_KODU=ST.DEPOKOD ";
	
	
	sql+=" WHERE ST.STOK_KODU='"+Tetra_Sabitler.StokBilgisi.STOK_KODU+"' AND ST.DEPOKOD='"+Depo_Kodu_Getir()+"' ";
	sql+=" AND (ST.MIKTAR-COALESCE(SK.ADET,0)-COALESCE(SEPET.ADET,0))>0 ";
	
	
	
	sql+=" AND ST.SERI_NO NOT IN (SELECT SR.SERI_NO1 FROM TBLSERI SR ";
	sql+=" INNER JOIN TBLSERITRA STRA ON STRA.SERI_NO = SR.SERI_NO1 ";
	sql+=" INNER JOIN TBLBELGEKALEM ST ON ST.SATIRNO = SR.SATIRNO ";
	sql+=" INNER JOIN TBLBELGEBASLIK F ON F.GUID_FISNO=ST.GUID_FISNO AND F.MRK_AKTARILDI='1' ";
	sql+=" WHERE (STRA.MIKTAR-SR.ADET)<=0 ";
	sql+=" GROUP BY SR.SERI_NO1) ";
	
	if(!text_seri_no.getText().toString().equalsIgnoreCase("")){
		// Tek tırnaklar kaçırılarak kullanıcı girdisi sorguya eklenir
		sql+=" AND ST.SERI_NO LIKE '%"+text_seri_no.getText().toString().replace("'", "''")+"%' ";
	}
	

	
	cursor_seri=veritabani_islemleri.Normal_Sorgu(sql,SipKal_Con,Tetra_Sabitler.SIRKET_DB_NAME);
	datagrid.Grid(SipKal_Con, cursor_seri,R.layout.gridseripenceresi,  gridSeri,gridSeri_Baslik,null,TouchListener_Seriler,false);
	
	
}

/**
 * Unattached temporary serials of the current stock.
 */
private void Eklenen_Serileri_Goster(){
	Datagrid eklenenler_datagrid=new Datagrid();
	
	String sql="SELECT * FROM TBLTMPSERI WHERE 1=1 ";			
	sql+=" AND GUID_FISNO='' AND SATIRNO='' AND STOK_KODU='"+Tetra_Sabitler.StokBilgisi.STOK_KODU+"' ";			
	
	
	cursor_serieklenenler=veritabani_islemleri.Normal_Sorgu(sql,SipKal_Con,Tetra_Sabitler.SIRKET_DB_NAME);
	eklenenler_datagrid.Grid(SipKal_Con, cursor_serieklenenler,R.layout.gridserieklenenler,  gridSeriEklenenler,gridSeriEklenenler_Baslik,null,TouchListener_Eklenen_Seriler,false);
}

public View.OnTouchListener TouchListener_Seriler = new View.OnTouchListener() {
	public boolean onTouch(View v, MotionEvent event) {
		// Double tap: with SERI_MIK "E" the whole available quantity is added; otherwise a
		// quantity is asked for.
		if (Datagrid.Sayfa_Renklendir(v, event, SipKal_Con) == Click_Olaylari.Double_Click) {
			cursor_seri.moveToPosition((Integer) v.getTag(R.string.Position));
			if (Tetra_Sabitler.StokBilgisi.SERI_MIK.equalsIgnoreCase("E")) {
				Serileri_Tabloya_Ekle(cursor_seri.getString(cursor_seri.getColumnIndex("INCKEYNO")),Tetra_Sabitler.CBaslikBilgi.GuidFisno,"",cursor_seri.getString(cursor_seri.getColumnIndex("MIKTAR")));
			} else {
				Seri_Miktar_Penceresi(cursor_seri.getString(cursor_seri.getColumnIndex("INCKEYNO")),Tetra_Sabitler.CBaslikBilgi.GuidFisno,"");
			}
		}
		return true;
	}
};

public View.OnTouchListener TouchListener_Eklenen_Seriler = new View.OnTouchListener() {
	public boolean onTouch(View v, MotionEvent event) {
		// Double tap on an added serial removes it.
		if (Datagrid.Sayfa_Renklendir(v, event, SipKal_Con) == Click_Olaylari.Double_Click) {
			cursor_serieklenenler.moveToPosition((Integer) v.getTag(R.string.Position));
			Serileri_Tablodan_Cikar(cursor_serieklenenler.getString(cursor_serieklenenler.getColumnIndex("STOK_KODU")), cursor_serieklenenler.getString(cursor_serieklenenler.getColumnIndex("SERI_NO1")));
		}
		return true;
	}
};

public ListView gridSeri,gridSeri_Baslik;
public ListView gridSeriEklenenler,gridSeriEklenenler_Baslik;

	/**
	 * Empty Seri_Satir_No attaches every unattached temp serial of the stock to the given document
	 * and line. Otherwise each listed TBLSERITRA row is added while the line quantity is above 0:
	 * an existing temp row for the same stock, serials and warehouse is increased, else a new
	 * unattached row is inserted.
	 */
	public void Serileri_Tabloya_Ekle(String Seri_Satir_No, String Guid,String SatirNo,String Seri_Miktar) {
		String Stok_Kodu = Tetra_Sabitler.StokBilgisi.STOK_KODU;
		String Plasiyer_Kodu = Tetra_Sabitler.PLASIYER_KODU;
		String Sql = "";
		String Sql_Insert = "";

		if (Seri_Satir_No.equalsIgnoreCase("")){
			//--Seri ekleme yaparken seri satirno için sadece update işlemi yapılıyor
			Sql_Insert = " UPDATE TBLTMPSERI SET GUID_FISNO='"+Guid +"',SATIRNO='"+SatirNo +"' ";
			Sql_Insert += " WHERE STOK_KODU='" + Stok_Kodu + "' AND GUID_FISNO='' AND SATIRNO='' ";
			veritabani_islemleri.Sql_Exec(Sql_Insert, SipKal_Con,Tetra_Sabitler.SIRKET_DB_NAME);
		}else{
			double stok_miktari = Tetra_Sabitler.StokBilgisi.STHAR_GCMIK;
				
			Sql = "SELECT * FROM TBLSERITRA WHERE INCKEYNO IN (" + Seri_Satir_No+ ")";
			Cursor cursor = veritabani_islemleri.Normal_Sorgu(Sql, SipKal_Con,Tetra_Sabitler.SIRKET_DB_NAME);
			if (cursor.getCount()> 0) {
				while (cursor.moveToNext()) {
					if (stok_miktari > 0) {
						String SeriNo1 = cursor.getString(cursor.getColumnIndex("SERI_NO"));
						String SeriNo2 = cursor.getString(cursor.getColumnIndex("ACIK1"));
						String SeriNo3 = cursor.getString(cursor.getColumnIndex("ACIK2"));
						String Miktar = Seri_Miktar.equalsIgnoreCase("")?cursor.getString(cursor.getColumnIndex("MIKTAR")):Seri_Miktar;
						String Depo_Kodu = cursor.getString(cursor.getColumnIndex("DEPOKOD"));
						
						Sql = "SELECT * FROM TBLTMPSERI WHERE STOK_KODU='"+ Stok_Kodu + "' AND SERI_NO1='" + SeriNo1
								+ "' AND SERI_NO2='" + SeriNo2 + "' AND SERI_NO3='"+ SeriNo3 + "' AND DEPO_KODU='"+Depo_Kodu+ "'";
						Cursor eklenmis_seriler_cursor = veritabani_islemleri.Normal_Sorgu(Sql, SipKal_Con,Tetra_Sabitler.SIRKET_DB_NAME);
	
						if (eklenmis_seriler_cursor.getCount() > 0) {
							eklenmis_seriler_cursor.moveToFirst();
							Sql_Insert = "UPDATE TBLTMPSERI SET  ADET=ADET+"+ Miktar + " WHERE INCKEYNO='"+ eklenmis_seriler_cursor.getString(eklenmis_seriler_cursor.getColumnIndex("INCKEYNO")) + "'";
							veritabani_islemleri.Sql_Exec(Sql_Insert, SipKal_Con,Tetra_Sabitler.SIRKET_DB_NAME);
						} else {
							Sql_Insert = "INSERT INTO TBLTMPSERI ";
							Sql_Insert += "(STOK_KODU,SERI_NO1,SERI_NO2,SERI_NO3,ADET,GUID_FISNO,SATIRNO,PLASIYER_KODU,DEPO_KODU)";
							Sql_Insert += "VALUES(";
							Sql_Insert += "'"+ Stok_Kodu + "','" + SeriNo1 + "','"+ SeriNo2+ "','" + SeriNo3 + "','" + Miktar+ "','','','"+Plasiyer_Kodu+"','" + Depo_Kodu + "')";
	
							veritabani_islemleri.Sql_Exec(Sql_Insert, SipKal_Con,Tetra_Sabitler.SIRKET_DB_NAME);
						}
					}
				}
			}
			Eklenen_Serileri_Goster();
			Urun_Serileri_Goster();
		}
	}

private void Seri_Ekleme_Islemi_Tamamla(final android.app.Dialog detaydialog) {
				// Total of unattached serials of the stock; 0 (SUM over no rows reads as 0) shows
				// M172. Otherwise the total becomes the line quantity, the line is inserted and
				// both dialogs close.
				String sql = "SELECT SUM(ADET) AS ADET FROM TBLTMPSERI WHERE 1=1 ";
				double ADETP = 0;
				
				sql += " AND GUID_FISNO='' AND STOK_KODU='"+ Tetra_Sabitler.StokBilgisi.STOK_KODU + "' ";
				Cursor cursor = veritabani_islemleri.Normal_Sorgu(sql, SipKal_Con,Tetra_Sabitler.SIRKET_DB_NAME);
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					ADETP = cursor.getDouble(cursor	.getColumnIndex("ADET"));

					if (ADETP == 0) {
						YardimciFonksiyonlar.MessageBox(
							SipKal_Con.getResources().getString(R.string.uyari).toString(),	
							SipKal_Con.getResources().getString(R.string.M172).toString(),
							SipKal_Con);
					} else {
						Tetra_Sabitler.StokBilgisi.STHAR_GCMIK = ADETP;
						Urunu_Ekle();
						Cift_Kilik_Kontrol = false;						
						Dialog_UrunDetay.cancel();
						detaydialog.cancel();
					}
				} else {
					YardimciFonksiyonlar.MessageBox(
							SipKal_Con.getResources().getString(R.string.uyari).toString(),	
							SipKal_Con.getResources().getString(R.string.M172).toString(),
							SipKal_Con);
				}
}

private void Serileri_Tablodan_Cikar(String Stok_Kodu, String Seri_No) {
		// Removes every temp row with that stock and serial number.
		String sql = " DELETE FROM TBLTMPSERI WHERE STOK_KODU='" + Stok_Kodu+ "' AND SERI_NO1='" + Seri_No + "' ";
		veritabani_islemleri.Sql_Exec(sql, SipKal_Con,Tetra_Sabitler.SIRKET_DB_NAME);
		Eklenen_Serileri_Goster();
		Urun_Serileri_Goster();
	}

private void Seri_Tmp_Tablosunu_Temizle() {
		// Deletes all unattached temporary serials.
		String sql = " DELETE FROM TBLTMPSERI WHERE GUID_FISNO='' AND SATIRNO='' ";
		veritabani_islemleri.Sql_Exec(sql, SipKal_Con,Tetra_Sabitler.SIRKET_DB_NAME);
	}

/**
 * Asks for a quantity of one serial. Adding is allowed only up to the serial's stored MIKTAR;
 * otherwise M177 is shown and the window stays open.
 */
private void Seri_Miktar_Penceresi(String Seri_Satir_No, String Guid, String SatirNo) {
		LayoutInflater factory = LayoutInflater.from(SipKal_Con);
		final View _view = factory.inflate(R.layout.seri_miktar_penceresi,null);
		
		String Seri_No ="";
		String Sql = "SELECT * FROM TBLSERITRA WHERE INCKEYNO IN (" + Seri_Satir_No+ ")";
		Cursor cursor = veritabani_islemleri.Normal_Sorgu(Sql, SipKal_Con,Tetra_Sabitler.SIRKET_DB_NAME);
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			Seri_No =cursor.getString(cursor.getColumnIndex("SERI_NO"));
		}
	
		/*
		 * Miktar
		 */
		final EditText txt_seri_miktar = (EditText) _view.findViewById(R.id.text_seri_miktar);
		
		final AlertDialog dialog = new AlertDialog.Builder(SipKal_Con).setTitle(Seri_No+"-Seri Miktar").setCancelable(false)
			.setView(_view).setPositiveButton("Ekle", null)
			.setNegativeButton("İptal",null).create();
		dialog.show();
		// The dialog stays open when the entered quantity exceeds the serial's stock
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {

							int Eklenecek_Seri_Miktari = Integer.parseInt(txt_seri_miktar.getText().toString());
							
							int Seri_Miktari=0;
							String Sql = "SELECT * FROM TBLSERITRA WHERE INCKEYNO IN (" + Seri_Satir_No+ ")";
							Cursor cursor = veritabani_islemleri.Normal_Sorgu(Sql, SipKal_Con,Tetra_Sabitler.SIRKET_DB_NAME);
							if (cursor.getCount() > 0) {
								cursor.moveToFirst();
								Seri_Miktari =cursor.getInt(cursor.getColumnIndex("MIKTAR"));
							}
							
							if (Seri_Miktari >= Eklenecek_Seri_Miktari)
								{
									Serileri_Tabloya_Ekle(Seri_Satir_No, Guid,SatirNo,txt_seri_miktar.getText().toString());
									dialog.cancel();
								}
							else
								{
								YardimciFonksiyonlar.MessageBox(SipKal_Con.getResources().getString(R.string.uyari).toString(), 
										SipKal_Con.getResources().getString(R.string.M177).toString(), SipKal_Con);	
								}
						}
					});
	
	}

private void Seri_Barkod_Bul(String Seri_No) {
		// A scanned serial becomes the filter. With the auto box ticked the first listed row is
		// added, then the filter is emptied and the list refreshed.
		text_seri_no.setText(Seri_No);
		Urun_Serileri_Goster();
		if (check_seri_auto.isChecked()) {
			cursor_seri.moveToPosition(0);
			if (Tetra_Sabitler.StokBilgisi.SERI_MIK.equalsIgnoreCase("E")) {
				Serileri_Tabloya_Ekle(cursor_seri.getString(cursor_seri.getColumnIndex("INCKEYNO")),Tetra_Sabitler.CBaslikBilgi.GuidFisno,"",cursor_seri.getString(cursor_seri.getColumnIndex("MIKTAR")));
			} else {
				Seri_Miktar_Penceresi(cursor_seri.getString(cursor_seri.getColumnIndex("INCKEYNO")),Tetra_Sabitler.CBaslikBilgi.GuidFisno,"");
			}
			text_seri_no.setText("");
			Urun_Serileri_Goster();
		}
	}

/**
 * Applies per-field settings stored in TBLXMLAYAR rows of TIP '8', matched by field name; any
 * error leaves the fields unchanged.
 */
public void Ayar_Oku() {
		try{
			Cursor cursor = veritabani_islemleri.Normal_Sorgu("SELECT * FROM TBLXMLAYAR WHERE TIP='8'", SipKal_Con,Tetra_Sabitler.SIRKET_DB_NAME);
		
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtmiktar, "text_miktar");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, spinolcubr, "spin_olcu_birimleri");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtmiktar2, "text_miktar2");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtmalfisk, "text_malfisk");
			
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, chkdovizlitakip, "chk_dovizli_takip");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtdovizfiat, "text_doviz_fiat");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, spindoviztipi, "spin_doviz_tipi");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtkur, "text_kur");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtstokfiat, "text_stok_fiat");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, spinfiyatbr, "spin_fiyat_birimleri");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, btnnetfiyat, "btn_net_fiyat");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, spindepo, "spin_depo");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, btndepobakiye, "btn_depo_bakiye");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtvadearttir, "text_vade_arttir");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, spinvade, "spin_vade");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtaciklama, "text_aciklama");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtisk1, "text_isk1");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtisk2, "text_isk2");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtisk3, "text_isk3");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtisk4, "text_isk4");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtisk5, "text_isk5");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtisk6, "text_isk6");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtalis, "text_alis");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, btnfiyat1, "btn_fiyat1");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, btnfiyat2, "btn_fiyat2");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, btnfiyat3, "btn_fiyat3");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, btnfiyat4, "btn_fiyat4");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtmalfstokkodu,"text_malf_stok_kodu");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtmalfmik1, "text_malf_mik_1");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtmalf1, "text_malf_1");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtmalfmik2, "text_malf_mik_2");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtmalf2, "text_malf_2");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtkdvoran, "txt_KdvOran");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtkdvtutar, "txt_KdvTutar");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtkdvdahil, "txt_Kdv_Dahil");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txttoplamtutar, "txt_ToplamTutar");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtdetayinckeyno, "txt_detayinckeyno");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtdepokodu, "txt_depo_kodu");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtcevrim, "txt_cevrim1");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtcevrim2, "txt_cevrim2");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtcevrim2, "txt_cevrim2");
		}
		catch(Exception ee)	{}
	}
	/**
	 * Balance button of the current dialog, set in Nesneleri_Degiskenlerine_Ata.
	 */
	private static Button btndepobakiye;
}
