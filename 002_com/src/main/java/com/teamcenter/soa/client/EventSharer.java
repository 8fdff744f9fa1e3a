package com.teamcenter.soa.client;

/**
 * Shares model changes with the other clients of the same server session through the model
 * event manager.
 */
public interface EventSharer
{
    /** True when the model event manager can be reached. */
    boolean isEventSharingFunctioning();

    /** Fetches the changes other clients made and passes them to the model listeners. */
    void processSharedEvents();

    /** True when other clients share the server session. */
    boolean isServerShared();
}
