package com.teamcenter.soa.client.model;

import java.util.List;

/**
 * The naming rule of a property: a pattern, the case of the values and the patterns of its parts.
 */
public class NamingRule
{
    /** The case the values of a naming rule must have. */
    public enum RuleCase
    {
        Upper, Lower, Mixed, Any;

        /** The constant of the server's name, case ignored. */
        public static RuleCase getValue(String value)
        {
            // Case is ignored in the match. A null or unknown name throws
            // IllegalArgumentException.
            for (RuleCase v : values())
            {
                if (v.name().equalsIgnoreCase(value))
                    return v;
            }
            throw new IllegalArgumentException("Unknown RuleCase: " + value);
        }
    }

    private final String mPattern;
    private final RuleCase mRuleCase;
    private final List<RulePattern> mRulePatterns;

    /**
     * The rule patterns list is kept as given, not copied.
     */
    public NamingRule(String pattern, RuleCase ruleCase, List<RulePattern> rulePatterns)
    {
        mPattern = pattern;
        mRuleCase = ruleCase;
        mRulePatterns = rulePatterns;
    }
}
