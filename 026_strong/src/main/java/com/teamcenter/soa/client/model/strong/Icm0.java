/*
 * POM_object subtype with just a constructor forwarding Type and uid.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Icm0 extends POM_object {

    public Icm0(Type condition, String uid) {
        super(condition, uid);
    }

}
