/*
 * Declares five manufacturing operations in two groups. One group reads and writes connector
 * properties of item revisions. The other reads, sets and removes physical attachment relations
 * between BOM lines within a context and scope. The get calls return response records plus
 * ServiceData, while the set and remove calls return only ServiceData. SetPhysicalAttachmentsInput
 * has the same fields as PhysicalAttachmentInfo, and SetConnectorInput pairs an item revision with
 * GeneralInfo entries from the _2012_02 package as ConnectorTableInfo does.
 */
package com.teamcenter.services.strong.manufacturing._2017_11;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.BOMLine;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace(value="http://teamcenter.com/Schemas/Manufacturing/2017-11/DataManagement")
public interface DataManagement
{
    @InputParam(names={"itemRevs"})
    public GetConnectorResponse getConnectorInfo(ModelObject[] itemRevs);

    /**
     * Each input names a context line and a scope line; the response holds one flat array of
     * attachment records, not one array per input.
     */
    @InputParam(names={"input"})
    public GetPhysicalAttachmentsResponse getPhysicalAttachmentsInScope(GetPhysicalAttachmentsInput[] input);

    @InputParam(names={"input"})
    public ServiceData removePhysicalAttachementRelation(DataManagement.RemovePhysicalAttachmentRelInput[] input);

    @InputParam(names={"input"})
    public ServiceData setConnectorInfo(DataManagement.SetConnectorInput[] input);

    @InputParam(names={"input"})
    public ServiceData setPhysicalAttachementsInScope(DataManagement.SetPhysicalAttachmentsInput[] input);

    public static class ConnectorTableInfo
    {
        public ModelObject itemRev = null;
        /**
         * Empty until filled, like the other array fields in these records.
         */
        public com.teamcenter.services.strong.manufacturing._2012_02.DataManagement.GeneralInfo[] connectorProperties = new com.teamcenter.services.strong.manufacturing._2012_02.DataManagement.GeneralInfo[0];
    }

    public static class GetConnectorResponse
    {
        public DataManagement.ConnectorTableInfo[] connectorInfo = new DataManagement.ConnectorTableInfo[0];
        public ServiceData serviceData;
    }

    public static class GetPhysicalAttachmentsInput
    {
        public BOMLine context = null;
        public BOMLine scope = null;
    }

    public static class GetPhysicalAttachmentsResponse
    {
        public DataManagement.PhysicalAttachmentInfo[] attachmentsInfo = new DataManagement.PhysicalAttachmentInfo[0];
        public ServiceData serviceData;
    }

    public static class PhysicalAttachmentInfo
    {
        public BOMLine context = null;
        public BOMLine scope = null;
        public BOMLine source = null;
        public BOMLine target = null;
        public String relationName = "";
        /**
         * Created eagerly, unlike the BOMLine fields, which start null.
         */
        public com.teamcenter.services.strong.manufacturing._2012_02.DataManagement.GeneralInfo relationInfo = new com.teamcenter.services.strong.manufacturing._2012_02.DataManagement.GeneralInfo();
    }

    public static class RemovePhysicalAttachmentRelInput
    {
        public BOMLine context = null;
        public BOMLine scope = null;
        public BOMLine source = null;
        /**
         * Holds the same four lines as PhysicalAttachmentInfo, without its relation name or
         * relation info.
         */
        public BOMLine target = null;
    }

    public static class SetConnectorInput
    {
        public ModelObject itemRev = null;
        /**
         * Named connectorInformation here but connectorProperties in ConnectorTableInfo, so code
         * copying between the two must map the names by hand.
         */
        public com.teamcenter.services.strong.manufacturing._2012_02.DataManagement.GeneralInfo[] connectorInformation = new com.teamcenter.services.strong.manufacturing._2012_02.DataManagement.GeneralInfo[0];
    }

    public static class SetPhysicalAttachmentsInput
    {
        public BOMLine context = null;
        public BOMLine scope = null;
        public BOMLine source = null;
        public BOMLine target = null;
        public String relationName = "";
        public com.teamcenter.services.strong.manufacturing._2012_02.DataManagement.GeneralInfo relationInfo = new com.teamcenter.services.strong.manufacturing._2012_02.DataManagement.GeneralInfo();
    }
}
