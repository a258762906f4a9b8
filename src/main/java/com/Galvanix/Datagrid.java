/*
 * Builds a three-part table (header, body and footer ListViews) from a column layout and row data,
 * then keeps it paged and sorted. Grid reads a Cursor, Grid_Array reads colon-separated strings,
 * Grid_JSONArray reads JSON objects and Grid_ArrayList reads static lists in Tetra_Sabitler
 * through List_Count and List_Deger. Each loader fills the Book arrays books_baslik, books and
 * books_footer plus one shared list of pixel column widths, totals footers through Footer_Hesapla,
 * and hands all three to LitemItemAdapter, whose getView paints cells and adds entry widgets. Most
 * column behaviour comes from string-array resources whose ids are written as text in the layout's
 * child views. Page-button clicks and header touches rebuild the SQL with an ORDER BY from
 * grid_sira, publish the new cursor to a screen's static field and call Grid again with page.aktif
 * cleared.
 */
package com.Galvanix;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance owns one grid's rows, widths, paging and sort state, while its static members are
 * shared by all instances, so two grids use the same mContext and touch flags.
 */
public class Datagrid {
	/**
	 * Background colour of the pressed row, read from its R.string.Color tag on ACTION_DOWN in
	 * Sayfa_Renklendir, then written back and reset to 0 on release.
	 */
	public static int tiklanan_renk;
	public static int deger = -1;
	/**
	 * Currently highlighted numbered page button; being static, the selection is shared with every
	 * other Datagrid, and page-button clicks reset its style before highlighting the new one.
	 */
	public static Button Aktif_Page_Button = null;
	public static Dictionary<String, String> Ek_List = new Hashtable<String, String>();
	/**
	 * Context from the most recent loader call; getView uses it to inflate rows, create EditText,
	 * Button and CheckBox cells, register context menus and read display metrics, and the last two
	 * need it to be an Activity.
	 */
	static Context mContext;
	
	/**
	 * Optional per-grid settings: SatirYukseklik is a row height in millimetres held as a string,
	 * GridHiddenFields hides columns by field name, and GridFields with Kolonlar_Siralansin
	 * reorders cells. When it is null, height and hiding are skipped and the reorder block fails
	 * inside its try and is ignored.
	 */
	public GridAyarlari gridayarlari;
	
	/**
	 * Aktif_Page_Button_Id is the zero-based page index to highlight when buttons are rebuilt, so
	 * click handlers set it before calling Page_Olustur; Aktif_Page_Button_Index is that button's
	 * child position in page.LinearPage and starts at -1.
	 */
	public int Aktif_Page_Button_Id= 0, Aktif_Page_Button_Index= -1;

	// region Click Olayları için kullanılan değişkenler 
		public static boolean ContextMenu_Ac= false;
		/**
		 * Gate for the context-menu timer: ACTION_DOWN schedules ContextMenuTimerTask only while
		 * this is true and clears it, so repeated presses do not stack timers until it is set true
		 * again.
		 */
		public static boolean Timer_Ac= true;
		/**
		 * Set when a press lands on the same row position as the previous press, and consumed on
		 * release so Sayfa_Renklendir reports Double_Click instead of Click.
		 */
		public static boolean Double_Click= false;
		/**
		 * Row position of the last press, taken from the row's R.string.Position tag; -1 means no
		 * row has been recorded yet.
		 */
		public static int Tiklanan_Position= -1;
	//endregion
	
	Book[] books_baslik, books, books_footer;
	/**
	 * Switches on the TXT_MIKTAR and BTN_EKLE columns in Grid and the EditText and Button cells in
	 * getView; it must be set before the loader runs, because Grid fixes the column list once per
	 * load.
	 */
	public boolean Gridden_Veri_Girisi= true;
	
	/**
	 * When set, both listeners are attached to every quantity EditText that getView creates, so
	 * they must be assigned before the adapter binds rows.
	 */
	public TextWatcher Text_Edit_Change= null;
	public OnFocusChangeListener Text_Edit_Focus= null;

	/**
	 * Click listener given to every CheckBox cell that getView creates.
	 */
	public OnClickListener _OnClickListener= null;
	/**
	 * When true, every CheckBox cell that getView binds is checked and passed to
	 * OzelHesapKapatma.Acik_Hesabi_Sec, again each time the row is rebound.
	 */
	public boolean chk_Tumunu_Sec= false;

	/**
	 * Sort direction per field name, "ASC" or "DESC"; header cells read it to show an arrow, and
	 * header touches toggle it.
	 */
	public Dictionary<String, String> Siralama = new Hashtable<String, String>();	
	/**
	 * Paging state plus the query, layout and three ListViews of the last load, reused by
	 * page-button and header-sort handlers when they reload through Grid.
	 */
	public Page page= new Page();
	/**
	 * grid_sira.Kolonlar and grid_sira.Siralama are parallel lists, one qualified column and one
	 * direction per index, appended in that order to build ORDER BY; header touches remove the
	 * same index from both.
	 */
	public Grid_Sira grid_sira= new Grid_Sira();
	
	/**
	 * font_px is the estimated pixel width of one character, used to turn text length into a
	 * column width; default_font_px is that size in dp for the loaders that convert through
	 * Program_Info.convertDpToPixel.
	 */
	public double font_px = 0, default_font_px= 8;
	/**
	 * Touch listener attached to every body row by getView, and passed on again when sorting
	 * reloads the grid.
	 */
	public OnTouchListener itemTouchListener;
	/**
	 * Click listener for the "Ekle" buttons that getView adds; each button's tag is its row
	 * position as a string.
	 */
	public OnClickListener btnClick;
	
	/**
	 * Layout that getView inflates whenever it has no row view to fill.
	 */
	int LayoutID;
	
	
	/**
	 * Row LinearLayouts that Grid_JSONArray builds in advance; when the list is non-empty, getView
	 * takes body row views from it by position and finds cells by child index instead of by id.
	 */
	public ArrayList<LinearLayout> grid_view= new ArrayList<LinearLayout>();
	/**
	 * Header and footer row views, set only by Grid_JSONArray; while they are null, getView
	 * inflates LayoutID for them.
	 */
	public LinearLayout baslik_view= null, footer_view= null;
	
	public int grid_index= 0;
	public View grid_tiklanan;
	
	// Cursor Veri tabanından dataları Bug grid'e çeken fonksiyondur.
	public void Grid(Context Con, Cursor Data, int Layout_id, //Con Grid'i çalıştıran activty context'i , Layout id ise çalıştırılan formdaki Grid Layoutu 
			ListView bookListView, ListView gridBaslik, ListView gridFooter, //bookListView datagridin Listview'ini 				
			OnTouchListener TouchListener, Boolean ContextMenu ) {
		
				
		// Stored before the adapters are created because getView attaches it to each body row as
		// the row is bound.
		itemTouchListener = TouchListener;
		mContext = Con;//Context'imizi alıyoruz
		LayoutID = Layout_id;//Grid layout'umuzu alıyoruz
		
		// Remembering the three ListViews lets page and sort handlers call Grid again with the
		// same targets.
		page.grid= bookListView;
		page.gridBaslik= gridBaslik;
		page.gridFooter= gridFooter;
		
		// Eight dp converted to pixels with the display density; at density 2.0 this is 16 px per
		// character, so a 10-character value estimates a 160 px column.
		font_px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, Con.getResources().getDisplayMetrics());
		
		//Layout_id mize denk gelen sayfadaki bütün kolonları View'larıyla beraber LinearLayout'a atıyoruz. daha sonra kullanmak için...
		LinearLayout view = (LinearLayout)(LayoutInflater.from(Con).inflate(Layout_id, null));
		
		ArrayList<ListItemView> Colon= new ArrayList<ListItemView>();
		ArrayList<String> Column_Width= new ArrayList<String>();
		
		
		// Every child must be a ListItemView, otherwise the cast throws; each column starts with a
		// width estimate of its layout text length times font_px, which values may widen later.
		for (int i = 0; i < view.getChildCount(); i++) {//layout mzda bulunan bütün View leri dönüyoruz
										
			ListItemView satir = (ListItemView) view.getChildAt(i);
			
			// TXT_MIKTAR and BTN_EKLE columns are left out of Colon entirely when
			// Gridden_Veri_Girisi is false, so later column indexes shift by the columns skipped.
			if (satir.getId() != R.id.TXT_MIKTAR && satir.getId() != R.id.BTN_EKLE) {
			
				Colon.add(satir);
				
				Double string_genişlik= Double.parseDouble(String.valueOf(satir.getText().length())) * font_px;
				
				Column_Width.add(String.valueOf(string_genişlik) );
			}
			else {// Txt_Miktar ve Btn_Ekle kolonları yalnızca Gridden_Veri_Girisi açıksa gösteriliyor
				
				if ( (satir.getId() == R.id.TXT_MIKTAR || satir.getId() == R.id.BTN_EKLE) && Gridden_Veri_Girisi ) {
					
					// Included entry columns get a fixed 80 px entry in Column_Width regardless of
					// text length.
					satir.setWidth( 40 );
					satir.setVisibility( View.VISIBLE );
					
					Colon.add(satir);
					
					Column_Width.add(String.valueOf(80) );
					
					// Raises the row height to at least 13 millimetres, the unit getView's height
					// formula uses, so entry widgets fit; a non-numeric height is also replaced by
					// "13", while a null gridayarlari throws here and the catch leaves it null.
					try {
						if (Integer.parseInt(gridayarlari.SatirYukseklik) < 13)
							gridayarlari.SatirYukseklik= "13";
					}
					catch (Exception ex) {
						if (gridayarlari != null)
							gridayarlari.SatirYukseklik= "13";
					}
				}
			}
		}		
		
		// A footer Book exists only when there are rows; with none, books_footer is empty and the
		// footer adapter shows nothing.
		if(Data.getCount()> 0){
			books = new Book[Data.getCount()];
			books_footer= new Book[1];
			books_footer[0] = new Book(Colon);
		}
		else {
			books = new Book[0];	
			books_footer= new Book[0];
		}
				
		// Header, body and footer Books are built over the same Colon list, so column index j
		// means the same column in all three and in Column_Width.
		books_baslik = new Book[1];		
		books_baslik[0] = new Book(Colon);
		
		// The column view's text, minus "@", is parsed as a string-array resource id; entry 1 of
		// that array is the header title, and a malformed reference throws out of Grid.
		for (int j = 0; j < books_baslik[0].Colums_Count(); j++) {
			String[] dizi= Con.getResources().getStringArray( Integer.parseInt(books_baslik[0].Book_Alanlar(j).getText().toString().replace("@", "")) );
			
			books_baslik[0].Colon_Text_Ekle(j , dizi[1] );			

			//region Alanlar Hesaplamalar Footer_Hesapla
			if(Data.getCount() > 0){
				try {
					// Seeds each footer cell with "0" in column order so Footer_Hesapla has a
					// number to add to; failures are ignored.
					books_footer[0].Colon_Text.add(j, "0" );
				}
				catch(Exception ex) {}
				
				try{
					// Entry 0 of the array is the field name, recorded on the footer cell as it is
					// on body cells.
					books_footer[0].Colon_Data_Ekle(j,dizi[0]);
				}catch(Exception ex){}
				
			}
			//endregion
			
		}
				
		// i is the Book slot for the current cursor row; moveToNext starts from the cursor's
		// current position, so a fresh cursor is read from its first row.
		int i= 0;

