package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * This class represents an instance of an SchedulingFixedCost object
 * @see ModelObject
 */
public class SchedulingFixedCost extends POM_object
{
    
    public SchedulingFixedCost(Type type, String uid)
    {
        // Passes type and uid to POM_object unchanged. Properties are read only by the getters
        // below.
        super(type, uid);
    }

    /**
     * Retrieves the value of the cost_name property.
     *
     * @return the cost_name property value.
     *
     * @throws NotLoadedException
     *          if the property, cost_name, is not loaded
     */
    public String get_cost_name() throws NotLoadedException
    {
        return getPropertyObject("cost_name").getStringValue();
    }

    /**
     * Retrieves the value of the use_actual_cost property.
     *
     * @return the use_actual_cost property value.
     *
     * @throws NotLoadedException
     *          if the property, use_actual_cost, is not loaded
     */
    public boolean get_use_actual_cost() throws NotLoadedException
    {
        return getPropertyObject("use_actual_cost").getBoolValue();
    }

    /**
     * Retrieves the value of the accrual_type property.
     *
     * @return the accrual_type property value.
     *
     * @throws NotLoadedException
     *          if the property, accrual_type, is not loaded
     */
    public int get_accrual_type() throws NotLoadedException
    {
        // accrual_type is returned as a bare int, and this class defines no meaning or range for
        // its values.
        return getPropertyObject("accrual_type").getIntValue();
    }

    /**
     * Retrieves the value of the bill_code property.
     *
     * @return the bill_code property value.
     *
     * @throws NotLoadedException
     *          if the property, bill_code, is not loaded
     */
    public String get_bill_code() throws NotLoadedException
    {
        return getPropertyObject("bill_code").getStringValue();
    }

    /**
     * Retrieves the value of the bill_sub_code property.
     *
     * @return the bill_sub_code property value.
     *
     * @throws NotLoadedException
     *          if the property, bill_sub_code, is not loaded
     */
    public String get_bill_sub_code() throws NotLoadedException
    {
        return getPropertyObject("bill_sub_code").getStringValue();
    }

    /**
     * Retrieves the value of the bill_type property.
     *
     * @return the bill_type property value.
     *
     * @throws NotLoadedException
     *          if the property, bill_type, is not loaded
     */
    public String get_bill_type() throws NotLoadedException
    {
        return getPropertyObject("bill_type").getStringValue();
    }

    /**
     * Retrieves the value of the act_costvalue_form_tag property.
     *
     * @return the act_costvalue_form_tag property value.
     *
     * @throws NotLoadedException
     *          if the property, act_costvalue_form_tag, is not loaded
     */
    public CostValue get_act_costvalue_form_tag() throws NotLoadedException
    {
        // The actual and estimated CostValue objects are two distinct properties. Each cast throws
        // ClassCastException if the referenced object is not a CostValue.
        return (CostValue)getPropertyObject("act_costvalue_form_tag").getModelObjectValue();
    }

    /**
     * Retrieves the value of the est_costvalue_form_tag property.
     *
     * @return the est_costvalue_form_tag property value.
     *
     * @throws NotLoadedException
     *          if the property, est_costvalue_form_tag, is not loaded
     */
    public CostValue get_est_costvalue_form_tag() throws NotLoadedException
    {
        // This reads est_costvalue_form_tag, not act_costvalue_form_tag, so the two getters are
        // not interchangeable.
        return (CostValue)getPropertyObject("est_costvalue_form_tag").getModelObjectValue();
    }
}
