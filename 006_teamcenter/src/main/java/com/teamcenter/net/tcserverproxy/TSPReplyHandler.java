package com.teamcenter.net.tcserverproxy;

import com.teamcenter.crypto.PKCS7SignatureProcessor;
import com.teamcenter.fms.clientcache.FCCMessage;
import com.teamcenter.fms.util.threads.BaseProcessor;
import com.teamcenter.fms.util.threads.InterfaceThreadManager;
import com.teamcenter.io.TcPipeException;
import com.teamcenter.net.TcServerProxyApp;
import com.teamcenter.net.commservice.Environment;
import com.teamcenter.net.commservice.Service;
import com.teamcenter.net.commservice.TCCSConfiguration;
import com.teamcenter.net.commservice.util.TCCSException;
import com.teamcenter.net.commservice.util.TCCSLogFactory;
import com.teamcenter.net.commservice.util.TCCSMLDLog;
import com.teamcenter.net.commservice.util.TCCSPipeIOException;
import com.teamcenter.net.commservice.util.TCCSRequestException;
import com.teamcenter.net.tcserverproxy.http.HttpTSPProcessor;
import com.teamcenter.net.tcserverproxy.http.TSPConnectionException;
import com.teamcenter.net.tcserverproxy.tctp.ServerManager;
import com.teamcenter.net.tcserverproxy.tctp.TctpTSPProcessor;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Handles the creation and transmission of reply messages to the TSP Clients
 *
 */
public abstract class TSPReplyHandler extends BaseProcessor
{
	
	/** query request key to return environment information */
	private static final String QUERY_ENV = "getEnv";
	/** query request key to return environment information by matching URL */
	private static final String MAP_URL_TO_ENV = "mapURLtoEnv";
	private static final String INSTALL_UID = "installUID";
	private static final String HEADER_ENVIRONMENTNAME = "Env-Name";
	private static final String HEADER_SHUTDOWN_SERVER = "ShutdownServer";
	private static final String HEADER_GEN_PKCS7_SIGS = "generatePKCS7Signatures";

    private static final String LINE_SEPARATOR = System.getProperty( "line.separator" );

	
    private TSPRequestProcessor proxyCrp = null;   // Cached the TSPRequestProcessor
    private short requestType;                     // Type of the message request
    private short seqNumber = 0;                   // Sequence number of expected request
    private long expectedOffset;         // Offset of expected streaming message
    private ByteBuffer bbRequest = null; // ByteBuffer used to transfer data in the Request/Response objects
    private ByteBuffer bbReply = null;
    private ByteBuffer bbData = null;
    private long replies;            // Counter of replies sent
    private long replyBytes;         // Counter of reply bytes sent
    private long totalMsgs = 0;      // Counter of messages read from pipe
    private long totalBytes = 0;     // Counter of bytes read from pipe
    private int pipeMode;             // Current access mode for the client/server pipe

    public static final int MODE_NEUTRAL = 0;  // No special mode
    public static final int MODE_DURING_STREAMING = 1; // During a data stream
    public static final int MODE_EOF_RECEIVED = 2;     // While reading past EOF
    public static final int MODE_CLIENT_WAITING = 3;   // Client received EOF but is waiting for acknowledgement
    
    protected static final TCCSMLDLog TCCS_LOGGER = TCCSLogFactory.getLog(TSPReplyHandler.class); // TCCS Logger

	/**
	 * Returns the maximum buffer size for this protocol
	 * 
	 * @return TSP messages can be no larger than this general # of bytes
	 */
	public abstract int getMaxBufferSize();
    
	/**
	 * Allocates the Byte buffer to be used for reading from pipe
	 * @return ByteBuffer
	 */
	public abstract ByteBuffer allocateReadBuffer();
	
	/**
	 * Allocates the Byte buffer to be used for writing to pipe
	 * @return ByteBuffer
	 */
	public abstract ByteBuffer allocateWriteBuffer();
	
	/**
	 * Reads the byte buffer from the pipe
	 * @return number of bytes read from pipe
	 * @throws TCCSPipeIOException
	 */
	public abstract int read(ByteBuffer bb) throws TCCSPipeIOException;
	
	/**
	 * Writes the byte buffer to the pipe
	 * @param bb
	 * @throws TCCSPipeIOException
	 */
	public abstract void write(ByteBuffer bb) throws TCCSPipeIOException; 
 
	/**
	 * Writes the given bytes to the pipe
	 * @param data
	 * @param offset
	 * @param length
	 * @throws TCCSPipeIOException
	 */
	public abstract void write(byte[] data, int offset, int length) throws TCCSPipeIOException;
	
