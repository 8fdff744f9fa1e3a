package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * StrongObjects of the type DispatcherServiceArgument are loaded
 * when that type name is passed to the
 * Teamcenter::Soa::Client::Model::StrongObjectFactory::create(...) method.
 *
 * The Type that represents this StrongObject is
 * Subclass of POM_object,
 */
public class DispatcherServiceArgument extends POM_object
{
    public DispatcherServiceArgument( final Type objType, final String uid )
    {
        super( objType, uid );
    }

	/**
     * Key of the argument (string, single)
     *
     * Java Type: String
     */
    public String get_key() throws NotLoadedException
    {
        return getPropertyObject("key").getStringValue();    
    }

	/**
     * Interface type (int, single)
     *
     * Java Type: int
     */
    public int get_interface_type() throws NotLoadedException
    {
        // This returns a raw int code; its meaning is not defined anywhere in this class.
        return getPropertyObject("interface_type").getIntValue();    
    }

	/**
     * Default value of the argument (string, single)
     *
     * Java Type: String
     */
    public String get_default_value() throws NotLoadedException
    {
        return getPropertyObject("default_value").getStringValue();    
    }

	/**
     * Argument name used to distinguish arguments passed to the service (string, single)
     *
     * Java Type: String
     */
    public String get_argument_name() throws NotLoadedException
    {
        return getPropertyObject("argument_name").getStringValue();    
    }

	/**
     * Name of the Dispatcher Service Cfg this argument belongs to (string, single)
     *
     * Java Type: String
     */
    public String get_defining_dspsvcconfig() throws NotLoadedException
    {
        // The owning configuration is held by name as a string rather than as an object reference.
        return getPropertyObject("defining_dspsvcconfig").getStringValue();    
    }
}
