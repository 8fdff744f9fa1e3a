package com.teamcenter.soa.internal.client.model;

import com.teamcenter.schemas.soa._2011_06.metamodel.ActionReference;
import com.teamcenter.schemas.soa._2011_06.metamodel.Constant;
import com.teamcenter.schemas.soa._2011_06.metamodel.DatasetAction;
import com.teamcenter.schemas.soa._2011_06.metamodel.DatasetReference;
import com.teamcenter.schemas.soa._2011_06.metamodel.DatasetReferenceInfo;
import com.teamcenter.schemas.soa._2011_06.metamodel.DatasetType;
import com.teamcenter.schemas.soa._2011_06.metamodel.LovReference;
import com.teamcenter.schemas.soa._2011_06.metamodel.ModelType;
import com.teamcenter.schemas.soa._2011_06.metamodel.PropertyDescriptor;
import com.teamcenter.schemas.soa._2011_06.metamodel.Renderer;
import com.teamcenter.schemas.soa._2011_06.metamodel.RulePattern;
import com.teamcenter.schemas.soa._2011_06.metamodel.Tool;
import com.teamcenter.schemas.soa._2011_06.metamodel.TypeSchema;
import com.teamcenter.services.loose.core.SessionService;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.BasedOn;
import com.teamcenter.soa.client.model.ConditionChoices;
import com.teamcenter.soa.client.model.Lov;
import com.teamcenter.soa.client.model.LovInfo;
import com.teamcenter.soa.client.model.LovValue;
import com.teamcenter.soa.client.model.NamingRule;
import com.teamcenter.soa.client.model.ObjectFactory;
import com.teamcenter.soa.client.model.PropertyDescription;
import com.teamcenter.soa.client.model.Reference;
import com.teamcenter.soa.client.model.RevNameRule;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.common.Version;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/**
 * Implementation of the Client Meta Model that is not cached in the workstation tier.  
 * This class overrides functionality
 * of DefaultClientMetaModel to disable caching of TypeSchema objects.  
 *
 */
public class CachelessClientMetaModel extends DefaultClientMetaModel
{
    private final static Version MINIMUM_SERVER_VERSION = new Version(9000, 0, 0);
    private static final Logger logger = Logger.getLogger(CachelessClientMetaModel.class.getName());

    /**
     * For servers at or above the minimum version the type descriptions are requested
     * directly.  Older servers fall back to the default implementation.
     */ 
    @Override
    public void loadTypes(Set<String> typesToLoad, Connection connection)
    {
        // initialize runs before the version check, so both the cacheless path and the fallback
        // path see it.
        initialize(typesToLoad);

        Version tcVersion = connection.getServerVersion();
        // Servers older than 9000.0.0 take the inherited loading path.
        if (tcVersion.compareTo( MINIMUM_SERVER_VERSION ) < 0)
        {
            super.loadTypes( typesToLoad, connection);
            return; // fall back to the default behaviour if minimum server version is not met.
        }

        Set<String> internalNamesOfTypesToLoad = new HashSet<String>();
        // An entry of the form "a:b" contributes only its second token. Further tokens are
        // ignored, and an entry with nothing after the colon, such as "a:", makes the second
        // nextToken throw.
        for(String inTypeUID : typesToLoad)
        {
            // Create a list with Internal Names for loading of the types
            if (inTypeUID.indexOf(":") != -1)
            {
                StringTokenizer strToken = new StringTokenizer(inTypeUID, ":");
                strToken.nextToken();
                internalNamesOfTypesToLoad.add(strToken.nextToken());
            }
            else
            {
                internalNamesOfTypesToLoad.add(inTypeUID);
            }
        }
        // The set may be empty here; getTypeDescriptions returns early in that case.
        getTypeDescriptions(internalNamesOfTypesToLoad, connection);    
    }

    
    /**
     * Returns true if the type can be obtained from the Meta Model.
     * @param inTypeInternalName
     * @return true if the type is available
     */
    @Override
    public boolean isTypeValid(String inTypeInternalName, Connection connection)
    {
        // internal name
        if( containsType( inTypeInternalName ))
        {
            // Both branches do the same thing: validity depends only on getType returning a
            // non-null value, whether or not the type is already registered.
            Type type = getType( inTypeInternalName, connection );
            if( type != null )
            {
                return true;
            }
            return false;
        }
        else
        {
            Type type = getType( inTypeInternalName, connection );
            if( type != null )
            {
                return true;
            }
            return false;
        }
    }