	/**
	 * Prevent instantiation without required parameters
	 */
    @SuppressWarnings("unused")
	private TSPReplyHandler()
    {
        super(null, null);
        throw new Error("Cannot instatiate ReplyHandler() without required parameters");
    }

    /**
     * Constructor for setting up separate request and response threads
     * @param aName The name of this object
     * @param mgr Access to the manager of threads
     * @param crp Access to the request processor
     */
    public TSPReplyHandler(String aName, InterfaceThreadManager mgr, TSPRequestProcessor crp)
    {
        super(aName, mgr);
        proxyCrp = crp;

        replies = 0;
        replyBytes = 0;
        pipeMode = MODE_NEUTRAL;
    }

    /**
     * Entry point for thread
     */

    public void runInternal()
    {
        if (super.isShutdown())
        {
            return;
        }
        
        if (TCCS_LOGGER.isInfo())
        {
        	TCCS_LOGGER.info(Thread.currentThread().getName() + " starting...");
        }
        
        // Buffers are made on the worker thread at start, so a subclass can size them by protocol;
        // the data buffer is a fixed 16384 bytes.
        bbRequest = allocateReadBuffer();
        bbReply = allocateWriteBuffer();
        bbData = ByteBuffer.allocate(16384);

        if(bbRequest == null)
        {
        	throw new OutOfMemoryError("allocateReadBuffer() failed");
        }
        if (bbReply == null)
        {
        	throw new OutOfMemoryError("allocateWriteBuffer() failed");
        }
        if (bbData == null)
        {
            throw new OutOfMemoryError("ByteBuffer.allocate() failed");
        }
        
        FCCMessage mRequest = null;

	
        while(!super.isShutdown())
        {
        	try
        	{
        		if( TCCS_LOGGER.isDebug() )
        		{
        			TCCS_LOGGER.debug( getProcessorName() + " reading message." );
        		}
                mRequest = readMessage(bbRequest);
                totalMsgs++;
                TcServerProxyApp.incrementMsgCounter();
                // Subclasses may adjust the expected number from the message; the base version
                // keeps it as is.
                seqNumber = checkSequence(mRequest, seqNumber);

                // An invalid message still gets a reply, error 106, so the client is never left
                // waiting with no answer.
                if (mRequest.isValid(seqNumber)) 
                {
                    requestType = mRequest.getMsgType();
                    try 
                    {
                        proxyCrp.processRequest(mRequest, this);
                    } catch (TCCSRequestException cre) 
                    {
                       	String exceptionType = cre.getClass().getName();
                    	String code = TCServerProxyAppConfig.getInstance().getExceptionCode(exceptionType);
                    	// Falls back to 1000 when the exception type has no configured code, so
                    	// parseInt never sees null or an empty string.
                    	if(code == null || code.equals("")) 
                    		code = "1000";
                    	int majorCode = Integer.parseInt(code);
                    	sendError(majorCode, cre.getMessage(), true); 
                    }
                }
                else
                {
                    String msg = TcServerProxyApp.tspLocalizer.getMessage(TCCSRequestException.getMsgId(106));
                    sendError(106, msg, true); 
                }

                // Every request, valid or not, advances the sequence number once after its reply,
                // since replies are built with the current number.
                mRequest = null;
                bbRequest.clear();
                seqNumber++;               
            
				} catch(TCCSException e1) {
					
					if(! super.isShutdown() && TCCS_LOGGER.isInfo())
					{
						TCCS_LOGGER.info(super.getProcessorName() 
								+ " connection closed.");
					}
					// A TCCSException, for example a closed pipe or a sync error, ends the loop
					// quietly; logging is skipped once shutdown has started, since the read was
					// meant to fail then.
					shutdown();
					
				} catch(Exception e) {

	        		// Stack trace and log are skipped once shutdown has begun, since errors after
	        		// that point are expected from the closing pipe.
	        		if(! super.isShutdown())
	        		{
		        		e.printStackTrace();
	        			if(TCCS_LOGGER.isError()) 
	        			{
	        				TCCS_LOGGER.error(super.getProcessorName(), e);
	        			}
	        		}
	        		shutdown();

				} catch(Throwable er) {
					// not expecting this ever to happen
					if(! super.isShutdown())
					{
						er.printStackTrace();
						if(TCCS_LOGGER.isError()) 
						{
							TCCS_LOGGER.error(super.getProcessorName() + ": internal error", er);
						}
					}
					shutdown();
				}
		}

        // Reached also when shutdown was set from outside; calling shutdown again keeps both paths
        // ending the same way.
        shutdown();
        if(TCCS_LOGGER.isInfo()) TCCS_LOGGER.info(Thread.currentThread().getName() + " is shutdown.");
    }

