package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The class represents the Fnd0QueryFolder business object.
 * This class provides access to all the properties of the object. Refer to the
 * Business Object Model Reference Guide for more information regarding the Fnd0QueryFolder business object.
 * 
 */
public class Fnd0QueryFolder extends RuntimeBusinessObject
{
    /**
     * The property Fnd0contents which is a <b>POM_object</b>.
     */
    public static final String FND0CONTENTS_POM_OBJECT_ARRAY = "fnd0contents";

    /**
     * The property Fnd0name which is a <b>String</b>.
     */
    public static final String FND0NAME_STRING = "fnd0name";

   /**
    * Constructor used by the framework to create the 
    * Fnd0QueryFolder object.
    *
    * @param type The type object.
    * @param uid The Fnd0QueryFolder uid.
    */
    public Fnd0QueryFolder(Type type, String uid)
    {
        // Forwards to RuntimeBusinessObject; the folder holds a content array and a name.
        super(type, uid);
    }

   /**
    * Gets the <b>Fnd0contents</b> property.
    * @return the value of <b>Fnd0contents</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public ModelObject[] get_fnd0contents() throws NotLoadedException
    {
        // Contents are read as an array with the ModelObject element type, so no per-element cast
        // to a narrower class is done.
        return (ModelObject[])(getPropertyObject( FND0CONTENTS_POM_OBJECT_ARRAY ).getModelObjectArrayValue());
    }

   /**
    * Gets the <b>Fnd0name</b> property.
    * @return the value of <b>Fnd0name</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public String get_fnd0name() throws NotLoadedException
    {
        // The folder name is read as a string.
        return (String)(getPropertyObject( FND0NAME_STRING ).getStringValue());
    }

 }
