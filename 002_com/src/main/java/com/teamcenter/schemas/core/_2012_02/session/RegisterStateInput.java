package com.teamcenter.schemas.core._2012_02.session;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="level" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "RegisterStateInput", namespace = "http://teamcenter.com/Schemas/Core/2012-02/Session")
public class RegisterStateInput implements Serializable
{
    /**
     * The adapter runs on every read and write of this attribute, so the stored string is the
     * adapted value rather than the raw XML text.
     */
    @XmlAttribute(name = "level", required = true)
    @XmlJavaTypeAdapter(org.w3._2001.xmlschema.Adapter1.class)
    protected String level;

    public String getLevel()
    {
        return level;
    } 

    public void setLevel(String value)
    {
        this.level = value;
    } 

    /**
     * True for an empty string; only null counts as unset.
     */
    public boolean isSetLevel()
    {
        return (this.level != null);
    } 
}
