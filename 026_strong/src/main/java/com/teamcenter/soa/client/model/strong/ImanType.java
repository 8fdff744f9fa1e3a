/*
 * Gives typed read access to a type object's properties: its names, class, description, abstract
 * flag and category, its parent and child type links, and its related property and folder lists.
 * Each getter passes a fixed key to getPropertyObject and converts the result with the matching
 * accessor. List-valued properties come back as untyped ModelObject arrays, while parent_type is
 * cast to POM_object.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 *
 * Model object represents a type object for a business object.
 * 
 */

public class ImanType extends POM_object
{
    public ImanType(Type objectType, String obj_uid)
    {
        super(objectType, obj_uid);
    }

    public String get_type_name() throws NotLoadedException
    {
        return getPropertyObject("type_name").getStringValue();
    }

    public String get_type_class() throws NotLoadedException
    {
        return getPropertyObject("type_class").getStringValue();
    }

    /**
     * parent_type yields one object cast to POM_object, whereas get_parent_types below returns an
     * untyped array from a different property.
     */
    public POM_object get_parent_type() throws NotLoadedException
    {
        return (POM_object) getPropertyObject("parent_type").getModelObjectValue();
    }

    public boolean get_isAbstract() throws NotLoadedException
    {
        return getPropertyObject("isAbstract").getBoolValue();
    }

    /**
     * category is returned as the raw int, without interpretation.
     */
    public int get_category() throws NotLoadedException
    {
        return getPropertyObject("category").getIntValue();
    }

    public String get_artifactName() throws NotLoadedException
    {
        return getPropertyObject("artifactName").getStringValue();
    }

    public String get_description() throws NotLoadedException
    {
        return getPropertyObject("description").getStringValue();
    }

    public ModelObject[] get_pseudo_folders() throws NotLoadedException
    {
        return getPropertyObject("pseudo_folders").getModelObjectArrayValue();
    }

    public ModelObject[] get_parent_types() throws NotLoadedException
    {
        return getPropertyObject("parent_types").getModelObjectArrayValue();
    }

    /**
     * child_types_count is its own int lookup, not computed from the length of get_child_types, so
     * the two values are not checked against each other here.
     */
    public int get_child_types_count() throws NotLoadedException
    {
        return getPropertyObject("child_types_count").getIntValue();
    }

    public ModelObject[] get_child_types() throws NotLoadedException
    {
        return getPropertyObject("child_types").getModelObjectArrayValue();
    }

    public ModelObject[] get_related_properties() throws NotLoadedException
    {
        return getPropertyObject("related_properties").getModelObjectArrayValue();
    }

    public ModelObject[] get_child_types_same_class() throws NotLoadedException
    {
        return getPropertyObject("child_types_same_class").getModelObjectArrayValue();
    }

    public ModelObject[] get_default_child_properties() throws NotLoadedException
    {
        return getPropertyObject("default_child_properties").getModelObjectArrayValue();
    }

    /**
     * The only int array in this class, read with getIntArrayValue.
     */
    public int[] get_project_debug() throws NotLoadedException
    {
        return getPropertyObject("project_debug").getIntArrayValue();
    }

    /**
     * subtypes and child_types are read from different properties, so they may differ; neither is
     * derived from the other here.
     */
    public ModelObject[] get_subtypes_same_class() throws NotLoadedException
    {
        return getPropertyObject("subtypes_same_class").getModelObjectArrayValue();
    }

    public ModelObject[] get_subtypes() throws NotLoadedException
    {
        return getPropertyObject("subtypes").getModelObjectArrayValue();
    }

    public ModelObject[] get_child_primary_types() throws NotLoadedException
    {
        return getPropertyObject("child_primary_types").getModelObjectArrayValue();
    }

    /**
     * Returned as a plain ModelObject, with no cast.
     */
    public ModelObject get_gdetypedef() throws NotLoadedException
    {
        return getPropertyObject("gdetypedef").getModelObjectValue();
    }

    public String get_fnd0InternalName() throws NotLoadedException
    {
        return getPropertyObject("fnd0InternalName").getStringValue();
    }

}
