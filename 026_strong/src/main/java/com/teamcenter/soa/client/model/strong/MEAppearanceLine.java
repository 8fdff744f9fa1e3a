package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
Model Object representing objects of the 
MEAppearance Line type.
 */
public class MEAppearanceLine extends MEViewLine
{
    //-------------------------------------------------------------------------- 
    //                              CONSTRUCTORS 
    //-------------------------------------------------------------------------- 

    public MEAppearanceLine( Type type, String uid )
    {
        // Forwards type and uid to MEViewLine; adds three appearance-related getters.
        super( type, uid );
    }
    
    //--------------------------------------------------------------------------
	//                           PROPERTY_GET METHODS
	//--------------------------------------------------------------------------

    /**
     ** Returns the me_apprl_bom_line property.
     ** @throws NotLoadedException
     **         Thrown if the property has not been loaded. To have a 
     **         property loaded call refresh(Property) or its version.
     **/
    public ModelObject[] get_me_apprl_bom_line() throws NotLoadedException

    {
        // Despite the singular name, this property is read as an array and may hold several BOM
        // lines.
        return getPropertyObject( "me_apprl_bom_line" ).getModelObjectArrayValue();
    }

    /**
     ** Returns the me_apprl_occ property.
     ** @throws NotLoadedException
     **         Thrown if the property has not been loaded. To have a 
     **         property loaded call refresh(Property) or its version.
     **/
    public ModelObject get_me_apprl_occ() throws NotLoadedException

    {
        // Single-valued, unlike me_apprl_bom_line; returned as plain ModelObject without any cast.
        return getPropertyObject( "me_apprl_occ" ).getModelObjectValue();
    }

    /**
     ** Returns the me_apprl_appr property.
     ** @throws NotLoadedException
     **         Thrown if the property has not been loaded. To have a 
     **         property loaded call refresh(Property) or its version.
     **/
    public ModelObject get_me_apprl_appr() throws NotLoadedException

    {
        // Also single-valued and uncast; callers narrow the type themselves if needed.
        return getPropertyObject( "me_apprl_appr" ).getModelObjectValue();
    }
}
