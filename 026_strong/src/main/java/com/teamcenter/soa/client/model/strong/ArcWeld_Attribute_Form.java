/*
 * Exposes the same arc weld attributes as ArcWeldFormClass, under the same property names and in
 * the same order, but on a subclass of Form rather than POM_object. Each getter looks its property
 * up by a literal name through the getPropertyObject inherited from Form and returns the string
 * value. No field is kept here, so every call reads again. Each getter passes NotLoadedException
 * to its caller uncaught. Every attribute, measurements included, is handed back as text for the
 * caller to interpret.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * This class models the business object <b>ArcWeld_Attribute_Form</b>.
 */
public class ArcWeld_Attribute_Form extends Form
{
    /**
     * Constructor to provide reference to the created object
     */
    public ArcWeld_Attribute_Form(Type type, String uid)
    {
        // Type and uid go to Form as they are; this class adds nothing to construction, so all
        // reads depend on the state Form keeps.
        super(type, uid);
    }
    
    /**
     * Gets property <B>Id</B>.
     */
    public String get_Id()
        throws NotLoadedException
    {
        // The string literal is the whole lookup key; it must match the property name character
        // for character.
        return getPropertyObject("Id").getStringValue();
    }
    
    /**
     * Gets property <B>Weld_type</B>.
     */
    public String get_Weld_type()
        throws NotLoadedException
    {
        // Weld_type is returned as stored text, with no check against allowed values.
        return getPropertyObject("Weld_type").getStringValue();
    }
    
    /**
     * Gets property <B>Setup</B>.
     */
    public String get_Setup()
        throws NotLoadedException
    {
        return getPropertyObject("Setup").getStringValue();
    }
    
    /**
     * Gets property <B>Contour</B>.
     */
    public String get_Contour()
        throws NotLoadedException
    {
        // Contour and Setup are distinct keys, and each getter performs its own lookup.
        return getPropertyObject("Contour").getStringValue();
    }
    
    /**
     * Gets property <B>Method</B>.
     */
    public String get_Method()
        throws NotLoadedException
    {
        return getPropertyObject("Method").getStringValue();
    }
    
    /**
     * Gets property <B>Process</B>.
     */
    public String get_Process()
        throws NotLoadedException
    {
        // Process is read separately from Method; neither getter shares a result with the other.
        return getPropertyObject("Process").getStringValue();
    }
    
    /**
     * Gets property <B>Group_id</B>.
     */
    public String get_Group_id()
        throws NotLoadedException
    {
        // Group_id is text here, not a model object, so no cast is needed and none is made.
        return getPropertyObject("Group_id").getStringValue();
    }
    
    /**
     * Gets property <B>Weld_length</B>.
     */
    public String get_Weld_length()
        throws NotLoadedException
    {
        // Weld_length stays a string; callers that compute with it must parse it and cope with
        // malformed text.
        return getPropertyObject("Weld_length").getStringValue();
    }
    
    /**
     * Gets property <B>Weld_volume</B>.
     */
    public String get_Weld_volume()
        throws NotLoadedException
    {
        // Weld_volume is likewise unparsed, so its units and format are whatever the stored value
        // holds.
        return getPropertyObject("Weld_volume").getStringValue();
    }
    
    /**
     * Gets property <B>First_leg</B>.
     */
    public String get_First_leg()
        throws NotLoadedException
    {
        return getPropertyObject("First_leg").getStringValue();
    }
    
    /**
     * Gets property <B>Second_leg</B>.
     */
    public String get_Second_leg()
        throws NotLoadedException
    {
        // Second_leg is looked up apart from First_leg; a wrong key in one leaves the other
        // working.
        return getPropertyObject("Second_leg").getStringValue();
    }
    
    /**
     * Gets property <B>Output_type</B>.
     */
    public String get_Output_type()
        throws NotLoadedException
    {
        // Output_type is returned verbatim; no mapping to named values happens in this class.
        return getPropertyObject("Output_type").getStringValue();
    }
    
    /**
     * Gets property <B>Connected_part_1</B>.
     */
    public String get_Connected_part_1()
        throws NotLoadedException
    {
        // The connected parts are nine fixed keys, Connected_part_1 to Connected_part_9, with no
        // array form, so collecting them all takes nine calls, each able to throw on its own.
        return getPropertyObject("Connected_part_1").getStringValue();
    }
    
