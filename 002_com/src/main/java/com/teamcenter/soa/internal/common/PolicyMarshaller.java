package com.teamcenter.soa.internal.common;

import com.teamcenter.schemas.core._2007_01.session.SetObjectPropertyPolicyInput;
import com.teamcenter.schemas.core._2008_06.session.SetObjectPropertyPolicyOutput;
import com.teamcenter.schemas.core._2011_06.session.UpdateObjectPropertyPolicyInput;
import com.teamcenter.schemas.core._2012_02.session.SetPolicyResponse;
import com.teamcenter.schemas.soa._2006_03.base.Modifiers;
import com.teamcenter.schemas.soa._2006_03.base.ObjectFactory;
import com.teamcenter.schemas.soa.objectpropertypolicy.ObjectType;
import com.teamcenter.schemas.soa.objectpropertypolicy.Property;
import com.teamcenter.soa.common.ObjectPropertyPolicy;
import com.teamcenter.soa.common.PolicyProperty;
import com.teamcenter.soa.common.PolicyType;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Converts object property policies between the local POJO classes and the schema wire classes. It
 * also parses policy XML files and pulls policy data out of the calls to the policy services.
 */
public class PolicyMarshaller implements Serializable
{     
    private static ObjectFactory base_Factory                 = new ObjectFactory();
    private static com.teamcenter.schemas.soa.objectpropertypolicy.ObjectFactory policy_Factory
                                                              = new com.teamcenter.schemas.soa.objectpropertypolicy.ObjectFactory();

    // Constants below are used to parse property policy from file input.
    private static final String                                  PROPERTY                    = "Property";
    private static final String                                  TEXT                        = "#text";
    private static final String                                  COMMENT                     = "#comment";

    // Service names of the different Policy services.
    private static final String                                  SESSION_0701_SERVICE        = "Core-2007-01-Session";
    private static final String                                  SESSION_0806_SERVICE        = "Core-2008-06-Session";
    private static final String                                  SESSION_1106_SERVICE        = "Core-2011-06-Session";
    private static final String                                  SESSION_1202_SERVICE        = "Core-2012-02-Session";

    // Operation names of the policy services
    public static final String                                   SET_POLICY_METHOD           = SESSION_0701_SERVICE
                                                                                                     + ".setObjectPropertyPolicy";
    public static final String                                   SET_POLICY2_METHOD          = SESSION_0806_SERVICE
                                                                                                     + ".setObjectPropertyPolicy";
    public static final String                                   SET_POLICY3_METHOD          = SESSION_1202_SERVICE
                                                                                                     + ".setObjectPropertyPolicy";
    public static final String                                   UPDATE_POLICY_METHOD        = SESSION_1106_SERVICE
                                                                                                     + ".updateObjectPropertyPolicy";
    /**
     * Keyed by "<service>.<operation>". Each value is a static extractor that takes (input,
     * return) and returns a PolicyData.
     */
    private static final Map<String, Method>                     POLICY_SERVICE_REQUESTS     = new HashMap<String, Method>();
    static
    {
        // Map POJO operations to the methods to parse Request and Result object of POJO
        try
        {
            // The extractors are looked up by name string, so renaming one of them drops its
            // entry. The lookup exception is swallowed, so later puts are skipped too and
            // extractPolicyData returns null for those operations.
            Class<?> clazz = PolicyMarshaller.class;
            // Must match the (Object, Object) signature of every extract* method, or
            // getDeclaredMethod throws.
            Class<?>[] params = new Class<?>[]
            { Object.class, Object.class };

            POLICY_SERVICE_REQUESTS.put(SET_POLICY_METHOD, clazz.getDeclaredMethod("extractFromSetObjectPropertyPolicy", params));
            POLICY_SERVICE_REQUESTS.put(SET_POLICY2_METHOD, clazz.getDeclaredMethod("extractFromSetObjectPropertyPolicy2", params));
            POLICY_SERVICE_REQUESTS.put(SET_POLICY3_METHOD, clazz.getDeclaredMethod("extractFromSetObjectPropertyPolicy3", params));
            POLICY_SERVICE_REQUESTS.put(UPDATE_POLICY_METHOD, clazz.getDeclaredMethod("extractFromUpdateObjectPropertyPolicy", params));

        }
        catch (Exception e)
        {
        }
    }

