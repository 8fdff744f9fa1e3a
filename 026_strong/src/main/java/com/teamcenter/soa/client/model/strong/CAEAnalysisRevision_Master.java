package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * CAEAnalysisRevision_Master is an extended revision of CAERevision_Master.
 * A CAEAnalysisRevision_Master defines the attributes for CAE Analysis objects.<br><br>
*
 */
public class CAEAnalysisRevision_Master extends CAERevision_Master
{

    /**
     * CAEAnalysisRevision_Master Constructor.  Dynamically created
     * Views invoke this constructor dynamically using Java reflection.
     *
     * @param typeObject
     * @param uid
     */
    public CAEAnalysisRevision_Master(final Type typeObject, final String uid) 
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
        // Mirrors the getter of the same name on CAEAnalysisRevision, but reads this Master
        // object's own property.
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
        // The step is returned as the raw pattern string.
        return getPropertyObject("solution_step").getStringValue();
    }


    /**
     * version_name<hr>
     * Version of the CAE Solver
     *
     * @return version_name to String.
     */
    public String get_version_name()
    throws NotLoadedException
    {
        return getPropertyObject("version_name").getStringValue();
    }


    /**
     * owner_form_obj<hr>
     *
     *
     * @return owner_form_obj to ModelObject
     */
    public ModelObject get_owner_form_obj()
    throws NotLoadedException
    {
        return getPropertyObject("owner_form_obj").getModelObjectValue();
    }


}
