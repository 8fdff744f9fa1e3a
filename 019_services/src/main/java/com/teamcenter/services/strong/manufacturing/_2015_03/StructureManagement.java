/*
 * Declares one manufacturing operation that takes a batch of move-and-resequence requests and
 * returns created revisions, new child lines and ServiceData in one response. Each request names
 * source nodes, a target node and an optional predecessor. The response gathers its results in
 * flat arrays and a map, not in one entry per request.
 */
package com.teamcenter.services.strong.manufacturing._2015_03;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.WorkspaceObject;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.HashMap;
import java.util.Map;

@XMLNamespace(value="http://teamcenter.com/Schemas/Manufacturing/2015-03/StructureManagement")
public interface StructureManagement
{
    @InputParam(names={"inputList"})
    public MoveAndResequenceResponse moveAndResequenceNodes(MoveAndResequenceParameter[] inputList);

    public static class MoveAndResequenceParameter
    {
        /**
         * Starts as an empty array rather than null, so a request with no sources set carries an
         * empty list.
         */
        public ModelObject[] sourceNodes = new ModelObject[0];
        public ModelObject targetNode = null;
        /**
         * Null by default, like targetNode and findNumberContext; a caller sets only those that
         * apply.
         */
        public ModelObject predecessor = null;
        public boolean isDroppedOnTarget;
        public ModelObject findNumberContext = null;
        public boolean isPasteDuplicate;
    }

    public static class MoveAndResequenceResponse
    {
        public WorkspaceObject[] createdICRevs = new WorkspaceObject[0];
        public WorkspaceObject[] createdFutureICRevs = new WorkspaceObject[0];
        /**
         * Maps a model object to an array of child lines; the raw HashMap leaves the key and value
         * types to the field's declared type alone.
         */
        public Map<ModelObject, ModelObject[]> newChildLines = new HashMap();
        /**
         * Has no initializer, so it stays null until filled in.
         */
        public ServiceData serviceData;
    }
}
