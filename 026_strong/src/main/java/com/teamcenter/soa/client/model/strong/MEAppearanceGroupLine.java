package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
Model Object representing objects of the 
MEAppearance Group Line type.
 */
public class MEAppearanceGroupLine extends MEViewLine
{
    //-------------------------------------------------------------------------- 
    //                              CONSTRUCTORS 
    //-------------------------------------------------------------------------- 

    public MEAppearanceGroupLine( Type type, String uid )
    {
        // Forwards type and uid to MEViewLine and adds two getters.
        super( type, uid );
    }
    
    //--------------------------------------------------------------------------
	//                           PROPERTY_GET METHODS
	//--------------------------------------------------------------------------

    /**
     ** Returns the me_vl_attachments property.
     ** @throws NotLoadedException
     **         Thrown if the property has not been loaded. To have a 
     **         property loaded call refresh(Property) or its version.
     **/
    public ModelObject[] get_me_vl_attachments() throws NotLoadedException

    {
        // Attachments come back as untyped ModelObject entries; callers must check each element's
        // type before casting.
        return getPropertyObject( "me_vl_attachments" ).getModelObjectArrayValue();
    }

    /**
     ** Returns the Mfg0origin property.
     ** @throws NotLoadedException
     **         Thrown if the property has not been loaded. To have a 
     **         property loaded call refresh(Property) or its version.
     **/
    public ModelObject get_Mfg0origin() throws NotLoadedException

    {
        // Unlike the typed getters elsewhere, Mfg0origin is returned as plain ModelObject with no
        // cast applied here.
        return getPropertyObject( "Mfg0origin" ).getModelObjectValue();
    }
}
