/*
 * Serves one ticketed file download from one of three sources, chosen by which cache streams the
 * constructor received. A cache read stream means the file is already cached; a write stream alone
 * means a network fetch that also fills the cache; no stream means a plain network fetch. One of
 * the two init methods must run before processRequest. The HTTP init parses the Range and
 * dead-links headers and can send an error reply itself; the other init targets a caller's output
 * stream. processRequest dispatches to a source, and its finally block calls cleanup on any write
 * stream and close on any read stream.
 */
package com.teamcenter.fms.servercache.handlers;

import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.FSCRoutingException;
import com.teamcenter.fms.servercache.Log4JHelper;
import com.teamcenter.fms.servercache.WebHandlerHelper;
import com.teamcenter.fms.servercache.io.ClientStreamException;
import com.teamcenter.fms.servercache.io.RemoteRequestException;
import com.teamcenter.fms.servercache.io.RemoteServerStreamException;
import com.teamcenter.fms.servercache.routing.AllRoutesFailedException;
import com.teamcenter.fms.servercache.wholefilecache.CacheAccessor;
import com.teamcenter.fms.servercache.wholefilecache.WholeFileCacheInputStream;
import com.teamcenter.fms.servercache.wholefilecache.WholeFileCacheOutputStream;
import com.teamcenter.fms.ticket.FSCTicketCommon;
import com.teamcenter.fms.util.SimpleRange;
import com.teamcenter.fms.util.formdata.FMSEncodingStream;
import com.teamcenter.mld.logging.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.text.ParseException;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import org.mortbay.http.HttpRequest;
import org.mortbay.http.HttpResponse;

/**
 * Serves a file download from the whole file cache when the file is cached,
 * otherwise fetches it over the network, populating the cache where a cache
 * write stream is available.
 */
public class WholeFileCacheHandler implements InterfaceCacheHandler {
    private static final Log LOGGER = Log4JHelper.getLogger(WholeFileCacheHandler.class);
    /**
     * Request context. It supplies the router manager used for the multisite-hop check and the
     * original request whose Accept-Encoding header drives the gzip decision.
     */
    private        final FSCRequestContext            initFscReq;
    /**
     * Whether this is null decides the path in processRequest: a non-null read stream means the
     * file is served from the cache.
     */
    private        final WholeFileCacheInputStream    cacheReadStream;
    /**
     * Used alone when the file is not yet cached. A cached read path may also carry one, which is
     * closed after a successful copy.
     */
    private        final WholeFileCacheOutputStream   cacheWriteStream;
    // caller init'd  
    private               OutputStream               initContentStream;

    /**
     * Route handed unchanged to the network handlers and to the multisite-hop check; may be null,
     * in which case no hop check is made.
     */
    private               List<String>          initRequestedRoute;
    private               FSCTicketCommon            initTicket;
    /**
     * Raw X-Route-Dead-Links header value. It is echoed back on cached replies and passed to the
     * fill handler.
     */
    private               String                     initDeadLinks;
    /**
     * Null when no range was requested. accessFromCacheStream trims its end to the file size in
     * place.
     */
    private               SimpleRange                initContentRange;
    // client request init'd
    private               HttpRequest                initRequest;
    /**
     * Non-null only after the HTTP init. accessFromCacheStream uses this to choose between
     * building an HTTP reply and writing to initContentStream.
     */
    private               HttpResponse               initResponse;
    private               String                     initClientTextEncoding;
    private               String                     initClientTextLineTerm;
    private               boolean                    initIsHead;
    // ticket & continuing ops
    private               String                     guid;
    /**
     * Counts bytes copied from the cache to the client; reported in the info log as the hit count.
     */
    private               long                       cacheHitBytes;


    /**
     * Don't allow this handler to be made with a no-arg constructor - the config
     * is required.
     */
    @SuppressWarnings("unused")
    private WholeFileCacheHandler() {
        // Always throws, so no handler exists without a request context and cache streams.
        throw new UnsupportedOperationException();
    }


