package com.teamcenter.soa.internal.client;

import com.teamcenter.schemas.soa._2006_03.exceptions.ConnectionException;
import com.teamcenter.schemas.soa._2006_03.exceptions.InternalServerException;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.ErrorCodes;
import com.teamcenter.tc.kernel.icctstubs._TcCorbaServiceGatewayStub;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;

import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.ObjectImpl;

/**
 * Carries the requests over IIOP to the server's CORBA service gateway. The host address has the
 * form "iiop:host:port/name"; the gateway is found as corbaloc:iiop:host:port/name.
 */
public class IiopTransport implements Transport, Serializable
{
    private static final long serialVersionUID = 1L;

    private final Connection mConnection;
    private transient ORB mOrb = null;
    private transient _TcCorbaServiceGatewayStub mGateway = null;

    public IiopTransport(Connection connection)
    {
        mConnection = connection;
    }

    private synchronized _TcCorbaServiceGatewayStub getGateway() throws InternalServerException
    {
        if (mGateway == null)
        {
            String host = mConnection.getHostPath();
            String address = host.startsWith("iiop:") ? host.substring(5) : host;
            try
            {
                mOrb = ORB.init(new String[0], null);
                org.omg.CORBA.Object object = mOrb.string_to_object("corbaloc:iiop:" + address);
                _TcCorbaServiceGatewayStub gateway = new _TcCorbaServiceGatewayStub();
                gateway._set_delegate(((ObjectImpl) object)._get_delegate());
                mGateway = gateway;
            }
            catch (RuntimeException e)
            {
                throw new ConnectionException("Failed to reach the service gateway at " + host + ". " + e,
                        ErrorCodes.connectionRefused.getCode(), ErrorCodes.connectionRefused.getSeverity().ordinal());
            }
        }
        return mGateway;
    }

    @Override
    public ServiceResponseStream executeRequest(String service, String operation, String body, String serviceType)
            throws InternalServerException
    {
        byte[] response;
        try
        {
            response = getGateway().invokeMethod(service, operation, body.getBytes(StandardCharsets.UTF_8));
        }
        catch (org.omg.CORBA.SystemException e)
        {
            throw new ConnectionException("The IIOP request " + service + "." + operation + " failed. " + e,
                    ErrorCodes.httpIOSendError.getCode(), ErrorCodes.httpIOSendError.getSeverity().ordinal());
        }
        return new ServiceResponseStream(new ByteArrayInputStream(response));
    }

    /**
     * The IOR the option names: the PDI server's for OPT_IIOP_PDI_SERVER_IOR, else the server's.
     */
    public String getServerIOR(String optionName)
    {
        try
        {
            if (optionName.equals(Connection.OPT_IIOP_PDI_SERVER_IOR))
                return getGateway().getPDIServerIOR();
            return getGateway().getTcServerIOR();
        }
        catch (InternalServerException e)
        {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /** Lets go of the gateway; the next request finds it again. */
    public synchronized void releaseServerConnection()
    {
        if (mGateway != null)
            mGateway._release();
        mGateway = null;
        if (mOrb != null)
            mOrb.destroy();
        mOrb = null;
    }
}
