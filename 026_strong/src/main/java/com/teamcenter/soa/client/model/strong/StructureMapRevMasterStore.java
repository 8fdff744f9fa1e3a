/*
 * Revision master-store model type for structure maps that extends CAERevMasterStore with two
 * getters: domain read as a String, and last_validation_date converted to a Calendar by
 * getCalendarValue.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

public class StructureMapRevMasterStore extends CAERevMasterStore {

    public StructureMapRevMasterStore( Type type , String uid) {
        super(type, uid);
    }
    
    public String get_domain() throws NotLoadedException
    {
        return getPropertyObject("domain").getStringValue();
    }
    
    public Calendar get_last_validation_date() throws NotLoadedException
    {
        return getPropertyObject("last_validation_date").getCalendarValue();
    }
}
