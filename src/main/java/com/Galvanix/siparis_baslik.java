/*
 * Edits the header of a document held in the shared static Tetra_Sabitler.CBaslikBilgi, and lists
 * the earlier documents of the same CariKodu and FtirSip. onCreate binds the views and their
 * listeners, and each listener writes user edits straight into CBaslikBilgi. txt_doldur copies
 * CBaslikBilgi back into the views and locks or unlocks them depending on whether GuidFisno is
 * empty. Gecmis_Siparisleri_Listele fills the grid, and a touched row copies its keys into the
 * Tetra_Sabitler.ISLEM_ fields, which the context-menu actions Yazdir, Duzenle, Sil and Izle then
 * act on. Views are kept in static fields for the static Yeni_Belgeno_Getir, so onCreate must
 * assign them before that method runs.
 */
package com.Galvanix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.UUID;

/**
 * Activity behind the header form; apart from view references and the picker date, every header
 * value it shows or edits lives in Tetra_Sabitler.
 */
public class siparis_baslik extends Activity {
	
	/**************************************************************************/
	/**** Class Değişkenlerini Tanımla ****************************************/
	/**************************************************************************/
	
	/*** Static Değişkenler ***/
	static final int DATE_DIALOG_ID = 0;
	/**
	 * View references are static so that the static Yeni_Belgeno_Getir and the listeners can reach
	 * them; each onCreate overwrites them with the views of the newest instance.
	 */
	private static Button btnyenikayit,btnvadearttir,btnvadeazalt,btntarih;
	/**
	 * Cursor of the listed documents; Gecmis_Siparisleri_Listele replaces it and TouchListener
	 * moves it to the touched row, so the grid and the listener must work from this same cursor.
	 */
	private static Cursor Onceki_Siparisler;
	private static CheckBox chkKdvDahil,chkPesinSatis;
	/**
	 * Context of the current instance, assigned first in onCreate because nearly every helper call
	 * below receives it.
	 */
	private static Context SipBaslik_Con; 
	/**
	 * Items are "code-description" strings for the two code spinners and plain codes for the
	 * project spinner; spinner positions index straight into these lists.
	 */
	private static ArrayList<String> ozel_kod1_liste,ozel_kod2_liste,proje_kodu_liste;
	/**
	 * spin_ozel_kod1 and spin_ozel_kod2, like text_ozel_kod1 and text_ozel_kod2, are assigned only
	 * when their feature flags are on and stay null otherwise, which is why txt_doldur wraps their
	 * calls in try blocks.
	 */
	private static Spinner spinfiatlistesi,spinkosul,spin_ozel_kod1,spin_ozel_kod2,spin_proje_kodu;
	private static TextView txtcarikodu,txtbelgeno,txttarih,txtvade,txtteslimcarikodu;
	private static TextView txtcariisk1,txtcariisk2,txtcariisk3,text_ozel_kod1,text_ozel_kod2;
	/**
	 * Maps each condition code shown in spinkosul to its position: "" to 0, then the queried codes
	 * from 1 upward. It is static and only added to, so codes from an earlier build stay present.
	 */
	public static Dictionary<String, Integer> Kosul_Idler = new Hashtable<String, Integer>();
	/**
	 * Receives the cari_kosul argument of spin_kosulkodu_olustur.
	 */
	public static String kosul_kodu;
    /*** Static Değişkenler ***/
	
