/*
 * Serves one random-access read for an open file handle and streams the requested bytes back
 * through the reply handler. processRequest builds a per-request instance from the message, and
 * processRequestInternal checks the handle and ticket before calling chunker. chunker first tries
 * a whole cached file through readFileChunk. Otherwise it loops: getDataFromCache sends whatever
 * segments the segment cache holds, and downloadChunks fetches the rest through a
 * RandomAccessTransaction. Progress is shared through chunkInfo, whose start onBuffer moves
 * forward as bytes go out, and through target and endBlock, which chunker sets before each
 * download.
 */
package com.teamcenter.fms.clientcache.requests;

import com.teamcenter.fms.clientcache.CacheManager;
import com.teamcenter.fms.clientcache.FCCFileInfo;
import com.teamcenter.fms.clientcache.FCCLogger;
import com.teamcenter.fms.clientcache.FCCMessage;
import com.teamcenter.fms.clientcache.FCCTicket;
import com.teamcenter.fms.clientcache.FileCacheSet;
import com.teamcenter.fms.clientcache.FileRange;
import com.teamcenter.fms.clientcache.GuidLockStore;
import com.teamcenter.fms.clientcache.ReplyHandler;
import com.teamcenter.fms.clientcache.exception.ClientRequestException;
import com.teamcenter.fms.clientcache.fsccomm.FSCConnectionManager;
import com.teamcenter.fms.clientcache.transact.RandomAccessTransaction;
import com.teamcenter.fms.clientcache.transact.TransactionRouter;
import com.teamcenter.fms.fmscache.FMSCache;
import com.teamcenter.fms.i18n.LocalizableMessage;
import com.teamcenter.fms.util.ExceptionCauseFinder;

import java.io.FileNotFoundException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.logging.Level;

public final class RandomAccessHandler
{
    /**
     * Remaining range still to be sent; onBuffer and chunker crop its start as data goes out, so
     * it is the shared progress marker for this request.
     */
    private final FSCConnectionManager fcm;
    private final CacheManager  cm;
    private final ReplyHandler  iHand;
    private final String policy;
    private final short hFile;
    private long offset;
    private int length;
    private FCCTicket tix;
    private FCCFileInfo ffi;
    FileRange  chunkInfo;
    /**
     * Segment cache taken from the cache manager; it may be null, in which case chunker skips the
     * cache and always downloads.
     */
    FMSCache   cache = null;
    private String strGuid = null;
    /**
     * Exclusive end of the bytes to deliver, clamped to the known file size; -1 is set when the
     * offset has passed it, which ends the chunker loop.
     */
    private long target = -1;
    /**
     * Last 16384-byte block to fetch in the current download step, set by chunker and
     * getDataFromCache before downloadChunks runs.
     */
    private int endBlock = -1;
    
    private RandomAccessHandler(FSCConnectionManager aFcm, CacheManager aCm, FCCMessage req, ReplyHandler rh)
    {
        // Fields are read from the message in wire order: handle short, offset long, length int,
        // then the policy string.
        this.fcm = aFcm;
        this.cm = aCm;
        this.hFile = req.getShort();
        this.offset = req.getLong(); 
        this.length = req.getInt(); 
        this.policy = req.getPolicyString();
        this.iHand  = rh;

        cache = cm.getSegmentCache();
    }
    
    /**
     * Entry point: one instance is built per request, so the mutable range state is never shared
     * between requests.
     */
    public static void processRequest(FSCConnectionManager fcm, CacheManager cm, FCCMessage req, ReplyHandler iHand)
        throws Exception
    {
        RandomAccessHandler context = new RandomAccessHandler(fcm, cm, req, iHand);
        context.processRequestInternal();
    }

