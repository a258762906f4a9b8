package com.Galvanix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

public class siparis_kalem extends Activity {
	private static Spinner spinvade;
	private static TextView txtdepokodu;
	public static Context SipKal_Con;
	public static android.app.Dialog Dialog_UrunDetay;
	private static Spinner spindepo;
	private static TextView txtvadearttir;

	private static CheckBox chkdovizlitakip;
	private static TextView txtdovizfiat;
	private static TextView txtkur;
	private static Button btnfiyat2;
	private static TextView txtaciklama;
	private static Spinner spinfiyatbr;
	private static TextView txtmiktar2;
	private static Spinner spinolcubr;
	public CheckBox check_seri_auto;
	public EditText text_seri_no;
	public Cursor cursor_seri;
	private static Spinner spindoviztipi;

	public boolean Cift_Kilik_Kontrol = false;

	public void Serileri_Tabloya_Ekle(String Seri_Satir_No, String Guid,String SatirNo,String Seri_Miktar) {
		String Stok_Kodu = Tetra_Sabitler.StokBilgisi.STOK_KODU;
		String Plasiyer_Kodu = Tetra_Sabitler.PLASIYER_KODU;
		String Sql = "";
		String Sql_Insert = "";

		if (Seri_Satir_No.equalsIgnoreCase("")){
			//--Seri ekleme yaparken seri satirno için sadece update işlemi yapılıyor
			Sql_Insert = " UPDATE TBLTMPSERI SET GUID_FISNO='"+Guid +"',SATIRNO='"+SatirNo +"' ";
			Sql_Insert += " WHERE STOK_KODU='" + Stok_Kodu + "' AND GUID_FISNO='' AND SATIRNO='' ";
			veritabani_islemleri.Sql_Exec(Sql_Insert, SipKal_Con,Tetra_Sabitler.SIRKET_DB_NAME);
		}else{
			double stok_miktari = Tetra_Sabitler.StokBilgisi.STHAR_GCMIK;
				
			Sql = "SELECT * FROM TBLSERITRA WHERE INCKEYNO IN (" + Seri_Satir_No+ ")";
			Cursor cursor = veritabani_islemleri.Normal_Sorgu(Sql, SipKal_Con,Tetra_Sabitler.SIRKET_DB_NAME);
			if (cursor.getCount()> 0) {
				while (cursor.moveToNext()) {
					if (stok_miktari > 0) {
						String SeriNo1 = cursor.getString(cursor.getColumnIndex("SERI_NO"));
						String SeriNo2 = cursor.getString(cursor.getColumnIndex("ACIK1"));
						String SeriNo3 = cursor.getString(cursor.getColumnIndex("ACIK2"));
						String Miktar = Seri_Miktar.equalsIgnoreCase("")?cursor.getString(cursor.getColumnIndex("MIKTAR")):Seri_Miktar;
						String Depo_Kodu = cursor.getString(cursor.getColumnIndex("DEPOKOD"));
						
						Sql = "SELECT * FROM TBLTMPSERI WHERE STOK_KODU='"+ Stok_Kodu + "' AND SERI_NO1='" + SeriNo1
								+ "' AND SERI_NO2='" + SeriNo2 + "' AND SERI_NO3='"+ SeriNo3 + "' AND DEPO_KODU='"+Depo_Kodu+ "'";
						Cursor eklenmis_seriler_cursor = veritabani_islemleri.Normal_Sorgu(Sql, SipKal_Con,Tetra_Sabitler.SIRKET_DB_NAME);
	
						if (eklenmis_seriler_cursor.getCount() > 0) {
							eklenmis_seriler_cursor.moveToFirst();
							Sql_Insert = "UPDATE TBLTMPSERI SET  ADET=ADET+"+ Miktar + " WHERE INCKEYNO='"+ eklenmis_seriler_cursor.getString(eklenmis_seriler_cursor.getColumnIndex("INCKEYNO")) + "'";
							veritabani_islemleri.Sql_Exec(Sql_Insert, SipKal_Con,Tetra_Sabitler.SIRKET_DB_NAME);
						} else {
							Sql_Insert = "INSERT INTO TBLTMPSERI ";
							Sql_Insert += "(STOK_KODU,SERI_NO1,SERI_NO2,SERI_NO3,ADET,GUID_FISNO,SATIRNO,PLASIYER_KODU,DEPO_KODU)";
							Sql_Insert += "VALUES(";
							Sql_Insert += "'"+ Stok_Kodu + "','" + SeriNo1 + "','"+ SeriNo2+ "','" + SeriNo3 + "','" + Miktar+ "','','','"+Plasiyer_Kodu+"','" + Depo_Kodu + "')";
	
							veritabani_islemleri.Sql_Exec(Sql_Insert, SipKal_Con,Tetra_Sabitler.SIRKET_DB_NAME);
						}
					}
				}
			}
			Eklenen_Serileri_Goster();
			Urun_Serileri_Goster();
		}
	}

private void Seri_Ekleme_Islemi_Tamamla(final android.app.Dialog detaydialog) {
				String sql = "SELECT SUM(ADET) AS ADET FROM TBLTMPSERI WHERE 1=1 ";
				double ADETP = 0;
				
				sql += " AND GUID_FISNO='' AND STOK_KODU='"+ Tetra_Sabitler.StokBilgisi.STOK_KODU + "' ";
				Cursor cursor = veritabani_islemleri.Normal_Sorgu(sql, SipKal_Con,Tetra_Sabitler.SIRKET_DB_NAME);
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					ADETP = cursor.getDouble(cursor	.getColumnIndex("ADET"));

					if (ADETP == 0) {
						YardimciFonksiyonlar.MessageBox(
							SipKal_Con.getResources().getString(R.string.uyari).toString(),	
							SipKal_Con.getResources().getString(R.string.M172).toString(),
							SipKal_Con);
					} else {
						Tetra_Sabitler.StokBilgisi.STHAR_GCMIK = ADETP;
						Urunu_Ekle();
						Cift_Kilik_Kontrol = false;						
						Dialog_UrunDetay.cancel();
						detaydialog.cancel();
					}
				} else {
					YardimciFonksiyonlar.MessageBox(
							SipKal_Con.getResources().getString(R.string.uyari).toString(),	
							SipKal_Con.getResources().getString(R.string.M172).toString(),
							SipKal_Con);
				}
}

