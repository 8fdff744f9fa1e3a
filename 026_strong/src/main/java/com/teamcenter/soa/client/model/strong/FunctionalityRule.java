package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
 * Rule element exposing display, scope and condition signature properties.
 */
public class FunctionalityRule extends BusinessElement
{
    /**
     * @param type
     *        The type; input value, do not update.
     * @param uid
     *        The uid; input value, do not update.
     */
    public FunctionalityRule(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * @return the individual value for the get_display_name property
     * 
     * @throws NotLoadedException
     */
    public String get_display_name() throws NotLoadedException
    {
        return getPropertyObject("display_name").getStringValue();
    }

    /**
     * @return the individual value for the get_enabledForVerificationRules
     *         property
     * 
     * @throws NotLoadedException
     */
    public boolean get_enabledForVerificationRules() throws NotLoadedException
    {
        // Boolean read straight from the property; an unloaded property raises NotLoadedException,
        // not false.
        return getPropertyObject("enabledForVerificationRules").getBoolValue();
    }

    /**
     * @return the array value for the get_type_scope property
     * 
     * @throws NotLoadedException
     */
    public String[] get_type_scope() throws NotLoadedException
    {
        // Array of type names that define scope; it may be empty.
        return getPropertyObject("type_scope").getStringArrayValue();
    }

    /**
     * @return the individual value for the get_subGroupLOV property
     * 
     * @throws NotLoadedException
     */
    public String get_subGroupLOV() throws NotLoadedException
    {
        return getPropertyObject("subGroupLOV").getStringValue();
    }

    /**
     * @return the array value for the get_condition_signatures property
     * 
     * @throws NotLoadedException
     */
    public ConditionSignature[] get_condition_signatures() throws NotLoadedException
    {
        // Copied from a list into a typed array so callers avoid casting each element.
        final List<ModelObject> internalValue = getPropertyObject("condition_signatures")
                .getModelObjectListValue();

        // Every element must be a ConditionSignature, otherwise ArrayStoreException is thrown.
        return internalValue.toArray(new ConditionSignature[internalValue.size()]);
    }
}
