/*
 * Sends the internal data-management operations to the server through the connection's Sender and
 * returns typed responses. Every operation runs one sequence inside try/finally: push a request
 * id, mark a monitor start, pack its arguments into an Object array in parameter order, call
 * invoke3 with a port name, an operation name and an interface class, clear the client data model
 * unless caching is on, mark the monitor end and return. The four operations that declare
 * ServiceException first check whether invoke3 handed back an exception object, and if so throw
 * it. The sender and connection set by the constructor are the only shared state, and the finally
 * block pops the request id on every exit.
 */
package com.teamcenter.services.internal.loose.core;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.services.internal.loose.core._2007_01.DataManagement;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

/**
 * This service contains various operations relating to business objects.
 */
public class DataManagementRestBindingStub extends DataManagementService {
    /**
     * Sender taken from the connection in the constructor; every operation pushes and pops a
     * request id on it and sends its call through invoke3, so it must be set before any operation
     * runs.
     */
    private Sender restSender = null;

    /**
     * The local connection object.
     */
    private Connection localConnection = null;

    /**
     * Port names are the first argument to invoke3 and pick which versioned service interface
     * handles the call; each operation pairs its port constant with the matching interface class
     * as the last argument, and several operations share one port, for example the third constant
     * in this list serves five operations.
     */
    static final String DATAMANAGEMENT_200701_PORT_NAME = "Internal-Core-2007-01-DataManagement";
    static final String DATAMANAGEMENT_200709_PORT_NAME = "Internal-Core-2007-09-DataManagement";
    static final String DATAMANAGEMENT_200806_PORT_NAME = "Internal-Core-2008-06-DataManagement";
    static final String DATAMANAGEMENT_201004_PORT_NAME = "Internal-Core-2010-04-DataManagement";
    static final String DATAMANAGEMENT_201009_PORT_NAME = "Internal-Core-2010-09-DataManagement";
    static final String DATAMANAGEMENT_201202_PORT_NAME = "Internal-Core-2012-02-DataManagement";
    static final String DATAMANAGEMENT_201210_PORT_NAME = "Internal-Core-2012-10-DataManagement";
    static final String DATAMANAGEMENT_201610_PORT_NAME = "Internal-Core-2016-10-DataManagement";
    static final String DATAMANAGEMENT_201711_PORT_NAME = "Internal-Core-2017-11-DataManagement";

    /**
     * Stores the connection and fetches its sender once, so every later call uses that same Sender
     * instance; a null connection fails here with NullPointerException when getSender is called.
     */
    public DataManagementRestBindingStub(Connection connection) {
        localConnection = connection;
        restSender = localConnection.getSender();
    }

    // Internal-Core-2007-01-DataManagement

    /**
     * Returns the attribute values for the given input data.
     *
     * @param inputData The input parameters for returning the attribute values.
     */
    @Override

    public DataManagement.GetAttributeValuesResponse getAttributeValues(
            DataManagement.GetAttributeValuesInputData[] inputData) throws ServiceException {
        // The try starts before pushRequestId, and popRequestId sits in finally, so the request id
        // pushed for this call is popped whether invoke3 returns, throws, or its result is
        // rethrown below.
        try {
            restSender.pushRequestId();
            // The monitor label is the fully qualified method name, and markEnd receives the same
            // string; markEnd is reached only on a normal return, so a thrown exception leaves the
            // start mark without an end while the finally block still runs.
            Monitor.markStart(
                    "com.teamcenter.services.internal.loose.core.DataManagementRestBindingStub.getAttributeValues");
            // invoke3 takes arguments positionally, so the array length and order follow the
            // method's parameters; here the single slot holds the input array.
            Object[] params = new Object[1];
            params[0] = inputData;
            // invoke3 returns a plain Object: either the typed response or, for this operation,
            // possibly a ServiceException instance that is handed back rather than thrown.
            Object result = restSender.invoke3(DATAMANAGEMENT_200701_PORT_NAME, "getAttributeValues", params,
                    DataManagement.class);
            // A returned ServiceException is thrown as is, which skips the cache clearing and
            // markEnd below but still pops the request id in finally.
            if (result instanceof ServiceException) {
                throw (ServiceException) result;
            }
            // Anything that is not a ServiceException is cast to the declared response type.
            DataManagement.GetAttributeValuesResponse response = (DataManagement.GetAttributeValuesResponse) result;
            // Only the exact, case-sensitive value "true" keeps cached model objects; any other
            // value, for example "TRUE" or "false", leads to removeAllObjects on the client data
            // model once the reply has been read.
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd(
                    "com.teamcenter.services.internal.loose.core.DataManagementRestBindingStub.getAttributeValues");
            return response;
        } finally {
            // Runs on every exit path, balancing the push at the top of the try.
            restSender.popRequestId();
        }
    }

