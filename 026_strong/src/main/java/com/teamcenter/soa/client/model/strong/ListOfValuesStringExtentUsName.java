package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
Model Object representing objects of the 
LOV String Extent Us Name type.
 */
public class ListOfValuesStringExtentUsName extends ListOfValuesString
{
    //-------------------------------------------------------------------------- 
    //                              CONSTRUCTORS 
    //-------------------------------------------------------------------------- 

    public ListOfValuesStringExtentUsName( Type type, String uid )
    {
        // No extra properties here; this constructor only forwards type and uid to
        // ListOfValuesString.
        super( type, uid );
    }
}
