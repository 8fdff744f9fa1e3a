package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;
import java.util.List;

/**
 * This class represents the ApprRevRelation BusinessObject on the Teamcenter server and
 * provides convenience methods for accessing its properties.
 */
public class ApprRevRelation extends POM_object
{
    /**
     * Create an apprrevrelation object of the specified type with the specified unique id.
     */
    public ApprRevRelation(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * Gets the value of the creation_date property.
     * @return the creation_date property
     * @throws NotLoadedException
     */
    public Calendar get_creation_date() throws NotLoadedException
    {
        return getPropertyObject("creation_date").getCalendarValue();
    }

    /**
     * Gets the value of the appearances property.
     * @return the appearances property
     * @throws NotLoadedException
     */
    public Appearance[] get_appearances() throws NotLoadedException
    {
        // The list is copied in order into a typed array; a non-Appearance element makes toArray
        // throw ArrayStoreException.
        List<ModelObject> __appearances = (getPropertyObject("appearances").getModelObjectListValue());
        return __appearances.toArray(new Appearance[__appearances.size()]);
    }

    /**
     * Gets the value of the appr_root property.
     * @return the appr_root property
     * @throws NotLoadedException
     */
    public AppearanceRoot get_appr_root() throws NotLoadedException
    {
        return (AppearanceRoot)(getPropertyObject("appr_root").getModelObjectValue());
    }

    /**
     * Gets the value of the valid_revs property.
     * @return the valid_revs property
     * @throws NotLoadedException
     */
    public ItemRevision[] get_valid_revs() throws NotLoadedException
    {
        // An empty valid_revs list gives a zero-length array.
        List<ModelObject> __valid_revs = (getPropertyObject("valid_revs").getModelObjectListValue());
        return __valid_revs.toArray(new ItemRevision[__valid_revs.size()]);
    }

    /**
     * Gets the value of the impacting_incr_change_revs property.
     * @return the impacting_incr_change_revs property
     * @throws NotLoadedException
     */
    public ItemRevision[] get_impacting_incr_change_revs() throws NotLoadedException
    {
        // Every element must be an ItemRevision, or toArray throws ArrayStoreException.
        List<ModelObject> __impacting_incr_change_revs = (getPropertyObject("impacting_incr_change_revs").getModelObjectListValue());
        return __impacting_incr_change_revs.toArray(new ItemRevision[__impacting_incr_change_revs.size()]);
    }

}
