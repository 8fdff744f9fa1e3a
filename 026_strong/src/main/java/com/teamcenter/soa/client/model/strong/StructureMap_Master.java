/*
 * Structure map master model type, adding nothing to CAE_Master.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class StructureMap_Master extends CAE_Master {

    public StructureMap_Master( Type type , String uid) {
        super(type, uid);
    }
}
