/*
 * Shows the totals screen for the document held in the shared header Tetra_Sabitler.CBaslikBilgi
 * and saves it. ToplamlariHesapla loads the header and lines into the order and orderItems fields,
 * and Toplam_Bilgilerini_Txt_Yaz writes them to the screen. A shared TextWatcher recalculates and
 * rewrites them when an editable general discount changes. The save button runs
 * RiskBilgisiKontrolEt, then either asks for a document number for a new record or removes the
 * stored one, and calls Kayit_Islemi on a worker thread, which saves through SiparisKaydet and may
 * print and send the record. Result messages and tab changes return to the UI thread through
 * runOnUiThread.
 */
package com.Galvanix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Dictionary;

/**
 * Activity whose full screen is built only when the shared header carries a GUID. Most of the
 * state it reads and writes lives in static fields of Tetra_Sabitler, so values set here, such as
 * the design remembered per document type or the copy count, stay in effect after the activity is
 * gone.
 */
public class siparis_toplam extends Activity {

    /**
     * Header of the document being totalled. ToplamlariHesapla replaces it, and the discount
     * TextWatcher, the save handler and SiparisKaydet change it in place before it is stored and
     * printed.
     */
    private Order order;
    /**
     * Lines of the same document, loaded together with order; their count is shown on screen and
     * they go with order to the total calculation, saving and printing.
     */
    private ArrayList<OrderItem> orderItems;

    /**
     * These label and amount views are looked up again by findViewById on every call to
     * Toplam_Bilgilerini_Txt_Yaz, so they stay null until it has run once; Ayar_Oku passes them to
     * Nesne_Yetkilendir afterwards.
     */
    private TextView lblKdvOran1;

    private TextView txtKdvTutar1;

    private TextView lblKdvOran2;

    private TextView txtKdvTutar2;

    private TextView lblKdvOran3;

    private TextView txtKdvTutar3;

    private TextView txtSatIsk;
    private TextView lblKdvOran4;
    private TextView txtKdvTutar4;

    private TextView lblKdvOran5;
    private TextView txtKdvTutar5;

    private TextView lblKdvOran6;
    private TextView txtKdvTutar6;

    private TextView txtGenelIsk1;
    private TextView txtGenelIsk2;
    private TextView txtGenelIsk3;
    private TextView txtIskTop;

    private TextView txtKdvTutari;

    private TextView txtBrutTutar;
    private TextView txtMalFazIsk;

    private TextView txtAraToplam;
    private TextView txtGenelToplam;

    private TextView txtOdeGun;
    private TextView txtKalemSayisi;

    private TextView txtaciklama;

    /**
     * The activity itself, kept in a field so that dialogs, resource lookups and database calls
     * made from listeners and worker threads can reach it.
     */
    public Context SipToplam_Context;


    private GenelData geneldata;

    /**
     * Text of the edited field just before a change, captured in beforeTextChanged so that
     * onTextChanged can ignore a change that leaves the text as it was.
     */
    private String deger = "";
    /**
     * Id of the discount field that last received focus. Toplam_Bilgilerini_Txt_Yaz skips writing
     * that field so the user's typing is not overwritten, and the TextWatcher uses it to know
     * which discount the typed text belongs to. The start value -1 matches no view, so every field
     * is written on the first pass.
     */
    private int haric_tutulacak_txt_id = -1;
    /**
     * Guard set while totals are being rewritten: setText on the other discount fields fires the
     * same shared TextWatcher, and this flag makes those nested calls return without recalculating
     * again.
     */
    private boolean toplam_yaziliyor = false;

    /**
     * Static listeners shared by all three discount fields. They are created anew in each
     * onCreate, before ToplamlariHesapla attaches them, and each captures the activity instance
     * that created it.
     */
    private static View.OnFocusChangeListener txt_focus;
    private static TextWatcher txt_change;
    /**
     * Cargo method spinner, free text field and approval spinner. Their heights are set at the end
     * of onCreate, with 0 hiding them when the matching setting does not apply, and the save
     * handler reads them only for FtirSip 6.
     */
    public Spinner spinAciklama5;
    public EditText txtAciklama7;
    public Spinner spinOnayDurumu;

