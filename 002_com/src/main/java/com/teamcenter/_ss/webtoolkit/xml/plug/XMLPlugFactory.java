/*
 * Creates XMLPlugParser instances by class name through Instancer, with a mutable static default
 * naming Sax1, and turns reflection failures into XMLPlugException. throwXMLPlugException is the
 * shared way the package raises that exception.
 */
package com.teamcenter._ss.webtoolkit.xml.plug;

import com.teamcenter._ss.webtoolkit.util.reflect.Instancer;
import com.teamcenter.ss.webtoolkit.xml.plug.XMLPlugException;

/**
 * XMLPlug utility class to return an initialized instance of a XMLPlugParser.
 */

public class XMLPlugFactory
{
    ////////////////////////////////////////////////////////////////////////
    // Data
    ////////////////////////////////////////////////////////////////////////

    private static String defaultParser = "com.teamcenter._ss.webtoolkit.xml.parser.Sax1";

    ////////////////////////////////////////////////////////////////////////
    // Public methods
    ////////////////////////////////////////////////////////////////////////

    public static XMLPlugParser getParser()    throws XMLPlugException { return getParser( defaultParser ); }
    public static XMLPlugParser getParser( String className ) throws XMLPlugException
    {
        // A null name, possible after setDefaultParser(null), is reported before any reflection.
        if ( className == null )
            throwXMLPlugException( "no parser class defined" );

        try
        {
            return (XMLPlugParser) Instancer.newInstanceEx( className, null );
        }
        catch ( ClassNotFoundException e  ) { throwXMLPlugException( e.getMessage() );  }
        catch ( IllegalAccessException e  ) { throwXMLPlugException( e.getMessage() );  }
        catch ( InstantiationException e  ) { throwXMLPlugException( e.getMessage() );  }
        
        // Reached only in theory: every catch above throws, but Java still requires a return here.
        return null;
    }
    
    /**
     * Changes the class used by every later no-argument getParser call.
     */
    public static void setDefaultParser( String parserName )   { defaultParser = parserName; }

    // Convenience method to trap for proper type of exception thrown.
    public static void throwXMLPlugException( String message ) throws XMLPlugException
    {
        // Always throws, so callers can use a call to it in place of a throw statement.
        throw new XMLPlugException( message );
    }
}
