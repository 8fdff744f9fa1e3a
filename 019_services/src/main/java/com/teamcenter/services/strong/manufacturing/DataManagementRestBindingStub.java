/*
 * Client-side binding that turns each Manufacturing DataManagement operation into one call on the
 * connection's Sender, choosing a versioned port name and the interface class of the same version.
 * Every operation follows the same sequence: push a request id, mark a Monitor start, pack its
 * parameters in declaration order into an Object array, call invoke3 and cast the result, call
 * removeAllObjects on the client data model unless the cache option reads exactly "true", mark the
 * Monitor end and return. The request id is popped in a finally block, so it is released whether
 * invoke3 returns or throws, while the cache step and the end mark run only on a normal return.
 * The sender and the connection are captured once in the constructor and shared by all operations
 * on the stub. Only getAssociatedContexts inspects the raw result, throwing a returned
 * ServiceException instead of casting it.
 */
package com.teamcenter.services.strong.manufacturing;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.services.strong.manufacturing._2008_06.DataManagement;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.StrongObjectFactory;
import com.teamcenter.soa.client.model.strong.BOMLine;
import com.teamcenter.soa.client.model.strong.Dataset;
import com.teamcenter.soa.client.model.strong.Folder;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

import java.util.Map;

/**
 * <p>REST binding of the Manufacturing DataManagement service operations. Each call is sent
 * through the connection's sender to the port of the matching service version.</p>
 */
public class DataManagementRestBindingStub extends DataManagementService {
    
    /**
     * Sender read from the connection at construction; every operation pushes and pops a request
     * id on it around its invoke3 call, so all calls made through one stub go through this one
     * sender.
     */
    private Sender restSender;
    /**
     * Kept for two reads after each successful call: the OPT_CACHE_MODEL_OBJECTS option, and the
     * client data model whose removeAllObjects runs when that option is not "true".
     */
    private Connection localConnection;
    
    /**
     * Port names, one per service version; each operation passes one of these to invoke3 together
     * with the interface class of the same version, e.g. this 2008-06 port pairs with the imported
     * _2008_06 DataManagement. Editing a string changes the port for every operation of that
     * version.
     */
    static final String DATAMANAGEMENT_200806_PORT_NAME        = "Manufacturing-2008-06-DataManagement";
    
    /**
     * Used by createObjects and disconnectObjects, both paired with the _2009_10 interface class.
     */
    static final String DATAMANAGEMENT_200910_PORT_NAME        = "Manufacturing-2009-10-DataManagement";
    
    /**
     * Shared by the four context and view operations: closeContexts, closeViews, openContexts and
     * openViews.
     */
    static final String DATAMANAGEMENT_201106_PORT_NAME        = "Manufacturing-2011-06-DataManagement";
    
    /**
     * Port of the largest group here: the seven operations from addAssociatedContexts through
     * getAssociatedContexts.
     */
    static final String DATAMANAGEMENT_201202_PORT_NAME        = "Manufacturing-2012-02-DataManagement";
    
    /**
     * Used by applyConfigObjects and createOrUpdateConfigObjects, both paired with the _2012_09
     * interface class.
     */
    static final String DATAMANAGEMENT_201209_PORT_NAME        = "Manufacturing-2012-09-DataManagement";
    
    /**
     * Used by createAttachments, setAttributes and syncStudyAndSource; createAttachments still
     * takes and returns the 2009-10 types.
     */
    static final String DATAMANAGEMENT_201305_PORT_NAME        = "Manufacturing-2013-05-DataManagement";
    
    /**
     * Used by addOrRemoveAssociatedContexts, establishOriginLink, getProcessResourceRelatedInfo
     * and cloneAssemblyAndProcessObjects.
     */
    static final String DATAMANAGEMENT_201406_PORT_NAME        = "Manufacturing-2014-06-DataManagement";

    /**
     * Used by the five connector and physical attachment operations, each paired with the _2017_11
     * interface class.
     */
    static final String DATAMANAGEMENT_201711_PORT_NAME        = "Manufacturing-2017-11-DataManagement";

    /**
     * Used by the two occurrence kinematics operations: the getter takes an input array, the
     * setter a BOMLine to Dataset map.
     */
    static final String DATAMANAGEMENT_201806_PORT_NAME        = "Manufacturing-2018-06-DataManagement";
    
    /**
     * Binds the stub to one connection; the connection must already be able to supply its sender,
     * because the sender is read here once and never refreshed afterwards.
     */
    public DataManagementRestBindingStub(final Connection connection) {
        localConnection = connection;
        // Captured once: if the connection later hands out a different sender, this stub keeps
        // using the one read here.
        restSender = connection.getSender();
        // Called before the constructor returns, so whatever it sets up is in place before the
        // first operation of this stub can run and cast its result.
        StrongObjectFactory.init();
    }
    
