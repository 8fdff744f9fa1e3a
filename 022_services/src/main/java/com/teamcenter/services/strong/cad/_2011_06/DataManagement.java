/*
 * Declares a deprecated, parameterless call that returns every attribute mapping as an array of
 * AttrMappingInfo together with ServiceData. Each AttrMappingInfo pairs a CadAttrMappingDefinition
 * reference with a PropDescriptor describing one property. The call is declared to throw
 * ServiceException.
 */
package com.teamcenter.services.strong.cad._2011_06;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.CadAttrMappingDefinition;
import com.teamcenter.soa.client.model.strong.ListOfValues;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace("http://teamcenter.com/Schemas/Cad/2011-06/DataManagement")
public interface DataManagement {
   /**
    * names is an empty list because the method takes no parameters.
    */
   @InputParam(
      names = {}
   )
   @Deprecated
   DataManagement.GetAllAttrMappingsResponse getAllAttrMappings2() throws ServiceException;

   public static class AttrMappingInfo {
      public CadAttrMappingDefinition cadAttrMappingDefinition;
      public DataManagement.PropDescriptor propDesc;

      /**
       * cadAttrMappingDefinition starts null, while propDesc gets a new PropDescriptor, so the
       * descriptor is present even when the definition is absent.
       */
      public AttrMappingInfo() {
         this.cadAttrMappingDefinition = null;
         this.propDesc = new DataManagement.PropDescriptor();
      }
   }

   /**
    * The constructor sets only the three strings to "", lov to null and interdependentProps to an
    * empty array. The int fields keep 0 and the booleans keep false until assigned.
    */
   public static class PropDescriptor {
      public String propName;
      public String displayName;
      public String defaultValue;
      public int propValueType;
      public int propType;
      public boolean isDisplayable;
      public boolean isArray;
      public ListOfValues lov;
      public boolean isRequired;
      public boolean isEnabled;
      public boolean isModifiable;
      public int attachedSpecifier;
      public int maxLength;
      public int lovAttachmentsCategory;
      public String[] interdependentProps;

      public PropDescriptor() {
         this.propName = "";
         this.displayName = "";
         this.defaultValue = "";
         this.lov = null;
         this.interdependentProps = new String[0];
      }
   }

   public static class GetAllAttrMappingsResponse {
      public DataManagement.AttrMappingInfo[] attrMappingInfos;
      public ServiceData serviceData;

      /**
       * attrMappingInfos starts as an empty array and serviceData starts as null.
       */
      public GetAllAttrMappingsResponse() {
         this.attrMappingInfos = new DataManagement.AttrMappingInfo[0];
      }
   }
}
