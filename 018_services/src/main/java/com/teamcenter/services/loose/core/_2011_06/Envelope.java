package com.teamcenter.services.loose.core._2011_06;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
    This service provides operations to manage envelope objects.
 
 **/
@XMLNamespace(value = "http://teamcenter.com/Schemas/Core/2011-06/Envelope")
public interface Envelope
{



    /**
        This operation sends and deletes the specified envelope objects.
     */
	@InputParam( names = {"envelopes"})
	ServiceData sendAndDeleteEnvelopes(ModelObject[] envelopes);
   
	
}
