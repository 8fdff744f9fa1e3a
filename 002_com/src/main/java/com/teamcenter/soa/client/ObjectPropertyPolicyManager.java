package com.teamcenter.soa.client;

/**
 * Manages the object property policies of a connection: which properties the server returns
 * for each type.
 */
public interface ObjectPropertyPolicyManager
{
    /**
     * How the server keeps a policy: Fixed policies are set as they are; RefCounted policies count
     * the references to each property, so adds and removes of several callers balance out.
     */
    public enum PolicyStyle
    {
        /**
         * With RefCounted, a property stays in the policy until every caller that added it has
         * removed it.
         */
        Fixed, RefCounted
    }
}
