package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Strongly type model object for <b>PSOptionalItemList</b> business objects.
 * 
 */
public class PSOptionalItemList extends POM_object 
{
    /**
     * Only forwards the type and uid to POM_object.
     */
    public PSOptionalItemList( Type type, String uid )
    {
        super( type, uid );
    }
    
    /**
     * Gets the value of the <b>optional_items</b> property.
     * 
     * @return ModelObject[]
     * @throws NotLoadedException the property was not loaded.
     */
    public ModelObject[] get_optional_items() throws NotLoadedException
    {
        // Untyped array; elements are not narrowed to items.
        return getPropertyObject("optional_items").getModelObjectArrayValue();
    }
    
    /**
     * Gets the value of the <b>context</b> property.
     * 
     * @return ModelObject
     * @throws NotLoadedException the property was not loaded.
     */
    public ModelObject get_context() throws NotLoadedException
    {
        // Single untyped reference; its type is not checked here.
        return getPropertyObject("context").getModelObjectValue();
    }
}
