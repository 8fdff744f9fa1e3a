package com.teamcenter.schemas.soa._2011_06.metamodel;

import com.teamcenter.soa.internal.common.utils.SoaStringConverter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Element order in XML is fixed by propOrder: inputFormats, then outputFormats. Every other field
 * is an attribute and is not ordered.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Tool", namespace = "http://teamcenter.com/Schemas/Soa/2011-06/MetaModel", propOrder = {
        "inputFormats", "outputFormats" })
public class Tool implements Serializable
{
    // Each list entry becomes one repeated element. SoaStringConverter is applied to each String
    // item, not to the list as a whole.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Soa/2011-06/MetaModel")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected List<String> inputFormats;

    @XmlElement(namespace = "http://teamcenter.com/Schemas/Soa/2011-06/MetaModel")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected List<String> outputFormats;

    @XmlAttribute(name = "toolUid")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String toolUid;

    @XmlAttribute(name = "name", required = true)
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String name;

    @XmlAttribute(name = "symbol", required = true)
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String symbol;

    @XmlAttribute(name = "mimeType")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String mimeType;

    @XmlAttribute(name = "version")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String version;

    @XmlAttribute(name = "vendorName")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String vendorName;

    @XmlAttribute(name = "releaseDate")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String releaseDate;

    @XmlAttribute(name = "launchCommandMac")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String launchCommandMac;

    @XmlAttribute(name = "launchCommandWin")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String launchCommandWin;

    // The Boolean flags below are boxed so that an absent attribute stays null rather than false.
    // Their primitive getters unbox, so reading an unset flag throws NullPointerException.
    @XmlAttribute(name = "downloadRequired")
    protected Boolean downloadRequired;

    @XmlAttribute(name = "callbackEnabled")
    protected Boolean callbackEnabled;

    @XmlAttribute(name = "viewCapable")
    protected Boolean viewCapable;

    @XmlAttribute(name = "markupCapable")
    protected Boolean markupCapable;

    @XmlAttribute(name = "embedApplication")
    protected Boolean embedApplication;

    @XmlAttribute(name = "vviRequired")
    protected Boolean vviRequired;

    @XmlAttribute(name = "digitalSignatureCapable")
    protected Boolean digitalSignatureCapable;

    @XmlAttribute(name = "packageName")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String packageName;

    @XmlAttribute(name = "description")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String description;

    /**
     * Gets the value of the inputFormats property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned
     * list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the inputFormats
     * property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getInputFormats().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link String }
     * 
     * 
     */
    public List<String> getInputFormats()
    {
        if (this.inputFormats == null)
        {
            // The list is created lazily on first access, so callers can add to the result
            // directly. Merely calling the getter does not make isSetInputFormats true, because an
            // empty list is reported as unset.
            this.inputFormats = new ArrayList<String>();
        }
        return this.inputFormats;
    }

    /**
     * Returns <code>true</code> if this property has been assigned a value.<br />
     * <code>false</code> if this property has not been assigned a value. <br/>
     * <br/>
     * 
     * @return <code>true</code> if this property has been assigned a value.
     */
    public boolean isSetInputFormats()
    {
        // Both a null list and an empty list count as unset, so an empty list created by the
        // getter is treated the same as a missing one.
        if ((this.inputFormats != null) && (!this.inputFormats.isEmpty()))
        {
            return true;
        }
        return false;
    }

    /**
     * Unsets the value of the inputFormats property.
     * 
     */
    public void unsetInputFormats()
    {
        // This drops the list reference. Any list a caller obtained earlier is detached from this
        // object, and the next getter call creates a fresh empty list.
        this.inputFormats = null;
    }

    /**
     * Gets the value of the outputFormats property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned
     * list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the outputFormats property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getOutputFormats().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link String }
     * 
     * 
     */
    public List<String> getOutputFormats()
    {
        if (this.outputFormats == null)
        {
            // This uses the same lazy creation as getInputFormats. The returned list is the live
            // field, not a copy.
            this.outputFormats = new ArrayList<String>();
        }
        return this.outputFormats;
    }

    /**
     * Returns <code>true</code> if this property has been assigned a value.<br />
     * <code>false</code> if this property has not been assigned a value. <br/>
     * <br/>
     * 
     * @return <code>true</code> if this property has been assigned a value.
     */
    public boolean isSetOutputFormats()
    {
        if ((this.outputFormats != null) && (!this.outputFormats.isEmpty()))
        {
            return true;
        }
        return false;
    }

