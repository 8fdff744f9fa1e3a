/*
 * Sends service requests as XML through a Transport and turns the replies into response objects,
 * exceptions or retries. invoke pushes a correlation id, then invokeImpl builds a RequestResponse
 * and does the following in order: validates the user, flushes pending policy updates, serializes
 * the request, notifies listeners, executes the request, maps any exception XML, registers the
 * client, parses the reply and caches session state. A retry signal, a re-login, a server
 * reassignment or a handled internal server error falls through to retryInvoke, which calls
 * invokeImpl again under a fresh request id. pushRequestId and popRequestId each touch three
 * LogCorrelation entries, so calls must pair on the same stack.
 */
package com.teamcenter.soa.internal.client;

import com.teamcenter.schemas.soa._2006_03.exceptions.InternalServerException;
import com.teamcenter.schemas.soa._2006_03.exceptions.InvalidCredentialsException;
import com.teamcenter.schemas.soa._2006_03.exceptions.InvalidUserException;
import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.ExceptionHandler;
import com.teamcenter.soa.client.RequestListener;
import com.teamcenter.soa.client.ResponseExceptionHandler;
import com.teamcenter.soa.exceptions.CanceledOperationException;
import com.teamcenter.soa.internal.common.AuthUtils;
import com.teamcenter.soa.internal.common.Monitor;
import com.teamcenter.soa.internal.common.XmlUtils;

import java.io.Serializable;
import java.text.DecimalFormat;

import org.apache.log4j.Logger;

public class XmlRestSender implements Sender,Serializable
{
    private static final long serialVersionUID = 1L;
	/**
	 * Error code that marks a server reassignment inside an InternalServerException; invokeImpl
	 * checks for it to choose resetServer over the generic handler path.
	 */
	private int SOA_FRAMEWORK_server_reassignment = 214016; 
    /**
     * Two-digit connection label used as the first correlation entry; the constructor sets it from
     * SessionManager.connectionCount.
     */
    private String conId = "00";
    /**
     * Per-sender request counter, incremented only inside the synchronized pushRequestId.
     */
    private int reqId = 0;
    private static Logger logger = Logger.getLogger(XmlRestSender.class);

    private static final String SESSION_0603_SERVICE = "Core-2006-03-Session";
    private static final String DEBUG_MONITOR_SERVICE = "Internal-DebugMonitor";
    private static final String LOGOUT_METHOD_NAME = "Core-2006-03-Session.logout";

    /**
     * Lets registerWithTcMEM register the client once; a logout clears it so the next call
     * registers again.
     */
    private boolean clientIsRegisterd = false;

    protected Connection connection;
    protected SessionManager sessionManager;
    protected Transport m_transport;
    protected NotifyRequestListeners m_notifier;
    
    private static boolean jbtEnabled = false;
    /**
     * Read once at class load; only TC_JBT equal to "on" in any letter case enables it, and the
     * flag is passed to getRequestInfo.
     */
    static 
	{
        String jbtSetting = System.getenv("TC_JBT"); 
        if ( ( jbtSetting != null ) && jbtSetting.equalsIgnoreCase("on") )
        {
        	jbtEnabled = true;
        }
    }
    
    public XmlRestSender(Connection connection, SessionManager sessionManager,
            Transport transport, NotifyRequestListeners notifier)
    {
        this.connection = connection;
        this.sessionManager = sessionManager;
        m_transport = transport;
        m_notifier = notifier;
        // The "00" pattern pads to at least two digits: a count of 3 gives "03", and 123 stays
        // "123".
        conId = new DecimalFormat("00").format(SessionManager.connectionCount);
    }

    public Transport getTransport()
    {
        return m_transport;
    }

    /**
     * Gives the retry its own request id and a "RetryRequest" correlation entry, then calls
     * invokeImpl again; the finally block pops in reverse order even when invokeImpl throws.
     */
    private Object retryInvoke(String serviceName, String operationName,
            Object requestObject, String requestPackage, String responsePackage,
            Class<?> serviceInterface)
    {
        try
        {
            Monitor.markStart("com.teamcenter.soa.internal.client.XmlRestSender.retryInvoke");
            LogCorrelation.push("RetryRequest");

            pushRequestId();

            // Only for login operations is requestObject cast to Object[], so AuthUtils can reset
            // its group and role before the resend.
            if (AuthUtils.isLoginOperation(serviceName, operationName))
            {
                // Login operations are retried with the default group and role.
                return invokeImpl(serviceName, operationName,
                        AuthUtils.setGroupRoleToDefault((Object[]) requestObject),
                        requestPackage, responsePackage, serviceInterface);
            }

            return invokeImpl(serviceName, operationName, requestObject,
                    requestPackage, responsePackage, serviceInterface);
        }
        finally
        {
            LogCorrelation.pop();
            popRequestId();
            Monitor.markEnd("com.teamcenter.soa.internal.client.XmlRestSender.retryInvoke");
        }
    }

