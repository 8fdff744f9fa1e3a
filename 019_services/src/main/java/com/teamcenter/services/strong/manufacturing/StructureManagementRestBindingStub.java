package com.teamcenter.services.strong.manufacturing;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.services.strong.manufacturing._2009_06.StructureManagement;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.StrongObjectFactory;
import com.teamcenter.soa.client.model.strong.BOMLine;
import com.teamcenter.soa.client.model.strong.CfgAttachmentLine;
import com.teamcenter.soa.client.model.strong.StructureContext;
import com.teamcenter.soa.client.model.strong.WorkspaceObject;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

/**
 * REST client for the manufacturing structure management operations across several interface
 * releases; every operation follows the same sequence of push request id, mark start, invoke,
 * optionally clear the client data model, mark end, and pop the request id in a finally block.
 */
public class StructureManagementRestBindingStub extends StructureManagementService
{
    private Sender restSender;
    private Connection localConnection;
    /**
     * Each port name selects the interface release on the server; an operation must be sent on the
     * port matching the release class passed to invoke3, or the request targets the wrong
     * contract.
     */
    static final String STRUCTUREMANAGEMENT_200906_PORT_NAME = "Manufacturing-2009-06-StructureManagement"; //$NON-NLS-1$
	static final String STRUCTUREMANAGEMENT_200910_PORT_NAME = "Manufacturing-2009-10-StructureManagement"; //$NON-NLS-1$
	static final String STRUCTUREMANAGEMENT_201106_PORT_NAME = "Manufacturing-2011-06-StructureManagement"; //$NON-NLS-1$
	static final String STRUCTUREMANAGEMENT_201305_PORT_NAME = "Manufacturing-2013-05-StructureManagement"; //$NON-NLS-1$
	static final String STRUCTUREMANAGEMENT_201503_PORT_NAME = "Manufacturing-2015-03-StructureManagement"; //$NON-NLS-1$
	static final String STRUCTUREMANAGEMENT_201510_PORT_NAME = "Manufacturing-2015-10-StructureManagement"; //$NON-NLS-1$
	

     /**
     * The constructor creates the core SOA infrastructure for the service.  The
     * returned object can be used for calling service operations.
     *
     * @param connection The Connection object.
     */
    public StructureManagementRestBindingStub(Connection connection)
    {
        // The connection is kept because every call reads its cache option and, when caching is
        // off, clears its client data model after the response arrives.
        localConnection = connection;
        // The sender is taken once here, so all calls made through this stub share the
        // connection's sender and its request id stack.
        restSender = connection.getSender();

        // Make sure the strong model is initialized
        StrongObjectFactory.init();
    }

    // Standard method signatures for CreateOrUpdateAttachments

    @Override
    public ServiceData createOrUpdateAttachments(StructureManagement.CreateOrUpdateAttachmentsData[] input)
    {
	/**
        * Performs the invocation of the service operation.
        *
        * @param input The input parameter for this service operation.
        */
        try
        {
        	// The request id is pushed before any other step so that the finally block's pop
        	// always has a matching push, even when invoke3 throws.
        	restSender.pushRequestId();

            // The start and end markers take the same fully qualified name; if they differ, the
            // monitor cannot pair them. When invoke3 throws, markEnd is skipped because it sits
            // inside try and not in finally.
            Monitor.markStart("com.teamcenter.services.strong.manufacturing.StructureManagementRestBindingStub.createOrUpdateAttachments");

            Object[] args = new Object[] {input};

            // The arguments are sent in array order, and the cast to ServiceData fails with
            // ClassCastException if the sender returns another type.
            ServiceData ret = ((ServiceData) (restSender.invoke3(STRUCTUREMANAGEMENT_200906_PORT_NAME, "createOrUpdateAttachments", args, com.teamcenter.services.strong.manufacturing._2009_06.StructureManagement.class)));

            // Remove all objects from the data model
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) { //$NON-NLS-1$ //$NON-NLS-2$
                // The data model is cleared only after the response has been read, so the returned
                // object is already built when cached model objects are dropped. Any option value
                // other than exactly "true" clears them, and a null option value throws
                // NullPointerException here.
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.StructureManagementRestBindingStub.createOrUpdateAttachments");
            return ret;
        }
        finally
        {
    		// The pop runs on success and on failure alike, keeping the sender's request id stack
    		// balanced across calls.
    		restSender.popRequestId();
        }
    }

