package com.teamcenter.fms.servercache;

/**
 * Receives FSC error events (e.g. for health monitoring).
 */
public interface FSCGenericEvent
{
    /**
     * @param code The FSC error code.
     * @param msg The event message.
     */
    void handle(int code, String msg);
}
