/*
 * Reads the cost properties of a form object by name: three strings, a reference cast to BillRate,
 * and a list copied into a SchedulingFixedCost array. SchMgtCostFormStorage reads the same
 * property names on a POM_object subtype.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

public class SchMgtCostForm extends Form
{
    /**
     * Constructor.
     * @param type the type for this model object
     * @param uid the UID for the model object on the server
     */
    public SchMgtCostForm( Type type, String uid )
    {
        super( type, uid );
    }

    public String get_bill_code() throws NotLoadedException
    {
        return getPropertyObject( "bill_code" ).getStringValue();
    }

    public String get_bill_sub_code() throws NotLoadedException
    {
        return getPropertyObject( "bill_sub_code" ).getStringValue();
    }

    public String get_bill_type() throws NotLoadedException
    {
        return getPropertyObject( "bill_type" ).getStringValue();
    }

    public BillRate get_billrate_tag() throws NotLoadedException
    {
        return (BillRate) getPropertyObject( "billrate_tag" ).getModelObjectValue();
    }

    public SchedulingFixedCost[] get_fixed_cost_taglist() throws NotLoadedException
    {
        List list = getPropertyObject( "fixed_cost_taglist" ).getModelObjectListValue();
        // Copying into an exactly sized typed array means an empty list yields a zero-length
        // array, and an element of the wrong type raises ArrayStoreException.
        return (SchedulingFixedCost[]) list.toArray(new SchedulingFixedCost[list.size()]);
    }
}
