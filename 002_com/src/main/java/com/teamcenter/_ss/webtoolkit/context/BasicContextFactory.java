package com.teamcenter._ss.webtoolkit.context;

import com.teamcenter.ss.webtoolkit.context.ContextFactory;
import com.teamcenter.ss.webtoolkit.context.ExecutionContext;
import com.teamcenter.ss.webtoolkit.context.RuntimeContext;
import com.teamcenter.ss.webtoolkit.context.UserContext;

/**
 * Makes the execution contexts of the requests. A context without a given parent has the user's
 * context as its parent.
 */
public class BasicContextFactory extends AbstractInitializable implements ContextFactory
{
    public ExecutionContext createExecutionContext(RuntimeContext pParent, UserContext pUserContext)
    {
        // If both are null, the context has no parent.
        RuntimeContext parent = (pParent != null) ? pParent : pUserContext;
        // The factory must have been through init first, or there is no application to take the
        // global scope from.
        return new BasicExecutionContext(parent, pUserContext, getApplicationContext().getGlobalRuntimeContext());
    }
}
