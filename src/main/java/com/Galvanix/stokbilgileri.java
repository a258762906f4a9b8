/*
 * Loads STOK_KODU and STOK_ADI for every TBLSTSABIT row and shows them in a GridView. The adapter
 * is filled as one flat sequence: the two column names first, then code and name for each row,
 * giving code, name, code, name. The back key is ignored.
 */
package com.Galvanix;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.GridView;

public class stokbilgileri extends Activity{
	private String[] SELECT= { "STOK_KODU","STOK_ADI" };  

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	setContentView(R.layout.stokbilgileri);
    	Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(this,true));
    	YardimciFonksiyonlar.lockScreenOrientation(stokbilgileri.this);
    	Cursor c=KayitGetir();
    	KayitGoster(c);
	}
	
	public void onBackPressed() {
	       return;

	}	
	
	 private Cursor KayitGetir()
	{
    	Cursor c=veritabani_islemleri.KayitGetir(false,"TBLSTSABIT",SELECT,"","",getApplicationContext(),"");
    	// Hands the cursor to the activity so that its lifecycle follows the activity.
    	startManagingCursor(c);
    	return c;
	}
	 
	private void KayitGoster(Cursor c) 
	{
	    ArrayAdapter<String> aa = new ArrayAdapter<String>(stokbilgileri.this, R.layout.grid_style);
	    aa.add(SELECT[0]);
	    aa.add(SELECT[1]);

	    // A new cursor starts before its first row, so moveToNext visits every row from the first
	    // one, and an empty result leaves only the two header entries.
	    while(c.moveToNext()){
	    	
	        String stok_kodu = c.getString(c.getColumnIndex(SELECT[0]));
	        String stok_adi  = c.getString(c.getColumnIndex(SELECT[1]));
	        
	        
	        aa.add(stok_kodu);
	        aa.add(stok_adi);
	        
	    }
	    GridView grid = (GridView)findViewById(R.id.gridstokbil);
	    grid.setAdapter(aa);
	}

}
