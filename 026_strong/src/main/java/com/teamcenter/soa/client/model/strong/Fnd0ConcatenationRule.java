package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Provides a pre-defined way of concatenating object properties into a new string. The rule is associated with
 * a naming rule and a naming rule pattern.
 */
public class Fnd0ConcatenationRule extends BusinessRule
{
    /**
     * The constructor only forwards to BusinessRule.
     */
    public Fnd0ConcatenationRule(Type t, String uid)
    {
        super(t,uid);
    }

    /**
     * The name of the rule.
     * @return 
     * <br><br>Original Type Name: <b>STRING</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public String get_fnd0Name() throws NotLoadedException
    {
        return getPropertyObject("fnd0Name").getStringValue();
    }

    /**
     * An expression representing the resultant string, which is made up by 
     * the substitution of property references with their values at runtime.
     * @return 
     * <br><br>Original Type Name: <b>STRING</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public String get_fnd0ConcatenationExpression() throws NotLoadedException
    {
        // The expression is returned unevaluated. Property references in it are substituted
        // elsewhere at runtime.
        return getPropertyObject("fnd0ConcatenationExpression").getStringValue();
    }

    /**
     * The naming rule pattern of the rule.
     * @return 
     * <br><br>Original Type Name: <b>NameRulePattern</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public NameRulePattern get_fnd0NameRulePattern() throws NotLoadedException
    {
        // The cast throws ClassCastException unless the referenced object is a NameRulePattern.
        return ((NameRulePattern) getPropertyObject("fnd0NameRulePattern").getModelObjectValue());
    }

    /**
     * The naming rule of the rule.
     * @return 
     * <br><br>Original Type Name: <b>NameRule</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public NameRule get_fnd0NamingRule() throws NotLoadedException
    {
        // The cast throws ClassCastException unless the referenced object is a NameRule.
        return ((NameRule) getPropertyObject("fnd0NamingRule").getModelObjectValue());
    }
}
