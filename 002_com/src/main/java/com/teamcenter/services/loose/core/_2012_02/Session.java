package com.teamcenter.services.loose.core._2012_02;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.common.ObjectPropertyPolicy;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * The session operations of release 2012-02: registered state and policies kept by the server.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Core/2012-02/Session")
public interface Session
{
    /**
     * Registers the state of the session at the given level.
     */
    @InputParam(names = { "level" })
    public RegisterIndex registerState(String definitionUid);

    /**
     * Makes the named policy the current one; returns it with its id.
     */
    @InputParam(names = { "policyName", "useRefCounting" })
    public SetPolicyResponse setObjectPropertyPolicy(String policyId, boolean stateIndex) throws ServiceException;

    /**
     * stateIndex goes out under the name "index". It is an int, the same type as the registryIndex
     * that registerState returns.
     */
    @InputParam(names = { "index" })
    public boolean unregisterState(int stateIndex);

    public class RegisterIndex
    {
        public int registryIndex;
    }

    public class SetPolicyResponse
    {
        /**
         * Starts as an empty string, not null.
         */
        public String policyId = "";
        public ObjectPropertyPolicy policy;
    }
}
