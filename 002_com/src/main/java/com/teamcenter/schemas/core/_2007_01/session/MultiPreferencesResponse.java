/*
 * Models the root XML element of a reply that returns a list of ReturnedPreferences entries
 * followed by a ServiceData element, in that fixed propOrder. Field access lets JAXB read and
 * write both fields without going through the accessors.
 */
package com.teamcenter.schemas.core._2007_01.session;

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
@XmlType(name = "", propOrder = { "preferences", "serviceData" })
@XmlRootElement(name = "MultiPreferencesResponse", namespace = "http://teamcenter.com/Schemas/Core/2007-01/Session")
public class MultiPreferencesResponse implements Serializable {

    @XmlElement(namespace = "http://teamcenter.com/Schemas/Core/2007-01/Session")
    protected List<ReturnedPreferences> preferences;
    @XmlElement(name = "ServiceData", namespace = "http://teamcenter.com/Schemas/Soa/2006-03/Base", required = true)
    protected ServiceData serviceData;

    public MultiPreferencesResponse() {
    }

    // Creates the list on first call and returns it live; isSetPreferences stays false while it is
    // empty, and unsetPreferences resets it to null.
    public List<ReturnedPreferences> getPreferences() {
        if (preferences == null)
            preferences = new ArrayList<ReturnedPreferences>();
        return preferences;
    }

    public boolean isSetPreferences() {
        if (preferences == null || preferences.isEmpty())
            return false;
        return true;
    }

    public void unsetPreferences() {
        preferences = null;
    }

    public ServiceData getServiceData() {
        return serviceData;
    }

    public void setServiceData(ServiceData value) {
        serviceData = value;
    }

    // Reports only whether a ServiceData object has been set or unmarshalled; the required flag on
    // the field does not change this check.
    public boolean isSetServiceData() {
        return serviceData != null;
    }
}
