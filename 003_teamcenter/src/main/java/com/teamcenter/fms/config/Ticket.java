package com.teamcenter.fms.config;

import com.teamcenter.fms.i18n.LocalizableMessage;
import com.teamcenter.fms.ticket.DefaultContentTypes;

import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeSet;

import org.jdom.Document;
import org.jdom.Element;

/**
 * 
 * Represents configuration for the ticket element.
 * 
 */
@SuppressWarnings("unchecked")
public class Ticket {

    /**
     * Gets the valid XML element name for this element.
     */
    public static final String ELEMENT_NAME = "ticket";

    /**
     * The "version" attribute name.
     */
    public static final String ATTR_VERSION = "version";

    /**
     * The "keyfile" attribute name.
     */
    public static final String ATTR_KEYFILE = "keyfile";

    /**
     * The "keystorealias" attribute name. Cannot be specified with the 'keyfile' attribute.
     */
    public static final String ATTR_KEYSTOREALIAS = "keystorealias";

    /**
     * The ticket version.
     */
    private final String version;

    /**
     * The optional key file. Cannot be set together with the keystorealias.
     */
    private final String keyfile;

    /**
     * The optional keystore alias. Cannot be set together with the keyfile.
     */
    private final String keystorealias;
    
    /**
     * Content type map used by clients upon uploading or downloading
     * files.
     */
    private HashMap<String, String> contentTypeMap = null;

    /**
     * The nested mimemap elements.
     */
    private HashMap<String, MimeMap> mimemaps = new HashMap<String, MimeMap>();

    /**
     * Constant for the valid "version" attribute value named "v100".
     */
    public static final String TICKET_VERSION_V100 = "v100";

    /**
     * Constant for the valid "version" attribute value named "Z100".
     */
    public static final String TICKET_VERSION_Z100 = "Z100";

    /**
     * Constant for the valid "version" attribute value named "M050".
     */
    public static final String TICKET_VERSION_M050 = "M050";

    /**
     * Constant for the valid "version" attribute value named "F100".
     */
    public static final String TICKET_VERSION_F100 = "F100";

    /**
     * Constant for the valid "version" attribute value named "TcEng".
     */
    public static final String TICKET_VERSION_TCENG = "TcEng";

    /**
     * Constant for the valid "version" attribute value named "TcEnt".
     */
    public static final String TICKET_VERSION_TCENT = "TcEnt";

    /**
     * An array of valid "version" attribute values for TcEng tickets.
     */
    public static final String[] TCENG_VERSIONS = {
        TICKET_VERSION_V100,
        TICKET_VERSION_Z100,
        TICKET_VERSION_F100
    };

    /**
     * An array of valid "version" attribute values for TcEnt tickets.
     */
    public static final String[] TCENT_VERSIONS = {
        TICKET_VERSION_M050
    };

    /**
     * An array of all valid "version" attribute values.
     */
    public static final String[] VALID_VERSIONS = {
        TICKET_VERSION_V100,
        TICKET_VERSION_Z100,
        TICKET_VERSION_M050,
        TICKET_VERSION_F100,
        TICKET_VERSION_TCENG,
        TICKET_VERSION_TCENT
    };

    /**
     * No default construction allowed.
     */
    private Ticket() {
        throw new UnsupportedOperationException();
    }

    /**
     * Creates a new Ticket instance.
     */
    public Ticket(final String aVersion, final String aKeyFile, final String aKeyStoreAlias,
    		FMSEnterprise parentEnt) throws ConfigurationException {
        this.version = aVersion;
        // Setting both attributes to non-empty values is an error (code -4027). An empty string
        // counts as unset, so keyfile="" with an alias keeps the alias.
        if ((aKeyFile != null && aKeyFile.length() != 0) && (aKeyStoreAlias != null && aKeyStoreAlias.length() != 0)) {
        	String errorMsg = "Both the 'keyfile' and 'keystorealias' attributes can not be set for the 'ticket' configuration element.";
            throw new ConfigurationException(LocalizableMessage.placeMsgParams("BAD_KEYFILE_AND_KEYSTOREALIAS_TICKET_ATTRS_3",
            		ATTR_KEYFILE, ATTR_KEYSTOREALIAS, ELEMENT_NAME), errorMsg, -4027);
        }
        if ((aKeyFile != null && aKeyFile.length() != 0)) {
            this.keyfile = aKeyFile;
            this.keystorealias = null;
        } else {
        	this.keystorealias = aKeyStoreAlias;
        	this.keyfile = null;
        }
        // If the version attribute is missing, version is null and equals throws a
        // NullPointerException. The version is not checked against VALID_VERSIONS here.
        if (this.version.equals(TICKET_VERSION_TCENG)) {
            this.contentTypeMap = new HashMap(DefaultContentTypes.DEFAULT_TCENG_CONTENT_TYPES);
        } else if (this.version.equals(TICKET_VERSION_TCENT)) {
            this.contentTypeMap = new HashMap(DefaultContentTypes.DEFAULT_TCENT_CONTENT_TYPES);
        } else {
            boolean found = false;
            for (int i = 0; !found && i < TCENG_VERSIONS.length; i++ ) {
                if (this.version.equals(TCENG_VERSIONS[i])) {
                    found = true;
                }
            }
            if (found) {
                // Versions in the TcEng family inherit the enterprise's TcEng ticket map, if that
                // ticket is already registered. They take a copy, so later mimemap edits here do
                // not change the parent's map.
                final Ticket parentTicket = parentEnt.getTicket(TICKET_VERSION_TCENG);
                if (parentTicket != null) {
                    this.contentTypeMap = new HashMap(parentTicket.contentTypeMap);
                } else {
                    this.contentTypeMap = new HashMap(DefaultContentTypes.DEFAULT_TCENG_CONTENT_TYPES);
                }
            } else {
                // Any version that is not TcEng, TcEnt, or in TCENG_VERSIONS falls back to the
                // TcEnt family. That includes M050 and versions outside the known lists.
                final Ticket parentTicket = parentEnt.getTicket(TICKET_VERSION_TCENT);
                if (parentTicket != null) {
                    this.contentTypeMap = new HashMap(parentTicket.contentTypeMap);
                } else {
                    this.contentTypeMap = new HashMap(DefaultContentTypes.DEFAULT_TCENT_CONTENT_TYPES);
                }
            }
        }
    }