    // pass through to invoke2
    public Object invoke(String serviceName, String operationName,
            Object requestObject, String requestPackage, String responsePackage)
    {
        
    	// Pushing before invoke2 puts the whole call, retries included, under one correlation id;
    	// the finally pop keeps the stack balanced if invoke2 throws.
    	try
        {
            pushRequestId();
            return invoke2(serviceName, operationName, requestObject,
                    requestPackage, responsePackage);
        }
        finally
        {
            popRequestId();
        }
    }

    /**
     * Unlike invoke, pushes no request id, so any id on the correlation stack comes from the
     * caller.
     */
    public Object invoke2(String serviceName, String operationName,
            Object requestObject, String requestPackage, String responsePackage)
    {
        return invokeImpl(serviceName, operationName, requestObject,
                requestPackage, responsePackage, null);
    }

    /**
     * Builds the request from a service interface instead of request and response packages; like
     * invoke2, it pushes no request id.
     */
    public Object invoke3(String serviceName, String operationName,
            Object requestObject, Class<?> serviceInterface)
    {
        return invokeImpl(serviceName, operationName, requestObject, null,
                null, serviceInterface);
    }

    /**
     * Returns the parsed response object, or returns an InvalidCredentialsException or
     * ServiceException as a value instead of throwing it; the other handled failures end in a
     * recursive retryInvoke.
     */
    private Object invokeImpl(String serviceName, String operationName,
            Object requestObject, String requestPackage, String responsePackage,
            Class<?> serviceInterface)
    {
        Object result = null;
        RequestResponse response;
        if (serviceInterface == null)
        {
            response = new RequestResponse(sessionManager, serviceName,
                    operationName, requestObject, requestPackage, responsePackage);
        }
        else
        {
            response = new RequestResponse(sessionManager, serviceName,
                    operationName, requestObject, serviceInterface);
        }

        try
        {
            // A failed validation is returned before anything is sent, so no listener is notified
            // and no retry happens.
            sessionManager.validateUser(response.mServiceName,
                    response.mOperationName, response.mRequestObject);
        }
        catch (InvalidCredentialsException ex)
        {
            return ex;
        }

        try
        {
            // Send pending policy changes, if there are any.
            sessionManager.getPolicyManager().sendPendingUpdate();

            // This will create the request xml
            response.serializeRequest();

            // Notify the request listeners
            if (m_notifier != null)
            {
                RequestListener.Info requestInfo = response.getRequestInfo(jbtEnabled);
                m_notifier.notifyRequestListeners(requestInfo);
            }
            
            Object responseValue = null;

            // Sends the envelope with the "RestServices" argument and reads the whole reply body
            // into mResponseXml before any check runs.
            response.mResponseXml = m_transport.executeRequest(response.mServiceName, response.mOperationName, response.mReqeustEnvelopXml,"RestServices").readToEnd();

            // Check for an exception
            if (XmlUtils.isException(response.mResponseXml))
            {
                // Exceptions not caught here (retry, invalid user, internal server) propagate to
                // the outer catches; the finally block still notifies response listeners for every
                // mapped exception.
                ExceptionMapper mapper = new ExceptionMapper();
                try
                {
                    mapper.parseExceptionString(response.mResponseXml); // Throws
                                                                        // exception
                }
                // RetryRequestException will fall through and cause a retry
                // when this code returns.
                catch (InvalidCredentialsException ex)
                {
                    return ex;
                }
                catch (ServiceException ex)
                {
                    return ex;
                }
                finally
                {
                    //Notify the response listeners
                    if (m_notifier != null)
                    {
                        RequestListener.Info info = new RequestListener.Info(
                                LogCorrelation.getId(), response.mServiceName,
                                response.mOperationName, response.mResponseXml);
                        m_notifier.notifyResponseListeners(info);
                    }
                }
            }

            // Register or unregister the client with TcMEM
            registerWithTcMEM(response.mServiceName, response.mOperationName);

            // Parse the response
            response.parseResponse(m_notifier);

            // Cache state information from the request and response
            sessionManager.cacheStateInformation(response.mServiceName,
                    response.mOperationName, response.mRequestObject,
                    response.mResponseObject);

            // The success action runs only when the connection's handler is a
            // ResponseExceptionHandler; other handlers are skipped.
            ExceptionHandler tmpHandler = connection.getExceptionHandler();
            if (tmpHandler instanceof ResponseExceptionHandler)
            {
                ((ResponseExceptionHandler) tmpHandler).performSuccessAction();
            }
            return response.mResponseObject;
        }
        catch (RetryRequestException ex)
        {
            // nothing to do. It is just used to signal that the request needs
            // to be retried.
        }
        catch (InvalidUserException ex)
        {
            // Re-authenticates with the caller's exception; a cancel goes to the exception
            // handler, and in both cases control reaches the retry at the end unless the handler
            // throws.
            try
            {
                LogCorrelation.push("ReAuthenticate");
                sessionManager.login(ex);
            }
            catch (CanceledOperationException ex2)
            {
                try
                {
                    LogCorrelation.push("HandleCanceledOperation");
                    connection.getExceptionHandler().handleException(ex2);
                }
                finally
                {
                    LogCorrelation.pop();
                }
            }
            finally
            {
                LogCorrelation.pop();
            }
        }
        catch (InternalServerException ex)
        {
            boolean reassigned = false;
            // Scans every error code for the reassignment code; one match is enough, so the loop
            // stops at the first hit.
            for (int i = 0; i < ex.getErrors().length; i++)
            {
                if (ex.getErrors()[i].code == SOA_FRAMEWORK_server_reassignment)
                {
                    reassigned = true;
                    break;
                }
            }
            if (reassigned)
            {
                // Locking on this serializes the server reset and the handler call among threads
                // sharing this sender.
                synchronized (this)
                {
                    try
                    {
                        LogCorrelation.push("ReEstablishServerAffinity");
                        sessionManager.resetServer(response.mServiceName);
                    }
                    catch (InternalServerException ex2)
                    {
                        // A failed reset is logged with the session's syslogFile entry and handed
                        // to the handler, and the code still goes on to the option check and the
                        // retry.
                        logger.error(ex2.getMessage());
                        logger.error("Please see the server syslog file for more information, "
                                + connection.getTcSessionInfo().extraInfo.get("syslogFile"));
                        connection.getExceptionHandler().handleException(ex2);

                    }
                    finally
                    {
                        LogCorrelation.pop();
                    }

                    // The handler hears about the reassignment only when OPT_SERVER_REASSIGNMENT
                    // is exactly "true".
                    if (connection.getOption("OPT_SERVER_REASSIGNMENT")
                            .equals("true"))
                    {
                        try
                        {
                            LogCorrelation.push("HandleServerReAssingment");
                            connection.getExceptionHandler().handleException(ex);
                        }
                        finally
                        {
                            LogCorrelation.pop();
                        }
                    }
                }
            }
            else
            {
                // All other internal server exceptions go to the exception handler
                logger.error(ex.getMessage());

                // The request body is logged for every operation except login operations; the
                // response XML is logged in all cases.
                if (!AuthUtils.isLoginOperation(response.mServiceName,
                        response.mOperationName))
                {
                    // record the request body xml
                    logger.error("The request  XML:\n" + response.mRequestBodyXml);
                }

                // record the response xml
                logger.error("The response XML:\n" + response.mResponseXml);
                
                try
                {
                    LogCorrelation.push("HandleInternalServerException");
                    connection.getExceptionHandler().handleException(ex);
                }
                finally
                {
                    LogCorrelation.pop();
                }
            }
        }

        // Retries from the fields stored in response, so the request is rebuilt as it was first
        // built.
        return retryInvoke(response.mServiceName, response.mOperationName,
                response.mRequestObject, response.mRequestPackage,
                response.mResponsePackage, response.mServiceInterface);
    }

