/*
 * Typed model class extending Form; it adds no members and only forwards type and sUid.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class CNRForm extends Form {
    public CNRForm(Type type, String sUid) {
        super(type, sUid);
    }
}
