package com.teamcenter.services.internal.loose.core;

import com.teamcenter.services.internal.loose.core._2013_05.Licensing;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

/**
 * REST binding stub for the <B>Licensing</B> service, which gets license bundles and updates license servers.
 */
public class LicensingRestBindingStub extends LicensingService {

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
     * Port names of the service versions used by the operations below.
     */
    static final String LICENSING_201305_PORT_NAME = "Internal-Core-2013-05-Licensing";
    /**
     * Each operation must use the port of the interface version that declares it;
     * updateLicenseServer uses this one.
     */
    static final String LICENSING_201410_PORT_NAME = "Internal-Core-2014-10-Licensing";

    /**
     * Constructor for LicensingRestBindingStub.
     *
     * @param connection
     *            The <code>Connection</code> this <code>Stub</code> manages
     */
    public LicensingRestBindingStub(com.teamcenter.soa.client.Connection connection)
    {
        // The sender is taken once here and used for every call.
        this.localConnection = connection;

        // The Sender member of the Connection is used by the stub to make
        // requests.
        this.restSender = localConnection.getSender();
    }

    /**
     * @see com.teamcenter.services.internal.loose.core.LicensingService#getLicenseBundles(
     *      java.lang.String[])
     */
    @Override
    public GetLicenseBundlesResponse getLicenseBundles(String[] licenseBundles)
    {
        // The request ID is popped in the finally block on every exit path.
        try
        {
            // Create the ID for this service call.
            this.restSender.pushRequestId();

            // Marks the start of the service request.
            Monitor.markStart( "com.teamcenter.services.internal.loose.core.LicensingRestBindingStub.getLicenseBundles" );

            // Arrays to copy the method's arguments to.
            Object[] inputArgs = new Object[1];
            inputArgs[0] = licenseBundles;

            // Make the REST call and get back the return value.
            GetLicenseBundlesResponse retInstance = (GetLicenseBundlesResponse) this.restSender
                    .invoke3( LICENSING_201305_PORT_NAME,
                            "getLicenseBundles", 
                            inputArgs,
                            Licensing.class);

            // The client data model is cleared after each call unless OPT_CACHE_MODEL_OBJECTS is
            // "true".
            if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ))
            {
                // Unless OPT_CACHE_MODEL_OBJECTS is "true", clear the client data model.
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd( "com.teamcenter.services.internal.loose.core.LicensingRestBindingStub.getLicenseBundles" );

            return retInstance;
        }
        finally
        {
            this.restSender.popRequestId();
        }
    }

    /**
     * @see com.teamcenter.services.internal.loose.core.LicensingService#updateLicenseServer(
     *      com.teamcenter.services.internal.loose.core._2014_10.Licensing.LicenseServerInput[])
     */
    @Override
    public ServiceData updateLicenseServer(
            LicenseServerInput[] licenseServerInputs)
    {
        // The request ID is popped in the finally block on every exit path.
        try
        {
            // Create the ID for this service call.
            this.restSender.pushRequestId();

            // Marks the start of the service request.
            Monitor.markStart( "com.teamcenter.services.internal.loose.core.LicensingRestBindingStub.updateLicenseServer" );

            // Arrays to copy the method's arguments to.
            Object[] inputArgs = new Object[1];
            inputArgs[0] = licenseServerInputs;

            // Make the REST call and get back the return value.
            ServiceData retInstance = (ServiceData) this.restSender
                    .invoke3( LICENSING_201410_PORT_NAME,
                            "updateLicenseServer", 
                            inputArgs,
                            com.teamcenter.services.internal.loose.core._2014_10.Licensing.class);

            // The port name and the interface class given to invoke3 above must name the same
            // version, 2014_10.
            if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ))
            {
                // Unless OPT_CACHE_MODEL_OBJECTS is "true", clear the client data model.
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd( "com.teamcenter.services.internal.loose.core.LicensingRestBindingStub.updateLicenseServer" );

            return retInstance;
        }
        finally
        {
            this.restSender.popRequestId();
        }
    }

}
