/*
 * Returns the outcome of a preference lookup as the root element MultiPreferenceResponse2: a
 * required ServiceData element, then a list of ReturnedPreferences2, in that order per propOrder.
 * ServiceData comes from a separate base namespace and has a plain setter, while preferences grows
 * through the list its getter creates. Nothing here links an entry back to the names requested in
 * GetPreferences2Input.
 */
package com.teamcenter.schemas.core._2010_04.session;

import com.teamcenter.schemas.soa._2006_03.base.ServiceData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "serviceData",
    "preferences"
})
@XmlRootElement(name = "MultiPreferenceResponse2", namespace = "http://teamcenter.com/Schemas/Core/2010-04/Session")
public class MultiPreferenceResponse2
    implements Serializable
{

    // Named ServiceData in the XML whatever the field is called.
    @XmlElement(name = "ServiceData", namespace = "http://teamcenter.com/Schemas/Soa/2006-03/Base", required = true)
    protected ServiceData serviceData;
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Core/2010-04/Session")
    protected List<ReturnedPreferences2> preferences;

    public ServiceData getServiceData() {
        return serviceData;
    }

    public void setServiceData(ServiceData value) {
        this.serviceData = value;
    }

    public boolean isSetServiceData() {
        return (this.serviceData!= null);
    }

    public List<ReturnedPreferences2> getPreferences() {
        if (preferences == null) {
            preferences = new ArrayList<ReturnedPreferences2>();
        }
        return this.preferences;
    }

    // False for both a null and an empty list, so a reply with zero preferences looks the same as
    // one without the element.
    public boolean isSetPreferences() {
        return ((this.preferences!= null)&&(!this.preferences.isEmpty()));
    }

    public void unsetPreferences() {
        this.preferences = null;
    }

}
