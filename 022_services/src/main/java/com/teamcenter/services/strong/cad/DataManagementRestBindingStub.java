/*
 * Sends each CAD data-management operation of the inherited service to a server port through the
 * connection's Sender. The port constant is picked by the interface version of the operation's
 * argument types. Every operation runs the same steps: push a request id, mark a monitor start,
 * and call invoke3 with the port, the operation name, the arguments packed into an Object array
 * and the versioned interface class. It then casts the reply, empties the client data model unless
 * caching is on, marks the end, and pops the request id in a finally block. The Sender and
 * Connection captured by the constructor are the only state, and every call shares them.
 */
package com.teamcenter.services.strong.cad;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.services.strong.cad._2007_01.DataManagement;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.StrongObjectFactory;
import com.teamcenter.soa.client.model.strong.Folder;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

public class DataManagementRestBindingStub extends DataManagementService
{
    /**
     * Taken from the connection once, in the constructor. Every operation uses it to send its
     * request and to push and pop the request id around that request.
     */
    private Sender restSender;
    /**
     * Kept so that each call can read the OPT_CACHE_MODEL_OBJECTS option after the reply arrives
     * and reach the client data model it may need to empty.
     */
    private Connection localConnection;

	/**
	 * One port name per interface version. The versioned argument and response types of an
	 * operation decide which one it passes to invoke3. For example, the overload taking 2008_06
	 * PartInfo goes to DATAMANAGEMENT_200806_PORT_NAME, and the one taking 2010_09 PartInfo goes
	 * to DATAMANAGEMENT_201009_PORT_NAME.
	 */
	static final String DATAMANAGEMENT_200701_PORT_NAME = "Cad-2007-01-DataManagement";
	static final String DATAMANAGEMENT_200712_PORT_NAME = "Cad-2007-12-DataManagement";
	static final String DATAMANAGEMENT_200803_PORT_NAME = "Cad-2008-03-DataManagement";
	static final String DATAMANAGEMENT_200806_PORT_NAME = "Cad-2008-06-DataManagement";
	static final String DATAMANAGEMENT_201009_PORT_NAME = "Cad-2010-09-DataManagement";
	static final String DATAMANAGEMENT_201106_PORT_NAME = "Cad-2011-06-DataManagement";
	static final String DATAMANAGEMENT_201209_PORT_NAME = "Cad-2012-09-DataManagement";
	static final String DATAMANAGEMENT_201410_PORT_NAME = "Cad-2014-10-DataManagement";
	static final String DATAMANAGEMENT_201603_PORT_NAME = "Cad-2016-03-DataManagement";

    /**
     * The sender is read here once and stored. Later operations keep using this Sender object even
     * if the connection would hand out another one. StrongObjectFactory.init runs on every
     * construction, so it has always run before any operation on this stub.
     */
    public DataManagementRestBindingStub(Connection localConnection)
    {
    	this.localConnection = localConnection;
        restSender = localConnection.getSender();
        // ensure we're initialized
        StrongObjectFactory.init();
    }

    // --------------------------------------------------------
    // All Web Service operations wrapped by the local stub

    @Override
    @Deprecated
    public DataManagement.CreateOrUpdatePartsResponse createOrUpdateParts(DataManagement.PartInfo[] info)
    {
		// This is the 2007_01 form of createOrUpdateParts, sent to the 2007_01 port. pushRequestId
		// is called inside the try, so the finally block pops the id whether invoke3, the cast or
		// the option lookup returns or throws. The monitor end mark is reached only when all of
		// those succeed.
		try {
			// Bookend request with push/pop request id
	    	restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.strong.cad.DataManagementRestBindingStub.createOrUpdateParts");
	    	// The single PartInfo array is wrapped as the only element of the argument array. The
	    	// 2007_01 DataManagement interface class tells invoke3 which versioned interface the
	    	// call belongs to.
	    	Object serviceData = restSender.invoke3(DATAMANAGEMENT_200701_PORT_NAME, "createOrUpdateParts", new Object[]{info}, DataManagement.class);
	        // invoke3 returns a plain Object, which is cast to the expected response type. A reply
	        // of any other type fails here with ClassCastException. The data model is emptied only
	        // after serviceDataReturn holds the reply, and that same reference is returned whether
	        // or not removeAllObjects runs.
	        DataManagement.CreateOrUpdatePartsResponse serviceDataReturn = (DataManagement.CreateOrUpdatePartsResponse)serviceData;
        	// clear the client data model unless model object caching is enabled
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            	localConnection.getClientDataModel().removeAllObjects();
			Monitor.markEnd("com.teamcenter.services.strong.cad.DataManagementRestBindingStub.createOrUpdateParts");
			return serviceDataReturn;
    	} finally {
        	// Popping in finally keeps pushes and pops paired one to one, so the request-id stack
        	// is left as it was found for the next operation, even after a failure.
        	restSender.popRequestId();
    	}
    }

