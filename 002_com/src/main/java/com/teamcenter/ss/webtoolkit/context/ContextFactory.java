package com.teamcenter.ss.webtoolkit.context;

/**
 * Service that creates the execution context of a request.
 */
public interface ContextFactory
{
    /**
     * Called once for each request with the scope above it and the user's scope.
     */
    public ExecutionContext createExecutionContext(RuntimeContext pParent, UserContext pUserContext);
}
