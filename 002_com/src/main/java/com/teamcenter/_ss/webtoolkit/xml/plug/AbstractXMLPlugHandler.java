package com.teamcenter._ss.webtoolkit.xml.plug;

import com.teamcenter.ss.webtoolkit.xml.plug.XMLPlugException;

/**
 * This implementation of the XMLPlugHandler is an empty implementation of the defined interface.
 * Subclasses of this class would need to implement the methods that they desire handling.
 */

public abstract class AbstractXMLPlugHandler implements XMLPlugHandler
{
    ////////////////////////////////////////////////////////////////////////
    // Public methods
    ////////////////////////////////////////////////////////////////////////
    
    public void init() throws XMLPlugException
    {
    }

    public void completeAttributes() throws XMLPlugException
    {
    }

    public void setAttribute( String           name,
                              String           value )
                throws XMLPlugException
    {
    }
    
    public void setTextChild( String           name,
                              String           value,
                              XMLPlugLocation  location )
                throws XMLPlugException
    {
        // Text children are treated as empty child tags; the text value
        // itself is not passed on.
        advanceToTag( name, location );
        // The order advance, complete, retreat mirrors an attribute-less element, so subclasses
        // that override only these three see text children as empty elements.
        completeAttributes();
        retreatFromTag( name, location );
    }

    public void retreatFromTag( String           name,
                                XMLPlugLocation  location )
                throws XMLPlugException
    {
    }

    public void advanceToTag( String           name,
                              XMLPlugLocation  location )
                throws XMLPlugException
    {
    }

    public void showWarning( String error )
    {
    }
}
