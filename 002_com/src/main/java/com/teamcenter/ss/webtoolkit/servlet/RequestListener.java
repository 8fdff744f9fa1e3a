package com.teamcenter.ss.webtoolkit.servlet;

import com.teamcenter.ss.webtoolkit.context.ExecutionContext;

import java.util.EventListener;

/**
 * Told when a request processor receives and completes a request.
 */
public interface RequestListener extends EventListener
{
    /**
     * Called before the request is processed; requestCompleted is called after it.
     */
    public void requestReceived(ExecutionContext context);

    public void requestCompleted(ExecutionContext context);
}
