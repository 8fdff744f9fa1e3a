package com.teamcenter.services.strong.core._2008_06;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;
import java.util.HashMap;
import java.util.Map;

/**
 * Core data management operations of the 2008-06 release: generic object and dataset creation.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Core/2008-06/DataManagement")
public interface DataManagement
{
    /**
     * Creates datasets.
     */
    @InputParam(names={"input"})
    public com.teamcenter.services.strong.core._2006_03.DataManagement.CreateDatasetsResponse createDatasets2(DatasetProperties2[] input);

    /**
     * Creates objects of the named business object types.
     */
    @InputParam(names={"input"})
    public CreateResponse createObjects(CreateIn[] input) throws ServiceException;

    /**
     * One object to create.
     */
    public static class CreateIn
    {
        public String clientId = "";
        /**
         * data starts as a new CreateInput, so it is not null unless something replaces it.
         */
        public CreateInput data = new CreateInput();
    }

    /**
     * Business object type and property values of the object to create.
     */
    public static class CreateInput
    {
        /**
         * boName names the business object type. Only string-valued properties can be given, in
         * stringProps.
         */
        public String boName = "";
        public Map<String,String> stringProps = new HashMap<String,String>();
    }

    /**
     * Objects created for one input.
     */
    public static class CreateOut
    {
        public String clientId = "";
        /**
         * One input can yield several objects, so objects is an array, and it starts empty.
         */
        public ModelObject[] objects = new ModelObject[0];
    }

    /**
     * Reply of createObjects.
     */
    public static class CreateResponse
    {
        public ServiceData serviceData;
        /**
         * serviceData stays null until the reply sets it, while output starts empty.
         */
        public CreateOut[] output = new CreateOut[0];
    }

    /**
     * One dataset to create.
     */
    public static class DatasetProperties2
    {
        public String type = "";
        public String name = "";
        public String description = "";
        public String clientId = "";
        public String toolUsed = "";
        /**
         * container is the only object field and defaults to null. Every other field defaults to
         * an empty string.
         */
        public ModelObject container = null;
        public String datasetId = "";
        public String relationType = "";
        public String datasetRev = "";
    }
}
