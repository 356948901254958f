package com.lf.commons.i18n;

import java.nio.charset.Charset;
import java.util.Vector;

/** The table of IANA charset names that this Java(tm) platform supports (e.g. <i>UTF-8</i>).
 * @see I18NFactory#ID_CHARSETS
 */
public class IANACharsets extends Vector<String> {

	/** Constructor, loading the table. */
	public IANACharsets() {
		super(Charset.availableCharsets().keySet());
	}
}
