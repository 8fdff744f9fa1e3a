/*
 * Carries the reply to a shortcut query as the root element GetShortcutsResponse. It holds a
 * required FavoritesList, a list of LHNSectionComponentsMap entries that are each keyed by a
 * string, and a required ServiceData from a separate base namespace. JAXB writes the elements in
 * the order favorites, shortcuts, serviceData, as fixed by propOrder. The two single-valued parts
 * use plain set and get, while shortcuts has no setter and grows through its lazily created list.
 */
package com.teamcenter.schemas.core._2010_04.session;

import com.teamcenter.schemas.core._2008_03.session.FavoritesList;
import com.teamcenter.schemas.soa._2006_03.base.ServiceData;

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
    "favorites",
    "shortcuts",
    "serviceData"
})
@XmlRootElement(name = "GetShortcutsResponse", namespace = "http://teamcenter.com/Schemas/Core/2010-04/Session")
public class GetShortcutsResponse
    implements Serializable
{

    @XmlElement(namespace = "http://teamcenter.com/Schemas/Core/2010-04/Session", required = true)
    protected FavoritesList favorites;
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Core/2010-04/Session")
    protected List<LHNSectionComponentsMap> shortcuts;
    // Bound under the element name ServiceData rather than the field name, so renaming the field
    // does not change the XML.
    @XmlElement(name = "ServiceData", namespace = "http://teamcenter.com/Schemas/Soa/2006-03/Base", required = true)
    protected ServiceData serviceData;

    public FavoritesList getFavorites() {
        return favorites;
    }

    public void setFavorites(FavoritesList value) {
        this.favorites = value;
    }

    // True once any non-null FavoritesList has been set; this method does not check the required
    // flag in the annotation.
    public boolean isSetFavorites() {
        return (this.favorites!= null);
    }

    // Callers add entries to this lazily created list; unsetShortcuts resets it to null, and the
    // next call here makes a new empty list.
    public List<LHNSectionComponentsMap> getShortcuts() {
        if (shortcuts == null) {
            shortcuts = new ArrayList<LHNSectionComponentsMap>();
        }
        return this.shortcuts;
    }

    public boolean isSetShortcuts() {
        return ((this.shortcuts!= null)&&(!this.shortcuts.isEmpty()));
    }

    public void unsetShortcuts() {
        this.shortcuts = null;
    }

    public ServiceData getServiceData() {
        return serviceData;
    }

    public void setServiceData(ServiceData value) {
        this.serviceData = value;
    }

    public boolean isSetServiceData() {
        return (this.serviceData!= null);
    }

}
