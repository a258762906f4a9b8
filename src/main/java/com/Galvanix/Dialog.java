/*
 * Activity that shows how many messages are waiting, read from the static mesaj_adet, and opens
 * Bilgilendirme_Mesajlari when its button is pressed.
 */
package com.Galvanix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class Dialog extends Activity {
	private Context Con;
	/**
	 * Static count read only in Bilgilendirme_Mesajlari at creation, so a later change does not
	 * refresh a dialog that is already open.
	 */
	public static int mesaj_adet = 0;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog);
        
        Con = this;
    	
    	Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(this,true));
    	
    	YardimciFonksiyonlar.lockScreenOrientation(this);
    	
        
        Bilgilendirme_Mesajlari();
        
        Button btn_mesaj_goster = (Button) findViewById(R.id.btn_mesaj_goster);
		btn_mesaj_goster.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				Dialog.this.startActivity(new Intent(Dialog.this,Bilgilendirme_Mesajlari.class));
	    		// Finishing after the start keeps this dialog off the back stack, so returning
	    		// from the message list does not show it again.
	    		Dialog.this.finish();
			}
		});
        
    }
    
    public void Bilgilendirme_Mesajlari(){
    	
    	// Called before the count is read and shown.
    	anasayfa.Bilgilendirme_Buton_Ayarlari();
    	
    	TextView text_toplam_mesaj  = (TextView) findViewById(R.id.text_toplam_mesaj);
    	text_toplam_mesaj.setText(""+String.valueOf(mesaj_adet)+" Yeni Mesaj\u0131n\u0131z Var.");
    	
    }
}