    /**
     * Sends the folder infos as the single argument of createOrUpdateMEActivityFolders on the
     * 2008-06 port and casts the reply to CreateOrUpdateMEActivityFolderResponse; the stub does no
     * null or empty check, so a null or empty array is packed and sent as it is.
     */
    @Override
    public CreateOrUpdateMEActivityFolderResponse createOrUpdateMEActivityFolders(MEActivityFolderInfo[] folderInput) {
        try {
            // Pushed as the first step inside try so that the pop in finally is paired with it on
            // every exit, whether invoke3 returns or throws.
            restSender.pushRequestId();

            // The start label must match the markEnd label below; both spell out the fully
            // qualified method name, so renaming the method means editing both strings together.
            Monitor.markStart("com.teamcenter.services.strong.manufacturing.DataManagementRestBindingStub.createOrUpdateMEActivityFolders");
            
            // The array itself becomes element zero, so inputArgs has length one whatever the
            // number of folder infos; e.g. three infos still give one argument.
            Object inputArgs[] =
            { 
              folderInput 
            };
            
            // invoke3 takes the port, the operation name, the packed arguments and the interface
            // class of the matching version; the Object it returns is cast straight to the
            // response type.
            final CreateOrUpdateMEActivityFolderResponse retValue = (CreateOrUpdateMEActivityFolderResponse)restSender.invoke3( DATAMANAGEMENT_200806_PORT_NAME,
                                                   "createOrUpdateMEActivityFolders",
                                                   inputArgs,
                                                   DataManagement.class );
            
            // Method exiting normally.
            if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true" ))
            {
               // Runs unless the option reads exactly "true"; the response has already been cast
               // and held in retValue before this step, so it is obtained before removeAllObjects
               // is called.
               localConnection.getClientDataModel().removeAllObjects();
            }
            
            // Reached only on a normal return; if invoke3 or the cast throws, no end mark is
            // recorded to pair with the start mark.
            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.DataManagementRestBindingStub.createOrUpdateMEActivityFolders");
            
            return retValue;
        }
        finally {
            // Runs on every exit, balancing the push at the top of try even when invoke3 or the
            // cast throws.
            restSender.popRequestId();
        }

    }
    
    /**
     * Two positional arguments on the 2008-06 port: the NX object infos first, then the folder;
     * e.g. inputArgs becomes [nxObjectInput, activityFolder] with length two, and a null folder is
     * sent as a null element.
     */
    @Override
    public CreateOrUpdateMENXObjectResponse createOrUpdateMENXObjects(MENXObjectInfo[] nxObjectInput,
                                                                      Folder activityFolder) {
        try {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.strong.manufacturing.DataManagementRestBindingStub.createOrUpdateMENXObjects");
            
            // Entries keep the parameter order, folder second; swapping them would change which
            // value sits at each position handed to invoke3.
            Object inputArgs[] =
            { 
              nxObjectInput,
              activityFolder
            };
            
            // Same port and interface class as createOrUpdateMEActivityFolders, the only other
            // 2008-06 operation here.
            final CreateOrUpdateMENXObjectResponse retValue = (CreateOrUpdateMENXObjectResponse)restSender.invoke3( DATAMANAGEMENT_200806_PORT_NAME,
                                                   "createOrUpdateMENXObjects",
                                                   inputArgs,
                                                   DataManagement.class );
            
            // Method exiting normally.
            if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true" ))
            {
               // Skipped when OPT_CACHE_MODEL_OBJECTS is exactly "true"; any other value, such as
               // "TRUE" or "false", leads here because equals is case-sensitive.
               localConnection.getClientDataModel().removeAllObjects();
            }
            
            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.DataManagementRestBindingStub.createOrUpdateMENXObjects");
            
            return retValue;
        }
        finally {
            restSender.popRequestId();
        }

    }

    /**
     * Uses the 2009-10 port, with CreateIn and CreateResponse written with full package names
     * because the 2009-10 types are not imported; createAttachments reuses these same two types.
     */
    @Override
    public com.teamcenter.services.strong.manufacturing._2009_10.DataManagement.CreateResponse createObjects(com.teamcenter.services.strong.manufacturing._2009_10.DataManagement.CreateIn [] createInput) {
        try {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.strong.manufacturing.DataManagementRestBindingStub.createObjects");
            
            Object inputArgs[] =
            { 
              createInput
            };
            
            // The cast target and the interface class both come from the _2009_10 package,
            // matching the 2009-10 port name.
            final com.teamcenter.services.strong.manufacturing._2009_10.DataManagement.CreateResponse retValue = (com.teamcenter.services.strong.manufacturing._2009_10.DataManagement.CreateResponse)restSender.invoke3( DATAMANAGEMENT_200910_PORT_NAME,
                                                   "createObjects",
                                                   inputArgs,
                                                   com.teamcenter.services.strong.manufacturing._2009_10.DataManagement.class );
            
            // Method exiting normally.
            if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true" ))
            {
               localConnection.getClientDataModel().removeAllObjects();
            }
            
            // The label names createObjects, the same string as the start mark above.
            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.DataManagementRestBindingStub.createObjects");
            
            return retValue;
        }
        finally {
            restSender.popRequestId();
        }

    }
    
    /**
     * Sends disconnect input to the 2009-10 port and returns plain ServiceData rather than a
     * response wrapper type.
     */
    @Override
    public ServiceData disconnectObjects(com.teamcenter.services.strong.manufacturing._2009_10.DataManagement.DisconnectInput[] disconInput) {
        try {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.strong.manufacturing.DataManagementRestBindingStub.disconnectObjects");
            
            Object inputArgs[] =
            { 
              disconInput 
            };
            
            // Operation name "disconnectObjects" is a separate operation from
            // "disconnectFromOrigin" on the 2012-02 port, though both take a parameter named
            // disconInput.
            final ServiceData retValue = (ServiceData)restSender.invoke3( DATAMANAGEMENT_200910_PORT_NAME,
                                                   "disconnectObjects",
                                                   inputArgs,
                                                   com.teamcenter.services.strong.manufacturing._2009_10.DataManagement.class );
                
            // Method exiting normally.
            if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true" ))
            {
               localConnection.getClientDataModel().removeAllObjects();
            }
            
            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.DataManagementRestBindingStub.disconnectObjects");
            
            return retValue;
        }
        finally {
            restSender.popRequestId();
        }

    }
    
