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
@XmlType(name = "", propOrder = {"lovs"})
@XmlRootElement(name = "LovData", namespace = "http://teamcenter.com/Schemas/Soa/2011-06/MetaModel")
public class LovData implements Serializable {

    // The only content of this root element; a null list and an empty list both marshal without
    // any lovs elements.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Soa/2011-06/MetaModel")
    protected List<LovInfo> lovs;

    /**
     * Gets the value of the lovs property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the lovs property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLovs().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link LovInfo }
     *
     * @return list of {@link LovInfo}
     */
    public List<LovInfo> getLovs() {
        // Callers mutate the returned list in place; this getter is the only way to populate it.
        if (lovs == null) {
            lovs = new ArrayList<>();
        }
        return this.lovs;
    }

    /**
     * Returns true if the list 'lovs' is neither null nor empty
     * @return boolean
     */
    public boolean isSetLovs() {
        // An empty list reports false, the same as null.
        if ((this.lovs != null) && (!this.lovs.isEmpty())) {
            return true;
        } else {
            return false;
        }
    }

    // Earlier references from getLovs become detached; the next getLovs returns a fresh list.
    public void unsetLovs() {
        this.lovs = null;
    }

}