    /**
     * Either stream taken from the accessor may be null; which ones are present selects the
     * processing path in processRequest.
     */
    protected WholeFileCacheHandler(final CacheAccessor accessor, final FSCRequestContext conf) {
        this.cacheReadStream  = accessor.getReadStream();
        this.cacheWriteStream = accessor.getWriteStream();
        this.initFscReq       = conf;
    }


    /**
     * Same as the accessor form, but with the streams supplied directly.
     */
    protected WholeFileCacheHandler(final WholeFileCacheInputStream readStream, final WholeFileCacheOutputStream writeStream, final FSCRequestContext conf) {
        this.cacheReadStream  = readStream;
        this.cacheWriteStream = writeStream;
        this.initFscReq       = conf;
    }


    /**
     * Initialize the handler for processing based on an HTTP request.
     *
     */
    @Override
    public FSCErrorInfo init(final List<String>  requestedRoute,
                                   final FSCTicketCommon   ticket,
                                   final String            clientEncoding,
                                   final String            clientLineTerm,
                                   final HttpRequest       request,
                                   final HttpResponse      response) {
        // range validation 
        SimpleRange tempRange = null;
        String      tempDeadLinksHeader = null;
        // A missing Range header leaves tempRange null, which the later steps treat as a
        // whole-file request.
        final String headerStr = request.getField("Range");
        if (headerStr != null) {
            try {
                tempRange = WebHandlerHelper.parseRange(headerStr);
            }
            catch (final ParseException doh) {
                // The parser's message is set as a header before the error reply is generated, so
                // it goes out with that reply.
                response.setField("X-Range-Parse-Error", doh.getMessage());
                final FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_RANGE_PARSE_ERROR;
                WebHandlerHelper.generateAndSendError(response, specificErrorInfo, specificErrorInfo.getLocalizableMsg(headerStr));
                final String logmsg = "Range parse error: "+ doh.getMessage();
                if (LOGGER.isError()) {
                    LOGGER.error(logmsg);
                }
                // An early error return must abort the write stream and close the read stream so
                // the cache entry is not left reserved or open; the same holds for the other error
                // returns below.
                cleanupCacheWriteStream();
                closeCacheReadStream();
                return specificErrorInfo;
            }
        }
        // Null when the header is absent. A non-null value is later copied back onto cached
        // replies and passed to the fill handler.
        tempDeadLinksHeader = request.getField("X-Route-Dead-Links");
        // do the init
        this.initRequestedRoute  = requestedRoute;
        this.initTicket          = ticket;
        // The HTTP path writes to the response, so no separate content stream is kept.
        this.initContentStream   = null;
        this.initContentRange    = tempRange;
        this.initDeadLinks       = tempDeadLinksHeader;
        this.initRequest         = request;
        this.initResponse        = response;
        // String.equals is case-sensitive, so only the exact method name "HEAD" marks a
        // header-only request.
        this.initIsHead          = "HEAD".equals(request.getMethod());
        this.initClientTextEncoding = clientEncoding;
        this.initClientTextLineTerm = clientLineTerm;
        // The GUID is used only to tag log messages.
        this.guid                = ticket.getFileGUID();
        // special case - text browser dl error checking
        if (    this.initTicket.isText()  &&  clientLineTerm != null) {
            if (this.initContentRange != null) {
                WebHandlerHelper.generateAndSendError(response, FSCConstants.ERROR_GET_RANGE_BROWSER_TEXT_NOT_SUPPORTED_0);
                final String logmsg = "Range request not allowed for browser text download";
                if (LOGGER.isError()) {
                    LOGGER.error(logmsg);
                }
                cleanupCacheWriteStream();
                closeCacheReadStream();
                return FSCConstants.ERROR_GET_RANGE_BROWSER_TEXT_NOT_SUPPORTED_0;
            }
            if (this.initIsHead) {
                WebHandlerHelper.generateAndSendError(response, FSCConstants.ERROR_HEAD_BROWSER_TEXT_NOT_SUPPORTED_0);
                final String logmsg = "HEAD request not allowed for browser text download";
                if (LOGGER.isError()) {
                    LOGGER.error(logmsg);
                }
                cleanupCacheWriteStream();
                closeCacheReadStream();
                return FSCConstants.ERROR_HEAD_BROWSER_TEXT_NOT_SUPPORTED_0;
            }
        }
        // Null signals success; the caller is then expected to call processRequest.
        return null;
    }


