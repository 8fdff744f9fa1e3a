package com.teamcenter.net.tcserverproxy.admin;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A service of a TCCS environment (for example "tcserver" or "ssologin") as TSP reports it: its
 * properties (type, protocol, endpoint, version, ...).
 */
public class Service
{
    private final Map<String, String> properties = new LinkedHashMap<String, String>();

    Service()
    {
    }

    void setProperty(String name, String value)
    {
        // A repeated name keeps its first position in the map and takes the latest value.
        properties.put(name, value);
    }

    /**
     * @return the value of the property, or null
     */
    public String getProperty(String name)
    {
        return properties.get(name);
    }
}
