/*
 * Turns a changed hash into an FCC reconfiguration, but only when the new hash differs from the
 * configuration's master MD5 and the configuration accepts the reconfigure; a successful trigger
 * is remembered for wasTriggered.
 */
package com.teamcenter.fms.clientcache;

import com.teamcenter.fms.config.FCCConfiguration;

/**
 * Handle a config change.
 */
public class ConfigTrigger implements InterfaceHashChangeHandler
{
    private FCCConfiguration config;
    /**
     * Once set, nothing in this class clears it.
     */
    private boolean triggered = false;


    @SuppressWarnings("unused")
    private ConfigTrigger()
    {
        throw new UnsupportedOperationException();
    }

    public ConfigTrigger(FCCConfiguration cfg)
    {
        config = cfg;
    }

    /* (non-Javadoc)
     * @see com.teamcenter.fms.clientcache.InterfaceHashChangeHandler#onHashChange(java.lang.String)
     */
    @Override
    public boolean onHashChange(String newHash)
    {
        // A null configuration never triggers, and an unchanged hash short-circuits before
        // triggerReconfig is called.
        if (config != null && newHash.equals(config.getMasterMD5()) == false &&
            config.triggerReconfig() == true)
            {
                triggered = true;
                return true;
            }
        return false;
    }

    @Override
    public boolean wasTriggered()
    {
        return triggered;
    }

}
