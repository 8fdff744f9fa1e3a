/*
 * Binds a reference that carries only a uid, written as one string attribute through
 * SoaStringConverter. Because propOrder is empty, it has no child elements.
 */
package com.teamcenter.schemas.soa._2006_03.base;

import com.teamcenter.soa.internal.common.utils.SoaStringConverter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * A reference to a model object by its uid.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RefId", namespace = "http://teamcenter.com/Schemas/Soa/2006-03/Base", propOrder = {})
public class RefId implements Serializable
{
    private static final long serialVersionUID = 1L;

    @XmlAttribute(name = "uid")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String value) {
        this.uid = value;
    }

    // Returns false only while uid is null, and setUid(null) makes it false again.
    public boolean isSetUid() {
        return (this.uid != null);
    }
}
