/*
 * Holds the request for a preference lookup as one list of ScopedPreferenceNames, bound by JAXB to
 * the root element GetPreferences2Input. Binding goes through the field directly, not the
 * accessors. Callers fill the request by adding to the list returned from getPreferenceNames.
 */
package com.teamcenter.schemas.core._2010_04.session;

import com.teamcenter.schemas.core._2007_01.session.ScopedPreferenceNames;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"preferenceNames"})
@XmlRootElement(name = "GetPreferences2Input", namespace = "http://teamcenter.com/Schemas/Core/2010-04/Session")
public class GetPreferences2Input
    implements Serializable
{

    @XmlElement(namespace = "http://teamcenter.com/Schemas/Core/2010-04/Session")
    protected List<ScopedPreferenceNames> preferenceNames;

    // Creates the list on first call, so it never returns null; changes to the returned list
    // change this object.
    public List<ScopedPreferenceNames> getPreferenceNames() {
        if (preferenceNames == null) {
            preferenceNames = new ArrayList<ScopedPreferenceNames>();
        }
        return this.preferenceNames;
    }

    // False both when the list was never created and when it is empty, so an emptied list counts
    // as unset.
    public boolean isSetPreferenceNames() {
        return ((this.preferenceNames!= null)&&(!this.preferenceNames.isEmpty()));
    }

    public void unsetPreferenceNames() {
        this.preferenceNames = null;
    }

}
