package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The class is used to represent the business object of type "MappedProperty".
 */
public class MappedProperty extends POM_object
{
    /**
     * Built from a type and uid. The two name getters return strings, while get_ext_attr casts its
     * reference to ExternalAttribute, so a value of another type fails with ClassCastException.
     */
    public MappedProperty(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * Java Data Type: String<br>
     * Java Data Type for load, refresh or get operations: StringValue<br>
     */
    public String get_imantype_name() throws NotLoadedException
    {
        // Implementation of getter method for property: imantype_name
        return getPropertyObject("imantype_name").getStringValue();
    }

    /**
     * Java Data Type: String<br>
     * Java Data Type for load, refresh or get operations: StringValue<br>
     */
    public String get_imanprop_name() throws NotLoadedException
    {
        // Implementation of getter method for property: imanprop_name
        return getPropertyObject("imanprop_name").getStringValue();
    }

    /**
     * Java Data Type: ExternalAttribute<br>
     * Java Data Type for load, refresh or get operations: ModelObjectValue<br>
     */
    public ExternalAttribute get_ext_attr() throws NotLoadedException
    {
        // Implementation of getter method for property: ext_attr
        return (ExternalAttribute) getPropertyObject("ext_attr").getModelObjectValue();
    }
}
