package com.teamcenter.fms.config;

/**
 * The transaction hook named in the configuration cannot be defined (its jar or class cannot be
 * used).
 */
public class TransactionHookConfigurationException extends ConfigurationException {
    /**
     * 11: cause holds the error that made the hook's jar or class unusable.
     */
    static final long serialVersionUID = 1L;

    public TransactionHookConfigurationException(String localizableMsg, String logMsg, Throwable cause) {
        super(localizableMsg, logMsg, 0, cause);
    }
}
