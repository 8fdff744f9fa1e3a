/*
 * Forwards the 2017-11 Type operation getSubTypeHierarchicalTrees to one remote port through the
 * Connection's Sender. The call pushes a request id, marks the start in Monitor, sends the input
 * configuration array as the single positional argument, casts the invoke3 result to the 2017-11
 * response, clears the client data model unless OPT_CACHE_MODEL_OBJECTS is exactly "true", marks
 * the end and returns; the request id is popped in finally whether or not the call throws.
 */
package com.teamcenter.services.internal.loose.core;

import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

public class TypeRestBindingStub extends TypeService {

    private Sender restSender;
    private Connection localConnection;
    
    static final String TYPE_201711_PORT_NAME = "Internal-Core-2017-11-Type";

    public TypeRestBindingStub(Connection connection) {
        localConnection = connection;
        restSender = localConnection.getSender();
    }

    @Override
    public com.teamcenter.services.internal.loose.core._2017_11.Type.GetSubTypeHierarchicalTreeResponse getSubTypeHierarchicalTrees (
            com.teamcenter.services.internal.loose.core._2017_11.Type.GetSubTypeHierarchicalTreeInput[] inputCfg) {
        try {
            restSender.pushRequestId();
            String methodId = "com.teamcenter.services.internal.loose.core.TypeRestBindingStub.getSubTypeHierarchicalTrees";
            Monitor.markStart(methodId);

            Object[] argsArray = {

                    inputCfg

            };

            com.teamcenter.services.internal.loose.core._2017_11.Type.GetSubTypeHierarchicalTreeResponse returnValue = (com.teamcenter.services.internal.loose.core._2017_11.Type.GetSubTypeHierarchicalTreeResponse) restSender
                    .invoke3(TYPE_201711_PORT_NAME,
                            "getSubTypeHierarchicalTrees", argsArray,
                            com.teamcenter.services.internal.loose.core._2017_11.Type.class);

            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd(methodId);
            return returnValue;

        } finally {
            // Runs on both normal return and exception, whereas Monitor.markEnd above runs only on
            // normal return.
            restSender.popRequestId();
        }
    }
}
