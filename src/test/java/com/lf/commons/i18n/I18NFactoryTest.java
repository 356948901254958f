package com.lf.commons.i18n;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lf.commons.lang.ManagedObject;

import java.io.ByteArrayInputStream;
import java.util.MissingResourceException;

import org.junit.Test;

/** Shared i18n tables and the reading of localized values. */
public class I18NFactoryTest {

	/** Tables are loaded on request, counted, released and rebuilt; an unknown ID gives null. */
	@Test
	public void requestsCountsReleasesAndRebuildsTables() {
		assertSame(I18NFactory.getSharedInstance(), I18NFactory.getSharedInstance());
		I18NFactory factory = new I18NFactory();

		Object languages = factory.request(I18NFactory.ID_LANGUAGES);
		assertTrue(((LanguageCodes) languages).contains("en"));
		assertSame(languages, factory.request(I18NFactory.ID_LANGUAGES));
		assertTrue(((IANACharsets) factory.request(I18NFactory.ID_CHARSETS)).contains("UTF-8"));
		assertTrue(((CountryCodes) factory.request(I18NFactory.ID_COUNTRIES)).contains("US"));
		ManagedObject entry = factory.getRegisteredObjects()[2];
		assertEquals(2, entry.requestCount);

		factory.release(I18NFactory.ID_LANGUAGES);
		assertFalse(factory.hasSharedInstance(I18NFactory.ID_LANGUAGES));
		assertNotSame(languages, factory.request(I18NFactory.ID_LANGUAGES));
		assertEquals(1, entry.releaseCount);
		assertEquals(1, entry.requestCount);
		assertNull(factory.request("unknown"));
	}

	/** The <i>.conf</i> format: split at the first <i>=</i>, trimmed, comments and blank lines skipped; an unknown
	 * key is missing.
	 * @throws Exception The text cannot be read.
	 */
	@Test
	public void readsConfFormat() throws Exception {
		I18NConfiguration conf = new I18NConfiguration();
		conf.read(new ByteArrayInputStream("# a = comment\n\n a.B:c =  x = y \nno pair\n".getBytes("UTF-8")));

		assertEquals(1, conf.getCache().size());
		assertEquals("x = y", conf.getObject("a.B:c", String.class));

		try {
			conf.getObject("a", String.class);
			fail("unknown key given");
		} catch (MissingResourceException ex) {
			// expected
		}
	}
}
