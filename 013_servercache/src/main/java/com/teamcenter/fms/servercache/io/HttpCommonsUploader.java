/*
 * Sends a multipart POST to a remote FSC URL through a commons-httpclient client and turns every
 * outcome into a result or one of three checked exceptions. initPost must run before
 * processRequest or processBlockingRequest, because it builds the PostMethod and stores the route,
 * transfer objects and expected result names. Both process methods go through post and differ only
 * in which client the factory returns. On a success reply, checkStatus parses the form-data body
 * into the transfer objects. On an error reply, it records the error code, index, message and dead
 * links, relays the error to the incoming response when there is one, and throws; the getters
 * expose that state afterwards.
 */
package com.teamcenter.fms.servercache.io;

import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.Log4JHelper;
import com.teamcenter.fms.servercache.WebHandlerHelper;
import com.teamcenter.fms.servercache.handlers.FMSMultipartRequestEntity;
import com.teamcenter.fms.servercache.proxy.FMSStreamPart;
import com.teamcenter.fms.servercache.routing.FSCCommonRouter;
import com.teamcenter.fms.servercache.util.TransferObject;
import com.teamcenter.fms.util.formdata.FormDataInputStreamFactory;
import com.teamcenter.fms.util.formdata.FormDataInputStreamInterface;
import com.teamcenter.mld.logging.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.EntityEnclosingMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.mortbay.http.HttpResponse;

/**
 *This class is NOT threadsafe! use one per thread.
 */

public class HttpCommonsUploader implements UploaderInterface
{

    private static final Log LOGGER = Log4JHelper.getLogger(HttpCommonsUploader.class);

    /**
     * Fixed at construction and passed to DefaultHttpClientFactory each time post obtains a
     * client.
     */
    private final int timeout;
    private String fscUrlStr;
    private PostMethod postMethod;
    private List<String> route; // list of links
    private List<TransferObject> transferObjs;
    /**
     * Set only by checkStatus on an error reply; otherwise it keeps the int default 0.
     */
    private int fscErrorIndex;
    private int fscErrorCode;
    /**
     * Stays -1 until executeMethod returns, so getStatusCode reports -1 when the connection itself
     * failed.
     */
    private int httpStatus = -1;
    private String httpMessage = null;
    private String rawMessage = null;
    private HttpClient client;
    private String contentType;
    private InputStream content;
    /**
     * post appends the current link here when a send fails with nothing transmitted; checkStatus
     * replaces the value with the upstream X-Route-Dead-Links header when one is present.
     */
    private String deadLinks;
    private List<String> resultsParam;
    /**
     * Caps how many parts parseSimpleFormDataResults stores, and is also the highest index it
     * reads from transferObjs, so that list needs at least this many entries.
     */
    private int expectedResults;
    private HttpResponse resp;
    private FSCRequestContext fscReq;

    /**
     * Always throws, so an instance can only be made with a timeout.
     */
    private HttpCommonsUploader()
    {
        throw new UnsupportedOperationException();
    }

    /**
     * @param aDefaultTimeout timeout passed to the HTTP client factory
     */
    public HttpCommonsUploader(int aDefaultTimeout)
    {
        super();
        this.timeout = aDefaultTimeout;
    }

    public void initPut(String urlStr, List<String> aRoute, OutputStream outputStream, HttpResponse response, FSCRequestContext aFscReq)
    {
        // This uploader supports POST only; any PUT request fails here.
        throw new UnsupportedOperationException();
    }

