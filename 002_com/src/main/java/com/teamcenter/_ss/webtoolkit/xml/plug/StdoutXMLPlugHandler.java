/*
 * Prints each handler callback through OsUtil.debug, indented three spaces per open tag, and
 * tracks the open tags on a stack of names. advanceToTag pushes before printing and retreatFromTag
 * prints before popping, so a tag's open and close lines share one indent. Text children come from
 * the inherited setTextChild as an advance, a completeAttributes and a retreat, so their text is
 * not printed.
 */
package com.teamcenter._ss.webtoolkit.xml.plug;

import com.teamcenter._ss.util.OsUtil;
import com.teamcenter.ss.webtoolkit.xml.plug.XMLPlugException;

import java.util.Stack;

/**
 * This is a debugging tool that logs every XML parse event, indented by tag depth.
 */

public class StdoutXMLPlugHandler extends AbstractXMLPlugHandler
{
    ////////////////////////////////////////////////////////////////////////
    // Data
    ////////////////////////////////////////////////////////////////////////
    
    private Stack<String> tags = null;
    
    ////////////////////////////////////////////////////////////////////////
    // Constructors
    ////////////////////////////////////////////////////////////////////////
    
    public StdoutXMLPlugHandler() 
    {
        // Starts empty, so lines printed before the first advanceToTag have no indent.
        tags = new Stack<String>();
    }

    ////////////////////////////////////////////////////////////////////////
    // Public methods
    ////////////////////////////////////////////////////////////////////////

    public void init()
                throws XMLPlugException
    {
        OsUtil.debug( "XML init()" );
    }


    public void completeAttributes()
                throws XMLPlugException
    {
        OsUtil.debug( margin() + ">          XML completeAttributes()" );
    }


    public void setAttribute( String           key,
                              String           value )
                throws XMLPlugException
    {
        OsUtil.debug( margin() + "   " + key + "=" + value +
                      "       XML setAttribute(" + key + ", " + value + ")" );
    }


    public void retreatFromTag( String   name,
                                XMLPlugLocation location )
                throws XMLPlugException
    {
        OsUtil.debug( margin() + "</" + name + ">       XML retreatFromTag(" + name + ", " + location + ")" );
        // Pops whatever is on top; the name is not checked against it.
        tags.pop();
    }


    public void advanceToTag( String        name,
                              XMLPlugLocation location )
                throws XMLPlugException
    {
        tags.push( name );
        OsUtil.debug( margin() + "<" + name + "   XML advanceToTag(" + name + ", " + location + ")" );
    }


    public void showWarning( String error )
    {
        OsUtil.debug( "XML showWarning(" + error + ")" );
    }

    ////////////////////////////////////////////////////////////////////////
    // Private methods
    ////////////////////////////////////////////////////////////////////////

    private String margin()
    {
        StringBuffer m;
        int            i;
        int            x;

        m = new StringBuffer( 100 );
        // Three spaces per open tag, so with two tags on the stack the margin is six spaces.
        x = tags.size() * 3;

        for ( i = 0; i < x; i++ )
            m.append( " " );

        return m.toString();
    }
}
