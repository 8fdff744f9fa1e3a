/*
 * Client-side stub that forwards each structure-management operation to the connection's Sender.
 * Each method packs its arguments into an Object array in declared parameter order. It then calls
 * invoke3 with a port-name constant, the operation name, that array and the StructureManagement
 * interface class of the matching release, and casts the result. Every operation runs the same
 * sequence: push a request id, mark the monitor start, invoke, in some methods rethrow a returned
 * ServiceException, clear the client data model unless OPT_CACHE_MODEL_OBJECTS is "true", mark the
 * end, return, and pop the request id in finally. The only state is the Connection and Sender
 * captured by the constructor, shared by all calls.
 */
package com.teamcenter.services.strong.cad;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.services.strong.cad._2007_01.StructureManagement;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.StrongObjectFactory;
import com.teamcenter.soa.client.model.strong.BOMLine;
import com.teamcenter.soa.client.model.strong.BOMWindow;
import com.teamcenter.soa.client.model.strong.ConfigurationContext;
import com.teamcenter.soa.client.model.strong.ItemRevision;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

import java.util.Map;

/**
 * This class provides the Structure Manager related operations. 
Structure Manager functionality provides user with both relative and absolute 
views of a product structure. 
The purpose of operations in this service is not limited to displaying views 
of the product structure. You can use operations in this service to create, 
delete, or update assemblies, collaboration contexts, and so on. 
 */
public class StructureManagementRestBindingStub extends StructureManagementService {

	/**
	 * Taken from the connection once in the constructor and reused by every operation, both for
	 * invoke3 and for the request-id push and pop around it. Later calls go to this reference;
	 * they do not ask the connection for its sender again.
	 */
	private Sender restSender;
	/**
	 * Used only after a successful invoke, to read the OPT_CACHE_MODEL_OBJECTS option and reach
	 * the client data model; no request is sent through it directly.
	 */
	private Connection localConnection;

    /**
     * Port names passed as the first argument of invoke3. Each method pairs a port with the
     * interface class from the package of the same release, for example
     * STRUCTUREMANAGEMENT_200712_PORT_NAME with the _2007_12 StructureManagement class. These
     * fields are package-private, so other classes in this package can read them.
     */
    static final String STRUCTUREMANAGEMENT_200701_PORT_NAME = "Cad-2007-01-StructureManagement";
    static final String STRUCTUREMANAGEMENT_200706_PORT_NAME = "Cad-2007-06-StructureManagement";
    static final String STRUCTUREMANAGEMENT_200709_PORT_NAME = "Cad-2007-09-StructureManagement";
    static final String STRUCTUREMANAGEMENT_200712_PORT_NAME = "Cad-2007-12-StructureManagement";
    static final String STRUCTUREMANAGEMENT_200803_PORT_NAME = "Cad-2008-03-StructureManagement";
    static final String STRUCTUREMANAGEMENT_200806_PORT_NAME = "Cad-2008-06-StructureManagement";
    static final String STRUCTUREMANAGEMENT_200904_PORT_NAME = "Cad-2009-04-StructureManagement";
    static final String STRUCTUREMANAGEMENT_201305_PORT_NAME = "Cad-2013-05-StructureManagement";
    static final String STRUCTUREMANAGEMENT_201603_PORT_NAME = "Cad-2016-03-StructureManagement";
    static final String STRUCTUREMANAGEMENT_201609_PORT_NAME = "Cad-2016-09-StructureManagement";
    static final String STRUCTUREMANAGEMENT_201806_PORT_NAME = "Cad-2018-06-StructureManagement";

	/**
	 * Stores the connection, captures its Sender and calls StrongObjectFactory.init() before any
	 * operation can run. conn is dereferenced at once, so a null connection fails here with
	 * NullPointerException rather than on the first call.
	 */
	public StructureManagementRestBindingStub(Connection conn) {
		localConnection = conn;
		restSender = conn.getSender();
		StrongObjectFactory.init();
    }


