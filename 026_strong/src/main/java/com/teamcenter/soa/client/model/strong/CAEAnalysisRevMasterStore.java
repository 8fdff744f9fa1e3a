package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * This persists information for a CAE Analysis Revision.<br>
 * <br>
 * CAEAnalysisRevMasterStore also has following properties : <br>
 * analysis type <br>
 * soluton type <br>
 * <br>
 * Keywords: CAEAnalysisRevMasterStore, analysis revison
 */
public class CAEAnalysisRevMasterStore extends CAERevMasterStore
{

    /**
     * CAEAnalysisRevMasterStore Constructor.  Dynamically created Views invoke
     * this constructor dynamically using Java reflection.
     *
     * @param typeObject
     * @param uid
     */
    public CAEAnalysisRevMasterStore(final Type typeObject, final String uid) 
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
     * This attribute stores the name of the solver for this analysis revision.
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
     * This attribute stores the type of the analysis for this analysis revision.
     *
     * @return analysis_type to String.
     */
    public String get_analysis_type()
    throws NotLoadedException
    {
        // The analysis and solution types come back as strings, not enum codes, so comparisons are
        // on text.
        return getPropertyObject("analysis_type").getStringValue();
    }


    /**
     * solution_type<hr>
     * This attribute stores the solution type for this analysis revision.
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
     * This attribute stores the type of the step in the solution for this analysis revision.
     *
     * @return solution_step to String.
     */
    public String get_solution_step()
    throws NotLoadedException
    {
        return getPropertyObject("solution_step").getStringValue();
    }


    /**
     * version_name<hr>
     * This attribute stores the version of the CAE Solver used for this analysis revision.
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
     * This attribute stores the object tag of the form which will be used to populated custom form from this analysis revision.
     *
     * @return owner_form_obj to ModelObject
     */
    public ModelObject get_owner_form_obj()
    throws NotLoadedException
    {
        // The form reference is returned untyped, so callers cast it themselves.
        return getPropertyObject("owner_form_obj").getModelObjectValue();
    }


}
