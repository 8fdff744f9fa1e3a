package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
Model Object representing objects of the 
MEActivity type.
 */
public class MEActivity extends Folder
{
    //-------------------------------------------------------------------------- 
    //                              CONSTRUCTORS 
    //-------------------------------------------------------------------------- 

    public MEActivity( Type type, String uid )
    {
        // Extends Folder, so folder behaviour is inherited; this class only adds the activity
        // property getters below.
        super( type, uid );
    }
    
    //--------------------------------------------------------------------------
	//                           PROPERTY_GET METHODS
	//--------------------------------------------------------------------------

    /**
     ** Returns the time property.
     ** @throws NotLoadedException
     **         Thrown if the property has not been loaded. To have a 
     **         property loaded call refresh(Property) or its version.
     **/
    public double get_time() throws NotLoadedException

    {
        // Returns a primitive double, so a loaded property always yields a number; reading it
        // before loading throws NotLoadedException rather than returning a default.
        return getPropertyObject( "time" ).getDoubleValue();
    }

    /**
     ** Returns the start_time property.
     ** @throws NotLoadedException
     **         Thrown if the property has not been loaded. To have a 
     **         property loaded call refresh(Property) or its version.
     **/
    public double get_start_time() throws NotLoadedException

    {
        // start_time, time, min_start_time and the calc_ variants are separate properties; each is
        // fetched by its own name and must be loaded before reading.
        return getPropertyObject( "start_time" ).getDoubleValue();
    }

    /**
     ** Returns the pred_list property.
     ** @throws NotLoadedException
     **         Thrown if the property has not been loaded. To have a 
     **         property loaded call refresh(Property) or its version.
     **/
    public ModelObject[] get_pred_list() throws NotLoadedException

    {
        // Predecessors come back as untyped ModelObject entries; check each one's type before
        // casting.
        return getPropertyObject( "pred_list" ).getModelObjectArrayValue();
    }

    /**
     ** List of tools which will be used with this operation.
     ** @throws NotLoadedException
     **         Thrown if the property has not been loaded. To have a 
     **         property loaded call refresh(Property) or its version.
     **/
    public String[] get_tool_list() throws NotLoadedException

    {
        // Unlike pred_list, tools arrive as plain strings, not model object references.
        return getPropertyObject( "tool_list" ).getStringArrayValue();
    }

    /**
     ** Returns the act_location property.
     ** @throws NotLoadedException
     **         Thrown if the property has not been loaded. To have a 
     **         property loaded call refresh(Property) or its version.
     **/
    public String get_act_location() throws NotLoadedException

    {
        return getPropertyObject( "act_location" ).getStringValue();
    }

    /**
     ** Longer description
     ** @throws NotLoadedException
     **         Thrown if the property has not been loaded. To have a 
     **         property loaded call refresh(Property) or its version.
     **/
    public String get_long_description() throws NotLoadedException

    {
        return getPropertyObject( "long_description" ).getStringValue();
    }

    /**
     ** Returns the seq_no property.
     ** @throws NotLoadedException
     **         Thrown if the property has not been loaded. To have a 
     **         property loaded call refresh(Property) or its version.
     **/
    public String get_seq_no() throws NotLoadedException

    {
        // seq_no is a string, so ordering activities by it compares text: "10" sorts before "9".
        return getPropertyObject( "seq_no" ).getStringValue();
    }

    /**
     ** Returns the time_system_code property.
     ** @throws NotLoadedException
     **         Thrown if the property has not been loaded. To have a 
     **         property loaded call refresh(Property) or its version.
     **/
    public String get_time_system_code() throws NotLoadedException

    {
        // Code and category are separate string properties; load both when the pair is needed
        // together.
        return getPropertyObject( "time_system_code" ).getStringValue();
    }

    /**
     ** Returns the time_system_category property.
     ** @throws NotLoadedException
     **         Thrown if the property has not been loaded. To have a 
     **         property loaded call refresh(Property) or its version.
     **/
    public String get_time_system_category() throws NotLoadedException

    {
        return getPropertyObject( "time_system_category" ).getStringValue();
    }