    // Standard method signatures for DeleteAttachments

    @Override
    public ServiceData deleteAttachments(CfgAttachmentLine[] input)
    {
	/**
        * Performs the invocation of the service operation.
        *
        * @param input The input parameter for this service operation.
        */
        try
        {
        	restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.strong.manufacturing.StructureManagementRestBindingStub.deleteAttachments");

            Object[] args = new Object[] {input};

            ServiceData ret = ((ServiceData) (restSender.invoke3(STRUCTUREMANAGEMENT_200906_PORT_NAME, "deleteAttachments", args, com.teamcenter.services.strong.manufacturing._2009_06.StructureManagement.class)));

            // Remove all objects from the data model
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) { //$NON-NLS-1$ //$NON-NLS-2$
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.StructureManagementRestBindingStub.deleteAttachments");
            return ret;
        }
        finally
        {
    		restSender.popRequestId();
        }
    }

    // Standard method signatures for GetAttachmentLineChildren

    @Override
    public StructureManagement.GetAttachmentLineChildrenResponse getAttachmentLineChildren(CfgAttachmentLine[] input)
    {
	/**
        * Performs the invocation of the service operation.
        *
        * @param input The input parameter for this service operation.
        */
        try
        {
        	restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.strong.manufacturing.StructureManagementRestBindingStub.getAttachmentLineChildren");

            Object[] args = new Object[] {input};

            StructureManagement.GetAttachmentLineChildrenResponse ret = ((StructureManagement.GetAttachmentLineChildrenResponse) (restSender.invoke3(STRUCTUREMANAGEMENT_200906_PORT_NAME, "getAttachmentLineChildren", args, com.teamcenter.services.strong.manufacturing._2009_06.StructureManagement.class)));

            // Remove all objects from the data model
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) { //$NON-NLS-1$ //$NON-NLS-2$
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.StructureManagementRestBindingStub.getAttachmentLineChildren");
            return ret;
        }
        finally
        {
    		restSender.popRequestId();
        }
    }

    // Standard method signatures for CloseAttachmentWindow

    @Override
    public ServiceData closeAttachmentWindow(BOMLine[] input)
    {
	/**
        * Performs the invocation of the service operation.
        *
        * @param input The input parameter for this service operation.
        */
        try
        {
        	restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.strong.manufacturing.StructureManagementRestBindingStub.closeAttachmentWindow");

            Object[] args = new Object[] {input};

            ServiceData ret = ((ServiceData) (restSender.invoke3(STRUCTUREMANAGEMENT_200906_PORT_NAME, "closeAttachmentWindow", args, com.teamcenter.services.strong.manufacturing._2009_06.StructureManagement.class)));

            // Remove all objects from the data model
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) { //$NON-NLS-1$ //$NON-NLS-2$
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.StructureManagementRestBindingStub.closeAttachmentWindow");
            return ret;
        }
        finally
        {
    		restSender.popRequestId();
        }
    }

    // Standard method signatures for GetBOMLineActivities

