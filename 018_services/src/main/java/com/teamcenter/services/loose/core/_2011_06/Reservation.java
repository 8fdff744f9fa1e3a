package com.teamcenter.services.loose.core._2011_06;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
    This service provides operations to work with reservation object.
 
 **/
@XMLNamespace(value = "http://teamcenter.com/Schemas/Core/2011-06/Reservation")
public interface Reservation
{


     /**
      * verdict holds one boolean per checked object; it starts as an empty array and serviceData
      * starts null.
      */
     public static class OkToCheckoutResponse
    {
        public boolean[] verdict;
        public ServiceData serviceData;

        public OkToCheckoutResponse()
        {
            this.verdict = new boolean[0];
        }
    }

    /**
        This operation checks whether the specified objects may be checked out and returns a
         verdict for each of them. It does not perform the checkout itself.
     */
	@InputParam( names = {"objects"})
	OkToCheckoutResponse okToCheckout(ModelObject[] objects);
   
	
}
