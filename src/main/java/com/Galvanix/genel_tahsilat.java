/*
 * Shows the collection screen for the current account: a header with the account code and name, a
 * document number, the balance and a due date, plus a grid of earlier collections merged from the
 * cash, card, cheque, note and transfer tables. Touching a grid row copies that row's keys into
 * shared static fields. The print and delete context menu actions then act on whatever row was
 * last touched. Deletion reverses the account risk for that row, flags it deleted in all five
 * tables, relists the grid and redraws the balance.
 */
package com.Galvanix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;

public class genel_tahsilat  extends Activity{
	/**
	 * Static fields outlive this instance; the cursor is read again by the touch listener after
	 * the grid has been built from it.
	 */
	private static Spinner spin_proje;
	private static Cursor Onceki_Tahsilatlar_Cursor=null;
	private static Context TahGenel_Con=null;
	/**
	 * Public and static so the delete dialog can recolor and rewrite the balance after a deletion.
	 */
	public static TextView txtborc;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.genel_tahsilat);
        
		// Kept as the context for every database call, string lookup and dialog in this class,
		// including the listeners.
		TahGenel_Con=this;
		
		//UncaughtException handler – (Program crash olduðunda bunu yakalayýp onun uyarýsýný veren kýsým - Force Close hatasý gibi )
		Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(genel_tahsilat.this,true));
		
		//Sayfanýn Dikey, Yatay yada otomatik dönecek þekilde ayalanmasý
		YardimciFonksiyonlar.lockScreenOrientation(genel_tahsilat.this);
        
      //Merkez Cari secildiyse Secilen Cari'nin bilgileri Temp. degiskenlerine atanýr.Bakiye vs. öyle gelir.
		if(!Tetra_Sabitler.CB.MERKEZ_CARI_KOD.equalsIgnoreCase("")){
			// With a non-empty central account code, the selected sub-account is loaded fresh by
			// both codes; otherwise the already loaded account record is used as is.
			CariBilgisi CB=new CariBilgisi();
			CB.CariBilgisiAl(Tetra_Sabitler.CB.MERKEZ_CARI_KOD,Tetra_Sabitler.CB.CARI_KOD,TahGenel_Con);
			YardimciFonksiyonlar.CariBilgisini_Degiskenlere_Yukle(CB);
		}else{
			YardimciFonksiyonlar.CariBilgisini_Degiskenlere_Yukle(Tetra_Sabitler.CB);
		}
		
        belge_numaralari BelgeNumara=new belge_numaralari();
		TextView txtcarikod=(TextView)findViewById(R.id.lbl_cari_kodu);
		TextView txtmakno=(TextView)findViewById(R.id.text_mak_no);
		txtborc=(TextView)findViewById(R.id.text_borc);
		TextView txtovade=(TextView)findViewById(R.id.text_o_vade);
		
		//Proje Uygulamasý
		if(Tetra_Sabitler.PROJE_UYGULAMASI.equalsIgnoreCase("E")){
			// The project spinner is only set up when the project option equals "E".
			spin_proje=(Spinner)findViewById(R.id.spin_proje);
			//Spinner'a Mükemmel boyut verme
			ViewGroup.LayoutParams spinlp=(ViewGroup.LayoutParams)spin_proje.getLayoutParams();
			// Converts a fixed 100 dp width into pixels for this device.
			spinlp.width=(int)Program_Info.convertDpToPixel(100f, TahGenel_Con);
			
	        Cursor cursor = veritabani_islemleri.Normal_Sorgu("SELECT PROJE_KODU FROM TBLPROJE",TahGenel_Con,Tetra_Sabitler.SIRKET_DB_NAME);
	        final ArrayList<String> proje_kodu_liste=new ArrayList<String>();
			// An empty project table leaves the list empty, so the spinner shows nothing and no
			// project code is ever set.
			if(cursor.getCount()>0){
				while(cursor.moveToNext()){
					proje_kodu_liste.add(cursor.getString(cursor.getColumnIndex("PROJE_KODU")));
				}
			}
			final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, Program_Info.Spin_Style_Getir(), proje_kodu_liste);
			spin_proje.setAdapter(adapter);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			
			spin_proje.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				public void onItemSelected(AdapterView<?> parent, View view,
				        int position, long id) {
					// The position indexes straight into proje_kodu_liste because the adapter was
					// built from that same list.
					Tetra_Sabitler.CBaslikBilgi.Proje_Kodu=proje_kodu_liste.get(position);
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
				});
		}
		
		LinearLayout MainLayout=(LinearLayout)findViewById(R.id.tahsilatgenel_mainlayout);
		HorizontalScrollView gridscroll=(HorizontalScrollView)findViewById(R.id.tahsilatgenel_gridscroll);
		ListView grid=(ListView)findViewById(R.id.tahsilatgenel_book);
		
		//---------------Sayfa Nesne Boyutlandýrmalarý---------------
				Program_Info.Sayfa_Nesne_Boyutlandir(TahGenel_Con,MainLayout);
				// The scroll container and the list get separate heights from one calculation over
				// the main layout.
				Grid_Height gh=Program_Info.grid_height_bul(TahGenel_Con, MainLayout); //Grid Height Boyutlandýrma
				gridscroll.getLayoutParams().height=gh.scroll;						   //Grid Height Boyutlandýrma
				grid.getLayoutParams().height=gh.grid;								   //Grid Height Boyutlandýrma
		//-------------------------------------------------------------
       
		txtcarikod.setText(Tetra_Sabitler.CBaslikBilgi.CariKodu+"-"+Tetra_Sabitler.CBaslikBilgi.CariIsim);

		// Fetches the next document number for type "N"; the header's BelgeNo is then read back
		// from the field so both always start equal.
		txtmakno.setText(BelgeNumara.BelgeNum_Getir("N", false,getApplicationContext()).toString());
		
		Tetra_Sabitler.CBaslikBilgi.BelgeNo=txtmakno.getText().toString();

		// With the setting equal to "0" the number is shown but cannot be focused or edited.
		if(Tetra_Sabitler.BELGE_NOLARINA_MUD_EDEBILSIN.equalsIgnoreCase("0")){
			txtmakno.setFocusable(false);
			txtmakno.setEnabled(false);
		}

		txtmakno.addTextChangedListener(new TextWatcher(){
             @Override
             public void afterTextChanged(Editable s) {
             }
             @Override
             public void beforeTextChanged(CharSequence s, int start, 
               int count, int after) {
             }
             @Override
             public void onTextChanged(CharSequence s, int start, int before, int count) {
            	 // Keeps BelgeNo in step with every keystroke, so later code sees the edited
            	 // number without reading the view.
            	 Tetra_Sabitler.CBaslikBilgi.BelgeNo=txtmakno.getText().toString();
             }
		});
		
		
		// Zero counts as debt: a balance of 0 is shown in red, and only negative balances turn
		// green.
		if(Tetra_Sabitler.CBaslikBilgi.Bakiye >= 0) 
			txtborc.setTextColor(Color.rgb(139, 0, 0));//Icerdekilerin Rengini Kýrmýzý yap
		else
			txtborc.setTextColor(Color.rgb(0, 64, 0)); //Icerdekilerin Rengini Yeþil apýcaz


		NumberFormat numberFormat = NumberFormat.getCurrencyInstance();
			// Rounds to MIKTAR_ONDALIK_SAYISI places, then formats with the device locale's
			// currency and bolds the whole string.
			SpannableString spanString = new SpannableString(String.valueOf(numberFormat.format(YardimciFonksiyonlar.DoubleRound(Tetra_Sabitler.CBaslikBilgi.Bakiye,Tetra_Sabitler.MIKTAR_ONDALIK_SAYISI))));
			spanString.setSpan(new StyleSpan(Typeface.BOLD), 0, spanString.length(), 0);
		txtborc.setText(spanString);
		
		txtovade.setText(Tetra_Sabitler.CBaslikBilgi.Cm_Rap_Tarih);
		
		//Önceki Tahsilatlarý Listeleme
		Gecmis_Tahsilatlari_Listele();
		
		//Özel Hesap Kapatma Takibi
		if(Tetra_Sabitler.OZEL_HESAP_KAPATMA_TAKIBI.equalsIgnoreCase("1") && Tetra_Sabitler.CBaslikBilgi.HesapTutmaSekli.equalsIgnoreCase("K")){
	    	// The button stays hidden unless special account closing tracking is "1" and the
	    	// account is kept as type "K".
	    	Button btn_ozel_hesap_hareketleri=(Button)findViewById(R.id.btn_ozel_hesap_hareketleri);
	    	btn_ozel_hesap_hareketleri.setVisibility(View.VISIBLE);
	    	btn_ozel_hesap_hareketleri.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v) {
					try{
						OzelHesapKapatma.Acik_Hesap_Bilgisi_Goster(TahGenel_Con, "", 0,false);
					}catch(Exception e){
						// Any failure is rethrown with the M23 message prepended, which ends the
						// handler with an uncaught exception.
						throw new RuntimeException(TahGenel_Con.getResources().getString(R.string.M23).toString()+e.getMessage().toString());
					}
				}});
	    }		
		
		//Ayrýntý Butonu
        Button btnayrinti=(Button)findViewById(R.id.btn_ayrinti);
        btnayrinti.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				// Account code, name and email are handed to the statement screen through its
				// static fields, taken from the base account record rather than the header copy.
				Cari_Ekstre.Cari_Kodu=Tetra_Sabitler.CB.CARI_KOD; 
				Cari_Ekstre.Cari_Isim=Tetra_Sabitler.CB.CARI_ISIM;
				Cari_Ekstre.EMail=Tetra_Sabitler.CB.EMAIL;  
				startActivity(new Intent(genel_tahsilat.this,Cari_Ekstre.class));
			}});
        
        
        //Çek-Senet Ýþlemleri Butonu
        Button btn_cek_senet_tahsilati=(Button)findViewById(R.id.btn_cek_senet_tahsilati);
        btn_cek_senet_tahsilati.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				startActivity(new Intent(genel_tahsilat.this,Cek_Senet_Tahsilati.class));
			}});
    }
    @Override
    public void onBackPressed() {
    	// Swallows the back key, so the user can only leave through another screen action.
    	return;
    }
    
    public void Gecmis_Tahsilatlari_Listele(){
		// Escaped once and reused in all five WHERE clauses.
		String CariKodLiteral=sqlMetin(Tetra_Sabitler.CBaslikBilgi.CariKodu);
		// UNION stacks the five tables, which share one column list, and drops exact duplicate
		// rows. Rows whose transfer flag is '9' or that are flagged deleted never appear, so a row
		// removed by Sil vanishes on relisting.
		String Sorgu="SELECT MAKBUZ_NO,CARI_ISIM,TARIH,CARI_KOD,MRK_AKTARILDI,"
		+"PLAS_AKTARIM_TURU,TAHSILAT_NO,TUTAR"
		+" FROM TBLNAKIT"
		+" WHERE CARI_KOD="+CariKodLiteral
		+" AND MRK_AKTARILDI<>'9'"
		+" AND SILINDI_FLG = 0"
		
		+" UNION "
		+"SELECT MAKBUZ_NO,CARI_ISIM,TARIH,CARI_KOD,MRK_AKTARILDI,"
		+"PLAS_AKTARIM_TURU,TAHSILAT_NO,TUTAR"
		+" FROM TBLKKARTI"
		+" WHERE CARI_KOD="+CariKodLiteral
		+" AND MRK_AKTARILDI<>'9'"
		+" AND SILINDI_FLG = 0"
		
		+" UNION "
		+"SELECT MAKBUZ_NO,CARI_ISIM,TARIH,CARI_KOD,MRK_AKTARILDI,"
		+"PLAS_AKTARIM_TURU,TAHSILAT_NO,TUTAR"
		+" FROM TBLMCEK"
		+" WHERE CARI_KOD="+CariKodLiteral
		+" AND MRK_AKTARILDI<>'9'"
		+" AND SILINDI_FLG = 0"
		
		+" UNION "
		+"SELECT MAKBUZ_NO,CARI_ISIM,TARIH,CARI_KOD,MRK_AKTARILDI,"
		+"PLAS_AKTARIM_TURU,TAHSILAT_NO,TUTAR"
		+" FROM TBLMSEN"
		+" WHERE CARI_KOD="+CariKodLiteral
		+" AND MRK_AKTARILDI<>'9'"
		+" AND SILINDI_FLG = 0"
		
		+" UNION "
		+"SELECT MAKBUZ_NO,CARI_ISIM,TARIH,CARI_KOD,MRK_AKTARILDI,"
		+"PLAS_AKTARIM_TURU,TAHSILAT_NO,TUTAR"
		+" FROM TBLHAVALE"
		+" WHERE CARI_KOD="+CariKodLiteral
		+" AND MRK_AKTARILDI<>'9'"
		+" AND SILINDI_FLG = 0 "
		;
		
		// Stored in the static field so grid row positions can later be mapped back to cursor rows
		// by the touch listener.
		Onceki_Tahsilatlar_Cursor=veritabani_islemleri.Normal_Sorgu(Sorgu,getApplicationContext(),Tetra_Sabitler.SIRKET_DB_NAME);
		
		Genel_Tahsilat_Verilerini_Goster(Onceki_Tahsilatlar_Cursor);
    }

    public void Genel_Tahsilat_Verilerini_Goster(Cursor cursor){
    	Datagrid dg = new Datagrid();
    	ListView grid = (ListView) findViewById(R.id.tahsilatgenel_book);
    	ListView gridBaslik = (ListView) findViewById(R.id.tahsilatgenel_gridBaslik);
    	ListView gridFooter = (ListView) findViewById(R.id.tahsilatgenel_gridFooter);
    	
		// The trailing listener is attached by the grid to its rows, tying row touches back to
		// this activity.
		dg.Grid(TahGenel_Con,cursor,R.layout.gridtahsilatgenel,grid,gridBaslik,gridFooter,TouchListener,true);
    }
    
    public View.OnTouchListener TouchListener=new View.OnTouchListener(){
	    public boolean onTouch(View v, MotionEvent event) {
    		Datagrid dg=new Datagrid();
    		int islem=0;
    		// Sayfa_Renklendir decides from the event whether this touch counts as a click.
    		islem=dg.Sayfa_Renklendir(v, event,TahGenel_Con);
    		if(islem==Click_Olaylari.Click){
	    		// The row view's position tag must match a row of the cursor the grid was filled
	    		// from, or moveToPosition lands on the wrong record.
	    		Onceki_Tahsilatlar_Cursor.moveToPosition((Integer)v.getTag(R.string.Position));
	    		// These three static values are what Yazdir and Sil later act on.
	    		Tetra_Sabitler.ISLEM_GUID_FISNO=Onceki_Tahsilatlar_Cursor.getString(Onceki_Tahsilatlar_Cursor.getColumnIndex("TAHSILAT_NO"));
	    		Tetra_Sabitler.ISLEM_BELGENO=Onceki_Tahsilatlar_Cursor.getString(Onceki_Tahsilatlar_Cursor.getColumnIndex("MAKBUZ_NO"));
	    		Tetra_Sabitler.CBaslikBilgi.PLAS_AKTARIM_TURU=Onceki_Tahsilatlar_Cursor.getString(Onceki_Tahsilatlar_Cursor.getColumnIndex("PLAS_AKTARIM_TURU"));
	    	}
    	    // Returning true consumes every touch on the row, click or not.
    	    return true;
    	}
	};
	@Override 
	public void onCreateContextMenu (ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo){ 
		super.onCreateContextMenu(menu, v, menuInfo); 
		// Both items use the view's id, so onContextItemSelected can tell them apart only by
		// title.
		menu.add(0,v.getId(),0,TahGenel_Con.getResources().getString(R.string.btn_yazdir).toString());
		menu.setHeaderTitle(TahGenel_Con.getResources().getString(R.string.islemler).toString());
		menu.add(0,v.getId(),0,TahGenel_Con.getResources().getString(R.string.btn_sil).toString());
	} 
	@Override 
	public boolean onContextItemSelected(MenuItem item){ 
		// Titles are compared with the current resource strings, so the check follows the active
		// language.
		if  (item.getTitle().equals(TahGenel_Con.getResources().getString(R.string.btn_yazdir).toString()))
		{
			Yazdir();
	    } 
		else if  (item.getTitle().equals(TahGenel_Con.getResources().getString(R.string.btn_sil).toString()))
		{
			Sil();
	    }
		else{
			// Unknown items are passed back as not handled.
			return false;
		}
		return true;
	} 
	public void Yazdir(){
		Tetra_Sabitler.ISLEM_GUID_FISNO=Tetra_Sabitler.ISLEM_BELGENO;//Yazdirma icin fis no'ya belgeno atanýyor
		// Prints with design type "3", using the fields set when the row was touched.
		YardimciFonksiyonlar.Dizayn_Yazici_Secerek_Yazdir("3",false,TahGenel_Con);
	}
	public void Sil(){
		// Deletion needs both the global setting "0" and a row transfer type of "0"; the first
		// failing check shows M25 (setting) or M24 (transfer type) instead.
		if(Tetra_Sabitler.TASILATTA_SILME_YAPAMASIN.equalsIgnoreCase("0"))
		{
			if(Tetra_Sabitler.CBaslikBilgi.PLAS_AKTARIM_TURU.equalsIgnoreCase("0"))
			{
				AlertDialog alertDialog = new AlertDialog.Builder( this ).create();
		        
		        alertDialog.setTitle(TahGenel_Con.getResources().getString(R.string.uyari).toString());
		
		        alertDialog.setMessage(Tetra_Sabitler.ISLEM_BELGENO+" "+TahGenel_Con.getResources().getString(R.string.M74).toString());
		        
		        alertDialog.setButton(TahGenel_Con.getResources().getString(R.string.btn_sil).toString(), new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int which) {
		            	String sql;
		            	
		            	// The selected row may come from any of the five tables, so each table
		            	// gets a risk reversal and a soft delete keyed on both the collection
		            	// number and the receipt number; tables without the pair are unchanged.
		            	Tahsilat_Risk_Sil("TBLNAKIT",Tetra_Sabitler.ISLEM_GUID_FISNO,Tetra_Sabitler.ISLEM_BELGENO,TahGenel_Con);
		            	// Rows are flagged (SILINDI_FLG = 1, IPTAL_FLG = 'E'), not removed, so the
		            	// data stays in the table.
		            	sql="UPDATE TBLNAKIT SET SILINDI_FLG = 1, IPTAL_FLG = 'E' WHERE TAHSILAT_NO="+sqlMetin(Tetra_Sabitler.ISLEM_GUID_FISNO)+" AND "+" MAKBUZ_NO="+sqlMetin(Tetra_Sabitler.ISLEM_BELGENO);
		            	veritabani_islemleri.Sql_Exec(sql, TahGenel_Con,Tetra_Sabitler.SIRKET_DB_NAME);
		            	
		            	Tahsilat_Risk_Sil("TBLKKARTI",Tetra_Sabitler.ISLEM_GUID_FISNO,Tetra_Sabitler.ISLEM_BELGENO,TahGenel_Con);
		            	sql="UPDATE TBLKKARTI SET SILINDI_FLG = 1, IPTAL_FLG = 'E' WHERE TAHSILAT_NO="+sqlMetin(Tetra_Sabitler.ISLEM_GUID_FISNO)+" AND "+" MAKBUZ_NO="+sqlMetin(Tetra_Sabitler.ISLEM_BELGENO);
		            	veritabani_islemleri.Sql_Exec(sql, TahGenel_Con,Tetra_Sabitler.SIRKET_DB_NAME);
		            	
		            	Tahsilat_Risk_Sil("TBLMCEK",Tetra_Sabitler.ISLEM_GUID_FISNO,Tetra_Sabitler.ISLEM_BELGENO,TahGenel_Con);
		            	sql="UPDATE TBLMCEK SET SILINDI_FLG = 1, IPTAL_FLG = 'E' WHERE TAHSILAT_NO="+sqlMetin(Tetra_Sabitler.ISLEM_GUID_FISNO)+" AND "+" MAKBUZ_NO="+sqlMetin(Tetra_Sabitler.ISLEM_BELGENO);
		            	veritabani_islemleri.Sql_Exec(sql, TahGenel_Con,Tetra_Sabitler.SIRKET_DB_NAME);
		            	
		            	Tahsilat_Risk_Sil("TBLMSEN",Tetra_Sabitler.ISLEM_GUID_FISNO,Tetra_Sabitler.ISLEM_BELGENO,TahGenel_Con);
		            	sql="UPDATE TBLMSEN SET SILINDI_FLG = 1, IPTAL_FLG = 'E' WHERE TAHSILAT_NO="+sqlMetin(Tetra_Sabitler.ISLEM_GUID_FISNO)+" AND "+" MAKBUZ_NO="+sqlMetin(Tetra_Sabitler.ISLEM_BELGENO);
		            	veritabani_islemleri.Sql_Exec(sql, TahGenel_Con,Tetra_Sabitler.SIRKET_DB_NAME);
		            	
		            	Tahsilat_Risk_Sil("TBLHAVALE",Tetra_Sabitler.ISLEM_GUID_FISNO,Tetra_Sabitler.ISLEM_BELGENO,TahGenel_Con);
		            	sql="UPDATE TBLHAVALE SET SILINDI_FLG = 1, IPTAL_FLG = 'E' WHERE TAHSILAT_NO="+sqlMetin(Tetra_Sabitler.ISLEM_GUID_FISNO)+" AND "+" MAKBUZ_NO="+sqlMetin(Tetra_Sabitler.ISLEM_BELGENO);
		            	veritabani_islemleri.Sql_Exec(sql, TahGenel_Con,Tetra_Sabitler.SIRKET_DB_NAME);
		    		  
		            	// Relisting rebuilds the static cursor, so later touches map to the new
		            	// row positions.
		            	Gecmis_Tahsilatlari_Listele();
		            	
		    		    cari_bul.Cari_Bakiye_Guncelle();
		    		    
		    		    // The refreshed balance comes from the base account record after
		    		    // cari_bul.Cari_Bakiye_Guncelle, with the same red-for-zero-or-more
		    		    // coloring as on creation.
		    		    if(Tetra_Sabitler.CB.BAKIYE >= 0) 
		    				txtborc.setTextColor(Color.rgb(139, 0, 0));//Icerdekilerin Rengini Kýrmýzý yap
		    			else
		    				txtborc.setTextColor(Color.rgb(0, 64, 0)); //Icerdekilerin Rengini Yeþil apýcaz
		    		    
		    			SpannableString spanString = new SpannableString(String.valueOf(YardimciFonksiyonlar.DoubleRound(Tetra_Sabitler.CB.BAKIYE,Tetra_Sabitler.MIKTAR_ONDALIK_SAYISI)));
		    			spanString.setSpan(new StyleSpan(Typeface.BOLD), 0, spanString.length(), 0);
		    			txtborc.setText(spanString);

		            }});
		        alertDialog.setButton2(TahGenel_Con.getResources().getString(R.string.btn_iptal).toString(), new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int which) {
		            	// Cancel closes the dialog without changing anything.
		            	return;
		            }});
		        alertDialog.setIcon(R.drawable.icon);
		        alertDialog.show();
			}
			else{
				YardimciFonksiyonlar.MessageBox(TahGenel_Con.getResources().getString(R.string.uyari).toString(), TahGenel_Con.getResources().getString(R.string.M24).toString(), TahGenel_Con);
				return;
			}
		}
		else{
			YardimciFonksiyonlar.MessageBox(TahGenel_Con.getResources().getString(R.string.uyari).toString(), TahGenel_Con.getResources().getString(R.string.M25).toString(), TahGenel_Con);
			return;
		}
	}
	public void Tahsilat_Risk_Sil(String TabloAdi,String guid,String makbuz_no, Context con){
    	Cursor cursor;
    	String TahsTipi="";
    	String AS_C="";
    	// Reads every column because the amount, account code and, for cheques and notes, the
    	// principal-debtor flag are all needed below.
    	cursor=veritabani_islemleri.Normal_Sorgu("SELECT * FROM "+TabloAdi+" WHERE TAHSILAT_NO="+sqlMetin(guid)+" AND "+" MAKBUZ_NO="+sqlMetin(makbuz_no),con,Tetra_Sabitler.SIRKET_DB_NAME);
    	// With no match nothing is reversed; with several matches only the first row is used.
    	if(cursor.getCount()>0){
    		cursor.moveToFirst();
    		
			if(TabloAdi.equalsIgnoreCase("TBLNAKIT"))
			{	TahsTipi="N";
				AS_C="";
			}
			if(TabloAdi.equalsIgnoreCase("TBLKKARTI"))
			{	TahsTipi="K";
				AS_C="";
			}
			if(TabloAdi.equalsIgnoreCase("TBLMCEK"))
			{	TahsTipi="C";
				// Only the cheque and note tables supply the principal-debtor flag; the others
				// pass an empty one.
				AS_C=cursor.getString(cursor.getColumnIndex("ASIL_BORCLU_FLG")).toString();
			}
			if(TabloAdi.equalsIgnoreCase("TBLMSEN"))
			{	TahsTipi="S";
				AS_C=cursor.getString(cursor.getColumnIndex("ASIL_BORCLU_FLG")).toString();
			}
    		// Reverses the row's NAKIT_TUTARI with the "-" sign for that account under the
    		// "TAHSILAT" category.
    		YardimciFonksiyonlar.CariRiskUpdate(cursor.getString(cursor.getColumnIndex("NAKIT_TUTARI")).toString(), "-", "TAHSILAT", cursor.getString(cursor.getColumnIndex("CARI_KOD")).toString(), TahsTipi, AS_C, con);
    	}
    }
	private static String sqlMetin(String deger){
		// Turns the value into a quoted SQL literal and doubles any embedded quote, for example
		// O'NEIL becomes 'O''NEIL'. A null value first becomes the text "null", so it is quoted as
		// 'null'.
		return DatabaseUtils.sqlEscapeString(String.valueOf(deger));
	}
}
