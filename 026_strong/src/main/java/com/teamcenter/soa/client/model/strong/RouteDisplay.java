package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Represents a RouteDisplay object on the server. 
 * 
 * This class contains all of the Property Accessor methods for the properties defined
 * by the RouteDisplay object on the server.
 */
public class RouteDisplay extends POM_object
{
    /**
     * The type and uid pass unchanged to POM_object.
     */
    public RouteDisplay(Type type, String uid)
    {
        super(type, uid);
    }

    //---------------------- Begin Property Accessor Methods ----------------------

    public int get_line_font() throws NotLoadedException
    {
        // line_font is an int code and is returned unchanged.
        return getPropertyObject("line_font").getIntValue();
    }
    
    public double get_line_width() throws NotLoadedException
    {
        // A double, so fractional widths are kept.
        return getPropertyObject("line_width").getDoubleValue();
    }
    
    public double get_line_color_r() throws NotLoadedException
    {
        // The color comes as three doubles, one per channel, and this class checks no range.
        return getPropertyObject("line_color_r").getDoubleValue();
    }
    
    public double get_line_color_g() throws NotLoadedException
    {
        return getPropertyObject("line_color_g").getDoubleValue();
    }
    
    public double get_line_color_b() throws NotLoadedException
    {
        return getPropertyObject("line_color_b").getDoubleValue();
    }
    
    //---------------------- End Properties Accessor Methods ----------------------------- 
}