    /**
     * Unsets the value of the outputFormats property.
     * 
     */
    public void unsetOutputFormats()
    {
        this.outputFormats = null;
    }

    /**
     * Gets the value of the toolUid property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getToolUid()
    {
        return this.toolUid;
    }

    /**
     * Sets the value of the toolUid property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setToolUid(String value)
    {
        this.toolUid = value;
    }

    /**
     * Returns <code>true</code> if this property has been assigned a value.<br />
     * <code>false</code> if this property has not been assigned a value. <br/>
     * <br/>
     * 
     * @return <code>true</code> if this property has been assigned a value.
     */
    public boolean isSetToolUid()
    {
        if (this.toolUid != null)
        {
            return true;
        }
        return false;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getName()
    {
        return this.name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setName(String value)
    {
        this.name = value;
    }

    /**
     * Returns <code>true</code> if this property has been assigned a value.<br />
     * <code>false</code> if this property has not been assigned a value. <br/>
     * <br/>
     * 
     * @return <code>true</code> if this property has been assigned a value.
     */
    public boolean isSetName()
    {
        if (this.name != null)
        {
            return true;
        }
        return false;
    }

    /**
     * Gets the value of the symbol property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSymbol()
    {
        return this.symbol;
    }

    /**
     * Sets the value of the symbol property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setSymbol(String value)
    {
        this.symbol = value;
    }

    /**
     * Returns <code>true</code> if this property has been assigned a value.<br />
     * <code>false</code> if this property has not been assigned a value. <br/>
     * <br/>
     * 
     * @return <code>true</code> if this property has been assigned a value.
     */
    public boolean isSetSymbol()
    {
        if (this.symbol != null)
        {
            return true;
        }
        return false;
    }

    /**
     * Gets the value of the mimeType property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getMimeType()
    {
        return this.mimeType;
    }

    /**
     * Sets the value of the mimeType property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setMimeType(String value)
    {
        this.mimeType = value;
    }

    /**
     * Returns <code>true</code> if this property has been assigned a value.<br />
     * <code>false</code> if this property has not been assigned a value. <br/>
     * <br/>
     * 
     * @return <code>true</code> if this property has been assigned a value.
     */
    public boolean isSetMimeType()
    {
        if (this.mimeType != null)
        {
            return true;
        }
        return false;
    }

    /**
     * Gets the value of the version property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getVersion()
    {
        return this.version;
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setVersion(String value)
    {
        this.version = value;
    }

    /**
     * Returns <code>true</code> if this property has been assigned a value.<br />
     * <code>false</code> if this property has not been assigned a value. <br/>
     * <br/>
     * 
     * @return <code>true</code> if this property has been assigned a value.
     */
    public boolean isSetVersion()
    {
        if (this.version != null)
        {
            return true;
        }
        return false;
    }

    /**
     * Gets the value of the vendorName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getVendorName()
    {
        return this.vendorName;
    }

    /**
     * Sets the value of the vendorName property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setVendorName(String value)
    {
        this.vendorName = value;
    }

    /**
     * Returns <code>true</code> if this property has been assigned a value.<br />
     * <code>false</code> if this property has not been assigned a value. <br/>
     * <br/>
     * 
     * @return <code>true</code> if this property has been assigned a value.
     */
    public boolean isSetVendorName()
    {
        if (this.vendorName != null)
        {
            return true;
        }
        return false;
    }

    /**
     * Gets the value of the releaseDate property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getReleaseDate()
    {
        return this.releaseDate;
    }

    /**
     * Sets the value of the releaseDate property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setReleaseDate(String value)
    {
        this.releaseDate = value;
    }

    /**
     * Returns <code>true</code> if this property has been assigned a value.<br />
     * <code>false</code> if this property has not been assigned a value. <br/>
     * <br/>
     * 
     * @return <code>true</code> if this property has been assigned a value.
     */
    public boolean isSetReleaseDate()
    {
        if (this.releaseDate != null)
        {
            return true;
        }
        return false;
    }

    /**
     * Gets the value of the launchCommandMac property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getLaunchCommandMac()
    {
        return this.launchCommandMac;
    }

    /**
     * Sets the value of the launchCommandMac property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setLaunchCommandMac(String value)
    {
        this.launchCommandMac = value;
    }

    /**
     * Returns <code>true</code> if this property has been assigned a value.<br />
     * <code>false</code> if this property has not been assigned a value. <br/>
     * <br/>
     * 
     * @return <code>true</code> if this property has been assigned a value.
     */
    public boolean isSetLaunchCommandMac()
    {
        if (this.launchCommandMac != null)
        {
            return true;
        }
        return false;
    }

    /**
     * Gets the value of the launchCommandWin property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getLaunchCommandWin()
    {
        return this.launchCommandWin;
    }

    /**
     * Sets the value of the launchCommandWin property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setLaunchCommandWin(String value)
    {
        this.launchCommandWin = value;
    }

    /**
     * Returns <code>true</code> if this property has been assigned a value.<br />
     * <code>false</code> if this property has not been assigned a value. <br/>
     * <br/>
     * 
     * @return <code>true</code> if this property has been assigned a value.
     */
    public boolean isSetLaunchCommandWin()
    {
        if (this.launchCommandWin != null)
        {
            return true;
        }
        return false;
    }

    /**
     * Gets the value of the downloadRequired property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public boolean isDownloadRequired()
    {
        // This throws NullPointerException when downloadRequired is unset. Check
        // isSetDownloadRequired before reading.
        return this.downloadRequired;
    }

    /**
     * Sets the value of the downloadRequired property.
     * 
     * @param value
     *            allowed object is {@link Boolean }
     * 
     */
    public void setDownloadRequired(boolean value)
    {
        // The primitive argument is boxed, so after this call isSetDownloadRequired is true even
        // when value is false.
        this.downloadRequired = value;
    }

    /**
     * Returns <code>true</code> if this property has been assigned a value.<br />
     * <code>false</code> if this property has not been assigned a value. <br/>
     * <br/>
     * 
     * @return <code>true</code> if this property has been assigned a value.
     */
    public boolean isSetDownloadRequired()
    {
        if (this.downloadRequired != null)
        {
            return true;
        }
        return false;
    }

    /**
     * Unsets the value of the downloadRequired property.
     * 
     */
    public void unsetDownloadRequired()
    {
        this.downloadRequired = null;
    }

    /**
     * Gets the value of the callbackEnabled property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public boolean isCallbackEnabled()
    {
        // This throws NullPointerException while callbackEnabled is null.
        return this.callbackEnabled;
    }

    /**
     * Sets the value of the callbackEnabled property.
     * 
     * @param value
     *            allowed object is {@link Boolean }
     * 
     */
    public void setCallbackEnabled(boolean value)
    {
        this.callbackEnabled = value;
    }

    /**
     * Returns <code>true</code> if this property has been assigned a value.<br />
     * <code>false</code> if this property has not been assigned a value. <br/>
     * <br/>
     * 
     * @return <code>true</code> if this property has been assigned a value.
     */
    public boolean isSetCallbackEnabled()
    {
        if (this.callbackEnabled != null)
        {
            return true;
        }
        return false;
    }

    /**
     * Unsets the value of the callbackEnabled property.
     * 
     */
    public void unsetCallbackEnabled()
    {
        this.callbackEnabled = null;
    }

    /**
     * Gets the value of the viewCapable property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public boolean isViewCapable()
    {
        // This throws NullPointerException while viewCapable is null.
        return this.viewCapable;
    }

    /**
     * Sets the value of the viewCapable property.
     * 
     * @param value
     *            allowed object is {@link Boolean }
     * 
     */
    public void setViewCapable(boolean value)
    {
        this.viewCapable = value;
    }

    /**
     * Returns <code>true</code> if this property has been assigned a value.<br />
     * <code>false</code> if this property has not been assigned a value. <br/>
     * <br/>
     * 
     * @return <code>true</code> if this property has been assigned a value.
     */
    public boolean isSetViewCapable()
    {
        if (this.viewCapable != null)
        {
            return true;
        }
        return false;
    }

    /**
     * Unsets the value of the viewCapable property.
     * 
     */
    public void unsetViewCapable()
    {
        this.viewCapable = null;
    }

    /**
     * Gets the value of the markupCapable property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public boolean isMarkupCapable()
    {
        // This throws NullPointerException while markupCapable is null.
        return this.markupCapable;
    }

    /**
     * Sets the value of the markupCapable property.
     * 
     * @param value
     *            allowed object is {@link Boolean }
     * 
     */
    public void setMarkupCapable(boolean value)
    {
        this.markupCapable = value;
    }

    /**
     * Returns <code>true</code> if this property has been assigned a value.<br />
     * <code>false</code> if this property has not been assigned a value. <br/>
     * <br/>
     * 
     * @return <code>true</code> if this property has been assigned a value.
     */
    public boolean isSetMarkupCapable()
    {
        if (this.markupCapable != null)
        {
            return true;
        }
        return false;
    }

    /**
     * Unsets the value of the markupCapable property.
     * 
     */
    public void unsetMarkupCapable()
    {
        this.markupCapable = null;
    }

    /**
     * Gets the value of the embedApplication property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public boolean isEmbedApplication()
    {
        // This throws NullPointerException while embedApplication is null.
        return this.embedApplication;
    }

    /**
     * Sets the value of the embedApplication property.
     * 
     * @param value
     *            allowed object is {@link Boolean }
     * 
     */
    public void setEmbedApplication(boolean value)
    {
        this.embedApplication = value;
    }

    /**
     * Returns <code>true</code> if this property has been assigned a value.<br />
     * <code>false</code> if this property has not been assigned a value. <br/>
     * <br/>
     * 
     * @return <code>true</code> if this property has been assigned a value.
     */
    public boolean isSetEmbedApplication()
    {
        if (this.embedApplication != null)
        {
            return true;
        }
        return false;
    }

    /**
     * Unsets the value of the embedApplication property.
     * 
     */
    public void unsetEmbedApplication()
    {
        this.embedApplication = null;
    }

    /**
     * Gets the value of the vviRequired property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public boolean isVviRequired()
    {
        // This throws NullPointerException while vviRequired is null.
        return this.vviRequired;
    }

    /**
     * Sets the value of the vviRequired property.
     * 
     * @param value
     *            allowed object is {@link Boolean }
     * 
     */
    public void setVviRequired(boolean value)
    {
        this.vviRequired = value;
    }

    /**
     * Returns <code>true</code> if this property has been assigned a value.<br />
     * <code>false</code> if this property has not been assigned a value. <br/>
     * <br/>
     * 
     * @return <code>true</code> if this property has been assigned a value.
     */
    public boolean isSetVviRequired()
    {
        if (this.vviRequired != null)
        {
            return true;
        }
        return false;
    }

    /**
     * Unsets the value of the vviRequired property.
     * 
     */
    public void unsetVviRequired()
    {
        this.vviRequired = null;
    }

    /**
     * Gets the value of the digitalSignatureCapable property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public boolean isDigitalSignatureCapable()
    {
        // This throws NullPointerException while digitalSignatureCapable is null.
        return this.digitalSignatureCapable;
    }

    /**
     * Sets the value of the digitalSignatureCapable property.
     * 
     * @param value
     *            allowed object is {@link Boolean }
     * 
     */
    public void setDigitalSignatureCapable(boolean value)
    {
        this.digitalSignatureCapable = value;
    }

    /**
     * Returns <code>true</code> if this property has been assigned a value.<br />
     * <code>false</code> if this property has not been assigned a value. <br/>
     * <br/>
     * 
     * @return <code>true</code> if this property has been assigned a value.
     */
    public boolean isSetDigitalSignatureCapable()
    {
        if (this.digitalSignatureCapable != null)
        {
            return true;
        }
        return false;
    }

    /**
     * Unsets the value of the digitalSignatureCapable property.
     * 
     */
    public void unsetDigitalSignatureCapable()
    {
        this.digitalSignatureCapable = null;
    }

    /**
     * Gets the value of the packageName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getPackageName()
    {
        return this.packageName;
    }

    /**
     * Sets the value of the packageName property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setPackageName(String value)
    {
        this.packageName = value;
    }

    /**
     * Returns <code>true</code> if this property has been assigned a value.<br />
     * <code>false</code> if this property has not been assigned a value. <br/>
     * <br/>
     * 
     * @return <code>true</code> if this property has been assigned a value.
     */
    public boolean isSetPackageName()
    {
        if (this.packageName != null)
        {
            return true;
        }
        return false;
    }

    /**
     * Gets the value of the description property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDescription()
    {
        return this.description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setDescription(String value)
    {
        this.description = value;
    }

    /**
     * Returns <code>true</code> if this property has been assigned a value.<br />
     * <code>false</code> if this property has not been assigned a value. <br/>
     * <br/>
     * 
     * @return <code>true</code> if this property has been assigned a value.
     */
    public boolean isSetDescription()
    {
        if (this.description != null)
        {
            return true;
        }
        return false;
    }

}
