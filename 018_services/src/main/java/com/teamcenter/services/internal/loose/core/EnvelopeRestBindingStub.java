package com.teamcenter.services.internal.loose.core;

import com.teamcenter.services.internal.loose.core._2012_09.Envelope;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

/**
 * REST binding stub for the Envelope service, which provides the operation to send emails.
 */
public class EnvelopeRestBindingStub extends EnvelopeService {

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
    static final String ENVELOPE_201209_PORT_NAME = "Internal-Core-2012-09-Envelope";

    /**
     * Constructor for EnvelopeRestBindingStub.
     *
     * @param connection
     *            The <code>Connection</code> this <code>Stub</code> manages
     */
    public EnvelopeRestBindingStub(com.teamcenter.soa.client.Connection connection)
    {
        // The sender is taken once here, so a sender replaced later on the connection is not seen
        // by this stub.
        this.localConnection = connection;

        // The Sender member of the Connection is used by the stub to make
        // requests.
        this.restSender = localConnection.getSender();
    }

    /**
     * @see com.teamcenter.services.internal.loose.core.EnvelopeService#sendEmail(
     *      com.teamcenter.services.internal.loose.core._2012_09.Envelope.EmailInfo[])
     */
    @Override
    public ServiceData sendEmail(EmailInfo[] emailInfo)
    {
        // The request ID is popped in the finally block even when invoke3 or the cast throws.
        try
        {
            // Create the ID for this service call.
            this.restSender.pushRequestId();

            // Marks the start of the service request.
            Monitor.markStart( "com.teamcenter.services.internal.loose.core.EnvelopeRestBindingStub.sendEmail" );

            // Arrays to copy the method's arguments to.
            Object[] inputArgs = new Object[1];
            // The single slot carries the whole email array as one argument.
            inputArgs[0] = emailInfo;

            // Make the REST call and get back the return value.
            ServiceData retInstance = (ServiceData) this.restSender
                    .invoke3( ENVELOPE_201209_PORT_NAME,
                            "sendEmail", 
                            inputArgs,
                            Envelope.class);

            // Unlike the ICT stub, a ServiceException object returned by invoke3 would fail the
            // cast above with ClassCastException.
            if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ))
            {
                // Unless OPT_CACHE_MODEL_OBJECTS is "true", clear the client data model.
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd( "com.teamcenter.services.internal.loose.core.EnvelopeRestBindingStub.sendEmail" );

            return retInstance;
        }
        finally
        {
            this.restSender.popRequestId();
        }
    }

}
