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
import com.teamcenter.fms.util.userauthentication.AuthenticationException;
import com.teamcenter.fms.util.userauthentication.AuthenticationToken;
import com.teamcenter.fms.util.userauthentication.AuthenticationUtil;
import com.teamcenter.fms.util.userauthentication.RedirectionAuthenticationUtil;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.FormBodyPartBuilder;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.util.EntityUtils;

public class CommonsFSCWholeFileIOImpl implements InterfaceFSCWholeFileIO, InterfaceFSCStreamIO, InterfaceFSCSegmentDownload
{
	private LocaleMessage localizer = new LocaleMessage(Locale.getDefault());

	/**
	 * Default connection timeout
	 */
	public static final int DEFAULT_CONNECT_TIMEOUT;

	private InterfaceHashDetector hashHandler = null;
	private static ProxyLogWrapper logger = null;

	private int activeAllFSC = -1;
	private String[] allFSCs = null;

	private static final Header USER_AGENT;
	private final String uploadDigestType;

	@Override
	public void setHashHandler(InterfaceHashDetector handler)
	{
		this.hashHandler = handler;
	}

	/**
	 * Appends the file to the FSC identified by the ticket. If policy is non-null, it will be 
	 * used; otherwise the FSC determines the policy, possibly based on the data. If fscServerURIs
	 * is non-null, then those FSCs are tried in order until the list is exhausted. Otherwise the
	 * last known active FSC is tried first, followed by the remaining configured FSCs.
	 * 
	 * @param policy  The policy to use, or null if the FSC should decide.
	 * @param progressIndicator  A callback object that can provide updates on progress. This can be null.
	 * @param clientObject This optional object will be passed to the client via the InterfaceFSCWholeFileIOProgress
	 * @param replaceFile Set to true to overwrite the full file.
	 * @param fscServerURIs An optional array of FSC servers to be tried
	 * @param urlEncodedTicket The FSC ticket for the target dataset
	 * @param fullPathToFile The local file path that will be appended remotely
	 * @param textEncoding The text encoding of the source file, used when the file is sent as text.
	 *                     A null value is valid.
	 * @return The result returned by the FSC, or an empty string if none was returned.
	 * @throws FSCException if a fatal error or a user cancel occurs, which includes the case
	 * 						where all of the servers cannot handle the request. 
	 * @throws FileNotFoundException if the supplied file cannot be found when first attempting the append.
	 */
	@Override
	public String append(String policy, InterfaceFSCWholeFileIOProgress progressIndicator, Object clientObject, boolean replaceFile, String[] fscServerURIs, String urlEncodedTicket, String fullPathToFile, String textEncoding) throws FSCException, FileNotFoundException
	{
		return appendInternal(policy, progressIndicator, clientObject, replaceFile, fscServerURIs, urlEncodedTicket, fullPathToFile, textEncoding, 0, 1);
	}