	/**
	 * Sends the entries array as the single parameter of createBOMWindows on the 2007-01 port. The
	 * result is cast straight to CreateBOMWindowsResponse with no ServiceException check. Any
	 * other object type therefore raises ClassCastException, which skips the cache clearing and
	 * markEnd; the finally block still pops the request id.
	 */
	@Override
    public StructureManagement.CreateBOMWindowsResponse createBOMWindows(
    		StructureManagement.CreateBOMWindowsInfo[] entries)  {
	  try
	  {
		// The push sits inside the try so that the finally block pops the id on every exit: a
		// normal return, a rethrown ServiceException or a runtime failure. This keeps each push
		// matched by exactly one pop.
		restSender.pushRequestId();
		// The same marker string is passed to markEnd below, but markEnd sits on the success path
		// only. A call that throws therefore records a start with no matching end.
		Monitor.markStart("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.createBOMWindows");
		Object[] params = new Object[1];
        params[0] = entries;
		// The length of params and the element order must match the operation's parameters, here a
		// single element. The class argument tells invoke3 which release's interface the operation
		// belongs to.
		StructureManagement.CreateBOMWindowsResponse ret = (StructureManagement.CreateBOMWindowsResponse) restSender.invoke3(STRUCTUREMANAGEMENT_200701_PORT_NAME, "createBOMWindows", params, StructureManagement.class);
	    // Free any objects that were not returned
	    if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
	      localConnection.getClientDataModel().removeAllObjects();
        // Reached only after the cache check above. That check compares the option with
        // String.equals, which is case-sensitive, so only the exact value "true" keeps the client
        // data model. "TRUE" or "false" both lead to removeAllObjects.
        Monitor.markEnd("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.createBOMWindows");
	    return ret ;
	  }
	  finally
	  {
		  restSender.popRequestId();
	  }
    }
	/**
	 * Marked deprecated; it takes the 2007-01 info and pref types. The four values go to the
	 * 2007-01 port in declared order, and cancelEndTransaction is autoboxed to a Boolean in
	 * params[2]. Two other overloads with the same operation name take the 2007-12 and 2008-06
	 * types.
	 */
	@Deprecated
	@Override
    public StructureManagement.CreateOrUpdateAbsoluteStructureResponse createOrUpdateAbsoluteStructure(
    		StructureManagement.CreateOrUpdateAbsoluteStructureInfo[] entries, String transactionName, 
			boolean cancelEndTransaction, StructureManagement.CreateOrUpdateAbsoluteStructurePref pref)
			throws ServiceException {
	  try
	  {
		restSender.pushRequestId();
		// All three createOrUpdateAbsoluteStructure overloads use this same marker string, so
		// monitor records cannot tell which release was called.
		Monitor.markStart("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.createOrUpdateAbsoluteStructure");
		Object[] params = new Object[4];
        params[0] = entries;
	    params[1] = transactionName;
	    params[2] = cancelEndTransaction;
	    params[3] = pref;
	    
		// Starts as null and is assigned only in the else branch. If invoke3 returns null, the
		// instanceof test is false, the cast of null succeeds, and the caller receives a null
		// response.
		StructureManagement.CreateOrUpdateAbsoluteStructureResponse ret = null;
	    Object oret = restSender.invoke3(STRUCTUREMANAGEMENT_200701_PORT_NAME, "createOrUpdateAbsoluteStructure", params, StructureManagement.class);
	    // A ServiceException handed back by invoke3 as a return value is thrown here. That happens
	    // before the cache check, so on this path the client data model is not cleared and markEnd
	    // is not recorded.
	    if (oret instanceof ServiceException) 
		{
		  throw (ServiceException)oret;
		}
		else 
		{
		  ret = (StructureManagement.CreateOrUpdateAbsoluteStructureResponse)oret;
        }
	   	// Free any objects that were not returned
	   	if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
	     localConnection.getClientDataModel().removeAllObjects();
        Monitor.markEnd("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.createOrUpdateAbsoluteStructure");
 	   	return ret ;
	  }
	  finally
	  {
		  restSender.popRequestId();
	  }
    }
	/**
	 * Marked deprecated; this is the 2007-01 form of createOrUpdateRelativeStructure. It follows
	 * the same four-parameter layout as the absolute variant: entries, transactionName, boxed
	 * cancelEndTransaction, then pref, all sent to the 2007-01 port.
	 */
	@Deprecated
	@Override
    public StructureManagement.CreateOrUpdateRelativeStructureResponse createOrUpdateRelativeStructure(
    		StructureManagement.CreateOrUpdateRelativeStructureInfo[] entries, String transactionName,
			boolean cancelEndTransaction, StructureManagement.CreateOrUpdateRelativeStructurePref pref) throws ServiceException {
	  try
	  {
		restSender.pushRequestId();
		Monitor.markStart("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.createOrUpdateRelativeStructure");
		Object[] params = new Object[4];
        params[0] = entries;
	    params[1] = transactionName;
	    params[2] = cancelEndTransaction;
	    params[3] = pref;
	    
		StructureManagement.CreateOrUpdateRelativeStructureResponse ret = null;
        // The result is held as Object first so that a returned ServiceException can be told apart
        // from a response before any cast is made. Casting first would turn an error result into a
        // ClassCastException.
        Object oret = restSender.invoke3(STRUCTUREMANAGEMENT_200701_PORT_NAME, "createOrUpdateRelativeStructure", params, StructureManagement.class);
		if (oret instanceof ServiceException) 
		{
		  throw (ServiceException) oret;
		}
		else 
		{
	      ret = (StructureManagement.CreateOrUpdateRelativeStructureResponse) oret;
		}
		// Free any objects that were not returned
		if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
	      localConnection.getClientDataModel().removeAllObjects();

        // Five createOrUpdateRelativeStructure overloads use this marker name, so timings for the
        // 2007-01, 2007-12, 2008-06, 2009-04 and 2013-05 forms are recorded under one key.
        Monitor.markEnd("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.createOrUpdateRelativeStructure");
        return ret ;
	  }
	  finally
	  {
		  restSender.popRequestId();
	  }
    }
	/**
	 * Marked deprecated; the 2007-01 form takes no pref, so params has two elements, entries then
	 * transactionName. The 2007-12 overload adds a pref as a third element.
	 */
	@Deprecated
	@Override
    public StructureManagement.DeleteAssemblyArrangementsResponse deleteAssemblyArrangements(
    		StructureManagement.DeleteAssemblyArrangementsInfo[] entries, String transactionName) throws ServiceException {
	  try
	  {
		restSender.pushRequestId();
		Monitor.markStart("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.deleteAssemblyArrangements");
		Object[] params = new Object[2];
        params[0] = entries;
	    params[1] = transactionName;
	    
		StructureManagement.DeleteAssemblyArrangementsResponse ret = null;
        // The operation name string is the same in both deleteAssemblyArrangements overloads. Only
        // the port constant and the interface class passed here decide which release receives the
        // call.
        Object oret = restSender.invoke3(STRUCTUREMANAGEMENT_200701_PORT_NAME, "deleteAssemblyArrangements", params, StructureManagement.class);
		if (oret instanceof ServiceException) 
		{
		  throw (ServiceException) oret;
		}
		else 
		{
	      ret = (StructureManagement.DeleteAssemblyArrangementsResponse) oret;
		}
		// Free any objects that were not returned
		if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
	      localConnection.getClientDataModel().removeAllObjects();

        Monitor.markEnd("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.deleteAssemblyArrangements");
        return ret ;
	  }
	  finally
	  {
		  restSender.popRequestId();
	  }
    }
	/**
	 * Marked deprecated; this is the 2007-01 deleteRelativeStructure. It takes three parameters in
	 * the order entries, transactionName, pref, and rethrows a returned ServiceException the same
	 * way the create variants do.
	 */
	@Deprecated
	@Override
    public StructureManagement.DeleteRelativeStructureResponse deleteRelativeStructure(
    		StructureManagement.DeleteRelativeStructureInfo[] entries, String transactionName, 
			StructureManagement.DeleteRelativeStructurePref pref) throws ServiceException {
	  try
	  {
		restSender.pushRequestId();
		Monitor.markStart("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.deleteRelativeStructure");
		Object[] params = new Object[3];
        params[0] = entries;
	    params[1] = transactionName;
	    params[2] = pref;
	    
		StructureManagement.DeleteRelativeStructureResponse ret = null;
        // Sent to the 2007-01 port. The 2007-12 and 2008-06 overloads reach other ports with the
        // same operation name and the same DeleteRelativeStructureResponse type.
        Object oret = restSender.invoke3(STRUCTUREMANAGEMENT_200701_PORT_NAME, "deleteRelativeStructure", params, StructureManagement.class);
		if (oret instanceof ServiceException) 
		{
		  throw (ServiceException) oret;
		}
		else 
		{
	     ret = (StructureManagement.DeleteRelativeStructureResponse) oret;
		}
		// Free any objects that were not returned
		if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
	      localConnection.getClientDataModel().removeAllObjects();

        Monitor.markEnd("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.deleteRelativeStructure");
		return ret ;
	  }
	  finally
	  {
		  restSender.popRequestId();
	  }
    }
	/**
	 * Unlike the batch operations, info and pref are single objects, not arrays, and they fill a
	 * two-element params array. The result is cast to ExpandPSAllLevelsResponse with no
	 * ServiceException check.
	 */
	@Override
    public StructureManagement.ExpandPSAllLevelsResponse expandPSAllLevels(
    		StructureManagement.ExpandPSAllLevelsInfo info, StructureManagement.ExpandPSAllLevelsPref pref) {
	  try
	  {
		restSender.pushRequestId();
		Monitor.markStart("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.expandPSAllLevels");
		Object[] params = new Object[2];
        params[0] = info;
	    params[1] = pref;
	    
	    // If a ServiceException were returned here, the cast would fail with ClassCastException
	    // rather than surface as a ServiceException, since this method declares no checked
	    // exception.
	    StructureManagement.ExpandPSAllLevelsResponse ret = (StructureManagement.ExpandPSAllLevelsResponse) restSender.invoke3(STRUCTUREMANAGEMENT_200701_PORT_NAME, "expandPSAllLevels", params, StructureManagement.class);
	    // Free any objects that were not returned
	    if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
	      localConnection.getClientDataModel().removeAllObjects();
        Monitor.markEnd("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.expandPSAllLevels");
	    return ret;
	  }
	  finally
	  {
		  restSender.popRequestId();
	  }
    }

	/**
	 * Same shape as expandPSAllLevels on the 2007-01 port, with one-level info and pref types and
	 * an ExpandPSOneLevelResponse result. The 2008-06 overload differs only in its types and port.
	 */
	@Override
    public StructureManagement.ExpandPSOneLevelResponse expandPSOneLevel(
    		StructureManagement.ExpandPSOneLevelInfo info,
			StructureManagement.ExpandPSOneLevelPref pref) {
	  try
	  {
		restSender.pushRequestId();
		Monitor.markStart("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.expandPSOneLevel");
		Object[] params = new Object[2];
        params[0] = info;
	    params[1] = pref;
	    
		StructureManagement.ExpandPSOneLevelResponse ret = (StructureManagement.ExpandPSOneLevelResponse)
			restSender.invoke3(STRUCTUREMANAGEMENT_200701_PORT_NAME, "expandPSOneLevel", params, StructureManagement.class);
		// Free any objects that were not returned
        if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
	      localConnection.getClientDataModel().removeAllObjects();
        Monitor.markEnd("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.expandPSOneLevel");
	    return ret ;
	  }
	  finally
	  {
		  restSender.popRequestId();
	  }
    }

	/**
	 * Takes no arguments, yet still sends a zero-length params array. invoke3 gets an empty array,
	 * not null, for operations without parameters.
	 */
	@Override
    public StructureManagement.GetRevisionRulesResponse getRevisionRules() throws ServiceException {
	  try
	  {
		restSender.pushRequestId();
		Monitor.markStart("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.getRevisionRules");
		Object[] params = new Object[0];
		StructureManagement.GetRevisionRulesResponse ret = null;
        // This is the only method that uses the ServiceException branch with no input arguments.
        // Anything other than a ServiceException is cast to GetRevisionRulesResponse.
        Object oret = restSender.invoke3(STRUCTUREMANAGEMENT_200701_PORT_NAME, "getRevisionRules", params, StructureManagement.class);
		if (oret instanceof ServiceException)
		{
		  throw (ServiceException)oret;
		}
        else
        {
          ret = (StructureManagement.GetRevisionRulesResponse)oret;
        }
		// Free any objects that were not returned
		if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
		  localConnection.getClientDataModel().removeAllObjects();
        Monitor.markEnd("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.getRevisionRules");
	    return ret;
	  }
  	  finally
  	  {
  		restSender.popRequestId();
  	  }
    }

