/*
 * Client-side proxy that turns each IPA management operation into one remote call through the
 * connection's sender, covering the four interface versions the abstract service implements. Every
 * public method follows the same sequence: push a request id, mark a monitor start, pack its
 * arguments into an Object array in declaration order, call invoke3 with a port name, an operation
 * name and an interface class, cast the result, optionally empty the client data model, mark the
 * end, and return. The sender and the connection are fixed at construction and shared by all
 * calls. The request id is popped in a finally block, so it is released both on normal return and
 * when the call throws.
 */
package com.teamcenter.services.strong.manufacturing;

import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.StrongObjectFactory;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

public class IPAManagementRestBindingStub extends IPAManagementService
{
    /**
     * Sender read from the connection once, in the constructor; every method pushes and pops its
     * request id on this object around invoke3, so the pushes and pops of all calls go through it.
     */
    private Sender restSender;
    /**
     * Connection that is asked for the caching option after each call and whose client data model
     * is emptied when that option is not "true".
     */
    private Connection localConnection;
    /**
     * Port names for the four interface versions; each string equals the literal first argument
     * that the methods of that version pass to invoke3, so renaming a port means editing both
     * these fields and those literals.
     */
    static final java.lang.String IPAMANAGEMENT_200812_PORT_NAME = "Manufacturing-2008-12-IPAManagement";
    static final java.lang.String IPAMANAGEMENT_201202_PORT_NAME = "Manufacturing-2012-02-IPAManagement";
    static final java.lang.String IPAMANAGEMENT_201305_PORT_NAME = "Manufacturing-2013-05-IPAManagement";
    static final java.lang.String IPAMANAGEMENT_201412_PORT_NAME = "Manufacturing-2014-12-IPAManagement";

    /**
     * Binds the stub to one connection; because the sender is copied into a field here, a sender
     * later replaced on the connection is not seen by this stub, and StrongObjectFactory.init has
     * already run before any operation of this stub can be invoked.
     */
    public IPAManagementRestBindingStub(Connection connection)
    {
        this.localConnection = connection;
        this.restSender = connection.getSender();
        StrongObjectFactory.init();
    }

