/*
 * JAXB-bound wrapper that carries one FavoritesInfo as the root element SetFavoritesInput, written
 * as a single child element named input.
 */
package com.teamcenter.schemas.core._2008_03.session;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access makes JAXB read and write the field directly, so the getter and setter take no part
 * in binding.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "input"
})
@XmlRootElement(name = "SetFavoritesInput", namespace = "http://teamcenter.com/Schemas/Core/2008-03/Session")
public class SetFavoritesInput
    implements Serializable
{

    // Required marks the element as mandatory in the generated schema, but setInput accepts null;
    // a null input is left out when marshalling and isSetInput then reports false.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Core/2008-03/Session", required = true)
    protected FavoritesInfo input;

    public FavoritesInfo getInput()
    {
        return input;
    }

    public void setInput(FavoritesInfo value)
    {
        input = value;
    }

    public boolean isSetInput()
    {
        return input != null;
    }

}
