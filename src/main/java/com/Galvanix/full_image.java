/*
 * Shows one image full screen under a title: the file path comes from the imgFile extra and the
 * title from Stok_Adi, both read from the launching intent.
 */
package com.Galvanix;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

public class full_image extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.full_image);	       

		Intent intent = getIntent();
		String imgFile=intent.getExtras().getString("imgFile");		
		String stok_adi=intent.getExtras().getString("Stok_Adi");	
		
		TextView txt_baslik=(TextView)findViewById(R.id.text_image_baslik);
		txt_baslik.setText(stok_adi);
		
		// decodeFile returns null when the file cannot be read or decoded, which leaves the image
		// view empty.
		Bitmap myBitmap = BitmapFactory.decodeFile(imgFile);

		ImageView imageView = (ImageView) findViewById(R.id.full_image_view);
		imageView.setImageBitmap(myBitmap);  
	}
}