    /**
     * Cacheless version of getTypeDescription(Set, Connection)
     * 
     * @param internalNamesOfTypesToLoad
     */
    private void getTypeDescriptions(Set<String> internalNamesOfTypesToLoad, Connection connection)
    {
        long tid = System.currentTimeMillis();

        // The placeholder name "unknownType" is dropped before the request. This mutates the
        // caller's set.
        if (internalNamesOfTypesToLoad.contains("unknownType"))
        {
            internalNamesOfTypesToLoad.remove("unknownType");
        }

        // Returning here avoids sending a service request with no types in it.
        if (internalNamesOfTypesToLoad.size() == 0)
        {
            return;
        }

        ModelManagerImpl.logDebug(logger,"getTypeMetaData", getListOfNames(internalNamesOfTypesToLoad));
        SessionService sessionService = SessionService.getService( connection );

        // All names go out in a single request.
        TypeSchema typeSchema = sessionService.getTypeDescriptions(internalNamesOfTypesToLoad.toArray(
                new String[internalNamesOfTypesToLoad.size()]));

        loadTypeSchema( typeSchema, connection);

        long tot = System.currentTimeMillis();
        ModelManagerImpl.logDebug(logger,"getTypeMetaData( Recieved types", (tot-tid) + "ms)");
    }

    /**
     * load all of the types in the schema, including all type parents and determine data type factories.
     * 
     * @param types
     */
    private void loadTypeSchema(TypeSchema types, Connection connection)
    {
        List<ModelType> typeList = types.getTypes();
        List<Tool> toolList = types.getTools();

        // The ordering of the types is not usefull
        // the correct order is
        // parents must have no undefined parents
        // lists of values before objects that refer to them
        // types that refer to other types.

        // build a types map, in no particular order, this makes 
        // recursive processing easier.
        Map <String,ModelType> tempHashMap = new HashMap<String,ModelType>();
        // build a tools map, in no particular order, this makes 
        // recursive processing easier.
        Map<String, Tool> tools = new HashMap<String, Tool>();


        for( ModelType type : typeList )
        {
            tempHashMap.put(type.getName(), type);        	
        }

        for (Tool tool : toolList)
        {
            tools.put(tool.getName(), tool);        	
        }

        // load the parent classes to cut down the number
        // of recursive calls.
        loadParentTypes(tempHashMap, connection);

        ModelType schemaType = null;

        // load all lists of values first and then the rest 
        // of the types.  This prevents stubs in cases where 
        // a type has a LOV pointing to a type without a LOV
        // property.
        Iterator<ModelType> typeIterator = typeList.iterator();
        // First pass: only types whose names contain "ListOfValues", "LOV" or "Lov" are loaded.
        // This is done so that LOV types already exist before the types that refer to them are
        // built.
        while (typeIterator.hasNext())
        {
            try
            {
                // schemaType is assigned inside the try so the catch block can name the type that
                // failed. If next() itself throws, the name from the previous iteration is logged
                // instead, or a null dereference occurs on the first one.
                schemaType = typeIterator.next();
                if (schemaType.getName().contains("ListOfValues")  ||
                        schemaType.getName().contains("LOV") || 
                        schemaType.getName().contains("Lov"))
                {
                    loadSchemaTypeAndParent( schemaType, tempHashMap, tools, connection);
                }	
            }
            catch (RuntimeException e)
            {
                StringBuilder msgBuffer = new StringBuilder("CachelessClientMetaModel.loadTypeSchema -- Failed to load data for ");
                msgBuffer.append(schemaType.getName());
                logger.warn( msgBuffer.toString()); 
                msgBuffer = new StringBuilder("CachelessClientMetaModel.loadTypeSchema -- ");
                msgBuffer.append(e.getMessage());
                logger.warn( msgBuffer.toString()); 
            }
        }

        // now load the majority of the schema.
        typeIterator = typeList.iterator();
        // Second pass goes over every type again. Types loaded in the first pass are skipped by
        // the containsType check in loadSchemaType.
        while( typeIterator.hasNext())
        {
            try
            {
                schemaType = typeIterator.next();
                // Parents are loaded before children, so a parent that appears later in the list
                // is still registered first.
                loadSchemaTypeAndParent( schemaType, tempHashMap, tools, connection);
            }
            catch (RuntimeException e)
            {
                StringBuilder msgBuffer = new StringBuilder("CachelessClientMetaModel.loadTypeSchema -- Failed to load data for ");
                msgBuffer.append(schemaType.getName());
                logger.warn( msgBuffer.toString());
                msgBuffer = new StringBuilder("CachelessClientMetaModel.loadTypeSchema -- ");
                msgBuffer.append(e.getMessage());
                logger.warn( msgBuffer.toString()); 
            }
        }
    }

