/*
 * Typed POM_object subclass with no own accessors; CadAttrMappingDefPartGRM extends it.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class CadAttrMappingDefPart extends POM_object {
    public CadAttrMappingDefPart(Type type, String sUid) {
        super(type, sUid);
    }
}
