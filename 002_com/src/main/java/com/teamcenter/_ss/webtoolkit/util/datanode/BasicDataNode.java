package com.teamcenter._ss.webtoolkit.util.datanode;

import com.teamcenter._ss.webtoolkit.util.collections.BasicObjectStore;
import com.teamcenter._ss.webtoolkit.util.collections.BasicStringStore;
import com.teamcenter._ss.webtoolkit.util.collections.OrderedMap;
import com.teamcenter.ss.webtoolkit.util.collections.ObjectStore;
import com.teamcenter.ss.webtoolkit.util.collections.StringStore;
import com.teamcenter.ss.webtoolkit.util.datanode.DataField;
import com.teamcenter.ss.webtoolkit.util.datanode.DataNode;

import java.util.Map;

/**
 * A node object which contains and populates {@link DataField}type
 * objects.<p>
 * 
 * It is expected that this node can be created, fields added to it
 * and then treated as a read only object, but there is nothing
 * in the class which will prevent modification.  
 */
public class BasicDataNode implements DataNode
{
    private String mName;
    private OrderedMap mFields = new OrderedMap();

    private static final String DEFAULT_NAME = "BasicDataNode.DefaultName";
    
    public BasicDataNode()
    {
        setName(DEFAULT_NAME);
    }
    
    /**
     * {@inheritDoc DataNode}
     */
    public String getName()
    {
        return mName;
    }

    /**
     * {@inheritDoc DataNode}
     */
    public void setName(String name)
    {
        mName = name;
    }

    /**
     * {@inheritDoc DataNode}
     */
    public DataField getField(String fieldName)
    {
        return (DataField)mFields.get(fieldName);
    }

    /**
     * {@inheritDoc DataNode}
     */
    public Object getFieldValue(String fieldName)
    {
        DataField field = getField(fieldName);
        if (field != null) return field.getValue();     
        return null;
    }

    /**
     * Adds a field owned by this node, unless a field with the
     * same name already exists.
     */
    public void addField(DataField field)
    {
        if (field == null) return;
        // Fields owned by another node are dropped without error, so a field must be created with
        // this node as its owner.
        if (field.getDataNode() == this)
        {
            // The first field added under a name wins; later fields with the same name are
            // silently ignored rather than replacing it.
            if (!mFields.containsKey(field.getName()))
                mFields.set(field.getName(), field);                    
        }        
    }

    /**
     * {@inheritDoc DataNode}
     */
    public void setField(String fieldName, Object fieldValue)
    {
        // An existing field keeps its identity and display name; only its value, and so its
        // display value, changes.
        if (mFields.containsKey(fieldName))
            getField(fieldName).setValue(fieldValue);
        else
        {
            // A new field is created owned by this node so that the ownership check in addField
            // accepts it.
            addField(new BasicDataField(this, fieldName, fieldValue));
        }
    }

    /**
     * {@inheritDoc DataNode}
     */
    public void populateFields(ObjectStore values)
    {
        if (values == null) return;
        String[] attrNames = values.getAttrNames();
        if (attrNames == null) return;
        // Names and values are paired by index, so the store is expected to return values in the
        // same order as getAttrNames.
        for (int i = 0; i < attrNames.length; i++)
            setField(attrNames[i],values.getAttrValue(i));
    }

    /**
     * Populate the fields from a map
     * 
     * @param values - map to populate the fields from
     */
    public void populateFields(Map<String, Object> values)
    {
        if (values == null) return;
        // Field order follows the map's iteration order, which may be arbitrary for unordered
        // maps.
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            setField(entry.getKey(), entry.getValue());
        }
    }

    /**
     * {@inheritDoc DataNode}
     */
    public ObjectStore getFieldData()
    {
        BasicObjectStore result = new BasicObjectStore();
        int count = mFields.size();
        for (int i = 0; i < count; i++)
        {
            DataField field = (DataField)mFields.getValue(i);
            result.setAttrValue(field.getName(), field.getValue());
        }
        return result;        
    }

    /**
     * {@inheritDoc DataNode}
     */
    public StringStore getFieldDisplayData()
    {
        BasicStringStore result = new BasicStringStore();
        int count = mFields.size();
        for (int i = 0; i < count; i++)
        {
            DataField field = (DataField)mFields.getValue(i);
            // Keys are display names, so two fields sharing a display name collapse into one entry
            // in the result.
            result.setAttrValue(field.getDisplayName(), field.getDisplayValue());
        }
        return result;        
    }
    
    /**
     * {@inheritDoc DataNode}
     */
    public DataField[] getFields()
    {
        int count = mFields.size();
        DataField[] result = new DataField[count];
        for (int i = 0; i < count; i++)
            result[i] = (DataField)mFields.getValue(i);
        return result;
    }
    
    /**
     * {@inheritDoc DataNode}
     */
    public void deleteField(String fieldName)
    {
        mFields.erase(fieldName);
    }

    /**
     * {@inheritDoc DataNode}
     */
    public void deleteAllFields()
    {
        // A fresh map replaces the old one, so arrays from an earlier getFields call still hold
        // the removed fields.
        mFields = new OrderedMap();
    }
}
