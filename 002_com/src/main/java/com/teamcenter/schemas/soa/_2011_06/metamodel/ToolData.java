package com.teamcenter.schemas.soa._2011_06.metamodel;

import com.teamcenter.soa.internal.common.utils.SoaStringConverter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * This is the root element ToolData. The anonymous type (name "") means it exists only as this
 * root element, not as a reusable named type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "tools" })
@XmlRootElement(name = "ToolData", namespace = "http://teamcenter.com/Schemas/Soa/2011-06/MetaModel")
public class ToolData implements Serializable
{
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Soa/2011-06/MetaModel")
    protected List<Tool> tools;

    // The XML attribute names here start with capitals ("Date", "TcVersion"), unlike the Java
    // fields. The value is kept as a plain String and is not parsed.
    @XmlAttribute(name = "Date")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String date;

    @XmlAttribute(name = "TcVersion")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String tcVersion;

    /**
     * Gets the value of the tools property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned
     * list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the tools property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getTools().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link Tool }
     * 
     * 
     */
    public List<Tool> getTools()
    {
        if (this.tools == null)
        {
            // The list is created lazily and returned live, so additions through getTools() are
            // what get marshalled.
            this.tools = new ArrayList<Tool>();
        }
        return this.tools;
    }

    /**
     * Returns <code>true</code> if this property has been assigned a value.<br />
     * <code>false</code> if this property has not been assigned a value. <br/>
     * <br/>
     * 
     * @return <code>true</code> if this property has been assigned a value.
     */
    public boolean isSetTools()
    {
        // An empty tools list counts as unset, the same as null.
        if ((this.tools != null) && (!this.tools.isEmpty()))
        {
            return true;
        }
        return false;
    }

    /**
     * Unsets the value of the tools property.
     * 
     */
    public void unsetTools()
    {
        this.tools = null;
    }

    /**
     * Gets the value of the date property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDate()
    {
        return this.date;
    }

    /**
     * Sets the value of the date property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setDate(String value)
    {
        this.date = value;
    }

    /**
     * Returns <code>true</code> if this property has been assigned a value.<br />
     * <code>false</code> if this property has not been assigned a value. <br/>
     * <br/>
     * 
     * @return <code>true</code> if this property has been assigned a value.
     */
    public boolean isSetDate()
    {
        if (this.date != null)
        {
            return true;
        }
        return false;
    }

    /**
     * Gets the value of the tcVersion property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getTcVersion()
    {
        return this.tcVersion;
    }

    /**
     * Sets the value of the tcVersion property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setTcVersion(String value)
    {
        this.tcVersion = value;
    }

    /**
     * Returns <code>true</code> if this property has been assigned a value.<br />
     * <code>false</code> if this property has not been assigned a value. <br/>
     * <br/>
     * 
     * @return <code>true</code> if this property has been assigned a value.
     */
    public boolean isSetTcVersion()
    {
        if (this.tcVersion != null)
        {
            return true;
        }
        return false;
    }

}
