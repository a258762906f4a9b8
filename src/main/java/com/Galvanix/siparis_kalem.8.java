package com.Galvanix;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import java.util.ArrayList;

public class siparis_kalem extends Activity {

	private static Spinner spindepo,spindoviztipi,spinvade;
	private static Button btndepobakiye,btnnetfiyat;
	private static TextView txtmalfisk,txtstokfiat,txtdovizfiat,txtdepokodu;
	private static TextView txtkur;
	private static CheckBox chkdovizlitakip;
	public static Context SipKal_Con;
	private static ArrayList<String> Depo_List;
	private static Boolean Duzenleme_Modu_Malfazlasi_Hesaplama=false;
	private static String deger_doviz="",deger_kur="";
	
	private static OnFocusChangeListener txt_focus;

	//MAL FAZLASI HESAPLA
	public static void Mal_Fazlasi_Hesapla() {
		if(Tetra_Sabitler.StokBilgisi.KosulDetay.MALFSTOKKODU.equalsIgnoreCase(Tetra_Sabitler.StokBilgisi.STOK_KODU) && !Duzenleme_Modu_Malfazlasi_Hesaplama){
			double malfmiktar2=Double.parseDouble(Tetra_Sabitler.StokBilgisi.KosulDetay.MALFAZLASI2),malfmiktar1=Double.parseDouble(Tetra_Sabitler.StokBilgisi.KosulDetay.MALFAZLASI1),malfazlasi2=Double.parseDouble(Tetra_Sabitler.StokBilgisi.KosulDetay.MALFMIKTAR2),malfazlasi1=Double.parseDouble(Tetra_Sabitler.StokBilgisi.KosulDetay.MALFMIKTAR1),miktar=Tetra_Sabitler.StokBilgisi.STHAR_GCMIK;
			
			if(malfazlasi2>0){
				if(miktar>=malfazlasi2 && malfazlasi2!=0)
					Tetra_Sabitler.StokBilgisi.STHAR_MALFISK=String.valueOf(Math.floor( miktar/malfazlasi2 )*malfmiktar2);
				else if(miktar>=malfazlasi1)
					Tetra_Sabitler.StokBilgisi.STHAR_MALFISK=String.valueOf(Math.floor( miktar/malfazlasi1 )*malfmiktar1);
			}else{
				if(miktar>=malfazlasi1 && malfazlasi1!=0)
					Tetra_Sabitler.StokBilgisi.STHAR_MALFISK=String.valueOf(Math.floor( miktar/malfazlasi1 )*malfmiktar1);
			}
			txtmalfisk.setText(Tetra_Sabitler.StokBilgisi.STHAR_MALFISK);
		}
	}
	
