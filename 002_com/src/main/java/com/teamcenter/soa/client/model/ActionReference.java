package com.teamcenter.soa.client.model;

/**
 * A reference a tool action works on, and whether it is exported for it.
 */
public class ActionReference
{
    private final String mName;
    private final boolean mExport;
    private final Reference mReference;

    /**
     * All three values are final and set only here.
     */
    public ActionReference(String name, boolean export, Reference reference)
    {
        mName = name;
        mExport = export;
        mReference = reference;
    }
}
