package com.Galvanix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.zxing.integration.android.IntentIntegrator;

public class siparis_kalem extends Activity {
	 public static Cursor Cursor_Stoklar;
	 
	 public static Context SipKal_Con;
		
	 
	 private static Button btn_Ekle;
	 
	 private static EditText text_aranan_kriter;
	 
	 public Cursor cursor_seri;
	 public Cursor cursor_serieklenenler;
	 
	 public CheckBox check_seri_auto;
	 
	 public EditText text_seri_no;
	 
	 private static Boolean Duzenleme_Modu=false; 
	 
	 public String Barkod_Okutma_Tipi="";
	 
	 
	private void Bakod_Islemleri(String okunan_barkod){ 
    	
    	String barkod=okunan_barkod;
    	
    	Tetra_Sabitler.StokBilgisi.OKUNAN_BARKOD=barkod;
    	
    	
    	// 2 ile başlayan 13 haneli geçerli EAN barkodları _28_29_BarkodSec ile çözülür
    	try {
    		if(barkod.substring(0, 1).toString().equalsIgnoreCase("2")){
               	if(barkod.length()==13){
               		if(YardimciFonksiyonlar.EAN_Kontrol(barkod)){
               			barkod = _28_29_BarkodSec(barkod.substring(0, 12));
               		}
               		
               	}
            }			
		} catch (Exception e) {
		}
    	
    	
    	   	
        Cursor cursor=barkod_bul(barkod);
       
       
        try {
        	if(cursor.getCount()>0){
        		cursor.moveToFirst();
            	Urun_Detay_Olustur(cursor.getString(cursor.getColumnIndex("STOK_KODU"))).show();
            	
            	
            	CheckBox chk_auto=(CheckBox)findViewById(R.id.check_Auto);
            	if(chk_auto.isChecked()==true){
            		btn_Ekle.performClick();
            		Toast.makeText(SipKal_Con, cursor.getString(cursor.getColumnIndex("STOK_KODU"))+" "+SipKal_Con.getResources().getString(R.string.M60).toString(), 0).show();
            		new ToneGenerator(AudioManager.STREAM_SYSTEM, 100).startTone(ToneGenerator.TONE_PROP_BEEP2);
            		Program_Info.Klavye_Gizle(SipKal_Con);
            	}
                                
        	}else{
        		YardimciFonksiyonlar.MessageBox(SipKal_Con.getResources().getString(R.string.uyari).toString(), SipKal_Con.getResources().getString(R.string.M45).toString(),SipKal_Con);
        	}
        	
			
		} catch (Exception e) {
			throw new RuntimeException(SipKal_Con.getResources().getString(R.string.M45).toString() + e.getMessage().toString());
		}
        
}
   	 
   	 
   	public static void Depo_Sube_Kodu_Getir(String Depo_Kodu){
   		
   		for (int i = 0; i < Tetra_Sabitler.DEPO_SUBE_KODLARI.size(); i++) {
   			if(Depo_Kodu.equalsIgnoreCase(Tetra_Sabitler.DEPO_SUBE_KODLARI.get(i).toString().split("-")[0].toString())){
   				Tetra_Sabitler.DEPODAN_GELEN_SUBE=Tetra_Sabitler.DEPO_SUBE_KODLARI.get(i).toString().split("-")[1].toString();
   			}
		}
   		
   		
   		
   		
   	}
   	
