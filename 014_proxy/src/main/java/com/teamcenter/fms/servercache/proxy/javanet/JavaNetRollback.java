/*
 * Rolls back several remote files with a single HTTP POST. perform builds a multipart body in
 * memory, with an optional filestore-id part and a ticket part for each ticket, and records in
 * formpartToTicketIndexMap which ticket each part belongs to. It then sends the body, checks the
 * status and reads the multipart reply. isRollbackReplyContentOk reads that reply through the is
 * field so close can release it afterwards, and adjustErrorIndex uses the map to turn a form part
 * index into a ticket index. The connection, streams and map are fields, so each perform call
 * replaces the previous call's state.
 */
package com.teamcenter.fms.servercache.proxy.javanet;

import com.teamcenter.fms.servercache.proxy.FSCJavaClientProxyInfo;
import com.teamcenter.fms.servercache.proxy.common.ClientStreamException;
import com.teamcenter.fms.servercache.proxy.common.RemoteRequestException;
import com.teamcenter.fms.servercache.proxy.common.RemoteServerFailException;
import com.teamcenter.fms.servercache.proxy.common.RemoteServerStreamException;
import com.teamcenter.fms.servercache.proxy.common.StreamUtils;
import com.teamcenter.fms.util.authentication.WebSealProxyException;
import com.teamcenter.fms.util.formdata.FormDataInputStreamFactory;
import com.teamcenter.fms.util.formdata.FormDataInputStreamInterface;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This is a low level class which provides a way to do rollbacks on remote files.
 */
public final class JavaNetRollback extends JavaNetConnection
{
    /**
     * Used in the User-Agent header and returned by toString.
     */
    private static final String NAME = "JavaNetRollback";

    private static final Log LOGGER = LogFactory.getLog(JavaNetRollback.class);

    // request info
    private String[] initTickets;
    private HttpURLConnection conn;
    private Map<String, List<String>> requestHeaders = null;

    // stream info
    private InputStream is;
    private OutputStream os;

    /**
     * Built once when the class loads: product name, version and build date, followed by the JVM's
     * http.agent property, trimmed, when that property is set.
     */
    private static String USER_AGENT;

    private JavaNetRollback()
    {
    }

    /**
     * Each call returns a new instance, because instances hold per-request state.
     */
    public static JavaNetRollback getInstance()
    {
        return new JavaNetRollback();
    }

    static
    {
        String parentAgent = System.getProperty("http.agent");
        if (parentAgent != null)
        {
            USER_AGENT = "FMS-FSCJavaClientProxy-" + NAME + '/' +
                         FSCJavaClientProxyInfo.getVersion() + " (bd:" +
                         FSCJavaClientProxyInfo.getBuildDate() + ") " +
                         parentAgent.trim();
        }
        else
        {
            USER_AGENT = "FMS-FSCJavaClientProxy-" + NAME + '/' +
                         FSCJavaClientProxyInfo.getVersion() + " (bd:" +
                         FSCJavaClientProxyInfo.getBuildDate() + ") ";
        }
    }

