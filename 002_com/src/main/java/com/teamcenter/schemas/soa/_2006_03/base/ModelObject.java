/*
 * Describes one object in a service response for JAXB: its properties and display properties
 * travel as repeated child elements, in that order, and its identity and flags travel as XML
 * attributes. String attributes pass through SoaStringConverter, while the three flags are Boolean
 * objects, so an absent attribute stays null and can be told apart from false. The list getters
 * create their lists lazily and hand back the live lists. Each field has an isSet check, and the
 * lists and flags also have an unset method that returns them to null.
 */
package com.teamcenter.schemas.soa._2006_03.base;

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
 * A model object on the wire: its uid, its type name, the version data of a revision and the
 * properties the response carries for it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ModelObject", namespace = "http://teamcenter.com/Schemas/Soa/2006-03/Base", propOrder = {"properties", "uiproperties"})
public class ModelObject implements Serializable
{
    private static final long serialVersionUID = 1L;

    // Bound as repeated properties elements, written before uiproperties because of the propOrder.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Soa/2006-03/Base")
    protected List<Property> properties;
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Soa/2006-03/Base")
    protected List<DisplayProperty> uiproperties;
    @XmlAttribute(name = "uid")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String uid;
    @XmlAttribute(name = "type")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String type;
    @XmlAttribute(name = "className")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String className;
    @XmlAttribute(name = "objectID")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String objectID;
    @XmlAttribute(name = "cParamID")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String cParamID;
    @XmlAttribute(name = "isHistorical")
    protected Boolean isHistorical;
    @XmlAttribute(name = "isObsolete")
    protected Boolean isObsolete;
    @XmlAttribute(name = "updateDesc")
    protected Boolean updateDesc;

    // Creates the list on first call and returns the live list; there is no setter, so callers add
    // to it directly.
    public List<Property> getProperties() {
        if (properties == null) {
            properties = new ArrayList<Property>();
        }
        return this.properties;
    }

    // An empty list is reported as unset.
    public boolean isSetProperties() {
        return ((this.properties != null) && (!this.properties.isEmpty()));
    }

    public void unsetProperties() {
        this.properties = null;
    }

    // Uses the same lazy creation as getProperties, for the display properties.
    public List<DisplayProperty> getUiproperties() {
        if (uiproperties == null) {
            uiproperties = new ArrayList<DisplayProperty>();
        }
        return this.uiproperties;
    }

    public boolean isSetUiproperties() {
        return ((this.uiproperties != null) && (!this.uiproperties.isEmpty()));
    }

    public void unsetUiproperties() {
        this.uiproperties = null;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String value) {
        this.uid = value;
    }

    public boolean isSetUid() {
        return (this.uid != null);
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public boolean isSetType() {
        return (this.type != null);
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String value) {
        this.className = value;
    }

    public boolean isSetClassName() {
        return (this.className != null);
    }

    public String getObjectID() {
        return objectID;
    }

    public void setObjectID(String value) {
        this.objectID = value;
    }

    public boolean isSetObjectID() {
        return (this.objectID != null);
    }

    public String getCParamID() {
        return cParamID;
    }

    public void setCParamID(String value) {
        this.cParamID = value;
    }

    public boolean isSetCParamID() {
        return (this.cParamID != null);
    }

    // Returns false when the flag is unset, so after unsetIsHistorical this gives false and
    // isSetIsHistorical also gives false.
    public boolean isIsHistorical() {
        return (isHistorical != null) && isHistorical;
    }

    // The primitive argument is boxed, so this can only store true or false; unsetIsHistorical is
    // the only way back to null.
    public void setIsHistorical(boolean value) {
        this.isHistorical = value;
    }

    public boolean isSetIsHistorical() {
        return (this.isHistorical != null);
    }

    public void unsetIsHistorical() {
        this.isHistorical = null;
    }

    public boolean isIsObsolete() {
        return isObsolete;
    }

    // As with setIsHistorical, a stored flag returns to null only through unsetIsObsolete.
    public void setIsObsolete(boolean value) {
        this.isObsolete = value;
    }

    public boolean isSetIsObsolete() {
        return (this.isObsolete != null);
    }

    public void unsetIsObsolete() {
        this.isObsolete = null;
    }

    public boolean isUpdateDesc() {
        return updateDesc;
    }

    // Boxes the argument; clearing the flag needs unsetUpdateDesc.
    public void setUpdateDesc(boolean value) {
        this.updateDesc = value;
    }

    public boolean isSetUpdateDesc() {
        return (this.updateDesc != null);
    }

    public void unsetUpdateDesc() {
        this.updateDesc = null;
    }
}
