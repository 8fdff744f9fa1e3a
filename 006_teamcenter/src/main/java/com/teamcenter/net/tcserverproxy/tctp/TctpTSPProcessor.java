/*
 * Forwards a client request to a local tcserver over a TCTP pipe and relays the tcserver's reply
 * back through a reply handler. The caller sets the body with setRequestBody, then calls
 * processRequest, then processResponse; the `resp` field carries the tcserver response between the
 * last two calls. For login requests outside single-server mode, processRequest buffers the body
 * and parses it with XMLParser to derive a user discriminator. It stores that discriminator in
 * ServerManager.sessionMap under the session ID. The discriminator then selects, and if needed
 * starts, the tcserver that receives the request.
 */
package com.teamcenter.net.tcserverproxy.tctp;

import com.teamcenter.fms.clientcache.FCCMessage;
import com.teamcenter.io.TcPipeException;
import com.teamcenter.net.TcServerProxyApp;
import com.teamcenter.net.commservice.Environment;
import com.teamcenter.net.commservice.TCCSConfiguration;
import com.teamcenter.net.commservice.util.ExceptionCauseFinder;
import com.teamcenter.net.commservice.util.TCCSLogFactory;
import com.teamcenter.net.commservice.util.TCCSMLDLog;
import com.teamcenter.net.commservice.util.TCCSPipeIOException;
import com.teamcenter.net.commservice.util.TCCSRequestException;
import com.teamcenter.net.tcserverproxy.TSPProcessor;
import com.teamcenter.net.tcserverproxy.TSPProcessorCommon;
import com.teamcenter.net.tcserverproxy.TSPReplyHandler;
import com.teamcenter.net.tcserverproxy.http.TSPConnectionException;
import com.teamcenter.net.tcserverproxy.http.TSPRequestEntity;
import com.teamcenter.tctp.TctpParseException;
import com.teamcenter.tctp.client.PostRequest;
import com.teamcenter.tctp.client.TctpClient;
import com.teamcenter.tctp.client.TctpResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.rmi.dgc.VMID;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Implements the TSPProcessor interface in order to process TCTP
 * requests to a Teamcenter tcserver process.
 */
public class TctpTSPProcessor implements TSPProcessor
{
	
	
    static boolean firstRequest=true;//flag set to true for the first request, set to false after the first request
    private static final String TCCS_2TIER_RESOURCE_ID = "Gateway";

    /**
     * Discriminator assigned to a session when none is known, so every session ID maps to some
     * server entry.
     */
    private static final String TCCS_EMPTY_DISCR = "EmptyDiscr";
    
    
    /**
     * Written by processRequest and read by processResponse; processResponse fails if no request
     * has completed on this instance.
     */
    TctpResponse	resp = null;

    protected static final TCCSMLDLog TCCS_LOGGER =
            TCCSLogFactory.getLog(TctpTSPProcessor.class);

    
    /**
     * Stream carrying the incoming request body.
     */
    protected InputStream requestStream;

    /**
     * Reset on every request by getSessionIDHeader; it keys ServerManager.sessionMap and is echoed
     * back in the response headers.
     */
    private String sessionID =null;
    /**
     * Start of the retry window that execute measures elapsed time against.
     */
    private long startTime=0;

    private static final String SESSION_0603_SERVICE = "Core-2006-03-Session";
    private static final String SESSION_0806_SERVICE = "Core-2008-06-Session";
    private static final String SESSION_1106_SERVICE = "Core-2011-06-Session";

    private static final String LOGIN_METHOD_NAME = "login";
    private static final String SSOLOGIN_METHOD_NAME = "loginSSO";
    
	/**
	 * Supplies the incoming request headers and collects and formats the outgoing response
	 * headers.
	 */
	private TSPProcessorCommon processor;

   /**
    * Constructor.
    */
   public TctpTSPProcessor(TSPProcessorCommon tspComProcessor) throws IOException, InterruptedException
   {
   		processor = tspComProcessor;
   }
   

	
	/**
	 * Sends the request to the tcserver of the environment named by the Env-Name header.
	 */
	@Override
	public int processRequest(TSPReplyHandler replyHandler) throws TCCSRequestException {
		// The Env-Name request header selects the configured environment whose tcserver service
		// settings are used.
		Environment env = TCCSConfiguration.getInstance().getEnvironment4Tier(processor.getRequestHeaders().get("Env-Name"));
		try {
			return processRequest(replyHandler, env);
		} catch (TcPipeException e) {
			// Pipe failures reach the caller as a connection error that carries the original
			// message.
			throw new TSPConnectionException(TCCSRequestException.ERROR_ID_CONN_ERROR, e.getMessage());
		}
	}

