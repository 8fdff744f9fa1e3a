/*
 * Carries a configuration error tied to one attribute of one element, keeping the element type,
 * attribute name and value for callers while the superclass holds the localizable message built
 * from a text ID and those parameters. The bad-value constructors use error code 0, with either a
 * caller-chosen text ID or the class default, and the empty-value constructor uses error code 1.
 */
package com.teamcenter.fms.config;

import com.teamcenter.fms.i18n.LocalizableMessage;

public class ConfigurationAttributeValueException extends ConfigurationException {
    static final long serialVersionUID = 1L;


    private String elementType;
    private String keyAttributeName;
    private String keyAttributeValue;


    private static String textID = "BAD_CONFIGURATION_VALUE_FOUND_3";
    private static String textIDEmpty = "EMPTY_CONFIGURATION_VALUE_FOUND_2";


    /**
     * Places the parameters in element, attribute, value order into the caller's text ID.
     */
    public ConfigurationAttributeValueException(String textIDIn, String element, String attr, String value, String logMessage) {
        super(LocalizableMessage.placeMsgParams(textIDIn, element, attr, value), logMessage, 0);

        elementType = element;
        keyAttributeName = attr;
        keyAttributeValue = value;
    }


    /**
     * Unlike the text-ID constructor, this one places the parameters as value, attribute, element,
     * and hands the cause to the superclass.
     */
    public ConfigurationAttributeValueException(String element, String attr, String value, String logMessage, Throwable cause) {
        super(LocalizableMessage.placeMsgParams(textID, value, attr, element), logMessage, 0, cause);

        elementType = element;
        keyAttributeName = attr;
        keyAttributeValue = value;
    }

	public ConfigurationAttributeValueException(String element, String attr, String value, String logMessage) {
		this(element, attr, value, logMessage, (Throwable)null);
	}

	/**
	 * The empty-value form places only element and attribute, so getKeyAttributeValue returns null
	 * for it.
	 */
	public ConfigurationAttributeValueException(String element, String attr, String logMessage) {
		super(LocalizableMessage.placeMsgParams(textIDEmpty, element, attr), logMessage, 1);

		elementType = element;
		keyAttributeName = attr;
		keyAttributeValue = null;

	}


    public String getElementType() {
        return elementType;
    }

    public String getKeyAttributeName() {
        return keyAttributeName;
    }

    public String getKeyAttributeValue() {
        return keyAttributeValue;
    }
}
