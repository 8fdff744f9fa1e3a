package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Form holding the attributes of a DM Template
 */
public class DMTemplateForm extends POM_application_object
{
    /**
     * Creates a modifiable instance of DMTemplateForm
     * @param type   the type of this object.
     * @param uid    Teamcenter unique identifier.
     */
    public DMTemplateForm(Type type, String uid)
    {
        // This form extends POM_application_object, not Form, although it has the same property
        // names as the DMTemplate master forms.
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
        // TemplateType is multi-valued and comes back as a String array, while TemplateUnits is a
        // single String.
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
        // ItemTypesToCreate is also multi-valued, so callers should expect an array with any
        // number of entries.
        return getPropertyObject("ItemTypesToCreate").getStringArrayValue();
    }

    /** gets the ApplicationRelation property */
    public String get_ApplicationRelation() throws NotLoadedException
    {
        return getPropertyObject("ApplicationRelation").getStringValue();
    }
}
