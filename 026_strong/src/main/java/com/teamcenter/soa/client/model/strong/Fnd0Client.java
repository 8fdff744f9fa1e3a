package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Represents a specific client implementation. 
 */
public class Fnd0Client extends Fnd0UIConfigurationObject
{
    /**
     * The constructor only forwards to Fnd0UIConfigurationObject.
     */
    public Fnd0Client(Type t, String uid)
    {
        super(t,uid);
    }

    /**
     * The client name, for example Rich Client.
     * @return 
     * <br><br>Original Type Name: <b>STRING</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public String get_fnd0Name() throws NotLoadedException
    {
        // This is the display name of the client. The identifier is fnd0Abbreviation.
        return getPropertyObject("fnd0Name").getStringValue();
    }

    /**
     * The client unique identifier, for example native.
     * @return 
     * <br><br>Original Type Name: <b>STRING</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public String get_fnd0Abbreviation() throws NotLoadedException
    {
        // The abbreviation serves as the unique identifier of the client, not the display name.
        return getPropertyObject("fnd0Abbreviation").getStringValue();
    }
}
