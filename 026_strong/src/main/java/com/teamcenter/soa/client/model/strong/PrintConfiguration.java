package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
 * This is property descriptor inteface object for PrintConfiguration.
 */
public class PrintConfiguration extends BusinessElement
{
    /**
     * Constructs a strongly typed object
     *
     * @param objType
     *        - the Type of this object.
     * @param uid
     *        - the UID of this object.
     */
    public PrintConfiguration(Type objType,String uid)
    {
        // Only forwards to BusinessElement.
        super(objType,uid);
    }
    /**
     * Gets the provider_display_name property.
     *
     * @return The provider_display_name of this attribute.
     */
    public String get_provider_display_name()throws NotLoadedException
    {
        return getPropertyObject("provider_display_name").getStringValue();
    }
    /**
     * Gets the provider_name property.
     *
     * @return The provider_name of this attribute.
     */
    public String get_provider_name()throws NotLoadedException
    {
        return getPropertyObject("provider_name").getStringValue();
    }
    /**
     * Gets the dispatcher_svc_name property.
     *
     * @return The dispatcher_svc_name of this attribute.
     */
    public String get_dispatcher_svc_name()throws NotLoadedException
    {
        return getPropertyObject("dispatcher_svc_name").getStringValue();
    }
    /**
     * Gets the supp_mk_apps property.
     *
     * @return The supp_mk_apps of this attribute.
     */
    public Tool[] get_supp_mk_apps()throws NotLoadedException
    {
        // Unlike other getters, this reads a List and converts it into a typed array.
        List value = getPropertyObject("supp_mk_apps").getModelObjectListValue();

        // toArray into a Tool array throws ArrayStoreException if any element is not a Tool. An
        // empty list gives a zero-length array.
        return (Tool[])value.toArray(new Tool[value.size()]);
    }
    /**
     * Gets the dispatcher_svc_display_name property.
     *
     * @return The dispatcher_svc_display_name of this attribute.
     */
    public String get_dispatcher_svc_display_name()throws NotLoadedException
    {
        return getPropertyObject("dispatcher_svc_display_name").getStringValue();
    }
    /**
     * Gets the support_stamp property.
     *
     * @return The support_stamp of this attribute.
     */
    public boolean get_support_stamp()throws NotLoadedException
    {
        // Returns a primitive boolean.
        return getPropertyObject("support_stamp").getBoolValue();
    }
    /**
     * Gets the printer_name property.
     *
     * @return The printer_name of this attribute.
     */
    public String get_printer_name()throws NotLoadedException
    {
        return getPropertyObject("printer_name").getStringValue();
    }
    /**
     * Gets the supp_dataset_types property.
     *
     * @return The supp_dataset_types of this attribute.
     */
    public DatasetType[] get_supp_dataset_types()throws NotLoadedException
    {
        // Follows the same list-to-array pattern as supp_mk_apps, this time typed to DatasetType.
        List value = getPropertyObject("supp_dataset_types").getModelObjectListValue();

        // Any element that is not a DatasetType makes toArray throw ArrayStoreException.
        return (DatasetType[])value.toArray(new DatasetType[value.size()]);
    }
    /**
     * Gets the paper_sizes property.
     *
     * @return The paper_sizes of this attribute.
     */
    public String[] get_paper_sizes()throws NotLoadedException
    {
        // Paper sizes are plain strings read directly as an array, with no list conversion.
        return getPropertyObject("paper_sizes").getStringArrayValue();
    }
    /**
     * Gets the dispatcher_svc_arguments property.
     *
     * @return The dispatcher_svc_arguments of this attribute.
     */
    public DispatcherServiceArgument[] get_dispatcher_svc_arguments()throws NotLoadedException
    {
        // Follows the same list-to-typed-array pattern, typed to DispatcherServiceArgument.
        List value = getPropertyObject("dispatcher_svc_arguments").getModelObjectListValue();

        // The array is sized from the list, so element order is kept; an element of the wrong type
        // throws ArrayStoreException.
        return (DispatcherServiceArgument[])value.toArray(new DispatcherServiceArgument[value.size()]);
    }
}