    /**
     * First of the four operations on the 2011-06 port; the baseline objects go as one array
     * argument and the reply is cast to ServiceData.
     */
    @Override
    public ServiceData closeContexts(ModelObject[] baseLineObjects) {
        try {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.strong.manufacturing.DataManagementRestBindingStub.closeContexts");
            
            Object inputArgs[] =
            { 
              baseLineObjects 
            };
            
            // Sent with the _2011_06 interface class, the same pairing used by closeViews,
            // openContexts and openViews.
            final ServiceData retValue = (ServiceData)restSender.invoke3( DATAMANAGEMENT_201106_PORT_NAME,
                                                   "closeContexts",
                                                   inputArgs,
                                                   com.teamcenter.services.strong.manufacturing._2011_06.DataManagement.class );
            
            // Method exiting normally.
            if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true" ))
            {
               localConnection.getClientDataModel().removeAllObjects();
            }
            
            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.DataManagementRestBindingStub.closeContexts");
            
            return retValue;
        }
        finally {
            restSender.popRequestId();
        }

    }
    
    /**
     * Sends the root line and the baseline windows as two separate arguments; e.g. with one root
     * and three windows inputArgs has length two, its second element being the three-element array
     * itself, not three flattened entries.
     */
    @Override
    public ServiceData closeViews(ModelObject rootLine,
                                  ModelObject[] baselineWindows) {
        try {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.strong.manufacturing.DataManagementRestBindingStub.closeViews");
            
            // Root line first, windows second, the parameter order of closeViews.
            Object inputArgs[] =
            { 
              rootLine,
              baselineWindows
            };
            
            final ServiceData retValue = (ServiceData)restSender.invoke3( DATAMANAGEMENT_201106_PORT_NAME,
                                                   "closeViews",
                                                   inputArgs,
                                                   com.teamcenter.services.strong.manufacturing._2011_06.DataManagement.class );
            
            // Method exiting normally.
            if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true" ))
            {
               localConnection.getClientDataModel().removeAllObjects();
            }
            
            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.DataManagementRestBindingStub.closeViews");
            
            return retValue;
        }
        finally {
            restSender.popRequestId();
        }

    }
    
    /**
     * Sends the context inputs as one array to the 2011-06 port and casts the reply to
     * OpenContextsResponse.
     */
    @Override
    public OpenContextsResponse openContexts(OpenContextInput[] contextInput ) {
        try {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.strong.manufacturing.DataManagementRestBindingStub.openContexts");
            
            Object inputArgs[] =
            { 
              contextInput
            };
            
            // A reply of any other type would fail this cast with ClassCastException, which skips
            // the cache step and the end mark but still pops the request id.
            final OpenContextsResponse retValue = (OpenContextsResponse)restSender.invoke3( DATAMANAGEMENT_201106_PORT_NAME,
                                                   "openContexts",
                                                   inputArgs,
                                                   com.teamcenter.services.strong.manufacturing._2011_06.DataManagement.class );
            
            // Method exiting normally.
            if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true" ))
            {
               localConnection.getClientDataModel().removeAllObjects();
            }
            
            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.DataManagementRestBindingStub.openContexts");
            
            return retValue;
        }
        finally {
            restSender.popRequestId();
        }

    }
    
    /**
     * Three positional arguments on the 2011-06 port: root line, client scope, then the baseline
     * contexts array; e.g. inputArgs has length three even when baselineContexts is empty.
     */
    @Override
    public OpenViewsResponse openViews(ModelObject rootLine,
                                       ModelObject clientScope,
                                       ModelObject[] baselineContexts) {
        try {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.strong.manufacturing.DataManagementRestBindingStub.openViews");
            
            // The order here mirrors the parameter list; openViews is the only operation in this
            // stub packing three values.
            Object inputArgs[] =
            { 
              rootLine,
              clientScope,
              baselineContexts
            };
            
            final OpenViewsResponse retValue = (OpenViewsResponse)restSender.invoke3( DATAMANAGEMENT_201106_PORT_NAME,
                                                   "openViews",
                                                   inputArgs,
                                                   com.teamcenter.services.strong.manufacturing._2011_06.DataManagement.class );
            
            // Method exiting normally.
            if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true" ))
            {
               localConnection.getClientDataModel().removeAllObjects();
            }
            
            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.DataManagementRestBindingStub.openViews");
            
            return retValue;
        }
        finally {
            restSender.popRequestId();
        }

    }
    
