/*
 * Holds a list of strings under the root element GetDisplayStringsInput, written as repeated info
 * elements, with each value passing through Adapter1 on the way in and out.
 */
package com.teamcenter.schemas.core._2008_06.session;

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
@XmlType(name = "", propOrder = {
    "info"
})
@XmlRootElement(name = "GetDisplayStringsInput", namespace = "http://teamcenter.com/Schemas/Core/2008-06/Session")
public class GetDisplayStringsInput
    implements Serializable
{

    @XmlElement(namespace = "http://teamcenter.com/Schemas/Core/2008-06/Session")
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected List<String> info;

    // Creates the list on first call and returns the live list itself, so callers add entries to
    // it directly because there is no setter; for example, getInfo().add("a") makes isSetInfo()
    // true.
    public List<String> getInfo()
    {
        if(info == null)
        {
            info = new ArrayList<String>();
        }
        return info;
    }

    public boolean isSetInfo()
    {
        // A list that exists but is empty still counts as unset.
        return info != null && !info.isEmpty();
    }

    public void unsetInfo()
    {
        // Dropping the list means the next getInfo call starts a fresh empty one.
        info = null;
    }

}
