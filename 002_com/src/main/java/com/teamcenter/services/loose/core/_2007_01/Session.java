/*
 * Declares the 2007-01 session operations: a preference lookup that takes names grouped by scope,
 * a call for the whole session state, and a call that picks an object property policy by name. The
 * preference answer gives ReturnedPreferences entries that carry the scope and name beside the
 * values. The 2010-04 getPreferences2 also takes ScopedPreferenceNames, so changing its fields
 * changes that request too. Map and array fields start empty rather than null.
 */
package com.teamcenter.services.loose.core._2007_01;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;
import java.util.Map;

/**
 * The session operations of release 2007-01: the session information and the object property policy.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Core/2007-01/Session")
public interface Session
{
    @InputParam(names = { "requestedPrefs" })
    public MultiPreferencesResponse getPreferences(ScopedPreferenceNames[] scopedPrefs) throws ServiceException;

    /**
     * The user, group, role and further data of the session; the server version and settings are in
     * extraInfo.
     */
    @InputParam(names = {  })
    public GetTCSessionInfoResponse getTCSessionInfo() throws ServiceException;

    /**
     * Picks the policy by its name alone and answers with a bare boolean rather than a response
     * holding a ServiceData.
     */
    @InputParam(names = { "policyName" })
    public boolean setObjectPropertyPolicy(String policyName) throws ServiceException;

    /**
     * Preference names of one scope.
     */
    public class ScopedPreferenceNames
    {
        public String scope = "";
        /**
         * Each entry is one preference name within the scope above; an empty array asks for no
         * names of that scope.
         */
        public String[] names = new String[0];
    }

    /**
     * The values of one preference.
     */
    public class ReturnedPreferences
    {
        public String scope = "";
        public String name = "";
        public String[] values = new String[0];
    }

    public class MultiPreferencesResponse
    {
        public ReturnedPreferences[] preferences = new ReturnedPreferences[0];
        public ServiceData serviceData;
    }

    public class TextInfo
    {
        public String realName = "";
        public String displayName = "";
    }

    public class GetTCSessionInfoResponse
    {
        public ModelObject user;
        public ModelObject group;
        public ModelObject role;
        public ModelObject tcVolume;
        public ModelObject project;
        public ModelObject workContext;
        public ModelObject site;
        public TextInfo[] textInfos = new TextInfo[0];
        /**
         * Starts as an empty HashMap, so a get on a key the server did not fill returns null
         * rather than throwing.
         */
        public Map<String, String> extraInfo = new java.util.HashMap<String, String>();
        public String serverVersion = "";
        public String transientVolRootDir = "";
        public boolean isInV7Mode;
        public int moduleNumber;
        public boolean bypass;
        public boolean journaling;
        public boolean appJournaling;
        public boolean secJournaling;
        public boolean admJournaling;
        public boolean privileged;
        public boolean isPartBOMUsageEnabled;
        public boolean isSubscriptionMgrEnabled;
        /**
         * The only field of this response that is not session data itself.
         */
        public ServiceData serviceData;
    }
}
