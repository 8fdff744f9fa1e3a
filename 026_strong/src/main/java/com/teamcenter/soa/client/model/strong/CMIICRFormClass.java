package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * @class CMIICRFormClass
 *
 */
public class CMIICRFormClass extends POM_object
{
    /**
     * Constructor CMIICRFormClass
     *
     * @param type
     *        Type
     * @param uid 
     *        String
     */
    public CMIICRFormClass(Type type, String uid)
    {
        // Passes type and uid to the parent unchanged.
        super(type, uid);
    }

    /**
     * Get the String value of the
     * property 'cr_type'.
     * @return String
     * @throws NotLoadedException 
     */
    public String get_cr_type() throws NotLoadedException
    {
        // Returned as a string. Nothing here checks it against an allowed set.
        return getPropertyObject("cr_type").getStringValue();
    }

    /**
     * Get the String value of the
     * property 'cr_priority'.
     * @return String
     * @throws NotLoadedException 
     */
    public String get_cr_priority() throws NotLoadedException
    {
        // Priority is a string here. Sorting it as text can differ from sorting it as numbers.
        return getPropertyObject("cr_priority").getStringValue();
    }

    /**
     * Get the String value of the
     * property 'department'.
     * @return String
     * @throws NotLoadedException 
     */
    public String get_department() throws NotLoadedException
    {
        // Returned as loaded, with no check here.
        return getPropertyObject("department").getStringValue();
    }

    /**
     * Get the String value of the
     * property 'fast_track'.
     * @return String
     * @throws NotLoadedException 
     */
    public String get_fast_track() throws NotLoadedException
    {
        // This flag is a string, not a boolean, so callers interpret its value themselves.
        return getPropertyObject("fast_track").getStringValue();
    }

    /**
     * Get the String value of the
     * property 'impl_time'.
     * @return String
     * @throws NotLoadedException 
     */
    public String get_impl_time() throws NotLoadedException
    {
        // Held as a string, so no unit or numeric parsing is applied here.
        return getPropertyObject("impl_time").getStringValue();
    }

    /**
     * Get the String value of the
     * property 'tr_priority'.
     * @return String
     * @throws NotLoadedException 
     */
    public String get_tr_priority() throws NotLoadedException
    {
        // Returned as a string, separate from cr_priority.
        return getPropertyObject("tr_priority").getStringValue();
    }

    /**
     * Get the String value of the
     * property 'prop_soln'.
     * @return String
     * @throws NotLoadedException 
     */
    public String get_prop_soln() throws NotLoadedException
    {
        // Returned as loaded, with no check here.
        return getPropertyObject("prop_soln").getStringValue();
    }

    /**
     * Get the String value of the
     * property 'tr_result'.
     * @return String
     * @throws NotLoadedException 
     */
    public String get_tr_result() throws NotLoadedException
    {
        // Returned as loaded, with no check here.
        return getPropertyObject("tr_result").getStringValue();
    }

    /**
     * Get the double value of the
     * property 'rec_cost'.
     * @return double
     * @throws NotLoadedException 
     */
    public double get_rec_cost() throws NotLoadedException
    {
        // Returned as a double, so cost values carry floating-point rounding. Avoid exact equality
        // checks on them.
        return getPropertyObject("rec_cost").getDoubleValue();
    }

    /**
     * Get the double value of the
     * property 'non_rec_cost'.
     * @return double
     * @throws NotLoadedException 
     */
    public double get_non_rec_cost() throws NotLoadedException
    {
        // Returned as a double like rec_cost. Summing the two can accumulate rounding error.
        return getPropertyObject("non_rec_cost").getDoubleValue();
    }

    /**
     * Get the ModelObject value of the
     * property 'change_rev'.
     * @return ModelObject
     * @throws NotLoadedException 
     */
    public ModelObject get_change_rev() throws NotLoadedException
    {
        // Returns the generic ModelObject without a cast, so callers must check the concrete type.
        return getPropertyObject("change_rev").getModelObjectValue();
    }
}