    /**
     * First of the seven operations on the 2012-02 port; the association inputs go as a single
     * array argument and the reply is ServiceData.
     */
    @Override
    public ServiceData addAssociatedContexts(AddAssociationInput[] addAsscInput) {
        try {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.strong.manufacturing.DataManagementRestBindingStub.addAssociatedContexts");
            
            Object inputArgs[] =
            { 
              addAsscInput
            };
            
            final ServiceData retValue = (ServiceData)restSender.invoke3( DATAMANAGEMENT_201202_PORT_NAME,
                                                   "addAssociatedContexts",
                                                   inputArgs,
                                                   com.teamcenter.services.strong.manufacturing._2012_02.DataManagement.class );
            
            // Method exiting normally.
            if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true" ))
            {
               localConnection.getClientDataModel().removeAllObjects();
            }
            
            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.DataManagementRestBindingStub.addAssociatedContexts");
            
            return retValue;
        }
        finally {
            restSender.popRequestId();
        }

    }
    
    /**
     * Sends one AssociateAndAllocateInput and a map from ModelObject to ModelObject arrays as two
     * arguments on the 2012-02 port; the stub puts the map reference into inputArgs without
     * reading or changing it.
     */
    @Override
    public AssociateAndAllocateResponse associateAndAllocateByPreview(AssociateAndAllocateInput associateInput,
                                                                      java.util.Map<ModelObject,ModelObject[]> BOMLineToSource) {
        try {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.strong.manufacturing.DataManagementRestBindingStub.associateAndAllocateByPreview");
            
            // Element zero is the single input record, element one the whole map, so inputArgs has
            // length two however many entries the map holds.
            Object inputArgs[] =
            { 
              associateInput,
              BOMLineToSource
            };
            
            final AssociateAndAllocateResponse retValue = (AssociateAndAllocateResponse)restSender.invoke3( DATAMANAGEMENT_201202_PORT_NAME,
                                                   "associateAndAllocateByPreview",
                                                   inputArgs,
                                                   com.teamcenter.services.strong.manufacturing._2012_02.DataManagement.class );
            
            // Method exiting normally.
            if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true" ))
            {
               localConnection.getClientDataModel().removeAllObjects();
            }
            
            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.DataManagementRestBindingStub.associateAndAllocateByPreview");
            
            return retValue;
        }
        finally {
            restSender.popRequestId();
        }

    }
    
    /**
     * Takes the same AssociateAndAllocateInput as automaticAssociateAndAllocate but returns
     * AutomaticAllocatePreviewResponse instead of AssociateAndAllocateResponse.
     */
    @Override
    public AutomaticAllocatePreviewResponse automaticAllocatePreview(AssociateAndAllocateInput associateInput) {
        try {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.strong.manufacturing.DataManagementRestBindingStub.automaticAllocatePreview");
            
            Object inputArgs[] =
            { 
              associateInput
            };
            
            // The operation name string selects the preview operation; the port and interface
            // class are the same as for the other 2012-02 calls.
            final AutomaticAllocatePreviewResponse retValue = (AutomaticAllocatePreviewResponse)restSender.invoke3( DATAMANAGEMENT_201202_PORT_NAME,
                                                   "automaticAllocatePreview",
                                                   inputArgs,
                                                   com.teamcenter.services.strong.manufacturing._2012_02.DataManagement.class );
            
            // Method exiting normally.
            if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true" ))
            {
               localConnection.getClientDataModel().removeAllObjects();
            }
            
            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.DataManagementRestBindingStub.automaticAllocatePreview");
            
            return retValue;
        }
        finally {
            restSender.popRequestId();
        }

    }
    
    /**
     * Single-argument call that returns AssociateAndAllocateResponse, the same type as
     * associateAndAllocateByPreview, without the map argument that method sends.
     */
    @Override
    public AssociateAndAllocateResponse automaticAssociateAndAllocate(AssociateAndAllocateInput associateInput) {
        try {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.strong.manufacturing.DataManagementRestBindingStub.automaticAssociateAndAllocate");
            
            Object inputArgs[] =
            { 
              associateInput
            };
            
            final AssociateAndAllocateResponse retValue = (AssociateAndAllocateResponse)restSender.invoke3( DATAMANAGEMENT_201202_PORT_NAME,
                                                   "automaticAssociateAndAllocate",
                                                   inputArgs,
                                                   com.teamcenter.services.strong.manufacturing._2012_02.DataManagement.class );
            
            // Method exiting normally.
            if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true" ))
            {
               localConnection.getClientDataModel().removeAllObjects();
            }
            
            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.DataManagementRestBindingStub.automaticAssociateAndAllocate");
            
            return retValue;
        }
        finally {
            restSender.popRequestId();
        }

    }
    
    /**
     * Sends the connect inputs as one array to the 2012-02 port and casts the reply to
     * ConnectObjectResponse.
     */
    @Override
    public ConnectObjectResponse connectObjects(ConnectObjectsInputData[] connectSource) {
        try {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.strong.manufacturing.DataManagementRestBindingStub.connectObjects");
            
            Object inputArgs[] =
            { 
              connectSource
            };
            
            final ConnectObjectResponse retValue = (ConnectObjectResponse)restSender.invoke3( DATAMANAGEMENT_201202_PORT_NAME,
                                                   "connectObjects",
                                                   inputArgs,
                                                   com.teamcenter.services.strong.manufacturing._2012_02.DataManagement.class );
            
            // Method exiting normally.
            if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true" ))
            {
               localConnection.getClientDataModel().removeAllObjects();
            }
            
            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.DataManagementRestBindingStub.connectObjects");
            
            return retValue;
        }
        finally {
            restSender.popRequestId();
        }

    }
    
