/*
 * Serves file downloads for tickets on cloud volumes, reading from a local server cache where
 * possible and fetching any missing bytes from the cloud dataset service (DssService). One of the
 * two init overloads must be called before processRequest. The HTTP overload captures a Jetty
 * request and response, and the chained overload captures a caller-supplied output stream and
 * leaves the response null. processRequest then takes one of two paths, chosen by whether the
 * whole-file cache is enabled. The segment path serves 16384-byte blocks from the read cache and
 * streams each hole from the cloud, which saves it back into the read cache. The whole-file path
 * either hands off to a read-and-populate handler on a cache hit, or streams the file from the
 * cloud through a tee into the whole-file cache.
 */
package com.teamcenter.fms.servercache.handlers;

import com.teamcenter.fms.config.CloudVolume;
import com.teamcenter.fms.config.ConfigurationException;
import com.teamcenter.fms.dss.DssService;
import com.teamcenter.fms.dss.model.DatasetOutput;
import com.teamcenter.fms.dss.model.DownloadInput;
import com.teamcenter.fms.fmscache.FMSCache;
import com.teamcenter.fms.servercache.FMSCloudServiceUtil;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCErrorInfo4;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.FSCRoutingException;
import com.teamcenter.fms.servercache.Log4JHelper;
import com.teamcenter.fms.servercache.MetadataCallback;
import com.teamcenter.fms.servercache.WebHandlerHelper;
import com.teamcenter.fms.servercache.io.ClientStreamException;
import com.teamcenter.fms.servercache.io.RemoteRequestException;
import com.teamcenter.fms.servercache.io.RemoteServerStreamException;
import com.teamcenter.fms.servercache.routing.AllRoutesFailedException;
import com.teamcenter.fms.servercache.wholefilecache.CacheAccessor;
import com.teamcenter.fms.servercache.wholefilecache.TeeOutputStream;
import com.teamcenter.fms.servercache.wholefilecache.WholeFileCache;
import com.teamcenter.fms.servercache.wholefilecache.WholeFileCacheInputStream;
import com.teamcenter.fms.servercache.wholefilecache.WholeFileCacheOutputStream;
import com.teamcenter.fms.ticket.FSCTicketCommon;
import com.teamcenter.fms.ticket.FSCTicketZ100;
import com.teamcenter.fms.util.ExceptionCauseFinder;
import com.teamcenter.fms.util.FMSException;
import com.teamcenter.fms.util.MetadataUtil;
import com.teamcenter.fms.util.SimpleRange;
import com.teamcenter.fms.util.formdata.FMSEncodingStream;
import com.teamcenter.mld.logging.Log;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.text.ParseException;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import org.eclipse.jetty.http.HttpHeader;
import org.eclipse.jetty.http.HttpMethod;
import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Response;

/**
 * Each instance keeps mutable per-request state that init sets and processRequest consumes: the
 * ticket, range, streams, metadata header and cache counters. An instance therefore serves one
 * request at a time.
 */
public class CloudVolumeCachedDownloadHandler implements InterfaceCacheHandler
{
    private static final Log LOGGER = Log4JHelper.getLogger(CloudVolumeCachedDownloadHandler.class);

    /**
     * Low 14 bits set (16384 - 1). Masking with it aligns byte offsets to the 16384-byte blocks
     * that the transfer loop and getMissSize use.
     */
    private static final long SEGMENT_MASK = 16383L;
    /**
     * Multiplier for the integer percentage of cache hits in the info log.
     */
    private static final long ONE_HUNDRED = 100;

    /**
     * Segment cache that the segment path reads from, and that cloud downloads and write-cache
     * promotions write into. Also used as a lock object around getFile/addFile.
     */
    private final FMSCache initReadCache;
    /**
     * Cache consulted only for promotion into the read cache and for metadata headers.
     */
    private final FMSCache initWriteCache;

    /**
     * Its isEnabled() flag selects the processing path, and accessWholeFile hands out the read and
     * write streams for one GUID.
     */
    private final WholeFileCache initWholeFileCache;

    /**
     * True for HEAD requests from the HTTP init. The chained init always clears it. When true,
     * headers are set and no body is sent.
     */
    private boolean initIsHead;
    private String initClientTextEncoding = null;
    private String initClientTextLineTerm = null;
    /**
     * File GUID from the ticket. It keys every read-cache, write-cache and whole-file-cache
     * lookup.
     */
    private String guid = null;
    private String metadataGUID = null;
    /**
     * Raw metadata header string. It is loaded from the write cache, echoed as X-Metadata, and
     * parsed for the callback.
     */
    private String metadataHeader = null;
    private final FSCRequestContext initFscReq;
    private OutputStream initContentStream = null;
    private List<String> initRequestedRoute = null;
    private FSCTicketCommon initTicket = null;
    private String initDeadLinks = null;
    private SimpleRange initContentRange = null;

    /**
     * Only the request context and the three caches from its server context are captured here. All
     * other state is filled by an init call.
     */
    protected CloudVolumeCachedDownloadHandler(final FSCRequestContext fscReq)
    {
        initFscReq = fscReq;

        initReadCache = fscReq.getFscServerContext().readCache;
        initWriteCache = fscReq.getFscServerContext().writeCache;
        initWholeFileCache = fscReq.getFscServerContext().wholeFileCache;
    }

    /**
     * Client request variables that are used in the processRequest method.
     */

    private String initRequestedDigest = null;

    private Request initRequest = null;
    private Response initResponse = null;

    /**
     * Client range widened to whole 16384-byte blocks by adjustRequestRange. Its min is the first
     * block offset read, and its size is the number of bytes the segment loop walks through.
     */
    private SimpleRange cacheRange = null;
    /**
     * Cleared on the first FMSException from the read cache. After that, getBuffFromCache,
     * getMissSize and getFileSizeFromCache report a miss or -1 without touching the cache, so
     * every remaining block is fetched from the cloud.
     */
    private boolean cacheOK = true;
    /**
     * Number of miss branches taken in the segment loop. It is reported with the byte counters in
     * the info log.
     */
    private long cacheHoles = 0;
    private long cacheHitBytes = 0;
    private long cacheMissBytes = 0;

    /**
     * Callback for metadata when response headers are not supported, i.e. when
     * chaining or populating the cache.
     */
    private MetadataCallback callback = null;

