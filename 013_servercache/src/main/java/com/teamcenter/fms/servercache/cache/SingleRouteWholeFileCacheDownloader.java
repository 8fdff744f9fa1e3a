package com.teamcenter.fms.servercache.cache;

import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.Log4JHelper;
import com.teamcenter.fms.servercache.io.ClientStreamException;
import com.teamcenter.fms.servercache.io.DownloaderFactoryInterface;
import com.teamcenter.fms.servercache.io.DownloaderInterface;
import com.teamcenter.fms.servercache.io.RemoteRequestException;
import com.teamcenter.fms.servercache.io.RemoteServerFailException;
import com.teamcenter.fms.servercache.io.RemoteServerStreamException;
import com.teamcenter.fms.servercache.wholefilecache.TeeOutputStream;
import com.teamcenter.fms.servercache.wholefilecache.WholeFileCacheOutputStream;
import com.teamcenter.fms.ticket.FSCTicketCommon;
import com.teamcenter.fms.util.formdata.FMSEncodingStream;
import com.teamcenter.mld.logging.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import org.mortbay.http.HttpResponse;

/**
 * A SingleRouteWholeFileCacheDownloader pulls a whole file over a single route
 * from the next server. The bytes are written directly to the client's response
 * or provided stream, while also being saved to a whole file cache stream.
 */

public class SingleRouteWholeFileCacheDownloader
{
    /**
     * The logger is registered under SingleRouteFastCacheHoleDownloader, so messages from this
     * class appear under that name.
     */
    private static final Log LOGGER = Log4JHelper.getLogger(SingleRouteFastCacheHoleDownloader.class);
    
    private WholeFileCacheOutputStream initCacheWriteStream;
    private HttpResponse initResponse;
    private String initDeadLinks;
    private FSCTicketCommon initTicket;
    private boolean initIsHead;
    private String initClientTextEncoding;
    private String initClientTextLineTerm;
    private OutputStream initContentStream; //non-null if initResponse is null
    private boolean doCompress;

    private DownloaderInterface downloader; //this downloader has the route
    // complete file length - used for http response
    private long fileLength = -1;

    //stream that contains the content
    private InputStream downloadContentStream;
    private String guid;

    private static DownloaderFactoryInterface downloaderFactory;

    public static void setDownloaderFactory(DownloaderFactoryInterface factory)
    {
        downloaderFactory = factory;
    }

    // default constructor is not permitted
    private SingleRouteWholeFileCacheDownloader() {}

    //constructor that must be used
    public SingleRouteWholeFileCacheDownloader(WholeFileCacheOutputStream cacheWriteStream)
    {
        // A cache stream is required because every byte copied is also written to it.
        if (cacheWriteStream == null)
            throw new NullPointerException();
        
        this.initCacheWriteStream = cacheWriteStream;
    }
    
    /**
     * A SingleRouteWholeFileCacheDownloader turns around and serves a request directly to 
     * the outputstream or HttpResponse; they must not both be null
     * @param aroute the remaining list of addresses to fsc servers in path.
     * @param aticket the readticket for the request
     * @param aDeadLinks the value for the X-Route-Dead-Links header, or null
     * @param clientStream used if aresp is null
     * @param clientEncoding the client requested encoding to be used
     * @param clientLineTerm the client requested line ending to be used
     * @param aresp the httpResponse object to write headers to, or null
     * @param bHead whether or not this is an HTTP HEAD request
     * @param fscReq the request context
     */
    public void init(List aroute, FSCTicketCommon aticket, String aDeadLinks, 
            OutputStream clientStream,  String clientEncoding, String clientLineTerm,
            HttpResponse aresp, boolean bHead, FSCRequestContext fscReq) throws 
            RemoteRequestException, RemoteServerFailException
    { 
        if (clientStream == null && aresp == null)
        {
            throw new NullPointerException("both clientStream and aresp can not be null");
        }
        this.initTicket = aticket;
        this.guid = aticket.getFileGUID();
        this.initDeadLinks = aDeadLinks;
        this.initContentStream = clientStream;
        this.initResponse = aresp;
        this.initIsHead = bHead;
        this.initClientTextEncoding = clientEncoding;
        this.initClientTextLineTerm = clientLineTerm;

        // prepare for the streaming copy.
        String urlStr = fscReq.getRouterManager().getRouteHelper().getNextFSCAddress(aroute);
        // A size of -1 requests a whole file downloader, since this class never serves ranges.
        this.downloader = downloaderFactory.getDownloader(-1, aroute, aticket, initIsHead, fscReq);
        downloadContentStream = this.downloader.init(urlStr, aroute, aticket, null, 
                              fscReq.requestedPolicy, fscReq.getCurrentSubordinateAudit().getTID());
        fileLength = downloader.fileLength();

        if (initResponse == null)
        {
            doCompress = false;
        }
        else //will write to response if initResponse != null, check to compress
        {
            final String acceptEncoding = fscReq.getRequest().getField("Accept-Encoding");
            doCompress = fscReq.useOutputCompression(acceptEncoding, initTicket, fileLength);
        }
    }

