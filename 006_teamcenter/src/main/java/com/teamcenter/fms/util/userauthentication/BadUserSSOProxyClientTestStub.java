package com.teamcenter.fms.util.userauthentication;

/**
 * Returns the one user id in BAD_USER_ID_LIST, so validateAppToken never counts or accepts it.
 */
public class BadUserSSOProxyClientTestStub extends SSOProxyClientTestStub {

    public BadUserSSOProxyClientTestStub() throws AuthenticationException
    {
        super();
    }

    /**
     * Override the getStubUserId to send this one back
     */
    @Override
    public String getStubUserId()
    {
        return "baduser";
    }
}
