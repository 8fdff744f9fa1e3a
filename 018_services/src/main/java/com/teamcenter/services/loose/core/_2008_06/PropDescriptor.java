/*
 * Declares getCreateDesc, which takes business-object type names and returns one CreateDesc per
 * result, together with service data, and may throw ServiceException. A CreateDesc lists PropDesc
 * entries for a type, plus secondary descriptions in SecCreateDesc form that nest recursively.
 */
package com.teamcenter.services.loose.core._2008_06;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace("http://teamcenter.com/Schemas/Core/2008-06/PropDescriptor")
public interface PropDescriptor
{
    public static class CreateDesc
    {
        public String businessObjectTypeName = "";

        /**
         * Maps String keys to SecCreateDesc arrays, which hold the same kind of map, so
         * descriptions form a tree of any depth.
         */
        public java.util.Map<java.lang.String, SecCreateDesc[]> secondaryCreateDescs = new java.util.HashMap<java.lang.String, SecCreateDesc[]>();

        public PropDesc[] propDescs = new PropDesc[0];

    }

    public static class PropDesc
    {
        public String propName = "";

        public ModelObject lov = null;

        public String[] interdependentProps = new String[0];

        public String[] namingPatterns = new String[0];

        /**
         * attachedSpecifier, propValueType and propType are ints with no named values here; like
         * maxLength and maxNumElems, they are 0 unless set.
         */
        public int attachedSpecifier;

        public boolean isDisplayable;

        public int propValueType;

        public int propType;

        public boolean isEnabled;

        public boolean isArray;

        public int maxLength;

        public int maxNumElems;

        public boolean isModifiable;

        public String displayName = "";

        public boolean isRequired;

        public String defaultValue = "";

    }

    public static class SecCreateDesc
    {
        /**
         * Same map type as CreateDesc.secondaryCreateDescs, which makes this class recursive.
         * isRequired and isArray are false unless set.
         */
        public java.util.Map<java.lang.String, SecCreateDesc[]> secondaryCreateDescs = new java.util.HashMap<java.lang.String, SecCreateDesc[]>();

        public PropDesc[] propDescs = new PropDesc[0];

        public String businessObjectTypeName = "";

        public boolean isRequired;

        public boolean isArray;

        public String compoundingCtxt = "";

    }

    public static class CreateDescResponse
    {
        /**
         * Named srvData here and null until set.
         */
        public ServiceData srvData;

        public CreateDesc[] createDescs = new CreateDesc[0];

    }

    @InputParam(names =
    { "businessObjectTypeNames"
    }
    )
    public CreateDescResponse getCreateDesc(String[] businessObjectTypeNames)
            throws ServiceException;

}