    /**
     * Sends DisconnectFromOriginInputData to the 2012-02 port, a different input type from the
     * 2009-10 disconnectObjects.
     */
    @Override
    public ServiceData disconnectFromOrigin(DisconnectFromOriginInputData[] disconInput) {
        try {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.strong.manufacturing.DataManagementRestBindingStub.disconnectFromOrigin");
            
            Object inputArgs[] =
            { 
              disconInput
            };
            
            final ServiceData retValue = (ServiceData)restSender.invoke3( DATAMANAGEMENT_201202_PORT_NAME,
                                                   "disconnectFromOrigin",
                                                   inputArgs,
                                                   com.teamcenter.services.strong.manufacturing._2012_02.DataManagement.class );
            
            // Method exiting normally.
            if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true" ))
            {
               localConnection.getClientDataModel().removeAllObjects();
            }
            
            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.DataManagementRestBindingStub.disconnectFromOrigin");
            
            return retValue;
        }
        finally {
            restSender.popRequestId();
        }

    }
    
    /**
     * @throws ServiceException  if the service returns a ServiceException instead of a response
     */
    @Override
    public AssociationResponse getAssociatedContexts(GetAssociatedContextsInputData[] inputData) throws ServiceException {
        try {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.strong.manufacturing.DataManagementRestBindingStub.getAssociatedContexts");
            
            Object inputArgs[] =
            { 
              inputData
            };
            
            // Kept as Object rather than cast at once, so its type can be tested before the cast.
            Object result = restSender.invoke3( DATAMANAGEMENT_201202_PORT_NAME,
                                                   "getAssociatedContexts",
                                                   inputArgs,
                                                   com.teamcenter.services.strong.manufacturing._2012_02.DataManagement.class );
            
            // A returned ServiceException is thrown rather than returned; on that path the cache
            // step and markEnd are skipped and only the finally block runs.
            if( result instanceof ServiceException )
            {
               throw (ServiceException)result;
            }

            // Reached only when the result is not a ServiceException; any other type that is not
            // an AssociationResponse fails this cast with ClassCastException.
            final AssociationResponse retValue = (AssociationResponse)result;

            // Method exiting normally.
            if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true" ))
            {
               // Runs after the exception check, so a thrown ServiceException never triggers
               // removeAllObjects.
               localConnection.getClientDataModel().removeAllObjects();
            }
            
            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.DataManagementRestBindingStub.getAssociatedContexts");
            
            return retValue;
        }
        finally {
            restSender.popRequestId();
        }

    }
    
    /**
     * First of the two 2012-09 operations; the apply inputs go as one array argument and the reply
     * is ServiceData.
     */
    @Override
    public ServiceData applyConfigObjects(ApplyConfigInput[] applyConfigInput) {
        try {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.strong.manufacturing.DataManagementRestBindingStub.applyConfigObjects");
            
            Object inputArgs[] =
            { 
              applyConfigInput
            };
            
            final ServiceData retValue = (ServiceData)restSender.invoke3( DATAMANAGEMENT_201209_PORT_NAME,
                                                   "applyConfigObjects",
                                                   inputArgs,
                                                   com.teamcenter.services.strong.manufacturing._2012_09.DataManagement.class );
            
            // Method exiting normally.
            if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true" ))
            {
               localConnection.getClientDataModel().removeAllObjects();
            }
            
            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.DataManagementRestBindingStub.applyConfigObjects");
            
            return retValue;
        }
        finally {
            restSender.popRequestId();
        }

    }
    
    /**
     * Sends the config inputs to the 2012-09 port and casts the reply to CreateConfigResponse.
     */
    @Override
    public CreateConfigResponse createOrUpdateConfigObjects(CreateConfigInput[] configInput) {
        try {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.strong.manufacturing.DataManagementRestBindingStub.createOrUpdateConfigObjects");
            
            Object inputArgs[] =
            { 
              configInput
            };
            
            // Paired with the _2012_09 interface class, as for applyConfigObjects.
            final CreateConfigResponse retValue = (CreateConfigResponse)restSender.invoke3( DATAMANAGEMENT_201209_PORT_NAME,
                                                   "createOrUpdateConfigObjects",
                                                   inputArgs,
                                                   com.teamcenter.services.strong.manufacturing._2012_09.DataManagement.class );
            
            // Method exiting normally.
            if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true" ))
            {
               localConnection.getClientDataModel().removeAllObjects();
            }
            
            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.DataManagementRestBindingStub.createOrUpdateConfigObjects");
            
            return retValue;
        }
        finally {
            restSender.popRequestId();
        }

    }
    
