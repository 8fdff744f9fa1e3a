package com.teamcenter.services.loose.core._2011_06;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.HashMap;
import java.util.Map;

/**
    This service provides operations to work with lovs.
 
 **/
@XMLNamespace(value = "http://teamcenter.com/Schemas/Core/2011-06/LOV")
public interface LOV
{


     /**
      * Pairs a property name with its LOV object; lov defaults to null, so a missing attachment is
      * a null rather than an absent entry.
      */
     public static class LOVAttachment
    {
        public String propName;
        public ModelObject lov;

        public LOVAttachment()
        {
            this.propName = "";
            this.lov = null;
        }
    }

     /**
      * objects and properties are separate arrays; both start empty.
      */
     public static class LOVAttachmentsInput
    {
        public ModelObject[] objects;
        public String[] properties;

        public LOVAttachmentsInput()
        {
            this.objects = new ModelObject[0];
            this.properties = new String[0];
        }
    }

     public static class LOVAttachmentsResponse
    {
        /**
         * Keyed by ModelObject, so lookups depend on how ModelObject defines equality and hash
         * code.
         */
        public Map< ModelObject, LOVAttachment[]> lovAttachments;
        public ServiceData serviceData;

        public LOVAttachmentsResponse()
        {
            this.lovAttachments = new HashMap< ModelObject, LOVAttachment[]> ();
        }
    }

    /**
        This operation accepts a list of objects and properties, and returns the LOV attachments for
         each of the properties on the given objects.
     */
	@InputParam( names = {"objectStructArray"})
	LOVAttachmentsResponse getLOVAttachments(LOVAttachmentsInput[] objectStructArray) throws ServiceException;
   
	
}