    /**
     * Returns the request message from the client
     * @param bbMsg The byte buffer to use for the read
     * @return The message read from the pipe
     * @throws TCCSPipeIOException when an error occurred during read
     */
    protected FCCMessage readMessage(ByteBuffer bbMsg) throws TCCSPipeIOException
    {
        int payloadLength = 0;

        if (bbMsg == null) 
        {
        	throw new OutOfMemoryError("Could not allocate read buffer for pipe.");
        }
        if (bbMsg.capacity()< 12) 
        {
        	throw new OutOfMemoryError("Pipe read ByteBuffer (" + bbMsg.capacity() + " bytes)"
            		+ " smaller than message header (" + 12 + " bytes).");
        }

        bbMsg.position(0);
        bbMsg.limit(12);

        // Loops until the full 12-byte header is in; read() may return fewer bytes than asked, and
        // a shutdown during the wait ends the read with an exception instead of a partial message.
        while( (bbMsg.position() < 12)  && !super.isShutdown() )
        {
        	this.read(bbMsg);
        	
            if(super.isShutdown()) 
            {
                throw new TCCSPipeIOException("Shutdown triggered while reading the message header.");
            }
         }
        
        // Header must start in step with the stream; once out of step no later byte boundary can
        // be trusted, so the handler shuts down rather than trying to resync.
        if( !FCCMessage.inSync(bbMsg) )
        {
        	if( TCCS_LOGGER.isError() )
        	{
        		TCCS_LOGGER.error( super.getProcessorName() + ": Synchronization error" );
        	}
        	shutdown();
            throw new TCCSPipeIOException("Pipe Streaming is out of synch!");
        }

        payloadLength = FCCMessage.prePayloadLength(bbMsg);
        // The second test catches int overflow: a payload length near Integer.MAX_VALUE plus the
        // 12 header bytes wraps negative and would otherwise pass the capacity check.
        if( (payloadLength < 0) || (12 + payloadLength < 0) )
        {
        	throw new TCCSPipeIOException("Read Message payload length (" + payloadLength + " negative"
        			+ " or forces message size negative (" + (12 + payloadLength) + " bytes).");
        }
        // Header plus payload must fit in this one buffer; there is no spill to a second buffer,
        // so an oversize message stops the handler.
        if (bbMsg.capacity() < 12 + payloadLength) 
        {
            throw new OutOfMemoryError("Read ByteBuffer (" + bbMsg.capacity() + " bytes)"
            		+ " smaller than message (" + (12 + payloadLength) + " bytes).");
        }
        
        // Limit is raised only now so the header read cannot pull payload bytes from the next
        // message. Example: payload 100 gives limit 112.
        bbMsg.limit(12 + payloadLength);
        
        // Position starts at 12 here, left there by the header loop, so only the payload bytes are
        // read.
        while ((bbMsg.position() < (12 + payloadLength) )  && !super.isShutdown())
        {
        	this.read(bbMsg);
        	
            if(super.isShutdown()) 
            {
                throw new TCCSPipeIOException("Shutdown triggered while reading the payload.");
            }
        }

        // Counts header and payload, for example 112 for a 100-byte payload.
        totalBytes += bbMsg.position();

        return FCCMessage.fromByteBuffer(bbMsg);
    }

  
    /**
     * Sends reply to client. If bMonitor is false will not perform monitoring
     * of pipe write.
     * @param mReply message returned by the server
     * @throws TCCSPipeIOException pipe IO error
     */
    public void sendReply(FCCMessage mReply, Boolean bMonitor) throws TCCSPipeIOException
    {

        // Handle empty replies
        if (mReply == null) return;
        ByteBuffer reply = mReply.getByteBuffer();
        if (reply == null) return;

        // Counts the bytes up to the limit of the reply buffer, which is the size of the message
        // as built.
        replyBytes += reply.limit();
        replies++;

        // With monitoring on, the write time is kept as "Client Time"; the finally pops it even
        // when the write throws, so push and pop stay paired.
        if(!bMonitor)
        {
            this.write(reply);
        } 
        else 
        {
            TcServerProxyApp.getMonitorDataWrapper().push("Client Time");
            try 
            {
                this.write(reply);
            } 
            finally 
            {
                TcServerProxyApp.getMonitorDataWrapper().pop("Client Time");
            }
        }
    }

