package com.teamcenter.soa.internal.client.model;

import com.teamcenter.schemas.soa._2006_03.base.ModelClass;
import com.teamcenter.schemas.soa._2006_03.base.ModelSchema;
import com.teamcenter.schemas.soa._2006_03.base.ModelType;
import com.teamcenter.schemas.soa._2006_03.base.PropDependant;
import com.teamcenter.schemas.soa._2006_03.base.PropDescriptor;
import com.teamcenter.services.internal.loose.core.SessionService;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ClientMetaModel;
import com.teamcenter.soa.client.model.ConditionChoices;
import com.teamcenter.soa.client.model.Lov;
import com.teamcenter.soa.client.model.LovInfo;
import com.teamcenter.soa.client.model.ObjectFactory;
import com.teamcenter.soa.client.model.Property;
import com.teamcenter.soa.client.model.PropertyDescription;
import com.teamcenter.soa.client.model.Type;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/**
 * This is the default implementation of the client meta model. It is initialized with meta information describing the
 * server object model. The meta model stores the meta information and is also responsible for getting additional meta
 * information from the server.
 */

public class DefaultClientMetaModel extends ClientMetaModel
{
    private static Logger logger = Logger.getLogger(DefaultClientMetaModel.class.getName());

    /**
     * Type names added to every first load so that the common base, user, folder and LOV types are
     * fetched in the same server call as the caller's types.
     */
    private static final String[] preLoadTypes =
        { "BusinessObject", "POM_object", "POM_system_class", "POM_application_object", "ImanType",
                "POM_data_manager", "POM_group", "WorkspaceObject", "POM_user", "POM_member", "Folder", "User", "Group",
                "Role", "ImanVolume", "POM_imc", "Newstuff Folder", "Fnd0HomeFolder", "User_Inbox", "Person",
                "RuntimeBusinessObject", "Fnd0ClientSessionInfo", "Fnd0ConditionHelper", "UserSession", "GroupMember",
                "Fnd0UserSettingsLov", "Fnd0UserProjectsLOV", "ListOfValues", "ListOfValuesChar",
                "ListOfValuesExternalCharExtent", "ListOfValuesDate", "ListOfValuesExternalDateExtent",
                "ListOfValuesDouble", "ListOfValuesExternalDoubleExtent", "ListOfValuesTag", "ListOfValuesTagExtent",
                "ListOfValuesTagRDVSearchRevRule", "ListOfValuesInteger", "ListOfValuesExternalIntExtent",
                "ListOfValuesIntegerExtentSite", "ListOfValuesString", "ListOfValuesExternalStringExtent",
                "ListOfValuesStringExtent", "ListOfValuesStringExtentStatus", "ListOfValuesStringExtentUsName",
                "ListOfValuesStringExtentPubrType", "ListOfValuesStringExtentUserId",
                "ListOfValuesStringExtentWSOClass", "ListOfValuesStringExtentGrName", "ListOfValuesFilter",
                "ListOfValuesIpClassification", "Fnd0ListOfValuesDynamic", "Fnd0UserDefaultGroupDynLOV",
                "Fnd0LicenseBundlesDynLOV" };

    /**
     * Set by the first call to initialize, so the preload list is added to only one load request
     * per meta model instance.
     */
    private boolean initialized = false;
    private static Type sUnknownType = null;

    /**
     * Builds one shared placeholder type on first use; synchronized so concurrent first callers
     * cannot construct two different instances.
     */
    public static synchronized Type getUnknownType()
    {
        if (sUnknownType == null)
        {
            sUnknownType = ObjectFactory.getObjectFactory().constructType(
                                    "TYPE::UnknownType::UnknownClass::UnknownParent",
                                    "TYPE::UnknownType::UnknownClass::UnknownParent",
                                    "UnknownModelObjectName",
                                    "UnknownModelObjectName",
                                    "UnknownModelObjectClass",
                                    new String[]
                                    {},
                                    null,
                                    "",
                                    new Hashtable<String, PropertyDescription>(),
                                    new Hashtable<String, String>(),
                                    null,
                                    Type.RevisionRuleCategory.None, new ArrayList<String>(), false, false);
        }
        return sUnknownType;
    }

