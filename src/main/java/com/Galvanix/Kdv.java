/*
 * Tax is Matrah times Oran percent; for example, 200 at 18 gives 36.
 */
package com.Galvanix;

public class Kdv {
	public double Matrah=0.0D;
	public double Oran=0.0D;
	
	public double KdvTutari(){
		return Matrah*(Oran/100);
	}
}
