/*
 * Forwards thumbnail operations from the 2009-10 and 2013-05 Thumbnail interfaces to remote ports
 * through the Connection's Sender. Every method pushes a request id, marks the start in Monitor,
 * packs its parameters in order, calls invoke3 with the versioned port and interface class, casts
 * the result, clears the client data model unless OPT_CACHE_MODEL_OBJECTS is "true", marks the end
 * and returns; the request id is popped in finally. getThumbnailFileTickets and
 * getThumbnailFileTickets2 send identical arguments and differ only in port, interface class and
 * response type.
 */
package com.teamcenter.services.internal.loose.core;

import com.teamcenter.services.internal.loose.core._2009_10.Thumbnail;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

public class ThumbnailRestBindingStub extends ThumbnailService
{
    private Sender restSender;
    private Connection localConnection;
    
    /**
     * The 2009-10 port serves getThumbnailFileTickets and updateThumbnail; the 2013-05 port serves
     * only getThumbnailFileTickets2.
     */
    static final String THUMBNAIL_200910_PORT_NAME = "Internal-Core-2009-10-Thumbnail";
    static final String THUMBNAIL_201305_PORT_NAME = "Internal-Core-2013-05-Thumbnail";

    public ThumbnailRestBindingStub(Connection connection)
    {
        localConnection = connection;
        restSender = localConnection.getSender();
    }
    
    @Override
    public ThumbnailFileTicketsResponse getThumbnailFileTickets(ModelObject[] objects, SearchOrders order)
    {
        try {
            restSender.pushRequestId();
            String methodId = "com.teamcenter.services.internal.loose.core.ThumbnailRestBindingStub.getThumbnailFileTickets";
            Monitor.markStart(methodId);

            // The SearchOrders value is sent as the second positional argument, after the objects.
            Object[] argsArray = {
                  objects,

                   order
            };

            // This stub has no ServiceException check: the invoke3 result is cast straight to the
            // response type.
            ThumbnailFileTicketsResponse returnValue = (ThumbnailFileTicketsResponse) restSender.invoke3(THUMBNAIL_200910_PORT_NAME, "getThumbnailFileTickets", argsArray, Thumbnail.class);
           

            // Exact, case-sensitive comparison with "true"; any other value empties the client
            // data model after the response has been cast.
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd(methodId);
            return returnValue;
                  
        }
        finally {
            restSender.popRequestId();
        }
    }
    
    @Override
    public ServiceData updateThumbnail(ModelObject[] objects, UpdateThumbnailInputs[] updateInputs)
    {
        try {
            restSender.pushRequestId();
            String methodId = "com.teamcenter.services.internal.loose.core.ThumbnailRestBindingStub.updateThumbnail";
            Monitor.markStart(methodId);

            Object[] argsArray = {
                objects,

                updateInputs
            };

            // updateThumbnail returns a bare ServiceData rather than a response wrapper; objects
            // and updateInputs travel as two separate positional arguments.
            ServiceData returnValue = (ServiceData) restSender.invoke3(THUMBNAIL_200910_PORT_NAME, "updateThumbnail", argsArray, Thumbnail.class);
          

            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd(methodId);
            return returnValue;
                  
        }
        finally {
            restSender.popRequestId();
        }
    }

    @Override
    public com.teamcenter.services.internal.loose.core._2013_05.Thumbnail.ThumbnailFileTicketsResponse2 getThumbnailFileTickets2(ModelObject[] objects, SearchOrders order)
    {
        try {
            restSender.pushRequestId();
            String methodId = "com.teamcenter.services.internal.loose.core.ThumbnailRestBindingStub.getThumbnailFileTickets2";
            Monitor.markStart(methodId);

            Object[] argsArray = {
                  objects,

                   order
            };

            com.teamcenter.services.internal.loose.core._2013_05.Thumbnail.ThumbnailFileTicketsResponse2 returnValue = (com.teamcenter.services.internal.loose.core._2013_05.Thumbnail.ThumbnailFileTicketsResponse2) restSender.invoke3(THUMBNAIL_201305_PORT_NAME, "getThumbnailFileTickets2", argsArray, com.teamcenter.services.internal.loose.core._2013_05.Thumbnail.class);
           

            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd(methodId);
            return returnValue;
                  
        }
        finally {
            restSender.popRequestId();
        }
    }
}
