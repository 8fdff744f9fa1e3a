/*
 * Declares signature-aware action operations and surrogate and out-of-office settings, with their
 * input holders. performAction3 takes an array of PerformActionInputInfo records, each naming its
 * object, action, property values and any ApplySignatureInput signatures. The deprecated
 * performActionWithSignature takes the same kind of values as separate parameters. The surrogate
 * operations take SurrogateInput or SetActiveSurrogateInputInfo records, setOutOfOffice takes a
 * resource pair and two dates directly, and each returns a ServiceData.
 */
package com.teamcenter.services.loose.workflow._2014_06;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

@XMLNamespace("http://teamcenter.com/Schemas/Workflow/2014-06/Workflow")
public interface Workflow
{
    static public class ApplySignatureInput
    {
        public ModelObject object;
        /**
         * Carries the signature as a Base64 string, empty by default.
         */
        public String base64String;

        public ApplySignatureInput()
        {
            object = null;
            base64String = "";
        }
    }

    static public class PerformActionInputInfo
    {
        public String clientId;
        public ModelObject actionableObject;
        public String action;
        public String password;
        public String supportingValue;
        public ModelObject supportingObject;
        /**
         * Maps a property name to its values; the constructor creates a new empty HashMap, so
         * callers can put entries without a null check.
         */
        public Map<String, String[]> propertyNameValues;
        public ApplySignatureInput[] signatures;

        public PerformActionInputInfo()
        {
            clientId = "";
            actionableObject = null;
            action = "";
            password = "";
            supportingValue = "";
            supportingObject = null;
            propertyNameValues = new HashMap<>();
            signatures = new ApplySignatureInput[0];
        }
    }

    /**
     * unset defaults to false and both Calendar dates stay null, since the constructor sets only
     * the two resource references.
     */
    static public class SurrogateInput
    {
        public boolean unset;
        public ModelObject fromResource;
        public ModelObject toResource;
        public Calendar startDate;
        public Calendar endDate;

        public SurrogateInput()
        {
            fromResource = null;
            toResource = null;
        }
    }

    static public class SetActiveSurrogateInputInfo
    {
        public ModelObject taskOrSignoffTag;
        /**
         * releaseStandIn and transferCheckouts both default to false.
         */
        public boolean releaseStandIn;
        public boolean transferCheckouts;

        public SetActiveSurrogateInputInfo()
        {
            taskOrSignoffTag = null;
        }
    }

    @Deprecated
    @InputParam(names =
    {"task", "action", "comments", "password", "supportingValue", "supportingObject", "signatures"})

    public ServiceData performActionWithSignature(ModelObject task, String action, String comments, String password,
                                                  String supportingvalue, ModelObject supportingobject,
                                                  ApplySignatureInput[] signatures);

    @InputParam(names =
    {"input"})
    public ServiceData performAction3(PerformActionInputInfo[] input);

    @InputParam(names =
    {"requests"})
    public ServiceData setSurrogate(SurrogateInput[] requests);

    @InputParam(names =
    {"input"})
    public ServiceData setActiveSurrogate(SetActiveSurrogateInputInfo[] input);

    @InputParam(names =
    {"fromResource", "toResource", "startDate", "endDate"})
    public ServiceData setOutOfOffice(ModelObject fromResource, ModelObject toResource, Calendar startDate, Calendar endDate);
}
