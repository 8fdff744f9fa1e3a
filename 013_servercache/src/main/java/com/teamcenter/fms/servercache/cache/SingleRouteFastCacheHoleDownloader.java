/*
 * Streams one file from a remote FSC to a requester and fills a local segment cache with the same
 * bytes. A caller builds an instance around an FMSCache, calls init with the route, ticket and
 * optional range, then processRequest, then close; the static downloader factory must be set
 * before init. init widens any byte range to 16K segment boundaries, opens the remote stream for
 * that wider range and learns the file length. processRequest registers the file in the cache and
 * writes reply headers when an HttpResponse is present. It then reads the remote stream one 16K
 * buffer at a time, sends only the requested bytes (raw, gzipped or through a text encoding
 * stream) and stores each buffer in the cache at its file offset.
 */
package com.teamcenter.fms.servercache.cache;

import com.teamcenter.fms.fmscache.FMSCache;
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
import com.teamcenter.fms.util.FMSException;
import com.teamcenter.fms.util.SimpleRange;
import com.teamcenter.fms.util.formdata.FMSEncodingStream;
import com.teamcenter.mld.logging.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import org.mortbay.http.HttpResponse;

/**
  Single File Controller from a remote location to the local FMS Client Cache
 */
public class SingleRouteFastCacheHoleDownloader
{
    private static final Log LOGGER = Log4JHelper.getLogger(SingleRouteFastCacheHoleDownloader.class);

    /**
     * Low 14 bits set (16383): clearing them rounds an offset down to a 16K segment start, and
     * setting them rounds it up to that segment's last byte.
     */
    private static final long SEGMENT_MASK = 0x3FFFL;  // 16K segments

    /**
     * The init* fields hold the init arguments unchanged, except that init trims
     * initContentRange's max to the last byte of the file.
     */
    private SimpleRange        initContentRange;
    private FMSCache           initSegCache;
    private HttpResponse       initResponse;
    private String             initDeadLinks;
    private FSCTicketCommon    initTicket;
    private boolean            initIsHead;
    private String             initClientTextEncoding;
    private String             initClientTextLineTerm;
    private OutputStream       initContentStream;

    /**
     * Decided once in init; it stays false for chained requests because they have no HttpResponse.
     */
    private boolean doCompress;

    private DownloaderInterface downloader;

    /**
     * Stays -1 until init copies the length reported by the downloader.
     */
    private long  fileLength  = -1;
    private InputStream downloadContentStream;

    /**
     * Client range widened to whole segments and clamped to the file end; it defines what is
     * fetched remotely and cached.
     */
    private SimpleRange cacheRange;
    private String guid;

    /**
     * Static, so it sums the bytes handed to writeBlock by every instance, not just this one.
     */
    private static long totalCacheWriteBytes;

    /**
     * Cleared by the first FMSException from the cache; after that buffers are no longer cached
     * but the client transfer continues.
     */
    private boolean cacheOK = true;

    // ------------------------------- Methods ----------------------------------------

    private static DownloaderFactoryInterface downloaderFactory;

    /**
     * Shared by all instances; init calls it to obtain a downloader, so it must be set first.
     */
    public static void setDownloaderFactory(DownloaderFactoryInterface factory)
    {
        downloaderFactory = factory;
    }

    private SingleRouteFastCacheHoleDownloader() {} // hide default constructor

    /**
     * The cache is required up front because processRequest always registers the file and writes
     * blocks into it.
     */
    public SingleRouteFastCacheHoleDownloader (FMSCache cache)
    {
        if (cache == null) throw new NullPointerException();
        initSegCache = cache;
    }