    /**
     * Class for holding the policy data extracted from the different SetObjectPropertyPolicy and
     * UpdateObjectPropertyPolicy services.
     */
    public static class PolicyData
    {
        public String               mPolicyId     = null;
        public ObjectPropertyPolicy mPolicy       = null;
        public Boolean              mUseRefCount  = null;

        public List<PolicyType>     mAddTypes     = null;
        public List<PolicyType>     mRemoveTypes  = null;
    }

    /**
     * Convert schema PolicyProperty to local POJO object.
     *
     * @param prop schema object
     * @return local POJO object
     */
    public static PolicyProperty toLocal(com.teamcenter.schemas.soa._2006_03.base.PolicyProperty prop)
    {
        // Boolean.parseBoolean yields true only for "true" in any case; any other text, or null,
        // becomes false.
        PolicyProperty lprop = new PolicyProperty(prop.getName());
        List<Modifiers> modifiers = prop.getModifiers();

        for (Modifiers modifier : modifiers)
        {
            lprop.setModifier(modifier.getName(), Boolean.parseBoolean(modifier.getValue()));
        }

        return lprop;
    }

    /**
     * Convert schema PolicyType to local POJO object.
     *
     * @param type schema object
     * @return local POJO object
     */
    public static PolicyType toLocal(com.teamcenter.schemas.soa._2006_03.base.PolicyType type)
    {
        PolicyType ltype = new PolicyType(type.getName());
        List<Modifiers> modifiers = type.getModifiers();

        for (Modifiers modifier : modifiers)
        {
            ltype.setModifier(modifier.getName(), Boolean.parseBoolean(modifier.getValue()));
        }

        List<com.teamcenter.schemas.soa._2006_03.base.PolicyProperty> props = type.getProperties();

        for (com.teamcenter.schemas.soa._2006_03.base.PolicyProperty prop : props)
        {
            ltype.addProperty(toLocal(prop));
        }

        return ltype;
    }

    /**
     * Convert schema ObjectPropertyPolicy to local POJO object.
     *
     * @param pol schema object
     * @return local POJO object
     */
    public static ObjectPropertyPolicy toLocal(com.teamcenter.schemas.soa._2006_03.base.ObjectPropertyPolicy pol)
    {
        ObjectPropertyPolicy lpol = new ObjectPropertyPolicy();
        List<Modifiers> modifiers = pol.getModifiers();

        // The result is unused; the modifiers list read above is the one that gets copied.
        pol.getModifiers();

        for (Modifiers modifier : modifiers)
        {
            lpol.setModifier(modifier.getName(), Boolean.parseBoolean(modifier.getValue()));
        }

        List<com.teamcenter.schemas.soa._2006_03.base.PolicyType> types = pol.getTypes();

        for (com.teamcenter.schemas.soa._2006_03.base.PolicyType type : types)
        {
            lpol.addType(toLocal(type));
        }

        return lpol;
    }

    /**
     * Convert POJO PolicyProperty to schema object.
     *
     * @param prop POJO object
     * @return schema object
     */
    public static com.teamcenter.schemas.soa._2006_03.base.PolicyProperty toWire(PolicyProperty prop)
    {
        com.teamcenter.schemas.soa._2006_03.base.PolicyProperty wprop = base_Factory.createPolicyProperty();

        wprop.setName(prop.getName());
        // This list is filled in place and never set back, so it must be the wire object's own
        // list. The same holds for the types and properties lists below.
        List<Modifiers> modifiers = wprop.getModifiers();
        List<String> names = prop.getModifierNames();

        for (String name : names)
        {
            Modifiers modifier = base_Factory.createModifiers();

            modifier.setName(name);
            // Written as "true" or "false" so that toLocal reads the same value back through
            // parseBoolean.
            modifier.setValue(String.valueOf(prop.getBooleanModifier(name)));
            modifiers.add(modifier);
        }

        return wprop;
    }

