package com.teamcenter.ss.webtoolkit.servlet;

import javax.servlet.http.HttpServletRequest;

/**
 * Service that picks the reader for a request.
 */
public interface RequestReaderService
{
    /**
     * Picks a reader by the request, since each reader handles one content type.
     */
    public RequestReader getRequestReader(HttpServletRequest request);
}
