package com.teamcenter.schemas.internal.core._2007_12.session;

import com.teamcenter.schemas.soa._2006_03.base.ModelObject;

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
 * propOrder fixes element order on the wire: objects before attributes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder =
        { "objects", "attributes" })
@XmlRootElement(name = "GetPropertiesInput", namespace = "http://teamcenter.com/Schemas/Internal/Core/2007-12/Session")
public class GetPropertiesInput implements Serializable {
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Internal/Core/2007-12/Session")
    protected List<ModelObject> objects;
    // Each string passes through Adapter1 on marshalling and unmarshalling.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Internal/Core/2007-12/Session")
    @XmlJavaTypeAdapter(Adapter1.class)
    protected List<String> attributes;

    public GetPropertiesInput() {
    }

    /**
     * Getter for the 'objects' element.
     * <p/>
     * To set the property use getObjects().add() method.
     *
     */
    public List<ModelObject> getObjects() {
        // Created lazily, so callers always get a live list to add to; the returned list is the
        // field itself, not a copy.
        if (objects == null) {
            objects = new ArrayList<ModelObject>();
        }
        return this.objects;
    }

    /**
     * This tests if the 'objects' element of the data is set.
     *
     * @return true if the 'objects' element is present in the data.
     *
     */
    public boolean isSetObjects() {
        // An empty list counts as unset, the same as null.
        return objects != null && !objects.isEmpty();
    }

    /**
     * Unset for the 'objects' element of the data.
     *
     */
    public void unsetObjects() {
        this.objects = null;
    }

    /**
     * Getter for the 'attributes' element.
     * <p/>
     * To set the property use getAttributes().add() method.
     *
     */
    public List<String> getAttributes() {
        // Created lazily and returned by reference; entries added to it go out on marshalling.
        if (attributes == null) {
            attributes = new ArrayList<String>();
        }
        return this.attributes;
    }

    /**
     * This tests if the 'attributes' element of the data is set.
     *
     * @return true if the 'attributes' element is present in the data.
     *
     */
    public boolean isSetAttributes() {
        return attributes != null && !attributes.isEmpty();
    }

    /**
     * Unset for the 'attributes' element of the data.
     *
     */
    public void unsetAttributes() {
        this.attributes = null;
    }
}
