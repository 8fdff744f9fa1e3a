package com.teamcenter.schemas.internal.core._2007_05.session;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Anonymous type bound to a root element; refresh is a required attribute and defaults to false
 * until set.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "RefreshPOMCachePerRequestInput", namespace = "http://teamcenter.com/Schemas/Internal/Core/2007-05/Session")
public class RefreshPOMCachePerRequestInput implements Serializable {
    @XmlAttribute(name = "refresh", required = true)
    protected boolean refresh;

    public RefreshPOMCachePerRequestInput() {
    }

    /**
     * Get the 'refresh' attribute value.
     *
     */
    public boolean isRefresh() {
        return refresh;
    }

    /**
     * Set a value for the 'refresh' attribute.
     *
     * @param refresh boolean.
     */
    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    /**
     * This tests if the 'refresh' attribute of the data is set.
     *
     * @return true if the 'refresh' attribute is present in the data.
     *
     */
    public boolean isSetRefresh() {
        // Always true, since a primitive boolean cannot be absent; an unset value reads as false.
        return true;
    }
}
