package com.teamcenter.schemas.soa._2006_03.base;

import com.teamcenter.soa.internal.common.utils.SoaStringConverter;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * This holds the errors for one item. The optional attributes uid, clientId and clientIndex are
 * null when they are absent from the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ErrorStack", namespace = "http://teamcenter.com/Schemas/Soa/2006-03/Base", propOrder = {
    "errorValues"
})
public class ErrorStack implements Serializable {

    // errorValues is required by the schema, but an empty list is written as no elements at all.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Soa/2006-03/Base", required = true)
    protected List<ErrorValue> errorValues;
    @XmlAttribute(name = "uid")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String uid;
    @XmlAttribute(name = "clientId")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String clientId;
    @XmlAttribute(name = "clientIndex")
    protected BigInteger clientIndex;

    /**
     * Gets the value of the errorValues property. This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the errorValues property.
     *
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getErrorValues().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list {@link ErrorValue}
     */
    public List<ErrorValue> getErrorValues() {
        // The list is created lazily and never returned as null, and callers change it in place.
        if (errorValues == null) {
            errorValues = new ArrayList<ErrorValue>();
        }
        return this.errorValues;
    }

    /**
     * Gets the whether errorValues is set.
     * @return true if errorValues is set. otherwise false
     */
    public boolean isSetErrorValues() {
        // This returns false both for a null list and for an empty one.
        if (errorValues != null && !errorValues.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    /**
    * Unsets the errorValues.
    */
    public void unsetErrorValues() {
        // After this, the next getErrorValues call returns a new empty list.
        errorValues = null;
    }

    /**
     * Gets the value of the uid property.
     * @return possible object is  {@link String}
     */
    public String getUid() {
        return uid;
    }

    /**
     * Sets the value of the uid property.
     * @param value allowed object is  {@link String}
     */
    public void setUid(String value) {
        this.uid = value;
    }

    /**
     * Gets the whether uid is set.
     * @return true if uid is set. otherwise false
     */
    public boolean isSetUid() {
        if (uid != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Gets the value of the clientId property.
     * @return possible object is  {@link String}
     */
    public String getClientId() {
        return clientId;
    }

    /**
     * Sets the value of the clientId property.
     * @param value allowed object is  {@link String }
     */
    public void setClientId(String value) {
        this.clientId = value;
    }

    /**
     * Gets the whether clientId is set.
     * @return true if clientId is set. otherwise false
     */
    public boolean isSetClientId() {
        if (clientId != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Gets the value of the clientIndex property.
     * @return possible object is  {@link BigInteger}
     */
    public BigInteger getClientIndex() {
        return clientIndex;
    }

    /**
     * Sets the value of the clientIndex property.
     * @param value allowed object is  {@link BigInteger }
     */
    public void setClientIndex(BigInteger value) {
        this.clientIndex = value;
    }

    /**
     * Gets the whether clientIndex is set.
     * @return true if clientIndex is set. otherwise false
     */
    public boolean isSetClientIndex() {
        // A clientIndex of zero still counts as set; only null means absent.
        if (clientIndex != null) {
            return true;
        } else {
            return false;
        }
    }

}