    /**
     * Gets property <B>Connected_part_2</B>.
     */
    public String get_Connected_part_2()
        throws NotLoadedException
    {
        return getPropertyObject("Connected_part_2").getStringValue();
    }
    
    /**
     * Gets property <B>Connected_part_3</B>.
     */
    public String get_Connected_part_3()
        throws NotLoadedException
    {
        return getPropertyObject("Connected_part_3").getStringValue();
    }
    
    /**
     * Gets property <B>Connected_part_4</B>.
     */
    public String get_Connected_part_4()
        throws NotLoadedException
    {
        return getPropertyObject("Connected_part_4").getStringValue();
    }
    
    /**
     * Gets property <B>Connected_part_5</B>.
     */
    public String get_Connected_part_5()
        throws NotLoadedException
    {
        return getPropertyObject("Connected_part_5").getStringValue();
    }
    
    /**
     * Gets property <B>Connected_part_6</B>.
     */
    public String get_Connected_part_6()
        throws NotLoadedException
    {
        // The number in the key is fixed text; this getter reads only the property named
        // Connected_part_6, with no index arithmetic.
        return getPropertyObject("Connected_part_6").getStringValue();
    }
    
    /**
     * Gets property <B>Connected_part_7</B>.
     */
    public String get_Connected_part_7()
        throws NotLoadedException
    {
        return getPropertyObject("Connected_part_7").getStringValue();
    }
    
    /**
     * Gets property <B>Connected_part_8</B>.
     */
    public String get_Connected_part_8()
        throws NotLoadedException
    {
        return getPropertyObject("Connected_part_8").getStringValue();
    }
    
    /**
     * Gets property <B>Connected_part_9</B>.
     */
    public String get_Connected_part_9()
        throws NotLoadedException
    {
        // No getter exists past Connected_part_9; a further part would need its own method and
        // key.
        return getPropertyObject("Connected_part_9").getStringValue();
    }
    
    /**
     * Gets property <B>Root_opening</B>.
     */
    public String get_Root_opening()
        throws NotLoadedException
    {
        // Root_opening, like every dimension in this class, is returned as text.
        return getPropertyObject("Root_opening").getStringValue();
    }
    
    /**
     * Gets property <B>Root_penetration</B>.
     */
    public String get_Root_penetration()
        throws NotLoadedException
    {
        return getPropertyObject("Root_penetration").getStringValue();
    }
    
    /**
     * Gets property <B>Penetration_depth_1</B>.
     */
    public String get_Penetration_depth_1()
        throws NotLoadedException
    {
        // The trailing 1 in Penetration_depth_1 belongs to the key; there is no
        // Penetration_depth_2 getter here.
        return getPropertyObject("Penetration_depth_1").getStringValue();
    }
    
    /**
     * Gets property <B>Contour_height_1</B>.
     */
    public String get_Contour_height_1()
        throws NotLoadedException
    {
        // Contour_height_1 is read independently of Contour; the two keys are unrelated lookups.
        return getPropertyObject("Contour_height_1").getStringValue();
    }
    
    /**
     * Gets property <B>Height</B>.
     */
    public String get_Height()
        throws NotLoadedException
    {
        return getPropertyObject("Height").getStringValue();
    }
    
    /**
     * Gets property <B>Depth</B>.
     */
    public String get_Depth()
        throws NotLoadedException
    {
        // Depth and Height are separate string properties; nothing here ties one to the other.
        return getPropertyObject("Depth").getStringValue();
    }
    
    /**
     * Gets property <B>Plug_diameter</B>.
     */
    public String get_Plug_diameter()
        throws NotLoadedException
    {
        // Plug_diameter reaches the caller unparsed, so empty or non-numeric text passes through
        // unchanged.
        return getPropertyObject("Plug_diameter").getStringValue();
    }
    
    /**
     * Gets property <B>Size</B>.
     */
    public String get_Size()
        throws NotLoadedException
    {
        return getPropertyObject("Size").getStringValue();
    }
    
    /**
     * Gets property <B>Groove_angle</B>.
     */
    public String get_Groove_angle()
        throws NotLoadedException
    {
        return getPropertyObject("Groove_angle").getStringValue();
    }
    
    /**
     * Gets property <B>Groove_radius</B>.
     */
    public String get_Groove_radius()
        throws NotLoadedException
    {
        // Groove_radius is the last attribute; a new one means a new getter with its exact
        // property name in this pattern.
        return getPropertyObject("Groove_radius").getStringValue();
    }
}
