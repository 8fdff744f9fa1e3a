package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * This class represents the AppearanceConfigContext BusinessObject on the Teamcenter server and
 * provides convenience methods for accessing its properties.
 */
public class AppearanceConfigContext extends POM_object
{
    /**
     * Create an appearanceconfigcontext object of the specified type with the specified unique id.
     */
    public AppearanceConfigContext(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * Gets the value of the config_mode property.
     * @return the config_mode property
     * @throws NotLoadedException
     */
    public int get_config_mode() throws NotLoadedException
    {
        // config_mode is returned as a raw int; this class defines no meaning for its values.
        return getPropertyObject("config_mode").getIntValue();
    }

    /**
     * Gets the value of the has_precise property.
     * @return the has_precise property
     * @throws NotLoadedException
     */
    public boolean get_has_precise() throws NotLoadedException
    {
        // Throws NotLoadedException if has_precise was not loaded.
        return getPropertyObject("has_precise").getBoolValue();
    }

    /**
     * Gets the value of the revision_rule property.
     * @return the revision_rule property
     * @throws NotLoadedException
     */
    public RevisionRule get_revision_rule() throws NotLoadedException
    {
        // The cast assumes the reference is a RevisionRule or null.
        return (RevisionRule)(getPropertyObject("revision_rule").getModelObjectValue());
    }

}