	public int processRequest(TSPReplyHandler replyHandler,Environment env) throws TcPipeException {
		
		   String contentType = processor.getRequestHeaders().get("Content-Type");
		   
		   TSPRequestEntity reqEntity = new TSPRequestEntity(requestStream,replyHandler,contentType,false);
		   
		   // In single-server mode the login body is not parsed, so sessions fall back to the
		   // empty discriminator unless the map already holds one.
		   boolean singleServer = env.getService("tcserver").getTcServerSingleServerFlag();
	        
	       long contentLen = reqEntity.getContentLength();
	       
	       InputStream bodyStream = null;
	       
	    	try {
	    		// Any IOException here aborts the request as a TcPipeException that carries the
	    		// described cause.
	    		bodyStream = reqEntity.writeRequest();
			} catch (IOException e) {
				if (TctpTSPProcessor.TCCS_LOGGER.isError())
					TctpTSPProcessor.TCCS_LOGGER.error(
							"Error processing body stream.");
				throw new TcPipeException(ExceptionCauseFinder.describeThrowable(e));
			}

	       // Must run before the sessionMap lookups below, because sessionID is their key.
	       getSessionIDHeader();

	       String service = processor.getRequestHeaders().get("Service-Name");
	       String operation = processor.getRequestHeaders().get("Operation-Name");
	       byte[] reqBody = null;

	       
	       if(isLoginOperation(service, operation) && !singleServer) {
	    	   try {
				    //save the login xml to be parsed later
					byte[] buffer = new byte[8192];
					// Copies the whole body in 8192-byte reads so it can be both parsed and
					// posted.
					ByteArrayOutputStream output = new ByteArrayOutputStream();

					int bytesRead;
					while ((bytesRead = bodyStream.read(buffer)) != -1)
					{
					    output.write(buffer, 0, bytesRead);
					} 

					reqBody = output.toByteArray();
					// Rewinds the stream for the SAX parse; if reset is unsupported, the
					// IOException is only logged.
					bodyStream.reset();

	    	   } catch(IOException ex) {
					if (TctpTSPProcessor.TCCS_LOGGER.isError())
						TctpTSPProcessor.TCCS_LOGGER.error(
								"Error processing body stream.");
	    	   }
	    	   
				// XMLParser keeps the same stream so its DOM fallback can reset and reread the
				// body when no attributes give the user.
				DefaultHandler handler = new XMLParser(bodyStream);
				SAXParserFactory factory = SAXParserFactory.newInstance();
				factory.setNamespaceAware(true);

				try {
					// the request body comes from the client, so no DTDs or external entities
					factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
					SAXParser parser = factory.newSAXParser();
					// Parsing consumes the stream, which is why the buffered reqBody, not the
					// stream, is posted afterwards.
					parser.parse(bodyStream, handler);
					String uDiscr = ((XMLParser)handler).getUserDiscriminator();
					// Only a found discriminator is recorded; parse errors are logged and the
					// request continues with whatever the map holds.
					if (uDiscr != null)
						ServerManager.sessionMap.put(sessionID, uDiscr);
				} catch (ParserConfigurationException e) {
					if (TctpTSPProcessor.TCCS_LOGGER.isError())
						TctpTSPProcessor.TCCS_LOGGER.error(
								"Error parsing request body for user discriminator.");
				} catch (SAXException e) {
					if (TctpTSPProcessor.TCCS_LOGGER.isError())
						TctpTSPProcessor.TCCS_LOGGER.error(
								"Error parsing request body for user discriminator.");
				} catch (IOException e) {
					if (TctpTSPProcessor.TCCS_LOGGER.isError())
						TctpTSPProcessor.TCCS_LOGGER.error(
								"Error parsing request body for user discriminator.");
				}
			}
	       
	       String userDiscr = null;

	       // With an empty map, userDiscr stays null and is replaced by the empty discriminator
	       // below.
	       if (!ServerManager.sessionMap.isEmpty())
	       {
	    	   userDiscr = ServerManager.sessionMap.get(sessionID);
	       }
	       
	      // For example, a session whose login was never seen gets "EmptyDiscr", and storing it
	      // makes later requests of that session use the same server entry.
	      if (userDiscr == null || userDiscr.equals("")) {
	    	  userDiscr = TCCS_EMPTY_DISCR;
	    	  ServerManager.sessionMap.put(sessionID, userDiscr);
	       }
	       
	       // The flag is static, so only the first request handled by any instance waits for
	       // prelaunch.
	       if(firstRequest) {
	    		//wait until the prelaunch manager is created by the VM monitor before proceeding
	    	   ServerManager.waitForPrelaunch(userDiscr);
	       }
	       
	       // Starts a tcserver when none exist at all or when the one for this discriminator is
	       // not alive.
	       if(ServerManager.serverMap.isEmpty() || !ServerManager.isServerAlive(userDiscr)) {
	    	       ServerManager.startTcServer(env, userDiscr);
	       }
	       
	       // Cleared after the first request's server check, so later requests skip the prelaunch
	       // wait.
	       firstRequest=false;

	       //Create the POST request.
	       
	       Map<String, String> serverIdMap = ServerManager.serverMap.get(userDiscr);
	       String serverID = null;
	       //will be only 1 element in this map
	       for(String key: serverIdMap.keySet()) {
	    	   // The loop leaves the last key iterated; with the single entry noted above, that is
	    	   // the one server ID.
	    	   serverID = key;
	       }
	       
	       // create the TCTP client object
	       TctpClient	tctpclient = TcServerProxyApp.getTcTpClient();
	       // The pipe to the tcserver is opened for read and write.
	       String pipeAccess = "rw".toLowerCase();
	       //resourceName (ex: Gateway) doesn't matter for 2-tier
	       PostRequest postReq = new PostRequest(tctpclient, serverID, pipeAccess, TCCS_2TIER_RESOURCE_ID);
		   
	       //If the entity body was read, post that stored byte[]
	       if(reqBody != null) {
	    	   // Set only when the login body was buffered, because parsing has already consumed
	    	   // the stream.
	    	   postReq.setBodyBytes(reqBody);
	       } else { //else post the input stream
	    	   postReq.setBodyStream(bodyStream);
	       }
	           
	       setRequestHeaders(postReq,contentLen);
			
			// Marks the start of the retry window; for example, with a 30000 ms maximum wait,
			// execute retries about once a second until 30 s have passed since here.
			startTime = System.currentTimeMillis();
			
			
			// now execute the TCTP request
			resp = execute(postReq, userDiscr);
			
			
	       return resp.getStatusCode();   
		
	}
	
