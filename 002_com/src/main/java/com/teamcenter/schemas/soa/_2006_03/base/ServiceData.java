/*
 * Binds the root element of the extra data that a service reply carries: the full objects, five
 * lists of references by uid, and the partial errors. It has an empty type name and an
 * XmlRootElement, so it can be read and written as a document on its own. Its child elements
 * appear in the order that propOrder gives. Each list follows one pattern: it is made on first
 * read, counts as set only when it holds an entry, and is dropped by its unset method.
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

/**
 * The model data a service operation returns besides its own results: the objects with their
 * properties, and the plain, created, updated, deleted and child-changed objects by reference,
 * with the partial errors.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"dataObjects", "plainObjs", "createdObjs", "updatedObjs", "deletedObjs", "childChangeObjs", "partialErrors"})
@XmlRootElement(name = "ServiceData", namespace = "http://teamcenter.com/Schemas/Soa/2006-03/Base")
public class ServiceData implements Serializable
{
    private static final long serialVersionUID = 1L;

    // Each list is null until it is read or filled, and a list that stays null is written as no
    // elements at all.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Soa/2006-03/Base")
    protected List<ModelObject> dataObjects;
    // These five lists hold RefId entries, which carry only a uid and none of the object's
    // properties.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Soa/2006-03/Base")
    protected List<RefId> plainObjs;
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Soa/2006-03/Base")
    protected List<RefId> createdObjs;
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Soa/2006-03/Base")
    protected List<RefId> updatedObjs;
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Soa/2006-03/Base")
    protected List<RefId> deletedObjs;
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Soa/2006-03/Base")
    protected List<RefId> childChangeObjs;
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Soa/2006-03/Base")
    protected List<ErrorStack> partialErrors;

    // On a new instance this returns an empty list, and isSetDataObjects stays false until one
    // entry is added. The list returned is the field itself, so additions are kept.
    public List<ModelObject> getDataObjects() {
        if (dataObjects == null) {
            dataObjects = new ArrayList<ModelObject>();
        }
        return this.dataObjects;
    }

    // Checks for emptiness as well as null, so a list that its caller has emptied also counts as
    // not set.
    public boolean isSetDataObjects() {
        return ((this.dataObjects != null) && (!this.dataObjects.isEmpty()));
    }

    public void unsetDataObjects() {
        this.dataObjects = null;
    }

    public List<RefId> getPlainObjs() {
        if (plainObjs == null) {
            plainObjs = new ArrayList<RefId>();
        }
        return this.plainObjs;
    }

    public boolean isSetPlainObjs() {
        return ((this.plainObjs != null) && (!this.plainObjs.isEmpty()));
    }

    public void unsetPlainObjs() {
        this.plainObjs = null;
    }

    public List<RefId> getCreatedObjs() {
        if (createdObjs == null) {
            createdObjs = new ArrayList<RefId>();
        }
        return this.createdObjs;
    }

    public boolean isSetCreatedObjs() {
        return ((this.createdObjs != null) && (!this.createdObjs.isEmpty()));
    }

    public void unsetCreatedObjs() {
        this.createdObjs = null;
    }

    public List<RefId> getUpdatedObjs() {
        if (updatedObjs == null) {
            updatedObjs = new ArrayList<RefId>();
        }
        return this.updatedObjs;
    }

    public boolean isSetUpdatedObjs() {
        return ((this.updatedObjs != null) && (!this.updatedObjs.isEmpty()));
    }

    public void unsetUpdatedObjs() {
        this.updatedObjs = null;
    }

    public List<RefId> getDeletedObjs() {
        if (deletedObjs == null) {
            deletedObjs = new ArrayList<RefId>();
        }
        return this.deletedObjs;
    }

    public boolean isSetDeletedObjs() {
        return ((this.deletedObjs != null) && (!this.deletedObjs.isEmpty()));
    }

    public void unsetDeletedObjs() {
        this.deletedObjs = null;
    }

    public List<RefId> getChildChangeObjs() {
        if (childChangeObjs == null) {
            childChangeObjs = new ArrayList<RefId>();
        }
        return this.childChangeObjs;
    }

    public boolean isSetChildChangeObjs() {
        return ((this.childChangeObjs != null) && (!this.childChangeObjs.isEmpty()));
    }

    public void unsetChildChangeObjs() {
        this.childChangeObjs = null;
    }

    // The errors come last in the element order, after all the object lists.
    public List<ErrorStack> getPartialErrors() {
        if (partialErrors == null) {
            partialErrors = new ArrayList<ErrorStack>();
        }
        return this.partialErrors;
    }

    public boolean isSetPartialErrors() {
        return ((this.partialErrors != null) && (!this.partialErrors.isEmpty()));
    }

    // After this call the next getPartialErrors returns a new empty list, and entries in the old
    // list are no longer part of this object.
    public void unsetPartialErrors() {
        this.partialErrors = null;
    }
}
