package com.teamcenter.services.loose.administration._2008_12;

import com.teamcenter.services.loose.administration._2007_06.Authorization.NameAuthorizationList;
import com.teamcenter.services.loose.administration._2007_06.Authorization.NameInfo;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * The date in this namespace matches the _2008_12 package. NameAuthorizationList and NameInfo are
 * imported from the _2007_06 Authorization rather than redeclared, so results from
 * checkAuthorization and checkAuthorizationAccess share one type. A change to those classes
 * affects both versions.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Administration/2008-12/Authorization")
/**This operation is used to check authorization in the In Basket, Organization and Security Services applications. 
 * This operation determines the set of licenses that the specified user (or a user with the specified group and role) 
 * has for the specified application. This determination consists of locating the specified user, with the 
 * specified group and role, in a group membership in the organization. From the group membership, the currently 
 * active status is determined. If this group membership is active then the subscription granted to the user's project 
 * is also determined. Then the rules granted to the group membership and to the project are determined. Then the rules 
 * granted to the user and group are determined. The union of the two sets of rules is determined and from these rules 
 * the licenses for the specified application are found. 
 * This operation supports the partial errors feature. 
 */
public interface Authorization{
	
	    /**
	     * This operation is similar to checkAuthorization(), with the following differences: 
	     * It checks the server awareness for the rules accessible to the input user,group and role. 
	     * It participates in ITK transactions. 
	     * It provides additional validation for inactive group member in the absence of an input role. 
	     */
	    @InputParam(names={"user","group","role","inputNames"})
	    NameAuthorizationList checkAuthorizationAccess(ModelObject user,ModelObject group, ModelObject role,
	    		NameInfo[] inputNames);
}
