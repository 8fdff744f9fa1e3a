package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
 * The class represents the grouping structure used when building up complex or
 * nested search criterion. This grouping structure may be a single unit in a
 * nested search or the root of all of the nested criterion.
 *
 */
public class ApprSearchCriteriaGroup extends ApprSearchCriteria
{

    /**
     * The type and uid are passed straight to the parent constructor.
     */
    public ApprSearchCriteriaGroup(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * Numeric constant describing the operator used. This indicates how results
     * from each of the "child" criterion are treated.
     */
    public int get_operator() throws NotLoadedException
    {
        // This code sets how the children's results are combined, but the int is returned without
        // checking it.
        return getPropertyObject("operator").getIntValue();
    }

    /**
     * The additional criterion to be used as part of this group. This is
     * required for nesting criterion.
     */
    public ApprSearchCriteria[] get_sub_criteria() throws NotLoadedException
    {
        // The property must have been loaded, or NotLoadedException is thrown before the list is
        // read.
        List<ModelObject> mos = getPropertyObject("sub_criteria").getModelObjectListValue();
        // The array has the size of the list, so toArray fills it in place. A child that is not an
        // ApprSearchCriteria makes toArray throw ArrayStoreException.
        return mos.toArray(new ApprSearchCriteria[mos.size()]);
    }

    /**
     * The name of this grouping for the user.
     */
    public String get_fnd0Name() throws NotLoadedException
    {
        return getPropertyObject("fnd0Name").getStringValue();
    }

}