    /**
     * Sends an error reply to the client
     * @param nError The error number
     * @param sMessage The error message string
     * @throws TCCSPipeIOException 
     */
    public void sendError(int nError, String sMessage, Boolean bMonitor) throws TCCSPipeIOException
    {
        // The error goes out with the current request type and sequence number, so the client can
        // pair it with its request.
        FCCMessage reply = FCCMessage.buildErrorResultMsg(bbReply, nError, sMessage, requestType, seqNumber);
        sendReply(reply, bMonitor);
    }

    /**
     * Sends reply containing file name
     * @param fileName The file name to be sent
     * @throws TCCSPipeIOException 
     */
    public void sendStringResult(String fileName) throws TCCSPipeIOException
    {
        FCCMessage reply = FCCMessage.buildStringResultMsg(bbReply, requestType, fileName, seqNumber);
        sendReply(reply, false);
    }

    /**
     * Sends EOF at the end of a data stream
     * @throws TCCSPipeIOException 
     */
    public void sendEOF(Boolean bMonitor) throws TCCSPipeIOException
    {
        FCCMessage reply = FCCMessage.buildEofResultMsg(bbReply, requestType, seqNumber);
        if(TCCS_LOGGER.isDebug()) TCCS_LOGGER.debug("EOF at offset " + expectedOffset);
        // EOF is always monitored, whatever the caller of sendStringResult or sendReply chose.
        sendReply(reply, true);
    }

    /**
     * Returns the sequence number expected
     * @return The current sequence number
     */
    public short getSequenceNumber() { return seqNumber; }
    
    /**
     * Returns the type of the last request
     * @return The current request type
     */
    public short getRequestType() { return requestType; }

    /**
     * Returns the status of this thread
     * @return The current thread status
     */
    @Override
    public String getStatus()
    {
        return super.getProcessorName() + " status\n  " +
            totalMsgs + " requests totalling " + totalBytes + " bytes\n  " +
            replies + " replies totalling " + replyBytes + " bytes\n  " +
            "Shutdown is " + super.isShutdown();
    }

    /**
     * Sets the reply buffer for this reply handler
     * @param buffer The byte buffer to use for replies
     */
    public void setReplyBuffer(ByteBuffer buffer) { bbReply = buffer; }
    
    /**
     * Gets the reply buffer for this reply handler
     * @return the reply ByteBuffer used for this reply handler
     */
    public ByteBuffer getReplyBuffer() { return bbReply; }
    
    /**
     * Sets the request buffer for this reply handler
     * @param buffer The byte buffer to use for requests
     */
    public void setRequestBuffer(ByteBuffer buffer) { bbRequest = buffer; }
    
    /**
     * Gets the request buffer for this reply handler
     * @return the request ByteBuffer used for this reply handler
     */
    public ByteBuffer getRequestBuffer() { return bbRequest; }
    
    /**
     * Returns the data buffer for this reply handler
     * @return The byte buffer used for data
     */
    public ByteBuffer getDataBuffer() { return bbData; }
    
    /**
     * Checks to see if the sequence number is correct for this request
     * Overridable method by subclasses
     * 
     * @param fm  the message to be checked
     * @param sequenceNumber the sequence number expected
     * @return the expected sequence number
     */
    protected short checkSequence(FCCMessage fm, short sequenceNumber)
    {
    	return sequenceNumber;
    }
    
	/**
	 * Reads a FCCMessage from the data stream
	 * 
	 * @return the FCCMessage object created from the data stream
	 * @throws TCCSPipeIOException when I/O problems
	 */
	public FCCMessage readMessageAsData(Boolean bMonitor) throws TCCSPipeIOException
	{		
		FCCMessage mRequest = null;

		// Same monitoring as sendReply, applied to the read.
		if(! bMonitor)
        {
            mRequest = readMessage(bbRequest);            
        } 
        else 
        {
            TcServerProxyApp.getMonitorDataWrapper().push("Client Time");
            try 
            {
                mRequest = readMessage(bbRequest);
            } 
            finally 
            {
                TcServerProxyApp.getMonitorDataWrapper().pop("Client Time");
            }
        }
    	
		totalMsgs++;
        TcServerProxyApp.incrementMsgCounter();
        // Each data message uses up one sequence number, so the next reply carries the number
        // after the last message read.
        seqNumber = checkSequence(mRequest, seqNumber);
		seqNumber++;

		return mRequest;
	}
	
	/**
	 * Sets the current stream mode for this connection
	 * @param mode The detected mode for this stream
	 */
	public void setPipeMode(int mode)
	{
		this.pipeMode = mode;
	}