		while (Data.moveToNext()) {//burada Cursor'da dönüyoruz
						
			books[i] = new Book(Colon);
			for (int j = 0; j < books[i].Colums_Count(); j++) {
				
				String[] dizi;
				
				// A column whose reference text starts with "DEPO" before the first "_" has no
				// resource array. A five-entry descriptor is built instead, with the header
				// column's text as field name, type int and right alignment; its missing entries
				// throw in the checks below, which then fall back to their defaults.
				if(books[i].Book_Alanlar(j).getText().toString().replace("@", "").split("_")[0].equalsIgnoreCase("DEPO")){/// Eğer normal bir kolun değilse
					 dizi= new String[5];
					 	dizi[0]=books_baslik[0].Book_Alanlar(j).getText().toString().replace("@", "");
					 	dizi[3]="int";
					 	dizi[4]= "Right";
				}else
					dizi= Con.getResources().getStringArray( Integer.parseInt(books[i].Book_Alanlar(j).getText().toString().replace("@", "")) );

				String Eklenecek_Text;

				// If reading the field fails, for example because the column is missing from the
				// cursor, DEPO columns get "KAPAT", which later collapses the column to 0 width,
				// and other columns get "HATA".
				try {
					Eklenecek_Text = Data.getString( Data.getColumnIndex(dizi[0]) );
				}catch(Exception ex) {
					if(dizi[0].split("_")[0].equalsIgnoreCase("DEPO"))
						Eklenecek_Text = "KAPAT";
					else
						Eklenecek_Text = "HATA";
				}

				//region Alanın tipinin belirlenmesi
				try{
					// Entry 3 sets the type: "int" values are rounded to MIKTAR_ONDALIK_SAYISI
					// decimals and "float" values to FIYAT_ONDALIK_SAYISI. A non-numeric value
					// such as "HATA" throws in the parse, and the catch records "text" with the
					// raw string; a non-empty type other than these two records no type.
					if(!dizi[3].equalsIgnoreCase("")) {
						if(dizi[3].equalsIgnoreCase("int")) {
							books[i].Colon_Tip_Ekle(j , "int");
							Eklenecek_Text= String.valueOf( YardimciFonksiyonlar.DoubleRound( Double.parseDouble( Eklenecek_Text) , Tetra_Sabitler.MIKTAR_ONDALIK_SAYISI) );
						}
						else if(dizi[3].equalsIgnoreCase("float")){
							books[i].Colon_Tip_Ekle(j , "float");
							Eklenecek_Text= String.valueOf( YardimciFonksiyonlar.DoubleRound( Double.parseDouble( Eklenecek_Text) , Tetra_Sabitler.FIYAT_ONDALIK_SAYISI) );
						}
					}
					else 
						books[i].Colon_Tip_Ekle(j , "text");
				}catch(Exception ex){
					ex.printStackTrace();
					books[i].Colon_Tip_Ekle(j , "text");
				}
				//endregion

				//region Alanın Align yönünün belirlenmesi
				try{
					// Entry 4 sets alignment: "Right" in any case gives right, and anything else,
					// empty or missing gives left.
					if(!dizi[4].equalsIgnoreCase(""))							
						if(dizi[4].equalsIgnoreCase("Right")) 
							books[i].Colon_Align_Ekle(j , "Right");
						else
							books[i].Colon_Align_Ekle(j , "Left");
						
					else 
						books[i].Colon_Align_Ekle(j , "Left");					
				}catch(Exception ex){
					books[i].Colon_Align_Ekle(j , "Left");
				}
				//endregion

				//region Tablodan gelen değerin Edit olup olmadığının tespit edilmesi
				try{
					// Entry 6 "True" marks an editable cell, which getView renders as a numeric
					// EditText; a missing entry means not editable.
					if(!dizi[6].equalsIgnoreCase(""))
						if(dizi[6].equalsIgnoreCase("True")) 
							books[i].Colon_Edit_Ekle(j , true);
						else
							books[i].Colon_Edit_Ekle(j , false);
						
					else 
						books[i].Colon_Edit_Ekle(j , false);						
				}catch(Exception ex){
					books[i].Colon_Edit_Ekle(j , false);
				}
				//endregion

				//region Eğer grid'de buton olacaksa oluşturulmsı
				try{
					// Entry 7 "True" marks a cell that getView renders as an "Ekle" button.
					if(!dizi[7].equalsIgnoreCase(""))
						if(dizi[7].equalsIgnoreCase("True")) 
							books[i].Colon_Button_Ekle(j , true);
						else
							books[i].Colon_Button_Ekle(j , false);
						
					else
						books[i].Colon_Button_Ekle(j , false);
						
				}catch(Exception ex){
					books[i].Colon_Button_Ekle(j , false);
				}
				//endregion

				//region Tablodan gelen değerin CheckBox olup olmadığının tespit edilmesi
				try{
					// Entry 8 "True" marks a checkbox cell; the cell's value is kept as the
					// checkbox value, which getView puts in the CheckBox tag and compares with
					// selected accounts.
					if(!dizi[8].equalsIgnoreCase("")) {
						
						if(dizi[8].equalsIgnoreCase("True")) { 
							books[i].Colon_CheckBox_Ekle(j , true);
							books[i].Colon_CheckBoxDeger_Ekle(j , Eklenecek_Text);
						}
						else {
							books[i].Colon_CheckBox_Ekle(j , false);
							books[i].Colon_CheckBoxDeger_Ekle(j ,  "");
						}
					}
					else {											
						books[i].Colon_CheckBox_Ekle(j , false); 
						books[i].Colon_CheckBoxDeger_Ekle(j ,  "");
					}
				}catch(Exception ex){
					books[i].Colon_CheckBox_Ekle(j , false);
					books[i].Colon_CheckBoxDeger_Ekle(j ,  "");
				}
				//endregion

				
				try{
					// Stored after the type step, so numeric cells hold the rounded text.
					books[i].Colon_Text_Ekle(j , Eklenecek_Text);	
				}catch(Exception ex){
					books[i].Colon_Text_Ekle(j , "Hata" );
				}
				
				try{
					// The field name becomes the cell tag in getView, which the column-order
					// settings match against.
					books[i].Colon_Data_Ekle(j , dizi[0] );	
				}catch(Exception ex){}
				

				//region Alanlar Hesaplamalar Footer_Hesapla
				try{
					// Entry 2 names a footer function. With paging SQL set, Footer_Hesapla queries
					// the total over the whole result, so it runs only while the footer cell still
					// reads "0", normally on the first row; a true total of 0 leaves "0", and the
					// query repeats on later rows. Without paging, the total accumulates row by
					// row.
					if(!dizi[2].equalsIgnoreCase("")) {
						
						if(!page.page_sql.equalsIgnoreCase("")){
							if(books_footer[0].getRowText(j).equalsIgnoreCase("0")){
								Footer_Hesapla(dizi[0] , dizi[2] , Eklenecek_Text , j);	
							}
						}
						else
							Footer_Hesapla(dizi[0] , dizi[2] , Eklenecek_Text , j);	
					}
				}catch(Exception ex){

				}
				
				
				//endregion
				
				//region Alanların Genişliklerinin belirlenmesi
				
				double string_genislik= 0;
				try {
					// Width in pixels is character count times font_px; for example, "1250.50" at
					// 16 px per character gives 112.
					string_genislik = Eklenecek_Text.length() * font_px;
				
					if(Eklenecek_Text.equalsIgnoreCase("KAPAT")) {
	
						Column_Width.set(j  , String.valueOf(0) );
					}
					else {
						
						// Checkbox columns get a fixed 75. Otherwise a positive entry 5 acts as a
						// preferred width that replaces the current width when it exceeds the text
						// width; without one, the column only grows to fit text. Descriptors with
						// fewer than nine entries throw at the checkbox test, so the catch below
						// sizes them by text alone and entry 5 is not applied.
						double atanan_uzunluk=0.0;
						
						try {
							if(!dizi[5].equalsIgnoreCase(""))
								atanan_uzunluk=Double.parseDouble(dizi[5]);
						}
						catch(Exception ex) {

						}
						//Eğer Checkbox kolonları geliyorsa width sabit olması  için 75 genişlkde yapıyoruz. 
						if(!dizi[8].equalsIgnoreCase(""))
							Column_Width.set(j  , String.valueOf( 75 ));
						else // Eğer CheckBox  kolonlarını dışında diğer kolonlar geliyorsa 
						{
							if(atanan_uzunluk>0.0)
							{
								// Example: a preferred 120 with an 80 px text sets 120 even when
								// the current estimate was larger; a 160 px text against a
								// preferred 120 grows the column to 160 if that exceeds the
								// current width.
								if(atanan_uzunluk > string_genislik)
								{
									if(atanan_uzunluk != Double.parseDouble(Column_Width.get(j))) 
									Column_Width.set(j  , String.valueOf( atanan_uzunluk));
								}
								else // halihazırda string uzunluğu widh'dan fazlaysa 
								{
									if(string_genislik > Double.parseDouble(Column_Width.get(j))) 
										Column_Width.set(j  , String.valueOf( string_genislik ));
								}
							}
							else
							{
								if (string_genislik > Double.parseDouble(Column_Width.get(j))) 
									Column_Width.set(j  , String.valueOf( string_genislik ));
							}
						}
						
					}
				}
				catch(Exception ex) {
					// When the rules above throw, the column falls back to growing to the text
					// width.
					ex.printStackTrace();
					
					if(string_genislik > 0 )
					{
						if (string_genislik > Double.parseDouble(Column_Width.get(j))) 
							Column_Width.set(j  , String.valueOf( string_genislik ));
					}
				}
				//endregion
				
			}
			

			
			// Advances to the next Book slot for the next cursor row.
			i++;//Cursor dan gelen kayıt sırasını ifadesinde saklıyoruz.  
		}
		
		//region Listviewlerin GridAdapter ile oluşturulması
		try{
			// All three adapters share the same Column_Width list, so header, body and footer
			// cells line up. The last argument selects header (0), body (1) or footer (2), and a
			// failure keeps that ListView's previous adapter.
			LitemItemAdapter baslik = new LitemItemAdapter(Con,Layout_id, books_baslik , Column_Width , 0, ContextMenu );
			gridBaslik.setAdapter(baslik);
		}catch(Exception ex){
			
		}
		try{
			LitemItemAdapter icerik = new LitemItemAdapter(Con,Layout_id, books , Column_Width , 1, ContextMenu );
			bookListView.setAdapter(icerik);
		}catch(Exception ex){
			
		}
		try{
			LitemItemAdapter footer = new LitemItemAdapter(Con,Layout_id, books_footer , Column_Width , 2, ContextMenu );
			gridFooter.setAdapter(footer);
		}catch(Exception ex){
			
		}
		
		//endregion

