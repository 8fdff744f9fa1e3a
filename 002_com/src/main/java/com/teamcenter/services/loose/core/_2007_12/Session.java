package com.teamcenter.services.loose.core._2007_12;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * The session operations of release 2007-12: the user session state.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Core/2007-12/Session")
public interface Session
{
    /**
     * Sets properties of the user session object.
     */
    @InputParam(names = { "pairs" })
    public ServiceData setUserSessionState(StateNameValue[] statePairs);

    /**
     * By position, groupMembers goes out as "identifiableObjects", groupMember as "displayRule"
     * and verbosity as "setRuleAsCurrentInDB".
     */
    @InputParam(names = { "identifiableObjects", "displayRule", "setRuleAsCurrentInDB" })
    public ServiceData setAndEvaluateIdDisplayRule(ModelObject[] groupMembers, ModelObject groupMember, boolean verbosity);

    /**
     * One property of the user session: its name and value.
     */
    public class StateNameValue
    {
        public String name = "";
        public String value = "";
    }
}
