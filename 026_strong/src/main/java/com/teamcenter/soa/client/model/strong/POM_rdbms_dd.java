/*
 * Shared base for POM_column and POM_index, adding two values: a mapped flag, and the dbms as a
 * string, which POM_imc by contrast reads as an int.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
* POM RDBMS data definition base class.
*/
public class POM_rdbms_dd extends POM_object
{
    public POM_rdbms_dd(Type type, String uid)
    {
        super(type, uid);
    }

    public String get_dbms() throws NotLoadedException
    {
        return getPropertyObject("dbms").getStringValue();
    }
    public boolean get_mapped() throws NotLoadedException
    {
        return getPropertyObject("mapped").getBoolValue();
    }
}