    /**
     * Get the LOV value type from the given LOV type. This is an internal Teamcenter mapping.
     * 
     * @param lovType - The LOV type.
     * 
     * @return The LOV value type.
     **/
    public static int getLovValueType(Type lovType)
    {
        if (lovType.isInstanceOf("ListOfValuesChar"))
        {
            return 1;
        }
        else if (lovType.isInstanceOf("ListOfValuesDate"))
        {
            return 2;
        }
        else if (lovType.isInstanceOf("ListOfValuesDouble"))
        {
            return 3;
        }
        else if (lovType.isInstanceOf("ListOfValuesInteger"))
        {
            return 5;
        }
        else if (lovType.isInstanceOf("ListOfValuesString"))
        {
            return 8;
        }
        else if (lovType.isInstanceOf("ListOfValuesTag"))
        {
            return 10;
        }
        else if (lovType.isInstanceOf("Fnd0ListOfValuesDynamic"))
        {
            return 0;
        }
        else
        {
            // This shouldn't happen
            logger.error("Unknown LOV value type: " + lovType.getName());
            throw new IllegalArgumentException("Unknown LOV value type: " + lovType.getName());
        }

    }

    /**
     * Adds the preload names to the caller's set, so the set must be modifiable. Only the first
     * call adds them; later calls leave the set unchanged.
     */
    protected void initialize(Set<String> typeNames)
    {
        if (initialized)
            return;
        initialized = true;

        // Pre-load what is typically needed
        for (int i = 0; i < preLoadTypes.length; i++)
        {
            typeNames.add(preLoadTypes[i]);
        }
    }

    @Override
    public void loadTypes(Set<String> typeNames, Connection connection)
    {
        // Runs first so the preload names take part in the name and uid split below.
        initialize(typeNames);

        Set<String> typenames = new HashSet<String>();
        Set<String> uids = new HashSet<String>();

        for (String curr : typeNames)
        {
            // Check if the given string is a type name or a type uid
            if (curr.indexOf(":") == -1)
            {
                typenames.add(curr);
            }
            else
            {
                uids.add(curr);
            }
        }

        // Names are loaded before uids; each call returns at once when its set is empty.
        loadTypesByName(typenames, connection);
        loadTypesByUid(uids, connection);
    }

    /**
     * Loads the LOV information for the given type name.
     */
    @Override
    public void loadLovInfo(String typeName, Type objType, Connection connection)
    {
        // Builds the LOV info, resolves it, and registers the resolved result, so the server work
        // happens in resolve and not at registration.
        DynamicLovInfo lovInfo = new DynamicLovInfo(typeName, objType, connection, "Unknown", "Unknown");
        addLovInfo(lovInfo.resolve());
    }

    /**
     * Checks if the given type name is valid for the server meta model. To be valid the given server object name must
     * be in the server meta model.
     */
    @Override
    public boolean isTypeValid(String typeName, Connection connection)
    {
        // check in model schemas
        if (containsType(typeName))
        {
            // Both branches give the same result: the type is valid only when getType returns
            // non-null. The containsType check does not change the outcome.
            if (getType(typeName, connection) == null)
            {
                return false;
            }
            return true;
        }
        if (getType(typeName, connection) == null)
        {
            return false;
        }
        return true;
    }

    public void addDynamicLovInfo(LovInfo lovInfo)
    {
        addLovInfo(lovInfo);
    }

