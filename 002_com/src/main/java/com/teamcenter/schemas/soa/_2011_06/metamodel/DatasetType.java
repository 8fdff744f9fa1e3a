/*
 * Adds dataset-specific lists to whatever it inherits from ModelType: edit tool names, view tool
 * names, DatasetReference entries and DatasetAction entries, written as child elements in that
 * order after the inherited content. Each list follows the same lazy pattern. It stays null until
 * it is first read or unmarshalled, is returned live so callers fill it in place, reports as unset
 * when null or empty, and is discarded by its unset method. Only editTools is marked required; the
 * other three may be absent from the XML.
 */
package com.teamcenter.schemas.soa._2011_06.metamodel;

import com.teamcenter.soa.internal.common.utils.SoaStringConverter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DatasetType", namespace = "http://teamcenter.com/Schemas/Soa/2011-06/MetaModel", propOrder = { "editTools", "viewTools", "references", "actions" })
public class DatasetType extends ModelType implements Serializable
{
    // The adapter is applied to each string in the list, not to the list as a whole.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Soa/2011-06/MetaModel", required = true)
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected List<String> editTools;
    // Optional; when the list is empty or null, no viewTools elements are written.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Soa/2011-06/MetaModel")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected List<String> viewTools;
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Soa/2011-06/MetaModel")
    protected List<DatasetReference> references;
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Soa/2011-06/MetaModel")
    protected List<DatasetAction> actions;
    
    // Example: on a new instance this creates and stores an empty list; adding one tool name makes
    // isSetEditTools() true, then unsetEditTools() makes it false again and the next call returns
    // a fresh empty list.
    public List<String> getEditTools()
    {
        if(editTools == null)
        {
            editTools = new ArrayList();
        }
        return editTools;
    }
    
    public boolean isSetEditTools()
    {
        if(editTools == null || editTools.isEmpty())
        {
            return false;
        }
        else
        {
            return true;
        }
    }
    
    public void unsetEditTools()
    {
        editTools = null;
    }
    
    public List<String> getViewTools()
    {
        if(viewTools == null)
        {
            viewTools = new ArrayList();
        }
        return viewTools;
    }
    
    public boolean isSetViewTools()
    {
        if(viewTools == null || viewTools.isEmpty())
        {
            return false;
        }
        else
        {
            return true;
        }
    }
    
    public void unsetViewTools()
    {
        viewTools = null;
    }
    
    // The list holds references to DatasetReference objects, so changes made to an entry after it
    // is added still show when this object is marshalled.
    public List<DatasetReference> getReferences()
    {
        if(references == null)
        {
            references = new ArrayList();
        }
        return references;
    }
    
    public boolean isSetReferences()
    {
        if(references == null || references.isEmpty())
        {
            return false;
        }
        else
        {
            return true;
        }
    }
    
    public void unsetReferences()
    {
        references = null;
    }
    
    // Same lazy, live-list pattern; DatasetAction entries are added by changing the returned list.
    public List<DatasetAction> getActions()
    {
        if(actions == null)
        {
            actions = new ArrayList();
        }
        return actions;
    }
    
    public boolean isSetActions()
    {
        if(actions == null || actions.isEmpty())
        {
            return false;
        }
        else
        {
            return true;
        }
    }
    
    // After this, isSetActions is false and no actions elements are written until the list is
    // recreated and filled.
    public void unsetActions()
    {
        actions = null;
    }
    
}
