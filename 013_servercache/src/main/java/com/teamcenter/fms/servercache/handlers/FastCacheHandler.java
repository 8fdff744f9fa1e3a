package com.teamcenter.fms.servercache.handlers;

import com.teamcenter.fms.fmscache.FMSCache;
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
import com.teamcenter.fms.ticket.FSCTicketCommon;
import com.teamcenter.fms.util.FMSException;
import com.teamcenter.fms.util.SimpleRange;
import com.teamcenter.fms.util.formdata.FMSEncodingStream;
import com.teamcenter.mld.logging.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.text.ParseException;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import org.mortbay.http.HttpRequest;
import org.mortbay.http.HttpResponse;

/**
 * Serves a file download from the read cache, filling gaps through MultiRouteFastCacheHoleHandler.
 * One instance handles one request; counters and cacheOK are never reset, so an instance should
 * not be reused.
 */
public class FastCacheHandler implements InterfaceCacheHandler 
{
    private static final Log    LOGGER = Log4JHelper.getLogger(FastCacheHandler.class);

    /**
     * Force all requests from 16k blocks on 16k boundaries
     */
    private static final long     SEGMENT_MASK  = 16383L;
    
    /**
     * Constants for stuff
     */
    private static final long     ONE_HUNDRED   = 100L;

    /**
     * Input fields
     */
    private SimpleRange      cacheRange;             /**
                                                     * Actual range against
                                                     * cache, rounded up to next
                                                     * full segment
                                                     */
    
    private final FMSCache    initReadCache;
    private final FMSCache    initWriteCache;
    private boolean     initIsHead;              /**
                                                  * Just downloading a
                                                  * response Header?
                                                  */
    private String      initClientTextEncoding;  /**
                                                  * the encoding used by the
                                                  * client for text downloads
                                                  */
    private String      initClientTextLineTerm;  /**
                                                  * The client's Text Line Term
                                                  */
    private String      guid;
    /**
     * State fields
     */
    private final FSCRequestContext   initFscReq;

    private HttpResponse        initResponse;
    private boolean             cacheOK          = true;             /**
                                                                      * True as along as cache
                                                                      * remains OK
                                                                      */

    private long                cacheHoles;
    private long                cacheHitBytes;
    private long                cacheMissBytes;

    private OutputStream        initContentStream;                   /**
                                                                      * Actual output stream
                                                                      * for response body
                                                                      */
    private List<String>               initRequestedRoute;             /**
                                                             * if it has been requested
                                                             * that we download to a
                                                             * specific site, in the
                                                             * case of multi-site hop
                                                             * requests
                                                             */
    private FSCTicketCommon           initTicket;                          /**
                                                             * The ticket for access to
                                                             * the file
                                                             */
    private String              initDeadLinks;                       /**
                                                             * Dead link header field
                                                             * value, if relevant
                                                             */
    private SimpleRange         initContentRange;                    /**
                                                                      * Range if this is 206
                                                                      * request
                                                                      */
    
    protected FastCacheHandler(FSCRequestContext fscReq)
    {
        initFscReq = fscReq;
        initReadCache = fscReq.getFscServerContext().readCache;
        initWriteCache = fscReq.getFscServerContext().writeCache;
    }

