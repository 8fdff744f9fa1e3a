/*
 * Provides one abstract entry point that gathers the dated Session interfaces, plus a factory that
 * picks the implementation from the connection's binding; only the REST binding is supported.
 */
package com.teamcenter.services.loose.core;

import com.teamcenter.services.loose.core._2006_03.Session;
import com.teamcenter.soa.client.Connection;

/**
 * Implementing every dated Session interface lets callers reach operations from any of these
 * versions through one object.
 */
public abstract class SessionService
        implements Session,
                com.teamcenter.services.loose.core._2007_01.Session,
                com.teamcenter.services.loose.core._2007_06.Session,
                com.teamcenter.services.loose.core._2007_12.Session,
                com.teamcenter.services.loose.core._2008_03.Session,
                com.teamcenter.services.loose.core._2008_06.Session,
                com.teamcenter.services.loose.core._2009_04.Session,
                com.teamcenter.services.loose.core._2010_04.Session,
                com.teamcenter.services.loose.core._2011_06.Session,
                com.teamcenter.services.loose.core._2012_02.Session,
                com.teamcenter.services.loose.core._2015_10.Session,
                com.teamcenter.services.loose.core._2019_06.Session {

    /**
     * The binding name is compared case-insensitively, so rest or Rest also returns the REST stub;
     * any other binding throws IllegalArgumentException naming it.
     */
    public static SessionService getService(Connection connection) {
        if (connection.getBinding().equalsIgnoreCase("REST")) {
            return new SessionRestBindingStub(connection);
        } else {
            throw new IllegalArgumentException("The " + connection.getBinding()
                    + " binding is not supported.");
        }
    }
}
