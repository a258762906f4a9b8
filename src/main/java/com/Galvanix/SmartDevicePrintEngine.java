/*
 * Lays out fixed-size text pages as grids of characters for a printer. CreatePage allocates a
 * grid. The WriteToLogicalPage overloads place text at 1-based column and row positions.
 * AddToPreview converts Turkish letters in place and stores the page both as row strings (for
 * preview) and as the raw grid (for printing). NewPage must follow AddToPreview for each further
 * page. PreviewAllPages hands every stored grid to a PrintDocument.
 */
package com.Galvanix;

import android.widget.TextView;

import java.util.ArrayList;

public class SmartDevicePrintEngine 
{
	private int iPageWidth, iPageHeight;
	private TextView txtPreview;
	private StringBuilder PreviewBuffer;
	/**
	 * Indexed [row][column]. Cells never written stay '\0'.
	 */
	private char[][] PageBuffer;
	private String PrintResult = "";
	public int iBottomLine; // Bitiş Satırı
	/**
	 * Scratch text that ReadLogicalPageByRow appends to. AddToPreview clears it before each row,
	 * otherwise rows would run together.
	 */
	private String Row = "";
	/**
	 * Holds a reference to each page's grid. This is why NewPage allocates a fresh array instead
	 * of clearing the old one.
	 */
	private ArrayList<char[][]> PageBufferList = new ArrayList<char[][]>(); // Tüm Sayfayı Hafızada Tutmak için Buffer
	
