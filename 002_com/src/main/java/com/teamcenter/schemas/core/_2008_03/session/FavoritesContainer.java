/*
 * Describes one favorites folder by three XML attributes: its client id, its display name and the
 * id of its parent, all through SoaStringConverter. The parent is held only as an id string, not
 * as an object reference. Access is by field, so JAXB fills the three fields without calling the
 * setters.
 */
package com.teamcenter.schemas.core._2008_03.session;

import com.teamcenter.soa.internal.common.utils.SoaStringConverter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * A folder of the favorites.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FavoritesContainer", namespace = "http://teamcenter.com/Schemas/Core/2008-03/Session", propOrder = {})
public class FavoritesContainer implements Serializable
{
    private static final long serialVersionUID = 1L;

    @XmlAttribute(name = "clientId")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String clientId;
    @XmlAttribute(name = "displayName")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String displayName;
    @XmlAttribute(name = "parentId")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String parentId;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String value) {
        this.clientId = value;
    }

    public boolean isSetClientId() {
        return (this.clientId != null);
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String value) {
        this.displayName = value;
    }

    public boolean isSetDisplayName() {
        return (this.displayName != null);
    }

    public String getParentId() {
        return parentId;
    }

    // Stores the id as given; no check ties it to an existing container.
    public void setParentId(String value) {
        this.parentId = value;
    }

    // Null means the parentId attribute was absent or never set.
    public boolean isSetParentId() {
        return (this.parentId != null);
    }
}
