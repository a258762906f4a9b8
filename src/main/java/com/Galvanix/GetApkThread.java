/*
 * Runs on a background thread to download an APK through a SOAP GetApk call, write it under an
 * external-storage folder and start its installation. The request carries the program number, the
 * app version with its dots removed, and the user, profile, password, server and key values from
 * Tetra_Sabitler. The response is Base64 text that is decoded into the file bytes. Once the file
 * is written, the progress dialog is dismissed and installation is posted to the UI thread; any
 * failure also dismisses the dialog and shows an error box on the UI thread.
 */
package com.Galvanix;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Environment;
import android.util.Base64;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

class GetApkThread extends Thread {
	private final String url;
	private final String programNo;
	private final ProgressDialog progressDialog;
	/**
	 * Must be an Activity: both the success and error paths cast it in order to post work onto the
	 * UI thread.
	 */
	private final Context context;

	GetApkThread(String url, String programNo,
				 ProgressDialog progressDialog, Context context) {
		this.url = url;
		this.programNo = programNo;
		this.progressDialog = progressDialog;
		this.context = context;
	}

	@Override
	public void run() {
		try {
			String SOAP_ACTION = "http://tempuri.org/GetApk";
			String METHOD_NAME = "GetApk";
			String NAMESPACE = "http://tempuri.org/";
			String URL = url;

			SoapSerializationEnvelope envelope =
					new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			request.addProperty("Program_No", programNo);
			// Dots are stripped before sending, so a version of "1.2.3" goes out as "123".
			request.addProperty("Versiyon", Tetra_Sabitler.PRG_VERSIYON.replace(".", ""));
			request.addProperty("userID", Tetra_Sabitler.PLASIYER_ID);
			request.addProperty("ProfileID", Tetra_Sabitler.PROFIL_ID);
			request.addProperty("Password", Tetra_Sabitler.PLASIYER_SIFRE);
			request.addProperty("serverID", Tetra_Sabitler.SERVER_ID);
			request.addProperty("Key", Tetra_Sabitler.VERIAL_KEY);
			envelope.setOutputSoapObject(request);
			// With ksoap2's dotNet flag set, parameters are serialized in the form that .NET-style
			// services expect.
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);

			HttpTransportSE aht = new HttpTransportSE(URL);

			aht.call(SOAP_ACTION, envelope);
			byte[] b;
			// If the response text is not valid Base64, decoding throws and the outer catch
			// reports the error.
			b = Base64.decode(envelope.getResponse().toString(), Base64.DEFAULT);
			String Program_Adi = "";
			// Only "1" and "3" (compared ignoring case) select a file name.
			if (programNo.equalsIgnoreCase("1")) {
				Program_Adi = "MobetraPlus.apk";
			} else if (programNo.equalsIgnoreCase("3")) {
				Program_Adi = "BarcodeScanner.apk";
			}

			try {
				String filePath =
						Environment.getExternalStorageDirectory()+"/MobetraPlus/"+Program_Adi;
				File file = new File(filePath);
				// Creates the target folder if it is absent. If the file already exists,
				// createNewFile returns false, and the FileOutputStream below truncates and
				// overwrites it.
				file.getParentFile().mkdirs();
				file.createNewFile();
				BufferedOutputStream objectOut = new BufferedOutputStream(new FileOutputStream(file));
				objectOut.write(b);
				objectOut.close();
				// The dialog is dismissed on this worker thread before installation is queued on
				// the UI thread.
				progressDialog.dismiss();

				((Activity)context).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						YardimciFonksiyonlar.installApk(programNo,context);
					}
				});

			} catch (Exception e) {
				e.printStackTrace();
				// Rethrown so that the outer handler dismisses the dialog and shows the error on
				// screen.
				throw e;
			}
		} catch (final Exception exception) {
			progressDialog.dismiss();
			((Activity) context).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					YardimciFonksiyonlar.MessageBox(context.getResources().getString(R.string.hata).toString(),exception.toString(),context);
				}
			});
		}
	}
}
