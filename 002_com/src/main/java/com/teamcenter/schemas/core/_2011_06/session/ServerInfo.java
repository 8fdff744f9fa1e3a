/*
 * Carries one key and value pair of the server information as two XML attributes, each through
 * SoaStringConverter. Field access lets JAXB fill both fields directly on unmarshal, without the
 * setters.
 */
package com.teamcenter.schemas.core._2011_06.session;

import com.teamcenter.soa.internal.common.utils.SoaStringConverter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * One entry of the server information a login returns: a key and its value.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServerInfo", namespace = "http://teamcenter.com/Schemas/Core/2011-06/Session", propOrder = {})
public class ServerInfo implements Serializable
{
    private static final long serialVersionUID = 1L;

    @XmlAttribute(name = "key")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String key;
    @XmlAttribute(name = "value")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String value;

    public String getKey() {
        return key;
    }

    public void setKey(String value) {
        this.key = value;
    }

    // False only when the key is null, whether it was absent from the XML or cleared by
    // setKey(null).
    public boolean isSetKey() {
        return (this.key != null);
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    // Same rule as isSetKey, applied to the value.
    public boolean isSetValue() {
        return (this.value != null);
    }
}