	private String appendInternal(String policy, InterfaceFSCWholeFileIOProgress progressIndicator, Object clientObject, boolean replaceFile, String[] fscServerURIs, String urlEncodedTicket, String fullPathToFile, String textEncoding, int fileNumber, int numFiles) throws FSCException, FileNotFoundException
	{
		FSCException fe = null;
		String result = null;
		FSCException lastfe = null;
		FSCException criticalfe = null;

		FSCIterator fscIt = getFSCIterator(fscServerURIs);
		while (fscIt.hasNext())
		{
			String fscServerURI = fscIt.next();
			try
			{
				// Retry the upload up to three times when a replace fails content verification
				FSCException validationException = null;
				int uploadAttempt = 1;
				// Only a replace that fails content verification loops here. Any other
				// FSCException is rethrown at once and handled by the failover logic below.
				while (uploadAttempt <= 3)
				{
					try
					{
						try
						{
							result = singleServerAppend(policy, fscServerURI, progressIndicator, clientObject, replaceFile, urlEncodedTicket, fullPathToFile, textEncoding, fileNumber, numFiles, null);
						}
						catch (WebSealProxyException wpe)
						{   
							// A WebSeal response is retried once against the same server with no
							// token. A second WebSeal or authentication failure goes to the outer
							// catch, which moves on to the next server.
							result = singleServerAppend(policy, fscServerURI, progressIndicator, clientObject, replaceFile, urlEncodedTicket, fullPathToFile, textEncoding, fileNumber, numFiles, null);
						}
						catch (AuthenticationException ae)
						{    
							// The server asked for user authentication, so a fresh token is
							// obtained and the same server is retried once with it.
							AuthenticationToken newToken = RedirectionAuthenticationUtil.getAuthenticatorInstance().getAuthenticatedToken();
							result = singleServerAppend(policy, fscServerURI, progressIndicator, clientObject, replaceFile, urlEncodedTicket, fullPathToFile, textEncoding, fileNumber, numFiles, newToken);
						}
						// Marked active only after success, so the next configured-list iterator
						// starts on this server.
						fscIt.currentFSCIsActive();
						return result;
					}
					catch (FSCException fsce)
					{
						if (replaceFile && FSCConstants.isVerificationError(fsce.getErrorCode()))
						{
							validationException = fsce;

							if (logger.isErrorEnabled())
								logger.error("Content verification error detected on attempt: " + uploadAttempt);
						}
						else
						{
							throw fsce;
						}
					}

					// Attempt to upload file once more
					uploadAttempt++;
				}

				// Reaching here means all three attempts failed verification, so
				// validationException is non-null. The error is tagged with this file's index and
				// leaves the server loop as a non-failover candidate via shouldFailover.
				validationException.setErrorIndex(fileNumber);
				throw validationException;
			}
			catch (WebSealProxyException | AuthenticationException retry)
			{
				// Move on to the next server.
			}
			catch (FSCException fe1)
			{
				fe = fe1;
				lastfe = fe;
				/*
				 * The FSCException is caught separately so that it can be thrown
				 * without failing over if it should not be failed over.
				 */
				if (!shouldFailover(fe))
				{
					// This error must not fail over to another server, so the loop stops and the
					// error is thrown as-is.
					criticalfe = fe;
					break;
				}
			}
			catch (FSCFailoverException retry)
			{
				// Try the next server.
			}
		}

		// If we got here, there was an error.
		if (criticalfe != null)
		{
			criticalfe.setErrorIndex(fileNumber);
			throw criticalfe;
		}

		if (logger.isErrorEnabled())
			logger.error("All servers failed with rollover errors.");

		// lastfe is null when every server failed only with failover, WebSeal or authentication
		// errors, or when the iterator had no servers at all.
		if (lastfe != null)
			lastfe.setErrorIndex(fileNumber);
		throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastfe);
	}

	/**
	 * Appends the files to the FSC identified by the tickets. If policy is non-null, it will be 
	 * used; otherwise the FSC determines the policy, possibly based on the data. If fscServerURIs
	 * is non-null, then those FSCs are tried in order until the list is exhausted. Otherwise the
	 * last known active FSC is tried first, followed by the remaining configured FSCs.
	 * 
	 * @param policy  The policy to use, or null if the FSC should decide.
	 * @param progressIndicator  A callback object that can provide updates on progress. This can be null.
	 * @param clientObject This optional object will be passed to the client via the InterfaceFSCWholeFileIOProgress
	 * @param replaceFile Set to true to overwrite the full file.
	 * @param fscServerURIs An optional array of FSC servers to be tried
	 * @param urlEncodedTickets An array of dataset tickets in the order as in the fullPathToFiles param, that will be appended
	 * 							in order.
	 * @param fullPathToFiles An array of local files that will be appended remotely in order
	 * @param textEncoding The text encoding of the source files, used when a file is sent as text.
	 *                     A null value is valid.
	 * @return The results returned by the FSC, one per file; an empty string where none was returned.
	 * @throws FSCException if a fatal error or a user cancel occurs, which includes the case
	 * 						where all of the servers cannot handle the request. 
	 * @throws FileNotFoundException if a supplied file cannot be found when first attempting the append.
	 */
	@Override
	public String[] append (String policy, InterfaceFSCWholeFileIOProgress progressIndicator, Object clientObject, boolean replaceFile, String[] fscServerURIs, String[] urlEncodedTickets, String[] fullPathToFiles, String textEncoding) throws FSCException, FileNotFoundException
	{
		// Tickets and files are paired by index, so both arrays must be present, non-empty and the
		// same length.
		if ( fullPathToFiles == null  || fullPathToFiles.length < 1 ||
			 urlEncodedTickets == null || fullPathToFiles.length != urlEncodedTickets.length)
		{
			throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
		}
		
		// A non-null but empty override list is rejected, because it would give an iterator with
		// nothing to try.
		if ((fscServerURIs != null && fscServerURIs.length == 0))
		{
			throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
		}

		// A policy, when given, must be exactly three characters; null lets the FSC decide.
		if ((policy != null) && (policy.length() != 3))
		{
			throw new IllegalArgumentException("the policy argument was specified, but was not 3 characters long");
		}

		for (int i = 0; i < urlEncodedTickets.length; i++)
		{
			if (urlEncodedTickets[i] == null || fullPathToFiles[i] == null) throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
		}
		
		String[] results = new String[urlEncodedTickets.length];

		// Files are appended one at a time, in order. The first failure throws, and the results of
		// any earlier files are not returned.
		for (int i = 0; i < urlEncodedTickets.length; i++)
		{
			// Each call builds its own iterator, so a server marked active by one file becomes the
			// starting point for the next file.
			results[i] = appendInternal(policy, progressIndicator, clientObject, replaceFile, fscServerURIs, urlEncodedTickets[i], fullPathToFiles[i], textEncoding, i, urlEncodedTickets.length);
		}
		return results;
	}

	private String singleServerAppend(String policy, String fscServerURI, InterfaceFSCWholeFileIOProgress progressIndicator, Object clientObject, boolean replaceFile, String urlEncodedTicket, String fullPathToFile, String textEncoding,
			int fileNumber, int numFiles, AuthenticationToken authToken) throws FSCException, FileNotFoundException, FSCFailoverException, WebSealProxyException, AuthenticationException
	{
		FSCException fe = null;

		String result = ""; // stays empty unless the server returns a result

		String targetURL = fscServerURI + "/";

		HttpPost filePost = null;
		CloseableHttpResponse response = null;
		
		// Delegate the writing of the multipart entity to the httpclient
		MultipartEntityBuilder meb = MultipartEntityBuilder.create();

		try
		{
			filePost = new HttpPost(targetURL);
			// Disables Expect: 100-continue so the multipart body is sent without waiting for an
			// interim response.
			filePost.getParams().setBooleanParameter("http.protocol.expect-continue", false);

			filePost.addHeader(USER_AGENT);
			if (policy != null)
			{
				filePost.addHeader("X-Policy", policy);
			}
			
			if (replaceFile)
			{
				// The replace flag part is only added when replacing; its absence means a plain
				// append.
				meb.addBinaryBody("FMS_FORMPART_REPLACE_FILE", "TRUE".getBytes("UTF-8"));
			}
			meb.addBinaryBody("FMS_FORMPART_APPEND_TICKET", urlEncodedTicket.getBytes("UTF-8"));
			
			if (logger.isInfoEnabled())
				logger.info("Appending " + fullPathToFile + " to " + targetURL);

			filePost.addHeader("X-Ticket", urlEncodedTicket);

			if (AuthenticationUtil.isAuthenticationEnabled())
				RedirectionAuthenticationUtil.getAuthenticatorInstance().setTicketAuthenticationHeaders(authToken, filePost);

			FMSFilePart filePart = null;
						
			SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);
			
			// If the ticket version is not valid then return the appropriate
			// FSCException object
			if(ticket == null)
			{
				fe = new FSCException(localizer, fscServerURI, -2, FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(SimpleClientTicket.getVersion(urlEncodedTicket)));
				fe.setErrorIndex(fileNumber);
				fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
				throw fe;
			}
			else if(!ticket.getVersion().equals("v100") && !ticket.getVersion().equals("Z100"))
			{
				fe = new FSCException(localizer, "", FSCConstants.ERROR_ONLY_TCENG_TICKETS_ALLOWED_0.httpCode, FSCConstants.ERROR_ONLY_TCENG_TICKETS_ALLOWED_0.getLocalizableMsg());
				fe.setErrorCode(FSCConstants.ERROR_ONLY_TCENG_TICKETS_ALLOWED_0.errorCode);
				fe.setErrorIndex(0);
				throw fe;   
			}
			
			// Text normalized for transport is sent through the text part, so it can be converted
			// to the ticket's encoding and line termination.
			if (ticket.isText() && ticket.isTextNormalizedForTransport())
			{
				FMSTextFilePart ftfp = new FMSTextFilePart(new File(fullPathToFile));
				filePart = ftfp;
				ftfp.setEncodingInfo(textEncoding, ticket.getTextNormalizedEncoding(), ticket.getTextNormalizedLineTermination());
				if (progressIndicator != null)
				{
					final FSCException cancelException = new FSCException(localizer, fscServerURI, FSCConstants.ERROR_USER_CANCEL_0.httpCode, FSCConstants.ERROR_USER_CANCEL_0.getLocalizableMsg());
					cancelException.setErrorCode(FSCConstants.ERROR_USER_CANCEL_0.errorCode);
					cancelException.setErrorIndex(fileNumber);
					// Progress is reported every 250 units. The prebuilt cancel exception is what
					// the part throws when the user cancels.
					ftfp.setProgressIndicator(progressIndicator, clientObject, fullPathToFile, 250L, fileNumber, numFiles, cancelException);
				}
			}
			else
			{
				FMSFilePart ffp = new FMSFilePart(new File(fullPathToFile));
				filePart = ffp;
				if (progressIndicator != null)
				{
					final FSCException cancelException = new FSCException(localizer, fscServerURI, FSCConstants.ERROR_USER_CANCEL_0.httpCode, FSCConstants.ERROR_USER_CANCEL_0.getLocalizableMsg());
					cancelException.setErrorCode(FSCConstants.ERROR_USER_CANCEL_0.errorCode);
					cancelException.setErrorIndex(fileNumber);
					ffp.setProgressIndicator(progressIndicator, clientObject, fullPathToFile, 250L, fileNumber, numFiles, cancelException);
				}
			}

			// Content verification -- Prepare to send the digest of the file.
			FormBodyPartBuilder appendFileDataFormPartBuilder = FormBodyPartBuilder.create();
			appendFileDataFormPartBuilder.setName("FMS_FORMPART_APPEND_FILEDATA");
			appendFileDataFormPartBuilder.setBody(filePart);
			
			// A digest is sent only for replaces, and only when a digest type is configured.
			if (replaceFile && uploadDigestType != null)  // try making a digest
			{
				DigestFormat.Holder digestholder = null;
				try
				{
					digestholder = new DigestFormat.Holder("xport.digest", DigestFormat.CERTAINTY.level1, MessageDigest.getInstance(uploadDigestType));
					if (logger.isInfoEnabled())
						logger.info("Providing " + uploadDigestType + " digest for file append+replace.");

					if (digestholder != null)
					{
						// Instantiate the Metadata passing the remote file ticket and the length
						Map<String,String> metadata = new HashMap<String,String>();
						metadata.put("ticket.guid", ticket.getFileGUID().trim());
						
						// The size is taken from the file part before sending; metadata and digest
						// are attached before the entity is built.
						metadata.put("xport.size", String.valueOf(filePart.getContentLength()));
						
						MetadataPart metadataPart = MetadataPart.getInstance(Metadata.getInstance(digestholder, metadata));
						
						filePart.setOutputStreamDigest(digestholder);
						appendFileDataFormPartBuilder.setField("Content-Disposition", filePart.setContentDisposition("FMS_FORMPART_APPEND_FILEDATA", digestholder, metadataPart));
						
						metadataPart.contributeAdditionalFields(appendFileDataFormPartBuilder, digestholder);
						meb.addPart(appendFileDataFormPartBuilder.build());
						
						FormBodyPartBuilder appendMetadataFormPartBuilder = FormBodyPartBuilder.create()
								.setName("FMS_FORMPART_METADATA")
								.setField("Content-Disposition", metadataPart.getContentDisposition())
								.setBody(metadataPart);
						meb.addPart(appendMetadataFormPartBuilder.build());
					}
				}
				catch(NoSuchAlgorithmException nsae)
				{   // just leave the message digest out
					if (logger.isInfoEnabled())
						logger.info("No digest for file append+replace because " + uploadDigestType + " is not a supported digest algorithm.");
				}
			}
			else
			{
				appendFileDataFormPartBuilder.setField("Content-Disposition", filePart.setContentDisposition("FMS_FORMPART_APPEND_FILEDATA", null, null));
				meb.addPart(appendFileDataFormPartBuilder.build());
				if (logger.isInfoEnabled())
					logger.info("No digest for file append because digests are disabled or this is not a replace operation.");
			}
			
			HttpEntity reqEntity = meb.build();
			filePost.setEntity(reqEntity);

			CloseableHttpClient client = DefaultHttpClientFactory.getHttpClient(DEFAULT_CONNECT_TIMEOUT);
			
			try
			{
				response = client.execute(filePost);
			}
			catch (IllegalArgumentException e)
			{
				// The client rejecting the request, such as for a malformed URI, counts as a
				// server-specific problem, so the next server is tried.
				throw new FSCFailoverException(e);
			}

			// Set the responded webseal cookies back to the cache
			if (AuthenticationUtil.isAuthenticationEnabled())
				RedirectionAuthenticationUtil.getAuthenticatorInstance().setResponseCookiesToCache(filePost, response);
				
			// Verify if the response is a web seal response or not. A WebSealProxyException
			// makes the caller resend the append request
			CommonsHttpClientWebSealProxy.processWebSealResponse(filePost, response);
			
			// Also verify if the response is a user authentication response or not. An AuthenticationException
			// makes the caller resend the append request with a newly authenticated token
			RedirectionAuthenticationUtil.processUserAuthenticationResponse(response);
						
			int httpStatus = response.getStatusLine().getStatusCode();
			if (httpStatus == 200)
			{
				if (logger.isInfoEnabled())
					logger.info("Append HTTP status OK.");

				int numresults = 0; // puts at most 1 filepart in result

				// Assumes a 200 response always carries a Content-Type header; without it this
				// throws and becomes a generic FSCException.
				String contentType = response.getFirstHeader("Content-Type").getValue();

				InputStream content = response.getEntity().getContent();
				
				if (this.hashHandler != null)
				{
					Header hashHeader = response.getFirstHeader("X-FMS-Master-Hash");
					if (hashHeader != null)
					{
						this.hashHandler.onHash(fscServerURI, hashHeader.getValue());
					}
				}
                
				// now read the output
				FormDataInputStream fdi = new FormDataInputStream(content, contentType);
								
				while (fdi.getNextFormData())
				{
					// Only the first result part is used. A second part stops reading, and the
					// finally block drains the rest of the entity.
					if (numresults < 1)
					{
						String name = fdi.getContentName();
						if ("RESULT_APPEND_SUCCESS_DEST".equals(name))
						{
							result = fdi.readLine(); // just take the first line
							if (result == null)
							{
								result = ""; // returning null on success would be bad
								if (logger.isErrorEnabled())
									logger.error("No content in " + name + " form part!");
							}
							numresults++;
						}
						else if (logger.isErrorEnabled())
						{
							logger.error("Unexpected form part: " + name);
						}
					}
					else
					{
						if (logger.isErrorEnabled())
							logger.error("Got more results than we expected!");
						break;
					}
				}
				if (numresults < 1 && logger.isErrorEnabled())
					logger.error("Didn't get all the results we expected!");
			}
			else
			{
				// A non-200 status is stored and thrown only after the response has been released
				// in finally.
				fe = generateFSCException(null, fscServerURI, filePost, response);
				fe.setErrorIndex(fileNumber);
			}

		}
		catch(WebSealProxyException | AuthenticationException e)
		{
			/*
			 * The WebSealProxyException and AuthenticationException are caught
			 * separately so that they are thrown immediately without processing in the current method.
			 */
			throw e;
		}
		catch (FSCException e)
		{
			/*
			 * The FSCException is caught separately so that it is thrown
			 * immediately without processing in the current method.
			 */
			throw e;
		}
        catch (FileNotFoundException e)
        {            
            throw e;
        }
		catch (IOException e)
		{
			/*
			 * If the exception was triggered due to a protocol / IO error while a FSC Exception
			 * was to be sent back then we want the same exception to be retained. Else the generic
			 * FSC Exception logic is invoked.  
			 */
			
			boolean isFSCException = false;
			
			// An FSCException wrapped inside an IOException, for example one raised by a part
			// while writing, keeps its own error code and index, such as a user cancel.
			if(e.getCause() != null)
			{
				if(e.getCause() instanceof FSCException)
				{
					isFSCException = true;
					
					// Retain the original FSC exception
					fe = (FSCException) e.getCause();
				}
			}
			
			// Else general appending error occurred
			if(isFSCException == false)
			{
				fe = generateFSCException(e, fscServerURI, filePost, response);
				fe.setErrorIndex(fileNumber);
			}
		}
		catch(FSCFailoverException e)
        {
       	    /*
		     * The FSCFailoverException is caught separately so that it is thrown
		     * immediately without processing in the current method.
			 */
		    throw e;
        }
		catch (Exception e)
		{
			/*
			 * NOTE: order matters here; IOException is an Exception
			 */
			fe = generateFSCException(e, fscServerURI, filePost, response);
			fe.setErrorIndex(fileNumber);
		}
		finally
		{
			if (response != null)
			{
				try
				{
					// Draining and closing the response returns the connection to the pool; errors
					// during cleanup are ignored so they do not hide the real result.
					EntityUtils.consume(response.getEntity());
				}
				catch (IOException ioe)
				{
				}
				try
				{
					response.close();
				}
				catch (IOException e)
				{
				}
			}
			if (filePost != null) filePost.releaseConnection();
		}

		if (fe != null) throw fe;

		return result;
	}

	/**
	 * FSCIterator allows the user to iterate through possible servers, transparently
	 * handling the rollover from the middle to the beginning, and allowing the current
	 * server to be marked as active.
	 * This iterator is not thread-safe; 1 instance should only be used by 1 thread.
	 * @param overrideFSCs If non-null, this is the list of servers to use instead of the default.
     * @return The new FSCIterator.
	 */
	public synchronized FSCIterator getFSCIterator(String[] overrideFSCs)
	{
		// Override lists always start at index 0, so the caller's order is tried as given.
		if (overrideFSCs != null)
			return new FSCIterator(overrideFSCs, 0);
		// Configured servers start at the last one that succeeded. The initial -1 gives an
		// exhausted iterator until some append or filesize marks a server active.
		return new FSCIterator(allFSCs, activeAllFSC);
	}

	private synchronized void setActiveFSC(String[] fscs, int index)
	{
		// Only the shared configured list records the active index. An override array from the
		// caller is a different object, so its index is not remembered.
		if (fscs == this.allFSCs) this.activeAllFSC = index;
		// ignore overrideFSCs, if there were any
	}
	
	public final class FSCIterator implements Iterator<String>
	{
		private final String[] savedFSCs;
		private final int start; // zero-based index where to start the round-robin
		private int current; // zero-based index of the current server, -1 when exhausted
		private boolean currentUsed;
		
		/**
		 * @param fscs The list of servers to iterate through (required).
		 * @param startIndex The index where to start (zero-based).
		 */
		private FSCIterator(String[] fscs, int startIndex)
		{
			this.savedFSCs = fscs;
			this.start = startIndex;
			this.current = this.start;
			// A -1 start means there is no known active server, so the iterator begins exhausted
			// and hasNext is false at once.
			this.currentUsed = (this.current == -1);
		}
		
		@Override
		public boolean hasNext()
		{
			// A null list, a -1 start or a -1 current all mean there is nothing left to try.
			if (this.savedFSCs == null || this.start == -1 || this.current == -1) return false;
			// The current server has not been handed out yet, so it is still available without
			// advancing.
			if (!this.currentUsed) return true;
			computeNext();
			return (this.current != -1);
		}
		
		/**
		 * Mark the current server as the last known active server (if possible).
		 */
		public void currentFSCIsActive()
		{
			if (this.savedFSCs == null || this.start == -1 || this.current == -1) return;
			setActiveFSC(this.savedFSCs, this.current);
			if (logger.isInfoEnabled())
				logger.info("FSC " + this.savedFSCs[this.current] + " [" + this.current + "] is good!");
		}
		
		/**
		 * Use this to get the FSCIterator's internal list of servers.
		 * @return The internal list of servers being iterated through.
		 * The array is shared, not copied; do not alter it.
		 */
		public String[] getFSCs()
		{
			return this.savedFSCs;
		}
		
		@Override
		public String next()
		{
			if (this.savedFSCs == null || this.start == -1 || this.current == -1) return null;
			if (!this.currentUsed)
			{
				currentUsed = true;
				return this.savedFSCs[this.current];
			}
			computeNext();
			if (this.current == -1) return null;
			currentUsed = true;
			return this.savedFSCs[this.current];
		}
		
		// Advances to the next server, wrapping around; once back at the start
		// the iterator is marked exhausted (current == -1)
		private void computeNext()
		{
			if (this.savedFSCs == null || this.start == -1 || this.current == -1) return;
			final int last = this.current;
			this.current++;
			// Wraps past the end so a start in the middle still covers the servers before it. For
			// example, with two servers and a start of 1, index 2 becomes 0.
			if (this.current >= this.savedFSCs.length) this.current = 0; // loop back to the beginning of the list if needed
			if (logger.isWarnEnabled()) logger.warn("FSC " + this.savedFSCs[last] + " [" + last + "] failed, assigning next FSC " + this.savedFSCs[this.current] + " [" + this.current + "].");
			// Arriving back at the start index means every server was tried once, so the iterator
			// ends here instead of cycling forever. With three servers and a start of 2, the order
			// is 2, 0, 1, then exhausted.
			if (this.current == this.start)
			{
				this.current = -1;
			}
			else
			{
				// Clearing currentUsed lets hasNext report the newly chosen server without
				// advancing again; leaving it set would make the next hasNext skip a server.
				this.currentUsed = false; // this is important
			}
		}
	
		@Override
		public void remove()
		{
			throw new UnsupportedOperationException();
		}
	}
	
	/**
	 * Determines the filesize
	 * @param policy The policy to use, or null if the FSC should decide.
	 * @param fscServerURIs An optional array of FSC servers to be tried
	 * @param urlEncodedTicket The FSC ticket for a dataset in a Teamcenter dataset
	 * @param strFileSize Receives the filesize of the given ticket
	 * @throws FSCException if a fatal error occurs, which includes the case
	 * 						where all of the servers cannot handle the request. 
	 * @throws FileNotFoundException if the file cannot be found.
	 */
	@Override
	public void filesize(String policy, String[] fscServerURIs, String urlEncodedTicket, long[] strFileSize) throws FSCException, FileNotFoundException
	{
		FSCException fe = null;
		FSCException lastfe = null;
		FSCException criticalfe = null;

		// strFileSize is an out parameter filled by singleServerFileSize, so it must be supplied.
		if (strFileSize == null || urlEncodedTicket == null) {
			throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
		}
		if ((policy != null) && (policy.length() != 3)) {
			throw new IllegalArgumentException("the policy argument was specified, but was not 3 characters long");
		}
		FSCIterator fscIt = getFSCIterator(fscServerURIs);
		while (fscIt.hasNext())
		{
			String fscServerURI = fscIt.next();
			try
			{
				try
				{
					singleServerFileSize(policy, fscServerURI, urlEncodedTicket, strFileSize, null);
				}
				catch (WebSealProxyException see)
				{   
					singleServerFileSize(policy, fscServerURI, urlEncodedTicket, strFileSize, null);
				}
				catch (AuthenticationException ae)
				{    
					AuthenticationToken newToken = RedirectionAuthenticationUtil.getAuthenticatorInstance().getAuthenticatedToken();
					singleServerFileSize(policy, fscServerURI, urlEncodedTicket, strFileSize, newToken);
				}
				// Same retry, mark-active and failover rules as appendInternal, but without
				// verification retries or error indexes.
				fscIt.currentFSCIsActive();
				return;
			}
			catch (WebSealProxyException | AuthenticationException retry)
			{
				// Move on to the next server.
			}
			catch (FSCException fe1)
			{
				fe = fe1;
				lastfe = fe;
				/*
				 * The FSCException is caught separately so that it can be thrown
				 * without failing over if it should not be failed over.
				 */
				if (!shouldFailover(fe))
				{
					criticalfe = fe;
					break;
				}
			}
			catch (FSCFailoverException retry)
			{
				// Try the next server.
			}
		}

		// If we got here, there was an error.
		if (criticalfe != null) throw criticalfe;

		if (logger.isErrorEnabled()) logger.error("All servers failed with rollover errors.");

		throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastfe);
	}
}
