/*
 * Revision master type for structure maps, with the same domain and last_validation_date getters
 * as StructureMapRevMasterStore but extending CAERevision_Master, so the two sets are kept
 * separately.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

public class StructureMapRevision_Master extends CAERevision_Master {

    public StructureMapRevision_Master( Type type , String uid) {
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
