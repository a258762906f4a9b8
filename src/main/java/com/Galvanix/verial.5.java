package com.Galvanix;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class verial extends Activity {

	private static Button btnkapat;

	public Context con;

	private String[] Sayim_Alanlar = { "INCKEYNO", "SUBE_KODU", "STOK_KODU",
			"DEPO_KODU", "PROMOSYON_KODU", "CEVRIM", "ACIKLAMA", "TARIH",
			"CARI_KODU", "PLASIYER_KODU", "SAYIM_FIAT", "MIKTAR", "MIKTAR2" };

	private String[] Ziyaret_Alanlar = { "ZIYARET_ID", "PLASIYER_KODU",
			"CARI_KODU", "GUID_ZIYARETNO", "ROUTE_ICIMI", "ROUTE_SIRASI",
			"ZIYARET_BASLANGIC", "ZIYARET_BITIS", "NEDEN_KODU", "ZIYARET_NOTU" };

	private String[] KM_Alanlar = { "INCKEYNO", "PLAS_KOD", "BASLAMA_TARIH",
			"BITIS_TARIH", "BASLAMA_KM", "BITIS_KM", "DEPO_KODU", "GUID_FISNO" };

	private String[] Konum_Bil_Alanlar = { "PLASIYER_KODU", "CARI_KODU",
			"ENLEM", "BOYLAM" };

	public ProgressBar Progresbar_Veri_Gonder;
	public ImageView Image_Veri_Gonder;
	public TextView Txt_Veri_Gonder;

	public static boolean islem_devam = true;

	public void Thread_Verigondermeislemi(final IslemTipleri islem_tipi,
			final Boolean progres_varmi, final Context Con,
			final Boolean veri_al, final Boolean kapanis_islemleri) {
		Thread Veri_Gonder = new Thread(new Runnable() {
			public void run() {

				verial.this.runOnUiThread(new Runnable() {
					public void run() {
						if (progres_varmi)
							Nesne_Bicimlendir(Progresbar_Veri_Gonder,
									Image_Veri_Gonder, Txt_Veri_Gonder, 0, 40);
					}
				});
				_verigondermeislemi(islem_tipi, progres_varmi, Con, veri_al,
						kapanis_islemleri);

			}

		});
		Veri_Gonder.start();
	}

	// Sends pending local records to the server, one table group at a time,
	// and updates the progress views while it works.
	public void _verigondermeislemi(final IslemTipleri islem_tipi,
			final Boolean progres_varmi, final Context Con,
			final Boolean veri_al, final Boolean kapanis_islemleri) {

		String Json_Data = "";
		String METHOD_NAME = "";
		Cursor cursor;
		String SOAP_ACTION = "";

		if (islem_tipi == IslemTipleri.YeniCari
				|| islem_tipi == IslemTipleri.Null) {

			cursor = KayitGetir("TBLCASABIT", Cari_Alanlar,
					"PLAS_AKTARIM_TURU=0 AND ONAYTIPI='Y'");

			if (cursor.getCount() > 0) {

				runOnUiThread(new Runnable() {
					public void run() {
						if (progres_varmi)
							Txt_Veri_Gonder.setText("Cari Bilgileri Gönderiliyor");
					}
				});

				METHOD_NAME = "YeniCariKayit_Json";
				SOAP_ACTION = "http://tempuri.org/YeniCariKayit_Json";

				Json_Data = Cursor_Json_Cevir(cursor);

				islem_devam = KayitGonder(Json_Data, "", "", "TBLCASABIT",
						"CARI_KOD", "PLAS_AKTARIM_TURU", METHOD_NAME,
						SOAP_ACTION);

			}

		}

		if (islem_tipi == IslemTipleri.Tahsilat
				|| islem_tipi == IslemTipleri.Null) {
			cursor = KayitGetir("TBLNAKIT", Tah_Nakit_Alanlar,
					"PLAS_AKTARIM_TURU=0");
			if (cursor.getCount() > 0) {

				runOnUiThread(new Runnable() {
					public void run() {
						if (progres_varmi)
							Txt_Veri_Gonder
									.setText("Nakit Tahsilat Bilgileri Gönderiliyor");
					}
				});

				METHOD_NAME = "YeniNakitTahsilatKayit_Json";
				SOAP_ACTION = "http://tempuri.org/YeniNakitTahsilatKayit_Json";

				Json_Data = Cursor_Json_Cevir(cursor);

				String Json_Data1 = "";

				try {
					String ozel_hesap_sql = "SELECT TBLOZELHESAP.* FROM TBLOZELHESAP INNER JOIN TBLNAKIT ON TBLNAKIT.TAHSILAT_NO=TBLOZELHESAP.TAHSILAT_NO WHERE PLAS_AKTARIM_TURU=0";

					Cursor cursor1 = KayitGetir(ozel_hesap_sql);
					if (cursor1.getCount() > 0) {
						Json_Data1 = Cursor_Json_Cevir(cursor1);
					}
				} catch (Exception e2) {

				}

				islem_devam = KayitGonder(Json_Data, Json_Data1, "", "TBLNAKIT",
						"TAHSILAT_NO", "PLAS_AKTARIM_TURU", METHOD_NAME,
						SOAP_ACTION);

			}

			cursor = KayitGetir("TBLKKARTI", Tah_Kredi_Alanlar,
					"PLAS_AKTARIM_TURU=0");
			if (cursor.getCount() > 0) {

				runOnUiThread(new Runnable() {
					public void run() {
						if (progres_varmi)
							Txt_Veri_Gonder
									.setText("K.Kartı Tahsilat Bilgileri Gönderiliyor");
					}
				});

				METHOD_NAME = "YeniKKartiTahsilatKayit_Json";
				SOAP_ACTION = "http://tempuri.org/YeniKKartiTahsilatKayit_Json";

				Json_Data = Cursor_Json_Cevir(cursor);

				String Json_Data1 = "";

				try {
					String ozel_hesap_sql = "SELECT TBLOZELHESAP.* FROM TBLOZELHESAP INNER JOIN TBLKKARTI ON TBLKKARTI.TAHSILAT_NO=TBLOZELHESAP.TAHSILAT_NO WHERE PLAS_AKTARIM_TURU=0";

					Cursor cursor1 = KayitGetir(ozel_hesap_sql);
					if (cursor1.getCount() > 0) {
						Json_Data1 = Cursor_Json_Cevir(cursor1);
					}
				} catch (Exception e2) {

				}

				islem_devam = KayitGonder(Json_Data, Json_Data1, "", "TBLKKARTI",
						"TAHSILAT_NO", "PLAS_AKTARIM_TURU", METHOD_NAME,
						SOAP_ACTION);

			}

			cursor = KayitGetir("TBLMCEK", Tah_Cek_Alanlar,
					"PLAS_AKTARIM_TURU=0 AND (TAHSIL_EDILECEK_CEK=0 OR (TAHSIL_EDILECEK_CEK=1 AND SC_SONDUR='O'))");
			if (cursor.getCount() > 0) {

				runOnUiThread(new Runnable() {
					public void run() {
						if (progres_varmi)
							Txt_Veri_Gonder.setText("Çek Tahsilat Bilgileri Gönderiliyor");
					}
				});

				METHOD_NAME = "YeniMCekTahsilatKayit_Json";
				SOAP_ACTION = "http://tempuri.org/YeniMCekTahsilatKayit_Json";

				Json_Data = Cursor_Json_Cevir(cursor);

				String Json_Data1 = "";

				try {
					String ozel_hesap_sql = "SELECT TBLOZELHESAP.* FROM TBLOZELHESAP INNER JOIN TBLMCEK ON TBLMCEK.TAHSILAT_NO=TBLOZELHESAP.TAHSILAT_NO WHERE PLAS_AKTARIM_TURU=0 AND TAHSIL_EDILECEK_CEK=0";

					Cursor cursor1 = KayitGetir(ozel_hesap_sql);
					if (cursor1.getCount() > 0) {
						Json_Data1 = Cursor_Json_Cevir(cursor1);
					}
				} catch (Exception e2) {

				}

				islem_devam = KayitGonder(Json_Data, Json_Data1, "", "TBLMCEK",
						"TAHSILAT_NO", "PLAS_AKTARIM_TURU", METHOD_NAME,
						SOAP_ACTION);

			}
			cursor = KayitGetir("TBLMSEN", Tah_Senet_Alanlar,
					"PLAS_AKTARIM_TURU=0 AND (TAHSIL_EDILECEK_SENET=0 OR (TAHSIL_EDILECEK_SENET=1 AND YEDEK3<>'' AND FIRMADOVTUT<>''))");
			if (cursor.getCount() > 0) {

				runOnUiThread(new Runnable() {
					public void run() {
						if (progres_varmi)
							Txt_Veri_Gonder
									.setText("Senet Tahsilat Bilgileri Gönderiliyor");
					}
				});

				METHOD_NAME = "YeniMSenTahsilatKayit_Json";
				SOAP_ACTION = "http://tempuri.org/YeniMSenTahsilatKayit_Json";

				Json_Data = Cursor_Json_Cevir(cursor);

				String Json_Data1 = "";

				try {
					String ozel_hesap_sql = "SELECT TBLOZELHESAP.* FROM TBLOZELHESAP INNER JOIN TBLMSEN ON TBLMSEN.TAHSILAT_NO=TBLOZELHESAP.TAHSILAT_NO WHERE PLAS_AKTARIM_TURU=0 AND TAHSIL_EDILECEK_SENET=0";

					Cursor cursor1 = KayitGetir(ozel_hesap_sql);
					if (cursor1.getCount() > 0) {
						Json_Data1 = Cursor_Json_Cevir(cursor1);
					}
				} catch (Exception e2) {

				}

				islem_devam = KayitGonder(Json_Data, Json_Data1, "", "TBLMSEN",
						"TAHSILAT_NO", "PLAS_AKTARIM_TURU", METHOD_NAME,
						SOAP_ACTION);

			}
			cursor = KayitGetir("TBLHAVALE", Tah_Havale,
					"PLAS_AKTARIM_TURU=0");
			if (cursor.getCount() > 0) {

				runOnUiThread(new Runnable() {
					public void run() {
						if (progres_varmi)
							Txt_Veri_Gonder
									.setText("Havale Bilgileri Gönderiliyor");
					}
				});

				METHOD_NAME = "YeniHavaleKayit_Json";
				SOAP_ACTION = "http://tempuri.org/YeniHavaleKayit_Json";

				Json_Data = Cursor_Json_Cevir(cursor);

				String Json_Data1 = "";

				try {
					String ozel_hesap_sql = "SELECT TBLOZELHESAP.* FROM TBLOZELHESAP INNER JOIN TBLHAVALE ON TBLHAVALE.TAHSILAT_NO=TBLOZELHESAP.TAHSILAT_NO WHERE PLAS_AKTARIM_TURU=0";

					Cursor cursor1 = KayitGetir(ozel_hesap_sql);
					if (cursor1.getCount() > 0) {
						Json_Data1 = Cursor_Json_Cevir(cursor1);
					}
				} catch (Exception e2) {

				}

				islem_devam = KayitGonder(Json_Data, Json_Data1, "", "TBLHAVALE",
						"TAHSILAT_NO", "PLAS_AKTARIM_TURU", METHOD_NAME,
						SOAP_ACTION);

			}
		}

		if (islem_tipi == IslemTipleri.Sayim || islem_tipi == IslemTipleri.Null) {
			cursor = KayitGetir("TBLSAYIM", Sayim_Alanlar,
					"PLAS_AKTARIM_TURU=0");

			if (cursor.getCount() > 0) {

				runOnUiThread(new Runnable() {
					public void run() {
						if (progres_varmi)
							Txt_Veri_Gonder.setText("Sayım Bilgileri Gönderiliyor");
					}
				});

				METHOD_NAME = "SayimKayit_Json";
				SOAP_ACTION = "http://tempuri.org/SayimKayit_Json";

				Json_Data = Cursor_Json_Cevir(cursor);
				islem_devam = KayitGonder(Json_Data, "", "", "TBLSAYIM",
						"INCKEYNO", "PLAS_AKTARIM_TURU", METHOD_NAME,
						SOAP_ACTION);

			}

		}

		if (islem_tipi == IslemTipleri.Anket_Sonuc
				|| islem_tipi == IslemTipleri.Null) {
			cursor = KayitGetir("TBLANKETSONUC", Anket_Sonuc_Alanlar,
					"MRK_AKTARILDI=0");

			if (cursor.getCount() > 0) {

				runOnUiThread(new Runnable() {
					public void run() {
						if (progres_varmi)
							Txt_Veri_Gonder.setText("Anket Bilgileri Gönderiliyor");
					}
				});

				METHOD_NAME = "YeniAnketSonucKayit_Json";
				SOAP_ACTION = "http://tempuri.org/YeniAnketSonucKayit_Json";

				Json_Data = Cursor_Json_Cevir(cursor);
				islem_devam = KayitGonder(Json_Data, "", "", "TBLANKETSONUC",
						"INCKEYNO", "MRK_AKTARILDI", METHOD_NAME, SOAP_ACTION);

				METHOD_NAME = "Resim_Kaydet";

				// Position before the first row so the loop visits every row
				cursor.moveToPosition(-1);

				while (cursor.moveToNext()) {
					if (!cursor.getString(
							cursor.getColumnIndex("RESIM_GUID")).equalsIgnoreCase(
							""))

					{

						String veri = getEncodeData("/sdcard/MobetraPlus/"
								+ cursor.getString(
										cursor.getColumnIndex("RESIM_GUID"))
										+ ".jpeg");

						Servis servis = new Servis();

						List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
								4);

						nameValuePairs
						.add(new BasicNameValuePair(
								"userID",
								Tetra_Sabitler.PLASIYER_ID));
						nameValuePairs
						.add(new BasicNameValuePair(
								"ProfileID",
								Tetra_Sabitler.PROFIL_ID));
						nameValuePairs
						.add(new BasicNameValuePair(
								"Password",
								Tetra_Sabitler.PLASIYER_SIFRE));
						nameValuePairs
						.add(new BasicNameValuePair(
								"serverID",
								Tetra_Sabitler.SERVER_ID));
						nameValuePairs
						.add(new BasicNameValuePair(
								"Dosya_Name",
								cursor.getString(cursor
										.getColumnIndex("RESIM_GUID"))));

						nameValuePairs.add(new BasicNameValuePair(
								"Dosya_Str", veri));

						nameValuePairs.add(new BasicNameValuePair("Key",
								Tetra_Sabitler.VERIAL_KEY));

						try {
							servis.Servis_Veri_Al(METHOD_NAME, nameValuePairs);
						} catch (Exception e) {
							e.printStackTrace();
						}

					}

				}

			}
		}

		if (islem_tipi == IslemTipleri.Null) {

			runOnUiThread(new Runnable() {
				public void run() {
					if (progres_varmi)
						Txt_Veri_Gonder
						.setText("Müşteri Siparişleri Gönderiliyor");
				}
			});

			Siparis_Fatura_Gonder("6", "2");

			runOnUiThread(new Runnable() {
				public void run() {
					if (progres_varmi)
						Txt_Veri_Gonder.setText("Satış Faturaları Gönderiliyor");
				}
			});

			Siparis_Fatura_Gonder("1", "2");
			Siparis_Fatura_Gonder("1", "1");

			runOnUiThread(new Runnable() {
				public void run() {
					if (progres_varmi)
						Txt_Veri_Gonder
						.setText("İade Alış İrsaliyeleri Gönderiliyor");
				}
			});

			Siparis_Fatura_Gonder("4", "4");

			runOnUiThread(new Runnable() {
				public void run() {
					if (progres_varmi)
						Txt_Veri_Gonder.setText("Alış Faturaları Gönderiliyor");
				}
			});

			Siparis_Fatura_Gonder("2", "2");

			runOnUiThread(new Runnable() {
				public void run() {
					if (progres_varmi)
						Txt_Veri_Gonder
						.setText("İade Alış Faturaları Gönderiliyor");
				}
			});

			Siparis_Fatura_Gonder("2", "4");

			runOnUiThread(new Runnable() {
				public void run() {
					if (progres_varmi)
						Txt_Veri_Gonder
						.setText("Zayi İade Alış Faturaları Gönderiliyor");
				}
			});

			Siparis_Fatura_Gonder("2", "5");

			runOnUiThread(new Runnable() {
				public void run() {
					if (progres_varmi)
						Txt_Veri_Gonder
						.setText("Satış İrsaliyeleri Gönderiliyor");
				}
			});

			Siparis_Fatura_Gonder("3", "2");

			Siparis_Fatura_Gonder("3", "1");

			runOnUiThread(new Runnable() {
				public void run() {
					if (progres_varmi)
						Txt_Veri_Gonder.setText("Alış İrsaliyeleri Gönderiliyor");
				}
			});

			Siparis_Fatura_Gonder("4", "2");

			runOnUiThread(new Runnable() {
				public void run() {
					if (progres_varmi)
						Txt_Veri_Gonder
						.setText("Zayi İade Alış İrsaliyeleri Gönderiliyor");
				}
			});

			Siparis_Fatura_Gonder("4", "5");

			runOnUiThread(new Runnable() {
				public void run() {
					if (progres_varmi)
						Txt_Veri_Gonder
						.setText("Satıcı Siparişleri Gönderiliyor");
				}
			});

			Siparis_Fatura_Gonder("7", "2");

			runOnUiThread(new Runnable() {
				public void run() {
					if (progres_varmi)
						Txt_Veri_Gonder.setText("DAT Bilgileri Gönderiliyor");
				}
			});

			Siparis_Fatura_Gonder("12", "0");
			Siparis_Fatura_Gonder("13", "0");
		}

		if (islem_tipi == IslemTipleri.Ziyaret
				|| islem_tipi == IslemTipleri.Null) {
			cursor = KayitGetir("TBLZIYARET", Ziyaret_Alanlar,
					"PLAS_AKTARIM_TURU=0");

			if (cursor.getCount() > 0) {

				METHOD_NAME = "YeniZiyaretKayit_Json";
				SOAP_ACTION = "http://tempuri.org/YeniZiyaretKayit_Json";

				Json_Data = Cursor_Json_Cevir(cursor);
				islem_devam = KayitGonder(Json_Data, "", "", "TBLZIYARET",
						"GUID_ZIYARETNO", "PLAS_AKTARIM_TURU", METHOD_NAME,
						SOAP_ACTION);

			}

		}

		if (islem_tipi == IslemTipleri.Null) {
			cursor = KayitGetir("TBLKM", KM_Alanlar,
					"PLAS_AKTARIM_TURU=0 AND BASLAMA_KM>0 AND BITIS_KM>0");

			if (cursor.getCount() > 0) {

				METHOD_NAME = "YeniKMKayit_Json";
				SOAP_ACTION = "http://tempuri.org/YeniKMKayit_Json";

				Json_Data = Cursor_Json_Cevir(cursor);

				islem_devam = KayitGonder(Json_Data, "", "", "TBLKM", "INCKEYNO",
						"PLAS_AKTARIM_TURU", METHOD_NAME,SOAP_ACTION);
			}

		}

		if (islem_tipi == IslemTipleri.Null) {

			cursor = KayitGetir("TBLKONUMBILGISI", Konum_Bil_Alanlar,
					"MRK_AKTARILDI=0");

			if (cursor.getCount() > 0) {

				METHOD_NAME = "YeniKonumKayit_Json";
				SOAP_ACTION = "http://tempuri.org/YeniKonumKayit_Json";

				Json_Data = Cursor_Json_Cevir(cursor);
				islem_devam = KayitGonder(Json_Data, "", "", "TBLKONUMBILGISI",
						"CARI_KODU", "MRK_AKTARILDI", METHOD_NAME, SOAP_ACTION);
			}

		}

		if (kapanis_islemleri) {
			String[] tablolar = { "TBLNAKIT", "TBLKKARTI", "TBLMCEK",
					"TBLMSEN", "TBLBELGEBASLIK", "TBLZIYARET" };

			for (int i = 0; i < tablolar.length; i++) {
				veritabani_islemleri.VerileriSil(tablolar[i],
						"PLAS_AKTARIM_TURU='1' OR " + "PLAS_AKTARIM_TURU='3' OR "
								+ "PLAS_AKTARIM_TURU='5' ", Con,
								Tetra_Sabitler.SIRKET_DB_NAME);

			}
		}

		runOnUiThread(new Runnable() {
			public void run() {
				if (progres_varmi)
					Alma_Islemi_Bitti(
							Progresbar_Veri_Gonder,
							Image_Veri_Gonder,
							Txt_Veri_Gonder,
							con.getResources().getString(R.string.M138)
							.toString());

			}
		});

		if (progres_varmi) {

			if (!veri_al) {

				runOnUiThread(new Runnable() {
					public void run() {

						button_durum_belirle(false);
						btnkapat.setEnabled(true);
						Verial_Süresi();
					}
				});

			} else {
				verialmaislemi();
			}
		}

	}
}
