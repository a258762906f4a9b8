package com.Galvanix;

import android.app.Activity;
import android.content.Context;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class siparis_kalem extends Activity {
	public static Context SipKal_Con;

	// stok kodu baz alýndýðýnda stoðun Ürünün Depodaki Bilgilerini Gelir Baþka bir yerde kullanmak istersek static diye
	// tanýmlayalým
	static void Stok_Depo_Bilgileri(String Stok_Kodu) {
		Servis servis = new Servis();
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
		nameValuePairs.add(new BasicNameValuePair("userID", Tetra_Sabitler.PLASIYER_ID));
		nameValuePairs.add(new BasicNameValuePair("ProfileID", Tetra_Sabitler.PROFIL_ID));
		nameValuePairs.add(new BasicNameValuePair("Password", Tetra_Sabitler.PLASIYER_SIFRE));
		nameValuePairs.add(new BasicNameValuePair("serverID", Tetra_Sabitler.SERVER_ID));
		nameValuePairs.add(new BasicNameValuePair("Stok_Kodu", Stok_Kodu));
		nameValuePairs.add(new BasicNameValuePair("Key", Tetra_Sabitler.VERIAL_KEY));

		try {
			JSONArray jArray = servis.Servis_Veri_Al("GetUrun_Bazli_Depo_Bakiye", nameValuePairs);
			Tetra_Sabitler.viewStokDepoBilgileri.clear();
			for (int i = 0; i < jArray.length(); i++) {
				JSONObject oneObject = jArray.getJSONObject(i);
				Tetra_Sabitler.ViewStokDepoBilgileri ViewStokDepoBilgileri1 = new Tetra_Sabitler.ViewStokDepoBilgileri();
				ViewStokDepoBilgileri1.SUBE_KODU = YardimciFonksiyonlar.Deger_Al_Json(oneObject, "SUBE_KODU");
				ViewStokDepoBilgileri1.STOK_KODU = YardimciFonksiyonlar.Deger_Al_Json(oneObject, "STOK_KODU");
				ViewStokDepoBilgileri1.STOK_ADI = YardimciFonksiyonlar.Deger_Al_Json(oneObject, "STOK_ADI");
				ViewStokDepoBilgileri1.DEPO_KODU = YardimciFonksiyonlar.Deger_Al_Json(oneObject, "DEPO_KODU");
				ViewStokDepoBilgileri1.DEPO_ISMI = YardimciFonksiyonlar.Deger_Al_Json(oneObject, "DEPO_ISMI");
				ViewStokDepoBilgileri1.MERKEZ_BAKIYE = YardimciFonksiyonlar.Deger_Al_Json(oneObject, "MERKEZ_BAKIYE");
				ViewStokDepoBilgileri1.TESLIM_EDILMEMIS_MIKTAR = YardimciFonksiyonlar.Deger_Al_Json(oneObject, "TESLIM_EDILMEMIS_MIKTAR");
				ViewStokDepoBilgileri1.GELECEK_OLAN_MIKTAR = YardimciFonksiyonlar.Deger_Al_Json(oneObject, "GELECEK_OLAN_MIKTAR");
				ViewStokDepoBilgileri1.ALINABILIR_SIP_MIK = YardimciFonksiyonlar.Deger_Al_Json(oneObject, "ALINABILIR_SIP_MIK");
				Tetra_Sabitler.viewStokDepoBilgileri.add(ViewStokDepoBilgileri1);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// Stoðun depo bilgilerini Dialog içerisinde grid olarak Gösterir
	static void Depo_Bilgilerini_Goster(final android.app.Dialog dialog) {
		Datagrid datagrid = new Datagrid();

		// ///////Grid
		ListView grid = (ListView) dialog.findViewById(R.id.stokdepobilgileri_book);
		ListView gridBaslik = (ListView) dialog.findViewById(R.id.stokdepobilgileri_gridBaslik);
		ListView gridFooter = (ListView) dialog.findViewById(R.id.stokdepobilgileri_gridFooter);
		LinearLayout MainLayout = (LinearLayout) dialog.findViewById(R.id.stokdepobilgileri_mainlayout);
		HorizontalScrollView gridscroll = (HorizontalScrollView) dialog.findViewById(R.id.stokdepobilgileri_gridscroll);

		Grid_Height grid_height = Program_Info.grid_height_bul(SipKal_Con, MainLayout); // layout kendi içinde yaylým
		gridscroll.getLayoutParams().height = grid_height.scroll - 160; // verilen kaydýrma yeri falan kadar büyütür
		grid.getLayoutParams().height = grid_height.grid - 160; // boþ yer bðrakýr

		datagrid.Grid_ArrayList(SipKal_Con, "ViewStokDepoBilgileri", R.layout.gridstokdepobilgileri, grid, gridBaslik,
				gridFooter, null, false);
	}

	// Ür¸n cari bazlý son giriþ fiyatlarý(Alýþ ve Satýþ için) gelir
	private static void Urun_Cari_Bazli_Satis_Fiyatlari(String Stok_Kodu, String Cari_Kodu, String Tipi) {
		Servis servis = new Servis();
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
		nameValuePairs.add(new BasicNameValuePair("userID", Tetra_Sabitler.PLASIYER_ID));
		nameValuePairs.add(new BasicNameValuePair("ProfileID", Tetra_Sabitler.PROFIL_ID));
		nameValuePairs.add(new BasicNameValuePair("Password", Tetra_Sabitler.PLASIYER_SIFRE));
		nameValuePairs.add(new BasicNameValuePair("serverID", Tetra_Sabitler.SERVER_ID));
		nameValuePairs.add(new BasicNameValuePair("Stok_Kodu", Stok_Kodu));
		nameValuePairs.add(new BasicNameValuePair("Cari_Kodu", Cari_Kodu));
		nameValuePairs.add(new BasicNameValuePair("Tipi", Tipi));
		nameValuePairs.add(new BasicNameValuePair("Key", Tetra_Sabitler.VERIAL_KEY));

		try {
			JSONArray jArray = servis.Servis_Veri_Al("GetUrun_Cari_Bazli_Satis_Fiyatlari", nameValuePairs);
			Tetra_Sabitler.viewUrunCariBazliFiyatlar.clear();

			for (int i = 0; i < jArray.length(); i++) {
				JSONObject oneObject = jArray.getJSONObject(i);
				Tetra_Sabitler.ViewUrunCariBazliFiyatlar ViewUrunCariBazliFiyatlar1 = new Tetra_Sabitler.ViewUrunCariBazliFiyatlar();

				ViewUrunCariBazliFiyatlar1.FISNO = YardimciFonksiyonlar.Deger_Al_Json(oneObject, "FISNO");
				ViewUrunCariBazliFiyatlar1.STHAR_BF = YardimciFonksiyonlar.Deger_Al_Json(oneObject, "STHAR_BF");
				ViewUrunCariBazliFiyatlar1.STHAR_NF = YardimciFonksiyonlar.Deger_Al_Json(oneObject, "STHAR_NF");
				ViewUrunCariBazliFiyatlar1.TARIH = YardimciFonksiyonlar.Deger_Al_Json(oneObject, "TARIH");

				Tetra_Sabitler.viewUrunCariBazliFiyatlar.add(ViewUrunCariBazliFiyatlar1);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// Ürün cari bazlý son giriþ fiyatlarý gelir Dialog içerisinde grid olarak Gösterir
	private static void Urun_Cari_Bazli_Satis_Fiyatlari_Goster(final android.app.Dialog dialog) {
		Datagrid datagrid = new Datagrid();

		// ///////Grid
		ListView grid = (ListView) dialog.findViewById(R.id.uruncaribazlisatisfiyatlari_book);
		ListView gridBaslik = (ListView) dialog.findViewById(R.id.uruncaribazlisatisfiyatlari_gridBaslik);
		ListView gridFooter = (ListView) dialog.findViewById(R.id.uruncaribazlisatisfiyatlari_gridFooter);
		LinearLayout MainLayout = (LinearLayout) dialog.findViewById(R.id.uruncaribazlisatisfiyatlari_mainlayout);
		HorizontalScrollView gridscroll = (HorizontalScrollView) dialog
				.findViewById(R.id.uruncaribazlisatisfiyatlari_gridscroll);

		Grid_Height grid_height = Program_Info.grid_height_bul(SipKal_Con, MainLayout); // layout kendi içinde yaylým
		gridscroll.getLayoutParams().height = grid_height.scroll - 160; // verilen kaydýrma yeri falan kadar büyütür
		grid.getLayoutParams().height = grid_height.grid - 160; // boþ yer bðrakýr

		datagrid.Grid_ArrayList(SipKal_Con, "ViewUrunCariBazliFiyatlar", R.layout.griduruncaribazlisatisfiyatlari, grid,
				gridBaslik, gridFooter, null, false);
	}
}
