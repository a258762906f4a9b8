/*
 * Runs on the UI thread for ContextMenuTimerTask. It opens the view's context menu only while
 * Datagrid.ContextMenu_Ac is set, then sets Datagrid.Timer_Ac to true in either case.
 */
package com.Galvanix;

import android.app.Activity;
import android.content.Context;
import android.view.View;

class ContextMenuRunnable implements Runnable {
  private final Context con;
  private final View view;
  final ContextMenuTimerTask timerTask;

  ContextMenuRunnable(
    final ContextMenuTimerTask timerTask,
    final Context con,
    final View view) {
    this.timerTask = timerTask;
    this.con = con;
    this.view = view;
  }

  public void run() {
	  if (Datagrid.ContextMenu_Ac)
		  ((Activity) con).openContextMenu(view);
	    Datagrid.Timer_Ac = true;
  }
}
