/*
 * Supplies one no-argument factory method per metamodel type in this package, in a class marked
 * @XmlRegistry so that a JAXB context built for the package can find these types and create
 * instances while reading XML.
 */
package com.teamcenter.schemas.soa._2011_06.metamodel;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {


    /**
     * Holds no state, so one factory can be shared and its methods called in any order.
     */
    public ObjectFactory() {
    }

    public ToolData createToolData() {
        return new ToolData();
    }

    public Tool createTool() {
        return new Tool();
    }

    public ModelSchema createModelSchema() {
        return new ModelSchema();
    }

    /**
     * Every attribute of the new ModelType starts null, including those the schema marks required;
     * isPrimary and isAbstract report false until set, and each list is created on its first get.
     */
    public ModelType createModelType() {
        return new ModelType();
    }

    public L10NData createL10NData() {
        return new L10NData();
    }

    public TypeL10N createTypeL10N() {
        return new TypeL10N();
    }

    public LovL10N createLovL10N() {
        return new LovL10N();
    }

    public Index createIndex() {
        return new Index();
    }

    public KeyValue createKeyValue() {
        return new KeyValue();
    }

    public TypeSchema createTypeSchema() {
        return new TypeSchema();
    }

    public LovInfo createLovInfo() {
        return new LovInfo();
    }

    public LovData createLovData() {
        return new LovData();
    }

    /**
     * rulePatterns stays null, so isSetRulePatterns is false, until getRulePatterns first creates
     * the list.
     */
    public NamingRule createNamingRule() {
        return new NamingRule();
    }

    public DatasetReferenceInfo createDatasetReferenceInfo() {
        return new DatasetReferenceInfo();
    }

    public DatasetAction createDatasetAction() {
        return new DatasetAction();
    }

    /**
     * anArray starts false, yet isSetAnArray still reports true because the primitive cannot be
     * unset.
     */
    public PropertyDescriptor createPropertyDescriptor() {
        return new PropertyDescriptor();
    }

    public AttachedLov createAttachedLov() {
        return new AttachedLov();
    }

    public Constant createConstant() {
        return new Constant();
    }

    public Bounds createBounds() {
        return new Bounds();
    }

    public PropertyL10N createPropertyL10N() {
        return new PropertyL10N();
    }

    public ActionReference createActionReference() {
        return new ActionReference();
    }

    public DatasetType createDatasetType() {
        return new DatasetType();
    }

    public LovValueL10N createLovValueL10N() {
        return new LovValueL10N();
    }

    public LovValue createLovValue() {
        return new LovValue();
    }

    public RulePattern createRulePattern() {
        return new RulePattern();
    }

    public DatasetReference createDatasetReference() {
        return new DatasetReference();
    }

    public LovReference createLovReference() {
        return new LovReference();
    }

    public BasedOn createBasedOn() {
        return new BasedOn();
    }

    public Renderer createRenderer() {
        return new Renderer();
    }

    public RevNameRule createRevNameRule() {
        return new RevNameRule();
    }

}
