/*
 * Ties one ModelObject, the required tcObject element, to an optional list of
 * LHNSectionComponentDetails, and serves as the value of an LHNTcObjectSectionComponentMap. JAXB
 * writes tcObject before details, per propOrder. The object reference is set directly, while
 * details are added to a list built on first access.
 */
package com.teamcenter.schemas.core._2010_04.session;

import com.teamcenter.schemas.soa._2006_03.base.ModelObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LHNTcObjectSectionComponent", namespace = "http://teamcenter.com/Schemas/Core/2010-04/Session", propOrder = {
    "tcObject",
    "details"
})
public class LHNTcObjectSectionComponent
    implements Serializable
{

    // Held by reference: setTcObject stores the given ModelObject as passed.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Core/2010-04/Session", required = true)
    protected ModelObject tcObject;
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Core/2010-04/Session")
    protected List<LHNSectionComponentDetails> details;

    public ModelObject getTcObject() {
        return tcObject;
    }

    public void setTcObject(ModelObject value) {
        this.tcObject = value;
    }

    public boolean isSetTcObject() {
        return (this.tcObject!= null);
    }

    // Never returns null; calling unsetDetails and then this method gives a new empty list.
    public List<LHNSectionComponentDetails> getDetails() {
        if (details == null) {
            details = new ArrayList<LHNSectionComponentDetails>();
        }
        return this.details;
    }

    public boolean isSetDetails() {
        return ((this.details!= null)&&(!this.details.isEmpty()));
    }

    public void unsetDetails() {
        this.details = null;
    }

}
