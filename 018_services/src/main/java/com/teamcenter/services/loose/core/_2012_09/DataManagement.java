package com.teamcenter.services.loose.core._2012_09;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
* Core DataManagement service operations of the 2012-09 schema.
*
*/
@XMLNamespace("http://teamcenter.com/Schemas/Core/2012-09/DataManagement")
public interface DataManagement
{
    /**
     * Relate information for the saveAsObjectAndRelate operation, sent as its "relateInfo"
     * parameter. A new instance has no target, an empty property name and relate set to false, as
     * Java does not initialize a boolean to true. So nothing is related unless relate is set and a
     * target and a fully qualified dot-separated property name are filled in.
     */
    public static class RelateInfoIn
    {
        /**
        * The target object.
        *
        */
        public ModelObject target = null;
        /**
        * The fully qualified dot-separated propertyName
        *
        */
        public String propertyName = "";
        /**
        * Indicates whether the relate flag is set. If set, relates the new object
        * to the target, otherwise not.
        *
        */
        public boolean relate;
    }

    /**
    * Creates new objects as copies ("save as") of the given objects and
    * optionally relates each new object to a target object. The caller passes
    * one SaveAsIn structure per object to be created, together with the relate
    * information for the new objects.
    *
    * @param saveAsInputs A list of SaveAsIn structures. One structure per new object to create.
    *
    * @param relateInfoIn A list of structures containing the target of a new relation and the name of the relation property.
    *
    * @return SaveAsObjectsResponse Contains the respones of the operation as well as the service data.
    *
    */
    @Deprecated
    @InputParam(names = {"saveAsInput", "relateInfo"})
    public com.teamcenter.services.loose.core._2011_06.DataManagement.SaveAsObjectsResponse saveAsObjectAndRelate(com.teamcenter.services.loose.core._2011_06.DataManagement.SaveAsIn[] saveAsInputs,
                                                                                                                  DataManagement.RelateInfoIn[] relateInfoIn);
}