    public FSCErrorInfo init(
    							List<String> requestedRoute, 
    							FSCTicketCommon ticket, 
    							String clientEncoding, 
    							String clientLineTerm, 
    							HttpRequest request, 
    							HttpResponse response
    						)
    {
        SimpleRange tempRange = null;
        String tempDeadLinksHeader = null;
        
        // parse the range parameter if specified
        String headerStr = request.getField("Range");
        if(headerStr != null)
        {
            try 
            {
                tempRange = WebHandlerHelper.parseRange(headerStr);
            }
            catch (ParseException doh)
            {
            	response.setField("X-Range-Parse-Error", doh.getMessage());
            	FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_RANGE_PARSE_ERROR;
            	WebHandlerHelper.generateAndSendError(response, 
        				specificErrorInfo, 
        				specificErrorInfo.getLocalizableMsg(headerStr));
            	String logmsg = "Range parse error: " + doh.getMessage();
        		// The error response has already been sent. The returned info is for the caller
        		// only, and must not be sent a second time.
        		if (LOGGER.isError())
        			LOGGER.error(logmsg);
        		return specificErrorInfo;
            }
        }
        
        tempDeadLinksHeader = request.getField("X-Route-Dead-Links");

        // init the stuff
        this.initRequestedRoute = requestedRoute;
        this.initTicket = ticket;
        this.initContentStream = null;
        this.initContentRange = tempRange;
        this.initDeadLinks = tempDeadLinksHeader;
        this.initResponse = response;
        this.initIsHead = "HEAD".equals(request.getMethod());
        this.initClientTextEncoding = clientEncoding;
        this.initClientTextLineTerm = clientLineTerm;

        this.guid = ticket.getFileGUID();

        // The aligned range must be derived here, since processRequest uses cacheRange whenever
        // initContentRange is set.
        if(this.initContentRange != null)
            this.cacheRange = adjustRequestRange(this.initContentRange);
        
        // Can't support Range against browser-datasets with text endings
        if(this.initTicket.isText() && clientLineTerm != null)
        {
            if(this.initContentRange != null)
            {
            	WebHandlerHelper.generateAndSendError(response, 
            				FSCConstants.ERROR_GET_RANGE_BROWSER_TEXT_NOT_SUPPORTED_0);
            	String logmsg = "Range request not allowed for browser text download";
        		if (LOGGER.isError())
        			LOGGER.error(logmsg);
        		return FSCConstants.ERROR_GET_RANGE_BROWSER_TEXT_NOT_SUPPORTED_0;
            }
            
            // also do not allow HEAD requests against browser-text files
            if(this.initIsHead)
            {
            	WebHandlerHelper.generateAndSendError(response, 
            			FSCConstants.ERROR_HEAD_BROWSER_TEXT_NOT_SUPPORTED_0);
            	String logmsg = "HEAD request not allowed for browser text download";
        		if (LOGGER.isError())
        			LOGGER.error(logmsg);
        		return FSCConstants.ERROR_HEAD_BROWSER_TEXT_NOT_SUPPORTED_0;
            }
            
        }
        return null;
    }
    
    
    // a chained FastCacheHandler object. SO NO RESPONSE OR REQUEST OBJECTS TO
    // GET ANYTHING FROM. Just write to content stream

    public void init(
    			List<String>	requestedRoute,
                FSCTicketCommon		ticket,
                SimpleRange			arange,
                OutputStream		contentStream)
    {
        this.initRequestedRoute 	= requestedRoute;
        this.initTicket 			= ticket;
        this.initContentRange 		= arange;
        this.initContentStream 		= contentStream;
        this.initDeadLinks 			= null;
        this.initResponse 			= null;
        this.initIsHead 			= false;

        this.guid = ticket.getFileGUID();

        // Convert the supplied range, if supplied, into a aligned range
        // we can better deal with the cache
        if(this.initContentRange != null)
            this.cacheRange = adjustRequestRange(this.initContentRange);
    }

    /**
     * Aligns a requested range such that it may be as efficiently handled by
     * the cache as possible: the start byte is realigned to a segment boundary
     * before it, so that all contained segments are made available by the
     * cache, and the last byte is align to the next (or equal) segment
     * boundary: again so that the segments will be available
     * 
     * @param range
     *            The range to align
     * @return A SimpleRange still inclusive of all requested bytes, but the
     *         first and last bytes are set on block boundaries to make most
     *         efficient use of the cache
     */
    private static SimpleRange adjustRequestRange(SimpleRange range)
    {
        // A null range stays null, which means a whole-file request.
        if(range != null)
            return new SimpleRange(
                                segmentStartByte(range.getMin()), 
                                segmentLastByte(range.getMax()));
        return null;
    }

