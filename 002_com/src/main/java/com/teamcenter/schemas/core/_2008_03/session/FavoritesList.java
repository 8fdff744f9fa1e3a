package com.teamcenter.schemas.core._2008_03.session;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FavoritesList complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="FavoritesList">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="containers" type="{http://teamcenter.com/Schemas/Core/2008-03/Session}FavoritesContainer" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="objects" type="{http://teamcenter.com/Schemas/Core/2008-03/Session}FavoritesObject" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FavoritesList", namespace = "http://teamcenter.com/Schemas/Core/2008-03/Session", propOrder = {
    "containers",
    "objects"
})
public class FavoritesList
    implements Serializable
{

    // All containers are written before any objects, following propOrder, whatever order they were
    // added in.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Core/2008-03/Session")
    protected List<FavoritesContainer> containers;
    // Each list is optional; an empty or null list writes no elements.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Core/2008-03/Session")
    protected List<FavoritesObject> objects;

    /**
     * Gets the value of the containers property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the containers property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getContainers().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FavoritesContainer }
     * 
     * 
     */
    public List<FavoritesContainer> getContainers()
    {
        // The list is created lazily so callers can add items without a null check.
        if ( containers == null )
        {
            containers = new ArrayList<FavoritesContainer>();
        }
        return containers;
    }

    /**
     * Returns true if the containers property is set.
     * 
     */
    public boolean isSetContainers()
    {
        // An empty list counts as unset, just as a null one does.
        if ( ( containers != null ) && ( !containers.isEmpty() ) )
        {
            return true;
        }
        return false;
    }

    /**
     * Unsets the containers property
     * 
     */
    public void unsetContainers()
    {
        // Old references to the list become detached; the next getter call creates a new list.
        containers = null;
    }

    /**
     * Gets the value of the objects property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the objects property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getObjects().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FavoritesObject }
     * 
     * 
     */
    public List<FavoritesObject> getObjects()
    {
        // The list is created lazily, separately from containers.
        if ( objects == null )
        {
            objects = new ArrayList<FavoritesObject>();
        }
        return objects;
    }

    /**
     * Returns true if the objects property is set.
     * 
     */
    public boolean isSetObjects()
    {
        // An empty list counts as unset, just as a null one does.
        if ( ( objects != null ) && ( !objects.isEmpty() ) )
        {
            return true;
        }
        return false;
    }

    /**
     * Unsets the objects property
     * 
     */
    public void unsetObjects()
    {
        // The next getObjects() call returns a new empty list.
        objects = null;
    }
}