    /**
     * Takes and returns the 2009-10 CreateIn and CreateResponse types, yet is sent to the 2013-05
     * port with the _2013_05 interface class; the types only shape the argument and the cast.
     */
    @Override
    public com.teamcenter.services.strong.manufacturing._2009_10.DataManagement.CreateResponse createAttachments(com.teamcenter.services.strong.manufacturing._2009_10.DataManagement.CreateIn [] createInput) {
        try {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.strong.manufacturing.DataManagementRestBindingStub.createAttachments");
            
            Object inputArgs[] =
            { 
              createInput
            };
            
            // The cast uses the 2009-10 type while the interface class passed to invoke3 is
            // _2013_05, so the response type and the port version differ here.
            final com.teamcenter.services.strong.manufacturing._2009_10.DataManagement.CreateResponse retValue = (com.teamcenter.services.strong.manufacturing._2009_10.DataManagement.CreateResponse)restSender.invoke3( DATAMANAGEMENT_201305_PORT_NAME,
                                                   "createAttachments",
                                                   inputArgs,
                                                   com.teamcenter.services.strong.manufacturing._2013_05.DataManagement.class );
            
            // Method exiting normally.
            if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true" ))
            {
               localConnection.getClientDataModel().removeAllObjects();
            }
            
            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.DataManagementRestBindingStub.createAttachments");
            
            return retValue;
        }
        finally {
            restSender.popRequestId();
        }

    }
    
    /**
     * Parameter type ObjectAttributesInput is written with its full _2013_05 package name; the
     * call goes to the 2013-05 port and returns ServiceData.
     */
    @Override
    public ServiceData setAttributes(com.teamcenter.services.strong.manufacturing._2013_05.DataManagement.ObjectAttributesInput[] objectInput) {
        try {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.strong.manufacturing.DataManagementRestBindingStub.setAttributes");
            
            Object inputArgs[] =
            { 
              objectInput
            };
            
            final ServiceData retValue = (ServiceData)restSender.invoke3( DATAMANAGEMENT_201305_PORT_NAME,
                                                   "setAttributes",
                                                   inputArgs,
                                                   com.teamcenter.services.strong.manufacturing._2013_05.DataManagement.class );
            
            // Method exiting normally.
            if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true" ))
            {
               localConnection.getClientDataModel().removeAllObjects();
            }
            
            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.DataManagementRestBindingStub.setAttributes");
            
            return retValue;
        }
        finally {
            restSender.popRequestId();
        }

    }
    
    /**
     * Sends the study inputs as one array to the 2013-05 port and casts the reply to
     * SyncStudyResponse.
     */
    @Override
    public SyncStudyResponse syncStudyAndSource(SyncStudyInput[] studyInput) {
        try {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.strong.manufacturing.DataManagementRestBindingStub.syncStudyAndSource");
            
            Object inputArgs[] =
            { 
              studyInput
            };
            
            final SyncStudyResponse retValue = (SyncStudyResponse)restSender.invoke3( DATAMANAGEMENT_201305_PORT_NAME,
                                                   "syncStudyAndSource",
                                                   inputArgs,
                                                   com.teamcenter.services.strong.manufacturing._2013_05.DataManagement.class );
            
            // Method exiting normally.
            if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true" ))
            {
               localConnection.getClientDataModel().removeAllObjects();
            }
            
            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.DataManagementRestBindingStub.syncStudyAndSource");
            
            return retValue;
        }
        finally {
            restSender.popRequestId();
        }

    }
    
    /**
     * First of the four 2014-06 operations; the add-or-remove infos go as one array argument and
     * the reply is ServiceData.
     */
    @Override
    public ServiceData addOrRemoveAssociatedContexts(AddOrRemoveContextsInfo[] addOrRemoveContextsInfo) {
        try {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.strong.manufacturing.DataManagementRestBindingStub.addOrRemoveAssociatedContexts");
            
            Object inputArgs[] =
            { 
              addOrRemoveContextsInfo
            };
            
            final ServiceData retValue = (ServiceData)restSender.invoke3( DATAMANAGEMENT_201406_PORT_NAME,
                                                   "addOrRemoveAssociatedContexts",
                                                   inputArgs,
                                                   com.teamcenter.services.strong.manufacturing._2014_06.DataManagement.class );
            
            // Method exiting normally.
            if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true" ))
            {
               localConnection.getClientDataModel().removeAllObjects();
            }
            
            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.DataManagementRestBindingStub.addOrRemoveAssociatedContexts");
            
            return retValue;
        }
        finally {
            restSender.popRequestId();
        }

    }
    
    /**
     * Takes a single EstablishOriginLinkInfo, not an array, so inputArgs holds that one record; a
     * null record is sent as a null element.
     */
    @Override
    public EstablishOriginLinkResponse establishOriginLink(EstablishOriginLinkInfo originLinkInput) {
        try {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.strong.manufacturing.DataManagementRestBindingStub.establishOriginLink");
            
            Object inputArgs[] =
            { 
              originLinkInput
            };
            
            final EstablishOriginLinkResponse retValue = (EstablishOriginLinkResponse)restSender.invoke3( DATAMANAGEMENT_201406_PORT_NAME,
                                                   "establishOriginLink",
                                                   inputArgs,
                                                   com.teamcenter.services.strong.manufacturing._2014_06.DataManagement.class );
            
            // Method exiting normally.
            if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true" ))
            {
               localConnection.getClientDataModel().removeAllObjects();
            }
            
            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.DataManagementRestBindingStub.establishOriginLink");
            
            return retValue;
        }
        finally {
            restSender.popRequestId();
        }

    }
    
