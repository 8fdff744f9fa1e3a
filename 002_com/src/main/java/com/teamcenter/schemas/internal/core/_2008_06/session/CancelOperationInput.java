package com.teamcenter.schemas.internal.core._2008_06.session;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.w3._2001.xmlschema.Adapter1;

/**
 * JAXB binds fields directly, so renaming a field changes nothing on the wire, but the annotation
 * names must stay as they are. The root element has an anonymous type in the session namespace.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "CancelOperationInput", namespace = "http://teamcenter.com/Schemas/Internal/Core/2008-06/Session")
public class CancelOperationInput implements Serializable {

    /**
     * The id attribute is required by the schema, and marshalling does not check it, so a null id
     * is simply left out of the output.
     */
    @XmlAttribute(name = "id", required = true)
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected String id;

    /**
     * Gets the value of the id property.
     * @return possible object is  {@link String}
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * @param value allowed object is  {@link String}
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Gets the whether id is set.
     * @return true if id is set. otherwise false
     */
    public boolean isSetId() {
        // This is true for any non-null id, including an empty string.
        if (id != null) {
            return true;
        } else {
            return false;
        }
    } 

}
