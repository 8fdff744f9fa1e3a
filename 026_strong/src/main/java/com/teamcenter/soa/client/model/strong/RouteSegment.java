/*
 * Reads the properties of a route segment object through the inherited property lookup, returning
 * a name, a context object, three doubles and three typed references. The start and end node
 * getters return RouteNode objects, which expose their own coordinates.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class RouteSegment extends POM_object
{
    /**
     * Constructor.
     * @param type the type for this model object
     * @param uid the UID for the model object on the server
     */
    public RouteSegment( Type type, String uid )
    {
        super( type, uid );
    }

    public String get_segment_name() throws NotLoadedException
    {
        return getPropertyObject( "segment_name" ).getStringValue();
    }

    public ModelObject get_context() throws NotLoadedException
    {
        return getPropertyObject( "context" ).getModelObjectValue();
    }

    public double get_represented_length() throws NotLoadedException
    {
        return getPropertyObject( "represented_length" ).getDoubleValue();
    }

    public double get_real_length() throws NotLoadedException
    {
        return getPropertyObject( "real_length" ).getDoubleValue();
    }

    /**
     * Returned as a double straight from the property, with no unit conversion or range check.
     */
    public double get_cross_section() throws NotLoadedException
    {
        return getPropertyObject( "cross_section" ).getDoubleValue();
    }

    /**
     * Each typed reference getter here casts the looked-up object, so a server object of another
     * type fails with ClassCastException, while a null reference is returned unchanged.
     */
    public RouteCurve get_center_curve() throws NotLoadedException
    {
        return (RouteCurve) getPropertyObject( "center_curve" ).getModelObjectValue();
    }

    public RouteNode get_start_node() throws NotLoadedException
    {
        return (RouteNode) getPropertyObject( "start_node" ).getModelObjectValue();
    }

    public RouteNode get_end_node() throws NotLoadedException
    {
        return (RouteNode) getPropertyObject( "end_node" ).getModelObjectValue();
    }
}
