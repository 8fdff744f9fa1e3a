/*
 * Sends resource management operations to the server over the connection's REST sender, covering
 * the 2013-12 and 2014-06 interfaces that ResourceManagementService combines; that class's
 * getService creates this stub for a REST binding. Each method pushes a request id, marks a
 * monitor start, packs its parameters into an Object array in declared order and calls invoke3
 * with a versioned port name, operation name and interface class. It then casts the result, clears
 * the client data model unless OPT_CACHE_MODEL_OBJECTS is exactly "true", marks the end and
 * returns. The request id is popped in a finally block, so it is released on every exit.
 */
package com.teamcenter.services.strong.manufacturing;

import com.teamcenter.services.strong.manufacturing._2013_12.ResourceManagement;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.StrongObjectFactory;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

/**
 * ResourceManagementRestBindingStub implements remoting calls into server for operations defined in ResourceManagement interface
 * using the REST binding protocol.
 */
public class ResourceManagementRestBindingStub extends ResourceManagementService
{

    /**
     * The RestSender which is used to send remote calls to server
     */
    private Sender restSender;
    
    /**
     * The active local connection
     */
    private Connection localConnection;
    
    /**
     * The port name and interface class given to invoke3 come from the same version. The 2013-12
     * port goes with the imported _2013_12 ResourceManagement.class, and the 2014-06 port with the
     * fully qualified _2014_06 class.
     */
    static final String RESOURCEMANAGEMENT_201312_PORT_NAME = "Manufacturing-2013-12-ResourceManagement";
    
    static final String RESOURCEMANAGEMENT_201406_PORT_NAME = "Manufacturing-2014-06-ResourceManagement";
        
    /**
     * Keeps the connection for option lookups and the client data model, and takes its sender once
     * for every call on this instance. It also calls StrongObjectFactory.init before any operation
     * can run.
     */
    public ResourceManagementRestBindingStub(Connection connection)
    {
        localConnection = connection;
        restSender = connection.getSender();
        
        StrongObjectFactory.init();
    }
    
    @Override
    public ResourceManagement.GetStepP21FileCountsResponse getStepP21FileCounts(String[] stepP21FilePaths)
    {
        try
        {
            // Pushed first and popped in finally, so the pair stays balanced even when invoke3 or
            // the cast throws. markEnd sits outside the finally, so it is reached only on success.
            restSender.pushRequestId();
            
            // The key is the fully qualified method name, and markEnd below must use the identical
            // string to close the same measurement.
            Monitor.markStart("com.teamcenter.services.strong.manufacturing.ResourceManagementRestBindingStub.getStepP21FileCounts");
            
            // Create input arguments array
            Object args[] = new Object[] {stepP21FilePaths};
            
            // Make REST call
            ResourceManagement.GetStepP21FileCountsResponse retVal = (ResourceManagement.GetStepP21FileCountsResponse)restSender.invoke3(  RESOURCEMANAGEMENT_201312_PORT_NAME, "getStepP21FileCounts", args, ResourceManagement.class );
            // String equals is case sensitive, so only the exact value "true" keeps cached model
            // objects, while "TRUE" or any other value clears the client data model after each
            // call.
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            	localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.ResourceManagementRestBindingStub.getStepP21FileCounts");
            return retVal;
        }
        finally
        {
            restSender.popRequestId();
        }
    }
    
    /**
     * Takes no parameters, so args is an empty array, yet invoke3 still gets the port, operation
     * name and interface class.
     */
    @Override
    public ResourceManagement.GetVendorCatalogInfoResponse getVendorCatalogInfo()
    {
        try
        {
            restSender.pushRequestId();
            
            Monitor.markStart("com.teamcenter.services.strong.manufacturing.ResourceManagementRestBindingStub.getVendorCatalogInfo");
            
            // Create input arguments array
            Object args[] = new Object[] {};
            
            // Make REST call
            ResourceManagement.GetVendorCatalogInfoResponse retVal = (ResourceManagement.GetVendorCatalogInfoResponse)restSender.invoke3(  RESOURCEMANAGEMENT_201312_PORT_NAME, "getVendorCatalogInfo", args, ResourceManagement.class );
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            	localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.ResourceManagementRestBindingStub.getVendorCatalogInfo");
            return retVal;
        }
        finally
        {
            restSender.popRequestId();
        }
    }
    
    /**
     * Sends the step file paths as one array argument and returns the plain ServiceData result.
     */
    @Override
    public ServiceData importStep3DModels(String[] stepFilePaths)
    {
        try
        {
            restSender.pushRequestId();
            
            Monitor.markStart("com.teamcenter.services.strong.manufacturing.ResourceManagementRestBindingStub.importStep3DModels");
            
            // Create input arguments array
            Object args[] = new Object[] {stepFilePaths};
            
            // Make REST call
            ServiceData retVal = (ServiceData)restSender.invoke3(  RESOURCEMANAGEMENT_201312_PORT_NAME, "importStep3DModels", args, ResourceManagement.class );
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            	localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.ResourceManagementRestBindingStub.importStep3DModels");
            return retVal;
        }
        finally
        {
            restSender.popRequestId();
        }
    }
    
