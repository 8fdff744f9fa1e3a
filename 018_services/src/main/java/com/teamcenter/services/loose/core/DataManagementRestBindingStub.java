/*
 * Sends DataManagement operations of the parent service class to remote ports through the Sender
 * of one Connection, with one method per operation. Each method follows the same sequence: push a
 * request id, start a Monitor mark, pack its arguments in declared order into an Object array, and
 * call invoke3 with a port-name constant, the operation name and the interface class that matches
 * the port. The untyped result is cast to the declared response type. Methods that declare
 * ServiceException first throw a returned ServiceException object. Unless the connection option
 * OPT_CACHE_MODEL_OBJECTS is exactly "true", removeAllObjects is then called on the client data
 * model, the Monitor mark is closed, and a finally block pops the request id.
 */
package com.teamcenter.services.loose.core;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.services.loose.core._2006_03.DataManagement;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

import java.util.Map;

/**
 * Holds no per-call state beyond its two fields. Calls through one instance share only the sender,
 * with its pushRequestId and popRequestId pairs, and the connection's client data model and
 * options.
 */
public class DataManagementRestBindingStub extends com.teamcenter.services.loose.core.DataManagementService
{
	/**
	 * Taken from the connection once, in the constructor. Every operation calls pushRequestId,
	 * invoke3 and popRequestId on this same object.
	 */
	private Sender restSender;
	/**
	 * Read after each call for the OPT_CACHE_MODEL_OBJECTS option and for the client data model.
	 * The sender field comes from this same connection argument, so both always belong to one
	 * connection.
	 */
	private Connection localConnection;
	
		/**
		 * One port-name constant for each interface package that has operations here, and each
		 * constant is used by at least one method. A method takes the constant that pairs with the
		 * interface class it passes to invoke3. A new operation therefore needs a constant and a
		 * class that agree, because nothing here checks the pairing. The strings are passed to
		 * invoke3 as given.
		 */
		static final String DATAMANAGEMENT_200603_PORT_NAME 	= "Core-2006-03-DataManagement";
		static final String DATAMANAGEMENT_200701_PORT_NAME 	= "Core-2007-01-DataManagement";
		static final String DATAMANAGEMENT_200706_PORT_NAME 	= "Core-2007-06-DataManagement";	
		static final String DATAMANAGEMENT_200709_PORT_NAME 	= "Core-2007-09-DataManagement";	
		static final String DATAMANAGEMENT_200712_PORT_NAME 	= "Core-2007-12-DataManagement";	
		static final String DATAMANAGEMENT_200805_PORT_NAME 	= "Core-2008-05-DataManagement";	
		static final String DATAMANAGEMENT_200806_PORT_NAME 	= "Core-2008-06-DataManagement";
		static final String DATAMANAGEMENT_200910_PORT_NAME 	= "Core-2009-10-DataManagement";
		static final String DATAMANAGEMENT_201004_PORT_NAME 	= "Core-2010-04-DataManagement";
		static final String DATAMANAGEMENT_201009_PORT_NAME 	= "Core-2010-09-DataManagement";
		static final String DATAMANAGEMENT_201106_PORT_NAME 	= "Core-2011-06-DataManagement";
		static final String DATAMANAGEMENT_201202_PORT_NAME 	= "Core-2012-02-DataManagement";
		static final String DATAMANAGEMENT_201209_PORT_NAME 	= "Core-2012-09-DataManagement";
		static final String DATAMANAGEMENT_201210_PORT_NAME 	= "Core-2012-10-DataManagement";
		static final String DATAMANAGEMENT_201305_PORT_NAME 	= "Core-2013-05-DataManagement";
		static final String DATAMANAGEMENT_201406_PORT_NAME 	= "Core-2014-06-DataManagement";
		static final String DATAMANAGEMENT_201410_PORT_NAME 	= "Core-2014-10-DataManagement";
		static final String DATAMANAGEMENT_201507_PORT_NAME 	= "Core-2015-07-DataManagement";
		static final String DATAMANAGEMENT_201510_PORT_NAME 	= "Core-2015-10-DataManagement";
		static final String DATAMANAGEMENT_201605_PORT_NAME 	= "Core-2016-05-DataManagement";
		static final String DATAMANAGEMENT_201609_PORT_NAME 	= "Core-2016-09-DataManagement";
		static final String DATAMANAGEMENT_201806_PORT_NAME 	= "Core-2018-06-DataManagement";

    /**
     *  DataManagementRestBindingStub Constructor
     */
    public DataManagementRestBindingStub(
            Connection connection )
    {
    	// The connection is stored first. getSender is called only here, so the stub keeps
    	// whatever sender the connection returned at construction. A null connection fails at
    	// getSender with NullPointerException before the stub is usable.
    	this.localConnection = connection;
    	this.restSender = connection.getSender();
    }
    
    /**
     * @see com.teamcenter.services.loose.core._2006_03.DataManagement
     */
    @Override
    @Deprecated
    public ServiceData setDisplayProperties(ModelObject[] objects, Map<String,String> propValues)
    {
    	
    	// The try/finally makes popRequestId run after pushRequestId whether invoke3 returns
    	// normally, throws, or its result fails the cast. This keeps push and pop balanced on the
    	// shared sender for later calls.
    	try
	    {
	    	// The push is inside the try, so the finally pops even if markStart or invoke3 throws.
	    	// The id is pushed before invoke3 sends anything for this call.
	    	restSender.pushRequestId();	
	    	// Monitor labels use the fully qualified stub method name. markEnd below is reached
	    	// only on the normal path, so an exception leaves a start mark with no matching end
	    	// for this label.
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.setDisplayProperties" );
		    	// The port constant and the operation name together pick the remote operation.
		    	// opName is a plain string, so a misspelling compiles and only shows up when
		    	// invoke3 runs.
		    	String portName = DATAMANAGEMENT_200603_PORT_NAME;
		    	String opName = "setDisplayProperties";
	
		    	// Arguments go in declared order: index 0 is the objects array and index 1 is the
		    	// map of property name to value. Both are placed in the array by reference and are
		    	// not copied here.
		    	Object[] params = new Object[2];
				params[0] = objects;
				params[1] = propValues;
								
		    	// invoke3 gets the port, the operation, the arguments and the interface class that
		    	// pairs with DATAMANAGEMENT_200603_PORT_NAME. A non-null result of any type other
		    	// than ServiceData throws ClassCastException at this cast. A null result passes
		    	// the cast and is returned as null.
		    	ServiceData ret = (ServiceData)restSender.invoke3(portName, opName, params,
		               com.teamcenter.services.loose.core._2006_03.DataManagement.class );
		    	
		    	// Caching counts as on only when the option string equals exactly "true", because
		    	// equals is case-sensitive. For example, the value "TRUE" makes equals return
		    	// false, the negation turns that into true, and removeAllObjects runs.
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		// Called only after invoke3 has returned and the result has been cast. With
		    		// caching off, each successful call through this stub ends with the client
		    		// data model being told to remove all objects.
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	// markEnd comes after the cache step, so the span it closes covers sending,
		    	// casting and the removeAllObjects call.
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.setDisplayProperties" );
		    	
		    	return ret;        
		}
		finally
		{
			// Pops the id pushed at the top of the try, including when the cast or
			// removeAllObjects throws.
			restSender.popRequestId();
		}
    }

