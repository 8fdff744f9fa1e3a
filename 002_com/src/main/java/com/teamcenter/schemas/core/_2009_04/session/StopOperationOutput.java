/*
 * Result type holding a boolean in the required out attribute of the root element
 * StopOperationOutput.
 */
package com.teamcenter.schemas.core._2009_04.session;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "StopOperationOutput", namespace = "http://teamcenter.com/Schemas/Core/2009-04/Session")
public class StopOperationOutput
    implements Serializable
{

    /**
     * Because the field is a primitive, it defaults to false and is always written when
     * marshalled.
     */
    @XmlAttribute(name = "out", required = true)
    protected boolean out;

    public boolean isOut()
    {
        return out;
    }

    public void setOut(boolean value)
    {
        out = value;
    }

    public boolean isSetOut()
    {
        // Returns true in every case because a primitive field can never be absent, so a false
        // value cannot be told apart from one never set.
        return true;
    }

}
