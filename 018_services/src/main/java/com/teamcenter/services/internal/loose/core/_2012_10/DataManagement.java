/*
 * Declares the deprecated createRelateAndSubmitObjects, which takes CreateIn2 entries and returns,
 * per client ID, the created objects with ServiceData; it may throw ServiceException. Each
 * CreateIn2 wraps a CreateInput2 with maps of data to relate and workflow data, plus a target
 * object and a paste property name.
 */
package com.teamcenter.services.internal.loose.core._2012_10;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.HashMap;
import java.util.Map;

@XMLNamespace("http://teamcenter.com/Schemas/Internal/Core/2012-10/DataManagement")
public interface DataManagement
{

    @Deprecated
    @InputParam(names={"inputs",})
    public DataManagement.CreateResponse2 createRelateAndSubmitObjects(DataManagement.CreateIn2[] inputs)
            throws ServiceException;


    public static class CreateInput2
    {
        public String boName = "";
        public Map<String, String[]> propertyNameValues =  new HashMap<String, String[]>();
        /**
         * Maps a key to further CreateInput2 entries, so one input can describe a tree of objects,
         * with every level using the same class.
         */
        public Map<String, DataManagement.CreateInput2[]> compoundCreateInput = new HashMap<String, DataManagement.CreateInput2[]>();
    }
    public static class CreateIn2
    {
        public String clientId = "";
        /**
         * createData starts as a fresh empty CreateInput2, so callers can fill its fields without
         * a null check.
         */
        public DataManagement.CreateInput2 createData = new DataManagement.CreateInput2();
        public Map<String, String[]> dataToBeRelated = new HashMap<String, String[]>();
        public Map<String, String[]> workflowData = new HashMap<String, String[]>();
        public ModelObject targetObject = null;
        public String pasteProp = "";
    }
    public static class CreateOut2
    {
        public String clientId = "";
        public ModelObject[] objects = new ModelObject[0];
    }
    public static class CreateResponse2
    {
        public DataManagement.CreateOut2[] output = new DataManagement.CreateOut2[0];
        public ServiceData serviceData;
    }
}
