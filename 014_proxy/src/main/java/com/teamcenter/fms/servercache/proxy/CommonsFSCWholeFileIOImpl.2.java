package com.teamcenter.fms.servercache.proxy;

import com.teamcenter.fms.i18n.LocaleMessage;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCException;
import com.teamcenter.fms.servercache.FSCFailoverException;
import com.teamcenter.fms.servercache.proxy.common.ProxyLogWrapper;
import com.teamcenter.fms.servercache.proxy.common.SimpleClientTicket;
import com.teamcenter.fms.util.DigestFormat;
import com.teamcenter.fms.util.Metadata;
import com.teamcenter.fms.util.authentication.CommonsHttpClientWebSealProxy;
import com.teamcenter.fms.util.authentication.WebSealProxyException;
import com.teamcenter.fms.util.formdata.FormDataInputStream;
import com.teamcenter.fms.util.formdata.FormDataInputStreamFactory;
import com.teamcenter.fms.util.formdata.FormDataInputStreamInterface;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.MultipartPostMethod;
import org.apache.commons.httpclient.methods.PutMethod;
import org.apache.commons.httpclient.methods.RequestEntity;

/**
 * Whole-file transfers against a pool of file server caches, failing over
 * from one server to the next.
 */
public class CommonsFSCWholeFileIOImpl implements InterfaceFSCWholeFileIO, InterfaceFSCStreamIO
{
	private LocaleMessage localizer = new LocaleMessage(Locale.getDefault());

	public static final int DEFAULT_CONNECT_TIMEOUT;
	
	private long statusMs = 250;
	private InterfaceHashDetector hashHandler;
	
	private static final int BUFF_SIZE = FSCConstants.getBuffSize();
	private static ProxyLogWrapper logger = null;
	private static final Header USER_AGENT;
	private static final boolean COMPRESS_BY_DEFAULT;
	
	private final String uploadDigestType;
	
