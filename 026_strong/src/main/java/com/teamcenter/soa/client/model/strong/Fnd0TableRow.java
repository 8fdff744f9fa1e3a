package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * A row located by its owning object, owning property name and row index.
 */
@SuppressWarnings({"unused","nls"})
public class Fnd0TableRow extends POM_object
{
    /**
     * @param modelType Type of created model object
     * @param uid Unique identifier of created model object
     */
    public Fnd0TableRow(Type modelType, String uid)
    {
        super(modelType, uid);
    }

    /**
     * Whether the row can be modified
     */
    public boolean get_is_modifiable() throws NotLoadedException
    {
        return getPropertyObject( "is_modifiable" ).getBoolValue();
    }

    /**
     * Row Position Index
     */
    public int get_fnd0RowIndex() throws NotLoadedException
    {
        // A primitive int. It is not checked against any row count here.
        return getPropertyObject( "fnd0RowIndex" ).getIntValue();
    }

    /**
     * Owning object
     */
    public POM_object get_fnd0OwningObject() throws NotLoadedException
    {
        // A value that is not a POM_object throws ClassCastException. A null value passes through.
        return (POM_object) getPropertyObject( "fnd0OwningObject" ).getModelObjectValue();
    }

    /**
     * Owning Property Name
     */
    public String get_fnd0OwningPropName() throws NotLoadedException
    {
        // This is a name string, not a property object, so it must match the owner's property name
        // exactly.
        return getPropertyObject( "fnd0OwningPropName" ).getStringValue();
    }
}
