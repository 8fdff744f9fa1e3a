/*
 * Declares the 2011-06 property descriptor contract: getAttachedPropDescs2 takes 2007-06
 * PropDescInfo inputs and returns, keyed by input type name, arrays of PropDescOutput2 entries,
 * each pairing a property name with its PropDesc.
 */
package com.teamcenter.services.loose.core._2011_06;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.HashMap;
import java.util.Map;

/**
    This data model contains the data structures required to retrieve underlying descriptor
     information about a business object&#039;s properties.
 
 **/
@XMLNamespace(value = "http://teamcenter.com/Schemas/Core/2011-06/PropDescriptor")
public interface PropDescriptor
{


     /**
      * The map starts empty and serviceData stays null until filled.
      */
     public static class AttachedPropDescsResponse
    {
        public Map< String, PropDescOutput2[]> inputTypeNameToPropDescOutput;
        public ServiceData serviceData;

        public AttachedPropDescsResponse()
        {
            this.inputTypeNameToPropDescOutput = new HashMap< String, PropDescOutput2[]> ();
        }
    }

     /**
      * The constructor sets only the string fields, lov and interdependentProps; every int field
      * starts at 0 and every boolean at false, so a new PropDesc reports, for example, isRequired
      * false and maxLength 0 until filled.
      */
     public static class PropDesc
    {
        public String propName;
        public String displayName;
        public String defaultValue;
        public int propValueType;
        public int propType;
        public boolean isDisplayable;
        public boolean isArray;
        public int maxNumElems;
        public ModelObject lov;
        public boolean isRequired;
        public boolean isEnabled;
        public boolean isModifiable;
        public int attachedSpecifier;
        public int maxLength;
        public int lovAttachmentsCategory;
        public String[] interdependentProps;

        public PropDesc()
        {
            this.propName = "";
            this.displayName = "";
            this.defaultValue = "";
            this.lov = null;
            this.interdependentProps = new String[0];
        }
    }

     /**
      * propertyDesc starts as a new PropDesc rather than null, so its fields can be read at their
      * defaults without a null check.
      */
     public static class PropDescOutput2
    {
        public String propName;
        public PropDesc propertyDesc;

        public PropDescOutput2()
        {
            this.propName = "";
            this.propertyDesc = new PropDesc();
        }
    }

    /**
        Returns a list of the attached property descriptors for each input, keyed by the input
         type name.
     */
	@InputParam( names = {"inputs"})
	AttachedPropDescsResponse getAttachedPropDescs2(com.teamcenter.services.loose.core._2007_06.PropDescriptor.PropDescInfo[] inputs) throws ServiceException;
   
	
}
