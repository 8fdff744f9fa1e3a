package com.teamcenter.fms.servercache.cache;

import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.Log4JHelper;
import com.teamcenter.fms.servercache.WebHandlerHelper;
import com.teamcenter.fms.servercache.io.ClientStreamException;
import com.teamcenter.fms.servercache.io.DownloaderFactoryInterface;
import com.teamcenter.fms.servercache.io.DownloaderInterface;
import com.teamcenter.fms.servercache.io.RemoteRequestException;
import com.teamcenter.fms.servercache.io.RemoteServerFailException;
import com.teamcenter.fms.servercache.io.RemoteServerStreamException;
import com.teamcenter.fms.ticket.FSCTicketCommon;
import com.teamcenter.fms.util.SimpleRange;
import com.teamcenter.fms.util.formdata.FMSEncodingStream;
import com.teamcenter.mld.logging.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import org.mortbay.http.HttpResponse;

/**
 * This class is responsible for pulling the requested bytes (a content range or the
 * whole file) from a remote FSC. As the bytes are pulled in, they are streamed
 * directly to the client's specified output stream and are not saved to cache.
 */
public class SingleRouteNoCacheHoleDownloader
{
    /**
     * The logger is named after this class; log lines from the loop below are tagged "ncw".
     */
    private static final Log LOGGER = Log4JHelper.getLogger(SingleRouteNoCacheHoleDownloader.class);

    private SimpleRange initContentRange;
    private FSCTicketCommon initTicket;
    private HttpResponse initResponse;
    private String initDeadLinks;
    private boolean initIsHead;
    private String initClientTextEncoding;
    private String initClientTextLineTerm;
    /**
     * Exactly one output target is used: the response when set, otherwise this stream; init
     * rejects the case where both are null.
     */
    private OutputStream initContentStream; //non-null if initResponse is null
    private boolean doCompress;

    private DownloaderInterface downloader;

    // complete file length - used for http response
    private long fileLength = -1;

    //stream that contains the content
    private InputStream downloadContentStream;

    /**
     * Shared by every instance and must be set before init is called, or init fails with a
     * NullPointerException.
     */
    private static DownloaderFactoryInterface downloaderFactory;

    public static void setDownloaderFactory(DownloaderFactoryInterface factory)
    {
        downloaderFactory = factory;
    }

    public SingleRouteNoCacheHoleDownloader()
    {
        //do nothing, init must be called separately
    }

    /**
     * A SingleRouteNoCacheHoleDownloader turns around and serves a request directly to 
     * the outputstream or HttpResponse; they must not both be null
     * @param aroute the remaining list of addresses to fsc servers in path.
     * @param aticket the readticket for the request
     * @param deadLinks the value for the X-Route-Dead-Links header, or null
     * @param arange the content range indicating what part of the file is pulled, or null for the whole file.
     * @param clientStream used if aresp is null (for chaining to another stream) 
     * @param clientEncoding the client requested encoding to be used
     * @param clientLineTerm the client requested line ending to be used
     * @param aresp The httpResponse object to write headers to.  If null, we assume that
     *              an outputstream has been provided in the clientStream variable and we
     *              will not be compressing, attaching range headers or calculating content 
     *              lengths.
     * @param bHead whether or not this is an HTTP HEAD request
     * @param fscReq the request context
     */
    public void init(List aroute, FSCTicketCommon aticket, String deadLinks, 
            SimpleRange arange, OutputStream clientStream, String clientEncoding,
            String clientLineTerm, HttpResponse aresp, boolean bHead, FSCRequestContext fscReq) throws 
            RemoteRequestException, RemoteServerFailException
    {
        // At least one output target is needed; processRequest writes to the response when present
        // and otherwise to this stream.
        if (clientStream == null && aresp == null)
        {
            throw new NullPointerException("both clientStream and aresp can not be null");
        }
        initTicket = aticket;
        initContentRange = arange;
        initDeadLinks = deadLinks;
        initContentStream = clientStream;
        initResponse = aresp;
        initIsHead = bHead;
        initClientTextEncoding = clientEncoding;
        initClientTextLineTerm = clientLineTerm;

        // The next hop is resolved from the remaining route before a downloader is made for it.
        String urlStr = fscReq.getRouterManager().getRouteHelper().getNextFSCAddress(aroute);
        
        if (initContentRange != null)
        {
            // The range size is passed so the factory can pick a downloader suited to a partial
            // pull.
            this.downloader = downloaderFactory.getDownloader(initContentRange.size(), 
                                                              aroute, aticket, initIsHead, fscReq);
            downloadContentStream = downloader.init(urlStr, aroute, aticket, initContentRange, 
                              fscReq.requestedPolicy, fscReq.getCurrentSubordinateAudit().getTID());
            fileLength = downloader.fileLength();
            // Clamps the range end to the last byte of the remote file, so a request past the end
            // serves only what exists. For example, a range of 0-999 on a 500 byte file becomes
            // 0-499, and a start past the end leaves a size of zero or less, which processRequest
            // answers with 416.
            initContentRange.setMax(Math.min(initContentRange.getMax(), fileLength-1));
        }
        else
        {
            // A size of -1 asks the factory for a whole file downloader.
            this.downloader = downloaderFactory.getDownloader(-1, aroute, aticket, initIsHead, 
                                                              fscReq);
            downloadContentStream = downloader.init(urlStr, aroute, aticket, null, 
                              fscReq.requestedPolicy, fscReq.getCurrentSubordinateAudit().getTID());
            fileLength = downloader.fileLength();
        }

        if (initResponse == null)
        {
            // Chained output goes to another stream that expects raw bytes, so it is never
            // compressed.
            doCompress = false;
        }
        else //will write to response if initResponse != null, check to compress
        {
            final String acceptEncoding = fscReq.getRequest().getField("Accept-Encoding");
            // The length passed here is the whole file length even for range requests; compression
            // is only applied to the whole file branches below.
            doCompress = fscReq.useOutputCompression(acceptEncoding, initTicket, fileLength);
        }
    }

