package com.Galvanix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class verial extends Activity {
	private static LinearLayout linearverial;
	public Context con;
	private static Button btnkapat, btnVeriAl, btnVeriGonder, btnVeriGonderAl;
	public static boolean islem_devam = true;
	public static Boolean otomatik_calis = false;
	public static int modul_id = 0;
	public TextView text_verial_suresi;
	public veritabani tablo;
	private String[] Tah_Kredi_Alanlar = { "SUBE_KODU", "ISLETME_KODU", "MAKBUZ_NO", "TARIH", "CARI_KOD", "CARI_ISIM", "TUTAR", "PARA_BIRIMI", "BIRIM_FIYATI", "NAKIT_TUTARI", "IPTAL_FLG", "TAHSILAT_NO", "ACIKLAMA", "PROJE_KODU", "KKARTI_NO", "SON_KUL_AY", "SON_KUL_YIL", "ISLEM_TURU",
			"KKARTI_BANKA", "KKARTI_TIPI", "KART_SAHIBI", "GUVENLIK_NUMARASI", "CEKIM_TARIHI", "KART_KOD", "KART_ISIM", "PLASIYER_KODU", "KAYIT_YAPAN_KULLANICI", "EMAIL", "SOZLESME_KODU", "SOZLESME_DETAY_INCKEYNO", "CEK_SENET_KKARTI" };
	private String[] Tah_Cek_Alanlar = { "SUBE_KODU", "ISLETME_KODU", "MAKBUZ_NO", "TARIH", "VADE_TARIHI", "CARI_KOD", "CARI_ISIM", "TUTAR", "PARA_BIRIMI", "BIRIM_FIYATI", "NAKIT_TUTARI", "IPTAL_FLG", "TAHSILAT_NO", "ACIKLAMA", "PROJE_KODU", "BANKA_ISMI",
			"BANKA_HESAP_NO", "ASIL_BORCLU", "ASIL_BORCLU_FLG", "CEK_SUBE", "CEK_IL", "CEK_ILCE", "CEK_NO", "PLASIYER_KODU", "KAYIT_YAPAN_KULLANICI", "EMAIL", "TAHSIL_EDILECEK_CEK", "TAHSILAT_TARIHI", "SC_SONDUR", "IBAN_NO" };
	private String[] Tah_Senet_Alanlar = { "SUBE_KODU", "ISLETME_KODU", "MAKBUZ_NO", "TARIH", "CARI_KOD", "CARI_ISIM", "TUTAR", "PARA_BIRIMI", "BIRIM_FIYATI", "NAKIT_TUTARI", "IPTAL_FLG", "TAHSILAT_NO", "ACIKLAMA", "PROJE_KODU", "VADE_TARIHI", "SENET_NO",
			"ASIL_BORCLU", "ASIL_BORCLU_FLG", "SENET_SUBE", "SENET_IL", "SENET_ILCE", "PLASIYER_KODU", "KAYIT_YAPAN_KULLANICI", "EMAIL", "TAHSIL_EDILECEK_SENET", "TAHSILAT_TARIHI", "FIRMADOVTUT", "YEDEK3", "SC_SONDUR" };
	private String[] Tah_Havale = { "SUBE_KODU", "ISLETME_KODU", "MAKBUZ_NO", "TARIH", "CARI_KOD", "CARI_ISIM", "TUTAR", "PARA_BIRIMI", "NAKIT_TUTARI", "IPTAL_FLG", "TAHSILAT_NO", "ACIKLAMA", "PROJE_KODU", "BANKA", "PLASIYER_KODU", "KAYIT_YAPAN_KULLANICI" };
	private String[] Ziyaret_Alanlar = { "ZIYARET_ID", "PLASIYER_KODU", "CARI_KODU", "GUID_ZIYARETNO", "ROUTE_ICIMI", "ROUTE_SIRASI", "ZIYARET_BASLANGIC", "ZIYARET_BITIS", "NEDEN_KODU", "ZIYARET_NOTU" };
	private String[] KM_Alanlar = { "INCKEYNO", "PLAS_KOD", "BASLAMA_TARIH", "BITIS_TARIH", "BASLAMA_KM", "BITIS_KM", "DEPO_KODU", "GUID_FISNO" };
	private String[] Konum_Bil_Alanlar = { "PLASIYER_KODU", "CARI_KODU", "ENLEM", "BOYLAM" };
	private String[] Cari_Grup_Kodlari = { "TBLCAGRUP", "TBLCARIKOD1", "TBLCARIKOD2", "TBLCARIKOD3", "TBLCARIKOD4", "TBLCARIKOD5" };
	private String[] Stok_Grup_Kodlari = { "TBLSTGRUP", "TBLSTOKKOD1", "TBLSTOKKOD2", "TBLSTOKKOD3", "TBLSTOKKOD4", "TBLSTOKKOD5" };
	private String[] Anket_Sonuc_Alanlar = { "INCKEYNO", "ANKET_ADI", "CARI_KOD", "TARIH", "CEVAP", "ANKET_NO", "SORU_NO", "SORU_BASLIK", "SORU_ACIKLAMA",
			"CEVAP_1", "CEVAP_2", "CEVAP_3", "CEVAP_4", "CEVAP_5", "CEVAP_6", "CEVAP_7", "CEVAP_8", "CEVAP_9", "CEVAP_10", "CEVAP_DIGER", "RESIM_GUID", "KAYIT_TARIHI", "DUZELTME_TARIHI" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		tablo = new veritabani(this, Tetra_Sabitler.SIRKET_DB_NAME);

		con = this;
		setContentView(R.layout.verial);
		Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(verial.this, true));
		YardimciFonksiyonlar.lockScreenOrientation(this);
		LinearLayout MainLayout = (LinearLayout) findViewById(R.id.verial_mainLayout);
		Program_Info.Sayfa_Nesne_Boyutlandir(con, MainLayout);

		text_verial_suresi = (TextView) findViewById(R.id.text_verial_suresi);

		btnVeriGonder = (Button) findViewById(R.id.btnVeriGonder);
		btnVeriGonderAl = (Button) findViewById(R.id.btnVeriGonderAl);
		btnVeriAl = (Button) findViewById(R.id.btnVeriAl);
		btnkapat = (Button) findViewById(R.id.Btn_Kapat);
		linearverial = (LinearLayout) findViewById(R.id.liner_verial);

		islem_devam = true;
		Tetra_Sabitler.URL = Tetra_Sabitler.YEREL_IP;
		if (Tetra_Sabitler.GONDER_AL_ZORUNLU_OLSUN.equalsIgnoreCase("1")) {
			btnVeriAl.setEnabled(false);
			btnVeriGonder.setEnabled(false);
		}

		btnkapat.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				verial.this.finish();
			}
		});

		btnVeriAl.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				verial.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				btntamam_islevi(true, false);

			}
		});

		btnVeriGonder.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				btntamam_islevi(false, true);
			}
		});

		btnVeriGonder.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {

				verial.this.registerForContextMenu(btnVeriGonder);

				return false;
			}
		});

		btnVeriGonderAl.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				btntamam_islevi(true, true);
			}
		});

		if (otomatik_calis) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			if (modul_id == 0) {
				// veri çekme
				btntamam_islevi(true, false);
			} else if (modul_id == 1) {
				// veri çekme
				if (Tetra_Sabitler.GONDER_AL_ZORUNLU_OLSUN.equalsIgnoreCase("1")) {
					btntamam_islevi(true, true);
				} else {
					btntamam_islevi(true, false);
				}

			} else if (modul_id == 2) {
				// veri gönderme ve çekme
				btntamam_islevi(true, true);
			}
		}

		check_kontrolu();

	}

	@Override
	public void onBackPressed() {
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);

		menu.clear();
		menu.setHeaderTitle(con.getResources().getString(R.string.M180).toString());
		menu.add(0, v.getId(), 0, con.getResources().getString(R.string.M181).toString());
	}

	@Override
	public boolean onContextItemSelected(final MenuItem item) {
		boolean Donus = false;
		if (item.getTitle().toString().equalsIgnoreCase(con.getResources().getString(R.string.M181).toString())) {

			Tum_Belgerleri_Tekrar_Gonder();
			Donus = true;
		}
		return Donus;

	}

}
