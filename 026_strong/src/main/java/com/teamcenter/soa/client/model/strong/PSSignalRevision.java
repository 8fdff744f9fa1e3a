package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Strongly type model object for <b>PSSignalRevision</b> business objects.
 * 
 */
public class PSSignalRevision extends ItemRevision 
{
    /**
     * Only forwards the type and uid to ItemRevision.
     */
    public PSSignalRevision( Type type, String uid )
    {
        super( type, uid );
    }
    
    /**
     * Gets the value of the <b>signal_value_tag</b> property.
     * 
     * @return PSSignalValue
     * @throws NotLoadedException the property was not loaded.
     */
    public PSSignalValue get_signal_value_tag() throws NotLoadedException
    {
        // Cast to PSSignalValue; an object of another class throws ClassCastException.
        return (PSSignalValue) getPropertyObject("signal_value_tag").getModelObjectValue();
    }
    
    /**
     * Gets the value of the <b>signal_characteristics</b> property.
     * 
     * @return String
     * @throws NotLoadedException the property was not loaded.
     */
    public String get_signal_characteristics() throws NotLoadedException
    {
        return getPropertyObject("signal_characteristics").getStringValue();
    }
    
    /**
     * Gets the value of the <b>signal_value</b> property.
     * 
     * @return double
     * @throws NotLoadedException the property was not loaded.
     */
    public double get_signal_value() throws NotLoadedException
    {
        // Read from this revision's own signal_value property, not through signal_value_tag.
        return getPropertyObject("signal_value").getDoubleValue();
    }
}
