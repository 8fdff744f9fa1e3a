/*
 * Declares bulk check-in, check-out and cancel-checkout operations under the 2014-06 Reservation
 * schema namespace, each acting on an array of objects and returning only ServiceData.
 */
package com.teamcenter.services.loose.core._2014_06;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace("http://teamcenter.com/Schemas/Core/2014-06/Reservation")
public interface Reservation
{
    @InputParam(names = {"objects"})
    public ServiceData bulkCancelCheckout(ModelObject[] objects);

    @InputParam(names = {"objects"})
    public ServiceData bulkCheckin(ModelObject[] objects);

    /**
     * comment, changeId and reservationType are single values passed alongside the whole objects
     * array, not one per object.
     */
    @InputParam(names = {"objects", "comment", "changeId", "reservationType"})
    public ServiceData bulkCheckout(ModelObject[] objects,
                                    java.lang.String comment,
                                    java.lang.String changeId,
                                    int reservationType);
}
