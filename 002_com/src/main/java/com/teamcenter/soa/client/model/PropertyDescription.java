package com.teamcenter.soa.client.model;

/**
 * The description of one property of a type: its name, display name, value type and whether it
 * holds an array. The value type codes are those of the server: 1 char, 2 date, 3 double,
 * 4 float, 5 int, 6 logical, 7 short, 8 string, 9 typed reference, 10 untyped reference,
 * 11 external reference, 12 note, 13 typed relation, 14 untyped relation.
 */
public interface PropertyDescription
{
    /** How the naming rules of a property apply. */
    public enum RuleCategory
    {
        /**
         * These are the same constants as Type.RevisionRuleCategory, but a separate enum; values
         * do not convert between the two.
         */
        None, IsTrue, SessionCondition
    }

    String getName();

    String getDisplayName();

    /** The value type code, see the class description. */
    int getType();

    /** The value type code as the server gives it (the same codes as getType). */
    int getServerType();

    /** The server's property type code (attribute, reference, relation, runtime, ...). */
    int getPropertyType();

    boolean isArray();

    int getMaxArraySize();

    int getMaxLength();
}
