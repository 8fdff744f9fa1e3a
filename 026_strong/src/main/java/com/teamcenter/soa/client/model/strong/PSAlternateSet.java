package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
 * Strongly type model object for <b>PSAlternateSet</b> business objects.
 * 
 */
public class PSAlternateSet extends POM_object 
{
    /**
     * Only forwards the type and uid to POM_object.
     */
    public PSAlternateSet( Type type, String uid )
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
        // Untyped elements; callers must check the type of each item.
        return getPropertyObject("alt_items").getModelObjectArrayValue();
    }
    
    /**
     * Gets the value of the <b>alt_contexts</b> property.
     * 
     * @return ModelObject[]
     * @throws NotLoadedException the property was not loaded.
     */
    public ModelObject[] get_alt_contexts() throws NotLoadedException
    {
        // Loaded as a ModelObject array with no narrowing.
        return getPropertyObject("alt_contexts").getModelObjectArrayValue();
    }
    
    /**
     * Gets the value of the <b>alt_views</b> property.
     * 
     * @return PSBOMView[]
     * @throws NotLoadedException the property was not loaded.
     */
    public PSBOMView[] get_alt_views() throws NotLoadedException
    {
        // Same list-to-typed-array pattern as alt_items in PSAlternateList; an empty property
        // gives a zero-length array.
        List<ModelObject> o = getPropertyObject("alt_views").getModelObjectListValue();
        // Each element must be a PSBOMView, or the copy throws ArrayStoreException.
        return (PSBOMView[])o.toArray(new PSBOMView[o.size()]);
    }
}
