package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
Model Object representing objects of the 
LOV String Extent WSO Class type.
 */
public class ListOfValuesStringExtentWSOClass extends ListOfValuesString
{
    //-------------------------------------------------------------------------- 
    //                              CONSTRUCTORS 
    //-------------------------------------------------------------------------- 

    public ListOfValuesStringExtentWSOClass( Type type, String uid )
    {
        // Adds nothing beyond its class identity; type and uid are handed unchanged to
        // ListOfValuesString.
        super( type, uid );
    }
}
