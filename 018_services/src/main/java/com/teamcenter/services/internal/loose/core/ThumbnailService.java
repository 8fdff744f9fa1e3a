/*
 * Picks the Thumbnail implementation covering the 2009-10 and 2013-05 interfaces: getService
 * builds a new ThumbnailRestBindingStub when the Connection's binding is "REST" ignoring case,
 * otherwise throws IllegalArgumentException naming the binding.
 */
package com.teamcenter.services.internal.loose.core;

import com.teamcenter.services.internal.loose.core._2009_10.Thumbnail;
import com.teamcenter.soa.client.Connection;

public abstract class ThumbnailService implements Thumbnail, com.teamcenter.services.internal.loose.core._2013_05.Thumbnail {

    /**
     * @param connection - Reference to a valid Connection object
     */
    public static ThumbnailService getService(Connection connection) {
        String bindingStub = connection.getBinding();
        ThumbnailService stub = null;

        if (bindingStub.equalsIgnoreCase("REST"))
            stub = new ThumbnailRestBindingStub(connection);
        else
            throw new IllegalArgumentException("The " + bindingStub + " binding is not supported.");

        return stub;
    }
}
