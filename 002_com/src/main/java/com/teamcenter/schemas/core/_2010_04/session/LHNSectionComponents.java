/*
 * Holds the contents of one section as two independent lists of map entries. One list has entries
 * whose values are LHNNonTcObjectSectionComponent and the other has entries whose values are
 * LHNTcObjectSectionComponent, and each entry is keyed by a BigInteger. JAXB writes nonTcObjects
 * before tcObjects, per propOrder. Each list is created by its getter, tested for content by its
 * isSet method and reset to null by its unset method, and the two lists share no state.
 */
package com.teamcenter.schemas.core._2010_04.session;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LHNSectionComponents", namespace = "http://teamcenter.com/Schemas/Core/2010-04/Session", propOrder = {
    "nonTcObjects",
    "tcObjects"
})
public class LHNSectionComponents
    implements Serializable
{

    @XmlElement(namespace = "http://teamcenter.com/Schemas/Core/2010-04/Session")
    protected List<LHNNonTcObjectSectionComponentMap> nonTcObjects;
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Core/2010-04/Session")
    protected List<LHNTcObjectSectionComponentMap> tcObjects;

    // Returns the live list and creates it on first access; nothing checks that the keys in it are
    // unique.
    public List<LHNNonTcObjectSectionComponentMap> getNonTcObjects() {
        if (nonTcObjects == null) {
            nonTcObjects = new ArrayList<LHNNonTcObjectSectionComponentMap>();
        }
        return this.nonTcObjects;
    }

    public boolean isSetNonTcObjects() {
        return ((this.nonTcObjects!= null)&&(!this.nonTcObjects.isEmpty()));
    }

    public void unsetNonTcObjects() {
        this.nonTcObjects = null;
    }

    public List<LHNTcObjectSectionComponentMap> getTcObjects() {
        if (tcObjects == null) {
            tcObjects = new ArrayList<LHNTcObjectSectionComponentMap>();
        }
        return this.tcObjects;
    }

    // An empty list is treated the same as a missing one, so a section with zero tcObjects reports
    // unset.
    public boolean isSetTcObjects() {
        return ((this.tcObjects!= null)&&(!this.tcObjects.isEmpty()));
    }

    public void unsetTcObjects() {
        this.tcObjects = null;
    }

}
