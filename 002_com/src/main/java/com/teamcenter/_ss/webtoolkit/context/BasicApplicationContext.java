/*
 * Holds an application's service broker and its global runtime scope, both given at construction
 * and never replaced, so every holder of this context sees the same services and global values.
 */
package com.teamcenter._ss.webtoolkit.context;

import com.teamcenter.ss.webtoolkit.context.ApplicationContext;
import com.teamcenter.ss.webtoolkit.context.RuntimeContext;
import com.teamcenter.ss.webtoolkit.service.ServiceBroker;

import java.util.Locale;

/**
 * An application: its services and its global scope.
 */
public class BasicApplicationContext implements ApplicationContext
{
    private ServiceBroker mBroker;
    private RuntimeContext mGlobalContext;

    public BasicApplicationContext(ServiceBroker pBroker, RuntimeContext pGlobalContext)
    {
        mBroker = pBroker;
        mGlobalContext = pGlobalContext;
    }

    public ServiceBroker getServiceBroker()
    {
        return mBroker;
    }

    public RuntimeContext getGlobalRuntimeContext()
    {
        return mGlobalContext;
    }

    /**
     * @return the locale of the global scope.
     */
    public Locale getSystemLocale()
    {
        // The result depends on the global scope's own rules. The global scope built by
        // BasicXMLAppFactory is a BasicRuntimeContext without a parent, so it gives the
        // application's locale attribute, or else the JVM default.
        return mGlobalContext.getLocale();
    }
}
