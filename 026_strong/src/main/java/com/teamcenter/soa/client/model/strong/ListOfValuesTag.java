package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
Model Object representing objects of the 
LOV TAG type.
 */
public class ListOfValuesTag extends ListOfValues
{
    //-------------------------------------------------------------------------- 
    //                              CONSTRUCTORS 
    //-------------------------------------------------------------------------- 

    public ListOfValuesTag( Type type, String uid )
    {
        // Forwards type and uid to ListOfValues; the getters below read properties by name from
        // that base.
        super( type, uid );
    }
    
    //--------------------------------------------------------------------------
	//                           PROPERTY_GET METHODS
	//--------------------------------------------------------------------------

    /**
     ** Returns the lov_reference_class property.
     ** @throws NotLoadedException
     **         Thrown if the property has not been loaded. To have a 
     **         property loaded call refresh(Property) or its version.
     **/
    public String get_lov_reference_class() throws NotLoadedException

    {
        // The string key must match the server-side property name exactly; a mismatch is not
        // caught at compile time.
        return getPropertyObject( "lov_reference_class" ).getStringValue();
    }

    /**
     ** Returns the lov_reference_attr property.
     ** @throws NotLoadedException
     **         Thrown if the property has not been loaded. To have a 
     **         property loaded call refresh(Property) or its version.
     **/
    public String get_lov_reference_attr() throws NotLoadedException

    {
        return getPropertyObject( "lov_reference_attr" ).getStringValue();
    }

    /**
     ** The list of values associated to this list of values object.
     ** @throws NotLoadedException
     **         Thrown if the property has not been loaded. To have a 
     **         property loaded call refresh(Property) or its version.
     **/
    public ModelObject[] get_lov_values() throws NotLoadedException

    {
        // Entries are returned as plain ModelObject, so callers must check or cast each element
        // themselves.
        return getPropertyObject( "lov_values" ).getModelObjectArrayValue();
    }

    /**
     ** Contains the description for the same numbered values entry in the lov_values attribute.
     ** @throws NotLoadedException
     **         Thrown if the property has not been loaded. To have a 
     **         property loaded call refresh(Property) or its version.
     **/
    public String[] get_lov_value_descriptions() throws NotLoadedException

    {
        // Index i here describes index i of get_lov_values; reorder or filter both arrays together
        // to keep them aligned.
        return getPropertyObject( "lov_value_descriptions" ).getStringArrayValue();
    }
}
