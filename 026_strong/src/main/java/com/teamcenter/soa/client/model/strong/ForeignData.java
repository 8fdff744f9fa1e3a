package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
 * Holds key values and key attribute objects for externally linked data, read from loaded
 * properties.
 */
public class ForeignData extends POM_object
{
    /**
     * @param type
     *        The type; input value, do not update.
     * @param uid
     *        The uid; input value, do not update.
     */
    public ForeignData(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * @return the array value for the get_eint_keyvalues property
     * 
     * @throws NotLoadedException
     */
    public String[] get_eint_keyvalues() throws NotLoadedException
    {
        // The string keys come back as an array; this class does not check their length against
        // the attribute array.
        return getPropertyObject("eint_keyvalues").getStringArrayValue();
    }

    /**
     * @return the array value for the get_eint_keyattrs property
     * 
     * @throws NotLoadedException
     */
    public ExternalAttribute[] get_eint_keyattrs() throws NotLoadedException
    {
        // Read as a list and copied so callers get a typed ExternalAttribute array.
        final List<ModelObject> internalValue = getPropertyObject("eint_keyattrs")
                .getModelObjectListValue();

        // Throws ArrayStoreException if any element is not an ExternalAttribute; an empty property
        // yields an empty array.
        return internalValue.toArray(new ExternalAttribute[internalValue.size()]);
    }
}
