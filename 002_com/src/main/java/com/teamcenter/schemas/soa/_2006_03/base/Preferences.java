/*
 * Wraps a root XML element that is just a repeated list of Preference entries, bound through the
 * field by JAXB. getPrefs creates the list lazily and hands back the live list, so entries are
 * added to it directly. isSetPrefs needs at least one entry, and unsetPrefs resets the field to
 * null so a later getPrefs starts empty.
 */
package com.teamcenter.schemas.soa._2006_03.base;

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
    "prefs"
})
@XmlRootElement(name = "Preferences", namespace = "http://teamcenter.com/Schemas/Soa/2006-03/Base")
public class Preferences
    implements Serializable
{

    @XmlElement(namespace = "http://teamcenter.com/Schemas/Soa/2006-03/Base")
    protected List<Preference> prefs;

    public List<Preference> getPrefs()
    {
        if (prefs == null) {
            prefs = new ArrayList<Preference>();
        }
        return this.prefs;
    }

    public boolean isSetPrefs()
    {
        if ((prefs != null)&&(!prefs.isEmpty())) {
            return true;
        } else {
            return false;
        }
    }

    public void unsetPrefs()
    {
        prefs = null;
    }

}