    /**
     * Sends a single request that rolls back all of the given files.
     *
     * @param policy    The FMS policy that we want to use if we are redirected.
     *                  -<br>
     *                  Can be null.
     *
     * @param urlStr    FMS URL for the rollbacks
     *                  -<br>
     *                  Cannot be null.
     *
     * @param tickets   The rollback tickets for the files to rollback.<br>
     *                  -<br>
     *                  Cannot be null.
     *
     * @param volumeIDs The filestore ids matching the tickets; can be null, as can individual entries.
     */
    public void perform(final String policy, final String urlStr, final String[] tickets,
                        final String[] volumeIDs)
            throws RemoteRequestException, RemoteServerFailException,
                   WebSealProxyException, RemoteServerStreamException,
                   ClientStreamException
    {
        // tickets must have at least one entry, since the first one is read for the header;
        // volumeIDs, when given, must be at least as long as tickets.
        super.init(urlStr);

        // perform the request and process the response

        // copy the ticket array
        initTickets = Arrays.copyOf(tickets, tickets.length);

        // Each ticket produces one or two form parts, so twice the ticket count is enough, and
        // unused trailing entries stay 0. For example, tickets A and B with volumeIDs v and null
        // give the parts filestore A, ticket A, ticket B and the map {0,0,1,0}.
        formpartToTicketIndexMap = new int[initTickets.length * 2];
        int currentFormpartIndex = 0;

        try
        {
            URL url = new URL(urlStr);

            logProxySelection();

            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);

            conn.setRequestProperty("User-Agent", USER_AGENT);
            if (policy != null)
                conn.setRequestProperty("X-Policy", policy);
            // the first ticket is also sent in the X-Ticket header
            conn.setRequestProperty("X-Ticket", initTickets[0]);

            // build the multipart request body
            ByteArrayOutputStream contentOS = new ByteArrayOutputStream(
                    JavaNetHelper.BUFF_SIZE);

            // A ticket's filestore part, when present, comes just before its ticket part.
            for (int i = 0; i < initTickets.length; i++)
            {
                if (volumeIDs != null && volumeIDs[i] != null)
                {
                    JavaNetHelper.writeSimpleFormPart(contentOS, "FMS_FORMPART_ROLLBACK_FILESTOREID", volumeIDs[i]);
                    formpartToTicketIndexMap[currentFormpartIndex] = i;
                    currentFormpartIndex++;
                }

                JavaNetHelper.writeSimpleFormPart(contentOS, "FMS_FORMPART_ROLLBACK_TICKET", initTickets[i]);
                formpartToTicketIndexMap[currentFormpartIndex] = i;
                currentFormpartIndex++;
            }

            JavaNetHelper.writeFormEndBoundary(contentOS);

            // The body is fully buffered so its exact Content-Length can be set before connecting.
            byte[] contentBytes = contentOS.toByteArray();
            ByteArrayInputStream contentIS = new ByteArrayInputStream(contentBytes);

            conn.setRequestProperty("Content-Type", JavaNetHelper.getFormContentType());
            conn.setRequestProperty("Content-Length", String.valueOf(contentBytes.length));

            // Only the connect timeout, 30 seconds, is set here.
            conn.setConnectTimeout(30000);

            try
            {
                setCookies(conn);
                // Captured before connect, because HttpURLConnection will not return request
                // properties once connected; checkStatus receives them.
                requestHeaders = conn.getRequestProperties();
                conn.connect();

                os = conn.getOutputStream();
                StreamUtils.dumpStream(JavaNetHelper.BUFF_SIZE, contentIS, StreamUtils.IS_LOC.CLIENT,
                                       os, StreamUtils.OS_LOC.REMOTE, is);
                checkStatus(conn, requestHeaders);
                // Only a 200 reply whose content passes the check returns; any other status, or a
                // failed check, throws RemoteRequestException.
                switch (getStatusCode())
                {
                    case HttpURLConnection.HTTP_OK:
                        if (isRollbackReplyContentOk())
                            return;
                }
                throw new RemoteRequestException(this);
            }
            catch (IOException ioe)
            {
                // I/O errors while sending the body or reading the reply are reported as a server
                // failure.
                throw new RemoteServerFailException(this);
            }
        }
        catch (MalformedURLException mfue)
        {
            throw new RemoteServerFailException(this);
        }
        catch (IOException ioe)
        {
            // I/O errors from opening or setting up the connection are reported as a request
            // error.
            throw new RemoteRequestException(this);
        }
        finally
        {
            // Always releases the request and response streams, on success and on every exception.
            close();
        }
    }

    /**
     * Closes the streams used by this class.
     */
    private void close()
    {
        // Each field is cleared before it is closed, so a repeated call does not close the same
        // stream again; close errors are logged, not thrown.
        if (os != null)
        {
            OutputStream closeStream = os;
            os = null;

            try
            {
                closeStream.close();
            }
            catch (IOException ioe)
            {
                // log the error and then continue
                if (LOGGER.isErrorEnabled())
                    LOGGER.error("Error closing " + this + " output stream", ioe);
            }
        }

        if (is != null)
        {
            InputStream closeStream = is;
            is = null;

            try
            {
                closeStream.close();
            }
            catch (IOException ioe)
            {
                // log the error and then continue
                if (LOGGER.isErrorEnabled())
                    LOGGER.error("Error closing " + this + " input stream", ioe);
            }
        }
    }

    public String toString()
    {
        return NAME;
    }

    /**
     * Expects exactly one form part per ticket: one part too many stops reading and returns false
     * at once, and too few returns false after the reply ends. Parts not named
     * RESULT_ROLLBACK_SUCCESS are logged but still counted.
     */
    private boolean isRollbackReplyContentOk() throws IOException
    {
        int numExpectedResults = initTickets.length;

        String contentType = conn.getContentType();
        // The reply stream is also kept in is so close can release it.
        InputStream content = conn.getInputStream();
        is = content;
        FormDataInputStreamInterface fdi = FormDataInputStreamFactory.newInstance(content,
                                                                                  contentType);

        int numParts = 0;

        while (fdi.getNextFormData())
        {
            if (++numParts > numExpectedResults)
            {
                if (LOGGER.isErrorEnabled())
                    LOGGER.error("Got more results than we expected!");
                return false;
            }

            String name = fdi.getContentName();

            if (!"RESULT_ROLLBACK_SUCCESS".equals(name))
            {
                if (LOGGER.isErrorEnabled())
                    LOGGER.error("Unexpected form part: " + name);
            }
        }

        if (numParts < numExpectedResults)
        {
            if (LOGGER.isErrorEnabled())
                LOGGER.error("Didn't get all the results we expected!");
            return false;
        }

        return true;
    }

    protected Log getLogger()
    {
        return LOGGER;
    }

    /**
     * Indexed by form part position and holds the ticket index each part came from; perform fills
     * it.
     */
    private int[] formpartToTicketIndexMap = null;

    /**
     * A form part index of -1, or one past the end of the map, yields 0, so such errors are
     * attributed to the first ticket.
     */
    protected int adjustErrorIndex(int index)
    {
        if (index == -1) return 0;
        if (index >= formpartToTicketIndexMap.length) return 0;
        return formpartToTicketIndexMap[index];
    }
}