    @Override
    public StructureManagement.GetBOMLineActivitiesResponse getBOMLineActivities(BOMLine[] input)
    {
	/**
        * Performs the invocation of the service operation.
        *
        * @param input The input parameter for this service operation.
        */
        try
        {
        	restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.strong.manufacturing.StructureManagementRestBindingStub.getBOMLineActivities");

            Object[] args = new Object[] {input};

            StructureManagement.GetBOMLineActivitiesResponse ret = ((StructureManagement.GetBOMLineActivitiesResponse) (restSender.invoke3(STRUCTUREMANAGEMENT_200906_PORT_NAME, "getBOMLineActivities", args, com.teamcenter.services.strong.manufacturing._2009_06.StructureManagement.class)));

            // Remove all objects from the data model
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) { //$NON-NLS-1$ //$NON-NLS-2$
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.StructureManagementRestBindingStub.getBOMLineActivities");
            return ret;
        }
        finally
        {
    		restSender.popRequestId();
        }
    }

    // Standard method signatures for GetBOMLineAttachments

    @Override
    public StructureManagement.GetBOMLineAttachmentsResponse getBOMLineAttachments(BOMLine[] input, String[] input1)
    {
	/**
        * Performs the invocation of the service operation.
        *
        * @param input The input parameter for this service operation.
        */
        try
        {
        	restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.strong.manufacturing.StructureManagementRestBindingStub.getBOMLineAttachments");

            // The two arrays are sent as separate arguments in this order, lines first and then
            // the strings.
            Object[] args = new Object[] {input, input1};

            StructureManagement.GetBOMLineAttachmentsResponse ret = ((StructureManagement.GetBOMLineAttachmentsResponse) (restSender.invoke3(STRUCTUREMANAGEMENT_200906_PORT_NAME, "getBOMLineAttachments", args, com.teamcenter.services.strong.manufacturing._2009_06.StructureManagement.class)));

            // Remove all objects from the data model
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) { //$NON-NLS-1$ //$NON-NLS-2$
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.StructureManagementRestBindingStub.getBOMLineAttachments");
            return ret;
        }
        finally
        {
    		restSender.popRequestId();
        }
    }

    // Standard method signatures for GetStructureContextActivityLines

    @Override
    public StructureManagement.GetStructureContextActivityLinesResponse getStructureContextActivityLines(StructureContext[] input)
    {
	/**
        * Performs the invocation of the service operation.
        *
        * @param input The input parameter for this service operation.
        */
        try
        {
        	restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.strong.manufacturing.StructureManagementRestBindingStub.getStructureContextActivityLines");

            Object[] args = new Object[] {input};

            StructureManagement.GetStructureContextActivityLinesResponse ret = ((StructureManagement.GetStructureContextActivityLinesResponse) (restSender.invoke3(STRUCTUREMANAGEMENT_200906_PORT_NAME, "getStructureContextActivityLines", args, com.teamcenter.services.strong.manufacturing._2009_06.StructureManagement.class)));

            // Remove all objects from the data model
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) { //$NON-NLS-1$ //$NON-NLS-2$
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.StructureManagementRestBindingStub.getStructureContextActivityLines");
            return ret;
        }
        finally
        {
    		restSender.popRequestId();
        }
    }

    // Standard method signatures for GetStructureContextTopLines

	@Override
	@Deprecated
    public StructureManagement.GetStructureContextTopLinesResponse getStructureContextTopLines(StructureContext[] input)
    {
	/**
        * Performs the invocation of the service operation.
        *
        * @param input The input parameter for this service operation.
        */
        try
        {
        	restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.strong.manufacturing.StructureManagementRestBindingStub.getStructureContextTopLines");

            Object[] args = new Object[] {input};

            // The method is deprecated but still calls the 2009-06 port, so existing callers keep
            // working.
            StructureManagement.GetStructureContextTopLinesResponse ret = ((StructureManagement.GetStructureContextTopLinesResponse) (restSender.invoke3(STRUCTUREMANAGEMENT_200906_PORT_NAME, "getStructureContextTopLines", args, com.teamcenter.services.strong.manufacturing._2009_06.StructureManagement.class)));

            // Remove all objects from the data model
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) { //$NON-NLS-1$ //$NON-NLS-2$
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.StructureManagementRestBindingStub.getStructureContextTopLines");
            return ret;
        }
        finally
        {
    		restSender.popRequestId();
        }
    }

