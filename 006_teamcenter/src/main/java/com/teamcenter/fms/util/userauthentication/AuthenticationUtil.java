package com.teamcenter.fms.util.userauthentication;

import com.teamcenter.fms.config.FCCConfiguration;
import com.teamcenter.fms.config.FSCConfiguration;

/**
 * Reads the user authentication settings from the configurations: the defaults value
 * FSC_UserAuthentication of the FSC configuration and FCC_UserAuthentication of the FCC
 * configuration ("true" turns it on; it is off otherwise).
 */
public final class AuthenticationUtil
{
    /**
     * Holds static helpers only and is not instantiated.
     */
    private AuthenticationUtil()
    {
    }

    /**
     * @return The settings of the FSC configuration.
     */
    public static AuthenticationConfig loadConfig(final FSCConfiguration config)
    {
        // parseBoolean is true only for "true" in any letter case. Null or any other text, such as
        // "yes" or "1", gives false, which leaves authentication off.
        return new AuthenticationConfig("FSC_UserAuthentication",
                Boolean.parseBoolean(config.getDefaultsValue("FSC_UserAuthentication")));
    }

    /**
     * @return The settings of the FCC configuration.
     */
    public static AuthenticationConfig loadConfig(final FCCConfiguration config)
    {
        return new AuthenticationConfig("FCC_UserAuthentication",
                Boolean.parseBoolean(config.getDefaultsValue("FCC_UserAuthentication")));
    }
}
