/*
 * Structure map model type that adds no accessors to those of CAEItem.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class StructureMap extends CAEItem {

    public StructureMap( Type type , String uid) {
        super(type, uid);
    }
}
