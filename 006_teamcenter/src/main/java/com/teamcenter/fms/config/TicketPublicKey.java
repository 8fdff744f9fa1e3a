package com.teamcenter.fms.config;

import com.teamcenter.fms.i18n.LocalizableMessage;

import org.jdom.Document;
import org.jdom.Element;

/**
 * This class represents the configuration of the public key used for tickets.
 */
public class TicketPublicKey {
    /** The name of the XML element for this class. */
    public static final String ELEMENT_NAME = "ticketpublickey";
    /** The name of the 'keystore' attribute. */
    public static final String ATTR_KEYSTORE = "keystore";
    /** The name of the 'alias' attribute. */
    public static final String ATTR_ALIAS = "alias";
    /** The keystore holding the public key. */
    private final String keystore;
    /** The alias to the public key. */
    private final String alias;
    
    /**
     * Must have parameters if not using default constructor
     */
    @SuppressWarnings("unused")
    private TicketPublicKey() {
        // Blocks construction without values; reflection-based creation fails here instead of
        // producing an object with null fields.
        throw new UnsupportedOperationException();
    }
    
    /**
     * Constructor
     * 
     * @param aKeystore
     *            The keystore holding the public key.
     * @param aAlias
     *            The alias for the public key.
     * @throws ConfigurationException
     *             If the keystore or the alias is missing or empty.
     */
    public TicketPublicKey(final String aKeystore, final String aAlias) throws ConfigurationException {
    	
    	// Null and "" both count as undefined, so an empty attribute in the XML is rejected the
    	// same way as an absent one.
    	boolean keystoreDefined = (aKeystore != null && aKeystore.length() != 0);
    	boolean aliasDefined = (aAlias != null && aAlias.length() != 0);
    	
    	// The keystore is checked before the alias, so when both are missing only the keystore
    	// error (-4033) is reported.
    	if (keystoreDefined) {
    		this.keystore = aKeystore;
    		
    		if (aliasDefined) {
    			this.alias = aAlias;
    		} else {
    			final String errorMsg = "Missing 'alias' on '" + ELEMENT_NAME + "' element.";
    			throw new ConfigurationException(LocalizableMessage.placeMsgParams("MISSING_TICKET_KEY_ALIAS_ATTRS_1", ATTR_ALIAS, ELEMENT_NAME),
                        errorMsg, -4034);
    		}
    	} else {
    		final String errorMsg = "Missing 'keystore' on '" + ELEMENT_NAME + "' element.";
    		throw new ConfigurationException(LocalizableMessage.placeMsgParams("MISSING_TICKET_KEY_KEYSTORE_ATTRS_1", ATTR_KEYSTORE, ELEMENT_NAME),
                    errorMsg, -4033);
    	}
    }
    
    /**
     * Process the DOM structure to create the objects.
     * 
     * @param elem
     *            The XML element to process.
     * @param parent
     *            The parent XML element.
     * @param parentEnt
     *            The parent enterprise.
     * @return A ticket public key configuration object.
     * @throws ConfigurationException
     */
    protected static TicketPublicKey processElement(final Element elem,
            final Element parent, final FMSEnterprise parentEnt) throws ConfigurationException {

		// JDOM returns null for an absent attribute, which the constructor turns into a
		// ConfigurationException rather than a half-built key.
		final String aKeystore = elem.getAttributeValue(ATTR_KEYSTORE);
		final String aAlias = elem.getAttributeValue(ATTR_ALIAS);
		
		final TicketPublicKey publicKey = new TicketPublicKey(aKeystore, aAlias);
        
        return publicKey;
    }
    
    /**
     * Create an XML element to represent this configuration.
     * 
     * @param document
     *            The document that will contain the XML element.
     * @return The XML element that represents this configuration.
     */
    protected Element generateElement(Document document) {
        // The element is detached; the caller must add it to the document.
        Element newElem = new Element(ELEMENT_NAME);
        
        newElem.setAttribute(ATTR_KEYSTORE, keystore);
        
        // Because the constructor rejects null, these checks always pass for any instance; setting
        // the keystore twice just overwrites the same value.
        if (keystore != null) {
            newElem.setAttribute(ATTR_KEYSTORE, keystore);
        }
        
        if (alias != null) {
            newElem.setAttribute(ATTR_ALIAS, alias);
        }
        
        return newElem;
    }
    
    /**
     * 
     * @return Gets the keystore.
     */
    public String getKeystore() {
        return keystore;
    }
	
	/** 
	 * 
	 * @return Gets the alias to the public key.
	 */
	public String getAlias() {
		return alias;
	}
}
