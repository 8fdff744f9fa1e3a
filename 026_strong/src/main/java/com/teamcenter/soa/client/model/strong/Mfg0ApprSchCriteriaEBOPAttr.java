package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The class is used to represent the business object of type "Mfg0ApprSchCriteriaEBOPAttr".
 */
public class Mfg0ApprSchCriteriaEBOPAttr extends ApprSearchCriteria
{
    /**
     * Built from a type and uid. Mfg0logicaldesign_attrs and Mfg0logicaldesign_values are read as
     * separate arrays, and nothing here checks that their lengths match. Each throws
     * NotLoadedException unless loaded.
     */
    public Mfg0ApprSchCriteriaEBOPAttr(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * Java Data Type: String<br>
     * Java Data Type for load, refresh or get operations: StringValue<br>
     */
    public String get_Mfg0type_name() throws NotLoadedException
    {
        // Implementation of getter method for property: Mfg0type_name
        return getPropertyObject("Mfg0type_name").getStringValue();
    }

    /**
     * Java Data Type: String[]<br>
     * Java Data Type for load, refresh or get operations: StringArrayValue<br>
     */
    public String[] get_Mfg0logicaldesign_attrs() throws NotLoadedException
    {
        // Implementation of getter method for property: Mfg0logicaldesign_attrs
        return getPropertyObject("Mfg0logicaldesign_attrs").getStringArrayValue();
    }

    /**
     * Java Data Type: String[]<br>
     * Java Data Type for load, refresh or get operations: StringArrayValue<br>
     */
    public String[] get_Mfg0logicaldesign_values() throws NotLoadedException
    {
        // Implementation of getter method for property: Mfg0logicaldesign_values
        return getPropertyObject("Mfg0logicaldesign_values").getStringArrayValue();
    }
}
