package com.Galvanix;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.widget.ListView;
import android.widget.TextView;

/*
 * This file is one section of a larger class. It shows the static context field,
 * the cursor field, and the method that fills the order-line grids and the basket counter.
 * Member used here but declared elsewhere in the class:
 *   public View.OnTouchListener TouchListener
 */
public class siparis_kalem extends Activity {
	public static Context SipKal_Con;
	public Cursor Cursor_SipKalem;
	
	public void grid_verilerini_goster()
	{
		Datagrid MobeGrid=new Datagrid();
		ListView grid=(ListView)findViewById(R.id.sipariskalem_book);
		ListView gridBaslik=(ListView)findViewById(R.id.sipariskalem_gridBaslik);
		ListView gridFooter=(ListView)findViewById(R.id.sipariskalem_gridFooter);
		Page gridpage=new Page();
		gridpage.aktif=true;
		gridpage.page="";
		gridpage.Con=SipKal_Con;
		// Sayım işlemiyse
		if (Tetra_Sabitler.CBaslikBilgi.FtirSip.equalsIgnoreCase("14"))
		{
			String Sql="SELECT S.*,ST.STOK_ADI,(ST.PAYDA1/ST.PAY1) AS ST_CEVRIM1, ";
			Sql+="(ST.PAYDA2/ST.PAY2) AS ST_CEVRIM2, ";
			Sql+="(ST.PAYDA3/ST.PAY3) AS ST_CEVRIM3, ";
			Sql+="(ST.PAYDA4/ST.PAY4) AS ST_CEVRIM4 ";
			
			Sql+=" FROM TBLSAYIM S INNER JOIN TBLSTSABIT ST ON ST.STOK_KODU=S.STOK_KODU ";
			
			Cursor_SipKalem=veritabani_islemleri.Normal_Sorgu(Sql, getApplicationContext(), Tetra_Sabitler.SIRKET_DB_NAME);
			
			gridpage.sql=Sql;
			gridpage.page_sql=Sql;
			MobeGrid.page=gridpage;
			MobeGrid.Grid(SipKal_Con,Cursor_SipKalem,R.layout.gridsayim,grid,gridBaslik,gridFooter,TouchListener,true);
		}
		else
	{
		// Sipariş kalemleri için sql
		String Sql="SELECT TK.SATIRNO,TK.STOK_KODU,TK.STOK_ADI,TK.STHAR_GCMIK,TK.STHAR_SIPARIS_GCMIK,TK.STHAR_GCMIK2,(TK.STHAR_NF*TK.CEVRIM) AS STHAR_NF";
			Sql+=",CASE OLCUBR WHEN '2' THEN '2'|| '-' ||COALESCE(ST.OLCU_BR2,'')  WHEN '3' THEN '3'|| '-' ||COALESCE(ST.OLCU_BR3,'') WHEN '4' THEN '4'|| '-' ||COALESCE(ST.OLCU_BR4,'') ";
			Sql+=" WHEN '5' THEN '5'|| '-' ||COALESCE(ST.OLCU_BR5,'') ELSE '1'|| '-' ||COALESCE(ST.OLCU_BR1,'') END AS OLCUBR ";
			Sql+=",(TK.STHAR_BF*TK.CEVRIM) AS STHAR_BF,TK.STHAR_KDV,TK.DEPO_KODU,TK.STHAR_SATISK,TK.STHAR_SATISK2,TK.STRA_SATISK3";
			Sql+=",TK.STRA_SATISK4,TK.STRA_SATISK5,TK.STRA_SATISK6,strftime('%d-%m-%Y',TK.STHAR_TESTAR) AS STHAR_TESTAR,TK.STHAR_ODEGUN,TK.STOK_BAKIYE,TK.STHAR_MALFISK,TK.MALF_STKOD,TK.MIKTAR1,TK.MALFAZ_1";
			Sql+=",TK.MIKTAR2,TK.MALFAZ_2,TK.VADEKODU,TK.RANGEISKONTO,TK.ONAYLIKALEM,TK.ISLEMTIPI,strftime('%d-%m-%Y', TK.STHAR_TARIH) AS STHAR_TARIH,TK.STHAR_ACIKLAMA,TK.STHAR_GCMIK*(TK.STHAR_NF*TK.CEVRIM) AS TUTAR, TK.STHAR_ACIKLAMA AS ACIKLAMA";
			Sql+=", TK.STRA_SIPKONT";
			Sql+=" FROM TBLTMPKALEM TK ";
			Sql+=" INNER JOIN TBLSTSABIT ST ON ST.STOK_KODU = REPLACE(TK.STOK_KODU,'-- ','') ";
			Sql+="WHERE GUID_FISNO='"+Tetra_Sabitler.CBaslikBilgi.GuidFisno+"'";
			
			
			
			Cursor_SipKalem=veritabani_islemleri.Normal_Sorgu(Sql, getApplicationContext(), Tetra_Sabitler.SIRKET_DB_NAME);
			gridpage.sql=Sql;
			gridpage.page_sql=Sql;
			MobeGrid.page=gridpage;
			MobeGrid.gridayarlari=YardimciFonksiyonlar.GridAyarlariGetir("gridKalemler",Tetra_Sabitler.Grid_Ayarlari);
			MobeGrid.Grid(SipKal_Con,Cursor_SipKalem,R.layout.gridsipariskalem,grid,gridBaslik,gridFooter,TouchListener,true);
			
			//Sepetteki kalem sayısını hesaplatıyoruz.
			String Sepet_sql="SELECT COUNT(*) AS TOPLAM FROM ("+Sql+") AS X";
			final Cursor cursor=veritabani_islemleri.Normal_Sorgu(Sepet_sql, getApplicationContext(), Tetra_Sabitler.SIRKET_DB_NAME);
			if(cursor.getCount()>0)
			{
				cursor.moveToFirst();
				TextView lbl_sepet=(TextView)findViewById(R.id.lbl_sepet);
				lbl_sepet.setText(SipKal_Con.getResources().getString(R.string.lbl_sepet).toString()+"("+cursor.getString(cursor.getColumnIndex("TOPLAM"))+")");
			}
			
		}
		
	}
}
