/*
 * Typed POM_object subclass declaring nothing extra; the constructor forwards type and sUid to the
 * superclass.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class CPThemeBoardRevMasterS extends POM_object {
    public CPThemeBoardRevMasterS(Type type, String sUid) {
        super(type, sUid);
    }
}