    /**
     * Get the type meta information associated with the given type names.
     * 
     * @param typenames - The type name.
     * @param connection - The connection.
     */
    private void loadTypesByName(Set<String> typenames, Connection connection)
    {
        long startTime = System.currentTimeMillis();

        // The placeholder name is never sent to the server. This also modifies the caller's set.
        if (typenames.contains("unknownType"))
        {
            typenames.remove("unknownType");
        }
        // Returns with no server call when nothing is left after the placeholder name is removed.
        if (typenames.size() == 0)
        {
            return;
        }
        ModelManagerImpl.logDebug(logger, "loadTypesByName", getListOfNames(typenames));
        SessionService service = SessionService.getService(connection);

        // One server request fetches all remaining names, and the schema it returns is loaded into
        // this meta model.
        ModelSchema modelSchema = service.initTypeByNames(typenames.toArray(new String[typenames.size()]));
        loadModelSchema(modelSchema, connection);

        long endTime = System.currentTimeMillis();

        ModelManagerImpl.logDebug(logger, "loadTypesByName( Recieved types", endTime - startTime + "ms)");
    }

    /**
     * Get the type meta information associated with the given type uids.
     * 
     * @param uids - The type uid
     * @param connection - The connection.
     */
    private void loadTypesByUid(Set<String> uids, Connection connection)
    {
        if (uids.size() == 0)
        {
            return;
        }
        long startTime = System.currentTimeMillis();

        // getListOfNames returns null when debug logging is off, so the name list is only built
        // when it will be logged.
        ModelManagerImpl.logDebug(logger, "loadTypesByUid", getListOfNames(uids));
        SessionService service = SessionService.getService(connection);
        ModelSchema modelSchema = service.initTypeByUids(uids.toArray(new String[uids.size()]));
        loadModelSchema(modelSchema, connection);

        long endTime = System.currentTimeMillis();

        ModelManagerImpl.logDebug(logger, "loadTypesByUid( Recieved types", endTime - startTime + "ms)");
    }

    /**
     * Load the type meta information from the server response
     * 
     * @param modelSchema - The model schema.
     * @param connection - The connection used to load the model schema.
     */
    private void loadModelSchema(ModelSchema modelSchema, Connection connection)
    {
        // load classNameHierarchy
        Map<String, List<String>> classNameHierarchy = loadClassNameHierarchy(modelSchema);

        // load types by name
        List<ModelType> modelTypes = modelSchema.getTypes();

        // Map from types by name
        Map<String, ModelType> typesByName = new HashMap<String, ModelType>();

        // The server may send the same type name more than once. The entry with the most property
        // descriptors is kept; on a tie the first one seen stays.
        for (ModelType curr : modelTypes)
        {
            if (typesByName.containsKey(curr.getName()))
            {
                ModelType currModelType = typesByName.get(curr.getName());
                if (currModelType.getPropDescriptor().size() < curr.getPropDescriptor().size())
                {
                    typesByName.put(curr.getName(), curr);
                }
            }
            else
            {
                typesByName.put(curr.getName(), curr);
            }
        }

        // Parents that are not in this response and not yet known are fetched first, so the
        // recursive parent lookup below can find them in typesByName or in the meta model.
        loadParentTypes(typesByName, classNameHierarchy, connection);

        // Load the LOV children first
        for (ModelType currModelType : modelTypes)
        {
            try
            {
                if (currModelType.getName().startsWith("ListOfValues"))
                {
                    loadSchemaTypeAndParent(typesByName.get(currModelType.getName()), typesByName, classNameHierarchy, connection);
                }
            }
            catch (RuntimeException re)
            {
                logger.error("DefaultClientMetaModel::loadModelSchema -- Failed to load data for "
                        + currModelType.getName());
                logger.error("DefaultClientMetaModel::loadModelSchema -- " + re.getMessage());
            }
        }

        // Load the remaining types
        for (ModelType currModelType : modelTypes)
        {
            try
            {
                loadSchemaTypeAndParent(typesByName.get(currModelType.getName()), typesByName, classNameHierarchy, connection);
            }
            catch (RuntimeException re)
            {
                logger.error("DefaultClientMetaModel::loadModelSchema -- Failed to load data for "
                        + currModelType.getName());
                logger.error("DefaultClientMetaModel::loadModelSchema -- " + re.getMessage());
            }
        }
    }