    /**
     * Returns organization information.
     *
     * @param orgUids The input data of the organization information query.
     */
    @Override

    public DataManagement.GetOrganizationInformationResponse getOrganizationInformation(
            DataManagement.GetOrganizationInformationInputData[] orgUids) throws ServiceException {
        // Same sequence as getAttributeValues on the same port, differing only in the operation
        // name string and the argument: the organization queries go into the single params slot.
        try {
            restSender.pushRequestId();
            Monitor.markStart(
                    "com.teamcenter.services.internal.loose.core.DataManagementRestBindingStub.getOrganizationInformation");
            Object[] params = new Object[1];
            params[0] = orgUids;
            Object result = restSender.invoke3(DATAMANAGEMENT_200701_PORT_NAME, "getOrganizationInformation", params,
                    DataManagement.class);
            // Like getAttributeValues, this operation checks for a returned ServiceException
            // before casting; the operations without a throws clause further down skip this check.
            if (result instanceof ServiceException) {
                throw (ServiceException) result;
            }
            DataManagement.GetOrganizationInformationResponse response = (DataManagement.GetOrganizationInformationResponse) result;
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd(
                    "com.teamcenter.services.internal.loose.core.DataManagementRestBindingStub.getOrganizationInformation");
            return response;
        } finally {
            restSender.popRequestId();
        }
    }

    // Internal-Core-2007-09-DataManagement

    /**
     * Finds where the specified objects are used.
     *
     * @param objects The objects to look up.
     * @param numLevels The number of levels to search.
     * @param searchObjectAs How the nodes in the result are to be associated.
     * @param lastSeenRev The last revision seen.
     */
    @Override
    public com.teamcenter.services.internal.loose.core._2007_09.DataManagement.WhereUsedResponseOccGroup whereUsedOccGroup(
            ModelObject[] objects, int numLevels, boolean searchObjectAs, ModelObject lastSeenRev) {
        // Sends four arguments and casts the invoke3 result straight to the response type; this
        // method declares no ServiceException and has no returned-exception check.
        try {
            restSender.pushRequestId();
            Monitor.markStart(
                    "com.teamcenter.services.internal.loose.core.DataManagementRestBindingStub.whereUsedOccGroup");
            Object[] params = new Object[4];
            params[0] = objects;
            // numLevels and searchObjectAs are autoboxed to Integer and Boolean when stored in the
            // Object array, so invoke3 receives the boxed values in slots 1 and 2.
            params[1] = numLevels;
            params[2] = searchObjectAs;
            // lastSeenRev takes the last slot, keeping the array order equal to the method's
            // parameter order.
            params[3] = lastSeenRev;
            // The interface class passed here belongs to the same versioned package as the
            // response type, matching the port constant used for this call.
            com.teamcenter.services.internal.loose.core._2007_09.DataManagement.WhereUsedResponseOccGroup response = (com.teamcenter.services.internal.loose.core._2007_09.DataManagement.WhereUsedResponseOccGroup) restSender.invoke3(
                    DATAMANAGEMENT_200709_PORT_NAME, "whereUsedOccGroup", params,
                    com.teamcenter.services.internal.loose.core._2007_09.DataManagement.class);
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd(
                    "com.teamcenter.services.internal.loose.core.DataManagementRestBindingStub.whereUsedOccGroup");
            return response;
        } finally {
            restSender.popRequestId();
        }
    }

    // Internal-Core-2008-06-DataManagement