    /**
     * Returns null when the handler is ready. Otherwise it returns the error info after the error
     * response has already been sent, and the caller must then skip processRequest.
     */
    @Override // InterfaceCacheHandler
    public FSCErrorInfo init(final List<String> requestedRoute, final FSCTicketCommon ticket, final String clientEncoding,
                                final String clientLineTerm, final Request request, final Response response)
    {
        SimpleRange tempRange = null;
        String tempDeadLinksHeader = null;

        // Kept so that a cache-hit download loads the metadata header through getMetadata only
        // when a digest was asked for.
        this.initRequestedDigest = request.getHeader("X-Digest");

        // Without a Range header, initContentRange stays null and the whole file is sent.
        final String headerStr = request.getHeader(HttpHeader.RANGE.toString());
        if (headerStr != null) {
            try {
                tempRange = WebHandlerHelper.parseRange(headerStr);
            } catch (final ParseException doh) {
                // Parse failures are answered here, before any field is assigned, so the handler
                // state is not updated for this request.
                response.setHeader("X-Range-Parse-Error", doh.getMessage());
                final FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_RANGE_PARSE_ERROR;
                WebHandlerHelper.generateAndSendError(response,
                        specificErrorInfo,
                        specificErrorInfo.getLocalizableMsg(headerStr));

                final String logmsg = "Range parse error: " + doh.getMessage();
                if (CloudVolumeCachedDownloadHandler.LOGGER.isError()) {
                    CloudVolumeCachedDownloadHandler.LOGGER.error(logmsg);
                }
                return specificErrorInfo;
            }
        }
        // The dead-links value is copied back onto the response unchanged in both processing
        // paths.
        tempDeadLinksHeader = request.getHeader("X-Route-Dead-Links");

        initRequestedRoute = requestedRoute;
        initTicket = ticket;
        initContentStream = null;
        initContentRange = tempRange;
        initDeadLinks = tempDeadLinksHeader;
        initRequest = request;
        initResponse = response;
        // Compares the method with the HEAD name, so any other method, including GET, is handled
        // as a body download.
        initIsHead = HttpMethod.HEAD.toString().equals(request.getMethod());
        initClientTextEncoding = clientEncoding;
        initClientTextLineTerm = clientLineTerm;

        guid = ticket.getFileGUID();
        metadataGUID = initTicket.getMetadataGUID();

        // The widened copy is what the segment loop walks. The original range is kept for the
        // bytes actually written and for the response headers.
        if (initContentRange != null) {
            cacheRange = CloudVolumeCachedDownloadHandler.adjustRequestRange(initContentRange);
        }

        // check if it is okay to support a range for browser text download
        if (initTicket.isText() && clientLineTerm != null) {
            // FMSEncodingStream rewrites the text on the way out, so byte ranges and HEAD lengths
            // would not match the response body. Both are refused for browser text downloads,
            // meaning a text ticket with a client line terminator.
            if (initContentRange != null) {
                WebHandlerHelper.generateAndSendError(response,
                        FSCConstants.ERROR_GET_RANGE_BROWSER_TEXT_NOT_SUPPORTED_0);
                final String logmsg = "Range request not allowed for browser text download";
                if (CloudVolumeCachedDownloadHandler.LOGGER.isError()) {
                    CloudVolumeCachedDownloadHandler.LOGGER.error(logmsg);
                }
                return FSCConstants.ERROR_GET_RANGE_BROWSER_TEXT_NOT_SUPPORTED_0;

            } else if (initIsHead) {
                WebHandlerHelper.generateAndSendError(response, FSCConstants.ERROR_HEAD_BROWSER_TEXT_NOT_SUPPORTED_0);
                final String logmsg = "HEAD request not allowed for browser text download";
                if (CloudVolumeCachedDownloadHandler.LOGGER.isError()) {
                    CloudVolumeCachedDownloadHandler.LOGGER.error(logmsg);
                }
                return FSCConstants.ERROR_HEAD_BROWSER_TEXT_NOT_SUPPORTED_0;
            }
        }
        return null;
    }


    /**
     * Chained variant: content goes to the given stream and no response headers are set. Text
     * encoding fields are not touched, and HEAD is turned off.
     */
    @Override // InterfaceCacheHandler
    public void init(final List<String> requestedRoute, final FSCTicketCommon ticket,
                     final SimpleRange arange, final OutputStream contentStream)
    {
        initRequestedRoute = requestedRoute;
        initTicket = ticket;
        initContentRange = arange;
        initContentStream = contentStream;
        // A null response is what the processing paths use to tell a chained call from a servlet
        // call.
        initDeadLinks = null;
        initRequest = null;
        initResponse = null;
        initIsHead = false;

        guid = ticket.getFileGUID();
        metadataGUID = initTicket.getMetadataGUID();

        if (initContentRange != null) {
            cacheRange = CloudVolumeCachedDownloadHandler.adjustRequestRange(initContentRange);
        }
    }

    /**
     * Widens a range outward to whole blocks. For example, [20000, 30000] becomes [16384, 32767],
     * because 20000 rounds down to 16384 and 30000 rounds up to the last byte of its block. Null
     * gives null.
     */
    private static SimpleRange adjustRequestRange(final SimpleRange range)
    {
        if (range != null) {
            return new SimpleRange(CloudVolumeCachedDownloadHandler.segmentStartByte(range.getMin()),
                                   CloudVolumeCachedDownloadHandler.segmentLastByte(range.getMax()));
        } else {
            return null;
        }
    }


    /**
     * Clears the low 14 bits. For example, 20000 & ~16383 = 16384.
     */
    private static long segmentStartByte(final long firstbyte)
    {
        return firstbyte & ~CloudVolumeCachedDownloadHandler.SEGMENT_MASK;
    }


    /**
     * Sets the low 14 bits, giving the last byte of the block. For example, 30000 | 16383 = 32767.
     */
    private static long segmentLastByte(final long lastbyte)
    {
        return lastbyte | CloudVolumeCachedDownloadHandler.SEGMENT_MASK;
    }

    /**
     * Resolves the cloud volume and its DSS service from the ticket, then dispatches on the
     * whole-file cache flag. Checked exceptions from either path are passed to the caller
     * unchanged.
     */
    @Override
    public FSCErrorInfo processRequest() throws AllRoutesFailedException, FSCRoutingException, ClientStreamException,
            RemoteServerStreamException, RemoteRequestException
    {
        FSCErrorInfo result = null;

        // The ticket must be an FSCTicketZ100, which carries the volume ID, relative path and the
        // EID option that names the DSS dataset.
        final FSCTicketZ100 ticket = (FSCTicketZ100)initTicket;
        final String cloudVolumeId = ticket.getVolumeID();
        final String relativeFilePath = ticket.getRelativePath();
        // The file name is everything after the last platform separator. It is used only in error
        // and log messages. With no separator, lastIndexOf gives -1 and the whole path is used.
        final int lastSeparatorIndex = relativeFilePath.lastIndexOf(File.separator);
        final String filename = relativeFilePath.substring(lastSeparatorIndex + 1);
        final CloudVolume cloudVolume = (CloudVolume)initFscReq.localFSC.cloudvolumes.get(cloudVolumeId);
        // The external storage ID is the vault passed to every DSS call. A volume without one
        // cannot be served.
        String vaultId = cloudVolume.getExternalStorageId();
        if (vaultId == null || vaultId.length() == 0)
        {
            throw new UnsupportedOperationException("Cloud volume is not configured correctly. Missing vault id.");
        }

        DssService dssService = null;
        try
        {
            // A configuration failure is reported as a remote-server error carrying only the
            // volume ID in its message.
            dssService = FMSCloudServiceUtil.getDssService(initFscReq, cloudVolumeId);
        }
        catch (ConfigurationException configEx)
        {
            throw new RemoteServerStreamException("Unable to get an instance of the cloud service for cloud volume " + cloudVolumeId);
        }

        // Whole file cache boolean.
        final boolean isWholeFileCacheEnabled = initWholeFileCache.isEnabled();

        if(isWholeFileCacheEnabled)
        {
            result = this.processWholeFileCacheRequest(dssService, ticket, cloudVolume, filename);
        }
        else
        {
            result =  this.processSegmentCacheRequest(dssService, ticket, cloudVolume, filename);
        }
        return result;
    }