    /**
     * Sends the BOMWindow array to closeBOMWindows on the 2007-01 port. The cache clearing runs
     * after the close call returns, as in every other operation here, so the order is invoke
     * first, then free, then markEnd.
     */
    @Override
    public StructureManagement.CloseBOMWindowsResponse closeBOMWindows(BOMWindow[] windows)
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.closeBOMWindows");
            Object[] params = new Object[1];
            params[0] = windows;

            StructureManagement.CloseBOMWindowsResponse ret = (StructureManagement.CloseBOMWindowsResponse)
                    restSender.invoke3(STRUCTUREMANAGEMENT_200701_PORT_NAME, "closeBOMWindows", params, StructureManagement.class);

            // Free any objects that were not returned
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                // Braced here, unlike the other methods, but the effect is the same: only the
                // removeAllObjects call depends on the option test.
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.closeBOMWindows");
            return ret;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    /**
     * Passes the ItemRevision array as the one parameter and rethrows a returned ServiceException.
     * Otherwise the result is cast to GetVariantRulesResponse, and a null from invoke3 comes back
     * as null.
     */
    @Override
	public StructureManagement.GetVariantRulesResponse getVariantRules(ItemRevision[] item_revisions) throws ServiceException {
	  try
	  {
		restSender.pushRequestId();
        Monitor.markStart("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.getVariantRules");
		Object[] params = new Object[1];
	    params[0] = item_revisions;
	    StructureManagement.GetVariantRulesResponse ret = null;
        Object oret = restSender.invoke3(STRUCTUREMANAGEMENT_200701_PORT_NAME, "getVariantRules", params, StructureManagement.class);
		if (oret instanceof ServiceException) 
		{
		  throw (ServiceException) oret;
		}
		else 
		{
	      ret = (StructureManagement.GetVariantRulesResponse) oret;
		}
		// Free any objects that were not returned
		if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
	      localConnection.getClientDataModel().removeAllObjects();
        Monitor.markEnd("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.getVariantRules");
        return ret ;
	  }
	  finally
	  {
		  restSender.popRequestId();
	  }
    }

	/**
	 * First of the 2007-06 operations: it uses STRUCTUREMANAGEMENT_200706_PORT_NAME with the
	 * _2007_06 interface class, and the response type comes from the same package. There is no
	 * ServiceException branch.
	 */
	@Override
    public com.teamcenter.services.strong.cad._2007_06.StructureManagement.GetConfiguredItemRevisionResponse getConfiguredItemRevision(com.teamcenter.services.strong.cad._2007_06.StructureManagement.GetConfiguredItemRevisionInfo[] info)
	{
		  try { 
		  restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.getConfiguredItemRevision");
		    // Invoke the service
		    // Create an object containing the operation call parameters
		   	Object[] params = new Object[1];
		    
		    // The GetConfiguredItemRevisionInfo array is sent as a whole in params[0]; nothing
		    // here inspects or splits its entries, so an empty or null array is passed through as
		    // given.
		    params[0] =info;
		    // Create a response object
   			com.teamcenter.services.strong.cad._2007_06.StructureManagement.GetConfiguredItemRevisionResponse response = (com.teamcenter.services.strong.cad._2007_06.StructureManagement.GetConfiguredItemRevisionResponse) restSender.invoke3(STRUCTUREMANAGEMENT_200706_PORT_NAME, "getConfiguredItemRevision",
		    		params, com.teamcenter.services.strong.cad._2007_06.StructureManagement.class );
		    
		    // Free any objects that were not returned
		    if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
		      localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.getConfiguredItemRevision");
		    return response;
		  }
		  finally
		  {
			  restSender.popRequestId();
		  }
	}

	/**
	 * Returns the ServiceData produced by invoke3 directly instead of a response wrapper, so
	 * callers read results and partial errors from that object alone.
	 */
	@Override
    public ServiceData createOrUpdateClassicOptions(com.teamcenter.services.strong.cad._2007_06.StructureManagement.CreateUpdateClassicOptionsInput[] createOrUpdateClassicOptions)
	{
		   try {
		   restSender.pushRequestId();
		   Monitor.markStart("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.createOrUpdateClassicOptions");
		    // Invoke the service
		    // Create an object containing the operation call parameters
		   	Object[] params = new Object[1];
		    
		    // One element: the array of CreateUpdateClassicOptionsInput, sent to the 2007-06 port
		    // with the _2007_06 interface class.
		    params[0] = createOrUpdateClassicOptions;

		    // Create a response object
		    ServiceData response = (ServiceData) restSender.invoke3(STRUCTUREMANAGEMENT_200706_PORT_NAME, "createOrUpdateClassicOptions", 
		    		params, com.teamcenter.services.strong.cad._2007_06.StructureManagement.class );
		    
		    // Free any objects that were not returned
		    if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
		      localConnection.getClientDataModel().removeAllObjects();
           Monitor.markEnd("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.createOrUpdateClassicOptions");
		    return response;
		  }
		  finally
		  {
			  restSender.popRequestId();
		  }
	}

	/**
	 * Marked deprecated; it uses the 2007-06 CreateOrUpdateVariantCondInput type.
	 * createOrUpdateVariantConditions2 below takes the 2007-09 type under a distinct operation
	 * name, so the two never share a Java signature.
	 */
	@Deprecated
	@Override
    public ServiceData createOrUpdateVariantConditions(com.teamcenter.services.strong.cad._2007_06.StructureManagement.CreateOrUpdateVariantCondInput[] crtOrUpdt_in)
	{
		   try {
		   restSender.pushRequestId();
		   Monitor.markStart("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.createOrUpdateVariantConditions");
		    // Invoke the service
		    // Create an object containing the operation call parameters
		   	Object[] params = new Object[1];
		    
		    params[0] =crtOrUpdt_in;
		    // Create a response object
		    ServiceData response = (ServiceData) restSender.invoke3(STRUCTUREMANAGEMENT_200706_PORT_NAME, "createOrUpdateVariantConditions", 
		    		params, com.teamcenter.services.strong.cad._2007_06.StructureManagement.class );
		    
		    // Free any objects that were not returned
		    if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
		      localConnection.getClientDataModel().removeAllObjects();
           Monitor.markEnd("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.createOrUpdateVariantConditions");
		    return response;
		  }
		  finally
		  {
			  restSender.popRequestId();
		  }
	}

	/**
	 * Mirrors createOrUpdateClassicOptions on the 2007-06 port with DelClassicOptionsInput
	 * entries. It returns the raw ServiceData cast from invoke3.
	 */
	@Override
    public ServiceData deleteClassicOptions(com.teamcenter.services.strong.cad._2007_06.StructureManagement.DelClassicOptionsInput[] delClassicOptions)
	{
		  try {
		  restSender.pushRequestId();
		  Monitor.markStart("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.deleteClassicOptions");
		    // Invoke the service
		    // Create an object containing the operation call parameters
		   	Object[] params = new Object[1];
		    
		    params[0] = delClassicOptions;

		    // Create a response object
		    ServiceData response = (ServiceData) restSender.invoke3(STRUCTUREMANAGEMENT_200706_PORT_NAME, "deleteClassicOptions", 
		    		params, com.teamcenter.services.strong.cad._2007_06.StructureManagement.class );
		    
		    // Free any objects that were not returned
		    if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
		      localConnection.getClientDataModel().removeAllObjects();
           Monitor.markEnd("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.deleteClassicOptions");
		    return response;
		  }
		  finally
		  {
			  restSender.popRequestId();
		  }
	}

