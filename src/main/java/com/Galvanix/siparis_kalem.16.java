package com.Galvanix;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import java.util.ArrayList;
import java.util.Hashtable;

public class siparis_kalem extends Activity{
	
	public static Context SipKal_Con=null;	
	
	private static TextWatcher malfazlasi_grid_text_change = null;
	private static View.OnFocusChangeListener malfazlasi_grid_text_focus =null;
	private static String malfazlasi_miktar_yazilan_stok = "";
	public static ArrayList<String> malfazlasi_stoklar = new ArrayList<String>();
	private static double malfazlasi_gird_girilen_miktar = 0;


	
	
	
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
	      LinearLayout MainLayout = (LinearLayout) dialog.findViewById(R.id.malfazlasi_mainlayout);
		  HorizontalScrollView scrool =(HorizontalScrollView)dialog.findViewById(R.id.malfazlasi_gridscroll);
		  ListView grid =(ListView)dialog.findViewById(R.id.malfazlasi_book);
		  ListView gridBaslik =(ListView)dialog.findViewById(R.id.malfazlasi_gridBaslik);
		  ListView gridFooter =(ListView)dialog.findViewById(R.id.malfazlasi_gridFooter);
		  Grid_Height grid_height=null;
		  Program_Info.Sayfa_Nesne_Boyutlandir(SipKal_Con,MainLayout);
		  grid_height=Program_Info.grid_height_bul(SipKal_Con,MainLayout);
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
	
	
}