    /**
     * Initialize the handler for processing based on a customized entry point
     * that avoids HTTP.  This will handle a range request if one is set.
     *
     */
    @Override
    public void init(final List<String>  requestedRoute, 
                           final FSCTicketCommon   ticket,
                           final SimpleRange       range,
                           final OutputStream      contentStream) {
        // Non-HTTP entry: there is no response, so every byte goes to contentStream and no error
        // reply can be sent.
        this.initRequestedRoute  = requestedRoute;
        this.initTicket          = ticket; 
        this.initContentRange    = range;
        this.initContentStream   = contentStream;
        this.initDeadLinks       = null;
        this.initRequest         = null;
        this.initResponse        = null;
        // HEAD never applies without HTTP, so the copy loop always runs when bytes remain.
        this.initIsHead          = false;
        this.guid                = ticket.getFileGUID();
    }


    /**
     * The method required to do the handler work.
     *
     */
    @Override
    public FSCErrorInfo processRequest() throws AllRoutesFailedException, FSCRoutingException,
                                         ClientStreamException, RemoteServerStreamException,
                                         RemoteRequestException {
        // The read stream is checked first, so a cached file is served from the cache even when a
        // write stream is also present.
        try {
            if (this.cacheReadStream != null) {
                // read from the cached file (download)
                return accessFromCacheStream();
            }
            else if (this.cacheWriteStream != null) {
                return accessFromNetwork();
            }
            else {
                return accessWithNoCache();
            }
        }
        finally {
            // Runs on every path, including thrown exceptions, so a write stream left unclosed
            // after a failed or skipped fill is always aborted, and the read stream is closed
            // also when a reply (HEAD, empty file, error) copied nothing.
            cleanupCacheWriteStream();
            closeCacheReadStream();
        }
    }


    /**
     * Fetch the file from the network through a handler that also writes it to
     * the cache write stream.  Range requests are rejected here; HEAD requests
     * are not cached and go through the no-cache path.
     *
     */
    private FSCErrorInfo accessFromNetwork()
                 throws AllRoutesFailedException, FSCRoutingException, ClientStreamException,
                        RemoteRequestException, RemoteServerStreamException {
        // The fill handler is built per call and writes route data to both the client and the
        // cache write stream.
        final MultiRouteWholeFileCacheHandler wfch;
        FSCErrorInfo                          errorInfo;
        // Ranges are refused because the fill handler needs the whole file to populate the cache.
        if (this.initContentRange != null) {
            final String logmsg = "Range field found on whole file cache download.";
            WebHandlerHelper.generateAndSendError(this.initResponse, FSCConstants.ERROR_GENERAL_EXCEPTION_1, "Range field found on whole file cache download.");
            if (LOGGER.isError()) {
                LOGGER.error("Range field found on whole file cache download.");
            }
            return FSCConstants.ERROR_GENERAL_EXCEPTION_1;
        }
        if (this.initIsHead) {
            // special head case
            if (this.cacheWriteStream != null) {
                // the HEAD response is not cached, so release the cache entry now
                cleanupCacheWriteStream();
            }
            // HEAD goes through the no-cache path, which forwards the request without touching the
            // cache.
            return accessWithNoCache();
        }
        if (this.cacheWriteStream == null) {
            // cannot be cached
            return accessWithNoCache();
        }
        // Receives the cache write stream and the client targets (response or content stream)
        // together, so one network read serves the client and the cache.
        wfch = new MultiRouteWholeFileCacheHandler();
        errorInfo = wfch.init(this.initRequestedRoute,
                              this.initTicket, 
                              this.cacheWriteStream,
                              this.initDeadLinks,
                              this.initContentStream,
                              this.initClientTextEncoding,
                              this.initClientTextLineTerm,
                              this.initResponse,
                              this.initIsHead,
                              this.initFscReq);
        // An init failure is returned without processing; the finally block in processRequest then
        // calls cleanup on the write stream.
        if (errorInfo != null) {
            return errorInfo;
        }
        try {
            wfch.processRoutes();
            // HEAD requests returned earlier, so this is the normal download case. Calling close
            // here, after a complete fill, differs from the cleanup call used on failed or skipped
            // fills.
            if (!this.initIsHead) {
                // close the cache output
                closeCacheWriteStream();
            }
            return null;
        }
        catch (final RemoteRequestException rre) {
            // An error reply is sent only on the HTTP path; the chained path just rethrows.
            if (this.initResponse != null) {
                boolean didMultiSiteHop = false;
                if (this.initRequestedRoute != null) {
                    // The route helper reports whether the requested route crossed sites. When it
                    // did, the local dead links are left out of the error reply.
                    didMultiSiteHop = this.initFscReq.getRouterManager().getRouteHelper().didMultiSiteHop(this.initRequestedRoute);
                }
                // after a multisite hop the local dead links are not reported
                if (!didMultiSiteHop) {
                    WebHandlerHelper.generateAndSendError(this.initResponse, rre.getConnection(), this.initDeadLinks);
                }
                else {
                    WebHandlerHelper.generateAndSendError(this.initResponse, rre.getConnection(), null/*no local dead links*/);
                }
            }
            // Rethrown after the reply so the caller still sees the failure. processRequest's
            // finally then calls cleanup on the write stream, leaving the entry unfilled.
            throw rre;
        }
    }


