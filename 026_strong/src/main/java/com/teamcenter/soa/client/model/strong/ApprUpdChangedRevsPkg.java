package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
 * The class is a package in the appearance queue that indicates that the change
 * event is a change of revision. Revisions can be Working or Release items so
 * this is not always indicative of released status.
 *
 */
public class ApprUpdChangedRevsPkg extends ApprUpdStructureChangePkg
{

    /**
     * The type and uid are passed straight to the parent constructor.
     */
    public ApprUpdChangedRevsPkg(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * The ordered list of changed item revisions. This list is processed in
     * rank ordering, and thus later items supersede any prior entries in the
     * list, for the given appearances.
     */
    public ItemRevision[] get_changed_item_revs() throws NotLoadedException
    {
        // The list order matters: for a given appearance, a later revision overrides an earlier
        // one.
        List<ModelObject> mos = getPropertyObject("changed_item_revs").getModelObjectListValue();
        // Converting to an array keeps the list order. A non ItemRevision element makes toArray
        // throw ArrayStoreException.
        return mos.toArray(new ItemRevision[mos.size()]);
    }

}
