/*
 * Holds a root XML element with two repeated child lists, types then classes, bound by JAXB
 * directly to the fields. Each list is created lazily by its getter and returned live, so callers
 * add entries to the returned list rather than through a setter. The isSet and unset methods let a
 * caller tell an absent list from a filled one, and clear it.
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
    "types",
    "classes"
})
@XmlRootElement(name = "ModelSchema", namespace = "http://teamcenter.com/Schemas/Soa/2006-03/Base")
public class ModelSchema
    implements Serializable
{

    @XmlElement(namespace = "http://teamcenter.com/Schemas/Soa/2006-03/Base")
    protected List<ModelType> types;
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Soa/2006-03/Base")
    protected List<ModelClass> classes;

    // An unset list becomes an empty ArrayList here, so this never returns null.
    public List<ModelType> getTypes()
    {
        if (types == null) {
            types = new ArrayList<ModelType>();
        }
        return this.types;
    }

    public boolean isSetTypes()
    {
        if ((types!= null)&&(!types.isEmpty())) {
            return true;
        } else {
            return false;
        }
    }

    public void unsetTypes()
    {
        types = null;
    }

    public List<ModelClass> getClasses()
    {
        if (classes == null) {
            classes = new ArrayList<ModelClass>();
        }
        return this.classes;
    }

    public boolean isSetClasses()
    {
        if ((classes!= null)&&(!classes.isEmpty())) {
            return true;
        } else {
            return false;
        }
    }

    public void unsetClasses()
    {
        classes = null;
    }

}
