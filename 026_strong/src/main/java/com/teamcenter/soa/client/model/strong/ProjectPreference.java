package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;
import java.util.List;

/**
 * Class ProjectPreference
 *
 */
public class ProjectPreference extends POM_object
{
    public ProjectPreference(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * The name of the preference.
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public String get_preference_name() throws NotLoadedException
    {
        return getPropertyObject("preference_name").getStringValue(); //$NON-NLS-1$
    }

    /**
     * The description of the preference.
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public String get_preference_desc() throws NotLoadedException
    {
        return getPropertyObject("preference_desc").getStringValue(); //$NON-NLS-1$
    }

    /**
     * The list of relation types that the preference applies to.
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public ImanType[] get_relation_type_list() throws NotLoadedException
    {
        // The list is assumed to hold only ImanType elements.
        List<ImanType> list = getPropertyObject("relation_type_list").getModelObjectListValue(); //$NON-NLS-1$
        // The array is sized exactly, so an empty relation list gives a zero-length array.
        return list.toArray(new ImanType[list.size()]);
    }

    /**
     * The date the preference was last modified.
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public Calendar get_last_mod_date() throws NotLoadedException
    {
        // Separate from any modification date on the objects the preference applies to.
        return getPropertyObject("last_mod_date").getCalendarValue(); //$NON-NLS-1$
    }

}
