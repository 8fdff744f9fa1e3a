/*
 * Extends Form with typed reads of part attributes. Eight of them are strings and the weight is a
 * double. Each getter looks up a loaded property by its literal name, and its field names match
 * those read by UGPartAttrStorage.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

@SuppressWarnings("unused")
public class UGPartAttr extends Form {
    public UGPartAttr(Type type, String uid)
    {
        super(type, uid);
    }
    /** Part title*/
    public String get_title() throws NotLoadedException
    {
        return getPropertyObject("title").getStringValue();
    }
    /** Creator*/
    public String get_creator() throws NotLoadedException
    {
        return getPropertyObject("creator").getStringValue();
    }
    /** Part type*/
    public String get_part_type() throws NotLoadedException
    {
        return getPropertyObject("part_type").getStringValue();
    }
    /** Part Number*/
    public String get_part_no() throws NotLoadedException
    {
        return getPropertyObject("part_no").getStringValue();
    }
    /** Model*/
    public String get_model() throws NotLoadedException
    {
        return getPropertyObject("model").getStringValue();
    }
    /** Material of the part*/
    public String get_material() throws NotLoadedException
    {
        return getPropertyObject("material").getStringValue();
    }
    /** Assembly number*/
    public String get_assemb_no() throws NotLoadedException
    {
        return getPropertyObject("assemb_no").getStringValue();
    }
    /** Weight of the part*/
    public double get_weight() throws NotLoadedException
    {
        // The weight is returned as a primitive double, so the result carries no unit, and an
        // unset value cannot be told apart from a number.
        return getPropertyObject("weight").getDoubleValue();
    }
    /** Task Number*/
    public String get_task_no() throws NotLoadedException
    {
        return getPropertyObject("task_no").getStringValue();
    }
}
