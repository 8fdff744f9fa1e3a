/*
 * Declares deleteUser, which takes an array of DeleteUsersInput and returns ServiceData or throws
 * ServiceException. Each input names a user and the new owning user and group as strings, plus a
 * deleteObjects flag.
 */
package com.teamcenter.services.loose.administration._2016_03;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace("http://teamcenter.com/Schemas/Administration/2016-03/UserManagement")
public interface UserManagement
{
    @InputParam(names = {"userInput"})
    ServiceData deleteUser( DeleteUsersInput[] userInput )
    throws ServiceException;

    /**
     * With no explicit constructor, the three strings start empty and deleteObjects false.
     */
    public static class DeleteUsersInput
    {
        public String userId = "";
        public String newOwningUser = "";
        public String newOwningGroup = "";
        public boolean deleteObjects;

    }
}
