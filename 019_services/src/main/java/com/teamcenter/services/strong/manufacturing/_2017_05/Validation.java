/*
 * Declares a validation query that takes a callback type string and returns the registered
 * callbacks, each as a record of type, library, name and function name, along with ServiceData.
 */
package com.teamcenter.services.strong.manufacturing._2017_05;

import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace(value="http://teamcenter.com/Schemas/Manufacturing/2017-05/Validation")
public interface Validation
{
    @InputParam(names={"callbackType"})
    public RegisteredCallbackObjectsResponse getAllRegisteredCallbacks(String callbackType);

    public static class RegisteredCallbackObjectsResponse
    {
        /**
         * Empty by default, so a response with no callbacks holds an empty array.
         */
        public Validation.RegisteredCallbackParam[] parameters = new Validation.RegisteredCallbackParam[0];
        public ServiceData serviceData;
    }

    public static class RegisteredCallbackParam
    {
        public String type = "";
        public String library = "";
        public String name = "";
        public String functionName = "";
    }
}
