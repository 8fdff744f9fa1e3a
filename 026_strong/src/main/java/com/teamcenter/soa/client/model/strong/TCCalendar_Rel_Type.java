package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Relation linking the workspace object to its base calendar.
 * 
 * 
 */

public class TCCalendar_Rel_Type extends ImanRelation {

    /**
     * Only a typed wrapper; all behaviour comes from ImanRelation.
     */
    public TCCalendar_Rel_Type(Type type, String uid) {
        super(type, uid);
    }

}
