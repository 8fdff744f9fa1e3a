/*
 * Client-side REST implementation of the four dated StructureSearch interfaces. Each public method
 * puts its single argument into a one-element array, passes it to the connection's sender with a
 * port name and an operation name, and casts the reply to the declared response type. Every call
 * pushes a request id at the start of its try block and pops it in the finally block, and places
 * Monitor start and end marks named after the method. After a normal reply, the method reads the
 * connection option OPT_CACHE_MODEL_OBJECTS and empties the whole client data model unless that
 * option equals "true". The constructor sets the sender and connection fields once, and every call
 * shares them.
 */
package com.teamcenter.services.internal.strong.manufacturing;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.StrongObjectFactory;
import com.teamcenter.soa.internal.common.Monitor;

public class StructureSearchRestBindingStub extends StructureSearchService
{

    /**
     * Sender taken from the connection at construction; every operation pushes and pops request
     * ids on it and sends its invoke3 call through it.
     */
    private com.teamcenter.soa.internal.client.Sender restSender = null;
    /**
     * Connection kept so each operation can read the caching option and reach the client data
     * model after the reply.
     */
    private com.teamcenter.soa.client.Connection localConnection = null;

    /**
     * There is one port name per dated interface; each operation uses the port whose date matches
     * the package of its request and response types, and passes that same package's
     * StructureSearch class to invoke3.
     */
    static final String STRUCTURESEARCH_201209_PORT_NAME = "Internal-Manufacturing-2012-09-StructureSearch";
    static final String STRUCTURESEARCH_201503_PORT_NAME = "Internal-Manufacturing-2015-03-StructureSearch";
    static final String STRUCTURESEARCH_201510_PORT_NAME = "Internal-Manufacturing-2015-10-StructureSearch";
    static final String STRUCTURESEARCH_201609_PORT_NAME = "Internal-Manufacturing-2016-09-StructureSearch";

    /**
     * The sender is fetched once here and reused by every operation, and
     * StrongObjectFactory.init() runs on every construction, before any operation can be called on
     * the new stub.
     */
    public StructureSearchRestBindingStub(com.teamcenter.soa.client.Connection connection) {
        localConnection = connection;
        restSender = connection.getSender();

        StrongObjectFactory.init();
    }

