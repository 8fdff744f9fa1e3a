/*
 * Reads a derived object's settings on top of POM_object: a dataset type reference, a der_required
 * flag, a defining_irdc string and a relation type.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class DerivedObj extends POM_object
{
    public DerivedObj(Type type, String uid)
    {
        super(type, uid);
    }

    public DatasetType get_der_dataset_type_name()
        throws NotLoadedException
    {
        // Returns the reference cast to DatasetType rather than a string; an object of another
        // class raises ClassCastException and null passes through.
        com.teamcenter.soa.client.model.strong.DatasetType propVal =
            (com.teamcenter.soa.client.model.strong.DatasetType) getPropertyObject("der_dataset_type_name").getModelObjectValue();
        return propVal;
    }

    public boolean get_der_required()
        throws NotLoadedException
    {
        boolean propVal = getPropertyObject("der_required").getBoolValue();
        return propVal;
    }

    public String get_defining_irdc()
        throws NotLoadedException
    {
        String propVal = getPropertyObject("defining_irdc").getStringValue();
        return propVal;
    }

    public ImanType get_item_revision_relation()
        throws NotLoadedException
    {
        // Narrowed to ImanType in the same way.
        com.teamcenter.soa.client.model.strong.ImanType propVal =
            (com.teamcenter.soa.client.model.strong.ImanType) getPropertyObject("item_revision_relation").getModelObjectValue();
        return propVal;
    }

}
