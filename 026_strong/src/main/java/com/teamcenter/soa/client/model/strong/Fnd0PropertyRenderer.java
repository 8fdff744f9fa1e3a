package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The class represents the Fnd0PropertyRenderer business object.
 * This class provides access to all the properties of the object. Refer to the
 * Business Object Model Reference Guide for more information regarding the Fnd0PropertyRenderer business object.
 * 
 */
public class Fnd0PropertyRenderer extends POM_object
{
    /**
     * The property Fnd0pr_name which is a <b>String</b>.
     */
    public static final String FND0PR_NAME_STRING = "fnd0pr_name";

    /**
     * The property Fnd0pr_script which is a <b>String</b>.
     */
    public static final String FND0PR_SCRIPT_STRING = "fnd0pr_script";

    /**
     * The property Fnd0pr_desc which is a <b>String</b>.
     */
    public static final String FND0PR_DESC_STRING = "fnd0pr_desc";

   /**
    * Constructor used by the framework to create the 
    * Fnd0PropertyRenderer object.
    *
    * @param type The type object.
    * @param uid The Fnd0PropertyRenderer uid.
    */
    public Fnd0PropertyRenderer(Type type, String uid)
    {
        // Forwards to POM_object; the renderer is described by its name, script and description
        // strings.
        super(type, uid);
    }

   /**
    * Gets the <b>Fnd0pr_name</b> property.
    * @return the value of <b>Fnd0pr_name</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public String get_fnd0pr_name() throws NotLoadedException
    {
        // The renderer name is read as a string; Fnd0PropertyRendererAttach uses the same property
        // name.
        return (String)(getPropertyObject( FND0PR_NAME_STRING ).getStringValue());
    }

   /**
    * Gets the <b>Fnd0pr_script</b> property.
    * @return the value of <b>Fnd0pr_script</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public String get_fnd0pr_script() throws NotLoadedException
    {
        // Returns the script text as stored; this class does not evaluate it.
        return (String)(getPropertyObject( FND0PR_SCRIPT_STRING ).getStringValue());
    }

   /**
    * Gets the <b>Fnd0pr_desc</b> property.
    * @return the value of <b>Fnd0pr_desc</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public String get_fnd0pr_desc() throws NotLoadedException
    {
        // Reads the description string by property name.
        return (String)(getPropertyObject( FND0PR_DESC_STRING ).getStringValue());
    }

 }