   	private boolean Urun_Kilit_Kontrol(Cursor cursor){
   		boolean sonuc=true;
   		
   		
   		String stok_kodu=Cursor_Stoklar.getString(Cursor_Stoklar.getColumnIndex("STOK_KODU"));
 		String kilit=Cursor_Stoklar.getString(Cursor_Stoklar.getColumnIndex("KILIT"));
 		String satici_sip_kilit=Cursor_Stoklar.getString(Cursor_Stoklar.getColumnIndex("SATICISIPKILIT"));  		
 		String musteri_sip_kilit=Cursor_Stoklar.getString(Cursor_Stoklar.getColumnIndex("MUSTERISIPKILIT"));
 		String satis_kilit=Cursor_Stoklar.getString(Cursor_Stoklar.getColumnIndex("SATISKILIT"));
 		
 		String islem="";
 		if(kilit.equalsIgnoreCase("E")){
 			islem="Tüm İşlemlerde";
 			sonuc=false;
        }else if(Tetra_Sabitler.CBaslikBilgi.IslemTipi==IslemTipleri.SaticiSiparisi && satici_sip_kilit.equalsIgnoreCase("E")){
        	islem="Satici Sipariş İşleminde";
        	sonuc=false;
        }else if(Tetra_Sabitler.CBaslikBilgi.IslemTipi==IslemTipleri.MusteriSiparisi && musteri_sip_kilit.equalsIgnoreCase("E")){
        	islem="Müşteri Sipariş İşleminde";
        	sonuc=false;
        }else if(Tetra_Sabitler.CBaslikBilgi.IslemTipi==IslemTipleri.Satis && satis_kilit.equalsIgnoreCase("E")){
        	islem="Satış İşleminde";
        	sonuc=false;
        }else if(Tetra_Sabitler.CBaslikBilgi.IslemTipi==IslemTipleri.SatisFaturasi && satis_kilit.equalsIgnoreCase("E")){
        	islem="Satış Fatura İşleminde";
        	sonuc=false;
        }else if(Tetra_Sabitler.CBaslikBilgi.IslemTipi==IslemTipleri.SatisIrsaliyesi && satis_kilit.equalsIgnoreCase("E")){
        	islem="Satış İrsaliyesi İşleminde";
        	sonuc=false;
        }
 		
 		
 		if(!sonuc){
 			YardimciFonksiyonlar.MessageBox(SipKal_Con.getResources().getString(R.string.uyari).toString(), stok_kodu+" "+ SipKal_Con.getResources().getString(R.string.M46).toString()+" "+islem+" "+SipKal_Con.getResources().getString(R.string.M47).toString(),SipKal_Con);
 		} 
 		
 		return sonuc;
   		
   	}
   	
