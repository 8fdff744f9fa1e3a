/*
 * Base exception for configuration errors, holding a localizable message string, a separate log
 * message and an integer error code. The constructor falls back to the localizable string when no
 * log message is given, both for the Throwable message and for getLogMsg. getMessage turns the
 * localizable string into text for the default locale, through the text bundle package, on its
 * first call and keeps that result.
 */
package com.teamcenter.fms.config;

import com.teamcenter.fms.i18n.LocaleMessage;
import com.teamcenter.fms.i18n.LocalizableMessage;

import java.util.Locale;

public class ConfigurationException extends Exception {
    static final long serialVersionUID = 1L;

	private final int errorCode;


    private String localizableMessage;
    private String localizedMessage;

    private final String logMessage;

    private final LocaleMessage localizer = new LocaleMessage(Locale.getDefault());
    public static final String CONFIG_TEXTBUNDLE_PACKAGE = "com/teamcenter/fms/clientcache";


    public ConfigurationException(String localizableMsg, String logMsg, int code, Throwable cause) {
        super((logMsg!=null)? logMsg : localizableMsg, cause);    // give the log, or localizable string as the default 'message' for _toString_.

        localizableMessage = localizableMsg;
        errorCode = code;
        if ( logMsg != null) {
            logMessage = logMsg;
        } else {
            logMessage = localizableMsg;
        }
    }


    public ConfigurationException(String localizableMsg, String logMsg, int code) {
        this(localizableMsg, logMsg, code, null);
    }


    @Override
    public String getMessage() {
        // Because the result is cached, calling setLocalizableMsg after the first getMessage no
        // longer changes the returned text; subclasses call it inside their constructors, before
        // any caller can read the message.
        if ( localizedMessage == null) {
            localizedMessage = localizer.getMessageFromTextId(CONFIG_TEXTBUNDLE_PACKAGE,
                    LocalizableMessage.getTextId(localizableMessage),
                    LocalizableMessage.getParams(localizableMessage));
        }

        return localizedMessage;
    }


    public String getLocalizableMsg() {
        return localizableMessage;
    }


    public void setLocalizableMsg(String localizableMsg) {
        localizableMessage = localizableMsg;
    }


    public String getLogMsg() {
        return logMessage;
    }


	public int getErrorCode() {
		return errorCode;
	}
}
