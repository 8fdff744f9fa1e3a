/*
 * Wraps one ObjectPropertyPolicy as the single required child of the root element
 * SetObjectPropertyPolicyInput.
 */
package com.teamcenter.schemas.core._2008_06.session;

import com.teamcenter.schemas.soa._2006_03.base.ObjectPropertyPolicy;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "objectPropertyPolicy"
})
@XmlRootElement(name = "SetObjectPropertyPolicyInput", namespace = "http://teamcenter.com/Schemas/Core/2008-06/Session")
public class SetObjectPropertyPolicyInput
    implements Serializable
{

    // The child is written as ObjectPropertyPolicy in the base namespace rather than this
    // element's session namespace, so readers must match that name and namespace.
    @XmlElement(name = "ObjectPropertyPolicy", namespace = "http://teamcenter.com/Schemas/Soa/2006-03/Base", required = true)
    protected ObjectPropertyPolicy objectPropertyPolicy;

    public ObjectPropertyPolicy getObjectPropertyPolicy()
    {
        return objectPropertyPolicy;
    }

    public void setObjectPropertyPolicy(ObjectPropertyPolicy value)
    {
        objectPropertyPolicy = value;
    }

    public boolean isSetObjectPropertyPolicy()
    {
        // False until a policy is assigned, or after null is set; in that state the getter returns
        // null.
        return objectPropertyPolicy != null;
    }

}
