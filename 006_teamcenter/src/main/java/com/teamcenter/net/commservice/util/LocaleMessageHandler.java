package com.teamcenter.net.commservice.util;

import java.util.Locale;
import java.util.ResourceBundle;
import java.util.regex.Matcher;

/**
 * This class implements localized message access.
 */
public class LocaleMessageHandler {

	/**
	 * Holds the bundle for currentLocale. It is replaced when a call names a different locale, so
	 * later calls without a locale use the last requested one.
	 */
	private ResourceBundle rbLabel; // ResourceBundle for localized strings
	private String rbPath;
	private Locale currentLocale;

	/**
	 * Creates a new message handler based on a resource bundle. The bundle's
	 * locale is taken from the current environment.
	 * 
	 * @param prop_file_name
	 *            Resource bundle name.
	 */
	public LocaleMessageHandler(String prop_file_name) {
		rbLabel = ResourceBundle.getBundle(prop_file_name);
		rbPath = prop_file_name;
		currentLocale = Locale.getDefault();
	}

	public String getMessage(String msgIdent, Locale clientLocale) {
		String retMsg_text = null;

		// A null locale keeps the current bundle.
		if ((clientLocale != null) && (!clientLocale.equals(currentLocale))) {
			rbLabel = ResourceBundle.getBundle(rbPath, clientLocale);
			currentLocale = clientLocale;
		}

		// ResourceBundle.getString throws MissingResourceException for an unknown key rather than
		// returning null.
		retMsg_text = rbLabel.getString(msgIdent);

		return retMsg_text;
	}

	public String getMessage(String msgIdent) {
		String retMsg_text = null;

		retMsg_text = rbLabel.getString(msgIdent);

		return retMsg_text;
	}

	/**
	 * Replaces %1..%N with the 1-based array elements, and quoteReplacement keeps $ and \ literal.
	 * For example, "Open %1 of %2" with {"a", 3} gives "Open a of 3". A null element becomes
	 * "null".
	 */
	public String getMessage(String msgIdent, Object[] substituteSring) {
		String retMsg = getMessage(msgIdent);

		if (substituteSring != null && retMsg != null) {
			// replace %1....%N in the message with each element of substitute
			// string array
			for (int i = 1; i <= substituteSring.length; i++) {
				String replace_string = "%" + i;
				retMsg = retMsg.replaceAll(replace_string, Matcher.quoteReplacement(String.valueOf(substituteSring[i - 1])));
			}
		}

		return retMsg;
	}

	public String getMessage(String msgIdent, Object[] substituteSring, Locale clientLocale) {
		String retMsg = getMessage(msgIdent, clientLocale);

		if (substituteSring != null && retMsg != null) {
			// replace %1....%N in the message with each element of substitute
			// string array
			for (int i = 1; i <= substituteSring.length; i++) {
				String replace_string = "%" + i;
				retMsg = retMsg.replaceAll(replace_string, Matcher.quoteReplacement(String.valueOf(substituteSring[i - 1])));
			}
		}

		return retMsg;
	}
}
