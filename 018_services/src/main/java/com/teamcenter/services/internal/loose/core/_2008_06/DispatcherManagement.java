package com.teamcenter.services.internal.loose.core._2008_06;

import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/** 
 * Service operation provides access to the Dispatcher Management Service.
 * 
 */
@XMLNamespace("http://teamcenter.com/Schemas/Internal/Core/2008-06/DispatcherManagement")

public interface DispatcherManagement
{
    /**
     * The result field is named svcData in this interface rather than serviceData, as in the other
     * ones.
     */
    public static class CreateDatasetOfVersionResponse
    {

        /**
         * Dataset objects that were created.
         */
        public com.teamcenter.soa.client.model.ModelObject[] createdDatasets = new com.teamcenter.soa.client.model.ModelObject[0];

        /**
         * Has no default and stays null until set.
         */
        public com.teamcenter.soa.client.model.ServiceData svcData;
    }

    /**
     * One result list per query argument entry.
     */
    public static class QueryDispatcherRequestsOutput
    {

        /**
         * List of dispatcher requests that are found satisfying the constraints of this query in the input structure.
         */
        public com.teamcenter.soa.client.model.ModelObject[] queriedRequests = new com.teamcenter.soa.client.model.ModelObject[0];
    }

    /**
     * A plain string pair; key and value default to empty strings.
     */
    public static class InternalKeyValueArguments
    {

        /**
         * key to store and get the value.
         */
        public String key = "";

        /**
         * value to be saved.
         */
        public String value = "";
    }

    /**
     * versionNumber is an int defaulting to 0 when not set.
     */
    public static class InsertDatasetVersionArgs
    {

        /**
         * Dataset to which a new version is created.
         */
        public com.teamcenter.soa.client.model.ModelObject dataset = null;

        /**
         * Version number of the new version to be created.
         */
        public int versionNumber;
    }

    /**
     * version is an int defaulting to 0 when not set; tool and itemRevision start as null.
     */
    public static class CreateDatasetOfVersionArgs
    {

        /**
         * Item Revision to which the new dataset is related.
         */
        public com.teamcenter.soa.client.model.ModelObject itemRevision = null;

        /**
         * Name of the dataset to be created.
         */
        public String datasetName = "";

        /**
         * Name of the dataset type of the new dataset.
         */
        public String typeName = "";

        /**
         * Tool to be used for the new dataset.
         */
        public com.teamcenter.soa.client.model.ModelObject tool = null;

        /**
         * Version of the dataset to be created.
         */
        public int version;
    }

    /**
     * Holds one output per updated request.
     */
    public static class UpdateDispatcherRequestResponse
    {

        /**
         * List of objects that were updated.
         */
        public UpdateDispatcherRequestOutput[] outputObjects = new UpdateDispatcherRequestOutput[0];

        /**
         * Has no default and stays null until set.
         */
        public com.teamcenter.soa.client.model.ServiceData svcData;
    }

    /**
     * wasRequestUpdated reports success per request, so one failed update does not hide the
     * others.
     */
    public static class UpdateDispatcherRequestOutput
    {

        /**
         * DispatcherRequest object updated by the request.
         */
        public com.teamcenter.soa.client.model.ModelObject requestUpdated = null;

        /**
         * if TRUE, dispatcherRequest was updated successfully.
         */
        public boolean wasRequestUpdated;
    }

    /**
     * Created versions are returned as tag objects.
     */
    public static class InsertDatasetVersionResponse
    {

        /**
         * Newly created Dataset versions attached as tags.
         */
        public com.teamcenter.soa.client.model.ModelObject[] datasetTags = new com.teamcenter.soa.client.model.ModelObject[0];

        /**
         * Has no default and stays null until set.
         */
        public com.teamcenter.soa.client.model.ServiceData svcData;
    }

    /**
     * Holds one output per query argument entry.
     */
    public static class QueryDispatcherRequestsResponse
    {

