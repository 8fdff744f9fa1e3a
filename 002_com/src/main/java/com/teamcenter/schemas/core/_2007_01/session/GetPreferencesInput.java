/*
 * Models the root XML element of a request naming preferences to fetch, held as a list of
 * ScopedPreferenceNames entries. Field access means JAXB reads the list field itself, so an unset
 * or empty list leaves no requestedPrefs elements in the output.
 */
package com.teamcenter.schemas.core._2007_01.session;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "requestedPrefs" })
@XmlRootElement(name = "GetPreferencesInput", namespace = "http://teamcenter.com/Schemas/Core/2007-01/Session")
public class GetPreferencesInput implements Serializable {

    @XmlElement(namespace = "http://teamcenter.com/Schemas/Core/2007-01/Session")
    protected List<ScopedPreferenceNames> requestedPrefs;

    public GetPreferencesInput() {
    }

    // Creates the list on first use and returns it live for callers to add names to;
    // unsetRequestedPrefs nulls it again.
    public List<ScopedPreferenceNames> getRequestedPrefs() {
        if (requestedPrefs == null)
            requestedPrefs = new ArrayList<ScopedPreferenceNames>();
        return requestedPrefs;
    }

    public boolean isSetRequestedPrefs() {
        if (requestedPrefs == null || requestedPrefs.isEmpty())
            return false;
        return true;
    }

    public void unsetRequestedPrefs() {
        requestedPrefs = null;
    }
}
