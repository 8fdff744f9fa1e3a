package com.teamcenter.soa.internal.client.model;

import com.teamcenter.soa.client.model.ConditionChoices;
import com.teamcenter.soa.client.model.PropertyDescription;
import com.teamcenter.soa.client.model.Reference;
import com.teamcenter.soa.client.model.Tool;
import com.teamcenter.soa.client.model.Type;

import java.util.List;
import java.util.Map;

/**
 * A dataset type: a type with the tools that view and edit its files and its named references.
 */
public class DatasetTypeImpl extends TypeImpl
{
    private final List<Tool> mViewTools;
    private final List<Tool> mEditTools;
    private final List<Reference> mReferences;

    public DatasetTypeImpl(String uid, String typeUid, String name, String displayName, String className,
            String[] classNameHierarchy, Type parent, String owningType, Map<String, PropertyDescription> propDescs,
            Map<String, String> constants, ConditionChoices<?> revNameRules, RevisionRuleCategory revRuleCategory,
            List<String> children, boolean primary, boolean isAbstract, List<Tool> viewTools, List<Tool> editTools,
            List<Reference> references)
    {
        super(uid, typeUid, name, displayName, className, classNameHierarchy, parent, owningType, propDescs, constants,
                revNameRules, revRuleCategory, children, primary, isAbstract);
        mViewTools = viewTools;
        mEditTools = editTools;
        mReferences = references;
    }
}
