/*
 * Carries the inputs of one login as six XML attributes: username, password, group, role, locale
 * and session discriminator, each passing through SoaStringConverter. Unlike the named types of
 * these schemas, it has an anonymous type and a root element, so JAXB can marshal or unmarshal it
 * as a whole element on its own. Access is by field, so JAXB fills the fields without calling the
 * setters.
 */
package com.teamcenter.schemas.core._2008_06.session;

import com.teamcenter.soa.internal.common.utils.SoaStringConverter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * The input of a login of release 2008-06.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {})
@XmlRootElement(name = "LoginInput", namespace = "http://teamcenter.com/Schemas/Core/2008-06/Session")
public class LoginInput implements Serializable
{
    private static final long serialVersionUID = 1L;

    @XmlAttribute(name = "username")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String username;
    @XmlAttribute(name = "password")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String password;
    @XmlAttribute(name = "group")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String group;
    @XmlAttribute(name = "role")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String role;
    @XmlAttribute(name = "locale")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String locale;
    // Bound as the sessionDiscriminator attribute; the text is kept as is and not interpreted in
    // this class.
    @XmlAttribute(name = "sessionDiscriminator")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String sessionDiscriminator;

    public String getUsername() {
        return username;
    }

    public void setUsername(String value) {
        this.username = value;
    }

    // Null means the attribute was absent or never set; every other isSet method in this class
    // follows the same rule for its own field.
    public boolean isSetUsername() {
        return (this.username != null);
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String value) {
        this.password = value;
    }

    public boolean isSetPassword() {
        return (this.password != null);
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String value) {
        this.group = value;
    }

    public boolean isSetGroup() {
        return (this.group != null);
    }

    public String getRole() {
        return role;
    }

    public void setRole(String value) {
        this.role = value;
    }

    public boolean isSetRole() {
        return (this.role != null);
    }

    public String getLocale() {
        return locale;
    }

    // Stores the locale text unparsed; no format is checked here.
    public void setLocale(String value) {
        this.locale = value;
    }

    public boolean isSetLocale() {
        return (this.locale != null);
    }

    public String getSessionDiscriminator() {
        return sessionDiscriminator;
    }

    // Stores the value as given; any string, or null, is accepted.
    public void setSessionDiscriminator(String value) {
        this.sessionDiscriminator = value;
    }

    public boolean isSetSessionDiscriminator() {
        return (this.sessionDiscriminator != null);
    }
}
