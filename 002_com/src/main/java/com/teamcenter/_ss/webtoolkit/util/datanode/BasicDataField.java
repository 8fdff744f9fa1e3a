/*
 * Holds one named value that belongs to a DataNode, together with a display name, a display string
 * and a type. The constructor starts the display name as the field name, takes the type from the
 * initial value's class, and fills the display string through setValue.
 */
package com.teamcenter._ss.webtoolkit.util.datanode;

import com.teamcenter.ss.webtoolkit.util.datanode.DataField;
import com.teamcenter.ss.webtoolkit.util.datanode.DataNode;

public class BasicDataField implements DataField
{
    public BasicDataField(DataNode owner, String fieldName, Object fieldValue)
    {
        mOwner = owner;
        mName = fieldName;
        mDisplayName = mName;
        // A null initial value leaves mType null until setType is called, and setValue never
        // changes the type afterwards.
        if (fieldValue != null) mType = fieldValue.getClass();
        setValue(fieldValue);
    }

    public DataNode getDataNode()
    {
        return mOwner;
    }

    public String getDisplayName()
    {
        return mDisplayName;
    }

    public void setDisplayName(String displayName)
    {
        mDisplayName = displayName;
    }

    public String getDisplayValue()
    {
        return mDisplayValue;
    }

    public void setDisplayValue(String displayValue)
    {
        mDisplayValue = displayValue;
    }

    public String getName()
    {
        return mName;
    }

    public Class<? extends Object> getType()
    {
        return mType;
    }

    public void setType(Class<? extends Object> type)
    {
       mType = type; 
    }
    
    public Object getValue()
    {
        return mValue;
    }

    public void setValue(Object value)
    {
        mValue = value;
        // A null value leaves the old display string in place, so setValue(5) followed by
        // setValue(null) still shows "5".
        if (mValue != null) mDisplayValue = mValue.toString();        
    }
    
    private DataNode mOwner = null;
    private String mName = null;
    private String mDisplayName = null;
    private String mDisplayValue = null;
    private Class<? extends Object> mType = null;
    private Object mValue = null;    
}