    /**
     * Sends three arguments on the 2007_01 port, packed in parameter order as {info, deep,
     * inpref}. The primitive deep flag is autoboxed to a Boolean so it fits in the Object array.
     */
    @Override
    public DataManagement.CreateOrUpdateRelationsResponse createOrUpdateRelations(
    		DataManagement.CreateOrUpdateRelationsInfo[] info, boolean deep,
    		DataManagement.CreateOrUpdateRelationsPref inpref) 
    {
		try {
			// Bookend request with push/pop request id
	    	restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.strong.cad.DataManagementRestBindingStub.createOrUpdateRelations");
	    	// The element order in the array follows the method's parameter order. Changing it
	    	// would pair each value with a different operation parameter.
	    	Object serviceData = restSender.invoke3(DATAMANAGEMENT_200701_PORT_NAME, "createOrUpdateRelations", new Object[]{info, deep, inpref}, DataManagement.class);
	        DataManagement.CreateOrUpdateRelationsResponse serviceDataReturn = (DataManagement.CreateOrUpdateRelationsResponse)serviceData;
        	// clear the client data model unless model object caching is enabled
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            	localConnection.getClientDataModel().removeAllObjects();
			Monitor.markEnd("com.teamcenter.services.strong.cad.DataManagementRestBindingStub.createOrUpdateRelations");
			return serviceDataReturn;
    	} finally {
        	restSender.popRequestId();
    	}
    }

    /**
     * Expands GRM relations for the given model objects using the preference, on the 2007_01 port.
     * The reply is cast to ExpandGRMRelationsResponse.
     */
    @Override
    public DataManagement.ExpandGRMRelationsResponse expandGRMRelations(
    		com.teamcenter.soa.client.model.ModelObject[] objects, 
    		DataManagement.ExpandGRMRelationsPref inpref) 
    {
		try {
			// Bookend request with push/pop request id
	    	restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.strong.cad.DataManagementRestBindingStub.expandGRMRelations");
	    	// Two-element argument array {objects, inpref}, with the model objects first.
	    	Object serviceData = restSender.invoke3(DATAMANAGEMENT_200701_PORT_NAME, "expandGRMRelations", new Object[]{objects, inpref}, DataManagement.class);
	        DataManagement.ExpandGRMRelationsResponse serviceDataReturn = (DataManagement.ExpandGRMRelationsResponse)serviceData;
        	// clear the client data model unless model object caching is enabled
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            	localConnection.getClientDataModel().removeAllObjects();
			Monitor.markEnd("com.teamcenter.services.strong.cad.DataManagementRestBindingStub.expandGRMRelations");
			return serviceDataReturn;
    	} finally {
        	restSender.popRequestId();
    	}
    }

    /**
     * Same shape as expandGRMRelations: model objects plus a preference on the 2007_01 port. Here
     * the reply is cast to ExpandPrimaryObjectsResponse.
     */
    @Override
    public DataManagement.ExpandPrimaryObjectsResponse expandPrimaryObjects(
    		com.teamcenter.soa.client.model.ModelObject[] objects,
    		DataManagement.ExpandPrimaryObjectsPref inpref) 
    {
		try {
			// Bookend request with push/pop request id
	    	restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.strong.cad.DataManagementRestBindingStub.expandPrimaryObjects");
	    	// The operation name string must match this method's name. It is the only thing
	    	// telling it apart from expandGRMRelations, which sends an argument array of the same
	    	// shape.
	    	Object serviceData = restSender.invoke3(DATAMANAGEMENT_200701_PORT_NAME, "expandPrimaryObjects", new Object[]{objects, inpref}, DataManagement.class);
	        DataManagement.ExpandPrimaryObjectsResponse serviceDataReturn = (DataManagement.ExpandPrimaryObjectsResponse)serviceData;
        	// clear the client data model unless model object caching is enabled
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            	localConnection.getClientDataModel().removeAllObjects();
			Monitor.markEnd("com.teamcenter.services.strong.cad.DataManagementRestBindingStub.expandPrimaryObjects");
			return serviceDataReturn;
    	} finally {
        	restSender.popRequestId();
    	}
    }

