/*
 * Shows per-warehouse stock figures for the current stock item when clicked, and lets the user
 * refresh the local copy of those figures from a web service. The click opens a dialog and loads
 * the figures into the shared Tetra_Sabitler.viewStokDepoBilgileri list on a background thread
 * behind a progress dialog. It then returns to the UI thread to either fill and show the dialog or
 * show a message. The dialog's update button starts a second thread that first removes tombstoned
 * rows. It then fetches pages from the service and replaces the matching TBLSTOKPH rows, one
 * transaction per page, until a page comes back short.
 */
package com.Galvanix;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class StokDepoBilgileriListener implements View.OnClickListener {
	public void onClick(View view) {
		final Dialog dialog = new Dialog(siparis_kalem.SipKal_Con);
		dialog.setContentView(R.layout.stok_depo_bilgileri);

		// The shared list is cleared before the background load so the size check on the UI thread
		// counts only rows from this load.
		Tetra_Sabitler.viewStokDepoBilgileri.clear();
		final ProgressDialog progDailog = ProgressDialog.show(
				siparis_kalem.SipKal_Con,
				siparis_kalem.SipKal_Con.getResources()
						.getString(R.string.islem).toString(),
				siparis_kalem.SipKal_Con.getResources().getString(R.string.M67)
						.toString(), true);

		// The connection check and lookup run off the UI thread, and the dialog is shown through
		// runOnUiThread because Android views may only be touched from the UI thread.
		new Thread() {
			public void run() {

				GenelData baglanti = Program_Info.baglanti_kontrol_yeni(true);
				// On a failed connection the service's text is put in siparis_kalem.mesaj, which
				// decides below which message the user sees.
				if (baglanti.durum) {
					siparis_kalem
							.Stok_Depo_Bilgileri(Tetra_Sabitler.StokBilgisi.STOK_KODU);
				} else
					siparis_kalem.mesaj = baglanti.data;

				progDailog.dismiss();

				((Activity) siparis_kalem.SipKal_Con).runOnUiThread(new Runnable() {
					public void run() {

						// An empty list means nothing was loaded: an empty mesaj gives the generic
						// M42 message, otherwise the stored connection text is shown.
						if (Tetra_Sabitler.viewStokDepoBilgileri.size() > 0) {
							siparis_kalem.Depo_Bilgilerini_Goster(dialog);
							dialog.setTitle(Tetra_Sabitler.StokBilgisi.STOK_KODU);
							dialog.show();
						} else {
							if (siparis_kalem.mesaj.equalsIgnoreCase("")) {
								YardimciFonksiyonlar.MessageBox(
										siparis_kalem.SipKal_Con
												.getResources()
												.getString(R.string.bilgi)
												.toString(),
										siparis_kalem.SipKal_Con
												.getResources()
												.getString(R.string.M42)
												.toString(),
										siparis_kalem.SipKal_Con);
							} else {
								YardimciFonksiyonlar.MessageBox(
										siparis_kalem.SipKal_Con
												.getResources()
												.getString(R.string.bilgi)
												.toString(), siparis_kalem.mesaj,
										siparis_kalem.SipKal_Con);
							}
						}
					}
				});

			}
		}.start();

		// Both buttons are wired on the click thread right away, so their listeners exist even
		// before the background load decides whether the dialog is shown.
		Button btn_kapat = (Button) dialog.findViewById(R.id.btn_kapat);
		btn_kapat.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				dialog.cancel();
			}
		});

		Button btnguncelle = (Button) dialog.findViewById(R.id.btn_guncelle);
		btnguncelle.setOnClickListener(new View.OnClickListener() {
			public void onClick(View origin) {

				final ProgressDialog progDailog = ProgressDialog.show(
						siparis_kalem.SipKal_Con,
						siparis_kalem.SipKal_Con.getResources()
								.getString(R.string.islem).toString(),
						siparis_kalem.SipKal_Con.getResources()
								.getString(R.string.M67).toString(), true);

				// These dates are read before the thread starts. StokPh_Tarih is sent as Tarih on
				// every page, the tombstone date drives the deletions, and Alinan_Tarih is saved
				// as the new retrieval date.
				final veritabani tablo = new veritabani(
						siparis_kalem.SipKal_Con, Tetra_Sabitler.SIRKET_DB_NAME);
				final SQLiteDatabase db = tablo.getWritableDatabase();
				final ContentValues veriler = new ContentValues();
				final verial verial = new verial();

				final String StokPh_Tarih = verial.Tablo_Alinma_Tarihi_Getir(
						"TBLSTOKPH", "", siparis_kalem.SipKal_Con);
				final String StokPh_Tombston_Tarih = verial
						.Tablo_Alinma_Tarihi_Getir("TBLSTOKPH_Tombstone", "",
								siparis_kalem.SipKal_Con);
				final String Alinan_Tarih = verial.UTC_Tarih_Getir();

				new Thread() {
					public void run() {

						int page_number = 0;
						int row_count;
						Servis serv = new Servis();

						// Tombstoned records are deleted once, before the first page is fetched.
						verial.Silinecek_Kayitlar("TBLSTOKPH",
								StokPh_Tombston_Tarih, "", db, -1);

						try {
							// fetch pages until a short or empty page is returned
							while (true) {

								// Page numbers sent to the service start at 1.
								page_number += 1;

								// The capacity of 4 is only an initial size; seven pairs are added
								// and the list grows.
								List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
										4);
								nameValuePairs.add(new BasicNameValuePair("userID",
										Tetra_Sabitler.PLASIYER_ID));
								nameValuePairs.add(new BasicNameValuePair(
										"ProfileID", Tetra_Sabitler.PROFIL_ID));
								nameValuePairs.add(new BasicNameValuePair(
										"Password", Tetra_Sabitler.PLASIYER_SIFRE));
								nameValuePairs.add(new BasicNameValuePair(
										"serverID", Tetra_Sabitler.SERVER_ID));
								nameValuePairs.add(new BasicNameValuePair("Tarih",
										StokPh_Tarih));
								nameValuePairs.add(new BasicNameValuePair(
										"PageNum", String.valueOf(page_number)));
								nameValuePairs.add(new BasicNameValuePair("Key",
										Tetra_Sabitler.VERIAL_KEY));

								try {
									JSONArray jArray = serv.Servis_Veri_Al(
											"GetStokPH_Json", nameValuePairs);

									// Each page is its own transaction, so an error inside a page
									// rolls back only that page while earlier committed pages
									// stay.
									db.beginTransaction();
									try {

										row_count = jArray.length();

										// The retrieval date is saved only once, on page 1 and
										// only when that page has rows, so a refresh that returns
										// nothing leaves the stored date unchanged.
										if (jArray.length() > 0
												&& page_number == 1)
											verial.Tablo_Alinma_Tarihi_Kayit(
													Alinan_Tarih, "TBLSTOKPH", db);

										for (int i = 0; i < jArray.length(); i++) {
											JSONObject oneObject = jArray
													.getJSONObject(i);

											// The existing row for the same STOK_KODU and
											// DEPO_KODU is deleted before the insert, so each pair
											// ends up with one row. Single quotes are doubled so
											// the values fit inside the quoted SQL literals.
											verial.Kayit_Sil(
													"TBLSTOKPH",
													"STOK_KODU='"
															+ String.valueOf(
																	YardimciFonksiyonlar
																			.Deger_Al_Json(
																					oneObject,
																					"STOK_KODU"))
																	.replace("'", "''")
															+ "' AND DEPO_KODU='"
															+ String.valueOf(
																	YardimciFonksiyonlar
																			.Deger_Al_Json(
																					oneObject,
																					"DEPO_KODU"))
																	.replace("'", "''")
															+ "'", db);

											veriler.clear();
											veriler.put(
													"STOK_KODU",
													YardimciFonksiyonlar
															.Deger_Al_Json(
																	oneObject,
																	"STOK_KODU"));
											veriler.put(
													"TOP_GIRIS_MIK",
													YardimciFonksiyonlar
															.Deger_Al_Json(
																	oneObject,
																	"TOP_GIRIS_MIK"));
											veriler.put(
													"TOP_CIKIS_MIK",
													YardimciFonksiyonlar
															.Deger_Al_Json(
																	oneObject,
																	"TOP_CIKIS_MIK"));
											veriler.put(
													"STOK_DAGITIM",
													YardimciFonksiyonlar
															.Deger_Al_Json(
																	oneObject,
																	"STOK_DAGITIM"));
											veriler.put(
													"MUS_TOP_SIPARIS",
													YardimciFonksiyonlar
															.Deger_Al_Json(
																	oneObject,
																	"MUS_TOP_SIPARIS"));
											veriler.put(
													"MUS_TOP_TESLIM",
													YardimciFonksiyonlar
															.Deger_Al_Json(
																	oneObject,
																	"MUS_TOP_TESLIM"));
											veriler.put(
													"SAT_TOP_SIPARIS",
													YardimciFonksiyonlar
															.Deger_Al_Json(
																	oneObject,
																	"SAT_TOP_SIPARIS"));
											veriler.put(
													"SAT_TOP_TESLIM",
													YardimciFonksiyonlar
															.Deger_Al_Json(
																	oneObject,
																	"SAT_TOP_TESLIM"));
											veriler.put("DEPO_KODU",
													YardimciFonksiyonlar
															.Deger_Al_Json(
																	oneObject,
																	"DEPO_KODU"));

											db.insertOrThrow("TBLSTOKPH", null,
													veriler);

										}

										db.setTransactionSuccessful();

									} finally {
										db.endTransaction();
									}

									// A page shorter than PAGE_SIZE ends the loop. For example,
									// with a PAGE_SIZE of 100 and 250 rows, pages return 100, 100
									// and 50, and the loop stops after page 3. With exactly 200
									// rows, page 3 returns 0 and stops it.
									if (row_count < Tetra_Sabitler.PAGE_SIZE
											|| row_count == 0) {
										if (db.inTransaction())
											db.endTransaction();
										break;
									}

								} catch (JSONException e) {
									e.printStackTrace();
									break;
								}

							}
						} catch (Exception e) {
						}
						// The outer catch lets execution reach this line after any exception, so
						// the progress dialog is always dismissed when the thread ends.
						progDailog.dismiss();

					}
				}.start();

			}
		});

	}

}
