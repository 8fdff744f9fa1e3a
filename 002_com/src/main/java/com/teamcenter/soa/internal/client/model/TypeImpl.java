/*
 * Holds the metadata of one type as given to its constructor and resolves property descriptions
 * through the chain of parent types. getPropDesc checks the type's own map first and asks the
 * parent only on a miss, while getPropDescs merges the parent's full map under the type's own, so
 * own entries override inherited ones of the same name. isInstanceOf walks the same parent chain
 * and compares type names.
 */
package com.teamcenter.soa.internal.client.model;

import com.teamcenter.soa.client.model.ConditionChoices;
import com.teamcenter.soa.client.model.PropertyDescription;
import com.teamcenter.soa.client.model.Type;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A type as the meta model holds it. A property not described on the type itself is looked up
 * on its parent types.
 */
public class TypeImpl implements Type
{
    private final String mUid;
    private final String mTypeUid;
    private final String mName;
    private final String mDisplayName;
    private final String mClassName;
    private final String[] mClassNameHierarchy;
    private final Type mParent;
    private final String mOwningType;
    private final Map<String, PropertyDescription> mPropDescs;
    private final Map<String, String> mConstants;
    private final ConditionChoices<?> mRevNameRules;
    private final RevisionRuleCategory mRevRuleCategory;
    private final List<String> mChildren;
    private final boolean mPrimary;
    private final boolean mAbstract;

    public TypeImpl(String uid, String typeUid, String name, String displayName, String className,
            String[] classNameHierarchy, Type parent, String owningType, Map<String, PropertyDescription> propDescs,
            Map<String, String> constants, ConditionChoices<?> revNameRules, RevisionRuleCategory revRuleCategory,
            List<String> children, boolean primary, boolean isAbstract)
    {
        mUid = uid;
        mTypeUid = typeUid;
        mName = name;
        mDisplayName = displayName;
        mClassName = className;
        mClassNameHierarchy = classNameHierarchy;
        mParent = parent;
        mOwningType = owningType;
        // Missing maps and a missing child list become empty ones, so the lookups and merges below
        // never meet null.
        mPropDescs = propDescs == null ? new HashMap<String, PropertyDescription>() : propDescs;
        mConstants = constants == null ? new HashMap<String, String>() : constants;
        mRevNameRules = revNameRules;
        mRevRuleCategory = revRuleCategory;
        mChildren = children == null ? new ArrayList<String>() : children;
        mPrimary = primary;
        mAbstract = isAbstract;
    }

    @Override
    public String getUid()
    {
        return mUid;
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
    public String getClassName()
    {
        return mClassName;
    }

    @Override
    public String[] getClassNameHierarchy()
    {
        return mClassNameHierarchy;
    }

    @Override
    public Type getParent()
    {
        return mParent;
    }

    @Override
    public PropertyDescription getPropDesc(String name)
    {
        PropertyDescription desc = mPropDescs.get(name);
        // On a miss the lookup recurses into the parent, so it climbs until some type has the name
        // or the chain ends; a name that no type in the chain describes gives null.
        if (desc == null && mParent != null)
            desc = mParent.getPropDesc(name);
        return desc;
    }

    @Override
    public Map<String, PropertyDescription> getPropDescs()
    {
        Map<String, PropertyDescription> all = new HashMap<String, PropertyDescription>();
        if (mParent != null)
            all.putAll(mParent.getPropDescs());
        // Own descriptions go in after the inherited ones so they win: a parent's entry for a name
        // is replaced by this type's entry for the same name.
        all.putAll(mPropDescs);
        // The merged map is built anew on each call and cannot be modified.
        return Collections.unmodifiableMap(all);
    }

    @Override
    public boolean isInstanceOf(String typeName)
    {
        // The walk starts at this type, so a type is an instance of its own name; names are
        // compared exactly, case included.
        for (Type curr = this; curr != null; curr = curr.getParent())
        {
            if (curr.getName().equals(typeName))
                return true;
        }
        return false;
    }

    @Override
    public String toString()
    {
        return mName;
    }
}
