package com.teamcenter.fms.config;

import java.util.ArrayList;
import java.util.StringTokenizer;

import org.jdom.Document;
import org.jdom.Element;

public class Policy {
    
    /**
     * Gets the valid XML element name for this element.
     */
    public static final String ELEMENT_NAME = "policy";
    
    /**
     * The "id" attribute name.
     */
    public static final String ATTR_ID = "id";
    
    /**
     * The "keystorealiases" attribute name.
     */
    public static final String ATTR_KEYSTOREALIASES = "keystorealiases";
    
    public static final String SEPARATOR_STR = ",";
    
    //Name of this policy.
    public final String id;
    
    //The Keystore Alias or Aliases for this policy to use. Specify multiple aliases in a comma separated String. 
    //Specified aliases are included in the string tokenized into discreet aliases and added to this ArrayList.
    private ArrayList<String> keystorealiases = new ArrayList<String>();
    
    /**
     * No default construction allowed.
     */
    private Policy() {
        throw new UnsupportedOperationException("No FSC default construction allowed");
    }
    
    /**
     * Creates a Policy object to store configuration regarding the specified Aliases.
     */
    public Policy(String aId, String aKeystorealiases) throws ConfigurationAttributeValueException {
        // The id is stored without any check, so a missing id attribute leaves it null.
        this.id = aId;
        // parse returns null for malformed or empty input, and the constructor turns that into a
        // configuration error. This means every Policy built has at least one alias.
        this.keystorealiases = parse(aKeystorealiases);
        if (this.keystorealiases == null) {
        	//improperly formated keystorealiases attribute
        	throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_KEYSTOREALIASES, null);        	
        }
    }
    
    /**
     * Processes the given JDOM element and its children.  If valid, the method
     * then returns a Policy object instance; otherwise, if the specified
     * configuration is invalid, then a ConfigurationAttributeValueException will be thrown.
     * @param elem The JDOM element to process.
     * @param parent The JDOM parent element of the element to process.
     * @param enterprise The FMSEnterprise that encloses this element.
     * @return Returns a Policy instance.
     * @throws ConfigurationAttributeValueException Thrown when the specified configuration is invalid.
     */
    protected static Policy processElement(Element elem, 
            Element parent, FMSEnterprise enterprise) throws ConfigurationAttributeValueException {
        String aId = elem.getAttributeValue(Policy.ATTR_ID);
        String aKeystorealiases = elem.getAttributeValue(Policy.ATTR_KEYSTOREALIASES);
        
        return new Policy(aId, aKeystorealiases);
    }
    
    /**
     * Generates a JDOM element and its children according to the state of the associated peer
     * object. This method does not save the resulting JDOM element to the hard disk.
     * @param document The JDOM document owner.
     * @return The generated element.
     */
    protected Element generateElement(Document document) {
        Element newElem = new Element(Policy.ELEMENT_NAME);
        newElem.setAttribute(Policy.ATTR_ID, this.id);
        
        StringBuffer sb = new StringBuffer();
        
        // Aliases are re-joined in their parsed order with no spaces, so " a , b,a" is written
        // back as "a,b".
        for (int i = 0; i < this.keystorealiases.size(); i++) {
        	if (i>0) sb.append(SEPARATOR_STR);
        	sb.append(this.keystorealiases.get(i));
        }
        
        String aliasesStr = sb.toString();
        newElem.setAttribute(Policy.ATTR_KEYSTOREALIASES, aliasesStr);
        return newElem;
    }
    
    /**
     * Returns the list of aliases for this policy in the order they are specified. 
     */
    public ArrayList<String> getKeystoreAliases() {
        return this.keystorealiases;
    }
    
    /*
     * Breaks up the comma separated String passed as the strList String into
     * a list of its trimmed, distinct tokens in their original order.
     * 
     * strList - the string to parse for substring tokens
     * 
     * @return null or a ArrayList<String> object containing at 
     * least one token String value.
     */
	private ArrayList<String> parse(String strList) {
    	if (strList == null) return null;
    
    	String processedStrList = strList.trim();
    	
    	//do not want strList that contain: ["", ",", ",blah", "blah,", "token_str,,token_str"]
    	if ( processedStrList.length() == 0 ||
    		 processedStrList.startsWith(SEPARATOR_STR) ||
    		 processedStrList.endsWith(SEPARATOR_STR) ||
    		 processedStrList.indexOf(SEPARATOR_STR+SEPARATOR_STR) >= 0	) return null;
    	
    	ArrayList<String> processedStrs = new ArrayList<String>();
    	
    	StringTokenizer st = new StringTokenizer(processedStrList, SEPARATOR_STR);
    	while (st.hasMoreTokens()) {
    		String token = st.nextToken();
    		//use only the first instance of a string in the returned list
    		if (token.trim().length() > 0 && !(processedStrs.contains(token.trim()))) {
    			processedStrs.add(token.trim());
    		}
    	}
    	
    	// This can still be empty, for example when the input is " , " after internal blanks are
    	// removed. That case is reported as null as well.
    	return (processedStrs.size() > 0) ? processedStrs : null;
    }
    
}
