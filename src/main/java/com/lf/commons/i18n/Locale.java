package com.lf.commons.i18n;

import java.util.Vector;

/** A locale of an ISO 639 language and an ISO 3166 country, printed as e.g. <i>eng_US</i>.
 */
public class Locale {

	/** ISO 639 language code, e.g. <i>eng</i> or <i>en</i>. */
	private final String language;
	/** ISO 3166 country code, e.g. <i>US</i>. */
	private final String country;

	/** Constructor.
	 * @param language ISO 639 language code, e.g. <i>eng</i>.
	 * @param country ISO 3166 country code, e.g. <i>US</i>.
	 */
	public Locale(String language, String country) {
		this.language = language;
		this.country = country;
	}

	/** Gets the synonyms of a locale: the same locale written with the other ISO 639 form of its language, e.g.
	 * <i>en_US</i> for <i>eng_US</i> and vice versa.
	 * @param locale The locale to get the synonyms for.
	 * @return The synonyms of the locale, without the locale itself.
	 */
	public static Vector<Locale> getLocaleSynonyms(Locale locale) {
		Vector<Locale> result = new Vector<>(0);

		for (String iso2 : java.util.Locale.getISOLanguages()) {
			String iso3 = new java.util.Locale(iso2).getISO3Language();
			String other = locale.language.equals(iso2) ? iso3 : (locale.language.equals(iso3) ? iso2 : null);

			if (other != null && !other.equals(locale.language)) {
				result.addElement(new Locale(other, locale.country));
			}
		}

		return result;
	}

	/** Compares this locale with another one by language and country.
	 * @param obj The other object.
	 * @return <code>true</code> if the other object is a locale of the same language and country.
	 */
	@Override
	public boolean equals(Object obj) {
		return (obj instanceof Locale) && toString().equals(obj.toString());
	}

	/** Gets the hash code of this locale.
	 * @return The hash code.
	 */
	@Override
	public int hashCode() {
		return toString().hashCode();
	}

	/** Prints the locale as language and country, e.g. <i>eng_US</i>.
	 * @return The locale as text.
	 */
	@Override
	public String toString() {
		return language + '_' + country;
	}
}
