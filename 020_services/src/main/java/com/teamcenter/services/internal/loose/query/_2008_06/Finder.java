package com.teamcenter.services.internal.loose.query._2008_06;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * The namespace ties this interface to the 2008-06 Finder schema; the parser presumably uses it
 * when mapping requests and responses.
 */
@SuppressWarnings("nls")
@XMLNamespace("http://teamcenter.com/Schemas/Internal/Query/2008-06/Finder")
public interface Finder
{
    /**
     * This method takes a class name and attribute values as search criteria and returns the matched objects.
     *
     * @param input
     *            is the collection of parameters to construct search criteria.
     * @return is ServiceData and FindObjectsResponse, which contains ModelObjects which satisfy this search criteria.
     */
    @InputParam(names = { "input" })
    FindObjectsResponse findObjectsByClassAndAttributes( FindObjectsInput input );

    /**
     * Use this class as an input to setup the find objects search criteria.
     */
    class FindObjectsAttrAndValues
    {
        /** attrName is the name of the property which will be used in searching criteria. */
        public String attrName;

        /** values is an array of values of the property. */
        public String[] values;

        /**
         * The defaults are empty rather than null, so a freshly built instance can be serialized
         * without null fields.
         */
        public FindObjectsAttrAndValues()
        {
            attrName = "";
            values = new String[0];
        }
    }

    /**
     * Use this object to construct various input, which could be a collection of property names and values
     * pair.
     */
    class FindObjectsInput
    {
        /** className is the name of the class of the objects to find */
        public String className;
        /** clientId is returned back so that the client can match the correct findObject response */
        public String clientId;
        /** outputAttributeNames is an array of property names to be returned in the response */
        public String[] outputAttributeNames;
        /** attrAndValues is an array of property names and values */
        public FindObjectsAttrAndValues[] attrAndValues;

        /**
         * All fields start empty. A caller that sets only className sends no attribute filters and
         * asks for no output attributes.
         */
        public FindObjectsInput()
        {
            className = "";
            clientId = "";
            outputAttributeNames = new String[0];
            attrAndValues = new FindObjectsAttrAndValues[0];
        }
    }

    /**
     * The response of <code>findObjectsByClassAndAttributes</code> holds the matched ModelObjects and the associated
     * ServiceData.
     */
    class FindObjectsResponse
    {
        /** The ModelObject of the found objects. */
        public ModelObject[] result;

        /** The ServiceData of the call. */
        public ServiceData serviceData;

        /** Array of attributes and values. */
        public FindObjectsAttrAndValues[] attrAndValues;

        /**
         * result and attrAndValues start as empty arrays so an empty response can be iterated
         * without null checks. serviceData has no default and stays null until it is filled in.
         */
        public FindObjectsResponse()
        {
            result = new ModelObject[0];
            attrAndValues = new FindObjectsAttrAndValues[0];
        }
    }
}
