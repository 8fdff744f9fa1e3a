package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * CAD data root object
 */
public class AIERootObject extends POM_application_object
{
    /**
     * Returns an instance of the AIERootObject object.
     * 
     * @param type
     *            The type object associated with this POM_object.
     */
    public AIERootObject(Type type, String uid)
    {
        // Instances are reached through AIEConnectionFile.get_root. Each holds the target, child
        // datasets, revision, rules, effectivity date and override folder.
        super(type,uid);
    }

    /**
     * Get the "target_object" property
     * 
     * @return "target_object" property value
     */
    public ModelObject get_target_object() 
                        throws NotLoadedException
    {
        // target_object, item_revision and naming_rule are untyped ModelObject values, so callers
        // cast after checking.
        return getPropertyObject("target_object").getModelObjectValue();
    }


    /**
     * Get the "child_datasets" property
     * 
     * @return "child_datasets" property value
     */
    public ModelObject []get_child_datasets() 
                        throws NotLoadedException
    {
        // child_datasets is an untyped ModelObject[], and its elements are not checked to be
        // Dataset.
        return getPropertyObject("child_datasets").getModelObjectArrayValue();
    }


    /**
     * Get the "item_revision" property
     * 
     * @return "item_revision" property value
     */
    public ModelObject get_item_revision() 
                        throws NotLoadedException
    {
        return getPropertyObject("item_revision").getModelObjectValue();
    }


    /**
     * Get the "root_configured" property
     * 
     * @return "root_configured" property value
     */
    public boolean get_root_configured() 
                        throws NotLoadedException
    {
        return getPropertyObject("root_configured").getBoolValue();
    }


    /**
     * Get the "export_as_assembly" property
     * 
     * @return "export_as_assembly" property value
     */
    public boolean get_export_as_assembly() 
                        throws NotLoadedException
    {
        return getPropertyObject("export_as_assembly").getBoolValue();
    }


    /**
     * Get the "naming_rule" property
     * 
     * @return "naming_rule" property value
     */
    public ModelObject get_naming_rule() 
                        throws NotLoadedException
    {
        return getPropertyObject("naming_rule").getModelObjectValue();
    }


    /**
     * Get the "effectivity_date" property
     * 
     * @return "effectivity_date" property value
     */
    public Calendar get_effectivity_date() 
                        throws NotLoadedException
    {
        // effectivity_date is converted to Calendar through getCalendarValue.
        return getPropertyObject("effectivity_date").getCalendarValue();
    }


    /**
     * Get the "variant_rule" property
     * 
     * @return "variant_rule" property value
     */
    public VariantRule get_variant_rule() 
                        throws NotLoadedException
    {
        // variant_rule and revision_rule are cast. A stored object of another type throws
        // ClassCastException, and null is returned as null.
        return (VariantRule)getPropertyObject("variant_rule").getModelObjectValue();
    }


    /**
     * Get the "revision_rule" property
     * 
     * @return "revision_rule" property value
     */
    public RevisionRule get_revision_rule() 
                        throws NotLoadedException
    {
        return (RevisionRule)getPropertyObject("revision_rule").getModelObjectValue();
    }


    /**
     * Get the "override_folder" property
     * 
     * @return "override_folder" property value
     */
    public Folder get_override_folder() 
                        throws NotLoadedException
    {
        // override_folder must be a Folder, or the cast fails.
        return (Folder)getPropertyObject("override_folder").getModelObjectValue();
    }

}
