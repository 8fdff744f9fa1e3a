package com.teamcenter.net.tcserverproxy.tctp;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * A SAX handler that scans the element attributes of a login request body
 * for the user name ("username" or "user") and the session discriminator
 * ("sessionDiscriminator" or "descrimator") and combines them into a user
 * discriminator. If no such attributes are found, the text content of the
 * document is searched instead.
 */
public class XMLParser extends DefaultHandler
{
    /**
     * Must support reset, because the SAX parse has already consumed it when the DOM fallback
     * rewinds it.
     */
    private InputStream ins = null;
    private String userDiscr = null;
    
    final private static String SESSION_0603_USER = "username";
    final private static String SESSION_1106_USER = "user";
    final private static String SESSION_0603_DISCRIMINATOR = "sessionDiscriminator";
    final private static String SESSION_1106_DISCRIMINATOR  = "descrimator";
    
	XMLParser(InputStream inStream){
    	ins = inStream;
    }
    
	
    /**
     * Inspects the element's attributes to see if they include
     * the session credentials.
     */
    @Override
	public void startElement(String uri, String localName,
    		String qName, Attributes attributes)
        throws SAXException
    {
    	// User and discriminator count only when both are on the same element, and each later
    	// element with a user attribute overwrites the result. For example, user="u1"
    	// descrimator="d1" gives "u1_d1"; with no discriminator the result is "u1_null".
    	String uname = null;
    	String discr = null;
    	
    	int length = attributes.getLength();
    	
		   for (int i = 0; i < length; i++) 
		   {
		      String name = attributes.getQName(i);
		      String value = attributes.getValue(i);
		      if (name.equals(SESSION_0603_USER)||name.equals(SESSION_1106_USER))
		    	  uname=value;
		      if (name.equals(SESSION_0603_DISCRIMINATOR)||name.equals(SESSION_1106_DISCRIMINATOR))
		    	  discr=value;
		   }
		   
		   if (uname != null)
		   {
			   userDiscr = uname+"_"+discr;
		   }
			   
    }
    
	/**
	 * The fallback runs only when no attribute matched, and its result is cached. Returns null if
	 * the body cannot be reparsed.
	 */
	String getUserDiscriminator() {
    	   if (userDiscr == null)
    	   {	   
    		   // fall back to searching the document's text content
    		   Document doc = createDocument();
    		   if (doc == null)
    			   return null;
  		
    		   String body = doc.getDocumentElement().getTextContent();

    		   userDiscr = getUserDiscr(body);
    	   }  
    	   return userDiscr;
    }

	/**
	 * Any parse or I/O error yields null instead of an exception.
	 */
	private Document createDocument() {
		Document doc = null;
		try {
			DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory
					.newInstance();
			documentBuilderFactory.setNamespaceAware(true);
			// the request body comes from the client, so no DTDs or external entities
			documentBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			DocumentBuilder builder;

			builder = documentBuilderFactory.newDocumentBuilder();

			ins.reset();

			doc = builder.parse(ins);
		} catch (UnsupportedEncodingException exception) {
		} catch (SAXException exception) {
		} catch (IOException exception) {
		} catch (ParserConfigurationException exception) {
		}
		return doc;
	}
    
    
  	
  	private static String getUserDiscr(String message){
  		
  		String user=null;
  		String discr=null;
  		
  		// Only text containing LoginInput is searched. The token after a key is its value, and the
  		// last match wins. For example, user="u1" sessionDiscriminator="d1" splits into user,
  		// "u1", sessionDiscriminator, "d1".
  		if (message.contains("LoginInput")){
  			// split on whitespace and '=', so each key is followed by its quoted value
  			String[] val = message.split("[\\s\\=]");
			System.out.println("");
  			for (int i=0; i<val.length;i++){
  				if (val[i].equals(SESSION_0603_USER) || val[i].equals(SESSION_1106_USER))
  					user = val[i+1];
  			}
  		
  			for (int i=0; i<val.length;i++){
  				if (val[i].equals(SESSION_0603_DISCRIMINATOR) || val[i].equals(SESSION_1106_DISCRIMINATOR))
  					discr = val[i+1];
  			}  			
  		}
		  
      // strip the surrounding quotes
      if (user == null)
          return null;
      // Drops the first and last characters, which are the quotes. A missing discriminator gives
      // "u1_null".
      user = user.substring(1, user.length()-1);
      if (discr != null)
          discr = discr.substring(1, discr.length()-1);
      
	  return user+"_"+discr;

	}

}