    /**
     * Builds the screen only when the shared header has a GUID; otherwise it just moves the
     * hosting tab host to tab 1. In the building branch the discount listeners are created first,
     * then ToplamlariHesapla loads and shows the totals and attaches them, and then the buttons,
     * the print checkbox and the optional spinners are wired. Ayar_Oku runs after either branch.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SipToplam_Context = this;
        // Each visit to the screen starts with one printed copy; the copy counter shown further
        // down is filled from this value.
        Tetra_Sabitler.KOPYA_SAYISI = "1";
        // Installs a process-wide handler for uncaught exceptions, so failures on the save worker
        // threads reach it as well as those on the UI thread.
        Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(
                this, true));
        YardimciFonksiyonlar.lockScreenOrientation(this);


        // An empty GUID means there is no document to total: no content view is set, and only the
        // tab index of the relevant host is changed.
        if(Tetra_Sabitler.CBaslikBilgi.GuidFisno.equalsIgnoreCase("")) {
            // FtirSip 12 and 13 go to the vehicle host, 8 and 9 to the transfer host after the
            // header is cleared, and every other value to the order host.
            if(Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("12") || Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("13")) {
                arac_islemleri.tabHost.setCurrentTab(1);
            }else if(Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("8") || Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("9")) {
                YardimciFonksiyonlar.CbaslikBilgi_Temizle();
                transfer_islemleri.tabHost.setCurrentTab(1);
             }else{
                       siparis_islemleri.tabHost.setCurrentTab(1);
                  }
        }
        else {
            siparis_islemleri obj = new siparis_islemleri();
            obj.button_goster();
            setContentView(R.layout.siparis_toplam);

            // The returned design array is discarded here; the preview, design and print handlers
            // below fetch the list again with their own filters.
            YardimciFonksiyonlar.Dizaynlari_Getir(Tetra_Sabitler.DIZAYNLAR, Tetra_Sabitler.CBaslikBilgi.FtirSip, "'0'", SipToplam_Context);


            // Scales the views of the main layout through Program_Info before any values are
            // written into them.
            LinearLayout MainLayout = (LinearLayout) findViewById(R.id.siparistoplam_mainlayout);
            Program_Info.Sayfa_Nesne_Boyutlandir(SipToplam_Context, MainLayout);

            //region Degisiklik Textwatcher
            txt_change = new TextWatcher() {
                // Recalculates when a typed discount amount changes. The amount is turned into a
                // percentage of the gross total for the focused field, ToplamBilgileriHesapla
                // updates order, and the screen is rewritten. For example, a gross total of 200
                // and a typed 10 give (10 * 100) / 200 = 5 as the new percentage.
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Ignored while totals are being written, when the field is empty, and when
                    // the text equals the value captured just before the change.
                    if (!toplam_yaziliyor && !s.toString().equalsIgnoreCase("") && !s.toString().equalsIgnoreCase(deger)) {
                        try {
                            // Only the field whose id matches haric_tutulacak_txt_id is converted,
                            // so text changes in a field that does not hold focus never alter the
                            // percentages. With BRUTTUTAR 0 the double division gives Infinity, or
                            // NaN for a typed 0, rather than an exception.
                            if (haric_tutulacak_txt_id == txtGenelIsk1.getId())
                                order.GEN_ISK1O = (Double.valueOf(s.toString()) * 100) / order.BRUTTUTAR;
                            if (haric_tutulacak_txt_id == txtGenelIsk2.getId())
                                order.GEN_ISK2O = (Double.valueOf(s.toString()) * 100) / order.BRUTTUTAR;
                            if (haric_tutulacak_txt_id == txtGenelIsk3.getId())
                                order.GEN_ISK3O = (Double.valueOf(s.toString()) * 100) / order.BRUTTUTAR;
                        } catch (NumberFormatException e) {
                            // Text that does not parse as a number, such as a lone '.', leaves
                            // order untouched and skips the recalculation.
                            return;
                        }

                        // The flag is reset in finally so that an exception in the calculation
                        // cannot leave all later edits ignored.
                        toplam_yaziliyor = true;
                        try {
                            YardimciFonksiyonlar.ToplamBilgileriHesapla(order, orderItems);
                            Toplam_Bilgilerini_Txt_Yaz();
                        } finally {
                            toplam_yaziliyor = false;
                        }
                    }
                }

                // Records the text before each change for the equality check in onTextChanged.
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    deger = s.toString();
                }

                public void afterTextChanged(Editable s) {
                }
            };
            // On focus, marks the field as the one excluded from rewrites and selects its contents
            // so a new amount replaces the old one. The cast requires the listener to be attached
            // only to EditText views. Both this listener and the TextWatcher must exist before the
            // ToplamlariHesapla call that follows, because that call attaches them.
            txt_focus = new View.OnFocusChangeListener() {
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        EditText txt = (EditText) v;
                        haric_tutulacak_txt_id = txt.getId();
                        txt.setSelectAllOnFocus(true);
                        txt.selectAll();
                    }
                }
            };
            //endregion
            ToplamlariHesapla();

            // The number prompt and its input field are built once per onCreate and reused, so
            // when the duplicate-number message reopens the prompt, the input still holds the
            // number the user typed.
            final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            final EditText input = new EditText(this);
            Button btnkaydet = (Button) findViewById(R.id.btn_kaydet);
            // The save button is switched on only when BELGE_IZLEME_MODU is '0'; otherwise it
            // keeps the enabled state given by the layout.
            if (Tetra_Sabitler.BELGE_IZLEME_MODU.equalsIgnoreCase("0"))
                btnkaydet.setEnabled(true);

            // Save flow: check print and optional field settings, run the risk checks, fill the
            // description, pick the printer for the chosen design, then either prompt for a number
            // for a new record or save over the stored record on a worker thread.
            btnkaydet.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    CheckBox chkbasim = (CheckBox) findViewById(R.id.check_Basim);
                    // Printing requested while no printer id is known stops the save with a
                    // warning.
                    if (chkbasim.isChecked() && Tetra_Sabitler.YAZICI_MAKINE_ID.equalsIgnoreCase("")) {
                        YardimciFonksiyonlar.MessageBox(SipToplam_Context.getResources().getString(R.string.uyari).toString(), SipToplam_Context.getResources().getString(R.string.M165).toString(), SipToplam_Context);
                    } else {

                        // For FtirSip 6 with cargo method required, spinner position 0 counts as
                        // no choice and stops the save; when it is not required, both cargo fields
                        // are cleared in order.
                        if (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("6")) {
                            if (Tetra_Sabitler.KARGO_GONDERIM_SEKLI_ZORUNLU.equalsIgnoreCase("1") && spinAciklama5.getSelectedItemPosition() == 0) {
                                YardimciFonksiyonlar.MessageBox(SipToplam_Context.getResources().getString(R.string.uyari).toString(), SipToplam_Context.getResources().getString(R.string.M149).toString(), SipToplam_Context);
                                return;
                            } else {
                                if (Tetra_Sabitler.KARGO_GONDERIM_SEKLI_ZORUNLU.equalsIgnoreCase("1")) {
                                    order.ACIKLAMA5 = spinAciklama5.getAdapter().getItem(spinAciklama5.getSelectedItemPosition()).toString();
                                    order.ACIKLAMA7 = txtAciklama7.getText().toString();
                                } else {
                                    order.ACIKLAMA5 = "";
                                    order.ACIKLAMA7 = "";
                                }
                            }
                        }
                        // The approval spinner's current text is stored only for FtirSip 6 with
                        // SIPARISLER_ONAYLANSIN '1'.
                        if (Tetra_Sabitler.SIPARISLER_ONAYLANSIN.equalsIgnoreCase("1") && Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("6")) {
                            order.ONAY_DURUMU = spinOnayDurumu.getAdapter().getItem(spinOnayDurumu.getSelectedItemPosition()).toString();
                        }
                        // Risk Bilgisi
                        try {
                            if (!RiskBilgisiKontrolEt(SipToplam_Context))
                                return;
                        } catch (Exception ex) {
                        }
                        // Aciklama Kontrol
                        if (txtaciklama.getText().toString().equalsIgnoreCase(""))
                            order.ACIKLAMA = "MobetraPlus Plasiyer";
                        else
                            order.ACIKLAMA = txtaciklama.getText().toString();

                        // Secili Dizaynini getir.
                        String Dizayn_id = Tetra_Sabitler.EN_SON_SECILEN_GOREN_DIZAYN.get(Tetra_Sabitler.CBaslikBilgi.FtirSip);
                        // The printer bound to the design remembered for this FtirSip is looked
                        // up; when one exists, Bluetooth_Cihaz_Bul runs with false and the id is
                        // stored in YAZICI_MAKINE_ID, the value the print checkbox test above
                        // reads.
                        String yazici_id = YardimciFonksiyonlar.Dizayna_Gore_Yazici_Bul(Dizayn_id, SipToplam_Context);
                        if (!yazici_id.equalsIgnoreCase("")) {
                            Bluetooth.Bluetooth_Cihaz_Bul(SipToplam_Context, null, false);
                            Tetra_Sabitler.YAZICI_MAKINE_ID = yazici_id;
                        }

                        // A record not yet stored under the current GUID, with no preset
                        // SATIS_YENI_BELGENO, takes the prompt path; otherwise the stored record
                        // is removed and saved again in the else branch.
                        if (!YardimciFonksiyonlar.Siparis_Varmi(Tetra_Sabitler.CBaslikBilgi.GuidFisno, SipToplam_Context) && Tetra_Sabitler.SATIS_YENI_BELGENO.equalsIgnoreCase("")) {
                            // Document numbers are limited to 15 characters, and the prompt starts
                            // from the header's current number.
                            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                            input.setText(Tetra_Sabitler.CBaslikBilgi.BelgeNo);

                            // With BELGE_NOLARINA_MUD_EDEBILSIN '0' the number can be edited only
                            // for FtirSip 2 and 4; for every other type the field is shown but
                            // disabled.
                            if (Tetra_Sabitler.BELGE_NOLARINA_MUD_EDEBILSIN.equalsIgnoreCase("0")) {
                                if (!Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("2") && !Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("4")) {
                                    input.setFocusable(false);
                                    input.setEnabled(false);
                                }
                            }
                            // Builds the type name inserted into the prompt from FtirSip and Tipi;
                            // a combination not listed leaves it empty, so the message then shows
                            // only the two surrounding texts.
                            String tip = "";
                            if (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("6"))
                                tip = "Sipariş";
                            else if (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("1"))
                                tip = "Satış Faturası";
                            else if (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("2") && Tetra_Sabitler.CBaslikBilgi.Tipi.equalsIgnoreCase("2"))
                                tip = "Alış Faturası";
                            else if (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("2") && Tetra_Sabitler.CBaslikBilgi.Tipi.equalsIgnoreCase("4"))
                                tip = "İade Alış Faturası";
                            else if (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("2") && Tetra_Sabitler.CBaslikBilgi.Tipi.equalsIgnoreCase("5"))
                                tip = "Zayi İade Alış Faturası";
                            else if (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("3") && Tetra_Sabitler.CBaslikBilgi.Tipi.equalsIgnoreCase("2"))
                                tip = "Satış İrsaliyesi";
                            else if (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("4") && Tetra_Sabitler.CBaslikBilgi.Tipi.equalsIgnoreCase("2"))
                                tip = "Alış İrsaliyesi";
                            else if (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("4") && Tetra_Sabitler.CBaslikBilgi.Tipi.equalsIgnoreCase("5"))
                                tip = "Zayi İade Alış İrsaliyesi";
                            else if ((Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("12") || Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("13")) && Tetra_Sabitler.CBaslikBilgi.Tipi.equalsIgnoreCase("0"))
                                tip = "DAT";
                            else if (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("8") && Tetra_Sabitler.CBaslikBilgi.Tipi.equalsIgnoreCase("2"))
                                tip = "Araçtan Araca Transfer Çıkış";
                            else if (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("9") && Tetra_Sabitler.CBaslikBilgi.Tipi.equalsIgnoreCase("2"))
                                tip = "Araçtan Araca Transfer Giriş";
                            // Mesaj kutusu gosteriliyor
                            alertDialog.setTitle(SipToplam_Context.getResources().getString(R.string.islem).toString());
                            // The prompt text is M94, the type name and M95, separated by single
                            // spaces.
                            alertDialog.setMessage(SipToplam_Context.getResources().getString(R.string.M94).toString() + " " + tip + " " + SipToplam_Context.getResources().getString(R.string.M95).toString());
                            alertDialog.setView(input);

                            // Yes button: completes the typed number, checks whether it already
                            // exists in the header table, and either reports the duplicate or
                            // saves.
                            alertDialog.setButton(SipToplam_Context.getResources().getString(R.string.btn_evet).toString(), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    belge_numaralari belge_numaralari = new belge_numaralari();
                                    // The completed number is written into the shared header at
                                    // once, so the duplicate query, the duplicate message and the
                                    // later save all use it.
                                    Tetra_Sabitler.CBaslikBilgi.BelgeNo = belge_numaralari.BelgeNum_Tamamla(input.getText().toString());
                                    // Looks for a header row already carrying this number; the
                                    // value is quoted with sqlEscapeString before it is joined
                                    // into the WHERE clause.
                                    Cursor cursor = veritabani_islemleri.KayitGetir(false, Tetra_Sabitler.CBaslikBilgi.BaslikTabloAdi,
                                            new String[]{"FATIRS_NO"},
                                            "FATIRS_NO=" + DatabaseUtils.sqlEscapeString(Tetra_Sabitler.CBaslikBilgi.BelgeNo),
                                            null, siparis_toplam.this, Tetra_Sabitler.SIRKET_DB_NAME);
                                    // kisita_gir decides whether a duplicate number blocks the
                                    // save. It is turned off for the listed FtirSip and Tipi pairs
                                    // of types 2 and 4, which may therefore reuse a number.
                                    // Example: FtirSip 2 with Tipi 4 sets it false, and the save
                                    // continues even when the query found a row.
                                    boolean kisita_gir = true;

                                    if (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("2") && Tetra_Sabitler.CBaslikBilgi.Tipi.equalsIgnoreCase("2"))
                                        kisita_gir = false;
                                    else if (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("2") && Tetra_Sabitler.CBaslikBilgi.Tipi.equalsIgnoreCase("4"))
                                        kisita_gir = false;
                                    else if (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("4") && Tetra_Sabitler.CBaslikBilgi.Tipi.equalsIgnoreCase("4"))
                                        kisita_gir = false;
                                    else if (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("2") && Tetra_Sabitler.CBaslikBilgi.Tipi.equalsIgnoreCase("5"))
                                        kisita_gir = false;
                                    else if (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("4") && Tetra_Sabitler.CBaslikBilgi.Tipi.equalsIgnoreCase("2"))
                                        kisita_gir = false;
                                    else if (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("4") && Tetra_Sabitler.CBaslikBilgi.Tipi.equalsIgnoreCase("5"))
                                        kisita_gir = false;

                                    // Blocked duplicate: an info message names the number, and its
                                    // OK button reopens the same prompt for another try.
                                    if (cursor.getCount() > 0 && kisita_gir == true) {
                                        AlertDialog mesaj = new AlertDialog.Builder(siparis_toplam.this).create();
                                        mesaj.setTitle(SipToplam_Context.getResources().getString(R.string.bilgi).toString());
                                        mesaj.setButton(SipToplam_Context.getResources().getString(R.string.btn_tamam).toString(), new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                alertDialog.show();
                                            }
                                        });
                                        mesaj.setIcon(R.drawable.btn_cancel);
                                        mesaj.setMessage(Tetra_Sabitler.CBaslikBilgi.BelgeNo + " " + SipToplam_Context.getResources().getString(R.string.M96).toString());
                                        mesaj.show();
                                    } else {
                                        // Fresh verial and BluetoothPrint objects are handed to
                                        // the worker, and an indeterminate progress dialog stays
                                        // up until the save has finished.
                                        final verial verial = new verial();
                                        final BluetoothPrint qw = new BluetoothPrint();
                                        final ProgressDialog progDailog = ProgressDialog.show(
                                                SipToplam_Context, SipToplam_Context.getResources().getString(R.string.islem).toString(), SipToplam_Context.getResources().getString(R.string.M97).toString(), true);
                                        // The save runs off the UI thread. It sets the number on
                                        // order, saves through Kayit_Islemi in non-editing mode,
                                        // sets the header flags and closes the progress dialog,
                                        // and only then posts the result message and the
                                        // navigation to the UI thread.
                                        new Thread() {
                                            public void run() {
                                                order.FATIRS_NO = Tetra_Sabitler.CBaslikBilgi.BelgeNo;
                                                geneldata = Kayit_Islemi(qw, verial, false);
                                                // These two header flags are set after every save
                                                // attempt, whether it succeeded or not.
                                                Tetra_Sabitler.CBaslikBilgi.PLAS_AKTARIM_TURU = "0";
                                                Tetra_Sabitler.CBaslikBilgi.YENIKAYIT_FLG = "1";
                                                progDailog.dismiss();

                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // geneldata.durum picks the title, the mesaj string
                                                        // on success and H4 on failure; the text is the
                                                        // message built by Kayit_Islemi.
                                                        if (geneldata.durum)
                                                            YardimciFonksiyonlar.MessageBox(SipToplam_Context.getResources().getString(R.string.mesaj).toString(), geneldata.data, SipToplam_Context);
                                                        else
                                                            YardimciFonksiyonlar.MessageBox(SipToplam_Context.getResources().getString(R.string.H4).toString(), geneldata.data, SipToplam_Context);

                                                        // After the message the screen is left by changing
                                                        // tab. FtirSip 12 or 13 with Tipi 0 go to vehicle
                                                        // tab 0, and 8 or 9 with Tipi 2 clear the header and
                                                        // go to transfer tab 0. All others refresh the
                                                        // customer balance and then either open tahsilat or
                                                        // go to order tab 0.
                                                        if ((Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("12") || Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("13")) && Tetra_Sabitler.CBaslikBilgi.Tipi.equalsIgnoreCase("0")) {
                                                            arac_islemleri.tabHost.setCurrentTab(0);
                                                        }else if((Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("8") || Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("9")) && Tetra_Sabitler.CBaslikBilgi.Tipi.equalsIgnoreCase("2")){
                                                            YardimciFonksiyonlar.CbaslikBilgi_Temizle();
                                                            transfer_islemleri.tabHost.setCurrentTab(0);
                                                        }else {
                                                            cari_bul.Cari_Bakiye_Guncelle();
                                                            // The collection screen follows only for FtirSip 1
                                                            // or 3 with Tipi 2 when
                                                            // FATURA_KESILDIKTEN_SONRA_TAHSILAT_YAPILSIN is '1';
                                                            // SATISTAN_TAHSILATTA_GELDI is set true before it
                                                            // starts.
                                                            if (Tetra_Sabitler.FATURA_KESILDIKTEN_SONRA_TAHSILAT_YAPILSIN.equalsIgnoreCase("1") && ((Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("1") && Tetra_Sabitler.CBaslikBilgi.Tipi.equalsIgnoreCase("2")) || (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("3") && Tetra_Sabitler.CBaslikBilgi.Tipi.equalsIgnoreCase("2")))) {
                                                                Tetra_Sabitler.SATISTAN_TAHSILATTA_GELDI = true;
                                                                startActivity(new Intent(SipToplam_Context, tahsilat.class));
                                                            } else
                                                                siparis_islemleri.tabHost.setCurrentTab(0);
                                                        }
                                                    }
                                                });
                                            }
                                        }.start();
                                    }
                                }
                            });
                            // The No button has an empty handler: the dialog closes and nothing is
                            // saved.
                            alertDialog.setButton2(SipToplam_Context.getResources().getString(R.string.btn_hayir).toString(), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                            alertDialog.show();
                        } else {
                            // Replace path for a record already stored, or one with a preset new
                            // number: there is no prompt, and the old rows are removed and the
                            // current data saved again on a worker thread.
                            final verial verial = new verial();
                            final BluetoothPrint qw = new BluetoothPrint();
                            final ProgressDialog progDailog = ProgressDialog.show(
                                    SipToplam_Context, SipToplam_Context.getResources().getString(R.string.islem).toString(), SipToplam_Context.getResources().getString(R.string.M67).toString(), true);
                            // Guncellenen_Siparisi_Sil runs first, so between the two steps the
                            // record exists neither in its old nor its new form.
                            new Thread() {
                                public void run() {
                                    // GUNCELLEME ISE ESKI SIPARIS KAYDI SILINECEK
                                    Guncellenen_Siparisi_Sil(Tetra_Sabitler.CBaslikBilgi.GuidFisno);

                                    // Kayit_Islemi is called with false here as well, so the
                                    // success message is M99 and the number is recorded again.
                                    geneldata = Kayit_Islemi(qw, verial, false);
                                    Tetra_Sabitler.CBaslikBilgi.PLAS_AKTARIM_TURU = "0";
                                    Tetra_Sabitler.CBaslikBilgi.YENIKAYIT_FLG = "1";

                                    progDailog.dismiss();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // eger modullerden duzenlemeden yapilmiyorsa siparise don
                                            if (Tetra_Sabitler.RAPORLARDAN_DUZENLEME_MODU == false && Tetra_Sabitler.SIPARISTEN_FATURA_OLUSTURMA_MODU == false) {
                                                // In this path the customer balance is refreshed
                                                // only after a successful save; navigation then
                                                // follows the same rules as for a new record when
                                                // neither special mode is on.
                                                if (geneldata.durum) {
                                                    cari_bul.Cari_Bakiye_Guncelle();
                                                    YardimciFonksiyonlar.MessageBox(SipToplam_Context.getResources().getString(R.string.mesaj).toString(), geneldata.data, SipToplam_Context);
                                                } else
                                                    YardimciFonksiyonlar.MessageBox(SipToplam_Context.getResources().getString(R.string.H4).toString(), geneldata.data, SipToplam_Context);

                                                if ((Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("12") || Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("13")) && Tetra_Sabitler.CBaslikBilgi.Tipi.equalsIgnoreCase("0")) {
                                                    arac_islemleri.tabHost.setCurrentTab(0);
                                                }else if((Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("8") || Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("9")) && Tetra_Sabitler.CBaslikBilgi.Tipi.equalsIgnoreCase("2")){
                                                    YardimciFonksiyonlar.CbaslikBilgi_Temizle();
                                                    transfer_islemleri.tabHost.setCurrentTab(0);
                                                }else {
                                                    if (Tetra_Sabitler.FATURA_KESILDIKTEN_SONRA_TAHSILAT_YAPILSIN.equalsIgnoreCase("1") && ((Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("1") && Tetra_Sabitler.CBaslikBilgi.Tipi.equalsIgnoreCase("2")) || (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("3") && Tetra_Sabitler.CBaslikBilgi.Tipi.equalsIgnoreCase("2")))) {
                                                        Tetra_Sabitler.SATISTAN_TAHSILATTA_GELDI = true;
                                                        startActivity(new Intent(SipToplam_Context, tahsilat.class));
                                                    } else
                                                        siparis_islemleri.tabHost.setCurrentTab(0);
                                                }
                                            } else if (Tetra_Sabitler.SIPARISTEN_FATURA_OLUSTURMA_MODU) {
                                                // When opened in SIPARISTEN_FATURA_OLUSTURMA_MODU,
                                                // the mode flag and the preset number and GUID are
                                                // cleared, the list of orders to invoice is
                                                // refreshed, and the activity closes.
                                                Tetra_Sabitler.SIPARISTEN_FATURA_OLUSTURMA_MODU = false;
                                                Tetra_Sabitler.SATIS_YENI_BELGENO = "";
                                                Tetra_Sabitler.SATIS_YENI_GUID_FISNO = "";
                                                Siparisten_Fatura.Faturalasacak_Siparisleri_Listele();
                                                finish();
                                            } else if (Tetra_Sabitler.RAPORLARDAN_DUZENLEME_MODU) {
                                                // When opened in RAPORLARDAN_DUZENLEME_MODU, the
                                                // report list for this FtirSip and Tipi is rebuilt
                                                // and the activity closes.
                                                Pls_Hareketleri.Belge_Listele(Tetra_Sabitler.CBaslikBilgi.FtirSip, Tetra_Sabitler.CBaslikBilgi.Tipi);
                                                finish();
                                            }
                                        }
                                    });
                                }
                            }.start();


                        }
                    }
                }
            });
            final Button btnOnizleme = (Button) findViewById(R.id.btn_Onizleme);
            final CheckBox chkbasim = (CheckBox) findViewById(R.id.check_Basim);
            final Button btnDizaynSec = (Button) findViewById(R.id.btn_DizaynSec);
            final Button btnYaziciBul = (Button) findViewById(R.id.btn_YaziciBul);
            final TextView txtkopyasayisi = (TextView) findViewById(R.id.txt_kopyasayisi);
            final Button btnKopyaArttir = (Button) findViewById(R.id.btn_kopya_arttir);
            final Button btnKopyaAzalt = (Button) findViewById(R.id.btn_kopya_azalt);
            TextView view = (TextView) findViewById(R.id.lbl_kopya);
            spinAciklama5 = (Spinner) findViewById(R.id.spinAciklama5);
            txtAciklama7 = (EditText) findViewById(R.id.txtAciklama7);
            spinOnayDurumu = (Spinner) findViewById(R.id.spinOnayDurumu);

            // The copy count goes up by one on each tap with no upper bound, and KOPYA_SAYISI
            // mirrors the shown value.
            btnKopyaArttir.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    txtkopyasayisi.setText(String.valueOf(Integer.parseInt(txtkopyasayisi.getText().toString()) + 1));
                    Tetra_Sabitler.KOPYA_SAYISI = txtkopyasayisi.getText().toString();
                }
            });
            btnKopyaAzalt.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The count never goes below 1: at "1" a tap is ignored, so taps from 3 give
                    // 2, 1, 1.
                    if (!txtkopyasayisi.getText().toString().equalsIgnoreCase("1")) {
                        txtkopyasayisi.setText(String.valueOf(Integer.parseInt(txtkopyasayisi.getText().toString()) - 1));
                        Tetra_Sabitler.KOPYA_SAYISI = txtkopyasayisi.getText().toString();
                    }
                }
            });
            // Preview: with a design already remembered for this FtirSip it renders at once;
            // otherwise the user picks one first.
            btnOnizleme.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    String Dizayn_Id = "";
                    try {
                        Dizayn_Id = Tetra_Sabitler.EN_SON_SECILEN_GOREN_DIZAYN.get(Tetra_Sabitler.CBaslikBilgi.FtirSip);
                    } catch (Exception ex) {
                    }
                    // Eğer daha önce dizayn Id seçildiyse kullanıcıya tekrar sormuyoruz.
                    if (Dizayn_Id != null) {
                        // This branch reloads header and lines with Satis_Bilgileri_Getir into
                        // locals that shadow the fields, and renders them with
                        // Onizleme.Cikti_Alsin set false before Onizleme starts.
                        YardimciFonksiyonlar fonks = new YardimciFonksiyonlar();
                        Dictionary<String, Object> satis = fonks.Satis_Bilgileri_Getir(getApplicationContext(), "1");
                        Order order = (Order) satis.get("Baslik");
                        ArrayList<OrderItem> orderItems = (ArrayList<OrderItem>) satis.get("Kalemler");

                        String Dizayn_id = Tetra_Sabitler.EN_SON_SECILEN_GOREN_DIZAYN.get(Tetra_Sabitler.CBaslikBilgi.FtirSip);
                        Onizleme.Cikti_Alsin = false;
                        Onizleme.Dizayn_Ciktisi = fonks.CreateDesign(Dizayn_id, order, orderItems, Tetra_Sabitler.CBaslikBilgi.IslemTipi, getApplicationContext(), 1, true);
                        startActivity(new Intent(siparis_toplam.this, Onizleme.class));
                    } else {
                        String tip;
                        // Design filter used here: FtirSip 6 and 7 use '0', 3 uses '4', and any
                        // other value '1'.
                        if (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("6"))
                            tip = "'0'";
                        else if (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("7"))
                            tip = "'0'";
                        else if (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("3"))
                            tip = "'4'";
                        else
                            tip = "'1'";
                        final String[] str = YardimciFonksiyonlar.Dizaynlari_Getir(Tetra_Sabitler.DIZAYNLAR, Tetra_Sabitler.CBaslikBilgi.FtirSip, tip, SipToplam_Context);
                        // An empty design list shows message M2 and nothing is previewed.
                        if (str.length > 0) {
                            // dizayn sayısı bir sa default olarak bu dizaynı atıyoruz.
                            if (str.length == 1) {
                                YardimciFonksiyonlar fonks = new YardimciFonksiyonlar();
                                // A single design is chosen without asking and remembered for this
                                // FtirSip. Its id is the part of the entry before the first '-',
                                // so an entry '5-A' gives '5'. This branch previews the order and
                                // orderItems fields rather than reloaded copies.
                                Tetra_Sabitler.EN_SON_SECILEN_GOREN_DIZAYN.put(Tetra_Sabitler.CBaslikBilgi.FtirSip, str[0].toString().split("-")[0]);
                                String Dizayn_id = str[0].toString().split("-")[0];
                                Onizleme.Cikti_Alsin = false;
                                Onizleme.Dizayn_Ciktisi = fonks.CreateDesign(Dizayn_id, order, orderItems, Tetra_Sabitler.CBaslikBilgi.IslemTipi, getApplicationContext(), 1, true);
                                startActivity(new Intent(siparis_toplam.this, Onizleme.class));
                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(SipToplam_Context);
                                builder.setTitle(SipToplam_Context.getResources().getString(R.string.kullanici_islemleri_diger_lbl_1).toString());
                                // The preselected row comes from Secili_Dizayn_Id_Bul; each tap on
                                // a row both remembers the id for this FtirSip and stores it
                                // through Son_Islem_Goren_Kayit.
                                int item = YardimciFonksiyonlar.Secili_Dizayn_Id_Bul(Tetra_Sabitler.DIZAYNLAR, Tetra_Sabitler.CBaslikBilgi.FtirSip, "0", SipToplam_Context);
                                builder.setSingleChoiceItems(str, item, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int item) {
                                        Tetra_Sabitler.EN_SON_SECILEN_GOREN_DIZAYN.put(Tetra_Sabitler.CBaslikBilgi.FtirSip, str[item].toString().split("-")[0]);
                                        YardimciFonksiyonlar.Son_Islem_Goren_Kayit(Tetra_Sabitler.CBaslikBilgi.FtirSip, str[item].toString().split("-")[0], SipToplam_Context);
                                    }
                                });
                                AlertDialog alert = builder.create();
                                // OK previews only if a design has been remembered; when the user
                                // closes without tapping any row and none was set before, nothing
                                // happens.
                                alert.setButton(SipToplam_Context.getResources().getString(R.string.btn_tamam).toString(), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        String Dizayn_Id = "";
                                        try {
                                            Dizayn_Id = Tetra_Sabitler.EN_SON_SECILEN_GOREN_DIZAYN.get(Tetra_Sabitler.CBaslikBilgi.FtirSip);
                                        } catch (Exception ex) {
                                        }

                                        if (Dizayn_Id != null) {
                                            YardimciFonksiyonlar fonks = new YardimciFonksiyonlar();
                                            Dictionary<String, Object> satis = fonks.Satis_Bilgileri_Getir(getApplicationContext(), "1");
                                            Order order = (Order) satis.get("Baslik");
                                            ArrayList<OrderItem> orderItems = (ArrayList<OrderItem>) satis.get("Kalemler");

                                            String Dizayn_id = Tetra_Sabitler.EN_SON_SECILEN_GOREN_DIZAYN.get(Tetra_Sabitler.CBaslikBilgi.FtirSip);
                                            Onizleme.Cikti_Alsin = false;
                                            Onizleme.Dizayn_Ciktisi = fonks.CreateDesign(Dizayn_id, order, orderItems, Tetra_Sabitler.CBaslikBilgi.IslemTipi, getApplicationContext(), 1, true);
                                            startActivity(new Intent(siparis_toplam.this, Onizleme.class));
                                        }
                                    }
                                });
                                alert.show();
                            }
                        } else {
                            YardimciFonksiyonlar.MessageBox(SipToplam_Context.getResources().getString(R.string.mesaj).toString(), SipToplam_Context.getResources().getString(R.string.M2).toString(), SipToplam_Context);
                        }
                    }
                }
            });

            // basim checkbox kontrolünü yapıyoruz.
            if (Tetra_Sabitler.SIPARIS_TOPLAM_BASIM == true) {
                // A saved preference to print checks the box and may ask for a design at once
                // through Basim_Checkbox_Kontrol.
                chkbasim.setChecked(true);
                Basim_Checkbox_Kontrol(chkbasim);
            } else {
                chkbasim.setChecked(false);
            }

            // checkbox a click olayını atıyoruz.
            chkbasim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The preference is written to the static field and to _KULLANICIBIL only when
                    // it actually changes. The UPDATE has no WHERE clause, so it sets the column
                    // on every row of that table. A database error is ignored, and the static
                    // field keeps the new value.
                    if (Tetra_Sabitler.SIPARIS_TOPLAM_BASIM != chkbasim.isChecked()) {
                        Tetra_Sabitler.SIPARIS_TOPLAM_BASIM = chkbasim.isChecked();
                        try {
                            String sql = "UPDATE _KULLANICIBIL SET ";
                            if (chkbasim.isChecked() == true)
                                sql += " SIPARIS_TOPLAM_BASIM='1' ";
                            else
                                sql += " SIPARIS_TOPLAM_BASIM='0' ";

                            veritabani_islemleri.Sql_Exec(sql, SipToplam_Context, Tetra_Sabitler.KULLANICI_DB_NAME);
                        } catch (Exception ex) {
                        }
                    }

                    // chechbox değerine göre basım kontrolü yapılıyor.
                    Basim_Checkbox_Kontrol(chkbasim);
                }
            });

            // Design choice: lists designs filtered by type (FtirSip 6 and 7 use '0', 3 and 4 use
            // '4', others '1') and remembers the tapped one; OK only closes the dialog.
            btnDizaynSec.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    String tip;
                    if (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("6") || Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("7"))
                        tip = "'0'";
                    else if (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("3") || Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("4"))
                        tip = "'4'";
                    else
                        tip = "'1'";
                    final String[] str = YardimciFonksiyonlar.Dizaynlari_Getir(Tetra_Sabitler.DIZAYNLAR, Tetra_Sabitler.CBaslikBilgi.FtirSip, tip, SipToplam_Context);
                    if (str.length > 0) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(SipToplam_Context);
                        builder.setTitle(SipToplam_Context.getResources().getString(R.string.kullanici_islemleri_diger_lbl_1).toString());
                        int item = YardimciFonksiyonlar.Secili_Dizayn_Id_Bul(Tetra_Sabitler.DIZAYNLAR, Tetra_Sabitler.CBaslikBilgi.FtirSip, "0", SipToplam_Context);
                        builder.setSingleChoiceItems(str, item, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int item) {
                                Tetra_Sabitler.EN_SON_SECILEN_GOREN_DIZAYN.put(Tetra_Sabitler.CBaslikBilgi.FtirSip, str[item].toString().split("-")[0]);
                                YardimciFonksiyonlar.Son_Islem_Goren_Kayit(Tetra_Sabitler.CBaslikBilgi.FtirSip, str[item].toString().split("-")[0], SipToplam_Context);
                            }
                        });
                        AlertDialog alert = builder.create();
                        alert.setButton(SipToplam_Context.getResources().getString(R.string.btn_tamam).toString(), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        alert.show();
                    } else {
                        YardimciFonksiyonlar.MessageBox(SipToplam_Context.getResources().getString(R.string.mesaj).toString(), SipToplam_Context.getResources().getString(R.string.M2).toString(), SipToplam_Context);
                    }
                }

            });
            // Printer search: if the remembered design has no bound printer, Bluetooth_Cihaz_Bul
            // runs with true; otherwise the bound printer id is stored directly in
            // YAZICI_MAKINE_ID.
            btnYaziciBul.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    String Dizayn_id = Tetra_Sabitler.EN_SON_SECILEN_GOREN_DIZAYN.get(Tetra_Sabitler.CBaslikBilgi.FtirSip);
                    String yazici_id = YardimciFonksiyonlar.Dizayna_Gore_Yazici_Bul(Dizayn_id, SipToplam_Context);
                    if (yazici_id.equalsIgnoreCase("")) {
                        Bluetooth.Bluetooth_Cihaz_Bul(SipToplam_Context, null, true);
                    } else {
                        Tetra_Sabitler.YAZICI_MAKINE_ID = yazici_id;
                    }
                }
            });
            // The counter starts from KOPYA_SAYISI, which onCreate has just set to "1", and the
            // watcher keeps the static field in step with any later text change.
            txtkopyasayisi.setText(Tetra_Sabitler.KOPYA_SAYISI);
            txtkopyasayisi.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        Tetra_Sabitler.KOPYA_SAYISI = s.toString();
                    } catch (Exception e) {

                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Cargo fields get a 35 dp height, converted to pixels, only for FtirSip 6 with
            // KARGO_GONDERIM_SEKLI_ZORUNLU '1'. The spinner is filled from strings S1 to S9, and
            // the first entry is the one the save check treats as no choice.
            if (Tetra_Sabitler.KARGO_GONDERIM_SEKLI_ZORUNLU.equalsIgnoreCase("1") && Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("6")) {
                spinAciklama5.getLayoutParams().height = (int) Program_Info.convertDpToPixel(35, SipToplam_Context);
                txtAciklama7.getLayoutParams().height = (int) Program_Info.convertDpToPixel(35, SipToplam_Context);

                ArrayList<String> liste = new ArrayList<String>();
                liste.add(SipToplam_Context.getResources().getString(R.string.S1).toString());
                liste.add(SipToplam_Context.getResources().getString(R.string.S2).toString());
                liste.add(SipToplam_Context.getResources().getString(R.string.S3).toString());
                liste.add(SipToplam_Context.getResources().getString(R.string.S4).toString());
                liste.add(SipToplam_Context.getResources().getString(R.string.S5).toString());
                liste.add(SipToplam_Context.getResources().getString(R.string.S6).toString());
                liste.add(SipToplam_Context.getResources().getString(R.string.S7).toString());
                liste.add(SipToplam_Context.getResources().getString(R.string.S8).toString());
                liste.add(SipToplam_Context.getResources().getString(R.string.S9).toString());

                ArrayAdapter<String> adapter = new ArrayAdapter<>(this, Program_Info.Spin_Style_Getir(), liste);
                spinAciklama5.setAdapter(adapter);
                // Setting the drop-down layout after setAdapter still takes effect, because the
                // adapter builds drop-down views only when the list opens.
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            } else {
                // Height 0 hides the fields while keeping them in the layout, so the references
                // taken above remain usable.
                spinAciklama5.getLayoutParams().height = 0;
                txtAciklama7.getLayoutParams().height = 0;
            }
            // The approval spinner is shown, with strings S10 to S12, only for FtirSip 6 with
            // SIPARISLER_ONAYLANSIN '1'; its selected text becomes ONAY_DURUMU when saving.
            if (Tetra_Sabitler.SIPARISLER_ONAYLANSIN.equalsIgnoreCase("1") && Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("6")) {
                spinOnayDurumu.getLayoutParams().height = (int) Program_Info.convertDpToPixel(35, SipToplam_Context);

                ArrayList<String> liste = new ArrayList<String>();
                liste.add(SipToplam_Context.getResources().getString(R.string.S10).toString());
                liste.add(SipToplam_Context.getResources().getString(R.string.S11).toString());
                liste.add(SipToplam_Context.getResources().getString(R.string.S12).toString());

                ArrayAdapter<String> adapter = new ArrayAdapter<>(this, Program_Info.Spin_Style_Getir(), liste);
                spinOnayDurumu.setAdapter(adapter);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            } else {
                spinOnayDurumu.getLayoutParams().height = 0;
            }
        }

        // Applies the stored view settings after either branch of the GUID test.
        Ayar_Oku();
    }


    //region DownKeyyControl
    @Override
    public void onBackPressed() {
    }


    //endregion

    private GenelData Kayit_Islemi(BluetoothPrint qw, verial verial, Boolean Duzenleme_Modu) {
        // Saves through SiparisKaydet. On success it clears the temporary line table and the
        // header GUID, records the document number unless editing, and decides from FtirSip, Tipi
        // and the AUTO_SYNCHRONIZE settings whether to send the record at once. Results of sending
        // are appended to the returned message. It runs on the save worker threads.
        boolean islem = false;
        GenelData result = SiparisKaydet(qw, Duzenleme_Modu);
        if (result.durum) {

            // Once GuidFisno is cleared, a new visit to this screen finds no document and only
            // switches tab.
            if (!Tetra_Sabitler.CBaslikBilgi.GuidFisno.equalsIgnoreCase("")) {
                siparis_kalem.tmp_tablo_sil(Tetra_Sabitler.CBaslikBilgi.GuidFisno, getApplicationContext());
                Tetra_Sabitler.CBaslikBilgi.GuidFisno = "";
            }

            // Both callers pass false, so on success the number is always recorded through
            // BelgeNum_Kaydet.
            if (Duzenleme_Modu == false){
                belge_numaralari belge_numaralari = new belge_numaralari();
                belge_numaralari.BelgeNum_Kaydet(Tetra_Sabitler.CBaslikBilgi.FtirSip, Tetra_Sabitler.CBaslikBilgi.BelgeNo, Tetra_Sabitler.CB.EFATURA_CARISI, getApplicationContext());
            }

            // Each FtirSip and Tipi pair maps to one AUTO_SYNCHRONIZE setting, and only '1' turns
            // sending on; pairs that match no branch are not sent from here. Example: FtirSip 1
            // with Tipi 2 is sent only when AUTO_SYNCHRONIZE_SATIS_FATURASI is '1'.
            if (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("6") && Tetra_Sabitler.CBaslikBilgi.Tipi.equalsIgnoreCase("2")) {
                if (Tetra_Sabitler.AUTO_SYNCHRONIZE_SIPARISLER.equalsIgnoreCase("1"))
                    islem = true;
            } else if (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("1") && (Tetra_Sabitler.CBaslikBilgi.Tipi.equalsIgnoreCase("2") || Tetra_Sabitler.CBaslikBilgi.Tipi.equalsIgnoreCase("1"))) {
                if (Tetra_Sabitler.AUTO_SYNCHRONIZE_SATIS_FATURASI.equalsIgnoreCase("1"))
                    islem = true;
            } else if (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("4") && Tetra_Sabitler.CBaslikBilgi.Tipi.equalsIgnoreCase("4")) {
                if (Tetra_Sabitler.AUTO_SYNCHRONIZE_ALIS_IRSALIYESI.equalsIgnoreCase("1"))
                    islem = true;
            } else if (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("2") && Tetra_Sabitler.CBaslikBilgi.Tipi.equalsIgnoreCase("2")) {
                if (Tetra_Sabitler.AUTO_SYNCHRONIZE_ALIS_FATURASI.equalsIgnoreCase("1"))
                    islem = true;
            } else if (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("2") && Tetra_Sabitler.CBaslikBilgi.Tipi.equalsIgnoreCase("4")) {
                if (Tetra_Sabitler.AUTO_SYNCHRONIZE_IADE_ALIS_FATURASI.equalsIgnoreCase("1"))
                    islem = true;
            } else if (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("2") && Tetra_Sabitler.CBaslikBilgi.Tipi.equalsIgnoreCase("5")) {
                if (Tetra_Sabitler.AUTO_SYNCHRONIZE_ZAYI_IADE_ALIS_FATURASI.equalsIgnoreCase("1"))
                    islem = true;
            } else if (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("3") && Tetra_Sabitler.CBaslikBilgi.Tipi.equalsIgnoreCase("2") || (Tetra_Sabitler.CBaslikBilgi.Tipi.equalsIgnoreCase("1"))) {
                // Because && binds tighter than ||, the branch above matches FtirSip 3 with Tipi
                // 2, or any Tipi '1' not caught earlier. FtirSip 1 with Tipi 1 is taken by an
                // earlier branch, but FtirSip 6 with Tipi 1, for example, lands here and follows
                // AUTO_SYNCHRONIZE_SATIS_IRSALIYESI.
                if (Tetra_Sabitler.AUTO_SYNCHRONIZE_SATIS_IRSALIYESI.equalsIgnoreCase("1"))
                    islem = true;
            } else if (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("4") && Tetra_Sabitler.CBaslikBilgi.Tipi.equalsIgnoreCase("2")) {
                if (Tetra_Sabitler.AUTO_SYNCHRONIZE_ALIS_IRSALIYESI.equalsIgnoreCase("1"))
                    islem = true;
            } else if (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("4") && Tetra_Sabitler.CBaslikBilgi.Tipi.equalsIgnoreCase("5")) {
                if (Tetra_Sabitler.AUTO_SYNCHRONIZE_ZAYI_IADE_ALIS_IRSALIYESI.equalsIgnoreCase("1"))
                    islem = true;
            } else if (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("7") && Tetra_Sabitler.CBaslikBilgi.Tipi.equalsIgnoreCase("2")) {
                if (Tetra_Sabitler.AUTO_SYNCHRONIZE_SATICI_SIPARISI.equalsIgnoreCase("1"))
                    islem = true;
            } else if (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("12") && Tetra_Sabitler.CBaslikBilgi.Tipi.equalsIgnoreCase("0")) {
                if (Tetra_Sabitler.AUTO_SYNCHRONIZE_ARAC_YUKLEME.equalsIgnoreCase("1"))
                    islem = true;
            } else if (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("13") && Tetra_Sabitler.CBaslikBilgi.Tipi.equalsIgnoreCase("0")) {
                if (Tetra_Sabitler.AUTO_SYNCHRONIZE_ARAC_BOSALTMA.equalsIgnoreCase("1"))
                    islem = true;
            } else if (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("8") && Tetra_Sabitler.CBaslikBilgi.Tipi.equalsIgnoreCase("2")) {
                if (Tetra_Sabitler.AUTO_SYNCHRONIZE_ARAC_TRANSFER_CIKIS.equalsIgnoreCase("1"))
                    islem = true;
            } else if (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("9") && Tetra_Sabitler.CBaslikBilgi.Tipi.equalsIgnoreCase("2")) {
                if (Tetra_Sabitler.AUTO_SYNCHRONIZE_ARAC_TRANSFER_GIRIS.equalsIgnoreCase("1"))
                    islem = true;
            }

            // When ZIYARET_TAKIBI_YAPILSIN and ZIYARET_BITIMINDE_VERI_GONDER are both '1', sending
            // is turned off whatever the type setting chose above.
            if (Tetra_Sabitler.ZIYARET_TAKIBI_YAPILSIN.equalsIgnoreCase("1") && Tetra_Sabitler.ZIYARET_BITIMINDE_VERI_GONDER.equalsIgnoreCase("1"))
                islem = false;

            if (islem == true) {
                // The connection is checked first; a failed check appends its text and 'Kayit
                // Gönderilemedi.' to the message, while the local save still counts as successful.
                GenelData baglanti = Program_Info.baglanti_kontrol_yeni(true);

                if (baglanti.durum == true) {
                    result.data += YardimciFonksiyonlar.kayit_gonder(verial, Tetra_Sabitler.CBaslikBilgi.FtirSip, Tetra_Sabitler.CBaslikBilgi.Tipi, SipToplam_Context);
                    // Tahsilat islemleri
                    if ((Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("1") || Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("3")) && Tetra_Sabitler.CBaslikBilgi.Tipi.equalsIgnoreCase("1")) {
                        // Tipi 1 documents of FtirSip 1 and 3 also send the collection records.
                        result.data += YardimciFonksiyonlar.kayit_gonder(verial, IslemTipleri.Tahsilat, SipToplam_Context);
                    }
                } else {
                    result.data += ". " + baglanti.data + ". Kayit Gönderilemedi.";
                }

            }
        }
        return result;
    }

    /**
     * Removes a stored header and its lines by GUID before they are saved again. The old grand
     * total is first taken off the customer risk through CariRiskUpdate with '-', so the read must
     * come before the delete. With no matching header the risk step is skipped and both deletes
     * affect no rows.
     */
    private void Guncellenen_Siparisi_Sil(String Guid_Fisno) {
        String Sql = "";
        //Eski toplam riskten cikar (kayit yenisini ekler)
        Cursor eski = veritabani_islemleri.Normal_Sorgu("SELECT GENELTOPLAM, CARI_KODU FROM " + Tetra_Sabitler.CBaslikBilgi.BaslikTabloAdi + " WHERE GUID_FISNO =" + DatabaseUtils.sqlEscapeString(Guid_Fisno), SipToplam_Context, Tetra_Sabitler.SIRKET_DB_NAME);
        if (eski.moveToFirst())
            YardimciFonksiyonlar.CariRiskUpdate(eski.getString(0), "-", "SIPFATIRS", eski.getString(1), "", "", SipToplam_Context);
        //Siparis Başlık Sil
        Sql = "DELETE FROM " + Tetra_Sabitler.CBaslikBilgi.BaslikTabloAdi + " WHERE GUID_FISNO =" + DatabaseUtils.sqlEscapeString(Guid_Fisno);
        // Header and lines are deleted by the same GUID, in the tables named by the shared header.
        veritabani_islemleri.Sql_Exec(Sql, SipToplam_Context, Tetra_Sabitler.SIRKET_DB_NAME);
        //Siparis Kalem Sil
        Sql = "DELETE FROM " + Tetra_Sabitler.CBaslikBilgi.KalemTabloAdi + " WHERE GUID_FISNO =" + DatabaseUtils.sqlEscapeString(Guid_Fisno);
        veritabani_islemleri.Sql_Exec(Sql, SipToplam_Context, Tetra_Sabitler.SIRKET_DB_NAME);
    }