    /**
     * Sends the resource array and the relation name as two arguments to the 2014-06 port; e.g.
     * inputArgs becomes [processResource, relationName] and a null name is passed as a null
     * element.
     */
    @Override
    public ProcResourceResponseInfo getProcessResourceRelatedInfo(ModelObject[] processResource,
                                                                  String relationName) {
        try {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.strong.manufacturing.DataManagementRestBindingStub.getProcessResourceRelatedInfo");
            
            // Array first, string second, the parameter order of getProcessResourceRelatedInfo.
            Object inputArgs[] =
            { 
              processResource,
              relationName
            };
            
            final ProcResourceResponseInfo retValue = (ProcResourceResponseInfo)restSender.invoke3( DATAMANAGEMENT_201406_PORT_NAME,
                                                   "getProcessResourceRelatedInfo",
                                                   inputArgs,
                                                   com.teamcenter.services.strong.manufacturing._2014_06.DataManagement.class );
            
            // Method exiting normally.
            if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true" ))
            {
               localConnection.getClientDataModel().removeAllObjects();
            }
            
            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.DataManagementRestBindingStub.getProcessResourceRelatedInfo");
            
            return retValue;
        }
        finally {
            restSender.popRequestId();
        }

    }

    /**
     * Sends the clone inputs as one array to the 2014-06 port and casts the reply to
     * CloneAssemblyResponse.
     */
    @Override
    public CloneAssemblyResponse cloneAssemblyAndProcessObjects(CloneAssemblyInputData[] inputData){
       try {
        restSender.pushRequestId();

        Monitor.markStart("com.teamcenter.services.strong.manufacturing.DataManagementRestBindingStub.cloneAssemblyAndProcessObjects");
        
        Object inputArgs[] =
           {
                   inputData
           };
           
           // Same port and interface class as the other three 2014-06 operations; only the
           // operation name and cast type differ.
           final CloneAssemblyResponse retValue = 
          (CloneAssemblyResponse) restSender.invoke3(DATAMANAGEMENT_201406_PORT_NAME, 
                                               "cloneAssemblyAndProcessObjects",
                                                inputArgs, 
                                                 com.teamcenter.services.strong.manufacturing._2014_06.DataManagement.class);
           
           // Method exiting normally.
           if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true" ))
           {
              localConnection.getClientDataModel().removeAllObjects();
           }
           
           Monitor.markEnd("com.teamcenter.services.strong.manufacturing.DataManagementRestBindingStub.cloneAssemblyAndProcessObjects");
           
           return retValue;
       }
       finally {
           restSender.popRequestId();
       }
    }


    /**
     * First of the five 2017-11 operations; the inputs go as one array argument and the reply is
     * cast to GetPhysicalAttachmentsResponse.
     */
    @Override
    public GetPhysicalAttachmentsResponse getPhysicalAttachmentsInScope(GetPhysicalAttachmentsInput[] inputData){
       try {
           restSender.pushRequestId();

           Monitor.markStart("com.teamcenter.services.strong.manufacturing.DataManagementRestBindingStub.getPhysicalAttachmentsInScope");
        
           Object inputArgs[] =
           {
                   inputData
           };
           
           final GetPhysicalAttachmentsResponse retValue = 
          (GetPhysicalAttachmentsResponse) restSender.invoke3(DATAMANAGEMENT_201711_PORT_NAME, 
                                               "getPhysicalAttachmentsInScope",
                                                inputArgs, 
                                                 com.teamcenter.services.strong.manufacturing._2017_11.DataManagement.class);
           
           // Method exiting normally.
           if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true" ))
           {
              localConnection.getClientDataModel().removeAllObjects();
           }
           
           Monitor.markEnd("com.teamcenter.services.strong.manufacturing.DataManagementRestBindingStub.getPhysicalAttachmentsInScope");
           
           return retValue;
       }
       finally {
           restSender.popRequestId();
       }
    }
    
     /**
      * Sends a plain ModelObject array, not a dedicated input type, to the 2017-11 port and casts
      * the reply to GetConnectorResponse.
      */
     @Override
     public GetConnectorResponse getConnectorInfo(ModelObject[] inputData){
        try {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.strong.manufacturing.DataManagementRestBindingStub.getConnectorInfo");
            
            Object inputArgs[] =
            {
                    inputData
            };
            
            final GetConnectorResponse retValue = 
           (GetConnectorResponse) restSender.invoke3(DATAMANAGEMENT_201711_PORT_NAME, 
                                                "getConnectorInfo",
                                                 inputArgs, 
                                                  com.teamcenter.services.strong.manufacturing._2017_11.DataManagement.class);
            
            // Method exiting normally.
            if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true" ))
            {
               localConnection.getClientDataModel().removeAllObjects();
            }
            
            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.DataManagementRestBindingStub.getConnectorInfo");
            
            return retValue;
        }
        finally {
            restSender.popRequestId();
        }
     }

      /**
       * Sends the connector inputs as one array to the 2017-11 port and returns ServiceData.
       */
      @Override
      public ServiceData setConnectorInfo(SetConnectorInput[] inputData){
         try {
             restSender.pushRequestId();

             Monitor.markStart("com.teamcenter.services.strong.manufacturing.DataManagementRestBindingStub.setConnectorInfo");
             
             Object inputArgs[] =
             {
                     inputData
             };
             
             final ServiceData retValue = 
            (ServiceData) restSender.invoke3(DATAMANAGEMENT_201711_PORT_NAME, 
                                                 "setConnectorInfo",
                                                  inputArgs, 
                                                  com.teamcenter.services.strong.manufacturing._2017_11.DataManagement.class);
             
             // Method exiting normally.
             if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true" ))
             {
                localConnection.getClientDataModel().removeAllObjects();
             }
             
             Monitor.markEnd("com.teamcenter.services.strong.manufacturing.DataManagementRestBindingStub.setConnectorInfo");
             
             return retValue;
         }
         finally {
             restSender.popRequestId();
         }
      }

