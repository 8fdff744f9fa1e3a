package com.teamcenter.soa.internal.client.model;

import com.teamcenter.schemas.soa._2006_03.base.ErrorValue;
import com.teamcenter.schemas.soa._2006_03.base.Preference;
import com.teamcenter.schemas.soa._2006_03.base.PreferenceValue;
import com.teamcenter.schemas.soa._2006_03.base.PropertyValue;
import com.teamcenter.schemas.soa._2006_03.base.RefId;
import com.teamcenter.soa.client.model.ActionReference;
import com.teamcenter.soa.client.model.BasedOn;
import com.teamcenter.soa.client.model.ClientDataModel;
import com.teamcenter.soa.client.model.ConditionChoices;
import com.teamcenter.soa.client.model.ErrorStack;
import com.teamcenter.soa.client.model.Lov;
import com.teamcenter.soa.client.model.LovInfo;
import com.teamcenter.soa.client.model.LovValue;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ModelObjectFactory;
import com.teamcenter.soa.client.model.NamingRule;
import com.teamcenter.soa.client.model.ObjectFactory;
import com.teamcenter.soa.client.model.PartialErrors;
import com.teamcenter.soa.client.model.Preferences;
import com.teamcenter.soa.client.model.PropertyDescription;
import com.teamcenter.soa.client.model.Reference;
import com.teamcenter.soa.client.model.RevNameRule;
import com.teamcenter.soa.client.model.RulePattern;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.Tool;
import com.teamcenter.soa.client.model.ToolAction;
import com.teamcenter.soa.client.model.Type;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The ObjectFactory of the client runtime. Objects are built by the registered model object
 * factories (the strong model classes register one), else as plain ModelObjectImpl.
 */
public class DefaultObjectFactory extends ObjectFactory
{
    private static final String NULL_UID = "AAAAAAAAAAAAAA";
    private static final DefaultObjectFactory sInstance = new DefaultObjectFactory();
    private static final List<ModelObjectFactory> sFactories = new CopyOnWriteArrayList<ModelObjectFactory>();

    public static DefaultObjectFactory getInstance()
    {
        return sInstance;
    }

    /** Adds a factory; the latest registered is asked first. A factory registered twice is kept once. */
    public static void registerModelObjectFactory(ModelObjectFactory factory)
    {
        if (!sFactories.contains(factory))
            sFactories.add(0, factory);
    }

    /** Builds a new object of the type and uid. */
    public static ModelObject constructObject(Type type, String uid)
    {
        for (ModelObjectFactory factory : sFactories)
        {
            ModelObject object = factory.constructObject(type, uid);
            if (object != null)
                return object;
        }
        return new ModelObjectImpl(type, uid);
    }

    @Override
    public Type constructType(String uid, String typeUid, String name, String displayName, String className,
            String[] classNameHierarchy, Type parent, String owningType, Map<String, PropertyDescription> propDescs,
            Map<String, String> constants, ConditionChoices<?> revNameRules, Type.RevisionRuleCategory revRuleCategory,
            List<String> children, boolean primary, boolean isAbstract)
    {
        return new TypeImpl(uid, typeUid, name, displayName, className, classNameHierarchy, parent, owningType,
                propDescs, constants, revNameRules, revRuleCategory, children, primary, isAbstract);
    }

    @Override
    public Type constructDatasetType(String uid, String typeUid, String name, String displayName, String className,
            String[] classNameHierarchy, Type parent, String owningType, Map<String, PropertyDescription> propDescs,
            Map<String, String> constants, ConditionChoices<?> revNameRules, Type.RevisionRuleCategory revRuleCategory,
            List<String> children, boolean primary, boolean isAbstract, List<Tool> viewTools, List<Tool> editTools,
            List<Reference> references)
    {
        return new DatasetTypeImpl(uid, typeUid, name, displayName, className, classNameHierarchy, parent, owningType,
                propDescs, constants, revNameRules, revRuleCategory, children, primary, isAbstract, viewTools,
                editTools, references);
    }

