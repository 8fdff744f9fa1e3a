package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
 * StrongObjects of the type DispatcherServiceConfig are loaded
 * when that type name is passed to the
 * Teamcenter::Soa::Client::Model::StrongObjectFactory::create(...) method.
 *
 * The Type that represents this StrongObject is
 * Subclass of BusinessElement,
 */
public class DispatcherServiceConfig extends BusinessElement
{
    public DispatcherServiceConfig( final Type objType, final String uid )
    {
        super( objType, uid );
    }

	/**
     * Named reference of the derived dataset (string, single)
     *
     * Java Type: String
     */
    public String get_der_dataset_named_ref() throws NotLoadedException
    {
        return getPropertyObject("der_dataset_named_ref").getStringValue();    
    }

	/**
         * Get the der_dataset_type_name property:
         *
         * Type of the derived dataset
         *
         * Type        DatasetType
         * Cardinality single
         */
        public DatasetType get_der_dataset_type_name() throws NotLoadedException
        {
            // The cast is unchecked, so it throws ClassCastException if the referenced object is
            // not a DatasetType. A null reference passes the cast unchanged.
            return (DatasetType)getPropertyObject("der_dataset_type_name").getModelObjectValue();    
        }

	/**
     * Whether the service configuration is available (boolean, single)
     *
     * Java Type: boolean
     */
    public boolean get_dispatcher_svc_available() throws NotLoadedException
    {
        // A primitive boolean is returned, so a false value cannot be told apart from an unset
        // one.
        return getPropertyObject("dispatcher_svc_available").getBoolValue();    
    }

	/**
     * Display name of the service (string, single)
     *
     * Java Type: String
     */
    public String get_dispatcher_svc_display_name() throws NotLoadedException
    {
        return getPropertyObject("dispatcher_svc_display_name").getStringValue();    
    }

	/**
     * Name of the service (string, single)
     *
     * Java Type: String
     */
    public String get_dispatcher_svc_name() throws NotLoadedException
    {
        return getPropertyObject("dispatcher_svc_name").getStringValue();    
    }

	/**
     * Priority of the service (int, single)
     *
     * Java Type: int
     */
    public int get_priority() throws NotLoadedException
    {
        return getPropertyObject("priority").getIntValue();    
    }

	/**
     * Name of the service provider (string, single)
     *
     * Java Type: String
     */
    public String get_provider_name() throws NotLoadedException
    {
        return getPropertyObject("provider_name").getStringValue();    
    }

	/**
     * Display name of the service provider (string, single)
     *
     * Java Type: String
     */
    public String get_provider_display_name() throws NotLoadedException
    {
        return getPropertyObject("provider_display_name").getStringValue();    
    }

	/**
     * Sort order in which the services referenced by this configuration should be displayed. (int, single)
     *
     * Java Type: int
     */
    public int get_sort_order() throws NotLoadedException
    {
        // The display order is given as a raw int; this class does no sorting itself.
        return getPropertyObject("sort_order").getIntValue();    
    }

	/**
     * Named reference of the source dataset (string, single)
     *
     * Java Type: String
     */
    public String get_src_dataset_named_ref() throws NotLoadedException
    {
        return getPropertyObject("src_dataset_named_ref").getStringValue();    
    }

	/**
         * Get the src_dataset_type_name property:
         *
         *
         *
         * Type        DatasetType
         * Cardinality single
         */
        public DatasetType get_src_dataset_type_name() throws NotLoadedException
        {
            // The same cast rule as the derived type applies: a wrong type throws, and null passes
            // through.
            return (DatasetType)getPropertyObject("src_dataset_type_name").getModelObjectValue();    
        }

	/**
         * Get the item_revision_relation property:
         * Relation type to the item revision.
         *
         * Type        ImanType
         * Cardinality single
         */
        public ImanType get_item_revision_relation() throws NotLoadedException
        {
            // The relation type is cast to ImanType, which throws if the server holds a different
            // type.
            return (ImanType)getPropertyObject("item_revision_relation").getModelObjectValue();    
        }

	/**
         * Get the der_from_dataset_relation property:
         * Relation type from the source dataset to the derived dataset.
         *
         * Type        ImanType
         * Cardinality single
         */
        public ImanType get_der_from_dataset_relation() throws NotLoadedException
        {
            // This is cast to ImanType in the same way as item_revision_relation.
            return (ImanType)getPropertyObject("der_from_dataset_relation").getModelObjectValue();    
        }

	/**
         * Get the dispatcher_svc_arguments property:
         * Dispatcher service configuration argument list
         *
         * Type        DispatcherServiceArgument
         * Cardinality list (0-n)
         */
        public DispatcherServiceArgument[] get_dispatcher_svc_arguments() throws NotLoadedException
        {
            // The list form is read so the elements can be typed as DispatcherServiceArgument.
            List<ModelObject> propItems =  getPropertyObject("dispatcher_svc_arguments").getModelObjectListValue();
            // A non-matching element throws ArrayStoreException here, and an empty list gives a
            // zero-length array.
            return propItems.toArray( new DispatcherServiceArgument[propItems.size()] );
        }
}