    public com.teamcenter.services.internal.strong.manufacturing._2012_09.StructureSearch.MapSrchCriteriaToLinesResponse mapSrchCriteriaToLines(com.teamcenter.services.internal.strong.manufacturing._2012_09.StructureSearch.MapSrchCriteriaToLinesInputInfo[] inputParams)
    {
        try
        {
            // The request id is pushed first so that the whole call, including the cache step,
            // runs under it; the finally block pops it whether invoke3 returns or throws, so
            // pushes and pops stay paired.
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.internal.strong.manufacturing.StructureSearchRestBindingStub.mapSrchCriteriaToLines");

            // invoke3 takes positional arguments as an Object array, and the whole input array
            // fills its one slot, so a null or empty inputParams is placed in that slot as it is.
            Object[] arrObjInp = new Object[1];
            arrObjInp[0] = inputParams;

            com.teamcenter.services.internal.strong.manufacturing._2012_09.StructureSearch.MapSrchCriteriaToLinesResponse ret = (com.teamcenter.services.internal.strong.manufacturing._2012_09.StructureSearch.MapSrchCriteriaToLinesResponse) restSender.invoke3(
                    STRUCTURESEARCH_201209_PORT_NAME, "mapSrchCriteriaToLines", arrObjInp, com.teamcenter.services.internal.strong.manufacturing._2012_09.StructureSearch.class);

            // Only the exact, case-sensitive value "true" keeps cached objects; "TRUE" or "false"
            // both lead to removeAllObjects. That step runs after invoke3 has returned ret.
            String optionCacheModelObjects = localConnection.getOption("OPT_CACHE_MODEL_OBJECTS");
            if( !optionCacheModelObjects.equals( "true" ) )
            {
                // Not caching model objects, so clear model cache.
                localConnection.getClientDataModel().removeAllObjects();
            }

            // The end mark is set only on the normal path and after the cache step, so the
            // measured span includes any cache clearing.
            Monitor.markEnd("com.teamcenter.services.internal.strong.manufacturing.StructureSearchRestBindingStub.mapSrchCriteriaToLines");
            return ret;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    /**
     * Uses the same sequence as mapSrchCriteriaToLines on the 2012-09 port; only the operation
     * name and the request and response types differ.
     */
    public com.teamcenter.services.internal.strong.manufacturing._2012_09.StructureSearch.SaveOGLinesInSrchCriteriaResponse saveOGLinesInSrchCriteria(com.teamcenter.services.internal.strong.manufacturing._2012_09.StructureSearch.SaveOGLinesInSrchCriteriaInputInfo[] inp)
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.internal.strong.manufacturing.StructureSearchRestBindingStub.saveOGLinesInSrchCriteria");

            Object[] arrObjInp = new Object[1];
            arrObjInp[0] = inp;

            com.teamcenter.services.internal.strong.manufacturing._2012_09.StructureSearch.SaveOGLinesInSrchCriteriaResponse ret = (com.teamcenter.services.internal.strong.manufacturing._2012_09.StructureSearch.SaveOGLinesInSrchCriteriaResponse) restSender.invoke3(
                    STRUCTURESEARCH_201209_PORT_NAME, "saveOGLinesInSrchCriteria", arrObjInp, com.teamcenter.services.internal.strong.manufacturing._2012_09.StructureSearch.class);

            String optionCacheModelObjects = localConnection.getOption("OPT_CACHE_MODEL_OBJECTS");
            if( !optionCacheModelObjects.equals( "true" ) )
            {
                // Not caching model objects, so clear model cache.
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd("com.teamcenter.services.internal.strong.manufacturing.StructureSearchRestBindingStub.saveOGLinesInSrchCriteria");
            return ret;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    /**
     * Unlike the other operations, this one declares ServiceException, because invoke3 can return
     * the exception as its result instead of throwing it.
     */
    public com.teamcenter.services.internal.strong.manufacturing._2015_03.StructureSearch.GetSearchCrieriaFromRecipeResp getSearchCriteriaFromRecipe(ModelObject[] inpLines)
            throws ServiceException
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.internal.strong.manufacturing.StructureSearchRestBindingStub.getSearchCriteriaFromRecipe");

            Object[] arrObjInp = new Object[1];
            arrObjInp[0] = inpLines;

            Object ret = restSender.invoke3(STRUCTURESEARCH_201503_PORT_NAME, "getSearchCriteriaFromRecipe", arrObjInp, com.teamcenter.services.internal.strong.manufacturing._2015_03.StructureSearch.class);
            // A ServiceException result is thrown here, so the cast to
            // GetSearchCrieriaFromRecipeResp and the cache step run only for a real response;
            // popRequestId still runs in the finally block.
            if( ret instanceof ServiceException )
            {
                throw (ServiceException) ret;
            }

            com.teamcenter.services.internal.strong.manufacturing._2015_03.StructureSearch.GetSearchCrieriaFromRecipeResp finalRet = (com.teamcenter.services.internal.strong.manufacturing._2015_03.StructureSearch.GetSearchCrieriaFromRecipeResp) ret;
            String optionCacheModelObjects = localConnection.getOption("OPT_CACHE_MODEL_OBJECTS");
            if( !optionCacheModelObjects.equals( "true" ) )
            {
                // Not caching model objects, so clear model cache.
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd("com.teamcenter.services.internal.strong.manufacturing.StructureSearchRestBindingStub.getSearchCriteriaFromRecipe");
            return finalRet;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    /**
     * Sends the model object array as the only argument on the 2015-10 port.
     */
    public com.teamcenter.services.internal.strong.manufacturing._2015_10.StructureSearch.FindCPCResponse findCollabPlanningContext(ModelObject[] inpObj)
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.internal.strong.manufacturing.StructureSearchRestBindingStub.findCollabPlanningContext");

            Object[] arrObjInp = new Object[1];
            arrObjInp[0] = inpObj;

            com.teamcenter.services.internal.strong.manufacturing._2015_10.StructureSearch.FindCPCResponse ret = (com.teamcenter.services.internal.strong.manufacturing._2015_10.StructureSearch.FindCPCResponse) restSender.invoke3(
                    STRUCTURESEARCH_201510_PORT_NAME, "findCollabPlanningContext", arrObjInp, com.teamcenter.services.internal.strong.manufacturing._2015_10.StructureSearch.class);

            String optionCacheModelObjects = localConnection.getOption("OPT_CACHE_MODEL_OBJECTS");
            if( !optionCacheModelObjects.equals( "true" ) )
            {
                // Not caching model objects, so clear model cache.
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd("com.teamcenter.services.internal.strong.manufacturing.StructureSearchRestBindingStub.findCollabPlanningContext");
            return ret;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    /**
     * Shares the 2015-10 port with findCollabPlanningContext; only the operation name tells the
     * server which one to run.
     */
    public com.teamcenter.services.internal.strong.manufacturing._2015_10.StructureSearch.FindEquivalentLinesResp findEquivalentLines(com.teamcenter.services.internal.strong.manufacturing._2015_10.StructureSearch.FindEquivalentLinesIn[] inpIpas)
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.internal.strong.manufacturing.StructureSearchRestBindingStub.findEquivalentLines");

            Object[] arrObjInp = new Object[1];
            arrObjInp[0] = inpIpas;

            com.teamcenter.services.internal.strong.manufacturing._2015_10.StructureSearch.FindEquivalentLinesResp ret = (com.teamcenter.services.internal.strong.manufacturing._2015_10.StructureSearch.FindEquivalentLinesResp) restSender.invoke3(
                    STRUCTURESEARCH_201510_PORT_NAME, "findEquivalentLines", arrObjInp, com.teamcenter.services.internal.strong.manufacturing._2015_10.StructureSearch.class);

            String optionCacheModelObjects = localConnection.getOption("OPT_CACHE_MODEL_OBJECTS");
            if( !optionCacheModelObjects.equals( "true" ) )
            {
                // Not caching model objects, so clear model cache.
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd("com.teamcenter.services.internal.strong.manufacturing.StructureSearchRestBindingStub.findEquivalentLines");
            return ret;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    /**
     * Only operation on the 2016-09 port, and the only one here that takes a single struct instead
     * of an array; the struct still goes into a one-element Object array.
     */
    public com.teamcenter.services.internal.strong.manufacturing._2016_09.StructureSearch.SearchBOEResponse getBOEForPlantBOPScope(com.teamcenter.services.internal.strong.manufacturing._2016_09.StructureSearch.SearchBOEInputInfo inputParams)
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.internal.strong.manufacturing.StructureSearchRestBindingStub.getBOEForPlantBOPScope");

            Object[] arrObjInp = new Object[1];
            arrObjInp[0] = inputParams;

            com.teamcenter.services.internal.strong.manufacturing._2016_09.StructureSearch.SearchBOEResponse ret = (com.teamcenter.services.internal.strong.manufacturing._2016_09.StructureSearch.SearchBOEResponse) restSender.invoke3(
                    STRUCTURESEARCH_201609_PORT_NAME, "getBOEForPlantBOPScope", arrObjInp, com.teamcenter.services.internal.strong.manufacturing._2016_09.StructureSearch.class);

            String optionCacheModelObjects = localConnection.getOption("OPT_CACHE_MODEL_OBJECTS");
            if( !optionCacheModelObjects.equals( "true" ) )
            {
                // Not caching model objects, so clear model cache.
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd("com.teamcenter.services.internal.strong.manufacturing.StructureSearchRestBindingStub.getBOEForPlantBOPScope");
            return ret;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

}
