package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
Model Object representing objects of the 
MEAssembly Window type.
 */
public class MEAssemblyWindow extends MECfgWindow
{
    //-------------------------------------------------------------------------- 
    //                              CONSTRUCTORS 
    //-------------------------------------------------------------------------- 

    public MEAssemblyWindow( Type type, String uid )
    {
        // Forwards type and uid to MECfgWindow; adds two getters.
        super( type, uid );
    }
    
    //--------------------------------------------------------------------------
	//                           PROPERTY_GET METHODS
	//--------------------------------------------------------------------------

    /**
     ** Returns the source bom window of the assembly.
     ** @throws NotLoadedException
     **         Thrown if the property has not been loaded. To have a 
     **         property loaded call refresh(Property) or its version.
     **/
    public ModelObject get_me_assy_source_bom_win() throws NotLoadedException

    {
        // Returned as plain ModelObject, not a typed window class; no cast is applied here.
        return getPropertyObject( "me_assy_source_bom_win" ).getModelObjectValue();
    }

    /**
     ** Returns the me_assy_show_variant_unconfigured flag.
     ** @throws NotLoadedException
     **         Thrown if the property has not been loaded. To have a 
     **         property loaded call refresh(Property) or its version.
     **/
    public boolean get_me_assy_show_variant_unconfigured() throws NotLoadedException

    {
        // Primitive boolean, so a loaded value is always true or false; an unloaded one throws
        // NotLoadedException instead of defaulting to false.
        return getPropertyObject( "me_assy_show_variant_unconfigured" ).getBoolValue();
    }
}
