package com.lf.commons.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lf.commons.i18n.Locale;
import com.lf.commons.i18n.Localize;
import com.lf.commons.lang.JavaUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.MissingResourceException;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;

/** Settings start-up, user locale, texts, messages, logging, help and the classpath VFS. */
public class CommonsSettingsTest {

	/** The locale that the package ships texts for. */
	private static final Locale ENG_US = new Locale("eng", "US");

	/** A caller's class declaring a localizable variable. */
	@Localize(@Localize.Variable(name = "title", value = "Caller's title"))
	static class Caller {
	}

	/** Sets a logger on the shared settings that records level and text of each message.
	 * @return The recorded messages.
	 */
	private static List<String> captureLog() {
		List<String> logged = new ArrayList<>();
		Logger logger = Logger.getAnonymousLogger();
		logger.setUseParentHandlers(false);
		logger.setLevel(Level.ALL);
		logger.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				logged.add(record.getLevel() + " " + record.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
		CommonsSettings.getSharedInstance().setLogger(logger);
		return logged;
	}

	/** Start-up loads the eng_US texts and message codes, with logging off. */
	@Test
	public void startsWithEnglishTextsAndLoggingOff() {
		CommonsSettings settings = new CommonsSettings();

		assertEquals(ENG_US, settings.getUserLocale());
		assertEquals("US", settings.getI18NTexts().getCache().get("com.lf.commons.lang.JavaUtils:NUMBER_LOCALE"));
		assertNotNull(settings.getMessageCodes());
		assertEquals(Level.OFF, settings.getLogger().getLevel());
	}

	/** A synonym is reduced to the resource locale; an unsupported locale or one without texts is refused and
	 * changes nothing.
	 * @throws Exception The resource folder cannot be found.
	 */
	@Test
	public void setsSupportedLocalesOnly() throws Exception {
		CommonsSettings settings = new CommonsSettings();
		Locale enUS = new Locale("en", "US");

		assertEquals(Arrays.asList(ENG_US), settings.getSupportedLocales(false));
		assertEquals(Arrays.asList(ENG_US, enUS), settings.getSupportedLocales(true));
		settings.setUserLocale(enUS);
		assertEquals(ENG_US, settings.getUserLocale());

		try {
			settings.setUserLocale(new Locale("deu", "DE"));
			fail("unsupported locale accepted");
		} catch (IllegalArgumentException ex) {
			assertEquals(ENG_US, settings.getUserLocale());
		}

		// a supported locale without texts
		File deuDE = new File(new File(CommonsSettings.class.getResource("i18n/eng_US").toURI()).getParent(), "deu_DE");
		assertTrue(deuDE.mkdir());
		try {
			settings.setUserLocale(new Locale("deu", "DE"));
			fail("locale without texts accepted");
		} catch (IllegalArgumentException ex) {
			assertEquals("US", settings.getI18NTexts().getCache().get("com.lf.commons.lang.JavaUtils:NUMBER_LOCALE"));
		} finally {
			deuDE.delete();
		}
	}

	/** User texts come from the texts, else from the class's {@link Localize}, else are the key. */
	@Test
	public void getsUserTextsWithFallbacks() {
		assertEquals("US", CommonsSettings.getUserText(JavaUtils.class, "NUMBER_LOCALE"));
		assertEquals("Caller's title", CommonsSettings.getUserText(Caller.class, "title"));
		assertEquals(Caller.class.getName() + ":none", CommonsSettings.getUserText(Caller.class, "none"));
	}

	/** Messages are read by ID, with replacements, and every log call reaches the logger set. */
	@Test
	public void messagesAndLogsReachTheLoggerSet() {
		List<String> logged = captureLog();

		assertEquals("COMMONS0001: Internationalized texts (%file%) could not be loaded",
			CommonsSettings.getUserMessage("0001"));
		CommonsSettings.log(Level.INFO, "plain");
		CommonsSettings.logMessage(Level.INFO, "other");
		CommonsSettings.logMessage("0001", Level.WARNING, "(%file%)", "a.conf");
		CommonsSettings.logMessage("0001", Level.SEVERE, new String[] {"(%file%)", "texts"},
			new String[] {"b.conf", "words"});
		assertEquals(Arrays.asList("INFO [commons] plain", "INFO [commons] other",
			"WARNING COMMONS0001: Internationalized texts a.conf could not be loaded",
			"SEVERE COMMONS0001: Internationalized words b.conf could not be loaded"), logged.subList(1, 5));

		try {
			CommonsSettings.getUserMessage("9999");
			fail("unknown message given");
		} catch (MissingResourceException ex) {
			// expected
		}
	}

	/** Help links reach the caller's help delegate; no link is logged as a warning. */
	@Test
	public void browsesHelpThroughTheDelegate() {
		List<String> logged = captureLog();
		List<String> shown = new ArrayList<>();
		CommonsSettings.getSharedInstance().setHelpDelegate(shown::add);

		JavaUtils.browse("javahelp://topic");
		JavaUtils.browse(null);
		assertEquals(Arrays.asList("javahelp://topic"), shown);
		assertEquals("WARNING [commons] Desired URL null is invalid and cannot be browsed", logged.get(1));
	}

	/** The classpath VFS resolves <i>res:</i> resources.
	 * @throws Exception The resource cannot be resolved.
	 */
	@Test
	public void resolvesClasspathResources() throws Exception {
		assertTrue(CommonsSettings.getManagerClasspath().resolveFile("res:com/lf/commons/resource/deploy.properties")
			.exists());
	}
}
