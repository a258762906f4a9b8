package com.Galvanix;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.UUID;

// Bluetooth (SPP) yaziciya belge gonderimi. Sayfalar SmartDevicePrintEngine'in hazirladigi karakter tablolaridir;
// karakterler yazicinin kod sayfasina gore zaten cevrilmis oldugundan her biri tek bayt olarak yazilir.
public class BluetoothPrint {

	/**
	 * Standard Serial Port Profile UUID for RFCOMM serial devices.
	 */
	private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

	public BluetoothPrint() {
	}

	public void printBillToDevice(String Yazici_Adresi, ArrayList<char[][]> Sayfalar) {
		BluetoothSocket socket = null;
		try {
			BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
			BluetoothDevice device = adapter.getRemoteDevice(Yazici_Adresi);
			// A running discovery slows RFCOMM connections, so it is stopped before connecting.
			adapter.cancelDiscovery();

			socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
			socket.connect();

			OutputStream out = socket.getOutputStream();
			for (int s = 0; s < Sayfalar.size(); s++)
				out.write(Sayfa_Baytlari(Sayfalar.get(s)));
			out.flush();
		} catch (Exception e) {
			// Failures are only logged; the caller gets no error signal.
			Log.e("BluetoothPrint", "Yazdirma hatasi: " + e.getMessage());
		} finally {
			try {
				if (socket != null)
					socket.close();
			} catch (Exception e) {
			}
		}
	}

	// Her satir: bos hucreler bosluk, sondaki bosluklar atilir, CR LF ile biter.
	private static byte[] Sayfa_Baytlari(char[][] sayfa) {
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < sayfa.length; i++) {
			int son = sayfa[i].length;
			// Trailing NUL and space cells are dropped, so a blank row becomes just CR LF.
			while (son > 0 && (sayfa[i][son - 1] == 0x00 || sayfa[i][son - 1] == ' '))
				son--;
			for (int j = 0; j < son; j++)
				builder.append(sayfa[i][j] == 0x00 ? ' ' : sayfa[i][j]);
			builder.append("\r\n");
		}
		byte[] baytlar = new byte[builder.length()];
		// The cast keeps only the low byte of each char, so characters must already be single-byte
		// code page values.
		for (int i = 0; i < baytlar.length; i++)
			baytlar[i] = (byte) builder.charAt(i);
		return baytlar;
	}
}