    /**
     * Load the type meta information for the given type and it's parent type.
     * 
     * @param currModelType - The current model type.
     * @param typesByName - A map of type names to model type.
     * @param classNameHierarchy - The server class hierarchy.
     * @param connection - The connection that should be used to resolve the type.
     */
    @SuppressWarnings("rawtypes")
    private void loadSchemaTypeAndParent(ModelType currModelType, Map<String, ModelType> typesByName,
            Map<String, List<String>> classNameHierarchy, Connection connection)
    {
        // Parents are built before their children. A parent that is neither already known nor in
        // typesByName is an error here, because loadParentTypes was expected to have fetched it.
        String parentName = currModelType.getParentTypeName();
        if (parentName != null && parentName.length() > 0)
        {
            if (!containsType(parentName))
            {
                ModelType parentModelType = typesByName.get(parentName);
                if (parentModelType == null)
                {
                    logger.error("DefaultClientMetaModel::loadSchemaTypeAndParent did not load " + parentName);
                    throw new IllegalArgumentException("loadParentTypes did not load " + parentName);
                }
                loadSchemaTypeAndParent(parentModelType, typesByName, classNameHierarchy, connection);
            }
        }
        loadSchemaType(currModelType, classNameHierarchy, connection);
    }

    /**
     * Load the type meta information for the given model type. This method assumes that the type for the parent of
     * the given ModelType already exists in this meta model.
     * 
     * @param currModelType - The current model type.
     * @param classNameHierarchy - The server class hierarchy.
     * @param connection - The connection that should be used to resolve the type.
     */
    @SuppressWarnings("rawtypes")
    private void loadSchemaType(ModelType currModelType, Map<String, List<String>> classNameHierarchy,
            Connection connection)
    {
        ObjectFactory objectFactory = ObjectFactory.getObjectFactory();
        // This check is what makes repeated calls and the second pass in loadModelSchema cost
        // nothing for types that already exist.
        if (containsType(currModelType.getName()))
            return;

        List<PropDescriptor> props = currModelType.getPropDescriptor();
        // Lets getStyleList find the specifier of any sibling property that an LOV is attached to.
        Hashtable<String, PropDescriptor> propDescriptorMap = new Hashtable<String, PropDescriptor>();
        for (PropDescriptor propDesc : props)
        {
            propDescriptorMap.put(propDesc.getName(), propDesc);
        }

        Hashtable<String, PropertyDescription> propertyDescriptionMap = new Hashtable<String, PropertyDescription>();

        ModelManagerImpl.logDebug(logger, "ObjectFactory.constructPropertyDescription", getPropertyDescriptorNames(props));
        for (PropDescriptor propDesc : props)
        {
            int lovDescFlag = 0;
            ConditionChoices<Lov> lovCrit = new ConditionChoices<Lov>();

            // A non-empty LOV uid marks the property as LOV-backed. This needs getLovUid to be
            // non-null, and it may call getType on the LOV type uid, which can reach the server.
            if (propDesc.getLovUid().length() > 0)
            {
                lovDescFlag = 1;
                int lovAttach = 0;
                // A missing specifier counts as 0.
                if (propDesc.getAttachedSpecifier() != null)
                {
                    lovAttach = propDesc.getAttachedSpecifier().intValue();
                }

                // Determine all the names this LOV might be attached to
                List<String> allAttachedNames = new ArrayList<String>();
                List<PropDependant> attachedNames = propDesc.getPropDependants();
                for (PropDependant other : attachedNames)
                {
                    if (other.getName().length() > 0)
                    {
                        allAttachedNames.add(other.getName());
                    }
                }
                // Without dependants the LOV is attached to this property only
                if (allAttachedNames.size() == 0)
                {
                    allAttachedNames.add(propDesc.getName());
                }

                // Compute styles based on attachedNames and styles
                List<Lov.Style> styles = getStyleList(allAttachedNames, propDescriptorMap);

                Type type = getType(propDesc.getLovTypeUid(), connection);
                lovCrit.addChoice(new DynamicLov(propDesc.getLovUid(), type, lovAttach, allAttachedNames, styles,
                                currModelType.getName(), propDesc.getName(), connection));
            }
            // Scalars and arrays with no max size set both use 1 here.
            int arraySize = 1;
            if (propDesc.isAnArray() && propDesc.isSetMaxArraySize())
            {
                arraySize = propDesc.getMaxArraySize().intValue();
            }

            // Fill in the ConditionChoices for PropertyDescription

            ConditionChoices<Object> dispValuesCrit = new ConditionChoices<Object>();
            ConditionChoices<String> descrCrit = new ConditionChoices<String>();

            Map<String, String> attributes = new HashMap<String, String>();

            // A flag is put in the map only when it is true. A false flag leaves no entry, so
            // readers must treat a missing key as false.
            if (propDesc.isModifiable())
            {
                attributes.put("modifiable",
                               Property.toBooleanString(propDesc.isModifiable()));
            }

            if (propDesc.isDisplayable())
            {
                attributes.put("displayable",
                               Property.toBooleanString(propDesc.isDisplayable()));
            }

            if (propDesc.isEnabled())
            {
                attributes.put("editable",
                               Property.toBooleanString(propDesc.isEnabled()));
            }
            if (propDesc.isRequired())
            {
                attributes.put("required",
                               Property.toBooleanString(propDesc.isRequired()));
            }

            PropertyDescription propDescMeta = objectFactory.constructPropertyDescription(
                    currModelType.getUid(),
                    propDesc.getName(),
                    propDesc.getUiname(),
                    propDesc.getType().intValue(),
                    propDesc.getPtype().intValue(),
                    propDesc.getMaxLength().intValue(),
                    propDesc.isAnArray(),
                    arraySize,
                    0,
                    "",
                    lovDescFlag,
                    attributes,
                    lovCrit,
                    dispValuesCrit,
                    descrCrit,
                    PropertyDescription.RuleCategory.None, "", "", null);

            propertyDescriptionMap.put(propDescMeta.getName(), propDescMeta);
        } // End for - create PropertyDescription

        // Classes not found in the hierarchy map pass a null classNames array to constructType.
        List<String> typesClassHierarchy = classNameHierarchy.get(currModelType.getClassName());
        String[] classNames = typesClassHierarchy == null ? null : typesClassHierarchy.toArray(new String[typesClassHierarchy.size()]);

        // Construct the type description
        ConditionChoices<Lov> lovCrit = new ConditionChoices<Lov>();
        ModelManagerImpl.logDebug(logger, "ObjectFactory.constructType", currModelType.getName());
        Map<String, String> attributes = new HashMap<String, String>();
        // getType for the parent name should find a type already built by loadSchemaTypeAndParent,
        // so normally no server call is made here.
        Type type = objectFactory.constructType(
                currModelType.getUid(),
                currModelType.getTypeUid(),
                currModelType.getName(),
                currModelType.getUifName(),
                currModelType.getClassName(),
                classNames,
                getType(currModelType.getParentTypeName(), connection),
                "",
                propertyDescriptionMap,
                attributes,
                lovCrit,
                Type.RevisionRuleCategory.None, new ArrayList<String>(), false, false);

        addType(type);
    }

