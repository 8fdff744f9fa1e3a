/*
 * Wraps the request that lists LHNShortcutInputs entries for a shortcut query, bound by JAXB to
 * the root element GetShortcutsInput through its field. Entries are added to the list that
 * getShortcutInputs creates on demand.
 */
package com.teamcenter.schemas.core._2010_04.session;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"shortcutInputs"})
@XmlRootElement(name = "GetShortcutsInput", namespace = "http://teamcenter.com/Schemas/Core/2010-04/Session")
public class GetShortcutsInput
    implements Serializable
{

    @XmlElement(namespace = "http://teamcenter.com/Schemas/Core/2010-04/Session")
    protected List<LHNShortcutInputs> shortcutInputs;

    // Creates the backing list on demand and returns it itself, not a copy, so additions go
    // straight into the request.
    public List<LHNShortcutInputs> getShortcutInputs() {
        if (shortcutInputs == null) {
            shortcutInputs = new ArrayList<LHNShortcutInputs>();
        }
        return this.shortcutInputs;
    }

    public boolean isSetShortcutInputs() {
        return ((this.shortcutInputs!= null)&&(!this.shortcutInputs.isEmpty()));
    }

    // Drops the list; the next getShortcutInputs call starts a fresh empty one.
    public void unsetShortcutInputs() {
        this.shortcutInputs = null;
    }

}
