package com.teamcenter.fms.config;

/**
 * Exception to indicate that the XML data represents an FMS Master configuration file content,
 * yet an FCC or FSC configuration file was expected.
 */
public class ConfigurationIsMasterException extends ConfigurationFileException {
    private static final long serialVersionUID = 1L;


    /**
     * Adds no fields; the type alone signals master content where an FCC or FSC file was expected.
     */
    public ConfigurationIsMasterException(String textIDIn, String path, String logMessage) {
        super(textIDIn, path, logMessage);
    }


    public ConfigurationIsMasterException(String path, String logMessage) {
        super(path, logMessage);
    }

}