    /**
     * Given some byte, return the first byte in the segment to which the byte
     * belongs
     * 
     * @param firstbyte
     * @return the most significant bits of firstbyte that designate the segment
     *         to which it belongs with the lessor bits zeroed
     */
    private static long segmentStartByte(long firstbyte)
    {
        // Rounds down to a 16384 boundary. For example, 20000 gives 16384.
        return firstbyte & ~SEGMENT_MASK;
    }

    /**
     * Given some byte return the max byte in the segment to which the byte
     * belongs
     * 
     * @param lastbyte
     * @return the most significant bits of lastbyte that designate the segment
     *         to which it belongs, with all the lesser bits set
     */
    private static long segmentLastByte(long lastbyte)
    {
        // Rounds up to the last byte of the segment. For example, 20000 gives 32767. The result
        // may pass the end of the file and is clamped in processRequest.
        return lastbyte | SEGMENT_MASK;
    }

    /**
     * Serves the request from the cache, filling cache holes via the routes
     */
    public FSCErrorInfo processRequest() 
    	throws  AllRoutesFailedException, 
    			FSCRoutingException, 
    			ClientStreamException,
    			RemoteServerStreamException, 
    			RemoteRequestException
    {
        long fileLength = getFileSizeFromCache();
        if(fileLength == -1)
        {
            // The read cache does not know the file. A file that is complete in the write cache is
            // copied over first, which avoids a remote fetch.
            if(promoteFromWriteCacheToFastCache())
                fileLength = getFileSizeFromCache();
            // The whole request is handed off. The hole handler gets the original range, encoding
            // and response and does all header and body work itself.
            if(fileLength == -1) // Cache failure -- downloading whole file
            {
                // cache has never heard of this file, download the whole thing
                MultiRouteFastCacheHoleHandler fchh = new MultiRouteFastCacheHoleHandler();
                FSCErrorInfo errorInfo = fchh.init(
                                    initRequestedRoute, 
                                    initTicket, 
                                    initReadCache, 
                                    initContentRange, 
                                    initDeadLinks, 
                                    initContentStream,
                                    initClientTextEncoding, 
                                    initClientTextLineTerm, 
                                    initResponse, 
                                    initIsHead,
                                    initFscReq);
                if(errorInfo != null)
                {
                	return errorInfo;
                }
                
                try
                {
                	fchh.processRoutes();
                }
                catch (RemoteRequestException e)
                {
	                // A chained request has no response, so the error is only thrown. Dead links
	                // are reported only when no multi-site hop took place.
	                if(initResponse != null)
	                {
	                	boolean didMultiSiteHop;
	                	if(initRequestedRoute != null)
	                		didMultiSiteHop = initFscReq.getRouterManager().getRouteHelper().didMultiSiteHop(initRequestedRoute);
	                	else
	                		didMultiSiteHop = false;
	                	if(didMultiSiteHop == false)
	                    	WebHandlerHelper.generateAndSendError(initResponse, 
	                    			e.getConnection(),
	                    			initDeadLinks);
	                    else
	                    	WebHandlerHelper.generateAndSendError(initResponse,
	                    			e.getConnection(),
	                    			null);
	                }
	                throw e;
                }
                // This returns early; the cache loop below needs a known fileLength.
                return null;
            }
        }

        FMSEncodingStream textStream = null;
        GZIPOutputStream gzipStream = null;

        long totalToTransfer;
        long bufferBase;

        if(initContentRange != null)
        {
            // The aligned end is clamped to the last file byte. For example, max 16383 with a
            // 10000-byte file gives 9999, and size() is then the count that the loop must pull.
            this.cacheRange.setMax(Math.min(this.cacheRange.getMax(), fileLength - 1));
            totalToTransfer = this.cacheRange.size();
            bufferBase = cacheRange.getMin();
            // The client range is clamped too, so Content-Length and Content-Range describe only
            // bytes that exist.
            initContentRange.setMax(Math.min(initContentRange.getMax(), fileLength - 1));
        }
        else
        {
            totalToTransfer = fileLength;
            bufferBase = 0;
        }

        Object outputStream;

        if(initResponse != null)
        {
            if(initDeadLinks != null)
                initResponse.setField("X-Route-Dead-Links", initDeadLinks);
            if(initContentRange != null)
            {
                if(totalToTransfer <= 0L || initContentRange.getMin() >= fileLength)
                {
                	initResponse.setField("Content-Range", "bytes */" + fileLength);
                	FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_INVALID_RANGE;
                	WebHandlerHelper.generateAndSendError(initResponse, 
                						specificErrorInfo, 
                						specificErrorInfo.getLocalizableMsg(initContentRange.asRangeHeaderField()));	
                    String logmsg = "Invalid trimmed range '" + initContentRange.asRangeHeaderField()
                    		+ "' for cached file of size " + fileLength;
                	if (LOGGER.isError())
            			LOGGER.error(logmsg);
                    return specificErrorInfo;
                }
                if(initIsHead)
                {
					// Set response fields
					initResponse.setStatus(200);
					initResponse.setField("Content-Range", initContentRange
							.asContentRangeHeaderField(fileLength));
					initResponse.setField("Content-Length",
							String.valueOf(initContentRange.size()));
                    return null;
                }

                // Set response fields
                initResponse.setStatus(206);
                initResponse.setField("Content-Length", Long.toString(initContentRange.size()));
                initResponse.setField("Content-Range", initContentRange.asContentRangeHeaderField(fileLength));
                if (LOGGER.isDebug()) {
                	String logmsg = "206 - reply Content-Length: " +  Long.toString(initContentRange.size()) + 
                		" Content-Range: "+ initContentRange.asContentRangeHeaderField(fileLength);
                	LOGGER.debug(logmsg);
                }
                outputStream = initResponse.getOutputStream();
            }
            else if(initTicket.isText() && initClientTextLineTerm != null)
            {
            	if(fileLength == 0)
            	{
            		initResponse.setStatus(204);
            		initResponse.setField("Content-Length", "0");
            		if (LOGGER.isDebug()) {
	                	String logmsg = "204 - reply No Content" ;
	                	LOGGER.debug(logmsg);
            		}
            		return null;
            	}
            	
            	
                // wrap the output stream for encoding conversion on the fly

                // GZip dance
                String acceptEncoding = initFscReq.getRequest().getField("Accept-Encoding");
                OutputStream tempStream;
                // For text, gzip wraps the raw stream and the encoding stream wraps gzip. Bytes
                // are therefore converted first and compressed second. No Content-Length is set,
                // because the converted size is not known ahead.
                if(initFscReq.useOutputCompression(acceptEncoding, initTicket, fileLength))
                {
                    try
                    {
                    	initResponse.setStatus(200);
                    	initResponse.setField("Content-Encoding", "gzip");
                        gzipStream = new GZIPOutputStream(initResponse.getOutputStream(), FSCConstants.getBuffSize());
                        tempStream = gzipStream;

                        if (LOGGER.isDebug()) {
                        	String logmsg = "200 - reply gzip, chunk encoding approx: " +  Long.toString(fileLength) ;
                        	LOGGER.debug(logmsg);
                        }
                    }
                    catch(IOException e)
                    {
                        throw new ClientStreamException(e);
                    }
                } 
                else
                {
                	initResponse.setStatus(200);
                    tempStream = initResponse.getOutputStream();
                    if (LOGGER.isDebug()) {
                    	String logmsg = "200 - reply chunk encoding approx: " +  Long.toString(fileLength) ;
                    	LOGGER.debug(logmsg);
                    }
                }

                // now 'chain' the text encoding stream onto the output stream
                if(initTicket.isTextNormalizedForTransport())
                    {
                    // stored file is in normalized format:
                    // first translate to whatever charset the client wants
                    // (client text encoding)
                    // then to client line term (e.g. \r\n)
                    textStream = new FMSEncodingStream(tempStream,
                                                initTicket.getTextNormalizedEncoding(),
                                                initClientTextEncoding,
                                                initClientTextLineTerm);
                    }
                else
                    {
                    // stored file isn't normalized, only convert line terms
                    textStream = new FMSEncodingStream(tempStream, null, null, initClientTextLineTerm);
                    }
                outputStream = textStream;
            }
            else // identity
            {
                if(initIsHead)
                {
                    // Set response fields
                	initResponse.setStatus(200);

                    initResponse.setField("Content-Length", Long.toString(fileLength));
                    return null;
                }
                
                if(fileLength == 0)
            	{
                	initResponse.setStatus(204);
            		initResponse.setField("Content-Length", "0");
            		if (LOGGER.isDebug()) {
	                	String logmsg = "204 - reply No Content" ;
	                	LOGGER.debug(logmsg);
            		}
            		return null;
            	}

                // GZip dance
                String acceptEncoding = initFscReq.getRequest().getField("Accept-Encoding");
                if(initFscReq.useOutputCompression(acceptEncoding, initTicket, fileLength))
                {
                    try
                    {
                    	initResponse.setStatus(200);
                        initResponse.setField("Content-Encoding", "gzip");
                        // Under gzip, Content-Length would be the compressed size. The plain size
                        // is sent in its own header instead.
                        initResponse.setField("X-FSC-Identity-Length", String.valueOf(fileLength));
                        gzipStream = new GZIPOutputStream(initResponse.getOutputStream(), FSCConstants.getBuffSize());
                        outputStream = gzipStream;
                        if (LOGGER.isDebug()) {
                        	String logmsg = "200 - reply gzip, identity length: " +  Long.toString(fileLength) ;
                        	LOGGER.debug(logmsg);
                        }
                    }
                    catch(IOException e)
                    {
                        throw new ClientStreamException(e);
                    }
                    
                } 
                else
                {
                	initResponse.setStatus(200);
                    initResponse.setField("Content-Length", String.valueOf(fileLength));
                    outputStream = initResponse.getOutputStream();
                    if (LOGGER.isDebug()) {
                    	String logmsg = "200 - reply Content-Length: " +  Long.toString(fileLength) ;
                    	LOGGER.debug(logmsg);
                    }
                }
            }
        }
        else  // chained request
        {
            if(LOGGER.isDebug())
            {
            	String logmsg;
                if(initContentRange != null)
                    logmsg = "chained cache dl. [ Content-Range: " + initContentRange.asContentRangeHeaderField(fileLength) + "]";
                else
                    logmsg = "chained cache dl. [ whole file ]";
            	LOGGER.debug(logmsg);
            }
            outputStream = initContentStream;
        }//end: is chained
        
        // Ok, now do the actual download from cache/routes
        if( !this.initIsHead && (totalToTransfer > 0))
        {
            final int buffLen = 16384;
            byte[] buff = new byte[buffLen];
            ByteBuffer bb = ByteBuffer.wrap(buff);
            try
            {
                while(totalToTransfer > 0)
                {
                    // 16384 equals the segment size, so each cache read is one aligned segment.
                    // The final read may be shorter at the end of the file.
                    int len = (int) Math.min(buff.length, totalToTransfer);
                    
                    // pull from the cache...
                    bb.clear(); // for bb position
                    if(getBuffFromCache(bb, bufferBase, len))
                    {
                        cacheHitBytes += len;
                        try
                        {
                            if(initContentRange == null)// Write the whole
                                                            // buffer (whole
                                                            // file request)
                            {
                                ((OutputStream)outputStream).write(buff, 0, len);
                                
                                if(LOGGER.isDebug())
                                {
                                	String logmsg = "fcrw wholefile out.write(buff, 0, " + len + ")";
                                	LOGGER.debug(logmsg);
                                }
                            }
                            else
                            // write only the corresponding intersection of
                            // buff[] data (range request)
                            {
                                // The buffer covers aligned bytes [bufferBase, bufferBase+len-1].
                                // Only its overlap with the client range is written. For example,
                                // a range of 20000-20009 against a buffer at 16384 writes offset
                                // 3616, length 10.
                                long bufffirstbyte = bufferBase;
                                long bufflastbyte = bufferBase + len - 1;

                                long interfirstbyte = Math.max(bufffirstbyte, initContentRange.getMin());
                                long interlastbyte = Math.min(bufflastbyte, initContentRange.getMax());
                                long intersectSize = interlastbyte - interfirstbyte + 1;

                                if(intersectSize > 0)
                                {
                                    ((OutputStream)outputStream).write(buff, (int) (interfirstbyte - bufferBase),
                                            (int) intersectSize);
                                    
                                    if(LOGGER.isDebug()) 
                                    {
                                    	String logmsg = "fcrw range out.write(buff, " + (interfirstbyte - bufferBase) + ", "
                                        + (int) intersectSize + ") " + totalToTransfer + " " + bufffirstbyte + " " + len;
                                    	LOGGER.debug(logmsg);
                                    	logmsg = "Intersecting buff ["
                                        + bufffirstbyte + ", " + bufflastbyte + "] with request ["
                                        + initContentRange.getMin() + ", " + initContentRange.getMax() + "] result [" + interfirstbyte
                                        + ", " + interlastbyte + "]: " + intersectSize;
                                    	LOGGER.debug(logmsg);
                                    }
                                }
                            }
                        }
                        catch(IOException e)
                        {
                            throw new ClientStreamException(e);
                        }

                        totalToTransfer -= len;
                        bufferBase += len;
                        continue;
                    }
                    else // buffer cache miss
                    {
                        this.cacheHoles++;

                        long holeSize = getMissSize(bufferBase);

                        SimpleRange trimmedHoleRange = null;
                        // A zero size means the segment appeared after the failed read, so the
                        // same block is tried again with bufferBase unchanged.
                        if(holeSize == 0) // the next segment is the current
                                            // block: try reading it again
                        {
                            continue;
                        }
                        else if(holeSize > 0) // this hole is from bufferBase to
                                                // (holeSize - 1) into future
                        {
                            if(initContentRange != null) // a range, 206 request
                            {
                                // The hole is clipped to the client range, so bytes of the aligned
                                // segment that were not requested are never fetched or written.
                                trimmedHoleRange = new SimpleRange(
                                                    Math.max(bufferBase, initContentRange.getMin()), 
                                                    Math.min(bufferBase + holeSize - 1, initContentRange.getMax()));
                            }
                            else
                            // a full file request
                            {
                                // The hole is cut at the last file byte, so the miss count and the
                                // route request never go past the end of the file.
                                trimmedHoleRange = new SimpleRange(bufferBase, Math.min(bufferBase + holeSize - 1, fileLength - 1));
                            }
                            // This advances by the full hole even past fileLength or the content
                            // range. totalToTransfer can therefore go negative, which also ends
                            // the loop.
                            totalToTransfer -= holeSize;
                            bufferBase += holeSize;
                        }
                        else if(holeSize == -1) // No further segment found, or
                                                // a cache error occurred
                        {
                            if(initContentRange != null)
                            {
                                trimmedHoleRange = new SimpleRange(Math.max(bufferBase, initContentRange.getMin()),
                                        initContentRange.getMax());
                            }
                            else
                            { // process the rest of the file
                                trimmedHoleRange = new SimpleRange(bufferBase, fileLength - 1);
                            }
                            // This is the last one
                            totalToTransfer = 0;
                        }

                        // The miss byte count uses the trimmed size, so hit plus miss counts only
                        // bytes that were written to or fetched for the client.
                        this.cacheMissBytes += trimmedHoleRange.size();

                        // fill the hole via the routes
                        MultiRouteFastCacheHoleHandler fchh = new MultiRouteFastCacheHoleHandler();
                        FSCErrorInfo errorInfo = fchh.init(
                                                    this.initRequestedRoute, 
                                                    this.initTicket, 
                                                    initReadCache, 
                                                    trimmedHoleRange, 
                                                    this.initDeadLinks, 
                                                    (OutputStream)outputStream,
                                                    initFscReq);
                        if(errorInfo != null)
                        {
                        	return errorInfo;
                        }
                        
                        // The hole handler writes straight into the same output stream. Holes must
                        // therefore be handled in file order, between cache hits, to keep the body
                        // in sequence.
                        fchh.processRoutes();
   
                    }//end: buffer not found in cache { process a hole... }
                }// end: while more to transfer

            }
            finally
            {
                // The text stream is flushed before gzip finish, because it writes into gzip and
                // buffered text would otherwise be lost. Both run even on error, and errors here
                // are only logged.
                try
                {
                    if(textStream != null)
                    {
                        textStream.flush();
                    }
                }
                catch(IOException e)
                {
                    if(LOGGER.isError())
                        LOGGER.error("IOException during text stream flush, Guid: " + this.guid, e);
                }
                try
                {
                    if(gzipStream != null)
                    {
                        gzipStream.finish();
                    }
                }
                catch(IOException e)
                {
                    if(LOGGER.isError())
                        LOGGER.error("IOException during gzipStream finish, Guid: " + this.guid, e);
                }
            }
            if(LOGGER.isInfo())
            {
            	String logmsg;
                if(initContentRange != null)
                    logmsg = "Guid: " + this.guid + 
                    " range: " + initContentRange.asRangeHeaderField() + 
                    ", cacheHoles: " + this.cacheHoles + 
					", cacheHitBytes: " + this.cacheHitBytes + 
					", cacheMissBytes: " + this.cacheMissBytes + 
					", % hit: " + ((this.cacheHitBytes * ONE_HUNDRED) / (this.cacheHitBytes + this.cacheMissBytes));
                else
                    logmsg = "Guid: " + this.guid + 
					" whole file request" +
					", cacheHoles: " + this.cacheHoles + 
					", cacheHitBytes: " + this.cacheHitBytes + 
					", cacheMissBytes: " + this.cacheMissBytes + 
					", % hit: " + ((this.cacheHitBytes * ONE_HUNDRED) / (this.cacheHitBytes + this.cacheMissBytes));                
                LOGGER.info(logmsg);
            }
        }// end: not HEAD and something to transfer
        
        return null;
    }


