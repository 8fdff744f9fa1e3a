/*
 * ComponentRelation subtype that adds no members; its constructor only forwards Type and uid.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class IMAN_StructureContent extends ComponentRelation {

    public IMAN_StructureContent(Type condition, String uid) {
        super(condition, uid);
    }
}