private void Serileri_Tablodan_Cikar(String Stok_Kodu, String Seri_No) {
		String sql = " DELETE FROM TBLTMPSERI WHERE STOK_KODU='" + Stok_Kodu+ "' AND SERI_NO1='" + Seri_No + "' ";
		veritabani_islemleri.Sql_Exec(sql, SipKal_Con,Tetra_Sabitler.SIRKET_DB_NAME);
		Eklenen_Serileri_Goster();
		Urun_Serileri_Goster();
	}

private void Seri_Tmp_Tablosunu_Temizle() {
		String sql = " DELETE FROM TBLTMPSERI WHERE GUID_FISNO='' AND SATIRNO='' ";
		veritabani_islemleri.Sql_Exec(sql, SipKal_Con,Tetra_Sabitler.SIRKET_DB_NAME);
	}

private void Seri_Miktar_Penceresi(String Seri_Satir_No, String Guid, String SatirNo) {
		LayoutInflater factory = LayoutInflater.from(SipKal_Con);
		final View _view = factory.inflate(R.layout.seri_miktar_penceresi,null);
		
		String Seri_No ="";
		String Sql = "SELECT * FROM TBLSERITRA WHERE INCKEYNO IN (" + Seri_Satir_No+ ")";
		Cursor cursor = veritabani_islemleri.Normal_Sorgu(Sql, SipKal_Con,Tetra_Sabitler.SIRKET_DB_NAME);
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			Seri_No =cursor.getString(cursor.getColumnIndex("SERI_NO"));
		}
	
		/*
		 * Miktar
		 */
		final EditText txt_seri_miktar = (EditText) _view.findViewById(R.id.text_seri_miktar);
		
		final AlertDialog dialog = new AlertDialog.Builder(SipKal_Con).setTitle(Seri_No+"-Seri Miktar").setCancelable(false)
			.setView(_view).setPositiveButton("Ekle", null)
			.setNegativeButton("İptal",null).create();
		dialog.show();
		// The dialog stays open when the entered quantity exceeds the serial's stock
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {

							int Eklenecek_Seri_Miktari = Integer.parseInt(txt_seri_miktar.getText().toString());
							
							int Seri_Miktari=0;
							String Sql = "SELECT * FROM TBLSERITRA WHERE INCKEYNO IN (" + Seri_Satir_No+ ")";
							Cursor cursor = veritabani_islemleri.Normal_Sorgu(Sql, SipKal_Con,Tetra_Sabitler.SIRKET_DB_NAME);
							if (cursor.getCount() > 0) {
								cursor.moveToFirst();
								Seri_Miktari =cursor.getInt(cursor.getColumnIndex("MIKTAR"));
							}
							
							if (Seri_Miktari >= Eklenecek_Seri_Miktari)
								{
									Serileri_Tabloya_Ekle(Seri_Satir_No, Guid,SatirNo,txt_seri_miktar.getText().toString());
									dialog.cancel();
								}
							else
								{
								YardimciFonksiyonlar.MessageBox(SipKal_Con.getResources().getString(R.string.uyari).toString(), 
										SipKal_Con.getResources().getString(R.string.M177).toString(), SipKal_Con);	
								}
						}
					});
	
	}

