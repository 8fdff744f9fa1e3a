package com.teamcenter.services.strong.core._2007_01;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.Form;
import com.teamcenter.soa.client.model.strong.Item;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;
import java.util.HashMap;
import java.util.Map;

/**
 * Core data management operations of the 2007-01 release: setting properties, forms, item creation information.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Core/2007-01/DataManagement")
public interface DataManagement
{
    /**
     * Sets property values, given as strings, on the objects.
     */
    @InputParam(names={"objects", "attributes"})
    public ServiceData setProperties(ModelObject[] objects, Map<String,VecStruct> attributes);

    /**
     * Creates forms, or updates the given ones.
     */
    @InputParam(names={"info"})
    public CreateOrUpdateFormsResponse createOrUpdateForms(FormInfo[] info);

    /**
     * Gets the forms and rules that go with creating an item of the type.
     */
    @InputParam(names={"typeName", "parentItem"})
    public GetItemCreationRelatedInfoResponse getItemCreationRelatedInfo(String typeName, Item parentItem);

    /**
     * Reloads the objects from the server.
     */
    @InputParam(names={"objects"})
    public ServiceData refreshObjects(ModelObject[] objects);

    /**
     * Values of one property, as strings.
     */
    public static class VecStruct
    {
        /**
         * A single value is passed as a one-element array. The array starts empty, not null.
         */
        public String[] stringVec = new String[0];
    }

    /**
     * One form to create or update.
     */
    public static class FormInfo
    {
        public String clientId = "";
        public Form formObject = null;
        public ModelObject parentObject = null;
        public String relationName = "";
        /**
         * saveDB is a primitive boolean with no initializer, so it is false unless set.
         */
        public boolean saveDB;
        public String name = "";
        public String description = "";
        public String formType = "";
        /**
         * Each attribute name maps to an array of string values. The map starts empty, not null.
         */
        public Map<String,String[]> attributesMap = new HashMap<String,String[]>();
    }

    /**
     * One created or updated form.
     */
    public static class CreateFormsOutput
    {
        /**
         * clientId pairs this output with the FormInfo entry that had the same clientId.
         */
        public String clientId = "";
        public Form form = null;
    }

    /**
     * Reply of createOrUpdateForms.
     */
    public static class CreateOrUpdateFormsResponse
    {
        public ServiceData serviceData;
        /**
         * This reply names its array outputs, where the other replies use output. The array starts
         * empty.
         */
        public CreateFormsOutput[] outputs = new CreateFormsOutput[0];
    }

    /**
     * A form type created with the item.
     */
    public static class FormAttributesInfo
    {
        public String formType = "";
    }

    /**
     * Reply of getItemCreationRelatedInfo.
     */
    public static class GetItemCreationRelatedInfoResponse
    {
        public ServiceData serviceData;
        public FormAttributesInfo[] formAttrs = new FormAttributesInfo[0];
        /**
         * revTypeName starts as an empty string and serviceData starts null, until the reply sets
         * them.
         */
        public String revTypeName = "";
    }

    /**
     * Preference of getItemFromAttribute; the default asks for no related objects.
     */
    public static class GetItemFromIdPref
    {
    }
}
