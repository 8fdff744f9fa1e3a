package com.teamcenter.fms.util.userauthentication;

/**
 * Fixed seven-character user id, so tokens keep the length getUserID expects.
 */
public class GoodUserSSOProxyClientTestStub extends SSOProxyClientTestStub {

    public GoodUserSSOProxyClientTestStub() throws AuthenticationException
    {
        super();
    }

    /**
     * Override the getStubUserId to send this one back
     */
    @Override
    public String getStubUserId()
    {
        return "goodusr";
    }


}