    /**
     * Fetch the data over the network without using the cache.
     *
     */
    private FSCErrorInfo accessWithNoCache()
            throws AllRoutesFailedException, FSCRoutingException, ClientStreamException,
                   RemoteRequestException, RemoteServerStreamException {
        final MultiRouteRemoteReadHandler mrrrh;
        FSCErrorInfo                      errorInfo;
        // Plain multi-route read with no cache involvement; used for the HEAD case and when there
        // are no cache streams.
        mrrrh = new MultiRouteRemoteReadHandler();
        // The HTTP init gets the request and response. The non-HTTP init instead gets the range
        // and content stream directly, so the remote read honours the caller's range.
        if (this.initResponse != null) {
            errorInfo = mrrrh.init(this.initRequestedRoute, this.initTicket, this.initClientTextEncoding, 
                                   this.initClientTextLineTerm, this.initRequest, this.initResponse, this.initFscReq);
        }
        else {
            errorInfo = mrrrh.init(this.initRequestedRoute, this.initTicket, this.initContentRange, this.initContentStream, this.initFscReq);
        }
        // Init errors are returned to the caller without any route being tried.
        if (errorInfo != null) {
            return errorInfo;
        }
        try {
            mrrrh.processRoutes();
            return null;
        }
        catch (final RemoteRequestException rre) {
            // Same multisite dead-links rule as in accessFromNetwork: dead links are omitted from
            // the error reply after a hop.
            if (this.initResponse != null) {
                boolean didMultiSiteHop = false;
                if (this.initRequestedRoute != null){
                    didMultiSiteHop = this.initFscReq.getRouterManager().getRouteHelper().didMultiSiteHop(this.initRequestedRoute);
                }
                if (!didMultiSiteHop) {
                    WebHandlerHelper.generateAndSendError(this.initResponse, rre.getConnection(), this.initDeadLinks);
                }
                else {
                    WebHandlerHelper.generateAndSendError(this.initResponse, rre.getConnection(), null);
                }
            }
            throw rre;
        }
    }