	/** 
	 * Read through any streaming data and ignore it
	 * @throws TCCSPipeIOException 
	 */
	public void wipeOutStreamingData() throws TCCSPipeIOException
	{
	    // Only drains while in streaming mode; reads and drops messages until one of type 2, the
	    // type this class treats as the end of a stream. A client that never sends it keeps this
	    // loop reading until the pipe fails.
	    if (pipeMode == MODE_DURING_STREAMING)
	    {
	        FCCMessage msg;
	        do
	        {
	            msg = this.readMessageAsData(true);
	        } while ( msg.getTypeID() != 2 );
	    }
	}
	
	/**
	 * @param req First message of the request, carrying the connection headers. 
	 * @throws TCCSRequestException as per the TCCS Protocol
	 * @throws InterruptedException 
	 */
	void processTSPRequest(FCCMessage req) throws TCCSRequestException, 
													TCCSPipeIOException, 
													InterruptedException
	{
		TSPProcessorCommon tspComProcessor = new TSPProcessorCommon(); 
		try
		{
			TcServerProxyApp.getMonitorDataWrapper().start("Begin processTSPRequest");
	        TcServerProxyApp.getMonitorDataWrapper().push("TSP Internal Time");

			// It is time to check for query request.
			setPipeMode(MODE_DURING_STREAMING);
			FCCMessage msg = req;
			StringBuilder headerStringbuff = new StringBuilder(); 
			// Header text may span several messages; all are joined until the type-2 message ends
			// them.
			while (msg.getTypeID() != 2)
			{
				headerStringbuff.append(msg.getNulTermString());
				msg = this.readMessageAsData(true);
			} 
			
			String headerString = headerStringbuff.toString();

			// Headers are fully read; the query branches below reset the mode to neutral after
			// their EOF.
			setPipeMode(MODE_CLIENT_WAITING);
			
			// query env request
			if(headerString.startsWith(QUERY_ENV) && headerString.contains(MAP_URL_TO_ENV))
			{
				processURLtoEnvRequest(headerString);
				return;
			} 
			else if(headerString.startsWith(QUERY_ENV)) 
			{
				processEnvironmentRequest(headerString);
				return;
			}
			else if(headerString.startsWith(HEADER_SHUTDOWN_SERVER))
			{
				processShutDownTcServer(headerString);
				return;
			}
			
			StringReader sr = new StringReader(headerString.trim());
			BufferedReader reader = new BufferedReader(sr);
		
			HashMap<String,String> reqHeader = tspComProcessor.getRequestHeaders();
			
			String headerElement = null;

			while(	(headerElement = reader.readLine()) != null )
			{
				// Lines with no '=' or with '=' as the first character are skipped.
				if(headerElement.indexOf("=") > 0)
				{
					tspComProcessor.parseHeader(headerElement);
				}
			}
			
			// check for supported languages in order of preference
			tspComProcessor.processLocale();
			
			// A signature request is answered here and never reaches validateRequest or the
			// server.
			if (reqHeader.containsKey(HEADER_GEN_PKCS7_SIGS))
			{
				processSignatureRequest(tspComProcessor.getLocale());
				return;
			}
			
			tspComProcessor.validateRequest();
			
			TSPInputStream tspStream = new TSPInputStream(this);
			
			TCCSConfiguration tccsconf = TCCSConfiguration.getInstance();
			// Looks up the name as a 4-tier environment first, then as 2-tier.
			Environment env = tccsconf.getEnvironment4Tier(reqHeader.get(HEADER_ENVIRONMENTNAME));
			
            env = (env != null)? env : tccsconf.getEnvironment2Tier(reqHeader.get(HEADER_ENVIRONMENTNAME)); 
            
			String protocol = null;	
		    // Only a 2-tier or unknown environment reaches this branch, and it always uses http;
		    // for a 4-tier one the tcserver service sets the protocol.
		    if(env == null){
		    	env=tccsconf.getEnvironment2Tier(reqHeader.get(HEADER_ENVIRONMENTNAME));
		    	protocol="http";
		    }else{
				Service serv = env.getService("tcserver");
				protocol = serv.getTransportProtocol();
		    }
			
		    // Any protocol other than tctp, in any case, goes to the http processor.
		    if(protocol.equalsIgnoreCase("tctp"))
			{
				TctpTSPProcessor tctpProcessor = new TctpTSPProcessor(tspComProcessor);
		    	tctpProcessor.setRequestBody(tspStream);
		    	
				int returnCode = tctpProcessor.processRequest(this, env);
				tctpProcessor.processResponse(this, returnCode);
			}
			else
	    	{
				HttpTSPProcessor httpProcessor = new HttpTSPProcessor(tspComProcessor);
				httpProcessor.setRequestBody(tspStream);
				
				int returnCode = httpProcessor.processRequest(this);
				httpProcessor.processResponse(this, returnCode);
	    	}
		} 
		catch (TcPipeException pe)
		{
			String[] substitutions = new String[1];
	        substitutions[0] = pe.getMessage();
			String localmsg = TcServerProxyApp.tspLocalizer.getMessage(TCCSRequestException.getMsgId(702), 
																		substitutions, 
																		tspComProcessor.getLocale());
	        throw new TSPConnectionException(702,localmsg);
		}
		catch(IOException e)
		{
			String[] substitutions = new String[1];
	        substitutions[0] = e.getMessage();
			String localmsg = TcServerProxyApp.tspLocalizer.getMessage(TCCSRequestException.getMsgId(702), 
																		substitutions, 
																		tspComProcessor.getLocale());
	        throw new TSPConnectionException(702, localmsg );
		}
		finally
		{
			// clean out any remaining streaming mode from gateway mode, then set pipe mode to NEUTRAL
			wipeOutStreamingData();
			setPipeMode(MODE_NEUTRAL);
			// Pop and stop match the start and push at the top of the try, for every exit path.
			TcServerProxyApp.getMonitorDataWrapper().pop("TSP Internal Time");
	        TcServerProxyApp.getMonitorDataWrapper().stop("End processTSPRequest");
		}
		
	}

