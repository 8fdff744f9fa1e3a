package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Master form of a DMTemplate Revision
 */
public class DMTemplateRevision_Master extends Form
{
    /**
     * Creates a modifiable instance of DMTemplateRevision_Master
     * @param type   the type of this object.
     * @param uid    Teamcenter unique identifier.
     */
    public DMTemplateRevision_Master(Type type, String uid)
    {
        // The type and uid are handed to Form unchanged; the getters below match those of
        // DMTemplate_Master.
        super(type, uid);
    }

    /** gets the ApplicationName property */
    public String get_ApplicationName() throws NotLoadedException
    {
        // Each getter reads one named property and throws NotLoadedException if that property was
        // not loaded first.
        return getPropertyObject("ApplicationName").getStringValue();
    }

    /** gets the ApplicationVersion property */
    public String get_ApplicationVersion() throws NotLoadedException
    {
        return getPropertyObject("ApplicationVersion").getStringValue();
    }

    /** gets the TemplateType property */
    public String[] get_TemplateType() throws NotLoadedException
    {
        // TemplateType and ItemTypesToCreate are multi-valued and come back as String arrays; the
        // other four are single strings.
        return getPropertyObject("TemplateType").getStringArrayValue();
    }

    /** gets the TemplateUnits property */
    public String get_TemplateUnits() throws NotLoadedException
    {
        return getPropertyObject("TemplateUnits").getStringValue();
    }

    /** gets the ItemTypesToCreate property */
    public String[] get_ItemTypesToCreate() throws NotLoadedException
    {
        return getPropertyObject("ItemTypesToCreate").getStringArrayValue();
    }

    /** gets the ApplicationRelation property */
    public String get_ApplicationRelation() throws NotLoadedException
    {
        return getPropertyObject("ApplicationRelation").getStringValue();
    }
}
