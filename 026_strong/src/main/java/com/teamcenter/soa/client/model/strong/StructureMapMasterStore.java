/*
 * Structure map master-store model type, adding nothing to CAEMasterStore.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class StructureMapMasterStore extends CAEMasterStore {

    public StructureMapMasterStore( Type type , String uid) {
        super(type, uid);
    }
}