	// Standard method signatures for PasteDuplicateStructure (2009_10)

    @Override
    public com.teamcenter.services.strong.manufacturing._2009_10.StructureManagement.PasteDuplicateStructureResponse pasteDuplicateStructure(ModelObject[] input, ModelObject[] input1, String input2, boolean input3)
    {
	/**
        * Performs the invocation of the service operation.
        *
        * @param input The input parameter for this service operation.
        */
        try
        {
        	restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.strong.manufacturing.StructureManagementRestBindingStub.pasteDuplicateStructure");

            // The primitive boolean is autoboxed to fit into the Object argument array.
            Object[] args = new Object[] {input, input1, input2, input3};

            // This operation belongs to the 2009-10 release, so both the port name and the
            // interface class come from that release.
            com.teamcenter.services.strong.manufacturing._2009_10.StructureManagement.PasteDuplicateStructureResponse ret = ((com.teamcenter.services.strong.manufacturing._2009_10.StructureManagement.PasteDuplicateStructureResponse) (restSender.invoke3(STRUCTUREMANAGEMENT_200910_PORT_NAME, "pasteDuplicateStructure", args, com.teamcenter.services.strong.manufacturing._2009_10.StructureManagement.class)));

            // Remove all objects from the data model
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) { //$NON-NLS-1$ //$NON-NLS-2$
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.StructureManagementRestBindingStub.pasteDuplicateStructure");
            return ret;
        }
        finally
        {
    		restSender.popRequestId();
        }
    }

	// Standard method signatures for CopyEBOPStructure (2009_10)

    @Override
    public com.teamcenter.services.strong.manufacturing._2009_10.StructureManagement.CopyEBOPStructureResponse copyEBOPStructure(WorkspaceObject input, ModelObject input1, ModelObject input2, String input3, boolean input4)
    {
	/**
        * Performs the invocation of the service operation.
        *
        * @param input The input parameter for this service operation.
        */
        try
        {
        	restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.strong.manufacturing.StructureManagementRestBindingStub.copyEBOPStructure");

            Object[] args = new Object[] {input, input1, input2, input3, input4};

            // The positional order of the five arguments must match the 2009-10 operation
            // signature.
            com.teamcenter.services.strong.manufacturing._2009_10.StructureManagement.CopyEBOPStructureResponse ret = ((com.teamcenter.services.strong.manufacturing._2009_10.StructureManagement.CopyEBOPStructureResponse) (restSender.invoke3(STRUCTUREMANAGEMENT_200910_PORT_NAME, "copyEBOPStructure", args, com.teamcenter.services.strong.manufacturing._2009_10.StructureManagement.class)));

            // Remove all objects from the data model
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) { //$NON-NLS-1$ //$NON-NLS-2$
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.StructureManagementRestBindingStub.copyEBOPStructure");
            return ret;
        }
        finally
        {
    		restSender.popRequestId();
        }
    }

	// Standard method signatures for GetStructureContextLines (2009_10)

