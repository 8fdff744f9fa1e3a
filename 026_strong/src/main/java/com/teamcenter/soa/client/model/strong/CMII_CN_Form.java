package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * @class CMII_CN_Form
 *
 */
public class CMII_CN_Form extends Form
{
    /**
     * Constructor CMII_CN_Form
     *
     * @param type
     *        Type
     * @param uid 
     *        String
     */
    public CMII_CN_Form(Type type, String uid)
    {
        // Passes type and uid to the parent unchanged. Its accessors match CMIICNFormClass, but
        // this class extends Form.
        super(type, uid);
    }

    /**
     * Get the String value of the
     * property 'cn_priority'.
     * @return String
     * @throws NotLoadedException 
     */
    public String get_cn_priority() throws NotLoadedException
    {
        // Priority is held as a string, not an int.
        return getPropertyObject("cn_priority").getStringValue();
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
     * property 'spec_instr'.
     * @return String
     * @throws NotLoadedException 
     */
    public String get_spec_instr() throws NotLoadedException
    {
        // Returned as loaded, with no check here.
        return getPropertyObject("spec_instr").getStringValue();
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
