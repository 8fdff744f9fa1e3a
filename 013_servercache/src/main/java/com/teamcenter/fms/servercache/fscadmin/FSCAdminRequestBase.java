package com.teamcenter.fms.servercache.fscadmin;

import com.teamcenter.fms.ticket.FSCTicketCommon;
import com.teamcenter.fms.ticket.FSCTicketv100;
import com.teamcenter.fms.ticket.SignatureFormat;
import com.teamcenter.fms.ticket.URLUTF8Encoder;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.security.Signature;
import java.security.SignatureException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base class for requests to an FSC Server over a http connection.
 * @see GetRequest
 * @see PutRequest
 */
public abstract class FSCAdminRequestBase {
	
	/** The base http URL address e.g. "http://127.0.0.1"*/
	private final String serverUrl;
	
	/** The node name e.g. "myfsc"*/
	private final String requestNode;
	
	/** The request parameters e.g. "?&COMMAND=status&logfile=myfsc.log.1" */
	private final String[] requestParams;
	
	/** Encoded ticket for this request*/
	private final String ticketStrEncoded;
	
	/** Java URL object associated with the serverURL string*/
	private URL serverURL;

        /** URL Connection object used for this request.
         */
        private HttpURLConnection urlConnection;

	/**
	 * Constructor made private as it should not be called.
	 */
	@SuppressWarnings("unused")
	private FSCAdminRequestBase() {
		// Blocks construction without arguments, including by reflection, so every request has a
		// server URL, node and ticket.
		throw new UnsupportedOperationException();
	}

        /** Construct a request to a fsc.
         *
         * @param url the base url for this request.
         * @param node the node used to create a ticket for this request.
         * @param params the parameters of this request.
         * @param signer signature for node specific ticket info.
         * @param alias producer id of the client.
         * @throws MalformedURLException if serverUrl is not a well-formed URL.
         * @throws IOException if an IO error occurs.
         */
	public FSCAdminRequestBase(final String url, final String node,
			final String[] params, 
                        final Signature signer, final String alias)
			throws MalformedURLException, IOException {
		
		if (url == null) {
			// With no URL given, requests go to the local server on port 4544.
			serverUrl = "http://127.0.0.1:4544";
		} else {
			serverUrl = url;
		}
		if (node == null) {
			// The default node picks the request path and is also used to build the ticket below.
			requestNode = "myfsc/status";
		} else {
			requestNode = node;
		}
		requestParams = params;
		// Must run before the connection opens because the ticket is sent as the X-Ticket header.
		ticketStrEncoded = getv100AdminReadTicketForNode(requestNode); 
		serverURL = new URL(serverUrl);
		// openConnection() does not contact the server, so headers can still be added until send()
		// calls connect().
		urlConnection = (HttpURLConnection) serverURL.openConnection();
		urlConnection.setRequestProperty("X-Ticket", ticketStrEncoded);
                
		/*
		 * Compute and add signature information to the request.
		 * The signature covers the decoded ticket after its first 64 
		 * characters.
		 */
		if (signer != null) {

		    // The signature covers the decoded ticket from character 64 onward, so a ticket
		    // shorter than 64 characters throws StringIndexOutOfBoundsException here.
		    try {
                final String unencodedTicketStr = 
                    URLUTF8Encoder.decode(ticketStrEncoded);
                
                final byte data[] = 
                    unencodedTicketStr.substring(64).getBytes("UTF-8");
                
                // The Signature must already be initialised for signing by the caller, or update()
                // throws SignatureException.
                signer.update(data);
                
                final byte sig[] = signer.sign();
                
                final String signatureHeader = 
                    SignatureFormat.getV1FormattedSignature(
	    					alias,				
		    				signer.getAlgorithm(),
			    			sig);
                // Sets the signature header only when signing succeeds; on a SignatureException
                // the request goes out with the ticket alone.
                urlConnection.setRequestProperty("X-Ticket-Signatures", 
                   signatureHeader);
		    } catch (SignatureException e){
		    	e.printStackTrace();
		    }
		}
	}
	
        /** Send the request to the server.
         * @throws IOException on error with the http request.
         */
	public void send() throws IOException {
		urlConnection.connect();
	}

