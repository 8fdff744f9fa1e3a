package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Represents a column configuration. Tables and other display artifacts
 * are rendered based on configurations determined by this object.
 */
public class Fnd0ColumnConfig extends Fnd0UIConfigurationObject
{
    /**
     * The constructor only forwards to Fnd0UIConfigurationObject.
     */
    public Fnd0ColumnConfig(Type t, String uid)
    {
        super(t,uid);
    }

    /**
     * The runtime unique identifier of the column configuration.
     * @return 
     * <br><br>Original Type Name: <b>STRING</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public String get_fnd0ColumnConfigId() throws NotLoadedException
    {
        return getPropertyObject("fnd0ColumnConfigId").getStringValue();
    }

    /**
     * Specifies whether or not the ColumnConfig should be secured.
     * @return 
     * <br><br>Original Type Name: <b>STRING</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public String get_fnd0Secured() throws NotLoadedException
    {
        // This is read as a string, not a boolean, unlike the fnd0Secured getters on other UI
        // configuration classes. Callers must compare the text.
        return getPropertyObject("fnd0Secured").getStringValue();
    }
}
