package com.teamcenter.fms.config;

import java.util.Iterator;

import org.jdom.Document;
import org.jdom.Element;

/**
 * 
 * Represents configuration for the site element.
 * 
 */
public class SiteFSC {

    /**
     * The amount of milliseconds that the site fsc must wait between 
     * configuration attempts.
     */
    public static final long RECONFIG_DELAY_MILLIS = 30000;

    /**
     * Gets the valid XML element name for this element.
     */
    public static final String ELEMENT_NAME = "site";

    /**
     * The "id" attribute name.
     */
    public static final String ATTR_ID = "id";

    /**
     * The "overridable" attribute name.
     */
    public static final String ATTR_OVERRIDABLE = "overridable";

    /**
     * The valid "overridable" attribute value for "true".
     */
    public static final String OVERRIDABLE_VALUE_TRUE = "true";

    /**
     * The valid "overridable" attribute value for "false".
     */
    public static final String OVERRIDABLE_VALUE_FALSE = "false";

    /**
     * The logical site ID, which uniquely identifies this site.
     */
    private final String id;

    /**
     * The flag determining whether or not local configuration files should override 
     * this site's configuration.
     */
    private final boolean overridable;

    /**
     * Tha nested parentfsc elements in priority order.
     */
    private PriorityList<ParentFSC> parentfscs = new PriorityList<ParentFSC>();

    /**
     * Site FSC assignment, null if none.
     */
    private Assignment assignment = null;
    
    /**
     * The transient property used to refer to the configuration of an FSC, 
     * stored for later retrievability. 
     */
    private FCCConfiguration fccConfiguration = null;
    
    /**
     * The last time a configuration attempt was made. 
     */
    private long lastConfigAttempt = 0;
    
    /**
     * No default construction allowed.
     */
    private SiteFSC() {
        throw new UnsupportedOperationException("Cannot construct default SiteFSC.");
    }

    /**
     * Creates a new instance of SiteFSC.
     */
    public SiteFSC(final String aID, final boolean aOverridable) throws ConfigurationAttributeValueException {
        if ((aID == null) || (aID.length() == 0)) {
            throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_ID, null);
        }

        this.id = aID;
        this.overridable = aOverridable;
    }

    /**
     * Processes the given JDOM element and its children.  If valid, the method
     * then returns a SiteFSC element; otherwise, if the specified
     * configuration is invalid, then a ConfigurationException will be thrown.
     * @param elem The JDOM element to process.
     * @param parent The JDOM parent element of the element to process.
     * @return Returns a SiteFSC element.
     * @throws ConfigurationException Thrown when the specified configuration 
     * is invalid.
     */
    protected static SiteFSC processElement(final Element elem, final Element parent) throws ConfigurationException {
        final String aID = elem.getAttributeValue(ATTR_ID);
        // A missing attribute defaults to false. parseBoolean treats any value other than a
        // case-insensitive "true" as false, so invalid text is accepted silently.
        final String aOverridable = elem.getAttributeValue(SiteFSC.ATTR_OVERRIDABLE, "false");
        
        final SiteFSC sitefsc = new SiteFSC(aID, Boolean.parseBoolean(aOverridable) );
        
        for (final Iterator<Element> i = ElementHelper.getChildren(elem).iterator(); i.hasNext();) {
            final Element nestedElem = i.next();
            
            if ("parentfsc".equals(nestedElem.getName())) {
                final ParentFSC parentFSC = ParentFSC.processElement(nestedElem, elem);
                
                // Ensure no duplicate ParentFSCs.
                for (final Iterator<ParentFSC> parentIter = sitefsc.parentfscs.originalIterator(); parentIter.hasNext();) {
                    ParentFSC aParent = parentIter.next();
                    
                    // Parent FSCs must have distinct addresses within a site, regardless of their
                    // priority.
                    if (aParent.getAddress().equals(parentFSC.getAddress())) {
                        throw new DuplicateConfigurationElementException("parentfsc", "address", parentFSC.getAddress(), null);
                    }
                }
                
                sitefsc.parentfscs.add(parentFSC.priority, parentFSC);
            }
            else if ("assignment".equals(nestedElem.getName())) {
                final Assignment aAssignment = Assignment.processElement(nestedElem, elem);
                // If several assignment children appear, the last one wins without an error.
                sitefsc.assignment = aAssignment;
            }
            // Throw an error when encountering an unknown element.
            else {
            	FMSConfigParser.throwUnknownElementException(nestedElem.getName(), elem.getName());
            }
        }
        
        // A site must list at least one parentfsc. This is checked after all children are parsed,
        // so unknown or duplicate elements are reported first.
        if (sitefsc.parentfscs.isEmpty()) {
            throw new ConfigurationAttributeValueException("CONFIGURATION_PARSE_ERROR_MISSING_3", "parentfsc", SiteFSC.ELEMENT_NAME, 
                  aID);
        }

        return sitefsc;
    }

    /**
     * Generates a JDOM element and its children according to the state of the associated peer
     * object. This method does not save the resulting JDOM element to the hard disk.
     * @param document The JDOM document owner.
     * @return The generated element.
     */
    protected Element generateElement(final Document document) {
        final Element newElem = new Element(ELEMENT_NAME);
        newElem.setAttribute(ATTR_ID, this.id);
        
        newElem.setAttribute(ATTR_OVERRIDABLE, Boolean.toString(this.overridable));
        
        // Parents are written in their original insertion order rather than in priority order, so
        // re-parsing the output rebuilds the same list.
        for (final Iterator<ParentFSC> i = this.parentfscs.getOriginalList().iterator(); i.hasNext();) {
            final ParentFSC parent = i.next();
            final Element parentElem = parent.generateElement(document);
            newElem.addContent(parentElem);
        }
        
        if (this.assignment != null) {
            final Element assignElem = this.assignment.generateElement(document);
            newElem.addContent(assignElem);
        }
        
        return newElem;
    }

    /**
     * The logical site ID, which uniquely identifies this site.
     */
    public String getId() {
        return this.id;
    }

    /**
     * Tha nested parentfsc elements in priority order.
     */
    public PriorityList<ParentFSC> getParentFSCs() {
        return this.parentfscs;
    }

    /**
     * Site FSC assignment, null if none.
     */
    public Assignment getAssignment() {
        return this.assignment;
    }
    
    /**
     * The transient property used to refer to the configuration of an FSC or to an 
     * FCC, stored for later retrievability. 
     */
    public FCCConfiguration getFCCConfiguration() {
        return this.fccConfiguration;
    }
    
    /**
     * Sets the transient property used to refer to the configuration of an FSC or to an 
     * FCC.
     */
    public void setFCCConfiguration(FCCConfiguration aFccConfiguration) {
        this.fccConfiguration = aFccConfiguration;
    }

    /**
     * The flag determining whether or not local configuration files should override 
     * this site's configuration.
     */
    public boolean isOverridable() {
        return this.overridable;
    }
    
    /**
     * Returns true, and records the attempt, if this SiteFSC has waited at least
     * 30 seconds since the last attempted configuration. 
     */
    public boolean isEligibleForConfigAttempt() {
    	long currentTime = System.currentTimeMillis();
    	// The 30000 ms delay is measured from the last accepted attempt. Because the field starts
    	// at 0, the first call always passes; a refused call does not reset the timer.
    	if ( (currentTime - this.lastConfigAttempt) < RECONFIG_DELAY_MILLIS ) {
    		return false;
    	} else {
    		// Checking and recording happen as one unsynchronized step, so concurrent callers
    		// could both pass.
    		this.lastConfigAttempt = currentTime;
    		return true;
    	}
    }

}
