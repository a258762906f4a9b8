/*
 * A started service that records the device position in static fields of Tetra_Sabitler rather
 * than in the service itself. On each start it notes which providers are enabled and uses the
 * network provider when available, otherwise GPS. It registers for updates and seeds the position
 * from the last known fix. Every update stores latitude, longitude and both values scaled by
 * 0.0005. Updates are removed when the service is destroyed.
 */
package com.Galvanix;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

public class GPS_Bilgi_Servisi extends Service implements LocationListener{

	LocationManager locationManager;
	Context Con;
	
	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind; the service runs only when started.
		return null;
	}
	
	@Override
	public void onCreate() {		
		Con = this;
	}

	@Override
	public void onDestroy() {
		// locationManager is set only once onStart has run, so it can still be null here.
		if(locationManager!=null)
			locationManager.removeUpdates(this);
	}

	@Override
	public void onStart(Intent intent, int startid) { 
		// Runs again on every start; registering the same listener again replaces the earlier
		// request.
		Konum_Bilgisi_Al();
	 }
	
public void Konum_Bilgisi_Al(){

		
		locationManager  = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		Tetra_Sabitler.GPS_AKTIF = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER); 
		Tetra_Sabitler.NETWORK_AKTIF = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER); 
		
		// If neither provider is enabled, nothing is registered and the stored coordinates keep
		// their previous values.
		if(Tetra_Sabitler.GPS_AKTIF || Tetra_Sabitler.NETWORK_AKTIF){
			
			if(Tetra_Sabitler.NETWORK_AKTIF==true){
				 
					// Updates arrive at most every 400 ms and only after moving at least 1 metre.
					locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 400, 1,this);
					// The last known fix may be null, for example before any fix exists; in that
					// case the stored values are left unchanged.
					Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
					if(location != null){
						Tetra_Sabitler.ENLEM_BILGISI=location.getLatitude();
						Tetra_Sabitler.BOYLAM_BILGISI=location.getLongitude();
						Tetra_Sabitler.ORAN_ENLEM_BILGISI=Tetra_Sabitler.ENLEM_BILGISI*0.0005;
						Tetra_Sabitler.ORAN_BOYLAM_BILGISI=Tetra_Sabitler.BOYLAM_BILGISI*0.0005;
					}
			}
			
			else if(Tetra_Sabitler.GPS_AKTIF==true){
				
				locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 400, 1,this);
				Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				
				if(location != null){
				    
					Tetra_Sabitler.ENLEM_BILGISI=location.getLatitude();
					Tetra_Sabitler.BOYLAM_BILGISI=location.getLongitude();
					Tetra_Sabitler.ORAN_ENLEM_BILGISI=Tetra_Sabitler.ENLEM_BILGISI*0.0005;
					Tetra_Sabitler.ORAN_BOYLAM_BILGISI=Tetra_Sabitler.BOYLAM_BILGISI*0.0005;
				}
			}	
		}
	}

@Override
public void onLocationChanged(Location location) {
	Tetra_Sabitler.ENLEM_BILGISI=location.getLatitude();
	Tetra_Sabitler.BOYLAM_BILGISI=location.getLongitude();
	
	Tetra_Sabitler.ORAN_ENLEM_BILGISI=Tetra_Sabitler.ENLEM_BILGISI*0.0005;
	Tetra_Sabitler.ORAN_BOYLAM_BILGISI=Tetra_Sabitler.BOYLAM_BILGISI*0.0005;
}

/**
 * Provider changes are ignored; provider state is checked again only on the next start.
 */
@Override
public void onProviderDisabled(String provider) {
 
}

@Override
public void onProviderEnabled(String provider) {
 
}

@Override
public void onStatusChanged(String provider, int status, Bundle extras) {
	 
}
}