    /**
     * Sends one array of alternate-id property sets on the 2007_01 port. An empty array is still
     * sent as a one-element argument array holding that empty array.
     */
    @Override
    public DataManagement.GenerateAlternateIdsResponse generateAlternateIds(
    		DataManagement.GenerateAlternateIdsProperties[] properties) 
    {
		try {
			// Bookend request with push/pop request id
	    	restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.strong.cad.DataManagementRestBindingStub.generateAlternateIds");
	    	Object serviceData = restSender.invoke3(DATAMANAGEMENT_200701_PORT_NAME, "generateAlternateIds", new Object[]{properties}, DataManagement.class);
	        DataManagement.GenerateAlternateIdsResponse serviceDataReturn = (DataManagement.GenerateAlternateIdsResponse)serviceData;
        	// clear the client data model unless model object caching is enabled
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            	localConnection.getClientDataModel().removeAllObjects();
			Monitor.markEnd("com.teamcenter.services.strong.cad.DataManagementRestBindingStub.generateAlternateIds");
			return serviceDataReturn;
    	} finally {
        	restSender.popRequestId();
    	}
    }

    /**
     * Declares ServiceException because invoke3 can hand that exception back as its return value
     * instead of throwing it. The reply is tested with instanceof and rethrown before the cast.
     * The Object array is empty because the operation has no parameters.
     */
    @Override
    @Deprecated
    public DataManagement.GetAllAttrMappingsResponse getAllAttrMappings()
        throws ServiceException
    {
		try {
			// Bookend request with push/pop request id
	    	restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.strong.cad.DataManagementRestBindingStub.getAllAttrMappings");
	    	Object serviceData = restSender.invoke3(DATAMANAGEMENT_200701_PORT_NAME, "getAllAttrMappings", new Object[]{}, DataManagement.class);
	    	// The check has to come before the cast. Casting a returned ServiceException to the
	    	// response type would raise ClassCastException instead of the declared checked
	    	// exception. When it is thrown here, the cache check and markEnd are skipped, but the
	    	// finally pop still runs.
	    	if (serviceData instanceof ServiceException)
				throw (ServiceException)serviceData;
	    	DataManagement.GetAllAttrMappingsResponse serviceDataReturn = (DataManagement.GetAllAttrMappingsResponse)serviceData;
        	// clear the client data model unless model object caching is enabled
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            	localConnection.getClientDataModel().removeAllObjects();
			Monitor.markEnd("com.teamcenter.services.strong.cad.DataManagementRestBindingStub.getAllAttrMappings");
			return serviceDataReturn;
    	} finally {
        	restSender.popRequestId();
    	}
    }

    /**
     * Same exception-checking pattern as getAllAttrMappings, with one criteria array sent on the
     * 2007_01 port.
     */
    @Override
    @Deprecated
    public DataManagement.GetAttrMappingsForDatasetTypeResponse getAttrMappingsForDatasetType(DataManagement.GetAttrMappingsForDatasetTypeCriteria[] criteria)
        throws ServiceException
    {
		try {
			// Bookend request with push/pop request id
	    	restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.strong.cad.DataManagementRestBindingStub.getAttrMappingsForDatasetType");
	    	Object serviceData = restSender.invoke3(DATAMANAGEMENT_200701_PORT_NAME, "getAttrMappingsForDatasetType", new Object[]{criteria}, DataManagement.class);
	    	// A returned ServiceException is rethrown as is, so callers see the server's exception
	    	// object rather than a wrapped one.
	    	if (serviceData instanceof ServiceException)
				throw (ServiceException)serviceData;
	    	DataManagement.GetAttrMappingsForDatasetTypeResponse serviceDataReturn = (DataManagement.GetAttrMappingsForDatasetTypeResponse)serviceData;
        	// clear the client data model unless model object caching is enabled
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            	localConnection.getClientDataModel().removeAllObjects();
			Monitor.markEnd("com.teamcenter.services.strong.cad.DataManagementRestBindingStub.getAttrMappingsForDatasetType");
			return serviceDataReturn;
    	} finally {
        	restSender.popRequestId();
    	}
    }

