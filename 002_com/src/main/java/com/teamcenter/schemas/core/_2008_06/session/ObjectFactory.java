/*
 * Registry of no-argument factory methods for the session types of this package, which JAXB finds
 * through the XmlRegistry annotation when building a context for the package. Each method returns
 * a new, unpopulated instance. Callers then fill the fields through the setters or the live lists.
 */
package com.teamcenter.schemas.core._2008_06.session;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory
{


    /**
     * The factory holds no state, so one instance can serve any number of calls.
     */
    public ObjectFactory()
    {
    }

    public LoginSSOInput createLoginSSOInput()
    {
        return new LoginSSOInput();
    }

    public SetObjectPropertyPolicyInput createSetObjectPropertyPolicyInput()
    {
        return new SetObjectPropertyPolicyInput();
    }

    public GetDisplayStringsResponse createGetDisplayStringsResponse()
    {
        return new GetDisplayStringsResponse();
    }

    public GetDisplayStringsOutput createGetDisplayStringsOutput()
    {
        return new GetDisplayStringsOutput();
    }

    public GetDisplayStringsInput createGetDisplayStringsInput()
    {
        return new GetDisplayStringsInput();
    }

    public SetObjectPropertyPolicyOutput createSetObjectPropertyPolicyOutput()
    {
        return new SetObjectPropertyPolicyOutput();
    }

    public LoginInput createLoginInput()
    {
        return new LoginInput();
    }
}
