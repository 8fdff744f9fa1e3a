package com.teamcenter.fms.config;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;
import java.util.TreeSet;

import org.jdom2.Document;
import org.jdom2.Element;

/**
 * Base class for the defaultfsc and fscimport elements. This class defines any functionality that is common between the FSC definitions that can be used in processing the
 * &lt;multisiteimport&gt; element.
 */
abstract public class MultiSiteFSCDefinition
{
    public static final String ATTR_FSCID = "fscid";

    /**
     * Alphabet for generated ids: 52 characters, upper and lower case only, so a generated id
     * never contains digits or punctuation.
     */
    private final static char[] LETTERS = "AaBbCcDdEeFfGgHhIiJjKkLlMmNnOoPpQqRrSsTtUuVvWwXxYyZz".toCharArray();

    /** Id prefix for a generated fsc id. */
    public final static String GENFSCID_PREFIX = "defaultfsc_";

    /** Random number generator for generating id */
    private final static Random RAND = new Random(new Date().getTime());

    /** Predefined length of a generated id, in characters */
    private final static int GENID_LENGTH = 8;

    /** FSC ID attribute */
    private final String fscid;

    /**
     * Child filestore definitions, each map keyed by the child's id. The getters hand out these
     * live maps, so entries added through them appear in the generated XML.
     */
    private HashMap<String, VolumeImport> volumes = new HashMap<String, VolumeImport>();
    private HashMap<String, TransientVolumeImport> transientvolumes = new HashMap<String, TransientVolumeImport>();
    private HashMap<String, AccessOnImport> accessons = new HashMap<String, AccessOnImport>();
    private HashMap<String, LogVolumeImport> logvolumes = new HashMap<String, LogVolumeImport>();

    /**<br><br>
     * Hidden default constructor
     */
    @SuppressWarnings("unused")
    protected MultiSiteFSCDefinition()
    {
        // Always throws, so every subclass must supply an FSC id through the two-argument
        // constructor.
        throw new UnsupportedOperationException();
    }

    /**
     * Constructor. Creates FSC definition for multi-site transfer.
     *
     * @param aFSCId                ID for FSC. Must not be <i>null</i> or empty.
     * @param elementName           Name of defining XML element
     *
     * @throws ConfigurationAttributeValueException     Thrown if <code>aFSCId</code> is <i>null</i> or empty.
     */
    public MultiSiteFSCDefinition(
            String  aFSCId,
            String  elementName)
            throws
            ConfigurationAttributeValueException
    {
        // A null or empty id is rejected before anything is stored, so fscid is never null once
        // construction succeeds.
        if ((aFSCId == null) || (aFSCId.length() == 0))
        {
            throw new ConfigurationAttributeValueException(elementName, ATTR_FSCID, null);
        }
        else if ((aFSCId == null) || (aFSCId.length() == 0))
        {
            fscid = generateFSCId();
        }
        else
        {
            fscid = aFSCId;
        }
    }

    /**
     * Returns the XML element name associated to this instance of the element.
     *
     * @return  Element name
     */
    protected String getElementName()
    {
        return null;
    }

    /**
     * Generates the attributes of the associated XML element.
     *
     * @param document  XML document for which the element is being generated for
     *
     * @return  XML element with attributes
     */
    protected Element generateElementAttributes(
        Document document)
    {
        // The element name comes from getElementName(), which subclasses supply. The fscid
        // attribute is always written.
        Element newElem = new Element(getElementName());
        newElem.setAttribute(ATTR_FSCID, fscid);

        return newElem;
    }

    /**
     * Generates the children of the associated XML element.
     *
     * @param document  XML document for which the element is being generated for
     * @param newElem   XML element for which children are being generated for
     */
    protected void generateElementChildren(
        Element newElem,
        Document document)
    {
        // Keys are copied into a TreeSet so children come out in sorted id order. Output is then
        // stable across runs, whatever the HashMap order.
        Iterator<String> iterator = new TreeSet<String>(volumes.keySet()).iterator();
        while (iterator.hasNext())
        {
            String key                  = iterator.next();
            MultiSiteGenFilestoreDefinition vol = volumes.get(key);
            Element childElem           = vol.generateElement(document);
            newElem.addContent(childElem);
        }
        // Groups are always emitted in this order: volumes, transient volumes, access ons, then
        // log volumes. Changing the order changes the generated document.
        iterator = new TreeSet<String>(transientvolumes.keySet()).iterator();
        while (iterator.hasNext())
        {
            String key                  = iterator.next();
            MultiSiteGenFilestoreDefinition tvol = transientvolumes.get(key);
            Element childElem           = tvol.generateElement(document);
            newElem.addContent(childElem);
        }
        iterator = new TreeSet<String>(accessons.keySet()).iterator();
        while (iterator.hasNext())
        {
            String key                  = iterator.next();
            MultiSiteGenFilestoreDefinition acc = accessons.get(key);
            Element childElem           = acc.generateElement(document);
            newElem.addContent(childElem);
        }
        iterator = new TreeSet<String>(logvolumes.keySet()).iterator();
        while (iterator.hasNext())
        {
            String key                      = iterator.next();
            MultiSiteGenFilestoreDefinition lvol = logvolumes.get(key);
            Element childElem               = lvol.generateElement(document);
            newElem.addContent(childElem);
        }
    }

    /**
     * Generates the XML element for this definition.
     *
     * @param document  XML document for which the element is being generated for
     *
     * @return  XML element for definition
     */
    protected Element generateElement(
        Document document)
    {
        // Attributes are built first because generateElementChildren adds to the element they
        // return.
        Element newElem = generateElementAttributes(document);
        generateElementChildren(newElem, document);

        return newElem;
    }

    /**
     * Generates an FSCId name provided one wasn't provided by the caller
     *
     * @return Generated FSCId
     */
    private static String generateFSCId()
    {
        // The result is the prefix plus 8 random letters. For example "defaultfsc_" (11
        // characters) plus 8 letters gives a 19-character id.
        StringBuilder sb = new StringBuilder(GENFSCID_PREFIX);
        for (int idx=0; idx<GENID_LENGTH; idx++)
            sb.append(LETTERS[RAND.nextInt(LETTERS.length)]);
        return sb.toString();
    }

    /**
     * Returns the hash map of defined access ons placed in the FSC.
     *
     * @return  Hash map of defined access ons
     */
    public HashMap<String, AccessOnImport> getAccessons()
    {
        return accessons;
    }

    /**
     * Returns the FSC id.
     *
     * @return FSC id
     */
    public String getFSCID()
    {
        return fscid;
    }

    /**
     * Returns the hash map of defined log volumes placed in the FSC.
     *
     * @return  Hash map of defined log volumes
     */
    public HashMap<String, LogVolumeImport> getLogVolumes()
    {
        return logvolumes;
    }

    /**
     * Returns the hash map of defined transient volumes placed in the FSC.
     *
     * @return  Hash map of defined transient volumes
     */
    public HashMap<String, TransientVolumeImport> getTransientVolumes()
    {
        return transientvolumes;
    }

    /**
     * Returns the hash map of defined volumes placed in the FSC.
     *
     * @return  Hash map of defined volumes
     */
    public HashMap<String, VolumeImport> getVolumes()
    {
        return volumes;
    }
}