    /**
     * load the parents of the types over the wire
     * 
     * @param modelTypesMap
     */
    private void loadParentTypes(Map<String, ModelType> modelTypesMap, Connection connection)
    {
        // Collects the ancestor names that are neither registered already nor part of the current
        // response. These are fetched together in one request before the schema is processed.
        Set<String> parentNames = new HashSet<String>();

        for (ModelType modelType : modelTypesMap.values())
        {
            List hierarchy = getStringList(modelType.getTypeHierarchy()); 
            Iterator iter = hierarchy.iterator();
            String parentName = null;
            while(iter.hasNext())
            {
                parentName = (String) iter.next(); 
                // The second test excludes ancestors that arrive in this same response, so they
                // are not requested twice.
                if (!containsType(parentName) && !(modelTypesMap.get(parentName)!=null))
                {
                    parentNames.add(parentName);        				
                }        			
            }            		            
        }

        // when POM_object is requested, BusinessObject is requested as well
        if( parentNames.contains( "POM_object"))
        {
            parentNames.add( "BusinessObject" );

        }

        // string array to prevent multiple service requests
        getTypes(parentNames.toArray(new String[parentNames.size()]), connection);	
    }

    /**
     * Load this type and its parents into the MetaData cache
     * 
     * @param type	ModelType to add
     * @param typeMap Map of ModelType to search for parents. (prevents type stubs when searching parents)
     */
    private void loadSchemaTypeAndParent( ModelType type, Map<String, ModelType> typeMap, Map<String, Tool> toolsMap, Connection connection)
    {
        // load the parents
        String parentName = type.getParentTypeName();
        // Recursion stops at a parent that is already registered or at a type with no parent.
        // Parents are looked up only in this schema's map, never fetched from the server here.
        if( parentName != null && parentName.length() > 0 && containsType( parentName ) == false )
        {
            ModelType parentTypeSchema = typeMap.get( parentName );
            if( parentTypeSchema != null )
            {
                loadSchemaTypeAndParent( parentTypeSchema, typeMap, toolsMap, connection );
            }
            else
            {
                logger.warn( "loadParentTypes did not load "+ parentName );
                // The exception is caught per type in loadTypeSchema. The child is then not
                // loaded, and neither is anything that was waiting on it in the recursion.
                throw new IllegalArgumentException("loadParentTypes did not load "+ parentName );
            }
        }

        // load the type.
        loadSchemaType( type, toolsMap, connection);
    }

