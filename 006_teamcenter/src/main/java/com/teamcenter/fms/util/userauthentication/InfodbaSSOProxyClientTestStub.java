/*
 * Test double that reports the fixed seven-character user id "infodba" in every app token it
 * generates.
 */
package com.teamcenter.fms.util.userauthentication;

public class InfodbaSSOProxyClientTestStub extends SSOProxyClientTestStub {

    public InfodbaSSOProxyClientTestStub() throws AuthenticationException
    {
        super();
    }

    @Override
    public String getStubUserId()
    {
        return "infodba";
    }
}
