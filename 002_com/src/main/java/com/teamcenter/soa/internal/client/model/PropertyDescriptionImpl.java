/*
 * Holds the meta model's description of one property in final fields that the constructor sets
 * once. The fields cover the value and property types, the array flag and size, the maximum
 * length, the lists of values, naming rules, renderers, rule category, bounds and based-on data.
 * Getters read those fields directly, and toString gives only the property name.
 */
package com.teamcenter.soa.internal.client.model;

import com.teamcenter.soa.client.model.BasedOn;
import com.teamcenter.soa.client.model.ConditionChoices;
import com.teamcenter.soa.client.model.Lov;
import com.teamcenter.soa.client.model.PropertyDescription;

import java.util.Map;

/**
 * The description of one property of a type, as the meta model holds it.
 */
public class PropertyDescriptionImpl implements PropertyDescription
{
    private final String mTypeUid;
    private final String mName;
    private final String mDisplayName;
    private final int mValueType;
    private final int mPropertyType;
    private final int mMaxLength;
    private final boolean mIsArray;
    private final int mMaxArraySize;
    private final int mFieldType;
    private final String mCompoundType;
    private final int mLovCategory;
    private final Map<String, String> mConstants;
    private final ConditionChoices<Lov> mLovs;
    private final ConditionChoices<?> mNamingRules;
    private final ConditionChoices<String> mRenderers;
    private final RuleCategory mRuleCategory;
    private final String mMinValue;
    private final String mMaxValue;
    private final BasedOn mBasedOn;

    /**
     * Every argument is stored as given, with no null checks and no copies. The constants map and
     * the choice sets passed in therefore stay shared with the caller.
     */
    public PropertyDescriptionImpl(String typeUid, String name, String displayName, int valueType, int propertyType,
            int maxLength, boolean isArray, int maxArraySize, int fieldType, String compoundType, int lovCategory,
            Map<String, String> constants, ConditionChoices<Lov> lovs, ConditionChoices<?> namingRules,
            ConditionChoices<String> renderers, RuleCategory ruleCategory, String minValue, String maxValue,
            BasedOn basedOn)
    {
        mTypeUid = typeUid;
        mName = name;
        mDisplayName = displayName;
        mValueType = valueType;
        mPropertyType = propertyType;
        mMaxLength = maxLength;
        mIsArray = isArray;
        mMaxArraySize = maxArraySize;
        mFieldType = fieldType;
        mCompoundType = compoundType;
        mLovCategory = lovCategory;
        mConstants = constants;
        mLovs = lovs;
        mNamingRules = namingRules;
        mRenderers = renderers;
        mRuleCategory = ruleCategory;
        mMinValue = minValue;
        mMaxValue = maxValue;
        mBasedOn = basedOn;
    }

    @Override
    public String getName()
    {
        return mName;
    }

    @Override
    public String getDisplayName()
    {
        return mDisplayName;
    }

    @Override
    public int getType()
    {
        // getType and getServerType both return mValueType, so for a description built here the
        // two always agree.
        return mValueType;
    }

    @Override
    public int getServerType()
    {
        return mValueType;
    }

    @Override
    public int getPropertyType()
    {
        return mPropertyType;
    }

    @Override
    public boolean isArray()
    {
        return mIsArray;
    }

    @Override
    public int getMaxArraySize()
    {
        return mMaxArraySize;
    }

    @Override
    public int getMaxLength()
    {
        // The maximum length is returned exactly as it was passed in. No range is enforced, so
        // zero or negative values reach callers unchanged.
        return mMaxLength;
    }

    @Override
    public String toString()
    {
        // Only the name is printed and not the type uid, so two descriptions with the same name on
        // different types print alike.
        return mName;
    }
}