    /**
     * Load the type meta information for all types that do not yet exist in the meta model.
     * 
     * @param typesByName A map of typenames to model type.
     * @param classNameHierarchy The server class hierarchy.
     */
    private void loadParentTypes(Map<String, ModelType> typesByName, Map<String, List<String>> classNameHierarchy,
            Connection connection)
    {
        // Create a list of missing parent type names
        Set<String> parentTypeNames = new HashSet<String>();

        // Create a list of parent type names from the class hierarchy
        for (List<String> current : classNameHierarchy.values())
        {
            // Index 0 is the class itself, so the scan starts at 1. At the first ancestor that is
            // neither known nor in this response, it and every ancestor above it that is not yet
            // known are queued, and the scan moves on to the next list.
            for (int ii = 1; ii < current.size(); ii++)
            {
                String className = current.get(ii);
                if (!containsType(className) && !typesByName.containsKey(className))
                {
                    for (int jj = ii; jj < current.size(); jj++)
                    {
                        String parentClass = current.get(jj);
                        if (!containsType(parentClass))
                            parentTypeNames.add(parentClass);
                    }
                    break;
                }
            }
        }
        // Now create a list of parent type names from the type hierarchy
        for (ModelType modelType : typesByName.values())
        {
            String parentName = modelType.getParentTypeName();
            // A parent name of null would throw here; only an empty name means the type has no
            // parent.
            if (parentName.length() == 0)
            {
                // No parent name
            }
            else
            {
                if (!containsType(parentName) && !parentTypeNames.contains(parentName)
                        && !typesByName.containsKey(parentName))
                {
                    parentTypeNames.add(parentName);
                }
            }
        }

        // Special case: POM_object also needs BusinessObject
        if (parentTypeNames.contains("POM_object"))
            parentTypeNames.add("BusinessObject");

        // One getTypes call fetches every missing parent before any type in the response is built.
        getTypes(parentTypeNames.toArray(new String[parentTypeNames.size()]), connection);
    }

