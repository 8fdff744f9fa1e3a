package com.teamcenter.soa.client.model;

import java.util.List;

/**
 * A named reference of a dataset type, with the templates and formats of its files.
 */
public class Reference
{
    private final String mName;
    private final List<String> mTemplates;
    private final List<String> mFormats;

    /**
     * The lists are kept as given, without copying.
     */
    public Reference(String name, List<String> templates, List<String> formats)
    {
        mName = name;
        mTemplates = templates;
        mFormats = formats;
    }

    public String getName()
    {
        return mName;
    }
}