    /**
     * Sends the 2008-12 delete request for the given objects and returns the ServiceData produced
     * by invoke3; the operation name keeps the lowercase f and is distinct from the 2012-02
     * deleteFilteredIPA, which takes DeleteFilteredIPAInputInfo records instead of bare model
     * objects.
     */
    public ServiceData deletefilteredIPA(ModelObject[] primaryObjects)
    {
        try
        {
            // Pushed before anything else so the monitor marks and the remote call all run under
            // this request id; the finally block pops it whatever happens.
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.manufacturing.IPAManagementRestBindingStub.deletefilteredIPA");
            // The whole array goes in as a single element, so the sender receives one parameter
            // holding all objects rather than one parameter per object.
            Object[] params = {primaryObjects };
            // The cast to ServiceData is unchecked at compile time; if invoke3 returns another
            // type, a ClassCastException is thrown here and the finally block still pops the
            // request id.
            ServiceData serviceData = (ServiceData)restSender.invoke3("Manufacturing-2008-12-IPAManagement", "deletefilteredIPA", params, com.teamcenter.services.strong.manufacturing._2008_12.IPAManagement.class);
            // The comparison is a case-sensitive equals, so only the exact string "true" keeps
            // cached objects; any other value, such as "TRUE", drops every cached model object
            // after each call.
            if(!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
                localConnection.getClientDataModel().removeAllObjects();
            // Reached only when the call and the cache handling finish without throwing; an
            // exception skips this mark but still runs the finally block.
            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.IPAManagementRestBindingStub.deletefilteredIPA");
            return serviceData;
        }
        finally
        {
            // Runs on every exit path, keeping each push paired with one pop on the shared sender.
            restSender.popRequestId();
        }
    }

    /**
     * Same call sequence on the 2008-12 port; the response type is the nested
     * IPAManagementGenerateSearchScopeResponse, and the cast fails if invoke3 returns anything
     * else.
     */
    public com.teamcenter.services.strong.manufacturing._2008_12.IPAManagement.IPAManagementGenerateSearchScopeResponse generateSearchScope(ModelObject[] sourceObjects)
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.manufacturing.IPAManagementRestBindingStub.generateSearchScope");
            Object[] params = {sourceObjects };
            com.teamcenter.services.strong.manufacturing._2008_12.IPAManagement.IPAManagementGenerateSearchScopeResponse serviceData = (com.teamcenter.services.strong.manufacturing._2008_12.IPAManagement.IPAManagementGenerateSearchScopeResponse)restSender.invoke3("Manufacturing-2008-12-IPAManagement", "generateSearchScope", params, com.teamcenter.services.strong.manufacturing._2008_12.IPAManagement.class);
            if(!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
                localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.IPAManagementRestBindingStub.generateSearchScope");
            return serviceData;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    /**
     * 2008-12 counterpart of getFilteredIPAType; the BOM objects travel as one array parameter and
     * the result is cast to IPAManagementGetFilteredIPAResponse.
     */
    public com.teamcenter.services.strong.manufacturing._2008_12.IPAManagement.IPAManagementGetFilteredIPAResponse getFilteredIPA(ModelObject[] boms)
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.manufacturing.IPAManagementRestBindingStub.getFilteredIPA");
            Object[] params = {boms };
            com.teamcenter.services.strong.manufacturing._2008_12.IPAManagement.IPAManagementGetFilteredIPAResponse serviceData = (com.teamcenter.services.strong.manufacturing._2008_12.IPAManagement.IPAManagementGetFilteredIPAResponse)restSender.invoke3("Manufacturing-2008-12-IPAManagement", "getFilteredIPA", params, com.teamcenter.services.strong.manufacturing._2008_12.IPAManagement.class);
            if(!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
                localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.IPAManagementRestBindingStub.getFilteredIPA");
            return serviceData;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    /**
     * The save inputs are sent as one array parameter on the 2008-12 port; the cache is emptied
     * after the call unless caching is switched on, so objects from earlier responses may no
     * longer be in the client data model.
     */
    public com.teamcenter.services.strong.manufacturing._2008_12.IPAManagement.IPAManagementSaveSearchResultResponse saveSearchResult(com.teamcenter.services.strong.manufacturing._2008_12.IPAManagement.IPAManagementSaveSearchResultInput[] input)
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.manufacturing.IPAManagementRestBindingStub.saveSearchResult");
            Object[] params = {input };
            com.teamcenter.services.strong.manufacturing._2008_12.IPAManagement.IPAManagementSaveSearchResultResponse serviceData = (com.teamcenter.services.strong.manufacturing._2008_12.IPAManagement.IPAManagementSaveSearchResultResponse)restSender.invoke3("Manufacturing-2008-12-IPAManagement", "saveSearchResult", params, com.teamcenter.services.strong.manufacturing._2008_12.IPAManagement.class);
            if(!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
                localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.IPAManagementRestBindingStub.saveSearchResult");
            return serviceData;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    /**
     * 2012-02 delete operation; the operation name here has a capital F, and the string must match
     * the server operation exactly because invoke3 receives it as given.
     */
    public ServiceData deleteFilteredIPA(com.teamcenter.services.strong.manufacturing._2012_02.IPAManagement.DeleteFilteredIPAInputInfo[] primaryObjects)
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.manufacturing.IPAManagementRestBindingStub.deleteFilteredIPA");
            // The input records are wrapped in a one-element array, like the model objects of the
            // 2008-12 delete.
            Object[] params = {primaryObjects };
            ServiceData serviceData = (ServiceData)restSender.invoke3("Manufacturing-2012-02-IPAManagement", "deleteFilteredIPA", params, com.teamcenter.services.strong.manufacturing._2012_02.IPAManagement.class);
            if(!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
                localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.IPAManagementRestBindingStub.deleteFilteredIPA");
            return serviceData;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    /**
     * Sends the BOM objects to the 2012-02 port and casts the result to
     * GetFilteredIPATypeResponse.
     */
    public com.teamcenter.services.strong.manufacturing._2012_02.IPAManagement.GetFilteredIPATypeResponse getFilteredIPAType(ModelObject[] boms)
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.manufacturing.IPAManagementRestBindingStub.getFilteredIPAType");
            Object[] params = {boms };
            com.teamcenter.services.strong.manufacturing._2012_02.IPAManagement.GetFilteredIPATypeResponse serviceData = (com.teamcenter.services.strong.manufacturing._2012_02.IPAManagement.GetFilteredIPATypeResponse)restSender.invoke3("Manufacturing-2012-02-IPAManagement", "getFilteredIPAType", params, com.teamcenter.services.strong.manufacturing._2012_02.IPAManagement.class);
            if(!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
                localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.IPAManagementRestBindingStub.getFilteredIPAType");
            return serviceData;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    /**
     * Only operation of this stub with two parameters; they are sent in the order parentLine then
     * doDelete.
     */
    public com.teamcenter.services.strong.manufacturing._2013_05.IPAManagement.CleanIPATreeResponse cleanIPATree(ModelObject parentLine, boolean doDelete)
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.manufacturing.IPAManagementRestBindingStub.cleanIPATree");
            // doDelete is autoboxed to Boolean to fit the Object array, so the sender receives a
            // Boolean object rather than a primitive.
            Object[] params = {parentLine, doDelete };
            com.teamcenter.services.strong.manufacturing._2013_05.IPAManagement.CleanIPATreeResponse serviceData = (com.teamcenter.services.strong.manufacturing._2013_05.IPAManagement.CleanIPATreeResponse)restSender.invoke3("Manufacturing-2013-05-IPAManagement", "cleanIPATree", params, com.teamcenter.services.strong.manufacturing._2013_05.IPAManagement.class);
            // The cache is emptied after the call returns, so cleanIPATree results themselves are
            // returned, while earlier cached objects may be gone when caching is off.
            if(!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
                localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.IPAManagementRestBindingStub.cleanIPATree");
            return serviceData;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    /**
     * Sends a single parent object, not an array, to the 2013-05 port and casts the result to
     * IPAExistResponse.
     */
    public com.teamcenter.services.strong.manufacturing._2013_05.IPAManagement.IPAExistResponse doesIPAExist(ModelObject parentObj)
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.manufacturing.IPAManagementRestBindingStub.doesIPAExist");
            Object[] params = {parentObj };
            com.teamcenter.services.strong.manufacturing._2013_05.IPAManagement.IPAExistResponse serviceData = (com.teamcenter.services.strong.manufacturing._2013_05.IPAManagement.IPAExistResponse)restSender.invoke3("Manufacturing-2013-05-IPAManagement", "doesIPAExist", params, com.teamcenter.services.strong.manufacturing._2013_05.IPAManagement.class);
            if(!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
                localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.IPAManagementRestBindingStub.doesIPAExist");
            return serviceData;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    /**
     * Shares its input type IPATreeInput and its response type GenerateIPATreeResponse with
     * updateIPATree; only the operation name passed to invoke3 differs.
     */
    public com.teamcenter.services.strong.manufacturing._2013_05.IPAManagement.GenerateIPATreeResponse generateIPATree(com.teamcenter.services.strong.manufacturing._2013_05.IPAManagement.IPATreeInput ipaInput)
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.manufacturing.IPAManagementRestBindingStub.generateIPATree");
            Object[] params = {ipaInput };
            com.teamcenter.services.strong.manufacturing._2013_05.IPAManagement.GenerateIPATreeResponse serviceData = (com.teamcenter.services.strong.manufacturing._2013_05.IPAManagement.GenerateIPATreeResponse)restSender.invoke3("Manufacturing-2013-05-IPAManagement", "generateIPATree", params, com.teamcenter.services.strong.manufacturing._2013_05.IPAManagement.class);
            if(!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
                localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.IPAManagementRestBindingStub.generateIPATree");
            return serviceData;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    /**
     * Sends the parent lines as one array parameter on the 2013-05 port; the result is cast to
     * LocalUpdateIPATreeResponse.
     */
    public com.teamcenter.services.strong.manufacturing._2013_05.IPAManagement.LocalUpdateIPATreeResponse localUpdateIPATree(ModelObject[] parentLines)
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.manufacturing.IPAManagementRestBindingStub.localUpdateIPATree");
            Object[] params = {parentLines };
            com.teamcenter.services.strong.manufacturing._2013_05.IPAManagement.LocalUpdateIPATreeResponse serviceData = (com.teamcenter.services.strong.manufacturing._2013_05.IPAManagement.LocalUpdateIPATreeResponse)restSender.invoke3("Manufacturing-2013-05-IPAManagement", "localUpdateIPATree", params, com.teamcenter.services.strong.manufacturing._2013_05.IPAManagement.class);
            if(!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
                localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.IPAManagementRestBindingStub.localUpdateIPATree");
            return serviceData;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    /**
     * Returns GenerateIPATreeResponse, the same type as generateIPATree, because the cast names
     * that type; changing the server response for this operation would need this cast changed too.
     */
    public com.teamcenter.services.strong.manufacturing._2013_05.IPAManagement.GenerateIPATreeResponse updateIPATree(com.teamcenter.services.strong.manufacturing._2013_05.IPAManagement.IPATreeInput ipaInput)
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.manufacturing.IPAManagementRestBindingStub.updateIPATree");
            Object[] params = {ipaInput };
            com.teamcenter.services.strong.manufacturing._2013_05.IPAManagement.GenerateIPATreeResponse serviceData = (com.teamcenter.services.strong.manufacturing._2013_05.IPAManagement.GenerateIPATreeResponse)restSender.invoke3("Manufacturing-2013-05-IPAManagement", "updateIPATree", params, com.teamcenter.services.strong.manufacturing._2013_05.IPAManagement.class);
            if(!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
                localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.IPAManagementRestBindingStub.updateIPATree");
            return serviceData;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    /**
     * Sends the search objects as one array parameter on the 2014-12 port and casts the result to
     * FindAndRepopulateDynamicIPAsResponse.
     */
    public com.teamcenter.services.strong.manufacturing._2014_12.IPAManagement.FindAndRepopulateDynamicIPAsResponse findAndRepopulateDynamicIPAs(ModelObject[] searchObjects)
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.manufacturing.IPAManagementRestBindingStub.findAndRepopulateDynamicIPAs");
            Object[] params = {searchObjects };
            com.teamcenter.services.strong.manufacturing._2014_12.IPAManagement.FindAndRepopulateDynamicIPAsResponse serviceData = (com.teamcenter.services.strong.manufacturing._2014_12.IPAManagement.FindAndRepopulateDynamicIPAsResponse)restSender.invoke3("Manufacturing-2014-12-IPAManagement", "findAndRepopulateDynamicIPAs", params, com.teamcenter.services.strong.manufacturing._2014_12.IPAManagement.class);
            if(!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
                localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.IPAManagementRestBindingStub.findAndRepopulateDynamicIPAs");
            return serviceData;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    /**
     * Takes one RepopulateDynamicIPAsData object rather than an array, so the params array holds
     * exactly that object for the 2014-12 port.
     */
    public com.teamcenter.services.strong.manufacturing._2014_12.IPAManagement.RepopulateDynamicIPAsResponse repopulateDynamicIPAs(com.teamcenter.services.strong.manufacturing._2014_12.IPAManagement.RepopulateDynamicIPAsData ipaStructuresAndParents)
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.manufacturing.IPAManagementRestBindingStub.repopulateDynamicIPAs");
            Object[] params = {ipaStructuresAndParents };
            // The response is cast to RepopulateDynamicIPAsResponse; as in every method, a
            // mismatched type fails here before the cache is touched.
            com.teamcenter.services.strong.manufacturing._2014_12.IPAManagement.RepopulateDynamicIPAsResponse serviceData = (com.teamcenter.services.strong.manufacturing._2014_12.IPAManagement.RepopulateDynamicIPAsResponse)restSender.invoke3("Manufacturing-2014-12-IPAManagement", "repopulateDynamicIPAs", params, com.teamcenter.services.strong.manufacturing._2014_12.IPAManagement.class);
            if(!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
                localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.IPAManagementRestBindingStub.repopulateDynamicIPAs");
            return serviceData;
        }
        finally
        {
            // Pops the id pushed at the start of this call, on success and on failure alike.
            restSender.popRequestId();
        }
    }
}
