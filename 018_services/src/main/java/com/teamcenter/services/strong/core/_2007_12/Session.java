package com.teamcenter.services.strong.core._2007_12;

import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * Session operations of the 2007-12 release.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Core/2007-12/Session")
public interface Session
{
    /**
     * Sets named values of the user's session state.
     */
    @InputParam(names={"pairs"})
    public ServiceData setUserSessionState(StateNameValue[] pairs);

    /**
     * One named session state value.
     */
    public static class StateNameValue
    {
        /**
         * Both start as empty strings, not null. name picks the session state entry, and value is
         * its new value.
         */
        public String name = "";
        public String value = "";
    }
}