    /**
     * Convert POJO PolicyType to schema object.
     *
     * @param type POJO object
     * @return schema object
     */
    public static com.teamcenter.schemas.soa._2006_03.base.PolicyType toWire(PolicyType type)
    {
        com.teamcenter.schemas.soa._2006_03.base.PolicyType wtype = base_Factory.createPolicyType();

        wtype.setName(type.getName());

        List<Modifiers> modifiers = wtype.getModifiers();
        List<String> names = type.getModifierNames();

        for (String name : names)
        {
            Modifiers modifier = base_Factory.createModifiers();

            modifier.setName(name);
            modifier.setValue(String.valueOf(type.getBooleanModifier(name)));
            modifiers.add(modifier);
        }

        List<com.teamcenter.schemas.soa._2006_03.base.PolicyProperty> props = wtype.getProperties();

        for (PolicyProperty prop : type.getProperties())
        {
            props.add(toWire(prop));
        }

        return wtype;
    }

    /**
     * Convert POJO ObjectPropertyPolicy to schema object.
     *
     * @param pol POJO object
     * @return schema object
     */
    public static com.teamcenter.schemas.soa._2006_03.base.ObjectPropertyPolicy toWire(ObjectPropertyPolicy pol)
    {
        com.teamcenter.schemas.soa._2006_03.base.ObjectPropertyPolicy wpol = base_Factory.createObjectPropertyPolicy();

        List<Modifiers> modifiers = wpol.getModifiers();
        List<String> names = pol.getModifierNames();

        for (String name : names)
        {
            Modifiers modifier = base_Factory.createModifiers();

            modifier.setName(name);
            modifier.setValue(String.valueOf(pol.getBooleanModifier(name)));
            modifiers.add(modifier);
        }

        List<com.teamcenter.schemas.soa._2006_03.base.PolicyType> types = wpol.getTypes();

        for (PolicyType type : pol.getTypes())
        {
            types.add(toWire(type));
        }

        return wpol;
    }

    /**
     * Use reflection to invoke the setter of each modifier on <param> obj </param>
     *
     * @param obj POJO modifier object
     * @param modifiers map of Property Modifiers or Policy Modifiers
     */
    public static void processModifiers(Object obj, Map<String, Boolean> modifiers)
    {
        // Each modifier name maps to a public setter that takes a String. For example,
        // "withProperties" becomes setWithProperties("true"). Inherited public setters are found
        // as well.
        Class<?> clazz = obj.getClass();
        Class<?>[] params = new Class<?>[]
        { String.class };
        try
        {
            for (Map.Entry<String, Boolean> entry : modifiers.entrySet())
            {
                String name = entry.getKey();
                Object[] args = new Object[]
                {
                    entry.getValue().toString()
                };
                StringBuilder sb = new StringBuilder("set");

                // An empty modifier name makes charAt throw. That surfaces as
                // IllegalArgumentException like any other failure.
                sb.append(Character.toUpperCase(name.charAt(0)));
                sb.append(name.substring(1));

                Method method = clazz.getMethod(sb.toString(), params);

                method.invoke(obj, args);
            }
        }
        catch (Exception e)
        {
            // Only the cause's message is kept. Setters called before the failing entry have
            // already been applied to obj.
            throw new IllegalArgumentException(e.getMessage());
        }
    }

