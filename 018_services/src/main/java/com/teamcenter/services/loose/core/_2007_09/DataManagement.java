/*
 * Declares a later set of data-management operations: loading objects by UID strings, removing
 * named references from datasets, and a second form of primary and secondary relation expansion.
 * The relation-expansion pair again share one preference type and one response type. Each result
 * entry now pairs the other-side object with the relation object itself through
 * ExpandGRMRelationship, instead of listing bare other-side objects.
 */
package com.teamcenter.services.loose.core._2007_09;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace("http://teamcenter.com/Schemas/Core/2007-09/DataManagement")
public interface DataManagement
{
    @InputParam(names={"uids"})
    public ServiceData loadObjects(
                                       String[] uids);

    @InputParam(names={"inputs"})
    public ServiceData removeNamedReferenceFromDataset(
                                       RemoveNamedReferenceFromDatasetInfo[] inputs);

    /**
     * Each dataset entry and each nested NamedReferenceInfo carries its own clientId string, and
     * deleteTarget defaults to false.
     */
    public static class RemoveNamedReferenceFromDatasetInfo
    {
        public String clientId = "";
        public ModelObject dataset = null;
        public NamedReferenceInfo[] nrInfo = new NamedReferenceInfo[0];
    }

    public static class NamedReferenceInfo
    {
        public String clientId = "";
        public String type = "";
        public ModelObject targetObject = null;
        public boolean deleteTarget = false;
    }

    @InputParam(names={"primaryObjects","pref"})
    public ExpandGRMRelationsResponse2 expandGRMRelationsForPrimary(
                                       ModelObject[] primaryObjects,
                                       ExpandGRMRelationsPref2 pref);

    /**
     * info reuses RelationAndTypesFilter from the 2007_06 namespace, with relationTypeName and
     * otherSideObjectTypes, rather than the RelationAndTypesFilter2 used by the older preference;
     * returnRelations defaults to false.
     */
    public static class ExpandGRMRelationsPref2
    {
        public boolean expItemRev = false;
        public boolean returnRelations = false;
        public com.teamcenter.services.loose.core._2007_06.DataManagement.RelationAndTypesFilter[] info =
            new com.teamcenter.services.loose.core._2007_06.DataManagement.RelationAndTypesFilter[0];
    }

    public static class ExpandGRMRelationsData2
    {
        public ExpandGRMRelationship[] relationshipObjects =
            new ExpandGRMRelationship[0];
        public String relationName = "";
    }

    public static class ExpandGRMRelationsResponse2
    {
        public ExpandGRMRelationsOutput2[] output = new ExpandGRMRelationsOutput2[0];
        public ServiceData serviceData;
    }

    public static class ExpandGRMRelationsOutput2
    {
        public ModelObject inputObject = null;
        public ExpandGRMRelationsData2[] relationshipData =
            new ExpandGRMRelationsData2[0];
    }

    @InputParam(names={"secondaryObjects","pref"})
    public ExpandGRMRelationsResponse2 expandGRMRelationsForSecondary(
                                       ModelObject[] secondaryObjects,
                                       ExpandGRMRelationsPref2 pref);

    /**
     * relation defaults to null, so check it before use wherever an instance may have been built
     * without setting it.
     */
    public static class ExpandGRMRelationship
    {
        public ModelObject otherSideObject = null;
        public ModelObject relation = null;
    }
}
