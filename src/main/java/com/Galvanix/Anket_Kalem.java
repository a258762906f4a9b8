/*
 * Shows the questions of one survey, chosen by the static Anket_No, and stores the current
 * customer's answers in TBLANKETSONUC. onCreate loads every question row once and keeps that
 * cursor for the button listeners. Anket_Soru_Ekrani_Olustur moves the cursor and draws either one
 * question per page or all questions at once (LIST_SEKLINDE "1"). Anket_Soru_Kalem_Ekrani_Olustur
 * builds each question's widgets, whose listeners write the choices into the shared static strings
 * Soru_Secilen_Cevaplar and Cevap_Diger and the Resimler map. Each Next, Back or Finish press
 * first saves those strings through Secilen_Secenekleri_Kaydet and only then redraws, because the
 * redraw clears them. Acik_Anket_Kontrol runs after Finish and decides where the user goes next.
 */
package com.Galvanix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.UUID;

public class Anket_Kalem extends Activity
{
	/**
	 * The caller sets this before the activity is created. An empty value means no survey is
	 * chosen, so onCreate builds nothing. Acik_Anket_Kontrol sets it back to empty while
	 * unanswered questions remain.
	 */
	public static String Anket_No="";
	/**
	 * Selections are kept as "question-answer" entries separated by "~". A checkbox question holds
	 * several answer numbers joined by "_". For example, "3-2~5-6_4" means answer 2 on question 3
	 * and answers 6 and 4 on question 5.
	 */
	public static String Soru_Secilen_Cevaplar;
	/**
	 * Free-text answers, kept as "question-text" entries separated by "~", for example "4-late
	 * delivery".
	 */
	public static String Cevap_Diger;
	/**
	 * The EditText that last gained or lost focus. The text watcher takes the question number and
	 * the typed text from it.
	 */
	public static EditText txt_secilen;
	private static Button btn_islem_tamam,btn_islem_geri;
	/**
	 * The 1-based position of the shown question in the question cursor. In list mode it counts up
	 * to the row count.
	 */
	private static int Soru_Sira_No=0;
	private static Context Con;
	/**
	 * The ImageView that the next camera result is drawn into. The photo button's click handler
	 * reassigns it from its tag.
	 */
	public static ImageView image;
	public static String Resim_Guid="";
	/**
	 * Photo GUIDs wait here until their question is saved. Saving removes the entry, so the same
	 * photo is not written twice.
	 */
	private static HashMap<String,String> Resimler = new HashMap<String,String>();//Soru no -> bu soru icin cekilen resim
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Con is kept in a static field because the static helpers and the listeners created later
		// use it as their context.
		Con=this;
		try
		{
			// When no survey is set, the host's first tab is shown. The catch branch does the same
			// if the check itself throws.
			if(Anket_No.equalsIgnoreCase(""))
			{
				Anket.tabHost.setCurrentTab(0);	
			}
		}
		catch (Exception e)
		{
			Anket.tabHost.setCurrentTab(0);
		}
		if(!Anket_No.equalsIgnoreCase(""))
		{
			setContentView(R.layout.anket_kalem);
			Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(Anket_Kalem.this, true));
			
			YardimciFonksiyonlar.lockScreenOrientation(Anket_Kalem.this);
			LinearLayout MainLayout = (LinearLayout) findViewById(R.id.anket_kalem_mainlayout);
			Program_Info.Sayfa_Nesne_Boyutlandir(Con, MainLayout); // Sayfa Nesne boyutlandırma

			ScrollView scrool = (ScrollView) findViewById(R.id.anketkalem_scrollview);
			Grid_Height grid_height = Program_Info.grid_height_bul(Con, MainLayout);
			// The scroll area gets the height computed for the page, reduced by 34 dp converted to
			// pixels.
			scrool.getLayoutParams().height = (int) (grid_height.scroll - Program_Info.convertDpToPixel(34,Con));
			
			// These fields are static and outlive an earlier survey, so the position and the
			// pending photos are reset for each new screen.
			Soru_Sira_No = 1;
			Resimler.clear();
			btn_islem_tamam = (Button) findViewById(R.id.btn_islem_tamam);
			btn_islem_geri = (Button) findViewById(R.id.btn_islem_geri);

