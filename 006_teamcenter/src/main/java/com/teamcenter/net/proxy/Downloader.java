package com.teamcenter.net.proxy;

import java.net.URI;

/**
 * This interface is used by the proxy configuration classes to get
 * content from the Internet. The user can implement this class
 * using the most appropriate API or protocol for accessing the
 * Internet.
 */
public interface Downloader
{

    /**
     * Download and return the content at the given URI. The given URI may
     * be for a PAC script. It could be an HTTP(S), FTP, or FILE address.
     *
     * @param location The URI of the content to download.
     *
     * @return the content at the given location, or null if no such
     *         content exists.
     */
    public String download (URI location) throws PACNotFoundException;
}