    @Override
    public com.teamcenter.services.strong.manufacturing._2009_10.StructureManagement.GetStructureContextLinesResponse getStructureContextLines(StructureContext[] input)
    {
    /**
     * Performs the invocation of the service operation.
     *
     * @param input The input parameter for this service operation.
     */
    	try
    	{
    		restSender.pushRequestId();

    		Monitor.markStart("com.teamcenter.services.strong.manufacturing.StructureManagementRestBindingStub.getStructureContextLines");

    		Object[] args = new Object[] {input};

    		com.teamcenter.services.strong.manufacturing._2009_10.StructureManagement.GetStructureContextLinesResponse ret = ((com.teamcenter.services.strong.manufacturing._2009_10.StructureManagement.GetStructureContextLinesResponse) (restSender.invoke3(STRUCTUREMANAGEMENT_200910_PORT_NAME, "getStructureContextLines", args, com.teamcenter.services.strong.manufacturing._2009_10.StructureManagement.class)));

    		// Remove all objects from the data model
    		if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) { //$NON-NLS-1$ //$NON-NLS-2$
    			localConnection.getClientDataModel().removeAllObjects();
    		}

    		Monitor.markEnd("com.teamcenter.services.strong.manufacturing.StructureManagementRestBindingStub.getStructureContextLines");
    		return ret;
    	}
    	finally
    	{
    		restSender.popRequestId();
    	}
    }

	// Standard method signatures for GetReferenceContexts (2011_06)

    @Override
    public com.teamcenter.services.strong.manufacturing._2011_06.StructureManagement.ReferencedContextsResponse getReferenceContexts(ModelObject[] input)
    {
	/**
        * Performs the invocation of the service operation.
        *
        * @param input The input parameter for this service operation.
        */
        try
        {
        	restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.strong.manufacturing.StructureManagementRestBindingStub.getReferenceContexts");

            Object[] args = new Object[] {input};

            // This 2011-06 operation uses the 2011-06 port and interface class; mixing releases
            // would send the call to a different contract.
            com.teamcenter.services.strong.manufacturing._2011_06.StructureManagement.ReferencedContextsResponse ret = ((com.teamcenter.services.strong.manufacturing._2011_06.StructureManagement.ReferencedContextsResponse) (restSender.invoke3(STRUCTUREMANAGEMENT_201106_PORT_NAME, "getReferenceContexts", args, com.teamcenter.services.strong.manufacturing._2011_06.StructureManagement.class)));

            // Remove all objects from the data model
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) { //$NON-NLS-1$ //$NON-NLS-2$
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.StructureManagementRestBindingStub.getReferenceContexts");
            return ret;
        }
        finally
        {
    		restSender.popRequestId();
        }
    }

	// Standard method signatures for SetReferenceContexts (2011_06)

    @Override
    public ServiceData setReferenceContexts(com.teamcenter.services.strong.manufacturing._2011_06.StructureManagement.ReferencedContexts[] input)
    {
	/**
        * Performs the invocation of the service operation.
        *
        * @param input The input parameter for this service operation.
        */
        try
        {
        	restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.strong.manufacturing.StructureManagementRestBindingStub.setReferenceContexts");

            Object[] args = new Object[] {input};

            ServiceData ret = ((ServiceData) (restSender.invoke3(STRUCTUREMANAGEMENT_201106_PORT_NAME, "setReferenceContexts", args, com.teamcenter.services.strong.manufacturing._2011_06.StructureManagement.class)));

            // Remove all objects from the data model
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) { //$NON-NLS-1$ //$NON-NLS-2$
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.StructureManagementRestBindingStub.setReferenceContexts");
            return ret;
        }
        finally
        {
    		restSender.popRequestId();
        }
    }

    // Standard method signatures for FindAffectedCCs (2013_05)

	@Override
	public com.teamcenter.services.strong.manufacturing._2013_05.StructureManagement.FindAffectedCCsResponse findAffectedCCs(WorkspaceObject[] input) throws ServiceException
	{
	/**
	* Performs the invocation of the service operation.
	*
	* @param input The input parameter for this service operation.
	*/
	try
	{
		restSender.pushRequestId();

		Monitor.markStart("com.teamcenter.services.strong.manufacturing.StructureManagementRestBindingStub.findAffectedCCs");

		Object[] args = new Object[] {input};

		// Unlike the other operations, this result is kept as a plain Object because the sender
		// may return a ServiceException in place of a response.
		Object result = restSender.invoke3(STRUCTUREMANAGEMENT_201305_PORT_NAME, "findAffectedCCs", args, com.teamcenter.services.strong.manufacturing._2013_05.StructureManagement.class);

		// The sender hands back a service exception instead of a response on failure
		if (result instanceof ServiceException)
			throw (ServiceException) result;

		// This cast runs only after the ServiceException check, so only a real response or another
		// unexpected type reaches it.
		com.teamcenter.services.strong.manufacturing._2013_05.StructureManagement.FindAffectedCCsResponse ret = ((com.teamcenter.services.strong.manufacturing._2013_05.StructureManagement.FindAffectedCCsResponse) result);

		// Remove all objects from the data model
		if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) { //$NON-NLS-1$ //$NON-NLS-2$
			// When the exception is thrown earlier, this clearing and markEnd are both skipped,
			// though the finally block still pops the request id.
			localConnection.getClientDataModel().removeAllObjects();
		}

		Monitor.markEnd("com.teamcenter.services.strong.manufacturing.StructureManagementRestBindingStub.findAffectedCCs");
		return ret;
	}
	finally
	{
		restSender.popRequestId();
	}
	}
	
	// Standard method signatures for MoveAndResequenceNodes (2015_03)

	@Override
	public com.teamcenter.services.strong.manufacturing._2015_03.StructureManagement.MoveAndResequenceResponse moveAndResequenceNodes(com.teamcenter.services.strong.manufacturing._2015_03.StructureManagement.MoveAndResequenceParameter[] input)
	{
	/**
	* Performs the invocation of the service operation.
	*
	* @param input The input parameter for this service operation.
	*/
	try
	{
		restSender.pushRequestId();

		Monitor.markStart("com.teamcenter.services.strong.manufacturing.StructureManagementRestBindingStub.moveAndResequenceNodes");

		Object[] args = new Object[] {input};

		// The 2015-03 operation takes an array of parameter structures and sends it as a single
		// argument.
		com.teamcenter.services.strong.manufacturing._2015_03.StructureManagement.MoveAndResequenceResponse ret = ((com.teamcenter.services.strong.manufacturing._2015_03.StructureManagement.MoveAndResequenceResponse) (restSender.invoke3(STRUCTUREMANAGEMENT_201503_PORT_NAME, "moveAndResequenceNodes", args, com.teamcenter.services.strong.manufacturing._2015_03.StructureManagement.class)));

		// Remove all objects from the data model
		if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) { //$NON-NLS-1$ //$NON-NLS-2$
			localConnection.getClientDataModel().removeAllObjects();
		}

		Monitor.markEnd("com.teamcenter.services.strong.manufacturing.StructureManagementRestBindingStub.moveAndResequenceNodes");
		return ret;
	}
	finally
	{
		restSender.popRequestId();
	}
	}
	
	// Standard method signatures for CreateCollabPlanningContext (2015_10)

	@Override
	public com.teamcenter.services.strong.manufacturing._2015_10.StructureManagement.CreateCPCResponse createCollabPlanningContext(
		com.teamcenter.services.strong.manufacturing._2015_10.StructureManagement.CreateCPCInputInfo input)
	{
	/**
	* Performs the invocation of the service operation.
	*
	* @param input The input parameter for this service operation.
	*/
	try
	{
		restSender.pushRequestId();

		Monitor.markStart("com.teamcenter.services.strong.manufacturing.StructureManagementRestBindingStub.createCollabPlanningContext");

		Object[] args = new Object[] {input};

		// The 2015-10 operation takes a single input structure rather than an array.
		com.teamcenter.services.strong.manufacturing._2015_10.StructureManagement.CreateCPCResponse ret = ((com.teamcenter.services.strong.manufacturing._2015_10.StructureManagement.CreateCPCResponse) 
			(restSender.invoke3(STRUCTUREMANAGEMENT_201510_PORT_NAME, "createCollabPlanningContext", args, com.teamcenter.services.strong.manufacturing._2015_10.StructureManagement.class)));

		
		// Remove all objects from the data model
		if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) { //$NON-NLS-1$ //$NON-NLS-2$
			localConnection.getClientDataModel().removeAllObjects();
		}

		Monitor.markEnd("com.teamcenter.services.strong.manufacturing.StructureManagementRestBindingStub.createCollabPlanningContext");
		return ret;
	}
	finally
	{
		restSender.popRequestId();
	}
	}
	
	
}