    /**
     * Read the bytes of the file known to be cached from the cache.  If this 
     * is a range request specified bytes only will be read and returned, otherwise 
     * the entire file contents are returned.
     * 
     */
    private FSCErrorInfo accessFromCacheStream() throws ClientStreamException, RemoteServerStreamException {
        // we are reading from the cache so we know the file is already cached.  Simple stream sends the file out.
        long                     fileLength  = -1;
        long                     input_index = 0;
        long                     toTransfer;
        long                     maxChunkLength;
        OutputStream             outputStream;
        FMSEncodingStream        textStream  = null;
        GZIPOutputStream         gzipStream  = null;
        // The recorded cache size bounds the range and sets the reply length.
        fileLength = this.cacheReadStream.getFileSize();
        if (this.initContentRange != null) {
            input_index   = this.initContentRange.getMin();
            // Clamps the range end to the last byte of the file. For example, a 1000-byte file
            // requested with end 1999 is trimmed to end 999. This changes the shared range object,
            // so later header values use the trimmed end.
            this.initContentRange.setMax(Math.min(this.initContentRange.getMax(), (fileLength - 1)));
            maxChunkLength = this.initContentRange.size();
        }
        else {
            // A whole-file copy covers the full size. A zero-length file gives 0, which skips the
            // copy loop.
            maxChunkLength = fileLength;
        }
        // output the header
        if (this.initResponse != null) {
            // out-of-band dead links report 
            if (this.initDeadLinks != null) {
                this.initResponse.setField("X-Route-Dead-Links", this.initDeadLinks);
            }
            if (this.initContentRange != null) {
                if (maxChunkLength <= 0) {
                    this.initResponse.setField("Content-Range", "bytes */" + fileLength);
                    final FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_INVALID_RANGE;
                    WebHandlerHelper.generateAndSendError(this.initResponse, specificErrorInfo, specificErrorInfo.getLocalizableMsg(this.initContentRange.asRangeHeaderField()));
                    final String logmsg = "Invalid trimmed range '"+ this.initContentRange.asRangeHeaderField() +"' for cached file of size "+ fileLength;
                    if (LOGGER.isError()) {
                        LOGGER.error(logmsg);
                    }
                    return specificErrorInfo;
                }
                // A HEAD request with a range gets status 200 and the range headers, and returns
                // before any skip or copy.
                if (this.initIsHead) {
                    this.initResponse.setStatus(200);
                    this.initResponse.setField("Content-Range", this.initContentRange.asContentRangeHeaderField(fileLength));
                    this.initResponse.setField("Content-Length", String.valueOf(this.initContentRange.size()));
                    return null;
                }
                // Status 206, with Content-Length set to the trimmed range size and Content-Range
                // built against the full file length.
                this.initResponse.setStatus(206);
                this.initResponse.setField("Content-Length", Long.toString(this.initContentRange.size()));
                this.initResponse.setField("Content-Range", this.initContentRange.asContentRangeHeaderField(fileLength));
                if (LOGGER.isDebug()) {
                    final String logmsg = "206 - reply Content-Length: "+ Long.toString(this.initContentRange.size()) +
                                          " Content-Range: "+ this.initContentRange.asContentRangeHeaderField(fileLength);
                    LOGGER.debug(logmsg);
                }
                outputStream = this.initResponse.getOutputStream();
                // advance the bytes to the start of the range
                try {
                    // InputStream.skip may skip fewer bytes than asked, so the loop repeats until
                    // the range start is reached. For example, skipping to 5000 might take 4096
                    // and then 904. A result of zero or less is turned into an IOException so the
                    // loop cannot spin forever.
                    long bytesSkipped = 0L;
                    while (bytesSkipped < input_index) {
                        long skipped = this.cacheReadStream.skip(input_index - bytesSkipped);
                        if (skipped <= 0) {
                            throw new IOException("skip("+ bytesSkipped +","+ (input_index - bytesSkipped) +")="+ skipped);
                        }
                        bytesSkipped += skipped;
                    }
                }
                catch (final IOException ioe) {
                    if (LOGGER.isError()) {
                        LOGGER.error("Unexpected error skipping bytes from whole file cache GUID "+ this.guid +":\n", ioe);
                    }
                    // A skip failure is reported as a stream error on the server side, apart from
                    // the client write errors raised by the copy loop.
                    throw new RemoteServerStreamException(ioe);
                }
            }
            else if (this.initTicket.isText()  &&  this.initClientTextLineTerm != null) {
                // An empty text file gets 204 No Content instead of an empty conversion stream.
                if (fileLength == 0) {
                    this.initResponse.setStatus(204);
                    this.initResponse.setField("Content-Length", "0");
                    if (LOGGER.isDebug()) {
                        final String logmsg = "204 - reply No Content";
                        LOGGER.debug(logmsg);
                    }
                    return null;
                }
                // Accept-Encoding is read from the context's request, not from initRequest.
                final String acceptEncoding = this.initFscReq.getRequest().getField("Accept-Encoding");
                final OutputStream tempStream;
                // The context decides compression from the client's Accept-Encoding, the ticket
                // and the file length. Neither branch sets Content-Length, because the converted
                // output length is not known in advance.
                if (this.initFscReq.useOutputCompression(acceptEncoding, this.initTicket, fileLength)) {
                    try {
                        this.initResponse.setStatus(200);
                        this.initResponse.setField("Content-Encoding", "gzip");
                        gzipStream  = new GZIPOutputStream(this.initResponse.getOutputStream(), FSCConstants.getBuffSize());
                        tempStream  = gzipStream;
                        if (LOGGER.isDebug()) {
                            final String logmsg = "200 - reply gzip, chunk encoding approx: "+ Long.toString(fileLength);
                            LOGGER.debug(logmsg);
                        }
                    }
                    catch (final IOException ioe) {
                        throw new ClientStreamException(ioe);
                    }
                }
                else {
                    this.initResponse.setStatus(200);
                    tempStream = this.initResponse.getOutputStream();
                    if (LOGGER.isDebug()) {
                        final String logmsg = "200 - reply chunk encoding approx: "+ Long.toString(fileLength);
                        LOGGER.debug(logmsg);
                    }
                }
                // Normalised text is re-encoded from the ticket's normalised encoding to the
                // client's encoding and line terminator. Otherwise the null encodings leave the
                // characters as they are, and only line terminators are converted.
                if (this.initTicket.isTextNormalizedForTransport()) {
                    textStream = new FMSEncodingStream(tempStream, this.initTicket.getTextNormalizedEncoding(),
                                                       this.initClientTextEncoding, this.initClientTextLineTerm);
                }
                else {
                    textStream = new FMSEncodingStream(tempStream, null, null, this.initClientTextLineTerm);
                }
                // The stream chain is text conversion, then optional gzip, then the response, so
                // bytes are converted before they are compressed.
                outputStream = textStream;
            }
            else {
                // whole file request
                if (this.initIsHead) {
                    // A whole-file HEAD request gets 200 with the cached size as Content-Length
                    // and no body.
                    this.initResponse.setStatus(200);
                    this.initResponse.setField("Content-Length", Long.toString(fileLength));
                    return null;
                }
                // An empty file gets 204 No Content instead of 200 with a zero-byte body.
                if (fileLength == 0) {
                    this.initResponse.setStatus(204);
                    this.initResponse.setField("Content-Length", "0");
                    if (LOGGER.isDebug()) {
                        final String logmsg = "204 - reply No Content";
                        LOGGER.debug(logmsg);
                    }
                    return null;
                }
                final String acceptEncoding = this.initFscReq.getRequest().getField("Accept-Encoding");
                if (this.initFscReq.useOutputCompression(acceptEncoding, this.initTicket, fileLength)) {
                    try {
                        this.initResponse.setStatus(200);
                        this.initResponse.setField("Content-Encoding", "gzip");
                        // With gzip no Content-Length is sent, so this header carries the
                        // uncompressed size instead.
                        this.initResponse.setField("X-FSC-Identity-Length", String.valueOf(fileLength));
                        gzipStream   = new GZIPOutputStream(this.initResponse.getOutputStream(), FSCConstants.getBuffSize());
                        outputStream = gzipStream;
                        if (LOGGER.isDebug()) {
                            final String logmsg = "200 - reply gzip, identity length: "+ Long.toString(fileLength);
                            LOGGER.debug(logmsg);
                        }
                    }
                    catch (final IOException ioe) {
                        throw new ClientStreamException(ioe);
                    }
                }
                else {    
                    this.initResponse.setStatus(200);
                    // Uncompressed replies declare the exact cached size, which matches the bytes
                    // the copy loop writes.
                    this.initResponse.setField("Content-Length", String.valueOf(fileLength));
                    outputStream = this.initResponse.getOutputStream();
                    if (LOGGER.isDebug()) {
                        final String logmsg = "200 - reply Content-Length: "+ Long.toString(fileLength);
                        LOGGER.debug(logmsg);
                    }
                }
            }
        }
        else {
            // chained cache download
            if (LOGGER.isDebug()) {
                final String logmsg;
                if (this.initContentRange != null) {
                    logmsg = "chained cache dl. [ Content-Range: "+ this.initContentRange.asContentRangeHeaderField(fileLength) +"]";
                }
                else {
                    logmsg = "chained cache dl. [ whole file ]";
                }
                LOGGER.debug(logmsg);
            }
            // Chained downloads send no headers; the bytes go straight into the caller's stream,
            // and any range appears only in the debug log.
            outputStream = this.initContentStream;
        }
        // do the actual file copy 
        if (!this.initIsHead  &&  maxChunkLength > 0) {
            final byte[] buff = new byte[FSCConstants.getBuffSize()];
            int      read;
            try {
                while (maxChunkLength > 0) {
                    // Each read asks for at most one buffer. For example, 10000 bytes with a
                    // 4096-byte buffer are read as 4096, 4096 and 1808, and the int cast is
                    // bounded by the buffer length.
                    toTransfer = Math.min(buff.length, maxChunkLength);
                    read = this.cacheReadStream.read(buff, 0, (int)toTransfer);
                    // End of stream before maxChunkLength reaches zero means the cached file is
                    // shorter than its recorded size; this is treated as an IO failure.
                    if (read == -1) {
                        throw new IOException("Unexpected EOF");
                    }
                    this.cacheHitBytes += read;
                    outputStream.write(buff, 0, read);
                    if (LOGGER.isDebug()) {
                        final String logmsg = "wfcrw wholefile out.write(buff, 0, "+ read +")";
                        LOGGER.debug(logmsg);
                    }
                    maxChunkLength -= read;
                    input_index += read;
                }
                // Runs only after every byte was copied, so any write stream present alongside the
                // read stream is closed instead of cleaned up.
                closeCacheWriteStream();
            }
            catch (final IOException ioe) {
                // Read and write failures alike surface as client stream errors to
                // processRequest's caller.
                throw new ClientStreamException(ioe);
            }
            finally {
                // The text stream is flushed before gzip finish, so converted bytes still buffered
                // reach the compressor before the trailer is written. Failures here are only
                // logged, so they cannot replace an exception already being thrown.
                if (textStream != null) {
                    try {
                        textStream.flush();
                    }
                    catch (final IOException ioe) {
                        if (LOGGER.isError()) {
                            LOGGER.error("IOException during text stream flush, Guid: "+ this.guid, ioe);
                        }
                    }
                }
                if (gzipStream != null) {
                    // write the remaining compressed data and the gzip trailer
                    try {
                        // finish writes the remaining compressed data and the gzip trailer without
                        // closing the response stream underneath.
                        gzipStream.finish();
                    }
                    catch (final IOException ioe) {
                        if (LOGGER.isError()) {
                            LOGGER.error("IOException during gzipStream finish, Guid: "+ this.guid, ioe);
                        }
                    }
                }
                // The read stream is closed as soon as copying ends. processRequest's finally also
                // calls closeCacheReadStream.
                if (this.cacheReadStream != null) {
                    try {
                        this.cacheReadStream.close();
                    }
                    catch (final IOException ioe) {
                        if (LOGGER.isError()) {
                            LOGGER.error("IOException during readStream close, Guid: "+ this.guid, ioe);
                        }
                    }
                }
            }
            // Every byte came from the cache, so the miss count is always logged as 0 and the hit
            // rate as 100 percent.
            if (LOGGER.isInfo()) {
                final String logmsg;
                if (this.initContentRange != null) {
                    logmsg = "Guid: "+ this.guid +" range: "+ this.initContentRange.asRangeHeaderField()
                                        +", cacheHitBytes: "+ this.cacheHitBytes
                                        +", cacheMissBytes: 0" 
                                        +", % hit: 100";
                }
                else {
                    logmsg = "Guid: "+ this.guid +" whole file request"
                                        +", cacheHitBytes: "+ this.cacheHitBytes
                                        +", cacheMissBytes: 0" 
                                        +", % hit: 100";
                }
                LOGGER.info(logmsg);
            }
        }
        return null;
    }