    /**
     * Moves a fully written file from the write cache into the read cache. It returns true only if
     * the copy ran. On an error the write cache entry is removed, so the next request falls back
     * to routes.
     */
    private boolean promoteFromWriteCacheToFastCache()
    {
        if(initWriteCache == null)
            return false;

        try
        {
            long[] len = new long[1];
            long file;

            synchronized(initWriteCache)
            {
                file = initWriteCache.getFile(guid, len);
            }
            // if it doesn't exist, or it has aborted writes associated with it,
            // then we can't promote
            if(file == 0L || len[0] == -1L)
                return false;

            copyFromWriteCacheToReadCache(guid, len[0]);
            // This deletes only after the copy, so the file is always in one of the two caches.
            initWriteCache.deleteFileIfExists(guid);
            return true;
        }
        catch(FMSException e)
        {
            if(LOGGER.isError())
                LOGGER.error("Error promoting file to fast cache, guid: " + guid, e);
            // remove any artifacts and move on
            try
            {
                initWriteCache.deleteFileIfExists(guid);
            }
            catch(FMSException e1)
            {
                if(LOGGER.isError())
                    LOGGER.error("Error deleting unpromotable file from write cache, guid: " + guid, e1);
            }
            return false;
        }
    }

    // Copies a file block by block from the write cache into the read cache;
    // an empty file is just added to the read cache if it isn't there yet
    private void copyFromWriteCacheToReadCache(String xferguid, long len) throws FMSException
    {
        if(len > 0)
        {
            ByteBuffer bb = ByteBuffer.allocate(16384);

            long leftToTransfer = len;
            long offset = 0;

            while(leftToTransfer > 0)
            {
                int xferThisBlock = (int) Math.min(bb.capacity(), leftToTransfer);
                bb.clear();

                int read = initWriteCache.readBlock(xferguid, offset, xferThisBlock, bb);
                bb.flip();
                if(read == -1)
                {
                    if(LOGGER.isWarn())
                        LOGGER.warn("Missing file while promoting guid: " + xferguid + " at offset: " + offset);
                    break;
                }

                // Short reads are skipped rather than written. The read cache then has a hole
                // there, which the download loop fills through routes.
                if (read == xferThisBlock) {
                	initReadCache.writeBlock(xferguid, len, offset, xferThisBlock, bb);
                }
                leftToTransfer -= xferThisBlock;
                offset += xferThisBlock;
            }
        }
        else if(len == 0)
        {
            long[] fs = new long[1];
            long fp = 0L;
            // Check and add happen under one lock, so that two promoters cannot both add the empty
            // file.
            synchronized(initReadCache)
            {
                fp = initReadCache.getFile(xferguid, fs);
                if(fp == 0L)
                    initReadCache.addFile(xferguid, 0);
            }
            // The message is only logged when error logging is on; the check itself has no effect
            // on the result.
            if(fp != 0L && fs[0] != 0L && LOGGER.isError())
            {
                LOGGER.error("Unexpected file during promote, guid: " + xferguid + " size should be 0, but was: " + fs[0]);
                return;
            }
        }
        if(LOGGER.isDebug())
            LOGGER.debug("Promoted guid: " + xferguid + " to the read cache, len: " + len);
    }

