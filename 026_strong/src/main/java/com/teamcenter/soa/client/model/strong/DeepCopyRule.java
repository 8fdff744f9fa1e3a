/*
 * Reads the settings of a deep-copy rule built on BusinessRule: the type name it applies to,
 * integer codes for operation, copy type and property type, the relation and attach type, and
 * several boolean flags. Each getter reads one named property; nothing here combines or validates
 * them.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class DeepCopyRule extends BusinessRule
{
    public DeepCopyRule(Type type, String uid)
    {
        super(type, uid);
    }

    public String get_type_name()
        throws NotLoadedException
    {
        String propVal = getPropertyObject("type_name").getStringValue();
        return propVal;
    }

    public int get_operation()
        throws NotLoadedException
    {
        // operation and copy_type come back as raw ints; this class gives the numbers no meaning
        // or range check.
        int propVal = getPropertyObject("operation").getIntValue();
        return propVal;
    }

    public int get_copy_type()
        throws NotLoadedException
    {
        int propVal = getPropertyObject("copy_type").getIntValue();
        return propVal;
    }

    public ImanType get_relation()
        throws NotLoadedException
    {
        // Narrowed to ImanType, so an object of another class raises ClassCastException; null
        // passes through unchanged.
        com.teamcenter.soa.client.model.strong.ImanType propVal =
            (com.teamcenter.soa.client.model.strong.ImanType) getPropertyObject("relation").getModelObjectValue();
        return propVal;
    }

    public ModelObject get_attach_type()
        throws NotLoadedException
    {
        // Unlike relation, attach_type is cast only to ModelObject, so any model object is
        // accepted.
        com.teamcenter.soa.client.model.ModelObject propVal =
            (com.teamcenter.soa.client.model.ModelObject) getPropertyObject("attach_type").getModelObjectValue();
        return propVal;
    }

    public boolean get_is_required()
        throws NotLoadedException
    {
        boolean propVal = getPropertyObject("is_required").getBoolValue();
        return propVal;
    }

    public boolean get_is_target_primary()
        throws NotLoadedException
    {
        boolean propVal = getPropertyObject("is_target_primary").getBoolValue();
        return propVal;
    }

    public boolean get_copy_relation_attributes()
        throws NotLoadedException
    {
        boolean propVal = getPropertyObject("copy_relation_attributes").getBoolValue();
        return propVal;
    }

    public String get_reference_property_name()
        throws NotLoadedException
    {
        String propVal = getPropertyObject("reference_property_name").getStringValue();
        return propVal;
    }

    public int get_propertyType()
        throws NotLoadedException
    {
        // Uses the same propertyType key as DeepCopyData.get_propertyType, read here from the rule
        // rather than from a copy entry.
        int propVal = getPropertyObject("propertyType").getIntValue();
        return propVal;
    }

}
