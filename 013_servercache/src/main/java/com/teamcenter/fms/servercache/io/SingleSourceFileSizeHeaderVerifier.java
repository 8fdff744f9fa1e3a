package com.teamcenter.fms.servercache.io;

import com.onionnetworks.webraid.verifier.SingleSourceHeaderVerifier;

import java.net.URL;

/**
 *This is a VERY LIGHTWEIGHT subclass of the @ com.onionnetworks.webraid.verifier.SingleSourceHeaderVerifier class
 * This allows access to the file size without needing to recompute it...
 * <p>Once the file has been downloaded the size can be retrieved
 *
 */

public class SingleSourceFileSizeHeaderVerifier extends SingleSourceHeaderVerifier
{

    /**
     * Creates a new SingleSourceFileSizeHeaderVerifier.
     * @param authority the authority of this verifier
     */
    public SingleSourceFileSizeHeaderVerifier(URL authority)
    {
        super(authority);

    }

    /**
     * Creates a new SingleSourceFileSizeHeaderVerifier, pre-set for a certain
     * file size.
     */
    public SingleSourceFileSizeHeaderVerifier(URL authority, long fileSize)
    {
        super(authority, fileSize);
    }

    /**
     * Synchronized to match the superclass, which can update fileSize during a download. The value
     * is only final after the download completes.
     */
    public synchronized long getFileSize()
    {
        return fileSize;
    }

}
