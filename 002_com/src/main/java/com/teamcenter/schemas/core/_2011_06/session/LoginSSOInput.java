package com.teamcenter.schemas.core._2011_06.session;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Same shape as LoginInput, but under a different root element name, LoginSSOInput. The root name
 * is what tells the two inputs apart in XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "credentials"
})
@XmlRootElement(name = "LoginSSOInput", namespace = "http://teamcenter.com/Schemas/Core/2011-06/Session")
public class LoginSSOInput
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

    // Checks only the reference, not the values held inside Credentials.
    public boolean isSetCredentials() {
        return (this.credentials!= null);
    }

}