    private boolean getBuffFromCache(ByteBuffer bb, long offset, int len)
    {
        if(cacheOK)
        {
            try
            {
                // pull from the cache...
                if(initReadCache.readBlock(guid, offset, len, bb) != len)
                    return false; // block not (fully) in cache
            }
            catch(FMSException e)
            {
                if(LOGGER.isError())
                    LOGGER.error("Unexpected FMSException reading from cache. ", e);
                // After any cache exception, cacheOK stays false for the rest of this request.
                // Every later lookup reports a miss and the data comes from routes.
                cacheOK = false;
                return false;
            }
        }
        else // (cacheOK == false)
            return false;
        return true;
    }

    /**
     * Given a hole (a 'miss' returned from getBuffFromCache() above), look in
     * the cache for the size from the hole start to the next available
     * segment.
     * 
     * If the file is completely missing from the cache, or no further segment
     * is found, -1 is returned.
     * 
     * @param offset
     * @return -1 if error or complete miss in cache, otherwise the hole size
     */
    private long getMissSize(long offset)
    {
        if(cacheOK)
        {
            long[] tempfilesize = new long[1]; // this fills tempfilesize[0]
                                                // with our size
            try
            {
                // Looking up the handle and searching for a segment must happen under one lock, so
                // the handle stays valid between the two calls.
                synchronized(initReadCache)
                {
                    long filepointer = initReadCache.getFile(guid, tempfilesize);
                    if(filepointer != 0L)
                    {
                        // Block index of the hole start. bufferBase is always segment aligned
                        // here, because cacheRange starts on a 16384 boundary and each step adds
                        // either 16384 or a whole number of segments.
                        int blockOffset = (int) (offset / 16384L);
                        long nextblock = initReadCache.findNextSegment(filepointer, blockOffset);
                        if(nextblock != -1)
                            return (nextblock - blockOffset) * 16384L;
                        else
                            return -1;
                    }
                }// end--synchronize
                // A file missing from the cache gives -1, so the caller fetches all remaining
                // bytes through routes.
                return -1;
            }
            catch(FMSException e)
            {
                if(LOGGER.isError())
                    LOGGER.error("Unexpected FMSException finding next segment. ", e);
                cacheOK = false;
                return -1;
            }
        }
        else // (cacheOK == false)
            return -1;
    }

    /**
     * Gets length of file from fastcache
     * 
     * @return -1 if unknown or cache failure, otherwise filesize.
     */
    private long getFileSizeFromCache()
    {
        if(cacheOK)
        {
            try
            {
                return initReadCache.getFileSize(guid);
            }
            catch(FMSException e)
            {
                if(LOGGER.isError())
                    LOGGER.error("Unexpected FMSException getting filesize from cache. ", e);
                cacheOK = false;
                return -1;
            }
        }
        else // (cacheOK == false)
            return -1;
    }
}
