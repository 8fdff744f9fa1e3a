/*
 * Maps the GetGroupMembershipResponse root element to a list of ModelObject group members plus one
 * ServiceData element. JAXB writes groupMembers first, then serviceData, as propOrder sets. The
 * list is lazily created and shared with callers, while serviceData uses a plain getter and
 * setter.
 */
package com.teamcenter.schemas.core._2006_03.session;

import com.teamcenter.schemas.soa._2006_03.base.ModelObject;
import com.teamcenter.schemas.soa._2006_03.base.ServiceData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A response with a list of GroupMember objects and service data.
 * 
 * <p>Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "groupMembers",
    "serviceData"
})
@XmlRootElement(name = "GetGroupMembershipResponse", namespace = "http://teamcenter.com/Schemas/Core/2006-03/Session")
public class GetGroupMembershipResponse implements Serializable
{

    // Stays null until JAXB fills it or getGroupMembers creates it.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Core/2006-03/Session")
    protected List<ModelObject> groupMembers;
    // Unlike the list, this element sits in the Soa Base namespace under the capitalised name
    // ServiceData.
    @XmlElement(name = "ServiceData", namespace = "http://teamcenter.com/Schemas/Soa/2006-03/Base", required = true)
    protected ServiceData serviceData;

    // Returns the live list and not a copy, so items added here are what gets marshalled.
    public List<ModelObject> getGroupMembers()
    {
        if (this.groupMembers == null)
        {
            this.groupMembers = new ArrayList<ModelObject>();
        }
        return this.groupMembers;
    }

    // Returns false for an empty list as well as a null one, so the two cases cannot be told apart
    // here.
    public boolean isSetGroupMembers()
    {
        return ((this.groupMembers != null) && (!this.groupMembers.isEmpty()));
    }

    public void unsetGroupMembers()
    {
        this.groupMembers = null;
    }

    public ServiceData getServiceData()
    {
        return this.serviceData;
    }

    public void setServiceData(ServiceData value)
    {
        this.serviceData = value;
    }

    // Checks only for null, not whether the ServiceData holds anything.
    public boolean isSetServiceData()
    {
        return (this.serviceData != null);
    }

}
