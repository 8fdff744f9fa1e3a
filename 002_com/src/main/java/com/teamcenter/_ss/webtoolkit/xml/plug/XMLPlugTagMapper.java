/*
 * Routes parse events to handlers chosen by tag name. claimTag maps a tag to a handler and
 * setDefault sets the fallback. advanceToTag, retreatFromTag and setTextChild each pick the
 * handler for their own tag name and store it in currentHandler. setAttribute, completeAttributes,
 * init and showWarning carry no tag and go to whichever handler was chosen last, so the attributes
 * of a claimed tag reach that tag's handler.
 */
package com.teamcenter._ss.webtoolkit.xml.plug;

import com.teamcenter.ss.webtoolkit.xml.plug.XMLPlugException;

import java.util.HashMap;

/**
 * Wrapper for multiple parser XMLPlugHandlers.
 */

public class XMLPlugTagMapper implements XMLPlugHandler
{
    ////////////////////////////////////////////////////////////////////////
    // Data
    ////////////////////////////////////////////////////////////////////////

    private HashMap<String, XMLPlugHandler> theMap         = new HashMap<String, XMLPlugHandler>();
    /**
     * Fallback for tags absent from theMap; when it is null, a routed event for an unclaimed tag
     * fails.
     */
    private XMLPlugHandler defaultHandler = null;
    /**
     * Handler picked by the latest tag event; null until the first one, and kept as is between
     * events.
     */
    private XMLPlugHandler currentHandler = null;

    ////////////////////////////////////////////////////////////////////////
    // Private methods
    ////////////////////////////////////////////////////////////////////////

    private XMLPlugHandler getHandler()
                throws XMLPlugException
    {
        // Before any tag event, init and showWarning fall through to the default handler.
        if ( currentHandler != null )
            return currentHandler;

        if ( defaultHandler != null )
            return defaultHandler;

        // Reached when no handler was chosen and no default is set; the null return only completes
        // the method.
        XMLPlugFactory.throwXMLPlugException(  "default handler not found" );
        return null;
    }


    private void findHandler( String tag )
                throws XMLPlugException
    {
        //
        // Try and find a mapped handler.
        // If not found, then use the default handler.
        //
        currentHandler = theMap.get( tag );

        // Example: after claimTag("part", h), advanceToTag("part") goes to h while
        // advanceToTag("note") goes to the default.
        if ( currentHandler == null )
            currentHandler = defaultHandler;
    }

    ////////////////////////////////////////////////////////////////////////
    // Public methods
    ////////////////////////////////////////////////////////////////////////

    public void setDefault( XMLPlugHandler handler )
                throws XMLPlugException
    {
        defaultHandler = handler;
    }


    public void claimTag( String           tag,
                          XMLPlugHandler   handler )
                throws XMLPlugException
    {
        // A repeated claim for the same tag replaces the earlier handler.
        theMap.put( tag, handler );
    }


    ////////////////////////////////////////////////////////////////////////
    // Overridden public methods
    ////////////////////////////////////////////////////////////////////////

    public void init()
                throws XMLPlugException
    {
        getHandler().init();
    }


    public void completeAttributes()
                throws XMLPlugException
    {
        getHandler().completeAttributes();
    }


    public void setAttribute( String           key,
                              String           value )
                throws XMLPlugException
    {
        getHandler().setAttribute( key, value );
    }


    public void setTextChild( String           name,
                              String           value,
                              XMLPlugLocation  location )
                throws XMLPlugException
    {
        findHandler( name );
        getHandler().setTextChild( name, value, location );
    }


    public void retreatFromTag( String           name, 
                                XMLPlugLocation  location )
                throws XMLPlugException
    {
        findHandler( name );
        getHandler().retreatFromTag( name, location );
    }


    public void advanceToTag( String           name,
                              XMLPlugLocation  location )
                throws XMLPlugException
    {
        findHandler( name );
        getHandler().advanceToTag( name, location );
    }


    public void showWarning( String warning )
    {
        try
        {
            // showWarning declares no checked exception, so a missing default handler is swallowed
            // and the warning is dropped.
            getHandler().showWarning( warning );
        }
        catch ( XMLPlugException e )
        {
            // no-op
        }
    }
}
