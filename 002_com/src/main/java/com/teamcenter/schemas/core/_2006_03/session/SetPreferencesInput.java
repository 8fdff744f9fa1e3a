/*
 * Maps the SetPreferencesInput root element to a list of PrefSetting entries written as repeated
 * settings elements in the Session namespace. The list is created when first read and shared with
 * callers, who fill it in place because there is no setter.
 */
package com.teamcenter.schemas.core._2006_03.session;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * SetPreferencesInput an input structure for requesting to set
 * 				one or more user preferences.
 * 
 * <p>Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "settings"
})
@XmlRootElement(name = "SetPreferencesInput", namespace = "http://teamcenter.com/Schemas/Core/2006-03/Session")
public class SetPreferencesInput implements Serializable
{

    // Stays null until JAXB fills it or getSettings creates it.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Core/2006-03/Session")
    protected List<PrefSetting> settings;

    // Returns the same list instance each time, so changes made to it are what gets marshalled.
    public List<PrefSetting> getSettings()
    {
        if (this.settings == null)
        {
            this.settings = new ArrayList<PrefSetting>();
        }
        return this.settings;
    }

    // Returns false for an empty list as well as a null one.
    public boolean isSetSettings()
    {
        return ((this.settings != null) && (!this.settings.isEmpty()));
    }

    // The next getSettings call after this starts a new empty list.
    public void unsetSettings()
    {
        this.settings = null;
    }

}
