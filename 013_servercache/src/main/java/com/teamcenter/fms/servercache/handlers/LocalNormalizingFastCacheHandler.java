/*
 * Serves one file's bytes to an HTTP client from the shared read cache, filling the cache from the
 * local file store when the file is absent. init must run first and return null: it records the
 * request, response, ticket, cache and file store, parses any Range header, and widens it to
 * segment boundaries for cache access. processRequest then gets the normalized size from the
 * cache, normalizing the disk file into it on a miss. It picks a 206, 204 or 200 reply with
 * optional gzip or text re-encoding, then copies 16384-byte cache blocks to the client,
 * re-normalizing when a block is missing. getRequestedSize reports how many cache bytes the copy
 * loop set out to read.
 */
package com.teamcenter.fms.servercache.handlers;

import com.teamcenter.fms.config.InterfaceFileStoreInfo;
import com.teamcenter.fms.fmscache.FMSCache;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCErrorInfo2;
import com.teamcenter.fms.servercache.FSCErrorInfo4;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.Log4JHelper;
import com.teamcenter.fms.servercache.LogWrapper;
import com.teamcenter.fms.servercache.WebHandlerHelper;
import com.teamcenter.fms.servercache.io.ClientStreamException;
import com.teamcenter.fms.servercache.monitoring.FSCEventMonitoring;
import com.teamcenter.fms.ticket.FSCTicketCommon;
import com.teamcenter.fms.util.FMSException;
import com.teamcenter.fms.util.SimpleRange;
import com.teamcenter.fms.util.formdata.FMSEncodingStream;
import com.teamcenter.mld.logging.Log;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.text.ParseException;
import java.util.zip.GZIPOutputStream;

import org.mortbay.http.HttpRequest;
import org.mortbay.http.HttpResponse;

/**
 * Serves a file from a local file store through the read cache, normalizing
 * it from disk into the cache when it is not there yet.
 * 
 * Handles Range requests.
 * 
 * Cache reads for a range are aligned on SEGMENT_MASK boundaries.
 * 
 */
public class LocalNormalizingFastCacheHandler
{

    private static final Log LOGGER = Log4JHelper.getLogger(LocalNormalizingFastCacheHandler.class);

    /**
     * Wraps the same logger for the file store online check that processRequest runs when a file
     * cannot be found.
     */
    private static final LogWrapper FMS_LOGGER = new LogWrapper(LOGGER);

    /**
     * Low 14 bits set (16383), so segments are 16384 bytes, the same size as the copy buffers.
     * Worked example: 20000 rounds down to 16384 and up to 32767.
     */
    private static final long SEGMENT_MASK = 16383L;

    /**
     * Multiplier for the integer cache-hit percentage in the info log.
     */
    private static final long ONE_HUNDRED = 100L;

    /**
     * Client range widened to whole segments and later trimmed to the file end; it sets where
     * cache reads start and how many bytes they cover.
     */
    private SimpleRange cacheRange;
    private FMSCache initReadCache;
    private boolean initIsHead;
    private String initClientTextEncoding;
    private String initClientTextLineTerm;
    private InterfaceFileStoreInfo initLocalFileStoreInfo;
    private String guid;
    private HttpResponse initResponse;
    /**
     * Cleared on the first FMSException from the cache. After that, every cache read and size
     * lookup reports a miss, and the copy loop stops instead of re-normalizing.
     */
    private boolean cacheOK = true;
    private long cacheHoles;
    /**
     * Bytes served from cache hits, used only in the cache tuning log.
     */
    private long cacheHitBytes;
    private long cacheMissBytes;
    /**
     * -1 means the size is not known or the file is not in the cache.
     */
    private long normalizedFileLength = -1;
    /**
     * Stays -1 unless the body copy loop starts.
     */
    private long requestedSize = -1;
    private FSCRequestContext initFscReq;
    private FSCTicketCommon initTicket;
    /**
     * Dead-link header value from the incoming request, echoed on the response in processRequest.
     */
    private String initDeadLinks;
    /**
     * Parsed client range, or null when there is no Range header. processRequest trims its max to
     * the last byte of the file.
     */
    private SimpleRange initContentRange;

