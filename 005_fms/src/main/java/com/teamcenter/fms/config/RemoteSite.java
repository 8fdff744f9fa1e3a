package com.teamcenter.fms.config;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Element to define a &lt;remotesite&gt; definition.
 */
public class RemoteSite
{
    public static final String ELEMENT_NAME = "remotesite";

    /** Attribute name of the local ID of the remote site. */
    public static final String ATTR_ID      = "id";

    /** Local ID of the remote site. */
    private String id;

    @SuppressWarnings("unused")
    private RemoteSite()
    {
        throw new UnsupportedOperationException();
    }

    /**
     * Constructor
     * @param aSiteId   Local ID of the remote site
     */
    public RemoteSite(String aSiteId)
    throws ConfigurationAttributeValueException
    {
        // A null or empty id is rejected, so getId() never returns null once construction
        // succeeds.
        if (aSiteId == null || aSiteId.length() == 0)
        {
            throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_ID, null);
        }

        this.id = aSiteId;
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
     * Processes the RemoteSite configuration element
     *
     * @param elem      RemoteSite element to process
     * @param parent    Parent XML element that contains the RemoteSite
     *
     * @return  Processed RemoteSite object
     *
     * @throws ConfigurationException           Thrown when an invalid configuration is encountered
     */
    protected static RemoteSite processElement(
            Element     elem,
            Element     parent)
    throws
        ConfigurationException

    {
        // Get the XML attributes
        String anId = elem.getAttributeValue(ATTR_ID);
        // Any other attributes or children of the element are not read.
        RemoteSite msImport = new RemoteSite(anId);

        return msImport;
    }

    /**
     * Generates an XML element for this object.
     *
     * @param   document    XML Document for which the element is being generated for
     *
     * @return  XML element that represents this object
     */
    protected Element generateElement(
            Document document)
    {
        Element newElem = new Element(getElementName());
        newElem.setAttribute(ATTR_ID,  id);

        return newElem;
    }

    /**
     * Returns the remote site id for this remote site node.
     *
     * @return  Local remote site ID
     */
    public String getId()
    {
        return id;
    }
}
