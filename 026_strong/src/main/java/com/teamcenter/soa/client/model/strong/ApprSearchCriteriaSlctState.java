package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
 * The class represents a search criterion for matching one or more appearances
 * associated to any selected state.
 *
 */
public class ApprSearchCriteriaSlctState extends ApprSearchCriteria
{

    /**
     * The type and uid are passed straight to the parent constructor.
     */
    public ApprSearchCriteriaSlctState(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * Array of ME Appearance Path Nodes that represent the selected appearances.
     */
    public MEAppearancePathNode[] get_selected_meapprpathnodes() throws NotLoadedException
    {
        // Throws NotLoadedException unless the property was loaded.
        List<ModelObject> mos = getPropertyObject("selected_meapprpathnodes").getModelObjectListValue();
        // Any element that is not an MEAppearancePathNode makes toArray throw ArrayStoreException.
        return mos.toArray(new MEAppearancePathNode[mos.size()]);
    }

    /**
     * Array of ME Appearance Path Nodes that represent the appearances to be
     * unselected.
     */
    public MEAppearancePathNode[] get_unselected_meapprpathnodes() throws NotLoadedException
    {
        List<ModelObject> mos = getPropertyObject("unselected_meapprpathnodes").getModelObjectListValue();
        // Built the same way as the selected list, with the same element type rule.
        return mos.toArray(new MEAppearancePathNode[mos.size()]);
    }

    /**
     * Array of occurrence list strings that can be used for selection, instead
     * of the meapprpathnodes list.
     */
    public String[] get_fnd0selected_occ_list() throws NotLoadedException
    {
        // This is an alternative to the path node lists. Nothing here decides which of the two
        // wins if both are set.
        return getPropertyObject("fnd0selected_occ_list").getStringArrayValue();
    }

    /**
     * Array of occurrence list strings that can be used for unselection,
     * instead of the meapprpathnodes list.
     */
    public String[] get_fnd0unselected_occ_list() throws NotLoadedException
    {
        // This is the string form of the unselection list, read independently of the path node
        // list.
        return getPropertyObject("fnd0unselected_occ_list").getStringArrayValue();
    }

}
