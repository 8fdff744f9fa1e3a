/*
 * Groups LHNSectionComponentDetails entries under the named schema type
 * LHNNonTcObjectSectionComponent. It is not a root element and is used as the value of an
 * LHNNonTcObjectSectionComponentMap. The details list is created on first access and can be reset
 * with unsetNonTcObjects.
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
@XmlType(name = "LHNNonTcObjectSectionComponent", namespace = "http://teamcenter.com/Schemas/Core/2010-04/Session", propOrder = {
    "nonTcObjects"
})
public class LHNNonTcObjectSectionComponent
    implements Serializable
{

    @XmlElement(namespace = "http://teamcenter.com/Schemas/Core/2010-04/Session")
    protected List<LHNSectionComponentDetails> nonTcObjects;

    public List<LHNSectionComponentDetails> getNonTcObjects() {
        if (nonTcObjects == null) {
            nonTcObjects = new ArrayList<LHNSectionComponentDetails>();
        }
        return this.nonTcObjects;
    }

    // Reports false for an empty list as well as for a null one.
    public boolean isSetNonTcObjects() {
        return ((this.nonTcObjects!= null)&&(!this.nonTcObjects.isEmpty()));
    }

    public void unsetNonTcObjects() {
        this.nonTcObjects = null;
    }

}