	/**
	 * Sends the DeleteVariantCondInput array to deleteVariantConditions on the 2007-06 port. It
	 * has the same ServiceData cast, cache rule and request-id handling as the other 2007-06
	 * calls.
	 */
	@Override
    public ServiceData deleteVariantConditions(com.teamcenter.services.strong.cad._2007_06.StructureManagement.DeleteVariantCondInput[] delVarCond)
	{
		  try {
		  restSender.pushRequestId();
		  Monitor.markStart("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.deleteVariantConditions");
		    // Invoke the service
		    // Create an object containing the operation call parameters
		   	Object[] params = new Object[1];
		    
		    params[0] =delVarCond;

		    // Create a response object
		    ServiceData response = (ServiceData) restSender.invoke3(STRUCTUREMANAGEMENT_200706_PORT_NAME, "deleteVariantConditions", 
		    		params, com.teamcenter.services.strong.cad._2007_06.StructureManagement.class);
		    
		    // Free any objects that were not returned
		    if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
		      localConnection.getClientDataModel().removeAllObjects();
           Monitor.markEnd("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.deleteVariantConditions");
		    return response;
		  }
		  finally
		  {
			  restSender.popRequestId();
		  }
	}

	/**
	 * The only 2007-09 operation. The trailing 2 in the operation name is sent as written in the
	 * string passed to invoke3, and the port and class both come from the 2007-09 release.
	 */
	@Override
    public ServiceData createOrUpdateVariantConditions2(com.teamcenter.services.strong.cad._2007_09.StructureManagement.CreateOrUpdateVariantCondInput[] crtOrUpdt_in) {
	  try
	  {
		restSender.pushRequestId();
		Monitor.markStart("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.createOrUpdateVariantConditions2");
		Object[] params = new Object[1];
        params[0] = crtOrUpdt_in;
        ServiceData ret = (ServiceData) restSender.invoke3(STRUCTUREMANAGEMENT_200709_PORT_NAME, "createOrUpdateVariantConditions2",
         params, com.teamcenter.services.strong.cad._2007_09.StructureManagement.class);
        // Free any objects that were not returned
        if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
        localConnection.getClientDataModel().removeAllObjects();
        Monitor.markEnd("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.createOrUpdateVariantConditions2");
	    return ret ;
	  }
	  finally
	  {
	    restSender.popRequestId();
	  }
    }

	/**
	 * The 2007-12 overload: input and pref use the 2007-12 types and go to the 2007-12 port. The
	 * response is still cast to the 2007-01 CreateOrUpdateAbsoluteStructureResponse type, which is
	 * also what this method returns.
	 */
	@Override
    public StructureManagement.CreateOrUpdateAbsoluteStructureResponse createOrUpdateAbsoluteStructure(
    		com.teamcenter.services.strong.cad._2007_12.StructureManagement.CreateOrUpdateAbsoluteStructureInfo2[] input, String transactionName,
			boolean cancelEndTransaction, com.teamcenter.services.strong.cad._2007_12.StructureManagement.CreateOrUpdateAbsoluteStructurePref2 pref)
			throws ServiceException {
	  try
	  {
		restSender.pushRequestId();
		Monitor.markStart("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.createOrUpdateAbsoluteStructure");
		Object[] params = new Object[4];
        params[0] = input;
	    params[1] = transactionName;
	    params[2] = cancelEndTransaction;
	    params[3] = pref;
	    
		StructureManagement.CreateOrUpdateAbsoluteStructureResponse ret = null;
        // The interface class here is the _2007_12 StructureManagement, while the cast below
        // targets the imported 2007-01 response class. Each argument to invoke3 has to stay in
        // step with this method's release, even though the result type is older.
        Object oret = restSender.invoke3(STRUCTUREMANAGEMENT_200712_PORT_NAME, "createOrUpdateAbsoluteStructure", params, com.teamcenter.services.strong.cad._2007_12.StructureManagement.class);
		if (oret instanceof ServiceException) 
		{
		  throw (ServiceException) oret;
		}
		else 
		{
		  ret = (StructureManagement.CreateOrUpdateAbsoluteStructureResponse)oret;
		}
		// Free any objects that were not returned
		if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
	      localConnection.getClientDataModel().removeAllObjects();
        Monitor.markEnd("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.createOrUpdateAbsoluteStructure");
	    return ret ;
	  }
	  finally
	  {
		  restSender.popRequestId();
	  }
    }

	/**
	 * 2007-12 relative-structure overload with four parameters in the usual order. It returns the
	 * 2007-01 CreateOrUpdateRelativeStructureResponse type, as the 2007-01 and 2008-06 overloads
	 * do.
	 */
	@Override
    public StructureManagement.CreateOrUpdateRelativeStructureResponse createOrUpdateRelativeStructure(
    		com.teamcenter.services.strong.cad._2007_12.StructureManagement.CreateOrUpdateRelativeStructureInfo2[] input,
			String transactionName, boolean cancelEndTransaction, com.teamcenter.services.strong.cad._2007_12.StructureManagement.CreateOrUpdateRelativeStructurePref2 pref)
			throws ServiceException {
	  try
	  {
		restSender.pushRequestId();
		Monitor.markStart("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.createOrUpdateRelativeStructure");
		Object[] params = new Object[4];
        params[0] = input;
	    params[1] = transactionName;
	    params[2] = cancelEndTransaction;
	    params[3] = pref;
	    
	    StructureManagement.CreateOrUpdateRelativeStructureResponse ret = null;
        // A returned ServiceException is thrown before the cast; any other result is cast to the
        // 2007-01 response class.
        Object oret = restSender.invoke3(STRUCTUREMANAGEMENT_200712_PORT_NAME, "createOrUpdateRelativeStructure", params, com.teamcenter.services.strong.cad._2007_12.StructureManagement.class);
		if (oret instanceof ServiceException) 
		{
		  throw (ServiceException) oret;
		}
		else
		{
		  ret = (StructureManagement.CreateOrUpdateRelativeStructureResponse)oret ;
		}
		// Free any objects that were not returned
		if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
	      localConnection.getClientDataModel().removeAllObjects();

        Monitor.markEnd("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.createOrUpdateRelativeStructure");
	      return ret ;
	  }
	  finally
	  {
		  restSender.popRequestId();
	  }
    }

	/**
	 * The 2007-12 deleteAssemblyArrangements adds a DeleteAssemblyArrangementsPref, so params
	 * grows from two elements in the 2007-01 form to three. Its order is input, transactionName,
	 * pref.
	 */
	@Override
    public StructureManagement.DeleteAssemblyArrangementsResponse deleteAssemblyArrangements(
    		com.teamcenter.services.strong.cad._2007_12.StructureManagement.DeleteAssemblyArrangementsInfo2[] input,
			String transactionName, com.teamcenter.services.strong.cad._2007_12.StructureManagement.DeleteAssemblyArrangementsPref pref)
			throws ServiceException {
	  try
	  {
		restSender.pushRequestId();
		Monitor.markStart("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.deleteAssemblyArrangements");
		Object[] params = new Object[3];
        params[0] = input;
	    params[1] = transactionName;
	    params[2] = pref;
	    
		StructureManagement.DeleteAssemblyArrangementsResponse ret = null;
        Object oret = restSender.invoke3(STRUCTUREMANAGEMENT_200712_PORT_NAME, "deleteAssemblyArrangements", params, com.teamcenter.services.strong.cad._2007_12.StructureManagement.class);
	      // Same error handling as the other checked methods: a returned ServiceException is
	      // thrown before the cache check, which leaves the client data model untouched on
	      // failure.
	      if (oret instanceof ServiceException) 
		  {
			throw (ServiceException) oret;
		  }
		else 
		{
		  ret = (StructureManagement.DeleteAssemblyArrangementsResponse)oret;
		}
	      	// Free any objects that were not returned
		if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
	      	localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.deleteAssemblyArrangements");
	      	return ret;
	  }
	  finally
	  {
		  restSender.popRequestId();
	  }
    }

