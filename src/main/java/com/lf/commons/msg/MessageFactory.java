package com.lf.commons.msg;

import com.lf.commons.core.CommonsSettings;

/** Creates the message codes of a package.
 */
public class MessageFactory {

	/** Creates message codes whose texts are read from the <i>messages.conf</i> of each locale below a base.
	 * @param prefix Prefix of the message IDs, e.g. <i>COMMONS</i>.
	 * @param base Package name of the localized resources.
	 * @param settings The settings the message codes belong to.
	 * @return The message codes.
	 */
	public static MessageCodes createMessageCodes(String prefix, String base, CommonsSettings settings) {
		return new MessageCodes(prefix, base, settings);
	}
}
