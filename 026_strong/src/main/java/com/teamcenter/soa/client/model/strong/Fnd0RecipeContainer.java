package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The class represents the Fnd0RecipeContainer business object.
 * This class provides access to all the properties of the object. Refer to the
 * Business Object Model Reference Guide for more information regarding the Fnd0RecipeContainer business object.
 * 
 */
public class Fnd0RecipeContainer extends WorkspaceObject
{
    /**
     * The property Fnd0configuration_context which is a <b>POM_object</b>.
     */
    public static final String FND0_CONFIGURATION_CONTEXT_POM_OBJECT = "fnd0configuration_context";

    /**
     * The property Fnd0search_recipe which is a <b>POM_object</b>.
     */
    public static final String FND0_SEARCH_RECIPE_POM_OBJECT = "fnd0search_recipe";

    /**
     * The property Fnd0OuterRecipe which is a <b>POM_object</b>.
     */
    public static final String FND0_OUTER_RECIPE_POM_OBJECT = "fnd0OuterRecipe";

    /**
     * The property Fnd0Cparam which is a <b>POM_object</b>.
     */
    public static final String FND0_CPARAM_POM_OBJECT = "fnd0Cparam";

    /**
     * The property Fnd0OldCparam which is a <b>POM_object</b>.
     */
    public static final String FND0_OLD_CPARAM_POM_OBJECT = "fnd0OldCparam";

    /**
     * The property Fnd0EditContext which is a <b>POM_object</b>.
     */
    public static final String FND0_EDIT_CONTEXT_POM_OBJECT = "fnd0EditContext";

    /**
     * The property Fnd0ChangeContextMode which is a <b>String</b>.
     */
    public static final String FND0_CHANGE_CONTEXT_MODE_STRING = "fnd0ChangeContextMode";

   /**
    * Constructor used by the framework to create the 
    * Fnd0RecipeContainer object.
    *
    * @param type The type object.
    * @param uid The Fnd0RecipeContainer uid.
    */
    public Fnd0RecipeContainer(Type type, String uid)
    {
        // Forwards to WorkspaceObject; the getters return typed references to context and recipe
        // objects.
        super(type, uid);
    }

   /**
    * Gets the <b>Fnd0configuration_context</b> property.
    * @return the value of <b>Fnd0configuration_context</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public ConfigurationContext get_fnd0configuration_context() throws NotLoadedException
    {
        // The reference is cast to ConfigurationContext; any other class throws
        // ClassCastException.
        return (ConfigurationContext)(getPropertyObject( FND0_CONFIGURATION_CONTEXT_POM_OBJECT ).getModelObjectValue());
    }

   /**
    * Gets the <b>Fnd0search_recipe</b> property.
    * @return the value of <b>Fnd0search_recipe</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public ApprSearchCriteria get_fnd0search_recipe() throws NotLoadedException
    {
        // The search recipe is cast to ApprSearchCriteria.
        return (ApprSearchCriteria)(getPropertyObject( FND0_SEARCH_RECIPE_POM_OBJECT ).getModelObjectValue());
    }

   /**
    * Gets the <b>Fnd0OuterRecipe</b> property.
    * @return the value of <b>Fnd0OuterRecipe</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public Fnd0RecipeContainer get_fnd0OuterRecipe() throws NotLoadedException
    {
        // Returns another Fnd0RecipeContainer, so containers can nest; this getter does not check
        // for cycles.
        return (Fnd0RecipeContainer)(getPropertyObject( FND0_OUTER_RECIPE_POM_OBJECT ).getModelObjectValue());
    }

   /**
    * Gets the <b>Fnd0Cparam</b> property.
    * @return the value of <b>Fnd0Cparam</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public Fnd0Cparam get_fnd0Cparam() throws NotLoadedException
    {
        // The current Cparam is read from fnd0Cparam.
        return (Fnd0Cparam)(getPropertyObject( FND0_CPARAM_POM_OBJECT ).getModelObjectValue());
    }

   /**
    * Gets the <b>Fnd0OldCparam</b> property.
    * @return the value of <b>Fnd0OldCparam</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public Fnd0Cparam get_fnd0OldCparam() throws NotLoadedException
    {
        // The old Cparam is a separate property from fnd0Cparam; both return Fnd0Cparam.
        return (Fnd0Cparam)(getPropertyObject( FND0_OLD_CPARAM_POM_OBJECT ).getModelObjectValue());
    }

   /**
    * Gets the <b>Fnd0EditContext</b> property.
    * @return the value of <b>Fnd0EditContext</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public WorkspaceObject get_fnd0EditContext() throws NotLoadedException
    {
        // The edit context is cast to WorkspaceObject.
        return (WorkspaceObject)(getPropertyObject( FND0_EDIT_CONTEXT_POM_OBJECT ).getModelObjectValue());
    }

   /**
    * Gets the <b>Fnd0ChangeContextMode</b> property.
    * @return the value of <b>Fnd0ChangeContextMode</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public String get_fnd0ChangeContextMode() throws NotLoadedException
    {
        // The change context mode is a string returned as stored.
        return (String)(getPropertyObject( FND0_CHANGE_CONTEXT_MODE_STRING ).getStringValue());
    }

 }
