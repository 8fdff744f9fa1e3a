package com.teamcenter.schemas.core._2011_06.session;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.w3._2001.xmlschema.Adapter1;

/**
 * Every field is an XML attribute, so this type has no child elements. Each string goes through
 * Adapter1 when it is marshalled and unmarshalled.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Credentials", namespace = "http://teamcenter.com/Schemas/Core/2011-06/Session")
public class Credentials
    implements Serializable
{

    /**
     * The schema marks each attribute required, but nothing here enforces it. A field left null is
     * simply left out when marshalled.
     */
    @XmlAttribute(name = "user", required = true)
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected String user;
    /**
     * The password is stored as a plain String and travels as an attribute value. Because the
     * class is Serializable, it goes into any Java serialization of this object.
     */
    @XmlAttribute(name = "password", required = true)
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected String password;
    @XmlAttribute(name = "group", required = true)
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected String group;
    @XmlAttribute(name = "role", required = true)
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected String role;
    @XmlAttribute(name = "locale", required = true)
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected String locale;
    /**
     * The XML attribute name is spelled "descrimator". Changing the spelling in either the name or
     * the field breaks binding with peers that use it.
     */
    @XmlAttribute(name = "descrimator", required = true)
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected String descrimator;

    /**
     * Gets the value of the user property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUser() {
        return user;
    }

    /**
     * Sets the value of the user property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUser(String value) {
        this.user = value;
    }

    /**
     * Null is the only unset state. An empty string counts as set, and the same holds for every
     * isSet method in this class.
     */
    public boolean isSetUser() {
        return (this.user!= null);
    }

    /**
     * Gets the value of the password property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPassword() {
        return password;
    }

    /**
     * Sets the value of the password property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPassword(String value) {
        this.password = value;
    }

    public boolean isSetPassword() {
        return (this.password!= null);
    }

    /**
     * Gets the value of the group property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getGroup() {
        return group;
    }

    /**
     * Sets the value of the group property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setGroup(String value) {
        this.group = value;
    }

    public boolean isSetGroup() {
        return (this.group!= null);
    }

    /**
     * Gets the value of the role property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRole() {
        return role;
    }

    /**
     * Sets the value of the role property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRole(String value) {
        this.role = value;
    }

    public boolean isSetRole() {
        return (this.role!= null);
    }

    /**
     * Gets the value of the locale property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLocale() {
        return locale;
    }

    /**
     * Sets the value of the locale property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLocale(String value) {
        this.locale = value;
    }

    public boolean isSetLocale() {
        return (this.locale!= null);
    }

    /**
     * Gets the value of the descrimator property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescrimator() {
        return descrimator;
    }

    /**
     * Sets the value of the descrimator property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescrimator(String value) {
        this.descrimator = value;
    }

    public boolean isSetDescrimator() {
        return (this.descrimator!= null);
    }

}
