package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Strongly type model object for <b>PSBOMView</b> business objects.
 * 
 */
public class PSBOMView extends WorkspaceObject
{
    /**
     * Only forwards the type and uid to WorkspaceObject.
     */
    public PSBOMView( Type type, String uid )
    {
        super( type, uid );
    }
    
    /**
     * Gets the value of the <b>parent_item</b> property.
     * 
     * @return ModelObject
     * @throws NotLoadedException the property was not loaded.
     */
    public ModelObject get_parent_item() throws NotLoadedException
    {
        // Returned without a cast, so the parent can be any model object type.
        return getPropertyObject("parent_item").getModelObjectValue();
    }
    
    /**
     * Gets the value of the <b>cd_indexes</b> property.
     * 
     * @return int[]
     * @throws NotLoadedException the property was not loaded.
     */
    public int[] get_cd_indexes() throws NotLoadedException
    {
        // cd_indexes and cd_tags are read separately; nothing here checks that their lengths
        // match.
        return getPropertyObject("cd_indexes").getIntArrayValue();
    }
    
    /**
     * Gets the value of the <b>cd_tags</b> property.
     * 
     * @return ModelObject[]
     * @throws NotLoadedException the property was not loaded.
     */
    public ModelObject[] get_cd_tags() throws NotLoadedException
    {
        // Elements stay untyped ModelObjects.
        return getPropertyObject("cd_tags").getModelObjectArrayValue();
    }
    
    /**
     * Gets the value of the <b>view_type</b> property.
     * 
     * @return PSViewType
     * @throws NotLoadedException the property was not loaded.
     */
    public PSViewType get_view_type() throws NotLoadedException
    {
        // Cast to PSViewType; a referenced object of another class throws ClassCastException
        // rather than NotLoadedException.
        return (PSViewType) getPropertyObject("view_type").getModelObjectValue();
    }
    
    /**
     * Gets the value of the <b>IMAN_METarget</b> property.
     * 
     * @return ModelObject[]
     * @throws NotLoadedException the property was not loaded.
     */
    public ModelObject[] get_IMAN_METarget() throws NotLoadedException
    {
        // The property name keeps its exact case and prefix; changing the string breaks the
        // lookup.
        return getPropertyObject("IMAN_METarget").getModelObjectArrayValue();
    }
    
    /**
     * Gets the value of the <b>Fnd0DesignToBomLink</b> property.
     * 
     * @return ModelObject[]
     * @throws NotLoadedException the property was not loaded.
     */
    public ModelObject[] get_Fnd0DesignToBomLink() throws NotLoadedException
    {
        // Untyped array, read by its exact case-sensitive name.
        return getPropertyObject("Fnd0DesignToBomLink").getModelObjectArrayValue();
    }
}
