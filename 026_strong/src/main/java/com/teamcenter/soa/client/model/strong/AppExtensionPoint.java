package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
 Application extension point in the rule based framework.
 */
public class AppExtensionPoint extends BusinessElement
{
    /**
     * @param type This object's Type object.
     * @param uid This Object's UID.
     */
    public AppExtensionPoint(Type type, String uid)
    {
       // The type and UID are passed unchanged to the superclass.
       super(type, uid);
    }

    /**
   		The id of application extension point.
     */
    public String get_id( ) throws NotLoadedException
    {
        return getPropertyObject("id").getStringValue();
    }
    
    /**
   		The rule type.
    */
    public int get_rule_type( ) throws NotLoadedException
    {
        // Here rule_type is read as an int, whereas AppExtensionRule reads a property of the same
        // name as a model object.
        return getPropertyObject("rule_type").getIntValue();
    }
    
    /**
   		The category.
    */
    public String get_category( ) throws NotLoadedException
    {
        return getPropertyObject("category").getStringValue();
    }
    
    /**
   		The inputs of application business element. 
     */
    public RBFInput[] get_inputs( ) throws NotLoadedException
    {
        // The list is copied into an RBFInput array sized to the list, and any element of another
        // type throws ArrayStoreException.
        List modelObjectListValue = getPropertyObject("inputs").getModelObjectListValue();
        return (RBFInput[]) modelObjectListValue.toArray(new RBFInput[modelObjectListValue.size()]);
    }
    
    /**
   		The outputs of application business element.
   
     */
    public RBFOutput[] get_outputs( ) throws NotLoadedException
    {
        // This uses the same conversion as for inputs, but into an RBFOutput array.
        List modelObjectListValue = getPropertyObject("outputs").getModelObjectListValue();
        return (RBFOutput[]) modelObjectListValue.toArray(new RBFOutput[modelObjectListValue.size()]);
    }
    
}
