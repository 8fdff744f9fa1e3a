/*
 * Maps the LoginResponse root element to two ModelObject references, user and groupMember, plus a
 * ServiceData element. propOrder fixes the element order as user, groupMember, serviceData. Each
 * field has a plain getter, setter and null check, with no lazy creation.
 */
package com.teamcenter.schemas.core._2006_03.session;

import com.teamcenter.schemas.soa._2006_03.base.ModelObject;
import com.teamcenter.schemas.soa._2006_03.base.ServiceData;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response from Login. The valid login 'GroupMember' and 'User' objects.
 * 
 * <p>Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "user",
    "groupMember",
    "serviceData"
})
@XmlRootElement(name = "LoginResponse", namespace = "http://teamcenter.com/Schemas/Core/2006-03/Session")
public class LoginResponse implements Serializable
{

    // Marked required in the mapping; the element is written in the Session namespace.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Core/2006-03/Session", required = true)
    protected ModelObject user;
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Core/2006-03/Session", required = true)
    protected ModelObject groupMember;
    // Unlike the other two fields, this uses the Soa Base namespace and the capitalised element
    // name ServiceData.
    @XmlElement(name = "ServiceData", namespace = "http://teamcenter.com/Schemas/Soa/2006-03/Base", required = true)
    protected ServiceData serviceData;

    // Returns the stored reference as is, and null if the element was never set.
    public ModelObject getUser()
    {
        return this.user;
    }

    public void setUser(ModelObject value)
    {
        this.user = value;
    }

    // Returns true for any non-null reference; it does not look inside the object.
    public boolean isSetUser()
    {
        return (this.user != null);
    }

    public ModelObject getGroupMember()
    {
        return this.groupMember;
    }

    public void setGroupMember(ModelObject value)
    {
        this.groupMember = value;
    }

    // Checks only for null, in the same way as isSetUser.
    public boolean isSetGroupMember()
    {
        return (this.groupMember != null);
    }

    public ServiceData getServiceData()
    {
        return this.serviceData;
    }

    public void setServiceData(ServiceData value)
    {
        this.serviceData = value;
    }

    public boolean isSetServiceData()
    {
        return (this.serviceData != null);
    }

}
