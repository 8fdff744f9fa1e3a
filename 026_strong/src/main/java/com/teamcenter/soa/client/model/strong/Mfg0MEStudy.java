/*
 * Typed model class under Item with one reader that fetches the Mfg0StudyContextRel Property by
 * name and returns its model-object array. Mfg0MEShdStudy and Mfg0MESimStudy extend this class and
 * so inherit the reader; NotLoadedException reaches callers uncaught.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Property;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class Mfg0MEStudy extends Item {
    public Mfg0MEStudy(Type type, String uid) {
        super(type, uid);
    }

    public ModelObject[] get_Mfg0StudyContextRel() throws NotLoadedException {
        Property property = getPropertyObject("Mfg0StudyContextRel");
        return property.getModelObjectArrayValue();
    }
}
