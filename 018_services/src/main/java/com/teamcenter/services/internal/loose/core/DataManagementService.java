/*
 * Picks the data-management client implementation for a connection from its binding name; the
 * abstract class itself only gathers the versioned DataManagement interfaces that the REST stub
 * implements.
 */
package com.teamcenter.services.internal.loose.core;

import com.teamcenter.services.internal.loose.core._2007_01.DataManagement;
import com.teamcenter.soa.client.Connection;

/**
 * This service contains various operations relating to business objects.
 */
public abstract class DataManagementService implements
        DataManagement,
        com.teamcenter.services.internal.loose.core._2007_09.DataManagement,
        com.teamcenter.services.internal.loose.core._2008_06.DataManagement,
        com.teamcenter.services.internal.loose.core._2010_04.DataManagement,
        com.teamcenter.services.internal.loose.core._2010_09.DataManagement,
        com.teamcenter.services.internal.loose.core._2012_02.DataManagement,
        com.teamcenter.services.internal.loose.core._2012_10.DataManagement,
        com.teamcenter.services.internal.loose.core._2016_10.DataManagement,
        com.teamcenter.services.internal.loose.core._2017_11.DataManagement {

    /**
     * Create the service for the connection based on the transport type.
     */
    public static DataManagementService getService(Connection connection) {
        DataManagementService service = null;
        String transType = connection.getBinding();
        // The binding is compared case-insensitively, so "REST", "rest" and "Rest" all select the
        // REST stub.
        if (transType.equalsIgnoreCase("REST")) {
            // A new stub is built on every call; nothing is kept between calls.
            service = new DataManagementRestBindingStub(connection);
        } else {
            // Any other binding name is rejected, with the name in the message.
            throw new IllegalArgumentException("The " + transType + " binding is not supported.");
        }
        return service;
    }
}
