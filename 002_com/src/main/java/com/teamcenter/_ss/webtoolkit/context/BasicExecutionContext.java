/*
 * Holds the scope of one request: named values through BasicRuntimeContext, links to the user and
 * global scopes, and the errors gathered while the request runs. Callers add messages or
 * throwables with addError and read them all back together through getErrors, in the order they
 * were added.
 */
package com.teamcenter._ss.webtoolkit.context;

import com.teamcenter.ss.webtoolkit.context.ExecutionContext;
import com.teamcenter.ss.webtoolkit.context.RuntimeContext;
import com.teamcenter.ss.webtoolkit.context.UserContext;

import java.util.ArrayList;
import java.util.List;

/**
 * The scope of one request.
 */
public class BasicExecutionContext extends BasicRuntimeContext implements ExecutionContext
{
    private static final long serialVersionUID = 1L;

    private UserContext mUserContext;
    private RuntimeContext mGlobalContext;
    /**
     * Strings and Throwables sit side by side here, so a reader of getErrors must check the type
     * of each element.
     */
    private List<Object> mErrors = new ArrayList<Object>();

    public BasicExecutionContext(RuntimeContext pParent, UserContext pUserContext, RuntimeContext pGlobalContext)
    {
        // The parent is where getLocale falls back. BasicContextFactory passes the user context
        // when no other parent is given.
        setParent(pParent);
        mUserContext = pUserContext;
        mGlobalContext = pGlobalContext;
    }

    public UserContext getUserContext()
    {
        return mUserContext;
    }

    public RuntimeContext getGlobalContext()
    {
        return mGlobalContext;
    }

    public void addError(String sMessage)
    {
        mErrors.add(sMessage);
    }

    public void addError(Throwable pError)
    {
        mErrors.add(pError);
    }

    public boolean hasErrors()
    {
        return !mErrors.isEmpty();
    }

    public Object[] getErrors()
    {
        return mErrors.toArray();
    }
}