    /**
     * Convert POJO Property to SOAP-aware JAXB object.
     *
     * @param prop POJO property
     * @return SOAP-aware JAXB object
     */
    public static Property serialize(PolicyProperty prop)
    {
        Property wprop = policy_Factory.createProperty();
        wprop.setName(prop.getName());

        // HashMap iteration order is unspecified, so the setters run in no fixed order.
        Map<String, Boolean> modifiers = new HashMap<String, Boolean>();
        List<String> names = prop.getModifierNames();

        for (String name : names)
        {
            // Boxed because processModifiers calls toString on each value; a null value would
            // throw there.
            modifiers.put(name, new Boolean(prop.getBooleanModifier(name)));
        }

        processModifiers(wprop, modifiers);

        return wprop;
    }

    /**
     * Convert POJO Type to SOAP-aware JAXB object.
     *
     * @param type POJO type
     * @return SOAP-aware JAXB object
     */
    public static ObjectType serialize(PolicyType type)
    {
        ObjectType wtype = policy_Factory.createObjectType();
        wtype.setName(type.getName());

        Map<String, Boolean> modifiers = new HashMap<String, Boolean>();
        List<String> names = type.getModifierNames();

        for (String name : names)
        {
            modifiers.put(name, new Boolean(type.getBooleanModifier(name)));
        }

        processModifiers(wtype, modifiers);

        List<Property> props = wtype.getProperty();

        for (PolicyProperty prop : type.getProperties())
        {
            props.add(serialize(prop));
        }

        return wtype;
    }

    /**
     * Parse a Property node of the DOM xml file input.
     *
     * @param property node of DOM xml file input
     * @return POJO PolicyProperty object
     */
    public static PolicyProperty parseProperty(Node property)
    {
        // Two passes over the attributes, so the name attribute may appear in any position.
        PolicyProperty prop = null;

        // Find name
        for (int i = 0; i < property.getAttributes().getLength(); ++i)
        {
            Node attribute = property.getAttributes().item(i);
            if (attribute.getNodeName().equals("name"))
            {
                prop = new PolicyProperty(attribute.getNodeValue());
                break;
            }
        }

        // A Property element with no name attribute yields null. parseTypee silently drops such
        // elements.
        if (prop == null)
        {
            return prop;
        }

        // Find modifiers
        for (int i = 0; i < property.getAttributes().getLength(); ++i)
        {
            Node attribute = property.getAttributes().item(i);
            if (!attribute.getNodeName().equals("name"))
            {
                // new Boolean(String) is true only for "true" in any case, so a value like "yes"
                // becomes false.
                prop.setModifier(attribute.getNodeName(), new Boolean(attribute.getNodeValue()));
            }
        }

        return prop;
    }

    /**
     * Parse a Type node of the DOM xml file input.
     *
     * @param type node of DOM xml file input
     * @return POJO PolicyType object
     */
    public static PolicyType parseTypee(Node type) throws IOException
    {
        PolicyType pType = null;

        // Find name
        for (int i = 0; i < type.getAttributes().getLength(); ++i)
        {
            Node attribute = type.getAttributes().item(i);
            if (attribute.getNodeName().equals("name"))
            {
                pType = new PolicyType(attribute.getNodeValue());
                break;
            }
        }

        // A type without a name returns null before its children are checked, so malformed
        // children there raise no error.
        if (pType == null)
        {
            return pType;
        }

        // Find modifiers
        for (int i = 0; i < type.getAttributes().getLength(); ++i)
        {
            Node attribute = type.getAttributes().item(i);
            if (!attribute.getNodeName().equals("name"))
            {
                pType.setModifier(attribute.getNodeName(), new Boolean(attribute.getNodeValue()));
            }
        }

        // Only Property elements, text nodes (such as whitespace) and comments are allowed as
        // children. Any other node, such as a nested element or a CDATA section, makes the file
        // fail with IOException.
        NodeList list = type.getChildNodes();

        for (int i = 0; i < list.getLength(); ++i)
        {
            Node currentPropertyNode = list.item(i);
            if (currentPropertyNode.getNodeName().equals(PROPERTY))
            {
                PolicyProperty prop = parseProperty(currentPropertyNode);

                if (null != prop)
                {
                    pType.addProperty(prop);
                }
            }
            else if (!currentPropertyNode.getNodeName().equals(COMMENT) && !currentPropertyNode.getNodeName().equals(TEXT))
            {
                throw new IOException(
                        "\nThe policy file does not conform to the schema,please refer to the Teamcenter Services Guide for more information.");
            }
        }
        return pType;
    }

