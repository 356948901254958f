package com.lf.commons.msg;

import com.lf.commons.core.CommonsSettings;
import com.lf.commons.i18n.I18NConfiguration;
import com.lf.commons.i18n.I18NUtils;
import com.lf.commons.i18n.Locale;

import java.io.InputStream;
import java.util.Hashtable;
import java.util.MissingResourceException;

/** Messages identified by their codes, read from the <i>messages.conf</i> of each locale once.
 * @see MessageFactory
 */
public class MessageCodes {

	/** Prefix of the message IDs, e.g. <i>COMMONS</i>. */
	private final String prefix;
	/** Package name of the localized resources. */
	private final String base;
	/** The settings the message codes belong to. */
	private final CommonsSettings settings;
	/** The loaded messages by their locales. */
	private final Hashtable<Locale, I18NConfiguration> messagesByLocale = new Hashtable<>(0);

	/** Constructor.
	 * @param prefix Prefix of the message IDs.
	 * @param base Package name of the localized resources.
	 * @param settings The settings the message codes belong to.
	 */
	MessageCodes(String prefix, String base, CommonsSettings settings) {
		this.prefix = prefix;
		this.base = base;
		this.settings = settings;
	}

	/** Gets a message.
	 * @param id ID of the message, e.g. <i>0001</i>.
	 * @param locale Locale of the message.
	 * @param withid Specifies whether prefix and ID are put in front, e.g. <i>COMMONS0001: </i>.
	 * @return The message.
	 * @throws MissingResourceException The locale has no such message.
	 */
	public synchronized String getMessage(String id, Locale locale, boolean withid) {
		I18NConfiguration messages = messagesByLocale.get(locale);

		if (messages == null) {
			messages = new I18NConfiguration();
			try (InputStream stream = I18NUtils.getLocalizationVFS(base, locale, settings).getChild("messages.conf")
				.getContent().getInputStream()) {
				messages.read(stream);
			} catch (Exception ex) {
				throw new MissingResourceException("No messages for locale " + locale, getClass().getName(), id);
			}
			messagesByLocale.put(locale, messages);
		}

		String text = (String) messages.getObject(id, String.class);
		return withid ? prefix + id + ": " + text : text;
	}

	/** Gets a message where a text is replaced.
	 * @param id ID of the message.
	 * @param locale Locale of the message.
	 * @param withid Specifies whether prefix and ID are put in front.
	 * @param search In-message text that should be replaced.
	 * @param replace The new text.
	 * @return The message.
	 * @throws MissingResourceException The locale has no such message.
	 */
	public String getMessageReplace(String id, Locale locale, boolean withid, String search, String replace) {
		return getMessageReplace(id, locale, withid, new String[] {search}, new String[] {replace});
	}

	/** Gets a message where texts are replaced, each search text literally by its partner.
	 * @param id ID of the message.
	 * @param locale Locale of the message.
	 * @param withid Specifies whether prefix and ID are put in front.
	 * @param search In-message texts that should be replaced.
	 * @param replace The new texts.
	 * @return The message.
	 * @throws MissingResourceException The locale has no such message.
	 */
	public String getMessageReplace(String id, Locale locale, boolean withid, String[] search, String[] replace) {
		String message = getMessage(id, locale, withid);

		for (int i = 0; i < search.length; i++) {
			message = message.replace(search[i], replace[i]);
		}

		return message;
	}
}
