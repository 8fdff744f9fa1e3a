package com.teamcenter.fms.util.userauthentication;

import com.teamcenter.fms.config.FMSLogger;

/**
 * Whether FMS users must authenticate (through the SSO login service) before they may transfer
 * files, as the FSC or FCC configuration defaults set it.
 */
public class AuthenticationConfig
{
    private final String source;
    private final boolean enabled;

    /**
     * Package-private, so configurations are built inside this package, as AuthenticationUtil does
     * with the defaults key name as source.
     */
    AuthenticationConfig(final String source, final boolean enabled)
    {
        this.source = source;
        this.enabled = enabled;
    }

    /**
     * Logs the configuration at INFO level.
     */
    public void outputToInfoLogger(final FMSLogger logger)
    {
        // A null logger is accepted, and then nothing is logged.
        if (logger != null && logger.isInfo())
        {
            logger.info("User authentication (" + source + "): " + (enabled ? "enabled" : "disabled"));
        }
    }
}