	/**
	 * 2007-12 deleteRelativeStructure with the Info2 and Pref2 types. It returns the shared
	 * DeleteRelativeStructureResponse, which keeps the result type the same across all three
	 * overloads.
	 */
	@Override
    public StructureManagement.DeleteRelativeStructureResponse deleteRelativeStructure(
    		com.teamcenter.services.strong.cad._2007_12.StructureManagement.DeleteRelativeStructureInfo2[] input,
			String transactionName, com.teamcenter.services.strong.cad._2007_12.StructureManagement.DeleteRelativeStructurePref2 pref)
			throws ServiceException {
	  try
	  {
		restSender.pushRequestId();
		Monitor.markStart("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.deleteRelativeStructure");
		Object[] params = new Object[3];
        params[0] = input;
	    params[1] = transactionName;
	    params[2] = pref;
	    
	    StructureManagement.DeleteRelativeStructureResponse ret = null;
        Object oret = restSender.invoke3(STRUCTUREMANAGEMENT_200712_PORT_NAME, "deleteRelativeStructure", params, com.teamcenter.services.strong.cad._2007_12.StructureManagement.class);
		if (oret instanceof ServiceException)
		{
		  throw (ServiceException) oret;
		}
		else 
		{
		  ret = (StructureManagement.DeleteRelativeStructureResponse)oret;
		}
		// Free any objects that were not returned
		if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
	      localConnection.getClientDataModel().removeAllObjects();
        Monitor.markEnd("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.deleteRelativeStructure");
		return ret ;
	  }
	  finally
	  {
		  restSender.popRequestId();
	  }
    }

	/**
	 * Queries classic options for the given ItemRevision array on the 2007-12 port. It returns the
	 * _2007_12 ClassicOptionsResponse cast from invoke3 without a ServiceException branch.
	 */
	@Override
    public com.teamcenter.services.strong.cad._2007_12.StructureManagement.ClassicOptionsResponse queryClassicOptions(ItemRevision[] item_revisions)
	{
		   try {
		   restSender.pushRequestId();
		   Monitor.markStart("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.queryClassicOptions");
		    // Invoke the service
		    // Create an object containing the operation call parameters
		   	Object[] params = new Object[1];
		    
		    params[0] = item_revisions;
		    
		    // Create a response object
		    com.teamcenter.services.strong.cad._2007_12.StructureManagement.ClassicOptionsResponse response = (com.teamcenter.services.strong.cad._2007_12.StructureManagement.ClassicOptionsResponse) restSender.invoke3(STRUCTUREMANAGEMENT_200712_PORT_NAME, "queryClassicOptions", 
		  		    params, com.teamcenter.services.strong.cad._2007_12.StructureManagement.class );
		    
		    // Free any objects that were not returned
		    if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
		      localConnection.getClientDataModel().removeAllObjects();

           Monitor.markEnd("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.queryClassicOptions");
		    return response;
		  }
		  finally
		  {
			  restSender.popRequestId();
		  }
	}

	/**
	 * Takes BOMLine objects, despite the parameter name, and sends them as one array parameter to
	 * queryVariantConditions on the 2007-12 port.
	 */
	@Override
    public com.teamcenter.services.strong.cad._2007_12.StructureManagement.VariantConditionResponse queryVariantConditions(BOMLine[] bom_line_uid)
	{
		try {
		restSender.pushRequestId();
		  Monitor.markStart("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.queryVariantConditions");
		    // Invoke the service
		    // Create an object containing the operation call parameters
		   	Object[] params = new Object[1];
		    
		   	// The array is sent unchanged, so each BOMLine in it is included in the request as it
		   	// is held by the caller.
		   	params[0] = bom_line_uid;

		    // Create a response object
		    com.teamcenter.services.strong.cad._2007_12.StructureManagement.VariantConditionResponse response = (com.teamcenter.services.strong.cad._2007_12.StructureManagement.VariantConditionResponse) restSender.invoke3(STRUCTUREMANAGEMENT_200712_PORT_NAME, "queryVariantConditions", 
		    		params, com.teamcenter.services.strong.cad._2007_12.StructureManagement.class );
		    
		    // Free any objects that were not returned
		    if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
		      localConnection.getClientDataModel().removeAllObjects();
		      
            Monitor.markEnd("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.queryVariantConditions");
		    return response;
		  }
		  finally
		  {
			  restSender.popRequestId();
		  }
	}

	/**
	 * Marked deprecated; this is the 2008-03 operation, and it is the only use of
	 * STRUCTUREMANAGEMENT_200803_PORT_NAME. askChildPathBOMLines2 below takes the same 2008-03
	 * AskChildPathBOMLinesInfo array but sends it to the 2013-05 port.
	 */
	@Deprecated
	@Override
    public com.teamcenter.services.strong.cad._2008_03.StructureManagement.AskChildPathBOMLinesResponse askChildPathBOMLines(
    		com.teamcenter.services.strong.cad._2008_03.StructureManagement.AskChildPathBOMLinesInfo[] parentInfo) {
	  try
	  {
		restSender.pushRequestId();
        Monitor.markStart("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.askChildPathBOMLines");
		Object[] params = new Object[1];
	    params[0] = parentInfo;
	      
		com.teamcenter.services.strong.cad._2008_03.StructureManagement.AskChildPathBOMLinesResponse ret =
				(com.teamcenter.services.strong.cad._2008_03.StructureManagement.AskChildPathBOMLinesResponse)restSender.invoke3(STRUCTUREMANAGEMENT_200803_PORT_NAME, "askChildPathBOMLines", params, com.teamcenter.services.strong.cad._2008_03.StructureManagement.class);

		// Free any objects that were not returned
		if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
	      localConnection.getClientDataModel().removeAllObjects();
        Monitor.markEnd("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.askChildPathBOMLines");
	    return ret ;
	  }
	  finally
	  {
		  restSender.popRequestId();
	  }
    }

	/**
	 * The 2008-06 overload returns its own CreateOrUpdateAbsoluteStructureResponse2, not the
	 * 2007-01 type. The four parameters keep the same order as the earlier overloads.
	 */
	@Override
    public com.teamcenter.services.strong.cad._2008_06.StructureManagement.CreateOrUpdateAbsoluteStructureResponse2 createOrUpdateAbsoluteStructure(
    		com.teamcenter.services.strong.cad._2008_06.StructureManagement.CreateOrUpdateAbsoluteStructureInfo3[] input, String transactionName,
			boolean cancelEndTransaction, com.teamcenter.services.strong.cad._2008_06.StructureManagement.CreateOrUpdateAbsoluteStructurePref3 pref)
			throws ServiceException {
	  try
	  {
		restSender.pushRequestId();
	    Monitor.markStart("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.createOrUpdateAbsoluteStructure");
		Object[] params = new Object[4];
		params[0] = input;
		params[1] = transactionName;
		params[2] = cancelEndTransaction;
		params[3] = pref;
		    
	    com.teamcenter.services.strong.cad._2008_06.StructureManagement.CreateOrUpdateAbsoluteStructureResponse2 ret = null;
        // Port, class and cast all come from the 2008-06 release here; mixing in the 2007-01
        // response class would fail the cast.
        Object oret = restSender.invoke3(STRUCTUREMANAGEMENT_200806_PORT_NAME, "createOrUpdateAbsoluteStructure", params,
	       com.teamcenter.services.strong.cad._2008_06.StructureManagement.class);
		if (oret instanceof ServiceException) 
		{
          throw (ServiceException) oret;
		}
		else
		{
        ret = (com.teamcenter.services.strong.cad._2008_06.StructureManagement.CreateOrUpdateAbsoluteStructureResponse2)oret;
        }
		// Free any objects that were not returned
		if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
          localConnection.getClientDataModel().removeAllObjects();
          Monitor.markEnd("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.createOrUpdateAbsoluteStructure");
          return ret ;
	  }
	  finally
	  {
		  restSender.popRequestId();
	  }
    }

