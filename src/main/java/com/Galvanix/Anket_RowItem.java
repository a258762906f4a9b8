package com.Galvanix;

// Anket listesinin bir satiri: durum resmi ve "ANKET_NO-ANKET_ACIKLAMA"
public class Anket_RowItem {

	private int imageId;
	private String aciklama;

	/**
	 * Both values are fixed when the row is built; the class has no setters.
	 */
	public Anket_RowItem(int imageId, String aciklama) {
		this.imageId = imageId;
		this.aciklama = aciklama;
	}

	public int getImageId() {
		return imageId;
	}

	public String getAciklama() {
		return aciklama;
	}
}
