package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
Model Object representing objects of the 
LOV Tag Extent type.
 */
public class ListOfValuesTagExtent extends ListOfValuesTag
{
    //-------------------------------------------------------------------------- 
    //                              CONSTRUCTORS 
    //-------------------------------------------------------------------------- 

    public ListOfValuesTagExtent( Type type, String uid )
    {
        // Inherits all ListOfValuesTag getters, including the aligned lov_values and
        // lov_value_descriptions arrays; adds none.
        super( type, uid );
    }
}