	/**
	 * The 2008-06 relative overload takes Info3 and Pref3 inputs but still returns the 2007-01
	 * CreateOrUpdateRelativeStructureResponse. The cast below therefore targets that imported
	 * class.
	 */
	@Override
    public StructureManagement.CreateOrUpdateRelativeStructureResponse createOrUpdateRelativeStructure(
    		com.teamcenter.services.strong.cad._2008_06.StructureManagement.CreateOrUpdateRelativeStructureInfo3[] input,
			String transactionName, boolean cancelEndTransaction, com.teamcenter.services.strong.cad._2008_06.StructureManagement.CreateOrUpdateRelativeStructurePref3 pref)
			throws ServiceException {
	  try
	  {
		restSender.pushRequestId();
		Monitor.markStart("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.createOrUpdateRelativeStructure");
		Object[] params = new Object[4];
        params[0] = input;
	    params[1] = transactionName;
	    params[2] = cancelEndTransaction;
	    params[3] = pref;

        StructureManagement.CreateOrUpdateRelativeStructureResponse ret = null;
		Object oret = restSender.invoke3(STRUCTUREMANAGEMENT_200806_PORT_NAME,
                "createOrUpdateRelativeStructure", params,
                com.teamcenter.services.strong.cad._2008_06.StructureManagement.class);
        if (oret instanceof ServiceException)
		{
		  throw (ServiceException) oret;
		}
		else
		{
          ret = (StructureManagement.CreateOrUpdateRelativeStructureResponse)oret;
		}
		// Free any objects that were not returned
		if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
          localConnection.getClientDataModel().removeAllObjects();
		Monitor.markEnd("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.createOrUpdateRelativeStructure");
        return ret ;
	  }
	  finally
	  {
		  restSender.popRequestId();
	  }
    }

	/**
	 * Mixes releases: input is the 2008-06 DeleteRelativeStructureInfo3, while pref is the 2007-12
	 * DeleteRelativeStructurePref2. Both are sent together to the 2008-06 port with the 2008-06
	 * interface class.
	 */
	@Override
    public StructureManagement.DeleteRelativeStructureResponse deleteRelativeStructure(
    		com.teamcenter.services.strong.cad._2008_06.StructureManagement.DeleteRelativeStructureInfo3[] input,
			String transactionName, com.teamcenter.services.strong.cad._2007_12.StructureManagement.DeleteRelativeStructurePref2 pref)
			throws ServiceException {
	  try
	  {
		restSender.pushRequestId();
		Monitor.markStart("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.deleteRelativeStructure");
		Object[] params = new Object[3];
        params[0] = input;
	    params[1] = transactionName;
	    params[2] = pref;
	    
		StructureManagement.DeleteRelativeStructureResponse ret = null;
        Object oret = restSender.invoke3(STRUCTUREMANAGEMENT_200806_PORT_NAME, "deleteRelativeStructure", params,
                com.teamcenter.services.strong.cad._2008_06.StructureManagement.class);
		if (oret instanceof ServiceException) 
		{
          throw (ServiceException) oret;
		} 
		else 
		{
		  ret = (StructureManagement.DeleteRelativeStructureResponse)oret;
		}
		// Free any objects that were not returned
		if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
	      localConnection.getClientDataModel().removeAllObjects();
        Monitor.markEnd("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.deleteRelativeStructure");
	    return ret ;
	  }
	  finally
	  {
		  restSender.popRequestId();
	  }
    }

	/**
	 * The 2008-06 expandPSAllLevels uses the 2008-06 info and pref types and returns
	 * ExpandPSAllLevelsResponse2. Apart from the port and types, it matches the 2007-01 overload.
	 */
	@Override
    public com.teamcenter.services.strong.cad._2008_06.StructureManagement.ExpandPSAllLevelsResponse2 expandPSAllLevels(
    		com.teamcenter.services.strong.cad._2008_06.StructureManagement.ExpandPSAllLevelsInfo info,
			com.teamcenter.services.strong.cad._2008_06.StructureManagement.ExpandPSAllLevelsPref pref)
	{
		  try {
		  restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.expandPSAllLevels");
		    // Invoke the service
		    // Create an object containing the operation call parameters
		   	Object[] params = new Object[2];	   	
		   	params[0] = info;
		   	params[1] = pref;

		    // Create a response object
			com.teamcenter.services.strong.cad._2008_06.StructureManagement.ExpandPSAllLevelsResponse2 response = (com.teamcenter.services.strong.cad._2008_06.StructureManagement.ExpandPSAllLevelsResponse2)
					restSender.invoke3(STRUCTUREMANAGEMENT_200806_PORT_NAME, "expandPSAllLevels",
		    		params, com.teamcenter.services.strong.cad._2008_06.StructureManagement.class );
		    
		    // Free any objects that were not returned
		    if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
		      localConnection.getClientDataModel().removeAllObjects();

            Monitor.markEnd("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.expandPSAllLevels");
		    return response;
		  }
		  finally
		  {
			  restSender.popRequestId();
		  }
	}

	/**
	 * 2008-06 one-level expansion with two single-object parameters, info then pref. The result is
	 * cast to ExpandPSOneLevelResponse2 with no ServiceException check.
	 */
	@Override
    public com.teamcenter.services.strong.cad._2008_06.StructureManagement.ExpandPSOneLevelResponse2 expandPSOneLevel(
    		com.teamcenter.services.strong.cad._2008_06.StructureManagement.ExpandPSOneLevelInfo info,
			com.teamcenter.services.strong.cad._2008_06.StructureManagement.ExpandPSOneLevelPref pref)
	{
		  try {
		  restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.expandPSOneLevel");
		    // Invoke the service
		    // Create an object containing the operation call parameters
		   	Object[] params = new Object[2];	   	
		   	params[0] = info;
		   	params[1] = pref;

		    // Create a response object
			com.teamcenter.services.strong.cad._2008_06.StructureManagement.ExpandPSOneLevelResponse2 response = (com.teamcenter.services.strong.cad._2008_06.StructureManagement.ExpandPSOneLevelResponse2)
					restSender.invoke3(STRUCTUREMANAGEMENT_200806_PORT_NAME, "expandPSOneLevel",
		    		params, com.teamcenter.services.strong.cad._2008_06.StructureManagement.class );
		    
		    // Free any objects that were not returned
		    if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
		      localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.expandPSOneLevel");
		    return response;
		  }
		  finally
		  {
			  restSender.popRequestId();
		  }
	}

	/**
	 * Sends the AbsOccQualifierInfo array and an AbsOccDataPref as a two-element params array to
	 * getAbsoluteStructureData on the 2008-06 port.
	 */
	@Override
    public com.teamcenter.services.strong.cad._2008_06.StructureManagement.GetAbsoluteStructureDataResponse getAbsoluteStructureData(
		com.teamcenter.services.strong.cad._2008_06.StructureManagement.AbsOccQualifierInfo[] occurrenceInfo,
		com.teamcenter.services.strong.cad._2008_06.StructureManagement.AbsOccDataPref pref)
	{
		   try {
		   restSender.pushRequestId();
		   Monitor.markStart("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.getAbsoluteStructureData");
		    // Invoke the service
		    // Create an object containing the operation call parameters
		  	Object[] params = new Object[2];	   	
		    
		  	params[0] = occurrenceInfo;
		  	params[1] = pref;

		    // Create a response object
		  	com.teamcenter.services.strong.cad._2008_06.StructureManagement.GetAbsoluteStructureDataResponse response =  (com.teamcenter.services.strong.cad._2008_06.StructureManagement.GetAbsoluteStructureDataResponse)
		    		restSender.invoke3(STRUCTUREMANAGEMENT_200806_PORT_NAME, "getAbsoluteStructureData",
 		    		params, com.teamcenter.services.strong.cad._2008_06.StructureManagement.class );
		    
		    // Free any objects that were not returned
		    if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
		      localConnection.getClientDataModel().removeAllObjects();
           Monitor.markEnd("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.getAbsoluteStructureData");
		    return response;
		  }
		  finally
		  {
			  restSender.popRequestId();
		  }
	}

	/**
	 * Sends the CreateVariantRulesInfo array as the only parameter. The parameter name matches its
	 * type name but is a local variable, so params[0] below refers to the argument, not the class.
	 */
	@Override
    public com.teamcenter.services.strong.cad._2008_06.StructureManagement.CreateVariantRulesResponse createVariantRules(
    		com.teamcenter.services.strong.cad._2008_06.StructureManagement.CreateVariantRulesInfo[] CreateVariantRulesInfo)
	{
		   try {
		   restSender.pushRequestId();
		   Monitor.markStart("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.createVariantRules");
		    // Invoke the service
		    // Create an object containing the operation call parameters
		  	Object[] params = new Object[1];	   	
		    
		  	params[0] = CreateVariantRulesInfo;

		    // Create a response object
		  	com.teamcenter.services.strong.cad._2008_06.StructureManagement.CreateVariantRulesResponse response = (com.teamcenter.services.strong.cad._2008_06.StructureManagement.CreateVariantRulesResponse)
		    		restSender.invoke3(STRUCTUREMANAGEMENT_200806_PORT_NAME, "createVariantRules", 
		    		params, com.teamcenter.services.strong.cad._2008_06.StructureManagement.class);
		    
		    // Free any objects that were not returned
		    if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
		      localConnection.getClientDataModel().removeAllObjects();
           Monitor.markEnd("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.createVariantRules");
		    return response;
		  }
		  finally
		  {
			  restSender.popRequestId();
		  }
	}