    public void initPost(String urlStr, List<String> aRoute, List<TransferObject> transferObjects, List<String> aResultsParam,
            int aResults, HttpResponse response, FSCRequestContext aFscReq)
    {
        this.fscUrlStr = urlStr;
        this.route = aRoute;
        this.transferObjs = transferObjects;

        // Only the first transfer object is checked
        TransferObject to = transferObjects.get(0);
        // An empty list fails earlier, with IndexOutOfBoundsException from get(0). In both failure
        // cases the URL, route and list are already stored, but postMethod is never created.
        if (to == null)
        {
            throw new IllegalArgumentException();
        }
        this.resp = response;
        this.fscReq = aFscReq;
        this.resultsParam = aResultsParam;
        this.expectedResults = aResults;
        // Created last, so it exists only after validation passes; post, getMethod and checkStatus
        // all work on this object.
        this.postMethod = new PostMethod(this.fscUrlStr);
    }

    public void processRequest() throws RemoteServerStreamException, RemoteServerFailException, RemoteRequestException
    {
        this.post(false);
    }

    public void processBlockingRequest() throws RemoteServerStreamException, RemoteServerFailException, RemoteRequestException
    {
        this.post(true);
    }

    /**
     * Runs the prepared PostMethod and maps each outcome to one exception type. checkStatus raises
     * its own exceptions for non-success replies. An IOException becomes a stream exception if
     * data went out, or a server failure with a dead link otherwise. Any other exception becomes a
     * RemoteRequestException.
     */
    private void post(boolean isBlocking) throws RemoteServerStreamException, RemoteServerFailException, RemoteRequestException
    {
        try
        {
            if (isBlocking)
            {
                // The blocking client is used for processBlockingRequest; both variants receive
                // the same timeout.
                client = DefaultHttpClientFactory.getBlockingHttpClient(timeout);
            }
            else
            {
                client = DefaultHttpClientFactory.getHttpClient(timeout);
            }
            // executeMethod returns the HTTP status code. checkStatus then decides whether it is a
            // success and reads the body while the connection is still held.
            httpStatus = client.executeMethod(postMethod);
            checkStatus();
        }
        catch (IOException e)
        {
            // need to check if this stream had any data actually sent...
            // this could be funny due to buffering...
            FMSMultipartRequestEntity reqEntity = (FMSMultipartRequestEntity) this.postMethod.getRequestEntity();
            // If any FMSStreamPart reports data sent, the failure happened mid-transfer. It is
            // then thrown as a RemoteServerStreamException rather than as a down link that
            // RemoteServerFailException marks as worth another attempt. That exception is thrown
            // inside this handler, so the sibling catches below never see it.
            Part[] parts = reqEntity.getParts();
            for (int i = 0; i < parts.length; i++)
            {
                if (LOGGER.isDebug())
                {
                    LOGGER.debug("Part of multipart post: " + parts[i].toString());
                }

                if (parts[i] instanceof FMSStreamPart)
                {
                    FMSStreamPart sfp = (FMSStreamPart) parts[i];
                    if (sfp.hasDataBeenSent() == true)
                    {
                        // data has been sent, this is an exception worthy of remark...
                        if (LOGGER.isError())
                        {
                            LOGGER.error("Exception encountered. Connection failed - data sent", e);
                        }

                        throw new RemoteServerStreamException(e);
                    }
                }
            }

            // kill the connection and "pass it on up"
            if (LOGGER.isError())
            {
                LOGGER.error("Down link - no data sent ");
            }

            // No stream part had sent data, so the current link of this route is appended to
            // deadLinks before the failure is reported; getDeadLinks then returns the extended
            // list.
            this.deadLinks = FSCCommonRouter.appendLinkToHeader(this.fscReq.getRouterManager().getRouteHelper().getCurrentLinkID(this.route),
                    this.deadLinks);
            throw new RemoteServerFailException(this);
        }
        catch (RemoteServerFailException e)
        {
            // Rethrown unchanged; without these clauses the catch-all below would rewrap the
            // exceptions raised by checkStatus as RemoteRequestException.
            throw e;
        }
        catch (RemoteRequestException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            // Any remaining exception, for example a runtime failure inside the client, is
            // reported as a request error.
            throw new RemoteRequestException(this);
        }
        finally
        {
            // Runs on every path, after checkStatus has already parsed the body, which is why the
            // reply is read inside checkStatus and not left to the caller.
            if (null != this.postMethod)
            {
                this.postMethod.releaseConnection();
            }
        }
    }