        /**
         * Structure that reflects the found objects using the constraints.
         */
        public QueryDispatcherRequestsOutput[] outputObjects = new QueryDispatcherRequestsOutput[0];

        /**
         * Has no default and stays null until set.
         */
        public com.teamcenter.soa.client.model.ServiceData svcData;
    }

    /**
     * Each array constraint is ignored when empty, so a default instance places no limit on
     * providers, services, states, priorities, objects, task IDs or types.
     */
    public static class QueryDispatcherRequestsArgs
    {

        /**
         * Name of providers (multiple). Empty array means don't care for this property.
         */
        public String[] providers = new String[0];

        /**
         * Name of services (multiple). Empty array means don't care for this property.
         */
        public String[] services = new String[0];

        /**
         * Name of States (multiple). Empty array means don't care for this property.
         */
        public String[] states = new String[0];

        /**
         * Array of int priority(ies).  Empty array means don't care for this property.
         */
        public int[] priorities = new int[0];

        /**
         * Modification date.  Empty String means don't care for this property.
         */
        public String modifiedDate = "";

        /**
         * Primary ModelObjects mapped to each request.  Empty array means don't care for this property.
         */
        public com.teamcenter.soa.client.model.ModelObject[] primaryObjects = new com.teamcenter.soa.client.model.ModelObject[0];

        /**
         * TaskID values of the requests.  Empty array means don't care for this property.
         */
        public String[] taskID = new String[0];

        /**
         * Array containing names of dispatcher request types.  Empty array means don't care for this property.
         */
        public String[] type = new String[0];

        /**
         * Indicates whether or not the unloaded Dispatcher Request objects should be considered for the query search.
         */
        public boolean unLoaded;
    }

    /**
     * currentState and nextState both default to empty strings; the key-value and file arrays
     * default to empty.
     */
    public static class UpdateDispatcherRequestArgs
    {

        /**
         * DispatcherRequest to update.
         */
        public com.teamcenter.soa.client.model.ModelObject requestToUpdate = null;

        /**
         * current state of dispatcherRequest.
         */
        public String currentState = "";

        /**
         * State to be set to the dispatcherRequest.
         */
        public String nextState = "";

        /**
         * Type of the dispatcherRequest.
         */
        public String type = "";

        /**
         * Key-value pairs of data to be stored with the request.
         */
        public InternalKeyValueArguments[] keyValueArgs = new InternalKeyValueArguments[0];

        /**
         * Data files each associated with a key.
         */
        public InternalDataFiles[] dataFiles = new InternalDataFiles[0];
    }

    /**
     * Links a data file to a key; file starts as null.
     */
    public static class InternalDataFiles
    {

        /**
         * key to store the data file.
         */
        public String key = "";

        /**
         * The data file.
         */
        public com.teamcenter.soa.client.model.ModelObject file = null;
    }

    /**
     * Creates a dataset of the given version for each input element.
     */
    @InputParam(names ="inputs")
    com.teamcenter.services.internal.loose.core._2008_06.DispatcherManagement.CreateDatasetOfVersionResponse createDatasetOfVersion(CreateDatasetOfVersionArgs[] inputs);

    /**
     * Inserts a dataset version for each input dataset.
     */
    @InputParam(names ="inputs")
    com.teamcenter.services.internal.loose.core._2008_06.DispatcherManagement.InsertDatasetVersionResponse insertDatasetVersion(InsertDatasetVersionArgs[] inputs);

    /**
     * Queries the dispatcher requests that satisfy the given constraints.
     */
    @InputParam(names ="inputs")
    com.teamcenter.services.internal.loose.core._2008_06.DispatcherManagement.QueryDispatcherRequestsResponse queryDispatcherRequests(QueryDispatcherRequestsArgs[] inputs);

    /**
     * Updates the given dispatcher requests.
     */
    @InputParam(names ="inputs")
    com.teamcenter.services.internal.loose.core._2008_06.DispatcherManagement.UpdateDispatcherRequestResponse updateDispatcherRequests(UpdateDispatcherRequestArgs[] inputs);
}