        /** Read the server's response to this request.
         * @return a FSCAdminResponse object representing the result from the server.
         * @throws FSCAdminServerException if the response could not be read or
         * the status is not 200.
         */
        public FSCAdminResponse getResponse() throws FSCAdminServerException {
            // Starts as -1 and "No status message." so an IOException before the server answers
            // still yields an exception with a recognisable status.
            FSCAdminResponse result   = null;
            int visitTypeID           = -1;
            String visitTypeMsg       = "No status message.";
            try {
                visitTypeID   = this.urlConnection.getResponseCode();
                // The status message is URL-decoded as UTF-8 when the server sends one; otherwise
                // the default message is kept.
                final String rawMsg = this.urlConnection.getResponseMessage();
                if (rawMsg != null) {
                    visitTypeMsg  = URLDecoder.decode(rawMsg, "UTF-8");
                }
                
                /*
                 * Get the name of the response class the servlet asks the 
                 * client to use for processing the HTTP result.
                 */
                final String fscResultType = 
                  this.urlConnection.getHeaderField("FSCAdminResultType");

                // The server's FSCAdminResultType header names the response class; when it is
                // absent, TextResponse is used.
                result = FSCAdminResponse.newFSCAdminResult(urlConnection,
                    visitTypeID, 
                    visitTypeMsg,
                    fscResultType);
                
            } catch (IOException e) {
                // Any IO failure, including an error status that makes getInputStream() fail, is
                // reported with whatever status was read so far.
                throw new FSCAdminServerException(visitTypeID, visitTypeMsg);
            }
            /*
             * If the message is not "OK" than return an exception even though 
             * the servlet may have returned something useful
             */
            if (visitTypeID != HttpURLConnection.HTTP_OK){
                // Anything other than 200 is an error even if a body was parsed; the body is then
                // dropped.
                throw new FSCAdminServerException(visitTypeID, visitTypeMsg);
            }
            return result;
        }				

	/**
	 * Return the base http URL address used to make this request.
	 * @return the base http URL address used to make this request.
	 */
	public String getServerUrl() {
	    return serverUrl;
	}

	/**
	 * Return the node name used to make this request.
	 * @return the node name used to make this request.
	 */
	public String getRequestNode() {
	    return requestNode;
	}

	/**
	 * Return the parameters used to make this request.
	 * @return the parameters used to make this request.
	 */
	public String[] getRequestParams() {
	    return requestParams;
	}

        /**
         * Parse the name value pair parameters making up this request.
         * @param args parameters used in this request.
         * @return a Map the name and value pairs used to make this request.
         */
        private Map parseArgs(final List args){
            final Map result = new HashMap();
            for(int i=0; i < args.size(); i++){
                // Splits on every "=", so "a=b=c" stores only "b"; entries without "=" are dropped
                // and a later duplicate name overwrites an earlier one.
                final String []nvpairs = ((String )args.get(i)).split("=");
                if (nvpairs.length >= 2){
                    result.put(nvpairs[0], nvpairs[1]);
                }
            }
            return result;
        }
        /**
         * Creates an administrative ticket for the nodeName argument.
         * @param nodeName node within the fsc address space that a ticket will be 
         * created for.
         * @return an encoded administrative ticket as a String.
         */
        private String getv100AdminReadTicketForNode(final String nodeName) {
            final List args = FSCTicketCommon.getAdminArguments(nodeName);
            final Map params = parseArgs(args); 
            // Missing keys come back as null and are turned into empty strings below before the
            // ticket is built.
            String volumeId     = (String )params.get("volumeid");
            String entId        = (String )params.get("enterpriseid");

            if (volumeId != null){
                
                /* 
                 * If the volumeId is NOT null check for other properties in the
                 * ticket reserved for other versions of servers
                 */
                final String fscId     = (String )
                    params.get("fscid");
                final String filestoreGroupId = (String )
                    params.get("filestoregroupid");
                final String loadBalancerId = (String )
                    params.get("loadbalancerid");
                
                // If any of these newer ids is present, volume and enterprise ids are both
                // blanked, even when volumeid was set.
                if (fscId != null || filestoreGroupId != null || 
                        loadBalancerId != null) {
                    volumeId = "";
                    entId = "";
                }
            } else {
                volumeId = "";
            }
            if (entId == null) {
                entId = "";
            }

            // Ticket fields are fixed apart from enterprise id, volume id and node; the string is
            // URL-encoded before it goes into the header.
            final String ticketStr = URLUTF8Encoder.encode(FSCTicketv100.genTicketAsString(
                    "v100",                                   
                    "noguid",
                    entId,
                    "FSCAdmin",
                    2L, 
                    "9",
                    "T",
                    volumeId,
                    nodeName));
            return ticketStr;
        }
        /**
         * Returns the HttpURLConnection object used on this request.
         * @return the HttpURLConnection object used on this request.
         */
        public HttpURLConnection getUrlConnection(){
            return this.urlConnection;
        }
}
