package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Cutback definition
 *
 **/
public class Fnd0OccEffCutback extends POM_object
{
    /**
     * Only forwards type and uid; all the cutback data is read from properties.
     */
    public Fnd0OccEffCutback(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * True to indicate this is the active cutback
     * @return boolean
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public boolean get_fnd0Active() throws NotLoadedException
    {
        // Primitive boolean; unset reads as inactive.
        return getPropertyObject("fnd0Active").getBoolValue();        
    }

    /**
     * Cutback description
     * @return String
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public String get_fnd0Description() throws NotLoadedException
    {
        return getPropertyObject("fnd0Description").getStringValue();        
    }

    /**
     * Replaced occurrence threads
     * @return PSOccurrenceThread[]
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public PSOccurrenceThread[] get_fnd0ReplacedOccs() throws NotLoadedException
    {
        // Copied into a new typed array on each call, so changing the result does not touch the
        // list it was read from.
        java.util.List val = getPropertyObject("fnd0ReplacedOccs").getModelObjectListValue();
        // An element that is not a PSOccurrenceThread throws ArrayStoreException during the copy.
        return (PSOccurrenceThread[]) val.toArray(new PSOccurrenceThread[val.size()]);
    }

    /**
     * Replacing occurrence threads
     * @return PSOccurrenceThread[]
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public PSOccurrenceThread[] get_fnd0ReplacingOccs() throws NotLoadedException
    {
        // Same copy rules as the replaced list; the two lists are read independently of each
        // other.
        java.util.List val = getPropertyObject("fnd0ReplacingOccs").getModelObjectListValue();
        return (PSOccurrenceThread[]) val.toArray(new PSOccurrenceThread[val.size()]);
    }

    /**
     * The cutback effectivity string
     * @return String
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public String get_fnd0CutbackEffs() throws NotLoadedException
    {
        // The effectivity comes back as one string, not as parsed ranges.
        return getPropertyObject("fnd0CutbackEffs").getStringValue();        
    }

    /**
     * Cutback sequence
     * @return int
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public int get_fnd0Sequence() throws NotLoadedException
    {
        // Primitive int, so an unset sequence reads as zero.
        return getPropertyObject("fnd0Sequence").getIntValue();        
    }

    /**
     * Cutback name
     * @return String
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public String get_fnd0Name() throws NotLoadedException
    {
        return getPropertyObject("fnd0Name").getStringValue();        
    }

    /**
     * Flag to indicate holes in cutback are allowed
     * @return boolean
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public boolean get_fnd0AllowGaps() throws NotLoadedException
    {
        // Primitive boolean; unset reads as gaps not allowed.
        return getPropertyObject("fnd0AllowGaps").getBoolValue();        
    }

}
