package com.teamcenter.services.strong.structuremanagement._2013_05;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.IncrementalChangeElement;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * The namespace ties this interface to its schema version and must match the server exactly.
 */
@XMLNamespace("http://teamcenter.com/Schemas/StructureManagement/2013-05/IncrementalChange")
public interface IncrementalChange
{

    /**
     * Removes input incrementalChangeElement of given object.
     * 
     * @param listOfObjects
     * 
     * @return ServiceData The <code>ServiceData</code> object.
     */

    @InputParam(names = {"listOfObjects"})
    public ServiceData removeIncrementalChanges(ObjectsICEInfo[] listOfObjects);
    
    
    /**
    * This data structure contains a given object and set of incremental change
    * elements to be removed from that object.
    */
    public static class ObjectsICEInfo 
    {
        /**
         * Defaults to null, so a caller must set the object before the request is sent.
         */
        public ModelObject object = null;
        /**
         * Starts as an empty array rather than null, so an entry that lists no elements still
         * serializes.
         */
        public IncrementalChangeElement[] ices = new IncrementalChangeElement[0];
    }

}
