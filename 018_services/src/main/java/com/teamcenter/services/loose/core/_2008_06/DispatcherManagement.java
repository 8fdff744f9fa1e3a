/*
 * Declares createDispatcherRequest, which takes CreateDispatcherRequestArgs entries, returns the
 * created request objects with service data, and may throw ServiceException. Each entry names a
 * provider and a service, lists primary and secondary objects, and adds key-value and file
 * arguments.
 */
package com.teamcenter.services.loose.core._2008_06;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace("http://teamcenter.com/Schemas/Core/2008-06/DispatcherManagement")
public interface DispatcherManagement
{
    public static class CreateDispatcherRequestArgs
    {
        public String providerName = "";

        public String serviceName = "";

        public ModelObject[] primaryObjects = new ModelObject[0];

        public ModelObject[] secondaryObjects = new ModelObject[0];

        /**
         * priority and interval are ints that are 0 unless set, while startTime and endTime are
         * plain strings.
         */
        public int priority;

        public String startTime = "";

        public String endTime = "";

        public int interval;

        public KeyValueArguments[] keyValueArgs = new KeyValueArguments[0];

        public DataFiles[] dataFiles = new DataFiles[0];

        public String type = "";

    }

    public static class CreateDispatcherRequestResponse
    {
        /**
         * Named svcData here, not serviceData as in most other responses; it is null until set.
         */
        public ServiceData svcData;

        public ModelObject[] requestsCreated = new ModelObject[0];

    }

    public static class DataFiles
    {
        public String key = "";

        public ModelObject file = null;

    }

    public static class KeyValueArguments
    {
        public String key = "";

        public String value = "";

    }

    @InputParam(names = { "inputs" })
    public CreateDispatcherRequestResponse createDispatcherRequest(
            CreateDispatcherRequestArgs[] inputs) throws ServiceException;

}
