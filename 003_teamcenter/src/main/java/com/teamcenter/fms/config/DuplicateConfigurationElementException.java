package com.teamcenter.fms.config;

/**
 * A configuration element is defined twice: a second element of the same type has the same
 * value in its key attribute.
 */
public class DuplicateConfigurationElementException extends ConfigurationAttributeValueException {
    static final long serialVersionUID = 1L;

    private static String textID = "DUPLICATE_CONFIGURATION_ELEMENT_3";

    /**
     * @param element the element type, e.g. "volume"
     * @param attr the key attribute, e.g. "id"
     * @param value the value found twice
     * @param logMessage the log text, or null for the localizable one
     */
    public DuplicateConfigurationElementException(String element, String attr, String value, String logMessage) {
        // The three values fill the message in this order.
        super(textID, element, attr, value, logMessage);
    }
}
