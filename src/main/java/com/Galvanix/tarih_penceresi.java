/*
 * Holds a date in mYear, mMonth and mDay. For DATE_DIALOG_ID it builds a DatePickerDialog seeded
 * with that date, and the listener writes the picked date back. The month is zero-based, as
 * DatePicker reports it, and the fields start at 0 until a date is set.
 */
package com.Galvanix;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.widget.DatePicker;

public class tarih_penceresi {
	
	public int mYear;
	 public int mMonth;
	 public int mDay;
	
	 static final int DATE_DIALOG_ID = 0;
	 
	 /**
	  * Returns only the month number as text. The listener discards the result.
	  */
	 public String updateDisplay() {
		 return String.valueOf(mMonth);
	 }
	 
	 public DatePickerDialog.OnDateSetListener mDateSetListener =
         new DatePickerDialog.OnDateSetListener() {
	         public void onDateSet(DatePicker view, int year, 
	                               int monthOfYear, int dayOfMonth) {
	             mYear = year;
	             mMonth = monthOfYear;
	             mDay = dayOfMonth;
	             updateDisplay();
	         }
	     };
	  
	     protected Dialog onCreateDialog(int id, Context con) {
	         switch (id) {
	         case DATE_DIALOG_ID:
	             return new DatePickerDialog(con,
	                         mDateSetListener,
	                         mYear, mMonth, mDay);
	         }
	         // Any id other than DATE_DIALOG_ID yields null.
	         return null;
	     }
	
}