    /**
     * Sorts httpStatus into three bands. A status below 200 or at 500 and above is a server
     * failure, for example 503. A status that fscHttpErrorTypes rejects succeeds only when it is
     * 200, 204 or 206; any other such status is a server failure. The remaining statuses are error
     * replies: their headers and message are recorded, and the method always ends by throwing.
     */
    private void checkStatus() throws RemoteServerFailException, RemoteRequestException
    {
        if (LOGGER.isDebug())
        {
            LOGGER.debug("HTTP status: " + httpStatus);
        }
        Header downLinksHeaderObj;

        if (httpStatus < 200 || httpStatus >= 500)
        {
            if (LOGGER.isError())
            {
                LOGGER.error("Post on route: " + route + "results in status: " + httpStatus + " but no exception");
            }
            throw new RemoteServerFailException(this);
        }

        if (!FSCConstants.fscHttpErrorTypes(httpStatus))
        {
            switch (httpStatus)
            {
            case HttpStatus.SC_OK:
            case HttpStatus.SC_NO_CONTENT:
            case HttpStatus.SC_PARTIAL_CONTENT:
                // The form-data parser is built from the Content-Type, so a success reply without
                // one, even a 204, becomes a RemoteRequestException.
                if (postMethod.getResponseHeader("Content-Type") != null)
                {
                    this.contentType = postMethod.getResponseHeader("Content-Type").getValue();
                }
                else
                {
                    if (LOGGER.isError())
                    {
                        LOGGER.error("No Content-Type reply from server.");
                    }
                    throw new RemoteRequestException(this);
                }
                if (LOGGER.isDebug())
                {
                    LOGGER.debug("Content-Type on reply: " + this.contentType);
                }
                try
                {
                    this.content = this.postMethod.getResponseBodyAsStream();
                    // The parsed count is discarded; a reply with fewer results than expected is
                    // only logged, not thrown.
                    this.parseSimpleFormDataResults();
                }
                catch (IOException e)
                {
                    // A failure while reading the reply body counts as a server failure, not a
                    // request error.
                    throw new RemoteServerFailException(this);
                }

                return;
            default:
                throw new RemoteServerFailException(this);
            }
        }

        fscErrorCode = WebHandlerHelper.getFSCErrorCodeFromHeader(postMethod, 0);
        fscErrorIndex = WebHandlerHelper.getFSCErrorIndexFromHeader(postMethod, -1);

        rawMessage = postMethod.getStatusText();
        try
        {
            // The status text is URL-decoded, so "Bad%20ticket" becomes "Bad ticket". A malformed
            // escape such as a lone "%" throws IllegalArgumentException and the raw text is kept.
            httpMessage = URLDecoder.decode(rawMessage, "UTF-8");
        }
        catch (UnsupportedEncodingException | IllegalArgumentException e)
        {
            if (LOGGER.isError())
            {
                LOGGER.error("Encoding error");
            }
            httpMessage = rawMessage;
        }

        if (LOGGER.isDebug())
        {
            LOGGER.debug("HttpCommonsUploader responding with...");
            LOGGER.debug("\t" + this.fscReq.localFSCID + "FSC HTTP CODE:" + httpStatus);
            LOGGER.debug("\t" + this.fscReq.localFSCID + "FSC ERROR CODE: " + fscErrorCode);
            LOGGER.debug("\t" + this.fscReq.localFSCID + "FSC ERROR INDEX: " + fscErrorIndex);
        }

        // The upstream header replaces any dead links this instance collected earlier; when it is
        // absent, the earlier value is kept.
        downLinksHeaderObj = postMethod.getResponseHeader("X-Route-Dead-Links");
        if (downLinksHeaderObj != null)
        {
            deadLinks = downLinksHeaderObj.getValue();
        }
        if (LOGGER.isDebug())
        {
            LOGGER.debug("Got upstream dead links - " + deadLinks);
        }

        // With no incoming response to relay to, the error is only reported through the exception
        // below.
        if (resp != null)
        {
            // When didMultiSiteHop is true for this route, the error is relayed without the
            // dead-links value; otherwise the upstream dead links travel back with it.
            if (this.fscReq.getRouterManager().getRouteHelper().didMultiSiteHop(this.route))
            {
                WebHandlerHelper.generateAndSendError(this.resp, httpStatus, fscErrorCode, fscErrorIndex, httpMessage, null);
            }
            else
            {
                WebHandlerHelper.generateAndSendError(this.resp, httpStatus, fscErrorCode, fscErrorIndex, httpMessage, deadLinks);
            }
        }

        // Only the all-links-down code is treated as a server failure; every other error code
        // becomes a RemoteRequestException.
        if (fscErrorCode == FSCConstants.ERROR_ALL_LINKS_DOWN_1.errorCode)
        {
            if (LOGGER.isDebug())
            {
                LOGGER.debug("ERROR_ALL_LINKS_DOWN_1 received");
            }
            throw new RemoteServerFailException(this);
        }

        throw new RemoteRequestException(this);
    }

