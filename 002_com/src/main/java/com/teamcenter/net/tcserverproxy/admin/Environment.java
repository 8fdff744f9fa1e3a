package com.teamcenter.net.tcserverproxy.admin;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A TCCS environment as TSP reports it: its display name and its services by type.
 */
public class Environment
{
    private final String name;
    private final Map<String, Service> services = new LinkedHashMap<String, Service>();

    Environment(String name)
    {
        this.name = name;
    }

    void addService(Service service)
    {
        // Keyed by the service's "type" property, so a later service of the same type replaces the
        // earlier one. A service without a type is stored under null.
        services.put(service.getProperty("type"), service);
    }

    public String getName()
    {
        return name;
    }

    /**
     * @param type the service type, for example "tcserver"
     * @return the service of that type, or null
     */
    public Service getService(String type)
    {
        return services.get(type);
    }
}
