/*
 * Client-side proxy that turns each resource-management call into a remote request over the
 * connection's REST sender and returns the typed response. Every operation method follows the same
 * sequence: push a request id, start a monitor mark, pack the arguments into an Object array in
 * parameter order, call invoke3 with a port name, operation name and interface class, clear the
 * client data model unless caching is on, end the mark, and pop the request id in a finally block.
 * All calls on one stub share the sender and connection taken from the Connection given to the
 * constructor, so they use the same sender and the same client data model. The port name and
 * interface class passed in each method select which dated release of the service handles that
 * operation.
 */
package com.teamcenter.services.internal.strong.manufacturing;

import com.teamcenter.services.internal.strong.manufacturing._2013_12.ResourceManagement;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.StrongObjectFactory;
import com.teamcenter.soa.client.model.strong.BOMWindow;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

/**
 * REST implementation of the combined service; instances are made by
 * ResourceManagementService.getService when the connection's binding is REST.
 */
public class ResourceManagementRestBindingStub extends ResourceManagementService
{
    /**
     * Sender obtained once from the connection in the constructor; every method pushes and pops
     * request ids on it and sends through its invoke3.
     */
    private Sender restSender;
    /**
     * Kept so each call can read the OPT_CACHE_MODEL_OBJECTS option and reach the client data
     * model after the response arrives.
     */
    private Connection localConnection;

    /**
     * Port names for each interface release; the methods below pass string literals with these
     * same values, so renaming a port means changing both the constant and the matching literals.
     */
    final static String RESOURCEMANAGEMENT_201312_PORT_NAME = "Internal-Manufacturing-2013-12-ResourceManagement";
    final static String RESOURCEMANAGEMENT_201412_PORT_NAME = "Internal-Manufacturing-2014-12-ResourceManagement";
    final static String RESOURCEMANAGEMENT_201503_PORT_NAME = "Internal-Manufacturing-2015-03-ResourceManagement";
    final static String RESOURCEMANAGEMENT_201603_PORT_NAME = "Internal-Manufacturing-2016-03-ResourceManagement";
    final static String RESOURCEMANAGEMENT_201609_PORT_NAME = "Internal-Manufacturing-2016-09-ResourceManagement";
    final static String RESOURCEMANAGEMENT_201711_PORT_NAME = "Internal-Manufacturing-2017-11-ResourceManagement";

    /**
     * StrongObjectFactory.init() runs on each construction, before any request can be sent through
     * this stub.
     */
    public ResourceManagementRestBindingStub(Connection connection)
    {
        this.localConnection = connection;
        this.restSender = connection.getSender();
        StrongObjectFactory.init();
    }
    
    @Override
    public ServiceData showCoordinateSystems(BOMWindow window, boolean onTopFlag)
    {
        try
        {
            // The push is matched by the pop in the finally block, so the id is removed even when
            // invoke3 or the cast throws.
            this.restSender.pushRequestId();
            // The mark label is the fully qualified method name; markStart and markEnd must use
            // the same string to pair up.
            Monitor.markStart("com.teamcenter.services.internal.strong.manufacturing.ResourceManagementRestBindingStub.showCoordinateSystems");
            // Arguments go in the operation's parameter order; the boolean is autoboxed to Boolean
            // because the array holds Objects.
            Object requestObj[] = new Object[] {window,onTopFlag};
            // invoke3 takes port name, operation name, arguments and the interface class of that
            // release; a response of another type would fail here with a ClassCastException.
            ServiceData result = (ServiceData)this.restSender.invoke3("Internal-Manufacturing-2013-12-ResourceManagement", "showCoordinateSystems", requestObj, (Class<?>) ResourceManagement.class);
            // The comparison is exact and case-sensitive: only the string "true" keeps cached
            // objects, so "TRUE" or "yes" still leads to clearing.
            if (!this.localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                // Clears the whole client data model, not just the objects this call returned, and
                // runs after the result is already cast.
                this.localConnection.getClientDataModel().removeAllObjects();
            }
            // Reached only on success; if invoke3 throws, this end mark is skipped while the
            // finally block still pops the request id.
            Monitor.markEnd("com.teamcenter.services.internal.strong.manufacturing.ResourceManagementRestBindingStub.showCoordinateSystems");
            return result;
        } 
        finally
        {
            this.restSender.popRequestId();
        }
    }
    