	/**
	 * Sends the ReconfigureBOMWindowsInfo array to reconfigureBOMWindows on the 2008-06 port. As
	 * with closeBOMWindows, the client data model is cleared only after the reconfigure call has
	 * returned.
	 */
	@Override
    public com.teamcenter.services.strong.cad._2008_06.StructureManagement.ReconfigureBOMWindowsResponse reconfigureBOMWindows(
    		com.teamcenter.services.strong.cad._2008_06.StructureManagement.ReconfigureBOMWindowsInfo[] ReconfigureBOMWindowsInfo)
	{
		   try {
		   restSender.pushRequestId();
		   Monitor.markStart("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.reconfigureBOMWindows");
		    // Invoke the service
		    // Create an object containing the operation call parameters
		  	Object[] params = new Object[1];
		  	params[0] = ReconfigureBOMWindowsInfo;
		    // Create a response object
		  	com.teamcenter.services.strong.cad._2008_06.StructureManagement.ReconfigureBOMWindowsResponse response = (com.teamcenter.services.strong.cad._2008_06.StructureManagement.ReconfigureBOMWindowsResponse)
		    		restSender.invoke3(STRUCTUREMANAGEMENT_200806_PORT_NAME, "reconfigureBOMWindows", 
		    		params, com.teamcenter.services.strong.cad._2008_06.StructureManagement.class);
		    
		    // Free any objects that were not returned
		    if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
		      localConnection.getClientDataModel().removeAllObjects();
           Monitor.markEnd("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.reconfigureBOMWindows");
		    return response;
		  }
		  finally
		  {
			  restSender.popRequestId();
		  }
	}

	/**
	 * Sends the BOMWindow array to saveBOMWindows on the 2008-06 port and casts the result to
	 * SaveBOMWindowsResponse.
	 */
	@Override
    public com.teamcenter.services.strong.cad._2008_06.StructureManagement.SaveBOMWindowsResponse saveBOMWindows(BOMWindow[] BOMWindows)
	{
		   try {
		   restSender.pushRequestId();
		   Monitor.markStart("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.saveBOMWindows");
		    // Invoke the service
		    // Create an object containing the operation call parameters
		  	Object[] params = new Object[1];
		  	params[0] = BOMWindows;
		    // Create a response object
		  	com.teamcenter.services.strong.cad._2008_06.StructureManagement.SaveBOMWindowsResponse response = (com.teamcenter.services.strong.cad._2008_06.StructureManagement.SaveBOMWindowsResponse)
		    		restSender.invoke3(STRUCTUREMANAGEMENT_200806_PORT_NAME, "saveBOMWindows", 
		    		params, com.teamcenter.services.strong.cad._2008_06.StructureManagement.class);
		    
		    // Free any objects that were not returned
		    if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
		      localConnection.getClientDataModel().removeAllObjects();
           Monitor.markEnd("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.saveBOMWindows");
		    return response;
		  }
		  finally
		  {
			  restSender.popRequestId();
		  }
	}
	/**
	 * Marked deprecated; the 2009-04 form takes no transactionName or cancelEndTransaction, so
	 * params has two elements, input then pref. It declares no ServiceException and has no branch
	 * for one.
	 */
	@Deprecated
	@Override
    public com.teamcenter.services.strong.cad._2009_04.StructureManagement.CreateOrUpdateRelativeStructureResponse createOrUpdateRelativeStructure(
    		com.teamcenter.services.strong.cad._2009_04.StructureManagement.CreateOrUpdateRelativeStructureInfo[] input,
			com.teamcenter.services.strong.cad._2009_04.StructureManagement.CreateOrUpdateRelativeStructurePref pref)
	{
		   try {
		   restSender.pushRequestId();
		   Monitor.markStart("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.createOrUpdateRelativeStructure");
		    // Invoke the service
		    // Create an object containing the operation call parameters
		  	Object[] params = new Object[2];
            params[0] =input;
		  	params[1] = pref;
		    // Create a response object
            com.teamcenter.services.strong.cad._2009_04.StructureManagement.CreateOrUpdateRelativeStructureResponse response = (com.teamcenter.services.strong.cad._2009_04.StructureManagement.CreateOrUpdateRelativeStructureResponse)
		    		restSender.invoke3(STRUCTUREMANAGEMENT_200904_PORT_NAME, "createOrUpdateRelativeStructure", 
		    						   params, com.teamcenter.services.strong.cad._2009_04.StructureManagement.class);
		    
		    // Free any objects that were not returned
		    if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
		      localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.createOrUpdateRelativeStructure");
		    return response;
		  }
		  finally
		  {
			  restSender.popRequestId();
		  }
	}

