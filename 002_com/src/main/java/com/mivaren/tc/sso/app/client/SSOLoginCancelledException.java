package com.mivaren.tc.sso.app.client;

import com.mivaren.tc.sso.SSOException;

/**
 * SSO client login error signaled by inability to start new session because the
 * login has been cancelled.
 */
@Deprecated
public class SSOLoginCancelledException extends SSOException
{
    /**
     * Fixed serial version keeps serialized instances compatible across builds.
     */
    private static final long serialVersionUID = 774611150643174550L;


    /**
     * Constructor SSOLoginCancelledException.
     */
    public SSOLoginCancelledException()
    {
        // Thrown by session initializers when the user cancels the login.
        super();
    }


    /**
     * Constructor SSOLoginCancelledException.
     *
     * @param s message
     */
    public SSOLoginCancelledException(String s)
    {
        super(s);
    }
}
