/*
 * Configuration parse error that records which kind of configuration file failed, as one of the
 * CONFIG_TYPE constants, and chooses a matching localizable message. Each constructor first lets
 * the superclass build a message and may then replace it through setLocalizableMsg while still in
 * the constructor, before any getMessage call could cache the text.
 */
package com.teamcenter.fms.config;

import com.teamcenter.fms.i18n.LocalizableMessage;

public class ConfigurationParseException extends ConfigurationFileException {
    static final long serialVersionUID = 1L;


    /**
     * Stays CONFIG_TYPE_UNKNOWN unless a constructor sets it; getConfigType reports it.
     */
    private int configType = CONFIG_TYPE_UNKNOWN;

    public static final int CONFIG_TYPE_UNKNOWN     = -1;
    public static final int CONFIG_TYPE_FMSMASTER   =  0;
    public static final int CONFIG_TYPE_FSC         =  1;
    public static final int CONFIG_TYPE_FCC         =  2;
    public static final int CONFIG_TYPE_FCCDEFAULTS_FROM_FSC = 3;


    private static String textID_Unknown               = "CONFIGURATION_PARSE_ERROR_UNKNOWN_1";
    private static String textID_UnknownWithDetails    = "CONFIGURATION_PARSE_ERROR_UNKNOWN_DETAILS_2";    // include a second param: reason for failure.
    private static String textID_FMSMaster             = "CONFIGURATION_PARSE_ERROR_FMSMASTER_1";
    private static String textID_FSC                   = "CONFIGURATION_PARSE_ERROR_FSC_1";
    private static String textID_FCC                   = "CONFIGURATION_PARSE_ERROR_FCC_1";
    private static String textID_FCCDefaultsFromFSC    = "CONFIGURATION_PARSE_ERROR_FCCDEFAULTSFROMFSC_0";



    /**
     * Uses the caller's text ID as given and stores the type without choosing a message from it.
     */
    public ConfigurationParseException(String textIDIn, int type, String path, String logMessage) {
        super(textIDIn, path, logMessage);

        configType = type;
    }


    /**
     * Replaces the path-only message with the details form, so the reason becomes the second
     * parameter after the path.
     */
    public ConfigurationParseException(String path, String reason, String logMessage) {
        super(textID_Unknown, path, logMessage);    // localizable message is replaced below

        configType = CONFIG_TYPE_UNKNOWN;

        setLocalizableMsg(LocalizableMessage.placeMsgParams(textID_UnknownWithDetails, path, reason));
    }


    /**
     * Chooses the message by type; any value without a branch, such as CONFIG_TYPE_UNKNOWN or 7,
     * keeps the generic unknown message with the path.
     */
    public ConfigurationParseException(int type, String path, String logMessage) {
        super(textID_Unknown, path, logMessage);    // localizable message may be replaced below

        configType = type;

        if (configType == CONFIG_TYPE_FMSMASTER) {
            setLocalizableMsg(LocalizableMessage.placeMsgParams(textID_FMSMaster, path));
        } else if (configType == CONFIG_TYPE_FSC) {
            setLocalizableMsg(LocalizableMessage.placeMsgParams(textID_FSC, path));
        } else if (configType == CONFIG_TYPE_FCC) {
            setLocalizableMsg(LocalizableMessage.placeMsgParams(textID_FCC, path));
        } else if (configType == CONFIG_TYPE_FCCDEFAULTS_FROM_FSC) {
            // This text ID is set without placing the path, so the message carries no parameters.
            setLocalizableMsg(textID_FCCDefaultsFromFSC);
        }
    }


    public int getConfigType() {
        return configType;
    }
}
