/*
 * Wraps a root XML element whose only content is a repeated list of error stacks, bound field by
 * field through JAXB. The getter creates the list on first call and returns it live for callers to
 * fill. isSetErrors reports true only when the list holds at least one entry, and unsetErrors
 * drops it so the next getErrors call starts a fresh empty list.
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
    "errors"
})
@XmlRootElement(name = "PartialErrors", namespace = "http://teamcenter.com/Schemas/Soa/2006-03/Base")
public class PartialErrors
    implements Serializable
{

    @XmlElement(namespace = "http://teamcenter.com/Schemas/Soa/2006-03/Base")
    protected List<ErrorStack> errors;

    public List<ErrorStack> getErrors()
    {
        if (errors == null) {
            errors = new ArrayList<ErrorStack>();
        }
        return this.errors;
    }

    public boolean isSetErrors()
    {
        if ((errors != null)&&(!errors.isEmpty())) {
            return true;
        } else {
            return false;
        }
    }

    public void unsetErrors()
    {
        errors = null;
    }

}
