package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * This is a 'strongly typed' class for the Teamcenter object of type <Strong>Intent</Strong>.
 * The Intent type is a subclass of the <Strong>POM_object</Strong> class.
 *
 */
@SuppressWarnings("unused")
public class Intent extends POM_object
{
    /**
    * The constructor for the <code>Intent</code> class.
    *
    * @param classType The <code>Type</code> object from which this instance's 
    *                  Type object can be obtained.
    * @param uid The UID of this object.
    */
    public Intent(Type classType, String uid)
    {
        // Only the superclass constructor runs here; this class keeps no state of its own.
        super(classType, uid);
    }

    /**
    * Get the value of the 'name' property.
    *
    * @return The string property "name".
    *
    * @exception NotLoadedException The "name" was not loaded.
    */
    public String get_name() throws NotLoadedException
    {
        // The lookup key is the lowercase "name", unlike the capitalised "Name" used by the
        // storage classes in this package.
        return getPropertyObject("name").getStringValue();
    }

    /**
    * Get the value of the 'description' property.
    *
    * @return The string property "description".
    *
    * @exception NotLoadedException The "description" was not loaded.
    */
    public String get_description() throws NotLoadedException
    {
        return getPropertyObject("description").getStringValue();
    }

}