    @Override
    public ServiceData showGCSConnectionPoints(BOMWindow bomWindow, int origin)
    {
        try
        {
            this.restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.internal.strong.manufacturing.ResourceManagementRestBindingStub.showGCSConnectionPoints");
            Object requestObj[] = new Object[] {bomWindow,origin};
            ServiceData result = (ServiceData)this.restSender.invoke3("Internal-Manufacturing-2013-12-ResourceManagement", "showGCSConnectionPoints", requestObj, (Class<?>) ResourceManagement.class);
            if (!this.localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                this.localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.internal.strong.manufacturing.ResourceManagementRestBindingStub.showGCSConnectionPoints");
            return result;
        } 
        finally
        {
            this.restSender.popRequestId();
        }
    }
    
    @Override
    public com.teamcenter.services.strong.manufacturing._2013_12.ResourceManagement.GetStepP21FileCountsResponse getStepP21FileCounts2(String[] privateData1, String[] privateData2)
    {
        try
        {
            this.restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.internal.strong.manufacturing.ResourceManagementRestBindingStub.getStepP21FileCounts2");
            // Both string arrays are sent as two separate arguments in parameter order.
            Object requestObj[] = new Object[] {privateData1,privateData2};
            com.teamcenter.services.strong.manufacturing._2013_12.ResourceManagement.GetStepP21FileCountsResponse result = 
                    (com.teamcenter.services.strong.manufacturing._2013_12.ResourceManagement.GetStepP21FileCountsResponse)this.restSender.invoke3(
                            "Internal-Manufacturing-2014-12-ResourceManagement", "getStepP21FileCounts2", requestObj, 
                            (Class<?>) com.teamcenter.services.internal.strong.manufacturing._2014_12.ResourceManagement.class);
            if (!this.localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                this.localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.internal.strong.manufacturing.ResourceManagementRestBindingStub.getStepP21FileCounts2");
            return result;
        } 
        finally
        {
            this.restSender.popRequestId();
        }
    }
    
    @Override
    public com.teamcenter.services.internal.strong.manufacturing._2014_12.ResourceManagement.GetVendorCatalogInfo2Response getVendorCatalogInfo2(int objectCount)
    {
        try
        {
            this.restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.internal.strong.manufacturing.ResourceManagementRestBindingStub.getVendorCatalogInfo2");
            Object requestObj[] = new Object[] {objectCount};
            com.teamcenter.services.internal.strong.manufacturing._2014_12.ResourceManagement.GetVendorCatalogInfo2Response result = 
                    (com.teamcenter.services.internal.strong.manufacturing._2014_12.ResourceManagement.GetVendorCatalogInfo2Response)this.restSender.invoke3(
                            "Internal-Manufacturing-2014-12-ResourceManagement", "getVendorCatalogInfo2", requestObj, 
                            (Class<?>) com.teamcenter.services.internal.strong.manufacturing._2014_12.ResourceManagement.class);
            if (!this.localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                this.localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.internal.strong.manufacturing.ResourceManagementRestBindingStub.getVendorCatalogInfo2");
            return result;
        } 
        finally
        {
            this.restSender.popRequestId();
        }
    }
    
    @Override
    public com.teamcenter.services.strong.manufacturing._2013_12.ResourceManagement.ImportStepP21FilesResponse importStepP21Files2(String inputDir, String fileExtension, int overwriteWithEmptyValues)
    {
        try
        {
            this.restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.internal.strong.manufacturing.ResourceManagementRestBindingStub.importStepP21Files2");
            Object requestObj[] = new Object[] {inputDir,fileExtension,overwriteWithEmptyValues};
            com.teamcenter.services.strong.manufacturing._2013_12.ResourceManagement.ImportStepP21FilesResponse result = 
                    (com.teamcenter.services.strong.manufacturing._2013_12.ResourceManagement.ImportStepP21FilesResponse)this.restSender.invoke3(
                            "Internal-Manufacturing-2014-12-ResourceManagement", "importStepP21Files2", requestObj, 
                            (Class<?>) com.teamcenter.services.internal.strong.manufacturing._2014_12.ResourceManagement.class);
            if (!this.localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                this.localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.internal.strong.manufacturing.ResourceManagementRestBindingStub.importStepP21Files2");
            return result;
        } 
        finally
        {
            this.restSender.popRequestId();
        }
    }
    
    @Override
    public com.teamcenter.services.internal.strong.manufacturing._2015_03.ResourceManagement.ImportStep3DModels2Response importStep3DModels2(String[] PrivateData)
    {
        try
        {
            this.restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.internal.strong.manufacturing.ResourceManagementRestBindingStub.importStep3DModels2");
            Object requestObj[] = new Object[] {PrivateData};
            com.teamcenter.services.internal.strong.manufacturing._2015_03.ResourceManagement.ImportStep3DModels2Response result = 
                    (com.teamcenter.services.internal.strong.manufacturing._2015_03.ResourceManagement.ImportStep3DModels2Response)this.restSender.invoke3(
                            "Internal-Manufacturing-2015-03-ResourceManagement", "importStep3DModels2", requestObj, 
                            (Class<?>) com.teamcenter.services.internal.strong.manufacturing._2015_03.ResourceManagement.class);
            if (!this.localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                this.localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.internal.strong.manufacturing.ResourceManagementRestBindingStub.importStep3DModels2");
            return result;
        } 
        finally
        {
            this.restSender.popRequestId();
        }
    }
    
    @Override
    public com.teamcenter.services.internal.strong.manufacturing._2015_03.ResourceManagement.ImportStepP21Files3Response importStepP21Files3(String defaultDirectory, String resolvedDirecties, int overWriteEmptyValues)
    {
        try
        {
            this.restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.internal.strong.manufacturing.ResourceManagementRestBindingStub.importStepP21Files3");
            Object requestObj[] = new Object[] {defaultDirectory,resolvedDirecties,overWriteEmptyValues};
            com.teamcenter.services.internal.strong.manufacturing._2015_03.ResourceManagement.ImportStepP21Files3Response result = 
                    (com.teamcenter.services.internal.strong.manufacturing._2015_03.ResourceManagement.ImportStepP21Files3Response)this.restSender.invoke3(
                            "Internal-Manufacturing-2015-03-ResourceManagement", "importStepP21Files3", requestObj, 
                            (Class<?>) com.teamcenter.services.internal.strong.manufacturing._2015_03.ResourceManagement.class);
            if (!this.localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                this.localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.internal.strong.manufacturing.ResourceManagementRestBindingStub.importStepP21Files3");
            return result;
        } 
        finally
        {
            this.restSender.popRequestId();
        }
    }
    
    @Override
    public com.teamcenter.services.internal.strong.manufacturing._2015_03.ResourceManagement.MapClassificationObjectResponse mapClassificationObject(String classificationVendorId, String domain, String classificationValue, String savedQueryName, String queryForm, String attributeNames, String attributeValues, int maxHits)
    {
        try
        {
            this.restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.internal.strong.manufacturing.ResourceManagementRestBindingStub.mapClassificationObject");
            Object requestObj[] = new Object[] {classificationVendorId,domain,classificationValue,savedQueryName,queryForm,attributeNames,attributeValues,maxHits};
            com.teamcenter.services.internal.strong.manufacturing._2015_03.ResourceManagement.MapClassificationObjectResponse result = 
                    (com.teamcenter.services.internal.strong.manufacturing._2015_03.ResourceManagement.MapClassificationObjectResponse)this.restSender.invoke3(
                            "Internal-Manufacturing-2015-03-ResourceManagement", "mapClassificationObject", requestObj, 
                            (Class<?>) com.teamcenter.services.internal.strong.manufacturing._2015_03.ResourceManagement.class);
            if (!this.localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                this.localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.internal.strong.manufacturing.ResourceManagementRestBindingStub.mapClassificationObject");
            return result;
        } 
        finally
        {
            this.restSender.popRequestId();
        }
    }
    
    @Override
    public com.teamcenter.services.internal.strong.manufacturing._2015_03.ResourceManagement.UnzipGtcPackageResponse unzipGtcPackage(String packageName)
    {
        try
        {
            this.restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.internal.strong.manufacturing.ResourceManagementRestBindingStub.unzipGtcPackage");
            Object requestObj[] = new Object[] {packageName};
            com.teamcenter.services.internal.strong.manufacturing._2015_03.ResourceManagement.UnzipGtcPackageResponse result = 
                    (com.teamcenter.services.internal.strong.manufacturing._2015_03.ResourceManagement.UnzipGtcPackageResponse)this.restSender.invoke3(
                            "Internal-Manufacturing-2015-03-ResourceManagement", "unzipGtcPackage", requestObj, 
                            (Class<?>) com.teamcenter.services.internal.strong.manufacturing._2015_03.ResourceManagement.class);
            if (!this.localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                this.localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.internal.strong.manufacturing.ResourceManagementRestBindingStub.unzipGtcPackage");
            return result;
        } 
        finally
        {
            this.restSender.popRequestId();
        }
    }
    
    @Override
    public ServiceData createSetupSheets(String[] tools)
    {
        try
        {
            this.restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.internal.strong.manufacturing.ResourceManagementRestBindingStub.createSetupSheets");
            Object requestObj[] = new Object[] {tools};
            ServiceData result = (ServiceData)this.restSender.invoke3("Internal-Manufacturing-2016-03-ResourceManagement", "createSetupSheets", requestObj, (Class<?>) com.teamcenter.services.internal.strong.manufacturing._2016_03.ResourceManagement.class);
            if (!this.localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                this.localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.internal.strong.manufacturing.ResourceManagementRestBindingStub.createSetupSheets");
            return result;
        } 
        finally
        {
            this.restSender.popRequestId();
        }
    }
    
    @Override
    public ServiceData extractHolderData(String[] toolComponentUIDs)
    {
        try
        {
            this.restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.internal.strong.manufacturing.ResourceManagementRestBindingStub.extractHolderData");
            Object requestObj[] = new Object[] {toolComponentUIDs};
            ServiceData result = (ServiceData)this.restSender.invoke3("Internal-Manufacturing-2016-09-ResourceManagement", "extractHolderData", requestObj, (Class<?>) com.teamcenter.services.internal.strong.manufacturing._2016_09.ResourceManagement.class);
            if (!this.localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                this.localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.internal.strong.manufacturing.ResourceManagementRestBindingStub.extractHolderData");
            return result;
        } 
        finally
        {
            this.restSender.popRequestId();
        }
    }
    
    @Override
    public com.teamcenter.services.internal.strong.manufacturing._2016_09.ResourceManagement.GetVendorCatalogInfo3Response getVendorCatalogInfo3(int objectCount)
    {
        try
        {
            this.restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.internal.strong.manufacturing.ResourceManagementRestBindingStub.getVendorCatalogInfo3");
            Object requestObj[] = new Object[] {objectCount};
            com.teamcenter.services.internal.strong.manufacturing._2016_09.ResourceManagement.GetVendorCatalogInfo3Response result = 
                    (com.teamcenter.services.internal.strong.manufacturing._2016_09.ResourceManagement.GetVendorCatalogInfo3Response)this.restSender.invoke3(
                            "Internal-Manufacturing-2016-09-ResourceManagement", "getVendorCatalogInfo3", requestObj, 
                            (Class<?>) com.teamcenter.services.internal.strong.manufacturing._2016_09.ResourceManagement.class);
            if (!this.localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                this.localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.internal.strong.manufacturing.ResourceManagementRestBindingStub.getVendorCatalogInfo3");
            return result;
        } 
        finally
        {
            this.restSender.popRequestId();
        }
    }
    
    @Override
    public com.teamcenter.services.internal.strong.manufacturing._2017_11.ResourceManagement.AddMultiToolCutterResponse addMultiToolCutter(String baseCutter)
    {
        try
        {
            this.restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.internal.strong.manufacturing.ResourceManagementRestBindingStub.addMultiToolCutter");
            Object requestObj[] = new Object[] {baseCutter};
            com.teamcenter.services.internal.strong.manufacturing._2017_11.ResourceManagement.AddMultiToolCutterResponse result = 
                    (com.teamcenter.services.internal.strong.manufacturing._2017_11.ResourceManagement.AddMultiToolCutterResponse)this.restSender.invoke3(
                            "Internal-Manufacturing-2017-11-ResourceManagement", "addMultiToolCutter", requestObj, 
                            (Class<?>) com.teamcenter.services.internal.strong.manufacturing._2017_11.ResourceManagement.class);
            if (!this.localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                this.localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.internal.strong.manufacturing.ResourceManagementRestBindingStub.addMultiToolCutter");
            return result;
        } 
        finally
        {
            this.restSender.popRequestId();
        }
    }
    
    @Override
    public com.teamcenter.services.internal.strong.manufacturing._2017_11.ResourceManagement.DeleteMultiToolCutterResponse deleteMultiToolCutter(String multiToolCutter)
    {
        try
        {
            this.restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.internal.strong.manufacturing.ResourceManagementRestBindingStub.deleteMultiToolCutter");
            Object requestObj[] = new Object[] {multiToolCutter};
            com.teamcenter.services.internal.strong.manufacturing._2017_11.ResourceManagement.DeleteMultiToolCutterResponse result = 
                    (com.teamcenter.services.internal.strong.manufacturing._2017_11.ResourceManagement.DeleteMultiToolCutterResponse)this.restSender.invoke3(
                            "Internal-Manufacturing-2017-11-ResourceManagement", "deleteMultiToolCutter", requestObj, 
                            (Class<?>) com.teamcenter.services.internal.strong.manufacturing._2017_11.ResourceManagement.class);
            if (!this.localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                this.localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.internal.strong.manufacturing.ResourceManagementRestBindingStub.deleteMultiToolCutter");
            return result;
        } 
        finally
        {
            this.restSender.popRequestId();
        }
    }
}
