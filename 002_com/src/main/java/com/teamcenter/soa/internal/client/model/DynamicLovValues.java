package com.teamcenter.soa.internal.client.model;

import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ConditionChoices;
import com.teamcenter.soa.client.model.LovInfo;
import com.teamcenter.soa.client.model.LovValue;
import com.teamcenter.soa.client.model.Type;

/**
 * Stands for the values of a list that the meta model cache does not hold; they are read from
 * the server when they are first asked for.
 */
public class DynamicLovValues extends LovValue
{
    public DynamicLovValues(String lovUid, String lovName, Type lovType, LovInfo.Usage usage, Connection connection)
    {
        // The usage name fills both text slots after the name. The values come from the single
        // attached DynamicLovInfo.
        super(lovUid, lovName, usage.name(), usage.name(), attached(lovUid, lovType, connection, lovName));
    }

    private static ConditionChoices<LovInfo> attached(String lovUid, Type lovType, Connection connection, String name)
    {
        ConditionChoices<LovInfo> choices = new ConditionChoices<LovInfo>(connection);
        // lovName stands for both the type and the property name. DynamicLovInfo uses them only in
        // its load error message.
        choices.addChoice(new DynamicLovInfo(lovUid, lovType, connection, name, name));
        return choices;
    }
}
