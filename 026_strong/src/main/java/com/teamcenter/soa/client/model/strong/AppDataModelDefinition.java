package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
   Definition data associated with a dataset type.
 */
public class AppDataModelDefinition extends POM_object
{
    /**
     * @param type This object's Type object.
     * @param uid This Object's UID.
     */
    public AppDataModelDefinition(Type type, String uid)
    {
       // The type and UID are passed unchanged to the superclass.
       super(type, uid);
    }

    /**
   		Name of Dataset Type.
   
     */
    public String get_dataset_type_name( ) throws NotLoadedException
    {
        return getPropertyObject("dataset_type_name").getStringValue();
    }
    
    /**
   		Types of definition associated to DatasetType.
   
     */
    public int get_definition_type( ) throws NotLoadedException
    {
        // This returns the raw int code for the definition type, uninterpreted.
        return getPropertyObject("definition_type").getIntValue();
    }
    
    /**
   		Information about the definitions.
   
     */
    public String[] get_info( ) throws NotLoadedException
    {
        // This returns the property's String array directly.
        return getPropertyObject("info").getStringArrayValue();
    }
    
}
