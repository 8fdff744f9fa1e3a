package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
Model Object representing objects of the 
MEAppearance Path Root type.
 */
public class MEAppearancePathRoot extends POM_object
{
    //-------------------------------------------------------------------------- 
    //                              CONSTRUCTORS 
    //-------------------------------------------------------------------------- 

    public MEAppearancePathRoot( Type type, String uid )
    {
        // Forwards type and uid to POM_object, the same base as MEAppearancePathNode.
        super( type, uid );
    }
    
    //--------------------------------------------------------------------------
	//                           PROPERTY_GET METHODS
	//--------------------------------------------------------------------------

    /**
     ** Returns the tracked item.
     ** @throws NotLoadedException
     **         Thrown if the property has not been loaded. To have a 
     **         property loaded call refresh(Property) or its version.
     **/
    public Item get_tracked_item() throws NotLoadedException

    {
        // Cast to Item throws ClassCastException if the stored object is another type; null passes
        // through unchanged.
        return (Item)getPropertyObject( "tracked_item" ).getModelObjectValue();
    }

    /**
     ** Returns the tracked BOMView.
     ** @throws NotLoadedException
     **         Thrown if the property has not been loaded. To have a 
     **         property loaded call refresh(Property) or its version.
     **/
    public PSBOMView get_tracked_bv() throws NotLoadedException

    {
        // Same rule with PSBOMView as the target type.
        return (PSBOMView)getPropertyObject( "tracked_bv" ).getModelObjectValue();
    }

    /**
     ** Returns all path nodes under this root.
     ** @throws NotLoadedException
     **         Thrown if the property has not been loaded. To have a 
     **         property loaded call refresh(Property) or its version.
     **/
    public ModelObject[] get_all_pathnodes() throws NotLoadedException

    {
        // Returned as untyped ModelObject; elements are not cast to MEAppearancePathNode, so
        // callers check each one.
        return getPropertyObject( "all_pathnodes" ).getModelObjectArrayValue();
    }
}