		try{
			// Page buttons are rebuilt only when page.aktif is set; page and sort handlers clear
			// it before calling Grid, so the current button bar stays.
			if(page.aktif)
				Page_Olustur();
		}catch(Exception ex){}
	}
	
	/**
	 * Loads rows from strings whose ":"-separated pieces map by position to the layout's columns;
	 * pieces are shown as plain text with no type, alignment or widget flags, and only footer
	 * totals and widths use the column descriptors.
	 */
	public void Grid_Array(Context Con, ArrayList<String> Data, int Layout_id, //Con Grid'i çalıştıran activty context'i , Layout id ise çalıştırılan formdaki Grid Layoutu 
			ListView bookListView, ListView gridBaslik, ListView gridFooter, //bookListView datagridin Listview'ini 
			OnTouchListener TouchListener, Boolean ContextMenu ) {
		
		itemTouchListener = TouchListener;
		mContext = Con;//Context'imizi alıyoruz
		LayoutID = Layout_id;//Grid layout'umuzu alıyoruz
		
		// Same per-character width as Grid, taken through Program_Info from default_font_px.
		font_px = Program_Info.convertDpToPixel((float) default_font_px, Con);
		//Layout_id mize denk gelen sayfadaki bütün kolonları View'larıyla beraber LinearLayout'a atıyoruz. daha sonra kullanmak için...
		LinearLayout view = (LinearLayout)(LayoutInflater.from(Con).inflate(Layout_id, null));
		
		ArrayList<String> Column_Width= new ArrayList<String>();
		ArrayList<ListItemView> Colon= new ArrayList<ListItemView>();
		
		// Unlike Grid, every child becomes a column, including entry columns.
		for (int i = 0; i < view.getChildCount(); i++) {
			ListItemView satir = (ListItemView) view.getChildAt(i);
			Colon.add(i, satir);
			
			Double string_genişlik= Double.parseDouble(String.valueOf(satir.getText().length())) * font_px;
			
			Column_Width.add(i , String.valueOf(string_genişlik) );
		}		
		// The adapters below are set only for non-empty arrays, so with no data the body and
		// footer ListViews are cleared here instead.
		if(Data.size()> 0){
			books = new Book[Data.size()];
			books_footer= new Book[1];
			books_footer[0] = new Book(Colon);
		}
		else {
			books = new Book[0];
			books_footer= new Book[0];
			bookListView.setAdapter(null);
			gridFooter.setAdapter(null);
		}
		
		books_baslik = new Book[1];
		books_baslik[0] = new Book(Colon);
		
		for (int j = 0; j < books_baslik[0].Colums_Count(); j++) {
			
			String[] dizi= Con.getResources().getStringArray( Integer.parseInt(books_baslik[0].Book_Alanlar(j).getText().toString().replace("@", "")) );
			books_baslik[0].Colon_Text_Ekle(j , dizi[1] );			

			//region Alanlar Hesaplamalar Footer_Hesapla
			if(Data.size() > 0){
				try {
					books_footer[0].Colon_Text.add(j, "0" );							
				}
				catch(Exception ex) {}
			
			}
			//endregion
			
		}		
		
		for (int i = 0; i < Data.size(); i++) {
			
			// For example, "ST001:Vida:12" fills columns 0, 1 and 2; a string with fewer pieces
			// leaves the remaining cells unfilled.
			String[] Veri= Data.get(i).split(":");
			
			books[i] = new Book(Colon);
			
			for (int j = 0; j < Veri.length; j++) {
				
				String[] dizi= Con.getResources().getStringArray( Integer.parseInt(books[i].Book_Alanlar(j).getText().toString().replace("@", "")) );

				books[i].Colon_Text_Ekle(j, Veri[j]);	
				
				//region Alanlar Hesaplamalar Footer_Hesapla
				try{
					// Footer totals use each column's entry 2, and Footer_Hesapla reads
					// page.page_sql just as it does for Grid.
					if(!dizi[2].equalsIgnoreCase(""))
						Footer_Hesapla(dizi[0] , dizi[2] , Veri[j] , j);
				}catch(Exception ex){}
								
				//endregion
				
				//region Alanların Genişliklerinin belirlenmesi
				try {
					
					// Widths here only grow to fit the longest piece seen.
					double string_genişlik= Double.parseDouble(String.valueOf(Veri[j].length())) * font_px;
					
					if (string_genişlik > Double.parseDouble(Column_Width.get(j)) ) {
						Column_Width.set(j  , String.valueOf( string_genişlik ) );
					}
				}
				catch(Exception ex) {
					ex.printStackTrace();
				}
				//endregion
			}				
		}

		// Each adapter is set only when its array has content.
		try{
			if (books_baslik.length > 0) {
				LitemItemAdapter baslik = new LitemItemAdapter(Con,Layout_id, books_baslik , Column_Width , 0, ContextMenu);
				gridBaslik.setAdapter(baslik);
			}
		} catch (Exception ex) {
			
		}
		
		try {
			if (books.length > 0) {
				LitemItemAdapter icerik = new LitemItemAdapter(Con,Layout_id, books, Column_Width, 1, ContextMenu);
				bookListView.setAdapter(icerik);
			}
		} catch (Exception ex) {
			
		}
		
		try {
			if (books_footer.length > 0) {
				LitemItemAdapter footer = new LitemItemAdapter(Con,Layout_id, books_footer , Column_Width , 2, ContextMenu);
				gridFooter.setAdapter(footer);
			}
			
		} catch (Exception ex) {
			
		}
		
	}
	
	/**
	 * Builds a grid from JSON objects using the column names in Tetra_Sabitler.Eklenecek_Kolonlar
	 * instead of the layout's children, and creates every row view itself, so getView fills
	 * prebuilt views rather than inflating Layout_id.
	 */
	public void Grid_JSONArray(Context Con, JSONArray Data, int Layout_id, //Con Grid'i çalıştıran activty context'i , Layout id ise çalıştırılan formdaki Grid Layoutu 
			ListView bookListView, ListView gridBaslik, ListView gridFooter, //bookListView datagridin Listview'ini 
			OnTouchListener TouchListener, Boolean ContextMenu ) throws JSONException {
		
		itemTouchListener = TouchListener;
		mContext = Con;//Context'imizi alıyoruz
		LayoutID = Layout_id;//Grid layout'umuzu alıyoruz
		
		page.grid= bookListView;
		page.gridBaslik= gridBaslik;
		page.gridFooter= gridFooter;
		
		// Same character width as in the other loaders.
		font_px = Program_Info.convertDpToPixel((float) default_font_px, Con);
		
		ArrayList<String> Column_Width= new ArrayList<String>();
		ArrayList<ListItemView> Colon= new ArrayList<ListItemView>();
		LinearLayout layout = (LinearLayout)(LayoutInflater.from(Con).inflate(Layout_id, null));
		LinearLayout view;
		int i=0;
		
		JSONObject oneObject= Data.optJSONObject(0);
				
		int k=0;
		// Rows prebuilt by an earlier JSON load are dropped before new ones are made.
		grid_view.clear();
		
		// Makes Data.length()+3 row layouts: the first is the header, the last is the footer, and
		// the rest go to grid_view. For example, two objects give five layouts (one header, three
		// body rows and one footer), and getView uses the body rows by position.
		for (k = 0; k < Data.length() + 3; k++) {
			
			view = new LinearLayout(Con);
			
			// Each column name becomes a ListItemView whose initial text is the field name, in
			// every layout.
			for (int adet = Tetra_Sabitler.Eklenecek_Kolonlar.size() - 1 ; adet >= 0 ; adet--) {
				
				ListItemView satir = new ListItemView(view.getContext());
				
				satir.setText(Tetra_Sabitler.Eklenecek_Kolonlar.get(adet).toString());
				
				view.addView(satir);
				// i is not advanced here, so each header cell is inserted at the front of Colon
				// and Column_Width. Looping from the last name back leaves both in
				// Eklenecek_Kolonlar order: names A,B,C give C, then B,C, then A,B,C, while each
				// row layout holds its views as C,B,A.
				if (k == 0) {
					Colon.add(i, satir);
					Column_Width.add(i , String.valueOf(Double.valueOf( Double.parseDouble(String.valueOf(satir.getText().length())) * font_px)));
				}
				
			}
			
			// Header and footer views are kept apart so getView can return them for adapter types
			// 0 and 2.
			if(k==0)
				baslik_view= view;
			else if(k==(Data.length() + 3 - 1))
				footer_view= view;
			else 
				grid_view.add(view);			
		}
		
		if(Data.length() > 0){
			books = new Book[Data.length()];
			books_footer= new Book[1];
			books_footer[0] = new Book(Colon);
		}
		
		/////////////////////BAŞLIK KISMI /////////////////////////////
		
		books_baslik = new Book[1];		
		books_baslik[0] = new Book(Colon);
		String dizi;
		int j=0;
		
		// Header titles are the field names themselves; this loader reads no resource arrays.
		for (j = 0; j < books_baslik[0].Colums_Count(); j++) {
			dizi =  books_baslik[0].Book_Alanlar(j).getText().toString();
			
			books_baslik[0].Colon_Text_Ekle(j , dizi);
			if(Data.length() > 0){
				try {
					books_footer[0].Colon_Text.add(j, "0" );
				}
				catch(Exception ex) {
					
				}
			}
		}
				
		for (i = 0; i < Data.length(); i++) {
			
			// Each object is read field by field with YardimciFonksiyonlar.Deger_Al_Json; values
			// get a leading space and are stored as left-aligned text.
			oneObject= Data.getJSONObject(i);			
			
			books[i] = new Book(Colon);
			/////////////////////İÇERİK KISMI /////////////////////////////
			
			for (j = 0; j < books[i].Colums_Count(); j++) {
				
				String alan= books[i].Book_Alanlar(j).getText().toString();
				
				String Eklenecek_Text= " " + YardimciFonksiyonlar.Deger_Al_Json(oneObject, alan);
				books[i].Colon_Tip_Ekle(j , "text");
				books[i].Colon_Align_Ekle(j , "Left");		
			
				try {
					books[i].Colon_Text_Ekle(j , Eklenecek_Text);	
				}
				catch(Exception ex) {
					books[i].Colon_Text_Ekle(j , "Hata" );
				}
				
				//region Alanların Genişliklerinin belirlenmesi
				try {
					// Widths grow to fit the longest value, and the leading space counts: "
					// 1250.5" is 7 characters, or 112 px at 16 px each.
					double string_genişlik= Eklenecek_Text.length() * font_px;
					
					if(Eklenecek_Text.equalsIgnoreCase("KAPAT")) { 
						Column_Width.set(j  , String.valueOf(0) );
					}else{
						if (string_genişlik > Double.parseDouble(Column_Width.get(j)) ) 
							Column_Width.set(j  , String.valueOf( string_genişlik ));
					}										
				}
				catch(Exception ex) {
					ex.printStackTrace();
				}
				//endregion
			}
			
		}
		
		// Adapters are set only for arrays with content.
		try{
			if (books_baslik.length > 0) {
				LitemItemAdapter baslik = new LitemItemAdapter(Con,Layout_id, books_baslik , Column_Width , 0, ContextMenu);
				gridBaslik.setAdapter(baslik);			
			}
		} catch (Exception ex) {
		}
		
		try{
			if (books.length > 0) {
				LitemItemAdapter icerik = new LitemItemAdapter(Con,Layout_id, books, Column_Width, 1, ContextMenu);
				bookListView.setAdapter(icerik);
			}
		} catch (Exception ex) {
		}
		
		try{
			if (books_footer.length > 0) {				
				LitemItemAdapter footer = new LitemItemAdapter(Con,Layout_id, books_footer , Column_Width , 2, ContextMenu);
				gridFooter.setAdapter(footer);
			}
		} catch (Exception ex) {
		}
		
		// Page buttons are rebuilt only when page.aktif is set; the page-button handler clears it
		// before reloading.
		try{
			if(page.aktif)
				Page_Olustur();
		}catch(Exception ex){}
	}

	/**
	 * Loads rows from a static list in Tetra_Sabitler named by list, counting them with List_Count
	 * and reading each field with List_Deger; column descriptors come from the layout's resource
	 * arrays, as in Grid.
	 */
	public void Grid_ArrayList(Context Con, String list, int Layout_id, //Con Grid'i çalıştıran activty context'i , Layout id ise çalıştırılan formdaki Grid Layoutu 
			ListView bookListView, ListView gridBaslik, ListView gridFooter, //bookListView datagridin Listview'ini 
			OnTouchListener TouchListener, Boolean ContextMenu ) {
		
		itemTouchListener = TouchListener;
		mContext = Con;//Context'imizi alıyoruz
		LayoutID = Layout_id;//Grid layout'umuzu alıyoruz
		
		font_px = Program_Info.convertDpToPixel((float) default_font_px, Con);
		//Layout_id mize denk gelen sayfadaki bütün kolonları View'larıyla beraber LinearLayout'a atıyoruz. daha sonra kullanmak için...
		LinearLayout view = (LinearLayout)(LayoutInflater.from(Con).inflate(Layout_id, null));
		
		ArrayList<ListItemView> Colon= new ArrayList<ListItemView>();
		ArrayList<String> Column_Width= new ArrayList<String>();
		
		for (int i = 0; i < view.getChildCount(); i++) {//layout mzda bulunan bütün View leri dönüyoruz
										
			ListItemView satir = (ListItemView) view.getChildAt(i);
			
			Colon.add(i , satir);
			
			Double string_genişlik= Double.parseDouble(String.valueOf(satir.getText().length())) * font_px;
			
			// Every column starts at 70 px whatever its title length, and values then widen it.
			Column_Width.add(i , String.valueOf(70) );
			
		}
		
		// An unknown list name counts 0 rows, giving an empty body.
		int list_count= List_Count(list);
		
		if(list_count > 0 ){
			books = new Book[list_count];
			books_footer= new Book[1];
			books_footer[0] = new Book(Colon);
		}
		else {
			books = new Book[0];	
		}
				
		books_baslik = new Book[1];		
		books_baslik[0] = new Book(Colon);
		
		for (int j = 0; j < books_baslik[0].Colums_Count(); j++) {
			String[] dizi= Con.getResources().getStringArray( Integer.parseInt(books_baslik[0].Book_Alanlar(j).getText().toString().replace("@", "")) );
			
			books_baslik[0].Colon_Text_Ekle(j , dizi[1] );			

			//region Alanlar Hesaplamalar Footer_Hesapla
			if(list_count > 0){
				try {
					books_footer[0].Colon_Text.add(j, "0" );
				}
				catch(Exception ex) {}
			//endregion
			}
			
		}
				
		for (int i = 0; i < list_count; i++) {
						
			books[i] = new Book(Colon);
						
			for (int j = 0; j < books[i].Colums_Count(); j++) {
				
				String[] dizi= Con.getResources().getStringArray( Integer.parseInt(books[i].Book_Alanlar(j).getText().toString().replace("@", "")) );

				String Eklenecek_Text = "HATA";
				try {
					// Reads the field named by entry 0 for row i; if that throws, the cell keeps
					// "HATA".
					Eklenecek_Text = List_Deger(list, dizi[0], i);				
				}catch(Exception ex) {}
				
				//region Alanın tipinin belirlenmesi
				try{
					if(!dizi[3].equalsIgnoreCase("")) {
						if(dizi[3].equalsIgnoreCase("int")) {
							books[i].Colon_Tip_Ekle(j , "int");
							Eklenecek_Text= String.valueOf( YardimciFonksiyonlar.DoubleRound( Double.parseDouble( Eklenecek_Text) , Tetra_Sabitler.MIKTAR_ONDALIK_SAYISI) );
						}
						else if(dizi[3].equalsIgnoreCase("float")){
							books[i].Colon_Tip_Ekle(j , "float");
							Eklenecek_Text= String.valueOf( YardimciFonksiyonlar.DoubleRound( Double.parseDouble( Eklenecek_Text) , Tetra_Sabitler.FIYAT_ONDALIK_SAYISI) );
						}
					}
					else 
						books[i].Colon_Tip_Ekle(j , "text");
				}catch(Exception ex){
					books[i].Colon_Tip_Ekle(j , "text");
				}
				//endregion
				
				//region Alanın Align yönünün belirlenmesi
				try{
					if(!dizi[4].equalsIgnoreCase(""))							
						if(dizi[4].equalsIgnoreCase("Right")) 
							books[i].Colon_Align_Ekle(j , "Right");
						else
							books[i].Colon_Align_Ekle(j , "Left");
						
					else 
						books[i].Colon_Align_Ekle(j , "Left");					
				}catch(Exception ex){
					books[i].Colon_Align_Ekle(j , "Left");
				}
				//endregion
				
				//region Tablodan gelen değerin Edit olup olmadığının tespit edilmesi
				try{
					if(!dizi[6].equalsIgnoreCase(""))
						if(dizi[6].equalsIgnoreCase("True")) 
							books[i].Colon_Edit_Ekle(j , true);
						else
							books[i].Colon_Edit_Ekle(j , false);
						
					else 
						books[i].Colon_Edit_Ekle(j , false);						
				}catch(Exception ex){
					books[i].Colon_Edit_Ekle(j , false);
				}
				//endregion
								
				//region Tablodan gelen değerin CheckBox olup olmadığının tespit edilmesi
				try{
					if(!dizi[8].equalsIgnoreCase("")) {
						
						if(dizi[8].equalsIgnoreCase("True")) { 
							books[i].Colon_CheckBox_Ekle(j , true);
							books[i].Colon_CheckBoxDeger_Ekle(j , Eklenecek_Text);
						}
						else {
							books[i].Colon_CheckBox_Ekle(j , false);
							books[i].Colon_CheckBoxDeger_Ekle(j ,  "");
						}
					}
					else {											
						books[i].Colon_CheckBox_Ekle(j , false); 
						books[i].Colon_CheckBoxDeger_Ekle(j ,  "");
					}
				}catch(Exception ex){
					books[i].Colon_CheckBox_Ekle(j , false);
					books[i].Colon_CheckBoxDeger_Ekle(j ,  "");
				}
				//endregion
				
				try {
					books[i].Colon_Text_Ekle(j , Eklenecek_Text);	
				}catch(Exception ex) {
					books[i].Colon_Text_Ekle(j , "Hata" );
				}
								
				//region Alanlar Hesaplamalar Footer_Hesapla
				try{
					// "Son_Miktar" copies the last row's value into the footer instead of
					// aggregating; other functions go to Footer_Hesapla with the stored, already
					// rounded text.
					if(!dizi[2].equalsIgnoreCase(""))
						if(dizi[2].equalsIgnoreCase("Son_Miktar")){
							if(i==(list_count-1))
								books_footer[0].Colon_Text.set(j,books[i].getRowText(j));
						}
						else				
							Footer_Hesapla(dizi[0] , dizi[2] , books[i].getRowText(j) , j);
				}catch(Exception ex){}

				//endregion
				
				//region Alanların Genişliklerinin belirlenmesi
				try {
					
					// Width rules match Grid except that there is no fixed checkbox width here, so
					// a descriptor without entry 8 still applies entry 5.
					double string_genişlik= Eklenecek_Text.length() * font_px;
					if(Eklenecek_Text.equalsIgnoreCase("KAPAT")) { 
						Column_Width.set(j , String.valueOf(0) );
					}
					else {
						
						double atanan_uzunluk=0.0;
						
						try {
							if(!dizi[5].equalsIgnoreCase(""))
								atanan_uzunluk=Double.parseDouble(dizi[5]);
						}
						catch(Exception ex) {

						}
						if(atanan_uzunluk>0.0) {
							
							if(atanan_uzunluk > string_genişlik ){
							
								if(atanan_uzunluk != Double.parseDouble(Column_Width.get(j)))
									Column_Width.set(j  , String.valueOf(  atanan_uzunluk ));
							}
							else {
								
								if( string_genişlik > Double.parseDouble(Column_Width.get(j))  )
									Column_Width.set(j  , String.valueOf( string_genişlik ) );									
							}
						}
						else {
							if (string_genişlik > Double.parseDouble(Column_Width.get(j)) ) 
								Column_Width.set(j  , String.valueOf( string_genişlik ));
						}
					}										
				}
				catch(Exception ex) {
					ex.printStackTrace();
				}
				
				//endregion
			}

		}


		//region Listviewlerin GridAdapter ile oluşturulması
		try {
			// All three adapters are set unconditionally, and empty arrays give empty lists.
			LitemItemAdapter baslik = new LitemItemAdapter(Con,Layout_id, books_baslik , Column_Width , 0, ContextMenu);
			gridBaslik.setAdapter(baslik);
		}catch(Exception ex){}

		try {
			LitemItemAdapter icerik = new LitemItemAdapter(Con,Layout_id, books , Column_Width , 1, ContextMenu);
			bookListView.setAdapter(icerik);
		}catch(Exception ex){}

		try {
			LitemItemAdapter footer = new LitemItemAdapter(Con,Layout_id, books_footer , Column_Width , 2, ContextMenu);
			gridFooter.setAdapter(footer);
		}catch(Exception ex){}

		//endregion

	}
	
	/**
	 * Maps a list name, ignoring case, to the size of the matching static list, and any other name
	 * gives 0; ViewCariSiparisStokBazli and ViewCariSiparisDetay both count viewCariSiparisDetay.
	 */
	public int List_Count(String list) {
		
		int sonuc= 0;
		
		if(list.equalsIgnoreCase("ViewAcikHesaplar")) 
			sonuc= Tetra_Sabitler.viewAcikHesaplar.size();
		else if(list.equalsIgnoreCase("ViewNakitTahsilat")) 
			sonuc= Tetra_Sabitler.viewNakitTahsilatlari.size();
		else if(list.equalsIgnoreCase("ViewKrediKartTahsilat")) 
			sonuc= Tetra_Sabitler.viewKKTahsilatlari.size();
		else if(list.equalsIgnoreCase("ViewCekTahsilat")) 
			sonuc= Tetra_Sabitler.viewCekTahsilatlari.size();
		else if(list.equalsIgnoreCase("ViewSenetTahsilat")) 
			sonuc= Tetra_Sabitler.viewSenetTahsilatlari.size();
		else if(list.equalsIgnoreCase("ViewCariEkstre")) 
			sonuc= Tetra_Sabitler.viewCariEkstre.size();
		else if(list.equalsIgnoreCase("ViewCariEkstreDetay")) 
			sonuc= Tetra_Sabitler.viewCariEkstreDetay.size();
		else if(list.equalsIgnoreCase("ViewCariSiparisler")) 
			sonuc= Tetra_Sabitler.viewCariSiparisler.size();
		else if(list.equalsIgnoreCase("ViewCariSiparisStokBazli")) 
			sonuc= Tetra_Sabitler.viewCariSiparisDetay.size();
		else if(list.equalsIgnoreCase("ViewCariSiparisDetay")) 
			sonuc= Tetra_Sabitler.viewCariSiparisDetay.size();
		else if(list.equalsIgnoreCase("ViewStokDepoBilgileri")) 
			sonuc= Tetra_Sabitler.viewStokDepoBilgileri.size();
		else if(list.equalsIgnoreCase("ViewCariSiparisTeslimDetay")) 
			sonuc= Tetra_Sabitler.viewCariSiparisTeslimDetay.size();
		else if(list.equalsIgnoreCase("ViewUrunCariBazliFiyatlar")) 
			sonuc= Tetra_Sabitler.viewUrunCariBazliFiyatlar.size();
		else if(list.equalsIgnoreCase("ViewHavale")) 
			sonuc= Tetra_Sabitler.viewHavale.size();
		
		return sonuc;
	}
	
	/**
	 * Returns one field of the item at index in the named static list; list and field names
	 * compare ignoring case, and index must lie within the list or get throws.
	 */
	public String List_Deger(String list , String Alan , int index) {
		
		// Stays "" for an unknown list; in ViewAcikHesaplar an unknown field also returns "",
		// while the other lists return "Tanımsız Kolon".
		String str= "";
		
		if(list.equalsIgnoreCase("ViewAcikHesaplar")) {
			// Some fields, such as KALAN_TUTAR and KAPATILMIS_TUTAR, go through String.valueOf,
			// and the rest are returned as stored.
			Tetra_Sabitler.ViewAcikHesaplar data= Tetra_Sabitler.viewAcikHesaplar.get(index);
			if(Alan.equalsIgnoreCase("INC_KEY_NUMBER")) 
				str= data.INC_KEY_NUMBER;
			else if(Alan.equalsIgnoreCase("VADE_TARIHI")) 
				str= data.VADE_TARIHI;
			else if(Alan.equalsIgnoreCase("BORC")) 
				str= data.BORC;
			else if(Alan.equalsIgnoreCase("KALAN_TUTAR")) 
				str= String.valueOf(data.KALAN_TUTAR);
			else if(Alan.equalsIgnoreCase("KAPATILMIS_TUTAR")) 
				str= String.valueOf(data.KAPATILMIS_TUTAR);
			else if(Alan.equalsIgnoreCase("BELGE_NO")) 
				str= data.BELGE_NO;
			else if(Alan.equalsIgnoreCase("TARIH")) 
				str= data.TARIH;
			else if(Alan.equalsIgnoreCase("ACIKLAMA")) 
				str= data.ACIKLAMA;
			else if(Alan.equalsIgnoreCase("PLASIYER_KODU")) 
				str= data.PLASIYER_KODU;
		}
		else if(list.equalsIgnoreCase("ViewNakitTahsilat")) {
			
			// Dates go through YardimciFonksiyonlar.DateToString with the pattern written in each
			// branch; the patterns differ between lists and are passed on unchanged.
			Tetra_Sabitler.ViewNakitTahsilat data= Tetra_Sabitler.viewNakitTahsilatlari.get(index);
			
			if(Alan.equalsIgnoreCase("Nkt_TahsilatMiktar")) 
				str= data.Nkt_TahsilatMiktar;
			else if(Alan.equalsIgnoreCase("Nkt_ParaBirimi")) 
				str= data.Nkt_ParaBirimi;
			else if(Alan.equalsIgnoreCase("Nkt_Kur")) 
				str= data.Nkt_Kur;
			else if(Alan.equalsIgnoreCase("Nkt_TahsilatTutari")) 
				str= data.Nkt_TahsilatTutari;
			else if(Alan.equalsIgnoreCase("Nkt_TahsilatTarih")) 
				str= YardimciFonksiyonlar.DateToString( data.Nkt_TahsilatTarih , "dd-mm-yyyy");
			else if(Alan.equalsIgnoreCase("Nkt_MakbuzNo")) 
				str= data.Nkt_MakbuzNo;
			else if(Alan.equalsIgnoreCase("Nkt_CariKod")) 
				str= data.Nkt_CariKod;
			else if(Alan.equalsIgnoreCase("Nkt_CariIsim")) 
				str= data.Nkt_CariIsim;
			else if(Alan.equalsIgnoreCase("Nkt_IptalFlg")) 
				str= data.Nkt_IptalFlg;
			else if(Alan.equalsIgnoreCase("Nkt_TahsilatSiraNo")) 
				str= String.valueOf(data.Nkt_TahsilatSiraNo);
			else if(Alan.equalsIgnoreCase("Nkt_PlasiyerKodu")) 
				str= data.Nkt_PlasiyerKodu;
			else if(Alan.equalsIgnoreCase("Nkt_Plas_Akt_Turu")) 
				str= data.Nkt_Plas_Akt_Turu;
			else 
				str= "Tanımsız Kolon";
		}
		else if(list.equalsIgnoreCase("ViewKrediKartTahsilat")) {
			// Credit-card rows; KK_TahsilatCekimTarih goes through String.valueOf rather than
			// DateToString, unlike KK_TahsilatTarih.
			Tetra_Sabitler.ViewKrediKartTahsilat data= Tetra_Sabitler.viewKKTahsilatlari.get(index);
			
			if(Alan.equalsIgnoreCase("KK_TahsilatTutari")) 
				str= data.KK_TahsilatTutari;
			else if(Alan.equalsIgnoreCase("KK_ParaBirimi")) 
				str= data.KK_ParaBirimi;
			else if(Alan.equalsIgnoreCase("KK_TahsilatTarih")) 
				str= YardimciFonksiyonlar.DateToString( data.KK_TahsilatTarih , "mm-dd-yyyy");
			else if(Alan.equalsIgnoreCase("KK_MakbuzNo")) 
				str= data.KK_MakbuzNo;
			else if(Alan.equalsIgnoreCase("KK_KartKod")) 
				str= data.KK_KartKod;
			else if(Alan.equalsIgnoreCase("KK_KartIsim")) 
				str= data.KK_KartIsim;
			else if(Alan.equalsIgnoreCase("KK_CariKod")) 
				str= data.KK_CariKod;
			else if(Alan.equalsIgnoreCase("KK_CariIsim")) 
				str= data.KK_CariIsim;
			else if(Alan.equalsIgnoreCase("KK_KartNo")) 
				str= data.KK_KartNo;
			else if(Alan.equalsIgnoreCase("KK_KartSonKullAy")) 
				str= data.KK_KartSonKullAy;
			else if(Alan.equalsIgnoreCase("KK_KartSonKullYil")) 
				str= data.KK_KartSonKullYil;
			else if(Alan.equalsIgnoreCase("KK_TahsilatSiraNo")) 
				str= String.valueOf(data.KK_TahsilatSiraNo);
			else if(Alan.equalsIgnoreCase("KK_KartBanka")) 
				str= data.KK_KartBanka;
			else if(Alan.equalsIgnoreCase("KK_KartTipi")) 
				str= data.KK_KartTipi;
			else if(Alan.equalsIgnoreCase("KK_KartSahibi")) 
				str= data.KK_KartSahibi;
			else if(Alan.equalsIgnoreCase("KK_KartGuvenlikKodu")) 
				str= data.KK_KartGuvenlikKodu;
			else if(Alan.equalsIgnoreCase("KK_TahsilatCekimTarih")) 
				str= String.valueOf(data.KK_TahsilatCekimTarih);
			else if(Alan.equalsIgnoreCase("KK_PlasiyerKodu")) 
				str= data.KK_PlasiyerKodu;
			else if(Alan.equalsIgnoreCase("KK_Plas_Akt_Turu")) 
				str= data.KK_Plas_Akt_Turu;
			else if(Alan.equalsIgnoreCase("KK_BankaSozlesmeKodu")) 
				str= data.KK_BankaSozlesmeKodu;
			else 
				str= "Tanımsız Kolon";
		}
		else if(list.equalsIgnoreCase("ViewCekTahsilat")) {
			// Cheque rows; both the collection date and the due date go through DateToString.
			Tetra_Sabitler.ViewCekTahsilat data= Tetra_Sabitler.viewCekTahsilatlari.get(index);
			
			if(Alan.equalsIgnoreCase("Cek_TahsilatTutari")) 
				str= data.Cek_TahsilatTutari;
			else if(Alan.equalsIgnoreCase("Cek_ParaBirimi")) 
				str= data.Cek_ParaBirimi;
			else if(Alan.equalsIgnoreCase("Cek_TahsilatTarih")) 
				str= YardimciFonksiyonlar.DateToString( data.Cek_TahsilatTarih , "mm-dd-yyyy");
			else if(Alan.equalsIgnoreCase("Cek_VadeTarih")) 
				str= YardimciFonksiyonlar.DateToString( data.Cek_VadeTarih , "mm-dd-yyyy");					
			else if(Alan.equalsIgnoreCase("Cek_Banka")) 
				str= data.Cek_Banka;
			else if(Alan.equalsIgnoreCase("Cek_CekNo")) 
				str= data.Cek_CekNo;
			else if(Alan.equalsIgnoreCase("Cek_AsilBorclu")) 
				str= data.Cek_AsilBorclu;
			else if(Alan.equalsIgnoreCase("Cek_ABF")) 
				str= data.Cek_ABF;
			else if(Alan.equalsIgnoreCase("Cek_CariKod")) 
				str= data.Cek_CariKod;
			else if(Alan.equalsIgnoreCase("Cek_CariIsim")) 
				str= data.Cek_CariIsim;
			else if(Alan.equalsIgnoreCase("Cek_MakbuzNo")) 
				str= data.Cek_MakbuzNo;
			else if(Alan.equalsIgnoreCase("Cek_IptalFlg")) 
				str= data.Cek_IptalFlg;
			else if(Alan.equalsIgnoreCase("Cek_TahsilatSiraNo")) 
				str= String.valueOf(data.Cek_TahsilatSiraNo);
			else if(Alan.equalsIgnoreCase("Cek_Sube")) 
				str= data.Cek_Sube;
			else if(Alan.equalsIgnoreCase("Cek_Il")) 
				str= data.Cek_Il;
			else if(Alan.equalsIgnoreCase("Cek_Ilce")) 
				str= data.Cek_Ilce;
			else if(Alan.equalsIgnoreCase("Cek_PlasiyerKodu")) 
				str= String.valueOf(data.Cek_PlasiyerKodu);
			else if(Alan.equalsIgnoreCase("Cek_Plas_Akt_Turu")) 
				str= String.valueOf(data.Cek_Plas_Akt_Turu);
			else 
				str= "Tanımsız Kolon";
		}
		else if(list.equalsIgnoreCase("ViewSenetTahsilat")) {
			// Promissory-note rows, with the cheque field set minus bank and cheque number, plus a
			// note number.
			Tetra_Sabitler.ViewSenetTahsilat data= Tetra_Sabitler.viewSenetTahsilatlari.get(index);
			
			if(Alan.equalsIgnoreCase("Snt_TahsilatTutari")) 
				str= data.Snt_TahsilatTutari;
			else if(Alan.equalsIgnoreCase("Snt_ParaBirimi")) 
				str= data.Snt_ParaBirimi;
			else if(Alan.equalsIgnoreCase("Snt_TahsilatTarih")) 
				str= YardimciFonksiyonlar.DateToString( data.Snt_TahsilatTarih , "dd-mm-yyyy");
			else if(Alan.equalsIgnoreCase("Snt_VadeTarih")) 
				str= YardimciFonksiyonlar.DateToString( data.Snt_VadeTarih , "dd-mm-yyyy");					
			else if(Alan.equalsIgnoreCase("Snt_SenetNo")) 
				str= data.Snt_SenetNo;
			else if(Alan.equalsIgnoreCase("Snt_AsilBorclu")) 
				str= data.Snt_AsilBorclu;
			else if(Alan.equalsIgnoreCase("Snt_ABF")) 
				str= data.Snt_ABF;
			else if(Alan.equalsIgnoreCase("Snt_CariKod")) 
				str= data.Snt_CariKod;
			else if(Alan.equalsIgnoreCase("Snt_CariIsim")) 
				str= data.Snt_CariIsim;
			else if(Alan.equalsIgnoreCase("Snt_MakbuzNo")) 
				str= data.Snt_MakbuzNo;
			else if(Alan.equalsIgnoreCase("Snt_IptalFlg")) 
				str= data.Snt_IptalFlg;
			else if(Alan.equalsIgnoreCase("Snt_TahsilatSiraNo")) 
				str= String.valueOf(data.Snt_TahsilatSiraNo);
			else if(Alan.equalsIgnoreCase("Snt_Sube")) 
				str= data.Snt_Sube;
			else if(Alan.equalsIgnoreCase("Snt_Il")) 
				str= data.Snt_Il;
			else if(Alan.equalsIgnoreCase("Snt_Ilce")) 
				str= data.Snt_Ilce;
			else if(Alan.equalsIgnoreCase("Snt_PlasiyerKodu")) 
				str= String.valueOf(data.Snt_PlasiyerKodu);
			else if(Alan.equalsIgnoreCase("Snt_Plas_Akt_Turu")) 
				str= String.valueOf(data.Snt_Plas_Akt_Turu);
			else 
				str= "Tanımsız Kolon";
		}
		else if(list.equalsIgnoreCase("ViewCariEkstre")) {
			// Account statement rows, where every field is returned as stored.
			Tetra_Sabitler.ViewCariEkstre data= Tetra_Sabitler.viewCariEkstre.get(index);
			
			if(Alan.equalsIgnoreCase("YURUYEN_BAKIYE")) 
				str= data.YURUYEN_BAKIYE;
			else if(Alan.equalsIgnoreCase("CARI_KOD")) 
				str= data.CARI_KOD;
			else if(Alan.equalsIgnoreCase("CARI_ISIM")) 
				str= data.CARI_ISIM;
			else if(Alan.equalsIgnoreCase("BELGE_NO")) 
				str= data.BELGE_NO;
			else if(Alan.equalsIgnoreCase("TARIH")) 
				str= data.TARIH;
			else if(Alan.equalsIgnoreCase("VADE_TARIHI")) 
				str= data.VADE_TARIHI;
			else if(Alan.equalsIgnoreCase("BORC")) 
				str= data.BORC;
			else if(Alan.equalsIgnoreCase("ALACAK")) 
				str= data.ALACAK;
			else if(Alan.equalsIgnoreCase("HAREKET_TURU")) 
				str= data.HAREKET_TURU;
			else if(Alan.equalsIgnoreCase("KALAN_TUTAR")) 
				str= data.KALAN_TUTAR;
			else if(Alan.equalsIgnoreCase("KAPATILMIS_TUTAR")) 
				str= data.KAPATILMIS_TUTAR;
			else if(Alan.equalsIgnoreCase("FATKALEM_ADEDI")) 
				str= data.FATKALEM_ADEDI;
			else if(Alan.equalsIgnoreCase("KAPATILMIS")) 
				str= data.KAPATILMIS;
			else if(Alan.equalsIgnoreCase("ACIKLAMA")) 
				str= data.ACIKLAMA;
			else if(Alan.equalsIgnoreCase("PLASIYER_KODU")) 
				str= data.PLASIYER_KODU;
			else 
				str= "Tanımsız Kolon";
		}
		else if(list.equalsIgnoreCase("ViewCariEkstreDetay")) {
			
			Tetra_Sabitler.ViewCariEkstreDetay data= Tetra_Sabitler.viewCariEkstreDetay.get(index);
			
			if(Alan.equalsIgnoreCase("STOK_KODU")) 
				str= data.STOK_KODU;
			else if(Alan.equalsIgnoreCase("STOK_ADI")) 
				str= data.STOK_ADI;
			else if(Alan.equalsIgnoreCase("STHAR_GCMIK")) 
				str= data.STHAR_GCMIK;
			else if(Alan.equalsIgnoreCase("STHAR_GCMIK2")) 
				str= data.STHAR_GCMIK2;
			else if(Alan.equalsIgnoreCase("STHAR_BF")) 
				str= data.STHAR_BF;
			else if(Alan.equalsIgnoreCase("STHAR_NF")) 
				str= data.STHAR_NF;
			else if(Alan.equalsIgnoreCase("ISKONTO")) 
				str= data.ISKONTO;
			else if(Alan.equalsIgnoreCase("TUTAR")) 
				str= data.TUTAR;
			else if(Alan.equalsIgnoreCase("STHAR_KDV")) 
				str= data.STHAR_KDV;
			else 
				str= "Tanımsız Kolon";
		}
		else if(list.equalsIgnoreCase("ViewCariSiparisler")) {
			
			Tetra_Sabitler.ViewCariSiparisler data= Tetra_Sabitler.viewCariSiparisler.get(index);
			
			if(Alan.equalsIgnoreCase("FATIRS_NO")) 
				str= data.FATIRS_NO;
			else if(Alan.equalsIgnoreCase("CARI_KODU")) 
				str= data.CARI_KODU;
			else if(Alan.equalsIgnoreCase("CARI_ISIM")) 
				str= data.CARI_ISIM;
			else if(Alan.equalsIgnoreCase("TESLIM_CARI")) 
				str= data.TESLIM_CARI;
			else if(Alan.equalsIgnoreCase("TESLIM_CARI_ISIM")) 
				str= data.TESLIM_CARI_ISIM;
			else if(Alan.equalsIgnoreCase("TARIH")) 
				str= data.TARIH;
			else if(Alan.equalsIgnoreCase("FATKALEM_ADEDI")) 
				str= data.FATKALEM_ADEDI;
			else if(Alan.equalsIgnoreCase("TOPLAM_ISKONTO")) 
				str= data.TOPLAM_ISKONTO;
			else if(Alan.equalsIgnoreCase("BRUTTUTAR")) 
				str= data.BRUTTUTAR;
			else if(Alan.equalsIgnoreCase("GENELTOPLAM")) 
				str= data.GENELTOPLAM;
			else if(Alan.equalsIgnoreCase("KDV")) 
				str= data.KDV;
			else if(Alan.equalsIgnoreCase("PLASIYER_KODU")) 
				str= data.PLASIYER_KODU;
			else if(Alan.equalsIgnoreCase("GUID_FISNO")) 
				str= data.GUID_FISNO;
			else if(Alan.equalsIgnoreCase("DURUM")) 
				str= data.DURUM;
			else if(Alan.equalsIgnoreCase("MRK_AKTARILDI")) 
				str= data.MRK_AKTARILDI;
			else if(Alan.equalsIgnoreCase("PLAS_AKTARIM_TURU")) 
				str= data.PLAS_AKTARIM_TURU;
			else if(Alan.equalsIgnoreCase("ACIKLAMA")) 
				str= data.ACIKLAMA;
			else if(Alan.equalsIgnoreCase("ODEMEGUNU")) 
				str= data.ODEMEGUNU;
			else if(Alan.equalsIgnoreCase("TESLIM_DETAY")) 
				str= data.TESLIM_DETAY;
			else 
				str= "Tanımsız Kolon";
		}
		else if(list.equalsIgnoreCase("ViewCariSiparisStokBazli")) {
			
			// Shares viewCariSiparisDetay with the ViewCariSiparisDetay branch below but exposes
			// only stock, quantity, FIRMA_DOVTUT and depot fields.
			Tetra_Sabitler.ViewCariSiparisDetay data= Tetra_Sabitler.viewCariSiparisDetay.get(index);
			
			if(Alan.equalsIgnoreCase("STOK_KODU")) 
				str= data.STOK_KODU;
			else if(Alan.equalsIgnoreCase("STOK_ADI")) 
				str= data.STOK_ADI;
			else if(Alan.equalsIgnoreCase("STHAR_GCMIK")) 
				str= data.STHAR_GCMIK;
			else if(Alan.equalsIgnoreCase("STHAR_GCMIK2")) 
				str= data.STHAR_GCMIK2;
			else if(Alan.equalsIgnoreCase("FIRMA_DOVTUT")) 
				str= data.FIRMA_DOVTUT;
			else if(Alan.equalsIgnoreCase("DEPO_KODU")) 
				str= data.DEPO_KODU;
			else 
				str= "Tanımsız Kolon";
		}
		else if(list.equalsIgnoreCase("ViewCariSiparisDetay")) {
			
			// Order line detail; FIRMA_DOVTUT appears in both views over this list.
			Tetra_Sabitler.ViewCariSiparisDetay data= Tetra_Sabitler.viewCariSiparisDetay.get(index);
			
			if(Alan.equalsIgnoreCase("TUTAR")) 
				str= data.TUTAR;
			else if(Alan.equalsIgnoreCase("ISKONTO")) 
				str= data.ISKONTO;
			else if(Alan.equalsIgnoreCase("FISNO")) 
				str= data.FISNO;
			else if(Alan.equalsIgnoreCase("STHAR_TARIH")) 
				str= data.STHAR_TARIH;
			else if(Alan.equalsIgnoreCase("STOK_ADI")) 
				str= data.STOK_ADI;
			else if(Alan.equalsIgnoreCase("STOK_KODU")) 
				str= data.STOK_KODU;
			else if(Alan.equalsIgnoreCase("STHAR_BF")) 
				str= data.STHAR_BF;
			else if(Alan.equalsIgnoreCase("STHAR_NF")) 
				str= data.STHAR_NF;
			else if(Alan.equalsIgnoreCase("STHAR_KDV")) 
				str= data.STHAR_KDV;
			else if(Alan.equalsIgnoreCase("STHAR_GCMIK")) 
				str= data.STHAR_GCMIK;
			else if(Alan.equalsIgnoreCase("STHAR_GCMIK2")) 
				str= data.STHAR_GCMIK2;
			else if(Alan.equalsIgnoreCase("STHAR_MALFISK")) 
				str= data.STHAR_MALFISK;
			else if(Alan.equalsIgnoreCase("FIRMA_DOVTUT"))
				str= data.FIRMA_DOVTUT;
			else if(Alan.equalsIgnoreCase("STHAR_ODEGUN")) 
				str= data.STHAR_ODEGUN;
			else if(Alan.equalsIgnoreCase("ACIKLAMA")) 
				str= data.ACIKLAMA;
			else 
				str= "Tanımsız Kolon";
		}
		else if(list.equalsIgnoreCase("ViewStokDepoBilgileri")) {
			// Stock-by-depot rows, matched on branch, stock, depot and quantity fields.
			Tetra_Sabitler.ViewStokDepoBilgileri data= Tetra_Sabitler.viewStokDepoBilgileri.get(index);
			if(Alan.equalsIgnoreCase("SUBE_KODU")) 
				str= data.SUBE_KODU;
			else if(Alan.equalsIgnoreCase("STOK_KODU")) 
				str= data.STOK_KODU;
			else if(Alan.equalsIgnoreCase("STOK_ADI")) 
				str= data.STOK_ADI;
			else if(Alan.equalsIgnoreCase("DEPO_KODU")) 
				str= data.DEPO_KODU;
			else if(Alan.equalsIgnoreCase("DEPO_ISMI")) 
				str= data.DEPO_ISMI;
			else if(Alan.equalsIgnoreCase("MERKEZ_BAKIYE")) 
				str= data.MERKEZ_BAKIYE;
			else if(Alan.equalsIgnoreCase("TESLIM_EDILMEMIS_MIKTAR")) 
				str= data.TESLIM_EDILMEMIS_MIKTAR;
			else if(Alan.equalsIgnoreCase("GELECEK_OLAN_MIKTAR")) 
				str= data.GELECEK_OLAN_MIKTAR;
			else if(Alan.equalsIgnoreCase("ALINABILIR_SIP_MIK")) 
				str= data.ALINABILIR_SIP_MIK;
			else 
				str= "Tanımsız Kolon";
		}
		else if(list.equalsIgnoreCase("ViewCariSiparisTeslimDetay")) {
			Tetra_Sabitler.ViewCariSiparisTeslimDetay data= Tetra_Sabitler.viewCariSiparisTeslimDetay.get(index);
			
			if(Alan.equalsIgnoreCase("FISNO")) 
				str= data.FISNO;
			else if(Alan.equalsIgnoreCase("STOK_KODU")) 
				str= data.STOK_KODU;
			else if(Alan.equalsIgnoreCase("STHAR_GCMIK")) 
				str= data.STHAR_GCMIK;
			else if(Alan.equalsIgnoreCase("STHAR_GCMIK2")) 
				str= data.STHAR_GCMIK2;
			else if(Alan.equalsIgnoreCase("STHAR_NF")) 
				str= data.STHAR_NF;
			else if(Alan.equalsIgnoreCase("STHAR_TARIH")) 
				str= data.STHAR_TARIH;
			else if(Alan.equalsIgnoreCase("STHAR_BGTIP")) 
				str= data.STHAR_BGTIP;
			else if(Alan.equalsIgnoreCase("ACIKLAMA")) 
				str= data.ACIKLAMA;
			else 
				str= "Tanımsız Kolon";
		}
		else if(list.equalsIgnoreCase("ViewUrunCariBazliFiyatlar")) {
			// Per-customer price rows expose four fields.
			Tetra_Sabitler.ViewUrunCariBazliFiyatlar data= Tetra_Sabitler.viewUrunCariBazliFiyatlar.get(index);
			
			if(Alan.equalsIgnoreCase("FISNO")) 
				str= data.FISNO;
			else if(Alan.equalsIgnoreCase("STHAR_NF")) 
				str= data.STHAR_NF;
			else if(Alan.equalsIgnoreCase("STHAR_BF")) 
				str= data.STHAR_BF;
			else if(Alan.equalsIgnoreCase("TARIH")) 
				str= data.TARIH;
			else 
				str= "Tanımsız Kolon";
		}
		else if(list.equalsIgnoreCase("ViewHavale")) {
			// Transfer rows; the date uses the same pattern string as the card and cheque
			// branches.
			Tetra_Sabitler.ViewHavale data= Tetra_Sabitler.viewHavale.get(index);
			
			if(Alan.equalsIgnoreCase("Hvl_TahsilatMiktar")) 
				str= data.Hvl_TahsilatMiktar;
			else if(Alan.equalsIgnoreCase("Hvl_TahsilatTutari")) 
				str= data.Hvl_TahsilatTutari;
			else if(Alan.equalsIgnoreCase("Hvl_ParaBirimi")) 
				str= data.Hvl_ParaBirimi;
			else if(Alan.equalsIgnoreCase("Hvl_TahsilatTarih")) 
				str= YardimciFonksiyonlar.DateToString( data.Hvl_TahsilatTarih , "mm-dd-yyyy");
			else if(Alan.equalsIgnoreCase("Hvl_MakbuzNo")) 
				str= data.Hvl_MakbuzNo;
			else if(Alan.equalsIgnoreCase("Hvl_CariKod")) 
				str= data.Hvl_CariKod;
			else if(Alan.equalsIgnoreCase("Hvl_CariIsim")) 
				str= data.Hvl_CariIsim;
			else if(Alan.equalsIgnoreCase("Hvl_TahsilatSiraNo")) 
				str= String.valueOf(data.Hvl_TahsilatSiraNo);
			else if(Alan.equalsIgnoreCase("Hvl_Banka")) 
				str= data.Hvl_Banka;
			else if(Alan.equalsIgnoreCase("Hvl_TahsilatNo")) 
				str= data.Hvl_TahsilatNo;
			else if(Alan.equalsIgnoreCase("Hvl_PlasiyerKodu")) 
				str= data.Hvl_PlasiyerKodu;
			else if(Alan.equalsIgnoreCase("Hvl_Plas_Akt_Turu")) 
				str= data.Hvl_Plas_Akt_Turu;
			else if(Alan.equalsIgnoreCase("Hvl_KayitYapanKullanici")) 
				str= data.Hvl_KayitYapanKullanici;
			else 
				str= "Tanımsız Kolon";
		}
		
		return str;
	}
	
	/**
	 * Updates footer cell index for function Islev, "Count" or "Sum" in any case, and any other
	 * function changes nothing. With page.page_sql set, the value comes from an aggregate over
	 * page.sql as a subquery, covering every page of the result; otherwise it accumulates the row
	 * value Veri.
	 */
	public void Footer_Hesapla(String Kolon , String Islev , String Veri , int index) {
		
		
		try {
			if(Islev.equalsIgnoreCase("Count")) {
				
				if(!page.page_sql.equalsIgnoreCase("")) {
					// The result column is aliased COUNT so it can be read back by name.
					Cursor cursor= veritabani_islemleri.Normal_Sorgu("SELECT COUNT(" + Kolon + ") AS COUNT FROM (" + page.sql + ")" , page.Con , Tetra_Sabitler.SIRKET_DB_NAME);
					cursor.moveToFirst();
					int count= Integer.parseInt( cursor.getString( cursor.getColumnIndex("COUNT") ) );
					books_footer[0].Colon_Text.set(index, String.valueOf(count) );
				}
				else{
					// Running count of non-empty values: a footer of "0" becomes "1", then "2",
					// and so on; an empty Veri leaves it unchanged.
					if(!Veri.equalsIgnoreCase("")){
					    if(Double.parseDouble(books_footer[0].getRowText(index)) > 0)
							books_footer[0].Colon_Text.set(index, String.valueOf(Integer.parseInt(books_footer[0].getRowText(index)) +1) );
						else
							books_footer[0].Colon_Text.set(index, "1" );
					}
				}
			} 
			else if(Islev.equalsIgnoreCase("Sum")) {
				
				if(!page.page_sql.equalsIgnoreCase("")) {
					// SUM over all rows of page.sql; if the sum comes back null, the parse throws
					// and the catch leaves the cell as it was.
					Cursor cursor= veritabani_islemleri.Normal_Sorgu("SELECT SUM("+ Kolon + ") AS TOPLAM FROM ("+ page.sql + ")", page.Con , Tetra_Sabitler.SIRKET_DB_NAME);					
					cursor.moveToFirst();
					double toplam= Double.parseDouble( cursor.getString(cursor.getColumnIndex("TOPLAM")) );					
					books_footer[0].Colon_Text.set(index, String.valueOf(toplam) );

				} else {
					// Running sum: a zero cell takes Veri as it is, and otherwise the two are
					// added, so "12.5" followed by "7.5" gives "20.0".
					if(Math.abs(Double.parseDouble(books_footer[0].Colon_Text.get(index))) > 0) {
						double s1= Double.parseDouble(books_footer[0].Colon_Text.get(index));
						double s2= Double.parseDouble(Veri);
						double s3= s1 + s2;
						books_footer[0].Colon_Text.set(index, String.valueOf(s3) );
					}
					else
						books_footer[0].Colon_Text.set( index ,  Veri  );
				}
			}			
		}
		catch(Exception ex) {
				
			// Any failure, such as a non-numeric Veri, leaves the total unchanged, and a zero
			// total is rewritten as "0", so "0.0" becomes "0".
			if(Double.parseDouble(books_footer[0].Colon_Text.get(index)) == 0)
				books_footer[0].Colon_Text.set(index, "0" );
		}
	}
	
	/**
	 * ArrayAdapter over Book rows whose getView builds each row itself; Alan_Tipi picks header
	 * (0), body (1) or footer (2), and with it the Book array, colours, listeners and formatting.
	 */
	class LitemItemAdapter extends ArrayAdapter<Book> {
		
		ArrayList<String> Column_Width;
		int Alan_Tipi;
		Boolean ContextMenu;
		
		/**
		 * The layout id reaches ArrayAdapter only as its resource; getView is overridden, so
		 * ArrayAdapter's own text binding is not used.
		 */
		public LitemItemAdapter(Context context, int textViewResourceId,Book[] objects, ArrayList<String> width, int Tip, Boolean contextmenu) {
			super(context, textViewResourceId, objects);
			Column_Width= width;
			Alan_Tipi= Tip;
			ContextMenu= contextmenu;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v;
			
			// Header and footer use the views Grid_JSONArray built, body rows use grid_view by
			// position when it exists, and otherwise the recycled convertView. A recycled row may
			// still hold widgets from an earlier bind, so the loops below drop old EditTexts and
			// Buttons before adding new ones.
			if(Alan_Tipi == 0)
				v= baslik_view;
			else if(Alan_Tipi == 2)
				v= footer_view;
			else
			    if (grid_view.size() == 0)
    				v= convertView;
			    else
				    v= grid_view.get(position);
			
			// With no prebuilt or recycled view, LayoutID is inflated fresh.
			if (v == null) {
				LayoutInflater vi;
				vi = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				v= vi.inflate(LayoutID, null);
			}
			
			Book item= null;
			
			// position indexes the Book array that belongs to this adapter type.
			if(Alan_Tipi == 0)
				item = books_baslik[position];
			else if(Alan_Tipi == 1)
				item = books[position];
			else if(Alan_Tipi == 2)
				item = books_footer[position];
			
			if (item != null) {
				if(Alan_Tipi == 0){
					v.setBackgroundColor(Color.rgb(0, 0, 0));
					v.setTag(R.string.Position, position);
				}
				else if(Alan_Tipi == 1) {
					
					// Body rows alternate white and light grey, and the colour is stored in the
					// R.string.Color tag so Sayfa_Renklendir can restore it after the press
					// highlight.
					if (position%2 == 0) {
						v.setBackgroundColor(Color.rgb(255, 255, 255));
						v.setTag(R.string.Color, Color.rgb(255, 255, 255));
					}
					else {
						v.setBackgroundColor(Color.rgb(220, 220, 220));
						v.setTag(R.string.Color, Color.rgb(220, 220, 220));
					}
					
					// Registering for a context menu needs mContext to be an Activity; otherwise
					// the cast fails and the row gets no menu.
					if (ContextMenu) {
						try{
							((Activity) mContext).registerForContextMenu(v);
						}catch(Exception ex){}
					}

					// The Position tag lets Sayfa_Renklendir detect a second press on the same
					// row.
					v.setTag(R.string.Position, position);
					if(itemTouchListener != null)
						v.setOnTouchListener(itemTouchListener);
				}
				else if(Alan_Tipi == 2){
					v.setBackgroundColor(Color.rgb(206, 189, 179));
					
					v.setTag(R.string.Position, position);
				}
									
				// Each column is rendered as the first matching kind: editable first, then button,
				// then checkbox, and otherwise a text cell.
				for (int i = 0; i < item.Colums_Count(); i++) {
					
					if (item.getRowEdit(i)) {
						
						if (Gridden_Veri_Girisi) {
							
							for (int j = 0; j < ((ViewGroup)v).getChildCount(); j++)
								if (((ViewGroup)v).getChildAt(j) instanceof EditText)
									((ViewGroup)v).removeViewAt(j);
							
							EditText edittext= new EditText(mContext);
							edittext.setInputType(InputType.TYPE_CLASS_NUMBER);
							// Quantity fields start at "0" unless a saved quantity for this row's
							// stock is found below.
							edittext.setText("0");
							
							// Saved entries are "~"-separated, with the stock code second and the
							// quantity third; the Mal_Fazlasi module reads
							// siparis_kalem.malfazlasi_stoklar and others read
							// miktar_eklenen_stoklar. An entry with second part ST001 and third
							// part 5 puts "5" in the row whose first cell is ST001, and the first
							// match wins.
							if(page.Modul.equalsIgnoreCase("Mal_Fazlasi")) {
								try {
									if( siparis_kalem.malfazlasi_stoklar.size() > 0 ) {
										for (int j = 0; j < siparis_kalem.malfazlasi_stoklar.size() ; j++) {
											if( siparis_kalem.malfazlasi_stoklar.get(j).split("~")[1].equalsIgnoreCase(item.getRowText(0)) ) {
												edittext.setText(siparis_kalem.malfazlasi_stoklar.get(j).split("~")[2]);
												break;
											}
										}
									}
								}catch(Exception ex) {
									
								}
							}
							else {
								try {
									if( siparis_kalem.miktar_eklenen_stoklar.size() > 0 ) {
										for (int j = 0; j < siparis_kalem.miktar_eklenen_stoklar.size() ; j++) {
											if( siparis_kalem.miktar_eklenen_stoklar.get(j).split("~")[1].equalsIgnoreCase(item.getRowText(0)) ) {
												edittext.setText(siparis_kalem.miktar_eklenen_stoklar.get(j).split("~")[2]);
												break;
											}
										}
									}
								}catch(Exception ex) {
									
								}
							}
							
							// The tag is "position~code", such as "3~ST001", so the change and
							// focus listeners know which row and stock they edit.
							edittext.setTag( String.valueOf(position) + "~" + item.getRowText(0) );
							
							// Width comes from this column's shared Column_Width entry, rounded to
							// whole pixels.
							int width= (int) Math.round( Double.parseDouble( Column_Width.get(i) ) ); 
							edittext.setWidth(width);

							//Eğer grid içinde Edittext yer alıyorsa, bunlara ait Text_Edit_Change 
							//olayının bind edilmesi. Gerekli olan yerlerde bind ediliyor. 
							if (Text_Edit_Change != null)
								edittext.addTextChangedListener(Text_Edit_Change);

							//Eğer grid içinde Edittext yer alıyorsa, bunlara ait Text_Edit_Focus 
							if (Text_Edit_Focus != null)
								edittext.setOnFocusChangeListener(Text_Edit_Focus);

							((ViewGroup)v).addView(edittext);
						}
					}
					else if (item.getRowButton(i)) {
						
						if (Gridden_Veri_Girisi) {
							
							for (int j = 0; j < ((ViewGroup)v).getChildCount(); j++)
								if (((ViewGroup)v).getChildAt(j) instanceof Button)
									((ViewGroup)v).removeViewAt(j);

							Button buton= new Button(mContext);
							buton.setText("Ekle");
							// The button tag is the row position as text, so btnClick can find the
							// row.
							buton.setTag( String.valueOf(position) );
							
							// Buttons get a fixed 60 dp width, independent of Column_Width.
							int satir_btn_width_px=(int) Program_Info.convertDpToPixel( 60 , mContext);
							buton.setWidth(satir_btn_width_px);
							//Eğer grid içinde Buton yer alıyorsa, bunlara ait btnClick olayının 
							//bind edilmesi. Gerekli olan yerlerde bind ediliyor. 
							if (btnClick != null)
								buton.setOnClickListener(btnClick);
							
							((ViewGroup)v).addView(buton);
						}
					}
					else if ( item.getRowCheckBox(i) ) {
						
						( (ViewGroup)v).removeViewAt(i);
						
						// The checkbox takes the place of the cell view at child index i, so cells
						// must sit in column order; its tag is the cell's checkbox value, and its
						// 75 px width matches the fixed width set for checkbox columns.
						CheckBox chk= new CheckBox( mContext );
						chk.setTag(item.getRowCheckBoxDeger(i));
						chk.setWidth( 75 );
						
						( (ViewGroup)v).addView(chk , i );
						
						//Eğer grid içinde CheckBox yer alıyorsa, bunlara ait click olayının bind edilmesi. 
						if(_OnClickListener != null)
							chk.setOnClickListener(_OnClickListener);
						
						// In the Ozel_Hesap_Kapatma module a box is checked again when its value
						// is in OzelHesapKapatma.Secilen_Acik_Hesaplar, so selections survive
						// rebinding.
						if(page.Modul.equalsIgnoreCase("Ozel_Hesap_Kapatma")){
							
							if(OzelHesapKapatma.Secilen_Acik_Hesaplar.size()> 0){
								
								for (int j = 0; j < OzelHesapKapatma.Secilen_Acik_Hesaplar.size() ; j++) {
									
									if(OzelHesapKapatma.Secilen_Acik_Hesaplar.get(j).equalsIgnoreCase(item.getRowCheckBoxDeger(i))){
										chk.setChecked(true);
										break;
									}
								}
							}							
						}
						
						//Gridde gelen data başlığında yer alan "Tüm Hesapları Seç" kutucuğunun
						//tıklanmış olma durumunu gösterir.
						if(chk_Tumunu_Sec){
							chk.setChecked(true);
							OzelHesapKapatma.Acik_Hesabi_Sec(chk);
						}
						
					}
					else {	
							// Layout-based rows find the cell by the column view's id; prebuilt
							// JSON rows carry no ids, so their cell is taken by child index.
							ListItemView titleView=null;
						
						if(grid_view.size()==0)
							titleView= (ListItemView) v.findViewById(item.Book_Alanlar(i).getId());						
						else
							titleView= (ListItemView) ((ViewGroup)v).getChildAt(i);						
						
						if (titleView != null) {
							
							if(Alan_Tipi != 2){
								
								if(Alan_Tipi == 0){
									// Header cells get white text and their column index as a tag,
									// which the touch handler uses to find the descriptor.
									titleView.setTextColor(Color.WHITE);
									titleView.setTag(R.string.Kolon_Index, String.valueOf(i));
									
									// With sorting on, the arrow reflects Siralama for this field:
									// navigate_up for DESC, navigate_down for ASC, and nothing
									// when unsorted.
									if (grid_sira.aktif) {
										try{
											String[] dizi = mContext.getResources().getStringArray(Integer.parseInt( books_baslik[0].Book_Alanlar(i) .getText().toString().replace("@", "") ));
											
											String siralama = Siralama.get(dizi[0]);
											
											if (siralama != null) {
												
												if (siralama.equalsIgnoreCase("DESC"))
													titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.navigate_up, 0);
												else if (siralama.equalsIgnoreCase("ASC"))
													titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.navigate_down, 0);
											}
										}catch(Exception ex){}
								
										// Treats header touches as sort clicks: finds the column's
										// field and current direction, moves its grid_sira entry
										// to the end with the toggled direction, rebuilds
										// grid_sira.sql with ORDER BY and page limits, runs it,
										// publishes the cursor and reloads the grid. It returns
										// false, so the event is not consumed.
										titleView.setOnTouchListener(new OnTouchListener() {
											
											@Override
											public boolean onTouch(View v, MotionEvent arg1) {
												
												String siralama = "";
												
												String[] dizi = mContext.getResources().getStringArray(Integer.parseInt( books_baslik[0].Book_Alanlar(Integer.parseInt( v.getTag(R.string.Kolon_Index).toString() ) ).getText().toString().replace("@", "") ));
												
												try {
													siralama = Siralama.get(dizi[0]);
													
													if (siralama == null)
														siralama = "";
												}
												catch (Exception ex) {
													
												}
												
												try {
													
													// Field names are turned into the qualified names
													// the module's query uses, for example "STOK_KODU"
													// becomes "S.STOK_KODU"; the same mapping is applied
													// when the column is added back, so lookup and add
													// must stay in step.
													int index;
													
													//grid siralamada kullanilan veritablosunun belirlenmis olmasindan dolayi..
													
													if (!page.Modul.equalsIgnoreCase("Cari_Bul") && !page.Modul.equalsIgnoreCase("Siparis_Kalem") && !page.Modul.equalsIgnoreCase("Cari_Rehber"))
														index= grid_sira.Kolonlar.indexOf( dizi[0].replace("PLAS_AKTARIM_TURU", "TBLBELGEBASLIK.PLAS_AKTARIM_TURU")
																								   .replace("SUBE_KODU", "TBLBELGEBASLIK.SUBE_KODU")
																								   .replace("TESLIM_CARI_ISIM", "TC.CARI_ISIM").replace("TESLIM_CARI", "CARI_KOD2")
																								   .replace("CARI_ISIM", "CS.CARI_ISIM").replace("STOK_KODU", "S.STOK_KODU") );
													else
														index= grid_sira.Kolonlar.indexOf( dizi[0].replace("TESLIM_CARI", "CARI_KOD2")
																								   .replace("CARI_KOD", "CS.CARI_KOD")
																								   .replace("CARI_ISIM", "CS.CARI_ISIM")
																								   .replace("STOK_KODU", "S.STOK_KODU") );

													// Falls back to the bare name; if it is still not
													// found, remove(-1) throws and the catch means
													// nothing is removed, as on the first sort of this
													// column.
													if (index == -1)
														index= grid_sira.Kolonlar.indexOf( dizi[0] );
													
													grid_sira.Kolonlar.remove(index);
													grid_sira.Siralama.remove(index);
												}
												catch (Exception ex) {
													
												}
												
												// An unsorted or DESC column becomes ASC, and an ASC
												// column becomes DESC.
												if (siralama.equalsIgnoreCase("") || siralama.equalsIgnoreCase("DESC")) {
													
													Siralama.put(dizi[0], "ASC");
													grid_sira.Siralama.add("ASC");
												}
												else if (siralama.equalsIgnoreCase("ASC")){
													
													Siralama.put(dizi[0], "DESC");
													grid_sira.Siralama.add("DESC");
												}
												
												String eklenecek_kolon;
												
												if (!page.Modul.equalsIgnoreCase("Cari_Bul") &&
													!page.Modul.equalsIgnoreCase("Siparis_Kalem") &&
													!page.Modul.equalsIgnoreCase("Cari_Rehber"))
											    	eklenecek_kolon = dizi[0].replace("PLAS_AKTARIM_TURU", "TBLBELGEBASLIK.PLAS_AKTARIM_TURU")
																			      .replace("SUBE_KODU", "TBLBELGEBASLIK.SUBE_KODU")
																				  .replace("TESLIM_CARI_ISIM", "TC.CARI_ISIM")
																				  .replace("TESLIM_CARI", "CARI_KOD2").replace("CARI_ISIM", "CS.CARI_ISIM")
																				  .replace("STOK_KODU", "S.STOK_KODU");
												else
													eklenecek_kolon = dizi[0].replace("TESLIM_CARI", "CARI_KOD2").replace("CARI_KOD", "CS.CARI_KOD")
																			      .replace("CARI_ISIM", "CS.CARI_ISIM")
																				  .replace("STOK_KODU", "S.STOK_KODU");
												
												grid_sira.Kolonlar.add(eklenecek_kolon);
												
												String sql = grid_sira.sql;
												
												// The first key opens " ORDER BY" unless the SQL
												// text already contains "ORDER", and later keys are
												// comma-joined; keys S.STOK_KODU ASC and TARIH DESC
												// give " ORDER BY S.STOK_KODU ASC,TARIH DESC".
												for (int i = 0; i < grid_sira.Kolonlar.size(); i++) {
													
													if (sql.indexOf("ORDER") == -1)
														sql += " ORDER BY " + grid_sira.Kolonlar.get(i) + " " + grid_sira.Siralama.get(i);
													else
														sql += "," + grid_sira.Kolonlar.get(i) + " " + grid_sira.Siralama.get(i);
												}
								
												// page.page is a format string filled with page_size
												// twice and then the active page.
												sql += String.format(page.page, String.valueOf(page.page_size), String.valueOf(page.page_size), page.aktif_page);
												
												Cursor cursor = veritabani_islemleri.Normal_Sorgu(sql, page.Con, Tetra_Sabitler.SIRKET_DB_NAME);
												
												// The new cursor is published to the owning screen's
												// static field so that screen works on the sorted
												// rows.
												if( page.Modul.equalsIgnoreCase("Cari_Bul"))
													cari_bul.TBLCASABIT_Cursor= cursor;
												else if( page.Modul.equalsIgnoreCase("Siparis_Kalem") )
													siparis_kalem.Cursor_Stoklar= cursor;
												else if( page.Modul.equalsIgnoreCase("Cari_Rehber") )
													cari_bul.Cari_Rehber_Cursor= cursor;
												else if( page.Modul.equalsIgnoreCase("PlsHareketleri") )
													Pls_Hareketleri.Cursor_Belge= cursor;
												// Clearing page.aktif keeps Grid from rebuilding the
												// page buttons.
												page.aktif= false;
												Grid(page.Con, cursor, page.Layout_id, page.grid, page.gridBaslik, page.gridFooter, itemTouchListener, true);
												
												return false;
											}
										});
									}
								}
								else if(Alan_Tipi == 1){
									
									titleView.setTextColor(Color.BLACK);
									
									// Row height converts millimetres to pixels as mm / 25.4 ×
									// xdpi: 13 mm at 160 dpi gives 81.9, rounded to 82 px. Reading
									// the metrics needs mContext to be an Activity.
									if(gridayarlari != null){
									
										DisplayMetrics dm = new DisplayMetrics();
										((Activity)mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
										
										//milimetreyi pixele dönüştürecek formül =>  pixel = Milimetre_deger / 25.4 * dpi
										int px= (int) Math.round((Float.parseFloat(gridayarlari.SatirYukseklik) / 25.4 * dm.xdpi));										
										titleView.getLayoutParams().height= px;
									}
								}
								
								int width= (int) Math.round( Double.parseDouble( Column_Width.get(i) ) );
								
								titleView.getLayoutParams().width= width; 
									
								
								try{
									
									// Numbers are formatted with grouping, the configured decimals
									// and a trailing space, so with two decimals 1234.5 shows as
									// "1,234.50 " in a locale with comma grouping; a value that
									// does not parse is shown as stored.
									if(item.getRowTip(i).equalsIgnoreCase("int")){
										String format= "%1$,." + String.valueOf(Tetra_Sabitler.MIKTAR_ONDALIK_SAYISI) + "f";							            
										titleView.setText(String.format(format , Double.parseDouble(item.getRowText(i))) + " ");//  doubles are not "%s"-compatible..

									}else if(item.getRowTip(i).equalsIgnoreCase("float")){
										String format= "%1$,." + String.valueOf(Tetra_Sabitler.FIYAT_ONDALIK_SAYISI) + "f";
										titleView.setText(String.format(format , Double.parseDouble(item.getRowText(i))) + " ");//  doubles are not "%s"-compatible..
									}
									else
										titleView.setText( item.getRowText(i) );
								}catch(Exception ex){
									titleView.setText( item.getRowText(i) );
								}
								
								
								try{
									// This field-name tag is what the column-order block matches
									// against GridFields.
									titleView.setTag( item.getRowData(i) );
								}catch(Exception ex){
									
								}
								
								try{
									if(item.getRowAlign(i).equalsIgnoreCase("Right"))
										titleView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
									else if(item.getRowAlign(i).equalsIgnoreCase("Left"))
										titleView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
								}catch(Exception ex){}
								
							}else{
								
								// Footer cells show non-zero totals with two decimals,
								// right-aligned, so "20.0" appears as "20.00 "; a zero total shows
								// blank.
								titleView.setTextColor(Color.BLACK);
								
								int width= (int) Math.round( Double.parseDouble( Column_Width.get(i) ) );
								
								titleView.getLayoutParams().width= width; 	
								
								if(Math.abs(Double.parseDouble(item.Colon_Text.get(i))) > 0 ){
									String format= "%1$,.2f";
									titleView.setText(String.format(format , Double.parseDouble(item.Colon_Text.get(i))) + " ");//  doubles are not "%s"-compatible..
									titleView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
								}
								else
									titleView.setText("");
							}
										
							// setTextSize with a single argument uses scaled pixels.
							titleView.setTextSize(12);
							
							// Hidden fields apply only to layout-based rows; a field whose entry 0
							// name is listed in GridHiddenFields is set to GONE.
							if(grid_view.size()==0){
							
								if(gridayarlari != null){
									
									String[] dizi = mContext.getResources().getStringArray(Integer.parseInt( item.Book_Alanlar(i).getText().toString().replace("@", "") ));
									
									if(gridayarlari.GridHiddenFields.indexOf(dizi[0]) >= 0)//bu alan kullanıcının pasif edeceği dataları tutan arraylistendir.
										titleView.setVisibility(View.GONE);
	
								}
							}
						}
					}
				}
				
				// Moves cells whose tag equals a GridFields name to a temporary layout in
				// GridFields order, then puts them back at the front from last to first. With row
				// A,B,C,D and GridFields C,A, pulling C and A leaves B,D; inserting A and then C
				// at index 0 gives C,A,B,D. A cell with no tag throws and ends the search for that
				// name.
				try {
					if (gridayarlari.Kolonlar_Siralansin) {
						
						//linearLayout imizi oluşturuyoruz
						LinearLayout _linear= new LinearLayout(mContext);
						ListItemView _titleView, _item;
						
						//gridfields'ı dönüyoruz
						for (int j = 0; j < gridayarlari.GridFields.size(); j++) {
							
							try {
								//satırdaki child view'ları dönüyoruz
								for (int i = 0; i < ((ViewGroup)v).getChildCount(); i++) {
									
									_titleView= (ListItemView) ((ViewGroup)v).getChildAt(i);
									
									//getfiels ile gelen değerler ile tagleri eşleyip eğer uyumluysa linearlayout ımızda gösteriyoruz.
									if (_titleView.getTag().toString().equalsIgnoreCase(gridayarlari.GridFields.get(j))) {
									
										((ViewGroup)v).removeViewAt( ((ViewGroup)v).indexOfChild(_titleView) );
										_linear.addView(_titleView);
										break;
									}
								}
							}
							catch (Exception ex) {
								
							}
						}
						
						//linear'deki view'ları sondan başlayarak satırın başına geri ekliyoruz
						for (int j = _linear.getChildCount() - 1; j >= 0; j--){
							
							_item= (ListItemView) _linear.getChildAt(j);
							
							_linear.removeViewAt( _linear.indexOfChild(_item) );
							
							((ViewGroup)v).addView(_item, 0);
						}
					}
				}
				catch (Exception ex) {
					
				}
			}	
			
			return v;
		}
	}
	
	/**
	 * Shared touch logic for rows: returns Click_Olaylari.Islev_Yok on press and on other events,
	 * and Click or Double_Click on release, cancel or outside. It needs body rows from getView,
	 * since it reads their Color and Position tags.
	 */
	public static int Sayfa_Renklendir(View v , MotionEvent event , Context Con) {
		
		Timer timer= new Timer();	
		TimerTask timertask= new ContextMenuTimerTask(Con , v);
		
		Timer ClickTimer= new Timer();
		TimerTask ClickTimertask= new ResetPositionTimerTask(Con);
		
		int islev= Click_Olaylari.Islev_Yok;
		
		switch (event.getAction()) {
		
			case MotionEvent.ACTION_DOWN:
				
				if(Timer_Ac){
					Timer_Ac= false;
					// The first press schedules ContextMenuTimerTask after 250 ms and flags
					// ContextMenu_Ac, and release clears the flag.
					timer.schedule(timertask,250);
					ContextMenu_Ac= true;
				}
				
				// Every press schedules ResetPositionTimerTask for 250 ms later and highlights the
				// row, keeping its old colour to restore.
				ClickTimer.schedule(ClickTimertask, 250);
				v.setBackgroundColor(Color.rgb(218, 165, 32));
				
				tiklanan_renk= Integer.parseInt( v.getTag(R.string.Color).toString() );
				
				// A press on the same position as the last recorded press marks a double click for
				// the following release.
				if(Integer.parseInt( v.getTag(R.string.Position).toString())==Tiklanan_Position)
					Double_Click= true;
				
				Tiklanan_Position= Integer.parseInt( v.getTag(R.string.Position).toString());				
				
				islev= Click_Olaylari.Islev_Yok;
			break;
			
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_OUTSIDE:
			case MotionEvent.ACTION_UP:
				ContextMenu_Ac= false;
				// Restores the colour saved on press.
				v.setBackgroundColor(tiklanan_renk);
				tiklanan_renk=0;
				
				if(Double_Click){
					Double_Click= false;
					islev= Click_Olaylari.Double_Click;
				} else
					islev= Click_Olaylari.Click;
			break;
				
			default:
				
			break;
		}
		
		return islev;
	}
	
	//Rapor Menüsü ve filtreleme işlemlerinde sayfadaki datalar gösterilince atomatik olarak sayfalar oluşuyor.
	public void Page_Olustur() {				

		// Clears the button bar and the numbered-button count before rebuilding. Free reports
		// supply their row count directly, while other screens run page.page_sql, which must
		// return a column named COUNT; a failing query leaves the bar empty.
		page.LinearPage.removeAllViews();
		page.button_adet= 0;
				
		if( page.serbest_rapor ){
			Page_Button_Hesapla_Olustur( page.serbest_rapor_count );
		} else {
			Cursor cursor= veritabani_islemleri.Normal_Sorgu(page.page_sql, page.Con, Tetra_Sabitler.SIRKET_DB_NAME);
			
			try {
				cursor.moveToFirst();
				Page_Button_Hesapla_Olustur( Integer.parseInt( cursor.getString(cursor.getColumnIndex("COUNT")) ) );			
			}
			catch(Exception ex){}
		}
	}
	
	/**
	 * The page count is the ceiling of count / page_size: 45 rows at 20 per page give 2 remainder
	 * 5, so 3 pages.
	 */
	public void Page_Button_Hesapla_Olustur(int count) {
		try {
			if(count > 0) {
				float temp_count= count % page.page_size;
				int i= count / page.page_size;
				
				if(temp_count > 0)
					i++;
				
				page.count= i;
				
				// "<" appears when there is more than one page, and a backward "..." appears when
				// the window does not start in the first group.
				if(i>1)
					Page_Button_Olustur(0 , "btn_onceki");
				
				if(page.son_button >= Tetra_Sabitler.PAGE_BUTTON_COUNT)
					Page_Button_Olustur(0 , "btn_onceki_grup");
				
				// son_button carries over between calls, so each rebuild starts its window where
				// the previous one ended; handlers that move back reset it first.
				int c=page.son_button;
								
				// Shows up to PAGE_BUTTON_COUNT numbered buttons starting at son_button, stopping
				// at the last page; son_button then points one past the last button shown, and
				// button_adet counts them. With 5 per group, 12 pages and son_button 0, buttons 1
				// to 5 appear and son_button becomes 5.
				for (c=page.son_button; ( c < (Tetra_Sabitler.PAGE_BUTTON_COUNT + page.son_button)) && c < i ; c++) {
					
					page.button_adet= page.button_adet +1;
					Page_Button_Olustur(c , "");
				}
				
				page.son_button= c;

				// A forward "..." appears when pages remain after the window, and ">" appears when
				// son_button is above 1.
				if((i - page.son_button)>0)
					Page_Button_Olustur(0 , "btn_sonraki_grup");
			}
			if(page.son_button>1)
				Page_Button_Olustur(0 , "btn_sonraki");
		}
		catch(Exception ex){
			
		}
	}
	
	/**
	 * Adds one page button: a numbered button shows id+1 and is tagged with id, while the others
	 * show "...", ">" or "<" and are tagged with their function name.
	 */
	public void Page_Button_Olustur( final int id , String islev ) {
		
		final Button button= new Button(page.Con);
		
		if (islev.equalsIgnoreCase("")) {
			button.setText( String.valueOf(id + 1) );
			button.setTag( String.valueOf(id) );
		}
		else if(islev.equalsIgnoreCase("btn_sonraki_grup") || islev.equalsIgnoreCase("btn_onceki_grup")){
			button.setText("...");
			button.setTag( String.valueOf(islev) );
		}
		else if(islev.equalsIgnoreCase("btn_sonraki")){
			button.setText(">");
			button.setTag( String.valueOf(islev) );
		}
		else if(islev.equalsIgnoreCase("btn_onceki")){
			button.setText("<");
			button.setTag( String.valueOf(islev) );
		}
		
		button.setTextSize(12);
		
		int button_width= 70;
		
		// Width is set to 70 through Program_Info.Button_Boyutlandir.
		Program_Info.Button_Boyutlandir(button, button_width, page.Con);
		
		page.LinearPage.addView(button);
		
		// The button for Aktif_Page_Button_Id is highlighted as it is created and its child index
		// recorded, which the click handler relies on after each rebuild.
		if(islev.equalsIgnoreCase("") && id == Aktif_Page_Button_Id){
			Aktif_Page_Button_Index= page.LinearPage.indexOfChild(button);
			Aktif_Page_Button=button;
			button.setTextColor(Color.BLUE);
			button.setBackgroundResource(R.drawable.action_item_selected);
			button.setTypeface(null, Typeface.BOLD);
		}
		
		button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Button btn = (Button)v;
				
				// Forward group: the first page of the next window becomes active, the bar is
				// rebuilt from son_button, and the freshly highlighted button is treated as the
				// one clicked.
				if(btn.getTag().toString().equalsIgnoreCase("btn_sonraki_grup")) {
					Aktif_Page_Button_Id= page.son_button;
					Page_Olustur();//önce id ayarlanmalı
					btn= (Button) page.LinearPage.getChildAt( Aktif_Page_Button_Index );
				}
				
				if(btn.getTag().toString().equalsIgnoreCase("btn_onceki_grup")) {
					// Backward group: the window start moves back one group, so son_button 10 with
					// 5 buttons shown and 5 per group gives 0, and that page becomes active.
					page.son_button= (page.son_button - page.button_adet) - Tetra_Sabitler.PAGE_BUTTON_COUNT;
					Aktif_Page_Button_Id= page.son_button;
					Page_Olustur();//önce id ayarlanmalı
					btn= (Button) page.LinearPage.getChildAt( Aktif_Page_Button_Index );
				}
				
				// ">" moves on from the active button. If the next page starts a new group and
				// more pages exist, the bar is rebuilt from that page, so an active tag of 4 with
				// 5 per group opens the window at page index 5; on the last button of the window
				// nothing happens; otherwise the next child is taken.
				if(btn.getTag().toString().equalsIgnoreCase("btn_sonraki")){
					btn= (Button) page.LinearPage.getChildAt( (page.LinearPage.indexOfChild(Aktif_Page_Button)) );
					
					if((Integer.parseInt(btn.getTag().toString()) + 1) % Tetra_Sabitler.PAGE_BUTTON_COUNT == 0 && page.son_button < page.count) {
						Aktif_Page_Button_Id= Integer.parseInt(btn.getTag().toString()) + 1;
						Page_Olustur();
						btn= (Button) page.LinearPage.getChildAt( Aktif_Page_Button_Index );
					}
					else if(Integer.parseInt(btn.getText().toString()) == page.son_button){
						return;
					}
					else {
						btn= (Button) page.LinearPage.getChildAt( Aktif_Page_Button_Index + 1 );
					}					
				}
				
				// "<" moves back. At the first button of a window other than the first, the
				// previous window is built with the page before it active; at page 0 nothing
				// happens; otherwise the previous child is taken.
				if(btn.getTag().toString().equalsIgnoreCase("btn_onceki")){
					btn= (Button) page.LinearPage.getChildAt( (page.LinearPage.indexOfChild(Aktif_Page_Button)) );
					
					if(Integer.parseInt(btn.getTag().toString()) == (page.son_button - page.button_adet) && (page.son_button - page.button_adet) > 0 ) {
						Aktif_Page_Button_Id= Integer.parseInt(btn.getTag().toString()) - 1;
						page.son_button= (page.son_button - page.button_adet) - Tetra_Sabitler.PAGE_BUTTON_COUNT;
						Page_Olustur();
						btn= (Button) page.LinearPage.getChildAt( Aktif_Page_Button_Index );
					}
					else if(Integer.parseInt(btn.getTag().toString()) == 0){
						return;
					}
					else {
						btn= (Button) page.LinearPage.getChildAt( Aktif_Page_Button_Index - 1 );
					}					
				}
				
				// The old active button gets the default style before the new one is highlighted.
				if(Aktif_Page_Button != null){
					
					Aktif_Page_Button.setTextColor(Color.BLACK);
					Aktif_Page_Button.setBackgroundResource(android.R.drawable.btn_default);
					Aktif_Page_Button.setTypeface(null, Typeface.NORMAL);					
				}
				
				Aktif_Page_Button_Index= page.LinearPage.indexOfChild(btn);
				Aktif_Page_Button= btn;
				
				// The tag must be a page index here, so btn has to be a numbered button by this
				// point.
				Aktif_Page_Button_Id= Integer.parseInt( btn.getTag().toString() );
				
				btn.setTextColor(Color.BLUE);
				btn.setBackgroundResource(R.drawable.action_item_selected);
				btn.setTypeface(null, Typeface.BOLD);
				
				if(!page.serbest_rapor){
					
					// Rebuilds the paged query: page.sql, then the sort keys from grid_sira, then
					// the page format with page_size twice and the button's page index.
					String sql= page.sql;
					
					for (int i = 0; i < grid_sira.Kolonlar.size(); i++) {
						
						if (sql.indexOf("ORDER") == -1)
							sql+= " ORDER BY " + grid_sira.Kolonlar.get(i) + " " + grid_sira.Siralama.get(i);
						else
							sql+= "," + grid_sira.Kolonlar.get(i) + " " + grid_sira.Siralama.get(i);
					}
					
					sql+= String.format(page.page, String.valueOf(page.page_size), String.valueOf(page.page_size), btn.getTag());
					
					page.aktif_page= String.valueOf( btn.getTag() );
					
					// The cursor is published to the module's static field, then Grid reloads with
					// page.aktif cleared so the button bar stays.
					Cursor cursor= veritabani_islemleri.Normal_Sorgu(sql, page.Con, Tetra_Sabitler.SIRKET_DB_NAME);

				//static cursor parametresi veriyoruz.
				if(page.Modul.equalsIgnoreCase("Cari_Bul"))
					cari_bul.TBLCASABIT_Cursor= cursor;
				
				else if(page.Modul.equalsIgnoreCase("Siparis_Kalem"))
					siparis_kalem.Cursor_Stoklar= cursor;
				
				else if (page.Modul.equalsIgnoreCase("Cari_Rehber"))
					cari_bul.Cari_Rehber_Cursor= cursor;
				
				else if( page.Modul.equalsIgnoreCase("PlsHareketleri") )
					Pls_Hareketleri.Cursor_Belge= cursor;				
				
				page.aktif= false;
				Grid(page.Con, cursor, page.Layout_id, page.grid, page.gridBaslik, page.gridFooter, itemTouchListener, true);
				
				} else {
					
					try {
						SerbestRaporlar serbestrapor= new SerbestRaporlar();					
						page.aktif_page= String.valueOf( btn.getTag() );
						JSONArray jArray;
						
						// Local free reports run the paged SQL and convert the cursor to a JSON
						// array; online ones ask SerbestRaporlar.Sorgula for a one-based page
						// number, tag + 1, with the page size.
						if(!page.serbest_rapor_online) {

							String sql= page.sql;
							
							for (int i = 0; i < grid_sira.Kolonlar.size(); i++) {
								
								if (sql.indexOf("ORDER") == -1)
									sql+= " ORDER BY " + grid_sira.Kolonlar.get(i) + " " + grid_sira.Siralama.get(i);
								else
									sql+= "," + grid_sira.Kolonlar.get(i) + " " + grid_sira.Siralama.get(i);

							}
							
							sql+= String.format(page.page, String.valueOf(page.page_size), String.valueOf(page.page_size), btn.getTag());
							
							Cursor cursor= veritabani_islemleri.Normal_Sorgu(sql, page.Con, Tetra_Sabitler.SIRKET_DB_NAME);
							
							jArray = serbestrapor.Cursor_Convert_JSonArray(cursor);
							
						}
						else							
							jArray = SerbestRaporlar.Sorgula("GetSerbestRaporSorgula_Json", page.sql, true, Integer.parseInt( btn.getTag().toString() ) +1, page.page_size);
						
						page.aktif= false;
						// Free reports render with the gridserbestrapor layout, no row touch
						// listener and no context menu.
						Grid_JSONArray(page.Con, jArray, R.layout.gridserbestrapor, page.grid, page.gridBaslik, page.gridFooter, null, false);
						
					} catch (JSONException e) {
						e.printStackTrace();
					}	
				}
			}
			
		});
	}
}
