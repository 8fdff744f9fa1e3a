package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Universal effectivity
 *
 **/
public class Fnd0OccEffValue extends POM_object
{
    /**
     * Only forwards type and uid to the persistent base.
     */
    public Fnd0OccEffValue(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * pre cutback effectivity string
     * @return String
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public String get_fnd0BeforeEff() throws NotLoadedException
    {
        // The effectivity string from before the cutback, returned raw.
        return getPropertyObject("fnd0BeforeEff").getStringValue();        
    }

    /**
     * Effectivity value generated during build based on other eff as proposal.
     * @return String
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public String get_fnd0EffProposal() throws NotLoadedException
    {
        // A proposed value only; it is read separately from the primary effectivity below.
        return getPropertyObject("fnd0EffProposal").getStringValue();        
    }

    /**
     * Flag to indicate this is an overide to parent effectivity
     * @return boolean
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public boolean get_fnd0IsOverride() throws NotLoadedException
    {
        // Primitive boolean; unset reads as not an override.
        return getPropertyObject("fnd0IsOverride").getBoolValue();        
    }

    /**
     * Occurrence thread
     * @return PSOccurrenceThread
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public PSOccurrenceThread get_fnd0OccThread() throws NotLoadedException
    {
        // The cast throws ClassCastException if the referenced object is not a PSOccurrenceThread.
        return (PSOccurrenceThread) getPropertyObject("fnd0OccThread").getModelObjectValue();
    }

    /**
     * Owning cutback
     * @return Fnd0OccEffCutback
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public Fnd0OccEffCutback get_fnd0OwningCutback() throws NotLoadedException
    {
        // Points back to the owning cutback; the cast assumes that type.
        return (Fnd0OccEffCutback) getPropertyObject("fnd0OwningCutback").getModelObjectValue();
    }

    /**
     * Primary effectivity
     * @return Effectivity
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public Effectivity get_fnd0PrimaryEff() throws NotLoadedException
    {
        // The cast assumes an Effectivity; a null reference stays null after the cast.
        return (Effectivity) getPropertyObject("fnd0PrimaryEff").getModelObjectValue();
    }

    /**
     * Effectivity status
     * @return String
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public String get_fnd0StatusStr() throws NotLoadedException
    {
        // The status is a raw string.
        return getPropertyObject("fnd0StatusStr").getStringValue();        
    }

}
