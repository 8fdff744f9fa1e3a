package com.teamcenter.fms.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.jdom.Document;
import org.jdom.Element;

/**
 * 
 * Represents configuration for the multisiteimport element.
 * 
 */
public class MultiSiteImport {
    
    /**
     * Gets the valid XML element name for this element.
     */
    public static final String ELEMENT_NAME = "multisiteimport";
    
    /**
     * The "siteid" attribute name.
     */
    public static final String ATTR_SITEID = "siteid";
    
    // Map of nested FSCGroupImport elements, indexed by FSCGroupImport localgroupid attribute value.
    private HashMap<String, FSCGroupImport> fscGroupImports = new HashMap<String, FSCGroupImport>();

    // DefaultFSC elements in priority order.
    private PriorityList<DefaultFSC> defaultfscs = new PriorityList<DefaultFSC>();

    // The nested FSC elements, indexed by the FSC id.
    private HashMap<String, FSCImport> fscs = new HashMap<String, FSCImport>();
    
    // The siteid attribute
    private final String siteidattr;
    
    // A single site id
    private final String siteid;
    
    /**
     * No default constructor allowed.
     */
    @SuppressWarnings("unused")
	private MultiSiteImport() {
        throw new UnsupportedOperationException();
    }
    
    /**
     * The site id must be non-empty. The attribute value may be null; a null value marks a bucket
     * that is never written back out.
     */
    public MultiSiteImport(String aSiteId, String aSiteIdAttr) throws ConfigurationAttributeValueException {
        if ((aSiteId == null) || (aSiteId.length() == 0)) {
            throw new ConfigurationAttributeValueException(getElementName(), ATTR_SITEID, null);
        }
        
        this.siteid = aSiteId;
        this.siteidattr = aSiteIdAttr;
    }
    
    /**
     * Gets the valid XML element name for this element.
     */
    protected String getElementName() {
        return ELEMENT_NAME;
    }
    
    /**
     * Processes the given JDOM element and its children.  If valid, the method
     * then returns one MultiSiteImport object instance per listed site id; otherwise, if the specified
     * configuration is invalid, then a ConfigurationException will be thrown.
     * @param elem The JDOM element to process.
     * @param parent The JDOM parent element of the element to process.
     * @param world The FMSWorld that encloses this element.
     * @return Returns the list of MultiSiteImport instances.
     * @throws ConfigurationException Thrown when the specified configuration is invalid.
     */
    protected static List<MultiSiteImport> processElement(Element elem, Element parent, FMSWorld world) throws ConfigurationException {
        String siteIdsAttr = elem.getAttributeValue(ATTR_SITEID);
        
        List<String> siteids = new ArrayList<String>();
        {
            // Empty and blank entries are dropped after trimming, so "A,,B, " yields [A, B]. If
            // the attribute is absent, a ConfigurationAttributeValueException is thrown; if it
            // holds only commas or spaces, the method returns an empty
            // list.
            if (siteIdsAttr == null) {
                throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_SITEID, null);
            }
            String[] splitSites = siteIdsAttr.split(",");
            
            for (String site : splitSites) {
                String trimmedSite = site.trim();
                
                if (trimmedSite.length() > 0) {
                    siteids.add(trimmedSite);
                }
            }
        }
        
        List<MultiSiteImport> msImports = new ArrayList<MultiSiteImport>();
        
        // For each site configuration we're going to create a new import configuration bucket 
        // (e.g. "This set of FSCs and groups will apply to remote site X")
        for (String siteid : siteids) {
            MultiSiteImport msImport;
            
            // Only the first import keeps the original attribute, so the element is generated once
            if (msImports.size() == 0) {
                // Only the first bucket keeps the raw attribute text, so generateElement emits the
                // element once. For siteid="A, B" the list holds A with "A, B" and B with null.
                msImport = new MultiSiteImport(siteid, siteIdsAttr);
            } else {
                msImport = new MultiSiteImport(siteid, null);
            }
            
            // Each entry in the returned list is a separate bucket; the nested elements below are
            // parsed again for every site id, so every bucket gets its own FSCImport, DefaultFSC
            // and FSCGroupImport objects.
            msImports.add(msImport);
            
            for (Iterator<Element> j = ElementHelper.getChildren(elem).iterator(); j.hasNext();) {
                Element nestedElem = j.next();
                
                if ("fscimport".equals(nestedElem.getName())) {
                    FSCImport fscImport = FSCImport.processElement(nestedElem, elem, msImport);
    
                    // Ensure no duplicate FSCImport IDs.
                    if (msImport.getFSCs().containsKey(fscImport.getFSCID())) {
                        throw new DuplicateConfigurationElementException("fscimport", "fscid", fscImport.getFSCID(), null);
                    }
    
                    msImport.getFSCs().put(fscImport.getFSCID(), fscImport);
                } else if (DefaultFSC.ELEMENT_NAMES.contains(nestedElem.getName())) {
                    DefaultFSC defaultFsc = DefaultFSC.processElement(nestedElem, elem, msImport);
    
                    // Ensure no duplicate DefaultFSCs.
                    for (final Iterator<DefaultFSC> importIter = msImport.getDefaultFSCs().originalIterator(); importIter.hasNext();) {
                        DefaultFSC anImport = importIter.next();
                        
                        if (anImport.getId().equals(defaultFsc.getId())) {
                            throw new DuplicateConfigurationElementException(nestedElem.getName(), "fscid", defaultFsc.getId(), null);
                        }
                    }
                    
                    msImport.getDefaultFSCs().add(defaultFsc.getPriority(), defaultFsc);
                } else if ("fscgroupimport".equals(nestedElem.getName())) {
                    FSCGroupImport fscGroupImport = FSCGroupImport.processElement(nestedElem, elem, msImport);
                    
                    if (msImport.fscGroupImports.containsKey(fscGroupImport.getGroupID())) {
                        throw new DuplicateConfigurationElementException("fscgroupimport", "localgroupid", fscGroupImport.getGroupID(), null);
                    }
                    
                    msImport.fscGroupImports.put(fscGroupImport.getGroupID(), fscGroupImport);
                }
                // Throw an error when encountering an unknown element.
                else {
                    // Every child name that is not recognised aborts the whole element, including
                    // any site buckets already built.
                    FMSConfigParser.throwUnknownElementException(nestedElem.getName(), elem.getName());
                }
            }
        }
        
