/*
 * Declares transferCheckout, which takes model objects and a user given as a ModelObject and
 * returns only ServiceData.
 */
package com.teamcenter.services.loose.core._2008_06;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace("http://teamcenter.com/Schemas/Core/2008-06/Reservation")
public interface Reservation
{
    @InputParam(names =
    { "objects", "userId"
    }
    )
    public ServiceData transferCheckout(ModelObject[] objects, ModelObject userId);
}
