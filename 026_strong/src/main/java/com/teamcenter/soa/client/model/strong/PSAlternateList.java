package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
 * Strongly type model object for <b>PSAlternateList</b> business objects.
 *
 * 
 */
public class PSAlternateList extends POM_application_object 
{
    /**
     * Only forwards the type and uid to POM_application_object.
     */
    public PSAlternateList( Type type, String uid )
    {
        super( type, uid );
    }
    
    /**
     * Gets the value of the <b>alt_items</b> property.
     * 
     * @return ModelObject[]
     * @throws NotLoadedException the property was not loaded.
     */
    public ModelObject[] get_alt_items() throws NotLoadedException
    {
        // Returned as an untyped ModelObject array, so elements need checking before any narrowing
        // cast.
        return getPropertyObject("alt_items").getModelObjectArrayValue();
    }
    
    /**
     * Gets the value of the <b>preferred_item</b> property.
     * 
     * @return ModelObject
     * @throws NotLoadedException the property was not loaded.
     */
    public ModelObject get_preferred_item() throws NotLoadedException
    {
        // Single reference, with no cast; its type is not checked here.
        return getPropertyObject("preferred_item").getModelObjectValue();
    }
    
    /**
     * Gets the value of the <b>alt_views</b> property.
     * 
     * @return PSBOMView[]
     * @throws NotLoadedException the property was not loaded.
     */
    public PSBOMView[] get_alt_views() throws NotLoadedException
    {
        // Read as a list rather than an array so that it can be copied into a typed array.
        List<ModelObject> o = getPropertyObject("alt_views").getModelObjectListValue();
        // Copying into a PSBOMView array checks each element's type; a mismatch throws
        // ArrayStoreException.
        return (PSBOMView[])o.toArray(new PSBOMView[o.size()]);
    }
}
