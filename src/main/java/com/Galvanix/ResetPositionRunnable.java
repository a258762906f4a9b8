package com.Galvanix;

class ResetPositionRunnable implements Runnable {
  final DatagridClosure2 timerTask;

  ResetPositionRunnable(final DatagridClosure2 timerTask) {
    this.timerTask = timerTask;
    
  }

  public void run() {
	  Datagrid.Tiklanan_Position = -1;
  }
}
