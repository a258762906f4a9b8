/*
 * Acts as a thread's uncaught-exception handler. It builds an HTML report, with lines joined by
 * <br>, from the date, the user fields of Tetra_Sabitler (with the password masked), locale,
 * package, build and storage details, the exception message and the full stack trace. A dialog is
 * then shown on a new thread running its own Looper. Cancel closes the app, while the positive
 * button shows a progress dialog and sends the report on a further thread before closing. Closing
 * finishes the activity, calls Kapat on four screens, kills the process and exits.
 */
package com.Galvanix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.StatFs;
import android.util.Log;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.message.BasicNameValuePair;

public class UnCaughtException implements Thread.UncaughtExceptionHandler
{
	private Context context;
	private Boolean On_Sayfa_Var;
	public UnCaughtException(Context ctx,Boolean _on_sayfa_var)
	{
		this.context = ctx;
		UnCaughtException.context1 = ctx;
		this.On_Sayfa_Var = _on_sayfa_var;		
	}

	/**
	 * Static copy of the most recently constructed handler's context. The positive-button handler
	 * uses it for its progress dialog, so a newer instance replaces it for all instances.
	 */
	private static Context context1;
	
	private StatFs getStatFs() {
	    File path = Environment.getDataDirectory();
	    return new StatFs(path.getPath());
	}

	/**
	 * Multiplies in long arithmetic, so 1,000 free blocks of 4,096 bytes give 4,096,000 bytes
	 * without int overflow.
	 */
	private long getAvailableInternalMemorySize(StatFs stat) {
	    long blockSize = stat.getBlockSize();
	    long availableBlocks = stat.getAvailableBlocks();
	    return availableBlocks * blockSize;
	}

	private long getTotalInternalMemorySize(StatFs stat) {
	    long blockSize = stat.getBlockSize();
	    long totalBlocks = stat.getBlockCount();
	    return totalBlocks * blockSize;
	}
	
	private void addInformation(StringBuilder message) {
	    message.append("Yerel: ").append(Locale.getDefault()).append("<br>");        

	    try {
	        PackageManager pm = context.getPackageManager();
	        PackageInfo pi;
	        pi = pm.getPackageInfo(context.getPackageName(), 0);            
	        message.append("Versiyon: ").append(pi.versionName).append("<br>");
	        message.append("Paket: ").append(pi.packageName).append("<br>");            
	    } catch (Exception e) {
	        Log.e("CustomExceptionHandler", "Error", e);
	        message.append("Sürüm Bilgisi Alınamadı ").append(context.getPackageName());
	    }
	    message.append("Cihaz Model: ").append(android.os.Build.MODEL).append("<br>");            
	    message.append("Android Versiyon: ").append(android.os.Build.VERSION.RELEASE).append("<br>");    
	    message.append("Brand: ").append(android.os.Build.BRAND).append("<br>");
	    message.append("Device: ").append(android.os.Build.DEVICE).append("<br>");
	    message.append("Host: ").append(android.os.Build.HOST).append("<br>");
	    message.append("ID: ").append(android.os.Build.ID).append("<br>");
	    message.append("Model: ").append(android.os.Build.MODEL).append("<br>");
	    message.append("Product: ").append(android.os.Build.PRODUCT).append("<br>");
	    message.append("Type: ").append(android.os.Build.TYPE).append("<br>");

	    StatFs stat = getStatFs();            
	    message.append("Toplam Dahili Bellek: ").append(getTotalInternalMemorySize(stat)).append("<br>");
	    message.append("Mevcut Dahili Bellek: ").append(getAvailableInternalMemorySize(stat)).append("<br>");
	}
	
	/**
	 * Everything runs inside a catch of Throwable, so the handler itself never throws. If building
	 * the report fails, no dialog is shown.
	 */
	@Override
	public void uncaughtException(Thread t, Throwable e)
	{
		try
		{	
			StringBuilder report = new StringBuilder();
		    final Date curDate = new Date();
		    
			report.append("<b>Tarih :</b> ").append(YardimciFonksiyonlar.DateToString(curDate,"dd-MM-yyyy HH:mm:ss")).append("<br>").append("<br>");
			
			report.append("<b>Kullanıcı Bilgileri :</b>").append("<br>");
			report.append("Şirket :").append(Tetra_Sabitler.SIRKET).append("<br>");
			report.append("Server Ip :").append(Tetra_Sabitler.URL).append("<br>");
			report.append("Kullanıcı Adı :").append(Tetra_Sabitler.PLASIYER_KODU).append("<br>");
			report.append("Kullanıcı Id :").append(Tetra_Sabitler.PLASIYER_ID).append("<br>");
			report.append("Profil Id :").append(Tetra_Sabitler.PROFIL_ID).append("<br>");
			report.append("Server Id :").append(Tetra_Sabitler.SERVER_ID).append("<br>");
			report.append("Kullanıcı Şifresi :").append("******").append("<br>").append("<br>");
			
			report.append("<b>Cihaz Bilgileri :</b>").append("<br>");
			addInformation(report);
			
			report.append("<br>").append("<br>");
			report.append("<b>Hata Bilgisi:</b>").append("<br>");
			String hata="";			
			try{
				// When getMessage returns null, calling toString throws, the empty catch swallows
				// it, and hata stays empty.
				if(!e.getMessage().toString().equalsIgnoreCase("")){
					hata = e.getMessage().toString();
				}				
			}
			catch (Exception f) {

			}
			report.append(hata).append("<br>").append("<br>");		

			Writer result = new StringWriter();
			PrintWriter printWriter = new PrintWriter(result);
			// Writing the stack trace into a StringWriter turns it into text that can be appended
			// to the report.
			e.printStackTrace(printWriter);
			report.append(result.toString());
			
			printWriter.close();
			sendErrorMail(hata,report);
		}
		catch (Throwable ss) 
		{
			
		}
	}
	
