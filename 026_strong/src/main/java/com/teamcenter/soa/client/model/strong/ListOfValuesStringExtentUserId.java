package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
Model Object representing objects of the 
LOV String Extent User Id type.
 */
public class ListOfValuesStringExtentUserId extends ListOfValuesString
{
    //-------------------------------------------------------------------------- 
    //                              CONSTRUCTORS 
    //-------------------------------------------------------------------------- 

    public ListOfValuesStringExtentUserId( Type type, String uid )
    {
        // Only forwards type and uid; any property access goes through getters inherited from
        // ListOfValuesString.
        super( type, uid );
    }
}
