package com.teamcenter.soa.client.model;

/**
 * The rule of the revision ids of a type: the start revision, the kind of the primary and
 * secondary sequence, the letters skipped and the case.
 */
public class RevNameRule
{
    /** The kind of a revision sequence. */
    public enum RuleType
    {
        /**
         * The same enum serves the primary and the secondary sequence. None means no sequence of
         * that kind.
         */
        None, Numeric, Alphabetic, AlphaNumeric
    }

    /** The case of alphabetic revisions. */
    public enum AlphabeticCase
    {
        None, Upper, Lower
    }

    /** The kind of the supplemental revision sequence. */
    public enum SupplementalRuleType
    {
        None, Numeric, Alphabetic
    }

    private final String mName;
    private final String mStartRevision;
    private final String mDescription;
    private final RuleType mRuleType;
    private final String mSecondaryStartRevision;
    private final String mSecondaryDescription;
    private final RuleType mSecondaryRuleType;
    /**
     * The skip letters are stored even when excludeSkipLetters is false.
     */
    private final boolean mExcludeSkipLetters;
    private final String mSkipLetters;
    private final AlphabeticCase mAlphabeticCase;
    private final SupplementalRuleType mSupplementalRuleType;

    /**
     * The arguments come in the field order: primary rule, secondary rule, skip letters, case,
     * supplemental type. The two RuleType arguments are easy to swap.
     */
    public RevNameRule(String name, String startRevision, String description, RuleType ruleType, String secondaryStartRevision, String secondaryDescription, RuleType secondaryRuleType, boolean excludeSkipLetters, String skipLetters, AlphabeticCase alphabeticCase, SupplementalRuleType supplementalRuleType)
    {
        mName = name;
        mStartRevision = startRevision;
        mDescription = description;
        mRuleType = ruleType;
        mSecondaryStartRevision = secondaryStartRevision;
        mSecondaryDescription = secondaryDescription;
        mSecondaryRuleType = secondaryRuleType;
        mExcludeSkipLetters = excludeSkipLetters;
        mSkipLetters = skipLetters;
        mAlphabeticCase = alphabeticCase;
        mSupplementalRuleType = supplementalRuleType;
    }
}
