package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * This class represents the ApprSearchCriteria BusinessObject on the Teamcenter server and
 * provides convenience methods for accessing its properties.
 */
public class ApprSearchCriteria extends POM_object
{
    /**
     * Create an apprsearchcriteria object of the specified type with the specified unique id.
     */
    public ApprSearchCriteria(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * Gets the value of the type property.
     * @return the type property
     * @throws NotLoadedException
     */
    public String get_type() throws NotLoadedException
    {
        // The property name is "type", separate from the Type object passed to the constructor.
        return getPropertyObject("type").getStringValue();
    }

    /**
     * Gets the value of the fnd0_tso_flag property.
     * @return the fnd0_tso_flag property
     * @throws NotLoadedException
     */
    public boolean get_fnd0_tso_flag() throws NotLoadedException
    {
        // Throws NotLoadedException when fnd0_tso_flag was not loaded.
        return getPropertyObject("fnd0_tso_flag").getBoolValue();
    }

    /**
     * Gets the value of the fnd0RootType property.
     * @return the fnd0RootType property
     * @throws NotLoadedException
     */
    public String get_fnd0RootType() throws NotLoadedException
    {
        return getPropertyObject("fnd0RootType").getStringValue();
    }

    /**
     * Gets the value of the fnd0TraversalKey property.
     * @return the fnd0TraversalKey property
     * @throws NotLoadedException
     */
    public String get_fnd0TraversalKey() throws NotLoadedException
    {
        // fnd0TraversalKey is returned as an opaque string.
        return getPropertyObject("fnd0TraversalKey").getStringValue();
    }

    /**
     * Gets the value of the fnd0ReturnType property.
     * @return the fnd0ReturnType property
     * @throws NotLoadedException
     */
    public String get_fnd0ReturnType() throws NotLoadedException
    {
        return getPropertyObject("fnd0ReturnType").getStringValue();
    }

}
