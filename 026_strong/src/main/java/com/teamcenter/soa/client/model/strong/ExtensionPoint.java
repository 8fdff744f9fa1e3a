/*
 * Reads an extension point's name, two boolean flags, an integer type code and its descriptors,
 * the last as a typed ExtensionDescriptor array built from a list property.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

public class ExtensionPoint extends BusinessRule
{
    /**
     * Constructor
     */
    public ExtensionPoint(Type type, String uid)
    {
        super(type, uid);
    }

    public String get_name() throws NotLoadedException
    {
        return getPropertyObject("name").getStringValue();
    }

    public boolean get_is_overrideable() throws NotLoadedException
    {
        return getPropertyObject("is_overrideable").getBoolValue();
    }

    public boolean get_single_extension_only() throws NotLoadedException
    {
        return getPropertyObject("single_extension_only").getBoolValue();
    }

    public int get_extpnt_type() throws NotLoadedException
    {
        return getPropertyObject("extpnt_type").getIntValue();
    }

    public ExtensionDescriptor[] get_ext_descriptors()
            throws NotLoadedException
    {
        // The list is copied into an array of exactly its size, so an empty list gives a
        // zero-length array; the cast is required because raw List.toArray is typed Object[], and
        // an element of another class throws ArrayStoreException.
        List listExt_descriptors = getPropertyObject("ext_descriptors")
                .getModelObjectListValue();
        return (ExtensionDescriptor[]) listExt_descriptors
                .toArray(new ExtensionDescriptor[listExt_descriptors.size()]);
    }
}
