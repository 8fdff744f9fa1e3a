package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
Model Object representing objects of the 
LOV Tag RDV Search Rev Rule type.
 */
public class ListOfValuesTagRDVSearchRevRule extends ListOfValuesTag
{
    //-------------------------------------------------------------------------- 
    //                              CONSTRUCTORS 
    //-------------------------------------------------------------------------- 

    public ListOfValuesTagRDVSearchRevRule( Type type, String uid )
    {
        // Adds no getters; lov_reference_class, lov_reference_attr and the value arrays come only
        // from ListOfValuesTag.
        super( type, uid );
    }
}
