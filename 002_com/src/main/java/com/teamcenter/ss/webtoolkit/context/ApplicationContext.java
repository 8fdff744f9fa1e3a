package com.teamcenter.ss.webtoolkit.context;

import com.teamcenter.ss.webtoolkit.service.ServiceBroker;

import java.util.Locale;

/**
 * An application built from its configuration: its services and its global scope.
 */
public interface ApplicationContext
{
    public ServiceBroker getServiceBroker();

    public RuntimeContext getGlobalRuntimeContext();

    /**
     * Used when no locale is given, as ResourceLookup does.
     */
    public Locale getSystemLocale();
}
