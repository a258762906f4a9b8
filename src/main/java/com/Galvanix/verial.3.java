package com.Galvanix;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Hashtable;

public class verial extends Activity {

	private static Button btnkapat;
	private static LinearLayout linearverial;
	private String Cari_Tarih, Cari_Tombston_Tarih;
	private String StokBar_Tarih, StokBar_Tombston_Tarih;
	private String Dizayn_Baslik_Tarih, Dizayn_Baslik_Tombston_Tarih;
	private String Dizayn_Kalem_Tarih, Dizayn_Kalem_Tombston_Tarih;
	private String Kosul_Mas_Tarih, Kosul_Mas_Tombston_Tarih;
	private String Kosul_Detay_Tarih, Kosul_Detay_Tombston_Tarih;
	private String Cek_Bankalar_Tarih, Cek_Bankalar_Tombston_Tarih;
	private String Cari_Haraket_Tarih, Cari_Haraket_Tombston_Tarih;
	private String Plas_Ziyaret_Tarih, Plas_Ziyaret_Tombston_Tarih;
	private String Dag_Neden_Kod_Tarih, Dag_Neden_Kod_Tombston_Tarih;
	private String Kosul_Genel_Tarih, Kosul_Genel_Tombston_Tarih;
	private String Kosul_Vade_Gunu_Tarih, Kosul_Vade_Gunu_Tombston_Tarih;
	private String Ozel_Kod1_Tarih, Ozel_Kod1_Tombston_Tarih;
	private String Ozel_Kod2_Tarih, Ozel_Kod2_Tombston_Tarih;
	private String Proje_Tarih, Proje_Tombston_Tarih;
	private String Banka_Sozlesme_Tarih, Banka_Sozlesme_Tombston_Tarih;
	private String Banka_Sozlesme_Detay_Tarih,
			Banka_Sozlesme_Detay_Tombston_Tarih;
	private String Hesap_Bilgileri_Tarih, Hesap_Bilgileri_Tombston_Tarih;
	private String Anket_Sabit_Tarih, Anket_Kalem_Tarih;
	private String Carisk_Tarih, Carisk_Tombston_Tarih;
	private String Fatuno_Tarih, Fatuno_Tombston_Tarih;
	private String CariskTop_Tarih, CariskTop_Tombston_Tarih;
	private String Banka_Tarih, Banka_Tombston_Tarih;
	private String DagBolgeSabit_Tarih, DagBolgeSabit_Tombston_Tarih;
	private String Km_Tarih, Km_Tombston_Tarih;
	private String Kosulek_Tarih, Kosulek_Tombston_Tarih;
	private String Kisitli_Iskonto_Tarih, Kisitli_Iskonto_Tombston_Tarih;
	private String Cari_Kosul_Tarih, Cari_Kosul_Tombston_Tarih;
	private String EFatCari_Tarih, EFatCari_Tombston_Tarih;
	private String Alinan_Tarih;
	private String CariGrup_Tarih, CariGrup_Tombston_Tarih;
	private String CariKod1_Tarih, CariKod1_Tombston_Tarih;
	private String CariKod2_Tarih, CariKod2_Tombston_Tarih;
	private String CariKod3_Tarih, CariKod3_Tombston_Tarih;
	private String CariKod4_Tarih, CariKod4_Tombston_Tarih;
	private String CariKod5_Tarih, CariKod5_Tombston_Tarih;
	public ImageView Image_Anket;
	public ImageView Image_Demirbas;
	public ImageView Image_Diger;
	public ImageView Image_Dizayn;
	public ImageView Image_Kosul;
	public ImageView Image_Musteriler;
	public ImageView Image_Musteriler_Har;
	public ImageView Image_Parametreler;
	public ImageView Image_Rota;
	public ImageView Image_Siparis_Bilgileri;
	public ImageView Image_Tahsilat;
	public ImageView Image_Urunler;
	public ImageView Image_Veri_Gonder;
	public ProgressBar Progresbar_Anket;
	public ProgressBar Progresbar_Demirbas;
	public ProgressBar Progresbar_Diger;
	public ProgressBar Progresbar_Dizayn;
	public ProgressBar Progresbar_Kosul;
	public ProgressBar Progresbar_Musteriler;
	public ProgressBar Progresbar_Musteriler_Har;
	public ProgressBar Progresbar_Parametreler;
	public ProgressBar Progresbar_Rota;
	public ProgressBar Progresbar_Siparis_Bilgileri;
	public ProgressBar Progresbar_Tahsilat;
	public ProgressBar Progresbar_Urunler;
	public ProgressBar Progresbar_Veri_Gonder;
	public static Boolean otomatik_calis = false;
	public static Dictionary<Integer, ArrayList<Alinan_Kayitlar>> Grup_Alinan_Kayit_Sayilari;
	public static int modul_id = 0;

