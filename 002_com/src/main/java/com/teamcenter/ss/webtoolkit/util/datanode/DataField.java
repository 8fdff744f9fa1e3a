package com.teamcenter.ss.webtoolkit.util.datanode;

/**
 * A named, typed value of a data node, with the name and value as they are displayed.
 */
public interface DataField
{
    public DataNode getDataNode();

    public String getName();

    public String getDisplayName();

    public void setDisplayName(String displayName);

    /**
     * The value as text for display, kept apart from the typed value.
     */
    public String getDisplayValue();

    public void setDisplayValue(String displayValue);

    public Class<? extends Object> getType();

    public void setType(Class<? extends Object> type);

    public Object getValue();

    /**
     * Takes the typed value; setDisplayValue sets the displayed text.
     */
    public void setValue(Object value);
}