    /**
     * Load the server class hierarchy from the given set of model classes.
     * 
     * @param modelSchema - A model schema.
     * 
     * @return A map where the class name is the key and the value is a list of class names representing the class
     *         hierarchy of the given class.
     */
    private Map<String, List<String>> loadClassNameHierarchy(ModelSchema modelSchema)
    {
        List<ModelClass> modelClasses = modelSchema.getClasses();
        Map<String, List<String>> classHierachyMap = new HashMap<String, List<String>>();
        if (modelClasses == null)
        {
            // No classes in the schema
            return classHierachyMap;
        }

        ArrayList<String> classNames = new ArrayList<String>();

        // Assumes the server lists each chain from leaf to root. Classes are collected until one
        // with an empty parent name is reached, and the chain is then stored under its first
        // (leaf) name. Classes after the last root are dropped.
        for (ModelClass curr : modelClasses)
        {
            classNames.add(curr.getName());
            // Is a root
            if (curr.getParentClassName().length() == 0)
            {
                // Example: C(parent B), B(parent A), A(no parent) gives C -> [C, B, A].
                classHierachyMap.put(classNames.get(0), classNames);
                classNames = new ArrayList<String>();
            }
        }

        return classHierachyMap;
    }

    /**
     * @param currType - The current type.
     * @param currTypeName - The current type name.
     * @param parentClass - The parent class name.
     * @param parentSuffix - The parent suffix.
     * @param connection - A connection object that can be used to get meta model information. This may issue server
     *            calls.
     * 
     * @return The class hierarchy to root for the given object type, or null if there is none
     */
    public static String[] getClassHierarchy(String currType, String currTypeName, String parentClass,
            String parentSuffix, Connection connection)
    {

        ClientMetaModel metaModel = connection.getClientMetaModel();
        List<String> classNames = new ArrayList<String>();

        // Only build a hierarchy for non-root types without a parent suffix
        if (!currType.equals("BusinessObject") && !currType.equals("RuntimeBusinessObject")
                && parentSuffix.equals(""))
        {
            classNames.add(currTypeName);
            Type type = metaModel.getType(parentClass, connection);
            boolean done = false;
            while (!done)
            {
                if (type == null)
                    done = true;
                else
                {
                    String parentName = type.getClassName();
                    // A chain that reaches RuntimeBusinessObject is thrown away, which makes the
                    // whole result null.
                    if (parentName.equals("RuntimeBusinessObject"))
                    {
                        done = true;
                        classNames = new ArrayList<String>();
                    }
                    else
                    {
                        type = type.getParent();
                        // Don't add the class name if it does not change the
                        // current class hierarchy information.
                        // Don't add the BusinessObject class, it is redundant
                        if (parentName.equals("BusinessObject") || type == null
                                || parentName.equals(classNames.get(classNames.size() - 1)))
                        {
                        }
                        else
                        {
                            classNames.add(parentName);
                        }
                    }
                }
            }
        }
        // An empty list becomes null rather than an empty array.
        if (classNames.size() == 0)
            return null;
        return classNames.toArray(new String[classNames.size()]);
    }

