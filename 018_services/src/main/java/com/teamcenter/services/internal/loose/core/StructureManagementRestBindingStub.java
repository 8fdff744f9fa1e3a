/*
 * Forwards the 2010-04 StructureManagement operation validateInStructureAssociations to a single
 * remote port through the Connection's Sender. The call pushes a request id, marks the start in
 * Monitor, sends property name, view objects and depth as a positional array, rethrows a
 * ServiceException returned as a value, clears the client data model unless caching is on, marks
 * the end and returns; the request id is popped in finally.
 */
package com.teamcenter.services.internal.loose.core;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.services.internal.loose.core._2010_04.StructureManagement;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

public class StructureManagementRestBindingStub extends StructureManagementService
{
    private Sender restSender;
    private Connection localConnection;
    
    static final String STRUCTUREMANAGEMENT_201004_PORT_NAME = "Internal-Core-2010-04-StructureManagement";
    
    public StructureManagementRestBindingStub(Connection connection)
    {
        localConnection = connection;
        restSender = localConnection.getSender();
    }
    
    @Override
    public ValidateInStructureAssociationsResponse validateInStructureAssociations(String propertyName, ModelObject[] viewObjects, int depth) throws ServiceException
    {
        try {
            restSender.pushRequestId();
            String methodId = "com.teamcenter.services.internal.loose.core.StructureManagementRestBindingStub.validateInStructureAssociations";
            Monitor.markStart(methodId);

            // The int depth is autoboxed to Integer in the Object array; the order must stay
            // property name, view objects, depth.
            Object[] argsArray = {
                    propertyName,

                   viewObjects,

                   depth
            };

            Object returnValue = restSender.invoke3(STRUCTUREMANAGEMENT_201004_PORT_NAME, "validateInStructureAssociations", argsArray, StructureManagement.class);
            // Throwing here skips the cache clear and markEnd; the finally pop still runs.
            if (returnValue instanceof ServiceException)
                throw (ServiceException) returnValue;
            
            ValidateInStructureAssociationsResponse res = (ValidateInStructureAssociationsResponse) returnValue;

            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd(methodId);
            return res;
                  
        }
        finally {
            restSender.popRequestId();
        }
    }
}
