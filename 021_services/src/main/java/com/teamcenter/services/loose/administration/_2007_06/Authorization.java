package com.teamcenter.services.loose.administration._2007_06;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * The date in this namespace matches the _2007_06 package.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Administration/2007-06/Authorization")
/**
 *             Role Based Access Control. 
 *             This operation is used to check authorization in the lifecycle visualization,In Basket, 
 *             Organization and Security Services applications. This operation determines the set of licenses 
 *             that the specified user, group, role combination has for the specified application. 
 *             This determination consists of locating the specified user, with the specified group and role, 
 *             in a group membership in the organization. From the group membership, the currently active 
 *             status is determined. If this group membership is active then the subscription granted to the 
 *             user's project is also determined. Then the rules granted to the group membership and to the 
 *             project are determined. Then the rules granted to the user and group are determined. The 
 *             union of the two sets of rules is determined and from these rules the licenses for the 
 *             specified application are found. This operation supports the partial errors feature. 
 *             
 */
public interface Authorization{


    /**
     * verdict defaults to false, so an unfilled entry reads as not authorized.
     */
    public static class NameAuthorizationResponse 
    {
        public NameAuthorizationResponse()
        {
            name = "";
            ruleDomain = "";
        }
        public String name;
        public String ruleDomain;
        public boolean verdict;
    }

    public static class NameAuthorizationList
    {
        public NameAuthorizationList()
        {
            output = new NameAuthorizationResponse[0];
        }
        public NameAuthorizationResponse[] output;
        /**
         * Service data is named partialErrors here rather than serviceData, and the constructor
         * leaves it null.
         */
        public ServiceData partialErrors;
        
    }

    /**
     * NameAuthorizationResponse repeats name and ruleDomain next to verdict, so each result can be
     * matched to its input.
     */
    public static class NameInfo
    {
        public NameInfo()
        {
            name = "";
            ruleDomain = "";
        }
        public String name;
        public String ruleDomain;        
    }
    
    /**
     * The 2008_12 Authorization adds a role argument and reuses NameInfo and
     * NameAuthorizationList.
     */
    @Deprecated
    @InputParam(names={"user","group","inputNames"})
    NameAuthorizationList checkAuthorization(ModelObject user, ModelObject group, NameInfo[] inputNames);        
}
