/*
 * Sends in-structure association requests (create, find primaries, find secondaries, remove)
 * through a connection's REST sender, all on the single 2008-06 StructureManagement port. Each
 * method pushes a request id and marks a monitor start. It wraps its one input array in an Object
 * array, calls invoke3 with the port name, operation name and interface class, and casts the
 * result to that operation's response type. Unless the connection's OPT_CACHE_MODEL_OBJECTS option
 * is exactly "true", the client data model is cleared after each reply. The request id is popped
 * in finally.
 */
package com.teamcenter.services.loose.core;

import com.teamcenter.services.loose.core._2008_06.StructureManagement;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

public class StructureManagementRestBindingStub extends StructureManagementService {
    /**
     * Obtained once from the connection; all four methods push and pop request ids on this same
     * sender.
     */
    private Sender restSender;
    private Connection localConnection;
    /**
     * This is the only port name here, so every operation is sent with the 2008-06
     * StructureManagement interface class.
     */
    static final String STRUCTUREMANAGEMENT_200806_PORT_NAME = "Core-2008-06-StructureManagement";

    /**
     * Calls getSender at construction, so the connection must be ready to supply a sender at that
     * point.
     */
    public StructureManagementRestBindingStub(Connection connection) {
        localConnection = connection;
        restSender = connection.getSender();
    }

    public StructureManagement.CreateInStructureAssociationResponse createInStructureAssociations(StructureManagement.InStructureAssociationInfo[] primaryAndSecondary) {
        try {
            // Pushed first so that the popRequestId in finally balances it on both return and
            // exception.
            restSender.pushRequestId();
            Monitor.markStart(
                "com.teamcenter.services.loose.core.StructureManagementRestBindingStub.createInStructureAssociations");
            // The whole input array becomes the single element of the argument array rather than
            // being spread into separate arguments.
            Object[] args = new Object[] { primaryAndSecondary };
            // A reply of another type makes this cast throw ClassCastException.
            StructureManagement.CreateInStructureAssociationResponse record = (StructureManagement.CreateInStructureAssociationResponse)restSender.invoke3(
                STRUCTUREMANAGEMENT_200806_PORT_NAME, "createInStructureAssociations", args, StructureManagement.class);
            // Only the exact, case-sensitive value "true" keeps cached model objects; any other
            // value makes removeAllObjects run after every call.
            if(!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
                localConnection.getClientDataModel().removeAllObjects();
            }
            // Skipped if invoke3 throws, because only the finally block runs on that path.
            Monitor.markEnd(
                "com.teamcenter.services.loose.core.StructureManagementRestBindingStub.createInStructureAssociations");
        return record;
        }
        finally {
            restSender.popRequestId();
        }
    }

    /**
     * Same sequence as createInStructureAssociations, differing only in operation name and
     * response type.
     */
    public StructureManagement.GetPrimariesOfInStructureAssociationResponse getPrimariesOfInStructureAssociation(StructureManagement.GetPrimariesOfInStructureAssociationInfo[] inStructureObjectInput_info) {
        try {
            restSender.pushRequestId();
            Monitor.markStart(
                "com.teamcenter.services.loose.core.StructureManagementRestBindingStub.getPrimariesOfInStructureAssociation");
            Object[] args = new Object[] { inStructureObjectInput_info };
            StructureManagement.GetPrimariesOfInStructureAssociationResponse record = (StructureManagement.GetPrimariesOfInStructureAssociationResponse)restSender.invoke3(
                STRUCTUREMANAGEMENT_200806_PORT_NAME, "getPrimariesOfInStructureAssociation", args, StructureManagement.class);
            if(!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd(
                "com.teamcenter.services.loose.core.StructureManagementRestBindingStub.getPrimariesOfInStructureAssociation");
        return record;
        }
        finally {
            restSender.popRequestId();
        }
    }

    /**
     * Mirrors the primaries lookup, using the secondaries operation name and response type.
     */
    public StructureManagement.GetSecondariesOfInStructureAssociationResponse getSecondariesOfInStructureAssociation(StructureManagement.GetSecondariesOfInStructureAssociationInfo[] inStructureObjectInputArray_info) {
        try {
            restSender.pushRequestId();
            Monitor.markStart(
                "com.teamcenter.services.loose.core.StructureManagementRestBindingStub.getSecondariesOfInStructureAssociation");
            Object[] args = new Object[] { inStructureObjectInputArray_info };
            StructureManagement.GetSecondariesOfInStructureAssociationResponse record = (StructureManagement.GetSecondariesOfInStructureAssociationResponse)restSender.invoke3(
                STRUCTUREMANAGEMENT_200806_PORT_NAME, "getSecondariesOfInStructureAssociation", args, StructureManagement.class);
            if(!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd(
                "com.teamcenter.services.loose.core.StructureManagementRestBindingStub.getSecondariesOfInStructureAssociation");
        return record;
        }
        finally {
            restSender.popRequestId();
        }
    }

    public StructureManagement.RemoveInStructureAssociationsResponse removeInStructureAssociations(StructureManagement.RemoveInStructureAssociationsInfo[] infoArray) {
        try {
            restSender.pushRequestId();
            Monitor.markStart(
                "com.teamcenter.services.loose.core.StructureManagementRestBindingStub.removeInStructureAssociations");
            Object[] args = new Object[] { infoArray };
            StructureManagement.RemoveInStructureAssociationsResponse record = (StructureManagement.RemoveInStructureAssociationsResponse)restSender.invoke3(
                STRUCTUREMANAGEMENT_200806_PORT_NAME, "removeInStructureAssociations", args, StructureManagement.class);
            if(!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd(
                "com.teamcenter.services.loose.core.StructureManagementRestBindingStub.removeInStructureAssociations");
        return record;
        }
        finally {
            restSender.popRequestId();
        }
    }

}
