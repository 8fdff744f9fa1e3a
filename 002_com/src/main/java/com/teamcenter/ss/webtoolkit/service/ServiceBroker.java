package com.teamcenter.ss.webtoolkit.service;

/**
 * Hands out the services of an application by the interface they implement.
 */
public interface ServiceBroker
{
    /**
     * @return the service registered for the interface, or null if there is none.
     */
    public Object getService(Class<?> serviceInterface);
}
