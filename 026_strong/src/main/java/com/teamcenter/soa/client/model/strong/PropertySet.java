package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Class PropertySet
 * A named set of property clauses.
 *
 */
public class PropertySet extends POM_object
{
    /**
     * Holds a name, a description, a scope and a list of clauses.
     */
    public PropertySet(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * The name of the property set
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public String get_name() throws NotLoadedException
    {
        return getPropertyObject("name").getStringValue(); //$NON-NLS-1$
    }

    /**
     * A description of the property set
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public String get_description() throws NotLoadedException
    {
        return getPropertyObject("description").getStringValue(); //$NON-NLS-1$
    }

    /**
     * The scope of the property set's application to objects
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public int get_scope() throws NotLoadedException
    {
        // The scope is a raw int, and its meaning is not decoded in this class.
        return getPropertyObject("scope").getIntValue(); //$NON-NLS-1$
    }

    /**
     * The list of clauses.
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public String[] get_clauses() throws NotLoadedException
    {
        // Each clause is a string, and their order is kept as the server returned it.
        return getPropertyObject("clauses").getStringArrayValue(); //$NON-NLS-1$
    }

}
