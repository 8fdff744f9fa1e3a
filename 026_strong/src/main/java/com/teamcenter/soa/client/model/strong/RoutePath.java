/*
 * Exposes the named properties of a route path object as typed values. Scalar and single-reference
 * properties are read directly, while the two list properties are copied into typed arrays.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

public class RoutePath extends WorkspaceObject
{
    /**
     * Constructor.
     * @param type the type for this model object
     * @param uid the UID for the model object on the server
     */
    public RoutePath( Type type, String uid )
    {
        super( type, uid );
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
     * The cast throws ClassCastException if the referenced object is not a RouteDisplay; a null
     * reference passes the cast and is returned as null.
     */
    public RouteDisplay get_route_display() throws NotLoadedException
    {
        return (RouteDisplay) getPropertyObject( "route_display" ).getModelObjectValue();
    }

    public RouteSegment[] get_segments() throws NotLoadedException
    {
        List list = getPropertyObject( "segments" ).getModelObjectListValue();
        // toArray fills an array sized exactly to the list, so an empty list yields a zero-length
        // array, and an element that is not a RouteSegment raises ArrayStoreException.
        return (RouteSegment[]) list.toArray(new RouteSegment[list.size()]);
    }

    public RouteCurve get_center_curve() throws NotLoadedException
    {
        return (RouteCurve) getPropertyObject( "center_curve" ).getModelObjectValue();
    }

    public RouteNode[] get_nodes() throws NotLoadedException
    {
        List list = getPropertyObject( "nodes" ).getModelObjectListValue();
        return (RouteNode[]) list.toArray(new RouteNode[list.size()]);
    }
}
