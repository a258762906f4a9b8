/*
 * Key/value pair mapped by Simple XML as a DataItem element; both fields are optional and stay
 * null when their elements are absent.
 */
package com.Galvanix;

import org.simpleframework.xml.Element;

@Element(name = "DataItem")
public class DataItem {

	@Element(required = false)
	public String Key;
	@Element(required = false)
	public String Value;
	
	
	@Override
	public String toString() {
		return "DataItem [Key=" + Key + ", Value=" + Value + "]";
	}
	
}