    /**
     * Extract the policy data from the different SetObjectPropertyPolicy and UpdateObjectPropertyPolicy services.
     *
     * @param service The methodCall to call.
     * @param smObj An object containing the data to set, in WS Holder classes or POJO objects
     * @param rmObj An object containing the data to return, also in Holder classes or POJO objects
     *
     * @return The extracted policy data.
     */
    public static PolicyData extractPolicyData(String service, Object smObj, Object rmObj)
    {
        // Returns null when the service is not in POLICY_SERVICE_REQUESTS. It also returns null
        // when the extractor throws, for example a ClassCastException from an argument shape it
        // does not expect.
        PolicyData data = null;

        Method method = POLICY_SERVICE_REQUESTS.get(service);

        if (null == method)
        {
            return data;
        }

        try
        {
            Object[] args = new Object[]
                { smObj, rmObj };
            // The target is null because every extractor is static.
            data = (PolicyData) method.invoke(null, args);
        }
        catch (Exception e)
        {
        }

        return data;
    }

    /**
     * Extract the policy data from the SetObjectPropertyPolicy operation, based on the POJO object.
     *
     * @param pojoInput the operation input
     * @param pojoReturn the operation return
     *
     * @return The extracted policy data
     */
    private static PolicyData extractFromSetObjectPropertyPolicy(Object pojoInput, Object pojoReturn)
    {
        PolicyData data = new PolicyData();

        // The input arrives either as the schema input object or as the POJO argument array, where
        // element 0 is the policy name. The return value is not used, and mPolicy stays null.
        if (pojoInput instanceof SetObjectPropertyPolicyInput)
        {
            SetObjectPropertyPolicyInput input = (SetObjectPropertyPolicyInput) pojoInput;
            data.mPolicyId = input.getPolicyName();
        }
        else
        {
            data.mPolicyId = (String) ((Object[]) pojoInput)[0];
        }

        return data;
    }

    /**
     * Extract the policy data from the SetObjectPropertyPolicy2 operation, based on the POJO object.
     *
     * @param pojoInput the operation input
     * @param pojoReturn the operation return
     *
     * @return The extracted policy data
     */
    private static PolicyData extractFromSetObjectPropertyPolicy2(Object pojoInput, Object pojoReturn)
    {
        PolicyData data = new PolicyData();

        // Schema form: the policy comes from the input and the id from the output. Array form:
        // args[0] is the policy and the return value is the id string.
        if (pojoInput instanceof com.teamcenter.schemas.core._2008_06.session.SetObjectPropertyPolicyInput)
        {
            com.teamcenter.schemas.core._2008_06.session.SetObjectPropertyPolicyInput input = (com.teamcenter.schemas.core._2008_06.session.SetObjectPropertyPolicyInput) pojoInput;
            SetObjectPropertyPolicyOutput output = (SetObjectPropertyPolicyOutput) pojoReturn;

            data.mPolicy = toLocal(input.getObjectPropertyPolicy());
            data.mPolicyId = output.getOut();
        }
        else
        {
            Object[] args = (Object[]) pojoInput;
            String policyId = (String) pojoReturn;

            data.mPolicy = (ObjectPropertyPolicy) args[0];
            data.mPolicyId = policyId;
        }

        return data;
    }