    /**
     * Processes the request: copies the whole file to the response or the
     * chained client stream, while also writing it to the cache write stream.
     * @throws RemoteServerStreamException if the remote stream throws an exception 
     * @throws ClientStreamException if the client stream throws an exception 
     */
    public void processRequest() throws RemoteServerStreamException,
                                        ClientStreamException
    {
        //pointer points to output stream to write file bytes to the client:
        OutputStream out = null; //must be defined for response or stream chaining
        GZIPOutputStream gzout = null; //used only for initResponse != null and doCompress
        // Always the full file length, because this class never handles a range.
        long total = fileLength;
        long bufferBase = 0; //used for tracking total copied back

        FMSEncodingStream fes = null; //used only for initResponse != null and text conversion needed

        //used only for initResponse != null:
        if (initResponse != null)
        {
            if (initDeadLinks != null)
            {
                initResponse.setField("X-Route-Dead-Links", initDeadLinks);
            }

            //if text nonbinary file, and text transformations are wanted, use special routine:
            if (initTicket.isText() && initClientTextLineTerm != null)
            {
                //fsc must respond with No Content for a zero length file
                if (fileLength == 0)
                {
                    initResponse.setStatus(204);
                    initResponse.setField("Content-Length", "0");
                    if (LOGGER.isDebug())
                    {
                        String logmsg = "204 - reply No Content";
                        LOGGER.debug(logmsg);
                    }
                    return;
                }
                    
                //note: if compression is wanted, use the compression stream.
                OutputStream o = null;
                // A HEAD request in this branch also falls through with headers set; the copy loop
                // below is skipped for it.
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
                    fes = new FMSEncodingStream(o, initTicket.getTextNormalizedEncoding(), initClientTextEncoding, 
                                                        initClientTextLineTerm);
                }
                else
                {
                    //just need to worry about converting the text line endings for client:
                    fes = new FMSEncodingStream(o, null, null, initClientTextLineTerm);
                }
                out = fes;
            }
            else
            {
                // A HEAD request or an empty file returns before the tee is created, so nothing is
                // written to the cache stream then.
                if (initIsHead)
                {
                    initResponse.setStatus(200);
                    initResponse.setField("Content-Length",  String.valueOf(fileLength)); 
                    return;
                }
                else if (fileLength == 0) //fsc must respond with No Content for a zero length file
                {
                    initResponse.setStatus(204);
                    initResponse.setField("Content-Length", String.valueOf(fileLength));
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
                        // length goes in this custom header.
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
                        String logmsg = "200 - reply Content-Length: " + 
                            Long.toString(fileLength);
                        LOGGER.debug(logmsg);
                    }
                }
            }
        }
        else
        {
            String logmsg = null;
            if (LOGGER.isDebug())
            {
                logmsg = "chained cache dl. [ whole file ]";
                LOGGER.debug(logmsg);
            }
            out = this.initContentStream;  //chain it
        }

        //Only copy back the stream if:
        // not a HEAD request, and
        // whole file was non zero len
        if (!initIsHead && total > 0)
        {
            //This branches out two writes: one to the cache copy, and one to the
            //output stream copying the request back.
            TeeOutputStream actualOutputStream = new TeeOutputStream(out, this.initCacheWriteStream, guid);

            //create a copy buffer for copying back bytes from remote server
            byte buff[] = new byte[FSCConstants.getBuffSize()];
            
            int remainingBuffer=0;
            int bytesRead=0;
            long totalBuffer=0;
            try
            {
                int bufferPos = 0;
                while (total > 0)
                {
                   // Each pass fills at most 16384 bytes; this assumes the buffer from
                   // FSCConstants.getBuffSize() is at least that large.
                   totalBuffer = (int)Math.min(16384, total); //min of 16kb and total
                   bufferPos = 0;
                   remainingBuffer = (int) totalBuffer;
                   // The inner loop refills the same slice until it is full, since a single read
                   // may return less than asked.
                   while (bufferPos < totalBuffer)
                   {
                       try
                       {
                           bytesRead = downloadContentStream.read(buff, bufferPos, remainingBuffer);
                           if (LOGGER.isDebug())
                           {
                               String logmsg = "is.read(buff, " + bufferPos + ", " + remainingBuffer + ") read= " + bytesRead;
                               LOGGER.debug(logmsg);
                           }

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
                           throw new RemoteServerStreamException(e);
                       }
                       
                       try
                       {
                           // Each slice is written as soon as it is read, so the cache and the
                           // client see the same bytes in the same order.
                           actualOutputStream.write(buff, bufferPos, bytesRead);
                           if (LOGGER.isDebug())
                           {
                               String logmsg = "fcw whole file out.write(buff, " + bufferPos + ", " + bytesRead + ")";
                               LOGGER.debug(logmsg);
                           }
                       }
                       catch (IOException e)
                       {
                           throw new ClientStreamException(e);
                       }
                       bufferPos += bytesRead;
                       remainingBuffer -= bytesRead;
                   } // while (bufferPos < totalBuffer) end
                   total -= bufferPos;
                   
                   // Counts the bytes copied so far; it is not read anywhere after being updated.
                   bufferBase += bufferPos;
                } // loop (total > 0) end
            }
            finally
            {
                if (fes != null)
                {
                    try
                    {
                        fes.flush();
                        fes = null;
                    }
                    catch (IOException e)
                    {
                        if (LOGGER.isError())
                        {
                            LOGGER.error(
                                "IOException during text stream flush, Guid: " + guid, e);
                        }
                    }
                }
                if (gzout != null) //gzip encoded chunk encoded response
                {
                    try 
                    { 
                        // The gzip trailer is written even on error so the client stream ends in a
                        // well-formed state.
                        gzout.finish();
                        gzout = null;
                    }
                    catch (IOException e)
                    {
                        if (LOGGER.isError())
                        {
                            LOGGER.error(
                                "IOException during gzipStream finish, Guid: " + guid, e);
                        }
                    }
                }
            } //finally end
        } // if end
    }

    public void close ()
    {
        if (downloader != null)
        {
            downloader.close();
        }
    }

}