    /**
     * Looks up types by name on the 2007_01 port. It declares no checked exception, so whatever
     * invoke3 returns goes straight to the cast with no instanceof test.
     */
    @Override
    @Deprecated
    public DataManagement.GetAvailableTypesResponse getAvailableTypes(String[] typeNames)
    {
		try {
			// Bookend request with push/pop request id
	    	restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.strong.cad.DataManagementRestBindingStub.getAvailableTypes");
	    	Object serviceData = restSender.invoke3(DATAMANAGEMENT_200701_PORT_NAME, "getAvailableTypes", new Object[]{typeNames}, DataManagement.class);
	        DataManagement.GetAvailableTypesResponse serviceDataReturn = (DataManagement.GetAvailableTypesResponse)serviceData;
        	// clear the client data model unless model object caching is enabled
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            	localConnection.getClientDataModel().removeAllObjects();
			Monitor.markEnd("com.teamcenter.services.strong.cad.DataManagementRestBindingStub.getAvailableTypes");
			return serviceDataReturn;
    	} finally {
        	restSender.popRequestId();
    	}
    }

    /**
     * Sends dataset criteria on the 2007_01 port and follows the ServiceException check pattern.
     * Unlike the two mapping calls above, it is not marked deprecated.
     */
    @Override
    public DataManagement.ResolveAttrMappingsForDatasetResponse
    		resolveAttrMappingsForDataset(DataManagement.ResolveAttrMappingsForDatasetInfo[] criteria)
        throws ServiceException
    {
		try {
			// Bookend request with push/pop request id
	    	restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.strong.cad.DataManagementRestBindingStub.resolveAttrMappingsForDataset");
	    	Object serviceData = restSender.invoke3(DATAMANAGEMENT_200701_PORT_NAME, "resolveAttrMappingsForDataset", new Object[]{criteria}, DataManagement.class);
	    	// Tested before the cast for the same reason as in getAllAttrMappings. A returned
	    	// exception leaves the client data model untouched, because the clearing step comes
	    	// later.
	    	if (serviceData instanceof ServiceException)
				throw (ServiceException)serviceData;
	    	DataManagement.ResolveAttrMappingsForDatasetResponse serviceDataReturn = (DataManagement.ResolveAttrMappingsForDatasetResponse)serviceData;
        	// clear the client data model unless model object caching is enabled
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            	localConnection.getClientDataModel().removeAllObjects();
			Monitor.markEnd("com.teamcenter.services.strong.cad.DataManagementRestBindingStub.resolveAttrMappingsForDataset");
			return serviceDataReturn;
    	} finally {
        	restSender.popRequestId();
    	}
    }

    /**
     * Expands the given folders on the 2007_01 port and returns the 2007_01
     * ExpandFoldersForCADResponse. The overload at the 2008_06 port is chosen instead when the
     * preference argument is ExpandFolderForCADPref2.
     */
    @Override
    public DataManagement.ExpandFoldersForCADResponse expandFoldersForCAD(
    		Folder[] folders,
    		DataManagement.ExpandFolderForCADPref pref) 
    {
		try {
			// Bookend request with push/pop request id
	    	restSender.pushRequestId();
			// This label is identical to the one in the 2008_06 expandFoldersForCAD overload, so
			// monitor marks cannot tell the two apart.
			Monitor.markStart("com.teamcenter.services.strong.cad.DataManagementRestBindingStub.expandFoldersForCAD");
	    	Object serviceData = restSender.invoke3(DATAMANAGEMENT_200701_PORT_NAME, "expandFoldersForCAD", new Object[]{folders, pref}, DataManagement.class);
	        DataManagement.ExpandFoldersForCADResponse serviceDataReturn = (DataManagement.ExpandFoldersForCADResponse)serviceData;
        	// clear the client data model unless model object caching is enabled
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            	localConnection.getClientDataModel().removeAllObjects();
			Monitor.markEnd("com.teamcenter.services.strong.cad.DataManagementRestBindingStub.expandFoldersForCAD");
			return serviceDataReturn;
    	} finally {
        	restSender.popRequestId();
    	}
    }

