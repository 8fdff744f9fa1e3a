package com.teamcenter.net.auth;

import java.security.Security;
import java.util.HashMap;
import java.util.Map;

import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.Configuration;

/**
 * TCConfiguration class is extention of the javax authentication Configuration and
 * wraps the configuration provider named by the "login.configuration.provider" security property.
 * It allows you to set runtime parameters into the configuration entries returned by the delegate.
 * @see Configuration
 */
public class TCConfiguration extends Configuration
{
    private Configuration delegate;

    private Map<String, String> runtimeOptions;

    /**
     * Initialize the delegate configuration with runtime parameters parameter.
     * 
     * @param runtimeOptions
     * @throws RuntimeException
     *             If there was a problem creating configuration provider.
     */
    public TCConfiguration(Map<String, String> runtimeOptions)
    {
        // The no-arg constructor must run first: it resolves the delegate and throws if the
        // provider property is missing, so options are only stored on a usable instance.
        this();
        // The map is held by reference, not copied, so later changes by the caller show up in
        // subsequent getAppConfigurationEntry calls.
        this.runtimeOptions = runtimeOptions;
    }

    /**
     * Initialize the delegate configuration with no options.
     * 
     * @throws RuntimeException
     *             If there was a problem creating configuration provider.
     */
    public TCConfiguration()
    {
        String className = Security.getProperty("login.configuration.provider");
        // A null, empty or whitespace-only property is rejected, so after construction the
        // delegate is never null.
        if (className != null && className.trim().length() != 0) {
            className = className.trim();
            try {
                // The provider class needs a public no-arg constructor; any reflection or cast
                // failure is wrapped in the RuntimeException below.
                delegate = (Configuration) Class.forName(className).newInstance();
            }
            catch (Exception e) {
                throw new RuntimeException("Failed to initialize JAAS login configuration provider.", e);
            }
        }
        else
            throw new RuntimeException("login.configuration.provider Security property can't be null or blank.");
    }

    /**
     * Returns the delegate's entries for the application, merged with the runtime options.
     * 
     * @param name
     *            application name
     * @return AppConfigurationEntry[] the entries with their login module names and options
     */
    @Override
    public AppConfigurationEntry[] getAppConfigurationEntry(String name)
    {
        // Get the delegate configuration entities
        AppConfigurationEntry[] entries = delegate.getAppConfigurationEntry(name);

        // There is no application configuration named "name" in delegate
        // configuration do nothing
        if (entries == null || entries.length == 0)
            return null;

        // If there are no runtime options. return the delegate's
        // AppConfigurationEntry[]
        if (runtimeOptions == null || runtimeOptions.size() == 0)
            return entries;

        // update every AppConfigurationEntry with runtime options and return
        // the new CofigurationEntry
        return update(entries, runtimeOptions);
    }

    /**
     * updates the argument configurationEntries, by copying options from argument runtimeOptions
     * into the copy of each AppConfigurationEntry.
     * @param configurationEntries
     * @param runtimeOptions
     * @return AppConfigurationEntry[]
     */
    private static AppConfigurationEntry[] update(AppConfigurationEntry[] configurationEntries,
            Map<String, String> runtimeOptions)
    {
        if (configurationEntries == null || configurationEntries.length == 0)
            return null;

        // New entries are built rather than edited, so the delegate's own entries and option maps
        // stay unchanged.
        AppConfigurationEntry[] clones = new AppConfigurationEntry[configurationEntries.length];
        AppConfigurationEntry entry = null;
        Map<String, String> mergedOptions = null;
        for (int i = 0; i < clones.length; i++) {
            entry = configurationEntries[i];
            // A fresh map per entry keeps one login module's options from leaking into another's.
            mergedOptions = new HashMap<String, String>();

            @SuppressWarnings("unchecked")
            Map<String, String> options = (Map<String, String>) entry.getOptions();
            // Entry options go in first so runtime options put afterwards win on a key clash, e.g.
            // entry debug=false plus runtime debug=true gives debug=true.
            if (options != null && !options.isEmpty())
                mergedOptions.putAll(options);

            options = runtimeOptions;
            if (options != null && !options.isEmpty())
                mergedOptions.putAll(options);

            // Login module name and control flag are carried over unchanged; only the options
            // differ from the delegate's entry.
            clones[i] = new AppConfigurationEntry(entry.getLoginModuleName(), entry.getControlFlag(), mergedOptions);
        }
        return clones;
    }

}
