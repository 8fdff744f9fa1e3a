package com.teamcenter._ss.webtoolkit.xml.plug;

import com.teamcenter.ss.webtoolkit.xml.plug.XMLPlugException;

/**
 * This interface is an extendable port for XMLParser events.  The XML parser calls the various
 * methods of this interface with XML data.  The job of the instantiated XMLPlugHandler then
 * is to filter through this XML feed and pick off what it needs and return the rest back for
 * filtering by other handlers.
 * Note: currently there is no direct way to facilitate this return mechanism.
 */

public interface XMLPlugHandler
{
    /**
     * Called once per parse, before any other event.
     */
    public void init()
                throws XMLPlugException;

    public void completeAttributes()
                throws XMLPlugException;

    /**
     * Called only between advanceToTag and completeAttributes for the same tag.
     */
    public void setAttribute( String           key,
                              String           value )
                throws XMLPlugException;

    /**
     * Reports an element without attributes or child elements, together with its trimmed text; it
     * replaces the advance and retreat pair for that element.
     */
    public void setTextChild( String           name,
                              String           value,
                              XMLPlugLocation  location )
                throws XMLPlugException;

    public void retreatFromTag( String   tag,
                                XMLPlugLocation location )
                throws XMLPlugException;

    public void advanceToTag( String   tag,
                              XMLPlugLocation location )
                throws XMLPlugException;

    /**
     * Must not throw, so a warning never stops the parse.
     */
    public void showWarning( String warning );
}