	/**
	 * Sends the request, retrying pipe failures until the ServerManager wait limit is reached.
	 * Synchronized on this processor instance.
	 */
	private synchronized TctpResponse execute(PostRequest request, String discr) throws TcPipeException {
		TctpResponse response = null;
		TcPipeException tcpe = null;
		long time = 0;
		
		
		// time starts at 0, so one attempt is made whenever the maximum wait is positive.
		while(time < ServerManager.getMaxWaitTime()) {
			try {
				response = request.execute();
				return response; 
			} catch(TcPipeException pe) {
				 //wait before sending request again
				    try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						if (TctpTSPProcessor.TCCS_LOGGER.isError())
							TctpTSPProcessor.TCCS_LOGGER.error(
									"TctpTspProcessor - PostRequest.execute() was interrupted");
					}
				    tcpe = pe;
				    // Elapsed time counts from startTime and includes the one-second sleep.
				    time = System.currentTimeMillis() - startTime;
			} catch (TctpParseException pae) {
				//don't retry
				throw new TcPipeException(ExceptionCauseFinder.describeThrowable(pae));
			} 
			catch (UnsatisfiedLinkError ule) {
				//the tcserver is down
				ServerManager.shutDownTcServer(discr);
				//throw for log message
				throw new TcPipeException(ExceptionCauseFinder.describeThrowable(ule));
			}
		}
		// Once the wait limit is exceeded, the last pipe failure is what the caller sees.
		throw tcpe;
	}

	/**
	 * Copies only the service, operation and log correlation headers onto the TCTP request,
	 * renaming Service-Name to Service and Operation-Name to Operation.
	 */
	private void setRequestHeaders(PostRequest postReq,long contentLen)
	{
		HashMap<String,String> requestHeaders = processor.getRequestHeaders();
       
	    postReq.setHeader("Service", requestHeaders.get("Service-Name"));
	    postReq.setHeader("Operation", requestHeaders.get("Operation-Name"));
	    postReq.setHeader("Log-Correlation-ID", requestHeaders.get("Log-Correlation-ID"));
   
	}

	/**
	 * Must be called before processRequest, which wraps this stream in the request entity.
	 */
	@Override
	public void setRequestBody(InputStream stream) {
		requestStream = stream;
	}

	/**
	 * Sends a TSP response message, then the formatted response headers as one data pack, then the
	 * tcserver body in chunks of up to 4096 bytes, then EOF, all in that order.
	 */
	@Override
	public void processResponse(TSPReplyHandler replyHandler, int returnCode)
			throws TCCSPipeIOException, IOException {
		
		// get a reference if response's body_stream
		InputStream	responseStream = resp.getBodyStream();
    	
		//build and send HTTP response

        replyHandler.sendReply(FCCMessage.buildTSPResponseMsg(
                replyHandler.getReplyBuffer(),
                (short) 0x0302,
                replyHandler.getSequenceNumber(),        
                (byte) 18), true);
		
		// set the response headers
        processor.setResponseHeader("ResponseHeaderResponseCode",Integer.toString(returnCode));
        // Echoes the session ID, including a newly generated one, so the client can send it back
        // and keep its discriminator mapping.
        processor.setResponseHeader("ResponseSessionID", sessionID);
        // Content-Length is forwarded only when the tcserver response carries it.
        if (resp.getHeader("Content-Length") != null)
        	processor.setResponseHeader("Content-Length", resp.getHeader("Content-Length").getValue());
		String responseHeaderstr = processor.formatResponseHeaders();
		// Headers are encoded as UTF-8 bytes and their exact byte length is passed to the data
		// pack.
		byte[] responseHeaderBytes = responseHeaderstr.getBytes("UTF-8");
        replyHandler.sendReply(FCCMessage.buildTSPDataPack(
                replyHandler.getReplyBuffer(),
                responseHeaderBytes,
                responseHeaderBytes.length,
                (short) 0x0302,
                replyHandler.getSequenceNumber()), true);

        byte[] bytes;
        int actualRead = 0;
        try
        {
            do
            {
                bytes = new byte[4096];
                // A read may return fewer than 4096 bytes; only actualRead bytes are packed, and
                // -1 ends the loop without sending anything.
                actualRead = responseStream.read(bytes);
                if (TCCS_LOGGER.isDebug())
                    TCCS_LOGGER.debug("Reading a portion of tctp response: "
                            + actualRead + " bytes.");
                if (actualRead != -1)
                {
                    replyHandler.sendReply(FCCMessage.buildTSPDataPack(
                                            replyHandler.getReplyBuffer(),
                                            bytes,
                                            actualRead,
                                            (short) 0x0302,
                                            replyHandler.getSequenceNumber()), true);
                }
            } while (actualRead != -1);
            // EOF is sent only after the whole body stream has been read.
            replyHandler.sendEOF(true);
        }
        catch (Throwable e)
        {
			throw e;
		}

		
	}
	
    /**
     * Reads the session ID from the request headers. If none is given,
     * a new unique session ID is generated.
     */
	private void getSessionIDHeader()
	{
		sessionID = processor.getRequestHeaders().get("SessionID");		
    	
		// An empty header is treated as missing; the replacement is a java.rmi VMID string, which
		// is meant to be unique across JVMs.
		if(sessionID == null || sessionID.equals(""))
		{
	    	VMID vmid = new VMID();
			
	    	sessionID = vmid.toString();

		}
	}
	
	
	/*
	 * Returns true if the operation is login (to any of the Core services).
	 */
	public static boolean isLoginOperation(String service, String operation) {
		// Both parts must match: for example, "Core-2008-06-Session" with "loginSSO" gives true,
		// while the same service with "logout" gives false.
		if((service.equals(SESSION_0603_SERVICE) 
				|| service.equals(SESSION_0806_SERVICE)
				|| service.equals(SESSION_1106_SERVICE))
			&& (operation.equals(LOGIN_METHOD_NAME) 
					|| operation.equals(SSOLOGIN_METHOD_NAME))) {
			return true;
		} 
		return false;
	}
	
}