	/**
	 * Replies with the environments whose tcserver endpoint matches the URL
	 * taken from the second "::" separated field of the query. Host names are
	 * resolved to IP addresses before comparing.
	 * <pre>
	 * Each matching environment is sent as:
	 * [Environment name]
	 * [Environment index]
	 * [num properties]   // repeated for each service
	 * [property1=value1]
	 * ..
	 * [propertyn=valuen]
	 * [empty line]
	 * 
	 * For example:
	 * 
	 * {@code
	 *    QAEnvS91
	 *    0
	 *    3
	 *    Host=server1.example
	 *    Port=8080
	 *    logLevel=INFO
	 *  }
	 * </pre>
	 *    
	 * @param query
	 * @throws TCCSRequestException 
	 * @throws TCCSPipeIOException 
	 * @throws UnsupportedEncodingException 
	 */
	private void processURLtoEnvRequest(String query) throws UnsupportedEncodingException, 
															TCCSPipeIOException, 
															TCCSRequestException
	{			
		TCCSConfiguration tccsconf = TCCSConfiguration.getInstance();
		List<Environment> envList = tccsconf.getEnvironments();
		StringBuilder envResponse  = new StringBuilder();

		// The URL is the second "::" field; a query with no "::" has no second field and throws
		// ArrayIndexOutOfBoundsException here.
		String[] header = query.split("::");
		String url = header[1] != null ? header[1].trim() : "";
		
		URL clientURL = getIpURL(url);

		if(clientURL != null)
		{
			for (Environment env : envList)
			{
				Service serv = env.getService("tcserver");
				URL tccsURL = getIpURL(serv.getEndpoint());
				// A prefix match of the resolved URLs, so a client URL with a longer path still
				// matches the environment's endpoint.
				if(tccsURL != null && clientURL.toString().startsWith(tccsURL.toString())) 
				{
					envResponse.append(getEnvResponse(env));
				}
			}
		}
		
		// When nothing matches, an empty data pack is still sent before EOF.
		byte[] envBytes = envResponse.toString().getBytes("UTF-8");

		sendReply(FCCMessage.buildTSPDataPack(getReplyBuffer(), 
												envBytes, 
												envBytes.length,
												(short) 770, 
												getSequenceNumber()), 
														true);
		sendEOF(true);
		setPipeMode(MODE_NEUTRAL);
	}
	
	
	/**
	 * Replies with the environments matching the expression that follows the
	 * first ':' of the query. "All" selects every environment, otherwise the
	 * expression is a '|' separated list of version patterns and
	 * installUID entries.
	 * <pre>
	 * Each selected environment is sent as:
	 * [Environment name]
	 * [Environment index]
	 * [num properties]   // repeated for each service
	 * [property1=value1]
	 * ..
	 * [propertyn=valuen]
	 * [empty line]
	 * 
	 * For example:
	 * 
	 * {@code
	 *    QAEnvS92
	 *    1
	 *    3
	 *    Host=server2.example
	 *    Port=443
	 *    logLevel=ERROR
	 *  }
	 * </pre>
	 *    
	 * @param query
	 * @throws TCCSPipeIOException 
	 * @throws UnsupportedEncodingException 
	 */	
	private void processEnvironmentRequest(String query) throws UnsupportedEncodingException, 
																TCCSPipeIOException
	{		
		TCCSConfiguration tccsconf = TCCSConfiguration.getInstance();
		List<Environment> envList = tccsconf.getEnvironments();
		
		// Everything after the first ':'; with no ':' indexOf gives -1 and the whole query is
		// used.
		String expression = query.substring(query.indexOf(':') + 1);
		expression = expression.trim();
		String[] myExp = null;
		boolean includeAll = false;
		
		// Only the exact text "All" selects every environment, so "all" is split as a pattern.
		if(! expression.equals("All"))
		{
			myExp = expression.split("\\|");
		}
		else
		{
			includeAll = true;
		}
		
		StringBuilder envResponse = new StringBuilder();
		
		for (Environment env : envList)
		{
			if( includeAll || matchEnvForPattern(myExp, env) )
			{
				envResponse.append(getEnvResponse(env));
			}
		}
		
		byte[] envBytes = envResponse.toString().getBytes("UTF-8");

		sendReply(FCCMessage.buildTSPDataPack(getReplyBuffer(), 
												envBytes, 
												envBytes.length, 
												(short) 770, 
												getSequenceNumber()), 
														true);
		sendEOF(true);
		setPipeMode(MODE_NEUTRAL);
	}
	
