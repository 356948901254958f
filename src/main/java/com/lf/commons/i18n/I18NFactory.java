package com.lf.commons.i18n;

import com.lf.commons.lang.ManagedFactory;
import com.lf.commons.lang.ManagedObject;
import com.lf.commons.lang.strategy.TimeoutStrategy;

import java.util.Date;

/** A factory for internationalization type classes in order to be shared.
 *
 * @see LanguageCodes
 * @see IANACharsets
 * @see CountryCodes
 * @see I18NUtils
 */
public class I18NFactory extends ManagedFactory {

	/** ID for languages. */
	public static final String ID_LANGUAGES = LanguageCodes.class.getName();
	/** ID for charsets. */
	public static final String ID_CHARSETS = IANACharsets.class.getName();
	/** ID for countries. */
	public static final String ID_COUNTRIES = CountryCodes.class.getName();
	/** Single instance of this class. */
	protected static I18NFactory sharedInstance;

	/** Constructor.
	 */
	public I18NFactory() {
		// The super constructor creates the cache map, which must exist before the registrations
		// below.
		super();

		// setup factory for language codes
		String clazzName = LanguageCodes.class.getName();
		// Only an entry without an object is registered. The request method creates the instance
		// on first use.
		ManagedObject mo = new ManagedObject(null, ID_LANGUAGES, clazzName, new TimeoutStrategy(10), null, 0, 0);
		cacheObjectByID.put(ID_LANGUAGES, mo);

		// setup factory for IANA charsets
		clazzName = IANACharsets.class.getName();
		mo = new ManagedObject(null, ID_CHARSETS, clazzName, new TimeoutStrategy(10), null, 0, 0);
		cacheObjectByID.put(ID_CHARSETS, mo);

		// setup factory for country codes
		clazzName = CountryCodes.class.getName();
		mo = new ManagedObject(null, ID_COUNTRIES, clazzName, new TimeoutStrategy(10), null, 0, 0);
		cacheObjectByID.put(ID_COUNTRIES, mo);
	}

	/** Gets the only single instance of this class.
	 * @return The only single instance of this class.
	 */
	public static synchronized I18NFactory getSharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new I18NFactory();
		}

		return sharedInstance;
	}

	/** Requests an object that is registered with the given ID.
	 * @param id The ID of the object to be requested.
	 * @return The requested object.
	 */
	@Override
	public synchronized Object request(Object id) {
		// IDs not registered in the constructor give null.
		ManagedObject mo = cacheObjectByID.get(id);

		// object not registered
		if (mo == null) {
			return null;
		}

		// create object if missing
		if (mo.object == null) {
			// IDs are matched with equals, so any String equal to the class name selects the
			// entry.
			if (id.equals(ID_LANGUAGES)) {
				// load language codes
				mo.object = new LanguageCodes();
			} else if (id.equals(ID_CHARSETS)) {
				// load list of IANA charsets
				mo.object = new IANACharsets();
			} else if (id.equals(ID_COUNTRIES)) {
				// load country codes
				mo.object = new CountryCodes();
			}

			// use shared instance if creating object was successful
			if (mo.object != null) {
				// A freshly created object starts its request count at 1.
				mo.lastRequest = new Date();
				mo.requestCount = 1;
				return mo.object;
			}
		} else {
			mo.lastRequest = new Date();
			mo.requestCount++;
		}

		// A registered ID without a matching branch leaves the object null and returns null
		// without touching the statistics.
		return mo.object;
	}

	/** Determines whether the given object can be released or not. All objects can be released anytime.
	 * @return Always <code>true</code>.
	 */
	@Override
	public synchronized boolean canRelease(Object id) {
		// Releasing is always allowed because the next request rebuilds a released object.
		return true;
	}

	/** Cleanup the shared object that is registered with the specified ID, if necessary.
	 * @param id ID of the shared object to be cleaned up.
	 */
	@Override
	public synchronized void cleanup(Object id) {
		// no action
	}
}
