/*
 * Keeps the current server context and request context in static fields shared by all callers, and
 * tells registered ConfigurationListener objects whenever they are replaced. setFSCServerContext
 * has to run first, because updateCurrentConfig, putFSCRequestContext and getClone dereference the
 * stored contexts. updateCurrentConfig derives a new server context from the old one, then
 * rebuilds the request context and notifies listeners.
 */
package com.teamcenter.fms.servercache;

import com.teamcenter.fms.config.FSCConfiguration;
import com.teamcenter.fms.servercache.monitoring.FSCHealthDiagnosticsWrapper;

import java.util.ArrayList;

import org.mortbay.http.HttpRequest;

/**
 * This class is to prevent circular dependencies in FSCServerContext.
 *
 * FSCServerContext needs the latest FSCRequestContext information. FSCRequestContext creates a
 * clone of FSCServerContext.  This class is there to setup a one way starting point for the code.
 *
 */
public final class ConfigurationHelper
{
    private static FSCRequestContext fscRequestContext;
    private static FSCServerContext fscServerContext;

    // Prevent Instantiation
    private ConfigurationHelper() { }

    private static ArrayList configListeners = new ArrayList();

    public static synchronized void addConfigListener(final ConfigurationListener listener)
    {
        configListeners.add(listener);
        // A new listener receives the current context right away instead of waiting for the next
        // change.
        listener.configChanged(fscServerContext);
    }

    public static synchronized void removeConfigListener(final ConfigurationListener listener)
    {
        configListeners.remove(listener);
    }

    private static void configChanged()
    {
        // Iterating over a copy keeps the loop valid if a listener adds or removes listeners
        // during its callback.
        final Object[] listeners = configListeners.toArray();
        final int numListeners = listeners.length;
        for(int i = 0; i < numListeners; i++)
        {
            ((ConfigurationListener)listeners[i]).configChanged(fscServerContext);
        }
    }

    public static synchronized void updateCurrentConfig(final FSCConfiguration config)
    {
        // The old configuration's disk probe thread is stopped before that configuration is
        // replaced.
        fscServerContext.fSCConfig.stopDiskProbeThread();
        fscServerContext = fscServerContext.clone(config);
        fscRequestContext = new FSCRequestContext(config, fscServerContext);
        // Listeners are notified only after both contexts hold the new config.
        configChanged();
        FSCHealthDiagnosticsWrapper.schedulePeriodic(config);
    }

    public static synchronized void setFSCServerContext(final FSCServerContext fscc)
    {
        fscServerContext = fscc;
        fscRequestContext = new FSCRequestContext(fscc.fSCConfig, fscServerContext);
        configChanged();
    }

    public static synchronized FSCRequestContext putFSCRequestContext(final HttpRequest req)
    {
        // Each request gets its own clone, attached so that getFSCRequestContext can read it back.
        final FSCRequestContext frc = fscRequestContext.clone(req);
        req.setWrapper(frc);
        return frc;
    }

    public static synchronized FSCRequestContext getClone()
    {
        return fscRequestContext.clone(null);
    }

    public static FSCRequestContext getFSCRequestContext(final HttpRequest req)
    {
        return (FSCRequestContext) req.getWrapper();
    }

    public static synchronized FSCRequestContext getLatestFSCRequestContext()
    {
        return fscRequestContext;
    }
}