    private void registerWithTcMEM(String serviceName, String operationName)
    {
        // Boolean.valueOf yields true only for "true" in any case, so a missing or other property
        // value leaves the client online.
        boolean online = Boolean.valueOf(System.getProperty("teamcenter.soa.disable.cm")).booleanValue()
                ? false
                : true;
        String service_method = serviceName + "." + operationName;
        // Logout always unregisters from the event sharer, unregisters from ClientManager only
        // when online, and clears the flag.
        if (service_method.equals(LOGOUT_METHOD_NAME))
        {
            ((EventSharerImpl) connection.getEventSharer()).unregisterTcMEM();
            if (online)
            {
                ClientManager.unregisterClient(sessionManager.clientId);
            }
            clientIsRegisterd = false;

        }
        else if (!clientIsRegisterd
                && !serviceName.startsWith(DEBUG_MONITOR_SERVICE))
        {
            // Register client with CM only if its online
            if (online)
            {
                // Debug monitor services never trigger registration, so they do not count as the
                // client's first call.
                ClientManager.registerClient(sessionManager.clientId);
            }
            clientIsRegisterd = true;
        }

    }

    /**
     * Pushes the connection label, the user id and the counter padded to five digits, so
     * connection "03" and request 12 give entries "03", the user id and "00012". Monitor tracks
     * the command under the combined id.
     */
    public synchronized void pushRequestId()
    {
        DecimalFormat df = new DecimalFormat("00000");
        LogCorrelation.push(conId);
        LogCorrelation.push(sessionManager.getUserID());
        LogCorrelation.push(df.format(++reqId));
        Monitor.commandStart(LogCorrelation.getId());
    }

    public void popRequestId()
    {
        // Ends the monitor command with the full three-part id before popping, so it matches the
        // id that commandStart got.
        Monitor.commandEnd(LogCorrelation.getId());
        LogCorrelation.pop(); //request
        LogCorrelation.pop(); //user id
        LogCorrelation.pop(); //connection 
    }

}