    /**
     ** Returns the simulated_time property.
     ** @throws NotLoadedException
     **         Thrown if the property has not been loaded. To have a 
     **         property loaded call refresh(Property) or its version.
     **/
    public double get_simulated_time() throws NotLoadedException

    {
        // simulated_time is independent of time and calc_time; no getter here derives one from
        // another.
        return getPropertyObject( "simulated_time" ).getDoubleValue();
    }

    /**
     ** Unit time of the time system.
     ** @throws NotLoadedException
     **         Thrown if the property has not been loaded. To have a 
     **         property loaded call refresh(Property) or its version.
     **/
    public double get_time_system_unit_time() throws NotLoadedException

    {
        // Unit time and frequency are read separately; no consistency between them is checked
        // here.
        return getPropertyObject( "time_system_unit_time" ).getDoubleValue();
    }

    /**
     ** Frequency of the time system.
     ** @throws NotLoadedException
     **         Thrown if the property has not been loaded. To have a 
     **         property loaded call refresh(Property) or its version.
     **/
    public double get_time_system_frequency() throws NotLoadedException

    {
        return getPropertyObject( "time_system_frequency" ).getDoubleValue();
    }

    /**
     ** Returns the Mfg0equivalence_id property.
     ** @throws NotLoadedException
     **         Thrown if the property has not been loaded. To have a 
     **         property loaded call refresh(Property) or its version.
     **/
    public String get_Mfg0equivalence_id() throws NotLoadedException

    {
        // The Mfg0 prefix and its capital M are part of the lookup key and must be kept exactly.
        return getPropertyObject( "Mfg0equivalence_id" ).getStringValue();
    }

    /**
     ** Returns the Mfg0has_origin property.
     ** @throws NotLoadedException
     **         Thrown if the property has not been loaded. To have a 
     **         property loaded call refresh(Property) or its version.
     **/
    public boolean get_Mfg0has_origin() throws NotLoadedException

    {
        // Primitive boolean: a loaded property yields true or false, never null.
        return getPropertyObject( "Mfg0has_origin" ).getBoolValue();
    }

    /**
     ** Returns the Mfg0quantity property.
     ** @throws NotLoadedException
     **         Thrown if the property has not been loaded. To have a 
     **         property loaded call refresh(Property) or its version.
     **/
    public double get_Mfg0quantity() throws NotLoadedException

    {
        // Quantity is read as a double, so fractional amounts such as 2.5 are kept.
        return getPropertyObject( "Mfg0quantity" ).getDoubleValue();
    }

    /**
     ** Returns the min_start_time property.
     ** @throws NotLoadedException
     **         Thrown if the property has not been loaded. To have a 
     **         property loaded call refresh(Property) or its version.
     **/
    public double get_min_start_time() throws NotLoadedException

    {
        return getPropertyObject( "min_start_time" ).getDoubleValue();
    }

    /**
     ** Returns the calc_time property.
     ** @throws NotLoadedException
     **         Thrown if the property has not been loaded. To have a 
     **         property loaded call refresh(Property) or its version.
     **/
    public double get_calc_time() throws NotLoadedException

    {
        // calc_time and calc_start_time are read as stored; this class performs no calculation of
        // its own.
        return getPropertyObject( "calc_time" ).getDoubleValue();
    }

    /**
     ** Returns the calc_start_time property.
     ** @throws NotLoadedException
     **         Thrown if the property has not been loaded. To have a 
     **         property loaded call refresh(Property) or its version.
     **/
    public double get_calc_start_time() throws NotLoadedException

    {
        return getPropertyObject( "calc_start_time" ).getDoubleValue();
    }

    /**
     ** Tool NC Number.
     ** @throws NotLoadedException
     **         Thrown if the property has not been loaded. To have a 
     **         property loaded call refresh(Property) or its version.
     **/
    public int get_nc_tool_number() throws NotLoadedException

    {
        // Returned as an int, unlike the double time fields above; NotLoadedException applies as
        // for every getter.
        return getPropertyObject( "nc_tool_number" ).getIntValue();
    }
}