    private void processRequestInternal()
        throws Exception
    {
        try
        {
            // Every exit path after this lookup reaches the finally below, which unlocks the file
            // info whenever one was found.
            ffi = FCCFileInfo.getFCCInfoFromHandle(this.hFile);
            if (ffi == null)
            {
                throw new ClientRequestException(102,
                        LocalizableMessage.placeMsgParams("ERROR_STRING_BAD_HANDLE", Short.toString(this.hFile)));
            }
        
            this.tix = this.ffi.getTix();
            if (this.tix == null)            
            {
                throw new ClientRequestException(103,
                        LocalizableMessage.placeMsgParams("ERROR_STRING_BAD_TICKET", Short.toString(this.hFile)));
            }
        
            // A ticket that does not allow partial access is rejected with the same code 103 as a
            // missing ticket.
            if (!this.tix.canDoPartial())
            {
                throw new ClientRequestException(103,
                        LocalizableMessage.placeMsgParams("ERROR_STRING_BAD_TICKET", Short.toString(this.hFile)));
            }

            this.strGuid = this.tix.getFileGUID();
        
            if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
                FCCLogger.trace("PERF: READ " + this.strGuid + ", " + this.offset + "-" + (this.offset + this.length - 1));
    
            // For example, offset 1000 and length 500 give the range 1000-1499, which the trace
            // above prints the same way.
            this.chunkInfo = new FileRange(this.offset, this.length);
            if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
                FCCLogger.trace("CLIENT: " + Thread.currentThread().getName() 
                                            + " Requested range: " + this.offset + "-" 
                                            + (this.offset + this.length - 1));
    
            chunker();
        }
        finally
        {
            if (ffi != null)
                ffi.unlock();
        }
    }
    

    /**
     * Delivers chunkInfo in order from the fastest source available and sends EOF when the request
     * reached past the end of the file.
     */
    public void chunker()
        throws Exception
    {
        FileCacheSet fcs = null;
        this.target = this.chunkInfo.getEnd();
        long
            start  = this.chunkInfo.getStart(),
            offset = start,
            lastOffset = -1;
        int
            length = this.chunkInfo.getLength();
        long 
            lFileSize = -1;
        // One-element array through which cache.getFile returns the file size alongside the cache
        // tag.
        long lFileSizes[] = new long[1];
        int startBlock;
        
        if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_FINER_INT)
            FCCLogger.finest("CACHE: " + Thread.currentThread().getName() + ": Chunker processing range " 
                    + start + "-" + this.target);

        // A whole cached file is read directly; otherwise fall back to segment cache and download.
        if (GuidLockStore.softLockGuid("random access", this.strGuid, GuidLockStore.ACCESS_TYPE.SEGMENT))
        {
            try
            {
                fcs = this.ffi.getFcs();
                if (fcs != null)
                {
                    if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
                        FCCLogger.trace("CACHE: " + Thread.currentThread().getName() 
                                + " File cache hit: "
                                                    + this.strGuid + ", bytes " + start + "-" + (target - 1));

                    cm.chunkHit();
                    cm.fileToReadCache(this.tix);

                    // The full requested range is read from the local copy, so the segment loop
                    // below never runs for this request.
                    readFileChunk(fcs.getLocalFileName(), start, length);
                    return;
                }
            }
            finally
            {
                GuidLockStore.unlockGuid("random access", this.strGuid);
            }
        }

        while (offset < this.target && !this.iHand.isShutdown())
        {
            // Blocks are 16384 bytes; for example, offset 40000 falls in block 2.
            startBlock = (int) (offset / 16384L);
            this.endBlock = (int) (this.target / 16384L);

            if (cache != null)
            {
                // The Java monitor and the cache's own lock are both held for the whole lookup and
                // read, and unlock runs in finally.
                synchronized (cache)
                {
                    cache.lock();
                    try
                    {
                        long fileCacheTag = cache.getFile(strGuid, lFileSizes);
                        // A zero tag means the segment cache has nothing for this GUID, so control
                        // goes straight to the download.
                        if (fileCacheTag != 0)
                        {
                            lFileSize = lFileSizes[0];
                            this.ffi.setFileSize(lFileSize);
                            // Clamping here keeps a request that runs past the end of the file
                            // from waiting for bytes that do not exist.
                            if ((lFileSize >= 0) && (this.target > lFileSize))
                              {
                                this.target = lFileSize;
                              }
                            // Sends every contiguous cached byte from offset onward and returns
                            // the first offset not served.
                            long newOffset = getDataFromCache(fileCacheTag, offset, this.target);
                            if (newOffset != offset)
                            {
                                cm.chunkHit();
                                offset = newOffset;
                                if (offset > this.target)
                                  {
                                    this.target = -1;
                                  }
    
                                this.chunkInfo.cropStart(offset);
                            }
    
                            // Everything was served from the cache; this break leaves the while
                            // loop, not just the synchronized block.
                            if (offset == this.target)
                            {
                                break;
                            }
                            else
                            {
                                startBlock = (int) (offset / 16384L);
                                // Limits the download to the gap before the next cached segment.
                                // For example, startBlock 2 and a next segment at block 5 give
                                // endBlock 4, that is bytes 32768-81919.
                                this.endBlock = cache.findNextSegment(fileCacheTag, startBlock);
                                if (this.endBlock == -1 || this.endBlock * 16384L > this.target)
                                {
                                    this.endBlock = (int) (this.target / 16384L);
                                }
                                else
                                {
                                    // The next segment is the current block, yet the read above
                                    // did not get past it, so the download covers the whole
                                    // remaining range instead.
                                    if (this.endBlock == startBlock)
                                    {
                                        if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_WARNING_INT)
                                            FCCLogger.warning("GUID " + strGuid + ", segment " 
                                                    + startBlock + " is inaccessible from the segment cache.");
                                        this.endBlock = (int) (this.target / 16384L);
                                    }
                                    else
                                        {
                                        this.endBlock = this.endBlock - 1;
                                    }
                                }
                            }
    
                        }
    
                    }
                    finally
                    {
                        cache.unlock();
                    }
                }
            }

