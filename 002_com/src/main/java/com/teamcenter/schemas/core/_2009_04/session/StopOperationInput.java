/*
 * Request carrying one string, the opId attribute, on the root element StopOperationInput. It is
 * stored and returned as given, with Adapter1 applied only during XML binding.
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
@XmlRootElement(name = "StopOperationInput", namespace = "http://teamcenter.com/Schemas/Core/2009-04/Session")
public class StopOperationInput
    implements Serializable
{

    @XmlAttribute(name = "opId", required = true)
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected String opId;

    public String getOpId()
    {
        return opId;
    }

    public void setOpId(String value)
    {
        opId = value;
    }

    public boolean isSetOpId()
    {
        // False until setOpId receives a non-null value; a null opId is left out of the marshalled
        // attributes.
        return opId != null;
    }

}