    /**
     * Processes the given JDOM element and its children.  If valid, the method
     * then returns a Ticket element; otherwise, if the specified
     * configuration is invalid, then a ConfigurationException will be thrown.
     * @param elem The JDOM element to process.
     * @param parent The JDOM parent element of the element to process.
     * @param parentEnt The FMSEnterprise that encloses this element.
     * @return Returns a Ticket element.
     * @throws ConfigurationException Thrown when the specified configuration is invalid.
     */
    protected static Ticket processElement(final Element elem, final Element parent, 
    		FMSEnterprise parentEnt) throws ConfigurationException {
        final String aVersion = elem.getAttributeValue(ATTR_VERSION);
        final String aKeyFile = elem.getAttributeValue(ATTR_KEYFILE);
        final String aKeyStoreAlias = elem.getAttributeValue(ATTR_KEYSTOREALIAS);
        
        final Ticket ticket = new Ticket(aVersion, aKeyFile, aKeyStoreAlias, parentEnt);
        
        for (Iterator<Element> i = ElementHelper.getChildren(elem).iterator(); i.hasNext();) {
            final Element nestedElem = i.next();
            
            if ("mimemap".equals(nestedElem.getName())) {
                final MimeMap mimeMap = MimeMap.processElement(nestedElem, elem);
                // Extensions are matched exactly as written, so entries that differ only in case
                // count as distinct keys.
                if (ticket.mimemaps.containsKey(mimeMap.fileextension)) {
                    throw new DuplicateConfigurationElementException("mimemap", "fileextension", mimeMap.fileextension, null);
                }
                // An empty mimetype removes an inherited mapping for the extension. If nothing was
                // inherited, an empty mapping is stored instead, and the mimemap is still recorded
                // so it is written back out.
                if (mimeMap.mimetype.length() == 0 && ticket.contentTypeMap.containsKey(mimeMap.fileextension)) {
                    ticket.contentTypeMap.remove(mimeMap.fileextension);
                } else {
                    ticket.contentTypeMap.put(mimeMap.fileextension, mimeMap.mimetype);
                }
                ticket.mimemaps.put(mimeMap.fileextension, mimeMap);
            }
            // Throw an error when encountering an unknown element.
            else {
            	FMSConfigParser.throwUnknownElementException(nestedElem.getName(), elem.getName());
            }
        }
        
        return ticket;
    }

    /**
     * Generates a JDOM element and its children according to the state of the 
     * associated peer object. This method does not save the resulting JDOM element to 
     * the hard disk.
     * @param document The JDOM document owner.
     * @return The generated element.
     */
    protected Element generateElement(final Document document) {
        final Element newElem = new Element(ELEMENT_NAME);
        newElem.setAttribute(ATTR_VERSION, this.version);
        if (this.keyfile != null) {
        	newElem.setAttribute(ATTR_KEYFILE, this.keyfile);
        } else if (this.keystorealias != null) {
        	newElem.setAttribute(ATTR_KEYSTOREALIAS, this.keystorealias);
        }
        
        // Mimemaps are written sorted by extension. Inherited default content types are never
        // written out, only the explicit overrides.
        TreeSet<String> tree = new TreeSet<String>(this.mimemaps.keySet());
        for (final Iterator<String> i = tree.iterator(); i.hasNext();) {
            final String key = i.next();
            final MimeMap msExport = this.mimemaps.get(key);
            final Element childElem = msExport.generateElement(document);
            newElem.addContent(childElem);
        }
        
        return newElem;
    }

    /**
     * Content type map used by clients upon uploading or downloading
     * files.
     */

	public HashMap<String, String> getContentTypeMap() {
		return this.contentTypeMap;
	}

    /**
     * The optional key file.
     */
    public String getKeyfile() {
        return this.keyfile;
    }
    
    /**
     * The optional keystore alias.
     */
    public String getKeystorealias() {
        return this.keystorealias;
    }

    /**
     * The nested mimemap elements.
     */
    public HashMap<String, MimeMap> getMimemaps() {
        return this.mimemaps;
    }

    /**
     * The ticket version.
     */
    public String getVersion() {
        return this.version;
    }

}
