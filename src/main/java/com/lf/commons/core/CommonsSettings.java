package com.lf.commons.core;

import com.lf.commons.i18n.I18NConfiguration;
import com.lf.commons.i18n.I18NUtils;
import com.lf.commons.i18n.Locale;
import com.lf.commons.lang.DeployProps;
import com.lf.commons.msg.MessageCodes;
import com.lf.commons.msg.MessageFactory;
import com.lf.commons.resource.ResourceLocator;
import com.lf.vfslib.net.VFSFileSystemManager;

import java.io.InputStream;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JMenuItem;

import org.apache.commons.vfs2.FileObject;

/** This is a singleton-providing container for common settings used throughout an application.<p>
 *  Note that by default several settings of this class are <b>null</b>, and only need to be used when
 *  certain functionality of the <b>Commons</b> base package are used.
 */
public class CommonsSettings {

	/** Language used for writing log messages. */
	private Locale logLocale;
	/** User language. */
	private Locale userLocale;
	/** The logger used, if specific one is available. */
	private Logger logger;
	/** Version information of the Commons package. */
	private DeployProps version;
	/** Internationalized texts. */
	private I18NConfiguration i18nTexts;
	/** The manager supplied for Helps. */
	private HelpDelegate helpDelegate;
	/** The message codes. */
	private MessageCodes mcodes;
	/** Path and/or base name of (localized) resource files (needs to be tuned, if package contents are changed). */
	private String i18nBase;
	/** The menu item(s) where accelerator key stroke(s) are determined. */
	protected JMenuItem[] acceleratorItems = null;
	/** The only available instance of this class. */
	protected static CommonsSettings sharedInstance;
	/** <i>Virtual</i> file system manager for classpath data. */
	protected static VFSFileSystemManager vfsManagerClasspath;

