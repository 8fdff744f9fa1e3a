package com.teamcenter.fms.servercache.fscadmin;

import com.teamcenter.fms.servercache.FMSServerCacheInfo;
import com.teamcenter.fms.servercache.ticket.RijndaelEncryptionImpl;
import com.teamcenter.fms.ticket.FSCTicketv100;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.security.Signature;

/**
 *
 * Class to help third parties integrate access to administrative commands of a
 * FSCD.</br> The <i>send</i> method is used to send requests to the FSCD
 * administrative commands.<br/>
 *
 * Sample Code: <br/>
 * FSCAdminHelper helper = new FSCAdminHelper(); <br/>
 *
 * helper.send((String) cConfig.get("serverurl"),
 *    (String) cConfig.get("requestnode"),
 *    (String[]) cConfig.get("params"),
 *    (String) cConfig.get("putfile"),
 *    System.out,<br/> (Signature) cConfig.get("signature"),
 *    (String) cConfig.get("alias"));
 *
 * int status = helper.getResponse();<br/>
 * helper.display();//write the result to System.out (or whatever output stream
 * was passed in send()<br/>
 */
public class FSCAdminHelper {
    /** The request used to communicate with the server. */
    private FSCAdminRequestBase request = null;
    /** The response to the client request. */
    private FSCAdminResponse response = null;
    /**
     * The stream for the response to a client request.</br> When not set the
     * response is written to System.out.
     */
    private OutputStream responseOutputStream = null;

    /**
     * Send a request to the FSCAdminServlet running on a FSCD&rsquo;s
     * Message Board.<br/>
     * Only certain administrative commands can be initiated this way.
     *
     * @param serverUrl
     *            The base URL of the FSC Server to access. e.g.
     *            "http://127.0.0.1"
     * @param requestnode
     *            The path part of the URL of the FSC Server being accessed. e.g.
     *            "myfsc/status".
     * @param requestparams
     *            An array of URL parameters to pass to the FSCAdminServlet.
     * @throws ProtocolException
     *             thrown by an HTTPRequest to the servlet.
     * @throws MalformedURLException
     *             if serverUrl is not a well-formed URL.
     * @throws IOException
     *             if an IO error occurs.
     */
    public void send(final String serverUrl, final String requestnode,
            final String[] requestparams)
            throws MalformedURLException, ProtocolException, IOException {
        // Delegates with no input file, output stream, signer or alias, so this always issues a
        // GET and the response writes to System.out.
        send(serverUrl, requestnode, requestparams, null, null, null, null);
    }

    /**
     * Send a request to the FSCAdminServlet running on a FSC Server&rsquo;s
     * Message Board.<br/>
     * Only certain administrative commands can be initiated this way.
     *
     * @param serverUrl
     *            The base URL of the FSC Server to access. e.g.
     *            "http://127.0.0.1"
     * @param requestnode
     *            The path part of the URL of the FSC Server being accessed. e.g.
     *            "myfsc/status".
     * @param requestparams
     *            An array of URL parameters to pass to the FSCAdminServlet.
     * @param inputFile
     *            If non-null the file is sent to the FSC Server with a put
     *            request.
     * @throws ProtocolException
     *             thrown by an HTTPRequest to a message board.
     * @throws MalformedURLException
     *             if serverUrl is not a well-formed URL.
     * @throws IOException
     *             if an IO error occurs.
     */
    public void send(final String serverUrl, final String requestnode,
            final String[] requestparams, final String inputFile)
            throws MalformedURLException, ProtocolException, IOException {
        // Delegates with only an input file, so a non-null inputFile makes this a PUT; the
        // response still writes to System.out because no stream is given.
        send(serverUrl, requestnode, requestparams, inputFile, null, null,
                null);
    }

