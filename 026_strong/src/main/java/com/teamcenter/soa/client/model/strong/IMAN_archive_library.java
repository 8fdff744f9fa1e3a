/*
 * ImanRelation subtype with no members of its own; it only forwards Type and uid.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class IMAN_archive_library extends ImanRelation {

    public IMAN_archive_library(Type condition, String uid) {
        super(condition, uid);
    }
}