	private void btntamam_islevi(Boolean veri_al, Boolean veri_gonder) {

		button_durum_belirle(true);
		btnkapat.setEnabled(false);
		if (linearverial.getChildCount() > 0) {
			text_verial_suresi.setText("");
			linearverial.removeAllViews();
		}
		Progresbar_Parametreler = new ProgressBar(con, null,
				android.R.attr.progressBarStyleSmall);
		Progresbar_Parametreler.getIndeterminateDrawable().setColorFilter(
				0xFFFF0000, PorterDuff.Mode.MULTIPLY);
		Image_Parametreler = new ImageView(con);
		Txt_Parametreler = new TextView(con);
		Txt_Parametreler.setId(100000);
		Nesne_Olustur(Progresbar_Parametreler, Image_Parametreler,
				Txt_Parametreler, con.getResources().getString(R.string.M123)
						.toString());

		if (veri_gonder == true) {
			Progresbar_Veri_Gonder = new ProgressBar(con, null,
					android.R.attr.progressBarStyleSmall);
			Image_Veri_Gonder = new ImageView(con);
			Txt_Veri_Gonder = new TextView(con);
			Nesne_Olustur(Progresbar_Veri_Gonder, Image_Veri_Gonder,
					Txt_Veri_Gonder, con.getResources().getString(R.string.M124)
							.toString());
		}
		if (veri_al == true) {
			Grup_Alinan_Kayit_Sayilari = new Hashtable<Integer, ArrayList<Alinan_Kayitlar>>();
			Musteri_Bilgileri_Toplam = 0;
			Musteri_Hareket_Toplam = 0;
			Urun_Bilgileri_Toplam = 0;
			Kosul_Bilgileri_Toplam = 0;
			Dizayn_Bilgileri_Toplam = 0;
			Tahsilat_Bilgileri_Toplam = 0;
			Diger_Bilgileri_Toplam = 0;
			Root_Toplam = 0;
			Siparis_Bilgileri_Toplam = 0;
			Cari_Tarih = Tablo_Alinma_Tarihi_Getir("TBLCASABIT", "", con);
			Stok_Tarih = Tablo_Alinma_Tarihi_Getir("TBLSTSABIT", "", con);
			StokPh_Tarih = Tablo_Alinma_Tarihi_Getir("TBLSTOKPH", "", con);
			StokBar_Tarih = Tablo_Alinma_Tarihi_Getir("TBLSTOKBAR", "", con);
			Dizayn_Baslik_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TETMOBETRADIZAYNSABIT", "", con);
			Dizayn_Kalem_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TETMOBETRADIZAYNKALEM", "", con);
			Kosul_Mas_Tarih = Tablo_Alinma_Tarihi_Getir("TBLKOSULMAS", "", con);
			Kosul_Detay_Tarih = Tablo_Alinma_Tarihi_Getir("TBLKOSDETAY", "",
					con);
			Stok_Fiat_Tarih = Tablo_Alinma_Tarihi_Getir("TBLSTOKFIAT", "", con);
			Cek_Bankalar_Tarih = Tablo_Alinma_Tarihi_Getir("TBLCEKBANKA", "",
					con);
			StokKoli_Tarih = Tablo_Alinma_Tarihi_Getir("TBLSTOKKOLI", "", con);
			Cari_Haraket_Tarih = Tablo_Alinma_Tarihi_Getir("TBLCAHAR", "", con);
			Plas_Ziyaret_Tarih = Tablo_Alinma_Tarihi_Getir("TBLDAGPLASZIYARET",
					"", con);
			Dag_Neden_Kod_Tarih = Tablo_Alinma_Tarihi_Getir("TBLDAGNEDENKOD",
					"", con);
			Kosul_Genel_Tarih = Tablo_Alinma_Tarihi_Getir("TBLKOSGENEL", "", con);
			Kosul_Vade_Gunu_Tarih = Tablo_Alinma_Tarihi_Getir("TBLCEKBANKA",
					"", con);
			Ozel_Kod1_Tarih = Tablo_Alinma_Tarihi_Getir("TBLOZELKOD1", "", con);
			Ozel_Kod2_Tarih = Tablo_Alinma_Tarihi_Getir("TBLOZELKOD2", "", con);
			Proje_Tarih = Tablo_Alinma_Tarihi_Getir("TBLPROJE", "", con);
			Carisk_Tarih = Tablo_Alinma_Tarihi_Getir("TBLCARISK", "", con);
			Fatuno_Tarih = Tablo_Alinma_Tarihi_Getir("TBLFATUNO", "", con);
			CariskTop_Tarih = Tablo_Alinma_Tarihi_Getir("TBLCARISKTOP", "", con);
			EFatCari_Tarih = Tablo_Alinma_Tarihi_Getir("TBLEFATCARI", "", con);
			Banka_Tarih = Tablo_Alinma_Tarihi_Getir("TBLBANKA", "", con);
			DagBolgeSabit_Tarih = Tablo_Alinma_Tarihi_Getir("TBLDAGBOLGESABIT",
					"", con);
			Km_Tarih = Tablo_Alinma_Tarihi_Getir("TBLKM", "", con);
			Kosulek_Tarih = Tablo_Alinma_Tarihi_Getir("TBLKOSULEK", "", con);
			Kisitli_Iskonto_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLKISITLIISKONTO", "", con);
			Cari_Kosul_Tarih = Tablo_Alinma_Tarihi_Getir("TBLCARIKOSUL", "", con);
			CariGrup_Tarih = Tablo_Alinma_Tarihi_Getir("TBLCAGRUP", "", con);
			CariKod1_Tarih = Tablo_Alinma_Tarihi_Getir("TBLCARIKOD1", "", con);
			CariKod2_Tarih = Tablo_Alinma_Tarihi_Getir("TBLCARIKOD2", "", con);
			CariKod3_Tarih = Tablo_Alinma_Tarihi_Getir("TBLCARIKOD3", "", con);
			CariKod4_Tarih = Tablo_Alinma_Tarihi_Getir("TBLCARIKOD4", "", con);
			CariKod5_Tarih = Tablo_Alinma_Tarihi_Getir("TBLCARIKOD5", "", con);
			StokGrup_Tarih = Tablo_Alinma_Tarihi_Getir("TBLSTGRUP", "", con);
			StokKod1_Tarih = Tablo_Alinma_Tarihi_Getir("TBLSTOKKOD1", "", con);
			StokKod2_Tarih = Tablo_Alinma_Tarihi_Getir("TBLSTOKKOD2", "", con);
			StokKod3_Tarih = Tablo_Alinma_Tarihi_Getir("TBLSTOKKOD3", "", con);
			StokKod4_Tarih = Tablo_Alinma_Tarihi_Getir("TBLSTOKKOD4", "", con);
			StokKod5_Tarih = Tablo_Alinma_Tarihi_Getir("TBLSTOKKOD5", "", con);
			Subeler_Tarih = Tablo_Alinma_Tarihi_Getir("TBLSUBELER", "", con);
			Banka_Sozlesme_Tarih = Tablo_Alinma_Tarihi_Getir("TBLKRTSOZMAS", "",
					con);
			Banka_Sozlesme_Detay_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLKRTSOZTRA", "", con);
			Hesap_Bilgileri_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLBNKHESSABIT", "", con);
			Anket_Sabit_Tarih = Tablo_Alinma_Tarihi_Getir("_TBLANKETSABIT", "",
					con);
			Anket_Kalem_Tarih = Tablo_Alinma_Tarihi_Getir("_TBLANKETKALEM", "",
					con);

			Cari_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLCASABIT_Tombstone", "", con);
			Stok_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir("TBLSTSABIT_Tombstone",
					"", con);
			StokPh_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir("TBLSTOKPH_Tombstone",
					"", con);
			StokBar_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLSTOKBAR_Tombstone", "", con);
			Dizayn_Baslik_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TETMOBETRADIZAYNSABIT_Tombstone", "", con);
			Dizayn_Kalem_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TETMOBETRADIZAYNKALEM_Tombstone", "", con);
			Kosul_Mas_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLKOSULMAS_Tombstone", "", con);
			Kosul_Detay_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLKOSDETAY_Tombstone", "", con);
			Stok_Fiat_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLSTOKFIAT_Tombstone", "", con);
			Cek_Bankalar_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLCEKBANKA_Tombstone", "", con);
			StokKoli_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLSTOKKOLI_Tombstone", "", con);
			Cari_Haraket_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLCAHAR_Tombstone", "", con);
			Plas_Ziyaret_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLCEKBANKA_Tombstone", "", con);
			Dag_Neden_Kod_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLDAGNEDENKOD_Tombstone", "", con);
			Kosul_Genel_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLKOSGENEL_Tombstone", "", con);
			Kosul_Vade_Gunu_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLCEKBANKA_Tombstone", "", con);
			Ozel_Kod1_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLOZELKOD1_Tombstone", "", con);
			Ozel_Kod2_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLOZELKOD2_Tombstone", "", con);
			Proje_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir("TBLPROJE_Tombstone",
					"", con);
			Banka_Sozlesme_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLKRTSOZMAS_Tombstone", "", con);
			Banka_Sozlesme_Detay_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLKRTSOZTRA_Tombstone", "", con);
			Hesap_Bilgileri_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLBNKHESSABIT_Tombstone", "", con);
			Carisk_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLCARISK_Tombstone", "", con);
			Fatuno_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLFATUNO_Tombstone", "", con);
			CariskTop_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLCARISKTOP_Tombstone", "", con);
			Banka_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLBANKA_Tombstone", "", con);
			DagBolgeSabit_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLDAGBOLGESABIT_Tombstone", "", con);
			Km_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir("TBLKM_Tombstone", "",
					con);
			Kosulek_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLKOSULEK_Tombstone", "", con);
			Kisitli_Iskonto_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLKISITLI_ISKONTO_Tombstone", "", con);
			Cari_Kosul_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLCARIKOSUL_Tombstone", "", con);
			EFatCari_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLEFATCARI_Tombstone", "", con);
			Subeler_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLSUBELER_Tombstone", "", con);
			CariGrup_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLCAGRUP_Tombstone", "", con);
			CariKod1_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLCARIKOD1_Tombstone", "", con);
			CariKod2_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLCARIKOD2_Tombstone", "", con);
			CariKod3_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLCARIKOD3_Tombstone", "", con);
			CariKod4_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLCARIKOD4_Tombstone", "", con);
			CariKod5_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLCARIKOD5_Tombstone", "", con);
			StokGrup_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLSTGRUP_Tombstone", "", con);
			StokKod1_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLSTOKKOD1_Tombstone", "", con);
			StokKod2_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLSTOKKOD2_Tombstone", "", con);
			StokKod3_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLSTOKKOD3_Tombstone", "", con);
			StokKod4_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLSTOKKOD4_Tombstone", "", con);
			StokKod5_Tombston_Tarih = Tablo_Alinma_Tarihi_Getir(
					"TBLSTOKKOD5_Tombstone", "", con);
			Progresbar_Urunler = new ProgressBar(con, null,
					android.R.attr.progressBarStyleSmall);
			Image_Urunler = new ImageView(con);
			Txt_Urunler = new TextView(con);
			Txt_Urunler.setId(100020);
			Nesne_Olustur(Progresbar_Urunler, Image_Urunler, Txt_Urunler,
					con.getResources().getString(R.string.M125).toString());

			Progresbar_Musteriler = new ProgressBar(con, null,
					android.R.attr.progressBarStyleSmall);
			Image_Musteriler = new ImageView(con);
			Txt_Musteriler = new TextView(con);
			Txt_Musteriler.setId(100021);
			Nesne_Olustur(Progresbar_Musteriler, Image_Musteriler,
					Txt_Musteriler, con.getResources().getString(R.string.M126)
							.toString());

			Progresbar_Musteriler_Har = new ProgressBar(con, null,
					android.R.attr.progressBarStyleSmall);
			Image_Musteriler_Har = new ImageView(con);
			Txt_Musteriler_Har = new TextView(con);
			Txt_Musteriler_Har.setId(100022);
			Nesne_Olustur(Progresbar_Musteriler_Har, Image_Musteriler_Har,
					Txt_Musteriler_Har, con.getResources().getString(R.string.M127)
							.toString());

			Progresbar_Rota = new ProgressBar(con, null,
					android.R.attr.progressBarStyleSmall);
			Image_Rota = new ImageView(con);
			Txt_Rota = new TextView(con);
			Txt_Rota.setId(100023);
			Nesne_Olustur(Progresbar_Rota, Image_Rota, Txt_Rota, con.getResources()
					.getString(R.string.M128).toString());

			Progresbar_Kosul = new ProgressBar(con, null,
					android.R.attr.progressBarStyleSmall);
			Image_Kosul = new ImageView(con);
			Txt_Kosul = new TextView(con);
			Txt_Kosul.setId(100024);
			Nesne_Olustur(Progresbar_Kosul, Image_Kosul, Txt_Kosul, con.getResources()
					.getString(R.string.M129).toString());

			Progresbar_Dizayn = new ProgressBar(con, null,
					android.R.attr.progressBarStyleSmall);
			Image_Dizayn = new ImageView(con);
			Txt_Dizayn = new TextView(con);
			Txt_Dizayn.setId(100025);
			Nesne_Olustur(Progresbar_Dizayn, Image_Dizayn, Txt_Dizayn, con
					.getResources().getString(R.string.M130).toString());

			Progresbar_Tahsilat = new ProgressBar(con, null,
					android.R.attr.progressBarStyleSmall);
			Image_Tahsilat = new ImageView(con);
			Txt_Tahsilat = new TextView(con);
			Txt_Tahsilat.setId(100026);
			Nesne_Olustur(Progresbar_Tahsilat, Image_Tahsilat, Txt_Tahsilat,
					con.getResources().getString(R.string.M131).toString());

			Progresbar_Siparis_Bilgileri = new ProgressBar(con, null,
					android.R.attr.progressBarStyleSmall);
			Image_Siparis_Bilgileri = new ImageView(con);
			Txt_Siparis_Bilgileri = new TextView(con);
			Txt_Siparis_Bilgileri.setId(100022);
			Nesne_Olustur(Progresbar_Siparis_Bilgileri,
					Image_Siparis_Bilgileri, Txt_Siparis_Bilgileri, con
							.getResources().getString(R.string.M156).toString());

			Progresbar_Anket = new ProgressBar(con, null,
					android.R.attr.progressBarStyleSmall);
			Image_Anket = new ImageView(con);
			Txt_Anket = new TextView(con);
			Txt_Anket.setId(100027);
			Nesne_Olustur(Progresbar_Anket, Image_Anket, Txt_Anket, con.getResources()
					.getString(R.string.M132).toString());

			Progresbar_Demirbas = new ProgressBar(con, null,
					android.R.attr.progressBarStyleSmall);
			Image_Demirbas = new ImageView(con);
			Txt_Demirbas = new TextView(con);
			Txt_Demirbas.setId(100028);
			Nesne_Olustur(Progresbar_Demirbas, Image_Demirbas, Txt_Demirbas,
					con.getResources().getString(R.string.M133).toString());

			Progresbar_Diger = new ProgressBar(con, null,
					android.R.attr.progressBarStyleSmall);
			Image_Diger = new ImageView(con);
			Txt_Diger = new TextView(con);
			Txt_Diger.setId(100029);
			Nesne_Olustur(Progresbar_Diger, Image_Diger, Txt_Diger, con.getResources()
					.getString(R.string.M134).toString());

		}
		linearverial.addView(text_verial_suresi);

		GenelData baglanti = Program_Info.baglanti_kontrol_yeni(true);
		if (baglanti.durum) {
			Alinan_Tarih = UTC_Tarih_Getir();
			parametrealmaislemi(veri_al, veri_gonder);

		} else {
			if (modul_id == 0) {
				YardimciFonksiyonlar.MessageBox(
						con.getResources().getString(R.string.bilgi).toString(),
						baglanti.data, this);
				btnkapat.setEnabled(true);
				button_durum_belirle(false);

			} else if (modul_id == 1) {

				Islem_Sonrasi_Donulecek_Ekran();
				otomatik_calis = false;
				modul_id = 0;
				finish();
			}

		}

	}

}
