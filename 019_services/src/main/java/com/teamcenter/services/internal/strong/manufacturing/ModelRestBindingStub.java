package com.teamcenter.services.internal.strong.manufacturing;

import com.teamcenter.services.internal.strong.manufacturing._2014_12.Model;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.StrongObjectFactory;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

/**
 * The <code>ModelRestBindingStub</code> class implements the REST binding for Model service operations.
 */

public class ModelRestBindingStub extends ModelService
{
    /**
     * Fetched once from the connection in the constructor and reused by every Model operation
     * here.
     */
    private Sender restSender;

    private Connection localConnection;

    /**
     * The only port of this stub. Every operation below is sent here together with the 2014_12
     * Model interface class.
     */
    static final String MODEL_201412_PORT_NAME = "Internal-Manufacturing-2014-12-Model";

    /**
     * Constructor
     *
     * @param connection
     *            A valid connection
     */
    public ModelRestBindingStub(Connection connection)
    {
        localConnection = connection;
        restSender = localConnection.getSender();
        // Runs on every stub construction, before any operation of this stub can be invoked.
        StrongObjectFactory.init();
    }

    /**
     * Deletes the ScopeFlow objects as specified in the inputs.
     *
     * @param inputStructures
     *            The scope flows that need to be deleted.
     *
     * @return Service Data with the partial errors.
     *
     */

    @Override
    public ServiceData deleteScopeFlows(Model.ScopeFlowInfo[] inputStructures)
    {

        // The finally block pops the request id on every exit, including when invoke3 throws, so
        // pushes and pops stay paired.
        try
        {
            restSender.pushRequestId();
            // Must match the string passed to markEnd for the measurement to pair up.
            Monitor.markStart("com.teamcenter.services.internal.strong.manufacturing.ModelRestBindingStub.deleteScopeFlows"); //$NON-NLS-1$

            Object[] parameters = new Object[1];
            parameters[0] = inputStructures;
            // The result is cast to ServiceData, so any other response type fails here with
            // ClassCastException.
            ServiceData serviceData = (ServiceData) restSender.invoke3(MODEL_201412_PORT_NAME, "deleteScopeFlows", parameters, Model.class); //$NON-NLS-1$

            // Only the exact, case-sensitive value "true" keeps cached objects. Any other value
            // empties the client data model after each call.
            if (!(localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))) //$NON-NLS-1$ //$NON-NLS-2$
            {
                localConnection.getClientDataModel().removeAllObjects();
            }
            // Reached only on a normal return. An exception skips markEnd but still pops the
            // request id.
            Monitor.markEnd("com.teamcenter.services.internal.strong.manufacturing.ModelRestBindingStub.deleteScopeFlows"); //$NON-NLS-1$
            return serviceData;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    /**
     * Gets the UI Location information for the given objects.
     *
     * @param primaryObjects
     *            The objects whose UI locations are requested.
     *
     * @return UILocationsInfoResponse containing the UI location information and its service data.
     *
     */

    @Override
    public Model.UILocationsInfoResponse getUILocations(ModelObject[] primaryObjects)
    {

        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.internal.strong.manufacturing.ModelRestBindingStub.getUILocations"); //$NON-NLS-1$

            Object[] parameters = new Object[1];
            parameters[0] = primaryObjects;
            // The response is cast to UILocationsInfoResponse, the type getUILocations declares.
            Model.UILocationsInfoResponse serviceData = (Model.UILocationsInfoResponse) restSender.invoke3(MODEL_201412_PORT_NAME, "getUILocations", parameters, Model.class); //$NON-NLS-1$

            if (!(localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))) //$NON-NLS-1$ //$NON-NLS-2$
            {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.internal.strong.manufacturing.ModelRestBindingStub.getUILocations"); //$NON-NLS-1$
            return serviceData;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    /**
     * Save the UI Location information for multiple objects.
     *
     * @param info
     *            The UI location information to be saved.
     *
     * @return ServiceData object for any partial errors or exceptions.
     *
     */

    @Override
    public ServiceData saveUILocations(Model.UILocationInfo[] info)
    {

        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.internal.strong.manufacturing.ModelRestBindingStub.saveUILocations"); //$NON-NLS-1$

            Object[] parameters = new Object[1];
            parameters[0] = info;
            ServiceData serviceData = (ServiceData) restSender.invoke3(MODEL_201412_PORT_NAME, "saveUILocations", parameters, Model.class); //$NON-NLS-1$

            if (!(localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))) //$NON-NLS-1$ //$NON-NLS-2$
            {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.internal.strong.manufacturing.ModelRestBindingStub.saveUILocations"); //$NON-NLS-1$
            return serviceData;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    /**
     * Schedules the LA Resolve in batch asynchronously.
     *
     * @param batchSubmit
     *            Input for the submitted job.
     *
     * @param batchDetails
     *            Details of the batch the job is submitted for.
     *
     * @return ServiceData containing errors and partial errors.
     */

    @Override
    public ServiceData scheduleLAResolve(Model.LAResolveAsyncData batchSubmit, Model.LABatchDetails batchDetails)
    {

        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.internal.strong.manufacturing.ModelRestBindingStub.scheduleLAResolve"); //$NON-NLS-1$

            // Two slots, batchSubmit then batchDetails, in the order of the operation's signature.
            Object[] parameters = new Object[2];
            parameters[0] = batchSubmit;
            parameters[1] = batchDetails;
            // Both inputs travel in the single call to the 2014_12 port.
            ServiceData serviceData = (ServiceData) restSender.invoke3(MODEL_201412_PORT_NAME, "scheduleLAResolve", parameters, Model.class); //$NON-NLS-1$

            if (!(localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))) //$NON-NLS-1$ //$NON-NLS-2$
            {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.internal.strong.manufacturing.ModelRestBindingStub.scheduleLAResolve"); //$NON-NLS-1$
            return serviceData;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

}
