package com.teamcenter.fms.config;

import com.teamcenter.fms.i18n.LocalizableMessage;

public class ConfigurationFileException extends ConfigurationException {
    static final long serialVersionUID = 1L;

    private String filePath;

    private static String textID = "BAD_CONFIGURATION_FILE_FOUND_1";


    // Allow extender of this exception to override the 'textID' base message string --and -- override logging message.
    public ConfigurationFileException(String textIDIn, String path, String logMessage) {
        super(LocalizableMessage.placeMsgParams(textIDIn, path), logMessage, 0);

        filePath = path;
    }


    public ConfigurationFileException(String path, String logMessage) {
        super(LocalizableMessage.placeMsgParams(textID, path), logMessage, 0);

        filePath = path;
    }


    public String getFilePath() {
        return filePath;
    }

}
