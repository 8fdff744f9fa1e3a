/*
 * Holds the optional non-negative integer "value" attribute of its element, with -1 meaning
 * absent, and writes it back.
 */
package com.teamcenter.fms.config;

import org.jdom.Document;
import org.jdom.Element;

public class IManFS
{
    public static final String ELEMENT_NAME = "magic1";
    
    public static final String ATTR_VALUE = "value";

    public int mode = -1;

    public IManFS( String aMode ) throws ConfigurationAttributeValueException
    {
        // Example: a missing or empty value keeps -1. "3" gives 3. "abc" becomes -1 and "-2" stays
        // negative, and both then fail the check below with the raw text.
        if( aMode != null && aMode.length() > 0 )
        {
            try
            {
                mode = Integer.parseInt( aMode );
            }
            catch( NumberFormatException e )
            {
                mode = -1;
            }
            if(mode < 0)
            {
                throw new ConfigurationAttributeValueException( ELEMENT_NAME, ATTR_VALUE, aMode, null );
            }
        }
    }

    protected static IManFS processElement( Element elem, Element parent )
        throws ConfigurationAttributeValueException
    {
        String aMode = elem.getAttributeValue( ATTR_VALUE );
        IManFS imanfs = new IManFS( aMode );
        
        return imanfs;
    }

    protected Element generateElement( Document document )
    {
        Element newElem = new Element( ELEMENT_NAME );
        
        // An absent value is omitted rather than written back as "-1".
        if( mode >= 0 )
        {
            newElem.setAttribute( ATTR_VALUE, String.valueOf(mode) );
        }

        return newElem;
    }
}
