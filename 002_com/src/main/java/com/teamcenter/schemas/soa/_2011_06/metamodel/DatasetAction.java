/*
 * Describes one entry of DatasetType's actions list: a required toolName and action, both XML
 * attributes, plus a required list of ActionReference child elements. The reference list follows
 * the lazy pattern used throughout the package. It is created on first read and changed in place
 * by callers, and it counts as unset when empty.
 */
package com.teamcenter.schemas.soa._2011_06.metamodel;

import com.teamcenter.soa.internal.common.utils.SoaStringConverter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DatasetAction", namespace = "http://teamcenter.com/Schemas/Soa/2011-06/MetaModel", propOrder = { "actionReferences" })
public class DatasetAction implements Serializable
{
    // Marked required, yet an empty list marshals to no actionReferences elements at all;
    // isSetActionReferences returns false in that case.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Soa/2011-06/MetaModel", required = true)
    protected List<ActionReference> actionReferences;
    @XmlAttribute(required = true)
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String toolName;
    @XmlAttribute(required = true)
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String action;
    
    // Returns the live list; adding an ActionReference to it is how a caller attaches references,
    // since there is no setter.
    public List<ActionReference> getActionReferences()
    {
        if(actionReferences == null)
        {
            actionReferences = new ArrayList();
        }
        return actionReferences;
    }
    
    public boolean isSetActionReferences()
    {
        if(actionReferences == null || actionReferences.isEmpty())
        {
            return false;
        }
        else
        {
            return true;
        }
    }
    
    // Drops the list; the next getActionReferences call creates a new empty one, so a list
    // obtained earlier no longer affects this object.
    public void unsetActionReferences()
    {
        actionReferences = null;
    }
    
    public String getToolName()
    {
        return toolName;
    }
    
    public void setToolName(String value)
    {
        toolName = value;
    }
    
    public boolean isSetToolName()
    {
        if(toolName != null)
            return true;
        else
            return false;
    }
    
    public String getAction()
    {
        return action;
    }
    
    public void setAction(String value)
    {
        action = value;
    }
    
    // Reports false while action is null, whether it was never set or was set to null.
    public boolean isSetAction()
    {
        if(action != null)
            return true;
        else
            return false;
    }
    
}