	private boolean matchEnvForPattern(String[] patternList, Environment env)
	{
		String uid = env.getService("tcserver").getTcInstallUid();
		// The first installUID entry decides: a different uid rejects the environment at once, the
		// same uid moves on to the version check. Without a uid on the service, installUID entries
		// act as plain version patterns below.
		if(uid != null)
	  	 {
	  		 for (String pattern : patternList) 
	  		 {
	  			pattern = pattern.trim();
				if(pattern.startsWith(INSTALL_UID + ":")) 
				{
					String _uid = pattern.substring(pattern.indexOf(":")+1);
					if(_uid.equals(uid)) 
					{
						break;
					} 
					else
					{
						return false;
					}
				}
			}
	  	 }
		
		// split never gives an empty array for non-empty text, so in practice an empty expression
		// reaches the empty-pattern test below instead.
		if(patternList.length == 0)
		{
			// no version match requested
			return true;
		}
		
		String version = env.getService("tcserver").getVersion();
		version = version == null ? "" : version;
		boolean versionRequested = false;
		
		for (String pattern : patternList) 
		{
			pattern = pattern.trim();
			// An empty entry, for example from "a||b" or a trailing '|', matches every version.
			if(pattern.isEmpty())
			{
				return true;
			}
			if(uid != null && pattern.startsWith(INSTALL_UID + ":"))
			{
				continue;
			}
			versionRequested = true;
			
			if(pattern.contains("*")) 
			{
				int firstIndex = pattern.indexOf('*');
				if(TCCS_LOGGER.isWarn() && pattern.indexOf('*', firstIndex + 1) >= 0) 
				{
					TCCS_LOGGER.warn("Multiple wild card provided in input expression to query version.");
				}
				// Everything from the first '*' on is dropped and the rest is a prefix. Example:
				// "11.2*" matches "11.2.3"; "11*2" acts as "11".
				pattern = pattern.substring(0, pattern.indexOf('*'));
				if(version.startsWith(pattern)) 
				{
					return true;
				}
			} 
			else
			{	
				// Entries are tried in order; the first match wins, so the result is an OR over
				// them.
				if(version.equals(pattern)) 
				{
					return true;
				}
			}
		}
		
		return !versionRequested;
	}

	/**
	 * Formats the name, index and service properties of an environment.
	 * 
	 * env1 takes following form
	 * 		{@code 
	 * 			env1
	 * 			index
	 * 			numOfProperty
	 * 			property1=value1
	 * 			...
	 *  	propertyN=valueN
	 *      }         
	 */
	private String getEnvResponse(Environment env) 
	{
	    StringBuilder resp = new StringBuilder();    	
	    resp.append(env.getName()).append(LINE_SEPARATOR);
	    resp.append(env.getIndex()).append(LINE_SEPARATOR);	    	
	    
	    for (Service service : env.getServices()) 
	    {
			Map<String, String> properties = service.getServiceProperties();
			// Each service block starts with its property count, so a reader knows how many lines
			// follow before the next block.
			resp.append(properties.size()).append(LINE_SEPARATOR);
			    
			for (Map.Entry<String, String> property : properties.entrySet()) 
			{
				resp.append(property.getKey()).append('=').append(property.getValue()).append(LINE_SEPARATOR);
			}
	    }
	    // A blank line closes each environment in the reply.
	    resp.append(LINE_SEPARATOR);
	    
		return resp.toString();
	}
	

