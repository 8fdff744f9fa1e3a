/*
 * Sends the Finder lookup to the server through the connection's REST sender and returns the typed
 * response. The constructor takes the sender from the connection once. Each call pushes and pops a
 * request id around the work, marks the monitor start and end, and may clear the client data model
 * before returning.
 */
package com.teamcenter.services.internal.loose.query;

import com.teamcenter.services.internal.loose.query._2008_06.Finder;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

@SuppressWarnings("nls")
public class FinderRestBindingStub extends FinderService
{
    private Sender restSender;
    private Connection localConnection;

    /**
     * Port name given to invoke3 along with the operation name; it matches the 2008-06 Finder
     * interface class passed beside it.
     */
    static final String FINDER_200806_PORT_NAME = "Internal-Query-2008-06-Finder";

    public FinderRestBindingStub( Connection connection )
    {
        localConnection = connection;
        restSender = localConnection.getSender();
    }

    @Override
    public FindObjectsResponse findObjectsByClassAndAttributes(
            FindObjectsInput input )
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart( "com.teamcenter.services.internal.loose.query.FinderRestBindingStub.findObjectsByClassAndAttributes" );

            Object args[] = { input };

            FindObjectsResponse result = (FindObjectsResponse) restSender.invoke3( FINDER_200806_PORT_NAME, "findObjectsByClassAndAttributes", args, Finder.class );

            // Unless the option is exactly "true" (case-sensitive, so "TRUE" still clears), every
            // cached model object is dropped once the reply has been cast.
            if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ) )
            {
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd( "com.teamcenter.services.internal.loose.query.FinderRestBindingStub.findObjectsByClassAndAttributes" );
            return result;
        }
        finally
        {
            // Runs even when invoke3 or the cast throws, so every push is matched by a pop.
            restSender.popRequestId();
        }
    }
}
