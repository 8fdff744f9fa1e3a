/*
 * Declares resetUserPassword, which sends a user id, old password and new password and returns a
 * boolean. The method may throw ServiceException.
 */
package com.teamcenter.services.internal.loose.administration._2015_10;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace("http://teamcenter.com/Schemas/Internal/Administration/2015-10/UserManagement")
public interface UserManagement 
{
    /**
     * The three labels are listed in the same order as the method parameters they name.
     */
    @InputParam(names = { "userid", "oldpassword", "newpassword" })
    boolean resetUserPassword(String userid, 
            String oldpassword, String newpassword) throws ServiceException; 
}