    /**
     * Extract the policy data from the SetObjectPropertyPolicy3 operation, based on the POJO object.
     *
     * @param pojoInput the operation input
     * @param pojoReturn the operation return
     *
     * @return The extracted policy data
     */
    private static PolicyData extractFromSetObjectPropertyPolicy3(Object pojoInput, Object pojoReturn)
    {
        PolicyData data = new PolicyData();

        // In this version the policy is taken from the response, not the request. Only the
        // reference counting flag comes from the input.
        if (pojoInput instanceof com.teamcenter.schemas.core._2012_02.session.SetObjectPropertyPolicyInput)
        {
            com.teamcenter.schemas.core._2012_02.session.SetObjectPropertyPolicyInput input = (com.teamcenter.schemas.core._2012_02.session.SetObjectPropertyPolicyInput) pojoInput;
            SetPolicyResponse output = (SetPolicyResponse) pojoReturn;

            data.mPolicy = toLocal(output.getObjectPropertyPolicy());
            data.mPolicyId = output.getPolicyId();
            data.mUseRefCount = new Boolean(input.isUseRefCounting());
        }
        else
        {
            try
            {
                // The return object must expose public fields "policy" and "policyId", and args[1]
                // must be a Boolean.
                Object[] args = (Object[]) pojoInput;
                Object output = pojoReturn;

                // A failure part way through still returns data with the fields set so far. For
                // example, if "policyId" is missing, mPolicy is set and mPolicyId stays null.
                data.mPolicy = (ObjectPropertyPolicy) output.getClass().getField("policy").get(output);
                data.mPolicyId = (String) output.getClass().getField("policyId").get(output);
                data.mUseRefCount = new Boolean(((Boolean) args[1]).booleanValue());
            }
            catch (Exception e)
            {
            }
        }

        return data;
    }

    /**
     * Extract the policy data from the UpdateObjectPropertyPolicy operation, based on the POJO object
     *
     * @param pojoInput the operation input
     * @param pojoReturn the operation return
     *
     * @return The extracted policy data
     */
    private static PolicyData extractFromUpdateObjectPropertyPolicy(Object pojoInput, Object pojoReturn)
    {
        PolicyData data = new PolicyData();

        // Schema form: removals are converted before additions. Both lists are fresh ArrayLists,
        // and an empty input list gives an empty result list.
        if (pojoInput instanceof UpdateObjectPropertyPolicyInput)
        {
            UpdateObjectPropertyPolicyInput input = (UpdateObjectPropertyPolicyInput) pojoInput;

            List<com.teamcenter.schemas.soa._2006_03.base.PolicyType> addProp = input.getAddProperties();
            List<com.teamcenter.schemas.soa._2006_03.base.PolicyType> removeProp = input.getRemoveProperties();
            data.mPolicyId = input.getPolicyID();
            data.mAddTypes = new ArrayList<PolicyType>();
            data.mRemoveTypes = new ArrayList<PolicyType>();

            for (com.teamcenter.schemas.soa._2006_03.base.PolicyType prop : removeProp)
            {
                data.mRemoveTypes.add(toLocal(prop));
            }

            for (com.teamcenter.schemas.soa._2006_03.base.PolicyType prop : addProp)
            {
                data.mAddTypes.add(toLocal(prop));
            }
        }
        else
        {
            // Array form: args[0] is the policy id, args[1] the types to add and args[2] the types
            // to remove.
            Object[] args = (Object[]) pojoInput;

            data.mPolicyId = (String) args[0];
            PolicyType[] add = (PolicyType[]) args[1];
            PolicyType[] remove = (PolicyType[]) args[2];
            // Arrays.asList returns fixed-size views over the arrays, so callers cannot add to or
            // remove from these lists. A null array throws here, and extractPolicyData then
            // returns null.
            data.mAddTypes = Arrays.asList(add);
            data.mRemoveTypes = Arrays.asList(remove);
        }

        return data;
    }
}
