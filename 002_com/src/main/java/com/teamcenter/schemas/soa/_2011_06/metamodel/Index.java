/*
 * Top-level XML element that JAXB can read or write as a whole document; its content is an
 * optional list of KeyValue pair elements.
 */
package com.teamcenter.schemas.soa._2011_06.metamodel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "pairs" })
@XmlRootElement(name = "Index", namespace = "http://teamcenter.com/Schemas/Soa/2011-06/MetaModel")
public class Index implements Serializable
{
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Soa/2011-06/MetaModel")
    protected List<KeyValue> pairs;
    
    // Creates the list on first read and returns it live, so pairs are added in place; an Index
    // unmarshalled with no pairs reports isSetPairs false until entries are added.
    public List<KeyValue> getPairs()
    {
        if(pairs == null)
        {
            pairs = new ArrayList();
        }
        return pairs;
    }
    
    public boolean isSetPairs()
    {
        if(pairs == null || pairs.isEmpty())
        {
            return false;
        }
        else
        {
            return true;
        }
    }
    
    public void unsetPairs()
    {
        pairs = null;
    }
    
}