    public void init(List route, FSCTicketCommon ticket, String deadLinksHeader, SimpleRange range, OutputStream clientStream, String clientEncoding, String clientLineTerm, HttpResponse response, boolean isHead, FSCRequestContext fscReq)
            throws RemoteRequestException, RemoteServerFailException
    {
        // At least one destination is needed: a response for a direct HTTP request, or
        // clientStream for a chained one.
        if (clientStream ==  null && response ==  null) throw new NullPointerException("both clientStream and aresp can not be null");
        initContentRange     = range;
        initTicket           = ticket;
        guid                 = ticket.getFileGUID();
        initDeadLinks        = deadLinksHeader;
        initContentStream    = clientStream;
        initResponse         = response;
        initIsHead           = isHead;
        initClientTextEncoding = clientEncoding;
        initClientTextLineTerm = clientLineTerm;

        String urlStr = fscReq.getRouterManager().getRouteHelper().getNextFSCAddress(route);

        if (initContentRange != null)
        {
            // The remote request covers whole segments so that every buffer read can be cached as
            // a complete segment.
            cacheRange = adjustRequestRange(initContentRange);
            downloader = downloaderFactory.getDownloader(cacheRange.size(), route, ticket, initIsHead, fscReq);
            downloadContentStream = downloader.init(urlStr, route, ticket, cacheRange, fscReq.requestedPolicy, fscReq.getCurrentSubordinateAudit().getTID());
            fileLength = downloader.fileLength();
            
            // The file length is only known after the downloader opens the stream, so both ranges
            // are clamped afterwards. Example: request 20000-21000 on a 25000-byte file gives
            // cacheRange 16384-32767, clamped to 16384-24999, while the client range stays
            // 20000-21000.
            cacheRange.setMax(Math.min(cacheRange.getMax(), fileLength -1));
            initContentRange.setMax(Math.min(initContentRange.getMax(), fileLength -1));
        }
        else
        {
            // A size of -1 asks the factory for a downloader of the whole file, with no range
            // passed to init.
            downloader = downloaderFactory.getDownloader(-1, route, ticket, initIsHead, fscReq);
            downloadContentStream = downloader.init(urlStr, route, ticket, null, fscReq.requestedPolicy, fscReq.getCurrentSubordinateAudit().getTID());
            fileLength =  downloader.fileLength();
        }

        if (initResponse != null)
        {
            String acceptEncoding = fscReq.getRequest().getField("Accept-Encoding");
            // Compression depends on the client's Accept-Encoding header, the ticket and the file
            // length.
            doCompress = fscReq.useOutputCompression(acceptEncoding, initTicket, fileLength);
        }
        else
            doCompress = false;
    }

    // round off to 16K segments
    private static SimpleRange adjustRequestRange(SimpleRange range)
    {
        if ( range != null )
            return new SimpleRange
                    (
                            segmentStartByte(range.getMin()),
                            segmentLastByte(range.getMax())
                    );
        else
            return null;
    }

    private static long segmentStartByte(long firstbyte)
    {
        return firstbyte & ~SEGMENT_MASK;
    }

    private static long segmentLastByte(long lastbyte)
    {
        return lastbyte | SEGMENT_MASK;
    }

