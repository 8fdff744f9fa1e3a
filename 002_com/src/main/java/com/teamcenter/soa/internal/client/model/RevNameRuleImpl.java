package com.teamcenter.soa.internal.client.model;

import com.teamcenter.soa.client.model.RevNameRule;

/**
 * Turns the server's codes of a revision naming rule into the RevNameRule constants. The codes
 * are the ordinals of the constants; an unknown code gives None.
 */
public class RevNameRuleImpl
{
    /**
     * Codes are matched by position, so reordering or inserting RuleType constants changes the
     * meaning of every code the server sends.
     */
    public static RevNameRule.RuleType constructRuleType(int code)
    {
        RevNameRule.RuleType[] values = RevNameRule.RuleType.values();
        // A negative code or one past the last constant gives None instead of throwing.
        return code >= 0 && code < values.length ? values[code] : RevNameRule.RuleType.None;
    }

    /**
     * Same mapping as constructRuleType, for the alphabetic case codes.
     */
    public static RevNameRule.AlphabeticCase constructAlphaCase(int code)
    {
        RevNameRule.AlphabeticCase[] values = RevNameRule.AlphabeticCase.values();
        return code >= 0 && code < values.length ? values[code] : RevNameRule.AlphabeticCase.None;
    }

    /**
     * Same mapping as constructRuleType, for the supplemental rule codes.
     */
    public static RevNameRule.SupplementalRuleType constructSuppRuleType(int code)
    {
        RevNameRule.SupplementalRuleType[] values = RevNameRule.SupplementalRuleType.values();
        return code >= 0 && code < values.length ? values[code] : RevNameRule.SupplementalRuleType.None;
    }
}
