/*
 * Typed client model class that inherits all its behavior from RuntimeBusinessObject unchanged.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * TCXML
 * 
 * 
 */

public class TCMPlmXml extends RuntimeBusinessObject {

    public TCMPlmXml(Type type, String uid) {
        super(type, uid);
    }

}