    /**
     * Revises the given objects.
     *
     * @param reviseInput The revise input for each object.
     * @param setRevNumbers The revision number flag passed to the service.
     */
    @Override
    public com.teamcenter.services.loose.core._2008_06.DataManagement.ReviseResponse2 reviseObject(
            com.teamcenter.services.loose.core._2008_06.DataManagement.ReviseInfo[] reviseInput, boolean setRevNumbers) {
        // Revise call on the port shared with four other operations; its two arguments are the
        // revise inputs and a boxed boolean, sent in that order.
        try {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.internal.loose.core.DataManagementRestBindingStub.reviseObject");
            Object[] params = new Object[2];
            params[0] = reviseInput;
            params[1] = setRevNumbers;
            // The declared response type comes from the public loose.core package, while the
            // interface class given to invoke3 is the internal one for the same version; the port
            // constant and interface class, not the response type, steer the call.
            com.teamcenter.services.loose.core._2008_06.DataManagement.ReviseResponse2 response = (com.teamcenter.services.loose.core._2008_06.DataManagement.ReviseResponse2) restSender.invoke3(
                    DATAMANAGEMENT_200806_PORT_NAME, "reviseObject", params,
                    com.teamcenter.services.internal.loose.core._2008_06.DataManagement.class);
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd(
                    "com.teamcenter.services.internal.loose.core.DataManagementRestBindingStub.reviseObject");
            return response;
        } finally {
            restSender.popRequestId();
        }
    }

    /**
     * Creates copies of the given objects as new items.
     *
     * @param targetObject The save-as input for each object.
     * @param overwriteExisting The overwrite flag passed to the service.
     */
    @Override
    public com.teamcenter.services.loose.core._2008_06.DataManagement.SaveAsNewItemResponse2 saveAsNewItemObject(
            com.teamcenter.services.loose.core._2008_06.DataManagement.SaveAsNewItemInfo[] targetObject,
            boolean overwriteExisting) {
        // Two arguments, the save-as inputs and the overwrite flag, travel in that order; like
        // reviseObject, the response type is from the public package while dispatch uses the
        // internal interface class.
        try {
            restSender.pushRequestId();
            Monitor.markStart(
                    "com.teamcenter.services.internal.loose.core.DataManagementRestBindingStub.saveAsNewItemObject");
            Object[] params = new Object[2];
            params[0] = targetObject;
            // overwriteExisting is boxed to Boolean in slot 1, so the params array holds no
            // primitive values.
            params[1] = overwriteExisting;
            com.teamcenter.services.loose.core._2008_06.DataManagement.SaveAsNewItemResponse2 response = (com.teamcenter.services.loose.core._2008_06.DataManagement.SaveAsNewItemResponse2) restSender.invoke3(
                    DATAMANAGEMENT_200806_PORT_NAME, "saveAsNewItemObject", params,
                    com.teamcenter.services.internal.loose.core._2008_06.DataManagement.class);
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd(
                    "com.teamcenter.services.internal.loose.core.DataManagementRestBindingStub.saveAsNewItemObject");
            return response;
        } finally {
            restSender.popRequestId();
        }
    }

    /**
     * Creates cached relations for the given relationships.
     *
     * @param relations The relationships to create.
     */
    @Override
    public com.teamcenter.services.internal.loose.core._2008_06.DataManagement.CreateRelationsResponse createCachedRelations(
            com.teamcenter.services.internal.loose.core._2008_06.DataManagement.Relationship[] relations) {
        // Single-argument call on the shared port: the relationship array is the only parameter,
        // and the result is cast directly to the relations response.
        try {
            restSender.pushRequestId();
            Monitor.markStart(
                    "com.teamcenter.services.internal.loose.core.DataManagementRestBindingStub.createCachedRelations");
            Object[] params = new Object[1];
            params[0] = relations;
            com.teamcenter.services.internal.loose.core._2008_06.DataManagement.CreateRelationsResponse response = (com.teamcenter.services.internal.loose.core._2008_06.DataManagement.CreateRelationsResponse) restSender.invoke3(
                    DATAMANAGEMENT_200806_PORT_NAME, "createCachedRelations", params,
                    com.teamcenter.services.internal.loose.core._2008_06.DataManagement.class);
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd(
                    "com.teamcenter.services.internal.loose.core.DataManagementRestBindingStub.createCachedRelations");
            return response;
        } finally {
            restSender.popRequestId();
        }
    }

