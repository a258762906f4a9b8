/*
 * Builds the start screen: onCreate wires each menu button to start another activity. It shows
 * optional message and order-to-invoice rows depending on values in Tetra_Sabitler, and guards the
 * exit button with an optional password. The activity stores itself in the static Con field, which
 * the static helpers Bilgilendirme_Buton_Ayarlari, Siparisten_Fatura_Olustur_Buton_Ayarlari and
 * Kapat cast back to an Activity, so onCreate must run before any of them. Touch listeners record
 * in sag_tus_tip which view was touched last, and onCreateContextMenu reads it to choose between
 * opening the profile dialog and listing company and location values.
 */
package com.Galvanix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.InputType;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import java.util.ArrayList;

public class anasayfa extends Activity {
    /**
     * Assigned to this activity in onCreate; every static method below depends on it being set and
     * casts it to Activity.
     */
    private static Context Con;
    private static Button btncikis;
    /**
     * 0 after the exit button is touched, 1 after the page layout is touched; while it is still
     * -1, onCreateContextMenu adds nothing.
     */
    private static int sag_tus_tip = -1;

    public static boolean ContextMenu_Ac = false;
    public static boolean Timer_Ac = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.anasayfa);

        Con = this;

        // Replaces the default uncaught-exception handler for all threads, using this activity as
        // its context.
        Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(this, false));

        YardimciFonksiyonlar.lockScreenOrientation(this);

        //region Sayfa Nesne Boyutlarından Yapmamış Olanlar İçin Buton ve Diğer Nesne Boyutlarını Program_Info Içerisindeki Fonksiyonda Otomatik Olarak Ayarlanmıştır

        LinearLayout MainLayout = (LinearLayout) findViewById(R.id.anasayfa_mainLayout);
        // Sizing of the layout's views is delegated to Program_Info; the same call is repeated in
        // onResume.
        Program_Info.Sayfa_Nesne_Boyutlandir(Con, MainLayout);

        //endregion

        Button btnMusteri_islemleri = (Button) findViewById(R.id.musteri_islemleri);
        Button btnEkIslemler = (Button) findViewById(R.id.ek_islemler);
        btncikis = (Button) findViewById(R.id.cikis);
        Button btnverial = (Button) findViewById(R.id.transfer_islemleri);
        Button btnraporlar = (Button) findViewById(R.id.raporlar);
        Button btnstokislemleri=(Button)findViewById((R.id.stok_islemleri));

        InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the soft keyboard's visibility, so it shows the keyboard if hidden
        // and hides it if shown.
        mgr.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);

        btnMusteri_islemleri.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // CbaslikBilgi_Temizle runs before cari_bul starts; the tab screen makes the same
                // call when it closes.
                YardimciFonksiyonlar.CbaslikBilgi_Temizle();
                startActivity(new Intent(anasayfa.this, cari_bul.class));
            }
        });

        btnstokislemleri.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view){
                startActivity((new Intent(anasayfa.this,stok_islemleri.class)));

            }
        });

        btnEkIslemler.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(anasayfa.this, ek_islemler.class));
            }
        });

        btnverial.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The static field is assigned before startActivity, so it already holds "1" when
                // verial is created.
                verial.VeriAlma_Calistirilan_Yer = "1";
                startActivity(new Intent(anasayfa.this, verial.class));
            }
        });

        btnraporlar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(anasayfa.this, Raporlar.class));
            }
        });

        //Bilgilendirme Sistemi için Buton Ayarları
        if (Tetra_Sabitler.BILGILENDIRME_SISTEMI_KULLANILSIN.equalsIgnoreCase("1")) {
            Bilgilendirme_Buton_Ayarlari();
        }

        //Siparisten Fatura Oluşturup Oluşturamadığını Kontrol Edip Buna Göre Buton Ayarlarını Yapıyoruz
        if (Tetra_Sabitler.SIPARISTEN_FATURA_OLUSTURABILSIN > 0) {
            // Any positive value enables the row; zero or a negative value leaves it untouched.
            Siparisten_Fatura_Olustur_Buton_Ayarlari();
        }

        // Çıkış Şifresi Tanımlıysa Şifre Soruluyor, Şifre Doğruysa Uygulama Kapatılıyor
        btncikis.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // An empty password skips the dialog and closes straight away.
                if (!Tetra_Sabitler.CIKIS_SIFRESI.equalsIgnoreCase("")) {


                    AlertDialog alertDialog = new AlertDialog.Builder(Con).create();

                    alertDialog.setTitle(Con.getResources().getString(R.string.islem).toString());
                    alertDialog.setMessage(Con.getResources().getString(R.string.lbl_sifre).toString());
                    final EditText input = new EditText(Con);

                    // The password variation masks the typed characters.
                    input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

                    alertDialog.setView(input);
                    alertDialog.setButton(Con.getResources().getString(R.string.btn_tamam).toString(), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The comparison ignores case, so typing "ABC" matches a stored
                            // password of "abc".
                            if (input.getText().toString().equalsIgnoreCase(Tetra_Sabitler.CIKIS_SIFRESI)) {
                                Kapat();
                            } else {
                                // On a wrong password, a warning is shown and the app stays open;
                                // the user must tap exit again to retry.
                                YardimciFonksiyonlar.MessageBox(Con.getResources().getString(R.string.uyari).toString(), Con.getResources().getString(R.string.M1).toString(), Con);
                            }
                        }
                    });
                    alertDialog.setButton2(Con.getResources().getString(R.string.btn_iptal).toString(), new DialogInterface.OnClickListener() {
                        // The handler is empty, so cancel only dismisses the dialog.
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    alertDialog.show();
                } else {
                    Kapat();
                }
            }
        });

        btncikis.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                // The touch source is recorded and false is returned so the touch is not consumed
                // and click and long-click handling still run; because registration happens here,
                // a view must be touched before its context menu is available.
                sag_tus_tip = 0;
                registerForContextMenu(btncikis);
                return false;
            }
        });

        final LinearLayout linear_anasayfa = (LinearLayout) findViewById(R.id.linear_anasayfa);
        linear_anasayfa.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                sag_tus_tip = 1;
                registerForContextMenu(linear_anasayfa);
                return false;
            }
        });

        // Otomatik Yeni Kurulum Tamamlandığında İlk Açılacak Sayfa Anasayfa İse Mesaj Gösteriliyor
        if (Tetra_Sabitler.OTOMATIK_YENI_KURULUM_TAMAMLANDI) {
            Tetra_Sabitler.OTOMATIK_YENI_KURULUM_TAMAMLANDI = false;
            YardimciFonksiyonlar.MessageBox(Con.getResources().getString(R.string.bilgi).toString(), Con.getResources().getString(R.string.M164).toString(), Con);
        }
    }

    /**
     * The empty body makes the back key do nothing on this screen, so leaving goes through the
     * exit button.
     */
    public void onBackPressed() {
    }

    @Override
    public void onResume() {

        super.onResume();

        //region Sayfa Nesne Boyutlarından Yapmamış Olanlar İçin Buton ve Diğer Nesne Boyutlarını Program_Info Içerisindeki Fonksiyonda Otomatik Olarak Ayarlanmıştır

        LinearLayout MainLayout = (LinearLayout) findViewById(R.id.anasayfa_mainLayout);
        // This runs again on each resume, so sizes are reapplied when returning from another
        // screen.
        Program_Info.Sayfa_Nesne_Boyutlandir(Con, MainLayout);

        //endregion
    }

    // Çıkış butonunda profil değiştirme penceresi, sayfa alanında şirket ve konum bilgileri gösteriliyor
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Clears any items added by the superclass so only the entries below appear.
        menu.clear();

        if (sag_tus_tip == 0) {
            // For the exit button no items are added; the profile dialog opens instead.
            Profil_Degistir();
        } else if (sag_tus_tip == 1) {
            // Every item uses the touched view's id, so only the title text tells the entries
            // apart.
            menu.setHeaderTitle(Con.getResources().getString(R.string.M115).toString());
            menu.add(0, v.getId(), 0, Con.getResources().getString(R.string.sirket).toString() + " : " + Tetra_Sabitler.SIRKET);
            menu.add(0, v.getId(), 0, Con.getResources().getString(R.string.sube).toString() + " : " + Tetra_Sabitler.SUBE);
            menu.add(0, v.getId(), 0, Con.getResources().getString(R.string.isletme).toString() + " : " + Tetra_Sabitler.ISLETME);
            menu.add(0, v.getId(), 0, Con.getResources().getString(R.string.siparis_depo).toString() + " : " + Tetra_Sabitler.SIPARIS_LOCALDEPO);
            menu.add(0, v.getId(), 0, Con.getResources().getString(R.string.satis_depo).toString() + " : " + Tetra_Sabitler.SATIS_LOCALDEPO);
            menu.add(0, v.getId(), 0, Con.getResources().getString(R.string.enlem).toString() + " : " + String.valueOf(Tetra_Sabitler.ENLEM_BILGISI));
            menu.add(0, v.getId(), 0, Con.getResources().getString(R.string.boylam).toString() + " : " + String.valueOf(Tetra_Sabitler.BOYLAM_BILGISI));

        }
    }

    public boolean onContextItemSelected(MenuItem item) {

        boolean islem = false;
        // A selection is recognised by exact title text; returning false for other items lets the
        // system continue its default handling.
        if (item.getTitle().toString().equals("Profil Değiştir")) {
            Profil_Degistir();
            islem = true;
        }
        return islem;
    }

    public void Profil_Degistir() {

        final Dialog dialog = new Dialog(Con);
        dialog.setContentView(R.layout.profil_degistir);

        // Reads the user's row by PLASIYER_ID from the database named in SIRKET_DB_NAME.
        Cursor cur_profiller = veritabani_islemleri.Normal_Sorgu("SELECT * FROM WS_KULLANICI WHERE ID='" + Tetra_Sabitler.PLASIYER_ID + "'", Con, Tetra_Sabitler.SIRKET_DB_NAME);
        final Spinner cbxProfilId = (Spinner) dialog.findViewById(R.id.cbx_profil);

        if (cur_profiller.getCount() > 0) {
            cur_profiller.moveToFirst();
            String Profiller_String = cur_profiller.getString(cur_profiller.getColumnIndex("PROFILLER")).toString();

            // PROFILLER holds ids joined by '~'; for example, "A~anyType{}~B" splits into three
            // parts, and the loop keeps A and B.
            String[] profiller = Profiller_String.split("~");

            boolean islem = false;
            ArrayList<String> Profiller = new ArrayList<String>();
            for (int i = 0; i < profiller.length; i++) {
                if (!profiller[i].equalsIgnoreCase("anyType{}")) {

                    Profiller.add(profiller[i]);

                    if (Tetra_Sabitler.PROFIL_ID.equalsIgnoreCase(profiller[i])) {
                        islem = true;
                    }
                }
            }

            // The current PROFIL_ID is inserted first if the stored list lacks it, so the spinner
            // can preselect it; for example, a list of [A, B] with current C becomes [C, A, B].
            if (!islem) {
                Profiller.add(0, Tetra_Sabitler.PROFIL_ID);
            }

            // With one profile or none, the spinner gets no adapter, so getSelectedItem returns
            // null and the Tamam button just closes the dialog.
            if (Profiller.size() > 1) {
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, Program_Info.Spin_Style_Getir(), Profiller);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                // Spinner'da mevcut profil seçili olarak getiriliyor
                int spinnerPosition = adapter.getPosition(Tetra_Sabitler.PROFIL_ID);
                cbxProfilId.setAdapter(adapter);
                cbxProfilId.setSelection(spinnerPosition);
            }
        }
        // Tamam Butonuna tıklandığında seçilen profile geçilip parametreler yeniden alınıyor
        Button btn_tamam = (Button) dialog.findViewById(R.id.btn_tamam);
        btn_tamam.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                if (cbxProfilId.getSelectedItem() == null) {
                    dialog.cancel();
                    return;
                }

                // The order matters: old parameters are cleared, then the new profile and database
                // name are set, and only then does parametreleri_al reload the parameters using
                // them.
                Tetra_Sabitler.Parametreleri_Temizle();

                //İlk önce seçilmiş profil kaydediliyor
                Tetra_Sabitler.PROFIL_ID = cbxProfilId.getSelectedItem().toString();
                // The database name is the profile id followed by PRG_VERSIYON with its dots
                // removed; for example, profile "P1" with version "2.5.1" gives "P1251".
                Tetra_Sabitler.SIRKET_DB_NAME = Tetra_Sabitler.PROFIL_ID + Tetra_Sabitler.PRG_VERSIYON.replace(".", "");

                Tetra_Sabitler.parametreleri_al(Con);

                dialog.cancel();
            }
        });

        Button btn_iptal = (Button) dialog.findViewById(R.id.btn_iptal);
        btn_iptal.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                dialog.cancel();
            }
        });

        dialog.setTitle(Con.getResources().getString(R.string.profil_degistir).toString());
        dialog.show();
    }


    //Bilgilendirme Mesajları Butonunu Ayarlıyoruz
    public static void Bilgilendirme_Buton_Ayarlari() {

        LinearLayout linear_bilgi_mesajlari = (LinearLayout) ((Activity) Con).findViewById(R.id.linear_bilgi_mesajlari);
        // Setting the height to WRAP_CONTENT in place lets the row take its content's height
        // instead of the height set in the layout file.
        linear_bilgi_mesajlari.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

        Button btnbilgilendirmeler = (Button) ((Activity) Con).findViewById(R.id.btn_bilgilendirmeler);
        // Counts the messages whose OKUNMA_DURUM is '0'.
        String sql = " SELECT COUNT(*) AS TOPLAM FROM TETBILGILENDIRME WHERE OKUNMA_DURUM='0'";

        Cursor cursor = veritabani_islemleri.Normal_Sorgu(sql, Con, Tetra_Sabitler.SIRKET_DB_NAME);

        if (cursor.getCount() > 0) {
            // A COUNT query returns one row, so moveToNext from before the first row lands on it;
            // for example, 3 unread messages give the label "3 Mesaj".
            cursor.moveToNext();
            btnbilgilendirmeler.setText(cursor.getString(cursor.getColumnIndex("TOPLAM")) + " Mesaj");
        }

        btnbilgilendirmeler.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                ((Activity) Con).startActivity(new Intent(Con, Bilgilendirme_Mesajlari.class));
            }
        });
    }

    public static void Siparisten_Fatura_Olustur_Buton_Ayarlari() {

        LinearLayout linear_siparisten_fatura = (LinearLayout) ((Activity) Con).findViewById(R.id.linear_siparisten_fatura);
        linear_siparisten_fatura.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

        Button btn_siparisten_fatura = (Button) ((Activity) Con).findViewById(R.id.btn_siparisten_fatura);

        btn_siparisten_fatura.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // The license flag is checked on each click rather than at setup, so the current
                // value of LisansBilgi decides each time.
                if (Tetra_Sabitler.LisansBilgi.SiparisTeslimModulu.equalsIgnoreCase("1")) {
                    ((Activity) Con).startActivity(new Intent(Con, Siparisten_Fatura.class));
                } else {
                    YardimciFonksiyonlar.MessageBox(Con.getResources().getString(R.string.uyari).toString(), Con.getResources().getString(R.string.M175).toString(), Con);
                }
            }
        });
    }

    public static void Kapat() {
        ((Activity) Con).finish();
        // After finishing the activity, System.exit ends the whole process, so other open
        // activities and all static state go away too.
        System.exit(0);
    }

}