    /**
     * Calls cleanup on the write stream, releasing an entry that was not completely filled. IO
     * errors are only logged, so this can run from finally blocks and error returns without
     * throwing.
     */
    private void cleanupCacheWriteStream() {
        if (this.cacheWriteStream != null) {
            try {
                this.cacheWriteStream.cleanup();
            }
            catch (final IOException ioe) {
                if (LOGGER.isError()) {
                    LOGGER.error("IOException during writeStream abort, Guid: "+ this.guid, ioe);
                }
            }
        }
    }


    /**
     * Used only after a complete transfer, as opposed to cleanupCacheWriteStream. IO errors are
     * logged and not rethrown.
     */
    private void closeCacheWriteStream() {
        if (this.cacheWriteStream != null) {
            try {
                this.cacheWriteStream.close();
            }
            catch (final IOException ioe) {
                if (LOGGER.isError()) {
                    LOGGER.error("IOException during writeStream close, Guid: "+ this.guid, ioe);
                }
            }
        }
    }


    /**
     * Releases the cache read stream. IO errors are only logged, like those of the write stream.
     */
    private void closeCacheReadStream() {
        if (this.cacheReadStream != null) {
            try {
                this.cacheReadStream.close();
            }
            catch (final IOException ioe) {
                if (LOGGER.isError()) {
                    LOGGER.error("IOException during readStream close, Guid: "+ this.guid, ioe);
                }
            }
        }
    }