    /**
     * Expands objects over multiple relations and levels.
     *
     * @param configInput The expansion input.
     */
    @Override
    public com.teamcenter.services.internal.loose.core._2008_06.DataManagement.MultiRelationMultiLevelExpandResponse multiRelationMultiLevelExpand(
            com.teamcenter.services.internal.loose.core._2008_06.DataManagement.MultiRelMultiLevelExpandInput configInput) {
        // Unlike the array-taking operations, this one sends a single input structure in slot 0;
        // the stub only forwards the structure and does no expansion itself.
        try {
            restSender.pushRequestId();
            Monitor.markStart(
                    "com.teamcenter.services.internal.loose.core.DataManagementRestBindingStub.multiRelationMultiLevelExpand");
            Object[] params = new Object[1];
            params[0] = configInput;
            com.teamcenter.services.internal.loose.core._2008_06.DataManagement.MultiRelationMultiLevelExpandResponse response = (com.teamcenter.services.internal.loose.core._2008_06.DataManagement.MultiRelationMultiLevelExpandResponse) restSender
                    .invoke3(DATAMANAGEMENT_200806_PORT_NAME, "multiRelationMultiLevelExpand", params,
                            com.teamcenter.services.internal.loose.core._2008_06.DataManagement.class);
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd(
                    "com.teamcenter.services.internal.loose.core.DataManagementRestBindingStub.multiRelationMultiLevelExpand");
            return response;
        } finally {
            restSender.popRequestId();
        }
    }

    /**
     * Sets the default project of the given project members.
     *
     * @param defaultProject The default project to be associated with the objects specified.
     * @param projectMembers The objects whose default project is set.
     */
    @Override
    public ServiceData setDefaultProjectForProjectMembers(ModelObject defaultProject,
            ModelObject[] projectMembers) {
        // Returns a bare ServiceData rather than a wrapper response; the default project goes in
        // slot 0 and the member array in slot 1, so swapping them would send the arguments in the
        // wrong positions.
        try {
            restSender.pushRequestId();
            Monitor.markStart(
                    "com.teamcenter.services.internal.loose.core.DataManagementRestBindingStub.setDefaultProjectForProjectMembers");
            Object[] params = new Object[2];
            params[0] = defaultProject;
            params[1] = projectMembers;
            ServiceData response = (ServiceData) restSender.invoke3(DATAMANAGEMENT_200806_PORT_NAME,
                    "setDefaultProjectForProjectMembers", params,
                    com.teamcenter.services.internal.loose.core._2008_06.DataManagement.class);
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd(
                    "com.teamcenter.services.internal.loose.core.DataManagementRestBindingStub.setDefaultProjectForProjectMembers");
            return response;
        } finally {
            restSender.popRequestId();
        }
    }

    // Internal-Core-2010-04-DataManagement

    /**
     * Returns the subscribable types and subtypes for the given type.
     *
     * @param type The type to look up.
     */
    @Override
    public com.teamcenter.services.internal.loose.core._2010_04.DataManagement.GetSubscribableTypesAndSubtypesResponse getSubscribableTypesAndSubTypes(
            String type) {
        // Only call on its port; the type name string is sent unchanged in slot 0, and cached
        // model objects are handled by the same option check as in the other operations.
        try {
            restSender.pushRequestId();
            Monitor.markStart(
                    "com.teamcenter.services.internal.loose.core.DataManagementRestBindingStub.getSubscribableTypesAndSubTypes");
            Object[] params = new Object[1];
            params[0] = type;
            com.teamcenter.services.internal.loose.core._2010_04.DataManagement.GetSubscribableTypesAndSubtypesResponse response =
                    (com.teamcenter.services.internal.loose.core._2010_04.DataManagement.GetSubscribableTypesAndSubtypesResponse) restSender.invoke3(DATAMANAGEMENT_201004_PORT_NAME,
                            "getSubscribableTypesAndSubTypes", params,
                            com.teamcenter.services.internal.loose.core._2010_04.DataManagement.class);
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd(
                    "com.teamcenter.services.internal.loose.core.DataManagementRestBindingStub.getSubscribableTypesAndSubTypes");
            return response;
        } finally {
            restSender.popRequestId();
        }
    }

    // Internal-Core-2010-09-DataManagement

