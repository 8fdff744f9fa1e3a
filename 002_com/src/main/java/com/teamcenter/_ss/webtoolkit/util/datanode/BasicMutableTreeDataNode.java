/*
 * A Swing tree node that also carries named fields, so each node in a DefaultMutableTreeNode
 * hierarchy can hold its own data record. Fields live in an OrderedMap keyed by field name.
 * setField and populateFields route through addField, which creates BasicDataField entries owned
 * by this node. The read methods walk the map by index to build stores or arrays. The node's name
 * is kept apart from the Swing user object, and getChild searches children by that name.
 */
package com.teamcenter._ss.webtoolkit.util.datanode;

import com.teamcenter._ss.webtoolkit.util.collections.BasicObjectStore;
import com.teamcenter._ss.webtoolkit.util.collections.BasicStringStore;
import com.teamcenter._ss.webtoolkit.util.collections.OrderedMap;
import com.teamcenter.ss.webtoolkit.util.collections.ObjectStore;
import com.teamcenter.ss.webtoolkit.util.collections.StringStore;
import com.teamcenter.ss.webtoolkit.util.datanode.DataField;
import com.teamcenter.ss.webtoolkit.util.datanode.MutableTreeDataNode;
import com.teamcenter.ss.webtoolkit.util.datanode.TreeDataNode;

import javax.swing.tree.DefaultMutableTreeNode;

public class BasicMutableTreeDataNode extends DefaultMutableTreeNode
                                   implements MutableTreeDataNode
{
    private static final long serialVersionUID = 5427053568359087331L;

    private OrderedMap mFields = new OrderedMap();
    /**
     * Each node starts with the shared default name, so children that are never renamed all match
     * the same getChild lookup.
     */
    private String mName = DEFAULT_NAME;
    
    private static final String DEFAULT_NAME = "BasicDataNode.DefaultName";

    public BasicMutableTreeDataNode()
    {
        this(null);
    }

    public BasicMutableTreeDataNode(Object userObject)
    {
        this(userObject, true);
    }

    public BasicMutableTreeDataNode(Object userObject, boolean allowsChildren)
    {
        // The user object is stored by DefaultMutableTreeNode and is separate from both mName and
        // the fields.
        super(userObject, allowsChildren);
    }

    /**
     * {@inheritDoc TreeDataNode}
     */
    public TreeDataNode getChild(String childName)
    {
        // Children are scanned in order and the first match wins. Every child must implement
        // TreeDataNode, or the cast fails with a ClassCastException.
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            TreeDataNode child = (TreeDataNode) getChildAt(i);
            String name = child.getName();
            // Null names are compared explicitly, so getChild(null) finds a child whose name is
            // null instead of throwing.
            if (name == null && childName == null) {
                return child;
            }
            else if (name != null && name.equals(childName)) {
                return child;
            }
        }
        return null;
    }

    /**
     * {@inheritDoc MutableTreeDataNode}
     */
    public DataField getField(String fieldName)
    {
        return (DataField)mFields.get(fieldName);
    }

    /**
     * {@inheritDoc MutableTreeDataNode}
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
        // A field owned by another node is silently ignored. If the name already exists, the first
        // field is kept.
        if (field.getDataNode() == this)
        {
            if (!mFields.containsKey(field.getName()))
                mFields.set(field.getName(), field);                    
        }        
    }

    /**
     * {@inheritDoc MutableTreeDataNode}
     */
    public void setField(String fieldName, Object fieldValue)
    {
        // An existing field is updated in place, keeping its display name and type. A new field is
        // created with this node as owner, which lets addField accept it.
        if (mFields.containsKey(fieldName))
            getField(fieldName).setValue(fieldValue);
        else
        {
            addField(new BasicDataField(this, fieldName, fieldValue));
        }
    }

    /**
     * {@inheritDoc MutableTreeDataNode}
     */
    public void populateFields(ObjectStore values)
    {
        if (values == null) return;
        String[] attrNames = values.getAttrNames();
        if (attrNames == null) return;
        // Names and values are paired by index i, so the store's value order must match its name
        // order. A null store or null name array adds nothing.
        for (int i = 0; i < attrNames.length; i++)
            setField(attrNames[i],values.getAttrValue(i));
    }

    /**
     * {@inheritDoc MutableTreeDataNode}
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
     * {@inheritDoc MutableTreeDataNode}
     */
    public StringStore getFieldDisplayData()
    {
        BasicStringStore result = new BasicStringStore();
        int count = mFields.size();
        for (int i = 0; i < count; i++)
        {
            DataField field = (DataField)mFields.getValue(i);
            // Entries are keyed by display name rather than field name, and setDisplayName can
            // change the display name.
            result.setAttrValue(field.getDisplayName(), field.getDisplayValue());
        }
        return result;        
    }
    
    /**
     * {@inheritDoc MutableTreeDataNode}
     */
    public DataField[] getFields()
    {
        int count = mFields.size();
        // The array is a snapshot of the field count at this moment, so fields added later do not
        // appear in it.
        DataField[] result = new DataField[count];
        for (int i = 0; i < count; i++)
            result[i] = (DataField)mFields.getValue(i);
        return result;
    }
    
    /**
     * {@inheritDoc MutableTreeDataNode}
     */
    public void deleteField(String fieldName)
    {
        mFields.erase(fieldName);
    }

    /**
     * {@inheritDoc MutableTreeDataNode}
     */
    public void deleteAllFields()
    {
        // Only the fields are discarded; the node's children and name are left unchanged.
        mFields = new OrderedMap();
    }
    
	/**
     * {@inheritDoc MutableTreeDataNode}
	 */
	public String getName()
    {
	   return mName;
    }

	/**
     * {@inheritDoc MutableTreeDataNode}
	 */
    public void setName(String name)
    {
        mName = name;
    }
}
