package com.teamcenter.services.internal.loose.administration._2009_10;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.Map;

/** 
 * This service provide operation to set and get the LDAP unique attributes such as
 * userName, department, middleName, emailAddress, channelName, userID, password, etc. from all the eligible USUser.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Internal/Administration/2009-10/PersonManagement")
public interface PersonManagement
{
    /**
     * Sets the information fields for the given array of USUsers. This service needs 'Set Personal Properties' privilege.
     *@return status of the operation
     * @param personObject:Array of 'USUser' to be modified.
     * @param attributes:Map of name-value pairs corresponding to the 'USUser' object.
     */
    @InputParam(names={"personObject","attributes"})
    public ServiceData setStringProperties(ModelObject[] personObject,Map<String,String> attributes);

    /**
     * Returns the information fields for the given array of USUsers.
     *@return response containing the information fields for the given USUser and partial error data.
     * @param personObjects:Array of 'USUser' to be used.
     * @param attributes:Array of attribute names from 'USUser_ext'.
     */
    @InputParam(names={"personObjects","attributes"})
    public GetPersonPropertiesResponse getStringProperties(ModelObject[] personObjects,String[] attributes);

    /** 
     * Inner class for holding person related properties.
     */
    public static class PropertyValuesData
    {
        /**
         * One value per requested attribute name, presumably in the same order as the request's
         * attributes array.
         */
        public String[] propValues = new String[0];
    }  

    /** 
     * Inner class for holding response.
     */
    public static class GetPersonPropertiesResponse
    {
        /**
         * Partial errors for users that could not be read are reported here; the field stays null
         * until it is filled.
         */
        public ServiceData serviceData;
        /**
         * The documentation gives one entry per input person object. The default is an empty
         * array.
         */
        public PropertyValuesData[] personData = new PropertyValuesData[0];
    }
}
