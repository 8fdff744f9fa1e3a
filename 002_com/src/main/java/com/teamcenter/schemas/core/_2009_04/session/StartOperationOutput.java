/*
 * Result type holding one string in the required out attribute of the root element
 * StartOperationOutput, passed through Adapter1 during binding.
 */
package com.teamcenter.schemas.core._2009_04.session;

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
@XmlRootElement(name = "StartOperationOutput", namespace = "http://teamcenter.com/Schemas/Core/2009-04/Session")
public class StartOperationOutput
    implements Serializable
{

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
        // Only null counts as missing; an empty string is reported as set.
        return out != null;
    }

}
