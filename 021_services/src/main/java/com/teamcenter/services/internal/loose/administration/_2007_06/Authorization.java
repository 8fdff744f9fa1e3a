package com.teamcenter.services.internal.loose.administration._2007_06;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/** 
 * This service can be used to creation of granting of new access names, revokes existing access names,  and returns the list of current access names. 
 */
@XMLNamespace("http://teamcenter.com/Schemas/Internal/Administration/2007-06/Authorization")
public interface Authorization
{
    /**
     * Returns a list of access names that are currently accessible to the given input objects.
     *@return response containing the list of current access names accessible by the given objects
     * @param accessorObjects :  The input object must be of type 'USGroup, 'USUser', or 'TCVolume'.
     *           ruleDomain             : The rule domain name that you want to be checked.  For example, 'override', 'endItem', 'design', 'manufacture', 'sourceCompany', 'hierarchy', among others.
     *                                   A client should maintain and refer to the site's symbolic rule domains if they want to programmatically check for access names.
     * This operation requires 'View' privilege for the specified rule domain.
     */
    @InputParam(names={"inputAccessors"})
    public AccessorAccessibleNamesList getAuthorization(AccessorInfo[] accessorObjects);

    /**
     * Reconciles the set of access names that are valid for the given objects that match the given ruledomain names.
     *
     * The reconcile algorithm will add valid access names or remove invalid access names until the result matches
     * the values of input of the existing objects defined in the authorization system.
     * This is an example of reconcile performed if input names are "green, blue, red, yellow, green".
     * -- before:  blue, red, yellow
     *    -- after:  green, blue, red, yellow
     *
     * The inputs must be of type USAccessName and that objects must exist.
     *@return response containing the partial errors that occurred with this operation.
     * @param authorizationInfos:  The authorization that you want to reconcile.
     * The AuthorizationInfo's included in the input must be unique for each AuthorizationInfo in the list.
     * The pair of accessorObjects + ruleDomain must be unique for each AuthorizationInfo in the list.
     * The AuthorizationInfo for accessor tag can be of type 'USGroup or of type 'USUser or of type 'TCVolume'
     * The ruleDomain needs to exist.
     * All names need to be of the type 'USAccessName'
     * This service requires 'Set Permission' privilege to perform the operation.
     */
    @InputParam(names={"inputAuthorization"})
    public ServiceData setAuthorization(AuthorizationInfo[] authorizationInfos);

    /** 
     * Inner class for structure containing the authorization of a single accessor with list of AccessNames. 
     */
    public static class AccessorInfo
    {
      /**
       * The default is null, so a caller must set an accessor before sending.
       */
      public ModelObject accessorTag = null; // USUser, USGroup or TCVolume
      /**
       * The default is the empty string, not null, so an unset domain is still sent as a value.
       */
      public String ruleDomain = ""; // The ruleDomain name of the names you want.
    }

    /** 
     * Inner class for structure containing the list of AccessNames of a single accessor. 
     */
    public static class AuthorizationInfo
    {
      /**
       * The default is null; the documentation expects each accessorTag and ruleDomain pair to be
       * unique across the input array.
       */
      public ModelObject accessorTag = null; // USUser, USGroup or TCVolume
      public String ruleDomain = ""; 
      /**
       * The default empty array stands for no names. The reconcile example shows that duplicate
       * names such as a repeated "green" collapse to one.
       */
      public String[] names = new String[0];  // List of names as USAccessName objects, or string names.
    }

    /** 
     * Inner class for structure containing the accessor and the list of AccessNames. 
     */
    public static class AccessorAccessibleNamesResponse
    {
      public ModelObject accessorTag = null; // USUser, USGroup or TCVolume
      public String ruleDomain = ""; // The ruleDomain name of the names you want.
      /**
       * This defaults to an empty array, so an accessor with no matching names yields a
       * length-zero array, not null.
       */
      public String[] accessibleNames = new String[0];  // any names that match the ruleDomain
    }

    /** 
     * Inner class for a structure containing an array of 'AccessorAccessibleNamesResponse' objects.
     */
    public static class AccessorAccessibleNamesList
    {
        /**
         * The output defaults to an empty array; partialErrors has no default and stays null until
         * it is filled.
         */
        public AccessorAccessibleNamesResponse[] output = new AccessorAccessibleNamesResponse[0];
        /**
         * Errors for individual accessors are reported here instead of failing the whole call.
         */
        public ServiceData partialErrors;
    }
}
