package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The class represents the Fnd0PropagationRule business object.
 * This class provides access to all the properties of the object. Refer to the
 * Business Object Model Reference Guide for more information regarding the Fnd0PropagationRule business object.
 * 
 */
public class Fnd0PropagationRule extends Fnd0TraversalRule
{
    /**
     * The property Fnd0PropagationGroup which is a <b>String</b>.
     */
    public static final String FND0_PROPAGATION_GROUP_STRING = "fnd0PropagationGroup";

    /**
     * The property Fnd0PropagationStyle which is a <b>int</b>.
     */
    public static final String FND0_PROPAGATION_STYLE_INT = "fnd0PropagationStyle";

    /**
     * The property Fnd0Background which is a <b>boolean</b>.
     */
    public static final String FND0_BACKGROUND_BOOL = "fnd0Background";

    /**
     * The property Fnd0ActionCondition which is a <b>POM_object</b>.
     */
    public static final String FND0_ACTION_CONDITION_POM_OBJECT = "fnd0ActionCondition";

   /**
    * Constructor used by the framework to create the 
    * Fnd0PropagationRule object.
    *
    * @param type The type object.
    * @param uid The Fnd0PropagationRule uid.
    */
    public Fnd0PropagationRule(Type type, String uid)
    {
        // Forwards to Fnd0TraversalRule, so any traversal rule properties are inherited; the four
        // constants here add to them.
        super(type, uid);
    }

   /**
    * Gets the <b>Fnd0PropagationGroup</b> property.
    * @return the value of <b>Fnd0PropagationGroup</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public String get_fnd0PropagationGroup() throws NotLoadedException
    {
        // The propagation group is read as a plain string by property name.
        return (String)(getPropertyObject( FND0_PROPAGATION_GROUP_STRING ).getStringValue());
    }

   /**
    * Gets the <b>Fnd0PropagationStyle</b> property.
    * @return the value of <b>Fnd0PropagationStyle</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public int get_fnd0PropagationStyle() throws NotLoadedException
    {
        // The style is an int whose meaning is not defined in this class; it is returned
        // unchanged.
        return (int)(getPropertyObject( FND0_PROPAGATION_STYLE_INT ).getIntValue());
    }

   /**
    * Gets the <b>Fnd0Background</b> property.
    * @return the value of <b>Fnd0Background</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public boolean get_fnd0Background() throws NotLoadedException
    {
        // Reads the background flag; a property that was not loaded raises NotLoadedException
        // instead of returning false.
        return (boolean)(getPropertyObject( FND0_BACKGROUND_BOOL ).getBoolValue());
    }

   /**
    * Gets the <b>Fnd0ActionCondition</b> property.
    * @return the value of <b>Fnd0ActionCondition</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public Condition get_fnd0ActionCondition() throws NotLoadedException
    {
        // The property is declared POM_object but cast to Condition; a referenced object of any
        // other class throws ClassCastException.
        return (Condition)(getPropertyObject( FND0_ACTION_CONDITION_POM_OBJECT ).getModelObjectValue());
    }

 }
