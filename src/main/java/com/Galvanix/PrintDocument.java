/*
 * Stores print pages as character grids and renders them either as one CRLF-lined text string per
 * page or as a page list repeated Copy_Count times.
 */
package com.Galvanix;

import java.util.ArrayList;

public class PrintDocument {
	public ArrayList<char[][]> Print_Byte;
	public int PageWidth=0;
	public int PageHeight=0;
	public  int Copy_Count=1;
	
	public ArrayList<String> Get_Printable_Text(){
		
		StringBuilder Builder=new StringBuilder();
		ArrayList<String> Donecek_Deger=new ArrayList<String>();
		String Str="";
		for (int q = 0; q < Print_Byte.size(); q++) {

			for (int i = 0; i < PageHeight; i++) 
			{
				
				// Each row comes out exactly PageWidth characters long, zero cells included;
				// PageWidth and PageHeight must not exceed any page grid's size or indexing
				// throws.
				for (int j = 0; j < PageWidth; j++) 
				{
					// empty cells are printed as spaces
					if(Print_Byte.get(q)[i][j]==0x00)
					{
						Str+=" ";
					}
					else
					{
						Str+=Character.toString(Print_Byte.get(q)[i][j]);	
					}
					
				}
						
				Str.trim();
				Builder.append(Str+"\r\n");
				Str="";
			}
			
			Donecek_Deger.add(Builder.toString());
			Builder=new StringBuilder();
		}
		
		return Donecek_Deger;
	}
	
	public ArrayList<char[][]> Get_Printable_Bytes()
	{
		ArrayList<char[][]> byte_list = new ArrayList<char[][]>();
		
		// Copies are the outer loop, so pages A,B with Copy_Count 2 give A,B,A,B, all holding the
		// same array objects.
		for(int i=0;i<Copy_Count;i++)
		{
			for (int j = 0; j < Print_Byte.size(); j++) 
			{
				byte_list.add(Print_Byte.get(j));	
			}	
		}
		
		return byte_list;
	}
	
}
