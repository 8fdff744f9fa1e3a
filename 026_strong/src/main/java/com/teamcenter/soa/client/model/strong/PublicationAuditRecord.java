package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * Class PublicationAuditRecord
 * Stores object publication information.
 *
 */
public class PublicationAuditRecord extends POM_object
{
    /**
     * Each record captures one publication, giving the object, the user, the date and the target
     * site.
     */
    public PublicationAuditRecord(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * Reference to the published object
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public ModelObject get_par_published_object() throws NotLoadedException
    {
        // The published object is held as a reference, whereas PublicationRecord keeps its
        // identifier as a string.
        return getPropertyObject("par_published_object").getModelObjectValue(); //$NON-NLS-1$
    }

    /**
     * Name of user who did publish
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public String get_par_publishing_user() throws NotLoadedException
    {
        // The user is stored by name rather than as a User reference.
        return getPropertyObject("par_publishing_user").getStringValue(); //$NON-NLS-1$
    }

    /**
     * Date of publication
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public Calendar get_par_publication_date() throws NotLoadedException
    {
        return getPropertyObject("par_publication_date").getCalendarValue(); //$NON-NLS-1$
    }

    /**
     * The target site of the publication
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public POMImc get_par_target_site() throws NotLoadedException
    {
        // The cast throws ClassCastException if the target site is not a POMImc.
        return (POMImc)getPropertyObject("par_target_site").getModelObjectValue(); //$NON-NLS-1$
    }

}