    /**
     * Block-by-block download. It finds the file length from the read cache, from the write cache
     * (promoting the file) or from the cloud. It then sets up the response and loops over
     * 16384-byte blocks, writing cache hits directly and fetching each hole from the cloud. The
     * cloud fetch writes to the client and also into the read cache.
     */
    private FSCErrorInfo processSegmentCacheRequest(final DssService dssService, final FSCTicketZ100 ticket,
                final CloudVolume cloudVolume, final String filename) throws AllRoutesFailedException, FSCRoutingException, ClientStreamException,
                RemoteServerStreamException, RemoteRequestException
    {
        boolean isTotalCacheMiss = false;
        final String vaultId = cloudVolume.getExternalStorageId();
        // The EID ticket option names the DSS dataset. A missing option yields an empty ID, which
        // the DSS lookup below receives as is.
        final String dssDatasetId = ticket.getTicketOption("EID", "");
        // -1 means the read cache has no entry for the GUID, or the cache has failed.
        long fileLength = this.getFileSizeFromCache();
        if (fileLength == -1) // not in read cache
        {
            // promote from write cache
            if (promoteFromWriteCacheToFastCache()) {
                fileLength = this.getFileSizeFromCache();
            }
            if (fileLength == -1) { // not in write cache
                isTotalCacheMiss = true;
            }
        }

        // Neither cache has the file. Its length comes from the latest dataset version in the
        // cloud, and an empty read-cache entry of that length is created so the hole logic can
        // later fill it block by block.
        if (isTotalCacheMiss)
        {
            try {
                // Any failure of the lookup, including a missing dataset, is answered as
                // file-not-found on the cloud volume.
                final DatasetOutput dssDatasetOutput = dssService.getDatasetLatestVersion(vaultId, dssDatasetId);
                fileLength = dssDatasetOutput.getLength();
                this.addFileToCache(fileLength);
            } catch (Exception ex) {
                final FSCErrorInfo4  specificErrorInfo = FSCConstants.ERROR_VOLUME_FILE_NOT_FOUND_4;
                WebHandlerHelper.generateAndSendError(initResponse,
                                                      specificErrorInfo,
                                                      specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), cloudVolume.getId(),
                                                                                                 "cloud", filename));
                final String logmsg = "File not found in cloud volume '" + cloudVolume.getId() + "': '" + filename + "'";
                if (LOGGER.isError()) {
                    LOGGER.error(logmsg);
                }
                return specificErrorInfo;
            }
            // The callback receives parsed metadata and the final file length before any content
            // is written. On this branch metadataHeader has not been loaded, unless an earlier
            // call set it.
            if (callback != null) {
                callback.metadata(MetadataUtil.parseHeader(metadataHeader), fileLength);
            }
        } else {
            // On a cache hit, metadata is read from the write cache only when the client asked for
            // a digest.
            if (initRequestedDigest != null) {
                this.getMetadata(); // get metadata for response
            }

            if (callback != null) {
                callback.metadata(MetadataUtil.parseHeader(metadataHeader), fileLength);
            }
        }

        long bufferBase = 0;
        long totalToTransfer = -1;

        FMSEncodingStream textStream = null;
        GZIPOutputStream gzipStream = null;

        OutputStream contentStream = null;

        // An empty or missing metadata header is not forwarded.
        if (initResponse != null && metadataHeader != null && metadataHeader.length() > 0) {
            initResponse.setHeader("X-Metadata", metadataHeader);
        }

        // Both ranges are clamped to the last file byte. cacheRange drives the loop, and the
        // client range decides what is written and whether the request is valid.
        if (initContentRange != null) {
            // For example, with a file length of 20000 and cacheRange [16384, 32767], the max
            // becomes 19999, so the loop covers 3616 bytes starting at 16384.
            cacheRange.setMax(Math.min(cacheRange.getMax(), fileLength - 1));

            totalToTransfer = cacheRange.size();
            bufferBase = cacheRange.getMin();

            // If the client range starts past the end of the file, this clamp leaves a range whose
            // size is not positive. totalToTransfer is then zeroed and the request is rejected
            // below.
            initContentRange.setMax(Math.min(initContentRange.getMax(), fileLength - 1));
            if (initContentRange.size() <= 0) {
                totalToTransfer = 0;
            }
        } else {
            totalToTransfer = fileLength;
            bufferBase = 0;
        }

        // set up the response if we are at a servlet not a chained call
        // NOTE: all the methods that "send" the response are in fact just setting the headers,
        // so can call these with impunity.
        // The contentStream var is what determines if we treat a given response like
        // http servlet (or proxy) or like a chained method.
        if (initResponse != null) {
            // The HTTP response setup below covers four cases: ranged, browser text, whole file,
            // and empty or HEAD.
            if (initDeadLinks != null) {
                initResponse.setHeader("X-Route-Dead-Links", initDeadLinks);
            }
            // Ranged requests are answered 206 with Content-Range. HEAD gets 200 with the range
            // headers and no body.
            if (initContentRange != null) { // not sending all of file.
                if (totalToTransfer <= 0) {
                    initResponse.setHeader(HttpHeader.CONTENT_RANGE, "bytes */" + fileLength);
                    final FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_INVALID_RANGE;
                    WebHandlerHelper.generateAndSendError(initResponse,
                            specificErrorInfo,
                            specificErrorInfo.getLocalizableMsg(initContentRange.asRangeHeaderField()));

                    final String logmsg =
                            "Invalid range '" + initContentRange.asRangeHeaderField() + "' for file of size " + fileLength;

                    if (LOGGER.isError()) {
                        LOGGER.error(logmsg);
                    }
                    return specificErrorInfo;
                }
                if (initIsHead) {
                    initResponse.setStatus(200);
                    initResponse.setHeader(HttpHeader.CONTENT_RANGE, initContentRange.asContentRangeHeaderField(fileLength));
                    initResponse.setLongContentLength(initContentRange.size());
                    return null;
                }
                // Status is set before compression is decided, so both the gzip and identity
                // branches reply 206.
                initResponse.setStatus(206);
                if (LOGGER.isDebug()) {
                    final String logmsg = "206 - reply Content-Length: " + Long.toString(initContentRange.size()) +
                            " Content-Range: " + initContentRange.asContentRangeHeaderField(fileLength);
                    LOGGER.debug(logmsg);
                }
                final String initAcceptEncoding = initFscReq.getRequest().getHeader(HttpHeader.ACCEPT_ENCODING.toString());
                // With gzip, Content-Length cannot describe the compressed body. The uncompressed
                // range and length go into the X-FSC-Identity-* headers instead.
                if (initFscReq.useOutputCompression(initAcceptEncoding, ticket, initContentRange.size())) {
                    initResponse.setHeader(HttpHeader.CONTENT_ENCODING, "gzip");
                    initResponse.setHeader("X-FSC-Identity-Range", initContentRange.asContentRangeHeaderField(fileLength));
                    initResponse.setHeader("X-FSC-Identity-Length", Long.toString(fileLength));
                    try {
                        gzipStream = new GZIPOutputStream(initResponse.getOutputStream(), FSCConstants.getBuffSize());
                        contentStream = gzipStream;
                    } catch (final IOException e) {
                        throw new ClientStreamException(e);
                    }
                } else {
                    initResponse.setHeader(HttpHeader.CONTENT_RANGE, initContentRange.asContentRangeHeaderField(fileLength));
                    initResponse.setLongContentLength(initContentRange.size());
                    try {
                        contentStream = initResponse.getOutputStream();
                    } catch (final IOException e) {
                        throw new ClientStreamException(e);
                    }
                }

            } else if (initTicket.isText() && initClientTextLineTerm != null) { // browser text
                                                                               // download
                if (fileLength == 0) {
                    // A zero-length text file gets 204 and no stream is opened, so the method
                    // returns before the transfer loop.
                    initResponse.setStatus(204);
                    initResponse.setLongContentLength(0);
                    if (LOGGER.isDebug()) {
                        final String logmsg = "204 - reply No Content";
                        LOGGER.debug(logmsg);
                    }
                    return null;
                }
                // Compression is decided on the whole file length, because browser text is never
                // ranged.
                final String acceptEncoding = initFscReq.getRequest().getHeader(HttpHeader.ACCEPT_ENCODING.toString());
                final OutputStream tempStream;
                if (initFscReq.useOutputCompression(acceptEncoding, initTicket, fileLength)) {
                    try {
                        initResponse.setStatus(200);
                        initResponse.setHeader(HttpHeader.CONTENT_ENCODING, "gzip");
                        gzipStream = new GZIPOutputStream(initResponse.getOutputStream(), FSCConstants.getBuffSize());
                        tempStream = gzipStream;
                        if (LOGGER.isDebug()) {
                            final String logmsg = "200 - reply gzip, chunk encoding approx: " + Long.toString(fileLength);
                            LOGGER.debug(logmsg);
                        }
                    } catch (final IOException e) {
                        throw new ClientStreamException(e);
                    }
                } else {
                    initResponse.setStatus(200);
                    try {
                        tempStream = initResponse.getOutputStream();
                    } catch (final IOException e) {
                        throw new ClientStreamException(e);
                    }
                    if (LOGGER.isDebug()) {
                        final String logmsg = "200 - reply chunk encoding approx: " + Long.toString(fileLength);
                        LOGGER.debug(logmsg);
                    }
                }
                // When the ticket text was normalized for transport, the stream converts from that
                // encoding to the client encoding as well as the line terminators. Otherwise it
                // rewrites only the line terminators.
                if (initTicket.isTextNormalizedForTransport()) {
                    textStream = new FMSEncodingStream(tempStream, initTicket.getTextNormalizedEncoding(),
                            initClientTextEncoding, initClientTextLineTerm);
                } else {
                    textStream = new FMSEncodingStream(tempStream, null, null, initClientTextLineTerm);
                }
                contentStream = textStream;

            } else { // normal whole-file download
                // HEAD for a whole file reports only the length, before the zero-length check, so
                // an empty file answers HEAD with 200 and length 0.
                if (initIsHead) {
                    initResponse.setStatus(200);
                    initResponse.setLongContentLength(fileLength);
                    return null;
                }
                if (fileLength == 0) {
                    initResponse.setStatus(204);
                    initResponse.setLongContentLength(0);
                    if (LOGGER.isDebug()) {
                        final String logmsg = "204 - reply No Content";
                        LOGGER.debug(logmsg);
                    }
                    return null;
                }
                // Gzip replies carry the real size in X-FSC-Identity-Length and set no
                // Content-Length. Identity replies set Content-Length to the file length.
                final String acceptEncoding = initFscReq.getRequest().getHeader(HttpHeader.ACCEPT_ENCODING.toString());
                if (initFscReq.useOutputCompression(acceptEncoding, initTicket, fileLength)) {
                    try {
                        initResponse.setStatus(200);
                        initResponse.setHeader(HttpHeader.CONTENT_ENCODING, "gzip");
                        initResponse.setHeader("X-FSC-Identity-Length", String.valueOf(fileLength));
                        gzipStream = new GZIPOutputStream(initResponse.getOutputStream(), FSCConstants.getBuffSize());
                        contentStream = gzipStream;
                        if (LOGGER.isDebug()) {
                            final String logmsg = "200 - reply gzip, identity length: " + Long.toString(fileLength);
                            LOGGER.debug(logmsg);
                        }
                    } catch (final IOException e) {
                        throw new ClientStreamException(e);
                    }
                } else {
                    initResponse.setStatus(200);
                    initResponse.setLongContentLength(fileLength);
                    try {
                        contentStream = initResponse.getOutputStream();
                    } catch (final IOException e) {
                        throw new ClientStreamException(e);
                    }
                    if (LOGGER.isDebug()) {
                        final String logmsg = "200 - reply Content-Length: " + Long.toString(fileLength);
                        LOGGER.debug(logmsg);
                    }
                }
            }
        } else {
            // Chained call: nothing is written to headers, and bytes go to the stream given to the
            // chained init.
            if (LOGGER.isDebug()) {
                final String logmsg;
                if (initContentRange != null) {
                    logmsg = "chained cache dl. [ Content-Range: " + initContentRange.asContentRangeHeaderField(fileLength) +
                            "]";
                } else {
                    logmsg = "chained cache dl. [ whole file ]";
                }
                LOGGER.debug(logmsg);
            }
            contentStream = initContentStream;
        }
        // content skeleton set up.

        // transfer cycle.
        if (!initIsHead && totalToTransfer > 0) {
            // The buffer is one block long, so each cache read at bufferBase covers exactly one
            // aligned block.
            final byte[] buff = new byte[16384];
            final ByteBuffer bb = ByteBuffer.wrap(buff);

            int len;

            try {
                while (totalToTransfer > 0) {
                    // Reads are one block each, except the last. For example, for a whole file of
                    // 40000 bytes the reads are 16384, 16384 and 7232 bytes at offsets 0, 16384
                    // and 32768.
                    len = (int)Math.min(buff.length, totalToTransfer);

                    // First check the readcache
                    bb.clear(); // bb used to read into buffer... buffs
                    // After a total miss, cache reads are skipped until a block is found already
                    // cached. Until then every block goes through the hole path.
                    if (!isTotalCacheMiss && this.getBuffFromCache(bb, bufferBase, len)) { // cache hit

                        cacheHitBytes += len;
                        try {
                            // Without a range, cacheRange is null and bufferBase starts at 0, so
                            // the whole block is written.
                            if (initContentRange == null) {
                                contentStream.write(buff, 0, len); // buff used to write to the output stream
                                if (LOGGER.isDebug()) {
                                    final String logmsg = "fcrw wholefile out.write(buff, 0, " + len + ")";
                                    LOGGER.debug(logmsg);
                                }
                            } else {
                                // intersect the sent buff with the requested range.
                                final long bufffirstbyte = bufferBase;
                                // The block may start before or end after the client range because
                                // cacheRange was widened. Only the overlap is written.
                                final long bufflastbyte = bufffirstbyte + len - 1;
                                final long interfirstbyte = Math.max(bufffirstbyte, initContentRange.getMin());
                                final long interlastbyte = Math.min(bufflastbyte, initContentRange.getMax());

                                final long intersectSize = interlastbyte - interfirstbyte + 1;
                                if (intersectSize > 0) {
                                    // Continuing the example of block [16384, 32767] and request
                                    // [20000, 30000], the write starts at index 3616 of buff and
                                    // sends 10001 bytes.
                                    contentStream.write(buff, (int)(interfirstbyte - bufferBase), (int)intersectSize);
                                    if (LOGGER.isDebug()) {
                                        String logmsg = "fcrw range out.write(buff, " + (interfirstbyte - bufferBase) + ", " +
                                                (int)intersectSize +
                                                ") " + totalToTransfer + " " + bufffirstbyte + " " + len;
                                        LOGGER.debug(logmsg);
                                        logmsg = "Intersecting buff [" + bufffirstbyte + ", " + bufflastbyte +
                                                "] with request [" +
                                                initContentRange.getMin() + ", " + initContentRange.getMax() +
                                                "] result [" +
                                                interfirstbyte + ", " + interlastbyte + "]: " + intersectSize;
                                        LOGGER.debug(logmsg);
                                    }
                                }
                            }
                        } catch (final IOException e) {
                            throw new ClientStreamException(e);
                        }
                        // Counters advance by the whole block even when only part of it was
                        // written, because the loop walks cacheRange and not the client range.
                        totalToTransfer -= len;
                        bufferBase += len;
                    } else { // cache miss (that is not a missing ticket really)
                        // The miss branch also handles the first block after a total miss, because
                        // cache reads are skipped until this flag is cleared.
                        cacheHoles++;

                        // Positive means that many bytes up to the next cached block. 0 means a
                        // block is cached at this offset. -1 means no later cached block, no file
                        // entry, or a cache failure.
                        final long holeSize = this.getMissSize(bufferBase);
                        SimpleRange trimmedHoleRange = null;

                        // A zero hole means data exists at this offset. Total-miss skipping is
                        // switched off, and the same offset is tried again through the cache read.
                        if (holeSize == 0) {
                            // might not actually be a hole--might just have missed read because
                            // partial data in buffer.
                            // so just continue the loop.
                            isTotalCacheMiss = false;
                            continue;
                        }

                        if (holeSize > 0) {
                            if (initContentRange != null) {
                                // The hole is cut to the client range, so the cloud sends only
                                // requested bytes while the loop still advances by the full
                                // block-aligned hole.
                                trimmedHoleRange = new SimpleRange(Math.max(bufferBase, initContentRange.getMin()),
                                                                   Math.min(bufferBase + holeSize - 1, initContentRange.getMax()));
                            } else {
                                // For example, at bufferBase 32768 with a hole of 49152 bytes and
                                // a file length of 40000, the fetch is [32768, 39999].
                                trimmedHoleRange = new SimpleRange(bufferBase, Math.min(bufferBase + holeSize - 1, fileLength - 1));
                            }
                            // The hole is a whole number of blocks. When it runs past the clamped
                            // cacheRange end, totalToTransfer goes negative and the loop ends.
                            totalToTransfer -= holeSize;
                            bufferBase += holeSize;
                        } else // (holeSize < 0)
                        {
                            // Nothing cached past this point: the rest of the requested bytes are
                            // fetched in one download, and the loop ends.
                            if (initContentRange != null) {
                                trimmedHoleRange = new SimpleRange(Math.max(bufferBase, initContentRange.getMin()),
                                                                   initContentRange.getMax());
                            } else {
                                trimmedHoleRange = new SimpleRange(bufferBase, fileLength - 1);
                            }

                            totalToTransfer = 0;
                        }

                        // Miss bytes count only the trimmed range, unlike hit bytes, which count
                        // whole blocks.
                        this.cacheMissBytes += trimmedHoleRange.size();

                        try
                        {
                            // The DSS call streams the range into contentStream and also stores it
                            // in the read cache under the ticket, with the total file length.
                            DownloadInput downloadInput = new DownloadInput(vaultId, contentStream, dssDatasetId);
                            downloadInput.setRangeStartBytes(trimmedHoleRange.getMin());
                            downloadInput.setRangeEndBytes(trimmedHoleRange.getMax());
                            // save it back into the read cache
                            dssService.streamingRangeDownloadWithCaching(downloadInput, this.initReadCache, this.initTicket, fileLength);

                        } catch (Exception ex) {
                            // Any DSS failure is logged with its stack trace and raised as a
                            // client stream error. Part of the body may already have been sent.
                            final String logmsg = "Unexpected error during DSS read stream transfer. Filename: " + filename +
                                    System.lineSeparator() +
                                    ExceptionCauseFinder.getStackTraceAsString(ex);
                            if (LOGGER.isWarn()) {
                                LOGGER.warn(logmsg);
                            }
                            throw new ClientStreamException(ex);
                        }
                    }

                }
            } finally {
                // flush content stream--should not be necessary as stream should do this
                // when request closes and finishes writing.

                if (textStream != null) {
                    // Runs on success and on failure, so the converting text stream pushes out
                    // buffered bytes.
                    try {
                        textStream.flush();
                    } catch (final IOException e) {
                        if (LOGGER.isError()) {
                            LOGGER.error("IOException during text stream flush, Guid: " + guid, e);
                        }
                    }
                }
                if (gzipStream != null) {
                    try {
                        // finish writes the gzip trailer without closing the response stream
                        // underneath.
                        gzipStream.finish();
                    } catch (final IOException e) {
                        if (LOGGER.isError()) {
                            LOGGER.error("IOException during gzipStream finish, Guid: " + guid, e);
                        }
                    }
                }
            }

            // Example of the hit percentage: 49152 hit bytes and 16384 miss bytes give 4915200 /
            // 65536 = 75 (integer division).
            if (LOGGER.isInfo()) {
                String logmsg;

                if (initContentRange != null) {
                    logmsg =
                            "Guid: " + guid + " range: " + initContentRange.asRangeHeaderField() + ", cacheHoles: " +
                                    cacheHoles + ", cacheHitBytes: " + cacheHitBytes + ", cacheMissBytes: " + cacheMissBytes +
                                    ", % hit: " + (cacheHitBytes * CloudVolumeCachedDownloadHandler.ONE_HUNDRED /
                                            (cacheHitBytes + cacheMissBytes));
                } else {
                    logmsg =
                            "Guid: " + guid + " whole file request, cacheHoles: " + cacheHoles + ", cacheHitBytes: " +
                                    cacheHitBytes + ", cacheMissBytes: " + cacheMissBytes + ", % hit: " +
                                    (cacheHitBytes * CloudVolumeCachedDownloadHandler.ONE_HUNDRED /
                                            (cacheHitBytes + cacheMissBytes));
                }

                LOGGER.info(logmsg);
            }

            return null;
        } else { // no transfer necessary
            return null;
        }
    }

    /**
     * Whole-file mode. On a whole-file cache hit, the request goes to a read-and-populate handler.
     * Otherwise the file length comes from the cloud, the response is set up as in the segment
     * path, and the bytes are streamed from the cloud. A whole-file download without a range is
     * copied into the cache write stream through a tee.
     */
    private FSCErrorInfo processWholeFileCacheRequest(final DssService dssService, final FSCTicketZ100 ticket,
            final CloudVolume cloudVolume, final String filename) throws AllRoutesFailedException, FSCRoutingException, ClientStreamException,
            RemoteServerStreamException, RemoteRequestException
    {
        WholeFileCacheOutputStream cacheOutputStream = null;
        WholeFileCacheInputStream cacheInputStream = null;
        // The accessor gives a read stream when the whole file is cached and a write stream when
        // it can be written. Either may be null.
        final CacheAccessor cacheAccessor = initWholeFileCache.accessWholeFile(guid);
        cacheInputStream = cacheAccessor.getReadStream();
        cacheOutputStream = cacheAccessor.getWriteStream();

        if (cacheInputStream != null) { // whole file read cache hit
            // stream back contents from file in read cache

            // setup readAndPopulate response-content-stream
            final InterfaceCacheHandler cacheHandler =
                    CacheHandlerFactory.genHandlerReadAndPopulate(initTicket, initRequest, initFscReq);
            // The delegate is started with the same text settings and request and response, but
            // with no route.
            FSCErrorInfo errorInfo = cacheHandler.init(null, initTicket, initClientTextEncoding, initClientTextLineTerm,
                                                       initRequest, initResponse);
            // The delegate has already sent the error response, so null is returned and the caller
            // does not send another.
            if (errorInfo != null) { // init error, response has already been set.
                return null;
            }

            // Exceptions from the delegated handler are passed on, and its error result is
            // returned.
            return cacheHandler.processRequest();
        }
        else try // read cache miss; the finally aborts a write stream that was not committed
        {
            // Everything from here until return runs inside the try, so the finally below reaches
            // cacheOutputStream on every exit, including the early error and HEAD returns.
            TeeOutputStream teeOutputStream = null;
            FMSEncodingStream textStream = null;
            GZIPOutputStream gzipStream = null;
            OutputStream contentStream = null;

            final String vaultId = cloudVolume.getExternalStorageId();
            final String dssDatasetId = ticket.getTicketOption("EID", "");

            // The length always comes from the cloud dataset. The read cache is not consulted on
            // this path.
            long fileLength = 0;
            try {
                final DatasetOutput dssDatasetOutput = dssService.getDatasetLatestVersion(vaultId, dssDatasetId);
                fileLength = dssDatasetOutput.getLength();
            } catch (Exception ex) {
                final FSCErrorInfo4  specificErrorInfo = FSCConstants.ERROR_VOLUME_FILE_NOT_FOUND_4;
                WebHandlerHelper.generateAndSendError(initResponse,
                                                      specificErrorInfo,
                                                      specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), cloudVolume.getId(),
                                                                                                 "cloud", filename));
                final String logmsg = "File not found in cloud volume '" + cloudVolume.getId() + "': '" + filename + "'";
                if (LOGGER.isError()) {
                    LOGGER.error(logmsg);
                }
                return specificErrorInfo;
            }
            if (callback != null) {
                callback.metadata(MetadataUtil.parseHeader(metadataHeader), fileLength);
            }

            // The value does not depend on block alignment, because this path has no cacheRange.
            long totalToTransfer = 0;

            // In whole-file mode the client range is clamped to the file length before its size
            // is taken.
            if (this.initContentRange != null) {
                // For example, with a file length of 1000, a request for [900, 5000] becomes [900,
                // 999] and transfers 100 bytes.
                this.initContentRange.setMax(Math.min(this.initContentRange.getMax(), fileLength - 1));
                totalToTransfer = this.initContentRange.size();
            } else {
                totalToTransfer = fileLength;
            }

            // Cache the metadata header.
            MetadataUtil.cacheMetadataHeaderForFile(initReadCache, initTicket, metadataHeader);

            // set up the response if we are at a servlet not a chained call

            if (initResponse != null) {
                // Header setup mirrors the segment path, but here a non-null metadata header is
                // forwarded even when it is empty, and both outcomes are logged.
                if (initDeadLinks != null) {
                    initResponse.setHeader("X-Route-Dead-Links", initDeadLinks);
                }

                if (metadataHeader != null) {
                    initResponse.setHeader("X-Metadata", metadataHeader);
                    if (LOGGER.isInfo()) {
                        LOGGER.info("CACHE SERVER: Forwarding X-Metadata response header " + metadataHeader);
                    }
                } else {
                    if (LOGGER.isInfo()) {
                        LOGGER.info("CACHE SERVER: No metadata response header to forward.");
                    }
                }

                // Ranged responses use 206, gzip and identity-header rules that match the segment
                // path.
                if (this.initContentRange != null) { // not sending all of file.
                    if (totalToTransfer <= 0) {
                        initResponse.setHeader(HttpHeader.CONTENT_RANGE, "bytes */" + fileLength);
                        final FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_INVALID_RANGE;
                        WebHandlerHelper.generateAndSendError(initResponse,
                                specificErrorInfo,
                                specificErrorInfo.getLocalizableMsg(this.initContentRange.asRangeHeaderField()));

                        final String logmsg = "Invalid trimmed range '" + this.initContentRange.asRangeHeaderField() +
                                "' for cached file of size " + fileLength;

                        if (LOGGER.isError()) {
                            LOGGER.error(logmsg);
                        }
                        return specificErrorInfo;
                    }
                    // HEAD with a range sends only 200, Content-Range and the range length.
                    if (initIsHead) {
                        initResponse.setStatus(200);
                        initResponse.setHeader(HttpHeader.CONTENT_RANGE,
                                               this.initContentRange.asContentRangeHeaderField(fileLength));
                        initResponse.setLongContentLength(this.initContentRange.size());
                        return null;
                    }

                    initResponse.setStatus(206);
                    if (LOGGER.isDebug()) {
                        final String logmsg = "206 - reply Content-Length: " + Long.toString(this.initContentRange.size()) +
                                " Content-Range: " + this.initContentRange.asContentRangeHeaderField(fileLength);
                        LOGGER.debug(logmsg);
                    }
                    final String initAcceptEncoding = this.initFscReq.getRequest().getHeader(HttpHeader.ACCEPT_ENCODING.toString());
                    // Compression is judged on the range size, not the file size.
                    if (this.initFscReq.useOutputCompression(initAcceptEncoding, ticket, this.initContentRange.size())) {
                        initResponse.setHeader(HttpHeader.CONTENT_ENCODING, "gzip");
                        initResponse.setHeader("X-FSC-Identity-Range",
                                               this.initContentRange.asContentRangeHeaderField(fileLength));
                        initResponse.setHeader("X-FSC-Identity-Length", Long.toString(fileLength));
                        try {
                            gzipStream = new GZIPOutputStream(initResponse.getOutputStream(), FSCConstants.getBuffSize());
                            contentStream = gzipStream;
                        } catch (final IOException e) {
                            throw new ClientStreamException(e);
                        }
                    } else {
                        initResponse.setHeader(HttpHeader.CONTENT_RANGE,
                                               this.initContentRange.asContentRangeHeaderField(fileLength));
                        initResponse.setLongContentLength(this.initContentRange.size());
                        try {
                            contentStream = initResponse.getOutputStream();
                        } catch (final IOException e) {
                            throw new ClientStreamException(e);
                        }
                    }
                }
                else if (initTicket.isText() && this.initClientTextLineTerm != null) // browser text download
                {
                    // Browser text is sent whole. A zero-length file gets 204 before any stream is
                    // opened.
                    if (fileLength == 0) {
                        initResponse.setStatus(204);
                        initResponse.setLongContentLength(0);
                        if (LOGGER.isDebug()) {
                            final String logmsg = "204 - reply No Content";
                            LOGGER.debug(logmsg);
                        }
                        return null;
                    }
                    final String acceptEncoding = this.initFscReq.getRequest().getHeader(HttpHeader.ACCEPT_ENCODING.toString());
                    final OutputStream tempStream;
                    if (this.initFscReq.useOutputCompression(acceptEncoding, this.initTicket, fileLength)) {
                        try {
                            initResponse.setStatus(200);
                            initResponse.setHeader(HttpHeader.CONTENT_ENCODING, "gzip");
                            gzipStream = new GZIPOutputStream(initResponse.getOutputStream(), FSCConstants.getBuffSize());
                            tempStream = gzipStream;
                            if (LOGGER.isDebug()) {
                                final String logmsg = "200 - reply gzip, chunk encoding approx: " + Long.toString(fileLength);
                                LOGGER.debug(logmsg);
                            }
                        } catch (final IOException e) {
                            throw new ClientStreamException(e);
                        }
                    } else {
                        initResponse.setStatus(200);
                        try {
                            tempStream = initResponse.getOutputStream();
                        } catch (final IOException e) {
                            throw new ClientStreamException(e);
                        }
                        if (LOGGER.isDebug()) {
                            final String logmsg = "200 - reply chunk encoding approx: " + Long.toString(fileLength);
                            LOGGER.debug(logmsg);
                        }
                    }
                    if (initTicket.isTextNormalizedForTransport()) {
                        textStream = new FMSEncodingStream(tempStream, initTicket.getTextNormalizedEncoding(),
                                this.initClientTextEncoding, this.initClientTextLineTerm);
                    } else {
                        textStream = new FMSEncodingStream(tempStream, null, null, this.initClientTextLineTerm);
                    }
                    contentStream = textStream;
                }
                else // normal download of whole file.
                {
                    // HEAD is answered with the full length and no body, before the empty-file
                    // check.
                    if (initIsHead) // res is HEAD, so we are done
                    {
                        initResponse.setStatus(200);
                        initResponse.setLongContentLength(fileLength);
                        return null;
                    }
                    if (fileLength == 0) {
                        initResponse.setStatus(204);
                        initResponse.setLongContentLength(fileLength);
                        if (LOGGER.isDebug()) {
                            final String logmsg = "204 - reply No Content";
                            LOGGER.debug(logmsg);
                        }
                        return null;
                    }
                    final String acceptEncoding = this.initFscReq.getRequest().getHeader(HttpHeader.ACCEPT_ENCODING.toString());
                    if (this.initFscReq.useOutputCompression(acceptEncoding, this.initTicket, fileLength)) {
                        try {
                            initResponse.setStatus(200);
                            initResponse.setHeader(HttpHeader.CONTENT_ENCODING, "gzip");
                            initResponse.setHeader("X-FSC-Identity-Length", String.valueOf(fileLength));
                            gzipStream = new GZIPOutputStream(initResponse.getOutputStream(), FSCConstants.getBuffSize());
                            contentStream = gzipStream;
                            if (LOGGER.isDebug()) {
                                final String logmsg = "200 - reply gzip, identity length: " + Long.toString(fileLength);
                                LOGGER.debug(logmsg);
                            }
                        } catch (final IOException e) {
                            throw new ClientStreamException(e);
                        }
                    } else {
                        initResponse.setStatus(200);
                        initResponse.setLongContentLength(fileLength);
                        try {
                            contentStream = initResponse.getOutputStream();
                        } catch (final IOException e) {
                            throw new ClientStreamException(e);
                        }
                        if (LOGGER.isDebug()) {
                            final String logmsg = "200 - reply Content-Length: " + Long.toString(fileLength);
                            LOGGER.debug(logmsg);
                        }
                    }
                }
            }
            else // this was a chained call. Just set up output stream.
            {
                if (LOGGER.isDebug()) {
                    LOGGER.debug("chained cache dl. [ whole file ]");
                }
                contentStream = this.initContentStream;
            }

            // HEAD requests, empty ranges and empty files skip the transfer.
            if (!initIsHead && totalToTransfer > 0) {
                try // here we wrap it up...and transfer any unsent
                {
                    long transferred = 0;

                    try {
                        // Ranged downloads write straight to the client and are not copied into
                        // the whole-file cache, because the tee is built only for whole-file
                        // transfers.
                        if (initContentRange != null) {
                            final DownloadInput downloadInput = new DownloadInput(vaultId, contentStream, dssDatasetId);
                            downloadInput.setRangeStartBytes(initContentRange.getMin());
                            downloadInput.setRangeEndBytes(initContentRange.getMax());
                            try {
                                // A DSS range failure is wrapped here and then passes through the
                                // outer catch, which rethrows it unchanged.
                                transferred = dssService.streamingRangeDownload(downloadInput);
                            } catch (final Exception ex) {
                                throw new ClientStreamException(ex);
                            }
                        }
                        else
                        {
                            // Download whole file.
                            DownloadInput downloadInput;
                            // setup response stream
                            if (cacheOutputStream != null) {
                                // The tee sends each byte to both the client stream and the cache
                                // write stream, so the cache entry fills as the client is served.
                                teeOutputStream = new TeeOutputStream(contentStream, cacheOutputStream, this.guid);
                                downloadInput = new DownloadInput(vaultId, teeOutputStream, dssDatasetId);
                            } else {
                                downloadInput = new DownloadInput(vaultId, contentStream, dssDatasetId);
                            }
                            // Without a write stream the file is streamed to the client only, and
                            // nothing is cached.
                            transferred = dssService.streamingDownload(downloadInput);
                        }

                        if (LOGGER.isDebug()) {
                            LOGGER.debug("Whole file read from cloud - Total bytes transferred: " + transferred);
                        }
                    }
                    catch (Exception ex)
                    {
                        final String logmsg = "Unexpected error during cloud read stream transfer. " +
                                filename + ex.getMessage();

                        if (LOGGER.isWarn()) {
                            LOGGER.warn(logmsg);
                        }
                        // The partly written whole-file cache entry is aborted, not committed.
                        if (teeOutputStream != null) {
                            // A failure to clean up is ignored so that the original transfer error
                            // is the one thrown.
                            try {
                                teeOutputStream.cleanup();
                            } catch (final IOException e) {
                                // the download error is the one reported
                            }
                        }
                        // ClientStreamException is rethrown as is. Other transfer errors are logged
                        // and rethrown wrapped, after part of the response may already have
                        // been sent.
                        if(ex instanceof ClientStreamException) { throw (ClientStreamException)ex; }
                        // Non-client errors are wrapped so callers see a single exception type for
                        // a failed stream.
                        throw new ClientStreamException(ex);
                    }
                } finally {
                    // in case of chaining and text conversion, we need to flush all chained streams inorder to finish properly.
                    // close all chained streams.
                    if (textStream != null) {
                        try {
                            textStream.flush();
                        } catch (final IOException e) {
                            if (LOGGER.isError()) {
                                LOGGER.error("IOException during text stream flush, Guid: " + guid, e);
                            }
                        }
                    }
                    // Finishes the gzip trailer before the tee or the content stream is flushed
                    // below.
                    if (gzipStream != null) {
                        try {
                            gzipStream.finish();
                        } catch (final IOException e) {
                            totalToTransfer = totalToTransfer == 0 ? -1 : totalToTransfer;
                            if (LOGGER.isError()) {
                                LOGGER.error("IOException during gzipStream finish.", e);
                            }
                        }
                    }

                    // When a tee exists it is flushed and closed. Otherwise only the response
                    // stream is flushed and left open for the container.
                    if (teeOutputStream != null) {
                        try {
                            teeOutputStream.flush();
                            teeOutputStream.close();

                        } catch (final IOException e) {
                            totalToTransfer = totalToTransfer == 0 ? -1 : totalToTransfer;
                            if (LOGGER.isWarn()) {
                                LOGGER.warn("Error flushing/closing response OutputStream/CacheWriteStream: " + e.toString());
                            }
                        }
                    } else {
                        if (contentStream != null) {
                            try {
                                contentStream.flush();
                            } catch (final IOException e) {
                                totalToTransfer = totalToTransfer == 0 ? -1 : totalToTransfer;
                                if (LOGGER.isWarn()) {
                                    LOGGER.warn("Error flushing/closing response OutputStream: " + e.toString());
                                }
                            }
                        }
                    }
                }
            } // transfer cycle.
            return null;
        }
        finally
        {
            // Runs on every exit from the cache-miss path, including error and HEAD returns, so
            // the write stream obtained from the accessor is always given back through cleanup.
            if (cacheOutputStream != null) {
                try {
                    cacheOutputStream.cleanup();
                } catch (final IOException e) {
                    if (LOGGER.isError()) {
                        LOGGER.error("IOException during whole file cache write stream abort, Guid: " + guid, e);
                    }
                }
            }
        }
    }

    /**
     * Loads the metadata header from the write cache at most once. Nothing happens without a
     * metadata GUID or when the header is already known, and the read cache is not consulted.
     */
    private void getMetadata() {
        if (metadataGUID != null) {
            if (metadataHeader == null) {
                // try the write cache
                metadataHeader = MetadataUtil.readMetadataHeaderFromCache(initWriteCache, metadataGUID);
                if (metadataHeader != null) {
                    return;
                }

            } else // already known
            {
                return;
            }
        } else {
            return;
        }
    }

    /**
     * Moves a file found in the write cache into the read cache and deletes it from the write
     * cache. It returns true only when the copy completed without an FMSException.
     */
    private boolean promoteFromWriteCacheToFastCache() {
        if (this.initWriteCache == null) {
            return false;
        }

        try {
            // The one-element array receives the file length from getFile.
            final long[] len = new long[1];
            final long file;
            // The write cache object is locked only around the lookup. The copy and the delete
            // that follow run outside the lock.
            synchronized (this.initWriteCache) {
                file = this.initWriteCache.getFile(this.guid, len);
            }
            // A zero handle means no entry. A length of -1 is also treated as not present.
            if (file == 0 || len[0] == -1) {
                return false;
            } else {
                // The metadata header is read after the file is deleted, keyed by the separate
                // metadata GUID.
                copyFromWriteCacheToReadCache(this.guid, len[0]);

                // delete the file from the write cache
                this.initWriteCache.deleteFileIfExists(this.guid);

                if (this.metadataGUID != null) {
                    this.metadataHeader =
                            MetadataUtil.readMetadataHeaderFromCache(this.initWriteCache, this.metadataGUID);
                }

                return true;
            }
        } catch (final FMSException e) {
            if (LOGGER.isError()) {
                LOGGER.error("Error promoting file to fast cache, guid: " + this.guid, e);
            }

            // The entry is removed after a failed promotion, so a later request fetches the file
            // from the cloud instead of retrying the copy.
            try {
                this.initWriteCache.deleteFileIfExists(this.guid);
            } catch (final FMSException e1) {
                if (LOGGER.isError()) {
                    LOGGER.error("Error deleting unpromotable file from write cache, guid: " + this.guid, e);
                }
            }

            return false;
        }
    }

    /**
     * Transfer the contents cached in the write cache to the read cache.
     *
     * NOTE: The read cache will be modified, but the write cache will not be modified at all.
     */
    private void copyFromWriteCacheToReadCache(final String xferguid, final long len) throws FMSException {
        // if there is already something in the fast cache, just delete it -
        // might be diff than what is in the write cache.
        this.initReadCache.deleteFileIfExists(xferguid);

        // Files with content are copied in 16384-byte blocks. A block is written to the read cache
        // only if the write cache returned it in full. A short read leaves a hole that the segment
        // loop later fills from the cloud.
        if (len > 0) {
            final ByteBuffer bb = ByteBuffer.allocate(16384);
            long leftToTransfer = len;
            long offset = 0;
            int xferThisBlock;
            int read;
            while (leftToTransfer > 0) {
                // For example, a length of 40000 copies blocks of 16384, 16384 and 7232 bytes at
                // offsets 0, 16384 and 32768.
                xferThisBlock = (int)Math.min(bb.capacity(), leftToTransfer);
                bb.clear();
                read = this.initWriteCache.readBlock(xferguid, offset, xferThisBlock, bb);
                bb.flip();
                // writeBlock is given the total file length as well as the block offset and size.
                if (read == xferThisBlock) {
                    this.initReadCache.writeBlock(xferguid, len, offset, xferThisBlock, bb);
                }
                leftToTransfer -= xferThisBlock;
                offset += xferThisBlock;
            }
        } else if (len == 0) // special case for empty files.
        {
            // synchronize reads and writes to the read cache.
            final long[] fs = new long[1];
            // Zero-length files have no blocks, so only an empty entry is created, and only if
            // none exists.
            long fp = 0;
            // The lookup and the add run under one lock on the read cache, so two handlers cannot
            // both add the entry.
            synchronized (this.initReadCache) {
                fp = this.initReadCache.getFile(xferguid, fs);
                if (fp == 0) {
                    this.initReadCache.addFile(xferguid, 0);
                }
            }

            // An existing entry with a non-zero size conflicts with the empty file, and this is
            // logged.
            if ((fp != 0) && (fs[0] != 0)) {
                if (LOGGER.isError()) {
                    LOGGER.error("Unexpected file during promote, guid: " + xferguid + " size should be 0, but was: " +
                                         fs[0]);
                    return;
                }
            }
        } // end empty file case

        if (LOGGER.isDebug()) {
            LOGGER.debug("Promoted guid: " + xferguid + " to the read cache, len: " + len);
        }
    }

    // / *****************************************************************************************
    // / Cache manipulation methods
    // / *****************************************************************************************

    private void addFileToCache(final long size)
    {
        // Registers the GUID in the read cache with its cloud length, so that later block reads
        // and findNextSegment have a file entry to work on.
        try {
            final long[] fs = new long[1];
            long fp = 0;

            // The check and the add share one lock, so a concurrent request that already added the
            // file is found rather than added twice.
            synchronized (this.initReadCache) {
                fp = this.initReadCache.getFile(this.guid, fs);
                if (fp == 0) {
                    this.initReadCache.addFile(this.guid, size);
                }
            }

            if (fp == 0) {
                // it wasn't there. Now it is.
                if (LOGGER.isDebug()) {
                    LOGGER.debug("Added to the cache: " + this.guid + ", len: 0");
                }
            } else if (fs[0] != size) {
                // An existing entry of another length is only logged. It is kept as is.
                if (LOGGER.isError()) {
                    LOGGER.error("Filesize for " + this.guid + " should be " + size + ", but was: " + fs[0]);
                }
            }
        } catch (final FMSException e) {
            if (LOGGER.isError()) {
                LOGGER.error("Unexpected FMSException. ", e);
            }
            // A failure turns off all later read-cache lookups for this request, and the download
            // continues from the cloud.
            this.cacheOK = false;
        }
    }

    /**
     * Reads len bytes at offset into bb. It returns true only when exactly len bytes came back, so
     * a partly cached block counts as a miss.
     */
    private boolean getBuffFromCache(final ByteBuffer bb, final long offset, final int len) {
        if (this.cacheOK) {
            try {
                if (this.initReadCache.readBlock(this.guid, offset, len, bb) == len)
                {
                    return true;
                } else {
                    return false;
                }
            } catch (final FMSException e) {
                if (LOGGER.isError()) {
                    LOGGER.error("Unexpected FMSException reading from cache. ", e);
                }
                // After this, every block of the request goes through the hole path.
                this.cacheOK = false;
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Get the number of missing bytes from the given offset. If no cached file exists,
     * -1 is returned. If there is data at the offset 0 is returned, else the number of empty
     * bytes are returned.
     */
    private long getMissSize(final long offset)
    {
        // Holes are measured in whole blocks from the block containing offset.
        if (this.cacheOK) {
            final long[] tempfilesize = new long[1];
            try {
                synchronized (this.initReadCache) {
                    final long filepointer = this.initReadCache.getFile(this.guid, tempfilesize);

                    if (filepointer != 0) {
                        // Integer division selects the block. For example, offset 32768 is block
                        // 2.
                        final int blockOffset = (int)(offset / 16384);

                        // The lookup runs under the read-cache lock, together with getFile, so the
                        // file handle stays valid while the next cached segment is found.
                        final long nextblock = this.initReadCache.findNextSegment(filepointer, blockOffset);
                        // -1 == eof. (largest block)
                        if (nextblock != -1) {
                            // For example, from block 2 with the next cached block at 5, the hole
                            // is 3 × 16384 = 49152 bytes. A cached block at the current index
                            // gives 0.
                            return (nextblock - blockOffset) * 16384;
                        }
                    }

                    // return -1 as we have only missed since there is no next block. not necc. eof...
                    return -1;
                }
            } catch (final FMSException e) {
                if (LOGGER.isError()) {
                    LOGGER.error("Unexpected FMSException finding next segment. ", e);
                }
                this.cacheOK = false;
                return -1;
            }
        } else {
            return -1;
        }
    }

    /**
     * Returns the read-cache size for the GUID. Both a cache failure and a missing file are
     * reported as -1.
     */
    private long getFileSizeFromCache() {
        if (this.cacheOK) {
            try {
                return this.initReadCache.getFileSize(this.guid);
            } catch (final FMSException e) {
                if (LOGGER.isError()) {
                    LOGGER.error("Unexpected FMSException getting filesize from cache. ", e);
                }
                this.cacheOK = false;
                return -1;
            }
        } else {
            return -1;
        }
    }

    /**
     * The callback must be set before processRequest, where it is called once with the parsed
     * metadata and the file length before any content is written.
     */
    @Override
    public void setCallback(final MetadataCallback metacallback) {
       this.callback = metacallback;
    }
}