	//Doviz Bilgileri
	public static void Doviz_Bilgileri(){
		ArrayList<String> item=new ArrayList<String>();
		int selected_index=-1;
		for(int i=0;i<Tetra_Sabitler.DovizIsimleri.size();i++){
			item.add(Tetra_Sabitler.DovizIsimleri.get(Tetra_Sabitler.DovizSira.get(i)));
			if(Tetra_Sabitler.DovizIsimleri.get(Tetra_Sabitler.DovizSira.get(i)).equalsIgnoreCase(Tetra_Sabitler.DovizIsimleri.get(String.valueOf(Tetra_Sabitler.StokBilgisi.SAT_DOV_TIP))))
				selected_index=i;
		}
		if(selected_index==-1)
			throw new RuntimeException(Tetra_Sabitler.StokBilgisi.SAT_DOV_TIP+" Doviz Tipine Ait Bir Tanımlama Yok.");
		
		
		ArrayAdapter<String> adapterVade = new ArrayAdapter<String>(SipKal_Con,Program_Info.Spin_Style_Getir(), item);
		spindoviztipi.setAdapter(adapterVade);
		adapterVade.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spindoviztipi.setSelection(selected_index);
		spindoviztipi.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
					Tetra_Sabitler.StokBilgisi.DOVIZ_YTL_KURU=Tetra_Sabitler.DovizKurlari.get(Tetra_Sabitler.DovizSira.get(arg2));
					double fiyat=Tetra_Sabitler.StokBilgisi.DOV_SATIS_FIAT*Float.parseFloat(Tetra_Sabitler.DovizKurlari.get(Tetra_Sabitler.DovizSira.get(arg2)));
					Tetra_Sabitler.StokBilgisi.SATIS_FIYATI=fiyat;
					txtstokfiat.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(fiyat, Tetra_Sabitler.FIYAT_ONDALIK_SAYISI)));

					Tetra_Sabitler.StokBilgisi.NET_SATIS_FIYATI=iskonto_uygulanmis_fiyat(fiyat);
					btnnetfiyat.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(Tetra_Sabitler.StokBilgisi.NET_SATIS_FIYATI, Tetra_Sabitler.FIYAT_ONDALIK_SAYISI)));
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}
		});
		txtdovizfiat.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) {
				if(!arg0.toString().equalsIgnoreCase(deger_doviz) && !arg0.toString().equalsIgnoreCase("")){
					Tetra_Sabitler.StokBilgisi.DOV_SATIS_FIAT=Double.parseDouble(txtdovizfiat.getText().toString());
					double fiyat=Tetra_Sabitler.StokBilgisi.DOV_SATIS_FIAT*Float.parseFloat(Tetra_Sabitler.StokBilgisi.DOVIZ_YTL_KURU.equalsIgnoreCase("") ? "1" : Tetra_Sabitler.StokBilgisi.DOVIZ_YTL_KURU );
					Tetra_Sabitler.StokBilgisi.SATIS_FIYATI=fiyat;
					txtstokfiat.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(fiyat, Tetra_Sabitler.FIYAT_ONDALIK_SAYISI)));
					
					Tetra_Sabitler.StokBilgisi.NET_SATIS_FIYATI=iskonto_uygulanmis_fiyat(fiyat);
					btnnetfiyat.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(Tetra_Sabitler.StokBilgisi.NET_SATIS_FIYATI, Tetra_Sabitler.FIYAT_ONDALIK_SAYISI)));	
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) {}
			
			@Override
			public void afterTextChanged(Editable arg0) {
				deger_doviz=txtdovizfiat.getText().toString();
			}
		});
		txtdovizfiat.setOnFocusChangeListener(txt_focus);
		
		txtkur.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) {
				if(!arg0.toString().equalsIgnoreCase(deger_kur) && !arg0.toString().equalsIgnoreCase("")){
					Tetra_Sabitler.StokBilgisi.DOVIZ_YTL_KURU=txtkur.getText().toString();
					double fiyat=Tetra_Sabitler.StokBilgisi.DOV_SATIS_FIAT*Float.parseFloat(Tetra_Sabitler.StokBilgisi.DOVIZ_YTL_KURU);
					Tetra_Sabitler.StokBilgisi.SATIS_FIYATI=fiyat;
					txtstokfiat.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(fiyat, Tetra_Sabitler.FIYAT_ONDALIK_SAYISI)));

					Tetra_Sabitler.StokBilgisi.NET_SATIS_FIYATI=iskonto_uygulanmis_fiyat(fiyat);
					btnnetfiyat.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(Tetra_Sabitler.StokBilgisi.NET_SATIS_FIYATI, Tetra_Sabitler.FIYAT_ONDALIK_SAYISI)));	
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) {}
			
			@Override
			public void afterTextChanged(Editable arg0) {
				deger_kur=txtkur.getText().toString();
			}
		});
		txtkur.setOnFocusChangeListener(txt_focus);
		
		chkdovizlitakip.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(chkdovizlitakip.isChecked()){
					Tetra_Sabitler.StokBilgisi.BRUT_FIYAT=Double.parseDouble(txtstokfiat.getText().toString().equalsIgnoreCase("") ? "0" : txtstokfiat.getText().toString());
					Tetra_Sabitler.StokBilgisi.SATIS_FIYATI=Double.parseDouble(txtstokfiat.getText().toString().equalsIgnoreCase("") ? "0" : txtstokfiat.getText().toString());
					txt_iceriklerini_doldur();
				}else{
					Tetra_Sabitler.StokBilgisi.DOV_SATIS_FIAT=Double.parseDouble(txtdovizfiat.getText().toString());
					double fiyat=Tetra_Sabitler.StokBilgisi.DOV_SATIS_FIAT*Float.parseFloat(Tetra_Sabitler.StokBilgisi.DOVIZ_YTL_KURU.equalsIgnoreCase("") ? "1" : Tetra_Sabitler.StokBilgisi.DOVIZ_YTL_KURU );
					Tetra_Sabitler.StokBilgisi.SATIS_FIYATI=fiyat;
					txtstokfiat.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(fiyat,Tetra_Sabitler.FIYAT_ONDALIK_SAYISI)));
					
					Tetra_Sabitler.StokBilgisi.NET_SATIS_FIYATI=iskonto_uygulanmis_fiyat(fiyat);
					btnnetfiyat.setText(String.valueOf(YardimciFonksiyonlar.DoubleRound(Tetra_Sabitler.StokBilgisi.NET_SATIS_FIYATI, Tetra_Sabitler.FIYAT_ONDALIK_SAYISI)));
				}
			}
		});

	}
	
	//VADE BILGILERI
	public static void Vade_Bilgileri(){
		if(Tetra_Sabitler.LISTE_VADELER.size()>0 && Tetra_Sabitler.VADE_GIRIS_NESNELERI == 1){
			int selected_index=-1;
			for(int i=0;i<Tetra_Sabitler.LISTE_VADELER.size();i++)
				if(Integer.parseInt(Tetra_Sabitler.LISTE_VADELER.get(i).split("-")[0])==Tetra_Sabitler.CBaslikBilgi.KosulGenel.ODEMEGUNU)
					selected_index=i;
			if(selected_index==-1){
				Tetra_Sabitler.LISTE_VADELER.add(0, "0-0");
				selected_index=0;
			}
			
			ArrayAdapter<String> adapterVade = new ArrayAdapter<String>(SipKal_Con,Program_Info.Spin_Style_Getir(), Tetra_Sabitler.LISTE_VADELER);
			spinvade.setAdapter(adapterVade);
			adapterVade.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinvade.setSelection(selected_index);
			spinvade.setOnItemSelectedListener(new OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
						String [] veri=spinvade.getSelectedItem().toString().split("-");
						Tetra_Sabitler.StokBilgisi.KosulDetay.VADEGUNU=Integer.parseInt(veri[0]);
						kalemin_iskontolari(Double.parseDouble(veri[1]));
						txt_iceriklerini_doldur();
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {}
			});
		}
	}
	
	//DEPO BILGILERI
	public static void Depo_Bilgileri(final String Stok_kodu){
		int selected_index=-1;
		final String Depo;
		final ArrayList<String> list=new ArrayList<String>();
		if(Tetra_Sabitler.STOK_KARTINDAKI_DEPOYU_KULLANSIN.equalsIgnoreCase("1"))
			Depo=String.valueOf(Tetra_Sabitler.StokBilgisi.DEPO_KODU);
		else
			Depo=Depo_Kodu_Getir();
		try
		{
			if(Tetra_Sabitler.LOCAL_DEPO_DEGISEBILSIN.equalsIgnoreCase("1")){
				for(int i=0;i<Depo_List.size();i++){
					if(Depo_List.get(i).equalsIgnoreCase(Depo))
						selected_index=i;
					list.add(Depo_List.get(i)+"-"+Depo_Ismi_Getir(Depo_List.get(i)));
				}
				if(selected_index==-1)
					selected_index=0;
				
				Tetra_Sabitler.StokBilgisi.DEPO_KODU=Integer.parseInt(list.get(selected_index).split("-")[0].toString());
				
				ArrayAdapter<String> adapterDepo = new ArrayAdapter<String>(SipKal_Con,Program_Info.Spin_Style_Getir(), list);
				spindepo.setAdapter(adapterDepo);
				adapterDepo.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spindepo.setSelection(selected_index);
				spindepo.setOnItemSelectedListener(new OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						Tetra_Sabitler.StokBilgisi.DEPO_KODU=Integer.parseInt(list.get(arg2).split("-")[0].toString());
						Depo_Sube_Kodu_Getir(String.valueOf(Tetra_Sabitler.StokBilgisi.DEPO_KODU));
						Depo_Bilgilerini_Txt_Doldur(Stok_kodu, spindepo.getSelectedItem().toString().split("-")[0].toString());
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {}
				});
			}else{
				list.add(Depo);
				ArrayAdapter<String> adapterDepo = new ArrayAdapter<String>(SipKal_Con,Program_Info.Spin_Style_Getir(), list);
				spindepo.setAdapter(adapterDepo);
				adapterDepo.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				Tetra_Sabitler.StokBilgisi.DEPO_KODU=Integer.parseInt(Depo);
				spindepo.setEnabled(false);
				Depo_Bilgilerini_Txt_Doldur(Stok_kodu, Depo);
			}
		}
		catch(Exception e){throw new RuntimeException(SipKal_Con.getResources().getString(R.string.M161).toString()+e.getMessage().toString());}
	}
	
	//DEPO BAKIYESINI GETIR VE TXT DOLDUR
	public static void Depo_Bilgilerini_Txt_Doldur(String Stok_kodu,String Depo){
		String sql="SELECT TBLSTOKPH.DEPO_KODU,((TOP_GIRIS_MIK-TOP_CIKIS_MIK)-COALESCE(EKLENEN.MIKTAR,0))+COALESCE(IADE_ALINAN.MIKTAR,0) AS BAKIYE  FROM TBLSTOKPH ";
		sql+="LEFT OUTER JOIN ( SELECT DEPO_KODU,STOK_KODU,SUM(STHAR_GCMIK) AS MIKTAR FROM TBLBELGEKALEM ";
		sql+="INNER JOIN TBLBELGEBASLIK ON TBLBELGEBASLIK.GUID_FISNO=TBLBELGEKALEM.GUID_FISNO AND TBLBELGEBASLIK.TIPI='2' ";
		sql+="WHERE STHAR_FTIRSIP='1' AND TBLBELGEBASLIK.SILINDI_FLG='0' AND TBLBELGEBASLIK.MRK_AKTARILDI='0' GROUP BY STOK_KODU,DEPO_KODU ";
		sql+=") AS EKLENEN ON EKLENEN.STOK_KODU = TBLSTOKPH.STOK_KODU AND EKLENEN.DEPO_KODU = TBLSTOKPH.DEPO_KODU ";
		
		sql+=" LEFT OUTER JOIN ( SELECT DEPO_KODU,STOK_KODU,SUM(STHAR_GCMIK) AS MIKTAR FROM TBLBELGEKALEM ";
		sql+=" INNER JOIN TBLBELGEBASLIK ON TBLBELGEBASLIK.GUID_FISNO=TBLBELGEKALEM.GUID_FISNO AND TBLBELGEBASLIK.TIPI='4'  ";
		sql+=" WHERE STHAR_FTIRSIP='2' AND TBLBELGEBASLIK.SILINDI_FLG='0' AND TBLBELGEBASLIK.MRK_AKTARILDI='0'  GROUP BY STOK_KODU,DEPO_KODU  ";
		sql+=" ) AS IADE_ALINAN ON IADE_ALINAN.STOK_KODU=TBLSTOKPH.STOK_KODU AND IADE_ALINAN.DEPO_KODU=TBLSTOKPH.DEPO_KODU  ";
		
		// tirnaklar kacirilarak SQL'e eklenir
		sql+="WHERE TBLSTOKPH.STOK_KODU='"+String.valueOf(Stok_kodu).replace("'", "''")+"' AND TBLSTOKPH.DEPO_KODU='"+String.valueOf(Depo).replace("'", "''")+"' ";
		
		Cursor cursor=veritabani_islemleri.Normal_Sorgu(sql, SipKal_Con, Tetra_Sabitler.SIRKET_DB_NAME);
		try{
			if(cursor.getCount()>0){
				cursor.moveToFirst();
				Tetra_Sabitler.StokBilgisi.STOK_BAKIYE=cursor.getString(cursor.getColumnIndex("BAKIYE"));
			}else
				Tetra_Sabitler.StokBilgisi.STOK_BAKIYE="0";
		}catch(Exception e){Tetra_Sabitler.StokBilgisi.STOK_BAKIYE="0";}
		
		txtdepokodu.setText(String.valueOf(Tetra_Sabitler.StokBilgisi.DEPO_KODU));
		btndepobakiye.setText(Tetra_Sabitler.StokBilgisi.STOK_BAKIYE);
		btndepobakiye.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Toast toast=Toast.makeText(SipKal_Con,btndepobakiye.getText().toString() ,Toast.LENGTH_LONG);
				toast.setGravity(Gravity.TOP , 5, 0 );
				toast.show();
			}
		});
		if(Tetra_Sabitler.BAKIYE_MIKTARLARI_GOSTERILSIN.equalsIgnoreCase("0") || Tetra_Sabitler.BAKIYE_MIKTARLARI_GOSTERILSIN.equalsIgnoreCase(""))
			btndepobakiye.getLayoutParams().width = 0;
		else
			btndepobakiye.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
	}
}
