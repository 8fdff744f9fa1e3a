/*
 * Adapts a SAX 1 parse, obtained through JAXP, to the XMLPlugHandler callbacks. parseStream resets
 * the per-parse fields, calls the handler's init, configures a factory and hands this object to
 * the parser as its DocumentHandler, so startElement, characters and endElement drive the handler.
 * An element with no attributes is held in unusedTag_ until the next event shows its role: a
 * following start tag makes it a parent through advanceToTag, while its own end tag reports it
 * through setTextChild with the trimmed text collected in textBuf_. Parse, configuration and I/O
 * failures leave as XMLPlugException, including handler exceptions wrapped in SAXException.
 */
package com.teamcenter._ss.webtoolkit.xml.parser;

import com.teamcenter._ss.webtoolkit.util.io.InputStreamFactory;
import com.teamcenter._ss.webtoolkit.xml.plug.XMLPlugFactory;
import com.teamcenter._ss.webtoolkit.xml.plug.XMLPlugHandler;
import com.teamcenter._ss.webtoolkit.xml.plug.XMLPlugLocation;
import com.teamcenter._ss.webtoolkit.xml.plug.XMLPlugParser;
import com.teamcenter.ss.webtoolkit.xml.plug.XMLPlugException;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.AttributeList;
import org.xml.sax.DocumentHandler;
import org.xml.sax.EntityResolver;
import org.xml.sax.HandlerBase;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.Parser;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class Sax1 implements DocumentHandler, XMLPlugParser
{
    /**
     * Trimmed character data gathered since the most recent start tag; emptied at each
     * startElement.
     */
    private StringBuffer        textBuf_;
    /**
     * Supplied by the parser through setDocumentLocator and read by setLocation for the current
     * system id and line.
     */
    private Locator             theLocator_;
    private XMLPlugHandler      theHandler_;
    /**
     * Name of an attribute-less element whose role is still open, or null when none is pending.
     */
    private String              unusedTag_;
    /**
     * One location object, refreshed by setLocation and passed to every handler call of a parse.
     */
    private XMLPlugLocation     theLocation_;


    public void parseStream( InputStream      stream,
                             String           uri,
                             XMLPlugHandler   handler,
                             boolean          isValidate )
                        throws XMLPlugException
    {
        // The per-parse fields are reset here, so one instance can run consecutive parses, one at
        // a time.
        theHandler_  = handler;
        unusedTag_   = null;
        textBuf_     = new StringBuffer();

        // init runs before the parser is built, so an XMLPlugException from it reaches the caller
        // unwrapped.
        theHandler_.init();
        theLocation_ = new XMLPlugLocation();

        try
        {
            SAXParserFactory       f;
            SAXParser              saxParser;
            Parser                 parser;
            MyErrorHandler         ph;
            ResourceEntityResolver er;
            InputSource            src;

            f = SAXParserFactory.newInstance();
            f.setValidating( isValidate );
            // Both external entity features are turned off on the factory; a parser that does not
            // recognise them makes setFeature throw a SAXException, which the last catch clause
            // handles.
            f.setFeature( "http://xml.org/sax/features/external-general-entities", false );
            f.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
            saxParser = f.newSAXParser();
            // getParser yields the SAX 1 Parser view, matching the DocumentHandler and
            // AttributeList callbacks implemented here.
            parser    = saxParser.getParser();

            parser.setDocumentHandler( this );

            // Errors rethrow and abort the parse, while warnings are forwarded to the handler's
            // showWarning.
            ph = new MyErrorHandler();
            ph.init( theHandler_ );
            parser.setErrorHandler( ph );

            er = new ResourceEntityResolver();
            parser.setEntityResolver( er );

            src = new InputSource( stream );
            // The system id lets the parser resolve relative references and appears in locations
            // and error messages.
            src.setSystemId( uri );
            parser.parse( src );
        }
        catch ( SAXParseException e )
        {
            // This clause must come before the SAXException one, because SAXParseException is its
            // subclass.
            XMLPlugFactory.throwXMLPlugException( "** Parsing error, line " + e.getLineNumber() +
                                                  ", column " + e.getColumnNumber() +
                                                  ", uri " + e.getSystemId() );
        }
        catch ( ParserConfigurationException e )
        {
            XMLPlugFactory.throwXMLPlugException( e.getMessage() );
        }
        catch ( IOException e )
        {
            XMLPlugFactory.throwXMLPlugException( e.getMessage() );
        }
        catch ( SAXException e )
        {
            // Handler failures arrive here as plain SAXExceptions carrying only a message, so
            // getException is null and that message is used.
            Exception ee = e;

            // Get the underlying exception.
            if ( e.getException() != null )
                ee = e.getException();

            XMLPlugFactory.throwXMLPlugException( ee.getMessage() );
        }
    }


    public void setLocation()
                        throws XMLPlugException
    {
        // Needs theLocator_ to have been set by setDocumentLocator before any element event.
        theLocation_.set( theLocator_.getSystemId(),
                          theLocator_.getLineNumber() );
    }


    ////////////////////////////////////////////////////////////////////////
    // Handler methods
    ////////////////////////////////////////////////////////////////////////

    public void setDocumentLocator( Locator locator ) { theLocator_ = locator; }

    public void startDocument() throws SAXException { }
    public void endDocument()   throws SAXException { }

    /**
     * Example: for <c><d/></c>, the start of c only records c as pending; the start of d reports c
     * with advanceToTag and completeAttributes and leaves d pending; ending d calls setTextChild
     * for d with empty text, and ending c calls retreatFromTag for c.
     */
    public void startElement( String name, AttributeList attrs )
                throws SAXException
    {
        String t;
        String v;
        int    n;
        int    i;

        // Set up the string buffer for catching any possible text.
        textBuf_.setLength( 0 );

        // Because the buffer is cleared at each start tag, text that a parent holds before its
        // first child element never reaches the handler.
        try
        {
            // A pending tag that now gets a child element is a parent,
            // so report it before handling this one.
            if ( unusedTag_ != null )
            {
                setLocation();
                theHandler_.advanceToTag( unusedTag_, theLocation_ );
                theHandler_.completeAttributes();

                unusedTag_ = null;
            }

            n = attrs.getLength();

            // If no attributes, this tag may be a data child.
            // Else this is definitely a parent.
            if ( n == 0 )
                unusedTag_ = name;
            else
            {
                // With attributes the tag is reported at once: advanceToTag, one setAttribute per
                // attribute in parser order, then completeAttributes.
                setLocation();
                theHandler_.advanceToTag( name, theLocation_ );

                for ( i = 0; i < n; i++ )
                {
                    t = attrs.getName ( i );
                    v = attrs.getValue( i );

                    theHandler_.setAttribute( t, v );
                }

                theHandler_.completeAttributes();
            }
        }
        catch ( XMLPlugException e )
        {
            // The handler's message is kept with a prefix, so parseStream can turn it back into an
            // XMLPlugException.
            throw new SAXException( "XMLPlugException " + e.getMessage() );
        }
    }

    public void endElement( String name )
                throws SAXException
    {
        try
        {
            // A tag still pending at its own end tag had no attributes and no child elements, so
            // it becomes a text child; e.g. <b>hi</b> gives setTextChild("b", "hi", location).
            if ( unusedTag_ != null )
            {
                setLocation();
                theHandler_.setTextChild( name, textBuf_.toString(), theLocation_ );

                unusedTag_ = null;
            }
            else
            {
                setLocation();
                // Elements already reported through advanceToTag are closed here, which keeps
                // advance and retreat calls paired.
                theHandler_.retreatFromTag( name, theLocation_ );
            }
        }
        catch ( XMLPlugException e )
        {
            throw new SAXException( "XMLPlugException " + e.getMessage() );
        }
    }

    public void characters( char[] ch, int start, int length )
                throws SAXException
    {
        String data;

        // Each chunk is trimmed on its own and whitespace-only chunks are dropped; chunks " ab "
        // then "cd" leave "abcd" in the buffer.
        data = new String( ch, start, length );
        data = data.trim();

        if ( data.length() == 0 )
            return;

        textBuf_.append( data );
    }

    public void ignorableWhitespace( char[]ch, int start, int length )
                throws SAXException
    {
        // no-op
    }

    public void processingInstruction( String target, String data )
                throws SAXException
    {
        // no-op
    }


    ////////////////////////////////////////////////////////////////////////
    // Private classes
    ////////////////////////////////////////////////////////////////////////

    private static class ResourceEntityResolver implements EntityResolver
    {
        public InputSource resolveEntity( String publicId, String systemId )
            throws SAXException, IOException
        {
            // Every external entity is opened through InputStreamFactory by its system id; the
            // public id is not used.
            InputStream str = InputStreamFactory.getInstance().getInputStream( systemId );
            return new InputSource( str );
        }
    }


    // Extend HandlerBase to implement the ErrorHandler methods
    static class MyErrorHandler extends HandlerBase
    {
        private XMLPlugHandler ph_;
        
        public void init( XMLPlugHandler ph )
        {
            ph_ = ph;
        }

        public void error( SAXParseException e ) throws SAXParseException
        {
            // Rethrowing makes recoverable errors, such as validation errors, end the parse and
            // reach the SAXParseException clause of parseStream.
            throw e;
        }

        public void warning( SAXParseException exception ) throws SAXParseException
        {
            // Each warning yields two showWarning calls, position first and then message, and
            // parsing continues.
            ph_.showWarning( "** Warning, line " + exception.getLineNumber() +
                             ", uri " + exception.getSystemId() );
            ph_.showWarning( "   " + exception.getMessage() );
        }
    }
}
