/*
 * Picks the LogicalObject service implementation for a connection. A REST binding gets a
 * LogicalObjectRestBindingStub, and any other binding is rejected with an
 * IllegalArgumentException.
 */
package com.teamcenter.services.loose.core;

import com.teamcenter.services.loose.core._2017_11.LogicalObject;
import com.teamcenter.soa.client.Connection;

public abstract class LogicalObjectService implements LogicalObject, com.teamcenter.services.loose.core._2018_06.LogicalObject {

    public static LogicalObjectService getService(Connection connection) {
        // The comparison ignores case, so "rest" or "Rest" also select the stub.
        if(connection.getBinding().equalsIgnoreCase("REST")) {
            return new LogicalObjectRestBindingStub(connection);
        }
        else {
            throw new IllegalArgumentException("The " + connection.getBinding() + " binding is not supported.");
        }
    }
}
