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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SlidingDrawer;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.zxing.integration.android.IntentIntegrator;
import java.util.Timer;
import java.util.TimerTask;

public class siparis_kalem extends Activity {
	
	public static Context SipKal_Con;
	private static boolean fiyat_combo_degisti = false;
	private static TextWatcher iskonto_focus;
	private static TextWatcher fiyat_focus;	
	private static View.OnFocusChangeListener txt_focus;
	private static String deger="";
	private static EditText text_aranan_kriter;
	public static Timer barkod_kontrol_timer;
	public String Barkod_Okutma_Tipi = "";
	private static CheckBox chkalanlaritemizle,chkBakiyesiOlanlar;
	private static CheckBox chkdovizlitakip;
	private static TextView txtstokfiat , txtdovizfiat;
	public int SagKilik_Grid_Kontrol;
	private static int haric_tutulacak_txt_id=-1;
	private static AdapterView.OnItemSelectedListener SpinGruplar;
	private static String Stok_Kisit_Eski="";
	TimerTask timer_tick = new TimerTask() {
		@Override
		public void run() {
			barkod_okutma_durum = false;
			Log.i("SiparisKalem", "timer_tick");
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.siparis_kalem);

		SipKal_Con = this;		
		
		barkod_kontrol_timer=new Timer();
		barkod_kontrol_timer.schedule(timer_tick, 5000, 5000); 

		Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(siparis_kalem.this, true));
		YardimciFonksiyonlar.lockScreenOrientation(this);
		Program_Info.Klavye_Ac(SipKal_Con);		
		Depolari_Yukle();
		grid_verilerini_goster();
		/******************** Iskonto textbox'ının içindeki değişikliğe göre işlem yap ************************/
		iskonto_focus = new TextWatcher() {
        	public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
        		if (!fiyat_combo_degisti && !arg0.toString().equalsIgnoreCase("") && !arg0.toString().equalsIgnoreCase(deger))
                {
        			iskonto_fiyat_txt_change();
        			if (Tetra_Sabitler.StokBilgisi.KosulDetay.MIKTUT.equalsIgnoreCase("T"))
					{
        				Range_Iskonto_Hesapla();
					}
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
					if (!fiyat_combo_degisti && !arg0.toString().equalsIgnoreCase("") && !arg0.toString().equalsIgnoreCase(deger))
	                {
						if(Tetra_Sabitler.DOVIZLI_SATIS_VAR.equalsIgnoreCase("1") && Tetra_Sabitler.StokBilgisi.SAT_DOV_TIP>0 && !chkdovizlitakip.isChecked() )
							Tetra_Sabitler.StokBilgisi.DOV_SATIS_FIAT = Double.parseDouble(txtdovizfiat.getText().toString().equalsIgnoreCase("") ? "0" : txtdovizfiat.getText().toString()); 
						else
						{ 
							Tetra_Sabitler.StokBilgisi.BRUT_FIYAT = Double.parseDouble(txtstokfiat.getText().toString().equalsIgnoreCase("") ? "0" : txtstokfiat.getText().toString());
							Tetra_Sabitler.StokBilgisi.SATIS_FIYATI = Double.parseDouble(txtstokfiat.getText().toString().equalsIgnoreCase("") ? "0" : txtstokfiat.getText().toString()); 
						}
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
						
					if (hasFocus) {
	                    EditText txt = (EditText) v;
	                    haric_tutulacak_txt_id= txt.getId();
	                    
	                    txt.setSelectAllOnFocus(true);
	                    txt.selectAll();
	                    InputMethodManager mgr = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
	                    mgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
	                }
				}};
				
				chkBakiyesiOlanlar=(CheckBox)findViewById(R.id.check_Bakiyesi_Olanlar);
				chkBakiyesiOlanlar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
				{

					@Override
					public void onCheckedChanged(CompoundButton arg0,boolean arg1) 
					{
						try
						{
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
			text_aranan_kriter.setOnFocusChangeListener(new View.OnFocusChangeListener() {

				public void onFocusChange(View v, boolean hasFocus) {
						EditText txt = (EditText) v;
	                	txt.setSelectAllOnFocus(true);
	                	txt.selectAll();
						}});
			
			text_aranan_kriter.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View arg0) {
					text_aranan_kriter.setSelectAllOnFocus(true);
                	text_aranan_kriter.selectAll();
				}});
				
			Program_Info.txt_konumlan(text_aranan_kriter);
			
			text_aranan_kriter.addTextChangedListener(new TextWatcher() {
		        public void onTextChanged(CharSequence arg0, int arg1, int arg2,
						int arg3) {
		        	if(Tetra_Sabitler.TEXT_ICERIK_DEGISTIGINDE_ARAMA_YAP.equalsIgnoreCase("1") && !arg0.toString().equalsIgnoreCase("") && !arg0.toString().equalsIgnoreCase(Stok_Kisit_Eski))
			            {
		        			Stok_Bul();
		        		}
				}
				public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
						int arg3) {
					Stok_Kisit_Eski=arg0.toString();
				}
				public void afterTextChanged(Editable arg0) {
					// Satır sonuyla biten metin okutulmuş bir barkod olarak işlenir
					if ((arg0.length() > 0) && (arg0.charAt(arg0.length() - 1) == '\n')) {
			        	String barcode = arg0.subSequence(0, arg0.length()-1).toString();
			            Bakod_Islemleri(barcode);
			            text_aranan_kriter.setText("");
			        }
				}
		    });
			
