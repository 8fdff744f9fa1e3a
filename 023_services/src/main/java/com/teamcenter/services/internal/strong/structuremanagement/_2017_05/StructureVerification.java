package com.teamcenter.services.internal.strong.structuremanagement._2017_05;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace(value = "http://teamcenter.com/Schemas/Internal/StructureManagement/2017-05/StructureVerification")
public interface StructureVerification {


    /**
     * matchType covers every entry in attachments, so attachments with different match types need
     * separate elements.
     */
    public static class AttachmentDetail
    {
        public ModelObject[] attachments;          // Vector of attachments that match the criteria
        public int matchType;                      // The match type of all the 'attachments' listed

        public AttachmentDetail()
        {
            this.attachments = new ModelObject[0];
            this.matchType = 0;
        }
    }

    public static class AttachmentTypeDetailElement
    {
        public ModelObject attachmentRelType;                        // Attachment type found
        public AttachmentDetail[] attachmentsDetails;  // Vector of attachments that match the criteria

        public AttachmentTypeDetailElement()
        {
            this.attachmentRelType = null;
            this.attachmentsDetails = new AttachmentDetail[0];
        }
    }

    public static class ExtensionAttachmentTypeDetails
    {
        public String extensionName;             // Extension name
        public AttachmentTypeDetailElement[] attachmentTypesDetails;  // Vector of attachments found using specific partial match extension

        public ExtensionAttachmentTypeDetails()
        {
            this.extensionName = "";
            this.attachmentTypesDetails = new AttachmentTypeDetailElement[0];
        }
    }

    /**
     * index refers back to the input array and defaults to 0, which is also a valid position.
     */
    public static class AttachmentTypeDetail
    {
        public int index;                          // The index of the corresponding input element
        public ModelObject[] equivalentLines;    // The equivalent lines being compared
        public ExtensionAttachmentTypeDetails[] attachmentExtDetails;

        public AttachmentTypeDetail()
        {
            this.index = 0;
            this.equivalentLines = new ModelObject[0];
            this.attachmentExtDetails = new ExtensionAttachmentTypeDetails[0];
        }
    }

    /**
     * The details array starts empty and serviceData stays null until a response fills it.
     */
    public static class AttachmentComparisonDetailsResponse
    {
        public AttachmentTypeDetail[] details;         // Details of attachments found
        public ServiceData serviceData;             // ServiceData return values as needed

        public AttachmentComparisonDetailsResponse()
        {
            this.details = new AttachmentTypeDetail[0];
            this.serviceData = null;
        }
    }

    /**
     * objectsToCompare is sent as "equivalentObjects". Both parameter types come from the public
     * _2012_02 and _2012_10 interfaces.
     */
    @InputParam(names = { "equivalentObjects", "partialMatchCriteria" })
    public AttachmentComparisonDetailsResponse getAttachmentComparisonDetails(com.teamcenter.services.strong.structuremanagement._2012_02.StructureVerification.EquivalentLines[] objectsToCompare,
            com.teamcenter.services.strong.structuremanagement._2012_10.StructureVerification.StringToPartialMatchCriteria[] partialMatchCriteria);

}
