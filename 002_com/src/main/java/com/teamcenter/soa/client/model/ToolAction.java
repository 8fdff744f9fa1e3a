package com.teamcenter.soa.client.model;

import java.util.Map;

/**
 * An action a tool carries out on a dataset, with the references it works on.
 */
public class ToolAction
{
    private final String mAction;
    private final Map<String, ActionReference> mReferences;

    /**
     * The references map is kept as given, so later changes to it show here.
     */
    public ToolAction(String action, Map<String, ActionReference> references)
    {
        mAction = action;
        mReferences = references;
    }
}