    /**
     * Nothing to release here, because post already releases the connection in its finally block.
     */
    public void close()
    {
    }

    public String getDeadLinks()
    {
        return deadLinks;
    }

    public int getFscErrorCode()
    {
        return fscErrorCode;
    }

    public int getFscErrorIndex()
    {
        return fscErrorIndex;
    }

    public int getStatusCode()
    {
        return httpStatus;
    }

    public String getRawStatusMsg()
    {
        return this.rawMessage;
    }

    public String getStatusMsg()
    {
        return httpMessage;
    }

    public String getContentType()
    {
        return this.contentType;
    }

    /**
     * Reads the form-data parts of the reply in order. The n-th part whose name is in resultsParam
     * is stored on transferObjs.get(n), and its lines are joined with "\n" and no trailing
     * newline. Example: expectedResults 2, resultsParam [a, b], parts a, x, b gives a to object 0,
     * x logged and skipped, b to object 1, and a return of 2. Once the cap is reached, any further
     * part stops the loop.
     */
    private int parseSimpleFormDataResults() throws IOException
    {
        int results = 0;
        FormDataInputStreamInterface fdi = FormDataInputStreamFactory.newInstance(this.content, this.contentType);

        while (fdi.getNextFormData())
        {
            if (results < this.expectedResults)
            {
                String name = fdi.getContentName();
                if (this.resultsParam.contains(name))
                {
                    StringBuilder sb;
                    String aline = null;
                    int buffsize = 512;
                    sb = new StringBuilder(buffsize);
                    while ((aline = fdi.readLine()) != null)
                    {
                        if (sb.length() > 0)
                        {
                            sb.append("\n");
                        }
                        sb.append(aline);
                    }

                    TransferObject to = this.transferObjs.get(results);
                    to.setResultNameValue(name, sb.toString());
                    results++;
                }
                else
                {
                    if (LOGGER.isError())
                    {
                        LOGGER.error("Unexpected form part: " + name);
                    }
                }
            }
            else
            {
                if (LOGGER.isError())
                {
                    LOGGER.error("Got more results than we expected (" + results + "/" + this.expectedResults + ")");
                }
                break;
            }
        }

        if (results < this.expectedResults)
        {
            if (LOGGER.isError())
            {
                LOGGER.error("Did not get all the results we expected (" + results + "/" + this.expectedResults + ")");
            }
        }

        return results;
    }

    /**
     * Returns null before initPost. The failure path in post casts this method's request entity to
     * FMSMultipartRequestEntity.
     */
    public EntityEnclosingMethod getMethod()
    {
        return postMethod;
    }
}