    /**
     * Load a specific type from the TypeSchema object passed in.
     * 
     * @param type ModelType object to load. 
     */
    private void loadSchemaType(ModelType type, Map<String, Tool> toolsMap, Connection connection)
    {
        Map<String, PropertyDescription> propertyDescriptions;
        Type clientType = null;
        ObjectFactory oFactory = ObjectFactory.getObjectFactory();

        //  We check to see that the user doesn't already have this
        //  type in their Meta-DataStore, we don't allow overwriting   
        if (containsType(type.getName()))
        {
            return;
        }

        //  Create the list of PropertyDescriptions right away so they can be passed into 
        //  the constructed type objects.  We need a list of cachedcontent objects that
        //  have been obtained from the SOAP layer.  There are going to be lots of typecasts
        //  here... which isn't optimal, but it ensures that the entry to the DataAccess 
        //  layer is a fully populated type.  
        Hashtable<String, PropertyDescriptor> propertyDescrHash = null;

        List<PropertyDescriptor> dynPropSchemaInfoList = type.getPropertyDescriptors();

        //  Here we need to create a hash so that we can access the descriptor by the property
        //  name rather than something like cycling through them
        propertyDescrHash = new Hashtable<String, PropertyDescriptor>();
        for( PropertyDescriptor property : dynPropSchemaInfoList )
        {
            propertyDescrHash.put(property.getName(), property);
        }

        propertyDescriptions = new Hashtable<String, PropertyDescription>();

        // iterate through the attributes to construct Property Descriptions
        List<Lov.Style> dynamicLovStyles;
        int actualDataType;            
        Lov.Style styleval;
        List<String> propDependentNames;
        String lovuid;
        int presence;
        Lov lov;
        int lovCategory;
        int maxArraySize;
        ConditionChoices<Lov> lovProperties;
        ConditionChoices<NamingRule> namingRuleProperties;
        ConditionChoices<String> rendererProperties;
        PropertyDescription.RuleCategory ruleCategory;


        ModelManagerImpl.logDebug(logger,"ObjectFactory.constructPropertyDescription", getPropertyDescriptorNames(dynPropSchemaInfoList));

        for( PropertyDescriptor dynData : dynPropSchemaInfoList )
        {
            // build LOV conditional choices
            lovProperties = new ConditionChoices<Lov>( connection );
            List<LovReference> lovs = dynData.getLovs();
            for( LovReference lovData : lovs )
            {
                styleval = Lov.Style.getValue( lovData.getStyle() );

                lovuid = lovData.getLovUid();
                // The specifier must be a decimal integer string. A null or non-numeric value
                // throws NumberFormatException, which ends this type's load.
                presence = Integer.parseInt(lovData.getSpecifier());
                // get the List of names and Styles on which this dynamic lov is dependant upon
                propDependentNames = getStringList( lovData.getPropDependents() );

                // Throws when any dependent property lacks an LOV with the same condition name.
                // That aborts the whole type, not just this property.
                dynamicLovStyles = getStyleList( propDependentNames, lovData.getConditionName(), propertyDescrHash );

                //  We create a dynamiclovinfo object because we don't know at the lov
                //  for this property is dynamic until the server returns it.
                Type type1 = getType( lovData.getLovTypeUid(), connection );
                DynamicLovInfo info = new DynamicLovInfo( lovData.getLovUid(), type1, connection, type.getName(),
                        dynData.getName() );

                ModelManagerImpl.logDebug(logger,"ObjectFactory.constructLov", dynData.getName());

                lov = oFactory.constructLov( styleval, propDependentNames, dynamicLovStyles,  lovuid,
                        presence, info );
                lovProperties.addChoice( lovData.getConditionName(), lov);
            }

            // handle max array size
            if( dynData.isAnArray() && dynData.isSetMaxArraySize() )
            {
                maxArraySize = dynData.getMaxArraySize().intValue();
            }
            else
            {
                maxArraySize = 1;
            }

            // handle field type
            actualDataType = 0;
            if( dynData.isSetFieldType() )
            {
                actualDataType = dynData.getFieldType().intValue();
            }

            // compound type
            String compoundType = "";
            if( dynData.getCompoundObjType() != null )
            {
                compoundType = dynData.getCompoundObjType();
            }

            // Get LOV category, its optional
            lovCategory = getLovCategory( dynData );

            // build Constants map
            List<Constant> constants = dynData.getConstants();
            Map<String, String> constantsMap = new HashMap<String, String>();
            for( Constant constant : constants )
            {
                // The initialValueDisplay constant may be a dynamic reference, so it is resolved
                // to an LOV display value. All other constants are stored as received.
                if (constant.getName().equals("initialValueDisplay"))
                {
                    constantsMap.put( constant.getName(), computeInitialValueDisplay(constant, connection));
                }
                else
                {
                    constantsMap.put( constant.getName(), constant.getValue() );
                }
            }

            // naming rules
            namingRuleProperties = parseNamingRule( dynData, connection );

            // renders
            rendererProperties = parseRenderers( dynData, connection );

            // rule category
            ruleCategory = PropertyDescription.RuleCategory.None;
            // Any first condition other than "isTrue" is classified as a session condition. With
            // no naming rules, the category stays None.
            if( namingRuleProperties.peekAtCondition() != null )
            {
                ruleCategory = (namingRuleProperties.peekAtCondition().equals("isTrue")?PropertyDescription.RuleCategory.IsTrue:PropertyDescription.RuleCategory.SessionCondition);
            }

            // based on
            BasedOn basedOn = parseBasedOn( dynData );

            int propertyType = dynData.getPropertyType().intValue();
            // When present, propertyType2 replaces propertyType.
            if( dynData.isSetPropertyType2())
            {
                propertyType = dynData.getPropertyType2().intValue();
            }

            PropertyDescription crtProp = oFactory.constructPropertyDescription(type.getUid(), dynData.getName(), 
                    dynData.getDisplayName(), 
                    dynData.getValueType().intValue(), 
                    propertyType, 
                    dynData.getMaxLength().intValue(), 
                    dynData.isAnArray(), 
                    maxArraySize, 
                    actualDataType,
                    compoundType,
                    lovCategory, 
                    constantsMap, 
                    lovProperties,
                    namingRuleProperties, 
                    rendererProperties,
                    ruleCategory, 
                    dynData.getMinValue(), 
                    dynData.getMaxValue(), 
                    basedOn );

            propertyDescriptions.put( crtProp.getName(), crtProp );
        }

        //Check for OwningType field for dataset and application ref types
        String owningTypeName = "";

        if (type.getOwningType() != null)
        {
            owningTypeName = type.getOwningType();
        }

        // The owning type name is passed as "" rather than null when absent.
        String[] classHier = DefaultClientMetaModel.getClassHierarchy(type.getName(), type.getClassName(), 
                type.getParentTypeName(), owningTypeName, connection);

        // build Constants map
        Map<String, String> constants = new HashMap<String, String>();
        for( Constant constant : type.getConstants() )
        {
            constants.put( constant.getName(), constant.getValue() );
        }

        // revision naming rules
        ConditionChoices<RevNameRule> revNameRuleProperties = parseRevNameRule( type, connection );

        // revision rule category
        Type.RevisionRuleCategory revisionRuleCategory = Type.RevisionRuleCategory.None;
        // This follows the same classification as the property naming rules: "isTrue" gives
        // IsTrue, any other condition gives SessionCondition.
        if( revNameRuleProperties.peekAtCondition() != null )
        {
            revisionRuleCategory = (revNameRuleProperties.peekAtCondition().equals("isTrue")?Type.RevisionRuleCategory.IsTrue:Type.RevisionRuleCategory.SessionCondition);
        }

        List<String> children = type.getChildren();
        boolean primary = false;
        // Unset optional flags default to false.
        if( type.isSetPrimary() )
        {
            primary = type.isPrimary();
        }

        boolean isAbstract =  false;
        if( type.isSetAbstract() )
        {
            isAbstract = type.isAbstract();
        }

        // Dataset types additionally carry references and view/edit tools built from the schema's
        // tool list.
        if (type instanceof DatasetType)
        {
            DatasetType datasetType = (DatasetType)type;
            // references
            List<Reference> references = new ArrayList<Reference>();
            Map<String, Reference> refsMap = new HashMap<String, Reference>();
            for( DatasetReference reference : datasetType.getReferences())
            {
                List<String> tmplates = new ArrayList<String>();
                List<String> formats = new ArrayList<String>();
                // Templates and formats are kept as parallel lists, so index i of each comes from
                // the same reference info.
                for( DatasetReferenceInfo refInfo : reference.getInfo())
                {
                    tmplates.add( refInfo.getTmplate() );
                    formats.add( refInfo.getFormat() );
                }

                Reference ref = oFactory.constructReference( reference.getName(), tmplates, formats );
                references.add( ref );
                refsMap.put( ref.getName(), ref );
            }

            // edit tools
            List<com.teamcenter.soa.client.model.Tool> editTools = this.parseTools( type.getName(), datasetType.getEditTools(), datasetType.getActions(), refsMap, toolsMap);
            // view tools
            List<com.teamcenter.soa.client.model.Tool>  viewTools = this.parseTools( type.getName(), datasetType.getViewTools(), datasetType.getActions(), refsMap, toolsMap);

            ModelManagerImpl.logDebug(logger,"ObjectFactory.constructDatasetType", type.getName());

            // The parent is resolved through getType. Because parents are loaded first, it is
            // normally already registered.
            clientType = oFactory.constructDatasetType( type.getUid(), type.getTypeUid(), type.getName(), type.getDisplayName(), type.getClassName(), classHier,
                    getType(type.getParentTypeName(), connection), owningTypeName, propertyDescriptions, constants, 
                    revNameRuleProperties, revisionRuleCategory, children, primary, isAbstract, 
                    viewTools, editTools, references);
        }
        else
        {
            ModelManagerImpl.logDebug(logger,"ObjectFactory.constructType", type.getName());

            clientType = oFactory.constructType(type.getUid(), type.getTypeUid(), type.getName(), type.getDisplayName(), type.getClassName(), classHier,
                    getType(type.getParentTypeName(), connection), owningTypeName, propertyDescriptions, constants, 
                    revNameRuleProperties, revisionRuleCategory, children, primary, isAbstract);
        }
        addType( clientType );
    }

