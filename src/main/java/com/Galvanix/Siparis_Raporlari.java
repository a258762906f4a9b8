/*
 * Shows a customer's order report. Order rows are fetched from a remote service on a background
 * thread and drawn into header, body and footer list views through Datagrid. Each fetch stores its
 * rows in shared static lists in Tetra_Sabitler, which the grid then reads by name, so every fetch
 * clears its list before filling it. Touching a row records its document number and GUID; a double
 * tap or the context menu opens a dialog with order lines or delivery rows, fetched the same way.
 * The stock-based checkbox switches the request flag, the row type parsed and the grid layout
 * drawn.
 */
package com.Galvanix;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Siparis_Raporlari extends Activity {
	
	/**
	 * Set by the caller before the activity starts. onCreate shows the code and name, and
	 * Siparis_Getir sends Cari_Kodu and Siparis_Turu to the service.
	 */
	public static String Cari_Kodu;
	public static String Cari_Isim;
	public static String Siparis_Turu;
	/**
	 * Holds the connection message when a detail fetch cannot connect. If it is still empty once
	 * the fetch ends, the detail dialog shows the not-found text instead.
	 */
	public static String mesaj = "";
	
	/**
	 * Static so that Siparis_Getir and Verileri_Goster reach the same views, including from
	 * runnables posted by worker threads; they are reassigned on every onCreate.
	 */
	public static ListView grid;
	public static ListView gridBaslik;
	public static ListView gridFooter;
	
	/**
	 * Read both when building the request and when choosing which list to parse and which grid
	 * layout to draw, so its state sets the mode of a whole reload.
	 */
	public static CheckBox chk_stok_bazli;
	
	/**
	 * Set outside this class; sent to the service as "1" or "0".
	 */
	public static boolean Subeler_Dahil;
	
	/**
	 * Document number and GUID of the row last touched in the main grid. The context menu acts on
	 * these, so it always works on the most recently touched row.
	 */
	private static String Belge_No;
	private static String Guid_Fisno;
	
	/**
	 * Set to this in onCreate and used for dialogs, resources and grids in every method, including
	 * code posted from worker threads.
	 */
	private static Context SiparisRaporlari_Con;
	
	
	/**
	 * Sizes the grid from the layout, shows the customer fields, wires the checkbox to reload, and
	 * starts the first load. Baglanti_Kontrol must run after the grid views and checkbox are
	 * looked up, because the worker reads chk_stok_bazli and the posted runnable draws into grid.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.siparis_raporlari);
		
		SiparisRaporlari_Con = this;
		
		//Hata Yakalama
        Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(this, true));			
		
		//Ekran Dönmeyi Kapat
		YardimciFonksiyonlar.lockScreenOrientation(this);
		
		LinearLayout MainLayout = (LinearLayout) findViewById(R.id.siparisraporlari_mainlayout);
		Program_Info.Sayfa_Nesne_Boyutlandir(SiparisRaporlari_Con, MainLayout);
		
		HorizontalScrollView gridscroll = (HorizontalScrollView) findViewById(R.id.siparisraporlari_gridscroll);
		ListView gridview = (ListView) findViewById(R.id.siparisraporlari_book);
		
		Grid_Height grid_height = Program_Info.grid_height_bul(SiparisRaporlari_Con, MainLayout);
		// Both heights come from one Grid_Height computed from MainLayout, so the scroll view and
		// the list are sized together.
		gridscroll.getLayoutParams().height =  grid_height.scroll;
		gridview.getLayoutParams().height =  grid_height.grid;		
		
		// Same view as gridview above; later methods use this static reference.
		grid = (ListView)findViewById(R.id.siparisraporlari_book);
		gridBaslik= (ListView) findViewById(R.id.siparisraporlari_gridBaslik);
		gridFooter= (ListView) findViewById(R.id.siparisraporlari_gridFooter);
		
        //Layout Alanları
		TextView txtCariKodu = (TextView)findViewById(R.id.txtCariKodu);
		txtCariKodu.setText(Cari_Kodu);

		TextView txtCariIsim = (TextView)findViewById(R.id.txtCariIsim);
		txtCariIsim.setText(Cari_Isim);
		
		//Stok Bazlı Listele
		chk_stok_bazli = (CheckBox) findViewById(R.id.check_Stok_Bazli);
		// Every click, whether it checks or unchecks the box, runs a full reload so the list
		// matches the new mode.
		chk_stok_bazli.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Baglanti_Kontrol();
			}
		});		
				
		// Initial load, in whatever mode the checkbox starts in.
		Baglanti_Kontrol();
		
		Button btn_kapat = (Button)findViewById(R.id.btn_kapat);
		btn_kapat.setOnClickListener(new View.OnClickListener() {
		public void onClick(View arg0){
			finish();
			}
		});
	}
	
	/**
	 * Empty, so the back key does nothing; the close button's finish is the way out.
	 */
	@Override
	public void onBackPressed() {

	}
	
	/**
	 * Shows a blocking progress dialog, then checks the connection and fetches orders on a worker
	 * thread. If the connection fails, it shows baglanti.data on the UI thread. Afterwards it
	 * dismisses the progress dialog and redraws the grid only if either shared list has rows. When
	 * both lists are empty, Verileri_Goster is not called.
	 */
	public void Baglanti_Kontrol() {

		final ProgressDialog progDailog = ProgressDialog.show(SiparisRaporlari_Con, SiparisRaporlari_Con.getResources().getString(R.string.islem).toString(), SiparisRaporlari_Con.getResources().getString(R.string.M67).toString(), true);
		new Thread() {
			public void run() {

				//Bağlantıyı Kontrol Et
				final GenelData baglanti = Program_Info.baglanti_kontrol_yeni(true);

				if(baglanti.durum == true) {
					
					//Siparişleri getir
					Siparis_Getir();
					
				} else {
					
					runOnUiThread(new Runnable(){public void run() {
						
						// Runs on the UI thread because MessageBox shows a dialog.
						Tetra_Sabitler.viewCariSiparisler.clear();
						YardimciFonksiyonlar.MessageBox(SiparisRaporlari_Con.getResources().getString(R.string.bilgi).toString(), baglanti.data, SiparisRaporlari_Con);
						
					}});			

				}
				
				progDailog.dismiss();
				
				//Listeyi Doldur
				runOnUiThread(new Runnable() {
				    public void run() {
						// Either list can feed the grid: the order list in normal mode, the detail
						// list in stock-based mode.
						if(Tetra_Sabitler.viewCariSiparisler.size() > 0 || Tetra_Sabitler.viewCariSiparisDetay.size() > 0 ) {				    	
				    		Verileri_Goster();
				    	}
				    }
				});		
				
			}
		}.start();
		
	}
	
	/**
	 * Runs on the worker thread. Builds the form fields in this order: the four credentials from
	 * Tetra_Sabitler, the customer and order type, fixed filter values, the key, then the branch
	 * and stock-based flags as "1" or "0". It posts them to GetCari_Butun_Siparisler and turns
	 * each array element into one row object. ParseException and JSONException are printed and
	 * swallowed, so a failure partway leaves the rows added before the failing element.
	 */
	public void Siparis_Getir() {

		try {
			
			Servis servis = new Servis();
			
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(8);
			
			nameValuePairs.add(new BasicNameValuePair("userID",Tetra_Sabitler.PLASIYER_ID));
			nameValuePairs.add(new BasicNameValuePair("ProfileID",Tetra_Sabitler.PROFIL_ID));
			nameValuePairs.add(new BasicNameValuePair("Password",Tetra_Sabitler.PLASIYER_SIFRE));
			nameValuePairs.add(new BasicNameValuePair("serverID",Tetra_Sabitler.SERVER_ID));
			
			nameValuePairs.add(new BasicNameValuePair("Cari_Kodu",Cari_Kodu));
			nameValuePairs.add(new BasicNameValuePair("butun_Siparis_Turu",Siparis_Turu));
			// Sent empty; the customer code and order type select the orders.
			nameValuePairs.add(new BasicNameValuePair("Fisno",""));
			nameValuePairs.add(new BasicNameValuePair("belge_Yeri","2"));
			nameValuePairs.add(new BasicNameValuePair("ftirsip","6"));
			nameValuePairs.add(new BasicNameValuePair("tipi","2"));
			
			nameValuePairs.add(new BasicNameValuePair("Key", Tetra_Sabitler.VERIAL_KEY));
			
			//Şubeler Dahil
			if(Subeler_Dahil) {
				nameValuePairs.add(new BasicNameValuePair("Subeler_Dahil","1"));
			} else {
				nameValuePairs.add(new BasicNameValuePair("Subeler_Dahil","0"));
			}
			
			//Sipariş Mal Bazlı
			if(chk_stok_bazli.isChecked()) {
				nameValuePairs.add(new BasicNameValuePair("Stok_Bazli","1"));
			} else {
				nameValuePairs.add(new BasicNameValuePair("Stok_Bazli","0"));
			}			
			
			//Servis üzerinden bilgileri çekiyoruz.
			JSONArray jArray = servis.Servis_Veri_Al("GetCari_Butun_Siparisler", nameValuePairs);

			// Both lists are cleared after the call returns and before parsing, so rows from the
			// other mode do not linger in either list.
			Tetra_Sabitler.viewCariSiparisler.clear();
			Tetra_Sabitler.viewCariSiparisDetay.clear();

			// Normal mode fills viewCariSiparisler with order headers; stock-based mode fills
			// viewCariSiparisDetay with per-stock rows.
			if(!chk_stok_bazli.isChecked()) {

				for(int i = 0; i < jArray.length(); i++){

					JSONObject oneObject = jArray.getJSONObject(i);

					Tetra_Sabitler.ViewCariSiparisler satirClass = new Tetra_Sabitler.ViewCariSiparisler(); 

					// Each field is read with Deger_Al_Json using the JSON key of the same name as
					// the field.
					satirClass.FATIRS_NO = YardimciFonksiyonlar.Deger_Al_Json(oneObject,"FATIRS_NO");
					satirClass.CARI_KODU = YardimciFonksiyonlar.Deger_Al_Json(oneObject,"CARI_KODU");
					satirClass.CARI_ISIM = YardimciFonksiyonlar.Deger_Al_Json(oneObject,"CARI_ISIM");

					satirClass.TESLIM_CARI = YardimciFonksiyonlar.Deger_Al_Json(oneObject,"TESLIM_CARI");
					satirClass.TESLIM_CARI_ISIM = YardimciFonksiyonlar.Deger_Al_Json(oneObject,"TESLIM_CARI_ISIM");

					satirClass.TARIH = YardimciFonksiyonlar.Deger_Al_Json(oneObject,"TARIH");
					satirClass.FATKALEM_ADEDI = YardimciFonksiyonlar.Deger_Al_Json(oneObject,"FATKALEM_ADEDI");

					satirClass.TOPLAM_ISKONTO = YardimciFonksiyonlar.Deger_Al_Json(oneObject,"TOPLAM_ISKONTO");
					satirClass.BRUTTUTAR = YardimciFonksiyonlar.Deger_Al_Json(oneObject,"BRUTTUTAR");
					satirClass.GENELTOPLAM = YardimciFonksiyonlar.Deger_Al_Json(oneObject,"GENELTOPLAM");

					satirClass.KDV = YardimciFonksiyonlar.Deger_Al_Json(oneObject,"KDV");

					satirClass.PLASIYER_KODU = YardimciFonksiyonlar.Deger_Al_Json(oneObject,"PLASIYER_KODU");
					satirClass.GUID_FISNO = YardimciFonksiyonlar.Deger_Al_Json(oneObject,"GUID_FISNO");

					satirClass.DURUM = YardimciFonksiyonlar.Deger_Al_Json(oneObject,"DURUM");

					satirClass.MRK_AKTARILDI = YardimciFonksiyonlar.Deger_Al_Json(oneObject,"MRK_AKTARILDI");
					satirClass.PLAS_AKTARIM_TURU = YardimciFonksiyonlar.Deger_Al_Json(oneObject,"PLAS_AKTARIM_TURU");

					satirClass.ACIKLAMA = YardimciFonksiyonlar.Deger_Al_Json(oneObject,"ACIKLAMA");
					satirClass.ODEMEGUNU = YardimciFonksiyonlar.Deger_Al_Json(oneObject,"ODEMEGUNU");

					satirClass.TESLIM_DETAY = YardimciFonksiyonlar.Deger_Al_Json(oneObject,"TESLIM_DETAY");				
					Tetra_Sabitler.viewCariSiparisler.add(satirClass);		

				}

			} else {

				for(int i = 0; i < jArray.length(); i++){

					JSONObject oneObject = jArray.getJSONObject(i);

					Tetra_Sabitler.ViewCariSiparisDetay satirClass = new Tetra_Sabitler.ViewCariSiparisDetay();

					// Stock-based rows fill only six fields of ViewCariSiparisDetay; the other
					// fields that Siparis_Detayi_Getir sets are not set here.
					satirClass.STOK_KODU = YardimciFonksiyonlar.Deger_Al_Json(oneObject,"STOK_KODU");
					satirClass.STOK_ADI = YardimciFonksiyonlar.Deger_Al_Json(oneObject,"STOK_ADI");

					satirClass.STHAR_GCMIK = YardimciFonksiyonlar.Deger_Al_Json(oneObject,"STHAR_GCMIK");
					satirClass.STHAR_GCMIK2 = YardimciFonksiyonlar.Deger_Al_Json(oneObject,"STHAR_GCMIK2");
					
					satirClass.FIRMA_DOVTUT = YardimciFonksiyonlar.Deger_Al_Json(oneObject,"FIRMA_DOVTUT");
					
					satirClass.DEPO_KODU = YardimciFonksiyonlar.Deger_Al_Json(oneObject,"DEPO_KODU");
					
					Tetra_Sabitler.viewCariSiparisDetay.add(satirClass);
					
				}				

			}	

		} catch (ParseException e) {

			e.printStackTrace();

		} catch (JSONException e) {

			e.printStackTrace();

		}		

	}	
	
	/**
	 * Both items use the view's id as their item id, so onContextItemSelected tells them apart by
	 * title text, compared against the same string resources.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo) {
		
		super.onCreateContextMenu(menu, v, menuInfo);	

		menu.setHeaderTitle(SiparisRaporlari_Con.getResources().getString(R.string.islemler).toString());
		menu.add(0, v.getId(), 0, SiparisRaporlari_Con.getResources().getString(R.string.btn_siparis_detay).toString());
		menu.add(0, v.getId(), 0, SiparisRaporlari_Con.getResources().getString(R.string.btn_teslim_detay).toString());
	
	}

	/**
	 * Both actions use Belge_No and Guid_Fisno from the last row touched. For order detail, a row
	 * whose GUID holds the fixed marker is fetched by document number with flag "1"; any other row
	 * is fetched by GUID with "0", and the GUID also becomes the dialog title. Delivery detail
	 * always looks up by document number.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {

		if (item.getTitle().toString().equals(SiparisRaporlari_Con.getResources().getString(R.string.btn_siparis_detay).toString())) {

			if(Guid_Fisno.equalsIgnoreCase("NETSIS")) {				
				Detay_Olustur(Belge_No, Belge_No, "1");				
			} else {				
				Detay_Olustur(Guid_Fisno, Guid_Fisno, "0");				
			}

		
		} if (item.getTitle().toString().equals(SiparisRaporlari_Con.getResources().getString(R.string.btn_teslim_detay).toString())) {

			Teslim_Detay(Belge_No);
			
		} else {

			// Returning false lets the framework continue its normal handling of the item.
			return false;

		} 

		return true;
	}	
	
	/**
	 * Clears the three list views, then lets Datagrid fill them from the named shared list with
	 * the matching row layout. The stock-based grid gets no touch listener, so touching its rows
	 * neither records a document nor opens a detail.
	 */
	public void Verileri_Goster() {

		Datagrid datagrid = new Datagrid();		

		//Tüm datagrid içeriğini temizliyoruz.
		try{ grid.removeAllViews(); }catch(Exception e){}
		// Each clear is wrapped separately, so an exception on one view, such as the one ListView
		// raises for removeAllViews, does not skip the others.
		try{ gridBaslik.removeAllViews(); }catch(Exception e){}
		try{ gridFooter.removeAllViews(); }catch(Exception e){}
		
		if(chk_stok_bazli.isChecked() == true) {

			// The name tells Datagrid which shared list to read; it must match the list filled for
			// the current checkbox mode.
			datagrid.Grid_ArrayList(SiparisRaporlari_Con, "ViewCariSiparisStokBazli" , R.layout.gridsiparisraporlaristokbazli, grid, gridBaslik, gridFooter, null, true);		
			
		} else {

			datagrid.Grid_ArrayList(SiparisRaporlari_Con, "ViewCariSiparisler", R.layout.gridsiparisraporlari, grid, gridBaslik, gridFooter, TouchListener, true);

		}

	}
	
	//Satıra dokunma: seçili belgeyi hatırla, çift tıklamada detayı aç
    public OnTouchListener TouchListener = new OnTouchListener() {
        // Sayfa_Renklendir highlights the row and reports the gesture type. The row's list index
        // comes from the view's tag stored under R.string.Position. The document fields are saved
        // on every touch so the context menu can use them, but only Double_Click opens the detail.
        // Returning true consumes the event.
        @Override
        public boolean onTouch(View v, MotionEvent event) {

        	Datagrid datagrid = new Datagrid();
        	
        	int islem = datagrid.Sayfa_Renklendir(v, event, SiparisRaporlari_Con);
        	
        	//Sıranın bilgilerini al
            Tetra_Sabitler.ViewCariSiparisler cariSiparisClass = Tetra_Sabitler.viewCariSiparisler.get((Integer) v.getTag(R.string.Position));
            
            Belge_No = cariSiparisClass.FATIRS_NO;
            Guid_Fisno = cariSiparisClass.GUID_FISNO;            
            
        	if(islem == Click_Olaylari.Double_Click) {
        					
    			// The fixed marker in GUID_FISNO switches the lookup to the document number with
    			// flag "1".
    			if (cariSiparisClass.GUID_FISNO.equalsIgnoreCase("NETSIS")) {
    				Detay_Olustur(cariSiparisClass.FATIRS_NO, cariSiparisClass.FATIRS_NO, "1");
    			} else {
    				Detay_Olustur(cariSiparisClass.GUID_FISNO, cariSiparisClass.FATIRS_NO, "0");
    			}    			
        	}
 
	        return true;
        }
    };	
	
	/**
	 * Creates the dialog first, then clears viewCariSiparisDetay and mesaj and fetches on a worker
	 * thread. The Guid_Fisno parameter hides the static field and is the key sent to the service;
	 * BelgeNo is used only in the title, and sirket is sent as belge_Yeri. Afterwards, on the UI
	 * thread, it shows the dialog if rows came back. Otherwise it shows M48 when mesaj is still
	 * empty, or the connection message when it is not.
	 */
	public void Detay_Olustur(final String Guid_Fisno, final String BelgeNo, final String sirket) {

		final Dialog dialog = new Dialog(SiparisRaporlari_Con);
		dialog.setContentView(R.layout.siparis_detayi);

		Tetra_Sabitler.viewCariSiparisDetay.clear();
		mesaj = "";

		final ProgressDialog progDailog = ProgressDialog.show(SiparisRaporlari_Con, SiparisRaporlari_Con.getResources().getString(R.string.islem).toString(), SiparisRaporlari_Con.getResources().getString(R.string.M67).toString(), true);
		new Thread() {
			public void run() {

				//Bağlantıyı Kontrol Et
				final GenelData baglanti = Program_Info.baglanti_kontrol_yeni(true);

				if(baglanti.durum == true) {
					
					//Sipariş detayını getir
					Siparis_Detayi_Getir(Guid_Fisno, sirket);
					
				} else {
					
					runOnUiThread(new Runnable(){public void run() {						
						// Posted before the result runnable on the same UI queue, so the result
						// check sees this value.
						mesaj = baglanti.data;						
					}});			

				}
				
				progDailog.dismiss();
				
				//Listeyi Doldur
				runOnUiThread(new Runnable() {
				    public void run() {
						// Checked on the UI thread after the fetch; shown as a dialog only when at
						// least one line came back.
						if(Tetra_Sabitler.viewCariSiparisDetay.size() > 0) {
				    		Detay_Goster(dialog, 0);
				    		dialog.setTitle(BelgeNo + " Nolu Belge Detayı");
				    		dialog.show();
				    	} else {
				    		if(mesaj.equalsIgnoreCase("")) {
				    			YardimciFonksiyonlar.MessageBox(SiparisRaporlari_Con.getResources().getString(R.string.bilgi).toString(), SiparisRaporlari_Con.getResources().getString(R.string.M48).toString(), SiparisRaporlari_Con);
				    		} else {
				    			YardimciFonksiyonlar.MessageBox(SiparisRaporlari_Con.getResources().getString(R.string.bilgi).toString(), mesaj, SiparisRaporlari_Con);
				    		}
				    	}
				    }
				});		
				
			}
		}.start();

		// The dialog is not shown yet; the listener is in place before the result runnable shows
		// it.
		Button btn_kapat = (Button)dialog.findViewById(R.id.btn_kapat);
		btn_kapat.setOnClickListener(new View.OnClickListener() {
		public void onClick(View arg0){
			dialog.cancel();
			}
		});

	}	

	/**
	 * Sizes and fills the grid inside a detail dialog. The local grid views hide the static ones,
	 * so the main screen's grid is untouched. Heights reuse grid_height_bul on the dialog layout
	 * minus 160 each; for example, scroll 700 and grid 640 become 540 and 480. Rapor_Tipi 0 draws
	 * order lines from viewCariSiparisDetay and 1 draws delivery rows from
	 * viewCariSiparisTeslimDetay; any other value leaves the grid unfilled.
	 */
	public void Detay_Goster(Dialog dialog, int Rapor_Tipi) {

		Datagrid datagrid = new Datagrid();		

		ListView grid;
		ListView gridBaslik;
		ListView gridFooter;

		grid = (ListView) dialog.findViewById(R.id.siparisdetay_book);
		gridBaslik= (ListView) dialog.findViewById(R.id.siparisdetay_gridBaslik);
		gridFooter= (ListView) dialog.findViewById(R.id.siparisdetay_gridFooter);
		
		LinearLayout MainLayout = (LinearLayout) dialog.findViewById(R.id.siparisdetay_mainlayout);
		Program_Info.Sayfa_Nesne_Boyutlandir(SiparisRaporlari_Con, MainLayout);		
		
		HorizontalScrollView gridscroll = (HorizontalScrollView) dialog.findViewById(R.id.siparisdetay_gridscroll);
		
		Grid_Height grid_height = Program_Info.grid_height_bul(SiparisRaporlari_Con, MainLayout);
		gridscroll.getLayoutParams().height =  grid_height.scroll - 160 ;
		grid.getLayoutParams().height =  grid_height.grid - 160;
		
		if(Rapor_Tipi == 0) {
		
			//Bilgileri Göster
			datagrid.Grid_ArrayList(SiparisRaporlari_Con, "ViewCariSiparisDetay" , R.layout.gridsiparisdetay, grid, gridBaslik, gridFooter, TouchListener_Detay, false);
		
		} else if(Rapor_Tipi == 1) {
		
			//Bilgileri Göster
			datagrid.Grid_ArrayList(SiparisRaporlari_Con, "ViewCariSiparisTeslimDetay" , R.layout.gridsiparisteslimdetay, grid, gridBaslik, gridFooter, TouchListener_Detay, false);
		
		}

	}
	    
    //Detay satırlarına dokunmada satırı renklendir
    public OnTouchListener TouchListener_Detay = new OnTouchListener() {
        // Only highlights the touched row; the gesture result is ignored, so detail rows open
        // nothing further.
        @Override
        public boolean onTouch(View v, MotionEvent event) {        	
        	
        	Datagrid datagrid = new Datagrid();
        	datagrid.Sayfa_Renklendir(v, event, SiparisRaporlari_Con);
        	        
	        return true;
        }
    };
	
	/**
	 * Runs on the worker thread started by Detay_Olustur, which has already cleared
	 * viewCariSiparisDetay, so rows are only appended here. Sends the GUID or document number with
	 * the company flag to GetCari_Butun_Siparisler_Detay. Errors are printed and swallowed; if
	 * nothing was added, the caller shows M48.
	 */
	public void Siparis_Detayi_Getir(String Guid_Fisno, String Sirket) {

		try {
			
			Servis servis = new Servis();
			
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
			
			nameValuePairs.add(new BasicNameValuePair("userID",Tetra_Sabitler.PLASIYER_ID));
			nameValuePairs.add(new BasicNameValuePair("ProfileID",Tetra_Sabitler.PROFIL_ID));
			nameValuePairs.add(new BasicNameValuePair("Password",Tetra_Sabitler.PLASIYER_SIFRE));
			nameValuePairs.add(new BasicNameValuePair("serverID",Tetra_Sabitler.SERVER_ID));
			
			nameValuePairs.add(new BasicNameValuePair("Guid_Fisno",Guid_Fisno));
			nameValuePairs.add(new BasicNameValuePair("belge_Yeri",Sirket));
			nameValuePairs.add(new BasicNameValuePair("ftirsip","6"));
			
			nameValuePairs.add(new BasicNameValuePair("Key", Tetra_Sabitler.VERIAL_KEY));
			
			//Servis üzerinden bilgileri çekiyoruz.
			JSONArray jArray = servis.Servis_Veri_Al("GetCari_Butun_Siparisler_Detay", nameValuePairs);

			for(int i = 0; i < jArray.length(); i++){

				JSONObject oneObject = jArray.getJSONObject(i);

				Tetra_Sabitler.ViewCariSiparisDetay satirClass = new Tetra_Sabitler.ViewCariSiparisDetay();
				
				satirClass.TUTAR = YardimciFonksiyonlar.Deger_Al_Json(oneObject,"TUTAR");
				satirClass.ISKONTO = YardimciFonksiyonlar.Deger_Al_Json(oneObject,"ISKONTO");
				satirClass.FISNO = YardimciFonksiyonlar.Deger_Al_Json(oneObject,"FISNO");
				satirClass.STHAR_TARIH = YardimciFonksiyonlar.Deger_Al_Json(oneObject,"STHAR_TARIH");
				satirClass.STOK_ADI = YardimciFonksiyonlar.Deger_Al_Json(oneObject,"STOK_ADI");
				satirClass.STOK_KODU = YardimciFonksiyonlar.Deger_Al_Json(oneObject,"STOK_KODU");
				satirClass.STHAR_BF = YardimciFonksiyonlar.Deger_Al_Json(oneObject,"STHAR_BF");
				satirClass.STHAR_NF = YardimciFonksiyonlar.Deger_Al_Json(oneObject,"STHAR_NF");
				satirClass.STHAR_KDV = YardimciFonksiyonlar.Deger_Al_Json(oneObject,"STHAR_KDV");
				satirClass.STHAR_GCMIK = YardimciFonksiyonlar.Deger_Al_Json(oneObject,"STHAR_GCMIK");
				satirClass.STHAR_GCMIK2 = YardimciFonksiyonlar.Deger_Al_Json(oneObject,"STHAR_GCMIK2");
				satirClass.STHAR_MALFISK = YardimciFonksiyonlar.Deger_Al_Json(oneObject,"STHAR_MALFISK");
				satirClass.FIRMA_DOVTUT = YardimciFonksiyonlar.Deger_Al_Json(oneObject,"FIRMA_DOVTUT");
				satirClass.STHAR_ODEGUN = YardimciFonksiyonlar.Deger_Al_Json(oneObject,"STHAR_ODEGUN");
				satirClass.ACIKLAMA = YardimciFonksiyonlar.Deger_Al_Json(oneObject,"ACIKLAMA");
				
				Tetra_Sabitler.viewCariSiparisDetay.add(satirClass);

			}

		} catch (ParseException e) {

			e.printStackTrace();

		} catch (JSONException e) {

			e.printStackTrace();

		}		

	}	
	
	/**
	 * Same flow as Detay_Olustur, but for delivery rows. It clears viewCariSiparisTeslimDetay,
	 * fetches by document number and draws with Rapor_Tipi 1. If nothing came back and no
	 * connection message was set, it shows M49. It reuses the siparis_detayi layout, so both
	 * dialogs share view ids.
	 */
	public void Teslim_Detay(final String BelgeNo) {

		final Dialog dialog = new Dialog(SiparisRaporlari_Con);
		dialog.setContentView(R.layout.siparis_detayi);

		Tetra_Sabitler.viewCariSiparisTeslimDetay.clear();
		mesaj = "";

		final ProgressDialog progDailog = ProgressDialog.show(SiparisRaporlari_Con, SiparisRaporlari_Con.getResources().getString(R.string.islem).toString(), SiparisRaporlari_Con.getResources().getString(R.string.M67).toString(), true);
		new Thread() {
			public void run() {

				//Bağlantıyı Kontrol Et
				final GenelData baglanti = Program_Info.baglanti_kontrol_yeni(true);

				if(baglanti.durum == true) {
					
					//Teslim detayını getir
					Teslim_Detay_Getir(BelgeNo);
					
				} else {
					
					runOnUiThread(new Runnable(){public void run() {						
						mesaj = baglanti.data;						
					}});			

				}
				
				progDailog.dismiss();
				
				//Listeyi Doldur
				runOnUiThread(new Runnable() {
				    public void run() {
						// Shows the dialog only if rows arrived; mesaj tells a connection failure
						// apart from an empty result.
						if(Tetra_Sabitler.viewCariSiparisTeslimDetay.size() > 0) {
				    		Detay_Goster(dialog, 1);
				    		dialog.setTitle(BelgeNo + " Nolu Belge Teslim Detayı");
				    		dialog.show();
				    	} else {
				    		if(mesaj.equalsIgnoreCase("")) {
				    			YardimciFonksiyonlar.MessageBox(SiparisRaporlari_Con.getResources().getString(R.string.bilgi).toString(), SiparisRaporlari_Con.getResources().getString(R.string.M49).toString(), SiparisRaporlari_Con);
				    		} else {
				    			YardimciFonksiyonlar.MessageBox(SiparisRaporlari_Con.getResources().getString(R.string.bilgi).toString(), mesaj, SiparisRaporlari_Con);
				    		}
				    	}
				    }
				});		
				
			}
		}.start();

		Button btn_kapat = (Button)dialog.findViewById(R.id.btn_kapat);
		btn_kapat.setOnClickListener(new View.OnClickListener() {
		public void onClick(View arg0){
			dialog.cancel();
			}
		});

	}	
	
	/**
	 * Sends only the credentials, the document number as Fisno and the key to
	 * GetBelge_Teslim_Detayi. It appends one ViewCariSiparisTeslimDetay per array element to the
	 * list that Teslim_Detay cleared; errors are printed and leave the rows added so far.
	 */
	public void Teslim_Detay_Getir(String BelgeNo) {

		try {
			
			Servis servis = new Servis();
			
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
			
			nameValuePairs.add(new BasicNameValuePair("userID",Tetra_Sabitler.PLASIYER_ID));
			nameValuePairs.add(new BasicNameValuePair("ProfileID",Tetra_Sabitler.PROFIL_ID));
			nameValuePairs.add(new BasicNameValuePair("Password",Tetra_Sabitler.PLASIYER_SIFRE));
			nameValuePairs.add(new BasicNameValuePair("serverID",Tetra_Sabitler.SERVER_ID));
			
			nameValuePairs.add(new BasicNameValuePair("Fisno",BelgeNo));
						
			nameValuePairs.add(new BasicNameValuePair("Key", Tetra_Sabitler.VERIAL_KEY));
			
			//Servis üzerinden bilgileri çekiyoruz.
			JSONArray jArray = servis.Servis_Veri_Al("GetBelge_Teslim_Detayi", nameValuePairs);

			for(int i = 0; i < jArray.length(); i++){

				JSONObject oneObject = jArray.getJSONObject(i);

				Tetra_Sabitler.ViewCariSiparisTeslimDetay satirClass = new Tetra_Sabitler.ViewCariSiparisTeslimDetay();
				
				satirClass.FISNO = YardimciFonksiyonlar.Deger_Al_Json(oneObject,"FISNO");
				satirClass.STOK_KODU = YardimciFonksiyonlar.Deger_Al_Json(oneObject,"STOK_KODU");
				satirClass.STHAR_GCMIK = YardimciFonksiyonlar.Deger_Al_Json(oneObject,"STHAR_GCMIK");
				satirClass.STHAR_GCMIK2 = YardimciFonksiyonlar.Deger_Al_Json(oneObject,"STHAR_GCMIK2");
				satirClass.STHAR_NF = YardimciFonksiyonlar.Deger_Al_Json(oneObject,"STHAR_NF");
				satirClass.STHAR_TARIH = YardimciFonksiyonlar.Deger_Al_Json(oneObject,"STHAR_TARIH");
				satirClass.STHAR_BGTIP = YardimciFonksiyonlar.Deger_Al_Json(oneObject,"STHAR_BGTIP");
				satirClass.ACIKLAMA = YardimciFonksiyonlar.Deger_Al_Json(oneObject,"ACIKLAMA");

				Tetra_Sabitler.viewCariSiparisTeslimDetay.add(satirClass);

			}

		} catch (ParseException e) {

			e.printStackTrace();

		} catch (JSONException e) {

			e.printStackTrace();

		}		

	}	
	
}