			String sql=" SELECT S.ANKET_ADI,S.LIST_SEKLINDE,K.* FROM TBLANKETKALEM K ";
			sql +=" INNER JOIN TBLANKETSABIT S ON S.ANKET_NO=K.ANKET_NO";
			sql +=" WHERE K.ANKET_NO="+sqlText(Anket_No)+" ";
			// This cursor stays open for the life of the screen. The button listeners capture it
			// and move it forward and back.
			final Cursor cursor = veritabani_islemleri.Normal_Sorgu(sql, Con, Tetra_Sabitler.SIRKET_DB_NAME);
			// With no question rows only a warning is shown, and no question is drawn.
			if (cursor.getCount() > 0) 
			{
				cursor.moveToFirst();
				Anket_Soru_Ekrani_Olustur(cursor,false,false);
			}
			else
			{
				YardimciFonksiyonlar.MessageBox(Con.getResources().getString(R.string.uyari).toString(), Con.getResources().getString(R.string.M167).toString(), Con);
			}
			btn_islem_tamam.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					// The button's text, set by Anket_Soru_Ekrani_Olustur, decides the action.
					// Saving comes first because the redraw clears the selection strings.
					if(btn_islem_tamam.getText().toString().equalsIgnoreCase("İleri"))/*İlerki Soruya Gecili*/
					{
						Secilen_Secenekleri_Kaydet(Soru_Secilen_Cevaplar,Cevap_Diger);
						Anket_Soru_Ekrani_Olustur(cursor,true,false);
					}
					else/*Anket Bitti Sayfaya Yonlendir*/
					{
						Secilen_Secenekleri_Kaydet(Soru_Secilen_Cevaplar,Cevap_Diger);
						Acik_Anket_Kontrol();
					}
				}
			});
			// Back also saves first, so answers on the current page survive going back.
			btn_islem_geri.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					Secilen_Secenekleri_Kaydet(Soru_Secilen_Cevaplar,Cevap_Diger);
					Anket_Soru_Ekrani_Olustur(cursor,false,true);
					
				}
			});	
		}
	}
	
	/**
	 * The system Back key is swallowed, so this screen does not close through it.
	 */
	@Override
	public void onBackPressed() 
	{
		return;
	}

	/**
	 * The value is quoted for SQL with embedded quotes doubled, for example O'Neil becomes
	 * 'O''Neil'. String.valueOf turns a null into the text "null".
	 */
	private static String sqlText(String deger)
	{
		return DatabaseUtils.sqlEscapeString(String.valueOf(deger));
	}

	// ayrac ile ayrilmis listeden yalniz tam olarak girdi olan ogeyi cikarir
	private static String Girdiyi_Cikar(String liste, String girdi, String ayrac)
	{
		// The list is padded with the separator so that a whole item can be matched. For example,
		// "3-2~5-1" with input "3-2" becomes "~3-2~5-1~", then "~5-1~", and the result is "5-1".
		// Removing the only item leaves "~", and the Math.max bound then yields "". An input that
		// is not found returns the list unchanged.
		String sonuc = (ayrac+liste+ayrac).replace(ayrac+girdi+ayrac, ayrac);
		return sonuc.substring(1, Math.max(1, sonuc.length()-1));
	}

	/**
	 * cursor_last steps back one question and cursor_next steps forward one. With neither flag set
	 * the cursor stays where it is, as on the first call after moveToFirst. For example, going
	 * back from question 3 sets Soru_Sira_No to 2 and moves to position 1.
	 */
	public void Anket_Soru_Ekrani_Olustur(Cursor cursor,boolean cursor_next,boolean cursor_last)
	{
		try
		{
			LinearLayout linear_Sorular = (LinearLayout) findViewById(R.id.linearSorular);
			linear_Sorular.setOrientation(LinearLayout.VERTICAL);
			linear_Sorular.removeAllViews();// Öncekileri Temizle
	
			// The selection strings are cleared here. The item builder then fills them again from
			// stored answers, so a page left unchanged is saved again as it was.
			Soru_Secilen_Cevaplar="";
			Cevap_Diger="";

			if(cursor_last)//Geri basıldı ise
			{
				Soru_Sira_No--;
				cursor.moveToPosition(Soru_Sira_No - 1);
			}
			else 
			{
				if (cursor_next) //Tamam basıldı ise
				{
					cursor.moveToNext();
					Soru_Sira_No++;
				}
			}
			String Cari_Kodu= Tetra_Sabitler.CB.CARI_KOD;
			String Anket_No=cursor.getString(cursor.getColumnIndex("ANKET_NO"));
			String Soru_No=cursor.getString(cursor.getColumnIndex("SORU_NO"));
			String Soru_Aciklama=cursor.getString(cursor.getColumnIndex("SORU_ACIKLAMA"));
			String Soru_Tipi=cursor.getString(cursor.getColumnIndex("SORU_TIPI"));
			String List_Seklinde=cursor.getString(cursor.getColumnIndex("LIST_SEKLINDE"));

			// In list mode every row is drawn and the counter is rebuilt from zero. It ends equal
			// to the row count, so the button always reads "Bitti".
			if (List_Seklinde.equalsIgnoreCase("1")) // LİST_SEKLINDE
			{
				Soru_Sira_No=0;
				for (int i = 0; i < cursor.getCount(); i++)
				{
					cursor.moveToPosition(i);
					Soru_Sira_No++;
					Anket_No=cursor.getString(cursor.getColumnIndex("ANKET_NO"));
					Soru_No=cursor.getString(cursor.getColumnIndex("SORU_NO"));
					Soru_Aciklama=cursor.getString(cursor.getColumnIndex("SORU_ACIKLAMA"));
					Soru_Tipi=cursor.getString(cursor.getColumnIndex("SORU_TIPI"));
					
					Anket_Soru_Kalem_Ekrani_Olustur(linear_Sorular,cursor,Soru_Tipi,Soru_No,Soru_Aciklama,List_Seklinde,Cari_Kodu);
				}
			}
			else
			{
				Anket_Soru_Kalem_Ekrani_Olustur(linear_Sorular,cursor,Soru_Tipi,Soru_No,Soru_Aciklama,List_Seklinde,Cari_Kodu);
			}
			
			// The onClick handler compares this text with "İleri", so these literals must stay in
			// step with it.
			if(Soru_Sira_No == cursor.getCount())
			{
				btn_islem_tamam.setText("Bitti");
			}
			else
			{
				btn_islem_tamam.setText("İleri");
			}
			// The back button is only managed in one-per-page mode. INVISIBLE hides it on question
			// 1 but keeps its place in the layout.
			if(List_Seklinde.equalsIgnoreCase("0"))//Sorular tek tek gösteriliyor
			{
				if(Soru_Sira_No>1)
				{
					btn_islem_geri.setText("Geri");
					btn_islem_geri.setVisibility(View.VISIBLE);
				}
				else 
				if(Soru_Sira_No==1)
				{
					btn_islem_geri.setVisibility(View.INVISIBLE);
				}
			}
		}
		catch (Exception e)
		{
			// Any failure while drawing is rethrown unchecked, prefixed with the M168 message, and
			// reaches the handler installed in onCreate.
			throw new RuntimeException(Con.getResources().getString(R.string.M168).toString()+e.getMessage().toString());
		}
	}
	
	/**
	 * Builds one question block. It reads the customer's stored answer, adds a numbered title,
	 * then a radio group or checkboxes for each non-empty CEVAP_1..CEVAP_10 column, a free-text
	 * box, and an optional photo button. Along the way it seeds the static selection strings from
	 * the stored answer.
	 */
	public void Anket_Soru_Kalem_Ekrani_Olustur(LinearLayout linear_Sorular,Cursor cursor,String Soru_Tipi,String Soru_No,String Soru_Aciklama,String List_Seklinde,String Cari_Kodu)
	{
		String Daha_Once_Secilenler="";
		String Daha_Once_Diger_Cevap="";
		String Daha_Once_Eklenen_Resim="";
		// A stored CEVAP holds answer numbers separated by "~", because saving turns "_" into "~".
		String sql=" SELECT * FROM TBLANKETSONUC WHERE 1=1 ";
		sql +=" AND ANKET_NO="+sqlText(Anket_No)+" AND SORU_NO="+sqlText(Soru_No)+" AND CARI_KOD="+sqlText(Cari_Kodu)+" ";
		Cursor cursor1 = veritabani_islemleri.Normal_Sorgu(sql, Con, Tetra_Sabitler.SIRKET_DB_NAME);
		if (cursor1.getCount() > 0)
		{
			cursor1.moveToFirst();
			Daha_Once_Secilenler=cursor1.getString(cursor1.getColumnIndex("CEVAP"));
			Daha_Once_Diger_Cevap=cursor1.getString(cursor1.getColumnIndex("CEVAP_DIGER"));
			Daha_Once_Eklenen_Resim=cursor1.getString(cursor1.getColumnIndex("RESIM_GUID"));
		}
		
		final LinearLayout _linearlayout = new LinearLayout(Con);
		_linearlayout.setOrientation(LinearLayout.VERTICAL);
		TextView txt_soru = new TextView(Con);
		txt_soru.setText(String.valueOf(Soru_Sira_No)+"."+Soru_Aciklama);
		txt_soru.setTextSize(20.0f);
		_linearlayout.addView(txt_soru);
		
		final LinearLayout _linearlayout_sorular = new LinearLayout(Con);
		// LinearLayout defaults to horizontal, so in list mode a question's widgets sit in one
		// row.
		if(List_Seklinde.equalsIgnoreCase("0"))
		{
			_linearlayout_sorular.setOrientation(LinearLayout.VERTICAL);
		}
						
		// SORU_TIPI "0" gives a single-choice radio group. Any other value gives checkboxes.
		if(Soru_Tipi.equalsIgnoreCase("0"))/*Tek seçimli şıklar*/
		{
			String tmpstr;
			RadioGroup rg = new RadioGroup(Con);
			for(int i=1;i<=10;i++)
			{
				tmpstr=cursor.getString(cursor.getColumnIndex("CEVAP_"+String.valueOf(i)));
				if(!tmpstr.equalsIgnoreCase(""))/*Cevap dolu ise*/
				{
					RadioButton rd = new RadioButton(Con);
					rd.setText(tmpstr);
					// The tag is "question-answer index", for example "7-3". The click handlers
					// parse it back by splitting on "-".
					rd.setTag(Soru_No+"-"+String.valueOf(i));
					rg.addView(rd);
					if(List_Seklinde.equalsIgnoreCase("1"))
					{
						rg.setOrientation(RadioGroup.HORIZONTAL);
					}
					// When the stored single answer equals this index, the button is checked and
					// the selection string is set to that entry.
					if(!Daha_Once_Secilenler.equalsIgnoreCase("") && Daha_Once_Secilenler.equalsIgnoreCase(String.valueOf(i)))
					{
						rg.check(rd.getId());
						Soru_Secilen_Cevaplar=Soru_No+"-"+String.valueOf(i);
					}
					// A radio click replaces any entry for the same question. For example,
					// "7-1~8-2" with a click on "7-3" first becomes "8-2" and then "8-2~7-3".
					rd.setOnClickListener(new View.OnClickListener() 
					{
						@Override
						public void onClick(View v) 
						{
							RadioButton rd = (RadioButton) v;
							String tag = rd.getTag().toString();
							if(rd.isChecked())
							{
								//Seçilen tagin sorunosu önceden eklenenler içinde varsa, kaldır
								String[] eklenenler = Soru_Secilen_Cevaplar.split("~");
								for(int i=0;i<eklenenler.length;i++)
								{
									if(eklenenler[i].split("-")[0].toString().equalsIgnoreCase(tag.split("-")[0].toString()))
									{
										Soru_Secilen_Cevaplar=Girdiyi_Cikar(Soru_Secilen_Cevaplar, eklenenler[i], "~");
									}
								}
								/*EĞER METN BOŞ DEGİL İSE ARARINA GARİ ATILSIN*/
								if(!Soru_Secilen_Cevaplar.equalsIgnoreCase(""))
								{
									Soru_Secilen_Cevaplar+="~";
								}
								// The replace call collapses a doubled separator left behind by
								// the removal.
								Soru_Secilen_Cevaplar=Soru_Secilen_Cevaplar.replace("~~","~");	
								Soru_Secilen_Cevaplar+=tag.toString();
							}
						}
					});
				}
			}
			_linearlayout_sorular.addView(rg);
		}
		else
		{
			for(int i=1;i<=10;i++)
			{
				String tmpstr=cursor.getString(cursor.getColumnIndex("CEVAP_"+String.valueOf(i)));
				if(!tmpstr.equalsIgnoreCase(""))/*Cevap dolu ise*/
				{
					CheckBox chk = new CheckBox(Con);
					chk.setText(tmpstr);
					chk.setTag(Soru_No+"-"+String.valueOf(i));
					// A stored CEVAP of "1~4" is padded to "~1~4~", so index 4 matches "~4~" while
					// index 14 would not.
					if(!Daha_Once_Secilenler.equalsIgnoreCase("") && ("~"+Daha_Once_Secilenler+"~").indexOf("~"+String.valueOf(i)+"~")>=0)
					{
						chk.setChecked(true);
						//Seçilen Checkbox ı Diziye ekle (sorunun girdisi varsa ona)
						if(("~"+Soru_Secilen_Cevaplar).indexOf("~"+Soru_No+"-")>=0)
						{
							Soru_Secilen_Cevaplar+="_"+String.valueOf(i);
						}
						else
						{
							if(!Soru_Secilen_Cevaplar.equalsIgnoreCase(""))
							{
								Soru_Secilen_Cevaplar+="~";
							}

							Soru_Secilen_Cevaplar+=Soru_No+"-"+String.valueOf(i);
						}
					}
					_linearlayout_sorular.addView(chk);
										
					chk.setOnClickListener(new View.OnClickListener() 
					{
						@Override
						public void onClick(View v) 
						{
							CheckBox chk = (CheckBox) v;
							String tag = chk.getTag().toString();
							// A checked box removes the question's entry and adds it back with the
							// new index first. For example, "5-1_4" followed by checking 6 gives
							// "5-6_1_4".
							if (chk.isChecked()) 
							{
								//Seçilen tagin sorunosu önceden eklenenler içinde varsa, kaldır
								/*Örnek Tag Formatı [SoruNo-CevapNo_EskiCevapNo]*/
								String eklencek_tag=tag.toString();

								String[] eklenenler = Soru_Secilen_Cevaplar.split("~");
								for(int i=0;i<eklenenler.length;i++)
								{
									if(eklenenler[i].split("-")[0].toString().equalsIgnoreCase(tag.split("-")[0].toString()))
									{
										eklencek_tag =tag.toString()+"_"+eklenenler[i].split("-")[1].toString();
										Soru_Secilen_Cevaplar=Girdiyi_Cikar(Soru_Secilen_Cevaplar, eklenenler[i], "~");
									}
								}
								if(!Soru_Secilen_Cevaplar.equalsIgnoreCase(""))
								{
									Soru_Secilen_Cevaplar+="~";
								}
								Soru_Secilen_Cevaplar+=eklencek_tag;
							} 
							else
							{
								// An unchecked box removes its index from the "_" list. For
								// example, "5-6_1_4" with 1 unchecked becomes "5-6_4". When no
								// index is left, the question's entry is dropped.
								String[] eklenenler = Soru_Secilen_Cevaplar.split("~");
								for(int i=0;i<eklenenler.length;i++)
								{
									if(eklenenler[i].split("-")[0].toString().equalsIgnoreCase(tag.split("-")[0].toString()))
									{
										String kalan=Girdiyi_Cikar(eklenenler[i].split("-")[1], tag.split("-")[1], "_");
										Soru_Secilen_Cevaplar=Girdiyi_Cikar(Soru_Secilen_Cevaplar, eklenenler[i], "~");
										if(!kalan.equalsIgnoreCase(""))
										{
											Soru_Secilen_Cevaplar+=(Soru_Secilen_Cevaplar.equalsIgnoreCase("")?"":"~")+tag.split("-")[0]+"-"+kalan;
										}
									}
								}
							}
						}
					});
				}
			}
		}
		
		// The free-text box is tagged with the bare question number, which is what the text
		// watcher matches on.
		final EditText txt = new EditText(Con);
		txt.setTag(Soru_No);
		txt.setWidth(150);
		if(!Daha_Once_Diger_Cevap.equalsIgnoreCase(""))
		{
			txt.setText(Daha_Once_Diger_Cevap);
			Cevap_Diger=Soru_No+"-"+Daha_Once_Diger_Cevap;
		}
		// The focus listener sets txt_secilen on both gaining and losing focus. The watcher then
		// reads from that box.
		txt.setOnFocusChangeListener(new View.OnFocusChangeListener() 
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				txt_secilen=(EditText) v;
			}
		});
		// Each edit removes the question's old entry and appends "question-text" again. Empty text
		// leaves no entry. For example, "4-abc" typed on to "abcd" becomes "4-abcd".
		txt.addTextChangedListener(new TextWatcher() 
			{
				@Override
				public void onTextChanged(CharSequence s, int start, int before,int count) 
				{
				//Seçilen tagin sorunosu önceden eklenenler içinde varsa, kaldır
						String tag =txt_secilen.getTag().toString();
						String[] eklenenler = Cevap_Diger.split("~");
						for (int i = 0; i < eklenenler.length; i++) 
						{
							if (eklenenler[i].split("-")[0].toString().equalsIgnoreCase(tag.toString())) {
								Cevap_Diger = Girdiyi_Cikar(Cevap_Diger, eklenenler[i], "~");
							}
						}
					if(!Cevap_Diger.equalsIgnoreCase(""))
					{
						Cevap_Diger+="~";
					}
					Cevap_Diger=Cevap_Diger.replace("~~","~");	
					if(!txt_secilen.getText().toString().equalsIgnoreCase(""))
					{
						Cevap_Diger+=tag.toString()+"-"+txt_secilen.getText().toString();
					}
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}
				@Override
				public void afterTextChanged(Editable s) {
				}
			});
		_linearlayout_sorular.addView(txt);
		
		// The photo button appears only when the question row has RESIM_EKLEYEBILSIN set to "1".
		if(cursor.getString(cursor.getColumnIndex("RESIM_EKLEYEBILSIN")).equalsIgnoreCase("1"))
		{
		    Button btn_resim_ekle = new Button(Con);
			btn_resim_ekle.setText("Resim Ekle");
			btn_resim_ekle.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
				    // Each press makes a new GUID and overwrites the question's map entry, so only
				    // the last photo taken per question is saved.
				    Resim_Guid=UUID.randomUUID().toString();
				    Resimler.put(Soru_No, Resim_Guid);
				    image=(ImageView) v.getTag();
					File destination = new File("/sdcard/MobetraPlus/"+Resim_Guid+".jpeg");
					 Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					 intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(destination));
					 // Request code 101 is matched in onActivityResult.
					 startActivityForResult(intent, 101);
				}
			});
		    _linearlayout_sorular.addView(btn_resim_ekle);
		    
		    image = new ImageView(Con);
		    // The button keeps its own ImageView in its tag because the static image field is
		    // overwritten by later questions in list mode.
		    btn_resim_ekle.setTag(image);
		    _linearlayout_sorular.addView(image);
		    // A previously stored photo is decoded subsampled to save memory. Any error is ignored
		    // and leaves the view empty.
		    if(!Daha_Once_Eklenen_Resim.equalsIgnoreCase(""))
		    {
		    	try {
    				FileInputStream in = new FileInputStream("/sdcard/MobetraPlus/"+Daha_Once_Eklenen_Resim+".jpeg");
    				BitmapFactory.Options options = new BitmapFactory.Options();
    			    options.inSampleSize = 5;
    			    Bitmap userImage = BitmapFactory.decodeStream(in, null, options);
    			    image.setImageBitmap(userImage);
    			  } catch (Exception e) {
    			  }
		    }
		}
		
		_linearlayout.addView(_linearlayout_sorular);
		linear_Sorular.addView(_linearlayout);

		
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		// -1 is Activity.RESULT_OK. The file is read from the name held in Resim_Guid, so that
		// field must not change between the capture request and this callback.
		if (requestCode == 101 && resultCode == -1) 
		{
			   try {
	  				FileInputStream in = new FileInputStream("/sdcard/MobetraPlus/"+Resim_Guid+".jpeg");
	  				BitmapFactory.Options options = new BitmapFactory.Options();
	  			    options.inSampleSize = 5;
	  			    Bitmap userImage = BitmapFactory.decodeStream(in, null, options);
	  			    image.setImageBitmap(userImage);
	  			  } catch (Exception e) {
	  			    e.printStackTrace();
	  			  }
		}
	}
	/**
	 * Each non-empty "~" entry is split into a question number and its answers, with "_" turned
	 * into "~". For example, "5-6_4" gives question "5" and answer "6~4". The question row is
	 * reloaded so its texts are copied into the result row. The parameter Cevap_Diger hides the
	 * static field of the same name.
	 */
	public void Secilen_Secenekleri_Kaydet(String Cevap,String Cevap_Diger)
	{
		String[] secilenler = Cevap.split("~");
		for(int i=0;i<secilenler.length;i++)
		{
			if(!secilenler[i].toString().equalsIgnoreCase(""))
			{
				String soru_no =secilenler[i].toString().split("-")[0].toString();
				String cevap_sirano=secilenler[i].toString().split("-")[1].toString().replace("_", "~");
				String sql=" SELECT S.ANKET_ADI,S.LIST_SEKLINDE,K.* FROM TBLANKETKALEM K ";
				sql +=" INNER JOIN TBLANKETSABIT S ON S.ANKET_NO=K.ANKET_NO";
				sql +=" WHERE K.ANKET_NO="+sqlText(Anket_Kalem.Anket_No)+" AND K.SORU_NO="+sqlText(soru_no)+" ";
				final Cursor cursor = veritabani_islemleri.Normal_Sorgu(sql, Con, Tetra_Sabitler.SIRKET_DB_NAME);
				cursor.moveToFirst();
				
				String Anket_No=cursor.getString(cursor.getColumnIndex("ANKET_NO"));
				String Soru_No=cursor.getString(cursor.getColumnIndex("SORU_NO"));
				String Soru_Baslik=cursor.getString(cursor.getColumnIndex("SORU_BASLIK"));
				String Soru_Aciklama=cursor.getString(cursor.getColumnIndex("SORU_ACIKLAMA"));
				String Cevap_1=cursor.getString(cursor.getColumnIndex("CEVAP_1"));
				String Cevap_2=cursor.getString(cursor.getColumnIndex("CEVAP_2"));
				String Cevap_3=cursor.getString(cursor.getColumnIndex("CEVAP_3"));
				String Cevap_4=cursor.getString(cursor.getColumnIndex("CEVAP_4"));
				String Cevap_5=cursor.getString(cursor.getColumnIndex("CEVAP_5"));
				String Cevap_6=cursor.getString(cursor.getColumnIndex("CEVAP_6"));
				String Cevap_7=cursor.getString(cursor.getColumnIndex("CEVAP_7"));
				String Cevap_8=cursor.getString(cursor.getColumnIndex("CEVAP_8"));
				String Cevap_9=cursor.getString(cursor.getColumnIndex("CEVAP_9"));
				String Cevap_10=cursor.getString(cursor.getColumnIndex("CEVAP_10"));
				String Cari_Kodu= Tetra_Sabitler.CB.CARI_KOD;
				String Anket_Adi=cursor.getString(cursor.getColumnIndex("ANKET_ADI"));
				
				String kayit_inckeyno="";
				// The photo is taken out of the map as it is saved, so a later save does not write
				// it again.
				String Resim=Resimler.containsKey(soru_no)?Resimler.remove(soru_no):"";
				String tmp_cevap_diger="";
				// The last matching free-text entry wins. split("-", 2) keeps any hyphens inside
				// the typed text.
				String[] Eklenen_Diger_Cevaplar = Cevap_Diger.split("~");
				for (int j = 0; j < Eklenen_Diger_Cevaplar.length; j++)
				{
					if(soru_no.equalsIgnoreCase(Eklenen_Diger_Cevaplar[j].toString().split("-")[0].toString()))
					{
						// Kullanıcının girdiği diğer cevap metni alınıyor
						tmp_cevap_diger=Eklenen_Diger_Cevaplar[j].toString().split("-", 2)[1].toString();
					}
				}
				// Free text and photos are written only alongside a selected option, because this
				// loop visits only questions present in the selection string.
				if(!cevap_sirano.equalsIgnoreCase(""))
				{
					//Önceden ID var ise
					sql=" SELECT * FROM TBLANKETSONUC WHERE 1=1 ";
					sql +=" AND ANKET_NO="+sqlText(Anket_No)+" AND SORU_NO="+sqlText(Soru_No)+" AND CARI_KOD="+sqlText(Cari_Kodu)+" ";
					Cursor cursor1 = veritabani_islemleri.Normal_Sorgu(sql, Con, Tetra_Sabitler.SIRKET_DB_NAME);
					if (cursor1.getCount() > 0)
					{
						cursor1.moveToFirst();
						kayit_inckeyno=cursor1.getString(cursor1.getColumnIndex("INCKEYNO"));
					}
					String veri_cumlesi="";
					// With no earlier row a new one is inserted. Otherwise the row is updated by
					// INCKEYNO, and assigning RESIM_GUID to itself keeps an earlier photo when no
					// new one was taken.
					if(kayit_inckeyno.equalsIgnoreCase(""))/*İNSERT EDİLİYOR*/
					{
						veri_cumlesi=" INSERT INTO TBLANKETSONUC ";
						veri_cumlesi +=" (ANKET_ADI,CARI_KOD,CEVAP,ANKET_NO,SORU_NO, ";
						veri_cumlesi +=" SORU_BASLIK,SORU_ACIKLAMA,CEVAP_1,CEVAP_2, ";
						veri_cumlesi +=" CEVAP_3,CEVAP_4,CEVAP_5,CEVAP_6,CEVAP_7, ";
						veri_cumlesi +=" CEVAP_8,CEVAP_9,CEVAP_10,CEVAP_DIGER,RESIM_GUID) VALUES ";
						veri_cumlesi +=" ("+sqlText(Anket_Adi)+","+sqlText(Cari_Kodu)+","+sqlText(cevap_sirano)+","+sqlText(Anket_No)+","+sqlText(Soru_No)+", ";
						veri_cumlesi +=" "+sqlText(Soru_Baslik)+","+sqlText(Soru_Aciklama)+","+sqlText(Cevap_1)+","+sqlText(Cevap_2)+", ";
						veri_cumlesi +=" "+sqlText(Cevap_3)+","+sqlText(Cevap_4)+","+sqlText(Cevap_5)+","+sqlText(Cevap_6)+","+sqlText(Cevap_7)+", ";
						veri_cumlesi +=" "+sqlText(Cevap_8)+","+sqlText(Cevap_9)+","+sqlText(Cevap_10)+","+sqlText(tmp_cevap_diger)+","+sqlText(Resim)+") ";
					}
					else
					{
						veri_cumlesi=" UPDATE TBLANKETSONUC SET ";
						veri_cumlesi +=" ANKET_ADI="+sqlText(Anket_Adi)+",CARI_KOD="+sqlText(Cari_Kodu)+",";
						veri_cumlesi +=" CEVAP="+sqlText(cevap_sirano)+",ANKET_NO="+sqlText(Anket_No)+",SORU_NO="+sqlText(Soru_No)+", ";
						veri_cumlesi +=" SORU_BASLIK="+sqlText(Soru_Baslik)+",SORU_ACIKLAMA="+sqlText(Soru_Aciklama)+",";
						veri_cumlesi +=" CEVAP_1="+sqlText(Cevap_1)+",CEVAP_2="+sqlText(Cevap_2)+", ";
						veri_cumlesi +=" CEVAP_3="+sqlText(Cevap_3)+",CEVAP_4="+sqlText(Cevap_4)+", ";
						veri_cumlesi +=" CEVAP_5="+sqlText(Cevap_5)+",CEVAP_6="+sqlText(Cevap_6)+", ";
						veri_cumlesi +=" CEVAP_7="+sqlText(Cevap_7)+",CEVAP_8="+sqlText(Cevap_8)+", ";
						veri_cumlesi +=" CEVAP_9="+sqlText(Cevap_9)+",CEVAP_10="+sqlText(Cevap_10)+", ";
						veri_cumlesi +=" CEVAP_DIGER="+sqlText(tmp_cevap_diger)+",RESIM_GUID="+(Resim.equalsIgnoreCase("")?"RESIM_GUID":sqlText(Resim))+" ";
						veri_cumlesi +=" WHERE INCKEYNO="+sqlText(kayit_inckeyno)+" ";
					}
					if(!veri_cumlesi.equalsIgnoreCase(""))
					{
						veritabani_islemleri.Sql_Exec(veri_cumlesi, Con, Tetra_Sabitler.SIRKET_DB_NAME);
						Resim_Guid="";
					}
				}
			}
		}
	}
	/**
	 * Counts questions from every survey row, not just this survey, that have no stored result for
	 * the current customer. While any remain, the user goes back to the first tab. Otherwise the
	 * screen that was requested before the survey opened is started, the stored button id is
	 * cleared, and this activity finishes.
	 */
	public void Acik_Anket_Kontrol()
	{
		String sql=" SELECT * FROM TBLANKETKALEM WHERE 1=1 ";
		sql +=" AND SORU_NO NOT IN (SELECT SORU_NO FROM TBLANKETSONUC WHERE CARI_KOD="+sqlText(Tetra_Sabitler.CB.CARI_KOD)+") ";

		Cursor cursor = veritabani_islemleri.Normal_Sorgu(sql, Con, Tetra_Sabitler.SIRKET_DB_NAME);
		if(cursor.getCount()>0)
		{
			Anket_No="";
			Anket.tabHost.setCurrentTab(0);
		}
		else
		{
			/*Disardan gelmişte kaldıgı yere geri dön*/
			button_id_kontrol(Tetra_Sabitler.ANKET_ACILMADAN_TIKLANAN_BUTTON_ID);
			Tetra_Sabitler.ANKET_ACILMADAN_TIKLANAN_BUTTON_ID="";
			finish();
		}
	}
	/**
	 * Button id "3" opens tahsilat. The ids "1", "2", "4" and "12" to "18" open siparis_islemleri.
	 * Any other id starts nothing.
	 */
	public void button_id_kontrol(String Id)
	{
		if(Id.equalsIgnoreCase("1"))
		{
			startActivity(new Intent(Anket_Kalem.this, siparis_islemleri.class));
		}
		else if(Id.equalsIgnoreCase("2"))
		{
			 startActivity(new Intent(Anket_Kalem.this,siparis_islemleri.class));
		}
		else if(Id.equalsIgnoreCase("3"))
		{
			startActivity(new Intent(Anket_Kalem.this,tahsilat.class));
		}
		else if(Id.equalsIgnoreCase("4"))
		{
			startActivity(new Intent(Anket_Kalem.this,siparis_islemleri.class));
		}
		else if(Id.equalsIgnoreCase("12"))
		{
			startActivity(new Intent(Anket_Kalem.this,siparis_islemleri.class));
		}
		else if(Id.equalsIgnoreCase("13"))
		{
		    startActivity(new Intent(Anket_Kalem.this,siparis_islemleri.class));
		}
		else if(Id.equalsIgnoreCase("14"))
		{
			startActivity(new Intent(Anket_Kalem.this,siparis_islemleri.class));
		}
		else if(Id.equalsIgnoreCase("15"))
		{
			startActivity(new Intent(Anket_Kalem.this,siparis_islemleri.class));
		}
		else if(Id.equalsIgnoreCase("16"))
		{
			startActivity(new Intent(Anket_Kalem.this,siparis_islemleri.class));
		}
		else if(Id.equalsIgnoreCase("17"))
		{
			startActivity(new Intent(Anket_Kalem.this,siparis_islemleri.class));
		}
		else if(Id.equalsIgnoreCase("18"))
		{
			startActivity(new Intent(Anket_Kalem.this,siparis_islemleri.class));
		}
	}
}
