/*
 * Chooses the implementation of both incremental-change interface versions for a connection: a
 * REST binding yields a new stub, and any other binding is rejected with IllegalArgumentException.
 */
package com.teamcenter.services.strong.structuremanagement;

import com.teamcenter.soa.client.Connection;

public abstract class IncrementalChangeService implements com.teamcenter.services.strong.structuremanagement._2012_02.IncrementalChange, com.teamcenter.services.strong.structuremanagement._2013_05.IncrementalChange {

    public static IncrementalChangeService getService(Connection connection) {
        // The match ignores case, so "rest" or "Rest" is accepted; each call builds a new stub
        // instead of reusing one.
        if (connection.getBinding().equalsIgnoreCase("REST")) {
            return new com.teamcenter.services.strong.structuremanagement.IncrementalChangeRestBindingStub(connection);
        }

        throw new IllegalArgumentException("The " + connection.getBinding() + " binding is not supported.");
    }
}
