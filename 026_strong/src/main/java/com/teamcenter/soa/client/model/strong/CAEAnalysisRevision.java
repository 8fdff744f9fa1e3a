package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * CAEAnalysisRevision is an extended item revision of CAEItemRevision 
 * and has the following properties: 
 * solver_name
 * analysis_type: ONE, TWO, THREE, FIVE, EIGEN, TRANSIENT, STREAM, MECHANISM, GENERIC, BUCKLE, CFD, SHAPE OPT, UNKNOWN 
 * solution type: NORMAL, COUPLED, UNKNOWN 
 * solution step<br><br>
 * 
 * Keywords: cae item, computer aided engineering, design process.
 */
public class CAEAnalysisRevision extends CAEItemRevision
{

    /**
     * CAEAnalysisRevision Constructor.  Dynamically created Views
     * invoke this constructor dynamically using Java reflection.
     *
     * @param typeObject
     * @param uid
     */
    public CAEAnalysisRevision(final Type typeObject, final String uid) 
    {
        // Reflection finds this constructor by its (Type, String) signature to instantiate the
        // class.
        super(typeObject, uid);
    }

    //-------------------------------------------------------------
    // Accessors for all the properties in this ModelObject
    //-------------------------------------------------------------

    /**
     * solver_name<hr>
     * The name of the solver
     *
     * @return solver_name to String.
     */
    public String get_solver_name()
    throws NotLoadedException
    {
        return getPropertyObject("solver_name").getStringValue();
    }


    /**
     * analysis_type<hr>
     * Analysis type: 1.ONE 2.TWO, 3.THREE, 4.FIVE, 5.EIGEN, 6.TRANSIENT, 7.STREAM, 8.MECHANISM, 9.GENERIC, 10.BUCKLE, 11..CFD, 12.SHAPE OPT, 13.UNKNOWN
     *
     * @return analysis_type to String.
     */
    public String get_analysis_type()
    throws NotLoadedException
    {
        // The value is the type name as a string; the numbered list above is only an ordering in
        // the doc.
        return getPropertyObject("analysis_type").getStringValue();
    }


    /**
     * solution_type<hr>
     * Solution type:  1.NORMAL, 2.COUPLED, 3.UNKNOWN
     *
     * @return solution_type to String.
     */
    public String get_solution_type()
    throws NotLoadedException
    {
        return getPropertyObject("solution_type").getStringValue();
    }


    /**
     * solution_step<hr>
     * Solution step: 1.*, 1-16#, 1,3,5#, "RANDOM", "SHOCK","SPECTRUM", "FATIGUE"
     *
     * @return solution_step to String.
     */
    public String get_solution_step()
    throws NotLoadedException
    {
        // The step is a free-form pattern string, such as "1-16#", and is returned unparsed.
        return getPropertyObject("solution_step").getStringValue();
    }


    /**
     * fnd0PedigreeObject<hr>
     * Last processed pedigree structure context object
     *
     * @return fnd0PedigreeObject to StructureContext.
     */
    public StructureContext get_fnd0PedigreeObject()
    throws NotLoadedException
    {
        // The cast assumes the server returns a StructureContext for this property.
        return (StructureContext)getPropertyObject("fnd0PedigreeObject").getModelObjectValue();
    }


    /**
     * Fnd0ObjectCheckStatusRel<hr>
     * Associated ObjectCheckStatus objects
     *
     * @return Fnd0ObjectCheckStatusRel to ModelObject[]
     */
    public ModelObject[] get_Fnd0ObjectCheckStatusRel()
    throws NotLoadedException
    {
        // The property name starts with a capital F, and the lookup is by exact name.
        return getPropertyObject("Fnd0ObjectCheckStatusRel").getModelObjectArrayValue();
    }


    /**
     * fnd0CaeStatus<hr>
     * status
     *
     * @return fnd0CaeStatus to String.
     */
    public String get_fnd0CaeStatus()
    throws NotLoadedException
    {
        return getPropertyObject("fnd0CaeStatus").getStringValue();
    }


}
