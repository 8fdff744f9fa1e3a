package com.teamcenter.services.internal.loose.core._2008_06;

import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/** 
 * This service operation provides access to the DataManagement service.
 * 
 */
@XMLNamespace("http://teamcenter.com/Schemas/Internal/Core/2008-06/DataManagement")

public interface DataManagement
{
    /**
     * clientId is copied from the matching Relationship so the caller can match outputs to inputs.
     */
    public static class CreateRelationsOutput
    {

        /**
         * User specified ID for this relation
         */
        public String clientId = "";

        /**
         * The relation.
         */
        public com.teamcenter.soa.client.model.ModelObject relation = null;
    }

    /**
     * isPrimaryObject sets the direction in which the relation is followed from the parent object.
     */
    public static class MultiRelationMultiLevelExpandRelationship
    {

        /**
         * The name of the relation.
         */
        public String relationName = "";

        /**
         * If true the parent object is the primary object of the relation.
         */
        public boolean isPrimaryObject;
    }

    /**
     * Holds one output per input relationship.
     */
    public static class CreateRelationsResponse
    {

        /**
         * A list of structure, one for each input relationship.
         */
        public CreateRelationsOutput[] output = new CreateRelationsOutput[0];

        /**
         * Has no default and stays null until set.
         */
        public com.teamcenter.soa.client.model.ServiceData serviceData;
    }

    /**
     * Creates relations between the given primary and secondary objects.
     */
    @InputParam(names ="input")
    com.teamcenter.services.internal.loose.core._2008_06.DataManagement.CreateRelationsResponse createCachedRelations(Relationship[] input);

    /**
     * clientId is chosen by the caller and comes back in CreateRelationsOutput; the object fields
     * start as null.
     */
    public static class Relationship
    {

        /**
         * The user specified ID of the relation, returned in the CreateRelationsOutput structure.
         */
        public String clientId = "";

        /**
         * The type of the relation.
         */
        public String relationType = "";

        /**
         * The primary object of the relation.
         */
        public com.teamcenter.soa.client.model.ModelObject primaryObject = null;

        /**
         * The secondary object of the relation.
         */
        public com.teamcenter.soa.client.model.ModelObject secondaryObject = null;

        /**
         * User specific data of the relation.
         */
        public com.teamcenter.soa.client.model.ModelObject userData = null;
    }

    /**
     * A node of the expansion tree; relation links this node to its parent and is null at the
     * root.
     */
    public static class MultiRelationMultiLevelExpandOutputNode
    {

        /**
         * The current object in the expand.
         */
        public com.teamcenter.soa.client.model.ModelObject currentObject = null;

        /**
         * Relation to the parent object.
         */
        public com.teamcenter.soa.client.model.ModelObject relation = null;

        /**
         * The relationship and childNodes information for the current Node.
         */
        public MultiRelationMultiLevelExpandChildNodes[] relAndChildNodes = new MultiRelationMultiLevelExpandChildNodes[0];
    }

    /**
     * Groups the children reached through one relationship, so a node has one entry per
     * relationship followed.
     */
    public static class MultiRelationMultiLevelExpandChildNodes
    {

        /**
         * The relationship information used for expanding children for this relationship.
         */
        public MultiRelationMultiLevelExpandRelationship relationship = new MultiRelationMultiLevelExpandRelationship();

        /**
         * Tree of Output Nodes for the child objects.
         */
        public MultiRelationMultiLevelExpandOutputNode[] children = new MultiRelationMultiLevelExpandOutputNode[0];
    }

    /**
     * The relationships listed here are the ones the expansion follows from the root object.
     */
    public static class MultiRelMultiLevelExpandInput
    {

        /**
         * The root object.
         */
        public com.teamcenter.soa.client.model.ModelObject object = null;

        /**
         * An array of relationship information used to expand the input objects.
         */
        public MultiRelationMultiLevelExpandRelationship[] relationships = new MultiRelationMultiLevelExpandRelationship[0];
    }

    /**
     * A single root node rather than an array, since the input holds one root object.
     */
    public static class MultiRelationMultiLevelExpandResponse
    {

        /**
         * The objects found and expanded.
         */
        public MultiRelationMultiLevelExpandOutputNode foundObjects = new MultiRelationMultiLevelExpandOutputNode();

        /**
         * Has no default and stays null until set.
         */
        public com.teamcenter.soa.client.model.ServiceData serviceData;
    }

    /**
     * Expands the input object along multiple relationships over multiple levels.
     */
    @InputParam(names ="input")
    com.teamcenter.services.internal.loose.core._2008_06.DataManagement.MultiRelationMultiLevelExpandResponse multiRelationMultiLevelExpand(MultiRelMultiLevelExpandInput input);

    /**
     * Sets the given project as the default project for the given project members.
     */
    @InputParam(names ={"project","projectMembers"})
    com.teamcenter.soa.client.model.ServiceData setDefaultProjectForProjectMembers(com.teamcenter.soa.client.model.ModelObject project,
            com.teamcenter.soa.client.model.ModelObject[] projectMembers);

    /**
     * Saves the given objects as new items.
     */
    @InputParam(names ={"info","deepCopyRequired"})
    com.teamcenter.services.loose.core._2008_06.DataManagement.SaveAsNewItemResponse2 saveAsNewItemObject(com.teamcenter.services.loose.core._2008_06.DataManagement.SaveAsNewItemInfo[] info,
            boolean deepCopyRequired);

    /**
     * Revises the given objects.
     */
    @InputParam(names ={"info","deepCopyRequired"})
    com.teamcenter.services.loose.core._2008_06.DataManagement.ReviseResponse2 reviseObject(com.teamcenter.services.loose.core._2008_06.DataManagement.ReviseInfo[] info,
            boolean deepCopyRequired);
}