	/*** Class Değişkenleri ***/
	private int mYear;
    /**
     * Date shown by updateDisplay and handed to the picker; mMonth is zero-based, as in Calendar.
     */
    private int mMonth;
    private int mDay;
    /*** Class Değişkenleri ***/
    /**************************************************************************/
    /**** Class Değişkenlerini Tanımla ****************************************/
    /**************************************************************************/
    
    
    /* Sayfa Yüklenirken yapılacak işlemler */
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.siparis_baslik);
        SipBaslik_Con = this;
        // Installs the app's handler as the default for threads without their own, so the
        // RuntimeException thrown by the new-record button ends up there.
        Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(this,true));
        YardimciFonksiyonlar.lockScreenOrientation(this);
        LinearLayout MainLayout = (LinearLayout) findViewById(R.id.siparisbaslik_mainlayout);
        HorizontalScrollView scrool = (HorizontalScrollView) findViewById(R.id.siparisbaslik_gridscroll);
        ListView grid = (ListView) findViewById(R.id.siparisbaslik_book);
        // The layout is sized first, then the heights computed by grid_height_bul are applied to
        // the scroll view and to the list.
        Program_Info.Sayfa_Nesne_Boyutlandir(SipBaslik_Con, MainLayout);
        Grid_Height grid_height = Program_Info.grid_height_bul(SipBaslik_Con, MainLayout);
        scrool.getLayoutParams().height = grid_height.scroll;
        grid.getLayoutParams().height = grid_height.grid;
        // An empty CariKodu means no header is loaded yet, so Cari_Bilgisi_Al fills CBaslikBilgi
        // before any view reads from it.
        if (Tetra_Sabitler.CBaslikBilgi.CariKodu.equalsIgnoreCase("")){
        	Cari_Bilgisi_Al();
        }
        txtvade = (TextView) findViewById(R.id.text_vade);
        spinfiatlistesi = (Spinner) findViewById(R.id.spin_fiat);
        spinkosul = (Spinner) findViewById(R.id.spin_kosul);
        txtcariisk1 = (TextView) findViewById(R.id.text_cari_isk1);
        // EKSI_ISKONTO_GIRILEBILIR_ALAN names at most one of the three fields ("1", "2" or "3")
        // that accepts a sign; for example "2" lets only txtcariisk2 take negative input.
        if (Tetra_Sabitler.EKSI_ISKONTO_GIRILEBILIR_ALAN.equalsIgnoreCase("1")){
        	txtcariisk1.setInputType(InputType.TYPE_CLASS_NUMBER |InputType.TYPE_NUMBER_FLAG_SIGNED);
        }
        // On focus loss, text that Double.parseDouble rejects, such as "" or "12,5", is first
        // replaced with "0.0", so the second parse cannot fail and ISKORANI becomes 0.0. On focus
        // gain the whole text is selected so that typing replaces it; the cast assumes the layout
        // view is an EditText.
        txtcariisk1.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			public void onFocusChange(View arg0, boolean arg1) {
				if (!arg1){
					TextView txt = (TextView) arg0;
					try{
						Double.parseDouble(txt.getText().toString());
					}catch (Exception e){
						e.printStackTrace();
						txt.setText("0.0");
					}
					Tetra_Sabitler.CBaslikBilgi.KosulGenel.ISKORANI = Double.parseDouble(txt.getText().toString());
				}else{
					EditText txt = (EditText) arg0;
					txt.setSelected(true);
					txt.selectAll();
				}
			}
		});
        txtcariisk2 = (TextView) findViewById(R.id.text_cari_isk2);
        if (Tetra_Sabitler.EKSI_ISKONTO_GIRILEBILIR_ALAN.equalsIgnoreCase("2")){
        	txtcariisk2.setInputType(InputType.TYPE_CLASS_NUMBER |InputType.TYPE_NUMBER_FLAG_SIGNED);
        }
        // Same pattern as the first discount field, storing the parsed value in ISKORANI2.
        txtcariisk2.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			public void onFocusChange(View arg0, boolean arg1) {
				if (!arg1){
					TextView txt = (TextView) arg0;
					try{
						Double.parseDouble(txt.getText().toString());
					}catch (Exception e){
						e.printStackTrace();
						txt.setText("0.0");
					}
					Tetra_Sabitler.CBaslikBilgi.KosulGenel.ISKORANI2 = Double.parseDouble(txt.getText().toString());
				}else{
					EditText txt = (EditText) arg0;
					txt.setSelected(true);
					txt.selectAll();
				}
			}
		});
        txtcariisk3 = (TextView) findViewById(R.id.text_cari_isk3);
        if (Tetra_Sabitler.EKSI_ISKONTO_GIRILEBILIR_ALAN.equalsIgnoreCase("3")){
        	txtcariisk3.setInputType(InputType.TYPE_CLASS_NUMBER |InputType.TYPE_NUMBER_FLAG_SIGNED);
        }
        // Same pattern again, storing the parsed value in ISKORANI3.
        txtcariisk3.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			public void onFocusChange(View arg0, boolean arg1) {
				if (!arg1){
					TextView txt = (TextView) arg0;
					try{
						Double.parseDouble(txt.getText().toString());
					}catch (Exception e){
						e.printStackTrace();
						txt.setText("0.0");
					}
					Tetra_Sabitler.CBaslikBilgi.KosulGenel.ISKORANI3 = Double.parseDouble(txt.getText().toString());
				}else{
					EditText txt = (EditText) arg0;
					txt.setSelected(true);
					txt.selectAll();
				}
			}
		});
        // The code row gets a 41dp height only when at least one of the two codes is enabled;
        // otherwise it keeps the height the layout gives it.
        if (Tetra_Sabitler.OZEL_KOD1.equalsIgnoreCase("E") || Tetra_Sabitler.OZEL_KOD2.equalsIgnoreCase("E")){
	        LinearLayout linear_ozel_kod = (LinearLayout) findViewById(R.id.linear_ozel_kod);
	        linear_ozel_kod.getLayoutParams().height = (int) Program_Info.convertDpToPixel(41, SipBaslik_Con);
	        if (Tetra_Sabitler.OZEL_KOD1.equalsIgnoreCase("E")){
	        	// With OZEL_KOD1_TABLODAN "E" the code is picked from the rows of TBLOZELKOD1;
	        	// otherwise it is typed into text_ozel_kod1.
	        	if (Tetra_Sabitler.OZEL_KOD1_TABLODAN.equalsIgnoreCase("E")){
	        		spin_ozel_kod1 = (Spinner) findViewById(R.id.spin_ozel_kod1);
	        		spin_ozel_kod1.getLayoutParams().width = (int) Program_Info.convertDpToPixel(130, SipBaslik_Con);
	        		Cursor cursor = veritabani_islemleri.Normal_Sorgu("SELECT OZELKOD,ACIKLAMA FROM TBLOZELKOD1", SipBaslik_Con,Tetra_Sabitler.SIRKET_DB_NAME);
	        		ozel_kod1_liste = new ArrayList<String>();
	        		// Each row becomes "OZELKOD-ACIKLAMA"; a null column is concatenated as the
	        		// text "null".
	        		if (cursor.getCount()>0){
		        		while (cursor.moveToNext()){
		        			ozel_kod1_liste.add(cursor.getString(cursor.getColumnIndex("OZELKOD"))+"-"+cursor.getString(cursor.getColumnIndex("ACIKLAMA")));
		        		}
	        		}
	        		// The adapter works on ozel_kod1_liste itself, so the positions the listener
	        		// receives index the same list.
	        		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,Program_Info.Spin_Style_Getir(),ozel_kod1_liste);  
	        		spin_ozel_kod1.setAdapter(adapter);
	        		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        		// Splitting on "-" recovers code and description: "K01-ABC" gives "K01" and
	        		// "ABC". "K01-" splits to just ["K01"], so reading index 1 throws and the
	        		// catch clears both values. A description that contains "-" keeps only its
	        		// first part.
	        		spin_ozel_kod1.setOnItemSelectedListener(new OnItemSelectedListener() {
	
						public void onItemSelected(AdapterView<?> arg0, View arg1,
								int arg2, long arg3) {
							try{
								Tetra_Sabitler.CBaslikBilgi.OzelKod1 = ozel_kod1_liste.get(arg2).split("-")[0];
								Tetra_Sabitler.CBaslikBilgi.OzelKod1_Aciklama = ozel_kod1_liste.get(arg2).split("-")[1];
							}catch (Exception e){
								Tetra_Sabitler.CBaslikBilgi.OzelKod1 = "";
								Tetra_Sabitler.CBaslikBilgi.OzelKod1_Aciklama = "";
							}
						}
	
						public void onNothingSelected(AdapterView<?> arg0) {
							
						}
					});
	        		// Preselects the stored OzelKod1 by comparing codes without regard to case;
	        		// the first match ends the search.
	        		if (!Tetra_Sabitler.CBaslikBilgi.OzelKod1.equalsIgnoreCase("")){
	        			for (int i=0;i<ozel_kod1_liste.size();i++){
	        				if (Tetra_Sabitler.CBaslikBilgi.OzelKod1.equalsIgnoreCase(ozel_kod1_liste.get(i).split("-")[0])){
	        					spin_ozel_kod1.setSelection(i);
	        					break;
	        				}
	        			}
	        		}
	        	}else{
	        		text_ozel_kod1 = (TextView) findViewById(R.id.text_ozel_kod1);
	        		text_ozel_kod1.setText(Tetra_Sabitler.CBaslikBilgi.OzelKod1);
	        		text_ozel_kod1.getLayoutParams().width = (int) Program_Info.convertDpToPixel(70, SipBaslik_Con);
	        		// A typed code is stored when focus leaves the field, and its description is
	        		// cleared because a typed code has no table row to take one from.
	        		text_ozel_kod1.setOnFocusChangeListener(new OnFocusChangeListener() {
						
						public void onFocusChange(View arg0, boolean arg1) {
							if (!arg1){
								TextView txt = (TextView) arg0;
								Tetra_Sabitler.CBaslikBilgi.OzelKod1 = txt.getText().toString();
								Tetra_Sabitler.CBaslikBilgi.OzelKod1_Aciklama = "";
							}else{
								EditText txt = (EditText) arg0;
								txt.setSelected(true);
								txt.selectAll();
							}
						}
					});
	        	}
	        }
	        if (Tetra_Sabitler.OZEL_KOD2.equalsIgnoreCase("E")){
	        	if (Tetra_Sabitler.OZEL_KOD2_TABLODAN.equalsIgnoreCase("E")){
	        		spin_ozel_kod2 = (Spinner) findViewById(R.id.spin_ozel_kod2);
	        		spin_ozel_kod2.getLayoutParams().width = (int) Program_Info.convertDpToPixel(130, SipBaslik_Con);
	        		// Same list building as for the first code, from TBLOZELKOD2.
	        		Cursor cursor = veritabani_islemleri.Normal_Sorgu("SELECT OZELKOD,ACIKLAMA FROM TBLOZELKOD2", SipBaslik_Con,Tetra_Sabitler.SIRKET_DB_NAME);
	        		ozel_kod2_liste = new ArrayList<String>();
	        		if (cursor.getCount()>0){
		        		while (cursor.moveToNext()){
		        			ozel_kod2_liste.add(cursor.getString(cursor.getColumnIndex("OZELKOD"))+"-"+cursor.getString(cursor.getColumnIndex("ACIKLAMA")));
		        		}
	        		}
	        		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,Program_Info.Spin_Style_Getir(),ozel_kod2_liste);  
	        		spin_ozel_kod2.setAdapter(adapter);
	        		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        		// Besides code and description, this listener also reads the description as a
	        		// day count: for "K05-30", ODEMEGUNU becomes 30 and txtvade shows "30". After
	        		// a failed split, the return skips that step, and a description that is not an
	        		// integer leaves ODEMEGUNU unchanged.
	        		spin_ozel_kod2.setOnItemSelectedListener(new OnItemSelectedListener() {
	
						public void onItemSelected(AdapterView<?> arg0, View arg1,
								int arg2, long arg3) {
							try{
								Tetra_Sabitler.CBaslikBilgi.OzelKod2 = ozel_kod2_liste.get(arg2).split("-")[0];
								Tetra_Sabitler.CBaslikBilgi.OzelKod2_Aciklama = ozel_kod2_liste.get(arg2).split("-")[1];
							}catch (Exception e){
								Tetra_Sabitler.CBaslikBilgi.OzelKod2 = "";
								Tetra_Sabitler.CBaslikBilgi.OzelKod2_Aciklama = "";
								return;
							}
							try{
								Tetra_Sabitler.CBaslikBilgi.KosulGenel.ODEMEGUNU = Integer.parseInt(ozel_kod2_liste.get(arg2).split("-")[1]);
								txtvade.setText(ozel_kod2_liste.get(arg2).split("-")[1]);
							}catch (Exception e){
								
							}
						}
	
						public void onNothingSelected(AdapterView<?> arg0) {
							
						}
					});
	        		// Preselects the stored OzelKod2 the same way as for the first code.
	        		if (!Tetra_Sabitler.CBaslikBilgi.OzelKod2.equalsIgnoreCase("")){
	        			for (int i=0;i<ozel_kod2_liste.size();i++){
	        				if (Tetra_Sabitler.CBaslikBilgi.OzelKod2.equalsIgnoreCase(ozel_kod2_liste.get(i).split("-")[0])){
	        					spin_ozel_kod2.setSelection(i);
	        					break;
	        				}
	        			}
	        		}
	        	}else{
	        		text_ozel_kod2 = (TextView) findViewById(R.id.text_ozel_kod2);
	        		text_ozel_kod2.setText(Tetra_Sabitler.CBaslikBilgi.OzelKod2);
	        		text_ozel_kod2.getLayoutParams().width = (int) Program_Info.convertDpToPixel(70, SipBaslik_Con);
	        		// Typed second code, stored on focus loss with an empty description.
	        		text_ozel_kod2.setOnFocusChangeListener(new OnFocusChangeListener() {
						
						public void onFocusChange(View arg0, boolean arg1) {
							if (!arg1){
								TextView txt = (TextView) arg0;
								Tetra_Sabitler.CBaslikBilgi.OzelKod2 = txt.getText().toString();
								Tetra_Sabitler.CBaslikBilgi.OzelKod2_Aciklama = "";
							}else{
								EditText txt = (EditText) arg0;
								txt.setSelected(true);
								txt.selectAll();
							}
						}
					});
	        	}
	        }
        }
        // Project codes come from TBLPROJE without a blank entry, so once a row is selected
        // Proje_Kodu holds one of the listed codes.
        if (Tetra_Sabitler.PROJE_UYGULAMASI.equalsIgnoreCase("E")){
        	LinearLayout linear_proje_kodu = (LinearLayout) findViewById(R.id.linear_proje_kodu);
        	linear_proje_kodu.getLayoutParams().height = (int) Program_Info.convertDpToPixel(41, SipBaslik_Con);
        	spin_proje_kodu = (Spinner) findViewById(R.id.spin_proje_kodu);
    		spin_proje_kodu.getLayoutParams().width = (int) Program_Info.convertDpToPixel(130, SipBaslik_Con);
    		Cursor cursor = veritabani_islemleri.Normal_Sorgu("SELECT PROJE_KODU FROM TBLPROJE", SipBaslik_Con,Tetra_Sabitler.SIRKET_DB_NAME);
    		proje_kodu_liste = new ArrayList<String>();
    		if (cursor.getCount()>0){
        		while (cursor.moveToNext()){
        			proje_kodu_liste.add(cursor.getString(cursor.getColumnIndex("PROJE_KODU")));
        		}
    		}
    		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,Program_Info.Spin_Style_Getir(),proje_kodu_liste);  
    		spin_proje_kodu.setAdapter(adapter);
    		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    		spin_proje_kodu.setOnItemSelectedListener(new OnItemSelectedListener() {

				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// The position indexes proje_kodu_liste directly, since the adapter holds that
					// same list.
					Tetra_Sabitler.CBaslikBilgi.Proje_Kodu = proje_kodu_liste.get(arg2);
				}

				public void onNothingSelected(AdapterView<?> arg0) {
					
				}
			});
        }
        btnvadearttir = (Button) findViewById(R.id.btn_vade_arttir);
        btnvadeazalt = (Button) findViewById(R.id.btn_vade_azalt);
        siparis_islemleri siparis_islemleri1 = new siparis_islemleri();
        siparis_islemleri1.button_goster();
        chkKdvDahil = (CheckBox) findViewById(R.id.chk_KdvDahil);
        // Any change of state, whether by the user or by setChecked in txt_doldur, sets
        // FIYATLAR_KDV_DAHIL_SECILDI. From then on, txt_doldur takes the box state from KdvDahilmi
        // ("E" or "H") instead of from FIYATLAR_KDV_DAHIL. Android fires this listener only when
        // the checked state actually changes.
        chkKdvDahil.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				Tetra_Sabitler.FIYATLAR_KDV_DAHIL_SECILDI = true;
				if (arg1){
					Tetra_Sabitler.CBaslikBilgi.KdvDahilmi = "E";
				}else{
					Tetra_Sabitler.CBaslikBilgi.KdvDahilmi = "H";
				}
			}
		});
        chkPesinSatis = (CheckBox) findViewById(R.id.chk_PesinSatis);
        // Tipi follows the box, including when txt_doldur sets the box from Tipi, in which case
        // the same value is written back.
        chkPesinSatis.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				if (chkPesinSatis.isChecked()){
					Tetra_Sabitler.CBaslikBilgi.Tipi = "1"; //// peşin satış
				}else{
					Tetra_Sabitler.CBaslikBilgi.Tipi = "2"; //// vadeli satış
				}
			}
		});
        // The box is shown only when PESIN_SATIS_YAPILIYOR is "1" and IslemTipi is SatisFaturasi
        // or SatisIrsaliyesi; INVISIBLE keeps its space in the layout.
        if (Tetra_Sabitler.PESIN_SATIS_YAPILIYOR.equalsIgnoreCase("1") 
        		&& (Tetra_Sabitler.CBaslikBilgi.IslemTipi == IslemTipleri.SatisFaturasi
        		|| Tetra_Sabitler.CBaslikBilgi.IslemTipi == IslemTipleri.SatisIrsaliyesi)){
        	chkPesinSatis.setVisibility(View.VISIBLE);
        }else{
        	chkPesinSatis.setVisibility(View.INVISIBLE);
        }
        btntarih = (Button) findViewById(R.id.btn_tarih);
        btntarih.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// showDialog routes to onCreateDialog with DATE_DIALOG_ID.
				showDialog(DATE_DIALOG_ID);
			}
		});
        // The date row is hidden by a zero width when SIPARIS_TESLIM_TARIHINE_MUDAHELE is "0" or
        // FtirSip is "1"; the date is still computed and stored below.
        if (Tetra_Sabitler.SIPARIS_TESLIM_TARIHINE_MUDAHELE.equalsIgnoreCase("0") 
        		|| Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("1")){
        	LinearLayout linear_teslim_tarihi = (LinearLayout) findViewById(R.id.linear_teslim_tarihi);
        	linear_teslim_tarihi.getLayoutParams().width = 0;
        }
        // FIYAT_VADE_ISK_GOZUKMESIN "1" collapses the row to 0 by 0 by replacing its LayoutParams;
        // otherwise VADE_GUNUNE_MUDAHALE_EDEBILSIN "0" only disables it. txt_doldur sets these
        // enabled states again later, so its rules decide the final state.
        if (Tetra_Sabitler.FIYAT_VADE_ISK_GOZUKMESIN.equalsIgnoreCase("1")){
        	LinearLayout linervade =(LinearLayout) findViewById(R.id.linear_vade);
            linervade.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
        }else if (Tetra_Sabitler.VADE_GUNUNE_MUDAHALE_EDEBILSIN.equalsIgnoreCase("0")){
        	txtvade.setEnabled(false);
			btnvadearttir.setEnabled(false);
			btnvadeazalt.setEnabled(false);
        }
        // The starting date is today, moved forward by SIPARISTE_TESLIM_SURESI_MIN_GUN days when
        // that value is positive. Calendar.add carries into the next month, so adding 3 to the
        // 30th of a 31-day month gives the 2nd.
        Calendar tarih = Calendar.getInstance();
        // get the current date
        if (Tetra_Sabitler.SIPARISTE_TESLIM_SURESI_MIN_GUN>0){
        	tarih.add(Calendar.DATE, Tetra_Sabitler.SIPARISTE_TESLIM_SURESI_MIN_GUN);
        }
        mYear = tarih.get(Calendar.YEAR);
        mMonth = tarih.get(Calendar.MONTH);
        mDay = tarih.get(Calendar.DAY_OF_MONTH);
        // updateDisplay both shows the date and stores it in TeslimTarih, so the header gets a
        // date even if the picker is never opened.
        updateDisplay();
        ArrayList<String> liste_fiatlistesi = new ArrayList<String>();
        // A price entry is left out when GIZLI_FIYATLAR contains its name written with a space;
        // for example "Fiyat 2,Fiyat 4" leaves ["Fiyat1", "Fiyat3"]. Positions therefore need not
        // equal price numbers, which is why the listener and txt_doldur match on the item text.
        if (Tetra_Sabitler.GIZLI_FIYATLAR.indexOf("Fiyat 1") == -1){
        	liste_fiatlistesi.add("Fiyat1");
        }
        if (Tetra_Sabitler.GIZLI_FIYATLAR.indexOf("Fiyat 2") == -1 ){
        	liste_fiatlistesi.add("Fiyat2");
        }
        if (Tetra_Sabitler.GIZLI_FIYATLAR.indexOf("Fiyat 3")== -1 ){
        	liste_fiatlistesi.add("Fiyat3");
        }
        if (Tetra_Sabitler.GIZLI_FIYATLAR.indexOf("Fiyat 4")==-1 ){
        	liste_fiatlistesi.add("Fiyat4");
        }
        ArrayAdapter<String> adapter_fiatlistesi = new ArrayAdapter<String>(this,Program_Info.Spin_Style_Getir(),liste_fiatlistesi);  
        spinfiatlistesi.setAdapter(adapter_fiatlistesi);
        adapter_fiatlistesi.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Maps the chosen label to a LISTEFIATI from 1 to 4; with the list ["Fiyat1", "Fiyat3"],
        // position 1 sets 3.
        spinfiatlistesi.setOnItemSelectedListener(new OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				if (arg0.getAdapter().getItem(arg2).toString().equalsIgnoreCase("Fiyat1")){
					Tetra_Sabitler.CBaslikBilgi.KosulGenel.LISTEFIATI = 1;
				}else if (arg0.getAdapter().getItem(arg2).toString().equalsIgnoreCase("Fiyat2")){
					Tetra_Sabitler.CBaslikBilgi.KosulGenel.LISTEFIATI = 2;
				}else if (arg0.getAdapter().getItem(arg2).toString().equalsIgnoreCase("Fiyat3")){
					Tetra_Sabitler.CBaslikBilgi.KosulGenel.LISTEFIATI = 3;
				}else if (arg0.getAdapter().getItem(arg2).toString().equalsIgnoreCase("Fiyat4")){
					Tetra_Sabitler.CBaslikBilgi.KosulGenel.LISTEFIATI = 4;
				}
			}

			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
        // Every change of the text, typed or set by code, is parsed into ODEMEGUNU; empty or
        // non-numeric text gives 0, so ODEMEGUNU mirrors the field.
        txtvade.addTextChangedListener(new TextWatcher() {
			
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				try{
					Tetra_Sabitler.CBaslikBilgi.KosulGenel.ODEMEGUNU = Integer.parseInt(txtvade.getText().toString());
				}catch (Exception e){
					Tetra_Sabitler.CBaslikBilgi.KosulGenel.ODEMEGUNU = 0;
				}
			}
			
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}
			
			public void afterTextChanged(Editable arg0) {
				
			}
		});
        txtvade.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			public void onFocusChange(View arg0, boolean arg1) {
				if (arg1){
					EditText txt = (EditText) arg0;
					txt.setSelectAllOnFocus(true);
					txt.selectAll();
				}
			}
		});
        // With ODEMEGUNU at 30 the text becomes "31"; setText already runs the watcher, and the
        // next line parses the same text again, so both steps leave 31.
        btnvadearttir.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				txtvade.setText(String.valueOf(Tetra_Sabitler.CBaslikBilgi.KosulGenel.ODEMEGUNU+1));
				Tetra_Sabitler.CBaslikBilgi.KosulGenel.ODEMEGUNU = Integer.parseInt(txtvade.getText().toString());
			}
		});
        // Does nothing at 0, so this button cannot take ODEMEGUNU from 0 to -1.
        btnvadeazalt.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				if (Tetra_Sabitler.CBaslikBilgi.KosulGenel.ODEMEGUNU != 0){
					txtvade.setText(String.valueOf(Tetra_Sabitler.CBaslikBilgi.KosulGenel.ODEMEGUNU-1));
					Tetra_Sabitler.CBaslikBilgi.KosulGenel.ODEMEGUNU = Integer.parseInt(txtvade.getText().toString());
				}
			}
		});
        btnyenikayit = (Button) findViewById(R.id.btn_yeni_kayit);
        // Starts a new header. The temp rows of the current GuidFisno are removed before the id is
        // cleared, then the header is reset and reloaded and a new number is fetched. A failure of
        // Yeni_Belgeno_Getir is rethrown with the M34 text prefixed, and reaches the handler
        // installed at the start of onCreate.
        btnyenikayit.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				
				siparis_kalem.tmp_tablo_sil(Tetra_Sabitler.CBaslikBilgi.GuidFisno,SipBaslik_Con);
				Tetra_Sabitler.CBaslikBilgi.GuidFisno = "";
				YardimciFonksiyonlar.CbaslikBilgi_Temizle();
				Cari_Bilgisi_Al();
				try{
					Yeni_Belgeno_Getir();
				}catch (Exception e){
					throw new RuntimeException(SipBaslik_Con.getResources().getString(R.string.M34).toString() + e.getMessage().toString());
				}
				
				// With conditions enabled, the condition of the reloaded header and its extras are
				// loaded once more after the number is fetched.
				if (Tetra_Sabitler.KOSUL_UYGULAMASI_VARMI.equalsIgnoreCase("E")){
					KosGenel _kosgenel = new KosGenel();
					_kosgenel.KosulGenelBilgisiAl(Tetra_Sabitler.CBaslikBilgi.KosulKodu,SipBaslik_Con);
					YardimciFonksiyonlar.KosGenel_Degiskenlere_Yukle(_kosgenel);
					KosulEk KosulEk = new KosulEk();
					KosulEk.Ek_Kosul_Bilgileri_Kontrol(SipBaslik_Con,false);
				}
				// updateDisplay writes the picker date back into TeslimTarih after the reset. The
				// button then disables itself, and txt_doldur unlocks the form because GuidFisno
				// is now empty.
				updateDisplay();
				btnyenikayit.setEnabled(false);
				txt_doldur();
			}
		});
        // The button is usable only while a document id is held.
        if (Tetra_Sabitler.CBaslikBilgi.GuidFisno.equalsIgnoreCase("")){
			btnyenikayit.setEnabled(false);
		}else{
			btnyenikayit.setEnabled(true);
		}
        Button btnayrinti = (Button) findViewById(R.id.btn_ayrinti);
        // Cari_Ekstre gets its data through its static fields, assigned from Tetra_Sabitler.CB
        // before the Intent, which carries no extras.
        btnayrinti.setOnClickListener(new OnClickListener() {
			
			public void onClick(View arg0) {
				Cari_Ekstre.Cari_Kodu = Tetra_Sabitler.CB.CARI_KOD;
				Cari_Ekstre.Cari_Isim = Tetra_Sabitler.CB.CARI_ISIM;
				Cari_Ekstre.EMail = Tetra_Sabitler.CB.EMAIL;
				startActivity(new Intent(siparis_baslik.this,Cari_Ekstre.class));
			}
		});
        Gecmis_Siparisleri_Listele();
        
        // With conditions enabled the spinner is built, and it is disabled when
        // FARKLI_KOSUL_SECIMI is "0". Otherwise the condition row is collapsed to 0 by 0.
        if (Tetra_Sabitler.KOSUL_UYGULAMASI_VARMI.equalsIgnoreCase("E")){
        	if (Tetra_Sabitler.FARKLI_KOSUL_SECIMI.equalsIgnoreCase("0")){
        		spinkosul.setEnabled(false);
        	}
	        spin_kosulkodu_olustur(Tetra_Sabitler.CBaslikBilgi.KosulKodu,SipBaslik_Con);
        }else{
			LinearLayout linerkosul = (LinearLayout) findViewById(R.id.linear_kosul);
			linerkosul.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
        }
        txtbelgeno = (TextView) findViewById(R.id.text_belge_no);
        // Number editing is blocked when BELGE_NOLARINA_MUD_EDEBILSIN is "0", except for FtirSip
        // "2" and "4", for which Yeni_Belgeno_Getir leaves the number empty.
        if (Tetra_Sabitler.BELGE_NOLARINA_MUD_EDEBILSIN.equalsIgnoreCase("0") && 
	        		!Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("2") && !Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("4")){
        	txtbelgeno.setFocusable(false);
        	txtbelgeno.setEnabled(false);
        }
        // Copies the field into BelgeNo on every change, including the setText calls made by
        // Yeni_Belgeno_Getir.
        txtbelgeno.addTextChangedListener(new TextWatcher() {

			
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				Tetra_Sabitler.CBaslikBilgi.BelgeNo = txtbelgeno.getText().toString();
			}
			
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			public void afterTextChanged(Editable s) {
				
			}
		});
        // With no document open, a fresh number is fetched and TBLTMPBASLIK is searched for a
        // pending header with the same CARI_KODU and FTIRSIP and a TIPI other than '999'; only the
        // first such row is used.
        if (Tetra_Sabitler.CBaslikBilgi.GuidFisno.equalsIgnoreCase("")){
        	Yeni_Belgeno_Getir();
        	String[] baslik_alanlar={"CARI_KODU","FTIRSIP","GUID_FISNO","ODEMEGUNU","KOSULKODU","FIYAT_SECIM_INDEX","PROJEKODU","KOD1","KOD2","KDV_DAHILMI"};
        	String Kosul = "CARI_KODU=" + DatabaseUtils.sqlEscapeString(Tetra_Sabitler.CBaslikBilgi.CariKodu)
    		+ " AND FTIRSIP=" + DatabaseUtils.sqlEscapeString(Tetra_Sabitler.CBaslikBilgi.FtirSip) + " AND TIPI<>'999'";
        	Cursor cursor = veritabani_islemleri.KayitGetir(false, "TBLTMPBASLIK", baslik_alanlar, Kosul, null, getApplication(),Tetra_Sabitler.SIRKET_DB_NAME);
        	if (cursor.getCount()>0){
        		cursor.moveToFirst();
        		// GuidFisno is set before the user answers, so the txt_doldur call at the end of
        		// onCreate locks the form while the dialog is shown; the delete choice clears the
        		// id and unlocks the form again.
        		Tetra_Sabitler.CBaslikBilgi.GuidFisno = cursor.getString(cursor.getColumnIndex("GUID_FISNO"));
        		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
				
				alertDialog.setTitle(SipBaslik_Con.getResources().getString(R.string.uyari).toString());
				alertDialog.setMessage(SipBaslik_Con.getResources().getString(R.string.M63).toString());
				
				// Resume choice: Cari_Bilgisi_Al runs first and the saved fields are written after
				// it, so the saved values replace the reloaded defaults. parseInt throws on a null
				// or non-numeric ODEMEGUNU or FIYAT_SECIM_INDEX, and nothing here catches that.
				// The condition is then loaded from the saved KOSULKODU, and the second tab is
				// shown.
				alertDialog.setButton(SipBaslik_Con.getResources().getString(R.string.btn_duzenle).toString(), new DialogInterface.OnClickListener() {
				
					public void onClick(DialogInterface dialog, int which) {
						Cari_Bilgisi_Al();
						Tetra_Sabitler.CBaslikBilgi.GuidFisno = cursor.getString(cursor.getColumnIndex("GUID_FISNO"));
						Tetra_Sabitler.CBaslikBilgi.CariKodu = cursor.getString(cursor.getColumnIndex("CARI_KODU")).toString();
						Tetra_Sabitler.CBaslikBilgi.KosulGenel.ODEMEGUNU = Integer.parseInt(cursor.getString(cursor.getColumnIndex("ODEMEGUNU")));
						Tetra_Sabitler.CBaslikBilgi.KosulKodu = cursor.getString(cursor.getColumnIndex("KOSULKODU"));
						Tetra_Sabitler.CBaslikBilgi.KosulGenel.LISTEFIATI = Integer.parseInt(cursor.getString(cursor.getColumnIndex("FIYAT_SECIM_INDEX")));
						Tetra_Sabitler.CBaslikBilgi.Proje_Kodu = cursor.getString(cursor.getColumnIndex("PROJEKODU"));
		    			Tetra_Sabitler.CBaslikBilgi.OzelKod1 = cursor.getString(cursor.getColumnIndex("KOD1"));
		    			Tetra_Sabitler.CBaslikBilgi.OzelKod2 = cursor.getString(cursor.getColumnIndex("KOD2"));
		    			Tetra_Sabitler.CBaslikBilgi.KdvDahilmi = cursor.getString(cursor.getColumnIndex("KDV_DAHILMI"));
		    			KosGenel _kosgenel = new KosGenel();
		    			_kosgenel.KosulGenelBilgisiAl(cursor.getString(cursor.getColumnIndex("KOSULKODU")),SipBaslik_Con);
		    			YardimciFonksiyonlar.KosGenel_Degiskenlere_Yukle(_kosgenel);
		    			txt_doldur();
						siparis_islemleri.tabHost.setCurrentTab(1);
					}
				});
				// Delete choice: the pending temp rows are removed, then the header is rebuilt
				// much as the new-record button does, though without calling CbaslikBilgi_Temizle.
				alertDialog.setButton2(SipBaslik_Con.getResources().getString(R.string.btn_sil).toString(), new DialogInterface.OnClickListener() {
					
					public void onClick(DialogInterface dialog, int which) {
						siparis_kalem.tmp_tablo_sil(Tetra_Sabitler.CBaslikBilgi.GuidFisno,SipBaslik_Con);
						Tetra_Sabitler.CBaslikBilgi.GuidFisno = "";
						Cari_Bilgisi_Al();
						Yeni_Belgeno_Getir();
						if (Tetra_Sabitler.KOSUL_UYGULAMASI_VARMI.equalsIgnoreCase("E")){
							KosGenel _kosgenel = new KosGenel();
							_kosgenel.KosulGenelBilgisiAl(Tetra_Sabitler.CBaslikBilgi.KosulKodu,SipBaslik_Con);
							YardimciFonksiyonlar.KosGenel_Degiskenlere_Yukle(_kosgenel);
							KosulEk KosulEk = new KosulEk();
							KosulEk.Ek_Kosul_Bilgileri_Kontrol(SipBaslik_Con, false);
						}
						txt_doldur();
					}
				});
				alertDialog.setIcon(R.drawable.icon);
				alertDialog.show();
        		
        		
        	}
        }else{
        	// An open document keeps its number instead of getting a new one.
        	txtbelgeno.setText(Tetra_Sabitler.CBaslikBilgi.BelgeNo);
        }
        txtcarikodu = (TextView) findViewById(R.id.lbl_cari_kodu);
        txtteslimcarikodu = (TextView) findViewById(R.id.lbl_teslim_cari_kodu);
		// Both labels show "code-name"; txtteslimcarikodu uses the Merkez_Cari fields and
		// txtcarikodu the header's own.
		txtteslimcarikodu.setText(Tetra_Sabitler.CBaslikBilgi.Merkez_Cari_Kod + "-" + Tetra_Sabitler.CBaslikBilgi.Merkez_Cari_Isim);
		txtcarikodu.setText(Tetra_Sabitler.CBaslikBilgi.CariKodu + "-" + Tetra_Sabitler.CBaslikBilgi.CariIsim);
		txt_doldur();
		// RAPORLARDAN_DUZENLEME_MODU switches straight to the second tab of
		// siparis_islemleri.tabHost.
		if (Tetra_Sabitler.RAPORLARDAN_DUZENLEME_MODU){
			siparis_islemleri.tabHost.setCurrentTab(1);
		}
		// Runs last, after txt_doldur has set the enabled states, so whatever Nesne_Yetkilendir
		// applies to these views is not overwritten in onCreate.
		Ayar_Oku();
        
    }
    /* Sayfa Yüklenirken yapılacak işlemler */
    
    @Override
    public void onBackPressed() {
    	
    }
    /* Grid Alanlarında Context Menü ayarları */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,ContextMenuInfo menuInfo) {
       // All four items share group 0, id v.getId() and order 0, so onContextItemSelected can tell
       // them apart only by their titles.
       super.onCreateContextMenu(menu, v, menuInfo);

       menu.setHeaderTitle(SipBaslik_Con.getResources().getString(R.string.islemler).toString());
       menu.add(0, v.getId(), 0, SipBaslik_Con.getResources().getString(R.string.btn_yazdir).toString());
       menu.add(0, v.getId(), 0, SipBaslik_Con.getResources().getString(R.string.btn_duzenle).toString());
       menu.add(0, v.getId(), 0, SipBaslik_Con.getResources().getString(R.string.btn_sil).toString());
       menu.add(0, v.getId(), 0, SipBaslik_Con.getResources().getString(R.string.btn_izle).toString());
        
    }
    /* Grid Alanlarında Context Menü ayarları */
    
    @Override
    public boolean onContextItemSelected(MenuItem item){
        

    	// Titles are compared with the same string resources used to build the menu; an unmatched
    	// title returns false so the event passes on.
    	if(item.getTitle().toString().equals(SipBaslik_Con.getResources().getString(R.string.btn_yazdir).toString())){Yazdir();}
    	else if(item.getTitle().toString().equals(SipBaslik_Con.getResources().getString(R.string.btn_duzenle).toString())){Duzenle();} 
    	else if(item.getTitle().toString().equals(SipBaslik_Con.getResources().getString(R.string.btn_sil).toString())){Sil();}
    	else if(item.getTitle().toString().equals(SipBaslik_Con.getResources().getString(R.string.btn_izle).toString())){Izle();}
    	else {return false;}
    	return true;
    }
    
    /**
     * Being static, this method works through the static txtbelgeno and SipBaslik_Con, so an
     * onCreate must have assigned them before it is called.
     */
    public static void Yeni_Belgeno_Getir(){
    	// FtirSip "2" and "4" get an empty number.
    	if (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("2") 
    			|| Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("4")){
    		Tetra_Sabitler.CBaslikBilgi.BelgeNo ="";
    		txtbelgeno.setText(Tetra_Sabitler.CBaslikBilgi.BelgeNo);
    	}else{
    		// BelgeNum_Getir is tried first with FtirSip and EFATURA_CARISI; only an empty result
    		// falls through to BelgeNum_Olustur. The key passed to BelgeNum_Olustur depends on
    		// FtirSip: "6" uses BELGE_NO, "1" uses SATIS_FATURA_BASLANGIC (or
    		// SATIS_FATURA_BASLANGIC2 when EFATURA_CARISI), and "3" uses SATIS_IRSALIYE_BASLANGIC.
    		// Any other FtirSip keeps the empty result.
    		belge_numaralari belge_numaralari1 = new belge_numaralari();
			Tetra_Sabitler.CBaslikBilgi.BelgeNo =belge_numaralari1.BelgeNum_Getir(Tetra_Sabitler.CBaslikBilgi.FtirSip,Tetra_Sabitler.CB.EFATURA_CARISI,SipBaslik_Con);
    		if (!Tetra_Sabitler.CBaslikBilgi.BelgeNo.equalsIgnoreCase("")){
    			txtbelgeno.setText(Tetra_Sabitler.CBaslikBilgi.BelgeNo);
    		}else{
    			if (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("6")){
    				Tetra_Sabitler.CBaslikBilgi.BelgeNo = belge_numaralari1.BelgeNum_Olustur(new String[]{"BELGE_NO"},SipBaslik_Con);
    			}
    			else if (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("1") && !Tetra_Sabitler.CB.EFATURA_CARISI){
    				Tetra_Sabitler.CBaslikBilgi.BelgeNo = belge_numaralari1.BelgeNum_Olustur(new String[]{"SATIS_FATURA_BASLANGIC"},SipBaslik_Con);
    			}else if (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("1") && Tetra_Sabitler.CB.EFATURA_CARISI){
    				Tetra_Sabitler.CBaslikBilgi.BelgeNo = belge_numaralari1.BelgeNum_Olustur(new String[]{"SATIS_FATURA_BASLANGIC2"},SipBaslik_Con);
    			}else if (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("3")){
    				Tetra_Sabitler.CBaslikBilgi.BelgeNo = belge_numaralari1.BelgeNum_Olustur(new String[]{"SATIS_IRSALIYE_BASLANGIC"},SipBaslik_Con);
    			}
    			txtbelgeno.setText(Tetra_Sabitler.CBaslikBilgi.BelgeNo);
    		}
    	}
    }
    
    /**
     * Picks the design code passed to Dizayn_Yazici_Secerek_Yazdir from the header's FtirSip: "6"
     * gives "1", "1" gives "2", and "3" and every other value give "15".
     */
    public void Yazdir(){
    	if (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("6")){
    		YardimciFonksiyonlar.Dizayn_Yazici_Secerek_Yazdir("1",false,SipBaslik_Con);
    	}else if (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("1")){
    		YardimciFonksiyonlar.Dizayn_Yazici_Secerek_Yazdir("2",false,SipBaslik_Con);
    	}else if (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("3")){
    		YardimciFonksiyonlar.Dizayn_Yazici_Secerek_Yazdir("15",false,SipBaslik_Con);
    	}else{
    		YardimciFonksiyonlar.Dizayn_Yazici_Secerek_Yazdir("15",false,SipBaslik_Con);
    	}
    }
    
    /**
     * Rows whose PLAS_AKTARIM_TURU is "9", a value copied from the last touched row by
     * TouchListener, are refused with M35. FtirSip "1" or "3" with Tipi "2" goes through
     * Satis_Fatura_Irsaliye_Duzenle; Tipi is the current header's, because TouchListener does not
     * copy TIPI. Other documents are opened by Belge_Duzenle with flag "0" and become the current
     * header before the second tab is shown.
     */
    public void Duzenle(){
    	if (Tetra_Sabitler.CBaslikBilgi.PLAS_AKTARIM_TURU.equalsIgnoreCase("9")){
			YardimciFonksiyonlar.MessageBox(SipBaslik_Con.getResources().getString(R.string.uyari).toString(), SipBaslik_Con.getResources().getString(R.string.M35).toString(), SipBaslik_Con);
		}else if ((Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("1") || Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("3")) 
				&& Tetra_Sabitler.CBaslikBilgi.Tipi.equalsIgnoreCase("2")){
			Satis_Fatura_Irsaliye_Duzenle();
		}else{
			YardimciFonksiyonlar.Belge_Duzenle("GUID_FISNO", Tetra_Sabitler.ISLEM_GUID_FISNO, "0",SipBaslik_Con);
			Tetra_Sabitler.CBaslikBilgi.GuidFisno = Tetra_Sabitler.ISLEM_GUID_FISNO;
			Tetra_Sabitler.CBaslikBilgi.BelgeNo = Tetra_Sabitler.ISLEM_BELGENO;
			siparis_islemleri.tabHost.setCurrentTab(1);
		}
    	
    }
    /**
     * Refused with M158 for PLAS_AKTARIM_TURU "9"; otherwise a confirmation naming ISLEM_BELGENO
     * is shown.
     */
    public void Sil(){
    	if (Tetra_Sabitler.CBaslikBilgi.PLAS_AKTARIM_TURU.equalsIgnoreCase("9")){
			YardimciFonksiyonlar.MessageBox(SipBaslik_Con.getResources().getString(R.string.uyari).toString(), SipBaslik_Con.getResources().getString(R.string.M158).toString(), SipBaslik_Con);
		}else{
			AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			
			alertDialog.setTitle(SipBaslik_Con.getResources().getString(R.string.uyari).toString());
			alertDialog .setMessage(Tetra_Sabitler.ISLEM_BELGENO + " " + SipBaslik_Con.getResources().getString(R.string.M74).toString() );
			
			alertDialog.setButton(SipBaslik_Con.getResources().getString(R.string.btn_sil).toString(), new DialogInterface.OnClickListener() {
			
				public void onClick(DialogInterface dialog, int which) {
					// On confirm, the document's GENELTOPLAM is passed to CariRiskUpdate with "-"
					// before the header row is flagged SILINDI_FLG='1'. The row stays in the
					// table, but the list query skips flagged rows, so the refresh drops it. If no
					// row matches, the risk step is skipped and the UPDATE changes nothing.
					Cursor cursor = veritabani_islemleri.Normal_Sorgu("SELECT GENELTOPLAM FROM " 
							+ Tetra_Sabitler.CBaslikBilgi.BaslikTabloAdi + " WHERE GUID_FISNO=" + DatabaseUtils.sqlEscapeString(String.valueOf(Tetra_Sabitler.ISLEM_GUID_FISNO)) + " "
							,SipBaslik_Con,Tetra_Sabitler.SIRKET_DB_NAME);
					if (cursor.getCount()>0){
						cursor.moveToFirst();
						YardimciFonksiyonlar.CariRiskUpdate(cursor.getString(cursor.getColumnIndex("GENELTOPLAM")).toString(), "-", "SIPFATIRS", Tetra_Sabitler.CBaslikBilgi.CariKodu, "", "",SipBaslik_Con);
					}
					
					String sql = "UPDATE " + Tetra_Sabitler.CBaslikBilgi.BaslikTabloAdi + " SET SILINDI_FLG='1' " +
								 "WHERE GUID_FISNO=" + DatabaseUtils.sqlEscapeString(String.valueOf(Tetra_Sabitler.ISLEM_GUID_FISNO)) + " ";
					veritabani_islemleri.Sql_Exec(sql,SipBaslik_Con,Tetra_Sabitler.SIRKET_DB_NAME);
					Gecmis_Siparisleri_Listele();
				}
			});
			alertDialog.setButton2(SipBaslik_Con.getResources().getString(R.string.btn_iptal).toString(), new DialogInterface.OnClickListener() {
				
				public void onClick(DialogInterface dialog, int which) {
					
				}
			});
			alertDialog.setIcon(R.drawable.icon);
			alertDialog.show();		
		}    	
    }
    
    /**
     * Documents of the cari opened earlier for viewing are cleared first, then the chosen one is
     * opened by Belge_Duzenle with flag "1", and BELGE_IZLEME_MODU is raised before switching to
     * the second tab.
     */
    public void Izle(){
    	 YardimciFonksiyonlar.Izlenen_Siparisleri_Sil(Tetra_Sabitler.CBaslikBilgi.CariKodu,SipBaslik_Con);
    	 YardimciFonksiyonlar.Belge_Duzenle("GUID_FISNO", Tetra_Sabitler.ISLEM_GUID_FISNO, "1",SipBaslik_Con);
 		 Tetra_Sabitler.CBaslikBilgi.GuidFisno = Tetra_Sabitler.ISLEM_GUID_FISNO;
 		 Tetra_Sabitler.CBaslikBilgi.BelgeNo = Tetra_Sabitler.ISLEM_BELGENO;
 		 Tetra_Sabitler.BELGE_IZLEME_MODU = "1";
 		 siparis_islemleri.tabHost.setCurrentTab(1);	
    }
    
    public void Gecmis_Siparisleri_Listele(){
    	try{
    	// GENEL_TOPLAM is BRUTTUTAR minus the four discount columns plus KDV: 1000, 50, 20, 10, 0
    	// and 165 give 1000 - 80 + 165 = 1085, and in SQLite a NULL in any of them makes the total
    	// NULL. Dates become dd-mm-YYYY text. Only rows that are not flagged deleted, have a
    	// PLAS_AKTARIM_TURU other than '9' and belong to the current CariKodu and FtirSip are
    	// listed, newest first.
    	String sorgu="SELECT FATIRS_NO,strftime('%d-%m-%Y',TARIH) AS TARIH,(BRUTTUTAR-(SAT_ISKT + GEN_ISK1T + GEN_ISK2T + GEN_ISK3T))+KDV AS GENEL_TOPLAM," +
			"KOSULKODU,ACIKLAMA,ODEMEGUNU,GEN_ISK1T,GEN_ISK2T,GEN_ISK3T,KDV_DAHILMI," +
			"strftime('%d-%m-%Y',FIYATTARIHI) AS FIYATTARIHI,strftime('%d-%m-%Y',KOSULTARIHI) AS KOSULTARIHI," +
			"FTIRSIP,TIPI,MRK_AKTARILDI,KOD1,KOD2,GUID_FISNO,REDDEDILDI,PLAS_AKTARIM_TURU FROM " 
			+ Tetra_Sabitler.CBaslikBilgi.BaslikTabloAdi + " WHERE PLAS_AKTARIM_TURU<>'9' AND SILINDI_FLG='0' AND CARI_KODU=" + DatabaseUtils.sqlEscapeString(Tetra_Sabitler.CBaslikBilgi.CariKodu) + " AND FTIRSIP=" + DatabaseUtils.sqlEscapeString(Tetra_Sabitler.CBaslikBilgi.FtirSip) + " ORDER BY TARIH DESC";
			// The cursor goes into the static field because TouchListener later reads the touched
			// row from it.
			Onceki_Siparisler = veritabani_islemleri.Normal_Sorgu(sorgu,SipBaslik_Con,Tetra_Sabitler.SIRKET_DB_NAME);
			
			Datagrid datagrid = new Datagrid();
	    	ListView grid = (ListView) findViewById(R.id.siparisbaslik_book);
	    	ListView grid_baslik = (ListView) findViewById(R.id.siparisbaslik_gridBaslik);
	    	ListView grid_footer = (ListView) findViewById(R.id.siparisbaslik_gridFooter);
	    	datagrid.gridayarlari = YardimciFonksiyonlar.GridAyarlariGetir("PlsHareket", Tetra_Sabitler.Grid_Ayarlari);
			// Datagrid.Grid draws the title, row and footer lists from the cursor and receives
			// TouchListener for the rows; any exception leaves the grid as it was.
			datagrid.Grid(SipBaslik_Con, Onceki_Siparisler, R.layout.gridsiparisbaslik, grid,grid_baslik,grid_footer, TouchListener, true);
    	}catch (Exception e){
    		
    	}
    }
    
    
    /**
     * Sayfa_Renklendir classifies the touch. Only a click moves Onceki_Siparisler to the position
     * kept in the view's tag under R.string.Position, and copies that row's keys into
     * ISLEM_GUID_FISNO, ISLEM_BELGENO and the header for the context-menu actions to use.
     */
    public View.OnTouchListener TouchListener = new View.OnTouchListener() {
        
        public boolean onTouch(View v, MotionEvent event) {
        	Datagrid datagrid = new Datagrid();
        	int islem = datagrid.Sayfa_Renklendir(v, event, SipBaslik_Con);
        	if (islem == Click_Olaylari.Click){
        		Onceki_Siparisler.moveToPosition((Integer) v.getTag(R.string.Position));
        		Tetra_Sabitler.ISLEM_GUID_FISNO = Onceki_Siparisler.getString(Onceki_Siparisler.getColumnIndex("GUID_FISNO"));
        		Tetra_Sabitler.ISLEM_BELGENO = Onceki_Siparisler.getString(Onceki_Siparisler.getColumnIndex("FATIRS_NO"));
        		Tetra_Sabitler.CBaslikBilgi.PLAS_AKTARIM_TURU = Onceki_Siparisler.getString(Onceki_Siparisler.getColumnIndex("PLAS_AKTARIM_TURU"));
        		Tetra_Sabitler.CBaslikBilgi.Aciklama = Onceki_Siparisler.getString(Onceki_Siparisler.getColumnIndex("ACIKLAMA"));
        		// Each numeric column is parsed on its own; a NULL or non-numeric value throws,
        		// and that field keeps its previous value without stopping the others.
        		try{
        			Tetra_Sabitler.CBaslikBilgi.Gen_Isk1T = Double.parseDouble(Onceki_Siparisler.getString(Onceki_Siparisler.getColumnIndex("GEN_ISK1T")));
        		}catch(Exception e){
        			
        		}
        		try{
        			Tetra_Sabitler.CBaslikBilgi.Gen_Isk2T = Double.parseDouble(Onceki_Siparisler.getString(Onceki_Siparisler.getColumnIndex("GEN_ISK2T")));
        		}catch(Exception e){
        			
        		}
        		try{
        			Tetra_Sabitler.CBaslikBilgi.Gen_Isk3T = Double.parseDouble(Onceki_Siparisler.getString(Onceki_Siparisler.getColumnIndex("GEN_ISK3T")));
        		}catch(Exception e){
        			
        		}
        		try{
        			Tetra_Sabitler.CBaslikBilgi.KosulGenel.ODEMEGUNU = Integer.parseInt(Onceki_Siparisler.getString(Onceki_Siparisler.getColumnIndex("ODEMEGUNU")));
        		}catch(Exception e){
        			
        		}
        	}
          // Returns true for every event, so each touch is reported as handled.
          return true;
        }
    };
    
    /**
     * Builds the condition spinner. A TBLCARIKOSUL row with a CARIALAN limits its KOSUL_KODU to
     * cari records whose named TBLCASABIT column equals CARIKISIT. The codes whose limit matches
     * the current CariKodu are gathered, escaped, into an IN list.
     */
    private void spin_kosulkodu_olustur(String cari_kosul,Context con){
		ArrayList<String> liste_kosul = new ArrayList<String>();
		// Position 0 is an empty entry standing for no condition, mapped to 0 in Kosul_Idler.
		liste_kosul.add("");
		Kosul_Idler.put("", 0);
		String Eklenebilir_Kosullar ="";
		Cursor cursor_cari_kosul = veritabani_islemleri.Normal_Sorgu("SELECT * FROM TBLCARIKOSUL", SipBaslik_Con,Tetra_Sabitler.SIRKET_DB_NAME);
		try{
			while (cursor_cari_kosul.moveToNext()){
				String cari_alan = cursor_cari_kosul.getString(cursor_cari_kosul.getColumnIndex("CARIALAN"));
				String cari_kisit = cursor_cari_kosul.getString(cursor_cari_kosul.getColumnIndex("CARIKISIT"));
				String kosul_kodu = cursor_cari_kosul.getString(cursor_cari_kosul.getColumnIndex("KOSUL_KODU"));
				if (!cari_alan.equalsIgnoreCase("")){
					// The column name is wrapped in double quotes with inner quotes doubled, which
					// is the SQLite rule for identifiers, while the values go through
					// sqlEscapeString.
					String sql = "SELECT * FROM TBLCASABIT WHERE 1=1 AND \"" + cari_alan.replace("\"", "\"\"") + "\"=" + DatabaseUtils.sqlEscapeString(String.valueOf(cari_kisit)) + " AND CARI_KOD=" + DatabaseUtils.sqlEscapeString(Tetra_Sabitler.CBaslikBilgi.CariKodu);
					Cursor cursor_cari_kosul_kisit = veritabani_islemleri.Normal_Sorgu(sql, SipBaslik_Con,Tetra_Sabitler.SIRKET_DB_NAME);
					if (cursor_cari_kosul_kisit.getCount()>0){
						// Codes are joined by commas: matches for A1 and B2 give "'A1','B2'". Any
						// exception in the scan stops it but keeps the codes gathered so far.
						if (!Eklenebilir_Kosullar.equalsIgnoreCase("")){
							Eklenebilir_Kosullar +=",";
						}
						Eklenebilir_Kosullar += DatabaseUtils.sqlEscapeString(String.valueOf(kosul_kodu));
					}
				}
			}
		}catch (Exception e){
			
		}
		// With no matching limit, the WHERE clause is left out and every code in TBLKOSULMAS is
		// listed; otherwise only codes in the list are listed, as in "WHERE KOSUL_KOD IN
		// ('A1','B2')".
		String sql = " SELECT KOSUL_KOD FROM TBLKOSULMAS  ";
		if (!Eklenebilir_Kosullar.equalsIgnoreCase("")){
			sql += " WHERE KOSUL_KOD IN (" + Eklenebilir_Kosullar + ")";
		}
		sql += " ORDER BY KOSUL_KOD ASC ";
		Cursor cursor = veritabani_islemleri.Normal_Sorgu(sql, SipBaslik_Con,Tetra_Sabitler.SIRKET_DB_NAME);
        // Positions start at 1 because 0 is the empty entry, so "", A1 and B2 map to 0, 1 and 2. A
        // code returned twice keeps its later position.
        int index = 1;
		while (cursor.moveToNext()){
			liste_kosul.add(cursor.getString(cursor.getColumnIndex("KOSUL_KOD")));
			Kosul_Idler.put(cursor.getString(cursor.getColumnIndex("KOSUL_KOD")), index);
			index += 1;
		}
		ArrayAdapter<String> adapter_kosul = new ArrayAdapter<String>(this,Program_Info.Spin_Style_Getir(),liste_kosul);  
		spinkosul.setAdapter(adapter_kosul);
		adapter_kosul.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// The listener acts only when the new position differs from the position of the current
		// KosulKodu, so a selection that matches the current code does nothing. If KosulKodu has
		// no entry, get returns null, unboxing throws and the catch ignores the selection.
		// Position 0 resets the header, reloads the cari data and then forces KosulKodu to "". Any
		// other position loads that condition and its extras, and txt_doldur then refreshes the
		// form.
		spinkosul.setOnItemSelectedListener(new OnItemSelectedListener() {
	
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
					try{
						if (arg2 != Kosul_Idler.get(Tetra_Sabitler.CBaslikBilgi.KosulKodu)){
							if (arg2 == 0){
								YardimciFonksiyonlar.CbaslikBilgi_Temizle();
								Cari_Bilgisi_Al();
								Tetra_Sabitler.CBaslikBilgi.KosulKodu = "";
							}else{
								KosGenel _kosgenel = new KosGenel();
								_kosgenel.KosulGenelBilgisiAl(liste_kosul.get(arg2),SipBaslik_Con);
								YardimciFonksiyonlar.KosGenel_Degiskenlere_Yukle(_kosgenel);
								Tetra_Sabitler.CBaslikBilgi.KosulKodu = liste_kosul.get(arg2);
								KosulEk KosulEk = new KosulEk();
								KosulEk.Ek_Kosul_Bilgileri_Kontrol(SipBaslik_Con, false);
							}
							txt_doldur();
							
						}
					}catch (Exception e){
						
					}
			}
	
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
		kosul_kodu = cari_kosul;
		// Preselects the current condition; an unknown code makes the unboxing throw, which is
		// ignored, so no preselection is made.
		if (!Tetra_Sabitler.CBaslikBilgi.KosulKodu.equalsIgnoreCase("")){
			try{
				spinkosul.setSelection(Kosul_Idler.get(Tetra_Sabitler.CBaslikBilgi.KosulKodu));
			}catch (Exception e){
				
			}
		}
	}
    
    
    /**
     * Copies CBaslikBilgi into the form and sets which controls may be edited. It is called after
     * whole-header changes (load, reset, condition change), not after single-field edits.
     */
    private void txt_doldur(){
    	txtvade = (TextView) findViewById(R.id.text_vade);
    	txtvade.setText(String.valueOf(Tetra_Sabitler.CBaslikBilgi.KosulGenel.ODEMEGUNU));
    	// Selects by label: LISTEFIATI 3 with ["Fiyat1", "Fiyat3"] finds "Fiyat3" at position 1.
    	// If the label for the number is hidden, the first entry stays selected.
    	spinfiatlistesi.setSelection(0);
    	if (Tetra_Sabitler.CBaslikBilgi.KosulGenel.LISTEFIATI == 1){
    		for (int i=0;i<spinfiatlistesi.getAdapter().getCount();i++){
    			if (spinfiatlistesi.getAdapter().getItem(i).toString().equalsIgnoreCase("Fiyat1")){
    				spinfiatlistesi.setSelection(i);
    				break;
    			}
    		}
    	}else if (Tetra_Sabitler.CBaslikBilgi.KosulGenel.LISTEFIATI == 2){
    		for (int i=0;i<spinfiatlistesi.getAdapter().getCount();i++){
    			if (spinfiatlistesi.getAdapter().getItem(i).toString().equalsIgnoreCase("Fiyat2")){
    				spinfiatlistesi.setSelection(i);
    				break;
    			}
    		}
    	}else if (Tetra_Sabitler.CBaslikBilgi.KosulGenel.LISTEFIATI == 3){
    		for (int i=0;i<spinfiatlistesi.getAdapter().getCount();i++){
    			if (spinfiatlistesi.getAdapter().getItem(i).toString().equalsIgnoreCase("Fiyat3")){
    				spinfiatlistesi.setSelection(i);
    				break;
    			}
    		}
    	}else if (Tetra_Sabitler.CBaslikBilgi.KosulGenel.LISTEFIATI == 4){
    		for (int i=0;i<spinfiatlistesi.getAdapter().getCount();i++){
    			if (spinfiatlistesi.getAdapter().getItem(i).toString().equalsIgnoreCase("Fiyat4")){
    				spinfiatlistesi.setSelection(i);
    				break;
    			}
    		}
    	}
    	
    	// An unknown KosulKodu makes the unboxing throw, which is ignored and leaves the spinner
    	// as it is.
    	if (Tetra_Sabitler.KOSUL_UYGULAMASI_VARMI.equalsIgnoreCase("E") && Kosul_Idler != null){
    		try{
    			spinkosul.setSelection(Kosul_Idler.get(Tetra_Sabitler.CBaslikBilgi.KosulKodu));
    		}catch (Exception e){
    			
    		}
    	}
    	// With SABISKMALBAZ "E" the first field shows "0" instead of ISKORANI; ISKORANI itself
    	// changes only when that field later loses focus and its text is parsed.
    	if (Tetra_Sabitler.SABISKMALBAZ.equalsIgnoreCase("E")){
    		txtcariisk1.setText("0");
    	}else{
    		txtcariisk1.setText(String.valueOf(Tetra_Sabitler.CBaslikBilgi.KosulGenel.ISKORANI));
    	}
    	txtcariisk2.setText(String.valueOf(Tetra_Sabitler.CBaslikBilgi.KosulGenel.ISKORANI2));
    	txtcariisk3.setText(String.valueOf(Tetra_Sabitler.CBaslikBilgi.KosulGenel.ISKORANI3));
    	if (Tetra_Sabitler.OZEL_KOD1.equalsIgnoreCase("E") && Tetra_Sabitler.OZEL_KOD1_TABLODAN.equalsIgnoreCase("H")){
    		text_ozel_kod1.setText(Tetra_Sabitler.CBaslikBilgi.OzelKod1);
    	}
    	if (Tetra_Sabitler.OZEL_KOD2.equalsIgnoreCase("E") && Tetra_Sabitler.OZEL_KOD2_TABLODAN.equalsIgnoreCase("H")){
    		text_ozel_kod2.setText(Tetra_Sabitler.CBaslikBilgi.OzelKod2);
    	}
    	// An empty Proje_Kodu falls back to Tetra_Sabitler.StokBilgisi.PROJE_KODU; either code is
    	// found by indexOf in proje_kodu_liste.
    	if (Tetra_Sabitler.PROJE_UYGULAMASI.equalsIgnoreCase("E")){
    		if (!Tetra_Sabitler.CBaslikBilgi.Proje_Kodu.equalsIgnoreCase("")){
    			spin_proje_kodu.setSelection(proje_kodu_liste.indexOf(Tetra_Sabitler.CBaslikBilgi.Proje_Kodu));
    		}else{
    			spin_proje_kodu.setSelection(proje_kodu_liste.indexOf(Tetra_Sabitler.StokBilgisi.PROJE_KODU));
    		}
    	}
    	// A stored OzelKod1 matches only entries that have a description part. With no stored
    	// code, the entry equal to OZEL_KOD1_DEFAULT_DEGER is picked and stored. The loop does not
    	// stop at a match, so the last match wins. With no match the first entry is chosen, and an
    	// empty list makes get(0) throw, so nothing is chosen.
    	if (Tetra_Sabitler.OZEL_KOD1.equalsIgnoreCase("E") && Tetra_Sabitler.OZEL_KOD1_TABLODAN.equalsIgnoreCase("E")){
    		boolean ozel_kod1_bulundu = false;
    		for (int i=0;i<ozel_kod1_liste.size();i++){
    			if (ozel_kod1_liste.get(i).split("-").length>1 && !Tetra_Sabitler.CBaslikBilgi.OzelKod1.equalsIgnoreCase("")){
    				if (ozel_kod1_liste.get(i).split("-")[0].equalsIgnoreCase(Tetra_Sabitler.CBaslikBilgi.OzelKod1)){
    					spin_ozel_kod1.setSelection(i);
    					ozel_kod1_bulundu = true;
    				}
    			}else if (Tetra_Sabitler.CBaslikBilgi.OzelKod1.equalsIgnoreCase("") && 
    					ozel_kod1_liste.get(i).split("-")[0].equalsIgnoreCase(Tetra_Sabitler.OZEL_KOD1_DEFAULT_DEGER)){
    				spin_ozel_kod1.setSelection(i);
    				Tetra_Sabitler.CBaslikBilgi.OzelKod1 = ozel_kod1_liste.get(i).split("-")[0];
    				ozel_kod1_bulundu = true;
    			}
    		}
    		if (!ozel_kod1_bulundu){
    			try{
	    			spin_ozel_kod1.setSelection(0);
	    			Tetra_Sabitler.CBaslikBilgi.OzelKod1 = ozel_kod1_liste.get(0).split("-")[0];
    			}catch (Exception e){
    				
    			}
    		}
    	}
    	// Same rules for the second code, using OZEL_KOD2_DEFAULT_DEGER.
    	if (Tetra_Sabitler.OZEL_KOD2.equalsIgnoreCase("E") && Tetra_Sabitler.OZEL_KOD2_TABLODAN.equalsIgnoreCase("E")){
    		boolean ozel_kod2_bulundu=false;
    		for (int i=0;i<ozel_kod2_liste.size();i++){
    			if (ozel_kod2_liste.get(i).split("-").length>1 && !Tetra_Sabitler.CBaslikBilgi.OzelKod2.equalsIgnoreCase("")){
    				if (ozel_kod2_liste.get(i).split("-")[0].equalsIgnoreCase(Tetra_Sabitler.CBaslikBilgi.OzelKod2)){
    					spin_ozel_kod2.setSelection(i);
    					ozel_kod2_bulundu = true;
    				}
    			}else if (Tetra_Sabitler.CBaslikBilgi.OzelKod2.equalsIgnoreCase("") && 
    					ozel_kod2_liste.get(i).split("-")[0].equalsIgnoreCase(Tetra_Sabitler.OZEL_KOD2_DEFAULT_DEGER)){
    				spin_ozel_kod2.setSelection(i);
    				Tetra_Sabitler.CBaslikBilgi.OzelKod2 = ozel_kod2_liste.get(i).split("-")[0];
    				ozel_kod2_bulundu = true;
    			}
    		}
    		if (!ozel_kod2_bulundu){
    			try{
	    			spin_ozel_kod2.setSelection(0);
	    			Tetra_Sabitler.CBaslikBilgi.OzelKod2 = ozel_kod2_liste.get(0).split("-")[0];
    			}catch (Exception e){
    				
    			}
    		}
    	}
    	// Until the box has changed state once, the global FIYATLAR_KDV_DAHIL "1" decides;
    	// afterwards the header's KdvDahilmi "E" decides.
    	if (!Tetra_Sabitler.FIYATLAR_KDV_DAHIL_SECILDI){
    		if (Tetra_Sabitler.FIYATLAR_KDV_DAHIL.equalsIgnoreCase("1")){
    			chkKdvDahil.setChecked(true);
    		}else{
    			chkKdvDahil.setChecked(false);
    		}
    	}else{
    		if (Tetra_Sabitler.CBaslikBilgi.KdvDahilmi.equalsIgnoreCase("E")){
        		chkKdvDahil.setChecked(true);
        	}else{
        		chkKdvDahil.setChecked(false);
        	}
    	}
    	
    	// An open document locks the controls below and moves focus to the new-record button. The
    	// try blocks cover the code views that stay null when their feature is off.
    	if (!Tetra_Sabitler.CBaslikBilgi.GuidFisno.equalsIgnoreCase("")){
    		btntarih.setEnabled(false);
    		btnvadearttir.setEnabled(false);
        	btnvadeazalt.setEnabled(false);
        	txtvade.setEnabled(false);
        	spinkosul.setEnabled(false);
        	spinfiatlistesi.setEnabled(false);
        	txtcariisk1.setEnabled(false);
        	txtcariisk2.setEnabled(false);
        	txtcariisk3.setEnabled(false);
        	chkKdvDahil.setEnabled(false);
        	chkPesinSatis.setEnabled(false);
        	try{
        		spin_ozel_kod1.setEnabled(false);
        	}catch (Exception e){
        		
        	}
        	try{
        		spin_ozel_kod2.setEnabled(false);
        	}catch (Exception e){
        		
        	}
        	try{
        		text_ozel_kod1.setEnabled(false);
        	}catch (Exception e){
        		
        	}
        	try{
        		text_ozel_kod2.setEnabled(false);
        	}catch (Exception e){
        		
        	}
        	btnyenikayit.setFocusable(true);
			btnyenikayit.setFocusableInTouchMode(true);
			btnyenikayit.requestFocus();
    	}else{
    		// With no document open, each control is enabled according to its own permission flag,
    		// which overrides what onCreate set earlier; chkPesinSatis follows Tipi "1".
    		btntarih.setEnabled(true);
    		if (Tetra_Sabitler.VADE_GUNUNE_MUDAHALE_EDEBILSIN.equalsIgnoreCase("0")){
    			txtvade.setEnabled(false);
    			btnvadearttir.setEnabled(false);
    			btnvadeazalt.setEnabled(false);
    		}else{
    			txtvade.setEnabled(true);
    			btnvadearttir.setEnabled(true);
    			btnvadeazalt.setEnabled(true);
    		}
    		if (Tetra_Sabitler.FARKLI_KOSUL_SECIMI.equalsIgnoreCase("0")){
    			spinkosul.setEnabled(false);
    		}else{
    			spinkosul.setEnabled(true);
    		}
        	if (Tetra_Sabitler.FARKLI_LISTE_FIYATI_SECEBILSIN.equalsIgnoreCase("0")){
        		spinfiatlistesi.setEnabled(false);
        	}else{
        		spinfiatlistesi.setEnabled(true);
        	}
        	if (Tetra_Sabitler.GEN_ISK_1.equalsIgnoreCase("0")){
        		txtcariisk1.setEnabled(false);
        	}else{
        		txtcariisk1.setEnabled(true);
        	}
        	if (Tetra_Sabitler.GEN_ISK_2.equalsIgnoreCase("0")){
        		txtcariisk2.setEnabled(false);
        	}else{
        		txtcariisk2.setEnabled(true);
        	}
        	if (Tetra_Sabitler.GEN_ISK_3.equalsIgnoreCase("0")){
        		txtcariisk3.setEnabled(false);
        	}else{
        		txtcariisk3.setEnabled(true);
        	}
        	if (Tetra_Sabitler.KDV_DAHIL_HARIC_DEGISTIREBILSIN.equalsIgnoreCase("1")){
        		chkKdvDahil.setEnabled(true);
        	}else{
        		chkKdvDahil.setEnabled(false);
        	}
        	chkPesinSatis.setEnabled(true);
        	if (Tetra_Sabitler.CBaslikBilgi.Tipi.equalsIgnoreCase("1")){
        		chkPesinSatis.setChecked(true);
        	}else{
        		chkPesinSatis.setChecked(false);
        	}
        	try{
        		spin_ozel_kod1.setEnabled(true);
        	}catch (Exception e){
        		
        	}
        	try{
        		spin_ozel_kod2.setEnabled(true);
        	}catch (Exception e){
        		
        	}
        	try{
        		text_ozel_kod1.setEnabled(true);
        	}catch (Exception e){
        		
        	}
        	try{
        		text_ozel_kod2.setEnabled(true);
        	}catch (Exception e){
        		
        	}
    	}
    }
    
    // updates the date in the TextView
    private void updateDisplay() {
    	// Builds "d-M-yyyy " without zero padding (for example, mDay 5 and mMonth 0 start the text
    	// with "5-1-") and hands that text to StringToDate with "dd-MM-yyyy", so TeslimTarih
    	// follows the shown text.
    	txttarih = (TextView) findViewById(R.id.text_test_tarihi);
        txttarih.setText(
            new StringBuilder()
            	 
                    // Month is 0 based so add 1
                    .append(mDay).append("-")
                    .append(mMonth + 1).append("-")
                    .append(mYear).append(" "));
        Tetra_Sabitler.CBaslikBilgi.TeslimTarih = YardimciFonksiyonlar.StringToDate(txttarih.getText().toString(), "dd-MM-yyyy");
    }
   
    // the callback received when the user "sets" the date in the dialog
    private DatePickerDialog.OnDateSetListener mDateSetListener =
            new DatePickerDialog.OnDateSetListener() {
                // Stores the picked date; monthOfYear is zero-based like mMonth, so no adjustment
                // is needed before updateDisplay.
                public void onDateSet(DatePicker view, int year, 
                                      int monthOfYear, int dayOfMonth) {
                    mYear = year;
                    mMonth = monthOfYear;
                    mDay = dayOfMonth;
                    updateDisplay();
                }
            };
           
            @Override
            protected Dialog onCreateDialog(int id) {
                // With showDialog, the Activity calls this only once per id and reuses the dialog
                // later, so the picker starts from mYear, mMonth and mDay as they were when it was
                // first opened; any other id returns null.
                switch (id) {
                case DATE_DIALOG_ID:
                    Dialog tarih = new datepickerdialog(SipBaslik_Con, mDateSetListener, mYear, mMonth, mDay);
                    return tarih;
                }
                return null;
            }
            
            /**
             * With a non-empty Tetra_Sabitler.CB.MERKEZ_CARI_KOD, CariBilgisi fetches the data
             * from both codes; otherwise Tetra_Sabitler.CB is loaded as it is. With conditions
             * enabled and TESLIM_CARININ_KOSULU_GECERLI_OLSUN "1", a non-empty
             * Merkez_Cari_KosulKodu then replaces KosulKodu before the condition and its extras
             * are loaded.
             */
            private void Cari_Bilgisi_Al(){
            	if (!Tetra_Sabitler.CB.MERKEZ_CARI_KOD.equalsIgnoreCase("")){
	            	CariBilgisi _cb = new CariBilgisi();
					_cb.CariBilgisiAl(Tetra_Sabitler.CB.MERKEZ_CARI_KOD,Tetra_Sabitler.CB.CARI_KOD,SipBaslik_Con);
					YardimciFonksiyonlar.CariBilgisini_Degiskenlere_Yukle(_cb);
            	}else{
            		YardimciFonksiyonlar.CariBilgisini_Degiskenlere_Yukle(Tetra_Sabitler.CB);
            	}
            	
				if (Tetra_Sabitler.KOSUL_UYGULAMASI_VARMI.equalsIgnoreCase("E")){
					KosGenel _kosgenel = new KosGenel();
					if (Tetra_Sabitler.TESLIM_CARININ_KOSULU_GECERLI_OLSUN.equalsIgnoreCase("1") && !Tetra_Sabitler.CBaslikBilgi.Merkez_Cari_KosulKodu.equalsIgnoreCase("")){
						Tetra_Sabitler.CBaslikBilgi.KosulKodu = Tetra_Sabitler.CBaslikBilgi.Merkez_Cari_KosulKodu;
					}
					_kosgenel.KosulGenelBilgisiAl(Tetra_Sabitler.CBaslikBilgi.KosulKodu,SipBaslik_Con);
					YardimciFonksiyonlar.KosGenel_Degiskenlere_Yukle(_kosgenel);
					KosulEk KosulEk = new KosulEk();
					KosulEk.Ek_Kosul_Bilgileri_Kontrol(SipBaslik_Con, false);
				}
            }
            
            /**
             * Reissues a document under a new number: the dialog shows the old number read-only
             * and suggests a new one from BelgeNum_Getir, which the user may change.
             */
            private void Satis_Fatura_Irsaliye_Duzenle(){
            	final belge_numaralari belge_numaralari1 = new belge_numaralari();
            	TableLayout table_belge_num = new TableLayout(SipBaslik_Con);
            	TableRow row_eski_belge = new TableRow(SipBaslik_Con);
            	TableRow row_yeni_belge = new TableRow(SipBaslik_Con);
            	final EditText txteskibelge = new EditText(SipBaslik_Con);
            	txteskibelge.setWidth((int) Program_Info.convertDpToPixel(190,SipBaslik_Con));
            	txteskibelge.setEnabled(false);
            	txteskibelge.setText(Tetra_Sabitler.ISLEM_BELGENO);
            	TextView lbleskibelge = new TextView(SipBaslik_Con);
            	lbleskibelge.setText(SipBaslik_Con.getResources().getString(R.string.siparis_lbleskibelge).toString());
            	row_eski_belge.addView(lbleskibelge);
            	row_eski_belge.addView(txteskibelge);
            	final EditText txtyenibelge = new EditText(SipBaslik_Con);
            	txtyenibelge.setWidth((int) Program_Info.convertDpToPixel(190, SipBaslik_Con));
            	txtyenibelge.setText(belge_numaralari1.BelgeNum_Getir(Tetra_Sabitler.CBaslikBilgi.FtirSip,Tetra_Sabitler.CB.EFATURA_CARISI,SipBaslik_Con));
            	TextView lblyenibelge = new TextView(SipBaslik_Con);
            	lblyenibelge.setText(SipBaslik_Con.getResources().getString(R.string.siparis_lblyenibelge).toString());
            	row_yeni_belge.addView(lblyenibelge);
            	row_yeni_belge.addView(txtyenibelge);
            	table_belge_num.addView(row_eski_belge);
            	table_belge_num.addView(row_yeni_belge);
            	AlertDialog.Builder builder = new AlertDialog.Builder(SipBaslik_Con);
            	builder.setTitle(SipBaslik_Con.getResources().getString(R.string.siparis_build_baslik).toString());
            	builder.setView(table_belge_num);
            	AlertDialog alert = builder.create();
            	alert.setButton(SipBaslik_Con.getResources().getString(R.string.btn_tamam).toString(), new DialogInterface.OnClickListener() {
            		
					// On OK, the old document's GENELTOPLAM is passed to CariRiskUpdate with "-"
					// and its row is flagged deleted; then the new number and a random UUID are
					// kept in SATIS_YENI_BELGENO and SATIS_YENI_GUID_FISNO. Belge_Duzenle is still
					// called with the old ISLEM_GUID_FISNO, and only afterwards does the header
					// switch to the new id and number.
					public void onClick(DialogInterface arg0, int arg1) {

						Cursor cursor = veritabani_islemleri.Normal_Sorgu("SELECT GENELTOPLAM FROM " 
								+ Tetra_Sabitler.CBaslikBilgi.BaslikTabloAdi + " WHERE GUID_FISNO=" + DatabaseUtils.sqlEscapeString(String.valueOf(Tetra_Sabitler.ISLEM_GUID_FISNO)) + " "
								,SipBaslik_Con,Tetra_Sabitler.SIRKET_DB_NAME);
						if (cursor.getCount()>0){
							cursor.moveToFirst();
							YardimciFonksiyonlar.CariRiskUpdate(cursor.getString(cursor.getColumnIndex("GENELTOPLAM")).toString(), "-", "SIPFATIRS", Tetra_Sabitler.CBaslikBilgi.CariKodu, "", "",SipBaslik_Con);
						}
						
						String sql = "UPDATE " + Tetra_Sabitler.CBaslikBilgi.BaslikTabloAdi + " SET SILINDI_FLG='1' " +
									 "WHERE GUID_FISNO=" + DatabaseUtils.sqlEscapeString(String.valueOf(Tetra_Sabitler.ISLEM_GUID_FISNO)) + " ";
						veritabani_islemleri.Sql_Exec(sql,SipBaslik_Con,Tetra_Sabitler.SIRKET_DB_NAME);
						Tetra_Sabitler.SATIS_YENI_BELGENO = txtyenibelge.getText().toString();
						Tetra_Sabitler.SATIS_YENI_GUID_FISNO = UUID.randomUUID().toString();
						
						YardimciFonksiyonlar.Belge_Duzenle("GUID_FISNO", Tetra_Sabitler.ISLEM_GUID_FISNO, "0",SipBaslik_Con);
						Tetra_Sabitler.CBaslikBilgi.GuidFisno = Tetra_Sabitler.SATIS_YENI_GUID_FISNO;
						Tetra_Sabitler.CBaslikBilgi.BelgeNo = Tetra_Sabitler.SATIS_YENI_BELGENO;
						siparis_islemleri.tabHost.setCurrentTab(1);
					}
				});
            	alert.setButton2("İptal", new DialogInterface.OnClickListener() {
					
					// Cancel clears both SATIS_YENI_ values, so no number or id from this dialog
					// carries over.
					public void onClick(DialogInterface arg0, int arg1) {
						Tetra_Sabitler.SATIS_YENI_BELGENO = "";
						Tetra_Sabitler.SATIS_YENI_GUID_FISNO = "";
					}
				});
    			alert.show();
            }
           
            /**
             * Reads the TBLXMLAYAR rows with TIP '7' once, then passes that same cursor with each
             * view and its layout id name to Nesne_Yetkilendir; any exception is ignored and the
             * views stay as txt_doldur left them.
             */
            public void Ayar_Oku(){
            	try{
        			Cursor cursor = veritabani_islemleri.Normal_Sorgu("SELECT * FROM TBLXMLAYAR WHERE TIP='" + "7" + "'", SipBaslik_Con,Tetra_Sabitler.SIRKET_DB_NAME);
        			
        			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtbelgeno, "text_belge_no");
        			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtcarikodu, "lbl_cari_kodu");
        			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtteslimcarikodu, "lbl_teslim_cari_kodu");
        			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txttarih, "text_test_tarihi");
        			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtvade, "text_vade");
        			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtcariisk1, "text_cari_isk1");
        			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtcariisk2, "text_cari_isk2");
        			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtcariisk3, "text_cari_isk3");
            	}catch (Exception e){
        			
        		}
            }
}
