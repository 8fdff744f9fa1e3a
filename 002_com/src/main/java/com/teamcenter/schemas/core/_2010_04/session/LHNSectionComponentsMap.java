/*
 * Makes one entry of the shortcuts list in GetShortcutsResponse: a string key carried as the
 * required XML attribute key, with an LHNSectionComponents element as its value. Each part has a
 * getter, a setter and a null test.
 */
package com.teamcenter.schemas.core._2010_04.session;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.w3._2001.xmlschema.Adapter1;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LHNSectionComponentsMap", namespace = "http://teamcenter.com/Schemas/Core/2010-04/Session", propOrder = {
    "value"
})
public class LHNSectionComponentsMap
    implements Serializable
{

    @XmlElement(namespace = "http://teamcenter.com/Schemas/Core/2010-04/Session", required = true)
    protected LHNSectionComponents value;
    // JAXB passes the key through Adapter1 when it reads and when it writes the attribute.
    @XmlAttribute(name = "key", required = true)
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected String key;

    public LHNSectionComponents getValue() {
        return value;
    }

    public void setValue(LHNSectionComponents value) {
        this.value = value;
    }

    public boolean isSetValue() {
        return (this.value!= null);
    }

    public String getKey() {
        return key;
    }

    public void setKey(String value) {
        this.key = value;
    }

    // Null until the key is set or read; an absent key attribute leaves it null.
    public boolean isSetKey() {
        return (this.key!= null);
    }

}
