/*
 * Maps the LoginSSOInput root element to five string attributes: username, ssoCredentials, group,
 * role and sessionDiscriminator. There are no child elements, so the element's whole content is
 * carried in these attributes, each converted through Adapter1. Each field has a plain getter,
 * setter and null check.
 */
package com.teamcenter.schemas.core._2006_03.session;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.w3._2001.xmlschema.Adapter1;

/**
 * LoginSSOInput an input structure for performing a single sign on login.
 * 
 * <p>Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "LoginSSOInput", namespace = "http://teamcenter.com/Schemas/Core/2006-03/Session")
public class LoginSSOInput implements Serializable
{

    /**
     * All five fields follow the same pattern: written as a required attribute of the same name
     * and converted through Adapter1.
     */
    @XmlAttribute(name = "username", required = true)
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected String username;
    /**
     * Kept as a plain String attribute, with no masking or encoding in this class beyond the
     * adapter.
     */
    @XmlAttribute(name = "ssoCredentials", required = true)
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected String ssoCredentials;
    @XmlAttribute(name = "group", required = true)
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected String group;
    @XmlAttribute(name = "role", required = true)
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected String role;
    /**
     * Like the others, it is an attribute and not an element, so it sits on the root tag next to
     * username.
     */
    @XmlAttribute(name = "sessionDiscriminator", required = true)
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected String sessionDiscriminator;

    public String getUsername()
    {
        return this.username;
    }

    public void setUsername(String value)
    {
        this.username = value;
    }

    /**
     * Only null counts as unset; an empty username still returns true.
     */
    public boolean isSetUsername()
    {
        return (this.username != null);
    }

    public String getSsoCredentials()
    {
        return this.ssoCredentials;
    }

    public void setSsoCredentials(String value)
    {
        this.ssoCredentials = value;
    }

    /**
     * Checks only for null, so an empty credentials string counts as set.
     */
    public boolean isSetSsoCredentials()
    {
        return (this.ssoCredentials != null);
    }

    public String getGroup()
    {
        return this.group;
    }

    public void setGroup(String value)
    {
        this.group = value;
    }

    public boolean isSetGroup()
    {
        // Checks only for null; an empty group string counts as set.
        return (this.group != null);
    }

    public String getRole()
    {
        return this.role;
    }

    public void setRole(String value)
    {
        this.role = value;
    }

    public boolean isSetRole()
    {
        // Checks only for null; an empty role string counts as set.
        return (this.role != null);
    }

    public String getSessionDiscriminator()
    {
        return this.sessionDiscriminator;
    }

    public void setSessionDiscriminator(String value)
    {
        this.sessionDiscriminator = value;
    }

    public boolean isSetSessionDiscriminator()
    {
        // Checks only for null; an empty discriminator counts as set.
        return (this.sessionDiscriminator != null);
    }

}
