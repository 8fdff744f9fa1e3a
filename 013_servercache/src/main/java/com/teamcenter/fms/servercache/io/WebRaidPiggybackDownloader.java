package com.teamcenter.fms.servercache.io;

import com.teamcenter.fms.servercache.Log4JHelper;
import com.teamcenter.fms.ticket.FSCTicketCommon;
import com.teamcenter.fms.util.SimpleRange;
import com.teamcenter.mld.logging.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * This is a class that acts like a downloader, but fills the requests from a
 * WebRaidDownloader that is downloading part of the file.
 */
public class WebRaidPiggybackDownloader implements DownloaderInterface
{
    private static final Log LOGGER = Log4JHelper
            .getLogger(WebRaidPiggybackDownloader.class);

    private WebRaidDownloader delegateDownloader;
    private InputStream is;
    private SimpleRange requestRange;

    private boolean isClosed;

    /**
     * Not used; an instance always needs a delegate downloader.
     */
    @SuppressWarnings("unused")
    private WebRaidPiggybackDownloader()
    {
        delegateDownloader = null;
    }

    /**
     * Standard Constructor.
     * 
     * @param wrd the downloader whose data this instance reads
     */
    public WebRaidPiggybackDownloader(WebRaidDownloader wrd)
    {
        delegateDownloader = wrd;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.teamcenter.fms.servercache.io.DownloaderInterface#init(java.lang.
     * String, java.util.List, com.teamcenter.fms.ticket.FSCTicketCommon,
     * com.teamcenter.fms.util.SimpleRange, java.lang.String, java.lang.String)
     */
    @Override
    public InputStream init(String urlStr, List<String> aroute, FSCTicketCommon aticket,
            SimpleRange arange, String policy, String atid)
            throws RemoteRequestException, RemoteServerFailException
    {
        requestRange = arange;

        // Blocks until the delegate finishes its own init, so the status code read below reflects
        // the shared request rather than an unset state.
        delegateDownloader.waitForInit();
        is = delegateDownloader.openStream(requestRange);
        int statusCode = getStatusCode();
        // A 204 from the delegate means no content; the caller gets null instead of a stream, but
        // the opened stream stays in the field and is still closed by close().
        if (statusCode == 204)
            return null; // no content

        return is;
    }

    /* (non-Javadoc)
     * @see com.teamcenter.fms.servercache.io.DownloaderInterface#getRequestRange()
     */
    @Override
    public SimpleRange getRequestRange()
    {
        return requestRange;
    }

    /* (non-Javadoc)
     * @see com.teamcenter.fms.servercache.io.DownloaderInterface#fileLength()
     */
    @Override
    public long fileLength()
    {
        return delegateDownloader.fileLength();
    }

    /* (non-Javadoc)
     * @see com.teamcenter.fms.servercache.io.DownloaderInterface#getDeadLinks()
     */
    @Override
    public String getDeadLinks()
    {
        return delegateDownloader.getDeadLinks();
    }

    /* (non-Javadoc)
     * @see com.teamcenter.fms.servercache.io.DownloaderInterface#getFscErrorCode()
     */
    @Override
    public int getFscErrorCode()
    {
        return delegateDownloader.getFscErrorCode();
    }

    /* (non-Javadoc)
     * @see com.teamcenter.fms.servercache.io.DownloaderInterface#getFscErrorIndex()
     */
    @Override
    public int getFscErrorIndex()
    {
        return delegateDownloader.getFscErrorIndex();
    }

    /* (non-Javadoc)
     * @see com.teamcenter.fms.servercache.io.DownloaderInterface#getRawStatusMsg()
     */
    @Override
    public String getRawStatusMsg()
    {
        return delegateDownloader.getRawStatusMsg();
    }

    /* (non-Javadoc)
     * @see com.teamcenter.fms.servercache.io.DownloaderInterface#getStatusCode()
     */
    @Override
    public int getStatusCode()
    {
        return delegateDownloader.getStatusCode();
    }

    /* (non-Javadoc)
     * @see com.teamcenter.fms.servercache.io.DownloaderInterface#getStatusMsg()
     */
    @Override
    public String getStatusMsg()
    {
        return delegateDownloader.getStatusMsg();
    }

    /* (non-Javadoc)
     * @see com.teamcenter.fms.servercache.io.DownloaderInterface#close()
     */
    @Override
    public void close()
    {
        // Clearing the field before closing means a second close() call, or a close that throws,
        // never closes the same stream twice.
        if (is != null)
        {
            /*
             * Clear the field before closing the stream.
             */
            InputStream closeStream = is;
            is = null;
            try
            {
                closeStream.close();
            }
            catch (IOException e)
            {
                // A failed stream close is only logged; the dependent release below still runs.
                if (LOGGER.isError())
                    LOGGER.error("Error closing WebRaidPiggybackDownloader stream", e);
            }
        }

        // The flag makes the delegate's dependent count drop exactly once, however many times
        // close() is called.
        if (!isClosed)
        {
            isClosed = true;
            delegateDownloader.removeDependent();
        }
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        return "Piggyback/" + delegateDownloader.toString();
    }
}