    /**
     * init
     *
     * @param ticket ticket
     * @param clientEncoding clientEncoding
     * @param clientLineTerm clientLineTerm
     * @param request request
     * @param response response
     * @param fscReq fscReq
     * @return FSCErrorInfo
     */
    public FSCErrorInfo init(FSCTicketCommon ticket, String clientEncoding, String clientLineTerm, HttpRequest request,
            HttpResponse response, FSCRequestContext fscReq)
    {
        // Returns null when processRequest may follow; any non-null result is an error that has
        // already been sent on the response.
        initDeadLinks = request.getField("X-Route-Dead-Links");

        // A HEAD request later gets headers only and never enters the copy loop.
        initIsHead = "HEAD".equals(request.getMethod()); //$NON-NLS-1$
        String headerStr = request.getField("Range");
        if (headerStr != null)
        {
             try
             {
                 // A parse failure returns before the ticket, cache or response are stored, so
                 // processRequest cannot be run on this instance.
                 initContentRange = WebHandlerHelper.parseRange(headerStr);
             }
             catch (ParseException doh)
             {
                            // The parser's message goes back to the client in its own header,
                            // alongside the standard error body.
                            response.setField("X-Range-Parse-Error", doh.getMessage());
                 FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_RANGE_PARSE_ERROR;
                            WebHandlerHelper.generateAndSendError(response, specificErrorInfo, specificErrorInfo.getLocalizableMsg(headerStr));
                 String logmsg = "Range parse error: "+doh.getMessage();
                 if (LOGGER.isError())
                     LOGGER.error(logmsg);

                 return specificErrorInfo;
             }
        }

        // remember init parms
        initFscReq = fscReq;
                initReadCache = initFscReq.getFscServerContext().readCache;
                initResponse = response;
        initClientTextEncoding = clientEncoding;
        initClientTextLineTerm = clientLineTerm;
        initFscReq = fscReq;
        initReadCache = initFscReq.getFscServerContext().readCache;
        // The primary file store and ticket supply the disk path and encodings for normalization.
        initLocalFileStoreInfo = initFscReq.primaryLocalFileStoreInfo;
        initTicket = initFscReq.primaryTicket;
        // The file GUID keys every cache lookup, read and add in this handler.
        guid = initTicket.getFileGUID();

        if (initContentRange != null)
        {
            // Example: bytes 20000-20099 become a cache range of 16384-32767, so cache and disk
            // access stay segment-aligned.
            cacheRange = adjustRequestRange(initContentRange);
        }

                // A text ticket with a client line terminator is sent through an
                // FMSEncodingStream, so the bytes sent need not match the cached byte count. Byte
                // ranges and HEAD lengths are therefore refused for it.
                if ((initTicket.isText()) && (clientLineTerm != null))
                {
                        if (initContentRange != null)
                        {
                                //cant return partials from browser
                                WebHandlerHelper.generateAndSendError(response, FSCConstants.ERROR_GET_RANGE_BROWSER_TEXT_NOT_SUPPORTED_0);
                                String logmsg = "Range request not allowed for browser text download";
                                if (LOGGER.isError())
                                        LOGGER.error(logmsg);

                        return FSCConstants.ERROR_GET_RANGE_BROWSER_TEXT_NOT_SUPPORTED_0;
                        }
                        // Cant answer a HEAD request for browser text
            if (initIsHead)
            {
                WebHandlerHelper.generateAndSendError(response, FSCConstants.ERROR_HEAD_BROWSER_TEXT_NOT_SUPPORTED_0);
                String logmsg = "HEAD request not allowed for browser text download";
                if (LOGGER.isError())
                    LOGGER.error(logmsg);

                return FSCConstants.ERROR_HEAD_BROWSER_TEXT_NOT_SUPPORTED_0;
            }
        }

        // Null signals that the request was accepted.
        return null;
    }

