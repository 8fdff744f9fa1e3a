package com.teamcenter.ss.webtoolkit.xml.plug;

/**
 * Error while parsing or handling an XML plug document.
 */
public class XMLPlugException extends Exception
{
    private static final long serialVersionUID = 1L;

    /**
     * Carries only a message; no cause is kept.
     */
    public XMLPlugException(String message)
    {
        super(message);
    }
}
