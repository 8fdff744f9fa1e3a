package com.teamcenter.fms.config;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Provides base functionality that needs to be common among imported filestores of a MultiSiteFSCDefinition
 */
public abstract class MultiSiteGenFilestoreDefinition
{
    protected MultiSiteGenFilestoreDefinition()
    {
    }

    /**
     * Returns the XML element name associated to this instance
     */
    protected abstract String getElementName();

    /**
     * Returns the XML attribute name for this definitions id
     */
    public abstract String getIdAttributeName();

    /**
     * Return the local ID of this definition (for help error messages)
     */
    public abstract String getId();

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
        // Both the element name and the id attribute name come from the subclass. The id value is
        // written as returned by getId().
        Element newElem = new Element(getElementName());
        newElem.setAttribute(getIdAttributeName(), getId());

        return newElem;
    }

    /**
     * Generates the children of the associated XML element. Default implementation does nothing, but subclasses can override.
     *
     * @param document  XML document for which the element is being generated for
     * @param newElem   XML element for which children are being generated for
     */
    protected void generateElementChildren(
            Element newElem,
            Document document)
    {
        // default implementation does nothing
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
        // The element is created with its attributes first, then handed to the children hook,
        // which subclasses may override.
        Element newElem = generateElementAttributes(document);
        generateElementChildren(newElem, document);

        return newElem;
    }

    /**
     * Throws an exception indicating that an element has been duplicated. This is a convenience method that can be used by callers when a duplicate element is being processed.
     *
     * @throws DuplicateConfigurationElementException   Thrown to indicate that an element has been duplicated within another context. For e.g. have a two volumeimport elements on the
     *                                                  same fscimport
     */
    public void duplicateElementError()
            throws DuplicateConfigurationElementException
    {
        // Always throws and never returns normally. The exception carries this definition's
        // element name, id attribute and id.
        throw new DuplicateConfigurationElementException(getElementName(), getIdAttributeName(), getId(), null);
    }
}