    /**
     * adjustRequestRange Optimize disk and cache block access for normalizing
     * byte ranges
     * 
     * @param range -
     *            requested byte range
     * @return -
     *         adjusted ranges that are aligned on SEGMENT_MASK
     *         boundaries
     */
    private static SimpleRange adjustRequestRange(SimpleRange range)
    {
        // A null range gives null, and no cache range is built.
        if (range != null)
        {
            return new SimpleRange(segmentStartByte(range.getMin()),segmentLastByte(range.getMax()));
        }
        return null;
    }

    private static long segmentStartByte(long firstbyte)
    {
        // Clears the low 14 bits to round down to a segment start. For example, 16383 gives 0 and
        // 16384 stays 16384.
        return firstbyte & ~SEGMENT_MASK;
    }

    private static long segmentLastByte(long lastbyte)
    {
        // Sets the low 14 bits to round up to the segment's last byte. For example, 100 gives
        // 16383.
        return lastbyte | SEGMENT_MASK;
    }

    /**
     * Call only after init returned null. The return is null on success, including HEAD, 204 and
     * zero-byte cases; otherwise it is an error already sent to the client. Client write failures
     * and unrecoverable cache misses surface as ClientStreamException.
     */
    public FSCErrorInfo processRequest() throws ClientStreamException
    {
        // contentRange is the requested range from the client;
        // if not null, then we reply HTTP 206.
        normalizedFileLength = getFileSizeFromCache();
        // -1 means the cache has no entry. Normalization runs with expected size -1, so no size
        // check is made, and the size is then queried again.
        if (normalizedFileLength == -1)
        {
            if (transferFromDiskToReadCache(normalizedFileLength))
                normalizedFileLength = getFileSizeFromCache();
            if (normalizedFileLength == -1)
            {
                String logmsg;
                FSCErrorInfo errorinfo;
                // A store that still passes the online check means the file itself is missing.
                // Otherwise the whole volume is reported offline.
                if (initLocalFileStoreInfo.performOnlineCheck(false, FMS_LOGGER, FSCEventMonitoring.FSC_EVENT))
                {
                    FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_VOLUME_FILE_NOT_FOUND_4;
                    WebHandlerHelper.generateAndSendError(
                            initResponse,
                            specificErrorInfo,
                            specificErrorInfo.getLocalizableMsg(
                                    initTicket.getFileGUID(),
                                    initLocalFileStoreInfo.getId(),
                                    initLocalFileStoreInfo.getRoot(),
                                    initTicket.getRelativePath()));
                    logmsg = "File not found '" + initLocalFileStoreInfo
                            + initTicket.getRelativePath() + "'";
                    errorinfo = specificErrorInfo;
                }
                else
                // Volume offline
                {
                    FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_VOLUME_OFFLINE_2;
                    WebHandlerHelper.generateAndSendError(initResponse,
                                    specificErrorInfo, specificErrorInfo.getLocalizableMsg(initLocalFileStoreInfo.getId(), initLocalFileStoreInfo.getRoot()));
                    logmsg = "Disk location offline: '" + initLocalFileStoreInfo + "'";
                    errorinfo = specificErrorInfo;
                }
                if (LOGGER.isError())
                    LOGGER.error(logmsg);

                // The error reply is already written; the caller must not write a body.
                return errorinfo;
            }
            // set online status to true if it used to be false
            initLocalFileStoreInfo.setOnline();
        }

        // outer stream for normalized of text, must be flushed and gzip
        // finished.
        FMSEncodingStream textStream = null;
        // inner compression, must be finished.
        GZIPOutputStream gzipStream = null;

              // totalToTransfer is the number of cache bytes still to read; bufferBase is the
              // cache offset of the next block.
              long totalToTransfer, bufferBase;
        //byte stream for writing to servlet client
        OutputStream out;

        if (initContentRange != null) // if not null, we already know we will send partial content
        {
            // Both ranges are trimmed to the file end. For a 20050-byte file and bytes
            // 20000-20099, the cache range becomes 16384-20049 and the client range 20000-20049.
            cacheRange.setMax(Math.min(cacheRange.getMax(), (normalizedFileLength-1)));
            totalToTransfer = cacheRange.size();
            bufferBase = cacheRange.getMin();
            initContentRange.setMax((Math.min(initContentRange.getMax(), (normalizedFileLength-1))));
        }

        else
        {
            // Without a range, the whole normalized file is read from offset 0.
            totalToTransfer = normalizedFileLength;
            bufferBase = 0;
        }

        // add X-Route-Dead-Links to Response as encountered by FileCacheHandler
        if (initDeadLinks != null)
            initResponse.setField("X-Route-Dead-Links", initDeadLinks);

        if (initContentRange != null)
        {
            // the range lies beyond the end of the file
            if ((totalToTransfer <= 0) || (initContentRange.getMin() > initContentRange.getMax()))
            {
                initResponse.setField("Content-Range", "bytes */" + normalizedFileLength);
                FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_INVALID_RANGE;
                WebHandlerHelper.generateAndSendError(initResponse, specificErrorInfo,
                                specificErrorInfo.getLocalizableMsg(initContentRange.asRangeHeaderField()));
                String logmsg = "Invalid trimmed range '"
                        + initContentRange.asRangeHeaderField() + "' for cached file of size "
                        + normalizedFileLength;
                if (LOGGER.isError())
                    LOGGER.error(logmsg);

                return specificErrorInfo;
            }
            // HEAD with a range gets 200 plus the trimmed Content-Range and its length, and no
            // body.
            if (initIsHead)
            {
                initResponse.setStatus(200);
                initResponse.setField("Content-Range", initContentRange.asContentRangeHeaderField(normalizedFileLength));
                initResponse.setField("Content-Length", String
                        .valueOf(initContentRange.size()));
                return null;
            }
            // Range replies skip gzip and text conversion, so the trimmed range size is the exact
            // body length.
            initResponse.setStatus(206);

            // no compression on a range request, so content length will be accurate

            initResponse.setField("Content-Length", Long.toString(initContentRange.size()));
            initResponse.setField("Content-Range", initContentRange.asContentRangeHeaderField(normalizedFileLength));

                        if (LOGGER.isDebug())
                        {
                            String logmsg = "206 - reply Content-Length: "
                                            + Long.toString(initContentRange.size())
                                            + " Content-Range: "
                                            + initContentRange.asContentRangeHeaderField(normalizedFileLength);
                            LOGGER.debug(logmsg);
                        }

            out = initResponse.getOutputStream();
        }

        else if ((initTicket.isText()) && (initClientTextLineTerm != null))
        
        {
            // Browser text path; HEAD never reaches here because init refused it. An empty file
            // gets 204 before any stream is built.
            if (normalizedFileLength == 0)
            {
                initResponse.setStatus(204);
                initResponse.setField("Content-Length", "0");
                if (LOGGER.isDebug())
                {
                    String logmsg = "204 - reply No Content";
                    LOGGER.debug(logmsg);
                }
                return null;
            }

            // check for gzip compression and normalized text transfer
            String acceptEncoding = initFscReq.getRequest().getField("Accept-Encoding");

            // The byte sink beneath the text encoder, either gzip or the raw response stream.
            OutputStream tempStream;

                        // Without Content-Length the reply is chunked; the logged length is only
                        // the normalized size before conversion.
                        if (initFscReq.useOutputCompression(acceptEncoding, initTicket,normalizedFileLength))
                        {
                                try
                                {
                                        initResponse.setStatus(200);
                                        initResponse.setField("Content-Encoding", "gzip");

                                        // Held separately so the finally block can finish it and
                                        // write the gzip trailer.
                                        gzipStream = new GZIPOutputStream(initResponse.getOutputStream(), FSCConstants.getBuffSize());
                                        tempStream = gzipStream;

                                        // no Content-Length is set, so the response will do chunk encoding
                                        if (LOGGER.isDebug())
                                        {
                                                String logmsg = "200 - reply gzip, chunk encoding approx: "
                                                                + Long.toString(normalizedFileLength);
                                                LOGGER.debug(logmsg);
                                        }
                                }
                                catch (IOException e)
                                {
                                        // can be Client disconnects during write of file content
                                        throw new ClientStreamException(e);
                                }
                        }

                        else
                        {
                                initResponse.setStatus(200);
                tempStream = initResponse.getOutputStream();
                            if (LOGGER.isDebug())
                                    {
                                        String logmsg = "200 - reply chunk encoding approx: "
                                                                        + Long.toString(normalizedFileLength);
                                        LOGGER.debug(logmsg);
                                    }
                        }

                        // Tickets normalized for transport convert from the normalized encoding to
                        // the client encoding as well as the line ending. Otherwise only line
                        // terminators are translated.
                        if (initTicket.isTextNormalizedForTransport())
                                textStream = new FMSEncodingStream(
                                        tempStream,
                                        initTicket.getTextNormalizedEncoding(),
                                        initClientTextEncoding,
                                        initClientTextLineTerm);

                        else
                                textStream = new FMSEncodingStream(tempStream, null, null, initClientTextLineTerm);

                        // Every cache block written below now passes through the text converter,
                        // then gzip if chosen.
                        out = textStream;
        }
        else
        {
            // Binary whole-file path. HEAD is checked before the empty-file case, so HEAD on an
            // empty file gets 200 with Content-Length 0 rather than 204.
            if (initIsHead)
            {
                initResponse.setStatus(200);
                // normalized file length -- gzip and chunking will alter end client received length
                initResponse.setField("Content-Length", Long.toString(normalizedFileLength));

                return null;
            }

            if (normalizedFileLength == 0)
            {
                initResponse.setStatus(204);
                initResponse.setField("Content-Length", "0");
                if (LOGGER.isDebug())
                {
                    String logmsg = "204 - reply No Content";
                    LOGGER.debug(logmsg);
                }
                return null;
            }

            // check for gzip compression
            String acceptEncoding = initFscReq.getRequest().getField("Accept-Encoding");

                        // Gzip leaves Content-Length unset, so X-FSC-Identity-Length carries the
                        // uncompressed size instead.
                        if (initFscReq.useOutputCompression(acceptEncoding,initTicket, normalizedFileLength))
                        {
            try
                                {
                                        initResponse.setStatus(200);
                                        initResponse.setField("Content-Encoding", "gzip");
                                        initResponse.setField("X-FSC-Identity-Length", String.valueOf(normalizedFileLength));
                                        // setting accurate normalized file size
                                        gzipStream = new GZIPOutputStream(initResponse.getOutputStream(), FSCConstants.getBuffSize());
                                        out = gzipStream;

                                        // no Content-Length is set, so the response will do chunk encoding
                                        if (LOGGER.isDebug())
                                        {
                                                String logmsg = "200 - reply gzip, identity length: "
                                                                                + Long.toString(normalizedFileLength);
                                                LOGGER.debug(logmsg);
                                        }
                                }
                catch (IOException e)
                {
                    // can be Client disconnects during write of file content
                    throw new ClientStreamException(e);
                }
            }
            else
            {
                // Uncompressed binary has an exact Content-Length equal to the normalized size.
                initResponse.setStatus(200);
                initResponse.setField("Content-Length", String.valueOf(normalizedFileLength));
                out = initResponse.getOutputStream();

                if (LOGGER.isDebug())
                {
                    String logmsg = "200 - reply Content-Length: "
                                    + Long.toString(normalizedFileLength);
                    LOGGER.debug(logmsg);
                }
            }
        }

        // cache block computations
        
        if (!initIsHead && totalToTransfer > 0)
        {
            // The buffer equals the segment size, so each block read starts on a segment boundary,
            // since bufferBase starts aligned. Only the last block is shorter.
            byte[] buff = new byte[16384];
            ByteBuffer bb = ByteBuffer.wrap(buff);

            // take a stake in the ground of content-length
            requestedSize = totalToTransfer;
            // Records the aligned read size, which for a range can exceed the bytes actually sent
            // to the client.
            try
            {
                // if first access, load cache with normalize operations
                while (totalToTransfer > 0)
                {
                    // Example: with 3666 bytes left, len is 3666; otherwise it is 16384.
                    int len = (int) Math.min(buff.length, totalToTransfer);
                    // Resets the buffer position so readBlock fills it from the start.
                    bb.clear();
                    // A hit requires exactly len bytes; a short read is treated the same as a
                    // missing block.
                    if (getBuffFromCache(bb, bufferBase, len))
                    {
                        cacheHitBytes += len;
                            try
                            {
                            // client requested whole file (so it did not ask for content-range)
                            if (initContentRange == null)
                            {
                                        // Whole-file replies send every cached byte as read.
                                        out.write(buff, 0, len);
                            if (LOGGER.isDebug())
                                {
                                    String logmsg = "fcrw wholefile out.write(buff, 0, " + len + ")";
                                    LOGGER.debug(logmsg);
                                }
                            }
                            // verify that the block is within the range
                            else
                            {
                                // Example: block 16384-20049 intersected with client range
                                // 20000-20049 gives 20000-20049. That is 50 bytes written from
                                // buffer offset 3616.
                                long bufffirstbyte = bufferBase;
                                long bufflastbyte = bufffirstbyte + len - 1;
                                long interfirstbyte = Math.max(bufffirstbyte, initContentRange.getMin());
                                long interlastbyte = Math.min(bufflastbyte, initContentRange.getMax());
                                long intersectSize = ((interlastbyte - interfirstbyte) + 1);

                                // Blocks wholly outside the client range give a size of zero or
                                // less and write nothing.
                                if (intersectSize > 0)
                                {
                                    out.write(buff, (int) (interfirstbyte - bufferBase), (int) intersectSize);
                                    if (LOGGER.isDebug())
                                        {
                                            String logmsg = "fcrw range out.write(buff, "
                                                            + (interfirstbyte - bufferBase)
                                                            + ", " + (int) intersectSize + ")"
                                                            + " "+totalToTransfer + " " + bufferBase + " " + len;
                                            LOGGER.debug(logmsg);
                                
                                        logmsg = "Intersecting buff [" + bufffirstbyte + ", "
                                                + bufflastbyte + "] with request [" + initContentRange.getMin() + ", "
                                                + initContentRange.getMax() + "] result [" + interfirstbyte + ", "
                                                + interlastbyte + "]: " + intersectSize;
                                        LOGGER.debug(logmsg);
                                    }
                                }
                            }
                                }
                        catch (IOException e)
                        {
                            //can be Client disconnects during write of file content
                            throw new ClientStreamException(e);
                        }
                        // The offset advances only after a hit, so a missed block is retried at
                        // the same offset.
                        totalToTransfer -= len;
                        bufferBase += len;
                    }
                    else
                    {
                        // On a miss the whole file is normalized again with the known size as the
                        // expected length, then the same block is retried. A disabled cache or
                        // failed normalization aborts the reply.
                        if (!cacheOK || !transferFromDiskToReadCache(normalizedFileLength))
                            throw new ClientStreamException(new IOException("Unable to read guid " + guid + " from the read cache"));
                    }

                } // while
            }
            finally
            {
                // The text stream writes into gzip, so it is flushed before gzip is finished.
                // Errors here are only logged so that an exception from the loop still propagates.
                if (textStream != null)
                {
                        try
                        {
                                textStream.flush();
                        }
                       catch (IOException e)
                       {
                          if(LOGGER.isError())
                              LOGGER.error("IOException during text stream flush, Guid: "+guid, e);
                       }
                }

                if (gzipStream != null)
                {
                    try
                    {
                        // Writes the gzip trailer but leaves the response stream open.
                        gzipStream.finish();
                        // we do not close outer output stream, it should be later closed by calling class
                    }
                    catch (IOException e)
                    {
                       if (LOGGER.isError())
                           LOGGER.error("IOException during gzipStream finish, Guid: "+guid, e);
                    }
                }
            }

            // FOR CACHE Tuning
            if (LOGGER.isInfo())
            {
                String logmsg;
                // Example: 3666 hit bytes and 0 missed bytes log a 100 % hit.
                if (initContentRange != null)
                        logmsg = "Guid: "+guid+" range: " + initContentRange.asRangeHeaderField() + ", cacheHoles: "+
                                        cacheHoles + ", cacheHitBytes: "+
                                        cacheHitBytes + ", cacheMissBytes: "+
                                        cacheMissBytes + ", % hit: "+
                                                        ((cacheHitBytes * ONE_HUNDRED) / (cacheHitBytes + cacheMissBytes));
                else
                        logmsg = "Guid: "+guid+" whole file request, cacheHoles: "+
                                        cacheHoles + ", cacheHitBytes: "+
                                        cacheHitBytes + ", cacheMissBytes: "+
                                        cacheMissBytes + ", % hit: "+
                                        ((cacheHitBytes * ONE_HUNDRED) / (cacheHitBytes + cacheMissBytes));
                LOGGER.info(logmsg);
            }

        }
        // end of buffer write to output stream

        return null;
    }

