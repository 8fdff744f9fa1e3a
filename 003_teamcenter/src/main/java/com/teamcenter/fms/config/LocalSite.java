package com.teamcenter.fms.config;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Element to define a &lt;localsite&gt; definition: the id of an enterprise (site) that is local
 * to the FSCs, as sent to the clients.
 */
public class LocalSite
{
    public static final String ELEMENT_NAME = "localsite";
    /** Attribute name of the ID of the local site. */
    public static final String ATTR_ID      = "id";

    /** ID of the local site. */
    private String id;

    @SuppressWarnings("unused")
    private LocalSite()
    {
        // Refuses construction without an id, so every site has one.
        throw new UnsupportedOperationException();
    }

    /**
     * @param aSiteId   ID of the local site
     */
    public LocalSite(String aSiteId)
    throws ConfigurationAttributeValueException
    {
        // A missing or empty id is refused, so getId never returns null or an empty id.
        if (aSiteId == null || aSiteId.length() == 0)
        {
            throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_ID, null);
        }
        this.id = aSiteId;
    }

    protected String getElementName()
    {
        return ELEMENT_NAME;
    }

    protected static LocalSite processElement(Element elem, Element parent) throws ConfigurationException
    {
        String anId = elem.getAttributeValue(ATTR_ID);
        return new LocalSite(anId);
    }

    protected Element generateElement(Document document)
    {
        Element newElem = new Element(getElementName());
        // Writes the id as it was read.
        newElem.setAttribute(ATTR_ID, id);
        return newElem;
    }

    public String getId()
    {
        return id;
    }
}
