package com.teamcenter.fms.config;

import com.teamcenter.fms.i18n.LocalizableMessage;

/**
 * A configuration element refers to an element that is not defined.
 */
public class MissingConfigurationElementException extends ConfigurationException {
    static final long serialVersionUID = 1L;

    private static String textID = "MISSING_CONFIGURATION_ELEMENT_3";

    /**
     * @param element the element type that holds the reference, e.g. "exit"
     * @param missingElement the element type referred to, e.g. "fscgroup"
     * @param value the id referred to
     * @param logMessage the log text, or null for the localizable one
     */
    public MissingConfigurationElementException(String element, String missingElement, String value, String logMessage) {
        // The message is built here from the text id and its three values, then handed to
        // ConfigurationException.
        super(LocalizableMessage.placeMsgParams(textID, element, missingElement, value), logMessage, 0);
    }
}
