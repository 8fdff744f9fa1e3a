/*
 * Turns each typed DataManagement call into a generic request on the connection's sender and hands
 * the reply back as the declared response type. The constructor takes the sender and the
 * connection once, and every operation shares them, so all calls on one stub push and pop request
 * ids on the same sender. Each operation picks the port constant of the service version whose
 * types it uses and passes that version's DataManagement class to invoke3, so port name and class
 * always come from the same version. Because markEnd sits inside the try and not in the finally, a
 * failing send or cast leaves a start mark without its end, while the request id is still popped.
 */
package com.teamcenter.services.strong.core;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.StrongObjectFactory;
import com.teamcenter.soa.client.model.strong.Item;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;
import java.util.Map;

/**
 * Client binding for the DataManagement service. Every operation pushes a request id, marks the start in
 * Monitor, sends its arguments through invoke3 to the versioned port, casts the reply, clears the
 * client data model unless caching is on, marks the end, and pops the request id in a finally block.
 */
public class DataManagementRestBindingStub extends DataManagementService
{
    /**
     * Shared by every operation and taken from the connection in the constructor, so the stub
     * keeps using the sender the connection returned at that moment.
     */
    private Sender m_restSender;
    /**
     * Read on every call for the OPT_CACHE_MODEL_OBJECTS option and for its client data model; the
     * option is not copied into the stub, so the check happens again on each operation.
     */
    private Connection m_connection;

    /**
     * One port name per service version; each operation sends to the port whose version matches
     * the class it passes, e.g. loadObjects goes to the 2007-09 port with the _2007_09 class,
     * reviseObjects to the 2013-05 port with the _2013_05 class.
     */
    static final String DATAMANAGEMENT_200603_PORT_NAME = "Core-2006-03-DataManagement";
    static final String DATAMANAGEMENT_200701_PORT_NAME = "Core-2007-01-DataManagement";
    static final String DATAMANAGEMENT_200709_PORT_NAME = "Core-2007-09-DataManagement";
    static final String DATAMANAGEMENT_200806_PORT_NAME = "Core-2008-06-DataManagement";
    static final String DATAMANAGEMENT_200910_PORT_NAME = "Core-2009-10-DataManagement";
    static final String DATAMANAGEMENT_201009_PORT_NAME = "Core-2010-09-DataManagement";
    static final String DATAMANAGEMENT_201305_PORT_NAME = "Core-2013-05-DataManagement";

    public DataManagementRestBindingStub(Connection connection)
    {
        m_connection = connection;
        m_restSender = connection.getSender();
        // Called on each construction of a stub, before any of its operations can run.
        StrongObjectFactory.init();
    }

    @Override
    public ServiceData getProperties(ModelObject[] objects, String[] attributes)
    {
        // pushRequestId sits inside the try, so even if it throws the finally still runs
        // popRequestId; every path out of the method, return or exception, pops once.
        try
        {
            m_restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.core.DataManagementRestBindingStub.getProperties");

            // The arguments go in the order of the method's parameters as a plain Object array;
            // invoke3 receives no parameter names, so the position in this array is all that tells
            // the service which value is which.
            Object args[] = {objects, attributes};
            // The operation name is a plain string, so the compiler does not check it against the
            // service; a misspelt name only shows up at run time.
            Object resp = m_restSender.invoke3(DATAMANAGEMENT_200603_PORT_NAME, "getProperties", args, com.teamcenter.services.strong.core._2006_03.DataManagement.class);
            // The cast is checked only at run time: a reply of another type throws
            // ClassCastException here, before the model is cleared and before markEnd, though the
            // finally still pops the request id.
            ServiceData res = (ServiceData)resp;

            // The comparison is exact and case-sensitive: only the value "true" keeps the objects,
            // so "TRUE" or "yes" empties the client data model after every call, as does any other
            // value.
            if(!m_connection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                m_connection.getClientDataModel().removeAllObjects();
            }
            // Reached only when the send, the cast and the clearing all completed without
            // throwing.
            Monitor.markEnd("com.teamcenter.services.strong.core.DataManagementRestBindingStub.getProperties");
            return res;
        }
        finally
        {
            // Runs on return and on every exception, keeping pushes and pops on the shared sender
            // paired for each call.
            m_restSender.popRequestId();
        }
    }

