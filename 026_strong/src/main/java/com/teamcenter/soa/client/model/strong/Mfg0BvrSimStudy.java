package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * This class represents model object and its properties for business object <b>Mfg0BvrSimStudy</b>.
 *
 */
public class Mfg0BvrSimStudy extends Mfg0BvrStudy
{
    /**
     * Represents object Mfg0BvrSimStudy.
     *
     * @param type - The type of the object to be created.
     * @param uid - The uid of the object to be created.
     */
    public Mfg0BvrSimStudy(Type type, String uid)
    {
        // Inherits from Mfg0BvrStudy and adds a single string property.
        super(type, uid);
    }

    /**
     * Returns the value of property <b>mfg0rule_mode</b>.
     */
    public String get_mfg0rule_mode() throws NotLoadedException
    {
        // The property name begins with lowercase mfg0, and the lookup matches that exact
        // spelling.
        return getPropertyObject("mfg0rule_mode").getStringValue();
    }
}
