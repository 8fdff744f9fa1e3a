package com.teamcenter._ss.webtoolkit.xml.plug;

import com.teamcenter.ss.webtoolkit.xml.plug.XMLPlugException;

import java.io.InputStream;

/**
 * Interface providing the framework for XML parser implementation.
 *
 * @see com.teamcenter._ss.webtoolkit.xml.parser.Sax1
 */

public interface XMLPlugParser
{
    /**
     * Kick-off the parser with this Stream source and corresponding
     * handler interface.
     */
    public void parseStream( InputStream stream, String uri, XMLPlugHandler handler, boolean isValidate )
                throws XMLPlugException;
}
