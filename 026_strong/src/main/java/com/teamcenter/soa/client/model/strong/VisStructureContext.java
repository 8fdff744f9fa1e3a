/*
 * Extends StructureContext with read accessors for six properties, each looking up its property by
 * a fixed name through getPropertyObject and converting the result with a typed getter. Five of
 * them return string arrays, and one returns an ImanFile by casting the model object value.
 * Nothing is cached here, so every call repeats the lookup through getPropertyObject. A
 * NotLoadedException raised there reaches the caller uncaught.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class VisStructureContext extends StructureContext 
{
    public VisStructureContext( Type type, String uid ) {
        super( type, uid );
    }

    /** Get the occurrence_list property */
    public String[] get_occurrence_list() throws NotLoadedException
    {
        return getPropertyObject("occurrence_list").getStringArrayValue();    
    }

    /** Get the static_structure_file property */
    public ImanFile get_static_structure_file() throws NotLoadedException
    {
        // The cast throws ClassCastException if static_structure_file holds a model object that is
        // not an ImanFile; a null value passes through the cast unchanged.
        return (ImanFile)getPropertyObject("static_structure_file").getModelObjectValue();    
    }

    /** Get the fnd0bg_occurrences property */
    public String[] get_fnd0bg_occurrences() throws NotLoadedException
    {
        return getPropertyObject("fnd0bg_occurrences").getStringArrayValue();    
    }

    /** Get the fnd0sel_bg_occurrences property */
    public String[] get_fnd0sel_bg_occurrences() throws NotLoadedException
    {
        return getPropertyObject("fnd0sel_bg_occurrences").getStringArrayValue();    
    }

    /** Get the fnd0target_occurrences property */
    public String[] get_fnd0target_occurrences() throws NotLoadedException
    {
        return getPropertyObject("fnd0target_occurrences").getStringArrayValue();    
    }

    /** Get the fnd0sel_target_occurrences property */
    public String[] get_fnd0sel_target_occurrences() throws NotLoadedException
    {
        return getPropertyObject("fnd0sel_target_occurrences").getStringArrayValue();    
    }

}
