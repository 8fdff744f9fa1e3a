package com.teamcenter.fms.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Collects the default FSC entries of one local group. Each entry is held both in a priority list,
 * for ordering, and in a map keyed by id, for lookup.
 */
public class FSCGroupImport {

    public static final String ELEMENT_NAME = "fscgroupimport";
    
    
    public static final String ATTR_LOCALGROUPID = "localgroupid";

    private final String  localgroupid;
    
    private final PriorityList<DefaultFSC> defaultfscs  = new PriorityList<DefaultFSC>();
    private final HashMap <String, DefaultFSC> defaultfscsmap = new HashMap<String, DefaultFSC>();

    @SuppressWarnings("unused")
	private FSCGroupImport(){
        // Throwing here means an instance can only be made through the constructor that validates
        // the group id.
        throw new UnsupportedOperationException();  //this constructor is used to block use of the default constructor
    }
    
    /**
     * Creates a FSCGroupImport object given its member variables
     * @param   aMultiSiteImport  the parent that contains this object
     * @param   aId   (will be interpreted as a String)
     * @throws  ConfigurationAttributeValueException    if the value provided for any attribute does not pass validation 
     */
    public FSCGroupImport(MultiSiteImport aMultiSiteImport, String aId) throws ConfigurationAttributeValueException {

        // A null or empty local group id is rejected, so getGroupID never returns either.
        if (aId == null || aId.length() == 0) {
            throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_LOCALGROUPID, null);
        }
        localgroupid = aId;
    }

    /**
     * @param   elem    the JDOM element to process that is the corresponding XML representation for an FSCGroupImport object
     * @param   parent  the parent of elem
     * @return  an FSCGroupImport object that represents elem
     * @throws  ConfigurationException
     */
    protected static FSCGroupImport processElement(Element elem, Element parent, MultiSiteImport aMultiSiteImport) 
    throws ConfigurationException {

        String aId = elem.getAttributeValue(ATTR_LOCALGROUPID);

        // instantiate the object
        FSCGroupImport fscGroupImport = new FSCGroupImport(aMultiSiteImport, aId);

        // process any nested elements
        for (Element nestedElem : ElementHelper.getChildren(elem)) {
            if (DefaultFSC.ELEMENT_NAMES.contains(nestedElem.getName())) {
                DefaultFSC defaultFsc = DefaultFSC.processElement(nestedElem, elem, aMultiSiteImport);
                // The duplicate check runs before the entry is added. On a duplicate the whole
                // element fails and nothing further is processed.
                if( fscGroupImport.containsDefaultFSC( defaultFsc ) ) {
                    throw new DuplicateConfigurationElementException(nestedElem.getName(), "fscaddress", defaultFsc.getAddress(), null );
                }
                // The entry goes into both structures so that the list and the id map stay in
                // step.
                fscGroupImport.defaultfscs.add(defaultFsc.getPriority(), defaultFsc);
                fscGroupImport.defaultfscsmap.put(defaultFsc.getId(), defaultFsc);
            } else {
                // invalid element - unknown contained in another element
                FMSConfigParser.throwUnknownElementException(nestedElem.getName(), elem.getName());
            }
        }
        return fscGroupImport;
    }
    
    /**
     * @return  an element representation of this object
     */
    protected Element generateElement(Document document) {

        Element newElem = new Element(ELEMENT_NAME);
        newElem.setAttribute(ATTR_LOCALGROUPID, localgroupid);

        // add any contained/nested elements
        Iterator<DefaultFSC> iterator = defaultfscs.originalIterator();
        while (iterator.hasNext()) {
            DefaultFSC defaultfsc = iterator.next();
            Element childElem = defaultfsc.generateElement(document);
            newElem.addContent(childElem);
        }        
        return newElem;
    }
    
 	public PriorityList<DefaultFSC> getPrioritizedDefaultFSCs(){
 		return defaultfscs;
	}
 	
 	public boolean containsDefaultFSC( DefaultFSC defaultFsc ) {
 		if( defaultfscs != null ) {
 			return defaultfscs.getOriginalList().contains( defaultFsc );
 		}
 		return false;
 	}
 	
 	/**
 	 * This overload checks by id through the map, whereas the DefaultFSC overload checks the
 	 * priority list's original list.
 	 */
 	public boolean containsDefaultFSC( String defaultFsc ) {
 		return defaultfscsmap.containsKey(defaultFsc);
 	}
 	
 	public DefaultFSC getDefaultFSC( String defaultFsc ) {
 		// Returns null when no entry has that id.
 		return defaultfscsmap.get(defaultFsc);
 	}
 	
 	/**
 	 * The ids come out in the list's reordered order, not in the order they were read.
 	 */
 	public ArrayList<String> getPrioritizedFSCIds() {
 		ArrayList<String> fscids = new ArrayList<String>();
 		ArrayList<DefaultFSC> orderedFscs = defaultfscs.getReorderedList(); 		
 		Iterator<DefaultFSC> i = orderedFscs.iterator();
 		while(i.hasNext()) {
 			DefaultFSC dfsc = i.next();
 			fscids.add( dfsc.getId() );
 		}

 		return fscids;
 	}
 	
 	public ArrayList<DefaultFSC> getPrioritizedFSCs() {
 		return defaultfscs.getReorderedList();
 	}

	public String getGroupID() {
		return localgroupid;
	} 	
}
