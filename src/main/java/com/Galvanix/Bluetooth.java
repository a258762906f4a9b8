/*
 * Finds a Bluetooth printer. Bluetooth_Cihaz_Bul checks the default adapter and asks the system to
 * turn it on if it is off. Only in list mode does it open a dialog, on the UI thread. The dialog
 * lists bonded devices first, then devices reported by discovery broadcasts. It keeps an address
 * list and a name list whose positions match the adapter rows, and picking a row writes the shared
 * printer fields. Dismissing the dialog stops discovery and unregisters the receiver.
 */
package com.Galvanix;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Set;

// Bluetooth yazici bulma: adaptoru acar; istenirse eslesmis ve bulunan cihazlari listeler (yazici_bul),
// secilen cihaz Tetra_Sabitler.YAZICI_MAKINE_ID / YAZICI_MAKINE_ADI olur. Hedef verilmisse (ayarlardaki
// yazici adi kutusu) adi metnine, adresi etiketine yazilir; kaydi o ekran TBLDIZAYNAYARLARI'na yapar.
public class Bluetooth {

	public static void Bluetooth_Cihaz_Bul(final Context con, final TextView hedef, boolean Liste_Goster) {

		final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		// A null adapter means the device has no Bluetooth; the warning appears only in list mode,
		// so silent callers just return.
		if (adapter == null) {
			if (Liste_Goster)
				YardimciFonksiyonlar.MessageBox(con.getResources().getString(R.string.uyari).toString(), "Bluetooth bulunamadı.", con);
			return;
		}

		if (!adapter.isEnabled()) {
			Intent ac = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
			// Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK,
			// otherwise Android throws.
			if (!(con instanceof Activity))
				ac.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// The enable request is asynchronous, so the code continues without waiting and the
			// list may open before the adapter is on.
			con.startActivity(ac);
		}

		if (!Liste_Goster)
			return;

		Runnable liste = new Runnable() {
			public void run() {
				Yazici_Listesi_Goster(con, adapter, hedef);
			}
		};
		// Dialogs must be built on the UI thread; with a non-Activity context the list runs on the
		// calling thread.
		if (con instanceof Activity)
			((Activity) con).runOnUiThread(liste);
		else
			liste.run();
	}

	private static void Yazici_Listesi_Goster(final Context con, final BluetoothAdapter adapter, final TextView hedef) {

		final Dialog dialog = new Dialog(con);
		dialog.setContentView(R.layout.yazici_bul);
		dialog.setTitle(con.getResources().getString(R.string.btn_yazici_bul).toString());

		// adresler and adlar stay index-aligned with the adapter rows because Cihaz_Ekle appends
		// to all three together; the click handler depends on this.
		final ArrayList<String> adresler = new ArrayList<String>();
		final ArrayList<String> adlar = new ArrayList<String>();
		final ArrayAdapter<String> liste_adapter = new ArrayAdapter<String>(con, android.R.layout.simple_list_item_1, new ArrayList<String>());

		ListView listView = (ListView) dialog.findViewById(R.id.listView1);
		listView.setAdapter(liste_adapter);

		// Arama sirasinda bulunan cihazlar listeye eklenir
		final BroadcastReceiver receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
					BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
					if (device != null)
						Cihaz_Ekle(device, adresler, adlar, liste_adapter);
				}
			}
		};
		// The receiver is registered before the first refresh, so devices found by the discovery
		// started there are not missed.
		con.registerReceiver(receiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));

		final Runnable yenile = new Runnable() {
			public void run() {
				adresler.clear();
				adlar.clear();
				liste_adapter.clear();
				try {
					Set<BluetoothDevice> eslesmis = adapter.getBondedDevices();
					if (eslesmis != null)
						for (BluetoothDevice device : eslesmis)
							Cihaz_Ekle(device, adresler, adlar, liste_adapter);
					// Discovery is cancelled before being restarted, so pressing refresh during a
					// scan starts a new one; errors are ignored and leave the list as far as it
					// got.
					adapter.cancelDiscovery();
					adapter.startDiscovery();
				} catch (Exception ex) {
				}
			}
		};
		yenile.run();

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Tetra_Sabitler.YAZICI_MAKINE_ID = adresler.get(position);
				Tetra_Sabitler.YAZICI_MAKINE_ADI = adlar.get(position);
				if (hedef != null) {
					hedef.setText(adlar.get(position));
					hedef.setTag(adresler.get(position));
				}
				dialog.dismiss();
			}
		});

		((Button) dialog.findViewById(R.id.YaziciBul_btnYenile)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				yenile.run();
			}
		});

		((Button) dialog.findViewById(R.id.YaziciBul_btnKapat)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface d) {
				try {
					adapter.cancelDiscovery();
					con.unregisterReceiver(receiver);
				} catch (Exception ex) {
				}
			}
		});

		dialog.show();
	}

	private static void Cihaz_Ekle(BluetoothDevice device, ArrayList<String> adresler, ArrayList<String> adlar, ArrayAdapter<String> liste_adapter) {
		String adres = device.getAddress();
		// Deduplicates by address, so a bonded device also reported by discovery is listed once. A
		// blank or unreadable name falls back to the address, and such a device then shows its
		// address on both lines.
		if (adresler.contains(adres))
			return;
		String ad = null;
		try {
			ad = device.getName();
		} catch (Exception ex) {
		}
		if (ad == null || ad.equalsIgnoreCase(""))
			ad = adres;
		adresler.add(adres);
		adlar.add(ad);
		liste_adapter.add(ad + "\n" + adres);
	}
}
