/*
 * Empty activity: it only calls the base onCreate and sets no layout.
 */
package com.Galvanix;

import android.app.Activity;
import android.os.Bundle;

public class Bos extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
