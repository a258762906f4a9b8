/*
 * Hosts the document entry screens as four tabs: header, lines, totals, and an exit tab whose
 * selection triggers the close logic. The header tab's label is chosen from the current document
 * type in Tetra_Sabitler.CBaslikBilgi. Selecting the exit tab either asks for confirmation, when a
 * document id exists and tracking mode is "0", or clears the header state, restores the central
 * customer and finishes. Selecting the lines tab is refused, and the user sent back to the header,
 * when a condition code is required but empty.
 */
package com.Galvanix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;

public class siparis_islemleri extends TabActivity {
	/**
	 * Con holds the most recently created instance, and Kapat finishes the activity through it.
	 */
	private static Context Con;

	public static TabHost tabHost;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_layout);

		Con = this;
		Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(this,
				true));
		YardimciFonksiyonlar.lockScreenOrientation(this);

		LinearLayout MainLayout;
		MainLayout = (LinearLayout) this.findViewById(R.id.tab_layout_linear);
		Program_Info.Sayfa_Nesne_Boyutlandir(Con, MainLayout);

		// One dialog is built once and reconfigured each time the exit tab is selected.
		final AlertDialog alertDialog = new AlertDialog.Builder(this).create();

		tabHost = (TabHost) this.findViewById(android.R.id.tabhost);
		FrameLayout frameTab = (FrameLayout) this
				.findViewById(android.R.id.tabcontent);

		TabHost.TabSpec baslik_bilgileri;
		TabHost.TabSpec kalem_bilgileri;
		TabHost.TabSpec toplamlar;
		TabHost.TabSpec cikis;

		baslik_bilgileri = tabHost.newTabSpec("tid1");
		kalem_bilgileri = tabHost.newTabSpec("tid2");
		toplamlar = tabHost.newTabSpec("tid3");
		cikis = tabHost.newTabSpec("tid4");

		String baslik = "";
		// Each known IslemTipi maps to a fixed Turkish label, and any other type falls back to the
		// T1 string resource.
		if (Tetra_Sabitler.CBaslikBilgi.IslemTipi == IslemTipleri.MusteriSiparisi)
			baslik = "Müşteri Siparişi";
		else if (Tetra_Sabitler.CBaslikBilgi.IslemTipi == IslemTipleri.SatisFaturasi)
			baslik = "Satış Faturası";
		else if (Tetra_Sabitler.CBaslikBilgi.IslemTipi == IslemTipleri.IadeAlisIrsaliyesi)
			baslik = "İade Alış İrs.";
		else if (Tetra_Sabitler.CBaslikBilgi.IslemTipi == IslemTipleri.AlisFaturasi)
			baslik = "Alış Faturası";
		else if (Tetra_Sabitler.CBaslikBilgi.IslemTipi == IslemTipleri.AlisIadeFaturasi)
			baslik = "İade Alış Faturası";
		else if (Tetra_Sabitler.CBaslikBilgi.IslemTipi == IslemTipleri.AlisZayiIadeFaturasi)
			baslik = "Zayi İade Alış Fat.";
		else if (Tetra_Sabitler.CBaslikBilgi.IslemTipi == IslemTipleri.SatisIrsaliyesi)
			baslik = "Satış İrsaliyesi";
		else if (Tetra_Sabitler.CBaslikBilgi.IslemTipi == IslemTipleri.AlisIrsaliyesi)
			baslik = "Alış İrsaliyesi";
		else if (Tetra_Sabitler.CBaslikBilgi.IslemTipi == IslemTipleri.AlisZayiIadeIrsaliyesi)
			baslik = "Zayi İade Alış İrs.";
		else if (Tetra_Sabitler.CBaslikBilgi.IslemTipi == IslemTipleri.SaticiSiparisi)
			baslik = "Satıcı Siparişi";
		else
			baslik = Con.getResources().getString(R.string.T1).toString();

		baslik_bilgileri.setIndicator(baslik).setContent(
				new Intent(this, siparis_baslik.class)
						.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		kalem_bilgileri.setIndicator(
				Con.getResources().getString(R.string.T2).toString())
				.setContent(
						new Intent(this, siparis_kalem.class)
								.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		toplamlar.setIndicator(
				Con.getResources().getString(R.string.T3).toString())
				.setContent(
						new Intent(this, siparis_toplam.class)
								.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		// Bos is only a placeholder; the real work on this tab happens in the change listener.
		cikis.setIndicator(
				Con.getResources().getString(R.string.T4).toString()).setContent(
				new Intent(this, Bos.class));

		tabHost.addTab(baslik_bilgileri);
		tabHost.addTab(kalem_bilgileri);
		tabHost.addTab(toplamlar);
		tabHost.addTab(cikis);

		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {

				if (tabId.equalsIgnoreCase("tid4")) {
					boolean islem_devam = true;

					alertDialog.setTitle(Con.getResources()
							.getString(R.string.uyari).toString());
					alertDialog.setMessage(Con.getResources()
							.getString(R.string.M64).toString());
					alertDialog.setButton(Con.getResources()
							.getString(R.string.btn_evet).toString(),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// When the document was opened for editing from reports, the
									// header and customer state are kept. The reports flag is
									// reset in both cases.
									if (!Tetra_Sabitler.RAPORLARDAN_DUZENLEME_MODU) {
										YardimciFonksiyonlar
												.CbaslikBilgi_Temizle();
										Cari_bilgilerini_Geri_Yukle();
									}

									Tetra_Sabitler.RAPORLARDAN_DUZENLEME_MODU = false;
									// Any exception from cancelling the barcode timer is ignored
									// so finish() still runs.
									try {
										siparis_kalem.barkod_kontrol_timer
												.cancel();

									} catch (Exception e) {

									}

									finish();
								}
							});
					alertDialog.setButton2(Con.getResources()
							.getString(R.string.btn_hayir).toString(),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// Answering no moves the user back to the lines tab at index
									// 1.
									tabHost.setCurrentTab(1);
								}
							});
					alertDialog.setIcon(R.drawable.icon);

					// Confirmation is asked only when GuidFisno is non-empty and tracking mode is
					// "0". islem_devam then becomes false, so the direct exit below is skipped and
					// the dialog buttons decide instead.
					if (Tetra_Sabitler.CBaslikBilgi.GuidFisno
							.equalsIgnoreCase("") == false
							&& "0".equals(Tetra_Sabitler.BELGE_IZLEME_MODU)) {
						alertDialog.show();
						islem_devam = false;
					} else {
						// In tracking mode "1", the tracked orders for the current customer are
						// deleted and the mode is reset to "0" before leaving.
						if (Tetra_Sabitler.BELGE_IZLEME_MODU
								.equalsIgnoreCase("1")) {
							YardimciFonksiyonlar.Izlenen_Siparisleri_Sil(
									Tetra_Sabitler.CBaslikBilgi.CariKodu, Con);
							Tetra_Sabitler.BELGE_IZLEME_MODU = "0";
						}
					}

					if (islem_devam == true) {
						YardimciFonksiyonlar.CbaslikBilgi_Temizle();
						Cari_bilgilerini_Geri_Yukle();

						finish();

						try {
							siparis_kalem.barkod_kontrol_timer.cancel();

						} catch (Exception e) {

						}

					}

				} else if (tabId.equalsIgnoreCase("tid2")) {
					// When a condition code is required ("1") but none is set, a warning is shown
					// and the header tab is reselected. That reselection fires this listener again
					// with tid1, which matches no branch.
					if (Tetra_Sabitler.KOSUL_ZORUNLUMU.equalsIgnoreCase("1")
							&& Tetra_Sabitler.CBaslikBilgi.KosulKodu
									.equalsIgnoreCase("") == true) {
						YardimciFonksiyonlar.MessageBox(Con.getResources()
								.getString(R.string.uyari).toString(), Con
								.getResources().getString(R.string.M36)
								.toString(), Con);
						tabHost.setCurrentTab(0);
					}

				}

			}
		});
	}

	/**
	 * Reloads the central customer's details into the shared variables only when MERKEZ_CARI_KOD
	 * is non-empty; otherwise nothing changes.
	 */
	private void Cari_bilgilerini_Geri_Yukle() {
		if (Tetra_Sabitler.CB.MERKEZ_CARI_KOD.equalsIgnoreCase("") == false) {
			CariBilgisi _cb = new CariBilgisi();
			_cb.CariBilgisiAl(Tetra_Sabitler.CB.MERKEZ_CARI_KOD,
					Tetra_Sabitler.CB.CARI_KOD2, Con);
			YardimciFonksiyonlar.CariBilgisini_Degiskenlere_Yukle(_cb);
		}
	}

	@Override
	public void onBackPressed() {
	}

	/**
	 * Both button methods have empty bodies and do nothing.
	 */
	public void button_kapat() {

	}

	public void button_goster() {

	}

	public static void Kapat() {
		((Activity) Con).finish();
	}

}
