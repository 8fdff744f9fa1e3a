package com.teamcenter.schemas.core._2011_06.session;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.w3._2001.xmlschema.Adapter1;

/**
 * Root element whose only content is a repeated features string element in the Session namespace.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "features"
})
@XmlRootElement(name = "GetClientCacheDataInput", namespace = "http://teamcenter.com/Schemas/Core/2011-06/Session")
public class GetClientCacheDataInput
    implements Serializable
{

    // The adapter annotation on a List field applies to each String item, not to the list itself.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Core/2011-06/Session")
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected List<String> features;

    /**
     * Gets the value of the features property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the features property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFeatures().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getFeatures() {
        // Lazy creation means getFeatures() never returns null. Merely calling it leaves an empty
        // list behind.
        if (features == null) {
            features = new ArrayList<String>();
        }
        return this.features;
    }

    // An empty list is reported as unset, the same as a null list.
    public boolean isSetFeatures() {
        return ((this.features!= null)&&(!this.features.isEmpty()));
    }

    // Resets to null. The next get call creates a new list, separate from any list returned
    // before.
    public void unsetFeatures() {
        this.features = null;
    }

}
