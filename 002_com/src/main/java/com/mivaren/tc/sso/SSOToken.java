package com.mivaren.tc.sso;

import java.io.Serializable;

/**
 * A token of a sign-on session, handed to a client so that it can establish a session with a
 * server on behalf of the authenticated user.
 */
public abstract class SSOToken implements Serializable
{
    /**
     * Subclasses inherit Serializable, so any field they add must be serializable too.
     */
    private static final long serialVersionUID = 7501L;
}
