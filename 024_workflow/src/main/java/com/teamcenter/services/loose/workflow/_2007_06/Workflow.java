/*
 * Declares the request and response types for setting release status. A caller fills
 * ReleaseStatusInput records, each pairing a list of objects with the status operations to apply
 * to them, and setReleaseStatus returns its outcome wrapped in a ServiceData.
 */
package com.teamcenter.services.loose.workflow._2007_06;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace("http://teamcenter.com/Schemas/Workflow/2007-06/Workflow")
public interface Workflow
{
    public static class ReleaseStatusOption
    {
        public String newReleaseStatusTypeName = "";
        public String operation = "";
        public String existingreleaseStatusTypeName = "";
    }

    public static class ReleaseStatusInput
    {
        /**
         * Both arrays start empty rather than null, so an untouched input sends no operations and
         * no objects.
         */
        public ReleaseStatusOption[] operations = new ReleaseStatusOption[0];
        public ModelObject[] objects = new ModelObject[0];
    }

    public static class SetReleaseStatusResponse
    {
        /**
         * Left null until the response is filled.
         */
        public ServiceData serviceData;
    }

    @InputParam(names =
    {"input"})
    public SetReleaseStatusResponse setReleaseStatus(ReleaseStatusInput[] input)
            throws ServiceException;
}
