package com.teamcenter.soa.client.model;

import java.util.Map;

/**
 * The description of a server type: its names, its parent type, the class it is stored in with
 * that class's ancestors, and the descriptions of its properties.
 */
public interface Type
{
    /** How a type's revision naming rule applies. */
    public enum RevisionRuleCategory
    {
        /**
         * These are the same constants as PropertyDescription.RuleCategory, but a separate enum
         * type.
         */
        None, IsTrue, SessionCondition
    }

    String getUid();

    String getName();

    String getDisplayName();

    String getClassName();

    /**
     * The class of this type and the classes it derives from, nearest first; null when the
     * server gave none.
     */
    String[] getClassNameHierarchy();

    /**
     * Null ends the parent chain; StrongObjectFactory walks up until it reaches null.
     */
    Type getParent();

    /** The description of the named property, or null when the type has no such property. */
    PropertyDescription getPropDesc(String name);

    /** The descriptions of all properties of the type, by property name. */
    Map<String, PropertyDescription> getPropDescs();

    /** True when this type is the named type or derives from it. */
    boolean isInstanceOf(String typeName);
}