    /**
     * This method treats dynamic initial values specially.  It will detect
     * these based on pattern rules.  If it finds a dynamic initial value, it
     * will search for the appropriate LOV entry and return it's display value;
     * if the LOV cannot be found the LOV value segment is returned.
     * Otherwise it will return the value.
     * 
     * @param c Constant from type schema
     * @param connection socket connection to server.
     * @return constants display value.
     */
    protected String computeInitialValueDisplay(Constant c, Connection connection)
    {
        // A dynamic initial value consists of three segments separated by {::}:
        // the property name, the type name and the LOV value.
        
        String value = c.getValue();
        String initialValueDisplay = value;
        ArrayList<String> strings = stringTokenizer( value, "{::}" );        
        String dynampropertyName = null;
        String dataTypeName = null;
        String lovValue = null;
        // Only an exact three-segment split counts as a dynamic initial value. Any other split
        // returns the raw constant unchanged.
        if (strings.size() == 3)
        {
            dynampropertyName = strings.get(0); 
            dataTypeName = strings.get(1);
            lovValue = strings.get(2);
            // The raw LOV value is the fallback display text when no LOV info is found or no entry
            // matches.
            initialValueDisplay = lovValue;
            
            /* Returns the LOV info with all the required information and uses LOV cache if
               it is available.
            */            
            LovInfo li = getLovInfo( dynampropertyName, getType( dataTypeName, connection ), connection);
            if (li != null)
            {
                LovValue[] lovv = li.getValues();
                           
                // The loop does not break, so if several LOV entries share the string value, the
                // last match wins.
                for(int i =0; i < lovv.length ; i ++)
                {
                    LovValue ilov = lovv[i];
                    // An entry whose string value is null makes this call throw.
                    if (ilov.getStringValue().equals(lovValue)) 
                        initialValueDisplay = ilov.getDisplayValue();
                }
            }
        }

        return initialValueDisplay;
    }

