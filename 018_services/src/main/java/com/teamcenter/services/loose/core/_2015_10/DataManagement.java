/*
 * Declares the client contract for a participant-reassignment operation. Its single method takes
 * an array of ReassignParticipantInfo and returns a ReassignParticipantResponse, which pairs
 * failed item revisions with a clientId and adds service data. The nested classes are public-field
 * data holders: arrays and strings default to empty, and ModelObject references default to null.
 */
package com.teamcenter.services.loose.core._2015_10;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace("http://teamcenter.com/Schemas/Core/2015-10/DataManagement")
public interface DataManagement
{
    /**
     * InputParam supplies the parameter name used on the wire, because Java does not keep
     * parameter names at run time by default.
     */
    @InputParam(names="reassignParticipantInfo")
    public ReassignParticipantResponse reassignParticipants(ReassignParticipantInfo[] infos);

    public static class ReassignParticipantInfo
    {
        public ModelObject[] itemRevs = new ModelObject[0];
        public ModelObject fromAssignee = null;
        public ModelObject toAssignee = null;
        public String[] participantTypes = new String[0];
        public boolean allParticipantTypes;
        public String comments = "";
        public String clientId = "";
    }

    public static class ReassignParticipantOutput
    {
        public String clientId = "";
        public ModelObject[] failedItemRevs = new ModelObject[0];
    }

    public static class ReassignParticipantResponse
    {
        public DataManagement.ReassignParticipantOutput[] failedObjects = new DataManagement.ReassignParticipantOutput[0];
        public ServiceData serviceData;
    }
}