    /**
     * Build the type hierarchy to the root from the given server object name
     * 
     * @param currType - The current type.
     * @param parentType - The parent type name.
     * @param connection - The connection.
     * 
     * @return the type hierarchy to the root for the given object name.
     */
    public static List<String> getTypeHierarchy(String currType, String parentType, Connection connection)
    {
        ClientMetaModel metaModel = connection.getClientMetaModel();
        List<String> typeNames = new ArrayList<String>();

        typeNames.add(currType);
        String parentName = parentType;
        if (parentName == null)
        {
            // With a null parentType, currType must already resolve and must have a parent, or
            // this throws NullPointerException.
            parentName = metaModel.getType(currType, connection).getParent().getName();
        }
        Type typeObj = metaModel.getType(parentName, connection);
        while (typeObj != null)
        {
            parentName = typeObj.getName();
            typeObj = typeObj.getParent();

            // Don't add BusinessObject, the root type, or a name that does not change the current hierarchy.
            if (!parentName.equals("BusinessObject") && typeObj != null
                    && !parentName.equals(typeNames.get(typeNames.size() - 1)))
            {
                typeNames.add(parentName);
            }
        }

        return typeNames;
    }

    /**
     * Construct an object that is used as the value for an LOV based on the server LOV type. Error cases will throw an
     * IllegalArgumentException.
     * 
     * @param lovServerType - The server LOV type
     * @param value - The value returned from the server.
     * @param connection - The connection
     * 
     * @return An object that is used to represent the LOV value.
     */
    public static Object parseLovValue(int lovServerType, String value, Connection connection)
    {
        // The codes match getLovValueType and the server property types. Codes 9, 10, 11, 13 and
        // 14 are object references, and the string value is treated as a uid.
        switch (lovServerType)
        {
            case 1:
                // A leading letter is taken as the character itself, and anything else goes to
                // parseChar. An empty value throws StringIndexOutOfBoundsException.
                if (Character.isLetter(value.charAt(0)))
                {
                    return new Character(value.charAt(0));
                }
                return new Character(Property.parseChar(value));
            case 2:
                return Property.parseDate(value);
            case 3:
                return new Double(Property.parseDouble(value));
            case 5:
                return new Integer(Property.parseInt(value));
            case 6:
                return new Boolean(Property.parseBoolean(value));
            case 7:
                return new Short(Property.parseShort(value));
            case 8:
            case 12:
                return value;
            case 9:
            case 10:
            case 11:
            case 13:
            case 14:
                return connection.getClientDataModel().getObject(value);
            default:
                break;
        }
        throw new IllegalArgumentException("Unknown LOV value type, " + lovServerType
                + ", while processing the LOV value of " + value);
    }

    /**
     * Get all the names from the given string. The names are seperated by a ",".
     * 
     * @param list - The list of names seperated by ",".
     * 
     * @return A list of names from the given string.
     */
    protected static List<String> getStringList(String list)
    {
        List<String> names = new ArrayList<String>();
        // Null input gives an empty list. Tokens are trimmed, and empty tokens are skipped by the
        // tokenizer, so "a, ,b" gives [a, b]. The trimmed blank entry " " becomes "".
        if (list != null)
        {
            StringTokenizer tokenizer = new StringTokenizer(list, ",");
            while (tokenizer.hasMoreTokens())
            {
                names.add(tokenizer.nextToken().trim());
            }
            return names;
        }
        return names;
    }