private void Seri_Barkod_Bul(String Seri_No) {
		text_seri_no.setText(Seri_No);
		Urun_Serileri_Goster();
		if (check_seri_auto.isChecked()) {
			cursor_seri.moveToPosition(0);
			if (Tetra_Sabitler.StokBilgisi.SERI_MIK.equalsIgnoreCase("E")) {
				Serileri_Tabloya_Ekle(cursor_seri.getString(cursor_seri.getColumnIndex("INCKEYNO")),Tetra_Sabitler.CBaslikBilgi.GuidFisno,"",cursor_seri.getString(cursor_seri.getColumnIndex("MIKTAR")));
			} else {
				Seri_Miktar_Penceresi(cursor_seri.getString(cursor_seri.getColumnIndex("INCKEYNO")),Tetra_Sabitler.CBaslikBilgi.GuidFisno,"");
			}
			text_seri_no.setText("");
			Urun_Serileri_Goster();
		}
	}

public void Ayar_Oku() {
		try{
			Cursor cursor = veritabani_islemleri.Normal_Sorgu("SELECT * FROM TBLXMLAYAR WHERE TIP='8'", SipKal_Con,Tetra_Sabitler.SIRKET_DB_NAME);
		
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtmiktar, "text_miktar");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, spinolcubr, "spin_olcu_birimleri");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtmiktar2, "text_miktar2");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtmalfisk, "text_malfisk");
			
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, chkdovizlitakip, "chk_dovizli_takip");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtdovizfiat, "text_doviz_fiat");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, spindoviztipi, "spin_doviz_tipi");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtkur, "text_kur");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtstokfiat, "text_stok_fiat");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, spinfiyatbr, "spin_fiyat_birimleri");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, btnnetfiyat, "btn_net_fiyat");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, spindepo, "spin_depo");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, btndepobakiye, "btn_depo_bakiye");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtvadearttir, "text_vade_arttir");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, spinvade, "spin_vade");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtaciklama, "text_aciklama");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtisk1, "text_isk1");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtisk2, "text_isk2");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtisk3, "text_isk3");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtisk4, "text_isk4");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtisk5, "text_isk5");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtisk6, "text_isk6");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtalis, "text_alis");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, btnfiyat1, "btn_fiyat1");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, btnfiyat2, "btn_fiyat2");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, btnfiyat3, "btn_fiyat3");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, btnfiyat4, "btn_fiyat4");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtmalfstokkodu,"text_malf_stok_kodu");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtmalfmik1, "text_malf_mik_1");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtmalf1, "text_malf_1");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtmalfmik2, "text_malf_mik_2");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtmalf2, "text_malf_2");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtkdvoran, "txt_KdvOran");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtkdvtutar, "txt_KdvTutar");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtkdvdahil, "txt_Kdv_Dahil");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txttoplamtutar, "txt_ToplamTutar");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtdetayinckeyno, "txt_detayinckeyno");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtdepokodu, "txt_depo_kodu");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtcevrim, "txt_cevrim1");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtcevrim2, "txt_cevrim2");
			YardimciFonksiyonlar.Nesne_Yetkilendir(cursor, txtcevrim2, "txt_cevrim2");
		}
		catch(Exception ee)	{}
	}

	private static Button btnfiyat1;
	private static Button btnfiyat3;
	private static TextView txtisk2;
	private static TextView txtisk3;
	private static TextView txtalis;
	private static Button btnfiyat4;
	private static TextView txtisk4;
	private static TextView txtisk5;
	private static TextView txtisk6;
	private static TextView txtkdvoran;
	private static TextView txtkdvtutar;
	private static TextView txtkdvdahil;
	private static TextView txtdetayinckeyno;
	private static TextView txtstokfiat;
	private static Button btndepobakiye;
	private static Button btnnetfiyat;
	private static TextView txtcevrim;
	private static TextView txtcevrim2;
	private static TextView txtmiktar;
	private static TextView txtisk1;
	private static TextView txtmalfisk;
	private static TextView txttoplamtutar;
	private static TextView txtmalfstokkodu;
	private static TextView txtmalfmik1;
	private static TextView txtmalf1;
	private static TextView txtmalfmik2;
	private static TextView txtmalf2;
}
