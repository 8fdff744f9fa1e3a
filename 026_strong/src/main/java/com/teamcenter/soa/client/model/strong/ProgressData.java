package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Class ProgressData
 *
 */
public class ProgressData extends POM_object
{
    /**
     * Built with the runtime type and UID, which are passed straight to POM_object.
     */
    public ProgressData(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * The current operational state of the operation.
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public int get_pd_operation_state() throws NotLoadedException
    {
        // The property name must match the server's name exactly, or no value is found for it.
        return getPropertyObject("pd_operation_state").getIntValue(); //$NON-NLS-1$
    }

    /**
     * The current state of progress for the operation.
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public int get_pd_progress_state() throws NotLoadedException
    {
        // Reads the progress state as a raw int, which this class does not map to named values.
        return getPropertyObject("pd_progress_state").getIntValue(); //$NON-NLS-1$
    }

    /**
     * Data specific to this type of operation for use in processing an interrupted operation.
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public String get_pd_progress_data() throws NotLoadedException
    {
        // Stored as a single string, so any structure inside it has to be parsed by the caller.
        return getPropertyObject("pd_progress_data").getStringValue(); //$NON-NLS-1$
    }

    /**
     * File with data specific to this type of operation for use in processing the completed results.
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public String get_pd_completion_file() throws NotLoadedException
    {
        return getPropertyObject("pd_completion_file").getStringValue(); //$NON-NLS-1$
    }

    /**
     * Additional data specific to this type of operation for use in processing the completed results.
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public String[] get_pd_completion_data() throws NotLoadedException
    {
        // Unlike the completion file, this value is multi-valued and comes back as a String array.
        return getPropertyObject("pd_completion_data").getStringArrayValue(); //$NON-NLS-1$
    }

    /**
     * File with data specific to this type of operation for access to errors that occurred.
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public String get_pd_error_file() throws NotLoadedException
    {
        return getPropertyObject("pd_error_file").getStringValue(); //$NON-NLS-1$
    }

    /**
     * A collection of objects that identify records needed to complete processing of a completed operation.
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public ModelObject[] get_pd_completion_objects() throws NotLoadedException
    {
        // Elements come back typed only as ModelObject, so callers have to cast to any more
        // specific type themselves.
        return getPropertyObject("pd_completion_objects").getModelObjectArrayValue(); //$NON-NLS-1$
    }

    /**
     * A collection of error codes encountered during the operation.
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public int[] get_pd_error_codes() throws NotLoadedException
    {
        // Each error code is a raw int, with no mapping to messages in this class.
        return getPropertyObject("pd_error_codes").getIntArrayValue(); //$NON-NLS-1$
    }

    /**
     * Display name for operation.
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public String get_pd_display_name() throws NotLoadedException
    {
        return getPropertyObject("pd_display_name").getStringValue(); //$NON-NLS-1$
    }

}
