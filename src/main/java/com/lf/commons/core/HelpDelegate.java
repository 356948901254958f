package com.lf.commons.core;

/** Shows the Helps of an application, supplied by the application to its {@link CommonsSettings}.
 * @see CommonsSettings#setHelpDelegate(HelpDelegate)
 */
public interface HelpDelegate {

	/** Shows a Help.
	 * @param id ID of the Help to be shown, e.g. a <i>javahelp://</i> link.
	 */
	void showHelpDelegated(String id);
}
