package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The class represents a search criterion for searching appearances
 * with the provided saved query results.
 *
 */
public class ApprSearchCriteriaSavedQry extends ApprSearchCriteria
{

    /**
     * The type and uid are passed straight to the parent constructor.
     */
    public ApprSearchCriteriaSavedQry(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * Name of saved query to run search.
     */
    public String get_name() throws NotLoadedException
    {
        return getPropertyObject("name").getStringValue();
    }

    /**
     * Array of saved query entry names associated with saved query.
     */
    public String[] get_entries() throws NotLoadedException
    {
        // Entries and values are matched by index. Nothing here checks that the two arrays have
        // the same length.
        return getPropertyObject("entries").getStringArrayValue();
    }

    /**
     * Array of values associated to entry names for search.
     */
    public String[] get_values() throws NotLoadedException
    {
        // The element at each index belongs to the entry at the same index in get_entries.
        return getPropertyObject("values").getStringArrayValue();
    }

    /**
     * Array of long values for particular entries.
     */
    public String[] get_fnd0LongValues() throws NotLoadedException
    {
        // The long values come from a separate property and are not merged with get_values here.
        return getPropertyObject("fnd0LongValues").getStringArrayValue();
    }

}
