/*
 * Holds a Simple XML root element whose DataItems field maps to an element list of DataItem
 * entries.
 */
package com.Galvanix;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class Aktarilanlar {
	@ElementList
	public List<DataItem> DataItems;

	@Override
	public String toString() {
		return "Aktarilanlar [DataItems=" + DataItems + "]";
	}	
}