	/** Constructor.
	 */
	public CommonsSettings() {
		// Only the first instance constructed becomes the shared one. Any later instance still
		// runs the full setup below but stays with whoever created it.
		if (CommonsSettings.sharedInstance == null) {
			CommonsSettings.sharedInstance = this;
		}

		// forces commons logging system to disable itself
		System.setProperty("org.apache.commons.logging.Log", "org.apache.commons.logging.impl.NoOpLog");
		
		// set log locale
		logLocale = new Locale("eng", "US");

		// set version information of the Commons package
		version = new DeployProps(ResourceLocator.class.getResourceAsStream("deploy.properties"));

		// set default logger (disabled)
		Logger nologger = Logger.getLogger(this.getClass().getName());
		// Logging starts switched off. Messages from the steps below, including those of
		// setUserLocale, are discarded until setLogger installs another logger.
		nologger.setLevel(Level.OFF);
		logger = nologger;

		// create message codes using the default base and default locale
		try {
			// Must be assigned before the message codes and texts are created, since both resolve
			// their resources from this base.
			i18nBase = "com.lf.commons.core.i18n";
		} catch (Exception ex) {
		}

		try {
			// A failure here is swallowed and leaves the message codes null for the lifetime of
			// this instance.
			mcodes = MessageFactory.createMessageCodes("COMMONS", i18nBase, this);
		} catch (Exception ex) {
		}

		try {
			// Runs last because it needs i18nBase, the logger and the message codes. If it throws,
			// the trace is printed and the user locale stays null.
			setUserLocale(new Locale("eng", "US"));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/** Gets the <i>virtual</i> file system manager for resources in the classpath (e.g. inside packages or in the file system).
	 * @return The <i>virtual</i> file system manager.
	 */
	public static synchronized VFSFileSystemManager getManagerClasspath() {
		// Created once on first use. The method is synchronized so that concurrent first calls get
		// the same manager.
		if (vfsManagerClasspath == null) {
			vfsManagerClasspath = new VFSFileSystemManager();
		}

		return vfsManagerClasspath;
	}

	/** Gets the loaded internationalized texts.
	 * @return The internationalized texts.
	 */
	public I18NConfiguration getI18NTexts() {
		return i18nTexts;
	}

	/** Gets the message codes of this package.
	 * @return The message codes of this package.
	 */
	public MessageCodes getMessageCodes() {
		return mcodes;
	}

	/** Gets the logger.
	 * @return The logger.
	 */
	public Logger getLogger() {
		return logger;
	}

	/** Sets the logger.
	 * @param logger The logger.
	 * @throws NullPointerException the logger is <code>null</code>
	 */
	public void setLogger(Logger logger) {
		if (logger != null) {
			this.logger = logger;
			// Written through the new logger, so it only appears if that logger admits CONFIG.
			this.logger.log(Level.CONFIG, "[commons] Setting new logger with log level " + logger.getLevel());
		} else {
			throw new NullPointerException("Invalid logger");
		}
	}

	/** Gets the locale that is used for presenting user information.
	 * @return The locale that is used for presenting user information.
	 */
	public Locale getUserLocale() {
		return userLocale;
	}

	/** Sets the locale that is used for presenting user information.
	 * @param locale The locale that is used for presenting user information.
	 * @throws IllegalArgumentException The specified locale is not supported or has no texts.
	 */
	public void setUserLocale(Locale locale) throws IllegalArgumentException {
		// The list with synonyms is checked first, so any alias of a supported locale is accepted.
		// The list without synonyms below decides which resources are actually loaded.
		Vector<Locale> suploc = getSupportedLocales(true);

		// is locale supported ?
		if (!suploc.contains(locale)) {
			throw new IllegalArgumentException("Unsupported locale " + locale);
		}

		suploc = getSupportedLocales(false);

		// reduce to base locale if only the base is available as resources
		if (!suploc.contains(locale)) {
			// Swaps in the first resource locale that lists the requested one among its synonyms.
			// If none does, the requested locale is kept and loading is tried with it as given.
			for (Locale cur : suploc) {
				if (Locale.getLocaleSynonyms(cur).contains(locale)) {
					locale = cur;
					break;
				}
			}
		}

		// check if the new locale is equal
		if (locale.equals(userLocale)) {
			// Selecting the current locale again keeps the loaded texts and skips reloading.
			return;
		}

		// create a new one
		if (i18nTexts == null) {
			i18nTexts = new I18NConfiguration();
		}
		// The texts are read into a configuration of their own, so a failed load keeps the current texts.
		I18NConfiguration texts = new I18NConfiguration();

		String target = "texts.conf";

		// try to read resource
		try {
			// Any error while locating, opening or reading the file is swallowed here. The
			// empty-cache check below is what reports it.
			FileObject path = I18NUtils.getLocalizationVFS(i18nBase, locale, this);
			try (InputStream stream = path.getChild(target).getContent().getInputStream()) {
				texts.read(stream);
			}
		} catch (Exception ex) {
		}

		// loading failed
		if (texts.getCache().isEmpty()) {
			logger.log(Level.WARNING, "[commons] " + mcodes.getMessageReplace("0001", logLocale, true, "(%file%)", target));
			throw new IllegalArgumentException("No texts for locale " + locale);
		}

		// An existing configuration is emptied in place rather than replaced, so references
		// obtained from getI18NTexts keep pointing to the same object.
		i18nTexts.clear();
		i18nTexts.getCache().putAll(texts.getCache());

		// finally use new locale
		logger.log(Level.CONFIG, "[commons] Loaded internationalized texts " + target);
		// The locale changes only after texts were loaded, so a failed call leaves userLocale
		// unchanged.
		userLocale = locale;
	}

	/** Gets all supported locales for the internationalized texts.
	 * @param withsynonyms Specifies whether to the supported locales shall include its synonyms or not.
	 * @return All supported locales for the internationalized texts.
	 */
	public Vector<Locale> getSupportedLocales(boolean withsynonyms) {
		return I18NUtils.getSupportedLocales(i18nBase, this, withsynonyms);
	}

	/** Gets the locale that is used for this package's log entries.
	 * @return The locale that is used for this package's log entries.
	 */
	public Locale getLogLocale() {
		return logLocale;
	}

	/** Provides the only available instance of this class.
	 * @return The only available instance of this class.
	 */
	public static synchronized CommonsSettings getSharedInstance() {
		// Creates the instance lazily. If a constructor call came first, that object registered
		// itself and is returned here.
		if (sharedInstance == null) {
			sharedInstance = new CommonsSettings();
		}

		return sharedInstance;
	}

	/** Forwards a log message to the logger of the only available instance of this class.
	 * <i>This is a static convenience method</i>.
	 * 
	 * @param level Log level of the message.
	 * @param message Content of the log message.
	 */
	public static void log(Level level, String message) {
		CommonsSettings app = getSharedInstance();
		app.getLogger().log(level, "[commons] " + message);
	}

	/** Forwards a log message to the logger of the only available instance of this class.
	 * <i>This is a static convenience method</i>.
	 * 
	 * @param level Log level of the message.
	 * @param message Content of the log message.
	 */
	public static void logMessage(Level level, String message) {
		CommonsSettings app = getSharedInstance();
		app.getLogger().log(level, "[commons] " + message);
	}

	/** Forwards a log message to the logger of the only available instance of this class.
	 * <i>This is a static convenience method</i>.
	 * 
	 * @param messageId ID of the message.
	 * @param level Log level of the message.
	 * @param search In-message substring that should be replaced by a new content.
	 * @param replace Content of the new log message.
	 */
	public static void logMessage(String messageId, Level level, String search, String replace) {
		CommonsSettings app = getSharedInstance();
		// Messages are resolved in the log locale, not the user locale. Unlike log(Level, String),
		// they get no "[commons]" prefix.
		String mesg = app.getMessageCodes().getMessageReplace(messageId, app.getLogLocale(), true, search, replace);
		app.getLogger().log(level, mesg);
	}

	/** Forwards a log message to the logger of the only available instance of this class.
	 * <i>This is a static convenience method</i>.
	 * 
	 * @param messageId ID of the message.
	 * @param level Log level of the message.
	 * @param search In-message substrings that should be replaced by new contents.
	 * @param replace Contents of the new log message.
	 */
	public static void logMessage(String messageId, Level level, String[] search, String[] replace) {
		CommonsSettings app = getSharedInstance();
		String mesg = app.getMessageCodes().getMessageReplace(messageId, app.getLogLocale(), true, search, replace);
		app.getLogger().log(level, mesg);
	}

	/** Gets a message for a certain user identified by its message code.
	 * <i>This is a static convenience method</i>.
	 * 
	 * @param messageId ID of the message.
	 * @return Content of the message.
	 */
	public static String getUserMessage(String messageId) {
		CommonsSettings app = getSharedInstance();
		return app.getMessageCodes().getMessage(messageId, app.getUserLocale(), true);
	}

	/** Gets a value from the internationalized texts for the only available instance of this class.
	 * <i>This is a static convenience method</i>.
	 * 
	 * @param clazz A class. In combination a full qualified class attribute identifies the user text to be returned
	 * @param variable An attribute of the class. In combination a full qualified class attribute identifies the user text to be returned
	 * @return User text belonging to the paramters.
	 */
	public static String getUserText(Class clazz, String variable) {
		String result = null;
		String customID = null;
		try {
			CommonsSettings app = getSharedInstance();
			// The lookup key is the fully qualified class name, a colon and the variable, e.g.
			// "com.lf.commons.lang.JavaUtils:title".
			customID = clazz.getName() + ':' + variable;
			result = (String) app.getI18NTexts().getObject(customID, String.class);
		} catch (Exception ex) {
			// The class-based fallback runs only when the lookup throws. A null result from the
			// texts skips it.
			try {
				result = I18NUtils.getLocalizationValue(clazz, variable);
			} catch (Exception ex2) {
			}
		}

		// A missing text yields the key itself, so it stays visible to the user. Null is returned
		// only if the failure came before the key was built and the fallback also failed.
		return (result != null) ? result : customID;
	}

	/** Gets the help provider.
	 * @return The help provider.
	 */
	public HelpDelegate getHelpDelegate() {
		return helpDelegate;
	}

	/** Sets the help provider.
	 * @param helpDelegate The help provider.
	 */
	public void setHelpDelegate(HelpDelegate helpDelegate) {
		this.helpDelegate = helpDelegate;
	}

	/** Shows the Help(s) of the help delegate (if any help delegate is set).
	 * <i>This is a static convenience method</i>.
	 * @param id ID of the Help to be shown.
	 */
	public static void showHelpDelegated(String id) {
		CommonsSettings app = getSharedInstance();
		HelpDelegate hd = app.getHelpDelegate();

		// Without a help delegate the request is ignored.
		if (hd != null) {
			hd.showHelpDelegated(id);
		}
	}
}
