package com.teamcenter.schemas.soa._2011_06.metamodel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This is the root element TypeSchema. The child lists are written in the order types, lovs,
 * tools, and reordering propOrder changes the XML produced.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "types", "lovs", "tools" })
@XmlRootElement(name = "TypeSchema", namespace = "http://teamcenter.com/Schemas/Soa/2011-06/MetaModel")
public class TypeSchema implements Serializable
{
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Soa/2011-06/MetaModel")
    protected List<ModelType> types;

    @XmlElement(namespace = "http://teamcenter.com/Schemas/Soa/2011-06/MetaModel")
    protected List<LovInfo> lovs;

    @XmlElement(namespace = "http://teamcenter.com/Schemas/Soa/2011-06/MetaModel")
    protected List<Tool> tools;

    /**
     * Gets the value of the types property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned
     * list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the types property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getTypes().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link ModelType }
     * 
     * 
     */
    public List<ModelType> getTypes()
    {
        if (this.types == null)
        {
            // All three lists follow the same pattern: created lazily, returned live, and reported
            // as unset while null or empty.
            this.types = new ArrayList<ModelType>();
        }
        return this.types;
    }

    /**
     * Returns <code>true</code> if this property has been assigned a value.<br />
     * <code>false</code> if this property has not been assigned a value. <br/>
     * <br/>
     * 
     * @return <code>true</code> if this property has been assigned a value.
     */
    public boolean isSetTypes()
    {
        if ((this.types != null) && (!this.types.isEmpty()))
        {
            return true;
        }
        return false;
    }

    /**
     * Unsets the value of the types property.
     * 
     */
    public void unsetTypes()
    {
        // This detaches the current list. References obtained earlier no longer affect this
        // object.
        this.types = null;
    }

    /**
     * Gets the value of the lovs property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned
     * list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the lovs property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getLovs().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link LovInfo }
     * 
     * 
     */
    public List<LovInfo> getLovs()
    {
        if (this.lovs == null)
        {
            this.lovs = new ArrayList<LovInfo>();
        }
        return this.lovs;
    }

    /**
     * Returns <code>true</code> if this property has been assigned a value.<br />
     * <code>false</code> if this property has not been assigned a value. <br/>
     * <br/>
     * 
     * @return <code>true</code> if this property has been assigned a value.
     */
    public boolean isSetLovs()
    {
        if ((this.lovs != null) && (!this.lovs.isEmpty()))
        {
            return true;
        }
        return false;
    }

    /**
     * Unsets the value of the lovs property.
     * 
     */
    public void unsetLovs()
    {
        this.lovs = null;
    }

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

}