    /**
     * Loads the current header and lines with Satis_Bilgileri_Getir under the keys 'Baslik' and
     * 'Kalemler' and writes them to the screen. It then enables each general discount field whose
     * GEN_ISK setting is '1' and attaches the shared listeners. The write must come first, because
     * it looks up the discount fields used below.
     */
    private void ToplamlariHesapla() {
        YardimciFonksiyonlar fonksiyonlar = new YardimciFonksiyonlar();
        Dictionary<String, Object> satis = fonksiyonlar.Satis_Bilgileri_Getir(getApplicationContext(), "1");
        order = (Order) satis.get("Baslik");
        orderItems = (ArrayList<OrderItem>) satis.get("Kalemler");

        Toplam_Bilgilerini_Txt_Yaz();

        if (Tetra_Sabitler.GEN_ISK_1.equalsIgnoreCase("1")) {
            txtGenelIsk1.setEnabled(true);
            txtGenelIsk1.setOnFocusChangeListener(txt_focus);
            txtGenelIsk1.addTextChangedListener(txt_change);
        }
        if (Tetra_Sabitler.GEN_ISK_2.equalsIgnoreCase("1")) {
            txtGenelIsk2.setEnabled(true);
            txtGenelIsk2.setOnFocusChangeListener(txt_focus);
            txtGenelIsk2.addTextChangedListener(txt_change);
        }
        if (Tetra_Sabitler.GEN_ISK_3.equalsIgnoreCase("1")) {
            txtGenelIsk3.setEnabled(true);
            txtGenelIsk3.setOnFocusChangeListener(txt_focus);
            txtGenelIsk3.addTextChangedListener(txt_change);
        }
    }

