package com.teamcenter.schemas.core._2008_03.session;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FavoritesInfo complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="FavoritesInfo">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="curFavorites" type="{http://teamcenter.com/Schemas/Core/2008-03/Session}FavoritesList"/>
 *         &lt;element name="newFavorites" type="{http://teamcenter.com/Schemas/Core/2008-03/Session}FavoritesList"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FavoritesInfo", namespace = "http://teamcenter.com/Schemas/Core/2008-03/Session", propOrder = {
    "curFavorites",
    "newFavorites"
})
public class FavoritesInfo
    implements Serializable
{

    // Both lists are required elements, written curFavorites first and then newFavorites,
    // following propOrder.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Core/2008-03/Session", required = true)
    protected FavoritesList curFavorites;
    // Required by the schema, but null is accepted and simply leaves the element out.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Core/2008-03/Session", required = true)
    protected FavoritesList newFavorites;

    /**
     * Gets the value of the curFavorites property.
     * 
     * @return
     *     possible object is
     *     {@link FavoritesList }
     *     
     */
    public FavoritesList getCurFavorites()
    {
        return curFavorites;
    }

    /**
     * Sets the value of the curFavorites property.
     * 
     * @param value
     *     allowed object is
     *     {@link FavoritesList }
     *     
     */
    public void setCurFavorites( FavoritesList value )
    {
        this.curFavorites = value;
    }

    /**
     * Returns true if the curFavorites property is set.
     * 
     */
    public boolean isSetCurFavorites()
    {
        // Only null counts as unset; a FavoritesList with no entries still reports as set.
        if ( curFavorites != null )
        {
            return true;
        }
        return false;
    }

    /**
     * Gets the value of the newFavorites property.
     * 
     * @return
     *     possible object is
     *     {@link FavoritesList }
     *     
     */
    public FavoritesList getNewFavorites()
    {
        return newFavorites;
    }

    /**
     * Sets the value of the newFavorites property.
     * 
     * @param value
     *     allowed object is
     *     {@link FavoritesList }
     *     
     */
    public void setNewFavorites( FavoritesList value )
    {
        this.newFavorites = value;
    }

    /**
     * Returns true if the newFavorites property is set.
     * 
     */
    public boolean isSetNewFavorites()
    {
        // Checked independently of curFavorites.
        if ( newFavorites != null )
        {
            return true;
        }
        return false;
    }
}