    public void processRequest() throws RemoteServerStreamException, ClientStreamException
    {
        FMSEncodingStream textStream = null;
        GZIPOutputStream gzipStream = null;

        // The cache entry must exist before saveBuffToCache writes blocks for this guid.
        addFileToCache(fileLength);

        long totalToTransfer;
        long bufferBase;

        if ( initContentRange != null )
        {
            totalToTransfer = cacheRange.size();
            // bufferBase is the file offset of buff[0] in each pass, so buffer indexes map to file
            // offsets by subtracting it.
            bufferBase      = cacheRange.getMin();
        }
        else
        {
            totalToTransfer = fileLength;
            bufferBase = 0;
        }

        // Only if this is a non chained request, we have to generate headers etc

        OutputStream os;
        if (initResponse != null)
        {

            if (initDeadLinks != null)
                initResponse.setField("X-Route-Dead-Links", initDeadLinks);

            if (initContentRange != null)
            {
                // The range is rejected when nothing is left after clamping or when it starts at
                // or past the end of the file; the reply carries the real length in Content-Range.
                if (totalToTransfer <= 0 || initContentRange.getMin() >= fileLength)
                {
                    initResponse.setField("Content-Range", "bytes */"+fileLength);
                    FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_INVALID_RANGE;
                    WebHandlerHelper.generateAndSendError(initResponse, specificErrorInfo, specificErrorInfo.getLocalizableMsg(initContentRange.asRangeHeaderField()));

                    String logmsg = "Invalid trimmed range '"+ initContentRange.asRangeHeaderField() + "' for cached file of size " + fileLength;
                    if (LOGGER.isError())
                    {
                        LOGGER.error(logmsg);
                    }
                    return;
                }

                if (initIsHead)
                {
                    // A ranged HEAD returns the headers only, with the length of the trimmed
                    // client range rather than the widened cache range.
                    initResponse.setStatus(HttpResponse.__200_OK);
                    initResponse.setField("Content-Range", initContentRange.asContentRangeHeaderField(fileLength));
                    initResponse.setField("Content-Length", String.valueOf(initContentRange.size()));
                    return;
                }

                initResponse.setStatus(HttpResponse.__206_Partial_Content);
                initResponse.setField("Content-Range", initContentRange.asContentRangeHeaderField(fileLength));
                initResponse.setField("Content-Length", Long.toString(initContentRange.size()));

                if (LOGGER.isDebug())
                {
                    String logmsg = 	"206 - reply " + "Content-Length: "+ Long.toString(initContentRange.size())
                                    +	" Content-Range: "+ initContentRange.asContentRangeHeaderField(fileLength);
                    LOGGER.debug(logmsg);
                }

                os = initResponse.getOutputStream();
            }
            else if (initTicket.isText() && initClientTextLineTerm != null)
            {
                // An empty text file gets 204 before any stream is created, so nothing is read
                // from the remote side.
                if (fileLength == 0)
                {
                    initResponse.setStatus(HttpResponse.__204_No_Content);
                    initResponse.setField("Content-Length", "0");
                    if (LOGGER.isDebug())
                    {
                        String logmsg = "204 - reply No Content";
                        LOGGER.debug(logmsg);
                    }
                    return;
                }

                OutputStream tempStream;
                
                // No Content-Length is set on this text path because the body passes through the
                // encoding stream, so the bytes sent can differ from fileLength.
                if (doCompress)
                {
                    try
                    {
                        initResponse.setStatus(HttpResponse.__200_OK);
                        initResponse.setField("Content-Encoding", "gzip");
                        gzipStream = new GZIPOutputStream(initResponse.getOutputStream(), FSCConstants.getBuffSize());
                        tempStream = gzipStream;
                        if (LOGGER.isDebug())
                        {
                            String logmsg = "200 - reply "+("gzip, chunk encoding approx: "+ Long.toString(fileLength));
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
                    initResponse.setStatus(HttpResponse.__200_OK);
                    tempStream = initResponse.getOutputStream();
                    if (LOGGER.isDebug())
                    {
                        String logmsg = "200 - reply "+("chunk encoding approx: "+ Long.toString(fileLength));
                        LOGGER.debug(logmsg);
                    }
                }

                // A ticket normalized for transport is converted from its normalized encoding to
                // the client's encoding; otherwise only line terminators are rewritten.
                if (initTicket.isTextNormalizedForTransport())
                {
                    textStream = new FMSEncodingStream(tempStream,
                            initTicket.getTextNormalizedEncoding(),
                            initClientTextEncoding, initClientTextLineTerm);
                }
                else
                {
                    textStream = new FMSEncodingStream(tempStream, null, null, initClientTextLineTerm);
                }

                os = textStream;
            }
            else //regular file
            {
                if (initIsHead)
                {
                    initResponse.setStatus(HttpResponse.__200_OK);
                    initResponse.setField("Content-Length", String.valueOf(fileLength));
                    return;
                }

                if (fileLength == 0)
                {
                    initResponse.setStatus(HttpResponse.__204_No_Content);
                    initResponse.setField("Content-Length", String.valueOf(fileLength));
                    if (LOGGER.isDebug())
                    {
                        String logmsg = "204 - reply No Content";
                        LOGGER.debug(logmsg);
                    }
                    return;
                }


                if (doCompress)
                {
                    try
                    {
                        initResponse.setStatus(HttpResponse.__200_OK);
                        initResponse.setField("Content-Encoding", "gzip");
                        // With gzip there is no Content-Length, so the uncompressed size is sent
                        // in this header.
                        initResponse.setField("X-FSC-Identity-Length", String.valueOf(fileLength));
                        gzipStream = new GZIPOutputStream(initResponse.getOutputStream(), FSCConstants.getBuffSize());
                        os = gzipStream;
                        if (LOGGER.isDebug())
                        {
                            String logmsg = "200 - reply "+("gzip, identity length: "+ Long.toString(fileLength));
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
                    initResponse.setStatus(HttpResponse.__200_OK);
                    initResponse.setField("Content-Length", String.valueOf(fileLength));
                    os = initResponse.getOutputStream();
                    if (LOGGER.isDebug())
                    {
                        String logmsg = "200 - reply " + "Content-Length: "+ Long.toString(fileLength);
                        LOGGER.debug(logmsg);
                    }
                }
            }
        }
        else // chained request; no reply headers to generate
        {
            if (LOGGER.isDebug())
            {
                if (initContentRange != null)
                {
                    LOGGER.debug("chained cache dl. [ Content-Range: "+ initContentRange.asContentRangeHeaderField(fileLength) +"]");
                }
                else
                {
                    LOGGER.debug("chained cache dl. [ whole file ]");
                }
            }

            // Chained output gets the raw bytes, with no compression and no text conversion.
            os =  initContentStream;
        }

        // Nothing else to transfer->Event of a HEAD request
        if (initIsHead || totalToTransfer <= 0)
        {
            return;
        }

        // do the transfers
        byte[] buff = new byte[0x4000];
        // The ByteBuffer wraps the same array, so saveBuffToCache sees exactly the bytes just
        // read; clear() only resets its position and limit.
        ByteBuffer bb = ByteBuffer.wrap(buff);
        try
        {
            int bufferPos;
            // Each outer pass fills one buffer, which lines up with one 16K segment because
            // bufferBase starts on a segment boundary. Example: a 40000-byte whole file is read in
            // passes of 16384, 16384 and 7232 bytes.
            for (long remainingTotal = totalToTransfer; remainingTotal > 0; remainingTotal -= bufferPos)
            {
                bb.clear();
                final int totalBuffer = (int)Math.min(buff.length, remainingTotal);
                int remainingBuffer = totalBuffer;
                // The update clause subtracts bytesReadHolder(0), which returns 0, so
                // remainingBuffer only shrinks where the body subtracts bytesRead. The loop ends
                // once bufferPos reaches totalBuffer.
                for (bufferPos = 0; bufferPos < totalBuffer; remainingBuffer -= bytesReadHolder(0))
                {
                    int bytesRead;
                    try
                    {
                        //reading from the inputstream..
                        bytesRead = downloadContentStream.read(buff, bufferPos, remainingBuffer);
                        if (LOGGER.isDebug())
                        {
                            String logmsg = 	 "is.read(buff, " + bufferPos + ", " + remainingBuffer
                                              + ") read= " + bytesRead;
                            LOGGER.debug(logmsg);
                        }
                        // A short read just loops again, but end of stream before the buffer is
                        // full means the remote side sent less than it promised.
                        if (bytesRead == -1)
                        {
                            if (LOGGER.isWarn())
                            {
                                LOGGER.warn("Unexpected EOF reading remote content stream.");
                            }
                            throw new RemoteServerStreamException("Unexpected EOF");
                        }
                    }
                    catch (IOException e)
                    {
                        // IOException on reading from remote proxy are listed as Proxy Failing
                        throw new RemoteServerStreamException(e);
                    }
                    // Read failures become RemoteServerStreamException and write failures become
                    // ClientStreamException, so callers can tell which side of the transfer
                    // failed.
                    try
                    {

                        // if whole file( no chain  or chain ds)
                        if (initContentRange ==  null)
                        {
                            // In the whole-file case every byte read goes to the client as soon as
                            // it arrives, before the buffer is full.
                            os.write(buff, bufferPos, bytesRead);
                            if (LOGGER.isDebug())
                            {
                                String logmsg = "fcw whole file out.write(buff, " + bufferPos + ", " + bytesRead + ")";
                                LOGGER.debug(logmsg);
                            }
                        }
                        else // ranged response
                        {
                            // Intersect read buffer with requested range
                            final long buff0, buff9;

                            // The widened cache range can hold bytes outside the client range, so
                            // each read is cut down to its overlap with that range. Example:
                            // bufferBase 16384, bufferPos 0, 16384 bytes read, request 20000-21000
                            // gives overlap 20000-21000, 1001 bytes written from index 3616.
                            buff0 = bufferBase + bufferPos; // Original segment - lower addressed byte
                            buff9 = buff0 + bytesRead - 1; // Original segment - higher addressed byte

                            long inter0, inter9; // Intersecting section; lower and higher addressed bytes
                            long intersectSize;

                            inter0 = Math.max(buff0, initContentRange.getMin());
                            inter9 = Math.min(buff9, initContentRange.getMax());
                            intersectSize = inter9 - inter0 + 1;
                            // A read that lies entirely in the padding around the client range
                            // sends nothing, but its bytes are still cached below.
                            if ( intersectSize > 0 )
                            {
                                // The index is measured from bufferBase rather than bufferPos
                                // because buff[0] holds file offset bufferBase.
                                os.write(buff, (int)(inter0-bufferBase), (int)intersectSize);

                                if ( LOGGER.isDebug() )
                                {
                                    String logmsg;
                                    logmsg = "fcw range out.write(buff," + (inter0-bufferBase)+ ", " + (int)intersectSize + ") " + totalToTransfer + " " + buff0 + " " + bytesRead;
                                    LOGGER.debug(logmsg);
                                    logmsg = "Intersecting buff " + "[" + buff0 + ", " + buff9 + "] with request " + "[" + initContentRange.getMin() + ", " + initContentRange.getMax() + "] result " + "[" + inter0 + ", " + inter9 + "]: " + intersectSize;
                                    LOGGER.debug(logmsg);
                                }
                            }
                        }
                    }
                    catch (IOException e)
                    {
                        // IOException on writing to client should be returned as FAIL, client presumably closed conn
                        throw new ClientStreamException(e);
                    }

                    bufferPos += bytesRead;
                    remainingBuffer -= bytesRead;
                }

                // The buffer is cached only after it has been filled completely, so the cache
                // never receives a partly read segment.
                saveBuffToCache(bb, bufferBase, fileLength);

                // bufferPos equals totalBuffer here, so the next pass starts at the following
                // segment.
                bufferBase += bufferPos;
            }
        }
        finally
        {
            // force the encoding filter to flush
            if (textStream != null)
            {
                try
                {
                    // The encoding stream may hold converted bytes that must be pushed out before
                    // the reply ends.
                    textStream.flush();
                }
                catch (IOException e)
                {
                    if (LOGGER.isError())
                    {
                        LOGGER.error("IOException during text stream flush, Guid: " + guid, e);
                    }
                    // Not rethrown as a ClientStreamException
                }
            }

            // Finish the gzip output
            if (gzipStream != null)
            {
                try
                {
                    // finish() writes the gzip trailer without closing the response stream. Errors
                    // here are only logged, so an exception from the transfer is not replaced.
                    gzipStream.finish();
                }
                catch (IOException e)
                {
                    if (LOGGER.isError())
                    {
                        LOGGER.error("IOException during gzipStream finish, Guid: " + guid, e);
                    }
                    // Not rethrown as a ClientStreamException
                }
            }
        }
    }

    /**
     * Returns its argument unchanged; its one caller passes 0.
     */
    private static int bytesReadHolder(int value)
    {
        return value;
    }

    /**
     * Looks up the guid and adds it under one lock on the cache object, so two callers that lock
     * the same cache cannot both add the file. getFile reports the stored size through the
     * one-element array; a pointer of 0 is treated as no entry. A size mismatch on an existing
     * entry is only logged and caching stays on; an FMSException turns caching off for this
     * transfer.
     */
    private void addFileToCache(long size)
    {
        try
        {
            long[] fileSize = new long[1];
            long filePointer = 0;

            synchronized(initSegCache)
            {
                 filePointer = initSegCache.getFile(guid, fileSize);

                 if (filePointer == 0)
                     initSegCache.addFile(guid, size);
            }

            if (filePointer == 0)
            {
                 if (LOGGER.isDebug())
                 {
                     LOGGER.debug("Added to the cache: " + guid + ", len: "+ 0);
                 }
            }
            else
            {
                 if (fileSize[0] != size)
                 {
                     if (LOGGER.isError())
                     {
                         LOGGER.error("Filesize for " + guid + " should be " + size + ", but was: " + fileSize[0]);
                     }
                 }
            }
        }
        catch (FMSException e)
        {
            if (LOGGER.isError())
            {
                LOGGER.error("Unexpected FMSException. ", e);
            }
            cacheOK = false;
        }
    }

    /**
     * offset is the buffer's file offset and len is the file length. datalen is capped at the
     * bytes left in the file. Example: fileLength 25000, offset 16384 gives 8616. Buffers start on
     * segment boundaries and the last one ends at the file end, so datalen matches the bytes that
     * were read.
     */
    private void saveBuffToCache(ByteBuffer bb, long offset, long len)
    {
        if (!cacheOK) return;

        try
        {
            int datalen = (int) Math.min(bb.capacity(),  len - offset);
            initSegCache.writeBlock(guid, len, offset, datalen,  bb);
            SingleRouteFastCacheHoleDownloader.totalCacheWriteBytes += datalen;
        }
        catch (FMSException e)
        {
            if (LOGGER.isError())
            {
               LOGGER.error("Unexpected FMSException writing to cache. ", e);
            }
            cacheOK  = false;
        }
    }

    /**
     * Returns -1 before init, and afterwards the length reported by the downloader.
     */
    public long getFileLength()
    {
        return fileLength;
    }

    /**
     * Releases the remote downloader. It does nothing when init never created one.
     */
    public void close()
    {
        if (downloader !=  null)
            downloader.close();
    }
}
