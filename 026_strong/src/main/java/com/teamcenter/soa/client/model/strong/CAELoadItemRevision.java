package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Strong class for business object CAELoadItemRevision
 *
 */
public class CAELoadItemRevision extends ItemRevision
{
    /**
     * Constructor for the strong class CAELoadItemRevision
     *
     * @param type Teamcenter Business Object Type
     * @param uid Unique identifier for this ModelObject
     */
    public CAELoadItemRevision(final Type type, final String uid)
    {
        // This shares its five properties with CAEBCItemRevision, though the two classes are not
        // related by inheritance.
        super(type, uid);
    }

    /**
     * Get the property for vault_mode of CAELoadItemRevision
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_vault_mode() throws NotLoadedException
    {
        // The lookup is by exact name; an unloaded property throws NotLoadedException and does not
        // return null.
        return getPropertyObject("vault_mode").getStringValue();
    }

    /**
     * Get the property for eint_form_type of CAELoadItemRevision
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_eint_form_type() throws NotLoadedException
    {
        return getPropertyObject("eint_form_type").getStringValue();
    }

    /**
     * Get the property for criteria_names of CAELoadItemRevision
     * 
     * @return String[]
     * @throws NotLoadedException
     */
    public String[] get_criteria_names() throws NotLoadedException
    {
        // Names and values arrive as two separate arrays; nothing here checks their lengths or
        // pairs them by index.
        return getPropertyObject("criteria_names").getStringArrayValue();
    }

    /**
     * Get the property for criteria_values of CAELoadItemRevision
     * 
     * @return String[]
     * @throws NotLoadedException
     */
    public String[] get_criteria_values() throws NotLoadedException
    {
        return getPropertyObject("criteria_values").getStringArrayValue();
    }

    /**
     * Get the property for link_path of CAELoadItemRevision
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_link_path() throws NotLoadedException
    {
        return getPropertyObject("link_path").getStringValue();
    }

}
