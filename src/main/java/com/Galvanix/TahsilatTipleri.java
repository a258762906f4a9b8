/*
 * Fixed set of six named constants; Null is first, ordinal zero.
 */
package com.Galvanix;

public enum TahsilatTipleri {
		Null,
		Nakit,
		KrediKart,
		Cek,
		Senet,
		MailOrder,
}