    @Override
    public PropertyDescription constructPropertyDescription(String typeUid, String name, String displayName,
            int valueType, int propertyType, int maxLength, boolean isArray, int maxArraySize, int fieldType,
            String compoundType, int lovCategory, Map<String, String> constants, ConditionChoices<Lov> lovs,
            ConditionChoices<?> namingRules, ConditionChoices<String> renderers,
            PropertyDescription.RuleCategory ruleCategory, String minValue, String maxValue, BasedOn basedOn)
    {
        return new PropertyDescriptionImpl(typeUid, name, displayName, valueType, propertyType, maxLength, isArray,
                maxArraySize, fieldType, compoundType, lovCategory, constants, lovs, namingRules, renderers,
                ruleCategory, minValue, maxValue, basedOn);
    }

    @Override
    public Lov constructLov(Lov.Style style, List<String> propDependents, List<Lov.Style> dependentStyles,
            String lovUid, int presence, LovInfo lovInfo)
    {
        return new Lov(style, propDependents, dependentStyles, lovUid, presence, lovInfo);
    }

    @Override
    public LovInfo constructLovInfo(String uid, String name, String displayName, String description,
            String displayDescription, Type type, int valueType, LovInfo.Usage usage, List<String> attachedTypes,
            List<String> attachedProperties, List<Integer> attachedSpecifiers, ConditionChoices<LovValue> values)
    {
        return new LovInfoImpl(uid, name, displayName, description, displayDescription, type, valueType, usage,
                attachedTypes, attachedProperties, attachedSpecifiers, values == null ? null : values.getChoices());
    }

    @Override
    public LovValue constructLovValue(Object value, String displayValue, String description,
            String displayDescription, ConditionChoices<LovInfo> attachedLovs)
    {
        return new LovValue(value, displayValue, description, displayDescription, attachedLovs);
    }

    @Override
    public Reference constructReference(String name, List<String> templates, List<String> formats)
    {
        return new Reference(name, templates, formats);
    }

    @Override
    public RulePattern constructeRulePattern(String pattern, boolean autogenerated, String initialValue,
            String maxValue)
    {
        return new RulePattern(pattern, autogenerated, initialValue, maxValue);
    }

    @Override
    public NamingRule constructNamingRule(String pattern, NamingRule.RuleCase ruleCase, List<RulePattern> rulePatterns)
    {
        return new NamingRule(pattern, ruleCase, rulePatterns);
    }

    @Override
    public RevNameRule constructRevNameRule(String name, String startRevision, String description,
            RevNameRule.RuleType ruleType, String secondaryStartRevision, String secondaryDescription,
            RevNameRule.RuleType secondaryRuleType, boolean excludeSkipLetters, String skipLetters,
            RevNameRule.AlphabeticCase alphabeticCase, RevNameRule.SupplementalRuleType supplementalRuleType)
    {
        return new RevNameRule(name, startRevision, description, ruleType, secondaryStartRevision,
                secondaryDescription, secondaryRuleType, excludeSkipLetters, skipLetters, alphabeticCase,
                supplementalRuleType);
    }

    @Override
    public BasedOn constructBasedOn(String sourceType, String sourceProperty)
    {
        return new BasedOn(sourceType, sourceProperty);
    }

    @Override
    public ActionReference constructActionReference(String name, boolean export, Reference reference)
    {
        return new ActionReference(name, export, reference);
    }

    @Override
    public ToolAction constructToolAction(String action, Map<String, ActionReference> references)
    {
        return new ToolAction(action, references);
    }

    @Override
    public Tool constructTool(String name, String description, List<String> inputFormats, List<String> outputFormats,
            String launchCommand, String mimeType, String packageName, String releaseDate, String symbol,
            String vendorName, String version, boolean callbackEnabled, boolean digitalSignatureCapable,
            boolean downloadRequired, boolean embedApplication, boolean markupCapable, boolean viewCapable,
            boolean vviRequired, List<ToolAction> actions)
    {
        return new Tool(name, description, inputFormats, outputFormats, launchCommand, mimeType, packageName,
                releaseDate, symbol, vendorName, version, callbackEnabled, digitalSignatureCapable, downloadRequired,
                embedApplication, markupCapable, viewCapable, vviRequired, actions);
    }

    private static ModelObject[] lookup(ClientDataModel dataModel, List<RefId> refs)
    {
        List<ModelObject> objects = new ArrayList<ModelObject>();
        for (RefId ref : refs)
        {
            if (ref.getUid() == null || ref.getUid().equals(NULL_UID))
                continue;
            ModelObject object = dataModel.getObject(ref.getUid());
            if (object != null)
                objects.add(object);
        }
        return objects.toArray(new ModelObject[objects.size()]);
    }

