/*
 * Describes one type for JAXB: its property descriptors travel as repeated propDescriptor
 * elements, and its name, uid, typeUid, uifName, class name and parent type name travel as XML
 * attributes through SoaStringConverter. The parent type is held only as a name string, not as an
 * object reference. Field access means JAXB fills the fields directly on unmarshal. The descriptor
 * list is created lazily and handed out live.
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
 * The description of one type, as the older type services send it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ModelType", namespace = "http://teamcenter.com/Schemas/Soa/2006-03/Base", propOrder = {"propDescriptor"})
public class ModelType implements Serializable
{
    private static final long serialVersionUID = 1L;

    // Bound as one propDescriptor element per entry; it is the only child element named in the
    // propOrder.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Soa/2006-03/Base")
    protected List<PropDescriptor> propDescriptor;
    @XmlAttribute(name = "name")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String name;
    @XmlAttribute(name = "uid")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String uid;
    // A separate attribute from uid; this class does not relate the two values.
    @XmlAttribute(name = "typeUid")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String typeUid;
    @XmlAttribute(name = "uifName")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String uifName;
    @XmlAttribute(name = "className")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String className;
    @XmlAttribute(name = "parentTypeName")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String parentTypeName;

    // Creates the list on first call and returns the live list, so descriptors are added through
    // it; there is no setter.
    public List<PropDescriptor> getPropDescriptor() {
        if (propDescriptor == null) {
            propDescriptor = new ArrayList<PropDescriptor>();
        }
        return this.propDescriptor;
    }

    // An empty list gives false, the same as a null one.
    public boolean isSetPropDescriptor() {
        return ((this.propDescriptor != null) && (!this.propDescriptor.isEmpty()));
    }

    // The next getPropDescriptor call returns a fresh empty list.
    public void unsetPropDescriptor() {
        this.propDescriptor = null;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public boolean isSetName() {
        return (this.name != null);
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

    public String getTypeUid() {
        return typeUid;
    }

    public void setTypeUid(String value) {
        this.typeUid = value;
    }

    public boolean isSetTypeUid() {
        return (this.typeUid != null);
    }

    public String getUifName() {
        return uifName;
    }

    public void setUifName(String value) {
        this.uifName = value;
    }

    public boolean isSetUifName() {
        return (this.uifName != null);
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

    public String getParentTypeName() {
        return parentTypeName;
    }

    // Stores the name as given; nothing checks that a type of that name exists.
    public void setParentTypeName(String value) {
        this.parentTypeName = value;
    }

    // False when the attribute was absent or was cleared with null.
    public boolean isSetParentTypeName() {
        return (this.parentTypeName != null);
    }
}
