package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Strong class for business object CAEBCItemRevision
 *
 */
public class CAEBCItemRevision extends ItemRevision
{
    /**
     * Constructor for the strong class CAEBCItemRevision
     *
     * @param type Teamcenter Business Object Type
     * @param uid Unique identifier for this ModelObject
     */
    public CAEBCItemRevision(final Type type, final String uid)
    {
        // Only the type and UID reach the superclass; no property value is set here, so every
        // getter below reads whatever was loaded for this UID later.
        super(type, uid);
    }

    /**
     * Get the property for vault_mode of CAEBCItemRevision
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_vault_mode() throws NotLoadedException
    {
        // The literal must match the server property name exactly; a property not loaded on this
        // object makes the lookup throw NotLoadedException.
        return getPropertyObject("vault_mode").getStringValue();
    }

    /**
     * Get the property for eint_form_type of CAEBCItemRevision
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_eint_form_type() throws NotLoadedException
    {
        return getPropertyObject("eint_form_type").getStringValue();
    }

    /**
     * Get the property for criteria_names of CAEBCItemRevision
     * 
     * @return String[]
     * @throws NotLoadedException
     */
    public String[] get_criteria_names() throws NotLoadedException
    {
        // Names and values arrive as two separate arrays; nothing here checks that their lengths
        // match or pairs them by index.
        return getPropertyObject("criteria_names").getStringArrayValue();
    }

    /**
     * Get the property for criteria_values of CAEBCItemRevision
     * 
     * @return String[]
     * @throws NotLoadedException
     */
    public String[] get_criteria_values() throws NotLoadedException
    {
        return getPropertyObject("criteria_values").getStringArrayValue();
    }

    /**
     * Get the property for link_path of CAEBCItemRevision
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_link_path() throws NotLoadedException
    {
        return getPropertyObject("link_path").getStringValue();
    }

}
