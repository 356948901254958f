package com.lf.commons.i18n;

import java.util.Arrays;
import java.util.Vector;

/** The table of ISO 3166 country codes (two letters, e.g. <i>US</i>).
 * @see I18NFactory#ID_COUNTRIES
 */
public class CountryCodes extends Vector<String> {

	/** Constructor, loading the table. */
	public CountryCodes() {
		super(Arrays.asList(java.util.Locale.getISOCountries()));
	}
}