    /**
     * Constructed by <code>getTestInfoAndAbort</code> method.
     * 
     */
    public final class TestInfo {
        /**
         * Snapshot taken at construction, before the streams are released, so it reflects what the
         * handler was built with.
         */
        private final boolean hadWriteStream;
        private final boolean hadReadStream;


        private TestInfo() {
            // Reads the enclosing handler's final stream fields.
            this.hadReadStream = WholeFileCacheHandler.this.cacheReadStream != null;
            this.hadWriteStream = WholeFileCacheHandler.this.cacheWriteStream != null;
        }


        public boolean getHadWriteStream() {
            return this.hadWriteStream;
        }


        public boolean getHadReadStream() {
            return this.hadReadStream;
        }
    }


    /**
     * This is an un-synchronized method, included only for support of testing
     * scenarios and must be used with care.<p>
     *
     * Records whether the handler had cache read and write streams, then aborts
     * the write stream and closes the read stream.
     *
     */
    public TestInfo getTestInfoAndAbort() {
        // this is an un-synchronized method - for testing use with care
        final TestInfo result = new TestInfo();
        // Called after the snapshot so the TestInfo result still shows which streams existed. The
        // write stream is cleaned up, not closed, so nothing is committed to the cache.
        cleanupCacheWriteStream();
        // Same close-and-log handling as closeCacheReadStream.
        if (this.cacheReadStream != null) {
            try {
                this.cacheReadStream.close();
            }
            catch (final IOException ioe) {
                if (LOGGER.isError()) {
                    LOGGER.error("IOException during readStream close, Guid: "+ this.guid, ioe);
                }
            }
        }
        return result;
    }
}
