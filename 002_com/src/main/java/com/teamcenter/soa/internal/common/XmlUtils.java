/*
 * Static helpers for inspecting service responses and DOM trees. They build qualified names from a
 * QName, tell a JSON body from other text, and decide whether a response is an exception, either
 * by scanning the raw XML string or by walking a parsed Document. Both isException overloads test
 * against the same exception namespace and return true whenever their own checks throw, so the
 * response is still treated as a possible exception.
 */
package com.teamcenter.soa.internal.common;

import javax.xml.namespace.QName;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public abstract class XmlUtils
{
    private static Logger logger = Logger.getLogger(XmlUtils.class.getName() );
    private static final String EXCEPTION_NAMESPACE = "http://teamcenter.com/Schemas/Soa/2006-03/Exceptions";
    /**
     * The same namespace with each slash written as "\/", the escaped form a JSON string may
     * carry; isJsonException searches for this form.
     */
    private static final String EXCEPTION_QNAME = "http:\\/\\/teamcenter.com\\/Schemas\\/Soa\\/2006-03\\/Exceptions";
    
	public static String getTargetNameSpace( QName qName)
	{
		// Joins with a slash, e.g. namespace "urn:a" and local part "B" give "urn:a/B".
		return qName.getNamespaceURI() + "/" + qName.getLocalPart();
	}
	
	public static String getJSsonQName( QName qName)
	{
		// Same as above but joined with a dot, giving "urn:a.B".
		return qName.getNamespaceURI() + "." + qName.getLocalPart();
	}	
	
	public static boolean isJsonDocument( String xmlStr)
	{
		if( xmlStr == null) return false;
		
		// Only the first character is checked, so leading whitespace before "{" makes this return
		// false.
		if( xmlStr.startsWith("{") )
		{ 
			return true;   // Found a JSON doc
		}
		return false;
	}
	
	public static boolean isJsonException( String xmlStr )
	{
		if( xmlStr == null) return false;
		
		// Look for Exception namespace
		if( xmlStr.indexOf(EXCEPTION_QNAME) != -1)
		{
			return true;   // Found an exception
		}
		return false;
	}
	
    /**
     * Checks if the returned XML document is an exception.
     * 
     */
    public static boolean isException( String xmlStr)
    {
    	if( xmlStr == null) return false;
    	
    	try
    	{
            // Index 1 skips the opening '<' of the root element when there is no XML declaration.
            int startCh = 1;
            int endCh, prefixEnd, startNameSpace, endNameSpace;
            String mainElem, nsStr, exceptionNs;

            if( xmlStr.startsWith( "<TcResponse/>") )
                return false;   // No exception
            if( xmlStr.startsWith( "<TcResponse><TcError>") )
                return true;    // Found an exception

            if( xmlStr.startsWith( "<?xml") )
            {
                // With a declaration, the root element starts at the next '<' after it; the
                // increment skips that '<'.
                startCh = xmlStr.indexOf('<', 1);
                startCh += 1;
            }

            // The root tag name runs up to the first space, e.g. "<ns2:Fault xmlns:ns2=..." gives
            // "ns2:Fault"; a tag with no space returns false.
            endCh = xmlStr.indexOf( ' ', startCh);
            if( endCh < 0)
		    	return false;
            mainElem = xmlStr.substring( startCh, endCh);
            if( mainElem.startsWith("TcResponse/>") )
                return false;   // No exception
            if( mainElem.startsWith("TcResponse><TcError>") )
                return true;    // Found an exception

            // An unprefixed root is matched against its default namespace declaration; a prefix
            // such as "ns2" switches the search to xmlns:ns2=".
            nsStr = "xmlns=\"";
            prefixEnd = mainElem.indexOf( ':');
            if( prefixEnd != -1)
            {
                nsStr = "xmlns:" + mainElem.substring( 0, prefixEnd) + "=\"";
            }

            // Advance to and skip the namespace attribute name
            startNameSpace = xmlStr.indexOf( nsStr, startCh);
            startNameSpace += nsStr.length();

            endNameSpace = xmlStr.indexOf( '\"', startNameSpace);

            // Now the position to the character after the namespace value
            exceptionNs = xmlStr.substring( startNameSpace, endNameSpace);
            // startsWith, so a namespace that extends the exception namespace also counts.
            if( exceptionNs.startsWith(EXCEPTION_NAMESPACE) )
            {
                return true;   // Found an exception 
            }
            else
            {
                return false;  // Does not match any known exception namespace
            }
    	}
    	catch( Exception e)
    	{
    		// On any exception return true to indicate resulting doc should be checked
    		logger.debug( "Error encounterd while checking returned XML document for Excpetion schema: " + 
    		        e.getMessage() );
    		logger.debug( "Source XML: ");
    		logger.debug( xmlStr );
    		logger.debug( "XML String will be passed to ExcpetionMapper where SAX parser will successfully parse it or throw InternalServerException." );
    		// Failure in this string scan is reported as an exception rather than as a normal
    		// response.
    		return true;
    	}
    }

    /**
     * Checks if the returned XML document is an exception.
     * 
     */
    public static boolean isException( Document doc)
    {
        if (doc == null )
            return false;
        
        try
        {
            // The document's first element child is its root element.
            Element element = getFirstChildElement( doc);
            // Check if this response root is a TcReponse
            if (element.getNodeName().equals("TcResponse"))
            {
                // Under TcResponse only the first child element decides: TcError means an
                // exception, any other element or none means a normal response.
                element = getFirstChildElement( element);
                if( element == null )
                    return false;
                else if (element.getNodeName().equals("TcError"))
                    return true;
                else
                    return false;
            }
            else if (doc.getDocumentElement().hasAttributes())
            {
                NamedNodeMap nodeMap = doc.getDocumentElement().getAttributes();
                // Any other root is an exception when one of its attribute values contains the
                // exception namespace.
                for (int index=0;index<nodeMap.getLength();++index)
                {
                    String nodeStr = nodeMap.item(index).getNodeValue();
                    if (nodeStr.contains(EXCEPTION_NAMESPACE))
                    {
                        return true;
                    }
                }
                return false;
            }
            return false;
        }
        catch( Exception e)
        {
            // On any exception return true to indicate resulting doc should be checked
            logger.debug( "Error encounterd while checking returned XML document for Excpetion schema: " + 
                    e.getMessage() );
            logger.debug( "XML String will be passed to ExcpetionMapper where SAX parser will successfully parse it or throw InternalServerException." );
            return true;
        }
    }
	

	/**
	 * Skips text, comment and other non-element children; returns null when the node has no
	 * element child.
	 */
	public static Element getFirstChildElement( Node node)
	{
		Element ret = null;
		Node childNode = node.getFirstChild();

		while( childNode != null)
		{
			if( childNode.getNodeType() == Node.ELEMENT_NODE)
			{
				ret = (Element)childNode;
				break;
			}
			else
			{
				childNode = childNode.getNextSibling();
			}
		}
		return ret;
	}
	
	/**
	 * Same walk over following siblings, returning the next element or null.
	 */
	public static Element getNextSiblingElement( Node node)
	{
		Element ret = null;
		Node sibNode = node.getNextSibling();
		
		while( sibNode != null)
		{
			if( sibNode.getNodeType() == Node.ELEMENT_NODE)
			{
				ret = (Element)sibNode;
				break;
			}
			else
			{
				sibNode = sibNode.getNextSibling();
			}
		}
		return ret;
	}	
	
	/**
	 * Elements have a null node value, so their first child's value is used instead, which is the
	 * text when that child is a text node.
	 */
	public static String getElementValue(Node node)
	{
		String value = null;
		value = node.getNodeValue();

		if ( value == null)
		{
			Node firstChild = node.getFirstChild();
			if ( firstChild != null)
			{
				value = firstChild.getNodeValue();
			}
		}
		return value;
	}	
}