            cm.chunkMiss();
            // The transaction reports the file size; the clamp below applies it just as on the
            // cache path.
            lFileSize = downloadChunks();
            this.ffi.setFileSize(lFileSize);
            if ((lFileSize >= 0) && (this.target > lFileSize))
              {
                this.target = lFileSize;
              }

            // The new start shows how far the cache read and the download together advanced the
            // range.
            offset = this.chunkInfo.getStart();
            if (offset > this.target)
              {
                  this.target = -1;
              }

            // A full cache-and-download pass that leaves the start unchanged is reported as a hole
            // (code 206) rather than looping forever.
            if (offset == lastOffset)
              {
                throw new ClientRequestException(206,
                        LocalizableMessage.placeMsgParams("ERROR_STRING_FILE_HOLE", Long.toString(offset), Long.toString(offset), Long.toString(this.target)));
              }
            lastOffset = offset;
        }

        // Sends EOF only when the target was cut back to the file size and that size lies before
        // the end of the range.
        if (this.target == lFileSize && this.target < this.chunkInfo.getEnd())
        {
            iHand.sendEOF();
        }
        
    }
    
    /**
     * Streams [offset, offset + length) from a local file, reusing the RandomAccessFile kept on
     * the file info between requests.
     */
    public void readFileChunk(String strSource, long offset, int length)
        throws Exception
    {
        long  fTarget, fOffset = 0, ffOffset = 0, target = offset + length;
        long lFileSize = -1;
        int bOffset = 0, nBytesRead = 0;
        
        fTarget = target;
        int  bufSize = length;
        int maxDataSize = this.iHand.getMaxBufferSize() - 12 - 12;
        if (bufSize > maxDataSize)
            bufSize = maxDataSize;

        ByteBuffer bb = this.iHand.getReplyBuffer();

        // The size comes from the cache set when one exists; a newly opened file replaces it with
        // the file's own length below.
        FileCacheSet fcs = ffi.getFcs();
        if (fcs != null)
          {
            lFileSize = fcs.getFileSize();
          }
        
        try
        {
            RandomAccessFile fSource = ffi.getRaf();
            if (fSource == null)
            {
                if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
                  {
                    FCCLogger.trace("CACHE: " + Thread.currentThread().getName() + ">>> Random RAF Miss");
                  }
                // The file is opened read-only and stored on the file info, so later reads on this
                // handle take the "RAF Hit" branch.
                fSource = new RandomAccessFile(strSource, "r");
                ffi.setRaf(fSource);
                lFileSize = fSource.length();
                // A read that starts exactly at the end gets EOF; one that starts past the end
                // raises 403, which the generic catch below turns into 302.
                if (offset == lFileSize)
                {
        
                    iHand.sendEOF();
                    return;
                }
                else if (offset > lFileSize)
                  {
                    throw new ClientRequestException(403,
                            LocalizableMessage.placeMsgParams("ERROR_STRING_END_OF_FILE", strSource));
                  }
                if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
                  {
                    FCCLogger.trace("CACHE: " + Thread.currentThread().getName() + ">>> Random RAF Open");
                  }
            }
            else
            {
                if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
                    FCCLogger.trace("CACHE: " + Thread.currentThread().getName() + ">>> Random RAF Hit");
            }
            
            FileChannel fc =  fSource.getChannel();
            if (fc != null)
            {
                fOffset = offset;
                ffOffset = offset;
                
                // The end is clamped to the file size, so a request past the end sends only the
                // bytes that exist.
                if (fTarget > lFileSize)
                  {
                    fTarget = lFileSize;
                  }
                while ((fOffset < fTarget) && !iHand.isShutdown())
                {
                    // Each reply carries at most the buffer capacity minus 24 bytes of data, which
                    // leaves room for the reply header.
                    bufSize = (int) ((fTarget - fOffset));
                    int maxData = bb.capacity() - 24;

                    if (bufSize > maxData){
                        bufSize = maxData;
                    }
                    FCCMessage mReply = this.iHand.getDataResultMessage(fOffset, bufSize);

                    // Data is written after the bytes already in the buffer, up to its limit, by
                    // moving the position there and then raising the limit by bufSize.
                    bb.position(bb.limit());
                    bb.limit(bb.position() + bufSize);
                    for (bOffset = 0; (bOffset < bufSize) && !iHand.isShutdown(); bOffset += nBytesRead, fOffset += nBytesRead)
                    {
                        // Positional reads do not move the file pointer, so the shared
                        // RandomAccessFile is left where it was; the loop repeats until the whole
                        // chunk is filled.
                        nBytesRead = fc.read(bb, fOffset);
                    }

                    // On shutdown the partly filled buffer is dropped without being sent.
                    if (iHand.isShutdown())
                      {
                        return;
                      }
                    bb.flip();
                    this.iHand.sendData(mReply, ffOffset, bufSize);
                    // ffOffset records the file offset of the next reply, and fOffset has already
                    // moved forward inside the read loop.
                    ffOffset += bufSize;
                }
                // EOF follows the data when the file ended before the requested end.
                if ((fOffset == lFileSize) && (fOffset < target))
                  {
                    iHand.sendEOF();
                    return;
                  }
            }
            else
            {
                throw new ClientRequestException (304,
                        "ERROR_STRING_BAD_CHANNEL");
            }
            
        }
        catch (FileNotFoundException fnfe)
        {
            if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_WARNING_INT)
                FCCLogger.warning("Error reading cache file chunk '" + strSource + "'.");
            throw new ClientRequestException(404,
                    LocalizableMessage.placeMsgParams("ERROR_STRING_FILE_NOT_FOUND", ExceptionCauseFinder.describeCause(fnfe)));
        }
        catch (Exception e)
        {
          if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_SEVERE_INT)
              FCCLogger.log(Level.SEVERE, "Error reading cache file.", e);
          throw new ClientRequestException(302,
                  LocalizableMessage.placeMsgParams("ERROR_STRING_READING_FILE", ExceptionCauseFinder.describeCause(e)));
        }
    }
    
    /**
     * Fetches the missing part of the range through a transaction that gets this handler, so it
     * can read and update chunkInfo, target and endBlock.
     */
    private long downloadChunks()
        throws Exception
    {
        long offset = this.chunkInfo.getStart();
        String strGuid = this.tix.getFileGUID();
        long lFileSize = -1;

        if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
          {
            FCCLogger.trace("CACHE: " + Thread.currentThread().getName() + " Cache miss: "
                + strGuid + ", bytes " + offset + "-" + (target - 1));
          }
 
                        
            RandomAccessTransaction rat;
            rat = new RandomAccessTransaction(this);
            TransactionRouter.routeTransaction(this.fcm, rat, this.tix, this.iHand);
            lFileSize = rat.getFileSize();
            
            if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
            {
                FCCLogger.trace("CACHE: " + Thread.currentThread().getName() + " Cache miss: "
                    + strGuid + ", bytes " + offset + "-" + (target - 1) + " (size " + (target - offset) + ") completed." );
            }            
        return lFileSize;
    }
    
    /**
     * Sends cached blocks from http_offset toward target one block at a time and returns the first
     * offset it could not serve. For example, offset 20000 and target 50000 read 12768, 16384 and
     * 848 bytes from blocks 1 to 3, returning 50000 when all are present.
     */
    private long getDataFromCache(long fileCacheTag, long http_offset, long target)
    throws Exception
    {
        String strGuid = ffi.getGuid();
        long  offset = http_offset;
        int astartBlock = (int) (offset / 16384L);
        // This also overwrites the endBlock field, which chunker recomputes afterwards.
        endBlock = (int) (target / 16384L);
        
        ByteBuffer bbData = iHand.getDataBuffer();
        for (int thisBlock = astartBlock; (thisBlock <= endBlock); thisBlock += 1)
        {
            try {
                {
                    long
                    iBufLimit;
                    int
                    iBufSize,
                    iBytesRead;
                    
                    // Each read stops at the next block boundary or at target, whichever comes
                    // first.
                    iBufLimit = (thisBlock + 1) * 16384L;
                    if (iBufLimit > target)
                        iBufLimit = target;
                    
                    iBufSize = (int) (iBufLimit - offset);
                    
                    bbData.clear();
                    iBytesRead = cache.readBlock(fileCacheTag, offset, iBufSize, bbData);
                    
                    // Zero or fewer bytes means this block is not cached, so serving stops here
                    // and the caller downloads from this offset.
                    if (iBytesRead <= 0)
                        {
                                break; 
                        }
                    
                    if (iBytesRead > iBufSize)
                        iBytesRead = -1;
                    
                    onBuffer(bbData, 0, iBytesRead);

                    iBufLimit = offset + iBytesRead;
                    if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
                        FCCLogger.trace("CACHE: " + Thread.currentThread().getName() 
                                                     + " File cache hit: " 
                                + strGuid + ", bytes " + offset + "-" + (iBufLimit - 1)
                                + " (size " + iBytesRead + ")");                    
                    offset += iBytesRead;

                    // A short read means the rest of this block is not available, so later blocks
                    // are not tried.
                    if (iBytesRead < iBufSize) 
                      break;
                }
            }
            catch (Exception e)
            {
                if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_SEVERE_INT)
                    FCCLogger.log(Level.SEVERE, "Error reading cache.", e);
                e.printStackTrace();
                throw new ClientRequestException(302,
                        LocalizableMessage.placeMsgParams("ERROR_STRING_READING_FILE", ExceptionCauseFinder.describeCause(e)));
            }
            
        }
        return offset;
    }
    
    
    /**
     * Splits one cache read into replies of at most max buffer size minus 24 bytes and crops
     * chunkInfo after each one. For example, 16384 bytes with a maximum of 8192 go out as 8168,
     * 8168 and 48.
     */
    public void onBuffer(ByteBuffer bbData, int iBufOffset, int iBufSize)
    throws Exception
    {
        int iMaxBuf;
        int localBufferOffset = iBufOffset;
        int localBufferEnd = iBufOffset + iBufSize;
        
        while (((localBufferOffset - iBufOffset) < iBufSize) && !iHand.isShutdown())
        {
            iMaxBuf = this.iHand.getMaxBufferSize() - 24;
            if (iMaxBuf >= (localBufferEnd - localBufferOffset)){
                iMaxBuf = localBufferEnd - localBufferOffset;
            }
            
            // The file offset sent with each piece is the current start of chunkInfo, which the
            // next line moves past the bytes just sent.
            iHand.sendData(bbData, chunkInfo.getStart(), localBufferOffset, iMaxBuf);
            chunkInfo.cropStart(chunkInfo.getStart() + iMaxBuf);
            localBufferOffset += iMaxBuf;
        }

    }

    public FileRange getChunkInfo() {
        return chunkInfo;
    }

    public ReplyHandler getReplyHandler()
    {
        return iHand;
    }
    
    public FCCTicket getTix() {
        return tix;
    }
    
    public FMSCache getCache() {
        return cache;
    }

    public FCCFileInfo getFileInfo() {
        return ffi;
    }

    public String getPolicy() {
        return policy;
    }
    
    public int getEndBlock() {
        return endBlock;
    }

    /**
     * Lets a collaborator change the exclusive end that the chunker loop and EOF check use.
     */
    public void setTarget(long target){
        this.target = target;
    }

    public long getTarget(){
        return this.target;
    }
}
