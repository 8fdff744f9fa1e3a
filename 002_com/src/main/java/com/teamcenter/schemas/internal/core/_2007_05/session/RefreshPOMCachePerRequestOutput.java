package com.teamcenter.schemas.internal.core._2007_05.session;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Anonymous type bound to a root element; out is a required attribute and defaults to false until
 * set.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "RefreshPOMCachePerRequestOutput", namespace = "http://teamcenter.com/Schemas/Internal/Core/2007-05/Session")
public class RefreshPOMCachePerRequestOutput implements Serializable {
    @XmlAttribute(name = "out", required = true)
    protected boolean out;

    public RefreshPOMCachePerRequestOutput() {
    }

    /**
     * Get the 'out' attribute value.
     *
     */
    public boolean isOut() {
        return out;
    }

    /**
     * Set a value for the 'out' attribute.
     *
     * @param out boolean.
     */
    public void setOut(boolean out) {
        this.out = out;
    }

    /**
     * This tests if the 'out' attribute of the data is set.
     *
     * @return true if the 'out' attribute is present in the data.
     *
     */
    public boolean isSetOut() {
        // Always true, since a primitive boolean cannot be absent; an unset value reads as false.
        return true;
    }
}
