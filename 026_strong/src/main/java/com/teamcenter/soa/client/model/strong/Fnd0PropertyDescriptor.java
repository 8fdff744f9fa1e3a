package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The class represents the Fnd0PropertyDescriptor business object.
 * This class provides access to all the properties of the object. Refer to the
 * Business Object Model Reference Guide for more information regarding the Fnd0PropertyDescriptor business object.
 * 
 */
public class Fnd0PropertyDescriptor extends RuntimeBusinessObject
{
    /**
     * The property Fnd0PropertyType which is a <b>String</b>.
     */
    public static final String FND0_PROPERTY_TYPE_STRING = "fnd0PropertyType";

    /**
     * The property Fnd0PropertyName which is a <b>String</b>.
     */
    public static final String FND0_PROPERTY_NAME_STRING = "fnd0PropertyName";

    /**
     * The property Fnd0OwningType which is a <b>String</b>.
     */
    public static final String FND0_OWNING_TYPE_STRING = "fnd0OwningType";

    /**
     * The property Fnd0PropertyDisplayName which is a <b>String</b>.
     */
    public static final String FND0_PROPERTY_DISPLAY_NAME_STRING = "fnd0PropertyDisplayName";

    /**
     * The property Fnd0Inherited which is a <b>boolean</b>.
     */
    public static final String FND0_INHERITED_BOOL = "fnd0Inherited";

    /**
     * The property Fnd0PropertyDefinition which is a <b>POM_object</b>.
     */
    public static final String FND0_PROPERTY_DEFINITION_POM_OBJECT = "fnd0PropertyDefinition";

   /**
    * Constructor used by the framework to create the 
    * Fnd0PropertyDescriptor object.
    *
    * @param type The type object.
    * @param uid The Fnd0PropertyDescriptor uid.
    */
    public Fnd0PropertyDescriptor(Type type, String uid)
    {
        // Forwards to RuntimeBusinessObject; the getters below describe one property of one owning
        // type.
        super(type, uid);
    }

   /**
    * Gets the <b>Fnd0PropertyType</b> property.
    * @return the value of <b>Fnd0PropertyType</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public String get_fnd0PropertyType() throws NotLoadedException
    {
        // The property type is returned as a string, not as a Type object.
        return (String)(getPropertyObject( FND0_PROPERTY_TYPE_STRING ).getStringValue());
    }

   /**
    * Gets the <b>Fnd0PropertyName</b> property.
    * @return the value of <b>Fnd0PropertyName</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public String get_fnd0PropertyName() throws NotLoadedException
    {
        // Returns the internal property name, which is a separate property from the display name
        // read further down.
        return (String)(getPropertyObject( FND0_PROPERTY_NAME_STRING ).getStringValue());
    }

   /**
    * Gets the <b>Fnd0OwningType</b> property.
    * @return the value of <b>Fnd0OwningType</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public String get_fnd0OwningType() throws NotLoadedException
    {
        // The owning type is returned as a type name string.
        return (String)(getPropertyObject( FND0_OWNING_TYPE_STRING ).getStringValue());
    }

   /**
    * Gets the <b>Fnd0PropertyDisplayName</b> property.
    * @return the value of <b>Fnd0PropertyDisplayName</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public String get_fnd0PropertyDisplayName() throws NotLoadedException
    {
        // The display name is held in its own property, separate from the internal name.
        return (String)(getPropertyObject( FND0_PROPERTY_DISPLAY_NAME_STRING ).getStringValue());
    }

   /**
    * Gets the <b>Fnd0Inherited</b> property.
    * @return the value of <b>Fnd0Inherited</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public boolean get_fnd0Inherited() throws NotLoadedException
    {
        // Reads the inherited flag; NotLoadedException is thrown rather than defaulting to false.
        return (boolean)(getPropertyObject( FND0_INHERITED_BOOL ).getBoolValue());
    }

   /**
    * Gets the <b>Fnd0PropertyDefinition</b> property.
    * @return the value of <b>Fnd0PropertyDefinition</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public ModelObject get_fnd0PropertyDefinition() throws NotLoadedException
    {
        // Unlike most reference getters here, this one returns a plain ModelObject with no cast,
        // so any referenced class is accepted.
        return getPropertyObject( FND0_PROPERTY_DEFINITION_POM_OBJECT ).getModelObjectValue();
    }

 }
