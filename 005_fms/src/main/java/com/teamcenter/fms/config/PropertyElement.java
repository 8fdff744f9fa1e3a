package com.teamcenter.fms.config;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Represents a generic property element that can be used for any context based configuration element.
 */
public class PropertyElement 
{
    private String      name;
    private String      value;
    private Boolean     overridable;
    /**
     * Name of the property element node provided by the Configuration system.
     * <p>
     * The following configuration attributes are defined. <TABLE BORDER="1" "CELLSPACING="0"> <TR><TH> ATTRIBUTE </TH><TH> OBJECT PROPERTY</TH><TH> REQUIRED </TH><TH>
     * DESCRIPTION </TH></TR>
     * <TR><TD> name </TD><TD> name </TD><TD> YES </TD><TD>Name of the property </TD></TR>
     * <TR><TD> value </TD><TD> value </TD><TD> YES </TD><TD>Value of the property </TD></TR>
     * <TR><TD> overridable </TD><TD> overridable </TD><TD> NO </TD><TD>Whether the property may be overridden, <code>true</code> or <code>false</code>. Defaults to
     * <code>false</code> </TD></TR>
     * </TABLE>
     */
    public static final String ELEMENT_NAME         = "property";

    /** Configuration attribute id for the name attribute */
    public static final String ATTR_NAME            = "name";
    public static final String ATTR_VALUE           = "value";
    public static final String ATTR_OVERRIDABLE     = "overridable";
    public static final String OVERRIDABLE_VALUE_TRUE = "true";
    public static final String OVERRIDABLE_VALUE_FALSE = "false";

    /**
     * Constructor
     * 
     * @param propName      Property name
     * @param propValue     Property value
     * @param overrideflag  Whether the property is overridable
     */
    public PropertyElement(
                    String  propName,
                    String  propValue,
                    boolean overrideflag)
                                             
    {
        this.name = propName;
        this.value = propValue;
        this.overridable = overrideflag;
    }

    /**
     * Processes a property element.
     *
     * @param elem                                  Property configuration element
     * @param parent                                Parent of the configuration element
     *
     * @return  Parsed property element object
     *
     * @throws ConfigurationException             Thrown when an invalid configuration is encountered
     */
    protected static PropertyElement processElement(
        Element     elem,
        Element     parent)
    throws
        ConfigurationException
    {
        String      aName               = elem.getAttributeValue(ATTR_NAME);
        String      aValue              = elem.getAttributeValue(ATTR_VALUE);
        // A missing attribute defaults to "false". Boolean.valueOf yields true only for "true" in
        // any case, so "yes" or "1" give false.
        String      aOverridable        = elem.getAttributeValue(ATTR_OVERRIDABLE, OVERRIDABLE_VALUE_FALSE);

        // Name and value are not checked and may be null.
        PropertyElement element = new PropertyElement(aName, aValue, Boolean.valueOf(aOverridable));

        return element;
    }

    /**
     * Generates an XML element object within the provided document instance for the property.
     *
     * @param document      Document to generate the XML element within
     *
     * @return generated XML element
     */
    protected Element generateElement(
        Document    document)
    {
        Element element    = new Element(ELEMENT_NAME);

        element.setAttribute(ATTR_NAME, this.name);
        element.setAttribute(ATTR_VALUE, this.value);
        // overridable is always written, even at its false default.
        element.setAttribute(ATTR_OVERRIDABLE, this.overridable.toString());

        return element;
    }

    public String getName()
    {
        return name;
    }

    public String getValue()
    {
        return value;
    }
    
    public boolean isOverridable()
    {
        return overridable;
    }
    
    @Override
    public String toString()
    {
        // Debug form, for example "port=80;o=false".
        return name + "=" + value + ";o=" + overridable.toString();
    }
}
