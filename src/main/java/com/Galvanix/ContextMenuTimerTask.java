/*
 * Timer callback that moves work from the timer thread to the activity's UI thread by running
 * ContextMenuRunnable there. The Context must be an Activity, or the cast throws.
 */
package com.Galvanix;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.TimerTask;

class ContextMenuTimerTask extends TimerTask {
  private final Context con;
  private final View view;

  ContextMenuTimerTask(
    final Context con,
    final View view) {
    this.con = con;
    this.view = view;
  }


  public void run() {
    ((Activity) con).runOnUiThread(new ContextMenuRunnable(this, con, view));
  }

}