	/**
	 * it is used to return the url with hostname pattern to IP pattern
	 * @param inURL
	 * @return the URL with its host resolved to an IP address, the original URL
	 *         if the host is unknown, or null if the URL is malformed
	 * @throws TCCSRequestException
	 */
	private URL getIpURL(String inURL) throws TCCSRequestException
	{
		  URL url =null;
		  URL ipUrl=null;
		  String hostIP=null;
		  InetAddress inetHost;
		  try 
		  {
			url = new URL(inURL);
			inetHost = InetAddress.getByName(url.getHost());
			hostIP = inetHost.getHostAddress();
			// Query and fragment are not carried over; -1 for a missing port stays -1.
			ipUrl = new URL(url.getProtocol(), hostIP, url.getPort(), url.getPath());
		  } 
		  catch (MalformedURLException  e) 
		  {
			//if it doesn't  contain http://
			return null;
		  } 
		  catch (UnknownHostException e)
		  {
			// An unresolvable host keeps its name, so it is compared as written.
			return url;
		  }
		  
		  return ipUrl;
	}
	
	/**
	 * This procedure is used to get all the signatures for  the request sent by the client
	 * 
	 * @param locale
	 * @throws TCCSPipeIOException
	 * @throws TCCSRequestException
	 */
	private void processSignatureRequest(Locale locale) throws TCCSPipeIOException, 
																TCCSRequestException
	{
		// This processor is used only to format reply headers; no request headers were parsed into
		// it.
		TSPProcessorCommon tspComProcessor = new TSPProcessorCommon();
		// send pipe mode response
		sendReply(FCCMessage.buildTSPResponseMsg(getReplyBuffer(), 
												(short) 770, 
												getSequenceNumber(), 
												(byte) 16), true);
		// From here the pipe carries the request body that the signature processor reads.
		setPipeMode(MODE_DURING_STREAMING);
		byte[] response;
		try 
		{
			// process request
			response = PKCS7SignatureProcessor.processRequest(
																new TSPInputStream(this),
																locale);
		} catch (IOException e) 
		{
			throw new TCCSRequestException(608, "", e);
		}
		
		// send pipe mode response
		sendReply(FCCMessage.buildTSPResponseMsg(getReplyBuffer(), 
												(short) 770, 
												getSequenceNumber(), 
												(byte) 18), true);
		
		String responseHeaderstr = tspComProcessor.formatResponseHeaders();
		
		byte[] responseHeaderBytes;
		try 
		{
			responseHeaderBytes = responseHeaderstr.getBytes("UTF-8");
		} 
		catch (UnsupportedEncodingException e) 
		{
			// not expected to happen 
			throw new RuntimeException(e);
		}
		
		// send headers
		sendReply(FCCMessage.buildTSPDataPack(getReplyBuffer(),
												responseHeaderBytes,
												responseHeaderBytes.length,
												(short) 770, 
												getSequenceNumber()), true);
		// send content
		ByteArrayInputStream bais = new ByteArrayInputStream(response);
		// The signed response is sent in data packs of at most 10240 bytes. Example: 25000 bytes
		// go as 10240, 10240 and 4520.
		byte[] chunk = new byte[10240];
		int chunkLen = 0;
		try
		{
			while ((chunkLen = bais.read(chunk)) != -1)
			{
				sendReply(FCCMessage.buildTSPDataPack(getReplyBuffer(),
														chunk,
														chunkLen,
														(short) 770, 
														getSequenceNumber()), true);
			}
		} catch (IOException e)
		{
			throw new TCCSRequestException(608, "", e);
		}
		// Mode goes back to neutral after EOF, so the finally in processTSPRequest has nothing to
		// drain.
		sendEOF(true);
		setPipeMode(MODE_NEUTRAL);
	}
       
	private static void processShutDownTcServer(String header)
	{
		// Takes the value after the first '=' on the second line; a header with one line or no '='
		// there throws ArrayIndexOutOfBoundsException.
		String[] val = header.split("\n");
		String[] session = val[1].split("=");
		String sessionid = (session[1].trim());
		ServerManager.shutDownTcServer(sessionid);
	}
	
}
