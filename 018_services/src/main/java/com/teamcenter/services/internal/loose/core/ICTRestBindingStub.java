package com.teamcenter.services.internal.loose.core;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.services.internal.loose.core._2011_06.ICT;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

/**
 * REST binding stub for the ICT service, a generic interface to invoke ICT methods on the server.
 */
public class ICTRestBindingStub extends ICTService {

    /**
     * The <code>Sender</code> of the managed <code>Connection</code>. It is initialized when the stub is created and
     * is used to send the service requests.
     */
    private Sender restSender;

    /**
     * Reference to the <code>Connection</code> that this service stub manages. It is used to read the connection
     * options and to access the client data model.
     */
    private Connection localConnection;

    /*
     * Port name of the service version used by the operations below.
     */
    static final String ICT_201106_PORT_NAME = "Internal-Core-2011-06-ICT";

    /**
     * Constructor for ICTRestBindingStub.
     *
     * @param connection
     *            The <code>Connection</code> this <code>Stub</code> manages
     */
    public ICTRestBindingStub(com.teamcenter.soa.client.Connection connection)
    {
        // Both fields come from the same connection, keeping sender and options consistent.
        this.localConnection = connection;

        // The Sender member of the Connection is used by the stub to make
        // requests.
        this.restSender = localConnection.getSender();
    }

    /**
     * @see com.teamcenter.services.internal.loose.core.ICTService#invokeICTMethod(java.lang.String, java.lang.String,
     *      com.teamcenter.services.internal.loose.core._2011_06.ICT.Arg[])
     */
    @Override
    public InvokeICTMethodResponse invokeICTMethod(String operation, String uicontext, Arg[] opargs)
            throws ServiceException
    {
        // The request ID is popped in the finally block, including when a ServiceException is
        // rethrown.
        try
        {
            // Create the ID for this service call.
            this.restSender.pushRequestId();

            // Marks the start of the service request.
            Monitor.markStart( "com.teamcenter.services.internal.loose.core.ICTRestBindingStub.invokeICTMethod" );

            // Arrays to copy the method's arguments to.
            Object[] inputArgs = new Object[3];
            // The three slots follow the parameter order operation, uicontext, opargs.
            inputArgs[0] = operation;
            inputArgs[1] = uicontext;
            inputArgs[2] = opargs;

            // Make the REST call and get back the return value.
            Object retObj = this.restSender
                    .invoke3( ICT_201106_PORT_NAME,
                            "invokeICTMethod", 
                            inputArgs,
                            ICT.class);

            // The sender returns a server-side fault as an object rather than throwing it, so it
            // is rethrown here before the cast. Without this check the cast below would throw
            // ClassCastException.
            if( retObj instanceof com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException )
                throw  (com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException) retObj;

            // When a ServiceException is thrown, the client data model is not cleared and markEnd
            // is skipped.
            InvokeICTMethodResponse retInstance = (InvokeICTMethodResponse) retObj;
            if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ))
            {
                // Unless OPT_CACHE_MODEL_OBJECTS is "true", clear the client data model.
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd( "com.teamcenter.services.internal.loose.core.ICTRestBindingStub.invokeICTMethod" );

            return retInstance;
        }
        finally
        {
            this.restSender.popRequestId();
        }
    }

}
