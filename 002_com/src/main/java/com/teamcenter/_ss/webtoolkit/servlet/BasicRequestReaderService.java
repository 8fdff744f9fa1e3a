/*
 * Picks a RequestReader for each request from its content type, falling back to DummyRequestReader
 * for anything that is neither URL-encoded nor multipart.
 */
package com.teamcenter._ss.webtoolkit.servlet;

import com.teamcenter._ss.webtoolkit.context.AbstractInitializable;
import com.teamcenter.ss.webtoolkit.servlet.RequestReader;
import com.teamcenter.ss.webtoolkit.servlet.RequestReaderService;

import javax.servlet.http.HttpServletRequest;

public class BasicRequestReaderService
    extends AbstractInitializable
    implements RequestReaderService
{
    public RequestReader getRequestReader( HttpServletRequest request )
    {
        RequestReader reader = null;

        String enctype = request.getContentType();
        // A null or empty type also counts as URL-encoded; only the prefix is compared,
        // case-insensitively, so a type with a charset suffix still gets a BasicRequestReader.
        if (enctype == null || enctype.equals("") || enctype.regionMatches( true, 0, "application/x-www-form-urlencoded", 0, "application/x-www-form-urlencoded".length() ) )
        {
            reader = new BasicRequestReader( request);
        }
        else if (enctype.startsWith("multipart/form-data"))
        {
            reader = new MultiPartRequestReader( request);
        }
        else
        {
            reader = new DummyRequestReader( request );
        }
        return reader;
    }
}
