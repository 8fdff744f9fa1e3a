package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
Model Object representing objects of the 
MEBarrel Tool type.
 */
public class MEBarrelTool extends MENXObject
{
    //-------------------------------------------------------------------------- 
    //                              CONSTRUCTORS 
    //-------------------------------------------------------------------------- 

    public MEBarrelTool( Type type, String uid )
    {
        // Forwards type and uid to MENXObject; every getter below reads one named property with no
        // conversion.
        super( type, uid );
    }
    
    //--------------------------------------------------------------------------
	//                           PROPERTY_GET METHODS
	//--------------------------------------------------------------------------

    /**
     ** The Diameter of the tool. 
     ** @throws NotLoadedException
     **         Thrown if the property has not been loaded. To have a 
     **         property loaded call refresh(Property) or its version.
     **/
    public double get_diameter() throws NotLoadedException

    {
        // Diameter and radii are separate stored values; nothing here checks that diameter equals
        // twice a radius, e.g. 10.0 against 5.0.
        return getPropertyObject( "diameter" ).getDoubleValue();
    }

    /**
     ** Returns the bar_ycent property.
     ** @throws NotLoadedException
     **         Thrown if the property has not been loaded. To have a 
     **         property loaded call refresh(Property) or its version.
     **/
    public double get_bar_ycent() throws NotLoadedException

    {
        // bar_ycent and bar_rad are read independently; no relation between them is enforced in
        // this class.
        return getPropertyObject( "bar_ycent" ).getDoubleValue();
    }

    /**
     ** Returns the bar_rad property.
     ** @throws NotLoadedException
     **         Thrown if the property has not been loaded. To have a 
     **         property loaded call refresh(Property) or its version.
     **/
    public double get_bar_rad() throws NotLoadedException

    {
        return getPropertyObject( "bar_rad" ).getDoubleValue();
    }

    /**
     ** The Length of the cutter.
     ** @throws NotLoadedException
     **         Thrown if the property has not been loaded. To have a 
     **         property loaded call refresh(Property) or its version.
     **/
    public double get_length() throws NotLoadedException

    {
        return getPropertyObject( "length" ).getDoubleValue();
    }

    /**
     ** The Diameter of the shank. 
     ** @throws NotLoadedException
     **         Thrown if the property has not been loaded. To have a 
     **         property loaded call refresh(Property) or its version.
     **/
    public double get_shank_diam() throws NotLoadedException

    {
        // shank_diam is its own property and is not derived from diameter.
        return getPropertyObject( "shank_diam" ).getDoubleValue();
    }

    /**
     ** The flute length of the cutter. 
     ** @throws NotLoadedException
     **         Thrown if the property has not been loaded. To have a 
     **         property loaded call refresh(Property) or its version.
     **/
    public double get_fl_length() throws NotLoadedException

    {
        // fl_length is not compared with length here; a flute longer than the cutter would be
        // returned as stored.
        return getPropertyObject( "fl_length" ).getDoubleValue();
    }

    /**
     ** Top radius of the cutter.
     ** @throws NotLoadedException
     **         Thrown if the property has not been loaded. To have a 
     **         property loaded call refresh(Property) or its version.
     **/
    public double get_upper_rad() throws NotLoadedException

    {
        return getPropertyObject( "upper_rad" ).getDoubleValue();
    }

    /**
     ** Lower radius of the cutter. 
     ** @throws NotLoadedException
     **         Thrown if the property has not been loaded. To have a 
     **         property loaded call refresh(Property) or its version.
     **/
    public double get_lower_rad() throws NotLoadedException

    {
        // upper_rad and lower_rad are returned as stored, without any ordering check between them.
        return getPropertyObject( "lower_rad" ).getDoubleValue();
    }

    /**
     ** The number of flutes. 
     ** @throws NotLoadedException
     **         Thrown if the property has not been loaded. To have a 
     **         property loaded call refresh(Property) or its version.
     **/
    public int get_num_flute() throws NotLoadedException

    {
        // The flute count is an int, unlike the double dimensions above.
        return getPropertyObject( "num_flute" ).getIntValue();
    }

    /**
     ** Number of the tool. 
     ** @throws NotLoadedException
     **         Thrown if the property has not been loaded. To have a 
     **         property loaded call refresh(Property) or its version.
     **/
    public int get_tool_number() throws NotLoadedException

    {
        // tool_number is read as int; MEActivity exposes a separate nc_tool_number property.
        return getPropertyObject( "tool_number" ).getIntValue();
    }
}