    /**
     * Returns the dataset files for the given queries.
     *
     * @param getDataSetInfo The dataset file queries.
     * @param iclmEnabledRevRule The revision rule flag passed to the service.
     */
    @Override
    public com.teamcenter.services.internal.loose.core._2010_09.DataManagement.DatasetFilesResponse getDatasetFiles(
            com.teamcenter.services.internal.loose.core._2010_09.DataManagement.DatasetFileQueryInfo[] getDataSetInfo,
            boolean iclmEnabledRevRule) {
        // Sends the dataset queries followed by the boxed flag; the port constant and interface
        // class are the pair that only this operation uses.
        try {
            restSender.pushRequestId();
            Monitor.markStart(
                    "com.teamcenter.services.internal.loose.core.DataManagementRestBindingStub.getDatasetFiles");
            Object[] params = new Object[2];
            params[0] = getDataSetInfo;
            params[1] = iclmEnabledRevRule;
            com.teamcenter.services.internal.loose.core._2010_09.DataManagement.DatasetFilesResponse response = (com.teamcenter.services.internal.loose.core._2010_09.DataManagement.DatasetFilesResponse) restSender.invoke3(
                    DATAMANAGEMENT_201009_PORT_NAME, "getDatasetFiles", params,
                    com.teamcenter.services.internal.loose.core._2010_09.DataManagement.class);
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd(
                    "com.teamcenter.services.internal.loose.core.DataManagementRestBindingStub.getDatasetFiles");
            return response;
        } finally {
            restSender.popRequestId();
        }
    }

    // Internal-Core-2012-02-DataManagement

    /**
     * Returns the viewable data of the given objects.
     *
     * @param itemRevs The objects whose viewable data is returned.
     * @param viewNames The viewer context names.
     * @param viewNameFitsMode The viewer context filter mode.
     */
    @Override
    public com.teamcenter.services.internal.loose.core._2012_02.DataManagement.GetViewableDataResponse getViewableData(
            ModelObject[] itemRevs, String[] viewNames, String viewNameFitsMode) throws ServiceException {
        // Three arguments in parameter order: the objects, the viewer context names and the fit
        // mode string. This operation declares ServiceException and so checks the invoke3 result
        // before casting.
        try {
            restSender.pushRequestId();
            Monitor.markStart(
                    "com.teamcenter.services.internal.loose.core.DataManagementRestBindingStub.getViewableData");
            Object[] params = new Object[3];
            params[0] = itemRevs;
            params[1] = viewNames;
            params[2] = viewNameFitsMode;
            Object result = restSender.invoke3(DATAMANAGEMENT_201202_PORT_NAME, "getViewableData", params,
                    com.teamcenter.services.internal.loose.core._2012_02.DataManagement.class);
            // A ServiceException returned for getViewableData is thrown before the cast, so the
            // cast below only sees a non-exception result.
            if (result instanceof ServiceException) {
                throw (ServiceException) result;
            }
            com.teamcenter.services.internal.loose.core._2012_02.DataManagement.GetViewableDataResponse response = (com.teamcenter.services.internal.loose.core._2012_02.DataManagement.GetViewableDataResponse) result;
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd(
                    "com.teamcenter.services.internal.loose.core.DataManagementRestBindingStub.getViewableData");
            return response;
        } finally {
            restSender.popRequestId();
        }
    }

    // Internal-Core-2012-10-DataManagement

    /**
     * Creates and relates objects and submits them.
     *
     * @param input input structural data
     */
    @Override
    @Deprecated
    public com.teamcenter.services.internal.loose.core._2012_10.DataManagement.CreateResponse2 createRelateAndSubmitObjects(
            com.teamcenter.services.internal.loose.core._2012_10.DataManagement.CreateIn2[] input)
            throws ServiceException {
        // Dispatched like the others despite @Deprecated; it is the last of the four operations in
        // this class that check for a returned ServiceException.
        try {
            restSender.pushRequestId();
            Monitor.markStart(
                    "com.teamcenter.services.internal.loose.core.DataManagementRestBindingStub.createRelateAndSubmitObjects");
            Object[] params = new Object[1];
            params[0] = input;
            Object result = restSender.invoke3(DATAMANAGEMENT_201210_PORT_NAME, "createRelateAndSubmitObjects", params,
                    com.teamcenter.services.internal.loose.core._2012_10.DataManagement.class);
            if (result instanceof ServiceException) {
                throw (ServiceException) result;
            }
            com.teamcenter.services.internal.loose.core._2012_10.DataManagement.CreateResponse2 response = (com.teamcenter.services.internal.loose.core._2012_10.DataManagement.CreateResponse2) result;
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd(
                    "com.teamcenter.services.internal.loose.core.DataManagementRestBindingStub.createRelateAndSubmitObjects");
            return response;
        } finally {
            restSender.popRequestId();
        }
    }

    // Internal-Core-2016-10-DataManagement

