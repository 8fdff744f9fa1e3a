package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Represents definition of a Column.
 */
public class Fnd0ColumnDef extends Fnd0UIConfigurationObject
{
    /**
     * The constructor only forwards to Fnd0UIConfigurationObject.
     */
    public Fnd0ColumnDef(Type t, String uid)
    {
        super(t,uid);
    }

    /**
     * The column's ImanType.
     * @return 
     * <br><br>Original Type Name: <b>ImanType</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public ImanType get_fnd0ObjectType() throws NotLoadedException
    {
        // The cast throws ClassCastException unless the referenced object is an ImanType.
        return ((ImanType) getPropertyObject("fnd0ObjectType").getModelObjectValue());
    }

    /**
     * The column's backing property.
     * @return 
     * <br><br>Original Type Name: <b>STRING</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public String get_fnd0PropertyName() throws NotLoadedException
    {
        // This returns only the property name. It is resolved against fnd0ObjectType elsewhere.
        return getPropertyObject("fnd0PropertyName").getStringValue();
    }
}