    /**
     * Java picks this overload when the parts are 2007_12 PartInfo2. The request goes to the
     * 2007_12 port with the 2007_12 interface class. The reply is still cast to the 2007_01
     * CreateOrUpdatePartsResponse imported at the top.
     */
    @Override
    public DataManagement.CreateOrUpdatePartsResponse createOrUpdateParts(
    		com.teamcenter.services.strong.cad._2007_12.DataManagement.PartInfo2[] info,
    		com.teamcenter.services.strong.cad._2007_12.DataManagement.CreateOrUpdatePartsPref prefs) 
    {
		try {
			// Bookend request with push/pop request id
	    	restSender.pushRequestId();
			// Every createOrUpdateParts overload marks the monitor with this same label, whatever
			// port it calls.
			Monitor.markStart("com.teamcenter.services.strong.cad.DataManagementRestBindingStub.createOrUpdateParts");
	    	// Both the port constant and the interface class here are the 2007_12 ones. Changing
	    	// one without the other would send the 2007_12 operation under a different version.
	    	Object serviceData = restSender.invoke3(DATAMANAGEMENT_200712_PORT_NAME, "createOrUpdateParts", new Object[]{info, prefs}, com.teamcenter.services.strong.cad._2007_12.DataManagement.class);
	        DataManagement.CreateOrUpdatePartsResponse serviceDataReturn = (DataManagement.CreateOrUpdatePartsResponse)serviceData;
        	// clear the client data model unless model object caching is enabled
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            	localConnection.getClientDataModel().removeAllObjects();
			Monitor.markEnd("com.teamcenter.services.strong.cad.DataManagementRestBindingStub.createOrUpdateParts");
			return serviceDataReturn;
    	} finally {
        	restSender.popRequestId();
    	}
    }

    /**
     * Java picks this overload for 2008_03 PartInfo3 parts. The preference type is still the
     * 2007_12 CreateOrUpdatePartsPref. The call goes to the 2008_03 port, and the reply is cast to
     * the 2007_01 response type.
     */
    @Override
    public DataManagement.CreateOrUpdatePartsResponse createOrUpdateParts(
    		com.teamcenter.services.strong.cad._2008_03.DataManagement.PartInfo3[] info,
    		com.teamcenter.services.strong.cad._2007_12.DataManagement.CreateOrUpdatePartsPref prefs) 
    {
		try {
			// Bookend request with push/pop request id
	    	restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.strong.cad.DataManagementRestBindingStub.createOrUpdateParts");
	    	// The port and interface class move to 2008_03, but the prefs argument is passed
	    	// unchanged as the second element.
	    	Object serviceData = restSender.invoke3(DATAMANAGEMENT_200803_PORT_NAME, "createOrUpdateParts", new Object[]{info, prefs}, com.teamcenter.services.strong.cad._2008_03.DataManagement.class);
	        DataManagement.CreateOrUpdatePartsResponse serviceDataReturn = (DataManagement.CreateOrUpdatePartsResponse)serviceData;
        	// clear the client data model unless model object caching is enabled
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            	localConnection.getClientDataModel().removeAllObjects();
			Monitor.markEnd("com.teamcenter.services.strong.cad.DataManagementRestBindingStub.createOrUpdateParts");
			return serviceDataReturn;
    	} finally {
        	restSender.popRequestId();
    	}
    }

    /**
     * Resolves attribute mappings on the 2008_03 port with the 2008_03 criteria type. It does not
     * check for a ServiceException the way the dataset variant does, so the reply goes straight to
     * the cast.
     */
    @Override
    public com.teamcenter.services.strong.cad._2008_03.DataManagement.ResolveAttrMappingsResponse resolveAttrMappings(
    		com.teamcenter.services.strong.cad._2008_03.DataManagement.ResolveAttrMappingsInfo[] criteria) 
    {
		try {
			// Bookend request with push/pop request id
	    	restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.strong.cad.DataManagementRestBindingStub.resolveAttrMappings");
	    	// The 2008_03 interface class is passed so the reply is read under that version, which
	    	// matches the 2008_03 response type it is cast to.
	    	Object serviceData = restSender.invoke3(DATAMANAGEMENT_200803_PORT_NAME, "resolveAttrMappings", new Object[]{criteria}, com.teamcenter.services.strong.cad._2008_03.DataManagement.class);
	        com.teamcenter.services.strong.cad._2008_03.DataManagement.ResolveAttrMappingsResponse serviceDataReturn = (com.teamcenter.services.strong.cad._2008_03.DataManagement.ResolveAttrMappingsResponse)serviceData;
        	// clear the client data model unless model object caching is enabled
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            	localConnection.getClientDataModel().removeAllObjects();
			Monitor.markEnd("com.teamcenter.services.strong.cad.DataManagementRestBindingStub.resolveAttrMappings");
			return serviceDataReturn;
    	} finally {
        	restSender.popRequestId();
    	}
    }

