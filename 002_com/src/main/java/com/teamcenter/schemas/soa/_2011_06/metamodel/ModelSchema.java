package com.teamcenter.schemas.soa._2011_06.metamodel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"types"})
@XmlRootElement(name = "ModelSchema", namespace = "http://teamcenter.com/Schemas/Soa/2011-06/MetaModel")
public class ModelSchema implements Serializable {

    // The only child of this root element; a null list and an empty list marshal the same.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Soa/2011-06/MetaModel")
    protected List<ModelType> types;

    /**
     * Gets the value of the types property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the types property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTypes().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ModelType }
     *
     * @return list of {@link ModelType}
     */
    public List<ModelType> getTypes() {
        // Calling the getter creates the list, but isSetTypes stays false until an item is added.
        if (types == null) {
            types = new ArrayList<>();
        }
        return this.types;
    }

    /**
     * Returns true if the list 'types' is neither null nor empty
     * @return boolean
     */
    public boolean isSetTypes() {
        // Null and empty are both reported as unset.
        if ((this.types != null) && (!this.types.isEmpty())) {
            return true;
        } else {
            return false;
        }
    }

    // The next getTypes call returns a new list; earlier references are detached.
    public void unsetTypes() {
        this.types = null;
    }

}