    /**
     * @see com.teamcenter.services.loose.core._2006_03.DataManagement
     */
    @Override
    @Deprecated
    public com.teamcenter.services.loose.core._2006_03.DataManagement.CreateDatasetsResponse createDatasets(
            com.teamcenter.services.loose.core._2006_03.DataManagement.DatasetProperties[] properties)
    {    	
    	// Same sequence as setDisplayProperties, with a single argument: the DatasetProperties
    	// array at index 0. A later overload that takes DatasetInfo uses
    	// DATAMANAGEMENT_201004_PORT_NAME with the same operation name and Monitor label. In the
    	// invoke3 call, only the port constant and the interface class tell the two apart.
    	try
	    {
	    	restSender.pushRequestId();	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.createDatasets" );
		    	String portName = DATAMANAGEMENT_200603_PORT_NAME;
		    	String opName = "createDatasets";
	
		    	Object[] params = new Object[1];
				params[0] = properties;
								
		    	// The cast target is the CreateDatasetsResponse type from the same package as the
		    	// interface class passed to invoke3. createDatasets2 further down reuses this
		    	// exact response type.
		    	com.teamcenter.services.loose.core._2006_03.DataManagement.CreateDatasetsResponse ret =
		            (com.teamcenter.services.loose.core._2006_03.DataManagement.CreateDatasetsResponse)restSender
		               .invoke3(portName, opName, params, com.teamcenter.services.loose.core._2006_03.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.createDatasets" );
		    	
		    	return ret;      
		}
		finally
		{
			restSender.popRequestId();
		}
    }
   
    /**
     * @see com.teamcenter.services.loose.core._2006_03.DataManagement
     */
    @Override
    public com.teamcenter.services.loose.core._2006_03.DataManagement.CreateFoldersResponse createFolders(
            com.teamcenter.services.loose.core._2006_03.DataManagement.CreateFolderInput[] createFolderInputs,
            ModelObject ownerObject,
            String newObjectUid)
    {    	
    	// Three positional arguments: the CreateFolderInput array, the owner ModelObject and the
    	// newObjectUid string. A null owner or uid goes into the array unchanged, because nothing
    	// here checks them.
    	try
	    {
	    	restSender.pushRequestId();	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.createFolders" );
		    	String portName = DATAMANAGEMENT_200603_PORT_NAME;
		    	String opName = "createFolders";
	
		    	// The array is sized for exactly three values. An added argument needs the size
		    	// raised as well, or its assignment throws ArrayIndexOutOfBoundsException.
		    	Object[] params = new Object[3];
				params[0] = createFolderInputs;
				params[1] = ownerObject;
				params[2] = newObjectUid;
								
		    	com.teamcenter.services.loose.core._2006_03.DataManagement.CreateFoldersResponse ret =
		            (com.teamcenter.services.loose.core._2006_03.DataManagement.CreateFoldersResponse)restSender
		               .invoke3(portName, opName, params, com.teamcenter.services.loose.core._2006_03.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.createFolders" );
		    	
		    	return ret;      
		}
		finally
		{
			restSender.popRequestId();
		}
    }
    
    /**
     * @see com.teamcenter.services.loose.core._2006_03.DataManagement
     */
    @Override
    public ServiceData changeOwnership(
            com.teamcenter.services.loose.core._2006_03.DataManagement.ObjectOwner[] objOwner)
    {    	
    	// Sends the ObjectOwner array as the only argument on DATAMANAGEMENT_200603_PORT_NAME.
    	// After the optional cache step the ServiceData result is returned as received, because
    	// this stub reads nothing inside it.
    	try
	    {
	    	restSender.pushRequestId();	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.changeOwnership" );
		    	String portName = DATAMANAGEMENT_200603_PORT_NAME;
		    	String opName = "changeOwnership";
	
		    	Object[] params = new Object[1];
				params[0] = objOwner;
								
		    	// The ServiceData cast is the only check applied to the result. Nothing here
		    	// inspects partial errors it may carry.
		    	ServiceData ret = (ServiceData)restSender
		               .invoke3(portName, opName, params, com.teamcenter.services.loose.core._2006_03.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.changeOwnership" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}
    }

    /**
     * @see com.teamcenter.services.loose.core._2006_03.DataManagement
     */
    @Override
    public ServiceData getProperties(
            ModelObject[] objects,
            String[] attributes)
    {    	
    	// Two arrays go out in order, objects first and attributes second. Nothing here pairs the
    	// arrays or compares their lengths; the operation receives both as given.
    	try
	    {
	    	restSender.pushRequestId();	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.getProperties" );
		    	String portName = DATAMANAGEMENT_200603_PORT_NAME;
		    	String opName = "getProperties";
	
		    	Object[] params = new Object[2];
				params[0] = objects;
				params[1] = attributes;
								
		    	ServiceData ret = (ServiceData)restSender
		               .invoke3(portName, opName, params, com.teamcenter.services.loose.core._2006_03.DataManagement.class );
		    	
		    	// With caching off, removeAllObjects runs right after the properties call returns.
		    	// A caller that relies on the client data model keeping these objects needs the
		    	// option set to "true".
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.getProperties" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}
    }
    
    /**
     * @see com.teamcenter.services.loose.core._2006_03.DataManagement
     */
    @Override
    public com.teamcenter.services.loose.core._2006_03.DataManagement.CreateItemsResponse createItems(
            com.teamcenter.services.loose.core._2006_03.DataManagement.ItemProperties[] createItemsInput,
            ModelObject container,
            String relationType)
    {    	
    	// Arguments at indexes 0 to 2 are the ItemProperties array, the container ModelObject and
    	// the relationType string. Both the container and the relation type may be null, since
    	// none of the three is checked here.
    	try
	    {
	    	restSender.pushRequestId();	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.createItems" );
		    	String portName = DATAMANAGEMENT_200603_PORT_NAME;
		    	String opName = "createItems";
	
		    	Object[] params = new Object[3];
				params[0] = createItemsInput;
				params[1] = container;
				params[2] = relationType;
								
		    	// The cast uses the CreateItemsResponse nested in the same interface class given
		    	// to invoke3, so the two type references must stay in step if the port changes.
		    	com.teamcenter.services.loose.core._2006_03.DataManagement.CreateItemsResponse ret =
		            (com.teamcenter.services.loose.core._2006_03.DataManagement.CreateItemsResponse)restSender
		               .invoke3(portName, opName, params, com.teamcenter.services.loose.core._2006_03.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.createItems" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}	
    }
    
    /**
     * @see com.teamcenter.services.loose.core._2006_03.DataManagement
     */
    @Override
    public com.teamcenter.services.loose.core._2006_03.DataManagement.GenerateItemIdsAndInitialRevisionIdsResponse generateItemIdsAndInitialRevisionIds(
            com.teamcenter.services.loose.core._2006_03.DataManagement.GenerateItemIdsAndInitialRevisionIdsProperties[] input)
    {    	
    	// A one-argument call whose properties array is sent at index 0. The Monitor label repeats
    	// the method name in both markStart and markEnd, so renaming the method means updating
    	// both strings by hand to keep the marks paired.
    	try
	    {
	    	restSender.pushRequestId();	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.generateItemIdsAndInitialRevisionIds" );
		    	String portName = DATAMANAGEMENT_200603_PORT_NAME;
		    	String opName = "generateItemIdsAndInitialRevisionIds";
	
		    	Object[] params = new Object[1];
				params[0] = input;
								
		    	// The long response type name appears twice, once in the declaration and once in
		    	// the cast. The two must name the same class or the code does not compile.
		    	com.teamcenter.services.loose.core._2006_03.DataManagement.GenerateItemIdsAndInitialRevisionIdsResponse ret =
		            (com.teamcenter.services.loose.core._2006_03.DataManagement.GenerateItemIdsAndInitialRevisionIdsResponse)restSender
		               .invoke3(portName, opName, params, com.teamcenter.services.loose.core._2006_03.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.generateItemIdsAndInitialRevisionIds" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}	
    }

    /**
     * @see com.teamcenter.services.loose.core._2006_03.DataManagement
     */
    @Override
    public com.teamcenter.services.loose.core._2006_03.DataManagement.GenerateRevisionIdsResponse generateRevisionIds(
            com.teamcenter.services.loose.core._2006_03.DataManagement.GenerateRevisionIdsProperties[] input)
    {    	
    	// Sends the GenerateRevisionIdsProperties array at index 0 on the same port as
    	// generateItemIdsAndInitialRevisionIds. The two calls differ only in operation name,
    	// argument type and cast target.
    	try
	    {
	    	restSender.pushRequestId();	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.generateRevisionIds" );
		    	String portName = DATAMANAGEMENT_200603_PORT_NAME;
		    	String opName = "generateRevisionIds";
	
		    	Object[] params = new Object[1];
				params[0] = input;
								
		    	com.teamcenter.services.loose.core._2006_03.DataManagement.GenerateRevisionIdsResponse ret =
		            (com.teamcenter.services.loose.core._2006_03.DataManagement.GenerateRevisionIdsResponse)restSender
		               .invoke3(portName, opName, params, com.teamcenter.services.loose.core._2006_03.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.generateRevisionIds" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}
    }
    
    /**
     * @see com.teamcenter.services.loose.core._2006_03.DataManagement
     */
    @Override
    public ServiceData deleteObjects(
            ModelObject[] items)
    {    	
    	// Sends the items array to the deleteObjects operation and returns the ServiceData
    	// unchanged. This stub treats the returned data as the only record of the outcome and
    	// inspects nothing in it.
    	try
	    {
	    	restSender.pushRequestId();	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.deleteObjects" );
		    	String portName = DATAMANAGEMENT_200603_PORT_NAME;
		    	String opName = "deleteObjects";
	
		    	Object[] params = new Object[1];
				params[0] = items;
								
		    	ServiceData ret = (ServiceData)restSender
		               .invoke3(portName, opName, params, com.teamcenter.services.loose.core._2006_03.DataManagement.class );
		    	
		    	// With caching off, removeAllObjects is called after the delete operation returns,
		    	// the same as after a read.
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.deleteObjects" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}
    }
    
    /**
     * @see com.teamcenter.services.loose.core._2006_03.DataManagement
     */
    @Override
    public com.teamcenter.services.loose.core._2006_03.DataManagement.CreateRelationsResponse createRelations(
            com.teamcenter.services.loose.core._2006_03.DataManagement.Relationship[] relationships)
    {    	
    	// The Relationship array is the only argument. deleteRelations below sends the same
    	// parameter type on the same port, so only the operation name and the cast target
    	// distinguish the two calls.
    	try
	    {
	    	restSender.pushRequestId();	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.createRelations" );
		    	String portName = DATAMANAGEMENT_200603_PORT_NAME;
		    	String opName = "createRelations";
	
		    	Object[] params = new Object[1];
				params[0] = relationships;
								
		    	// Casts to CreateRelationsResponse, while deleteRelations casts the same kind of
		    	// invoke3 result to plain ServiceData.
		    	com.teamcenter.services.loose.core._2006_03.DataManagement.CreateRelationsResponse ret =
		            (com.teamcenter.services.loose.core._2006_03.DataManagement.CreateRelationsResponse)restSender
		               .invoke3(portName, opName, params, com.teamcenter.services.loose.core._2006_03.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.createRelations" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}
    }
    
    /**
     * @see com.teamcenter.services.loose.core._2006_03.DataManagement
     */
    @Override
    public ServiceData deleteRelations(
            com.teamcenter.services.loose.core._2006_03.DataManagement.Relationship[] relationships)
    {    	
    	// Mirrors createRelations with the same port and argument layout. Mixing up the two opName
    	// strings would still compile and would call the other operation.
    	try
	    {
	    	restSender.pushRequestId();	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.deleteRelations" );
		    	String portName = DATAMANAGEMENT_200603_PORT_NAME;
		    	String opName = "deleteRelations";
	
		    	Object[] params = new Object[1];
				params[0] = relationships;
								
		    	ServiceData ret = (ServiceData)restSender
		               .invoke3(portName, opName, params, com.teamcenter.services.loose.core._2006_03.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.deleteRelations" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}
    }

    /**
     * @see com.teamcenter.services.loose.core._2006_03.DataManagement
     */
    @Override
    @Deprecated
    public com.teamcenter.services.loose.core._2006_03.DataManagement.ReviseResponse revise(Map<ModelObject,DataManagement.ReviseProperties> revProps) throws ServiceException
    {
    	// The result stays an Object until it has been tested. If invoke3 returns a
    	// ServiceException instance, it is thrown as the declared checked exception before any
    	// cast, cache step or markEnd.
    	try
	    {
	    	restSender.pushRequestId();
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.revise" );
		    	String portName = DATAMANAGEMENT_200603_PORT_NAME;
		    	String opName = "revise";
	
		    	// The whole map from ModelObject to ReviseProperties is the single argument. Its
		    	// entry order is whatever the caller's map supplies.
		    	Object[] params = new Object[1];
				params[0] = revProps;
								
		    	Object ret = restSender
		               .invoke3(portName, opName, params, com.teamcenter.services.loose.core._2006_03.DataManagement.class );
		    	
		    	// Testing first lets a returned ServiceException reach the caller as the declared
		    	// exception. A null result fails instanceof and goes on to the cast, which lets
		    	// null through.
		    	if( ret instanceof com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException )
		        {
		            throw (com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException) ret;
		        }
		    	
		    	com.teamcenter.services.loose.core._2006_03.DataManagement.ReviseResponse returnRevisions = (com.teamcenter.services.loose.core._2006_03.DataManagement.ReviseResponse) ret;
		    	
		    	// Reached only when no ServiceException was returned. The throwing path skips
		    	// removeAllObjects and markEnd but still pops the request id in the finally block.
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.revise" );
		    	
		    	return returnRevisions;        
		}
		finally
		{
			restSender.popRequestId();
		}
    }
    
    /**
     * @see com.teamcenter.services.loose.core._2007_01.DataManagement
     */
    @Override
    public ServiceData setProperties(
            ModelObject[] objects, 
            java.util.Map<String,com.teamcenter.services.loose.core._2007_01.DataManagement.VecStruct> propValues)
    {
    	
    	// Uses DATAMANAGEMENT_200701_PORT_NAME with the objects array and a map from property name
    	// to VecStruct. The later overload taking PropInfo[] and String[] goes to
    	// DATAMANAGEMENT_201009_PORT_NAME under the same operation name and Monitor label.
    	try
	    {
	    	restSender.pushRequestId();	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.setProperties" );
		    	String portName = DATAMANAGEMENT_200701_PORT_NAME;
		    	String opName = "setProperties";
	
		    	Object[] params = new Object[2];
				params[0] = objects;
				params[1] = propValues;
								
		    	// The third invoke3 argument switches to the interface class paired with
		    	// DATAMANAGEMENT_200701_PORT_NAME. The port constant and this class change
		    	// together in every method of this group.
		    	ServiceData ret = (ServiceData)restSender
		               .invoke3(portName, opName, params, com.teamcenter.services.loose.core._2007_01.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.setProperties" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}
    }
    
    /**
     * @see com.teamcenter.services.loose.core._2007_01.DataManagement
     */
    @Override
    public com.teamcenter.services.loose.core._2007_01.DataManagement.GenerateUIDResponse generateUID(
            int count)
    {    	
    	// The int count is autoboxed to Integer when stored at index 0. Zero or a negative count
    	// is sent unchanged, since nothing here checks its range.
    	try
	    {
	    	restSender.pushRequestId();	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.generateUID" );
		    	String portName = DATAMANAGEMENT_200701_PORT_NAME;
		    	String opName = "generateUID";
	
		    	Object[] params = new Object[1];
				params[0] = count;
								
		    	// The result is cast to GenerateUIDResponse. How many ids it holds depends on the
		    	// operation, not on this stub.
		    	com.teamcenter.services.loose.core._2007_01.DataManagement.GenerateUIDResponse ret =
		            (com.teamcenter.services.loose.core._2007_01.DataManagement.GenerateUIDResponse)restSender
		               .invoke3(portName, opName, params, com.teamcenter.services.loose.core._2007_01.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.generateUID" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}
    }
    
    /**
     * @see com.teamcenter.services.loose.core._2007_01.DataManagement
     */
    @Override
    public com.teamcenter.services.loose.core._2007_01.DataManagement.GetDatasetCreationRelatedInfoResponse getDatasetCreationRelatedInfo(
            java.lang.String datasetTypeName,
            com.teamcenter.soa.client.model.ModelObject dataset)
    {    	
    	// Sends the dataset type name and a dataset ModelObject, in that order.
    	// getDatasetCreationRelatedInfo2 sends the same two kinds of value to
    	// DATAMANAGEMENT_201004_PORT_NAME and casts to a different response type.
    	try
	    {
	    	restSender.pushRequestId();	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.getDatasetCreationRelatedInfo" );
		    	String portName = DATAMANAGEMENT_200701_PORT_NAME;
		    	String opName = "getDatasetCreationRelatedInfo";
	
		    	Object[] params = new Object[2];
				params[0] = datasetTypeName;
				params[1] = dataset;
								
		    	com.teamcenter.services.loose.core._2007_01.DataManagement.GetDatasetCreationRelatedInfoResponse ret =
		            (com.teamcenter.services.loose.core._2007_01.DataManagement.GetDatasetCreationRelatedInfoResponse)restSender
		               .invoke3(portName, opName, params, com.teamcenter.services.loose.core._2007_01.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.getDatasetCreationRelatedInfo" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}
    }
    
    /**
     * @see com.teamcenter.services.loose.core._2007_01.DataManagement
     */
    @Override
    public com.teamcenter.services.loose.core._2007_01.DataManagement.MoveToNewFolderResponse moveToNewFolder(
            com.teamcenter.services.loose.core._2007_01.DataManagement.MoveToNewFolderInfo[] moveToNewFolderInfo)
    {    	
    	// The MoveToNewFolderInfo array is the only argument, and the result is cast to
    	// MoveToNewFolderResponse. No arguments are checked before invoke3.
    	try
	    {
	    	restSender.pushRequestId();	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.moveToNewFolder" );
		    	String portName = DATAMANAGEMENT_200701_PORT_NAME;
		    	String opName = "moveToNewFolder";
	
		    	Object[] params = new Object[1];
				params[0] = moveToNewFolderInfo;
								
		    	com.teamcenter.services.loose.core._2007_01.DataManagement.MoveToNewFolderResponse ret =
		            (com.teamcenter.services.loose.core._2007_01.DataManagement.MoveToNewFolderResponse)restSender
		               .invoke3(portName, opName, params, com.teamcenter.services.loose.core._2007_01.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.moveToNewFolder" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}
    }
    
    /**
     * @see com.teamcenter.services.loose.core._2007_01.DataManagement
     */
    @Override
    public com.teamcenter.services.loose.core._2007_01.DataManagement.CreateOrUpdateFormsResponse createOrUpdateForms(
            com.teamcenter.services.loose.core._2007_01.DataManagement.FormInfo[] formInfo)
    {    		
    	// Sends the FormInfo array at index 0. Whether each entry creates or updates a form is
    	// decided by the operation, because this stub passes the array through unchanged.
    	try
	    {
	    	restSender.pushRequestId();	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.createOrUpdateForms" );
		    	String portName = DATAMANAGEMENT_200701_PORT_NAME;
		    	String opName = "createOrUpdateForms";
	
		    	Object[] params = new Object[1];
				params[0] = formInfo;
								
		    	// A non-null result that is not a CreateOrUpdateFormsResponse throws
		    	// ClassCastException here, inside the try, so the request id is still popped.
		    	com.teamcenter.services.loose.core._2007_01.DataManagement.CreateOrUpdateFormsResponse ret =
		            (com.teamcenter.services.loose.core._2007_01.DataManagement.CreateOrUpdateFormsResponse)restSender
		               .invoke3(portName, opName, params, com.teamcenter.services.loose.core._2007_01.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.createOrUpdateForms" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}
    }
    
    /**
     * @see com.teamcenter.services.loose.core._2007_01.DataManagement
     */
    @Override
    public com.teamcenter.services.loose.core._2007_01.DataManagement.GetItemCreationRelatedInfoResponse getItemCreationRelatedInfo(
            java.lang.String itemType,
            com.teamcenter.soa.client.model.ModelObject item)
    {    	
    	// The type name string goes first and the item ModelObject second. params is Object[], so
    	// swapping these two assignments would still compile; only these lines keep the order.
    	try
	    {
	    	restSender.pushRequestId();	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.getItemCreationRelatedInfo" );
		    	String portName = DATAMANAGEMENT_200701_PORT_NAME;
		    	String opName = "getItemCreationRelatedInfo";
	
		    	Object[] params = new Object[2];
				params[0] = itemType;
				params[1] = item;
								
		    	com.teamcenter.services.loose.core._2007_01.DataManagement.GetItemCreationRelatedInfoResponse ret =
		            (com.teamcenter.services.loose.core._2007_01.DataManagement.GetItemCreationRelatedInfoResponse)restSender
		               .invoke3(portName, opName, params, com.teamcenter.services.loose.core._2007_01.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.getItemCreationRelatedInfo" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}
    }
    	
    /**
     * @see com.teamcenter.services.loose.core._2007_01.DataManagement
     */
    @Override
    @Deprecated
    public com.teamcenter.services.loose.core._2007_01.DataManagement.GetItemFromIdResponse getItemFromId(
            com.teamcenter.services.loose.core._2007_01.DataManagement.GetItemFromIdInfo[] itemIDs,
            int max,
            com.teamcenter.services.loose.core._2007_01.DataManagement.GetItemFromIdPref prefs)
    {
    		
    	// Three arguments: the id info array, max autoboxed to Integer, and the prefs struct.
    	// getItemFromAttribute reuses the same prefs type and argument layout on
    	// DATAMANAGEMENT_200910_PORT_NAME.
    	try
	    {
	    	restSender.pushRequestId();	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.getItemFromId" );
		    	String portName = DATAMANAGEMENT_200701_PORT_NAME;
		    	String opName = "getItemFromId";
	
		    	Object[] params = new Object[3];
				params[0] = itemIDs;
				// max is sent as given, so zero or a negative value reaches the operation
				// unchanged.
				params[1] = max;
				params[2] = prefs;
								
		    	com.teamcenter.services.loose.core._2007_01.DataManagement.GetItemFromIdResponse ret =
		            (com.teamcenter.services.loose.core._2007_01.DataManagement.GetItemFromIdResponse)restSender
		               .invoke3(portName, opName, params, com.teamcenter.services.loose.core._2007_01.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.getItemFromId" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}
    }
    	
    /**
     * @see com.teamcenter.services.loose.core._2007_01.DataManagement
     */
    @Override
    @Deprecated
    public com.teamcenter.services.loose.core._2007_01.DataManagement.SaveAsNewItemResponse saveAsNewItem(
            com.teamcenter.services.loose.core._2007_01.DataManagement.SaveAsNewItemInfo[] saveAsNewItemInfo_p) throws ServiceException
    {    	
    	
    	// Follows the ServiceException pattern of revise: the untyped result is tested before it
    	// is cast to SaveAsNewItemResponse. The @Deprecated annotation only makes callers see a
    	// compile-time warning and does not change this behavior.
    	try
	    {
	    	restSender.pushRequestId();	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.saveAsNewItem" );
		    	String portName = DATAMANAGEMENT_200701_PORT_NAME;
		    	String opName = "saveAsNewItem";
	
		    	Object[] params = new Object[1];
				params[0] = saveAsNewItemInfo_p;
								
		    	Object ret = restSender
		               .invoke3(portName, opName, params, com.teamcenter.services.loose.core._2007_01.DataManagement.class );
		    	
		    	// A ServiceException returned by invoke3 is rethrown as is, without wrapping, so
		    	// callers catch the same object the sender produced.
		    	if( ret instanceof com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException )
		        {
		            throw (com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException) ret;
		        }
		    	
		    	com.teamcenter.services.loose.core._2007_01.DataManagement.SaveAsNewItemResponse saveAsNewItemResponse_r = (com.teamcenter.services.loose.core._2007_01.DataManagement.SaveAsNewItemResponse) ret;
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.saveAsNewItem" );
		    	
		    	return saveAsNewItemResponse_r;        
		}
		finally
		{
			restSender.popRequestId();
		}
    }
    
    /**
     * @see com.teamcenter.services.loose.core._2007_01.DataManagement
     */
    @Override
    public ServiceData refreshObjects(
            com.teamcenter.soa.client.model.ModelObject[] objects)
    {    		
    	// Sends only the objects array. refreshObjects2 on DATAMANAGEMENT_201210_PORT_NAME adds a
    	// boolean second argument and uses its own operation name.
    	try
	    {
	    	restSender.pushRequestId();	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.refreshObjects" );
		    	String portName = DATAMANAGEMENT_200701_PORT_NAME;
		    	String opName = "refreshObjects";
	
		    	Object[] params = new Object[1];
				params[0] = objects;
								
		    	ServiceData ret = (ServiceData)restSender
		               .invoke3(portName, opName, params, com.teamcenter.services.loose.core._2007_01.DataManagement.class );
		    	
		    	// With caching off, removeAllObjects is called even right after a refresh call.
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.refreshObjects" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}
		
    }
    
    /**
     * @see com.teamcenter.services.loose.core._2007_01.DataManagement
     */
    @Override
    @Deprecated
    public com.teamcenter.services.loose.core._2007_01.DataManagement.WhereUsedResponse whereUsed(
            com.teamcenter.soa.client.model.ModelObject[] objects,
            int desiredRevs,
            boolean bRetainLatestFlag,
            com.teamcenter.soa.client.model.ModelObject defaultFind)
    {    	
    	// Takes four arguments, the most of any method here: the objects array, desiredRevs boxed
    	// to Integer, bRetainLatestFlag boxed to Boolean, and defaultFind. defaultFind is placed
    	// at index 3 even when null.
    	try
	    {
	    	restSender.pushRequestId();	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.whereUsed" );
		    	String portName = DATAMANAGEMENT_200701_PORT_NAME;
		    	String opName = "whereUsed";
	
		    	// The array length of four must match the four assignments below. For example,
		    	// removing the defaultFind parameter would also need this size reduced to three to
		    	// keep the array free of a trailing null.
		    	Object[] params = new Object[4];
				params[0] = objects;
				params[1] = desiredRevs;
				params[2] = bRetainLatestFlag;
				params[3] = defaultFind;
								
		    	com.teamcenter.services.loose.core._2007_01.DataManagement.WhereUsedResponse ret =
		            (com.teamcenter.services.loose.core._2007_01.DataManagement.WhereUsedResponse)restSender
		               .invoke3(portName, opName, params, com.teamcenter.services.loose.core._2007_01.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.whereUsed" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}   	
	}
    
    /**
     * @see com.teamcenter.services.loose.core._2007_01.DataManagement
     */
    @Override
    public com.teamcenter.services.loose.core._2007_01.DataManagement.WhereReferencedResponse whereReferenced(
            com.teamcenter.soa.client.model.ModelObject[] objects,
            int levels
            )
    {    		
    	// The ModelObject array goes at index 0 and levels, autoboxed to Integer, at index 1. Zero
    	// or negative levels are passed through unchecked.
    	try
	    {
	    	restSender.pushRequestId();	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.whereReferenced" );
		    	String portName = DATAMANAGEMENT_200701_PORT_NAME;
		    	String opName = "whereReferenced";
	
		    	Object[] params = new Object[2];
				params[0] = objects;
				params[1] = levels;
								
		    	com.teamcenter.services.loose.core._2007_01.DataManagement.WhereReferencedResponse ret =
		            (com.teamcenter.services.loose.core._2007_01.DataManagement.WhereReferencedResponse)restSender
		               .invoke3(portName, opName, params, com.teamcenter.services.loose.core._2007_01.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.whereReferenced" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}    
    }
   
    /**
     * @see com.teamcenter.services.loose.core._2007_06.DataManagement
     */
    @Override
    public com.teamcenter.services.loose.core._2007_06.DataManagement.ExpandGRMRelationsResponse expandGRMRelationsForPrimary(
    		ModelObject[] primaryObjects, 
    		com.teamcenter.services.loose.core._2007_06.DataManagement.ExpandGRMRelationsPref expItemRev)
    {    		
    	// An overload with ExpandGRMRelationsPref2 exists on DATAMANAGEMENT_200709_PORT_NAME. Both
    	// share the operation name and the Monitor label, so Monitor cannot tell the two apart by
    	// label.
    	try
	    {
	    	restSender.pushRequestId();	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.expandGRMRelationsForPrimary" );
		    	String portName = DATAMANAGEMENT_200706_PORT_NAME;
		    	String opName = "expandGRMRelationsForPrimary";
	
		    	Object[] params = new Object[2];
				params[0] = primaryObjects;
				params[1] = expItemRev;
								
		    	// The cast targets ExpandGRMRelationsResponse, which
		    	// expandGRMRelationsForSecondary on this same port also returns.
		    	com.teamcenter.services.loose.core._2007_06.DataManagement.ExpandGRMRelationsResponse ret =
		    		(com.teamcenter.services.loose.core._2007_06.DataManagement.ExpandGRMRelationsResponse) restSender
		               .invoke3( portName, opName, params, com.teamcenter.services.loose.core._2007_06.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.expandGRMRelationsForPrimary" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}       
    }
    
    /**
     * @see com.teamcenter.services.loose.core._2007_06.DataManagement
     */
    @Override
    public com.teamcenter.services.loose.core._2007_06.DataManagement.GetAvailableTypesResponse getAvailableTypes(
    		com.teamcenter.services.loose.core._2007_06.DataManagement.BaseClassInput[] baseClass)
    {    		
    	// The BaseClassInput array is the only argument. getAvailableTypesWithDisplayNames sends
    	// the same input type to DATAMANAGEMENT_201004_PORT_NAME and casts to a different
    	// response.
    	try
	    {
	    	restSender.pushRequestId();	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.getAvailableTypes" );
		    	String portName = DATAMANAGEMENT_200706_PORT_NAME;
		    	String opName = "getAvailableTypes";
	
		    	Object[] params = new Object[1];
				params[0] = baseClass;
								
		    	com.teamcenter.services.loose.core._2007_06.DataManagement.GetAvailableTypesResponse ret =
		    		(com.teamcenter.services.loose.core._2007_06.DataManagement.GetAvailableTypesResponse) restSender
		               .invoke3( portName, opName, params, com.teamcenter.services.loose.core._2007_06.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.getAvailableTypes" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}       
    }
    
    /**
     * @see com.teamcenter.services.loose.core._2007_06.DataManagement
     */
    @Override
    public ServiceData purgeSequences(
            com.teamcenter.services.loose.core._2007_06.DataManagement.PurgeSequencesInfo[] input)
    {    	
    	// Sends the PurgeSequencesInfo array and returns ServiceData. As with other ServiceData
    	// methods here, the result is not examined before the cache step.
    	try
	    {
	    	restSender.pushRequestId();	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.purgeSequences" );
		    	String portName = DATAMANAGEMENT_200706_PORT_NAME;
		    	String opName = "purgeSequences";
	
		    	Object[] params = new Object[1];
				params[0] = input;
								
		    	ServiceData ret = (ServiceData)restSender
		               .invoke3(portName, opName, params, com.teamcenter.services.loose.core._2007_06.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.purgeSequences" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}
    }
    
    /**
     * @see com.teamcenter.services.loose.core._2007_06.DataManagement
     */
    @Override
    public ServiceData setOrRemoveImmunity(
            com.teamcenter.services.loose.core._2007_06.DataManagement.SetOrRemoveImmunityInfo[] input)
    {    		
    	// The SetOrRemoveImmunityInfo array goes out whole at index 0. Whether each entry sets or
    	// removes is decided by the operation, not here.
    	try
	    {
	    	restSender.pushRequestId();	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.setOrRemoveImmunity" );
		    	String portName = DATAMANAGEMENT_200706_PORT_NAME;
		    	String opName = "setOrRemoveImmunity";
	
		    	Object[] params = new Object[1];
				params[0] = input;
								
		    	ServiceData ret = (ServiceData)restSender
		               .invoke3(portName, opName, params, com.teamcenter.services.loose.core._2007_06.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.setOrRemoveImmunity" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}
    }
  
    /**
     * @see com.teamcenter.services.loose.core._2007_06.DataManagement
     */
    @Override
    public com.teamcenter.services.loose.core._2007_06.DataManagement.DatasetTypeInfoResponse getDatasetTypeInfo(
            java.lang.String[] datasetTypeName)
    {    	
    	// A plain String array of dataset type names is the only argument. An empty array is sent
    	// as is, since nothing here tests its length.
    	try
	    {
	    	restSender.pushRequestId();	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.getDatasetTypeInfo" );
		    	String portName = DATAMANAGEMENT_200706_PORT_NAME;
		    	String opName = "getDatasetTypeInfo";
	
		    	Object[] params = new Object[1];
				params[0] = datasetTypeName;
								
				// The result is cast to DatasetTypeInfoResponse. A null result passes the cast and
				// is returned as null after the cache step.
				com.teamcenter.services.loose.core._2007_06.DataManagement.DatasetTypeInfoResponse ret =
		            (com.teamcenter.services.loose.core._2007_06.DataManagement.DatasetTypeInfoResponse)restSender
		               .invoke3(portName, opName, params, com.teamcenter.services.loose.core._2007_06.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.getDatasetTypeInfo" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}
    }
    
	/**
     * @see com.teamcenter.services.loose.core._2007_06.DataManagement
     */
    @Override
    @Deprecated
    public com.teamcenter.services.loose.core._2007_06.DataManagement.ValidateItemIdsAndRevIdsResponse validateItemIdsAndRevIds(
            com.teamcenter.services.loose.core._2007_06.DataManagement.ValidateIdsInfo[] itemRevInfo)
    {    		
    	// Sends the ValidateIdsInfo array on DATAMANAGEMENT_200706_PORT_NAME. The @Deprecated
    	// annotation changes nothing at run time; the call sequence matches the non-deprecated
    	// methods.
    	try
	    {
	    	restSender.pushRequestId();	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.validateItemIdsAndRevIds" );
		    	String portName = DATAMANAGEMENT_200706_PORT_NAME;
		    	String opName = "validateItemIdsAndRevIds";
	
		    	Object[] params = new Object[1];
				params[0] = itemRevInfo;
								
		    	com.teamcenter.services.loose.core._2007_06.DataManagement.ValidateItemIdsAndRevIdsResponse ret =
		            (com.teamcenter.services.loose.core._2007_06.DataManagement.ValidateItemIdsAndRevIdsResponse)restSender
		               .invoke3(portName, opName, params, com.teamcenter.services.loose.core._2007_06.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.validateItemIdsAndRevIds" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}
    }
    
    /**
     * @see com.teamcenter.services.loose.core._2007_06.DataManagement
     */
    @Override
    public com.teamcenter.services.loose.core._2007_06.DataManagement.ExpandGRMRelationsResponse expandGRMRelationsForSecondary(
    		 ModelObject[] primaryObjects ,  com.teamcenter.services.loose.core._2007_06.DataManagement.ExpandGRMRelationsPref expItemRev )
    {    		
    	// The ModelObject array goes to index 0 and the preference struct to index 1. The response
    	// type is the same ExpandGRMRelationsResponse used by the Primary variant on this port.
    	try
	    {
	    	restSender.pushRequestId();	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.expandGRMRelationsForSecondary" );
		    	String portName = DATAMANAGEMENT_200706_PORT_NAME;
		    	String opName = "expandGRMRelationsForSecondary";
	
		    	Object[] params = new Object[2];
				params[0] = primaryObjects;
				params[1] = expItemRev;
								
		    	com.teamcenter.services.loose.core._2007_06.DataManagement.ExpandGRMRelationsResponse ret = (com.teamcenter.services.loose.core._2007_06.DataManagement.ExpandGRMRelationsResponse)restSender
		               .invoke3(portName, opName, params, com.teamcenter.services.loose.core._2007_06.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.expandGRMRelationsForSecondary" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}
    }
    
    /**
     * @see com.teamcenter.services.loose.core._2007_06.DataManagement
     */
    @Override
    public com.teamcenter.services.loose.core._2007_06.DataManagement.WhereReferencedByRelationNameResponse whereReferencedByRelationName(
            com.teamcenter.services.loose.core._2007_06.DataManagement.WhereReferencedByRelationNameInfo[] whereReferenced,
            int levels)
    {    	
    	// The WhereReferencedByRelationNameInfo array goes at index 0 and levels, boxed to
    	// Integer, at index 1. This is the same layout as whereReferenced, with a struct array in
    	// place of ModelObjects.
    	try
	    {
	    	restSender.pushRequestId();	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.whereReferencedByRelationName" );
		    	String portName = DATAMANAGEMENT_200706_PORT_NAME;
		    	String opName = "whereReferencedByRelationName";
	
		    	Object[] params = new Object[2];
				params[0] = whereReferenced;
				params[1] = levels;
								
				com.teamcenter.services.loose.core._2007_06.DataManagement.WhereReferencedByRelationNameResponse ret = (com.teamcenter.services.loose.core._2007_06.DataManagement.WhereReferencedByRelationNameResponse)restSender
		               .invoke3(portName, opName, params, com.teamcenter.services.loose.core._2007_06.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.whereReferencedByRelationName" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}      
    }
    
    /**
     * @see com.teamcenter.services.loose.core._2007_09.DataManagement
     */
    @Override
    public ServiceData removeNamedReferenceFromDataset(
            com.teamcenter.services.loose.core._2007_09.DataManagement.RemoveNamedReferenceFromDatasetInfo[] input)
    {    		
    	// The only method on DATAMANAGEMENT_200709_PORT_NAME that returns plain ServiceData
    	// besides loadObjects. It sends the RemoveNamedReferenceFromDatasetInfo array unchanged.
    	try
	    {
	    	restSender.pushRequestId();	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.removeNamedReferenceFromDataset" );
		    	String portName = DATAMANAGEMENT_200709_PORT_NAME;
		    	String opName = "removeNamedReferenceFromDataset";
	
		    	Object[] params = new Object[1];
				params[0] = input;
								
				ServiceData ret = (ServiceData)restSender
		               .invoke3(portName, opName, params, com.teamcenter.services.loose.core._2007_09.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.removeNamedReferenceFromDataset" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}      
    }
    
    /**
     * @see com.teamcenter.services.loose.core._2007_09.DataManagement
     */
    @Override
    public com.teamcenter.services.loose.core._2007_09.DataManagement.ExpandGRMRelationsResponse2 expandGRMRelationsForPrimary(
            com.teamcenter.soa.client.model.ModelObject[] primaryObjects,
            com.teamcenter.services.loose.core._2007_09.DataManagement.ExpandGRMRelationsPref2 expItemRev) 
    {    			
    	// This overload of expandGRMRelationsForPrimary takes ExpandGRMRelationsPref2 and casts to
    	// ExpandGRMRelationsResponse2. The parameter types alone select it over the earlier
    	// version at compile time.
    	try
	    {
	    	restSender.pushRequestId();	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.expandGRMRelationsForPrimary" );
		    	String portName = DATAMANAGEMENT_200709_PORT_NAME;
		    	String opName = "expandGRMRelationsForPrimary";
	
		    	Object[] params = new Object[2];
				params[0] = primaryObjects;
				params[1] = expItemRev;
								
				// The cast target and the interface class both come from the package paired with
				// DATAMANAGEMENT_200709_PORT_NAME, unlike the earlier overload's pair.
				com.teamcenter.services.loose.core._2007_09.DataManagement.ExpandGRMRelationsResponse2 ret = (com.teamcenter.services.loose.core._2007_09.DataManagement.ExpandGRMRelationsResponse2)restSender
		               .invoke3(portName, opName, params, com.teamcenter.services.loose.core._2007_09.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.expandGRMRelationsForPrimary" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}
    }

    /**
     * @see com.teamcenter.services.loose.core._2007_09.DataManagement
     */
    @Override
    public com.teamcenter.services.loose.core._2007_09.DataManagement.ExpandGRMRelationsResponse2 expandGRMRelationsForSecondary(
            com.teamcenter.soa.client.model.ModelObject[] secondaryObjects,
            com.teamcenter.services.loose.core._2007_09.DataManagement.ExpandGRMRelationsPref2 expItemRev)
    {    		
    	// Mirrors the Primary overload above with secondaryObjects at index 0. Both versions on
    	// this port share ExpandGRMRelationsResponse2 as the cast target.
    	try
	    {
	    	restSender.pushRequestId();	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.expandGRMRelationsForSecondary" );
		    	String portName = DATAMANAGEMENT_200709_PORT_NAME;
		    	String opName = "expandGRMRelationsForSecondary";
	
		    	Object[] params = new Object[2];
				params[0] = secondaryObjects;
				params[1] = expItemRev;
								
				com.teamcenter.services.loose.core._2007_09.DataManagement.ExpandGRMRelationsResponse2 ret = (com.teamcenter.services.loose.core._2007_09.DataManagement.ExpandGRMRelationsResponse2)restSender
		               .invoke3(portName, opName, params, com.teamcenter.services.loose.core._2007_09.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.expandGRMRelationsForSecondary" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}      
    }

    /**
     * @see com.teamcenter.services.loose.core._2007_09.DataManagement
     */
    @Override
    public ServiceData loadObjects(
            java.lang.String[] uids)
	{    		
    	// Sends UID strings rather than ModelObjects. With caching off, removeAllObjects is called
    	// on the client data model right after the load returns, before the caller receives the
    	// ServiceData.
    	try
	    {
	    	restSender.pushRequestId();	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.loadObjects" );
		    	String portName = DATAMANAGEMENT_200709_PORT_NAME;
		    	String opName = "loadObjects";
	
		    	Object[] params = new Object[1];
				params[0] = uids;
								
				ServiceData ret = (ServiceData)restSender
		               .invoke3(portName, opName, params, com.teamcenter.services.loose.core._2007_09.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.loadObjects" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}        
	}
    
	/**
     * @see com.teamcenter.services.loose.core._2007_12.DataManagement
     */
	@Override
	public ServiceData createAlternateIdentifiers(com.teamcenter.services.loose.core._2007_12.DataManagement.AlternateIdentifiersInput[] input)
	{
		// ret starts as null and is assigned inside the try. Every path either returns the value
		// assigned from invoke3 or throws, so this initial null is never returned on its own.
		ServiceData ret = null;
	         
		try
	    {
	    	restSender.pushRequestId();
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.createAlternateIdentifiers" );
		    	String portName = DATAMANAGEMENT_200712_PORT_NAME;     
		    	String opName = "createAlternateIdentifiers";
	
		    	Object[] params = new Object[1];
				params[0] = input;
				
		    	// The same cast to ServiceData as the other ServiceData methods. Only the earlier
		    	// declaration of ret differs from them.
		    	ret =  ( ServiceData ) restSender
		               .invoke3(portName, opName, params, com.teamcenter.services.loose.core._2007_12.DataManagement.class);
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.createAlternateIdentifiers" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}        	    		
	}
	     
	/**
     * @see com.teamcenter.services.loose.core._2007_12.DataManagement
     */
	@Override
	public com.teamcenter.services.loose.core._2007_12.DataManagement.ListAlternateIdDisplayRulesResponse listAlternateIdDisplayRules(com.teamcenter.services.loose.core._2007_12.DataManagement.ListAlternateIdDisplayRulesInfo input)
	{
		// Like createAlternateIdentifiers, ret is declared before the try. Here the input is a
		// single ListAlternateIdDisplayRulesInfo struct, not an array.
		com.teamcenter.services.loose.core._2007_12.DataManagement.ListAlternateIdDisplayRulesResponse ret = null;
		try
	    {
	    	restSender.pushRequestId();       	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.listAlternateIdDisplayRules" );
		    	String portName = DATAMANAGEMENT_200712_PORT_NAME;     
		    	String opName = "listAlternateIdDisplayRules";
	
		    	// A single struct still goes through a one-slot Object array, because invoke3
		    	// always takes its arguments as an array.
		    	Object[] params = new Object[1];
				params[0] = input;
				
		    	ret = (com.teamcenter.services.loose.core._2007_12.DataManagement.ListAlternateIdDisplayRulesResponse) restSender
		               .invoke3(portName, opName, params, com.teamcenter.services.loose.core._2007_12.DataManagement.class);
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.listAlternateIdDisplayRules" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}  
	}
	     
	/**
     * @see com.teamcenter.services.loose.core._2007_12.DataManagement
     */
	@Override
	public com.teamcenter.services.loose.core._2007_12.DataManagement.ValidateAlternateIdResponse validateAlternateIds(com.teamcenter.services.loose.core._2007_12.DataManagement.ValidateAlternateIdInput[] alternateIDsToValidate)
	{
		// Sends alternateIDsToValidate at index 0 and casts to ValidateAlternateIdResponse. The
		// null-initialized ret is replaced before any return.
		com.teamcenter.services.loose.core._2007_12.DataManagement.ValidateAlternateIdResponse ret = null;
		
		try
	    {
	    	restSender.pushRequestId();          	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.validateAlternateIds" );
		    	String portName = DATAMANAGEMENT_200712_PORT_NAME;     
		    	String opName = "validateAlternateIds";
	
		    	Object[] params = new Object[1];
				params[0] = alternateIDsToValidate;
				
		    	ret = (com.teamcenter.services.loose.core._2007_12.DataManagement.ValidateAlternateIdResponse) restSender
		               .invoke3(portName, opName, params, com.teamcenter.services.loose.core._2007_12.DataManagement.class);
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.validateAlternateIds" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}        	    		
	}

	/**
     * @see com.teamcenter.services.loose.core._2007_12.DataManagement
     */
	@Override
	public com.teamcenter.services.loose.core._2007_12.DataManagement.GetContextAndIdentifiersResponse getContextsAndIdentifierTypes(com.teamcenter.soa.client.model.ModelObject[] inputObjects)
	{
		// The ModelObject array of inputObjects is the only argument on
		// DATAMANAGEMENT_200712_PORT_NAME. The cast targets GetContextAndIdentifiersResponse.
		com.teamcenter.services.loose.core._2007_12.DataManagement.GetContextAndIdentifiersResponse ret = null;
		try
	    {
	    	restSender.pushRequestId();              	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.getContextsAndIdentifierTypes" );
		    	String portName = DATAMANAGEMENT_200712_PORT_NAME;     
		    	String opName = "getContextsAndIdentifierTypes";
	
		    	Object[] params = new Object[1];
				params[0] = inputObjects;
				
		    	ret = (com.teamcenter.services.loose.core._2007_12.DataManagement.GetContextAndIdentifiersResponse)restSender
		               .invoke3(portName, opName, params, com.teamcenter.services.loose.core._2007_12.DataManagement.class);
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.getContextsAndIdentifierTypes" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}        	    		
	}

	/**
     * @see com.teamcenter.services.loose.core._2008_05.DataManagement
     */
    @Override
    public ServiceData unloadObjects(
            com.teamcenter.soa.client.model.ModelObject[] objects)
	{    		
    	// The only method on DATAMANAGEMENT_200805_PORT_NAME. It sends the objects array and
    	// returns ServiceData, and removeAllObjects may still run afterwards depending on the
    	// cache option.
    	try
	    {
	    	restSender.pushRequestId();           	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.unloadObjects" );
		    	String portName = DATAMANAGEMENT_200805_PORT_NAME;
		    	String opName = "unloadObjects";
	
		    	Object[] params = new Object[1];
				params[0] = objects;
								
				ServiceData ret = (ServiceData)restSender
		               .invoke3(portName, opName, params, com.teamcenter.services.loose.core._2008_05.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.unloadObjects" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}        
	}

    /**
     * @see com.teamcenter.services.loose.core._2008_06.DataManagement
     */
    @Override
    public com.teamcenter.services.loose.core._2008_06.DataManagement.DisplayableSubBOsResponse findDisplayableSubBusinessObjects(
            com.teamcenter.services.loose.core._2008_06.DataManagement.BOWithExclusionIn[] bos) throws ServiceException
    {    	
    	
    	// Uses the ServiceException test before the cast. The same BOWithExclusionIn input type is
    	// reused by findDisplayableSubBusinessObjectsWithDisplayNames on
    	// DATAMANAGEMENT_201004_PORT_NAME.
    	try
	    {
	    	restSender.pushRequestId();           	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.findDisplayableSubBusinessObjects" );
		    	String portName = DATAMANAGEMENT_200806_PORT_NAME;
		    	String opName = "findDisplayableSubBusinessObjects";
	
		    	Object[] params = new Object[1];
				params[0] = bos;
								
		    	Object ret =  restSender
		               .invoke3(portName, opName, params, com.teamcenter.services.loose.core._2008_06.DataManagement.class );
		    	
		    	// Only a ServiceException instance is rethrown. Any other unexpected type reaches
		    	// the cast below and fails there with ClassCastException.
		    	if( ret instanceof com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException )
		        {
		            throw (com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException) ret;
		        }
		    	
		    	com.teamcenter.services.loose.core._2008_06.DataManagement.DisplayableSubBOsResponse displayableSubBusinessObjectsResp_r = (com.teamcenter.services.loose.core._2008_06.DataManagement.DisplayableSubBOsResponse) ret;
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.findDisplayableSubBusinessObjects" );
		    	
		    	return displayableSubBusinessObjectsResp_r;        
		}
		finally
		{
			restSender.popRequestId();
		}
    }
   
    /**
     * @see com.teamcenter.services.loose.core._2008_06.DataManagement
     */
    @Override
    public com.teamcenter.services.loose.core._2006_03.DataManagement.CreateDatasetsResponse createDatasets2(
            com.teamcenter.services.loose.core._2008_06.DataManagement.DatasetProperties2[] propertiesSet)
    {    	
    	
    	// Sends DatasetProperties2 through the interface class paired with
    	// DATAMANAGEMENT_200806_PORT_NAME, but casts to the CreateDatasetsResponse declared with
    	// the first createDatasets. The class passed to invoke3 therefore need not be the one that
    	// declares the response type.
    	try
	    {
	    	restSender.pushRequestId();           	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.createDatasets2" );
		    	String portName = DATAMANAGEMENT_200806_PORT_NAME;
		    	String opName = "createDatasets2";
	
		    	Object[] params = new Object[1];
				params[0] = propertiesSet;
								
		    	com.teamcenter.services.loose.core._2006_03.DataManagement.CreateDatasetsResponse ret =
		            	(com.teamcenter.services.loose.core._2006_03.DataManagement.CreateDatasetsResponse)restSender
		            	.invoke3(portName, opName, params, com.teamcenter.services.loose.core._2008_06.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.createDatasets2" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}
    }

    /**
     * @see com.teamcenter.services.loose.core._2008_06.DataManagement
     */
    @Override
    public com.teamcenter.services.loose.core._2008_06.DataManagement.GetItemAndRelatedObjectsResponse getItemAndRelatedObjects(
            com.teamcenter.services.loose.core._2008_06.DataManagement.GetItemAndRelatedObjectsInfo[] itemInfo)
    {    	
    	// The GetItemAndRelatedObjectsInfo array is sent at index 0. Related objects in the
    	// response are subject to the same removeAllObjects step when caching is off.
    	try
	    {
	    	restSender.pushRequestId();           	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.getItemAndRelatedObjects" );
		    	String portName = DATAMANAGEMENT_200806_PORT_NAME;
		    	String opName = "getItemAndRelatedObjects";
	
		    	Object[] params = new Object[1];
				params[0] = itemInfo;
								
		    	com.teamcenter.services.loose.core._2008_06.DataManagement.GetItemAndRelatedObjectsResponse ret = (com.teamcenter.services.loose.core._2008_06.DataManagement.GetItemAndRelatedObjectsResponse)restSender
		            	.invoke3(portName, opName, params, com.teamcenter.services.loose.core._2008_06.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.getItemAndRelatedObjects" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}  
    }
    
    /**
     * @see com.teamcenter.services.loose.core._2008_06.DataManagement
     */
    @Override
    public com.teamcenter.services.loose.core._2008_06.DataManagement.ReviseResponse2 revise2(
            com.teamcenter.services.loose.core._2008_06.DataManagement.ReviseInfo[] revInfo)
    {    	
    	// Takes a ReviseInfo array. Unlike revise, it does not declare ServiceException and does
    	// not test the result before casting it to ReviseResponse2.
    	try
	    {
	    	restSender.pushRequestId();           	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.revise2" );
		    	String portName = DATAMANAGEMENT_200806_PORT_NAME;
		    	String opName = "revise2";
	
		    	Object[] params = new Object[1];
				params[0] = revInfo;
								
		    	com.teamcenter.services.loose.core._2008_06.DataManagement.ReviseResponse2 ret = (com.teamcenter.services.loose.core._2008_06.DataManagement.ReviseResponse2)restSender
		            	.invoke3(portName, opName, params, com.teamcenter.services.loose.core._2008_06.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.revise2" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}  
    }

    /**
     * @see com.teamcenter.services.loose.core._2008_06.DataManagement
     */
    @Override
    public com.teamcenter.services.loose.core._2008_06.DataManagement.SaveAsNewItemResponse2 saveAsNewItem2(
            com.teamcenter.services.loose.core._2008_06.DataManagement.SaveAsNewItemInfo[] saveAsNewItemInfo)
    {    	
    	// Sends the SaveAsNewItemInfo array on DATAMANAGEMENT_200806_PORT_NAME. It has no
    	// ServiceException test, unlike saveAsNewItem on DATAMANAGEMENT_200701_PORT_NAME.
    	try
	    {
	    	restSender.pushRequestId();           	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.saveAsNewItem2" );
		    	String portName = DATAMANAGEMENT_200806_PORT_NAME;
		    	String opName = "saveAsNewItem2";
	
		    	Object[] params = new Object[1];
				params[0] = saveAsNewItemInfo;
								
		    	com.teamcenter.services.loose.core._2008_06.DataManagement.SaveAsNewItemResponse2 ret = (com.teamcenter.services.loose.core._2008_06.DataManagement.SaveAsNewItemResponse2)restSender
		            	.invoke3(portName, opName, params, com.teamcenter.services.loose.core._2008_06.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.saveAsNewItem2" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}  
    }

    /**
     * @see com.teamcenter.services.loose.core._2008_06.DataManagement
     */
    @Override
    public com.teamcenter.services.loose.core._2008_06.DataManagement.GetNextIdsResponse getNextIds(
            com.teamcenter.services.loose.core._2008_06.DataManagement.InfoForNextId[] input)
    {    	
    	// The InfoForNextId array is the only argument. Each call sends the whole array in one
    	// invoke3 request rather than one request per entry.
    	try
	    {
	    	restSender.pushRequestId();           	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.getNextIds" );
		    	String portName = DATAMANAGEMENT_200806_PORT_NAME;
		    	String opName = "getNextIds";
	
		    	Object[] params = new Object[1];
				params[0] = input;
								
		    	com.teamcenter.services.loose.core._2008_06.DataManagement.GetNextIdsResponse ret = (com.teamcenter.services.loose.core._2008_06.DataManagement.GetNextIdsResponse)restSender
		            	.invoke3(portName, opName, params, com.teamcenter.services.loose.core._2008_06.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.getNextIds" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}  
    }

    /**
     * @see com.teamcenter.services.loose.core._2008_06.DataManagement
     */
    @Override
    public com.teamcenter.services.loose.core._2008_06.DataManagement.GetNRPatternsWithCountersResponse getNRPatternsWithCounters(
            com.teamcenter.services.loose.core._2008_06.DataManagement.NRAttachInfo[] info)
    {    	
    	// Sends the NRAttachInfo array and casts to GetNRPatternsWithCountersResponse. The
    	// argument is passed by reference, so its contents are whatever the caller holds at the
    	// time of the call.
    	try
	    {
	    	restSender.pushRequestId();           	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.getNRPatternsWithCounters" );
		    	String portName = DATAMANAGEMENT_200806_PORT_NAME;
		    	String opName = "getNRPatternsWithCounters";
	
		    	Object[] params = new Object[1];
				params[0] = info;
								
		    	com.teamcenter.services.loose.core._2008_06.DataManagement.GetNRPatternsWithCountersResponse ret = (com.teamcenter.services.loose.core._2008_06.DataManagement.GetNRPatternsWithCountersResponse)restSender
		            	.invoke3(portName, opName, params, com.teamcenter.services.loose.core._2008_06.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.getNRPatternsWithCounters" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}  
    }
    
    /**
     * @see com.teamcenter.services.loose.core._2008_06.DataManagement
     */
    @Override
    public com.teamcenter.services.loose.core._2008_06.DataManagement.GetRevNRAttachResponse getRevNRAttachDetails(
            com.teamcenter.services.loose.core._2008_06.DataManagement.TypeAndItemRevInfo[] input)
    {  	  	 		    	
    	// The TypeAndItemRevInfo array goes at index 0. The result is cast to
    	// GetRevNRAttachResponse before the cache step.
    	try
	    {
	    	restSender.pushRequestId();           	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.getRevNRAttachDetails" );
		    	String portName = DATAMANAGEMENT_200806_PORT_NAME;
		    	String opName = "getRevNRAttachDetails";
	
		    	Object[] params = new Object[1];
				params[0] = input;
								
		    	com.teamcenter.services.loose.core._2008_06.DataManagement.GetRevNRAttachResponse ret = (com.teamcenter.services.loose.core._2008_06.DataManagement.GetRevNRAttachResponse)restSender
		            	.invoke3(portName, opName, params, com.teamcenter.services.loose.core._2008_06.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.getRevNRAttachDetails" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}  	    		    		
    }
    
    /**
     * @see com.teamcenter.services.loose.core._2008_06.DataManagement
     */
    @Override
    public com.teamcenter.services.loose.core._2008_06.DataManagement.CreateOrUpdateRelationsResponse createOrUpdateRelations(
            com.teamcenter.services.loose.core._2008_06.DataManagement.CreateOrUpdateRelationsInfo[] input,
            boolean pseudoRelations)
    {    			    		
    	// The struct array goes at index 0 and the pseudoRelations boolean, autoboxed to Boolean,
    	// at index 1.
    	try
	    {
	    	restSender.pushRequestId();           	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.createOrUpdateRelations" );
		    	String portName = DATAMANAGEMENT_200806_PORT_NAME;
		    	String opName = "createOrUpdateRelations";
	
		    	Object[] params = new Object[2];
				params[0] = input;
				params[1] = pseudoRelations;
												
		    	com.teamcenter.services.loose.core._2008_06.DataManagement.CreateOrUpdateRelationsResponse ret = (com.teamcenter.services.loose.core._2008_06.DataManagement.CreateOrUpdateRelationsResponse)restSender
		            	.invoke3(portName, opName, params, com.teamcenter.services.loose.core._2008_06.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.createOrUpdateRelations" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}  	    		    		
    }
    
    /**
     * @see com.teamcenter.services.loose.core._2008_06.DataManagement
     */
    @Override
    public com.teamcenter.services.loose.core._2008_06.DataManagement.CreateConnectionsResponse createConnections(
            com.teamcenter.services.loose.core._2008_06.DataManagement.ConnectionProperties[] connectionProps,
            com.teamcenter.soa.client.model.ModelObject container,
            java.lang.String relationName)
    {    			    		
    	// Three arguments in the same layout as createItems: the ConnectionProperties array, the
    	// container ModelObject and the relationName string.
    	try
	    {
	    	restSender.pushRequestId();           	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.createConnections" );
		    	String portName = DATAMANAGEMENT_200806_PORT_NAME;
		    	String opName = "createConnections";
	
		    	Object[] params = new Object[3];
				params[0] = connectionProps;
				params[1] = container;
				params[2] = relationName;
												
		    	com.teamcenter.services.loose.core._2008_06.DataManagement.CreateConnectionsResponse ret = (com.teamcenter.services.loose.core._2008_06.DataManagement.CreateConnectionsResponse)restSender
		            	.invoke3(portName, opName, params, com.teamcenter.services.loose.core._2008_06.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.createConnections" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}  	    		    		
    }
    
    /**
     * @see com.teamcenter.services.loose.core._2008_06.DataManagement
     */
    @Override
    public com.teamcenter.services.loose.core._2008_06.DataManagement.CreateOrUpdateGDELinksResponse createOrUpdateGDELinks(
            com.teamcenter.services.loose.core._2008_06.DataManagement.GDELinkInfo[] linkInfo)
    {    			    		
    	// Sends the GDELinkInfo array at index 0 on DATAMANAGEMENT_200806_PORT_NAME and casts to
    	// CreateOrUpdateGDELinksResponse.
    	try
	    {
	    	restSender.pushRequestId();           	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.createOrUpdateGDELinks" );
		    	String portName = DATAMANAGEMENT_200806_PORT_NAME;
		    	String opName = "createOrUpdateGDELinks";
	
		    	Object[] params = new Object[1];
				params[0] = linkInfo;
																
		    	com.teamcenter.services.loose.core._2008_06.DataManagement.CreateOrUpdateGDELinksResponse ret = (com.teamcenter.services.loose.core._2008_06.DataManagement.CreateOrUpdateGDELinksResponse)restSender
		            	.invoke3(portName, opName, params, com.teamcenter.services.loose.core._2008_06.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.createOrUpdateGDELinks" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}  	    		    		
    }
    
    /**
     * @see com.teamcenter.services.loose.core._2008_06.DataManagement
     */
    @Override
    public com.teamcenter.services.loose.core._2008_06.DataManagement.CreateOrUpdateItemElementsResponse createOrUpdateItemElements(
            com.teamcenter.services.loose.core._2008_06.DataManagement.ItemElementProperties[] propertiesSet)
    {    			    		
    	// The ItemElementProperties array is the only argument. The cast targets
    	// CreateOrUpdateItemElementsResponse from the same package as the interface class.
    	try
	    {
	    	restSender.pushRequestId();           	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.createOrUpdateItemElements" );
		    	String portName = DATAMANAGEMENT_200806_PORT_NAME;
		    	String opName = "createOrUpdateItemElements";
	
		    	Object[] params = new Object[1];
				params[0] = propertiesSet;
																
		    	com.teamcenter.services.loose.core._2008_06.DataManagement.CreateOrUpdateItemElementsResponse ret = (com.teamcenter.services.loose.core._2008_06.DataManagement.CreateOrUpdateItemElementsResponse)restSender
		            	.invoke3(portName, opName, params, com.teamcenter.services.loose.core._2008_06.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.createOrUpdateItemElements" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}  	    		    		
    }

    /**
     * @see com.teamcenter.services.loose.core._2008_06.DataManagement
     */
	@Override
	public com.teamcenter.services.loose.core._2008_06.DataManagement.CreateResponse createObjects(com.teamcenter.services.loose.core._2008_06.DataManagement.CreateIn[] inputs) throws ServiceException 
	{
    	// Declares ServiceException and tests for it before casting to CreateResponse.
    	// bulkCreateObjects, createRelateAndSubmitObjects2 and createObjectsInBulkAndRelate return
    	// this same CreateResponse type.
    	try
	    {
	    	restSender.pushRequestId();           	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.createObjects" );
		    	String portName = DATAMANAGEMENT_200806_PORT_NAME;
		    	String opName = "createObjects";
	
		    	Object[] params = new Object[1];
				params[0] = inputs;
																
		    	Object ret = restSender
		            	.invoke3(portName, opName, params, com.teamcenter.services.loose.core._2008_06.DataManagement.class );
		    	
		    	// A returned ServiceException stops the method here. removeAllObjects and markEnd
		    	// are skipped, and the finally still pops the request id.
		    	if( ret instanceof com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException )
		        {
		            throw (com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException) ret;
		        }
		    	
		    	com.teamcenter.services.loose.core._2008_06.DataManagement.CreateResponse createResp_r = (com.teamcenter.services.loose.core._2008_06.DataManagement.CreateResponse) ret;
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.createObjects" );
		    	
		    	return createResp_r;        
		}
		finally
		{
			restSender.popRequestId();
		}  	    		    	
	}

    /**
     * @see com.teamcenter.services.loose.core._2008_06.DataManagement
     */
	@Override
	public com.teamcenter.services.loose.core._2008_06.DataManagement.AddParticipantOutput addParticipants(com.teamcenter.services.loose.core._2008_06.DataManagement.AddParticipantInfo[] input)
	{
    	// Sends the AddParticipantInfo array and casts to AddParticipantOutput. removeParticipants
    	// below uses the same port with a Participants array and returns ServiceData.
    	try
	    {
	    	restSender.pushRequestId();           	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.addParticipants" );
		    	String portName = DATAMANAGEMENT_200806_PORT_NAME;
		    	String opName = "addParticipants";
	
		    	Object[] params = new Object[1];
				params[0] = input;
																
		    	com.teamcenter.services.loose.core._2008_06.DataManagement.AddParticipantOutput ret = (com.teamcenter.services.loose.core._2008_06.DataManagement.AddParticipantOutput)restSender
		            	.invoke3(portName, opName, params, com.teamcenter.services.loose.core._2008_06.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.addParticipants" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}  	    		    	
	}

    /**
     * @see com.teamcenter.services.loose.core._2008_06.DataManagement
     */
	@Override
	public ServiceData removeParticipants(com.teamcenter.services.loose.core._2008_06.DataManagement.Participants[] input)
	{
    	// The Participants array is the only argument. The result is returned as ServiceData
    	// without inspection.
    	try
	    {
	    	restSender.pushRequestId();           	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.removeParticipants" );
		    	String portName = DATAMANAGEMENT_200806_PORT_NAME;
		    	String opName = "removeParticipants";
	
		    	Object[] params = new Object[1];
				params[0] = input;
																
		    	ServiceData ret = (ServiceData)restSender
		            	.invoke3(portName, opName, params, com.teamcenter.services.loose.core._2008_06.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.removeParticipants" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}  	    		    	
	}

    /**
     * @see com.teamcenter.services.loose.core._2009_10.DataManagement
     */
	@Override
	public ServiceData setTableProperties(com.teamcenter.services.loose.core._2009_10.DataManagement.TableInfo[] tableProps)
	{
    	// The first method on DATAMANAGEMENT_200910_PORT_NAME. It sends the TableInfo array and
    	// returns ServiceData.
    	try
	    {
	    	restSender.pushRequestId();           	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.setTableProperties" );
		    	String portName = DATAMANAGEMENT_200910_PORT_NAME;
		    	String opName = "setTableProperties";
	
		    	Object[] params = new Object[1];
				params[0] = tableProps;
																
		    	ServiceData ret = (ServiceData)restSender
		            	.invoke3(portName, opName, params, com.teamcenter.services.loose.core._2009_10.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.setTableProperties" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}  	    		    	
	}

    /**
     * @see com.teamcenter.services.loose.core._2009_10.DataManagement
     */
	@Override
	public com.teamcenter.services.loose.core._2009_10.DataManagement.GetItemFromAttributeResponse getItemFromAttribute(com.teamcenter.services.loose.core._2009_10.DataManagement.GetItemFromAttributeInfo[] input,
                                                                                                                       int max,
                                                                                                                       com.teamcenter.services.loose.core._2007_01.DataManagement.GetItemFromIdPref prefs)
	{
    	// Shares its argument layout with getItemFromId: input array, max boxed to Integer, and
    	// prefs. Only the input struct type, port and response type differ.
    	try
	    {
	    	restSender.pushRequestId();           	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.getItemFromAttribute" );
		    	String portName = DATAMANAGEMENT_200910_PORT_NAME;
		    	String opName = "getItemFromAttribute";
	
		    	Object[] params = new Object[3];
				params[0] = input;
				params[1] = max;
				params[2] = prefs;
																
		    	com.teamcenter.services.loose.core._2009_10.DataManagement.GetItemFromAttributeResponse ret = (com.teamcenter.services.loose.core._2009_10.DataManagement.GetItemFromAttributeResponse)restSender
		            	.invoke3(portName, opName, params, com.teamcenter.services.loose.core._2009_10.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.getItemFromAttribute" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}  	    		    	
	}

    /**
     * @see com.teamcenter.services.loose.core._2009_10.DataManagement
     */
	@Override
	public com.teamcenter.services.loose.core._2009_10.DataManagement.GetTablePropertiesResponse getTableProperties(com.teamcenter.soa.client.model.ModelObject[] inputObjects)
	{
    	// Sends the ModelObject array at index 0 and casts to GetTablePropertiesResponse. The
    	// objects are not checked for null entries here.
    	try
	    {
	    	restSender.pushRequestId();           	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.getTableProperties" );
		    	String portName = DATAMANAGEMENT_200910_PORT_NAME;
		    	String opName = "getTableProperties";
	
		    	Object[] params = new Object[1];
				params[0] = inputObjects;
																
		    	com.teamcenter.services.loose.core._2009_10.DataManagement.GetTablePropertiesResponse ret = (com.teamcenter.services.loose.core._2009_10.DataManagement.GetTablePropertiesResponse)restSender
		            	.invoke3(portName, opName, params, com.teamcenter.services.loose.core._2009_10.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.getTableProperties" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}  	    		    	
	}

    /**
     * @see com.teamcenter.services.loose.core._2010_04.DataManagement
     */
	@Override
	public com.teamcenter.services.loose.core._2010_04.DataManagement.DisplayableSubBusinessObjectsResponse findDisplayableSubBusinessObjectsWithDisplayNames(com.teamcenter.services.loose.core._2008_06.DataManagement.BOWithExclusionIn[] input) throws ServiceException
	{
    	// Same input type as findDisplayableSubBusinessObjects, sent to
    	// DATAMANAGEMENT_201004_PORT_NAME. The ServiceException test runs before the cast to
    	// DisplayableSubBusinessObjectsResponse.
    	try
	    {
	    	restSender.pushRequestId();           	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.findDisplayableSubBusinessObjectsWithDisplayNames" );
		    	String portName = DATAMANAGEMENT_201004_PORT_NAME;
		    	String opName = "findDisplayableSubBusinessObjectsWithDisplayNames";
	
		    	Object[] params = new Object[1];
				params[0] = input;
																
		    	Object ret = restSender
		            	.invoke3(portName, opName, params, com.teamcenter.services.loose.core._2010_04.DataManagement.class );
		    	
		    	// This test is what turns a returned exception object into a thrown one. Without
		    	// it, the object would reach the cast below.
		    	if( ret instanceof com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException )
		        {
		            throw (com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException) ret;
		        }
		    	
		    	com.teamcenter.services.loose.core._2010_04.DataManagement.DisplayableSubBusinessObjectsResponse displaySubBO_r = (com.teamcenter.services.loose.core._2010_04.DataManagement.DisplayableSubBusinessObjectsResponse) ret;
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.findDisplayableSubBusinessObjectsWithDisplayNames" );
		    	
		    	return displaySubBO_r;        
		}
		finally
		{
			restSender.popRequestId();
		}  	    		    	
	}

    /**
     * @see com.teamcenter.services.loose.core._2010_04.DataManagement
     */
	@Override
	public com.teamcenter.services.loose.core._2010_04.DataManagement.GetAvailableBusinessObjectTypesResponse getAvailableTypesWithDisplayNames(com.teamcenter.services.loose.core._2007_06.DataManagement.BaseClassInput[] input)
	{
    	// Reuses the BaseClassInput array type of getAvailableTypes but casts to
    	// GetAvailableBusinessObjectTypesResponse from the interface paired with
    	// DATAMANAGEMENT_201004_PORT_NAME.
    	try
	    {
	    	restSender.pushRequestId();           	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.getAvailableTypesWithDisplayNames" );
		    	String portName = DATAMANAGEMENT_201004_PORT_NAME;
		    	String opName = "getAvailableTypesWithDisplayNames";
	
		    	Object[] params = new Object[1];
				params[0] = input;
																
		    	com.teamcenter.services.loose.core._2010_04.DataManagement.GetAvailableBusinessObjectTypesResponse ret = (com.teamcenter.services.loose.core._2010_04.DataManagement.GetAvailableBusinessObjectTypesResponse)restSender
		            	.invoke3(portName, opName, params, com.teamcenter.services.loose.core._2010_04.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.getAvailableTypesWithDisplayNames" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}  	    		    	
	}

    /**
     * @see com.teamcenter.services.loose.core._2010_04.DataManagement
     */
	@Override
	public com.teamcenter.services.loose.core._2010_04.DataManagement.CreateDatasetsResponse createDatasets(com.teamcenter.services.loose.core._2010_04.DataManagement.DatasetInfo[] input)
	{
    	// This createDatasets overload takes DatasetInfo. It uses the same opName and Monitor
    	// label as the first overload, and only the port constant and interface class separate
    	// them.
    	try
	    {
	    	restSender.pushRequestId();           	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.createDatasets" );
		    	String portName = DATAMANAGEMENT_201004_PORT_NAME;
		    	String opName = "createDatasets";
	
		    	Object[] params = new Object[1];
				params[0] = input;
																
		    	com.teamcenter.services.loose.core._2010_04.DataManagement.CreateDatasetsResponse ret = (com.teamcenter.services.loose.core._2010_04.DataManagement.CreateDatasetsResponse)restSender
		            	.invoke3(portName, opName, params, com.teamcenter.services.loose.core._2010_04.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.createDatasets" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}  	    		    	
	}

    /**
     * @see com.teamcenter.services.loose.core._2010_04.DataManagement
     */
	@Override
	public com.teamcenter.services.loose.core._2010_04.DataManagement.GetDatasetCreationRelatedInfoResponse2 getDatasetCreationRelatedInfo2(String input, com.teamcenter.soa.client.model.ModelObject referenceObject)
	{
    	// The type name string goes at index 0 and referenceObject at index 1. This is the same
    	// order as getDatasetCreationRelatedInfo, but the cast is to
    	// GetDatasetCreationRelatedInfoResponse2.
    	try
	    {
	    	restSender.pushRequestId();           	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.getDatasetCreationRelatedInfo2" );
		    	String portName = DATAMANAGEMENT_201004_PORT_NAME;
		    	String opName = "getDatasetCreationRelatedInfo2";
	
		    	Object[] params = new Object[2];
				params[0] = input;
				params[1] = referenceObject;
																
		    	com.teamcenter.services.loose.core._2010_04.DataManagement.GetDatasetCreationRelatedInfoResponse2 ret = (com.teamcenter.services.loose.core._2010_04.DataManagement.GetDatasetCreationRelatedInfoResponse2)restSender
		            	.invoke3(portName, opName, params, com.teamcenter.services.loose.core._2010_04.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.getDatasetCreationRelatedInfo2" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}  	    		    	
	}

    /**
     * @see com.teamcenter.services.loose.core._2010_04.DataManagement
     */
	@Override
	@Deprecated
	public com.teamcenter.services.loose.core._2010_04.DataManagement.LocalizedPropertyValuesList getLocalizedProperties(com.teamcenter.services.loose.core._2010_04.DataManagement.PropertyInfo[] input)
	{
    	// Marked @Deprecated. It sends the PropertyInfo array and casts to
    	// LocalizedPropertyValuesList. getLocalizedProperties2 sends the same input type to
    	// DATAMANAGEMENT_201507_PORT_NAME.
    	try
	    {
	    	restSender.pushRequestId();           	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.getLocalizedProperties" );
		    	String portName = DATAMANAGEMENT_201004_PORT_NAME;
		    	String opName = "getLocalizedProperties";
	
		    	Object[] params = new Object[1];
				params[0] = input;
																
		    	com.teamcenter.services.loose.core._2010_04.DataManagement.LocalizedPropertyValuesList ret = (com.teamcenter.services.loose.core._2010_04.DataManagement.LocalizedPropertyValuesList)restSender
		            	.invoke3(portName, opName, params, com.teamcenter.services.loose.core._2010_04.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.getLocalizedProperties" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}  	    		    	
	}

    /**
     * @see com.teamcenter.services.loose.core._2010_04.DataManagement
     */
	@Override
	@Deprecated
	public com.teamcenter.services.loose.core._2010_04.DataManagement.LocalizableStatusResponse isPropertyLocalizable(com.teamcenter.services.loose.core._2010_04.DataManagement.LocalizableStatusInput[] input) throws ServiceException
	{
    	// Marked @Deprecated and uses the ServiceException test. The LocalizableStatusInput array
    	// is the only argument.
    	try
	    {
	    	restSender.pushRequestId();           	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.isPropertyLocalizable" );
		    	String portName = DATAMANAGEMENT_201004_PORT_NAME;
		    	String opName = "isPropertyLocalizable";
	
		    	Object[] params = new Object[1];
				params[0] = input;
																
		    	Object ret = restSender
		            	.invoke3(portName, opName, params, com.teamcenter.services.loose.core._2010_04.DataManagement.class );
		    	
		    	// The same rethrow step as the other ServiceException methods. The thrown object
		    	// is the one invoke3 returned.
		    	if( ret instanceof com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException )
		        {
		            throw (com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException) ret;
		        }
		    	
		    	com.teamcenter.services.loose.core._2010_04.DataManagement.LocalizableStatusResponse localizedStatusResp_r = (com.teamcenter.services.loose.core._2010_04.DataManagement.LocalizableStatusResponse) ret;
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.isPropertyLocalizable" );
		    	
		    	return localizedStatusResp_r;        
		}
		finally
		{
			restSender.popRequestId();
		}  	    		    	
	}

    /**
     * @see com.teamcenter.services.loose.core._2010_04.DataManagement
     */
	@Override
	public ServiceData setLocalizedProperties(com.teamcenter.services.loose.core._2010_04.DataManagement.LocalizedPropertyValuesInfo info)
	{
    	// Takes a single LocalizedPropertyValuesInfo. setLocalizedPropertyValues below sends an
    	// array of the same type under a different operation name.
    	try
	    {
	    	restSender.pushRequestId();           	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.setLocalizedProperties" );
		    	String portName = DATAMANAGEMENT_201004_PORT_NAME;
		    	String opName = "setLocalizedProperties";
	
		    	Object[] params = new Object[1];
				params[0] = info;
																
		    	ServiceData ret = (ServiceData)restSender
		            	.invoke3(portName, opName, params, com.teamcenter.services.loose.core._2010_04.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.setLocalizedProperties" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}  	    		    	
	}

    /**
     * @see com.teamcenter.services.loose.core._2010_04.DataManagement
     */
	@Override
	public ServiceData setLocalizedPropertyValues(com.teamcenter.services.loose.core._2010_04.DataManagement.LocalizedPropertyValuesInfo[] infos)
	{
    	// Sends an array of LocalizedPropertyValuesInfo. Each element has the type that
    	// setLocalizedProperties sends alone.
    	try
	    {
	    	restSender.pushRequestId();           	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.setLocalizedPropertyValues" );
		    	String portName = DATAMANAGEMENT_201004_PORT_NAME;
		    	String opName = "setLocalizedPropertyValues";
	
		    	Object[] params = new Object[1];
				params[0] = infos;
																
		    	ServiceData ret = (ServiceData)restSender
		            	.invoke3(portName, opName, params, com.teamcenter.services.loose.core._2010_04.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.setLocalizedPropertyValues" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}  	    		    	
	}
    
    /**
     * @see com.teamcenter.services.loose.core._2010_09.DataManagement
     */
    @Override
    public com.teamcenter.services.loose.core._2010_09.DataManagement.SetPropertyResponse setProperties(com.teamcenter.services.loose.core._2010_09.DataManagement.PropInfo[] info,String[] properties)
    {
    	// The second setProperties overload: a PropInfo array at index 0 and a String array of
    	// property names at index 1, on DATAMANAGEMENT_201009_PORT_NAME, cast to
    	// SetPropertyResponse.
    	try
	    {
	    	restSender.pushRequestId();           	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.setProperties" );
		    	String portName = DATAMANAGEMENT_201009_PORT_NAME;
		    	String opName = "setProperties";
	
		    	Object[] params = new Object[2];
				params[0] = info;
				params[1] = properties;
																
		    	com.teamcenter.services.loose.core._2010_09.DataManagement.SetPropertyResponse ret = (com.teamcenter.services.loose.core._2010_09.DataManagement.SetPropertyResponse)restSender
		            	.invoke3(portName, opName, params, com.teamcenter.services.loose.core._2010_09.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.setProperties" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}  	    		   
    }
    
    /**
     * @see com.teamcenter.services.loose.core._2010_09.DataManagement
     */
    @Override
    public com.teamcenter.services.loose.core._2010_09.DataManagement.VerifyExtensionResponse verifyExtension(com.teamcenter.services.loose.core._2010_09.DataManagement.VerifyExtensionInfo[] inputs)
    {
    	// Sends the VerifyExtensionInfo array on DATAMANAGEMENT_201009_PORT_NAME and casts to
    	// VerifyExtensionResponse.
    	try
	    {
	    	restSender.pushRequestId();           	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.verifyExtension" );
		    	String portName = DATAMANAGEMENT_201009_PORT_NAME;
		    	String opName = "verifyExtension";
	
		    	Object[] params = new Object[1];
				params[0] = inputs;
																
		    	com.teamcenter.services.loose.core._2010_09.DataManagement.VerifyExtensionResponse ret = (com.teamcenter.services.loose.core._2010_09.DataManagement.VerifyExtensionResponse)restSender
		            	.invoke3(portName, opName, params, com.teamcenter.services.loose.core._2010_09.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.verifyExtension" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}  	    		   
    }
   
    /**
     * @see com.teamcenter.services.loose.core._2010_09.DataManagement
     */
    @Override
    public com.teamcenter.services.loose.core._2010_09.DataManagement.CreateOrUpdateStaticTableDataResponse createOrUpdateStaticTableData(com.teamcenter.services.loose.core._2010_09.DataManagement.StaticTableInfo structInfo,com.teamcenter.services.loose.core._2010_09.DataManagement.RowData[] rows)
    {
    	// A single StaticTableInfo struct goes at index 0 and the RowData array at index 1. The
    	// rows are passed by reference, as the caller holds them.
    	try
	    {
	    	restSender.pushRequestId();           	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.createOrUpdateStaticTableData" );
		    	String portName = DATAMANAGEMENT_201009_PORT_NAME;
		    	String opName = "createOrUpdateStaticTableData";
	
		    	Object[] params = new Object[2];
				params[0] = structInfo;
				params[1] = rows;
																
		    	com.teamcenter.services.loose.core._2010_09.DataManagement.CreateOrUpdateStaticTableDataResponse ret = (com.teamcenter.services.loose.core._2010_09.DataManagement.CreateOrUpdateStaticTableDataResponse)restSender
		            	.invoke3(portName, opName, params, com.teamcenter.services.loose.core._2010_09.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.createOrUpdateStaticTableData" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}  	    		   
    }
    
    /**
     * @see com.teamcenter.services.loose.core._2010_09.DataManagement
     */
    @Override
    public com.teamcenter.services.loose.core._2010_09.DataManagement.EventTypesResponse getEventTypes(com.teamcenter.services.loose.core._2010_09.DataManagement.EventObject[] eventObjects)
    {
    	// Sends the EventObject array and casts to EventTypesResponse. Nothing here filters or
    	// checks the event objects.
    	try
	    {
	    	restSender.pushRequestId();           	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.getEventTypes" );
		    	String portName = DATAMANAGEMENT_201009_PORT_NAME;
		    	String opName = "getEventTypes";
	
		    	Object[] params = new Object[1];
				params[0] = eventObjects;
																
		    	com.teamcenter.services.loose.core._2010_09.DataManagement.EventTypesResponse ret = (com.teamcenter.services.loose.core._2010_09.DataManagement.EventTypesResponse)restSender
		            	.invoke3(portName, opName, params, com.teamcenter.services.loose.core._2010_09.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.getEventTypes" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}  	    		   
    }
    
    /**
     * @see com.teamcenter.services.loose.core._2010_09.DataManagement
     */
    @Override
    public com.teamcenter.services.loose.core._2010_09.DataManagement.PostEventResponse postEvent(com.teamcenter.services.loose.core._2010_09.DataManagement.PostEventObjectProperties[] inputs,String plmEvent) throws ServiceException
    {
    	// Two arguments, the PostEventObjectProperties array and the plmEvent string, followed by
    	// the ServiceException test before the cast to PostEventResponse.
    	try
	    {
	    	restSender.pushRequestId();           	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.postEvent" );
		    	String portName = DATAMANAGEMENT_201009_PORT_NAME;
		    	String opName = "postEvent";
	
		    	Object[] params = new Object[2];
				params[0] = inputs;
				params[1] = plmEvent;
																
		    	Object ret = restSender
		    		.invoke3(portName, opName, params, com.teamcenter.services.loose.core._2010_09.DataManagement.class );

		    	// A ServiceException returned for this event call is thrown here, and the cache
		    	// step is skipped.
		    	if( ret instanceof com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException )
		        {
		            throw (com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException) ret;
		        }
		    	
		    	com.teamcenter.services.loose.core._2010_09.DataManagement.PostEventResponse postEventResponse_r = (com.teamcenter.services.loose.core._2010_09.DataManagement.PostEventResponse) ret;
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.postEvent" );
		    	
		    	return postEventResponse_r;        
		}
		finally
		{
			restSender.popRequestId();
		}  	    		   
    }
    
    /**
     * @see com.teamcenter.services.loose.core._2010_09.DataManagement
     */
    @Override
    public com.teamcenter.services.loose.core._2010_09.DataManagement.StaticTableDataResponse getStaticTableData(com.teamcenter.soa.client.model.ModelObject inputObject)
    {
    	// Sends one ModelObject, not an array, at index 0 and casts to StaticTableDataResponse.
    	try
	    {
	    	restSender.pushRequestId();           	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.getStaticTableData" );
		    	String portName = DATAMANAGEMENT_201009_PORT_NAME;
		    	String opName = "getStaticTableData";
	
		    	Object[] params = new Object[1];
				params[0] = inputObject;
																
		    	com.teamcenter.services.loose.core._2010_09.DataManagement.StaticTableDataResponse ret = (com.teamcenter.services.loose.core._2010_09.DataManagement.StaticTableDataResponse)restSender
		            	.invoke3(portName, opName, params, com.teamcenter.services.loose.core._2010_09.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.getStaticTableData" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}  	    		   
    }
    
    /**
     * @see com.teamcenter.services.loose.core._2011_06.DataManagement
     * 
     * @deprecated
     * This operation is deprecated.
     */
    @Override
    @Deprecated
    public com.teamcenter.services.loose.core._2011_06.DataManagement.SaveAsObjectsResponse saveAsObjects(com.teamcenter.services.loose.core._2011_06.DataManagement.SaveAsIn[] inputs) throws ServiceException
    {
    	// Marked @Deprecated and uses the ServiceException test. The SaveAsIn array is the only
    	// argument on DATAMANAGEMENT_201106_PORT_NAME.
    	try
	    {
	    	restSender.pushRequestId();           	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.saveAsObjects" );
		    	String portName = DATAMANAGEMENT_201106_PORT_NAME;
		    	String opName = "saveAsObjects";
	
		    	Object[] params = new Object[1];
				params[0] = inputs;
																
		    	Object ret = restSender
		    		.invoke3(portName, opName, params, com.teamcenter.services.loose.core._2011_06.DataManagement.class );

		    	// This check comes before the SaveAsObjectsResponse cast, so only non-exception
		    	// results are cast.
		    	if( ret instanceof com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException )
		        {
		            throw (com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException) ret;
		        }
		    	
		    	com.teamcenter.services.loose.core._2011_06.DataManagement.SaveAsObjectsResponse saveAsObjectsResponse_r = (com.teamcenter.services.loose.core._2011_06.DataManagement.SaveAsObjectsResponse) ret;
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.saveAsObjects" );
		    	
		    	return saveAsObjectsResponse_r;        
		}
		finally
		{
			restSender.popRequestId();
		}  	    		   
    }
    
    /**
     * @see com.teamcenter.services.loose.core._2011_06.DataManagement
     * 
     * @deprecated
     * This operation is deprecated.
     */
    @Override
    @Deprecated
    public com.teamcenter.services.loose.core._2011_06.DataManagement.TraceabilityReportOutput getTraceReport(com.teamcenter.services.loose.core._2011_06.DataManagement.TraceabilityInfoInput input)
    {
    	// Takes one TraceabilityInfoInput struct on DATAMANAGEMENT_201106_PORT_NAME. The later
    	// getTraceReport overload takes an array of TraceabilityInfoInput1 on
    	// DATAMANAGEMENT_201210_PORT_NAME under the same operation name and Monitor label.
    	try
	    {
	    	restSender.pushRequestId();           	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.getTraceReport" );
		    	String portName = DATAMANAGEMENT_201106_PORT_NAME;
		    	String opName = "getTraceReport";
	
		    	Object[] params = new Object[1];
				params[0] = input;
																
		    	com.teamcenter.services.loose.core._2011_06.DataManagement.TraceabilityReportOutput ret = (com.teamcenter.services.loose.core._2011_06.DataManagement.TraceabilityReportOutput)restSender
		            	.invoke3(portName, opName, params, com.teamcenter.services.loose.core._2011_06.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.getTraceReport" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}  	    		   
    }
    
    /**
     * @see com.teamcenter.services.loose.core._2011_06.DataManagement
     */
    @Override
    public com.teamcenter.services.loose.core._2011_06.DataManagement.ValidateRevIdsResponse validateRevIds(com.teamcenter.services.loose.core._2011_06.DataManagement.ValidateRevIdsInfo[] inputs)
    {
    	// Sends the ValidateRevIdsInfo array and casts to ValidateRevIdsResponse. It does not test
    	// for a returned ServiceException.
    	try
	    {
	    	restSender.pushRequestId();           	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.validateRevIds" );
		    	String portName = DATAMANAGEMENT_201106_PORT_NAME;
		    	String opName = "validateRevIds";
	
		    	Object[] params = new Object[1];
				params[0] = inputs;
																
		    	com.teamcenter.services.loose.core._2011_06.DataManagement.ValidateRevIdsResponse ret = (com.teamcenter.services.loose.core._2011_06.DataManagement.ValidateRevIdsResponse)restSender
		            	.invoke3(portName, opName, params, com.teamcenter.services.loose.core._2011_06.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.validateRevIds" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}  	    		   
    }
    
    /**
     * @see com.teamcenter.services.loose.core._2012_02.DataManagement
     */
    @Override
    public com.teamcenter.services.loose.core._2012_02.DataManagement.ValidationResponse validateIdValue(com.teamcenter.services.loose.core._2008_06.DataManagement.CreateIn[] inputs)
    {
    	// Reuses the CreateIn array type of createObjects as input, but sends it to
    	// validateIdValue on DATAMANAGEMENT_201202_PORT_NAME and casts to ValidationResponse.
    	try
	    {
	    	restSender.pushRequestId();           	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.validateIdValue" );
		    	String portName = DATAMANAGEMENT_201202_PORT_NAME;
		    	String opName = "validateIdValue";
	
		    	Object[] params = new Object[1];
				params[0] = inputs;
																
		    	com.teamcenter.services.loose.core._2012_02.DataManagement.ValidationResponse ret = (com.teamcenter.services.loose.core._2012_02.DataManagement.ValidationResponse)restSender
		            	.invoke3(portName, opName, params, com.teamcenter.services.loose.core._2012_02.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.validateIdValue" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}  	    		   
    }
    
    /**
     * @see com.teamcenter.services.loose.core._2012_02.DataManagement
     */
    @Override
    public com.teamcenter.services.loose.core._2008_06.DataManagement.CreateResponse bulkCreateObjects(com.teamcenter.services.loose.core._2012_02.DataManagement.BulkCreIn[] inputs)
    {
    	// Sends BulkCreIn entries through the interface class paired with
    	// DATAMANAGEMENT_201202_PORT_NAME and casts to the CreateResponse type returned by
    	// createObjects.
    	try
	    {
	    	restSender.pushRequestId();           	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.bulkCreateObjects" );
		    	String portName = DATAMANAGEMENT_201202_PORT_NAME;
		    	String opName = "bulkCreateObjects";
	
		    	Object[] params = new Object[1];
				params[0] = inputs;
																
		    	com.teamcenter.services.loose.core._2008_06.DataManagement.CreateResponse ret = (com.teamcenter.services.loose.core._2008_06.DataManagement.CreateResponse)restSender
		            	.invoke3(portName, opName, params, com.teamcenter.services.loose.core._2012_02.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.bulkCreateObjects" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}  	    		   
    }
    
    /**
     * @see com.teamcenter.services.loose.core._2012_02.DataManagement
     */
    @Override
    public com.teamcenter.services.loose.core._2012_02.DataManagement.WhereUsedResponse whereUsed(com.teamcenter.services.loose.core._2012_02.DataManagement.WhereUsedInputData[] inputs,com.teamcenter.services.loose.core._2012_02.DataManagement.WhereUsedConfigParameters configParamaters)
    {
    	// The second whereUsed overload, with an input array at index 0 and a config parameters
    	// struct at index 1. It shares the opName and Monitor label with the four-argument version
    	// on DATAMANAGEMENT_200701_PORT_NAME.
    	try
	    {
	    	restSender.pushRequestId();           	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.whereUsed" );
		    	String portName = DATAMANAGEMENT_201202_PORT_NAME;
		    	String opName = "whereUsed";
	
		    	Object[] params = new Object[2];
				params[0] = inputs;
				params[1] = configParamaters;
				
		    	com.teamcenter.services.loose.core._2012_02.DataManagement.WhereUsedResponse ret = (com.teamcenter.services.loose.core._2012_02.DataManagement.WhereUsedResponse)restSender
		            	.invoke3(portName, opName, params, com.teamcenter.services.loose.core._2012_02.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.whereUsed" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}  	    		   
    }
    
    /**
     * @see com.teamcenter.services.loose.core._2012_09.DataManagement
     * @deprecated
     * This operation is deprecated.
     */
    @Override
    @Deprecated
    public com.teamcenter.services.loose.core._2011_06.DataManagement.SaveAsObjectsResponse saveAsObjectAndRelate(com.teamcenter.services.loose.core._2011_06.DataManagement.SaveAsIn[] inputs,com.teamcenter.services.loose.core._2012_09.DataManagement.RelateInfoIn[] relateInputs)
    {
    	// Two arrays in order: the SaveAsIn inputs and the RelateInfoIn entries. The cast target
    	// is the SaveAsObjectsResponse type also returned by saveAsObjects.
    	try
	    {
	    	restSender.pushRequestId();           	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.saveAsObjectAndRelate" );
		    	String portName = DATAMANAGEMENT_201209_PORT_NAME;
		    	String opName = "saveAsObjectAndRelate";
	
		    	Object[] params = new Object[2];
				params[0] = inputs;
				params[1] = relateInputs;
				
		    	com.teamcenter.services.loose.core._2011_06.DataManagement.SaveAsObjectsResponse ret = (com.teamcenter.services.loose.core._2011_06.DataManagement.SaveAsObjectsResponse)restSender
		            	.invoke3(portName, opName, params, com.teamcenter.services.loose.core._2012_09.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.saveAsObjectAndRelate" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}  	    		   
    }
    /**
     * @see com.teamcenter.services.loose.core._2012_10.DataManagement
     */
    @Override
    public com.teamcenter.services.loose.core._2012_10.DataManagement.GetDatasetTypesWithFileExtensionResponse getDatasetTypesWithFileExtension(String[] filenames) throws ServiceException
    {
    	// Sends the filenames array and uses the ServiceException test before casting to
    	// GetDatasetTypesWithFileExtensionResponse.
    	try
	    {
	    	restSender.pushRequestId();           	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.getDatasetTypesWithFileExtension" );
		    	String portName = DATAMANAGEMENT_201210_PORT_NAME;
		    	String opName = "getDatasetTypesWithFileExtension";
	
		    	Object[] params = new Object[1];
				params[0] = filenames;
				
				Object ret = restSender
		    		.invoke3(portName, opName, params, com.teamcenter.services.loose.core._2012_10.DataManagement.class );

		    	// As in the other throwing methods, the request id is still popped when this
		    	// branch throws.
		    	if( ret instanceof com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException )
		        {
		            throw (com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException) ret;
		        }
		    	
				com.teamcenter.services.loose.core._2012_10.DataManagement.GetDatasetTypesWithFileExtensionResponse datasetNames_r = (com.teamcenter.services.loose.core._2012_10.DataManagement.GetDatasetTypesWithFileExtensionResponse) ret;
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.getDatasetTypesWithFileExtension" );
		    	
		    	return datasetNames_r;        
		}
		finally
		{
			restSender.popRequestId();
		}  	    		   
    
    }
    
    /**
     * @see com.teamcenter.services.loose.core._2012_10.DataManagement
     */
    @Override
    @Deprecated
    public com.teamcenter.services.loose.core._2012_10.DataManagement.TraceabilityReportOutput1 getTraceReport(com.teamcenter.services.loose.core._2012_10.DataManagement.TraceabilityInfoInput1[] inputs)
    {
    	// An array overload of getTraceReport on DATAMANAGEMENT_201210_PORT_NAME. It shares its
    	// opName and Monitor label with the single-struct version and casts to
    	// TraceabilityReportOutput1.
    	try
	    {
	    	restSender.pushRequestId();           	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.getTraceReport" );
		    	String portName = DATAMANAGEMENT_201210_PORT_NAME;
		    	String opName = "getTraceReport";
	
		    	Object[] params = new Object[1];
				params[0] = inputs;
																
		    	com.teamcenter.services.loose.core._2012_10.DataManagement.TraceabilityReportOutput1 ret = (com.teamcenter.services.loose.core._2012_10.DataManagement.TraceabilityReportOutput1)restSender
		            	.invoke3(portName, opName, params, com.teamcenter.services.loose.core._2012_10.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.getTraceReport" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}  	    		   
    }

    /**
     * @see com.teamcenter.services.loose.core._2012_10.DataManagement
    */
    @Override
    public ServiceData refreshObjects2(ModelObject[] objects, boolean refreshLocalDataset) 
    {
    	// The objects array goes at index 0 and refreshLocalDataset, autoboxed to Boolean, at
    	// index 1. The result is returned as ServiceData.
    	try
	    {
	    	restSender.pushRequestId();           	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.refreshObjects2" );
		    	String portName = DATAMANAGEMENT_201210_PORT_NAME;
		    	String opName = "refreshObjects2";
	
		    	Object[] params = new Object[2];
				params[0] = objects;
				params[1] = refreshLocalDataset;
																
		    	ServiceData ret = (ServiceData)restSender
		            	.invoke3(portName, opName, params, com.teamcenter.services.loose.core._2012_10.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.refreshObjects2" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}
    }  	    		   
   
    /**
     * @see com.teamcenter.services.loose.core._2013_05.DataManagement
     */
    @Override
    public com.teamcenter.services.loose.core._2013_05.DataManagement.GetPasteRelationsResponse getPasteRelations(com.teamcenter.services.loose.core._2013_05.DataManagement.GetPasteRelationsInputData[] inputData) 
    {
    	// The first method on DATAMANAGEMENT_201305_PORT_NAME. It sends the
    	// GetPasteRelationsInputData array, and getPasteRelations2 later sends the same input type
    	// to DATAMANAGEMENT_201410_PORT_NAME.
    	try
	    {
	    	restSender.pushRequestId();           	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.getPasteRelations" );
		    	String portName = DATAMANAGEMENT_201305_PORT_NAME;
		    	String opName = "getPasteRelations";
	
		    	Object[] params = new Object[1];
				params[0] = inputData;
																
		    	com.teamcenter.services.loose.core._2013_05.DataManagement.GetPasteRelationsResponse ret = (com.teamcenter.services.loose.core._2013_05.DataManagement.GetPasteRelationsResponse)restSender
		            	.invoke3(portName, opName, params, com.teamcenter.services.loose.core._2013_05.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.getPasteRelations" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}  
    }	
    /**
     * @see com.teamcenter.services.loose.core._2013_05.DataManagement
     */
    @Override
    public com.teamcenter.services.loose.core._2013_05.DataManagement.ReviseObjectsResponse reviseObjects(com.teamcenter.services.loose.core._2013_05.DataManagement.ReviseIn[] inputs) 
    {
    	// Sends the ReviseIn array at index 0 and casts to ReviseObjectsResponse. It has no
    	// ServiceException test, unlike revise.
    	try
	    {
	    	restSender.pushRequestId();           	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.reviseObjects" );
		    	String portName = DATAMANAGEMENT_201305_PORT_NAME;
		    	String opName = "reviseObjects";
	
		    	Object[] params = new Object[1];
				params[0] = inputs;
																
		    	com.teamcenter.services.loose.core._2013_05.DataManagement.ReviseObjectsResponse ret = (com.teamcenter.services.loose.core._2013_05.DataManagement.ReviseObjectsResponse)restSender
		            	.invoke3(portName, opName, params, com.teamcenter.services.loose.core._2013_05.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.reviseObjects" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}  
    }
    
    /**
     * @see com.teamcenter.services.loose.core._2013_05.DataManagement
     */
    @Override
    public com.teamcenter.services.loose.core._2013_05.DataManagement.ValidateValuesResponse validateValues(com.teamcenter.services.loose.core._2013_05.DataManagement.ValidateInput[] inputs) 
    {
    	// The ValidateInput array is the only argument, and the result is cast to
    	// ValidateValuesResponse.
    	try
	    {
	    	restSender.pushRequestId();           	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.validateValues" );
		    	String portName = DATAMANAGEMENT_201305_PORT_NAME;
		    	String opName = "validateValues";
	
		    	Object[] params = new Object[1];
				params[0] = inputs;
																
		    	com.teamcenter.services.loose.core._2013_05.DataManagement.ValidateValuesResponse ret = (com.teamcenter.services.loose.core._2013_05.DataManagement.ValidateValuesResponse)restSender
		            	.invoke3(portName, opName, params, com.teamcenter.services.loose.core._2013_05.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.validateValues" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}  
    }
    
    /**
     * @see com.teamcenter.services.loose.core._2013_05.DataManagement
     */
    @Override
    public com.teamcenter.services.loose.core._2013_05.DataManagement.GetChildrenResponse getChildren(com.teamcenter.services.loose.core._2013_05.DataManagement.GetChildrenInputData[] inputData) 
    {
    	// Sends the GetChildrenInputData array. With caching off, removeAllObjects runs after the
    	// children are returned.
    	try
	    {
	    	restSender.pushRequestId();           	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.getChildren" );
		    	String portName = DATAMANAGEMENT_201305_PORT_NAME;
		    	String opName = "getChildren";
	
		    	Object[] params = new Object[1];
				params[0] = inputData;
																
		    	com.teamcenter.services.loose.core._2013_05.DataManagement.GetChildrenResponse ret = (com.teamcenter.services.loose.core._2013_05.DataManagement.GetChildrenResponse)restSender
		            	.invoke3(portName, opName, params, com.teamcenter.services.loose.core._2013_05.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.getChildren" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}  
    }
    
    /**
     * @see com.teamcenter.services.loose.core._2013_05.DataManagement
     */
    @Override
    public com.teamcenter.services.loose.core._2013_05.DataManagement.SubTypeNamesResponse getSubTypeNames(com.teamcenter.services.loose.core._2013_05.DataManagement.SubTypeNamesInput[] inputData) 
    {
    	// Sends the SubTypeNamesInput array on DATAMANAGEMENT_201305_PORT_NAME and casts to
    	// SubTypeNamesResponse.
    	try
	    {
	    	restSender.pushRequestId();           	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.getSubTypeNames" );
		    	String portName = DATAMANAGEMENT_201305_PORT_NAME;
		    	String opName = "getSubTypeNames";
	
		    	Object[] params = new Object[1];
				params[0] = inputData;
																
		    	com.teamcenter.services.loose.core._2013_05.DataManagement.SubTypeNamesResponse ret = (com.teamcenter.services.loose.core._2013_05.DataManagement.SubTypeNamesResponse)restSender
		            	.invoke3(portName, opName, params, com.teamcenter.services.loose.core._2013_05.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.getSubTypeNames" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}  
    }
    
    /**
     * @see com.teamcenter.services.loose.core._2013_05.DataManagement
     */
    @Override
    public com.teamcenter.services.loose.core._2013_05.DataManagement.GenerateNextValuesResponse generateNextValues(com.teamcenter.services.loose.core._2013_05.DataManagement.GenerateNextValuesIn[] inputData) 
    {
    	// The GenerateNextValuesIn array is the only argument. generateNextValuesForProperties
    	// returns the same GenerateNextValuesResponse type from a different port.
    	try
	    {
	    	restSender.pushRequestId();           	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.generateNextValues" );
		    	String portName = DATAMANAGEMENT_201305_PORT_NAME;
		    	String opName = "generateNextValues";
	
		    	Object[] params = new Object[1];
				params[0] = inputData;
																
		    	com.teamcenter.services.loose.core._2013_05.DataManagement.GenerateNextValuesResponse ret = (com.teamcenter.services.loose.core._2013_05.DataManagement.GenerateNextValuesResponse)restSender
		            	.invoke3(portName, opName, params, com.teamcenter.services.loose.core._2013_05.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.generateNextValues" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}  
    }
    
    /**
     * @see com.teamcenter.services.loose.core._2014_06.DataManagement
     */
    @Override
    public com.teamcenter.services.loose.core._2014_06.DataManagement.TraceabilityReportOutput2 getTraceReport2(com.teamcenter.services.loose.core._2012_10.DataManagement.TraceabilityInfoInput1[] inputIds)
    {
    	// Takes the TraceabilityInfoInput1 array type used by the array getTraceReport, but sends
    	// it to getTraceReport2 on DATAMANAGEMENT_201406_PORT_NAME and casts to
    	// TraceabilityReportOutput2.
    	try
	    {
	    	restSender.pushRequestId();           	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.getTraceReport2" );
		    	String portName = DATAMANAGEMENT_201406_PORT_NAME;
		    	String opName = "getTraceReport2";
	
		    	Object[] params = new Object[1];
				params[0] = inputIds;
																
		    	com.teamcenter.services.loose.core._2014_06.DataManagement.TraceabilityReportOutput2 ret = (com.teamcenter.services.loose.core._2014_06.DataManagement.TraceabilityReportOutput2)restSender
		            	.invoke3(portName, opName, params, com.teamcenter.services.loose.core._2014_06.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.getTraceReport2" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}  
    }
    
    /**
     * @see com.teamcenter.services.loose.core._2014_06.DataManagement
     */
    @Override
    public com.teamcenter.services.loose.core._2014_06.DataManagement.TraceabilityReportOutputLegacy getTraceReportLegacy(com.teamcenter.services.loose.core._2011_06.DataManagement.TraceabilityInfoInput input)
    {
    	// Takes the single TraceabilityInfoInput struct used by the first getTraceReport and sends
    	// it on DATAMANAGEMENT_201406_PORT_NAME, casting to TraceabilityReportOutputLegacy.
    	try
	    {
	    	restSender.pushRequestId();           	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.getTraceReportLegacy" );
		    	String portName = DATAMANAGEMENT_201406_PORT_NAME;
		    	String opName = "getTraceReportLegacy";
	
		    	Object[] params = new Object[1];
				params[0] = input;
				
				
		    	com.teamcenter.services.loose.core._2014_06.DataManagement.TraceabilityReportOutputLegacy ret = (com.teamcenter.services.loose.core._2014_06.DataManagement.TraceabilityReportOutputLegacy)restSender
		            	.invoke3(portName, opName, params, com.teamcenter.services.loose.core._2014_06.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.getTraceReportLegacy" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}  
    }
    
    /**
     * @see com.teamcenter.services.loose.core._2014_10.DataManagement
     */
    @Override
    public ServiceData addChildren(com.teamcenter.services.loose.core._2014_10.DataManagement.ChildrenInputData[] inputData)
    {
    	// Sends the ChildrenInputData array and returns ServiceData. removeChildren below sends
    	// the same input type under a different operation name.
    	try
	    {
	    	restSender.pushRequestId();           	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.addChildren" );
		    	String portName = DATAMANAGEMENT_201410_PORT_NAME;
		    	String opName = "addChildren";
	
		    	Object[] params = new Object[1];
				params[0] = inputData;
				
				
		    	ServiceData ret = (ServiceData)restSender
		            	.invoke3(portName, opName, params, com.teamcenter.services.loose.core._2014_10.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.addChildren" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}  
    }
    
    
    /**
     * Sends the GetPasteRelationsInputData array type used by getPasteRelations, but on
     * DATAMANAGEMENT_201410_PORT_NAME, and casts to GetPasteRelationsResponse2.
     */
    @Override
	public com.teamcenter.services.loose.core._2014_10.DataManagement.GetPasteRelationsResponse2 getPasteRelations2(
			   com.teamcenter.services.loose.core._2013_05.DataManagement.GetPasteRelationsInputData[] inputData)
    {
    	try
	    {
	    	restSender.pushRequestId();           	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.getPasteRelations2" );
		    	String portName = DATAMANAGEMENT_201410_PORT_NAME;
		    	String opName = "getPasteRelations2";
	
		    	Object[] params = new Object[1];
				params[0] = inputData;			
				
		    	com.teamcenter.services.loose.core._2014_10.DataManagement.GetPasteRelationsResponse2 ret = (com.teamcenter.services.loose.core._2014_10.DataManagement.GetPasteRelationsResponse2)restSender
		            	.invoke3(portName, opName, params, com.teamcenter.services.loose.core._2014_10.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.getPasteRelations2" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}  
    }
    
    
    /**
     * @see com.teamcenter.services.loose.core._2014_10.DataManagement
     */
    @Override
    public ServiceData removeChildren(com.teamcenter.services.loose.core._2014_10.DataManagement.ChildrenInputData[] inputData)
    {
    	// The same ChildrenInputData array as addChildren, on the same port. Only the opName
    	// string and the Monitor label separate the two.
    	try
	    {
	    	restSender.pushRequestId();           	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.removeChildren" );
		    	String portName = DATAMANAGEMENT_201410_PORT_NAME;
		    	String opName = "removeChildren";
	
		    	Object[] params = new Object[1];
				params[0] = inputData;
				
		    	ServiceData ret = (ServiceData)restSender
		            	.invoke3(portName, opName, params, com.teamcenter.services.loose.core._2014_10.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.removeChildren" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}  
    }
    
    /**
     * @see com.teamcenter.services.loose.core._2014_10.DataManagement
     */
    @Override
    public com.teamcenter.services.loose.core._2014_10.DataManagement.GenerateIdsResponse generateIdsUsingIDGenerationRules(com.teamcenter.services.loose.core._2014_10.DataManagement.GenerateIdInput[] inputData)
    {
    	// Sends the GenerateIdInput array and casts to GenerateIdsResponse from the interface
    	// paired with DATAMANAGEMENT_201410_PORT_NAME.
    	try
	    {
	    	restSender.pushRequestId();           	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.generateIdsUsingIDGenerationRules" );
		    	String portName = DATAMANAGEMENT_201410_PORT_NAME;
		    	String opName = "generateIdsUsingIDGenerationRules";
	
		    	Object[] params = new Object[1];
				params[0] = inputData;
				
				
		    	com.teamcenter.services.loose.core._2014_10.DataManagement.GenerateIdsResponse ret = (com.teamcenter.services.loose.core._2014_10.DataManagement.GenerateIdsResponse)restSender
		            	.invoke3(portName, opName, params, com.teamcenter.services.loose.core._2014_10.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.generateIdsUsingIDGenerationRules" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}  
    }
    
    /**
     * @see com.teamcenter.services.loose.core._2014_10.DataManagement
     */
    @Override
	public com.teamcenter.services.loose.core._2014_10.DataManagement.GetDeepCopyDataResponse getDeepCopyData(com.teamcenter.services.loose.core._2014_10.DataManagement.DeepCopyDataInput[] inputs)
	
    {
    	// This getDeepCopyData takes a DeepCopyDataInput array. The overload on
    	// DATAMANAGEMENT_201507_PORT_NAME takes a single DeepCopyDataInput and shares this opName
    	// and Monitor label.
    	try
	    {
	    	restSender.pushRequestId();           	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.getDeepCopyData" );
		    	String portName = DATAMANAGEMENT_201410_PORT_NAME;
		    	String opName = "getDeepCopyData";
	
		    	Object[] params = new Object[1];
				params[0] = inputs;
				
		    	com.teamcenter.services.loose.core._2014_10.DataManagement.GetDeepCopyDataResponse ret = (com.teamcenter.services.loose.core._2014_10.DataManagement.GetDeepCopyDataResponse)restSender
		            	.invoke3(portName, opName, params, com.teamcenter.services.loose.core._2014_10.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.getDeepCopyData" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}  
    }
    
    /**
     * @see com.teamcenter.services.loose.core._2014_10.DataManagement
     * 
     */
    @Override
    public com.teamcenter.services.loose.core._2011_06.DataManagement.SaveAsObjectsResponse saveAsObjectsAndRelate(com.teamcenter.services.loose.core._2014_10.DataManagement.SaveAsIn[] input,com.teamcenter.services.loose.core._2012_09.DataManagement.RelateInfoIn[] relations)
    {
    	// The SaveAsIn array goes at index 0 and the RelateInfoIn array at index 1. The cast is to
    	// the same SaveAsObjectsResponse returned by saveAsObjects and saveAsObjectAndRelate.
    	try
	    {
	    	restSender.pushRequestId();           	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.saveAsObjectsAndRelate" );
		    	String portName = DATAMANAGEMENT_201410_PORT_NAME;
		    	String opName = "saveAsObjectsAndRelate";
	
		    	Object[] params = new Object[2];
				params[0] = input;
				params[1] = relations;
				
		    	com.teamcenter.services.loose.core._2011_06.DataManagement.SaveAsObjectsResponse ret = (com.teamcenter.services.loose.core._2011_06.DataManagement.SaveAsObjectsResponse)restSender
		            	.invoke3(portName, opName, params, com.teamcenter.services.loose.core._2014_10.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.saveAsObjectsAndRelate" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}  
    }
   
    /**
     * @see com.teamcenter.services.loose.core._2014_10.DataManagement
     * 
     */
    @Override
    public ServiceData pruneNamedReferences(ModelObject[] inputs)
    {
    	// Sends a ModelObject array at index 0 and returns ServiceData without inspecting it.
    	try
	    {
	    	restSender.pushRequestId();           	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.pruneNamedReferences" );
		    	String portName = DATAMANAGEMENT_201410_PORT_NAME;
		    	String opName = "pruneNamedReferences";
	
		    	Object[] params = new Object[1];
				params[0] = inputs;
				
		    	ServiceData ret = (ServiceData)restSender
		            	.invoke3(portName, opName, params, com.teamcenter.services.loose.core._2014_10.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.pruneNamedReferences" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}  
    }
    
    /**
     * @see com.teamcenter.services.loose.core._2015_07.DataManagement
     */
    @Override
    public com.teamcenter.services.loose.core._2015_07.DataManagement.LocalizedPropertyValuesResponse getLocalizedProperties2(com.teamcenter.services.loose.core._2010_04.DataManagement.PropertyInfo[] infos)
    {
    	// Sends the PropertyInfo array type of getLocalizedProperties to
    	// DATAMANAGEMENT_201507_PORT_NAME and casts to LocalizedPropertyValuesResponse.
    	try
	    {
	    	restSender.pushRequestId();           	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.getLocalizedProperties2" );
		    	String portName = DATAMANAGEMENT_201507_PORT_NAME;
		    	String opName = "getLocalizedProperties2";
	
		    	Object[] params = new Object[1];
				params[0] = infos;
				
		    	com.teamcenter.services.loose.core._2015_07.DataManagement.LocalizedPropertyValuesResponse ret = (com.teamcenter.services.loose.core._2015_07.DataManagement.LocalizedPropertyValuesResponse)restSender
		            	.invoke3(portName, opName, params, com.teamcenter.services.loose.core._2015_07.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.getLocalizedProperties2" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		}  
    }
    
    /**
     * @see com.teamcenter.services.loose.core._2015_07.DataManagement
     */
	@Override
	public com.teamcenter.services.loose.core._2015_07.DataManagement.CreatableSubBONamesResponse getCreatbleSubBuisnessObjectNames(com.teamcenter.services.loose.core._2015_07.DataManagement.CreatableSubBONamesInput[] input)
	{
		 // Sends the CreatableSubBONamesInput array. The Monitor label and opName repeat the
		 // method's spelling, so renaming the method needs all three updated to keep the marks and
		 // the operation aligned.
		 try
		    {
		    	restSender.pushRequestId();           	
		    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.getCreatbleSubBuisnessObjectNames" );
			    	String portName = DATAMANAGEMENT_201507_PORT_NAME;
			    	String opName = "getCreatbleSubBuisnessObjectNames";
		
			    	Object[] params = new Object[1];
					params[0] = input;
					
			    	com.teamcenter.services.loose.core._2015_07.DataManagement.CreatableSubBONamesResponse ret = (com.teamcenter.services.loose.core._2015_07.DataManagement.CreatableSubBONamesResponse)restSender
			            	.invoke3(portName, opName, params, com.teamcenter.services.loose.core._2015_07.DataManagement.class );
			    	
			    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
			    	{
			    		localConnection.getClientDataModel().removeAllObjects();
			    	}
			    	
			    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.getCreatbleSubBuisnessObjectNames" );
			    	
			    	return ret;        
			}
			finally
			{
				restSender.popRequestId();
			} 
	}

	/**
     * @see com.teamcenter.services.loose.core._2015_07.DataManagement
     */
	@Override
	public com.teamcenter.services.loose.core._2015_07.DataManagement.GetDeepCopyDataResponse getDeepCopyData(com.teamcenter.services.loose.core._2015_07.DataManagement.DeepCopyDataInput input)
	{
		 // The single-struct overload of getDeepCopyData. One DeepCopyDataInput is placed at index
		 // 0 and the result is cast to this port's GetDeepCopyDataResponse.
		 try
		    {
		    	restSender.pushRequestId();           	
		    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.getDeepCopyData" );
			    	String portName = DATAMANAGEMENT_201507_PORT_NAME;
			    	String opName = "getDeepCopyData";
		
			    	Object[] params = new Object[1];
					params[0] = input;
					
			    	com.teamcenter.services.loose.core._2015_07.DataManagement.GetDeepCopyDataResponse ret = (com.teamcenter.services.loose.core._2015_07.DataManagement.GetDeepCopyDataResponse)restSender
			            	.invoke3(portName, opName, params, com.teamcenter.services.loose.core._2015_07.DataManagement.class );
			    	
			    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
			    	{
			    		localConnection.getClientDataModel().removeAllObjects();
			    	}
			    	
			    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.getDeepCopyData" );
			    	
			    	return ret;        
			}
			finally
			{
				restSender.popRequestId();
			} 
		
	}

	/**
    * @see com.teamcenter.services.loose.core._2015_07.DataManagement
    */
	@Override
	public com.teamcenter.services.loose.core._2013_05.DataManagement.GenerateNextValuesResponse generateNextValuesForProperties(com.teamcenter.services.loose.core._2015_07.DataManagement.PropertyNamingruleInfo[] inputs)
	{
		 // Sends PropertyNamingruleInfo entries on DATAMANAGEMENT_201507_PORT_NAME but casts to
		 // the GenerateNextValuesResponse returned by generateNextValues.
		 try
		    {
		    	restSender.pushRequestId();           	
		    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.generateNextValuesForProperties" );
			    	String portName = DATAMANAGEMENT_201507_PORT_NAME;
			    	String opName = "generateNextValuesForProperties";
		
			    	Object[] params = new Object[1];
					params[0] = inputs;
					
			    	com.teamcenter.services.loose.core._2013_05.DataManagement.GenerateNextValuesResponse ret = (com.teamcenter.services.loose.core._2013_05.DataManagement.GenerateNextValuesResponse)restSender
			            	.invoke3(portName, opName, params, com.teamcenter.services.loose.core._2015_07.DataManagement.class );
			    	
			    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
			    	{
			    		localConnection.getClientDataModel().removeAllObjects();
			    	}
			    	
			    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.generateNextValuesForProperties" );
			    	
			    	return ret;        
			}
			finally
			{
				restSender.popRequestId();
			} 
	}

	/**
    * @see com.teamcenter.services.loose.core._2015_07.DataManagement
    */
	@Override
	public com.teamcenter.services.loose.core._2015_07.DataManagement.DomainOfObjectOrTypeResponse getDomainOfObjectOrType(com.teamcenter.services.loose.core._2015_07.DataManagement.GetDomainInput[] inputs)
	{
		 // Sends the GetDomainInput array and casts to DomainOfObjectOrTypeResponse. The inputs
		 // are not checked here.
		 try
		    {
		    	restSender.pushRequestId();           	
		    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.getDomainOfObjectOrType" );
			    	String portName = DATAMANAGEMENT_201507_PORT_NAME;
			    	String opName = "getDomainOfObjectOrType";
		
			    	Object[] params = new Object[1];
					params[0] = inputs;
					
			    	com.teamcenter.services.loose.core._2015_07.DataManagement.DomainOfObjectOrTypeResponse ret = (com.teamcenter.services.loose.core._2015_07.DataManagement.DomainOfObjectOrTypeResponse)restSender
			            	.invoke3(portName, opName, params, com.teamcenter.services.loose.core._2015_07.DataManagement.class );
			    	
			    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
			    	{
			    		localConnection.getClientDataModel().removeAllObjects();
			    	}
			    	
			    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.getDomainOfObjectOrType" );
			    	
			    	return ret;        
			}
			finally
			{
				restSender.popRequestId();
			} 
	}

	/**
    * @see com.teamcenter.services.loose.core._2015_07.DataManagement
    */
	@Override
	public com.teamcenter.services.loose.core._2008_06.DataManagement.CreateResponse createRelateAndSubmitObjects2(com.teamcenter.services.loose.core._2015_07.DataManagement.CreateIn2[] inputs)
	{
		 // Sends the CreateIn2 array and casts to the CreateResponse type shared with
		 // createObjects. It does not test for a returned ServiceException.
		 try
		    {
		    	restSender.pushRequestId();           	
		    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.createRelateAndSubmitObjects2" );
			    	String portName = DATAMANAGEMENT_201507_PORT_NAME;
			    	String opName = "createRelateAndSubmitObjects2";
		
			    	Object[] params = new Object[1];
					params[0] = inputs;
					
			    	com.teamcenter.services.loose.core._2008_06.DataManagement.CreateResponse ret = (com.teamcenter.services.loose.core._2008_06.DataManagement.CreateResponse)restSender
			            	.invoke3(portName, opName, params, com.teamcenter.services.loose.core._2015_07.DataManagement.class );
			    	
			    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
			    	{
			    		localConnection.getClientDataModel().removeAllObjects();
			    	}
			    	
			    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.createRelateAndSubmitObjects2" );
			    	
			    	return ret;        
			}
			finally
			{
				restSender.popRequestId();
			} 
	}
	
	/**
     * @see com.teamcenter.services.loose.core._2015_10.DataManagement
     * 
     */

	@Override
	public com.teamcenter.services.loose.core._2015_10.DataManagement.ReassignParticipantResponse reassignParticipants(com.teamcenter.services.loose.core._2015_10.DataManagement.ReassignParticipantInfo[] participants)
	{
		 // The only method on DATAMANAGEMENT_201510_PORT_NAME. It sends the
		 // ReassignParticipantInfo array and casts to ReassignParticipantResponse.
		 try
		    {
		    	restSender.pushRequestId();           	
		    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.reassignParticipants" );
			    	String portName = DATAMANAGEMENT_201510_PORT_NAME;
			    	String opName = "reassignParticipants";
		
			    	Object[] params = new Object[1];
					params[0] = participants;
					
					com.teamcenter.services.loose.core._2015_10.DataManagement.ReassignParticipantResponse ret = (com.teamcenter.services.loose.core._2015_10.DataManagement.ReassignParticipantResponse)restSender
			            	.invoke3(portName, opName, params, com.teamcenter.services.loose.core._2015_10.DataManagement.class );
			    	
			    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
			    	{
			    		localConnection.getClientDataModel().removeAllObjects();
			    	}
			    	
			    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.reassignParticipants" );
			    	
			    	return ret;        
			}
			finally
			{
				restSender.popRequestId();
			} 
	}
	
     
	/**
     * @see com.teamcenter.services.loose.core._2016_05.DataManagement
     * 
     */	
	
	@Override
	public com.teamcenter.services.loose.core._2016_05.DataManagement.GenerateContextSpecificIDsResponse generateContextSpecificIDs(com.teamcenter.services.loose.core._2016_05.DataManagement.GenerateContextIDsInput[] contexIDs)
	{
		 // Sends the GenerateContextIDsInput array at index 0 and casts to
		 // GenerateContextSpecificIDsResponse.
		 try
		    {
		    	restSender.pushRequestId();           	
		    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.generateContextSpecificIDs" );
			    	String portName = DATAMANAGEMENT_201605_PORT_NAME;
			    	String opName = "generateContextSpecificIDs";
		
			    	Object[] params = new Object[1];
					params[0] = contexIDs;
					
					com.teamcenter.services.loose.core._2016_05.DataManagement.GenerateContextSpecificIDsResponse ret = (com.teamcenter.services.loose.core._2016_05.DataManagement.GenerateContextSpecificIDsResponse)restSender
			            	.invoke3(portName, opName, params, com.teamcenter.services.loose.core._2016_05.DataManagement.class );
			    	
			    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
			    	{
			    		localConnection.getClientDataModel().removeAllObjects();
			    	}
			    	
			    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.generateContextSpecificIDs" );
			    	
			    	return ret;        
			}
			finally
			{
				restSender.popRequestId();
			} 
	}

	/**
     * @see com.teamcenter.services.loose.core._2016_05.DataManagement
     * 
     */
	
	@Override
	public ServiceData resetContextID(String[] UIDs) 
	{
		 // Sends the UIDs string array and returns ServiceData. Like loadObjects, it works from
		 // UID strings rather than ModelObjects.
		 try
		    {
		    	restSender.pushRequestId();           	
		    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.resetContextID" );
			    	String portName = DATAMANAGEMENT_201605_PORT_NAME;
			    	String opName = "resetContextID";
		
			    	Object[] params = new Object[1];
					params[0] = UIDs;
					
					ServiceData ret = (ServiceData)restSender
			            	.invoke3(portName, opName, params, com.teamcenter.services.loose.core._2016_05.DataManagement.class );
			    	
			    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
			    	{
			    		localConnection.getClientDataModel().removeAllObjects();
			    	}
			    	
			    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.resetContextID" );
			    	
			    	return ret;        
			}
			finally
			{
				restSender.popRequestId();
			} 
	}

	/**
     * @see com.teamcenter.services.loose.core._2016_05.DataManagement
     * 
     */
	
	@Override
	public com.teamcenter.services.loose.core._2016_05.DataManagement.SetPropsAndDetectOverwriteResponse setPropertiesAndDetectOverwrite(com.teamcenter.services.loose.core._2016_05.DataManagement.PropData[] properties,
			Map<String, String[]> options) 
	{
		 // The PropData array goes at index 0 and the options map from String to String[] at index
		 // 1. The map is passed by reference and not copied here.
		 try
		    {
		    	restSender.pushRequestId();           	
		    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.setPropertiesAndDetectOverwrite" );
			    	String portName = DATAMANAGEMENT_201605_PORT_NAME;
			    	String opName = "setPropertiesAndDetectOverwrite";
		
			    	Object[] params = new Object[2];
					params[0] = properties;
					params[1] = options;					
					
					com.teamcenter.services.loose.core._2016_05.DataManagement.SetPropsAndDetectOverwriteResponse ret = (com.teamcenter.services.loose.core._2016_05.DataManagement.SetPropsAndDetectOverwriteResponse)restSender
			            	.invoke3(portName, opName, params, com.teamcenter.services.loose.core._2016_05.DataManagement.class );
			    	
			    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
			    	{
			    		localConnection.getClientDataModel().removeAllObjects();
			    	}
			    	
			    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.setPropertiesAndDetectOverwrite" );
			    	
			    	return ret;        
			}
			finally
			{
				restSender.popRequestId();
			} 
	}
	
	/**
     * @see com.teamcenter.services.loose.core._2016_09.DataManagement
     * 
     */
	
	@Override
	public com.teamcenter.services.loose.core._2016_09.DataManagement.CreateAttachResponse createAttachAndSubmitObjects(com.teamcenter.services.loose.core._2015_07.DataManagement.CreateIn2[] input) 
	{
		// The only method on DATAMANAGEMENT_201609_PORT_NAME. It sends the CreateIn2 array type
		// used by createRelateAndSubmitObjects2 and casts to CreateAttachResponse.
		try
	    {
	    	restSender.pushRequestId();           	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.createAttachAndSubmitObjects" );
		    	String portName = DATAMANAGEMENT_201609_PORT_NAME;
		    	String opName = "createAttachAndSubmitObjects";
	
		    	Object[] params = new Object[1];
				params[0] = input;
				
				com.teamcenter.services.loose.core._2016_09.DataManagement.CreateAttachResponse ret = (com.teamcenter.services.loose.core._2016_09.DataManagement.CreateAttachResponse)restSender
		            	.invoke3(portName, opName, params, com.teamcenter.services.loose.core._2016_09.DataManagement.class );
		    	
		    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
		    	{
		    		localConnection.getClientDataModel().removeAllObjects();
		    	}
		    	
		    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.createAttachAndSubmitObjects" );
		    	
		    	return ret;        
		}
		finally
		{
			restSender.popRequestId();
		} 
		
	}
 
	
	/**
     * @see com.teamcenter.services.loose.core._2018_06.DataManagement
     * 
     */
	
	@Override
	public com.teamcenter.services.loose.core._2008_06.DataManagement.CreateResponse createObjectsInBulkAndRelate(com.teamcenter.services.loose.core._2018_06.DataManagement.CreateIn3[] input) throws ServiceException 
	{
	 // The only method on DATAMANAGEMENT_201806_PORT_NAME. It sends the CreateIn3 array, tests for
	 // a returned ServiceException, and then casts to the CreateResponse type shared with
	 // createObjects.
	 try
	    {
	    	restSender.pushRequestId();           	
	    	Monitor.markStart( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.createObjectsInBulkAndRelate" );
		    	String portName = DATAMANAGEMENT_201806_PORT_NAME;
		    	String opName = "createObjectsInBulkAndRelate";
	
		    	Object[] params = new Object[1];
				params[0] = input;
				
		    	Object ret = restSender
			            	.invoke3(portName, opName, params, com.teamcenter.services.loose.core._2018_06.DataManagement.class );
			    	
		    	// A ServiceException returned here is thrown before the cast and the cache step.
		    	// The finally block still pops the request id.
		    	if( ret instanceof com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException )
		        {
		            throw (com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException) ret;
		        }
		    	
		    	com.teamcenter.services.loose.core._2008_06.DataManagement.CreateResponse createResp_r = (com.teamcenter.services.loose.core._2008_06.DataManagement.CreateResponse) ret;
			    	
			    	if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals("true"))
			    	{
			    		localConnection.getClientDataModel().removeAllObjects();
			    	}
			    	
			    	Monitor.markEnd( "com.teamcenter.services.loose.core.DataManagementRestBindingStub.createObjectsInBulkAndRelate" );
			    	
			    	return createResp_r;  
		}
		finally
	    {
			restSender.popRequestId();
		}
	
	}

}