     /**
      * Method name and operation string are both spelled "Attachements"; invoke3 receives exactly
      * that spelling, so the string and the method name are kept identical.
      */
     @Override
     public ServiceData setPhysicalAttachementsInScope(SetPhysicalAttachmentsInput[] inputData){
        try {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.strong.manufacturing.DataManagementRestBindingStub.setPhysicalAttachementsInScope");
            
            Object inputArgs[] =
            {
                    inputData
            };
            
            // Operation name string keeps the same spelling as the Monitor labels and the method
            // name.
            final ServiceData retValue = 
           (ServiceData) restSender.invoke3(DATAMANAGEMENT_201711_PORT_NAME, 
                                                "setPhysicalAttachementsInScope",
                                                 inputArgs, 
                                                 com.teamcenter.services.strong.manufacturing._2017_11.DataManagement.class);
            
            // Method exiting normally.
            if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true" ))
            {
               localConnection.getClientDataModel().removeAllObjects();
            }
            
            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.DataManagementRestBindingStub.setPhysicalAttachementsInScope");
            
            return retValue;
        }
        finally {
            restSender.popRequestId();
        }
     }

     /**
      * Spelled "Attachement" in the method name and the operation string alike; sends the remove
      * inputs to the 2017-11 port and returns ServiceData.
      */
     @Override
     public ServiceData removePhysicalAttachementRelation(RemovePhysicalAttachmentRelInput[] inputData){
        try {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.strong.manufacturing.DataManagementRestBindingStub.removePhysicalAttachementRelation");
            
            Object inputArgs[] =
            {
                    inputData
            };
            
            final ServiceData retValue = 
           (ServiceData) restSender.invoke3(DATAMANAGEMENT_201711_PORT_NAME, 
                                                "removePhysicalAttachementRelation",
                                                 inputArgs, 
                                                 com.teamcenter.services.strong.manufacturing._2017_11.DataManagement.class);
            
            // Method exiting normally.
            if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true" ))
            {
               localConnection.getClientDataModel().removeAllObjects();
            }
            
            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.DataManagementRestBindingStub.removePhysicalAttachementRelation");
            
            return retValue;
        }
        finally {
            restSender.popRequestId();
        }
     }
    
     /**
      * First of the two 2018-06 operations; the inputs go as one array argument and the reply is
      * cast to GetOccurrenceKinematicsInfoResponse.
      */
     @Override
     public GetOccurrenceKinematicsInfoResponse getOccurrenceKinematicsInformation(GetOccKinematicsInfoInput[] inputData){
        try {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.strong.manufacturing.DataManagementRestBindingStub.getOccurrenceKinematicsInformation");
            
            Object inputArgs[] =
            {
                    inputData
            };
            
            final GetOccurrenceKinematicsInfoResponse retValue = 
           (GetOccurrenceKinematicsInfoResponse) restSender.invoke3(DATAMANAGEMENT_201806_PORT_NAME, 
                                                "getOccurrenceKinematicsInformation",
                                                 inputArgs, 
                                                 com.teamcenter.services.strong.manufacturing._2018_06.DataManagement.class);
            
            // Method exiting normally.
            if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true" ))
            {
               localConnection.getClientDataModel().removeAllObjects();
            }
            
            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.DataManagementRestBindingStub.getOccurrenceKinematicsInformation");
            
            return retValue;
        }
        finally {
            restSender.popRequestId();
        }
     }

   

    /**
     * Sends the BOMLine to Dataset map as the single argument to the 2018-06 port; the map
     * reference is placed in inputArgs without the stub reading it, and the reply is ServiceData.
     */
    @Override
    public ServiceData setOccurrenceKinematicsInformation(Map<BOMLine,Dataset> occurrenceMapInput){
       try {
           restSender.pushRequestId();

           Monitor.markStart("com.teamcenter.services.strong.manufacturing.DataManagementRestBindingStub.setOccurrenceKinematicsInformation");
           
           // The map itself becomes element zero, so inputArgs has length one however many BOMLine
           // entries it holds.
           Object inputArgs[] =
           {
                   occurrenceMapInput
           };
           
           final ServiceData retValue = 
          (ServiceData) restSender.invoke3(DATAMANAGEMENT_201806_PORT_NAME, 
                                               "setOccurrenceKinematicsInformation",
                                                inputArgs, 
                                                com.teamcenter.services.strong.manufacturing._2018_06.DataManagement.class);
           
           // Method exiting normally.
           if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true" ))
           {
              // Skipped only when the cache option reads exactly "true"; otherwise
              // removeAllObjects runs after retValue already holds the reply.
              localConnection.getClientDataModel().removeAllObjects();
           }
           
           Monitor.markEnd("com.teamcenter.services.strong.manufacturing.DataManagementRestBindingStub.setOccurrenceKinematicsInformation");
           
           return retValue;
       }
       finally {
           // Final pop of the last operation, paired with the push at the top of its try like
           // every other operation here.
           restSender.popRequestId();
       }
    }
}