    /**
     * Java picks this overload for 2008_06 PartInfo. It is the first createOrUpdateParts overload
     * whose reply is cast to the 2008_06 response type rather than the 2007_01 one.
     */
    @Override
    public com.teamcenter.services.strong.cad._2008_06.DataManagement.CreateOrUpdatePartsResponse
    		createOrUpdateParts(com.teamcenter.services.strong.cad._2008_06.DataManagement.PartInfo[] info,
    		com.teamcenter.services.strong.cad._2007_12.DataManagement.CreateOrUpdatePartsPref prefs) 
    {
		try {
			// Bookend request with push/pop request id
	    	restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.strong.cad.DataManagementRestBindingStub.createOrUpdateParts");
	    	// Sent on the 2008_06 port with the 2008_06 interface class. The prefs argument
	    	// remains the 2007_12 type.
	    	Object serviceData = restSender.invoke3(DATAMANAGEMENT_200806_PORT_NAME, "createOrUpdateParts", new Object[]{info, prefs}, com.teamcenter.services.strong.cad._2008_06.DataManagement.class);
	        com.teamcenter.services.strong.cad._2008_06.DataManagement.CreateOrUpdatePartsResponse serviceDataReturn = (com.teamcenter.services.strong.cad._2008_06.DataManagement.CreateOrUpdatePartsResponse)serviceData;
        	// clear the client data model unless model object caching is enabled
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            	localConnection.getClientDataModel().removeAllObjects();
			Monitor.markEnd("com.teamcenter.services.strong.cad.DataManagementRestBindingStub.createOrUpdateParts");
			return serviceDataReturn;
    	} finally {
        	restSender.popRequestId();
    	}
    }

    /**
     * Chosen over the 2007_01 form by its 2008_06 ExpandFolderForCADPref2 argument. It calls the
     * 2008_06 port and returns ExpandFoldersForCADResponse2.
     */
    @Override
    public com.teamcenter.services.strong.cad._2008_06.DataManagement.ExpandFoldersForCADResponse2 expandFoldersForCAD(
    		Folder[] folders,
    		com.teamcenter.services.strong.cad._2008_06.DataManagement.ExpandFolderForCADPref2 pref) 
    {
		try {
			// Bookend request with push/pop request id
	    	restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.strong.cad.DataManagementRestBindingStub.expandFoldersForCAD");
	    	// The same operation name as the 2007_01 form. The port and interface class are the
	    	// only things that route it to the 2008_06 version.
	    	Object serviceData = restSender.invoke3(DATAMANAGEMENT_200806_PORT_NAME, "expandFoldersForCAD", new Object[]{folders, pref}, com.teamcenter.services.strong.cad._2008_06.DataManagement.class);
	        com.teamcenter.services.strong.cad._2008_06.DataManagement.ExpandFoldersForCADResponse2 serviceDataReturn = (com.teamcenter.services.strong.cad._2008_06.DataManagement.ExpandFoldersForCADResponse2)serviceData;
        	// clear the client data model unless model object caching is enabled
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            	localConnection.getClientDataModel().removeAllObjects();
			Monitor.markEnd("com.teamcenter.services.strong.cad.DataManagementRestBindingStub.expandFoldersForCAD");
			return serviceDataReturn;
    	} finally {
        	restSender.popRequestId();
    	}
    }

    /**
     * Java picks this overload for 2010_09 PartInfo. It goes to the 2010_09 port, but the reply is
     * cast to the 2008_06 CreateOrUpdatePartsResponse, as in the 2008_06 overload.
     */
    @Override
    public com.teamcenter.services.strong.cad._2008_06.DataManagement.CreateOrUpdatePartsResponse
    		createOrUpdateParts(com.teamcenter.services.strong.cad._2010_09.DataManagement.PartInfo[] info,
    		com.teamcenter.services.strong.cad._2007_12.DataManagement.CreateOrUpdatePartsPref prefs) 
    {
		try {
			// Bookend request with push/pop request id
	    	restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.strong.cad.DataManagementRestBindingStub.createOrUpdateParts");
	    	// The port and interface class are 2010_09. Only the response type stays at 2008_06.
	    	Object serviceData = restSender.invoke3(DATAMANAGEMENT_201009_PORT_NAME, "createOrUpdateParts", new Object[]{info, prefs}, com.teamcenter.services.strong.cad._2010_09.DataManagement.class);
	        com.teamcenter.services.strong.cad._2008_06.DataManagement.CreateOrUpdatePartsResponse serviceDataReturn = (com.teamcenter.services.strong.cad._2008_06.DataManagement.CreateOrUpdatePartsResponse)serviceData;
        	// clear the client data model unless model object caching is enabled
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            	localConnection.getClientDataModel().removeAllObjects();
			Monitor.markEnd("com.teamcenter.services.strong.cad.DataManagementRestBindingStub.createOrUpdateParts");
			return serviceDataReturn;
    	} finally {
        	restSender.popRequestId();
    	}
    }

