/*
 * Registers factory methods that JAXB can call to create the cache-refresh request input and
 * output types for this session namespace.
 */
package com.teamcenter.schemas.internal.core._2007_05.session;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {
    public ObjectFactory() {
    }

    /**
     * Each call returns a new object whose boolean flag stays false until its setter is called.
     */
    public RefreshPOMCachePerRequestInput createRefreshPOMCachePerRequestInput() {
        return new RefreshPOMCachePerRequestInput();
    }

    public RefreshPOMCachePerRequestOutput createRefreshPOMCachePerRequestOutput() {
        return new RefreshPOMCachePerRequestOutput();
    }
}
