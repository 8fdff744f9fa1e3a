/*
 * Result type holding one string, written as the required out attribute of the root element
 * SetObjectPropertyPolicyOutput and converted through Adapter1.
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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "SetObjectPropertyPolicyOutput", namespace = "http://teamcenter.com/Schemas/Core/2008-06/Session")
public class SetObjectPropertyPolicyOutput
    implements Serializable
{

    /**
     * Required only in the schema sense; a null value is omitted on marshalling, and isSetOut then
     * reports false.
     */
    @XmlAttribute(name = "out", required = true)
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected String out;

    public String getOut()
    {
        return out;
    }

    public void setOut(String value)
    {
        out = value;
    }

    public boolean isSetOut()
    {
        return out != null;
    }

}
