/*
 * Carries the parameters of a single sign-on login as six XML attributes on the root element
 * LoginSSOInput, each string passing through Adapter1. The schema marks three attributes as
 * required: username, ssoCredentials and sessionDiscriminator. The other three, group, role and
 * locale, are optional, yet the setters accept null for all six. Each isSet method reports whether
 * its field is non-null.
 */
package com.teamcenter.schemas.core._2008_06.session;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.w3._2001.xmlschema.Adapter1;

/**
 * With no propOrder and no child elements, every value is written as an attribute rather than as
 * nested content.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "LoginSSOInput", namespace = "http://teamcenter.com/Schemas/Core/2008-06/Session")
public class LoginSSOInput
    implements Serializable
{

    /**
     * Required marks the attribute as mandatory in the generated schema only; the setter does not
     * reject null, and a null value is omitted when marshalled.
     */
    @XmlAttribute(name = "username", required = true)
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected String username;
    @XmlAttribute(name = "ssoCredentials", required = true)
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected String ssoCredentials;
    /**
     * Optional; when null, the group attribute is simply absent from the output, and the same
     * holds for role and locale.
     */
    @XmlAttribute(name = "group")
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected String group;
    @XmlAttribute(name = "role")
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected String role;
    @XmlAttribute(name = "locale")
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected String locale;
    @XmlAttribute(name = "sessionDiscriminator", required = true)
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected String sessionDiscriminator;

    public String getUsername()
    {
        return username;
    }

    public void setUsername(String value)
    {
        username = value;
    }

    public boolean isSetUsername()
    {
        // An empty string still counts as set, since only null is tested here and in the other
        // isSet methods.
        return username != null;
    }

    public String getSsoCredentials()
    {
        return ssoCredentials;
    }

    public void setSsoCredentials(String value)
    {
        ssoCredentials = value;
    }

    public boolean isSetSsoCredentials()
    {
        return ssoCredentials != null;
    }

    public String getGroup()
    {
        return group;
    }

    public void setGroup(String value)
    {
        group = value;
    }

    public boolean isSetGroup()
    {
        return group != null;
    }

    public String getRole()
    {
        return role;
    }

    public void setRole(String value)
    {
        role = value;
    }

    public boolean isSetRole()
    {
        return role != null;
    }

    public String getLocale()
    {
        return locale;
    }

    public void setLocale(String value)
    {
        locale = value;
    }

    public boolean isSetLocale()
    {
        return locale != null;
    }

    public String getSessionDiscriminator()
    {
        return sessionDiscriminator;
    }

    public void setSessionDiscriminator(String value)
    {
        sessionDiscriminator = value;
    }

    public boolean isSetSessionDiscriminator()
    {
        return sessionDiscriminator != null;
    }

}
