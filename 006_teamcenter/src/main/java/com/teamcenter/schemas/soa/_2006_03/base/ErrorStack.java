/*
 * A JAXB-bound error record: a list of ErrorValue entries plus optional uid, clientId and
 * clientIndex attributes. Each optional attribute stays null until set, and its isSet method just
 * tests for null. The errorValues list is created on first access, and callers fill it through the
 * returned reference.
 */
package com.teamcenter.schemas.soa._2006_03.base;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ErrorStack", propOrder = {
    "errorValues"
})
public class ErrorStack
    implements Serializable
{

    // Marked as a required element, yet the field stays null until getErrorValues or unmarshalling
    // fills it.
    @XmlElement(required = true)
    protected List<ErrorValue> errorValues;
    @XmlAttribute
    protected String uid;
    @XmlAttribute
    protected String clientId;
    // BigInteger, so any integer size from the XML fits without overflow.
    @XmlAttribute
    protected BigInteger clientIndex;

    // Returns the live list and creates it if absent. An empty list makes isSetErrorValues false
    // even though the field is no longer null.
    public List<ErrorValue> getErrorValues() {
        if (errorValues == null) {
            errorValues = new ArrayList<ErrorValue>();
        }
        return this.errorValues;
    }

    public boolean isSetErrorValues() {
        return ((this.errorValues!= null)&&(!this.errorValues.isEmpty()));
    }

    // Sets the field back to null, so the next getter call hands out a fresh empty list.
    public void unsetErrorValues() {
        this.errorValues = null;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String value) {
        this.uid = value;
    }

    public boolean isSetUid() {
        return (this.uid!= null);
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String value) {
        this.clientId = value;
    }

    public boolean isSetClientId() {
        return (this.clientId!= null);
    }

    public BigInteger getClientIndex() {
        return clientIndex;
    }

    public void setClientIndex(BigInteger value) {
        this.clientIndex = value;
    }

    public boolean isSetClientIndex() {
        return (this.clientIndex!= null);
    }

}