	public String PrinterLanguage = "Turkish";
	public int    BeklemeZamani = 0;
    public String Text= "";
    public String PrinterName="";
    public int Copy_Count = 1;
    /**
     * Creates an empty page buffer of the given size.
     */
	public boolean CreatePage(int Width, int Height)
	{
		boolean created = false;
		try
		{		
			PageBuffer = new char[Height][Width];
			iPageWidth = Width;
			iPageHeight = Height;
			iBottomLine = 0;
			created = true;
		}
		catch(Exception e)
		{
			
		}
		return created;
	}
	private ArrayList PageArray = new ArrayList();
	
	
	/**
	 * Takes 1-based coordinates and silently ignores text that would pass the right edge. For
	 * example, "AB" at x=79 on a width-80 page becomes index 78, and 78+2=80 is not over 80, so it
	 * fills columns 78 and 79.
	 */
	public void WriteToLogicalPage(int x, int y, String Value)
	{
		x -= 1;
		y -= 1;

		if(!(x + Value.length() > iPageWidth || x < 0 || y > iPageHeight || y < 0))
		{ 
			for(int iLetterPos = 0; iLetterPos != Value.length(); iLetterPos++)
				PageBuffer[y][x + iLetterPos] = Value.substring(iLetterPos, iLetterPos+ 1).charAt(0);
			if(iBottomLine < y)
				iBottomLine = y;			
		}
	}
	/**
	 * Pads the text to exactly Length cells. With Length 5 and "42", left alignment writes "42
	 * ". Right alignment computes iStartPos=3 and writes "   42". Text longer than Length keeps
	 * only its first Length characters. Errors are recorded in PrintResult, but the text is still
	 * written whenever the field itself fits on the page.
	 */
	public void WriteToLogicalPage(int x, int y, int Length, int Alignment, String Value)
	{
		x -= 1;
		y -= 1;
		// Record design errors
		if(x + Math.max(Length, Value.length()) > iPageWidth || x < 0 || y >= iPageHeight || y < 0)
			PrintResult = "Page overflow (Dizayn Hatalı)";
		if(Value.length() > Length)
			PrintResult += "Field overflow (Dizayn Hatalı)";
		if(x + Length > iPageWidth || x < 0 || y >= iPageHeight || y < 0)
			return;
		// 0: left aligned, 1: right aligned
		switch(Alignment)
		{	
			case 0:
			for(int iLetterPos = 0; iLetterPos != Length; iLetterPos++)
				PageBuffer[y][x + iLetterPos] = iLetterPos < Value.length() ? Value.charAt(iLetterPos) : ' ';
			break;
			case 1:
			int iStartPos = Math.max(0, Length - Value.length());
			int iLetterPos;
			for( iLetterPos = 0; iLetterPos != iStartPos; iLetterPos++)
				PageBuffer[y][x + iLetterPos] = ' ';
			for(iLetterPos = iStartPos; iLetterPos != Length; iLetterPos++)
				PageBuffer[y][x + iLetterPos] = Value.substring(iLetterPos - iStartPos, iLetterPos - iStartPos + 1).charAt(0);
			break;
			default:
			PrintResult += "Unexpected alignment (Dizayn Hatalı)";
			break;
		}
		if(iBottomLine < y)
			iBottomLine = y;
	}
	private String ReadLogicalPageByRow(int RowNumber)
	{
		// NUL cells become spaces so that unwritten gaps keep the columns of later text in place.
		for(int iCurrent = 0; iCurrent != iPageWidth; iCurrent++)
			if(PageBuffer[RowNumber][iCurrent] == '\0')
				Row += " ";
			else
				Row += Character.toString(PageBuffer[RowNumber][iCurrent]);
		Row.trim();
		return Row.toString();
	}
	/**
	 * Keeps the page size and resets iBottomLine through CreatePage.
	 */
	public void NewPage()
	{
		PageBuffer = null;
		CreatePage(iPageWidth, iPageHeight);
	}
	public int getPageWidth()
	{
		return iPageWidth;
	}
	public int getPageHeight()
	{
		return iPageHeight;
	}
	/**
	 * Call this once per finished page. The language conversion rewrites the grid before the rows
	 * are read, so the preview text and the stored grid hold the same characters.
	 */
	public void AddToPreview()
	{
		PreviewBuffer = new StringBuilder();
		ArrayList<String> CurrentPage = new ArrayList<String>();
		Set_Language_Support();		
		for(int iRow = 0; iRow < iPageHeight; iRow++)
		{
			Row = "";
			CurrentPage.add(ReadLogicalPageByRow(iRow));
		}
		PageArray.add(CurrentPage);
		PageBufferList.add(PageBuffer);
	}
	
	
	// Maps Turkish letters to the printer's code page, or to plain ASCII for other languages
	private void Set_Language_Support() {

		
		// Scans every cell. Characters other than the twelve listed letters, including '\0', pass
		// through unchanged.
		for (int i = 0; i < iPageHeight; i++) {
			for (int j = 0; j < iPageWidth; j++) {

				char _char = PageBuffer[i][j];

				if ("Turkish".equals(PrinterLanguage)) {

					if (_char == 'ö') {
						_char = 148;
					} else if (_char == 'Ö') {
						_char = 153;
					}

					else if (_char == 'ç') {
						_char = 135;
					} else if (_char == 'Ç') {
						_char = 128;
					}

					else if (_char == 'İ') {
						_char = 152;
					} else if (_char == 'ı') {
						_char = 141;
					}

					else if (_char == 'ş') {
						_char = 159;
					} else if (_char == 'Ş') {
						_char = 158;
					}

					else if (_char == 'ğ') {
						_char = 167;
					} else if (_char == 'Ğ') {
						_char = 166;
					}

					else if (_char == 'ü') {
						_char = 129;
					} else if (_char == 'Ü') {
						_char = 154;
					}

				} else {

					if (_char == 'ö') {
						_char = 111;
					} else if (_char == 'Ö') {
						_char = 79;
					}

					else if (_char == 'ç') {
						_char = 99;
					} else if (_char == 'Ç') {
						_char = 67;
					}

					else if (_char == 'İ') {
						_char = 73;
					} else if (_char == 'ı') {
						_char = 105;
					}

					else if (_char == 'ş') {
						_char = 115;
					} else if (_char == 'Ş') {
						_char = 83;
					}

					else if (_char == 'ğ') {
						_char = 103;
					} else if (_char == 'Ğ') {
						_char = 71;
					}

					else if (_char == 'ü') {
						_char = 117;
					} else if (_char == 'Ü') {
						_char = 85;
					}

				}

				PageBuffer[i][j] = _char;

			}

		}
	}
	/**
	 * Returns only the first stored page. ArrayList.get throws IndexOutOfBoundsException if
	 * AddToPreview has never run.
	 */
	public ArrayList<String> Preview()
	{		
		iPreviewPageIndex = 0;
		return (ArrayList<String>) PageArray.get(iPreviewPageIndex);
	}
	
	private int iPreviewPageIndex;
	public PrintDocument PreviewAllPages()
	{
		PrintDocument doc = new PrintDocument();
		try{
	    	// The document receives this same list object, not a copy, so pages added afterwards
	    	// also appear in it.
	    	doc.Print_Byte = PageBufferList;
	    	doc.Copy_Count = Copy_Count;
	    	doc.PageHeight = iPageHeight;
	    	doc.PageWidth = iPageWidth;
	    	return doc;
			}
	    	catch(Exception e) 
			{
				e.printStackTrace();
			}
	    	return doc;
	}
}