    /**
     * Looks each view up again and writes the order values: rates rounded to 0 decimals with a '%'
     * prefix, amounts rounded to 2. The focused discount field is left alone. It is called once at
     * start and after every accepted discount edit, the latter with the rewrite guard set.
     */
    private void Toplam_Bilgilerini_Txt_Yaz() {
        lblKdvOran1 = (TextView) findViewById(R.id.lblKdvOran1);
        // KDVLER entries 0 to 4 are read, so the array must hold at least five entries; the sixth
        // label is only looked up, and its amount is always shown as 0.
        lblKdvOran1.setText("%" + YardimciFonksiyonlar.DoubleRound(order.KDVLER[0].Oran, 0));
        lblKdvOran2 = (TextView) findViewById(R.id.lblKdvOran2);
        lblKdvOran2.setText("%" + YardimciFonksiyonlar.DoubleRound(order.KDVLER[1].Oran, 0));
        lblKdvOran3 = (TextView) findViewById(R.id.lblKdvOran3);
        lblKdvOran3.setText("%" + YardimciFonksiyonlar.DoubleRound(order.KDVLER[2].Oran, 0));
        lblKdvOran4 = (TextView) findViewById(R.id.lblKdvOran4);
        lblKdvOran4.setText("%" + YardimciFonksiyonlar.DoubleRound(order.KDVLER[3].Oran, 0));
        lblKdvOran5 = (TextView) findViewById(R.id.lblKdvOran5);
        lblKdvOran5.setText("%" + YardimciFonksiyonlar.DoubleRound(order.KDVLER[4].Oran, 0));
        lblKdvOran6 = (TextView) findViewById(R.id.lblKdvOran6);

        txtKdvTutar1 = (TextView) findViewById(R.id.txtKdvTutar1);
        txtKdvTutar1.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(order.KDVLER[0].KdvTutari(), 2)));
        txtKdvTutar2 = (TextView) findViewById(R.id.txtKdvTutar2);
        txtKdvTutar2.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(order.KDVLER[1].KdvTutari(), 2)));
        txtKdvTutar3 = (TextView) findViewById(R.id.txtKdvTutar3);
        txtKdvTutar3.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(order.KDVLER[2].KdvTutari(), 2)));
        txtKdvTutar4 = (TextView) findViewById(R.id.txtKdvTutar4);
        txtKdvTutar4.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(order.KDVLER[3].KdvTutari(), 2)));
        txtKdvTutar5 = (TextView) findViewById(R.id.txtKdvTutar5);
        txtKdvTutar5.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(order.KDVLER[4].KdvTutari(), 2)));
        txtKdvTutar6 = (TextView) findViewById(R.id.txtKdvTutar6);
        txtKdvTutar6.setText("0");
        txtKdvTutari = (TextView) findViewById(R.id.txtKdvTutari);
        txtKdvTutari.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(order.KDV, 2)));
        txtBrutTutar = (TextView) findViewById(R.id.txtBrutTutar);
        txtBrutTutar.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(order.BRUTTUTAR, 2)));

        txtMalFazIsk = (TextView) findViewById(R.id.txtMalFazIsk);
        txtMalFazIsk.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(order.MFAZ_ISKT, 2)));
        txtSatIsk = (TextView) findViewById(R.id.txtSatIsk);
        txtSatIsk.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(order.SAT_ISKT, 2)));

        txtGenelIsk1 = (TextView) findViewById(R.id.txtGenelIsk1);
        // A field is skipped only when it is the focused one: while typing in the second discount,
        // the first and third still show their recalculated amounts.
        if (haric_tutulacak_txt_id != txtGenelIsk1.getId())
            txtGenelIsk1.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(order.GEN_ISK1T, 2)));

        txtGenelIsk2 = (TextView) findViewById(R.id.txtGenelIsk2);
        if (haric_tutulacak_txt_id != txtGenelIsk2.getId())
            txtGenelIsk2.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(order.GEN_ISK2T, 2)));
        txtGenelIsk3 = (TextView) findViewById(R.id.txtGenelIsk3);
        if (haric_tutulacak_txt_id != txtGenelIsk3.getId())
            txtGenelIsk3.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(order.GEN_ISK3T, 2)));

        txtIskTop = (TextView) findViewById(R.id.txtIskTop);
        txtIskTop.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(order.ISK_TOPLAM, 2)));
        txtAraToplam = (TextView) findViewById(R.id.txtAraToplam);
        txtAraToplam.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(order.ARA_TOPLAM, 2)));
        txtGenelToplam = (TextView) findViewById(R.id.txtGenelToplam);
        txtGenelToplam.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(order.GENELTOPLAM, 2)));

        txtOdeGun = (TextView) findViewById(R.id.txtOdemeGun);
        txtOdeGun.setText(String.valueOf(order.ODEMEGUNU));
        txtKalemSayisi = (TextView) findViewById(R.id.txtKalemSayisi);
        // The line count is the size of orderItems.
        txtKalemSayisi.setText(String.valueOf(orderItems.size()));

        // The description field is fetched here so the save handler can read it later.
        txtaciklama = (TextView) findViewById(R.id.text_aciklama);
    }

    /**
     * Stores order and lines through KaydetSiparis and builds the message. On success it adds M98
     * in editing mode or M99 otherwise, prints when the print box is checked, and for Tipi 1
     * documents of FtirSip 1 and 3 may print a cash receipt and then clears viewMevcutTahsilat. On
     * failure the text is prefixed with M100.
     */
    private GenelData SiparisKaydet(BluetoothPrint qw, Boolean Duzenleme_Modu) {
        GenelData g;
        String s = "";
        Integer s1 = 0;
        Integer s2 = 0;
        String s3 = "";
        s = Tetra_Sabitler.SIRKET;
        // SUBE and PLASIYER_ID are parsed as integers; a non-numeric value throws
        // NumberFormatException before anything is stored.
        s1 = Integer.parseInt(Tetra_Sabitler.SUBE);
        s2 = Integer.parseInt(Tetra_Sabitler.PLASIYER_ID);
        s3 = Tetra_Sabitler.PLASIYER_KODU;

        YardimciFonksiyonlar fonksiyonlar = new YardimciFonksiyonlar();
        g = fonksiyonlar.KaydetSiparis(order, orderItems, getApplicationContext());

        if (g.durum) {
            if (Duzenleme_Modu)
                g.data += " " + SipToplam_Context.getResources().getString(R.string.M98).toString();
            else
                g.data += " " + SipToplam_Context.getResources().getString(R.string.M99).toString();

            final CheckBox chkbasim = (CheckBox) findViewById(R.id.check_Basim);
            if (chkbasim.isChecked()) {
                // Prints with the design remembered for this FtirSip, through the BluetoothPrint
                // object passed in.
                String Dizayn_id = Tetra_Sabitler.EN_SON_SECILEN_GOREN_DIZAYN.get(Tetra_Sabitler.CBaslikBilgi.FtirSip);
                YardimciFonksiyonlar.Yazdir(qw, order, orderItems, Dizayn_id, SipToplam_Context);
            }

            if ((Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("1") || Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("3")) && Tetra_Sabitler.CBaslikBilgi.Tipi.equalsIgnoreCase("1")) {
                if (Tetra_Sabitler.PESINDE_TAHSILAT_MAKBUZU_VERILSIN.equalsIgnoreCase("1")) {
                    Tahsilat_Makbuzu(qw);
                }
                // Pending collection entries are cleared for these types whether or not a receipt
                // was printed.
                Tetra_Sabitler.viewMevcutTahsilat.clear();
            }

        }else{
            final String msg = g.data.toString();
            g.data = SipToplam_Context.getResources().getString(R.string.M100).toString() + " " + msg;
        }

        return g;
    }

    /**
     * Returns whether the document may be saved and shows a warning when it may not. Two checks
     * run: a customer risk check based on the joined risk tables, then a salesperson limit check
     * against the sum of all balances. The second warning appears only if the first check passed,
     * so at most one message is shown.
     */
    private boolean RiskBilgisiKontrolEt(Context Con) {
        boolean Kontrol = false;
        int RiskKontolEdilecek = 0;


        // Customer risk is checked only when both settings are on, Tipi is '2', and the matching
        // CB flag (FATRISKDAVRAN, IRSRISKDAVRAN or SIPRISKDAVRAN) is '0'; in every other case this
        // check passes.
        if (Tetra_Sabitler.MUSTERI_RISK_UYARISI.equalsIgnoreCase("E") && Tetra_Sabitler.RISK_TAKIBI_YAPILACAK.equalsIgnoreCase("1")) {
            Kontrol = true;
            if ((Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("1") || Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("2")) && Tetra_Sabitler.CBaslikBilgi.Tipi.equalsIgnoreCase("2")) {
                if (Tetra_Sabitler.CB.FATRISKDAVRAN.equalsIgnoreCase("0"))
                    RiskKontolEdilecek = 1;
            } else if ((Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("3") || Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("4")) && Tetra_Sabitler.CBaslikBilgi.Tipi.equalsIgnoreCase("2")) {
                if (Tetra_Sabitler.CB.IRSRISKDAVRAN.equalsIgnoreCase("0"))
                    RiskKontolEdilecek = 1;
            } else if ((Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("6") || Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("7")) && Tetra_Sabitler.CBaslikBilgi.Tipi.equalsIgnoreCase("2")) {
                if (Tetra_Sabitler.CB.SIPRISKDAVRAN.equalsIgnoreCase("0"))
                    RiskKontolEdilecek = 1;
            }

            if (RiskKontolEdilecek == 1) {
                String SqlStr = "";
                Cursor cursor;
                // Toplam Risk Bilgisi için
                SqlStr = "SELECT TBLCASABIT.CM_BORCT AS CM_BORCT, TBLCASABIT.CM_ALACT AS CM_ALACT, " +
                        "TBLCARISKTOP.TEM AS TEM, TBLCARISKTOP.CHB AS CHB, TBLCARISKTOP.CHA AS CHA, " +
                        "TBLCARISKTOP.CHK AS CHK, TBLCARISKTOP.CAR AS CAR, TBLCARISKTOP.CCR AS CCR, " +
                        "TBLCARISKTOP.SAR AS SAR, TBLCARISKTOP.SCR AS SCR, TBLCARISKTOP.IRS AS IRS, " +
                        "TBLCARISKTOP.SIP AS SIP, TBLCARISKTOP.TRL AS TRL, " +
                        "TBLCARISK.RISKLIMITI AS RISKLIMITI, TBLCARISK.TEMINATI AS TEMINATI " +
                        "FROM TBLCARISKTOP " +
                        "INNER JOIN TBLCASABIT ON TBLCASABIT.CARI_KOD = TBLCARISKTOP.CARI_KOD " +
                        "INNER JOIN TBLCARISK ON TBLCARISK.CARIKOD = TBLCARISKTOP.CARI_KOD " +
                        "WHERE TBLCARISKTOP.CARI_KOD =" + DatabaseUtils.sqlEscapeString(Tetra_Sabitler.CBaslikBilgi.Merkez_Cari_Kod) + " " +
                        "UNION " +
                        "SELECT TBLCASABIT.CM_BORCT AS CM_BORCT, TBLCASABIT.CM_ALACT AS CM_ALACT, " +
                        "TBLCARISKTOP.TEM AS TEM, TBLCARISKTOP.CHB AS CHB, TBLCARISKTOP.CHA AS CHA, " +
                        "TBLCARISKTOP.CHK AS CHK, TBLCARISKTOP.CAR AS CAR, TBLCARISKTOP.CCR AS CCR, " +
                        "TBLCARISKTOP.SAR AS SAR, TBLCARISKTOP.SCR AS SCR, TBLCARISKTOP.IRS AS IRS, " +
                        "TBLCARISKTOP.SIP AS SIP, TBLCARISKTOP.TRL AS TRL, " +
                        "TBLCARISK.RISKLIMITI AS RISKLIMITI, TBLCARISK.TEMINATI AS TEMINATI " +
                        "FROM TBLCARISKTOP " +
                        "INNER JOIN TBLCASABIT ON TBLCASABIT.CARI_KOD = TBLCARISKTOP.CARI_KOD " +
                        "INNER JOIN TBLCARISK ON TBLCARISK.CARIKOD = TBLCARISKTOP.CARI_KOD " +
                        "WHERE TBLCARISKTOP.CARI_KOD =" + DatabaseUtils.sqlEscapeString(Tetra_Sabitler.CBaslikBilgi.CariKodu);
                // The UNION returns rows for Merkez_Cari_Kod and for CariKodu; only the first row
                // read is used.
                cursor = veritabani_islemleri.Normal_Sorgu(SqlStr, Con, Tetra_Sabitler.SIRKET_DB_NAME);

                Double Risk_CMBORCT = 0.0, Risk_CMALACT = 0.0, Risk_CAR = 0.0, Risk_CCR = 0.0, Risk_SAR = 0.0, Risk_SCR = 0.0, Risk_IRS = 0.0, Risk_SIP = 0.0, Risk_TRL = 0.0, Risk_TEM = 0.0, Risk_CHB = 0.0, Risk_CHA = 0.0, Risk_CHK = 0.0, Risk_TEMINATI = 0.0, Risk_RISKLIMITI = 0.0;
                // With no row, every risk value stays 0.0.
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    Risk_CMBORCT = Double.parseDouble(cursor.getString(cursor.getColumnIndex("CM_BORCT")).toString());
                    Risk_CMALACT = Double.parseDouble(cursor.getString(cursor.getColumnIndex("CM_ALACT")).toString());
                    Risk_TEM = Double.parseDouble(cursor.getString(cursor.getColumnIndex("TEM")).toString());
                    Risk_CHB = Double.parseDouble(cursor.getString(cursor.getColumnIndex("CHB")).toString());
                    Risk_CHA = Double.parseDouble(cursor.getString(cursor.getColumnIndex("CHA")).toString());
                    Risk_CHK = Double.parseDouble(cursor.getString(cursor.getColumnIndex("CHK")).toString());
                    Risk_CAR = Double.parseDouble(cursor.getString(cursor.getColumnIndex("CAR")).toString());
                    Risk_CCR = Double.parseDouble(cursor.getString(cursor.getColumnIndex("CCR")).toString());
                    Risk_SAR = Double.parseDouble(cursor.getString(cursor.getColumnIndex("SAR")).toString());
                    Risk_SCR = Double.parseDouble(cursor.getString(cursor.getColumnIndex("SCR")).toString());
                    Risk_IRS = Double.parseDouble(cursor.getString(cursor.getColumnIndex("IRS")).toString());
                    Risk_SIP = Double.parseDouble(cursor.getString(cursor.getColumnIndex("SIP")).toString());
                    Risk_TRL = Double.parseDouble(cursor.getString(cursor.getColumnIndex("TRL")).toString());
                    Risk_TEMINATI = Double.parseDouble(cursor.getString(cursor.getColumnIndex("TEMINATI")).toString());
                    Risk_RISKLIMITI = Double.parseDouble(cursor.getString(cursor.getColumnIndex("RISKLIMITI")).toString());
                }
                // Fails when the grand total exceeds -TRL or when TRL is positive. Example: TRL
                // -500 with a total of 300 passes, because 300 > 500 is false, while a total of
                // 600 fails. TRL 100 fails for any total, and with no row TRL is 0, so any
                // positive total fails. The warning shows the absolute value of TRL.
                if (order.GENELTOPLAM > -1 * Risk_TRL || Risk_TRL > 0) {
                    YardimciFonksiyonlar.MessageBox(SipToplam_Context.getResources().getString(R.string.uyari).toString(), SipToplam_Context.getResources().getString(R.string.M11).toString() + "(" + String.valueOf(Math.abs(Risk_TRL)) + ")", Con);
                    Kontrol = false;
                }
            } else
                Kontrol = true;
        } else
            Kontrol = true;

        // plasiyer risk kontrolü
        boolean plasiyerRiskUygunmu = true;
        if (((Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("1") && Tetra_Sabitler.CBaslikBilgi.Tipi.equalsIgnoreCase("2")) || (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("3") && Tetra_Sabitler.CBaslikBilgi.Tipi.equalsIgnoreCase("2")))) {
            // The salesperson limit applies only to FtirSip 1 or 3 with Tipi 2 and a limit above
            // 0; the limit must parse as an integer for this test, and is then read again as a
            // double.
            if (Integer.parseInt(Tetra_Sabitler.PLASIYER_RISK_LIMITI) > 0) {
                // bakiyeyi tespit ediyoruz.
                String sqlCumle = " SELECT SUM(CM_BORCT-CM_ALACT) AS BAKIYE FROM TBLCASABIT";
                // Sums CM_BORCT minus CM_ALACT over all rows of TBLCASABIT, giving one balance for
                // every customer together.
                Cursor cursor = veritabani_islemleri.Normal_Sorgu(sqlCumle, Con, Tetra_Sabitler.SIRKET_DB_NAME);
                cursor.moveToFirst();
                double plasiyerBakiye = Double.parseDouble(cursor.getString(cursor.getColumnIndex("BAKIYE")).toString());
                double PlasiyerRisk = Double.parseDouble(Tetra_Sabitler.PLASIYER_RISK_LIMITI);
                double mevcutFaturaTutar = order.GENELTOPLAM;

                // Passes only while limit - (balance + total) stays above 0. Example: with a limit
                // of 10000 and a balance of 8000, a total of 1500 leaves 500 and passes, while a
                // total of 2000 leaves 0 and fails.
                if (!(PlasiyerRisk - (plasiyerBakiye + mevcutFaturaTutar) <= 0)) {
                    plasiyerRiskUygunmu = true;
                } else {
                    plasiyerRiskUygunmu = false;
                }
            }
        }

        if (Kontrol && !plasiyerRiskUygunmu) {
            YardimciFonksiyonlar.MessageBox(SipToplam_Context.getResources().getString(R.string.uyari).toString(), SipToplam_Context.getResources().getString(R.string.M49).toString(), Con);
            Kontrol = false;
        }

        return Kontrol;
    }

    /**
     * Builds a one-line cash receipt for the full grand total in '0-TL' at rate 1, dated with the
     * order date, and prints it. The design is the one remembered under key '2', or else the first
     * design listed for this FtirSip with filter '2'. The printer is looked up from that design as
     * in the save flow.
     */
    protected void Tahsilat_Makbuzu(BluetoothPrint qw) {
        Order order_tah = new Order();
        OrderItem orderItem_tah = new OrderItem();
        ArrayList<OrderItem> orderItems_tah = new ArrayList<OrderItem>();

        order_tah.CARI_KODU = Tetra_Sabitler.CBaslikBilgi.CariKodu;
        order_tah.CARI_ISIM = Tetra_Sabitler.CBaslikBilgi.CariIsim;

        order_tah.FATIRS_NO = Tetra_Sabitler.CBaslikBilgi.BelgeNo;
        order_tah.FATIRS_NO = Tetra_Sabitler.CBaslikBilgi.BelgeNo;


        order_tah.ACIKLAMA = Tetra_Sabitler.CBaslikBilgi.Aciklama;
        order_tah.PLASIYER_KODU = Tetra_Sabitler.PLASIYER_KODU;

        // Only the total, the cash field and the line amounts carry the grand total; the other
        // collection kinds are set to '0'.
        order_tah.T_TahsilatSayisi = 1;
        order_tah.T_SenetTahsilat = "0";
        order_tah.T_KrediKartTahsilat = "0";
        order_tah.T_CekTahsilat = "0";
        order_tah.T_ToplamTahsilat = String.valueOf(order.GENELTOPLAM);
        order_tah.T_NakitTahsilat = String.valueOf(order.GENELTOPLAM);

        orderItem_tah.T_TahsilatTuru = "NAKIT";
        orderItem_tah.T_Kur = "1";
        orderItem_tah.T_ParaBirimi = "0-TL";
        orderItem_tah.T_TahsilatTutari = String.valueOf(order.GENELTOPLAM);

        orderItem_tah.T_Birim_Tutari = String.valueOf(order.GENELTOPLAM);
        orderItem_tah.T_VadeTarihi = order.TARIH;
        orderItems_tah.add(orderItem_tah);

        String Dizayn_id = Tetra_Sabitler.EN_SON_SECILEN_GOREN_DIZAYN.get("2");
        if (Dizayn_id == null) {
            String[] str = YardimciFonksiyonlar.Dizaynlari_Getir(Tetra_Sabitler.DIZAYNLAR, Tetra_Sabitler.CBaslikBilgi.FtirSip, "'2'", SipToplam_Context);
            if (str.length > 0)
                Dizayn_id = str[0].toString().split("-")[0];
        }

        // yaziciyi bul
        String yazici_id = YardimciFonksiyonlar.Dizayna_Gore_Yazici_Bul(Dizayn_id, SipToplam_Context);
        // A found printer becomes YAZICI_MAKINE_ID before printing.
        if (!yazici_id.equalsIgnoreCase("")) {
            Bluetooth.Bluetooth_Cihaz_Bul(SipToplam_Context, null, false);
            Tetra_Sabitler.YAZICI_MAKINE_ID = yazici_id;
        }
        YardimciFonksiyonlar.Yazdir(qw, order_tah, orderItems_tah, Dizayn_id, SipToplam_Context);

    }

    /**
     * When printing is checked and no design is remembered for this FtirSip, offers the design
     * list (FtirSip 6 and 7 use '0', 2 and 3 use '4', others '1') and remembers the tapped entry.
     * With no designs it shows M2 and unchecks the box. Unchecking here changes neither
     * SIPARIS_TOPLAM_BASIM nor the table.
     */
    protected void Basim_Checkbox_Kontrol(CheckBox chkbasim) {
        // eger checkbox secili ise islemler yapiliyor.
        if (chkbasim.isChecked() == true) {
            String Dizayn_Id = "";
            try {
                Dizayn_Id = Tetra_Sabitler.EN_SON_SECILEN_GOREN_DIZAYN.get(Tetra_Sabitler.CBaslikBilgi.FtirSip);
            } catch (Exception ex) {
            }
            // Eğer daha önce dizayn Id seçildiyse kullanıcıya tekrar sormuyoruz.
            if (Dizayn_Id == null) {
                String tip;
                if (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("6"))
                    tip = "'0'";
                else if (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("7"))
                    tip = "'0'";
                else if (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("3"))
                    tip = "'4'";
                else if (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("2"))
                    tip = "'4'";
                else
                    tip = "'1'";
                final String[] str = YardimciFonksiyonlar.Dizaynlari_Getir(Tetra_Sabitler.DIZAYNLAR, Tetra_Sabitler.CBaslikBilgi.FtirSip, tip, SipToplam_Context);
                if (str.length > 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SipToplam_Context);
                    builder.setTitle(SipToplam_Context.getResources().getString(R.string.kullanici_islemleri_diger_lbl_1).toString());
                    int item = YardimciFonksiyonlar.Secili_Dizayn_Id_Bul(Tetra_Sabitler.DIZAYNLAR, Tetra_Sabitler.CBaslikBilgi.FtirSip, "0", SipToplam_Context);
                    builder.setSingleChoiceItems(str, item, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int item) {
                            Tetra_Sabitler.EN_SON_SECILEN_GOREN_DIZAYN.put(Tetra_Sabitler.CBaslikBilgi.FtirSip, str[item].toString().split("-")[0]);
                            YardimciFonksiyonlar.Son_Islem_Goren_Kayit(Tetra_Sabitler.CBaslikBilgi.FtirSip, str[item].toString().split("-")[0], SipToplam_Context);
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.setButton(SipToplam_Context.getResources().getString(R.string.btn_tamam).toString(), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    alert.show();
                } else {
                    YardimciFonksiyonlar.MessageBox(SipToplam_Context.getResources().getString(R.string.mesaj).toString(), SipToplam_Context.getResources().getString(R.string.M2).toString(), SipToplam_Context);
                    chkbasim.setChecked(false);
                }
            }
        }
    }

    /**
     * Reads view settings from the TBLXMLAYAR rows with TIP '9' and hands each view, with its
     * name, to Nesne_Yetkilendir. Any exception is ignored, and the views after the failing call
     * are then left as they are.
     */
    public void Ayar_Oku() {
        try {
            String SqlTxt = "SELECT * FROM TBLXMLAYAR WHERE TIP='9'";
            Cursor cursor = veritabani_islemleri.Normal_Sorgu(SqlTxt, SipToplam_Context, Tetra_Sabitler.SIRKET_DB_NAME);
            YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtaciklama, "text_aciklama");
            YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtBrutTutar, "txtBrutTutar");

            YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, lblKdvOran1, "lblKdvOran1");
            YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtKdvTutar1, "txtKdvTutar1");
            YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, lblKdvOran2, "lblKdvOran2");
            YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtKdvTutar2, "txtKdvTutar2");
            YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtMalFazIsk, "txtMalFazIsk");

            YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, lblKdvOran3, "lblKdvOran3");
            YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtKdvTutar3, "txtKdvTutar3");
            YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, lblKdvOran4, "lblKdvOran4");
            YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtKdvTutar4, "txtKdvTutar4");
            YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtSatIsk, "txtSatIsk");

            YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, lblKdvOran5, "lblKdvOran5");
            YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtKdvTutar5, "txtKdvTutar5");
            YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtKdvTutar6, "txtKdvTutar6");
            YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, lblKdvOran6, "lblKdvOran6");
            YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtGenelIsk1, "txtGenelIsk1");

            YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtGenelIsk2, "txtGenelIsk2");
            YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtGenelIsk3, "txtGenelIsk3");
            YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtIskTop, "txtIskTop");
            YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtKdvTutari, "txtKdvTutari");
            YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtAraToplam, "txtAraToplam");

            YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtGenelToplam, "txtGenelToplam");
            YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtOdeGun, "txtOdemeGun");
            YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtKalemSayisi, "txtKalemSayisi");
        } catch (Exception ex) {
        }
    }
}
