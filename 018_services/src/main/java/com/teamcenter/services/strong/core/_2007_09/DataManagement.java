package com.teamcenter.services.strong.core._2007_09;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.ImanRelation;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * Core data management operations of the 2007-09 release: loading objects by uid and expanding relations.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Core/2007-09/DataManagement")
public interface DataManagement
{
    /**
     * Loads the objects with the given uids.
     */
    @InputParam(names={"uids"})
    public ServiceData loadObjects(String[] uids);

    /**
     * Finds the secondary objects related to each primary object.
     */
    @InputParam(names={"primaryObjects", "pref"})
    public ExpandGRMRelationsResponse2 expandGRMRelationsForPrimary(ModelObject[] primaryObjects, ExpandGRMRelationsPref2 pref);

    /**
     * Which relations to expand.
     */
    public static class ExpandGRMRelationsPref2
    {
        /**
         * Both flags are off unless set, and info starts as an empty filter array.
         */
        public boolean expItemRev = false;
        public boolean returnRelations = false;
        /**
         * The filter type comes from the 2007-06 release, so both releases share that class.
         */
        public com.teamcenter.services.strong.core._2007_06.DataManagement.RelationAndTypesFilter[] info = new com.teamcenter.services.strong.core._2007_06.DataManagement.RelationAndTypesFilter[0];
    }

    /**
     * Reply of expandGRMRelationsForPrimary.
     */
    public static class ExpandGRMRelationsResponse2
    {
        /**
         * There is one output entry per primary object, and its inputObject names which one.
         */
        public ExpandGRMRelationsOutput2[] output = new ExpandGRMRelationsOutput2[0];
        public ServiceData serviceData;
    }

    /**
     * The relations of one primary object.
     */
    public static class ExpandGRMRelationsOutput2
    {
        public ModelObject inputObject = null;
        /**
         * Relations are grouped by type, with one data entry for each relationName holding the
         * related objects.
         */
        public ExpandGRMRelationsData2[] relationshipData = new ExpandGRMRelationsData2[0];
    }

    /**
     * The objects related by one relation type.
     */
    public static class ExpandGRMRelationsData2
    {
        public ExpandGRMRelationship[] relationshipObjects = new ExpandGRMRelationship[0];
        public String relationName = "";
    }

    /**
     * One related object and the relation to it.
     */
    public static class ExpandGRMRelationship
    {
        public ModelObject otherSideObject = null;
        /**
         * Both fields start null until the reply fills them.
         */
        public ImanRelation relation = null;
    }
}
