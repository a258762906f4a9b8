/*
 * Holds one grid row as parallel per-column lists, filled by the Ekle setters and read by the
 * getRow getters. Setters may arrive out of order: Ekle pads with a blank of the list's type up to
 * the index before setting. Al returns that blank for any out-of-range index, except in
 * getRowData, whose default is null.
 */
package com.Galvanix;

import java.util.ArrayList;

// Datagrid'in bir satiri: her kolon icin metin, tip, hizalama, edit/buton/checkbox bilgisi.
// Baslik ve footer satirlarina sadece metin eklenir; atanmamis kolonlar varsayilan degeri dondurur.
public class Book {

	/**
	 * Stores the caller's list itself, not a copy; Colums_Count and Book_Alanlar read it directly,
	 * so a null list fails there.
	 */
	private ArrayList<ListItemView> Kolonlar;

	/**
	 * Only Colon_Text is public, so callers can read or change row text directly without going
	 * through Ekle's padding.
	 */
	public ArrayList<String> Colon_Text = new ArrayList<String>();
	private ArrayList<String> Colon_Tip = new ArrayList<String>();
	private ArrayList<String> Colon_Align = new ArrayList<String>();
	private ArrayList<Boolean> Colon_Edit = new ArrayList<Boolean>();
	private ArrayList<Boolean> Colon_Button = new ArrayList<Boolean>();
	private ArrayList<Boolean> Colon_CheckBox = new ArrayList<Boolean>();
	private ArrayList<String> Colon_CheckBoxDeger = new ArrayList<String>();
	private ArrayList<String> Colon_Data = new ArrayList<String>();

	public Book(ArrayList<ListItemView> kolonlar) {
		Kolonlar = kolonlar;
	}

	public int Colums_Count() {
		return Kolonlar.size();
	}

	public ListItemView Book_Alanlar(int i) {
		return Kolonlar.get(i);
	}

	public void Colon_Text_Ekle(int i, String deger) { Ekle(Colon_Text, i, deger, ""); }
	public void Colon_Tip_Ekle(int i, String deger) { Ekle(Colon_Tip, i, deger, ""); }
	public void Colon_Align_Ekle(int i, String deger) { Ekle(Colon_Align, i, deger, ""); }
	public void Colon_Edit_Ekle(int i, boolean deger) { Ekle(Colon_Edit, i, deger, false); }
	public void Colon_Button_Ekle(int i, boolean deger) { Ekle(Colon_Button, i, deger, false); }
	public void Colon_CheckBox_Ekle(int i, boolean deger) { Ekle(Colon_CheckBox, i, deger, false); }
	public void Colon_CheckBoxDeger_Ekle(int i, String deger) { Ekle(Colon_CheckBoxDeger, i, deger, ""); }
	public void Colon_Data_Ekle(int i, String deger) { Ekle(Colon_Data, i, deger, ""); }

	public String getRowText(int i) { return Al(Colon_Text, i, ""); }
	public String getRowTip(int i) { return Al(Colon_Tip, i, ""); }
	public String getRowAlign(int i) { return Al(Colon_Align, i, ""); }
	public boolean getRowEdit(int i) { return Al(Colon_Edit, i, false); }
	public boolean getRowButton(int i) { return Al(Colon_Button, i, false); }
	public boolean getRowCheckBox(int i) { return Al(Colon_CheckBox, i, false); }
	public String getRowCheckBoxDeger(int i) { return Al(Colon_CheckBoxDeger, i, ""); }
	public String getRowData(int i) { return Al(Colon_Data, i, null); }

	// Kolon sirasinda eklenir; ayni kolon ikinci kez gelirse degeri degisir.
	private static <T> void Ekle(ArrayList<T> liste, int i, T deger, T bos) {
		// Example: with list size 1 and i = 3, padding gives [x, bos, bos], then deger is added at
		// index 3. A negative i skips padding and reaches liste.set(i), which throws.
		while (liste.size() < i)
			liste.add(bos);
		if (i < liste.size())
			liste.set(i, deger);
		else
			liste.add(deger);
	}

	private static <T> T Al(ArrayList<T> liste, int i, T bos) {
		if (i < 0 || i >= liste.size())
			return bos;
		return liste.get(i);
	}
}