    @Override
    public ServiceData constructServiceData(ClientDataModel dataModel,
            com.teamcenter.schemas.soa._2006_03.base.ServiceData serviceData, ErrorStack[] partialErrors)
    {
        List<RefId> deletedRefs = serviceData.getDeletedObjs();
        String[] deleted = new String[deletedRefs.size()];
        for (int i = 0; i < deleted.length; i++)
            deleted[i] = deletedRefs.get(i).getUid();
        return new ServiceDataImpl(lookup(dataModel, serviceData.getPlainObjs()),
                lookup(dataModel, serviceData.getCreatedObjs()), lookup(dataModel, serviceData.getUpdatedObjs()),
                deleted, partialErrors == null ? new ErrorStack[0] : partialErrors);
    }

    @Override
    public ErrorStack constructPartialError(ClientDataModel dataModel,
            com.teamcenter.schemas.soa._2006_03.base.ErrorStack error)
    {
        List<ErrorValue> values = error.getErrorValues();
        int[] codes = new int[values.size()];
        int[] levels = new int[values.size()];
        String[] messages = new String[values.size()];
        for (int i = 0; i < codes.length; i++)
        {
            ErrorValue value = values.get(i);
            codes[i] = value.getCode() == null ? 0 : value.getCode().intValue();
            levels[i] = value.getLevel() == null ? 0 : value.getLevel().intValue();
            messages[i] = value.getMessage() == null ? "" : value.getMessage();
        }
        ModelObject object = null;
        if (error.isSetUid() && error.getUid().length() > 0 && dataModel != null)
            object = dataModel.getObject(error.getUid());
        int clientIndex = error.isSetClientIndex() ? error.getClientIndex().intValue() : -1;
        return new ErrorStackImpl(codes, levels, messages, error.getClientId(), clientIndex, object);
    }

    @Override
    public PartialErrors constructPartialErrors(ErrorStack[] errors)
    {
        return new ServiceDataImpl(new ModelObject[0], new ModelObject[0], new ModelObject[0], new String[0], errors);
    }

    @Override
    public Preferences constructPreferences(com.teamcenter.schemas.soa._2006_03.base.Preferences preferences)
    {
        PreferencesImpl prefs = new PreferencesImpl();
        for (Preference pref : preferences.getPrefs())
        {
            List<PreferenceValue> values = pref.getValues();
            String[] strings = new String[values.size()];
            for (int i = 0; i < strings.length; i++)
                strings[i] = values.get(i).getValue();
            prefs.put(pref.getName(), strings);
        }
        return prefs;
    }

    @Override
    public void addProperty(ModelObject object, PropertyDescription description,
            com.teamcenter.schemas.soa._2006_03.base.Property property, ClientDataModel dataModel)
    {
        List<PropertyValue> wireValues = property.getValues();
        String[] values = new String[wireValues.size()];
        for (int i = 0; i < values.length; i++)
        {
            PropertyValue value = wireValues.get(i);
            boolean isNull = value.isSetIsNull() && value.isIsNull();
            values[i] = isNull ? null : value.getValue();
        }
        String[] uiValues = property.isSetUiValue() ? new String[] { property.getUiValue() } : null;
        if (uiValues != null && description != null && description.isArray())
            uiValues = property.getUiValue().length() == 0 ? new String[0] : property.getUiValue().split(",");
        ((ModelObjectImpl) object).setProperty(new PropertyImpl(object, description, property.getName(), values,
                uiValues, dataModel));
    }

    @Override
    public void addProperty(ModelObject object, String name, List<String> uiValues)
    {
        ((ModelObjectImpl) object).setDisplayValues(name, uiValues);
    }

    @Override
    public void refineType(ModelObject object, Type type)
    {
        ((ModelObjectImpl) object).setType(type);
    }

    @Override
    public void updateVersion(ModelObject object, String objectID, String cParamID, boolean historical,
            boolean obsolete)
    {
        ((ModelObjectImpl) object).setVersion(objectID, cParamID, historical, obsolete);
    }
}
