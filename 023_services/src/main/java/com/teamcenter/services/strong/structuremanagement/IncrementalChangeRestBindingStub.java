/*
 * Forwards two incremental-change operations as REST requests through the connection's sender, one
 * for each interface version the class implements. Each method follows the same steps. It pushes a
 * request id and marks a monitor start. It packs its single argument into an array and calls
 * invoke3 with the port for that operation's version. It clears the client data model unless the
 * OPT_CACHE_MODEL_OBJECTS option reads "true", then marks the end and returns. The request id is
 * popped in a finally block, so every push is paired with a pop on each exit. Both fields are set
 * once in the constructor and shared by the two methods.
 */
package com.teamcenter.services.strong.structuremanagement;

import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.StrongObjectFactory;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

public class IncrementalChangeRestBindingStub extends IncrementalChangeService {

    private Connection localConnection;
    /**
     * Taken from the connection once at construction; both methods send through this same sender
     * and rely on its request-id stack staying balanced.
     */
    private Sender restSender;

    public IncrementalChangeRestBindingStub(Connection connection) {
        localConnection = connection;
        restSender = connection.getSender();
        // Runs on every construction, so it has already run before any method of this stub can be
        // called.
        StrongObjectFactory.init();
    }
    /**
     * carryOver is declared by the _2012_02 interface, so it is sent to this port, and that
     * interface class is passed to invoke3 alongside it.
     */
    static final String INCREMENTALCHANGE_201202_PORT_NAME = "StructureManagement-2012-02-IncrementalChange";
    @Override
    public ServiceData carryOver(com.teamcenter.services.strong.structuremanagement._2012_02.IncrementalChange.BomLineInfo[] bomlineInfos) {
        try {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.structuremanagement.IncrementalChangeRestBindingStub.carryOver");
            Object[] paramVal = {
                    bomlineInfos,
            };
            ServiceData data = (ServiceData)restSender.invoke3(INCREMENTALCHANGE_201202_PORT_NAME, "carryOver", paramVal, com.teamcenter.services.strong.structuremanagement._2012_02.IncrementalChange.class);
            // The comparison is exact and case-sensitive, so any value other than "true" empties
            // the data model after the call. The option is read on each call, so changing it
            // affects the next request.
            if (!(localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))) {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.IncrementalChangeRestBindingStub.carryOver");
            return data;
        } finally {
            restSender.popRequestId();
        }
    }
    /**
     * removeIncrementalChanges belongs to the _2013_05 interface and therefore uses this port
     * instead of the 2012-02 one.
     */
    static final String INCREMENTALCHANGE_201305_PORT_NAME = "StructureManagement-2013-05-IncrementalChange";
    @Override
    public ServiceData removeIncrementalChanges(com.teamcenter.services.strong.structuremanagement._2013_05.IncrementalChange.ObjectsICEInfo[] objectsICEInfo) {
        try {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.structuremanagement.IncrementalChangeRestBindingStub.removeIncrementalChanges");
            Object[] paramVal = {
                    objectsICEInfo,
            };
            ServiceData data = (ServiceData)restSender.invoke3(INCREMENTALCHANGE_201305_PORT_NAME, "removeIncrementalChanges", paramVal, com.teamcenter.services.strong.structuremanagement._2013_05.IncrementalChange.class);
            if (!(localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))) {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.IncrementalChangeRestBindingStub.removeIncrementalChanges");
            return data;
        } finally {
            restSender.popRequestId();
        }
    }

}
