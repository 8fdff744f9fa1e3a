/*
 * Sends every mass-update operation of the 2012-09 and 2014-10 interfaces as a REST request
 * through the connection's sender. All fourteen methods follow one pattern. Each pushes a request
 * id, marks a monitor start under the stub method's full name, and puts its arguments into an
 * Object array in signature order. It then calls invoke3 with the port of the interface that
 * declares the operation and casts the result to that operation's response type. Finally it clears
 * the client data model unless caching is on, marks the end and returns, with the request id
 * popped in finally. The stub keeps no state of its own between calls, so operations are
 * independent of one another.
 */
package com.teamcenter.services.strong.structuremanagement;

import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.StrongObjectFactory;
import com.teamcenter.soa.client.model.strong.ItemRevision;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

public class MassUpdateRestBindingStub extends MassUpdateService {

    /**
     * Read on every call for the caching option and its client data model; it is never reassigned
     * after construction.
     */
    private Connection localConnection;
    /**
     * One sender, taken at construction, serves all fourteen operations; each call pushes onto and
     * pops from its request-id stack.
     */
    private Sender restSender;

    public MassUpdateRestBindingStub(Connection connection) {
        localConnection = connection;
        restSender = connection.getSender();
        // Invoked on each construction of a stub, so it has run before any operation can be sent.
        StrongObjectFactory.init();
    }
    /**
     * The three 2012-09 operations share this port, and each pairs it with the _2012_09 interface
     * class, so the port and the class always name the same version.
     */
    static final String MASSUPDATE_201209_PORT_NAME = "StructureManagement-2012-09-MassUpdate";
    /**
     * massGetAffectedParents sends the input array as the only element of the parameter array and
     * returns the server's affected-parents response after the cast.
     */
    @Override
    public com.teamcenter.services.strong.structuremanagement._2012_09.MassUpdate.MassUpdateAffectedResponse massGetAffectedParents(com.teamcenter.services.strong.structuremanagement._2012_09.MassUpdate.MassUpdateAffectedInput[] inputs) {
        try {
            // Pushed first inside the try, so the pop in the finally block always has a matching
            // push, even if the monitor call or the send throws.
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.structuremanagement.MassUpdateRestBindingStub.massGetAffectedParents");
            Object[] paramVal = {
                    inputs,
            };
            // If the returned object is of another class, the cast throws ClassCastException here;
            // the finally block still pops the request id.
            com.teamcenter.services.strong.structuremanagement._2012_09.MassUpdate.MassUpdateAffectedResponse response = (com.teamcenter.services.strong.structuremanagement._2012_09.MassUpdate.MassUpdateAffectedResponse)restSender.invoke3(MASSUPDATE_201209_PORT_NAME, "massGetAffectedParents", paramVal, com.teamcenter.services.strong.structuremanagement._2012_09.MassUpdate.class);
            // Unless the option is exactly the lowercase string "true", the whole client data
            // model is emptied after this response arrives. For example, "false" or "TRUE" both
            // clear it.
            if (!(localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))) {
                localConnection.getClientDataModel().removeAllObjects();
            }
            // Reached only on the normal path, after the data model step, so the end mark comes
            // after any clearing.
            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.MassUpdateRestBindingStub.massGetAffectedParents");
            return response;
        } finally {
            // Runs on every exit, including a failed send or cast, keeping the sender's request-id
            // stack balanced for the next call.
            restSender.popRequestId();
        }
    }
    /**
     * massUpdateExecutionECR goes to the same 2012-09 port as massGetAffectedParents and differs
     * only in operation name, input type and response type.
     */
    @Override
    public com.teamcenter.services.strong.structuremanagement._2012_09.MassUpdate.MassUpdateExecuteECRresponse massUpdateExecutionECR(com.teamcenter.services.strong.structuremanagement._2012_09.MassUpdate.MassUpdateExecuteECRinput[] rinputs) {
        try {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.structuremanagement.MassUpdateRestBindingStub.massUpdateExecutionECR");
            Object[] paramVal = {
                    rinputs,
            };
            com.teamcenter.services.strong.structuremanagement._2012_09.MassUpdate.MassUpdateExecuteECRresponse rresponse = (com.teamcenter.services.strong.structuremanagement._2012_09.MassUpdate.MassUpdateExecuteECRresponse)restSender.invoke3(MASSUPDATE_201209_PORT_NAME, "massUpdateExecutionECR", paramVal, com.teamcenter.services.strong.structuremanagement._2012_09.MassUpdate.class);
            if (!(localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))) {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.MassUpdateRestBindingStub.massUpdateExecutionECR");
            return rresponse;
        } finally {
            restSender.popRequestId();
        }
    }
    /**
     * massUpdateExecutionECN takes item revisions directly instead of an input structure; the
     * array is placed unchanged as the single request parameter.
     */
    @Override
    public com.teamcenter.services.strong.structuremanagement._2012_09.MassUpdate.MassUpdateExecuteECNresponse massUpdateExecutionECN(ItemRevision[] pcoInputs) {
        try {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.structuremanagement.MassUpdateRestBindingStub.massUpdateExecutionECN");
            Object[] paramVal = {
                    pcoInputs,
            };
            com.teamcenter.services.strong.structuremanagement._2012_09.MassUpdate.MassUpdateExecuteECNresponse nresponse = (com.teamcenter.services.strong.structuremanagement._2012_09.MassUpdate.MassUpdateExecuteECNresponse)restSender.invoke3(MASSUPDATE_201209_PORT_NAME, "massUpdateExecutionECN", paramVal, com.teamcenter.services.strong.structuremanagement._2012_09.MassUpdate.class);
            if (!(localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))) {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.MassUpdateRestBindingStub.massUpdateExecutionECN");
            return nresponse;
        } finally {
            restSender.popRequestId();
        }
    }
    /**
     * All eleven 2014-10 operations below go through this port together with the _2014_10
     * interface class.
     */
    static final String MASSUPDATE_201410_PORT_NAME = "StructureManagement-2014-10-MassUpdate";
    /**
     * executeMarkupChanges makes a one-argument call on the 2014-10 port, and the result is cast
     * to the markup-change response type.
     */
    @Override
    public com.teamcenter.services.strong.structuremanagement._2014_10.MassUpdate.ExecuteMarkupChangeResponse executeMarkupChanges(com.teamcenter.services.strong.structuremanagement._2014_10.MassUpdate.ExecuteMarkupChangeInput[] inputs) {
        try {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.structuremanagement.MassUpdateRestBindingStub.executeMarkupChanges");
            Object[] paramVal = {
                    inputs,
            };
            com.teamcenter.services.strong.structuremanagement._2014_10.MassUpdate.ExecuteMarkupChangeResponse response = (com.teamcenter.services.strong.structuremanagement._2014_10.MassUpdate.ExecuteMarkupChangeResponse)restSender.invoke3(MASSUPDATE_201410_PORT_NAME, "executeMarkupChanges", paramVal, com.teamcenter.services.strong.structuremanagement._2014_10.MassUpdate.class);
            if (!(localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))) {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.MassUpdateRestBindingStub.executeMarkupChanges");
            return response;
        } finally {
            restSender.popRequestId();
        }
    }
    /**
     * expandOneLevel sends the search-scope inputs and returns the server's expansion response;
     * the stub does not inspect either array.
     */
    @Override
    public com.teamcenter.services.strong.structuremanagement._2014_10.MassUpdate.ExpandOneLevelSearchScopeResponse expandOneLevel(com.teamcenter.services.strong.structuremanagement._2014_10.MassUpdate.ExpandOneLevelSearchScopeInput[] inputs) {
        try {
            restSender.pushRequestId();
            // The monitor label is the stub's fully qualified class name plus the method name, so
            // each operation is timed under its own key.
            Monitor.markStart("com.teamcenter.services.strong.structuremanagement.MassUpdateRestBindingStub.expandOneLevel");
            Object[] paramVal = {
                    inputs,
            };
            com.teamcenter.services.strong.structuremanagement._2014_10.MassUpdate.ExpandOneLevelSearchScopeResponse response = (com.teamcenter.services.strong.structuremanagement._2014_10.MassUpdate.ExpandOneLevelSearchScopeResponse)restSender.invoke3(MASSUPDATE_201410_PORT_NAME, "expandOneLevel", paramVal, com.teamcenter.services.strong.structuremanagement._2014_10.MassUpdate.class);
            if (!(localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))) {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.MassUpdateRestBindingStub.expandOneLevel");
            return response;
        } finally {
            restSender.popRequestId();
        }
    }
    /**
     * getImpactedObjectDetails forwards the details inputs unchanged, and like every method here
     * it may clear the data model after the response arrives.
     */
    @Override
    public com.teamcenter.services.strong.structuremanagement._2014_10.MassUpdate.ImpactedObjectDetailsResponse getImpactedObjectDetails(com.teamcenter.services.strong.structuremanagement._2014_10.MassUpdate.ImpactedObjectDetailsInput[] objectDetailsInput) {
        try {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.structuremanagement.MassUpdateRestBindingStub.getImpactedObjectDetails");
            Object[] paramVal = {
                    objectDetailsInput,
            };
            com.teamcenter.services.strong.structuremanagement._2014_10.MassUpdate.ImpactedObjectDetailsResponse response = (com.teamcenter.services.strong.structuremanagement._2014_10.MassUpdate.ImpactedObjectDetailsResponse)restSender.invoke3(MASSUPDATE_201410_PORT_NAME, "getImpactedObjectDetails", paramVal, com.teamcenter.services.strong.structuremanagement._2014_10.MassUpdate.class);
            if (!(localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))) {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.MassUpdateRestBindingStub.getImpactedObjectDetails");
            return response;
        } finally {
            restSender.popRequestId();
        }
    }
    /**
     * getImpactedObjects sends the query input array as the sole parameter on the 2014-10 port and
     * casts the result to the query response type.
     */
    @Override
    public com.teamcenter.services.strong.structuremanagement._2014_10.MassUpdate.ImpactedObjectsQueryResponse getImpactedObjects(com.teamcenter.services.strong.structuremanagement._2014_10.MassUpdate.ImpactedObjectsQueryInput[] queryInput) {
        try {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.structuremanagement.MassUpdateRestBindingStub.getImpactedObjects");
            Object[] paramVal = {
                    queryInput,
            };
            com.teamcenter.services.strong.structuremanagement._2014_10.MassUpdate.ImpactedObjectsQueryResponse response = (com.teamcenter.services.strong.structuremanagement._2014_10.MassUpdate.ImpactedObjectsQueryResponse)restSender.invoke3(MASSUPDATE_201410_PORT_NAME, "getImpactedObjects", paramVal, com.teamcenter.services.strong.structuremanagement._2014_10.MassUpdate.class);
            if (!(localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))) {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.MassUpdateRestBindingStub.getImpactedObjects");
            return response;
        } finally {
            restSender.popRequestId();
        }
    }
    /**
     * getRevisionRules is the only operation in this class whose argument is a primitive rather
     * than an array.
     */
    @Override
    public com.teamcenter.services.strong.structuremanagement._2014_10.MassUpdate.GetRevisionRulesResponse getRevisionRules(int config) {
        try {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.structuremanagement.MassUpdateRestBindingStub.getRevisionRules");
            // The int is autoboxed to an Integer to fit the Object array; for example, config 3 is
            // sent as Integer.valueOf(3).
            Object[] paramVal = {
                    config,
            };
            com.teamcenter.services.strong.structuremanagement._2014_10.MassUpdate.GetRevisionRulesResponse response = (com.teamcenter.services.strong.structuremanagement._2014_10.MassUpdate.GetRevisionRulesResponse)restSender.invoke3(MASSUPDATE_201410_PORT_NAME, "getRevisionRules", paramVal, com.teamcenter.services.strong.structuremanagement._2014_10.MassUpdate.class);
            if (!(localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))) {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.MassUpdateRestBindingStub.getRevisionRules");
            return response;
        } finally {
            restSender.popRequestId();
        }
    }
    /**
     * manageImpactedObjectUpdates passes the markup line infos straight through as the single
     * request parameter.
     */
    @Override
    public com.teamcenter.services.strong.structuremanagement._2014_10.MassUpdate.ManageImpactedObjectUpdatesResponse manageImpactedObjectUpdates(com.teamcenter.services.strong.structuremanagement._2014_10.MassUpdate.ManageImpactedObjectUpdateInput[] markupLineInfos) {
        try {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.structuremanagement.MassUpdateRestBindingStub.manageImpactedObjectUpdates");
            Object[] paramVal = {
                    markupLineInfos,
            };
            com.teamcenter.services.strong.structuremanagement._2014_10.MassUpdate.ManageImpactedObjectUpdatesResponse response = (com.teamcenter.services.strong.structuremanagement._2014_10.MassUpdate.ManageImpactedObjectUpdatesResponse)restSender.invoke3(MASSUPDATE_201410_PORT_NAME, "manageImpactedObjectUpdates", paramVal, com.teamcenter.services.strong.structuremanagement._2014_10.MassUpdate.class);
            if (!(localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))) {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.MassUpdateRestBindingStub.manageImpactedObjectUpdates");
            return response;
        } finally {
            restSender.popRequestId();
        }
    }
    /**
     * updateImpactedObjects is one of the two operations that send two parameters instead of one.
     */
    @Override
    public com.teamcenter.services.strong.structuremanagement._2014_10.MassUpdate.UpdateImpactedObjectResponse updateImpactedObjects(com.teamcenter.services.strong.structuremanagement._2014_10.MassUpdate.UpdateImpactedObjectInput[] inputs, String updateOption) {
        try {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.structuremanagement.MassUpdateRestBindingStub.updateImpactedObjects");
            // The order follows the method signature, with inputs first and updateOption second;
            // the array position is what pairs each value with its parameter.
            Object[] paramVal = {
                    inputs,
                    updateOption,
            };
            com.teamcenter.services.strong.structuremanagement._2014_10.MassUpdate.UpdateImpactedObjectResponse response = (com.teamcenter.services.strong.structuremanagement._2014_10.MassUpdate.UpdateImpactedObjectResponse)restSender.invoke3(MASSUPDATE_201410_PORT_NAME, "updateImpactedObjects", paramVal, com.teamcenter.services.strong.structuremanagement._2014_10.MassUpdate.class);
            if (!(localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))) {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.MassUpdateRestBindingStub.updateImpactedObjects");
            return response;
        } finally {
            restSender.popRequestId();
        }
    }
    /**
     * updateImpactedObjectsEnd, like updateImpactedObjectsStart and updateImpactedObjects, is an
     * independent request; the stub does not check that a start call came first or that an end
     * call follows.
     */
    @Override
    public com.teamcenter.services.strong.structuremanagement._2014_10.MassUpdate.UpdateImpactedObjectEndResponse updateImpactedObjectsEnd(com.teamcenter.services.strong.structuremanagement._2014_10.MassUpdate.UpdateImpactedObjectInput[] inputs) {
        try {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.structuremanagement.MassUpdateRestBindingStub.updateImpactedObjectsEnd");
            Object[] paramVal = {
                    inputs,
            };
            com.teamcenter.services.strong.structuremanagement._2014_10.MassUpdate.UpdateImpactedObjectEndResponse response = (com.teamcenter.services.strong.structuremanagement._2014_10.MassUpdate.UpdateImpactedObjectEndResponse)restSender.invoke3(MASSUPDATE_201410_PORT_NAME, "updateImpactedObjectsEnd", paramVal, com.teamcenter.services.strong.structuremanagement._2014_10.MassUpdate.class);
            if (!(localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))) {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.MassUpdateRestBindingStub.updateImpactedObjectsEnd");
            return response;
        } finally {
            restSender.popRequestId();
        }
    }
    /**
     * updateImpactedObjectsStart sends the same input type to the same port as the update and end
     * calls; only the operation name and response type differ.
     */
    @Override
    public com.teamcenter.services.strong.structuremanagement._2014_10.MassUpdate.UpdateImpactedObjectStartResponse updateImpactedObjectsStart(com.teamcenter.services.strong.structuremanagement._2014_10.MassUpdate.UpdateImpactedObjectInput[] inputs) {
        try {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.structuremanagement.MassUpdateRestBindingStub.updateImpactedObjectsStart");
            Object[] paramVal = {
                    inputs,
            };
            com.teamcenter.services.strong.structuremanagement._2014_10.MassUpdate.UpdateImpactedObjectStartResponse response = (com.teamcenter.services.strong.structuremanagement._2014_10.MassUpdate.UpdateImpactedObjectStartResponse)restSender.invoke3(MASSUPDATE_201410_PORT_NAME, "updateImpactedObjectsStart", paramVal, com.teamcenter.services.strong.structuremanagement._2014_10.MassUpdate.class);
            if (!(localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))) {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.MassUpdateRestBindingStub.updateImpactedObjectsStart");
            return response;
        } finally {
            restSender.popRequestId();
        }
    }
    /**
     * getMarkupChangesForUpdate takes item revisions, like massUpdateExecutionECN, and sends the
     * array as its one parameter.
     */
    @Override
    public com.teamcenter.services.strong.structuremanagement._2014_10.MassUpdate.GetMarkupChangesForUpdateResponse getMarkupChangesForUpdate(ItemRevision[] requestItemRevs) {
        try {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.structuremanagement.MassUpdateRestBindingStub.getMarkupChangesForUpdate");
            Object[] paramVal = {
                    requestItemRevs,
            };
            com.teamcenter.services.strong.structuremanagement._2014_10.MassUpdate.GetMarkupChangesForUpdateResponse response = (com.teamcenter.services.strong.structuremanagement._2014_10.MassUpdate.GetMarkupChangesForUpdateResponse)restSender.invoke3(MASSUPDATE_201410_PORT_NAME, "getMarkupChangesForUpdate", paramVal, com.teamcenter.services.strong.structuremanagement._2014_10.MassUpdate.class);
            if (!(localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))) {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.MassUpdateRestBindingStub.getMarkupChangesForUpdate");
            return response;
        } finally {
            restSender.popRequestId();
        }
    }
    /**
     * validateChangeObjectForMassUpdate sends two parameters in signature order: the item
     * revisions first, then the request type string.
     */
    @Override
    public com.teamcenter.services.strong.structuremanagement._2014_10.MassUpdate.ValidateChangeObjectForMassUpdateResponse validateChangeObjectForMassUpdate(ItemRevision[] requestItemRevisions, String requestType) {
        try {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.structuremanagement.MassUpdateRestBindingStub.validateChangeObjectForMassUpdate");
            Object[] paramVal = {
                    requestItemRevisions,
                    requestType,
            };
            com.teamcenter.services.strong.structuremanagement._2014_10.MassUpdate.ValidateChangeObjectForMassUpdateResponse response = (com.teamcenter.services.strong.structuremanagement._2014_10.MassUpdate.ValidateChangeObjectForMassUpdateResponse)restSender.invoke3(MASSUPDATE_201410_PORT_NAME, "validateChangeObjectForMassUpdate", paramVal, com.teamcenter.services.strong.structuremanagement._2014_10.MassUpdate.class);
            if (!(localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))) {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.MassUpdateRestBindingStub.validateChangeObjectForMassUpdate");
            // The response is returned after the data model step, so when caching is off the
            // caller receives it after the model has already been emptied.
            return response;
        } finally {
            restSender.popRequestId();
        }
    }

}
