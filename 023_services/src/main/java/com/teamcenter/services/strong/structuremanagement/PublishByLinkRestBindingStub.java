package com.teamcenter.services.strong.structuremanagement;

import com.teamcenter.services.strong.structuremanagement._2007_06.PublishByLink;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.StrongObjectFactory;
import com.teamcenter.soa.client.model.strong.BOMLine;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

/**
 * REST binding stub of the PublishByLink service, which maintains the publishing links between objects
 * and finds those links.
 **/
public class PublishByLinkRestBindingStub extends PublishByLinkService
{
    /**
     * Sender of the connection; every call in this stub goes through it, wrapped in a
     * pushRequestId/popRequestId pair.
     */
    private Sender restSender = null;
    private Connection localConnection = null;

    /**
     * Port names select the service release on the server; each operation must use the port of the
     * release that declares it, matching the interface class passed to invoke3.
     */
    static final String PUBLISHBYLINK_200706_PORT_NAME = "StructureManagement-2007-06-PublishByLink";
    /**
     * Used only by deleteLinksForSource2, the one operation from the 2012-09 release.
     */
    static final String PUBLISHBYLINK_201209_PORT_NAME = "StructureManagement-2012-09-PublishByLink";
    /**
     * Used only by findSourcesInWindow, the one operation from the 2016-09 release.
     */
    static final String PUBLISHBYLINK_201609_PORT_NAME = "StructureManagement-2016-09-PublishByLink";

    /**
     * Takes the sender from the connection once, so a stub stays bound to the connection it was
     * built with.
     */
    public PublishByLinkRestBindingStub( Connection connection )
    {
        this.localConnection = connection;
        this.restSender = connection.getSender();
        // Registers the strong model classes so that BOMLine and other typed objects in responses
        // are built as their strong types before any call is made.
        StrongObjectFactory.init();
    }

    /**
     * Adds targets to the publishing link of a source, creating the link if the source has none.
     * 
     * @param inputs Sources and the targets to link to them.
     * 
     * @return PublishLinksResponse with the service data and partial errors (if any).
     **/

