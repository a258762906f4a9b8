/*
 * Stock-count header screen: shows a date that starts as today and can be changed with a date
 * picker, and a disabled spinner whose only entry is the local sales warehouse. The picker's
 * callback writes the chosen date into the instance fields, and updateDisplay renders them.
 */
package com.Galvanix;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

public class sayim_islemleri_baslik extends Activity {

	/**
	 * mMonth holds Calendar's 0-based month index, both from the initial Calendar read and from
	 * the picker callback.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;

	private static TextView text_tarih;
	private static Button btn_tarih;
	private static Spinner spin_depo;
	/**
	 * Con is the context used to build the date picker in onCreateDialog.
	 */
	private static Context Con;

	static final int DATE_DIALOG_ID = 0;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.sayim_islemleri_baslik);

		Con = this;
		// The handler is installed for the whole process, not only for this screen.
		Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(this,
				true));
		YardimciFonksiyonlar.lockScreenOrientation(this);

		LinearLayout MainLayout;
		MainLayout = (LinearLayout) this
				.findViewById(R.id.sayim_islemleri_baslik_mainlayout);
		Program_Info.Sayfa_Nesne_Boyutlandir(Con, MainLayout);

		text_tarih = (TextView) findViewById(R.id.text_tarih);

		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);

		// add a click listener to the button
		btn_tarih = (Button) findViewById(R.id.btn_tarih);

		btn_tarih.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// showDialog routes to onCreateDialog with this id on first use, and the activity
				// keeps the created dialog for later calls.
				showDialog(DATE_DIALOG_ID);
			}
		});
		// display the current date
		updateDisplay();

		spin_depo = (Spinner) findViewById(R.id.spin_depo);

		ArrayList<String> liste_depolar = new ArrayList<String>();
		liste_depolar.add(Tetra_Sabitler.SATIS_LOCALDEPO);

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				Program_Info.Spin_Style_Getir(), liste_depolar);
		spin_depo.setAdapter(adapter);

		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// The spinner is disabled, so the single local warehouse entry cannot be changed.
		spin_depo.setEnabled(false);
	}

	/**
	 * The empty override makes the back button do nothing on this screen.
	 */
	@Override
	public void onBackPressed() {
	}

	// updates the date we display in the TextView
	private void updateDisplay() {
		// For day 5 and month index 2 the text starts "5-3-", followed by the year and a trailing
		// space.
		text_tarih.setText(new StringBuilder()
				// Month is 0 based so add 1
				.append(mDay).append("-").append(mMonth + 1).append("-")
				.append(mYear).append(" "));

	}

	// the callback received when the user "sets" the date in the
	// dialog
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			updateDisplay();
		}
	};

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DATE_DIALOG_ID:
			return new DatePickerDialog(Con, mDateSetListener, mYear, mMonth,
					mDay);
		}
		// Any id other than DATE_DIALOG_ID gets no dialog.
		return null;
	}

}
