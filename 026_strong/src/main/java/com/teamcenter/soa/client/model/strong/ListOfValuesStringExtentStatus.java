package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
Model Object representing objects of the 
LOV String Extent Status type.
 */
public class ListOfValuesStringExtentStatus extends ListOfValuesString
{
    //-------------------------------------------------------------------------- 
    //                              CONSTRUCTORS 
    //-------------------------------------------------------------------------- 

    public ListOfValuesStringExtentStatus( Type type, String uid )
    {
        // Declares no properties of its own; type and uid pass straight to ListOfValuesString.
        super( type, uid );
    }
}