    /**
     * This method takes in a string separated by a delimiter and returns a list containing the individual strings
     * @param strForm The string you are trying to parse
     * @param delimeter The delimiter separating the different strings
     * @return the segments found
     */
    private ArrayList<String> stringTokenizer(String strForm,  String delimeter)
    {

        int loopCount = 0; // this keeps track of where in the string you are.
        int position = 0; //this keeps track of the index of the delimiters
        int z = 0; //this is to count the tokens.
        int len = 0;
        String dynampropertyName = null;
        String dataTypeName = null;
        ArrayList<String> strings = new ArrayList<String>();

        // Scans left to right and collects at most three segments: a first segment exactly 14
        // characters long, then a second segment, then everything after that. Each step past a
        // delimiter adds 4, the length of "{::}", so the delimiter passed in is assumed to be four
        // characters long.
        while(loopCount< strForm.length())
        {
            len = 0;
            position = loopCount;
            // When no further delimiter exists, position stays at loopCount and len becomes 0.
            // After the second segment that sends control to the z >= 2 branch, which takes the
            // rest of the string.
            if (strForm.indexOf(delimeter,position) != -1)
            {
                position = strForm.indexOf(delimeter,position);
            }
            len = position -loopCount;
            // The first segment is taken only when it is exactly 14 characters long. Any other
            // length falls through to the final else, which ends the scan, so for example
            // "abc{::}T{::}v" yields an empty list.
            if( (len != 0) && len == 14 && z < 1)
            {
                dynampropertyName = strForm.substring(loopCount,position);
                strings.add(dynampropertyName);
                z++;
                loopCount = loopCount + len + 4;
            }
            else if( (len != 0) && (z == 1) )
            {
                dataTypeName = strForm.substring(loopCount,position);
                strings.add(dataTypeName);
                z++;
                loopCount = loopCount + len + 4;
            }
            else if( z >= 2)
            {
                String lovValue = strForm.substring(loopCount,strForm.length());
                strings.add(lovValue);
                z++;
                loopCount = strForm.length();
            }
            else
            {
                // This branch ends the loop when the first segment does not match or when a
                // segment between delimiters is empty. The result can then hold fewer than three
                // entries, and the caller treats that as a non-dynamic value.
                loopCount = strForm.length();
            }
        }

        return strings;
    }

    /**
     * Naming rules are assigned per type and can also be overridden/set by certain
     * session conditions.  This method first retrieves the naming rule from the SOAP layer
     * and then returns a ConditionChoices object associated with this naming rule.
     * 
     * @param pd
     * @return
     */
    protected ConditionChoices<NamingRule> parseNamingRule( PropertyDescriptor pd, Connection connection )
    {
        ObjectFactory oFactory = ObjectFactory.getObjectFactory();
        ConditionChoices<NamingRule> vec = new ConditionChoices<NamingRule>(connection);

        for( com.teamcenter.schemas.soa._2011_06.metamodel.NamingRule namingRuleResp : pd.getNamingRules() )
        {
            NamingRule.RuleCase crtRuleCase = NamingRule.RuleCase.getValue( namingRuleResp.getCaze() );

            List<RulePattern> rulePatterns = namingRuleResp.getRulePatterns();

            List<com.teamcenter.soa.client.model.RulePattern> rulePatternsList = new ArrayList<com.teamcenter.soa.client.model.RulePattern>();

            for(RulePattern rp : rulePatterns)
            {
                com.teamcenter.soa.client.model.RulePattern chefRp = oFactory.constructeRulePattern( 
                        rp.getPattern(), 
                        rp.isAutogenerated(), 
                        rp.getInitialValue(), 
                        rp.getMaxValue() );
                rulePatternsList.add(chefRp);
            }

            NamingRule nmr = oFactory.constructNamingRule( namingRuleResp.getPattern(), crtRuleCase, rulePatternsList );

            vec.addChoice( namingRuleResp.getConditionName(), nmr );
        }

        return vec;
    }

    /**
     * Collect all the renderers as choices keyed by their Session Condition
     * 
     * @param pd
     * @return
     */
    protected ConditionChoices<String> parseRenderers( PropertyDescriptor pd, Connection connection )
    {
        ConditionChoices<String> vec = new ConditionChoices<String>( connection );

        List<Renderer> renderResp = pd.getRenderers();

        for( Renderer renderer : renderResp)
        {
            vec.addChoice( renderer.getConditionName(), renderer.getRenderData() );
        }

        return vec;
    }