   	private void Alanlari_Temizle(){
   		for (int i = 0; i < Tetra_Sabitler.Stok_ComboBox_Gruplar.size(); i++) {
   			final Spinner spinner = Tetra_Sabitler.Stok_ComboBox_Gruplar.get(i);  
   			try {
   				spinner.setSelection(0);
			} catch (Exception e) {
			}
   			
		}
   		
   		
   		text_aranan_kriter.setText("");
   	}
   	
   	 
 private void Urun_Serilerini_Getir(){
	 
	 
	 // Düzenleme modunda tmp tablodaki seriler korunur
	 if(!Duzenleme_Modu){
		 Seri_Tmp_Tablosunu_Temizle(); 
	 }
	 
	 String sql=" SELECT ST.INCKEYNO,ST.DEPOKOD,ST.SERI_NO,(ST.MIKTAR-COALESCE(SK.ADET,0)) AS MIKTAR FROM TBLSERITRA ST ";
	 sql+=" LEFT OUTER JOIN (SELECT S.SERI_NO1,S.STOK_KODU,S.DEPO_KODU,SUM(S.ADET) AS ADET FROM TBLSERI S  ";
	 sql+=" INNER JOIN TBLBELGEKALEM B ON B.SATIRNO=S.SATIRNO  ";
	 sql+=" INNER JOIN TBLBELGEBASLIK F ON F.GUID_FISNO=B.GUID_FISNO AND F.MRK_AKTARILDI=0 ";
	 sql+=" GROUP BY S.SERI_NO1,S.STOK_KODU,S.DEPO_KODU ";
	 sql+=" ) AS SK ON ";
	 sql+=" SK.SERI_NO1=ST.SERI_NO AND SK.STOK_KODU=ST.STOK_KODU AND SK.DEPO_KODU=ST.DEPOKOD  ";
	 sql+=" WHERE ST.STOK_KODU='"+Tetra_Sabitler.StokBilgisi.STOK_KODU+"' AND ST.DEPOKOD='"+Depo_Kodu_Getir()+"' ";
	 
	
	 
	 cursor_seri=veritabani_islemleri.Normal_Sorgu(sql,SipKal_Con,Tetra_Sabitler.SIRKET_DB_NAME);
	 

		if (cursor_seri.getCount()>0) {
			Urun_Serileri_Penceresini_Ac(cursor_seri);
		} else {
			YardimciFonksiyonlar.MessageBox(SipKal_Con.getResources().getString(R.string.uyari).toString(), SipKal_Con.getResources().getString(R.string.M171).toString(),SipKal_Con);
		}
		 
 }


private void Urun_Serileri_Penceresini_Ac(Cursor cursor){

	View _view = LayoutInflater.from(SipKal_Con).inflate(R.layout.seri_penceresi, null);
	Datagrid grid=new Datagrid();		
	gridSeri=(ListView)_view.findViewById(R.id.seri_penceresi_book);
	gridSeri_Baslik=(ListView)_view.findViewById(R.id.seri_penceresi_gridBaslik);
	gridSeriEklenenler=(ListView)_view.findViewById(R.id.seri_penceresi_eklenenler_book);
	gridSeriEklenenler_Baslik=(ListView)_view.findViewById(R.id.seri_penceresi_eklenenler_gridBaslik);
	
	
	text_seri_no=(EditText)_view.findViewById(R.id.text_seri_no);
	
	check_seri_auto=(CheckBox)_view.findViewById(R.id.check_seri_auto);
	
	Button btn_bul=(Button)_view.findViewById(R.id.btn_bul);
	btn_bul.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View view) {
			Urun_Serileri_Goster();
			
		}
	});
	
	
	Button btn_seri_barkod_bul=(Button)_view.findViewById(R.id.btn_seri_barkod_bul);
	btn_seri_barkod_bul.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View view) {
			Barkod_Okutma_Tipi="1";
			IntentIntegrator scanIntegrator = new IntentIntegrator((Activity) SipKal_Con);
            scanIntegrator.initiateScan();		
			
		}
	});
	
	
	text_seri_no.addTextChangedListener(new TextWatcher() {
		
		
		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			
								
		}
		
		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			
			
			
		}
		
		@Override
		public void afterTextChanged(Editable arg0) {
			
			if(arg0.length()>0)
			{
				if(arg0.charAt(arg0.length()-1)=='\n'){
					Urun_Serileri_Goster();
					text_seri_no.setText("");
				}
			}
			
		}
	});
	
	
	
	Urun_Serileri_Goster();
	Eklenen_Serileri_Goster();
	
	
	final AlertDialog dialog = new AlertDialog.Builder(SipKal_Con)
            .setTitle(Tetra_Sabitler.StokBilgisi.STOK_ADI+"-Seriler")
            .setCancelable(false)
            .setView(_view)            
    	    .setPositiveButton("Tamam", null)
    	    .setNegativeButton("İptal", null)
    	    .create();
    	

    	 dialog.show();

    	 dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
    	 @Override
    	 public void onClick(View view) {
    	 	
    		 Seri_Ekleme_Islemi_Tamamla(dialog);	
    		 
    	 		
    	 }
    	 });
    	 
    	 
    	 
    	 dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
    	 	@Override
    	 	public void onClick(View view) {    	 		
    	 		dialog.cancel();
    	 		
    	 	}
    	});
	
	
	
}


