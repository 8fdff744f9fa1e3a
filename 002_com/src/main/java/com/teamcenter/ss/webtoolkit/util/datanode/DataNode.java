/*
 * Contract for a named set of data fields: fields are read, set, filled from an ObjectStore and
 * deleted by name, and their values or display texts can be taken out as stores.
 */
package com.teamcenter.ss.webtoolkit.util.datanode;

import com.teamcenter.ss.webtoolkit.util.collections.ObjectStore;
import com.teamcenter.ss.webtoolkit.util.collections.StringStore;

/**
 * A named node holding data fields.
 */
public interface DataNode
{
    public String getName();

    public void setName(String name);

    public DataField getField(String fieldName);

    public Object getFieldValue(String fieldName);

    public void setField(String fieldName, Object fieldValue);

    public void populateFields(ObjectStore values);

    public ObjectStore getFieldData();

    public StringStore getFieldDisplayData();

    public DataField[] getFields();

    public void deleteField(String fieldName);

    public void deleteAllFields();
}
