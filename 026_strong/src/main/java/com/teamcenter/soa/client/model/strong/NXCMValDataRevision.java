package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The stub class representing the NXCMValDataRevision business object.
 */
public class NXCMValDataRevision extends NXValDataRevision
{

    /**
     * The constructor for the NXCMValDataRevision class.
     * @param type The client data model type of the NXCMValDataRevision.
     * @param uid The UID of the NXCMValDataRevision.
     */
    public NXCMValDataRevision(final Type type, final String uid)
    {
        // Passes type and uid unchanged to NXValDataRevision; the three getters below are the only
        // additions in this class.
        super(type, uid);
    }

    /**
     * The property representing the <CODE>validation_can_group</CODE> property.
     * @return  validation_can_group
     * @exception   NotLoadedException     Thrown if the property has not been set.
     */
    public boolean get_validation_can_group() throws NotLoadedException
    {
        // Returns a primitive boolean, so an unset value cannot come back as null.
        com.teamcenter.soa.client.model.Property temp = getPropertyObject("validation_can_group");
        return temp.getBoolValue();
    }

    /**
     * The property representing the <CODE>validation_category</CODE> property.
     * @return  validation_category
     * @exception   NotLoadedException     Thrown if the property has not been set.
     */
    public String get_validation_category() throws NotLoadedException
    {
        // This reads the category as free text; this class does not check it against any list of
        // values.
        com.teamcenter.soa.client.model.Property temp = getPropertyObject("validation_category");
        return temp.getStringValue();
    }

    /**
     * The property representing the <CODE>validation_ext_rule</CODE> property.
     * @return  validation_ext_rule
     * @exception   NotLoadedException     Thrown if the property has not been set.
     */
    public Dataset get_validation_ext_rule() throws NotLoadedException
    {
        // The cast throws ClassCastException if the referenced object is not a Dataset; a null
        // value passes through the cast unchanged.
        com.teamcenter.soa.client.model.Property temp = getPropertyObject("validation_ext_rule");
        return (Dataset) temp.getModelObjectValue();
    }
}
