package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
   Type of an application extension rule.
 */
public class AppExtensionRuleType extends BusinessElement
{
    /**
     * @param type This object's Type object.
     * @param uid This Object's UID.
     */
    public AppExtensionRuleType(Type type, String uid)
    {
       // This adds no properties beyond BusinessElement.
       super(type, uid);
    }

}
