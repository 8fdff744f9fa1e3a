package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Represents the HideTypeRule business object on the server.
 */
@SuppressWarnings({"unchecked","deprecation"})
public class HideTypeRule extends BusinessRule
{
    /**
     * Constructor for the HideTypeRule type.
     *
     * @param type The HideTypeRule type.
     * @param uid  The HideTypeRule uid.
     */
    public HideTypeRule(Type type, String uid)
    {
        // Adds two typed getters on top of BusinessRule.
        super(type, uid);
    }

    // hidden_type is cast to ImanType, while target_accessor stays an untyped ModelObject.
    public ImanType get_hidden_type() throws NotLoadedException
    {
        return (ImanType)getPropertyObject("hidden_type").getModelObjectValue();
    }
    public ModelObject get_target_accessor() throws NotLoadedException
    {
        return getPropertyObject("target_accessor").getModelObjectValue();
    }
}
