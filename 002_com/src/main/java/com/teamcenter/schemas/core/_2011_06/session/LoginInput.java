package com.teamcenter.schemas.core._2011_06.session;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root element that wraps a single Credentials element in the Session namespace.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "credentials"
})
@XmlRootElement(name = "LoginInput", namespace = "http://teamcenter.com/Schemas/Core/2011-06/Session")
public class LoginInput
    implements Serializable
{

    // Required by the schema but not enforced here. If this stays null, the element is left out of
    // the output.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Core/2011-06/Session", required = true)
    protected Credentials credentials;

    /**
     * Gets the value of the credentials property.
     * 
     * @return
     *     possible object is
     *     {@link Credentials }
     *     
     */
    public Credentials getCredentials() {
        return credentials;
    }

    /**
     * Sets the value of the credentials property.
     * 
     * @param value
     *     allowed object is
     *     {@link Credentials }
     *     
     */
    public void setCredentials(Credentials value) {
        this.credentials = value;
    }

    // Checks only the reference. It does not check whether the fields inside Credentials are set.
    public boolean isSetCredentials() {
        return (this.credentials!= null);
    }

}
