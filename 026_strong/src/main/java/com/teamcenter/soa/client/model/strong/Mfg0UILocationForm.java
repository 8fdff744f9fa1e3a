package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The stub class representing the Mfg0UILocationForm business object.
 */
public class Mfg0UILocationForm extends Form
{

    /**
     * The constructor for the Mfg0UILocationForm class.
     * @param type The client data model type of the Mfg0UILocationForm.
     * @param uid The UID of the Mfg0UILocationForm.
     */
    public Mfg0UILocationForm(final Type type, final String uid)
    {
        // Passes type and uid unchanged to Form; the only additions in this class are the two
        // property getters below.
        super(type, uid);
    }

    /**
     * The property representing the <CODE>Mfg0AbsOcc</CODE> property.
     * @return  Mfg0AbsOcc
     * @exception   NotLoadedException     Thrown if the property has not been set.
     */
    public ModelObject[] get_Mfg0AbsOcc() throws NotLoadedException
    {
        // The key must match the property name exactly, and the same two keys are read by
        // Mfg0UILocationFormStorage.
        com.teamcenter.soa.client.model.Property temp = getPropertyObject("Mfg0AbsOcc");
        return temp.getModelObjectArrayValue();
    }

    /**
     * The property representing the <CODE>Mfg0UILocation</CODE> property.
     * @return  Mfg0UILocation
     * @exception   NotLoadedException     Thrown if the property has not been set.
     */
    public String[] get_Mfg0UILocation() throws NotLoadedException
    {
        // This returns the property as a string array, so a caller that needs a single location
        // must pick an element itself.
        com.teamcenter.soa.client.model.Property temp = getPropertyObject("Mfg0UILocation");
        return temp.getStringArrayValue();
    }
}