private void Urun_Serileri_Goster(){
	Datagrid datagrid=new Datagrid();
	
	String sql=" SELECT ST.INCKEYNO,ST.DEPOKOD,ST.SERI_NO,ST.ACIK1,ST.ACIK2,(ST.MIKTAR-COALESCE(SK.ADET,0)-COALESCE(SEPET.ADET,0)) AS MIKTAR FROM TBLSERITRA ST ";
	sql+=" LEFT OUTER JOIN (SELECT S.SERI_NO1,S.STOK_KODU,S.DEPO_KODU,SUM(S.ADET) AS ADET FROM TBLSERI S  ";
	sql+=" INNER JOIN TBLBELGEKALEM B ON B.SATIRNO=S.SATIRNO  ";
	sql+=" INNER JOIN TBLBELGEBASLIK F ON F.GUID_FISNO=B.GUID_FISNO AND F.MRK_AKTARILDI=0 ";
	sql+=" GROUP BY S.SERI_NO1,S.STOK_KODU,S.DEPO_KODU ";
	sql+=" ) AS SK ON ";
	sql+=" SK.SERI_NO1=ST.SERI_NO AND SK.STOK_KODU=ST.STOK_KODU AND SK.DEPO_KODU=ST.DEPOKOD  ";
	
	sql+=" LEFT OUTER JOIN (SELECT STOK_KODU,SERI_NO1,DEPO_KODU,SUM(ADET) AS ADET FROM TBLTMPSERI ";			
	sql+=" WHERE GUID_FISNO='' AND SATIRNO='' ";			
	sql+=" AND STOK_KODU='"+Tetra_Sabitler.StokBilgisi.STOK_KODU+"' ";			
	sql+=" GROUP BY SERI_NO1,STOK_KODU,DEPO_KODU) AS SEPET  ";
	sql+=" ON SEPET.SERI_NO1=ST.SERI_NO AND SEPET.STOK_KODU=ST.STOK_KODU AND SEPET.DEPO_KODU=ST.DEPOKOD ";
	
	
	sql+=" WHERE ST.STOK_KODU='"+Tetra_Sabitler.StokBilgisi.STOK_KODU+"' AND ST.DEPOKOD='"+Depo_Kodu_Getir()+"' ";
	sql+=" AND (ST.MIKTAR-COALESCE(SK.ADET,0)-COALESCE(SEPET.ADET,0))>0 ";
	
	
	
	sql+=" AND ST.SERI_NO NOT IN (SELECT SR.SERI_NO1 FROM TBLSERI SR ";
	sql+=" INNER JOIN TBLSERITRA STRA ON STRA.SERI_NO = SR.SERI_NO1 ";
	sql+=" INNER JOIN TBLBELGEKALEM ST ON ST.SATIRNO = SR.SATIRNO ";
	sql+=" INNER JOIN TBLBELGEBASLIK F ON F.GUID_FISNO=ST.GUID_FISNO AND F.MRK_AKTARILDI='1' ";
	sql+=" WHERE (STRA.MIKTAR-SR.ADET)<=0 ";
	sql+=" GROUP BY SR.SERI_NO1) ";
	
	if(!text_seri_no.getText().toString().equalsIgnoreCase("")){
		// Tek tırnaklar kaçırılarak kullanıcı girdisi sorguya eklenir
		sql+=" AND ST.SERI_NO LIKE '%"+text_seri_no.getText().toString().replace("'", "''")+"%' ";
	}
	

	
	cursor_seri=veritabani_islemleri.Normal_Sorgu(sql,SipKal_Con,Tetra_Sabitler.SIRKET_DB_NAME);
	datagrid.Grid(SipKal_Con, cursor_seri,R.layout.gridseripenceresi,  gridSeri,gridSeri_Baslik,null,TouchListener_Seriler,false);
	
	
}

private void Eklenen_Serileri_Goster(){
	Datagrid eklenenler_datagrid=new Datagrid();
	
	String sql="SELECT * FROM TBLTMPSERI WHERE 1=1 ";			
	sql+=" AND GUID_FISNO='' AND SATIRNO='' AND STOK_KODU='"+Tetra_Sabitler.StokBilgisi.STOK_KODU+"' ";			
	
	
	cursor_serieklenenler=veritabani_islemleri.Normal_Sorgu(sql,SipKal_Con,Tetra_Sabitler.SIRKET_DB_NAME);
	eklenenler_datagrid.Grid(SipKal_Con, cursor_serieklenenler,R.layout.gridserieklenenler,  gridSeriEklenenler,gridSeriEklenenler_Baslik,null,TouchListener_Eklenen_Seriler,false);
}




public ListView gridSeri,gridSeri_Baslik;
public ListView gridSeriEklenenler,gridSeriEklenenler_Baslik;



}