			text_aranan_kriter.setOnKeyListener(new View.OnKeyListener() {

				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					boolean handled = false;
			        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
			        	Bakod_Islemleri(text_aranan_kriter.getText().toString());
			            text_aranan_kriter.setText("");
			            handled = true;
			        }
			        return handled;
				}});
			
			SpinGruplar=new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> v, View arg0,
							int arg2, long arg3) {
						Spinner spin = (Spinner) v;
						if (Tetra_Sabitler.COMBO_LISTBOX_ARAMA_YAPILSIN.equalsIgnoreCase("1") && !spin.getSelectedItem().toString().equalsIgnoreCase("Tümü") && Integer.parseInt(spin.getTag().toString()) == Tetra_Sabitler.Stok_ListComboBoxConfig.size())
							Stok_Bul();
						 
						YardimciFonksiyonlar yardimcifonksiyonlar = new YardimciFonksiyonlar();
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
						linear.getLayoutParams().height=(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, SipKal_Con.getResources().getDisplayMetrics());
						Tetra_Sabitler.Stok_ComboBox_Gruplar = YardimciFonksiyonlar.ConfigureCombobox(linear, Tetra_Sabitler.Stok_ListComboBoxConfig, SpinGruplar, SipKal_Con);
				}
			}

			if(Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("14"))//Sipariş Tipi Sayım Siparişi ise
			{
				Sayim_Islemleri();
			}
			
		final SlidingDrawer drawer = (SlidingDrawer) findViewById(R.id.sipariskalem_slidingDrawer);
		drawer.open();
		Gridleri_Boyutlandir(2);
		drawer.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener()
		{
			public void onDrawerOpened()
			{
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
				if(Tetra_Sabitler.SIPARIS_KALEM_ALANLARINI_TEMIZLE != chkalanlaritemizle.isChecked())
				{
					Tetra_Sabitler.SIPARIS_KALEM_ALANLARINI_TEMIZLE=chkalanlaritemizle.isChecked();
					try
					{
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
		chkalanlaritemizle.setChecked(Tetra_Sabitler.SIPARIS_KALEM_ALANLARINI_TEMIZLE);
	}
	
	@Override
	public void onBackPressed()
	{
		
	}
	/**************************************************   Context Menü Seçenekleri ******************************************/	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo)
	{
	    super.onCreateContextMenu(menu, v, menuInfo);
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
}
