/*
 * Wraps a dataset model object in typed getters, each reading one named property and converting it
 * to the Java type its signature declares. The type and uid given at construction go straight to
 * WorkspaceObject, and the class adds no fields, so every getter calls the inherited
 * getPropertyObject again and nothing is cached here. Scalars come back through getStringValue,
 * getBoolValue or getIntValue, lists through the array accessors, and single references through
 * getModelObjectValue followed by a cast. Any NotLoadedException raised during a read is not
 * caught and passes to the caller.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class Dataset extends WorkspaceObject
{
    /**
     * Nothing is set up locally; the type and uid are forwarded unchanged so the inherited
     * property lookup has the object it needs.
     */
    public Dataset(Type type, String uid)
    {
        super(type, uid);
    }

    public ModelObject[] get_ref_list()
        throws NotLoadedException
    {
        // The key string must match the property name exactly, and the compiler cannot check it; a
        // misspelt key only shows when the lookup runs.
        ModelObject[] propVals = getPropertyObject("ref_list").getModelObjectArrayValue();
        return propVals;
    }

    public String[] get_ref_names()
        throws NotLoadedException
    {
        String[] propVals = getPropertyObject("ref_names").getStringArrayValue();
        return propVals;
    }

    public int[] get_ref_types()
        throws NotLoadedException
    {
        // Comes back as a primitive int array; the codes inside are passed on as they are, with no
        // mapping or range check in this class.
        int[] propVals = getPropertyObject("ref_types").getIntArrayValue();
        return propVals;
    }

    public String get_format_used()
        throws NotLoadedException
    {
        String propVal = getPropertyObject("format_used").getStringValue();
        return propVal;
    }

    public String get_user_class()
        throws NotLoadedException
    {
        String propVal = getPropertyObject("user_class").getStringValue();
        return propVal;
    }

    public boolean get_system_managed()
        throws NotLoadedException
    {
        // A primitive boolean has no null case, so a successful read always gives the caller true
        // or false.
        boolean propVal = getPropertyObject("system_managed").getBoolValue();
        return propVal;
    }

    public String get_local_path()
        throws NotLoadedException
    {
        String propVal = getPropertyObject("local_path").getStringValue();
        return propVal;
    }

    public String get_markup_acl()
        throws NotLoadedException
    {
        String propVal = getPropertyObject("markup_acl").getStringValue();
        return propVal;
    }

    public boolean get_markup_official()
        throws NotLoadedException
    {
        boolean propVal = getPropertyObject("markup_official").getBoolValue();
        return propVal;
    }

    public String get_markup_status()
        throws NotLoadedException
    {
        String propVal = getPropertyObject("markup_status").getStringValue();
        return propVal;
    }

    public String[] get_fnd0InstanceAttrExMappings()
        throws NotLoadedException
    {
        String[] propVals = getPropertyObject("fnd0InstanceAttrExMappings").getStringArrayValue();
        return propVals;
    }

    public boolean get_fnd0IsSignable()
        throws NotLoadedException
    {
        boolean propVal = getPropertyObject("fnd0IsSignable").getBoolValue();
        return propVal;
    }

    public RevisionAnchor get_rev_chain_anchor()
        throws NotLoadedException
    {
        // The cast narrows the stored reference to RevisionAnchor; an object of another class
        // raises ClassCastException here, while a null reference passes through unchanged.
        com.teamcenter.soa.client.model.strong.RevisionAnchor propVal =
            (com.teamcenter.soa.client.model.strong.RevisionAnchor) getPropertyObject("rev_chain_anchor").getModelObjectValue();
        return propVal;
    }

    public DatasetType get_dataset_type()
        throws NotLoadedException
    {
        com.teamcenter.soa.client.model.strong.DatasetType propVal =
            (com.teamcenter.soa.client.model.strong.DatasetType) getPropertyObject("dataset_type").getModelObjectValue();
        return propVal;
    }

    public Tool get_tool_used()
        throws NotLoadedException
    {
        // Narrowed to Tool in the same way as the other single-reference getters;
        // get_markup_create_tool below uses the same cast on a different property.
        com.teamcenter.soa.client.model.strong.Tool propVal =
            (com.teamcenter.soa.client.model.strong.Tool) getPropertyObject("tool_used").getModelObjectValue();
        return propVal;
    }

    public Tool get_markup_create_tool()
        throws NotLoadedException
    {
        com.teamcenter.soa.client.model.strong.Tool propVal =
            (com.teamcenter.soa.client.model.strong.Tool) getPropertyObject("markup_create_tool").getModelObjectValue();
        return propVal;
    }

    public ModelObject[] get_IMAN_external_object_link()
        throws NotLoadedException
    {
        ModelObject[] propVals = getPropertyObject("IMAN_external_object_link").getModelObjectArrayValue();
        return propVals;
    }

    public ModelObject[] get_IMAN_Rendering()
        throws NotLoadedException
    {
        ModelObject[] propVals = getPropertyObject("IMAN_Rendering").getModelObjectArrayValue();
        return propVals;
    }

    public String get_pubr_object_id()
        throws NotLoadedException
    {
        String propVal = getPropertyObject("pubr_object_id").getStringValue();
        return propVal;
    }

    public String get_rev()
        throws NotLoadedException
    {
        String propVal = getPropertyObject("rev").getStringValue();
        return propVal;
    }

    public int get_keep_limit_prop()
        throws NotLoadedException
    {
        // Returned as a plain int; nothing here compares keep_limit_prop with highest_rev_prop or
        // with the length of revisions_prop, so no such rule is enforced in this class.
        int propVal = getPropertyObject("keep_limit_prop").getIntValue();
        return propVal;
    }

    public int get_highest_rev_prop()
        throws NotLoadedException
    {
        int propVal = getPropertyObject("highest_rev_prop").getIntValue();
        return propVal;
    }

    public ModelObject[] get_revisions_prop()
        throws NotLoadedException
    {
        ModelObject[] propVals = getPropertyObject("revisions_prop").getModelObjectArrayValue();
        return propVals;
    }

    public String get_rev_prop()
        throws NotLoadedException
    {
        String propVal = getPropertyObject("rev_prop").getStringValue();
        return propVal;
    }

    public String get_id_prop()
        throws NotLoadedException
    {
        String propVal = getPropertyObject("id_prop").getStringValue();
        return propVal;
    }

    public ModelObject[] get_fnd0FileAccessAuditLogs()
        throws NotLoadedException
    {
        ModelObject[] propVals = getPropertyObject("fnd0FileAccessAuditLogs").getModelObjectArrayValue();
        return propVals;
    }

    public ModelObject[] get_DgtSignatureByUserRelation()
        throws NotLoadedException
    {
        ModelObject[] propVals = getPropertyObject("DgtSignatureByUserRelation").getModelObjectArrayValue();
        return propVals;
    }

    public boolean get_fnd0IsCheckOutForSign()
        throws NotLoadedException
    {
        boolean propVal = getPropertyObject("fnd0IsCheckOutForSign").getBoolValue();
        return propVal;
    }

    public ModelObject[] get_Fnd0LogicalObjectTypeRel()
        throws NotLoadedException
    {
        // Property names differ in case (compare Fnd0LogicalObjectTypeRel with
        // fnd0IsCheckOutForSign), so each key is a literal copied exactly as written, not derived
        // from the method name.
        ModelObject[] propVals = getPropertyObject("Fnd0LogicalObjectTypeRel").getModelObjectArrayValue();
        return propVals;
    }

}