    /**
     * Fetches all attribute mappings on the 2011_06 port, with no parameters, so the argument
     * array is empty. A reply that is a ServiceException is rethrown before the cast to the
     * 2011_06 response type.
     */
    @Override
    @Deprecated
    public com.teamcenter.services.strong.cad._2011_06.DataManagement.GetAllAttrMappingsResponse getAllAttrMappings2()
        throws ServiceException
    {
		try {
			// Bookend request with push/pop request id
	    	restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.strong.cad.DataManagementRestBindingStub.getAllAttrMappings2");
	    	Object serviceData = restSender.invoke3(DATAMANAGEMENT_201106_PORT_NAME, "getAllAttrMappings2", new Object[]{}, com.teamcenter.services.strong.cad._2011_06.DataManagement.class);
	    	// Same ordering rule as the other mapping calls: test for a returned ServiceException,
	    	// then cast.
	    	if (serviceData instanceof ServiceException)
				throw (ServiceException)serviceData;
	    	com.teamcenter.services.strong.cad._2011_06.DataManagement.GetAllAttrMappingsResponse serviceDataReturn = (com.teamcenter.services.strong.cad._2011_06.DataManagement.GetAllAttrMappingsResponse)serviceData;
        	// clear the client data model unless model object caching is enabled
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            	localConnection.getClientDataModel().removeAllObjects();
			Monitor.markEnd("com.teamcenter.services.strong.cad.DataManagementRestBindingStub.getAllAttrMappings2");
			return serviceDataReturn;
    	} finally {
        	restSender.popRequestId();
    	}
    }

    /**
     * Java picks this overload for 2012_09 PartInfo. It calls the 2012_09 port with the 2012_09
     * interface class and casts the reply to the 2008_06 response type, the same as the 2010_09
     * overload.
     */
    @Override
    public com.teamcenter.services.strong.cad._2008_06.DataManagement.CreateOrUpdatePartsResponse
    		createOrUpdateParts(com.teamcenter.services.strong.cad._2012_09.DataManagement.PartInfo[] info,
    		com.teamcenter.services.strong.cad._2007_12.DataManagement.CreateOrUpdatePartsPref prefs) 
    {
		try {
			// Bookend request with push/pop request id
	    	restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.strong.cad.DataManagementRestBindingStub.createOrUpdateParts");
	    	// The prefs argument is still the 2007_12 preference type, as in every
	    	// createOrUpdateParts overload after 2007_01.
	    	Object serviceData = restSender.invoke3(DATAMANAGEMENT_201209_PORT_NAME, "createOrUpdateParts", new Object[]{info, prefs}, com.teamcenter.services.strong.cad._2012_09.DataManagement.class);
	        com.teamcenter.services.strong.cad._2008_06.DataManagement.CreateOrUpdatePartsResponse serviceDataReturn = (com.teamcenter.services.strong.cad._2008_06.DataManagement.CreateOrUpdatePartsResponse)serviceData;
        	// clear the client data model unless model object caching is enabled
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            	localConnection.getClientDataModel().removeAllObjects();
			Monitor.markEnd("com.teamcenter.services.strong.cad.DataManagementRestBindingStub.createOrUpdateParts");
			return serviceDataReturn;
    	} finally {
        	restSender.popRequestId();
    	}
    }

