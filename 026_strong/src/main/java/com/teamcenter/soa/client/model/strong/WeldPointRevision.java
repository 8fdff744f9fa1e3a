/*
 * PSConnectionRevision subclass adding one accessor, which returns the TC_Feature_Form_Relation
 * property as a ModelObject array read by name through getPropertyObject; any NotLoadedException
 * is left for the caller.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class WeldPointRevision extends PSConnectionRevision 
{
    public WeldPointRevision( Type type, String uid ) {
        super( type, uid );
    }

    /** Get the TC_Feature_Form_Relation property */
    public ModelObject[] get_TC_Feature_Form_Relation() throws NotLoadedException
    {
        return getPropertyObject("TC_Feature_Form_Relation").getModelObjectArrayValue();    
    }

}
