package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * This is property descriptor inteface object for PSViewType.
 */
public class PSViewType extends POM_object
{

    /**
     * Constructs a strongly typed object
     *
     * @param objType
     *        - the Type of this object.
     * @param uid
     *        - the UID of this object.
     */
    public PSViewType(Type objType,String uid)
    {
        // Passes the type and UID unchanged to POM_object; this class keeps no state of its own,
        // and every value below is read by property name.
        super(objType,uid);
    }
    /**
     * Gets the name property.
     *
     * @return The name of this attribute.
     */
    public String get_name()throws NotLoadedException
    {
        // The key "name" must match the property name exactly as written. A different spelling
        // looks up a different property.
        return getPropertyObject("name").getStringValue();
    }
    /**
     * Gets the cd_indexes property.
     *
     * @return The cd inddexes of this attribute.
     */
    public int[] get_cd_indexes()throws NotLoadedException
    {
        // Returns the int array as the property object gives it, with no copy or length check made
        // here.
        return getPropertyObject("cd_indexes").getIntArrayValue();
    }
    /**
     * Gets the cd tags property.
     *
     * @return The cd tags of this attribute.
     */
    public ModelObject[] get_cd_tags()throws NotLoadedException
    {
        // Unlike the getters above, this one yields model objects rather than primitives.
        return getPropertyObject("cd_tags").getModelObjectArrayValue();
    }
}
