package com.teamcenter.schemas.internal.core._2008_03.session;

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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder =
        { "names" })
@XmlRootElement(name = "DisableUserSessionStateInput", namespace = "http://teamcenter.com/Schemas/Internal/Core/2008-03/Session")
public class DisableUserSessionStateInput implements Serializable {
    // Each name passes through Adapter1 on marshalling and unmarshalling.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Internal/Core/2008-03/Session")
    @XmlJavaTypeAdapter(Adapter1.class)
    protected List<String> names;

    public DisableUserSessionStateInput() {
    }

    /**
     * Getter for the 'names' element.
     * <p/>
     * To set the property use getNames().add() method.
     *
     */
    public List<String> getNames() {
        // Created lazily and returned by reference, so getNames().add() is the only way to fill
        // it.
        if (names == null) {
            names = new ArrayList<String>();
        }
        return this.names;
    }

    /**
     * This tests if the 'names' element of the data is set.
     *
     * @return true if the 'names' element is present in the data.
     *
     */
    public boolean isSetNames() {
        // Null and an empty list both count as unset.
        return names != null && !names.isEmpty();
    }

    /**
     * Unset for the 'names' element of the data.
     *
     */
    public void unsetNames() {
        this.names = null;
    }
}
