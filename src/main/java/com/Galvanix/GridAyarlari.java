/*
 * Parses a settings string into a list of GridAyarlari. Grids are separated by '|', and each grid
 * has '^' fields in this order: name, hidden fields, page size, row height, visible fields. Field
 * lists are split on '~'. For example, "G1^a~b^30^12^c~d" gives name G1, hidden [a, b], page 30,
 * height 12 and fields [c, d]. A missing part keeps its default.
 */
package com.Galvanix;

import java.util.ArrayList;

public class GridAyarlari {
	public String PageSize="20";
	public String GridName;
	public String SatirYukseklik="10";
	public Boolean Kolonlar_Siralansin=false;
	public ArrayList<String> GridHiddenFields;
	public ArrayList<String> GridFields;
	
	public GridAyarlari(){
		this.GridHiddenFields=new ArrayList<String>();
		this.GridFields=new ArrayList<String>();
	}
	
	public ArrayList<GridAyarlari> ConvertGridAyar(String gridler){
		ArrayList<GridAyarlari> _GridAyarlari=new ArrayList<GridAyarlari>(); 
		
		// An empty input still yields one grid with default settings.
		if("".equals(gridler))
			_GridAyarlari.add(new GridAyarlari());
		else{
			for(String ayarlar:gridler.split("\\|")){
				
				String SatirYukseklik="10";
				try{
					// An absent fourth part throws and is caught, leaving the height at "10".
					SatirYukseklik=ayarlar.split("\\^")[3];
				}catch(Exception e){
					
				}
				
				GridAyarlari gridayar=new GridAyarlari();
				
				try{
					gridayar.GridName=ayarlar.split("\\^")[0];
				}catch (Exception e) {
					gridayar.GridName="";	
				}
				try{
					gridayar.GridHiddenFields=ConvertGridFields(ayarlar.split("\\^")[1]);
				}catch (Exception e) {
					gridayar.GridHiddenFields=new ArrayList<String>();
				}
				
				try{
					gridayar.GridFields=ConvertGridFields(ayarlar.split("\\^")[4]);
				}catch (Exception e) {
					gridayar.GridFields=new ArrayList<String>();
				}
				
				try{
					gridayar.PageSize=ayarlar.split("\\^")[2];
				}catch (Exception e) {
					gridayar.PageSize="20";
				}
				gridayar.SatirYukseklik=SatirYukseklik.toString();
				_GridAyarlari.add(gridayar);
			}
		}
		
		return _GridAyarlari;
		
	}
	
	private ArrayList<String> ConvertGridFields(String ayarlar){
		
		ArrayList<String> ss=new ArrayList<String>();
		
		for(String fields:ayarlar.split("\\~")){
			
			ss.add(fields);
		}
		
		return ss;
	}
}
