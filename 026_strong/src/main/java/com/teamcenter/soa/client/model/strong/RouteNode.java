/*
 * Gives a strongly typed view of a server model object. Each getter asks the inherited property
 * lookup for one named property and converts it with the matching typed accessor, returning a
 * string, a single model object, three doubles or an array of model objects.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class RouteNode extends POM_object
{
    /**
     * Constructor.
     * @param type the type for this model object
     * @param uid the UID for the model object on the server
     */
    public RouteNode( Type type, String uid )
    {
        super( type, uid );
    }

    /**
     * Every getter here declares NotLoadedException, so an exception raised by the property lookup
     * reaches the caller, who must handle it.
     */
    public String get_name() throws NotLoadedException
    {
        return getPropertyObject( "name" ).getStringValue();
    }

    public ModelObject get_context() throws NotLoadedException
    {
        return getPropertyObject( "context" ).getModelObjectValue();
    }

    public double get_x() throws NotLoadedException
    {
        return getPropertyObject( "x" ).getDoubleValue();
    }

    public double get_y() throws NotLoadedException
    {
        return getPropertyObject( "y" ).getDoubleValue();
    }

    public double get_z() throws NotLoadedException
    {
        return getPropertyObject( "z" ).getDoubleValue();
    }

    public ModelObject[] get_referenced_component() throws NotLoadedException
    {
        return getPropertyObject( "referenced_component" ).getModelObjectArrayValue();
    }
}
