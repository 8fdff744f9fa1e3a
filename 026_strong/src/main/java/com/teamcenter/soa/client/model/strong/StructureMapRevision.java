/*
 * Structure map revision type extending CAEItemRevision with two getters, each fetched by key on
 * every call: the schema version as one String and the rule names as a String array.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class StructureMapRevision extends CAEItemRevision {

    public StructureMapRevision( Type type , String uid) {
        super(type, uid);
    }
    
    public String get_sm_schema_version() throws NotLoadedException
    {
        return getPropertyObject("sm_schema_version").getStringValue();
    }
    
    public String[] get_sm_rule_names() throws NotLoadedException
    {
        return getPropertyObject("sm_rule_names").getStringArrayValue();
    }
}
