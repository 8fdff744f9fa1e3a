package com.teamcenter.soa.internal.client;

import com.teamcenter.schemas.soa._2006_03.exceptions.InternalServerException;
import com.teamcenter.schemas.soa._2006_03.exceptions.ProtocolException;
import com.teamcenter.soa.client.ErrorCodes;
import com.teamcenter.soa.client.RequestListener;
import com.teamcenter.soa.common.utils.JaxBUtilities;
import com.teamcenter.net.tcmodeleventmanager.XmlMarshalException;
import com.teamcenter.soa.internal.client.model.PopulateModel;
import com.teamcenter.soa.internal.client.parse.DOMReflectionSerializer;
import com.teamcenter.soa.internal.client.parse.SAXReflectionParser;
import com.teamcenter.soa.internal.common.LocaleMessageHandler;
import com.teamcenter.soa.internal.common.Monitor;

/**
 * Used by the various Rest Services to handle serializing the web service operation request
 * beans. The internal workings of the RequestResponse are hidden from view. Service Operations
 * will use the RequestResponse as follows:<br>
 * 
 * RequestResponse.serializeRequest() which will take the associated operation bean and
 * serialize it into xml.<br>
 * 
 * RequestResponse.parseResponse(NotifyRequestListeners requestListeners) - This method chooses the
 * XML parser based on whether a service interface was given, and stores the operation's
 * bean result. May also notify any request listeners with the raw XML response.
 */
public class RequestResponse
{
    private static final Object sIDLock = new Object();

    SessionManager mSessionManager; // Session manager associated with response
    String mServiceName; // Service name
    String mOperationName; // Service Operation name
    String mRequestPackage;
    Object mRequestObject;
    Class<?> mServiceInterface = null; // Java interface to use when auto-generating de/serializers
    /**
     * "Empty" marks XML that has not been produced yet, so listeners never receive null.
     */
    String mRequestBodyXml = "Empty";
    String mReqeustEnvelopXml = "Empty";
    String mResponsePackage;
    Object mResponseObject = null;
    String mResponseXml = "Empty";

    RequestResponse(final SessionManager sessionManager, final String serviceName,
            final String operationName,
            final Object requestObject, final String requestPackage, final String responsePackage)
    {
        mSessionManager = sessionManager;
        mServiceName = serviceName;
        mOperationName = operationName;
        mRequestObject = requestObject;
        mRequestPackage = requestPackage;
        mResponsePackage = responsePackage;
    }

    /**
     * This constructor is for the service invocation using dynamic proxies.
     * 
     * @param sessionManager
     *            - instance of the session manager.
     * @param serviceName
     *            - the name of the service.
     * @param operationName
     *            - the name of the operation.
     * @param requestObject
     *            - the request object.
     * @param serviceInterface
     *            - the class of the service.
     */
    RequestResponse(final SessionManager sessionManager, final String serviceName,
            final String operationName,
            final Object requestObject, final Class<?> serviceInterface)
    {
        mSessionManager = sessionManager;
        mServiceName = serviceName;
        mOperationName = operationName;
        mRequestObject = requestObject;

        mRequestPackage = null;
        mResponsePackage = null;

        mServiceInterface = serviceInterface;
    }

    /**
     * With useEnvelope true, listeners get the full envelope; otherwise they get only the body.
     * Both stay "Empty" until serializeRequest succeeds.
     */
    RequestListener.Info getRequestInfo(final boolean useEnvelope)
    {
        RequestListener.Info requestInfo = null;
        if (useEnvelope)
            requestInfo = new RequestListener.Info(LogCorrelation.getId(), mServiceName,
                    mOperationName, mReqeustEnvelopXml);
        else
            requestInfo = new RequestListener.Info(LogCorrelation.getId(), mServiceName,
                    mOperationName, mRequestBodyXml);

        return requestInfo;
    }

    void serializeRequest() throws InternalServerException
    {
        Monitor.markStart("com.teamcenter.soa.internal.client.XmlRestSender.serializeXML");

        // Let the session manager augment the request
        mRequestObject = mSessionManager.modifyInput(mServiceName, mOperationName,
                mRequestObject);

        // The correlation ID is written into shared session state and read back when the envelope
        // is built. The static lock keeps two requests in this JVM from overwriting each other's
        // ID between those two steps.
        synchronized (sIDLock)
        {
            // Set the log correlation ID so the request envelope
            // gets access to it within the
            // lock.
            mSessionManager.setState("logCorrelationID",
                    LogCorrelation.getId());
            try
            {
                // With a service interface, from the dynamic-proxy constructor, the request object
                // must be an Object[] of the operation's arguments and is serialized by
                // reflection. Otherwise JAXB serializes it with the request package.
                if (mServiceInterface != null)
                {
                    DOMReflectionSerializer serializer = new DOMReflectionSerializer(
                            mServiceInterface, mOperationName);
                    mRequestBodyXml = serializer
                            .serializeInputArguments((Object[]) mRequestObject);
                }
                else
                    mRequestBodyXml = JaxBUtilities.serialize(mRequestObject, mRequestPackage);

                mReqeustEnvelopXml = mSessionManager.constructRequestEnvelope(mRequestBodyXml);
            }
            catch (XmlMarshalException e)
            {
                String[] paramArray = new String[] { mServiceName,
                        mOperationName, e.getMessage() };
                String message = LocaleMessageHandler.getMessage(
                        ErrorCodes.xmlMarshallError,
                        paramArray);

                throw new ProtocolException(message,
                        ErrorCodes.xmlMarshallError.getCode(),
                        ErrorCodes.xmlMarshallError.getSeverity().ordinal());
            }
            finally
            {
                // The serializeXML marker is ended even when marshalling fails, but only after the
                // session manager's modifyInput step has completed.
                Monitor.markEnd("com.teamcenter.soa.internal.client.XmlRestSender.serializeXML");
            }
        }
    }

    void parseResponse(NotifyRequestListeners requestListeners)
            throws InternalServerException
    {
        Monitor.markStart("com.teamcenter.soa.internal.client.XmlRestSender.parseXML");

        // Listeners see the raw response XML before parsing, so they receive it even when parsing
        // then fails.
        if (requestListeners != null)
            requestListeners.notifyResponseListeners(new RequestListener.Info(LogCorrelation.getId(),
                    mServiceName, mOperationName, mResponseXml));

        try
        {
            if (mServiceInterface != null)
            {
                // Reflection parsing needs the connection's model manager to be a PopulateModel;
                // the cast fails otherwise.
                PopulateModel modelManager = (PopulateModel)mSessionManager.getConnection()
                        .getModelManager();
                SAXReflectionParser parser = new SAXReflectionParser(mServiceInterface,
                        mOperationName, modelManager);
                mResponseObject = parser.parseResponse(mResponseXml);
            }
            else
                mResponseObject = JaxBUtilities.deserialize(mResponsePackage, mResponseXml);
        }
        catch (XmlMarshalException e)
        {
            String[] paramArray = new String[] { mServiceName,
                    mOperationName, e.getMessage() };
            String message = LocaleMessageHandler.getMessage(ErrorCodes.xmlMarshallError,
                    paramArray);

            throw new ProtocolException(message,
                    ErrorCodes.xmlMarshallError.getCode(),
                    ErrorCodes.xmlMarshallError.getSeverity().ordinal());
        }
        finally
        {
            Monitor.markEnd("com.teamcenter.soa.internal.client.XmlRestSender.parseXML");
        }
    }
}
