package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Used for DMTemplate Revision
 */
public class DMTemplateRevision extends ItemRevision
{
    /**
     * Creates a modifiable instance of DMTemplateRevision
     * @param type   the type of this object.
     * @param uid    Teamcenter unique identifier.
     */
    public DMTemplateRevision(Type type, String uid)
    {
        // The revision repeats the same six template properties as the forms, so each one is read
        // from the revision object itself.
        super(type, uid);
    }

    /** gets the ApplicationName property */
    public String get_ApplicationName() throws NotLoadedException
    {
        // Each getter reads one named property and throws NotLoadedException if that property was
        // not loaded before the call.
        return getPropertyObject("ApplicationName").getStringValue();
    }

    /** gets the ApplicationRelation property */
    public String get_ApplicationRelation() throws NotLoadedException
    {
        return getPropertyObject("ApplicationRelation").getStringValue();
    }

    /** gets the ApplicationVersion property */
    public String get_ApplicationVersion() throws NotLoadedException
    {
        return getPropertyObject("ApplicationVersion").getStringValue();
    }

    /** gets the ItemTypesToCreate property */
    public String[] get_ItemTypesToCreate() throws NotLoadedException
    {
        // ItemTypesToCreate and TemplateType are multi-valued, so both come back as String arrays.
        return getPropertyObject("ItemTypesToCreate").getStringArrayValue();
    }

    /** gets the TemplateType property */
    public String[] get_TemplateType() throws NotLoadedException
    {
        return getPropertyObject("TemplateType").getStringArrayValue();
    }

    /** gets the TemplateUnits property */
    public String get_TemplateUnits() throws NotLoadedException
    {
        return getPropertyObject("TemplateUnits").getStringValue();
    }
}
