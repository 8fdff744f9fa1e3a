package com.teamcenter.services.strong.core._2010_09;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;
import java.util.Calendar;

/**
 * Core data management operations of the 2010-09 release: setting properties by name and value list.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Core/2010-09/DataManagement")
public interface DataManagement
{
    /**
     * Sets property values on the objects.
     */
    @InputParam(names={"info", "options"})
    public SetPropertyResponse setProperties(PropInfo[] info, String[] options);

    /**
     * Property values for one object.
     */
    public static class PropInfo
    {
        public ModelObject object = null;
        public NameValueStruct1[] vecNameVal = new NameValueStruct1[0];
        /**
         * timestamp has no initializer, so it stays null unless set, unlike the two fields above
         * it.
         */
        public Calendar timestamp;
    }

    /**
     * Values of one property, as strings.
     */
    public static class NameValueStruct1
    {
        public String name = "";
        /**
         * Every value is a string, even when there is only one. The array starts empty.
         */
        public String[] values = new String[0];
    }

    /**
     * Reply of setProperties.
     */
    public static class SetPropertyResponse
    {
        /**
         * This reply names its field data, where the other replies use serviceData. It stays null
         * until set.
         */
        public ServiceData data;
    }
}