    /**
     * Returns the correct name for the attached type based on the type names and attached type names or the zeroth entry
     * of the type names.
     * 
     * @param typeNames - The set of type names to search.
     * @param attachedTypeNames - The set of attached type names to search.
     * 
     * @return The name for which the type of the parent should be retrieved.
     */
    public static String resolveLovAttachType(List<String> typeNames, List<String> attachedTypeNames)
    {

        for (int ii = 0; ii < typeNames.size(); ii++)
        {
            String currTypeName = typeNames.get(ii);
            // Removes a four-character CreI or SvAI suffix before matching, so "ItemCreI" matches
            // an attached name of "Item".
            if (currTypeName.endsWith("CreI") || currTypeName.endsWith("SvAI"))
            {
                currTypeName = currTypeName.substring(0, currTypeName.length() - 4);
            }
            for (int jj = 0; jj < attachedTypeNames.size(); jj++)
            {
                if (attachedTypeNames.get(jj).equals(currTypeName))
                {
                    return currTypeName;
                }
            }
        }
        // Falls back to the first type name; an empty typeNames list throws
        // IndexOutOfBoundsException.
        return typeNames.get(0);
    }

    /**
     * Return a comman seperated string of the names from the given set of names
     */
    protected static String getListOfNames(Set<String> names)
    {
        // Returns null when debug is off, so the joining is skipped; callers pass the result only
        // to debug logging.
        if (logger.isDebugEnabled() == false)
            return null;
        StringBuilder buf = new StringBuilder();
        for (String name : names)
        {
            if (buf.length() > 0)
            {
                buf.append(", ");
            }
            buf.append(name);

        }
        return buf.toString();
    }

    /**
     * Returns a comma seperated string of the given property descriptor names for logging, or null if debug logging
     * is disabled.
     */
    private static String getPropertyDescriptorNames(List<PropDescriptor> props)
    {
        if (logger.isDebugEnabled() == false)
            return null;
        StringBuffer buf = new StringBuffer();
        for (PropDescriptor prop : props)
        {
            if (buf.length() > 0)
            {
                buf.append(", ");
            }
            buf.append(prop.getName());

        }
        return buf.toString();
    }

    /**
     * For a given Lov, get its style information based on the entry describing it. Note that it will have one element
     * for each propertyName that the list of Lovs is attached to.
     * 
     * @param allAttachedNames - Names that this lov object might attach to.
     * @param propDescriptorMap - The map of ModelProperty.name to PropDescriptor that can be used to get the attached
     *            specifier.
     * 
     * @return The list of styles, one for each of the attached names.
     */
    protected static List<Lov.Style> getStyleList(List<String> allAttachedNames,
            Map<String, PropDescriptor> propDescriptorMap)
    {
        List<Lov.Style> styles = new ArrayList<Lov.Style>();
        for (String name : allAttachedNames)
        {
            // Every attached name must be in the map. A dependant name that is missing from this
            // type's descriptors throws NullPointerException.
            PropDescriptor currProp = propDescriptorMap.get(name);
            Lov.Style curr = Lov.Style.Standard;

            int attachedFlag = 0;
            if (currProp.getAttachedSpecifier() != null)
            {
                attachedFlag = currProp.getAttachedSpecifier().intValue();
            }

            // Bit 1 is checked after bit 2, so when both are set the style is Description.
            if ((attachedFlag & 2) == 2)
            {
                curr = Lov.Style.Coordinated;
            }
            if ((attachedFlag & 1) == 1)
            {
                curr = Lov.Style.Description;
            }

            styles.add(curr);
        }
        return styles;
    }
}
