package com.teamcenter.fms.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.jdom2.Document;
import org.jdom2.Element;

/**
 * Element to define a &lt;multisiteimport&gt; definition.
 */
public class MultiSiteImport
{
    public static final String ELEMENT_NAME = "multisiteimport";

    /** Attribute name of Site ID */
    public static final String ATTR_SITEID      = "siteid";

    /** List of FSC Group Imports */
    private HashMap<String, FSCGroupImport> fscGroupImports = new HashMap<String, FSCGroupImport>();

    /** List of default FSCs */
    private PriorityList<DefaultFSC> defaultfscs = new PriorityList<DefaultFSC>();

    /** Map of FSC imports */
    private HashMap<String, FSCImport> fscs = new HashMap<String, FSCImport>();

    /** Site ID */
    private final String siteid;

    /** Site ID attribute as configured. Set only on the first object created from a comma delimited siteid; null on the others */
    private final String siteidattr;


    @SuppressWarnings("unused")
    private MultiSiteImport()
    {
        throw new UnsupportedOperationException();
    }

    /**
     * Constructor
     * @param aSiteId       Site id
     * @param aSiteIdAttr   Site id attribute as configured, or null
     */
    public MultiSiteImport(String aSiteId, String aSiteIdAttr)
    throws ConfigurationAttributeValueException
    {
        if (aSiteId == null || aSiteId.length() == 0)
        {
            throw new ConfigurationAttributeValueException(getElementName(), ATTR_SITEID, null);
        }

        this.siteid = aSiteId;
        this.siteidattr = aSiteIdAttr;
    }

    /**
     * Returns the associated element name
     *
     * @return  Element name
     */
    protected String getElementName()
    {
        return ELEMENT_NAME;
    }


    /**
     * Processes the Multi-Site Import configuration element
     *
     * @param elem      Import element to process
     * @param parent    Parent XML element that contains the import
     * @param world     FMS world object for which the import is being processed
     *
     * @return  Processed import object
     *
     * @throws ConfigurationException           Thrown when an invalid configuration is encountered
     */
    protected static List<MultiSiteImport> processElement(
            Element     elem,
            Element     parent,
            FMSWorld    world)
    throws
        ConfigurationException

    {
        // Get the list of Site Ids
        String siteIdsAttr = elem.getAttributeValue(ATTR_SITEID);
        List<String> siteids = new ArrayList<String>();

        // Splits the raw attribute on commas and drops blank entries. For example "S1, S2,,S3 "
        // gives [S1, S2, S3].
        if (siteIdsAttr == null)
        {
            throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_SITEID, null);
        }
        String[] splitSites = siteIdsAttr.split(",");
        for (String site: splitSites)
        {
            String trimmedSite = site.trim();
            if (trimmedSite.length() > 0)
                siteids.add(trimmedSite);
        }

        // Create a MultiSite import object for every site id
        List<MultiSiteImport>msImports = new ArrayList<MultiSiteImport>();
        for (String siteid: siteids)
        {
            MultiSiteImport msImport;
            // Only the first import receives the full configured attribute; the rest get null.
            // generateElement returns null for those, so one multisiteimport element is written
            // back for the whole comma list.
            if (msImports.size() == 0)
                msImport = new MultiSiteImport(siteid, siteIdsAttr);
            else
                msImport = new MultiSiteImport(siteid, null);
            msImports.add(msImport);

            // Process the child elements
            for (Element nestedElem : ElementHelper.getChildren(elem)) 
            {
                if ("fscimport".equals(nestedElem.getName()))
                {
                    FSCImport fscImport = FSCImport.processElement(nestedElem, elem, msImport);
    
                    // Duplicate fscids are detected within one site only, and the first duplicate
                    // aborts the whole element.
                    if (msImport.getFSCs().containsKey(fscImport.getFSCID()))
                    {
                        throw new DuplicateConfigurationElementException("fscimport", "fscid", fscImport.getFSCID(), null);
                    }
                    else
                    {
                        msImport.getFSCs().put(fscImport.getFSCID(), fscImport);
                    }
                }
                else if (DefaultFSC.ELEMENT_NAMES.contains(nestedElem.getName()))
                {
                    DefaultFSC defaultFsc = DefaultFSC.processElement(nestedElem, elem, msImport);
                    // Scans every default FSC already added, so a repeated id fails regardless of
                    // its priority.
                    Iterator<DefaultFSC> importIter = msImport.getDefaultFSCs().originalIterator();
    
                    // Check for an already existing id
                    while (importIter.hasNext())
                    {
                        DefaultFSC anImport = importIter.next();
                        if (anImport.getId().equals(defaultFsc.getId()))
                        {
                            // Duplicate ID
                            throw new DuplicateConfigurationElementException(nestedElem.getName(), "fscid", defaultFsc.getId(), null);
                        }
                    }
    
                    // Inserted by its priority; getDefaultFSCs documents the order as highest
                    // priority first.
                    msImport.getDefaultFSCs().add(defaultFsc.getPriority(), defaultFsc);
                }
                else if ("fscgroupimport".equals(nestedElem.getName()))
                {
                    FSCGroupImport fscGroupImport = FSCGroupImport.processElement(nestedElem, elem, msImport);
                    if (msImport.fscGroupImports.containsKey(fscGroupImport.getGroupID()))
                    {
                        throw new DuplicateConfigurationElementException("fscgroupimport", "localgroupid", fscGroupImport.getGroupID(), null);
                    }
                    else
                    {
                        msImport.fscGroupImports.put(fscGroupImport.getGroupID(), fscGroupImport);
                    }
                }
                else
                {
                    // Unknown element found within multisiteimport
                    FMSConfigParser.throwUnknownElementException(nestedElem.getName(), elem.getName());
                }
            }
        }