	/**
	 * Builds and shows the dialog on a new thread that prepares a Looper. Looper.loop keeps that
	 * thread alive so it can dispatch the button clicks.
	 */
	public void sendErrorMail(final String Hata,final StringBuilder errorContent) {
	    final AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
	    new Thread() {
	        public void run() {
	            Looper.prepare();
	            builder.setTitle("Üzgünüz...!");
	            builder.create();
	            builder.setNegativeButton("İptal", new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialogInterface, int i) {
	                	Uygulamayi_Kapat();
	                }
	            });
	            builder.setPositiveButton("Nova Mail Gönder", new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialogInterface, int i) {
	                	ProgressDialog.show(UnCaughtException.context1, UnCaughtException.context1.getResources().getString(R.string.islem).toString(),"Rapor Nova' ya Gönderiliyor.", true);
	        			// The send runs on its own thread so that the network call does not block
	        			// the dialog thread's looper.
	        			new Thread()
	        			{
	        				public void run()
	        				{
	        					StringBuilder body = new StringBuilder("<b>Hata Raporu</b>");
	        		            body.append("<br>").append("<br>");      
	        		            body.append(errorContent).append("<br>").append("<br>");
	        		            
	        		            Hatayi_Mail_Gonder(body.toString());	        		                        					
	        					// Runs only if sending returns normally. Any exception other than
	        					// ParseException escapes Hatayi_Mail_Gonder, ends this thread and
	        					// skips the close.
	        					Uygulamayi_Kapat();
	        				}
	        			}.start();
	                }
	            });
	            builder.setMessage("Hata Meydana Geldi("+ Hata + ").MobetraPlus Kapatılacak Hatanın Çözümü İçin Nova Yazılımla İletişime Geçiniz.");
	            builder.show();
	            Looper.loop();
	        }
	    }.start();
	}
	
	/**
	 * Posts the report with the same user, profile, password, server and key fields that the other
	 * service calls send, plus a title and a subject naming the company. Only ParseException is
	 * caught here.
	 */
	public void Hatayi_Mail_Gonder(String Rapor)
	{
		try 
		{
			String Baslik = "MobetraPlus Hata";
			String Konu = Tetra_Sabitler.SIRKET + " Şirketinde Hata Oluştu";
			
			Servis servis = new Servis();
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(10);
			nameValuePairs.add(new BasicNameValuePair("userID", Tetra_Sabitler.PLASIYER_ID ));
			nameValuePairs.add(new BasicNameValuePair("ProfileID", Tetra_Sabitler.PROFIL_ID));
			nameValuePairs.add(new BasicNameValuePair("Password", Tetra_Sabitler.PLASIYER_SIFRE));
			nameValuePairs.add(new BasicNameValuePair("serverID", Tetra_Sabitler.SERVER_ID));
			nameValuePairs.add(new BasicNameValuePair("Baslik", Baslik));
			nameValuePairs.add(new BasicNameValuePair("Konu", Konu));
			nameValuePairs.add(new BasicNameValuePair("Rapor", Rapor));
			nameValuePairs.add(new BasicNameValuePair("Key", Tetra_Sabitler.VERIAL_KEY));
			servis.Servis_Veri_Al("Hatayi_Mail_Gonder", nameValuePairs);
		}
		catch(ParseException e)
		{
			e.printStackTrace();
		}
	}
		
	/**
	 * Each Kapat call sits in its own try, so one failure does not stop the rest.
	 */
	public void Uygulamayi_Kapat()
	{
		if (this.context instanceof Activity)
		{
			((Activity)this.context).finish();
		}
		try{
			ek_islemler.Kapat();
		}
		catch(Exception ex)
		{}
		
		try{
			stok_islemleri.Kapat();
		}
		catch(Exception ex)
		{}
		
		try{
			cari_bul.Kapat();
		}
		catch(Exception ex)
		{}
		
		try{
			anasayfa.Kapat();
		}
		catch(Exception ex)
		{}
		
		android.os.Process.killProcess(android.os.Process.myTid());
		// Reached only if the process survives the kill call.
		System.exit(0);
	}
}
