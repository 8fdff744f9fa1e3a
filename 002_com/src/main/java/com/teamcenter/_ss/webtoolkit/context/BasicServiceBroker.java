package com.teamcenter._ss.webtoolkit.context;

import com.teamcenter.ss.webtoolkit.service.ServiceBroker;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the services of an application by the name of their interface.
 */
public class BasicServiceBroker implements ServiceBroker
{
    private Map<String, Object> mServices = new LinkedHashMap<String, Object>();

    public Object getService(Class<?> serviceInterface)
    {
        // Lookup is by the interface's full class name. A service added under any other string is
        // not found this way.
        return mServices.get(serviceInterface.getName());
    }

    public void addService(String sInterfaceName, Object pService)
    {
        // A second service for the same name replaces the first.
        mServices.put(sInterfaceName, pService);
    }
}