    /**
     * The int startIndex is autoboxed to Integer when put into args after metaFile. The two values
     * are passed by position, so their order in the array must follow the parameter order.
     */
    @Override
    public ResourceManagement.ImportStepP21FilesResponse importStepP21Files(String metaFile, int startIndex)
    {
        try
        {
            restSender.pushRequestId();
            
            Monitor.markStart("com.teamcenter.services.strong.manufacturing.ResourceManagementRestBindingStub.importStepP21Files");
            
            // Create input arguments array
            Object args[] = new Object[] {metaFile, startIndex};
            
            // Make REST call
            ResourceManagement.ImportStepP21FilesResponse retVal = (ResourceManagement.ImportStepP21FilesResponse)restSender.invoke3(  RESOURCEMANAGEMENT_201312_PORT_NAME, "importStepP21Files", args, ResourceManagement.class );
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            	localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.ResourceManagementRestBindingStub.importStepP21Files");
            return retVal;
        }
        finally
        {
            restSender.popRequestId();
        }
    }
    
    /**
     * Same argument shape as importStepP21Files, metaFile then a boxed startIndex, on the same
     * 2013-12 port.
     */
    @Override
    public ResourceManagement.ImportVendorCatalogHierarchyResponse importVendorCatalogHierarchy(String metaFile, int startIndex)
    {
        try
        {
            restSender.pushRequestId();
            
            Monitor.markStart("com.teamcenter.services.strong.manufacturing.ResourceManagementRestBindingStub.importVendorCatalogHierarchy");
            
            // Create input arguments array
            Object args[] = new Object[] {metaFile, startIndex};
            
            // Make REST call
            ResourceManagement.ImportVendorCatalogHierarchyResponse retVal = (ResourceManagement.ImportVendorCatalogHierarchyResponse)restSender.invoke3(  RESOURCEMANAGEMENT_201312_PORT_NAME, "importVendorCatalogHierarchy", args, ResourceManagement.class );
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            	localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.ResourceManagementRestBindingStub.importVendorCatalogHierarchy");
            return retVal;
        }
        finally
        {
            restSender.popRequestId();
        }
    }
    
    /**
     * Four boolean flags are autoboxed into args after nxParts, in declaration order. The array
     * carries no names, so swapping two flags in it would send each value to the other parameter.
     */
    @Override
    public ServiceData updateNXToolAssemblies(String[] nxParts, boolean isJugglerSEAssembly, boolean shouldReuse, boolean clearOutputDir, boolean isDryRun)
    {
        try
        {
            restSender.pushRequestId();
            
            Monitor.markStart("com.teamcenter.services.strong.manufacturing.ResourceManagementRestBindingStub.updateNXToolAssemblies");
            
            // Create input arguments array
            Object args[] = new Object[] {nxParts, isJugglerSEAssembly, shouldReuse, clearOutputDir, isDryRun};
            
            // Make REST call
            ServiceData retVal = (ServiceData)restSender.invoke3(  RESOURCEMANAGEMENT_201312_PORT_NAME, "updateNXToolAssemblies", args, ResourceManagement.class );
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            	localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.ResourceManagementRestBindingStub.updateNXToolAssemblies");
            return retVal;
        }
        finally
        {
            restSender.popRequestId();
        }
    }
    
    /**
     * Only 2014-06 operation, with the response type and interface class fully qualified because
     * the imported ResourceManagement is the 2013-12 one.
     */
    @Override
    public com.teamcenter.services.strong.manufacturing._2014_06.ResourceManagement.CheckToolParametersResponse checkToolParameters(String[] CTSLibraries, String dispatcherPath, String[] nxParts)
    {
        try
        {
            restSender.pushRequestId();
            
            Monitor.markStart("com.teamcenter.services.strong.manufacturing.ResourceManagementRestBindingStub.checkToolParameters");
            
            // Create input arguments array
            Object args[] = new Object[] {CTSLibraries, dispatcherPath, nxParts};
            
            // Make REST call
            com.teamcenter.services.strong.manufacturing._2014_06.ResourceManagement.CheckToolParametersResponse retVal = (com.teamcenter.services.strong.manufacturing._2014_06.ResourceManagement.CheckToolParametersResponse)restSender.invoke3(  RESOURCEMANAGEMENT_201406_PORT_NAME, "checkToolParameters", args, com.teamcenter.services.strong.manufacturing._2014_06.ResourceManagement.class );
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            	localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.ResourceManagementRestBindingStub.checkToolParameters");
            return retVal;
        }
        finally
        {
            // Runs on return or exception and pops the id this call pushed.
            restSender.popRequestId();
        }
    }
    
}
