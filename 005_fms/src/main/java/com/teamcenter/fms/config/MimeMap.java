package com.teamcenter.fms.config;

import org.jdom2.Document;
import org.jdom2.Element;

/**
 * This class represents the xml schema element for mimemap on a volume <BR> <BR>
 */
public class MimeMap 
{
    //
    // ELEMENT specific info
    //
    /*
     * Name of the element
     */ public static final String ELEMENT_NAME = "mimemap";
    
    //
    // ATTRIBUTE specific info
    //
    // FILE EXTENSION
    /*
     * File extension attribute
     */ public static final String ATTR_FILEEXTENSION = "fileextension";
	
    // MIME TYPE
    /*
     * Mime type attribute
     */ public static final String ATTR_MIMETYPE = "mimetype";

    // INSTANCE VARIABLES
    /* 
     * File extension being mapped
     */
    public String fileextension;

    /**
     * Mime type for the extension. It is never null, and empty when the configuration gave none.
     */
    public String mimetype;

    // PUBLIC FUNCTIONS

    /**
     * Create a MimeMap configuration which includes a file extension
     * and mime type.
     * @param aFileExtension
     * @param aMimeType
     * @exception com.teamcenter.fms.config.ConfigurationAttributeValueException On a bad or missing configuration attributes
     */
    public MimeMap(String aFileExtension, String aMimeType) 
        throws ConfigurationAttributeValueException 
    {
        // The file extension is required, so null or empty is rejected as a configuration error.
        if (aFileExtension == null  
        	|| aFileExtension.length() == 0) 
        {
            throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_FILEEXTENSION, null);
        }
        
        fileextension = aFileExtension;

        // The mimetype is optional.
        if (aMimeType == null)  
        {
        	mimetype = "";
        }
        else 
        {
        	mimetype = aMimeType;
        }
    }

    // PROTECTED FUNCTIONS

    /**
     * Create a mimemap from an XML mimemap Element object.<BR>
     * This function clones the data as needed so that the returned MimeMap object
     * can be free from the constaints of JDOM.
     * @param elem Element from the JDOM document describing the mimemap.
     * @param parent parent Element of mimemap
     * @return The newly created MimeMap object.
     * @exception com.teamcenter.fms.config.ConfigurationAttributeValueException Thrown if invalid or
     *            missing attribute value is encountered.
     */
    protected static MimeMap processElement(Element  elem, Element  parent) 
        throws ConfigurationAttributeValueException 
    {
    	// A missing attribute comes back as null. The constructor rejects a null extension and
    	// turns a null mime type into "".
    	String aFileExtension = elem.getAttributeValue( ATTR_FILEEXTENSION );
    	String aMimeType = elem.getAttributeValue( ATTR_MIMETYPE );
    	MimeMap mimeMap = new  MimeMap( aFileExtension, aMimeType );
        return mimeMap;
    }

    /**
     * This function generates the appropriate element to represent this object in the XML
     * document.
     *
     * @param document The parent document, passed so that appropriate JDOM methods can be used
     * @return generated Element for the XML document.
     */

    protected Element generateElement( Document  document)
    {
        Element newElem = new Element( ELEMENT_NAME );

        // Set the attributes
        newElem.setAttribute( ATTR_FILEEXTENSION, fileextension );
		
        // Set the attributes
        newElem.setAttribute( ATTR_MIMETYPE, mimetype);

        return newElem;
    }
}