    /**
     * Fetches attribute mappings filtered by the given criteria on the 2014_10 port. It declares
     * ServiceException and rethrows one if invoke3 returns it, before casting to the 2014_10
     * response type.
     */
    @Override
    public com.teamcenter.services.strong.cad._2014_10.DataManagement.GetAttrMappingsResponse getAttrMappings(
    		com.teamcenter.services.strong.cad._2014_10.DataManagement.GetAttrMappingsFilter[] criteria)
        throws ServiceException
    {
		try {
			// Bookend request with push/pop request id
	    	restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.strong.cad.DataManagementRestBindingStub.getAttrMappings");
	    	Object serviceData = restSender.invoke3(DATAMANAGEMENT_201410_PORT_NAME, "getAttrMappings", new Object[]{criteria}, com.teamcenter.services.strong.cad._2014_10.DataManagement.class);
	    	// Without this test, a returned exception would reach the cast and surface as
	    	// ClassCastException instead of the declared ServiceException.
	    	if (serviceData instanceof ServiceException)
				throw (ServiceException)serviceData;
	    	com.teamcenter.services.strong.cad._2014_10.DataManagement.GetAttrMappingsResponse serviceDataReturn = (com.teamcenter.services.strong.cad._2014_10.DataManagement.GetAttrMappingsResponse)serviceData;
        	// clear the client data model unless model object caching is enabled
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            	localConnection.getClientDataModel().removeAllObjects();
			Monitor.markEnd("com.teamcenter.services.strong.cad.DataManagementRestBindingStub.getAttrMappings");
			return serviceDataReturn;
    	} finally {
        	restSender.popRequestId();
    	}
    }

    /**
     * Sends one array of model view palette infos on the 2016_03 port. The reply is cast to the
     * 2016_03 CreateOrUpdateMVPaletteResponse.
     */
    @Override
    public com.teamcenter.services.strong.cad._2016_03.DataManagement.CreateOrUpdateMVPaletteResponse
    		createOrUpdateModelViewPalette(com.teamcenter.services.strong.cad._2016_03.DataManagement.ModelViewPaletteInfo[] info) 
    {
		try {
			// Bookend request with push/pop request id
	    	restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.strong.cad.DataManagementRestBindingStub.createOrUpdateModelViewPalette");
	    	// The single info array is wrapped as the only argument. An empty array is still sent
	    	// as one element.
	    	Object serviceData = restSender.invoke3(DATAMANAGEMENT_201603_PORT_NAME, "createOrUpdateModelViewPalette", new Object[]{info}, com.teamcenter.services.strong.cad._2016_03.DataManagement.class);
	        com.teamcenter.services.strong.cad._2016_03.DataManagement.CreateOrUpdateMVPaletteResponse serviceDataReturn = (com.teamcenter.services.strong.cad._2016_03.DataManagement.CreateOrUpdateMVPaletteResponse)serviceData;
        	// clear the client data model unless model object caching is enabled
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            	localConnection.getClientDataModel().removeAllObjects();
			Monitor.markEnd("com.teamcenter.services.strong.cad.DataManagementRestBindingStub.createOrUpdateModelViewPalette");
			return serviceDataReturn;
    	} finally {
        	restSender.popRequestId();
    	}
    }

    /**
     * Sends two parallel inputs on the 2016_03 port: the view proxy infos and the owning-model
     * entries. They are packed as a two-element array in parameter order.
     */
    @Override
    public com.teamcenter.services.strong.cad._2016_03.DataManagement.CreateOrUpdateModelViewProxiesResponse
    		createOrUpdateModelViewProxies(
    		com.teamcenter.services.strong.cad._2016_03.DataManagement.ModelViewProxyInfo[] viewProxyInfos,
    		com.teamcenter.services.strong.cad._2016_03.DataManagement.OwningModelAndCadLmd[] owningModelNcadLmds) 
    {
		try {
			// Bookend request with push/pop request id
	    	restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.strong.cad.DataManagementRestBindingStub.createOrUpdateModelViewProxies");
	    	// The order is viewProxyInfos first, then owningModelNcadLmds. Swapping them would
	    	// bind each array to the other operation parameter.
	    	Object serviceData = restSender.invoke3(DATAMANAGEMENT_201603_PORT_NAME, "createOrUpdateModelViewProxies", new Object[]{viewProxyInfos, owningModelNcadLmds}, com.teamcenter.services.strong.cad._2016_03.DataManagement.class);
	        com.teamcenter.services.strong.cad._2016_03.DataManagement.CreateOrUpdateModelViewProxiesResponse serviceDataReturn = (com.teamcenter.services.strong.cad._2016_03.DataManagement.CreateOrUpdateModelViewProxiesResponse)serviceData;
        	// clear the client data model unless model object caching is enabled
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            	localConnection.getClientDataModel().removeAllObjects();
			// Reached only after the cast and the optional clearing of the data model succeed. On
			// any exception, only the finally pop runs.
			Monitor.markEnd("com.teamcenter.services.strong.cad.DataManagementRestBindingStub.createOrUpdateModelViewProxies");
			return serviceDataReturn;
    	} finally {
        	restSender.popRequestId();
    	}
    }

}