    /**
     * Parse the revision rules corresponding to this type.  The session condition is used 
     * to choose the appropriate one.
     * 
     * @param type
     * @return
     */
    protected ConditionChoices<RevNameRule> parseRevNameRule(ModelType type, Connection connection)
    {
        ObjectFactory oFactory = ObjectFactory.getObjectFactory();
        ConditionChoices<RevNameRule> vec = new ConditionChoices<RevNameRule>( connection );

        List<com.teamcenter.schemas.soa._2011_06.metamodel.RevNameRule> rev = type.getRevNameRules();
        for(int i=0; i < rev.size(); i ++)
        {
            com.teamcenter.schemas.soa._2011_06.metamodel.RevNameRule rn = rev.get(i);
            String desc = "";
            if(rn.isSetDescription())
            {
                desc = rn.getDescription();
            }

            String secStartRev = "";
            if(rn.isSetSecondaryStartRevision())
            {
                secStartRev = rn.getSecondaryStartRevision();
            }

            String secDesc = "";
            if(rn.isSetSecondaryDescription())
            {
                secDesc = rn.getSecondaryDescription();
            }

            int secType = 0;
            if(rn.isSetSecondaryType())
            {
                // Unset secondary type, alphabetic case and supplemental type all default to 0
                // before being mapped to their enum values.
                secType = ((Integer)rn.getSecondaryType()).intValue();
            }

            String skipLetters = "";
            if(rn.isSetSkipLetters())
            {
                skipLetters = rn.getSkipLetters();
            }

            int alphabeticCase = 0;
            if(rn.isSetAlphabecticCase())
            {
                alphabeticCase = ((Integer)rn.getAlphabecticCase()).intValue();
            }

            int supplementalType = 0;
            if(rn.isSetSupplementalType())
            {
                supplementalType = ((Integer)rn.getSupplementalType()).intValue();
            }

            RevNameRule.RuleType pType = RevNameRuleImpl.constructRuleType( rn.getType() );

            RevNameRule.RuleType sType = RevNameRuleImpl.constructRuleType( secType );

            RevNameRule.AlphabeticCase abc = RevNameRuleImpl.constructAlphaCase( alphabeticCase );

            RevNameRule.SupplementalRuleType spt = RevNameRuleImpl.constructSuppRuleType( supplementalType );

            RevNameRule revRule = oFactory.constructRevNameRule( rn.getName(), rn.getStartRevision(), desc, pType, secStartRev, 
                    secDesc, sType, rn.isExcludeSkipLetters(), skipLetters, abc, spt );

            vec.addChoice( rn.getConditionName(), revRule  );
        }

        return vec;
    }

    /**
     * Parses the incoming BasedOn objects into client-stubs.
     * @param pd the PropertyDescriptor whose BasedOn entry is parsed.
     * @return object upon which this attribute is based upon, if any.
     */
    protected BasedOn parseBasedOn(PropertyDescriptor pd)
    {
        ObjectFactory oFactory = ObjectFactory.getObjectFactory();
        BasedOn basedOn = null;

        com.teamcenter.schemas.soa._2011_06.metamodel.BasedOn basedOnResp  = pd.getBasedOn();

        // A BasedOn object is built only when both source type and source property are set;
        // otherwise the result is null.
        if (basedOnResp != null &&
                basedOnResp.isSetSourceProperty() && 
                basedOnResp.isSetSourceType())
        {
            basedOn = oFactory.constructBasedOn(basedOnResp.getSourceType(), basedOnResp.getSourceProperty());
        }

        return basedOn;
    }

    /** 
     * Creates a string list for debugging of property names. 
     * 
     * @param dynPropSchemaInfoList List of property descriptors to combine.
     * @return Comma delimited list of names if debug is enabled.
     */
    private static String getPropertyDescriptorNames(
            List<PropertyDescriptor> dynPropSchemaInfoList)
    {
        String listOfNames = null;

        // The name list is only built when debug logging is on; otherwise null is returned.
        if (logger.isDebugEnabled())
        {
            StringBuffer buffer = new StringBuffer();
            for( PropertyDescriptor item : dynPropSchemaInfoList)
            {

                if (buffer.length() > 0)
                {
                    buffer.append(", ");
                }

                buffer.append(item.getName());
            }
            listOfNames = buffer.toString();
        }
        return listOfNames;
    }

    /**
     * LOV Category is now an optional field.  We differentiate between Absent optional data
     * and present optional data by having a separate isSet method.
     * 
     * @param pd PropertyDescriptor.
     * @return integer value of LOV Category if it has been set.
     */
    protected int getLovCategory(PropertyDescriptor pd)
    {
        int lovCategoryValue = 0;
        // 0 stands for an absent LOV category.
        if(pd.isSetLovCategory())
        {
            lovCategoryValue = pd.getLovCategory().intValue();
        }
        return lovCategoryValue;
    }

