/*
 * Stand-in for ActionItem of the "QuickAction" popup-menu library the app was built with
 * (not served by any package registry). Written from the app's callers: one entry of the
 * popup list, with its id, title and optional icon.
 */
package com.Galvanix;

import android.graphics.drawable.Drawable;

public class ActionItem {

	private int actionId;
	private String title;
	private Drawable icon;

	public ActionItem(int actionId, String title, Drawable icon) {
		this.actionId = actionId;
		this.title = title;
		this.icon = icon;
	}

	public int getActionId() {
		return actionId;
	}

	public String getTitle() {
		return title;
	}

	public Drawable getIcon() {
		return icon;
	}
}
