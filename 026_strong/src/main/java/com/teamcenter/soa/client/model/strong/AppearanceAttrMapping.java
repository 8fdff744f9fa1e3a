package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
 * This class represents the AppearanceAttrMapping BusinessObject on the Teamcenter server and
 * provides convenience methods for accessing its properties.
 */
public class AppearanceAttrMapping extends POM_object
{
    /**
     * Create an appearanceattrmapping object of the specified type with the specified unique id.
     */
    public AppearanceAttrMapping(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * Gets the value of the external property.
     * @return the external property
     * @throws NotLoadedException
     */
    public boolean get_external() throws NotLoadedException
    {
        return getPropertyObject("external").getBoolValue();
    }

    /**
     * Gets the value of the mapped_attrs property.
     * @return the mapped_attrs property
     * @throws NotLoadedException
     */
    public AppearanceAttrDefinition[] get_mapped_attrs() throws NotLoadedException
    {
        // The list is copied into a typed array; each element must be an AppearanceAttrDefinition,
        // or toArray throws ArrayStoreException.
        List<ModelObject> __mapped_attrs = (getPropertyObject("mapped_attrs").getModelObjectListValue());
        // Sizing the array to the list means an empty list gives a zero-length array, not null.
        return __mapped_attrs.toArray(new AppearanceAttrDefinition[__mapped_attrs.size()]);
    }

    /**
     * Gets the value of the occ_note_types property.
     * @return the occ_note_types property
     * @throws NotLoadedException
     */
    public NoteType[] get_occ_note_types() throws NotLoadedException
    {
        // Every element must be a NoteType, or toArray throws ArrayStoreException.
        List<ModelObject> __occ_note_types = (getPropertyObject("occ_note_types").getModelObjectListValue());
        return __occ_note_types.toArray(new NoteType[__occ_note_types.size()]);
    }

}
