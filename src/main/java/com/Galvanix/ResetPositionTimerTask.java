/*
 * Timer callback that posts ResetPositionRunnable to the activity's UI thread, so
 * Datagrid.Tiklanan_Position is reset there rather than on the timer thread. The Context must be
 * an Activity.
 */
package com.Galvanix;

import android.app.Activity;
import android.content.Context;

import java.util.TimerTask;

class ResetPositionTimerTask extends TimerTask {
  private final Context con;


  ResetPositionTimerTask(
    final Context con) {
    this.con = con;
  }


  public void run() {
    ((Activity) con).runOnUiThread(new ResetPositionRunnable(this));
  }

}
