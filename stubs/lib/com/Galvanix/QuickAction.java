/*
 * Stand-in for QuickAction of the "QuickAction" popup-menu library the app was built with
 * (not served by any package registry). Written from the app's callers (cari_bul "Diger"
 * buttons, siparis_kalem product name, verial table counts): a popup list of ActionItems
 * shown under its anchor view; a click reports the item's position and id to the listener
 * and closes the popup. Layouts popup_vertical / action_item_vertical, style
 * Animations.PopDownMenu.Center.
 */
package com.Galvanix;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

public class QuickAction {

	public static final int HORIZONTAL = 0;
	public static final int VERTICAL = 1;

	private Context mContext;
	private PopupWindow mWindow;
	private ViewGroup mTrack;
	private int mChildPos = 0;
	private OnActionItemClickListener mItemClickListener;

	public interface OnActionItemClickListener {
		void onItemClick(QuickAction source, int pos, int actionId);
	}

	// The app opens every list vertically (orientation 1 or 2); items are stacked top to bottom.
	public QuickAction(Context context, int orientation) {
		mContext = context;
		View root = LayoutInflater.from(context).inflate(R.layout.popup_vertical, null);
		mTrack = (ViewGroup) root.findViewById(R.id.tracks);
		root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		mWindow = new PopupWindow(context);
		mWindow.setContentView(root);
		mWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		mWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		mWindow.setBackgroundDrawable(new ColorDrawable(0));
		mWindow.setTouchable(true);
		mWindow.setFocusable(true);
		mWindow.setOutsideTouchable(true);
		mWindow.setAnimationStyle(R.style.Animations_PopDownMenu_Center);
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
		mItemClickListener = listener;
	}

	public void addActionItem(final ActionItem action) {
		View container = LayoutInflater.from(mContext).inflate(R.layout.action_item_vertical, null);
		ImageView img = (ImageView) container.findViewById(R.id.iv_icon);
		TextView text = (TextView) container.findViewById(R.id.tv_title);

		if (action.getIcon() != null)
			img.setImageDrawable(action.getIcon());
		else
			img.setVisibility(View.GONE);

		if (action.getTitle() != null)
			text.setText(action.getTitle());
		else
			text.setVisibility(View.GONE);

		final int pos = mChildPos;
		container.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (mItemClickListener != null)
					mItemClickListener.onItemClick(QuickAction.this, pos, action.getActionId());
				mWindow.dismiss();
			}
		});
		container.setFocusable(true);
		container.setClickable(true);

		mTrack.addView(container, mChildPos);
		mChildPos++;
	}

	public void show(View anchor) {
		mWindow.showAsDropDown(anchor);
	}
}