    /**
     * Retrieves a list of Style given a list of property names and a condition name
     * 
     * @param	propertyNames	the list of String to retrieve Styles for.
     * @param   conditionName
     * @param   propDescrHash   hashtable of PropertyDescriptors created from a given TypeRelatedResponse object
     * @return a list of Style.
     */
    protected static List<Lov.Style> getStyleList( List<String> propertyNames, String conditionName, Map<String, PropertyDescriptor> propDescrHash)
    {
        List<Lov.Style> styles = new ArrayList<Lov.Style>();

        for(String propName : propertyNames)
        {
            // A dependent name missing from the map yields null here, and the next line then
            // throws a NullPointerException.
            PropertyDescriptor propertyDescription = propDescrHash.get(propName);

            for(LovReference lov :  propertyDescription.getLovs())
            {
                // Only the first LOV matching the condition is used for each property. The sizes
                // are then compared so that any unmatched property is detected.
                if (lov.getConditionName().equals(conditionName))
                {
                    Lov.Style s = Lov.Style.getValue( lov.getStyle() );
                    styles.add(s);
                    break;
                }
            }
        }

        // Every dependent property must contribute exactly one style, or the LOV cannot be built.
        if (styles.size() != propertyNames.size())
        {
            logger.error("The computed list of Styles does not match the Dependent Property Names.");
            throw new IllegalArgumentException("The computed list of Styles does not match the Dependent Property Names.");
        }

        return styles;
    }


    /**
     * Parses a list of Tool Names into a list of Tool objects
     * 
     * @param typeName type name
     * @param toolNames the list of tool names
     * @param actions
     * @param refsMap
     * @param toolsMap
     * @return	A list of tool objects.
     */
    protected List<com.teamcenter.soa.client.model.Tool> parseTools( String typeName, List<String> toolNames, List<DatasetAction> actions, Map<String, Reference> refsMap, Map<String, Tool> toolsMap )
    {
        ObjectFactory oFactory = ObjectFactory.getObjectFactory();

        List<com.teamcenter.soa.client.model.Tool> tools = null;

        ModelManagerImpl.logDebug(logger,"ObjectFactory.constructTool", getListOfNames(typeName, toolNames));

        tools = new ArrayList<com.teamcenter.soa.client.model.Tool>();
        for( String toolName : toolNames)
        {
            // A tool name absent from the schema's tool list leaves toolDesc null, and
            // constructTool then fails with a NullPointerException.
            Tool toolDesc = toolsMap.get( toolName );

            List<com.teamcenter.soa.client.model.ToolAction> toolActions = new ArrayList<com.teamcenter.soa.client.model.ToolAction>();
            //Look for actions that belong to toolName
            for (DatasetAction action : actions)
            {
                if (action.getToolName().equals(toolName))
                {
                    Map<String, com.teamcenter.soa.client.model.ActionReference> actionRefs = new HashMap<String, com.teamcenter.soa.client.model.ActionReference>();
                    for(ActionReference ref : action.getActionReferences())
                    {
                        String refName = ref.getReferenceName();
                        Reference refStub = refsMap.get(refName);
                        // Action references naming an unknown dataset reference are silently
                        // dropped.
                        if (refStub != null)
                        {
                            // Export defaults to false when the flag is not set.
                            boolean isExport = ref.isSetExprt() ? ref.isExprt() : false;
                            com.teamcenter.soa.client.model.ActionReference actionRef = oFactory.constructActionReference( refName, isExport, refStub);
                            actionRefs.put(refName, actionRef);            					
                        }            				
                    }
                    com.teamcenter.soa.client.model.ToolAction toolAction = oFactory.constructToolAction( action.getAction(), actionRefs );
                    toolActions.add(toolAction);            			
                }            		
            }

            com.teamcenter.soa.client.model.Tool newTool = oFactory.constructTool( toolDesc.getName(), toolDesc.getDescription(),
                    toolDesc.getInputFormats(), toolDesc.getOutputFormats(), toolDesc.getLaunchCommandMac(), 
                    toolDesc.getMimeType(), toolDesc.getPackageName(), toolDesc.getReleaseDate(), toolDesc.getSymbol(),
                    toolDesc.getVendorName(), toolDesc.getVersion(), toolDesc.isCallbackEnabled(), 
                    toolDesc.isDigitalSignatureCapable(), toolDesc.isDownloadRequired(), 
                    toolDesc.isEmbedApplication(), toolDesc.isMarkupCapable(), toolDesc.isViewCapable(),
                    toolDesc.isVviRequired(), toolActions);

            tools.add(newTool);
        }

        return tools;
    }

    /** 
     * Creates a string list for debugging 
     * 
     * @param typeName type name used as prefix.
     * @param names List of string to combine.
     * @return Comma delimited list of names if debug is enabled.
     */
    private static String getListOfNames( String typeName, List<String> names )
    {
        String listOfNames = null;
        if (logger.isDebugEnabled())
        {
            StringBuilder buffer = new StringBuilder(typeName + ": ");
            for( String item : names)
            {

                // The buffer already holds the "typeName: " prefix, so this check is always true
                // and a comma follows the prefix, as in "T: , a, b".
                if (buffer.length() > 0)
                {
                    buffer.append(", ");
                }

                buffer.append(item);
            }
            listOfNames = buffer.toString();
        }
        return listOfNames;
    }
}
