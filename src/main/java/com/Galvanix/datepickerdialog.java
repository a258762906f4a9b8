/*
 * Builds a date picker that, only when the delivery-limit flag equals 1, narrows the selectable
 * range to between today's midnight plus the minimum day count and now plus the parsed maximum day
 * count.
 */
package com.Galvanix;

import android.app.DatePickerDialog;
import android.content.Context;

import java.util.Calendar;

// Siparis teslim tarihi secimi: teslim suresi kisitliysa secilebilecek tarih araligi daraltilir.
public class datepickerdialog extends DatePickerDialog {

	public datepickerdialog(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
		super(context, callBack, year, monthOfYear, dayOfMonth);

		if (Tetra_Sabitler.SIPARISTE_TESLIM_SURESINI_SINIRLASIN == 1) {
			// Time is cleared to midnight so today stays selectable when the minimum is 0; with a
			// minimum of 2, the first allowed day is two days ahead at 00:00.
			Calendar tarih = Calendar.getInstance();
			tarih.set(Calendar.HOUR_OF_DAY, 0);
			tarih.set(Calendar.MINUTE, 0);
			tarih.set(Calendar.SECOND, 0);
			tarih.set(Calendar.MILLISECOND, 0);
			if (Tetra_Sabitler.SIPARISTE_TESLIM_SURESI_MIN_GUN > 0)
				tarih.add(Calendar.DATE, Tetra_Sabitler.SIPARISTE_TESLIM_SURESI_MIN_GUN);
			getDatePicker().setMinDate(tarih.getTimeInMillis());

			int max_gun = 0;
			try {
				// A value that cannot be parsed leaves max_gun at 0, so no upper bound is set.
				max_gun = Integer.parseInt(Tetra_Sabitler.MAX_TESLIMGUNU);
			} catch (Exception ex) {
			}
			if (max_gun > 0) {
				Calendar son_tarih = Calendar.getInstance();
				son_tarih.add(Calendar.DATE, max_gun);
				getDatePicker().setMaxDate(son_tarih.getTimeInMillis());
			}
		}
	}
}
