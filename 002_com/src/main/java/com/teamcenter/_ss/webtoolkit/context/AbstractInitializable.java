package com.teamcenter._ss.webtoolkit.context;

import com.teamcenter.ss.webtoolkit.context.ApplicationContext;
import com.teamcenter.ss.webtoolkit.util.collections.StringStore;

/**
 * Base of the objects an application makes from its configuration (services and commands): they
 * are given the application and their configured properties before use.
 */
public abstract class AbstractInitializable
{
    private ApplicationContext mApplication = null;
    private StringStore mConfiguration = null;

    public void init(ApplicationContext context, StringStore properties)
    {
        mApplication = context;
        mConfiguration = properties;
    }

    public ApplicationContext getApplicationContext()
    {
        return mApplication;
    }

    public StringStore getConfiguration()
    {
        return mConfiguration;
    }

    /**
     * @return the application's service for the interface, or null if there is none.
     */
    public Object getService(Class<?> serviceInterface)
    {
        // Only valid after init: before it the application is null and this throws
        // NullPointerException.
        return mApplication.getServiceBroker().getService(serviceInterface);
    }
}
