/*
 * Picks the OperationDescriptor service implementation for a connection, covering the 2011-06 and
 * 2012-02 interfaces. A REST binding returns an OperationDescriptorRestBindingStub, and every
 * other binding raises IllegalArgumentException.
 */
package com.teamcenter.services.loose.core;

import com.teamcenter.services.loose.core._2011_06.OperationDescriptor;
import com.teamcenter.soa.client.Connection;

public abstract class OperationDescriptorService implements OperationDescriptor, com.teamcenter.services.loose.core._2012_02.OperationDescriptor  {

    public static OperationDescriptorService getService(Connection connection) {
        // The case-insensitive match lets "REST", "rest" or "Rest" all select the stub.
        if(connection.getBinding().equalsIgnoreCase("REST")) {
            return new OperationDescriptorRestBindingStub(connection);
        }
        else {
            throw new IllegalArgumentException("The " + connection.getBinding() + " binding is not supported.");
        }
    }
}
