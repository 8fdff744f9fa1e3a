/*
 * Base typed view for dynamic lists of values, shared by several subclasses here. It adds getters
 * for the query and filter settings and for a value and a description, each read by property name.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class Fnd0ListOfValuesDynamic extends ListOfValues
{
    public Fnd0ListOfValuesDynamic(final Type type, final String uid)
    {
        super(type, uid);
    }

    /**
     * Query clause and filter attributes are multi-valued and come back as String arrays; the
     * other three getters return single strings.
     */
    public String[] get_fnd0query_clause() throws NotLoadedException
    {
        return getPropertyObject("fnd0query_clause").getStringArrayValue();
    }

    public String[] get_fnd0filter_attributes() throws NotLoadedException
    {
        return getPropertyObject("fnd0filter_attributes").getStringArrayValue();
    }

    public String get_fnd0lov_value() throws NotLoadedException
    {
        return getPropertyObject("fnd0lov_value").getStringValue();
    }

    public String get_fnd0lov_desc() throws NotLoadedException
    {
        return getPropertyObject("fnd0lov_desc").getStringValue();
    }

    public String get_fnd0query_type() throws NotLoadedException
    {
        return getPropertyObject("fnd0query_type").getStringValue();
    }

}
