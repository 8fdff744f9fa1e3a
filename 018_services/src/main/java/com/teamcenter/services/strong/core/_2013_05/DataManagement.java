package com.teamcenter.services.strong.core._2013_05;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;
import java.util.HashMap;
import java.util.Map;

/**
 * Core data management operations of the 2013-05 release: revising objects.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Core/2013-05/DataManagement")
public interface DataManagement
{
    /**
     * Creates new revisions of the objects.
     */
    @InputParam(names={"reviseIn"})
    public ReviseObjectsResponse reviseObjects(ReviseIn[] reviseIn);

    /**
     * One object to revise, with property values for the new revision.
     */
    public static class ReviseIn
    {
        public ModelObject targetObject = null;
        /**
         * Property names map to string values for the new revision. The map starts empty.
         */
        public Map<String,String[]> reviseInputs = new HashMap<String,String[]>();
    }

    /**
     * The objects created by revising one target.
     */
    public static class ReviseOut
    {
        /**
         * Repeats the target from ReviseIn so that each output can be matched to its input.
         */
        public ModelObject targetObject = null;
        /**
         * One revise can create several objects. The array starts empty.
         */
        public ModelObject[] objects = new ModelObject[0];
    }

    /**
     * Reply of reviseObjects.
     */
    public static class ReviseObjectsResponse
    {
        public ReviseOut[] output = new ReviseOut[0];
        public ServiceData serviceData;
    }
}
