package com.teamcenter.fms.config;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;
import java.util.TreeSet;

import org.jdom.Document;
import org.jdom.Element;

/**
 * This class contains the data from the "fsc" element in an FMS Server Cache Configuration XML file
 * for a "multisite" element.
 *
 *
 */
public abstract class MultiSiteFSCDefinition
{
    /** Name of the 'fscid' attribute for the 'fsc' element of a FMS Server Cache configuration */
    public static final String ATTR_FSCID = "fscid";

    /** The letters to be used for generated id. */
    private static final char[] LETTERS = "AaBbCcDdEeFfGgHhIiJjKkLlMmNnOoPpQqRrSsTtUuVvWwXxYyZz".toCharArray();

    /** The prefix to be used for generated ids. */
    public static final String GENFSCID_PREFIX = "defaultfsc_";

    /** The random number generator for use in generating ids. */
    private static final Random RAND = new Random(new Date().getTime());

    /** The number of letters to use for random generated part of id. */
    private static final int GENID_LENGTH = 8;

    /** An id for this FSC definition.  Used to associate volume, accesson and log volume object. */
    private final String fscid;

    /** List of all VolumeImport instances for this FSC. */
    private HashMap<String, VolumeImport> volumes = new HashMap<String, VolumeImport>();

    /** List of all TransientVolumeImport instances for this FSC. */
    private HashMap<String, TransientVolumeImport> transientvolumes = new HashMap<String, TransientVolumeImport>();

    /** List of all AccessOnImport instances for this FSC. */
    private HashMap<String, AccessOnImport> accessons = new HashMap<String, AccessOnImport>();

    /** List of all LogVolumeImport instances for this FSC. */
    private HashMap<String, LogVolumeImport> logvolumes = new HashMap<String, LogVolumeImport>();


    /**
     * Auxiliary constructor to enforce no-arg public constructor.
     */
    protected MultiSiteFSCDefinition()
    {
        throw new UnsupportedOperationException();
    }

    /**
     * Create a new MultiSiteFSCDefinition.
     *
     * @param aFSCId
     *            The attribute "fscid" value from this element
     * @param elementName
     *            The name of this element
     * @throws ConfigurationAttributeValueException if the fscid is not set.
     */
    public MultiSiteFSCDefinition(String aFSCId, String elementName) throws ConfigurationAttributeValueException
    {
        // This check throws on a null or empty fscid, so the generated-id branch below can never
        // be reached and every stored fscid comes from the caller.
        if (aFSCId == null || aFSCId.length() == 0)
        {
            throw new ConfigurationAttributeValueException(elementName, ATTR_FSCID, null);
        }
        if (aFSCId == null || aFSCId.length() == 0)
        {
            this.fscid = generateFSCId();
        }
        else
        {
            this.fscid = aFSCId;
        }
    }

    /**
     * Returns null; subclasses supply the element name.
     *
     * @return The name of this element.
     */
    protected String getElementName()
    {
        // Returns null here; a subclass that does not override this would fail when the element is
        // built from a null name.
        return null;
    }

    /**
     * Creates a portion of the JDOM element representing this object, including attributes.
     *
     * @param document The Document this Element will be a part of.
     * @return The new element with its attributes set.
     */
    protected Element generateElementAttributes(Document document)
    {
        Element newElem = new Element(getElementName());
        newElem.setAttribute(ATTR_FSCID, fscid);
        return newElem;
    }

    /**
     * Creates a portion of the JDOM element representing this object, and adding child elements.
     *
     * @param newElem The element to add the child elements to.
     * @param document The Document this Element will be a part of.
     */
    protected void generateElementChildren(Element newElem, Document document)
    {
        // Each group is written in sorted key order for stable output, and the groups always
        // appear in the order volumes, transient volumes, accessons, log volumes.
        Iterator<String> iterator = new TreeSet<String>(volumes.keySet()).iterator();
        while (iterator.hasNext())
        {
            String key = iterator.next();
            MultiSiteGenFilestoreDefinition vol = volumes.get(key);
            Element childElem = vol.generateElement(document);
            newElem.addContent(childElem);
        }
        iterator = new TreeSet<String>(transientvolumes.keySet()).iterator();
        while (iterator.hasNext())
        {
            String key = iterator.next();
            MultiSiteGenFilestoreDefinition tvol = transientvolumes.get(key);
            Element childElem = tvol.generateElement(document);
            newElem.addContent(childElem);
        }
        iterator = new TreeSet<String>(accessons.keySet()).iterator();
        while (iterator.hasNext())
        {
            String key = iterator.next();
            MultiSiteGenFilestoreDefinition acc = accessons.get(key);
            Element childElem = acc.generateElement(document);
            newElem.addContent(childElem);
        }

        iterator = new TreeSet<String>(logvolumes.keySet()).iterator();
        while (iterator.hasNext())
        {
            String key = iterator.next();
            MultiSiteGenFilestoreDefinition lvol = logvolumes.get(key);
            Element childElem = lvol.generateElement(document);
            newElem.addContent(childElem);
        }
    }

    /**
     * Creates a JDOM element representing this object.
     *
     * @param document The Document this Element will be a part of.
     */
    protected Element generateElement(Document document)
    {
        Element newElem = generateElementAttributes(document);
        generateElementChildren(newElem, document);
        return newElem;
    }

    /**
     * Generate an FSC id from the prefix and random letters.
     *
     * @return The generated FSC id.
     */
    private static String generateFSCId()
    {
        // Produces "defaultfsc_" followed by 8 letters drawn from 52, for example
        // "defaultfsc_AbQzkeRt"; the ids are random, so uniqueness is not guaranteed.
        StringBuilder sb = new StringBuilder(GENFSCID_PREFIX);
        for (int i = 0; i < GENID_LENGTH; i++)
        {
            sb.append(LETTERS[RAND.nextInt(LETTERS.length)]);
        }
        return sb.toString();
    }

    /**
     * Return the list of AccessOn objects.
     *
     * @return The list of AccessOn objects.
     */
    public HashMap<String, AccessOnImport> getAccessons()
    {
        // Returns the live map, so changes a caller makes are seen by generateElementChildren.
        return accessons;
    }

    /**
     * Return the FSC id for this definition.
     *
     * @return The FSC id for this definition.
     */
    public String getFSCID()
    {
        return fscid;
    }

    /**
     * Return the list of LogVolumeImport objects.
     *
     * @return The list of LogVolumeImport objects.
     */
    public HashMap<String, LogVolumeImport> getLogVolumes()
    {
        return logvolumes;
    }

    /**
     * Return the list of TransientVolumeImport objects.
     *
     * @return The list of TransientVolumeImport objects.
     */
    public HashMap<String, TransientVolumeImport> getTransientVolumes()
    {
        return transientvolumes;
    }

    /**
     * Return the list of VolumeImport objects.
     *
     * @return The list of VolumeImport objects.
     */
    public HashMap<String, VolumeImport> getVolumes()
    {
        return volumes;
    }
}