    /**
     * Streams the disk file through an FMSEncodingStream into a FastCacheOutputStream keyed by the
     * GUID. The conversion runs from the store encoding to the ticket's normalized encoding and
     * line termination. Returns false on a missing file, early EOF, I/O or FMS error, or a size
     * mismatch; an expected size of -1 skips the size check.
     */
    private boolean transferFromDiskToReadCache(long expectedNormalizedSize)
    {
        // The file is not in the cache: read it off the disk and push it
        // through the normalizer into the read cache

        String relativeFilePath = initTicket.getRelativePath();
        // The disk path is the read root chosen for this ticket, a slash, and the ticket's
        // relative path.
        String fullpath = initLocalFileStoreInfo.getRootForRead(initTicket)
                + "/" + relativeFilePath;
        RandomAccessFile raf = null;

        byte[] buff = new byte[16384];
        try
        {
            // Opened read-only; a missing file lands in the FileNotFoundException handler.
            raf = new RandomAccessFile(fullpath, "r");
            long diskFileSize = raf.length();

            // Empty files bypass the normalizer and are added to the cache directly.
            if (diskFileSize > 0)
            {
                FastCacheOutputStream cacheStream = new FastCacheOutputStream(initReadCache, guid, expectedNormalizedSize);
                FMSEncodingStream normalizerStream = new FMSEncodingStream(cacheStream, initLocalFileStoreInfo.getTextFileEncoding(),
                        initTicket.getTextNormalizedEncoding(), initTicket.getTextNormalizedLineTermination());

                int bytesThisLoop;
                // The count drops by the bytes actually read. For example, 40000 bytes take reads
                // of 16384, 16384 and 7232.
                for (long leftToTransfer = diskFileSize; leftToTransfer > 0; leftToTransfer -= bytesThisLoop)
                {

                    // read a max of buff length
                    long bytesThisLoopTry = Math.min(buff.length, leftToTransfer);

                    // read takes an int length
                    bytesThisLoop = raf.read(buff, 0, (int) bytesThisLoopTry);
                    // -1 before the expected byte count is reached means the file ended early.
                    if (bytesThisLoop == -1)
                    {
                        if (LOGGER.isError())
                            LOGGER.error("Unexpected EOF reading from disk.");
                        return false;
                    }
                    normalizerStream.write(buff, 0, bytesThisLoop);
                }
                // Flush and close push every converted byte into the cache stream before the
                // produced byte count is compared.
                normalizerStream.flush();
                normalizerStream.close();
                // An expected size is given only during re-normalization in the copy loop. There a
                // different length would not match the headers already sent.
                if ((expectedNormalizedSize != -1) && (expectedNormalizedSize != normalizerStream.getDestBytes()))
                {
                    if (LOGGER.isError())
                        LOGGER.error("Normalized size is not as expected.");

                    return false;
                }
            }
            // 0-length file
            else
            {
                // fs receives the cached size; fp of 0 means the GUID has no cache entry.
                long[] fs = new long[1];
                long fp = 0;
                // Don't add a zero length file to the cache again.
                synchronized (initReadCache)
                {
                    fp = initReadCache.getFile(guid, fs);
                    if (fp == 0)
                        initReadCache.addFile(guid, 0);
                }
                // An existing entry with a nonzero size conflicts with an empty disk file.
                if ((fp != 0) && (fs[0] != 0))
                {
                    if (LOGGER.isError())
                    {
                        LOGGER.error("Unexpected cached file size during normalization, guid: "+guid+
                                        " size should be 0, but was: "+fs[0]);
                    }

                    return false;
                }
            }
        }
        catch (FileNotFoundException e1)
        {
            if (LOGGER.isError())
            {
                String logmsg = "File not found '" + initLocalFileStoreInfo + relativeFilePath + "'";
                LOGGER.error(logmsg);
            }
            return false;
        }
        catch (IOException e)
        {
            if (LOGGER.isError())
            {
                String logmsg = "Unexpected IOException normalizing '" + initLocalFileStoreInfo + relativeFilePath + "'";
                LOGGER.error(logmsg, e);
            }
            return false;
        }
        catch (FMSException e)
        {
            if (LOGGER.isError())
            {
                String logmsg = "Unexpected FMSException normalizing '" + initLocalFileStoreInfo + relativeFilePath + "'";
                LOGGER.error(logmsg, e);
            }
            return false;
        }
        finally
        {
            // The file is closed on every path; a failed close is only printed.
            if (raf != null)
                try
                {
                    raf.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
        }
        // Success also covers the empty-file case where the entry already existed with size 0.
        if (LOGGER.isDebug())
            LOGGER.debug("Normalized guid: "+guid+" to the read cache.");

        return true;
    }

    // truth -- read from the cache, return false if not allowed or not there
    private boolean getBuffFromCache(ByteBuffer bb, long offset, int len)
    {
        // possibility of a FMSException, stop trying to pull data from cache
        if (cacheOK)
        {
            // Only an exact len-byte read is a hit. An FMSException turns caching off for the rest
            // of this handler.
            try
            {
                // throws FMSException -- can indicate caching has become corrupt
                if (initReadCache.readBlock(guid, offset, len, bb) == len)
                    return true;
                else
                    return false;
            }
            catch (FMSException e)
            {
                if (LOGGER.isError())
                    LOGGER.error("Unexpected FMSException reading from cache. ", e);
                // From here on, both cache helpers return a miss without touching the cache.
                cacheOK = false;
                return false; // Not there at all
            }
        }
        else
        {
            // Caching is already off, so this is reported as a miss.
            return false;
        }
    }

    private long getFileSizeFromCache()
    {
        // Returns the cache's size for the GUID. processRequest treats -1 as absent, which is also
        // the result once caching is off.
        if (cacheOK)
        {
            try
            {
                return initReadCache.getFileSize(guid);
            }
            catch (FMSException e)
            {
                if (LOGGER.isError())
                    LOGGER.error("Unexpected FMSException getting file size from cache. ", e);
                cacheOK = false;
                return -1; // Not there at all
            }
        }
        return -1;
    }

        /**
         * getRequestedSize
         * @return the requested size
         */
    public long getRequestedSize()
        {
        // For a range request this is the segment-aligned cache size, not the number of bytes sent
        // to the client.
        return requestedSize;
        }

}
