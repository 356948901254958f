package com.lf.commons.lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lf.commons.i18n.I18NFactory;
import com.lf.commons.lang.strategy.NeverStrategy;

import java.util.Date;

import org.junit.Test;

/** Managed objects, through the i18n factory. */
public class ManagedFactoryTest {

	/** Entries sorted by ID: countries, charsets, languages. */
	private final I18NFactory factory = new I18NFactory();
	/** The entries of the factory. */
	private final ManagedObject[] entries = factory.getRegisteredObjects();

	/** Registered objects are sorted by their ID. */
	@Test
	public void sortsRegisteredObjectsById() {
		assertEquals(I18NFactory.ID_COUNTRIES, entries[0].id);
		assertEquals(I18NFactory.ID_CHARSETS, entries[1].id);
		assertEquals(I18NFactory.ID_LANGUAGES, entries[2].id);
	}

	/** A reached timeout releases and counts the release; a fresh entry stays. */
	@Test
	public void releasesByStrategy() {
		factory.request(I18NFactory.ID_LANGUAGES);
		factory.request(I18NFactory.ID_CHARSETS);
		entries[2].lastRequest = new Date(System.currentTimeMillis() - 11 * 60000L);

		factory.releaseByStrategy();
		assertFalse(factory.hasSharedInstance(I18NFactory.ID_LANGUAGES));
		assertEquals(1, entries[2].releaseCount);
		assertTrue(factory.hasSharedInstance(I18NFactory.ID_CHARSETS));
	}

	/** Forced releasing keeps entries with a {@link NeverStrategy}. */
	@Test
	public void releasesForcedExceptNever() {
		factory.request(I18NFactory.ID_LANGUAGES);
		factory.request(I18NFactory.ID_CHARSETS);
		entries[1].strategy = new NeverStrategy();

		factory.releaseForced();
		assertFalse(factory.hasSharedInstance(I18NFactory.ID_LANGUAGES));
		assertTrue(factory.hasSharedInstance(I18NFactory.ID_CHARSETS));
	}

	/** Setting replaces the object of a registered ID only; releasing empties it. */
	@Test
	public void setsAndReleases() {
		Object old = factory.request(I18NFactory.ID_COUNTRIES);

		assertSame(old, factory.set(I18NFactory.ID_COUNTRIES, "mine"));
		assertSame("mine", factory.request(I18NFactory.ID_COUNTRIES));
		assertNull(factory.set("unknown", "mine"));
		factory.release(I18NFactory.ID_COUNTRIES);
		assertFalse(factory.hasSharedInstance(I18NFactory.ID_COUNTRIES));
	}
}
