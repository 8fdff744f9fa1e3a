/*
 * Gives an engineering change revision typed read access to nine reference-list properties, each
 * getter looking up its property by name through the inherited getPropertyObject and returning the
 * value as a ModelObject array.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class EngChange_Revision extends ItemRevision
{
    /**
     * Constructor
     */
    public EngChange_Revision(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * Each getter here passes a fixed property name string to getPropertyObject, so a misspelled
     * name is not caught by the compiler, and the declared NotLoadedException comes from that
     * lookup.
     */
    public ModelObject[] get_affected_items() throws NotLoadedException
    {
        return getPropertyObject("affected_items")
                .getModelObjectArrayValue();
    }

    public ModelObject[] get_reference_items() throws NotLoadedException
    {
        return getPropertyObject("reference_items")
                .getModelObjectArrayValue();
    }

    public ModelObject[] get_tasks_to_review() throws NotLoadedException
    {
        return getPropertyObject("tasks_to_review")
                .getModelObjectArrayValue();
    }

    public ModelObject[] get_problem_items() throws NotLoadedException
    {
        return getPropertyObject("problem_items")
                .getModelObjectArrayValue();
    }

    /**
     * Elements come back as plain ModelObject, so callers must check the concrete class before
     * casting them to a revision type.
     */
    public ModelObject[] get_affected_rev_list() throws NotLoadedException
    {
        return getPropertyObject("affected_rev_list")
                .getModelObjectArrayValue();
    }

    public ModelObject[] get_problem_rev_list() throws NotLoadedException
    {
        return getPropertyObject("problem_rev_list")
                .getModelObjectArrayValue();
    }

    public ModelObject[] get_addressed_by() throws NotLoadedException
    {
        return getPropertyObject("addressed_by").getModelObjectArrayValue();
    }

    public ModelObject[] get_solution_items() throws NotLoadedException
    {
        return getPropertyObject("solution_items")
                .getModelObjectArrayValue();
    }

    public ModelObject[] get_tasks_to_perform() throws NotLoadedException
    {
        return getPropertyObject("tasks_to_perform")
                .getModelObjectArrayValue();
    }
}