        return msImports;
    }

    /**
     * Get the the FSCGroupImport for a given group Id. This method returns null if one is not found.
     *
     * @param groupId
     *
     * @return  the FSCGroupImport corresponding to the groupId.
     *          Null if none are found for the groupId.
     */
    public FSCGroupImport getFSCGroupImportForGroupId(
        String  groupId)
    {
        // Returns null both when the id is absent and when no map exists.
        if (this.fscGroupImports != null
        && this.fscGroupImports.containsKey(groupId))
        {
            return this.fscGroupImports.get(groupId);
        }
        else
        {
            return(null);
        }
    }


    /**
     * Returns the hash map of fsc group imports defined in the configuration.
     *
     * @return  Hash map of fsc group imports
     */
    public HashMap<String, FSCGroupImport> getFSCGroupImports()
    {
        return this.fscGroupImports;
    }


    /**
     * Get the DefaultFSC for the fscId.
     * 
     * @param defaultFsc
     * @return  The first DefaultFSC found in the fsc group imports, null if none is found
     */
    public DefaultFSC getDefaultFSC(
            String defaultFsc) 
    {
        // Returns the first match found in HashMap iteration order. If several group imports
        // define the same default FSC, which one wins is not defined.
        Iterator<Map.Entry<String, FSCGroupImport>> fscgroupimports = this.fscGroupImports.entrySet().iterator();
        while (fscgroupimports.hasNext())
        {
            Map.Entry<String, FSCGroupImport> entry = fscgroupimports.next();
            FSCGroupImport fgi = entry.getValue();

            DefaultFSC dfsc = fgi.getDefaultFSC(defaultFsc);

            if (dfsc != null)
                return dfsc;
        }

        return null;
    }


    /**
     * Generates an XML element for this object.
     *
     * @param   document    XML Document for which the element is being generated for
     *
     * @return  XML element that represents this object, null if this object has no site id attribute
     */
    protected Element generateElement(
            Document document)
    {
        // Non-first imports from a comma list produce no element; the first one re-emits the whole
        // list.
        if(this.siteidattr == null)
        {
            return null;
        }

        Element newElem = generateElementAttributes(document);

        // FSC imports are written in sorted fscid order for stable output.
        for (Iterator<String> iterator = new TreeSet<String>(getFSCs().keySet()).iterator(); iterator.hasNext();)
        {
            String key = iterator.next();
            MultiSiteFSCDefinition fsc = getFSCs().get(key);
            Element childElem = fsc.generateElement(document);
            newElem.addContent(childElem);
        }
        
        // Default FSCs
        for (Iterator<DefaultFSC> defaultfscIter = getDefaultFSCs().originalIterator(); defaultfscIter.hasNext();)
        {
            DefaultFSC defaultFSC = defaultfscIter.next();
            Element childElem = defaultFSC.generateElement(document);
            newElem.addContent(childElem);
        }

        // Group imports are written in sorted group id order.
        for (Iterator<String> iterator = new TreeSet<String>(this.fscGroupImports.keySet()).iterator(); iterator.hasNext();)
        {
            FSCGroupImport fgi   = this.fscGroupImports.get(iterator.next());
            Element childElem    = fgi.generateElement(document);
            newElem.addContent(childElem);
        }

        return newElem;
    }

    /**
     * Generates the element attributes for this object in the provided document.
     *
     * @param   document    Document to generate the XML element in
     *
     * @return  Generated element with attributes
     */
    protected Element generateElementAttributes(
        Document    document)
    {
        Element newElem = new Element(getElementName());
        // Writes the attribute as originally configured, such as "S1, S2,,S3", not this object's
        // single siteid.
        newElem.setAttribute(ATTR_SITEID,  siteidattr);

        return newElem;
    }

    /**
     * Returns the list of defined default FSCs. Order is from highest priority to lowest priority.
     *
     * @return  List of defined default FSCs
     */
    public PriorityList<DefaultFSC> getDefaultFSCs()
    {
        return defaultfscs;
    }

    /**
     * Returns a map of fsc imports for this multi-site import.
     *
     * @return  Map of fsc imports
     */
    public HashMap<String, FSCImport> getFSCs()
    {
        return fscs;
    }

    /**
     * Returns the site id for this multi-site import node.
     *
     * @return  Site id
     */
    public String getSiteId()
    {
        return siteid;
    }
}
