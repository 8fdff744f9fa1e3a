/*
 * Sends saved query requests to the server through the connection's sender, with one method for
 * each operation of the two saved query interfaces that SavedQueryService joins. Listing and
 * describing go to the 2006-03 port and running queries goes to the 2007-06 port. Each call passes
 * the matching release interface, so the reply comes back as that release's response type. All
 * three methods share the sender and connection set in the constructor.
 */
package com.teamcenter.services.strong.query;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.StrongObjectFactory;
import com.teamcenter.soa.client.model.strong.ImanQuery;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

/**
 * Client binding for the SavedQuery service. Every operation pushes a request id, marks the start in
 * Monitor, sends its arguments through invoke3 to the versioned port, casts the reply, clears the
 * client data model unless caching is on, marks the end, and pops the request id in a finally block.
 */
public class SavedQueryRestBindingStub extends SavedQueryService
{
    /**
     * Taken from the connection once, in the constructor; each call pushes and pops its request id
     * on it, so every push must be paired with a pop.
     */
    private Sender m_restSender;
    /**
     * Read on every call for the cache option and for the client data model to clear.
     */
    private Connection m_connection;

    /**
     * The port name picks the release: 2006-03 for getSavedQueries and describeSavedQueries,
     * 2007-06 for executeSavedQueries.
     */
    static final String SAVEDQUERY_200603_PORT_NAME = "Query-2006-03-SavedQuery";
    static final String SAVEDQUERY_200706_PORT_NAME = "Query-2007-06-SavedQuery";

    public SavedQueryRestBindingStub(Connection connection)
    {
        m_connection = connection;
        m_restSender = connection.getSender();
        // Runs on each construction, so it has been called before any operation of this stub sends
        // a request.
        StrongObjectFactory.init();
    }

    @Override
    public com.teamcenter.services.strong.query._2006_03.SavedQuery.GetSavedQueriesResponse getSavedQueries()
        throws ServiceException
    {
        try
        {
            m_restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.query.SavedQueryRestBindingStub.getSavedQueries");

            // Empty, matching the empty parameter name list that getSavedQueries declares.
            Object args[] = {};
            Object resp = m_restSender.invoke3(SAVEDQUERY_200603_PORT_NAME, "getSavedQueries", args, com.teamcenter.services.strong.query._2006_03.SavedQuery.class);
            // invoke3 can hand back a server fault as its return value rather than throw it; it is
            // rethrown here, before the cast, so the caller gets the declared ServiceException and
            // the cache step and markEnd are skipped.
            if(resp instanceof ServiceException)
            {
                throw (ServiceException)resp;
            }
            com.teamcenter.services.strong.query._2006_03.SavedQuery.GetSavedQueriesResponse res = (com.teamcenter.services.strong.query._2006_03.SavedQuery.GetSavedQueriesResponse)resp;

            // The option must equal "true" exactly to keep cached objects; any other value, such
            // as "TRUE" or "false", clears the whole client data model after each call.
            if(!m_connection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                m_connection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.query.SavedQueryRestBindingStub.getSavedQueries");
            return res;
        }
        finally
        {
            // Runs on return and on any exception, so the request id pushed above is always
            // removed.
            m_restSender.popRequestId();
        }
    }

    @Override
    public com.teamcenter.services.strong.query._2006_03.SavedQuery.DescribeSavedQueriesResponse describeSavedQueries(ImanQuery[] queries)
    {
        try
        {
            m_restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.query.SavedQueryRestBindingStub.describeSavedQueries");

            // One argument, the queries array, in the order of the interface's parameter names.
            Object args[] = {queries};
            Object resp = m_restSender.invoke3(SAVEDQUERY_200603_PORT_NAME, "describeSavedQueries", args, com.teamcenter.services.strong.query._2006_03.SavedQuery.class);
            // No ServiceException check here: this operation declares none, and the reply is cast
            // straight to the describe response.
            com.teamcenter.services.strong.query._2006_03.SavedQuery.DescribeSavedQueriesResponse res = (com.teamcenter.services.strong.query._2006_03.SavedQuery.DescribeSavedQueriesResponse)resp;

            if(!m_connection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                m_connection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.query.SavedQueryRestBindingStub.describeSavedQueries");
            return res;
        }
        finally
        {
            m_restSender.popRequestId();
        }
    }

    @Override
    public com.teamcenter.services.strong.query._2007_06.SavedQuery.ExecuteSavedQueriesResponse executeSavedQueries(com.teamcenter.services.strong.query._2007_06.SavedQuery.SavedQueryInput[] input)
    {
        try
        {
            m_restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.query.SavedQueryRestBindingStub.executeSavedQueries");

            // The input array is wrapped as one element, so invoke3 sees a single array argument
            // rather than the inputs spread out.
            Object args[] = {input};
            // Sent to the 2007-06 port with the 2007-06 interface, because executeSavedQueries
            // belongs only to that release.
            Object resp = m_restSender.invoke3(SAVEDQUERY_200706_PORT_NAME, "executeSavedQueries", args, com.teamcenter.services.strong.query._2007_06.SavedQuery.class);
            com.teamcenter.services.strong.query._2007_06.SavedQuery.ExecuteSavedQueriesResponse res = (com.teamcenter.services.strong.query._2007_06.SavedQuery.ExecuteSavedQueriesResponse)resp;

            if(!m_connection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                m_connection.getClientDataModel().removeAllObjects();
            }
            // Reached only on success; a thrown exception skips markEnd but still pops the request
            // id.
            Monitor.markEnd("com.teamcenter.services.strong.query.SavedQueryRestBindingStub.executeSavedQueries");
            return res;
        }
        finally
        {
            m_restSender.popRequestId();
        }
    }
}
