package com.teamcenter.soa.client.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The input of a generic create: the business object type to create, its property values by
 * name, and the inputs of the objects created with it, by the name of the property that holds
 * them.
 */
public class CreateInput
{
    private String boName;
    /**
     * Each property name holds a list, so a property can take several values.
     */
    private Map<String, List<String>> propertiesNameValue = new HashMap<String, List<String>>();
    private Map<String, List<CreateInput>> compoundCreateInput = new HashMap<String, List<CreateInput>>();

    public CreateInput(String boName)
    {
        this.boName = boName;
    }

    public String getBoName()
    {
        return boName;
    }

    public Map<String, List<String>> getPropertiesNameValue()
    {
        // The map itself, not a copy: values are added by putting them into it.
        return propertiesNameValue;
    }
}
