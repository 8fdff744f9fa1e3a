/*
 * Model class under Mfg0MEStudyMasterS whose single constructor forwards type and uid.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Mfg0MEShdStudyMasterS extends Mfg0MEStudyMasterS {
    public Mfg0MEShdStudyMasterS(Type type, String uid) {
        super(type, uid);
    }
}
