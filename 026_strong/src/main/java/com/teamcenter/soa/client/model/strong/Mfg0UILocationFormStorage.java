package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The stub class representing the Mfg0UILocationFormStorage business object.
 */
public class Mfg0UILocationFormStorage extends POM_object
{

    /**
     * The constructor for the Mfg0UILocationFormStorage class.
     * @param type The client data model type of the Mfg0UILocationFormStorage.
     * @param uid The UID of the Mfg0UILocationFormStorage.
     */
    public Mfg0UILocationFormStorage(final Type type, final String uid)
    {
        // Passes type and uid unchanged to POM_object; the two getters below read the same keys as
        // Mfg0UILocationForm.
        super(type, uid);
    }

    /**
     * The property representing the <CODE>Mfg0AbsOcc</CODE> property.
     * @return  Mfg0AbsOcc
     * @exception   NotLoadedException     Thrown if the property has not been set.
     */
    public ModelObject[] get_Mfg0AbsOcc() throws NotLoadedException
    {
        // The key must match the property name exactly; renaming it here alone would make it
        // differ from Mfg0UILocationForm.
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
        // The key must match the property name exactly; the value comes back as an array and is
        // not reduced to one string.
        com.teamcenter.soa.client.model.Property temp = getPropertyObject("Mfg0UILocation");
        return temp.getStringArrayValue();
    }
}
