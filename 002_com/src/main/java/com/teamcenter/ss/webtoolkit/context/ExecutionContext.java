package com.teamcenter.ss.webtoolkit.context;

/**
 * The scope of one request: its parameters, the link it asks for and what the commands leave for
 * the page. It knows the user's scope and the application's global scope, and collects errors.
 */
public interface ExecutionContext extends RuntimeContext
{
    public UserContext getUserContext();

    /**
     * The application's global scope, which requests of all users share.
     */
    public RuntimeContext getGlobalContext();

    public void addError(String sMessage);

    public void addError(Throwable pError);

    /**
     * True once either form of addError has been called.
     */
    public boolean hasErrors();

    /**
     * @return the errors added, messages and throwables in the order they came.
     */
    public Object[] getErrors();
}
