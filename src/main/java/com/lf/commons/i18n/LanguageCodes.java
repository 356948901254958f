package com.lf.commons.i18n;

import java.util.Arrays;
import java.util.Vector;

/** The table of ISO 639 language codes (two letters, e.g. <i>en</i>).
 * @see I18NFactory#ID_LANGUAGES
 */
public class LanguageCodes extends Vector<String> {

	/** Constructor, loading the table. */
	public LanguageCodes() {
		super(Arrays.asList(java.util.Locale.getISOLanguages()));
	}
}
