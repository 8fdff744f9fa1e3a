package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Strongly type model object for <b>PSSignalValue</b> business objects.
 * 
 */
public class PSSignalValue extends POM_object 
{
    /**
     * Only forwards the type and uid to POM_object.
     */
    public PSSignalValue( Type type, String uid )
    {
        super( type, uid );
    }
    
    /**
     * Gets the value of the <b>signal_value</b> property.
     * 
     * @return double
     * @throws NotLoadedException the property was not loaded.
     */
    public double get_signal_value() throws NotLoadedException
    {
        // Uses the same property name as PSSignalRevision, but is read from this object.
        return getPropertyObject("signal_value").getDoubleValue();
    }
    
    /**
     * Gets the value of the <b>signal_characteristics</b> property.
     * 
     * @return String
     * @throws NotLoadedException the property was not loaded.
     */
    public String get_signal_characteristics() throws NotLoadedException
    {
        // Returned as the loaded text, without parsing.
        return getPropertyObject("signal_characteristics").getStringValue();
    }
}
