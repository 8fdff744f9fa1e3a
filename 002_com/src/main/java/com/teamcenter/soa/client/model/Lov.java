package com.teamcenter.soa.client.model;

import java.util.List;

/**
 * A list of values attached to a property: how it is shown, the properties that depend on it,
 * its uid and the list itself.
 */
public class Lov
{
    /** How a list of values is attached to its properties. */
    public enum Style
    {
        Standard, Coordinated, Description;

        /** The constant of the server's name, case ignored. */
        public static Style getValue(String value)
        {
            // Matching ignores case, so "standard" and "STANDARD" both give Standard.
            for (Style v : values())
            {
                if (v.name().equalsIgnoreCase(value))
                    return v;
            }
            // An unknown name throws rather than returning null. A null name throws too, since
            // equalsIgnoreCase(null) is false.
            throw new IllegalArgumentException("Unknown Style: " + value);
        }
    }

    private final Style mStyle;
    private final List<String> mPropDependents;
    private final List<Style> mDependentStyles;
    private final String mLovUid;
    private final int mPresence;
    private final LovInfo mLovInfo;

    /**
     * The lists are stored as given, without copying, so later changes the caller makes show
     * through.
     */
    public Lov(Style style, List<String> propDependents, List<Style> dependentStyles, String lovUid, int presence, LovInfo lovInfo)
    {
        mStyle = style;
        mPropDependents = propDependents;
        mDependentStyles = dependentStyles;
        mLovUid = lovUid;
        mPresence = presence;
        mLovInfo = lovInfo;
    }
}
