/*
 * Builds rows of a TableLayout out of TextViews. grid_baslik adds one header row, grid_icerik adds
 * one row per cursor record, and grid_icerik_tahsilatlat adds one row per colon-separated string.
 * Both content methods tag each row with its zero-based index. An optional extra first column
 * (blank in the header, a running row number in the content) is made by repeating the loop index
 * once.
 */
package com.Galvanix;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;

public class grid_islemleri {
	
	public void grid_baslik(TableLayout grid,String[] Grid_Baslik,Context Con,Boolean adet_varmi)
	{
		
		TextView txt;
		
		TableRow yenisatir = new TableRow(Con);
		
		 
		for(int j=0;j<Grid_Baslik.length;j++)
		{
			 txt= new TextView(Con);
			 
			txt.setBackgroundResource(R.drawable.grid_baslik);
           
			 txt.setTextColor(Color.WHITE);
				
			 txt.setTextSize((float) 12);
				
			
			// With adet_varmi set, the first pass adds a blank cell two text-sizes wide and steps
			// j back, so Grid_Baslik[0] still follows it; clearing the flag makes this happen
			// once, giving length+1 cells.
			if(adet_varmi  && j==0)
			{
			txt.setText("");
			txt.setWidth((int)txt.getTextSize()*2);
			j--;
			adet_varmi=false;
			}
			else
			{
			txt.setText((Grid_Baslik[j]));
			txt.setWidth((int)txt.getTextSize()*8);
			}
           yenisatir.addView(txt);
            
		}
		
		
		grid.addView(yenisatir);
		
	}

	public void grid_icerik(TableLayout grid,String[] Grid_Icerik,Cursor cursor,Context Con,String form_name,Boolean sira_varmi,TextView txtadet)
	{
		int i=0;
		TextView txt;
		Boolean durum = false;
		
		while (cursor.moveToNext()) {

			TableRow yenisatir = new TableRow(Con);
			
			
                
            yenisatir.setTag(i);
           
			for(int j=0;j<Grid_Icerik.length;j++)
			{
			 
			   txt = new TextView(Con);
				
		        txt.setTextColor(Color.WHITE);
				
		        txt.setTextSize((float) 11);
				
		       txt.setBackgroundResource(R.drawable.cell_shape);
		       
		       // When sira_varmi is set, the first cell holds i+1 and j is stepped back, so for
		       // three columns the row reads "1", col0, col1, col2. The flag is cleared for the
		       // rest of the row, and durum restores it after the row is added.
		       if(!sira_varmi)
		       {
		        txt.setText((cursor.getString(cursor
	                    .getColumnIndex(Grid_Icerik[j]))));
		       }
		       else
		       {
		    	   txt.setText(String.valueOf(i+1));
		    	   j--;
		    	   sira_varmi=false;
		    	   durum=true;
		       }
				
		       
		       yenisatir.addView(txt);
			}
			
			if(form_name.equalsIgnoreCase("cari_bul"))
			{
				
			}
			if(form_name.equalsIgnoreCase("genel_tahsilat"))
			{

				
			}
			if(form_name.equalsIgnoreCase("siparis_baslik"))
			{

				
			}
			
			grid.addView(yenisatir);
		
			
			i+=1;
			
			if(durum)
			{
			  sira_varmi=true;
			  durum=false;
			}
		}
		
		// Shows the number of rows added; with no records it reads Kayıt Adet=0.
		if(txtadet!=null)
		{
			txtadet.setText("Kayıt Adet="+ String.valueOf(i));
			txtadet.setBackgroundResource(R.drawable.grid_baslik);
	        txtadet.setTextColor(Color.WHITE);
			txtadet.setTextSize((float) 11);
		}
		
		
	}
	
	
	public void grid_icerik_tahsilatlat(TableLayout grid,ArrayList<String> dizi,Context Con,String form_name)
	{
		int i=0;
		TextView txt;
		
		
		for(i=0;i<dizi.size();i++)
		{

			TableRow yenisatir = new TableRow(Con);
			
			
                
            yenisatir.setTag(i);
          
            // Each entry becomes one cell per colon-separated part, so "A:B:C" yields three cells,
            // and rows may differ in length.
            String[] Veri=dizi.get(i).split(":");
            
			for(int j=0;j<Veri.length;j++)
			{
			 
			   txt = new TextView(Con);
				
		        txt.setTextColor(Color.WHITE);
				
		        txt.setTextSize((float) 11);
				
		       txt.setBackgroundResource(R.drawable.cell_shape);
		       
		       
		        txt.setText(Veri[j]);
		       
		     yenisatir.addView(txt);
			}
			
			if(form_name.equalsIgnoreCase("nakit_tahsilat"))
			{
				nakit_tahsilat islem = new nakit_tahsilat();
			}
			if(form_name.equalsIgnoreCase("kredi_karti_tahsilat"))
			{
			   kredi_karti_tahsilat islem = new kredi_karti_tahsilat();
				
			}
			if(form_name.equalsIgnoreCase("cek_tahsilat"))
			{
				 cek_tahsilat islem = new cek_tahsilat();
				
			}
			if(form_name.equalsIgnoreCase("senet_tahsilat"))
			{
				 senet_tahsilat islem = new senet_tahsilat();
				
			}
			if(form_name.equalsIgnoreCase("siparis_kalem"))
			{

				
			}
			
			grid.addView(yenisatir);
		
			
		
		}
		
	
		
		
	}
	
	
}