    /**
     * Revises the given objects in bulk.
     *
     * @param objects The input list of objects.
     */
    @Override
    public com.teamcenter.services.loose.core._2013_05.DataManagement.ReviseObjectsResponse reviseObjectsInBulk(
            com.teamcenter.services.internal.loose.core._2016_10.DataManagement.ReviseIn[] objects) {
        // The input type and the interface class belong to one versioned internal package while
        // the response type comes from a different public package; only the port constant and
        // interface class steer the call.
        try {
            restSender.pushRequestId();
            Monitor.markStart(
                    "com.teamcenter.services.internal.loose.core.DataManagementRestBindingStub.reviseObjectsInBulk");
            Object[] params = new Object[1];
            params[0] = objects;
            com.teamcenter.services.loose.core._2013_05.DataManagement.ReviseObjectsResponse response = (com.teamcenter.services.loose.core._2013_05.DataManagement.ReviseObjectsResponse) restSender
                    .invoke3(DATAMANAGEMENT_201610_PORT_NAME, "reviseObjectsInBulk", params,
                            com.teamcenter.services.internal.loose.core._2016_10.DataManagement.class);
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd(
                    "com.teamcenter.services.internal.loose.core.DataManagementRestBindingStub.reviseObjectsInBulk");
            return response;
        } finally {
            restSender.popRequestId();
        }
    }

    /**
     * Saves the given objects as new objects in bulk and relates them.
     *
     * @param saveAsIn input struct
     * @param relateInfoIn The relations to create for the saved objects.
     */
    @Override
    public com.teamcenter.services.loose.core._2011_06.DataManagement.SaveAsObjectsResponse saveAsObjectsInBulkAndRelate(
            com.teamcenter.services.internal.loose.core._2016_10.DataManagement.SaveAsIn[] saveAsIn,
            com.teamcenter.services.loose.core._2012_09.DataManagement.RelateInfoIn[] relateInfoIn) {
        // Sends two arrays, the save-as inputs and the relation inputs, in slots 0 and 1; the
        // response type again comes from a public package other than the interface's.
        try {
            restSender.pushRequestId();
            Monitor.markStart(
                    "com.teamcenter.services.internal.loose.core.DataManagementRestBindingStub.saveAsObjectsInBulkAndRelate");
            Object[] params = new Object[2];
            params[0] = saveAsIn;
            params[1] = relateInfoIn;
            com.teamcenter.services.loose.core._2011_06.DataManagement.SaveAsObjectsResponse response = (com.teamcenter.services.loose.core._2011_06.DataManagement.SaveAsObjectsResponse) restSender
                    .invoke3(DATAMANAGEMENT_201610_PORT_NAME, "saveAsObjectsInBulkAndRelate", params,
                            com.teamcenter.services.internal.loose.core._2016_10.DataManagement.class);
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd(
                    "com.teamcenter.services.internal.loose.core.DataManagementRestBindingStub.saveAsObjectsInBulkAndRelate");
            return response;
        } finally {
            restSender.popRequestId();
        }
    }

    // Internal-Core-2017-11-DataManagement

    /**
     * Returns session and analytics information.
     *
     * @param cookieName The cookie names passed to the service.
     */
    @Override
    public com.teamcenter.services.internal.loose.core._2017_11.DataManagement.TCSessionAndAnalyticsInfo getTCSessionAnalyticsInfo(
            String[] cookieName) {
        // Sends the cookie name array as the single argument on the last port constant in the
        // list.
        try {
            restSender.pushRequestId();
            Monitor.markStart(
                    "com.teamcenter.services.internal.loose.core.DataManagementRestBindingStub.getTCSessionAnalyticsInfo");
            Object[] params = new Object[1];
            params[0] = cookieName;
            com.teamcenter.services.internal.loose.core._2017_11.DataManagement.TCSessionAndAnalyticsInfo response = (com.teamcenter.services.internal.loose.core._2017_11.DataManagement.TCSessionAndAnalyticsInfo) restSender
                    .invoke3(DATAMANAGEMENT_201711_PORT_NAME, "getTCSessionAnalyticsInfo", params,
                            com.teamcenter.services.internal.loose.core._2017_11.DataManagement.class);
            // The cache check runs here too, so with caching off even this call clears the client
            // data model before returning.
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd(
                    "com.teamcenter.services.internal.loose.core.DataManagementRestBindingStub.getTCSessionAnalyticsInfo");
            return response;
        } finally {
            // This pop pairs with the push at the start of the method, as in every operation of
            // the stub.
            restSender.popRequestId();
        }
    }
}
