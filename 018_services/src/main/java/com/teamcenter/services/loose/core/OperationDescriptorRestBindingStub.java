/*
 * Sends operation-descriptor requests through the connection's REST sender. Each call pushes a
 * request id, marks the monitor, invokes the operation, clears cached model objects unless caching
 * is on, and pops the id in finally. getSaveAsDesc uses the 2011-06 port and rethrows a
 * ServiceException returned as the reply. getDeepCopyData uses the 2012-02 port and casts its
 * reply directly.
 */
package com.teamcenter.services.loose.core;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.services.loose.core._2011_06.OperationDescriptor;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

public class OperationDescriptorRestBindingStub extends OperationDescriptorService {

    private Sender restSender;
    private Connection localConnection;

    static final String OPERATIONDESCRIPTOR_201106_PORT_NAME = "Core-2011-06-OperationDescriptor";
    /**
     * Port for getDeepCopyData; the 2011-06 port above serves getSaveAsDesc.
     */
    static final String OPERATIONDESCRIPTOR_201202_PORT_NAME = "Core-2012-02-OperationDescriptor";

    public OperationDescriptorRestBindingStub(Connection connection) {
        localConnection = connection;
        restSender = connection.getSender();
    }


    @Deprecated
    public SaveAsDescResponse getSaveAsDesc( ModelObject[] objects_)
            throws ServiceException
    {
        try
        {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.loose.core.OperationDescriptorRestBindingStub.getSaveAsDesc");

            Object[] o = {objects_};

            //Invoke the operation.
            Object object = restSender.invoke3(OPERATIONDESCRIPTOR_201106_PORT_NAME, "getSaveAsDesc", o, OperationDescriptor.class);
            // invoke3 can return a ServiceException as its result rather than throwing it.
            // Rethrowing it here skips the cache clearing and end mark, but the finally block
            // still pops the request id.
            if (object instanceof ServiceException)
                throw (ServiceException) object;

            SaveAsDescResponse retValue_ = (SaveAsDescResponse) object;

            // Clearing runs unless OPT_CACHE_MODEL_OBJECTS is exactly "true".
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd("com.teamcenter.services.loose.core.OperationDescriptorRestBindingStub.getSaveAsDesc");
            return retValue_;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    @Deprecated
    public GetDeepCopyDataResponse getDeepCopyData( DeepCopyDataInput[] options_)
    {
        try
        {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.loose.core.OperationDescriptorRestBindingStub.getDeepCopyData");


            // Unlike getSaveAsDesc, the reply below is cast with no ServiceException check, and
            // this method declares no checked exception.
            Object[] o = {options_};

            //Invoke the operation.
            GetDeepCopyDataResponse retValue_ = (GetDeepCopyDataResponse)
                    restSender.invoke3(OPERATIONDESCRIPTOR_201202_PORT_NAME, "getDeepCopyData", o, com.teamcenter.services.loose.core._2012_02.OperationDescriptor.class);

            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd("com.teamcenter.services.loose.core.OperationDescriptorRestBindingStub.getDeepCopyData");
            return retValue_;
        }
        finally
        {
            // Balances pushRequestId on both normal return and exception.
            restSender.popRequestId();
        }
    }
}
