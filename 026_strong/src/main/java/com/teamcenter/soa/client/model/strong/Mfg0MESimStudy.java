/*
 * Typed model class under Mfg0MEStudy that adds two date readers, each looking up its property by
 * name through getPropertyObject and returning the Calendar that Property holds. Neither getter
 * catches anything, so NotLoadedException reaches the caller, and the inherited
 * get_Mfg0StudyContextRel remains available.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Property;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class Mfg0MESimStudy extends Mfg0MEStudy {
    public Mfg0MESimStudy(Type type, String uid) {
        super(type, uid);
    }

    public java.util.Calendar get_Mfg0last_sync_date() throws NotLoadedException {
        Property property = getPropertyObject("Mfg0last_sync_date");
        return property.getCalendarValue();
    }

    public java.util.Calendar get_Mfg0last_publish_date() throws NotLoadedException {
        Property property = getPropertyObject("Mfg0last_publish_date");
        return property.getCalendarValue();
    }
}
