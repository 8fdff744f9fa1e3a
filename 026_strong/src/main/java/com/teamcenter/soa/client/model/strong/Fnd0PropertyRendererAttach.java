package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The class represents the Fnd0PropertyRendererAttach business object.
 * This class provides access to all the properties of the object. Refer to the
 * Business Object Model Reference Guide for more information regarding the Fnd0PropertyRendererAttach business object.
 * 
 */
public class Fnd0PropertyRendererAttach extends POM_object
{
    /**
     * The property Fnd0pr_name which is a <b>String</b>.
     */
    public static final String FND0PR_NAME_STRING = "fnd0pr_name";

    /**
     * The property Fnd0type_name which is a <b>String</b>.
     */
    public static final String FND0TYPE_NAME_STRING = "fnd0type_name";

    /**
     * The property Fnd0property_name which is a <b>String</b>.
     */
    public static final String FND0PROPERTY_NAME_STRING = "fnd0property_name";

    /**
     * The property Fnd0condition which is a <b>POM_object</b>.
     */
    public static final String FND0CONDITION_POM_OBJECT = "fnd0condition";

   /**
    * Constructor used by the framework to create the 
    * Fnd0PropertyRendererAttach object.
    *
    * @param type The type object.
    * @param uid The Fnd0PropertyRendererAttach uid.
    */
    public Fnd0PropertyRendererAttach(Type type, String uid)
    {
        // Forwards to POM_object; each instance ties a renderer name to a type name and property
        // name.
        super(type, uid);
    }

   /**
    * Gets the <b>Fnd0pr_name</b> property.
    * @return the value of <b>Fnd0pr_name</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public String get_fnd0pr_name() throws NotLoadedException
    {
        // The renderer name is read with the same property name used in Fnd0PropertyRenderer.
        return (String)(getPropertyObject( FND0PR_NAME_STRING ).getStringValue());
    }

   /**
    * Gets the <b>Fnd0type_name</b> property.
    * @return the value of <b>Fnd0type_name</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public String get_fnd0type_name() throws NotLoadedException
    {
        // The type name is read as a string.
        return (String)(getPropertyObject( FND0TYPE_NAME_STRING ).getStringValue());
    }

   /**
    * Gets the <b>Fnd0property_name</b> property.
    * @return the value of <b>Fnd0property_name</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public String get_fnd0property_name() throws NotLoadedException
    {
        // The property name is read as a string.
        return (String)(getPropertyObject( FND0PROPERTY_NAME_STRING ).getStringValue());
    }

   /**
    * Gets the <b>Fnd0condition</b> property.
    * @return the value of <b>Fnd0condition</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public Condition get_fnd0condition() throws NotLoadedException
    {
        // The reference is cast to Condition; any other class throws ClassCastException.
        return (Condition)(getPropertyObject( FND0CONDITION_POM_OBJECT ).getModelObjectValue());
    }

 }