	/**
	 * Takes the 2008-03 AskChildPathBOMLinesInfo array, the same input as askChildPathBOMLines,
	 * but calls askChildPathBOMLines2 on the 2013-05 port and casts to the 2013-05
	 * AskChildPathBOMLinesResponse2.
	 */
	@Override
    public com.teamcenter.services.strong.cad._2013_05.StructureManagement.AskChildPathBOMLinesResponse2 askChildPathBOMLines2(
    		com.teamcenter.services.strong.cad._2008_03.StructureManagement.AskChildPathBOMLinesInfo[] parentInfo) {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.askChildPathBOMLines2");
            Object[] params = new Object[1];
            params[0] = parentInfo;

            com.teamcenter.services.strong.cad._2013_05.StructureManagement.AskChildPathBOMLinesResponse2 ret =
                    (com.teamcenter.services.strong.cad._2013_05.StructureManagement.AskChildPathBOMLinesResponse2)
                            restSender.invoke3(STRUCTUREMANAGEMENT_201305_PORT_NAME, "askChildPathBOMLines2",
                                    params, com.teamcenter.services.strong.cad._2013_05.StructureManagement.class);

            // Free any objects that were not returned
            if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
                localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.askChildPathBOMLines2");
            return ret ;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

	/**
	 * 2013-05 overload: input is CreateOrUpdateRelativeStructureInfo4 from 2013-05, while pref and
	 * the returned response are the 2009-04 types. The 2013-05 port and interface class are used.
	 */
	@Override
    public com.teamcenter.services.strong.cad._2009_04.StructureManagement.CreateOrUpdateRelativeStructureResponse createOrUpdateRelativeStructure(
    		com.teamcenter.services.strong.cad._2013_05.StructureManagement.CreateOrUpdateRelativeStructureInfo4[] input,
			com.teamcenter.services.strong.cad._2009_04.StructureManagement.CreateOrUpdateRelativeStructurePref pref) throws ServiceException {
	    try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.createOrUpdateRelativeStructure");
            Object[] params = new Object[2];
            params[0] =input;
            params[1] = pref;

            Object ret = restSender.invoke3(STRUCTUREMANAGEMENT_201305_PORT_NAME, "createOrUpdateRelativeStructure", params,
                    com.teamcenter.services.strong.cad._2013_05.StructureManagement.class);
            // There is no else here: the if branch throws, so the cast below runs only for
            // non-ServiceException results, including null, which is returned as null.
            if (ret instanceof ServiceException)
            {
                throw (ServiceException) ret;
            }
            com.teamcenter.services.strong.cad._2009_04.StructureManagement.CreateOrUpdateRelativeStructureResponse response =
                    (com.teamcenter.services.strong.cad._2009_04.StructureManagement.CreateOrUpdateRelativeStructureResponse)ret;

            // Free any objects that were not returned
            if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
                localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.createOrUpdateRelativeStructure");
            return response ;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

	/**
	 * Sends CreateWindowsInfo2 entries to createBOMWindows2 on the 2013-05 port. The result is
	 * cast to the 2007-01 CreateBOMWindowsResponse, the same type createBOMWindows returns.
	 */
	@Override
    public StructureManagement.CreateBOMWindowsResponse createBOMWindows2(
    		com.teamcenter.services.strong.cad._2013_05.StructureManagement.CreateWindowsInfo2[] entries) {
	  try
	  {
		restSender.pushRequestId();
        Monitor.markStart("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.createBOMWindows2");
		Object[] params = new Object[1];
        params[0] = entries;
        StructureManagement.CreateBOMWindowsResponse ret = (StructureManagement.CreateBOMWindowsResponse) restSender.invoke3(STRUCTUREMANAGEMENT_201305_PORT_NAME, "createBOMWindows2", params,
                com.teamcenter.services.strong.cad._2013_05.StructureManagement.class);
	    // Free any objects that were not returned
	    if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
	      localConnection.getClientDataModel().removeAllObjects();
        Monitor.markEnd("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.createBOMWindows2");
	    return ret ;
	  }
	  finally
	  {
	    restSender.popRequestId();
	  }

    }

    /**
     * Five parameters go in declared order: the structure object, the ebom entry array, the
     * configuration context, the attribute name array and the filtering-options map. The map is
     * placed in params[4] as given, with no copy made here.
     */
    @Override
    public com.teamcenter.services.strong.cad._2016_03.StructureManagement.FindModelViewsInStructureResponse findModelViewsInStructure(ModelObject structure, ModelObject[] ebomEntries, ConfigurationContext configContext, String[] attributeNames, Map<String, Boolean> filteringOptions) {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.findModelViewsInStructure");
            Object[] params = new Object[5];
            params[0] = structure;
            params[1] = ebomEntries;
            params[2] = configContext;
            params[3] = attributeNames;
            params[4] = filteringOptions;

            // The result is cast to the 2016-03 FindModelViewsInStructureResponse; this is the
            // only method using STRUCTUREMANAGEMENT_201603_PORT_NAME.
            com.teamcenter.services.strong.cad._2016_03.StructureManagement.FindModelViewsInStructureResponse ret = (com.teamcenter.services.strong.cad._2016_03.StructureManagement.FindModelViewsInStructureResponse) restSender.invoke3(STRUCTUREMANAGEMENT_201603_PORT_NAME, "findModelViewsInStructure", params,
                    com.teamcenter.services.strong.cad._2016_03.StructureManagement.class);
            // Free any objects that were not returned
            if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
                localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.findModelViewsInStructure");
            return ret ;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    /**
     * Sends searchKey and the boxed skipUnresolved flag to the 2016-09 port. The stub keeps no
     * search state of its own, so any link to an earlier startFindModelViews call travels only in
     * searchKey.
     */
    @Override
    public com.teamcenter.services.strong.cad._2016_09.StructureManagement.FindModelViewsResponse continueFindModelViews(String searchKey, boolean skipUnresolved) {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.continueFindModelViews");
            Object[] params = new Object[2];
            params[0] = searchKey;
            params[1] = skipUnresolved;

            com.teamcenter.services.strong.cad._2016_09.StructureManagement.FindModelViewsResponse ret = (com.teamcenter.services.strong.cad._2016_09.StructureManagement.FindModelViewsResponse) restSender.invoke3(STRUCTUREMANAGEMENT_201609_PORT_NAME, "continueFindModelViews", params,
                    com.teamcenter.services.strong.cad._2016_09.StructureManagement.class);
            // Free any objects that were not returned
            if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
                localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.continueFindModelViews");
            return ret ;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    /**
     * Sends the NextReconcilePaletteInput to continueReconcilePalette. It returns the same
     * ReconcilePaletteResponse type as startReconcilePalette, and no state is held here between
     * the two calls.
     */
    @Override
    public com.teamcenter.services.strong.cad._2016_09.StructureManagement.ReconcilePaletteResponse continueReconcilePalette(com.teamcenter.services.strong.cad._2016_09.StructureManagement.NextReconcilePaletteInput nextInput) {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.continueReconcilePalette");
            Object[] params = new Object[1];
            params[0] = nextInput;

            com.teamcenter.services.strong.cad._2016_09.StructureManagement.ReconcilePaletteResponse ret = (com.teamcenter.services.strong.cad._2016_09.StructureManagement.ReconcilePaletteResponse) restSender.invoke3(STRUCTUREMANAGEMENT_201609_PORT_NAME, "continueReconcilePalette", params,
                    com.teamcenter.services.strong.cad._2016_09.StructureManagement.class);
            // Free any objects that were not returned
            if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
                localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.continueReconcilePalette");
            return ret ;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    /**
     * Starts a model-view search on the 2016-09 port. It returns FindModelViewsResponse, the same
     * type continueFindModelViews returns.
     */
    @Override
    public com.teamcenter.services.strong.cad._2016_09.StructureManagement.FindModelViewsResponse startFindModelViews(com.teamcenter.services.strong.cad._2016_09.StructureManagement.FindModelViewsInput input) {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.startFindModelViews");
            Object[] params = new Object[1];
            params[0] = input;

            com.teamcenter.services.strong.cad._2016_09.StructureManagement.FindModelViewsResponse ret = (com.teamcenter.services.strong.cad._2016_09.StructureManagement.FindModelViewsResponse) restSender.invoke3(STRUCTUREMANAGEMENT_201609_PORT_NAME, "startFindModelViews", params,
                    com.teamcenter.services.strong.cad._2016_09.StructureManagement.class);

            // Free any objects that were not returned
            if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
                localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.startFindModelViews");
            return ret ;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    /**
     * Sends a ReconcilePaletteInput to startReconcilePalette on the 2016-09 port;
     * continueReconcilePalette takes a different input type but yields the same response type.
     */
    @Override
    public com.teamcenter.services.strong.cad._2016_09.StructureManagement.ReconcilePaletteResponse startReconcilePalette(com.teamcenter.services.strong.cad._2016_09.StructureManagement.ReconcilePaletteInput input) {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.startReconcilePalette");
            Object[] params = new Object[1];
            params[0] = input;

            com.teamcenter.services.strong.cad._2016_09.StructureManagement.ReconcilePaletteResponse ret = (com.teamcenter.services.strong.cad._2016_09.StructureManagement.ReconcilePaletteResponse) restSender.invoke3(STRUCTUREMANAGEMENT_201609_PORT_NAME, "startReconcilePalette", params,
                    com.teamcenter.services.strong.cad._2016_09.StructureManagement.class);

            // Free any objects that were not returned
            if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
                localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.startReconcilePalette");
            return ret ;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    /**
     * Sends an item revision as a ModelObject and xmlData as a plain String to the 2018-06 port.
     * The string is passed as-is with no parsing or checks, so an empty or null value reaches
     * invoke3 unchanged.
     */
    @Override
    public com.teamcenter.services.strong.cad._2018_06.StructureManagement.AssemblyConfigurationResponse writeAssemblyConfigurationDetails
	    (ModelObject itemRevision, String xmlData) {
    	try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.writeAssemblyConfigurationDetails");
            Object[] params = new Object[2];
            params[0] = itemRevision;
            params[1] = xmlData;

    	 // Only this method uses STRUCTUREMANAGEMENT_201806_PORT_NAME. The result is cast to the
    	 // 2018-06 AssemblyConfigurationResponse with no ServiceException check, and the finally
    	 // block below still pops the request id if the cast fails.
    	 com.teamcenter.services.strong.cad._2018_06.StructureManagement.AssemblyConfigurationResponse ret = (com.teamcenter.services.strong.cad._2018_06.StructureManagement.AssemblyConfigurationResponse) restSender.invoke3(STRUCTUREMANAGEMENT_201806_PORT_NAME, "writeAssemblyConfigurationDetails", params,
                 com.teamcenter.services.strong.cad._2018_06.StructureManagement.class);

        // Free any objects that were not returned
        if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            localConnection.getClientDataModel().removeAllObjects();
        Monitor.markEnd("com.teamcenter.services.strong.cad.StructureManagementRestBindingStub.writeAssemblyConfigurationDetails");
        return ret ;
    }
    finally
    {
        restSender.popRequestId();
    }
    }
}
