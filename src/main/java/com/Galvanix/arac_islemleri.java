/*
 * Hosts a four-tab screen whose first three tabs embed other activities through Intents and whose
 * fourth tab acts as a close command. Choosing the fourth tab closes the screen at once when
 * Tetra_Sabitler.CBaslikBilgi.GuidFisno is empty; otherwise it asks for confirmation. Answering
 * yes clears the header data and finishes, and answering no moves to tab index 1. tabHost and Con
 * are public static fields assigned in onCreate.
 */
package com.Galvanix;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

public class arac_islemleri extends TabActivity {

    public static TabHost tabHost;
    public static Context Con;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_layout_arac_islemleri);

        Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(this, true));

        YardimciFonksiyonlar.lockScreenOrientation(this);

        Con = this;
        // One dialog is created up front and reconfigured each time the close tab is chosen.
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();

        tabHost = (TabHost) findViewById(android.R.id.tabhost);

        TabHost.TabSpec spec1 = tabHost.newTabSpec("tid1");
        TabHost.TabSpec spec2 = tabHost.newTabSpec("tid2");
        TabHost.TabSpec spec3 = tabHost.newTabSpec("tid3");
        TabHost.TabSpec spec4 = tabHost.newTabSpec("tid4");

        // FLAG_ACTIVITY_CLEAR_TOP is added to the first three content intents; the close tab's Bos
        // content gets no flag.
        spec1.setIndicator("Başlık Bil.").setContent(new Intent(this, arac_islemleri_baslik.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        spec2.setIndicator("Kalem").setContent(new Intent(this, siparis_kalem.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        spec3.setIndicator("Toplam").setContent(new Intent(this, siparis_toplam.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        spec4.setIndicator("Kapat").setContent(new Intent(this, Bos.class));

        tabHost.addTab(spec1);
        tabHost.addTab(spec2);
        tabHost.addTab(spec3);
        tabHost.addTab(spec4);

        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {

                // Only the fourth tab, whose id "tid4" is given by newTabSpec above, triggers
                // closing.
                if (tabId.equalsIgnoreCase("tid4")) {

                    boolean islem = true;

                    alertDialog.setTitle(Con.getResources().getString(R.string.uyari).toString());
                    alertDialog.setMessage(Con.getResources().getString(R.string.M64).toString());
                    alertDialog.setButton(Con.getResources().getString(R.string.btn_evet).toString(), new DialogInterface.OnClickListener()
                    {

                        public void onClick(DialogInterface dialog, int which)
                        {
                            YardimciFonksiyonlar.CbaslikBilgi_Temizle();
                            arac_islemleri.this.finish();
                        }
                    });
                    alertDialog.setButton2(Con.getResources().getString(R.string.btn_hayir).toString(), new DialogInterface.OnClickListener()
                    {

                        public void onClick(DialogInterface dialog, int which)
                        {
                            // Declining moves to tab index 1, the "Kalem" tab, so the close tab is
                            // not left selected and can fire the listener again later.
                            tabHost.setCurrentTab(1);
                        }
                    });
                    alertDialog.setIcon(R.drawable.icon);

                    // A non-empty GuidFisno shows the confirmation and clears islem, so the
                    // immediate close below is skipped.
                    if (!Tetra_Sabitler.CBaslikBilgi.GuidFisno.equalsIgnoreCase(""))
                    {
                        alertDialog.show();
                        islem = false;
                    }
                    if (islem)
                    {
                        YardimciFonksiyonlar.CbaslikBilgi_Temizle();
                        arac_islemleri.this.finish();
                    }


                }
            }
        });
    }

    /**
     * The empty body disables the back key; the close tab is the way out.
     */
    @Override
    public void onBackPressed() {

    }

}
