/*
 * Sets the shared Datagrid.Tiklanan_Position back to -1; ResetPositionTimerTask posts it to the UI
 * thread.
 */
package com.Galvanix;

class ResetPositionRunnable implements Runnable {
  final ResetPositionTimerTask timerTask;

  ResetPositionRunnable(final ResetPositionTimerTask timerTask) {
    this.timerTask = timerTask;
    
  }

  public void run() {
	  Datagrid.Tiklanan_Position = -1;
  }
}