    /**
     * Processes the request and outputs to initResponse response
     * or chains the output to the initContentStream. We
     * do not cache this content at all.
     * @throws RemoteServerStreamException if the remote stream throws an exception 
     * @throws ClientStreamException if the client stream throws an exception 
     */
    public void processRequest() throws RemoteServerStreamException,
                                        ClientStreamException
    {
        //pointer points to output stream to write body to:
        OutputStream out = null; //must be defined for response or stream chaining
        GZIPOutputStream gzout = null; //used only for initResponse != null and doCompress
        // Bytes still to copy: the clamped range size, or the full file length when no range was
        // given.
        long total;
        if (initContentRange != null)
        {
            total = initContentRange.size();
        }
        else
        {
            total = fileLength;
        }
        FMSEncodingStream fes = null; //used only for initResponse != null and text conversion needed

        //used only for initResponse != null:
        if (initResponse != null)     //were writing to the HttpResponse
        {
            if (initDeadLinks != null)
            {
                initResponse.setField("X-Route-Dead-Links", initDeadLinks);
            }

            //attach Content-range header
            if (initContentRange != null)
            {
                if (total <= 0)
                {
                    //return 416 error:
                    initResponse.setField("Content-Range", 
                        "bytes */" + fileLength);
                    FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_INVALID_RANGE;
                    WebHandlerHelper.generateAndSendError(initResponse, specificErrorInfo,
                        specificErrorInfo.getLocalizableMsg(initContentRange.asRangeHeaderField()));

                    String logmsg = "Invalid trimmed range '" + 
                            initContentRange.asRangeHeaderField() + 
                            "' for cached file of size " + fileLength;
                    if (LOGGER.isError()) {LOGGER.error(logmsg);}
                    return;
                }
                // A HEAD request on a range gets only the headers, with status 200 rather than
                // 206, and no body.
                if (initIsHead)
                {
                    initResponse.setStatus(200);
                    initResponse.setField("Content-Range", 
                        initContentRange.asContentRangeHeaderField(fileLength));
                    initResponse.setField("Content-Length", 
                        String.valueOf(initContentRange.size())); 
                    return;
                }
                else
                {
                    // Range replies are never compressed or text-transformed, so Content-Length
                    // can state the exact range size.
                    initResponse.setStatus(206);
                               
                    initResponse.setField("Content-Length", 
                                Long.toString(initContentRange.size())); 

                    initResponse.setField("Content-Range", 
                                 initContentRange.asContentRangeHeaderField(fileLength));

                    if (LOGGER.isDebug())
                    {
                        String logmsg = "206 - reply Content-Length: " 
                            + Long.toString(initContentRange.size()) +
                            " Content-Range: " 
                            + initContentRange.asContentRangeHeaderField(fileLength);
                        LOGGER.debug(logmsg);
                    }
                    out = initResponse.getOutputStream();
                }
            }
            else //no range
            {
                //if text nonbinary file, and text transformations are wanted, use special routine:
                if (initTicket.isText() && initClientTextLineTerm != null)
                {
                    //fsc must respond with No Content for a zero length file
                    if (fileLength == 0)
                    {
                        initResponse.setStatus(204);
                        initResponse.setField("Content-Length", 
                                "0");
                        if (LOGGER.isDebug())
                        {
                            String logmsg = "204 - reply No Content";
                            LOGGER.debug(logmsg);
                        }
                        // Returning here skips the copy loop, so nothing at all is read from the
                        // remote stream.
                        return;
                    }
                        
                    //note: if compression is wanted, use the compression stream.
                    // Unlike the range request cases, don't compress random 
                    // access http 1.1 Range requests.
                    OutputStream o = null;
                    // This branch is reached even for HEAD requests; only the copy loop is skipped
                    // then, so headers are set but no body is written.
                    if (doCompress)
                    {
                        try
                        {
                            initResponse.setStatus(200);
                            initResponse.setField("Content-Encoding", 
                                                  "gzip");
                            //note, since we don't know the length of the transformed file, we
                            //will be using chunk encoding:
                            gzout = new GZIPOutputStream(initResponse.getOutputStream(), 
                                                         FSCConstants.getBuffSize());
                            o = gzout;
                            if (LOGGER.isDebug()) 
                            {
                                String logmsg = "200 - reply gzip, chunk encoding approx: " + 
                                    Long.toString(fileLength);
                                LOGGER.debug(logmsg);
                            }
                        }
                        catch (IOException e)
                        {
                            throw new ClientStreamException(e);
                        }
                    }
                    else //ok now not compressing
                    {
                        initResponse.setStatus(200);
                        o = initResponse.getOutputStream();
                        if (LOGGER.isDebug())
                        {
                            String logmsg = "200 - reply chunk encoding approx: " + 
                                Long.toString(fileLength);
                            LOGGER.debug(logmsg);
                        }
                    }

                    //use a special text transformation encoding stream
                    if (initTicket.isTextNormalizedForTransport())
                    {
                        // Normalized text is converted from the transport encoding to the client's
                        // encoding as well as having its line endings changed.
                        fes = new FMSEncodingStream(
                            o, initTicket.getTextNormalizedEncoding(),
                            initClientTextEncoding, initClientTextLineTerm);
                    }
                    else
                    {
                        //just need to worry about converting the text line endings for client:
                        fes = new FMSEncodingStream(
                            o, null, null, initClientTextLineTerm);
                    }
                    // The stack is text conversion, then optional gzip, then the response stream;
                    // fes and gzout are flushed and finished in the finally block below.
                    out = fes;
                }
                else
                {
                    // A HEAD request reports the raw file length without opening any output
                    // stream.
                    if (initIsHead)
                    {
                        initResponse.setStatus(200);
                        initResponse.setField("Content-Length", 
                                String.valueOf(fileLength)); 
                        return;
                    }
                    else if (fileLength == 0) //fsc must respond with No Content for a zero length file
                    {
                        initResponse.setStatus(204);
                        initResponse.setField("Content-Length", 
                                String.valueOf(fileLength));
                        if (LOGGER.isDebug())
                        {
                            String logmsg = "204 - reply No Content";
                            LOGGER.debug(logmsg);
                        }
                        return;
                    }
                    
                    //else we're not doing the text transformations, but are still
                    // compressing:
                    if (doCompress)
                    {
                        try
                        {
                            initResponse.setStatus(200);
                            initResponse.setField("Content-Encoding", 
                                                  "gzip");

                            // Content-Length cannot state the compressed size, so the uncompressed
                            // length goes in this custom header instead.
                            initResponse.setField("X-FSC-Identity-Length",
                                                  String.valueOf(fileLength));

                            gzout = new GZIPOutputStream(initResponse.getOutputStream(), 
                                                         FSCConstants.getBuffSize());
                            out = gzout;
                            if (LOGGER.isDebug()) 
                            {
                                String logmsg = "200 - reply gzip, identity length: " + 
                                    Long.toString(fileLength);
                                LOGGER.debug(logmsg);
                            }
                        }
                        catch (IOException e)
                        {
                                throw new ClientStreamException(e);
                        }
                    }
                    else
                    {
                        //straight up non text, non chunked transmission, neither
                        //compressing or transforming:
                        initResponse.setStatus(200);
                        initResponse.setField("Content-Length", 
                                String.valueOf(fileLength));

                        out = initResponse.getOutputStream();
                        if (LOGGER.isDebug())
                        {
                            String logmsg = "200 - reply Content-Length: " + Long.toString(fileLength);
                            LOGGER.debug(logmsg);
                        }
                    }
                }
            }
        }
        else //else chain out to another cache:
        {
            String logmsg = null;
            if (LOGGER.isDebug())
            {
                if (initContentRange != null)
                {
                    logmsg = "chained cache dl. [ " + 
                             "Content-Range: " + 
                             initContentRange.asContentRangeHeaderField(fileLength) + "]";
                }
                else
                {
                    logmsg = "chained cache dl. [ whole file ]";
                }
                LOGGER.debug(logmsg);
            }
            // A chained stream receives the bytes with no headers, no compression and no text
            // conversion.
            out = initContentStream;  //chain it
        }

        //Only copy back the stream if:
        // not a HEAD request, and
        // range request was non zero len, or file was non zero len
        if (!initIsHead && total > 0)
        {
            //create a copy buffer for copying back bytes from remote server
            byte buff[] = new byte[FSCConstants.getBuffSize()];
            int bytesRead=0;
            long bytesThisLoop=0;
            try
            {
                while (total > 0)
                {
                    // The cast is safe because the value is capped by the buffer length, which is
                    // an int.
                    bytesThisLoop = (int)Math.min(buff.length, total); //min of buffer size and total
                    try
                    {
                        // A read may return fewer bytes than asked for; the loop keeps going until
                        // total reaches zero.
                        bytesRead = downloadContentStream.read(buff, 0, (int)bytesThisLoop);

                        if (LOGGER.isDebug())
                        {
                            String logmsg = "is.read(buff, 0, " + bytesThisLoop + ") read= " + bytesRead;
                            LOGGER.debug(logmsg);
                        }
                        // The remote side promised total bytes, so an early end of stream is an
                        // error, not a normal finish.
                        if (bytesRead == -1)
                        {
                            if (LOGGER.isWarn()) 
                            {
                                LOGGER.warn(
                                       "Unexpected EOF reading remote content stream.");
                            }
                            throw new RemoteServerStreamException("Unexpected EOF");
                        }
                    }
                    catch (IOException e)
                    {
                        throw new RemoteServerStreamException(e);
                    }

                    try
                    {
                        out.write(buff, 0, bytesRead);
                        if (LOGGER.isDebug())
                        {
                            String logmsg = "ncw out.write(buff, 0, " + bytesRead + ")";
                            LOGGER.debug(logmsg);
                        }
                    }
                    catch (IOException e)
                    {
                        throw new ClientStreamException(e);
                    }

                    total -= bytesRead;
                }
            }
            finally //compression, text conversion
            {
                if (fes != null)
                {
                    try
                    {
                        // The text stream is flushed first because it writes through to gzout,
                        // which must receive everything before finish writes its trailer.
                        fes.flush();
                        fes = null;
                    }
                    catch (IOException e)
                    {
                        if (LOGGER.isError())
                        {
                            LOGGER.error(
                                "IOException during text stream flush, Guid: " + 
                                initTicket.getFileGUID(), e);
                        }
                    }
                }
                if (gzout != null) //gzip encoded chunk encoded response
                {
                    try
                    { 
                       // finish writes the gzip trailer without closing the response stream
                       // underneath it.
                       gzout.finish();
                       gzout = null;
                    }
                    catch (IOException e)
                    {
                        if (LOGGER.isError())
                        {
                            LOGGER.error(
                                    "IOException during gzipStream finish.", e);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns -1 until init has run; afterwards it holds the length reported by the downloader.
     */
    public long getFileLength()
    {
        return fileLength;
    }

    /**
     * Releases the downloader; this is safe to call even if init failed before a downloader was
     * made.
     */
    public void close ()
    {
        if (downloader != null)
        {
            downloader.close();
        }
    }
}
