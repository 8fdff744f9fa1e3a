package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Holds the definition and state of an ID sequence generator.
 *
 */
public class ImanIDCreator extends POM_object
{
    public ImanIDCreator(Type _type, String _uid)
    {
        super(_type, _uid);
    }
    
    /**
     * Storing the number of digits in the sequence
     *
     */
    public int get_digits() throws NotLoadedException
    {
        // A plain int; it is not compared with the lengths of the sequence or start values here.
        return getPropertyObject("digits").getIntValue();
    }
    
    /**
     * Storing the ID sequence
     *
     */
    public String[] get_sequence() throws NotLoadedException
    {
        return getPropertyObject("sequence").getStringArrayValue();
    }
    
    /**
     * Storing the start value of the ID sequence
     *
     */
    public String[] get_start_value() throws NotLoadedException
    {
        return getPropertyObject("start_value").getStringArrayValue();
    }
    
    /**
     * Storing the value types of the sequence
     *
     */
    public int[] get_value_type() throws NotLoadedException
    {
        // Sequence, start value and value type are separate arrays; check that their lengths match
        // before indexing one by another's position.
        return getPropertyObject("value_type").getIntArrayValue();
    }
    
    /**
     * Storing the New Identifier
     *
     */
    public String get_next_value() throws NotLoadedException
    {
        return getPropertyObject("next_value").getStringValue();
    }
    
}
