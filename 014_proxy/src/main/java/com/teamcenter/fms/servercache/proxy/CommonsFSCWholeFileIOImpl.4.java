package com.teamcenter.fms.servercache.proxy;
import com.teamcenter.fms.i18n.LocaleMessage;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCException;
import com.teamcenter.fms.servercache.FSCFailoverException;
import com.teamcenter.fms.servercache.FSCParallelException;
import com.teamcenter.fms.servercache.proxy.common.ProxyLogWrapper;
import com.teamcenter.fms.servercache.proxy.common.SimpleClientTicket;
import com.teamcenter.fms.util.authentication.CommonsHttpClientWebSealProxy;
import com.teamcenter.fms.util.authentication.WebSealProxyException;
import com.teamcenter.fms.util.formdata.FormDataInputStreamFactory;
import com.teamcenter.fms.util.formdata.FormDataInputStreamInterface;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Locale;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.MultipartPostMethod;

/**
 * Whole-File IO Interface implemented using Apache Commons HttpClient
 */
public  class CommonsFSCWholeFileIOImpl implements InterfaceFSCWholeFileIO, InterfaceFSCStreamIO
{

    private LocaleMessage localizer = new LocaleMessage(Locale.getDefault());
    
    /** Default connect timeout used for the HTTP clients. */
    public static final int DEFAULT_CONNECT_TIMEOUT;
    
    private static ProxyLogWrapper logger = null;
    
    private static final Header USER_AGENT;
        
    /** Compression setting used by the download overload without a compression argument. */
    private static final boolean COMPRESS_BY_DEFAULT;
    
