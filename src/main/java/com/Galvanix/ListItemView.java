package com.Galvanix;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

// Grid satir layout'larindaki kolon: metni kolonun tanimi olan "@<string-array id>" degeridir (Datagrid okur).
public class ListItemView extends TextView {

	public ListItemView(Context context) {
		super(context);
	}

	/**
	 * This constructor lets the view be inflated from grid row layouts.
	 */
	public ListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
