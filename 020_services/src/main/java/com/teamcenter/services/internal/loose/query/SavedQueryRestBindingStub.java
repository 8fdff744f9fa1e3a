/*
 * Routes the three versions of the saved-query description call to the server through the
 * connection's REST sender, one method per interface version. Each method follows the same
 * sequence: push a request id, mark the monitor start, invoke with its version's port name, clear
 * the client data model unless caching is on, mark the end and return. The request id is popped in
 * a finally block. The methods differ only in port name, operation name, interface class and
 * response type, and versions 2 and 3 reuse the 2012-02 input type.
 */
package com.teamcenter.services.internal.loose.query;

import com.teamcenter.services.internal.loose.query._2012_02.SavedQuery;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

@SuppressWarnings("nls")
public class SavedQueryRestBindingStub extends SavedQueryService
{
    /**
     * Taken from the connection once at construction and shared by all three methods, so their
     * request id pushes and pops must stay paired.
     */
    private Sender restSender;
    private Connection localConnection;

    /**
     * Each port name is passed to invoke3 with the interface class of the same version; for
     * example, describeSavedQueryDefinitions2 pairs the 2013-05 port with the 2013-05 class.
     */
    static final String SAVEDQUERY_201202_PORT_NAME = "Internal-Query-2012-02-SavedQuery";
    static final String SAVEDQUERY_201305_PORT_NAME = "Internal-Query-2013-05-SavedQuery";
    static final String SAVEDQUERY_201410_PORT_NAME = "Internal-Query-2014-10-SavedQuery";

    public SavedQueryRestBindingStub( Connection connection )
    {
        localConnection = connection;
        restSender = localConnection.getSender();
    }

    /**
     * Still implemented for callers of the 2012-02 interface, which marks it deprecated in favour
     * of describeSavedQueryDefinitions2.
     */
    @Deprecated
    @Override
    public DescribeSavedQueryDefinitionsResponse describeSavedQueryDefinitions(
            DescribeSavedQueryDefinitionInput[] requestedQueries )
    {

        try
        {
            restSender.pushRequestId();
            Monitor.markStart( "com.teamcenter.services.internal.loose.query.SavedQueryRestBindingStub.describeSavedQueryDefinitions" );

            // The whole request array becomes one element, giving invoke3 a one-element args array
            // that matches the single input name declared on the interface method.
            Object args[] = { requestedQueries };

            DescribeSavedQueryDefinitionsResponse result = (DescribeSavedQueryDefinitionsResponse) restSender.invoke3( SAVEDQUERY_201202_PORT_NAME,
                    "describeSavedQueryDefinitions", args, SavedQuery.class );

            // Same cache rule as the other calls: any option value other than exactly "true"
            // clears every model object held by the client data model.
            if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ) )
            {
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd( "com.teamcenter.services.internal.loose.query.SavedQueryRestBindingStub.describeSavedQueryDefinitions" );
            return result;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    @Override
    public com.teamcenter.services.internal.loose.query._2013_05.SavedQuery.DescribeSavedQueryDefinitionsResponse2 describeSavedQueryDefinitions2(
            com.teamcenter.services.internal.loose.query._2012_02.SavedQuery.DescribeSavedQueryDefinitionInput[] requestedQueries )
    {

        try
        {
            restSender.pushRequestId();
            Monitor.markStart( "com.teamcenter.services.internal.loose.query.SavedQueryRestBindingStub.describeSavedQueryDefinitions2" );

            Object args[] = { requestedQueries };

            // Takes the same input type as the 2012-02 call, but the reply is cast to the 2013-05
            // response, whose clauses carry separate internal and display default values.
            com.teamcenter.services.internal.loose.query._2013_05.SavedQuery.DescribeSavedQueryDefinitionsResponse2 result = (com.teamcenter.services.internal.loose.query._2013_05.SavedQuery.DescribeSavedQueryDefinitionsResponse2) restSender.invoke3( SAVEDQUERY_201305_PORT_NAME,
                    "describeSavedQueryDefinitions2", args, com.teamcenter.services.internal.loose.query._2013_05.SavedQuery.class );

            if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ) )
            {
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd( "com.teamcenter.services.internal.loose.query.SavedQueryRestBindingStub.describeSavedQueryDefinitions2" );
            return result;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    @Override
    public com.teamcenter.services.internal.loose.query._2014_10.SavedQuery.DescribeSavedQueryDefnResponse3 describeSavedQueryDefinitions3(
            com.teamcenter.services.internal.loose.query._2012_02.SavedQuery.DescribeSavedQueryDefinitionInput[] requestedQueries )
    {

        try
        {
            restSender.pushRequestId();
            Monitor.markStart( "com.teamcenter.services.internal.loose.query.SavedQueryRestBindingStub.describeSavedQueryDefinitions3" );

            Object args[] = { requestedQueries };

            // The cast assumes invoke3 returns the 2014-10 response type for this port and
            // interface class.
            com.teamcenter.services.internal.loose.query._2014_10.SavedQuery.DescribeSavedQueryDefnResponse3 result = (com.teamcenter.services.internal.loose.query._2014_10.SavedQuery.DescribeSavedQueryDefnResponse3) restSender.invoke3( SAVEDQUERY_201410_PORT_NAME,
                    "describeSavedQueryDefinitions3", args, com.teamcenter.services.internal.loose.query._2014_10.SavedQuery.class );

            if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ) )
            {
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd( "com.teamcenter.services.internal.loose.query.SavedQueryRestBindingStub.describeSavedQueryDefinitions3" );
            return result;
        }
        finally
        {
            // Popped in finally so an exception from invoke3 or the cast still leaves the request
            // ids balanced for the next call on this sender.
            restSender.popRequestId();
        }
    }

}
