/*
 * A single shared Destination meaning a connection without a proxy. It has no address, always
 * reports itself as up with no failures, and its failure and success callbacks do nothing.
 */
package com.teamcenter.net.proxy.internal;

import com.teamcenter.net.proxy.Destination;
import com.teamcenter.net.proxy.DestinationType;
import com.teamcenter.net.proxy.ProxyAddress;

/**
 * This represents no proxy destination
 * 
 */
public final class DirectDestination extends Destination {
    public static final DirectDestination INSTANCE = new DirectDestination();

    private DirectDestination() {

    }

    static DirectDestination getInstance() {
	return INSTANCE;
    }

    public DestinationType getType() {
	return DestinationType.DIRECT;
    }

    public ProxyAddress getAddress() {
	// Callers must handle the null address that DIRECT destinations return.
	return null;
    }

    @Override
    public synchronized boolean isDown() {
	return false;
    }

    @Override
    public synchronized long timeOfLastFailure() {
	return 0;
    }

    @Override
    public synchronized int consecutiveFailures() {
	return 0;
    }

    @Override
    public synchronized void connectionFailed() {
    }

    @Override
    public synchronized void connectionSucceeded() {
    }

}
