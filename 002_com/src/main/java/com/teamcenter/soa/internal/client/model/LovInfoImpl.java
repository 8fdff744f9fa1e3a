/*
 * Holds a list of values whose entries are all given when it is built, together with its names,
 * descriptions, type, value type, usage and the types, properties and specifiers it is attached
 * to. It answers LovInfo with its uid and with its values, which are copied into a new array on
 * each call.
 */
package com.teamcenter.soa.internal.client.model;

import com.teamcenter.soa.client.model.ConditionChoices;
import com.teamcenter.soa.client.model.LovInfo;
import com.teamcenter.soa.client.model.LovValue;
import com.teamcenter.soa.client.model.Type;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of values whose values are known (from the meta model cache).
 */
public class LovInfoImpl implements LovInfo
{
    private final String mUid;
    private final String mName;
    private final String mDisplayName;
    private final String mDescription;
    private final String mDisplayDescription;
    private final Type mType;
    private final int mValueType;
    private final Usage mUsage;
    private final List<String> mAttachedTypes;
    private final List<String> mAttachedProperties;
    private final List<Integer> mAttachedSpecifiers;
    private final List<LovValue> mValues;

    public LovInfoImpl(String uid, String name, String displayName, String description, String displayDescription,
            Type type, int valueType, Usage usage, List<String> attachedTypes, List<String> attachedProperties,
            List<Integer> attachedSpecifiers, List<LovValue> values)
    {
        mUid = uid;
        mName = name;
        mDisplayName = displayName;
        mDescription = description;
        mDisplayDescription = displayDescription;
        mType = type;
        mValueType = valueType;
        mUsage = usage;
        mAttachedTypes = attachedTypes;
        mAttachedProperties = attachedProperties;
        mAttachedSpecifiers = attachedSpecifiers;
        // A null values list becomes an empty one, so getValues returns an empty array instead of
        // failing. A non-null list is kept as given, so later changes the caller makes to it show
        // up in getValues.
        mValues = values == null ? new ArrayList<LovValue>() : values;
    }

    @Override
    public String getUid()
    {
        return mUid;
    }

    @Override
    public LovValue[] getValues()
    {
        return mValues.toArray(new LovValue[mValues.size()]);
    }
}
