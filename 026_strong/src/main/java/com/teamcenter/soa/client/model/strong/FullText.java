package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Dataset subtype carrying body text, content type and reference arrays.
 */
public class FullText extends Dataset
{
    /**
     * @param type
     *        The type; input value, do not update.
     * @param uid
     *        The uid; input value, do not update.
     */
    public FullText(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * @return the reference value for the get_dr_propsync property
     * 
     * @throws NotLoadedException
     */
    public ModelObject[] get_dr_propsync() throws NotLoadedException
    {
        // Reference array read directly, not through a typed list copy like the collection
        // getters.
        return getPropertyObject("dr_propsync").getModelObjectArrayValue();
    }

    /**
     * @return the individual value for the get_body_text property
     * 
     * @throws NotLoadedException
     */
    public String get_body_text() throws NotLoadedException
    {
        // Both the body text and the clear text are read from separate properties; neither is
        // derived from the other here.
        return getPropertyObject("body_text").getStringValue();
    }

    /**
     * @return the individual value for the get_body_cleartext property
     * 
     * @throws NotLoadedException
     */
    public String get_body_cleartext() throws NotLoadedException
    {
        return getPropertyObject("body_cleartext").getStringValue();
    }

    /**
     * @return the individual value for the get_content_type property
     * 
     * @throws NotLoadedException
     */
    public String get_content_type() throws NotLoadedException
    {
        // Content type comes back as the server string, with no parsing.
        return getPropertyObject("content_type").getStringValue();
    }

    /**
     * @return the reference value for the get_DMI_markup property
     * 
     * @throws NotLoadedException
     */
    public ModelObject[] get_DMI_markup() throws NotLoadedException
    {
        // Returned as an untyped ModelObject array.
        return getPropertyObject("DMI_markup").getModelObjectArrayValue();
    }

    /**
     * @return the reference value for the get_Fnd0_Symbolic_Link property
     * 
     * @throws NotLoadedException
     */
    public ModelObject[] get_Fnd0_Symbolic_Link() throws NotLoadedException
    {
        // The property name matches the relation type Fnd0_Symbolic_Link; the values are returned
        // untyped.
        return getPropertyObject("Fnd0_Symbolic_Link").getModelObjectArrayValue();
    }
}
