/*
 * Declares one deprecated operation that takes GetLogicalObjectInput entries, each holding root
 * objects and a type name. It returns GetLogicalObjectOutput entries with service data and two
 * response-wide classification maps. The descriptors sit two maps deep:
 * classificationAttributeDesc maps a string key to an AttrDescriptor, which maps again to
 * ClassAttrDescriptor. classificationObjectInfo maps to ClassAttributeInfo, whose
 * attributeValuesMap holds AttributeValues.
 */
package com.teamcenter.services.loose.core._2017_11;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.HashMap;
import java.util.Map;

@XMLNamespace("http://teamcenter.com/Schemas/Core/2017-11/LogicalObject")
public interface LogicalObject
{
    /**
     * The Deprecated annotation makes callers get a compiler warning, yet the method stays
     * declared and callable.
     */
    @InputParam(names={"loInputs"})
    @Deprecated
    public LogicalObject.GetLogicalObjectResponse getLogicalObjects(LogicalObject.GetLogicalObjectInput[] loInputs);

    public static class AttrDescriptor
    {
        public Map<String, LogicalObject.ClassAttrDescriptor> attributeDescMap = new HashMap<String, LogicalObject.ClassAttrDescriptor>();
    }

    public static class AttributeValue
    {
        public String attrValue = "";
        public String unit = "";
        public String locale = "";
    }

    public static class AttributeValues
    {
        /**
         * This primitive boolean is false unless set; values holds the AttributeValue entries,
         * each a value string with a unit and a locale.
         */
        public boolean isAttributeValid;
        public LogicalObject.AttributeValue[] values = new LogicalObject.AttributeValue[0];
    }

    public static class ClassAttrDescriptor
    {
        public String id = "";
        public String name = "";
        public String shortName = "";
        public String descripton = "";
        public String annotation = "";
        /**
         * The int fields arraySize, options, metricFormat and, below, nonMetricFormat default to 0
         * when unset.
         */
        public int arraySize;
        public int options;
        public int metricFormat;
        /**
         * Metric and non-metric settings come as parallel field sets: a format int followed by
         * unit, default, minimum and maximum strings.
         */
        public String metricUnit = "";
        public String metricDefaultValue = "";
        public String metricMinValue = "";
        public String metricMaxValue = "";
        public int nonMetricFormat;
        public String nonMetricUnit = "";
        public String nonMetricDefaultValue = "";
        public String nonMetricMinValue = "";
        public String nonMetricMaxValue = "";
        /**
         * Holds extra descriptor properties as name and string-array pairs, starting empty.
         */
        public LogicalObject.ExtendedProperties[] extendedProps = new LogicalObject.ExtendedProperties[0];
    }

    public static class ClassAttributeInfo
    {
        public String classId = "";
        public Map<String, LogicalObject.AttributeValues> attributeValuesMap = new HashMap<String, LogicalObject.AttributeValues>();
        public String unitBase = "";
        public ModelObject classifiedObject = null;
    }

    public static class ExtendedProperties
    {
        public String propertyName = "";
        public String[] propertyValue = new String[0];
    }

    public static class GetLogicalObjectInput
    {
        /**
         * An input with both fields left at their defaults carries no root objects and an empty
         * type name.
         */
        public ModelObject[] rootObjects = new ModelObject[0];
        public String loTypeName = "";
    }

    public static class GetLogicalObjectOutput
    {
        public LogicalObject.LogicalObjectOutput[] logicalObjects = new LogicalObject.LogicalObjectOutput[0];
    }

    public static class GetLogicalObjectResponse
    {
        public ServiceData serviceData;
        public LogicalObject.GetLogicalObjectOutput[] loOutputs = new LogicalObject.GetLogicalObjectOutput[0];
        public Map<String, LogicalObject.AttrDescriptor> classificationAttributeDesc = new HashMap<String, LogicalObject.AttrDescriptor>();
        public Map<String, LogicalObject.ClassAttributeInfo> classificationObjectInfo = new HashMap<String, LogicalObject.ClassAttributeInfo>();
    }

    public static class LogicalObjectOutput
    {
        public ModelObject root = null;
        public ModelObject[] logicalObjectInstances = new ModelObject[0];
        /**
         * Each entry pairs a member or root name with icoIDs strings; the array starts empty.
         */
        public LogicalObject.MemberClassificationObject[] memberClassificationObjects = new LogicalObject.MemberClassificationObject[0];
    }

    public static class MemberClassificationObject
    {
        public String memberOrRootName = "";
        public String[] icoIDs = new String[0];
    }
}
