package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The class is used to represent the business object of type "Mfg0ApprSchCriteriaBIWAttr".
 */
public class Mfg0ApprSchCriteriaBIWAttr extends ApprSearchCriteria
{
    /**
     * Built from a type and uid. The boolean getters return primitives, and Mfg0relContextItem
     * stays an untyped ModelObject. Mfg0related_objects is cast to ApprSearchCriteriaSlctState, so
     * a value of another type fails with ClassCastException. Every getter throws
     * NotLoadedException for an unloaded property.
     */
    public Mfg0ApprSchCriteriaBIWAttr(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * Java Data Type: String<br>
     * Java Data Type for load, refresh or get operations: StringValue<br>
     */
    public String get_Mfg0object_type() throws NotLoadedException
    {
        // Implementation of getter method for property: Mfg0object_type
        return getPropertyObject("Mfg0object_type").getStringValue();
    }

    /**
     * Java Data Type: String<br>
     * Java Data Type for load, refresh or get operations: StringValue<br>
     */
    public String get_Mfg0query_type() throws NotLoadedException
    {
        // Implementation of getter method for property: Mfg0query_type
        return getPropertyObject("Mfg0query_type").getStringValue();
    }

    /**
     * Java Data Type: ApprSearchCriteriaSlctState<br>
     * Java Data Type for load, refresh or get operations: ModelObjectValue<br>
     */
    public ApprSearchCriteriaSlctState get_Mfg0related_objects() throws NotLoadedException
    {
        // Implementation of getter method for property: Mfg0related_objects
        return (ApprSearchCriteriaSlctState) getPropertyObject("Mfg0related_objects").getModelObjectValue();
    }

    /**
     * Java Data Type: String<br>
     * Java Data Type for load, refresh or get operations: StringValue<br>
     */
    public String get_Mfg0match_type() throws NotLoadedException
    {
        // Implementation of getter method for property: Mfg0match_type
        return getPropertyObject("Mfg0match_type").getStringValue();
    }

    /**
     * Java Data Type: boolean<br>
     * Java Data Type for load, refresh or get operations: BoolValue<br>
     */
    public boolean get_Mfg0withHierarchy() throws NotLoadedException
    {
        // Implementation of getter method for property: Mfg0withHierarchy
        return getPropertyObject("Mfg0withHierarchy").getBoolValue();
    }

    /**
     * Java Data Type: boolean<br>
     * Java Data Type for load, refresh or get operations: BoolValue<br>
     */
    public boolean get_Mfg0considerIPA() throws NotLoadedException
    {
        // Implementation of getter method for property: Mfg0considerIPA
        return getPropertyObject("Mfg0considerIPA").getBoolValue();
    }

    /**
     * Java Data Type: ModelObject<br>
     * Java Data Type for load, refresh or get operations: ModelObjectValue<br>
     */
    public ModelObject get_Mfg0relContextItem() throws NotLoadedException
    {
        // Implementation of getter method for property: Mfg0relContextItem
        return getPropertyObject("Mfg0relContextItem").getModelObjectValue();
    }

    /**
     * Java Data Type: boolean<br>
     * Java Data Type for load, refresh or get operations: BoolValue<br>
     */
    public boolean get_Mfg0considerDIPA() throws NotLoadedException
    {
        // Implementation of getter method for property: Mfg0considerDIPA
        return getPropertyObject("Mfg0considerDIPA").getBoolValue();
    }
}
