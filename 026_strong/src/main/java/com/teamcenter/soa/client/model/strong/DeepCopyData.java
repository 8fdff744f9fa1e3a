/*
 * Gives typed read access to one deep-copy entry built on OperationInput: the objects involved
 * (source, target, attached object and its copy), flags, integer codes and links to parent and
 * child entries. Every getter reads one named property through the inherited getPropertyObject;
 * single references are cast only to ModelObject, so any model object is accepted, and lists come
 * back as ModelObject arrays. No state is kept here, so repeated calls read the property again.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class DeepCopyData extends OperationInput
{
    public DeepCopyData(Type type, String uid)
    {
        super(type, uid);
    }

    public ModelObject get_attachedObject()
        throws NotLoadedException
    {
        // Casting to ModelObject enforces no subtype, so whatever model object the property holds
        // is returned; a null reference passes through unchanged.
        com.teamcenter.soa.client.model.ModelObject propVal =
            (com.teamcenter.soa.client.model.ModelObject) getPropertyObject("attachedObject").getModelObjectValue();
        return propVal;
    }

    public ModelObject[] get_childDeepCopyData()
        throws NotLoadedException
    {
        // Children are read independently of parentDeepCopyData; nothing here checks that a child
        // lists this entry as its parent.
        ModelObject[] propVals = getPropertyObject("childDeepCopyData").getModelObjectArrayValue();
        return propVals;
    }

    public boolean get_isRequired()
        throws NotLoadedException
    {
        // isRequired and isTargetPrimary are separate flags; no combination of them is validated
        // in this class.
        boolean propVal = getPropertyObject("isRequired").getBoolValue();
        return propVal;
    }

    public boolean get_isTargetPrimary()
        throws NotLoadedException
    {
        boolean propVal = getPropertyObject("isTargetPrimary").getBoolValue();
        return propVal;
    }

    public ModelObject get_operationInputTypeDesc()
        throws NotLoadedException
    {
        com.teamcenter.soa.client.model.ModelObject propVal =
            (com.teamcenter.soa.client.model.ModelObject) getPropertyObject("operationInputTypeDesc").getModelObjectValue();
        return propVal;
    }

    public String get_propertyName()
        throws NotLoadedException
    {
        String propVal = getPropertyObject("propertyName").getStringValue();
        return propVal;
    }

    public int get_propertyType()
        throws NotLoadedException
    {
        // Returned as a raw int with no mapping or range check; the same holds for copyAction
        // below.
        int propVal = getPropertyObject("propertyType").getIntValue();
        return propVal;
    }

    public ModelObject get_attachedObjectCopy()
        throws NotLoadedException
    {
        // Read on its own and not compared with attachedObject here.
        com.teamcenter.soa.client.model.ModelObject propVal =
            (com.teamcenter.soa.client.model.ModelObject) getPropertyObject("attachedObjectCopy").getModelObjectValue();
        return propVal;
    }

    public ModelObject get_operationInput()
        throws NotLoadedException
    {
        com.teamcenter.soa.client.model.ModelObject propVal =
            (com.teamcenter.soa.client.model.ModelObject) getPropertyObject("operationInput").getModelObjectValue();
        return propVal;
    }

    public int get_copyAction()
        throws NotLoadedException
    {
        int propVal = getPropertyObject("copyAction").getIntValue();
        return propVal;
    }

    public ModelObject get_sourceObject()
        throws NotLoadedException
    {
        com.teamcenter.soa.client.model.ModelObject propVal =
            (com.teamcenter.soa.client.model.ModelObject) getPropertyObject("sourceObject").getModelObjectValue();
        return propVal;
    }

    public ModelObject get_targetObject()
        throws NotLoadedException
    {
        // sourceObject and targetObject are independent reads; no check ties them to each other or
        // to attachedObject.
        com.teamcenter.soa.client.model.ModelObject propVal =
            (com.teamcenter.soa.client.model.ModelObject) getPropertyObject("targetObject").getModelObjectValue();
        return propVal;
    }

    public ModelObject[] get_parentDeepCopyData()
        throws NotLoadedException
    {
        ModelObject[] propVals = getPropertyObject("parentDeepCopyData").getModelObjectArrayValue();
        return propVals;
    }

    public boolean get_copy_relations()
        throws NotLoadedException
    {
        boolean propVal = getPropertyObject("copy_relations").getBoolValue();
        return propVal;
    }

    public boolean get_secondaryIsDuplicated()
        throws NotLoadedException
    {
        // A primitive boolean, so a successful read always yields true or false.
        boolean propVal = getPropertyObject("secondaryIsDuplicated").getBoolValue();
        return propVal;
    }

}
