package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
   An application extension rule.
 */
public class AppExtensionRule extends BusinessElement
{
    /**
     * @param type This object's Type object.
     * @param uid This Object's UID.
     */
    public AppExtensionRule(Type type, String uid)
    {
       // The type and UID are passed unchanged to the superclass.
       super(type, uid);
    }

    /**
   		The id of application extension rule.
   
     */
    public String get_id( ) throws NotLoadedException
    {
        return getPropertyObject("id").getStringValue();
    }
    
    /**
   		Rule type of application extension rule
   
     */
    public AppExtensionRuleType get_rule_type( ) throws NotLoadedException
    {
        // The cast assumes rule_type holds an AppExtensionRuleType object, unlike the int property
        // of the same name on AppExtensionPoint.
        return (AppExtensionRuleType) getPropertyObject("rule_type").getModelObjectValue();
    }
    
    /**
   		The list of contexts of application extension rule
   
     */
    public BusinessContext[] get_contexts( ) throws NotLoadedException
    {
        List modelObjectListValue = getPropertyObject("contexts").getModelObjectListValue();
        // The list is copied into a typed array of the same size, and an empty list gives an empty
        // array.
        return (BusinessContext[]) modelObjectListValue.toArray(new BusinessContext[modelObjectListValue.size()]);
    }
    
    /**
   		The security of application extension rule
   
     */
    public boolean get_secure( ) throws NotLoadedException
    {
        return getPropertyObject("secure").getBoolValue();
    }
    
}
