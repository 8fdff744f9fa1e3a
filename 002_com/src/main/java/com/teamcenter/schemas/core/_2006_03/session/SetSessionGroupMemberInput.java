/*
 * Maps the SetSessionGroupMemberInput root element to one required ModelObject groupMember element
 * in the Session namespace. A caller sets that reference and JAXB marshals it. Plain get, set and
 * null-check methods give access to the single field.
 */
package com.teamcenter.schemas.core._2006_03.session;

import com.teamcenter.schemas.soa._2006_03.base.ModelObject;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A request to set the current session's group/role to
 * 				the input GroupMember object.
 * 
 * <p>Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "groupMember"
})
@XmlRootElement(name = "SetSessionGroupMemberInput", namespace = "http://teamcenter.com/Schemas/Core/2006-03/Session")
public class SetSessionGroupMemberInput implements Serializable
{

    // Marked required in the mapping; it is written as the only child element of the root.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Core/2006-03/Session", required = true)
    protected ModelObject groupMember;

    public ModelObject getGroupMember()
    {
        return this.groupMember;
    }

    // Stores the reference as given, and null is accepted.
    public void setGroupMember(ModelObject value)
    {
        this.groupMember = value;
    }

    // Reports only whether the reference is non-null.
    public boolean isSetGroupMember()
    {
        return (this.groupMember != null);
    }

}