        return msImports;
    }
    
    /**
     * Gets the FSCGroupImport configuration identified by the given groupId parameter. 
     */
    public FSCGroupImport getFSCGroupImportForGroupId(String groupId) {
        // An unknown groupId gives null rather than an exception.
        if (this.fscGroupImports != null && this.fscGroupImports.containsKey(groupId)) {
            return this.fscGroupImports.get(groupId);
        } else {
            return null;
        }
    }
    
    /**
     * Gets the FSCGroupImport configurations.
     */
    public HashMap<String, FSCGroupImport> getFSCGroupImports() {
        return this.fscGroupImports;
    }
    
    /**
     * Gets the FSC configuration for the specified defaultFsc parameter, which may
     * represent an alias for an FSC.
     * @param defaultFsc The default alias or FSCID string.
     */
    @SuppressWarnings("unchecked")
	public DefaultFSC getDefaultFSC(String defaultFsc) {
        //Look within each of the FSCGroupImport configuration elements for a DefaultFSC
        //matching the specified defaultFsc parameter; the first match found is returned.
    	for (Iterator fscgroupimports = fscGroupImports.entrySet().iterator(); fscgroupimports.hasNext(); ) {
    		Map.Entry<String, FSCGroupImport> entry = (Map.Entry<String, FSCGroupImport>)fscgroupimports.next();
    		FSCGroupImport fgi = entry.getValue();
    		DefaultFSC dfsc = fgi.getDefaultFSC(defaultFsc);
    		if (dfsc != null) {
    			return dfsc;
    		}
    	}
    	return null;
    }

    /**
     * Generates a JDOM element and its children according to the state of the associated peer
     * object. This method does not save the resulting JDOM element to the hard disk.
     * @param document The JDOM document owner.
     * @return The generated element or null if no siteidattr was set on the object
     */
    protected Element generateElement(Document document) {
    	
    	// Buckets after the first return null here, so callers must skip null results when adding
    	// children.
    	if (this.siteidattr == null) {
    		return null;
    	}
    	
        Element newElem = generateElementAttributes(document);
        
        // Sorting by FSC id
        Iterator<String> iterator = new TreeSet<String>(getFSCs().keySet()).iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            // This cast assumes every stored FSCImport is also a MultiSiteFSCDefinition; any other
            // type would throw ClassCastException.
            MultiSiteFSCDefinition fsc = (MultiSiteFSCDefinition) getFSCs().get(key);
            Element childElem = fsc.generateElement(document);
            newElem.addContent(childElem);
        }
        
        for (Iterator<DefaultFSC> defaultfscIter = getDefaultFSCs().originalIterator(); defaultfscIter.hasNext();) {
            DefaultFSC defaultFSC = defaultfscIter.next();
            Element childElem = defaultFSC.generateElement(document);
            newElem.addContent(childElem);
        }
        
        // Sorting by groupid
        iterator = new TreeSet<String>(this.fscGroupImports.keySet()).iterator();
        while (iterator.hasNext()) {
            FSCGroupImport fgi = this.fscGroupImports.get(iterator.next());
            Element childElem = fgi.generateElement(document);
            newElem.addContent(childElem);
        }
        
        return newElem;
    }
    
    /**
     * Generates a JDOM element attributes only.
     * @param document The JDOM document owner.
     * @return The generated element.
     */
    protected Element generateElementAttributes(Document document) {
        Element newElem = new Element(getElementName());
        newElem.setAttribute(MultiSiteImport.ATTR_SITEID, this.siteidattr);
        return newElem;
    }

    /**
     * DefaultFSC elements in priority order.
     */
    public PriorityList<DefaultFSC> getDefaultFSCs() {
        return this.defaultfscs;
    }

    /**
     * The nested FSC elements, indexed by the FSC id.
     */
    public HashMap<String, FSCImport> getFSCs() {
        return this.fscs;
    }
    
    /**
     * The siteid configured for this instance.  A single string.
     */
	public String getSiteId() {
		return this.siteid;
	}
    
}