    @Override
    public ServiceData deleteRelations(com.teamcenter.services.strong.core._2006_03.DataManagement.Relationship[] input)
    {
        try
        {
            m_restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.core.DataManagementRestBindingStub.deleteRelations");

            Object args[] = {input};
            // Takes the same Relationship array type that createRelations sends and goes to the
            // same 2006-03 port; only the operation name and the reply type differ, since
            // deleteRelations returns plain ServiceData.
            Object resp = m_restSender.invoke3(DATAMANAGEMENT_200603_PORT_NAME, "deleteRelations", args, com.teamcenter.services.strong.core._2006_03.DataManagement.class);
            ServiceData res = (ServiceData)resp;

            if(!m_connection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                m_connection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.core.DataManagementRestBindingStub.deleteRelations");
            return res;
        }
        finally
        {
            m_restSender.popRequestId();
        }
    }

    @Override
    public com.teamcenter.services.strong.core._2006_03.DataManagement.CreateItemsResponse createItems(com.teamcenter.services.strong.core._2006_03.DataManagement.ItemProperties[] properties, ModelObject container, String relationType)
    {
        try
        {
            m_restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.core.DataManagementRestBindingStub.createItems");

            // The container and relation type are sent once, next to the whole properties array,
            // and not per element of it.
            Object args[] = {properties, container, relationType};
            Object resp = m_restSender.invoke3(DATAMANAGEMENT_200603_PORT_NAME, "createItems", args, com.teamcenter.services.strong.core._2006_03.DataManagement.class);
            com.teamcenter.services.strong.core._2006_03.DataManagement.CreateItemsResponse res = (com.teamcenter.services.strong.core._2006_03.DataManagement.CreateItemsResponse)resp;

            if(!m_connection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                m_connection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.core.DataManagementRestBindingStub.createItems");
            return res;
        }
        finally
        {
            m_restSender.popRequestId();
        }
    }

    @Override
    public ServiceData changeOwnership(com.teamcenter.services.strong.core._2006_03.DataManagement.ObjectOwner[] input)
    {
        try
        {
            m_restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.core.DataManagementRestBindingStub.changeOwnership");

            Object args[] = {input};
            // Like deleteRelations, this operation returns only ServiceData, so the caller gets no
            // typed response beyond it.
            Object resp = m_restSender.invoke3(DATAMANAGEMENT_200603_PORT_NAME, "changeOwnership", args, com.teamcenter.services.strong.core._2006_03.DataManagement.class);
            ServiceData res = (ServiceData)resp;

            if(!m_connection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                m_connection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.core.DataManagementRestBindingStub.changeOwnership");
            return res;
        }
        finally
        {
            m_restSender.popRequestId();
        }
    }

    @Override
    public com.teamcenter.services.strong.core._2006_03.DataManagement.CreateRelationsResponse createRelations(com.teamcenter.services.strong.core._2006_03.DataManagement.Relationship[] input)
    {
        try
        {
            m_restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.core.DataManagementRestBindingStub.createRelations");

            Object args[] = {input};
            // Same port and class as deleteRelations; the reply here is cast to
            // CreateRelationsResponse instead of ServiceData.
            Object resp = m_restSender.invoke3(DATAMANAGEMENT_200603_PORT_NAME, "createRelations", args, com.teamcenter.services.strong.core._2006_03.DataManagement.class);
            com.teamcenter.services.strong.core._2006_03.DataManagement.CreateRelationsResponse res = (com.teamcenter.services.strong.core._2006_03.DataManagement.CreateRelationsResponse)resp;

            if(!m_connection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                m_connection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.core.DataManagementRestBindingStub.createRelations");
            return res;
        }
        finally
        {
            m_restSender.popRequestId();
        }
    }

    @Override
    public com.teamcenter.services.strong.core._2006_03.DataManagement.GenerateItemIdsAndInitialRevisionIdsResponse generateItemIdsAndInitialRevisionIds(com.teamcenter.services.strong.core._2006_03.DataManagement.GenerateItemIdsAndInitialRevisionIdsProperties[] input)
    {
        try
        {
            m_restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.core.DataManagementRestBindingStub.generateItemIdsAndInitialRevisionIds");

            Object args[] = {input};
            // The last of the six operations on the 2006-03 port; the next four use the 2007-01
            // port.
            Object resp = m_restSender.invoke3(DATAMANAGEMENT_200603_PORT_NAME, "generateItemIdsAndInitialRevisionIds", args, com.teamcenter.services.strong.core._2006_03.DataManagement.class);
            com.teamcenter.services.strong.core._2006_03.DataManagement.GenerateItemIdsAndInitialRevisionIdsResponse res = (com.teamcenter.services.strong.core._2006_03.DataManagement.GenerateItemIdsAndInitialRevisionIdsResponse)resp;

            if(!m_connection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                m_connection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.core.DataManagementRestBindingStub.generateItemIdsAndInitialRevisionIds");
            return res;
        }
        finally
        {
            m_restSender.popRequestId();
        }
    }

    @Override
    public ServiceData setProperties(ModelObject[] objects, Map<String,com.teamcenter.services.strong.core._2007_01.DataManagement.VecStruct> attributes)
    {
        try
        {
            m_restSender.pushRequestId();
            // Both setProperties overloads mark Monitor with the same label, so their start and
            // end marks cannot be told apart by name.
            Monitor.markStart("com.teamcenter.services.strong.core.DataManagementRestBindingStub.setProperties");

            Object args[] = {objects, attributes};
            // This overload takes model objects with a map of values and goes to the 2007-01 port;
            // the other setProperties, taking PropInfo and options, goes to the 2010-09 port.
            Object resp = m_restSender.invoke3(DATAMANAGEMENT_200701_PORT_NAME, "setProperties", args, com.teamcenter.services.strong.core._2007_01.DataManagement.class);
            ServiceData res = (ServiceData)resp;

            if(!m_connection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                m_connection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.core.DataManagementRestBindingStub.setProperties");
            return res;
        }
        finally
        {
            m_restSender.popRequestId();
        }
    }

    @Override
    public com.teamcenter.services.strong.core._2007_01.DataManagement.CreateOrUpdateFormsResponse createOrUpdateForms(com.teamcenter.services.strong.core._2007_01.DataManagement.FormInfo[] info)
    {
        try
        {
            m_restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.core.DataManagementRestBindingStub.createOrUpdateForms");

            Object args[] = {info};
            // info is the only argument, so the array holds one element, the FormInfo array
            // itself.
            Object resp = m_restSender.invoke3(DATAMANAGEMENT_200701_PORT_NAME, "createOrUpdateForms", args, com.teamcenter.services.strong.core._2007_01.DataManagement.class);
            com.teamcenter.services.strong.core._2007_01.DataManagement.CreateOrUpdateFormsResponse res = (com.teamcenter.services.strong.core._2007_01.DataManagement.CreateOrUpdateFormsResponse)resp;

            if(!m_connection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                m_connection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.core.DataManagementRestBindingStub.createOrUpdateForms");
            return res;
        }
        finally
        {
            m_restSender.popRequestId();
        }
    }

    @Override
    public com.teamcenter.services.strong.core._2007_01.DataManagement.GetItemCreationRelatedInfoResponse getItemCreationRelatedInfo(String typeName, Item parentItem)
    {
        try
        {
            m_restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.core.DataManagementRestBindingStub.getItemCreationRelatedInfo");

            // typeName comes first and parentItem second, matching the parameter order of the
            // method.
            Object args[] = {typeName, parentItem};
            Object resp = m_restSender.invoke3(DATAMANAGEMENT_200701_PORT_NAME, "getItemCreationRelatedInfo", args, com.teamcenter.services.strong.core._2007_01.DataManagement.class);
            com.teamcenter.services.strong.core._2007_01.DataManagement.GetItemCreationRelatedInfoResponse res = (com.teamcenter.services.strong.core._2007_01.DataManagement.GetItemCreationRelatedInfoResponse)resp;

            if(!m_connection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                m_connection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.core.DataManagementRestBindingStub.getItemCreationRelatedInfo");
            return res;
        }
        finally
        {
            m_restSender.popRequestId();
        }
    }

    @Override
    public ServiceData refreshObjects(ModelObject[] objects)
    {
        try
        {
            m_restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.core.DataManagementRestBindingStub.refreshObjects");

            Object args[] = {objects};
            // refreshObjects sends model objects to the 2007-01 port, while loadObjects below
            // sends uid strings to the 2007-09 port.
            Object resp = m_restSender.invoke3(DATAMANAGEMENT_200701_PORT_NAME, "refreshObjects", args, com.teamcenter.services.strong.core._2007_01.DataManagement.class);
            ServiceData res = (ServiceData)resp;

            if(!m_connection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                m_connection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.core.DataManagementRestBindingStub.refreshObjects");
            return res;
        }
        finally
        {
            m_restSender.popRequestId();
        }
    }

    @Override
    public ServiceData loadObjects(String[] uids)
    {
        try
        {
            m_restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.core.DataManagementRestBindingStub.loadObjects");

            Object args[] = {uids};
            // uids go as one String array in a single-element argument array.
            Object resp = m_restSender.invoke3(DATAMANAGEMENT_200709_PORT_NAME, "loadObjects", args, com.teamcenter.services.strong.core._2007_09.DataManagement.class);
            ServiceData res = (ServiceData)resp;

            if(!m_connection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                m_connection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.core.DataManagementRestBindingStub.loadObjects");
            return res;
        }
        finally
        {
            m_restSender.popRequestId();
        }
    }

    @Override
    public com.teamcenter.services.strong.core._2007_09.DataManagement.ExpandGRMRelationsResponse2 expandGRMRelationsForPrimary(ModelObject[] primaryObjects, com.teamcenter.services.strong.core._2007_09.DataManagement.ExpandGRMRelationsPref2 pref)
    {
        try
        {
            m_restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.core.DataManagementRestBindingStub.expandGRMRelationsForPrimary");

            Object args[] = {primaryObjects, pref};
            // Sent with the 2007-09 class; the reply is cast to ExpandGRMRelationsResponse2, the
            // type that goes with the ExpandGRMRelationsPref2 argument.
            Object resp = m_restSender.invoke3(DATAMANAGEMENT_200709_PORT_NAME, "expandGRMRelationsForPrimary", args, com.teamcenter.services.strong.core._2007_09.DataManagement.class);
            com.teamcenter.services.strong.core._2007_09.DataManagement.ExpandGRMRelationsResponse2 res = (com.teamcenter.services.strong.core._2007_09.DataManagement.ExpandGRMRelationsResponse2)resp;

            if(!m_connection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                m_connection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.core.DataManagementRestBindingStub.expandGRMRelationsForPrimary");
            return res;
        }
        finally
        {
            m_restSender.popRequestId();
        }
    }

    @Override
    public com.teamcenter.services.strong.core._2006_03.DataManagement.CreateDatasetsResponse createDatasets2(com.teamcenter.services.strong.core._2008_06.DataManagement.DatasetProperties2[] input)
    {
        try
        {
            m_restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.core.DataManagementRestBindingStub.createDatasets2");

            Object args[] = {input};
            // Sent to the 2008-06 port with the _2008_06 class, yet the reply is cast to the
            // CreateDatasetsResponse of the _2006_03 package, so the cast must keep naming that
            // older type.
            Object resp = m_restSender.invoke3(DATAMANAGEMENT_200806_PORT_NAME, "createDatasets2", args, com.teamcenter.services.strong.core._2008_06.DataManagement.class);
            com.teamcenter.services.strong.core._2006_03.DataManagement.CreateDatasetsResponse res = (com.teamcenter.services.strong.core._2006_03.DataManagement.CreateDatasetsResponse)resp;

            if(!m_connection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                m_connection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.core.DataManagementRestBindingStub.createDatasets2");
            return res;
        }
        finally
        {
            m_restSender.popRequestId();
        }
    }

    @Override
    public com.teamcenter.services.strong.core._2008_06.DataManagement.CreateResponse createObjects(com.teamcenter.services.strong.core._2008_06.DataManagement.CreateIn[] input)
        throws ServiceException
    {
        try
        {
            m_restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.core.DataManagementRestBindingStub.createObjects");

            Object args[] = {input};
            Object resp = m_restSender.invoke3(DATAMANAGEMENT_200806_PORT_NAME, "createObjects", args, com.teamcenter.services.strong.core._2008_06.DataManagement.class);
            // createObjects is the only operation here that checks for a ServiceException reply:
            // when invoke3 returns one as an object instead of throwing it, it is thrown here,
            // skipping the cache clearing and markEnd while the finally still pops the request id.
            if(resp instanceof ServiceException)
            {
                // Thrown before the cast, so a service error reaches the caller as the declared
                // ServiceException and not as a ClassCastException from casting it to
                // CreateResponse.
                throw (ServiceException)resp;
            }
            com.teamcenter.services.strong.core._2008_06.DataManagement.CreateResponse res = (com.teamcenter.services.strong.core._2008_06.DataManagement.CreateResponse)resp;

            if(!m_connection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                m_connection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.core.DataManagementRestBindingStub.createObjects");
            return res;
        }
        finally
        {
            m_restSender.popRequestId();
        }
    }

    @Override
    public com.teamcenter.services.strong.core._2009_10.DataManagement.GetItemFromAttributeResponse getItemFromAttribute(com.teamcenter.services.strong.core._2009_10.DataManagement.GetItemFromAttributeInfo[] infos, int nRev, com.teamcenter.services.strong.core._2007_01.DataManagement.GetItemFromIdPref pref)
    {
        try
        {
            m_restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.core.DataManagementRestBindingStub.getItemFromAttribute");

            // nRev is an int and is autoboxed to an Integer to fit in the Object array; pref is of
            // the 2007-01 type even though the call goes to the 2009-10 port.
            Object args[] = {infos, nRev, pref};
            Object resp = m_restSender.invoke3(DATAMANAGEMENT_200910_PORT_NAME, "getItemFromAttribute", args, com.teamcenter.services.strong.core._2009_10.DataManagement.class);
            com.teamcenter.services.strong.core._2009_10.DataManagement.GetItemFromAttributeResponse res = (com.teamcenter.services.strong.core._2009_10.DataManagement.GetItemFromAttributeResponse)resp;

            if(!m_connection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                m_connection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.core.DataManagementRestBindingStub.getItemFromAttribute");
            return res;
        }
        finally
        {
            m_restSender.popRequestId();
        }
    }

    @Override
    public com.teamcenter.services.strong.core._2010_09.DataManagement.SetPropertyResponse setProperties(com.teamcenter.services.strong.core._2010_09.DataManagement.PropInfo[] info, String[] options)
    {
        try
        {
            m_restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.core.DataManagementRestBindingStub.setProperties");

            Object args[] = {info, options};
            // Uses the 2010-09 port and class and casts to SetPropertyResponse, unlike the older
            // overload, whose reply is plain ServiceData.
            Object resp = m_restSender.invoke3(DATAMANAGEMENT_201009_PORT_NAME, "setProperties", args, com.teamcenter.services.strong.core._2010_09.DataManagement.class);
            com.teamcenter.services.strong.core._2010_09.DataManagement.SetPropertyResponse res = (com.teamcenter.services.strong.core._2010_09.DataManagement.SetPropertyResponse)resp;

            if(!m_connection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                m_connection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.core.DataManagementRestBindingStub.setProperties");
            return res;
        }
        finally
        {
            m_restSender.popRequestId();
        }
    }

    @Override
    public com.teamcenter.services.strong.core._2013_05.DataManagement.ReviseObjectsResponse reviseObjects(com.teamcenter.services.strong.core._2013_05.DataManagement.ReviseIn[] reviseIn)
    {
        try
        {
            m_restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.core.DataManagementRestBindingStub.reviseObjects");

            Object args[] = {reviseIn};
            // Sent to the 2013-05 port, the newest of the seven port constants, with the _2013_05
            // class.
            Object resp = m_restSender.invoke3(DATAMANAGEMENT_201305_PORT_NAME, "reviseObjects", args, com.teamcenter.services.strong.core._2013_05.DataManagement.class);
            com.teamcenter.services.strong.core._2013_05.DataManagement.ReviseObjectsResponse res = (com.teamcenter.services.strong.core._2013_05.DataManagement.ReviseObjectsResponse)resp;

            if(!m_connection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                m_connection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.core.DataManagementRestBindingStub.reviseObjects");
            return res;
        }
        finally
        {
            // As in every other operation, the request id is popped whether reviseObjects returns
            // or throws.
            m_restSender.popRequestId();
        }
    }
}
