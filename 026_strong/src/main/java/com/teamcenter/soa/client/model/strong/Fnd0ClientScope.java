package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Represents a UI configuration scope for a client, identified by a unique URI.
 */
public class Fnd0ClientScope extends Fnd0UIConfigurationObject
{
    /**
     * The constructor only forwards to Fnd0UIConfigurationObject.
     */
    public Fnd0ClientScope(Type t, String uid)
    {
        super(t,uid);
    }

    /**
     * This unique URI describes the client scope.
     * @return 
     * <br><br>Original Type Name: <b>STRING</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public String get_fnd0ClientScopeURI() throws NotLoadedException
    {
        // This URI identifies the scope, while fnd0Name is only a label.
        return getPropertyObject("fnd0ClientScopeURI").getStringValue();
    }

    /**
     * Describes the client for this ClientScope.
     * @return 
     * <br><br>Original Type Name: <b>Fnd0Client</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public Fnd0Client get_fnd0Client() throws NotLoadedException
    {
        // The cast to Fnd0Client fails with ClassCastException if the referenced object is another
        // type.
        return ((Fnd0Client) getPropertyObject("fnd0Client").getModelObjectValue());
    }

    /**
     * Describes the hosting client for this ClientScope.
     * @return 
     * <br><br>Original Type Name: <b>Fnd0Client</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public Fnd0Client get_fnd0HostingClient() throws NotLoadedException
    {
        // This is a separate property from fnd0Client and can reference a different client. The
        // same cast rule applies.
        return ((Fnd0Client) getPropertyObject("fnd0HostingClient").getModelObjectValue());
    }

    /**
     * Name of client scope.
     * @return 
     * <br><br>Original Type Name: <b>STRING</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public String get_fnd0Name() throws NotLoadedException
    {
        return getPropertyObject("fnd0Name").getStringValue();
    }

    /**
     * Specifies whether or not the ClientScope should be secured.
     * @return 
     * <br><br>Original Type Name: <b>LOGICAL</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public boolean get_fnd0Secured() throws NotLoadedException
    {
        // This is a boolean here, whereas Fnd0ColumnConfig returns fnd0Secured as a string.
        return getPropertyObject("fnd0Secured").getBoolValue();
    }

    /**
     * The client scope description.
     * @return 
     * <br><br>Original Type Name: <b>STRING</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public String get_fnd0Description() throws NotLoadedException
    {
        return getPropertyObject("fnd0Description").getStringValue();
    }
}
