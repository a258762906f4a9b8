/*
 * Activity for entering cash collections for the current account held in Tetra_Sabitler. The user
 * types an amount, picks a currency and adds it; the entry goes into the shared
 * viewNakitTahsilatlari list, and Nakit_Tahsilat_Verilerini_Goster redraws the grid from that
 * list. Touching a grid row stores its index in kayit_position, which the remove button, the
 * context-menu edit and a double click all read. Editing loads the row into the inputs and sets
 * Duzenleme_Islemi, so the next add replaces that row. When special account-closing tracking is on
 * for "K" accounts, adding records a pending collection and opens the open-account view instead.
 * Ayar_Oku marks each input as required, disabled or hidden.
 */
package com.Galvanix;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.UUID;

public class nakit_tahsilat extends Activity {

	private static Context TahNakit_Con;
	private static TextView txttutar;
	private static Spinner spin; 
	private static Calendar tarih;
	private static ListView grid,gridBaslik,gridFooter;
	/**
	 * Spinner entries in "code-name" form; onCreate puts "0-TL" at index 0, and the part before
	 * the first dash is the key into DovizKurlari.
	 */
	public static ArrayList<String> liste_deger=new ArrayList<String>();
	/**
	 * Selected spinner index, which is also an index into liste_deger; 0 means TL with rate 1, and
	 * any larger value is a foreign currency.
	 */
	public static int para_birimi=0;
	/**
	 * Index in viewNakitTahsilatlari of the grid row last clicked, or -1 when no row is selected;
	 * TouchListener sets it and removal resets it.
	 */
	private static int kayit_position=-1;
	/**
	 * Set by Tahsilat_Duzenle so that the next Nakit_Tahsilati_Ekle first removes the row at
	 * kayit_position and then appends the edited copy.
	 */
	private static boolean Duzenleme_Islemi=false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.nakit_tahsilat);
		TahNakit_Con=this;
		// Installed for every thread, so the RuntimeException thrown by the add button also ends
		// up in UnCaughtException.
		Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(this,true));
		
		YardimciFonksiyonlar.lockScreenOrientation(this);
		
		
		txttutar=(TextView)findViewById(R.id.text_tutar);
		tarih=Calendar.getInstance();//tarih nesnesi

		//DEĞİŞKENLERE NESNELERİN ATANMASI
		final LinearLayout MainLayout=(LinearLayout)findViewById(R.id.tahsilatnakit_mainlayout);
		final HorizontalScrollView gridscroll=(HorizontalScrollView)findViewById(R.id.tahsilatnakit_gridscroll);
		grid=(ListView)findViewById(R.id.tahsilatnakit_book);
		gridBaslik = (ListView)findViewById(R.id.tahsilatnakit_gridBaslik);
		gridFooter = (ListView)findViewById(R.id.tahsilatnakit_gridFooter);
		
		
		//NESNELER BOYUTLANDIRILIYOR
		Program_Info.Sayfa_Nesne_Boyutlandir(TahNakit_Con,MainLayout);//item boyutlandirma main layout a giriyoruz tüm sayfadaki nesnelere yaydırıyoruz
		Grid_Height grid_height=Program_Info.grid_height_bul(TahNakit_Con ,MainLayout);//grid ve scroll yükseklikleri bu fonksiyondan alınıyor
		gridscroll.getLayoutParams().height=grid_height.scroll;
		grid.getLayoutParams().height=grid_height.grid;

		tahsilat tahsilatEkrani = new tahsilat();
		tahsilatEkrani.button_goster();
		
		spin=(Spinner)findViewById(R.id.spin_tutar_cinsi);
		// The list is static and outlives the activity, so without clearing it, reopening the
		// screen would add every currency again.
		liste_deger.clear();
		liste_deger.add("0-TL");
		if(Tetra_Sabitler.DOVIZ_UYGULAMASI_VARMI.equalsIgnoreCase("1"))
		{
			if(Tetra_Sabitler.DovizSira.size()>0)
			{
				for(int i=0;i<Tetra_Sabitler.DovizSira.size();i++)
				{
					// The entry joins the currency code with its name; a code "1" named "USD"
					// would give "1-USD", and the add path splits it back to "1".
					liste_deger.add(Tetra_Sabitler.DovizSira.get(i)+"-"+Tetra_Sabitler.DovizIsimleri.get(Tetra_Sabitler.DovizSira.get(i)));
				}
			}
		}
		ArrayAdapter<String> adapter=new ArrayAdapter<String>(this,
				Program_Info.Spin_Style_Getir(), liste_deger);
		spin.setAdapter(adapter);
		spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The adapter is built directly on liste_deger, so the position can be used as a
				// list index without mapping.
				para_birimi=position;
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
				
		
		Button btncikar = (Button)findViewById(R.id.btn_cikar);
		btncikar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Does nothing until a row has been touched, because kayit_position stays -1 until
				// then.
				if(kayit_position>=0)
				{
					// In special tracking mode, the matching account-closing entry (same
					// TahsilatNo) is dropped as well so the two lists stay in step; only the first
					// match is removed.
					if(Tetra_Sabitler.OZEL_HESAP_KAPATMA_TAKIBI.equalsIgnoreCase("1") && Tetra_Sabitler.CBaslikBilgi.HesapTutmaSekli.equalsIgnoreCase("K"))
					{
						String tahsilat_no=Tetra_Sabitler.viewNakitTahsilatlari.get(kayit_position).Nkt_TahsilatNo;
						for(int i=0;i<Tetra_Sabitler.viewOzelHesapKapatma.size();i++)
						{
							if(Tetra_Sabitler.viewOzelHesapKapatma.get(i).TahsilatNo.equalsIgnoreCase(tahsilat_no))
							{
								Tetra_Sabitler.viewOzelHesapKapatma.remove(i);
								break;
							}
						}
					}
					Tetra_Sabitler.viewNakitTahsilatlari.remove(kayit_position);	
					// Edit mode is cleared; otherwise a later add would remove a row at a position
					// that no longer refers to the edited entry.
					Duzenleme_Islemi=false;
					Nakit_Tahsilat_Verilerini_Goster();
					kayit_position=-1;
				}
			}
		});
		
		Button btnekle = (Button)findViewById(R.id.btn_ekle);
		btnekle.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				boolean islem_devam=true;
				// A field counts as required only when Ayar_Oku tagged it "zorunlu"; Ayar_Oku runs
				// at the end of onCreate, before any click can happen.
				if (txttutar.getTag().equals("zorunlu")){
					if (txttutar.getText().toString().equalsIgnoreCase("")){
						islem_devam=false;
					}
				}
				if (islem_devam){
					if (spin.getTag().equals("zorunlu")){
						if (spin.getSelectedItem().toString().equalsIgnoreCase("")){
							islem_devam=false;
						}
					}
				}
				if(islem_devam)
				{
					if(Tetra_Sabitler.OZEL_HESAP_KAPATMA_TAKIBI.equalsIgnoreCase("1") && Tetra_Sabitler.CBaslikBilgi.HesapTutmaSekli.equalsIgnoreCase("K"))
					{
						try
						{
							double kur=1;
							if(para_birimi>0)//döviz ise
							{
								// The code before the dash selects the rate; for "1-USD" the key
								// "1" is looked up in DovizKurlari and parsed as a double.
								kur=Double.parseDouble(Tetra_Sabitler.DovizKurlari.get(liste_deger.get(para_birimi).split("-")[0]));
							}
							// Removes the first earlier pending cash collection (type "1") for
							// this receipt number, so each document keeps a single pending cash
							// entry.
							for(int i=0;i<Tetra_Sabitler.viewMevcutTahsilat.size();i++)
							{
								if(Tetra_Sabitler.viewMevcutTahsilat.get(i).MakbuzNo.equalsIgnoreCase(Tetra_Sabitler.CBaslikBilgi.BelgeNo) && Tetra_Sabitler.viewMevcutTahsilat.get(i).TahsilatTuru.equalsIgnoreCase("1"))
								{
									Tetra_Sabitler.viewMevcutTahsilat.remove(i);
									break;
								}
							}
							Tetra_Sabitler.ViewMevcutTahsilat mevcuttahsilat=new Tetra_Sabitler.ViewMevcutTahsilat();
							mevcuttahsilat.MakbuzNo=Tetra_Sabitler.CBaslikBilgi.BelgeNo;
							mevcuttahsilat.TahsilatNo=UUID.randomUUID().toString();
							mevcuttahsilat.TahsilatTuru="1";
							// The amount is passed through DoubleRound with 2 and then converted
							// to local currency, so 10 entered at rate 30 becomes 300.
							Double tahsilat_tutari=Double.parseDouble(String.valueOf(YardimciFonksiyonlar.DoubleRound(Double.parseDouble(txttutar.getText().toString()),2)));
							if(para_birimi>0)//yabancı döviz ise
							{
								tahsilat_tutari=tahsilat_tutari*kur;
							}
							mevcuttahsilat.KalanTutar=String.valueOf(tahsilat_tutari);
							Tetra_Sabitler.viewMevcutTahsilat.add(mevcuttahsilat);
							OzelHesapKapatma.Acik_Hesap_Bilgisi_Goster(TahNakit_Con,"NakitTahsilat",tahsilat_tutari,true);
						}catch (Exception Ex) { 
							// A failure here, such as a non-numeric amount or a missing rate, is
							// rethrown with message M27 prefixed and so reaches the uncaught
							// handler.
							throw new RuntimeException(TahNakit_Con.getResources().getString(R.string.M27).toString() + Ex.getMessage().toString());} 
					}else
					{
						// The fresh UUID becomes Nkt_TahsilatNo, the key the remove button matches
						// against viewOzelHesapKapatma.
						Nakit_Tahsilati_Ekle(UUID.randomUUID().toString());
					}	
				}else
				{
					// Reached only when a field tagged required is empty.
					YardimciFonksiyonlar.MessageBox(TahNakit_Con.getResources().getString(R.string.uyari).toString(), TahNakit_Con.getResources().getString(R.string.M28).toString(), TahNakit_Con);
				}
			}
		});
		Ayar_Oku();
		Nakit_Tahsilat_Verilerini_Goster();
	}

	/**
	 * Builds one collection entry from the inputs and appends it; an empty amount or exactly "0"
	 * is ignored without a message. Tutar is amount times rate and Miktar is the amount as typed,
	 * both as float, so 100 at rate "32.5" gives "3250.0" and "100.0".
	 */
	public static void Nakit_Tahsilati_Ekle(String guid)
	{
		belge_numaralari belgeNumaralari= new belge_numaralari();
		if(!txttutar.getText().toString().equalsIgnoreCase("") && !txttutar.getText().toString().equalsIgnoreCase("0"))
		{
			if(Duzenleme_Islemi==true)
			{
				// When editing, the old row is removed first, so the edited entry is appended at
				// the end rather than kept in its original place.
				Tetra_Sabitler.viewNakitTahsilatlari.remove(kayit_position);	
				Duzenleme_Islemi=false;
				kayit_position=-1;
			}
			Tetra_Sabitler.ViewNakitTahsilat nakitTahsilat=new Tetra_Sabitler.ViewNakitTahsilat();
			if(para_birimi>0)//döviz ise
				nakitTahsilat.Nkt_Kur=Tetra_Sabitler.DovizKurlari.get(liste_deger.get(para_birimi).split("-")[0]);
			else
				nakitTahsilat.Nkt_Kur="1";
			nakitTahsilat.Nkt_TahsilatTutari=String.valueOf(Float.parseFloat(txttutar.getText().toString())*Float.parseFloat(nakitTahsilat.Nkt_Kur));
			nakitTahsilat.Nkt_TahsilatMiktar=String.valueOf(Float.parseFloat(txttutar.getText().toString()));
			nakitTahsilat.Nkt_ParaBirimi=liste_deger.get(para_birimi);
			// Calendar.MONTH is zero-based, hence the +1; month and day are zero-padded, so 5
			// March becomes "03" and "05".
			String yil = String.valueOf(tarih.get(Calendar.YEAR));
			String ay = String.valueOf(tarih.get(Calendar.MONTH)+1);
			String gun = String.valueOf(tarih.get(Calendar.DAY_OF_MONTH));

			if(ay.length()==1)
				ay="0"+ay;
			if(gun.length()==1)
				gun="0"+gun;
			nakitTahsilat.Nkt_TahsilatTarih=YardimciFonksiyonlar.StringToDate(yil + ay + gun,"yyyyddmm");
			// The receipt number comes from belge_numaralari for document type "N".
			nakitTahsilat.Nkt_MakbuzNo=belgeNumaralari.BelgeNum_Getir("N",false, TahNakit_Con).toString();
			nakitTahsilat.Nkt_CariKod=Tetra_Sabitler.CBaslikBilgi.CariKodu;
			nakitTahsilat.Nkt_CariIsim=Tetra_Sabitler.CBaslikBilgi.CariIsim;
			nakitTahsilat.Nkt_IptalFlg="H";
			// The sequence number is one more than the count before this entry is appended.
			nakitTahsilat.Nkt_TahsilatSiraNo = Tetra_Sabitler.viewNakitTahsilatlari.size()+1;
			nakitTahsilat.Nkt_HAKKuru="1";
			nakitTahsilat.Nkt_PlasiyerKodu=Tetra_Sabitler.PLASIYER_KODU;
			nakitTahsilat.Nkt_Plas_Akt_Turu="0";
			nakitTahsilat.Nkt_KayitYapanKullanici=Tetra_Sabitler.PLASIYER_KODU;
			nakitTahsilat.Nkt_TahsilatNo=guid;
			Tetra_Sabitler.viewNakitTahsilatlari.add(nakitTahsilat);
			Nakit_Tahsilat_Verilerini_Goster();
			// The inputs are reset to an empty amount and TL, ready for the next entry.
			txttutar.setText("");
			spin.setSelection(0);
		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle(TahNakit_Con.getResources().getString(R.string.islemler).toString());
		// The menu has one item, the edit item; onContextItemSelected recognises it by comparing
		// its title with the same string resource.
		menu.add(0, v.getId(), 0, TahNakit_Con.getResources().getString(R.string.btn_duzenle).toString());
		
	}
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		if (item.getTitle().equals(TahNakit_Con.getResources().getString(R.string.btn_duzenle).toString())) {
			Tahsilat_Duzenle();
			return true;
		} else {
			return false;
		}
	}
	
	public static void Nakit_Tahsilat_Verilerini_Goster()
	{
		Datagrid mygrid=new Datagrid();
		// Rebuilds the grid from the list named "ViewNakitTahsilat" and attaches TouchListener to
		// the rows, so touches come back to kayit_position.
		mygrid.Grid_ArrayList(TahNakit_Con, "ViewNakitTahsilat",R.layout.gridtahsilatnakit, grid,gridBaslik,gridFooter, TouchListener,true);
	}
	
	/**
	 * Requires kayit_position to point at an existing row. indexOf finds the stored "code-name"
	 * entry in the spinner list, and the spinner listener then updates para_birimi.
	 */
	public static void Tahsilat_Duzenle()
	{
		Tetra_Sabitler.ViewNakitTahsilat nakitTahsilat=Tetra_Sabitler.viewNakitTahsilatlari.get(kayit_position);
		txttutar.setText(nakitTahsilat.Nkt_TahsilatMiktar);
		spin.setSelection(liste_deger.indexOf(nakitTahsilat.Nkt_ParaBirimi));
		Duzenleme_Islemi=true;
	}

	public static View.OnTouchListener TouchListener=new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			Datagrid urunlistesi_datagrid=new Datagrid();
			// Sayfa_Renklendir classifies the touch. A single click records the row's Position
			// tag; a double click edits the row stored by the earlier click.
			int islem=urunlistesi_datagrid.Sayfa_Renklendir(v, event,TahNakit_Con);
			if(islem==Click_Olaylari.Click)
			{
				kayit_position=Integer.parseInt(v.getTag(R.string.Position).toString());
			}
			if(islem==Click_Olaylari.Double_Click)
			{
				nakit_tahsilat.Tahsilat_Duzenle();
			}
			// Returning true consumes every touch, so the rows get no other touch handling.
			return true;
		}
	};
	/**
	 * Empty override without super, so the back key does not close this screen.
	 */
	@Override
	public void onBackPressed() {
	}
	
	
	/**
	 * Reads rows of type 1 from TBLXMLAYAR: NAME picks the input, and ISLEM 0 makes it optional, 1
	 * required, 2 disabled and 3 invisible. With no rows at all, both inputs become required.
	 */
	public void Ayar_Oku(){
		Cursor Okunanlar;
		
		try{
			
			Okunanlar = veritabani_islemleri.Normal_Sorgu("SELECT * FROM TBLXMLAYAR WHERE TIP='1'", TahNakit_Con, Tetra_Sabitler.SIRKET_DB_NAME);
					
			if (Okunanlar.getCount()>0){
				for (int i=0;i<Okunanlar.getCount();i++){
					// The cursor starts before the first row, so moveToNext at the top of each
					// pass reads rows 0 to count-1.
					Okunanlar.moveToNext();
					if (Okunanlar.getString(Okunanlar.getColumnIndex("NAME")).toString().equalsIgnoreCase("text_tutar")){
						if (Okunanlar.getString(Okunanlar.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("0")){
							txttutar.setTag("");
						}
						else if (Okunanlar.getString(Okunanlar.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("1")){
							txttutar.setTag("zorunlu");
						}
						else if (Okunanlar.getString(Okunanlar.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("2")){
							txttutar.setEnabled(false);
							txttutar.setTag("");
						}
						else if (Okunanlar.getString(Okunanlar.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("3")){
							txttutar.setVisibility(View.INVISIBLE);
							txttutar.setTag("");
						}
						
					
					}
					else if (Okunanlar.getString(Okunanlar.getColumnIndex("NAME")).toString().equalsIgnoreCase("spin_tutar_cinsi")){
						if (Okunanlar.getString(Okunanlar.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("0")){
							spin.setTag("");
						}
						else if (Okunanlar.getString(Okunanlar.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("1")){
							spin.setTag("zorunlu");
						}
						else if (Okunanlar.getString(Okunanlar.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("2")){
							spin.setEnabled(false);
							spin.setTag("");
						}
						else if (Okunanlar.getString(Okunanlar.getColumnIndex("ISLEM")).toString().equalsIgnoreCase("3")){
							spin.setVisibility(View.INVISIBLE);
							spin.setTag("");
						}
						
					
					}
					
				}
			}
			else{
				txttutar.setTag("zorunlu");
				spin.setTag("zorunlu");
			}
			
		}catch (Exception ex){
			
		}
		
		
	}
	

}
