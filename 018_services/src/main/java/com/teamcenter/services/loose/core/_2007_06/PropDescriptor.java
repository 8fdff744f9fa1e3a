/*
 * Declares one property-descriptor lookup that mirrors the list-of-values lookup in shape. Each
 * PropDescInfo names a type and properties, and the response maps a String key to PropDescOutput
 * entries that pair a property name with a full PropDesc. The method declares the checked
 * ServiceException, which callers must handle.
 */
package com.teamcenter.services.loose.core._2007_06;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.HashMap;
import java.util.Map;

@XMLNamespace("http://teamcenter.com/Schemas/Core/2007-06/PropDescriptor")
public interface PropDescriptor
{
    @Deprecated
    @InputParam(names={"inputs"})
    public AttachedPropDescsResponse getAttachedPropDescs(
                                       PropDescInfo[] inputs) throws ServiceException;

    /**
     * A flat holder for one property's descriptor: propValueType, propType and attachedSpecifier
     * are plain ints defaulting to 0, and lov stays null unless it is set.
     */
    public static class PropDesc
    {
        public String propName = "";
        public String displayName = "";
        public String defaultValue = "";
        public int propValueType = 0;
        public int propType = 0;
        public boolean isDisplayable = false;
        public boolean isArray = false;
        public int maxNumElems = 0;
        public ModelObject lov = null;
        public boolean isRequired = false;
        public boolean isEnabled = false;
        public boolean isModifiable = false;
        public int attachedSpecifier = 0;
        public int maxLength = 0;
        public String[] interdependentProps = new String[0];
    }

    public static class PropDescOutput
    {
        public String propName = "";
        /**
         * propertyDesc starts as a fresh PropDesc rather than null, so reading its fields on a
         * default-built output never throws.
         */
        public PropDesc propertyDesc = new PropDesc();
    }

    public static class PropDescInfo
    {
        public String typeName = "";
        public String[] propNames = new String[0];
    }

    public static class AttachedPropDescsResponse
    {
        public Map<String,PropDescOutput[]> inputTypeNameToPropDescOutput =
            new HashMap<String,PropDescOutput[]>();
        public ServiceData serviceData;
    }
}