    public PublishByLink.PublishLinksResponse addTargets(com.teamcenter.services.strong.structuremanagement._2007_06.PublishByLink.SourceAndTargets [] inputs )
    {
        PublishByLink.PublishLinksResponse ret = null;
        try
        {
            // Pushed before the call and popped in the finally block, so the request id stack
            // stays balanced even when invoke3 throws.
            restSender.pushRequestId();
            // markEnd below is reached only on success; when the call throws, the start mark has
            // no matching end.
            Monitor.markStart("com.teamcenter.services.strong.structuremanagement.PublishByLinkRestBindingStub.addTargets");
            Object[] arguments = new Object[]
            {
                inputs
            };
            // The server response is cast straight to the expected type; a result of any other
            // type fails here with ClassCastException, still inside the try so the request id is
            // popped.
            ret = (PublishByLink.PublishLinksResponse) restSender.invoke3(  PUBLISHBYLINK_200706_PORT_NAME, "addTargets", arguments, com.teamcenter.services.strong.structuremanagement._2007_06.PublishByLink.class);

            // Unless OPT_CACHE_MODEL_OBJECTS is exactly "true", the client data model is emptied
            // after each call, so model objects from earlier responses must not be relied on as
            // cached. getOption must not return null here, or this line throws.
            if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
            {
                // Runs after the response has been built, so the returned response still holds its
                // objects while the shared model is cleared.
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.PublishByLinkRestBindingStub.addTargets");
        }
        finally
        {
            // Runs on every exit path, matching the push at the start of the try block.
            restSender.popRequestId();
        }
        // Null only if the server returned null; failures surface as exceptions, not as a null
        // return.
        return ret;
    }

    /**
     * Checks the completeness of the links to be exported.
     * 
     * @param inputs Input data for the completeness check.
     * 
     * @return CompletenessCheckResponse with the result of the check.
     **/

    public PublishByLink.CompletenessCheckResponse completenessCheck(com.teamcenter.services.strong.structuremanagement._2007_06.PublishByLink.CompletenessCheckInputData [] inputs )
    {
        PublishByLink.CompletenessCheckResponse ret = null;
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.structuremanagement.PublishByLinkRestBindingStub.completenessCheck");
            Object[] arguments = new Object[]
            {
                inputs
            };
            // Same request sequence as addTargets, on the 2007-06 port.
            ret = (PublishByLink.CompletenessCheckResponse) restSender.invoke3(  PUBLISHBYLINK_200706_PORT_NAME, "completenessCheck", arguments, com.teamcenter.services.strong.structuremanagement._2007_06.PublishByLink.class);

            if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
            {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.PublishByLinkRestBindingStub.completenessCheck");
        }
        finally
        {
            restSender.popRequestId();
        }
        return ret;
    }

    /**
     * Creates new publishing links.
     * 
     * @param inputs Sources and targets to be linked.
     * 
     * @return PublishLinksResponse with the service data and partial errors (if any).
     **/

    public PublishByLink.PublishLinksResponse createLinks(com.teamcenter.services.strong.structuremanagement._2007_06.PublishByLink.PublishLinkInfo [] inputs )
    {
        PublishByLink.PublishLinksResponse ret = null;
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.structuremanagement.PublishByLinkRestBindingStub.createLinks");
            Object[] arguments = new Object[]
            {
                inputs
            };
            ret = (PublishByLink.PublishLinksResponse) restSender.invoke3(  PUBLISHBYLINK_200706_PORT_NAME, "createLinks", arguments, com.teamcenter.services.strong.structuremanagement._2007_06.PublishByLink.class);

            if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
            {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.PublishByLinkRestBindingStub.createLinks");
        }
        finally
        {
            restSender.popRequestId();
        }
        return ret;
    }

    /**
     * Finds the lines with the same logical identity as the given source lines.
     * 
     * @param inputs Source lines and their windows.
     * 
     * @return LogicallyEquivalentLinesResponse with the logically equivalent lines.
     **/

    public PublishByLink.LogicallyEquivalentLinesResponse findLinesWithSameLogicalIdentity(PublishByLink.LineAndWindow [] inputs )
    {
        PublishByLink.LogicallyEquivalentLinesResponse ret = null;
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.structuremanagement.PublishByLinkRestBindingStub.findLinesWithSameLogicalIdentity");
            Object[] arguments = new Object[]
            {
                inputs
            };
            ret = (PublishByLink.LogicallyEquivalentLinesResponse) restSender.invoke3(  PUBLISHBYLINK_200706_PORT_NAME, "findLinesWithSameLogicalIdentity", arguments, com.teamcenter.services.strong.structuremanagement._2007_06.PublishByLink.class);

            if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
            {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.PublishByLinkRestBindingStub.findLinesWithSameLogicalIdentity");
        }
        finally
        {
            restSender.popRequestId();
        }
        return ret;
    }

    /**
     * Finds the source for each of the given targets.
     * 
     * @param inputs Targets and their windows.
     * 
     * @return FindSourceResponse with the sources found.
     **/

    public PublishByLink.FindSourceResponse findSourceInWindow(PublishByLink.LineAndWindow [] inputs )
    {
        PublishByLink.FindSourceResponse ret = null;
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.structuremanagement.PublishByLinkRestBindingStub.findSourceInWindow");
            Object[] arguments = new Object[]
            {
                inputs
            };
            // findSourceInWindow returns one source per target; findSourcesInWindow on the 2016-09
            // port returns all sources.
            ret = (PublishByLink.FindSourceResponse) restSender.invoke3(  PUBLISHBYLINK_200706_PORT_NAME, "findSourceInWindow", arguments, com.teamcenter.services.strong.structuremanagement._2007_06.PublishByLink.class);

            if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
            {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.PublishByLinkRestBindingStub.findSourceInWindow");
        }
        finally
        {
            restSender.popRequestId();
        }
        return ret;
    }

    /**
     * Finds the targets for each of the given sources.
     * 
     * @param inputs Sources and their windows.
     * 
     * @return FindTargetsResponse with the targets found.
     **/

    public PublishByLink.FindTargetsResponse findTargetsInWindow(PublishByLink.LineAndWindow [] inputs )
    {
        PublishByLink.FindTargetsResponse ret = null;
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.structuremanagement.PublishByLinkRestBindingStub.findTargetsInWindow");
            Object[] arguments = new Object[]
            {
                inputs
            };
            ret = (PublishByLink.FindTargetsResponse) restSender.invoke3(  PUBLISHBYLINK_200706_PORT_NAME, "findTargetsInWindow", arguments, com.teamcenter.services.strong.structuremanagement._2007_06.PublishByLink.class);

            if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
            {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.PublishByLinkRestBindingStub.findTargetsInWindow");
        }
        finally
        {
            restSender.popRequestId();
        }
        return ret;
    }

    /**
     * Creates publishing links together with the data to be published.
     * 
     * @param inputs Sources, targets and the data to publish.
     * 
     * @return PublishLinksResponse with the service data and partial errors (if any).
     **/

    public PublishByLink.PublishLinksResponse publishData(PublishByLink.PublishDataInfo [] inputs )
    {
        PublishByLink.PublishLinksResponse ret = null;
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.structuremanagement.PublishByLinkRestBindingStub.publishData");
            Object[] arguments = new Object[]
            {
                inputs
            };
            ret = (PublishByLink.PublishLinksResponse) restSender.invoke3(  PUBLISHBYLINK_200706_PORT_NAME, "publishData", arguments, com.teamcenter.services.strong.structuremanagement._2007_06.PublishByLink.class);

            if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
            {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.PublishByLinkRestBindingStub.publishData");
        }
        finally
        {
            restSender.popRequestId();
        }
        return ret;
    }

    /**
     * Deletes the publishing links of the given source lines.
     * 
     * @param inputs Source lines whose links are deleted.
     * 
     * @return ServiceData with errors if the operation fails.
     **/

    public ServiceData deleteLinkForSource(BOMLine [] inputs )
    {
        ServiceData ret = null;
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.structuremanagement.PublishByLinkRestBindingStub.deleteLinkForSource");
            Object[] arguments = new Object[]
            {
                inputs
            };
            // These operations return plain ServiceData, so errors come back as partial errors in
            // the result rather than as a typed exception.
            ret = (ServiceData) restSender.invoke3(  PUBLISHBYLINK_200706_PORT_NAME, "deleteLinkForSource", arguments, com.teamcenter.services.strong.structuremanagement._2007_06.PublishByLink.class);

            if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
            {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.PublishByLinkRestBindingStub.deleteLinkForSource");
        }
        finally
        {
            restSender.popRequestId();
        }
        return ret;
    }

    /**
     * Deletes the given target lines from their publishing links.
     * 
     * @param inputs Target lines to remove from their links.
     * 
     * @return ServiceData with errors if the operation fails.
     **/

    public ServiceData deleteTargetsFromLink(BOMLine [] inputs )
    {
        ServiceData ret = null;
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.structuremanagement.PublishByLinkRestBindingStub.deleteTargetsFromLink");
            Object[] arguments = new Object[]
            {
                inputs
            };
            ret = (ServiceData) restSender.invoke3(  PUBLISHBYLINK_200706_PORT_NAME, "deleteTargetsFromLink", arguments, com.teamcenter.services.strong.structuremanagement._2007_06.PublishByLink.class);

            if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
            {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.PublishByLinkRestBindingStub.deleteTargetsFromLink");
        }
        finally
        {
            restSender.popRequestId();
        }
        return ret;
    }

    /**
     * Gets the top level structure of the given source lines.
     * 
     * @param inputs Source lines.
     * 
     * @return GetSourceTopLevelResponse with the top level of each source.
     **/

    public PublishByLink.GetSourceTopLevelResponse getSourceTopLevel(BOMLine [] inputs )
    {
        PublishByLink.GetSourceTopLevelResponse ret = null;
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.structuremanagement.PublishByLinkRestBindingStub.getSourceTopLevel");
            Object[] arguments = new Object[]
            {
                inputs
            };
            ret = (PublishByLink.GetSourceTopLevelResponse) restSender.invoke3(  PUBLISHBYLINK_200706_PORT_NAME, "getSourceTopLevel", arguments, com.teamcenter.services.strong.structuremanagement._2007_06.PublishByLink.class);

            if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
            {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.PublishByLinkRestBindingStub.getSourceTopLevel");
        }
        finally
        {
            restSender.popRequestId();
        }
        return ret;
    }

    /**
     * Deletes the publishing links of the given source lines, with a reason for the deletion.
     * 
     * @param inputs Source lines whose links are deleted.
     * @param reason Reason for the deletion.
     * 
     * @return ServiceData with errors if the operation fails.
     **/

    public ServiceData deleteLinksForSource2(BOMLine [] inputs, java.lang.String reason ) throws com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException
    {
        // The only operation here that declares ServiceException; the sender hands the exception
        // back as the result instead of throwing it.
        ServiceData ret = null;
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.structuremanagement.PublishByLinkRestBindingStub.deleteLinksForSource2");
            // Argument order must match the server signature: inputs first, then reason.
            Object[] arguments = new Object[]
            {
                inputs, reason
            };
            // The result is kept as Object so it can be tested for an exception before being cast.
            Object result = restSender.invoke3(  PUBLISHBYLINK_201209_PORT_NAME, "deleteLinksForSource2", arguments, com.teamcenter.services.strong.structuremanagement._2012_09.PublishByLink.class);
            // A returned ServiceException is rethrown to the caller; the finally block still pops
            // the request id, but the model cache is not cleared and markEnd is not reached.
            if(result instanceof com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException)
            {
            throw (com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException)result;
            }
            else
            {
            // Any other result is taken as ServiceData; an unexpected type fails with
            // ClassCastException.
            ret = (ServiceData)result;
            }

            if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
            {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.PublishByLinkRestBindingStub.deleteLinksForSource2");
        }
        finally
        {
            restSender.popRequestId();
        }
        return ret;
    }

    /**
     * Finds all the sources for each of the given targets.
     * 
     * @param inputs Targets and their windows.
     * 
     * @return FindSourcesResponse with the sources found.
     **/

    public com.teamcenter.services.strong.structuremanagement._2016_09.PublishByLink.FindSourcesResponse findSourcesInWindow(PublishByLink.LineAndWindow [] inputs )
    {
        com.teamcenter.services.strong.structuremanagement._2016_09.PublishByLink.FindSourcesResponse ret = null;
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.structuremanagement.PublishByLinkRestBindingStub.findSourcesInWindow");
            Object[] arguments = new Object[]
            {
                inputs
            };
            // Both the return type and the interface class come from the 2016-09 release, while
            // the input type LineAndWindow comes from 2007-06.
            ret = (com.teamcenter.services.strong.structuremanagement._2016_09.PublishByLink.FindSourcesResponse) restSender.invoke3(  PUBLISHBYLINK_201609_PORT_NAME, "findSourcesInWindow", arguments, com.teamcenter.services.strong.structuremanagement._2016_09.PublishByLink.class);

            if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
            {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.PublishByLinkRestBindingStub.findSourcesInWindow");
        }
        finally
        {
            restSender.popRequestId();
        }
        return ret;
    }
}