    /**
     * Send a request to the FSCAdminServlet running on a FSC Server's Message
     * Board (Message Board).<br/>
     * Only certain administrative commands can be initiated this way.
     *
     * @param serverUrl
     *            The base URL of the FSC Server to access. e.g.
     *            "http://127.0.0.1"
     * @param requestnode
     *            The path part of the URL of the FSC Server being accessed. e.g.
     *            "myfsc/status".
     * @param requestparams An array of URL parameters to pass to the FSCAdminServlet.
     * @param inputFile
     *            If non-null the file is sent to the FSC Server with a put
     *            request.
     * @param os
     *            The stream the results of the request are written to.
     * @param signer
     *            If non-null a signature is computed and added to the request.
     * @param alias
     *            The alias name assigned to the client requesting the content.
     *            e.g. Teamcenter, FSCTool, FCC_A, etc.
     * @throws ProtocolException
     *             thrown by an HTTPRequest to a message board.
     * @throws MalformedURLException
     *             if serverUrl is not a well-formed URL.
     * @throws IOException
     *             if an IO error occurs.
     */
    public void send(final String serverUrl, final String requestnode,
            final String[] requestparams, final String inputFile,
            final OutputStream os, final Signature signer, final String alias)
            throws MalformedURLException, ProtocolException, IOException {
        // The choice of request type rests only on inputFile being null; the other arguments go
        // unchanged to either request.
        if (inputFile == null) {
            request = new GetRequest(serverUrl, requestnode, requestparams,
                    signer,
                    alias);
        } else {
            request = new PutRequest(serverUrl, requestnode, requestparams,
                    inputFile,
                    signer, alias);
        }
        // The stream is only stored here and applied later in getResponse(), since the response
        // object does not exist until the server answers.
        responseOutputStream = os;
        // Opens the connection; nothing is read until getResponse() is called, so getResponse()
        // must follow send() on the same helper.
        request.send();
    }

    /**
     * Get information about the result of a request.
     *
     * @return status of the request.
     * @throws FSCAdminServerException
     *             thrown if an administrative command failed.
     */
    public int getResponse() throws FSCAdminServerException {
        // Each call asks the connection again and replaces the stored response; calling
        // getResponse() before send() fails because request is still null.
        response = request.getResponse();
        // A null stream leaves the response's own default in place, so a caller who passed no
        // stream gets System.out.
        if (responseOutputStream != null) {
            /*
             * The FSCAdminResponse defaults to System.out, but was set by
             * client
             */
            response.setOutputStream(responseOutputStream);
        }
        // Only reached for status 200, because the request throws FSCAdminServerException for any
        // other status.
        return response.getStatusCode();
    }

    /**
     * Return the results of the request.<br/>
     * Use this method if the results of the request are not being displayed
     * to System.out.
     *
     * @return an InputStream used to read the results of the request.
     * @throws IOException
     *             if an IO error occurs.
     * @throws FSCAdminServerException
     *             thrown if an administrative command failed.
     */
    public InputStream getResponseStream()
            throws IOException, FSCAdminServerException {
        // Lets a caller skip getResponse() and still get the stream, fetching the response lazily
        // on first use.
        if (this.response == null) {
            getResponse();
        }
        return this.response.getResponseStream();
    }

    /**
     * Write the result of making the request when the client code must do
     * something with the request.<br/>
     * This is the method that does most of the client side work of the request.
     */
    public void display() {
        // Response stays null until getResponse() succeeds, so calling display() right after
        // send() only prints the error line.
        if (response != null) {
            response.display();
        } else {
            System.err.println("Error no response from server.");
        }
    }

    /**
     * Set the default java http agent string to "FMS-FSCAdmin/x.xxx" plus the
     * build date (bd). Set the default ticket encryption class to
     * "com.teamcenter.fms.servercache.ticket. <br/>
     * RijndaelEncryptionImpl". You can set your own java http agent string and
     * ticket encryption algorithm after calling this method.
     */
    public static void setDefaultEncrytion() {
        // Builds an agent string such as "FMS-FSCAdmin/<version> (bd:<build date>)".
        String encProduct = "FMS-FSCAdmin";
        String encUserAgent = encProduct
                + "/" + FMSServerCacheInfo.getVersion();
        encUserAgent += " (bd:" + FMSServerCacheInfo.getBuildDate() + ")";
        // Sets the ticket encryption process-wide; every later ticket built through FSCTicketv100
        // uses it, and a caller may replace it after this call.
        FSCTicketv100.setEncryption(new RijndaelEncryptionImpl());
        // The http.agent system property is global to the JVM, so this changes the User-Agent of
        // every HttpURLConnection made afterwards, not just FSC admin requests.
        System.setProperty("http.agent", encUserAgent);
    }
}
