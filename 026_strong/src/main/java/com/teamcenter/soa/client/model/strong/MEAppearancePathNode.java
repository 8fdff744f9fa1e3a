package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;
import java.util.List;

/**
Model Object representing objects of the 
MEAppearance Path Node type.
 */
public class MEAppearancePathNode extends POM_object
{
    //-------------------------------------------------------------------------- 
    //                              CONSTRUCTORS 
    //-------------------------------------------------------------------------- 

    public MEAppearancePathNode( Type type, String uid )
    {
        super( type, uid );
    }
    
    //--------------------------------------------------------------------------
	//                           PROPERTY_GET METHODS
	//--------------------------------------------------------------------------

    /**
     ** The parent path node of this path node.
     ** @throws NotLoadedException
     **         Thrown if the property has not been loaded. To have a 
     **         property loaded call refresh(Property) or its version.
     **/
    public MEAppearancePathNode get_parent() throws NotLoadedException

    {
        // The cast throws ClassCastException if the server returns another type; a null value
        // passes the cast as null.
        return (MEAppearancePathNode)getPropertyObject( "parent" ).getModelObjectValue();
    }

    /**
     ** Returns the next_level path node.
     ** @throws NotLoadedException
     **         Thrown if the property has not been loaded. To have a 
     **         property loaded call refresh(Property) or its version.
     **/
    public MEAppearancePathNode get_next_level() throws NotLoadedException

    {
        // Same cast rule as get_parent: a wrong type throws, null passes through.
        return (MEAppearancePathNode)getPropertyObject( "next_level" ).getModelObjectValue();
    }

    /**
     ** The root of the path this node belongs to.
     ** @throws NotLoadedException
     **         Thrown if the property has not been loaded. To have a 
     **         property loaded call refresh(Property) or its version.
     **/
    public MEAppearancePathRoot get_path_root() throws NotLoadedException

    {
        // Cast to MEAppearancePathRoot; a mismatched type fails here with ClassCastException, not
        // at the caller.
        return (MEAppearancePathRoot)getPropertyObject( "path_root" ).getModelObjectValue();
    }

    /**
     ** Returns the abs_occ property.
     ** @throws NotLoadedException
     **         Thrown if the property has not been loaded. To have a 
     **         property loaded call refresh(Property) or its version.
     **/
    public AbsOccurrence get_abs_occ() throws NotLoadedException

    {
        // abs_occ and parent_abs_occ share the AbsOccurrence cast; a different runtime type throws
        // ClassCastException.
        return (AbsOccurrence)getPropertyObject( "abs_occ" ).getModelObjectValue();
    }

    /**
     ** Returns the parent_abs_occ property.
     ** @throws NotLoadedException
     **         Thrown if the property has not been loaded. To have a 
     **         property loaded call refresh(Property) or its version.
     **/
    public AbsOccurrence get_parent_abs_occ() throws NotLoadedException

    {
        return (AbsOccurrence)getPropertyObject( "parent_abs_occ" ).getModelObjectValue();
    }

    /**
     ** The last modification date.
     ** @throws NotLoadedException
     **         Thrown if the property has not been loaded. To have a 
     **         property loaded call refresh(Property) or its version.
     **/
    public Calendar get_last_mod_date() throws NotLoadedException

    {
        // Calendar value as delivered by the property object; no time-zone conversion happens in
        // this getter.
        return getPropertyObject( "last_mod_date" ).getCalendarValue();
    }

    /**
     ** Returns the appearance_list property.
     ** @throws NotLoadedException
     **         Thrown if the property has not been loaded. To have a 
     **         property loaded call refresh(Property) or its version.
     **/
    public Appearance[] get_appearance_list() throws NotLoadedException

    {
        // The generic list type is not checked at runtime, so non-Appearance elements are only
        // detected by toArray below.
        List<Appearance> me = 	getPropertyObject( "appearance_list" ).getModelObjectListValue();
        // Copying into an Appearance array throws ArrayStoreException for any element that is not
        // an Appearance; an empty list gives a zero-length array.
        return me.toArray( new Appearance[me.size()] );
    }

    /**
     ** The occurrence thread leading to this path node.
     ** @throws NotLoadedException
     **         Thrown if the property has not been loaded. To have a 
     **         property loaded call refresh(Property) or its version.
     **/
    public PSOccurrenceThread get_occ_thread() throws NotLoadedException

    {
        return (PSOccurrenceThread)getPropertyObject( "occ_thread" ).getModelObjectValue();
    }

    /**
     ** Returns the child nodes of the current path node.
     ** @throws NotLoadedException
     **         Thrown if the property has not been loaded. To have a 
     **         property loaded call refresh(Property) or its version.
     **/
    public ModelObject[] get_child_nodes() throws NotLoadedException

    {
        // Returned untyped, unlike parent and next_level; elements are not cast to
        // MEAppearancePathNode here.
        return getPropertyObject( "child_nodes" ).getModelObjectArrayValue();
    }
}