	@Override
	public String[] transfer(String policy, InterfaceFSCWholeFileIOProgress progressIndicator, Object clientObject, boolean continueOnFail, String[] fscServerURIs,
			String[] urlEncodedReadTickets, String[] urlEncodedWriteTickets) throws FSCParallelException,
			FSCException
	{
        
        // Rejects empty or mismatched ticket arrays up front, because read ticket i and write
        // ticket i are sent and answered as one pair. For example, 3 read tickets with 2 write
        // tickets throw here before any server is contacted.
        if ( (urlEncodedReadTickets == null) || (urlEncodedReadTickets.length < 1) ||
             (urlEncodedWriteTickets == null) || (urlEncodedReadTickets.length != urlEncodedWriteTickets.length) )
        {
            throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
        }
        
        for (int i = 0; i < urlEncodedReadTickets.length; i++)
        {
            // A single null entry fails the whole call. No partial request is ever built.
            if ( (urlEncodedReadTickets[i] == null) || (urlEncodedWriteTickets[i] == null) )
            {
                throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
            }
        }
        
        // Validate policy arg. Must be null or exactly 3 chars
        if ( (policy != null) && (policy.length() != 3) )
        {
            throw new IllegalArgumentException("the policy argument was specified, but was not 3 characters long");
        }
        
        FSCException lastfe = null;
        FSCException criticalfe = null;
        // Setup the iterator
        FSCIterator fscIt = this.getFSCIterator(fscServerURIs);
        while (fscIt.hasNext())
        {
            String fscServerURI = fscIt.next();
            String[] result;
            try
            {
                try
                {
                    result = singleServerTransfer(policy, fscServerURI, continueOnFail, urlEncodedReadTickets, urlEncodedWriteTickets);
                }
                catch (WebSealProxyException wpe)
                {
                    // A WebSealProxyException gets exactly one retry against the same server. If
                    // the retry throws it again, the outer catch treats that as a failover and
                    // moves to the next server.
                    result = singleServerTransfer(policy, fscServerURI, continueOnFail, urlEncodedReadTickets, urlEncodedWriteTickets);
                }
                fscIt.currentFSCIsActive();

                ArrayList<String> rollbackTickets = new ArrayList<String>();
                ArrayList<String> rollbackVolumes = new ArrayList<String>();
                // Every read ticket is parsed after the transfer succeeds. An unparsable ticket
                // turns a successful transfer into an FSCException carrying that ticket's index.
                // It is not a failover case, so the loop stops.
                for (int t = 0; t < urlEncodedReadTickets.length; t++)
                {
                    SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedReadTickets[t], true);
                    if (ticket == null)
                    {
                        FSCException fe = new FSCException(localizer, fscServerURI, 
                                                           -2, 
                                                           FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(SimpleClientTicket.getVersion(urlEncodedReadTickets[t])));
                        fe.setErrorIndex(t);
                        fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
                        throw fe;
                    }
                    // Only F100 tickets flagged delete-after-read are gathered for rollback. Other
                    // versions are left untouched.
                    if ( ("F100".equals(ticket.getVersion())) && (ticket.isDeleteAfterRead()) )
                    {
                        rollbackTickets.add(urlEncodedReadTickets[t]);
                        rollbackVolumes.add(ticket.getVolumeID());
                    }
                        
                }
                // Read-once F100 files are rolled back after the transfer; a failure here is only logged.
                if (rollbackTickets.size() > 0)
                {
                    try
                    {
                        // Rollback is passed the full server list, not just the server that did
                        // the transfer. Any exception is only logged, so the transfer result is
                        // still returned.
                        this.rollback(fscServerURIs, 
                                rollbackTickets.toArray(new String[rollbackTickets.size()]),
                                rollbackVolumes.toArray(new String[rollbackVolumes.size()]));
                    }
                    catch (Exception e)
                    {
                        if ( logger.isErrorEnabled() )
                        {
                            logger.error("Failed to rollback transient read once files after transfer.", e); //$NON-NLS-1$
                        }
                    }
                }

                fscIt.currentFSCIsActive();
                return result;
            }
            catch (WebSealProxyException wpe) // Considered a failover; try the next server
            {}
            catch (FSCException e)
            {
                lastfe = e;
                // An error that shouldFailover rejects ends the loop at once and is rethrown as
                // is. The remaining servers are not tried.
                if (!shouldFailover(e))
                {
                    criticalfe = e;
                    break;
                }
            }
            catch (FSCFailoverException e)
            {
                // Do nothing. we want to try the next server
            }
        }
        if (criticalfe != null)
        {
            // A critical error takes priority over the aggregated all-servers-failed exception.
            throw criticalfe;
        }
        if (logger.isErrorEnabled())
        {
            logger.error("All servers failed with rollover errors."); //$NON-NLS-1$
        }
        // Reached when every server failed with a failover-type error. lastfe may be null if the
        // only failures were WebSeal or FSCFailoverException.
        throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastfe);
	}
	
    @SuppressWarnings("deprecation")
    private String[] singleServerTransfer(String policy,
                                              String fscServerURI,
                                              boolean continueOnFail,
                                              String[] urlEncodedReadTickets,
                                              String[] urlEncodedWriteTickets) throws FSCException, FSCParallelException, FSCFailoverException, WebSealProxyException
    {
        int httpStatus = -1;
        FSCException fe = null;
        int numTransfers = urlEncodedReadTickets.length;
        String[] results = new String[numTransfers];
        int[] errors = null;
        String[] messages = null;
        String targetURL = fscServerURI + "/"; //$NON-NLS-1$
        MultipartPostMethod filePost = null;
        try
        {
            filePost = new MultipartPostMethod(targetURL);
            filePost.addRequestHeader(USER_AGENT);

            if (continueOnFail)
            {
                filePost.addParameter("FMS_FORMPART_CONTINUE_ON_ERROR","true"); //$NON-NLS-1$  //$NON-NLS-2$
            }
            for (int i = 0; i < numTransfers; i++)
            {
                if (logger.isInfoEnabled())
                {
                    logger.info("Transfering ticket "+i+" via "+fscServerURI); //$NON-NLS-1$  //$NON-NLS-2$
                }
                // Only the first write ticket goes into the X-Ticket header. Every write ticket is
                // still sent as a form part.
                if (i == 0)
                {
                    // Always the first write ticket
                    filePost.addRequestHeader("X-Ticket", urlEncodedWriteTickets[i]); //$NON-NLS-1$
                }
                // All write-ticket parts come before all read-ticket parts. Within each group,
                // parts keep their index order, so position i pairs the two.
                filePost.addParameter("FMS_FORMPART_TRANSFER_WRITE_TICKET", urlEncodedWriteTickets[i]); //$NON-NLS-1$                                   
            }
            for (int i = 0; i < numTransfers; i++)
            {
                filePost.addParameter("FMS_FORMPART_TRANSFER_READ_TICKET", urlEncodedReadTickets[i]); //$NON-NLS-1$          
            }
            if (policy != null)
            {
                filePost.addRequestHeader("X-Policy", policy); //$NON-NLS-1$
            }            
            HttpClient client = DefaultHttpClientFactory.getBlockingHttpClient(DEFAULT_CONNECT_TIMEOUT);            
            try
            {
                httpStatus = client.executeMethod(filePost);
            }
            catch (IllegalArgumentException e)
            {
                // An IllegalArgumentException from executeMethod is treated as a failover, so the
                // caller moves to the next server instead of failing.
                throw new FSCFailoverException(e);
            }

            // Runs before the status is checked, so a WebSeal response raises its exception before
            // the body is parsed.
            CommonsHttpClientWebSealProxy.processWebSealResponse(filePost);
            if ( httpStatus == HttpStatus.SC_OK )
            {
                if (logger.isInfoEnabled())
                {           
                    logger.info("Transfer HTTP status OK."); //$NON-NLS-1$
                }

                int numresults = 0;
                // The Content-Type header is read without a null check. The form-data parser needs
                // it to split the body.
                String contentType = filePost.getResponseHeader("Content-Type").getValue();    //$NON-NLS-1$
                InputStream content = filePost.getResponseBodyAsStream();
                FormDataInputStreamInterface fdi = FormDataInputStreamFactory.newInstance(content, contentType);

                while (fdi.getNextFormData())
                {                       
                    // numresults is the index of the ticket pair this part answers. Parts beyond
                    // numTransfers are logged, and parsing stops.
                    if (numresults < results.length)
                    {
                        String result;
                        String name = fdi.getContentName();
                        if ("RESULT_UPLOAD_SUCCESS_DEST".equals(name)) //$NON-NLS-1$
                        {
                            result = fdi.readLine();
                            if (result != null)
                            {
                                results[numresults] = result;
                            }
                            else
                            {                                
                                // A success part with no line still uses up its slot, so later
                                // results stay aligned with their tickets.
                                results[numresults] = ""; //$NON-NLS-1$
                                if (logger.isErrorEnabled())
                                {
                                    logger.error("No content in "+name+" form part!"); //$NON-NLS-1$  //$NON-NLS-2$
                                }
                            }
                            numresults++;
                        }
                        else if ("RESULT_ERROR_CODE".equals(name)) //$NON-NLS-1$
                        {
                            // errors and messages are allocated only when the first error part
                            // arrives. A non-null errors array is what later marks the transfer as
                            // partially failed.
                            if (errors == null)
                            {
                                errors = new int[numTransfers];
                                messages = new String[numTransfers];
                            }
                            // A failed pair's result is the empty string. Its code and message sit
                            // at the same index in errors and messages.
                            results[numresults] = ""; //$NON-NLS-1$
                            result = fdi.readLine();
                            if (result != null)
                            {
                                try
                                {
                                    errors[numresults] = Integer.parseInt(result);
                                }
                                catch (NumberFormatException e1)
                                {
                                    // -1 stands in for an error code that is unparsable or
                                    // missing, so the slot is still counted.
                                    errors[numresults] = -1;
                                    if (logger.isErrorEnabled())
                                    {
                                        logger.error("Error parsing errorcode '"+result+"' in "+name+" form part!"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                                    }
                                }
                            }
                            else
                            {
                                errors[numresults] = -1;
                                if (logger.isErrorEnabled())
                                {
                                    logger.error("Missing errorcode in "+name+" form part!"); //$NON-NLS-1$ //$NON-NLS-2$
                                }
                            }
                            result = fdi.readLine();
                            if (result != null)
                            {
                                messages[numresults] = result;
                            }
                            else
                            {                                
                                messages[numresults] = ""; //$NON-NLS-1$
                                if (logger.isErrorEnabled())
                                {
                                    logger.error("Missing message in "+name+" form part!"); //$NON-NLS-1$ //$NON-NLS-2$
                                }
                            }
                            numresults++;
                        }
                        else
                        {
                            // Unknown parts are skipped without advancing numresults.
                            if (logger.isErrorEnabled())
                            {
                                logger.error("Unexpected form part: "+name); //$NON-NLS-1$
                            }
                        }
                    }
                    else
                    {
                        if (logger.isErrorEnabled())
                        {
                            logger.error("Got more results than we expected!"); //$NON-NLS-1$
                        }
                        break;
                    }
                }
                // Too few results only gets logged. Missing slots stay null in the returned array.
                if (numresults < results.length)
                {
                    if (logger.isErrorEnabled())
                    {
                        logger.error("Didn't get all the results we expected!"); //$NON-NLS-1$
                    }
                }
            }
            else
            {          
                // Generate a FSCException for this result. Assume index zero when none is specified.
                fe = generateFSCException(null, fscServerURI, filePost);
                // A server error with no index is charged to the first pair.
                if (fe.getErrorIndex() == -1)
                {
                    fe.setErrorIndex(0);
                }
                // Indexes of numTransfers or more are shifted down once by numTransfers. For
                // example, with 3 transfers an index of 4 becomes 1. Only one subtraction is
                // applied.
                if (fe.getErrorIndex() >= numTransfers)
                {
                    fe.setErrorIndex(fe.getErrorIndex() - numTransfers);
                }
            }
        }
        catch (WebSealProxyException wpe)
        {
            // Rethrown unchanged so the caller can retry or fail over. The generic handler below
            // would otherwise wrap it.
            throw wpe;
        }
        catch (IOException e)
        {            
            fe = generateFSCException(e, fscServerURI, filePost);
            if (fe.getErrorIndex() == -1)
            {
                fe.setErrorIndex(0);
            }
            if (fe.getErrorIndex() >= numTransfers)
            {
                fe.setErrorIndex(fe.getErrorIndex() - numTransfers);
            }
            throw fe;
        }
        catch (FSCFailoverException e)
        {
            // Pass up to caller.
            throw e;
        }
        catch (Exception ex)
        {            
            fe = generateFSCException(ex, fscServerURI, filePost);
            if (fe.getErrorIndex() == -1)
            {
                fe.setErrorIndex(0);
            }
            if (fe.getErrorIndex() >= numTransfers)
            {
                fe.setErrorIndex(fe.getErrorIndex() - numTransfers);
            }
            throw fe;
        }
        finally
        {
            if (filePost != null)
            {
                // Always returns the connection to the client, whether the call succeeded or
                // threw.
                filePost.releaseConnection();
            }
        }
        if (fe != null)
        {
            // The exception from a non-OK status is thrown only here, after finally has released
            // the connection.
            throw fe;
        }
        if (errors != null)
        {
            // Carries the partial results together with the per-index codes and messages, so the
            // caller can tell which pairs succeeded.
            throw new FSCParallelException(localizer,
                                           "Not all transfers were successfull",
                                           fscServerURI,
                                           results,
                                           errors,
                                           messages);
        }
        return results;

    }

    /**
     * Get the Localizer associated with this class.
     */
     public LocaleMessage getLocalizer() {
         return localizer;
     }
     
    /**
     * Returns the response body for 200, and the empty string for 204. Any other status becomes an
     * FSCException.
     */
    private String simpleGET(String targetURL) throws FSCException, WebSealProxyException
    {
        String strResponseBody = ""; //$NON-NLS-1$
        GetMethod getmethod = null;
        try
        {                
            HttpClient client = DefaultHttpClientFactory.getHttpClient(DEFAULT_CONNECT_TIMEOUT);
            getmethod = new GetMethod(targetURL);
            getmethod.addRequestHeader(USER_AGENT);

            int httpStatus = client.executeMethod(getmethod);
            
            CommonsHttpClientWebSealProxy.processWebSealResponse(getmethod);            
            
            if ( httpStatus == HttpStatus.SC_OK )
            {
                String charset = getmethod.getResponseCharSet();                                
                byte[] body = getmethod.getResponseBody();
                // The body is decoded with the charset reported by the response, not the platform
                // default.
                strResponseBody = new String(body, charset);
            }
            else if ( httpStatus == HttpStatus.SC_NO_CONTENT )
            {
                strResponseBody = ""; //$NON-NLS-1$
            }                
            else
            {
                throw generateFSCException(null, targetURL, getmethod);
            }            
        }
        catch (WebSealProxyException wpe)
        {
            throw wpe;
        }
        catch (FSCException e)
        {
            // Pass up to caller.
            throw e;
        }
        catch (Exception e)
        {
            throw generateFSCException(e, targetURL, getmethod);
        }
        finally
        {
        	if (getmethod != null)
			{
        		getmethod.releaseConnection();
			}	  
        }    
        return strResponseBody;
    }

	/**
	 * Implements delegation through serial, failover attempts.	 
	 */
	@Override
	public String upload(String policy, String[] fscServerURIs, String urlEncodedTicket, InputStream uploadStream, long streamLength) throws FSCException
	{
        
        // A streamLength of zero is allowed. Only a negative length is rejected.
        if ( (urlEncodedTicket == null) || (uploadStream == null) || (streamLength < 0) )
        {
            throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
        }
        // A null server list passes this check and is handed to the iterator. Only an empty array
        // is rejected.
        if (fscServerURIs != null && fscServerURIs.length == 0)
        {
        	throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
        }
        
        // Validate policy arg. Must be null or exactly 3 chars
        if ( (policy != null) && (policy.length() != 3) )
        {
            throw new IllegalArgumentException("the policy argument was specified, but was not 3 characters long");
        }     

        // The ticket is parsed once, before any server is tried. A bad ticket never reaches the
        // network.
        SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);

        if (ticket == null)
        {
            FSCException fe = new FSCException(localizer, "", -2, FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(SimpleClientTicket.getVersion(urlEncodedTicket)));
            fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
            fe.setErrorIndex(0);
            throw fe;
        }
        // Only v100 and F100 tickets are accepted for streaming upload. Any other parsed version
        // fails with an error at index 0.
        if ( (!ticket.getVersion().equals("v100")) &&
        	 (!ticket.getVersion().equals("F100")) ) //$NON-NLS-1$
        {      
            FSCException fe = new FSCException(localizer, "", FSCConstants.ERROR_ONLY_TCENG_TICKETS_ALLOWED_0.httpCode, FSCConstants.ERROR_ONLY_TCENG_TICKETS_ALLOWED_0.getLocalizableMsg());
            fe.setErrorCode(FSCConstants.ERROR_ONLY_TCENG_TICKETS_ALLOWED_0.errorCode);
            fe.setErrorIndex(0);
            throw fe;                       
        }
        
        FSCException lastfe = null;
        FSCException criticalfe = null;
        // Setup the iterator
        FSCIterator fscIt = this.getFSCIterator(fscServerURIs);
        while (fscIt.hasNext())
        {
            String fscServerURI = fscIt.next();

            String result;
            try
            {
                try
                {
                    // The same uploadStream and parsed ticket are passed to every attempt and
                    // every server.
                    result = singleServerStreamUploader(policy, fscServerURI, ticket, uploadStream, streamLength);
                }
                catch (WebSealProxyException wpe)
                {
                    // Same one-retry rule as transfer. A second WebSeal failure falls through to
                    // the next server.
                    result = singleServerStreamUploader(policy, fscServerURI, ticket, uploadStream, streamLength);
                }
                fscIt.currentFSCIsActive();                
                return result;
            }
            catch (WebSealProxyException wpe) // Considered a failover; try the next server
            {}
            catch (FSCException e)
            {                
                lastfe = e;
                // Same failover rule as the other loops: a non-failover error stops all further
                // attempts.
                if (!shouldFailover(e))
                {
                    criticalfe = e;
                    break;
                }
            }
            catch (FSCFailoverException e)
            {
                // Do nothing. we want to try the next server
            }
        }
        if (criticalfe != null)
        {
            throw criticalfe;
        }
        if (logger.isErrorEnabled())
        {
            logger.error("All servers failed with rollover errors."); //$NON-NLS-1$
        }
        throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastfe);             
	}
	
	/**
	 * Implements delegation through serial, failover attempts.  Uses default value for gzip compression. 
	 */
	@Override
	public void download(String policy, 
			String[] fscServerURIs, 
			String urlEncodedTicket, 
			OutputStream downloadStream) 
	throws FSCException
	{
	    // Delegates with the class-wide compression default.
	    download(policy, 
                fscServerURIs, 
                urlEncodedTicket, 
                downloadStream,
                COMPRESS_BY_DEFAULT);
	}
	
	/**
     * Implements delegation through serial, failover attempts.
     */
    public void download(String policy, 
    		String[] fscServerURIs, 
    		String urlEncodedTicket, 
    		OutputStream downloadStream,
    		boolean useCompression) 
    throws FSCException
    {
        if ( (urlEncodedTicket == null) || (downloadStream == null) )
        {
            throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
        }
        // As with upload, a null list is allowed through and an empty one is rejected.
        if (fscServerURIs != null && fscServerURIs.length == 0)
        {
        	throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
        }
        
        // Validate policy arg. Must be null or exactly 3 chars
        if ( (policy != null) && (policy.length() != 3) )
        {
            throw new IllegalArgumentException("the policy argument was specified, but was not 3 characters long");
        }        

        SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);

        if (ticket == null)
        {
            FSCException fe = new FSCException(localizer, "", -2, FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(SimpleClientTicket.getVersion(urlEncodedTicket)));
            fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
            fe.setErrorIndex(0);
            throw fe;
        }
        // Only v100 and F100 tickets may be downloaded. The check runs before any server is
        // contacted.
        if ( (!ticket.getVersion().equals("v100")) &&
                (!ticket.getVersion().equals("F100")) ) //$NON-NLS-1$
           {      
               FSCException fe = new FSCException(localizer, "", FSCConstants.ERROR_ONLY_TCENG_TICKETS_ALLOWED_0.httpCode, FSCConstants.ERROR_ONLY_TCENG_TICKETS_ALLOWED_0.getLocalizableMsg());
               fe.setErrorCode(FSCConstants.ERROR_ONLY_TCENG_TICKETS_ALLOWED_0.errorCode);
               fe.setErrorIndex(0);
               throw fe;                       
           }
               
        FSCException lastfe = null;
        FSCException criticalfe = null;

        // Setup the iterator
        FSCIterator fscIt = this.getFSCIterator(fscServerURIs);
        while (fscIt.hasNext())
        {
            // Get the FSC URI
            String fscServerURI = fscIt.next();

            try
            {
                try
                {
                    // The raw encoded ticket is passed on, not the parsed one. Every attempt
                    // writes into the same downloadStream.
                    singleServerStreamDownloader(policy, fscServerURI, urlEncodedTicket, downloadStream, useCompression);
                }
                catch (WebSealProxyException wpe)
                {
                    singleServerStreamDownloader(policy, fscServerURI, urlEncodedTicket, downloadStream, useCompression);
                }
                fscIt.currentFSCIsActive();                
                return;
            }
            catch (WebSealProxyException wpe) // Considered a failover; try the next server
            {}
            catch (FSCException fsce)
            {                  
                lastfe = fsce;
                if (!shouldFailover(fsce))
                {
                    criticalfe = fsce;
                    break;
                }
            }
            catch (FSCFailoverException e)
            {
                // Do nothing. we want to try the next server
            }
        }
        if (criticalfe != null)
        {
            throw criticalfe;
        }
        if (logger.isErrorEnabled())
        {
            logger.error("All servers failed with rollover errors."); //$NON-NLS-1$
        }
        throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastfe);
	}

    /**
     * Sends the message texts through the FSCs, failing over to the next one on failover errors.
     */
	@Override
	public void send(String[] fscServerURIs,
			String urlEncodedTicket,
			String[] strMessageText1,
			String[] strMessageText2) 
	throws FSCException
	{
        // Unlike upload and download, this method does no argument checks before trying servers.
        FSCException lastfe = null;
        FSCException criticalfe = null;

        // Setup the iterator
        FSCIterator fscIt = this.getFSCIterator(fscServerURIs);
        while (fscIt.hasNext())
        {
            // Get the FSC URI
            String fscServerURI = fscIt.next();

            try
            {
                try
                {
                    // The fixed policy "SND" is used for every send attempt.
                    singleServerSend("SND", fscServerURI, urlEncodedTicket, strMessageText1, strMessageText2); //$NON-NLS-1$
                }
                catch (WebSealProxyException wpe)
                {
                    // One retry on the same server after a WebSeal exception, matching the other
                    // operations.
                    singleServerSend("SND", fscServerURI, urlEncodedTicket, strMessageText1, strMessageText2); //$NON-NLS-1$
                }
                fscIt.currentFSCIsActive();
                return;
            }
            catch (WebSealProxyException wpe) // Considered a failover; try the next server
            {}
            catch (FSCException e)
            {
                lastfe = e;
                if (!shouldFailover(e))
                {
                    criticalfe = e;
                    break;
                }
            }
            catch (FSCFailoverException e)
            {
                // Do nothing. we want to try the next server
            }
        }
        if (criticalfe != null)
        {
            throw criticalfe;
        }
        if (logger.isErrorEnabled())
        {
            logger.error("All servers failed with rollover errors."); //$NON-NLS-1$
        }
        throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastfe);
	}
	
    
}
