package com.teamcenter.fms.config;

import com.teamcenter.fms.i18n.LocalizableMessage;

/**
 * A configuration element that must be used by another element is used by none.
 */
public class UnreferencedConfigurationElementException extends ConfigurationException {
    static final long serialVersionUID = 1L;

    private static String textID = "UNREFERENCED_CONFIGURATION_ELEMENT_3";

    /**
     * @param element the element type not referred to, e.g. "loadbalancer"
     * @param id its id
     * @param referencingElement the element type that should refer to it, e.g. "fsc"
     * @param logMessage the log text, or null for the localizable one
     */
    public UnreferencedConfigurationElementException(String element, String id, String referencingElement, String logMessage) {
        // The three names fill the parameters of the message text in the order element, id,
        // referencing element.
        super(LocalizableMessage.placeMsgParams(textID, element, id, referencingElement), logMessage, 0);
    }
}