    private String singleServerUploader( String      policy,
    		                             String      fscServerURI,
                                          InterfaceFSCWholeFileIOProgress progressIndicator,
                                          Object      clientObject,
                                          String      urlEncodedTicket,
                                          String      fullPathToFile,
                                          String      textEncoding,
                                          int         fileNumber,
                                          int         numFiles)
                throws FSCException, FileNotFoundException, FSCFailoverException,WebSealProxyException
    {
        FSCException fe = null;
        String targetURL = fscServerURI + "/";
        String result = ""; // i.e., the RESULT_UPLOAD_SUCCESS_DEST that was returned
        MultipartPostMethod filePost = null;
        
        try 
        {
            filePost = new MultipartPostMethod(targetURL);
            
            filePost.addRequestHeader(USER_AGENT);
            if (policy != null)
            {
            	filePost.addRequestHeader("X-Policy",policy);
            }
            
            if (logger.isInfoEnabled()) logger.info("Uploading " + fullPathToFile + " to " + targetURL);
            
            // The ticket goes both in a header and in a form part.
            filePost.addRequestHeader("X-Ticket",urlEncodedTicket);
            filePost.addParameter("FMS_FORMPART_TICKET",urlEncodedTicket);
            
            // An unparsable ticket fails at once with the ticket's version in the message and the
            // current file's index. This is an FSCException, so it is rethrown as is below.
            SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket,true);
            if (ticket == null)
            {
            	fe = new FSCException(localizer,fscServerURI,-2,
            			FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(SimpleClientTicket.getVersion(urlEncodedTicket)));
            	fe.setErrorIndex(fileNumber);
            	fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
            	throw fe;
            }
            FMSFilePart filePart;
            // Text handling only when the ticket asks for normalized text transport.
            if (ticket.isText() && ticket.isTextNormalizedForTransport())
            {
            	FMSTextFilePart ftfp = new FMSTextFilePart("FMS_FORMPART_FILEDATA",new File(fullPathToFile));
                ftfp.setEncodingInfo(textEncoding,ticket.getTextNormalizedEncoding(),ticket.getTextNormalizedLineTermination());
                filePart = ftfp;
            }
            else
            {
                FMSFilePart ffp = new FMSFilePart("FMS_FORMPART_FILEDATA",new File(fullPathToFile));
                filePart = ffp;
            }
            filePost.addPart(filePart);

            if (progressIndicator != null)
            {
                // The cancel exception is built ahead of time so the file part can throw it during
                // streaming, already tagged with this server and file index.
                FSCException cancelException = new FSCException(localizer,
                		fscServerURI,
                		FSCConstants.ERROR_USER_CANCEL_0.httpCode,
                		FSCConstants.ERROR_USER_CANCEL_0.getLocalizableMsg());
                cancelException.setErrorCode(FSCConstants.ERROR_USER_CANCEL_0.errorCode);
                cancelException.setErrorIndex(fileNumber);
                filePart.setProgressIndicator(progressIndicator,
                                          clientObject,fullPathToFile,
                                          statusMs,fileNumber,numFiles, 
                                          cancelException);
            }
            // A null digest type turns digests off. An algorithm the JVM does not know only drops
            // the digest and logs, and the upload still goes ahead.
            if (this.uploadDigestType != null)
            {
            	DigestFormat.Holder digestholder = null;
            	try
            	{
            		digestholder = new DigestFormat.Holder("xport.digest", DigestFormat.CERTAINTY.level1,MessageDigest.getInstance(this.uploadDigestType));
					if (logger.isInfoEnabled())
					{
						logger.info("Providing " + this.uploadDigestType + " digest for file upload.");
					}
            	}
            	catch (NoSuchAlgorithmException nsae)
            	{
            		if (logger.isInfoEnabled())
            		{
            			logger.info("No digest for file upload because " + this.uploadDigestType + " is not a supported algorithm.");
            		}
            	}

            	if ( digestholder != null )
            	{
            		Map<String,String> metadata = new HashMap<String,String>();
            		metadata.put("ticket.guid", ticket.getFileGUID().trim());
            		// The size is read from the file part before streaming, so it is the length to
            		// be sent, which may differ from the file on disk when text is normalized.
            		metadata.put("xport.size", String.valueOf(filePart.lengthOfData()));

            		MetadataPart metadataPart = 
            			MetadataPart.getInstance(Metadata.getInstance(digestholder, metadata));
            		filePart.setMetadataPart(metadataPart);

            		// The file part feeds the digest as it writes, so the metadata part carrying
            		// the digest must be added after the file part to be sent once the data has
            		// passed through.
            		filePart.setOutputStreamDigest(digestholder);

            		filePost.addPart(metadataPart);
            	}
            }
            else
            {
				if (logger.isInfoEnabled())
				{
					logger.info("No digest for file upload because digests are disabled.");
				}
            }

            HttpClient client = null;
            
            client = DefaultHttpClientFactory.getHttpClient(DEFAULT_CONNECT_TIMEOUT);
            
            int httpStatus = -1;
                    
            try 
            {
                // An IllegalArgumentException from the client, for example a malformed server URI,
                // is turned into a failover so the next server is tried rather than the call
                // failing.
                httpStatus = client.executeMethod(filePost);
            }
            catch (IllegalArgumentException iae)
            {
            	throw new FSCFailoverException(iae);
            }
            
            // This must run before the status is looked at, because a WebSeal response is
            // signalled by its own exception and never read as an FSC reply.
            CommonsHttpClientWebSealProxy.processWebSealResponse(filePost);
            
            if (httpStatus == HttpStatus.SC_OK)
            {
                
                if (logger.isInfoEnabled()) logger.info("Upload HTTP status OK.");
                
                int numresults = 0;
                
                // A 200 reply without a Content-Type header throws a NullPointerException here,
                // which the generic handler turns into an FSCException.
                String contentType = filePost.getResponseHeader("Content-Type").getValue();
                InputStream content = filePost.getResponseBodyAsStream();
                
                if ( hashHandler != null )
                {
                	Header hashHeader = filePost.getResponseHeader("X-FMS-Master-Hash");
                	
                	if ( hashHeader != null )
                	{
                		// pass the master hash on to the registered handler
                		hashHandler.onHash(fscServerURI,hashHeader.getValue());
                	}
                }

                FormDataInputStream  fdi = new FormDataInputStream(content,contentType);
                // Only the first RESULT_UPLOAD_SUCCESS_DEST part counts. Unexpected part names are
                // logged and skipped, and a second result stops reading. With no result the method
                // returns "".
                while (fdi.getNextFormData())
                {
                    if (numresults < 1)
                    {
                        String name = fdi.getContentName();
                        if ("RESULT_UPLOAD_SUCCESS_DEST".equals(name))
                        {
                            result = fdi.readLine();
                            if (result == null)
                            {
                                result = "";
                                if (logger.isErrorEnabled()) logger.error("No content in " + name + " form part!");
                            }
                            numresults++;
                        }
                        else
                        {
                            if (logger.isErrorEnabled()) logger.error("Unexpected form part: " + name);
                        }
                    }
                    else
                    {
                        if (logger.isErrorEnabled()) logger.error("Got more results than we expected!");
                        break;
                    }
                }
                if (numresults < 1)
                {
                    if (logger.isErrorEnabled()) logger.error("Didn't get all the results we expected!");
                }
            }
            else
            {
                // A non-200 status is not thrown here but kept in fe, so the finally block
                // releases the connection first and the throw comes afterwards.
                fe = generateFSCException(null,fscServerURI,filePost);
                fe.setErrorIndex(fileNumber);
            }
        }
        catch (WebSealProxyException wpe)
        {
        	throw wpe;
        }
        catch (FSCException feex)
        {
            throw feex;
        }
        catch (FileNotFoundException fnfe)
        {
            throw fnfe;
        }
        catch (IOException ioe)
        {
            // an FSCException carried as the cause is used as is
            if (ioe.getCause() != null && ioe.getCause() instanceof FSCException)
            {
                fe = (FSCException) ioe.getCause();
            }
            else
            {
                fe = generateFSCException(ioe,fscServerURI,filePost);
                fe.setErrorIndex(fileNumber);
            }
        }
        catch (FSCFailoverException ffe)
        {
            throw ffe;
        }
        catch (IllegalArgumentException iae)
        {
            throw iae;
        }        
        catch (Exception ex)
        {
            fe = generateFSCException(ex,fscServerURI,filePost);
            fe.setErrorIndex(fileNumber);
        }
        finally
        {
            if (filePost != null)
            {
            	// Releasing in finally returns the pooled connection on every path, thrown or not.
            	filePost.releaseConnection();
            }
        }
        
        // If we got an exception throw it
        if (fe != null)
        {
            throw fe;
        }
        else
        {
            return result;
        }
        
    }
    
    private void singleServerSendData(String policy,
                                      String fscServerURI,
                                      String urlEncodedTicket, 
                                      String data[],
                                      String strMessageText1[],
                                      String strMessageText2[])
                throws FSCException, FSCFailoverException,WebSealProxyException
    {
        FSCException fe = null;
        String targetURL = fscServerURI + "/";
        
        PutMethod put = null;
        
        try 
        {
            put = new PutMethod(targetURL);
            put.addRequestHeader(USER_AGENT);
            if (policy != null)
            {
            	put.addRequestHeader("X-Policy",policy);
            }
            
            // ticket header
            put.addRequestHeader("X-Ticket",urlEncodedTicket);
              
            RequestEntity entity = new MultiLineStringRequestEntity(data);
            put.setRequestEntity(entity);
            
            HttpClient client = null;
            
            // A blocking client is used here, unlike the uploads and rollbacks, which use
            // getHttpClient.
            client = DefaultHttpClientFactory.getBlockingHttpClient(DEFAULT_CONNECT_TIMEOUT);
            
            int httpStatus = -1;
                    
            try 
            {
                httpStatus = client.executeMethod(put);
            }
            catch (IllegalArgumentException iae)
            {
                throw new FSCFailoverException(iae);
            }
            
            CommonsHttpClientWebSealProxy.processWebSealResponse(put);
            
            if (httpStatus == HttpStatus.SC_OK)
            {
                byte buff[] = new byte[BUFF_SIZE];
                int bytesRead = 0;
                
                if (logger.isInfoEnabled()) logger.info("Send HTTP status OK.");
                
                InputStream is = put.getResponseBodyAsStream();
                
                ByteArrayOutputStream baos = new ByteArrayOutputStream(BUFF_SIZE);
                while ((bytesRead = is.read(buff,0,buff.length)) != -1)
                {
                	baos.write(buff,0,bytesRead);
                }
                // A 200 response body is read in full and decoded as UTF-8 into the first
                // out-slot, and the second gets a single space. A 204 sets both slots to "". Each
                // array must have at least one element.
                strMessageText1[0] = baos.toString("UTF-8");
                strMessageText2[0] = " ";
            }
            else if(httpStatus == HttpStatus.SC_NO_CONTENT)
            {
            	if (logger.isInfoEnabled()) logger.info("Send HTTP status NO_CONTENT.");
               
                strMessageText1[0] = "";
                strMessageText2[0] = "";
            }
            else 
            {
                fe = generateFSCException(null,fscServerURI,put);
            }
        }
        catch (WebSealProxyException wpe)
        {
        	throw wpe;
        }
        catch (FSCFailoverException e)
        {
            throw e;
        }
        catch (Exception ex)
        {
            fe = generateFSCException(ex,fscServerURI,put);
            // Unlike upload, an error caught here is thrown straight from the catch, still after
            // finally runs, and a missing index defaults to 0.
            if (fe.getErrorIndex() == -1) fe.setErrorIndex(0);
            throw fe;
        }
        finally
        {
            if (put != null)
            {
            	put.releaseConnection();
            }
        }
        
        // If we got an exception throw it
        if (fe != null)
        {
            throw fe;
        }
    }
    

    /**
     *
     * @throws com.teamcenter.fms.servercache.FSCException
     */
    @Override
    public void rollback( String[] fscServerURIs, String urlEncodedTicket, String volumeUID)
        throws FSCException
    {
    	// These overloads wrap the single ticket and volume id into one-element arrays. A null
    	// policy means no X-Policy header.
    	rollback(fscServerURIs, new String[] { urlEncodedTicket }, new String[] { volumeUID }, null);
    }

    @Override
    public void rollback( String[] fscServerURIs, String urlEncodedTicket, String volumeUID,String policy)
            throws FSCException
    {
    	rollback(fscServerURIs, new String[] { urlEncodedTicket }, new String[] { volumeUID }, policy);
    }

    @Override
    public void rollback( String[] fscServerURIs, String[] urlEncodedTickets, String[] volumeUIDs)
    throws FSCException
    {
        rollback(fscServerURIs, urlEncodedTickets, volumeUIDs, null);
    }
    
    /**
     * 
     * @throws com.teamcenter.fms.servercache.FSCException 
     */    
    public void rollback( String[] fscServerURIs, String urlEncodedTickets[], String volumeUIDs[], String policy)
        throws FSCException
    {
        // validate arguments
        if ((urlEncodedTickets == null)
            )                                        
        {
            throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
        }
        
        // A policy of any length but 3 is refused before any request is sent. A null policy leaves
        // out the X-Policy header.
        if ( policy != null  && policy.length() != 3 )                                        
        {
            throw new IllegalArgumentException("the policy argument was specified, but was not 3 characters long");
        }
        
        // Checking every ticket up front means no request is made for a batch that holds a null.
        // volumeUIDs is not checked and may be null or hold nulls.
        for (int i = 0; i < urlEncodedTickets.length; i++)
        {
            if (urlEncodedTickets[i] == null)
            {
                throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
            }
        }
        
        String fscServerURI;
        FSCException lastfe = null;
        FSCException criticalfe = null;
        
      
        FSCIterator fscIt = getFSCIterator(fscServerURIs);
        while (fscIt.hasNext())
        {
        	fscServerURI = fscIt.next();
        	try
        	{
        		try {
        			singleServerRollback(policy,fscServerURI, urlEncodedTickets,volumeUIDs);
        		}
        		catch (WebSealProxyException wpe)
        		{
        			// A WebSeal response on the first try is answered with one retry on the same
        			// server. A second WebSeal failure drops to the outer handler and moves on to
        			// the next server.
        			singleServerRollback(policy,fscServerURI, urlEncodedTickets,volumeUIDs);
        		}
        		// Only a success reaches this line, so the server is recorded as active only after
        		// its rollback returned without an exception.
        		fscIt.currentFSCIsActive();
        		return; // rollback succeeded

        	}
        	catch (WebSealProxyException wpe)
        	{
        		// fall-through to next iteration
        	}
        	catch (FSCException fe)
        	{
        		lastfe = fe;
        		// Failover-able errors keep the last one and try the next server. Any other error
        		// stops the loop, so no later server sees this rollback.
        		if (shouldFailover(fe))
        		{
        			continue;
        		}
        		else
        		{
        			// service a "hard" exception

        			criticalfe = fe;
        			break;
        		}
        	}
        	catch (FSCFailoverException fe)
        	{
        		// fall-through to the next server
        	}
        }

		if (criticalfe != null)
		{
			// service a "hard" exception
			throw criticalfe;
		}
		
		// if we're here, then we made it to the end of the loop and 
        // every server failed with a failover-able reason
		if (logger.isErrorEnabled())
		{
			logger.error("All servers failed with rollover errors.");
		}
		// Reached when every server failed, or when the iterator yielded none, in which case
		// lastfe is still null. The combined exception carries the most recent failover-able
		// error, if any.
		throw generateAllServersFailedFSCException(fscIt.getFSCs(),lastfe);
    	
    }
    
    private void singleServerRollback( String policy,
                                          String fscServerURI,
                                          // array of tickets
                                          String urlEncodedTickets[], 
                                          // array of volume ids, may be null
                                          String volumeUIDs[])
     	throws FSCException, FSCFailoverException,WebSealProxyException
    {
        int httpStatus = -1;
        
        FSCException fe = null;
        
        int numTickets = urlEncodedTickets.length;
        String results[] = new String[numTickets];

        // links formpart index back to in-arg array/info position.
        // numparts is twice number tickets because we might have two parts per-ticket.
        int formpartToTicketIndexMap[] = new int[numTickets*2]; 
        int currentFormpartIndex = 0;
        
        String targetURL = fscServerURI + "/";
        MultipartPostMethod filePost = null; 
        
        try 
        {
            filePost = new MultipartPostMethod(targetURL);

            filePost.addRequestHeader(USER_AGENT);
            
            // the first ticket also goes in the header
            filePost.addRequestHeader("X-Ticket",urlEncodedTickets[0]);
            
            if (policy != null)
            {
            	filePost.addRequestHeader("X-Policy",policy);
            }
            
            
                	
            for (int i = 0; i < numTickets;i++)
            {
                if (logger.isInfoEnabled())
                {
                    String volid;
                    if (volumeUIDs != null && volumeUIDs[i] != null)
                    {
                        // real volume id
                        volid = volumeUIDs[i];
                    }
                    else
                    {
                        // no volume id
                        volid = "unspecified volumeid";
                    }
                    logger.info("Rolling back " + urlEncodedTickets[i] + " from: " + volid + ", server: " + targetURL);
                }
                
                // record which ticket each form part belongs to
            	if (volumeUIDs != null && volumeUIDs[i] != null)
                {
            		filePost.addParameter("FMS_FORMPART_ROLLBACK_FILESTOREID",volumeUIDs[i]);
            		formpartToTicketIndexMap[currentFormpartIndex] = i;
            		currentFormpartIndex++;
                }
            	filePost.addParameter("FMS_FORMPART_ROLLBACK_TICKET",urlEncodedTickets[i]);
            	formpartToTicketIndexMap[currentFormpartIndex] = i;
        		currentFormpartIndex++;
            }
                      
            HttpClient client = null;
            
            client = DefaultHttpClientFactory.getHttpClient(DEFAULT_CONNECT_TIMEOUT);
            
            try 
            {
                httpStatus = client.executeMethod(filePost);
            }
            catch (IllegalArgumentException iae)
            {
                throw new FSCFailoverException(iae);
            }
            
            CommonsHttpClientWebSealProxy.processWebSealResponse(filePost);

            
            if (httpStatus == HttpStatus.SC_OK)
            {
                
                if (logger.isInfoEnabled()) logger.info("Rollback HTTP status OK.");
                
                String result = null;
                int numresults = 0;
                
                String contentType = filePost.getResponseHeader("Content-Type").getValue();
                InputStream content = filePost.getResponseBodyAsStream();

                if ( hashHandler != null )
                {
                	Header hashHeader = filePost.getResponseHeader("X-FMS-Master-Hash");
                	
                	if ( hashHeader != null )
                	{
                		// pass the master hash on to the registered handler
                		hashHandler.onHash(fscServerURI,hashHeader.getValue());
                	}
                }

                FormDataInputStreamInterface fdi = FormDataInputStreamFactory.newInstance(content,contentType);
                while (fdi.getNextFormData())
                {
                    // Results are stored in arrival order, at most one per ticket, and are not
                    // matched to tickets by name.
                    if (numresults < results.length)
                    {
                        String name = fdi.getContentName();
                        if ("RESULT_ROLLBACK_SUCCESS".equals(name))
                        {
                            if ((result = fdi.readLine()) != null)
                            {
                                results[numresults] = result;
                            }
                            else
                            {
                                results[numresults] = "";
                                if (logger.isErrorEnabled()) logger.error("No content in " + name + " form part!");
                            }
                            numresults++;
                        }
                        else
                        {
                            if (logger.isErrorEnabled()) logger.error("Unexpected form part: " + name);
                        }
                    }
                    else
                    {
                        if (logger.isErrorEnabled()) logger.error("Got more results than we expected!");
                        break;
                    }
                }
                if (numresults < results.length)
                {
                    if (logger.isErrorEnabled()) logger.error("Didn't get all the results we expected!");
                }
            }
            else // some HTTP status OTHER than HttpStatus.SC_OK
            {
                fe = generateFSCException(null,fscServerURI,filePost);
                // A server error that names no part gets index 0, so callers always receive a
                // usable index.
                if (fe.getErrorIndex() == -1)
                {
                	fe.setErrorIndex(0);
                }
                else
                {
                	// Adjust error index to in-arg array coordinates.
                	fe.setErrorIndex(formpartToTicketIndexMap[fe.getErrorIndex()]);
                }
            }
        }
        catch (WebSealProxyException wpe)
        {
        	throw wpe;
        }
        catch (FSCFailoverException e)
        {
            throw e;
        }
        catch (Exception ex)
        {
            fe = generateFSCException(ex,fscServerURI,filePost);
            if (fe.getErrorIndex() == -1) fe.setErrorIndex(0);
        }
        finally
        {
            if (filePost != null)
            {
            	filePost.releaseConnection();
            }
        }
        
        // If we got an exception throw it
        if (fe != null)
        {
            throw fe;
        }
    }
    
    @Override
    public void download(String policy,
                         InterfaceFSCWholeFileIOProgress progressIndicator,
                         Object clientObject,
                         String[] fscServerURIs,
                         String[] urlEncodedTickets, 
                         String[] fullPathToFiles,
                         String textEncoding) 
                                     throws FSCException,FileNotFoundException
    {
        // Without an explicit flag, compression follows COMPRESS_BY_DEFAULT.
        download(policy, progressIndicator, clientObject, fscServerURIs, urlEncodedTickets, fullPathToFiles, textEncoding, COMPRESS_BY_DEFAULT);
    }
    
    public void download(String policy,
                         InterfaceFSCWholeFileIOProgress progressIndicator,
                         Object clientObject,
                         String[] fscServerURIs,
                         String[] urlEncodedTickets, 
                         String[] fullPathToFiles,
                         String textEncoding,
                         boolean useCompression) 
                                     throws FSCException,FileNotFoundException
    {
        // Tickets and paths must be non-null and of equal non-zero length. fscServerURIs is passed
        // on unchecked.
        if ((fullPathToFiles == null) || (fullPathToFiles.length < 1) ||
            (urlEncodedTickets == null) ||
            (fullPathToFiles.length != urlEncodedTickets.length))
        {
            throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
        }
        
        int numFiles = fullPathToFiles.length;
                
        // Files are downloaded one by one and the first failure stops the batch. The index of the
        // failing file is set on the exception, so earlier files stay downloaded.
        for (int i = 0; i < numFiles; i++)
        {
            try
            {
                download(policy,
                         progressIndicator, clientObject,
                         fscServerURIs, 
                         urlEncodedTickets[i],
                         fullPathToFiles[i],
                         textEncoding,
                		 i, numFiles,
                		 useCompression);
                         
            }
            catch (FSCException fe)
            {
                fe.setErrorIndex(i);
                throw fe;
            }
        }
    }
    
    @Override
    public void download(String policy,
                         InterfaceFSCWholeFileIOProgress progressIndicator,
                         Object clientObject,
                         String[] fscServerURIs,
                         String urlEncodedTicket, 
                         String fullPathToFile,
                         String textEncoding)
                throws FileNotFoundException, FSCException
    {
        download(policy, progressIndicator, clientObject, fscServerURIs, urlEncodedTicket, fullPathToFile, textEncoding, COMPRESS_BY_DEFAULT);
    }

}
